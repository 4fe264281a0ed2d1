/*
 * Loads a list of page references from an XML part of a package. load finds the part with
 * FontUtils.findEntry and passes the opened stream to fromStream. fromStream parses the XML and
 * takes the first top-level node whose name matches Annotations. fromNode then fills the pages
 * array with one PageReference per matching Page child, in document order. A null result means
 * that no part was found or that no top-level node matched.
 */
package com.aspose.python.pdf.internal.annotations2;

import com.aspose.python.pdf.internal.geometry3.FontUtils;
import com.aspose.python.pdf.internal.packaging.PackageSource;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.packaging.ResourceStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class AnnotationPages
{
	/**
	 * Null on a new instance. fromNode always sets it, to a zero-length array when there are no
	 * Page children.
	 */
	private PageReference[] pages;
	public final PageReference[] getPages()
	{
		return pages;
	}
	final void setPages(PageReference[] value)
	{
		pages = value;
	}

	public static AnnotationPages load(PackageSource package_, String mainPart, String...context)
	{
		ResourceEntry entry = FontUtils.findEntry(package_, mainPart, context);
		// A missing part is not an error; the caller receives null and must handle it.
		if (entry == null)
		{
			return null;
		}
		ResourceStream stream = entry.openStream();
		try
		{
			return fromStream(stream);
		}
		finally
		{
			// Disposal runs even when parsing throws, so the stream is released on every path out
			// of load.
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	static AnnotationPages fromStream(Stream stream)
	{
		XmlDocument doc = new XmlDocument();
		doc.load(stream);
		// Only the document's direct children are searched, so an Annotations element nested
		// deeper is not found.
		Iterator iterator = doc.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode)iterator.next();
				if (StringHelper.compareLimited(child.getName(), "Annotations", (short)5))
				{
					// The first match wins, and any later matching siblings are ignored.
					return fromNode(child);
				}
			}
		}
		finally
		{
			// The enumerator may hold resources that must be released.
			if (TypeHelper.is(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		return null;
	}

	static AnnotationPages fromNode(XmlNode node)
	{
		AnnotationPages annotations = new AnnotationPages();
		collectPages(node, annotations);
		return annotations;
	}

	private static void collectPages(XmlNode node, AnnotationPages annotations)
	{
		GenericList<PageReference> refs = new GenericList<PageReference>();
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode)iterator.next();
				// Children with other names are skipped rather than rejected, so unknown elements
				// do not stop the load.
				if (StringHelper.compareLimited(child.getName(), "Page", (short)5))
				{
					refs.addItem(PageReference.fromNode(child));
				}
			}
		}
		finally
		{
			if (TypeHelper.is(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		// The list is turned into an array even when it is empty, so callers never see a null
		// pages array after fromNode.
		annotations.setPages((PageReference[])refs.toArray(new PageReference[0]));
	}
}
