/*
 * Unpacks a 16-bit word into a five-bit column, a five-bit row and a six-bit suffix, and packs
 * them back the same way. It also turns them into a CellReference through the indices' getIndex
 * values. All-ones in every field marks a terminator.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class CellAddress extends XmlElementBase {
    private CellIndex column = new CellIndex();

    public CellIndex getColumn() {
        return column;
    }

    public void setColumn(CellIndex value) {
        this.column = value;
    }

    private CellIndex row = new CellIndex();

    public CellIndex getRow() {
        return row;
    }

    public void setRow(CellIndex value) {
        this.row = value;
    }

    private int suffix;

    public int getSuffix() {
        return suffix;
    }

    public void setSuffix(int value) {
        this.suffix = value;
    }

    /**
     * Example: a word of 0xFFFF reads as column 31, row 31 and suffix 63, which is exactly the
     * terminator pattern.
     */
    public boolean isTerminator() {
        return column.getValue() == 0b11111 && row.getValue() == 0b11111 && (byte) suffix == 0b111111;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        // Bits 0-4 become the column, bits 5-9 the row and bits 10-15 the suffix.
        int c = streamReader.readUInt16();
        getColumn().setValue((byte) (c & 0xFFFF & 0b011111));
        getRow().setValue((byte) ((c & 0xFFFF) >> 5 & 0b011111));

        setSuffix((c & 0xFFFF) >> 10);
    }

    public CellReference toReference() {
        CellReference reference = new CellReference();
        reference.setRow(getRow().getIndex());
        reference.setColumn(getColumn().getIndex());
        reference.setSuffix(getSuffix());
        return reference;
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        // Values are not masked to their field widths before shifting, so column and row must stay
        // within 0..31 for the fields not to overlap.
        streamWriter.writeInt16(((getColumn().getValue() & 0xFF)) |
                ((getRow().getValue() & 0xFF) << 5) |
                (((byte) getSuffix() & 0xFF) << 10));
    }
}
