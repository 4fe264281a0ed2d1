/*
 * Pattern-fill layer effect with id 7 that is backed by an EffectGroupNode descriptor. The
 * constructor reads the enabled, present and dialog flags, the blend mode and the opacity from the
 * node's items by key, and BlendModeFactory.readFillSettings loads the pattern settings. refresh
 * writes the same fields and the pattern settings back into that node. apply paints the pattern
 * over the requested rectangle, keeps the source alpha, blends the result into the layer's overlap
 * with the rectangle and returns only that overlap. createPatternFill builds a new descriptor
 * carrying every key that readFrom and refresh look for.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

/** 
 The Pattern fill for effects
*/
public class ShapeFill implements ImageEffect
{
	private com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings fillSettings;
	
	/**
	 * Default used when the descriptor has no "enab" item; present and showInDialog default to
	 * false in that case.
	 */
	private boolean enabled = true;
	
	public ShapeFill(com.aspose.python.pdf.internal.imaging.internal.effects.DataItem shapeInfo)
	{
		this.shape = (com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode)shapeInfo;

		// Must exist before readFrom, which loads the pattern settings into this object.
		fillSettings = com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings.newDefault();

		readFrom(shapeInfo);
	}
	/**
	 * The position of each key in this table is the case number used in readFrom and refresh, so
	 * reordering it would send values to the wrong fields.
	 */
	public static final com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable keys = new com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable("enab", "present", "showInDialog", "Md  ", "Opct");

	
	private com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode shape;
	
	public final com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings getFillSettings()
	{
		return fillSettings;
	}
	public final void setFillSettings(com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings value)
	{
		fillSettings = value;
	}
	
	/**
	 * Blend mode as a numeric code: readFrom gets it from BlendModeFactory.readBlendMode, and
	 * refresh turns it back into a key with BlendModeFactory.toKey.
	 */
	private long mode;
	
	@Override
	public final boolean isEnabled()
	{
		return enabled;
	}
	@Override
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	@Override
	public final long getBlendMode()
	{
		return mode;
	}
	@Override
	public final void setBlendMode(long value)
	{
		mode = value;
	}
	
	/**
	 * Opacity on a 0 to 255 scale held in a signed byte; it is read with & 0xFF wherever it is
	 * converted back to a percentage.
	 */
	private byte opacity;
	
	@Override
	public final byte getOpacity()
	{
		return opacity;
	}
	@Override
	public final void setOpacity(byte value)
	{
		opacity = value;
	}

	@Override
	public final int getId()
	{
		return 7;
	}
	
	private boolean present;
	
	@Override
	public final boolean isPresent()
	{
		return present;
	}
	@Override
	public final void setPresent(boolean value)
	{
		present = value;
	}
	
	private boolean showInDialog;
	
	@Override
	public final boolean isShowInDialog()
	{
		return showInDialog;
	}
	@Override
	public final void setShowInDialog(boolean value)
	{
		showInDialog = value;
	}

	
	/** 
	 Render pixel palette.
	 
	 @param palette Input Pixels.
	 @param rect Rectangle which contains pixels to be processed.
	 @return Returns the pixels of the intersection and the intersection rectangle.
	*/
	@Override
	public final com.aspose.python.barcode.internal.tuples.Pair<int[], com.aspose.python.pdf.internal.imaging5.Rectangle2> apply(int[] palette, com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects fx, com.aspose.python.pdf.internal.imaging5.Rectangle2 rect, com.aspose.python.pdf.internal.graphics.Point2 dpi, com.aspose.python.pdf.internal.graphics.Point2 grid, com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer rsgShading)
	{
		// Sized to the whole layer, but filled in rows as wide as the intersection; the
		// intersection lies inside the layer bounds, so it always fits.
		int[] newpal = new int[rsgShading.getWidth() * rsgShading.getHeight()];

		// The layer's bounds in the same coordinate space as rect; only this overlap is painted
		// and returned.
		com.aspose.python.pdf.internal.imaging5.Rectangle2 intersection = com.aspose.python.pdf.internal.imaging5.Rectangle2.intersect(rect, new com.aspose.python.pdf.internal.imaging5.Rectangle2(rsgShading.getLeft(), rsgShading.getTop(), rsgShading.getWidth(), rsgShading.getHeight()));
		if (intersection.isEmpty())
		{
			// When the layer does not reach rect, the input pixels come back untouched together
			// with a clone of rect.
			return new com.aspose.python.barcode.internal.tuples.Pair<int[], com.aspose.python.pdf.internal.imaging5.Rectangle2>(palette, rect.Clone());
		}

		// Row stride of palette, which covers all of rect.
		int bmpWidth = rect.getWidth();

		com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2 shading;
		// Scratch raster the size of rect that receives the painted pattern; it is released in the
		// finally block even if painting throws.
		shading = new com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2(rsgShading, bmpWidth, rect.getHeight());


		try
		{
			com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillPainter patternfill = new com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillPainter(shading, rect, fillSettings);
			// The pattern is painted over the whole rect, although only the intersection is read
			// back below.
			patternfill.paint(rect);

			int x1 = intersection.getRight();
			int y1 = intersection.getTop();
			int y2 = intersection.getBottom();
			int x0 = intersection.getLeft();
			int x00 = rect.getLeft();
			int y00 = rect.getTop();
			int width = intersection.getWidth();
			int p;
			int k;
			int pos;
			int posshading;
			int a;
			int r;
			int g;
			int b;
			// Visits every pixel of the intersection, column by column; x1 and y2 are exclusive
			// bounds.
			for (int x = x0; x < x1; x++)
			{
				for (int y = y1; y < y2; y++)
				{
					// shading covers rect, so its pixel (0, 0) is rect's top-left corner.
					k = shading.getArgb32Pixel(x - x00, y - y00);
					// Example: with rect at (10, 20) and 100 wide, and the intersection at (15,
					// 25) and 50 wide, pixel (17, 26) gives pos 7 + 6*100 = 607 and posshading 2 +
					// 1*50 = 52.
					pos = (x - x00) + ((y - y00) * bmpWidth);
					posshading = (x - x0) + ((y - y1) * width);


					p = palette[pos];
					// keep the source alpha, take the color from the pattern
					a = (p & 0xFF000000);
					r = (k >> 16) & 0xFF;
					g = (k >> 8) & 0xFF;
					b = (k) & 0xFF;

					// Example: source pixel 0x80FFFFFF and pattern pixel 0xFF123456 give
					// 0x80123456.
					newpal[posshading] = a | (r << 16) | (g << 8) | (b);
				}
			}
		}
		finally
		{
			shading.close();
		}

		// Passes the intersection-sized newpal together with both rectangles, the blend mode and
		// the opacity to PixelCopier.blend, which works on palette.
		com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier.blend(palette, rect, newpal, intersection, mode, opacity);

		// palette is replaced by its crop to the intersection, so the caller receives a smaller
		// area than rect whenever the layer covers only part of it.
		palette = com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier.crop(palette, rect, intersection);

		return new com.aspose.python.barcode.internal.tuples.Pair<int[], com.aspose.python.pdf.internal.imaging5.Rectangle2>(palette, intersection);
	}

	
	@Override
	public final void refresh()
	{
		// Only items whose key is in the table are rewritten, and items with other keys keep their
		// values; each matched item must already have the record type cast to below.
		for (com.aspose.python.pdf.internal.imaging.internal.effects.DataItem item:shape.getItems())
		{
			switch (keys.indexOf(item.getKey().getName()))
			{
				case 0:
					((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)item).setValue(enabled);
					break;

				case 1:
					((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)item).setValue(present);
					break;

				case 2:
					((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)item).setValue(showInDialog);
					break;

				case 3:
					((com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode)item).setValue(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey(com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.toKey(mode)));
					break;

				case 4:
					((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)item).setDoubleValue(100 * ((opacity & 0xFF) / 255D));
					break;
			}

		}

		// The pattern settings are written after the general fields, into the same node.
		com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.applyFillSettings(fillSettings, shape);
	}

	
	/**
	 * Builds a new descriptor holding enab, present and showInDialog set to true, a blend mode
	 * made from a fixed code, a colour descriptor for (0, 0, 0), opacity 100 and the
	 * pattern-setting items, so a ShapeFill built on it finds every key it reads.
	 */
	public static com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode createPatternFill()
	{
		com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord enab = new com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("enab"));
		enab.setValue(true);

