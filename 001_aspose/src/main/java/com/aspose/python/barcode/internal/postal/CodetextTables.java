package com.aspose.python.barcode.internal.postal;

import com.aspose.barcode.BarCodeException;

import java.math.BigInteger;

/**
 * The Royal Mail Mailmark code text tables: the fields of the code text, the character classes of
 * the destination post code plus DPS and the sizes of the value ranges of its six formats.
 * The tables that turn the data values into bar groups and the check symbols (digitTable,
 * columnTable, selectA, selectB) are those of the Mailmark specification; they are not available
 * here, so encoding stops there, and so does decoding.
 */
public final class CodetextTables
{
    private static final String UNAVAILABLE = "Mailmark bar group and check symbol tables are not available.";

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

    /** Bar group of each value 0 to 29 of the first columns. */
    public static final ValueTable digitTable = new ValueTable();

    /** Bar group of each value 0 to 31 of the other columns and the check symbols. */
    public static final ValueTable columnTable = new ValueTable();

    private CodetextTables()
    {
    }

    /**
     * The check symbols of the 19 data columns of a 26-character code text.
     */
    public static int[] selectA(int[] columns)
    {
        throw new BarCodeException(UNAVAILABLE);
    }

    /**
     * The check symbols of the 16 data columns of a 22-character code text.
     */
    public static int[] selectB(int[] columns)
    {
        throw new BarCodeException(UNAVAILABLE);
    }

    /**
     * A table from data values to bar groups.
     */
    public static final class ValueTable
    {
        public int lookup(int value)
        {
            throw new BarCodeException(UNAVAILABLE);
        }

        /** The data value of a bar group (the reverse of lookup), -1 when none has it. */
        public int indexOf(int barGroup)
        {
            throw new BarCodeException(UNAVAILABLE);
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
