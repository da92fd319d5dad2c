/*
 * Holds the text, drawable, numeric id, string tag and kind of one item, each changeable through
 * plain getters and setters with no checks.
 */
package de.norsalin.neoreader;

import android.graphics.drawable.Drawable;

public class TextImageItem {
	private String text;
	private Drawable drawable;
	private int id;
	private String tag;
	private int type;

	/**
	 * Leaves text, drawable and tag null and id and type zero, so an empty item counts as
	 * TYPE_TEXTIMAGE.
	 */
	public TextImageItem() {}

	public final static int TYPE_TEXTIMAGE = 0;
	public final static int TYPE_SEPARATOR = 1;

	/**
	 * Any int is stored as the type; nothing limits it to the two constants.
	 */
	public TextImageItem( String text, Drawable drawable, int id, String tag, int type ) {
		this.text = text;
		this.drawable = drawable;
		this.id = id;
		this.tag = tag;
		this.type = type;
	}

	public final String getText() {
		return text;
	}

	public final Drawable getDrawable() {
		return drawable;
	}

	public final int getId() {
		return id;
	}

	public final String getTag() {
		return tag;
	}

	public final int getType() {
		return type;
	}

	public final void setText( String text ) {
		this.text = text;
	}

	public final void setDrawable( Drawable drawable ) {
		this.drawable = drawable;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setTag( String tag ) {
		this.tag = tag;
	}

	public final void setType( int type ) {
		this.type = type;
	}
}
