/*
 * Checks that pictures reach the decoder either by a pick from a gallery app started on the code
 * tab or by a share intent launching the app. Pictures are QR PNG or JPEG files made by Device and
 * served by its content provider. A decodable URL ends in the web code confirmation dialog. A
 * blank picture or bytes that are no PNG end in the decoding-failed dialog. A GIF gives a
 * not-supported toast and no dialog.
 */
package de.norsalin.neoreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.DecodingFailedDialog;
import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Pictures from the gallery or shared to the app are decoded like a camera frame. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public final Device.Host host = new Device.Host();

    @Before
    public void device() throws Exception {
        Device.hardware(false);
        Device.grantPermissions();
        Device.earlierSettings(true);
    }

    /** Picks the picture in the gallery app, started from the code tab. */
    private static void pick(NeoReaderActivity activity, Uri picture) {
        // Clicking the gallery item is expected to start a pick for a result; the result is fed
        // back as if the user chose the given URI.
        activity.findViewById(R.id.code_TextImageItemViewGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private static String decodedText() {
        // Waiting for either dialog makes a failed decode end the wait at once. The cast then
        // throws and fails the test instead of waiting for the full timeout.
        Device.waitFor(() -> Device.dialog() instanceof WebCodeConfirmationDialog || Device.dialog() instanceof DecodingFailedDialog);
        return ((WebCodeConfirmationDialog) Device.dialog()).getCode().toString();
    }

    @Test
    public void jpegAndPngFromTheGalleryDecodeToTheSameCode() throws Exception {
        NeoReaderActivity activity = Device.start();

        // The JPEG is declared as image/jpeg, so the same path must also read lossy pictures.
        pick(activity, Device.galleryPicture(Device.qrPicture("http://example.com/jpeg", "jpg"), "image/jpeg"));
        assertEquals("http://example.com/jpeg", decodedText());
        ((WebCodeConfirmationDialog) Device.dialog()).onNegativeButtonClicked();

        // The first dialog is dismissed with its negative button before this second pick.
        pick(activity, Device.galleryPicture(Device.qrPicture("http://example.com/png", "png"), "image/png"));
        assertEquals("http://example.com/png", decodedText());
    }

    @Test
    public void sharedPictureIsDecoded() throws Exception {
        Uri picture = Device.galleryPicture(Device.qrPicture("http://example.com/shared", "png"), "image/png");
        // The picture arrives as the share intent's stream extra, and the launch itself must start
        // decoding without any click.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture);
        Device.launch(share);
        assertEquals("http://example.com/shared", decodedText());
    }

    /** A picture without a code, or a file that is no PNG, ends in the decoding-failed dialog. */
    @Test
    public void pictureWithoutCodeShowsTheDecodingFailedDialog() throws Exception {
        NeoReaderActivity activity = Device.start();

        // A readable all-white PNG carries no code and is expected to fail decoding.
        pick(activity, Device.galleryPicture(blankPng(), "image/png"));
        Device.waitFor(() -> Device.dialog() instanceof DecodingFailedDialog);
        ((DecodingFailedDialog) Device.dialog()).onPositiveButtonClicked();

        // Bytes that are no PNG, though declared image/png, are expected to end in the same
        // failure dialog.
        pick(activity, Device.galleryPicture("not a picture".getBytes(), "image/png"));
        Device.waitFor(() -> Device.dialog() instanceof DecodingFailedDialog);
        ((DecodingFailedDialog) Device.dialog()).onPositiveButtonClicked();

        // A GIF type is expected to be turned away before decoding: a toast and no dialog.
        pick(activity, Device.galleryPicture(new byte[] { 'G', 'I', 'F' }, "image/gif"));
        Device.waitFor(() -> activity.mStrings.getMSG_IMAGE_NOT_SUPPORTED().equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Device.dialog() == null);
    }

    /**
     * Builds a 200x200 PNG filled white, readable as a picture but without any code.
     */
    private static byte[] blankPng() throws java.io.IOException {
        java.awt.image.BufferedImage white = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = white.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(white, "png", out);
        return out.toByteArray();
    }
}
