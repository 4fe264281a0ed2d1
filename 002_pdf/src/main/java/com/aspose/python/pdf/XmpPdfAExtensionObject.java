/*
 * Abstract base for PDF/A extension schema entries. It holds a required description and a mutable
 * string value, and declares the two methods subclasses implement to turn an entry into XML
 * elements, one returning a GenericList and one a java.util.List.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public abstract class XmpPdfAExtensionObject
{
    private final String description;

    public String getDescription()
    {
        return description;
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

    public abstract com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> getXmlInternal(com.aspose.python.pdf.internal.xmlparsing.XmlDocument
                                                                                                                                                                                     xmlDocument);

    public abstract java.util.List<com.aspose.python.pdf.internal.xmlparsing.XmlElement>
        getXml_(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument);

    /**
     * Description must be non-empty, but value only has to be non-null, so an empty value is
     * allowed. setValue applies no check at all.
     */
    protected XmpPdfAExtensionObject(String value, String
            description)
    {
        if (StringHelper.isNullOrEmpty(description))
            throw new ArgumentNullException("description");

        if (value == null)
            throw new ArgumentNullException("value");

        this.description = description;
        this.value = value;
    }
}
