package de.norsalin.neoreadersdk;

import android.content.Context;

/**
 * The viewfinder for platform versions before API 14. It works on the same android.hardware.Camera
 * calls as Viewfinder14View.
 */
public class Viewfinder5View extends Viewfinder14View {

	public Viewfinder5View(Context context) {
		super(context);
	}
}
