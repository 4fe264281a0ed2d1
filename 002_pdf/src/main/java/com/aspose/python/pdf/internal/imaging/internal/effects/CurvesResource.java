package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The curves adjustment of a layer ('curv'): a padding byte, the version (2 bytes), a 4-byte mask
 * of the curves present (bit 0 the composite curve, bit n colour channel n), then per curve present
 * its point count (2 bytes) and points as (output, input) pairs of 2-byte values; an optional
 * 'Crv ' section after it repeats the curves with their channel index. Curves that are not present
 * are the identity. The block is written back from the curves, with both sections.
 */
public class CurvesResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x63757276; // 'curv'

    private static final int EXTRA_TAG = 0x43727620; // 'Crv '

    /**
     * CurvesLayer's colour buffer holds up to four components plus the composite.
     */
    private static final int MIN_CURVES = 5;

    private short version = 1;
    private int[][][] points;
    private boolean enabled = true;
    private CurvesMap curvesMap;

    /**
     * Identity curves for the given number of curves (the composite and one a colour channel).
     */
    public CurvesResource(int channelType) {
        this.points = new int[channelType][][];
        for (int i = 0; i < channelType; i++) {
            this.points[i] = identity();
        }
    }

    public CurvesResource(byte[] data) {
        setData(data);
        this.version = ByteConverter.readShort(data, 1);
        int mask = ByteConverter.readInt(data, 3);
        int count = MIN_CURVES;
        for (int bit = 0; bit < 32; bit++) {
            if ((mask & (1 << bit)) != 0) {
                count = Math.max(count, bit + 1);
            }
        }

        this.points = new int[count][][];
        int offset = 7;
        for (int bit = 0; bit < count; bit++) {
            if ((mask & (1 << bit)) != 0) {
                int pointCount = ByteConverter.readShort(data, offset);
                this.points[bit] = readPoints(data, offset + 2, pointCount);
                offset += 2 + pointCount * 4;
            } else {
                this.points[bit] = identity();
            }
        }
    }

    /**
     * Whether the curves are in use; CurvesLayer reads its inverted state from it. It is not part
     * of the block's data.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public CurvesMap getCurvesMap() {
        if (this.curvesMap == null) {
            this.curvesMap = new CurvesMap(this.points);
        }

        return this.curvesMap;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        int length = 7 + 4 + 2 + 4;
        for (int[][] curve : this.points) {
            length += 2 + curve.length * 4 + 2 + 2 + curve.length * 4;
        }

        return length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(new byte[] {0});
        stream.write(ByteConverter.toBytes(this.version));
        int mask = 0;
        for (int i = 0; i < this.points.length; i++) {
            mask |= 1 << i;
        }

        stream.write(ByteConverter.toBytes(mask));
        for (int[][] curve : this.points) {
            writePoints(stream, curve);
        }

        stream.write(ByteConverter.toBytes(EXTRA_TAG));
        stream.write(ByteConverter.toBytes((short) 4));
        stream.write(ByteConverter.toBytes(this.points.length));
        for (int i = 0; i < this.points.length; i++) {
            stream.write(ByteConverter.toBytes((short) i));
            writePoints(stream, this.points[i]);
        }
    }

    private static void writePoints(OffsetStream stream, int[][] curve) {
        stream.write(ByteConverter.toBytes((short) curve.length));
        for (int[] point : curve) {
            stream.write(ByteConverter.toBytes((short) point[1]));
            stream.write(ByteConverter.toBytes((short) point[0]));
        }
    }

    /**
     * The points as (input, output), sorted by input.
     */
    private static int[][] readPoints(byte[] data, int offset, int count) {
        int[][] result = new int[count][];
        for (int i = 0; i < count; i++) {
            int output = ByteConverter.readShort(data, offset + i * 4);
            int input = ByteConverter.readShort(data, offset + i * 4 + 2);
            result[i] = new int[] {input, output};
        }

        java.util.Arrays.sort(result, (a, b) -> Integer.compare(a[0], b[0]));
        return result;
    }

    private static int[][] identity() {
        return new int[][] {{0, 0}, {255, 255}};
    }
}
