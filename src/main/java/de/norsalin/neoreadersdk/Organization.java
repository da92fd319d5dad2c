/*
 * Immutable, serializable pair of an organisation name and its department, both fixed at
 * construction.
 */
package de.norsalin.neoreadersdk;

import java.io.Serializable;

public class Organization implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name, department;

	public Organization(String name, String department) {
		this.name = name;
		this.department = department;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when the card names no department.
	 */
	public String getDepartment() {
		return department;
	}
}
