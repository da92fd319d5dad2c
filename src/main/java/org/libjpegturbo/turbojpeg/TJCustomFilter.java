/*
 * Callback interface through which TurboJPEG transforms pass DCT coefficient buffers per component
 * region.
 */
package org.libjpegturbo.turbojpeg;

import android.graphics.Rect;

import java.nio.ShortBuffer;

public interface TJCustomFilter
{
  public void customFilter(ShortBuffer coeffs, Rect arrayRegion,
    Rect planeRegion, int componentIndex, int transformIndex,
    TJTransform transform) throws Exception;
}
