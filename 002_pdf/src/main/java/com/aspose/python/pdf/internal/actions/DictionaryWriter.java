/*
 * Serializes drawing elements as XML through an XmlWriter on the context's stream. There are two
 * families of methods. The element forms (writeInt, writeMatrix, writeRectangle and others) open a
 * child element named by the tag and put the value inside it as text or as attributes. The raw
 * forms (writeInt2, writeFloat, writeEntry, writeMatrix2 and others) add one attribute to the
 * element that is currently open. Numbers are formatted with the owner's culture. Nested actions,
 * brushes, fonts and resources go back through the owning ConverterContext and its resource cache.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.curves.AttributeList;
import com.aspose.python.pdf.internal.curves.ElementAttribute;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging3.ColorKey;
import com.aspose.python.pdf.internal.imaging3.CropBox;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.units.UnitHelper;
import com.aspose.python.pdf.internal.units.XmlWriter;

import java.util.Iterator;

public class DictionaryWriter
{
	private XmlWriter writer;
	/**
	 * The owner supplies the culture, the shared writer, the resource cache and the sealed flag.
	 */
	private  ConverterContext owner;

	public DictionaryWriter (ConverterContext owner, Stream stream)
	{
		writer = new XmlWriter (stream, true);
		this.owner = owner;
	}

	public void beginDict (String tag)
	{
		writer.openElement (tag);
	}

	public void writeName (String value)
	{
		writer.startElement (value);
	}

	public void endDict ()
	{
		writer.endElement ();
	}

	public void flush ()
	{
		writer.finishDocument ();
	}

	public void writeInt (String tagName, int value)
	{
		beginDict (tagName);
		// The integer is formatted with the owner's culture and written as the text of the
		// element.
		writeValue (Int32.format(value, owner.culture));
		endDict ();
	}

	public void writeMatrix (String tagName, Matrix2 value)
	{
		beginDict (tagName);
		// The six components A to F are separated by spaces, each in round-trip "r" format; for
		// example A=1, B=0, C=0, D=1, E=10, F=20 gives "1 0 0 1 10 20".
		writeValue (StringHelper.format(
                "{0} {1} {2} {3} {4} {5}",
                FloatFormatter.format(value.getA(), "r", owner.culture),
                FloatFormatter.format(value.getB(), "r", owner.culture),
                FloatFormatter.format(value.getC(), "r", owner.culture),
                FloatFormatter.format(value.getD(), "r", owner.culture),
                FloatFormatter.format(value.getE(), "r", owner.culture),
                FloatFormatter.format(value.getF(), "r", owner.culture)));
		endDict ();
	}

	public void writeColors (String tagName, ColorKey value)
	{
		beginDict (tagName);
		// Both colors become attributes of the new element, high color first.
		writeColorName ("HighColor", value.getHighColor());
		writeColorName ("LowColor", value.getLowColor());
		endDict ();
	}

	public void writeCropBox (String tagName, CropBox value)
	{
		beginDict (tagName);
		writeFloat ("CropLeft", value.getLeft());
		writeFloat ("CropRight", value.getRight());
		writeFloat ("CropTop", value.getTop());
		writeFloat ("CropBottom", value.getBottom());
		endDict ();
	}

	public void writeDestination(String tagName, Hyperlink value)
	{
		beginDict (tagName);
		// JumpType and ActiveRect are written on every call; Page is skipped when it is -1, and
		// Target is skipped when UnitHelper reports it empty.
		writeInt2 ("JumpType", value.getJumpType());
		if (value.getPage () != -1)
			writeInt2 ("Page", value.getPage());
		if (UnitHelper.isNotEmpty(value.getTarget()))
			writeEntry ("Target", value.getTarget());
		// A null active area would throw here; the rectangle becomes a nested ActiveRect element.
		writeRectangle("ActiveRect", value.getActiveArea().getRect());
		endDict ();
	}

	public void writeAction (String tagName, PdfElement value)
	{
		beginDict (tagName);
		// openWriter keeps the context's existing DictionaryWriter, so the nested element is
		// written through that shared writer, inside the element opened above.
		AppearanceWriter actionWriter = owner.openWriter ();
		actionWriter.writeElement (value);
		endDict();
	}

	public void writeBrush(String tagName, BrushRef value)
	{
		beginDict (tagName);
		// A new BrushWriter is built on each call, from the context rather than from this writer.
		BrushWriter brushWriter = new BrushWriter(this.owner);
		brushWriter.writeBrush (value);
		endDict ();
	}

	public void writeEnum (String tagName, int value, Class<?> enumType)
	{
		beginDict (tagName);
		// The enum constant's name, looked up from the int value, is written instead of the
		// number.
		writeValue (EnumBase.getName(enumType, value));
		endDict ();
	}

	public void writeFloatArray (String tagName, float[] values)
	{
		beginDict (tagName);
		// Values use round-trip format and are separated by single spaces with no trailing space,
		// so {1.5f, 2f} gives "1.5 2"; an empty array gives an empty value.
		TextBuilder2 sb = new TextBuilder2();
		for (int i = 0; i < values.length; i++)
		{
			sb.append (FloatFormatter.format(values[i], "r", owner.culture));
			if (i != values.length - 1)
			{
				sb.append (" ");
			}
		}
		writeValue (sb.toString());
		endDict ();
	}

	public void writeRectangle(String tagName, RectangleF value)
	{
		beginDict (tagName);
		writeFloat ("X", value.getX());
		writeFloat ("Y", value.getY());
		writeFloat ("Width", value.getWidth());
		writeFloat ("Height", value.getHeight());
		endDict ();
	}

	public void writePoint(String tagName, PointF point)
	{
		beginDict (tagName);
		writeFloat ("X", point.getX());
		writeFloat ("Y", point.getY());
		endDict ();
	}

	public void writeSize(String tagName, SizeF size)
	{
		beginDict (tagName);
		writeFloat ("Width", size.getWidth());
		writeFloat ("Height", size.getHeight());
		endDict ();
	}

	public void writeLineStyle(String tagName, Pen value)
	{
		beginDict (tagName);
		writeInt2 ("Alignment", value.getAlignment());
		// CompoundArray and DashPattern are written only when they are non-null and non-empty;
		// every other pen property is written on each call.
		if (value.getCompoundArray () != null && (value.getCompoundArray().length != 0))
			writeFloatArray2 ("CompoundArray", value.getCompoundArray());
		writeInt2 ("DashCap", value.getDashCap());
		writeFloat ("DashOffset", value.getDashOffset());
		if (value.getDashPattern () != null && (value.getDashPattern().length != 0))
			writeFloatArray2 ("DashPattern", value.getDashPattern());
		writeInt2 ("DashStyle", value.getDashStyle());
		writeInt2 ("EndCap", value.getEndCap());
		writeInt2 ("LineJoin", value.getLineJoin());
		writeFloat ("MiterLimit", value.getMiterLimit());
		writeInt2 ("StartCap", value.getStartCap());
		writeFloat ("Width", value.getWidth());
		// The pen's brush is a nested Brush element, written after all the pen's attributes.
		writeBrush ("Brush", value.getBrush());
		endDict ();
	}

	public void writeFont (String tagName, FontMetrics2 value)
	{
		beginDict (tagName);
		writeFloat ("SizePoints", value.getSizePoints());
		writeInt2 ("Style", value.getStyle());
		writeEntry ("FamilyName", value.getFamilyName());
		writeInt2 ("Capitals", value.getCapitals());
		// Font bytes are embedded only when the context is sealed; otherwise only size, style,
		// family name and capitals are written.
		if (owner.isSealed ())
		{
		    Stream stream = value.getSource().getFontFile().getStream();
		    try
		    {
		        // The stream is rewound to the start so the whole font file is captured, even if
		        // something read from it earlier.
		        stream.seek (0L, 0);
		        MemoryStream ms = TypeHelper.as(stream, MemoryStream.class);
		        // A MemoryStream is copied with toArray; any other stream is read through
		        // UnitHelper.readAllBytes.
		        byte[] tmp = ms != null ? ms.toArray () : UnitHelper.readAllBytes(stream);
		        // The cache returns an id, and the ResourceId attribute refers to the bytes by
		        // that id.
		        int resID = owner.getResourceCache().addResource (tmp);
		        owner.getWriter().writeInt2 ("ResourceId", resID);
		    }
		    finally
		    {
		    	// The font stream is disposed once copying is done, and also when reading throws.
		    	if (stream != null)
		    		stream.dispose ();
		    }
		}
		endDict ();
	}

	public void writeResource (String tagName, byte[] value)
	{
		beginDict (tagName);
		// The bytes go to the resource cache, and only their id is written, as a ResourceId
		// attribute.
		int index = owner.getResourceCache().addResource (value);
		owner.getWriter().writeInt2 ("ResourceId", index);
		endDict ();
	}

	public void writeString (String tagName, String value)
	{
		beginDict (tagName);
		writeValue (value);
		endDict ();
	}

	public void writeStringArray (String tagName, String[] values)
	{
		beginDict (tagName);
		for (String value : values)
		{
			// Each string becomes its own Item child element, in array order; a null array would
			// throw.
			writeString ("Item", value);
		}
		endDict ();
	}

	public void writeAttributes (AttributeList value)
	{
		// An empty list writes nothing, not even an empty Attributes element.
		if (value.getCount() != 0)
		{
			beginDict ("Attributes");
			Iterator iterator = value.iterator();
			try
			{
				while (iterator.hasNext())
				{
					// Each attribute becomes an Attribute child that has Name and Value
					// attributes.
					ElementAttribute attr = (ElementAttribute) iterator.next();
					beginDict ("Attribute");
					writeEntry ("Name", attr.getName());
					writeEntry ("Value", attr.getValue());
					endDict ();
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
					((Disposable) iterator).dispose();
			}

			endDict ();
		}
	}

	// Raw methods for writing attributes (name='value')
	public void writeDouble (String name, double value)
	{
		// Round-trip "r" format keeps enough digits to parse the same double back.
		writeEntry (name, Double.format(value, "r", owner.culture));
	}

	public void writeFloat (String name, float value)
	{
		writeEntry (name, FloatFormatter.format(value, "r", owner.culture));
	}

	public void writeInt2 (String name, int value)
	{
		writeEntry (name, Int32.format(value, owner.culture));
	}

	public void writeBool (String name, boolean value)
	{
		// The boolean text comes from BooleanParser, using the owner's culture.
		writeEntry (name, BooleanParser.toString(value, owner.culture));
	}

	public void writeEntry (String name, String value)
	{
		// Every raw writer in this class ends in this one call to writeEncodedAttribute.
		writer.writeEncodedAttribute (name, value);
	}

	public void writeMatrix2 (String name, Matrix2 value)
	{
		// This gives the same six-number text as writeMatrix, but stored as one attribute instead
		// of a child element.
		writeEntry (name, StringHelper.format(
                "{0} {1} {2} {3} {4} {5}",
                FloatFormatter.format(value.getA(), "r", owner.culture),
                FloatFormatter.format(value.getB(), "r", owner.culture),
                FloatFormatter.format(value.getC(), "r", owner.culture),
                FloatFormatter.format(value.getD(), "r", owner.culture),
                FloatFormatter.format(value.getE(), "r", owner.culture),
                FloatFormatter.format(value.getF(), "r", owner.culture)));
	}

	public void writeEnum2 (String name, int value, Class<?> enumType)
	{
		writeEntry (name, EnumBase.getName(enumType, value));
	}

	public void writeColorName (String name, Color2 value)
	{
		// The packed ARGB integer from toArgb is formatted by intToHex8 and prefixed with '#'.
		writeEntry (name, StringHelper.format("#{0}", ValueFormatter.intToHex8(value.toArgb())));
	}

	public void writeFloatArray2 (String name, float[] value)
	{
		TextBuilder2 sb = new TextBuilder2();
		for (int i = 0; i < value.length; i++)
		{
			// Unlike writeFloatArray, this passes no "r" format, so values use FloatFormatter's
			// default format.
			sb.append (FloatFormatter.format(value[i], owner.culture));
			if (i != value.length - 1)
			{
				sb.append (" ");
			}
		}
		writeEntry (name, sb.toString());
	}

	// Raw methods for writing value
	public void writeValue (String value)
	{
		// Writes text content into the element that is currently open.
		writer.writeValue (value);
	}
}
