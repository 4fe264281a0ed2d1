/*
 * SCHEMAS holds one PDF/A extension schema with prefix demo. It has one property, size, of value
 * type Dim, and that type has a single field, w. The read helper parses this XML with XmlDocument,
 * calls XmpPdfAExtensionSchema.createSchemasElement, and expects a map with exactly one schema,
 * keyed by prefix. The tests check the parsed values and the XML written back, then that a
 * property value gets its own copy of the type's fields, and finally that a schemas element with
 * no RDF container yields null.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The PDF/A extension schemas of an XMP packet: read from their RDF, and written back. */
public class XmpPdfAExtensionSchemaTest {
    /**
     * All namespaces are declared on the root element, and the property's valueType (Dim) names
     * the value type defined later in the same schema.
     */
    private static final String SCHEMAS = "<pdfaExtension:schemas"
            + " xmlns:pdfaExtension='http://www.aiim.org/pdfa/ns/extension/' xmlns:pdfaSchema='http://www.aiim.org/pdfa/ns/schema#'"
            + " xmlns:pdfaProperty='http://www.aiim.org/pdfa/ns/property#' xmlns:pdfaType='http://www.aiim.org/pdfa/ns/type#'"
            + " xmlns:pdfaField='http://www.aiim.org/pdfa/ns/field#' xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
            + "<rdf:Bag><rdf:li rdf:parseType='Resource'><pdfaSchema:schema>Demo</pdfaSchema:schema>"
            + "<pdfaSchema:namespaceURI>http://example.org/demo/</pdfaSchema:namespaceURI><pdfaSchema:prefix>demo</pdfaSchema:prefix>"
            + "<pdfaSchema:property><rdf:Seq><rdf:li rdf:parseType='Resource'><pdfaProperty:name>size</pdfaProperty:name>"
            + "<pdfaProperty:valueType>Dim</pdfaProperty:valueType><pdfaProperty:category>external</pdfaProperty:category>"
            + "<pdfaProperty:description>size of it</pdfaProperty:description></rdf:li></rdf:Seq></pdfaSchema:property>"
            + "<pdfaSchema:valueType><rdf:Seq><rdf:li rdf:parseType='Resource'><pdfaType:type>Dim</pdfaType:type>"
            + "<pdfaType:namespaceURI>http://example.org/dim#</pdfaType:namespaceURI><pdfaType:prefix>dim</pdfaType:prefix>"
            + "<pdfaType:description>a dimension</pdfaType:description><pdfaType:field><rdf:Seq><rdf:li rdf:parseType='Resource'>"
            + "<pdfaField:name>w</pdfaField:name><pdfaField:valueType>Real</pdfaField:valueType><pdfaField:description>width</pdfaField:description>"
            + "</rdf:li></rdf:Seq></pdfaType:field></rdf:li></rdf:Seq></pdfaSchema:valueType></rdf:li></rdf:Bag></pdfaExtension:schemas>";

    private static XmpPdfAExtensionSchema read(String xml) {
        XmlDocument document = new XmlDocument();
        document.loadXml(xml);
        SimpleDictionary<String, XmpPdfAExtensionSchema> schemas = XmpPdfAExtensionSchema.createSchemasElement(document.getDocumentElement());
        assertEquals(1, schemas.size());
        // The map is keyed by the schema's prefix, not by its name, so the lookup uses "demo".
        return schemas.get_Item("demo");
    }

    @Test
    public void readsSchemaAndWritesItBack() {
        XmpPdfAExtensionSchema schema = read(SCHEMAS);
        assertEquals("http://example.org/demo/", schema.getDescription().getNamespaceURI());
        // Entry 1 of the schema's objects is cast to the value type, and the cast fails if that
        // order changes. The type's field list is 0-based, so its only field is get_Item(0).
        XmpPdfAExtensionValueType type = (XmpPdfAExtensionValueType) schema.getObjectsInternal().get_Item(1);
        assertEquals("Dim", type.getType());
        assertEquals("w", type.getFields().get_Item(0).getName());

        XmlDocument out = new XmlDocument();
        XmlElement element = schema.getSchemaXml(out);
        // getSchemaXml builds the element for the given document, but only after appendChild does
        // getOuterXml include it.
        out.appendChild(element);
        String written = out.getOuterXml();
        // The written XML must keep the pdfaType, pdfaField and pdfaSchema prefixes, not just the
        // values.
        assertTrue(written.contains("<pdfaType:type>Dim</pdfaType:type>"), written);
        assertTrue(written.contains("<pdfaField:name>w</pdfaField:name>"), written);
        assertTrue(written.contains("<pdfaSchema:prefix>demo</pdfaSchema:prefix>"), written);
    }

    @Test
    public void propertyValueOfTypeGetsFieldsOfItsOwn() {
        XmpPdfAExtensionSchema schema = read(SCHEMAS);
        XmlDocument values = new XmlDocument();
        // The value of property size is a dim:w element holding 12.5, in the namespace the value
        // type Dim declares.
        values.loadXml("<demo:size xmlns:demo='http://example.org/demo/'><dim:w xmlns:dim='http://example.org/dim#'>12.5</dim:w></demo:size>");
        XmpPdfAExtensionSchema.initializeSchemaValue(values.getDocumentElement(), schema);

        XmpPdfAExtensionProperty property = schema.getProperty("size");
        // The property's type now holds 12.5 in its field w.
        assertEquals("12.5", property.getPropertyType().getFields().get_Item(0).getValue());
        XmpPdfAExtensionValueType type = (XmpPdfAExtensionValueType) schema.getObjectsInternal().get_Item(1);
        // The value type in the schema keeps an empty field value. Setting the property's value
        // fills fields of the property's own, leaving the shared type definition as it was.
        assertEquals("", type.getFields().get_Item(0).getValue());
    }

    @Test
    public void schemasWithoutRdfContainerGiveNone() {
        XmlDocument document = new XmlDocument();
        document.loadXml("<pdfaExtension:schemas xmlns:pdfaExtension='http://www.aiim.org/pdfa/ns/extension/'/>");
        // With no rdf:Bag under the schemas element, the result is null, not an empty map.
        assertNull(XmpPdfAExtensionSchema.createSchemasElement(document.getDocumentElement()));
    }
}
