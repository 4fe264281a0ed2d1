/*
 * Turns LZW codes, read one at a time by a subclass's readCode, into bytes in a caller's buffer,
 * one buffer-full per decode call. The string table is built on the first clear code. Each entry
 * keeps its last byte, its string's first byte, its length minus one and a backward distance to
 * its parent, so a string is rebuilt by walking parents from its end. A string that overflows the
 * buffer leaves its tail pending for the next call.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

abstract class LzwDecoder extends CodeTable
{
    private boolean firstCall = true;
    private SampleInfo[] table;
    private int tableSize;
    /**
     * Set to 1 << codeSize, which equals the clear code. prevCode values below it are literal
     * bytes, and values at or above it name table entry prevCode - nextCode.
     */
    private int nextCode;
    private int prevCode;
    private int pendingCount;
    private int pendingCode;

    static
    {
        // Registers with NumberUtil a provider that creates fresh SampleInfo objects.
        NumberUtil.registerFactory(SampleInfo.class, new ValueProvider()
        {
            public SampleInfo createEntry()
            {
                return new SampleInfo();
            }

            @Override
            public Object get()
            {
                return createEntry();
            }
        });
    }

    protected LzwDecoder(int resultCodeSize, int terminalBits)
    {
        super(resultCodeSize, terminalBits);
    }

    public void onStart()
    {
    }

    /**
     * Returns enabled false with label set on a read or format error; count is the number of bytes
     * placed in buffer.
     */
    public final Settings decode(byte[] buffer, int count)
    {
        String text = null;
        boolean hasError = false;
        int i = 0;
        Settings x = null;

        if (firstCall)
        {
            x = readCode().copy();
            if (x.enabled == false)
            {
                text = x.label;
                hasError = true;
            }
            else
            {
                int ax = x.count;
                if (ax == getClearCode())
                {
                    reset();
                    // The table is made only here, sized for every code from firstCode up to 4095;
                    // later clear codes reuse it and just restart tableSize at 0.
                    table = createTable(4096 - getFirstCode());
                    tableSize = 0;
                    prevCode = -1;
                    nextCode = 1 << getCodeSize();
                }
                else if (ax == getEndCode())
                {
                    // An end code first means an empty stream: the loop is skipped and count 0 is
                    // returned.
                    count = 0;
                }
                else
                {
                    text = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                    hasError = true;
                }
            }

            firstCall = false;
        }
        else
        {
            int[] iRef = new int[]{i};
            emitPending(buffer, iRef, count);
            i = iRef[0];
        }

        if (!hasError)
        {
            while (i < count)
            {
                // Widens before reading once tableSize reaches maxCode. With root size 8 at 9 bits
                // and maxCode 253, the code after the 253rd entry is read with 10 bits.
                if (tableSize >= getMaxCode())
                {
                    increaseBitWidth();
                }

                x = readCode().copy();
                if (x.enabled == false)
                {
                    text = x.label;
                    hasError = true;
                    break;
                }

                int ax = x.count;
                if (ax == getClearCode())
                {
                    reset();
                    prevCode = -1;
                    tableSize = 0;
                    continue;
                }

                if (ax == getEndCode())
                {
                    break;
                }

                if (ax < getClearCode())
                {
                    byte b = (byte)ax;
                    buffer[i++] = b;
                    int[] pRef = new int[]{tableSize};
                    addEntry(b, table, pRef, prevCode, nextCode);
                    tableSize = pRef[0];
                    prevCode = ax;
                    continue;
                }

                int offset = ax - getFirstCode();
                if (offset < tableSize)
                {
                    int[] iRef = new int[]{i};
                    // expandEntry returns the string's first byte, which completes the new entry
                    // made from the previous string.
                    byte w = expandEntry(offset, buffer, iRef, count);
                    i = iRef[0];
                    int[] vRef = new int[]{tableSize};
                    addEntry(w, table, vRef, prevCode, nextCode);
                    tableSize = vRef[0];
                }
                else
                {
                    // A code at or past tableSize names the entry being created now: the previous
                    // string plus its own first byte. That byte is the previous entry's kind, or
                    // prevCode itself when it was a literal.
                    offset = tableSize;
                    if (prevCode >= nextCode)
                    {
                        SampleInfo si = table[prevCode - nextCode].copy();
                        int[] pRef = new int[]{tableSize};
                        addEntry(si.kind, table, pRef, prevCode, nextCode);
                        tableSize = pRef[0];
                    }
                    else if (prevCode >= 0)
                    {
                        int[] pRef = new int[]{tableSize};
                        addEntry((byte)prevCode, table, pRef, prevCode, nextCode);
                        tableSize = pRef[0];
                    }
                    else
                    {
                        text = "The first compressed code is incorrect. String table is not created yet.";
                        hasError = true;
                        break;
                    }

                    int[] iRef = new int[]{i};
                    expandEntry(tableSize - 1, buffer, iRef, count);
                    i = iRef[0];
                }

                prevCode = nextCode + offset;
            }
        }

        Settings result = new Settings();
        result.enabled = !hasError;
        result.count = i;
        result.label = text;

        return result;
    }

    private static SampleInfo[] createTable(int size)
    {
        SampleInfo[] table = new SampleInfo[size];
        for (int i = 0; i < size; i++)
        {
            table[i] = new SampleInfo();
        }

        return table;
    }

    protected abstract Settings readCode();

    /**
     * Appends previous string plus value at indexValue[0] and advances it, doing nothing once the
     * table is full or while prevCode is -1. A literal parent gets size 1, kind equal to that byte
     * and an offset reaching below 0 to end the walk; at index 5 with prevCode 65 the offset is
     * 71.
     */
    private static void addEntry(byte value, SampleInfo[] table, int[] indexValue, int prevCode, int nextCode)
    {
        if (indexValue[0] < table.length)
        {
            if (prevCode >= nextCode)
            {
                int previousStringIndex = prevCode - nextCode;
                SampleInfo previous = table[previousStringIndex].copy();

                SampleInfo e = new SampleInfo();
                e.level = value;
                e.size = previous.size + 1;
                e.offset = indexValue[0] - previousStringIndex;
                e.kind = previous.kind;
                e.copyTo(table[indexValue[0]++]);
            }
            else if (prevCode >= 0)
            {
                SampleInfo f = new SampleInfo();
                f.level = value;
                f.offset = indexValue[0] + prevCode + 1;
                f.size = 1;
                f.kind = (byte)prevCode;
                f.copyTo(table[indexValue[0]++]);
            }
        }
    }

    /**
     * Writes as much of the pending tail as fits in totalCount bytes at the start of buffer, last
     * byte first, by walking parents from pendingCode. If the tail is longer, the first loop skips
     * the excess from the end and keeps it as the new pendingCount; pendingCode stays because what
     * remains is still the end of the same string.
     */
    private void emitPending(byte[] buffer, int[] indexValue, int totalCount)
    {
        if (pendingCount > 0)
        {
            SampleInfo[] table = this.table;
            SampleInfo item = table[pendingCode].copy();
            int emitted = 0;
            int index = pendingCode;
            while (pendingCount > totalCount)
            {
                --pendingCount;
                index -= item.offset;
                ++emitted;
                if (index < 0)
                {
                    break;
                }

                table[index].copyTo(item);
            }

            indexValue[0] = pendingCount - 1;
            while (indexValue[0] >= 0)
            {
                buffer[indexValue[0]--] = item.level;
                index -= item.offset;
                if (index < 0)
                {
                    break;
                }

                table[index].copyTo(item);
            }

            indexValue[0] = pendingCount;
            pendingCount = emitted;
        }
    }

    /**
     * Writes entry index's string at indexValue[0] from its last byte back to its first (kind) and
     * advances indexValue[0] by the bytes written. Overflow becomes pending: with indexValue 10,
     * size 5 and totalCount 13 the last byte would land at 15, so 3 bytes are pending, positions
     * 10 to 12 are written, and the first loop climbs 3 parents first.
     */
    private byte expandEntry(int index, byte[] buffer, int[] indexValue, int totalCount)
    {
        SampleInfo item = table[index].copy();
        int emittedLength = indexValue[0] + item.size;
        int totalLength = item.size + 1;
        if (emittedLength >= totalCount)
        {
            pendingCount = emittedLength - totalCount + 1;
            totalLength -= pendingCount;
            pendingCode = index;

            while (emittedLength >= totalCount)
            {
                --emittedLength;
                index -= item.offset;
                if (index < 0)
                {
                    break;
                }

                table[index].copyTo(item);
            }
        }
        else
        {
            pendingCount = 0;
            buffer[emittedLength--] = item.level;
            index -= item.offset;
        }

        while (index >= 0)
        {
            table[index].copyTo(item);
            buffer[emittedLength--] = item.level;
            index -= item.offset;
        }

        buffer[indexValue[0]] = item.kind;
        indexValue[0] = indexValue[0] + totalLength;

        return item.kind;
    }
}
