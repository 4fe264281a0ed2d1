/*
 * Holds the APPID symbol table of a drawing: a SymbolTable header plus registered-application
 * records keyed by name. The typed accessors and the untyped TypedMap overrides both read and
 * write this one dictionary, so a record stored through either route is seen by the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.TypedMap;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.RegAppRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

/**
 * The APPID table: its table header and the registered applications by name.
 */
public class AppIdTable extends TypedMap {
    private final Dictionary<String, RegAppRecord> entries = new Dictionary<String, RegAppRecord>();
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

    @Override
    public final GenericList2<String> getKeysTyped() {
        return entries.getKeys();
    }

    @Override
    public final GenericList2<RegAppRecord> getValuesTyped() {
        return entries.getValues();
    }

    public final void addEntry(String name, RegAppRecord value) {
        entries.addItem(name, value);
    }

    public final void setEntry(String name, RegAppRecord value) {
        entries.set_Item(name, value);
    }

    public final boolean containsEntry(String name) {
        return entries.containsKey(name);
    }

    @Override
    public boolean containsKey(Object key) {
        // The key is cast to String, so a key of another type ends in a ClassCastException rather
        // than false.
        return containsEntry((String) key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        // Both casts fail with ClassCastException for a non-String key or a value that is not a
        // RegAppRecord.
        entries.set_Item((String) key, (RegAppRecord) value);
    }

    @Override
    public Object get_Item(Object key) {
        return entries.get_Item((String) key);
    }
}
