/*
 * Places a Viewfinder14View in a plain Robolectric activity and feeds it preview frames through
 * the shadow camera's preview callback. The check is that a QR code in such a frame reaches the
 * listener as a livestream result with the right text and type. Once livestream decoding stops, a
 * further frame must add nothing. The listener records only succeeded livestream codes, and its
 * other callbacks do nothing.
 */
package de.norsalin.neoreadersdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;

import de.norsalin.neoreader.Device;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewfinderTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /**
     * The listener adds to this list. The test polls it for the first code and later checks that
     * its size stays at one.
     */
    private final List<Code> codes = new ArrayList<>();

    private final ViewfinderListener listener = new ViewfinderListener() {
        public void onViewfinderInitialized() {
        }

        public void onError(int error, String message) {
        }

        public void onPermissionNotGranted(int permission) {
        }

        public void onDecodingRectChanged(Rect rect) {
        }

        public void onLivestreamDecodingSucceeded(Code code) {
            codes.add(code);
        }

        public void onLivestreamDecodingFailed() {
        }

        public void onSnapshotDecodingSucceeded(Code code) {
        }

        public void onSnapshotDecodingFailed() {
        }
    };

    @Test
    public void qrCodeInFrontOfTheCameraReachesTheListener() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Viewfinder14View viewfinder = new Viewfinder14View(activity);
        activity.setContentView(viewfinder);
        viewfinder.addViewfinderListener(listener);
        viewfinder.onResume();
        viewfinder.useQREngine(true);
        assertEquals(0, viewfinder.startLivestream());
        viewfinder.startLivestreamDecoding(new License(activity, "2", null, null));

        byte[] frame = Device.qrFrame("http://example.com/frame");
        // The same frame is fed again on each poll until a code is recorded, so a single frame
        // that yields no result does not fail the test.
        Device.waitFor(() -> {
            shadowOf(viewfinder.getCamera()).invokePreviewCallback(frame);
            return !codes.isEmpty();
        });
        assertEquals("http://example.com/frame", codes.get(0).toString());
        assertEquals(CodeType.QR, codes.get(0).getCodeType());

        viewfinder.stopLivestreamDecoding();
        // This frame arrives after decoding stopped, so the count below must still be one.
        shadowOf(viewfinder.getCamera()).invokePreviewCallback(frame);
        Device.settle();
        assertEquals(1, codes.size());
    }
}
