package com.aspose.python.pdf.internal.imaging.internal.huffman;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;

/**
 * One prefix code of a lossless WebP image, read from and decoding from the image's bit reader.
 * readCode reads a simple code (one or two symbols); setValue reads a normal code for an alphabet
 * of the given size, its code lengths themselves prefix coded. getValue decodes the next symbol.
 * Codes are canonical: shorter codes first, and by symbol within one length.
 */
public class BlockContext
{
    private static final int MAX_LENGTH = 15;
    private static final int[] CODE_LENGTH_ORDER = {17, 18, 0, 1, 2, 3, 4, 5, 16, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private final BitStreamReader reader;
    // counts[n]: codes of length n; symbols: the symbols by code, in canonical order.
    private int[] counts;
    private int[] symbols;
    // The symbol of a code with a single symbol, which takes no bits; -1 otherwise.
    private int single = -1;

    public BlockContext(BitStreamReader reader)
    {
        this.reader = reader;
    }

    /**
     * Reads a simple code: one or two symbols, the first of 1 or 8 bits, the second of 8.
     */
    public void readCode()
    {
        int count = reader.readBitsAsInt(1) + 1;
        int firstBits = reader.readBitsAsInt(1) == 0 ? 1 : 8;
        int[] lengths = new int[256];
        lengths[reader.readBitsAsInt(firstBits)] = 1;
        if (count == 2)
        {
            lengths[reader.readBitsAsInt(8)] = 1;
        }

        build(lengths);
    }

    /**
     * Reads a normal code for an alphabet of alphabetSize symbols.
     */
    public void setValue(int alphabetSize)
    {
        int[] lengthCodeLengths = new int[19];
        int count = reader.readBitsAsInt(4) + 4;
        for (int i = 0; i < count; i++)
        {
            lengthCodeLengths[CODE_LENGTH_ORDER[i]] = reader.readBitsAsInt(3);
        }

        BlockContext lengthCode = new BlockContext(reader);
        lengthCode.build(lengthCodeLengths);

        int maxSymbol = alphabetSize;
        if (reader.readBitsAsInt(1) != 0)
        {
            int bits = 2 + 2 * reader.readBitsAsInt(3);
            maxSymbol = 2 + reader.readBitsAsInt(bits);
            if (maxSymbol > alphabetSize)
            {
                throw new DecodeException("Error decode entropy coded image: incorrect code length count");
            }
        }

        int[] lengths = new int[alphabetSize];
        int previous = 8;
        int symbol = 0;
        while (symbol < alphabetSize && maxSymbol-- > 0)
        {
            int length = lengthCode.getValue();
            if (length < 16)
            {
                lengths[symbol++] = length;
                if (length != 0)
                {
                    previous = length;
                }

                continue;
            }

            int repeat = length == 16 ? 3 + reader.readBitsAsInt(2)
                    : length == 17 ? 3 + reader.readBitsAsInt(3) : 11 + reader.readBitsAsInt(7);
            if (symbol + repeat > alphabetSize)
            {
                throw new DecodeException("Error decode entropy coded image: incorrect code lengths");
            }

            int value = length == 16 ? previous : 0;
            while (repeat-- > 0)
            {
                lengths[symbol++] = value;
            }
        }

        build(lengths);
    }

    private void build(int[] lengths)
    {
        counts = new int[MAX_LENGTH + 1];
        int used = 0;
        int last = 0;
        for (int s = 0; s < lengths.length; s++)
        {
            if (lengths[s] != 0)
            {
                counts[lengths[s]]++;
                used++;
                last = s;
            }
        }

        if (used == 0)
        {
            throw new DecodeException("Error decode entropy coded image: empty prefix code");
        }

        single = used == 1 ? last : -1;
        int[] offsets = new int[MAX_LENGTH + 2];
        for (int n = 1; n <= MAX_LENGTH; n++)
        {
            offsets[n + 1] = offsets[n] + counts[n];
        }

        symbols = new int[used];
        for (int s = 0; s < lengths.length; s++)
        {
            if (lengths[s] != 0)
            {
                symbols[offsets[lengths[s]]++] = s;
            }
        }
    }

    /**
     * Decodes the next symbol, reading its code one bit at a time.
     */
    public int getValue()
    {
        if (single >= 0)
        {
            return single;
        }

        int code = 0;
        int first = 0;
        int index = 0;
        for (int n = 1; n <= MAX_LENGTH; n++)
        {
            code |= reader.readBitsAsInt(1);
            int count = counts[n];
            if (code - first < count)
            {
                return symbols[index + code - first];
            }

            index += count;
            first = first + count << 1;
            code <<= 1;
        }

        throw new DecodeException("Error decode entropy coded image: incorrect prefix code");
    }
}
