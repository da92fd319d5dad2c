/*
 * Confirms a business-card code and offers actions on its fields. setStrings builds the title, the
 * Create contact, optional More and Back buttons, the More menu texts, and a list of card rows
 * made from the CardCodeParameters through CardUtils. It runs again whenever the language changes.
 * Tapping a row icon or a button dismisses the dialog and reports the code to the listener if
 * there is one; row actions also pass the row's text. More hides this dialog behind a list dialog.
 * Picking an entry dismisses it and calls applyExtrasMenuChoice, while backing out of the list
 * shows it again.
 */
package de.norsalin.neoreader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.lanteto.android.R;
import de.norsalin.neoreader.CardItem;
import de.norsalin.neoreader.CardListAdapter;
import de.norsalin.neoreader.CardListViewItemView;
import de.norsalin.neoreader.CardUtils;
import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.NeoReaderActivity;
import de.norsalin.neoreader.Strings;
import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Code;

import java.util.ArrayList;

public class CardCodeConfirmationDialog extends TransparentDialog implements
        CardListViewItemView.OnImageClickListener,
        TransparentDialog.OnButtonClickListener,
        ConfirmationDialog
{
    
    /**
     * These are positions in the popup array. applyExtrasMenuChoice maps indexes 0, 1 and 2 back
     * to them, so the array order in setStrings must match.
     */
    private static final int    EXTRAS_MENU_JUSTSTORE       = 0;
    private static final int    EXTRAS_MENU_ADD2CONTACT = 1;
    private static final int    EXTRAS_MENU_SHARE = 2;
    private Context mContext;
    private View                view;
    private Code                code;
    private ListView            lvCard;
    private CodeSource          src;
    private OnCardCodeContinueDialogListener listener;
    private Strings             strings;
    private String[]            popup;

    public CardCodeConfirmationDialog(Context context, 
                                      Strings strings, 
                                      Code code, 
                                      CodeSource src,
                                      OnCardCodeContinueDialogListener listener)
    {

        super(context);
        
        // The cast makes the constructor throw ClassCastException unless the context is a
        // NeoReaderActivity.
        mContext = (NeoReaderActivity)context;
        this.code = code;
        this.src = src;
        this.listener = listener;
        
        LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
        view = layoutInflater.inflate(R.layout.cardcode_continue_dialog, null);
        setView(view);
        lvCard = view.findViewById(R.id.cardcode_continue_dialog_ListViewCard);
        // A transparent cache color hint keeps the list from filling with a solid color while it
        // scrolls.
        lvCard.setCacheColorHint(Color.TRANSPARENT);
        
        // The strings field must be set before setStrings runs. setStrings reads it for the Share
        // entry, and onNeutralButtonClicked reads it for the More title.
        this.strings = strings;
        setStrings (strings);
        
        setIcon(R.drawable.ic_launcher_contacts);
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
    
    private void setStrings (Strings s) {
        // A null title, or one equal to code.toString(), is replaced by the localized
        // business-card label.
        String title = code.getTitle();
        if (title != null) 
        {
            if (title.equals (code.toString())) {
               title = s.getBUSINESSCARD();
            }
        } 
        else 
        {
            title = s.getBUSINESSCARD();
        }
        setTitle (title);
    
        setButton (DialogInterface.BUTTON_POSITIVE, s.getCREATE_CONTACT(), this);
        // The More button is added only for camera, keyboard or gallery codes; for other sources
        // the extras menu cannot be opened.
        if ((src == CodeSource.CAMERA) || (src == CodeSource.KEYBOARD) || (src == CodeSource.GALLERY))
        {
            setButton (BUTTON_NEUTRAL, s.getMORE(), this);
        }
        setButton (BUTTON_NEGATIVE, s.getBACK(), this);
    
        // Share is read from the strings field while the other texts use s. The constructor and
        // onLanguageChanged both set the field before calling, so the two are the same.
        popup = new String[] {
                s.getJUSTSTORE(),
                s.getADD_TO_CONTACT(),
                strings.getSHARE()
        };
    
        // The cast requires CardCodeParameters. CardUtils turns them into the row items shown by
        // the list.
        CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
        CardUtils cu = new CardUtils (mContext, ccp, s);
        ArrayList<CardItem> items = cu.getCardItemList();
        // A new adapter is set on every call, so a language change rebuilds each row with the new
        // strings. The dialog is passed as the listener for the row icons, which the on...Click
        // methods below handle.
        lvCard.setAdapter(new CardListAdapter(mContext, android.R.layout.two_line_list_item, items, this));
    }

    public void onLanguageChanged(Language.Abbreviation language, Strings strings)
    {
        this.strings = strings;
        setStrings (strings);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Camera and search are swallowed. Back clicks Back, which dismisses the dialog and
        // reports onCardCodeCancel, and then still passes the key to the default handling.
        boolean res = true;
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
    
    public static interface OnCardCodeContinueDialogListener {
        public void onCardCodeJustStore(Code code);
        public void onCardCodeCreateContact(Code code);
        public void onCardCodeCancel(Code code);
        public void onCardCodeAddToContact(Code code);
        public void onCardCodeShare(Code code);
        public void onCardCodeCall(Code code, String text);
        public void onCardCodeSendSMS (Code code, String text);
        public void onCardCodeSendEmail (Code code, String text);
        public void onCardCodeOpenURL (Code code, String text, CodeSource src);
        public void onCardCodeOpenAddress (Code code, String text);
    }

    /**
     * Any index other than 0, 1 or 2 returns false and calls nothing. A valid index returns true
     * even with a null listener.
     */
    public boolean applyExtrasMenuChoice(int choice)
    {
        boolean res = true;
        switch (choice) {
            case EXTRAS_MENU_JUSTSTORE:
                if (listener != null) {
                    listener.onCardCodeJustStore(code);
                }
                break;
            case EXTRAS_MENU_ADD2CONTACT:
                if (listener != null) {
                    listener.onCardCodeAddToContact(code);
                }
                break;
            case EXTRAS_MENU_SHARE:
                if (listener != null) {
                    listener.onCardCodeShare(code);
                }
                break;
            default:
                res = false;
                break;
        }
        return res;
    }
    
    /**
     * Each row action closes the dialog first, then passes the code and the text shown on the
     * tapped row to the listener.
     */
    @Override
    public void onCallClick(CardListViewItemView view)
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeCall(code, view.getText());
        }
    }

    @Override
    public void onSMSClick(CardListViewItemView view)
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeSendSMS(code, view.getText());
        }
    }

    @Override
    public void onEmailClick(CardListViewItemView view)
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeSendEmail(code, view.getText());
        }
    }

    @Override
    public void onBrowserClick(CardListViewItemView view)
    {
        // The URL action is the only row action that also passes the code source.
        dismiss();
        if (listener != null) {
            listener.onCardCodeOpenURL(code, view.getText(), src);
        }
    }

    @Override
    public void onCompassClick(CardListViewItemView view)
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeOpenAddress(code, view.getText());
        }
    }

    @Override
    public void onPositiveButtonClicked()
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeCreateContact(code);
        }
    }

    @Override
    public void onNegativeButtonClicked()
    {
        dismiss();
        if (listener != null) {
            listener.onCardCodeCancel(code);
        }
    }

    @Override
    public void onNeutralButtonClicked()
    {
        // The list shows the popup texts from the most recent setStrings call.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item, popup);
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
        // Cancelling the list also brings this dialog back.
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
        // content is installed.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad.getWindow().setGravity(Gravity.CENTER);
        ad.getListView().setVerticalFadingEdgeEnabled(true);
        ad.getListView().setFadingEdgeLength(60);
        ad.show();

        // This dialog is hidden rather than dismissed, so the list's back and cancel handlers can
        // show it again.
        hide();
    }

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
