/*
 * Shows a code's full text, taken from code.toString(), in a transparent web view and lets the
 * user open it, go back, or pick store or share from a secondary list. setStrings fills the title,
 * buttons, text and list, and onLanguageChanged reruns it with new strings. The Open and Back
 * buttons and the back key dismiss the dialog and report the code to the listener. The More button
 * hides this dialog behind a list, and the tapped position picks the listener call.
 */
package de.norsalin.neoreader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import de.lanteto.android.R;
import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.Code;

public class UnknownCodeConfirmationDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, ConfirmationDialog {

	private final Context mContext;
	private Strings strings;
	private final View view;
	private final SoftwareWebView wvCode;
	private final Code code;
	private final CodeSource src;
	/**
	 * Two labels whose positions match EXTRAS_MENU_JUSTSTORE (0) and EXTRAS_MENU_SHARE (1).
	 */
	private String[] popup;
	private final OnUnknownCodeContinueDialogListener listener;
	private static final int EXTRAS_MENU_JUSTSTORE = 0;
	private static final int EXTRAS_MENU_SHARE = 1;
	
	public UnknownCodeConfirmationDialog(Context context, Strings strings, Code code, CodeSource src, OnUnknownCodeContinueDialogListener listener) {
		super(context);
		this.mContext = context;
		this.code = code;
		this.src = src;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.unknowncode_continue_dialog, null);
        wvCode = view.findViewById(R.id.unknowncode_continue_dialog_WebViewCode);
        wvCode.setBackgroundColor(Color.TRANSPARENT);
		setView(view);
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

	private void setStrings(Strings s) {
		String title = code.getTitle();
        // A missing title, or one equal to the code text, becomes CODECOLON; any other title is
        // shown as it is.
        if (title != null) {
            if (title.equals(code.toString())) title = strings.getCODECOLON();
        } else {
            title = strings.getCODECOLON();
        }
		setTitle(title);
		setButton(DialogInterface.BUTTON_POSITIVE, s.getOPEN_IN_BROWSER(), this);
        // The More button is offered only for camera, keyboard and gallery sources.
        if(src == CodeSource.CAMERA || src == CodeSource.KEYBOARD || src == CodeSource.GALLERY) setButton(DialogInterface.BUTTON_NEUTRAL, s.getMORE(), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);
        // The whole code text is escaped by Html.toHtml, so markup characters in it display
        // literally.
        String html = Html.toHtml(new SpannableString(code.toString()));
        wvCode.loadDataWithBaseURL(null, "<font color=\"white\">"+html+"</font>", "text/html", "utf8", null);
        popup = new String[]{strings.getJUSTSTORE(), strings.getSHARE()};
	}
	
	/**
	 * The field is stored before setStrings because the list title is read from it later.
	 */
	public void onLanguageChanged(Language.Abbreviation language, Strings strings) {
		this.strings = strings;
		setStrings(strings);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
            break;
        case KeyEvent.KEYCODE_BACK:
        	// Back clicks the Back button so the key follows the same path as a tap.
        	getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            break;
        case KeyEvent.KEYCODE_CAMERA:
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

	/**
	 * 0 stores and 1 shares; any other position returns false. A known position returns true even
	 * without a listener.
	 */
	public boolean applyExtrasMenuChoice(int item) {
		boolean result = true;
		switch (item) {
        case EXTRAS_MENU_JUSTSTORE:
        	if(listener != null) listener.onUnknownCodeCodeJustStore(code);
            break;
        case EXTRAS_MENU_SHARE:
        	if(listener != null) listener.onUnknownCodeCodeShare(code);
            break;
        default:
        	result = false;
		}
		return result;
	}
	
	/**
	 * Dismisses the dialog, then gives the listener both the code and its source.
	 */
	public void onPositiveButtonClicked() {
    	dismiss();
		if(listener != null) listener.onUnknownCodeOpen(code, src);
	}

	public void onNegativeButtonClicked() {
    	dismiss();
		if(listener != null) listener.onUnknownCodeCancel(code);
	}

	/**
	 * Shows the extras list and only hides this dialog, keeping it available to be shown again.
	 */
	public void onNeutralButtonClicked() {
		final ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item , popup);
		final AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setAdapter(aa, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int item) {
			    // dismiss() refers to the confirmation dialog, which is closed before the chosen
			    // action runs.
			    dismiss();
		    	applyExtrasMenuChoice(item);
			}
		});
		adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean result = true;
				switch (keyCode) {
	            case KeyEvent.KEYCODE_CAMERA:
	                break;
	            case KeyEvent.KEYCODE_SEARCH:
	                break;
	            case KeyEvent.KEYCODE_BACK:
	            	// Back brings the confirmation back and closes the list; returning false
	            	// leaves the key unconsumed.
	            	show();
	            	dialog.dismiss();
	            	result = false;
	                break;
	            case KeyEvent.KEYCODE_MENU:
					break;
	            default:
	            	result = false;
				}
				return result;
			}
		});
		adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
            	// Cancelling the list, for example by touching outside it, likewise restores the
            	// confirmation dialog.
            	show();
            	dialog.dismiss();
			}
		});
		adb.setTitle(strings.getMORE());
		AlertDialog ad = adb.create();
		// Window features must be requested before show() installs the content.
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ad.getWindow().setGravity(Gravity.CENTER);
		ad.getListView().setVerticalFadingEdgeEnabled(true);
		ad.getListView().setFadingEdgeLength(60);
		ad.show();
		hide();
	}

	public Code getCode() {
		return code;
	}

	public CodeSource getCodeSource() {
		return src;
	}

	/**
	 * onUnknownCodeOpen comes from the Open button and onUnknownCodeCancel from Back or the back
	 * key; store and share come from list positions 0 and 1.
	 */
	public interface OnUnknownCodeContinueDialogListener {
		public void onUnknownCodeOpen(Code code, CodeSource src);
		public void onUnknownCodeCodeJustStore(Code code);
		public void onUnknownCodeCodeShare(Code code);
		public void onUnknownCodeCancel(Code code);
	}
}
