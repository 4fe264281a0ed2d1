/*
 * Builds the rdf:RDF element that wraps an XMP packet's schema descriptions, keeping its namespace
 * declarations in the inherited QualifierSet map. The constructor registers the rdf namespace and
 * setAttribute adds more. serialize writes every stored entry as an xmlns attribute and then a
 * literal {0} placeholder, which XmpDocument.serialize later fills with the rdf:Description
 * blocks.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pp.XmlStrings;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public final class RdfRoot extends QualifierSet implements XmlSerializable
{
	public RdfRoot()
	{
		setAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
	}

	public final void setAttribute(String key, String value)
	{
		// Both the name and the value must be non-empty, and either failed check throws
		// ArgumentNullException.
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		// The entry is stored under XmlStrings.localName of the given name because serialize puts
		// "xmlns:" in front of every key, so a repeated name overwrites the same key.
		super.put(XmlStrings.localName(key), value);
	}

	public final String getAttribute(String key)
	{
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		return super.get(XmlStrings.localName(key));
	}

	public final String serialize()
	{
		MutableText result = new MutableText();
		result.append('\n');
		result.appendFormat("<{0}", "rdf:RDF");
		{
			// The enumerator is disposed in the finally block when it is a CloseableIterator.
			Iterator enumerator = entries.getEntryEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					KeyValuePair<String, String> attribute = ((KeyValuePair<String, String>) ((KeyValuePair)enumerator.next()));
					result.appendFormat(" xmlns:{0}=\"{1}\"", attribute.getKey(), attribute.getValue());
				}

			} finally {if (NumberUtil.is(enumerator, CloseableIterator.class)) ((CloseableIterator)enumerator).dispose(); }
		}
		result.append(" >");
		result.append('\n');
		// This stays unformatted because the caller puts the schema text here, so the result is a
		// template rather than finished XML.
		result.appendLine("{0}");
		result.appendFormat("</{0}>", "rdf:RDF");
		return result.toString();
	}
}
