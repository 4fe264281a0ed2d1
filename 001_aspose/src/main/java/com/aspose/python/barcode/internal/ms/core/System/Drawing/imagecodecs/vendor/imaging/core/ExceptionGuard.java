package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.BaseException;

/**
 * Base class for checks that run a protected action and report whether it threw the expected exception type.
 */
public abstract class ExceptionGuard {

    /**
     * The exception type that the check expects.
     */
    private RuntimeType exceptionType;

    /**
     * The expected type is required. It can never be null afterwards, because the setter rejects
     * null as well.
     */
    protected ExceptionGuard(RuntimeType exceptionType) {
        if (exceptionType == null) {
            throw new ArgumentNullException("exceptionType");
        }

        this.exceptionType = exceptionType;
    }

    public RuntimeType getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(RuntimeType value) {
        if (value == null) {
            throw new ArgumentNullException("ExceptionType");
        }

        if (value != exceptionType) {
            exceptionType = value;
        }
    }

    /**
     * Runs the protected action and returns {@code true} if it threw the expected exception type or any other
     * exception; otherwise, a {@code false} value is returned. A {@code BaseException} of another type is rethrown.
     *
     * @return Whether the protected action threw.
     */
    public boolean throwsExceptionType() {
        boolean result = false;

        try {
            execute();
        } catch (BaseException ex) {
            if (ex.getExceptionType() != exceptionType)
                throw ex;

            result = true;
        }
        catch (Exception | OutOfMemoryError ignored) {
            result = true;
        }

        return result;
    }

    /**
     * The protected action to check.
     */
    protected abstract void execute();
}
