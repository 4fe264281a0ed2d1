package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * A map whose subclass keeps its entries in a typed dictionary of its own: the untyped accessors
 * go to the subclass's typed ones, and the map is iterated as key and value pairs in the order of
 * its keys.
 */
public abstract class TypedMap implements Iterable<KeyValuePair<Object, Object>> {
    public abstract GenericList2<?> getKeysTyped();

    public abstract GenericList2<?> getValuesTyped();

    public abstract boolean containsKey(Object key);

    public abstract void set_Item(Object key, Object value);

    public abstract Object get_Item(Object key);

    public int size() {
        return getKeysTyped().size();
    }

    @Override
    public Iterator<KeyValuePair<Object, Object>> iterator() {
        final Iterator<?> keys = getKeysTyped().iterator();
        return new Iterator<KeyValuePair<Object, Object>>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public KeyValuePair<Object, Object> next() {
                Object key = keys.next();
                return new KeyValuePair<Object, Object>(key, get_Item(key));
            }
        };
    }
}
