/*
 * Reads and writes a four-byte color entry: three one-byte channels in the order third, second,
 * first, then one byte of flags. The four-argument constructor puts b in third, g in second and r
 * in first, so the stream order is b, g, r.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class ColorEntry extends XmlElementBase {

    public ColorEntry() {
    }

    public ColorEntry(short b, short g, short r, boolean alpha) {
        this.third = b;
        this.first = r;
        this.second = g;
        this.flag = alpha;
    }

    private short first;
    private boolean flag;
    private short second;
    private short third;
    private byte extra;

    public short getFirst() {
        return first;
    }

    public void setFirst(short first) {
        this.first = first;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public short getSecond() {
        return second;
    }

    public void setSecond(short second) {
        this.second = second;
    }

    public short getThird() {
        return third;
    }

    public void setThird(short third) {
        this.third = third;
    }

    public byte getExtra() {
        return extra;
    }

    public void setExtra(byte extra) {
        this.extra = extra;
    }

    @Override protected void writeContent(BinaryReader reader) {
        setThird(BitConverter.readUInt8(reader));
        setSecond(BitConverter.readUInt8(reader));
        setFirst(BitConverter.readUInt8(reader));
        // From the last byte, only the high nibble goes to extra and bit 3 goes to flag. Bits 0 to
        // 2 are dropped and come back as zero on write. For 0x9F, extra is 0x90 and flag is true,
        // and writing gives 0x98.
        short buff = BitConverter.readUInt8(reader);
        setExtra((byte)(buff & 0xF0));
        setFlag(((buff >> 3) & 1) == 1);

    }

    @Override protected void writeContent(BinaryWriter writer) {

        BitConverter.writeUInt8(writer, getThird());
        BitConverter.writeUInt8(writer, getSecond());
        BitConverter.writeUInt8(writer, getFirst());
        // extra is a signed byte, so masking with 0xFF keeps 0x90 as 144 instead of a negative
        // value before bit 3 is added from flag.
        BitConverter.writeUInt8(writer, (short) ((byte) (getExtra() & 0xFF | (isFlag() ? 8 : 0)) & 0xFF));
    }
}
