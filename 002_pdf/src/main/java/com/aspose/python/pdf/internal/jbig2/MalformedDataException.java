package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * JBIG2 data that cannot be read as the format describes it, such as a segment header cut short.
 */
class MalformedDataException extends SystemException2 {
    MalformedDataException() {
        super("Malformed JBIG2 data");
    }
}
