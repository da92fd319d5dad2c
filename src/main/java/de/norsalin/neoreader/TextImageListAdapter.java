/*
 * Binds TextImageItems to list rows of two kinds. Items of TYPE_SEPARATOR become padded
 * white-on-dark-grey TextViews, and all other items become TextImageItemViews showing the item's
 * text and drawable. The view type count, the type number and the instanceof checks in getView
 * must agree, so that a recycled row is only reused for an item of its own kind.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows TextImageItems: ordinary items as TextImageItemView rows, separators as plain headings
 * that can't be clicked.
 */
public class TextImageListAdapter extends ArrayAdapter<TextImageItem>
{
	private final Context context;

	public TextImageListAdapter(Context context, List<TextImageItem> items)
	{
		super(context, 0, items);
		this.context = context;
	}

	@Override
	public int getViewTypeCount()
	{
		// Two kinds: 0 for ordinary items and 1 for separators, as getItemViewType returns them.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItem(position).getType() == TextImageItem.TYPE_SEPARATOR ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Returning false for separators keeps the list from selecting or clicking them.
		return getItem(position).getType() != TextImageItem.TYPE_SEPARATOR;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextImageItem item = getItem(position);

		if (item.getType() == TextImageItem.TYPE_SEPARATOR)
		{
			// A recycled row of the wrong kind is not reused; a new view is made instead.
			TextView tv = (convertView instanceof TextView) ? (TextView) convertView : new TextView(context);
			// 4 dp converted to pixels for this screen's density.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
			tv.setPadding(pad, pad, pad, pad);
			tv.setBackgroundColor(Color.DKGRAY);
			tv.setTextColor(Color.WHITE);
			tv.setText(item.getText());
			return tv;
		}

		TextImageItemView tiiv = (convertView instanceof TextImageItemView) ? (TextImageItemView) convertView : new TextImageItemView(context);
		tiiv.setText(item.getText());
		tiiv.setDrawable(item.getDrawable());
		return tiiv;
	}
}
