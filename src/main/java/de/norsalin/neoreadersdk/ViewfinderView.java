/*
 * Abstract camera viewfinder for barcode decoding, declaring the public API that subclasses
 * implement: resolution, engine selection, licensing, flash, focus, logo placement and live-stream
 * control. It holds the state those subclasses share, such as decoding and preview sizes,
 * per-engine flags, the Camera handle, the surface state and the listener list. Each of the three
 * constructors calls initMessages, so every instance gets its own message ids whichever
 * constructor is used. The four lifecycle methods only record the current phase in lifecycle. Logo
 * images and decoding parameters go through native methods.
 */
package de.norsalin.neoreadersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public abstract class ViewfinderView extends ViewGroup {
    
    /**
     * Records which of the four lifecycle methods was called last.
     */
    protected enum Lifecycle {
        CREATE,
        RESUME,
        PAUSE,
        DESTROY,
    }
    
    /**
     * Same numeric values as Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
     */
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
    
    /**
     * Levels for setResolution. They start at 1, so zero is not one of them.
     */
    public static final int RESOLUTION_LOW = 0x00000001;
    public static final int RESOLUTION_MEDIUM = 0x00000002;
    public static final int RESOLUTION_HIGH = 0x00000003;
    public static final int RESOLUTION_HIGHEST = 0x00000004;
    public static final int RESOLUTION_BEST_FIT = 0x00000005;
    
    /**
     * Values for setScaleType. Zero means no scaling.
     */
    public static final int SCALE_TYPE_NONE = 0x00000000;
    public static final int SCALE_TYPE_ASPECT = 0x00000001;
    public static final int SCALE_TYPE_FULL = 0x00000002;
    
    //Refresh time in milliseconds, 60000 = 1min
    protected static final int ADVIEW_REFRESH_TIME = 60000;
    
    //Resolution area's
    protected int[] resolutions = {0, 320*240, 640*480, 960*960-1, Integer.MAX_VALUE};
    
    protected Resolution mUIDecodingRect;
    protected Resolution mEngineDecodingRect;
    protected Resolution mSurfaceResolution;
    
    protected Resolution mPreviewResolution;
    protected Resolution mSnapshotResolution;
    
    protected int mDegrees;
    
    protected byte[] mImage;
    
    /**
     * Starts as null rather than empty, so code that reads it must check for null before the first
     * listener is stored. Vector's methods are synchronized.
     */
    protected Vector<ViewfinderListener> mVL = null;
    
    /**
     * All five engine flags start as false. The use...Engine methods set them.
     */
    protected boolean use1D = false;
    protected boolean useDM = false;
    protected boolean useQR = false;
    protected boolean useAztec = false;
    protected boolean usePDF417 = false;
    
    protected Decoder mDecoder = null;
    
    protected static final String TAG = "NeoReaderSDK";
    
    protected Object mutex;
    
    protected boolean mStartDecoding = false;
    
    protected Camera mCamera = null;
    protected int mCameraId = 0;
    
    /**
     * Starts as SURFACE_DESTROYED, so no drawing surface is assumed until this state changes.
     */
    protected SurfaceState mState = SurfaceState.SURFACE_DESTROYED;
    
    protected SurfaceHolder mHolder = null;
    
    protected Context mContext;
    
    protected boolean brandingOff = true;
    
    protected int cameratype = 0;
    
    protected int logo_marginLeft;
    protected int logo_marginRight;
    protected int logo_marginTop;
    protected int logo_marginBottom;
    /**
     * Both flags are OR-ed together, which puts the logo in the top-left corner by default.
     */
    protected int logo_gravity = Gravity.TOP|Gravity.LEFT;
    
    protected boolean useFlash = false;
    
    /**
     * These are not final because initMessages assigns them after the field initializers have run.
     */
    protected int MSG_ADD_ADVIEW;
    protected int MSG_REMOVE_ADVIEW;
    protected Handler mHandler;
    
    protected Bitmap pngNeom;
    
    protected int mAndroidVersion;
    
    protected int mShortEdge = 100;
    protected int mLongEdge = 100;
    protected int mOpacity = 127;
    
    protected int resolution;
    
    /**
     * NV21 is the default preview format of android.hardware.Camera.
     */
    protected int pixelformat = ImageFormat.NV21;
    
    protected static final String TAG_PCB = "NeoReaderSDK_PCB";
    
    protected int scaletype;
    
    protected boolean debugOverlay = false;
    
    /**
     * Stays null until one of the lifecycle methods is first called.
     */
    protected Lifecycle lifecycle;
    
    /**
     * Every constructor ends with initMessages, so the message ids are set however the view is
     * built, in code or from XML attributes.
     */
    public ViewfinderView(Context context) {
        super(context);
        
        initMessages();
    }
    
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    
        initMessages();
    }
    
    public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    
        initMessages();
    }
    
    /**
     * Only records the phase. Subclasses that need more must override this method.
     */
    public void onCreate() {
        lifecycle = Lifecycle.CREATE;
    }
    
    public void onResume() {
        lifecycle = Lifecycle.RESUME;
    }
    
    public void onPause() {
        lifecycle = Lifecycle.PAUSE;
    }
    
    public void onDestroy() {
        lifecycle = Lifecycle.DESTROY;
    }
    
    /**
     * Draws both ids from the whole int range, negatives included. Each instance gets fresh
     * values, so two views are unlikely to handle each other's messages.
     */
    private void initMessages() {
        Random r = new Random();
        MSG_ADD_ADVIEW = r.nextInt();
        MSG_REMOVE_ADVIEW = r.nextInt();
    }
    
    public abstract void setResolution(int resolution);
    
    public abstract void useQREngine(boolean yes);
    public abstract void useDMEngine(boolean yes);
    public abstract void useAztecEngine(boolean yes);
    public abstract void use1DEngine(boolean yes);
    public abstract void usePDF417Engine(boolean yes);
    
    /**
     * Declared to throw InsufficientLicenseException or InvalidParameterException, so callers must
     * handle both.
     */
    public abstract void setLicense(License key) throws
        InsufficientLicenseException,
        InvalidParameterException;
    
    public abstract void addViewfinderListener(ViewfinderListener listener);
    public abstract void removeViewfinderListener(ViewfinderListener listener);
    
    public abstract void release();
    
    /**
     * These are native, so the native library must be loaded before the first call, or the JVM
     * throws UnsatisfiedLinkError.
     */
    protected native byte[] getNeomLightPNG();
    protected native byte[] getNeomDarkPNG();
    
    public abstract boolean hasFlash();
    public abstract void setScaleType(int scaletype);
    
    public abstract void useFlash(boolean useFlash);
    public abstract boolean hasCameraFlash();
    
    public abstract void setDecodingFrameOpacity(int percent);
    
    /**
     * Native like the logo getters. The string key/value pairs go straight to native code.
     */
    public native void setDecodingParameters(Map<String, String> map);
    
    public abstract void setLogoGravity(int gravity);
    public abstract void setLogoMargins(int left, int top, int right, int bottom);
    
    public abstract int getCameraType();
    public abstract int getCameraId();
    
    public abstract void setCameraType(int cameratype);
    public abstract void setCameraId(int cameraId);
    
    public abstract int startLivestreamDecoding(License lic) throws InsufficientLicenseException;
    public abstract void stopLivestreamDecoding();
    
    public abstract boolean handleMessage(Message msg);
    
    public abstract void setDecodingRectangleSize(int shortEdge, int longEdge);
    
    public abstract byte[] getLivestreamImage();
    
    public abstract Camera getCamera();
    
    public abstract void releaseCamera();
    
    public abstract List<String> getFocusModes();
    public abstract String getFocusMode();
    public abstract int autofocus();
    public abstract int cancelAutofocus();
    public abstract void setFocusMode(String focusmode);
    public abstract Rect getDecodingRect();
    public abstract Resolution getLivestreamResolution();
    public abstract Resolution[] getLivestreamResolutions();
    public abstract void setDebugOverlayEnabled(boolean yes);
    public abstract int getLivestreamImageFormat();
    
    public abstract void turnOnFlash();
    public abstract void turnOffFlash();
    
    public abstract int startLivestream();
    public abstract void stopLivestream();
    
    /**
     * Just two states: a surface either exists or it does not.
     */
    protected enum SurfaceState {
        SURFACE_CREATED,
        SURFACE_DESTROYED,
    }
}
