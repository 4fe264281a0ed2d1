/*
 * Turns an EMF+ brush payload into an internal brush by checking the class of its source and
 * handing it to a matching private converter. Colors go through AttributeConverter.convertWrapMode
 * as ARGB ints, and transforms go through convertImageInfo. Blend data goes through
 * convertGradientStop or convertColorBlend, which both gradient-style converters share. Image and
 * path data are passed to ImageConverter and ImageDataConverter. Each converter builds its brush
 * first, then applies optional parts only when they are non-null.
 */
package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.graphics2.FloatPair;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.LinearGradientBrush;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;
import com.aspose.python.barcode.internal.rendering2.AbstractItem;
import com.aspose.python.barcode.internal.rendering2.Bundle;
import com.aspose.python.barcode.internal.rendering2.Frame;
import com.aspose.python.barcode.internal.rendering2.ImageFill;
import com.aspose.python.barcode.internal.rendering2.IntWeights;
import com.aspose.python.barcode.internal.rendering2.Ornament;
import com.aspose.python.barcode.internal.rendering2.Padding;
import com.aspose.python.barcode.internal.rendering2.Partition;
import com.aspose.python.barcode.internal.rendering2.Payload;
import com.aspose.python.barcode.internal.rendering2.RatioWeights;
import com.aspose.python.barcode.internal.rendering2.Segment2;
import com.aspose.python.barcode.internal.rendering2.Spacing;
import com.aspose.python.barcode.internal.rendering2.Stream;
import com.aspose.python.barcode.internal.rendering2.Triple;
import com.aspose.python.barcode.internal.rendering2.Weights;
import com.aspose.python.barcode.internal.rendering2.Descriptor;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

/** 
 Helper class for converting EMF+ brush records to the internal model.
*/
public class BrushConverter
{
	/** 
	 Converts an EMF+ brush to the internal model.
	*/
	public static BaseBrush convertBrush(Payload emfBrush)
	{
		// The checks run in a fixed order and the first matching class wins; a source of any other
		// class, or null, falls through to the exception.
		AbstractItem brush = emfBrush.getSource();
		if (brush instanceof Frame)
		{
			return convertTextureBrush((Frame)brush);
		}
		if (brush instanceof Stream)
		{
			return convertImageBrush((Stream)brush);
		}
		if (brush instanceof Padding)
		{
			return convertSolidBrush((Padding)brush);
		}
		if (brush instanceof Triple)
		{
			return convertLinearGradientBrush((Triple)brush);
		}
		if (brush instanceof Segment2)
		{
			return convertPathGradientBrush((Segment2)brush);
		}
		throw new IllegalArgumentException("Unknown type of EMF+ brush");
	}

	/** 
	 Converts an EMF+ solid brush to the internal model.
	*/
	public static SolidBrush convertSolidBrush(Padding emfBrush)
	{
		return new SolidBrush(AttributeConverter.convertWrapMode(emfBrush.getAmount()));
	}

	/** 
	 Converts an EMF+ brush to a linear gradient brush.
	*/
	private static LinearGradientBrush convertTextureBrush(Frame emfBrush)
	{
		// The brush is built from the canvas rectangle, with width and top as its two ARGB colors
		// and a final 0 argument; wrap mode, blends and transform are applied afterwards.
		LinearGradientBrush brush = LinearGradientBrush.createFromRectangleF(emfBrush.getCanvas(), AttributeConverter.convertWrapMode(emfBrush.getWidth()), AttributeConverter.convertWrapMode(emfBrush.getTop()), 0);
		brush.setWrapMode(emfBrush.getHeight());
		Partition emfStyles = emfBrush.getPartition();
		if (emfStyles != null)
		{
			Weights[] gradientBlends = emfStyles.getSymbols();
			if (gradientBlends != null && gradientBlends.length > 0)
			{
				// Entries are visited in array order: IntWeights go to setColorBlend, RatioWeights
				// go to setBlend, and entries of any other Weights class are skipped.
				for (Weights emfStylesItem : gradientBlends)
				{
					if (emfStylesItem instanceof IntWeights)
					{
						brush.setColorBlend(convertGradientStop((IntWeights)emfStylesItem));
					}
					else if (emfStylesItem instanceof RatioWeights)
					{
						brush.setBlend(convertColorBlend((RatioWeights)emfStylesItem));
					}
				}
			}
			if (emfStyles.getData() != null)
			{
				brush.setTransform3(AttributeConverter.convertImageInfo(emfStyles.getData()));
			}
		}
		return brush;
	}

