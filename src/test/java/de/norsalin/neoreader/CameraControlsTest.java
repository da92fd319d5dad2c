/*
 * Checks the viewfinder's camera controls on a device with a back camera that has torch and focus
 * modes and a front camera. Each test starts the app, works a button, spinner or timer, and then
 * reads the flash mode, opened camera id or focus state back from the shadowed camera and the
 * activity's fields.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.Spinner;

import de.lanteto.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraControlsTest {

    @Rule
    public final Device.Host host = new Device.Host();

    @Before
    public void device() throws Exception {
        Device.hardware(true);
        Device.grantPermissions();
        Device.earlierSettings(true);
    }

    @Test
    public void flashTurnsTheTorchOnAndOff() {
        NeoReaderActivity activity = Device.start();
        View flash = activity.findViewById(R.id.flash);
        // The flash button is expected to show because the back camera, opened first, offers the
        // torch mode.
        assertEquals(View.VISIBLE, flash.getVisibility());

        flash.performClick();
        // The mode is read from the live camera parameters, so this checks what was actually set
        // on the camera, not just the button state.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.mViewfinder.getCamera().getParameters().getFlashMode());
        assertTrue(flash.isSelected());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.mViewfinder.getCamera().getParameters().getFlashMode());
    }

    @Test
    public void cameraButtonAndSettingSwitchTheCamera() {
        NeoReaderActivity activity = Device.start();
        // The back camera, id 0, is the one opened at start.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        ((Spinner) activity.findViewById(R.id.settings_SpinnerCamera)).setSelection(1);
        // Both conditions are awaited because the reopen completes later: camera 1 must be opened
        // and no progress dialog may still be showing before the settings and camera type are
        // read.
        Device.waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1 && !(Device.dialog() instanceof ProgressDialog));
        assertEquals(1, activity.mSettings.getCameraId());
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, activity.mViewfinder.getCameraType());

        // The camera button is expected to switch back from the front camera to the back one, id
        // 0.
        activity.findViewById(R.id.camera).performClick();
        Device.waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 0 && !(Device.dialog() instanceof ProgressDialog));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, activity.mViewfinder.getCameraType());
    }

    @Test
    public void autofocusTimerFocusesTheCamera() {
        NeoReaderActivity activity = Device.start();
        // Nothing is clicked here; only the running looper lets the autofocus timer fire and
        // request a focus.
        Device.waitFor(() -> shadowOf(activity.mViewfinder.getCamera()).hasRequestedAutoFocus());
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, activity.mViewfinder.getFocusMode());
    }
}
