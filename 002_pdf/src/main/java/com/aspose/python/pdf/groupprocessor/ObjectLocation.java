package com.aspose.python.pdf.groupprocessor;

/**
 * Where an object stands in the file: from the offset of its "obj" keyword to that of its "endobj".
 */
class ObjectLocation {
    final long startOffset;
    final long endOffset;

    ObjectLocation(long startOffset, long endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
