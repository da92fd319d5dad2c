package de.norsalin.neoreader;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Host side: Robolectric's legacy bitmaps copy pixels only for 4-byte formats. This lets them
 * copy 8-bit alpha pixels to and from byte buffers too, as a device does, keeping each byte as
 * the pixel's alpha.
 */
@Implements(Bitmap.class)
public class ShadowAlpha8Bitmap extends ShadowLegacyBitmap {

    @RealObject
    private Bitmap bitmap;

    @Override
    @Implementation
    protected void copyPixelsFromBuffer(Buffer src) {
        if (bitmap.getConfig() != Bitmap.Config.ALPHA_8) {
            super.copyPixelsFromBuffer(src);
            return;
        }
        ByteBuffer bytes = (ByteBuffer) src;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (bytes.get() & 0xff) << 24;
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    @Implementation
    protected void copyPixelsToBuffer(Buffer dst) {
        if (bitmap.getConfig() != Bitmap.Config.ALPHA_8) {
            super.copyPixelsToBuffer(dst);
            return;
        }
        ByteBuffer bytes = (ByteBuffer) dst;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            bytes.put((byte) (pixel >>> 24));
        }
    }
}
