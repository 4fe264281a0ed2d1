/*
 * Holds mutable per-item state: an index, a color transform, a visibility flag, an arbitrary tag
 * and a pending flag. New instances start visible and not pending, with the transform set to a
 * copy of the initial color.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.Color2;

public class ItemState
{
	private int index;

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	private Color2 transform = Color2.getInitialColor().copy();

	public final Color2 getTransform()
	{
		return transform;
	}

	public final void concatTransform(Color2 value)
	{
		// Overwrites the held transform's contents with value through copyTo. The object returned
		// by getTransform stays the same.
		value.copyTo(transform);
	}

	private boolean visible;

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}

	private Object tag;

	public final Object getTag()
	{
		return this.tag;
	}

	public final void setTag(Object value)
	{
		tag = value;
	}

	private boolean pending = false;

	public final boolean isPending()
	{
		return pending;
	}

	public final void setPending(boolean value)
	{
		pending = value;
	}

	public ItemState()
	{
		pending = false;
		visible = true;
	}
}
