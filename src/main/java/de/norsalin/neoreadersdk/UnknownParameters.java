package de.norsalin.neoreadersdk;

/**
 * Content of no known kind; the text itself is the only parameter.
 */
public class UnknownParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public UnknownParameters(String text) {
		super(FORMAT_UNKNOWN, new String[] { text });
	}
}
