/*
 * Keeps the settings of a solid colour fill and binds them to an effect descriptor node. readValue
 * remembers the node and loads the settings from it, and readDescriptor runs the node's item list
 * through BlendModeFactory.readItems against those settings. reset pushes the settings back into
 * the remembered node through BlendModeFactory.applyFillSettings, so readValue has to run first.
 * getBitmap and setBitmap expose the settings object itself, and the setter accepts only a
 * ColorFillSettings instance.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ColorFillHandler extends StrokePaint
{
	/**
	 * Node captured by readValue; reset writes into it, and it stays null until readValue runs.
	 */
	private com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode shape;
	
	/**
	 * Starts from default settings, so the colour getter works before any descriptor has been
	 * read.
	 */
	private com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings colorSettings = com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings.newDefault();

	
	public final com.aspose.python.pdf.internal.brushes.Color2 getColor()
	{
		return colorSettings.getColor();
	}
	public final void setColor(com.aspose.python.pdf.internal.brushes.Color2 value)
	{
		// Stores value.Clone() rather than the caller's instance; a null value fails on the Clone
		// call before anything is stored.
		colorSettings.setColor(value.Clone());
	}

	
	@Override
	public void paintPixels(int[] pixels, com.aspose.python.pdf.internal.imaging5.Rectangle2 rect, int polygonRule, long extraOffset, PsdLayer layout)
	{
	}

	@Override
	public GradientBase getBitmap()
	{
		return colorSettings;
	}

	@Override
	public void setBitmap(GradientBase value)
	{
		// A null argument also fails this instanceof test, so null is rejected with the same
		// ArgumentRangeException as a wrong type.
		if (!(value instanceof com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException("Fill Settings must be not null and have type ColorFillSettings");
		}

		this.colorSettings = (com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings)value;
	}

	
	@Override
	public void readValue(com.aspose.python.pdf.internal.imaging.internal.effects.DataItem item)
	{
		// The item must actually be an EffectGroupNode, otherwise this cast throws before the
		// settings are touched.
		shape = (com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode)item;

		colorSettings.readValue(item);
	}

	
	@Override
	public void readDescriptor(com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode z)
	{
		// Copies the node's items into a mutable list so readItems can work on it as a collection.
		ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem> items = new ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem>(z.getItems());

		com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.readItems(colorSettings, items);

		// Writes the list back as a new array, so any items readItems added to or removed from the
		// list replace the node's original items.
		z.setItems(items.toArray(new com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[0]));
	}

	
	@Override
	public int getPaintType()
	{
		// Type code 0, where PatternFillHandler reports 2.
		return 0;
	}

	
	@Override
	public void reset()
	{
		// Writes the colour into the node captured by the last readValue call.
		com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.applyFillSettings(colorSettings, shape);
	}

}
