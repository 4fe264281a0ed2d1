package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textstate.CharWidthCommand;

/**
 * Sets the width of a Type 3 glyph and declares that the glyph sets its own colour (d0); it stands
 * first in a glyph's description.
 */
public class SetCharWidth extends Operator {
    private double wx;
    private double wy;

    public SetCharWidth(int index, CharWidthCommand command) {
        super(index, command);
        if (command.getFirstOperand() != null) {
            wx = command.getFirstOperand().toDouble();
        }
        if (command.getSecondOperand() != null) {
            wy = command.getSecondOperand().toDouble();
        }
    }

    public SetCharWidth(double wx, double wy) {
        super(-1, null);
        this.wx = wx;
        this.wy = wy;
    }

    /** The horizontal displacement of the glyph, in glyph space. */
    public double getWx() {
        return wx;
    }

    public double getWy() {
        return wy;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        return new CharWidthCommand(wx, wy);
    }
}
