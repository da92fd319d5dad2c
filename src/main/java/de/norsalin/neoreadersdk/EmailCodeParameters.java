/*
 * Stores an e-mail's recipients, subject and body as named string lists in the parent's table. Any
 * null or empty value is skipped, so a missing field has no key at all. Subject and body are
 * wrapped into one-element lists by single and unwrapped again by their getters.
 */
package de.norsalin.neoreadersdk;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An e-mail to write. Recipients are lists; a list, the subject or the body is null when the code
 * names none.
 */
public class EmailCodeParameters extends CodeParametersHashtable {
	private static final long serialVersionUID = 1L;

	public EmailCodeParameters(Vector<String> to, Vector<String> cc, Vector<String> bcc, String subject, String body) {
		super(FORMAT_EMAIL, new Hashtable<String, Vector<String>>());
		put("to", to);
		put("cc", cc);
		put("bcc", bcc);
		put("subject", single(subject));
		put("body", single(body));
	}

	/**
	 * An empty Vector is dropped just like null, so this constructor never stores an empty
	 * recipient list.
	 */
	private void put(String key, Vector<String> value) {
		if (value != null && !value.isEmpty()) {
			getParameters().put(key, value);
		}
	}

	private static Vector<String> single(String s) {
		Vector<String> v = new Vector<String>();
		if (s != null) {
			v.add(s);
		}
		return v;
	}

	public Vector<String> getTo() {
		return getParameter("to");
	}

	public Vector<String> getCc() {
		return getParameter("cc");
	}

	public Vector<String> getBcc() {
		return getParameter("bcc");
	}

	public String getSubject() {
		Vector<String> v = getParameter("subject");
		// The stored subject list always holds exactly one element, because put drops the empty
		// list that single builds for a null string.
		return v == null ? null : v.firstElement();
	}

	public String getBody() {
		Vector<String> v = getParameter("body");
		return v == null ? null : v.firstElement();
	}
}
