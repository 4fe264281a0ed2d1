package com.aspose.python.pdf.internal.elements;

/**
 * A CDR layout record (read by no handler).
 */
public class LayoutElement extends Element2 {
}
