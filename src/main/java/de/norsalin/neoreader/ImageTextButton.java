/*
 * Builds a button from an inflated layout holding a scrollable text and an image, filled from XML
 * attributes or set in code. A touch listener on the whole button marks the image selected while
 * it is pressed.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.lanteto.android.R;

public class ImageTextButton extends RelativeLayout implements View.OnTouchListener {

  private final ScrollableTextView mText;
  private final ImageView mImage;
  

  public ImageTextButton(Context context) {
    this(context, null);
  }

  
  public ImageTextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.image_text_button, this);
    mText = findViewById(R.id.image_text_button_text);
    mImage = findViewById(R.id.image_text_button_image);
    // The listener returns false, so the layout's normal touch handling still runs and a click
    // listener set by a caller still fires.
    setOnTouchListener(this);

    if (attrs != null) {
        // Attribute index 0 is read as the label and index 1 as the image; a missing value keeps
        // the layout's default, and the TypedArray is recycled afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        CharSequence s = a.getString(0);
        if (s != null) {
            mText.setText(s);
        }
        
        Drawable d = a.getDrawable(1);
        if (d != null) {
            mImage.setImageDrawable (d);
        }
        
        a.recycle();
    }
  }
  

  public void setDrawable(Drawable d) {
      mImage.setImageDrawable(d);
  }


  public void setText(String s) {
      mText.setText(s);
  }

  
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      mImage.setSelected(true);
    
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      mImage.setSelected(false);
    
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
      mImage.setSelected(false);
    }
    
    return false;
  }
  
}
