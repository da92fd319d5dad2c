/*
 * Picks the content kind from a case-insensitive prefix of the trimmed text and builds the
 * matching CodeParameters subclass. The prefix is cut off the original text, so the case of the
 * values is kept. Keyed formats such as MECARD, MATMSG, WIFI and MEBKM go through fields and
 * first, URI forms go through query, and vCards are read line by line. A valid License is required
 * before any parsing happens.
 */
package de.norsalin.neoreadersdk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Sorts a code's text into the content kind it stands for and attaches the resulting parameters to
 * the code. Web links, tel:, SMS (SMSTO: and sms:), e-mail (mailto: and MATMSG:), market links,
 * business cards (vCard and MeCard), WIFI: and MEBKM: are known; anything else is unknown.
 */
public final class CodeParser {

	private static final String UTF8 = "UTF-8";

	private CodeParser() {
	}

	public static CodeParameters parse(Code code, License license) throws InsufficientLicenseException {
		if (license == null || !license.isValid()) {
			// The check comes before the code is read, so an unlicensed call leaves the code's
			// parameters unchanged.
			throw new InsufficientLicenseException("The license does not allow parsing codes");
		}
		final String text = code.toString().trim();
		// Locale.US keeps the uppercasing of letters such as i independent of the device language.
		final String upper = text.toUpperCase(Locale.US);
		CodeParameters cp;

		if (upper.startsWith("MEBKM:")) {
			List<String[]> f = fields(text.substring(6));
			cp = new MebkmParameters(first(f, "URL"), first(f, "TITLE"));
		} else if (upper.startsWith("WIFI:")) {
			List<String[]> f = fields(text.substring(5));
			cp = new WifiCodeParameters(first(f, "S"), first(f, "T"), first(f, "P"));
		} else if (upper.startsWith("MECARD:")) {
			cp = parseMeCard(fields(text.substring(7)));
		} else if (upper.startsWith("BEGIN:VCARD")) {
			cp = parseVCard(text);
		} else if (upper.startsWith("TEL:")) {
			cp = new CallCodeParameters(text.substring(4));
		} else if (upper.startsWith("SMSTO:") || upper.startsWith("MMSTO:")) {
			// Only the first colon divides the number from the message, so the message may itself
			// contain colons: "SMSTO:+123:a:b" gives the number "+123" and the message "a:b".
			String rest = text.substring(6);
			int i = rest.indexOf(':');
			cp = new SMSCodeParameters(i < 0 ? rest : rest.substring(0, i), i < 0 ? null : rest.substring(i + 1));
		} else if (upper.startsWith("SMS:")) {
			String rest = text.substring(4);
			int i = rest.indexOf('?');
			// "sms:555?body=Hi" gives the number "555" and the message "Hi". Without a '?', the
			// message is null.
			cp = new SMSCodeParameters(i < 0 ? rest : rest.substring(0, i), i < 0 ? null : query(rest.substring(i + 1), "body"));
		} else if (upper.startsWith("MATMSG:")) {
			List<String[]> f = fields(text.substring(7));
			cp = new EmailCodeParameters(recipients(first(f, "TO")), null, null, first(f, "SUB"), first(f, "BODY"));
		} else if (upper.startsWith("MAILTO:")) {
			String rest = text.substring(7);
			int i = rest.indexOf('?');
			// With no '?', q is empty, and every query lookup on it returns null.
			String q = i < 0 ? "" : rest.substring(i + 1);
			Vector<String> to = recipients(i < 0 ? rest : rest.substring(0, i));
			cp = new EmailCodeParameters(to, list(query(q, "cc")), list(query(q, "bcc")), query(q, "subject"), query(q, "body"));
		} else if (upper.startsWith("MARKET://")) {
			String id = text.indexOf('?') < 0 ? null : query(text.substring(text.indexOf('?') + 1), "id");
			cp = new MarketCodeParameters(id != null ? id : text);
		} else if (upper.startsWith("HTTP://") || upper.startsWith("HTTPS://")) {
			cp = new WebCodeParameters(text, null);
		} else {
			cp = new UnknownParameters(text);
		}
		// Attached here so that Code.getCodeParameters is non-null after a successful parse.
		code.setCodeParameters(cp);
		return cp;
	}

