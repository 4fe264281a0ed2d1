/*
 * Holds one JPEG Huffman table and derives the arrays used to decode and encode with it. A table
 * starts from a count of codes for each length 1 to 16 plus its symbols in code order, either read
 * from a DHT segment by readTables or given to a constructor. buildTables then derives, in order,
 * each symbol's code length, the canonical codes, per-length maximum codes and symbol offsets, a
 * symbol-to-code map and a 256-slot fast map for codes up to 8 bits; each step reads what the
 * previous one wrote. writeTables emits several tables as one DHT segment.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.data.BufferException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

public class HuffmanTable {
    
    /**
     * The high nibble is the table class and the low nibble the destination, as in the byte that
     * opens each table in the segment.
     */
    public byte tableInfo;
    /**
     * Indexed 1 to 16 by code length, so index 0 goes unused and the array needs 17 entries.
     */
    private byte[] bitCounts;
    private int[] lookupCode = new int[256];
    private int[] lookupLength = new int[256];
    private int[] codes;
    private byte[] codeSizes;
    private byte[] symbols = new byte[256];
    private byte codeCount;
    private int[] fastLength = new int[256];
    private int[] fastSymbol = new int[256];
    private int[] maxCode;
    private short[] offsets;
    private boolean written;
    private int[] valuePointers;

    public HuffmanTable() {
        this.bitCounts = new byte[17];
    }

    /**
     * Builds no derived arrays; buildTables must run before codes, lookups or maxCode are read.
     */
    public HuffmanTable(final byte[] bitCounts, final byte[] symbols) {
        this.bitCounts = bitCounts;
        this.symbols = symbols;
    }

    public HuffmanTable(
        final byte tableClass,
        final byte destination,
        final byte[] bitCounts,
        final byte[] symbols) {
        // Destination is set before class, and each setter keeps the other nibble, so both end up
        // in tableInfo.
        this.setDestination(destination);
        this.setTableClass(tableClass);
        this.bitCounts = bitCounts;
        this.symbols = symbols;
        this.buildTables();
    }

    public byte[] getBitCounts() {
        return this.bitCounts;
    }

    public void setBitCounts(final byte[] bitCounts) {
        this.bitCounts = bitCounts;
    }

    public byte getDestination() {
        return (byte)((this.tableInfo & 0xFF) & 0xF);
    }

    public void setDestination(final byte destination) {
        this.tableInfo = (byte)(((this.tableInfo & 0xFF) & 0xF0) |
            (destination & 0xFF));
    }

    public int[] getLookupCode() {
        return this.lookupCode;
    }

    public void setLookupCode(final int[] lookupCode) {
        this.lookupCode = lookupCode;
    }

    public int[] getLookupLength() {
        return this.lookupLength;
    }

    public void setLookupLength(final int[] lookupLength) {
        this.lookupLength = lookupLength;
    }

    public int[] getCodes() {
        return this.codes;
    }

    public void setCodes(final int[] codes) {
        this.codes = codes;
    }

    public byte[] getCodeSizes() {
        return this.codeSizes;
    }

    public void setCodeSizes(final byte[] codeSizes) {
        this.codeSizes = codeSizes;
    }

    public byte[] getSymbols() {
        return this.symbols;
    }

    public void setSymbols(final byte[] symbols) {
        this.symbols = symbols;
    }

    public byte getCodeCount() {
        return this.codeCount;
    }

    public void setCodeCount(final byte codeCount) {
        this.codeCount = codeCount;
    }

    public int[] getFastLength() {
        return this.fastLength;
    }

    public void setFastLength(final int[] fastLength) {
        this.fastLength = fastLength;
    }

    public int[] getFastSymbol() {
        return this.fastSymbol;
    }

    public void setFastSymbol(final int[] fastSymbol) {
        this.fastSymbol = fastSymbol;
    }

    public int[] getMaxCode() {
        return this.maxCode;
    }

    public void setMaxCode(final int[] maxCode) {
        this.maxCode = maxCode;
    }

    public short[] getOffsets() {
        return this.offsets;
    }

    public void setOffsets(final short[] offsets) {
        this.offsets = offsets;
    }

    public boolean isWritten() {
        return this.written;
    }

    public void setWritten(final boolean written) {
        this.written = written;
    }

    public byte getTableClass() {
        return (byte)((this.tableInfo & 0xFF) >> 4);
    }

    public void setTableClass(final byte tableClass) {
        this.tableInfo = (byte)((this.tableInfo & 0x0F) |
            ((tableClass & 0xFF) << 4));
    }

    public int[] getValuePointers() {
        return this.valuePointers;
    }

    public void setValuePointers(final int[] valuePointers) {
        this.valuePointers = valuePointers;
    }

    public void buildTables() {
        this.computeCodeSizes();
        this.computeCodes();
        this.computeMaxCodes();
        this.buildLookup();
        this.fillFastLookup();
    }

    public static HuffmanTable[] readTables(final MarkerReader reader) {
        final GenericList2<HuffmanTable> tables = new GenericList2<HuffmanTable>();
        // the two length bytes count towards the segment length
        int position = 2;

        final int[] lengthHolder = {0};
        reader.readWord(lengthHolder);
        final int tablesLength = lengthHolder[0];

        // Tables are read back to back until the bytes consumed reach the segment length, so one
        // segment can carry several tables; each table adds 1 + 16 + its symbol count.
        while (position < tablesLength) {
            final HuffmanTable table = new HuffmanTable();
            final int[] infoHolder = {0};
            reader.readByte(infoHolder);
            table.tableInfo = (byte)infoHolder[0];
            ++position;

            int listSum = 0;
            for (int i = 1; i <= 16; ++i) {
                final int[] countHolder = {0};
                reader.readByte(countHolder);
                table.bitCounts[i] = (byte)countHolder[0];
                listSum += (int)(table.bitCounts[i] & 0xFF);
            }

            position += 16;

            // Symbols go into the 256-entry array from the field initializer, so a table listing
            // more than 256 symbols is rejected before any symbol is read.
            if (listSum > table.symbols.length) {
                throw new BufferException("Huffman table contains too many symbols.");
            }

            for (int j = 0; j < listSum; ++j) {
                final int[] symbolHolder = {0};
                reader.readByte(symbolHolder);
                table.symbols[j] = (byte)symbolHolder[0];
            }

            position += listSum;

            table.buildTables();
            tables.addItem(table);
        }

        return (HuffmanTable[])tables.toArray(new HuffmanTable[0]);
    }

    public static void writeTables(final JpegWriter writer, final HuffmanTable[] tables) {
        // All tables are buffered first because the length word after the marker must count them
        // all; it is the buffered size plus 2 for the word itself, kept to 16 bits.
        final ByteBuffer2 tempFullBuffer = new ByteBuffer2();
        // DHT marker (0xFFC4)
        writer.writeByte((byte)-1);
        writer.writeByte((byte)-60);

        for (final HuffmanTable table: tables) {
            tempFullBuffer.writeByte(table.tableInfo);
            int listSum = 0;
            for (int i = 1; i <= 16; ++i) {
                tempFullBuffer.writeByte(table.bitCounts[i]);
                listSum += (int)(table.bitCounts[i] & 0xFF);
            }
            for (int j = 0; j < listSum; ++j) {
                tempFullBuffer.writeByte(table.symbols[j]);
            }
            table.written = true;
        }

        writer.writeWord(
            (int)((tempFullBuffer.getLength() + 2L) &
            0xFFFF));
        writer.writeBytes(tempFullBuffer.toArray());
    }

    private void computeCodes() {
        // Assigns canonical codes: codes of one length are consecutive, and each step to the next
        // length doubles the next free code. Sizes 2, 2, 3 give codes 0 and 1, then 2 shifted to
        // 4; the loop stops at the 0 that computeCodeSizes puts after the last size.
        this.codes = new int[257];
        int currentCode = 0;
        int currentCodeSize = (int)(this.codeSizes[0] & 0xFF);
        int k = 0;
        while ((int)(this.codeSizes[k] & 0xFF) != 0) {
            while ((int)(this.codeSizes[k] & 0xFF) == currentCodeSize) {
                this.codes[k++] = currentCode;
                ++currentCode;
            }
            currentCode <<= 1;
            ++currentCodeSize;
        }
    }

    private void fillFastLookup() {
        // Only the length array is cleared, so a slot that no code of up to 8 bits covers reads
        // length 0.
        SystemArray.clear(this.getFastLength(), 0, this.getFastLength().length);
        int index = 0;
        for (int codeLength = 1; codeLength <= 8; ++codeLength) {
            for (int count = 1; count <= (int)(this.bitCounts[codeLength] & 0xFF); ++count, ++index) {
                // A code of length n fills all 2^(8-n) slots whose top n bits equal it; the 2-bit
                // code 01 fills slots 64 to 127, so the next 8 input bits index length and symbol
                // directly.
                int lookupIndex = this.codes[index] << 8 - codeLength;
                for (int remaining = 1 << 8 - codeLength; remaining > 0; --remaining) {
                    this.fastLength[lookupIndex] = (short)codeLength;
                    this.fastSymbol[lookupIndex] = (int)(this.symbols[index] & 0xFF);
                    ++lookupIndex;
                }
            }
        }
    }

    private void computeCodeSizes() {
        // Lists each symbol's code length in code order, then a terminating 0; the 257-entry array
        // leaves room for at most 256 sizes plus that terminator, and more throws.
        this.codeSizes = new byte[257];
        int k = 0;
        byte i = 1;
        while ((int)(i & 0xFF) <= 16) {
            for (int j = 1; j <= (int)(this.bitCounts[i & 0xFF] & 0xFF); ++j) {
                if (k >= this.codeSizes.length - 1) {
                    throw new BufferException("Huffman table contains too many symbols.");
                }
                this.codeSizes[k++] = i;
            }
            ++i;
        }
        this.codeSizes[k] = 0;
        this.codeCount = (byte)k;
    }

    private void computeMaxCodes() {
        // For each length that has codes, valuePointers holds its first symbol index minus its
        // first code, so symbol index = valuePointers[l] + code, and maxCode holds its last code;
        // lengths without codes get -1 and slot 17 gets Integer.MAX_VALUE. In the example above,
        // length 3 gives valuePointers -2 and maxCode 4, so code 4 maps to symbol index 2.
        this.offsets = new short[18];
        this.maxCode = new int[18];
        this.valuePointers = new int[18];
        int i = 0;
        for (int l = 1; l <= 16; ++l) {
            if ((int)(this.bitCounts[l] & 0xFF) != 0) {
                this.valuePointers[l] = i - this.codes[i];
                i += (int)(this.bitCounts[l] & 0xFF);
                this.maxCode[l] = this.codes[i - 1];
            }
            else {
                this.maxCode[l] = -1;
            }
        }

        this.maxCode[17] = Integer.MAX_VALUE;
    }

    private void buildLookup() {
        // Inverts the table for encoding: indexed by symbol value, the two arrays hold that
        // symbol's code and length, and symbols absent from the table keep 0 and 0.
        this.lookupCode = new int[257];
        this.lookupLength = new int[257];
        int i = 0;
        while (i < (int)(this.codeCount & 0xFF)) {
            final int j = (int)(this.symbols[i] & 0xFF);
            this.lookupCode[j] = this.codes[i];
            this.lookupLength[j] = (int)(this.codeSizes[i] & 0xFF);
            ++i;
        }
    }
}
