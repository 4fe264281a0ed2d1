package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.pathpainting.EndPathCommand;

/**
 * Represents operator which ends current path.
 */
public class EndPath extends Operator {
    /**
     * Initialize new instance of EndPath operator instance.
     * 
     * @param id Drawing instruction index.
     * @param instruction Drawing instruction to read operator data from.
     */
    public EndPath(int id, Command instruction) {
        super(id, instruction);
    }
    
    /**
     * Initialize new instance of EndPath operator instance.
     */
    public EndPath() {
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
        // "n" ends the path without filling or stroking; after W or W* this applies the clip
        // without painting.
        return "n";
    }
    
    /**
     * Cast EndPath operator to EndPath command.
     * 
     * @return Command.
     */
    @Override
    protected Command toCommand() {
        // A fresh command on every call; the operator has no operands.
        return new EndPathCommand();
    }
}
