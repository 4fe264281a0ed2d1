package com.aspose.python.pdf.internal.elements;

/**
 * A CDR record the reader keeps but does not read.
 */
public class GenericElement extends Element2 {
}
