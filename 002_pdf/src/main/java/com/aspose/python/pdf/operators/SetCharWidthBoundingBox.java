/*
 * Holds the six operands of a d1 operator, read from a parsed command or given directly, and turns
 * them back into a command through toCommand. Both constructors fill one six-slot array that the
 * getters read by fixed position: wx and wy in slots 0 and 1, then llx, lly, urx and ury.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.textstate.CharWidthBoundingBoxCommand;

/**
 * Sets the width and the bounding box of a Type 3 glyph that is a shape only, painted in the
 * current colour (d1).
 */
public class SetCharWidthBoundingBox extends Operator {
    /** wx, wy, llx, lly, urx, ury. */
    private final double[] values = new double[6];

    public SetCharWidthBoundingBox(int index, CharWidthBoundingBoxCommand command) {
        super(index, command);
        // Stops at the shorter of six and the operand count, so missing operands leave their slots
        // at 0 and operands past the sixth are ignored.
        for (int i = 0; i < values.length && i < command.getOperands().size(); i++) {
            PdfNumber number = command.getOperands().get_Item(i).toNumber();
            // An operand whose toNumber gives null is stored as 0.
            values[i] = number == null ? 0 : number.toDouble();
        }
    }

    public SetCharWidthBoundingBox(double wx, double wy, double llx, double lly, double urx, double ury) {
        // Index -1 and no command mark an operator built from values rather than from a command.
        super(-1, null);
        values[0] = wx;
        values[1] = wy;
        values[2] = llx;
        values[3] = lly;
        values[4] = urx;
        values[5] = ury;
    }

    public double getWx() {
        return values[0];
    }

    public double getWy() {
        return values[1];
    }

    public double getLlx() {
        return values[2];
    }

    public double getLly() {
        return values[3];
    }

    public double getUrx() {
        return values[4];
    }

    public double getUry() {
        return values[5];
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        // The command is rebuilt from the array in the same order the getters read it.
        return new CharWidthBoundingBoxCommand(values[0], values[1], values[2], values[3], values[4], values[5]);
    }
}
