/*
 * Models one attribute of a Word XML element: a name, a string value, and a prefix and namespace
 * that default to w and the namespace manager's W namespace. The constructors take a raw string,
 * an enum or a simple value object and reduce each to a string, and a null value makes the
 * serializer leave the attribute out.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.enums.EnumValue;

public class XmlWordAttribute
{
    private String ns = NamespacesManager.getInstance().getW();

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

    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public XmlWordAttribute(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public XmlWordAttribute(String prefix, String name, String value, String ns)
    {
        this.prefix = prefix;
        this.name = name;
        this.value = value;
        this.ns = ns;
    }

    /**
     * Converts an enum name to markup form: NullValue becomes null, and a name without underscores
     * is lowercased whole. Otherwise only the first letter is lowercased, each underscore is
     * dropped and the letter after it is uppercased, so Top_Left gives topLeft and ABC_D gives
     * aBCD. A trailing underscore is kept, so A_ gives a_.
     */
    public static String enumToString(EnumValue value)
    {
        String name = value.getName();

        if ("NullValue".equals(name))
        {
            return null;
        }

        if (!name.contains("_"))
        {
            return name.toLowerCase();
        }

        StringBuilder sb = new StringBuilder();

        sb.append(Character.toLowerCase(name.charAt(0)));

        for (int i = 1; i < name.length(); )
        {
            char currentChar = name.charAt(i++);

            if (currentChar == '_' && i < name.length())
            {
                sb.append(Character.toUpperCase(name.charAt(i++)));
            }
            else
            {
                sb.append(currentChar);
            }
        }

        return sb.toString();
    }

    public XmlWordAttribute(String name, EnumValue value)
    {
        this.name = name;
        this.value = enumToString(value);
    }

    public XmlWordAttribute(String name)
    {
        this.name = name;
    }

    public XmlWordAttribute(String name, IXmWordElementSimple value)
    {
        this.name = name;

        if (value != null)
        {
            this.value = value.getValueAsString();
        }
    }
}
