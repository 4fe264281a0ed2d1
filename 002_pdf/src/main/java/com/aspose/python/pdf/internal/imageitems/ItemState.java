/*
 * Holds a title, an integer index and three independent flags (visible, enabled, locked) as plain
 * mutable fields, with no checks or links between them; a new instance starts with a null title,
 * index 0 and every flag false.
 */
package com.aspose.python.pdf.internal.imageitems;

public class ItemState
{

	private  String title;

	private int index;

	private  boolean visible;

	private  boolean enabled;

	private  boolean locked;

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	public final boolean isLocked()
	{
		return locked;
	}
	public final void setLocked(boolean value)
	{
		locked = value;
	}
}
