/*
 * Steps by index over the three lists that SerializationInfo passes in, held by reference, so
 * members added to that info later are visited too; reset() returns to before the first member.
 */
package com.aspose.python.pdf.internal.serialization;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Walks the members of a SerializationInfo: hasNext moves to the next one, whose name, value and
 * type are then read.
 */
public final class SerializationInfoEnumerator {
    private final GenericList<String> names;
    private final GenericList<Object> values;
    private final GenericList<Object> types;
    private int index = -1;

    SerializationInfoEnumerator(GenericList<String> names, GenericList<Object> values, GenericList<Object> types) {
        this.names = names;
        this.values = values;
        this.types = types;
    }

    /**
     * The index stops growing at the size, so calls after the end keep returning false.
     */
    public boolean hasNext() {
        if (index < names.size()) {
            index++;
        }
        return index < names.size();
    }

    public void reset() {
        index = -1;
    }

    public String getName() {
        return names.get_Item(index);
    }

    public Object getValue() {
        return values.get_Item(index);
    }

    public Object getObjectType() {
        return types.get_Item(index);
    }
}
