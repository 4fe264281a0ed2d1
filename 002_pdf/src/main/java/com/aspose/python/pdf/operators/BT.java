/*
 * Operator that prints as "BT" and produces a fresh BTCommand from toCommand; the no-argument form
 * uses index -1 and no command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textobjects.BTCommand;

public class BT extends BlockTextOperator {
    public BT(int index, Command command)
    {
        super(index, command);
    }

    public BT(){
        this(-1, null);
    }

    @Override
    public     void accept(IOperatorSelector visitor){
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "BT";
    }

    @Override
    public Command toCommand(){
        return new BTCommand();
    }
}
