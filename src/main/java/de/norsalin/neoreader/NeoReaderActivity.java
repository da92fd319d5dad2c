package de.norsalin.neoreader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.google.android.gms.ads.AdRequest;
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
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.Resolution;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import java.util.Locale;

/**
 * Main scanner screen. It owns the viewfinder, the sliding drawer with its five tabs, and the
 * background tasks. Its lifecycle is tracked as bit flags in mState, so several flags can be set
 * at once.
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
    
    private static final String PREFS_NAME = "NeoReader4Prefs";
    
    private static final String TAG = "NeoReader";
    private static final String SUCCESS = "success";
    private static final String GRAPH_PATH = "me/permissions";
    
    // 1000 * 60 * 2 = 120000 milliseconds.
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    // Request code for the combined camera, storage and location permission request;
    // onRequestPermissionsResult matches on it.
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 0;

    private enum FocusMode { NA, AUTO, MACRO, CONTINUOUS }
  boolean flashOn = false;
  private int count = 0;
  private boolean forfisttime = false;

    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_FROM_SETTINGS = 1;

    HistoryDatabase mHDb;
    ImageView mFlash;
    ImageView mCameraSwitcher;
    View mSplashBgnd;
    ImageView mSplashLogo;
    int mOrientation;
    
    // Each flag is a separate bit. setState and unsetState add or remove bits, and one call can
    // pass several flags ORed together, e.g. ACTIVITY_STARTING | ACTIVITY_RUNNING = 0x03.
    private static final int ACTIVITY_STARTING = 0x01;
    private static final int ACTIVITY_RUNNING = 0x02;
    private static final int ACTIVITY_FINISHING = 0x04;
    private static final int ACTIVITY_PAUSING = 0x08;
    private static final int ACTIVITY_DIALOG = 0x10;
    private static final int ACTIVITY_SLIDER = 0x20;
    private static final int ACTIVITY_INITIAL = 0x80;
    private static final int ACTIVITY_GALLERY_DECODING = 0x100;
    private static final int ACTIVITY_CHANGING_CAMERA = 0x200;
    
    // Message ids handled by this activity's Handler.Callback. onPause removes pending MSG_START
    // and MSG_RESUME so they never fire while paused.
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_NEWSFEED = 3;
    
    private static final int INTENT_DONT_CARE = 0;
    private static final int INTENT_SHARE_NEOREADER = 1;
    private static final int INTENT_SHARE_CODE = 2;
    private static final int INTENT_GATEWAY = 3;
    
    // Product ids for the in-app purchases that remove ads and allow history export.
    private static final String SKU_ADVIEW_REMOVAL = "neoreader_adview_removal";
    private static final String SKU_HISTORY_EXPORTABLE = "neoreader_history_exportable";
    
    // Request codes must differ from each other so onActivityResult can route each result to its
    // handler.
    private static final int FACEBOOK_REQUEST_ID = 0x01FFFF;
    private static final int GALLERY_REQUEST_ID = 0x03FFFF;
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
    int mState;
    Settings mSettings;
    String mAdviewItem;
    InitializationTask mIT;
    WiFiTask mWT;
    GalleryDecoderTask mGDT;
    NewsFeedTask mNFT;
    Dialog mDialog;
    License mLicense;
    Resolution mScreenRes;
    Handler mHandler;
    FocusMode mFocusMode;
    SharedPreferences mSharedPrefs;
    Strings mStrings;
    Location mLocation;
    LocationManager mLocationManager;
    NeoReaderActivityBundle mOldBundle;
    String mBranding;
    boolean mAdviewRemoval = false;
    boolean mHistoryExportable = false;
    IabHelper mIABHelper;
    // Built once and reused for every ad load.
    AdRequest mAdRequest = new AdRequest.Builder().build();
    AdView mAdView;
    Appirater mAppirater;
  private CallbackManager callbackManager;
  private AccessTokenTracker accessTokenTracker;
  private AccessToken accessToken;
    
    static { // statically load decoding libraries (contain native methods)
        System.loadLibrary("lavalib");
        System.loadLibrary("jpeg-turbo");
        System.loadLibrary("pngneom");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        
        // On one device model running Android 2.2 the screen is fixed to landscape. Every other
        // device is locked to the orientation it started in.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO && Build.MODEL.equals("GT-P1000")) {
            Log.d(TAG, "forced landscape mode");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            preventOrientationChanges();
        }
      this.callbackManager = CallbackManager.Factory.create();
  
      // Keeps accessToken current when the login state changes, then lets onSessionStateChange
      // react.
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
        // Read before inflateUserInterface, which lays out the tab widget vertically or
        // horizontally depending on this value.
        mOrientation = getResources().getConfiguration().orientation;
        // -1 has every bit set, so this clears all flags and ACTIVITY_STARTING becomes the only
        // state.
        unsetState(-1);
        setState(ACTIVITY_STARTING);
        setDialog(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses this activity as the callback, so delayed messages such as MSG_RESUME arrive in
        // handleMessage.
        mHandler = new Handler(NeoReaderActivity.this);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        inflateUserInterface();
        mViewfinder.onCreate();
        Intent intent = getIntent();
        String t = intent.getType();
        String a = intent.getAction();
    
        // An image shared from another app is decoded at once. The state flag is set before the
        // task starts.
        if (Intent.ACTION_SEND.equals(a) && t != null) {
            if (t.startsWith("image/")) {
                Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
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
        mIABHelper = new IabHelper(this, base64EncodedPublicKey);

        mIABHelper.enableDebugLogging(false);
      // If camera or storage access is missing, the strings are set up first because the
      // permission result toasts read mStrings. Initialization then waits for the user to grant
      // access.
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

            mIT = (InitializationTask) new InitializationTask().executePooled();
    
    
      }
  }
  
  // Both branches send the same request, so the rationale check does not change the outcome.
  // Results come back in array order: index 0 is camera, index 1 is storage.
  private void requestCameraPermission() {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
      Manifest.permission.CAMERA)) {
      forfisttime = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest
          .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
          .permission.ACCESS_FINE_LOCATION, Manifest.permission
          .ACCESS_COARSE_LOCATION},
        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
    } else {
      forfisttime = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest
          .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest
          .permission.ACCESS_FINE_LOCATION, Manifest.permission
          .ACCESS_COARSE_LOCATION},
        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
    }
  }
  
  // Returns the upper-cased language code of the default locale, or "EN" if it is not in the
  // supported list. For example, "fr" becomes "FR", and "ja" becomes "JA" and then falls back to
  // "EN". Branding "CL" always yields "DE". The result is passed to Language.Abbreviation.valueOf,
  // which throws IllegalArgumentException for a name that is not a constant. Every code this
  // method can return must therefore be a constant of that enum.
  private String langInit(){
    mBranding = getString(R.string.BRANDING);
    // Falls back to branding "NR" when the resource lookup gives null.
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
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Only index 0 (camera) and index 1 (storage) are checked. The location results are ignored
    // here. Initialization starts only when both are granted; every other outcome just shows a
    // toast.
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          mIT = (InitializationTask) new InitializationTask().execute();
        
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
  // Asks again with the same combined request.
  @Override
  public void onPermissionNotGranted(int error) {

    forfisttime = true;
    requestCameraPermission();

  }
  // Every result goes to the callback manager first. The request code then decides which other
  // handler, if any, also gets it.
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, intent);
    }


        if (requestCode == FACEBOOK_REQUEST_ID) {
            // handled by the callback manager above
        }
        else if(requestCode == IAB_REQUEST_ID){
            mIABHelper.handleActivityResult(requestCode, resultCode, intent);
        }
        else if(requestCode == GALLERY_REQUEST_ID){
            // A cancelled picker gives a null intent or null data, and then nothing is decoded.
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
    
    // Locks the screen to its current orientation, including the reversed variants. In landscape,
    // rotations 0 and 90 map to landscape and 180 and 270 to reverse landscape. In portrait, 0 and
    // 270 map to portrait and 90 and 180 to reverse portrait. Below API 8 nothing is locked.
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
    
    // SCREEN_ORIENTATION_FULL_SENSOR needs API 9 or later, which is what "above FROYO" means.
    // Older versions use SENSOR.
    private void allowOrientationChanges() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
    
    // Builds the drawer tabs in a fixed order: code, history, help, settings, invite. Any
    // exception marks the activity as finishing, cancels a running initialization task and
    // restarts.
    @SuppressLint("NewApi")
    private void inflateUserInterface() {
        try {
            setContentView(R.layout.main);
            mViewfinder = (ViewfinderView) findViewById(R.id.viewfinderview);
            mViewfinder.addViewfinderListener(this);
            mSplashLogo = (ImageView) findViewById(R.id.splashview_logo);
            mSplashBgnd = (View) findViewById(R.id.splashview_bgnd);
            mSlider = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
            mSlider.setOnDrawerCloseListener(this);
            mSlider.setOnDrawerOpenListener(this);
            mSlider.setOnTouchListener(this);
            mHandle = (ImageButton) findViewById(R.id.handle);
            mFlash = (ImageView) findViewById(R.id.flash);
            mCameraSwitcher = (ImageView) findViewById(R.id.camera);
            mTH = (TabHost) findViewById(R.id.con_tent);
            mTH.setup();
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mTH.getTabWidget().setOrientation(LinearLayout.VERTICAL);
            }
            else {
                mTH.getTabWidget().setOrientation(LinearLayout.HORIZONTAL);
            }
            TabHost.TabSpec ts;
        ts = mTH.newTabSpec("code");
        ts.setIndicator(createIndicatorView("", R.drawable.code));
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
        // setLayerType exists from API 11 on. The help view is rendered in software there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWVHelp = (SoftwareWebView) v.findViewById(R.id.WebViewHelp);
        // ARGB 0x00000000 is fully transparent, so the layout background shows through the web
        // views.
        mWVHelp.setBackgroundColor(0x00000000);
        mTVHelp = (TextView) v.findViewById(R.id.help_TextViewHelp);
        mWVHelpHeader = (SoftwareWebView) v.findViewById(R.id.help_WebViewHelpHeader);
        mWVHelpHeader.setBackgroundColor(0x00000000);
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
    
    // Fills the tabs with text and settings. It reads mSettings, mStrings and mHDb, so these must
    // be set before it runs. A NameNotFoundException from the package lookup shows an exception
    // dialog and sets ACTIVITY_DIALOG.
    private void initUserInterface() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The help page file name is built from the settings language, e.g. "hl_EN.html" when
            // getLanguage returns "EN".
            mWVHelp.loadUrl("file:///android_asset/html/hl_"+ mSettings.getLanguage() +".html");
            mWVHelpHeader.loadData("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title></title><meta name=\"Generator\" content=\"Cocoa HTML Writer\"><meta name=\"CocoaVersion\" content=\"949.33\"></head><div align=\"center\"><font color=\"white\" face=\"Helvetica\"><b>" + Html.toHtml(new SpannableString(mStrings.getLEGALINFO())) + "</b></font></div>", "text/html", "utf8");
            mTVHelp.setText(String.format(mStrings.getMSG_ABOUT(), pinfo.versionName + " " + mBranding) + "\n\n");
            mCodeTab.setStrings(mStrings);
            mCodeTab.addOnCodeEnteredListener(this);
            mFlash.setOnClickListener(this);
            mSettingsTab.setStrings(mStrings);
            mSettingsTab.setSettings(mSettings);
            mSettingsTab.addOnSettingsChangedListener(this);
            mInviteTab.setStrings(mStrings);
            mHistoryTab.setStrings(mStrings);
            Cursor c = mHDb.getHistoryCursor();
            // In effect this requires a non-null, open cursor. Otherwise the history is requeried
            // in the background.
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
            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(ACTIVITY_DIALOG);
            ed.show();
        }
    }
    
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Drops pending start and resume messages so a delayed resume cannot run after the
        // activity has paused.
        mHandler.removeMessages(MSG_RESUME);
        mHandler.removeMessages(MSG_START);
        // When finishing, all background tasks are cancelled and dropped. Otherwise a running
        // activity only moves to ACTIVITY_PAUSING.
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
      // removeUpdates is only called while fine location permission is granted.
      if (ContextCompat.checkSelfPermission(getApplicationContext(),
        Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
        mLocationManager.removeUpdates(this);
      }
        // The camera is released on every pause, not only when finishing.
        stopAutoFocussingTimer();
        mViewfinder.releaseCamera();
        mViewfinder.onPause();
    }
    
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        mViewfinder.onResume();
        // During startup, resume runs 500 ms later through MSG_RESUME. If onPause comes first, it
        // removes that message.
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

}
