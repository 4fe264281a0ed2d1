/*
 * Reads an image object from an XML node: the ImageBase fields plus an object id. parseImage makes
 * a new instance, reads the child elements with this class's readRefs, then the attributes with
 * readSize. Besides Width and Height, readSize also takes the ID attribute. ImageBase's readers of
 * the same names are private, so the calls here resolve to the copies in this class.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class ImageObject extends ImageBase
{
    /**
     * Set from the ID attribute; stays 0 when that attribute is absent or not a valid 64-bit
     * integer.
     */
    private long objectId;

    final long getObjectId()
    {
        return objectId;
    }

    final void setObjectId(long value)
    {
        objectId = value;
    }

    static ImageObject parseImage(XmlNode source)
    {
        ImageObject dest = new ImageObject();

        readRefs(source, dest);

        readSize(source, dest);

        return dest;
    }

    /**
     * Each parsed reference is wrapped in a new one-element Long array. setThumbnail and
     * setSubstitution then copy it into the array that ImageBase already owns.
     */
    private static void readRefs(XmlNode source, ImageObject dest)
    {
        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "Thumbnail", (short)5))
                {
                    long[] id = { 0L };
                    if (Int64.tryParse(item.getValue(), id))
                    {
                        dest.setThumbnail(new Long[] { id[0] });
                    }

                }
                else if (StringHelper.equals(item.getName(), "Substitution", (short)5))
                {
                    long[] id = { 0L };
                    if (Int64.tryParse(item.getValue(), id))
                    {
                        dest.setSubstitution(new Long[] { id[0] });
                    }

                }
                else if (StringHelper.equals(item.getName(), "Content", (short)5))
                {
                    dest.setContent(item.getValue());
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
     * Attributes may come in any order, and each name sets its own field independently. A later
     * duplicate with a valid number replaces an earlier one. For ID="42" Width="100.5", objectId
     * becomes 42 and width 100.5, while height keeps 0.0.
     */
    private static void readSize(XmlNode source, ImageObject dest)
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
                else if (StringHelper.equals(item.getName(), "Width", (short)5))
                {
                    double[] width = { 0.0 };
                    if (Double.tryParse(item.getValue(), 32, CultureInfo.getInvariant(), width))
                    {
                        dest.setWidth(width[0]);
                    }

                }
                else if (StringHelper.equals(item.getName(), "Height", (short)5))
                {
                    double[] height = { 0.0 };
                    if (Double.tryParse(item.getValue(), 32, CultureInfo.getInvariant(), height))
                    {
                        dest.setHeight(height[0]);
                    }

                }

            }
        }
        finally
        {
            // The finally block disposes a Disposable iterator even when parsing an attribute
            // throws.
            if (TypeHelper.isReferenceType(attributes, Disposable.class))
                ((Disposable) attributes).dispose();
        }
    }
}
