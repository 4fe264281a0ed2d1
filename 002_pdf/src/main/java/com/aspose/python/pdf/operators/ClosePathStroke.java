package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.ClosePathStrokeCommand;

/**
 * Operator for the PDF "s" operator, which closes the current subpath and then strokes the path.
 */
public class ClosePathStroke extends Operator {
    /**
     * Initialize new instance of ClosePathStroke operator instance.
     * 
     * @param id Instruction identifier.
     * @param instruction Instruction.
     */
    public ClosePathStroke(int id, Command instruction) {
        super(id, instruction);
    }
    
    /**
     * Initialize new instance of ClosePathStroke operator instance.
     */
    public ClosePathStroke() {
        // An id of -1 with no command marks an operator created directly rather than from a parsed
        // instruction.
        super(-1, null);
    }
    
    /**
     * Accept specified operator selector interface.
     * 
     * @param selector Operator selector.
     */
    @Override
    public void accept(IOperatorSelector selector) {
        // Double dispatch: the selector's visit overload for ClosePathStroke is chosen here.
        selector.visit(this);
    }
    
    @Override
    public String toString(){
        return "s";
    }
    
     /**
     * Cast current operator to path painting command.
     * 
     * @return Path painting command.
     */
    @Override
    protected Command toCommand() {
        return new ClosePathStrokeCommand();
    }
}
