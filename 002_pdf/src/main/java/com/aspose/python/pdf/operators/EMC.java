package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.markedcontent.EMCCommand;

/**
 * Represents operator which writes end of marked content.
 */
public class EMC extends Operator {
    /**
     * Initialize new instance of EMC operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public EMC(int id, Command instruction) {
        // Only the id and instruction are kept; EMC has no operands to load.
        super(id, instruction);
    }
    
    /**
     * Initialize new instance of EMC operator.
     */
    public EMC() {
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
     * Returns string representation of marked content.
     * 
     * @return String representation of marked content.
     */
    @Override
    public String toString(){
        // Fixed text: EMC has no operands and closes the sequence opened by the matching BMC or
        // BDC.
        return "EMC";
    }
    
    /**
     * Cast EMC operator to EMC command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // A fresh command each call; no state is carried over.
        return new EMCCommand();
    }
}
