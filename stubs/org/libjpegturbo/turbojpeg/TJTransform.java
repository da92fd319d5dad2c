/*
 * Stand-in for the TurboJPEG Java wrapper's lossless transform, which TJCustomFilter names; no
 * transform is ever made here, so it has no members.
 */
package org.libjpegturbo.turbojpeg;

public class TJTransform {
}
