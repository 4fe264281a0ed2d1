package com.aspose.python.barcode.internal.postal;

import java.math.BigInteger;

/**
 * The Royal Mail Mailmark code text tables: the fields of the code text, the character classes of
 * the destination post code plus DPS and the sizes of the value ranges of its six formats.
 * The tables that turn the data values into bar groups (digitTable, columnTable) and the
 * Reed-Solomon check symbols (selectA, selectB) are those of the Mailmark specification.
 */
public final class CodetextTables
{
    /**
     * Size of the value range of FNFNLLNLS and of FFNNLLNLS: 26 x 10 x 26 x 10 x 20 x 20 x 10 x 20.
     */
    public static final BigInteger offsetSmall = BigInteger.valueOf(5408000000L);

    /**
     * Size of the value range of FFNNNLLNL: 26 x 26 x 10 x 10 x 10 x 20 x 20 x 10 x 20.
     */
    public static final BigInteger offsetMedium = BigInteger.valueOf(54080000000L);

    /**
     * Size of the value range of FFNFNLLNL: 26 x 26 x 10 x 26 x 10 x 20 x 20 x 10 x 20.
     */
    public static final BigInteger offsetLarge = BigInteger.valueOf(140608000000L);

    /**
     * Size of the value range of FNNLLNLSS: 26 x 10 x 10 x 20 x 20 x 10 x 20.
     */
    public static final BigInteger offsetXLarge = BigInteger.valueOf(208000000L);

    /** Bar group of each value 0 to 29 of the first columns: the 6-bit groups of even parity but 0 and 63. */
    public static final ValueTable digitTable = new ValueTable(new int[]{
            3, 5, 6, 9, 10, 12, 15, 17, 18, 20, 23, 24, 27, 29, 30,
            33, 34, 36, 39, 40, 43, 45, 46, 48, 51, 53, 54, 57, 58, 60});

    /** Bar group of each value 0 to 31 of the other columns and the check symbols: the 6-bit groups of odd parity. */
    public static final ValueTable columnTable = new ValueTable(new int[]{
            1, 2, 4, 7, 8, 11, 13, 14, 16, 19, 21, 22, 25, 26, 28, 31,
            32, 35, 37, 38, 41, 42, 44, 47, 49, 50, 52, 55, 56, 59, 61, 62});

    /** The Reed-Solomon field GF(32), primitive polynomial x^5 + x^2 + 1: powers of the generator and their logarithms. */
    private static final int[] EXP = new int[31];
    private static final int[] LOG = new int[32];

    static
    {
        for (int i = 0, value = 1; i < 31; i++, value = (value << 1) ^ ((value & 16) != 0 ? 0x25 : 0))
        {
            EXP[i] = value;
            LOG[value] = i;
        }
    }

    private CodetextTables()
    {
    }

    /**
     * The check symbols of the 19 data columns of a 26-character code text.
     */
    public static int[] selectA(int[] columns)
    {
        return checkSymbols(columns, 7);
    }

    /**
     * The check symbols of the 16 data columns of a 22-character code text.
     */
    public static int[] selectB(int[] columns)
    {
        return checkSymbols(columns, 6);
    }

    private static int multiply(int a, int b)
    {
        return a == 0 || b == 0 ? 0 : EXP[(LOG[a] + LOG[b]) % 31];
    }

    /**
     * The remainder of the data polynomial (first column highest) times x^count, divided by the
     * generator polynomial whose roots are the generator's powers 1 to count; highest term first.
     */
    private static int[] checkSymbols(int[] columns, int count)
    {
        int[] generator = new int[count + 1];
        generator[0] = 1;
        for (int root = 1; root <= count; root++)
        {
            for (int i = root; i > 0; i--)
            {
                generator[i] = generator[i - 1] ^ multiply(generator[i], EXP[root]);
            }
            generator[0] = multiply(generator[0], EXP[root]);
        }
        int[] remainder = new int[count];
        for (int column : columns)
        {
            int feedback = column ^ remainder[0];
            for (int i = 0; i < count - 1; i++)
            {
                remainder[i] = remainder[i + 1] ^ multiply(feedback, generator[count - 1 - i]);
            }
            remainder[count - 1] = multiply(feedback, generator[0]);
        }
        return remainder;
    }

    /**
     * A table from data values to bar groups.
     */
    public static final class ValueTable
    {
        private final int[] groups;

        private ValueTable(int[] groups)
        {
            this.groups = groups;
        }

        public int lookup(int value)
        {
            return groups[value];
        }

        /** The data value of a bar group (the reverse of lookup), -1 when none has it. */
        public int indexOf(int barGroup)
        {
            for (int i = 0; i < groups.length; i++)
            {
                if (groups[i] == barGroup)
                    return i;
            }
            return -1;
        }
    }

    /**
     * The characters of each class of the post code plus DPS: F any letter, L the letters of the
     * inward code (not C, I, K, M, O or V), N a digit.
     */
    public static final class CharTable
    {
        private CharTable()
        {
        }

        public static String lookup(char characterClass)
        {
            switch (characterClass)
            {
                case 'F':
                    return "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                case 'L':
                    return "ABDEFGHJLNPQRSTUWXYZ";
                case 'N':
                    return "0123456789";
                default:
                    return " ";
            }
        }
    }

    /**
     * The formats a post code plus DPS may have, as classes per character (S a space).
     */
    public static final class FormatCheck
    {
        private static final String[] FORMATS = {"FNFNLLNLS", "FFNNLLNLS", "FFNNNLLNL", "FFNFNLLNL", "FNNLLNLSS", "FNNNLLNLS"};

        private FormatCheck()
        {
        }

        public static boolean isValidFormat(String format)
        {
            for (String f : FORMATS)
            {
                if (f.equals(format))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The numeric fields of a Mailmark code text: format (A), version (B), class (C), supply
     * chain (D), item (E) and the value of the post code plus DPS (rest).
     */
    public static final class CodetextFields
    {
        private int digitA;
        private int digitB;
        private int digitC;
        private int digitD;
        private int digitE;
        private BigInteger rest = BigInteger.ZERO;

        public int getDigitA() { return digitA; }
        public void setDigitA(int value) { digitA = value; }
        public int getDigitB() { return digitB; }
        public void setDigitB(int value) { digitB = value; }
        public int getDigitC() { return digitC; }
        public void setDigitC(int value) { digitC = value; }
        public int getDigitD() { return digitD; }
        public void setDigitD(int value) { digitD = value; }
        public int getDigitE() { return digitE; }
        public void setDigitE(int value) { digitE = value; }
        public BigInteger getRest() { return rest; }
        public void setRest(BigInteger value) { rest = value; }
    }
}
