package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * The macroblock list used when memory is limited: entries are created on first use rather than
 * all up front.
 */
public class MacroblockStore implements ArrayLike<Vp8Macroblock> {
    private final Vp8Macroblock[] items;
    private final MemoryScope scope;

    public MacroblockStore(int count, MemoryScope scope) {
        this.items = new Vp8Macroblock[count];
        this.scope = scope;
    }

    public MemoryScope getScope() {
        return scope;
    }

    @Override
    public long getLongLength() {
        return items.length;
    }

    @Override
    public Vp8Macroblock getItem(long index) {
        int i = (int) index;
        if (items[i] == null) {
            items[i] = new Vp8Macroblock();
        }

        return items[i];
    }

    @Override
    public void setItem(long index, Vp8Macroblock value) {
        items[(int) index] = value;
    }

    /**
     * Copies count entries (the same objects) from one list to another.
     */
    public static void copy(ArrayLike<Vp8Macroblock> source, int sourceIndex, ArrayLike<Vp8Macroblock> destination,
            int destinationIndex, int count) {
        for (int i = 0; i < count; i++) {
            destination.set(destinationIndex + i, source.get(sourceIndex + i));
        }
    }
}
