package com.aspose.python.pdf.internal.elements;

/**
 * A CDR poly record (read by no handler).
 */
public class PolyElement extends Element2 {
}
