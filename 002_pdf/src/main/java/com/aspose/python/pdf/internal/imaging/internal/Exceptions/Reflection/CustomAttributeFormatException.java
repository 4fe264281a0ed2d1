package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;

/**
 * The exception that is thrown when the binary format of a custom attribute is invalid.
 */
public class CustomAttributeFormatException extends FormatException {
    /**
     * This default message is used when no text is given; the other constructors pass their text
     * on unchanged.
     */
    public CustomAttributeFormatException() {
		super("Binary format of the specified custom attribute was invalid.");
	}

    public CustomAttributeFormatException(String message) {
		super(message);
	}

    public CustomAttributeFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
