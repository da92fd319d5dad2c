/*
 * Stand-in for the native TurboJPEG library "jpeg-turbo". It is empty, so that the app's
 * System.loadLibrary succeeds; the TurboJPEG wrapper classes in stubs/org/libjpegturbo/turbojpeg decode
 * with the JDK instead.
 */
