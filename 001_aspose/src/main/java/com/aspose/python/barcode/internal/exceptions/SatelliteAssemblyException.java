package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The exception that is thrown when the satellite assembly was not found for the required culture.
 */
@Immutable
public class SatelliteAssemblyException extends SystemException {
    private String cultureName;

    public SatelliteAssemblyException() {
        super("The satellite assembly was not found for the required culture.");
    }

    public SatelliteAssemblyException(String message) {
        super(message);
    }

    /**
     * This is the only constructor that records the culture name.
     */
    public SatelliteAssemblyException(String message, String cultureName) {
        super(message);
        this.cultureName = cultureName;
    }

    public SatelliteAssemblyException(String message, BaseException cause) {
        super(message, cause);
    }

    /**
     * Returns null unless the exception was built with the message-and-culture constructor.
     */
    public String getCultureName() {
        return cultureName;
    }
}
