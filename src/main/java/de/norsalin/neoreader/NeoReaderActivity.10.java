package de.norsalin.neoreader;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;

import com.android.vending.util.IabHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.AppiraterDialog;
import de.norsalin.neoreader.dialog.CallCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.CardCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.DecodingFailedDialog;
import de.norsalin.neoreader.dialog.EmailCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.ExceptionDialog;
import de.norsalin.neoreader.dialog.FacebookDialog;
import de.norsalin.neoreader.dialog.FeedbackDialog;
import de.norsalin.neoreader.dialog.IntentChooserDialog;
import de.norsalin.neoreader.dialog.MarketCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.MebkmCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.NewsFeedDialog;
import de.norsalin.neoreader.dialog.SMSCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.UnknownCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WifiCodeConfirmationDialog;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NeoReaderActivity extends Activity implements ViewfinderListener, DialogInterface.OnClickListener, SettingsTab.OnSettingsChangedListener, FacebookDialog.OnFacebookDialogListener, CodeTab.OnCodeEnteredListener, InviteTab.OnSocialTabListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener, HistoryTab.HistoryTabListener, Handler.Callback, Runnable, Animation.AnimationListener, DialogInterface.OnCancelListener, WebCodeConfirmationDialog.OnWebCodeContinueDialogListener, CallCodeConfirmationDialog.OnCallCodeContinueDialogListener, UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener, SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener, EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener, MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener, CardCodeConfirmationDialog.OnCardCodeContinueDialogListener, WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener, LocationListener, SettingsTab.OnSystemLocationServicesClickListener, TabHost.OnTabChangeListener, View.OnTouchListener, IntentChooserDialog.IntentChooserDialogListener, Appirater.AppiraterListener, AppiraterDialog.OnAppiraterDialogListener, MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener, View.OnClickListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener, DecodingFailedDialog.OnDecodingFailedDialogListener, FeedbackDialog.OnFeedbackDialogListener, NewsFeedDialog.OnNewsFeedDialogListener {

	Appirater mAppirater;
	String mBranding;
	HistoryDatabase mHDb;
	IabHelper mIABHelper;
	License mLicense;
	NewsFeedTask mNFT;
	Settings mSettings;
	SharedPreferences mSharedPrefs;
	Strings mStrings;
	ViewfinderView mViewfinder;
	private boolean forfisttime = false;

	// Runs startup work off the UI thread and returns any checked failure instead of throwing, so
	// onPostExecute can show it in an ExceptionDialog; null means success or an early return after
	// cancellation.
	private class InitializationTask extends PooledAsyncTask<Void, Integer, Exception> {

		@Override
		protected Exception doInBackground(Void... params) {

			// Names the pooled thread after this task so log lines and thread dumps identify it.
			Thread.currentThread().setName(this.getClass().getSimpleName());
			Log.d("NeoReader", this.getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			try {

				// Set Volume Control to MUSIC stream
					setVolumeControlStream(AudioManager.STREAM_MUSIC);

					mBranding = getString(R.string.BRANDING);
					if (mBranding == null) {
						mBranding = "NR"; //$NON-NLS-1$
					}

					// Instantiate HistoryDatabase
					if (isCancelled()) {
						return null;
					}
					mHDb = new HistoryDatabase(NeoReaderActivity.this);

					// Get current app version code
					int versionCode = 0;
					try {
						// If the package lookup fails, versionCode stays 0 and the upgrade branch
						// below never runs.
						versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					}
					catch (PackageManager.NameNotFoundException e) {}

					// Instantiate Shared Preferences
					mSharedPrefs = getSharedPreferences("NeoReader4Prefs", MODE_PRIVATE);

					// A missing "uuid" in the current preferences marks a first start, whether or
					// not an older installation exists.
					if (mSharedPrefs.getString("uuid", null) == null) {
						// First start, either totally new or after an older installation
						Locale locale;
						String language;

						// Get initial Settings
						locale = Locale.getDefault();
						language = locale.getLanguage().toUpperCase(Locale.US);
						// Languages outside this list fall back to EN; the CL branding then
						// overrides any result with DE.
						if (!(language.equals("EN") || language.equals("DE") || language.equals("ES") || language.equals("PT") || language.equals("FR") || language.equals("IT") || language.equals("RU") || language.equals("PL") || language.equals("ZH"))) { // default is EN
							language = "EN";
						}
						if (mBranding.equals("CL")) {
							language = "DE";
						}
						
						// Check for previous installation
						SharedPreferences spOld = getSharedPreferences("NeoReaderPrefs", MODE_PRIVATE);
						// A "uuid" in the old "NeoReaderPrefs" file means an earlier installation,
						// so its settings are migrated and its history imported.
						if (spOld.contains("uuid")) {
							setState(128);
							// Autofocus true maps to 5 and false to 0; without "soundIndex", the
							// old "sound" flag gives 1 for true and 0 for false. Stored language,
							// country and gender strings must be exact enum constant names,
							// because valueOf throws otherwise.
							mSettings = new Settings(spOld.getBoolean("autofocus", true) ? 5 : 0, 
									0,
									spOld.getInt("soundIndex", (spOld.getBoolean("sound", true) ? 1 : 0)),
									spOld.getBoolean("promptBeforeAction", true),
									spOld.getBoolean("closeAfterAction", false), 
									true, true, true, true, true, 
									Language.Abbreviation.valueOf(spOld.getString("language", language)), 
									Country.Abbreviation.valueOf(spOld.getString("country", Country.Abbreviation.NS.name())),
									Gender.Abbreviation.valueOf(spOld.getString("gender", Gender.Abbreviation.NS.name())), 
									spOld.getString("age", ""), true, 
									UUID.fromString(spOld.getString("uuid", UUID.randomUUID().toString())), 
									versionCode,
									"", //$NON-NLS-1$
									false);
							mHDb.importNeoReader1();
						}
						else {
							// First install
							setState(128);
							mSettings = new Settings(5, 
									0,
									1,
									true, 
									false, 
									true, true, true, true, true, 
									Language.Abbreviation.valueOf(language), 
									Country.Abbreviation.NS, 
									Gender.Abbreviation.NS, 
									"", //$NON-NLS-1$
									true,
									UUID.randomUUID(),
									versionCode,
									"", //$NON-NLS-1$
									false);
						}
					}
					else {
						// At least second start
						mSettings = new Settings(mSharedPrefs);
						// Settings saved without a "location" key get state 128, the same state
						// set on a first start.
						if (!mSharedPrefs.contains("location")) {
							setState(128);
						}

						// After an upgrade store the new version code; clear redundant titles when upgrading from versions < 8.4.9
						int storedVersionCode = mSharedPrefs.getInt("versionCode", 0); 
						// Example: stored 8040800 and current 8050000 saves the new code and
						// clears redundant titles; stored 8040900 or later only saves the code.
						if (storedVersionCode < versionCode) {
							mSettings.setVersionCode(versionCode);
							if (storedVersionCode < 8040900) {
								mHDb.clearRedundantTitles();
							}
						}
					}

					// Start news feed
					if (isCancelled()) {
						return null;
					}
					mNFT = (NewsFeedTask) new NewsFeedTask().executePooled();

					// Notify ViewfinderView
					if (isCancelled()) {
						return null;
					}
					// Switching cameras stops the autofocus timer and livestream and releases the
					// old camera before the new id is set and streaming restarts.
					if (mViewfinder.getCameraId() != mSettings.getCameraId()) {
						stopAutoFocussingTimer();
						mViewfinder.stopLivestream();
						mViewfinder.releaseCamera();
						mViewfinder.setCameraId(mSettings.getCameraId());
						mViewfinder.startLivestream();
					}

					// Set Language
					if (isCancelled()) {
						return null;
					}
					initStrings(mSettings.getLanguage());

					// IAB
					if (isCancelled()) {
						return null;
					}
					Log.d("NeoReader", "Starting IAB setup");
					mIABHelper.startSetup(NeoReaderActivity.this);
					
					// Appirater
					if (isCancelled()) {
						return null;
					}
					mAppirater = new Appirater(NeoReaderActivity.this);

					// License
					if (isCancelled()) {
						return null;
					}
					mLicense = new License(NeoReaderActivity.this, "2", null, null);

					//Barcode Engines
					int j = 0;
					// Waits for the camera with at most three 1-second sleeps, and an interrupt
					// ends the wait early; the engine setup below runs even if the camera is still
					// null.
					while (mViewfinder.getCamera() == null) {
						if (isCancelled()) {
							return null;
						}
						Log.d("NeoReader", "InitializationTask: " + "camera is not yet available");
						// When forfisttime is set, landscape and then portrait are requested,
						// leaving portrait as the final requested orientation.
						if(NeoReaderActivity.this.forfisttime)
						{
							NeoReaderActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							NeoReaderActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
						try {
							Thread.sleep(1000);
							if (++j == 3) {
								// waiting for the camera at most 3 seconds
								break;
							}
						}
						catch (InterruptedException e) {
							break;
						}
					}
					if (isCancelled()) {
						return null;
					}
					// An engine is configured only if the license unlocks it; the settings then
					// decide whether it is on.
					if (mLicense.is1DUnlocked()) {
						mViewfinder.use1DEngine(mSettings.isOneD());
					}
					if (mLicense.isDataMatrixUnlocked()) {
						mViewfinder.useDMEngine(mSettings.isDm());
					}
					if (mLicense.isQRUnlocked()) {
						mViewfinder.useQREngine(mSettings.isQr());
					}
					if (mLicense.isAztecUnlocked()) {
						mViewfinder.useAztecEngine(mSettings.isAztec());
					}
					if (mLicense.isPDF417Unlocked()) {
						mViewfinder.usePDF417Engine(mSettings.isPDF417());
					}

				}
			catch (UnknownHostException e) {
				return e;
			}
			catch (ConnectException e) {
				return e;
			}
			catch (InvalidKeyException e) {
				return e;
			}
			catch (NoSuchAlgorithmException e) {
				return e;
			}
			catch (NoSuchPaddingException e) {
				return e;
			}
			catch (IllegalBlockSizeException e) {
				return e;
			}
			catch (BadPaddingException e) {
				return e;
			}
			catch (IOException e) {
				return e;
			}
			catch (InsufficientLicenseException e) {
				return e;
			}
			finally {
				// Repeats the orientation requests on every exit path, including cancellation and
				// returned exceptions.
				if(NeoReaderActivity.this.forfisttime)
				{
					NeoReaderActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					NeoReaderActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			return null;
		}

		@Override
		protected void onCancelled(Exception result) {
			Log.d("NeoReader", "InitializationTask.onCancelled");
			super.onCancelled(result);
		}

		@Override
		protected void onPostExecute(Exception result) {
			Log.d("NeoReader", "InitializationTask.onPostExecute");
			// A missing Play Services result only shows its error dialog; the interface is still
			// built and the splash removed.
			if (result == null) {
				int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
				if (code != ConnectionResult.SUCCESS) {
					Dialog ed = GooglePlayServicesUtil.getErrorDialog(code, NeoReaderActivity.this, 0, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Clears state 16, which is set while the Play Services error dialog
							// is showing.
							unsetState(16);
						}
					});
					setDialog(ed);
					setState(16);
					ed.show();
				}

				initUserInterface();
				removeSplash();
				addSlider();
			}
			else {
				Log.e("NeoReader", result.getMessage(), result);
				ExceptionDialog ed = new ExceptionDialog(NeoReaderActivity.this, mStrings, NeoReaderActivity.this, result);
				setDialog(ed);
				setState(16);
				ed.show();
			}
			// Clears state 1 on both the success and the failure path.
			unsetState(1);
		}
	}

	private enum FocusMode {
		NA,
		AUTO,
		MACRO,
		CONTINUOUS
	}
}
