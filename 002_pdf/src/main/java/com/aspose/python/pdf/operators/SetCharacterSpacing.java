/*
 * Holds the Tc spacing value as a text-state operator: read from a parsed command's single operand
 * or given directly, changeable through the setter, and turned back into a CharSpacingCommand by
 * toCommand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textstate.CharSpacingCommand;

/**
 * Sets the character spacing (Tc).
 */
public class SetCharacterSpacing extends TextStateOperator {
    /** Extra space after each glyph, in unscaled text space units. */
    private double charSpacing;

    public SetCharacterSpacing(int index, CharSpacingCommand command) {
        super(index, command);
        // A command without an operand leaves the spacing at 0.
        if (command.getOperand() != null) {
            charSpacing = command.getOperand().toDouble();
        }
    }

    public SetCharacterSpacing(double charSpacing) {
        super(-1, null);
        this.charSpacing = charSpacing;
    }

    public double getCharSpacing() {
        return charSpacing;
    }

    public void setCharSpacing(double value) {
        charSpacing = value;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        // Built from the current field, so a value changed through setCharSpacing is what gets
        // written.
        return new CharSpacingCommand(charSpacing);
    }
}
