package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.XmpPdfAExtensionObject;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.util.RenamedMember;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNodeList;
import com.aspose.python.pdf.internal.xmp2.XmpDocument;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Hashtable;

/**
 * Facade that exposes the document's XMP metadata as a string-keyed dictionary. Every member
 * except the fixed flags and the sync root forwards to getDocument().getMetadata(). Most call
 * checkInitialized first, so an unbound facade fails before the document is touched.
 */
public final class PdfXmpMetadata extends SaveableFacade implements IDictionary<String,XmpValue>
{
	/** 
	 Initializes a new instance of the <see cref="PdfXmpMetadata"/> class with empty source.
	 
	*/
	public PdfXmpMetadata() {
	}

	/** 
	 Initializes a new instance of <see cref="PdfXmpMetadata"/> class.
	 
	 @param srcDoc PDF document to work with.
	*/
	public PdfXmpMetadata(IDocument srcDoc) {
		super(srcDoc);
	}

	/** 
	 Registers a URI for XMP namespace.
	 
	 Does nothing if the PDF document already includes the specified namespace under the specified prefix.
	 
	 @param prefix Prefix for the namespace URI name, e.g. "dc"
	 @param namespaceURI String which represents URI of the namespace, e.g. "http://www.microsoft.com/ms/2007"
	*/
	public void registerNamespaceURI(String prefix, String namespaceURI)
	{
		checkInitialized();
		// A prefix that is already bound keeps its existing URI, even when namespaceURI differs,
		// and the call then changes nothing.
		if (getDocument().getMetadata().getNamespaceUriByPrefix(prefix) == null)
		{
			getDocument().getMetadata().registerNamespaceUri(prefix, namespaceURI);
		}
	}

	/**
	 * Same rule as registerNamespaceURI, but the PDF/A extension schema description is passed
	 * along with the binding.
	 */
	private void registerSchemaNamespace(String prefix, String namespaceUri, String pdfaSchema)
	{
		checkInitialized();
		if (getDocument().getMetadata().getNamespaceUriByPrefix(prefix) == null)
		{
			getDocument().getMetadata().registerNamespaceUri(prefix, namespaceUri, pdfaSchema);
		}
	}

	/** 
	 Get namespace URI name by prefix.
	 
	 @param prefix Prefix for the namespace URI name, e.g. "dc"
	 @return String which represents URI of the namespace, e.g. "http://www.microsoft.com/ms/2007"
	*/
	public String getNamespaceURIByPrefix(String prefix)
	{
		checkInitialized();
		return getDocument().getMetadata().getNamespaceUriByPrefix(prefix);
	}

	/** 
	 Get prefix by namespace URI name.
	 
	 @param namespaceURI String which represents URI of the namespace, e.g. "http://www.microsoft.com/ms/2007"
	 @return Prefix for the namespace URI name, e.g. "dc"
	*/
	public String getPrefixByNamespaceURI(String namespaceURI)
	{
		checkInitialized();
		return getDocument().getMetadata().getPrefixByNamespaceUri(namespaceURI);
	}

	/** 
	 Adds an item to the dictionary. XMP namespace will be automatically added.
	 
	 @param property XMP property name.
	 @param value XmpValue to be added.
	*/
	public void addItem(int property, XmpValue value)
	{
		checkInitialized();
		// The int keys map to names with the "xmp:" prefix, so the xmp namespace is bound before
		// the item is added.
		registerNamespaceURI("xmp", "http://ns.adobe.com/xap/1.0/");
		getDocument().getMetadata().addItem(getDefaultPropertyName(property), value);
	}

