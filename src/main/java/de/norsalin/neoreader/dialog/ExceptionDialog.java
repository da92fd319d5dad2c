package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import de.norsalin.neoreader.Strings;

/**
 * Shows an error with a single button. The button reports BUTTON_POSITIVE to the given listener,
 * which ends the activity.
 */
public class ExceptionDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private final DialogInterface.OnClickListener mClick;

	public ExceptionDialog(Context context, Strings strings, DialogInterface.OnClickListener click, Exception e) {
		this(context, strings, click, e.getClass().getSimpleName(), e.getMessage());
	}

	public ExceptionDialog(Context context, Strings strings, DialogInterface.OnClickListener click, String title, String message) {
		super(context);
		mClick = click;
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setText(message);
		setView(tv);
		setTitle(title);
		// The strings may not be loaded yet when starting fails.
		setButton(BUTTON_POSITIVE, strings != null ? strings.getEXIT() : "Exit", this);
		setCancelable(false);
	}

	@Override
	public void onPositiveButtonClicked() {
		dismiss();
		if (mClick != null) {
			mClick.onClick(this, BUTTON_POSITIVE);
		}
	}

	@Override
	public void onNegativeButtonClicked() {
		onPositiveButtonClicked();
	}

	@Override
	public void onNeutralButtonClicked() {
	}
}
