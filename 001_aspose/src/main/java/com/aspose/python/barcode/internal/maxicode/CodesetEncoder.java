package com.aspose.python.barcode.internal.maxicode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;

import java.util.List;

/**
 * Writes text as MaxiCode codewords in the code sets A to E of ISO/IEC 16023. Each character (a
 * byte) has a 6-bit value in one or more sets; shift, latch and lock-in codewords move between
 * them. The states the methods hand back are 0 (set A), 1 (set B) and 2, 3, 4 (sets C, D, E locked
 * in). A run of four or more characters of another set is latched (or locked in), a shorter run is
 * shifted character by character.
 */
public final class CodesetEncoder
{
    /** The character of each value in each set; -1 where the value is a function codeword. */
    static final int[][] SETS = {
        // code set A
        {
            13, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
            80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, -1, 28, 29, 30, -1,
            32, -1, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47,
            48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, -1, -1, -1, -1, -1
        },
        // code set B
        {
            96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
            112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, -1, 28, 29, 30, -1,
            123, -1, 125, 126, 127, 59, 60, 61, 62, 63, 91, 92, 93, 94, 95, 32,
            44, 46, 47, 58, 64, 33, 124, -1, -1, -1, -1, -1, -1, -1, -1, -1
        },
        // code set C
        {
            192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207,
            208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, -1, 28, 29, 30, -1,
            219, 220, 221, 222, 223, 170, 172, 177, 178, 179, 181, 185, 186, 188, 189, 190,
            128, 129, 130, 131, 132, 133, 134, 135, 136, 137, -1, 32, -1, -1, -1, -1
        },
        // code set D
        {
            224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239,
            240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, -1, 28, 29, 30, -1,
            251, 252, 253, 254, 255, 161, 168, 171, 175, 176, 180, 183, 184, 187, 191, 138,
            139, 140, 141, 142, 143, 144, 145, 146, 147, 148, -1, 32, -1, -1, -1, -1
        },
        // code set E
        {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, -1, -1, -1, 27, -1,
            28, 29, 30, 31, 159, 160, 162, 163, 164, 165, 166, 167, 169, 173, 174, 182,
            149, 150, 151, 152, 153, 154, 155, 156, 157, 158, -1, 32, -1, -1, -1, -1
        }
    };

    private static final int SET_A = 0;
    private static final int SET_B = 1;

    /** A value of every set: Shift A/B/C/D/E, 2 and 3 Shift A, Latch A/B and Lock-in. */
    private static final int LATCH_B_FROM_A = 63;
    private static final int SHIFT_B_FROM_A = 59;
    private static final int SHIFT_A_FROM_B = 59;
    private static final int TWO_SHIFT_A = 56;
    private static final int THREE_SHIFT_A = 57;
    private static final int LATCH_A_FROM_B = 63;
    private static final int LATCH_A_FROM_CDE = 58;
    private static final int LATCH_B_FROM_CDE = 63;

    /** Shift C, D and E have these values in every set that has them; the lock-in of C, D and E too. */
    private static final int[] SHIFT_TO = {-1, -1, 60, 61, 62};

    private static final int LATCH_RUN = 4;

    private CodesetEncoder()
    {
    }

    private static int valueOf(int set, char c)
    {
        for (int v = 0; v < 64; v++)
        {
            if (SETS[set][v] == c)
            {
                return v;
            }
        }
        return -1;
    }

    private static boolean inSet(int set, char c)
    {
        return valueOf(set, c) >= 0;
    }

    /**
     * The first set from A to E that holds the character.
     */
    private static int setOf(char c)
    {
        for (int set = SET_A; set < SETS.length; set++)
        {
            if (inSet(set, c))
            {
                return set;
            }
        }
        throw new InvalidCodeException(StringHelper.format("Character '{0}' cannot be encoded in MaxiCode.", new Object[]{String.valueOf(c)}));
    }

    /**
     * The number of characters from position on that are in the set but not in the excluded one.
     */
    private static int runLength(String text, int position, int set, int excluded)
    {
        int n = 0;
        while (position + n < text.length() && inSet(set, text.charAt(position + n))
                && (excluded < 0 || !inSet(excluded, text.charAt(position + n))))
        {
            n++;
        }
        return n;
    }

