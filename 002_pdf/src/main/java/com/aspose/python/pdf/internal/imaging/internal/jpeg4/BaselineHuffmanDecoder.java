/*
 * Decodes one baseline JPEG MCU per decodeBlock call, turning Huffman-coded scan data into DCT
 * coefficient blocks, one block per scan component. reset has to run before decoding, because the
 * tables start empty. It binds each scan position to the DC and AC tables whose ids match that
 * component, clears the bit buffer and rewinds the stream. decodeBlock then reads through the base
 * class bit helpers. It keeps DC predictors per frame component index and counts down the restart
 * interval, so a restart marker is handled before the MCU that follows it.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.security.BlockBuffer;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DecodeBlockStorage;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.jpegcommon.ZigZagOrder;

public class BaselineHuffmanDecoder extends HuffmanDecoderBase {
    /**
     * Indexed by position within the scan, not by table id; filled by reset.
     */
    private final HuffmanTable[] acTables;
    private final HuffmanTable[] dcTables;

    public BaselineHuffmanDecoder(DecodeBlockStorage scan) {
        super(scan);

        this.scan = scan;
        dcTables = new HuffmanTable[10];
        acTables = new HuffmanTable[10];
        // The countdown starts at the interval, so the first restart check falls after that many
        // MCUs.
        this.restartCountdown = this.scan.getRestartInterval();
        bits = new BitBuffer();
    }

    @Override
    public boolean decodeBlock(BlockBuffer blockBuffer) {
        DctBlock[] blocks = blockBuffer.getBlocks();

        // The countdown reaches zero after restartInterval calls; the marker must be consumed and
        // the predictors cleared before this MCU's bits are read.
        if (scan.getRestartInterval() != 0 && restartCountdown == 0)
            handleRestart();

        // After a marker has padded the buffer, the blocks are left as they are and only the
        // countdown moves.
        if (!endOfData) {
            for (int i = 0; i < scan.getScanInfo().getComponentCount(); i++) {
                blocks[i] = new DctBlock();
                int k0 = 0;

                // Single-element arrays serve as out parameters for the helpers; bits is copied
                // back after each call so the field keeps the updated state.
                int[] tpVal = new int[] { 0 };
                BitBuffer[] tpBits = new BitBuffer[] { bits };
                boolean c = !decodeSymbol(dcTables[i], tpVal, tpBits);
                int value = tpVal[0];
                tpBits[0].copyTo(bits);

                if (c)
                    return false;

                // value is the DC size category, and category 0 means a zero difference with no
                // extra bits. Example: category 3 with received bits 010 extends to 2 - 7 = -5.
                if (value != 0) {
                    tpBits[0] = bits;
                    c = !(ensureBits(value, tpBits));
                    tpBits[0].copyTo(bits);

                    if (c)
                        return false;

                    tpBits[0] = bits;
                    int received = consumeBits(value, tpBits);
                    tpBits[0].copyTo(bits);
                    value = extend(received, value);
                }

                // The difference is added to the predictor of this frame component, which starts
                // again from 0 after each restart marker.
                value += dcPredictors[scan.getScanInfo().getComponentIndexes()[i]];
                dcPredictors[scan.getScanInfo().getComponentIndexes()[i]] = value;
                // DC goes to index 0; AC coefficients go through ZigZagOrder to their natural
                // positions.
                blocks[i].getCoefficients()[k0++] = (short) value;

                for (; k0 < JpegConstants.BLOCK_SIZE; k0++) {
                    tpVal[0] = value;
                    tpBits[0] = bits;
                    c = !decodeSymbol(acTables[i], tpVal, tpBits);

                    value = tpVal[0];
                    tpBits[0].copyTo(bits);

                    if (c) {
                        return false;
                    }

                    // high nibble: zero run length, low nibble: coefficient size
                    int j0 = value >> 4;
                    value &= 0xF;

                    // Example: symbol 0x32 skips 3 zero coefficients, then reads a 2-bit value for
                    // the next position.
                    if (value != 0) {
                        k0 += j0;

                        tpBits[0] = bits;
                        c = !ensureBits(value, tpBits);
                        tpBits[0].copyTo(bits);

                        if (c) {
                            return false;
                        }

                        tpBits[0] = bits;
                        int received = consumeBits(value, tpBits);

                        tpBits[0].copyTo(bits);

                        value = extend(received, value);

                        // Guards the 64-entry array when a run overshoots the block; the value's
                        // bits have already been consumed.
                        if (k0 >= JpegConstants.BLOCK_SIZE) {
                            break;
                        }

                        blocks[i].getCoefficients()[ZigZagOrder.order[k0]] = (short) value;
                    } else if (j0 == 15) {
                        k0 += 15;
                    } else {
                        break;
                    }
                }
            }
        }

        blockBuffer.setBlocks(blocks);
        // Counts down once per call, including calls that only skip past end of data.
        restartCountdown--;
        return true;
    }

    @Override
    public void reset() {
        int componentCount = scan.getScanInfo().getComponentCount();
        int[] componentIndexes = getScan().getScanInfo().getComponentIndexes();

        ComponentInfo[] components = scan.getFrame().getComponents();

        Dictionary.ValueList values = scan.getHuffmanTables().getValues();

        // For each scan position, keeps the last dictionary table whose class and id match; class
        // 1 is AC and any other class is DC.
        for (int i = 0; i < componentCount; i++) {
            ComponentInfo component = components[componentIndexes[i]];

            for (Object table : values) {
                if ((((HuffmanTable) table).getTableClass() & 0xff) == 1) {

                    if ((((HuffmanTable) table).getTableId() & 0xff) == (component.getAcTableId() & 0xff)) {
                        acTables[i] = (HuffmanTable) table;
                    }
                } else {
                    if ((((HuffmanTable) table).getTableId() & 0xff) == (component.getDcTableId() & 0xff)) {
                        dcTables[i] = (HuffmanTable) table;
                    }
                }
            }
        }

        // Buffered bits are dropped and the countdown restarted, so a new scan begins byte-aligned
        // with a full interval.
        bits = new BitBuffer();
        restartCountdown = scan.getRestartInterval();
        bitStream.reset();
    }
}
