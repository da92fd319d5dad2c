package de.norsalin.neoreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.lanteto.android.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part, for the start and the tests: the device's cameras, sounds and storage, the
 * user's permissions, other apps (a gallery that hands out pictures, apps that answer intents), the
 * launch of the launcher activity, and the main looper run beside the app's background tasks.
 */
public final class Device {

    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device: a back camera (id 0) that can focus and light, and with front set a front
     * camera (id 1); every sound plays for 150 ms; the external storage is mounted.
     */
    public static void hardware(boolean front) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, true);
        if (front) {
            addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, false);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    private static void addCamera(int id, int facing, boolean light) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        ShadowCamera.ShadowParameters p = Shadow.extract(camera.getParameters());
        p.setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_FIXED);
        if (light) {
            p.setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.release();
    }

    /** The user grants every permission the manifest asks for. */
    public static void grantPermissions() throws PackageManager.NameNotFoundException {
        String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Settings of an earlier start: the app starts without the welcome. */
    static Settings earlierSettings(boolean promptBeforeAction) {
        Settings settings = new Settings(5, 0, 1, promptBeforeAction, false, true, true, true, true, true, Language.Abbreviation.EN,
                Country.Abbreviation.NS, Gender.Abbreviation.NS, "", true, java.util.UUID.randomUUID(), 8050000, "", false);
        settings.save(app().getSharedPreferences("NeoReader4Prefs", android.content.Context.MODE_PRIVATE));
        return settings;
    }

    /** Installs an app whose activity answers the intent filter. */
    static ComponentName installApp(String label, IntentFilter filter) {
        String pkg = "app." + label.toLowerCase(java.util.Locale.ROOT);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    static IntentFilter filter(String action, String scheme, String mimeType) {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            f.addDataScheme(scheme);
        }
        if (mimeType != null) {
            try {
                f.addDataType(mimeType);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return f;
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /**
     * Ends the activities a test launched, so that their background work does not reach into the
     * next test.
     */
    public static class Host extends ExternalResource {
        @Override
        protected void after() {
            for (ActivityController<?> controller : LAUNCHED) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
                if (controller.get() instanceof NeoReaderActivity) {
                    NeoReaderActivity activity = (NeoReaderActivity) controller.get();
                    waitFor(() -> {
                        AsyncTask<?, ?, ?> initialization = activity.mIT;
                        return initialization == null || initialization.getStatus() == AsyncTask.Status.FINISHED;
                    });
                }
            }
            LAUNCHED.clear();
            settle();
        }
    }

    /** Launches the activity and runs it until the splash is gone. */
    static ActivityController<NeoReaderActivity> launch(Intent intent) {
        ActivityController<NeoReaderActivity> controller = Robolectric.buildActivity(NeoReaderActivity.class, intent).setup();
        LAUNCHED.add(controller);
        View splash = controller.get().findViewById(R.id.splashview_logo);
        waitFor(() -> splash.getVisibility() != View.VISIBLE);
        return controller;
    }

    static NeoReaderActivity start() {
        return launch(launcherIntent()).get();
    }

    /** Runs the main looper, 50 ms at a time, until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            step();
        }
    }

    /** Runs the main looper for a while, so that the background tasks started now are done. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A QR code of the text, dark on light, with a quiet zone. */
    static BitMatrix qr(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A camera preview frame (NV21) that shows the QR code of the text. */
    public static byte[] qrFrame(String text) {
        BitMatrix m = qr(text, 300);
        byte[] frame = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        int x0 = (PREVIEW_WIDTH - m.getWidth()) / 2, y0 = (PREVIEW_HEIGHT - m.getHeight()) / 2;
        for (int y = 0; y < PREVIEW_HEIGHT; y++) {
            for (int x = 0; x < PREVIEW_WIDTH; x++) {
                int mx = x - x0, my = y - y0;
                boolean dark = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                frame[y * PREVIEW_WIDTH + x] = (byte) (dark ? 20 : 235);
            }
        }
        return frame;
    }

    /** Holds a QR code of the text in front of the activity's camera until the condition holds. */
    static void showToCamera(NeoReaderActivity activity, String text, BooleanSupplier until) {
        byte[] frame = qrFrame(text);
        waitFor(() -> {
            shadowOf(activity.mViewfinder.getCamera()).invokePreviewCallback(frame);
            return until.getAsBoolean();
        });
    }

    /** Holds a QR code of the text in front of the activity's camera for a while. */
    static void showToCamera(NeoReaderActivity activity, String text) {
        byte[] frame = qrFrame(text);
        for (int i = 0; i < 40; i++) {
            shadowOf(activity.mViewfinder.getCamera()).invokePreviewCallback(frame);
            step();
        }
    }

    /** A picture of the QR code of the text, as a file of the format ("png" or "jpg"). */
    static byte[] qrPicture(String text, String format) throws IOException {
        BitMatrix m = qr(text, 400);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** Puts a picture into the gallery app and returns the URI it hands out for it. */
    static Uri galleryPicture(byte[] data, String mimeType) throws IOException {
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        File f = File.createTempFile("picture", ".img");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        Uri uri = Uri.parse("content://" + Gallery.AUTHORITY + "/" + f.getName());
        Gallery.FILES.put(uri.getLastPathSegment(), new String[] { f.getPath(), mimeType });
        return uri;
    }

    /** The gallery app's picture provider: the file and MIME type of each picture. */
    public static class Gallery extends ContentProvider {
        static final String AUTHORITY = "gallery.pictures";
        static final Map<String, String[]> FILES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] f = FILES.get(uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("_data") ? f[0] : projection[i].equals("mime_type") ? f[1] : null;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(FILES.get(uri.getLastPathSegment())[0]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return FILES.get(uri.getLastPathSegment())[1];
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
