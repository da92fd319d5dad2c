/*
 * Gives each content kind a fixed format number, and the subclasses report theirs through
 * getFormat.
 */
package de.norsalin.neoreadersdk;

import java.io.Serializable;

/**
 * What a code's content means. The format numbers name the content kinds that CodeParser tells
 * apart.
 */
public abstract class CodeParameters implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int FORMAT_UNKNOWN = 0;
	public static final int FORMAT_WEB = 1;
	public static final int FORMAT_CALL = 2;
	public static final int FORMAT_SMS = 3;
	public static final int FORMAT_EMAIL = 4;
	public static final int FORMAT_MARKET = 5;
	public static final int FORMAT_CARD = 6;
	public static final int FORMAT_WIFI = 7;
	public static final int FORMAT_MEBKM = 8;

	/**
	 * Indexed by format number, so the order must match the constants 0 to 8. A format outside
	 * that range makes getFormatName throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] FORMAT_NAMES = { "UNKNOWN", "WEB", "CALL", "SMS", "EMAIL", "MARKET", "CARD", "WIFI", "MEBKM" };

	public abstract int getFormat();

	public String getFormatName() {
		return FORMAT_NAMES[getFormat()];
	}
}
