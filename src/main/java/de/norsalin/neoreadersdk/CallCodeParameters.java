/*
 * Parameters for a phone call: CodeParametersArray receives FORMAT_CALL and a one-element array
 * holding the number, and getPhoneNumber reads that element back.
 */
package de.norsalin.neoreadersdk;

public class CallCodeParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public CallCodeParameters(String phoneNumber) {
		super(FORMAT_CALL, new String[] { phoneNumber });
	}

	public String getPhoneNumber() {
		return getParameter(0);
	}
}
