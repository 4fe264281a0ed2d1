/*
 * Operator whose toString and getCommandName both return "BX" and which produces a new BXCommand.
 * It is built either around an existing command with its index, or with index -1 and no command.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.compatibility.BXCommand;

public class BX extends Operator {
    public BX(){
        this(-1, null);
    }

    public BX(int index, Command command) {
        super(index, command);
    }

    @Override
    public     void accept(IOperatorSelector visitor){
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "BX";
    }

    @Override
    public String getCommandName(){
        return "BX";
    }

    @Override
    public Command toCommand(){
        return new BXCommand();
    }
}
