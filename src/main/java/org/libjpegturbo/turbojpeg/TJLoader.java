/*
 * An empty package-private final class that declares no members.
 */
package org.libjpegturbo.turbojpeg;

final class TJLoader
{
}
