/*
 * Extends an extension field with a category and an optional value type, and converts properties
 * to and from XMP. getXmlInternal writes one rdf:li resource holding pdfaProperty:name, valueType,
 * category and description. parseProperties collects li items under a node's first child and
 * builds each through parseProperty. parseProperty reads either child elements or attributes and
 * hands them to fillProperty, which dispatches them by local name. getFieldsXml separately emits
 * one element per field of the assigned value type.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

public final class XmpPdfAExtensionProperty extends XmpPdfAExtensionField
{
    /**
     * Holds an XmpPdfAExtensionCategoryType constant. A parsed property with no category entry
     * keeps the default 0, which is Internal.
     */
    private final int category;

    /**
     * Optional and not set by the constructor, so it stays null until setPropertyType is called.
     * While it is null, getFieldsXml returns an empty list.
     */
    private com.aspose.python.pdf.XmpPdfAExtensionValueType propertyType;

    com.aspose.python.pdf.XmpPdfAExtensionValueType getPropertyType()
    {
        return propertyType;
    }

    void setPropertyType(com.aspose.python.pdf.XmpPdfAExtensionValueType value)
    {
        propertyType = value;
    }

    public int getCategory()
    {
        return category;
    }

    /**
     * Category is stored as given, with no check against the category constants. getXmlInternal
     * writes any value other than External as "internal".
     */
    public XmpPdfAExtensionProperty(String name, String value, String
            valueType, int category, String description)
    {
        super(name, value, valueType, description);
        this.category = category;
    }

    /**
     * Positions in this table are the case labels in fillProperty: 0 name, 1 valueType, 2
     * category, 3 description. Reordering the names changes which output each key fills.
     */
    private static final com.aspose.python.pdf.internal.helpers.NameTable propertyKeys = new
            com.aspose.python.pdf.internal.helpers.NameTable("name", "valueType", "category",
            "description");

    /**
     * Returns null when xmlProperties has no child at all, and otherwise a possibly empty list of
     * the li items found under that first child.
     */
    static GenericList<XmpPdfAExtensionProperty> parseProperties(com.aspose
            .python.pdf.internal.xmlparsing.XmlNode xmlProperties)
    {
        GenericList<XmpPdfAExtensionProperty> properties = new
                GenericList<XmpPdfAExtensionProperty>();
        com.aspose.python.pdf.internal.xmlparsing.XmlNode itemsProperties =
                xmlProperties.getFirstChild();
        if(itemsProperties == null)
            return null;
        for(com.aspose.python.pdf.internal.xmlparsing.XmlNode propertyNode :
                (Iterable<XmlNode>) itemsProperties.getChildNodes())
        {
            if("li".equals(propertyNode.getLocalName()))
            {
                XmpPdfAExtensionProperty property =
                        parseProperty(propertyNode);
                if (property != null)
                {
                    properties.addItem(property);
                }
            }
        }
        return properties;
    }

    static XmpPdfAExtensionProperty parseProperty(com.aspose.python.pdf
            .internal.xmlparsing.XmlNode xmlProperty)
    {
        String propertyName = StringHelper.EMPTY;
        String propertyValueType = StringHelper.EMPTY;
        int category = 0;
        String propertyDescription = StringHelper.EMPTY;
        GenericList<XmlNode> items = new GenericList<XmlNode>();
        // Child elements are read when present, otherwise the attributes
        if (xmlProperty.hasChildNodes())
        {
            Iterator iterator = xmlProperty.getChildNodes().iterator();
            while (iterator.hasNext())
                items.addItem((XmlNode) iterator.next());
        }
        else if (xmlProperty.getAttributes() != null)
        {
            // Attribute entries go into the same node list, so a property given as attributes
            // instead of child elements is matched by the same local-name lookup in fillProperty.
            Iterator iterator = xmlProperty.getAttributes().iterator();
            while (iterator.hasNext())
                items.addItem((PdfEntry) iterator.next());
        }
        // One-element arrays act as out parameters: fillProperty writes slot 0 and the results are
        // read back below. Keys absent from the input keep the empty string or category 0.
        String[] nameHolder = {propertyName};
        String[] valueTypeHolder = {propertyValueType};
        int[] categoryHolder = {category};
        String[] descriptionHolder = {propertyDescription};
        fillProperty(items, nameHolder, valueTypeHolder, categoryHolder, descriptionHolder);
        // The constructor throws ArgumentNullException if name, value type or description stayed
        // empty. That exception propagates out of parseProperties, so an incomplete entry fails
        // the whole parse rather than being skipped.
        return new XmpPdfAExtensionProperty(nameHolder[0], StringHelper
                .EMPTY, valueTypeHolder[0], categoryHolder[0], descriptionHolder[0]);
    }

    private static void fillProperty(GenericList<com.aspose.python.pdf.internal
            .xmlparsing.XmlNode> xmlItems, String[] propertyName, String[]
                                             propertyValueType, int[] category, String[] propertyDescription)
    {
        // Unlike parseField, an unknown key does not stop the loop. Every item is visited, and a
        // repeated key keeps the last text seen.
        for(com.aspose.python.pdf.internal.xmlparsing.XmlNode item : xmlItems)
        {

            // Any index other than 0 to 3 matches no case, and the item is ignored.
            switch (propertyKeys.indexOf(item.getLocalName()))
            {
                case 0:
                    propertyName[0] = item.getInnerText();
                    break;
                case 1:
                    propertyValueType[0] = item.getInnerText();
                    break;
                case 2:
                    // Only the exact text "internal" yields Internal; "Internal", an empty string
                    // or any other text yields External. getXmlInternal writes "internal" or
                    // "external", so its output for either constant parses back to the same
                    // category.
                    category[0] = ("internal".equals(item.getInnerText())) ? XmpPdfAExtensionCategoryType
                            .Internal :
                            XmpPdfAExtensionCategoryType.External;
                    break;
                case 3:
                    propertyDescription[0] = item.getInnerText();
                    break;
            }
        }
    }

    /**
     * Returns a one-element list whose rdf:li holds the four entries in name, valueType, category,
     * description order. They use the property namespace rather than the field namespace the base
     * class writes.
     */
    @Override
    public GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> getXmlInternal(com.aspose.python.pdf.internal.xmlparsing.XmlDocument
        xmlDocument)
    {
        if (xmlDocument == null) throw new ArgumentNullException("xmlDocument");

        GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> xmlNodes =
                new GenericList<com
                .aspose.python.pdf.internal.xmlparsing.XmlElement>();
        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlPropertyHolder =
                xmlDocument.createElement(StringHelper.concat("rdf", ":li"),
                        "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        PdfEntry parseTypeAttribute =
                xmlDocument
                .createAttribute(StringHelper.concat("rdf", ":parseType"),
                               "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        parseTypeAttribute.setValue("Resource");
        xmlPropertyHolder.getAttributes().addAttribute(parseTypeAttribute);
        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlName =
                xmlDocument.createElement(StringHelper.concat("pdfaProperty", ":name"),
                               "http://www.aiim.org/pdfa/ns/property#");
        xmlName.setValue(super.getName());
        xmlPropertyHolder.appendChild((com.aspose.python.pdf
                .internal.xmlparsing.XmlNode) xmlName);
        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlValueType =
                xmlDocument
                .createElement(StringHelper.concat("pdfaProperty", ":valueType"),
                                                         "http://www.aiim.org/pdfa/ns/property#");
        xmlValueType.setValue(super.getValueType());
        xmlPropertyHolder.appendChild((com.aspose.python.pdf
                .internal.xmlparsing.XmlNode) xmlValueType);
        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlCategory =
                xmlDocument
                .createElement(StringHelper.concat("pdfaProperty", ":category"),
                               "http://www.aiim.org/pdfa/ns/property#");
        xmlCategory.setValue(category ==
                com.aspose.python.pdf.XmpPdfAExtensionCategoryType.External
                ? "external" : "internal");
        xmlPropertyHolder.appendChild((com.aspose.python.pdf
                .internal.xmlparsing.XmlNode)xmlCategory);
        com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlDescription =
                xmlDocument
                .createElement(StringHelper.concat("pdfaProperty", ":description"),
                               "http://www.aiim.org/pdfa/ns/property#");
        xmlDescription.setValue(super.getDescription());
        xmlPropertyHolder.appendChild((com.aspose.python.pdf
                .internal.xmlparsing.XmlNode) xmlDescription);
        xmlNodes.addItem(xmlPropertyHolder);
        return xmlNodes;
    }

    @Override
    public java.util.List<com.aspose.python.pdf.internal.xmlparsing.XmlElement>
        getXml_(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument)
    {
        return GenericList.toJava(getXmlInternal(xmlDocument));
    }

    /**
     * Each field of the value type becomes an element named prefix:fieldName in the value type's
     * namespace and carries the field's value, so prefix "ex" and field "count" give "ex:count".
     */
    GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement>
        getFieldsXml(com.aspose.python.pdf.internal.xmlparsing.XmlDocument xmlDocument)
    {

        GenericList<com.aspose.python.pdf.internal.xmlparsing.XmlElement> returnValue =
                new GenericList<com
                .aspose.python.pdf.internal.xmlparsing.XmlElement>();

        if(getPropertyType() == null)
            return returnValue;

        for(XmpPdfAExtensionField field : getPropertyType().getFields())
        {
            com.aspose.python.pdf.internal.xmlparsing.XmlElement xmlPropertyField = xmlDocument
                    .createElement(StringHelper.concat(getPropertyType().getPrefix(), ":", field.getName
                            ()), getPropertyType().getNamespaceUri());
            xmlPropertyField.setValue(field.getValue());
            returnValue.addItem(xmlPropertyField);
        }

        return returnValue;
    }
}
