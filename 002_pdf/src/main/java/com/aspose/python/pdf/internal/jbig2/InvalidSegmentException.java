package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * A JBIG2 segment whose header or data breaks the format's rules.
 */
class InvalidSegmentException extends SystemException2 {
    InvalidSegmentException(String message) {
        super(message);
    }
}
