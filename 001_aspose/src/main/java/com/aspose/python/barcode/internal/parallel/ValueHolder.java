package com.aspose.python.barcode.internal.parallel;

public class ValueHolder
{
    /**
     * State passed to the handlers.
     */
    public Object value;

    /**
     * The runners here start each run with a new plain Object.
     */
    public ValueHolder(Object initial)
    {
        value = initial;
    }

}
