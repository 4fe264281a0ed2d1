package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.FillStrokeCommand;

/**
 * Operator for "B", which fills the path with the nonzero winding rule and then strokes it.
 */
public class FillStroke extends Operator {
    /**
     * Initialize new instance of FillStroke operator instance.
     */
    public FillStroke() {
        super(-1, null);
    }
    
    /**
     * Initialize new instance of FillStroke operator instance.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public FillStroke(int id, Command instruction) {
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
    
    @Override
    public String toString(){
        // Same fixed keyword that getCommandName returns.
        return "B";
    }
    
    /**
     * Get command name according to operator value.
     * 
     * @return String name of instruction.
     */
    @Override
    public String getCommandName() {
        // Fixed value, so the name is available even when no command is attached.
        return "B";
    }
    
    /**
     * Cast FillStroke operator to FillStroke command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        return new FillStrokeCommand();
    }
}
