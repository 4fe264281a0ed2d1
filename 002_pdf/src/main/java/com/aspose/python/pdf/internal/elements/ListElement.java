package com.aspose.python.pdf.internal.elements;

/**
 * A CDR list record (read by no handler).
 */
public class ListElement extends Element2 {
}
