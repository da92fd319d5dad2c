package de.norsalin.neoreader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks for a rating once the app has been used for a while. It counts uses (launches and returns
 * to the foreground) and significant events, and asks its listener to show the rating dialog when
 * the first use lies DAYS_UNTIL_PROMPT days back and either count has reached its bound. Once the
 * user rated or declined it never asks again; after "remind me later" it waits
 * DAYS_BEFORE_REMINDING days. Everything is kept in SharedPreferences.
 */
public class Appirater
{
	public interface AppiraterListener
	{
		public void onAppiraterShowRating();
	}

	static final String PREFS_NAME = "Appirater";
	static final String FIRST_USE = "firstUse";
	static final String USES = "uses";
	static final String EVENTS = "significantEvents";
	static final String RATING_DONE = "ratingDone";
	static final String RATING_DECLINED = "ratingDeclined";
	static final String RATING_POSTPONED = "ratingPostponed";

	private static final long DAY = 24L * 60 * 60 * 1000;
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int USES_UNTIL_PROMPT = 10;
	static final int EVENTS_UNTIL_PROMPT = 5;
	static final int DAYS_BEFORE_REMINDING = 2;

	private final SharedPreferences mPrefs;
	private final AppiraterListener mListener;

	/**
	 * The context must implement AppiraterListener.
	 */
	public Appirater(Context context)
	{
		mListener = (AppiraterListener) context;
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (!mPrefs.contains(FIRST_USE))
		{
			mPrefs.edit().putLong(FIRST_USE, System.currentTimeMillis()).commit();
		}
	}

	public void appLaunched(boolean canPromptForRating)
	{
		count(USES, canPromptForRating);
	}

	public void appEnteredForeground(boolean canPromptForRating)
	{
		count(USES, canPromptForRating);
	}

	public void userDidSignificantEvent(boolean canPromptForRating)
	{
		count(EVENTS, canPromptForRating);
	}

	private void count(String key, boolean canPrompt)
	{
		mPrefs.edit().putInt(key, mPrefs.getInt(key, 0) + 1).commit();
		if (canPrompt && ratingDue())
		{
			mListener.onAppiraterShowRating();
		}
	}

	private boolean ratingDue()
	{
		long now = System.currentTimeMillis();
		if (mPrefs.getBoolean(RATING_DONE, false) || mPrefs.getBoolean(RATING_DECLINED, false))
		{
			return false;
		}
		if (now - mPrefs.getLong(FIRST_USE, now) < DAYS_UNTIL_PROMPT * DAY)
		{
			return false;
		}
		if (mPrefs.getInt(USES, 0) < USES_UNTIL_PROMPT && mPrefs.getInt(EVENTS, 0) < EVENTS_UNTIL_PROMPT)
		{
			return false;
		}
		return now - mPrefs.getLong(RATING_POSTPONED, 0) >= DAYS_BEFORE_REMINDING * DAY;
	}

	public void ratingDone()
	{
		mPrefs.edit().putBoolean(RATING_DONE, true).commit();
	}

	public void ratingDeclined()
	{
		mPrefs.edit().putBoolean(RATING_DECLINED, true).commit();
	}

	public void ratingPostponed()
	{
		mPrefs.edit().putLong(RATING_POSTPONED, System.currentTimeMillis()).commit();
	}
}
