/*
 * Holds a format code and a positional array of strings; getParameter returns null when no array
 * was given or the index is at or past its end.
 */
package de.norsalin.neoreadersdk;

public class CodeParametersArray extends CodeParameters {
	private String[] PARAMETERS = null;
	private final int FORMAT;
	
	public CodeParametersArray(int format, String[] param){
		FORMAT = format;
		PARAMETERS = param;
	}

	public String getParameter(int i) {
		String parameter = null;
		if ((PARAMETERS!=null)&&(i < PARAMETERS.length))
			parameter = PARAMETERS[i];
		return parameter;
	}

	@Override
	public int getFormat() {
		return FORMAT;
	}

	public int getLength() {
		return PARAMETERS.length;
	}
}
