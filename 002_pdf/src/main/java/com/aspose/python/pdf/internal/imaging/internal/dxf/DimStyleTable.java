/*
 * Keeps the DIMSTYLE table of a drawing: a SymbolTable header and the dimension-style records
 * keyed by name in one dictionary. The typed methods and the untyped TypedMap overrides
 * (containsKey, set_Item, get_Item) cast their arguments and delegate to that same dictionary, so
 * either route sees the other's changes.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.TypedMap;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.DimStyleRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * The DIMSTYLE table: its table header and the dimension styles by name.
 */
public class DimStyleTable extends TypedMap implements DeepCloneable {
    private final Dictionary<String, DimStyleRecord> entries = new Dictionary<String, DimStyleRecord>();
    private SymbolTable table = new SymbolTable();

    /**
     * The table header (group 0 TABLE data).
     */
    public final SymbolTable getTable() {
        return table;
    }

    public final void setTable(SymbolTable value) {
        table = value;
    }

    /**
     * Whether a dimension style of that name is in the table.
     */
    public final boolean containsStyle(String name) {
        // Same lookup as containsEntry; both only test the key.
        return entries.containsKey(name);
    }

    @Override
    public final GenericList2<String> getKeysTyped() {
        return entries.getKeys();
    }

    @Override
    public final GenericList2<DimStyleRecord> getValuesTyped() {
        return entries.getValues();
    }

    /**
     * The dimension styles, in the order added.
     */
    public final GenericList2<DimStyleRecord> getValues() {
        return entries.getValues();
    }

    public final DimStyleRecord getEntry(String name) {
        return entries.get_Item(name);
    }

    public final void addEntry(String name, DimStyleRecord value) {
        entries.addItem(name, value);
    }

    public final boolean containsEntry(String name) {
        return entries.containsKey(name);
    }

    @Override
    public final Object deepClone() {
        // The clone holds the same DimStyleRecord objects, added in key order, so only the
        // dictionary is new; the header, by contrast, is deep cloned, so changing table fields on
        // the copy leaves the original header alone.
        DimStyleTable clone = new DimStyleTable();
        for (String name : entries.getKeys()) {
            clone.addEntry(name, entries.get_Item(name));
        }
        clone.table = (SymbolTable) table.deepClone();
        return clone;
    }

    @Override
    public boolean containsKey(Object key) {
        return containsEntry((String) key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        // Goes through set_Item rather than addItem, the path addEntry takes; a non-String key or
        // a value that is not a DimStyleRecord fails its cast with ClassCastException.
        entries.set_Item((String) key, (DimStyleRecord) value);
    }

    @Override
    public Object get_Item(Object key) {
        return getEntry((String) key);
    }
}
