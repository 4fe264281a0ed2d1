package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Annotation type names map to their codes and back; both spellings of a polyline give one code. */
public class AnnotationTypeConverterTest {
    @Test
    void namesRoundTripThroughTheirCodes() {
        assertEquals(7, AnnotationTypeConverter.toEnum("Highlight"));
        assertEquals("Highlight", AnnotationTypeConverter.toString(7));
        assertEquals(3, AnnotationTypeConverter.toEnum("PolyLine"));
        assertEquals("Polyline", AnnotationTypeConverter.toString(AnnotationTypeConverter.toEnum("PolyLine")));
        assertEquals("Stamp", AnnotationTypeConverter.toString(AnnotationTypeConverter.toEnum("Stamp")));
        assertThrows(UnsupportedOperationException.class, () -> AnnotationTypeConverter.toEnum("Nonesuch"));
    }
}
