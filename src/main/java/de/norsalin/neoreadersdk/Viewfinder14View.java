/*
 * Runs an android.hardware.Camera preview inside a child SurfaceView and, while livestream
 * decoding is on, hands preview frames to a Decoder on one worker thread. openCamera, reached from
 * onResume or startLivestream, picks a preview size and display rotation and then requests layout.
 * onMeasure, onLayout and previewRect then place the surface by the scale type, and dispatchDraw
 * masks everything outside the decoding rectangle. onPreviewFrame keeps at most one frame in
 * flight through mDecodingFrame, and handleMessage on the main looper clears that flag and tells
 * the listeners. Camera calls hold mutex.
 */
package de.norsalin.neoreadersdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The viewfinder on android.hardware.Camera. The camera opens when the view resumes (or when the
 * livestream starts), its preview shows in a SurfaceView, and while livestream decoding runs every
 * preview frame that arrives while no other frame is being decoded goes to the Decoder on a worker
 * thread, with the engines switched on. Listeners hear of the results on the main thread.
 */
public class Viewfinder14View extends ViewfinderView implements SurfaceHolder.Callback, Camera.PreviewCallback, Handler.Callback {

	/** startLivestream: the camera permission is missing. */
	private static final int ERROR_PERMISSION = 3;
	/** startLivestream: the camera could not be opened (e.g. in use); callers retry. */
	private static final int ERROR_CAMERA_BUSY = 7;

	/**
	 * What codes for mHandler; all of these messages are handled in handleMessage on the main
	 * looper.
	 */
	private static final int MSG_INITIALIZED = 1;
	private static final int MSG_DECODED = 2;
	private static final int MSG_NOT_DECODED = 3;
	private static final int MSG_PERMISSION = 4;

	private final SurfaceView mSurface;
	private final Paint mMaskPaint = new Paint();
	private final Paint mFramePaint = new Paint();
	/**
	 * A single thread means frames are decoded strictly one after another, never in parallel.
	 * release shuts it down.
	 */
	private final ExecutorService mDecodeThread = Executors.newSingleThreadExecutor();
	/**
	 * Set when a frame is handed to the worker and cleared when handleMessage receives its result.
	 * While it is set, onPreviewFrame drops arriving frames, so no backlog of frames can build up.
	 */
	private boolean mDecodingFrame = false;

	public Viewfinder14View(Context context) {
		this(context, null);
	}

