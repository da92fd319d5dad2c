/*
 * Runs a barcode scanner screen. A background InitializationTask loads settings, strings, the
 * history database, billing and the decoding license. After that the camera viewfinder decodes
 * live frames while a Handler-driven timer triggers autofocus. Codes from the camera, a picked or
 * shared image, manual entry and the history all reach onDecodingSucceeded, which parses them and
 * either opens a per-type confirmation dialog or runs the action at once. The bit mask mState,
 * changed only through setState and unsetState, records start-up, running, pausing, dialog,
 * slider, gallery and camera-change phases, and most callbacks test it before restarting decoding.
 * Pooled tasks handle Wi-Fi setup, history access, news download and image decoding.
 */
package de.norsalin.neoreader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.android.vending.util.SkuDetails;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.google.ads.mediation.millennial.MillennialAdapterExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
import de.norsalin.neoreader.dialog.WelcomeDialog;
import de.norsalin.neoreader.dialog.WifiCodeConfirmationDialog;
import de.norsalin.neoreadersdk.CallCodeParameters;
import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeParameters;
import de.norsalin.neoreadersdk.CodeParser;
import de.norsalin.neoreadersdk.CodeType;
import de.norsalin.neoreadersdk.Decoder;
import de.norsalin.neoreadersdk.EmailCodeParameters;
import de.norsalin.neoreadersdk.Gateway;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.MarketCodeParameters;
import de.norsalin.neoreadersdk.MebkmParameters;
import de.norsalin.neoreadersdk.Resolution;
import de.norsalin.neoreadersdk.SDK;
import de.norsalin.neoreadersdk.SMSCodeParameters;
import de.norsalin.neoreadersdk.StructuredName;
import de.norsalin.neoreadersdk.UnknownParameters;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import de.norsalin.neoreadersdk.WebCodeParameters;
import de.norsalin.neoreadersdk.WifiCodeParameters;
import de.norsalin.png.Image;
import de.norsalin.png.PNG;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.libjpegturbo.turbojpeg.TJDecompressor;
import org.libjpegturbo.turbojpeg.TJScalingFactor;

/*
 Main activity of the application
 - handle activity lifecycle
 - connect widgets with functionality
 - call decoding engine as it is
 */

/**
 * Main scanner screen. It owns the viewfinder, the sliding drawer with its five tabs, and the
 * background tasks. Its lifecycle is tracked as bit flags in mState, so several flags can be set
 * at once.
 * <p>
 * Scanner screen and the target of every dialog and tab callback. Each confirmation handler
 * follows one pattern: clear all state bits, set bit 2, store the code in the history (cancel
 * handlers skip this), run the action, then either restart focusing and decoding or show a chooser
 * and set dialog bit 16.
 * <p>
 * Main scanning screen. Tabs, dialogs, billing, ads and location all call back into this activity.
 * Every dialog is opened with setDialog, setState(ACTIVITY_DIALOG) and show. Every close path runs
 * unsetState(-1), setState(ACTIVITY_RUNNING), setDialog(null), then restarts autofocus and livestream decoding,
 * so scanning resumes only after the dialog state has been reset.
 */
