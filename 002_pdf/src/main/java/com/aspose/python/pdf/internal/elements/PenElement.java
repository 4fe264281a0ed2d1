package com.aspose.python.pdf.internal.elements;

/**
 * A CDR frame record: width and height.
 */
public class PenElement extends ObjectBase {
}
