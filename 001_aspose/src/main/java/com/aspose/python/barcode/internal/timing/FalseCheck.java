/*
 * Timeout check that never expires and never throws, whatever the flag.
 */
package com.aspose.python.barcode.internal.timing;

public class FalseCheck implements BoolCheck
{

    @Override
    public final boolean test(boolean throwException)
    {
        return false;
    }
}
