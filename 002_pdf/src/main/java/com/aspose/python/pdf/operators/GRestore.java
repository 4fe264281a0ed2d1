/*
 * Represents the Q operator: accept dispatches to the selector's GRestore overload, toString gives
 * the operator text and toCommand makes the matching restore-state command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;

/**
 * Restores the graphics state saved by the matching GSave (Q).
 */
public class GRestore extends Operator {
    public GRestore(int index, Command command) {
        super(index, command);
    }

    public GRestore() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Q";
    }

    @Override
    protected Command toCommand() {
        // A fresh command on each call, with no operands, since Q takes none.
        return new RestoreStateCommand();
    }
}
