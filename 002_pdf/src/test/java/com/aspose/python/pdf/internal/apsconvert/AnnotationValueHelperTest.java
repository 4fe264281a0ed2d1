package com.aspose.python.pdf.internal.apsconvert;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Near matches of two strings: one character apart, or the first one character longer. */
class AnnotationValueHelperTest {
    /** Strings of one length whose padding differs are compared by what is left after trimming. */
    @Test
    void trimmedStringsAreComparedByTheirTrimmedLength() {
        assertFalse(AnnotationValueHelper.matchesWithOptions("abc ", "ab  ", false, true));
        assertTrue(AnnotationValueHelper.matchesWithOptions("abc ", "ab  ", true, true));
    }
}
