/*
 * Draws one history row with a numbered label, a checkable title and a protection icon that
 * reports taps to an OnProtectionClickListener. The checked state is held only by the title's
 * CheckedTextView, so a list that treats this row as Checkable shows its selection there. Touches
 * on the icon go to onTouch, which marks the icon selected while it is pressed and notifies the
 * listener when it is released.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lanteto.android.R;

public class HistoryListViewItemView extends RelativeLayout implements Checkable, View.OnTouchListener {
  
  private TextView number;
  private CheckedTextView title;
  private ImageView protection;
  private OnProtectionClickListener protectionL;
  
  
  public static interface OnProtectionClickListener {
    public abstract void onProtectionClick(HistoryListViewItemView v);
  }
  
  
  
  public HistoryListViewItemView(Context context) {
    super(context);
    init(context);
  }
  
  
  public HistoryListViewItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  
  private void init(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.history_listview_itemview, this);
    number = findViewById(R.id.history_listview_itemview_Number);
    title = findViewById(R.id.history_listview_itemview_Code);
    protection = findViewById(R.id.history_listview_itemview_Protection);
    // Being clickable makes the icon's own touch handling accept ACTION_DOWN; onTouch returns
    // false, so a non-clickable icon would never receive the following ACTION_UP.
    protection.setClickable(true);
    protection.setOnTouchListener(this);
  }
  
  public void setOnProtectionClickListener(OnProtectionClickListener listener) {
    protectionL = listener;
  }
  
  public void setNumber(int num) {
    // Appends a period to the number; for example, 7 becomes the text 7 followed by a period.
    number.setText(String.valueOf(num) + ".");
  }
  
  
  public void setTitle(String titleText) {
    title.setText(titleText);
  }
  
  
  public void setProtection(boolean protect) {
    if (protect) {
      protection.setImageResource(R.drawable.isprotected);
    } else {
      protection.setImageResource(R.drawable.isunprotected);
    }
  }
  
  /**
   * All three Checkable methods delegate to the title view, so toggle flips the same state that
   * isChecked reads.
   */
  public boolean isChecked() {
    return title.isChecked();
  }
  
  
  public void setChecked(boolean checked) {
    title.setChecked(checked);
  }
  
  public void toggle() {
    title.toggle();    
  }

  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (v == protection) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        protection.setSelected(true);
      
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        protection.setSelected(false);
        // Fires on every ACTION_UP from the icon, with no check that the finger is still over it;
        // CANCEL only clears the selected state.
        if (protectionL != null) {
          protectionL.onProtectionClick(this);
        }
      
      } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        protection.setSelected(false);
      }
    }
    
    // The event is not consumed, so the icon's default touch handling still runs.
    return false;
  }


}
