package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textobjects.ETCommand;

/**
 * Represents operator which ends current text object.
 */
public class ET extends BlockTextOperator {
    /**
     * Initialize new instance of ET operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public ET(int id, Command instruction) {
        // Extends BlockTextOperator, grouping it with the operators that delimit a text object.
        super(id, instruction);
    }
    
    /**
     * Initialize new instance of ET operator.
     */
    public ET() {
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
        // Fixed text: ET has no operands and closes the text object opened by BT.
        return "ET";
    }
    
    /**
     * Cast ET operator to ET command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        return new ETCommand();
    }
}
