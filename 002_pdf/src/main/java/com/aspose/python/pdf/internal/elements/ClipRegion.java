package com.aspose.python.pdf.internal.elements;

/**
 * A CDR clip region record.
 */
public class ClipRegion extends Element2 {
}
