/*
 * Maps string keys to string values in an ObjectDictionary, lower-casing each key with the current
 * culture before get, put, add, containsKey and remove. Keys that differ only in letter case
 * therefore share one entry. The keys and values views, copyTo and enumeration pass straight
 * through to the inner map, so the keys they expose are the lower-cased forms. Every key-taking
 * method rejects a null key with ArgumentNullException before touching the map.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.ObjectDictionary;
import com.aspose.python.barcode.internal.calendar.Culture;

import java.util.Iterator;

@Immutable
public class StringDictionary implements IEnumerable
{
    public StringDictionary()
    {
        this.map = new ObjectDictionary();
    }

    public int count()
    {
        return this.map.size();
    }

    public boolean isFixedSize()
    {
        return false;
    }

    public String get(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }
        else
        {
            // get("Name") and get("NAME") look up the same lower-cased key. The result depends on
            // the current culture at call time, just as it did when the key was stored.
            Object key2 = StringHelper.toLowerCulture(key, Culture.current());
            return (String) this.map.get(key2);
        }
    }

    public void put(String key, String value)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }
        else
        {
            Object key2 = StringHelper.toLowerCulture(key, Culture.current());
            // Replaces the value if the lower-cased key already exists, or inserts it otherwise.
            this.map.put(key2, value);
            return;
        }
    }

    public ICollection keys()
    {
        return this.map.keys();
    }

    public ICollection values()
    {
        return this.map.values();
    }

    public Object getSyncRoot()
    {
        return this.map.syncRoot();
    }

    public void add(String key, String value)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }
        else
        {
            Object key2 = StringHelper.toLowerCulture(key, Culture.current());
            // Normalizes the key as put does, then uses the map's add instead of put.
            this.map.add(key2, value);
            return;
        }
    }

    public void clearAll()
    {
        this.map.clear();
    }

    public boolean containsKey(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }
        else
        {
            Object key2 = StringHelper.toLowerCulture(key, Culture.current());
            return this.map.containsKey(key2);
        }
    }

    public boolean containsValue(String value)
    {
        // Values are stored as given, so this match is not case-folded.
        return this.map.containsValue(value);
    }

    public void copyTo(SystemArray array, int index)
    {
        this.map.copyTo(array, index);
    }

    @Override
    public IEnumerator enumerator()
    {
        // The map's dictionary enumerator is returned as is, so the keys it reports are
        // lower-cased.
        final IDictionaryEnumerator enumerator = this.map.getIterator();
        return enumerator;
    }

    public void remove(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }
        else
        {
            Object key2 = StringHelper.toLowerCulture(key, Culture.current());
            this.map.remove(key2);
            return;
        }
    }

    @Override
    public Iterator iterator()
    {
        return this.enumerator();
    }

    private ObjectDictionary map;
}
