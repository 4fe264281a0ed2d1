package com.aspose.python.pdf.internal.pathrecords;

/**
 * Makes the record that a 26-byte slice of a path resource holds.
 */
public class PathRecordFactory {
    public PathRecord parse(byte[] data) {
        switch (PathRecord.readShort(data, 0)) {
            case 0:
            case 3:
                return new SubpathHeaderRecord(data);
            case 1:
            case 2:
            case 4:
            case 5:
                return new CurveRecord(data);
            default:
                return new PathRecord(data);
        }
    }
}
