/*
 * Stand-in for the TurboJPEG Java wrapper's lossless transform, which TJCustomFilter names; no
 * transform is ever made here, so it has no members.
 */
package org.zaltalix.turbojpeg;

public class TJTransform {
}
