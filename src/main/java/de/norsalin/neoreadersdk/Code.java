package de.norsalin.neoreadersdk;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A decoded or entered code: its raw bytes, symbology, optional title and the time it was read.
 * Serializable, so it travels in an intent extra. CodeParser attaches the parsed parameters.
 */
public class Code implements Serializable {
	private static final long serialVersionUID = 1L;

	private final byte[] code;
	private final CodeType codeType;
	private final String title;
	private final long timestamp;
	private CodeParameters codeParameters;

	/**
	 * A code typed in by hand.
	 */
	public Code(String contents) {
		this(contents.getBytes(StandardCharsets.UTF_8), CodeType.MANUAL_CODE, null, System.currentTimeMillis());
	}

	public Code(byte[] code, CodeType codeType, String title, long timestamp) {
		this.code = code;
		this.codeType = codeType;
		this.title = title;
		this.timestamp = timestamp;
	}

	public byte[] getCode() {
		return code;
	}

	public CodeType getCodeType() {
		return codeType;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Null until CodeParser.parse has run on this code.
	 */
	public CodeParameters getCodeParameters() {
		return codeParameters;
	}

	void setCodeParameters(CodeParameters codeParameters) {
		this.codeParameters = codeParameters;
	}

	@Override
	public String toString() {
		return new String(code, StandardCharsets.UTF_8);
	}
}
