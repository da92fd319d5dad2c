/*
 * A RelativeLayout that inflates a fixed layout with one text view and one image view into itself,
 * fills both from two XML attributes when built from a layout, and lets callers replace the text
 * or image later.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lanteto.android.R;

public class TextImageItemView extends RelativeLayout
{
    private final TextView mText;
    private final ImageView mImage;
	
	public TextImageItemView(Context context)
	{
		this(context, null);
	}
	
	public TextImageItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// INFLATING LAYOUT
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children directly to this layout, which the
		// findViewById calls below rely on.
		inflater.inflate(R.layout.text_image_itemview, this);
		
		mText = this.findViewById(R.id.text_image_itemview_text);
		mImage = this.findViewById(R.id.text_image_itemview_image);
		if (attrs != null)
		{
			// Index 0 is read as the text and index 1 as the drawable, following the styleable's
			// attribute order; an attribute left out gives null, and the child keeps its layout
			// default.
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.TextImageItemView);
			// text and image given in the XML layout
			CharSequence text = a.getString(0);
			if (text != null)
			{
				mText.setText(text);
			}
			Drawable image = a.getDrawable(1);
			if (image != null)
			{
				mImage.setImageDrawable(image);
			}
			// Hands the TypedArray back to the framework, so it must not be read after this.
			a.recycle();
		}
	}
	
	public void setDrawable(Drawable d)
	{
		mImage.setImageDrawable(d);
	}
	
	public void setImageResource(int resid)
	{
		mImage.setImageResource(resid);
	}
	
	public void setText(String text)
	{
		mText.setText(text);
	}
}
