package de.norsalin.neoreader;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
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
import de.norsalin.neoreader.dialog.WelcomeDialog;
import de.norsalin.neoreader.dialog.WifiCodeConfirmationDialog;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeParameters;
import de.norsalin.neoreadersdk.CodeParser;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.ViewfinderView;
import de.norsalin.neoreadersdk.WebCodeParameters;
import java.io.File;

/*
 Main activity of the application
 - handle activity lifecycle
 - connect widgets with functionality
 - call decoding engine as it is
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


    // Only AUTO uses the periodic autofocus timer.
    private enum FocusMode { NA, AUTO, MACRO, CONTINUOUS }

    //strings belonging to the user interface
    Strings mStrings;

    //settings
    Settings mSettings;

    //license of the decoding engine
    License mLicense;

    //dialog currently displayed
    Dialog mDialog;

    //appirater
    Appirater mAppirater;

    //admob
    AdView mAdView;

    //IAB ad removal
    boolean mAdviewRemoval = false;
    // Export runs directly only when true; otherwise export starts a purchase.
    boolean mHistoryExportable = false;
    IabHelper mIABHelper;

    //the request for admob
    AdRequest mAdRequest = new AdRequest.Builder().build();

    //fetches the news feed in the background
    NewsFeedTask mNFT;

    //The activity state.
    int mState;

    //Used by the autofocussing timer and handling asynchronous messages
    Handler mHandler;

    //slider holding the tabs
    SlidingDrawer mSlider;
    //the slider handle
    ImageButton mHandle;
    //multiple views interleaved using tabs
    TabHost mTH;
    //the code entry tab
    CodeTab mCodeTab;
    //the settings tab
    SettingsTab mSettingsTab;
    //the history tab
    HistoryTab mHistoryTab;

    //displays the live preview
    ViewfinderView mViewfinder;
    //splash needs to be removed once the initialisation is done
    View mSplashBgnd;
    ImageView mSplashLogo;

    FocusMode mFocusMode;

    LocationManager mLocationManager;
    Location mLocation;

    /**
     * Belongs to DialogInterface.OnClickListener. Handles the button clicks of
     * the exception dialog and the welcome dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("NeoReader", dialog != null ? dialog.getClass().getSimpleName() + " dialog button "
                + which + " clicked" : "dialog button " + which + " clicked");

        // Every dialog button clears the current dialog. Only the exception and welcome dialogs
        // trigger more than that.
        setDialog(null);

        if ((dialog != null) && (dialog.getClass() == ExceptionDialog.class)) {
            unsetState(16);
            finish();
        } else if ((dialog != null) && (dialog.getClass() == WelcomeDialog.class)) {
            // After the welcome dialog, the settings tab is shown in the opened slider. SLIDER is
            // set here so decoding stays off.
            unsetState(16);
            setState(32);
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
        // open (32).
        if (v == mSlider && event.getAction() == MotionEvent.ACTION_DOWN && mHandle.isPressed()) {
            mViewfinder.stopLivestreamDecoding();
        } else if (v == mSlider && event.getAction() == MotionEvent.ACTION_UP && !issetState(32)) {
            startLivestreamDecoding();
        }
        // Returning false lets the slider still receive and handle the touch.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back always finishes the activity. Focus, camera and menu are consumed (true), and the
        // slider toggles only on the menu key's release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Only when RUNNING is the sole bit. For example, RUNNING with the slider open (2 | 32
            // = 34) does not autofocus.
            if (mState == 2) {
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
            // Any language not listed falls back to English.
            mStrings = new StringsEN();
        }
    }

    private void startAutoFocussingTimer() {
        // The timer runs only in AUTO focus mode with a positive period. A null focus mode never
        // starts it.
        if (mFocusMode != null && mFocusMode == FocusMode.AUTO && mSettings.getAutofocusPeriod() > 0) {
            Log.d("NeoReader", "startAutoFocussingTimer");

            if (mHandler != null) {
                //drop a pending autofocus run before scheduling a new one
                mHandler.removeCallbacks(this);
                // The first autofocus comes after 500 ms. After that, run() repeats every period ×
                // 1000 ms, for example 3 s gives 3000 ms.
                mHandler.postDelayed(this, 500);
            }
        }
    }

    private void stopAutoFocussingTimer() {
        Log.d("NeoReader", "stopAutoFocussingTimer");

        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    private void startLivestreamDecoding() {

        try {
            mViewfinder.startLivestreamDecoding(mLicense);
        } catch (InsufficientLicenseException e) {
            Log.e("NeoReader", e.getMessage(), e);

            // A license failure while starting decoding shows the exception dialog. Its button
            // then finishes the activity.
            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(16);
            ed.show();
        }
    }

    private View createIndicatorView(CharSequence label, int resIdImage) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The tab widget is passed only for layout parameters. The TabHost attaches the view
        // itself.
        View tabIndicator = inflater.inflate(R.layout.tab_indicator,
                mTH.getTabWidget(), // tab widget is the parent
                false); // do not attach to the parent

        TextView tv = (TextView) tabIndicator.findViewById(com.facebook.R.id.title);
        tv.setText(label);
        ImageView iconView = (ImageView) tabIndicator.findViewById(com.facebook.R.id.icon);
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

        // Both flags must be computed before mSettings is replaced below. Comparing afterwards
        // would always compare the new settings with themselves.
        final boolean camChanged = settings.getCameraId() != mSettings.getCameraId();
        final boolean languageChanged = settings.getLanguage() != mSettings.getLanguage();

        // Updates are removed only on the switch from on to off, and only with the location
        // permission granted. The last fix is dropped in either case.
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

        // Bit 512 marks a camera switch in progress. While it stays set, no second switch thread
        // is started.
        if (camChanged && !issetState(512)) {
            setState(512);

            setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true, true));
            //restart the live stream with the newly selected camera
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread behind a cancelable progress dialog. The camera id is
                    // read when the thread runs, so a newer settings change made before then wins.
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
                mNFT.cancel(true);
            }
            // Drops a pending news message in the old language before a new fetch is started.
            mHandler.removeMessages(3);
            mNFT = (NewsFeedTask) new NewsFeedTask().executePooled(new Void[0]);

        }

        //enable the engines the license permits according to the settings
        if (mLicense.is1DUnlocked()) {
            // Engines the license does not unlock are not touched here and keep their current
            // state.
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
        // The result of this request code arrives in onActivityResult.
        startActivityForResultSafely(photoPickerIntent, 262143);
    }

    @Override
    public void onCodeExecute(Code code) {
        mSlider.animateClose();
        onDecodingSucceeded(code, CodeSource.HISTORY);
    }

    @Override
    public void onCodeEdit(long id, String title) {
        HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.EDIT;
        htatt.setId(id);
        htatt.setTitle(title);
        new HistoryTableAccessTask().executePooled(htatt);
    }

    @Override
    public void onEventGhost(Code code) {
        Log.d("NeoReader", "onEventGhost");

        // The code is stored in the history before parsing, so it is kept even when parsing fails.
        // Only web codes are sent on.
        dbInsertWebCode(code);

        CodeParameters cp;
        try {
            cp = CodeParser.parse(code, mLicense);
        } catch (InsufficientLicenseException e) {
            Log.e("NeoReader", e.getMessage(), e);

            ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
            setDialog(ed);
            setState(16);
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

    @Override
    public void onImportTable() {
        //Try to import
        String state = Environment.getExternalStorageState();
        String path = Environment.getExternalStorageDirectory().toString();
        // Import and export both use neoreader.csv at the root of external storage. When it is not
        // mounted, the toast names that path.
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
                // Without the export purchase, the purchase flow starts instead. Any exception
                // from launching it is shown as a toast.
                mIABHelper.launchPurchaseFlow(this, "neoreader_history_exportable",
                        196607, this);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDrawerOpened() {
        // With a dialog up, the slider is closed again at once instead of pausing the camera.
        if (issetState(16)) {
            mSlider.close();
        } else {
            setState(32);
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

    @Override
    public void onDrawerClosed() {
        unsetState(32);
        if (mTH != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mTH.getApplicationWindowToken(), 0);
        }

        ImageButton ib = (ImageButton) mSlider.getHandle();
        ib.setPressed(false);

        // The first close of the slider ends the initial mode. From then on, the news feed may be
        // shown.
        if (issetState(128))
            unsetState(128);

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

        // Decoding resumes only when running and no dialog is shown.
        if (issetState(2)) {
            if (!issetState(16)) {
                startAutoFocussingTimer();
                startLivestreamDecoding();
            }
        }
    }

    private void setState(int state) {
        int oldState = mState;
        mState |= state;
        Log.d("NeoReader", "state: " + getState(oldState) + " => " + getState(mState));
    }

    private void unsetState(int state) {
        int oldState = mState;
        mState &= ~state;
        Log.d("NeoReader", "state: " + getState(oldState) + " => " + getState(mState));
    }

    private boolean issetState(int state) {
        // All bits of the mask must be set, not just one. For example, issetState(16 | 2) is false
        // when only 16 is set.
        return (mState & state) == state;
    }

    private String getState(int state) {
        String stateStr = "";

        // Bit 512 has no name here and does not appear in the log text.
        if (state == 0) {
            stateStr = "0";
        } else {
            //each bit of the state stands for one activity state
            if ((state & 1) == 1)
                stateStr += "ACTIVITY_STARTING ";
            if ((state & 128) == 128)
                stateStr += "ACTIVITY_INITIAL ";
            if ((state & 2) == 2)
                stateStr += "ACTIVITY_RUNNING ";
            if ((state & 8) == 8)
                stateStr += "ACTIVITY_PAUSING ";
            if ((state & 4) == 4)
                stateStr += "ACTIVITY_FINISHING ";
            if ((state & 16) == 16)
                stateStr += "ACTIVITY_DIALOG ";
            if ((state & 32) == 32)
                stateStr += "ACTIVITY_SLIDER ";
            if ((state & 256) == 256)
                stateStr += "ACTIVITY_GALLERY_DECODING ";
        }

        return stateStr;
    }

    private void setDialog(Dialog dialog) {
        Log.d("NeoReader",
                "dialog: "
                        + ((mDialog == null) ? "null" : mDialog.getClass().getSimpleName())
                        + " => "
                        + ((dialog == null) ? "null" : dialog.getClass().getSimpleName()));

        // Only records the dialog. The previous one is neither dismissed nor checked.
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
            case 2:
                if (issetState(1)) {
                    // Re-posts a copy because the Looper recycles the dispatched message once this
                    // returns. Start (1) and resume (2) retry every 500 ms for as long as STARTING
                    // is set.
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 500);
                } else {
                    // Once PAUSING or FINISHING is set, the message is dropped, not re-posted.
                    if (!(issetState(4) || issetState(8))) {
                        resume();
                    }
                }
                break;

            case 1:
                if (issetState(1)) {
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 500);
                } else {
                    if (!(issetState(4) || issetState(8))) {
                        start();
                    }
                }
                break;

            case 3:

                // The news feed waits in 2000 ms steps while the first run (128), start-up, a
                // dialog or the slider is active. So it only appears over an idle camera view.
                if (issetState(128) || issetState(1)
                        || issetState(16) || issetState(32)) {
                    Message delayedMsg = Message.obtain(msg);
                    mHandler.sendMessageDelayed(delayedMsg, 2000);
                } else {
                    if (!(issetState(4) || issetState(8))) {
                        mViewfinder.stopLivestreamDecoding();

                        // Keeps everything up to and including the last "/". For example,
                        // "a/b/news.xml" gives "a/b/". A URL without "/" gives index -1 + 1 = 0,
                        // so the path is empty.
                        String path = mSettings.getNewsURL()
                                .substring(0, mSettings.getNewsURL().lastIndexOf("/") + 1);
                        NewsFeedDialog nfd = new NewsFeedDialog(this, (String) msg.obj, path,
                                mStrings, this);
                        setDialog(nfd);
                        setState(16);
                        nfd.show();
                    }
                }
                break;

            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    /**
     * Belongs to the Runnable interface. Will cause an autofocussing event at
     * regular intervals.
     */
    @Override
    public void run() {
        if (!issetState(4)) {
            Log.d("NeoReader", "autofocus()");

            mViewfinder.autofocus();
            // Reschedules itself until FINISHING is set. stopAutoFocussingTimer removes the
            // pending run.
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

        // The background fade (500 ms) ends before the logo scale (1250 ms). So the scale's end is
        // the one that shows the slider and continues start-up.
        if ((animation instanceof AlphaAnimation) && mSplashBgnd != null) {
            mSplashBgnd.setVisibility(View.GONE);
        } else if ((animation instanceof ScaleAnimation) && mSplashLogo != null) {
            mSplashLogo.setVisibility(View.GONE);
            mSlider.setVisibility(View.VISIBLE);

            //initial mode
            if (issetState(128)) {
                // In initial mode, the welcome dialog replaces live decoding until its button is
                // pressed.
                WelcomeDialog wd = new WelcomeDialog(NeoReaderActivity.this, mStrings,
                        mSettings.getLanguage(), NeoReaderActivity.this);
                setDialog(wd);
                wd.show();
                // Sets DIALOG and RUNNING in one call, so the running bit is already on when the
                // welcome dialog's button clears DIALOG.
                setState(16 | 2);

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
                if (!issetState(16)
                        && !issetState(32)
                        && !issetState(256)) {
                    // Decoding starts only with no dialog, slider or gallery decoding active.
                    // Otherwise only RUNNING is added and the other bits stay as they are.
                    startLivestreamDecoding();
                    startAutoFocussingTimer();
                    // Clears every state bit, including ones this method does not name, such as
                    // 512, and then leaves RUNNING alone. For example, a state of 1|8 = 9 becomes
                    // 0 and then 2.
                    unsetState(0xFFFFFFFF);
                    setState(2);
                    setDialog(null);
                    mAppirater.appLaunched(true);
                } else {
                    setState(2);
                }

                // only allow screen rotation once the splash is gone
                allowOrientationChanges();
            }

        }
    }

    void removeSplash() {
        AlphaAnimation aa = new AlphaAnimation(1F, 0F);
        aa.setAnimationListener(this);
        aa.setDuration(500);

        // The pivot is in absolute pixels at the logo centre, using integer division. A 201 px
        // wide logo pivots at 100.
        ScaleAnimation sa = new ScaleAnimation(1F, 20F, 1F, 20F, mSplashLogo.getWidth() / 2,
                mSplashLogo.getHeight() / 2);
        sa.setAnimationListener(this);
        sa.setDuration(1250);
        sa.setInterpolator(new AccelerateInterpolator(1.4F));

        mSplashLogo.startAnimation(sa);
        mSplashBgnd.startAnimation(aa);
    }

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

        // The slider becomes visible only when the 1000 ms fade-in ends.
        mSlider.startAnimation(aa);
    }

}
