/*
 * Holds an ordered list of CSS values, optionally flagged as comma separated, and reports category
 * 2. Each constructor either starts empty or builds a new internal list from a given list or
 * array. The flag is set only during construction. Items are appended with add and read by index
 * or by iteration. The CSS text comes from CssSerializer, and setting it is not supported.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.cssserializer.CssSerializer;
import com.aspose.python.pdf.internal.errors.ErrorFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.UInt16Helper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class CSSValueList extends CSSValue implements ICSSValueList, IEnumerable<CSSValue>
{
    /**
     * Internal storage used directly by add, getLength, get_Item and iterator, so changes made
     * through add show up in all of them.
     */
    private final GenericList<CSSValue> values;
    /**
     * False unless a constructor taking isCommaSeparatedList sets it. The private setter is called
     * only from constructors, so the flag does not change after construction.
     */
    private boolean auto_IsCommaSeparatedList;

    public CSSValueList()
    {
        super(2);
        values = new GenericList<>();
    }

    public CSSValueList(GenericList2<CSSValue> values)
    {
        super(2);
        this.values = new GenericList<>(values);
    }

    public CSSValueList(CSSValue ... values)
    {
        // Turns the varargs array into a list and reuses the list constructor.
        this(SystemArray.<CSSValue>asGenericList(values));
    }

    public CSSValueList(boolean isCommaSeparatedList)
    {
        this();
        setCommaSeparatedList(isCommaSeparatedList);
    }

    public CSSValueList(boolean isCommaSeparatedList, GenericList2<CSSValue> values)
    {
        this(values);
        setCommaSeparatedList(isCommaSeparatedList);
    }

    public CSSValueList(boolean isCommaSeparatedList, CSSValue ... values)
    {
        this(isCommaSeparatedList, SystemArray.<CSSValue>asGenericList(values));
    }

    public void add(CSSValue value)
    {
        values.addItem(value);
    }

    @Override
    public String getCSSText()
    {
        // Computed on each call from the serializer rather than stored.
        return CssSerializer.serialize(this);
    }

    @Override
    public void setCSSText(String value)
    {
        // The list cannot be rebuilt from text. Use the constructors and add instead.
        throw ErrorFactory.notSupported();
    }

    @Override
    public int getLength()
    {
        return values.size();
    }

    @Override
    public CSSValue get_Item(int index)
    {
        // The index goes straight to the internal list, so valid indexes run from 0 to getLength()
        // - 1.
        return values.get_Item(index);
    }

    public boolean isCommaSeparatedList()
    {
        return auto_IsCommaSeparatedList;
    }

    private void setCommaSeparatedList(boolean value)
    {
        auto_IsCommaSeparatedList = value;
    }

    @Override
    public Enumerator<CSSValue> iterator()
    {
        return values.iterator();
    }

    @Override
    protected boolean equals(CSSValue obj)
    {
        CSSValueList list = TypeHelper.tryCast(obj, CSSValueList.class);
        // A null here ends the comparison as unequal.
        if (ObjectHelper.referenceEquals(null, list))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, list))
        {
            return true;
        }
        // Lists are equal when their types, separators and lengths match and the items match pairwise in
        // order. The same items in another order compare unequal.
        if (UInt16Helper.isEqual(getCSSValueType(), list.getCSSValueType()) && list.getLength() == getLength()
                && isCommaSeparatedList() == list.isCommaSeparatedList())
        {
            for (int i = 0; i < getLength(); i++)
            {
                // Each item's own equals is used, so nested lists are compared by their items,
                // recursively.
                if (!get_Item(i).equals(list.get_Item(i)))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
