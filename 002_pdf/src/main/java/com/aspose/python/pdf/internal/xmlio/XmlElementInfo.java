/*
 * Mutable holder for ten strings and three DateTime values, each read and written through a getter
 * and setter with no validation. The string setters store the reference passed in. The DateTime
 * setters copy the argument into the instance the field already holds, so each getter always
 * returns that same instance.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.DateTime;

public class XmlElementInfo
{
    private String name;
    private String prefix;
    private String value;
    private String text;
    private String namespaceUri;
    private String localName;
    private String baseUri;
    private String systemId;
    private String publicId;
    private String encoding;
    /**
     * Each field starts as a deep clone of DateTime.MinValue, so setters copy into a private
     * object and never into the shared constant.
     */
    private DateTime fillStyle = DateTime.MinValue.deepClone();
    private DateTime strokeStyle = DateTime.MinValue.deepClone();
    private DateTime borderStyle = DateTime.MinValue.deepClone();

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String value)
    {
        prefix = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String value)
    {
        text = value;
    }

    public String getNamespaceUri()
    {
        return namespaceUri;
    }

    public void setNamespaceUri(String value)
    {
        namespaceUri = value;
    }

    public String getLocalName()
    {
        return localName;
    }

    public void setLocalName(String value)
    {
        localName = value;
    }

    public String getBaseUri()
    {
        return baseUri;
    }

    public void setBaseUri(String value)
    {
        baseUri = value;
    }

    public String getSystemId()
    {
        return systemId;
    }

    public void setSystemId(String value)
    {
        systemId = value;
    }

    public String getPublicId()
    {
        return publicId;
    }

    public void setPublicId(String value)
    {
        publicId = value;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public void setEncoding(String value)
    {
        encoding = value;
    }

    public DateTime getFillStyle()
    {
        return fillStyle;
    }

    public void setFillStyle(DateTime value)
    {
        // A null argument throws NullPointerException because cloneTo is called on it. Changes
        // made to the object returned by getFillStyle alter the stored value directly.
        value.cloneTo(fillStyle);
    }

    public DateTime getStrokeStyle()
    {
        return strokeStyle;
    }

    public void setStrokeStyle(DateTime value)
    {
        value.cloneTo(strokeStyle);
    }

    public DateTime getBorderStyle()
    {
        return borderStyle;
    }

    public void setBorderStyle(DateTime value)
    {
        value.cloneTo(borderStyle);
    }

}
