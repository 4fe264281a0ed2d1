package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class PathDataParser extends com.aspose.python.pdf.internal.runtime.Base {

    public static final int NOT_FOUND = -1;

    public static final int BLOCK_SIZE = 4;

    public static final int MAX_LENGTH = 31;

    /**
     * Tables of the fourth table set (decision 25).
     */
    protected static class FourthTableSet extends
            com.aspose.python.pdf.internal.runtime.DecisionTable {
        /**
         * @param recognizer
         *            The recognizer these tables belong to.
         */
        public FourthTableSet(com.aspose.python.pdf.internal.runtime.Recognizer recognizer) {
            this.recognizer = recognizer;
            decisionNumber = 25;
            tokenFirst = fourthSetTokenFirst;
            tokenSecond = fourthSetTokenSecond;
            tokenChars = fourthSetTokenChars;
            tokenThird = fourthSetTokenThird;
            tokenFourth = fourthSetTokenFourth;
            tokenFifth = fourthSetTokenFifth;
            tokenTable = fourthSetTokenTable;
        }
    }

    /**
     * Tables of the third table set (decision 20).
     */
    protected static class TableSet20 extends
            com.aspose.python.pdf.internal.runtime.DecisionTable {
        /**
         * @param recognizer
         *            The recognizer these tables belong to.
         */
        public TableSet20(com.aspose.python.pdf.internal.runtime.Recognizer recognizer) {
            this.recognizer = recognizer;
            decisionNumber = 20;
            tokenFirst = thirdSetTokenFirst;
            tokenSecond = thirdSetTokenSecond;
            tokenChars = thirdSetTokenChars;
            tokenThird = thirdSetTokenThird;
            tokenFourth = thirdSetTokenFourth;
            tokenFifth = thirdSetTokenFifth;
            tokenTable = thirdSetTokenTable;
        }
    }

    /**
     * Tables of the second table set (decision 14).
     */
    protected static class SecondTableSet extends
            com.aspose.python.pdf.internal.runtime.DecisionTable {
        /**
         * @param recognizer
         *            The recognizer these tables belong to.
         */
        public SecondTableSet(com.aspose.python.pdf.internal.runtime.Recognizer recognizer) {
            this.recognizer = recognizer;
            decisionNumber = 14;
            tokenFirst = secondSetTokenFirst;
            tokenSecond = secondSetTokenSecond;
            tokenChars = secondSetTokenChars;
            tokenThird = secondSetTokenThird;
            tokenFourth = secondSetTokenFourth;
            tokenFifth = secondSetTokenFifth;
            tokenTable = secondSetTokenTable;
        }
    }

    /**
     * Tables of the first table set (decision 10).
     */
    protected static class ParserTables extends
            com.aspose.python.pdf.internal.runtime.DecisionTable {
        /**
         * @param recognizer
         *            The recognizer these tables belong to.
         */
        public ParserTables(com.aspose.python.pdf.internal.runtime.Recognizer recognizer) {
            this.recognizer = recognizer;
            decisionNumber = 10;
            tokenFirst = firstSetTokenFirst;
            tokenSecond = firstSetTokenSecond;
            tokenChars = firstSetTokenChars;
            tokenThird = firstSetTokenThird;
            tokenFourth = firstSetTokenFourth;
            tokenFifth = firstSetTokenFifth;
            tokenTable = firstSetTokenTable;
        }
    }

    private static class ArgumentResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        /**
         * @return the value
         */
        @Override
        public Object getValue() {
            return value;
        }

        /**
         * @param value
         *            the object to set
         */
        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    private static class ObjectBox extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        /**
         * @return the value
         */
        @Override
        public Object getValue() {
            return value;
        }

        /**
         * @param value
         *            the object to set
         */
        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    // Fifth table set: encoded sources and decoded tables.
    private static final String fifthSetTokenFirstEncoded = "";
    private static final String fifthSetTokenSecondEncoded = "";
    private static final String fifthSetTokenCharsEncoded = "";
    private static final String fifthSetTokenThirdEncoded = "";
    private static final String fifthSetTokenFourthEncoded = "";
    private static final String fifthSetTokenFifthEncoded = "";
    private static final String[] fifthSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] fifthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] fifthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] fifthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] fifthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] fifthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] fifthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] fifthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.fifthSetTokenTableEncoded);

    // Sixth table set.
    private static final String sixthSetTokenFirstEncoded = "";
    private static final String sixthSetTokenSecondEncoded = "";
    private static final String sixthSetTokenCharsEncoded = "";
    private static final String sixthSetTokenThirdEncoded = "";
    private static final String sixthSetTokenFourthEncoded = "";
    private static final String sixthSetTokenFifthEncoded = "";
    private static final String[] sixthSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] sixthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] sixthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] sixthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] sixthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] sixthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] sixthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] sixthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.sixthSetTokenTableEncoded);

    // Seventh table set.
    private static final String seventhSetTokenFirstEncoded = "";
    private static final String seventhSetTokenSecondEncoded = "";
    private static final String seventhSetTokenCharsEncoded = "";
    private static final String seventhSetTokenThirdEncoded = "";
    private static final String seventhSetTokenFourthEncoded = "";
    private static final String seventhSetTokenFifthEncoded = "";
    private static final String[] seventhSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            "",
            ""}), "", ""};
    private static final short[] seventhSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] seventhSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] seventhSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] seventhSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] seventhSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] seventhSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] seventhSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.seventhSetTokenTableEncoded);

    // Eighth table set.
    private static final String eighthSetTokenFirstEncoded = "";
    private static final String eighthSetTokenSecondEncoded = "";
    private static final String eighthSetTokenCharsEncoded = "";
    private static final String eighthSetTokenThirdEncoded = "";
    private static final String eighthSetTokenFourthEncoded = "";
    private static final String eighthSetTokenFifthEncoded = "";
    private static final String[] eighthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            ""}), "", ""};
    private static final short[] eighthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] eighthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] eighthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] eighthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] eighthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] eighthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] eighthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.eighthSetTokenTableEncoded);

    // Ninth table set.
    private static final String ninthSetTokenFirstEncoded = "";
    private static final String ninthSetTokenSecondEncoded = "";
    private static final String ninthSetTokenCharsEncoded = "";
    private static final String ninthSetTokenThirdEncoded = "";
    private static final String ninthSetTokenFourthEncoded = "";
    private static final String ninthSetTokenFifthEncoded = "";
    private static final String[] ninthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};
    private static final short[] ninthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] ninthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] ninthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] ninthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] ninthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] ninthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] ninthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.ninthSetTokenTableEncoded);

    // Tenth table set.
    private static final String tenthSetTokenFirstEncoded = "";
    private static final String tenthSetTokenSecondEncoded = "";
    private static final String tenthSetTokenCharsEncoded = "";
    private static final String tenthSetTokenThirdEncoded = "";
    private static final String tenthSetTokenFourthEncoded = "";
    private static final String tenthSetTokenFifthEncoded = "";
    private static final String[] tenthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};
    private static final short[] tenthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] tenthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] tenthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] tenthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] tenthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] tenthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] tenthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.tenthSetTokenTableEncoded);

    // Eleventh table set.
    private static final String eleventhSetTokenFirstEncoded = "";
    private static final String eleventhSetTokenSecondEncoded = "";
    private static final String eleventhSetTokenCharsEncoded = "";
    private static final String eleventhSetTokenThirdEncoded = "";
    private static final String eleventhSetTokenFourthEncoded = "";
    private static final String eleventhSetTokenFifthEncoded = "";
    private static final String[] eleventhSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};
    private static final short[] eleventhSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] eleventhSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] eleventhSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] eleventhSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] eleventhSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] eleventhSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] eleventhSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.eleventhSetTokenTableEncoded);

    // Twelfth table set.
    private static final String twelfthSetTokenFirstEncoded = "";
    private static final String twelfthSetTokenSecondEncoded = "";
    private static final String twelfthSetTokenCharsEncoded = "";
    private static final String twelfthSetTokenThirdEncoded = "";
    private static final String twelfthSetTokenFourthEncoded = "";
    private static final String twelfthSetTokenFifthEncoded = "";
    private static final String[] twelfthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};
    private static final short[] twelfthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] twelfthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] twelfthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] twelfthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] twelfthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] twelfthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] twelfthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.twelfthSetTokenTableEncoded);

    // Thirteenth table set.
    private static final String thirteenthSetTokenFirstEncoded = "";
    private static final String thirteenthSetTokenSecondEncoded = "";
    private static final String thirteenthSetTokenCharsEncoded = "";
    private static final String thirteenthSetTokenThirdEncoded = "";
    private static final String thirteenthSetTokenFourthEncoded = "";
    private static final String thirteenthSetTokenFifthEncoded = "";
    private static final String[] thirteenthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};
    private static final short[] thirteenthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] thirteenthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final char[] thirteenthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final char[] thirteenthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");
    private static final short[] thirteenthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[] thirteenthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");
    private static final short[][] thirteenthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.thirteenthSetTokenTableEncoded);

    protected com.aspose.python.pdf.internal.tree.TreeAdaptor treeAdaptor = new com.aspose.python.pdf.internal.tree.DefaultTreeAdaptor();

    protected ParserTables firstTableSet;

    protected SecondTableSet secondTableSet;

    protected TableSet20 lookaheadDecider;

    protected FourthTableSet fourthTableSet;
}
