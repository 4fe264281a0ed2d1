package com.aspose.python.pdf.internal.elements;

/**
 * A CDR pattern record (read by no handler).
 */
public class PatternElement extends Element2 {
}
