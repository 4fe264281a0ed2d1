/*
 * Replays a set of colour entries through ItemProcessor: the constructor visits indices from 0 up
 * to the resolver's property count minus one, skipping null colours.
 */
package com.aspose.python.pdf.internal.imaging.internal.cascade;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorSpace2;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;

class ItemWalker extends ItemProcessor
{
	private ColorSpace2 items;
	
	public ItemWalker(ColorSpace2 items, StyleResolver source)
	{
		super(source);
		
		this.items = items;
		
		int num = source.getPropertyCount();
		for (int i = 0; i < num; i++)
		{
			CssColor color = items.getColor(i);
			
			if (color != null)
			{
				processItem(i, color, items.getFlag(i));
			}
		}
	}
	
	@Override
	public void processItem(int index, CssColor color, boolean inheritable)
	{
		super.processItem(index, color, inheritable);
		// The flag is cleared after the base handling, so each processed index ends with its flag
		// false.
		items.setFlag(index, false);
	}
}
