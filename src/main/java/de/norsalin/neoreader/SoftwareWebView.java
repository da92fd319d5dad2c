package de.norsalin.neoreader;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView drawn in software, so that a transparent background shows through on every device.
 */
public class SoftwareWebView extends WebView
{
	public SoftwareWebView(Context context)
	{
		this(context, null);
	}

	public SoftwareWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// setLayerType exists from API 11 on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
}
