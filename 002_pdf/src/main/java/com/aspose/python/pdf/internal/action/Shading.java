package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.shadings.AxialShading;
import com.aspose.python.pdf.internal.shadings.GouraudShading;
import com.aspose.python.pdf.internal.shadings.LatticeGouraudShading;
import com.aspose.python.pdf.internal.shadings.Pattern;
import com.aspose.python.pdf.internal.shadings.RadialShading;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int64Parser;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Shading read from XML: one shading object taken from a child element, plus the value, index,
 * color space and alpha attributes.
 */
public class Shading 
{

	/**
	 * Gets the shading.
	 * 
	 * @return The shading.
	*/
	private Object shading;
	final Object getShading()
	{
		return shading;
	}
	/**
	 * Sets the shading.
	 * 
	 * @param value The shading.
	*/
	final void setShading(Object value)
	{
		shading = value;
	}

	/**
	 * Gets the value.
	 * 
	 * @return The value.
	*/
	private String value;
	public final String getValue()
	{
		return value;
	}
	/**
	 * Sets the value.
	 * 
	 * @param value The value.
	*/
	final void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Gets the index.
	 * 
	 * @return The index.
	*/
	private Integer[] index = new Integer[1];
	/**
	 * Index and ColorSpace are one-element boxes, and a null element means absent or unparsable.
	 * Alpha is a plain int, so an absent Alpha reads as 0.
	 */
	final Integer[] getIndex()
	{
		return index;
	}
	/**
	 * Sets the index.
	 * 
	 * @param value The index.
	*/
	final void setIndex(Integer[] value)
	{
		// Copies only the first element into the existing box. A null or empty array throws.
		this.index[0] = value[0];
	}

	/**
	 * Gets the colorSpace.
	 * 
	 * @return The colorSpace.
	*/
	private Long[] colorSpace = new Long[1];
	final Long[] getColorSpace()
	{
		return colorSpace;
	}
	/**
	 * Sets the colorSpace.
	 * 
	 * @param value The colorSpace.
	*/
	final void setColorSpace(Long[] value)
	{
		this.colorSpace[0] = value[0];
	}

	/**
	 * Gets the alpha.
	 * 
	 * @return The alpha.
	*/
	private int alpha;
	final int getAlpha()
	{
		return alpha;
	}
	/**
	 * Sets the alpha.
	 * 
	 * @param value The alpha.
	*/
	final void setAlpha(int value)
	{
		alpha = value;
	}

	/**
	 * Parse the specified node.
	 * 
	 * @param node The node.
	 * @return Shading.
	*/
	public static Shading parse(XmlNode node)
	{
		Shading shadingObject = new Shading();
		parseChildren(node, shadingObject);
		parseAttributes(node, shadingObject);
		return shadingObject;
	}

	/**
	 * Parses the children.
	 * 
	 * @param node The node.
	 * @param shadingObject The shading.
	*/
	private static void parseChildren(XmlNode node, Shading shadingObject)
	{
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode) iterator.next();
				// These are separate ifs, so every recognised child replaces the shading, and the
				// last one in document order is kept. Unknown children are ignored.
				if (StringHelper.equals(child.getName(), "AxialShd", (short)5))
					shadingObject.setShading(AxialShading.parse(child));
				if (StringHelper.equals(child.getName(), "GouraudShd", (short)5))
					shadingObject.setShading(GouraudShading.parse(child));
				if (StringHelper.equals(child.getName(), "LaGourandShd", (short)5))
					shadingObject.setShading(LatticeGouraudShading.parse(child));
				if (StringHelper.equals(child.getName(), "Pattern", (short)5))
					shadingObject.setShading(Pattern.parse(child));
				if (StringHelper.equals(child.getName(), "RadialShd", (short)5))
					shadingObject.setShading(RadialShading.parse(child));
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Parses the attributes.
	 * 
	 * @param node The node.
	 * @param shadingObject The shading.
	*/
	private static void parseAttributes(XmlNode node, Shading shadingObject)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PdfEntry attribute = (PdfEntry) iterator.next();
				if (StringHelper.equals(attribute.getName(), "Value", (short)5))
				{
					shadingObject.setValue(attribute.getValue());
				}
				else if (StringHelper.equals(attribute.getName(), "Index", (short)5))
				{
					int i = 0;
					int[] result = new int[] {0};
					// Index is parsed as a 32-bit int. Text that Int32.tryParse rejects leaves the
					// index null.
					boolean success = Int32.tryParse(attribute.getValue(), result);
					i = result[0];
					if (success)
					{
						shadingObject.setIndex(new Integer[]{i});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "ColorSpace", (short)5))
				{
					long l = 0;
					long[] result = new long[] {0};
					// ColorSpace is parsed as a 64-bit value, so it accepts numbers beyond int
					// range. Rejected text leaves it null.
					boolean success = Int64Parser.tryParse(attribute.getValue(), result);
					l = result[0];
					if (success)
					{
						shadingObject.setColorSpace(new Long[]{l});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Alpha", (short)5))
				{
					int i = 0;
					int[] result = new int[] {0};
					// Rejected text leaves alpha at 0 on a new object, so a bad Alpha cannot be
					// told apart from an explicit 0.
					boolean success = Int32.tryParse(attribute.getValue(), result);
					i = result[0];
					if (success)
					{
						shadingObject.setAlpha(i);
					}
				}
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

}
