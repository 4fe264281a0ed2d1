/*
 * Tracks a request to leave the current scope. active marks that an exit is underway,
 * pendingOperators names the operators at which the exit may end, and terminated blocks any
 * resumption. enterLoop arms an exit that ends at any of the five loop operators,
 * enterStoppedState arms one that ends only at "stopped", terminate forces an exit that no
 * operator can end, and deactivate resets everything. While the handler is active, the interpreter
 * asks matchesPendingOperator about each dispatched operand.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.layout.CollectionUtils;
import com.aspose.python.pdf.internal.imaging.internal.operands.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.OperatorHandlerList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ScopeExitHandler {
    /**
     * A static list shared by every instance. enterLoop copies its five names into the pending
     * set.
     */
    public static final Iterable<String> loopOperators;

    static {
        ObjectList<String> values;
        values = new ObjectList<String>();
        values.addItem("for");
        values.addItem("forall");
        values.addItem("loop");
        values.addItem("repeat");
        values.addItem("resourceforall");

        loopOperators = values;
    }

    /**
     * The shown methods consult only the keys. Every value is stored as false.
     */
    private final Dictionary<String, Boolean> pendingOperators = new Dictionary<String, Boolean>();
    private boolean terminated;

    private boolean active;

    public final boolean isActive() {
        return active;
    }

    public final void enterLoop() {
        // Clearing first discards any pending set from an earlier state.
        pendingOperators.clear();

        CollectionUtils.forEachItem(loopOperators, new Action<String>() {
            @Override
            public void invoke(String value) {
                {
                    pendingOperators.addItem(value, false);
                }
            }
        });

        active = true;
    }

    public final void enterStoppedState() {
        pendingOperators.clear();

        // This replaces any loop operators, so a later exit ends only at "stopped".
        pendingOperators.addItem("stopped", false);

        active = true;
    }

    public final boolean isStopped() {
        // True only after enterStoppedState and before deactivate. terminate keeps the pending
        // set, so it does not change this result.
        return active && pendingOperators.containsKey("stopped");
    }

    public final void terminate() {
        // terminated is reset by deactivate. Until then matchesPendingOperator returns false, so the
        // exit cannot be resumed. Pending operators are kept.
        this.terminated = true;
        active = true;
    }

    public final void deactivate() {
        // All three pieces of state return to their initial values.
        pendingOperators.clear();
        terminated = false;
        active = false;
    }

    public final boolean matchesPendingOperator(Object operand) {
        if (operand == null) {
            throw new ArgumentNullException("operand");
        }

        // Step 1. Should terminate ?
        if (terminated) {
            return false;
        }

        // Step 2. Is current operator pending ?
        NameOperand nameOperand = TypeChecks.<NameOperand>tryCast(operand, NameOperand.class);
        // Name operands match by their name.
        if (nameOperand != null && pendingOperators.containsKey(nameOperand.getName())) {
            return true;
        }

        OperatorHandlerList operator = TypeChecks.<OperatorHandlerList>tryCast(operand, OperatorHandlerList.class);

        // Operator handler lists match by operator name. Any other operand type returns false.
        return operator != null && pendingOperators.containsKey(operator.getOperatorName());
    }
}
