/*
 * Reads the parameters of one image color space from an XML node into an ImageParams. ImageParams
 * takes its setters from ActionBase and adds an object id. parseParams first collects Palette
 * children through readPalettes, then reads the attributes in readEntries. There the Type
 * attribute goes through readColorSpace, which maps a color-space name to a number. Children and
 * attributes that match no branch are skipped.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.action.ActionBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class ImageParams extends ActionBase
{
    private long objectId;

    final long getObjectId()
    {
        return objectId;
    }

    final void setObjectId(long value)
    {
        objectId = value;
    }

    static ImageParams parseParams(XmlNode source)
    {
        ImageParams dest = new ImageParams();
        readPalettes(source, dest);
        readEntries(source, dest);

        return dest;
    }

    /**
     * For each Palette child, the values of all its own children become one string array. When
     * there are several Palette children, each call to setPalettes replaces the previous array, so
     * the last Palette wins.
     */
    private static void readPalettes(XmlNode source, ImageParams dest)
    {
        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "Palette", (short)5))
                {
                    GenericList<String> nodes = new GenericList<String>();
                    Iterator paletteNodes = item.getChildNodes().iterator();
                    try
                    {
                        while (paletteNodes.hasNext())
                        {
                            // Every child of the palette is taken, whatever its name, in document
                            // order.
                            nodes.addItem(((XmlNode) paletteNodes.next()).getValue());
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isReferenceType(paletteNodes, Disposable.class))
                            ((Disposable) paletteNodes).dispose();
                    }

                    dest.setPalettes(nodes.toArray(new String[0]));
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
     * Maps GRAY to 0, RGB to 1 and CMYK to 2. Any other value, including a different spelling,
     * leaves the color space as it was.
     */
    private static void readColorSpace(ImageParams dest, PdfEntry source)
    {
        if (StringHelper.equals(source.getValue(), "GRAY", (short)5))
        {
            dest.setColorSpace(0);
        }
        else if (StringHelper.equals(source.getValue(), "RGB", (short)5))
        {
            dest.setColorSpace(1);
        }
        else if (StringHelper.equals(source.getValue(), "CMYK", (short)5))
        {
            dest.setColorSpace(2);
        }

    }

    /**
     * BitsPerComponent must parse as a 32-bit integer, so "8" gives 8; otherwise the setter is
     * skipped. Profile is stored as the raw string. An unparsable ID leaves objectId at 0 or at
     * its earlier value.
     */
    private static void readEntries(XmlNode source, ImageParams dest)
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
                    readColorSpace(dest, item);
                }
                else if (StringHelper.equals(item.getName(), "BitsPerComponent", (short)5))
                {
                    int[] bc = { 0 };
                    if (Int32.tryParse(item.getValue(), bc))
                    {
                        dest.setBitsPerComponent(bc[0]);
                    }

                }
                else if (StringHelper.equals(item.getName(), "Profile", (short)5))
                {
                    dest.setProfile(item.getValue());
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
