/*
 * Turns an in-memory XML Schema object tree into XSD markup, walking from the root schema down
 * through declarations, content models, facets and annotations. writeObject starts the document
 * and hands the root to writeSchema, and each node writer then calls the writers for its children,
 * so the call tree mirrors the nesting of the output. Most node writers follow one pattern: handle
 * null, check the node's exact runtime class, open the element, write namespace declarations and
 * extra attributes, then the known attributes, then annotation and child elements, and finally
 * close the element. Child collections are routed to a writer by exact class, and a class that
 * matches no branch raises the exception built by createUnknownTypeException. All output goes
 * through methods inherited from XmlObjectWriter, and the class holds no instance fields.
 */
package com.aspose.python.barcode.internal.state;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.AttrNode;
import com.aspose.python.barcode.internal.xmlwriter.XmlElement;
import com.aspose.python.barcode.internal.schema.XmlNode;
import com.aspose.python.barcode.internal.schema.XmlSchema;
import com.aspose.python.barcode.internal.schema.ElementContainer;
import com.aspose.python.barcode.internal.model2.Annotation2;
import com.aspose.python.barcode.internal.schema.XmlSchemaAny;
import com.aspose.python.barcode.internal.schema.XmlSchemaAnyAttribute;
import com.aspose.python.barcode.internal.schema.XmlSchemaAppInfo;
import com.aspose.python.barcode.internal.schema.SimpleTypeDef;
import com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup;
import com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroupRef;
import com.aspose.python.barcode.internal.schema.ChoiceGroup;
import com.aspose.python.barcode.internal.schema.ComplexContent;
import com.aspose.python.barcode.internal.schema.ComplexContentExtension;
import com.aspose.python.barcode.internal.schema.ComplexContentRestriction;
import com.aspose.python.barcode.internal.schema.ReferenceUtil;
import com.aspose.python.barcode.internal.schema.XmlSchemaDerivationMethod;
import com.aspose.python.barcode.internal.schema.XmlSchemaDocumentation;
import com.aspose.python.barcode.internal.schema.ComplexTypeDef;
import com.aspose.python.barcode.internal.schema.XmlSchemaEnumerationFacet;
import com.aspose.python.barcode.internal.schema.XmlSchemaFractionDigitsFacet;
import com.aspose.python.barcode.internal.schema.SchemaElement;
import com.aspose.python.barcode.internal.schema.ParticleRef;
import com.aspose.python.barcode.internal.schema.SchemaImport;
import com.aspose.python.barcode.internal.schema.SchemaInclude;
import com.aspose.python.barcode.internal.schema.IdentityConstraintRef;
import com.aspose.python.barcode.internal.schema.KeyReference;
import com.aspose.python.barcode.internal.schema.ComplexExtension;
import com.aspose.python.barcode.internal.schema.SimpleUnion;
import com.aspose.python.barcode.internal.schema.MaxInclusiveFacet;
import com.aspose.python.barcode.internal.schema.ComplexRestriction;
import com.aspose.python.barcode.internal.schema.SimpleRestriction;
import com.aspose.python.barcode.internal.schema.SimpleExtension;
import com.aspose.python.barcode.internal.schema.ComplexSequence;
import com.aspose.python.barcode.internal.schema.SchemaNotation;
import com.aspose.python.barcode.internal.schema.PatternFacet;
import com.aspose.python.barcode.internal.schema.SchemaDocument;
import com.aspose.python.barcode.internal.schema.SequenceGroup;
import com.aspose.python.barcode.internal.schema.ComplexContent2;
import com.aspose.python.barcode.internal.schema.ComplexExtension2;
import com.aspose.python.barcode.internal.schema.SimpleRestriction2;
import com.aspose.python.barcode.internal.schema.FacetSet;
import com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeList;
import com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction;
import com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeUnion;
import com.aspose.python.barcode.internal.schema.XmlSchemaTotalDigitsFacet;
import com.aspose.python.barcode.internal.schema.XmlSchemaUnique;
import com.aspose.python.barcode.internal.schema.XmlSchemaWhiteSpaceFacet;
import com.aspose.python.barcode.internal.schema.XPathExpr;

/**
 * Serializer for the schema model, driven through writeObject. Each child element is written by a
 * recursive call, so output depth follows model depth. writeSequence and writeChoice call
 * themselves and each other for nested particles. Every nested call passes the XSD namespace
 * literal, isNullable false, needType false and writeTags true. As a result, a null child produces
 * no output at all rather than a null tag, and only the root can receive a null tag.
 */
public class SchemaXmlWriter extends XmlObjectWriter {
    /**
     * Namespace URI of namespace-declaration attributes. Each extra-attribute loop compares an
     * AttrNode's namespace URI with this value and skips any match. In this class, namespace
     * declarations therefore reach the output only through writeNamespaceDeclarations, which runs
     * just before each such loop.
     */
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";
    /**
     * Enum constant names used by the combined-flag branch of formatDerivation. A name's position
     * here selects the case in that switch: "Empty" is 0, "Substitution" 1, "Extension" 2,
     * "Restriction" 3, "List" 4, "Union" 5 and "All" 6. Reordering or inserting a name shifts the
     * meaning of every case after it, so the list and the switch must change together.
     */
    private static final StringIndexMap DERIVATION_TOKENS = new StringIndexMap("Empty", "Substitution",
        "Extension", "Restriction", "List", "Union", "All");

    /**
     * Entry point. The value is cast to XmlSchema only after startDocument and beginTopLevel have
     * run, so any other type fails with ClassCastException once the document has already been
     * started. The root is written as "schema" in the XSD namespace with isNullable true, so a
     * null value yields writeNullTag output instead of nothing. needType is false, so no xsi:type
     * is emitted, and writeTags is true, so the root gets its own start and end tags.
     */
    public void writeObject(Object value) {
        startDocument();
        XmlSchema schema = (XmlSchema) value;
        beginTopLevel();
        writeSchema(schema, "schema", "http://www.w3.org/2001/XMLSchema", true, false, true);
    }

