/*
 * Extends TextBlock with a list of SortKey fragments that can be reordered in place with one of
 * two comparers, and exposes the list and both sort operations by name to the scripting layer.
 * Each comparer is a static shared instance, created on first use and reused by later sorts. The
 * no-argument constructor runs the TextBlock initializer and then creates an empty fragment list.
 */
package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.scripting.Constants;
import com.aspose.python.pdf.internal.scripting.DynamicMethod;

public class FragmentCollection extends TextBlock
{
    /**
     * Stays null after the Constants constructor, which skips initialize; sorting it in that state
     * throws NullPointerException.
     */
    public ObjectList<SortKey> fragments;
    public FragmentCollection(Constants constants)
    {
        // The constants argument is ignored; Constants.EMPTY is always passed to TextBlock.
        super(Constants.EMPTY);
    }
    public FragmentCollection()
    {
        super(Constants.EMPTY);
        initialize(this);
    }
    protected static void initialize(FragmentCollection fragmentCollection1)
    {
        TextBlock.initialize(fragmentCollection1);
        fragmentCollection1.fragments = new ObjectList<SortKey>();
    }
    /**
     * Being static, it sorts any SortKey list in place, not only this instance's fragments.
     */
    public static void sortByLeft(ObjectList<SortKey> list)
    {
        if (LeftOrderComparer.instance == null)
        {
            LeftOrderComparer.instance = new LeftOrderComparer();
        }
        list.sort(LeftOrderComparer.instance);
    }
    public void sortFragmentsByTop()
    {
        // The comparer is built once and kept in its static field, so later sorts reuse it.
        if (OrderComparer.instance == null)
        {
            OrderComparer.instance = new OrderComparer();
        }
        fragments.sort(OrderComparer.instance);
    }
    public void sortFragmentsByLeft()
    {
        sortByLeft(fragments);
    }
    @Override
    public Object setValue(String name, Object value, boolean flag)
    {
        if (name == null)
        {
            return super.setValue(name, value, flag);
        }
        switch (name)
        {
            case "Fragments":
                // Replaces the reference without copying or checking element types; later sorts
                // reorder the caller's list in place.
                fragments = (ObjectList<SortKey>)value;
                return value;
            default:
                return super.setValue(name, value, flag);
        }
    }
    @Override
    public Object getValue(String name, boolean flag, boolean flag1, boolean flag2)
    {
        if (name == null)
        {
            return super.getValue(name, flag, flag1, flag2);
        }
        switch (name)
        {
            case "Fragments":
                return fragments;
            case "sortFragmentsByTop":
                return new DynamicMethod(this, "sortFragmentsByTop");
            case "sortFragmentsByLeft":
                return new DynamicMethod(this, "sortFragmentsByLeft");
            default:
                return super.getValue(name, flag, flag1, flag2);
        }
    }
    @Override
    public Object invokeMethod(String name, Object[] args)
    {
        if (name == null)
        {
            return super.invokeMethod(name, args);
        }
        switch (name)
        {
            case "sortFragmentsByTop":
                sortFragmentsByTop();
                // Both sort operations return nothing, so null is handed back to the script
                // caller.
                return null;
            case "sortFragmentsByLeft":
                sortFragmentsByLeft();
                return null;
            default:
                return super.invokeMethod(name, args);
        }
    }
    @Override
    public void populateNames(ObjectList<String> names)
    {
        // Adds only Fragments; the two sort method names are not listed.
        names.add("Fragments");
        super.populateNames(names);
    }
}
