/*
 * Holds a bookmark's name and id and passes them to the Word XML serializer as two attributes with
 * no child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import java.util.ArrayList;
import java.util.List;

class BookmarkProperties implements IXmlWordProperties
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

    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Emits name before id, so the attributes appear in that order; a null field still yields an
     * attribute, which the serializer skips because its value is null.
     */
    public XmlWordAttribute[] getAttributes()
    {
        List<XmlWordAttribute> properties = new ArrayList<XmlWordAttribute>();
        properties.add(new XmlWordAttribute("name", this.name));
        properties.add(new XmlWordAttribute("id", this.id));

        return properties.toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }
}