    /**
     * Parameters shared by every node writer below: name and ns give the element's local name and
     * namespace. isNullable chooses between writeNullTag and writing nothing when the node is
     * null. needType adds an xsi:type naming the model class in the XSD namespace. writeTags false
     * writes only attributes and children, for a caller that has already opened the element
     * itself. The schema element differs from the others in two ways: its extra attributes come
     * from getElements, and its children come from two lists, includes first and then components.
     */
    private void writeSchema(final XmlSchema schema, String name, String ns, boolean isNullable, boolean needType,
        boolean writeTags) {
        if (schema == null) {
            // Only the root call passes isNullable true, so inside the tree this branch is reached
            // only through writeObject with a null value.
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        // Only the exact class is written; subclasses are rejected as unknown types.
        if (TypeHelper.typeOf(schema) == NumberUtil.typeOf(XmlSchema.class)) {
            if (writeTags) {
                writeStartElement(name, ns, schema);
            }

            if (needType) {
                writeXsiType("XmlSchema",
                    "http://www.w3.org/2001/XMLSchema");
            }

            // Namespace declarations go directly after the start tag, before any ordinary
            // attribute. Child writers call this again with their own metadata, so a nested
            // element can add declarations of its own.
            writeNamespaceDeclarations(schema.getMetadata());

            // Entries from getElements are AttrNode objects written as extra attributes on the
            // schema element itself. They are copied one by one in list order, except those in the
            // xmlns namespace.
            if (schema.getElements() != null) {
                for (AttrNode attr : schema.getElements()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, schema);
                    }
                }
            }

            // A form value of 0 means unset, and the attribute is left out. Otherwise formatForm
            // maps 1 to "qualified" and 2 to "unqualified". For example, an attributeFormDefault
            // of 1 is written as attributeFormDefault="qualified".
            if (schema.getAttributeFormDefault() != 0) {
                writeAttribute("attributeFormDefault", "",
                    formatForm(schema.getAttributeFormDefault()));
            }

            // 256 marks an unset derivation method.
            if (schema.getBlockDefault() != 256) {
                // blockDefault is formatted with formatDerivation. For example, 4 becomes
                // "restriction" and 255 becomes "#all". A combined value such as 6 (2 | 4) goes
                // through the enum-name branch, which joins the mapped tokens with spaces.
                writeAttribute("blockDefault", "",
                    formatDerivation(schema.getBlockDefault()));
            }

            // finalDefault uses the same 256 sentinel and the same formatting as blockDefault.
            if (schema.getFinalDefault() != 256) {
                writeAttribute("finalDefault", "",
                    formatDerivation(schema.getFinalDefault()));
            }

            if (schema.getElementFormDefault() != 0) {
                writeAttribute("elementFormDefault", "",
                    formatForm(schema.getElementFormDefault()));
            }

            // Unlike the form and derivation defaults, these three are passed on without any check
            // here. Whatever the inherited writeAttribute does with a null value applies to them.
            writeAttribute("targetNamespace", "", schema.getTargetNamespace());
            writeAttribute("version", "", schema.getVersion());
            writeAttribute("id", "", schema.getId());

            // Include, import and redefine entries are written in list order, ahead of all other
            // top-level components, as XSD requires at the start of a schema. The exact class
            // selects the element: SchemaInclude becomes include, SchemaImport becomes import and
            // SchemaDocument becomes redefine. Null entries are skipped. A subclass or any other
            // class throws, which aborts the rest of the schema mid-element.
            if (schema.getIncludes() != null) {
                for (int i = 0; i < schema.getIncludes().size(); i++) {
                    if (schema.getIncludes().get(i) != null) {
                        if (TypeHelper.typeOf(schema.getIncludes().get(i)) == NumberUtil.typeOf(SchemaInclude.class)) {
                            writeInclude((SchemaInclude) schema.getIncludes().get(i),
                                "include", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(schema.getIncludes().get(i)) == NumberUtil.typeOf(
                                SchemaImport.class)) {
                            writeImport((SchemaImport) schema.getIncludes().get(i), "import",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(schema.getIncludes().get(i)) == NumberUtil.typeOf(
                                SchemaDocument.class)) {
                            writeRedefine((SchemaDocument) schema.getIncludes().get(i),
                                "redefine", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(schema.getIncludes().get(i));
                        }
                    }
                }
            }

            // Top-level components keep their list order. The exact class selects the writer:
            // ComplexTypeDef becomes element, FacetSet simpleType, SimpleTypeDef attribute,
            // Annotation2 annotation, XmlSchemaAttributeGroup attributeGroup, SchemaElement group,
            // ReferenceUtil complexType and SchemaNotation notation. Null entries are skipped.
            // Anything else throws, for example a redefine object placed in this list instead of
            // in the includes.
            if (schema.getComponents() != null) {
                for (int i = 0; i < schema.getComponents().size(); i++) {
                    if (schema.getComponents().get(i) != null) {
                        if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                ComplexTypeDef.class)) {
                            writeElement((ComplexTypeDef) schema.getComponents().get(i),
                                "element", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                FacetSet.class)) {
                            writeSimpleType((FacetSet) schema.getComponents().get(i),
                                "simpleType", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) schema.getComponents().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                Annotation2.class)) {
                            writeAnnotation((Annotation2) schema.getComponents().get(i),
                                "annotation", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroup.class)) {
                            writeAttributeGroup((XmlSchemaAttributeGroup) schema.getComponents().get(i),
                                "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                SchemaElement.class)) {
                            writeGroup((SchemaElement) schema.getComponents().get(i), "group",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                ReferenceUtil.class)) {
                            writeComplexType((ReferenceUtil) schema.getComponents().get(i),
                                "complexType",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(schema.getComponents().get(i)) == NumberUtil.typeOf(
                                SchemaNotation.class)) {
                            writeNotation((SchemaNotation) schema.getComponents().get(i),
                                "notation", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(schema.getComponents().get(i));
                        }
                    }
                }
            }

            // The end tag is written only when this method wrote the start tag, so the open and
            // close calls always pair within one invocation.
            if (writeTags) {
                writeEndElement(schema);
            }
        } else {
            // Reached for a non-null value whose runtime class is not exactly XmlSchema. Nothing
            // has been written for it at that point, because the start tag is inside the matching
            // branch.
            throw createUnknownTypeException(schema);
        }
    }

    /**
     * Turns a form code into its XSD token: 1 becomes "qualified" and 2 becomes "unqualified". Any
     * other value falls back to its decimal text under the invariant culture, so the digits do not
     * depend on the current locale. For example, 5 becomes "5". Callers skip 0 before calling, so
     * the fallback is reached only for codes outside 0 to 2.
     */
    private String formatForm(int form) {
        switch (form) {
        case 1:
            return "qualified";

        case 2:
            return "unqualified";

        default:
            return Int64Helper.toString(form, Culture.getInvariantCulture());
        }
    }

    /**
     * Turns derivation flags into the XSD token list. Each single flag is a power of two and maps
     * directly: 1 substitution, 2 extension, 4 restriction, 8 list, 16 union. 255 maps to "#all"
     * and 0 to an empty string. Every other value, including 256 if a caller did not filter it
     * out, goes to the default branch. That branch works from the enum constant names that
     * EnumFormatter returns for the value.
     */
    private String formatDerivation(int derivation) {
        switch (derivation) {
        case 0:
            return "";

        case 1:
            return "substitution";

        case 2:
            return "extension";

        case 4:
            return "restriction";

        case 8:
            return "list";

        case 16:
            return "union";

        case 255:
            return "#all";

        default:
            // Combined flags: map each enum name to its schema token.
            MutableText builder = new MutableText();

            // The enum name text is split on commas, and each piece is trimmed before lookup, so
            // spaces around a name do not prevent a match against DERIVATION_TOKENS.
            for (String token : StringHelper.splitChar(
                    EnumFormatter.formatName(XmlSchemaDerivationMethod.class,
                        derivation), ',')) {
                // Each matched enum name is mapped to its XSD token followed by one space
                // separator. The case numbers are positions in DERIVATION_TOKENS, not flag values.
                switch (DERIVATION_TOKENS.indexOf(StringHelper.trim(token))) {
                case 0:
                    builder.append("").append(' ');

                    break;

                case 1:
                    builder.append("substitution").append(' ');

                    break;

                case 2:
                    builder.append("extension").append(' ');

                    break;

                case 3:
                    builder.append("restriction").append(' ');

                    break;

                case 4:
                    builder.append("list").append(' ');

                    break;

                case 5:
                    builder.append("union").append(' ');

                    break;

                case 6:
                    builder.append("#all").append(' ');

                    break;

                // A name with no entry in DERIVATION_TOKENS is copied through trimmed, so an
                // unexpected enum name still appears in the output instead of being dropped.
                default:
                    builder.append(StringHelper.trim(token)).append(' ');

                    break;
                }
            }

            // The final trim removes the separator left after the last token. Worked example: the
            // names Extension and Restriction build "extension restriction ", which becomes
            // "extension restriction".
            return StringHelper.trim(builder.toString());
        }
    }

    /**
     * Writes an include: schemaLocation, then id, then an optional annotation child. The
     * annotation call comes after every attribute call, because attributes must be complete before
     * the first child element of the start tag is written.
     */
    private void writeInclude(final SchemaInclude include, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (include == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(include) == NumberUtil.typeOf(SchemaInclude.class)) {
            if (writeTags) {
                writeStartElement(name, ns, include);
            }

            if (needType) {
                writeXsiType("XmlSchemaInclude",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(include.getMetadata());

            if (include.getAttributes() != null) {
                for (AttrNode attr : include.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, include);
                    }
                }
            }

            writeAttribute("schemaLocation", "", include.getSchemaLocation());
            writeAttribute("id", "", include.getId());
            // A null annotation writes nothing here, because isNullable is false. An include
            // without an annotation therefore becomes an element with attributes only.
            writeAnnotation(include.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(include);
            }
        } else {
            throw createUnknownTypeException(include);
        }
    }

    /**
     * Writes an import. It follows the same steps as writeInclude and adds a namespace attribute
     * after id. The three attributes are written without null checks in this method.
     */
    private void writeImport(final SchemaImport importDecl, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (importDecl == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(importDecl) == NumberUtil.typeOf(SchemaImport.class)) {
            if (writeTags) {
                writeStartElement(name, ns, importDecl);
            }

            if (needType) {
                writeXsiType("XmlSchemaImport",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(importDecl.getMetadata());

            if (importDecl.getAttributes() != null) {
                for (AttrNode attr : importDecl.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, importDecl);
                    }
                }
            }

            writeAttribute("schemaLocation", "", importDecl.getSchemaLocation());
            writeAttribute("id", "", importDecl.getId());
            writeAttribute("namespace", "", importDecl.getNamespace());
            writeAnnotation(importDecl.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(importDecl);
            }
        } else {
            throw createUnknownTypeException(importDecl);
        }
    }

    /**
     * Writes a SchemaDocument as a redefine element: schemaLocation, id, then its redefined
     * components. Only five classes are accepted here: group, complexType, simpleType, annotation
     * and attributeGroup. An element, attribute or notation model object in this list throws, even
     * though writeSchema accepts those classes at top level.
     */
    private void writeRedefine(final SchemaDocument redefine, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (redefine == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(redefine) == NumberUtil.typeOf(SchemaDocument.class)) {
            if (writeTags) {
                writeStartElement(name, ns, redefine);
            }

            if (needType) {
                writeXsiType("XmlSchemaRedefine",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(redefine.getMetadata());

            if (redefine.getAttributes() != null) {
                for (AttrNode attr : redefine.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, redefine);
                    }
                }
            }

            writeAttribute("schemaLocation", "", redefine.getSchemaLocation());
            writeAttribute("id", "", redefine.getId());

            // Components keep their list order, and null entries are skipped. Each accepted
            // component reuses the same writer that writeSchema uses for top-level components.
            if (redefine.getTopLevelComponents() != null) {
                for (int i = 0; i < redefine.getTopLevelComponents().size(); i++) {
                    if (redefine.getTopLevelComponents().get(i) != null) {
                        if (TypeHelper.typeOf(redefine.getTopLevelComponents().get(i)) == NumberUtil.typeOf(
                                SchemaElement.class)) {
                            writeGroup((SchemaElement) redefine.getTopLevelComponents().get(i),
                                "group", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(redefine.getTopLevelComponents().get(i)) == NumberUtil.typeOf(
                                ReferenceUtil.class)) {
                            writeComplexType((ReferenceUtil) redefine.getTopLevelComponents().get(i),
                                "complexType",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(redefine.getTopLevelComponents().get(i)) == NumberUtil.typeOf(
                                FacetSet.class)) {
                            writeSimpleType((FacetSet) redefine.getTopLevelComponents().get(i),
                                "simpleType", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(redefine.getTopLevelComponents().get(i)) == NumberUtil.typeOf(
                                Annotation2.class)) {
                            writeAnnotation((Annotation2) redefine.getTopLevelComponents().get(i),
                                "annotation", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(redefine.getTopLevelComponents().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroup.class)) {
                            writeAttributeGroup((XmlSchemaAttributeGroup) redefine.getTopLevelComponents().get(i),
                                "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else {
                            throw createUnknownTypeException(redefine.getTopLevelComponents().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(redefine);
            }
        } else {
            throw createUnknownTypeException(redefine);
        }
    }

    /**
     * Writes a ComplexTypeDef as an "element" element, for both top-level and nested particles.
     * Attributes come first in a fixed order. Then come the annotation, the optional inline
     * simpleType or complexType, and finally the identity constraints. This writer is reached from
     * writeSchema, writeSequence, writeChoice and writeAll.
     */
    private void writeElement(final ComplexTypeDef element, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (element == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(element) == NumberUtil.typeOf(ComplexTypeDef.class)) {
            if (writeTags) {
                writeStartElement(name, ns, element);
            }

            if (needType) {
                writeXsiType("XmlSchemaElement",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(element.getMetadata());

            if (element.getAttributes() != null) {
                for (AttrNode attr : element.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, element);
                    }
                }
            }

            writeAttribute("id", "", element.getId());
            // Occurrence bounds are passed straight through with no default filtering here.
            // Omitting an attribute that matches the default is left to the inherited
            // writeAttribute, if it does so at all.
            writeAttribute("minOccurs", "", element.getMinOccurs());
            writeAttribute("maxOccurs", "", element.getMaxOccurs());

            // abstract is written only when true. An unset flag leaves the attribute out instead
            // of writing "false", so the ternary always yields "true" in practice.
            if (element.isAbstract()) {
                writeAttribute("abstract", "",
                    element.isAbstract() ? "true" : "false");
            }

            // block and final use the 256 sentinel for "not set". A set value is turned into
            // tokens by formatDerivation. For example, a block of 1 is written as
            // block="substitution".
            if (element.getBlock() != 256) {
                writeAttribute("block", "",
                    formatDerivation(element.getBlock()));
            }

            // default and fixed are guarded by explicit null checks, so an absent value never
            // reaches writeAttribute.
            if (element.getDefault() != null) {
                writeAttribute("default", "", element.getDefault());
            }

            if (element.getFinal() != 256) {
                writeAttribute("final", "",
                    formatDerivation(element.getFinal()));
            }

            if (element.getFixed() != null) {
                writeAttribute("fixed", "", element.getFixed());
            }

            // form 0 means unset. A value of 2 is written as form="unqualified".
            if (element.getForm() != 0) {
                writeAttribute("form", "",
                    formatForm(element.getForm()));
            }

            if (element.getName() != null) {
                writeAttribute("name", "", element.getName());
            }

            // nillable follows the same rule as abstract and appears only as "true".
            if (element.isNillable()) {
                writeAttribute("nillable", "",
                    element.isNillable() ? "true" : "false");
            }

            // Qualified-name references (ref, substitutionGroup, type) are turned into attribute
            // text by the inherited fromQualifiedName before being written.
            writeAttribute("ref", "",
                fromQualifiedName(element.getRef()));
            writeAttribute("substitutionGroup", "",
                fromQualifiedName(element.getSubstitutionGroup()));
            writeAttribute("type", "",
                fromQualifiedName(element.getType()));
            writeAnnotation(element.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // The inline type is chosen by instanceof, which also admits subclasses. The called
            // writer then rejects anything that is not exactly FacetSet or ReferenceUtil. When the
            // type definition is null or of another class, no inline type is written at all.
            if (element.getTypeDef() instanceof FacetSet) {
                writeSimpleType((FacetSet) element.getTypeDef(),
                    "simpleType", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (element.getTypeDef() instanceof ReferenceUtil) {
                writeComplexType((ReferenceUtil) element.getTypeDef(),
                    "complexType", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            }

            // Identity constraints are written after the inline type, in list order. KeyReference
            // becomes keyref, IdentityConstraintRef becomes key and XmlSchemaUnique becomes
            // unique. Null entries are skipped, and any other class throws.
            if (element.getConstraints() != null) {
                for (int i = 0; i < element.getConstraints().size(); i++) {
                    if (element.getConstraints().get(i) != null) {
                        if (TypeHelper.typeOf(element.getConstraints().get(i)) == NumberUtil.typeOf(
                                KeyReference.class)) {
                            writeKeyref((KeyReference) element.getConstraints().get(i),
                                "keyref", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(element.getConstraints().get(i)) == NumberUtil.typeOf(
                                IdentityConstraintRef.class)) {
                            writeKey((IdentityConstraintRef) element.getConstraints().get(i),
                                "key", "http://www.w3.org/2001/XMLSchema", false,
                                false, true);
                        } else if (TypeHelper.typeOf(element.getConstraints().get(i)) == NumberUtil.typeOf(
                                XmlSchemaUnique.class)) {
                            writeUnique((XmlSchemaUnique) element.getConstraints().get(i),
                                "unique", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(element.getConstraints().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(element);
            }
        } else {
            throw createUnknownTypeException(element);
        }
    }

    /**
     * Writes a FacetSet as "simpleType": id, name, an optional final, the annotation, then the
     * content. Of union, list and restriction content, at most one is written, because the checks
     * form an if/else chain. Content that is null or of another class leaves the simpleType
     * without content.
     */
    private void writeSimpleType(final FacetSet simpleType, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (simpleType == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(simpleType) == NumberUtil.typeOf(FacetSet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, simpleType);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleType",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(simpleType.getMetadata());

            if (simpleType.getAttributes() != null) {
                for (AttrNode attr : simpleType.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, simpleType);
                    }
                }
            }

            // id and name are passed without checks. For an anonymous inline type, the name value
            // is whatever getName returns.
            writeAttribute("id", "", simpleType.getId());
            writeAttribute("name", "", simpleType.getName());

            // final is omitted at the 256 sentinel. For example, a final of 8 is written as
            // final="list".
            if (simpleType.getFinal() != 256) {
                writeAttribute("final", "",
                    formatDerivation(simpleType.getFinal()));
            }

            writeAnnotation(simpleType.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // The content kind is chosen by instanceof, but each target writer still requires the
            // exact class and throws for a subclass.
            if (simpleType.getContent() instanceof XmlSchemaSimpleTypeUnion) {
                writeSimpleTypeUnion((XmlSchemaSimpleTypeUnion) simpleType.getContent(),
                    "union", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (simpleType.getContent() instanceof XmlSchemaSimpleTypeList) {
                writeSimpleTypeList((XmlSchemaSimpleTypeList) simpleType.getContent(),
                    "list", "http://www.w3.org/2001/XMLSchema", false, false,
                    true);
            } else if (simpleType.getContent() instanceof XmlSchemaSimpleTypeRestriction) {
                writeSimpleTypeRestriction((XmlSchemaSimpleTypeRestriction) simpleType.getContent(),
                    "restriction", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            }

            if (writeTags) {
                writeEndElement(simpleType);
            }
        } else {
            throw createUnknownTypeException(simpleType);
        }
    }

    /**
     * Overload that writes a SimpleTypeDef as an "attribute" element. It is distinct from the
     * inherited writeAttribute(String, String, value) that writes an XML attribute, and Java picks
     * between them by the argument types. Passing a null of an ambiguous static type could select
     * a different overload, so call sites cast explicitly.
     */
    private void writeAttribute(final SimpleTypeDef attribute, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (attribute == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(attribute) == NumberUtil.typeOf(SimpleTypeDef.class)) {
            if (writeTags) {
                writeStartElement(name, ns, attribute);
            }

            if (needType) {
                writeXsiType("XmlSchemaAttribute",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(attribute.getMetadata());

            if (attribute.getAttributes() != null) {
                for (AttrNode attr : attribute.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, attribute);
                    }
                }
            }

            writeAttribute("id", "", attribute.getId());

            // default and fixed appear only when non-null, matching the handling in writeElement.
            if (attribute.getDefault() != null) {
                writeAttribute("default", "", attribute.getDefault());
            }

            if (attribute.getFixed() != null) {
                writeAttribute("fixed", "", attribute.getFixed());
            }

            // form 0 is skipped. Other values go through formatForm, for example 1 becomes
            // "qualified".
            if (attribute.getForm() != 0) {
                writeAttribute("form", "",
                    formatForm(attribute.getForm()));
            }

            // name, ref and type are written without null checks, unlike default and fixed above.
            // ref and type are first converted from qualified names.
            writeAttribute("name", "", attribute.getName());
            writeAttribute("ref", "",
                fromQualifiedName(attribute.getRef()));
            writeAttribute("type", "",
                fromQualifiedName(attribute.getType()));

            // use 0 means unset and is skipped. Otherwise formatUse maps 1, 2 and 3 to optional,
            // prohibited and required.
            if (attribute.getUse() != 0) {
                writeAttribute("use", "",
                    formatUse(attribute.getUse()));
            }

            writeAnnotation(attribute.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            // The inline simple type is written after the annotation, because XSD places
            // annotation first among child elements. A null simple type writes nothing.
            writeSimpleType(attribute.getSimpleType(), "simpleType",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(attribute);
            }
        } else {
            throw createUnknownTypeException(attribute);
        }
    }

    /**
     * Writes an annotation with an id and its appinfo and documentation children, in list order.
     * Every other writer that has an annotation calls this with isNullable false, so a missing
     * annotation adds no element.
     */
    private void writeAnnotation(final Annotation2 annotation, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (annotation == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(annotation) == NumberUtil.typeOf(Annotation2.class)) {
            if (writeTags) {
                writeStartElement(name, ns, annotation);
            }

            if (needType) {
                writeXsiType("XmlSchemaAnnotation",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(annotation.getMetadata());

            if (annotation.getAttributes() != null) {
                for (AttrNode attr : annotation.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, annotation);
                    }
                }
            }

            writeAttribute("id", "", annotation.getId());

            // Children are routed by exact class: XmlSchemaAppInfo becomes appinfo and
            // XmlSchemaDocumentation becomes documentation. Nulls are skipped, and any other class
            // throws.
            if (annotation.getChildren() != null) {
                for (int i = 0; i < annotation.getChildren().size(); i++) {
                    if (annotation.getChildren().get(i) != null) {
                        if (TypeHelper.typeOf(annotation.getChildren().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAppInfo.class)) {
                            writeAppInfo((XmlSchemaAppInfo) annotation.getChildren().get(i),
                                "appinfo", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(annotation.getChildren().get(i)) == NumberUtil.typeOf(
                                XmlSchemaDocumentation.class)) {
                            writeDocumentation((XmlSchemaDocumentation) annotation.getChildren().get(i),
                                "documentation",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else {
                            throw createUnknownTypeException(annotation.getChildren().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(annotation);
            }
        } else {
            throw createUnknownTypeException(annotation);
        }
    }

    /**
     * Writes an attribute group definition: id, name, annotation, member declarations, then
     * anyAttribute. The members are a mix of direct attribute declarations and references to other
     * groups.
     */
    private void writeAttributeGroup(final XmlSchemaAttributeGroup attributeGroup, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (attributeGroup == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(attributeGroup) == NumberUtil.typeOf(
                    XmlSchemaAttributeGroup.class)) {
            if (writeTags) {
                writeStartElement(name, ns, attributeGroup);
            }

            if (needType) {
                writeXsiType("XmlSchemaAttributeGroup",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(attributeGroup.getMetadata());

            if (attributeGroup.getAttributes() != null) {
                for (AttrNode attr : attributeGroup.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, attributeGroup);
                    }
                }
            }

            writeAttribute("id", "", attributeGroup.getId());
            writeAttribute("name", "", attributeGroup.getName());
            writeAnnotation(attributeGroup.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // A SimpleTypeDef member becomes a nested attribute element, and an
            // XmlSchemaAttributeGroupRef member becomes an attributeGroup element carrying ref.
            // Nulls are skipped, and other classes throw.
            if (attributeGroup.getAttributeDecls() != null) {
                for (int i = 0; i < attributeGroup.getAttributeDecls().size(); i++) {
                    if (attributeGroup.getAttributeDecls().get(i) != null) {
                        if (TypeHelper.typeOf(attributeGroup.getAttributeDecls().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) attributeGroup.getAttributeDecls().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(attributeGroup.getAttributeDecls().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) attributeGroup.getAttributeDecls()
                                .get(i), "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else {
                            throw createUnknownTypeException(attributeGroup.getAttributeDecls().get(i));
                        }
                    }
                }
            }

            // anyAttribute comes after all member declarations, since XSD requires the wildcard to
            // follow the attribute declarations. A null wildcard writes nothing.
            writeAnyAttribute(attributeGroup.getAnyAttribute(), "anyAttribute",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(attributeGroup);
            }
        } else {
            throw createUnknownTypeException(attributeGroup);
        }
    }

    /**
     * Writes a SchemaElement as a named "group" definition: id, name, annotation, then its model
     * group. Compare writeGroupRef, which writes a group element carrying ref and occurrence
     * bounds instead.
     */
    private void writeGroup(final SchemaElement group, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (group == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(group) == NumberUtil.typeOf(SchemaElement.class)) {
            if (writeTags) {
                writeStartElement(name, ns, group);
            }

            if (needType) {
                writeXsiType("XmlSchemaGroup",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(group.getMetadata());

            if (group.getAttributes() != null) {
                for (AttrNode attr : group.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, group);
                    }
                }
            }

            writeAttribute("id", "", group.getId());
            writeAttribute("name", "", group.getName());
            writeAnnotation(group.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // The model is sequence, choice or all, tested in that order with instanceof. Only the
            // first match is written, and a model of any other class or null leaves the group
            // empty.
            if (group.getModel() instanceof SequenceGroup) {
                writeSequence((SequenceGroup) group.getModel(),
                    "sequence", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (group.getModel() instanceof ChoiceGroup) {
                writeChoice((ChoiceGroup) group.getModel(), "choice",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (group.getModel() instanceof ElementContainer) {
                writeAll((ElementContainer) group.getModel(), "all",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            }

            if (writeTags) {
                writeEndElement(group);
            }
        } else {
            throw createUnknownTypeException(group);
        }
    }

    /**
     * Writes a ReferenceUtil as "complexType". After the attributes and annotation, it writes the
     * content (complexContent or simpleContent), then the particle, then the attribute uses, then
     * anyAttribute. The content and the particle are checked independently, so both are written if
     * both are set.
     */
    private void writeComplexType(final ReferenceUtil complexType, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (complexType == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(complexType) == NumberUtil.typeOf(ReferenceUtil.class)) {
            if (writeTags) {
                writeStartElement(name, ns, complexType);
            }

            if (needType) {
                writeXsiType("XmlSchemaComplexType",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(complexType.getMetadata());

            if (complexType.getAttributes() != null) {
                for (AttrNode attr : complexType.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, complexType);
                    }
                }
            }

            writeAttribute("id", "", complexType.getId());
            writeAttribute("name", "", complexType.getName());

            // final and block use the 256 sentinel, with formatting shared with the element
            // writer. For example, a final of 2 is written as final="extension".
            if (complexType.getFinal() != 256) {
                writeAttribute("final", "",
                    formatDerivation(complexType.getFinal()));
            }

            // abstract and mixed appear only when true. This differs from writeComplexContent,
            // which always writes mixed as "true" or "false".
            if (complexType.isAbstract()) {
                writeAttribute("abstract", "",
                    complexType.isAbstract() ? "true" : "false");
            }

            if (complexType.getBlock() != 256) {
                writeAttribute("block", "",
                    formatDerivation(complexType.getBlock()));
            }

            if (complexType.isMixed()) {
                writeAttribute("mixed", "",
                    complexType.isMixed() ? "true" : "false");
            }

            writeAnnotation(complexType.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // ComplexContent becomes complexContent and ComplexContent2 becomes simpleContent. The
            // first instanceof match wins, and other classes write no content element.
            if (complexType.getContent() instanceof ComplexContent) {
                writeComplexContent((ComplexContent) complexType.getContent(),
                    "complexContent", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            } else if (complexType.getContent() instanceof ComplexContent2) {
                writeSimpleContent((ComplexContent2) complexType.getContent(),
                    "simpleContent", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            }

            // The particle is tried as all, group reference, sequence and choice, in that order. A
            // particle of another class, such as XmlSchemaAny, is silently left out here rather
            // than throwing.
            if (complexType.getParticle() instanceof ElementContainer) {
                writeAll((ElementContainer) complexType.getParticle(), "all",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (complexType.getParticle() instanceof ParticleRef) {
                writeGroupRef((ParticleRef) complexType.getParticle(), "group",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (complexType.getParticle() instanceof SequenceGroup) {
                writeSequence((SequenceGroup) complexType.getParticle(),
                    "sequence", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (complexType.getParticle() instanceof ChoiceGroup) {
                writeChoice((ChoiceGroup) complexType.getParticle(), "choice",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            }

            // Attribute uses are written after the particle, in list order. Group references
            // become attributeGroup and SimpleTypeDef entries become attribute. Nulls are skipped,
            // and other classes throw.
            if (complexType.getAttributeUses() != null) {
                for (int i = 0; i < complexType.getAttributeUses().size(); i++) {
                    if (complexType.getAttributeUses().get(i) != null) {
                        if (TypeHelper.typeOf(complexType.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) complexType.getAttributeUses()
                                .get(i), "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(complexType.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) complexType.getAttributeUses().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(complexType.getAttributeUses().get(i));
                        }
                    }
                }
            }

            writeAnyAttribute(complexType.getAnyAttribute(), "anyAttribute",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(complexType);
            }
        } else {
            throw createUnknownTypeException(complexType);
        }
    }

    /**
     * Writes a notation: id, name, public and system identifiers, then the annotation. The four
     * attributes are passed on without null checks.
     */
    private void writeNotation(final SchemaNotation notation, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (notation == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(notation) == NumberUtil.typeOf(SchemaNotation.class)) {
            if (writeTags) {
                writeStartElement(name, ns, notation);
            }

            if (needType) {
                writeXsiType("XmlSchemaNotation",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(notation.getMetadata());

            if (notation.getAttributes() != null) {
                for (AttrNode attr : notation.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, notation);
                    }
                }
            }

            writeAttribute("id", "", notation.getId());
            writeAttribute("name", "", notation.getName());
            writeAttribute("public", "", notation.getPublicId());
            writeAttribute("system", "", notation.getSystemId());
            writeAnnotation(notation.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(notation);
            }
        } else {
            throw createUnknownTypeException(notation);
        }
    }

    /**
     * Writes a keyref: id, name, the qualified name of the referenced key in refer, the
     * annotation, the selector, then each field. The selector must come before the fields for the
     * output to be a valid identity constraint.
     */
    private void writeKeyref(final KeyReference keyref, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (keyref == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(keyref) == NumberUtil.typeOf(KeyReference.class)) {
            if (writeTags) {
                writeStartElement(name, ns, keyref);
            }

            if (needType) {
                writeXsiType("XmlSchemaKeyref",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(keyref.getMetadata());

            if (keyref.getAttributes() != null) {
                for (AttrNode attr : keyref.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, keyref);
                    }
                }
            }

            writeAttribute("id", "", keyref.getId());
            writeAttribute("name", "", keyref.getName());
            writeAttribute("refer", "",
                fromQualifiedName(keyref.getRefer()));
            writeAnnotation(keyref.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeXPath(keyref.getSelector(), "selector",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Fields are cast to XPathExpr without a class check. A null field is skipped by
            // writeXPath, since isNullable is false, while an element of another class fails the
            // cast with ClassCastException.
            if (keyref.getFields() != null) {
                for (int i = 0; i < keyref.getFields().size(); i++) {
                    writeXPath((XPathExpr) keyref.getFields().get(i), "field",
                        "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }

            if (writeTags) {
                writeEndElement(keyref);
            }
        } else {
            throw createUnknownTypeException(keyref);
        }
    }

    /**
     * Writes a key constraint. It follows the same steps as writeKeyref but has no refer
     * attribute.
     */
    private void writeKey(final IdentityConstraintRef key, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (key == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(key) == NumberUtil.typeOf(IdentityConstraintRef.class)) {
            if (writeTags) {
                writeStartElement(name, ns, key);
            }

            if (needType) {
                writeXsiType("XmlSchemaKey",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(key.getMetadata());

            if (key.getAttributes() != null) {
                for (AttrNode attr : key.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, key);
                    }
                }
            }

            writeAttribute("id", "", key.getId());
            writeAttribute("name", "", key.getName());
            writeAnnotation(key.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeXPath(key.getSelector(), "selector",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Same field handling as in writeKeyref: nulls write nothing, and a non-XPathExpr
            // element fails the cast.
            if (key.getFields() != null) {
                for (int i = 0; i < key.getFields().size(); i++) {
                    writeXPath((XPathExpr) key.getFields().get(i), "field",
                        "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }

            if (writeTags) {
                writeEndElement(key);
            }
        } else {
            throw createUnknownTypeException(key);
        }
    }

    /**
     * Writes a unique constraint. The output has the same shape as writeKey, and only the element
     * name and the accepted class differ.
     */
    private void writeUnique(final XmlSchemaUnique unique, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (unique == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(unique) == NumberUtil.typeOf(XmlSchemaUnique.class)) {
            if (writeTags) {
                writeStartElement(name, ns, unique);
            }

            if (needType) {
                writeXsiType("XmlSchemaUnique",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(unique.getMetadata());

            if (unique.getAttributes() != null) {
                for (AttrNode attr : unique.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, unique);
                    }
                }
            }

            writeAttribute("id", "", unique.getId());
            writeAttribute("name", "", unique.getName());
            writeAnnotation(unique.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeXPath(unique.getSelector(), "selector",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Fields are written in list order. Reordering the list reorders the field elements,
            // which changes which values the constraint compares by position.
            if (unique.getFields() != null) {
                for (int i = 0; i < unique.getFields().size(); i++) {
                    writeXPath((XPathExpr) unique.getFields().get(i), "field",
                        "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }

            if (writeTags) {
                writeEndElement(unique);
            }
        } else {
            throw createUnknownTypeException(unique);
        }
    }

    /**
     * Writes a union: id, the memberTypes list, the annotation, then any inline simpleType
     * members. Both named members and inline members may appear on the same union.
     */
    private void writeSimpleTypeUnion(final XmlSchemaSimpleTypeUnion union, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (union == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(union) == NumberUtil.typeOf(XmlSchemaSimpleTypeUnion.class)) {
            if (writeTags) {
                writeStartElement(name, ns, union);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleTypeUnion",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(union.getMetadata());

            if (union.getAttributes() != null) {
                for (AttrNode attr : union.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, union);
                    }
                }
            }

            writeAttribute("id", "", union.getId());

            // memberTypes stays null when the model has no member type array, so writeAttribute
            // receives null in that case. An empty array gives an empty string after the trim.
            String memberTypes = null;

            if (union.getMemberTypes() != null) {
                MutableText builder = new MutableText();

                // Each qualified name is converted with fromQualifiedName and followed by a space,
                // and the trim drops the last space. Worked example: members a and b build "a b ",
                // which becomes "a b".
                for (int i = 0; i < union.getMemberTypes().length; i++) {
                    builder.append(fromQualifiedName(
                            union.getMemberTypes()[i])).append(" ");
                }

                memberTypes = StringHelper.trim(builder.toString());
            }

            writeAttribute("memberTypes", "", memberTypes);
            writeAnnotation(union.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Inline members are cast to FacetSet without a class check. A null member writes
            // nothing, and a member of another class fails the cast.
            if (union.getSimpleTypes() != null) {
                for (int i = 0; i < union.getSimpleTypes().size(); i++) {
                    writeSimpleType((FacetSet) union.getSimpleTypes().get(i), "simpleType",
                        "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }

            if (writeTags) {
                writeEndElement(union);
            }
        } else {
            throw createUnknownTypeException(union);
        }
    }

    /**
     * Writes a list: id, itemType as text converted from the qualified name, the annotation, then
     * an optional inline simpleType for the item. The itemType attribute is written even when an
     * inline item type is also present.
     */
    private void writeSimpleTypeList(final XmlSchemaSimpleTypeList list, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (list == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(list) == NumberUtil.typeOf(XmlSchemaSimpleTypeList.class)) {
            if (writeTags) {
                writeStartElement(name, ns, list);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleTypeList",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(list.getMetadata());

            if (list.getAttributes() != null) {
                for (AttrNode attr : list.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, list);
                    }
                }
            }

            writeAttribute("id", "", list.getId());
            writeAttribute("itemType", "",
                fromQualifiedName(list.getItemType()));
            writeAnnotation(list.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeSimpleType(list.getSimpleType(), "simpleType",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(list);
            }
        } else {
            throw createUnknownTypeException(list);
        }
    }

    /**
     * Writes a simple-type restriction: id, base, the annotation, an optional inline base
     * simpleType, then the facets in list order. The inline simpleType is written before the
     * facets.
     */
    private void writeSimpleTypeRestriction(final XmlSchemaSimpleTypeRestriction restriction,
        String name, String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (restriction == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(restriction) == NumberUtil.typeOf(
                    XmlSchemaSimpleTypeRestriction.class)) {
            if (writeTags) {
                writeStartElement(name, ns, restriction);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleTypeRestriction",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(restriction.getMetadata());

            if (restriction.getAttributes() != null) {
                for (AttrNode attr : restriction.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, restriction);
                    }
                }
            }

            writeAttribute("id", "", restriction.getId());
            writeAttribute("base", "",
                fromQualifiedName(restriction.getBase()));
            writeAnnotation(restriction.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeSimpleType(restriction.getSimpleType(),
                "simpleType", "http://www.w3.org/2001/XMLSchema", false,
                false, true);

            // Facets are routed by exact class to twelve writers. ComplexRestriction becomes
            // maxLength, ComplexSequence minLength, ComplexExtension length, SimpleUnion
            // maxExclusive, SimpleRestriction minExclusive and SimpleExtension minInclusive. The
            // classes whose names state it map to fractionDigits, maxInclusive, enumeration,
            // totalDigits, whiteSpace and pattern. Nulls are skipped, and other classes throw.
            if (restriction.getFacets() != null) {
                for (int i = 0; i < restriction.getFacets().size(); i++) {
                    if (restriction.getFacets().get(i) != null) {
                        if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexRestriction.class)) {
                            writeMaxLength((ComplexRestriction) restriction.getFacets().get(i), "maxLength",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexSequence.class)) {
                            writeMinLength((ComplexSequence) restriction.getFacets().get(i), "minLength",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexExtension.class)) {
                            writeLengthFacet((ComplexExtension) restriction.getFacets().get(i), "length",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaFractionDigitsFacet.class)) {
                            writeFractionDigitsFacet((XmlSchemaFractionDigitsFacet) restriction.getFacets().get(i),
                                "fractionDigits",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                MaxInclusiveFacet.class)) {
                            writeMaxInclusive((MaxInclusiveFacet) restriction.getFacets().get(i), "maxInclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleUnion.class)) {
                            writeMaxExclusive((SimpleUnion) restriction.getFacets().get(i), "maxExclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleRestriction.class)) {
                            writeMinExclusive((SimpleRestriction) restriction.getFacets().get(i), "minExclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaEnumerationFacet.class)) {
                            writeEnumerationFacet((XmlSchemaEnumerationFacet) restriction.getFacets().get(i),
                                "enumeration",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaTotalDigitsFacet.class)) {
                            writeTotalDigitsFacet((XmlSchemaTotalDigitsFacet) restriction.getFacets().get(i),
                                "totalDigits",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleExtension.class)) {
                            writeMinInclusive((SimpleExtension) restriction.getFacets().get(i),
                                "minInclusive", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaWhiteSpaceFacet.class)) {
                            writeWhiteSpaceFacet((XmlSchemaWhiteSpaceFacet) restriction.getFacets().get(i),
                                "whiteSpace",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                PatternFacet.class)) {
                            writePatternFacet((PatternFacet) restriction.getFacets().get(i),
                                "pattern", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(restriction.getFacets().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(restriction);
            }
        } else {
            throw createUnknownTypeException(restriction);
        }
    }

    /**
     * Maps a use code to its XSD token: 1 becomes optional, 2 prohibited and 3 required. Other
     * values fall back to decimal text under the invariant culture. The attribute writer skips 0,
     * so 0 never reaches this method from that call.
     */
    private String formatUse(int use) {
        switch (use) {
        case 1:
            return "optional";

        case 2:
            return "prohibited";

        case 3:
            return "required";

        default:
            return Int64Helper.toString(use, Culture.getInvariantCulture());
        }
    }

    /**
     * Writes an appinfo element. Unlike most writers, it has no extra-attribute loop: only the
     * namespace declarations and source come before the content. The content is arbitrary XML kept
     * as nodes.
     */
    private void writeAppInfo(final XmlSchemaAppInfo appInfo, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (appInfo == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(appInfo) == NumberUtil.typeOf(XmlSchemaAppInfo.class)) {
            if (writeTags) {
                writeStartElement(name, ns, appInfo);
            }

            if (needType) {
                writeXsiType("XmlSchemaAppInfo",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(appInfo.getMetadata());
            writeAttribute("source", "", appInfo.getSource());

            if (appInfo.getNodes() != null) {
                for (XmlNode node : appInfo.getNodes()) {
                    // Element nodes go through writeElementLiteral so they pass through this
                    // writer's element handling. Every other node kind, such as text, writes
                    // itself directly to the underlying writer returned by getWriter.
                    if (node instanceof XmlElement) {
                        writeElementLiteral(node, "", "", false, true);
                    } else {
                        node.writeTo(getWriter());
                    }
                }
            }

            if (writeTags) {
                writeEndElement(appInfo);
            }
        } else {
            throw createUnknownTypeException(appInfo);
        }
    }

    /**
     * Writes a documentation element: source, then the language under the literal name "xml:lang"
     * with an empty namespace argument, then the raw content nodes. It has no extra-attribute
     * loop.
     */
    private void writeDocumentation(final XmlSchemaDocumentation documentation, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (documentation == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(documentation) == NumberUtil.typeOf(
                    XmlSchemaDocumentation.class)) {
            if (writeTags) {
                writeStartElement(name, ns, documentation);
            }

            if (needType) {
                writeXsiType("XmlSchemaDocumentation",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(documentation.getMetadata());
            writeAttribute("source", "", documentation.getSource());
            writeAttribute("xml:lang", "", documentation.getLanguage());

            // Content nodes are handled as in writeAppInfo: elements go through
            // writeElementLiteral, and all other nodes write themselves to the underlying writer
            // in list order.
            if (documentation.getNodes() != null) {
                for (XmlNode node : documentation.getNodes()) {
                    if (node instanceof XmlElement) {
                        writeElementLiteral(node, "", "", false, true);
                    } else {
                        node.writeTo(getWriter());
                    }
                }
            }

            if (writeTags) {
                writeEndElement(documentation);
            }
        } else {
            throw createUnknownTypeException(documentation);
        }
    }

    /**
     * Writes an attributeGroup element that refers to a named group: id, ref converted from a
     * qualified name, then the annotation. It has no member declarations of its own.
     */
    private void writeAttributeGroupRef(final XmlSchemaAttributeGroupRef attributeGroupRef,
        String name, String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (attributeGroupRef == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(attributeGroupRef) == NumberUtil.typeOf(
                    XmlSchemaAttributeGroupRef.class)) {
            if (writeTags) {
                writeStartElement(name, ns, attributeGroupRef);
            }

            if (needType) {
                writeXsiType("XmlSchemaAttributeGroupRef",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(attributeGroupRef.getMetadata());

            if (attributeGroupRef.getAttributes() != null) {
                for (AttrNode attr : attributeGroupRef.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, attributeGroupRef);
                    }
                }
            }

            writeAttribute("id", "", attributeGroupRef.getId());
            writeAttribute("ref", "",
                fromQualifiedName(attributeGroupRef.getRef()));
            writeAnnotation(attributeGroupRef.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(attributeGroupRef);
            }
        } else {
            throw createUnknownTypeException(attributeGroupRef);
        }
    }

    /**
     * Writes an anyAttribute wildcard: id, namespace, an optional processContents, then the
     * annotation. Every caller passes the owner's wildcard, and a null wildcard writes nothing.
     */
    private void writeAnyAttribute(final XmlSchemaAnyAttribute anyAttribute, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (anyAttribute == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(anyAttribute) == NumberUtil.typeOf(
                    XmlSchemaAnyAttribute.class)) {
            if (writeTags) {
                writeStartElement(name, ns, anyAttribute);
            }

            if (needType) {
                writeXsiType("XmlSchemaAnyAttribute",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(anyAttribute.getMetadata());

            if (anyAttribute.getAttributes() != null) {
                for (AttrNode attr : anyAttribute.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, anyAttribute);
                    }
                }
            }

            writeAttribute("id", "", anyAttribute.getId());
            writeAttribute("namespace", "", anyAttribute.getNamespace());

            // processContents 0 means unset and is skipped. Otherwise formatProcessContents maps
            // it; for example, 2 becomes "lax".
            if (anyAttribute.getProcessContents() != 0) {
                writeAttribute("processContents", "",
                    formatProcessContents(anyAttribute.getProcessContents()));
            }

            writeAnnotation(anyAttribute.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(anyAttribute);
            }
        } else {
            throw createUnknownTypeException(anyAttribute);
        }
    }

    /**
     * Writes a sequence with occurrence bounds, then its particles in order. A nested sequence or
     * choice recurses, so stack depth grows with the nesting depth of the model.
     */
    private void writeSequence(final SequenceGroup sequence, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (sequence == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(sequence) == NumberUtil.typeOf(SequenceGroup.class)) {
            if (writeTags) {
                writeStartElement(name, ns, sequence);
            }

            if (needType) {
                writeXsiType("XmlSchemaSequence",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(sequence.getMetadata());

            if (sequence.getAttributes() != null) {
                for (AttrNode attr : sequence.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, sequence);
                    }
                }
            }

            writeAttribute("id", "", sequence.getId());
            writeAttribute("minOccurs", "", sequence.getMinOccurs());
            writeAttribute("maxOccurs", "", sequence.getMaxOccurs());
            writeAnnotation(sequence.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Particles are routed by exact class: sequence, choice, a group reference
            // (ParticleRef), element (ComplexTypeDef) and any. Nulls are skipped, and any other
            // class throws, such as an all group placed inside a sequence.
            if (sequence.getParticles() != null) {
                for (int i = 0; i < sequence.getParticles().size(); i++) {
                    if (sequence.getParticles().get(i) != null) {
                        if (TypeHelper.typeOf(sequence.getParticles().get(i)) == NumberUtil.typeOf(
                                SequenceGroup.class)) {
                            writeSequence((SequenceGroup) sequence.getParticles().get(i),
                                "sequence", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(sequence.getParticles().get(i)) == NumberUtil.typeOf(
                                ChoiceGroup.class)) {
                            writeChoice((ChoiceGroup) sequence.getParticles().get(i),
                                "choice", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(sequence.getParticles().get(i)) == NumberUtil.typeOf(
                                ParticleRef.class)) {
                            writeGroupRef((ParticleRef) sequence.getParticles().get(i),
                                "group", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(sequence.getParticles().get(i)) == NumberUtil.typeOf(
                                ComplexTypeDef.class)) {
                            writeElement((ComplexTypeDef) sequence.getParticles().get(i),
                                "element", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(sequence.getParticles().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAny.class)) {
                            writeAny((XmlSchemaAny) sequence.getParticles().get(i), "any",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else {
                            throw createUnknownTypeException(sequence.getParticles().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(sequence);
            }
        } else {
            throw createUnknownTypeException(sequence);
        }
    }

    /**
     * Writes a choice. Its particle handling matches writeSequence, with the checks in a different
     * order. Because each check compares exact classes, the order has no effect on which writer is
     * chosen.
     */
    private void writeChoice(final ChoiceGroup choice, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (choice == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(choice) == NumberUtil.typeOf(ChoiceGroup.class)) {
            if (writeTags) {
                writeStartElement(name, ns, choice);
            }

            if (needType) {
                writeXsiType("XmlSchemaChoice",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(choice.getMetadata());

            if (choice.getAttributes() != null) {
                for (AttrNode attr : choice.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, choice);
                    }
                }
            }

            writeAttribute("id", "", choice.getId());
            writeAttribute("minOccurs", "", choice.getMinOccurs());
            writeAttribute("maxOccurs", "", choice.getMaxOccurs());
            writeAnnotation(choice.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Nested choices and sequences recurse here as well. A choice directly inside a choice
            // is written as a nested choice element.
            if (choice.getParticles() != null) {
                for (int i = 0; i < choice.getParticles().size(); i++) {
                    if (choice.getParticles().get(i) != null) {
                        if (TypeHelper.typeOf(choice.getParticles().get(i)) == NumberUtil.typeOf(
                                ParticleRef.class)) {
                            writeGroupRef((ParticleRef) choice.getParticles().get(i), "group",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(choice.getParticles().get(i)) == NumberUtil.typeOf(
                                ComplexTypeDef.class)) {
                            writeElement((ComplexTypeDef) choice.getParticles().get(i),
                                "element", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(choice.getParticles().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAny.class)) {
                            writeAny((XmlSchemaAny) choice.getParticles().get(i), "any",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(choice.getParticles().get(i)) == NumberUtil.typeOf(
                                SequenceGroup.class)) {
                            writeSequence((SequenceGroup) choice.getParticles().get(i),
                                "sequence", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(choice.getParticles().get(i)) == NumberUtil.typeOf(
                                ChoiceGroup.class)) {
                            writeChoice((ChoiceGroup) choice.getParticles().get(i),
                                "choice", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(choice.getParticles().get(i));
                        }
                    }
                }
            }

            if (writeTags) {
                writeEndElement(choice);
            }
        } else {
            throw createUnknownTypeException(choice);
        }
    }

    /**
     * Writes an all group: id, occurrence bounds, the annotation, then its member elements.
     */
    private void writeAll(final ElementContainer all, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (all == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(all) == NumberUtil.typeOf(ElementContainer.class)) {
            if (writeTags) {
                writeStartElement(name, ns, all);
            }

            if (needType) {
                writeXsiType("XmlSchemaAll",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(all.getMetadata());

            if (all.getAttributes() != null) {
                for (AttrNode attr : all.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, all);
                    }
                }
            }

            writeAttribute("id", "", all.getId());
            writeAttribute("minOccurs", "", all.getMinOccurs());
            writeAttribute("maxOccurs", "", all.getMaxOccurs());
            writeAnnotation(all.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            // Every particle is cast to ComplexTypeDef, so an all group can hold only elements. A
            // null member is skipped by writeElement, and any other class fails the cast with
            // ClassCastException.
            if (all.getParticles() != null) {
                for (int i = 0; i < all.getParticles().size(); i++) {
                    writeElement((ComplexTypeDef) all.getParticles().get(i), "element",
                        "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }

            if (writeTags) {
                writeEndElement(all);
            }
        } else {
            throw createUnknownTypeException(all);
        }
    }

    /**
     * Writes complexContent: id, mixed, the annotation, then an extension or a restriction. The
     * derivation is chosen with instanceof, and nothing is written when it is neither.
     */
    private void writeComplexContent(final ComplexContent complexContent, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (complexContent == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(complexContent) == NumberUtil.typeOf(ComplexContent.class)) {
            if (writeTags) {
                writeStartElement(name, ns, complexContent);
            }

            if (needType) {
                writeXsiType("XmlSchemaComplexContent",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(complexContent.getMetadata());

            if (complexContent.getAttributes() != null) {
                for (AttrNode attr : complexContent.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, complexContent);
                    }
                }
            }

            writeAttribute("id", "", complexContent.getId());
            // mixed is always written here, as "true" or "false", unlike complexType, which writes
            // it only when true.
            writeAttribute("mixed", "",
                complexContent.getMixed() ? "true" : "false");
            writeAnnotation(complexContent.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (complexContent.getDerivation() instanceof ComplexContentExtension) {
                writeComplexContentExtension((ComplexContentExtension) complexContent.getDerivation(),
                    "extension", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            } else if (complexContent.getDerivation() instanceof ComplexContentRestriction) {
                writeComplexContentRestriction((ComplexContentRestriction) complexContent.getDerivation(),
                    "restriction", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            }

            if (writeTags) {
                writeEndElement(complexContent);
            }
        } else {
            throw createUnknownTypeException(complexContent);
        }
    }

    /**
     * Writes a ComplexContent2 as "simpleContent": id, the annotation, then an extension
     * (ComplexExtension2) or a restriction (SimpleRestriction2). A derivation of any other class
     * writes nothing.
     */
    private void writeSimpleContent(final ComplexContent2 simpleContent, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (simpleContent == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(simpleContent) == NumberUtil.typeOf(
                    ComplexContent2.class)) {
            if (writeTags) {
                writeStartElement(name, ns, simpleContent);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleContent",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(simpleContent.getMetadata());

            if (simpleContent.getAttributes() != null) {
                for (AttrNode attr : simpleContent.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, simpleContent);
                    }
                }
            }

            writeAttribute("id", "", simpleContent.getId());
            writeAnnotation(simpleContent.getAnnotation(),
                "annotation", "http://www.w3.org/2001/XMLSchema", false,
                false, true);

            if (simpleContent.getDerivation() instanceof ComplexExtension2) {
                writeSimpleContentExtension((ComplexExtension2) simpleContent.getDerivation(),
                    "extension", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            } else if (simpleContent.getDerivation() instanceof SimpleRestriction2) {
                writeSimpleContentRestriction((SimpleRestriction2) simpleContent.getDerivation(),
                    "restriction", "http://www.w3.org/2001/XMLSchema",
                    false, false, true);
            }

            if (writeTags) {
                writeEndElement(simpleContent);
            }
        } else {
            throw createUnknownTypeException(simpleContent);
        }
    }

    /**
     * Writes a group reference: id, occurrence bounds, ref converted from a qualified name, then
     * the annotation. It is used wherever a ParticleRef appears as a particle.
     */
    private void writeGroupRef(final ParticleRef groupRef, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (groupRef == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(groupRef) == NumberUtil.typeOf(ParticleRef.class)) {
            if (writeTags) {
                writeStartElement(name, ns, groupRef);
            }

            if (needType) {
                writeXsiType("XmlSchemaGroupRef",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(groupRef.getMetadata());

            if (groupRef.getAttributes() != null) {
                for (AttrNode attr : groupRef.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, groupRef);
                    }
                }
            }

            writeAttribute("id", "", groupRef.getId());
            writeAttribute("minOccurs", "", groupRef.getMinOccurs());
            writeAttribute("maxOccurs", "", groupRef.getMaxOccurs());
            writeAttribute("ref", "",
                fromQualifiedName(groupRef.getRef()));
            writeAnnotation(groupRef.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(groupRef);
            }
        } else {
            throw createUnknownTypeException(groupRef);
        }
    }

    /**
     * Writes a selector or field element. The caller supplies the element name, so one writer
     * serves both. The xpath attribute is written only when the expression is non-null.
     */
    private void writeXPath(final XPathExpr xpath, String name, String ns, boolean isNullable,
        boolean needType, boolean writeTags) {
        if (xpath == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(xpath) == NumberUtil.typeOf(XPathExpr.class)) {
            if (writeTags) {
                writeStartElement(name, ns, xpath);
            }

            if (needType) {
                writeXsiType("XmlSchemaXPath",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(xpath.getMetadata());

            if (xpath.getAttributes() != null) {
                for (AttrNode attr : xpath.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, xpath);
                    }
                }
            }

            writeAttribute("id", "", xpath.getId());

            if (xpath.getXPath() != null) {
                writeAttribute("xpath", "", xpath.getXPath());
            }

            writeAnnotation(xpath.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(xpath);
            }
        } else {
            throw createUnknownTypeException(xpath);
        }
    }

    /**
     * Writes a ComplexRestriction as a maxLength facet: id, value, fixed only when true, then the
     * annotation. This shape is shared by every facet writer below; only the element name, the
     * xsi:type text and the accepted class differ.
     */
    private void writeMaxLength(final ComplexRestriction maxLength, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (maxLength == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(maxLength) == NumberUtil.typeOf(ComplexRestriction.class)) {
            if (writeTags) {
                writeStartElement(name, ns, maxLength);
            }

            if (needType) {
                writeXsiType("XmlSchemaMaxLengthFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(maxLength.getMetadata());

            if (maxLength.getAttributes() != null) {
                for (AttrNode attr : maxLength.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, maxLength);
                    }
                }
            }

            writeAttribute("id", "", maxLength.getId());
            writeAttribute("value", "", maxLength.getValue());

            // fixed appears only when set, so an unfixed facet has no fixed attribute rather than
            // fixed="false".
            if (maxLength.isFixed()) {
                writeAttribute("fixed", "",
                    maxLength.isFixed() ? "true" : "false");
            }

            writeAnnotation(maxLength.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(maxLength);
            }
        } else {
            throw createUnknownTypeException(maxLength);
        }
    }

    /**
     * Writes a ComplexSequence as a minLength facet, with the same attribute order as
     * writeMaxLength. The value is passed on exactly as getValue returns it.
     */
    private void writeMinLength(final ComplexSequence minLength, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (minLength == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(minLength) == NumberUtil.typeOf(ComplexSequence.class)) {
            if (writeTags) {
                writeStartElement(name, ns, minLength);
            }

            if (needType) {
                writeXsiType("XmlSchemaMinLengthFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(minLength.getMetadata());

            if (minLength.getAttributes() != null) {
                for (AttrNode attr : minLength.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, minLength);
                    }
                }
            }

            writeAttribute("id", "", minLength.getId());
            writeAttribute("value", "", minLength.getValue());

            if (minLength.isFixed()) {
                writeAttribute("fixed", "",
                    minLength.isFixed() ? "true" : "false");
            }

            writeAnnotation(minLength.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(minLength);
            }
        } else {
            throw createUnknownTypeException(minLength);
        }
    }

    /**
     * Writes a ComplexExtension as a length facet. A subclass of ComplexExtension is rejected,
     * because the exact-class check runs before anything is written.
     */
    private void writeLengthFacet(final ComplexExtension length, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (length == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(length) == NumberUtil.typeOf(ComplexExtension.class)) {
            if (writeTags) {
                writeStartElement(name, ns, length);
            }

            if (needType) {
                writeXsiType("XmlSchemaLengthFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(length.getMetadata());

            if (length.getAttributes() != null) {
                for (AttrNode attr : length.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, length);
                    }
                }
            }

            writeAttribute("id", "", length.getId());
            writeAttribute("value", "", length.getValue());

            if (length.isFixed()) {
                writeAttribute("fixed", "",
                    length.isFixed() ? "true" : "false");
            }

            writeAnnotation(length.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(length);
            }
        } else {
            throw createUnknownTypeException(length);
        }
    }

    /**
     * Writes a fractionDigits facet. It is reached from both simple-type restrictions and
     * simpleContent restrictions.
     */
    private void writeFractionDigitsFacet(
        final XmlSchemaFractionDigitsFacet fractionDigits, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (fractionDigits == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(fractionDigits) == NumberUtil.typeOf(
                    XmlSchemaFractionDigitsFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, fractionDigits);
            }

            if (needType) {
                writeXsiType("XmlSchemaFractionDigitsFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(fractionDigits.getMetadata());

            if (fractionDigits.getAttributes() != null) {
                for (AttrNode attr : fractionDigits.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, fractionDigits);
                    }
                }
            }

            writeAttribute("id", "", fractionDigits.getId());
            writeAttribute("value", "", fractionDigits.getValue());

            if (fractionDigits.isFixed()) {
                writeAttribute("fixed", "",
                    fractionDigits.isFixed() ? "true" : "false");
            }

            writeAnnotation(fractionDigits.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(fractionDigits);
            }
        } else {
            throw createUnknownTypeException(fractionDigits);
        }
    }

    /**
     * Writes a maxInclusive facet. Its value text is written unchanged, with no numeric formatting
     * in this class.
     */
    private void writeMaxInclusive(final MaxInclusiveFacet maxInclusive, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (maxInclusive == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(maxInclusive) == NumberUtil.typeOf(MaxInclusiveFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, maxInclusive);
            }

            if (needType) {
                writeXsiType("XmlSchemaMaxInclusiveFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(maxInclusive.getMetadata());

            if (maxInclusive.getAttributes() != null) {
                for (AttrNode attr : maxInclusive.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, maxInclusive);
                    }
                }
            }

            writeAttribute("id", "", maxInclusive.getId());
            writeAttribute("value", "", maxInclusive.getValue());

            if (maxInclusive.isFixed()) {
                writeAttribute("fixed", "",
                    maxInclusive.isFixed() ? "true" : "false");
            }

            writeAnnotation(maxInclusive.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(maxInclusive);
            }
        } else {
            throw createUnknownTypeException(maxInclusive);
        }
    }

    /**
     * Writes a SimpleUnion as a maxExclusive facet, keeping the shared facet attribute order: id,
     * value, fixed, annotation.
     */
    private void writeMaxExclusive(final SimpleUnion maxExclusive, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (maxExclusive == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(maxExclusive) == NumberUtil.typeOf(SimpleUnion.class)) {
            if (writeTags) {
                writeStartElement(name, ns, maxExclusive);
            }

            if (needType) {
                writeXsiType("XmlSchemaMaxExclusiveFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(maxExclusive.getMetadata());

            if (maxExclusive.getAttributes() != null) {
                for (AttrNode attr : maxExclusive.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, maxExclusive);
                    }
                }
            }

            writeAttribute("id", "", maxExclusive.getId());
            writeAttribute("value", "", maxExclusive.getValue());

            if (maxExclusive.isFixed()) {
                writeAttribute("fixed", "",
                    maxExclusive.isFixed() ? "true" : "false");
            }

            writeAnnotation(maxExclusive.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(maxExclusive);
            }
        } else {
            throw createUnknownTypeException(maxExclusive);
        }
    }

    /**
     * Writes a SimpleRestriction as a minExclusive facet. Both restriction writers route that
     * class here.
     */
    private void writeMinExclusive(final SimpleRestriction minExclusive, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (minExclusive == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(minExclusive) == NumberUtil.typeOf(
                    SimpleRestriction.class)) {
            if (writeTags) {
                writeStartElement(name, ns, minExclusive);
            }

            if (needType) {
                writeXsiType("XmlSchemaMinExclusiveFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(minExclusive.getMetadata());

            if (minExclusive.getAttributes() != null) {
                for (AttrNode attr : minExclusive.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, minExclusive);
                    }
                }
            }

            writeAttribute("id", "", minExclusive.getId());
            writeAttribute("value", "", minExclusive.getValue());

            if (minExclusive.isFixed()) {
                writeAttribute("fixed", "",
                    minExclusive.isFixed() ? "true" : "false");
            }

            writeAnnotation(minExclusive.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(minExclusive);
            }
        } else {
            throw createUnknownTypeException(minExclusive);
        }
    }

    /**
     * Writes an enumeration facet. A restriction lists one enumeration element per allowed value,
     * each written in list order by the caller's loop.
     */
    private void writeEnumerationFacet(final XmlSchemaEnumerationFacet enumeration, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (enumeration == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(enumeration) == NumberUtil.typeOf(
                    XmlSchemaEnumerationFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, enumeration);
            }

            if (needType) {
                writeXsiType("XmlSchemaEnumerationFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(enumeration.getMetadata());

            if (enumeration.getAttributes() != null) {
                for (AttrNode attr : enumeration.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, enumeration);
                    }
                }
            }

            writeAttribute("id", "", enumeration.getId());
            writeAttribute("value", "", enumeration.getValue());

            if (enumeration.isFixed()) {
                writeAttribute("fixed", "",
                    enumeration.isFixed() ? "true" : "false");
            }

            writeAnnotation(enumeration.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(enumeration);
            }
        } else {
            throw createUnknownTypeException(enumeration);
        }
    }

    /**
     * Writes a totalDigits facet, with the same output shape as the other facet writers.
     */
    private void writeTotalDigitsFacet(final XmlSchemaTotalDigitsFacet totalDigits, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (totalDigits == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(totalDigits) == NumberUtil.typeOf(
                    XmlSchemaTotalDigitsFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, totalDigits);
            }

            if (needType) {
                writeXsiType("XmlSchemaTotalDigitsFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(totalDigits.getMetadata());

            if (totalDigits.getAttributes() != null) {
                for (AttrNode attr : totalDigits.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, totalDigits);
                    }
                }
            }

            writeAttribute("id", "", totalDigits.getId());
            writeAttribute("value", "", totalDigits.getValue());

            if (totalDigits.isFixed()) {
                writeAttribute("fixed", "",
                    totalDigits.isFixed() ? "true" : "false");
            }

            writeAnnotation(totalDigits.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(totalDigits);
            }
        } else {
            throw createUnknownTypeException(totalDigits);
        }
    }

    /**
     * Writes a SimpleExtension as a minInclusive facet. A null facet writes nothing, because
     * callers pass isNullable false.
     */
    private void writeMinInclusive(final SimpleExtension minInclusive, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (minInclusive == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(minInclusive) == NumberUtil.typeOf(SimpleExtension.class)) {
            if (writeTags) {
                writeStartElement(name, ns, minInclusive);
            }

            if (needType) {
                writeXsiType("XmlSchemaMinInclusiveFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(minInclusive.getMetadata());

            if (minInclusive.getAttributes() != null) {
                for (AttrNode attr : minInclusive.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, minInclusive);
                    }
                }
            }

            writeAttribute("id", "", minInclusive.getId());
            writeAttribute("value", "", minInclusive.getValue());

            if (minInclusive.isFixed()) {
                writeAttribute("fixed", "",
                    minInclusive.isFixed() ? "true" : "false");
            }

            writeAnnotation(minInclusive.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(minInclusive);
            }
        } else {
            throw createUnknownTypeException(minInclusive);
        }
    }

    /**
     * Writes a whiteSpace facet. The value is written as given, and no check against the allowed
     * whitespace tokens is made here.
     */
    private void writeWhiteSpaceFacet(final XmlSchemaWhiteSpaceFacet whiteSpace, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (whiteSpace == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(whiteSpace) == NumberUtil.typeOf(XmlSchemaWhiteSpaceFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, whiteSpace);
            }

            if (needType) {
                writeXsiType("XmlSchemaWhiteSpaceFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(whiteSpace.getMetadata());

            if (whiteSpace.getAttributes() != null) {
                for (AttrNode attr : whiteSpace.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, whiteSpace);
                    }
                }
            }

            writeAttribute("id", "", whiteSpace.getId());
            writeAttribute("value", "", whiteSpace.getValue());

            if (whiteSpace.isFixed()) {
                writeAttribute("fixed", "",
                    whiteSpace.isFixed() ? "true" : "false");
            }

            writeAnnotation(whiteSpace.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(whiteSpace);
            }
        } else {
            throw createUnknownTypeException(whiteSpace);
        }
    }

    /**
     * Writes a pattern facet. Several pattern facets in one restriction each become their own
     * element, in list order.
     */
    private void writePatternFacet(final PatternFacet pattern, String name, String ns,
        boolean isNullable, boolean needType, boolean writeTags) {
        if (pattern == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(pattern) == NumberUtil.typeOf(PatternFacet.class)) {
            if (writeTags) {
                writeStartElement(name, ns, pattern);
            }

            if (needType) {
                writeXsiType("XmlSchemaPatternFacet",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(pattern.getMetadata());

            if (pattern.getAttributes() != null) {
                for (AttrNode attr : pattern.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, pattern);
                    }
                }
            }

            writeAttribute("id", "", pattern.getId());
            writeAttribute("value", "", pattern.getValue());

            if (pattern.isFixed()) {
                writeAttribute("fixed", "",
                    pattern.isFixed() ? "true" : "false");
            }

            writeAnnotation(pattern.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(pattern);
            }
        } else {
            throw createUnknownTypeException(pattern);
        }
    }

    /**
     * Maps a processContents code to its token: 1 becomes skip, 2 lax and 3 strict. Other values
     * fall back to decimal text under the invariant culture, so a code of 7 becomes "7". Both
     * callers skip 0 before calling.
     */
    private String formatProcessContents(int processContents) {
        switch (processContents) {
        case 1:
            return "skip";

        case 2:
            return "lax";

        case 3:
            return "strict";

        default:
            return Int64Helper.toString(processContents, Culture.getInvariantCulture());
        }
    }

    /**
     * Writes an element wildcard: id, occurrence bounds, namespace, an optional processContents,
     * then the annotation. It is accepted as a particle only inside sequence and choice.
     */
    private void writeAny(final XmlSchemaAny any, String name, String ns, boolean isNullable,
        boolean needType, boolean writeTags) {
        if (any == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(any) == NumberUtil.typeOf(XmlSchemaAny.class)) {
            if (writeTags) {
                writeStartElement(name, ns, any);
            }

            if (needType) {
                writeXsiType("XmlSchemaAny",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(any.getMetadata());

            if (any.getAttributes() != null) {
                for (AttrNode attr : any.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, any);
                    }
                }
            }

            writeAttribute("id", "", any.getId());
            writeAttribute("minOccurs", "", any.getMinOccurs());
            writeAttribute("maxOccurs", "", any.getMaxOccurs());
            writeAttribute("namespace", "", any.getNamespace());

            if (any.getProcessContents() != 0) {
                writeAttribute("processContents", "",
                    formatProcessContents(any.getProcessContents()));
            }

            writeAnnotation(any.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(any);
            }
        } else {
            throw createUnknownTypeException(any);
        }
    }

    /**
     * Writes a complexContent extension: id, base, the annotation, an optional particle, attribute
     * uses, then anyAttribute. The particle is tried as group reference, sequence, choice, then
     * all, and only the first match is written.
     */
    private void writeComplexContentExtension(final ComplexContentExtension extension,
        String name, String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (extension == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(extension) == NumberUtil.typeOf(ComplexContentExtension.class)) {
            if (writeTags) {
                writeStartElement(name, ns, extension);
            }

            if (needType) {
                writeXsiType("XmlSchemaComplexContentExtension",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(extension.getMetadata());

            if (extension.getAttributes() != null) {
                for (AttrNode attr : extension.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, extension);
                    }
                }
            }

            writeAttribute("id", "", extension.getId());
            writeAttribute("base", "",
                fromQualifiedName(extension.getBase()));
            writeAnnotation(extension.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (extension.getParticle() instanceof ParticleRef) {
                writeGroupRef((ParticleRef) extension.getParticle(),
                    "group", "http://www.w3.org/2001/XMLSchema", false, false,
                    true);
            } else if (extension.getParticle() instanceof SequenceGroup) {
                writeSequence((SequenceGroup) extension.getParticle(),
                    "sequence", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (extension.getParticle() instanceof ChoiceGroup) {
                writeChoice((ChoiceGroup) extension.getParticle(), "choice",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (extension.getParticle() instanceof ElementContainer) {
                writeAll((ElementContainer) extension.getParticle(), "all",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            }

            // Attribute uses follow the particle, matching XSD content order. SimpleTypeDef
            // entries become attribute and group references become attributeGroup. Nulls are
            // skipped, and other classes throw.
            if (extension.getAttributeUses() != null) {
                for (int i = 0; i < extension.getAttributeUses().size(); i++) {
                    if (extension.getAttributeUses().get(i) != null) {
                        if (TypeHelper.typeOf(extension.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) extension.getAttributeUses().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(extension.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) extension.getAttributeUses().get(i),
                                "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else {
                            throw createUnknownTypeException(extension.getAttributeUses().get(i));
                        }
                    }
                }
            }

            writeAnyAttribute(extension.getAnyAttribute(), "anyAttribute",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(extension);
            }
        } else {
            throw createUnknownTypeException(extension);
        }
    }

    /**
     * Writes a complexContent restriction. Its output has the same shape as the extension writer,
     * and its particle is tried as sequence, choice, group reference, then all.
     */
    private void writeComplexContentRestriction(final ComplexContentRestriction restriction,
        String name, String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (restriction == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(restriction) == NumberUtil.typeOf(
                    ComplexContentRestriction.class)) {
            if (writeTags) {
                writeStartElement(name, ns, restriction);
            }

            if (needType) {
                writeXsiType("XmlSchemaComplexContentRestriction",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(restriction.getMetadata());

            if (restriction.getAttributes() != null) {
                for (AttrNode attr : restriction.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, restriction);
                    }
                }
            }

            writeAttribute("id", "", restriction.getId());
            writeAttribute("base", "",
                fromQualifiedName(restriction.getBase()));
            writeAnnotation(restriction.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (restriction.getParticle() instanceof SequenceGroup) {
                writeSequence((SequenceGroup) restriction.getParticle(),
                    "sequence", "http://www.w3.org/2001/XMLSchema", false,
                    false, true);
            } else if (restriction.getParticle() instanceof ChoiceGroup) {
                writeChoice((ChoiceGroup) restriction.getParticle(), "choice",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (restriction.getParticle() instanceof ParticleRef) {
                writeGroupRef((ParticleRef) restriction.getParticle(), "group",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            } else if (restriction.getParticle() instanceof ElementContainer) {
                writeAll((ElementContainer) restriction.getParticle(), "all",
                    "http://www.w3.org/2001/XMLSchema", false, false, true);
            }

            // Routing of attribute uses matches the extension writer. Only the test order differs,
            // which has no effect because the class checks are exact.
            if (restriction.getAttributeUses() != null) {
                for (int i = 0; i < restriction.getAttributeUses().size(); i++) {
                    if (restriction.getAttributeUses().get(i) != null) {
                        if (TypeHelper.typeOf(restriction.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) restriction.getAttributeUses().get(i),
                                "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) restriction.getAttributeUses().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(restriction.getAttributeUses().get(i));
                        }
                    }
                }
            }

            writeAnyAttribute(restriction.getAnyAttribute(),
                "anyAttribute", "http://www.w3.org/2001/XMLSchema", false,
                false, true);

            if (writeTags) {
                writeEndElement(restriction);
            }
        } else {
            throw createUnknownTypeException(restriction);
        }
    }

    /**
     * Writes a simpleContent extension: id, base, the annotation, attribute uses, then
     * anyAttribute. It has no particle, because simple content carries no child elements.
     */
    private void writeSimpleContentExtension(final ComplexExtension2 extension, String name,
        String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (extension == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(extension) == NumberUtil.typeOf(ComplexExtension2.class)) {
            if (writeTags) {
                writeStartElement(name, ns, extension);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleContentExtension",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(extension.getMetadata());

            if (extension.getAttributes() != null) {
                for (AttrNode attr : extension.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, extension);
                    }
                }
            }

            writeAttribute("id", "", extension.getId());
            writeAttribute("base", "",
                fromQualifiedName(extension.getBase()));
            writeAnnotation(extension.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (extension.getAttributeUses() != null) {
                for (int i = 0; i < extension.getAttributeUses().size(); i++) {
                    if (extension.getAttributeUses().get(i) != null) {
                        if (TypeHelper.typeOf(extension.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) extension.getAttributeUses().get(i),
                                "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(extension.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) extension.getAttributeUses().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(extension.getAttributeUses().get(i));
                        }
                    }
                }
            }

            writeAnyAttribute(extension.getAnyAttribute(), "anyAttribute",
                "http://www.w3.org/2001/XMLSchema", false, false, true);

            if (writeTags) {
                writeEndElement(extension);
            }
        } else {
            throw createUnknownTypeException(extension);
        }
    }

    /**
     * Writes a simpleContent restriction: id, base, the annotation, an optional inline simpleType,
     * the facets, the attribute uses, then anyAttribute. Facets must precede attribute uses, so
     * the two loops run in this order.
     */
    private void writeSimpleContentRestriction(final SimpleRestriction2 restriction,
        String name, String ns, boolean isNullable, boolean needType, boolean writeTags) {
        if (restriction == null) {
            if (isNullable) {
                writeNullTag(name, ns);
            }

            return;
        }

        if (TypeHelper.typeOf(restriction) == NumberUtil.typeOf(SimpleRestriction2.class)) {
            if (writeTags) {
                writeStartElement(name, ns, restriction);
            }

            if (needType) {
                writeXsiType("XmlSchemaSimpleContentRestriction",
                    "http://www.w3.org/2001/XMLSchema");
            }

            writeNamespaceDeclarations(restriction.getMetadata());

            if (restriction.getAttributes() != null) {
                for (AttrNode attr : restriction.getAttributes()) {
                    if (!XMLNS_URI.equals(attr.getNamespaceUri())) {
                        writeXmlAttribute(attr, restriction);
                    }
                }
            }

            writeAttribute("id", "", restriction.getId());
            writeAttribute("base", "",
                fromQualifiedName(restriction.getBase()));
            writeAnnotation(restriction.getAnnotation(), "annotation",
                "http://www.w3.org/2001/XMLSchema", false, false, true);
            writeSimpleType(restriction.getSimpleType(),
                "simpleType", "http://www.w3.org/2001/XMLSchema", false,
                false, true);

            // Same twelve facet classes as in writeSimpleTypeRestriction, tested in a different
            // order. Since each test is an exact class match, any facet reaches the same writer in
            // either method.
            if (restriction.getFacets() != null) {
                for (int i = 0; i < restriction.getFacets().size(); i++) {
                    if (restriction.getFacets().get(i) != null) {
                        if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaEnumerationFacet.class)) {
                            writeEnumerationFacet((XmlSchemaEnumerationFacet) restriction.getFacets().get(i),
                                "enumeration",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexRestriction.class)) {
                            writeMaxLength((ComplexRestriction) restriction.getFacets().get(i), "maxLength",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexSequence.class)) {
                            writeMinLength((ComplexSequence) restriction.getFacets().get(i), "minLength",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                ComplexExtension.class)) {
                            writeLengthFacet((ComplexExtension) restriction.getFacets().get(i), "length",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaFractionDigitsFacet.class)) {
                            writeFractionDigitsFacet((XmlSchemaFractionDigitsFacet) restriction.getFacets().get(i),
                                "fractionDigits",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaTotalDigitsFacet.class)) {
                            writeTotalDigitsFacet((XmlSchemaTotalDigitsFacet) restriction.getFacets().get(i),
                                "totalDigits",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                MaxInclusiveFacet.class)) {
                            writeMaxInclusive((MaxInclusiveFacet) restriction.getFacets().get(i), "maxInclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleUnion.class)) {
                            writeMaxExclusive((SimpleUnion) restriction.getFacets().get(i), "maxExclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleExtension.class)) {
                            writeMinInclusive((SimpleExtension) restriction.getFacets().get(i),
                                "minInclusive", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                SimpleRestriction.class)) {
                            writeMinExclusive((SimpleRestriction) restriction.getFacets().get(i), "minExclusive",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                XmlSchemaWhiteSpaceFacet.class)) {
                            writeWhiteSpaceFacet((XmlSchemaWhiteSpaceFacet) restriction.getFacets().get(i),
                                "whiteSpace",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getFacets().get(i)) == NumberUtil.typeOf(
                                PatternFacet.class)) {
                            writePatternFacet((PatternFacet) restriction.getFacets().get(i),
                                "pattern", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(restriction.getFacets().get(i));
                        }
                    }
                }
            }

            // Attribute uses are routed as in the other derivation writers. Nulls are skipped, and
            // other classes throw.
            if (restriction.getAttributeUses() != null) {
                for (int i = 0; i < restriction.getAttributeUses().size(); i++) {
                    if (restriction.getAttributeUses().get(i) != null) {
                        if (TypeHelper.typeOf(restriction.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                XmlSchemaAttributeGroupRef.class)) {
                            writeAttributeGroupRef((XmlSchemaAttributeGroupRef) restriction.getAttributeUses().get(i),
                                "attributeGroup",
                                "http://www.w3.org/2001/XMLSchema", false, false,
                                true);
                        } else if (TypeHelper.typeOf(restriction.getAttributeUses().get(i)) == NumberUtil.typeOf(
                                SimpleTypeDef.class)) {
                            writeAttribute((SimpleTypeDef) restriction.getAttributeUses().get(i),
                                "attribute", "http://www.w3.org/2001/XMLSchema",
                                false, false, true);
                        } else {
                            throw createUnknownTypeException(restriction.getAttributeUses().get(i));
                        }
                    }
                }
            }

            writeAnyAttribute(restriction.getAnyAttribute(),
                "anyAttribute", "http://www.w3.org/2001/XMLSchema", false,
                false, true);

            if (writeTags) {
                writeEndElement(restriction);
            }
        } else {
            throw createUnknownTypeException(restriction);
        }
    }

    /**
     * Empty because the class keeps nothing between calls: its only fields are the two static
     * constants.
     */
    @Override
    protected void reset() {
    }
}
