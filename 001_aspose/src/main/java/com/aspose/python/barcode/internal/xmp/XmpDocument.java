/*
 * Assembles an XMP packet from an optional header, an optional x:xmpmeta wrapper, the rdf:RDF
 * root, a list of schemas and an optional trailer. Schemas are added, looked up and removed
 * through a SchemaCollection, and addSchema refuses a duplicate namespace URI. serialize nests the
 * pieces through string templates. The meta text's {0} receives the root text, and the root's own
 * {0} then receives the schema descriptions, with the header before them and the trailer after.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class XmpDocument
{
	private XmpPacketHeader header;
	private XmpMeta meta;
	private XmpTrailer trailer;
	private RdfRoot rdfRoot;
	private SchemaCollection schemas;

	/**
	 * Every instance gets a fresh RdfRoot and an empty schema list. The header, trailer and meta
	 * may be null, and serialize then leaves them out.
	 */
	public XmpDocument(XmpPacketHeader xmpPacketHeader, XmpTrailer xmpTrailer, XmpMeta xmpMeta)
	{
		setHeader(xmpPacketHeader);
		setTrailer(xmpTrailer);
		setMeta(xmpMeta);
		setRdfRoot(new RdfRoot());
		setSchemaList(new SchemaCollection());
	}

	public XmpDocument()
	{
		// The default packet has a header and a read-only trailer but no x:xmpmeta wrapper.
		this(new XmpPacketHeader(), new XmpTrailer(), null);
	}

	public final XmpPacketHeader getHeader()
	{
		return header;
	}
	public final void setHeader(XmpPacketHeader value)
	{
		header = value;
	}

	public final XmpMeta getMeta()
	{
		return meta;
	}
	public final void setMeta(XmpMeta value)
	{
		meta = value;
	}

	public final XmpTrailer getTrailer()
	{
		return trailer;
	}
	public final void setTrailer(XmpTrailer value)
	{
		trailer = value;
	}

	public final XmpSchema[] getSchemaArray()
	{
		return getSchemaList().toArray();
	}

	public final int getSchemaCount()
	{
		return getSchemaList().size();
	}

	final RdfRoot getRdfRoot()
	{
		return rdfRoot;
	}
	public final void setRdfRoot(RdfRoot value)
	{
		rdfRoot = value;
	}
	private SchemaCollection getSchemaList()
	{
		return schemas;
	}
	private void setSchemaList(SchemaCollection value)
	{
		schemas = value;
	}

	public final void addSchema(XmpSchema schema)
	{
		if (schema == null)
		{
			throw new ArgumentNullException("package");
		}

		// Uniqueness is by namespace URI, so a different object with the same URI is rejected and
		// the existing schema must be removed or fetched first.
		if (hasSchema(schema.getNamespaceUri()))
		{
			throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
		}

		getSchemaList().add(schema);
	}

	public final XmpSchema getSchema(String namespaceUri)
	{
		if (StringHelper.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return getSchemaList().findByNamespaceUri(namespaceUri);
	}
	public final boolean hasSchema(String namespaceUri)
	{
		if (StringHelper.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return getSchema(namespaceUri) != null;
	}
	public final void removeSchema(XmpSchema schema)
	{
		if (schema == null)
		{
			throw new ArgumentNullException("package");
		}

		// Removal is by object, not by namespace URI.
		getSchemaList().remove(schema);
	}
	public final void clearSchemas()
	{
		getSchemaList().clear();
	}

	public final String serialize()
	{
		MutableText xmpSerialized = new MutableText();
		if (getHeader() != null)
		{
			xmpSerialized.append(getHeader().serialize());
			xmpSerialized.append('\n');
		}

		// The root text still holds its {0} placeholder here.
		String rootSerialized = getRdfRoot().serialize();
		if (getMeta() != null)
		{
			// Wraps the root inside x:xmpmeta: the meta template's {0} becomes the root text, and
			// the root's own {0} is carried through for the schema step below.
			rootSerialized = StringHelper.format(getMeta().serialize(), rootSerialized);
		}

		MutableText schemasSerialize = new MutableText();
		{
			Iterator enumerator = getSchemaList().getTypedEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					XmpSchema pack = (XmpSchema)enumerator.next();
					// Each schema becomes one rdf:Description carrying its own xmlns declaration
					// plus its type-mapping declarations. Those already start with a space, giving
					// for example <rdf:Description xmlns:dc="..." xmlns:t="...">.
					schemasSerialize.appendFormat("<{0} {1}{2}>", "rdf:Description", pack.getNamespaceDeclaration(), pack.namespaceDeclarations());

					schemasSerialize.append(pack.serialize());
					schemasSerialize.appendFormat("</{0}>", "rdf:Description");
					schemasSerialize.append('\n');
				}

			} finally {if (NumberUtil.is(enumerator, CloseableIterator.class)) ((CloseableIterator)enumerator).dispose(); }
		}

		// Fills the remaining placeholder with all the descriptions, so with no schemas the root
		// element is written empty.
		xmpSerialized.appendFormat(rootSerialized, schemasSerialize);

		if (getTrailer() != null)
		{
			xmpSerialized.append('\n');
			xmpSerialized.append(getTrailer().serialize());
		}
		return xmpSerialized.toString();
	}
}
