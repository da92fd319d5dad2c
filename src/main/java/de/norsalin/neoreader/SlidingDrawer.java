package de.norsalin.neoreader;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * The platform's sliding drawer, which can also change its orientation after inflation, as the
 * activity does when the screen turns.
 */
public class SlidingDrawer extends android.widget.SlidingDrawer
{
	private static final String TAG = "NeoReader";

	public SlidingDrawer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SlidingDrawer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. The platform drawer keeps its orientation in
	 * a private field that only the layout sets, so it is set here through reflection.
	 */
	public void setOrientation(int orientation)
	{
		try
		{
			Field vertical = android.widget.SlidingDrawer.class.getDeclaredField("mVertical");
			vertical.setAccessible(true);
			vertical.setBoolean(this, orientation == ORIENTATION_VERTICAL);
		}
		catch (ReflectiveOperationException e)
		{
			Log.e(TAG, "the drawer's orientation cannot be changed", e);
		}
		requestLayout();
	}
}
