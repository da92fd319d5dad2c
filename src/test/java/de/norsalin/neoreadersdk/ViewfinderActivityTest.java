/*
 * Each case launches ViewfinderActivity through Robolectric for a QR scan on behalf of app id "7"
 * and reads the exception that comes back with a cancelled result. Three intents add license data
 * step by step: with none the exception is InsufficientLicenseException, with a 16-byte LICENSE
 * alone it is InvalidKeyException, and with a 16-byte CUSTOMER_KEY added it is
 * BadPaddingException.
 */
package de.norsalin.neoreadersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import de.norsalin.neoreader.Device;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another app's scan through ViewfinderActivity ends refused without a valid license. */
@RunWith(RobolectricTestRunner.class)
public class ViewfinderActivityTest {

    @Rule
    public final Device.Host host = new Device.Host();

    /**
     * Sets up the activity, waits until it is finishing, asserts RESULT_CANCELED and returns what
     * the EXCEPTION extra holds; a missing extra gives null, which fails every instanceof check.
     */
    private static Exception refusal(Intent intent) {
        ViewfinderActivity activity = Robolectric.buildActivity(ViewfinderActivity.class, intent).setup().get();
        Device.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        return (Exception) shadowOf(activity).getResultIntent().getSerializableExtra(ViewfinderActivity.EXCEPTION);
    }

    /**
     * The intent asks only for QR and carries no license extras, so callers add LICENSE and
     * CUSTOMER_KEY on top of it.
     */
    private static Intent scan(String appId) {
        return new Intent(Device.app(), ViewfinderActivity.class).putExtra(ViewfinderActivity.APP_ID, appId).putExtra(ViewfinderActivity.QR, true);
    }

    @Test
    public void scanWithoutAValidLicenseIsRefusedWithTheReason() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();

        assertTrue(refusal(scan("7")) instanceof InsufficientLicenseException);
        assertTrue(refusal(scan("7").putExtra(ViewfinderActivity.LICENSE, new byte[16])) instanceof InvalidKeyException);
        assertTrue(refusal(scan("7").putExtra(ViewfinderActivity.LICENSE, new byte[16]).putExtra(ViewfinderActivity.CUSTOMER_KEY, new byte[16])) instanceof BadPaddingException);
    }
}
