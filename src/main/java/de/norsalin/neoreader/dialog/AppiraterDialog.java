/*
 * Shows a rating prompt in a TransparentDialog. The constructor inflates a message view, fills the
 * title, message and three buttons from the Strings object, and picks an icon by package name.
 * Each button dismisses the dialog, then reports yes, no or remind later to the listener if there
 * is one. The back key is routed to the neutral button, so backing out counts as remind later.
 * onLanguageChanged applies all texts again when the language switches.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.Strings;

public class AppiraterDialog extends TransparentDialog implements
        TransparentDialog.OnButtonClickListener
{
    
    private final TextView         mTV;
    private final View             mView;
    private final OnAppiraterDialogListener mListener;
    
    public AppiraterDialog (Context context, 
                            Strings strings, 
                            OnAppiraterDialogListener listener)
    {
        super(context);

        mListener = listener;
        
        LayoutInflater layoutInflater = (LayoutInflater) context
        		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = layoutInflater.inflate(R.layout.appirater_dialog, null);
        mTV = mView.findViewById(R.id.appirater_message_area);        
        setView(mView);
        
        setStrings(strings);
        
        // One specific package name gets its own icon; every other package gets the default one.
        if (context.getPackageName().equals("de.lanteto.amz")) {
            setIcon(R.drawable.amazon);
        } else {
            setIcon(R.drawable.googleplay);
        }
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
        setTitle(s.getRATENEOREADER());
        mTV.setText(s.getAPPIRATER());
        // The dialog itself is the click listener for all three buttons, so the onXxxButtonClicked
        // methods below receive every click.
        setButton(BUTTON_POSITIVE, s.getYES(), this);
        setButton(BUTTON_NEGATIVE, s.getNO(), this);
        setButton(BUTTON_NEUTRAL, s.getREMINDMELATER(), this);
    }

    public void onLanguageChanged(Language.Abbreviation language, Strings strings)
    {
        setStrings(strings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Camera and search are consumed and ignored. Back clicks the neutral button, so the
        // listener hears onRemindMeLater. Any other key goes to the default handling.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_SEARCH:
             return true;
            case KeyEvent.KEYCODE_BACK:
                getButton(TransparentDialog.BUTTON_NEUTRAL).performClick();
                return true;
                
        }
       return super.onKeyDown(keyCode, event);
    }
    
    public static interface OnAppiraterDialogListener {
        public void onRateNeoReader();

        public void onDontRateNeoReader ();

        public void onRemindMeLater ();
    }
    
    @Override
    public void onPositiveButtonClicked()
    {
        dismiss();
        // With a null listener the buttons only close the dialog.
        if (mListener != null) {
            mListener.onRateNeoReader();
        }
    }

    @Override
    public void onNegativeButtonClicked()
    {
        dismiss();
        if (mListener != null) {
            mListener.onDontRateNeoReader();
        }
    }

    @Override
    public void onNeutralButtonClicked()
    {
        dismiss();
        if (mListener != null) {
            mListener.onRemindMeLater ();
        }
    }
}
