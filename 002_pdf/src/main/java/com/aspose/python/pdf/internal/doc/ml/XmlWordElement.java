/*
 * Describes one Word XML element, either as a leaf that carries a string value or as a container
 * whose IXmlWordProperties supply attributes and child elements. The prefix and namespace default
 * to w and the W namespace. countRefs walks a properties tree and counts the entries that carry
 * content.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.enums.EnumValue;

public class XmlWordElement
{
    private String ns = NamespacesManager.getInstance().getW();

    /**
     * getNs1 and setNs1 use the same ns field as getNs and setNs; XslFoElement overrides getNs but
     * not this getter, so on such an element the two can differ.
     */
    public String getNs1()
    {
        return ns;
    }

    public void setNs1(String value)
    {
        ns = value;
    }

    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getNs()
    {
        return ns;
    }

    public void setNs(String value)
    {
        ns = value;
    }

    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    private String prefix = "w";

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String value)
    {
        prefix = value;
    }

    private IXmlWordProperties properties;

    public IXmlWordProperties getProperties()
    {
        return properties;
    }

    public void setProperties(IXmlWordProperties value)
    {
        properties = value;
    }

    public XmlWordElement(String name, IXmlWordProperties properties)
    {
        this.name = name;
        this.properties = properties;
    }

    public XmlWordElement(String prefix, String name, IXmlWordProperties properties)
    {
        this(name, properties);

        this.prefix = prefix;
    }

    public XmlWordElement(String prefix, String name, IXmlWordProperties properties, String ns)
    {
        this(name, properties);

        this.prefix = prefix;
        this.ns = ns;
    }

    public XmlWordElement(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /**
     * True stores an empty string, so the element is still serialized; false leaves value null,
     * and with no properties startElement then skips the element.
     */
    public XmlWordElement(String name, boolean value)
    {
        this.name = name;
        if (value)
        {
            this.value = "";
        }
    }

    public XmlWordElement(String name, EnumValue value)
    {
        this.name = name;
        this.value = XmlWordAttribute.enumToString(value);
    }

    /**
     * Counts attribute and element values that are non-null and non-empty, and recurses into an
     * element's properties only when that element has no such value. For example, two set
     * attributes plus a child whose properties hold one set attribute give 3. properties must be
     * non-null, because getAttributes is called on it at once.
     */
    public static int countRefs(IXmlWordProperties properties)
    {
        int result = 0;

        for (XmlWordAttribute attribute : properties.getAttributes())
        {
            if (attribute.getValue() != null && attribute.getValue().length() > 0)
            {
                result++;
            }
        }

        for (XmlWordElement element : properties.getElements())
        {
            if (element.value != null && element.value.length() > 0)
            {
                result++;
            }
            else if (element.properties != null)
            {
                result += countRefs(element.properties);
            }
        }

        return result;
    }
}
