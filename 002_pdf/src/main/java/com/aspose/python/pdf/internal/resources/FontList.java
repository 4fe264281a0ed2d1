/*
 * Gathers the font descriptions under an XML node into a FontList. parse creates the holder, and
 * readFonts passes each direct child named Font to FontDescriptor.parse. The descriptors are kept
 * as one array in document order, and children with other names are ignored.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class FontList
{
    private FontDescriptor[] fonts;

    final FontDescriptor[] getFonts()
    {
        return fonts;
    }

    final void setFonts(FontDescriptor[] value)
    {
        fonts = value;
    }

    static FontList parse(XmlNode source)
    {
        FontList dest = new FontList();

        readFonts(source, dest);

        return dest;
    }

    /**
     * Children whose name is not Font add nothing. When no child matches, the list stays empty and
     * dest still receives an array, one with no elements.
     */
    private static void readFonts(XmlNode source, FontList dest)
    {
        GenericList<FontDescriptor> fonts = new GenericList<FontDescriptor>();

        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "Font", (short)5))
                {
                    fonts.addItem(FontDescriptor.parse(item));
                }

            }
        }
        finally
        {
            if (TypeHelper.isReferenceType(children, Disposable.class))
                ((Disposable) children).dispose();
        }

        dest.setFonts(fonts.toArray(new FontDescriptor[0]));
    }
}
