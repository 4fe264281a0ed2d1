package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The path bracket records that carry no data (EMR_BEGINPATH, EMR_ENDPATH, EMR_CLOSEFIGURE,
 * EMR_FLATTENPATH, EMR_WIDENPATH, EMR_ABORTPATH): each kind knows its own record type.
 */
public abstract class PathRecord extends ImageBlock {
    protected PathRecord(int type) {
        setType(type);
        setSize(8);
    }
}
