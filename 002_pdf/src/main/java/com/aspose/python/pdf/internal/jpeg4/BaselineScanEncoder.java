/*
 * Huffman-codes coefficient blocks as a sequential JPEG scan, in two passes over the same blocks.
 * In the counting pass, finish prepares the state, then setComponents or countInterleavedBlocks
 * tallies DC categories and AC run/size symbols into per-table histograms. getHuffmanTables turns
 * those histograms into DC and AC tables. In the writing pass, flush binds the frame's registered
 * tables, then setScanComponents encodes each set of blocks into the frame's bit writer. Both
 * passes share the DC predictors and the restart countdown, so each pass must start from its own
 * preparing call.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegFrame;
import com.aspose.python.pdf.internal.jpeg2.ScanSpec;
import com.aspose.python.pdf.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.jpegcommon.ZigZag;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Перекодировка изображения в JPEG
 */
public class BaselineScanEncoder extends HuffmanDecoderBase {
    /**
     * Предыдущие DC-значения компонентов
     */
    private final int[] previousDc = new int[JpegConstants.MAX_COMPONENT_COUNT];

    /**
     * Частоты символов AC для построения таблиц Хаффмана
     */
    private final long[][] acHistograms = new long[JpegConstants.HUFFMAN_TABLE_COUNT][];

    /**
     * Кодовые таблицы Хаффмана для сжатия AC данных
     */
    private final HuffmanTable[] acTables = new HuffmanTable[JpegConstants.HUFFMAN_TABLE_COUNT];

    /**
     * Таблица количества значений
     */
    private final long[][] dcHistograms = new long[JpegConstants.HUFFMAN_TABLE_COUNT][];

    /**
     * Кодовые таблицы Хаффмана для сжатия DC данных
     */
    private final HuffmanTable[] dcTables = new HuffmanTable[JpegConstants.HUFFMAN_TABLE_COUNT];

    /**
     * Number of the next RST marker. It cycles from 0 to 7 and is added to 208 (0xD0) to form the
     * marker byte in emitRestartMarker.
     */
    private int restartIndex;

    /**
     * Обратный отсчёт до маркера RST
     */
    private int restartCountdown;

    public BaselineScanEncoder(JpegFrame input) {
        super(input);
    }

