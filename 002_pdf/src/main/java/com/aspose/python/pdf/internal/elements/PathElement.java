package com.aspose.python.pdf.internal.elements;

/**
 * A CDR path record (read by no handler).
 */
public class PathElement extends Element2 {
}
