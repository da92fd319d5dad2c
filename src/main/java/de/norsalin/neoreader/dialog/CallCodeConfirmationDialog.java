/*
 * Asks the user to confirm a phone-number code before calling it. The constructor inflates a
 * layout whose web view renders the number as white HTML. setStrings sets the title, the buttons
 * and the More menu texts from the current Strings, and runs again on language changes. Call and
 * Back dismiss the dialog and report to the listener if there is one. More is offered only for
 * codes from the camera, keyboard or gallery. It hides this dialog behind a list dialog, and
 * applyExtrasMenuChoice maps the chosen entry to a store, contact, SMS or share callback. Backing
 * out of the list shows this dialog again.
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
import de.norsalin.neoreadersdk.CallCodeParameters;
import de.norsalin.neoreadersdk.Code;

public class CallCodeConfirmationDialog extends TransparentDialog implements
        TransparentDialog.OnButtonClickListener, ConfirmationDialog
{
    /**
     * These are positions in the popup array built in setStrings. applyExtrasMenuChoice maps a
     * list index back to a listener call, so the array order must match these values.
     */
    private static final int EXTRAS_MENU_JUSTSTORE = 0;
    private static final int EXTRAS_MENU_CREATECONTACT = 1;
    private static final int EXTRAS_MENU_SENDSMS = 2;
    private static final int EXTRAS_MENU_SHARE = 3;
    private Context                                    mContext;
    private View                                       view;
    private Code                                       code;
    private SoftwareWebView                            wvCode;
    private OnCallCodeContinueDialogListener listener;
    private Strings                                    strings;
    private String[]                                   popup;
    private CodeSource                                 src;

    public CallCodeConfirmationDialog(Context context,
            Strings strings, Code code, CodeSource src, OnCallCodeContinueDialogListener listener)
    {
        super(context);

        mContext = context;
        this.code = code;
        this.listener = listener;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.callcode_continue_dialog, null);
        wvCode = view
                .findViewById(R.id.callcode_continue_dialog_WebViewCode);
        wvCode.setBackgroundColor(Color.TRANSPARENT);

        setView(view);

        // src and strings must be assigned before setStrings runs, because it reads both fields.
        this.src = src;
        this.strings = strings;
        setStrings(strings);

        setIcon(R.drawable.ic_launcher_phone_dialer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    private void setStrings(Strings s)
    {
        // A null title, or one equal to code.toString(), is replaced by the localized phone-number
        // label. That label is read from the strings field rather than s, and onLanguageChanged
        // assigns the field first, so both agree.
        String title = code.getTitle();
        if (title != null)
        {
            if (title.equals(code.toString()))
            {
                title = strings.getPHONENUMBER();
            }
        }
        else
        {
            title = strings.getPHONENUMBER();
        }
        setTitle (title);
        
        setButton(DialogInterface.BUTTON_POSITIVE, s.getINITIATE_CALL(), this);
        // The More button is added only for camera, keyboard or gallery codes. For any other
        // source the extras menu cannot be opened.
        if (src == CodeSource.CAMERA
                || src == CodeSource.KEYBOARD
                || src == CodeSource.GALLERY)
        {
            setButton(TransparentDialog.BUTTON_NEUTRAL, s.getMORE(), this);
        }
        setButton(TransparentDialog.BUTTON_NEGATIVE, s.getBACK(), this);
        // The cast requires the code to carry CallCodeParameters; any other parameter type throws
        // ClassCastException here.
        String phone = ((CallCodeParameters) code.getCodeParameters())
                .getPhoneNumber();
        // Html.toHtml turns the number into escaped markup, so characters such as < or & show as
        // text. A null number gives an empty body.
        String phoneHtml = (phone != null) ? Html.toHtml(new SpannableString(
                phone)) : "";
        // With a null base URL the string itself is loaded as the page. The font tag makes the
        // text white over the transparent background set in the constructor.
        wvCode.loadDataWithBaseURL(null, "<font color=\"white\">" + phoneHtml + "</font>",
                "text/html", "utf8", null);

        // The array is rebuilt on each call, so the More menu follows language changes. Its order
        // matches the EXTRAS_MENU_ constants: store, contact, SMS, share.
        popup = new String[] {
                strings.getJUSTSTORE(),
                strings.getCREATE_CONTACT (),
                strings.getSEND_SMS(),
                strings.getSHARE()
        };
    }

    public void onLanguageChanged(Language.Abbreviation language, Strings strings)
    {
        this.strings = strings;
        setStrings(strings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean res = true;
        // Camera and search are swallowed by returning true. Back first clicks Back, which
        // dismisses the dialog and reports onCallCodeCancel, and then still passes the key to the
        // default handling.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_SEARCH:
                break;
            case KeyEvent.KEYCODE_BACK:
            	getButton(BUTTON_NEGATIVE).performClick();
            	res = super.onKeyDown(keyCode, event);
                break;
            default:
            	res = super.onKeyDown(keyCode, event);
            	break;
        }
        return res;
    }
    
    /**
     * Any index outside 0 to 3 returns false without calling the listener. A valid index returns
     * true even when the listener is null.
     */
    public boolean applyExtrasMenuChoice(int choice)
    {
        boolean res = true;
        switch (choice)
        {
            case (EXTRAS_MENU_JUSTSTORE):
                if (listener != null) {
                    listener.onCallCodeJustStore(code);
                }
                break;
            case (EXTRAS_MENU_CREATECONTACT):
                if (listener != null) {
                    listener.onCallCodeCreateContact(code);
                }
                break;
            case (EXTRAS_MENU_SENDSMS):
                if (listener != null) {
                    listener.onCallCodeSendSMS(code);
                }
                break;
            case (EXTRAS_MENU_SHARE):
                if (listener != null) {
                    listener.onCallCodeShare(code);
                }
                break;
            default:
                res = false;
                break;
        }
        return res;
    }

    public static interface OnCallCodeContinueDialogListener {
        public void onCallCodeShare (Code code);
        public void onCallCodeJustStore(Code code);
        public void onCallCodeCreateContact (Code code);
        public void onCallCodeCall (Code code);
        public void onCallCodeCancel (Code code);
        public void onCallCodeSendSMS(Code code);
    }

    @Override
    public void onPositiveButtonClicked()
    {
        dismiss();
        if (listener != null) {
            listener.onCallCodeCall(code);
        }
    }

    @Override
    public void onNegativeButtonClicked()
    {
        dismiss();
        if (listener != null) {
            listener.onCallCodeCancel(code);
        }
    }

    @Override
    public void onNeutralButtonClicked()
    {
        // The list shows the popup texts from the most recent setStrings call.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, 
                                                           android.R.layout.select_dialog_item, 
                                                           popup);
        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
    
        adb.setAdapter (aa, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Picking an entry dismisses this hidden dialog for good and then reports the
              // choice.
              dismiss();
              applyExtrasMenuChoice(which);
            }
        });
        adb.setOnKeyListener(new DialogInterface.OnKeyListener () {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean res = false;
                // Camera, menu and search are consumed. Back shows this dialog again and closes
                // the list, and it returns false, so the key is not marked as handled.
                switch (keyCode) {
                case KeyEvent.KEYCODE_CAMERA:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_SEARCH:
                    res = true;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    show();
                    dialog.dismiss();
                }
                return res;
            }
        });
        // Cancelling the list also brings this dialog back, just as the back key does.
        adb.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                show();
                dialog.dismiss();
            }
        });
        adb.setTitle(strings.getMORE());
        AlertDialog ad = adb.create();
        // This must run before show(), because window features cannot be requested once the
        // dialog's content is installed.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad.getWindow().setGravity(Gravity.CENTER);
        ad.getListView().setVerticalFadingEdgeEnabled(true);
        ad.getListView().setFadingEdgeLength(60);
        ad.show();

        // This dialog is hidden rather than dismissed, so the list's back and cancel handlers can
        // show it again with its state intact.
        hide();
    }

    /**
     * Lets code that holds a ConfirmationDialog read the code and its source without knowing the
     * concrete dialog type.
     */
    @Override
    public Code getCode ()
    {
        return code;
    }
    
    @Override
    public CodeSource getCodeSource ()
    {
        return src;
    }
    
}