	/** 
	 Converts an EMF+ brush to a gradient brush built from a path or from points.
	*/
	private static GradientBrush convertImageBrush(Stream emfBrush)
	{
		GradientBrush brush;
		// An Ornament reader carries path data that ImageDataConverter turns into a GraphicsPath;
		// any other reader is cast to Bundle, so a reader of a third class throws
		// ClassCastException.
		if (emfBrush.getReader() instanceof Ornament)
		{
			Ornament imageBrush = (Ornament)emfBrush.getReader();
			brush = new GradientBrush(ImageDataConverter.convertImageData(imageBrush.getContent()));
		}
		else
		{
			PointF[] points = ((Bundle)emfBrush.getReader()).getParts();
			brush = new GradientBrush(com.aspose.python.barcode.internal.conversion.PointConverter.convertPointSliceF(points, 0, points.length, false, false));
		}
		// Wrap mode, center color, center point and surrounding colors are set for every brush;
		// only the writer block below is optional.
		brush.setWrapMode(emfBrush.getLength());
		brush.setCenterColor(AttributeConverter.convertWrapMode(emfBrush.getPosition()));
		brush.setCenter(com.aspose.python.barcode.internal.conversion.PointConverter.convertPointF(emfBrush.getBuffer()));
		brush.setColors(AttributeConverter.convertWrapModes(emfBrush.getIndices()));
		if (emfBrush.getWriter() != null)
		{
			Descriptor emfStyles = emfBrush.getWriter();

			if (emfStyles.getSource() != null)
			{
				brush.setTransformation(AttributeConverter.convertImageInfo(emfStyles.getSource()));
			}

			if (emfStyles.getSymbol() != null)
			{
				// Each writer part is checked for null on its own; an IntWeights symbol sets
				// interpolation colors here, not the setColorBlend used by the other gradient
				// converter.
				if (emfStyles.getSymbol() instanceof IntWeights)
				{
					brush.setInterpolationColors(convertGradientStop((IntWeights)emfStyles.getSymbol()));
				}
				else if (emfStyles.getSymbol() instanceof RatioWeights)
				{
					brush.setBlend(convertColorBlend((RatioWeights)emfStyles.getSymbol()));
				}
			}
			if (emfStyles.getSpacing() != null)
			{
				Spacing sticky = emfStyles.getSpacing();
				brush.setFocus(new FloatPoint(sticky.getLeft(), sticky.getRight()));
			}
		}
		return brush;
	}

	/** 
	 Converts an EMF+ brush with a style value and two colors to the internal model.
	*/
	private static BarcodePaint convertLinearGradientBrush(Triple emfBrush)
	{
		// Arguments go as style, then second color, then first color, so the record's second field
		// is passed before its first.
		return new BarcodePaint(emfBrush.getThird(), AttributeConverter.convertWrapMode(emfBrush.getSecond()), AttributeConverter.convertWrapMode(emfBrush.getFirst()));
	}

	/** 
	 Converts an EMF+ brush to a texture brush.
	*/
	private static TextureBrush convertPathGradientBrush(Segment2 emfBrush)
	{
		ImageFill texture = emfBrush.getPaint();
		// An image of an unknown type makes ImageConverter throw IllegalArgumentException before
		// the brush is created.
		EncodedImage bitmap = ImageConverter.convertImage(texture.getMask());
		TextureBrush brush = new TextureBrush(bitmap, emfBrush.getEnd());
		if (texture.getImage() != null)
		{
			brush.setTransform3(AttributeConverter.convertImageInfo(texture.getImage()));
		}
		return brush;
	}

	/** 
	 Converts EMF+ gradient color stops to internal model.
	*/
	public static WeightedItems convertGradientStop(IntWeights emfStops)
	{
		// The blend is sized from the count field, then filled with colors converted from the ARGB
		// indices and with the position values as they are.
		WeightedItems blend = new WeightedItems(emfStops.getCount());
		blend.setItems(AttributeConverter.convertWrapModes(emfStops.getIndices()));
		blend.setWeights(emfStops.getValues());
		return blend;
	}

	/** 
	 Converts EMF+ color blend positions data to internal model.
	*/
	private static FloatPair convertColorBlend(RatioWeights emfBlend)
	{
		FloatPair blend = new FloatPair(emfBlend.getCount());
		blend.setSecond(emfBlend.getRatios());
		// The code reads index length minus 1, so at least one value must exist. For example,
		// 0.999995 differs from 1 by 5e-6, below 1e-05, and becomes exactly 1, while 0.9999 stays.
		// The change is written into the array returned by getValues.
		float[] values = emfBlend.getValues();
		// snap a last value that is almost 1 to exactly 1
		if (Math.abs(values[values.length - 1] - 1F) < 1e-05)
		{
			values[values.length - 1] = 1F;
		}
		blend.setFirst(values);
		return blend;
	}
}
