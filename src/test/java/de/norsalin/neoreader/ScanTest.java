/*
 * Drives the reader activity under Robolectric and checks what follows when a code is shown to the
 * camera. With prompting on, a web code opens a confirmation dialog after one sound and a 150 ms
 * vibration. The open drawer or an open dialog keeps further codes from being read. With prompting
 * off, the code goes out as an intent to the gateway host, carrying the last known network
 * location, and is stored in the history. Each test starts from the hardware and permission setup
 * in the @Before method, then calls Device.earlierSettings before Device.start.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;

import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /**
     * Runs before every test, so each test launches its activity with the same hardware setup and
     * with all permissions granted.
     */
    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
    }

    @Test
    public void webCodeWithPromptShowsItsDialogAfterBeepAndVibration() {
        Device.earlierSettings(true);
        AtomicInteger sounds = new AtomicInteger();
        // Each MediaPlayer the shadow creates bumps the counter, so the later check of 1 means
        // exactly one player was made for the scan.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.incrementAndGet());
        NeoReaderActivity activity = Device.start();

        Device.showToCamera(activity, "http://example.com/page", () -> Device.dialog() instanceof WebCodeConfirmationDialog);

        assertEquals("http://example.com/page", ((WebCodeConfirmationDialog) Device.dialog()).getCode().toString());
        assertEquals(1, sounds.get());
        // The shadow Vibrator keeps the length of the last vibration, here 150 milliseconds.
        assertEquals(150, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** The open drawer and an open dialog keep codes in front of the camera from being read. */
    @Test
    public void openDrawerOrDialogPausesScanning() {
        Device.earlierSettings(true);
        NeoReaderActivity activity = Device.start();

        // The slider is opened and the activity's drawer callback is then called by hand; with
        // both done, the code shown below yields no dialog.
        activity.mSlider.open();
        activity.onDrawerOpened();
        Device.showToCamera(activity, "http://example.com/hidden");
        assertEquals(null, Device.dialog());

        activity.mSlider.close();
        activity.onDrawerClosed();
        Device.showToCamera(activity, "http://example.com/first", () -> Device.dialog() instanceof WebCodeConfirmationDialog);
        WebCodeConfirmationDialog first = (WebCodeConfirmationDialog) Device.dialog();
        // Shown while the first dialog is still open; the dialog stays the same object and still
        // holds the first URL.
        Device.showToCamera(activity, "http://example.com/second");
        assertEquals(first, Device.dialog());
        assertEquals("http://example.com/first", first.getCode().toString());
    }

    /** The gateway gets the code and, for a code from the camera, the location. */
    @Test
    public void webCodeWithoutPromptOpensThroughTheGatewayAndIsStored() {
        Device.earlierSettings(false);
        // Registers an app whose filter matches ACTION_VIEW for the http scheme before the
        // activity starts.
        Device.installApp("Browser", Device.filter(Intent.ACTION_VIEW, "http", null));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        // The location's time is set to now; latitude 52.5 and longitude 13.4 are the values
        // expected back as the lat and lon query parameters.
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager location = shadowOf((LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        NeoReaderActivity activity = Device.start();

        // The condition only peeks at the started activity without taking it, so the intent is
        // still there for getNextStartedActivity below.
        Device.showToCamera(activity, "http://example.com/page", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("gateway.scanner.example", opened.getData().getHost());
        assertEquals("http://example.com/page", opened.getData().getQueryParameter("code"));
        assertEquals("52.5", opened.getData().getQueryParameter("lat"));
        assertEquals("13.4", opened.getData().getQueryParameter("lon"));
        // requery reloads the history cursor; the test ends only once the cursor holds the one
        // stored code.
        Device.waitFor(() -> activity.mHDb.requery().getCount() == 1);
    }
}
