/*
 * Turns an XMP packet's XML text into an XmpDocument by running five parsers over one parsed
 * XmlDocument. The constructors pass bytes or text to XmpPacket and then build the parsers, and
 * the properties parser receives the same RdfSource that reads the root. parseMetadata treats the
 * header and trailer as optional and swallows their runtime errors. It reads the meta block only
 * when canParse agrees, and it requires an rdf:RDF root before it collects schemas.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.barcode.internal.xmp.RdfRoot;
import com.aspose.python.barcode.internal.xmp.SchemaCollection;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmp.XmpMeta;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.xmp.XmpTrailer;

import java.util.Iterator;

public final class XmpMetaPacket extends XmpPacket
{
	private OptionalParser optionalParser;
	private DescriptionParser descriptionParser;
	private ExtrasParser extrasParser;
	private RdfSource rdfParser;
	private PropertiesParser propertiesParser;

	public XmpMetaPacket(byte[] bytes)
	{    
		super(bytes);
		// The parsers are built after the base constructor has stored xmlContent, and they must
		// exist before getMetadata is called.
		initParsers();
	}

	public XmpMetaPacket(String xml)
	{
		// Defaults to strict, so malformed text throws XmpStructureException during construction.
		this(xml, true);
	}

	public XmpMetaPacket(String xml, boolean strict)
	{
		super(xml, strict);
		initParsers();
	}

	private void initParsers()
	{
		optionalParser = new OptionalParserImpl();
		descriptionParser = new DescriptionParserImpl();
		extrasParser = new ExtrasParserImpl();

		rdfParser = new RdfRootParser();
		// The properties parser shares this RdfSource instance instead of making its own.
		propertiesParser = new PropertiesParserImpl(rdfParser);
	}

	@Override
	protected XmpDocument parseMetadata()
	{
		XmlDocument xmlDocument = new XmlDocument();
		xmlDocument.setPreserveWhitespace(true);
		// The text is parsed again on every call, so each getMetadata call builds a fresh document
		// tree.
		xmlDocument.loadXml(this.xmlContent);

		XmpPacketHeader descriptions = null;
		try
		{
			descriptions = descriptionParser.parseDescriptions(xmlDocument, this.validated);
		}
		catch(RuntimeException e)
		{
			// the header stays null when it cannot be parsed
		}

		XmpTrailer extras = null;
		try
		{
			extras = extrasParser.parseExtras(xmlDocument);
		}
		catch(RuntimeException e)
		{
			// the trailer stays null when it cannot be parsed
		}
		
		XmpMeta metaObj = null;
		// When canParse refuses, metaObj stays null and the document is built without a meta
		// block.
		if (optionalParser.canParse(xmlDocument))
		{
			metaObj = optionalParser.parseOptional(xmlDocument);
		}

		RdfRoot rdfRoot = rdfParser.parseRdf(xmlDocument);
		if (rdfRoot == null)
		{
			// Unlike the header and trailer, a missing root is fatal, and the error carries the
			// full XML text.
			throw new XmpStructureException(StringHelper.format("Invalid XMP structure. Rdf root not found. XMP: {0}",
					new Object[]{this.xmlContent}));
		}

		SchemaCollection schemas = propertiesParser.parseProperties(xmlDocument);

		XmpDocument xmpDocument = new XmpDocument();
		xmpDocument.setHeader( descriptions );
		xmpDocument.setMeta( metaObj );
		xmpDocument.setTrailer( extras );
		xmpDocument.setRdfRoot( rdfRoot );
		
		// Schemas are added in the collection's iteration order, and a closeable iterator is
		// closed even if addSchema throws.
		Iterator iterator = schemas.iterator();
		try
		{
			while (iterator.hasNext())
			{
				xmpDocument.addSchema( (XmpSchema) iterator.next() );
			}
		}
		finally
		{
			if (NumberUtil.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).close();
			}
		}
		return xmpDocument;
	}
}
