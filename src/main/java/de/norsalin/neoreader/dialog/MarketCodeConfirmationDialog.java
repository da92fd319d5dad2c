/*
 * Asks the user to confirm what to do with a market Code, showing its product text in a web view
 * and reporting the choice to an OnMarketCodeContinueDialogListener. setStrings builds the title,
 * buttons, web content and popup entries from the current Strings, and runs again on language
 * changes. Open and Back dismiss and call onMarketCodeOpen or onMarketCodeCancel. More is offered
 * only for camera, keyboard or gallery sources; it hides this dialog behind a list whose choice
 * goes through applyExtrasMenuChoice to onMarketCodeJustStore or onMarketCodeShare.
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
import de.norsalin.neoreadersdk.MarketCodeParameters;

public class MarketCodeConfirmationDialog extends TransparentDialog implements
        TransparentDialog.OnButtonClickListener, ConfirmationDialog {

    public interface OnMarketCodeContinueDialogListener {
        public void onMarketCodeOpen(Code code);

        public void onMarketCodeCancel(Code code);

        public void onMarketCodeJustStore(Code code);

        public void onMarketCodeShare(Code code);
    }

    private Code code;

    /**
     * Indices into popup: position 0 holds JUSTSTORE and position 1 SHARE, matching the which
     * value the More list delivers.
     */
    private final static int EXTRAS_MENU_JUSTSTORE = 0;

    private final static int EXTRAS_MENU_SHARE = 1;

    private OnMarketCodeContinueDialogListener listener;

    private View view;

    private SoftwareWebView wvProduct;

    private CodeSource src;

    private Context mContext;

    /**
     * Kept because setStrings reads this field rather than its argument for the popup entries, and
     * the More list takes its title from it.
     */
    private Strings strings;

    public MarketCodeConfirmationDialog(Context context, Strings strings,
            Code code, CodeSource src,
            OnMarketCodeContinueDialogListener listener) {
        super(context);
        mContext = context;
        this.code = code;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.marketcode_continue_dialog, null);
        wvProduct = view
                .findViewById(R.id.marketcode_continue_dialog_WebViewProduct);
        wvProduct.setBackgroundColor(Color.TRANSPARENT);

        this.setView(view);

        this.src = src;

        // Assigned before setStrings, which reads the field when filling popup.
        this.strings = strings;
        setStrings(strings);

        setIcon(R.drawable.ic_launcher_marketplace);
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
        // Falls back to "Google Play" when the code has no title or its title equals the code's
        // toString().
        String title = code.getTitle();
        if (title != null) {
            if (title.equals(code.toString())) {
                title = "Google Play";
            }
        } else {
            title = "Google Play";
        }
        this.setTitle(title);
        this.setButton(DialogInterface.BUTTON_POSITIVE, s.getOPEN(), this);
        // Codes from other sources get no More button, so the extras menu cannot be opened for
        // them.
        if (src == CodeSource.CAMERA || src == CodeSource.KEYBOARD
                || src == CodeSource.GALLERY) {
            this.setButton(DialogInterface.BUTTON_NEUTRAL, s.getMORE(), this);
        }
        this.setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);

        String html = "";
        // The cast requires the code's parameters to be MarketCodeParameters; with no product text
        // the page shows an empty white-font block.
        if (((MarketCodeParameters) code.getCodeParameters()).getProduct() != null) {
            SpannableString spannable = new SpannableString(
                    ((MarketCodeParameters) code.getCodeParameters())
                            .getProduct());
            html = Html.toHtml(spannable);
        }

        // Html.toHtml turns the product text into HTML, which is wrapped in white font so it reads
        // on the transparent background set in the constructor.
        wvProduct.loadDataWithBaseURL(null, "<font color=\"white\">" + html + "</font>",
                "text/html", "utf8", null);

        popup = new String[] { strings.getJUSTSTORE(), strings.getSHARE() };
    }

    public void onLanguageChanged(Language.Abbreviation language,
            Strings strings) {
        // Updated before setStrings for the same reason as in the constructor.
        this.strings = strings;
        setStrings(strings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean success = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_CAMERA:
            break;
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

    /**
     * Returns false for any index other than the two menu constants; a missing listener still
     * gives true.
     */
    public boolean applyExtrasMenuChoice(int menuItem) {
        boolean success = true;
        switch (menuItem) {
        case EXTRAS_MENU_JUSTSTORE:
            if (listener != null) {
                listener.onMarketCodeJustStore(code);
            }
            break;
        case EXTRAS_MENU_SHARE:
            if (listener != null) {
                listener.onMarketCodeShare(code);
            }
            break;
        default:
            success = false;
            break;
        }
        return success;
    }

    public void onPositiveButtonClicked() {
        dismiss();
        if (listener != null) {
            listener.onMarketCodeOpen(code);
        }
    }

    public void onNegativeButtonClicked() {
        dismiss();
        if (listener != null) {
            listener.onMarketCodeCancel(code);
        }
    }

    public void onNeutralButtonClicked() {
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext,
                android.R.layout.select_dialog_item, popup);
        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        adb.setAdapter(aa, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Dismisses the hidden confirmation dialog before applying the choice, so it does
                // not come back after a menu pick.
                dismiss();
                applyExtrasMenuChoice(which);
            }
        });
        adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog,
                    final int keyCode, final KeyEvent event) {
                boolean success = true;
                switch (keyCode) {
                case KeyEvent.KEYCODE_CAMERA:
                    break;
                // Back re-shows the hidden confirmation dialog and closes the menu; returning
                // false leaves the key unconsumed.
                case KeyEvent.KEYCODE_BACK:
                    // return to this dialog when the menu is left
                    show();
                    dialog.dismiss();
                    success = false;
                    break;
                case KeyEvent.KEYCODE_MENU:
                    break;
                case KeyEvent.KEYCODE_SEARCH:
                    break;
                default:
                    success = false;
                    break;
                }
                return success;
            }
        });
        // Any other cancel of the menu also brings the confirmation dialog back.
        adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                show();
                dialog.dismiss();
            }
        });
        adb.setTitle(strings.getMORE());

        AlertDialog ad = adb.create();
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad.getWindow().setGravity(Gravity.CENTER);
        ad.getListView().setVerticalFadingEdgeEnabled(true);
        ad.getListView().setFadingEdgeLength(60);
        ad.show();
        // hide() keeps this dialog alive so the back and cancel handlers can show() it again.
        hide();
    }

    private String[] popup;

    public Code getCode() {
        return code;
    }

    public CodeSource getCodeSource() {
        return src;
    }

}
