package de.norsalin.neoreadersdk;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A business card. Typed values (addresses, numbers, e-mails) are kept per kind under the keys
 * "home", "work" and "undefined"; every other field is null or empty when the card lacks it.
 */
public class CardCodeParameters extends CodeParameters {
	private static final long serialVersionUID = 1L;

	/**
	 * A vCard, which the contacts app can import as it is.
	 */
	public static final int TYPE_VCARD = 0;
	/**
	 * A MeCard, which has to be turned into contact fields.
	 */
	public static final int TYPE_MECARD = 1;

	private final int type;
	StructuredName name;
	String formattedName;
	final Vector<String> nickname = new Vector<String>();
	final Hashtable<String, Vector<StructuredPostal>> postalAddress = new Hashtable<String, Vector<StructuredPostal>>();
	final Hashtable<String, Vector<String>> phoneNumber = new Hashtable<String, Vector<String>>();
	final Hashtable<String, Vector<String>> mobileNumber = new Hashtable<String, Vector<String>>();
	final Hashtable<String, Vector<String>> faxNumber = new Hashtable<String, Vector<String>>();
	final Hashtable<String, Vector<String>> emailAddress = new Hashtable<String, Vector<String>>();
	final Vector<Organization> organization = new Vector<Organization>();
	final Vector<String> jobDescription = new Vector<String>();
	final Vector<String> url = new Vector<String>();
	Calendar birthday;
	String note;

	CardCodeParameters(int type) {
		this.type = type;
	}

	@Override
	public int getFormat() {
		return FORMAT_CARD;
	}

	public int getType() {
		return type;
	}

	public StructuredName getName() {
		return name;
	}

	public String getFormattedName() {
		return formattedName;
	}

	public Vector<String> getNickname() {
		return nickname;
	}

	public Hashtable<String, Vector<StructuredPostal>> getPostalAddress() {
		return postalAddress;
	}

	public Hashtable<String, Vector<String>> getPhoneNumber() {
		return phoneNumber;
	}

	public Hashtable<String, Vector<String>> getMobileNumber() {
		return mobileNumber;
	}

	public Hashtable<String, Vector<String>> getFaxNumber() {
		return faxNumber;
	}

	public Hashtable<String, Vector<String>> getEmailAddress() {
		return emailAddress;
	}

	public Vector<Organization> getOrganization() {
		return organization;
	}

	public Vector<String> getJobDescription() {
		return jobDescription;
	}

	public Vector<String> getUrl() {
		return url;
	}

	public Calendar getBirthday() {
		return birthday;
	}

	public String getNote() {
		return note;
	}
}
