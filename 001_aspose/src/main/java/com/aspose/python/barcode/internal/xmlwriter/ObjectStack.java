/*
 * Growable array stack whose capacity rises by a fixed growth step up to maxCapacity. pushSlot
 * stores nothing: it raises the top and returns whatever that slot already holds, either the
 * object an earlier pop left there or null, and setTop puts a value into it. pop, peek and setTop
 * return null or do nothing when empty, while getAt and setAt throw outside 0 to size() - 1.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ObjectStack implements DeepCloneable {
    private Object[] items;
    private int growth;
    private int count;
    private int capacity;
    private int maxCapacity;

    public ObjectStack(int growth) {
        this(growth, Integer.MAX_VALUE);
    }

    public ObjectStack(int growth, int maxCapacity) {
        this.growth = growth;
        this.count = 0;
        this.items = new Object[growth];
        this.capacity = growth;
        this.maxCapacity = maxCapacity;
    }

    // Grows the array if needed, moves the top up and returns the object already stored in that slot
    public final Object pushSlot() {
        // Grows only when full: with growth 10 the 11th push allocates 20 slots and copies 10
        // items; the overflow check runs at that point, so maxCapacity 10 makes that push throw.
        if (this.count == this.capacity) {
            if (this.maxCapacity <= count) {
                throw new XmlException("Stack overflow.", StringHelper.empty);
            }
            Object[] items2 = new Object[this.capacity + this.growth];
            if (count > 0) {
                SystemArray.copy(SystemArray.wrap((Object) this.items), 0,
                        SystemArray.wrap((Object) items2), 0, count);
            }
            this.items = items2;
            this.capacity += this.growth;
        }
        return this.items[this.count++];
    }

    public final Object pop() {
        if (0 < count) {
            // The slot is not cleared, so a later pushSlot returns this same object.
            this.count--;
            return this.items[count];
        }
        return null;
    }

    public final Object peek() {
        return (count > 0 ? this.items[count - 1] : null);
    }

    public final void setTop(Object value) {
        if (count > 0) {
            this.items[count - 1] = value;
        }
    }

    public final Object getAt(int pos) {
        if (pos >= 0 && pos < count) {
            return this.items[pos];
        }
        throw new IndexOutOfRangeException();
    }

    public final void setAt(int pos, Object value) {
        if (pos >= 0 && pos < count) {
            this.items[pos] = value;
            return;
        }
        throw new IndexOutOfRangeException();
    }

    public final int size() {
        return this.count;
    }

    /**
     * Called only by deepClone; it leaves maxCapacity at 0, which deepClone then overwrites.
     */
    private ObjectStack(Object[] items, int growth, int count, int capacity) {
        this.items = items;
        this.growth = growth;
        this.count = count;
        this.capacity = capacity;
    }

    @Override
    public final Object deepClone() {
        // growth, count and capacity are copied as numbers, while the array goes through
        // SystemArray's deepClone.
        ObjectStack clone = new ObjectStack(
                NumberUtil.castTo(SystemArray.wrap((Object) this.items).deepClone(), Object[].class),
                this.growth, this.count, this.capacity);
        clone.maxCapacity = this.maxCapacity;
        return clone;
    }
}
