package com.aspose.python.pdf.internal.imaging.internal.huffman;

/**
 * One prefix code of a lossless WebP encoder: the code length and code of each symbol of its
 * alphabet. getDepth is the alphabet size, the most code length tokens the code can take.
 */
public class HuffmanCode
{
    private byte[] lengths = new byte[0];
    private int[] codes = new int[0];
    private boolean trivial = true;

    public int getDepth()
    {
        return lengths.length;
    }

    public byte[] getLengths()
    {
        return lengths;
    }

    public int[] getCodes()
    {
        return codes;
    }

    public void set(byte[] lengths, int[] codes)
    {
        this.lengths = lengths;
        this.codes = codes;
        int used = 0;
        for (byte length : lengths)
        {
            if (length != 0)
            {
                used++;
            }
        }

        this.trivial = used <= 1;
    }

    /**
     * Whether the code has at most one symbol, which is then coded with no bits.
     */
    public boolean isTrivial()
    {
        return trivial;
    }
}
