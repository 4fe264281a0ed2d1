/*
 * Keeps the settings of a pattern fill and binds them to an effect descriptor node. The
 * constructor prepares the default settings with the "Ptrn" key, and readValue then remembers a
 * node and loads the settings from it through BlendModeFactory.readFillSettings. readDescriptor
 * passes the node's item list through BlendModeFactory.readItems and writes it back, and reset
 * writes the settings into the remembered node, so reset depends on an earlier readValue.
 * setBitmap replaces the settings object and accepts only a non-null PatternFillSettings.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class PatternFillHandler extends StrokePaint
{
	public PatternFillHandler()
	{
		// The field initializer below runs before this constructor body, so fillSettings already
		// exists when create is called here.
		fillSettings.create("Ptrn");
	}
	
	private com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings fillSettings = com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings.newDefault();
	
	/**
	 * Set only by readValue; reset writes into whatever node this holds.
	 */
	private com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode shape;

	
	@Override
	public void readDescriptor(com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode z)
	{
		// Copies the items into a mutable list so readItems can add or remove entries before they
		// are stored back.
		ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem> items = new ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem>(z.getItems());

		com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.readItems(fillSettings, items);

		// The node's items are replaced by the list's contents in their order after readItems.
		z.setItems(items.toArray(new com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[0]));
	}

	
	@Override
	public int getPaintType()
	{
		// Type code 2, where ColorFillHandler reports 0.
		return 2;
	}

	
	@Override
	public void paintPixels(int[] pixels, com.aspose.python.pdf.internal.imaging5.Rectangle2 rect, int polygonRule, long extraOffset, PsdLayer layout)
	{
	}

	
	@Override
	public void reset()
	{
		// Pushes the current pattern settings into the node captured by the last readValue call.
		BlendModeFactory.applyFillSettings(fillSettings, this.shape);
	}

	@Override
	public GradientBase getBitmap()
	{
		return (GradientBase)fillSettings;
	}

	@Override
	public void setBitmap(GradientBase value)
	{
		// Both checks are needed: null and any object that TypeChecks does not accept as
		// PatternFillSettings end in the same exception.
		if (value == null || !TypeChecks.isOfType(value, PatternFillSettings.class))
		{
			throw new ArgumentRangeException("Fill Settings must be not null and have type PatternFillSettings");
		}

		this.fillSettings = (PatternFillSettings)value;
	}

	@Override
	public void readValue(DataItem item)
	{
		// The item must be an EffectGroupNode or this cast throws before any settings are read.
		this.shape = (EffectGroupNode)item;

		BlendModeFactory.readFillSettings(fillSettings, item);
	}
}
