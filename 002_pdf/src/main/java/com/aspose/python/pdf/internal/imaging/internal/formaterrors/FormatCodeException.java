package com.aspose.python.pdf.internal.imaging.internal.formaterrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceKey;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingRuntimeException;
import com.aspose.python.pdf.internal.util.EnumNameHelper;

/**
 * Represents a general format exception.
 */
public class FormatCodeException
    extends ImagingRuntimeException {
    /**
     * The code stays 0 when the exception is built from a message alone, so 0 does not prove a
     * code was supplied.
     */
    private int errorCode;

    /**
     * Initializes a new instance of the {@link FormatCodeException} class.
     *
     * @param message The message.
     */
    public FormatCodeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link FormatCodeException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public FormatCodeException(String message, Exception cause) {
        super(message, cause);
    }

    public FormatCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    // The message is derived from the error code via ResourceKey.
    public FormatCodeException(int errorCode) {
        // The name lookup sits inside the super call because a constructor must call super first.
        // The message for a code with no ResourceKey entry depends on EnumNameHelper.
        super(EnumNameHelper.getName(ResourceKey.class, errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
