package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.segments2.ArcSegment;
import com.aspose.python.pdf.internal.segments2.CurveSegment;
import com.aspose.python.pdf.internal.segments2.MoveSegment;
import com.aspose.python.pdf.internal.segments2.StartSegment;
import com.aspose.python.pdf.internal.segments2.LineSegment;

import java.util.Iterator;

/**
 * One path of a region: its segment objects in document order, plus the raw Start attribute.
 */
class PathData 
{

	/**
	 * Gets the items.
	 * 
	 * @return
	*/
	private Object[] items;
	final Object[] getItems()
	{
		return items;
	}
	/**
	 * Sets the items.
	 * 
	 * @param value
	*/
	final void setItems(Object[] value)
	{
		items = value;
	}

	/**
	 * Gets the start.
	 * 
	 * @return
	*/
	private String start;
	final String getStart()
	{
		return start;
	}
	/**
	 * Sets the start.
	 * 
	 * @param value
	*/
	final void setStart(String value)
	{
		start = value;
	}

	/**
	 * Parse the specified node.
	 * 
	 * @param node The node.
	 * @return PathData.
	*/
	static PathData parse(XmlNode node)
	{
		PathData pathData = new PathData();
		parseItems(node, pathData);
		// Items are read before attributes, but each pass fills its own field, so the order does
		// not matter.
		parseAttributes(node, pathData);
		return pathData;
	}

	/**
	 * Parses the items.
	 * 
	 * @param node The node.
	 * @param pathData The path data.
	*/
	private static void parseItems(XmlNode node, PathData pathData)
	{
		// Segments keep the document order of the child elements. Children with unmatched names
		// are skipped.
		GenericList<Object> itemList = new GenericList<Object>();
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode) iterator.next();
				// These are separate ifs, not a chain, but the names are distinct, so each child
				// adds at most one segment.
				if (StringHelper.equals(child.getName(), "Arc", (short)5))
				{
					itemList.addItem(ArcSegment.parse(child));
				}
				if (StringHelper.equals(child.getName(), "CubicBezier", (short)5))
				{
					itemList.addItem(CurveSegment.parse(child));
				}
				if (StringHelper.equals(child.getName(), "Line", (short)5))
				{
					itemList.addItem(LineSegment.parse(child));
				}
				if (StringHelper.equals(child.getName(), "Move", (short)5))
				{
					itemList.addItem(StartSegment.parse(child));
				}
				if (StringHelper.equals(child.getName(), "QuadraticBezier", (short)5))
				{
					itemList.addItem(LineSegment.parse(child));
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
		// After parsing, items is never null. A node with no recognised children gives an empty
		// array.
		pathData.setItems(itemList.toArray(new Object[0]));
	}

	/**
	 * Parses the attributes.
	 * 
	 * @param node The node.
	 * @param pathData The path data.
	*/
	private static void parseAttributes(XmlNode node, PathData pathData)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PdfEntry attribute = (PdfEntry) iterator.next();
				if (StringHelper.equals(attribute.getName(), "Start", (short)5))
				{
					// Start is stored as raw text with no parsing or checks.
					pathData.setStart(attribute.getValue());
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
