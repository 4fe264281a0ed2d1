/*
 * Serializes a path block made of these parts: a version, a six-value transform, and a channel
 * mode with a list of channel entries. These are followed by a list of knots, bounding and
 * path-range ints, a list of point records, and a trailing raw byte array. getDataLength adds up
 * the same pieces that writeData emits, so the two must change together. The four channel edge
 * values are not written as separate fields; writeData copies them into fixed positions of the raw
 * array before writing it.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class PathResource extends PsdBlock {

    public static final int TYPE_ID = 0x74795368; // "tySh"

    private short version;

    /// <summary>
    /// Gets or sets the transform.
    /// </summary>
    /// <value>
    /// The length of this array is 6.
    /// </value>
    private double[] transform;
    private short channelMode;
    /**
     * Each entry writes itself through write(stream) and reports its own size through getLength,
     * which getDataLength sums.
     */
    private FontGlyphEntry[] channels;
    private KnotRecord[] knots;
    private short selectorFlags;
    private int originX;
    private int originY;
    private int sizeWidth;
    private int sizeHeight;
    private int pathStart;
    private int pathEnd;
    /**
     * Each record writes 4 bytes: a 2-byte index followed by a fixed pair.
     */
    private ChannelRecord[] points;
    private short featureFlags;
    private short channelTop;
    private short channelLeft;
    private short channelBottom;
    private short channelRight;
    /**
     * Must be set before getDataLength or writeData is called, and must hold at least 33 bytes,
     * since writeData patches positions 0 to 32 of it.
     */
    private byte[] rawData;

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }


    /**
     * The 54-byte start is the version (2), the transform (6 × 8 = 48), the channel mode (2) and
     * the channel count (2). The later 28 and 4 together cover 32 written bytes: the selector
     * flags (2), six ints (24), the point count (2) and the reserved 4. For example, 2 knots, 3
     * points and 40 raw bytes with no channels give 54 + 54 + 28 + 4 + 12 + 40 = 192.
     */
    @Override
    public int getDataLength() {
        // Fixed Resource Header Length
        int result = 54;

        // Channel Definitions length
        for (int i = 0; i < this.getChannelCount(); i++)
            result += this.channels[i].getLength();

        // Length of information about each knot
        result += 2 + this.getKnotCount() * 26;

        // Length of information about the bounding box
        result += 28;

        // Number of points and reserver
        result += 4;

        // Points information
        result += 4 * this.getPointCount();

        result += getRawData().length;

        return result;
    }

    @Override
    public int getFlags() {
        return 5;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        version = value;
    }

    public double[] getTransform() {
        return transform;
    }

    public void setTransform(double[] value) {
        transform = value;
    }

    public short getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(short value) {
        channelMode = value;
    }

    /**
     * A null array counts as zero, so writeData then writes a zero count and no entries; the same
     * holds for knots and points.
     */
    public short getChannelCount() {
        return (short) ((getChannels() != null) ? getChannels().length : 0);
    }

    public FontGlyphEntry[] getChannels() {
        return channels;
    }

    public void setChannels(FontGlyphEntry[] value) {
        channels = value;
    }

    public short getKnotCount() {
        return (short) ((getKnots() != null) ? getKnots().length : 0);
    }

    public KnotRecord[] getKnots() {
        return knots;
    }

    public void setKnots(KnotRecord[] value) {
        knots = value;
    }

    public short getSelectorFlags() {
        return selectorFlags;
    }

    public void setSelectorFlags(short value) {
        selectorFlags = value;
    }

    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int value) {
        originX = value;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int value) {
        originY = value;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public void setSizeWidth(int value) {
        sizeWidth = value;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public void setSizeHeight(int value) {
        sizeHeight = value;
    }

    public int getPathStart() {
        return pathStart;
    }

    public void setPathStart(int value) {
        pathStart = value;
    }

    public int getPathEnd() {
        return pathEnd;
    }

    public void setPathEnd(int value) {
        pathEnd = value;
    }

    public short getPointCount() {
        return (short) ((getPoints() != null) ? getPoints().length : 0);
    }

    public ChannelRecord[] getPoints() {
        return points;
    }

    public void setPoints(ChannelRecord[] value) {
        points = value;
    }

    public short getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(short value) {
        featureFlags = value;
    }

    /// <summary>
    /// Gets or sets the top position.
    /// </summary>
    public short getChannelTop() {
        return channelTop;
    }

    public void setChannelTop(short value) {
        channelTop = value;
    }

    /// <summary>
    /// Gets or sets the left position.
    /// </summary>
    public short getChannelLeft() {
        return channelLeft;
    }

    public void setChannelLeft(short value) {
        channelLeft = value;
    }

    /// <summary>
    /// Gets or sets the bottom position.
    /// </summary>
    public short getChannelBottom() {
        return channelBottom;
    }

    public void setChannelBottom(short value) {
        channelBottom = value;
    }

    /// <summary>
    /// Gets or sets the right position.
    /// </summary>
    public short getChannelRight() {
        return channelRight;
    }

    public void setChannelRight(short value) {
        channelRight = value;
    }

    /// <summary>
    /// Gets or sets the raw data.
    /// </summary>
    /// <value>
    /// The raw data.
    /// </value>
    /// This data comes after points records
    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] value) {
        rawData = value;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        // The header comes first, then the body in the order getDataLength counts it.
        write(stream);

        stream.write(ByteConverter.toBytes(version));

        // Anything other than exactly six values, including null, is replaced by 48 zero bytes, so
        // the block keeps the size getDataLength counted.
        if (getTransform() != null && getTransform().length == 6) {
            for (double value : getTransform())
                stream.write(ByteConverter.toBytes(value));
        } else {
            stream.write(new byte[6 * 8]);
        }

        stream.write(ByteConverter.toBytes(channelMode));
        // The count written is the same one the loop uses, so the stored count always matches the
        // entries that follow it.
        short length = getChannelCount();

        stream.write(ByteConverter.toBytes(length));

        FontGlyphEntry[] channels = getChannels();
        for (int i = 0; i < length; i++)
            channels[i].write(stream);

        length = getKnotCount();
        // Each knot writes 26 bytes, matching the per-knot size counted in getDataLength.
        stream.write(ByteConverter.toBytes(length));

        KnotRecord[] knots = getKnots();
        for (int i = 0; i < length; i++)
            knots[i].write(stream, psdVersion);

        stream.write(ByteConverter.toBytes(selectorFlags));
        stream.write(ByteConverter.toBytes(originX));
        stream.write(ByteConverter.toBytes(originY));
        stream.write(ByteConverter.toBytes(sizeWidth));
        stream.write(ByteConverter.toBytes(sizeHeight));
        stream.write(ByteConverter.toBytes(pathStart));
        stream.write(ByteConverter.toBytes(pathEnd));

        length = getPointCount();

        stream.write(ByteConverter.toBytes(length));
        stream.write(new byte[4]); // reserved

        ChannelRecord[] points = getPoints();
        for (int i = 0; i < length; i++)
            points[i].write(stream, psdVersion);

        // The array from getRawData is changed in place, so the array passed to setRawData keeps
        // these edits. Each edge value is cut to its low 8 bits and stored twice: a channelTop of
        // 0x0123 puts 0x23 at positions 25 and 26, and again at 2 and 3. Positions 0 and 1 are
        // zeroed.
        byte[] rawBytes = getRawData();
        rawBytes[25] = (byte) channelTop;
        rawBytes[26] = (byte) channelTop;

        rawBytes[27] = (byte) channelLeft;
        rawBytes[28] = (byte) channelLeft;

        rawBytes[29] = (byte) channelBottom;
        rawBytes[30] = (byte) channelBottom;

        rawBytes[31] = (byte) channelRight;
        rawBytes[32] = (byte) channelRight;

        rawBytes[0] = 0;
        rawBytes[1] = 0;

        rawBytes[2] = (byte) channelTop;
        rawBytes[3] = (byte) channelTop;

        rawBytes[4] = (byte) channelLeft;
        rawBytes[5] = (byte) channelLeft;

        rawBytes[6] = (byte) channelBottom;
        rawBytes[7] = (byte) channelBottom;

        rawBytes[8] = (byte) channelRight;
        rawBytes[9] = (byte) channelRight;
        // Written after the points, so the raw array always ends the block.
        stream.write(rawBytes);
    }
}
