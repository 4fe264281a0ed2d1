/*
 * Maps block names to their DxfEntityOwner blocks for the BLOCKS section. It offers typed getters
 * and the untyped TypedMap overrides, which cast their arguments and delegate to the same
 * dictionary. It carries no table header, so a clone only needs the name-to-block pairs.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.TypedMap;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * The blocks of a drawing by name (the BLOCKS section): each block with its entities.
 */
public class BlockRecordTable extends TypedMap implements DeepCloneable {
    private final Dictionary<String, DxfEntityOwner> entries = new Dictionary<String, DxfEntityOwner>();

    @Override
    public final GenericList2<String> getKeysTyped() {
        return entries.getKeys();
    }

    @Override
    public final GenericList2<DxfEntityOwner> getValuesTyped() {
        return entries.getValues();
    }

    /**
     * The blocks, in the order added.
     */
    public final GenericList2<DxfEntityOwner> getValues() {
        return entries.getValues();
    }

    public final DxfEntityOwner getRecord(String name) {
        return entries.get_Item(name);
    }

    public final void addRecord(String name, DxfEntityOwner value) {
        entries.addItem(name, value);
    }

    public final boolean containsRecord(String name) {
        return entries.containsKey(name);
    }

    @Override
    public final Object deepClone() {
        // The copy gets a fresh dictionary but the same DxfEntityOwner objects, added in key
        // order, so editing a block's entities through the clone also changes the original.
        BlockRecordTable clone = new BlockRecordTable();
        for (String name : entries.getKeys()) {
            clone.addRecord(name, entries.get_Item(name));
        }
        return clone;
    }

    @Override
    public boolean containsKey(Object key) {
        // Casts to String; a key of another type throws ClassCastException.
        return containsRecord((String) key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        entries.set_Item((String) key, (DxfEntityOwner) value);
    }

    @Override
    public Object get_Item(Object key) {
        return getRecord((String) key);
    }
}
