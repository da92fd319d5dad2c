/*
 * A plain view that looks like a list divider: it creates a throwaway ListView only to read that
 * view's divider drawable, then uses it as its own background.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListDivider extends View
{
    public ListDivider(Context context)
    {
        this(context, null);
    }

    public ListDivider(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        ListView lv = new ListView(context);
        setBackgroundDrawable(lv.getDivider());
    }
}
