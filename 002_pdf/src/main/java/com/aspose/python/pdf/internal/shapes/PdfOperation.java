package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operators.OperatorFilter;

/**
 * One drawing command (the operand) turned into an operation on the current graphics state;
 * ElementWrapperFactory makes them and run() performs one. A subclass overrides execute(), or
 * render(), which is the same step under the name the shape-drawing operations give it.
 */
public abstract class PdfOperation {
    private final Object operand;

    protected PdfOperation(Object operand) {
        this.operand = operand;
    }

    public Object getOperand() {
        return operand;
    }

    public Object getElement() {
        return operand;
    }

    public Object getOperation() {
        return operand;
    }

    /**
     * The graphics state the operation acts on: the current one.
     */
    protected GraphicsState getContext() {
        return GraphicsState.current();
    }

    protected GraphicsState getState() {
        return getContext();
    }

    /**
     * True when there is a current state and it does not skip the operand.
     */
    public boolean isEnabled() {
        GraphicsState context = getContext();
        return context != null && !(operand instanceof OperatorFilter && context.canSkip((OperatorFilter) operand));
    }

    public boolean isReady() {
        return isEnabled();
    }

    public void run() {
        execute();
    }

    protected void execute() {
        render();
    }

    protected void render() {
    }
}
