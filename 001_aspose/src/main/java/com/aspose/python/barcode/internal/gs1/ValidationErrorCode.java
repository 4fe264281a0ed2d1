package com.aspose.python.barcode.internal.gs1;

/**
 * Constants indicating a GS1 validation error.
 */
public enum ValidationErrorCode {
    /**
     * An element string was null or empty.
     */
    EMPTY_ELEMENT_STRING(0),
    /**
     * Missing opening parenthesis.
     */
    MISSING_OPENING_PARENTHESIS(1),
    /**
     * Missing closing parenthesis.
     */
    MISSING_CLOSING_PARENTHESIS(2),
    /**
     * Invalid Application Identifier.
     */
    INVALID_APPLICATION_IDENTIFIER(3),
    /**
     * Unknown Application Identifier.
     */
    UNKNOWN_APPLICATION_IDENTIFIER(4),
    /**
     * Missing value after Application Identifier.
     */
    MISSING_VALUE(5),
    /**
     * Invalid escape sequence.
     */
    INVALID_ESCAPE_SEQUENCE(6),
    /**
     * Value is too short.
     */
    VALUE_TOO_SHORT(7),
    /**
     * Value is too long.
     */
    VALUE_TOO_LONG(8),
    /**
     * Invalid character.
     */
    INVALID_CHARACTER(9),
    /**
     * Invalid check digit.
     */
    INVALID_CHECKSUM(10),
    /**
     * Invalid date.
     */
    INVALID_DATE(11),
    /**
     * Invalid time.
     */
    INVALID_TIME(12),
    /**
     * Invalid Code List value.
     */
    INVALID_CODE_LIST_VALUE(13),
    /**
     * Invalid Component Length.
     */
    INVALID_COMPONENT_LENGTH(14),
    /**
     * Truncated component.
     */
    TRUNCATED_COMPONENT(15),
    /**
     * Unexpected data.
     */
    UNEXPECTED_DATA(16),
    /**
     * Invalid value.
     */
    INVALID_VALUE(17),
    /**
     * GCP prefix is too short.
     */
    GCP_PREFIX_TOO_SHORT(18),
    /**
     * Invalid GCP prefix.
     */
    INVALID_GCP_PREFIX(19),
    /**
     * Invalid GS1 Digital Link URI.
     */
    INVALID_DIGITAL_LINK_URI(20),
    /**
     * GS1 Digital Link scheme is not supported.
     */
    UNSUPPORTED_DIGITAL_LINK_SCHEME(21),
    /**
     * GS1 Digital Link URI is missing its primary identifier key.
     */
    MISSING_DIGITAL_LINK_PRIMARY_KEY(22),
    /**
     * GS1 Digital Link URI has an invalid path.
     */
    INVALID_DIGITAL_LINK_PATH(23),
    /**
     * GS1 Digital Link URI has an invalid qualifier.
     */
    INVALID_DIGITAL_LINK_QUALIFIER(24),
    /**
     * GS1 Digital Link URI has an invalid query parameter.
     */
    INVALID_DIGITAL_LINK_QUERY_PARAMETER(25),
    /**
     * Application Identifier is not allowed as a GS1 Digital Link key.
     */
    APPLICATION_IDENTIFIER_NOT_ALLOWED_IN_DIGITAL_LINK(26),
    /**
     * GS1 Digital Link URI does not use the correct percent-encoding.
     */
    INVALID_PERCENT_ENCODING(27),
    /**
     * GS1 Digital Link URI has multiple primary identifier keys.
     */
    MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS(28),
    /**
     * The validated element string contains elements that cannot be printed
     * in the same linear symbol.
     */
    UNSUPPORTED_ELEMENT_COMBINATION(29);

    /**
     * A fixed numeric code, set explicitly and independent of the declaration order; fromCode
     * looks values up by this number, so each code must stay unique.
     */
    private final int code;

    /**
     * Returns a copy of the enum's values as an array.
     *
     * @return A new array containing all the values in this enum.
     */
    public static ValidationErrorCode[] copyValues() {
        return values().clone();
    }

    /**
     * Matches the constant name, such as "INVALID_DATE", not the message; Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static ValidationErrorCode fromName(final String name) {
        return Enum.valueOf(ValidationErrorCode.class, name);
    }

    ValidationErrorCode(int value) {
        code = value;
    }

    /**
     * Gets the numeric code of this value.
     *
     * @return The code of this {@link ValidationErrorCode}.
     * @see #fromCode(int)
     */
    public int getCode() {
        return code;
    }

    /**
     * Translates a code to a {@link ValidationErrorCode} enum value.
     *
     * @param value An integer representing a {@link ValidationErrorCode}.
     * @return The {@link ValidationErrorCode} that corresponds to the specified code.
     */
    public static ValidationErrorCode fromCode(int value) {
        // A linear scan over every value; this stays correct when constants are added or
        // reordered, as long as the codes stay unique.
        for (ValidationErrorCode item : copyValues()) {
            if (item.getCode() == value) {
                return item;
            }
        }
        // An unknown code is an error; this method never returns null.
        throw new IllegalArgumentException("Unknown GS1ValidationErrorCode value: " + value);
    }
}
