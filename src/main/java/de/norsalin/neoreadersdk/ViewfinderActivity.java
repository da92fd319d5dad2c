/*
 * A full-screen barcode scanning activity that reads its license, app id, customer key, engine
 * switches and decoder options from the launching intent and returns a result to the caller. On
 * success it returns RESULT_OK with the decoded code under "code"; on failure it returns
 * RESULT_CANCELED, usually with an exception under "exception". onCreate builds and configures the
 * viewfinder view, then starts a background InitializationTask that checks the license and waits
 * for the camera. The task's onPostExecute, onResume and delayed MSG_RESUME messages coordinate
 * through the bit mask in mState, so that live decoding starts only once initialization has
 * finished and the activity is not pausing or finishing. The activity is also the Runnable that
 * the handler reposts to repeat autofocus.
 */
package de.norsalin.neoreadersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import de.norsalin.neoreader.PooledAsyncTask;

/**
 * Implements ViewfinderListener to receive decoding results and errors from the view, Callback to
 * handle mHandler messages, and Runnable as the repeating autofocus task posted on mHandler.
 */
public class ViewfinderActivity extends Activity implements ViewfinderListener, Callback, Runnable {
   private static final String TAG = "ViewfinderActivity";

   /**
    * Intent extra keys that the caller uses to pass configuration into this activity.
    */
   public static final String  APP_ID = "app_id";
   public static final String  LICENSE = "license";
   public static final String  CUSTOMER_KEY = "ckey";
   public static final String  CAMERA_TYPE = "camera";
   public static final String  SCALE_TYPE = "scale";
   public static final String  RESOLUTION = "resolution";

   public static final String  AUTOFOCUS = "autofocus";
   public static final String  FLASHLIGHT = "flashlight";
   public static final String  SHORT_EDGE = "short_edge";
   public static final String  LONG_EDGE = "long_edge";
   public static final String  OPACITY = "opacity";
   public static final String  DEBUG_OVERLAY = "debug_overlay";

   /**
    * Extra keys for the decoding engine switches; each is read as a boolean that defaults to
    * false.
    */
   public static final String  ONE_D = "1D";
   public static final String  DM = "DM";
   public static final String  QR = "QR";
   public static final String  AZTEC = "Aztec";
   public static final String  PDF417 = "PDF417";
   
   /**
    * Result extra keys: "exception" holds the failure cause and "code" holds the decoded code.
    */
   public static final String EXCEPTION = "exception";
   public static final String CODE = "code";

   /**
    * Each state is a distinct bit, so several can be set at once in mState, for example STARTING
    * together with PAUSING.
    */
   private static final int ACTIVITY_STARTING = 1;
   private static final int ACTIVITY_RUNNING = 2;
   private static final int ACTIVITY_FINISHING = 4;
   private static final int ACTIVITY_PAUSING = 8;
   
   private static final int MSG_RESUME = 2;
   
   private enum FocusMode {
      NA,
      AUTO,
      MACRO,
      CONTINUOUS
   };
   
   private LinearLayout mLayout;
   private ViewfinderView mViewfinder;
   /**
    * autofocus is the repeat interval in seconds, and 0 or less disables the autofocus timer; the
    * other three values are passed on to the viewfinder's decoding frame.
    */
   private int autofocus, shortEdge, longEdge, opacity;
   private boolean flashlight, debugOverlay;
   private boolean oneD, dm, qr, aztec, pdf417;
   private String mAppID;
   private byte[] mCustomerKey;
   private byte[] license;
   private InitializationTask mIT;
   private License mLicense;
   /**
    * Stays null until the init task finds a camera, so both autofocus timer methods do nothing
    * before then or when no camera appears.
    */
   private FocusMode mFocusMode;
   private Handler mHandler;
   private int mState;

