package de.norsalin.neoreader;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.android.vending.util.IabHelper;
import com.facebook.AccessTokenTracker;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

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
import de.norsalin.neoreadersdk.CallCodeParameters;
import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeParameters;
import de.norsalin.neoreadersdk.CodeParser;
import de.norsalin.neoreadersdk.EmailCodeParameters;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.MarketCodeParameters;
import de.norsalin.neoreadersdk.MebkmParameters;
import de.norsalin.neoreadersdk.SMSCodeParameters;
import de.norsalin.neoreadersdk.UnknownParameters;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import de.norsalin.neoreadersdk.WebCodeParameters;
import de.norsalin.neoreadersdk.WifiCodeParameters;
import java.util.Hashtable;
import java.util.List;

public class NeoReaderActivity extends Activity implements ViewfinderListener, DialogInterface.OnClickListener,
		SettingsTab.OnSettingsChangedListener, FacebookDialog.OnFacebookDialogListener, CodeTab.OnCodeEnteredListener,
		InviteTab.OnSocialTabListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener,
		HistoryTab.HistoryTabListener, Handler.Callback, Runnable, Animation.AnimationListener,
		DialogInterface.OnCancelListener, WebCodeConfirmationDialog.OnWebCodeContinueDialogListener,
		CallCodeConfirmationDialog.OnCallCodeContinueDialogListener,
		UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener,
		SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener,
		EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener,
		MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener,
		CardCodeConfirmationDialog.OnCardCodeContinueDialogListener,
		WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener, LocationListener,
		SettingsTab.OnSystemLocationServicesClickListener, TabHost.OnTabChangeListener, View.OnTouchListener,
		IntentChooserDialog.IntentChooserDialogListener, Appirater.AppiraterListener,
		AppiraterDialog.OnAppiraterDialogListener, MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener,
		View.OnClickListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener,
		IabHelper.OnIabPurchaseFinishedListener, DecodingFailedDialog.OnDecodingFailedDialogListener,
		FeedbackDialog.OnFeedbackDialogListener, NewsFeedDialog.OnNewsFeedDialogListener {
	
	private class AudioTask extends PooledAsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... resId) {
			// Names the pool thread after the task so log lines can be matched to it.
			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());
			MediaPlayer mp;
			mp = MediaPlayer.create(NeoReaderActivity.this, resId[0]);
			// MediaPlayer.create returns null when the resource cannot be prepared; then nothing
			// plays and nothing needs releasing.
			if (mp != null) {
				mp.start();
				// Polls every 100 ms on the pooled thread until playback ends. An interrupt does
				// not end the wait, so the player is always released.
				while (mp.isPlaying()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// keep waiting until playback has finished
					}
				}
				mp.release();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {

		}
	}

	private int count = 0;
	boolean flashOn = false;

	Handler mHandler;
	ViewfinderView mViewfinder;
	SettingsTab mSettingsTab;
	HistoryTab mHistoryTab;
	CodeTab mCodeTab;
	NewsFeedTask mNFT;
	ImageButton mHandle;
	ImageView mFlash;
	Strings mStrings;
	LocationManager mLocationManager;
	HistoryDatabase mHDb;
	InitializationTask mIT;
	GalleryDecoderTask mGDT;
	Dialog mDialog;
	SlidingDrawer mSlider;
	SharedPreferences mSharedPrefs;
	Settings mSettings;
	Appirater mAppirater;
	int mOrientation;
	IabHelper mIABHelper;
	FocusMode mFocusMode;
	AdView mAdView;
	License mLicense;
	private AccessTokenTracker accessTokenTracker;

	private enum FocusMode {
		NA, AUTO, MACRO, CONTINUOUS
	}

	private void resume() {
		Log.d("NeoReader", "resume");
		if (issetState(8)) {
			unsetState(8);
		}
		setState(2);
		if (mHDb != null) {
			mHDb.open();
		}
		if (mAdView != null) {
			mAdView.resume();
		}
		int ret = mViewfinder.startLivestream();
		if (ret != 0) {
			Log.d("NeoReader", "startLivestream returned " + ret);
			// Only codes 4 and 7 are retried. The remaining steps (flash, location, decoding) are
			// skipped until the retry succeeds; any other nonzero code falls through and continues
			// as if started.
			if (ret == 4 || ret == 7) {
				// retry the resume later
				Message msg = Message.obtain();
				msg.what = 2;
				// Message what 2 arrives on mHandler about 500 ms later; each failed attempt
				// schedules one more, with no retry limit here.
				mHandler.sendMessageDelayed(msg, 500L);
				return;
			}
		}

		// The flash is restored only after the livestream has started, because the early return
		// above skips this.
		if (flashOn) {
			mFlash.setSelected(true);
			mViewfinder.turnOnFlash();
		}
		
		if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			mSettingsTab.setSystemLocationServices(true);
			if (mSettings != null) {
				// Location providers start only when the user setting is on, a system provider is
				// enabled and count is 0.
				if (mSettings.isLocation() && count == 0) {
					startLocationProviders();
				}
			}
		} else {
			mSettingsTab.setSystemLocationServices(false);
		}

		// Decoding and the autofocus timer start only when none of state bits 16, 32, 256 and 128
		// is set.
		if (issetState(16) == false
				&& issetState(32) == false
				&& issetState(256) == false
				&& issetState(128) == false) {
			Log.d("NeoReader", "resume: startLivestreamDecoding");
			startAutoFocussingTimer();
			startLivestreamDecoding();
			mAppirater.appEnteredForeground(true);
		}
		onSessionStateChange();
	}

	@Override
	protected void onStart() {
		Log.d("NeoReader", "onStart");
		super.onStart();
		// While state bit 1 is set the analytics session start is deferred by 500 ms through
		// message what 1 rather than run now.
		if (issetState(1)) {
			// start later
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessageDelayed(msg, 500L);
		} else {
			start();
		}
	}

	private void start() {
		Log.d("NeoReader", "start");
		setFlurryDemographics();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		Log.d("NeoReader", "onStop");
		super.onStop();
		if (mSettings != null) {
			mSettings.save(mSharedPrefs);
		}
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		Log.d("NeoReader", "onDestroy");
		super.onDestroy();

		if (mIT != null) {
			mIT.cancel(true);
			mIT = null;
		}
		if (mNFT != null) {
			mNFT.cancel(true);
			mNFT = null;
		}
		if (mGDT != null) {
			mGDT.cancel(true);
			mGDT = null;
		}
		if (mViewfinder != null) {
			// The listener is removed before release so the viewfinder sends no more callbacks
			// into an activity being destroyed.
			mViewfinder.removeViewfinderListener(this);
			mViewfinder.release();
		}
		if (mAdView != null) {
			mAdView.setAdListener(null);
			mAdView.destroy();
		}
		mCodeTab.destroy();
		mHistoryTab.destroy();
		if (mHDb != null) {
			mHDb.close();
		}
		// State bit 16 is set together with every dialog shown in this class, so a set bit here
		// means mDialog may still be on screen.
		if (issetState(16)) {
			Log.v("NeoReader", "onDestroy: leaking dialog detected");
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
		if (mIABHelper != null) {
			// A failure in dispose is only logged so that the handler and viewfinder teardown
			// below still runs.
			try {
				mIABHelper.dispose();
			} catch (Exception e) {
				Log.d("NeoReader", e.getMessage(), e);
			}
		}
		mIABHelper = null;
		// Drops any pending delayed resume (what 2) or start (what 1) before the handler is
		// nulled. After this line mHandler is null, so nothing may post to it afterwards.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		mViewfinder.onDestroy();
		accessTokenTracker.stopTracking();
	}

	@Override
	public void onLowMemory() {
		Log.e("NeoReader", "********** onLowMemory ***************");
		super.onLowMemory();
	}

	@Override
	public void onError(int error, String message) {
		Log.e("NeoReader", "error: " + error + " " + message);

		// Only error 6 opens a dialog; every other error is just logged.
		if (error == 6) {
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this,
					mStrings.getMSG_ERROR_CAMERA_TAKE_SNAPSHOT(),
					mStrings.getMSG_ERROR_CAMERA_NO_MORE_IMAGES());
			setDialog(ed);
			ed.show();
			setState(16);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("NeoReader", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		// Relayout runs only when the orientation actually changes from the stored mOrientation;
		// other configuration changes leave the views as they are.
		if (newConfig.orientation != mOrientation) {

			float scale = getResources().getDisplayMetrics().density;
			FrameLayout main = (FrameLayout) findViewById(R.id.main);
			LinearLayout buttons = (LinearLayout) findViewById(R.id.buttons);
			LinearLayout adviewPanel = (LinearLayout) findViewById(R.id.admobPanel);

			mOrientation = newConfig.orientation;
			if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				float density = getResources().getDisplayMetrics().density;
				mViewfinder.setLogoMargins((int)(8*density), (int)(8*density), 0, 0);
				mViewfinder.invalidate();

				adviewPanel.removeView(buttons);
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) adviewPanel
						.getLayoutParams();
				flp.gravity = Gravity.TOP | Gravity.RIGHT;
				// The dp to pixel rounding adds 0.5 before truncating, so 48 dp at density 1.5
				// gives 72 px and 8 dp at density 1.33 gives 11 px. The logo margins truncate
				// without rounding, so 8 dp at 1.33 gives 10.
				flp.rightMargin = (int) ((48 * scale) + 0.5f);
				adviewPanel.setLayoutParams(flp);
				if (mAdView != null) {
					adviewPanel.removeView(mAdView);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mAdView
							.getLayoutParams();
					llp.gravity = Gravity.TOP | Gravity.RIGHT;
					adviewPanel.addView(mAdView, llp);
				}

				buttons.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) buttons
						.getLayoutParams();
				llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				llp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				int margin = (int)(8*scale + 0.5f);
				llp.setMargins(margin, margin, margin, margin);
				// The buttons move from a LinearLayout into a FrameLayout, so their params must be
				// converted to FrameLayout params; the copy keeps the margins and the gravity is
				// set again on the new object.
				FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(llp);
				flp1.gravity = Gravity.BOTTOM | Gravity.LEFT;
				// Index 1 places the buttons directly above the first child of main in drawing
				// order, not on top of every child.
				main.addView(buttons, 1, flp1);

				// update handle layout parameters
				ViewGroup.LayoutParams vglp = mHandle.getLayoutParams();
				// Clearing to 0 first makes the ImageView reload the handle drawable for the new
				// orientation, since setting the same resource id again can be skipped by the
				// view.
				mHandle.setImageResource(0);
				mHandle.setImageResource(R.drawable.handle);
				vglp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				vglp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				mHandle.setLayoutParams(vglp);

				// update slider orientation
				mSlider.setOrientation(0);

				// update tab parameters
				LinearLayout tabHostPanel = (LinearLayout) findViewById(R.id.tabpanel);
				tabHostPanel.setOrientation(LinearLayout.HORIZONTAL);
				// Children 0 to 3 of the tab panel are cast by position; reordering them in the
				// layout breaks these casts. Sizes here are the portrait ones with width and
				// height swapped.
				LinearLayout ll1 = (LinearLayout) tabHostPanel.getChildAt(0);
				llp = (LinearLayout.LayoutParams) ll1.getLayoutParams();
				llp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.width = (int) ((1 * scale) + 0.5f);
				ll1.setLayoutParams(llp);
				TabWidget tw = (TabWidget) tabHostPanel.getChildAt(1);
				tw.setOrientation(LinearLayout.VERTICAL);
				llp = (LinearLayout.LayoutParams) tw.getLayoutParams();
				llp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				tw.setLayoutParams(llp);
				LinearLayout ll2 = (LinearLayout) tabHostPanel.getChildAt(2);
				llp = (LinearLayout.LayoutParams) ll2.getLayoutParams();
				llp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.width = (int) ((1 * scale) + 0.5f);
				ll2.setLayoutParams(llp);
				FrameLayout fl = (FrameLayout) tabHostPanel.getChildAt(3);
				llp = (LinearLayout.LayoutParams) fl.getLayoutParams();
				llp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.width = 0;
				fl.setLayoutParams(llp);

				main.requestLayout();

			} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				// In portrait the logo is pushed 58 dp down only when an ad view exists; without
				// one the previous logo margins stay.
				if (mAdView != null) {
					float density = getResources().getDisplayMetrics().density;
					mViewfinder.setLogoMargins((int) (8 * density), (int) (58 * density), 0, 0);
					mViewfinder.invalidate();
				}
				
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) adviewPanel
						.getLayoutParams();
				flp.rightMargin = 0;
				adviewPanel.setLayoutParams(flp);

				if (mAdView != null) {
					adviewPanel.removeView(mAdView);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mAdView
							.getLayoutParams();
					llp.gravity = Gravity.TOP | Gravity.CENTER;
					adviewPanel.addView(mAdView, llp);
				}

				main.removeView(buttons);
				buttons.setOrientation(LinearLayout.VERTICAL);
				buttons.setGravity(Gravity.RIGHT);
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
						buttons.getLayoutParams());		
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				adviewPanel.addView(buttons, llp);

				// update handle layout parameters
				ViewGroup.LayoutParams vglp = mHandle.getLayoutParams();
				mHandle.setImageResource(0);
				mHandle.setImageResource(R.drawable.handle);
				vglp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				vglp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				mHandle.setLayoutParams(vglp);

				// update slider orientation
				mSlider.setOrientation(1);

				// update tab parameters
				LinearLayout tabHostPanel = (LinearLayout) findViewById(R.id.tabpanel);
				tabHostPanel.setOrientation(LinearLayout.VERTICAL);
				LinearLayout ll1 = (LinearLayout) tabHostPanel.getChildAt(0);
				llp = (LinearLayout.LayoutParams) ll1.getLayoutParams();
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = (int) ((1 * scale) + 0.5f);
				ll1.setLayoutParams(llp);
				TabWidget tw = (TabWidget) tabHostPanel.getChildAt(1);
				tw.setOrientation(LinearLayout.HORIZONTAL);
				llp = (LinearLayout.LayoutParams) tw.getLayoutParams();
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				tw.setLayoutParams(llp);
				LinearLayout ll2 = (LinearLayout) tabHostPanel.getChildAt(2);
				llp = (LinearLayout.LayoutParams) ll2.getLayoutParams();
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = (int) ((1 * scale) + 0.5f);
				ll2.setLayoutParams(llp);
				FrameLayout fl = (FrameLayout) tabHostPanel.getChildAt(3);
				llp = (LinearLayout.LayoutParams) fl.getLayoutParams();
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = 0;
				fl.setLayoutParams(llp);

				main.requestLayout();

			}
		}
	}

	@Override
	public void onViewfinderInitialized() {
		List<String> modes = mViewfinder.getFocusModes();
		// Autofocus is offered in settings only when the camera reports the auto focus mode; a
		// null mode list counts as no autofocus.
		if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			mFocusMode = FocusMode.AUTO;
			mViewfinder.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mSettingsTab.addAutofocus();
		} else {
			mFocusMode = FocusMode.NA;
			mSettingsTab.removeAutofocus();
		}

		// Without a camera flash the flash state is turned off and its button is hidden, so the
		// resume path never tries to switch it on.
		if (mViewfinder.hasCameraFlash() == false) {
			if (flashOn) {
				mViewfinder.turnOffFlash();
				flashOn = false;
			}
			mFlash.setSelected(false);
			mFlash.setVisibility(View.GONE);
		} else {
			mFlash.setVisibility(View.VISIBLE);
		}

		if (issetState(512)) {
			unsetState(512);
			// Only a progress dialog is dismissed here; any other dialog in mDialog stays open.
			if (mDialog != null && mDialog instanceof ProgressDialog) {
				mDialog.dismiss();
				setDialog(null);
			}
			// Decoding resumes after initialization only if state bits 16 and 32 are both clear.
			if (issetState(16) == false
					&& issetState(32) == false) {
				startAutoFocussingTimer();
				startLivestreamDecoding();
			}
		}
	}

	@Override
	public void onDecodingRectChanged(Rect r) {
		// nothing left to do here

	}

	public void onDecodingSucceeded(Code code, CodeSource src) {
		Log.d("NeoReader", code.toString());
		mAppirater.userDidSignificantEvent(false);
		// cancel the autofocus callback timer
		stopAutoFocussingTimer();

		// vibrate and create a beep
		// only if the result comes from the camera or the gallery
		if (src == CodeSource.CAMERA || src == CodeSource.GALLERY) {
			if (mSettings.getSoundIndex() != 0) {
				final Resources res = getResources();
				final TypedArray sounds = res.obtainTypedArray(R.array.sounds);
				// Index 0 means no sound. getResourceId returns the default 0 for an index outside
				// the array, so such a setting plays nothing.
				int id = sounds.getResourceId(mSettings.getSoundIndex(), 0);
				sounds.recycle();
				if (id != 0) {
					// play the sound
					new AudioTask().executePooled(id);
				}
			}

			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(150);
			}
		}

		// display the data from the code
		CodeParameters cp;
		try {
			cp = CodeParser.parse(code, mLicense);
		} catch (InsufficientLicenseException e) {
			Log.e("NeoReader", e.getMessage(), e);
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
			setDialog(ed);
			setState(16);
			ed.show();
			// Returning here means no action is taken and no scan event is logged for a code the
			// license does not cover.
			return;
		}

		// Every prompt branch stores the dialog and sets state bit 16 before show. A parameter
		// type not listed here shows nothing and leaves the state unchanged.
		if (mSettings.isPromptBeforeAction()) {
			if (cp instanceof UnknownParameters) {
				UnknownCodeConfirmationDialog uccd = new UnknownCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(uccd);
				setState(16);
				uccd.show();
			} else if (cp instanceof WebCodeParameters) {
				WebCodeConfirmationDialog wccd = new WebCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(wccd);
				setState(16);
				wccd.show();
			} else if (cp instanceof CallCodeParameters) {
				CallCodeConfirmationDialog cccd = new CallCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(cccd);
				setState(16);
				cccd.show();
			} else if (cp instanceof SMSCodeParameters) {
				SMSCodeConfirmationDialog sccd = new SMSCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(sccd);
				setState(16);
				sccd.show();
			} else if (cp instanceof EmailCodeParameters) {
				EmailCodeConfirmationDialog eccd = new EmailCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(eccd);
				setState(16);
				eccd.show();
			} else if (cp instanceof MarketCodeParameters) {
				MarketCodeConfirmationDialog mccd = new MarketCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(mccd);
				setState(16);
				mccd.show();
			} else if (cp instanceof CardCodeParameters) {
				CardCodeConfirmationDialog cccd = new CardCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(cccd);
				setState(16);
				cccd.show();
			} else if (cp instanceof WifiCodeParameters) {
				WifiCodeConfirmationDialog wccd = new WifiCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(wccd);
				setState(16);
				wccd.show();
			} else if (cp instanceof MebkmParameters) {
				MebkmCodeConfirmationDialog mccd = new MebkmCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(mccd);
				setState(16);
				mccd.show();
			}
		} else {
			if (cp instanceof UnknownParameters) {
				onUnknownCodeOpen(code, src);
			} else if (cp instanceof WebCodeParameters) {
				onWebCodeOpen(code, src);
			} else if (cp instanceof CallCodeParameters) {
				onCallCodeCall(code);
			} else if (cp instanceof SMSCodeParameters) {
				onSMSCodeSendSMS(code);
			} else if (cp instanceof EmailCodeParameters) {
				onEmailCodeSendEmail(code);
			} else if (cp instanceof MarketCodeParameters) {
				onMarketCodeOpen(code);
			} else if (cp instanceof CardCodeParameters) {
				onCardCodeCreateContact(code);
			} else if (cp instanceof WifiCodeParameters) {
				onWifiCodeConnect(code);
			} else if (cp instanceof MebkmParameters) {
				onMebkmCodeOpen(code, src);
			}
		}

		// Hashtable rejects null values, so the code type name, the format name and the source
		// must all be non-null. The event is logged whether or not a prompt was shown.
		Hashtable<String, String> ht = new Hashtable<String, String>(3);
		ht.put("Symbology", code.getCodeType().name());
		ht.put("ContentType", cp.getFormatName());
		ht.put("Source", src.name());
		FlurryAgent.logEvent("Scan", ht);
	}

	@Override
	public void onLivestreamDecodingSucceeded(Code code) {
		// Camera hits are ignored while state bit 4 is set.
		if (!issetState(4)) {
			// close the sliding panel before handling the code
			if (issetState(32)) {
				mSlider.close();
			}
			// Livestream decoding stops before the result is handled so the same code does not
			// fire again while its dialog or action is open.
			mViewfinder.stopLivestreamDecoding();

			onDecodingSucceeded(code, CodeSource.CAMERA);
		}
	}

	@Override
	public void onLivestreamDecodingFailed() {
	}

	@Override
	public void onSnapshotDecodingSucceeded(Code code) {
		Log.d("NeoReader", "onSnapshotDecodingSucceeded");
	}

	@Override
	public void onSnapshotDecodingFailed() {
		Log.d("NeoReader", "onSnapshotDecodingFailed");

	}
}
