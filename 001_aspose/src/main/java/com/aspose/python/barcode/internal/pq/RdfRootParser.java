/*
 * Finds the single rdf:RDF element in a parsed XMP document and copies all of its attributes,
 * namespace declarations included, into a new RdfRoot under their qualified names. Zero matches,
 * several matches or a match that is not an element returns null so the caller can decide what to
 * do. A wrong namespace URI throws instead.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNodeList;
import com.aspose.python.barcode.internal.xmp.RdfRoot;

import java.util.Iterator;

class RdfRootParser extends XmpPacketBase implements RdfSource
{
	@Override
	public final RdfRoot parseRdf(XmlDocument xmlDocument)
	{
		if(xmlDocument == null) 
		{
			throw new ArgumentNullException("xmlDocument");
		}

		XmlNodeList rdfRoots = xmlDocument.getElementsByTagName("rdf:RDF");

		if (rdfRoots.getCount() != 1)
		{
			// There should be exactly one "rdf:RDF" root
			return null;
		}

		XmlElement rdfRootElement = NumberUtil.asType(rdfRoots.item(0), XmlElement.class);
		if (rdfRootElement == null)
		{
			return null;
		}

		// The tag is matched by its prefixed name, so an rdf prefix bound to any other namespace
		// is rejected here, with the whole document quoted in the message.
		if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(rdfRootElement.getNamespaceUri()))
		{
			throw new XmpStructureException(StringHelper.format("XmpMeta does not contain correct uri. XMP: {0}",
					new Object[]{xmlDocument.getOuterXml()}));
		}

		RdfRoot root = new RdfRoot();

		// pick up the attributes. Some are xmlns... It does not matter.
		if(rdfRootElement.getAttributes().getCount() > 0)
		{
			Iterator iterator = rdfRootElement.getAttributes().iterator();
			try
			{
				while (iterator.hasNext())
				{
					PdfEntry rootElementAttribute = (PdfEntry) iterator.next();
					// Each entry is stored under its prefixed name, for example xmlns:x, together
					// with its text value.
					root.setAttribute(rootElementAttribute.getQualifiedName(), rootElementAttribute.getValue());
				}
			}
			finally
			{
				// A closeable iterator is closed even if setAttribute throws.
				if (NumberUtil.isInstance(iterator, CloseableIterator.class))
				{
					((CloseableIterator) iterator).close();
				}
			}
		}

		return root;
	}
}
