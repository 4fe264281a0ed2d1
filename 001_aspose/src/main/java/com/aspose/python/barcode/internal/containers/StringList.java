/*
 * Holds strings in an ObjectList and exposes typed operations that delegate to it, casting
 * elements back to String on read. addAll wraps an array as a SystemArray so the whole array is
 * appended in one call, and both copyTo overloads end in the SystemArray one. syncRoot is this
 * object itself, not the inner list.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

@Immutable
public class StringList implements ICollection<String>, IEnumerable<String>
{
    public StringList()
    {
        items = new ObjectList();
    }

    public String getAt(int index)
    {
        return (String) items.getAt(index);
    }

    public void setAt(int index, String cls)
    {
        items.setAt(index, cls);
    }

    @Override
    public int size()
    {
        return items.size();
    }

    public int append(String value)
    {
        // Returns whatever the inner list's add returns.
        return items.add(value);
    }

    public void addAll(String value[])
    {
        // A null array is rejected before it is wrapped.
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        else
        {
            items.addAll((ICollection) SystemArray.wrap((Object) value));
            return;
        }
    }

    public void clearItems()
    {
        items.clear();
    }

    public boolean contains(String value)
    {
        return items.contains(value);
    }

    public void copyTo(String array[], int idx)
    {
        // Wrapping routes the call through the SystemArray overload, so its empty-list check
        // applies here too.
        copyTo(SystemArray.wrap((Object) array), idx);
    }

    public int indexOf(String cls)
    {
        return items.indexOf(cls);
    }

    public void insertAt(int index, String cls)
    {
        items.insert(index, cls);
    }

    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    public void removeItem(String value)
    {
        items.remove(value);
    }

    public void removeAt(int index)
    {
        items.removeAt(index);
    }

    @Override
    public Object syncRoot()
    {
        // Locking uses this wrapper rather than the inner ObjectList.
        return this;
    }

    @Override
    public void copyTo(SystemArray array, int idx)
    {
        // With no items the inner copy is skipped, so neither the array nor the index is touched.
        if (items.size() == 0)
        {
            return;
        }
        else
        {
            items.copyTo(array, idx);
            return;
        }
    }

    @Override
    public IEnumerator enumerator()
    {
        return items.enumerator();
    }

    @Override
    public Iterator iterator()
    {
        return enumerator();
    }

    private ObjectList items;
}
