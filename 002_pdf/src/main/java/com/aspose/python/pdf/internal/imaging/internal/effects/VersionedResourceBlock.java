/*
 * Parses and rewrites a fixed table of level records. The byte constructor reads a 2-byte version,
 * then up to 29 records of five shorts, and keeps any trailing bytes. writeData emits the header,
 * the version, all 29 records and the trailing bytes in that order. getDataLength counts the same
 * pieces, 2 + 29 × 10 bytes plus the trailing bytes, so the two must change together.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The levels adjustment of a layer ('levl'): version 2, then 29 level records of five shorts
 * (record 0 the composite, then one a channel). Bytes after the records are kept as read.
 */
public class VersionedResourceBlock extends AdjustmentResource {

    public static final int TYPE_ID = 0x6C65766C; // 'levl'

    private static final int RECORD_COUNT = 29;
    /**
     * Each record is five 2-byte shorts, written as input low, input high, output low, output high
     * and gamma.
     */
    private static final int RECORD_SIZE = 10;

    private short version = 2;
    private final LevelChannel[] channels = new LevelChannel[RECORD_COUNT];
    private byte[] extra = new byte[0];

    /**
     * Levels that change nothing.
     */
    public VersionedResourceBlock() {
        for (int i = 0; i < RECORD_COUNT; i++) {
            this.channels[i] = new LevelChannel();
        }
    }

    public VersionedResourceBlock(byte[] data) {
        // Needs at least 2 bytes of data, since the version is read before any length check.
        this.version = ByteConverter.readShort(data, 0);
        for (int i = 0; i < RECORD_COUNT; i++) {
            int offset = 2 + i * RECORD_SIZE;
            // A record that would run past the end of the data becomes a default LevelChannel, so
            // there are always 29 records. For 100 bytes, record 8 ends at byte 92 and is read;
            // record 9 would end at 102, so it is defaulted.
            this.channels[i] = offset + RECORD_SIZE <= data.length
                    ? new LevelChannel(ByteConverter.readShort(data, offset), ByteConverter.readShort(data, offset + 2),
                            ByteConverter.readShort(data, offset + 4), ByteConverter.readShort(data, offset + 6),
                            ByteConverter.readShort(data, offset + 8))
                    : new LevelChannel();
        }

        // Bytes past offset 292 are copied into extra so they survive a read and write round trip.
        // With none, extra stays empty and adds nothing to the length.
        int end = 2 + RECORD_COUNT * RECORD_SIZE;
        if (data.length > end) {
            this.extra = new byte[data.length - end];
            System.arraycopy(data, end, this.extra, 0, this.extra.length);
        }
    }

    public short getVersion() {
        return this.version;
    }

    /**
     * The record at the index: 0 the composite, 1.. the channels.
     */
    public LevelChannel getLevelChannel(int index) {
        return this.channels[index];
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
        return 2 + RECORD_COUNT * RECORD_SIZE + this.extra.length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.version));
        for (LevelChannel channel : this.channels) {
            stream.write(ByteConverter.toBytes(channel.getInputLow()));
            stream.write(ByteConverter.toBytes(channel.getInputHigh()));
            stream.write(ByteConverter.toBytes(channel.getOutputLow()));
            stream.write(ByteConverter.toBytes(channel.getOutputHigh()));
            stream.write(ByteConverter.toBytes(channel.getGammaValue()));
        }

        stream.write(this.extra);
    }
}
