package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;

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
