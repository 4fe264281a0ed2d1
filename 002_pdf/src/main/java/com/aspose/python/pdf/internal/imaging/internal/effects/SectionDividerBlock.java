package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The section divider of a layer ('lsct'): the type (0 any other layer, 1 open group, 2 closed
 * group, 3 the group's end marker) and, when set, the group's blend mode key after '8BIM' and the
 * sub type (0 normal, 1 scene group).
 */
public class SectionDividerBlock extends PsdBlock {

    public static final int TYPE_ID = 0x6C736374; // 'lsct'

    private int type;
    private long key;
    private int subType;

    public SectionDividerBlock() {
    }

    public SectionDividerBlock(int type, long key) {
        this.type = type;
        this.key = key;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int value) {
        this.type = value;
    }

    /**
     * The blend mode key of the group, 0 when none is stored.
     */
    public long getKey() {
        return this.key;
    }

    public void setKey(long value) {
        this.key = value;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setSubType(int value) {
        this.subType = value;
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
        return this.subType != 0 ? 16 : this.key != 0 ? 12 : 4;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.type));
        if (this.key != 0 || this.subType != 0) {
            stream.write(ByteConverter.toBytes(PsdBlock.SIGNATURE));
            stream.write(ByteConverter.toBytesInt(this.key));
            if (this.subType != 0) {
                stream.write(ByteConverter.toBytes(this.subType));
            }
        }
    }
}
