/*
 * Reads and writes a property group as a block with a length prefix: one count byte, then a
 * SprmList and an OperandList. Writing reserves the byte, writes both lists, then seeks back and
 * patches in the body length. Reading uses that byte to decide which lists to read.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * The type Property container.
 */
public class PropertyContainer extends XmlElementBase {
    private SprmList sprms = new SprmList();
    private OperandList operands = new OperandList();

    /**
     * Gets sprms.
     *
     * @return the sprms
     */
    public SprmList getSprms() {return sprms;}

    /**
     * Gets operands.
     *
     * @return the operands
     */
    public OperandList getOperands() {return operands;}

    /**
     * Reads the content.
     *
     * @param reader the reader
     */
    @Override
    protected void writeContent(BinaryReader reader)
    {
        byte numBytes = reader.readByte();
        long offset = reader.getBaseStream().getPosition();
        // The sprms are read only when the prefix is nonzero; otherwise the list already held
        // stays in place.
        if( (numBytes & 0xff) > 0) {
            sprms = new SprmList();
            sprms.read(reader);
        }
        // The operands are read only when the sprms used fewer bytes than the prefix declares, for
        // example a prefix of 10 with 6 bytes consumed.
        if (reader.getBaseStream().getPosition() - offset < (numBytes & 0xff)) {
            operands = new OperandList();
            operands.read(reader);
        }
    }

    /**
     * Write content.
     *
     * @param writer the writer
     */
    @Override
    protected void writeContent(BinaryWriter writer)
    {
        long offset0 = writer.getBaseStream().getPosition();
        // This is a placeholder byte that is overwritten once the body length is known.
        writer.writeByte((byte)0x00);
        sprms.write(writer);
        operands.write(writer);
        long offset1 = writer.getBaseStream().getPosition();
        writer.getBaseStream().setPosition(offset0);
        // The length leaves out the prefix byte itself, and the cast keeps only its low 8 bits.
        writer.writeByte( (byte)(offset1 - offset0 - 1));
        writer.getBaseStream().setPosition(offset1);
    }
}
