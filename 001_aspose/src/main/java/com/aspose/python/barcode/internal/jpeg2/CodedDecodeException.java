/*
 * Format error that carries an integer code, which stays 0 when a constructor without one is used.
 */
package com.aspose.python.barcode.internal.jpeg2;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.exif.BufferFactory;
import com.aspose.python.barcode.internal.errors.FormatException;

public class CodedDecodeException extends FormatException {
    private int code;

    public CodedDecodeException(String message) {
        super(message);
    }

    public CodedDecodeException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    public CodedDecodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * The message is the name EnumFormatter.formatName gives errorKind within BufferFactory, and
     * errorKind is also kept as the code.
     */
    public CodedDecodeException(int errorKind) {
        super(EnumFormatter.formatName(BufferFactory.class, errorKind));
        code = errorKind;
    }

    public final int getCode() {
        return code;
    }
}
