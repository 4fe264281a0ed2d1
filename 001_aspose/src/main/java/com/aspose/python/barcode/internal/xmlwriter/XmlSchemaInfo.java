package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Represents a schema of the attribute.
 */
public interface XmlSchemaInfo {
    /**
     * The name of the attribute.
     */
    String getName();

    /**
     * Whether the attribute is required.
     */
    boolean isRequired();

    /**
     * Whether the attribute is fixed.
     */
    boolean isFixed();

    /**
     * Whether the attribute is nillable.
     */
    boolean isNillable();

    /**
     * Whether the attribute has a default value.
     */
    boolean isDefault();

    /**
     * The namespace of the attribute.
     */
    String getNamespace();

    /**
     * The name of the attribute type.
     */
    String getTypeName();

    /**
     * A default value of the attribute.
     */
    String getDefaultValue();

    /**
     * The fixed value of the attribute.
     */
    String getFixedValue();

    /**
     * The documentation of the attribute.
     */
    String getDocumentation();

    /**
     * The minimum number of occurrences.
     */
    int getMinOccurs();

    /**
     * The maximum number of occurrences.
     */
    int getMaxOccurs();
}
