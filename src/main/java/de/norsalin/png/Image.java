package de.norsalin.png;

/**
 * An 8-bit gray picture, one byte a pixel, row after row, as PNG.decode fills it.
 */
public class Image {
    private int width;
    private int height;
    private byte[] data;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }
}
