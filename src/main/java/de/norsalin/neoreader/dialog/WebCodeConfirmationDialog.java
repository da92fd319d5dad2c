/*
 * Shows a scanned web code for confirmation. The title and the code's URL go into an embedded web
 * view, and Open, More and Back buttons are offered. Each button press, Back key or extras-menu
 * choice is turned into one call on the listener with the code, so the caller decides what
 * happens. The More button opens a second list dialog while this one is hidden, so this dialog can
 * reappear if that list is cancelled. setStrings builds every visible text and the extras list, so
 * it runs in the constructor and again on each language change.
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

import de.lanteto.android.R;
import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreader.EventGhost;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.WebCodeParameters;

public class WebCodeConfirmationDialog extends TransparentDialog implements
		TransparentDialog.OnButtonClickListener, ConfirmationDialog {

	/**
	 * The caller implements this to act on the user's decision. Every method receives the code
	 * shown, and only onWebCodeOpen also receives the source it was read from.
	 */
	public interface OnWebCodeContinueDialogListener {
		public void onWebCodeCancel(Code code);

		public void onWebCodeCodeJustStore(Code code);

		public void onWebCodeCodeShare(Code code);
		
		public void onWebCodeEventGhost(Code code);

		public void onWebCodeOpen(Code code, CodeSource codeSource);
	}

	/**
	 * Kept for the EventGhost install check and for building the extras list dialog.
	 */
	private Context mContext;
	private View view;
	private SoftwareWebView wvCode;
	private Strings strings;
	private Code code;
	private OnWebCodeContinueDialogListener listener;
	/**
	 * Decides in setStrings whether the More button is added, and is passed on to onWebCodeOpen.
	 */
	private CodeSource src;
	/**
	 * Labels of the extras list, rebuilt by setStrings; their order must match the EXTRAS_MENU
	 * constants, since the clicked position is dispatched by those values.
	 */
	private String[] popup;

	/**
	 * These are positions in popup, not ids: position 2 only exists when EventGhost is installed.
	 */
	private final static int EXTRAS_MENU_JUSTSTORE = 0;
	private final static int EXTRAS_MENU_SHARE = 1;
	private final static int EXTRAS_MENU_EVENTGHOST = 2;

	public WebCodeConfirmationDialog(Context context, Strings strings,
			Code code, CodeSource src, OnWebCodeContinueDialogListener listener) {
		super(context);
		mContext = context;
		this.code = code;
		this.src = src;
		this.listener = listener;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because setView attaches it to the dialog.
		view = layoutInflater.inflate(R.layout.webcode_continue_dialog, null);
		wvCode = view
				.findViewById(R.id.webcode_continue_dialog_WebViewCode);
		wvCode.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		this.setView(view);

		this.strings = strings;
		setStrings(strings);
		setIcon(R.drawable.ic_launcher_browser);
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
		// A title equal to the code's own string form counts as no real title. In that case the
		// title in the web parameters is used, and the generic code label is the fallback when
		// that title is null as well.
		String codeName = code.getTitle();
		if (codeName != null) {
			if (codeName.equals(code.toString())) {
				// fall back to the title carried in the code's parameters
				codeName = ((WebCodeParameters) (code.getCodeParameters()))
						.getTitle();
				if (codeName == null) {
					codeName = strings.getCODECOLON();
				}
			}
		} else {
			codeName = strings.getCODECOLON();
		}
		setTitle(codeName);

		setButton(DialogInterface.BUTTON_POSITIVE, strings.getOPEN_IN_BROWSER(),
				this);
		// The More button is only offered for codes from these three sources; for other sources
		// the dialog has just Open and Back.
		if ((src == CodeSource.CAMERA) || (src == CodeSource.KEYBOARD)
				|| (src == CodeSource.GALLERY)) {
			setButton(DialogInterface.BUTTON_NEUTRAL, strings.getMORE(), this);
		}
		setButton(DialogInterface.BUTTON_NEGATIVE, strings.getBACK(), this);

		// Html.toHtml escapes the URL so that characters such as < or & are shown as text rather
		// than read as markup by the web view.
		Spanned textSpanned = new SpannableString(
				((WebCodeParameters) (code.getCodeParameters())).getUrl());
		String textHtml = Html.toHtml(textSpanned);
		wvCode.loadDataWithBaseURL(null, "<body bgcolor=\"transparent\">"
				+ "<font color=\"white\">" + textHtml + "</font></body>",
				"text/html", "utf8", null);
		wvCode.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		wvCode.setBackgroundResource(android.graphics.Color.TRANSPARENT);

		// The EventGhost entry is added only when that app is installed, which is checked anew on
		// each setStrings call.
		if (EventGhost.isInstalled(mContext))
			popup = new String[] { strings.getJUSTSTORE(), strings.getSHARE(), "EventGhost"};
		else
			popup = new String[] { strings.getJUSTSTORE(), strings.getSHARE()};
		
	}

	/**
	 * Stores the new strings because onNeutralButtonClicked reads strings for the list title
	 * later.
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
		// Back acts like pressing the Back button, so the listener gets onWebCodeCancel, and the
		// key is consumed.
		case KeyEvent.KEYCODE_BACK:
			getButton(BUTTON_NEGATIVE).performClick();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Maps a clicked list position to a listener call. It returns false for any position outside 0
	 * to 2 and true otherwise, even when no listener is set.
	 */
	public boolean applyExtrasMenuChoice(int item) {
		boolean result = true;
		switch (item) {
		case EXTRAS_MENU_JUSTSTORE:
			if (listener != null)
				listener.onWebCodeCodeJustStore(code);
			break;
		case EXTRAS_MENU_SHARE:
			if (listener != null)
				listener.onWebCodeCodeShare(code);
			break;
		case EXTRAS_MENU_EVENTGHOST:
			if (listener != null)
				listener.onWebCodeEventGhost(code);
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
			listener.onWebCodeOpen(code, src);
	}

	@Override
	public void onNegativeButtonClicked() {
		dismiss();
		if (listener != null)
			listener.onWebCodeCancel(code);
	}

	@Override
	public void onNeutralButtonClicked() {
		// The list is built from popup as it stands now, so it reflects the language and
		// EventGhost state from the last setStrings call.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext,
				android.R.layout.select_dialog_item, popup);
		AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setAdapter(aa, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The hidden confirmation dialog is dismissed before dispatch, so a choice ends it
				// for good; the list dialog closes itself after a selection.
				dismiss();
				applyExtrasMenuChoice(item);
			}
		});
		adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Search, Camera and Menu are swallowed while the list is open.
				boolean result = true; // event consumed by this listener
				switch (keyCode) {
				case KeyEvent.KEYCODE_SEARCH:
					break;
				case KeyEvent.KEYCODE_CAMERA:
					break;
				case KeyEvent.KEYCODE_MENU:
					break;
				case KeyEvent.KEYCODE_BACK:
					// Back re-shows the hidden confirmation dialog before closing the list.
					// Returning false lets the default Back handling run as well.
					WebCodeConfirmationDialog.this.show();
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
				// Cancelling the list, for example by touching outside it, also brings back the
				// confirmation dialog.
				WebCodeConfirmationDialog.this.show();
				dialog.dismiss();
			}
		});
		adb.setTitle(strings.getMORE());

		AlertDialog ad = adb.create();
		// Called before show() because window features must be requested before the dialog's
		// content is installed.
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ad.getWindow().setGravity(Gravity.CENTER);
		ad.getListView().setVerticalFadingEdgeEnabled(true);
		ad.getListView().setFadingEdgeLength(60);
		ad.show();

		// hide rather than dismiss keeps this dialog alive so the Back and cancel handlers above
		// can show it again.
		this.hide();
	}

	public Code getCode() {
		return code;
	}

	public CodeSource getCodeSource() {
		return src;
	}

}
