/*
 * Turns the contact data of a CardCodeParameters object into a list of labelled CardItem entries
 * for display, into extras on an Intent for inserting a contact through ContactsContract, or into
 * both in one pass. Both public entry points call doTheWork. It walks the fields in a fixed order
 * (name, nickname, address, phone, mobile, fax, email, organization, job title, URL, birthday,
 * note) and writes to whichever target is non-null. Phone-like and email groups go through
 * addHashtableToArrayList. That method reads and advances the shared mails and phones counters to
 * choose the primary, secondary or tertiary Intent slot.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;

import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Organization;
import de.norsalin.neoreadersdk.StructuredName;
import de.norsalin.neoreadersdk.StructuredPostal;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class CardUtils {

	private final static String TAG = "NeoReader";
	/**
	 * Source of every card field; its getters are read anew on each doTheWork pass.
	 */
	private CardCodeParameters mCCP;
	/**
	 * Used only to obtain the user's date format for the birthday.
	 */
	private Context mContext;
	/**
	 * Provides the localized labels, and through get(key) the display text for a type key such as
	 * home or work.
	 */
	private Strings mStrings;
	/**
	 * Count how many emails, and how many phone or fax numbers, have been offered to the Intent so
	 * far in the current pass; the count picks the primary, secondary or tertiary extra.
	 */
	private int mails, phones;

	public CardUtils(Context context, CardCodeParameters ccp, Strings s) {
		this.mCCP = ccp;
		this.mContext = context;
		this.mStrings = s;
	}

	/**
	 * Adds contact-insert extras to i; a null Intent is ignored, and no CardItem list is built.
	 */
	public void prepareIntent(Intent i) {
		if (i != null) {
			doTheWork(i, null);
		}
	}

	/**
	 * Builds a fresh list on each call, in doTheWork's field order; absent fields yield no
	 * entries, so a card with no data gives an empty list.
	 */
	public ArrayList<CardItem> getCardItemList() {
		ArrayList<CardItem> items = new ArrayList<CardItem>();
		doTheWork(null, items);
		return items;
	}

	/**
	 * Either argument may be null, which skips that output; with both null, only log lines are
	 * written.
	 */
	private void doTheWork(Intent intent, ArrayList<CardItem> items) {
		String key;
		StringBuffer sb;
		Strings s = mStrings;
		// NAME
		phones = 0;
		// Resetting both counters here lets prepareIntent and getCardItemList be called repeatedly
		// and still fill the primary slots first.
		mails = 0;
		StructuredName sn = mCCP.getName();
		if (sn != null) {
			// Each present part is appended with a trailing space: prefix "Dr", given "Jane" and
			// family "Doe" give "Dr Jane Doe " before the last space is cut.
			sb = new StringBuffer("");
			if (sn.getNamePrefix() != null) {
				Log.d(TAG, "name prefix: " + sn.getNamePrefix());
				sb.append(sn.getNamePrefix()).append(" ");
			}
			if (sn.getGivenName() != null) {
				Log.d(TAG, "given name: " + sn.getGivenName());
				sb.append(sn.getGivenName()).append(" ");
			}
			if (sn.getMiddleName() != null) {
				Log.d(TAG, "middle name: " + sn.getMiddleName());
				sb.append(sn.getMiddleName()).append(" ");
			}
			if (sn.getFamilyName() != null) {
				Log.d(TAG, "family name: " + sn.getFamilyName());
				sb.append(sn.getFamilyName()).append(" ");
			}
			if (sn.getNameSuffix() != null) {
				Log.d(TAG, "name suffix: " + sn.getNameSuffix());
				sb.append(sn.getNameSuffix()).append(" ");
			}
			// Guards a structured name with no parts, which leaves an empty string rather than
			// calling deleteCharAt(-1).
			if (sb.length() > 0)
				sb.deleteCharAt(sb.length() - 1);
			if (items != null) {
				items.add(new CardItem(s.getNAME(), sb.toString(), CardItem.CATEGORY_OTHER));
			}
			if (intent != null) {
				intent.putExtra(ContactsContract.Intents.Insert.NAME,
						sb.toString());
			}
		} else if (mCCP.getFormattedName() != null) {
			// The formatted name is used only when no structured name exists.
			if (items != null) {
				items.add(new CardItem(s.getNAME(), mCCP.getFormattedName(), CardItem.CATEGORY_OTHER));
			}
			if (intent != null) {
				intent.putExtra(ContactsContract.Intents.Insert.NAME,
						mCCP.getFormattedName());
			}
		}

		// NICKNAME
		Vector<String> nn = mCCP.getNickname();
		// Only the first nickname is shown, and it goes into the phonetic name extra.
		if (nn != null && !nn.isEmpty()) {
			Log.d(TAG, "nickname: " + nn.firstElement());
			if (items != null) {
				items.add(new CardItem(s.getNICKNAME(), nn.firstElement(), CardItem.CATEGORY_OTHER));
			}
			if (intent != null) {
				intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME,
						nn.firstElement());
			}
		}

		// ADDRESS
		Hashtable<String, Vector<StructuredPostal>> pa = mCCP
				.getPostalAddress();
		// Each address under each type key becomes its own list entry; keys come from Hashtable
		// enumeration, so their order is not defined.
		if (pa != null && !pa.isEmpty()) {
			Enumeration<String> e = pa.keys();
			// Set after the first address, so only the first one enumerated reaches the Intent.
			boolean already = false;
			while (e.hasMoreElements()) {
				key = e.nextElement();
				Vector<StructuredPostal> vector = pa.get(key);
				Iterator<StructuredPostal> i = vector.iterator();
				while (i.hasNext()) {
					StructuredPostal value = i.next();
					sb = new StringBuffer("");
					if (value.getStreet() != null) {
						Log.d(TAG, "street (" + key + "): " + value.getStreet());
						sb.append(value.getStreet()).append("\n");
					}
					if (value.getExtendedAddress() != null) {
						Log.d(TAG, "extended address (" + key + "): "
								+ value.getExtendedAddress());
						sb.append(value.getExtendedAddress()).append("\n");
					}
					if (value.getPoBox() != null) {
						Log.d(TAG, "PO (" + key + "): " + value.getPoBox());
						sb.append(value.getPoBox()).append("\n");
					}
					if (value.getPostcode() != null) {
						Log.d(TAG,
								"postcode (" + key + "): " + value.getPostcode());
						// The postcode is followed by a space so the city stays on the same line;
						// region and country then follow, separated by a comma.
						sb.append(value.getPostcode()).append(" ");
					}
					if (value.getCity() != null) {
						Log.d(TAG, "city (" + key + "): " + value.getCity());
						sb.append(value.getCity()).append("\n");
					}
					if (value.getRegion() != null) {
						Log.d(TAG, "region (" + key + "): " + value.getRegion());
						sb.append(value.getRegion()).append(",");
					}
					if (value.getCountryName() != null) {
						Log.d(TAG, "country (" + key + "): "
								+ value.getCountryName());
						sb.append(value.getCountryName());
					}
					// Only one trailing separator is removed: postcode "12345" and city "Town"
					// after street "Main St" build "Main St", newline, "12345 Town", newline, and
					// the final newline is cut. A region without a country likewise loses its
					// trailing comma.
					if (sb.length() > 0
							&& (sb.charAt(sb.length() - 1) == ' '
									|| sb.charAt(sb.length() - 1) == ',' || sb
									.charAt(sb.length() - 1) == '\n')) {
						sb.deleteCharAt(sb.length() - 1);
					}
					if (items != null) {
						// The key "undefined" gets the plain label; any other key gets the label
						// plus its translated name in parentheses.
						if (key.equals("undefined")) {
							items.add(new CardItem(s.getADDRESS(), sb
									.toString(), CardItem.CATEGORY_ADDRESS));
						} else {
							items.add(new CardItem(s.getADDRESS() + " (" //$NON-NLS-1$
									+ s.get(key) + ")", sb //$NON-NLS-1$
									.toString(),
									4));
						}
					}
					if (intent != null && !already) {
						already = true;
						intent.putExtra(ContactsContract.Intents.Insert.POSTAL,
								sb.toString());
						// Keys other than undefined, home and work set the address but no postal
						// type.
						if (key.equals("undefined")) {
							intent.putExtra(
									ContactsContract.Intents.Insert.POSTAL_TYPE,
									ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
						} else if (key.equals("home")) {
							intent.putExtra(
									ContactsContract.Intents.Insert.POSTAL_TYPE,
									ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
						} else if (key.equals("work")) {
							intent.putExtra(
									ContactsContract.Intents.Insert.POSTAL_TYPE,
									ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
						}
					}
				}
			}
		}

		// PHONE
		Hashtable<String, Vector<String>> pn = mCCP.getPhoneNumber();
		// Phone, mobile and fax all draw on the same phones counter in this call order, so the
		// first three numbers across the three groups fill the Intent's phone slots.
		addHashtableToArrayList(pn, items, intent, s.getPHONENUMBER(), CardItem.CATEGORY_PHONE);

		// MOBILE PHONE
		Hashtable<String, Vector<String>> mpn = mCCP.getMobileNumber();
		addHashtableToArrayList(mpn, items, intent,
				s.getMOBILEPHONENUMBER(), CardItem.CATEGORY_PHONE);

		// FAX
		Hashtable<String, Vector<String>> fn = mCCP.getFaxNumber();
		addHashtableToArrayList(fn, items, intent, s.getFAXNUMBER(), CardItem.CATEGORY_FAX);

		// EMAIL
		Hashtable<String, Vector<String>> ea = mCCP.getEmailAddress();
		// Emails use the separate mails counter.
		addHashtableToArrayList(ea, items, intent, s.getEMAIL(), CardItem.CATEGORY_MAIL);

		// ORGANIZATION
		Vector<Organization> org = mCCP.getOrganization();
		if (org != null && !org.isEmpty()) {
			Iterator<Organization> i = org.iterator();
			// Every organization is listed, but only the first one becomes the Intent's company
			// extra.
			boolean already = false;
			while (i.hasNext()) {
				Organization value = i.next();
				// Name and department go on separate lines and the trailing newline is then cut;
				// an organization with neither field gives an empty entry.
				sb = new StringBuffer("");
				if (value.getName() != null) {
					Log.d(TAG, "organization: " + value.getName());
					sb.append(value.getName()).append("\n");
				}
				if (value.getDepartment() != null) {
					Log.d(TAG, "department: " + value.getDepartment());
					sb.append(value.getDepartment()).append("\n");
				}
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n')
					sb.deleteCharAt(sb.length() - 1);
				if (items != null) {
					items.add(new CardItem(s.getORGANIZATION(),
							sb.toString(), CardItem.CATEGORY_OTHER));
				}
				if (intent != null && !already) {
					already = true;
					intent.putExtra(
							ContactsContract.Intents.Insert.COMPANY,
							sb.toString());
				}
			}
		}

		// JOB TITLE
		Vector<String> job = mCCP.getJobDescription();
		if (job != null && !job.isEmpty()) {
			Iterator<String> i = job.iterator();
			// Every job title is listed; only the first is set as the Intent's job title.
			boolean already = false;
			while (i.hasNext()) {
				String s2 = i.next();
				Log.d(TAG, "job: " + s2);
				if (items != null) {
					items.add(new CardItem(s.getJOBTITLE(), s2, CardItem.CATEGORY_OTHER));
				}
				if (intent != null && !already) {
					already = true;
					intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
							s2);
				}
			}
		}

		// URL
		Vector<String> url = mCCP.getUrl();
		// URLs are only listed; no Intent extra is set for them.
		if (url != null && !url.isEmpty()) {
			Iterator<String> i = url.iterator();
			while (i.hasNext()) {
				String s2 = i.next();
				Log.d(TAG, "url: " + s2);
				if (items != null) {
					items.add(new CardItem(s.getHOMEPAGE(), s2, CardItem.CATEGORY_URL));
				}
			}
		}

		// BIRTHDAY
		if (mCCP.getBirthday() != null) {
			// Uses the date format from the device settings via the Context; the birthday appears
			// only in the list, not in the Intent.
			DateFormat df = android.text.format.DateFormat
					.getDateFormat(mContext);
			Log.d(TAG,
					"birthday: "
							+ df.format(mCCP.getBirthday().getTimeInMillis()));
			if (items != null) {
				items.add(new CardItem(s.getBIRTHDAY(), df.format(mCCP
						.getBirthday().getTimeInMillis()), CardItem.CATEGORY_OTHER));
			}
		}

		// NOTE
		if (mCCP.getNote() != null) {
			Log.d(TAG, "note: " + mCCP.getNote());
			if (items != null) {
				items.add(new CardItem(s.getNOTE(), mCCP.getNote(), CardItem.CATEGORY_OTHER));
			}
			// The note goes to both outputs unchanged.
			if (intent != null) {
				intent.putExtra(ContactsContract.Intents.Insert.NOTES, mCCP
						.getNote());
			}
		}
	}

	// iCategory: CardItem.CATEGORY_MAIL, CATEGORY_PHONE or CATEGORY_FAX
	private void addHashtableToArrayList(
			Hashtable<String, Vector<String>> ht, ArrayList<CardItem> items,
			Intent intent, String sCategory, int iCategory) {
		// Handles one group of typed values, giving one entry per value under each key, all
		// labelled with sCategory; a null or empty table adds nothing and leaves the counters
		// unchanged.
		if (ht != null && !ht.isEmpty()) {
			Enumeration<String> e = ht.keys();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				Vector<String> vector = ht.get(key);
				Iterator<String> i = vector.iterator();
				while (i.hasNext()) {
					String value = i.next();
					// Any category other than mail or phone is logged as fax.
					if (iCategory == CardItem.CATEGORY_MAIL) {
						Log.d(TAG, "email (" + key + "): " + value);
					} else if (iCategory == CardItem.CATEGORY_PHONE) {
						Log.d(TAG, "phone (" + key + "): " + value);
					} else {
						Log.d(TAG, "fax (" + key + "): " + value);
					}
					// Same labelling rule as for addresses: "undefined" gets the plain label, and
					// other keys get their translated name appended.
					if (items != null) {
						if (key.equals("undefined")) {
							items.add(new CardItem(sCategory,
									value, iCategory));
						} else {
							items.add(new CardItem(sCategory + " (" //$NON-NLS-1$
									+ mStrings.get(key) + ")", value, //$NON-NLS-1$
									iCategory));
						}
					}
					if (intent != null) {
						if (iCategory == CardItem.CATEGORY_MAIL) {
							// The first three emails on the card fill EMAIL, SECONDARY_EMAIL and
							// TERTIARY_EMAIL; a key outside undefined, home and work sets the
							// address without a type.
							if (mails == 0) {
								intent.putExtra(
										ContactsContract.Intents.Insert.EMAIL,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
								} else if (key.equals("home")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_HOME);
								} else if (key.equals("work")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_WORK);
								}
							} else if (mails == 1) {
								intent.putExtra(
										ContactsContract.Intents.Insert.SECONDARY_EMAIL,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
								} else if (key.equals("home")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_HOME);
								} else if (key.equals("work")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_WORK);
								}
							} else if (mails == 2) {
								intent.putExtra(
										ContactsContract.Intents.Insert.TERTIARY_EMAIL,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
								} else if (key.equals("home")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_HOME);
								} else if (key.equals("work")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
											ContactsContract.CommonDataKinds.Email.TYPE_WORK);
								}
							}
							// Counts every email, so from the fourth on the counter still rises
							// but no extra is written.
							mails++;
						} else if (iCategory == CardItem.CATEGORY_PHONE || iCategory == CardItem.CATEGORY_FAX) {
							// Uses the same three-slot scheme as email; two phone numbers and one
							// fax, for example, give PHONE, SECONDARY_PHONE and a TERTIARY_PHONE
							// holding the fax.
							if (phones == 0) {
								intent.putExtra(
										ContactsContract.Intents.Insert.PHONE,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.PHONE_TYPE,
											ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
								} else if (key.equals("home")) {
									// For the fax group, home and work map to the fax variants of
									// the phone type, while "undefined" stays TYPE_OTHER for both
									// groups.
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
									}
								} else if (key.equals("work")) {
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
									}
								}
							} else if (phones == 1) {
								intent.putExtra(
										ContactsContract.Intents.Insert.SECONDARY_PHONE,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
											ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
								} else if (key.equals("home")) {
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
									}
								} else if (key.equals("work")) {
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
									}
								}
							} else if (phones == 2) {
								intent.putExtra(
										ContactsContract.Intents.Insert.TERTIARY_PHONE,
										value);
								if (key.equals("undefined")) {
									intent.putExtra(
											ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
											ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
								} else if (key.equals("home")) {
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
									}
								} else if (key.equals("work")) {
									if (iCategory == CardItem.CATEGORY_PHONE) {
										intent.putExtra(
												ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
									} else if (iCategory == CardItem.CATEGORY_FAX) {
										intent.putExtra(
												ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
									}
								}
							}
							// Incremented for each value, including those past the third that
							// write nothing.
							phones++;
						}
					}
				}
			}
		}
	}

}
