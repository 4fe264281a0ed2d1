package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.clipping.EOClipCommand;

/**
 * Represents operator which clips current path.
 */
public class EOClip extends Operator {
    /**
     * Initialize new instance of EOClip operator.
     */
    public EOClip() {
        // An id of -1 with no command marks an operator created directly rather than parsed.
        super(-1, null);
    }

    /**
     * Initialize new instance of EOClip operator.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public EOClip(int id, Command instruction) {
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
     * Cast EOClip operator to EOClip command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // Even-odd clipping ("W*") has no operands, so a fresh command holds no state.
        return new EOClipCommand();
    }
}
