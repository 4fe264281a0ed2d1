package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.EOFillCommand;

/**
 * Operator for "f*", which fills the current path using the even-odd rule.
 */
public class EOFill extends Operator {
    /**
     * Initialize new instance of EOFill operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public EOFill(int id, Command instruction) {
        super(id, instruction);
    }
    
    /**
     * Initialize new instance of EOFill operator.
     */
    public EOFill() {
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
    
    /**
     * Cast EOFill operator to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    protected Command toCommand() {
        // The operator has no operands, so a new command carries no state.
        return new EOFillCommand();
    }
}
