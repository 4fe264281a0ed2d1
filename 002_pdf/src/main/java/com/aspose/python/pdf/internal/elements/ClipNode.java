package com.aspose.python.pdf.internal.elements;

/**
 * A CDR clip record.
 */
public class ClipNode extends Element2 {
}
