/*
 * Describes a VML image data element. getAttributes points it at the image either by a
 * relationship id or by a direct source, and always adds a title; it has no child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class VimageData implements IXmlWordProperties
{
    private String id = null;
    private String src;
    private String title;
    public String getId()
    {
        return id;
    }
    public void setId(String value)
    {
        id = value;
    }
    public String getSrc()
    {
        return src;
    }
    public void setSrc(String value)
    {
        src = value;
    }
    public String getTitle()
    {
        return title;
    }
    public void setTitle(String value)
    {
        title = value;
    }

    public XmlWordAttribute[] getAttributes()
    {
        GenericList<XmlWordAttribute> attributes = new GenericList<XmlWordAttribute>();

        // A non-empty id wins and is written as r:id in the relationships namespace; otherwise src
        // is written with an empty prefix, as it stands.
        if (id != null && id.length() > 0)
        {
            XmlWordAttribute attr = new XmlWordAttribute("id", id);
            attr.setNs(OpenXmlNamespaces.R);
            attr.setPrefix("r");
            attributes.addItem(attr);
        }
        else
        {
            XmlWordAttribute attr = new XmlWordAttribute("src", src);
            attr.setPrefix("");
            attributes.addItem(attr);
        }
        // The title attribute is added in every case, even while title is null.
        attributes.addItem(new XmlWordAttribute("o", "title", title, ""));
        XmlWordAttribute[] xmlWordAttributes = new XmlWordAttribute[attributes.size()];
        for (int index = 0; index < attributes.size(); index++)
        {
            xmlWordAttributes[index] = attributes.get_Item(index);
        }
        return xmlWordAttributes;
    }

    public XmlWordElement[] getElements()
    {
        // A fresh empty array on each call, so callers always get a non-null result.
        XmlWordElement[] xmlWordElements = new XmlWordElement[0];
        return xmlWordElements;
    }

}
