/*
 * Represents the q operator: accept dispatches to the selector's GSave overload, toString gives
 * the operator text and toCommand makes the matching save-state command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;

/**
 * Saves the graphics state (q); GRestore brings it back.
 */
public class GSave extends Operator {
    public GSave(int index, Command command) {
        super(index, command);
    }

    public GSave() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "q";
    }

    @Override
    protected Command toCommand() {
        // A fresh command on each call, with no operands, since q takes none.
        return new SaveStateCommand();
    }
}
