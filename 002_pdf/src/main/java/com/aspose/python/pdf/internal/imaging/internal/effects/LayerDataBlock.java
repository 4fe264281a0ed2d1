package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;

/**
 * An additional layer information block that holds the layer info of a 16- or 32-bit image
 * ('Lr16', 'Lr32'): the bytes as read, then the layers read from them. Once the layers are read
 * the bytes are dropped and the layers are written back.
 */
public abstract class LayerDataBlock extends PsdBlock {
    private byte[] bytes;
    private PsdLayer[] layers;
    private boolean mergedAlpha;

    protected LayerDataBlock() {
        setLongKey(getId());
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        bytes = value;
    }

    public PsdLayer[] getLayers() {
        return layers;
    }

    public void setLayers(PsdLayer[] value) {
        layers = value;
    }

    /**
     * Whether the layer count is written negative: the first alpha channel is the transparency of
     * the merged result.
     */
    public void setMergedAlpha(boolean value) {
        mergedAlpha = value;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getDataLength() {
        return getData().length;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        byte[] data = getData();
        // Version 2 (PSB) files write these keys with the "8B64" signature and an 8-byte length.
        writeHeader(stream, psdVersion == 2 && isLongKey() ? PsdBlock.SIGNATURE_EXTENDED : PsdBlock.SIGNATURE);
        stream.write(data);
    }

    /**
     * The bytes as read, or the layers written as layer info and padded to a multiple of 4.
     */
    private byte[] getData() {
        if (bytes != null || layers == null) {
            return bytes != null ? bytes : new byte[0];
        }

        short version = getParent() != null ? getParent().getVersion() : 1;
        OffsetStream buffer = new OffsetStream(new ImageStream(), true);
        try {
            ImageResourceSet.writeLayers(buffer, layers, mergedAlpha, version);
            long length = buffer.getLength();
            if (length % 4 != 0) {
                buffer.write(new byte[(int) (4 - length % 4)]);
            }

            return buffer.toBytes(0L, buffer.getLength());
        } finally {
            buffer.close();
        }
    }
}
