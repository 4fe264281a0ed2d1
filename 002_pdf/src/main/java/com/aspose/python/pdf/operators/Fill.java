package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;

/**
 * Represents operator which fills current path.
 */
public class Fill extends Operator {
    /**
     * Initialize new instance of Fill operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public Fill(int id, Command instruction) {
        super(id, instruction);
    }

    /**
     * Initialize new instance of Fill operator.
     */
    public Fill() {
        super(-1, null);
    }
    
    /**
     * Accept specified operator selector interface.
     * 
     * @param selector Operator selector.
     */
    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }
    
    @Override
    public String toString(){
        // "f" fills the current path using the nonzero winding rule.
        return "f";
    }
    
    /**
     * Cast Fill operator to Fill command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // No operands, so the new command carries no state.
        return new FillCommand();
    }
}
