package com.aspose.python.barcode.internal.scan;

/**
 * Numbers the patterns of one width and sum: a pattern of k element widths (each at least 1)
 * adding up to sum gets its lexicographic rank among all such patterns, so two patterns of a
 * template share a key only when they are equal.
 */
class PatternIndexer
{
    static int computeIndex(byte[] pattern, int sum)
    {
        int k = pattern.length;
        int rest = sum;
        int index = 0;
        for (int i = 0; i < k - 1; i++)
        {
            int width = pattern[i] & 0xFF;
            for (int v = 1; v < width; v++)
            {
                index += compositions(rest - v, k - i - 1);
            }
            rest -= width;
        }
        return index;
    }

    /** Number of ways to write n as an ordered sum of parts positive integers. */
    private static int compositions(int n, int parts)
    {
        if (parts < 1 || n < parts)
        {
            return 0;
        }
        // C(n - 1, parts - 1)
        int top = n - 1;
        int r = Math.min(parts - 1, top - (parts - 1));
        long c = 1;
        for (int j = 1; j <= r; j++)
        {
            c = c * (top - r + j) / j;
        }
        return (int) c;
    }
}
