/*
 * Holds a layer's protection bits as one int. The value is read from the data or built from three
 * flags, and writeData emits it as 4 bytes after the inherited header.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The protection settings of a layer ('lspf'): a 4-byte value whose bits lock transparency (1),
 * composite (2) and position (4).
 */
public class ZipResource extends PsdBlock {

    public static final int TYPE_ID = 0x6C737066; // 'lspf'

    private int value;

    public ZipResource(byte[] data) {
        // Data shorter than 4 bytes means no protection (0) rather than an error. Bits beyond the
        // three named ones are kept as read and written back unchanged.
        this.value = data.length >= 4 ? ByteConverter.readInt(data, 0) : 0;
    }

    public ZipResource(boolean transparency, boolean composite, boolean position) {
        // Locking transparency and position but not composite gives 1 | 4 = 5.
        this.value = (transparency ? 1 : 0) | (composite ? 2 : 0) | (position ? 4 : 0);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.value));
    }
}