	/**
	 * Splits "KEY:value;KEY:value;;" at the separators that are not escaped with a backslash.
	 */
	private static List<String[]> fields(String body) {
		List<String[]> result = new ArrayList<String[]>();
		for (String part : split(body, ';')) {
			List<String> kv = split(part, ':');
			if (kv.size() > 1) {
				// The key is trimmed and uppercased. The value is everything after the first
				// unescaped colon, unescaped: "N:Doe\;Jr" becomes ["N", "Doe;Jr"]. Parts without a
				// colon, such as the empty ones after ";;", are dropped.
				result.add(new String[] { kv.get(0).trim().toUpperCase(Locale.US), unescape(part.substring(kv.get(0).length() + 1)) });
			}
		}
		return result;
	}

	private static String first(List<String[]> fields, String key) {
		for (String[] f : fields) {
			// Empty values are skipped, so a later non-empty field with the same key can win. The
			// result is null when none is found.
			if (f[0].equals(key) && f[1].length() > 0) {
				return f[1];
			}
		}
		return null;
	}

	private static List<String> split(String s, char separator) {
		List<String> parts = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				// A backslash is kept together with the character it escapes, so an escaped
				// separator stays inside the part for unescape to resolve later.
				sb.append(c).append(s.charAt(++i));
			} else if (c == separator) {
				parts.add(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		// The last part is always added, so an empty string gives one empty part.
		parts.add(sb.toString());
		return parts;
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				// "\n" and "\N" become a newline, and any other escaped character stands for
				// itself. A lone trailing backslash is kept.
				sb.append(c == 'n' || c == 'N' ? '\n' : c);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The decoded value of one parameter of a URI query, matched without regard to case.
	 */
	private static String query(String q, String key) {
		for (String pair : q.split("&")) {
			int i = pair.indexOf('=');
			// The test i > 0 skips pairs that have no '=' or an empty key. The first matching pair
			// wins.
			if (i > 0 && pair.substring(0, i).equalsIgnoreCase(key)) {
				return de.norsalin.java.lang.String.decode(pair.substring(i + 1), UTF8);
			}
		}
		return null;
	}

	private static Vector<String> list(String commaSeparated) {
		if (commaSeparated == null || commaSeparated.trim().length() == 0) {
			return null;
		}
		Vector<String> v = new Vector<String>();
		for (String s : commaSeparated.split(",")) {
			// Blank entries are dropped: "a, ,b" gives [a, b].
			if (s.trim().length() > 0) {
				v.add(s.trim());
			}
		}
		return v;
	}

	/**
	 * Always holds at least one entry; a lone null entry means the code names no recipient.
	 */
	private static Vector<String> recipients(String raw) {
		Vector<String> v = list(raw);
		if (v == null) {
			v = new Vector<String>();
			v.add(null);
		} else {
			de.norsalin.java.lang.String.decode(v, UTF8);
		}
		return v;
	}

	private static <T> void add(Hashtable<String, Vector<T>> table, String key, T value) {
		Vector<T> v = table.get(key);
		if (v == null) {
			v = new Vector<T>();
			// Creates the vector the first time a key is used.
			table.put(key, v);
		}
		v.add(value);
	}

	private static String part(String[] parts, int i) {
		return (i < parts.length && parts[i].trim().length() > 0) ? parts[i].trim() : null;
	}

	private static Calendar date(String s) {
		String digits = s.replaceAll("[^0-9]", "");
		if (digits.length() < 8) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		// Clearing the calendar zeroes the time fields, so only the date is set.
		c.clear();
		// The first eight digits are read as yyyyMMdd: "1990-05-17" becomes 19900517, which sets
		// year 1990, month index 4 and day 17. Any further digits, such as a time, are ignored.
		c.set(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)) - 1, Integer.parseInt(digits.substring(6, 8)));
		return c;
	}

