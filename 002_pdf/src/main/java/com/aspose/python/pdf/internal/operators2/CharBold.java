/*
 * Carries a single character-bold attribute. storeParam keeps it when its tag matches, apply turns
 * it into a real number and sets it as the bold value in the sink's graphics state, and write
 * serializes the attribute followed by the opcode byte.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclCommandSink;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.io.DataOutput;
import java.io.IOException;

public class CharBold
        extends PclOperator {
    public final static int OPCODE = 0x7D;

    private Attribute2 charBoldValue;

    /**
     * Does nothing when no CharBoldValue attribute was stored; otherwise the composer must be a
     * PclCommandSink or the cast fails.
     */
    @Override
    public void apply(PclComposer composer) {
        if (this.charBoldValue != null) {
            final float increase = getRealValue(this.charBoldValue);
            ((PclCommandSink) composer).getGraphicsState().setBoldValue(increase);
        }
    }

    @Override
    public String getOperatorName() {
        return nameOf(OPCODE);
    }

    @Override
    public void write(DataOutput stream) throws IOException {
        writeAttribute(this.charBoldValue, stream);
        stream.writeByte(0x7D);
    }

    @Override
    protected void storeParam(Attribute2 param) {
        if (param.getTag().equals(AttributeTag.CharBoldValue))
            this.charBoldValue = param;
    }

    public Attribute2 getCharBoldValue() {
        return charBoldValue;
    }

    public void setCharBoldValue(Attribute2 charBoldValue) {
        this.charBoldValue = charBoldValue;
    }
}