   static {
      // Loads the native library once, when the class is first loaded and before any instance is
      // created.
      System.loadLibrary("lavalib");
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      Log.d(TAG, "onCreate");
      super.onCreate(savedInstanceState);

      // One device model on API level 8 is locked to landscape. allowOrientationChanges later
      // releases the lock once decoding starts.
      if (Build.VERSION.SDK_INT == 8 && Build.MODEL.equals("GT-P1000")) {
         Log.d(TAG, "forced landscape mode");
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

      // Passing -1 clears every bit, because ~(-1) is 0.
      unsetState(-1);
      setState(ACTIVITY_STARTING);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      // The handler is created on the main thread, so both MSG_RESUME handling and the autofocus
      // Runnable run there.
      mHandler = new Handler(this);

      Intent intent = getIntent();
      // Missing byte array or string extras come back as null; the primitive extras fall back to
      // the defaults given.
      license = intent.getByteArrayExtra(ViewfinderActivity.LICENSE);
      mAppID = intent.getStringExtra(ViewfinderActivity.APP_ID);
      mCustomerKey = intent.getByteArrayExtra(ViewfinderActivity.CUSTOMER_KEY);
      oneD = intent.getBooleanExtra(ViewfinderActivity.ONE_D, false);
      dm = intent.getBooleanExtra(ViewfinderActivity.DM, false);
      qr = intent.getBooleanExtra(ViewfinderActivity.QR, false);
      aztec = intent.getBooleanExtra(ViewfinderActivity.AZTEC, false);
      pdf417 = intent.getBooleanExtra(ViewfinderActivity.PDF417, false);
      autofocus = intent.getIntExtra(ViewfinderActivity.AUTOFOCUS, 0);
      flashlight = intent.getBooleanExtra(ViewfinderActivity.FLASHLIGHT, false);
      shortEdge = intent.getIntExtra(ViewfinderActivity.SHORT_EDGE, 100);
      longEdge = intent.getIntExtra(ViewfinderActivity.LONG_EDGE, 100);
      opacity = intent.getIntExtra(ViewfinderActivity.OPACITY, 127);
      debugOverlay = intent.getBooleanExtra(ViewfinderActivity.DEBUG_OVERLAY, false);
      
      // Each decoder option is read from an extra of the same name and passed on as a string. With
      // no extras set, for example, Code128 becomes "true", Codabar "false" and Code128.Codesize
      // "0".
      Map<String, String> decodingParameters = new HashMap<String, String>();
      decodingParameters.put("BC.ChinesePostCode.Enable", Boolean.toString(intent.getBooleanExtra("BC.ChinesePostCode.Enable", false)));
      decodingParameters.put("BC.Codabar.Enable", Boolean.toString(intent.getBooleanExtra("BC.Codabar.Enable", false)));
      decodingParameters.put("BC.Code11.2Checkchar", Boolean.toString(intent.getBooleanExtra("BC.Code11.2Checkchar", false)));
      decodingParameters.put("BC.Code11.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code11.Enable", false)));
      decodingParameters.put("BC.Code128.Codesize", Integer.toString(intent.getIntExtra("BC.Code128.Codesize", 0)));
      decodingParameters.put("BC.Code128.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code128.Enable", true)));
      decodingParameters.put("BC.Code39.Codesize", Integer.toString(intent.getIntExtra("BC.Code39.Codesize", 0)));
      decodingParameters.put("BC.Code39.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code39.Enable", true)));
      decodingParameters.put("BC.Code39.Extended", Boolean.toString(intent.getBooleanExtra("BC.Code39.Extended", true)));
      decodingParameters.put("BC.Code39.WithCheckchar", Boolean.toString(intent.getBooleanExtra("BC.Code39.WithCheckchar", false)));
      decodingParameters.put("BC.Code93.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code93.Enable", false)));
      decodingParameters.put("BC.DecodingStrategy", Integer.toString(intent.getIntExtra("BC.DecodingStrategy", 0)));
      decodingParameters.put("BC.EAN.Enable", Boolean.toString(intent.getBooleanExtra("BC.EAN.Enable", true)));
      decodingParameters.put("BC.EAN.Supplementals", Integer.toString(intent.getIntExtra("BC.EAN.Supplementals", 0)));
      decodingParameters.put("BC.ITF.Codesize", Integer.toString(intent.getIntExtra("BC.ITF.Codesize", 0)));
      decodingParameters.put("BC.ITF.Enable", Boolean.toString(intent.getBooleanExtra("BC.ITF.Enable", false)));
      decodingParameters.put("BC.ITF.WithCheckchar", Boolean.toString(intent.getBooleanExtra("BC.ITF.WithCheckchar", false)));

      LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      llp.gravity = Gravity.CENTER;

      LinearLayout.LayoutParams llp2;
      // SCALE_TYPE_NONE sizes the viewfinder to its content. Any other value, including the
      // default SCALE_TYPE_ASPECT, fills the parent.
      if (getIntent().getIntExtra(ViewfinderActivity.SCALE_TYPE, ViewfinderView.SCALE_TYPE_ASPECT) == ViewfinderView.SCALE_TYPE_NONE)
         llp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      else
         llp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      llp2.gravity = Gravity.CENTER;

      mLayout = new LinearLayout(this);
      mLayout.setLayoutParams(llp);
      mLayout.setGravity(Gravity.CENTER);

      // Below API 14 the Viewfinder5View is used. If constructing Viewfinder14View throws, the
      // activity finishes with the exception and returns before mViewfinder is ever set.
      if (Build.VERSION.SDK_INT < 14) {
         mViewfinder = new Viewfinder5View(this);
      } else {
         try {
            mViewfinder = new Viewfinder14View(this);
         } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            Intent returnIntent = new Intent();
            returnIntent.putExtra(ViewfinderActivity.EXCEPTION, e);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
            return;
         }
      }

      // The view gets onCreate before any setter, and the listener and layout are attached after
      // configuration is complete.
      mViewfinder.onCreate();
      mViewfinder.setResolution(getIntent().getIntExtra(ViewfinderActivity.RESOLUTION, ViewfinderView.RESOLUTION_HIGH));
      mViewfinder.setScaleType(getIntent().getIntExtra(ViewfinderActivity.SCALE_TYPE, ViewfinderView.SCALE_TYPE_ASPECT));
      mViewfinder.setCameraType(getIntent().getIntExtra(ViewfinderActivity.CAMERA_TYPE, ViewfinderView.CAMERA_FACING_BACK));
      mViewfinder.useFlash(flashlight);
      mViewfinder.setDecodingRectangleSize(shortEdge, longEdge);
      mViewfinder.setDecodingFrameOpacity(opacity);
      mViewfinder.setDebugOverlayEnabled(debugOverlay);
      
      // Converts 8 dp to pixels; at a density of 2.0 this gives 16 px on every side.
      int margin = (int)(8f * getResources().getDisplayMetrics().density);
      mViewfinder.setLogoMargins(margin, margin, margin, margin);
      mViewfinder.use1DEngine(oneD);
      mViewfinder.useDMEngine(dm);
      mViewfinder.useQREngine(qr);
      mViewfinder.useAztecEngine(aztec);
      mViewfinder.usePDF417Engine(pdf417);
      mViewfinder.setDecodingParameters(decodingParameters);
      mViewfinder.addViewfinderListener(this);
      mViewfinder.setLayoutParams(llp2);
      
      mLayout.addView(mViewfinder, llp2);
      addContentView(mLayout, llp);

      // The task reference is kept so that onPause can cancel it when the activity is finishing.
      mIT = (InitializationTask) new InitializationTask().executePooled();
   }
   
   /**
    * Above API 8 all four orientations follow the sensor; API 8 uses plain sensor rotation; API 7
    * and below keep the current setting.
    */
   private void allowOrientationChanges() {
      if (Build.VERSION.SDK_INT > 7) {
         if (Build.VERSION.SDK_INT > 8)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
         else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      }
   }

   @Override
   protected void onPause() {
      Log.d(TAG, "onPause");
      super.onPause();
      
      // Drops any pending delayed resume so it cannot start the camera stream while the activity
      // is paused.
      mHandler.removeMessages(MSG_RESUME);
      
      // The init task is cancelled only when finishing. On an ordinary pause it keeps running, and
      // a later onResume picks up its result; PAUSING then keeps it from starting decoding.
      if (isFinishing()) {
         Log.d(TAG, "onPause: isFinishing");
         if (mIT != null) {
            mIT.cancel(true);
            mIT = null;
         }
         // FINISHING makes resume(), handleMessage and onLivestreamDecodingSucceeded ignore any
         // later calls.
         unsetState(ACTIVITY_STARTING | ACTIVITY_RUNNING);
         setState(ACTIVITY_FINISHING);
      }
      else if (issetState(ACTIVITY_RUNNING) || issetState(ACTIVITY_STARTING)) {
         unsetState(ACTIVITY_RUNNING);
         setState(ACTIVITY_PAUSING);
      }
      
      // Stops autofocus before the camera is released, so no autofocus call reaches a released
      // camera.
      stopAutoFocussingTimer();

      mViewfinder.releaseCamera();
      mViewfinder.onPause();
   }
   
   @Override
   protected void onResume() {
      Log.d(TAG, "onResume");
      super.onResume();
      
      mViewfinder.onResume();
      
      // While initialization is still running, the resume is deferred by 500 ms through
      // MSG_RESUME, and handleMessage keeps reposting it until STARTING clears. Clearing PAUSING
      // here also lets onPostExecute start decoding itself.
      if (issetState(ACTIVITY_STARTING)) {
         unsetState(ACTIVITY_PAUSING);
         Message msg = Message.obtain();
         msg.what = MSG_RESUME;
         mHandler.sendMessageDelayed(msg, 500);
      }
      else {
         // Initialization has already finished, so the stream is restarted immediately.
         resume();
      }
   }

   /**
    * Does nothing once FINISHING is set. Otherwise it marks the activity RUNNING and starts the
    * camera stream. A return code of 4 or 7 reschedules this method through MSG_RESUME after 500
    * ms without starting decoding; any other nonzero code is only logged, and decoding starts
    * anyway.
    */
   private void resume() {
      Log.d(TAG, "resume");
      if (!issetState(ACTIVITY_FINISHING)) {
         if (issetState(ACTIVITY_PAUSING))
            unsetState(ACTIVITY_PAUSING);
         setState(ACTIVITY_RUNNING);
         int ret = mViewfinder.startLivestream();
         if (ret != 0) {
            Log.d(TAG, "startLivestream returned " + ret);
            if (ret == 4 || ret == 7) { // retry after a delay
               Message msg = Message.obtain();
               msg.what = MSG_RESUME;
               mHandler.sendMessageDelayed(msg, 500);
               return;
            }
         }
         Log.d(TAG, "resume: startLivestreamDecoding");
         startAutoFocussingTimer();
         startLivestreamDecoding();
         allowOrientationChanges();
      }
   }
   
   @Override
   protected void onStart() {
      Log.d(TAG, "onStart");
      super.onStart();
   }

   @Override
   protected void onStop() {
      Log.d(TAG, "onStop");
      super.onStop();
   }

   @Override
   protected void onDestroy() {
      Log.d(TAG, "onDestroy");
      super.onDestroy();
      // The null check covers the case where onCreate returned early because the viewfinder could
      // not be built.
      if (mViewfinder != null) {
         mViewfinder.removeViewfinderListener(this);
         mViewfinder.onDestroy();
      }
   }

   @Override
   public void onViewfinderInitialized() {
   }

   @Override
   public void onError(int error, String errorMessage) {
      Log.e(TAG, "error: " + error + " " + errorMessage);
      // Only error 6 ends the activity. Other errors are logged and scanning continues.
      if (error == 6) { // engine error
         Intent returnIntent = new Intent();
         returnIntent.putExtra(ViewfinderActivity.EXCEPTION, new Exception("error: " + error + " " + errorMessage));
         setResult(RESULT_CANCELED, returnIntent);
         finish();
      }
   }
   
   @Override
   public void onPermissionNotGranted(int permission) {
   }

   @Override
   public void onDecodingRectChanged(Rect rect) {
   }

   @Override
   public void onLivestreamDecodingSucceeded(Code code) {
      // Once onPause has set FINISHING, further success callbacks are ignored. The first one stops
      // decoding and autofocus before returning the code.
      if (!issetState(ACTIVITY_FINISHING)) {
         mViewfinder.stopLivestreamDecoding();

         stopAutoFocussingTimer();

         Intent returnIntent = new Intent();
         returnIntent.putExtra(ViewfinderActivity.CODE, code);
         setResult(RESULT_OK, returnIntent);
         finish();
      }
   }

   @Override
   public void onLivestreamDecodingFailed() {
   }

   @Override
   public void onSnapshotDecodingSucceeded(Code code) {
      Log.d(TAG, "onSnapshotDecodingSucceeded");
   }

   @Override
   public void onSnapshotDecodingFailed() {
      Log.d(TAG, "onSnapshotDecodingFailed");
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back returns RESULT_CANCELED with no extras. The camera key is consumed without any
      // action, and every other key goes to the default handling.
      boolean processed = true;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         Intent returnIntent = new Intent();
         setResult(RESULT_CANCELED, returnIntent);
         finish();
      }
      else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
         // This compares the whole mask, so autofocus runs only when RUNNING is the only bit set;
         // for example, RUNNING together with PAUSING does not qualify.
         if (mState == ACTIVITY_RUNNING) {
            mViewfinder.autofocus();
         }
      }
      else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
         ;
      }
      else
         processed = super.onKeyDown(keyCode, event);
      return processed;
   }

   /**
    * Runs the license check and the camera wait off the main thread. It returns null on success or
    * cancellation, and the caught exception otherwise, which onPostExecute turns into a canceled
    * result.
    */
   private class InitializationTask extends PooledAsyncTask<Void, Integer, Exception> {

      @Override
      protected Exception doInBackground(Void... params) {

         Thread.currentThread().setName(this.getClass().getSimpleName());
         Log.d(ViewfinderActivity.TAG, this.getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

         if (isCancelled())
            return null;

         try {
            // Building the License can throw any of the crypto or parameter exceptions caught
            // below; each is returned as the task result rather than thrown.
            mLicense = new License(ViewfinderActivity.this, mAppID, license, mCustomerKey);

            long expire = mLicense.getExpirationMilis();
            long now = System.currentTimeMillis();
            // Logs the current time and the license expiry as UTC timestamps, for diagnosis only.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Log.v(TAG, "now: " + now);
            Log.v(TAG, "now: " + sdf.format(new Date(now)));
            Log.v(TAG, "expire: " + sdf.format(new Date(expire)));

            if (mLicense.isValid()) {
               int loops = 0;
               // wait up to three seconds for the camera
               while (mViewfinder.getCamera() == null) {
                  Log.d(TAG, "InitializationTask: camera is not yet available");
                  try {
                     Thread.sleep(1000);
                     if (isCancelled())
                        return null;
                     if (++loops == 3)
                        break;
                  } catch (InterruptedException e) {
                     break;
                  }
               }
               if (mViewfinder.getCamera() != null) {
                  if (isCancelled())
                     return null;

                  Log.d(TAG, "InitializationTask: camera is now available");

                  // Auto focus is selected only when the camera reports it; otherwise NA keeps the
                  // autofocus timer off.
                  List<String> modes = mViewfinder.getFocusModes();
                  if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                     mFocusMode = FocusMode.AUTO;
                     mViewfinder.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                  } else {
                     mFocusMode = FocusMode.NA;
                  }

               }
               return isCancelled() ? null : null;
            } else
               throw new InsufficientLicenseException();
         } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InsufficientLicenseException | InvalidParameterException e) {
            return e;
         }
      }

      @Override
      protected void onPostExecute(Exception e) {
         // Runs on the main thread after doInBackground, so it can change mState and the UI
         // directly.
         Log.d(TAG, "InitializationTask.onPostExecute");
         if (e == null) {
            // While paused, the camera is released; the next onResume starts decoding instead.
            if (!issetState(ACTIVITY_PAUSING)) {
               startLivestreamDecoding();
               startAutoFocussingTimer();
               // Clears every state bit before marking the activity running. The unsetState below
               // then changes nothing on success and clears STARTING otherwise.
               unsetState(-1);
               setState(ACTIVITY_RUNNING);
            }
         }
         else {
            // Any returned exception ends the activity, with the exception attached to the
            // canceled result.
            Log.e(TAG, e.getMessage(), e);
            Intent returnIntent = new Intent();
            returnIntent.putExtra(ViewfinderActivity.EXCEPTION, e);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
         }
         // Clearing STARTING lets a pending MSG_RESUME stop reposting and go on to resume().
         unsetState(ACTIVITY_STARTING);
      }
   }
   
   /**
    * Runs only with auto focus selected and a positive interval. Removing earlier posts first
    * keeps at most one autofocus run pending; the first run happens 500 ms after start.
    */
   private void startAutoFocussingTimer() {
      if (mFocusMode == FocusMode.AUTO && autofocus > 0) {
         Log.d(TAG, "startAutoFocussingTimer");
         mHandler.removeCallbacks(this);
         mHandler.postDelayed(this, 500);
      }
   }

   /**
    * Besides removing the pending run, it also cancels any autofocus the camera has in progress.
    */
   private void stopAutoFocussingTimer() {
      if (mFocusMode == FocusMode.AUTO && autofocus > 0) {
         Log.d(TAG, "stopAutoFocussingTimer");
         mHandler.removeCallbacks(this);
         Log.d(ViewfinderActivity.TAG, "releaseCamera: cancelAutoFocus");
         mViewfinder.cancelAutofocus();
      }
   }
   
   /**
    * A license that does not cover live decoding ends the activity with RESULT_CANCELED and the
    * exception.
    */
   private void startLivestreamDecoding() {
      try {
         mViewfinder.startLivestreamDecoding(mLicense);
      }
      catch (InsufficientLicenseException e) {
         Log.e(TAG, e.getMessage(), e);
         Intent returnIntent = new Intent();
         returnIntent.putExtra(ViewfinderActivity.EXCEPTION, e);
         setResult(RESULT_CANCELED, returnIntent);
         finish();
      }
   }

   /**
    * Sets the given bits and logs the transition; unsetState clears them.
    */
   private void setState(int val) {
      int old = mState;
      mState |= val;
      Log.d(TAG, "state: " + getState(old) + " => " + getState(mState));
   }

   private void unsetState(int val) {
      int old = mState;
      mState &= ~val;
      Log.d(TAG, "state: " + getState(old) + " => " + getState(mState));
   }

   /**
    * True only if every bit of val is set; for example, issetState(ACTIVITY_STARTING |
    * ACTIVITY_RUNNING) needs both bits.
    */
   private boolean issetState(int val) {
      return (mState & val) == val;
   }
   
   /**
    * Builds a readable form of the state for logging: 0 gives "0", and 3 gives "ACTIVITY_STARTING
    * ACTIVITY_RUNNING ".
    */
   private String getState(int val) {
      String res = "";
      if (val == 0) {
         res = "0";
      }
      else {
         if ((val & ACTIVITY_STARTING) == ACTIVITY_STARTING)
            res += "ACTIVITY_STARTING ";
         if ((val & ACTIVITY_RUNNING) == ACTIVITY_RUNNING)
            res += "ACTIVITY_RUNNING ";
         if ((val & ACTIVITY_PAUSING) == ACTIVITY_PAUSING)
            res += "ACTIVITY_PAUSING ";
         if ((val & ACTIVITY_FINISHING) == ACTIVITY_FINISHING)
            res += "ACTIVITY_FINISHING ";
      }
      return res;
   }

   @Override
   public boolean handleMessage(Message msg) {
      Log.d(TAG, "handleMessage " + msg.what);

      switch (msg.what) {
      case MSG_RESUME:
         if (issetState(ACTIVITY_STARTING)) { // still starting, retry later
            // The message is copied before it is reposted, because the looper recycles the
            // dispatched message after handling.
            Message s = Message.obtain(msg);
            mHandler.sendMessageDelayed(s, 500);
         }
         
         else if (!issetState(ACTIVITY_FINISHING) && !issetState(ACTIVITY_PAUSING))
            resume();
         break;
      }
      return false;
   }

   @Override
   public void run() {
      Log.d(TAG, "autofocus()");
      mViewfinder.autofocus();
      mHandler.postDelayed(this, autofocus * 1000);
   }
}
