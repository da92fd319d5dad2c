/*
 * Shows a code with its current title and lets the user edit that title; a confirmed change is
 * reported to an OnCodeEditListener together with the record id. The constructor only inflates the
 * layout and wires the text field. setStrings sets the labels, adds both buttons and fills in the
 * starting text, so it has to run before the dialog is shown.
 */
package de.norsalin.neoreader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import de.lanteto.android.R;

public class CodeEditDialog extends AlertDialog implements
		DialogInterface.OnClickListener {

	private OnCodeEditListener cb;
	private long id;
	private View view;
	private TextView tvKeyword, tvTitle;
	private EditText etTitle;
	private String code, title;

	public CodeEditDialog(Context context, long id, String code, String title) {
		super(context);
		this.id = id;
		this.code = code;
		this.title = title;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = inflater.inflate(R.layout.code_edit_dialog, null);
		setView(view);
		tvKeyword = view
				.findViewById(R.id.code_edit_dialog_TextViewKeyword);
		tvTitle = view
				.findViewById(R.id.code_edit_dialog_TextViewTitle);
		etTitle = view
				.findViewById(R.id.code_edit_dialog_EditTextTitle);
		// On the Done action the text is replaced by a copy of itself; returning false leaves the
		// action unconsumed, so default handling still runs.
		etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					EditText et = (EditText)v;
					Editable tmp = et.getText();
					et.setText("");
					et.setText(tmp);
				}
				return false;
			}
		});
	}

	public void setStrings(Strings s) {
		setTitle(s.getCHANGE());
		// Both buttons call back into this dialog's onClick.
		setButton(DialogInterface.BUTTON_POSITIVE, s.getOK(), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, s.getBACK(), this);
		tvKeyword.setText(s.getKEYWORDCOLON() + ' ' + code);
		tvTitle.setText(s.getENTERNAMECOLON());
		// Refills the field, which onClick clears after every button press, so calling this again
		// before reshowing restores the title.
		etTitle.setText(title);
	}

	public void setOnCodeEditListener(OnCodeEditListener listener) {
		this.cb = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reports only on OK, and only when the text differs from the original title.
		if (which == DialogInterface.BUTTON_POSITIVE
				&& !etTitle.getEditableText().toString().equals(title)
				&& cb != null) {
			cb.onCodeEdit(id, etTitle.getEditableText().toString());
		}
		etTitle.setText("");
	}

	public interface OnCodeEditListener {
		public void onCodeEdit(long id, String title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean succ = true;
		// The camera key is always consumed, and Menu is consumed while the field lacks focus;
		// both return true and do nothing.
		if (keyCode != KeyEvent.KEYCODE_CAMERA
				&& !(keyCode == KeyEvent.KEYCODE_MENU && !etTitle.hasFocus())) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back is routed through the Back button, so onClick clears the field just as a
				// tap would.
				getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			}
			succ = super.onKeyDown(keyCode, event);
		}
		return succ;
	}

	public void onLanguageChanged(Language.Abbreviation language, Strings strings) {
		setStrings(strings);
	}

}
