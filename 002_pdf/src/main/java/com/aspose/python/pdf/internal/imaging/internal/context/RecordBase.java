package com.aspose.python.pdf.internal.imaging.internal.context;

/**
 * The common base of the metafile records (EMF records and EMF+ records): every record knows its
 * size in bytes.
 */
public abstract class RecordBase {
    public abstract int getSize();
}
