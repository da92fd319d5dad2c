/*
 * Stand-in for the TurboJPEG Java wrapper's scaling factor (see TJDecompressor).
 */
package org.libjpegturbo.turbojpeg;

public class TJScalingFactor {

  private final int num;
  private final int denom;

  public TJScalingFactor(int num, int denom) {
    this.num = num;
    this.denom = denom;
  }

  /**
   * The dimension scaled by this factor, rounded up.
   */
  public int getScaled(int dimension) {
    return (dimension * num + denom - 1) / denom;
  }
}
