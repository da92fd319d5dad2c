/*
 * Tells the user that no code was found and offers a single OK button, which closes the dialog and
 * notifies an optional listener. setStrings fills the title, the button and the message from
 * Strings. The constructor calls it once, and onLanguageChanged calls it again when the language
 * changes.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.Strings;

public class DecodingFailedDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener
{
  public interface OnDecodingFailedDialogListener
  {
    /**
     * Called after the dialog has been dismissed.
     */
    public void onDecodingFailedDialogOK();
  }

  private OnDecodingFailedDialogListener listener;

  private View view;
  private TextView tvMessage;

  public DecodingFailedDialog(Context context, Strings strings, OnDecodingFailedDialogListener listener)
  {
    super(context);
    this.listener = listener;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = inflater.inflate(R.layout.decoding_failed_dialog, null);
    setView(view);
    tvMessage = view.findViewById(R.id.decoding_failed_dialog_TextViewMessage);
    setStrings(strings);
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

  /**
   * Touches only views inflated in the constructor, so it can safely run again on a language
   * change.
   */
  private void setStrings(Strings s)
  {
    setTitle(s.getCODECOLON());
    setButton(DialogInterface.BUTTON_POSITIVE, s.getOK(), this);
    tvMessage.setText(s.getMSG_NO_CODE());
  }

  public void onLanguageChanged(final Language.Abbreviation language, final Strings strings)
  {
    setStrings(strings);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    // Camera and search keys are consumed, so they do nothing while this dialog is open.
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

//####### OnButtonClickListener implementation start #########
  public void onPositiveButtonClicked()
  {
    // The dialog is dismissed before the listener runs, so the listener can open other UI without
    // this dialog still on top.
    dismiss();
    if (listener != null)
      listener.onDecodingFailedDialogOK();
  }

  public void onNegativeButtonClicked()
  {
    // Routes the negative path to the same handling, so the listener hears about it exactly as it
    // does for OK.
    onPositiveButtonClicked();
  }

  public void onNeutralButtonClicked()
  {
  }
//####### OnButtonClickListener implementation end ###########
}
