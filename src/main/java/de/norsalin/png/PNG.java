package de.norsalin.png;

/**
 * Its native library must be loaded before decode is called.
 */
public class PNG {
    public native static int decode(byte[] temp_pngdata, Image jpg_data, int alpha);
}
