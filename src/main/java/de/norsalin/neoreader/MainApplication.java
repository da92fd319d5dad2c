/*
 * Starts the Facebook SDK once, when the application is created and before any activity runs.
 */
package de.norsalin.neoreader;

import android.app.Application;

import com.facebook.FacebookSdk;

public class MainApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		FacebookSdk.sdkInitialize( getApplicationContext() );
	}
}
