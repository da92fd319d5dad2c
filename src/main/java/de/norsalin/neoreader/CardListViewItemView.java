/*
 * Builds one list row from a layout with a header text, a content text and five action icons, and
 * reports taps on those icons to one listener. init inflates the layout into this view, finds the
 * children and sets each icon, preferring an installed app's icon for email, browser and maps and
 * falling back to system drawables. After construction, callers set the texts, hide the icons they
 * don't need and register the listener. onTouch marks an icon selected while it is pressed and
 * calls the matching listener method when the touch lifts, passing this row so the handler can
 * read its content through getText.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.lanteto.android.R;

public class CardListViewItemView extends LinearLayout implements View.OnTouchListener {
    private TextView header;
    private TextView content;
    private ImageView call;
    private ImageView sms;
    private ImageView email;
    private ImageView browser;
    private ImageView compass;
    private Context mContext;

    /**
     * Each method receives the row whose icon was tapped, not the icon itself.
     */
    public interface OnImageClickListener {
        void onCallClick(CardListViewItemView itemView);
        void onSMSClick(CardListViewItemView itemView);
        void onEmailClick(CardListViewItemView itemView);
        void onBrowserClick(CardListViewItemView itemView);
        void onCompassClick(CardListViewItemView itemView);
    }

    /**
     * May stay null; onTouch then only updates the selected state and calls nothing.
     */
    private OnImageClickListener listener;

    public CardListViewItemView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public CardListViewItemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
        init();
    }

    /**
     * Must run before any setter or hide method, since those use the child views found here.
     */
    private void init() {
        PackageManager pk = mContext.getPackageManager();
        Drawable d;
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Attaching to this view means the layout's children become this LinearLayout's children,
        // so findViewById below searches them.
        inflater.inflate(R.layout.card_listview_itemview,this,true);
        header=findViewById(R.id.card_listview_itemview_Header);
        content=findViewById(R.id.card_listview_itemview_Content);
        call=findViewById(R.id.card_listview_itemview_Call);
        sms=findViewById(R.id.card_listview_itemview_SMS);
        email=findViewById(R.id.card_listview_itemview_Email);
        browser=findViewById(R.id.card_listview_itemview_Browser);
        compass=findViewById(R.id.card_listview_itemview_Compass);
        d = mContext.getResources().getDrawable(android.R.drawable.sym_action_call);
        // mutate gives this icon its own drawable state, so its selected state does not spread to
        // other users of the same drawable.
        call.setImageDrawable(d.mutate());
        // Being clickable makes the icon's own touch handling consume ACTION_DOWN after onTouch
        // returns false, so the later ACTION_UP and ACTION_CANCEL reach onTouch.
        call.setClickable(true);
        call.setOnTouchListener(this);
        d = mContext.getResources().getDrawable(android.R.drawable.sym_action_chat);
        sms.setImageDrawable(d.mutate());
        sms.setClickable(true);
        sms.setOnTouchListener(this);
        // If no app with this package name is installed, the system email drawable is used
        // instead.
        try {
            d = pk.getApplicationIcon("com.android.email");
        } catch (PackageManager.NameNotFoundException e) {
            d = mContext.getResources().getDrawable(android.R.drawable.sym_action_email);
        }
        email.setImageDrawable(d.mutate());
        email.setClickable(true);
        email.setOnTouchListener(this);
        // If no app with this package name is installed, the system menu view drawable is used
        // instead.
        try {
            d = pk.getApplicationIcon("com.android.browser");
        } catch (PackageManager.NameNotFoundException e) {
            d = mContext.getResources().getDrawable(android.R.drawable.ic_menu_view);
        }
        browser.setImageDrawable(d.mutate());
        browser.setClickable(true);
        browser.setOnTouchListener(this);
        // If no app with this package name is installed, the system compass drawable is used
        // instead.
        try {
            d = pk.getApplicationIcon("com.google.android.apps.maps");
        } catch (PackageManager.NameNotFoundException e) {
            d = mContext.getResources().getDrawable(android.R.drawable.ic_menu_compass);
        }
        compass.setImageDrawable(d.mutate());
        compass.setClickable(true);
        compass.setOnTouchListener(this);
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setHeader(String text) {
        header.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * GONE removes the icon from the layout, so the remaining icons close the gap; nothing here
     * makes a hidden icon visible again.
     */
    public void hideCall() {
        call.setVisibility(View.GONE);
    }

     public void hideEmail() {
        email.setVisibility(View.GONE);
    }

    public void hideSMS() {
        sms.setVisibility(View.GONE);
    }

    public void hideBrowser() {
        browser.setVisibility(View.GONE);
    }

    public void hideCompass() {
        compass.setVisibility(View.GONE);
    }

    /**
     * Each icon follows one pattern: ACTION_DOWN selects it, ACTION_UP clears the selection and
     * then fires the callback, ACTION_CANCEL clears it without a callback. Other actions such as
     * moves change nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == call) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                call.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                call.setSelected(false);
                if (listener != null) listener.onCallClick(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                call.setSelected(false);
            }
        } else if (v == sms) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sms.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                sms.setSelected(false);
                if (listener != null) listener.onSMSClick(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                sms.setSelected(false);
            }
        } else if (v == email) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                email.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                email.setSelected(false);
                if (listener != null) listener.onEmailClick(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                email.setSelected(false);
            }
        } else if (v == browser) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                browser.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                browser.setSelected(false);
                if (listener != null) listener.onBrowserClick(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                browser.setSelected(false);
            }
        } else if (v == compass) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                compass.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                compass.setSelected(false);
                if (listener != null) listener.onCompassClick(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                compass.setSelected(false);
            }
        }
        // false, damit das Event nicht verbraucht wird
        return false;
    }

    /**
     * Returns the content text as set through setContent, which listeners read to act on the
     * tapped entry.
     */
    public String getText() {
        return content.getText().toString();
    }
}
