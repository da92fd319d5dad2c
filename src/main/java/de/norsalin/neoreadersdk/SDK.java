/*
 * Static holder of the version string that Gateway sends with every code.
 */
package de.norsalin.neoreadersdk;

public final class SDK {
	private static final String VERSION = "4.1.0";

	private SDK() {
	}

	public static String getVersion() {
		return VERSION;
	}
}
