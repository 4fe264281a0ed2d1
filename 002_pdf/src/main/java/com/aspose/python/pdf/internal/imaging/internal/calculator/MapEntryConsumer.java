/*
 * An Action that, for each map entry it receives, pushes the key and then the value onto the
 * enclosing object's operand stack, then adds the stored LiteralName to that object's color
 * spaces.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;

import java.util.Map;

class MapEntryConsumer extends Action<Map.Entry<Object, Object>> {
    final LiteralName value;
    final EntryOwner owner;

    MapEntryConsumer(EntryOwner entryOwner, LiteralName literalName) {

        owner = entryOwner;
        value = literalName;
    }

    @Override
    public void accept(Map.Entry<Object, Object> arg) {
        owner.enclosing.getOperandStack().push(arg.getKey());
        owner.enclosing.getOperandStack().push(arg.getValue());
        owner.enclosing.getColorSpaces().add(value);
    }
}
