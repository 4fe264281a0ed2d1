/*
 * Holds the body of a method: IL bytes, code size, maximum stack depth, the init-locals flag,
 * locals and exception clauses. Only package code can construct it, and the scalar getters return
 * the stored fields directly.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

public final class MethodBody {
    private LocalVariableInfo[] localVariables;
    private ExceptionHandler[] exceptionClauses;
    private byte[] il;
    private boolean initLocals;
    private int maxStackSize;
    private int codeSize;

    MethodBody() {

    }

    public GenericList<ExceptionHandler> getExceptionClauses() {
        throw new NotImplementedException();
    }

    public GenericList<LocalVariableInfo> getLocalVariables() {
        throw new NotImplementedException();
    }

    public boolean getInitLocals() {
        return initLocals;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getCodeSize() {
        return codeSize;
    }

    /**
     * Returns the stored array itself, so changes made by a caller are visible to every holder.
     */
    public byte[] getIL() {
        return il;
    }
}
