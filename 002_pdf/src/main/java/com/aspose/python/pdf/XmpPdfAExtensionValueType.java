package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * A value type of a PDF/A extension schema (pdfaSchema:valueType): a structured type with its name,
 * namespace and prefix, and the fields its values are made of. A property whose value type names it
 * holds values of this type.
 */
public class XmpPdfAExtensionValueType extends XmpPdfAExtensionObject
{
    private static final String RDF_NAMESPACE_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    private static final String TYPE_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/type#";

    private final String type;
    private final String namespaceUri;
    private final String prefix;
    private final GenericList<XmpPdfAExtensionField> fields = new GenericList<XmpPdfAExtensionField>();

    public XmpPdfAExtensionValueType(String type, String namespaceUri, String prefix, String description)
    {
        super(StringHelper.EMPTY, description);
        if (StringHelper.isNullOrEmpty(type))
            throw new ArgumentNullException("type");
        this.type = type;
        this.namespaceUri = namespaceUri;
        this.prefix = prefix;
    }

    /** The name of the type, which properties name as their value type. */
    public String getType()
    {
        return type;
    }

    public String getNamespaceUri()
    {
        return namespaceUri;
    }

    public String getPrefix()
    {
        return prefix;
    }

    /** The fields of the type, in their order. */
    public GenericList<XmpPdfAExtensionField> getFields()
    {
        return fields;
    }

    public void addField(XmpPdfAExtensionField field)
    {
        fields.addItem(field);
    }

    /**
     * A copy of the type for a property that holds a value of it: the same type with fields of its
     * own, so that setting the property's field values leaves the schema's type as it is.
     */
    XmpPdfAExtensionValueType toPropertyType()
    {
        XmpPdfAExtensionValueType copy = new XmpPdfAExtensionValueType(type, namespaceUri, prefix, getDescription());
        for (XmpPdfAExtensionField field : fields)
        {
            copy.addField(new XmpPdfAExtensionField(field.getName(), field.getValue(), field.getValueType(), field.getDescription()));
        }
        return copy;
    }

    /**
     * A single rdf:li with rdf:parseType="Resource" holding pdfaType:type, pdfaType:namespaceURI,
     * pdfaType:prefix, pdfaType:description and, when the type has fields, pdfaType:field with an
     * rdf:Seq of the fields.
     */
    @Override
    public GenericList<XmlElement> getXmlInternal(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument)
    {
        if (xmlDocument == null) throw new ArgumentNullException("xmlDocument");

        GenericList<XmlElement> xmlNodes = new GenericList<XmlElement>();
        XmlElement holder = xmlDocument.createElement(StringHelper.concat("rdf", ":li"), RDF_NAMESPACE_URI);
        PdfEntry parseTypeAttribute = xmlDocument.createAttribute(StringHelper.concat("rdf", ":parseType"), RDF_NAMESPACE_URI);
        parseTypeAttribute.setValue("Resource");
        holder.getAttributes().addAttribute(parseTypeAttribute);

        holder.appendChild((XmlNode) createTypeElement(xmlDocument, "type", type));
        holder.appendChild((XmlNode) createTypeElement(xmlDocument, "namespaceURI", namespaceUri));
        holder.appendChild((XmlNode) createTypeElement(xmlDocument, "prefix", prefix));
        holder.appendChild((XmlNode) createTypeElement(xmlDocument, "description", getDescription()));
        if (fields.size() > 0)
        {
            XmlElement fieldContainer = xmlDocument.createElement(StringHelper.concat("pdfaType", ":field"), TYPE_NAMESPACE_URI);
            XmlElement sequence = xmlDocument.createElement(StringHelper.concat("rdf", ":Seq"), RDF_NAMESPACE_URI);
            for (XmpPdfAExtensionField field : fields)
            {
                for (XmlElement element : field.getXmlInternal(xmlDocument))
                {
                    sequence.appendChild((XmlNode) element);
                }
            }
            fieldContainer.appendChild((XmlNode) sequence);
            holder.appendChild((XmlNode) fieldContainer);
        }
        xmlNodes.addItem(holder);
        return xmlNodes;
    }

    private static XmlElement createTypeElement(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument, String name, String value)
    {
        XmlElement element = xmlDocument.createElement(StringHelper.concat("pdfaType", ":", name), TYPE_NAMESPACE_URI);
        element.setValue(value == null ? StringHelper.EMPTY : value);
        return element;
    }

    @Override
    public java.util.List<XmlElement> getXml_(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument)
    {
        return GenericList.toJava(getXmlInternal(xmlDocument));
    }

    /**
     * The value types of a pdfaSchema:valueType element: each rdf:li of its first child (the
     * rdf:Seq). An empty list when the element has no child.
     */
    static GenericList<XmpPdfAExtensionValueType> parseValueTypes(XmlNode xmlValueTypes)
    {
        GenericList<XmpPdfAExtensionValueType> valueTypes = new GenericList<XmpPdfAExtensionValueType>();
        XmlNode items = xmlValueTypes.getFirstChild();
        if (items == null)
            return valueTypes;
        for (XmlNode item : (Iterable<XmlNode>) items.getChildNodes())
        {
            if ("li".equals(item.getLocalName()))
            {
                valueTypes.addItem(parseValueType(item));
            }
        }
        return valueTypes;
    }

    /** Reads type, namespaceURI, prefix, description and the fields of one rdf:li, by local name. */
    static XmpPdfAExtensionValueType parseValueType(XmlNode xmlValueType)
    {
        String typeName = StringHelper.EMPTY;
        String typeNamespace = StringHelper.EMPTY;
        String typePrefix = StringHelper.EMPTY;
        String typeDescription = StringHelper.EMPTY;
        GenericList<XmpPdfAExtensionField> typeFields = null;
        for (XmlNode item : (Iterable<XmlNode>) xmlValueType.getChildNodes())
        {
            if ("type".equals(item.getLocalName()))
                typeName = item.getInnerText();
            else if ("namespaceURI".equals(item.getLocalName()))
                typeNamespace = item.getInnerText();
            else if ("prefix".equals(item.getLocalName()))
                typePrefix = item.getInnerText();
            else if ("description".equals(item.getLocalName()))
                typeDescription = item.getInnerText();
            else if ("field".equals(item.getLocalName()))
                typeFields = XmpPdfAExtensionField.parseFields(item);
        }
        XmpPdfAExtensionValueType valueType = new XmpPdfAExtensionValueType(typeName, typeNamespace, typePrefix, typeDescription);
        if (typeFields != null)
        {
            for (XmpPdfAExtensionField field : typeFields)
            {
                valueType.addField(field);
            }
        }
        return valueType;
    }
}
