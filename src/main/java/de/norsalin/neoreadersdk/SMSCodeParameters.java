package de.norsalin.neoreadersdk;

public class SMSCodeParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public SMSCodeParameters(String recipient, String body) {
		super(FORMAT_SMS, new String[] { recipient, body });
	}

	public String getRecipient() {
		return getParameter(0);
	}

	/**
	 * Null when the code carries no message text.
	 */
	public String getBody() {
		return getParameter(1);
	}
}
