package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.compatibility.EXCommand;

/**
 * Operator for "EX", which ends a compatibility section begun by BX.
 */
public class EX extends Operator {
    /**
     * Initialize new instance of EX operator.
     */
    public EX() {
        super(-1, null);
    }

    /**
     * Initialize new instance of EX operator.
     * 
     * @param id Unique instruction identifier.
     * @param instruction Instruction that represents command.
     */
    public EX(int id, Command instruction) {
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
     * Cast EX operator to EX command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // EX has no operands, so a new empty command is sufficient.
        return new EXCommand();
    }
}