    /**
     * Builds at most one DC table (class 0) and one AC table (class 1) per table id that the
     * scan's components use. The tables come from the histograms gathered in the counting pass, so
     * finish and the counting calls must come first. The visited flags stop two components that
     * share an id from producing duplicate tables.
     */
    @Override
    public HuffmanTable[] getHuffmanTables() {
        GenericList<HuffmanTable> tables = new GenericList<>();
        boolean[] visitedDc = new boolean[JpegConstants.HUFFMAN_TABLE_COUNT];
        boolean[] visitedAc = new boolean[JpegConstants.HUFFMAN_TABLE_COUNT];
        ScanSpec scanSpec = getFrame().getScanSpec();
        for (int i = 0; i < scanSpec.componentIndices.length; ++i) {
            ComponentSpec component = getFrame().getComponents().getItems()[scanSpec.componentIndices[i]];

            byte dcId = component.getDcTableId();
            byte acId = component.getAcTableId();

            if (!visitedDc[dcId & 0xFF]) {
                HuffmanTable huffmanTable = buildTable(dcHistograms[dcId & 0xFF]);
                huffmanTable.setTableClass((byte) 0);
                huffmanTable.setId(dcId);
                tables.addItem(huffmanTable);
                visitedDc[dcId & 0xFF] = true;
            }

            if (!visitedAc[acId & 0xFF]) {
                HuffmanTable huffmanTable = buildTable(acHistograms[acId & 0xFF]);
                huffmanTable.setId(acId);
                huffmanTable.setTableClass((byte) 1);
                tables.addItem(huffmanTable);
                visitedAc[acId & 0xFF] = true;
            }
        }

        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Writes one set of interleaved blocks in scan order, coding each block's DC against the
     * previous DC of its component. If a restart interval is set and the countdown is at zero, an
     * RST marker is written first. The countdown then drops once per call. Example: with an
     * interval of 2, flush sets the countdown to 2, so markers come before the 3rd, 5th and later
     * calls.
     */
    @Override
    public void setScanComponents(Block[] components) {
        if (getFrame().getRestartInterval() != 0 && restartCountdown == 0) {
            int tableIndex = this.restartIndex;
            emitRestartMarker(tableIndex);
            restartCountdown = getFrame().getRestartInterval();
            this.restartIndex++;
            this.restartIndex &= 7; // from 0 to 7
        }

        for (int i = 0; i < getFrame().getComponentCount(); i++) {
            int componentIndex = getFrame().getScanSpec().getComponentIndices()[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];
            encodeBlock(components[i].getCoefficients(), previousDc[componentIndex], dcTables[component.getDcTableId() & 0xFF], acTables[component.getAcTableId() & 0xFF]);
            // The raw DC, not the difference, becomes the next predictor for this component.
            previousDc[componentIndex] = components[i].getCoefficients()[0];
        }

        if (getFrame().getRestartInterval() != 0) {
            restartCountdown--;
        }
    }

    /**
     * Sends any bits still pending in the frame's bit writer.
     */
    @Override
    public void reset() {
        getFrame().getBitWriter().flush();
    }

    /**
     * Counting counterpart of setScanComponents. It runs the same countdown, decremented once per
     * call, so predictors are zeroed at exactly the blocks where the writing pass emits a marker.
     * This keeps the counted DC differences equal to the coded ones.
     */
    @Override
    public void setComponents(Block[] components) {
        if (getFrame().getRestartInterval() != 0) {
            if (restartCountdown == 0) {
                // Predictors restart at zero where encoding writes a marker.
                ArrayUtils.clearInts(previousDc, 0, previousDc.length);
                restartCountdown = getFrame().getRestartInterval();
            }
            restartCountdown--;
        }
        for (int i = 0; i < components.length; ++i) {
            int componentIndex = getFrame().getScanSpec().getComponentIndices()[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];
            int dcIndex = componentIndex;

            this.countBlockSymbols(components[i].getCoefficients(), previousDc[dcIndex], dcHistograms[component.getDcTableId() & 0xFF], acHistograms[component.getAcTableId() & 0xFF]);

            previousDc[dcIndex] = components[i].getCoefficients()[0];
        }
    }

    /**
     * Counts one set of blocks like setComponents, but loops over the frame's component count and
     * does no restart handling, so predictors carry across restart boundaries.
     */
    public void countInterleavedBlocks(Block[] components) {
        for (int i = 0; i < getFrame().getComponentCount(); ++i) {
            int componentIndex = getFrame().getScanSpec().getComponentIndices()[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];

            this.countBlockSymbols(components[i].getCoefficients(), previousDc[componentIndex], dcHistograms[component.getDcTableId() & 0xFF], acHistograms[component.getAcTableId() & 0xFF]);

            previousDc[componentIndex] = components[i].getCoefficients()[0];
        }
    }

    /**
     * Prepares the writing pass. For each scan component it scans the frame's table map and binds
     * the AC table (class 1) and the DC table (any other class) whose id matches the component's,
     * storing each under that id. It then zeroes the predictors and starts the countdown at the
     * full interval.
     */
    @Override
    public void flush() {
        for (int i = 0; i < getFrame().getComponentCount(); i++) {
            int componentIndex = getFrame().getScanSpec().getComponentIndices()[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];

            for (HuffmanTable table : getFrame().getHuffmanTableMap().getValues()) {
                if ((table.getTableClass() & 0xFF) == 1) {
                    if ((table.getId() & 0xFF) == (component.getAcTableId() & 0xFF)) {
                        acTables[component.getAcTableId() & 0xFF] = table;
                    }
                } else if ((table.getId() & 0xFF) == (component.getDcTableId() & 0xFF)) {
                    dcTables[component.getDcTableId() & 0xFF] = table;
                }
            }
        }

        ArrayUtils.clearInts(previousDc, 0, previousDc.length);

        if (getFrame().getRestartInterval() > 0) {
            this.restartCountdown = getFrame().getRestartInterval();
        }
    }

    /**
     * Prepares the counting pass. It allocates 257-entry DC and AC histograms only for table ids
     * that have none yet, so existing counts are kept and added to. It also zeroes the predictors
     * of the scan's components.
     */
    @Override
    public void finish() {
        ScanSpec scanSpec = getFrame().getScanSpec();
        for (int i = 0; i < scanSpec.componentIndices.length; ++i) {
            ComponentSpec component = getFrame().getComponents().getItems()[scanSpec.componentIndices[i]];

            if (dcHistograms[component.getDcTableId() & 0xFF] == null) {
                dcHistograms[component.getDcTableId() & 0xFF] = new long[257];
            }
            if (acHistograms[component.getAcTableId() & 0xFF] == null) {
                acHistograms[component.getAcTableId() & 0xFF] = new long[257];
            }
            previousDc[scanSpec.componentIndices[i]] = 0;
        }

        // Counting follows the same restart intervals as encoding.
        if (getFrame().getRestartInterval() > 0) {
            this.restartCountdown = getFrame().getRestartInterval();
        }
    }

    /**
     * Tallies the symbols one block will need. The DC category is the bit length of the
     * difference's magnitude: 12 - 17 = -5, and 5 needs 3 bits, so dcTable[3] is incremented. AC
     * coefficients are read in zigzag order from position 1. Each 16 zeros of a run longer than 15
     * count one ZRL (240). A nonzero value counts run*16 + its bit length, so two zeros then -3
     * gives 32 + 2 = 34. Trailing zeros count one EOB (0).
     */
    public void countBlockSymbols(short[] components, int previous, long[] dcTable, long[] acTable) {
        int dc = components[0] - previous;
        int numBits = 0;

        if (dc < 0) {
            dc = -dc;
        }
        while (dc != 0) {
            numBits++;
            dc >>= 1;
        }

        dcTable[numBits]++;
        int runningZeros = 0;

        for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++) {
            int coefficient = components[ZigZag.ZIGZAG_ORDER[k]];
            if (coefficient == 0) {
                runningZeros++;
            } else {
                while (runningZeros > 15) {
                    acTable[240]++;
                    runningZeros -= 16;
                }
                if (coefficient < 0) {
                    coefficient = -coefficient;
                }

                // Starts at 1 because any nonzero magnitude needs at least one bit.
                numBits = 1;
                while ((coefficient >>= 1) != 0) {
                    numBits++;
                }
                acTable[(runningZeros << 4) + numBits]++;
                runningZeros = 0;
            }
        }
        if (runningZeros > 0) {
            acTable[0]++;
        }
    }

