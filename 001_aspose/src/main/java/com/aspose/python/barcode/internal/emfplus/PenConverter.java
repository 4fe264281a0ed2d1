package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.OutlineShape;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.rendering2.AnchorPin;
import com.aspose.python.barcode.internal.rendering2.Chunk;
import com.aspose.python.barcode.internal.rendering2.Endpoint;
import com.aspose.python.barcode.internal.rendering2.Layout;
import com.aspose.python.barcode.internal.rendering2.Sample;
import com.aspose.python.barcode.internal.rendering2.Settings;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

/** 
 Helper class for converting EMF+ pen records to the internal model.
*/
public class PenConverter
{
	/** 
	 Converts EMF+ Pen style to internal model.
	*/
	public static CacheEntry convertPen(Chunk pen)
	{
		// The brush is converted first, so an unknown brush type throws before any pen field is
		// read.
		CacheEntry penStyles = new CacheEntry(BrushConverter.convertBrush(pen.getPayload()));

		Sample header = pen.getHeader();
		float width = header.getWeight();

		penStyles.setWidth((float)RenderUtils.convertUnitDefault(header.getEnd(), 2, width));

		Settings data = header.getSettings();
		// The optional-field bits in getStart are read only when settings are present.
		if (data != null)
		{
			// Bits are tested from low to high, one pen field each.
			int header2 = header.getStart();

			if ((header2 & 0x0001) > 0)
			{
				penStyles.setTransform(AttributeConverter.convertImageInfo(data.getMode()));
			}

			if ((header2 & 0x0002) > 0)
			{
				penStyles.setStartCap(data.getWidth());
			}

			if ((header2 & 0x0004) > 0)
			{
				penStyles.setEndCap(data.getHeight());
			}

			if ((header2 & 0x0008) > 0)
			{
				penStyles.setLineJoin(data.getDepth());
			}

			if ((header2 & 0x0010) > 0)
			{
				penStyles.setMiterLimit(data.getScale());
			}

			if ((header2 & 0x0020) > 0)
			{
				penStyles.setDashStyle(data.getOffset());
			}

			if ((header2 & 0x0040) > 0)
			{
				penStyles.setDashCap(data.getCount());
			}

			if ((header2 & 0x0080) > 0)
			{
				penStyles.setDashOffset(data.getRatio());
			}

			if ((header2 & 0x0100) > 0)
			{
				penStyles.setDashPattern(data.getSamples().getValues());
			}

			if ((header2 & 0x0200) > 0)
			{
				penStyles.setAlignment(data.getIndex());
			}

			if ((header2 & 0x0400) > 0)
			{
				penStyles.setCompoundArray(data.getFont().getValues());
			}

			if ((header2 & 0x0800) > 0)
			{
				// convertLineCap throws for anything but a custom cap, so a set cap bit with
				// another cap type aborts the whole pen conversion.
				OutlinedPath penCaps = convertLineCap(data.getSlot().getOwner());
				penStyles.setCustomStartCap(penCaps);
			}
			if ((header2 & 0x1000) > 0)
			{
				OutlinedPath penCaps = convertLineCap(data.getColor().getTarget());
				penStyles.setCustomEndCap(penCaps);
			}
		}
		return penStyles;
	}

	/** 
	 Converts an EMF+ line cap to the internal model.
	 Custom and adjustable arrow caps are returned; any other type ends in an exception.
	*/
	private static OutlinedPath convertLineCap(Endpoint lineCap)
	{
		// Any index other than 0 or 1 reaches the exception below.
		switch (lineCap.getIndex())
		{
			case 0:
				return convertCustomLineCap((Layout)lineCap.getAnchor());
			case 1:
				// adjustable arrow caps are converted and returned
				return convertAdjustableArrowCap((AnchorPin)lineCap.getAnchor());
		}
		throw new IllegalArgumentException("Unexpected type of CustomLineCap: " + lineCap.getIndex());
	}

	/** 
	 Converts EMF+ CustomLineCap style to internal model.
	*/
	private static OutlinedPath convertCustomLineCap(Layout emfCustomLineCap)
	{
		// Fill and outline paths are optional and stay null when the border or its part is
		// missing; the fill path comes from the header block and the outline path from the body root.
		GraphicsPath fillPath = emfCustomLineCap.getBorder() != null && emfCustomLineCap.getBorder().getHeader() != null ? ImageDataConverter.convertImageData(emfCustomLineCap.getBorder().getHeader().getBlock()) : null;
		GraphicsPath outlinePath = emfCustomLineCap.getBorder() != null && emfCustomLineCap.getBorder().getBody() != null ? ImageDataConverter.convertImageData(emfCustomLineCap.getBorder().getBody().getRoot()) : null;

		OutlinedPath outLineAnchor = new OutlinedPath(fillPath, outlinePath);
		outLineAnchor.setMode(emfCustomLineCap.getTopMargin());
		outLineAnchor.setWidth(emfCustomLineCap.getScale());
		outLineAnchor.setPosition(emfCustomLineCap.getRows(), emfCustomLineCap.getColumns());

		outLineAnchor.setJoin(emfCustomLineCap.getDepth());
		outLineAnchor.setMiterLimit(emfCustomLineCap.getRotation());

		return outLineAnchor;
	}

	/** 
	 Converts EMF+ adjustable arrow cap style to internal model.
	*/
	private static OutlineShape convertAdjustableArrowCap(AnchorPin emfAdjustableArrowCap)
	{
		// Width, height and fill state make the arrow; the middle inset is its lip, and the line
		// caps, join, miter limit and width scale follow in the order the cap data holds them.
		OutlineShape outLineAnchor = new OutlineShape(emfAdjustableArrowCap.getMarginLeft(), emfAdjustableArrowCap.getMarginTop(), emfAdjustableArrowCap.isVisible());
		outLineAnchor.setLip(emfAdjustableArrowCap.getMarginRight());
		outLineAnchor.setPosition(emfAdjustableArrowCap.getRows(), emfAdjustableArrowCap.getColumns());
		outLineAnchor.setJoin(emfAdjustableArrowCap.getLayer());
		outLineAnchor.setMiterLimit(emfAdjustableArrowCap.getRadius());
		outLineAnchor.setWidth(emfAdjustableArrowCap.getThickness());

		return outLineAnchor;
	}
}
