/*
 * Identifies a resource either by a string name or by an integer id. Whichever constructor was
 * used decides the form: hasName reports which one, and toString renders "Name(x)" or "Id(n)".
 */
package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class ResourceKey
{
    private String name;
    private int id;

    public ResourceKey(String name)
    {
        this.name = name;
    }

    /**
     * Leaves name null, so hasName returns false; the name constructor leaves id at 0.
     */
    public ResourceKey(int id)
    {
        this.id = id;
    }

    public boolean hasName()
    {
        return name != null;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public String toString()
    {
        if (name != null)
            return StringHelper.concatAll("Name(", name, ")");

        return StringHelper.concatObjects("Id(", id, ")");
    }
}
