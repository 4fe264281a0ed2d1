/*
 * Builds a list of image color-space parameter sets from an XML node. parse creates an empty
 * holder, and readColorSpaces walks the node's direct children. Each child named ColorSpace goes
 * to ImageParams.parseParams, and the results are stored as one array in document order. Children
 * with other names, and anything nested below the direct children, are skipped.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class ColorSpaceList
{
    private ImageParams[] colorSpaces;

    final ImageParams[] getColorSpaces()
    {
        return colorSpaces;
    }

    final void setColorSpaces(ImageParams[] value)
    {
        colorSpaces = value;
    }

    static ColorSpaceList parse(XmlNode source)
    {
        ColorSpaceList dest = new ColorSpaceList();

        readColorSpaces(source, dest);

        return dest;
    }

    /**
     * The results are collected in a local list and assigned to dest only after the loop. If any
     * child's parse throws, the exception passes through and dest never gets its array. The
     * finally block still disposes the iterator in that case.
     */
    private static void readColorSpaces(XmlNode source, ColorSpaceList dest)
    {
        GenericList<ImageParams> colorSpaces = new GenericList<ImageParams>();

        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "ColorSpace", (short)5))
                {
                    colorSpaces.addItem(ImageParams.parseParams(item));
                }

            }
        }
        finally
        {
            if (TypeHelper.isReferenceType(children, Disposable.class))
                ((Disposable) children).dispose();
        }

        dest.setColorSpaces(colorSpaces.toArray(new ImageParams[0]));
    }
}
