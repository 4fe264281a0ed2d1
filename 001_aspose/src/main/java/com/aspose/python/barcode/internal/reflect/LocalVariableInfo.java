/*
 * Describes one local variable by its type, pinned flag and index; the fields are set by code in
 * this package and rendered by toString.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class LocalVariableInfo {
    RuntimeType type;
    boolean pinned;
    int index;

    LocalVariableInfo() {

    }

    public boolean isPinned() {
        return pinned;
    }

    public int getIndex() {
        // Keeps only the low 16 bits, so index 70000 gives 4464, while toString prints the raw
        // stored index.
        return index & 0xFFFF;
    }

    public RuntimeType getType() {
        return type;
    }

    @Override
    public String toString() {
        if (pinned) {
            return StringHelper.format("{0} ({1}) (pinned)", new Object[]{type, index});
        }
        return StringHelper.format("{0} ({1})", new Object[]{type, index});
    }
}
