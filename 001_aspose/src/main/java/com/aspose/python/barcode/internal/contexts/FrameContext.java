/*
 * Carries Huffman tables, quantisation tables and a count alongside the state inherited from
 * ItemState; the accessors store and return references with no checks or copying.
 */
package com.aspose.python.barcode.internal.contexts;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

public class FrameContext extends ItemState {
    private HuffmanTable[] items;
    //get or set Huffman items
    public final HuffmanTable[] getItems() {
        return items;
    }

    /**
     * The array reference is kept as given, so later edits by the caller show through getItems;
     * null is accepted.
     */
    public final void setItems(HuffmanTable[] value) {
        items = value;
    }
    //get or set the entries
    private QuantTable[] entries;
    public final QuantTable[] getEntries() {
        return entries;
    }

    public final void setEntries(QuantTable[] value) {
        entries = value;
    }

    //Get or set the count
    private int count;
    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
    private NodeValue palette;
}
