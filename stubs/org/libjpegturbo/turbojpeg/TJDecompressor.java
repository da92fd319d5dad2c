/*
 * Stand-in for the TurboJPEG Java wrapper's decompressor. The packaged wrapper can't be used beside
 * the app's own TJLoader, which has no load method for the wrapper's decompressor to call. This one
 * decodes with the JDK's javax.imageio and delivers 8-bit gray at the size the caller asks for.
 */
package org.libjpegturbo.turbojpeg;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TJDecompressor {

  /** Pixel format: 8-bit gray, the only one this stand-in delivers. */
  private static final int PF_GRAY = 6;
  /** Chrominance subsampling codes, as the caller names them: 4:4:4, 4:2:2, 4:2:0, gray, 4:4:0. */
  private static final int SAMP_444 = 0, SAMP_422 = 1, SAMP_420 = 2, SAMP_GRAY = 3, SAMP_440 = 4;

  private final BufferedImage image;
  private final int subsamp;

  public TJDecompressor(byte[] jpegImage) throws Exception {
    image = ImageIO.read(new ByteArrayInputStream(jpegImage));
    if (image == null) {
      throw new IOException("not a JPEG image");
    }
    subsamp = subsampling(jpegImage);
  }

  public int getWidth() {
    return image.getWidth();
  }

  public int getHeight() {
    return image.getHeight();
  }

  public int getSubsamp() {
    return subsamp;
  }

  /**
   * Decodes into dstBuf as 8-bit gray, desiredWidth x desiredHeight, pitch bytes a row; each
   * pixel is the mean of the source pixels it covers.
   */
  public void decompress(byte[] dstBuf, int desiredWidth, int pitch, int desiredHeight, int pixelFormat, int flags)
      throws Exception {
    if (pixelFormat != PF_GRAY) {
      throw new IllegalArgumentException("only 8-bit gray is supported");
    }
    int w = image.getWidth(), h = image.getHeight();
    for (int y = 0; y < desiredHeight; y++) {
      int y0 = (int) ((long) y * h / desiredHeight), y1 = Math.max(y0 + 1, (int) ((long) (y + 1) * h / desiredHeight));
      for (int x = 0; x < desiredWidth; x++) {
        int x0 = (int) ((long) x * w / desiredWidth), x1 = Math.max(x0 + 1, (int) ((long) (x + 1) * w / desiredWidth));
        long sum = 0;
        for (int j = y0; j < y1; j++) {
          for (int i = x0; i < x1; i++) {
            int rgb = image.getRGB(i, j);
            sum += (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
          }
        }
        dstBuf[y * pitch + x] = (byte) (sum / ((long) (y1 - y0) * (x1 - x0)));
      }
    }
  }

  public void close() {
  }

  /**
   * Reads the sampling factors of the first component from the JPEG's frame header.
   */
  private static int subsampling(byte[] jpeg) {
    int i = 2;
    while (i + 9 < jpeg.length && (jpeg[i] & 0xff) == 0xff) {
      int marker = jpeg[i + 1] & 0xff;
      boolean frame = marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc;
      if (frame) {
        int components = jpeg[i + 9] & 0xff;
        if (components == 1) {
          return SAMP_GRAY;
        }
        int factors = jpeg[i + 11] & 0xff;
        int hf = factors >> 4, vf = factors & 0x0f;
        return hf == 2 && vf == 2 ? SAMP_420 : hf == 2 ? SAMP_422 : vf == 2 ? SAMP_440 : SAMP_444;
      }
      i += 2 + (((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff));
    }
    return SAMP_444;
  }
}
