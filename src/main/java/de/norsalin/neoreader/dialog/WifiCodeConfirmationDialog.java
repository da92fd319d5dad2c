/*
 * Shows a scanned Wi-Fi code for confirmation. It lists the network name, the encryption type and
 * the password in small web views, and offers Connect, More and Back. Each button press, Back key
 * or extras-menu choice becomes one call on the listener with the code. More opens a list dialog
 * with Just store and Share while this dialog is hidden. setStrings fills every text and decides
 * which rows are visible; it runs in the constructor and again on each language change.
 */
package de.norsalin.neoreader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.lanteto.android.R;
import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.ListDivider;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.WifiCodeParameters;

public class WifiCodeConfirmationDialog extends TransparentDialog implements
		TransparentDialog.OnButtonClickListener, ConfirmationDialog {

	/**
	 * The caller implements this to act on the user's decision; every method receives the code
	 * being shown.
	 */
	public interface OnWifiCodeContinueDialogListener {
		public void onWifiCodeCancel(Code code);
		public void onWifiCodeConnect(Code code);
		public void onWifiCodeJustStore(Code code);
		public void onWifiCodeShare(Code code);
	}

	private Context mContext;
	private View view;
	/**
	 * Each detail row has a label text view, a web view for the value and, for encryption and
	 * password, a divider above it; setStrings hides a whole row when its value is absent.
	 */
	private SoftwareWebView wvSSID, wvEncryption, wvPassword;
	private TextView tvSSID, tvEncryption, tvPassword;
	private ListDivider divEncryption, divPassword;
	private Strings strings;
	private Code code;
	private CodeSource src;
	private OnWifiCodeContinueDialogListener listener;
	/**
	 * Labels of the extras list; position 0 and 1 must stay in the order of the EXTRAS_MENU
	 * constants below.
	 */
	private String[] popup;

	/**
	 * Positions in popup, used by applyExtrasMenuChoice to dispatch a clicked item.
	 */
	private final static int EXTRAS_MENU_JUSTSTORE = 0;
	private final static int EXTRAS_MENU_SHARE = 1;

	public WifiCodeConfirmationDialog(Context context, Strings strings,
			Code code, CodeSource src, OnWifiCodeContinueDialogListener listener) {
		super(context);
		mContext = context;
		this.code = code;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.wificode_continue_dialog, null);
		// The view is attached before the child lookups, which only search the inflated tree and
		// do not depend on this order.
		this.setView(view);

		wvSSID = view
				.findViewById(R.id.wificode_continue_dialog_WebViewSSID);
		wvSSID.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		tvSSID = view
				.findViewById(R.id.wificode_continue_dialog_TextViewSSID);
		divEncryption = view
				.findViewById(R.id.wificode_continue_dialog_DividerEncryption);
		wvEncryption = view
				.findViewById(R.id.wificode_continue_dialog_WebViewEncryption);
		wvEncryption.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		tvEncryption = view
				.findViewById(R.id.wificode_continue_dialog_TextViewEncryption);
		divPassword = view
				.findViewById(R.id.wificode_continue_dialog_DividerPassword);
		wvPassword = view
				.findViewById(R.id.wificode_continue_dialog_WebViewPassword);
		wvPassword.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		tvPassword = view
				.findViewById(R.id.wificode_continue_dialog_TextViewPassword);

		// src and strings must be set before setStrings, which reads src to decide on the More
		// button.
		this.src = src;
		this.strings = strings;
		setStrings(strings);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setStrings(Strings strings) {
		// A title equal to the code's own string form counts as no real title and is replaced by
		// the generic Wi-Fi label, as is a null title.
		String title = code.getTitle();
		if (title != null) {
			if (title.equals(code.toString())) {
				title = strings.getWIFI();
			}
		} else {
			title = strings.getWIFI();
		}
		setTitle(title);

		setButton(DialogInterface.BUTTON_POSITIVE, strings.getCONNECT(), this);
		if ((src == CodeSource.CAMERA) || (src == CodeSource.KEYBOARD)
				|| (src == CodeSource.GALLERY)) {
			setButton(DialogInterface.BUTTON_NEUTRAL, strings.getMORE(), this);
		}
		setButton(DialogInterface.BUTTON_NEGATIVE, strings.getBACK(), this);

		tvSSID.setText(strings.getSSID());
		Spanned ssidSpanned = new SpannableString(
				((WifiCodeParameters) (code.getCodeParameters())).getSsid());
		// Html.toHtml escapes the network name so characters like < or & are shown literally in
		// the web view.
		String ssidHtml = Html.toHtml(ssidSpanned);
		wvSSID.loadDataWithBaseURL(null, "<font color=\"gray\">" + ssidHtml + "</font>",
				"text/html", "utf8", null);

		tvEncryption.setText(strings.getENCRYPTION());
		String enc = ((WifiCodeParameters) (code.getCodeParameters()))
				.getType();
		// A null type or the value no_encryption hides the encryption row. Because nothing here
		// sets these views back to visible, a row hidden once stays hidden after a language
		// change.
		if ((enc == null) || ((enc != null) && (enc.equals("no_encryption")))) {
			divEncryption.setVisibility(View.GONE);
			tvEncryption.setVisibility(View.GONE);
			wvEncryption.setVisibility(View.GONE);
		} else {
			Spanned encSpanned = new SpannableString(enc);
			String encHtml = Html.toHtml(encSpanned);
			wvEncryption.loadDataWithBaseURL(null, "<font color=\"gray\">" + encHtml
					+ "</font>", "text/html", "utf8", null);
		}

		String pwd = ((WifiCodeParameters) (code.getCodeParameters()))
				.getPassword();
		// The password row is hidden under the same two conditions, tested against the password
		// value.
		if ((pwd == null) || ((pwd != null) && (pwd.equals("no_encryption")))) {
			divPassword.setVisibility(View.GONE);
			tvPassword.setVisibility(View.GONE);
			wvPassword.setVisibility(View.GONE);
		} else {
			Spanned pwSpanned = new SpannableString(pwd);
			String pwHtml = Html.toHtml(pwSpanned);
			wvPassword.loadDataWithBaseURL(null, "<font color=\"gray\">" + pwHtml + "</font>",
					"text/html", "utf8", null);

			// The label is only set when the row is shown, since a hidden row needs no text.
			tvPassword.setText(strings.getPASSWORD());
		}

		// Unlike the web code dialog, there is no optional third entry, so only positions 0 and 1
		// can come back.
		popup = new String[] { strings.getJUSTSTORE(), strings.getSHARE() };
	}

	/**
	 * Keeps the new strings because onNeutralButtonClicked reads them later for the list title.
	 */
	public void onLanguageChanged(Language.Abbreviation newLanguage, Strings strings) {
		this.strings = strings;
		setStrings(strings);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// falls through so the default handling still runs
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Returns true for position 0 or 1, even without a listener, and false for any other value.
	 */
	public boolean applyExtrasMenuChoice(int item) {
		boolean result = true;
		switch (item) {
		case EXTRAS_MENU_JUSTSTORE:
			if (listener != null)
				listener.onWifiCodeJustStore(code);
			break;
		case EXTRAS_MENU_SHARE:
			if (listener != null)
				listener.onWifiCodeShare(code);
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public void onPositiveButtonClicked() {
		dismiss();
		if (listener != null)
			listener.onWifiCodeConnect(code);
	}

	@Override
	public void onNegativeButtonClicked() {
		dismiss();
		if (listener != null)
			listener.onWifiCodeCancel(code);
	}

	@Override
	public void onNeutralButtonClicked() {
		// The list uses popup from the last setStrings call, so its labels follow the current
		// language.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext,
				android.R.layout.select_dialog_item, popup);
		AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setAdapter(aa, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The hidden confirmation dialog is dismissed before the choice is dispatched, so
				// picking an entry ends the whole flow.
				dismiss();
				applyExtrasMenuChoice(item);
			}
		});
		adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Search, Camera and Menu keys do nothing while the list is open.
				boolean result = true; // event consumed by this listener
				switch (keyCode) {
				case KeyEvent.KEYCODE_SEARCH:
					break;
				case KeyEvent.KEYCODE_CAMERA:
					break;
				case KeyEvent.KEYCODE_MENU:
					break;
				case KeyEvent.KEYCODE_BACK:
					// Back shows the hidden confirmation dialog again, closes the list and returns
					// false so the default Back handling still runs.
					WifiCodeConfirmationDialog.this.show();
					dialog.dismiss();
					result = false; // event not consumed by this listener
					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});
		adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				// Cancelling the list returns to the confirmation dialog the same way as Back.
				WifiCodeConfirmationDialog.this.show();
				dialog.dismiss();
			}
		});
		adb.setTitle(strings.getMORE());

		AlertDialog ad = adb.create();
		// Requested before show(), since window features must be set before the dialog's content
		// is installed.
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ad.getWindow().setGravity(Gravity.CENTER);
		ad.getListView().setVerticalFadingEdgeEnabled(true);
		ad.getListView().setFadingEdgeLength(60);
		ad.show();

		// hide keeps this dialog alive so the list's Back and cancel handlers can show it again.
		this.hide();
	}

	public Code getCode() {
		return code;
	}

	public CodeSource getCodeSource() {
		return src;
	}

}
