package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.EOFillStrokeCommand;

/**
 * Operator for "B*", which fills the path with the even-odd rule and then strokes it.
 */
public class EOFillStroke extends Operator {
    /**
     * Initialize new instance of EOFillStroke operator instance.
     */
    public EOFillStroke() {
        super(-1, null);
    }
    
    /**
     * Initialize new instance of EOFillStroke operator instance.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public EOFillStroke(int id, Command instruction) {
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
     * Cast EOFillStroke instruction to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    protected Command toCommand() {
        // No operands, so a new command is built on every call.
        return new EOFillStrokeCommand();
    }
}
