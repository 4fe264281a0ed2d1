package com.aspose.python.pdf.internal.xmlparsing;

/**
 * Thrown when the input is not well-formed XML.
 */
public class XmlParseException extends RuntimeException {
    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
