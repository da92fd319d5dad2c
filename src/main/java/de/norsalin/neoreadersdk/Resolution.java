/*
 * Immutable pixel size used for camera frames, surfaces and decoding windows. toString prints it
 * as, for example, 640x480.
 */
package de.norsalin.neoreadersdk;

/**
 * A width and height in pixels.
 */
public class Resolution {
	private final int width;
	private final int height;

	public Resolution(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
