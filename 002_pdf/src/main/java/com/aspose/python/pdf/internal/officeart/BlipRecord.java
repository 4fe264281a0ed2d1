/*
 * Holds the state shared by blip records. Each setter stores the array or header reference it is
 * given without copying, and the getter returns that same reference. Subclasses define whether
 * their data counts as compressed and how readData parses it.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/**
 * Base class for blip records: two identifiers, the blip data and the
 * record header.
 */
public abstract class BlipRecord extends XmlElementBase {
    private byte[] uid1;
    private byte[] uid2;
    private byte[] data;
    private OfficeArtRecordHeader header;

    public byte[] getUid1() {
        return uid1;
    }

    public void setUid1(byte[] uid1) {
        this.uid1 = uid1;
    }

    public byte[] getUid2() {
        return uid2;
    }

    public void setUid2(byte[] uid2) {
        this.uid2 = uid2;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public OfficeArtRecordHeader getHeader() {
        return header;
    }

    public void setHeader(OfficeArtRecordHeader header) {
        this.header = header;
    }

    protected abstract boolean isCompressed();

    protected abstract void readData(BinaryReader reader);
}
