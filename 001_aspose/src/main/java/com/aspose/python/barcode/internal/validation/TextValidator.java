package com.aspose.python.barcode.internal.validation;

import com.aspose.python.barcode.internal.emf.records.ObjectGuidRecordReader;

/**
 * Checks the object GUID of an EMF+ serializable object: only the image effects that
 * ObjectGuidRecordReader can read are accepted.
 */
public final class TextValidator {
    private TextValidator() {
    }

    public static boolean isValid(String guid) {
        return ObjectGuidRecordReader.indexOfGuid(guid) >= 0;
    }
}
