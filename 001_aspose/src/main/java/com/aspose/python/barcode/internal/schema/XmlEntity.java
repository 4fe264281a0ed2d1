/*
 * Entity declaration record that stores a qualified name, an external flag, public and system ids,
 * a value, a referenced type name and a source line and column. It exposes them through the
 * XmlSchemaInfo interface by mapping each interface getter onto one of these fields. The valueSet
 * flag depends on call order: setLocalName raises it and setValue clears it, so the later of the
 * two calls decides its state. isPredefinedEntity is an independent check on entity names.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.XmlSchemaInfo;

public final class XmlEntity implements XmlSchemaInfo {
    //
    // Private fields
    //
    private QNameValue qualifiedName;
    private String localName;
    private String prefix;
    private String value;
    /**
     * Starts as QNameValue.EMPTY, so isNillable is false until a non-empty type name is set.
     */
    private QNameValue valueType = QNameValue.EMPTY;
    private int lineNumber;
    private int columnNumber;

    private boolean external;
    private boolean valueSet;
    /**
     * Not surfaced through any interface getter; only isSpecified reads it.
     */
    private boolean specified;
    private boolean parameter;

    private String publicId;
    private String systemId;

    // 
    //  Creates the new instance of the entity.
    // 
    public XmlEntity(final QNameValue qualifiedName, final boolean external) {
        this.qualifiedName = qualifiedName;
        this.external = external;
    }

    /**
     * Reports the prefix of the qualified name, not the localName or prefix fields.
     */
    @Override
    public final String getName() {
        return this.getQualifiedName().getPrefix();
    }

    @Override
    public final boolean isValueSet() {
        return this.isValueSetFlag();
    }

    @Override
    public final boolean isNillable() {
        return !this.getValueType().isEmpty();
    }

    @Override
    public final boolean isParameter() {
        return this.isParameterFlag();
    }

    /**
     * Reports whether the entity was constructed as external.
     */
    @Override
    public final boolean isDefault() {
        return this.external;
    }

    /**
     * Namespace and type name come from the public and system ids, each read back as the empty
     * string when unset.
     */
    @Override
    public final String getNamespace() {
        return this.getPublicId();
    }

    @Override
    public final String getTypeName() {
        return this.getSystemId();
    }

    /**
     * The interface default and fixed values map to the localName and prefix fields, documentation
     * maps to the entity value, and min/max occurs map to the line and column numbers.
     */
    @Override
    public final String getDefaultValue() {
        return this.getLocalName();
    }

    @Override
    public final String getFixedValue() {
        return this.getPrefix();
    }

    @Override
    public final String getDocumentation() {
        return this.getValue();
    }

    @Override
    public final int getMinOccurs() {
        return this.getLineNumber();
    }

    @Override
    public final int getMaxOccurs() {
        return this.getColumnNumber();
    }

    public static boolean isPredefinedEntity(final String entityName) {
        // Case-sensitive match against the five names XML predefines (lt, gt, amp, apos, quot);
        // null or any other name gives false.
        return "lt".equals(entityName) || "gt".equals(entityName) || "amp".equals(entityName) || "apos".equals(
                entityName) || "quot".equals(entityName);
    }

    // 
    //  Qualified name of the entity.
    // 
    public final QNameValue getQualifiedName() {
        return this.qualifiedName;
    }

    // 
    //  Local name of the entity.
    // 
    public final String getLocalName() {
        return this.localName;
    }

    public final void setLocalName(final String value) {
        this.localName = value;
        // Marks the value as set, and a later setValue clears the mark again. For example,
        // setLocalName followed by setValue leaves isValueSet false, while the reverse order
        // leaves it true.
        this.valueSet = true;
    }

    // 
    //  Prefix of the entity.
    // 
    public final String getPrefix() {
        return this.prefix;
    }

    public final void setPrefix(final String value) {
        this.prefix = value;
    }

    // 
    //  Entity value has been set.
    // 
    public final boolean isValueSetFlag() {
        return this.valueSet;
    }

    public final void setValueSet(final boolean value) {
        this.valueSet = value;
    }

    // 
    //  Entity is parameter entity
    // 
    public final boolean isParameterFlag() {
        return this.parameter;
    }

    public final void setParameter(final boolean value) {
        this.parameter = value;
    }

    // 
    //  Name of the type that entity is referencing.
    // 
    public final QNameValue getValueType() {
        return this.valueType;
    }

    public final void setValueType(final QNameValue value) {
        this.valueType = value;
    }

    // 
    //  Value of the entity.
    // 
    public final String getValue() {
        return this.value;
    }

    public final void setValue(final String value) {
        this.value = value;
        // Clears valueSet, so the flag reads true only if setLocalName or setValueSet(true) came
        // after this call.
        this.valueSet = false;
    }

    // 
    //  Gets or sets the line number for this entity.
    // 
    public final int getLineNumber() {
        return this.lineNumber;
    }

    public final void setLineNumber(final int value) {
        this.lineNumber = value;
    }

    // 
    //  Gets or sets the column number for this entity.
    // 
    public final int getColumnNumber() {
        return this.columnNumber;
    }

    public final void setColumnNumber(final int value) {
        this.columnNumber = value;
    }

    // 
    //  Public id of the entity.
    // 
    public final String getPublicId() {
        // A null id is returned as the empty string.
        return this.publicId == null ? com.aspose.python.barcode.internal.arrays.StringHelper.empty : this.publicId;
    }

    public final void setPublicId(final String value) {
        this.publicId = value;
    }

    // 
    //  System id of the entity.
    // 
    public final String getSystemId() {
        return this.systemId == null ? com.aspose.python.barcode.internal.arrays.StringHelper.empty : this.systemId;
    }

    public final void setSystemId(final String value) {
        this.systemId = value;
    }

    // 
    //  Flag indicating whether the entity was specified.
    // 
    public final boolean isSpecified() {
        return this.specified;
    }

    public final void setSpecified(final boolean value) {
        this.specified = value;
    }
}
