/*
 * Describes one field of a PDF/A extension value type by name, value type and description, and
 * converts it to and from XMP. getXmlInternal writes a single rdf:li element with rdf:parseType
 * "Resource" whose children are pdfaField:name, pdfaField:valueType and pdfaField:description; the
 * inherited value is not written. parseFields walks the li children under the first child of a
 * node and builds one field from each through parseField, which reads the three entries back by
 * local name.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

public class XmpPdfAExtensionField extends XmpPdfAExtensionObject
{
    private final String name;

    public String getName()
    {
        return name;
    }

    private final String valueType;

    public String getValueType()
    {
        return valueType;
    }

    /**
     * The base constructor runs first, so a missing description or null value is reported before
     * an empty name or value type. All four checks throw ArgumentNullException.
     */
    public XmpPdfAExtensionField(String name, String value, String
            valueType, String description)
    {
        super(value, description);

        if (StringHelper.isNullOrEmpty(name))
            throw new ArgumentNullException("name");

        if (StringHelper.isNullOrEmpty(valueType))
            throw new ArgumentNullException("valueType");

        this.name = name;
        this.valueType = valueType;
    }

    /**
     * Builds the nodes through xmlDocument's factory methods and returns a one-element list. The
     * children are appended in name, valueType, description order.
     */
    @Override
    public GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> getXmlInternal(com.aspose.python.pdf.internal.xmlparsing.XmlDocument
        xmlDocument)
    {
        if (xmlDocument == null) throw new ArgumentNullException("xmlDocument");

        GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> xmlNodes = new GenericList<com
                .aspose.python.pdf.internal.xmlparsing.XmlElement>();

        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlFieldsHolder =
                xmlDocument.createElement(StringHelper.concat("rdf", ":li"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        PdfEntry parseTypeAttribute =
                xmlDocument.createAttribute(StringHelper.concat("rdf", ":parseType"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        parseTypeAttribute.setValue("Resource");
        xmlFieldsHolder.getAttributes().addAttribute(parseTypeAttribute);

        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlName =
                xmlDocument.createElement(StringHelper.concat("pdfaField", ":name"), "http://www.aiim.org/pdfa/ns/field#");
        xmlName.setValue(name);
        xmlFieldsHolder.appendChild((com.aspose.python.pdf.internal.xmlparsing.XmlNode)
                xmlName);

        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlValueType =
                xmlDocument.createElement(StringHelper.concat("pdfaField", ":valueType"), "http://www.aiim.org/pdfa/ns/field#");
        xmlValueType.setValue(valueType);
        xmlFieldsHolder.appendChild((com.aspose.python.pdf
                .internal.xmlparsing.XmlNode) xmlValueType);

        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlDescription =
                xmlDocument.createElement(StringHelper.concat("pdfaField", ":description"), "http://www.aiim.org/pdfa/ns/field#");
        xmlDescription.setValue(getDescription());
        xmlFieldsHolder.appendChild((com.aspose.python.pdf.internal.xmlparsing.XmlNode) xmlDescription);
        xmlNodes.addItem(xmlFieldsHolder);
        return xmlNodes;
    }

    @Override
    public java.util.List<com.aspose.python.pdf.internal.xmlparsing.XmlElement>
        getXml_(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument)
    {
        return GenericList.toJava(getXmlInternal(xmlDocument));
    }

    /**
     * Returns null when xmlFields has no child, but an empty list when that child exists and holds
     * no li items, so callers must handle both results.
     */
    static GenericList<XmpPdfAExtensionField> parseFields(com.aspose.python.pdf
                                                                  .internal.xmlparsing.XmlNode xmlFields)
    {

        GenericList<XmpPdfAExtensionField> fields = new
                GenericList<XmpPdfAExtensionField>();

        com.aspose.python.pdf.internal.xmlparsing.XmlNode itemFields =
                xmlFields.getFirstChild();

        if(itemFields == null)
            return null;

        for(com.aspose.python.pdf.internal.xmlparsing.XmlNode fieldNode :
                (Iterable<XmlNode>) itemFields.getChildNodes())
        {
            // Only children whose local name is "li" are parsed; other nodes between items are
            // skipped.
            if("li".equals(fieldNode.getLocalName()))
            {
                XmpPdfAExtensionField field =  parseField(fieldNode);
                if (field != null)
                    fields.addItem(field);
            }
        }
        return fields;

    }

    /**
     * Each entry starts as the empty string, so a missing name, valueType or description makes the
     * constructor throw ArgumentNullException. The value is always the empty string, which the
     * base accepts because it only rejects null.
     */
    static XmpPdfAExtensionField parseField(com.aspose.python.pdf.internal.xmlparsing.XmlNode xmlField)
    {

        String fieldName = StringHelper.EMPTY;
        String fieldValueType = StringHelper.EMPTY;
        String fieldDescription = StringHelper.EMPTY;

        for(com.aspose.python.pdf.internal.xmlparsing.XmlNode item :
                (Iterable<XmlNode>) xmlField.getChildNodes())
        {
            // The loop stops at the first child whose local name is none of the three keys, so
            // entries after it are ignored. A repeated key overwrites the earlier text.
            if("name".equals(item.getLocalName()))
                fieldName = item.getInnerText();
            else if("valueType".equals(item.getLocalName()))
                fieldValueType = item.getInnerText();
            else if("description".equals(item.getLocalName()))
                fieldDescription = item.getInnerText();
            else
                break;
        }
        return new XmpPdfAExtensionField(fieldName, StringHelper.EMPTY, fieldValueType, fieldDescription);

    }
}
