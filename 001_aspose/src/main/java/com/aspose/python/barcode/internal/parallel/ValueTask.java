/*
 * Independent handler; every handler of one run receives the same ValueHolder.
 */
package com.aspose.python.barcode.internal.parallel;

public interface ValueTask
{
    void execute(ValueHolder holder);

}
