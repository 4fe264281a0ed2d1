package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

import java.util.Hashtable;

/**
 * The XMP metadata of a document or of one of its objects (an image): the packet read from the
 * owner's Metadata stream. Changes are written back to that stream when the document is saved.
 */
public final class Metadata
{
    private final XmpMetadata xmp;
    private final Object owner;

    /** @param owner the dictionary or stream whose Metadata entry holds the packet */
    Metadata(XmpMetadata xmp, Object owner)
    {
        this.xmp = xmp;
        this.owner = owner;
    }

    /** The packet's schemas and properties. */
    public XmpMetadata getXmp()
    {
        return xmp;
    }

    // The packet as a dictionary of qualified names (prefix:name) and values, as the facades use it.

    /** The namespace URI the packet binds to the prefix; null when it binds none. */
    public String getNamespaceUriByPrefix(String prefix)
    {
        return xmp.getCurrent().getNamespaceUri(prefix);
    }

    /** The prefix the packet binds to the namespace URI; null when it binds none. */
    public String getPrefixByNamespaceUri(String namespaceUri)
    {
        return xmp.getCurrent().getPrefixByNamespaceUri(namespaceUri);
    }

    /** Binds the prefix to the namespace URI, so that properties of that prefix can be set. */
    public void registerNamespaceUri(String prefix, String namespaceUri)
    {
        xmp.setEntryValue(prefix, namespaceUri);
    }

    /**
     * Binds the prefix to the namespace URI and declares the namespace as a PDF/A extension
     * schema with that description (unless the packet declares one for the prefix already).
     */
    public void registerNamespaceUri(String prefix, String namespaceUri, String schemaDescription)
    {
        registerNamespaceUri(prefix, namespaceUri);
        IDictionary<String, XmpPdfAExtensionSchema> schemas = xmp.getExtensionSchemas();
        if (schemas != null && !schemas.containsKey(prefix))
        {
            schemas.set_Item(prefix, new XmpPdfAExtensionSchema(new XmpPdfAExtensionSchemaDescription(prefix, namespaceUri, schemaDescription)));
        }
    }

    /** The PDF/A extension schemas of the packet by prefix. */
    public Hashtable<String, XmpPdfAExtensionSchema> getExtensionFields()
    {
        Hashtable<String, XmpPdfAExtensionSchema> fields = new Hashtable<String, XmpPdfAExtensionSchema>();
        IDictionary<String, XmpPdfAExtensionSchema> schemas = xmp.getExtensionSchemas();
        if (schemas != null)
        {
            for (String prefix : schemas.getKeys())
            {
                fields.put(prefix, schemas.get_Item(prefix));
            }
        }
        return fields;
    }

    public XmpValue get_Item(String key)
    {
        return xmp.getXmpValue(key);
    }

    /** Sets the property, in place of its old value. */
    public void set_Item(String key, XmpValue value)
    {
        xmp.replaceValue(key, value);
    }

    public void addItem(String key, XmpValue value)
    {
        xmp.setXmpValue(key, value);
    }

    /** Adds the object to the PDF/A extension schema of the prefix. */
    public void addItem(String prefix, XmpPdfAExtensionObject value)
    {
        xmp.addExtension(prefix, value);
    }

    public void addItem(KeyValuePair<String, XmpValue> item)
    {
        xmp.addPair(item);
    }

    public boolean contains(String key)
    {
        return xmp.hasKey(key);
    }

    public boolean containsKey(String key)
    {
        return xmp.hasKey(key);
    }

    public boolean containsItem(KeyValuePair<String, XmpValue> item)
    {
        return xmp.containsPair(item);
    }

    public boolean tryGetValue(String key, Object[] value)
    {
        return xmp.tryGetValueInto(key, value);
    }

    public boolean removeItemByKey(String key)
    {
        return xmp.removeEntry(key);
    }

    public boolean removeItem(KeyValuePair<String, XmpValue> item)
    {
        return xmp.removePair(item);
    }

    /** Removes every property and extension schema. */
    public void clear()
    {
        xmp.clear();
    }

    public IEnumerable<String> getKeys()
    {
        return xmp.getKeys();
    }

    public IEnumerable<XmpValue> getValues()
    {
        return xmp.getValues();
    }

    public Enumerator<KeyValuePair<String, XmpValue>> iterator()
    {
        return xmp.iterator();
    }

    public void copyToTArray(KeyValuePair<String, XmpValue>[] array, int index)
    {
        xmp.copyPairsTo(array, index);
    }

    public int size()
    {
        return xmp.size();
    }

    /** Writes the packet into the owner's Metadata stream, making the stream when there is none. */
    void save()
    {
        PdfDictionary dictionary = ((ContentItem) owner).toDictionary();
        if (dictionary == null)
        {
            return;
        }
        MemoryStream packet = new MemoryStream();
        xmp.writeToStream(packet, null);
        ContentItem existing = dictionary.find("Metadata");
        PdfStream stream;
        if (existing != null && existing.isStream())
        {
            stream = existing.toStream();
        }
        else
        {
            stream = new PdfStream(dictionary);
            stream.set("Type", new PdfName2("Metadata"));
            stream.set("Subtype", new PdfName2("XML"));
            dictionary.set("Metadata", dictionary.getRegistry().add(stream));
        }
        // XMP stays unfiltered, so that tools that do not read PDF still find the packet.
        stream.setData(packet.toArray(), false);
    }
}
