/*
 * Shows the welcome page from the app's assets in the current language, with a single OK button.
 * Closing it by OK or by Back dismisses it and reports the positive button to the click listener
 * given by the caller.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;

public class WelcomeDialog extends TransparentDialog implements
		TransparentDialog.OnButtonClickListener {

	private View view;
	private SoftwareWebView wvWelcome;
	/**
	 * Receives onClick with this dialog and BUTTON_POSITIVE after the dialog is dismissed; may be
	 * null.
	 */
	private DialogInterface.OnClickListener click;

	public WelcomeDialog(Context context, Strings strings, Language.Abbreviation language, DialogInterface.OnClickListener click) {
		super(context);
		this.click = click;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.welcome_dialog, null);
		wvWelcome = view
				.findViewById(R.id.welcome_dialog_WebViewWelcome);
		wvWelcome.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		this.setView(view);
		setStrings(strings, language);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setStrings(Strings strings, Language.Abbreviation language) {
		setTitle(strings.getWELCOME());
		setButton(BUTTON_POSITIVE, strings.getOK(), this);

		// The file name is built from the language's string form; a language printing as xx loads
		// html/gs_xx.html.
		wvWelcome.loadUrl("file:///android_asset/html/gs_" + language + ".html");
	}

	/**
	 * Reloads title, button text and the page in the new language.
	 */
	public void onLanguageChanged(Language.Abbreviation newLanguage, Strings strings) {
		setStrings(strings, newLanguage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back first triggers the OK handling, so the listener is notified.
			getButton(BUTTON_POSITIVE).performClick();
			// falls through so the default handling still runs
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Only the positive button is added, so this and the neutral callback have nothing to handle.
	 */
	@Override
	public void onNegativeButtonClicked() {
	}

	@Override
	public void onNeutralButtonClicked() {
	}

	@Override
	public void onPositiveButtonClicked() {
		dismiss();
		if (click != null)
			click.onClick(this, BUTTON_POSITIVE);
	}

}
