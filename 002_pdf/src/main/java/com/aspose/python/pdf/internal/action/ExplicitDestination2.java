/*
 * Reads a destination element's attributes into a page reference, a type code and optional
 * coordinates and zoom. Type names map to the codes 0 to 4, which match the DestinationType
 * constants. PageID is read as a long, and Left, Right, Top, Bottom and Zoom are read as doubles.
 * Any value that fails to parse is skipped, so its field keeps its earlier value. The coordinates
 * and zoom are kept in one-element Double arrays whose slot stays null until a value parses, so a
 * missing value can be told apart from 0.
 */
package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

import java.util.Iterator;

public class ExplicitDestination2 
{

	/**
	 * Gets the type.
	 * 
	 * @return
	*/
	private int type;
	/**
	 * Returns 0, the XYZ code, when no Type attribute with a recognized name was read, because an
	 * int field defaults to 0.
	 */
	final int getType()
	{
		return type;
	}
	/**
	 * Sets the type.
	 * 
	 * @param value
	*/
	final void setType(int value)
	{
		type = value;
	}

	/**
	 * Gets the page id.
	 * 
	 * @return
	*/
	private long pageId;
	/**
	 * Stays 0 when PageID is missing or does not parse as a long.
	 */
	final long getPageId()
	{
		return pageId;
	}
	/**
	 * Sets the page id.
	 * 
	 * @param value
	*/
	final void setPageId(long value)
	{
		pageId = value;
	}

	/**
	 * Gets the left.
	 * 
	 * @return
	*/
	private Double[] left = new Double[1];
	final Double[] getLeft()
	{
		return left;
	}
	/**
	 * Sets the left.
	 * 
	 * @param value
	*/
	final void setLeft(Double[] value)
	{
		// Copies only value[0] into the existing array rather than replacing it, so an array taken
		// earlier from getLeft sees later sets. An empty argument array throws. The right, top,
		// bottom and zoom setters work the same way.
		left[0] = value[0];
	}

	/**
	 * Gets the right.
	 * 
	 * @return
	*/
	private Double[] right = new Double[1];
	final Double[] getRight()
	{
		return right;
	}
	/**
	 * Sets the right.
	 * 
	 * @param value
	*/
	final void setRight(Double[] value)
	{
		right[0] = value[0];
	}

	/**
	 * Gets the top.
	 * 
	 * @return
	*/
	private Double[] top = new Double[1];
	final Double[] getTop()
	{
		return top;
	}
	/**
	 * Sets the top.
	 * 
	 * @param value
	*/
	final void setTop(Double[] value)
	{
		top[0] = value[0];
	}

	/**
	 * Gets the bottom.
	 * 
	 * @return
	*/
	private Double[] bottom = new Double[1];
	final Double[] getBottom()
	{
		return bottom;
	}
	/**
	 * Sets the bottom.
	 * 
	 * @param value
	*/
	final void setBottom(Double[] value)
	{
		bottom[0] = value[0];
	}

	/**
	 * Gets the zoom.
	 * 
	 * @return
	*/
	private Double[] zoom = new Double[1];
	final Double[] getZoom()
	{
		return zoom;
	}
	/**
	 * Sets the zoom.
	 * 
	 * @param value
	*/
	final void setZoom(Double[] value)
	{
		zoom[0] = value[0];
	}

	/**
	 * Parse the specified node.
	 * 
	 * @param node The node.
	 * @return ExplicitDestination2.
	*/
	public static ExplicitDestination2 parse(XmlNode node)
	{
		ExplicitDestination2 destination = new ExplicitDestination2();
		// Only attributes are read; child nodes of the destination element are ignored.
		parseAttributes(node, destination);
		return destination;
	}

	/**
	 * Parses the type.
	 * 
	 * @param destination The destination.
	 * @param attribute The attribute.
	*/
	private static void parseType(ExplicitDestination2 destination, PdfEntry attribute)
	{
		// An unrecognized value such as "FitB" sets nothing, so the type keeps its previous value,
		// which is 0 if none was set.
		if (StringHelper.equals(attribute.getValue(), "XYZ", (short)5))
		{
			destination.setType(0);
		}
		else if (StringHelper.equals(attribute.getValue(), "Fit", (short)5))
		{
			destination.setType(1);
		}
		else if (StringHelper.equals(attribute.getValue(), "FitH", (short)5))
		{
			destination.setType(2);
		}
		else if (StringHelper.equals(attribute.getValue(), "FitV", (short)5))
		{
			destination.setType(3);
		}
		else if (StringHelper.equals(attribute.getValue(), "FitR", (short)5))
		{
			destination.setType(4);
		}
	}

	/**
	 * Parses the attributes.
	 * 
	 * @param node The node.
	 * @param destination The destination.
	*/
	private static void parseAttributes(XmlNode node, ExplicitDestination2 destination)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			// Attributes are handled in the order the iterator gives them. A repeated attribute
			// that parses overwrites the earlier one, while one that fails leaves the earlier
			// value in place.
			while (iterator.hasNext())
			{
				PdfEntry attribute = (PdfEntry) iterator.next();
				if (StringHelper.equals(attribute.getName(), "Type", (short)5))
				{
					parseType(destination, attribute);
				}
				else if (StringHelper.equals(attribute.getName(), "PageID", (short)5))
				{
					long l = 0;
					long[] result = new long[] {0};
					// tryParse reports success in its return value and writes the number into
					// result[0]. The number is applied only on success, so "12a" leaves pageId
					// unchanged.
					boolean success = Int64.tryParse(attribute.getValue(), result);
					l = result[0];
					if (success)
					{
						destination.setPageId(l);
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Left", (short)5))
				{
					double f = 0.0;
					double[] result = new double[] {0.0};
					// The invariant culture keeps the number format independent of the machine's
					// locale. On success the parsed value, for example 72.5 from "72.5", is
					// wrapped in a new one-element array.
					boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), result);
					f = result[0];
					if (success)
					{
						destination.setLeft(new Double[]{f});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Right", (short)5))
				{
					double f = 0.0;
					double[] result = new double[] {0.0};
					boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), result);
					f = result[0];
					if (success)
					{
						destination.setRight(new Double[]{f});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Top", (short)5))
				{
					double f = 0.0;
					double[] result = new double[] {0.0};
					boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), result);
					f = result[0];
					if (success)
					{
						destination.setTop(new Double[]{f});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Bottom", (short)5))
				{
					double f = 0.0;
					double[] result = new double[] {0.0};
					boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), result);
					f = result[0];
					if (success)
					{
						destination.setBottom(new Double[]{f});
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Zoom", (short)5))
				{
					double f = 0.0;
					double[] result = new double[] {0.0};
					boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), result);
					f = result[0];
					if (success)
					{
						// Zoom follows the same rule as the coordinates, so it stays null when
						// absent or unparsable.
						destination.setZoom(new Double[]{f});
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
