package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The exception that is thrown in cases where an assembly does not contain the required resources
 * for the current culture, and which it cannot load from a satellite assembly.
 */
@Immutable
public class MissingManifestResourceException extends SystemException {
    public MissingManifestResourceException() {
        super("The assembly does not contain the resources for the required culture.");
    }

    public MissingManifestResourceException(String message) {
        super(message);
    }

    /**
     * Only a BaseException is accepted as cause here, while the message-only forms take no cause
     * at all.
     */
    public MissingManifestResourceException(String message, BaseException cause) {
        super(message, cause);
    }
}