    /**
     * Writes the character of C, D or E at position[0] by a shift, or latches into its set when a
     * long run of it follows; returns the state to go on with, or -1 when a shift was written.
     */
    private static int shiftOrLock(String text, List<Integer> data, int[] position, int set, int excluded)
    {
        if (runLength(text, position[0], set, excluded) >= LATCH_RUN)
        {
            // The lock-in of a set has the value of the shift into it: the shift, then the lock.
            data.add(Integer.valueOf(SHIFT_TO[set]));
            data.add(Integer.valueOf(SHIFT_TO[set]));
            return set;
        }
        data.add(Integer.valueOf(SHIFT_TO[set]));
        data.add(Integer.valueOf(valueOf(set, text.charAt(position[0]))));
        position[0]++;
        return -1;
    }

    /**
     * Writes characters in set A from position[0]; returns the state the next character needs, or
     * 0 at the end of the text.
     */
    public static int encodeCodesetA(String text, List<Integer> data, int[] position)
    {
        while (position[0] < text.length())
        {
            char c = text.charAt(position[0]);
            if (inSet(SET_A, c))
            {
                data.add(Integer.valueOf(valueOf(SET_A, c)));
                position[0]++;
                continue;
            }
            int set = setOf(c);
            if (set == SET_B)
            {
                if (runLength(text, position[0], SET_B, SET_A) >= 2)
                {
                    data.add(Integer.valueOf(LATCH_B_FROM_A));
                    return SET_B;
                }
                data.add(Integer.valueOf(SHIFT_B_FROM_A));
                data.add(Integer.valueOf(valueOf(SET_B, c)));
                position[0]++;
                continue;
            }
            int next = shiftOrLock(text, data, position, set, SET_A);
            if (next >= 0)
            {
                return next;
            }
        }
        return SET_A;
    }

    /**
     * Writes characters in set B from position[0]; returns the state the next character needs, or
     * 1 at the end of the text.
     */
    public static int encodeCodesetB(String text, List<Integer> data, int[] position)
    {
        while (position[0] < text.length())
        {
            char c = text.charAt(position[0]);
            if (inSet(SET_B, c))
            {
                data.add(Integer.valueOf(valueOf(SET_B, c)));
                position[0]++;
                continue;
            }
            int set = setOf(c);
            if (set == SET_A)
            {
                int run = runLength(text, position[0], SET_A, SET_B);
                if (run >= LATCH_RUN)
                {
                    data.add(Integer.valueOf(LATCH_A_FROM_B));
                    return SET_A;
                }
                // 1, 2 or 3 characters of A are shifted with one codeword.
                data.add(Integer.valueOf(run == 1 ? SHIFT_A_FROM_B : run == 2 ? TWO_SHIFT_A : THREE_SHIFT_A));
                for (int i = 0; i < run; i++)
                {
                    data.add(Integer.valueOf(valueOf(SET_A, text.charAt(position[0]))));
                    position[0]++;
                }
                continue;
            }
            int next = shiftOrLock(text, data, position, set, SET_B);
            if (next >= 0)
            {
                return next;
            }
        }
        return SET_B;
    }

    /**
     * Writes characters in the locked-in set C, D or E (state 2, 3 or 4) from position[0] and
     * stores the state the next character needs in nextCodesetMode[0]; false when nothing can be
     * written.
     */
    public static boolean encodeShift(String text, int codesetMode, List<Integer> data, int[] position, int[] nextCodesetMode)
    {
        if (codesetMode < 2 || codesetMode >= SETS.length)
        {
            return false;
        }
        while (position[0] < text.length())
        {
            char c = text.charAt(position[0]);
            if (inSet(codesetMode, c))
            {
                data.add(Integer.valueOf(valueOf(codesetMode, c)));
                position[0]++;
                continue;
            }
            int set = setOf(c);
            if (set == SET_A)
            {
                data.add(Integer.valueOf(LATCH_A_FROM_CDE));
                nextCodesetMode[0] = SET_A;
                return true;
            }
            if (set == SET_B)
            {
                data.add(Integer.valueOf(LATCH_B_FROM_CDE));
                nextCodesetMode[0] = SET_B;
                return true;
            }
            int next = shiftOrLock(text, data, position, set, codesetMode);
            if (next >= 0)
            {
                nextCodesetMode[0] = next;
                return true;
            }
        }
        nextCodesetMode[0] = codesetMode;
        return true;
    }

    /**
     * True when every character of the text is in set A.
     */
    public static boolean isCodesetAValid(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (!inSet(SET_A, text.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }
}
