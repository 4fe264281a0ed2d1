/*
 * DecodeException subtype that can also carry an integer error code, which getCode reads back. The
 * code-only constructor builds its message from that code with EnumFormatter.formatName over the
 * ErrorCode class.
 */
package com.aspose.python.barcode.internal.exceptions.data;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.errorcodes.ErrorCode;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;

public class ErrorCodeException extends DecodeException {
    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(String message, BaseException innerException) {
        super(message, innerException);
    }

    public ErrorCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ErrorCodeException(int code) {
        super(EnumFormatter.formatName(ErrorCode.class, code));
        this.code = code;
    }
    /**
     * Stays 0 when one of the two constructors without a code argument is used.
     */
    private int code;

    public int getCode() {
        return this.code;
    }
}
