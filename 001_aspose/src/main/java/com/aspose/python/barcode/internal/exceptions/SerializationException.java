/*
 * Error raised during serialization or deserialization; the public constructors supply a fixed
 * default message or pass a message and cause to SystemException.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;

/**
 * The exception that is thrown when an error occurs during serialization or deserialization.
 */
@Immutable
public class SerializationException extends SystemException {
    public SerializationException() {
        super("An error occurred during (de)serialization");
    }

    public SerializationException(String message) {
        super(message);
    }

    /**
     * The cause must be a BaseException, so plain Java exceptions cannot be attached through this
     * constructor.
     */
    public SerializationException(String message, BaseException cause) {
        super(message, cause);
    }

    protected SerializationException(ObjectInfo info, StreamingContext context) {
        throw new NotImplementedException();
    }
}
