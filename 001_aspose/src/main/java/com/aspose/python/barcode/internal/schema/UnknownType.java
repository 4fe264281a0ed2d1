/*
 * Changes StringType only in its kind, which becomes 0, and in its validation result, which comes
 * from UntypedValidation. Parsing, comparison, and type id 10 stay the string behaviour.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

public class UnknownType extends StringType {
    @Override
    public ValidationResult validate(ContentModel contentType) {
        return UntypedValidation.result;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getTypeId() {
        return 10;
    }
}
