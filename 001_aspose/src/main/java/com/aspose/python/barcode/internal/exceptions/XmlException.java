package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Xml that is not well formed or not valid. The two-string form takes a message with a {0}
 * placeholder and its argument.
 */
public class XmlException extends SystemException {
    private static final String DEFAULT_MESSAGE = "An XML error has occurred.";
    private static final long serialVersionUID = 1L;

    private int lineNumber;
    private int linePosition;

    public XmlException() {
        super(DEFAULT_MESSAGE);
    }

    public XmlException(String message) {
        super(message);
    }

    public XmlException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public XmlException(String message, String arg) {
        super(StringHelper.format(message, arg == null ? "" : arg));
    }

    public XmlException(String message, java.lang.Throwable cause, int lineNumber, int linePosition) {
        super(message, cause);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    /**
     * The character at index as text, and its code as "0x" with four upper-case hex digits, for
     * the messages about invalid characters.
     */
    public static String[] describeCharAt(String data, int index) {
        char c = data.charAt(index);
        return new String[] { String.valueOf(c), StringHelper.format("0x{0:X4}", (int) c) };
    }
}
