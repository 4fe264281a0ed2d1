package com.aspose.python.barcode.internal.timing;

/**
 * TimeLimit implements this for real limits and FalseCheck for no limit.
 */
public interface BoolCheck
{

    // Checks whether the current interval exceeds the predefined limit or was
    // cancelled. Throws a timeout exception in that case when throwException
    // is set.
    boolean test(boolean throwException);
}
