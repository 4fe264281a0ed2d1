/*
 * Reads a media object description from an XML node into a MediaObject. MediaObject takes its
 * media setters from ActionMediaBase and adds an object id. parseMedia first reads the MediaFile
 * child elements through readMediaData, then the ID, Type and Format attributes through
 * readEntries. Within readEntries, readMediaType turns the Type text into a number.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.action.ActionMediaBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

public class MediaObject extends ActionMediaBase
{
    private long objectId;

    public MediaObject()
    {
    }

    final long getObjectId()
    {
        return objectId;
    }

    final void setObjectId(long value)
    {
        objectId = value;
    }

    static MediaObject parseMedia(XmlNode source)
    {
        MediaObject dest = new MediaObject();

        readMediaData(source, dest);

        readEntries(source, dest);

        return dest;
    }

    /**
     * Only MediaFile children are read. If several appear, each overwrites the last, so the final
     * one's value is kept.
     */
    private static void readMediaData(XmlNode source, MediaObject dest)
    {
        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "MediaFile", (short)5))
                {
                    dest.setMediaFile(item.getValue());
                }

            }
        }
        finally
        {
            if (TypeHelper.isReferenceType(children, Disposable.class))
                ((Disposable) children).dispose();
        }
    }

    /**
     * Image maps to 0, Audio to 1 and Video to 2. Any other text leaves the type as it was.
     */
    private static void readMediaType(MediaObject dest, PdfEntry source)
    {
        if (StringHelper.equals(source.getValue(), "Image", (short)5))
        {
            dest.setType(0);
        }
        else if (StringHelper.equals(source.getValue(), "Audio", (short)5))
        {
            dest.setType(1);
        }
        else if (StringHelper.equals(source.getValue(), "Video", (short)5))
        {
            dest.setType(2);
        }

    }

    /**
     * ID must parse as a 64-bit integer, otherwise objectId keeps its earlier value. Format is
     * passed through as raw text. The iterator is disposed in finally, whether or not a setter
     * throws.
     */
    private static void readEntries(XmlNode source, MediaObject dest)
    {
        Iterator attributes = source.getAttributes().iterator();
        try
        {
            while (attributes.hasNext())
            {
                PdfEntry item = (PdfEntry) attributes.next();

                if (StringHelper.equals(item.getName(), "ID", (short)5))
                {
                    long[] oid = { 0L };
                    if (Int64.tryParse(item.getValue(), oid))
                    {
                        dest.setObjectId(oid[0]);
                    }

                }
                else if (StringHelper.equals(item.getName(), "Type", (short)5))
                {
                    readMediaType(dest, item);
                }
                else if (StringHelper.equals(item.getName(), "Format", (short)5))
                {
                    dest.setFormat(item.getValue());
                }

            }
        }
        finally
        {
            if (TypeHelper.isReferenceType(attributes, Disposable.class))
                ((Disposable) attributes).dispose();
        }
    }
}
