package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.actiontypes.GotoAction;
import com.aspose.python.pdf.internal.actiontypes.GotoAAction;
import com.aspose.python.pdf.internal.actiontypes.MovieAction;
import com.aspose.python.pdf.internal.actiontypes.SoundAction;
import com.aspose.python.pdf.internal.actiontypes.UriAction;

import java.util.Iterator;

/**
 * Holds one annotation action read from an XML node: the clickable regions, the action object and
 * the code of the event that fires it.
 */
public class AnnotationAction 
{

	/**
	 * Gets the regions.
	 * 
	 * @return
	*/
	private PathData[] regions;
	final PathData[] getRegions()
	{
		return regions;
	}
	/**
	 * Sets the regions.
	 * 
	 * @param value
	*/
	final void setRegions(PathData[] value)
	{
		regions = value;
	}

	/**
	 * Gets the action.
	 * 
	 * @return
	*/
	private Object action;
	final Object getAction()
	{
		return action;
	}
	/**
	 * Sets the action.
	 * 
	 * @param value
	*/
	final void setAction(Object value)
	{
		action = value;
	}

	/**
	 * Gets the type.
	 * 
	 * @return
	*/
	private int eventType;
	final int getEventType()
	{
		return eventType;
	}
	/**
	 * Sets the type.
	 * 
	 * @param value
	*/
	final void setEventType(int value)
	{
		eventType = value;
	}

	/**
	 * Parse the specified node.
	 * 
	 * @param node The node.
	 * @return AnnotationAction.
	*/
	public static AnnotationAction parse(XmlNode node)
	{
		AnnotationAction annotationAction = new AnnotationAction();
		// Children are read before attributes, but the two passes fill different fields, so
		// swapping them would not change the result.
		parseChildren(node, annotationAction);
		parseAttributes(node, annotationAction);
		return annotationAction;
	}

	/**
	 * Parses the children.
	 * 
	 * @param node The node.
	 * @param annotationAction The annotation action.
	*/
	private static void parseChildren(XmlNode node, AnnotationAction annotationAction)
	{
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode) iterator.next();
				// Each Region child replaces any regions read earlier, so only the last Region
				// element in the node is kept.
				if (StringHelper.equals(child.getName(), "Region", (short)5))
				{
					GenericList<PathData> regionList = new GenericList<PathData>();
					Iterator childIterator = child.getChildNodes().iterator();
					try
					{
						while (childIterator.hasNext())
						{
							// Every child of a Region is parsed as a PathData, whatever its
							// element name.
							regionList.addItem(PathData.parse((XmlNode) childIterator.next()));
						}
					}
					finally
					{
						// release the iterator if it holds resources
						if (TypeHelper.isInstanceOf(childIterator, Disposable.class))
						{
							((Disposable) childIterator).dispose();
						}
					}
					// An empty Region gives an empty array, not null. Regions stay null only when
					// the node has no Region child at all.
					annotationAction.setRegions(regionList.toArray(new PathData[0]));
				}
				else if (StringHelper.equals(child.getName(), "Goto", (short)5))
				{
					// Action children overwrite one another, so the last recognised action element
					// wins. Elements with other names are ignored.
					annotationAction.setAction(GotoAction.parse(child));
				}
				else if (StringHelper.equals(child.getName(), "GotoA", (short)5))
				{
					annotationAction.setAction(GotoAAction.parse(child));
				}
				else if (StringHelper.equals(child.getName(), "Movie", (short)5))
				{
					annotationAction.setAction(MovieAction.parse(child));
				}
				else if (StringHelper.equals(child.getName(), "Sound", (short)5))
				{
					annotationAction.setAction(SoundAction.parse(child));
				}
				else if (StringHelper.equals(child.getName(), "URI", (short)5))
				{
					annotationAction.setAction(UriAction.parse(child));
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

	/**
	 * Parses the type of the event.
	 * 
	 * @param annotationAction The annotation action.
	 * @param attribute The attribute.
	*/
	private static void parseEventType(AnnotationAction annotationAction, PdfEntry attribute)
	{
		// Maps DO to 0, PO to 1 and CLICK to 2. Any other value leaves the event type unchanged,
		// which is 0 on a new object, so an unknown value reads the same as DO.
		if (StringHelper.equals(attribute.getValue(), "DO", (short)5))
			annotationAction.setEventType(0);
		else if (StringHelper.equals(attribute.getValue(), "PO", (short)5))
			annotationAction.setEventType(1);
		else if (StringHelper.equals(attribute.getValue(), "CLICK", (short)5))
			annotationAction.setEventType(2);
	}

	/**
	 * Parses the attributes.
	 * 
	 * @param node The node.
	 * @param annotationAction The annotation action.
	*/
	private static void parseAttributes(XmlNode node, AnnotationAction annotationAction)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PdfEntry attribute = (PdfEntry) iterator.next();
				// Only the Event attribute is read. All other attributes are skipped.
				if (StringHelper.equals(attribute.getName(), "Event", (short)5))
					parseEventType(annotationAction, attribute);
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
