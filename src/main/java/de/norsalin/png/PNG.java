/*
 * Declares a native entry point that decodes PNG bytes into an Image.
 */
package de.norsalin.png;

public class PNG {
    public native static int decode(byte[] png, Image image, int limit);
}
