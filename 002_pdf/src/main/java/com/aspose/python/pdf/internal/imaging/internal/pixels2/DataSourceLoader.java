/*
 * Runs each named procedure through the shared interpreter and gathers the strings it leaves on
 * the operand stack. The strings come back as one array in push order. readArrays calls readArray
 * once per name. readArray records the stack depth, executes the name, then collectFrom pops back
 * down to that depth, so only what the run pushed is consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class DataSourceLoader {
    private final ExecutionContext context;

    public DataSourceLoader(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        this.context = context;
    }

    /**
     * Strings keep the order of the names: those left by the first name precede those of the next.
     * An empty names array yields an empty result.
     */
    public final PsString[] readArrays(LiteralName[] arrays) {
        if (arrays == null) {
            throw new ArgumentNullException("arrays");
        }

        ObjectList<PsString> collectedArrays = new ObjectList<PsString>();
        for (LiteralName array : arrays) {
            collectedArrays.addRange(readArray(array));
        }

        return collectedArrays.toArray(new PsString[0]);
    }

    private ObjectList<PsString> readArray(LiteralName array) {
        // The depth is taken before execution so entries that were already on the stack are left
        // in place.
        final int initialStackSize = this.context.getStack().size();
        this.context.getInterpreter().execute(array, true);
        return collectFrom(initialStackSize);
    }

    /**
     * Pops until the stack returns to the recorded depth. Items come out top first and are stored
     * back in push order. For example, with depth 2 before and 5 after, three strings are popped,
     * and the first one pushed comes first.
     */
    private ObjectList<PsString> collectFrom(final int initialStackSize) {
        final ObjectList<PsString> arrays = new ObjectList<PsString>();
        // If the run popped below the recorded depth the difference is negative, so it is clamped
        // to zero and the loop below does not run.
        final PsString[] popped = new PsString[Math.max(this.context.getStack().size() - initialStackSize, 0)];
        int index = popped.length;
        while (this.context.getStack().size() > initialStackSize) {
            // Filling from the end turns the top-first pop order back into push order.
            popped[--index] = this.context.getStack().pop(PsString.class);
        }
        for (PsString item : popped) {
            arrays.addItem(item);
        }

        return arrays;
    }
}
