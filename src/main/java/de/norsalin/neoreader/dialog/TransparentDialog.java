/*
 * Builds every dialog view in code. The layout is a title row, a content frame that takes the
 * remaining height, and a bar of three equal-width buttons ordered negative, neutral, positive.
 * The icon and the buttons start hidden and appear only when they are set. Every button click goes
 * through onClick, which uses the clicked view's identity to pick the matching
 * OnButtonClickListener method.
 */
package de.norsalin.neoreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the app's dialogs: a translucent dark panel with an icon and a title, the view a subclass
 * sets, and up to three buttons. Every button reports to the one OnButtonClickListener last given
 * to setButton. A button that was never set is hidden, but getButton still returns it, so that a
 * key handler can click it.
 */
public class TransparentDialog extends Dialog implements View.OnClickListener {

	public interface OnButtonClickListener {
		public void onPositiveButtonClicked();

		public void onNegativeButtonClicked();

		public void onNeutralButtonClicked();
	}

	private final ImageView mIcon;
	private final TextView mTitle;
	private final FrameLayout mContent;
	private final Button mPositive;
	private final Button mNegative;
	private final Button mNeutral;
	/**
	 * Shared by all three buttons; each call to setButton replaces it.
	 */
	private OnButtonClickListener mListener;

	public TransparentDialog(Context context) {
		super(context);
		// Must come before setContentView, and it drops the platform title bar so that the header
		// built here is the only title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A dark grey with alpha 0xE0 (224 of 255), so what lies behind the dialog shows through
		// faintly.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0xE0, 0x20, 0x20, 0x20)));

		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		mIcon = new ImageView(context);
		mIcon.setVisibility(View.GONE);
		header.addView(mIcon);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTitle.setPadding(pad, 0, 0, 0);
		header.addView(mTitle);
		root.addView(header);

		mContent = new FrameLayout(context);
		mContent.setPadding(0, pad, 0, pad);
		// A height of 0 with weight 1 lets the content take all the height left over by the header
		// and the button bar.
		root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout buttons = new LinearLayout(context);
		mNegative = addButton(context, buttons);
		mNeutral = addButton(context, buttons);
		mPositive = addButton(context, buttons);
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}

	private Button addButton(Context context, LinearLayout bar) {
		Button b = new Button(context);
		b.setVisibility(View.GONE);
		b.setOnClickListener(this);
		// A width of 0 with weight 1 gives each visible button an equal share of the bar's width.
		bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return b;
	}

	public void setView(View view) {
		// Only one content view is kept; a later call replaces the earlier one.
		mContent.removeAllViews();
		mContent.addView(view);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Sets the text of the header built here instead of the platform title, which the window
		// has turned off.
		mTitle.setText(title);
	}

	public void setIcon(int resId) {
		mIcon.setImageResource(resId);
		// A resId of 0 hides the icon again.
		mIcon.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
	}

	public void setIconDrawable(Drawable icon) {
		mIcon.setImageDrawable(icon);
		mIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
	}

	public void setButton(int whichButton, CharSequence text, OnButtonClickListener listener) {
		// whichButton must be one of the three BUTTON_ constants, because getButton returns null
		// for any other value.
		Button b = getButton(whichButton);
		b.setText(text);
		b.setVisibility(View.VISIBLE);
		// Replaces the listener for every button, not only for this one.
		mListener = listener;
	}

	/**
	 * BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; anything else gives null.
	 */
	public Button getButton(int whichButton) {
		switch (whichButton) {
		case BUTTON_POSITIVE:
			return mPositive;
		case BUTTON_NEGATIVE:
			return mNegative;
		case BUTTON_NEUTRAL:
			return mNeutral;
		default:
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until setButton has supplied a listener.
		if (mListener == null) {
			return;
		}
		if (v == mPositive) {
			mListener.onPositiveButtonClicked();
		} else if (v == mNegative) {
			mListener.onNegativeButtonClicked();
		} else if (v == mNeutral) {
			mListener.onNeutralButtonClicked();
		}
	}
}
