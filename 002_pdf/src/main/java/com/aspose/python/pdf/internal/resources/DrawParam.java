/*
 * Reads one drawing-style record from an XML node into a DrawParam. DrawParam takes its style
 * setters from ActionStyle and adds an object id. parseDrawParam makes two passes over the same
 * node. First readColors scans the child elements for fill and stroke colors, then readStyle scans
 * the attributes for the id, a relative reference, line width, miter, cap, dash and miter-limit
 * settings. Nothing is checked beyond numeric parsing, and names that match no branch are ignored.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.action.ActionStyle;
import com.aspose.python.pdf.internal.action.Shading;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

public class DrawParam extends ActionStyle
{
    /**
     * Stays 0 when the ID attribute is missing or does not parse as a 64-bit integer.
     */
    private long objectId;

    DrawParam()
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

    static DrawParam parseDrawParam(XmlNode source)
    {
        DrawParam dest = new DrawParam();

        readColors(source, dest);
        readStyle(source, dest);

        return dest;
    }

    /**
     * Both colors are parsed by Shading.parse from the matching child element. If a color element
     * appears twice, the later one overwrites the earlier one, because each match calls the setter
     * again.
     */
    private static void readColors(XmlNode source, DrawParam dest)
    {
        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "FillColor", (short)5))
                {
                    dest.setFillColor(Shading.parse(item));
                }
                else if (StringHelper.equals(item.getName(), "StrokeColor", (short)5))
                {
                    dest.setStrokeColor(Shading.parse(item));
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
     * Numeric attributes are read through try-parse, with a one-element array as the out
     * parameter. When parsing fails, the setter is not called and the property keeps its earlier
     * value. For example, LineWidth="1.5" sets 1.5, while LineWidth="abc" leaves the width
     * untouched.
     */
    private static void readStyle(XmlNode source, DrawParam dest)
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
                else if (StringHelper.equals(item.getName(), "Relative", (short)5))
                {
                    long[] oid = { 0L };
                    if (Int64.tryParse(item.getValue(), oid))
                    {
                        // The relative reference is handed over boxed in a one-element Long array
                        // rather than as a plain long.
                        dest.setRelative(new Long[] { oid[0] });
                    }

                }
                else if (StringHelper.equals(item.getName(), "LineWidth", (short)5))
                {
                    double[] width = { 0.0 };
                    // The invariant culture keeps the decimal separator fixed, so "0.5" reads the
                    // same whatever the machine's default locale is.
                    if (Double.tryParse(item.getValue(), 32, CultureInfo.getInvariant(), width))
                    {
                        dest.setLineWidth(width[0]);
                    }

                }
                else if (StringHelper.equals(item.getName(), "Miter", (short)5))
                {
                    // Miter, Cap and DashPattern are stored as the raw attribute text, without any
                    // checking.
                    dest.setMiter(item.getValue());
                }
                else if (StringHelper.equals(item.getName(), "Cap", (short)5))
                {
                    dest.setCap(item.getValue());
                }
                else if (StringHelper.equals(item.getName(), "DashOffset", (short)5))
                {
                    double[] offset = { 0.0 };
                    if (Double.tryParse(item.getValue(), 32, CultureInfo.getInvariant(), offset))
                    {
                        dest.setDashOffset(offset[0]);
                    }

                }
                else if (StringHelper.equals(item.getName(), "DashPattern", (short)5))
                {
                    dest.setDashPattern(item.getValue());
                }
                else if (StringHelper.equals(item.getName(), "MiterLimit", (short)5))
                {
                    double[] limit = { 0.0 };
                    if (Double.tryParse(item.getValue(), 32, CultureInfo.getInvariant(), limit))
                    {
                        dest.setMiterLimit(limit[0]);
                    }

                }

            }
        }
        finally
        {
            // The iterator is disposed only if it implements Disposable. This runs even when a
            // setter throws partway through the attributes.
            if (TypeHelper.isReferenceType(attributes, Disposable.class))
                ((Disposable) attributes).dispose();
        }
    }
}
