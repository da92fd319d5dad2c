/*
 * Holds a format code and a table that maps each string key to a vector of string values.
 * getParameter returns null when the table is absent, empty or lacks the key.
 */
package de.norsalin.neoreadersdk;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class CodeParametersHashtable extends CodeParameters {
	private Hashtable<String, Vector<String>> PARAMETERS = null;
	private final int FORMAT;

	public CodeParametersHashtable(int format,
			Hashtable<String, Vector<String>> param) {
		FORMAT = format;
		PARAMETERS = param;
	}

	public Vector<String> getParameter(String s) {
		Vector<String> value = null;
		if ((PARAMETERS != null) && (!PARAMETERS.isEmpty()))
			value = PARAMETERS.get(s);
		return value;
	}

	@Override
	public int getFormat() {
		return FORMAT;
	}

	/**
	 * Adds the given entries to the held table, replacing the values of any key already present;
	 * getParameters hands out that same table, so callers see the merged entries.
	 */
	public void putAll(Map<String, Vector<String>> metadata) {
		PARAMETERS.putAll(metadata);
	}

	public Hashtable<String, Vector<String>> getParameters() {
		return PARAMETERS;
	}
}
