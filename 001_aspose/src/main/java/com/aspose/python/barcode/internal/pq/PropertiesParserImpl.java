/*
 * Builds a SchemaCollection from the rdf:Description elements, but only after parseRdf on the
 * given RdfSource returns an RDF root. Each description gets three passes: xmlns: declarations
 * create empty schemas, prefixed attributes outside the xmlns and RDF namespaces become text
 * properties, and prefixed child elements become text properties holding their inner text.
 * schemaFor keeps one schema per namespace URI, shared by all descriptions.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.xmp.SchemaCollection;
import com.aspose.python.barcode.internal.xmp.SchemaFactory;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * Reads the properties of the rdf:Description elements below the RDF root into one schema per
 * namespace: attributes and simple child elements become text properties under their qualified
 * names.
 */
class PropertiesParserImpl implements PropertiesParser
{
	private static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	private final RdfSource rdfParser;

	PropertiesParserImpl(RdfSource rdfParser)
	{
		this.rdfParser = rdfParser;
	}

	@Override
	public final SchemaCollection parseProperties(XmlDocument xmlDocument)
	{
		SchemaCollection schemas = new SchemaCollection();
		// Without an RDF root there are no properties.
		if (rdfParser.parseRdf(xmlDocument) == null)
		{
			return schemas;
		}
		for (XmlNode node : xmlDocument.getDocumentElement().getElementsByTagName("rdf:Description"))
		{
			XmlElement description = (XmlElement) node;
			for (PdfEntry attribute : description.getAttributes())
			{
				String name = attribute.getQualifiedName();
				if (name.startsWith("xmlns:"))
				{
					// substring(6) drops "xmlns:", so "xmlns:dc" gives prefix "dc". Declaring
					// first lets a namespace with no properties still get an empty schema and
					// fixes the prefix used for it.
					schemaFor(schemas, name.substring(6), attribute.getValue());
				}
			}
			for (PdfEntry attribute : description.getAttributes())
			{
				String uri = attribute.getNamespaceUri();
				// Skips unprefixed attributes, namespace declarations and the RDF namespace's own
				// attributes such as rdf:about, leaving only schema properties.
				if (attribute.getPrefix() != null && !attribute.getPrefix().isEmpty() && uri != null
						&& !"xmlns".equals(attribute.getPrefix()) && !RDF_NS.equals(uri))
				{
					schemaFor(schemas, attribute.getPrefix(), uri).setTextProperty(attribute.getQualifiedName(), attribute.getValue());
				}
			}
			for (XmlNode child : description.getChildNodes())
			{
				if (child instanceof XmlElement && child.getNamespaceUri() != null && child.getPrefix() != null)
				{
					// Only the element's inner text is kept as the value, so any nested markup is
					// stored as text.
					schemaFor(schemas, child.getPrefix(), child.getNamespaceUri()).setTextProperty(child.getQualifiedName(), child.getInnerText());
				}
			}
		}
		return schemas;
	}

	/**
	 * The lookup is by namespace URI only, so when two prefixes name one URI, the first prefix
	 * seen is the one the schema is created with.
	 */
	private static XmpSchema schemaFor(SchemaCollection schemas, String prefix, String namespaceUri)
	{
		XmpSchema schema = schemas.findByNamespaceUri(namespaceUri);
		if (schema == null)
		{
			schema = SchemaFactory.create(prefix, namespaceUri, false);
			schemas.add(schema);
		}
		return schema;
	}
}
