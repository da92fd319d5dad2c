/*
 * Offers static helpers only: isInstalled probes the package manager, and send builds and
 * broadcasts an event Intent. send does not check isInstalled itself.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Helper class for EventGhost integration: checks whether the EventGhost app
 * is installed and sends events to it as broadcasts.
 */
public class EventGhost {

	public static final String EXTRA_SERVER_ID = "server_id";
	public static final String EXTRA_EVENT = "event";
	public static final String EXTRA_FROM_NAME = "from_name";
	public static final String EXTRA_PAYLOAD = "payload";

	public static final String ACTION_SEND_EVENT = "com.timhoeck.android.eventghost.action.SEND_EVENT";

	public static boolean isInstalled(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Any lookup failure is reported as not installed.
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo("com.timhoeck.android.eventghost",
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * The sender name is fixed and the event is always added; the payload extra is left out when
	 * null.
	 */
	public static void send(Context context, String event, String payload) {
		Intent i = new Intent(ACTION_SEND_EVENT);
		i.putExtra(EXTRA_EVENT, event);
		i.putExtra(EXTRA_FROM_NAME, "NeoReader");
		if (payload != null) {
			i.putExtra(EXTRA_PAYLOAD, payload);
		}
		context.sendBroadcast(i);
	}
}
