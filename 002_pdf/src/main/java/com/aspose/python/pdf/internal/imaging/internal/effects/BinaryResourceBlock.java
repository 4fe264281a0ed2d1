/*
 * Reads and writes the layer id block. It can be built from raw bytes or from an int, and reports
 * a fixed id, a data length of 4 and flags of 0. When written, it puts out the common block fields
 * and then the 4 id bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The id of a layer ('lyid'), a 4-byte integer unique within the document.
 */
public class BinaryResourceBlock extends PsdBlock {

    public static final int TYPE_ID = 0x6C796964; // 'lyid'

    private int layerId;

    /**
     * Input shorter than 4 bytes gives id 0 instead of failing; only the first 4 bytes are read
     * and any further bytes are ignored, while a null array throws NullPointerException.
     */
    public BinaryResourceBlock(byte[] data) {
        this(data.length >= 4 ? ByteConverter.readInt(data, 0) : 0);
    }

    public BinaryResourceBlock(int layerId) {
        this.layerId = layerId;
    }

    public int getLayerId() {
        return this.layerId;
    }

    public void setLayerId(int value) {
        this.layerId = value;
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

    /**
     * write(stream) emits the common block fields from PsdBlock before the payload; the 4 id bytes
     * that follow match the length reported by getDataLength().
     */
    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.layerId));
    }
}