		com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord present = new com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("present"));
		present.setValue(true);

		com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord showInDialog = new com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("showInDialog"));
		showInDialog.setValue(true);

		com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode mode = new com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Md  "), new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("BlnM"), new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey(com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.toKey(1852797549L)));

		com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode colorfill = com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.createColorDescriptor((byte)0, (byte)0, (byte)0);

		com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord opacity = new com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("Opct"));
		opacity.setDoubleValue(100);

		com.aspose.python.pdf.internal.collections.ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem> params = new com.aspose.python.pdf.internal.collections.ObjectList<com.aspose.python.pdf.internal.imaging.internal.effects.DataItem>();
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)enab);
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)present);
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)showInDialog);
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)mode);
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)colorfill);
		params.addItem((com.aspose.python.pdf.internal.imaging.internal.effects.DataItem)opacity);

		// Pattern items use "Ptrn", black, a fixed name, a freshly generated GUID string as
		// identifier, 100, false and the origin point, so each call yields a different identifier.
		params.addRange(com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings.create("Ptrn", com.aspose.python.pdf.internal.brushes.Color2.getBlack(), "DefaultGeneratedPattern", com.aspose.python.pdf.internal.ms.System.Guid.newGuid().toString(), 100, false, com.aspose.python.pdf.internal.graphics.Point2.to_PointF(new com.aspose.python.pdf.internal.graphics.Point2(0, 0))));

		// Both the node key and the class key are "patternFill".
		return new com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode(new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("patternFill"), new com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey("patternFill"), "\0", params.toArray(new com.aspose.python.pdf.internal.imaging.internal.effects.DataItem[0]));
	}

	
	/**
	 * Rebinds this effect to item; later refresh calls write into this node. Keys missing from it
	 * leave the fields at their current values.
	 */
	public final void readFrom(com.aspose.python.pdf.internal.imaging.internal.effects.DataItem item)
	{
		this.shape = (com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode)item;

		for (com.aspose.python.pdf.internal.imaging.internal.effects.DataItem ti:shape.getItems())
		{
			String key = ti.getKey().getName();

			// Items with keys outside the table are skipped; an item with a listed key but a
			// different record type makes its cast throw.
			switch (keys.indexOf(key))
			{
				case 0:
					enabled = ((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)ti).getValue();
					break;

				case 1:
					present = ((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)ti).getValue();
					break;

				case 2:
					showInDialog = ((com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord)ti).getValue();
					break;

				case 3:
					mode = com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.readBlendMode((com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode)ti);
					break;

				case 4:
					// Turns the stored percentage into 0 to 255 and adds 0.5 to round: 50 gives
					// 127.5 + 0.5 = 128.0 before TypeChecks.toByte converts it.
					opacity = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toByte((((com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord)ti).getDoubleValue() * (255D / 100D)) + 0.5);
					break;
			}
		}

		// Pattern settings are read from the whole node after the scalar fields.
		com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory.readFillSettings(fillSettings, item);
	}
}
