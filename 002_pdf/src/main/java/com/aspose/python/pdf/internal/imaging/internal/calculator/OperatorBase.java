/*
 * Shared base for operator groups. It holds the current ExecutionContext and exposes its stacks
 * and resource sets through final getters. setContext must be called before any getter or operator
 * Runnable, because every getter dereferences the context field directly. invokeOperator hands an
 * operator name and the current operand stack to the registry given at construction. Subclasses
 * such as StackOperators pass a matcher, while the no-argument constructor leaves the registry
 * unset.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.matchers.OperandMatcher;
import com.aspose.python.pdf.internal.imaging.internal.aps.ApsContext;
import com.aspose.python.pdf.internal.imaging.internal.xobjects.XObject;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.PostScriptInterpreter;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.operands.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.operands.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.resources3.ResourceStore;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.DictionaryStack;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

public abstract class OperatorBase {
    /**
     * Null until setContext runs; each getter below reads through it, so calling one earlier
     * throws NullPointerException.
     */
    private ExecutionContext context;
    private OperandMatcher operatorRegistry;

    /**
     * The registry is consulted only by invokeOperator.
     */
    protected OperatorBase(OperandMatcher operatorRegistry) {
        this.operatorRegistry = operatorRegistry;
    }

    /**
     * Leaves operatorRegistry null, so invokeOperator relies on the other constructor.
     */
    protected OperatorBase() {
    }

    public final ExecutionContext getContext() {
        return this.context;
    }

    public final PostScriptInterpreter getColorSpaces() {
        return this.context.getColorSpaces();
    }

    public final DictionaryStack getFontSet() {
        return this.context.getFontSet();
    }

    public final OperandStack getOperandStack() {
        return this.context.getOperandStack();
    }

    public final GenericStack<XObject> getXObjects() {
        return this.context.getXObjects();
    }

    public final ResourceStore getImageSet() {
        return this.context.getImageSet();
    }

    public final FileOperand getPathSet() {
        return this.context.getPathSet();
    }

    public final Dictionary getShadingSet() {
        return this.context.getShadingSet();
    }

    public final ApsContext getMarkedContent() {
        return this.context.getMarkedContent();
    }

    /**
     * A null context is rejected here, so once a context is set, the getters never see null again
     * through this path.
     */
    public void setContext(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }
        this.context = context;
    }

    /**
     * Shared Runnable that does nothing when run; subclasses can return it for operators that need
     * no action.
     */
    protected static final Runnable NO_OP_ACTION = new Runnable() {
            @Override
            public void run() {
            }
        };

    /**
     * Returns whatever the registry's accepts gives for this name against the current operand
     * stack. A null or empty name throws ArgumentException before the registry is reached.
     */
    public final boolean invokeOperator(String operatorName) {
        if (StringHelper.isNullOrEmpty(operatorName)) {
            throw new ArgumentException("operatorName");
        }
        // The stack is read through the context at call time, so a context set later is honoured.
        return this.operatorRegistry.accepts(operatorName, getOperandStack());
    }
}