	public Viewfinder14View(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mutex = new Object();
		mVL = new Vector<ViewfinderListener>();
		// The main looper with this as callback makes listener calls run on the main thread, even
		// when the decode thread sends the message.
		mHandler = new Handler(Looper.getMainLooper(), this);
		mAndroidVersion = Build.VERSION.SDK_INT;
		resolution = RESOLUTION_HIGH;
		scaletype = SCALE_TYPE_ASPECT;
		mSurface = new SurfaceView(context);
		mHolder = mSurface.getHolder();
		// Surface callbacks let surfaceCreated attach a camera that was opened before the surface
		// existed.
		mHolder.addCallback(this);
		addView(mSurface);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setColor(Color.GREEN);
		mFramePaint.setStrokeWidth(3);
		setWillNotDraw(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		synchronized (mutex) {
			// Without the permission nothing is opened here. startLivestream is what reports the
			// missing permission to listeners.
			if (hasCameraPermission()) {
				openCamera();
			}
		}
	}

	private boolean hasCameraPermission() {
		return mContext.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Opens and sets up the camera set by setCameraId unless one is open. Returns false when it
	 * cannot be opened.
	 */
	private boolean openCamera() {
		// Calling this again while a camera is open keeps that camera and skips the setup.
		if (mCamera != null) {
			return true;
		}
		try {
			// Camera.open throws a RuntimeException when the camera is in use or absent. The
			// exception is caught so the caller gets false, which startLivestream turns into
			// ERROR_CAMERA_BUSY.
			mCamera = Camera.open(mCameraId);
		} catch (RuntimeException e) {
			Log.e(TAG, "camera " + mCameraId + " cannot be opened", e);
			mCamera = null;
		}
		if (mCamera == null) {
			return false;
		}
		Camera.Parameters p = mCamera.getParameters();
		Camera.Size size = choosePreviewSize(p.getSupportedPreviewSizes());
		if (size != null) {
			p.setPreviewSize(size.width, size.height);
			mCamera.setParameters(p);
		}
		// The size is read back from the camera, so mPreviewResolution matches the frames
		// delivered, even when no size was chosen above.
		Camera.Size preview = mCamera.getParameters().getPreviewSize();
		mPreviewResolution = new Resolution(preview.width, preview.height);
		// previewRect also reads mDegrees, to swap width and height when the preview is turned.
		mDegrees = displayOrientation();
		mCamera.setDisplayOrientation(mDegrees);
		mHandler.sendEmptyMessage(MSG_INITIALIZED);
		// The layout request is posted so it runs on the UI thread and recomputes the preview
		// placement with the new preview size.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
		return true;
	}

	/**
	 * The largest size within the area bound of the chosen resolution, else the smallest size.
	 */
	private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		// A resolution index outside the table means no bound. Example with sizes 640x480,
		// 1280x720 and 1920x1080 and a bound of 1000000 pixels: the result is 1280x720. With a
		// bound of 100000, no size fits, so the smallest size, 640x480, is returned.
		int bound = (resolution >= RESOLUTION_LOW && resolution <= RESOLUTION_HIGHEST) ? resolutions[resolution] : Integer.MAX_VALUE;
		Camera.Size best = null, smallest = null;
		for (Camera.Size s : sizes) {
			int area = s.width * s.height;
			if (area <= bound && (best == null || area > best.width * best.height)) {
				best = s;
			}
			if (smallest == null || area < smallest.width * smallest.height) {
				smallest = s;
			}
		}
		return best != null ? best : smallest;
	}

	private int displayOrientation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(mCameraId, info);
		int rotation = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera example: sensor orientation 270 with display rotation 90 gives (360 -
			// 0) % 360 = 0. Back camera example: orientation 90 with rotation 0 gives 90.
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	@Override
	public int startLivestream() {
		synchronized (mutex) {
			if (!hasCameraPermission()) {
				// The permission result reaches listeners through onPermissionNotGranted(0) on the
				// main thread, as well as through the return value.
				mHandler.obtainMessage(MSG_PERMISSION).sendToTarget();
				return ERROR_PERMISSION;
			}
			if (!openCamera()) {
				return ERROR_CAMERA_BUSY;
			}
			try {
				mCamera.setPreviewDisplay(mHolder);
			} catch (IOException e) {
				// no surface yet: surfaceCreated hands it to the camera
				Log.d(TAG, "preview display not ready");
			}
			// From now on, every preview frame calls onPreviewFrame.
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
			// Flash is set after the preview starts, and setFlashMode does nothing unless the open
			// camera offers torch mode.
			if (useFlash) {
				turnOnFlash();
			}
			return 0;
		}
	}

	@Override
	public void stopLivestream() {
		synchronized (mutex) {
			if (mCamera != null) {
				// The callback is cleared before stopping so that no more frames arrive. The
				// camera stays open for the next startLivestream.
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
			}
		}
	}

	@Override
	public void releaseCamera() {
		synchronized (mutex) {
			if (mCamera != null) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mCamera.release();
				// With mCamera null, the next openCamera opens the camera again. A frame already
				// handed to the worker still finishes decoding.
				mCamera = null;
			}
		}
	}

	@Override
	public void release() {
		releaseCamera();
		// After shutdownNow the executor accepts no more tasks, so release ends decoding for this
		// view for good.
		mDecodeThread.shutdownNow();
		mVL.clear();
	}

	@Override
	public Camera getCamera() {
		return mCamera;
	}

	@Override
	public void setLicense(License key) throws InsufficientLicenseException, InvalidParameterException {
		if (key == null) {
			throw new InvalidParameterException("No license given");
		}
		if (!key.isValid()) {
			throw new InsufficientLicenseException();
		}
		// Each engine that is switched on must be unlocked. Engines switched on later are checked
		// again by each Decoder call instead.
		if ((use1D && !key.is1DUnlocked()) || (useDM && !key.isDataMatrixUnlocked()) || (useQR && !key.isQRUnlocked())
				|| (useAztec && !key.isAztecUnlocked()) || (usePDF417 && !key.isPDF417Unlocked())) {
			throw new InsufficientLicenseException("The license does not unlock every engine switched on");
		}
		// The new Decoder replaces the old one, and onPreviewFrame picks it up from the next
		// frame.
		mDecoder = new Decoder(key);
	}

	@Override
	public int startLivestreamDecoding(License lic) throws InsufficientLicenseException {
		if (lic == null) {
			throw new InsufficientLicenseException("No license given");
		}
		// mStartDecoding is set only if setLicense does not throw. Setting it does not open the
		// camera; frames flow only after startLivestream.
		setLicense(lic);
		mStartDecoding = true;
		return 0;
	}

	@Override
	public void stopLivestreamDecoding() {
		// A frame already in flight still finishes, but handleMessage then skips the listeners.
		mStartDecoding = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The latest frame is kept for getLivestreamImage even when it is not decoded.
		mImage = data;
		if (!mStartDecoding || mDecodingFrame || mDecoder == null || mPreviewResolution == null) {
			return;
		}
		mDecodingFrame = true;
		// The values are copied into finals so the worker decodes with this moment's license, size
		// and rect, even if setLicense or a camera reopen replaces the fields meanwhile.
		final byte[] frame = data;
		final Resolution res = mPreviewResolution;
		final Decoder decoder = mDecoder;
		final Resolution rect = engineDecodingRect(res);
		mDecodeThread.execute(new Runnable() {
			@Override
			public void run() {
				Code code = null;
				// Any exception ends as MSG_NOT_DECODED. That includes
				// InsufficientLicenseException for an engine switched on after setLicense without
				// being unlocked.
				try {
					code = decodeFrame(decoder, frame, res, rect);
				} catch (Exception e) {
					Log.e(TAG, "decoding failed", e);
				}
				mHandler.obtainMessage(code != null ? MSG_DECODED : MSG_NOT_DECODED, code).sendToTarget();
			}
		});
	}

	/**
	 * Tries the engines that are switched on, in the order 1D, DataMatrix, QR, Aztec, PDF417.
	 */
	private Code decodeFrame(Decoder decoder, byte[] frame, Resolution res, Resolution rect) throws InsufficientLicenseException {
		// Example: a 1280x720 frame with mLongEdge 60 and mShortEdge 40 gives a 768x288 rect,
		// which Decoder centres at left 256, top 216.
		decoder.setDecodingRect(rect.getWidth(), rect.getHeight());
		List<Code> results = new ArrayList<Code>();
		// A miss yields a NO_CODE result, and the next engine runs only after a miss. Example: 1D
		// misses, DataMatrix is off, QR finds a code, so Aztec and PDF417 are never tried.
		if (use1D) {
			results.add(decoder.decode1D(frame, res));
		}
		if (useDM && !found(results)) {
			results.add(decoder.decodeDataMatrix(frame, res));
		}
		if (useQR && !found(results)) {
			results.add(decoder.decodeQR(frame, res));
		}
		if (useAztec && !found(results)) {
			results.add(decoder.decodeAztec(frame, res));
		}
		if (usePDF417 && !found(results)) {
			results.add(decoder.decodePDF417(frame, res));
		}
		// The result is null when no engine is switched on or every engine missed.
		return found(results) ? results.get(results.size() - 1) : null;
	}

	private static boolean found(List<Code> results) {
		// Only the last result counts. Its type must have a value above UNKNOWN_CODE's, so an
		// UNKNOWN_CODE result counts as a miss.
		return !results.isEmpty() && results.get(results.size() - 1).getCodeType().value() > CodeType.UNKNOWN_CODE.value();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The listeners are copied so a listener can add or remove listeners during its callback.
		List<ViewfinderListener> listeners = new ArrayList<ViewfinderListener>(mVL);
		if (msg.what == MSG_INITIALIZED) {
			for (ViewfinderListener l : listeners) {
				l.onViewfinderInitialized();
			}
		} else if (msg.what == MSG_PERMISSION) {
			for (ViewfinderListener l : listeners) {
				l.onPermissionNotGranted(0);
			}
		} else if (msg.what == MSG_DECODED || msg.what == MSG_NOT_DECODED) {
			// Clearing the flag on the main thread lets the next preview frame through. It is
			// cleared even after decoding has stopped.
			mDecodingFrame = false;
			// Results that arrive after stopLivestreamDecoding are dropped silently.
			if (mStartDecoding) {
				for (ViewfinderListener l : listeners) {
					if (msg.what == MSG_DECODED) {
						l.onLivestreamDecodingSucceeded((Code) msg.obj);
					} else {
						l.onLivestreamDecodingFailed();
					}
				}
			}
		}
		return true;
	}

	@Override
	public void addViewfinderListener(ViewfinderListener listener) {
		if (!mVL.contains(listener)) {
			mVL.add(listener);
		}
	}

	@Override
	public void removeViewfinderListener(ViewfinderListener listener) {
		mVL.remove(listener);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		synchronized (mutex) {
			mState = SurfaceState.SURFACE_CREATED;
			if (mCamera != null) {
				try {
					// This attaches a camera that was opened before the surface existed, the case
					// startLivestream tolerates.
					mCamera.setPreviewDisplay(holder);
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mSurfaceResolution = new Resolution(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mState = SurfaceState.SURFACE_DESTROYED;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The child surface is measured exactly to the preview rectangle, not to the whole view.
		Rect r = previewRect(getMeasuredWidth(), getMeasuredHeight());
		mSurface.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect p = previewRect(r - l, b - t);
		mSurface.layout(p.left, p.top, p.right, p.bottom);
		// The width uses the long-edge percentage and the height uses the short-edge percentage,
		// both in view pixels.
		mUIDecodingRect = new Resolution(p.width() * mLongEdge / 100, p.height() * mShortEdge / 100);
		// Listeners hear only about layout changes. setDecodingRectangleSize alone redraws without
		// notifying them.
		if (changed) {
			Rect rect = getDecodingRect();
			for (ViewfinderListener listener : new ArrayList<ViewfinderListener>(mVL)) {
				listener.onDecodingRectChanged(rect);
			}
		}
	}

	/**
	 * Where the preview lies in a view of this size, after the scale type.
	 */
	private Rect previewRect(int width, int height) {
		// Until the preview size is known, or with the full scale type, the preview fills the
		// whole view.
		if (mPreviewResolution == null || scaletype == SCALE_TYPE_FULL || width == 0 || height == 0) {
			return new Rect(0, 0, width, height);
		}
		boolean turned = mDegrees == 90 || mDegrees == 270;
		int pw = turned ? mPreviewResolution.getHeight() : mPreviewResolution.getWidth();
		int ph = turned ? mPreviewResolution.getWidth() : mPreviewResolution.getHeight();
		if (scaletype == SCALE_TYPE_ASPECT) {
			// The aspect type fits the preview inside the view. Example: a turned 1280x720 preview
			// is 720x1280; in a 1080x1600 view, f = min(1.5, 1.25) = 1.25, giving 900x1600 at left
			// 90. Any other scale type keeps the preview's own pixel size, centred, which may
			// extend past the view.
			float f = Math.min((float) width / pw, (float) height / ph);
			pw = (int) (pw * f);
			ph = (int) (ph * f);
		}
		return new Rect((width - pw) / 2, (height - ph) / 2, (width + pw) / 2, (height + ph) / 2);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Rect r = getDecodingRect();
		// mOpacity is the alpha of the black mask, the first argument of Color.argb.
		mMaskPaint.setColor(Color.argb(mOpacity, 0, 0, 0));
		// Four bands, top, bottom, left and right, cover everything around the rectangle without
		// overlapping.
		canvas.drawRect(0, 0, getWidth(), r.top, mMaskPaint);
		canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mMaskPaint);
		canvas.drawRect(0, r.top, r.left, r.bottom, mMaskPaint);
		canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mMaskPaint);
		canvas.drawRect(r, mFramePaint);
		if (debugOverlay && mPreviewResolution != null) {
			canvas.drawText(mPreviewResolution.toString(), r.left + 4, r.top + 16, mFramePaint);
		}
	}

	/**
	 * The decoding rectangle in view coordinates, centred on the preview.
	 */
	@Override
	public Rect getDecodingRect() {
		Rect p = previewRect(getWidth(), getHeight());
		// Example: a 900x1600 preview with mLongEdge 80 and mShortEdge 60 gives a long side of
		// 1280 and a short side of 540. Because the preview is portrait, the rect is 540 wide and
		// 1280 high.
		int longSide = Math.max(p.width(), p.height()) * mLongEdge / 100;
		int shortSide = Math.min(p.width(), p.height()) * mShortEdge / 100;
		int w = p.width() >= p.height() ? longSide : shortSide;
		int h = p.width() >= p.height() ? shortSide : longSide;
		return new Rect(p.centerX() - w / 2, p.centerY() - h / 2, p.centerX() + w / 2, p.centerY() + h / 2);
	}

	/**
	 * The size of the decoding rectangle in a frame of this size; camera frames lie in landscape.
	 */
	private Resolution engineDecodingRect(Resolution res) {
		// Unlike getDecodingRect, this always applies the long edge to the frame width, since the
		// frames are landscape.
		mEngineDecodingRect = new Resolution(res.getWidth() * mLongEdge / 100, res.getHeight() * mShortEdge / 100);
		return mEngineDecodingRect;
	}

	@Override
	public void setDecodingRectangleSize(int shortEdge, int longEdge) {
		mShortEdge = shortEdge;
		mLongEdge = longEdge;
		// invalidate redraws the mask at once, but mUIDecodingRect changes only at the next
		// layout.
		invalidate();
	}

	@Override
	public void setDecodingFrameOpacity(int percent) {
		mOpacity = percent;
		invalidate();
	}

	@Override
	public void setResolution(int resolution) {
		// The new resolution is used by choosePreviewSize, and only when a camera is next opened.
		this.resolution = resolution;
	}

	@Override
	public void setScaleType(int scaletype) {
		this.scaletype = scaletype;
		// Layout is requested so previewRect places the surface anew.
		requestLayout();
	}

	@Override
	public void useQREngine(boolean yes) {
		useQR = yes;
	}

	@Override
	public void useDMEngine(boolean yes) {
		useDM = yes;
	}

	@Override
	public void useAztecEngine(boolean yes) {
		useAztec = yes;
	}

	@Override
	public void use1DEngine(boolean yes) {
		use1D = yes;
	}

	@Override
	public void usePDF417Engine(boolean yes) {
		usePDF417 = yes;
	}

	@Override
	public boolean hasFlash() {
		// This reports a device feature; hasCameraFlash instead asks the open camera for torch
		// mode.
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	@Override
	public boolean hasCameraFlash() {
		synchronized (mutex) {
			if (mCamera == null) {
				return false;
			}
			List<String> modes = mCamera.getParameters().getSupportedFlashModes();
			// Only torch mode counts, since turnOnFlash sets exactly that mode.
			return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
		}
	}

	@Override
	public void useFlash(boolean useFlash) {
		this.useFlash = useFlash;
	}

	@Override
	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	@Override
	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		synchronized (mutex) {
			// With no open camera or no torch, nothing happens. Taking mutex again inside
			// hasCameraFlash works because Java monitors are re-entrant.
			if (hasCameraFlash()) {
				Camera.Parameters p = mCamera.getParameters();
				p.setFlashMode(mode);
				mCamera.setParameters(p);
			}
		}
	}

	@Override
	public List<String> getFocusModes() {
		synchronized (mutex) {
			return mCamera == null ? null : mCamera.getParameters().getSupportedFocusModes();
		}
	}

	@Override
	public String getFocusMode() {
		synchronized (mutex) {
			return mCamera == null ? null : mCamera.getParameters().getFocusMode();
		}
	}

	@Override
	public void setFocusMode(String focusmode) {
		synchronized (mutex) {
			if (mCamera != null) {
				Camera.Parameters p = mCamera.getParameters();
				p.setFocusMode(focusmode);
				mCamera.setParameters(p);
			}
		}
	}

	@Override
	public int autofocus() {
		synchronized (mutex) {
			if (mCamera == null) {
				return -1;
			}
			try {
				// With a null callback, the focus result is never reported. A RuntimeException
				// from the camera gives -1.
				mCamera.autoFocus(null);
				return 0;
			} catch (RuntimeException e) {
				Log.e(TAG, "autofocus failed", e);
				return -1;
			}
		}
	}

	@Override
	public int cancelAutofocus() {
		synchronized (mutex) {
			if (mCamera == null) {
				return -1;
			}
			mCamera.cancelAutoFocus();
			return 0;
		}
	}

	@Override
	public void setLogoGravity(int gravity) {
		logo_gravity = gravity;
	}

	@Override
	public void setLogoMargins(int left, int top, int right, int bottom) {
		logo_marginLeft = left;
		logo_marginTop = top;
		logo_marginRight = right;
		logo_marginBottom = bottom;
	}

	@Override
	public int getCameraType() {
		return cameratype;
	}

	@Override
	public int getCameraId() {
		return mCameraId;
	}

	/**
	 * Chooses the first camera facing this way (CAMERA_FACING_BACK or CAMERA_FACING_FRONT); takes
	 * effect the next time the camera opens.
	 */
	@Override
	public void setCameraType(int facing) {
		cameratype = facing;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// The first camera that faces the given way wins. If none matches, mCameraId stays as it
		// was while cameratype still changes.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				mCameraId = i;
				break;
			}
		}
	}

	/**
	 * Takes effect the next time the camera opens.
	 */
	@Override
	public void setCameraId(int cameraId) {
		mCameraId = cameraId;
		// For an out-of-range id, cameratype is left unchanged and Camera.open fails later, which
		// startLivestream reports as ERROR_CAMERA_BUSY.
		if (cameraId < Camera.getNumberOfCameras()) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, info);
			cameratype = info.facing;
		}
	}

	@Override
	public byte[] getLivestreamImage() {
		// This is the most recent preview buffer, whether or not it was decoded.
		return mImage;
	}

	@Override
	public Resolution getLivestreamResolution() {
		return mPreviewResolution;
	}

	@Override
	public Resolution[] getLivestreamResolutions() {
		synchronized (mutex) {
			// An empty array, never null, is returned when no camera is open or it lists no sizes.
			if (mCamera == null || mCamera.getParameters().getSupportedPreviewSizes() == null) {
				return new Resolution[0];
			}
			List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
			Resolution[] result = new Resolution[sizes.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = new Resolution(sizes.get(i).width, sizes.get(i).height);
			}
			return result;
		}
	}

	@Override
	public int getLivestreamImageFormat() {
		return pixelformat;
	}

	@Override
	public void setDebugOverlayEnabled(boolean yes) {
		debugOverlay = yes;
	}
}
