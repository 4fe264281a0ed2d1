/*
 * Shared base for schema attribute and element nodes. It holds the qualified and short names, a
 * declared flag, a use code drawn from XmlAttributeUse, a parent content model, a validation type,
 * fixed and current values, source positions and an optional list of enumerated values. Other code
 * reads and writes these through plain accessors. isValidValue and matchesFixedValue combine type,
 * use, value and enumeration to accept or reject a candidate. isValidValue always reads the type,
 * and matchesFixedValue does so for fixed uses with a stored value.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public abstract class XmlNode {
    //
    // Protected fields
    //
    protected QNameValue qualifiedName = QNameValue.EMPTY;
    protected String name;
    protected boolean declared = false;
    /**
     * One of the XmlAttributeUse codes 0 to 4; it stays 0 (Default) when never set.
     */
    protected int use;
    protected ContentModel parent;
    protected ValidationContext type;
    protected String fixedValue;
    protected Object value;
    protected long startPosition;
    protected long endPosition;
    protected com.aspose.python.barcode.internal.collections2.GenericList2<String> enumeration;

    // 
    //  Initializes a new instance of the <see cref="XmlNode"/> class.
    // 
    protected XmlNode(final QNameValue qname, final String name) {
        this.qualifiedName = qname;
        this.name = name;
        // Named nodes start with both positions at -1, whereas the no-argument constructor leaves
        // them at 0.
        this.startPosition = -1;
        this.endPosition = -1;
    }

    protected XmlNode() {
    }

    // 
    //  Returns fully qualified name of the node.
    // 
    public final QNameValue getQualifiedName() {
        return this.qualifiedName;
    }

    public final void setQualifiedName(final QNameValue value) {
        this.qualifiedName = value;
    }

    // 
    //  Short name of the node.
    // 
    public final String getName4() {
        // A null name is read back as the empty string.
        return this.name == null ? com.aspose.python.barcode.internal.arrays.StringHelper.empty : this.name;
    }

    public final void setName(final String value) {
        this.name = value;
    }

    // 
    //  This node is declared.
    // 
    public final boolean isDeclared() {
        return this.declared;
    }

    public final void setDeclared(final boolean value) {
        this.declared = value;
    }

    // 
    //  Use of the attribute
    // 
    public final int getUse() {
        return this.use;
    }

    public final void setUse(final int value) {
        this.use = value;
    }

    // 
    //  Start position of the node in source stream.
    // 
    public final long getStartPosition() {
        return this.startPosition;
    }

    public final void setStartPosition(final long value) {
        this.startPosition = value;
    }

    // 
    //  End position of the node in source stream.
    // 
    public final long getEndPosition() {
        return this.endPosition;
    }

    public final void setEndPosition(final long value) {
        this.endPosition = value;
    }

    // 
    //  Parent of the node. Could be null
    // 
    public final ContentModel getParent() {
        return this.parent;
    }

    public final void setParent(final ContentModel value) {
        this.parent = value;
    }

    // 
    //  Type of the node.
    // 
    public final ValidationContext getType() {
        return this.type;
    }

    public final void setType(final ValidationContext value) {
        this.type = value;
    }

    public final void addEnumeration(final String value) {
        // The list is created on the first added value, so getEnumeration returns null until then
        // unless setEnumeration supplied one.
        if (this.enumeration == null) {
            this.enumeration = new com.aspose.python.barcode.internal.collections2.GenericList2<String>();
        }
        this.enumeration.add3(value);
    }

    public final com.aspose.python.barcode.internal.collections2.GenericList2<String> getEnumeration() {
        return this.enumeration;
    }

    public final void setEnumeration(final com.aspose.python.barcode.internal.collections2.GenericList2<String> value) {
        this.enumeration = value;
    }

    public final String getFixedValue() {
        return this.fixedValue != null ? this.fixedValue : com.aspose.python.barcode.internal.arrays.StringHelper.empty;
    }

    public final void setFixedValue(final String value) {
        this.fixedValue = value;
    }

    public final Object getValue2() {
        return this.value;
    }

    public final void setValue(final Object value) {
        this.value = value;
    }

    // 
    //  Node value passes validation
    // 
    public final boolean isValidValue(final Object value) {
        // Type codes other than 8 and 9 accept any value without touching the enumeration. For 8
        // or 9, the result is whatever enumeration.remove2 returns for the value's string form,
        // which needs a non-null enumeration and value. For example, code 3 with value "x" gives
        // true, while code 9 with a null enumeration throws NullPointerException.
        return (this.type.getTypeCode() != 8 && this.type.getTypeCode() != 9) || enumeration.remove2(value.toString());
    }

    // 
    //  method matches fixed attribute value
    // 
    public final boolean matchesFixedValue(final Object value) {
        // Only use 3 (Fixed) and 4 (RequiredFixed) are checked; every other use passes. For a
        // fixed use, the result is false when no value is stored. Otherwise the type's matches
        // decides, with the candidate first and the stored value second.
        return (this.use != 3 && this.use != 4) || (this.value != null && this.type.matches(value, this.value));
    }

    /**
     * Integer use codes registered with EnumBase as a plain enum under the names Default,
     * Required, Implied, Fixed and RequiredFixed. XmlElement tests these numbers directly in
     * addAttribute and validateAttributes.
     */
    public static final class XmlAttributeUse extends com.aspose.python.barcode.internal.arrays.EnumBase {
        public static final int defaultUse = 0;
        public static final int required = 1;
        public static final int implied = 2;
        public static final int fixed = 3;
        public static final int requiredFixed = 4;

        private XmlAttributeUse() {
        }

        static {
            com.aspose.python.barcode.internal.arrays.EnumBase.register(new PlainInfo(XmlAttributeUse.class, Integer.class) {
                {
                    this.addValue("Default", defaultUse);
                    this.addValue("Required", required);
                    this.addValue("Implied", implied);
                    this.addValue("Fixed", fixed);
                    this.addValue("RequiredFixed", requiredFixed);
                }
            });
        }
    }
}
