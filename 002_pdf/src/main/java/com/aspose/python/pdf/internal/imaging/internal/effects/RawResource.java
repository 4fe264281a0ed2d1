/*
 * Keeps an arbitrary payload with a caller-given signature and id, and writes it back verbatim
 * after a header. The length passed to the constructor is reported by getId and handed to
 * setLongKey; isLongKey then decides which header form writeData uses.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

public class RawResource extends PsdBlock {

    private final int typeCode;
    private final int dataLength;
    private byte data[];

    public RawResource(int typeCode, int length) {
        this.typeCode = typeCode;
        this.dataLength = length;
        setLongKey(length);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    public int getSignature() {
        return typeCode;
    }

    @Override
    public int getId() {
        return dataLength;
    }

    /**
     * Counts only the payload; a null payload gives 0, and writeData then writes nothing after the
     * header.
     */
    @Override
    public int getDataLength() {
        int result = 0;
        if (data != null) {
            result += data.length;
        }

        return result;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        // Long-key blocks get a header whose type depends on psdVersion; all other blocks use the
        // inherited header.
        if (isLongKey()) {
            writeHeader2(stream, psdVersion);
        } else {
            write(stream);
        }

        if (data != null) {
            stream.write(data);
        }
    }

    private void writeHeader2(OffsetStream stream, int psdVersion)
    {
        // "8B64" for version 2, otherwise "8BIM"
        int type = psdVersion == 2 ? 943863348 : 943868237;
        writeHeader(stream, type);
    }
}
