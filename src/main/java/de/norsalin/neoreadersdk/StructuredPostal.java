/*
 * Immutable, serializable holder of seven postal address parts. Each part is set once by the
 * constructor and returned unchanged by its getter, and none is checked or normalised.
 */
package de.norsalin.neoreadersdk;

import java.io.Serializable;

/**
 * A postal address in the vCard ADR order; a missing part is null.
 */
public class StructuredPostal implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields follow the constructor's argument order, so callers must pass the parts in
	 * exactly that order, since all of them are plain strings.
	 */
	private final String poBox, extendedAddress, street, city, region, postcode, countryName;

	public StructuredPostal(String poBox, String extendedAddress, String street, String city, String region, String postcode, String countryName) {
		this.poBox = poBox;
		this.extendedAddress = extendedAddress;
		this.street = street;
		this.city = city;
		this.region = region;
		this.postcode = postcode;
		this.countryName = countryName;
	}

	public String getPoBox() {
		return poBox;
	}

	public String getExtendedAddress() {
		return extendedAddress;
	}

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getCountryName() {
		return countryName;
	}
}
