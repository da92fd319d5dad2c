/*
 * Shows history rows in a list, using the title column or, when it is NULL, the decoded Base64
 * code, plus a 1-based position number and the protection state. newView builds a fresh item and
 * attaches the protection listener; bindView refreshes a reused item from the current row.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public class HistoryListAdapter extends CursorAdapter {

	HistoryListViewItemView.OnProtectionClickListener listener;

	public HistoryListAdapter(Context context, Cursor cursor,
			HistoryListViewItemView.OnProtectionClickListener listener) {
		// autoRequery is off, so the list changes only when a new cursor is supplied.
		super(context, cursor, false);

		this.listener = listener;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// Column 1 is the title and column 2 the Base64 code, as laid out by the history table.
		if (cursor.isNull(1)) {
			((HistoryListViewItemView) view).setTitle(new String(
					Base64.decode(cursor.getString(2), Base64.NO_WRAP)));
		} else {
			((HistoryListViewItemView) view).setTitle(cursor.getString(1));
		}
		((HistoryListViewItemView) view).setNumber(cursor.getPosition() + 1);
		((HistoryListViewItemView) view).setProtection(Boolean.parseBoolean(cursor.getString(5)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final HistoryListViewItemView view = new HistoryListViewItemView(context);

		if (cursor.isNull(1)) {
			view.setTitle(new String(Base64.decode(cursor.getString(2),
					Base64.NO_WRAP)));
		} else {
			view.setTitle(cursor.getString(1));
		}
		// Position 0 is shown as 1.
		view.setNumber(cursor.getPosition() + 1);
		view.setProtection(Boolean.parseBoolean(cursor.getString(5)));
		view.setOnProtectionClickListener(listener);

		return view;
	}
}
