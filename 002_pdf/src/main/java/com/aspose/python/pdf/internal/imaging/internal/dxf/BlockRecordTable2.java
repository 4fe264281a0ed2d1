package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.BlockTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * The BLOCK_RECORD table: its table header and its records in the order written.
 */
public class BlockRecordTable2 extends ObjectList<BlockTableRecord> implements DeepCloneable {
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
     * The records are shared with the copy; only the header is deep cloned.
     */
    @Override
    public final Object deepClone() {
        BlockRecordTable2 copy = new BlockRecordTable2();
        for (BlockTableRecord record : this) {
            copy.addItem(record);
        }
        copy.table = (SymbolTable) table.deepClone();
        return copy;
    }
}
