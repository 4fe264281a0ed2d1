/*
 * Immutable prefix, namespace URI and free-text description that identify one extension schema.
 * The constructor refuses a null or empty prefix or URI, so every instance has both.
 * parseDescription builds an instance from a schema node. It reads child elements and
 * rdf:Description attributes, and getXmlInternal writes the same values back as pdfaSchema
 * elements.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.List;

/** 
 <p>Class defines schema description</p>
*/
public class XmpPdfAExtensionSchemaDescription
{
	private final String prefix;
	private final String namespaceURI;
	/**
	 * Written as pdfaSchema:schema; unlike prefix and URI it may be null or empty.
	 */
	private final String description;
	/** 
	 <p>Namespace prefix</p>
	*/
	public String getPrefix()
	{
		return prefix;
	}
	
	/** 
	 <p>Namespace URI</p>
	*/
	public String getNamespaceURI()
	{
		return namespaceURI;
	}
	
	/** 
	 <p>Description</p>
	*/
	public String getDescription()
	{
		return description;
	}
	
	/** 
	 <p>Instantiates Xmp Pdf/A Extension Description</p>
	 				
	 @param prefix Namespace Prefix
	 @param namespaceURI namespace URI
	 @param description description string
	*/
	public XmpPdfAExtensionSchemaDescription(java.lang.String prefix, java.lang.String namespaceURI, String description)
	{
		if (StringHelper.isNullOrEmpty(prefix))
		{
			// Null and empty both raise ArgumentOutOfRangeException, not ArgumentNullException.
			throw new ArgumentOutOfRangeException("prefix");
		}
		if (StringHelper.isNullOrEmpty(namespaceURI))
		{
			throw new ArgumentOutOfRangeException("namespaceURI");
		}
		this.prefix = prefix;
		this.namespaceURI = namespaceURI;
		this.description = description;
	}

	/**
	 * Scans children in order, and a later value overwrites an earlier one, e.g. a prefix element
	 * followed by a Description carrying pdfaSchema:prefix keeps the attribute's value. The first
	 * unrecognised child ends the scan, so description items must precede other content. If no
	 * prefix or URI is found, the constructor throws.
	 */
	static XmpPdfAExtensionSchemaDescription parseDescription(XmlNode node)
	{
		String prefix = StringHelper.EMPTY;
		String schema = StringHelper.EMPTY;
		String namespaceURI = StringHelper.EMPTY;
		
		for (XmlNode child : (Iterable<XmlNode>) node.getChildNodes())
		{
			if ("schema".equals(child.getLocalName()))
			{
				schema = child.getValue();
			}
			else if ("namespaceURI".equals(child.getLocalName()))
			{
				namespaceURI = child.getValue();
			}
			else if ("prefix".equals(child.getLocalName()))
			{
				prefix = child.getValue();
			}
			else if ("Description".equals(child.getLocalName()))
			{
				// A Description with no attribute collection ends the scan.
				if (child.getAttributes() == null)
				{
					break;
				}
				// Attributes are looked up by the literal qualified name, so they are found only
				// under the pdfaSchema prefix.
				PdfEntry attr = child.getAttributes().getAttribute(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":", "prefix"));
				if (attr != null)
				{
					prefix = attr.getValue();
				}
				attr = child.getAttributes().getAttribute(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":", "namespaceURI"));
				if (attr != null)
				{
					namespaceURI = attr.getValue();
				}
				attr = child.getAttributes().getAttribute(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":", "schema"));
				if (attr != null)
				{
					schema = attr.getValue();
				}
			}
			else
			{
				break;
			}
		}	
		return new XmpPdfAExtensionSchemaDescription(prefix, namespaceURI, schema);
	}
		
	public GenericList<XmlElement> getXmlInternal(XmlDocument xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException("xmlDocument");
		}
		GenericList<XmlElement> elements = new GenericList<XmlElement>();
		// The schema element is left out when the description text is null or empty; URI and
		// prefix are always written because the constructor guarantees them.
		if (!StringHelper.isNullOrEmpty(description))
		{
			XmlElement descElement = xmlDocument.createElement(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":schema"), XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_URI);			
			descElement.setValue(description);
			elements.addItem(descElement);
		}
		// The order is schema, namespaceURI, prefix; parseDescription accepts any order.
		XmlElement uriElement = xmlDocument.createElement(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":namespaceURI"), XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_URI);
		uriElement.setValue(namespaceURI);
		elements.addItem(uriElement);		
		XmlElement prefixElement = xmlDocument.createElement(StringHelper.concat(XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":prefix"), XmpPdfAExtensionSchema.DEFAULT_SCHEMA_NAMESPACE_URI);
		prefixElement.setValue(prefix);		
		elements.addItem(prefixElement);		
		return elements;
	}
		
	/** 
	 <p>Retrieves node list of elements of schema description</p>
	 				
	 @return list of xml elements
	*/
	public List<XmlElement> getXml(XmlDocument xmlDocument)
	{
		return GenericList.toJava(getXmlInternal(xmlDocument));
	}	
}
