package de.norsalin.neoreadersdk;

import java.io.Serializable;

/**
 * The parts of a person's name as a vCard or MeCard gives them; a missing part is null.
 */
public class StructuredName implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String familyName, givenName, middleName, namePrefix, nameSuffix;

	public StructuredName(String familyName, String givenName, String middleName, String namePrefix, String nameSuffix) {
		this.familyName = familyName;
		this.givenName = givenName;
		this.middleName = middleName;
		this.namePrefix = namePrefix;
		this.nameSuffix = nameSuffix;
	}

	public String getFamilyName() {
		return familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getNamePrefix() {
		return namePrefix;
	}

	public String getNameSuffix() {
		return nameSuffix;
	}

	/**
	 * The parts that are present in reading order, separated by single spaces.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { namePrefix, givenName, middleName, familyName, nameSuffix }) {
			if (s != null && s.length() > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}
}
