/*
 * Collects Huffman symbol statistics for a scan, builds Huffman tables from them, and then writes
 * coefficients as a Huffman-coded bit-length category followed by the value bits. Statistics and
 * tables are both kept in four-slot arrays, indexed by the byte that each component returns from
 * getVerticalFactor. The calls must come in this order: allocateCounts, then the count methods,
 * then buildTables, then assignTables, then the write methods, and finally flush. Each
 * coefficient's component is found through the current scan header's coefficient-to-component
 * mapping, except for DC values, which always use component 0.
 */
package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.jpeg3.BitWriter2;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class HuffmanEncoder2 {

    public HuffmanEncoder2(FrameState encoderState, BitWriter2 rawDataWriter) {
        if (encoderState == null) {
            throw new ArgumentNullException("encoderState");
        }

        if (rawDataWriter == null) {
            throw new ArgumentNullException("rawDataWriter");
        }

        this.encoderState = encoderState;
        this.bitWriter = rawDataWriter;
    }

    /**
     * Gives each table slot used by the current scan's components a 257-entry counter array, once
     * per slot. A slot value of 4 or more is outside the four-slot array and throws.
     */
    public final void allocateCounts() {
        ScanHeader curScanInfo = this.encoderState.getCurrentScanInfo();
        for (int i = 0; i < curScanInfo.componentIds.length; i++) {
            int tblId = this.encoderState.getFrame().getSymbols()[curScanInfo.componentIds[i]].getVerticalFactor() & 0xFF;
            if (this.frequencies[tblId] == null) {
                this.frequencies[tblId] = new long[257];
            }
        }
    }

    /**
     * Counts one category per position from 0 up to encoderState.getWidth(), so the array must
     * hold at least that many values. allocateCounts must have run first so that the counter array
     * for the slot exists.
     */
    public final void countCoefficients(short[] coefficients) {
        ScanHeader curScanInfo = this.encoderState.getCurrentScanInfo();
        for (int coefN = 0; coefN < this.encoderState.getWidth(); coefN++) {
            int cn = curScanInfo.getCoefficients()[coefN];
            ComponentInfo component = this.encoderState.getFrame().getSymbols()[cn];
            HuffmanEncoder2.countMagnitude(coefficients[coefN], this.frequencies[component.getVerticalFactor() & 0xFF]);
        }
    }

    /**
     * DC values are always counted against the table slot of component 0.
     */
    public final void countDcCoefficient(short coefficient) {
        ComponentInfo component = this.encoderState.getFrame().getSymbols()[0];
        HuffmanEncoder2.countMagnitude(coefficient, this.frequencies[component.getVerticalFactor() & 0xFF]);
    }

    /**
     * Builds one table per distinct slot used by the scan, even when several components share that
     * slot. Each table gets class 0 and its slot number as its destination id.
     */
    public final HuffmanTable[] buildTables() {
        GenericList2<HuffmanTable> tables = new GenericList2<HuffmanTable>();
        boolean[] hasTable = new boolean[4];
        ScanHeader curScanInfo = this.encoderState.getCurrentScanInfo();
        for (int i = 0; i < curScanInfo.componentIds.length; i++) {
            int compIndex = curScanInfo.componentIds[i];
            byte tblId = this.encoderState.getFrame().getSymbols()[compIndex].getVerticalFactor();
            // The hasTable flags keep a slot that appears twice from being built twice, so each
            // slot yields exactly one table.
            if (!hasTable[tblId & 0xFF]) {
                HuffmanTable newTable = EncoderBase.buildHuffmanTable(this.frequencies[tblId & 0xFF]);
                newTable.setClassId((byte)0);
                newTable.setDestinationId(tblId);
                tables.add3(newTable);
                hasTable[tblId & 0xFF] = true;
            }
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * For each coefficient position, scans the Huffman map for the first non-null table whose
     * destination id equals the component's slot byte. It caches that table in the matching slot
     * of the tables array. If no table matches, the slot keeps its earlier value.
     */
    public final void assignTables() {
        for (int coefN = 0; coefN < this.encoderState.getWidth(); coefN++) {
            int index = this.encoderState.getCurrentScanInfo().getCoefficients()[coefN];
            ComponentInfo component = this.encoderState.getFrame().getSymbols()[index];
            Iterator it = this.encoderState.getHuffmanMap().getValues().iterator();
            try
            {
                while (it.hasNext())
                {
                    HuffmanTable tbl = (HuffmanTable)it.next();

                    if (tbl != null && tbl.getDestinationId() == component.getVerticalFactor()) {
                        this.tables[component.getVerticalFactor() & 0xFF] = tbl;
                        break;
                    }
                }
            }
            finally
            {
                // The iterator is disposed only when it supports disposal, and the finally block
                // does this even if the loop throws.
                if (NumberUtil.isInstance(it, CloseableIterator.class))
                {
                    ((CloseableIterator)it).dispose();
                }
            }
        }
    }

    public final void flush() {
        this.bitWriter.flush();
    }

    /**
     * Unlike countCoefficients, this loops over the length of the given array rather than over
     * getWidth. Each value is encoded with the table that assignTables cached for its component's
     * slot.
     */
    public final void writeCoefficients(short[] coefficients) {
        ScanHeader curScanInfo = this.encoderState.getCurrentScanInfo();
        for (int n = 0; n < coefficients.length; n++) {
            int comp = curScanInfo.getCoefficients()[n];
            ComponentInfo component = this.encoderState.getFrame().getSymbols()[comp];
            this.writeCoefficient(coefficients[n], this.tables[component.getVerticalFactor() & 0xFF]);
        }
    }

    public final void writeDcCoefficient(short coefficient) {
        ComponentInfo component = this.encoderState.getFrame().getSymbols()[0];
        this.writeCoefficient(coefficient, this.tables[component.getVerticalFactor() & 0xFF]);
    }

    // region Private
    private static void countMagnitude(short val, long[] freq) {
        // The category is the number of significant bits in the absolute value. For example, -5
        // has magnitude 5 (binary 101), so freq[3] is incremented, and 0 lands in freq[0]. The
        // most negative short has magnitude 32768, giving category 16, well inside the 257-entry
        // array.
        int magnitude = val;
        if (magnitude < 0) {
            magnitude = -magnitude;
        }

        int bitCount = 0;
        while (magnitude != 0) {
            bitCount += 1;
            magnitude >>= 1;
        }

        freq[bitCount]++;
    }

    private void writeCoefficient(short val, HuffmanTable table) {
        // Example: for val = -5, bits becomes -6, whose low three bits are 010, while absVal 5
        // gives bitCount 3. For val = 5, the three bits written are 101.
        int absVal = val;
        // negative values are written as value - 1 in the low bitCount bits
        int bits = absVal;
        if (absVal < 0) {
            absVal = -absVal;
            bits--;
        }

        int bitCount = 0;
        while (absVal != 0) {
            bitCount++;
            absVal >>= 1;
        }

        // The Huffman code and code length for the category are looked up by bitCount, so the
        // table must contain an entry for every category that occurs.
        this.bitWriter.writeBits(table.getCodeTable()[bitCount], table.getSizeTable()[bitCount]);
        // Category 0 has no value bits, so a zero value writes only its Huffman code.
        if (bitCount != 0) {
            this.bitWriter.writeBits(bits, bitCount);
        }
    }
    // endregion

    private FrameState encoderState;
    private BitWriter2 bitWriter;
    /**
     * One counter array per table slot, each holding 257 entries. A slot stays null until
     * allocateCounts creates it.
     */
    private final long[][] frequencies = new long[4][];
    /**
     * Tables cached by assignTables, indexed the same way as frequencies.
     */
    private final HuffmanTable[] tables = new HuffmanTable[4];
}
