/*
 * Checks the decoder on QR preview frames built by the Device test helper. A frame holding a QR
 * code reads back as a QR code with its text, while the Data Matrix engine finds nothing in it and
 * a frame of one flat value gives NO_CODE. A decoder built with no license must throw
 * InsufficientLicenseException.
 */
package de.norsalin.neoreadersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.norsalin.neoreader.Device;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoderTest {

    @Rule
    public final Device.Host host = new Device.Host();

    private static final Resolution FRAME = new Resolution(Device.PREVIEW_WIDTH, Device.PREVIEW_HEIGHT);

    @Test
    public void readsTheEngineItIsAskedForAndTellsWhenNothingIsFound() throws Exception {
        Decoder decoder = new Decoder(new License(Device.app(), "2", null, null));
        byte[] frame = Device.qrFrame("tel:+4930123");

        Code code = decoder.decodeQR(frame, FRAME);
        assertEquals(CodeType.QR, code.getCodeType());
        assertEquals("tel:+4930123", code.toString());
        assertEquals(CodeType.NO_CODE, decoder.decodeDataMatrix(frame, FRAME).getCodeType());
        // The blank frame has the same length as the QR frame, so only its content differs, and
        // every byte set to 200 leaves no pattern to find.
        byte[] blank = new byte[frame.length];
        Arrays.fill(blank, (byte) 200);
        assertEquals(CodeType.NO_CODE, decoder.decodeQR(blank, FRAME).getCodeType());
    }

    @Test
    public void refusesEnginesTheLicenseDoesNotUnlock() {
        Decoder decoder = new Decoder(null);
        try {
            decoder.decodeQR(Device.qrFrame("tel:+4930123"), FRAME);
            // Reaching fail() means the decode returned instead of throwing.
            fail();
        } catch (InsufficientLicenseException expected) {
        }
    }
}
