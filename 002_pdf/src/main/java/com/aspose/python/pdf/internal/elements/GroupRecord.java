package com.aspose.python.pdf.internal.elements;

/**
 * A CDR group table entry.
 */
public class GroupRecord {
}
