/*
 * Writes baseline JPEG entropy-coded data for a scan and can also derive optimised Huffman tables
 * from it. In the counting pass, resetState allocates a 257-entry frequency array for each DC and
 * AC table id the scan uses. gatherStatistics or tallyFrequencies then counts the DC size
 * categories and AC run/size symbols each block needs, and buildTables turns these counts into one
 * table per distinct id. In the writing pass, prepareTables picks the context's tables by id and
 * resets DC prediction and the restart countdown. encodeBlocks then emits one MCU per call with
 * RSTn markers between intervals, and flush drains the bit writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.EncodeBlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanComponent;
import com.aspose.python.pdf.internal.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.jpegcommon.ZigZagOrder;
import com.aspose.python.pdf.internal.imaging.internal.util.ArrayUtil;

public class HuffmanEncoder extends HuffmanTableBase {
    /**
     * The previous DC value per component, which is the base of each DC difference; prepareTables,
     * resetState and every restart marker zero it.
     */
    private final int[] lastDc;
    /**
     * Frequency arrays indexed by table id, each holding 256 symbol counts plus the slot that
     * buildHuffmanTable reserves.
     */
    private final long[][] acFrequencies;
    private final HuffmanTable[] acTables;
    private final long[][] dcFrequencies;
    private final HuffmanTable[] dcTables;

    /**
     * Restart marker number, cycling from 0 to 7.
     */
    private int restartIndex;
    private int restartCountdown;

    public HuffmanEncoder(EncodeBlockWriter context) {
        super(context);

        acFrequencies = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
        acTables = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
        dcFrequencies = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
        dcTables = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
        lastDc = new int[JpegConstants.MAX_COMPONENTS];
    }

    @Override
    public HuffmanTable[] buildTables() {
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        boolean[] m_seenDc = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        boolean[] m_seenAc = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        ScanComponent scan = getContext().getScan();

        // Components that share a table id get a single table. Example: Y on ids 0/0 with Cb and
        // Cr both on 1/1 gives four tables: DC0, AC0, DC1 and AC1.
        for (int i = 0; i < scan.indexes.length; i++) {
            byte dcTableId = getContext().getFrame().getComponents()[scan.indexes[i]].getDcTableId();
            byte acTableId = getContext().getFrame().getComponents()[scan.indexes[i]].getAcTableId();

            if (!m_seenDc[dcTableId & 0xff]) {
                // buildHuffmanTable merges the counts in place, so each frequency array is used up
                // once its table is built.
                HuffmanTable tableDc = buildHuffmanTable(dcFrequencies[dcTableId & 0xff]);
                tableDc.setTableClass((byte) 0);
                tableDc.setTableId(dcTableId);

                tables.addItem(tableDc);
                m_seenDc[dcTableId & 0xff] = true;
            }

            if (!m_seenAc[acTableId & 0xff]) {
                HuffmanTable tableAc = buildHuffmanTable(acFrequencies[acTableId & 0xff]);
                tableAc.setTableId(acTableId);
                tableAc.setTableClass((byte) 1);

                tables.addItem(tableAc);
                m_seenAc[acTableId & 0xff] = true;
            }
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlocks(DctBlock[] blocks) {
        // The countdown is zero after restartInterval MCUs, so a marker precedes this one. Example
        // with interval 2: prepareTables sets 2, calls one and two leave 1 and 0, and call three
        // writes RST0 first, resets to 2 and then decrements to 1.
        if (getContext().getRestartInterval() != 0 && restartCountdown == 0) {
            emitRestartMarker(restartIndex);
        }

        for (int i = 0; i < getContext().getComponentCount(); i++) {
            int componentIndex = getContext().getScan().getComponentIndexes()[i];
            ComponentInfo component = getContext().getFrame().getComponents()[componentIndex];

            // Here lastDc is keyed by component id, and the DC and AC tables by the component's
            // table ids.
            encodeCoefficients(
                    blocks[i].getCoefficients(),
                    lastDc[component.getComponentId() & 0xff],
                    dcTables[component.getDcTableId() & 0xff],
                    acTables[component.getAcTableId() & 0xff]);

            lastDc[component.getComponentId() & 0xff] = blocks[i].getCoefficients()[0];
        }

        // Same test as above: after the marker's MCU the interval begins again, and the marker
        // number wraps from 7 back to 0.
        if (getContext().getRestartInterval() != 0 && restartCountdown == 0) {
            restartCountdown = getContext().getRestartInterval();
            restartIndex++;
            restartIndex &= 0x07;
        }
        restartCountdown--;
    }

    @Override
    public void flush() {
        getContext().getBitWriter().flush();
    }

    @Override
    public void gatherStatistics(DctBlock[] blocks) {
        // Loops over every block passed and takes the frame component for block i from the scan's
        // component indexes; lastDc is keyed by that index.
        for (int i = 0; i < blocks.length; i++) {
            int componentId = getContext().getScan().getComponentIndexes()[i];

            countCoefficients(
                    blocks[i].getCoefficients(),
                    lastDc[componentId],
                    dcFrequencies[getContext().getFrame().getComponents()[componentId].getDcTableId() & 0xff],
                    acFrequencies[getContext().getFrame().getComponents()[componentId].getAcTableId() & 0xff]);

            lastDc[componentId] = blocks[i].getCoefficients()[0];
        }
    }

    /**
     * Counts like gatherStatistics, but the loop is bounded by the context's component count
     * instead of the array length.
     */
    public void tallyFrequencies(DctBlock[] blocks) {
        for (int i = 0; i < getContext().getComponentCount(); i++) {
            int componentId = getContext().getScan().getComponentIndexes()[i];
            ComponentInfo component = getContext().getFrame().getComponents()[componentId];

            countCoefficients(blocks[i].getCoefficients(), lastDc[componentId], dcFrequencies[component.getDcTableId() & 0xff],
                    acFrequencies[component.getAcTableId() & 0xff]);
            lastDc[componentId] = blocks[i].getCoefficients()[0];
        }
    }

    @Override
    public void prepareTables() {
        int componentCount = getContext().getComponentCount();
        int[] componentIndexes = getContext().getScan().getComponentIndexes();

        ComponentInfo[] components = getContext().getFrame().getComponents();
        Dictionary.ValueList values = getContext().getHuffmanTables().getValues();

        for (int i = 0; i < componentCount; i++) {
            ComponentInfo component = components[componentIndexes[i]];

            // For each scan component, the last dictionary table whose class and id match is
            // stored under that table id; class 1 is AC and other classes are DC.
            for (Object table : values) {
                if ((((HuffmanTable) table).getTableClass() & 0xff) == 1) {

                    if ((((HuffmanTable) table).getTableId() & 0xff) == (component.getAcTableId() & 0xff)) {
                        acTables[component.getAcTableId() & 0xff] = (HuffmanTable) table;
                    }
                } else {
                    if ((((HuffmanTable) table).getTableId() & 0xff) == (component.getDcTableId() & 0xff)) {
                        dcTables[component.getDcTableId() & 0xff] = (HuffmanTable) table;
                    }
                }
            }
        }

        // The scan's first block takes its DC difference from 0.
        ArrayUtil.clear(lastDc, 0, lastDc.length);

        // Without a restart interval the countdown is not set here, and encodeBlocks then never
        // writes markers.
        if (getContext().getRestartInterval() > 0) {
            restartCountdown = getContext().getRestartInterval();
        }
    }

    @Override
    public void resetState() {
        ScanComponent scan = getContext().getScan();
        ComponentInfo[] components = getContext().getFrame().getComponents();

        for (int i = 0; i < scan.indexes.length; i++) {
            ComponentInfo component = components[scan.indexes[i]];

            // Arrays are allocated only once per table id, so counts already gathered for a shared
            // id are kept.
            if (dcFrequencies[component.getDcTableId() & 0xff] == null) {
                dcFrequencies[component.getDcTableId() & 0xff] = new long[257];
            }

            if (acFrequencies[component.getAcTableId() & 0xff] == null) {
                acFrequencies[component.getAcTableId() & 0xff] = new long[257];
            }

            lastDc[scan.indexes[i]] = 0;
        }
    }

    public void countCoefficients(short[] coefficients, int lastDc, long[] dcFrequencies, long[] packedFrequencies) {
        // The DC category is the bit length of the difference's magnitude. Example: current 10 and
        // previous 15 give -5, magnitude 101, category 3.
        int i = coefficients[0] - lastDc;

        if (i < 0) {
            i = -i;
        }

        int cat = 0;

        while (i != 0) {
            cat++;
            i >>= 1;
        }

        dcFrequencies[cat]++;

        int zeroRun = 0;

        for (int j = 1; j < JpegConstants.BLOCK_SIZE; j++) {
            int val = coefficients[ZigZagOrder.order[j]];

            if (val == 0) {
                zeroRun++;
            } else {
                // 0xF0 stands for a run of 16 zeros
                while (zeroRun > 15) {
                    packedFrequencies[0xf0]++;
                    zeroRun -= 16;
                }

                if (val < 0) {
                    val = -val;
                }

                // The AC category is the bit length of the magnitude. Example: 2 zeros followed by
                // -3 count symbol (2 << 4) + 2 = 0x22.
                cat = 1;

                while ((val >>= 1) != 0) {
                    cat++;
                }

                packedFrequencies[(zeroRun << 4) + cat]++;
                zeroRun = 0;
            }
        }

        // end of block
        if (zeroRun > 0) {
            // No end-of-block symbol is counted when the last zig-zag coefficient is nonzero;
            // encodeCoefficients follows the same rule.
            packedFrequencies[0]++;
        }
    }

    private void emitRestartMarker(int restartIndex) {
        // Pending bits are flushed first so the marker starts on a byte boundary; the marker is
        // written as 0xFF followed by 0xD0 + index.
        getContext().getBitWriter().flush();
        getContext().getBitWriter().writeByte((byte) 0xff);
        getContext().getBitWriter().writeByte((byte) (0xd0 + restartIndex));
        ArrayUtil.clear(lastDc, 0, lastDc.length);
    }

    private void encodeCoefficients(short[] coefficients, int lastDc, HuffmanTable tableDc, HuffmanTable tableAc) {
        int component = coefficients[0] - lastDc;
        // For a negative value the written bits come from value - 1. Example: -5 gives temp -6,
        // whose low 3 bits 010 the decoder extends back to -5.
        int temp = component;

        if (component < 0) {
            component = -component;
            temp--;
        }

        int cat = 0;

        while (component != 0) {
            cat++;
            component >>= 1;
        }

        // DC categories up to maxCategory + 1 (11) are accepted, while AC categories go only up to
        // maxCategory (10).
        if (cat > maxCategory + 1) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
        }

        // The category's code is written first, then cat raw bits of temp; each writeBits call
        // takes a value and its bit count.
        getContext().getBitWriter().writeBits(tableDc.getCodes()[cat], tableDc.getCodeLengths()[cat]);

        if (cat != 0) {
            getContext().getBitWriter().writeBits(temp, cat);
        }

        int zeroRun = 0;

        for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++) {
            int coefficient = coefficients[ZigZagOrder.order[k]];

            if (coefficient != 0) {
                // Each full run of 16 zeros before a nonzero coefficient writes the 0xF0 code.
                while (zeroRun > 15) {
                    getContext().getBitWriter().writeBits(tableAc.getCodes()[0xf0], tableAc.getCodeLengths()[0xf0]);
                    zeroRun -= 16;
                }

                temp = coefficient;

                if (coefficient < 0) {
                    coefficient = -coefficient;
                    temp--;
                }

                cat = 1;

                while ((coefficient >>= 1) != 0) {
                    cat++;
                }

                if (cat > maxCategory) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad dct coef");
                }

                int i = (zeroRun << 4) + cat;
                getContext().getBitWriter().writeBits(tableAc.getCodes()[i], tableAc.getCodeLengths()[i]);
                getContext().getBitWriter().writeBits(temp, cat);
                zeroRun = 0;
            } else {
                zeroRun++;
            }
        }

        // Trailing zeros end with a single end-of-block code, symbol 0.
        if (zeroRun > 0) {
            getContext().getBitWriter().writeBits(tableAc.getCodes()[0], tableAc.getCodeLengths()[0]);
        }
    }
}
