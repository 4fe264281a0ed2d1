/*
 * Represents the T* operator as a TextPlaceOperator: accept dispatches to the selector's
 * MoveToNextLine overload, toString gives the operator text and toCommand makes the matching
 * command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textpositioning.MoveToNextLineCommand;

/**
 * Moves to the start of the next text line (T*).
 */
public class MoveToNextLine extends TextPlaceOperator {
    public MoveToNextLine(int index, Command command) {
        super(index, command);
    }

    public MoveToNextLine() {
        super(-1, null);
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "T*";
    }

    @Override
    protected Command toCommand() {
        // A fresh command on each call, with no operands, since T* takes none.
        return new MoveToNextLineCommand();
    }
}
