package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;

final class GcpPrefixValidator {
    private GcpPrefixValidator() {
    }

    // Checks that the component holds at least four digits of a GS1 Company Prefix,
    // starting at the first or second character depending on the position.
    public static ValidationIssue validateGcpPrefix(String ai, CheckPosition position, String component) {
        // Returns null when there is nothing to report. component is not read for NONE, so it may
        // be null only in that case.
        if (position == CheckPosition.NONE) {
            // No prefix check requested.
        } else {
            // POSITION_2 skips the first character. There, a 4-character component such as "0123"
            // needs length 5 and is too short.
            int start = position == CheckPosition.POSITION_1 ? 0 : 1;
            if (component.length() < start + 4) {
                return Gs1Errors.createError(ValidationErrorCode.GCP_PREFIX_TOO_SHORT,
                    ai,
                    StringHelper.concatAll("Component for AI ", ai, " is too short to contain a minimum four-digit GS1 Company Prefix."));
            }

            for (int i = start; i < start + 4; i++) {
                if (component.charAt(i) < '0' || component.charAt(i) > '9') {
                    return Gs1Errors.createError(ValidationErrorCode.INVALID_GCP_PREFIX,
                        ai,
                        StringHelper.concatAll("Expected an ASCII digit in the structural GS1 Company Prefix for AI ", ai, "."));
                }
            }
        }
        return null;
    }
}
