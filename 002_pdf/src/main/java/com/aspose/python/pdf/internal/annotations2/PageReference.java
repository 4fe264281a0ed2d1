/*
 * Holds a file location and a numeric page id read from one Page element. fromNode creates an
 * empty instance, readFileLoc scans its child nodes and readPageId scans its attributes. Values
 * that are absent leave the defaults: a null fileLoc and a pageId of 0.
 */
package com.aspose.python.pdf.internal.annotations2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class PageReference
{
	private String fileLoc;
	public final String getFileLoc()
	{
		return fileLoc;
	}
	final void setFileLoc(String value)
	{
		fileLoc = value;
	}

	private long pageId;
	public final long getPageId()
	{
		return pageId;
	}
	final void setPageId(long value)
	{
		pageId = value;
	}

	static PageReference fromNode(XmlNode node)
	{
		PageReference reference = new PageReference();
		readFileLoc(node, reference);
		readPageId(node, reference);
		return reference;
	}

	private static void readFileLoc(XmlNode node, PageReference reference)
	{
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode)iterator.next();
				// The loop does not stop at a match, so when there are several FileLoc children
				// the last one's value is kept.
				if (StringHelper.compareLimited(child.getName(), "FileLoc", (short)5))
				{
					reference.setFileLoc(child.getValue());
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
	}

	private static void readPageId(XmlNode node, PageReference reference)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PdfEntry attr = (PdfEntry)iterator.next();
				if (StringHelper.compareLimited(attr.getName(), "PageID", (short)5))
				{
					long pid;
					{
						long tempPid = 0;
						// The one-element array acts as an out parameter that Int64.tryParse
						// writes the parsed number into.
						long[] tempPidRef = new long[] { tempPid };
						boolean parsed = Int64.tryParse(attr.getValue(), tempPidRef);
						pid = tempPidRef[0];
						// A value that fails to parse is ignored and the previous pageId stays.
						// The id therefore remains 0 when no PageID attribute parses, and the last
						// parsable one wins.
						if (parsed)
						{
							reference.setPageId(pid);
						}
					}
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
	}
}
