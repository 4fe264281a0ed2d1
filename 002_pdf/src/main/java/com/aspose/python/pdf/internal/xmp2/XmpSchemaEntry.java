package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpPdfAExtensionObject;
import com.aspose.python.pdf.XmpPdfAExtensionProperty;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.XmpPdfAExtensionSchemaDescription;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * An XMP packet with the PDF/A extension schemas it declares (the pdfaExtension:schemas
 * property): the schemas are kept apart from the other properties, and the values of their
 * properties are kept in the schemas.
 */
public final class XmpSchemaEntry extends XmpEntry
{
    private static final String SCHEMAS_NAME = XmpPdfAExtensionSchema.DEFAULT_EXTENSION_NAMESPACE_PREFIX + ":schemas";

    private final SimpleDictionary<String, XmpPdfAExtensionSchema> extensionSchemas = new SimpleDictionary<String, XmpPdfAExtensionSchema>();

    /**
     * A new, empty packet.
     */
    public XmpSchemaEntry(XmpDocument document)
    {
        super(document);
    }

    /**
     * The packet of an x:xmpmeta (or rdf:RDF) element.
     */
    public XmpSchemaEntry(XmlNode node, XmpDocument document)
    {
        super(document);
        XmlNode rdf = "RDF".equals(node.getLocalName()) ? node : XmpNode.findChild(node, getRdfPrefix() + ":RDF");
        if (rdf == null)
        {
            return;
        }
        readNamespaces(node);
        readNamespaces(rdf);
        final GenericList<XmlNode> propertyElements = new GenericList<XmlNode>();
        for (XmlNode description : (Iterable<XmlNode>) rdf.getChildNodes())
        {
            if (description.getNodeType() != 1 || !StringHelper.equals(description.getName(), getDescriptionName()))
            {
                continue;
            }
            readDescription(description, new ChildReader()
            {
                public boolean read(XmlNode child)
                {
                    if (StringHelper.equals(child.getName(), SCHEMAS_NAME))
                    {
                        SimpleDictionary<String, XmpPdfAExtensionSchema> schemas = XmpPdfAExtensionSchema.createSchemasElement(child);
                        if (schemas != null)
                        {
                            for (String prefix : schemas.getKeys())
                            {
                                extensionSchemas.set_Item(prefix, schemas.get_Item(prefix));
                            }
                        }
                        return true;
                    }
                    if (XmpPdfAExtensionSchema.isPdfAExtensionPrefix(child.getPrefix()))
                    {
                        return true;
                    }
                    // Which properties belong to an extension schema is known once all schemas
                    // are read.
                    propertyElements.addItem(child);
                    return false;
                }
            });
        }
        // The value of a property an extension schema describes is kept in the schema, not as a
        // node; a property the schema does not describe stays a node.
        for (XmlNode value : propertyElements)
        {
            XmpPdfAExtensionSchema schema = extensionSchemas.containsKey(value.getPrefix()) ? extensionSchemas.get_Item(value.getPrefix()) : null;
            if (schema != null && schema.getProperty(value.getLocalName()) != null)
            {
                XmpPdfAExtensionSchema.initializeSchemaValue(value, schema);
                IXmpNode property = findNode(value.getName());
                if (property != null)
                {
                    removeNode(property);
                }
            }
        }
    }

    /**
     * The entry's value; with useQuotation a value is given in double quotes.
     */
    public String getQuotedEntryValue(String key, boolean useQuotation)
    {
        String value = getEntryValue(key);
        return value != null && useQuotation ? StringHelper.concat(new String[]{"\"", value, "\""}) : value;
    }

    /**
     * Sets the entry, and describes a property of a prefix that has an extension schema there
     * with the value type (it is added when the schema does not know it).
     */
    @Override
    public void setEntryValueTyped(String key, String value, String type)
    {
        setEntryValue(key, value);
        if (key == null || key.indexOf(':') < 0)
        {
            return;
        }
        String[] parts = StringHelper.split(key, ':');
        XmpPdfAExtensionSchema schema = extensionSchemas.containsKey(parts[0]) ? extensionSchemas.get_Item(parts[0]) : null;
        if (schema == null)
        {
            return;
        }
        XmpPdfAExtensionProperty property = schema.getProperty(parts[1]);
        if (property == null)
        {
            schema.add(new XmpPdfAExtensionProperty(parts[1], value, type, 0, parts[1]));
        }
        else
        {
            property.setValue(value);
        }
    }

    /**
     * The PDF/A extension schemas by prefix.
     */
    public IDictionary<String, XmpPdfAExtensionSchema> getExtensionSchemas()
    {
        return extensionSchemas;
    }

    public boolean containsExtension(String prefix, XmpPdfAExtensionObject value)
    {
        return extensionSchemas.containsKey(prefix) && extensionSchemas.get_Item(prefix).contains(value);
    }

    /**
     * Adds the object to the extension schema of the prefix; the schema is made (for the
     * prefix's namespace) when there is none.
     */
    public void addExtension(String prefix, XmpPdfAExtensionObject value)
    {
        XmpPdfAExtensionSchema schema;
        if (extensionSchemas.containsKey(prefix))
        {
            schema = extensionSchemas.get_Item(prefix);
        }
        else
        {
            schema = new XmpPdfAExtensionSchema(new XmpPdfAExtensionSchemaDescription(prefix, getNamespaceUri(prefix), prefix));
            extensionSchemas.set_Item(prefix, schema);
        }
        schema.add(value);
    }

    /**
     * Puts the object into the extension schema of the prefix, or takes it out when the schema
     * holds it already (as removeProperty uses it).
     */
    public void putExtension(String prefix, XmpPdfAExtensionObject value)
    {
        if (containsExtension(prefix, value))
        {
            extensionSchemas.get_Item(prefix).remove(value);
        }
        else
        {
            addExtension(prefix, value);
        }
    }

    public void clearExtensions()
    {
        extensionSchemas.clear();
    }

    /**
     * Writes the extension schemas (an rdf:Description with pdfaExtension:schemas) and the values
     * of their properties (on the properties' description).
     */
    @Override
    protected void writeExtras(XmlElement rdf, XmlElement description)
    {
        if (extensionSchemas.size() == 0)
        {
            return;
        }
        XmlElement schemasDescription = XmpPdfAExtensionSchema.createDescriptionXml(getDocument());
        schemasDescription.setAttribute(getRdfPrefix() + ":about", "");
        XmlElement schemas = getDocument().createElement(XmpPdfAExtensionSchema.DEFAULT_EXTENSION_NAMESPACE_PREFIX, "schemas",
                XmpPdfAExtensionSchema.DEFAULT_EXTENSION_NAMESPACE_URI);
        XmlElement bag = getDocument().createElement(getRdfPrefix(), "Bag", getRdfNamespaceUri());
        for (XmpPdfAExtensionSchema schema : extensionSchemas.getValues())
        {
            bag.appendChild(schema.getSchemaXml(getDocument()));
            schema.getValuesXml(getDocument(), description);
        }
        schemas.appendChild(bag);
        schemasDescription.appendChild(schemas);
        rdf.appendChild(schemasDescription);
    }
}
