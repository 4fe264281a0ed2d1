/*
 * Holds a character-substitution mode attribute captured by storeParam and writes it back out
 * ahead of its opcode byte. apply only reports on standard output that the mode is set and changes
 * no composer state.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.io.DataOutput;
import java.io.IOException;

public class CharSubstitution extends PclOperator {
    public final static int OPCODE = 0x81;

    private Attribute2 charSubModeArray;

    /**
     * No cast to PclCommandSink happens here, so any composer is accepted.
     */
    @Override
    public void apply(PclComposer composer) {
        if (this.charSubModeArray != null) {
            System.out.println("Char substitution mode is set");
        }
    }

    @Override
    public String getOperatorName() {
        return nameOf(OPCODE);
    }

    @Override
    public void write(DataOutput stream) throws IOException {
        writeAttribute(this.charSubModeArray, stream);
        stream.writeByte(0x81);
    }

    public Attribute2 getCharSubModeArray() {
        return charSubModeArray;
    }

    public void setCharSubModeArray(Attribute2 charSubModeArray) {
        this.charSubModeArray = charSubModeArray;
    }

    /**
     * Attributes with any other tag are ignored, and a second CharSubModeArray attribute replaces
     * the first.
     */
    @Override
    protected void storeParam(Attribute2 param) {
        if (param.getTag().equals(AttributeTag.CharSubModeArray))
            this.charSubModeArray = param;
    }
}
