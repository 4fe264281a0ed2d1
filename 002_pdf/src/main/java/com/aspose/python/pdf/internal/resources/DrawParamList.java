/*
 * Collects every DrawParam child of an XML node, in document order, into an array held by a
 * DrawParamList. parse creates the holder, and readDrawParams walks only the direct children. Each
 * element named DrawParam is sent to DrawParam.parseDrawParam, and other children are ignored.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class DrawParamList
{
    private DrawParam[] drawParams;

    final DrawParam[] getDrawParams()
    {
        return drawParams;
    }

    final void setDrawParams(DrawParam[] value)
    {
        drawParams = value;
    }

    static DrawParamList parse(XmlNode source)
    {
        DrawParamList dest = new DrawParamList();

        readDrawParams(source, dest);

        return dest;
    }

    /**
     * The array is assigned after the iterator has been disposed. So the field is set only if
     * every matching child parsed without throwing, and an exception leaves it unset.
     */
    private static void readDrawParams(XmlNode source, DrawParamList dest)
    {
        GenericList<DrawParam> drawParams = new GenericList<DrawParam>();

        Iterator children = source.getChildNodes().iterator();
        try
        {
            while (children.hasNext())
            {
                XmlNode item = (XmlNode) children.next();
                if (StringHelper.equals(item.getName(), "DrawParam", (short)5))
                {
                    drawParams.addItem(DrawParam.parseDrawParam(item));
                }

            }
        }
        finally
        {
            if (TypeHelper.isReferenceType(children, Disposable.class))
                ((Disposable) children).dispose();
        }

        dest.setDrawParams(drawParams.toArray(new DrawParam[0]));
    }
}
