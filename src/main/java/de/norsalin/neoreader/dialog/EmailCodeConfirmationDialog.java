/*
 * Shows the recipient, subject and body of an e-mail code. It lets the user send the mail, go
 * back, or open a "more" list to store the code, create a contact or share it. setStrings builds
 * every text, hides the rows whose parameter is absent and fills the list entries. It runs from
 * the constructor and again on a language change. Every final action dismisses the dialog and
 * passes the code to the listener. The list dialog hides this one while it is open and shows it
 * again on back or cancel.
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
import de.norsalin.neoreadersdk.EmailCodeParameters;

public class EmailCodeConfirmationDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener, ConfirmationDialog
{
  /**
   * These indices must match the order of the entries that setStrings puts into popup.
   */
  private static final int EXTRAS_MENU_JUSTSTORE = 0;
  private static final int EXTRAS_MENU_CREATECONTACT = 1;
  private static final int EXTRAS_MENU_SHARE = 2;

  public interface OnEmailCodeContinueDialogListener
  {
    public void onEmailCodeSendEmail(Code code);
    public void onEmailCodeJustStore(Code code);
    public void onEmailCodeCreateContact(Code code);
    public void onEmailCodeShare(Code code);
    public void onEmailCodeCancel(Code code);
  }

  private OnEmailCodeContinueDialogListener listener;

  private View view;
  private Context mContext;
  private Code code;
  private CodeSource src;
  private Strings strings;
  private String[] popup;
  private SoftwareWebView wvRecipient, wvSubject, wvBody;
  private TextView tvRecipient, tvSubject, tvBody;
  private ListDivider divSubject, divBody;

  public EmailCodeConfirmationDialog(Context context, Strings strings, Code code, CodeSource src, OnEmailCodeContinueDialogListener listener)
  {
    super(context);
    // The cast requires the context to be a NeoReaderActivity.
    mContext = (NeoReaderActivity)context;
    this.code = code;
    this.listener = listener;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = inflater.inflate(R.layout.emailcode_continue_dialog, null);
    setView(view);
    wvRecipient = view.findViewById(R.id.emailcode_continue_dialog_WebViewRecipient);
    wvRecipient.setBackgroundColor(Color.TRANSPARENT);
    tvRecipient = view.findViewById(R.id.emailcode_continue_dialog_TextViewRecipient);
    wvSubject = view.findViewById(R.id.emailcode_continue_dialog_WebViewSubject);
    wvSubject.setBackgroundColor(Color.TRANSPARENT);
    tvSubject = view.findViewById(R.id.emailcode_continue_dialog_TextViewSubject);
    divSubject = view.findViewById(R.id.emailcode_continue_dialog_DividerSubject);
    wvBody = view.findViewById(R.id.emailcode_continue_dialog_WebViewBody);
    wvBody.setBackgroundColor(Color.TRANSPARENT);
    tvBody = view.findViewById(R.id.emailcode_continue_dialog_TextViewBody);
    divBody = view.findViewById(R.id.emailcode_continue_dialog_DividerBody);
    this.src = src;
    this.strings = strings;
    setStrings(strings);
    setIcon(R.drawable.ic_launcher_email_generic);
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
    String title = code.getTitle();
    // Falls back to the localized generic label when there is no title, or when the title is just
    // the code's string form.
    if (title != null && title.equals(code.toString()))
      title = s.getEMAIL();
    else if (title == null)
      title = s.getEMAIL();
    setTitle(title);
    setButton(DialogInterface.BUTTON_POSITIVE, s.getSEND_EMAIL(), this);
    // Only codes from the camera, the keyboard or the gallery get the More button, so only they
    // can reach the extras list.
    if (src == CodeSource.CAMERA || src == CodeSource.KEYBOARD || src == CodeSource.GALLERY)
      setButton(DialogInterface.BUTTON_NEUTRAL, s.getMORE(), this);
    setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);
    // Only the first recipient is shown.
    String to = ((EmailCodeParameters)code.getCodeParameters()).getTo().firstElement();
    if (to == null)
    {
      // A missing recipient hides the label and its web view. Unlike subject and body, this row
      // has no divider to hide.
      tvRecipient.setVisibility(View.GONE);
      wvRecipient.setVisibility(View.GONE);
    }
    else
    {
      tvRecipient.setText(s.getTO());
      SpannableString toSpanned = new SpannableString(to);
      // Html.toHtml escapes the plain text into HTML, so characters such as < or & appear
      // literally in the WebView. The result is then wrapped in gray font markup.
      String html = Html.toHtml(toSpanned);
      wvRecipient.loadDataWithBaseURL(null, "<font color=\"gray\">" + html + "</font>", "text/html", "utf8", null);
    }
    String subject = ((EmailCodeParameters)code.getCodeParameters()).getSubject();
    // A missing subject hides its divider, label and web view together. The body below is handled
    // the same way.
    if (subject == null)
    {
      divSubject.setVisibility(View.GONE);
      tvSubject.setVisibility(View.GONE);
      wvSubject.setVisibility(View.GONE);
    }
    else
    {
      tvSubject.setText(s.getSUBJECT());
      SpannableString subjSpanned = new SpannableString(subject);
      String html = Html.toHtml(subjSpanned);
      wvSubject.loadDataWithBaseURL(null, "<font color=\"gray\">" + html + "</font>", "text/html", "utf8", null);
    }
    String body = ((EmailCodeParameters)code.getCodeParameters()).getBody();
    if (body == null)
    {
      divBody.setVisibility(View.GONE);
      tvBody.setVisibility(View.GONE);
      wvBody.setVisibility(View.GONE);
    }
    else
    {
      tvBody.setText(s.getMESSAGE());
      SpannableString bodySpanned = new SpannableString(body);
      String html = Html.toHtml(bodySpanned);
      wvBody.loadDataWithBaseURL(null, "<font color=\"gray\">" + html + "</font>", "text/html", "utf8", null);
    }
    // The entry order must match the EXTRAS_MENU constants. The third entry reads the field, which
    // both callers set to s before this method runs.
    popup = new String[] { s.getJUSTSTORE(), s.getCREATE_CONTACT(), strings.getSHARE() };
  }

  public void onLanguageChanged(final Language.Abbreviation language, final Strings strings)
  {
    // The field is updated first, because setStrings and the More list title read it.
    this.strings = strings;
    setStrings(strings);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_CAMERA://Camera key
    case KeyEvent.KEYCODE_SEARCH://Search key
      return true;
    case KeyEvent.KEYCODE_BACK:
      getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      return super.onKeyDown(keyCode, event);
    default:
      return super.onKeyDown(keyCode, event);
    }
  }

  public boolean applyExtrasMenuChoice(int item)
  {
    // Returns true for the three known indices. Any other index returns false without calling the
    // listener.
    boolean ret = false;
    switch (item)
    {
    case EXTRAS_MENU_JUSTSTORE:
      if (listener != null)
        listener.onEmailCodeJustStore(code);
      ret = true;
      break;
    case EXTRAS_MENU_CREATECONTACT:
      if (listener != null)
        listener.onEmailCodeCreateContact(code);
      ret = true;
      break;
    case EXTRAS_MENU_SHARE:
      if (listener != null)
        listener.onEmailCodeShare(code);
      ret = true;
      break;
    }
    return ret;
  }

