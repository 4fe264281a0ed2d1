/*
 * Base for callable objects that can be joined and detached. combine and remove handle nulls and
 * require both operands to have the same type before handing off to combineWith or removeWith,
 * which subclasses may override; the base versions throw and compare with equals. Each instance
 * also carries slots for arguments, a result and a captured exception, which are filled and read
 * around an invocation.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.UnsupportedDelegateException;

public abstract class Delegate
{
    private Object result;
    private RuntimeException exception;
    private Object[] arguments;
    
    public Delegate[] getInvocationList() {
        return new Delegate[] { this };
    }
    
    public static Delegate combine(final Delegate first, final Delegate second) {
        if (first == null) {
            if (second == null) {
                return null;
            }
            return second;
        }
        else {
            if (second == null) {
                return first;
            }
            // Delegates of different types are not combined; an ArgumentException names both full
            // type names.
            if (TypeHelper.typeOf(first) != TypeHelper.typeOf(second)) {
                throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.", new Object[] { TypeHelper.typeOf(first).getFullName(), TypeHelper.typeOf(second).getFullName() }));
            }
            return first.combineWith(second);
        }
    }
    
    /**
     * Folds from the left through combine, so null entries are skipped and an empty array gives
     * null.
     */
    public static Delegate combineAll(final Delegate... delegates) {
        if (delegates == null) {
            return null;
        }
        Delegate combined = null;
        for (final Delegate delegate : delegates) {
            combined = combine(combined, delegate);
        }
        return combined;
    }
    
    protected Delegate combineWith(final Delegate other) {
        // A base delegate cannot be merged; a subclass must override this before combine can
        // succeed with two non-null operands.
        throw new UnsupportedDelegateException(StringHelper.empty);
    }
    
    public static Delegate remove(final Delegate source, final Delegate value) {
        if (source == null) {
            return null;
        }
        if (value == null) {
            return source;
        }
        if (TypeHelper.typeOf(source) != TypeHelper.typeOf(value)) {
            throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.", new Object[] { TypeHelper.typeOf(source).getFullName(), TypeHelper.typeOf(value).getFullName() }));
        }
        return source.removeWith(value);
    }
    
    protected Delegate removeWith(final Delegate other) {
        // Removing from a single delegate yields null when it equals other and leaves it unchanged
        // otherwise.
        if (this.equals(other)) {
            return null;
        }
        return this;
    }
    
    public static Delegate removeAll(final Delegate source, final Delegate value) {
        Delegate current = source;
        Delegate remove;
        // Keeps removing value until one pass leaves the delegate unchanged. With the base
        // removeWith and source equal to value, the first pass gives null, the second gives null
        // again, and the loop stops.
        for (remove = remove(current, value); areNotEqual(remove, current); current = remove, remove = remove(current, value)) {}
        return current;
    }
    
    protected void setResult(final Object result) {
        this.result = result;
    }
    
    protected void setArguments(final Object... arguments) {
        this.arguments = arguments;
    }
    
    /**
     * setArguments must have been called first, and index must fall within the stored array.
     */
    public Object getArgument(final int index) {
        return this.arguments[index];
    }
    
    public Object getResult() {
        return this.result;
    }
    
    public void setException(final RuntimeException exception) {
        this.exception = exception;
    }
    
    public void throwIfException() {
        // Rethrows the exact exception stored by setException, so a failure captured during an
        // invocation reaches the caller.
        if (this.exception != null) {
            throw this.exception;
        }
    }
    
    public static boolean areEqual(final Delegate first, final Delegate second) {
        if (first == null) {
            return second == null;
        }
        return second != null && first.equals(second);
    }
    
    public static boolean areNotEqual(final Delegate first, final Delegate second) {
        return !areEqual(first, second);
    }
}
