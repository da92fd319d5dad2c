package de.norsalin.neoreader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls by when it is too long to fit. It counts as focused, so the marquee
 * runs without the view taking the focus.
 */
public class ScrollableTextView extends TextView
{
	public ScrollableTextView(Context context)
	{
		this(context, null);
	}

	public ScrollableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused()
	{
		return true;
	}
}