	private static CardCodeParameters parseMeCard(List<String[]> fields) {
		CardCodeParameters ccp = new CardCodeParameters(CardCodeParameters.TYPE_MECARD);
		for (String[] f : fields) {
			String key = f[0], value = f[1];
			if (value.length() == 0) {
				continue;
			}
			if (key.equals("N")) {
				String[] n = value.split(",", -1);
				// Only the first two comma-separated parts are used. A later N field replaces an
				// earlier one.
				ccp.name = new StructuredName(part(n, 0), part(n, 1), null, null, null);
			} else if (key.equals("TEL")) {
				// MeCard fields carry no home or work type, so every value is filed under
				// "undefined".
				add(ccp.phoneNumber, "undefined", value);
			} else if (key.equals("EMAIL")) {
				add(ccp.emailAddress, "undefined", value);
			} else if (key.equals("ADR")) {
				String[] a = value.split(",", -1);
				add(ccp.postalAddress, "undefined", new StructuredPostal(part(a, 0), part(a, 1), part(a, 2), part(a, 3), part(a, 4), part(a, 5), part(a, 6)));
			} else if (key.equals("URL")) {
				ccp.url.add(value);
			} else if (key.equals("BDAY")) {
				ccp.birthday = date(value);
			} else if (key.equals("NOTE")) {
				ccp.note = value;
			} else if (key.equals("NICKNAME")) {
				ccp.nickname.add(value);
			} else if (key.equals("ORG")) {
				ccp.organization.add(new Organization(value, null));
			}
		}
		return ccp;
	}

	private static CardCodeParameters parseVCard(String text) {
		CardCodeParameters ccp = new CardCodeParameters(CardCodeParameters.TYPE_VCARD);
		// folded lines go on with a leading blank
		for (String line : text.replace("\r\n", "\n").replace("\n ", "").replace("\n\t", "").split("\n")) {
			List<String> kv = split(line, ':');
			if (kv.size() < 2) {
				continue;
			}
			// The value starts after the first unescaped colon, so escaped colons in the property
			// part do not split it.
			String value = line.substring(kv.get(0).length() + 1).trim();
			if (value.length() == 0) {
				continue;
			}
			String types = kv.get(0).toUpperCase(Locale.US);
			String name = types.split(";")[0];
			// A group prefix is removed, so "item1.TEL" becomes "TEL". Without a dot, indexOf
			// returns -1 and the name stays whole.
			name = name.substring(name.indexOf('.') + 1);
			// The test looks anywhere in the property part, so "TEL;TYPE=WORK,CELL" files the
			// number under "work".
			String key = types.contains("HOME") ? "home" : types.contains("WORK") ? "work" : "undefined";
			List<String> parts = split(value, ';');
			String[] p = new String[parts.size()];
			for (int i = 0; i < p.length; i++) {
				p[i] = unescape(parts.get(i));
			}
			if (name.equals("N")) {
				ccp.name = new StructuredName(part(p, 0), part(p, 1), part(p, 2), part(p, 3), part(p, 4));
			} else if (name.equals("FN")) {
				ccp.formattedName = unescape(value);
			} else if (name.equals("NICKNAME")) {
				for (String n : unescape(value).split(",")) {
					ccp.nickname.add(n.trim());
				}
			} else if (name.equals("ADR")) {
				add(ccp.postalAddress, key, new StructuredPostal(part(p, 0), part(p, 1), part(p, 2), part(p, 3), part(p, 4), part(p, 5), part(p, 6)));
			} else if (name.equals("TEL")) {
				// CELL is checked before FAX, so a line marked with both counts as a mobile
				// number.
				add(types.contains("CELL") ? ccp.mobileNumber : types.contains("FAX") ? ccp.faxNumber : ccp.phoneNumber, key, unescape(value));
			} else if (name.equals("EMAIL")) {
				add(ccp.emailAddress, key, unescape(value));
			} else if (name.equals("ORG")) {
				ccp.organization.add(new Organization(part(p, 0), part(p, 1)));
			} else if (name.equals("TITLE")) {
				ccp.jobDescription.add(unescape(value));
			} else if (name.equals("URL")) {
				ccp.url.add(unescape(value));
			} else if (name.equals("BDAY")) {
				ccp.birthday = date(value);
			} else if (name.equals("NOTE")) {
				// Lines such as BEGIN, END and VERSION match no branch and are ignored. For
				// single-valued fields, the last line wins.
				ccp.note = unescape(value);
			}
		}
		return ccp;
	}
}
