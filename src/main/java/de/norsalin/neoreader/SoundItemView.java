/*
 * Dropdown row for the sound spinner: a checkable label plus a play icon that previews the item's
 * audio. Checkable calls go to the inner CheckedTextView, so the spinner's selection marks the
 * label. The play icon shows only for a nonzero resource id. On finger-up it creates a
 * MediaPlayer, starts it and releases it when playback ends.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.lanteto.android.R;

public class SoundItemView extends RelativeLayout implements Checkable, View.OnTouchListener
{
	private final Context context;
	private final CheckedTextView name;
	private final ImageView play;
	private int audioResourceId;


	public SoundItemView(Context context)
	{
		this(context, null);
	}


	public SoundItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// With attachToRoot true the layout's views become children of this view, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.sound_itemview, this, true);
		this.name = findViewById(R.id.sound_itemview_Name);
		this.play = findViewById(R.id.sound_itemview_Play);
		this.play.setClickable(true);
		this.play.setOnTouchListener(this);
	}


	public void setName(String name)
	{
		this.name.setText(name);
	}


	public void setAudioResourceId(int audioResourceId)
	{
		this.audioResourceId = audioResourceId;

		// Id 0 means no audio; INVISIBLE rather than GONE keeps the icon's space, so labels line
		// up across rows.
		if (audioResourceId == 0)
		{
			play.setVisibility(View.INVISIBLE);
		}
		else
		{
			play.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean isChecked()
	{
		return this.name.isChecked();
	}


	@Override
	public void setChecked(boolean checked)
	{
		this.name.setChecked(checked);
	}


	@Override
	public void toggle()
	{
		this.name.toggle();
	}


	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (v == play)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				play.setSelected(true);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				play.setSelected(false);

				if (audioResourceId != 0)
				{
					// Each tap creates its own player, which releases itself on completion, so
					// several taps can start several players.
					MediaPlayer mp = MediaPlayer.create(context, audioResourceId);
					mp.setOnCompletionListener(new OnCompletionListener()
					{

						@Override
						public void onCompletion(MediaPlayer mp)
						{
							mp.release();
						}
					});
					mp.start();
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				play.setSelected(false);
			}
		}

		return false;
	}

}
