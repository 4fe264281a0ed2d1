/*
 * Describes a VML shape that holds one image. getAttributes gives id, style and a fixed type
 * reference, in that order, and getElements wraps imageData as the single v:imagedata child in the
 * VML namespace. The image's own attributes come from VimageData once it is written as that child.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class Vshape implements IXmlWordProperties
{
    public Vshape()
    {
    }
    private String id;
    private String style;
    private String coordsize;
    private String filled;
    private String stroked;
    private VimageData imageData;
    public VimageData getImageData()
    {
        return imageData;
    }
    public void setImageData(VimageData value)
    {
        imageData = value;
    }
    public String getId()
    {
        return id;
    }
    public void setId(String value)
    {
        id = value;
    }
    public String getStyle()
    {
        return style;
    }
    public void setStyle(String value)
    {
        style = value;
    }
    public String getCoordsize()
    {
        return coordsize;
    }
    public void setCoordsize(String value)
    {
        coordsize = value;
    }
    public String getFilled()
    {
        return filled;
    }
    public void setFilled(String value)
    {
        filled = value;
    }
    public String getStroked()
    {
        return stroked;
    }
    public void setStroked(String value)
    {
        stroked = value;
    }

    public XmlWordAttribute[] getAttributes()
    {
        ObjectList attributes = new ObjectList();
        attributes.addItem(new XmlWordAttribute("", "id", id, ""));
        attributes.addItem(new XmlWordAttribute("", "style", style, ""));
        // The type value is a fixed string, the same for every shape.
        attributes.addItem(new XmlWordAttribute("", "type", "#_x0000_t75", ""));
        // Turns the untyped list into an XmlWordAttribute array through the library's typed array
        // helper, keeping the order id, style, type.
        return (XmlWordAttribute[])SystemArray.unbox(attributes.toArray(TypeHelper.getType(XmlWordAttribute.class)));
    }

    public XmlWordElement[] getElements()
    {
        XmlWordElement[] xmlWordElements = new XmlWordElement[1];
        // The child is created even while imageData is null.
        xmlWordElements[0] = new XmlWordElement("v", "imagedata", imageData, OpenXmlNamespaces.V);
        return xmlWordElements;
    }

}