    /**
     * Pending bits are flushed before the two raw marker bytes are written. DC predictors are
     * zeroed because differences restart after a marker.
     */
    private void emitRestartMarker(int restartIndex) {
        getFrame().getBitWriter().flush();
        // RST0..RST7 marker
        getFrame().getBitWriter().writeByte((byte) 0xFF);
        getFrame().getBitWriter().writeByte((byte) (208 + restartIndex));
        ArrayUtils.clearInts(previousDc, 0, previousDc.length);
    }

    /**
     * Writes one block. First comes the DC category code, then its extra bits if the category is
     * nonzero. Then come the AC run/size codes, each followed by the value bits, with a ZRL for
     * every 16 zeros of a longer run and an EOB code if the block ends in zeros. Categories above
     * the defaultLimit bounds throw.
     */
    private void encodeBlock(short[] components, int previous, HuffmanTable dcTable, HuffmanTable acTable) {
        int dc = components[0] - previous;
        int value = dc;
        if (dc < 0) {
            dc = -dc;
            // Negative values are sent as value - 1 in the low numBits bits, which is the
            // one's-complement form. For example, -5 becomes -6, whose low 3 bits are 010.
            value--;
        }

        int numBits = 0;
        while (dc != 0) {
            numBits++;
            dc >>= 1;
        }

        if (numBits > defaultLimit + 1) {
            throw new SystemException2("Bad DCT coef");
        }

        getFrame().getBitWriter().writeBits(dcTable.getCodes()[numBits], dcTable.getSizes()[numBits]);

        if (numBits != 0) {
            getFrame().getBitWriter().writeBits(value, numBits);
        }

        int runningZeros = 0;
        for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++) {
            int index = ZigZag.ZIGZAG_ORDER[k];
            int coefficient = components[index];

            if (coefficient == 0) {
                runningZeros++;
                continue;
            }

            while (runningZeros > 15) {
                // ZRL - Zero Run Length
                getFrame().getBitWriter().writeBits(acTable.getCodes()[0xF0], acTable.getSizes()[0xF0]);
                runningZeros -= 16;
            }

            int coefficientSign = coefficient;
            if (coefficientSign < 0) {
                coefficientSign = -coefficientSign;
                // AC values use the same form: -3 becomes -4, whose low 2 bits are 00, while +3
                // sends 11.
                coefficient--;
            }

            numBits = 1;
            while ((coefficientSign >>= 1) != 0) {
                numBits++;
            }

            if (numBits > defaultLimit) {
                throw new SystemException2("Bad dct coef");
            }

            //emit code for the value of AC
            int category = (runningZeros << 4) + numBits;

            getFrame().getBitWriter().writeBits(acTable.getCodes()[category], acTable.getSizes()[category]);
            getFrame().getBitWriter().writeBits(coefficient, numBits);
            runningZeros = 0;
        }

        if (runningZeros > 0) {
            getFrame().getBitWriter().writeBits(acTable.getCodes()[0], acTable.getSizes()[0]);
        }
    }
}
