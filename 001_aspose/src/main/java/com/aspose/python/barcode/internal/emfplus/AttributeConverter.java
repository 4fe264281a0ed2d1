package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.RegionStats;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.rendering2.ElementStyle;
import com.aspose.python.barcode.internal.rendering2.Metrics;
import com.aspose.python.barcode.internal.rendering2.TextStyle;
import com.aspose.python.barcode.internal.rendering2.Vertex;

/** 
 Helper class for converting EMF+ attributes to the internal model.
*/
public class AttributeConverter
{
	/** 
	 Converts an ARGB value to a color.
	*/
	public static Color2 convertWrapMode(int emfWrapMode)
	{
		// Despite the name, the int is read as a packed ARGB color; for example 0xFF0000FF gives
		// alpha 255, red 0, green 0, blue 255.
		return Color2.fromArgb(emfWrapMode);
	}

	/** 
	 Converts ARGB values to colors.
	*/
	public static Color2[] convertWrapModes(int[] emfWrapModes)
	{
		// The result keeps input length and order; an empty input yields an empty array.
		Color2[] bounds = new Color2[emfWrapModes.length];
		for (int i = 0; i < emfWrapModes.length; i++)
		{
			bounds[i] = convertWrapMode(emfWrapModes[i]);
		}

		return bounds;
	}

	/** 
	 Converts EMF+ matrix elements to a matrix.
	*/
	public static Matrix convertImageInfo(Matrix emfImageInfo)
	{
		// The six elements are passed in order A through F, so the result is a copy.
		float[] e = emfImageInfo.getElements();
		return new Matrix(e[0], e[1], e[2], e[3], e[4], e[5]);
	}

	/** 
	 Converts EMF+ font data to a font.
	*/
	public static TextFont convertBitmapInfo(TextStyle emfBitmapInfo, boolean isWrappedImage)
	{
		// The fifth constructor argument is always 1 here.
		return new TextFont(emfBitmapInfo.getLabel(), emfBitmapInfo.getSize(), emfBitmapInfo.getPadding(), emfBitmapInfo.getIndent(), (byte)1, isWrappedImage);
	}

	/** 
	 Converts EMF+ data to image attributes.
	*/
	public static ImageAttributes convertDashPattern(Metrics dashPattern)
	{
		ImageAttributes imageAttributes = new ImageAttributes();
		// The third argument is true only when getHeight() equals 4.
		imageAttributes.setColor(dashPattern.getHeight(), Color2.fromArgb(dashPattern.getAscent()), dashPattern.getHeight() == 4);
		return imageAttributes;
	}

	/** 
	 Converts EMF+ string format data to a string format.
	*/
	public static StringFormat convertGraphicsState(ElementStyle graphicsState)
	{
		// The generic typographic format is the base only when every field compared below matches;
		// all setters after this overwrite the base either way.
		StringFormat sf = isDefaultGraphicsState(graphicsState) ? StringFormat.createGenericTypographic() : new StringFormat();
		sf.setMarginRange(graphicsState.getKind(), graphicsState.getStartOffset());
		// Tab stops are set only when present, so a null list keeps the base format's stops.
		if (graphicsState.getGeometry().getWeights() != null)
		{
			sf.setTabStops(graphicsState.getScale(), graphicsState.getGeometry().getWeights());
		}
		sf.setHotkeyPrefix(graphicsState.getColor());
		sf.setLineAlignment(graphicsState.getCount());
		sf.setRanges(convertPointFs(graphicsState.getGeometry().getPoints()));
		sf.setAlignment(graphicsState.getWidth());
		// The cast narrows the timestamp to int before it is used as format flags.
		sf.setFormatFlags((int)graphicsState.getTimestamp());
		sf.setDigitSubstitution(graphicsState.getLevel());

		return sf;
	}

	/**
	 * Seven fields are compared against a freshly created generic typographic format; getWeight is
	 * matched with the leading margin and getStartOffset with the trailing margin, and tab stops
	 * and ranges are not compared.
	 */
	private static boolean isDefaultGraphicsState(ElementStyle graphicsState)
	{
		StringFormat defaultStringFormat = StringFormat.createGenericTypographic();
		return graphicsState.getTimestamp() == defaultStringFormat.getFormatFlags() && graphicsState.getWidth() == defaultStringFormat.getAlignment() && graphicsState.getCount() == defaultStringFormat.getLineAlignment() && graphicsState.getWeight() == defaultStringFormat.getLeadingMargin() && graphicsState.getStartOffset() == defaultStringFormat.getTrailingMargin() && graphicsState.getColor() == defaultStringFormat.getHotkeyPrefix() && graphicsState.getLevel() == defaultStringFormat.getDigitSubstitutionMethod();
	}

	/** 
	 Converts EMF+ coordinate pairs to the internal model.
	*/
	private static RegionStats[] convertPointFs(Vertex[] emfCoords)
	{
		// Null input yields an empty array, so setRanges never receives null.
		if (emfCoords == null)
		{
			return new RegionStats[0];
		}

		RegionStats[] points = new RegionStats[emfCoords.length];
		for (int i = 0; i < emfCoords.length; i++)
		{
			// The column becomes the first value and the row the second.
			points[i] = new RegionStats(emfCoords[i].getColumn(), emfCoords[i].getRow());
		}
		return points;
	}
}
