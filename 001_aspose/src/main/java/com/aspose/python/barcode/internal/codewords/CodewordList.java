package com.aspose.python.barcode.internal.codewords;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Iterator;

/**
 * A list of codewords or element widths, the .NET List&lt;int&gt;. Appending, reading and
 * reversing each stand under several names used by the encoders; each is a one-line call of the
 * list operation.
 */
public class CodewordList extends GenericList2<Integer> {
    public CodewordList() {
    }

    public CodewordList(int capacity) {
        super(capacity);
    }

    public CodewordList(Iterable<Integer> items) {
        super(items);
    }

    public CodewordList(int[] values) {
        super(values.length);
        for (int value : values)
            add3(value);
    }

    public void addItem(int value) { add3(value); }
    public void append(int value) { add3(value); }
    public void addCode(int value) { add3(value); }
    public void appendInt(int value) { add3(value); }
    public int getLength() { return size(); }
    public Integer getItem(int index) { return getAt(index); }
    public void setItem(int index, Integer value) { setAt(index, value); }
    public void replaceAt(int index, Integer value) { setAt(index, value); }
    public void insertAll(int index, Iterable<Integer> items) { insertRange(index, items); }
    public Iterator<Integer> elements() { return iterator(); }
    public Iterator<Integer> getIterator() { return iterator(); }

    /**
     * Reverses the order in place, as reverse().
     */
    public void normalize() { reverse(); }

    /**
     * Drops unused capacity; the items stay as they are.
     */
    public void compact() { trimExcess(); }

    public int[] toIntArray() {
        int[] result = new int[size()];
        for (int i = 0; i < result.length; i++)
            result[i] = getAt(i);
        return result;
    }

    public Integer sum() {
        int total = 0;
        for (int i = 0; i < size(); i++)
            total += getAt(i);
        return total;
    }

    /**
     * The largest item; the list must not be empty.
     */
    public int max() {
        int result = getAt(0);
        for (int i = 1; i < size(); i++)
            result = Math.max(result, getAt(i));
        return result;
    }

    /**
     * The smallest item; the list must not be empty.
     */
    public int min() {
        int result = getAt(0);
        for (int i = 1; i < size(); i++)
            result = Math.min(result, getAt(i));
        return result;
    }
}
