package com.aspose.python.pdf.groupprocessor;

/**
 * A range of bytes of the buffer, start inclusive, end exclusive; the object ranges of the
 * extractor are the locations its parser reads indirect values from.
 */
final class ByteRange extends ObjectLocation {
    final Long start;
    final Long end;

    ByteRange(long start, long end) {
        super(start, end);
        this.start = start;
        this.end = end;
    }
}
