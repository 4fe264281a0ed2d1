/*
 * Holds an ordered list of Value items. Its factory wraps any single non-list value into a
 * one-item list, so later code can treat both cases alike. Equality and hashing follow the list
 * contents.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseSettings;

public class ValueList extends Value
{
    /**
     * Public and mutable. getItems and getValue return this same list, so edits made through
     * either are seen everywhere and also change equals and hashCode.
     */
    public GenericList<Value> items = new GenericList<Value>();

    public ValueList()
    {
    }

    public ValueList(Value item)
    {
        this();
        add(item);
    }

    public void add(Value item)
    {
        this.items.addItem(item);
    }

    @Override
    public GenericList<Value> getItems()
    {
        return this.items;
    }

    @Override
    public Object getValue()
    {
        return this.items;
    }

    @Override
    public int hashCode()
    {
        return this.items.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        ValueList v = TypeHelper.cast(obj, ValueList.class);
        if (v == null)
            return false;

        return ObjectHelper.areEqual(this.items, v.items);

    }

    public static class Factory extends ValueFactory
    {
        public Factory(int code)
        {
            super(code);
        }

        @Override
        public Value convert(Value value, ParseContext context, ParseSettings settings)
        {
            // An existing list passes through, so converting twice does not nest lists.
            if (TypeHelper.isInstance(value, ValueList.class))
                return value;

            return new ValueList(value);
        }
    }
}
