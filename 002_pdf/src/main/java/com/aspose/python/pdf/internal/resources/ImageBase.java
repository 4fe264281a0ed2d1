/*
 * Holds the common description of an image read from XML: thumbnail and substitution references,
 * content text, width and height. parse fills a new instance in two passes over the same node,
 * first the child elements through readRefs, then the attributes through readDimensions. The two
 * reference fields are one-element Long arrays made by the constructor. Their setters copy into
 * those existing arrays, so an array obtained from a getter reflects later sets.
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

class ImageBase
{
    /**
     * Each array holds one boxed object number. The slot is null until a matching child parses.
     */
    private Long[] thumbnail;
    private Long[] substitution;
    private String content;
    private double width;
    private double height;

    ImageBase()
    {
        thumbnail = new Long[1];
        substitution = new Long[1];
    }

    final Long[] getThumbnail()
    {
        return thumbnail;
    }

    /**
     * Writes value[0] into the array made by the constructor instead of replacing the field, so
     * value needs at least one element. An empty array throws ArrayIndexOutOfBoundsException.
     * setSubstitution below works the same way.
     */
    final void setThumbnail(Long[] value)
    {
        thumbnail[0] = value[0];
    }

    final Long[] getSubstitution()
    {
        return substitution;
    }

    final void setSubstitution(Long[] value)
    {
        substitution[0] = value[0];
    }

    final String getContent()
    {
        return content;
    }

    final void setContent(String value)
    {
        content = value;
    }

    final double getWidth()
    {
        return width;
    }

    final void setWidth(double value)
    {
        width = value;
    }

    final double getHeight()
    {
        return height;
    }

    final void setHeight(double value)
    {
        height = value;
    }

    static ImageBase parse(XmlNode source)
    {
        ImageBase dest = new ImageBase();

        readRefs(source, dest);

        readDimensions(source, dest);

        return dest;
    }

    /**
     * Thumbnail and Substitution text must parse as a 64-bit integer, otherwise the reference is
     * left unchanged. Content is taken as-is. A repeated child overwrites the earlier value.
     */
    private static void readRefs(XmlNode source, ImageBase dest)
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
     * Width and Height come from attributes, not child elements, and are parsed with the invariant
     * culture. An unparsable value leaves the field at 0.0 or at its earlier value. For example,
     * Width="612" gives 612.0.
     */
    private static void readDimensions(XmlNode source, ImageBase dest)
    {
        Iterator attributes = source.getAttributes().iterator();
        try
        {
            while (attributes.hasNext())
            {
                PdfEntry item = (PdfEntry) attributes.next();
                if (StringHelper.equals(item.getName(), "Width", (short)5))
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
            if (TypeHelper.isReferenceType(attributes, Disposable.class))
                ((Disposable) attributes).dispose();
        }
    }
}
