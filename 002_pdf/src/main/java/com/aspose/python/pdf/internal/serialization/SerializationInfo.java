package com.aspose.python.pdf.internal.serialization;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The named values an object writes out when it is serialized, in the order they were added, and
 * reads back when it is rebuilt. The type passed with a value is the declared type (either type
 * model's descriptor) and is kept beside it.
 */
public final class SerializationInfo {
    private final GenericList<String> names = new GenericList<String>();
    private final GenericList<Object> values = new GenericList<Object>();
    private final GenericList<Object> types = new GenericList<Object>();

    public int getMemberCount() {
        return names.size();
    }

    public void addValue(String name, Object value) {
        addValue(name, value, null);
    }

    /**
     * A name may be added once only.
     */
    public void addValue(String name, Object value, Object type) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }
        if (names.indexOfItem(name) >= 0) {
            throw new ArgumentException2("Cannot add the same member twice to a SerializationInfo object.");
        }
        names.addItem(name);
        values.addItem(value);
        types.addItem(type);
    }

    /**
     * The value stored under name; a missing name throws.
     */
    public Object getValue(String name, Object type) {
        int index = names.indexOfItem(name);
        if (index < 0) {
            throw new SerializationException("Member '" + name + "' was not found.");
        }
        return values.get_Item(index);
    }

    public String getString(String name) {
        return (String) getValue(name, null);
    }

    public int getInt32(String name) {
        return ((Number) getValue(name, null)).intValue();
    }

    public float getSingle(String name) {
        return ((Number) getValue(name, null)).floatValue();
    }

    public SerializationInfoEnumerator getEnumerator() {
        return new SerializationInfoEnumerator(names, values, types);
    }
}
