package de.norsalin.neoreadersdk;

/**
 * A market link; the product is the package id it names.
 */
public class MarketCodeParameters extends CodeParametersArray {
	private static final long serialVersionUID = 1L;

	public MarketCodeParameters(String product) {
		super(FORMAT_MARKET, new String[] { product });
	}

	public String getProduct() {
		return getParameter(0);
	}
}
