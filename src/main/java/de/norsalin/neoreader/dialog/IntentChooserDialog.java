/*
 * Lists the activities that can handle a given Intent, optionally narrowed by filter flags, and
 * reports the choice to a mandatory IntentChooserDialogListener. The constructor stores the intent
 * and flags, then setListView queries the PackageManager, tags each ResolveInfo with an
 * INTENT_TYPE_* value in its specificIndex field and installs the list in the ListView adapter.
 * show() skips the UI when exactly one entry remains; otherwise a tap in onItemClick points the
 * shared mIntent at the chosen activity, dismisses and calls onIntentChosen with the type, caller
 * id and close flag. Cancel and back report onIntentChooserDialogCancelled.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.lanteto.android.R;
import de.norsalin.neoreader.IntentChooserListAdapter;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.Strings;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class IntentChooserDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, AdapterView.OnItemClickListener {

	/**
	 * Type codes written into ResolveInfo.specificIndex and handed to the listener; they are plain
	 * values, not bits, so compare them with ==.
	 */
	public static final int INTENT_TYPE_UNKNOWN 	= 0x00;
	public static final int INTENT_TYPE_EMAIL 	= 0x01;
	public static final int INTENT_TYPE_SMS 	= 0x02;
	public static final int INTENT_TYPE_FACEBOOK= 0x03;
	public static final int INTENT_TYPE_TWITTER = 0x04;
	public static final int INTENT_TYPE_WHATSAPP = 0x08;
	/**
	 * Filter bits combined with OR for the constructor's filter argument, e.g. INTENT_FILTER_EMAIL
	 * | INTENT_FILTER_SMS is 0x03; INTENT_FILTER_NONE (0) keeps every resolved activity instead.
	 */
	public static final int INTENT_FILTER_NONE	= 0x00;
	public static final int INTENT_FILTER_EMAIL	= 0x01;
	public static final int INTENT_FILTER_SMS	= 0x02;
	public static final int INTENT_FILTER_FACEBOOK = 0x04;
	public static final int INTENT_FILTER_TWITTER = 0x08;
	public static final int INTENT_FILTER_WHATSAPP = 0x10;

	private static final String TAG = "NeoReader";

	private final ListView mLV;
	private final View view;
	private final IntentChooserDialogListener mListener;
	/**
	 * The same instance is changed by setClassName before it goes to the listener, and getIntent
	 * returns it.
	 */
	private final Intent mIntent;
	private final int mFilter;
	private final int mId;
	private final boolean mClose;

	public interface IntentChooserDialogListener {
		void onIntentChooserDialogCancelled();
		void onIntentChosen(final Intent intent, final int type, final int id, final boolean close);
	}

	/**
	 *
	 * @param context		the base context for which the dialog shall be shown
	 * @param strings		Strings for translation
	 * @param intent		Intent to start
	 * @param filter		Flags selecting which apps to list (INTENT_FILTER_EMAIL, INTENT_FILTER_SMS,
	 * 						INTENT_FILTER_FACEBOOK, INTENT_FILTER_TWITTER, INTENT_FILTER_WHATSAPP, INTENT_FILTER_NONE)
	 * @param id			A code you can choose to better identify the intent later on
	 * @param closeActivity	Pass a boolean to close the main activity on starting the intent
	 * @param listener		IntentChooserDialogListener which is called afterwards
	 */
	public IntentChooserDialog(final Context context, final Strings strings, final Intent intent, final int filter, final int id, final boolean closeActivity, final IntentChooserDialogListener listener) {
		super(context);

		// Rejected here so later callbacks can invoke mListener without null checks.
		if (listener == null) {
			throw new InvalidParameterException("IntentChooserDialogListener must not be null");
		}
		mIntent = intent;
		mFilter = filter;
		mListener = listener;
		mId = id;
		mClose = closeActivity;

	    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    view = inflater.inflate(R.layout.intent_chooser_dialog, null);
        this.setView(view);
        mLV = view.findViewById(R.id.intent_chooser_dialog_ListView);
        mLV.setCacheColorHint(Color.TRANSPARENT);
        mLV.setOnItemClickListener(this);
		setStrings(strings);
		// Must run after mIntent and mFilter are assigned, since the query and the filtering read
		// them; the adapter it sets is what show() counts.
		setListView(context);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Display the dialog unless exactly one intent is resolved; in that case
	 * pass the intent directly to the listener without showing the dialog.
	 */
	@Override
	public void show() {
		// Example: with filter INTENT_FILTER_EMAIL and one mail app installed the count is 1, so
		// the listener gets the intent aimed at that app and no dialog appears; zero or several
		// entries show the list.
		if (mLV.getAdapter().getCount() == 1) {
			dismiss();
			final ResolveInfo ri = (ResolveInfo) mLV.getItemAtPosition(0);
			// The Facebook pseudo entry has no package or activity name, so for it the intent is
			// passed on unchanged.
			if (ri.specificIndex != INTENT_TYPE_FACEBOOK) {
				mIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
			}
			mListener.onIntentChosen(mIntent, ri.specificIndex, mId, mClose);
		} else {
			super.show();
		}
	}

	private void setStrings(final Strings s) {
		this.setTitle(s.getACTION());
		this.setButton(BUTTON_NEGATIVE, s.getCANCEL(), this);
	}

	private void setListView(final Context context) {
		final PackageManager pm = context.getPackageManager();
		// Flag 0 requests all matching activities with no extra match restrictions.
		final List<ResolveInfo> unfiltered = pm.queryIntentActivities(mIntent, 0);
		final List<ResolveInfo> filtered = new ArrayList<ResolveInfo>();
		for (int j = 0; j < unfiltered.size(); j++) {
			final ResolveInfo ri = unfiltered.get(j);
			// Without a filter every activity is kept and the checks only pick its type, testing
			// Twitter, email, SMS, then WhatsApp, so an app matching several gets the first.
			if (mFilter == INTENT_FILTER_NONE) {
				if ((ri != null) && isTwitter(ri, context)) {
					ri.specificIndex = INTENT_TYPE_TWITTER;
				} else if ((ri != null) && isEmail(ri, context)) {
					ri.specificIndex = INTENT_TYPE_EMAIL;
				} else if ((ri != null) && isSMS(ri, context)) {
					ri.specificIndex = INTENT_TYPE_SMS;
				} else if ((ri != null) && isWhatsApp(ri, context)) {
					ri.specificIndex = INTENT_TYPE_WHATSAPP;
				} else {
					ri.specificIndex = INTENT_TYPE_UNKNOWN;
				}
				filtered.add(ri);
			} else if ((mFilter & INTENT_FILTER_TWITTER) == INTENT_FILTER_TWITTER && isTwitter(ri, context)) {
				ri.specificIndex = INTENT_TYPE_TWITTER;
				final String currentPackage = ri.activityInfo.packageName;
				// list each Twitter package only once
				boolean isThere = false;
				// Compares package names case-insensitively against everything added so far, so a
				// second activity from the same Twitter package is skipped.
				for (int i = 0; i < filtered.size(); i++) {
					final String val = filtered.get(i).activityInfo.packageName;
					if (val != null && currentPackage != null) {
						if (currentPackage.equalsIgnoreCase(val)) isThere = true;
					}
				}
				if (!isThere) filtered.add(ri);
			} else if ((mFilter & INTENT_FILTER_EMAIL) == INTENT_FILTER_EMAIL && isEmail(ri, context)) {
				ri.specificIndex = INTENT_TYPE_EMAIL;
				filtered.add(ri);
			} else if ((mFilter & INTENT_FILTER_SMS) == INTENT_FILTER_SMS && isSMS(ri, context)) {
				ri.specificIndex = INTENT_TYPE_SMS;
				filtered.add(ri);
			} else if ((mFilter & INTENT_FILTER_WHATSAPP) == INTENT_FILTER_WHATSAPP && isWhatsApp(ri, context)) {
				ri.specificIndex = INTENT_TYPE_WHATSAPP;
				filtered.add(ri);
			}
		}
		// Facebook is offered as a pseudo entry that is not backed by an activity
		if ((mFilter & INTENT_FILTER_FACEBOOK) == INTENT_FILTER_FACEBOOK) {
			final ResolveInfo ri = new ResolveInfo();
			ri.activityInfo = new ActivityInfo();
			ri.activityInfo.applicationInfo = new ApplicationInfo();
			ri.activityInfo.applicationInfo.name = "Facebook";
			ri.activityInfo.applicationInfo.icon = R.drawable.facebook;
			ri.specificIndex = INTENT_TYPE_FACEBOOK;

			filtered.add(ri);
		}
		mLV.setAdapter(new IntentChooserListAdapter(context, filtered));
	}

	public void onLanguageChanged(final Language.Abbreviation language, final Strings strings) {
		setStrings(strings);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean success = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			getButton(BUTTON_NEGATIVE).performClick();
			// Runs the Cancel handler, which dismisses and notifies the listener, then also lets
			// the superclass process the key and returns its result.
			success = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;
		default:
			success = super.onKeyDown(keyCode, event);
			break;
		}
		return success;
	}

	public void onPositiveButtonClicked() {
	}

	public void onNegativeButtonClicked() {
		dismiss();
		mListener.onIntentChooserDialogCancelled();
	}

	public void onNeutralButtonClicked() {
	}

	public void onItemClick(final AdapterView<?> lv, final View view1, final int pos, final long id) {
		final ResolveInfo ri = (ResolveInfo) mLV.getItemAtPosition(pos);
		// Same targeting as show(): non-Facebook entries pin mIntent to the tapped activity's
		// package and class before the listener receives it.
		if (ri.specificIndex != INTENT_TYPE_FACEBOOK) {
			mIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		dismiss();
		mListener.onIntentChosen(mIntent, ri.specificIndex, mId, mClose);
	}

	/**
	 * Matches on the lowercased application label only; an entry lacking activityInfo or
	 * applicationInfo is never a match.
	 */
	private boolean isFacebook(final ResolveInfo ri, final Context context) {
		boolean found = false;
		String appLabel = null;
		if (ri != null && ri.activityInfo != null && ri.activityInfo.applicationInfo != null) {
			final PackageManager pm = context.getPackageManager();
			appLabel = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase();
			if (appLabel != null && appLabel.contains("facebook")) {
				found = true;
			}
		}
		return found;
	}

	private boolean isTwitter(final ResolveInfo ri, final Context context) {
		boolean found = false;
		String appLabel = null;
		if (ri != null && ri.activityInfo != null && ri.activityInfo.applicationInfo != null) {
			final PackageManager pm = context.getPackageManager();
			appLabel = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase();
			if (appLabel != null && appLabel.contains("twitter")) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Checks the lowercased label, then the application class name, then the activity's
	 * taskAffinity, accepting "mms" or "sms" in any of them.
	 */
	private boolean isSMS(final ResolveInfo ri, final Context context) {
		boolean found = false;
		String appLabel = null;
		if (ri != null && ri.activityInfo != null && ri.activityInfo.applicationInfo != null) {
			final PackageManager pm = context.getPackageManager();
			appLabel = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase();
			if (appLabel != null && (appLabel.contains("mms") || appLabel.contains("sms"))) {
				found = true;
			} else if (ri.activityInfo.applicationInfo.className != null && (ri.activityInfo.applicationInfo.className.toLowerCase().contains("mms") || ri.activityInfo.applicationInfo.className.toLowerCase().contains("sms"))) {
				found = true;
			} else if (ri.activityInfo.taskAffinity != null && (ri.activityInfo.taskAffinity.toLowerCase().contains("mms") || ri.activityInfo.taskAffinity.toLowerCase().contains("sms"))) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Same three-stage test as isSMS but for the substring "mail", so labels such as "Gmail" or
	 * "Email" match.
	 */
	private boolean isEmail(final ResolveInfo ri, final Context context) {
		boolean found = false;
		String appLabel = null;
		if (ri != null && ri.activityInfo != null && ri.activityInfo.applicationInfo != null) {
			final PackageManager pm = context.getPackageManager();
			appLabel = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase();
			if (appLabel != null && appLabel.contains("mail")) {
				found = true;
			} else if (ri.activityInfo.applicationInfo.className != null && ri.activityInfo.applicationInfo.className.toLowerCase().contains("mail")) {
				found = true;
			} else if (ri.activityInfo.taskAffinity != null && ri.activityInfo.taskAffinity.toLowerCase().contains("mail")) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Like isTwitter, relies on the lowercased label alone, here containing "whatsapp".
	 */
	private boolean isWhatsApp(final ResolveInfo ri, final Context context) {
		boolean found = false;
		String appLabel = null;
		if (ri != null && ri.activityInfo != null && ri.activityInfo.applicationInfo != null) {
			final PackageManager pm = context.getPackageManager();
			appLabel = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase();
			if (appLabel != null && appLabel.contains("whatsapp")) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * @return the Intent that will be started when the listener is invoked
	 */
	public Intent getIntent() {
		// Includes any setClassName already applied by show() or onItemClick.
		return mIntent;
	}

	/**
	 * @return the Filter used for this IntentChooserDialog
	 */
	public int getIntentFilter() {
		return mFilter;
	}

	/**
	 * @return the id you set in the constructor
	 */
	public int getIntentId() {
		return mId;
	}

	/**
	 * @return the close boolean you set in the constructor
	 */
	public boolean getCloseActivity() {
		return mClose;
	}
}
