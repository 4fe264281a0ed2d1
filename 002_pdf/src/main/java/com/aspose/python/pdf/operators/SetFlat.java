/*
 * Keeps the tolerance of an i operator: read from the parsed command's operand or given to the
 * second constructor, editable through setFlatness, and written back as a FlatnessCommand by
 * toCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.graphicsstate.FlatnessCommand;

/**
 * Sets the flatness tolerance of curves (i).
 */
public class SetFlat extends Operator {
    /** The maximum distance, in device pixels, of a curve from its approximation. */
    private double flatness;

    public SetFlat(int index, FlatnessCommand command) {
        super(index, command);
        // A command without an operand leaves the flatness at 0.
        if (command.getOperand() != null) {
            flatness = command.getOperand().toDouble();
        }
    }

    public SetFlat(double flatness) {
        super(-1, null);
        this.flatness = flatness;
    }

    public double getFlatness() {
        return flatness;
    }

    public void setFlatness(double value) {
        flatness = value;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        // Built from the current field, so a value set through setFlatness is what gets written.
        return new FlatnessCommand(flatness);
    }
}