//################### OnButtonClickListener implementation start ###########################
  @Override
  public void onNeutralButtonClicked()
  {
    // The list entries come from popup, so the index of the tapped entry maps directly to
    // applyExtrasMenuChoice.
    ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item, popup);
    AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
    adb.setAdapter(aa, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // This calls the outer dialog's dismiss, which closes the hidden confirmation dialog for
        // good before the choice is dispatched.
        dismiss();
        applyExtrasMenuChoice(which);
      }
    });
    adb.setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        boolean ret = false;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_CAMERA://Camera key
        case KeyEvent.KEYCODE_SEARCH://Search key
        // Camera, search and menu keys are consumed while the list is open.
        case KeyEvent.KEYCODE_MENU://Menu key
          ret = true;
          break;
        case KeyEvent.KEYCODE_BACK:
          // Back shows the hidden confirmation dialog again and closes the list.
          EmailCodeConfirmationDialog.this.show();
          dialog.dismiss();
          break;
        }
        return ret;
      }
    });
    adb.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface dialog)
      {
        // Cancelling the list restores the confirmation dialog in the same way as the back key
        // does.
        EmailCodeConfirmationDialog.this.show();
        dialog.dismiss();
      }
    });
    adb.setTitle(strings.getMORE());
    AlertDialog ad = adb.create();
    ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
    ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    ad.getWindow().setGravity(Gravity.CENTER);
    // Adds a 60-pixel fading edge to the list so the user can see it scrolls.
    ad.getListView().setVerticalFadingEdgeEnabled(true);
    ad.getListView().setFadingEdgeLength(60);
    ad.show();
    // hide() keeps this dialog alive, so the list's back and cancel handlers can show it again.
    hide();
  }

  @Override
  public void onPositiveButtonClicked()
  {
    // Dismisses before notifying, in the same order as the other actions.
    dismiss();
    if (listener != null)
      listener.onEmailCodeSendEmail(code);
  }

  @Override
  public void onNegativeButtonClicked()
  {
    dismiss();
    if (listener != null)
      listener.onEmailCodeCancel(code);
  }
//################### OnButtonClickListener implementation end #############################

// ################# ConfirmationDialog interface implementation start ###################
  public Code getCode()
  {
    // Together with getCodeSource, gives callers the code and the source of the pending
    // confirmation.
    return code;
  }

  public CodeSource getCodeSource()
  {
    return src;
  }
// ################# ConfirmationDialog interface implementation end #####################
}
