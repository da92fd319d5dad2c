/*
 * Shows an SMS code's recipient and message text, each in its own web view with a label, and lets
 * the user send the SMS, go back, or choose store, create contact, call or share from a secondary
 * list. setStrings fills the title, buttons, content and list, and onLanguageChanged reruns it.
 * The Send and Back buttons and the back key dismiss the dialog and pass the code to the listener.
 * The More button hides this dialog behind a list, and the tapped position picks the listener call
 * in applyExtrasMenuChoice.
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
import android.widget.TextView;

import de.lanteto.android.R;
import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.ListDivider;
import de.norsalin.neoreader.NeoReaderActivity;
import de.norsalin.neoreader.SoftwareWebView;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.SMSCodeParameters;

public class SMSCodeConfirmationDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, ConfirmationDialog {

	private final Context mContext;
	private Strings strings;
	private final View view;
	private final SoftwareWebView wvRecipient;
	private final TextView tvRecipient;
	private final SoftwareWebView wvBody;
	private final TextView tvBody;
	/**
	 * Divider above the message section; it is hidden together with that section when there is no
	 * body.
	 */
	private final ListDivider divBody;
	private final Code code;
	private final CodeSource src;
	/**
	 * Labels of the extras list. Positions 0 to 3 must match the EXTRAS_MENU constants, since the
	 * tapped position is passed to applyExtrasMenuChoice.
	 */
	private String[] popup;
	private final OnSMSCodeContinueDialogListener listener;
	private static final int EXTRAS_MENU_JUSTSTORE = 0;
	private static final int EXTRAS_MENU_CREATECONTACT = 1;
	private static final int EXTRAS_MENU_CALL = 2;
	private static final int EXTRAS_MENU_SHARE = 3;
	
	public SMSCodeConfirmationDialog(Context context, Strings strings, Code code, CodeSource src, OnSMSCodeContinueDialogListener listener) {
		super(context);
		// The context must be a NeoReaderActivity, or this cast throws ClassCastException.
		this.mContext = (NeoReaderActivity) context;
		this.code = code;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.smscode_continue_dialog, null);
        wvRecipient = view.findViewById(R.id.smscode_continue_dialog_WebViewRecipient);
        wvRecipient.setBackgroundColor(Color.TRANSPARENT);
        tvRecipient = view.findViewById(R.id.smscode_continue_dialog_TextViewRecipient);
        wvBody = view.findViewById(R.id.smscode_continue_dialog_WebViewBody);
        wvBody.setBackgroundColor(Color.TRANSPARENT);
        tvBody = view.findViewById(R.id.smscode_continue_dialog_TextViewBody);
        divBody = view.findViewById(R.id.smscode_continue_dialog_DividerBody);
		setView(view);
		this.src = src;
		this.strings = strings;
		setStrings(strings);
		// The icon is looked up by name at run time; getIdentifier returns 0 when no such drawable
		// exists.
		setIcon(mContext.getResources().getIdentifier("ic_launcher_sms_mms", "drawable", mContext.getPackageName()));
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
        // Falls back to "SMS" when there is no title or when the title is just the raw code text,
        // that is, when getTitle() equals toString().
        if (title != null) {
            if (title.equals(code.toString())) title = "SMS";
        } else {
            title = "SMS";
        }
		setTitle(title);
		setButton(DialogInterface.BUTTON_POSITIVE, s.getSEND_SMS(), this);
        // The More button is added only for codes from the camera, the keyboard or the gallery.
        if(src == CodeSource.CAMERA || src == CodeSource.KEYBOARD || src == CodeSource.GALLERY) setButton(DialogInterface.BUTTON_NEUTRAL, s.getMORE(), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);
		String rec = ((SMSCodeParameters)code.getCodeParameters()).getRecipient();
		// A null recipient hides both its label and its web view. Otherwise the label shows the
		// PHONENUMBER text.
		if(rec == null) {
			tvRecipient.setVisibility(View.GONE);
			wvRecipient.setVisibility(View.GONE);
		} else {
			tvRecipient.setText(s.getPHONENUMBER());
	        // Html.toHtml escapes the number, so markup characters show as text; it is rendered in
	        // gray.
	        String html = Html.toHtml(new SpannableString(rec));
	        wvRecipient.loadDataWithBaseURL(null, "<font color=\"gray\">"+html+"</font>", "text/html", "utf8", null);
		}
		String body = ((SMSCodeParameters)code.getCodeParameters()).getBody();
		// A null body hides the divider, the label and the web view together.
		if(body == null) {
    		divBody.setVisibility(View.GONE);
    		tvBody.setVisibility(View.GONE);
			wvBody.setVisibility(View.GONE);
		} else {
	        String html = Html.toHtml(new SpannableString(body));
	        wvBody.loadDataWithBaseURL(null, "<font color=\"gray\">"+html+"</font>", "text/html", "utf8", null);
	        tvBody.setText(s.getMESSAGE());
		}
        // Rebuilt on every language change, in the same order as the EXTRAS_MENU constants.
        popup = new String[]{s.getJUSTSTORE(), s.getCREATE_CONTACT(), s.getINITIATE_CALL(), strings.getSHARE()};
	}
	
	/**
	 * The field is stored first because the extras list title is read from it later.
	 */
	public void onLanguageChanged(Language.Abbreviation language, Strings strings) {
		this.strings = strings;
		setStrings(strings);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Search and camera keys are consumed with no action.
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
            break;
        case KeyEvent.KEYCODE_CAMERA:
            break;
        case KeyEvent.KEYCODE_BACK:
        	getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        	// the back key is passed on to the dialog as well
            result = super.onKeyDown(keyCode, event);
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

	/**
	 * 0 stores, 1 creates a contact, 2 calls and 3 shares; any other position returns false. A
	 * known position returns true even without a listener.
	 */
	public boolean applyExtrasMenuChoice(int item) {
		boolean result = true;
		switch (item) {
        case EXTRAS_MENU_JUSTSTORE:
        	if(listener != null) listener.onSMSCodeJustStore(code);
            break;
        case EXTRAS_MENU_CREATECONTACT:
        	if(listener != null) listener.onSMSCodeCreateContact(code);
            break;
        case EXTRAS_MENU_CALL:
        	if(listener != null) listener.onSMSCodeCall(code);
            break;
        case EXTRAS_MENU_SHARE:
        	if(listener != null) listener.onSMSCodeShare(code);
            break;
        default:
        	result = false;
		}
		return result;
	}
	
	/**
	 * Dismisses the dialog, then asks the listener to send the SMS.
	 */
	public void onPositiveButtonClicked() {
    	dismiss();
		if(listener != null) listener.onSMSCodeSendSMS(code);
	}

	public void onNegativeButtonClicked() {
    	dismiss();
		if(listener != null) listener.onSMSCodeCancel(code);
	}

	/**
	 * Shows the extras list and only hides this dialog, so backing out of the list can show it
	 * again.
	 */
	public void onNeutralButtonClicked() {
		final ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item , popup);
		final AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setAdapter(aa, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int item) {
			    // dismiss() here closes the confirmation dialog, not the list, before the chosen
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
            	// Cancelling the list, for example by touching outside it, also restores the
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
	 * onSMSCodeSendSMS comes from the Send button and onSMSCodeCancel from Back or the back key;
	 * the other four come from list positions 0 to 3.
	 */
	public interface OnSMSCodeContinueDialogListener {
		public void onSMSCodeSendSMS(Code code);
		public void onSMSCodeJustStore(Code code);
		public void onSMSCodeCreateContact(Code code);
		public void onSMSCodeCall(Code code);
		public void onSMSCodeShare(Code code);
		public void onSMSCodeCancel(Code code);
	}
}
