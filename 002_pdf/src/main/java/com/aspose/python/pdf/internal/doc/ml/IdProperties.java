/*
 * Carries one id string and passes it to the Word XML serializer as a lone id attribute with no
 * child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import java.util.ArrayList;
import java.util.List;

class IdProperties implements IXmlWordProperties
{
    private String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * A null id still produces the attribute, and the serializer drops any attribute whose value
     * is null.
     */
    public XmlWordAttribute[] getAttributes()
    {
        List<XmlWordAttribute> properties = new ArrayList<XmlWordAttribute>();
        properties.add(new XmlWordAttribute("id", this.id));

        return properties.toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }
}
