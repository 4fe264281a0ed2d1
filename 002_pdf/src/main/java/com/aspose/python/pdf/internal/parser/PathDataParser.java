package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.runtime.Base;
import com.aspose.python.pdf.internal.runtime.DFA;
import com.aspose.python.pdf.internal.runtime.Holder;
import com.aspose.python.pdf.internal.runtime.Recognizer;
import com.aspose.python.pdf.internal.runtime.TokenSet;

// Generated recognizer: follow sets, prediction tables and rule value holders.
public class PathDataParser extends Base {
    public static final int MAX_LENGTH = 31;

    // Prediction DFA for decision 10.
    protected static class ParserTables extends DFA {
        public ParserTables(Recognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 10;
            this.eot = firstDfaEot;
            this.eof = firstDfaEof;
            this.min = firstDfaMin;
            this.max = firstDfaMax;
            this.accept = firstDfaAccept;
            this.special = firstDfaSpecial;
            this.transition = firstDfaTransition;
        }
    }

    private static class ArgumentResult extends Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    private static class ObjectBox extends Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    public static final TokenSet FOLLOW_SET_1 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_2 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_3 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_4 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_5 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_6 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_7 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_8 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_9 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_10 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_11 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_12 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_13 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_14 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_15 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_16 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_17 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_18 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_19 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_20 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_21 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_22 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_23 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_24 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_25 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_26 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_27 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_28 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_29 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_30 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_31 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_32 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_33 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_34 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_35 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_36 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_37 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_38 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_39 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_40 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_41 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_42 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_43 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_44 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_45 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_46 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_47 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_48 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_49 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_50 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_51 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_52 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_53 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_54 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_55 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_56 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_57 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_58 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_59 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_60 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_61 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_62 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_63 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_64 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_65 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_66 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_67 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_68 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_69 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_70 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_71 = new TokenSet(new long[]{4611686224602726466L});
    public static final TokenSet FOLLOW_SET_72 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_73 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_74 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_75 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_76 = new TokenSet(new long[]{4611686018427387968L});
    public static final TokenSet FOLLOW_SET_77 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_78 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_79 = new TokenSet(new long[]{206175338496L});
    public static final TokenSet FOLLOW_SET_80 = new TokenSet(new long[]{4611686224602726464L});
    public static final TokenSet FOLLOW_SET_81 = new TokenSet(new long[]{4611686224602726400L});
    public static final TokenSet FOLLOW_SET_82 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_83 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_84 = new TokenSet(new long[]{2L});
    public static final TokenSet FOLLOW_SET_85 = new TokenSet(new long[]{2L});

    private static final String firstDfaEotText = "";
    private static final String firstDfaEofText = "";
    private static final String firstDfaMinText = "";
    private static final String firstDfaMaxText = "";
    private static final String firstDfaAcceptText = "";
    private static final String firstDfaSpecialText = "";
    private static final String[] firstDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}),
            StringHelper.concat(new String[]{"",
            ""}),
            StringHelper.concat(new String[]{"",
            ""}),
            StringHelper.concat(new String[]{"",
            ""}),
            StringHelper.concat(new String[]{"",
            ""}), "",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] firstDfaEot = DFA.unpackEncoded("");
    private static final short[] firstDfaEof = DFA.unpackEncoded("");
    private static final char[] firstDfaMin = DFA.unpackEncodedChars("");
    private static final char[] firstDfaMax = DFA.unpackEncodedChars("");
    private static final short[] firstDfaAccept = DFA.unpackEncoded("");
    private static final short[] firstDfaSpecial = DFA.unpackEncoded("");
    private static final short[][] firstDfaTransition = DFA.unpackEncodedTable(PathDataParser.firstDfaTransitionText);

    private static final String secondDfaEotText = "";
    private static final String secondDfaEofText = "";
    private static final String secondDfaMinText = "";
    private static final String secondDfaMaxText = "";
    private static final String secondDfaAcceptText = "";
    private static final String secondDfaSpecialText = "";
    private static final String[] secondDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] secondDfaEot = DFA.unpackEncoded("");
    private static final short[] secondDfaEof = DFA.unpackEncoded("");
    private static final char[] secondDfaMin = DFA.unpackEncodedChars("");
    private static final char[] secondDfaMax = DFA.unpackEncodedChars("");
    private static final short[] secondDfaAccept = DFA.unpackEncoded("");
    private static final short[] secondDfaSpecial = DFA.unpackEncoded("");
    private static final short[][] secondDfaTransition = DFA.unpackEncodedTable(PathDataParser.secondDfaTransitionText);

    private static final String thirdDfaEotText = "";
    private static final String thirdDfaEofText = "";
    private static final String thirdDfaMinText = "";
    private static final String thirdDfaMaxText = "";
    private static final String thirdDfaAcceptText = "";
    private static final String thirdDfaSpecialText = "";
    private static final String[] thirdDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] thirdDfaEot = DFA.unpackEncoded("");
    private static final short[] thirdDfaEof = DFA.unpackEncoded("");
    private static final char[] thirdDfaMin = DFA.unpackEncodedChars("");
    private static final char[] thirdDfaMax = DFA.unpackEncodedChars("");
    private static final short[] thirdDfaAccept = DFA.unpackEncoded("");
    private static final short[] thirdDfaSpecial = DFA.unpackEncoded("");
    private static final short[][] thirdDfaTransition = DFA.unpackEncodedTable(PathDataParser.thirdDfaTransitionText);

    private static final String fourthDfaEotText = "";
    private static final String fourthDfaEofText = "";
    private static final String fourthDfaMinText = "";
    private static final String fourthDfaMaxText = "";
    private static final String fourthDfaAcceptText = "";
    private static final String fourthDfaSpecialText = "";
    private static final String[] fourthDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    private static final short[] fourthDfaEot = DFA.unpackEncoded("");
    private static final short[] fourthDfaEof = DFA.unpackEncoded("");
    private static final char[] fourthDfaMin = DFA.unpackEncodedChars("");
    private static final char[] fourthDfaMax = DFA.unpackEncodedChars("");
    private static final short[] fourthDfaAccept = DFA.unpackEncoded("");
    private static final short[] fourthDfaSpecial = DFA.unpackEncoded("");
    private static final short[][] fourthDfaTransition = DFA.unpackEncodedTable(PathDataParser.fourthDfaTransitionText);
}
