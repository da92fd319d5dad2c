package de.norsalin.neoreadersdk;

/**
 * The license is not valid, or does not unlock what was asked for.
 */
public class InsufficientLicenseException extends Exception {
	private static final long serialVersionUID = 1L;

	public InsufficientLicenseException() {
		super("The license is not valid for this application");
	}

	public InsufficientLicenseException(String message) {
		super(message);
	}
}
