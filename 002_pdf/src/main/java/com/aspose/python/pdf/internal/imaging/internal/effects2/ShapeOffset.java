/*
 * Reads and writes a pair of offset values kept in a descriptor node under the "Hrzn" and "Vrtc"
 * keys. fromShape collects the two values from the node's items and accepts either an
 * IntDoubleRecord or a ColorNode for each one. After the values are edited, applyOffset writes
 * them back into those same items. The create overloads build a new node, and toShape builds a
 * separate node from the current values without changing the original.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

/** 
 The Ofsetting of object
*/
public class ShapeOffset
{
	/**
	 * Index 0 feeds offsetX and index 1 feeds offsetY in the switches of fromShape and
	 * applyOffset.
	 */
	private final static com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable keys = new com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable("Hrzn", "Vrtc");

	
	/**
	 * Assigned only by fromShape; applyOffset writes into this node, so an instance made by the
	 * plain constructor has no node to update.
	 */
	private com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode shape;
	
	private double offsetX;
	
	private double offsetY;

	
	public static ShapeOffset fromShape(com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode shape)
	{
		ShapeOffset Res = new ShapeOffset();

		// If a key occurs more than once, the last matching item wins; if a key is missing, its
		// offset stays 0.
		for (int i = 0; i < shape.getItems().length; i++)
		{
			com.aspose.python.pdf.internal.imaging.internal.effects.DataItem item = shape.getItems()[i];
			String key = item.getKey().getName();

			switch (keys.indexOf(key))
			{
				case 0:
					// Both type checks run, so the value is read from whichever of the two record
					// types the item has.
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)
					{
						Res.offsetX = ((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)item).getDoubleValue();
					}
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)
					{
						Res.offsetX = ((com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)item).getValue();
					}
					break;

				case 1:
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)
					{
						Res.offsetY = ((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)item).getDoubleValue();
					}
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)
					{
						Res.offsetY = ((com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)item).getValue();
					}
					break;

				default:
					break;
			}
		}

		// Remembers the node so applyOffset can later write into the items that were read here.
		Res.shape = shape;

		return Res;
	}
	
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode create()
	{
		// Defaults are key "Ofst", both offsets 0 and the IntDoubleRecord form.
		return create("Ofst", 0, 0, false);
	}
	
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode create(String drawingType)
	{
		return create(drawingType, 0, 0, false);
	}
	
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode create(String drawingType, double offsetX)
	{
		return create(drawingType, offsetX, 0, false);
	}
	
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode create(String drawingType, double offsetX, double offsetY)
	{
		return create(drawingType, offsetX, offsetY, false);
	}
	
	/**
	 * With considerHDREffects true, both values are stored as ColorNode items; otherwise they are
	 * IntDoubleRecord items that carry the fixed unit code 592473716.
	 */
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode create(String drawingType, double offsetX, double offsetY, boolean considerHDREffects)
	{
		com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[] items;

		if (considerHDREffects)
		{
			items = new com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[] 
			{ 
			com.aspose.python.pdf.internal.imaging.internal.records.ColorNode.create(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Hrzn"), offsetX), 
			com.aspose.python.pdf.internal.imaging.internal.records.ColorNode.create(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Vrtc"), offsetY)
			};
		}
		else
		{
			items = new com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[]
			{ 
			com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord.create(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Hrzn"), 592473716, offsetX), 
			com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord.create(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Vrtc"), 592473716, offsetY)
			};
		}

		// The node key is drawingType and the class key is "Pnt ", with the two items in
		// horizontal then vertical order.
		return new com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey(drawingType), new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Pnt "), "\0", items);
	}

	
	public final double getOffsetX()
	{
		return offsetX;
	}
	public final void setOffsetX(double value)
	{
		offsetX = value;
	}
	
	public final double getOffsetY()
	{
		return offsetY;
	}
	public final void setOffsetY(double value)
	{
		offsetY = value;
	}

	
	public final void applyOffset()
	{
		String key;
		// Each matching item keeps its record type and only its value is replaced; items with
		// other keys are left as they are.
		for (com.aspose.python.pdf.internal.imaging.internal.effects.DataItem item:shape.getItems())
		{
			key = item.getKey().getName();

			switch (keys.indexOf(key))
			{
				case 0:
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)
					{
						((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)item).setDoubleValue(offsetX);
					}
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)
					{
						((com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)item).setValue(offsetX);
					}
					break;

				case 1:
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)
					{
						((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)item).setDoubleValue(offsetY);
					}
					if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)
					{
						((com.aspose.python.pdf.internal.imaging.internal.records.ColorNode)item).setValue(offsetY);
					}
					break;

				default:
					break;
			}
		}
	}

	
	public final com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode toShape()
	{
		// Always uses "Ofst" and the IntDoubleRecord form, whatever key or record type the node
		// read by fromShape had.
		return create("Ofst", offsetX, offsetY);
	}
}
