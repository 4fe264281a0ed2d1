package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.AdjustmentResource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The channel mixer adjustment of a layer ('mixr'): version (2 bytes), monochrome flag (2 bytes),
 * then per output channel four 16-bit source coefficients and a 16-bit constant (10 bytes).
 */
public class MixrResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x6D697872; // 'mixr'

    private static final int HEADER_SIZE = 4;
    private static final int CHANNEL_SIZE = 10;

    public MixrResource(byte[] data) {
        setData(data);
    }

    /**
     * A mixer that changes nothing: version 1, not monochrome, and four output channels (enough
     * for CMYK) that each take 100 percent of their own source channel.
     */
    public MixrResource() {
        byte[] data = new byte[HEADER_SIZE + 4 * CHANNEL_SIZE];
        System.arraycopy(ByteConverter.toBytes((short) 1), 0, data, 0, 2);
        for (int i = 0; i < 4; i++) {
            System.arraycopy(ByteConverter.toBytes((short) 100), 0, data, HEADER_SIZE + i * CHANNEL_SIZE + i * 2, 2);
        }
        setData(data);
    }

    /**
     * The monochrome flag.
     */
    public boolean isEnabled() {
        return ByteConverter.readShort(getData(), 2) != 0;
    }

    public void setEnabled(boolean value) {
        System.arraycopy(ByteConverter.toBytes((short) (value ? 1 : 0)), 0, getData(), 2, 2);
    }

    /**
     * A copy of the coefficients and constant of the output channel.
     */
    public byte[] getChannelBytes(int index) {
        byte[] channel = new byte[CHANNEL_SIZE];
        System.arraycopy(getData(), HEADER_SIZE + index * CHANNEL_SIZE, channel, 0, CHANNEL_SIZE);
        return channel;
    }

    public void setChannelBytes(int index, byte[] channel) {
        System.arraycopy(channel, 0, getData(), HEADER_SIZE + index * CHANNEL_SIZE, CHANNEL_SIZE);
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return getData().length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(getData());
    }
}
