package com.aspose.python.barcode.internal.gs1;

import com.aspose.python.barcode.internal.gs12.Gs1Validator;

/**
 * A GS1 Application Identifier and its value.
 */
public final class KeyValue {
    /**
     * Set only by the constructor; there is no public setter, so the pair is fixed once created.
     */
    private String key;
    private String value;

    /**
     * Initializes a new instance of the {@link KeyValue} class.
     *
     * @param identifier A GS1 Application Identifier.
     * @param gs1Value   A GS1 element string encoded value.
     */
    public KeyValue(String identifier, String gs1Value) {
        this.setKey(identifier);
        this.setValue(gs1Value);
    }

    /**
     * Validates the specified Application Identifier and value.
     *
     * @return A {@link ValidationResult} indicating whether and where validation
     * errors occurred, and what error they correspond to.
     */
    public static ValidationResult create(String key, String value) {
        return Gs1Validator.validate(key, value);
    }

    /**
     * Gets the key of this <b> element string</b>.
     */
    public final String getKey() {
        return this.key;
    }

    private void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of this <b> element string</b>.
     */
    public final String getValue() {
        return this.value;
    }

    private void setValue(String value) {
        this.value = value;
    }
}
