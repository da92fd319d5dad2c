/*
 * Displays an HTML news page in a transparent web view, titled from the page's own title tag, with
 * an OK button and a remind-me-later button. Both buttons dismiss the dialog and call the matching
 * listener method, and the back key acts like remind-me-later.
 */
package de.norsalin.neoreader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language;
import de.norsalin.neoreader.Strings;

public class NewsFeedDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private final View mView;
	private final OnNewsFeedDialogListener mListener;
	private final WebView mWV;
	private String mTitle;
	
	public NewsFeedDialog(Context context, String htmlContent, String baseUrl, Strings strings, OnNewsFeedDialogListener listener) {
		super(context);
		this.mListener = listener;
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.newsfeed_dialog, null);
        mWV = mView.findViewById(R.id.newsfeed_dialog_WebViewContent);
		setView(mView);
		// baseUrl is used to resolve relative links and images inside htmlContent.
		mWV.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "utf8",null);
        mWV.setBackgroundColor(Color.TRANSPARENT);
        mWV.setBackgroundResource(0);
        // The title is the text between the first "<title>" and the first "</title>", and 7 is the
        // length of "<title>". For "<html><title>Hi</title>", start is 6, end is 15 and
        // substring(13, 15) is "Hi". Without both tags the title is "News".
        int start = htmlContent.indexOf("<title>");
        int end = htmlContent.indexOf("</title>");
        if (start != -1 && end != -1) {
        	mTitle = htmlContent.substring(start+7, end);
        } else {
        	mTitle = "News";
        }
		setStrings(strings);
		setIcon(R.drawable.neomedia);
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
	 * Only the button labels follow the language; the title comes from the page and does not
	 * change.
	 */
	private void setStrings(Strings strings) {
		setTitle(mTitle);
		setButton(DialogInterface.BUTTON_POSITIVE, strings.getOK(), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, strings.getREMINDMELATER(), this);
	}
	
	public void onLanguageChanged(Language.Abbreviation language, Strings strings) {
		setStrings(strings);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
            break;
        case KeyEvent.KEYCODE_BACK:
        	// Back goes straight to the remind-me-later path.
        	onNegativeButtonClicked();
            break;
        case KeyEvent.KEYCODE_CAMERA:
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

	public void onPositiveButtonClicked() {
    	dismiss();
		if(mListener != null) mListener.onNewsFeedOK();
	}

	public void onNegativeButtonClicked() {
    	dismiss();
		if(mListener != null) mListener.onShowNewsFeedLater();
	}

	/**
	 * No neutral button is set, so there is nothing to handle.
	 */
	public void onNeutralButtonClicked() {}

	public interface OnNewsFeedDialogListener {
		public void onNewsFeedOK();
		public void onShowNewsFeedLater();
	}
}
