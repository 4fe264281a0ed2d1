/*
 * An exception carrying an int code with an optional message. CODE_ONE and CODE_TWO are 81 and 82,
 * but any int is accepted and getCode returns it unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

public class CodedException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    private final int code;
    public static final int CODE_ONE = 81;
    public static final int CODE_TWO = 82;

    public CodedException(int code) {
        this.code = code;
    }

    public CodedException(int code, String message) {
       super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
