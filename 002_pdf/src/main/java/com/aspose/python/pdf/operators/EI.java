package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.inlineimages.EICommand;

/**
 * Operator for "EI", which ends an inline image begun by BI and ID.
 */
public class EI extends Operator {
    /**
     * Initialize new instance of EI pdf operator.
     */
    public EI() {
        super(-1, null);
    }
    
    /**
     * Initialize new instance of EI pdf operator.
     * 
     * @param id Unique identifier.
     * @param instruction Instruction reader.
     */
    public EI(int id, Command instruction) {
        super(id, instruction);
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
     * Get flag indicating whether operator is inline data instruction.
     */
    @Override
    protected boolean isInlineData() {
        // Always true: EI terminates inline image data, so it is flagged as part of it.
        return true;
    }
    
    /**
     * Cast EI operator to EI command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // EI has no operands, so a fresh empty command is enough.
        return new EICommand();
    }
}
