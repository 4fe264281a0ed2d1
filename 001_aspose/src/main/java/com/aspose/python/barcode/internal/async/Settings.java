/*
 * Abstract immutable settings base whose accessors all throw NotImplementedException unless a
 * subclass overrides them.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

@Immutable
public abstract class Settings
{
    /**
     * Returns the exception rather than throwing it, so each accessor can write throw
     * unsupported().
     */
    static BaseException unsupported()
    {
        return new NotImplementedException();
    }

    public int getLimit()
    {
        throw unsupported();
    }

    public Settings withOptions(SizedBuffer buffer)
    {
        throw unsupported();
    }

    public SizedBuffer getOptions()
    {
        throw unsupported();
    }

    protected Settings()
    {
    }
}
