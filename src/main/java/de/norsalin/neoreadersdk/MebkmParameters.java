package de.norsalin.neoreadersdk;

/**
 * A MEBKM bookmark: a URL with an optional title.
 */
public class MebkmParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public MebkmParameters(String url, String title) {
		super(FORMAT_MEBKM, new String[] { url, title });
	}

	public String getUrl() {
		return getParameter(0);
	}

	public String getTitle() {
		return getParameter(1);
	}
}