	public void add(XmpPdfAExtensionObject value, String namespacePrefix, String namespaceUri, String schemaDescription)
	{
		// Both prefix and URI must be non-empty; null and "" each raise ArgumentNullException.
		// These checks run before checkInitialized, and schemaDescription is passed on unchecked.
		if (StringHelper.isNullOrEmpty(namespacePrefix))
		{
			throw new ArgumentNullException("namespacePrefix");
		}

		if (StringHelper.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		checkInitialized();
		registerSchemaNamespace(namespacePrefix, namespaceUri, schemaDescription);
		// The extension object is stored with the bare prefix as its key.
		getDocument().getMetadata().addItem(namespacePrefix, value);
	}

	/** 
	 Removes all items from the dictionary.
	*/
	@Override
	public void clear()
	{
		checkInitialized();
		getDocument().getMetadata().clear();
	}

	/** 
	 Removes the element with the specified key from the dictionary.
	 
	 @param property XMP property name.
	*/
	public void removeItemByKey(int property)
	{
		checkInitialized();
		// Uses the same int-to-name mapping as addItem(int, XmpValue) but registers no namespace.
		getDocument().getMetadata().removeItemByKey(getDefaultPropertyName(property));
	}

	/** 
	 Adds an item to the dictionary.
	 
	 @param key XMP namespace and property name.
	 @param value XmpValue to be added.
	*/
	@Override
	public void addItem(String key, XmpValue value)
	{
		checkInitialized();
		getDocument().getMetadata().addItem(key, value);
	}

	public void addItem(String key, Object value)
	{
		checkInitialized();
		// Wraps an arbitrary value in a new XmpValue before storing it.
		getDocument().getMetadata().addItem(key, new XmpValue(value));
	}

	public boolean contains(String key)
	{
		checkInitialized();
		return getDocument().getMetadata().contains(key);
	}

	public boolean contains(int property)
	{
		checkInitialized();
		return getDocument().getMetadata().contains(getDefaultPropertyName(property));
	}

	/** 
	 Returns an IEnumerator for the dictionary.
	 
	 @return An IEnumerator for the dictionary.
	*/
	@Override
	public Enumerator<KeyValuePair<String,XmpValue>> iterator()
	{
		checkInitialized();
		return getDocument().getMetadata().iterator();
	}

	/** 
	 Gets an <see cref="ICollection{String}"> containing the keys of the <see cref="IDictionary{String, XmpValue}"/>.
	 
	*/
	@Override
	public IEnumerable<String> getKeys()
	{
		checkInitialized();
		return getDocument().getMetadata().getKeys();
	}

	/** 
	 Removes the element with the specified key from the dictionary.
	 
	 @param key XMP metadata property name
	 @return Returns True if property was removed successfully otherwise returns false
	*/
	@Override
	public boolean removeItemByKey(String key)
	{
		checkInitialized();
		return getDocument().getMetadata().removeItemByKey(key);
	}

	/** 
	 Gets extension schema information collection.
	 
	*/
	public Hashtable<String, XmpPdfAExtensionSchema> getExtensionFields()
	{
		checkInitialized();
		return getDocument().getMetadata().getExtensionFields();
	}

	/** 
	 Gets an <see cref="ICollection{XmpValue}"> containing the values of the <see cref="IDictionary{String, XmpValue}"/>.
	 
	*/
	@Override
	public IEnumerable<XmpValue> getValues()
	{
		checkInitialized();
		return getDocument().getMetadata().getValues();
	}

	/** 
	 Gets or sets item with the given key in the dictionary.
	 
	 @param key Metadata name.
	 @return An element with the specified key.
	*/
	@Override
	public XmpValue get_Item(String key)
	{
		checkInitialized();
		return getDocument().getMetadata().get_Item(key);
	}

	@Override
	public void set_Item(String key, XmpValue value)
	{
		checkInitialized();
		getDocument().getMetadata().set_Item(key, value);
	}

	/**
	 * Always false, because entries can be added and removed freely.
	 */
	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public void copyToTArray(KeyValuePair<String, XmpValue>[] array, int index)
	{
		checkInitialized();
		getDocument().getMetadata().copyToTArray(array, index);
	}

	@Override
	public int size()
	{
		checkInitialized();
		return getDocument().getMetadata().size();
	}

	/**
	 * There is no internal locking. Callers that share an instance across threads must synchronize
	 * on getSyncRoot.
	 */
	public boolean isSynchronized()
	{
		return false;
	}

	/**
	 * One lock object per facade instance, created with it.
	 */
	private Object syncRoot = new Object();

	public Object getSyncRoot()
	{
		return syncRoot;
	}

	@RenamedMember
	public ResettableIterator iteratorIt()
	{
		checkInitialized();
		return getDocument().getMetadata().iterator();
	}

	public ResettableIterator iterator_Rename_Namesake()
	{
		checkInitialized();
		return getDocument().getMetadata().iterator();
	}

	/** 
	 Gets or sets value of particular metadata property using his metadata identifier.
	 
	 @param property Metadata identifier. For the standard metadata properties defined in XMP specification.
	 see the <see cref="DefaultMetadataProperties"/> list.
	 @return Metadata property value.
	*/
	public XmpValue getByDefaultMetadataProperties(int property)
	{
		return getDocument().getMetadata().get_Item(getDefaultPropertyName(property));
	}

	/**
	 * Binds the xmp namespace first, as addItem(int, XmpValue) does, since the names from the
	 * switch carry the "xmp:" prefix.
	 */
	public void setByDefaultMetadataProperties(int property, XmpValue value)
	{
		registerNamespaceURI("xmp", "http://ns.adobe.com/xap/1.0/");
		getDocument().getMetadata().set_Item(getDefaultPropertyName(property), value);
	}

	/**
	 * Maps the int keys 0 to 8 to fixed "xmp:" property names; for example, 2 gives
	 * "xmp:CreateDate". Any other value falls back to the name EnumBase returns for
	 * DefaultMetadataProperties.
	 */
	private String getDefaultPropertyName(int key)
	{
		String name = StringHelper.Empty;
		// XMP namespace
		switch (key)
		{
			case 0:
				name = "xmp:Advisory";
				break;
			case 1:
				name = "xmp:BaseURL";
				break;
			case 2:
				name = "xmp:CreateDate";
				break;
			case 3:
				name = "xmp:CreatorTool";
				break;
			case 4:
				name = "xmp:Identifier";
				break;
			case 5:
				name = "xmp:MetadataDate";
				break;
			case 6:
				name = "xmp:ModifyDate";
				break;
			case 7:
				name = "xmp:Nickname";
				break;
			case 8:
				name = "xmp:Thumbnails";
				break;
			default:
				name = EnumBase.getName(DefaultMetadataProperties.class, key);
				break;
		}
	
		return name;
	}

	/** 
	 Gets the un-decorated xml of XMP Metadata.
	 
	 @return Returns the XMP Metadata.
	*/
	public byte[] getXmpMetadata()
	{
		// Returns the raw bytes of the metadata stream without parsing them. A document without a
		// metadata stream yields an empty array, not null.
		checkInitialized();
		com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
		try
		{
			ImageStream imageStream = getDocument().getMetadataStream();
			if (imageStream != null)
			{
				try
				{
					Stream xmlStream = imageStream.getStream();
					byte[] data = new byte[65336];
					int bytesRead = 0;
					// Copies chunk by chunk until read reports no more bytes, so streams longer
					// than the buffer are read in full.
					while ((bytesRead = xmlStream.read(data, 0, data.length)) > 0)
						stream.write(data, 0, bytesRead);
				}
				finally
				{
					if (imageStream != null)
						imageStream.dispose();
				}
			}

			// toArray is evaluated before the finally block disposes the memory stream.
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Parses the metadata, selects nodes with the given XPath and writes them one after another as
	 * ASCII. When nothing matches, the result is an empty array.
	 */
	public byte[] getXmpMetadata(String xpath)
	{
		checkInitialized();
		byte[] data = null;
		ImageStream imageStream = getDocument().getMetadataStream();
		if (imageStream == null)
			return new byte[0];
		try
		{
			XmlDocument xmpDoc = new XmpDocument();
			xmpDoc.load(imageStream.getStream());

			XmlNodeList nodes = xmpDoc.selectNodes(xpath);

			com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
			try
			{
				AnnotationWriter writer = new ReportWriter(stream, CodePageEncoding.getAscii());
				for(int i = 0; i < nodes.getCount(); i++) {
					nodes.item(i).writeTo(writer);
				}
				// Flushing before toArray makes sure bytes still buffered in the writer reach the
				// memory stream.
				writer.flush();
				data = stream.toArray();
			}
			finally
			{
				stream.dispose();
			}
		}
		finally
		{
			if (imageStream != null)
				imageStream.dispose();
		}

		return data;
	}

	@Override
	public boolean containsKey(String key)
	{
		checkInitialized();
		return getDocument().getMetadata().containsKey(key);
	}

	@Override
	public boolean tryGetValue(String key, Object[] value)
	{
		checkInitialized();
		return getDocument().getMetadata().tryGetValue(key, value);
	}

	@Override
	public void addItem(KeyValuePair<String, XmpValue> item)
	{
		checkInitialized();
		getDocument().getMetadata().addItem(item.copy());
	}

	@Override
	public boolean containsItem(KeyValuePair<String, XmpValue> item)
	{
		checkInitialized();
		return getDocument().getMetadata().containsItem(item);
	}

	@Override
	public boolean removeItem(KeyValuePair<String, XmpValue> item)
	{
		checkInitialized();
		return getDocument().getMetadata().removeItem(item);
	}
	private static final String xmpPrefix = "xmp";
	private static final String xmpNamespaceUri = "http://ns.adobe.com/xap/1.0/";
}
