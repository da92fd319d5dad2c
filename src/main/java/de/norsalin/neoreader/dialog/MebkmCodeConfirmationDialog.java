/*
 * Shows a code whose parameters carry a URL and a title: the URL is rendered in a transparent web
 * view, and the user can open it, go back, or pick an extra action from a secondary list. The
 * constructor inflates the layout and calls setStrings, which fills the title, buttons, URL text
 * and the extras labels; onLanguageChanged reruns it with new strings. The Open and Back buttons
 * and the back key dismiss the dialog and hand the code to the listener. The More button swaps
 * this dialog for a list, and the tapped position selects the listener call in
 * applyExtrasMenuChoice.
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
import de.norsalin.neoreader.EventGhost;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.MebkmParameters;

public class MebkmCodeConfirmationDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, ConfirmationDialog {

	private final Context mContext;
	private Strings strings;
	private final View view;
	private final SoftwareWebView wvCode;
	private final Code code;
	private final CodeSource src;
	/**
	 * Labels of the extras list, rebuilt in setStrings. Each label's position must equal its
	 * EXTRAS_MENU constant, because applyExtrasMenuChoice receives the tapped position.
	 */
	private String[] popup;
	private final OnMebkmCodeContinueDialogListener listener;
	/**
	 * Positions in popup. EXTRAS_MENU_EVENTGHOST (2) can only be tapped when EventGhost is
	 * installed, since otherwise the list has just two labels.
	 */
	private static final int EXTRAS_MENU_JUSTSTORE = 0;
	private static final int EXTRAS_MENU_SHARE = 1;
	private static final int EXTRAS_MENU_EVENTGHOST = 2;
	
	public MebkmCodeConfirmationDialog(Context context, Strings strings, Code code, CodeSource src, OnMebkmCodeContinueDialogListener listener) {
		super(context);
		this.mContext = context;
		this.code = code;
		this.src = src;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.mebkmcode_continue_dialog, null);
        wvCode = view.findViewById(R.id.mebkmcode_continue_dialog_WebViewCode);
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

	/**
	 * Fills every language-dependent part of the dialog and can run again on a language change,
	 * overwriting the title, buttons, URL content and popup.
	 */
	private void setStrings(Strings s) {
		String title = code.getTitle();
        // A title equal to the raw code text adds nothing, so the MebkmParameters title is used
        // instead, and CODECOLON if that is null. For example, getTitle() returning the same text
        // as toString() with a null parameter title yields CODECOLON.
        if (title != null) {
            if (title.equals(code.toString())) {
                title = ((MebkmParameters)code.getCodeParameters()).getTitle();
                if (title == null) title = strings.getCODECOLON();
            }
        } else {
            title = ((MebkmParameters)code.getCodeParameters()).getTitle();
            if (title == null) title = strings.getCODECOLON();
        }
		setTitle(title);
		setButton(DialogInterface.BUTTON_POSITIVE, s.getOPEN_IN_BROWSER(), this);
        // The More button is added only for codes from the camera, the keyboard or the gallery;
        // other sources get no extras list.
        if(src == CodeSource.CAMERA || src == CodeSource.KEYBOARD || src == CodeSource.GALLERY) setButton(DialogInterface.BUTTON_NEUTRAL, s.getMORE(), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);
        // Html.toHtml escapes characters such as < and & in the URL, so it shows as text rather
        // than being read as markup.
        String html = Html.toHtml(new SpannableString(((MebkmParameters)code.getCodeParameters()).getUrl()));
        wvCode.loadDataWithBaseURL(null, "<body bgcolor=\"transparent\"><font color=\"white\">"+html+"</font></body>", "text/html", "utf8", null);
        wvCode.setBackgroundColor(Color.TRANSPARENT);
        wvCode.setBackgroundResource(0);
        // The EventGhost entry is appended last so that its position matches
        // EXTRAS_MENU_EVENTGHOST.
        if(EventGhost.isInstalled(mContext)) popup = new String[]{strings.getJUSTSTORE(), strings.getSHARE(), "EventGhost"};
        else popup = new String[]{strings.getJUSTSTORE(), strings.getSHARE()};
	}
	
	/**
	 * The field is updated before setStrings because onNeutralButtonClicked reads it for the list
	 * title.
	 */
	public void onLanguageChanged(Language.Abbreviation language, Strings strings) {
		this.strings = strings;
		setStrings(strings);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Search and camera keys are consumed with no action. Back clicks the Back button so it
        // takes the same path as a tap. Other keys get the default handling.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
            break;
        case KeyEvent.KEYCODE_BACK:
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
	 * Maps a list position to a listener call and returns false for a position with no constant. A
	 * known position returns true even when there is no listener.
	 */
	public boolean applyExtrasMenuChoice(int item) {
		boolean result = true;
		switch (item) {
        case EXTRAS_MENU_JUSTSTORE:
        	if(listener != null) listener.onMebkmCodeCodeJustStore(code);
            break;
        case EXTRAS_MENU_SHARE:
        	if(listener != null) listener.onMebkmCodeCodeShare(code);
            break;
        case EXTRAS_MENU_EVENTGHOST:
        	if(listener != null) listener.onMebkmCodeEventGhost(code);
            break;
        default:
        	result = false;
		}
		return result;
	}
	
	/**
	 * Dismisses the dialog, then hands the listener both the code and its source.
	 */
	public void onPositiveButtonClicked() {
    	dismiss();
		if(listener != null) listener.onMebkmCodeOpen(code, src);
	}

	public void onNegativeButtonClicked() {
    	dismiss();
		if(listener != null) listener.onMebkmCodeCancel(code);
	}

	/**
	 * Shows a list of the popup labels and only hides this dialog, so it can be shown again if the
	 * user backs out of the list.
	 */
	public void onNeutralButtonClicked() {
		final ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item , popup);
		final AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setAdapter(aa, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int item) {
			    // Inside these listeners, dismiss() and show() act on the confirmation dialog, not
			    // the list. Picking an item closes the confirmation for good before the action
			    // runs.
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
            	// Cancelling the list, for example by touching outside it, restores the
            	// confirmation dialog in the same way.
            	show();
            	dialog.dismiss();
			}
		});
		adb.setTitle(strings.getMORE());
		AlertDialog ad = adb.create();
		// Window features must be requested before show() installs the dialog's content.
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
	 * onMebkmCodeOpen comes from the Open button and onMebkmCodeCancel from Back or the back key;
	 * the other three come from list positions 0 to 2.
	 */
	public interface OnMebkmCodeContinueDialogListener {
		public void onMebkmCodeOpen(Code code, CodeSource src);
		public void onMebkmCodeCodeJustStore(Code code);
		public void onMebkmCodeCodeShare(Code code);
		public void onMebkmCodeEventGhost(Code code);
		public void onMebkmCodeCancel(Code code);
	}
}
