/*
 * Spinner adapter over SoundItems whose dropdown rows are SoundItemViews, so each entry can be
 * previewed; the closed spinner uses ArrayAdapter's own view, which shows toString, the item name.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

public class SoundListAdapter extends ArrayAdapter<SoundItem> implements SpinnerAdapter
{
	private final Context context;
	private final List<SoundItem> items;


	public SoundListAdapter(Context context, int textViewResourceId, List<SoundItem> items)
	{
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;
	}


	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		SoundItemView siv;

		// A recycled view is reused only when it is a SoundItemView, otherwise a new one is built;
		// name and audio id are set on every call because a reused row may still hold another
		// item.
		if (convertView != null && (convertView == null || convertView instanceof SoundItemView))
		{
			siv = (SoundItemView) convertView;
		}
		else
		{
			siv = new SoundItemView(context);
		}

		siv.setName(items.get(position).getName());
		siv.setAudioResourceId(items.get(position).getResourceId());

		return siv;
	}

}
