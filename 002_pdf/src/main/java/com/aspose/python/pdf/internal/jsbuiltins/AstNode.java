package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.jsengine.AssignmentTarget;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Represents AST node.
 */
@Serializable2
public abstract class AstNode {

    /**
     * Gets or sets node name.
     */
    private String name;
    public String getName() { return name; }
    public void setName(String value) { name = value; }

    /**
     * Accepts the specified visitor.
     *
     * @param visitor The visitor.
     */
    public abstract void accept(AstVisitor visitor);

    /**
     * Scope of this node.
     */
    protected AssignmentTarget scope;
    public AssignmentTarget getScope() { return scope; }
    public void setScope(AssignmentTarget value) { scope = value; }

    public AstNode() {

        // The name starts as the empty string, so getName returns null only after setName(null).
        // The scope stays null until it is set.
        setName(StringHelper.EMPTY);

    }
}
