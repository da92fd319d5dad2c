/*
 * Holds a web code's URL and title as a two-entry parameter array under the web format, read back
 * by position.
 */
package de.norsalin.neoreadersdk;

public class WebCodeParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public WebCodeParameters(String url, String title) {
		super(FORMAT_WEB, new String[] { url, title });
	}

	public String getUrl() {
		return getParameter(0);
	}

	/**
	 * Null when the code carries no title.
	 */
	public String getTitle() {
		return getParameter(1);
	}
}
