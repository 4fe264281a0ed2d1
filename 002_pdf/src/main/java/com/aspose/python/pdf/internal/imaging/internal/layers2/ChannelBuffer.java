package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * One channel of a layer: its id (0.. colour channels, -1 transparency, -2 user mask, -3 real user
 * mask), the pixel bytes (data) and the bytes stored in the file for it (raw data) with their
 * compression (0 raw, 1 RLE, 2 ZIP, 3 ZIP with prediction).
 */
public class ChannelBuffer {

    private short id;
    private short compression;
    private byte[] data;
    private byte[] rawData;

    public ChannelBuffer() {
    }

    public ChannelBuffer(short id, byte[] data, byte[] rawData) {
        this.id = id;
        this.data = data;
        this.rawData = rawData;
    }

    /**
     * Copies of the channels, their arrays copied too; null stays null.
     */
    public static ChannelBuffer[] copyOf(ChannelBuffer[] channels) {
        if (channels == null) {
            return null;
        }

        ChannelBuffer[] result = new ChannelBuffer[channels.length];
        for (int i = 0; i < channels.length; i++) {
            ChannelBuffer channel = channels[i];
            if (channel != null) {
                result[i] = new ChannelBuffer(channel.id, channel.data == null ? null : channel.data.clone(),
                        channel.rawData == null ? null : channel.rawData.clone());
                result[i].compression = channel.compression;
            }
        }

        return result;
    }

    public short getId() {
        return this.id;
    }

    public void setId(short value) {
        this.id = value;
    }

    public short getCompression() {
        return this.compression;
    }

    public void setCompression(short value) {
        this.compression = value;
    }

    /**
     * The pixel bytes, row by row.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * The channel's bytes as stored, after the compression field.
     */
    public byte[] getRawData() {
        return this.rawData;
    }

    public void setRawData(byte[] value) {
        this.rawData = value;
    }

    /**
     * The length of the channel's image data: the compression field and the stored bytes.
     */
    public long getLength() {
        return 2 + (this.rawData == null ? 0 : this.rawData.length);
    }

    /**
     * Takes new pixel bytes; they are stored uncompressed.
     */
    public void refreshData(byte[] pixels) {
        this.data = pixels;
        this.compression = 0;
        this.rawData = pixels;
    }

    /**
     * Writes the channel's entry of a layer record: the id and the length of its image data (eight
     * bytes in version 2 files, else four).
     */
    public void writeTo(OffsetStream stream, short version) {
        stream.write(ByteConverter.toBytes(this.id));
        if (version == 2) {
            stream.write(ByteConverter.toBytesLong(getLength()));
        } else {
            stream.write(ByteConverter.toBytes((int) getLength()));
        }
    }

    /**
     * Unpacks one PackBits row of count bytes from stream into target at offset: a header n of 0
     * to 127 copies the next n + 1 bytes, -127 to -1 repeats the next byte 1 - n times, -128 is
     * skipped.
     */
    public static void readRow(ImageStream stream, byte[] target, int offset, int count) {
        int end = offset + count;
        while (offset < end) {
            int header = stream.readByte();
            if (header < 0) {
                break;
            }

            byte n = (byte) header;
            if (n >= 0) {
                int length = Math.min(n + 1, end - offset);
                stream.read(target, offset, length);
                offset += length;
            } else if (n != -128) {
                int value = stream.readByte();
                int length = Math.min(1 - n, end - offset);
                for (int i = 0; i < length; i++) {
                    target[offset++] = (byte) value;
                }
            }
        }
    }
}
