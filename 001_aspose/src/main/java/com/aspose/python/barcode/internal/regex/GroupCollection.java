/*
 * An indexed list of Group objects built by CaptureGroup.parseGroups. The constructor fills it
 * with placeholders, setGroup replaces entries by position, and getGroup reads them with a bounds
 * check. Enumeration, copying and the sync root all go to the underlying list.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

public class GroupCollection implements ICollection<Group> {

    private GenericList2<Group> groups = new GenericList2<>();

    /**
     * Pre-filling count placeholders makes every index from 0 to count-1 exist before setGroup
     * writes to it by position.
     */
    GroupCollection(int count)
    {
        for (int i = 0; i < count; i++)
        {
            groups.add(new Group(""));
        }
    }

    @Override
    public int size()
    {
        return groups.size();
    }

    public int getCount()
    {
        return groups.size();
    }

    public boolean isReadOnlyCollection()
    {
        return true;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    public Group getGroup(int i)
    {
        // Valid indices run from 0 to size()-1. With three groups, getGroup(3) or getGroup(-1)
        // throws ArgumentOutOfRangeException.
        if (i >= 0 && i < size())
        {
            return groups.get(i);
        }
        throw new ArgumentOutOfRangeException("Index is out of range");
    }

    void setGroup(Group group, int index)
    {
        groups.setAt(index, group);
    }

    @Override
    public Object syncRoot()
    {
        return groups;
    }

    @Override
    public void copyTo(SystemArray array, int index)
    {
        groups.copyTo(array, index);
    }

    @Override
    public IEnumerator enumerator()
    {
        return groups.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return enumerator();
    }
}
