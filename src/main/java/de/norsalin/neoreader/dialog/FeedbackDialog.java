/*
 * Shows a dialog where the user types feedback text and reports the outcome to an
 * OnFeedbackDialogListener. The constructor inflates the layout and registers the dialog as
 * TextWatcher on the message field, so afterTextChanged toggles the Continue button. Continue
 * dismisses and passes the text to onEmailFeedbackEntered, while Cancel or the back key dismisses
 * and calls onEmailFeedbackCanceled. onLanguageChanged re-applies the title, hint and button
 * labels.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.Strings;

public class FeedbackDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, TextWatcher {

	public interface OnFeedbackDialogListener {
		public void onEmailFeedbackEntered(String text);
		public void onEmailFeedbackCanceled();
	}

	/**
	 * May be null; both button handlers check it before calling back.
	 */
	private final OnFeedbackDialogListener mListener;
	private final View mView;
	private final EditText mText;

	public FeedbackDialog(final Context context, final Strings strings, final OnFeedbackDialogListener listener) {
		super(context);
		mListener = listener;

	    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    mView = inflater.inflate(R.layout.feedback_dialog, null);

	    mText = mView.findViewById(R.id.feedback_message_area);
	    mText.addTextChangedListener(this);

        this.setView(mView);
		setStrings(strings);

		// Uses the icon of the installed com.android.email package when present, and falls back to
		// the system send icon when the lookup throws NameNotFoundException.
		try {
	    	this.setIconDrawable(context.getPackageManager().getApplicationIcon("com.android.email"));
		} catch (PackageManager.NameNotFoundException e) {
			setIcon(android.R.drawable.ic_menu_send);
		}
		// Starts disabled because the field is empty; afterTextChanged enables it once six
		// characters are typed.
		getButton(BUTTON_POSITIVE).setEnabled(false);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setStrings(final Strings s) {
		this.setTitle(s.getFEEDBACK());
		mText.setHint(s.getFEEDBACKTEXT());
		// Both buttons pass this dialog as listener, so clicks arrive in onPositiveButtonClicked
		// and onNegativeButtonClicked.
		this.setButton(BUTTON_POSITIVE, s.getCONTINUE(), this);
		this.setButton(BUTTON_NEGATIVE, s.getCANCEL(), this);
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
        // Routes back through the Cancel button so the listener hears onEmailFeedbackCanceled;
        // returning true keeps the superclass from handling the key.
        case KeyEvent.KEYCODE_BACK:
    		getButton(BUTTON_NEGATIVE).performClick();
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
		// Does nothing when no listener is set or the text is empty, and the dialog then stays
		// open.
		if (mListener != null && mText != null && mText.length() > 0) {
			dismiss();
			mListener.onEmailFeedbackEntered(mText.getText().toString());
		}
	}

	public void onNegativeButtonClicked() {
		dismiss();
		if (mListener != null) mListener.onEmailFeedbackCanceled();
	}

	public void onNeutralButtonClicked() {
	}



	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	public void afterTextChanged(final Editable s) {
		// Example: "hello" (5 characters) keeps Continue disabled, "hello!" (6) enables it, and
		// deleting back below six disables it again.
		if (s.length() < 6) {
			getButton(BUTTON_POSITIVE).setEnabled(false);
		} else {
			getButton(BUTTON_POSITIVE).setEnabled(true);
		}
	}



	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

}
