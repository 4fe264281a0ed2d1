package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.runtime.ObjectBase;

/**
 * A key and its value, copied by value like the other struct types.
 */
public class DictionaryEntry extends ObjectBase<DictionaryEntry> {
    private Object key;
    private Object value;

    public DictionaryEntry() {
    }

    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The boxed form: a copy, so later changes to this entry do not show in it.
     */
    public Object toObject() {
        return Clone();
    }

    @Override
    public void CloneTo(DictionaryEntry other) {
        other.key = this.key;
        other.value = this.value;
    }

    @Override
    public DictionaryEntry Clone() {
        DictionaryEntry copy = new DictionaryEntry();
        CloneTo(copy);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DictionaryEntry)) {
            return false;
        }
        DictionaryEntry other = (DictionaryEntry) obj;
        return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }
}
