/*
 * Schema attribute declaration node that adapts the XmlNode base to the named-node interface. Each
 * interface getter is routed onto one of its own stored fields: occurrence bounds, a position and
 * depth pair, flags, the default value or the base value object. Callers fill these fields through
 * setters before the interface view is read. validateXmlSpace checks a declared enumeration
 * against the two allowed xml:space values and reports problems to a sink instead of throwing.
 * copy yields a shallow clone that shares its field values with the original.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.XmlNamedNodeInfo;
import com.aspose.python.barcode.internal.xmlwriter.XmlNodeSink;

public final class XmlAttribute extends XmlNode implements XmlNamedNodeInfo, Cloneable {
    //
    // Private fields
    //
    private String defaultValue;
    private int minOccurs;
    private int maxOccurs;
    private int position;
    private int depth;
    private int flags = 0;
    private boolean nullable;
    private boolean deprecated;
    private SimpleTypeDef type2;

    /**
     * Shared instance built by the private constructor. Its qualified name is QNameValue.EMPTY,
     * its name is null (read back as an empty string) and its stream positions stay 0 rather than
     * -1. It has no type, so getSchemaTypeCode on it throws NullPointerException.
     */
    public static final XmlAttribute empty = new XmlAttribute();

    public XmlAttribute(final QNameValue qualifiedName, final String value) {
        super(qualifiedName, value);
    }

    /**
     * Leaves the name null, so getName returns the empty string through getName4.
     */
    public XmlAttribute(final QNameValue qualifiedName) {
        super(qualifiedName, null);
    }

    private XmlAttribute() {
        super();
    }

    @Override
    public final String getName() {
        return this.getName4();
    }

    @Override
    public final String getPrefix() {
        return this.getQualifiedName().getPrefix();
    }

    /**
     * Interface depth and index are served from the occurrence bounds: depth reports minOccurs and
     * index reports maxOccurs.
     */
    @Override
    public final int getDepth() {
        return this.getMinOccurs();
    }

    @Override
    public final int getIndex() {
        return this.getMaxOccurs();
    }

    /**
     * True for any schema type code other than 0, which requires a type to be present.
     */
    @Override
    public final boolean isEmpty() {
        return this.getSchemaTypeCode() != 0;
    }

    @Override
    public final boolean isSelfClosing() {
        return this.isDeclared();
    }

    /**
     * Any nonzero flags value counts as a declaration.
     */
    @Override
    public final boolean isDeclaration() {
        return this.getFlags() != 0;
    }

    /**
     * Returns the default value, with a null stored value read back as the empty string.
     */
    @Override
    public final String getValue() {
        return this.getDefaultValue();
    }

    @Override
    public final Object getTag() {
        return this.getValue2();
    }

    /**
     * Start and end map to the position field and to the depth field read by getDepth2, not to the
     * stream positions held in XmlNode.
     */
    @Override
    public final int getStart() {
        return this.getPosition();
    }

    @Override
    public final int getEnd() {
        return this.getDepth2();
    }

    public final int getMaxOccurs() {
        return this.maxOccurs;
    }

    public final void setMaxOccurs(final int value) {
        this.maxOccurs = value;
    }

    public final int getMinOccurs() {
        return this.minOccurs;
    }

    public final void setMinOccurs(final int value) {
        this.minOccurs = value;
    }

    public final int getDepth2() {
        return this.depth;
    }

    public final void setDepth(final int value) {
        this.depth = value;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(final int value) {
        this.position = value;
    }

    public final String getDefaultValue() {
        return this.defaultValue != null ? this.defaultValue : com.aspose.python.barcode.internal.arrays.StringHelper.empty;
    }

    public final void setDefaultValue(final String value) {
        this.defaultValue = value;
    }

    /**
     * Reads the code from the current ValidationContext, so a type must have been set first.
     */
    public final int getSchemaTypeCode() {
        return this.getType().getTypeCode();
    }

    /**
     * Swaps in the context returned by ValidationContext.fromCode for the given code, so any
     * previous type object is dropped.
     */
    public final void setSchemaTypeCode(final int value) {
        this.setType(ValidationContext.fromCode(value));
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(final int value) {
        this.flags = value;
    }

    public final boolean isNullable() {
        return this.nullable;
    }

    public final boolean isDeprecated() {
        return this.deprecated;
    }

    public final void setDeprecated(final boolean value) {
        this.deprecated = value;
    }

    public final SimpleTypeDef getType2() {
        return this.type2;
    }

    public final void setType2(final SimpleTypeDef value) {
        this.type2 = value;
    }

    // 
    //  Validates the xml:space attribute
    // 
    // <param name="reporter">Error reporter</param>
    public final void validateXmlSpace(final XmlNodeSink reporter) {
        // Passes only when the type code is 9 and the enumeration holds one or two values drawn
        // from "default" and "preserve". For example ["preserve", "default"] or ["default"] return
        // early, while ["default", "default"] fails the second test and falls through to the
        // report. Any other type code, or a null enumeration, also reaches the report.
        if (this.getType().getTypeCode() == 9) {
            if (this.enumeration != null && this.enumeration.size() <= 2) {
                final String val1 = this.enumeration.getAt(0).toString();
                if (this.enumeration.size() == 2) {
                    final String val2 = this.enumeration.getAt(1).toString();
                    if (("default".equals(val1) || "default".equals(val2)) && ("preserve".equals(val1) || "preserve".equals(
                            val2))) {
                        return;
                    }
                }
                else if ("default".equals(val1) || "preserve".equals(val1)) {
                    return;
                }
            }
        }
        // Reports instead of throwing, so the method returns normally after an invalid
        // declaration; the second argument passed to write is 0.
        reporter.write(new XmlException("Invalid xml:space syntax.", com.aspose.python.barcode.internal.arrays.StringHelper.empty), 0);
    }

    public final XmlAttribute copy() {
        // Object.clone is shallow, so the copy shares the enumeration list, value object, type and
        // type2 with the original.
        return (XmlAttribute)this.cloneNode();
    }

    protected Object cloneNode() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException e1) {
            // Not reachable in practice because the class implements Cloneable; it is wrapped as
            // unchecked so callers need no checked handling.
            throw new IllegalStateException(e1);
        }
    }

    /**
     * Integer constants for attribute kinds, registered with EnumBase as a plain enum under the
     * names None, XmlSpace and XmlLang.
     */
    public static final class XmlAttributeKind extends com.aspose.python.barcode.internal.arrays.EnumBase {
        public static final int none = 0;
        public static final int xmlSpace = 1;
        public static final int xmlLang = 2;

        private XmlAttributeKind() {
        }

        static {
            com.aspose.python.barcode.internal.arrays.EnumBase.register(new PlainInfo(XmlAttributeKind.class, Integer.class) {
                {
                    this.addValue("None", none);
                    this.addValue("XmlSpace", xmlSpace);
                    this.addValue("XmlLang", xmlLang);
                }
            });
        }
    }
}
