/*
 * Reads four 16-bit words and then a payload. The first word keeps only its low 12 bits, the next
 * two words each split into a low 4-bit field and a high 12-bit field, and the last word is kept
 * whole. Writing repacks the fields into four words in the same order and then writes the payload.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class ExtendedRecord extends XmlElementBase {
    private int firstNibble;

    public int getFirstNibble() {
        return firstNibble;
    }

    public void setFirstNibble(int value) {
        this.firstNibble = value;
    }

    private int secondNibble;

    public int getSecondNibble() {
        return secondNibble;
    }

    public void setSecondNibble(int value) {
        this.secondNibble = value;
    }

    private int thirdNibble;

    public int getThirdNibble() {
        return thirdNibble;
    }

    public void setThirdNibble(int value) {
        this.thirdNibble = value;
    }

    private int fourthNibble;

    public int getFourthNibble() {
        return fourthNibble;
    }

    public void setFourthNibble(int value) {
        this.fourthNibble = value;
    }

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        this.code = value;
    }

    private int extra;

    public int getExtra() {
        return extra;
    }

    public void setExtra(int value) {
        this.extra = value;
    }

    private Payload payload = new Payload();

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload value) {
        this.payload = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        int byte0 = streamReader.readUInt16();
        // Bits 12-15 are dropped here, so they come back as zero when the record is written again.
        setFirstNibble((byte0 & 0xFFFF) & 0b1111_1111_1111);

        int byte2 = streamReader.readUInt16();
        setSecondNibble((byte2 & 0xFFFF) & 0b1111);
        // Example: a word of 0x1234 gives 4 for the low field and 0x123 for the high one.
        setThirdNibble((byte2 & 0xFFFF) >> 4);

        int byte4 = streamReader.readUInt16();
        setFourthNibble((byte4 & 0xFFFF) & 0b1111);
        // This is the same split as the previous word: the low four bits go to the fourth field
        // and the remaining twelve bits to the code.
        setCode((byte4 & 0xFFFF) >> 4);

        setExtra(streamReader.readUInt16());

        getPayload().write(streamReader);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        streamWriter.writeInt16(getFirstNibble());
        // No masking is applied, so the low fields must stay within 0..15 or they spill into the
        // shifted field above them.
        streamWriter.writeInt16((getSecondNibble() & 0xFFFF) | ((getThirdNibble() & 0xFFFF) << 4));
        streamWriter.writeInt16((getFourthNibble() & 0xFFFF) | ((getCode() & 0xFFFF) << 4));
        streamWriter.writeInt16(getExtra());

        // The payload follows the four words, matching the order used when reading.
        getPayload().write(streamWriter);
    }
}
