/*
 * Plain value that pairs a display label with a raw audio resource id, where 0 means no sound;
 * toString returns the label, so an ArrayAdapter shows it.
 */
package de.norsalin.neoreader;

public class SoundItem
{
	private String name;
	private int resourceid;

	public SoundItem()
	{
	}


	public SoundItem(String name, int resourceid)
	{
		this.name = name;
		this.resourceid = resourceid;
	}


	public final String getName()
	{
		return name;
	}


	public final int getResourceId()
	{
		return resourceid;
	}


	public final void setName(String name)
	{
		this.name = name;
	}


	public final void setResourceId(int resourceid)
	{
		this.resourceid = resourceid;
	}


	public String toString()
	{
		return getName();
	}

}
