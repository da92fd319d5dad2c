package de.norsalin.neoreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.ads.mediation.millennial.MillennialAdapterExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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
import de.norsalin.neoreadersdk.SDK;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import org.json.JSONException;

/**
 * Main scanning screen. Tabs, dialogs, billing, ads and location all call back into this activity.
 * Every dialog is opened with setDialog, setState(16) and show. Every close path runs
 * unsetState(-1), setState(2), setDialog(null), then restarts autofocus and livestream decoding,
 * so scanning resumes only after the dialog state has been reset.
 */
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
	private CallbackManager callbackManager;
	AdView mAdView;
	String mAdviewItem;
	Appirater mAppirater;
	ImageView mCameraSwitcher;
	CodeTab mCodeTab;
	ImageView mFlash;
	HistoryTab mHistoryTab;
	IabHelper mIABHelper;
	InviteTab mInviteTab;
	Location mLocation;
	int mOrientation;
	Settings mSettings;
	SlidingDrawer mSlider;
	Strings mStrings;
	ViewfinderView mViewfinder;
	boolean mAdviewRemoval = false;
	AdRequest mAdRequest = new AdRequest.Builder().build();

	/**
	 * <p>
	 * Called when the FacebookDialog completed.
	 * </p>
	 */
	@Override
	public void onFacebookComplete() {
		Log.d("NeoReader", "onFacebookComplete");
		// This is the same resume sequence used by every dialog close path. Keep the copies in
		// step when changing the order.
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	/**
	 * <p>
	 * Called when the FacebookDialog was cancelled.
	 * </p>
	 */
	@Override
	public void onFacebookCancel() {
		Log.d("NeoReader", "onFacebookCancel");
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	/**
	 * <p>
	 * Returns whether a current Facebook access token exists.
	 * </p>
	 */
	public boolean isLoggedIn() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		if (accessToken != null) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * <p>
     * Called when the FacebookDialog produced an error.
     * </p>
     */
	@Override
	public void onFacebookError(FacebookException err) {
		Log.d("NeoReader", "onFacebookError");
		// The error can be null. Then no toast is shown, but scanning still resumes.
		if (err != null) {
			if (err.getMessage() != null) {

				Toast.makeText(this, err.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Facebook error", Toast.LENGTH_SHORT).show();
			}
		}
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	/**
	 * <p>
	 * Revokes the app's Facebook permissions and logs out.
	 * </p>
	 */
	@Override
	public void onLogoutFacebook() {
		Log.d("NeoReader", "onLogoutFacebook");
		// Not logged in, nothing to revoke
		if (!isLoggedIn()) {
			Toast.makeText(this, "App not logged in ", Toast.LENGTH_LONG).show();
		} else {
			// Make Revoke Permission Request

			GraphRequest.Callback callback = new GraphRequest.Callback() {
				@Override
				public void onCompleted(GraphResponse response) {
					// Logout happens only when the response carries no error and its JSON reports
					// "success" as true. In every other case the session is kept and the user sees
					// nothing. A JSONException is swallowed.
					try {
						if (response.getError() == null) {
							if (response.getJSONObject().getBoolean("success")) {
                                // Close the session used to login with Facebook
                                LoginManager.getInstance().logOut();
								// This refreshes the invite tab so the logout entry disappears
								// once the token is gone.
								onSessionStateChange();
							}
						}
					} catch(JSONException ex) {
						// ignored
					}
				}
			};

			// A DELETE on me/permissions revokes all of the app's granted permissions. It runs
			// asynchronously, so the logout happens later, inside the callback.
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
					"me/permissions", new Bundle(), HttpMethod.DELETE, callback);

			request.executeAsync();

		}
	}

    /**
     * Shows or hides the Facebook logout option depending on the login state.
     */
	public void onSessionStateChange() {
		Log.d("NeoReader", "onSessionStateChange");
		if (isLoggedIn()) {
			Log.i("NeoReader", "Logged in...");
			mInviteTab.addFacebookLogout(mStrings);
		} else if (!isLoggedIn()) {
			Log.i("NeoReader", "Logged out...");
			mInviteTab.removeFacebookLogout();
		}
	}

	/**
	 * <p>
	 * Wrapper for startActivity() that shows a toast rather than throwing an ActivityNotFoundException,
	 * if no activty available.
	 * </p>
	 */
	boolean startActivitySafely(Intent intent) {
		// Returns false only when no activity handles the intent; a toast is shown in that case.
		// Any other exception from startActivity is not caught.
		boolean ret = true;

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException anf) {
			Log.e("NeoReader", anf.getMessage(), anf);
			Toast.makeText(this, mStrings.getMSG_NOT_SUPPORTED(), Toast.LENGTH_LONG).show();
			ret = false;
		}

		return ret;
	}

	/**
	 * <p>
	 * Wrapper for startActivityForResult() that shows a toast rather than throwing an
	 * ActivityNotFoundException, if no activty available.
	 * </p>
	 */
	boolean startActivityForResultSafely(Intent intent, int requestCode) {
		boolean ret = true;

		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException anf) {
			Log.e("NeoReader", anf.getMessage(), anf);
			Toast.makeText(this, mStrings.getMSG_NOT_SUPPORTED(), Toast.LENGTH_LONG).show();
			ret = false;
		}

		return ret;
	}

	@Override
	public void onRemoveAdviews() {
		Log.d("NeoReader", "onRemoveAdviews");

		try {
			// The purchase result is delivered to this activity's purchase-finished listener. If
			// launching throws, an ExceptionDialog is opened with state 16, so its close path must
			// reset the state.
			mIABHelper.launchPurchaseFlow(this, "neoreader_adview_removal", 196607, this);
		} catch (Exception e) {
			Log.e("NeoReader", e.getMessage(), e);
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
			setDialog(ed);
			setState(16);
			ed.show();
		}
	}

	// Shows or removes ads depending on mAdviewRemoval. The "remove ads" entry is only offered
	// when a billing helper exists. add() must run before loadAd, because it creates mAdView when
	// it is null. setMMAdViewDemographics must also run before loadAd, because it replaces
	// mAdRequest with the one carrying gender and location.
	private void adviews() {
		if (!mAdviewRemoval) {
			// only show the option if you have InApp Billing
			if (mIABHelper != null) {
				mInviteTab.addRemoveAdviews(mAdviewItem);
			}

			add();
			mCodeTab.add();
			mHistoryTab.add();
			setMMAdViewDemographics();
			mAdView.loadAd(mAdRequest);
		} else {
			mInviteTab.removeRemoveAdviews();
			remove();
			mCodeTab.remove();
			mHistoryTab.remove();
		}
	}

	@Override
	public void onShareNeoReader() {
		Log.d("NeoReader", "onShareNeoReader");
		mSlider.animateClose();
		Intent i = new Intent(android.content.Intent.ACTION_SEND);

		// The extras are left blank here. onIntentChosen, with purpose 1, fills in the text and
		// subject for the chosen target.
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
		i.putExtra(android.content.Intent.EXTRA_TEXT, "");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("text/plain");
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 31, 1, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onFollowTwitter() {
		Log.d("NeoReader", "onFollowNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://mobile.twitter.com/#!/exampleapp"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onGetOurSDK() {
		Log.d("NeoReader", "onGetOurSDK");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/92532433"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onFollowLinkedIn() {
		Log.d("NeoReader", "onFollowLinkedIn");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/20581142"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onLikeNeoReader() {
		Log.d("NeoReader", "onLikeNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://www.facebook.com/ExampleApp"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onNeoSphere() {
		Log.d("NeoReader", "onLikeNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/53656668"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onVisitOurSite() {
		Log.d("NeoReader", "onVisitOurSite");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://links.example/92532490"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, 0, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	@Override
	public void onEmailFeedback() {
		Log.d("NeoReader", "onEmailFeedback");
		mSlider.animateClose();
		FeedbackDialog fd = new FeedbackDialog(this, mStrings, this);
		setDialog(fd);
		setState(16);
		fd.show();
	}

	@Override
	public void onEmailFeedbackEntered(String feedback) {
		Log.d("NeoReader", "onEmailFeedbackEntered");
		// CC and BCC are passed as null arrays.
		String[] tos = { "support@vendor.example" };
		String[] ccs = null;
		String[] bccs = null;

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
		intent.putExtra(android.content.Intent.EXTRA_CC, ccs);
		intent.putExtra(android.content.Intent.EXTRA_BCC, bccs);

		/*
		 * Set version
		 */
		String version = "?";

		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			/*
			 * Let version eq ?
			 */
		}

        // The body is the user's feedback, three newlines, then diagnostics. For example:
        // "Hi\n\n\nNeoReader 3.1 (pkg)\nNeoReaderSDK 2.0\nAndroid 4.4 (API Level
        // 19)\n<manufacturer> <model>". The format has eight placeholders for eight arguments;
        // keep them matched.
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                String.format("%s\n\n\nNeoReader %s (%s)\nNeoReaderSDK %s\nAndroid %s (API Level %s)\n%s %s",
                        feedback,
                        version,
                        getPackageName(),
                        SDK.getVersion(),
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        Build.MANUFACTURER,
                        Build.MODEL));

		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mStrings.getFEEDBACK());
		// The message/rfc822 type limits the chooser to mail-capable apps.
		intent.setType("message/rfc822");
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, intent, 1, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	/**
	 * Called when the user email feedback dialog was cancelled
	 */
	@Override
	public void onEmailFeedbackCanceled() {
		Log.d("NeoReader", "onEmailFeedbackCanceled");
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onAppiraterShowRating() {
		// The rating prompt never appears for this one package name. Otherwise it is shown only
		// when state 2 is set and neither 16 (a dialog is up) nor 32 is set. Autofocus and
		// decoding are stopped before the dialog opens.
		if (!getPackageName().equals("de.lanteto.semc")) {
			Log.d("NeoReader", "onAppiraterShowRating");

			if (issetState(2) &&
					!issetState(32) && !issetState(16)) {
				stopAutoFocussingTimer();
				mViewfinder.stopLivestreamDecoding();
				AppiraterDialog ad = new AppiraterDialog(this, mStrings, this);
				setDialog(ad);
				setState(16);
				ad.show();
			}
		}
	}

	/** Called when the user clicks the Rate button */
	@Override
	public void onRateNeoReader() {
		Log.d("NeoReader", "onRateNeoReader");
		// State 32 means the slider is closed here, as in the other drawer actions.
		if (issetState(32)) {
			mSlider.animateClose();
		}

		// The rating is recorded as done only when it came from the dialog, meaning state 16 was
		// set.
		if (issetState(16)) {
			unsetState(16);
			setDialog(null);
			mAppirater.ratingDone();
		}

		String product = getPackageName();

		Intent i;

		if (product.equals("de.lanteto.amz")) {
			i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.amazon.com/gp/mas/dl/android?p=" + product));
		} else {
			i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + product));
		}
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			startActivity(i);
		} catch (ActivityNotFoundException anfe) {
			Log.e("NeoReader", anfe.getMessage(), anfe);
			unsetState(-1);
			setState(2);
			startAutoFocussingTimer();
			startLivestreamDecoding();
		}
	}

	@Override
	public void onRemindMeLater() {
		mAppirater.ratingPostponed();
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onDontRateNeoReader() {
		mAppirater.ratingDeclined();
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onIntentChosen(Intent i, int intent, int purpose, boolean finish) {
		Log.d("NeoReader", "onIntentChosen");
		// Purpose 1 shares the app itself, purpose 2 shares a decoded code, and any other purpose
		// starts the intent unchanged. Intent value 3 opens a FacebookDialog instead of starting
		// an activity.
		switch (purpose) {
        case 1:
            // share the app itself
            switch (intent) {
                case 1:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_EMAIL_TEXT());
                    i.putExtra(Intent.EXTRA_SUBJECT, mStrings.getSHARENEOREADER_VIA_EMAIL_SUBJECT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                case 2:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_SMS_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                case 4:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_TWITTER_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                case 3:
                    FacebookDialog fd = new FacebookDialog(this, mStrings.getSHARENEOREADER(), mStrings.getSHARENEOREADER_GENERIC_TEXT(), "http://www.vendor.example.",
                            "http://get.vendor.example/images/logo.png", mStrings, 131071, callbackManager, this);

                    setDialog(fd);
                    setState(16);
                    fd.show();
                    break;

                default:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_GENERIC_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;
            }
			break;

		case 2:
			// share a decoded code
			if (intent != 1) {
				i.removeExtra(Intent.EXTRA_STREAM);
				if (intent == 8) {
					i.removeExtra(Intent.EXTRA_SUBJECT);
				}
			}

			switch (intent) {
            case 3:

                // The "url" extra may be absent, in which case null is passed to the dialog.
                FacebookDialog fd = new FacebookDialog(this, mStrings.getSHARE(),
                        String.format(mStrings.getSHARECODE_FACEBOOK(), i.getStringExtra(Intent.EXTRA_TEXT)),
                        i.getStringExtra("url"), null, mStrings, 131071,
                        callbackManager, this);

                setDialog(fd);
                setState(16);
                fd.show();
                break;

            case 4:
                // getStringExtra is evaluated before putExtra replaces EXTRA_TEXT. The template
                // therefore wraps the original code text; reversing the order would lose it.
                i.putExtra(Intent.EXTRA_TEXT, String.format(mStrings.getSHARECODE_TWITTER(), i.getStringExtra(Intent.EXTRA_TEXT)));
                onIntentChosenStartActivity(i, finish);
                break;

            default:
				i.putExtra(Intent.EXTRA_TEXT, String.format(mStrings.getSHARECODE_GENERIC_TEXT(), i.getStringExtra(Intent.EXTRA_TEXT)));
				onIntentChosenStartActivity(i, finish);
				break;
			}
			break;

		default:
			onIntentChosenStartActivity(i, finish);
			break;
		}
	}

	@Override
	public void onIntentChooserDialogCancelled() {
		Log.d("NeoReader", "onIntentChooserDialogCancelled");
		unsetState(-1);
		setState(2);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// The state is reset even if the start fails. With finish set, the activity closes instead of
	// resuming scanning.
	private void onIntentChosenStartActivity(Intent i, boolean finish) {
		unsetState(-1);
		setState(2);
		setDialog(null);
		startActivitySafely(i);
		if (finish) {
			finish();
		} else {
			startAutoFocussingTimer();
			startLivestreamDecoding();
		}
	}

	void setMMAdViewDemographics() {
		AdRequest.Builder builder = new AdRequest.Builder();
		// An empty Millennial extras object is still attached to every request.
		MillennialAdapterExtras mae = new MillennialAdapterExtras();

		// Any gender other than M or F, including null, maps to unknown.
		if (mSettings.getGender() == Gender.Abbreviation.M) {
			builder.setGender(AdRequest.GENDER_MALE);
		} else if (mSettings.getGender() == Gender.Abbreviation.F) {
			builder.setGender(AdRequest.GENDER_FEMALE);
		} else {
			builder.setGender(AdRequest.GENDER_UNKNOWN);
		}

		// The location is sent only when the setting allows it. mLocation itself may still be
		// null.
		if (mSettings.isLocation()) {
			builder.setLocation(mLocation);
		} else {
			builder.setLocation(null);
		}

		builder.addNetworkExtras(mae);

		mAdRequest = builder.build();
	}

	// Does nothing when no banner exists. The listener is cleared before destroy, so a late
	// onAdLoaded cannot push the logo down again. The logo margins return to 8 dp; for example, at
	// density 1.5 that is 12 px.
	private void remove() {
		if (mAdView != null) {
			LinearLayout adviewPanel = (LinearLayout) this.findViewById(R.id.admobPanel);
			adviewPanel.removeView(mAdView);
			mAdView.setAdListener(null);
			mAdView.destroy();
			mAdView = null;
			adviewPanel.requestLayout();
			float density = getResources().getDisplayMetrics().density;
			mViewfinder.setLogoMargins((int) (8 * density), (int) (8 * density), 0, 0);
			mViewfinder.invalidate();
		}
	}

    // Creates the banner only once, so repeated calls never stack views. It is inserted first in
    // the panel, with layout weight 53.
    private void add() {
        if (mAdView == null) {
            LinearLayout adviewPanel = (LinearLayout) this.findViewById(R.id.admobPanel);

            mAdView = new AdView(this);
            mAdView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
            mAdView.setAdSize(AdSize.BANNER);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 53);
            mAdView.setLayoutParams(llp);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("NeoReader", "onAdLoaded");
                    // In portrait the logo moves down 58 dp to clear the banner; at density 2.0
                    // that is 116 px. mOrientation is read when the ad loads, not when the banner
                    // is added.
                    if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        float density = getResources().getDisplayMetrics().density;
                        mViewfinder.setLogoMargins((int) (8 * density), (int) (58 * density), 0, 0);
                        mViewfinder.invalidate();
                    }
                }
            });

            adviewPanel.addView(mAdView, 0);
            adviewPanel.requestLayout();
        }
    }

@Override
public void onClick(View v) {
    Log.d("NeoReader", "onClick");
    if (v == mFlash) {
        onClickFlash();
    } else if (v == mCameraSwitcher) {
        onClickCameraSwitcher();
    }
}

	/*
	 * User can enable / disable flash
	 */

	boolean flashOn = false;

	// flashOn mirrors the toggle, and the button's selected state follows it.
	public void onClickFlash(){
		if(!flashOn){
			mViewfinder.turnOnFlash();
			mFlash.setSelected(true);
			flashOn = true;
		}
		else {
			mViewfinder.turnOffFlash();
			mFlash.setSelected(false);
			flashOn = false;
		}
	}

	public void onClickCameraSwitcher(){

		// State 512 blocks a second switch while one is running. The progress dialog can be
		// cancelled by the user.
		if (!issetState(512)) {
			setState(512);
			setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true,
					true));

			// switch between the two cameras off the UI thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The camera is released before its type changes and restarted afterwards. The
					// type toggles between 0 and 1.
					stopAutoFocussingTimer();
					mViewfinder.stopLivestream();
					mViewfinder.releaseCamera();
					if(mViewfinder.getCameraType() == 0){
						mViewfinder.setCameraType(1);
					}
					else {
						mViewfinder.setCameraType(0);
					}
					mViewfinder.startLivestream();
				}
			}).start();
		}
	}

}