public class NeoReaderActivity extends Activity implements
    ViewfinderListener, DialogInterface.OnClickListener,
    SettingsTab.OnSettingsChangedListener,
    FacebookDialog.OnFacebookDialogListener, CodeTab.OnCodeEnteredListener,
    InviteTab.OnSocialTabListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener,
    HistoryTab.HistoryTabListener,
    Handler.Callback, Runnable, Animation.AnimationListener,
    DialogInterface.OnCancelListener,
    WebCodeConfirmationDialog.OnWebCodeContinueDialogListener,
    CallCodeConfirmationDialog.OnCallCodeContinueDialogListener,
    UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener,
    SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener,
    EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener,
    MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener,
    CardCodeConfirmationDialog.OnCardCodeContinueDialogListener,
    WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener,
    LocationListener,
    SettingsTab.OnSystemLocationServicesClickListener,
    TabHost.OnTabChangeListener,
    View.OnTouchListener,
    IntentChooserDialog.IntentChooserDialogListener, Appirater.AppiraterListener,
    AppiraterDialog.OnAppiraterDialogListener,
    MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener,
    View.OnClickListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener,
    IabHelper.OnIabPurchaseFinishedListener, DecodingFailedDialog.OnDecodingFailedDialogListener,
    FeedbackDialog.OnFeedbackDialogListener,
    NewsFeedDialog.OnNewsFeedDialogListener {
    
    // Name of the preferences file that InitializationTask reads on later starts and that onStop
    // saves into. GalleryDecoderTask also builds Settings from it when mSettings is still null
    // after its wait.
    private static final String PREFS_NAME = "NeoReader4Prefs";
    
    private static final String TAG = "NeoReader";
    private static final String SUCCESS = "success";
    private static final String GRAPH_PATH = "me/permissions";
    
    // Two minutes in milliseconds: 1000 * 60 * 2 = 120000. isBetterLocation uses the same span as
    // its threshold for a significantly newer or older fix.
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    // Request code for the permission request made in requestCameraPermission;
    // onRequestPermissionsResult switches on it.
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;

    // This class assigns only NA and AUTO, and startAutoFocussingTimer schedules focusing only in
    // AUTO.
    private enum FocusMode { NA, AUTO, MACRO, CONTINUOUS }
  // Torch state chosen by the user. resume turns the flash on again when it is set, because
  // onPause releases the camera. onViewfinderInitialized clears it when the new camera has no
  // flash.
  boolean flashOn = false;
  // Read only in resume, which starts the location providers only while this is zero.
  private int count = 0;
  // Set each time permissions are requested. InitializationTask then requests landscape followed
  // by portrait while it waits for the camera, and again in its finally block.
  private boolean forFirstTime = false;

    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_FROM_SETTINGS = 1;

    // Created on the InitializationTask worker thread, so it is null until that step runs; resume
    // and onDestroy check for null before using it.
    HistoryDatabase mHDb;
    ImageView mFlash;
    ImageView mCameraSwitcher;
    View mSplashBgnd;
    ImageView mSplashLogo;
    // Orientation the layout is currently arranged for. onConfigurationChanged rebuilds the layout
    // only when the new configuration differs, and the banner listener in add reads this to place
    // the logo.
    int mOrientation;
    
    // Each state is its own bit, so several can be held in mState at once. For example, RUNNING
    // with the slider open is 0x02 | 0x20 = 0x22, and RUNNING during a dialog is 0x12.
    private static final int ACTIVITY_STARTING = 0x01;
    private static final int ACTIVITY_RUNNING = 0x02;
    private static final int ACTIVITY_FINISHING = 0x04;
    private static final int ACTIVITY_PAUSING = 0x08;
    private static final int ACTIVITY_DIALOG = 0x10;
    private static final int ACTIVITY_SLIDER = 0x20;
    // Set on a first start, after a migration, or when the saved settings lack the location key.
    // While it is set, resume starts no decoding and the news feed waits. onDrawerClosed clears it
    // after the welcome dialog has opened the settings tab.
    private static final int ACTIVITY_INITIAL = 0x80;
    // Held while GalleryDecoderTask runs, so that neither resume nor the end of the splash starts
    // live decoding. The task's onPostExecute clears it unless the activity is finishing.
    private static final int ACTIVITY_GALLERY_DECODING = 0x100;
    // Held while a camera swap runs on a worker thread, and it blocks a second swap.
    // onViewfinderInitialized clears it and also dismisses the progress dialog.
    private static final int ACTIVITY_CHANGING_CAMERA = 0x200;
    
    // what codes for mHandler messages, handled in handleMessage; start and resume re-post
    // themselves while STARTING is set.
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_NEWSFEED = 3;
    
    // Purpose values passed to IntentChooserDialog and returned to onIntentChosen. Only the two
    // share purposes get their extras rewritten; the other purposes start the chosen intent as
    // built.
    private static final int INTENT_DONT_CARE = 0;
    private static final int INTENT_SHARE_NEOREADER = 1;
    private static final int INTENT_SHARE_CODE = 2;
    private static final int INTENT_GATEWAY = 3;
    
    // Product ids for in-app billing. The purchase, inventory and purchase-result code uses string
    // literals with the same text.
    private static final String SKU_ADVIEW_REMOVAL = "neoreader_adview_removal";
    private static final String SKU_HISTORY_EXPORTABLE = "neoreader_history_exportable";
    
    // Request codes that onActivityResult uses to route results.
    private static final int FACEBOOK_REQUEST_ID = 0x01FFFF;
    private static final int GALLERY_REQUEST_ID = 0x03FFFF;
    // 0x02FFFF is 2 * 65536 + 65535 = 196607. That is the literal request code passed to
    // launchPurchaseFlow, so purchase results match this branch.
    private static final int IAB_REQUEST_ID = 0x02FFFF;
    
    TabHost mTH;
    ViewfinderView mViewfinder;
    CodeTab mCodeTab;
    HistoryTab mHistoryTab;
    SettingsTab mSettingsTab;
    TextView mTVHelp;
    SoftwareWebView mWVHelp;
    SoftwareWebView mWVHelpHeader;
    InviteTab mInviteTab;
    SlidingDrawer mSlider;
    ImageButton mHandle;
    // Bit mask of the ACTIVITY_* flags. It is written only through setState and unsetState, so
    // every change is logged.
    int mState;
    // Current settings. InitializationTask loads them, onSettingsChanged replaces them and onStop
    // saves them.
    Settings mSettings;
    // Label for the ad removal offer, built in onQueryInventoryFinished as the store title plus
    // the price in brackets.
    String mAdviewItem;
    // mIT, mNFT and mGDT are kept so that onPause (when finishing) and onDestroy can cancel them.
    // mWT is cancelled from onCancel when the Wi-Fi progress dialog is cancelled.
    InitializationTask mIT;
    WiFiTask mWT;
    GalleryDecoderTask mGDT;
    NewsFeedTask mNFT;
    // The dialog currently tracked; only setDialog writes it. onDestroy dismisses it when the
    // DIALOG bit is still set, and several callbacks dismiss it only if it is a ProgressDialog.
    Dialog mDialog;
    License mLicense;
    Resolution mScreenRes;
    // Created in onCreate with this activity as its Callback, and also used to post this activity
    // as the autofocus Runnable. onDestroy sets it to null.
    Handler mHandler;
    FocusMode mFocusMode;
    SharedPreferences mSharedPrefs;
    Strings mStrings;
    // Best fix so far, as judged by isBetterLocation. It is passed to the Gateway for camera and
    // keyboard codes and to ad requests, and it is cleared when the user turns location off.
    Location mLocation;
    LocationManager mLocationManager;
    NeoReaderActivityBundle mOldBundle;
    String mBranding;
    // Billing flags. Both stay false until the inventory query reports a purchase, and any billing
    // failure resets them to false.
    boolean mAdviewRemoval = false;
    boolean mHistoryExportable = false;
    IabHelper mIABHelper;
    // Shared by the banner and the tab ads. setMMAdViewDemographics replaces it with a request
    // that carries gender and location.
    AdRequest mAdRequest = new AdRequest.Builder().build();
    AdView mAdView;
    Appirater mAppirater;
  // Facebook login state. The callback manager receives activity results, and the tracker keeps
  // accessToken current and refreshes the logout option through onSessionStateChange.
  private CallbackManager callbackManager;
  private AccessTokenTracker accessTokenTracker;
  private AccessToken accessToken;
    
    static { // statically load decoding libraries (contain native methods)
        // Native code for the decoder, JPEG decompression and PNG decoding is loaded once, when
        // the class is initialized, before any native method can be called.
        System.loadLibrary("lavalib");
        System.loadLibrary("jpeg-turbo");
        System.loadLibrary("pngneom");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        
        // One device model on one API level is forced to landscape. Every other device is locked
        // to its present orientation until the splash animation ends and allowOrientationChanges
        // is called.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO && Build.MODEL.equals("GT-P1000")) {
            Log.d(TAG, "forced landscape mode");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            preventOrientationChanges();
        }
      this.callbackManager = CallbackManager.Factory.create();
  
      // Each token change, including a logout, updates accessToken and refreshes the Facebook
      // logout entry in the invite tab.
      this.accessTokenTracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(
          AccessToken oldAccessToken,
          AccessToken currentAccessToken) {
          // Set the access token using
          // currentAccessToken when it's loaded or set.
          accessToken = currentAccessToken;
          onSessionStateChange();
        }
      };
      // If the access token is available already assign it.
      accessToken = AccessToken.getCurrentAccessToken();
        mOrientation = getResources().getConfiguration().orientation;
        // Clears all bits and marks STARTING. While STARTING is set, onStart and onResume defer
        // their work through MSG_START and MSG_RESUME; InitializationTask.onPostExecute clears it.
        unsetState(-1);
        setState(ACTIVITY_STARTING);
        setDialog(null);
        // Window features must be requested before setContentView, which inflateUserInterface
        // calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mHandler = new Handler(NeoReaderActivity.this);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The views exist from here on, so the viewfinder can be told about onCreate and
        // initUserInterface can later fill the tabs.
        inflateUserInterface();
        mViewfinder.onCreate();
        Intent intent = getIntent();
        String t = intent.getType();
        String a = intent.getAction();
    
        // An image shared to this activity through ACTION_SEND is decoded straight away.
        // GALLERY_DECODING keeps resume and the end of the splash from starting live decoding
        // while GalleryDecoderTask works.
        if (Intent.ACTION_SEND.equals(a) && t != null) {
            if (t.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if(imageUri != null){
                    setState(ACTIVITY_GALLERY_DECODING);
                    Log.d(TAG, "decode intent image: "+imageUri.toString());
                    mGDT = (GalleryDecoderTask) new GalleryDecoderTask().executePooled(imageUri);
                }
            }
        }
        String base64EncodedPublicKey = new String(
          "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        Log.d(TAG, "Creating IAB helper.");
        // The billing helper is only created here. InitializationTask calls startSetup, and the
        // result arrives in onIabSetupFinished.
        mIABHelper = new IabHelper(this, base64EncodedPublicKey);

        mIABHelper.enableDebugLogging(false);
      // If camera or storage permission is missing, initialization waits for
      // onRequestPermissionsResult. Strings are picked from the device locale first, since
      // settings are not loaded yet and the permission result toasts use mStrings.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED
      ) {
        String l = langInit();
    
        initStrings(Language.Abbreviation.valueOf(l));
        requestCameraPermission();
      }
        else{

            // With both permissions already granted, the InitializationTask starts at once.
            mIT = (InitializationTask) new InitializationTask().executePooled();
    
    
      }
  }
  
  // Both branches set forFirstTime and ask for camera, storage and both location permissions, in
  // that order. The answer arrives in onRequestPermissionsResult with the same request code.
  private void requestCameraPermission() {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
      Manifest.permission.CAMERA)) {
      forFirstTime = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest
          .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
          .permission.ACCESS_FINE_LOCATION, Manifest.permission
          .ACCESS_COARSE_LOCATION},
        MY_PERMISSIONS_REQUEST_CAMERA);
    } else {
      forFirstTime = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest
          .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest
          .permission.ACCESS_FINE_LOCATION, Manifest.permission
          .ACCESS_COARSE_LOCATION},
        MY_PERMISSIONS_REQUEST_CAMERA);
    }
  }
  
  // Returns the upper-case language code of the device locale if it is one of the nine supported
  // ones, else EN; branding CL forces DE. For example, a locale with language fr gives FR, and one
  // with nl gives EN. The result goes to Language.Abbreviation.valueOf, so it must match a
  // constant name. The method also sets mBranding.
  private String langInit(){
    mBranding = getString(R.string.BRANDING);
    if (mBranding == null) { // failsafe
      mBranding = "NR";
    }
    Locale locale = Locale.getDefault();
    String l = locale.getLanguage().toUpperCase();
    if (!l.equals("EN") && !l.equals("DE") && !l.equals("ES") && !l.equals(
      "PT") && !l
      .equals("FR") && !l.equals("IT") && !l.equals("RU") && !l.equals("PL")
      && !l
      .equals("ZH")) {
      l = "EN"; // only the above mentioned languages are supported
    }
    if (mBranding.equals("CL") == true) {
      l = "DE";
    }
    return l;
  }
  
  // grantResults follows the order of the request: index 0 is camera and index 1 is storage; the
  // location results are not consulted. Initialization starts only when the first two are granted;
  // otherwise a toast names what was denied.
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_CAMERA: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          mIT = (InitializationTask) new InitializationTask().execute();
        
          // mStrings was set in onCreate before the request, so these toast texts are localized.
          Toast.makeText(getApplicationContext(), mStrings.getGRANTED(),
            Toast.LENGTH_LONG).show();
        } else if (grantResults.length < 2) {
          // request was cancelled, nothing to report
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getApplicationContext(), mStrings.getCAMERA_DENIED(),
            Toast.LENGTH_LONG).show();
    
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_DENIED) {
          Toast.makeText(getApplicationContext(), mStrings
            .getSTORAGE_DENIED(), Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(getApplicationContext(), mStrings
            .getCAMERA_STORAGE_DENIED(), Toast.LENGTH_LONG).show();
    
        }
        return;
      }
    }
  }
  // Listener callback for a missing permission; it repeats the permission request.
  @Override
  public void onPermissionNotGranted(int error) {

    forFirstTime = true;
    requestCameraPermission();

  }
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
    // Every result goes to the Facebook callback manager first, so login and share results reach
    // it whatever the request code.
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, intent);
    }


        if (requestCode == FACEBOOK_REQUEST_ID) {
            // handled by the callback manager above
        }
        else if(requestCode == IAB_REQUEST_ID){
            // Purchase results are handed to the billing helper, which reports through
            // onIabPurchaseFinished.
            mIABHelper.handleActivityResult(requestCode, resultCode, intent);
        }
        else if(requestCode == GALLERY_REQUEST_ID){
            // A cancelled pick returns no intent or no data URI, and then nothing is decoded.
            Uri imageUri = null;
            if(intent != null){
                imageUri = intent.getData();
            }
            if(imageUri != null){
                setState(ACTIVITY_GALLERY_DECODING);
                Log.d(TAG, "decode intent image: "+imageUri.toString());
                mGDT = (GalleryDecoderTask) new GalleryDecoderTask().executePooled(imageUri);
               
            }
        }
    }
    
    // Locks the requested orientation to the one currently shown, derived from the configuration
    // and the display rotation. For example, landscape at ROTATION_180 gives reverse landscape,
    // and portrait at ROTATION_90 gives reverse portrait. Nothing is locked at API levels up to
    // ECLAIR_MR1.
    @SuppressLint("NewApi")
    private void preventOrientationChanges() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            final int rotation = getWindowManager().getDefaultDisplay().getRotation();
            final int orientation = getResources().getConfiguration().orientation;
   
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case Surface.ROTATION_90:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case Surface.ROTATION_180:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    case Surface.ROTATION_270:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                }
            }
            else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Surface.ROTATION_90:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        break;
                    case Surface.ROTATION_180:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        break;
                    case Surface.ROTATION_270:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                }
            }
        }
    }
    
    // Lets the sensor rotate the screen again: full sensor, which covers all four orientations,
    // above FROYO, and plain sensor otherwise.
    private void allowOrientationChanges() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
    
    // Inflates the main layout, keeps references to its views and builds the five tabs in the
    // order code, history, help, settings, invite. onTabChanged, onDrawerOpened and the welcome
    // dialog handler read the tab tags later, and initUserInterface fills in the texts afterwards.
    // Any exception during inflation marks the activity finishing, cancels a running
    // InitializationTask and relaunches the process through restart.
    @SuppressLint("NewApi")
    private void inflateUserInterface() {
        try {
            setContentView(R.layout.main);
            mViewfinder = findViewById(R.id.viewfinderview);
            mViewfinder.addViewfinderListener(this);
            mSplashLogo = findViewById(R.id.splashview_logo);
            mSplashBgnd = findViewById(R.id.splashview_bgnd);
            mSlider = findViewById(R.id.SlidingDrawer);
            mSlider.setOnDrawerCloseListener(this);
            mSlider.setOnDrawerOpenListener(this);
            mSlider.setOnTouchListener(this);
            mHandle = findViewById(R.id.handle);
            mFlash = findViewById(R.id.flash);
            mCameraSwitcher = findViewById(R.id.camera);
            mTH = findViewById(R.id.con_tent);
            mTH.setup();
            // In landscape the tab bar is stacked vertically, matching the layout that
            // onConfigurationChanged builds for that orientation.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mTH.getTabWidget().setOrientation(LinearLayout.VERTICAL);
            }
            else {
                mTH.getTabWidget().setOrientation(LinearLayout.HORIZONTAL);
            }
            TabHost.TabSpec ts;
        ts = mTH.newTabSpec("code");
        ts.setIndicator(createIndicatorView("", R.drawable.code));
        // Each tab layout is inflated into the tab content frame, and the tab view is then looked
        // up by the same id that setContent names.
        mCodeTab = (CodeTab) LayoutInflater.from(this).inflate(R.layout.code,mTH.getTabContentView()).findViewById(R.id.code_CodeTab);
        ts.setContent(R.id.code_CodeTab);
        mTH.addTab(ts);
        ts = mTH.newTabSpec("history");
        ts.setIndicator(createIndicatorView("",R.drawable.history));
        mHistoryTab = (HistoryTab) LayoutInflater.from(this).inflate(R.layout.history,mTH.getTabContentView()).findViewById(R.id.history_HistoryTab);
        ts.setContent(R.id.history_HistoryTab);
        mTH.addTab(ts);
        ts = mTH.newTabSpec("help");
        ts.setIndicator(createIndicatorView("",R.drawable.help));
        View v;
        v = LayoutInflater.from(this).inflate(R.layout.help,mTH.getTabContentView());
        // The help view uses a software layer on API levels above GINGERBREAD_MR1, since
        // setLayerType does not exist below them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWVHelp = v.findViewById(R.id.WebViewHelp);
        mWVHelp.setBackgroundColor(Color.TRANSPARENT);
        mTVHelp = v.findViewById(R.id.help_TextViewHelp);
        mWVHelpHeader = v.findViewById(R.id.help_WebViewHelpHeader);
        mWVHelpHeader.setBackgroundColor(Color.TRANSPARENT);
        ts.setContent(R.id.HelpTab);
        mTH.addTab(ts);
        ts = mTH.newTabSpec("settings");
        ts.setIndicator(createIndicatorView("",R.drawable.settings));
        mSettingsTab = (SettingsTab) LayoutInflater.from(this).inflate(R.layout.settings,mTH.getTabContentView()).findViewById(R.id.settings_SettingsTab);
        ts.setContent(R.id.settings_SettingsTab);
        mTH.addTab(ts);
        ts = mTH.newTabSpec("invite");
        ts.setIndicator(createIndicatorView("",R.drawable.invite));
        mInviteTab = (InviteTab) LayoutInflater.from(this).inflate(R.layout.invite,mTH.getTabContentView()).findViewById(R.id.invite_InviteTab);
        ts.setContent(R.id.invite_InviteTab);
        mTH.addTab(ts);
        mTH.setOnTabChangedListener(this);
        } catch (Exception e) {
            // failsafe solution:
            Log.e(TAG, e.getMessage(), e);
            // Failure path: a normal start is not possible, so the activity is marked finishing
            // and the process is relaunched one second later.
            unsetState(ACTIVITY_STARTING | ACTIVITY_RUNNING);
            setState(ACTIVITY_FINISHING);
            if (mIT != null) {
                if (mIT.getStatus() == AsyncTask.Status.RUNNING) {
                    Log.e(TAG, "***************** Cancel initialization *************************");
                    mIT.cancel(true);
                    mIT = null;
                }
            }
            restart();
        }
    }
    
    // Fills the inflated views with localized text and wires up the tab listeners. It runs after
    // InitializationTask succeeds and again whenever the language changes, so mSettings and
    // mStrings must both be set. The help page is chosen by language name, for example hl_DE.html
    // for DE. The about text gets the version name and the branding.
    private void initUserInterface() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mWVHelp.loadUrl("file:///android_asset/html/hl_"+ mSettings.getLanguage() +".html");
            mWVHelpHeader.loadData("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title></title><meta name=\"Generator\" content=\"Cocoa HTML Writer\"><meta name=\"CocoaVersion\" content=\"949.33\"></head><div align=\"center\"><font color=\"white\" face=\"Helvetica\"><b>" + Html.toHtml(new SpannableString(mStrings.getLEGALINFO())) + "</b></font></div>", "text/html", "utf8");
            mTVHelp.setText(String.format(mStrings.getMSG_ABOUT(), pinfo.versionName + " " + mBranding) + "\n\n");
            mCodeTab.setStrings(mStrings);
            mCodeTab.addOnCodeEnteredListener(this);
            mFlash.setOnClickListener(this);
            mCameraSwitcher.setOnClickListener(this);
            mSettingsTab.setStrings(mStrings);
            mSettingsTab.setSettings(mSettings);
            mSettingsTab.addOnSettingsChangedListener(this);
            mInviteTab.setStrings(mStrings);
            mHistoryTab.setStrings(mStrings);
            // An open history cursor is handed to the tab directly. Otherwise a REQUERY task
            // builds one and sets it in its onPostExecute.
            Cursor c = mHDb.getHistoryCursor();
            if (c != null && ((c == null) || (c.isClosed() == false))) {
                mHistoryTab.setCursor(c);
            }
            else {
                HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.REQUERY;
                new HistoryTableAccessTask().executePooled(htatt);
            }
          mHistoryTab.setHistoryTabListener(this);
        } catch (NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            // An ExceptionDialog finishes the activity through onClick when its button is pressed.
            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(ACTIVITY_DIALOG);
            ed.show();
        }
    }
    
    // Removes pending start and resume messages so they cannot fire after the pause. When
    // finishing, the background tasks are cancelled and FINISHING replaces STARTING and RUNNING;
    // otherwise a RUNNING activity moves to PAUSING. The camera is always released here and
    // reacquired through startLivestream in resume.
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        mHandler.removeMessages(MSG_RESUME);
        mHandler.removeMessages(MSG_START);
        if (isFinishing()) {
            Log.d(TAG, "onPause: isFinishing");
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
            unsetState(ACTIVITY_STARTING | ACTIVITY_RUNNING);
            setState(ACTIVITY_FINISHING);
        }
        else if (issetState(ACTIVITY_RUNNING)) {
            unsetState(ACTIVITY_RUNNING);
            setState(ACTIVITY_PAUSING);
        }
        if (mAdView != null) {
            mAdView.pause();
        }
      // removeUpdates is called only with fine location permission, the same condition under which
      // startLocationProviders registers the updates.
      if (ContextCompat.checkSelfPermission(getApplicationContext(),
        Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
        mLocationManager.removeUpdates(this);
      }
        stopAutoFocussingTimer();
        mViewfinder.releaseCamera();
        mViewfinder.onPause();
    }
    
    // During start-up, resume is deferred by 500 ms, and handleMessage re-posts MSG_RESUME until
    // InitializationTask has cleared STARTING.
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        mViewfinder.onResume();
        if (issetState(ACTIVITY_STARTING)) {
            Message msg;
            msg = Message.obtain();
            msg.what = MSG_RESUME;
            mHandler.sendMessageDelayed(msg, 500);
        }
        else {
            resume();
        }
    }

	
	// Plays one sound resource on a pooled worker thread and holds that thread until playback
	// ends, polling every 100 ms, then releases the player. If MediaPlayer.create returns null,
	// playback is skipped.
	private class AudioTask extends PooledAsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... resId) {
			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());
			MediaPlayer mp;
			mp = MediaPlayer.create(NeoReaderActivity.this, resId[0]);
			if (mp != null) {
				mp.start();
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

	// Moves PAUSING to RUNNING, reopens the history database and restarts the camera stream. If
	// startLivestream returns 4 or 7, the remaining steps wait for a retry; any other non-zero
	// value is logged and the method carries on.
	private void resume() {
		Log.d("NeoReader", "resume");
		if (issetState(ACTIVITY_PAUSING)) {
			unsetState(ACTIVITY_PAUSING);
		}
		setState(ACTIVITY_RUNNING);
		if (mHDb != null) {
			mHDb.open();
		}
		if (mAdView != null) {
			mAdView.resume();
		}
		int ret = mViewfinder.startLivestream();
		if (ret != 0) {
			Log.d("NeoReader", "startLivestream returned " + ret);
			if (ret == 4 || ret == 7) {
				// retry the resume later
				Message msg = Message.obtain();
				msg.what = MSG_RESUME;
				// MSG_RESUME arrives on mHandler about 500 ms later; each failed attempt
				// schedules one more, with no retry limit here.
				mHandler.sendMessageDelayed(msg, 500L);
				return;
			}
		}

		// The flash goes off when onPause releases the camera, so the user's choice is applied
		// again to the new stream.
		if (flashOn) {
			mFlash.setSelected(true);
			mViewfinder.turnOnFlash();
		}
		
		// The settings tab shows whether any system location provider is on. Providers are
		// registered only when the user setting allows it.
		if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			mSettingsTab.setSystemLocationServices(true);
			if (mSettings != null) {
				if (mSettings.isLocation() && count == 0) {
					startLocationProviders();
				}
			}
		} else {
			mSettingsTab.setSystemLocationServices(false);
		}

		// Decoding and the autofocus timer start only when none of ACTIVITY_DIALOG, ACTIVITY_SLIDER,
		// ACTIVITY_GALLERY_DECODING and ACTIVITY_INITIAL is set.
		if (issetState(ACTIVITY_DIALOG) == false
				&& issetState(ACTIVITY_SLIDER) == false
				&& issetState(ACTIVITY_GALLERY_DECODING) == false
				&& issetState(ACTIVITY_INITIAL) == false) {
			Log.d("NeoReader", "resume: startLivestreamDecoding");
			startAutoFocussingTimer();
			startLivestreamDecoding();
			// The rating helper counts a foreground entry only when scanning actually resumes.
			mAppirater.appEnteredForeground(true);
		}
		// Refreshes the Facebook logout entry in case the login changed while the activity was
		// paused.
		onSessionStateChange();
	}

	@Override
	protected void onStart() {
		Log.d("NeoReader", "onStart");
		super.onStart();
		// While ACTIVITY_STARTING is set the analytics session start is deferred by 500 ms through
		// MSG_START rather than run now.
		if (issetState(ACTIVITY_STARTING)) {
			// start later
			Message msg = Message.obtain();
			msg.what = MSG_START;
			mHandler.sendMessageDelayed(msg, 500L);
		} else {
			start();
		}
	}

	// Sets the analytics demographics and starts the analytics session. setFlurryDemographics
	// reads mSettings, which InitializationTask sets, so onStart defers this while STARTING is
	// set.
	private void start() {
		Log.d("NeoReader", "start");
		setFlurryDemographics();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	// Settings are written back each time the activity stops. This covers changes made in the
	// settings tab and flags such as the news shown state.
	@Override
	protected void onStop() {
		Log.d("NeoReader", "onStop");
		super.onStop();
		if (mSettings != null) {
			mSettings.save(mSharedPrefs);
		}
		FlurryAgent.onEndSession(this);
	}

	// Cancels the background tasks, detaches and releases the viewfinder, destroys the banner and
	// the tab views, and closes the database. It then dismisses any dialog left on screen and
	// disposes the billing helper, whose errors are only logged.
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
		// ACTIVITY_DIALOG is set together with every dialog shown in this class, so a set bit here
		// means mDialog may still be on screen.
		if (issetState(ACTIVITY_DIALOG)) {
			Log.v("NeoReader", "onDestroy: leaking dialog detected");
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
		if (mIABHelper != null) {
			try {
				mIABHelper.dispose();
			} catch (Exception e) {
				Log.d("NeoReader", e.getMessage(), e);
			}
		}
		mIABHelper = null;
		// Drops any pending delayed MSG_RESUME or MSG_START before the handler is
		// nulled. After this line mHandler is null, so nothing may post to it afterwards.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		mViewfinder.onDestroy();
		accessTokenTracker.stopTracking();
	}

	// Only logs; no caches are freed here.
	@Override
	public void onLowMemory() {
		Log.e("NeoReader", "********** onLowMemory ***************");
		super.onLowMemory();
	}

	// Only error code 6 opens a dialog: an ExceptionDialog with the snapshot messages, whose
	// button finishes the activity. Other codes are only logged.
	@Override
	public void onError(int error, String message) {
		Log.e("NeoReader", "error: " + error + " " + message);

		if (error == 6) {
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this,
					mStrings.getMSG_ERROR_CAMERA_TAKE_SNAPSHOT(),
					mStrings.getMSG_ERROR_CAMERA_NO_MORE_IMAGES());
			setDialog(ed);
			ed.show();
			setState(ACTIVITY_DIALOG);
		}
	}

	// Rearranges the existing views in code for the new orientation rather than inflating a new
	// layout. Pixel sizes are dp values times density plus 0.5, truncated: at density 2.0 a 48 dp
	// margin gives 96.5, so 96 px, and 8 dp gives 16 px. The tab panel children are taken by
	// index: 0 and 2 are 1 dp separators, 1 is the tab widget and 3 is the tab content frame.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("NeoReader", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != mOrientation) {

			float scale = getResources().getDisplayMetrics().density;
			FrameLayout main = findViewById(R.id.main);
			LinearLayout buttons = findViewById(R.id.buttons);
			LinearLayout adviewPanel = findViewById(R.id.admobPanel);

			mOrientation = newConfig.orientation;
			if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				float density = getResources().getDisplayMetrics().density;
				mViewfinder.setLogoMargins((int)(8*density), (int)(8*density), 0, 0);
				mViewfinder.invalidate();

				// In landscape the button column leaves the ad panel and becomes child 1 of the
				// main frame, anchored bottom left. The ad panel moves to the top right, 48 dp
				// from the edge.
				adviewPanel.removeView(buttons);
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) adviewPanel
						.getLayoutParams();
				flp.gravity = Gravity.TOP | Gravity.RIGHT;
				flp.rightMargin = (int) ((48 * scale) + 0.5f);
				adviewPanel.setLayoutParams(flp);
				if (mAdView != null) {
					// The banner is removed and added again so that its new gravity takes effect
					// in the panel.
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
				FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(llp);
				flp1.gravity = Gravity.BOTTOM | Gravity.LEFT;
				main.addView(buttons, 1, flp1);

				// update handle layout parameters
				ViewGroup.LayoutParams vglp = mHandle.getLayoutParams();
				// ImageView skips setImageResource for the id it already shows, so clearing it to
				// 0 first makes the handle drawable load again for the new configuration.
				mHandle.setImageResource(0);
				mHandle.setImageResource(R.drawable.handle);
				vglp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				vglp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				mHandle.setLayoutParams(vglp);

				// update slider orientation
				mSlider.setOrientation(SlidingDrawer.ORIENTATION_HORIZONTAL);

				// update tab parameters
				LinearLayout tabHostPanel = findViewById(R.id.tabpanel);
				tabHostPanel.setOrientation(LinearLayout.HORIZONTAL);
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
				// The logo moves down to 58 dp only when a banner exists, matching the offset
				// onAdLoaded applies in portrait. Without a banner the logo keeps its earlier
				// margins.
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

				// In portrait the buttons go back into the ad panel below the banner, stacked
				// vertically and aligned right.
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
				mSlider.setOrientation(SlidingDrawer.ORIENTATION_VERTICAL);

				// update tab parameters
				LinearLayout tabHostPanel = findViewById(R.id.tabpanel);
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

	// Runs once the camera is ready. AUTO focus mode is selected when the camera lists it, and
	// only then does the settings tab offer the autofocus option; otherwise no autofocus timer
	// runs. Cameras without a flash get the flash button hidden. If a camera swap was in progress,
	// its progress dialog is dismissed and decoding restarts.
	@Override
	public void onViewfinderInitialized() {
		List<String> modes = mViewfinder.getFocusModes();
		if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			mFocusMode = FocusMode.AUTO;
			mViewfinder.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mSettingsTab.addAutofocus();
		} else {
			mFocusMode = FocusMode.NA;
			mSettingsTab.removeAutofocus();
		}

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

		if (issetState(ACTIVITY_CHANGING_CAMERA)) {
			unsetState(ACTIVITY_CHANGING_CAMERA);
			if (mDialog != null && mDialog instanceof ProgressDialog) {
				mDialog.dismiss();
				setDialog(null);
			}
			// Decoding resumes after initialization only if ACTIVITY_DIALOG and ACTIVITY_SLIDER are both clear.
			if (issetState(ACTIVITY_DIALOG) == false
					&& issetState(ACTIVITY_SLIDER) == false) {
				startAutoFocussingTimer();
				startLivestreamDecoding();
			}
		}
	}

	@Override
	public void onDecodingRectChanged(Rect r) {
		// nothing left to do here

	}

	// Common sink for every decoded or entered code. It stops autofocus and gives sound and
	// vibration feedback for camera and gallery results. It then parses the code under the license
	// and, depending on the prompt setting, either opens the matching confirmation dialog or runs
	// its handler directly. A scan analytics event with symbology, content format and source is
	// logged in both cases, but not when parsing fails on the license.
	public void onDecodingSucceeded(Code code, CodeSource src) {
		Log.d("NeoReader", code.toString());
		mAppirater.userDidSignificantEvent(false);
		// cancel the autofocus callback timer
		stopAutoFocussingTimer();

		// vibrate and create a beep
		// only if the result comes from the camera or the gallery
		if (src == CodeSource.CAMERA || src == CodeSource.GALLERY) {
			// Sound index 0 means no sound. Any other index selects an entry of the sounds array,
			// so index 2 plays the third resource. An entry without a resource yields id 0, and
			// nothing plays.
			if (mSettings.getSoundIndex() != 0) {
				final Resources res = getResources();
				final TypedArray sounds = res.obtainTypedArray(R.array.sounds);
				int id = sounds.getResourceId(mSettings.getSoundIndex(), 0);
				sounds.recycle();
				if (id != 0) {
					// play the sound
					new AudioTask().executePooled(id);
				}
			}

			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				// The vibration lasts 150 ms.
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
			setState(ACTIVITY_DIALOG);
			ed.show();
			return;
		}

		// Every prompt branch stores the dialog and sets ACTIVITY_DIALOG before show. A parameter
		// type not listed here shows nothing and leaves the state unchanged.
		if (mSettings.isPromptBeforeAction()) {
			if (cp instanceof UnknownParameters) {
				UnknownCodeConfirmationDialog uccd = new UnknownCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(uccd);
				setState(ACTIVITY_DIALOG);
				uccd.show();
			} else if (cp instanceof WebCodeParameters) {
				WebCodeConfirmationDialog wccd = new WebCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(wccd);
				setState(ACTIVITY_DIALOG);
				wccd.show();
			} else if (cp instanceof CallCodeParameters) {
				CallCodeConfirmationDialog cccd = new CallCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(cccd);
				setState(ACTIVITY_DIALOG);
				cccd.show();
			} else if (cp instanceof SMSCodeParameters) {
				SMSCodeConfirmationDialog sccd = new SMSCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(sccd);
				setState(ACTIVITY_DIALOG);
				sccd.show();
			} else if (cp instanceof EmailCodeParameters) {
				EmailCodeConfirmationDialog eccd = new EmailCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(eccd);
				setState(ACTIVITY_DIALOG);
				eccd.show();
			} else if (cp instanceof MarketCodeParameters) {
				MarketCodeConfirmationDialog mccd = new MarketCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(mccd);
				setState(ACTIVITY_DIALOG);
				mccd.show();
			} else if (cp instanceof CardCodeParameters) {
				CardCodeConfirmationDialog cccd = new CardCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(cccd);
				setState(ACTIVITY_DIALOG);
				cccd.show();
			} else if (cp instanceof WifiCodeParameters) {
				WifiCodeConfirmationDialog wccd = new WifiCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(wccd);
				setState(ACTIVITY_DIALOG);
				wccd.show();
			} else if (cp instanceof MebkmParameters) {
				MebkmCodeConfirmationDialog mccd = new MebkmCodeConfirmationDialog(
						this, mStrings, code, src, this);
				setDialog(mccd);
				setState(ACTIVITY_DIALOG);
				mccd.show();
			}
		} else {
			// Without prompting, each parameter type goes straight to one handler, the same one
			// the confirmation dialog can call back.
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

		// There are three entries, so the table is sized for three.
		Hashtable<String, String> ht = new Hashtable<String, String>(3);
		ht.put("Symbology", code.getCodeType().name());
		ht.put("ContentType", cp.getFormatName());
		ht.put("Source", src.name());
		FlurryAgent.logEvent("Scan", ht);
	}

	@Override
	public void onLivestreamDecodingSucceeded(Code code) {
		// Camera hits are ignored while ACTIVITY_FINISHING is set.
		if (!issetState(ACTIVITY_FINISHING)) {
			// close the sliding panel before handling the code
			if (issetState(ACTIVITY_SLIDER)) {
				mSlider.close();
			}
			// Stopping the frame decoder here keeps the camera from delivering the same code again
			// while its dialog or action runs. The handlers restart decoding when they are done.
			mViewfinder.stopLivestreamDecoding();

			onDecodingSucceeded(code, CodeSource.CAMERA);
		}
	}

	// No action on a missed frame; live decoding simply continues.
	@Override
	public void onLivestreamDecodingFailed() {
	}

	// Snapshot results are only logged; this activity decodes through the live stream and the
	// gallery task.
	@Override
	public void onSnapshotDecodingSucceeded(Code code) {
		Log.d("NeoReader", "onSnapshotDecodingSucceeded");
	}

	@Override
	public void onSnapshotDecodingFailed() {
		Log.d("NeoReader", "onSnapshotDecodingFailed");

	}

    /**
     * Belongs to DialogInterface.OnClickListener. Handles the button clicks of
     * the exception dialog and the welcome dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("NeoReader", dialog != null ? dialog.getClass().getSimpleName() + " dialog button "
                + which + " clicked" : "dialog button " + which + " clicked");

        // The dialog reference is dropped first, for every button. Only the exception and welcome
        // dialogs change the state here.
        setDialog(null);

        if ((dialog != null) && (dialog.getClass() == ExceptionDialog.class)) {
            unsetState(ACTIVITY_DIALOG);
            // An ExceptionDialog is terminal: the activity finishes.
            finish();
        } else if ((dialog != null) && (dialog.getClass() == WelcomeDialog.class)) {
            unsetState(ACTIVITY_DIALOG);
            // After the welcome dialog, the settings tab opens in the slider. INITIAL stays set
            // until the drawer closes, so decoding does not start yet.
            setState(ACTIVITY_SLIDER);
            mSlider.animateOpen();
            mTH.setCurrentTabByTag("settings");
        }

    }

    /**
     * Belongs to View.OnTouchListener. It is used to stop and resume decoding if
     * the slider is handled, which helps avoiding rogue decodings when trying
     * to open or close it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing the slider handle stops decoding. Releasing restarts it unless the slider is
        // open (ACTIVITY_SLIDER).
        if (v == mSlider && event.getAction() == MotionEvent.ACTION_DOWN && mHandle.isPressed()) {
            mViewfinder.stopLivestreamDecoding();
        } else if (v == mSlider && event.getAction() == MotionEvent.ACTION_UP && !issetState(ACTIVITY_SLIDER)) {
            startLivestreamDecoding();
        }
        // Returning false leaves the event to the slider, so dragging still works.
        return false;
    }

    // Back finishes at once, whatever the dialog or slider state. Menu stops decoding on key down
    // and toggles the slider on key up, and the camera key is swallowed. Other keys go to the
    // framework.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Only when RUNNING is the sole bit. For example, RUNNING with the slider open does not
            // autofocus.
            if (mState == ACTIVITY_RUNNING) {
                mViewfinder.autofocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            //the camera key is consumed without any action
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            mViewfinder.stopLivestreamDecoding();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mSlider.animateToggle();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }

        return result;
    }

    // Any language without its own class, EN included, gets the English strings.
    private void initStrings(Language.Abbreviation language) {
        if (language == Language.Abbreviation.DE) {
            mStrings = new StringsDE();
        } else if (language == Language.Abbreviation.ES) {
            mStrings = new StringsES();
        } else if (language == Language.Abbreviation.FR) {
            mStrings = new StringsFR();
        } else if (language == Language.Abbreviation.IT) {
            mStrings = new StringsIT();
        } else if (language == Language.Abbreviation.PL) {
            mStrings = new StringsPL();
        } else if (language == Language.Abbreviation.PT) {
            mStrings = new StringsPT();
        } else if (language == Language.Abbreviation.RU) {
            mStrings = new StringsRU();
        } else if (language == Language.Abbreviation.ZH) {
            mStrings = new StringsZH();
        } else {
            mStrings = new StringsEN();
        }
    }

    // Needs AUTO focus mode and a positive autofocus period. The first run comes after 500 ms, and
    // run then re-posts itself every period seconds; with a period of 5, focusing repeats every
    // 5000 ms.
    private void startAutoFocussingTimer() {
        if (mFocusMode != null && mFocusMode == FocusMode.AUTO && mSettings.getAutofocusPeriod() > 0) {
            Log.d("NeoReader", "startAutoFocussingTimer");

            if (mHandler != null) {
                //drop a pending autofocus run before scheduling a new one
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 500);
            }
        }
    }

    // Removes the pending autofocus run. With none pending, or with mHandler null after onDestroy,
    // it does nothing.
    private void stopAutoFocussingTimer() {
        Log.d("NeoReader", "stopAutoFocussingTimer");

        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    // Starts frame decoding with the current license. If the engine refuses the license, an
    // ExceptionDialog opens, and its button finishes the activity.
    private void startLivestreamDecoding() {

        try {
            mViewfinder.startLivestreamDecoding(mLicense);
        } catch (InsufficientLicenseException e) {
            Log.e("NeoReader", e.getMessage(), e);

            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(ACTIVITY_DIALOG);
            ed.show();
        }
    }

    // Inflates one tab indicator without attaching it, because the TabHost adds it itself. All
    // tabs here pass an empty label, so only the icon shows.
    private View createIndicatorView(CharSequence label, int resIdImage) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabIndicator = inflater.inflate(R.layout.tab_indicator,
                mTH.getTabWidget(), // tab widget is the parent
                false); // do not attach to the parent

        TextView tv = tabIndicator.findViewById(com.facebook.R.id.title);
        tv.setText(label);
        ImageView iconView = tabIndicator.findViewById(com.facebook.R.id.icon);
        iconView.setImageResource(resIdImage);

        return tabIndicator;
    }

    /**
     * Belongs to the SettingsTab.OnSettingsChangedListener interface. This
     * callback function is invoked when the user committed a change of the
     * settings.
     */
    @Override
    public void onSettingsChanged(Settings settings) {
        Log.d("NeoReader", "onSettingsChanged");

        final boolean camChanged = settings.getCameraId() != mSettings.getCameraId();
        final boolean languageChanged = settings.getLanguage() != mSettings.getLanguage();

        if (mSettings.isLocation() && !settings.isLocation()) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                mLocationManager.removeUpdates(this);
            }
            mLocation = null;
        }

        //copy all the settings changed
        mSettings = settings.clone();

        if (camChanged && !issetState(ACTIVITY_CHANGING_CAMERA)) {
            setState(ACTIVITY_CHANGING_CAMERA);

            // The progress dialog is registered without setting the DIALOG bit. After the swap,
            // onViewfinderInitialized can therefore restart decoding unless some other dialog or
            // the slider is active.
            setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true, true));
            //restart the live stream with the newly selected camera
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mViewfinder.stopLivestream();
                    mViewfinder.releaseCamera();
                    mViewfinder.setCameraId(mSettings.getCameraId());
                    mViewfinder.startLivestream();
                }
            });

            t.start();
        }

        if (languageChanged) {
            //inflate new tab strings
            initStrings(settings.getLanguage());
            initUserInterface();

            //get newsfeed in another language
            if (mNFT != null)
            {
                // The running fetch and any pending news message are dropped, so news in the old
                // language cannot appear.
                mNFT.cancel(true);
            }
            mHandler.removeMessages(MSG_NEWSFEED);
            mNFT = (NewsFeedTask) new NewsFeedTask().executePooled(new Void[0]);

        }

        //enable the engines the license permits according to the settings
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

        if (!mAdviewRemoval) {
            setMMAdViewDemographics();
            if (mAdView != null) {
                mAdView.loadAd(mAdRequest);
            }
        }

        //init usage statistics according to changed settings
        setFlurryDemographics();
    }

    /*
     * Belongs to the self-made CodeTab.OnCodeEnteredListener interface. This callback function is
     * invoked when a code has been entered by hand.
     */
    @Override
    public void onCodeEntered(String contents) {
        // Manual entry counts as KEYBOARD: there is no sound or vibration, and the gateway gets
        // the location.
        mSlider.animateClose();
        mCodeTab.clearCode();

        onDecodingSucceeded(new Code(contents), CodeSource.KEYBOARD);
    }

    /*
     * Belongs to the self-made CodeTab.OnCodeEnteredListener interface. This callback function is
     * invoked when we want to pick an image from a gallery app.
     */
    @Override
    public void onSelectImage() {
        Log.d("NeoReader", "onSelectImage");
        mSlider.animateClose();

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/jpeg,image/png");
        startActivityForResultSafely(photoPickerIntent, GALLERY_REQUEST_ID);
    }

    // A history entry runs again as HISTORY, so there is no sound or vibration and no location is
    // passed to the gateway.
    @Override
    public void onCodeExecute(Code code) {
        mSlider.animateClose();
        onDecodingSucceeded(code, CodeSource.HISTORY);
    }

    // History edits run on a pooled task, which always requeries and hands the new cursor to the
    // history tab.
    @Override
    public void onCodeEdit(long id, String title) {
        HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.EDIT;
        htatt.setId(id);
        htatt.setTitle(title);
        new HistoryTableAccessTask().executePooled(htatt);
    }

    // The code is stored in the history before parsing, and only web codes are forwarded, with
    // their URL. If parsing fails, the stored entry remains.
    @Override
    public void onEventGhost(Code code) {
        Log.d("NeoReader", "onEventGhost");

        dbInsertWebCode(code);

        CodeParameters cp;
        try {
            cp = CodeParser.parse(code, mLicense);
        } catch (InsufficientLicenseException e) {
            Log.e("NeoReader", e.getMessage(), e);

            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(ACTIVITY_DIALOG);
            ed.show();
            return;
        }

        if (cp instanceof WebCodeParameters) {
            WebCodeParameters wcp = (WebCodeParameters) cp;
            EventGhost.send(this, "NeoReader.WebCode", wcp.getUrl());
        }
    }

    @Override
    public void onCodeProtect(long id, boolean isProtected) {
        HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.PROTECT;
        htatt.setId(id);
        htatt.setProtected(isProtected);
        new HistoryTableAccessTask().executePooled(htatt);
    }

    @Override
    public void onDeleteAll() {
        HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.DELETE_ALL;
        new HistoryTableAccessTask().executePooled(htatt);
    }

    @Override
    public void onDelete(long id) {
        HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.DELETE;
        htatt.setId(id);
        new HistoryTableAccessTask().executePooled(htatt);
    }

    // Imports neoreader.csv from the external storage root when storage is mounted; otherwise a
    // toast shows the path as not available.
    @Override
    public void onImportTable() {
        //Try to import
        String state = Environment.getExternalStorageState();
        String path = Environment.getExternalStorageDirectory().toString();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            path += File.separator + "neoreader.csv";

            HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.IMPORT;
            htatt.setFile(new File(path));
            new HistoryTableAccessTask().executePooled(htatt);
        } else {
            Toast.makeText(this, path + " " + mStrings.getNOTAVAILABLE(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    // Export is a paid feature. Without the purchase the billing flow starts, and
    // onIabPurchaseFinished calls this method again after a successful purchase. With it,
    // HistoryTableAccessTask writes the CSV, and its onPostExecute offers the file as an email
    // attachment.
    @Override
    public void onExportTable() {
        if (mHistoryExportable) {
            //Try to export
            String state = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().toString();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                path += File.separator + "neoreader.csv";

                HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.EXPORT;
                htatt.setFile(new File(path));
                new HistoryTableAccessTask().executePooled(htatt);
            } else {
                Toast.makeText(this, path + " " + mStrings.getNOTAVAILABLE(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            try {
                mIABHelper.launchPurchaseFlow(this, "neoreader_history_exportable",
                        196607, this);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    // Opening the drawer while a dialog is shown closes it again. Otherwise SLIDER is set,
    // autofocus and decoding stop, the handle keeps its pressed look and the ad of the visible
    // code or history tab loads.
    @Override
    public void onDrawerOpened() {
        if (issetState(ACTIVITY_DIALOG)) {
            mSlider.close();
        } else {
            setState(ACTIVITY_SLIDER);
            stopAutoFocussingTimer();
            mViewfinder.stopLivestreamDecoding();

            ImageButton ib = (ImageButton) mSlider.getHandle();
            ib.setPressed(true);

            //load ads in their respective tabs depending on which one is active
            if ("code".equals(mTH.getCurrentTabTag())) {
                mCodeTab.loadAd(mAdRequest);
            } else if ("history".equals(mTH.getCurrentTabTag())) {
                mHistoryTab.loadAd(mAdRequest);
            }
        }
    }

    // Clears SLIDER and INITIAL, hides the keyboard and refreshes the location state. Decoding
    // restarts only when RUNNING is set and no dialog is open, so closing the drawer during
    // start-up starts nothing.
    @Override
    public void onDrawerClosed() {
        unsetState(ACTIVITY_SLIDER);
        if (mTH != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mTH.getApplicationWindowToken(), 0);
        }

        ImageButton ib = (ImageButton) mSlider.getHandle();
        ib.setPressed(false);

        if (issetState(ACTIVITY_INITIAL))
            unsetState(ACTIVITY_INITIAL);

        //check if location is available
        if (!(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
        {
            mSettingsTab.setSystemLocationServices(false);
        } else {
            mSettingsTab.setSystemLocationServices(true);
            if (mSettings != null && mSettings.isLocation()) {
                startLocationProviders();
            }

        }

        if (issetState(ACTIVITY_RUNNING)) {
            if (!issetState(ACTIVITY_DIALOG)) {
                startAutoFocussingTimer();
                startLivestreamDecoding();
            }
        }
    }

    // ORs the given bits into mState and logs the state before and after. For example, 0x02 with
    // setState(0x10) becomes 0x12.
    private void setState(int state) {
        int oldState = mState;
        mState |= state;
        Log.d("NeoReader", "state: " + getState(oldState) + " => " + getState(mState));
    }

    // Clears the given bits: 0x12 with unsetState(0x10) becomes 0x02. Both -1 and 0xFFFFFFFF clear
    // everything.
    private void unsetState(int state) {
        int oldState = mState;
        mState &= ~state;
        Log.d("NeoReader", "state: " + getState(oldState) + " => " + getState(mState));
    }

    private boolean issetState(int state) {
        // All bits of the mask must be set, not just one. For example,
        // issetState(ACTIVITY_DIALOG | ACTIVITY_RUNNING) is false when only ACTIVITY_DIALOG is set.
        return (mState & state) == state;
    }

    // Builds a log text naming each set bit in a fixed order; a state of 0 prints as 0.
    private String getState(int state) {
        String stateStr = "";

        // ACTIVITY_CHANGING_CAMERA does not appear in the log text.
        if (state == 0) {
            stateStr = "0";
        } else {
            //each bit of the state stands for one activity state
            if ((state & ACTIVITY_STARTING) == ACTIVITY_STARTING)
                stateStr += "ACTIVITY_STARTING ";
            if ((state & ACTIVITY_INITIAL) == ACTIVITY_INITIAL)
                stateStr += "ACTIVITY_INITIAL ";
            if ((state & ACTIVITY_RUNNING) == ACTIVITY_RUNNING)
                stateStr += "ACTIVITY_RUNNING ";
            if ((state & ACTIVITY_PAUSING) == ACTIVITY_PAUSING)
                stateStr += "ACTIVITY_PAUSING ";
            if ((state & ACTIVITY_FINISHING) == ACTIVITY_FINISHING)
                stateStr += "ACTIVITY_FINISHING ";
            if ((state & ACTIVITY_DIALOG) == ACTIVITY_DIALOG)
                stateStr += "ACTIVITY_DIALOG ";
            if ((state & ACTIVITY_SLIDER) == ACTIVITY_SLIDER)
                stateStr += "ACTIVITY_SLIDER ";
            if ((state & ACTIVITY_GALLERY_DECODING) == ACTIVITY_GALLERY_DECODING)
                stateStr += "ACTIVITY_GALLERY_DECODING ";
        }

        return stateStr;
    }

    // Only records and logs the tracked dialog. Callers show or dismiss dialogs themselves, and a
    // replaced dialog is not dismissed here.
    private void setDialog(Dialog dialog) {
        Log.d("NeoReader",
                "dialog: "
                        + ((mDialog == null) ? "null" : mDialog.getClass().getSimpleName())
                        + " => "
                        + ((dialog == null) ? "null" : dialog.getClass().getSimpleName()));

        mDialog = dialog;
    }

    /**
     * Implements Handler.Callback in order to dequeue messages. Start and resume
     * are postponed while the activity is still starting, the news feed while
     * anything else is in the foreground.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.d("NeoReader", "handleMessage " + msg.what);
        switch (msg.what) {
            case MSG_RESUME:
                if (issetState(ACTIVITY_STARTING)) {
                    // Re-posts a copy because the Looper recycles the dispatched message once this
                    // returns. Start and resume retry every 500 ms for as long as STARTING
                    // is set.
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 500);
                } else {
                    // Resume is skipped if the activity finished or paused in the meantime.
                    if (!(issetState(ACTIVITY_FINISHING) || issetState(ACTIVITY_PAUSING))) {
                        resume();
                    }
                }
                break;

            case MSG_START:
                if (issetState(ACTIVITY_STARTING)) {
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 500);
                } else {
                    if (!(issetState(ACTIVITY_FINISHING) || issetState(ACTIVITY_PAUSING))) {
                        start();
                    }
                }
                break;

            case MSG_NEWSFEED:

                // The news feed waits in 2000 ms steps while the first run, start-up, a
                // dialog or the slider is active. So it only appears over an idle camera view.
                if (issetState(ACTIVITY_INITIAL) || issetState(ACTIVITY_STARTING)
                        || issetState(ACTIVITY_DIALOG) || issetState(ACTIVITY_SLIDER)) {
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 2000);
                } else {
                    if (!(issetState(ACTIVITY_FINISHING) || issetState(ACTIVITY_PAUSING))) {
                        mViewfinder.stopLivestreamDecoding();

                        // The base path is the news URL up to and including its last slash, so a
                        // URL ending in a/b/news.html gives a base ending in a/b/.
                        String path = mSettings.getNewsURL()
                                .substring(0, mSettings.getNewsURL().lastIndexOf("/") + 1);
                        NewsFeedDialog nfd = new NewsFeedDialog(this, (String) msg.obj, path,
                                mStrings, this);
                        setDialog(nfd);
                        setState(ACTIVITY_DIALOG);
                        nfd.show();
                    }
                }
                break;

            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well, and the plain Handler
        // created here does nothing there.
        return false;
    }

    /**
     * Belongs to the Runnable interface. Will cause an autofocussing event at
     * regular intervals.
     */
    @Override
    public void run() {
        // Each run focuses once and schedules the next run after the period in seconds times 1000.
        // Once FINISHING is set, nothing is rescheduled.
        if (!issetState(ACTIVITY_FINISHING)) {
            Log.d("NeoReader", "autofocus()");

            mViewfinder.autofocus();
            mHandler.postDelayed(this, mSettings.getAutofocusPeriod() * 1000);
        }
    }

    /**
     * Belongs to the Animation.AnimationListener interface. The activity waits
     * for the splash animation to complete before the camera is used.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("NeoReader", "onAnimationEnd");

        // Both splash animations report here. The 500 ms fade only hides the background. The 1250
        // ms logo zoom ends later and switches to the scanner: a first run shows the welcome
        // dialog, otherwise location is set up and decoding starts when nothing blocks it.
        if ((animation instanceof AlphaAnimation) && mSplashBgnd != null) {
            mSplashBgnd.setVisibility(View.GONE);
        } else if ((animation instanceof ScaleAnimation) && mSplashLogo != null) {
            mSplashLogo.setVisibility(View.GONE);
            mSlider.setVisibility(View.VISIBLE);

            //initial mode
            if (issetState(ACTIVITY_INITIAL)) {
                WelcomeDialog wd = new WelcomeDialog(NeoReaderActivity.this, mStrings,
                        mSettings.getLanguage(), NeoReaderActivity.this);
                setDialog(wd);
                wd.show();
                // RUNNING and DIALOG are set together while the welcome dialog is up; its button
                // later opens the slider through onClick.
                setState(ACTIVITY_DIALOG | ACTIVITY_RUNNING);

                // only allow screen rotation once the splash is gone
                allowOrientationChanges();
            } else {
                //check if location is available
                if (!(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
                {
                    mSettingsTab.setSystemLocationServices(false);
                } else {
                    mSettingsTab.setSystemLocationServices(true);
                    if (mSettings != null && mSettings.isLocation()) {
                        startLocationProviders();
                    }

                }

                //running mode
                if (!issetState(ACTIVITY_DIALOG)
                        && !issetState(ACTIVITY_SLIDER)
                        && !issetState(ACTIVITY_GALLERY_DECODING)) {
                    startLivestreamDecoding();
                    startAutoFocussingTimer();
                    // Clears every state bit, including ones this method does not name, such as
                    // ACTIVITY_CHANGING_CAMERA, and then leaves RUNNING alone.
                    unsetState(0xFFFFFFFF);
                    setState(ACTIVITY_RUNNING);
                    setDialog(null);
                    mAppirater.appLaunched(true);
                } else {
                    // A shared image, an open dialog or an open slider keeps decoding off, but the
                    // activity still counts as running.
                    setState(ACTIVITY_RUNNING);
                }

                // only allow screen rotation once the splash is gone
                allowOrientationChanges();
            }

        }
    }

    // Fades the splash background out over 500 ms and zooms the logo from 1x to 20x around its
    // centre over 1250 ms, accelerating. onAnimationEnd acts on both animations.
    void removeSplash() {
        AlphaAnimation aa = new AlphaAnimation(1F, 0F);
        aa.setAnimationListener(this);
        aa.setDuration(500);

        ScaleAnimation sa = new ScaleAnimation(1F, 20F, 1F, 20F, mSplashLogo.getWidth() / 2,
                mSplashLogo.getHeight() / 2);
        sa.setAnimationListener(this);
        sa.setDuration(1250);
        sa.setInterpolator(new AccelerateInterpolator(1.4F));

        mSplashLogo.startAnimation(sa);
        mSplashBgnd.startAnimation(aa);
    }

    // Fades the slider in over 1000 ms. Its own listener makes the slider visible at the end, so
    // this activity's onAnimationEnd is not called for it.
    void addSlider() {
        AlphaAnimation aa = new AlphaAnimation(0F, 1F);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mSlider != null) {
                    mSlider.setVisibility(View.VISIBLE);
                }
            }
        });
        aa.setDuration(1000);

        mSlider.startAnimation(aa);
    }

	@Override
	public void onAnimationRepeat(Animation a) {}
	
	@Override
	public void onAnimationStart(Animation a) {}
	
	// Schedules a relaunch with a copy of the current intent one second ahead through
	// AlarmManager, then ends the process with exit status 2.
	public void restart() {
		Log.v("NeoReader", "trying to restart NeoReader");
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC,
			System.currentTimeMillis() + 1000L,
	        PendingIntent.getActivity(getBaseContext(), 0,
		new Intent(getIntent()), getIntent().getFlags()));
		System.exit(2);
	}
	
	// Cancel listener of the Wi-Fi and image analysis progress dialogs. When a Wi-Fi task is
	// known, it is cancelled, the dialog state is cleared and scanning restarts; with mWT null,
	// nothing changes here.
	@Override
	public void onCancel(DialogInterface d)
	{
		if (this.mWT != null)
		{
			this.mWT.cancel(true);
			
			// 16 is the dialog state bit
			if (d instanceof ProgressDialog)
			{
				this.unsetState(ACTIVITY_DIALOG);
				this.setDialog(null);
			}
			
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}
	
	// Fills the INSERT task type with the code's bytes, title, type and timestamp and runs it on a
	// pooled task. New entries start unprotected.
	private void dbInsertCode(Code code, String title)
	{
		HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.INSERT;
		htatt.setCode(code.getCode());
		htatt.setTitle(title);
		htatt.setCodeType(code.getCodeType());
		htatt.setTimestamp(code.getTimestamp());
		htatt.setProtected(false);
		new HistoryTableAccessTask().executePooled(htatt);
	}
	
	// When the code has no title, the title falls back to the web page title carried in its
	// parameters.
	private void dbInsertWebCode(Code code)
	{
		String title = code.getTitle();
		if(title == null)
			title = ((WebCodeParameters) code.getCodeParameters()).getTitle();
		dbInsertCode(code, title);
	}
	
	private void dbInsertMebkmCode(Code code)
	{
		String title = code.getTitle();
		if(title == null)
			title = ((MebkmParameters) code.getCodeParameters()).getTitle();
		dbInsertCode(code, title);
	}
	
	// Card entries without a title are named from the first available of structured name,
	// formatted name and first organization, else three dots, and prefixed with CARD:. For
	// example, a card with only an organization named Example Ltd is stored as CARD:Example Ltd.
	private void dbInsertCardCode(Code code)
	{
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
		{
			CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();
			StructuredName sn = ccp.getName();
			String s;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
	}

	@Override
	public void onWebCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onWebCodeOpen");
		// -1 has every bit set, so this clears the whole state before RUNNING is set alone.
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		
		this.dbInsertWebCode(code);

		// onIntentChosen or onIntentChooserDialogCancelled later restarts scanning, or finishes
		// when onIntentChosen is told to.
		Gateway gw = this.createGatewayInstance();
		Intent i;
		// the location is only passed along for freshly scanned codes
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(code);
		else
			i = gw.prepare(code, this.mLocation);
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_GATEWAY, this.mSettings.isCloseAfterAction(), this);
		
		// The dialog is registered before ACTIVITY_DIALOG is set and before it is shown, so a cancel
		// arriving through onCancel finds both in place.
		this.setDialog(icd);
		this.setState(ACTIVITY_DIALOG);
		icd.show();
	}

	// Cancel stores nothing and resumes scanning.
	@Override
	public void onWebCodeCancel(Code code) {
		Log.d("NeoReader", "onWebCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Share stores the code, then onCodeShare opens a share chooser, so scanning stays stopped
	// until that chooser closes.
	@Override
	public void onWebCodeCodeShare(Code code) {
		Log.d("NeoReader", "onWebCodeCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertWebCode(code);
		this.onCodeShare(code);
	}

	// Stores the code and forwards its URL, then resumes scanning without a dialog.
	@Override
	public void onWebCodeEventGhost(Code code)
	{
		Log.d("NeoReader", "onWebCodeEventGhost");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertWebCode(code);
		EventGhost.send(this, "NeoReader.WebCode", ((WebCodeParameters) code.getCodeParameters()).getUrl());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onWebCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onWebCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertWebCode(code);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Dials through a system chooser. With close-after-action set, the activity finishes instead
	// of resuming scanning.
	@Override
	public void onCallCodeCall(Code code) {
		Log.d("NeoReader", "onCallCodeCall");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		// ACTION_DIAL with a tel URI opens the dialer with the number filled in, without placing
		// the call.
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ccp.getPhoneNumber()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivitySafely(Intent.createChooser(i, null));

		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	@Override
	public void onCallCodeCancel(Code code) {
		Log.d("NeoReader", "onCallCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCallCodeShare(Code code) {
		Log.d("NeoReader", "onCallCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onCallCodeJustStore(Code code) {
		Log.d("NeoReader", "onCallCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Opens the contacts insert-or-edit screen with the phone number prefilled; scanning resumes
	// right away.
	@Override
	public void onCallCodeCreateContact(Code code) {
		Log.d("NeoReader", "onCallCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		i.putExtra(ContactsContract.Intents.Insert.PHONE, ccp.getPhoneNumber());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Opens a messaging app addressed to the number through an sms URI; scanning resumes right
	// away.
	@Override
	public void onCallCodeSendSMS(Code code) {
		Log.d("NeoReader", "onCallCodeSendSMS");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		Uri sms = Uri.parse("sms:" + ccp.getPhoneNumber());
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, ccp.getPhoneNumber());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Unknown content is still passed to the gateway, which builds the intent offered in the
	// chooser.
	@Override
	public void onUnknownCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onUnknownCodeOpen");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());

		Gateway gw = this.createGatewayInstance();
		Intent i;
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(code);
		else
			i = gw.prepare(code, this.mLocation);
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_GATEWAY, this.mSettings.isCloseAfterAction(), this);
		
		this.setDialog(icd);
		this.setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onUnknownCodeCancel(Code code) {
		Log.d("NeoReader", "onUnknownCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onUnknownCodeCodeShare(Code code) {
		Log.d("NeoReader", "onUnknownCodeCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onUnknownCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onUnknownCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Opens a messaging app with recipient and body, or finishes instead when close-after-action
	// is set.
	@Override
	public void onSMSCodeSendSMS(Code code) {
		Log.d("NeoReader", "onSMSCodeSendSMS");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		Uri sms = Uri.parse("sms:" + scp.getRecipient());
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, scp.getRecipient());
		// Messaging apps read the message body from sms_body.
		i.putExtra("sms_body", scp.getBody());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	@Override
	public void onSMSCodeCancel(Code code) {
		Log.d("NeoReader", "onSMSCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onSMSCodeShare(Code code) {
		Log.d("NeoReader", "onSMSCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onSMSCodeJustStore(Code code) {
		Log.d("NeoReader", "onSMSCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Uses the recipient as the phone number of a new or existing contact.
	@Override
	public void onSMSCodeCreateContact(Code code) {
		Log.d("NeoReader", "onSMSCodeCreateContact");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		i.putExtra(ContactsContract.Intents.Insert.PHONE, scp.getRecipient());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Dials the recipient number through a system chooser.
	@Override
	public void onSMSCodeCall(Code code) {
		Log.d("NeoReader", "onSMSCodeCall");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+scp.getRecipient()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivitySafely(Intent.createChooser(i, null));

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Builds an email intent from the code's address lists, body and subject. A list that is
	// absent leaves its extra null.
	@Override
	public void onEmailCodeSendEmail(Code code) {
		Log.d("NeoReader", "onEmailCodeSendEmail");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		EmailCodeParameters ecp = (EmailCodeParameters) code.getCodeParameters();

		Intent intent = new Intent(Intent.ACTION_SEND);

		String[] tos = null, ccs = null, bccs = null;
		if (ecp.getTo() != null) {
			tos = new String[ecp.getTo().size()];
			ecp.getTo().toArray(tos);
		}
		if (ecp.getCc() != null) {
			ccs = new String[ecp.getCc().size()];
			ecp.getCc().toArray(ccs);
		}
		if (ecp.getBcc() != null) {
			bccs = new String[ecp.getBcc().size()];
			ecp.getBcc().toArray(bccs);
		}
		intent.putExtra(Intent.EXTRA_EMAIL, tos);
		intent.putExtra(Intent.EXTRA_CC, ccs);
		intent.putExtra(Intent.EXTRA_BCC, bccs);
		intent.putExtra(Intent.EXTRA_TEXT, ecp.getBody());
		intent.putExtra(Intent.EXTRA_SUBJECT, ecp.getSubject());
		intent.setType("message/rfc822");

		// Scanning is not restarted here. The chooser stays open and ACTIVITY_DIALOG marks it.
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, intent, IntentChooserDialog.INTENT_FILTER_EMAIL, INTENT_DONT_CARE, this.mSettings.isCloseAfterAction(), this);
		this.setDialog(icd);
		this.setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onEmailCodeCancel(Code code) {
		Log.d("NeoReader", "onEmailCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onEmailCodeShare(Code code) {
		Log.d("NeoReader", "onEmailCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onEmailCodeJustStore(Code code) {
		Log.d("NeoReader", "onEmailCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// Prefills the contact with the first To address only; CC and BCC are not used.
	@Override
	public void onEmailCodeCreateContact(Code code) {
		Log.d("NeoReader", "onEmailCodeCreateContact");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		EmailCodeParameters ecp = (EmailCodeParameters) code.getCodeParameters();
	
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		i.putExtra(ContactsContract.Intents.Insert.EMAIL, ecp.getTo().firstElement());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	// The code text itself is used as the URI to view, and scanning resumes without waiting.
	@Override
	public void onMarketCodeOpen(Code code) {
		Log.d("NeoReader", "onMarketCodeOpen");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(code.toString()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeCancel(Code code) {
		Log.d("NeoReader", "onMarketCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeJustStore(Code code) {
		Log.d("NeoReader", "onMarketCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeShare(Code code) {
		Log.d("NeoReader", "onMarketCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onCardCodeCreateContact(Code code) {
		Log.d("NeoReader", "onCardCodeCreateContact");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		// The card is stored under its derived title before any contact screen opens.
		this.dbInsertCardCode(code);
		CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();

		// MeCards are converted into contact fields by CardUtils. All other types are written
		// out as a vCard.
		if (ccp.getType() == CardCodeParameters.TYPE_MECARD)
		{
			Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
			i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
			
			CardUtils cu = new CardUtils(this, ccp, this.mStrings);
			
			cu.prepareIntent(i);
			
			this.startActivitySafely(i);
		}
		
		else
		{
			// other card types are handed to the system as a vCard file
			if (this.createVCF(code.toString(), "neoreader.vcf"))
			{
				Uri uri = VCardProvider.getUri(this);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(uri, "text/x-vcard");
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				this.startActivitySafely(i);
			}
		}
		
		// Close-after-action applies whether or not a contact screen could be opened, for example
		// after a failed vCard write.
		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	// Unlike creating a contact, this path uses the field mapping for every card type, not only
	// MeCards.
	@Override
	public void onCardCodeAddToContact(Code code) {
		Log.d("NeoReader", "onCardCodeAddToContact");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCardCode(code);
		
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		CardUtils cu = new CardUtils(this, ccp, this.mStrings);
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		
		cu.prepareIntent(i);
		
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCardCodeCancel(Code code) {
		Log.d("NeoReader", "onCardCodeCancel");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCardCodeShare(Code code) {
		Log.d("NeoReader", "onCardCodeShare");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);
		this.dbInsertCardCode(code);
		this.onCodeShare(code);
	}

	// Stores the card using the same title rules as dbInsertCardCode, written out inline here.
	@Override
	public void onCardCodeJustStore(Code code) {
		Log.d("NeoReader", "onCardCodeJustStore");
		this.unsetState(-1);
		this.setState(ACTIVITY_RUNNING);

		CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();
		
		if (code.getTitle() != null)
			this.dbInsertCode(code, code.getTitle());
		else
		{
			StructuredName sn = ccp.getName();
			String s;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}
	
	// Dials one number chosen from the card, after storing the card under its derived title.
	public void onCardCodeCall(Code code, String number) {
		Log.d("NeoReader", "onCardCodeCall");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(Intent.createChooser(i, null));
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Addresses an email to one address from the card. The chooser is given false, so this path
	// does not finish the activity, whatever the setting.
	public void onCardCodeSendEmail(Code code, String to) {
		Log.d("NeoReader", "onCardCodeSendEmail");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:" + to));
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to });
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("message/rfc822");
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_EMAIL, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	// Opens a messaging app addressed to one number from the card.
	public void onCardCodeSendSMS(Code code, String to) {
		Log.d("NeoReader", "onCardCodeSendSMS");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Uri sms = Uri.parse("sms:" + to);
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, to);
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivitySafely(i);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Wraps the chosen URL in a new Code that keeps the type, title and timestamp, so the gateway
	// treats it like a scanned link. Location is left out only for HISTORY here, so a GALLERY card
	// still passes it.
	public void onCardCodeOpenURL(Code code, String url, CodeSource src) {
		Log.d("NeoReader", "onCardCodeOpenURL");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}

		Gateway gw = createGatewayInstance();
		Intent i;
		if (src == CodeSource.HISTORY)
			i = gw.prepare(new Code(
						url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()));
		else
			i = gw.prepare(new Code(
						url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()), mLocation);
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_GATEWAY, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	// Shows the address on a map through a geo URI with the address as an encoded query; spaces
	// become %20.
	public void onCardCodeOpenAddress(Code code, String address) {
		Log.d("NeoReader", "onCardCodeOpenURL");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(ccp.getOrganization().get(0).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}

		Intent i = new Intent(
				Intent.ACTION_VIEW, 
				Uri.parse("geo:0,0?q=" + Uri.encode(address)));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(i);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Sets DIALOG and RUNNING together with a cancelable progress dialog whose cancel reaches
	// onCancel. The code is stored, titled WIFI: plus the SSID, or WIFI: alone when the SSID is
	// null, and WiFiTask joins the network. WiFiTask's onPostExecute dismisses the dialog and
	// resumes or finishes.
	public void onWifiCodeConnect(Code code) {
		Log.d("NeoReader", "onWifiCodeConnect");
		unsetState(-1);
		setState(ACTIVITY_DIALOG | ACTIVITY_RUNNING);
		setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true, true, this));
		WifiCodeParameters wcp = (WifiCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(wcp.getSsid()));
		WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WiFi wifi = new WiFi(wifiManager, wcp.getSsid(), wcp.getPassword(), wcp.getType());
		mWT = (WiFiTask)new WiFiTask().executePooled(new WiFi[] { wifi });
	}

	public void onWifiCodeCancel(Code code) {
		Log.d("NeoReader", "onWifiCodeCancel");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onWifiCodeShare(Code code) {
		Log.d("NeoReader", "onWifiCodeShare");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(((WifiCodeParameters)code.getCodeParameters()).getSsid()));
		onCodeShare(code);
	}

	public void onWifiCodeJustStore(Code code) {
		Log.d("NeoReader", "onWifiCodeJustStore");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		WifiCodeParameters wcp = (WifiCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(wcp.getSsid()));
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Opens the bookmark URL through the gateway like a web code, wrapped in a new Code that keeps
	// the type, title and timestamp.
	public void onMebkmCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onMebkmCodeOpen");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		dbInsertMebkmCode(code);
		Gateway gw = createGatewayInstance();
		String url = ((MebkmParameters)code.getCodeParameters()).getUrl();
		Intent i;
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(new Code(
					url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()));
		else
			i = gw.prepare(new Code(
					url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()), mLocation);
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_GATEWAY, mSettings.isCloseAfterAction(), this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	public void onMebkmCodeCancel(Code code) {
		Log.d("NeoReader", "onMebkmCodeCancel");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onMebkmCodeCodeShare(Code code) {
		Log.d("NeoReader", "onMebkmCodeCodeShare");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		dbInsertMebkmCode(code);
		onCodeShare(code);
	}

	public void onMebkmCodeEventGhost(Code code) {
		Log.d("NeoReader", "onMebkmCodeEventGhost");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		dbInsertMebkmCode(code);
		EventGhost.send(this, "NeoReader.WebCode", ((MebkmParameters)code.getCodeParameters()).getUrl());
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onMebkmCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onMebkmCodeCodeJustStore");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		dbInsertMebkmCode(code);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Records that the current news page was seen, so NewsFeedTask skips it while the news URL
	// stays the same.
	@Override
	public void onNewsFeedOK() {
		mSettings.setNewsShown(true);
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Marks the page as not yet shown, so the next NewsFeedTask run downloads and offers it again.
	@Override
	public void onShowNewsFeedLater() {
		mSettings.setNewsShown(false);
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Shares the code text through a chooser with a localized subject and a blank email recipient.
	// Web codes add their URL and are the only ones offered the Facebook target. Card codes attach
	// the vCard when it can be written. onIntentChosen rewrites the text for the chosen target.
	public void onCodeShare(Code code) {
		Intent i = new Intent(Intent.ACTION_SEND);

		if (issetState(ACTIVITY_SLIDER))
			mSlider.animateClose();

		CodeParameters cp;
		try {
			cp = CodeParser.parse(code, mLicense);
		} catch (InsufficientLicenseException e) {
			Log.e("NeoReader", e.getMessage(), e);
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
			setDialog(ed);
			setState(ACTIVITY_DIALOG);
			ed.show();
			return;
		}
		
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
		i.putExtra(android.content.Intent.EXTRA_TEXT, code.toString());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, mStrings.getSHARECODE_VIA_EMAIL_SUBJECT());
		IntentChooserDialog icd;
		if (cp instanceof WebCodeParameters) {
			if (((WebCodeParameters)cp).getUrl() != null)
				i.putExtra("url", ((WebCodeParameters)cp).getUrl());
			icd = new IntentChooserDialog(this, mStrings, i,
				IntentChooserDialog.INTENT_FILTER_EMAIL | IntentChooserDialog.INTENT_FILTER_SMS | IntentChooserDialog.INTENT_FILTER_FACEBOOK
						| IntentChooserDialog.INTENT_FILTER_TWITTER | IntentChooserDialog.INTENT_FILTER_WHATSAPP, INTENT_SHARE_CODE, false, this);
		}
		else {
			if (cp instanceof CardCodeParameters && createVCF(code.toString(), "neoreader.vcf")) {
				Uri uri = VCardProvider.getUri(this);
				i.putExtra(Intent.EXTRA_STREAM, uri);
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			icd = new IntentChooserDialog(this, mStrings, i,
				IntentChooserDialog.INTENT_FILTER_EMAIL | IntentChooserDialog.INTENT_FILTER_SMS | IntentChooserDialog.INTENT_FILTER_TWITTER
						| IntentChooserDialog.INTENT_FILTER_WHATSAPP, INTENT_SHARE_CODE, false, this);
		}
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
}
	
	// Writes content to fname in the app's private files through openFileOutput, and returns false
	// on any exception.
	boolean createVCF(String content, String fname) {
		boolean ret = true;
		String dataDir = Environment.getDataDirectory().toString();
		String path = dataDir + File.separator + fname;
		try {
			PrintWriter pw = new PrintWriter(openFileOutput(fname, MODE_PRIVATE));
			pw.write(content.toString());
			pw.flush();
			pw.close();
		} catch (Exception e) {
			Log.e("NeoReader", e.getMessage(), e);
			ret = false;
		}
		return ret;
	}
	
	// Maps null to an empty string, so titles such as WIFI: plus the SSID never contain null.
	private String getString(String s) {
		return s == null ? "" : s;
	}

	// Registers this activity for every update (0 ms, 0 m) from whichever of the network and GPS
	// providers are enabled. Each provider's last known fix is passed through onLocationChanged,
	// so a location can exist before the first update. Requires fine location permission.
	private void startLocationProviders() {
		Log.d("NeoReader", "startLocationProviders");
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
				onLocationChanged(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
			if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
				onLocationChanged(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
			}
		}
	}

	// Keeps the fix only if isBetterLocation accepts it. Unless ads were removed, the ad request
	// is then rebuilt with the fix and reloaded in the banner and in the visible code or history
	// tab.
	@Override
	public void onLocationChanged(Location location) {
		Log.d("NeoReader", "onLocationChanged");
		if (isBetterLocation(location)) {
			mLocation = location;
			if (mAdviewRemoval == false) {
				setMMAdViewDemographics();
				if (mAdView != null)
					mAdView.loadAd(mAdRequest);
				if (mSlider.isOpened()) {
					if ("code".equals(mTH.getCurrentTabTag()))
						mCodeTab.loadAd(mAdRequest);
					else if ("history".equals(mTH.getCurrentTabTag()))
						mHistoryTab.loadAd(mAdRequest);
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d("NeoReader", "onProviderDisabled");
	}

	// A provider turned on during use is registered again when the location setting and the
	// permission allow it.
	@Override
	public void onProviderEnabled(String provider) {
		Log.d("NeoReader", "onProviderEnabled");
		if (mSettings.isLocation() && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			mLocationManager.requestLocationUpdates(provider, 0, 0, this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("NeoReader", "onStatusChanged");
	}

	/** Determines whether one Location reading is better than the current Location fix
	  * @param location  The new Location that you want to evaluate
	  */
	private boolean isBetterLocation(Location location) {
	    if (location == null) {
	        // No new location is never better
	        return false;
	    }

	    if (mLocation == null) {
	        // A new location is always better than no location
	        return true;
	    }

	    // Check whether the new location fix is newer or older
	    long timeDelta = location.getTime() - mLocation.getTime();
	    // Worked case: the current fix is 50 m accurate and the new fix is 100 s newer with 150 m.
	    // 100000 ms is not significant, and accuracyDelta is 100, which is less accurate but not
	    // by more than 200. A fix from the same provider is therefore accepted by the last rule,
	    // while one from another provider is rejected.
	    boolean isSignificantlyNewer = timeDelta > 120000L;
	    boolean isSignificantlyOlder = timeDelta < -120000L;
	    boolean isNewer = timeDelta > 0;

	    // If it's been more than two minutes since the current location, use the new location
	    // because the user has likely moved
	    if (isSignificantlyNewer) {
	        return true;
	    // If the new location is more than two minutes older, it must be worse
	    } else if (isSignificantlyOlder) {
	        return false;
	    }

	    // Check whether the new location fix is more or less accurate
	    int accuracyDelta = (int) (location.getAccuracy() - mLocation.getAccuracy());
	    boolean isLessAccurate = accuracyDelta > 0;
	    boolean isMoreAccurate = accuracyDelta < 0;
	    boolean isSignificantlyLessAccurate = accuracyDelta > 200;

	    // Check if the old and new location are from the same provider
	    boolean isFromSameProvider = isSameProvider(location.getProvider(),
	            mLocation.getProvider());

	    // Determine location quality using a combination of timeliness and accuracy
	    if (isMoreAccurate) {
	        return true;
	    } else if (isNewer && !isLessAccurate) {
	        return true;
	    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
	        return true;
	    }
	    return false;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider(String provider1, String provider2) {
	    if (provider1 == null) {
	      return provider2 == null;
	    }
	    return provider1.equals(provider2);
	}

	// Opens the system location settings. Nothing here reacts on return; resume reads the provider
	// state again.
	@Override
	public void onSystemLocationServicesClicked() {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivitySafely(intent);
	}

	// Country and gender equal to NS are sent as null; language, age and the settings UUID are
	// always passed. The gateway's ad setting follows the removal purchase.
	private Gateway createGatewayInstance() {
		String country = null;
		String gender = null;
		if (mSettings.getCountry().equals(Country.Abbreviation.NS) == false)
			country = mSettings.getCountry().name();
		if (mSettings.getGender().equals(Gender.Abbreviation.NS) == false)
			gender = mSettings.getGender().name();
		Gateway gw = new Gateway(	this, "2", mSettings.getLanguage().name(), mSettings.getAge(),
									country, gender, mSettings.getUuid());
		if (mAdviewRemoval == false)
			gw.turnOnAdviews();
		else
			gw.turnOffAdviews();
		return gw;
	}

	// Hides any keyboard left open and loads the ad of the newly shown code or history tab.
	@Override
	public void onTabChanged(String tag) {
		Log.d("NeoReader", "tab: " + tag);

		if (mTH != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mTH.getApplicationWindowToken(), 0);
		}
		
		if ("code".equals(tag))
			mCodeTab.loadAd(mAdRequest);
		else if ("history".equals(tag))
			mHistoryTab.loadAd(mAdRequest);
	}

	/**
	 * <p>
	 * Called when the FacebookDialog completed.
	 * </p>
	 */
	@Override
	public void onFacebookComplete() {
		Log.d("NeoReader", "onFacebookComplete");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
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
		setState(ACTIVITY_RUNNING);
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
		// Errors are shown as a toast, with a fixed text when the exception has no message; the
		// state is then reset as for completion.
		if (err != null) {
			if (err.getMessage() != null) {

				Toast.makeText(this, err.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Facebook error", Toast.LENGTH_SHORT).show();
			}
		}
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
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
					try {
						if (response.getError() == null) {
							if (response.getJSONObject().getBoolean("success")) {
                                // Close the session used to login with Facebook
                                LoginManager.getInstance().logOut();
								onSessionStateChange();
							}
						}
					} catch(JSONException ex) {
						// ignored
					}
				}
			};

			// Revokes all granted permissions with a DELETE on the current user's permissions.
			// When the response reports success true, the login manager logs out and the logout
			// entry is refreshed; errors leave the login as it is.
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
		// Checks the current token held by the SDK, not the accessToken field.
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
			// launching throws, an ExceptionDialog is opened with ACTIVITY_DIALOG, so its close path must
			// reset the state.
			mIABHelper.launchPurchaseFlow(this, "neoreader_adview_removal", 196607, this);
		} catch (Exception e) {
			Log.e("NeoReader", e.getMessage(), e);
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
			setDialog(ed);
			setState(ACTIVITY_DIALOG);
			ed.show();
		}
	}

	// Applies the ad removal flag. Without the purchase, the removal offer appears only while the
	// billing helper exists, and the banner and tab ads are added and loaded. With it, the offer
	// and all ads are removed.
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

		// The extras are left blank here. onIntentChosen, with INTENT_SHARE_NEOREADER, fills in the
		// text and subject for the chosen target.
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
		i.putExtra(android.content.Intent.EXTRA_TEXT, "");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("text/plain");
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i,
				IntentChooserDialog.INTENT_FILTER_EMAIL | IntentChooserDialog.INTENT_FILTER_SMS | IntentChooserDialog.INTENT_FILTER_FACEBOOK
						| IntentChooserDialog.INTENT_FILTER_TWITTER | IntentChooserDialog.INTENT_FILTER_WHATSAPP, INTENT_SHARE_NEOREADER, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	// Invite tab links go through a chooser without target filtering, and INTENT_DONT_CARE makes
	// onIntentChosen start the chosen intent unchanged.
	@Override
	public void onFollowTwitter() {
		Log.d("NeoReader", "onFollowNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://mobile.twitter.com/#!/exampleapp"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onGetOurSDK() {
		Log.d("NeoReader", "onGetOurSDK");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/92532433"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onFollowLinkedIn() {
		Log.d("NeoReader", "onFollowLinkedIn");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/20581142"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onLikeNeoReader() {
		Log.d("NeoReader", "onLikeNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://www.facebook.com/ExampleApp"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onNeoSphere() {
		Log.d("NeoReader", "onLikeNeoReader");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri
				.parse("http://links.example/53656668"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onVisitOurSite() {
		Log.d("NeoReader", "onVisitOurSite");
		mSlider.animateClose();
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://links.example/92532490"));
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, i, IntentChooserDialog.INTENT_FILTER_NONE, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	@Override
	public void onEmailFeedback() {
		Log.d("NeoReader", "onEmailFeedback");
		mSlider.animateClose();
		FeedbackDialog fd = new FeedbackDialog(this, mStrings, this);
		setDialog(fd);
		setState(ACTIVITY_DIALOG);
		fd.show();
	}

	// Builds a support email whose body holds the user's text followed by a diagnostic block: app
	// version and package, SDK version, Android release and API level, then manufacturer and
	// model. For example, one line reads Android 9 (API Level 28).
	@Override
	public void onEmailFeedbackEntered(String feedback) {
		Log.d("NeoReader", "onEmailFeedbackEntered");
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

		// The version stays ? when the package lookup fails.
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			/*
			 * Let version eq ?
			 */
		}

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
		intent.setType("message/rfc822");
		IntentChooserDialog icd = new IntentChooserDialog(this, mStrings, intent, IntentChooserDialog.INTENT_FILTER_EMAIL, INTENT_DONT_CARE, false, this);
		setDialog(icd);
		setState(ACTIVITY_DIALOG);
		icd.show();
	}

	/**
	 * Called when the user email feedback dialog was cancelled
	 */
	@Override
	public void onEmailFeedbackCanceled() {
		Log.d("NeoReader", "onEmailFeedbackCanceled");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onAppiraterShowRating() {
		// The rating prompt never appears for this one package name. Otherwise it is shown only
		// when RUNNING is set and neither ACTIVITY_DIALOG nor ACTIVITY_SLIDER is set. Autofocus and
		// decoding are stopped before the dialog opens.
		if (!getPackageName().equals("de.lanteto.semc")) {
			Log.d("NeoReader", "onAppiraterShowRating");

			if (issetState(ACTIVITY_RUNNING) &&
					!issetState(ACTIVITY_SLIDER) && !issetState(ACTIVITY_DIALOG)) {
				stopAutoFocussingTimer();
				mViewfinder.stopLivestreamDecoding();
				AppiraterDialog ad = new AppiraterDialog(this, mStrings, this);
				setDialog(ad);
				setState(ACTIVITY_DIALOG);
				ad.show();
			}
		}
	}

	/** Called when the user clicks the Rate button */
	@Override
	public void onRateNeoReader() {
		Log.d("NeoReader", "onRateNeoReader");
		if (issetState(ACTIVITY_SLIDER)) {
			mSlider.animateClose();
		}

		// The rating is recorded as done only when it came from the dialog, meaning ACTIVITY_DIALOG was
		// set.
		if (issetState(ACTIVITY_DIALOG)) {
			unsetState(ACTIVITY_DIALOG);
			setDialog(null);
			mAppirater.ratingDone();
		}

		// Opens the store page for this package: one package name gets an app store web link, and
		// all others get a market details URI. If no app can open it, the state returns to RUNNING
		// and scanning restarts.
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
			setState(ACTIVITY_RUNNING);
			startAutoFocussingTimer();
			startLivestreamDecoding();
		}
	}

	// Postpones the rating prompt in the helper and resumes scanning.
	@Override
	public void onRemindMeLater() {
		mAppirater.ratingPostponed();
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Reports the refusal to the rating helper and resumes scanning.
	@Override
	public void onDontRateNeoReader() {
		mAppirater.ratingDeclined();
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onIntentChosen(Intent i, int intent, int purpose, boolean finish) {
		Log.d("NeoReader", "onIntentChosen");
		// Any purpose other than sharing the app or a decoded code starts the intent unchanged.
		// Facebook opens a FacebookDialog instead of starting an activity.
		switch (purpose) {
        case INTENT_SHARE_NEOREADER:
            // share the app itself
            switch (intent) {
                case IntentChooserDialog.INTENT_TYPE_EMAIL:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_EMAIL_TEXT());
                    i.putExtra(Intent.EXTRA_SUBJECT, mStrings.getSHARENEOREADER_VIA_EMAIL_SUBJECT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                case IntentChooserDialog.INTENT_TYPE_SMS:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_SMS_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                case IntentChooserDialog.INTENT_TYPE_TWITTER:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_VIA_TWITTER_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;

                // Facebook shares go through FacebookDialog with its own callbacks, so no activity
                // starts here and DIALOG stays set until one of them fires.
                case IntentChooserDialog.INTENT_TYPE_FACEBOOK:
                    FacebookDialog fd = new FacebookDialog(this, mStrings.getSHARENEOREADER(), mStrings.getSHARENEOREADER_GENERIC_TEXT(), "http://www.vendor.example.",
                            "http://get.vendor.example/images/logo.png", mStrings, FACEBOOK_REQUEST_ID, callbackManager, this);

                    setDialog(fd);
                    setState(ACTIVITY_DIALOG);
                    fd.show();
                    break;

                default:
                    i.putExtra(Intent.EXTRA_TEXT, mStrings.getSHARENEOREADER_GENERIC_TEXT());
                    onIntentChosenStartActivity(i, finish);
                    break;
            }
			break;

		case INTENT_SHARE_CODE:
			// share a decoded code
			if (intent != IntentChooserDialog.INTENT_TYPE_EMAIL) {
				// Only email keeps the vCard attachment, and INTENT_TYPE_WHATSAPP targets also
				// lose the subject.
				i.removeExtra(Intent.EXTRA_STREAM);
				if (intent == IntentChooserDialog.INTENT_TYPE_WHATSAPP) {
					i.removeExtra(Intent.EXTRA_SUBJECT);
				}
			}

			switch (intent) {
            case IntentChooserDialog.INTENT_TYPE_FACEBOOK:

                FacebookDialog fd = new FacebookDialog(this, mStrings.getSHARE(),
                        String.format(mStrings.getSHARECODE_FACEBOOK(), i.getStringExtra(Intent.EXTRA_TEXT)),
                        i.getStringExtra("url"), null, mStrings, FACEBOOK_REQUEST_ID,
                        callbackManager, this);

                setDialog(fd);
                setState(ACTIVITY_DIALOG);
                fd.show();
                break;

            case IntentChooserDialog.INTENT_TYPE_TWITTER:
                // The code text already in EXTRA_TEXT is inserted into a localized pattern, which
                // replaces the plain text.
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

	// Closing the chooser without a choice resumes scanning.
	@Override
	public void onIntentChooserDialogCancelled() {
		Log.d("NeoReader", "onIntentChooserDialogCancelled");
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		setDialog(null);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Resets the state and dialog before starting the intent, so finishing or restarting scanning
	// sees a clean state. startActivitySafely shows a toast if no app handles the intent.
	private void onIntentChosenStartActivity(Intent i, boolean finish) {
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		setDialog(null);
		startActivitySafely(i);
		if (finish) {
			finish();
		} else {
			startAutoFocussingTimer();
			startLivestreamDecoding();
		}
	}

	// Rebuilds mAdRequest with the user's gender and, only when location is enabled, the last fix,
	// which may still be null. Mediation extras for one ad network are attached.
	void setMMAdViewDemographics() {
		AdRequest.Builder builder = new AdRequest.Builder();
		MillennialAdapterExtras mae = new MillennialAdapterExtras();

		if (mSettings.getGender() == Gender.Abbreviation.M) {
			builder.setGender(AdRequest.GENDER_MALE);
		} else if (mSettings.getGender() == Gender.Abbreviation.F) {
			builder.setGender(AdRequest.GENDER_FEMALE);
		} else {
			builder.setGender(AdRequest.GENDER_UNKNOWN);
		}

		if (mSettings.isLocation()) {
			builder.setLocation(mLocation);
		} else {
			builder.setLocation(null);
		}

		builder.addNetworkExtras(mae);

		mAdRequest = builder.build();
	}

	// Takes the banner out of the panel, destroys it and moves the logo back to 8 dp from the top.
	private void remove() {
		if (mAdView != null) {
			LinearLayout adviewPanel = this.findViewById(R.id.admobPanel);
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

    // Creates the banner once and inserts it as the first child of the ad panel, above the
    // buttons. Its listener moves the logo down to 58 dp in portrait when an ad loads.
    private void add() {
        if (mAdView == null) {
            LinearLayout adviewPanel = this.findViewById(R.id.admobPanel);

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

// Routes the flash and camera switch buttons; other views are ignored.
@Override
public void onClick(View v) {
    Log.d("NeoReader", "onClick");
    if (v == mFlash) {
        onClickFlash();
    } else if (v == mCameraSwitcher) {
        onClickCameraSwitcher();
    }
}

	// Toggles the torch and keeps the button's selected look and flashOn in step with it.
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

	// Switches between the back and front camera. The progress dialog is shown without the DIALOG
	// bit; onViewfinderInitialized dismisses it and clears CHANGING_CAMERA when the new camera is
	// ready.
	public void onClickCameraSwitcher(){

		if (!issetState(ACTIVITY_CHANGING_CAMERA)) {
			setState(ACTIVITY_CHANGING_CAMERA);
			setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true,
					true));

			// switch between the two cameras off the UI thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The camera is released before its type changes and restarted afterwards. The
					// type toggles between back and front.
					stopAutoFocussingTimer();
					mViewfinder.stopLivestream();
					mViewfinder.releaseCamera();
					if(mViewfinder.getCameraType() == ViewfinderView.CAMERA_FACING_BACK){
						mViewfinder.setCameraType(ViewfinderView.CAMERA_FACING_FRONT);
					}
					else {
						mViewfinder.setCameraType(ViewfinderView.CAMERA_FACING_BACK);
					}
					mViewfinder.startLivestream();
				}
			}).start();
		}
	}


	// On success, queries details and purchases for both products asynchronously. If the query
	// cannot even start, an ExceptionDialog is shown on the UI thread and the no-purchase state is
	// applied. On failure the helper is disposed and dropped, so adviews hides the removal offer.
	@Override
	public void onIabSetupFinished (IabResult result) {
		if ((result != null) && (result == null || result.isSuccess())) {

			Log.d("NeoReader", "onIabSetupFinished (success)");

			final List<String> skuList = new Vector<String>();
			skuList.add("neoreader_adview_removal");
			skuList.add("neoreader_history_exportable");
			try {
				mIABHelper.queryInventoryAsync(true, skuList, this);
			} catch (final Exception e) {
				Log.e("NeoReader", e.getMessage(), e);
				final Exception ex = e;
				mAdviewRemoval = false;
				mHistoryExportable = false;
				runOnUiThread(new Runnable() { @Override public void run() {
					ExceptionDialog ed = new ExceptionDialog(NeoReaderActivity.this, mStrings, NeoReaderActivity.this, ex);
					setDialog(ed);
					setState(ACTIVITY_DIALOG);
					ed.show();
					adviews();
				}});
			}

		} else {

			Log.d("NeoReader", "onIabSetupFinished (failure): " + (result != null ? result.getMessage() : "null"));
			try {
			    mIABHelper.dispose();
			} catch (final Exception e) {		}
			mIABHelper = null;
			mAdviewRemoval = false;
			mHistoryExportable = false;

			final int iIABResponse = result.getResponse();

			runOnUiThread(new Runnable() { @Override public void run() {
				adviews();
				// billing unavailable
				if (iIABResponse == 3) {
					mHistoryTab.hideExportButton();
				}
			}});
		}
	}

	// Reads each product separately, and missing details mean not purchased. The removal offer
	// label is the store title up to its first bracket plus the price, so Remove ads (App) priced
	// 0,99 € gives Remove ads (0,99 €). adviews then applies the result, also after a failed
	// query.
	@Override
	public void onQueryInventoryFinished (IabResult result, Inventory inventory) {
		if ((result != null) && (result == null || !result.isFailure()) && inventory != null) {

			Log.d("NeoReader", "onQueryInventoryFinished (success)");

			SkuDetails skuDetails;

			skuDetails = inventory.getSkuDetails("neoreader_adview_removal");
			if (skuDetails == null) {
				Log.d("NeoReader", "no SKU_ADVIEW_REMOVAL details");
				mAdviewRemoval = false;
			} else {
				Log.d("NeoReader", skuDetails.toString());
				final int i = skuDetails.getTitle().indexOf("(");
				if (i == -1)
					mAdviewItem = skuDetails.getTitle() + "(" + skuDetails.getPrice() + ")";
				else
					mAdviewItem = skuDetails.getTitle().substring(0, i) + "(" + skuDetails.getPrice() + ")";
				mAdviewRemoval = inventory.hasPurchase("neoreader_adview_removal");
				if (mAdviewRemoval)
					Log.d("NeoReader", "User has purchased neoreader_adview_removal");
				else
					Log.d("NeoReader", "User has NOT purchased neoreader_adview_removal");
			}

			skuDetails = inventory.getSkuDetails("neoreader_history_exportable");
			if (skuDetails == null) {
				Log.d("NeoReader", "no SKU_HISTORY_EXPORTABLE details");
				mHistoryExportable = false;
			} else {
				Log.d("NeoReader", skuDetails.toString());
				mHistoryExportable = inventory.hasPurchase("neoreader_history_exportable");
				if (mHistoryExportable)
					Log.d("NeoReader", "User has purchased neoreader_history_exportable");
				else
					Log.d("NeoReader", "User has NOT purchased neoreader_history_exportable");
			}

		} else {

			Log.d("NeoReader", "onQueryInventoryFinished (failure)");
			mAdviewRemoval = false;
			mHistoryExportable = false;
		}

		adviews();

	}

	// A successful ad removal purchase hides the ads at once, and a history export purchase goes
	// straight on to the export.
	@Override
	public void onIabPurchaseFinished (IabResult result, Purchase purchase) {
		if ((result != null) && (result == null || !result.isFailure())) {

			if ("neoreader_adview_removal".equals(purchase.getSku())) {
				mAdviewRemoval = true;
				adviews();
			} else if ("neoreader_history_exportable".equals(purchase.getSku())) {
				mHistoryExportable = true;
				onExportTable();
			}

		} else {

			Log.d("NeoReader", "onIabPurchaseFinished (failure): " + (result != null ? result.toString() : ""));

		}
	}

	@Override
	public void onDecodingFailedDialogOK() {
		Log.d("NeoReader", "onDecodingFailedDialogOK");
		// All state flags are cleared with -1 before returning to RUNNING, the same pair used
		// after a history export, then focus and live decoding restart.
		unsetState(-1);
		setState(ACTIVITY_RUNNING);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	// Sends the settings UUID and the age when one is entered. Gender is sent as 1 for M and 0 for
	// F, and nothing otherwise, followed by whether location may be reported.
	void setFlurryDemographics() {
		FlurryAgent.setUserId(mSettings.getUuid().toString());
		if (mSettings.getAge().length() > 0)
			FlurryAgent.setAge(Integer.parseInt(mSettings.getAge()));
		if (mSettings.getGender() == Gender.Abbreviation.M)
			FlurryAgent.setGender((byte) 1);
		else if (mSettings.getGender() == Gender.Abbreviation.F)
			FlurryAgent.setGender((byte) 0);
		if (mSettings.isLocation())
			FlurryAgent.setReportLocation(true);
		else
			FlurryAgent.setReportLocation(false);
	}

	// Joins the network on a pooled worker and returns a status. 0 means done, 1 that Wi-Fi could
	// not be switched on, and 2 that it was still off after the wait. 3 means an encrypted network
	// without a password, and 4 that the network could not be added.
	private class WiFiTask extends PooledAsyncTask<WiFi, Void, Integer> {

		@Override
		protected Integer doInBackground(WiFi... wifi) {

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			WifiManager wifiManager = wifi[0].getWifiManager();
			if (!wifiManager.isWifiEnabled()) {

				Log.d("NeoReader", "Turning on WiFi");

				if (!wifiManager.setWifiEnabled(true)) {

					Log.d("NeoReader", "WiFi could not be turned on");
					return 1;

				} else {

					Log.d("NeoReader", "WiFi turned on");

					// count rises once per 500 ms sleep. The check count < 20 allows 20 sleeps,
					// about 10 s, before the timeout return.
					int count = 0;
					while (!wifiManager.isWifiEnabled()) {
						if (count < 20) {
							try        { Thread.sleep(500); }
							catch (InterruptedException e) { /* ignore */ }
						} else {
							Log.d("NeoReader", "Turning on WiFi timed out");
							return 2;
						}
						count++;
					}

				}
			}

			// Open networks need no password; WEP and WPA need a non-empty one, which is checked
			// before adding.
			if (wifi[0].getEncryption() == WiFi.Encryption.NONE) {
				if (!wifi[0].addOpenNetwork()) return 4;
			} else {
				if (wifi[0].getPassword() == null || wifi[0].getPassword().length() == 0) {
					return 3;
				} else if (wifi[0].getEncryption() == WiFi.Encryption.WEP) {
					if (!wifi[0].addWEPNetwork()) return 4;
				} else if (wifi[0].getEncryption() == WiFi.Encryption.WPA) {
					if (!wifi[0].addWPANetwork()) return 4;
				}
			}

			return 0;
		}

		@Override
		protected void onPostExecute(Integer ret) {
			// Only a progress dialog is dismissed here, clearing ACTIVITY_DIALOG, which this class sets
			// alongside each dialog it shows.
			if (mDialog != null && mDialog instanceof ProgressDialog) {
				unsetState(ACTIVITY_DIALOG);
				mDialog.dismiss();
				setDialog(null);
			}
			// Each failure status shows its toast and status 0 shows none. Afterwards, whatever
			// the status, the activity finishes or resumes scanning according to
			// close-after-action.
			if (ret == 1)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_NOT_ENABLED(), Toast.LENGTH_LONG).show();
			else if (ret == 2)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_TIME_OUT(), Toast.LENGTH_LONG).show();
			else if (ret == 3)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_NO_PASSWORD(), Toast.LENGTH_LONG).show();
			else if (ret == 4)
				Toast.makeText(NeoReaderActivity.this, "WiFi connection failed.", Toast.LENGTH_LONG).show();
			if (mSettings.isCloseAfterAction()) finish();
			else {
				startAutoFocussingTimer();
				startLivestreamDecoding();
			}
		}
	}

	// Runs one history operation, described by a HistoryTableAccessTaskType, off the UI thread and
	// always ends with a requery, so the history tab gets a fresh cursor after every change. An
	// export that writes its file sets mHistoryCSV, which onPostExecute turns into an email with
	// the CSV attached.
	private class HistoryTableAccessTask extends PooledAsyncTask<HistoryTableAccessTaskType, Void, Cursor> {

		private Uri mHistoryCSV;

		@Override
		protected Cursor doInBackground(HistoryTableAccessTaskType... htatt) {

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			mHistoryCSV = null;

			// Exactly one branch runs, and REQUERY does nothing before the final requery. IO
			// errors on import or export are printed and leave mHistoryCSV null.
			if (htatt[0] == HistoryTableAccessTaskType.INSERT)     mHDb.insertCode(htatt[0].getTitle(), htatt[0].getCode(), htatt[0].getCodeType(), htatt[0].getTimestamp(), htatt[0].isProtected());
			else if (htatt[0] == HistoryTableAccessTaskType.REQUERY);
			else if (htatt[0] == HistoryTableAccessTaskType.EXECUTE)     mHDb.setTimestamp   (htatt[0].getId(), System.currentTimeMillis());
			else if (htatt[0] == HistoryTableAccessTaskType.EDIT)        mHDb.setTitle       (htatt[0].getId(), htatt[0].getTitle());
			else if (htatt[0] == HistoryTableAccessTaskType.DELETE)      mHDb.delete         (htatt[0].getId());
			else if (htatt[0] == HistoryTableAccessTaskType.PROTECT)     mHDb.setProtection  (htatt[0].getId(), htatt[0].isProtected());
			else if (htatt[0] == HistoryTableAccessTaskType.DELETE_ALL)  mHDb.deleteAll();
			else if (htatt[0] == HistoryTableAccessTaskType.EXPORT)  	 try { mHDb.exportCSV(htatt[0].getFile()); mHistoryCSV = Uri.fromFile(htatt[0].getFile()); } catch (IOException ioe) { ioe.printStackTrace(); } 
			else if (htatt[0] == HistoryTableAccessTaskType.IMPORT)      try { mHDb.importCSV(htatt[0].getFile()); } catch (IOException ioex) { ioex.printStackTrace(); }
			
			return mHDb.requery();
		}

		@Override
		protected void onPostExecute(Cursor cursor) {

			mHistoryTab.setCursor(cursor);

			// Only a successful export reaches this block. The state returns to RUNNING, then
			// DIALOG is set for the email chooser.
			if (mHistoryCSV != null) {

				String[] tos = {};
				String[] ccs = {};
				String[] bccs = {};

				Log.d("NeoReader", "");

				unsetState(-1);
				setState(ACTIVITY_RUNNING);
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_EMAIL, tos);
				intent.putExtra(Intent.EXTRA_CC, ccs);
				intent.putExtra(Intent.EXTRA_BCC, bccs);
				intent.putExtra(Intent.EXTRA_TEXT, "");
				intent.putExtra(Intent.EXTRA_SUBJECT, "NeoReader " + mStrings.getHISTORY());
				intent.putExtra(Intent.EXTRA_STREAM, mHistoryCSV);
				intent.setType("message/rfc822");
				IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, mStrings, intent, IntentChooserDialog.INTENT_FILTER_EMAIL, INTENT_DONT_CARE, mSettings.isCloseAfterAction(), NeoReaderActivity.this);
				setDialog(icd);
				setState(ACTIVITY_DIALOG);
				icd.show();

			}

		}
	}


	// Fetches the news index for the current language, a JSON object whose newsURL names the page.
	// The page is downloaded only when the URL is new or not yet marked shown, and a new URL is
	// stored and marked unshown. onPostExecute posts the page text as MSG_NEWSFEED, which
	// handleMessage shows once the scanner is idle.
	private class NewsFeedTask extends PooledAsyncTask<Void, Void, String>{


		@Override
		protected String doInBackground(Void... params) {
			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());
			InputStream inputStream = null;
			String result = null;
			BufferedReader bufferedReader = null;
			StringBuilder builder = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			// The language comes from settings when they exist, else EN, and OS=Android is always
			// added.
			HttpGet httpGet = new HttpGet("http://news.scanner.example/nr?LANG=" + ((mSettings != null) ? mSettings.getLanguage().toString() : "EN") + "&OS=Android");

			if (this.isCancelled())
				return null;

			try {
				HttpResponse response = httpClient.execute(httpGet);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					inputStream = entity.getContent();
					bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						if (this.isCancelled())
							return null;

						// Lines are joined without line breaks before parsing.
						builder.append(line);
					}

					// nextValue returns whatever value the text starts with, and anything but an
					// object is rejected. getString throws when newsURL is missing, and the
					// JSONException catch turns that into null.
					Object jsonTokenerOutput = new JSONTokener(builder.toString()).nextValue();
					if (jsonTokenerOutput instanceof JSONObject) {
						JSONObject jsonObject = (JSONObject)jsonTokenerOutput;
						String newsURL = jsonObject.getString("newsURL");
						if (newsURL == null || newsURL != null && newsURL.length() == 0)
							return null;

						if (this.isCancelled())
							return null;
						
						// If the URL is unchanged and already marked shown, there is no download
						// and no dialog.
						if (newsURL.equals(mSettings.getNewsURL())){
							if (!mSettings.wasNewsShown())
								result = downloadNewsSite(newsURL);
							else
								result = null;						
						}
						else {
							mSettings.setNewsURL(newsURL);
							mSettings.setNewsShown(false);
							result = downloadNewsSite(newsURL);
						}
					}
					else {
						Log.e("NeoReader", "Downloaded JSON file does not contain a properly formatted JSONObject");
						result = null;						
					}
				}
				else {
					Log.e("NeoReader", "Failed to download JSON file");
					result = null;
				}
			}
			catch(final ClientProtocolException cpe) {
				Log.e("NeoReader", cpe.getMessage(), cpe);
				result = null;
			}
			catch(final IOException e) {
				Log.e("NeoReader", e.getMessage(), e);
				result = null;
			}
			catch (final JSONException je){
				Log.e("NeoReader", je.getMessage(), je);
				result = null;
			}
			finally{
				if (bufferedReader != null)
					try {
						bufferedReader.close();							
					}
					catch (final IOException ioe){};

				if (inputStream != null)
					try {
						inputStream.close();
					}
					catch (final IOException ioe){};
				httpClient.getConnectionManager().shutdown();
			}

			return result;
		}

		/**
		 * Downloads the page text, with lines joined without breaks. A status other than 200 gives
		 * null, IO errors propagate to the catches in doInBackground, and the client is shut down
		 * in every case.
		 */
		private String downloadNewsSite(String newsUrl) throws IllegalStateException, IOException {
			String result = null;
			InputStream inputStream = null;
			BufferedReader bufferedReader = null;
			StringBuilder builder = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(newsUrl);

			try {
				HttpResponse response = httpClient.execute(httpGet);
				StatusLine statusLine = response.getStatusLine();

				if (this.isCancelled())
					return null;

				if (statusLine.getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					inputStream = entity.getContent();
					bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						if (this.isCancelled())
							return null;

						builder.append(line);
					}

					result = builder.toString(); 
				}
			} 
			finally {
				if (bufferedReader != null)
					try {
						bufferedReader.close();							
					}
					catch (final IOException ioe){};

				if (inputStream != null)
					try {
						inputStream.close();
					}
					catch (final IOException ioe){};
				httpClient.getConnectionManager().shutdown();
			}

			return result;
		}

		/**
		 * The page arrives in handleMessage as msg.obj; a cancelled task or a null page posts
		 * nothing.
		 */
		@Override
		protected void onPostExecute(String newsSite) {
			if (newsSite != null) {
				if (!isCancelled()) {
					Message msg = Message.obtain();
					msg.what = MSG_NEWSFEED;
					msg.obj = newsSite;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	// Does the start-up work off the UI thread in a fixed order, checking for cancellation between
	// steps. The steps are volume stream, branding, history database, version code, settings, news
	// task, camera id, strings, billing setup, rating helper and license. A wait for the camera
	// and the engine selection follow. The listed checked exceptions are returned rather than
	// thrown, and onPostExecute shows either the scanner or an ExceptionDialog.
	private class InitializationTask extends PooledAsyncTask<Void, Integer, Exception> {

		@Override
		protected Exception doInBackground(Void... params) {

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
						versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					}
					catch (PackageManager.NameNotFoundException e) {}

					// Instantiate Shared Preferences
					mSharedPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

					// No uuid in the current preferences marks a first start here. The older
					// preferences file then decides between a migration and a fresh install.
					if (mSharedPrefs.getString("uuid", null) == null) {
						// First start, either totally new or after an older installation
						Locale locale;
						String language;

						// Get initial Settings
						locale = Locale.getDefault();
						language = locale.getLanguage().toUpperCase(Locale.US);
						if (!(language.equals("EN") || language.equals("DE") || language.equals("ES") || language.equals("PT") || language.equals("FR") || language.equals("IT") || language.equals("RU") || language.equals("PL") || language.equals("ZH"))) { // default is EN
							language = "EN";
						}
						if (mBranding.equals("CL")) {
							language = "DE";
						}
						
						// Check for previous installation
						SharedPreferences spOld = getSharedPreferences("NeoReaderPrefs", MODE_PRIVATE);
						if (spOld.contains("uuid")) {
							setState(ACTIVITY_INITIAL);
							// Migration maps the old values: autofocus true gives a first argument
							// of 5 and false gives 0, and the sound index falls back to 1 or 0
							// from the old sound flag. Old history is then imported.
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
							setState(ACTIVITY_INITIAL);
							// Fresh install defaults mirror the migration positions: 5 where
							// migration maps autofocus, sound index 1, prompting on, close after
							// action off, and a new random UUID.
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
						// Settings saved without a "location" key get ACTIVITY_INITIAL, the same state
						// set on a first start.
						if (!mSharedPrefs.contains("location")) {
							setState(ACTIVITY_INITIAL);
						}

						// After an upgrade store the new version code; clear redundant titles when upgrading from versions < 8.4.9
						int storedVersionCode = mSharedPrefs.getInt("versionCode", 0); 
						// The new version code is stored only on an upgrade. Below 8040900, for
						// example from 8040800, redundant history titles are cleared.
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
					// If the saved camera differs from the one the viewfinder opened, the stream
					// is restarted with the saved id.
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
					// Waits for the camera for at most three one-second sleeps: j reaches 3 after
					// the third sleep and the loop breaks, camera or not. An interrupt ends the
					// wait at once.
					while (mViewfinder.getCamera() == null) {
						if (isCancelled()) {
							return null;
						}
						Log.d("NeoReader", "InitializationTask: " + "camera is not yet available");
						// When forFirstTime is set, landscape and then portrait are requested,
						// leaving portrait as the final requested orientation.
						if(NeoReaderActivity.this.forFirstTime)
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
					// Only engines that the license unlocks are switched, each to its user
					// setting.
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
				if(NeoReaderActivity.this.forFirstTime)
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

		/**
		 * On success, a Play Services problem shows the platform's error dialog, whose cancel
		 * clears DIALOG. The UI is then filled, the splash removed and the slider faded in. On
		 * failure an ExceptionDialog appears, which finishes the activity on click.
		 */
		@Override
		protected void onPostExecute(Exception result) {
			Log.d("NeoReader", "InitializationTask.onPostExecute");
			if (result == null) {
				int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
				if (code != ConnectionResult.SUCCESS) {
					Dialog ed = GooglePlayServicesUtil.getErrorDialog(code, NeoReaderActivity.this, 0, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Clears ACTIVITY_DIALOG, which is set while the Play Services error dialog
							// is showing.
							unsetState(ACTIVITY_DIALOG);
						}
					});
					setDialog(ed);
					setState(ACTIVITY_DIALOG);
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
				setState(ACTIVITY_DIALOG);
				ed.show();
			}
			// Clears ACTIVITY_STARTING on both the success and the failure path.
			unsetState(ACTIVITY_STARTING);
		}
	}

	// Decodes a barcode from a picked or shared image. doInBackground checks the MIME type, reads
	// the whole file, decodes at a 480 pixel limit and, if that yields no real code, again at
	// 1024. It returns a Code, a caught Throwable, or null when cancelled, and onPostExecute turns
	// that into a scan, a failure dialog or a toast.
	private class GalleryDecoderTask extends PooledAsyncTask<Uri, Integer, Object> {
				
		@Override
		protected Object doInBackground(Uri... uri) {						// decoding result, the caught Throwable, or null when cancelled

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			// Remembers whether strings existed at the start. If they appear during the run,
			// progress 2 replaces the English fallback message with the localized one.
			boolean showMessage = mStrings != null;
			
			FileInputStream fis = null;
			byte input[] = null;
			
			Object o;
			
		    try {

				if (isCancelled()) return null;
		        // Progress 0 opens the analysing dialog on the UI thread.
		        publishProgress(0);
		        
			    // Only the MIME type column decides whether the image is handled. A missing row
			    // leaves the type null, which counts as unsupported.
			    final String filePathColumn[] = {Images.Media.DATA, Images.Media.MIME_TYPE};
	            final Cursor cursor = getContentResolver().query(uri[0], filePathColumn, null, null, null);
	            String mimeType = null;
	            if (cursor != null) {
	                if (cursor.moveToFirst()) {
		                final int idxFilePath = cursor.getColumnIndex(filePathColumn[0]);
		                final int idxMimeType = cursor.getColumnIndex(filePathColumn[1]);
		                cursor.getString(idxFilePath);
		                mimeType = cursor.getString(idxMimeType);
	                }
	                cursor.close();
	            }

	            if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
	            	
	            	if (isCancelled()) return null;
			        // The stat size determines the buffer size, and one read fills the buffer from
			        // the content stream.
			        final ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri[0], "r");
			        final int fileSize = (int) pfd.getStatSize();
			        pfd.close();
			    	fis = (FileInputStream) getContentResolver().openInputStream(uri[0]);
			    	input = new byte[fileSize];
					fis.read(input);
					
			    	if (isCancelled()) return null;
		        	if (!showMessage && mStrings != null) {
		        		showMessage = true;
				        publishProgress(2);
		        	}
			    	// First pass at 480. A result whose type is at or below UNKNOWN_CODE in enum
			    	// order counts as no real code and triggers the 1024 pass; onPostExecute uses
			    	// the same ordinal test to choose between success and the failure dialog.
			    	o = decompressNdecode(input, 480, mimeType);
			        
		        	if (!showMessage && mStrings != null) publishProgress(2);
		
			    	// second pass with a larger resolution limit
			    	if (o != null && o instanceof Code && ((Code) o).getCodeType().ordinal() <= CodeType.UNKNOWN_CODE.ordinal())
						o = decompressNdecode(input, 1024, mimeType);
			    	
		        } else throw new MimeTypeNotSupportedException();
		    	
		    } catch (OutOfMemoryError e) {
		    	o = e;
	    	} catch (IOException e) {
		    	o = e;
		    } catch (Exception e) {
		    	o = e;
		    } finally {
		    	if (fis != null) {
		    		try {
		    			fis.close();
		    		} catch (IOException ioe) {
		    		}
		    	}
		    }

	    	return o;
	    }

		/**
		 * Turns the image into an 8-bit luminance buffer, limited to resLimit on its longer side
		 * for JPEG or as the PNG decoder limits it. It then tries the engines enabled in the
		 * settings in the order 1D, Data Matrix, QR, Aztec, PDF417. The result is the first code
		 * of the expected type, else the last decoder result, an exception, or null when
		 * cancelled.
		 */
		private Object decompressNdecode(byte[] input, int resLimit, String mimeType) {
			/* Initialize result with null */
			Object result = null;
			byte[] result8 = null;
			int width = 0;
			int height = 0;
			TJDecompressor jpegDecompressor = null;

			Code barcodeResult = null;
			Bitmap bmpDecompressedAlpha8 = null;
			Bitmap bmpScaledGray = null;
			Bitmap bmpScaledAlpha8 = null;

			try {
				/* Check if the AsyncTask has been cancelled by another thread */
				if (isCancelled()) {
					return null;
				}

				/* Decompress the JPEG buffer, if it is a JPEG to speed up the decoding and calculate the downscaling parameters */
				if ("image/jpeg".equals(mimeType)) {
					try {
						jpegDecompressor = new TJDecompressor(input);
					} catch (UnsatisfiedLinkError e) {
						Log.e("NeoReader", e.getMessage());
					}
					width = jpegDecompressor.getWidth();
					height = jpegDecompressor.getHeight();
					int jpegSubsamp = jpegDecompressor.getSubsamp();
					String[] subsampName = { "4:4:4", "4:2:2", "4:2:0", "Grayscale", "4:4:0" };
					Log.d("NeoReader", "Source Image: " + width + " x " + height + " pixels, " + subsampName[jpegSubsamp] + " subsampling");

					/* Determine required resolution of the bitmap that will be created from decompressed data */
					int jpegSizeFactor = (height > width) ? height : width;
					// JPEG decoding scales by 1/1, 1/2, 1/4 or 1/8 to land near the limit. For
					// example, 3264 x 2448 at limit 480 gives a ratio of 6.8, so 1/4 and 816 x
					// 612. At limit 1024 the ratio is 3.19, so 1/2 and 1632 x 1224.
					double jpegRatio = 1.0;
					TJScalingFactor scalingFactor;

					/* Check if the image is larger than the given limit */
					if (jpegSizeFactor > resLimit) {
						jpegRatio = (double) jpegSizeFactor / resLimit;
					}

					if (jpegRatio >= 1.0 && jpegRatio < 2.0) {
						scalingFactor = new TJScalingFactor(1, 1);
					} else if (jpegRatio >= 2.0 && jpegRatio < 4.0) {
						scalingFactor = new TJScalingFactor(1, 2);
					} else if (jpegRatio >= 4.0 && jpegRatio < 8.0) {
						scalingFactor = new TJScalingFactor(1, 4);
					} else {
						scalingFactor = new TJScalingFactor(1, 8);
					}
					width = scalingFactor.getScaled(width);
					height = scalingFactor.getScaled(height);

					if (isCancelled()) {
						return null;
					}

					/* Fetch the luminance channel (pixel format 6 is grayscale) */
					result8 = new byte[width * height];
					jpegDecompressor.decompress(result8, width, width, height, 6, 0);
					ByteBuffer buffer = ByteBuffer.wrap(result8);

					if (isCancelled()) {
						return null;
					}

					/* Create a Bitmap with the decompressed pixel data from the JPEG */
					bmpDecompressedAlpha8 = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
					bmpDecompressedAlpha8.copyPixelsFromBuffer(buffer);

					/* Scale the image so that its larger side matches the given limit */
					int imgSizeFactor = (height > width) ? height : width;
					// A second, exact scale brings the longer side to the limit: 816 x 612 divided
					// by 1.7 gives 480 x 360. A 400 x 300 image at limit 480 gives a ratio of 0.83
					// and is enlarged to 480 x 360.
					double ratio = (double) imgSizeFactor / resLimit;
					width = (int) (width / ratio);
					height = (int) (height / ratio);

					if (isCancelled()) {
						return null;
					}

					/* An enlarged image needs a larger buffer */
					if (ratio < 1.0) {
						/* Reset the buffer */
						buffer.clear();
						// Enlarging needs a new buffer of width * height bytes. result8 is
						// switched to its backing array so the decoder reads the scaled pixels.
						buffer = ByteBuffer.allocate(width * height);
						result8 = buffer.array();
					}

					// When shrinking, buffer still wraps the larger result8, so the scaled pixels
					// overwrite its start and the decoder reads only the first width * height
					// bytes.
					if (ratio != 1.0) {
						/* Scale the bitmap */
						bmpScaledGray = Bitmap.createScaledBitmap(bmpDecompressedAlpha8, width, height, true);

						if (!bmpScaledGray.getConfig().equals(Bitmap.Config.ALPHA_8)) {
							/* Grayscale conversion */
							bmpScaledAlpha8 = bmpScaledGray.extractAlpha();

							buffer.clear();
							bmpScaledAlpha8.copyPixelsToBuffer(buffer);
						} else {
							/* Reuse pixel array */
							buffer.clear();
							bmpScaledGray.copyPixelsToBuffer(buffer);
						}
					}
				} else if ("image/png".equals(mimeType)) {
					final Image pngImg = new Image();

					// On a decode failure the engines still run, on a single pixel, and find no
					// code.
					if (PNG.decode(input, pngImg, resLimit) == 0) { // PNG_OK
						width = pngImg.getWidth();
						height = pngImg.getHeight();
						result8 = pngImg.getData();
					} else {// PNG_ERROR
						/* Create dummy data */
						width = 1;
						height = 1;
						result8 = new byte[] { 0 };
					}
				}

				int tempLoopCount = 0;

				/* Wait for license and settings, but at most 20 times */
				while (mLicense == null || mSettings == null) {
					/* Check if the AsyncTask has been cancelled by another thread */
					if (isCancelled()) {
						return null;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) { }

					// The loop ends after the 20th sleep of 100 ms, about 2 s, even if license or
					// settings are still missing.
					if (++tempLoopCount == 20) {
						break;
					}
				}

				/* Use dummy license in case fetching the license timed out */
				License license = mLicense;
				if (license == null) {
					license = new License(NeoReaderActivity.this, "2", (byte[]) null, null);
				}

				/* Use the stored settings in case loading them timed out */
				Settings settings = mSettings;
				if (settings == null) {
					settings = new Settings(getSharedPreferences(PREFS_NAME, MODE_PRIVATE));
				}

				// The decoding rectangle covers the whole buffer.
				Decoder decoder = new Decoder(license);
				decoder.setDecodingRect(width, height);

				if (settings.isOneD()) {

					if (isCancelled()) {
						return null;
					}
					// The 1D engine's result is accepted for any type except NO_CODE, while each
					// later engine's result is accepted only with its own type.
					barcodeResult = decoder.decode1D(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() != CodeType.NO_CODE) {
						return barcodeResult;
					}
				}
				if (settings.isDm()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeDataMatrix(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.DM) {
						return barcodeResult;
					}
				}
				if (settings.isQr()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeQR(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.QR) {
						return barcodeResult;
					}
				}
				if (settings.isAztec()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeAztec(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.AZTEC) {
						return barcodeResult;
					}
				}
				if (settings.isPDF417()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodePDF417(result8, new Resolution(width, height));
				}
				/* The last decoder result, even if no code was found */
				return barcodeResult;
			} catch (InvalidKeyException e) {
				result = e;
			} catch (NoSuchAlgorithmException e) {
				result = e;
			} catch (NoSuchPaddingException e) {
				result = e;
			} catch (IllegalBlockSizeException e) {
				result = e;
			} catch (BadPaddingException e) {
				result = e;
			} catch (InsufficientLicenseException e) {
				result = e;
			} catch (Exception e) {
				result = e;
			} finally {
				// The decompressor and all bitmaps are released on every path; the pixels handed
				// to the decoders live in result8, not in the bitmaps.
				if (jpegDecompressor != null) {
					try {
						jpegDecompressor.close();
					} catch (Exception e) {}
				}
				if (bmpScaledGray != null) {
					bmpScaledGray.recycle();
				}
				if (bmpScaledAlpha8 != null) {
					bmpScaledAlpha8.recycle();
				}
				if (bmpDecompressedAlpha8 != null) {
					bmpDecompressedAlpha8.recycle();
				}
			}
			return result;
		}

		/**
		 * 0 shows the cancelable analysing dialog, whose cancel reaches onCancel, using English
		 * text when strings are not loaded yet. 1 dismisses the dialog, and 2 swaps in the
		 * localized message.
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			if (progress[0] == 0) {
				setState(ACTIVITY_DIALOG);
				if (mStrings == null) {
					setDialog(ProgressDialog.show(NeoReaderActivity.this, "", "Image is being analyzed...", true, true, NeoReaderActivity.this));
				}					
				else {
					setDialog(ProgressDialog.show(NeoReaderActivity.this, "", mStrings.getMSG_ANALYZING_IMAGE(), true, true, NeoReaderActivity.this));
				}					

			}
			else 
				if (progress[0] == 1) {
					if (mDialog != null) { 
						mDialog.dismiss();
					}
					unsetState(ACTIVITY_DIALOG);
				}
				else
					if (progress[0] == 2) {
						if (mDialog != null) {
							if (mDialog instanceof ProgressDialog) { 
								((ProgressDialog)(mDialog)).setMessage(mStrings.getMSG_ANALYZING_IMAGE());
							}
						}
					}
		}

		/**
		 * Dismisses the analysing dialog. Unless the activity is finishing, a real code is handled
		 * as a GALLERY scan and any other Code through DecodingFailedDialog. An unsupported type
		 * shows a toast, and anything else, such as a caught OutOfMemoryError, is only logged.
		 * GALLERY_DECODING is cleared afterwards.
		 */
		@Override
		protected void onPostExecute(Object obj) {
			Log.d("NeoReader", "GalleryDecoderTask.onPostExecute");
			if (mDialog != null) { 
				if (mDialog instanceof ProgressDialog) {
					mDialog.dismiss();
					unsetState(ACTIVITY_DIALOG);
				}
			}

			if ((mState & ACTIVITY_FINISHING) != ACTIVITY_FINISHING) {
				if ((obj != null) && (obj instanceof Code)) {
					if (((Code)obj).getCodeType().ordinal() > CodeType.UNKNOWN_CODE.ordinal()) {
						onDecodingSucceeded((Code)obj, CodeSource.GALLERY);
					}
					else {
						// notify user that decoding the code was impossible
						DecodingFailedDialog dfd = new DecodingFailedDialog(NeoReaderActivity.this, mStrings, NeoReaderActivity.this); 
						setDialog(dfd);
						dfd.show();
						setState(ACTIVITY_DIALOG);
					}

				}
				else {
					if ((obj != null) && (obj instanceof Exception)) {
						Log.e("NeoReader", ((Exception)obj).getMessage(), (Exception)obj);
						if (obj instanceof MimeTypeNotSupportedException)
							Toast.makeText(NeoReaderActivity.this, ((mStrings != null) ? mStrings.getMSG_IMAGE_NOT_SUPPORTED() : "Image type not supported"), Toast.LENGTH_SHORT).show();							
					}
					else {
						Log.e("NeoReader", "returned object is null");
					}
				}

				unsetState(ACTIVITY_GALLERY_DECODING);
			}

		}
	    
		/**
		 * Marks an image whose MIME type is neither JPEG nor PNG; onPostExecute shows a toast for
		 * it.
		 */
		private class MimeTypeNotSupportedException extends Exception {
			private static final long serialVersionUID = 1470076567098436853L;
		}
	}
}
