package de.norsalin.neoreadersdk;

public class WifiCodeParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public WifiCodeParameters(String ssid, String type, String password) {
		super(FORMAT_WIFI, new String[] { ssid, type, password });
	}

	public String getSsid() {
		return getParameter(0);
	}

	/**
	 * The encryption as written in the code, e.g. "WPA", "WEP" or "nopass"; null when absent.
	 */
	public String getType() {
		return getParameter(1);
	}

	public String getPassword() {
		return getParameter(2);
	}
}
