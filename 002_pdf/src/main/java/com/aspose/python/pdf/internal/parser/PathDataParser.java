/*
 * Recognises path data and transform lists from a token stream and builds a tree for each rule
 * through a replaceable tree adaptor; the grammar it reports is SVGPropertiesAntlr.g. Each public
 * getter runs one rule method from the current stream position and returns its tree, so
 * consecutive calls continue where the previous rule stopped. Paths flow through parsePath,
 * parseDrawtoCommand, the command rules and the number, coordinate and flag rules, while transform
 * lists flow through parseTransformList, parseTransforms and parseTransform. Around each nested
 * call a follow set is pushed and a counter in the shared recognizer state is decremented
 * afterwards, and rule methods catch their own parse errors, report them, recover and return an
 * error tree instead of throwing. Where one token cannot pick a branch, prediction objects created
 * in initDfas from arrays decoded once at class load make the choice.
 */
package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.runtime.Base;
import com.aspose.python.pdf.internal.runtime.DFA;
import com.aspose.python.pdf.internal.runtime.Holder;
import com.aspose.python.pdf.internal.runtime.Recognizer;
import com.aspose.python.pdf.internal.runtime.TokenSet;
import com.aspose.python.pdf.internal.runtime.IdentifierNode;
import com.aspose.python.pdf.internal.runtime.NoViableAlt;
import com.aspose.python.pdf.internal.runtime.ParseError;
import com.aspose.python.pdf.internal.runtime.TokenBitmap;
import com.aspose.python.pdf.internal.runtime.TokenNode;
import com.aspose.python.pdf.internal.runtime.TokenSetBase;
import com.aspose.python.pdf.internal.runtime.TokenStream;
import com.aspose.python.pdf.internal.runtime.ValueNode;
import com.aspose.python.pdf.internal.tree.RewriteRuleStream;
import com.aspose.python.pdf.internal.tree.TreeAdaptor;
import com.aspose.python.pdf.internal.tree.TreeNode;
import com.aspose.python.pdf.internal.l38j.l0l;
import com.aspose.python.pdf.internal.l38j.l0t;
import com.aspose.python.pdf.internal.l38j.lu;
import com.aspose.python.pdf.internal.l38p.l0f;
import com.aspose.python.pdf.internal.l38p.l0u;
import com.aspose.python.pdf.internal.l38p.l1j;
import com.aspose.python.pdf.internal.l38p.l1u;
import com.aspose.python.pdf.internal.l38p.ld;
import com.aspose.python.pdf.internal.recognition.MismatchedTokenException;
import com.aspose.python.pdf.internal.tree.RuleSubtree;
import com.aspose.python.pdf.internal.tree.TokenSubtree;
import com.aspose.python.pdf.internal.runtime.NoViableAltError;
import com.aspose.python.pdf.internal.tree.RuleTracker;
import com.aspose.python.pdf.internal.tree.TokenTracker;
import com.aspose.python.pdf.internal.l38p.lb;
import com.aspose.python.pdf.internal.runtime.DecisionTable;
import com.aspose.python.pdf.internal.runtime.MismatchedSetException;
import com.aspose.python.pdf.internal.runtime.NoViableAltException;
import com.aspose.python.pdf.internal.runtime.ParseToken;
import com.aspose.python.pdf.internal.runtime.RecognitionException;
import com.aspose.python.pdf.internal.runtime.RecognizerBase;
import com.aspose.python.pdf.internal.runtime.TextToken;
import com.aspose.python.pdf.internal.tree.SubtreeStream;

// Generated recognizer: follow sets, prediction tables and rule value holders.
public class PathDataParser extends Base {
    public static final int MAX_LENGTH = 31;

    // Prediction DFA for decision 10.
    protected static class ParserTables extends DFA {
        /**
         * Stores decision number 10 and references to the static firstDfa arrays in the inherited
         * fields. The arrays are decoded once when PathDataParser loads, so every ParserTables
         * instance points at the same data and none of them should write into it. initDfas creates
         * one instance per parser, passing that parser as the recognizer.
         */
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

    /**
     * Rule result that keeps one object behind three accessor pairs, getValue/setValue,
     * getTree/setTree and lI, all reading and writing the same field, so a tree stored through any
     * setter is visible through every getter. flag() builds its result in this type and
     * ellipticalArc reads it back through lI().
     */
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

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object newValue) {
            value = newValue;
        }

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    /**
     * Single-field holder that overrides only getValue and setValue; unlike ArgumentResult it
     * overrides neither getTree nor lI.
     */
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

    /**
     * Follow sets built from one-long arrays. Many hold the same number, yet each field is its own
     * TokenSet object, so changing one declaration affects only the code that names that field and
     * leaves the others with equal values untouched.
     */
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

    /**
     * Encoded sources kept beside the first prediction DFA. Of these fields only
     * firstDfaTransitionText is handed to a decoder; the eot, eof, min, max, accept and special
     * arrays below are decoded from the literals written at their own declarations, so editing
     * these Text fields does not change them.
     */
    private static final String firstDfaEotText = "";
    private static final String firstDfaEofText = "";
    private static final String firstDfaMinText = "";
    private static final String firstDfaMaxText = "";
    private static final String firstDfaAcceptText = "";
    private static final String firstDfaSpecialText = "";
    /**
     * Rows for the transition table. Entries built with StringHelper.concat are joined into one
     * string when the class loads, and firstDfaTransition passes the whole array to
     * DFA.unpackEncodedTable in a single call, so entries reach the decoder in this order.
     */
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
    /**
     * Decoded arrays later handed to ParserTables. Being static and final, they are decoded once
     * per class load, before any parser instance exists, and every instance reads the same arrays.
     */
    private static final short[] firstDfaEot = DFA.unpackEncoded("");
    private static final short[] firstDfaEof = DFA.unpackEncoded("");
    private static final char[] firstDfaMin = DFA.unpackEncodedChars("");
    private static final char[] firstDfaMax = DFA.unpackEncodedChars("");
    private static final short[] firstDfaAccept = DFA.unpackEncoded("");
    private static final short[] firstDfaSpecial = DFA.unpackEncoded("");
    /**
     * Reads PathDataParser.firstDfaTransitionText during static initialisation. That array is
     * built by method calls, so it is not a compile-time constant: it must stay declared above
     * this field, because the qualified name would still compile if it moved below, but it would
     * then be null when this decode runs.
     */
    private static final short[][] firstDfaTransition = DFA.unpackEncodedTable(PathDataParser.firstDfaTransitionText);

    /**
     * Second group of encoded prediction sources, laid out like the first; again only the
     * transition text array feeds a decoder.
     */
    private static final String secondDfaEotText = "";
    private static final String secondDfaEofText = "";
    private static final String secondDfaMinText = "";
    private static final String secondDfaMaxText = "";
    private static final String secondDfaAcceptText = "";
    private static final String secondDfaSpecialText = "";
    private static final String[] secondDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    /**
     * Decoded once at class load from the literals at each declaration, not from the
     * secondDfa...Text fields above.
     */
    private static final short[] secondDfaEot = DFA.unpackEncoded("");
    private static final short[] secondDfaEof = DFA.unpackEncoded("");
    private static final char[] secondDfaMin = DFA.unpackEncodedChars("");
    private static final char[] secondDfaMax = DFA.unpackEncodedChars("");
    private static final short[] secondDfaAccept = DFA.unpackEncoded("");
    private static final short[] secondDfaSpecial = DFA.unpackEncoded("");
    /**
     * Depends on secondDfaTransitionText having been initialised already, so the two declarations
     * must keep this order.
     */
    private static final short[][] secondDfaTransition = DFA.unpackEncodedTable(PathDataParser.secondDfaTransitionText);

    /**
     * Third group of encoded prediction sources, with the same layout and the same rule that only
     * the transition text array is decoded from a field.
     */
    private static final String thirdDfaEotText = "";
    private static final String thirdDfaEofText = "";
    private static final String thirdDfaMinText = "";
    private static final String thirdDfaMaxText = "";
    private static final String thirdDfaAcceptText = "";
    private static final String thirdDfaSpecialText = "";
    private static final String[] thirdDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    /**
     * These decodes run once when the class loads and take their own literal arguments.
     */
    private static final short[] thirdDfaEot = DFA.unpackEncoded("");
    private static final short[] thirdDfaEof = DFA.unpackEncoded("");
    private static final char[] thirdDfaMin = DFA.unpackEncodedChars("");
    private static final char[] thirdDfaMax = DFA.unpackEncodedChars("");
    private static final short[] thirdDfaAccept = DFA.unpackEncoded("");
    private static final short[] thirdDfaSpecial = DFA.unpackEncoded("");
    /**
     * Needs thirdDfaTransitionText initialised before it; moving that array below this field would
     * hand the decoder null.
     */
    private static final short[][] thirdDfaTransition = DFA.unpackEncodedTable(PathDataParser.thirdDfaTransitionText);

    /**
     * Fourth group of encoded prediction sources, following the same pattern as the three before
     * it.
     */
    private static final String fourthDfaEotText = "";
    private static final String fourthDfaEofText = "";
    private static final String fourthDfaMinText = "";
    private static final String fourthDfaMaxText = "";
    private static final String fourthDfaAcceptText = "";
    private static final String fourthDfaSpecialText = "";
    private static final String[] fourthDfaTransitionText = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};
    /**
     * Decoded from the literals at each declaration, once per class load, and shared by any
     * reader.
     */
    private static final short[] fourthDfaEot = DFA.unpackEncoded("");
    private static final short[] fourthDfaEof = DFA.unpackEncoded("");
    private static final char[] fourthDfaMin = DFA.unpackEncodedChars("");
    private static final char[] fourthDfaMax = DFA.unpackEncodedChars("");
    private static final short[] fourthDfaAccept = DFA.unpackEncoded("");
    private static final short[] fourthDfaSpecial = DFA.unpackEncoded("");
    /**
     * Reads fourthDfaTransitionText by qualified name, which is only correct because that array is
     * declared, and so initialised, above this line.
     */
    private static final short[][] fourthDfaTransition = DFA.unpackEncodedTable(PathDataParser.fourthDfaTransitionText);

    public static final int NOT_FOUND = -1;

    public static final int BLOCK_SIZE = 4;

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
            // Binds decision 25 to the fourth set's token tables. Only references are copied, so
            // every FourthTableSet shares the static arrays; initDfas keeps this parser's instance
            // in stateTable2.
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
            // Binds decision 20 to the third set's token tables. The instance initDfas stores in
            // lookaheadDecider is the one parseTransforms asks, through predict, whether a
            // comma_wsp and another transform follow the current transform.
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
            // Binds decision 14 to the second set's tables; initDfas keeps this parser's instance
            // in stateTable1, and the arrays it points to are shared by all instances.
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

    // Fifth table set: encoded sources and decoded tables.
    private static final String fifthSetTokenFirstEncoded = "";

    private static final String fifthSetTokenSecondEncoded = "";

    private static final String fifthSetTokenCharsEncoded = "";

    private static final String fifthSetTokenThirdEncoded = "";

    private static final String fifthSetTokenFourthEncoded = "";

    private static final String fifthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the fifth set's table; pieces joined with StringHelper.concat become a
     * single row string before fifthSetTokenTable decodes the array.
     */
    private static final String[] fifthSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};

    /**
     * Decoded once when the class loads. These calls take their own literals rather than the
     * fifthSet...Encoded fields above, so editing those fields leaves the decoded arrays
     * unchanged.
     */
    private static final short[] fifthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] fifthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] fifthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] fifthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] fifthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] fifthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Decodes fifthSetTokenTableEncoded by qualified name, which compiles even as a forward
     * reference; it works only because that array is declared, and so initialised, above this
     * field.
     */
    private static final short[][] fifthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.fifthSetTokenTableEncoded);

    // Sixth table set.
    private static final String sixthSetTokenFirstEncoded = "";

    private static final String sixthSetTokenSecondEncoded = "";

    private static final String sixthSetTokenCharsEncoded = "";

    private static final String sixthSetTokenThirdEncoded = "";

    private static final String sixthSetTokenFourthEncoded = "";

    private static final String sixthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the sixth set's table, concatenated into one string per row at class load.
     */
    private static final String[] sixthSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            ""}), "", ""};

    /**
     * Like the fifth set, each decoded array comes from the literal passed here, not from the
     * matching ...Encoded field.
     */
    private static final short[] sixthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] sixthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] sixthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] sixthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] sixthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] sixthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Relies on sixthSetTokenTableEncoded being initialised first; keep it declared above this
     * line.
     */
    private static final short[][] sixthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.sixthSetTokenTableEncoded);

    // Seventh table set.
    private static final String seventhSetTokenFirstEncoded = "";

    private static final String seventhSetTokenSecondEncoded = "";

    private static final String seventhSetTokenCharsEncoded = "";

    private static final String seventhSetTokenThirdEncoded = "";

    private static final String seventhSetTokenFourthEncoded = "";

    private static final String seventhSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the seventh set's table; the second entry is joined from three pieces before
     * decoding.
     */
    private static final String[] seventhSetTokenTableEncoded = {"",
            StringHelper.concat(new String[]{"",
            "",
            ""}), "", ""};

    /**
     * Decoded once at class load from the literal arguments; the seventhSet...Encoded fields above
     * do not feed these calls.
     */
    private static final short[] seventhSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] seventhSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] seventhSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] seventhSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] seventhSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] seventhSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Reads seventhSetTokenTableEncoded during static initialisation, so that array must precede
     * this field in the class.
     */
    private static final short[][] seventhSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.seventhSetTokenTableEncoded);

    // Eighth table set.
    private static final String eighthSetTokenFirstEncoded = "";

    private static final String eighthSetTokenSecondEncoded = "";

    private static final String eighthSetTokenCharsEncoded = "";

    private static final String eighthSetTokenThirdEncoded = "";

    private static final String eighthSetTokenFourthEncoded = "";

    private static final String eighthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the eighth set's table; both leading entries are joined from three pieces
     * each.
     */
    private static final String[] eighthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            ""}), "", ""};

    /**
     * Decoded once per class load from the literals given here and shared by everything that reads
     * them.
     */
    private static final short[] eighthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] eighthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] eighthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] eighthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] eighthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] eighthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Order matters: eighthSetTokenTableEncoded must already be initialised when this decode runs.
     */
    private static final short[][] eighthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.eighthSetTokenTableEncoded);

    // Ninth table set.
    private static final String ninthSetTokenFirstEncoded = "";

    private static final String ninthSetTokenSecondEncoded = "";

    private static final String ninthSetTokenCharsEncoded = "";

    private static final String ninthSetTokenThirdEncoded = "";

    private static final String ninthSetTokenFourthEncoded = "";

    private static final String ninthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the ninth set's table; the first two entries are each joined from four
     * pieces.
     */
    private static final String[] ninthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};

    /**
     * Decoded from the literal arguments once when the class loads.
     */
    private static final short[] ninthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] ninthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] ninthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] ninthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] ninthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] ninthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Depends on ninthSetTokenTableEncoded being declared above, since static initialisers run in
     * textual order.
     */
    private static final short[][] ninthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.ninthSetTokenTableEncoded);

    // Tenth table set.
    private static final String tenthSetTokenFirstEncoded = "";

    private static final String tenthSetTokenSecondEncoded = "";

    private static final String tenthSetTokenCharsEncoded = "";

    private static final String tenthSetTokenThirdEncoded = "";

    private static final String tenthSetTokenFourthEncoded = "";

    private static final String tenthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the tenth set's table, with the same four-piece joining as the ninth.
     */
    private static final String[] tenthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};

    /**
     * Each array here is decoded from its own literal, independent of the tenthSet...Encoded
     * fields.
     */
    private static final short[] tenthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] tenthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] tenthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] tenthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] tenthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] tenthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Reads tenthSetTokenTableEncoded at class load; moving that array below would give the
     * decoder null.
     */
    private static final short[][] tenthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.tenthSetTokenTableEncoded);

    // Eleventh table set.
    private static final String eleventhSetTokenFirstEncoded = "";

    private static final String eleventhSetTokenSecondEncoded = "";

    private static final String eleventhSetTokenCharsEncoded = "";

    private static final String eleventhSetTokenThirdEncoded = "";

    private static final String eleventhSetTokenFourthEncoded = "";

    private static final String eleventhSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the eleventh set's table, joined per entry before decoding.
     */
    private static final String[] eleventhSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};

    /**
     * Decoded once at class load and shared by every reader of these static fields.
     */
    private static final short[] eleventhSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] eleventhSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] eleventhSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] eleventhSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] eleventhSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] eleventhSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Needs eleventhSetTokenTableEncoded initialised first, so its declaration must stay above.
     */
    private static final short[][] eleventhSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.eleventhSetTokenTableEncoded);

    // Twelfth table set.
    private static final String twelfthSetTokenFirstEncoded = "";

    private static final String twelfthSetTokenSecondEncoded = "";

    private static final String twelfthSetTokenCharsEncoded = "";

    private static final String twelfthSetTokenThirdEncoded = "";

    private static final String twelfthSetTokenFourthEncoded = "";

    private static final String twelfthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the twelfth set's table, laid out like the previous sets.
     */
    private static final String[] twelfthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};

    /**
     * Decoded from the literals passed here, once per class load.
     */
    private static final short[] twelfthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] twelfthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] twelfthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] twelfthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] twelfthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] twelfthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Relies on twelfthSetTokenTableEncoded being initialised before this field in textual order.
     */
    private static final short[][] twelfthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.twelfthSetTokenTableEncoded);

    // Thirteenth table set.
    private static final String thirteenthSetTokenFirstEncoded = "";

    private static final String thirteenthSetTokenSecondEncoded = "";

    private static final String thirteenthSetTokenCharsEncoded = "";

    private static final String thirteenthSetTokenThirdEncoded = "";

    private static final String thirteenthSetTokenFourthEncoded = "";

    private static final String thirteenthSetTokenFifthEncoded = "";

    /**
     * Encoded rows of the thirteenth set's table; entries are joined from four pieces where concat
     * is used.
     */
    private static final String[] thirteenthSetTokenTableEncoded = {StringHelper.concat(new String[]{"",
            "",
            "",
            ""}),
            StringHelper.concat(new String[]{"",
            "",
            "",
            ""}), "", ""};

    /**
     * Decoded once at class load from the literal arguments, not from the thirteenthSet...Encoded
     * fields.
     */
    private static final short[] thirteenthSetTokenFirst = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] thirteenthSetTokenSecond = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final char[] thirteenthSetTokenChars = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final char[] thirteenthSetTokenThird = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeChars("");

    private static final short[] thirteenthSetTokenFourth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    private static final short[] thirteenthSetTokenFifth = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeShorts("");

    /**
     * Reads thirteenthSetTokenTableEncoded by qualified name during static initialisation, so that
     * array must come first.
     */
    private static final short[][] thirteenthSetTokenTable = com.aspose.python.pdf.internal.runtime.DecisionTable.decodeTable(PathDataParser.thirteenthSetTokenTableEncoded);

    /**
     * Adaptor every rule uses to make nodes, join children and attach token bounds; it starts as a
     * DefaultTreeAdaptor. Rules read this field each time they run, so setAdaptor must be called
     * before a getter starts a parse for the new adaptor to build the whole tree.
     */
    protected com.aspose.python.pdf.internal.tree.TreeAdaptor treeAdaptor = new com.aspose.python.pdf.internal.tree.DefaultTreeAdaptor();

    protected ParserTables firstTableSet;

    protected SecondTableSet secondTableSet;

    /**
     * Prediction object for decision 20, created in initDfas; parseTransforms consults it after
     * each transform to decide whether the list continues.
     */
    protected TableSet20 lookaheadDecider;

    protected FourthTableSet fourthTableSet;

    /**
     * Token type constants. Rule methods such as parseDrawtoCommand and parseTransform compare
     * against literal numbers, so changing a value here does not change what those rules accept.
     */
    public static final int TOKEN_6 = 6;

    public static final int TOKEN_7 = 7;

    public static final int TOKEN_8 = 8;

    public static final int TOKEN_9 = 9;

    public static final int TOKEN_10 = 10;

    public static final int TOKEN_11 = 11;

    public static final int TOKEN_12 = 12;

    public static final int TOKEN_13 = 13;

    public static final int TOKEN_14 = 14;

    public static final int RULE_SMOOTH_QUADRATIC_ID = 22;

    public static final int TOKEN_34 = 34;

    /**
     * Follow set that parseDelimitedNumber passes when matching WSP tokens after its number.
     */
    public static final TokenBitmap FOLLOW_SET = new TokenBitmap(new long[]{4611826755915743232L});

    protected FollowSet28 followSet28;

    protected FollowSet31 followSet31;

    protected FollowSet40 followSet40;

    protected FollowSet43 followSet43;

    protected FollowSet58 followSet58;

    protected FollowSet60 followSet60;

    protected FollowSet62 followSet62;

    protected FollowSet64 followSet64;

    protected ArcArgumentDfa arcArgumentDfa;

    /**
     * Starts with a fresh ValueNode as recognizer state, so a parser built this way shares no
     * error or follow-stack state with other parsers.
     */
    public PathDataParser(final TokenStream input) {
        this(input, new ValueNode());
    }

    /**
     * super stores the input and state first; the treeAdaptor initialiser runs next, and initDfas
     * then hands this parser to each prediction object, so they exist before any getter can run a
     * rule that consults them.
     */
    public PathDataParser(final TokenStream input, final ValueNode state) {
        super(input, state);
        this.initDfas();
    }

    /**
     * Returns the adaptor currently used to build trees, by default the DefaultTreeAdaptor created
     * with the parser.
     */
    public TreeAdaptor getAdaptor() {
        return this.treeAdaptor;
    }

    /**
     * Replaces the adaptor used by all later rule calls; trees already returned keep the node
     * objects the old adaptor made.
     */
    public void setAdaptor(final TreeAdaptor adaptor) {
        this.treeAdaptor = adaptor;
    }

    @Override
    public String[] getTokenNames() {
        return PathDataParser.TOKEN_NAMES;
    }

    @Override
    public String getGrammarFileName() {
        return "SVGPropertiesAntlr.g";
    }

    /**
     * Runs parseNumberOrArgs at the current position, a signed number plus an optional trailing
     * token from a fixed type set, and casts its tree to TreeNode. The cast holds only while the
     * adaptor makes TreeNode objects, error nodes included; any other node type makes it throw
     * ClassCastException.
     */
    public TreeNode getWsp() {
        return (TreeNode)this.parseNumberOrArgs().getValue();
    }

    /**
     * Runs parseCommaWsp once: one or more WSP tokens, or optional WSP around a type 6 token, as
     * commaWspDfa predicts. If the prediction picks neither, no token is consumed.
     */
    public TreeNode getCommaWsp() {
        return (TreeNode)this.parseCommaWsp().getValue();
    }

    /**
     * Runs parseUnit, which accepts exactly one token of type 24, 36 or 37 and retypes the last
     * two to 24, so this tree carries a single token node.
     */
    public TreeNode getNumber() {
        return (TreeNode)this.parseUnit().getValue();
    }

    /**
     * Runs parseSignedNumber: a parseUnit result or a type 17 token, then an optional type 15
     * token, collected under one root.
     */
    public TreeNode getSign() {
        return (TreeNode)this.parseSignedNumber().getValue();
    }

    /**
     * Returns the tree parseOperand builds from the current position, cast to TreeNode.
     */
    public TreeNode getOperand() {
        return (TreeNode)this.parseOperand().getValue();
    }

    /**
     * Returns the tree parseList builds from the current position, cast to TreeNode.
     */
    public TreeNode getList() {
        return (TreeNode)this.parseList().getValue();
    }

    /**
     * Runs parseSeparator, which accepts one token of type 16 or 59 and fails on anything else.
     */
    public TreeNode getSeparator() {
        return (TreeNode)this.parseSeparator().getValue();
    }

    /**
     * Returns the tree parsePoint builds from the current position, cast to TreeNode.
     */
    public TreeNode getPoint() {
        return (TreeNode)this.parsePoint().getValue();
    }

    /**
     * Runs parseTransformList: leading WSP, optional transforms and trailing WSP. Empty input
     * yields an empty tree rather than an error.
     */
    public TreeNode getEnd() {
        return (TreeNode)this.parseTransformList().getValue();
    }

    /**
     * Runs parseNumberList: four signed numbers separated by three parseArc results, of which only
     * the numbers reach the returned tree.
     */
    public TreeNode getArgs() {
        return (TreeNode)this.parseNumberList().getValue();
    }

    /**
     * Runs parseSeparatorOrValue, which looks up to three tokens ahead to choose between a plain
     * signed number and parseNumberWithSuffix.
     */
    public TreeNode getFlag() {
        return (TreeNode)this.parseSeparatorOrValue().getValue();
    }

    /**
     * Runs parsePath. Input that is only whitespace, or whose first non-WSP token is not of type
     * 34 or 35, yields a tree without commands and no error from this rule.
     */
    public TreeNode getValue() {
        return (TreeNode)this.parsePath().getValue();
    }

    // Reports the error, skips ahead to resynchronise and builds the rule's tree
    // from the elements collected so far.
    private Object parseRuleWithFollow(final int id, final String ruleName, final ParseError firstError, final RewriteRuleStream property) {
        this.reportError(firstError);
        // state.lastMark holds the mark stored by the previous error in this recognizer; when it
        // equals the mark taken now, release() runs before a new mark is stored, so a recorded
        // mark is released before it is replaced.
        if (this.state.lastMark == this.input.mark()) {
            this.input.release();
        }
        this.state.lastMark = this.input.mark();
        // Skipping is bracketed by enterRuleBody and exitRuleBody. consumeUntil gets an empty
        // TokenBitmap, so no follow token is named as a stopping point and where it stops is up to
        // consumeUntil itself.
        this.enterRuleBody();
        this.consumeUntil(this.input, new TokenBitmap());
        this.exitRuleBody();
        // numberSequence and coordinatePair call this with id 25 and "INVALID_INPUT": the elements
        // parsed before the error survive in the returned tree, followed by a marker token node,
        // instead of the rule collapsing to a single error node.
        return this.buildRuleTree(id, ruleName, property);
    }

    private Object buildRuleTree(final int id, final String ruleName, final RewriteRuleStream property) {
        // The first element is taken without a hasNext check, so callers must have put at least
        // one element in the stream before the error; the loop then drains the rest in the order
        // they were added.
        Object node = this.treeAdaptor.nil();
        this.treeAdaptor.addChild(node, property.next());
        while (property.hasNext()) {
            this.treeAdaptor.addChild(node, property.next());
        }
        // The stream is reset after draining, as the rule methods do after their own rewrite
        // loops.
        property.reset();
        final Object root = this.treeAdaptor.makeRoot(node);
        // The marker node of type id with text ruleName is added after the collected elements.
        // Example: with two numbers collected, the root holds the two number trees and then the
        // type 25 INVALID_INPUT node, so readers find the marker as the last child.
        final Object ruleNode = this.treeAdaptor.createToken(id, ruleName);
        this.treeAdaptor.addChild(root, ruleNode);
        return root;
    }

    private ObjectHolder55 parseNumberList() {
        // Shape: number comma number comma number comma number, with no loop, so exactly four
        // numbers are read; a missing number is reported by the parseSignedNumber call that meets
        // it, which recovers and returns an error tree of its own.
        final ObjectHolder55 retHolder = new ObjectHolder55();
        retHolder.setStart(this.input.LT(1));
        Object root0 = null;
        Object success = null;
        Object illegalArgumentException = null;
        Object semicolonToken45 = null;
        Object flagsnumberOrActionExpectedException45 = null;
        Object signSignWspCommaWspsignException41 = null;
        Object wspCommaWsp30Exception = null;
        Object synCommaWgsp41 = null;
        final RewriteRuleStream numberStream = new RewriteRuleStream(this.treeAdaptor, "rule number");
        final RewriteRuleStream commaWspStream = new RewriteRuleStream(this.treeAdaptor, "rule comma_wsp");
        try {
            // Each pushFollow is matched by a decrement of state.followCount right after the
            // subrule returns. The subrules catch their own parse errors, so the decrement still
            // runs on bad input and pushes and decrements stay paired.
            this.pushFollow(PathDataParser.firstNumberFollow);
            final CommandBox firstNumber = this.parseSignedNumber();
            // The pathDataParser locals all refer to this parser; the decrement through them is
            // the same as through this.
            final PathDataParser pathDataParser = this;
            --pathDataParser.state.followCount;
            numberStream.setValue(firstNumber.getValue());
            this.pushFollow(PathDataParser.firstCommaWspFollow);
            // Separators come from parseArc as CommaWspResult objects and go into commaWspStream;
            // only numberStream is drained into the tree, so separators leave no trace in the
            // result.
            final CommaWspResult firstCommaWsp = this.parseArc();
            final PathDataParser pathDataParser2 = this;
            --pathDataParser2.state.followCount;
            commaWspStream.setValue(firstCommaWsp.getValue());
            this.pushFollow(PathDataParser.secondNumberFollow);
            final CommandBox secondNumber = this.parseSignedNumber();
            final PathDataParser pathDataParser3 = this;
            --pathDataParser3.state.followCount;
            numberStream.setValue(secondNumber.getValue());
            this.pushFollow(PathDataParser.secondCommaWspFollow);
            final CommaWspResult secondCommaWsp = this.parseArc();
            final PathDataParser pathDataParser4 = this;
            --pathDataParser4.state.followCount;
            commaWspStream.setValue(secondCommaWsp.getValue());
            this.pushFollow(PathDataParser.thirdNumberFollow);
            final CommandBox thirdNumber = this.parseSignedNumber();
            final PathDataParser pathDataParser5 = this;
            --pathDataParser5.state.followCount;
            numberStream.setValue(thirdNumber.getValue());
            this.pushFollow(PathDataParser.thirdCommaWspFollow);
            final CommaWspResult thirdCommaWsp = this.parseArc();
            final PathDataParser pathDataParser6 = this;
            --pathDataParser6.state.followCount;
            commaWspStream.setValue(thirdCommaWsp.getValue());
            this.pushFollow(PathDataParser.fourthNumberFollow);
            final CommandBox fourthNumber = this.parseSignedNumber();
            final PathDataParser pathDataParser7 = this;
            --pathDataParser7.state.followCount;
            numberStream.setValue(fourthNumber.getValue());
            retHolder.setValue(root0);
            new RewriteRuleStream(this.treeAdaptor, "rule retval", (retHolder != null) ? retHolder.getValue() : null);
            // Rewrite: a nil root takes the four number trees in the order parsed, and makeRoot
            // finalises it; for numbers 1, 2, 3, 4 the root's children are those four subtrees in
            // that order.
            root0 = this.treeAdaptor.nil();
            while (numberStream.hasNext()) {
                this.treeAdaptor.addChild(root0, numberStream.next());
            }
            numberStream.reset();
            retHolder.setValue(root0);
            retHolder.setValue(root0);
            // The stop token is the last one consumed, LT(-1), so the bounds set below span the
            // four numbers and every separator between them.
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(root0));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError re) {
            // On a parse error the result becomes an error node from the start token to LT(-1);
            // recover runs first, so that last token is read after recovery has acted on the
            // stream.
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    private LengthResult parseNumberOrArgs() {
        final LengthResult retHolder = new LengthResult();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object f = null;
        Object e = null;
        Object valueObject55GotException = null;
        try {
            // Builds the tree directly on a nil root with no rewrite streams: the number subtree
            // first, then the optional trailing token as a plain node.
            Object root0 = this.treeAdaptor.nil();
            this.pushFollow(PathDataParser.numberOrArgsFollow);
            final CommandBox valueObject56 = this.parseSignedNumber();
            --this.state.followCount;
            this.treeAdaptor.addChild(root0, valueObject56.getValue());
            int alt13 = 2;
            // One token decides the optional part: types 5, 13, 14, 23, 33, 38, 39, 41 and 42
            // select it. For example a type 13 after the number becomes a second child, while a
            // type 6 ends the rule with only the number.
            final int lA14 = this.input.LA(1);
            if (lA14 == 5 || (lA14 >= 13 && lA14 <= 14) || lA14 == 23 || lA14 == 33 || (lA14 >= 38 && lA14 <= 39) || (lA14 >= 41 && lA14 <= 42)) {
                alt13 = 1;
            }
            switch (alt13) {
                case 1: {
                    final TokenNode firstToken48 = this.input.LT(1);
                    // The same set is tested again on the token about to be used; if it fails,
                    // IdentifierNode is thrown and handled by the catch below.
                    if (this.input.LA(1) != 5 && (this.input.LA(1) < 13 || this.input.LA(1) > 14) && this.input.LA(1) != 23 && this.input.LA(1) != 33 && (this.input.LA(1) < 38 || this.input.LA(1) > 39) && (this.input.LA(1) < 41 || this.input.LA(1) > 42)) {
                        throw new IdentifierNode(null, this.input);
                    }
                    // After input.release(), a node made from the captured lookahead token is
                    // added and state.failed is reset to false.
                    this.input.release();
                    this.treeAdaptor.addChild(root0, this.treeAdaptor.createToken(firstToken48));
                    this.state.failed = false;
                    break;
                }
            }
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(root0));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError parseError44) {
            final ParseError re = parseError44;
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    private SeparatorOrValueResult parseSeparatorOrValue() {
        final SeparatorOrValueResult retHolder = new SeparatorOrValueResult();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object property = null;
        Object value = null;
        try {
            // Decides with up to three tokens. The first must be 17, 36, 37 or 24. A second token
            // 39 picks parseNumberWithSuffix; a second -1 picks the plain signed number; a second
            // 15 defers to the third, where 39 again picks the suffix form and -1 the plain
            // number. Anything else throws NoViableAlt.
            int alt14 = 3;
            switch (this.input.LA(1)) {
                case 17: {
                    switch (this.input.LA(2)) {
                        case 39: {
                            alt14 = 2;
                            break;
                        }
                        // Example: types 24, 15, 39 arrive here and the third is 39, so
                        // alternative 2; types 24, 15 followed by -1 give alternative 1, and
                        // parseSignedNumber then takes the 15 itself as its optional tail.
                        case 15: {
                            final int lA15 = this.input.LA(3);
                            if (lA15 == 39) {
                                alt14 = 2;
                                break;
                            }
                            if (lA15 == -1) {
                                alt14 = 1;
                                break;
                            }
                            throw new NoViableAlt("", 2, 5, this.input);
                        }
                        case -1: {
                            alt14 = 1;
                            break;
                        }
                        default: {
                            throw new NoViableAlt("", 2, 4, this.input);
                        }
                    }
                    break;
                }
                // Same decision as for a first token of type 17; across the four first-token
                // branches only the third argument of the NoViableAlt thrown in the default case
                // differs.
                case 36: {
                    switch (this.input.LA(2)) {
                        case 39: {
                            alt14 = 2;
                            break;
                        }
                        case 15: {
                            final int lA15 = this.input.LA(3);
                            if (lA15 == 39) {
                                alt14 = 2;
                                break;
                            }
                            if (lA15 == -1) {
                                alt14 = 1;
                                break;
                            }
                            throw new NoViableAlt("", 2, 5, this.input);
                        }
                        case -1: {
                            alt14 = 1;
                            break;
                        }
                        default: {
                            throw new NoViableAlt("", 2, 2, this.input);
                        }
                    }
                    break;
                }
                case 37: {
                    switch (this.input.LA(2)) {
                        case 39: {
                            alt14 = 2;
                            break;
                        }
                        case 15: {
                            final int lA15 = this.input.LA(3);
                            if (lA15 == 39) {
                                alt14 = 2;
                                break;
                            }
                            if (lA15 == -1) {
                                alt14 = 1;
                                break;
                            }
                            throw new NoViableAlt("", 2, 5, this.input);
                        }
                        case -1: {
                            alt14 = 1;
                            break;
                        }
                        default: {
                            throw new NoViableAlt("", 2, 3, this.input);
                        }
                    }
                    break;
                }
                case 24: {
                    switch (this.input.LA(2)) {
                        case 39: {
                            alt14 = 2;
                            break;
                        }
                        case 15: {
                            final int lA15 = this.input.LA(3);
                            if (lA15 == 39) {
                                alt14 = 2;
                                break;
                            }
                            if (lA15 == -1) {
                                alt14 = 1;
                                break;
                            }
                            throw new NoViableAlt("", 2, 5, this.input);
                        }
                        case -1: {
                            alt14 = 1;
                            break;
                        }
                        default: {
                            throw new NoViableAlt("", 2, 1, this.input);
                        }
                    }
                    break;
                }
                // A first token outside 17, 24, 36 and 37 cannot begin either alternative, so the
                // rule fails before consuming anything.
                default: {
                    throw new NoViableAlt("", 2, 0, this.input);
                }
            }
            switch (alt14) {
                // Plain number: chosen only when -1 follows the number or its optional 15 token,
                // so this form is taken when nothing follows the value.
                case 1: {
                    start = this.treeAdaptor.nil();
                    this.pushFollow(PathDataParser.separatorOrValueNumberFollow);
                    CommandBox number106 = this.parseSignedNumber();
                    --this.state.followCount;
                    this.treeAdaptor.addChild(start, number106.getValue());
                    break;
                }
                // Suffix form, chosen when a type 39 token follows the number, possibly after a 15
                // token.
                case 2: {
                    start = this.treeAdaptor.nil();
                    this.pushFollow(PathDataParser.separatorOrValueSuffixFollow);
                    ObjectHolder50 valueObject158 = this.parseNumberWithSuffix();
                    --this.state.followCount;
                    this.treeAdaptor.addChild(start, valueObject158.getValue());
                    break;
                }
            }
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(start));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError parseError44) {
            final ParseError re = parseError44;
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    private CommandBox parseSignedNumber() {
        final CommandBox retHolder = new CommandBox();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object e = null;
        Object number01 = null;
        Object number102 = null;
        Object signFlag = null;
        Object weirdError = null;
        try {
            Object root0 = this.treeAdaptor.nil();
            // First part: 24, 36 and 37 go through parseUnit, which normalises the type to 24; 17
            // is matched here and keeps its own type; any other token throws NoViableAlt for
            // decision 3 before anything is consumed.
            int alt16 = 2;
            final int lA17 = this.input.LA(1);
            if (lA17 == 24 || (lA17 >= 36 && lA17 <= 37)) {
                alt16 = 1;
            }
            else {
                if (lA17 != 17) {
                    throw new NoViableAlt("", 3, 0, this.input);
                }
                alt16 = 2;
            }
            switch (alt16) {
                case 1: {
                    this.pushFollow(PathDataParser.signedNumberUnitFollow);
                    final ObjectHolder51 unit = this.parseUnit();
                    --this.state.followCount;
                    this.treeAdaptor.addChild(root0, unit.getValue());
                    break;
                }
                case 2: {
                    final TokenNode firstToken5 = (TokenNode)this.matchToken(this.input, 17, PathDataParser.signedNumberTokenFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(firstToken5);
                    this.treeAdaptor.addChild(root0, tokenNode);
                    break;
                }
            }
            // Optional tail: a type 15 token right after the number becomes a second child.
            // Example: 36 then 15 yields a root with the retyped unit node and the 15 node; 17
            // then 6 yields only the 17 node and leaves the 6 for the caller.
            int alt17 = 2;
            if (this.input.LA(1) == 15) {
                alt17 = 1;
            }
            switch (alt17) {
                case 1: {
                    final TokenNode firstToken6 = (TokenNode)this.matchToken(this.input, 15, PathDataParser.signedNumberSuffixFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(firstToken6);
                    this.treeAdaptor.addChild(root0, tokenNode);
                    break;
                }
            }
            // Bounds run from the first token seen to the last consumed, so they include the 15
            // token when it was present.
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(root0));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError parseError43) {
            final ParseError re = parseError43;
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    private ObjectHolder51 parseUnit() {
        final ObjectHolder51 retHolder = new ObjectHolder51();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object e = null;
        Object wspCommaWsp0 = null;
        Object number70 = null;
        Object value = null;
        try {
            // One token decides: 24, 36 and 37 each have their own alternative; anything else
            // throws NoViableAlt for decision 5 without consuming.
            int alt18 = 3;
            switch (this.input.LA(1)) {
                case 24: {
                    alt18 = 1;
                    break;
                }
                case 36: {
                    alt18 = 2;
                    break;
                }
                case 37: {
                    alt18 = 3;
                    break;
                }
                default: {
                    throw new NoViableAlt("", 5, 0, this.input);
                }
            }
            switch (alt18) {
                case 1: {
                    start = this.treeAdaptor.nil();
                    final TokenNode tk17 = (TokenNode)this.matchToken(this.input, 24, PathDataParser.unitFirstAltFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(tk17);
                    this.treeAdaptor.addChild(start, tokenNode);
                    break;
                }
                case 2: {
                    start = this.treeAdaptor.nil();
                    final TokenNode tk18 = (TokenNode)this.matchToken(this.input, 36, PathDataParser.unitSecondAltFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(tk18);
                    this.treeAdaptor.addChild(start, tokenNode);
                    // setType changes the matched token object itself after its node was created
                    // from it, so anything holding that token object afterwards sees type 24
                    // instead of 36.
                    tk18.setType(24);
                    break;
                }
                case 3: {
                    start = this.treeAdaptor.nil();
                    final TokenNode tk17 = (TokenNode)this.matchToken(this.input, 37, PathDataParser.unitThirdAltFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(tk17);
                    this.treeAdaptor.addChild(start, tokenNode);
                    // Same retyping for 37, so after this rule the three accepted types can no
                    // longer be told apart by the token's type.
                    tk17.setType(24);
                    break;
                }
            }
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(start));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError parseError) {
            final ParseError re = parseError;
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    protected static class FollowSet28 extends TokenSetBase
    {
        /**
         * Binds set id 28 to the Table28 arrays; initDfas keeps this parser's instance in
         * stateTable3. Only references are stored, so all instances share the static tables.
         */
        public FollowSet28(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 28;
            this.firstSet = PathDataParser.Table28Code;
            this.secondSet = PathDataParser.Table28Index;
            this.thirdSet = PathDataParser.Table28Chars;
            this.fourthSet = PathDataParser.Table28Names;
            this.fifthSet = PathDataParser.Table28Offsets;
            this.sixthSet = PathDataParser.Table28Lengths;
            this.seventhSet = PathDataParser.Table28Sets;
        }
    }

    protected static class FollowSet31 extends TokenSetBase
    {
        /**
         * Binds set id 31 to the Table31 arrays; initDfas keeps this parser's instance in
         * stateTable4.
         */
        public FollowSet31(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 31;
            this.firstSet = PathDataParser.Table31Code;
            this.secondSet = PathDataParser.Table31Index;
            this.thirdSet = PathDataParser.Table31Chars;
            this.fourthSet = PathDataParser.Table31Names;
            this.fifthSet = PathDataParser.Table31Offsets;
            this.sixthSet = PathDataParser.Table31Lengths;
            this.seventhSet = PathDataParser.Table31Sets;
        }
    }

    protected static class FollowSet40 extends TokenSetBase
    {
        /**
         * Binds set id 40 to the Table40 arrays; initDfas keeps this parser's instance in
         * stateTable5.
         */
        public FollowSet40(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 40;
            this.firstSet = PathDataParser.Table40Code;
            this.secondSet = PathDataParser.Table40Index;
            this.thirdSet = PathDataParser.Table40Chars;
            this.fourthSet = PathDataParser.Table40Names;
            this.fifthSet = PathDataParser.Table40Offsets;
            this.sixthSet = PathDataParser.Table40Lengths;
            this.seventhSet = PathDataParser.Table40Sets;
        }
    }

    protected static class FollowSet43 extends TokenSetBase
    {
        /**
         * Binds set id 43 to the Table43 arrays; initDfas keeps this parser's instance in
         * stateTable6.
         */
        public FollowSet43(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 43;
            this.firstSet = PathDataParser.Table43Code;
            this.secondSet = PathDataParser.Table43Index;
            this.thirdSet = PathDataParser.Table43Chars;
            this.fourthSet = PathDataParser.Table43Names;
            this.fifthSet = PathDataParser.Table43Offsets;
            this.sixthSet = PathDataParser.Table43Lengths;
            this.seventhSet = PathDataParser.Table43Sets;
        }
    }

    protected static class ArcArgumentDfa extends TokenSetBase
    {
        /**
         * Binds set id 70 to the Table70 arrays. initDfas stores this parser's instance in
         * argumentDfa, and parseEllipticalArcArguments asks it, through predict, whether another
         * arc argument group follows.
         */
        public ArcArgumentDfa(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 70;
            this.firstSet = PathDataParser.Table70Code;
            this.secondSet = PathDataParser.Table70Index;
            this.thirdSet = PathDataParser.Table70Chars;
            this.fourthSet = PathDataParser.Table70Names;
            this.fifthSet = PathDataParser.Table70Offsets;
            this.sixthSet = PathDataParser.Table70Lengths;
            this.seventhSet = PathDataParser.Table70Sets;
        }
    }

    protected static class FollowSet60 extends TokenSetBase
    {
        /**
         * Binds set id 60 to the Table60 arrays. initDfas stores this parser's instance in
         * coordinatePairDoubleDfa, and coordinatePairDouble switches on its answer to continue or
         * leave its loop.
         */
        public FollowSet60(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 60;
            this.firstSet = PathDataParser.Table60Code;
            this.secondSet = PathDataParser.Table60Index;
            this.thirdSet = PathDataParser.Table60Chars;
            this.fourthSet = PathDataParser.Table60Names;
            this.fifthSet = PathDataParser.Table60Offsets;
            this.sixthSet = PathDataParser.Table60Lengths;
            this.seventhSet = PathDataParser.Table60Sets;
        }
    }

    protected static class FollowSet62 extends TokenSetBase
    {
        /**
         * Binds set id 62 to the Table62 arrays; initDfas stores this parser's instance in
         * argumentSequenceDfa.
         */
        public FollowSet62(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 62;
            this.firstSet = PathDataParser.Table62Code;
            this.secondSet = PathDataParser.Table62Index;
            this.thirdSet = PathDataParser.Table62Chars;
            this.fourthSet = PathDataParser.Table62Names;
            this.fifthSet = PathDataParser.Table62Sets;
            this.sixthSet = PathDataParser.Table62Lengths;
            this.seventhSet = PathDataParser.Table62Offsets;
        }
    }

    protected static class FollowSet64 extends TokenSetBase
    {
        /**
         * Binds set id 64 to the Table64 arrays; initDfas keeps this parser's instance in
         * stateTable8.
         */
        public FollowSet64(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 64;
            this.firstSet = PathDataParser.Table64Code;
            this.secondSet = PathDataParser.Table64Index;
            this.thirdSet = PathDataParser.Table64Chars;
            this.fourthSet = PathDataParser.Table64Names;
            this.fifthSet = PathDataParser.Table64Offsets;
            this.sixthSet = PathDataParser.Table64Lengths;
            this.seventhSet = PathDataParser.Table64Sets;
        }
    }

    protected static class FollowSet58 extends TokenSetBase
    {
        /**
         * Binds set id 58 to the Table58 arrays; initDfas keeps this parser's instance in
         * stateTable7.
         */
        public FollowSet58(final TokenSet tokenSet) {
            this.tokenSet = tokenSet;
            this.setId = 58;
            this.firstSet = PathDataParser.Table58Code;
            this.secondSet = PathDataParser.Table58Index;
            this.thirdSet = PathDataParser.Table58Chars;
            this.fourthSet = PathDataParser.Table58Names;
            this.fifthSet = PathDataParser.Table58Offsets;
            this.sixthSet = PathDataParser.Table58Lengths;
            this.seventhSet = PathDataParser.Table58Sets;
        }
    }

    public static final int TOKEN_FALSE = 16;

    public static final int TOKEN_GT = 31;

    /**
     * TOKEN_MOD has the same value as TOKEN_34, so a comparison by number cannot tell which name
     * was meant.
     */
    public static final int TOKEN_MOD = 34;

    /**
     * 47 is the type matched as the closing token by parseMatrix, the translate, scale and rotate
     * function rules, parseMatrixFunction and parseDelimitedNumber.
     */
    public static final int TOKEN_RPAREN = 47;

    public static final int TOKEN_TYPE_49 = 49;

    public static final int TOKEN_TYPE_52 = 52;

    /**
     * Sets of type ld passed ahead of parseNumber calls: 5F in parseMoveto2, 5H in
     * parseSuffixedNumber, 5J in parseFlag3, and 6A to 6H in parseCoordinatePairs; 5G goes with
     * the type 39 step in parseMoveto2.
     */
    public static final ld TOKEN_SET_5F = new ld(new long[]{549755813888L});

    public static final ld TOKEN_SET_5G = new ld(new long[]{2L});

    public static final ld TOKEN_SET_5H = new ld(new long[]{35184372351490L});

    public static final ld TOKEN_SET_5J = new ld(new long[]{69206016L});

    public static final ld TOKEN_SET_6A = new ld(new long[]{2L});

    public static final ld TOKEN_SET_6B = new ld(new long[]{4611686018427387968L});

    public static final ld TOKEN_SET_6C = new ld(new long[]{4611686018427387968L});

    public static final ld TOKEN_SET_6D = new ld(new long[]{4611686224602726400L});

    public static final ld TOKEN_SET_6E = new ld(new long[]{4611686224602726400L});

    public static final ld TOKEN_SET_6F = new ld(new long[]{2L});

    public static final ld TOKEN_SET_6G = new ld(new long[]{4611686224602726400L});

    public static final ld TOKEN_SET_6H = new ld(new long[]{4611686224602726400L});

    public static final ld FOLLOW_NUMBER3 = new ld(new long[]{2L});

    public static final ld TOKEN_SET_8D = new ld(new long[]{2L});

    public static final ld TOKEN_SET_8E = new ld(new long[]{2L});

    public static final ld TOKEN_SET_8F = new ld(new long[]{2L});

    public static final ld TOKEN_SET_8G = new ld(new long[]{2L});

    /**
     * Result type that keeps its tree in a single field reached through the lI pair.
     */
    private static class RuleResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }
    }

    /**
     * Result of parseSeparator; its tree lives in one field behind the lI pair.
     */
    private static class SeparatorResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }
    }

    /**
     * Result type of parseFlag and parseFlag3; its own field is reached through the lI pair.
     */
    private static class FlagResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }
    }

    /**
     * Result of parseSuffixedNumber, whose tree is written and read through lI.
     */
    private static class SuffixedNumberResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }
    }

    /**
     * Carries two separate fields: tree, behind lI, and value, behind getValue and setValue.
     * parseMoveto writes value, parseMoveto2 writes tree, and parsePath and parseDrawtoCommand
     * read getValue, so a tree stored through lI is not what getValue returns.
     */
    private static class MovetoResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }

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

    /**
     * Result type of parseNumber; its own field is reached through the lI pair.
     */
    private static class NumberResult extends l1u {
        private Object tree;

        @Override
        public Object lI() {
            return tree;
        }

        @Override
        public void lI(Object tree) {
            this.tree = tree;
        }
    }

    // moveto: ident, any whitespace (token type 62), then a coordinate pair sequence
    private MovetoResult parseMoveto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector moveto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_pair_sequence_rule01;
        MovetoResult result;
        int alt_1;
        result = new MovetoResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        CoordinateResult2 coordinate2314 = null;
        CoordinatePairResult coordinate_pair2315 = null;
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        moveto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule moveto_ident");
        coordinate_pair_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_pair_sequence");

        try {
            // Ident first: parseNumber2 accepts one token of type 34 or 35, and its tree goes into
            // moveto_ident_rule01 for the rewrite.
            pushFollow(FOLLOW_MOVETO_START);
            coordinate2314 = parseNumber2();
            state.followDepth--;
            moveto_ident_rule01.add(coordinate2314.getValue());
            {
                // Any number of WSP tokens (type 62) are matched and collected in wsp_token01;
                // that collector is not read by the rewrite, so whitespace after the ident is
                // absent from the tree.
                do {
                    alt_1 = 2;
                    if (input.lookType(1) == 62)
                        alt_1 = 1;
                    switch (alt_1) {
                    case 1:
                        wsp_token01.add((com.aspose.python.pdf.internal.runtime.TokenNode) match(input, 62,
                                FOLLOW_MOVETO_PAIR));
                        break;
                    default:
                        alt_1 = 0;
                        break;
                    }
                } while (alt_1 != 0);
            }

            pushFollow(FOLLOW_MOVETO_END);
            // coordinatePair reads one or more number pairs, its loop steered by
            // coordinatePairSequenceDfa, and returns them as one subtree.
            coordinate_pair2315 = coordinatePair();
            state.followDepth--;
            coordinate_pair_sequence_rule01.add(coordinate_pair2315.getValue());
            // AST REWRITE
            result.setValue(root_0);
            new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                    result != null ? result.getValue() : null);
            // Rewrite: a new root with two children, the ident tree and the pair-sequence tree,
            // each taken once with nextTree. Example: types 35, 62, then two pairs give root(ident
            // 35, sequence of two pairs) with the WSP dropped.
            root_0 = treeAdaptor.newRoot();
            treeAdaptor.addChild(root_0, moveto_ident_rule01.nextTree());
            treeAdaptor.addChild(root_0, coordinate_pair_sequence_rule01.nextTree());
            result.setValue(root_0);
            result.setValue(root_0);
            // Bounds start at the ident token and stop at the last token coordinatePair consumed,
            // so the dropped whitespace still lies inside the span.
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            // A parse error raised in this method replaces the whole moveto result with an error
            // node from its first token to the last consumed one.
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    private SuffixedNumberResult parseSuffixedNumber() {
        // A parseNumber tree followed by an optional node chosen by the values 9, 18 or 45; nodes
        // are added directly to a nil root without rewrite streams, so the optional node, when
        // present, is the second child.
        SuffixedNumberResult result = new SuffixedNumberResult();
        result.lf(l42v.lI(1));
        Object number = null;
        Object suffix = null;
        Object numberTree = null;
        Object suffixTree = null;
        try {
            try {
                Object root_0 = treeAdaptor.lI();
                lI(TOKEN_SET_5H);
                NumberResult number_0 = parseNumber();
                l42t.lf--;
                treeAdaptor.lf(root_0, number_0.lI());
                int alternative = 2;
                int lookahead = l42v.lj(1);
                // The value from l42v.lj(1) selects the optional branch; it is checked again
                // before l42v.lb() runs, and l0f is thrown when that second check fails, to be
                // caught below as l1j.
                if (lookahead == 9 || lookahead == 18 || lookahead == 45) {
                    alternative = 1;
                }
                switch (alternative) {
                    case 1: {
                        l0u suffix_0 = l42v.lI(1);
                        if (l42v.lj(1) == 9 || l42v.lj(1) == 18 || l42v.lj(1) == 45) {
                            l42v.lb();
                            treeAdaptor.lf(root_0, treeAdaptor.lI(suffix_0));
                            l42t.lj = false;
                        } else {
                            throw new l0f(null, l42v);
                        }
                        break;
                    }
                    default:
                        break;
                }
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    private FlagResult parseFlag() {
        FlagResult retval = new FlagResult();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        try {
            try {
                int alt;
                // One token picks the branch: 36 and 37 are single-token flags, while 17 and 24
                // are number tokens whose first character gives the flag; any other type throws
                // NoViableAltException for decision 75 before consuming.
                switch (input.peekType(1)) {
                    case 17:
                    case 24:
                        alt = 3;
                        break;
                    case 36:
                        alt = 1;
                        break;
                    case 37:
                        alt = 2;
                        break;
                    default:
                        throw new NoViableAltException("", 75, 0, input);
                }
                switch (alt) {
                    case 1:
                        {
                            // Type 36 is matched and kept as the only child; type 37 in the next
                            // branch is handled the same way.
                            root_0 = treeAdaptor.createRoot();
                            ParseToken flagToken = (ParseToken) match(input, 36, FOLLOW_FLAG_ZERO);
                            Object flagNode = treeAdaptor.createNode(flagToken);
                            treeAdaptor.addChild(root_0, flagNode);
                            break;
                        }
                    case 2:
                        {
                            root_0 = treeAdaptor.createRoot();
                            ParseToken flagToken = (ParseToken) match(input, 37, FOLLOW_FLAG_ONE);
                            Object flagNode = treeAdaptor.createNode(flagToken);
                            treeAdaptor.addChild(root_0, flagNode);
                            break;
                        }
                    case 3:
                        {
                            // Number branch: the token is consumed and a node made under
                            // numberRoot, and the flag tree is then built on a fresh root_0 from
                            // the consumed token's text.
                            Object numberRoot = treeAdaptor.createRoot();
                            ParseToken numberToken = input.peekToken(1);
                            // The type is tested again before consuming; a mismatch throws
                            // MismatchedSetException.
                            if (input.peekType(1) != 17 && input.peekType(1) != 24) {
                                throw new MismatchedSetException(null, input);
                            }
                            input.consume();
                            treeAdaptor.addChild(numberRoot, treeAdaptor.createNode(numberToken));
                            // state.errorRecovery is cleared after the successful match.
                            state.errorRecovery = false;
                            root_0 = treeAdaptor.createRoot();
                            // the flag is the first digit of the number token
                            TextToken lastToken = (TextToken) input.peekToken(-1);
                            // The consumed token must have non-empty text: charAt(0) on empty text
                            // throws StringIndexOutOfBoundsException, which is not a
                            // RecognitionException and so leaves this method uncaught.
                            char firstChar = lastToken.getText().charAt(0);
                            // A leading '1' becomes a synthetic node of type 37 with text "1" and
                            // a leading '0' one of type 36 with text "0", the same types as a lone
                            // flag token, so later code sees one kind of flag node; any other
                            // first character, such as '2' or '.', throws MismatchedSetException.
                            if (firstChar == '1') {
                                Object flagNode = treeAdaptor.createTypedNode(37, "1");
                                treeAdaptor.addChild(root_0, flagNode);
                            } else {
                                if (firstChar != '0') {
                                    throw new MismatchedSetException(null, input);
                                }
                                Object flagNode = treeAdaptor.createTypedNode(36, "0");
                                treeAdaptor.addChild(root_0, flagNode);
                            }
                            // leave the remaining digits in the token and step back so they are read again
                            if (lastToken.getText().length() != 1) {
                                // Worked example: a number token "10" gives a type 37 node here;
                                // its text becomes "0" and the stream steps back onto it, so the
                                // next parseFlag call reads "0" and yields a type 36 node. For
                                // "1.5" the remainder ".5" is read next by whichever rule follows.
                                lastToken.setText(StringHelper.substring(lastToken.getText(), 1));
                                // The token object is changed in place, so its text stays
                                // shortened for anyone holding it, including a later pass over the
                                // same token objects. With a single-character text neither step
                                // runs and the token counts as fully used.
                                input.seek(input.index() - 1);
                            }
                            break;
                        }
                    default:
                        break;
                }
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    private SeparatorResult parseSeparator() {
        SeparatorResult result = new SeparatorResult();
        result.lf(l42v.lI(1));
        Object separator = null;
        Object separatorToken = null;
        Object separatorTree = null;
        try {
            try {
                // One token with type value 16 or 59 is accepted and added to a nil root; any
                // other value throws l0f, which is caught below as l1j.
                Object root_0 = treeAdaptor.lI();
                l0u separator_0 = l42v.lI(1);
                if (l42v.lj(1) == 16 || l42v.lj(1) == 59) {
                    l42v.lb();
                    treeAdaptor.lf(root_0, treeAdaptor.lI(separator_0));
                    l42t.lj = false;
                } else {
                    throw new l0f(null, l42v);
                }
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    private CoordinatePairsResult parseCoordinatePairs() {
        CoordinatePairsResult result = new CoordinatePairsResult();
        result.lf(l42v.lI(1));
        Object root_0 = null;
        Object wsp1 = null;
        Object comma_wsp1 = null;
        Object startNumber = null;
        Object coord = null;
        Object wsp2 = null;
        Object wsp3 = null;
        Object numberT = null;
        Object comma_wsp2 = null;
        Object numberL = null;
        Object endNumber = null;
        Object comma_wsp3 = null;
        Object largeArc = null;
        Object pairs = null;
        try {
            try {
                int alternative = 3;
                // parserTables picks the shape: 1 is a single number; 2 is number, WSP*, a type 6
                // token, WSP*, number; 3 is number, WSP*, number. For any other answer root_0
                // stays null and the result tree is built from that null root.
                switch (parserTables.lI(l42v)) {
                    case 1: {
                        root_0 = treeAdaptor.lI();
                        lI(TOKEN_SET_6A);
                        NumberResult number = parseNumber();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, number.lI());
                        break;
                    }
                    case 2: {
                        root_0 = treeAdaptor.lI();
                        lI(TOKEN_SET_6B);
                        NumberResult firstNumber = parseNumber();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, firstNumber.lI());
                        // WSP around the separator is added to the tree as nodes in this rule,
                        // unlike rewrite rules such as parseMoveto that drop it; for tokens number
                        // 62 6 62 number the root holds five children.
                        int moreWsp = 1;
                        do {
                            int wspChoice = 2;
                            if (l42v.lj(1) == 62) {
                                wspChoice = 1;
                            }
                            switch (wspChoice) {
                                case 1: {
                                    l0u wsp = (l0u) lI(l42v, 62, TOKEN_SET_6C);
                                    Object wspTree = treeAdaptor.lI(wsp);
                                    treeAdaptor.lf(root_0, wspTree);
                                    break;
                                }
                                default:
                                    moreWsp = 0;
                                    break;
                            }
                        } while (moreWsp != 0);
                        l0u separatorToken = (l0u) lI(l42v, 6, TOKEN_SET_6D);
                        Object separatorTree = treeAdaptor.lI(separatorToken);
                        treeAdaptor.lf(root_0, separatorTree);
                        int moreWspAfter = 1;
                        do {
                            int wspAfterChoice = 2;
                            if (l42v.lj(1) == 62) {
                                wspAfterChoice = 1;
                            }
                            switch (wspAfterChoice) {
                                case 1: {
                                    l0u wsp = (l0u) lI(l42v, 62, TOKEN_SET_6E);
                                    Object wspTree = treeAdaptor.lI(wsp);
                                    treeAdaptor.lf(root_0, wspTree);
                                    break;
                                }
                                default:
                                    moreWspAfter = 0;
                                    break;
                            }
                        } while (moreWspAfter != 0);
                        lI(TOKEN_SET_6F);
                        NumberResult lastNumber = parseNumber();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, lastNumber.lI());
                        break;
                    }
                    // Shape 3 has no type 6 token: the two numbers are separated only by the WSP
                    // between them, which again stays in the tree.
                    case 3: {
                        root_0 = treeAdaptor.lI();
                        lI(TOKEN_SET_6G);
                        NumberResult firstNumber = parseNumber();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, firstNumber.lI());
                        int moreWsp = 1;
                        do {
                            int wspChoice = 2;
                            if (l42v.lj(1) == 62) {
                                wspChoice = 1;
                            }
                            switch (wspChoice) {
                                case 1: {
                                    l0u wsp = (l0u) lI(l42v, 62, TOKEN_SET_6H);
                                    Object wspTree = treeAdaptor.lI(wsp);
                                    treeAdaptor.lf(root_0, wspTree);
                                    break;
                                }
                                default:
                                    moreWsp = 0;
                                    break;
                            }
                        } while (moreWsp != 0);
                        lI(TOKEN_SET_6I);
                        NumberResult lastNumber = parseNumber();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, lastNumber.lI());
                        break;
                    }
                    default:
                        break;
                }
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    private NumbersResult parseNumbers() {
        NumbersResult result = new NumbersResult();
        result.lf(l42v.lI(1));
        Object initialTree = null;
        Object firstNumberTree = null;
        Object separatorTree = null;
        Object nextNumberTree = null;
        // number (comma_wsp number)*: numbersTables decides after each number whether a separator
        // and another number follow. Only the numbers are kept for the rewrite, so the tree has
        // one child per number.
        l0l ruleNumber = new l0l(treeAdaptor, "rule number");
        l0l ruleCommaWsp = new l0l(treeAdaptor, "rule comma_wsp");
        try {
            try {
                lI(TOKEN_SET_7A);
                NumberResult firstNumber = parseNumber();
                l42t.lf--;
                ruleNumber.lI(firstNumber.lI());
                int moreNumbers = 1;
                do {
                    int choice = 2;
                    // The loop leaves as soon as the prediction answers anything other than 1; for
                    // three numbers with separators between them it runs twice and ruleNumber ends
                    // with three trees.
                    switch (numbersTables.lI(l42v)) {
                        case 1: {
                            lI(TOKEN_SET_7B);
                            CommaWspResult separator = parseCommaWsp();
                            l42t.lf--;
                            ruleCommaWsp.lI(separator.lI());
                            lI(TOKEN_SET_7C);
                            NumberResult nextNumber = parseNumber();
                            l42t.lf--;
                            ruleNumber.lI(nextNumber.lI());
                            break;
                        }
                        default:
                            moreNumbers = 0;
                            break;
                    }
                } while (moreNumbers != 0);
                result.lI(initialTree);
                new l0l(treeAdaptor, "rule retval", result != null ? result.lI() : null);
                Object root_0 = treeAdaptor.lI();
                while (ruleNumber.lf()) {
                    treeAdaptor.lf(root_0, ruleNumber.lj());
                }
                ruleNumber.lI();
                result.lI(root_0);
                result.lI(root_0);
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                // On l1j the result comes from buildErrorTree with id 25 and "INVALID_INPUT" plus
                // the numbers collected so far, the same id and marker that numberSequence and
                // coordinatePair pass to parseRuleWithFollow.
                result.lI(buildErrorTree(25, "INVALID_INPUT", error, ruleNumber));
            }
        } finally {
        }
        return result;
    }

    private LengthListRuleResult parseLengthListRule() {
        LengthListRuleResult result = new LengthListRuleResult();
        result.lf(l42v.lI(1));
        Object numbers = null;
        Object optional = null;
        try {
            try {
                Object root_0 = treeAdaptor.lI();
                // The list is optional and parsed only when the next type is 17, 24, 36 or 37, the
                // types that can begin a signed number; otherwise nothing is consumed and an empty
                // root is returned without an error.
                int alt29 = 2;
                int LA29_0 = l42v.lj(1);
                if (LA29_0 == 17 || LA29_0 == 24 || LA29_0 >= 36 && LA29_0 <= 37) {
                    alt29 = 1;
                }
                switch (alt29) {
                    case 1: {
                        lI(TOKEN_SET_7D);
                        LengthListResult optional_0 = parseLengthList();
                        l42t.lf--;
                        treeAdaptor.lf(root_0, optional_0.lI());
                        break;
                    }
                    default:
                        break;
                }
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    public static final int RULE_COMMA_WSP = 18;

    public static final int RULE_LENGTH = 39;

    public static final int RULE_LENGTH_LIST_ITEM = 40;

    public static final int RULE_MATRIX = 43;

    public static final int ROTATE_RULE_ID = 56;

    public static final int SCALE_RULE_ID = 57;

    /**
     * Result of parseCommaWsp and the type parseArc returns. getValue, getTree and lI all read the
     * one field, so callers using different accessors, such as parseCommaWsp's setValue and the
     * function rules' getTree, see the same tree.
     */
    private static class CommaWspResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object newValue) {
            value = newValue;
        }

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }
    }

    /**
     * Result of parseTransforms; parseTransformList reads its tree through getValue.
     */
    private static class TransformsResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    /**
     * Result of parseTransformList, cast to TreeNode by getEnd.
     */
    private static class TransformListResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    /**
     * Result of parseLengthList; parseLengthListRule adds its tree as the only child of its own
     * root.
     */
    private static class LengthListResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    /**
     * Result type of parseNumberOrArgs and of parseLength.
     */
    private static class LengthResult extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            value = newValue;
        }
    }

    /**
     * Follow sets for the transform and length rules. Their names do not fix where they are used:
     * parseLengthList pushes FOLLOW_ROTATE_START and FOLLOW_SCALE_START, and parseTransformList
     * and parseMatrix match WSP and the closing token with FOLLOW_TRANSFORM_ARG_END,
     * FOLLOW_MATRIX_ARG_END and FOLLOW_COMMA_WSP2.
     */
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_LIST = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_FUNCTION = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387968L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LENGTH_LIST_START = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387970L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_ROTATE_START = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_SCALE_START = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387970L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_ARG_END = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4914623463185973250L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_LIST_START = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387906L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_MATRIX_ARG_END = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387906L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_START = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387970L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_COMMA_WSP = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{302937444758585344L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_TRANSFORM_REPEAT = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387970L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_NUMBER2 = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387968L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LIST_ITEM = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LIST_END = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{4611686018427387968L});

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_COMMA_WSP2 = new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[]{2L});

    // length ( comma_wsp length )*
    private LengthListResult parseLengthList() {
        LengthListResult result=new LengthListResult();
        result.setStart(input.peekToken(1));
        Object root = null;
        com.aspose.python.pdf.internal.tree.SubtreeStream streamLength = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule length");
        com.aspose.python.pdf.internal.tree.SubtreeStream streamCommaWsp = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            // The first length is required; each further one must be preceded by comma_wsp. Only
            // lengths reach the rewritten tree, in input order.
            pushFollow(FOLLOW_LENGTH_LIST_START);
            LengthResult firstLength = parseLength();
            state.fsp--;
            streamLength.add(firstLength.getValue());
            loopLengths:
            while (true) {
                int alt=2;
                // One token decides another round: a type 6 or WSP (62) commits to comma_wsp and a
                // further length. A separator after the last length therefore makes parseLength
                // report an error on whatever follows it, instead of ending the list.
                int next = input.peekType(1);
                if ((next==6||next==62)) {
                    alt=1;
                }
                switch (alt) {
                    case 1 :
                    {
                        pushFollow(FOLLOW_ROTATE_START);
                        CommaWspResult commaWsp = parseCommaWsp();
                        state.fsp--;
                        streamCommaWsp.add(commaWsp.getValue());
                        pushFollow(FOLLOW_SCALE_START);
                        LengthResult nextLength = parseLength();
                        state.fsp--;
                        streamLength.add(nextLength.getValue());
                    }
                    break;

                    default:
                        break loopLengths;
                }
            }
            result.setValue(root);
            new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule retval", (result!=null?result.getValue():null));
            // Example: length 6 length 62 length gives a nil root with three length subtrees; the
            // two separators collected in streamCommaWsp are not emitted.
            Object newRoot = treeAdaptor.createNil();
            while (streamLength.hasNext()) {
                treeAdaptor.addChild(newRoot, streamLength.nextTree());
            }
            streamLength.reset();
            result.setValue(newRoot);
            result.setValue(newRoot);
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(newRoot));
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    // WSP* ( transforms WSP* )?
    private TransformListResult parseTransformList() {
        TransformListResult result=new TransformListResult();
        result.setStart(input.peekToken(1));
        try {
            // Unlike the rewrite rules, this one adds WSP tokens straight to the tree as nodes,
            // both before and after the transforms.
            Object root = treeAdaptor.createNil();
            loopLeadingWsp:
            while (true) {
                int alt=2;
                if (input.peekType(1)==62) {
                    alt=1;
                }
                switch (alt) {
                    case 1 :
                    {
                        com.aspose.python.pdf.internal.runtime.TokenNode wsp=(com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 62, FOLLOW_TRANSFORM_ARG_END);
                        Object wspNode = treeAdaptor.create(wsp);
                        treeAdaptor.addChild(root, wspNode);
                    }
                    break;

                    default:
                        break loopLeadingWsp;
                }
            }
            int alt=2;
            // Transforms are optional and start only on types 30, 46, 50, 52, 53 or 58, the same
            // types parseTransform dispatches on; empty or whitespace-only input leaves a root
            // with at most WSP nodes and no error.
            int next = input.peekType(1);
            if (next==30||next==46||next==50||next>=52 && next<=53||next==58) {
                alt=1;
            }
            switch (alt) {
                case 1 :
                {
                    pushFollow(FOLLOW_TRANSFORM_LIST_START);
                    TransformsResult transforms = parseTransforms();
                    state.fsp--;
                    treeAdaptor.addChild(root, transforms.getValue());
                    // Trailing WSP is consumed here, which is why parseTransforms cannot decide on
                    // a WSP alone: a WSP after the last transform belongs to this loop, not to a
                    // separator.
                    loopTrailingWsp:
                    while (true) {
                        int wspAlt=2;
                        if (input.peekType(1)==62) {
                            wspAlt=1;
                        }
                        switch (wspAlt) {
                            case 1 :
                            {
                                com.aspose.python.pdf.internal.runtime.TokenNode wsp=(com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 62, FOLLOW_MATRIX_ARG_END);
                                Object wspNode = treeAdaptor.create(wsp);
                                treeAdaptor.addChild(root, wspNode);
                            }
                            break;

                            default:
                                break loopTrailingWsp;
                        }
                    }
                }
                break;

                default:
                    break;
            }
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(root));
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    // transform ( comma_wsp transform )*
    private TransformsResult parseTransforms() {
        TransformsResult result=new TransformsResult();
        result.setStart(input.peekToken(1));
        Object root = null;
        com.aspose.python.pdf.internal.tree.SubtreeStream streamTransform = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule transform");
        com.aspose.python.pdf.internal.tree.SubtreeStream streamCommaWsp = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            // The first transform is required; every later one needs a comma_wsp before it.
            pushFollow(FOLLOW_TRANSFORM_START);
            TransformResult firstTransform = parseTransform();
            state.fsp--;
            streamTransform.add(firstTransform.getValue());
            loopTransforms:
            while (true) {
                // lookaheadDecider (decision 20) answers 1 only when a comma_wsp and another
                // transform lie ahead; one token cannot tell, because a WSP token may also be
                // trailing whitespace that parseTransformList consumes after this rule returns.
                switch (lookaheadDecider.predict(input)) {
                    case 1 :
                    {
                        pushFollow(FOLLOW_COMMA_WSP);
                        CommaWspResult commaWsp = parseCommaWsp();
                        state.fsp--;
                        streamCommaWsp.add(commaWsp.getValue());
                        pushFollow(FOLLOW_TRANSFORM_REPEAT);
                        TransformResult nextTransform = parseTransform();
                        state.fsp--;
                        streamTransform.add(nextTransform.getValue());
                    }
                    break;

                    default:
                        break loopTransforms;
                }
            }
            result.setValue(root);
            new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule retval", (result!=null?result.getValue():null));
            // The rewrite keeps only the transform subtrees, in input order; the separators in
            // streamCommaWsp do not appear.
            Object newRoot = treeAdaptor.createNil();
            while (streamTransform.hasNext()) {
                treeAdaptor.addChild(newRoot, streamTransform.nextTree());
            }
            streamTransform.reset();
            result.setValue(newRoot);
            result.setValue(newRoot);
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(newRoot));
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    // One of the six transform functions, chosen by the next token type.
    private TransformResult parseTransform() {
        TransformResult result=new TransformResult();
        result.setStart(input.peekToken(1));
        Object root = null;
        try {
            int alt;
            // Type to alternative: 30 matrix, 58 translate, 50 scale, 46 rotate, 52 skewX, 53
            // skewY; any other type throws NoViableAlternativeError for decision 21 before
            // consuming. parseMatrix matches type 30 itself, so the two tests must agree.
            switch (input.peekType(1)) {
                case 30:
                    alt=1;
                    break;
                case 46:
                    alt=4;
                    break;
                case 50:
                    alt=3;
                    break;
                case 52:
                    alt=5;
                    break;
                case 53:
                    alt=6;
                    break;
                case 58:
                    alt=2;
                    break;
                default:
                    throw new com.aspose.python.pdf.internal.runtime.NoViableAlternativeError("", 21, 0, input);
            }
            // Each branch makes the chosen function's tree the only child of a fresh nil root, so
            // this rule's result is that function's tree.
            switch (alt) {
                case 1 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_MATRIX_IN_TRANSFORM);
                    MatrixRule matrix = parseMatrix();
                    state.fsp--;
                    treeAdaptor.addChild(root, matrix.getValue());
                }
                break;
                case 2 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_TRANSLATE_IN_TRANSFORM);
                    TranslateResult translate = parseTranslate();
                    state.fsp--;
                    treeAdaptor.addChild(root, translate.getValue());
                }
                break;
                case 3 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_SCALE_IN_TRANSFORM);
                    ScaleResult scale = parseScale();
                    state.fsp--;
                    treeAdaptor.addChild(root, scale.getValue());
                }
                break;
                case 4 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_ROTATE_IN_TRANSFORM);
                    RotateResult rotate = parseRotate();
                    state.fsp--;
                    treeAdaptor.addChild(root, rotate.getValue());
                }
                break;
                case 5 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_SKEW_X_IN_TRANSFORM);
                    SkewXResult skewX = parseSkewX();
                    state.fsp--;
                    treeAdaptor.addChild(root, skewX.getValue());
                }
                break;
                case 6 :
                {
                    root = treeAdaptor.createNil();
                    pushFollow(FOLLOW_SKEW_Y_IN_TRANSFORM);
                    SkewYResult skewY = parseSkewY();
                    state.fsp--;
                    treeAdaptor.addChild(root, skewY.getValue());
                }
                break;

                default:
                    break;
            }
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(root));
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    // MATRIX_FUNCTION WSP* number ( comma_wsp number ){5} WSP* RPAREN
    private MatrixRule parseMatrix() {
        MatrixRule result=new MatrixRule();
        result.setStart(input.peekToken(1));
        Object root = null;
        com.aspose.python.pdf.internal.tree.RewriteTokenStream matrixFunc = new com.aspose.python.pdf.internal.tree.RewriteTokenStream(treeAdaptor, "token MATRIX_FUNCTION");
        com.aspose.python.pdf.internal.tree.RewriteTokenStream wsp = new com.aspose.python.pdf.internal.tree.RewriteTokenStream(treeAdaptor, "token WSP");
        com.aspose.python.pdf.internal.tree.RewriteTokenStream rparen = new com.aspose.python.pdf.internal.tree.RewriteTokenStream(treeAdaptor, "token RPAREN");
        com.aspose.python.pdf.internal.tree.SubtreeStream streamNumber = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule number");
        com.aspose.python.pdf.internal.tree.SubtreeStream streamCommaWsp = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            // The function token is collected for the rewrite rather than added directly; WSP goes
            // to the wsp stream, which the rewrite does not read.
            matrixFunc.add((com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 30, FOLLOW_MATRIX_FUNCTION));
            loopLeadingWsp:
            while (true) {
                int alt=2;
                if (input.peekType(1)==62) {
                    alt=1;
                }
                switch (alt) {
                    case 1 :
                        wsp.add((com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 62, FOLLOW_MATRIX_LEADING_WSP));
                        break;

                    default:
                        break loopLeadingWsp;
                }
            }
            // Exactly six numbers with a comma_wsp required between each pair: unlike the optional
            // separators in the path rules, parseCommaWsp is called unconditionally five times
            // here.
            pushFollow(FOLLOW_MATRIX_NUMBER1);
            NumberResult number1 = parseNumber();
            state.fsp--;
            streamNumber.add(number1.getValue());
            pushFollow(FOLLOW_MATRIX_COMMA1);
            CommaWspResult comma1 = parseCommaWsp();
            state.fsp--;
            streamCommaWsp.add(comma1.getValue());
            pushFollow(FOLLOW_NUMBER2);
            NumberResult number2 = parseNumber();
            state.fsp--;
            streamNumber.add(number2.getValue());
            pushFollow(FOLLOW_LIST_ITEM);
            CommaWspResult comma2 = parseCommaWsp();
            state.fsp--;
            streamCommaWsp.add(comma2.getValue());
            pushFollow(FOLLOW_LIST_END);
            NumberResult number3 = parseNumber();
            state.fsp--;
            streamNumber.add(number3.getValue());
            pushFollow(FOLLOW_MATRIX_COMMA3);
            CommaWspResult comma3 = parseCommaWsp();
            state.fsp--;
            streamCommaWsp.add(comma3.getValue());
            pushFollow(FOLLOW_MATRIX_NUMBER4);
            NumberResult number4 = parseNumber();
            state.fsp--;
            streamNumber.add(number4.getValue());
            pushFollow(FOLLOW_MATRIX_COMMA4);
            CommaWspResult comma4 = parseCommaWsp();
            state.fsp--;
            streamCommaWsp.add(comma4.getValue());
            pushFollow(FOLLOW_MATRIX_NUMBER5);
            NumberResult number5 = parseNumber();
            state.fsp--;
            streamNumber.add(number5.getValue());
            pushFollow(FOLLOW_MATRIX_COMMA5);
            CommaWspResult comma5 = parseCommaWsp();
            state.fsp--;
            streamCommaWsp.add(comma5.getValue());
            pushFollow(FOLLOW_MATRIX_NUMBER6);
            NumberResult number6 = parseNumber();
            state.fsp--;
            streamNumber.add(number6.getValue());
            loopTrailingWsp:
            while (true) {
                int alt=2;
                if (input.peekType(1)==62) {
                    alt=1;
                }
                switch (alt) {
                    case 1 :
                        wsp.add((com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 62, FOLLOW_MATRIX_TRAILING_WSP));
                        break;

                    default:
                        break loopTrailingWsp;
                }
            }
            // The closing type 47 token must follow the last number and any WSP; if it is missing
            // the failure is caught in this method and the whole matrix becomes an error node.
            rparen.add((com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 47, FOLLOW_COMMA_WSP2));
            result.setValue(root);
            new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule retval", (result!=null?result.getValue():null));
            // Rewrite: function token, the six numbers in order, then the closing token, eight
            // children in all; WSP and separators are left out.
            Object newRoot = treeAdaptor.createNil();
            treeAdaptor.addChild(newRoot, matrixFunc.nextNode());
            while (streamNumber.hasNext()) {
                treeAdaptor.addChild(newRoot, streamNumber.nextTree());
            }
            streamNumber.reset();
            treeAdaptor.addChild(newRoot, rparen.nextNode());
            result.setValue(newRoot);
            result.setValue(newRoot);
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(newRoot));
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    public static final int RULE_NUMBER = 49;

    public static final int MATRIX_RULE_ID = 58;

    /**
     * Follow sets whose names do not bind their use: parseTranslateFunction matches its type 58
     * token with FIRST_SET_PATH and its WSP with FIRST_SET_DRAWTO, and parseScaleFunction matches
     * type 50 with FOLLOW_FLAG.
     */
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686018427387968L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE_ARGS = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_ARGS = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686018427387968L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FIRST_SET_PATH = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686224602726400L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FIRST_SET_DRAWTO = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686224602726400L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE_NUMBER = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743296L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE_COMMA = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_NUMBER = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743232L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_NUMBER_ALT = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743232L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SIGN = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{2L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_FLAG = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686224602726400L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_FLAG_ALT = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686224602726400L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_NUMBER = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743296L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_COMMA = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{206175338496L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_SECOND = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743232L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_WSP = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611826755915743232L});

    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_RPAREN = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{2L});

    /**
     * Prediction consulted in parseTranslateFunction after the first number to decide whether a
     * second one follows.
     */
    protected TranslateArgumentsDfa translateArgumentsDfa;

    /**
     * Prediction consulted in parseScaleFunction after the first number to decide whether a second
     * one follows.
     */
    protected ScaleArgumentsDfa scaleArgumentsDfa;

    /**
     * Prediction consulted in parseRotateFunction after the first number to decide whether two
     * more numbers follow.
     */
    protected RotateArgumentsDfa rotateArgumentsDfa;

    /**
     * Result of parseTranslateFunction, holding its tree behind getTree and setTree.
     */
    private static class TranslateFunctionResult extends com.aspose.python.pdf.internal.runtime.ParserRuleReturnScope {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object newValue) {
            value = newValue;
        }
    }

    /**
     * Result of parseSignedNumber. getTree, lI and getValue all return the same field, so callers
     * reading with getValue (parseNumberList), lI (numberSequence, numberPair) or getTree (the
     * function rules) all see the tree parseSignedNumber stored with setValue.
     */
    private static class CommandBox extends com.aspose.python.pdf.internal.runtime.ParserRuleReturnScope {
        private Object value;

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object newValue) {
            value = newValue;
        }

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    // TRANSLATE_FUNCTION WSP* number (comma_wsp number)? WSP* RPAREN, rewritten to the function token, its numbers and RPAREN.
    private TranslateFunctionResult parseTranslateFunction() {
        TranslateFunctionResult result = new TranslateFunctionResult();
        result.setStart(input.LT(1));
        Object placeholder = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        Object placeholder5 = null;
        Object placeholder6 = null;
        Object placeholder7 = null;
        Object placeholder8 = null;
        Object placeholder9 = null;
        Object placeholder10 = null;
        Object placeholder11 = null;
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream translateFunctionStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor,
                "token TRANSLATE_FUNCTION");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream wspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token WSP");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream rparenStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token RPAREN");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream numberStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule number");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream commaWspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor,
                "rule comma_wsp");
        try {
            try {
                // The function token, type 58, is matched with FIRST_SET_PATH as its follow set
                // and collected for the rewrite.
                translateFunctionStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 58, FIRST_SET_PATH));
                int i = 1;
                do {
                    // Leading WSP is collected in wspStream, which the rewrite does not read, so
                    // whitespace never reaches the tree.
                    int i1 = 2;
                    if (input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FIRST_SET_DRAWTO));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                pushFollow(FOLLOW_TRANSLATE_NUMBER);
                CommandBox firstNumber = parseSignedNumber();
                state._fsp--;
                numberStream.add(firstNumber.getTree());
                int i1 = 2;
                // translateArgumentsDfa decides on a second number; one token cannot, since a WSP
                // after the first number may separate two numbers or precede the closing token.
                // Example: 58 num 62 num 47 takes this branch; 58 num 62 47 does not.
                switch (translateArgumentsDfa.predict(input)) {
                    case 1:
                        {
                            pushFollow(FOLLOW_TRANSLATE_COMMA);
                            // The separator comes from parseArc, whose CommaWspResult is read here
                            // through getTree.
                            CommaWspResult commaWspResult = parseArc();
                            state._fsp--;
                            commaWspStream.add(commaWspResult.getTree());
                            pushFollow(FOLLOW_NUMBER);
                            CommandBox secondNumber = parseSignedNumber();
                            state._fsp--;
                            numberStream.add(secondNumber.getTree());
                            break;
                        }
                    default:
                        break;
                }
                int i2 = 1;
                do {
                    int i3 = 2;
                    if (input.LA(1) == 62) {
                        i3 = 1;
                    }
                    switch (i3) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FOLLOW_NUMBER_ALT));
                            break;
                        default:
                            i2 = 0;
                            break;
                    }
                } while (i2 != 0);
                // The closing type 47 token is required; it is kept in rparenStream and becomes
                // the last child.
                rparenStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 47, FOLLOW_SIGN));
                result.setTree(placeholder);
                new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule retval", result != null ? result.getTree() : null);
                // Rewrite: function token, one or two numbers, closing token; with two numbers the
                // root has four children.
                Object root = treeAdaptor.nil();
                treeAdaptor.addChild(root, translateFunctionStream.nextNode());
                while (numberStream.hasNext()) {
                    treeAdaptor.addChild(root, numberStream.nextTree());
                }
                numberStream.reset();
                treeAdaptor.addChild(root, rparenStream.nextNode());
                result.setTree(root);
                result.setTree(root);
                result.setStop(input.LT(-1));
                result.setTree(treeAdaptor.rulePostProcessing(root));
                treeAdaptor.setTokenBoundaries(result.getTree(), (com.aspose.python.pdf.internal.runtime.Token) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.Token) result.getStop());
            } catch (com.aspose.python.pdf.internal.runtime.RecognitionException parseError) {
                reportError(parseError);
                recover(input, parseError);
                result.setTree(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.Token) result.getStart(), input.LT(-1), parseError));
            }
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // SCALE_FUNCTION WSP* number (comma_wsp number)? WSP* RPAREN, rewritten to the function token, its numbers and RPAREN.
    private ScaleFunctionResult parseScaleFunction() {
        ScaleFunctionResult result = new ScaleFunctionResult();
        result.setStart(input.LT(1));
        Object placeholder = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        Object placeholder5 = null;
        Object placeholder6 = null;
        Object placeholder7 = null;
        Object placeholder8 = null;
        Object placeholder9 = null;
        Object placeholder10 = null;
        Object placeholder11 = null;
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream translateFunctionStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor,
                "token SCALE_FUNCTION");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream wspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token WSP");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream rparenStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token RPAREN");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream numberStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule number");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream commaWspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor,
                "rule comma_wsp");
        try {
            try {
                // Matches type 50 as the function token; the rest follows parseTranslateFunction,
                // with scaleArgumentsDfa deciding on the optional second number. The stream named
                // translateFunctionStream holds this type 50 token.
                translateFunctionStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 50, FOLLOW_FLAG));
                int i = 1;
                do {
                    int i1 = 2;
                    if (input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FOLLOW_FLAG_ALT));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                pushFollow(FOLLOW_SCALE_NUMBER);
                CommandBox firstNumber = parseSignedNumber();
                state._fsp--;
                numberStream.add(firstNumber.getTree());
                int i1 = 2;
                // scaleArgumentsDfa chooses between one and two numbers for the same reason as
                // translate: a WSP separator and a WSP before the closing token look alike at one
                // token.
                switch (scaleArgumentsDfa.predict(input)) {
                    case 1:
                        {
                            pushFollow(FOLLOW_SCALE_COMMA);
                            CommaWspResult commaWspResult = parseArc();
                            state._fsp--;
                            commaWspStream.add(commaWspResult.getTree());
                            pushFollow(FOLLOW_SCALE_SECOND);
                            CommandBox secondNumber = parseSignedNumber();
                            state._fsp--;
                            numberStream.add(secondNumber.getTree());
                            break;
                        }
                    default:
                        break;
                }
                int i2 = 1;
                do {
                    int i3 = 2;
                    if (input.LA(1) == 62) {
                        i3 = 1;
                    }
                    switch (i3) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FOLLOW_SCALE_WSP));
                            break;
                        default:
                            i2 = 0;
                            break;
                    }
                } while (i2 != 0);
                rparenStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 47, FOLLOW_SCALE_RPAREN));
                result.setTree(placeholder);
                new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule retval", result != null ? result.getTree() : null);
                // Tree: the type 50 token, then one or two number subtrees, then the closing
                // token; WSP and separators are dropped.
                Object root = treeAdaptor.nil();
                treeAdaptor.addChild(root, translateFunctionStream.nextNode());
                while (numberStream.hasNext()) {
                    treeAdaptor.addChild(root, numberStream.nextTree());
                }
                numberStream.reset();
                treeAdaptor.addChild(root, rparenStream.nextNode());
                result.setTree(root);
                result.setTree(root);
                result.setStop(input.LT(-1));
                result.setTree(treeAdaptor.rulePostProcessing(root));
                treeAdaptor.setTokenBoundaries(result.getTree(), (com.aspose.python.pdf.internal.runtime.Token) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.Token) result.getStop());
            } catch (com.aspose.python.pdf.internal.runtime.RecognitionException parseError) {
                reportError(parseError);
                recover(input, parseError);
                result.setTree(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.Token) result.getStart(), input.LT(-1), parseError));
            }
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // ROTATE_FUNCTION WSP* number (comma_wsp number comma_wsp number)? WSP* RPAREN, rewritten to the function token, its numbers and RPAREN.
    private RotateFunctionResult parseRotateFunction() {
        RotateFunctionResult result = new RotateFunctionResult();
        result.setStart(input.LT(1));
        Object placeholder = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        Object placeholder5 = null;
        Object placeholder6 = null;
        Object placeholder7 = null;
        Object placeholder8 = null;
        Object placeholder9 = null;
        Object placeholder10 = null;
        Object placeholder11 = null;
        Object placeholder12 = null;
        Object placeholder13 = null;
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream translateFunctionStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor,
                "token ROTATE_FUNCTION");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream wspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token WSP");
        com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream rparenStream = new com.aspose.python.pdf.internal.tree.RewriteRuleTokenStream(treeAdaptor, "token RPAREN");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream numberStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule number");
        com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream commaWspStream = new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor,
                "rule comma_wsp");
        try {
            try {
                // Function token of type 46; WSP after it is collected and kept out of the tree.
                translateFunctionStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 46, FOLLOW_ROTATE_FUNCTION));
                int i = 1;
                do {
                    int i1 = 2;
                    if (input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FOLLOW_ROTATE_WSP));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                pushFollow(FOLLOW_ROTATE_ANGLE);
                CommandBox firstNumber = parseSignedNumber();
                state._fsp--;
                numberStream.add(firstNumber.getTree());
                int i1 = 2;
                // rotateArgumentsDfa chooses all or nothing: either two more numbers, each after a
                // comma_wsp, or none, so the rule accepts one or three numbers and input with
                // exactly two does not parse cleanly.
                switch (rotateArgumentsDfa.predict(input)) {
                    case 1:
                        {
                            pushFollow(FOLLOW_ROTATE_FIRST_COMMA);
                            CommaWspResult commaWspResult = parseArc();
                            state._fsp--;
                            commaWspStream.add(commaWspResult.getTree());
                            pushFollow(FOLLOW_ROTATE_CENTER_X);
                            CommandBox secondNumber = parseSignedNumber();
                            state._fsp--;
                            numberStream.add(secondNumber.getTree());
                            pushFollow(FOLLOW_ELLIPTICAL_ARC);
                            CommaWspResult commaWspResult2 = parseArc();
                            state._fsp--;
                            commaWspStream.add(commaWspResult2.getTree());
                            pushFollow(FOLLOW_FLAG2);
                            CommandBox thirdNumber = parseSignedNumber();
                            state._fsp--;
                            numberStream.add(thirdNumber.getTree());
                            break;
                        }
                    default:
                        break;
                }
                int i2 = 1;
                do {
                    int i3 = 2;
                    if (input.LA(1) == 62) {
                        i3 = 1;
                    }
                    switch (i3) {
                        case 1:
                            wspStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 62, FOLLOW_NUMBER_SEQUENCE));
                            break;
                        default:
                            i2 = 0;
                            break;
                    }
                } while (i2 != 0);
                rparenStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 47, FOLLOW_COORDINATE_PAIR_DOUBLE));
                result.setTree(placeholder);
                new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule retval", result != null ? result.getTree() : null);
                // Tree: the type 46 token, one or three numbers, closing token; with three numbers
                // that is five children.
                Object root = treeAdaptor.nil();
                treeAdaptor.addChild(root, translateFunctionStream.nextNode());
                while (numberStream.hasNext()) {
                    treeAdaptor.addChild(root, numberStream.nextTree());
                }
                numberStream.reset();
                treeAdaptor.addChild(root, rparenStream.nextNode());
                result.setTree(root);
                result.setTree(root);
                result.setStop(input.LT(-1));
                result.setTree(treeAdaptor.rulePostProcessing(root));
                treeAdaptor.setTokenBoundaries(result.getTree(), (com.aspose.python.pdf.internal.runtime.Token) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.Token) result.getStop());
            } catch (com.aspose.python.pdf.internal.runtime.RecognitionException parseError) {
                reportError(parseError);
                recover(input, parseError);
                result.setTree(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.Token) result.getStart(), input.LT(-1), parseError));
            }
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Function token, WSP*, one number, WSP* and RPAREN, all added to the tree as they are matched.
    private MatrixRule parseMatrixFunction() {
        MatrixRule result = new MatrixRule();
        result.setStart(input.LT(1));
        Object placeholder = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        Object placeholder5 = null;
        Object placeholder6 = null;
        Object placeholder7 = null;
        Object placeholder8 = null;
        Object placeholder9 = null;
        try {
            try {
                Object root = treeAdaptor.nil();
                // Matches type 52 and, unlike the translate, scale and rotate rules, builds the
                // tree directly, so WSP nodes stay among the children.
                com.aspose.python.pdf.internal.runtime.Token firstToken = (com.aspose.python.pdf.internal.runtime.Token) match(input, 52,
                        FOLLOW_MATRIX_FUNCTION);
                Object firstNode = treeAdaptor.create(firstToken);
                treeAdaptor.addChild(root, firstNode);
                int i = 1;
                do {
                    int i1 = 2;
                    if (input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            {
                                com.aspose.python.pdf.internal.runtime.Token tokenNode = (com.aspose.python.pdf.internal.runtime.Token) match(input,
                                        62, FOLLOW_PAIR);
                                Object node = treeAdaptor.create(tokenNode);
                                treeAdaptor.addChild(root, node);
                                break;
                            }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                // Exactly one signed number, then any WSP and the closing type 47 token. Example:
                // 52 62 num 47 gives four children: the function node, the WSP node, the number
                // and the closing node.
                pushFollow(COORDINATE_LOOKAHEAD);
                CommandBox firstNumber = parseSignedNumber();
                state._fsp--;
                treeAdaptor.addChild(root, firstNumber.getTree());
                int i1 = 1;
                do {
                    int i2 = 2;
                    if (input.LA(1) == 62) {
                        i2 = 1;
                    }
                    switch (i2) {
                        case 1:
                            {
                                com.aspose.python.pdf.internal.runtime.Token tokenNode = (com.aspose.python.pdf.internal.runtime.Token) match(input,
                                        62, COORDINATE_PAIR_SEQUENCE_LOOKAHEAD);
                                Object node = treeAdaptor.create(tokenNode);
                                treeAdaptor.addChild(root, node);
                                break;
                            }
                        default:
                            i1 = 0;
                            break;
                    }
                } while (i1 != 0);
                com.aspose.python.pdf.internal.runtime.Token lastToken = (com.aspose.python.pdf.internal.runtime.Token) match(input, 47,
                        COORDINATE_PAIR_LOOKAHEAD);
                Object lastNode = treeAdaptor.create(lastToken);
                treeAdaptor.addChild(root, lastNode);
                result.setStop(input.LT(-1));
                result.setTree(treeAdaptor.rulePostProcessing(root));
                treeAdaptor.setTokenBoundaries(result.getTree(), (com.aspose.python.pdf.internal.runtime.Token) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.Token) result.getStop());
            } catch (com.aspose.python.pdf.internal.runtime.RecognitionException parseError) {
                reportError(parseError);
                recover(input, parseError);
                result.setTree(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.Token) result.getStart(), input.LT(-1), parseError));
            }
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static final int TOKEN_DRAWTO = 28;

    public static final int TOKEN_LINETO = 45;

    public static final int TOKEN_ARC = 51;

    public static final int TOKEN_COMMAND_SEQUENCE = 59;

    public static final TokenBitmap FIRST_SET_MOVETO = new TokenBitmap(new long[] { 4611826755915743232L });

    /**
     * ARC_ARGUMENTS_LOOKAHEAD, ARC_ARGUMENT_LOOKAHEAD and FLAG_LOOKAHEAD are the sets
     * parseDelimitedNumber uses for its opening token, its leading WSP and its number.
     */
    public static final TokenBitmap ARC_ARGUMENTS_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap ARC_ARGUMENT_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap FLAG_LOOKAHEAD = new TokenBitmap(new long[] { 4611826755915743232L });

    public static final TokenBitmap FOLLOW_SET_SEPARATOR = new TokenBitmap(new long[] { 2L });

    /**
     * FOLLOW_SET_ARC_FLAG, FOLLOW_SET_CURVE, FOLLOW_SET_ARC_RADIUS and FOLLOW_SET_ARC_ROTATION are
     * the sets parseCommaWsp passes when matching its WSP and type 6 tokens.
     */
    public static final TokenBitmap FOLLOW_SET_ARC_FLAG = new TokenBitmap(new long[] { 4611686018427387906L });

    public static final TokenBitmap FOLLOW_SET_CURVE = new TokenBitmap(new long[] { 4611686018427387968L });

    public static final TokenBitmap FOLLOW_SET_ARC_RADIUS = new TokenBitmap(new long[] { 4611686018427387906L });

    public static final TokenBitmap FOLLOW_SET_ARC_ROTATION = new TokenBitmap(new long[] { 4611686018427387906L });

    /**
     * FOLLOW_SET_WSP, FOLLOW_SET_DRAWTO_LIST and FOLLOW_SET_PATH_END go with the three WSP matches
     * in parsePath; FOLLOW_SET_PATH_START and FOLLOW_SET_DRAWTO_END are pushed before its moveto
     * and drawto calls.
     */
    public static final TokenBitmap FOLLOW_SET_WSP = new TokenBitmap(new long[] { 4611686069966995458L });

    public static final TokenBitmap FOLLOW_SET_PATH_START = new TokenBitmap(new long[] { 8287494179514751378L });

    public static final TokenBitmap FOLLOW_SET_DRAWTO_LIST = new TokenBitmap(new long[] { 8287494179514751376L });

    public static final TokenBitmap FOLLOW_SET_DRAWTO_END = new TokenBitmap(new long[] { 8287494179514751378L });

    public static final TokenBitmap FOLLOW_SET_PATH_END = new TokenBitmap(new long[] { 4611686018427387906L });

    /**
     * Prediction parseCommaWsp uses to choose between the WSP-only form and the form with a type 6
     * token.
     */
    protected CommaWspDfa commaWspDfa;

    /**
     * Result of parseDelimitedNumber.
     */
    private static class DelimitedNumberResult extends Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value2) {
            this.value = value2;
        }
    }

    private static class SignedNumberResult extends Holder {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value2) {
            this.value = value2;
        }
    }

    private DelimitedNumberResult parseDelimitedNumber() {
        DelimitedNumberResult delimitedNumberResult = new DelimitedNumberResult();
        delimitedNumberResult.setStart(this.input.LT(1));
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        Object obj6 = null;
        Object obj7 = null;
        Object obj8 = null;
        Object obj9 = null;
        Object obj10 = null;
        try {
            try {
                // Same shape as parseMatrixFunction with type 53 as the opening token: opening
                // token, WSP*, one signed number, WSP*, closing type 47, all added directly, so
                // WSP nodes remain in the tree.
                Object nil = this.treeAdaptor.nil();
                TokenNode openToken = (TokenNode) match(this.input, 53, ARC_ARGUMENTS_LOOKAHEAD);
                Object objCreate = this.treeAdaptor.create(openToken);
                this.treeAdaptor.addChild(nil, objCreate);
                int i = 1;
                do {
                    int i1 = 2;
                    if (this.input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            {
                                TokenNode wspToken = (TokenNode) match(this.input, 62, ARC_ARGUMENT_LOOKAHEAD);
                                Object objCreate2 = this.treeAdaptor.create(wspToken);
                                this.treeAdaptor.addChild(nil, objCreate2);
                                break;
                            }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                pushFollow(FLAG_LOOKAHEAD);
                CommandBox signedNumberResult = parseSignedNumber();
                // The counter decremented after the pushed follow set here is state.backtracking,
                // the same field parsePath and parseDrawtoCommand decrement after their subrule
                // calls.
                this.state.backtracking--;
                this.treeAdaptor.addChild(nil, signedNumberResult.getValue());
                int i1 = 1;
                do {
                    int i2 = 2;
                    if (this.input.LA(1) == 62) {
                        i2 = 1;
                    }
                    switch (i2) {
                        case 1:
                            {
                                TokenNode wspToken = (TokenNode) match(this.input, 62, FOLLOW_SET);
                                Object objCreate2 = this.treeAdaptor.create(wspToken);
                                this.treeAdaptor.addChild(nil, objCreate2);
                                break;
                            }
                        default:
                            i1 = 0;
                            break;
                    }
                } while (i1 != 0);
                // A missing closing token makes match fail, and the catch then returns an error
                // node from the opening token through the last consumed token.
                TokenNode closeToken = (TokenNode) match(this.input, 47, FOLLOW_SET_SEPARATOR);
                Object objCreate3 = this.treeAdaptor.create(closeToken);
                this.treeAdaptor.addChild(nil, objCreate3);
                delimitedNumberResult.setStop(this.input.LT(-1));
                delimitedNumberResult.setValue(this.treeAdaptor.rulePostProcessing(nil));
                this.treeAdaptor.setTokenBoundaries(delimitedNumberResult.getValue(), (TokenNode) delimitedNumberResult.getStart(),
                        (TokenNode) delimitedNumberResult.getStop());
            } catch (ParseError e) {
                reportError(e);
                recover(this.input, e);
                delimitedNumberResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) delimitedNumberResult.getStart(),
                        this.input.LT(-1), e));
            }
            return delimitedNumberResult;
        } finally {
        }
    }

    private CommaWspResult parseCommaWsp() {
        CommaWspResult commaWspResult = new CommaWspResult();
        commaWspResult.setStart(this.input.LT(1));
        Object nil = null;
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        Object obj6 = null;
        Object obj7 = null;
        Object obj8 = null;
        try {
            try {
                int i = 2;
                // commaWspDfa chooses the form. Both forms may begin with WSP, and only the token
                // after the run of WSP shows whether a type 6 token follows, so the choice needs
                // more than one token of lookahead.
                alternatives: switch (this.commaWspDfa.predict(this.input)) {
                    case 1:
                        {
                            nil = this.treeAdaptor.nil();
                            // Form 1: one or more WSP tokens, each added as a node, with count
                            // enforcing the minimum; if the prediction led here with no WSP ahead,
                            // NoViableAlt for decision 37 is thrown. Example: 62 62 then a number
                            // adds two nodes.
                            int count = 0;
                            while (true) {
                                int i2 = 2;
                                if (this.input.LA(1) == 62) {
                                    i2 = 1;
                                }
                                switch (i2) {
                                    case 1:
                                        {
                                            TokenNode wspToken = (TokenNode) match(this.input, 62, FOLLOW_SET_ARC_FLAG);
                                            Object objCreate = this.treeAdaptor.create(wspToken);
                                            this.treeAdaptor.addChild(nil, objCreate);
                                            count++;
                                            continue;
                                        }
                                    default:
                                        if (count >= 1) {
                                            // The labelled break leaves the outer switch; a plain
                                            // break would only leave the inner switch and the
                                            // while loop would keep running.
                                            break alternatives;
                                        }
                                        throw new NoViableAlt(37, this.input);
                                }
                            }
                        }
                    case 2:
                        {
                            // Form 2: WSP*, one type 6 token, WSP*. Example: 62 6 62 gives three
                            // nodes in input order.
                            nil = this.treeAdaptor.nil();
                            int i1 = 1;
                            do {
                                int i2 = 2;
                                if (this.input.LA(1) == 62) {
                                    i2 = 1;
                                }
                                switch (i2) {
                                    case 1:
                                        {
                                            TokenNode wspToken = (TokenNode) match(this.input, 62, FOLLOW_SET_CURVE);
                                            Object objCreate = this.treeAdaptor.create(wspToken);
                                            this.treeAdaptor.addChild(nil, objCreate);
                                            break;
                                        }
                                    default:
                                        i1 = 0;
                                        break;
                                }
                            } while (i1 != 0);
                            TokenNode commaToken = (TokenNode) match(this.input, 6, FOLLOW_SET_ARC_RADIUS);
                            Object objCreate2 = this.treeAdaptor.create(commaToken);
                            this.treeAdaptor.addChild(nil, objCreate2);
                            int i2 = 1;
                            do {
                                int i3 = 2;
                                if (this.input.LA(1) == 62) {
                                    i3 = 1;
                                }
                                switch (i3) {
                                    case 1:
                                        {
                                            TokenNode wspToken = (TokenNode) match(this.input, 62, FOLLOW_SET_ARC_ROTATION);
                                            Object objCreate3 = this.treeAdaptor.create(wspToken);
                                            this.treeAdaptor.addChild(nil, objCreate3);
                                            break;
                                        }
                                    default:
                                        i2 = 0;
                                        break;
                                }
                            } while (i2 != 0);
                            break;
                        }
                    // If the prediction returns neither 1 nor 2, no token is consumed and nil is
                    // still null when it reaches rulePostProcessing.
                    default:
                        break;
                }
                commaWspResult.setStop(this.input.LT(-1));
                commaWspResult.setValue(this.treeAdaptor.rulePostProcessing(nil));
                this.treeAdaptor.setTokenBoundaries(commaWspResult.getValue(), (TokenNode) commaWspResult.getStart(), (TokenNode) commaWspResult.getStop());
            } catch (ParseError e) {
                reportError(e);
                recover(this.input, e);
                commaWspResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) commaWspResult.getStart(), this.input.LT(-1), e));
            }
            return commaWspResult;
        } finally {
        }
    }

    private PathResult parsePath() {
        PathResult pathResult = new PathResult();
        pathResult.setStart(this.input.LT(1));
        Object nil = null;
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        Object obj6 = null;
        Object obj7 = null;
        Object obj8 = null;
        // Three collectors: WSP tokens, the moveto subtree and the drawto command subtrees. Only
        // the two rule collectors feed the rewrite, so whitespace is dropped from the path tree.
        TokenSubtree tokenSubtree = new TokenSubtree(this.treeAdaptor, "token WSP");
        RuleSubtree ruleSubtree = new RuleSubtree(this.treeAdaptor, "rule moveto");
        RuleSubtree ruleSubtree2 = new RuleSubtree(this.treeAdaptor, "rule drawto_command");
        try {
            try {
                // Leading WSP is allowed before anything else.
                int i = 1;
                do {
                    int i1 = 2;
                    if (this.input.LA(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            tokenSubtree.add((TokenNode) match(this.input, 62, FOLLOW_SET_WSP));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                int i2 = 2;
                // Commands exist only if the first non-WSP token has type 34 or 35, the range
                // parseNumber2 accepts as the moveto ident; otherwise the path is empty and the
                // rule ends without an error, leaving that token unconsumed.
                int iLA = this.input.LA(1);
                if (iLA >= 34 && iLA <= 35) {
                    i2 = 1;
                }
                switch (i2) {
                    case 1:
                        {
                            pushFollow(FOLLOW_SET_PATH_START);
                            MovetoResult movetoResult = parseMoveto();
                            this.state.backtracking--;
                            ruleSubtree.add(movetoResult.getValue());
                            int i3 = 1;
                            do {
                                int i4 = 2;
                                // drawtoLoopDfa decides whether another command follows. A WSP run
                                // may precede a command or be trailing whitespace, so the decision
                                // looks past it; on 1 the WSP is consumed here and
                                // parseDrawtoCommand runs.
                                switch (this.drawtoLoopDfa.predict(this.input)) {
                                    case 1:
                                        {
                                            int i5 = 1;
                                            do {
                                                int i6 = 2;
                                                if (this.input.LA(1) == 62) {
                                                    i6 = 1;
                                                }
                                                switch (i6) {
                                                    case 1:
                                                        tokenSubtree.add((TokenNode) match(this.input, 62, FOLLOW_SET_DRAWTO_LIST));
                                                        break;
                                                    default:
                                                        i5 = 0;
                                                        break;
                                                }
                                            } while (i5 != 0);
                                            pushFollow(FOLLOW_SET_DRAWTO_END);
                                            DrawtoCommandResult drawtoCommandResult = parseDrawtoCommand();
                                            this.state.backtracking--;
                                            ruleSubtree2.add(drawtoCommandResult.getValue());
                                            break;
                                        }
                                    default:
                                        i3 = 0;
                                        break;
                                }
                            } while (i3 != 0);
                            // Trailing WSP after the last command is consumed before the rule
                            // ends.
                            int i4 = 1;
                            do {
                                int i5 = 2;
                                if (this.input.LA(1) == 62) {
                                    i5 = 1;
                                }
                                switch (i5) {
                                    case 1:
                                        tokenSubtree.add((TokenNode) match(this.input, 62, FOLLOW_SET_PATH_END));
                                        break;
                                    default:
                                        i4 = 0;
                                        break;
                                }
                            } while (i4 != 0);
                            break;
                        }
                    default:
                        break;
                }
                pathResult.setValue(nil);
                new RuleSubtree(this.treeAdaptor, "rule retval", pathResult != null ? pathResult.getValue() : null);
                Object root = this.treeAdaptor.nil();
                // Rewrite: the moveto subtree first, then every drawto command in order. Drawto
                // commands are parsed only in the moveto branch, so whenever ruleSubtree2 has
                // elements ruleSubtree holds the moveto too. Example: 35 pair 62 28 pair 4 gives a
                // root with moveto, lineto and closepath children.
                if (ruleSubtree.hasNext() || ruleSubtree2.hasNext()) {
                    this.treeAdaptor.addChild(root, ruleSubtree.next());
                    while (ruleSubtree2.hasNext()) {
                        this.treeAdaptor.addChild(root, ruleSubtree2.next());
                    }
                    ruleSubtree2.reset();
                }
                // Both collectors are reset whether or not the rewrite branch ran.
                ruleSubtree.reset();
                ruleSubtree2.reset();
                pathResult.setValue(root);
                pathResult.setValue(root);
                pathResult.setStop(this.input.LT(-1));
                pathResult.setValue(this.treeAdaptor.rulePostProcessing(root));
                this.treeAdaptor.setTokenBoundaries(pathResult.getValue(), (TokenNode) pathResult.getStart(), (TokenNode) pathResult.getStop());
            } catch (ParseError e) {
                reportError(e);
                recover(this.input, e);
                pathResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) pathResult.getStart(), this.input.LT(-1), e));
            }
            return pathResult;
        } finally {
        }
    }

    private DrawtoCommandResult parseDrawtoCommand() {
        DrawtoCommandResult drawtoCommandResult = new DrawtoCommandResult();
        drawtoCommandResult.setStart(this.input.LT(1));
        Object nil = null;
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        Object obj6 = null;
        Object obj7 = null;
        Object obj8 = null;
        Object obj9 = null;
        Object obj10 = null;
        try {
            try {
                // Type pairs map to commands: 34/35 moveto, 4 closepath, 27/28 lineto, 19/20
                // horizontal lineto, 60/61 vertical lineto, 7/8 curveto, 48/49 smooth curveto,
                // 43/44 quadratic, 56/57 smooth quadratic, 11/12 elliptical arc. Each pair equals
                // the range that command's ident rule accepts, so adding a command type means
                // changing both places.
                int i = 10;
                int alt;
                // Pick the command alternative from the next token type.
                switch (this.input.LA(1)) {
                    case 4:
                        alt = 2;
                        break;
                    case 7:
                    case 8:
                        alt = 6;
                        break;
                    case 11:
                    case 12:
                        alt = 10;
                        break;
                    case 19:
                    case 20:
                        alt = 4;
                        break;
                    case 27:
                    case 28:
                        alt = 3;
                        break;
                    case 34:
                    case 35:
                        alt = 1;
                        break;
                    case 43:
                    case 44:
                        alt = 8;
                        break;
                    case 48:
                    case 49:
                        alt = 7;
                        break;
                    case 56:
                    case 57:
                        alt = 9;
                        break;
                    case 60:
                    case 61:
                        alt = 5;
                        break;
                    // A type outside the table throws MismatchedTokenException for decision 46
                    // before consuming, and the catch returns an error node for this command only.
                    default:
                        throw new MismatchedTokenException("", 46, 0, this.input);
                }
                // Each alternative pushes a follow set, calls one command rule, decrements
                // state.backtracking and makes that command's tree the only child of a fresh nil
                // root, so this rule's result is the command's tree.
                switch (alt) {
                    case 1:
                        {
                            // A later moveto is parsed here as a drawto command, so it appears
                            // among the command children rather than in the path's first position.
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_MOVETO);
                            MovetoResult movetoResult = parseMoveto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, movetoResult.getValue());
                            break;
                        }
                    case 2:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_CLOSEPATH);
                            ClosepathResult closepathResult = parseClosepath();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, closepathResult.getValue());
                            break;
                        }
                    case 3:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_LINETO);
                            LinetoResult linetoResult = parseLineto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, linetoResult.getValue());
                            break;
                        }
                    case 4:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_HORIZONTAL_LINETO);
                            HorizontalLinetoResult horizontalLinetoResult = parseHorizontalLineto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, horizontalLinetoResult.getValue());
                            break;
                        }
                    case 5:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_VERTICAL_LINETO);
                            VerticalLinetoResult verticalLinetoResult = parseVerticalLineto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, verticalLinetoResult.getValue());
                            break;
                        }
                    case 6:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_CURVETO);
                            CurvetoResult curvetoResult = parseCurveto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, curvetoResult.getValue());
                            break;
                        }
                    case 7:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_SMOOTH_CURVETO);
                            SmoothCurvetoResult smoothCurvetoResult = parseSmoothCurveto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, smoothCurvetoResult.getValue());
                            break;
                        }
                    case 8:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_QUADRATIC_BEZIER_CURVETO);
                            QuadraticBezierCurvetoResult quadraticResult = parseQuadraticBezierCurveto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, quadraticResult.getValue());
                            break;
                        }
                    case 9:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_SMOOTH_QUADRATIC_BEZIER_CURVETO);
                            SmoothQuadraticBezierCurvetoResult smoothQuadraticResult = parseSmoothQuadraticBezierCurveto();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, smoothQuadraticResult.getValue());
                            break;
                        }
                    case 10:
                        {
                            nil = this.treeAdaptor.nil();
                            pushFollow(FOLLOW_DRAWTO_ELLIPTICAL_ARC);
                            EllipticalArcResult ellipticalArcResult = parseEllipticalArc();
                            this.state.backtracking--;
                            this.treeAdaptor.addChild(nil, ellipticalArcResult.getValue());
                            break;
                        }
                    default:
                        break;
                }
                drawtoCommandResult.setStop(this.input.LT(-1));
                drawtoCommandResult.setValue(this.treeAdaptor.rulePostProcessing(nil));
                this.treeAdaptor.setTokenBoundaries(drawtoCommandResult.getValue(), (TokenNode) drawtoCommandResult.getStart(),
                        (TokenNode) drawtoCommandResult.getStop());
            } catch (ParseError e) {
                reportError(e);
                recover(this.input, e);
                drawtoCommandResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) drawtoCommandResult.getStart(),
                        this.input.LT(-1), e));
            }
            return drawtoCommandResult;
        } finally {
        }
    }

    private ClosepathResult parseClosepath() {
        ClosepathResult closepathResult = new ClosepathResult();
        closepathResult.setStart(this.input.LT(1));
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        try {
            try {
                // Closepath takes no arguments: one token of type 4 becomes the only child;
                // anything else fails in match and is reported through the catch.
                Object nil = this.treeAdaptor.nil();
                TokenNode closeToken = (TokenNode) match(this.input, 4, FOLLOW_CLOSEPATH_TOKEN);
                Object objCreate = this.treeAdaptor.create(closeToken);
                this.treeAdaptor.addChild(nil, objCreate);
                closepathResult.setStop(this.input.LT(-1));
                closepathResult.setValue(this.treeAdaptor.rulePostProcessing(nil));
                this.treeAdaptor.setTokenBoundaries(closepathResult.getValue(), (TokenNode) closepathResult.getStart(), (TokenNode) closepathResult.getStop());
            } catch (ParseError e) {
                reportError(e);
                recover(this.input, e);
                closepathResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) closepathResult.getStart(), this.input.LT(-1), e));
            }
            return closepathResult;
        } finally {
        }
    }

    /**
     * 25 is also the id numberSequence, coordinatePair and parseNumbers pass with their
     * INVALID_INPUT marker token.
     */
    public static final int RULE_NUMBER_SEQUENCE = 25;

    public static final int TOKEN_DIGIT = 35;

    public static final int TOKEN_FLAG = 36;

    public static final int TOKEN_NUMBER_END = 41;

    public static final int TOKEN_LINETO2 = 42;

    public static final int TOKEN_COORD_START = 44;

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_NUMBER_SEQUENCE =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611826755915743232L });

    /**
     * Follow set pushed by coordinatePair before its first numberPair, and passed by
     * parseMatrixFunction when matching its leading WSP.
     */
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_PAIR =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    /**
     * In parseMoveto the START set is pushed before the ident rule, the PAIR set goes with each
     * WSP match and the END set is pushed before coordinatePair; the lineto and horizontal lineto
     * sets play the same roles in their rules.
     */
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_MOVETO_START =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_MOVETO_PAIR =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_MOVETO_END =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 2L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LINETO_START =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LINETO_PAIR =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_LINETO_END =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 2L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_HLINETO_START =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_HLINETO_PAIR =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });

    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_HLINETO_END =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 2L });

    /**
     * Result of coordinatePair and parseCommandlessPair; parseMoveto and parseLineto read its tree
     * with getValue.
     */
    private static class CoordinatePairResult extends com.aspose.python.pdf.internal.runtime.Holder {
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

    /**
     * Result of parseSign2, the lineto ident.
     */
    private static class LineCoordinateResult extends com.aspose.python.pdf.internal.runtime.Holder {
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

    /**
     * Result of parseLineto.
     */
    private static class LinetoResult extends com.aspose.python.pdf.internal.runtime.Holder {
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

    /**
     * Result of parseNumber2, the moveto ident.
     */
    private static class CoordinateResult2 extends com.aspose.python.pdf.internal.runtime.Holder {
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

    // moveto ident: a single token of type 34 or 35
    private CoordinateResult2 parseNumber2() {
        CoordinateResult2 result;
        result = new CoordinateResult2();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        try {
            root_0 = treeAdaptor.newRoot();
            {
                // The lookahead token is captured before the range test so the node can be created
                // from it after consume; only 34 and 35 pass.
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // A type outside 34..35 throws IdentifierNode, caught below; nothing is
                    // consumed in that case.
                    if ((input.lookType(1) < 34) || (input.lookType(1) > 35)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    // state.recovering is cleared after a successful match.
                    state.recovering = false;
                }
            }
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // lineto: ident, any whitespace, then a coordinate pair sequence
    private LinetoResult parseLineto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector lineto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_pair_sequence_rule01;
        LinetoResult result;
        int alt_2;
        result = new LinetoResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        LineCoordinateResult linecoordinate2316 = null;
        CoordinatePairResult coordinate_pair2317 = null;
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        lineto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule lineto_ident");
        coordinate_pair_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_pair_sequence");

        try {
            // Same shape as parseMoveto with parseSign2 as the ident: ident, WSP* that is dropped,
            // then coordinatePair; the tree is root(ident, pair sequence).
            pushFollow(FOLLOW_LINETO_START);
            linecoordinate2316 = parseSign2();
            state.followDepth--;
            lineto_ident_rule01.add(linecoordinate2316.getValue());
            {
                do {
                    alt_2 = 2;
                    if (input.lookType(1) == 62)
                        alt_2 = 1;
                    switch (alt_2) {
                    case 1:
                        wsp_token01.add((com.aspose.python.pdf.internal.runtime.TokenNode) match(input, 62,
                                FOLLOW_LINETO_PAIR));
                        break;
                    default:
                        alt_2 = 0;
                        break;
                    }
                } while (alt_2 != 0);
            }

            pushFollow(FOLLOW_LINETO_END);
            coordinate_pair2317 = coordinatePair();
            state.followDepth--;
            coordinate_pair_sequence_rule01.add(coordinate_pair2317.getValue());
            // AST REWRITE
            result.setValue(root_0);
            new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                    result != null ? result.getValue() : null);
            // Example: 28 62 num num 62 num num gives a root whose first child is the 28 ident and
            // whose second is a sequence of two pairs, provided coordinatePairSequenceDfa
            // continues after the first pair.
            root_0 = treeAdaptor.newRoot();
            treeAdaptor.addChild(root_0, lineto_ident_rule01.nextTree());
            treeAdaptor.addChild(root_0, coordinate_pair_sequence_rule01.nextTree());
            result.setValue(root_0);
            result.setValue(root_0);
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // lineto ident: a single token of type 27 or 28
    private LineCoordinateResult parseSign2() {
        LineCoordinateResult result;
        result = new LineCoordinateResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        try {
            root_0 = treeAdaptor.newRoot();
            {
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // Accepts types 27 and 28, matching the lineto range in parseDrawtoCommand;
                    // any other type throws IdentifierNode before consuming.
                    if ((input.lookType(1) < 27) || (input.lookType(1) > 28)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    state.recovering = false;
                }
            }
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // horizontal lineto: ident, any whitespace, then a coordinate sequence
    private HorizontalLinetoResult parseHorizontalLineto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector horizontal_lineto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_sequence_rule01;
        HorizontalLinetoResult result;
        int alt_3;
        result = new HorizontalLinetoResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        HorizontalLinetoIdentResult flag2318 = null;
        NumberSequenceReturn number_sequence2319 = null;
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        horizontal_lineto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule horizontal_lineto_ident");
        coordinate_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_sequence");

        try {
            {
                // Ident from parseHorizontalLinetoIdent (types 19..20), then WSP* that is dropped,
                // then numberSequence, which reads single numbers rather than pairs.
                pushFollow(FOLLOW_HLINETO_START);
                flag2318 = parseHorizontalLinetoIdent();
                state.followDepth--;
                horizontal_lineto_ident_rule01.add(flag2318.getValue());
                {
                    do {
                        alt_3 = 2;
                        if (input.lookType(1) == 62)
                            alt_3 = 1;
                        switch (alt_3) {
                        case 1:
                            wsp_token01.add((com.aspose.python.pdf.internal.runtime.TokenNode) match(input, 62,
                                    FOLLOW_HLINETO_PAIR));
                            break;
                        default:
                            alt_3 = 0;
                            break;
                        }
                    } while (alt_3 != 0);
                }

                pushFollow(FOLLOW_HLINETO_END);
                number_sequence2319 = numberSequence();
                state.followDepth--;
                coordinate_sequence_rule01.add(number_sequence2319.getValue());
                // AST REWRITE
                result.setValue(root_0);
                new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                        result != null ? result.getValue() : null);
                // Tree: root(ident, number sequence). Example: 19 num 62 num gives the ident and a
                // sequence of two numbers when numberSequenceDfa continues after the first.
                root_0 = treeAdaptor.newRoot();
                treeAdaptor.addChild(root_0, horizontal_lineto_ident_rule01.nextTree());
                treeAdaptor.addChild(root_0, coordinate_sequence_rule01.nextTree());
                result.setValue(root_0);
                result.setValue(root_0);
                result.setStop(input.lookToken(-1));
                result.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBoundaries(result.getValue(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
            }
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // vertical lineto: ident, any whitespace, then a coordinate sequence
    private VerticalLinetoResult parseVerticalLineto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector vertical_lineto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_sequence_rule01;
        VerticalLinetoResult result;
        int alt_4;
        result = new VerticalLinetoResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        VerticalLinetoIdentResult separator2321 = null;
        NumberSequenceReturn number_sequence2322 = null;
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        vertical_lineto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule vertical_lineto_ident");
        coordinate_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_sequence");

        try {
            {
                // Same as horizontal lineto with parseVerticalLinetoIdent (types 60..61) as the
                // ident and the VLINETO follow sets.
                pushFollow(FOLLOW_VLINETO_START);
                separator2321 = parseVerticalLinetoIdent();
                state.followDepth--;
                vertical_lineto_ident_rule01.add(separator2321.getValue());
                {
                    do {
                        alt_4 = 2;
                        if (input.lookType(1) == 62)
                            alt_4 = 1;
                        switch (alt_4) {
                        case 1:
                            wsp_token01.add((com.aspose.python.pdf.internal.runtime.TokenNode) match(input, 62,
                                    FOLLOW_VLINETO_PAIR));
                            break;
                        default:
                            alt_4 = 0;
                            break;
                        }
                    } while (alt_4 != 0);
                }

                pushFollow(FOLLOW_VLINETO_END);
                number_sequence2322 = numberSequence();
                state.followDepth--;
                coordinate_sequence_rule01.add(number_sequence2322.getValue());
                // AST REWRITE
                result.setValue(root_0);
                new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                        result != null ? result.getValue() : null);
                // Tree: root(ident, number sequence), with WSP dropped.
                root_0 = treeAdaptor.newRoot();
                treeAdaptor.addChild(root_0, vertical_lineto_ident_rule01.nextTree());
                treeAdaptor.addChild(root_0, coordinate_sequence_rule01.nextTree());
                result.setValue(root_0);
                result.setValue(root_0);
                result.setStop(input.lookToken(-1));
                result.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBoundaries(result.getValue(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
            }
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    public static final int RULE_COORDINATE_PAIR_DOUBLE = 20;

    public static final int RULE_CURVETO_ID = 24;

    public static final int RULE_FLAG_ID = 26;

    public static final int RULE_SMOOTH_CURVETO_ID = 27;

    public static final int RULE_SIGN_ID = 53;

    public static final int RULE_QUADRATIC_BEZIER_RESULT_ID = 54;

    public static final int RULE_SMOOTH_CURVETO_MODE_ID = 60;

    public static final int RULE_SMOOTH_CURVETO_RESULT_ID = 61;

    /**
     * Type of whitespace tokens. The quadratic and curveto rules compare against this name while
     * the other rules use the literal 62, so the two must stay equal.
     */
    public static final int WSP = 62;

    public static final TokenBitmap TOKEN_SET_4A = new TokenBitmap(new long[] {4611686018427387968L});

    public static final TokenBitmap TOKEN_SET_11A = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap TOKEN_SET_11B = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap FOLLOW_COORDINATE_PAIR_DOUBLE = new TokenBitmap(new long[] {2L});

    /**
     * Follow sets for parseQuadraticBezierCurveto (25, 26, 27) and
     * parseSmoothQuadraticBezierCurveto (29, 30, 31): pushed before the ident, passed on each WSP
     * match, and pushed before the argument rule.
     */
    public static final TokenBitmap bitset25 = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap bitset26 = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap bitset27 = new TokenBitmap(new long[] {2L});

    public static final TokenBitmap bitset29 = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap bitset30 = new TokenBitmap(new long[] {4611686224602726400L});

    public static final TokenBitmap bitset31 = new TokenBitmap(new long[] {2L});

    /**
     * Result of coordinatePairDouble.
     */
    private static class CoordinateListResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    /**
     * Result of parseDigit, the smooth quadratic ident.
     */
    private static class DigitResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    /**
     * Result of parseSmoothQuadraticBezierCurveto.
     */
    private static class ObjectHolder20 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    /**
     * Result of parseSign, the quadratic ident.
     */
    private static class ObjectHolder19 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    /**
     * Result of parseQuadraticBezierCurveto.
     */
    private static class ObjectHolder18 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private ObjectHolder18 parseQuadraticBezierCurveto()
    {
        ObjectHolder18 result = new ObjectHolder18();
        result.setStart(input.LT(1));
        Object name = null;
        Object doubleQuote = null;
        Object GREEN_QUO = null;
        Object YELLOW_QUO = null;
        Object WSP9 = null;
        TokenTracker stream_WSP = new TokenTracker(treeAdaptor, "token WSP");
        RuleTracker stream_quadratic_bezier_curveto_ident = new RuleTracker(treeAdaptor, "rule quadratic_bezier_curveto_ident");
        RuleTracker stream_coordinate_pair_double_sequence = new RuleTracker(treeAdaptor, "rule coordinate_pair_double_sequence");
        try {
            // Ident from parseSign (types 43..44), then WSP* collected in stream_WSP and kept out
            // of the tree, then one parseCoordinatePairSequence: two coordinates with an optional
            // comma_wsp between them.
            pushFollow(bitset25);
            ObjectHolder19 _quadratic_bezier_curveto_ident4 = parseSign();
            state.ruleLevel--;
            stream_quadratic_bezier_curveto_ident.add((_quadratic_bezier_curveto_ident4 != null ? (Object)_quadratic_bezier_curveto_ident4.getValue() : null));
            // The WSP loop is labelled so that break loop2 leaves the while; a plain break would
            // only leave the switch.
            loop2:
            while (true) {
                int alt2=2;
                int LA2_0 = input.LA(1);
                if ((LA2_0==WSP) ) {
                    alt2=1;
                }

                switch (alt2) {
                case 1 :
                    stream_WSP.add((TokenNode)match(input,WSP,bitset26));
                    break;
                default:
                    break loop2;
                }
            }
            pushFollow(bitset27);
            CoordinatePairSequenceResult _coordinate_pair_double_sequence10 = parseCoordinatePairSequence();
            state.ruleLevel--;
            stream_coordinate_pair_double_sequence.add((_coordinate_pair_double_sequence10 != null ? (Object)_coordinate_pair_double_sequence10.getValue() : null));
            result.setValue(name);
            new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
            // Rewrite: root(ident, coordinate group), each tracker read once with get(); there is
            // no loop here, so this rule takes a single group of two coordinates per command.
            Object root_0 = treeAdaptor.nil();
            treeAdaptor.addChild(root_0, stream_quadratic_bezier_curveto_ident.get());
            treeAdaptor.addChild(root_0, stream_coordinate_pair_double_sequence.get());
            result.setValue(root_0);
            result.setValue(root_0);

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder19 parseSign()
    {
        ObjectHolder19 result = new ObjectHolder19();
        result.setStart(input.LT(1));
        Object COMMA19 = null;
        Object WSP20 = null;
        Object digit21 = null;
        try {
            Object root_0 = treeAdaptor.nil();
            // The token is captured before the range test; on a type outside 43..44 IdentifierNode
            // is thrown before consume, so recovery starts with the stream still on the offending
            // token.
            TokenNode set = input.LT(1);
            // Quadratic Bezier command letter, either case (token types 43..44).
            if ( (input.LA(1)>=43 && input.LA(1)<=44) ) {
                input.consume();
                treeAdaptor.addChild(root_0, treeAdaptor.create(set));
                state.failed=false;
            }
            else {
                IdentifierNode mse = new IdentifierNode(null, input);
                throw mse;
            }

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder20 parseSmoothQuadraticBezierCurveto()
    {
        ObjectHolder20 result = new ObjectHolder20();
        result.setStart(input.LT(1));
        Object firstX = null;
        Object WSP11 = null;
        Object WSP12 = null;
        Object WSP13 = null;
        Object WSP14 = null;
        TokenTracker stream_WSP = new TokenTracker(treeAdaptor, "token WSP");
        RuleTracker stream_smooth_quadratic_bezier_curveto_ident = new RuleTracker(treeAdaptor, "rule smooth_quadratic_bezier_curveto_ident");
        RuleTracker stream_coordinate_pair_sequence = new RuleTracker(treeAdaptor, "rule coordinate_pair_sequence");
        try {
            // Ident from parseDigit (types 56..57), WSP* dropped, then parseCommandlessPair for
            // the coordinates; the tree is root(ident, coordinates).
            pushFollow(bitset29);
            DigitResult _digit15 = parseDigit();
            state.ruleLevel--;
            stream_smooth_quadratic_bezier_curveto_ident.add((_digit15 != null ? (Object)_digit15.getValue() : null));
            loop6:
            while (true) {
                int alt6=2;
                int LA6_0 = input.LA(1);
                if ((LA6_0==WSP) ) {
                    alt6=1;
                }

                switch (alt6) {
                case 1 :
                    stream_WSP.add((TokenNode)match(input,WSP,bitset30));
                    break;
                default:
                    break loop6;
                }
            }
            pushFollow(bitset31);
            CoordinatePairResult _coordinate_pair18 = parseCommandlessPair();
            state.ruleLevel--;
            stream_coordinate_pair_sequence.add((_coordinate_pair18 != null ? (Object)_coordinate_pair18.getValue() : null));
            result.setValue(firstX);
            new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
            Object root_0 = treeAdaptor.nil();
            treeAdaptor.addChild(root_0, stream_smooth_quadratic_bezier_curveto_ident.get());
            treeAdaptor.addChild(root_0, stream_coordinate_pair_sequence.get());
            result.setValue(root_0);
            result.setValue(root_0);

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private DigitResult parseDigit()
    {
        DigitResult result = new DigitResult();
        result.setStart(input.LT(1));
        Object sign21 = null;
        Object sign = null;
        Object tree21 = null;
        try {
            Object root_0 = treeAdaptor.nil();
            // Captures the lookahead token, then consumes it only if its type is in 56..57;
            // state.failed is cleared on success.
            TokenNode set = input.LT(1);
            // Smooth quadratic Bezier command letter, either case (token types 56..57).
            if ( (input.LA(1)>=56 && input.LA(1)<=57) ) {
                input.consume();
                treeAdaptor.addChild(root_0, treeAdaptor.create(set));
                state.failed=false;
            }
            else {
                IdentifierNode mse = new IdentifierNode(null, input);
                throw mse;
            }

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder16 parseCurveto()
    {
        ObjectHolder16 result = new ObjectHolder16();
        result.setStart(input.LT(1));
        Object firstX = null;
        Object WSP22 = null;
        Object WSP23 = null;
        Object GREEN_QUO = null;
        Object YELLOW_QUO = null;
        TokenTracker stream_WSP = new TokenTracker(treeAdaptor, "token WSP");
        RuleTracker stream_curveto_ident = new RuleTracker(treeAdaptor, "rule curveto_ident");
        RuleTracker stream_coordinate_pair_triplet_sequence = new RuleTracker(treeAdaptor, "rule coordinate_pair_triplet_sequence");
        try {
            // Ident from parseFlag2 (types 7..8), WSP* dropped, then parseCoordinatePair6 for the
            // coordinates; the result has two children, ident and coordinates.
            pushFollow(bitset33);
            ObjectHolder15 _curveto_ident25 = parseFlag2();
            state.ruleLevel--;
            stream_curveto_ident.add((_curveto_ident25 != null ? (Object)_curveto_ident25.getValue() : null));
            loop8:
            while (true) {
                int alt8=2;
                int LA8_0 = input.LA(1);
                if ((LA8_0==WSP) ) {
                    alt8=1;
                }

                switch (alt8) {
                case 1 :
                    stream_WSP.add((TokenNode)match(input,WSP,bitset34));
                    break;
                default:
                    break loop8;
                }
            }
            pushFollow(bitset35);
            ObjectHolder8 _coordinate_pair_triplet_sequence27 = parseCoordinatePair6();
            state.ruleLevel--;
            stream_coordinate_pair_triplet_sequence.add((_coordinate_pair_triplet_sequence27 != null ? (Object)_coordinate_pair_triplet_sequence27.getValue() : null));
            result.setValue(firstX);
            new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
            Object root_0 = treeAdaptor.nil();
            treeAdaptor.addChild(root_0, stream_curveto_ident.get());
            treeAdaptor.addChild(root_0, stream_coordinate_pair_triplet_sequence.get());
            result.setValue(root_0);
            result.setValue(root_0);

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder15 parseFlag2()
    {
        ObjectHolder15 result = new ObjectHolder15();
        result.setStart(input.LT(1));
        Object CARRIAGE_RETURN28 = null;
        Object LINE_FEED30 = null;
        Object carriage34 = null;
        try {
            Object root_0 = treeAdaptor.nil();
            // Consumes one token of type 7 or 8; anything else throws IdentifierNode, which the
            // catch reports before setting an error node.
            TokenNode set = input.LT(1);
            // Curveto command letter, either case (token types 7..8).
            if ( (input.LA(1)>=7 && input.LA(1)<=8) ) {
                input.consume();
                treeAdaptor.addChild(root_0, treeAdaptor.create(set));
                state.failed=false;
            }
            else {
                IdentifierNode mse = new IdentifierNode(null, input);
                throw mse;
            }

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder14 parseSmoothCurveto()
    {
        ObjectHolder14 result = new ObjectHolder14();
        result.setStart(input.LT(1));
        Object firstX = null;
        Object WSP36 = null;
        Object WSP37 = null;
        Object WSP38 = null;
        Object WSP39 = null;
        TokenTracker stream_WSP = new TokenTracker(treeAdaptor, "token WSP");
        RuleTracker stream_smooth_curveto_ident = new RuleTracker(treeAdaptor, "rule smooth_curveto_ident");
        RuleTracker stream_coordinate_pair_double_sequence = new RuleTracker(treeAdaptor, "rule coordinate_pair_double_sequence");
        try {
            // Ident from parseSmoothCurvetoMode, which puts a synthetic REL or ABS node in place
            // of the command token, then WSP* dropped and one parseCoordinatePairSequence group.
            pushFollow(bitset37);
            ObjectHolder13 _smooth_curveto_ident40 = parseSmoothCurvetoMode();
            state.ruleLevel--;
            stream_smooth_curveto_ident.add((_smooth_curveto_ident40 != null ? (Object)_smooth_curveto_ident40.getValue() : null));
            loop10:
            while (true) {
                int alt10=2;
                int LA10_0 = input.LA(1);
                if ((LA10_0==WSP) ) {
                    alt10=1;
                }

                switch (alt10) {
                case 1 :
                    stream_WSP.add((TokenNode)match(input,WSP,bitset38));
                    break;
                default:
                    break loop10;
                }
            }
            pushFollow(bitset39);
            CoordinatePairSequenceResult _coordinate_pair_double_sequence42 = parseCoordinatePairSequence();
            state.ruleLevel--;
            stream_coordinate_pair_double_sequence.add((_coordinate_pair_double_sequence42 != null ? (Object)_coordinate_pair_double_sequence42.getValue() : null));
            result.setValue(firstX);
            new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
            Object root_0 = treeAdaptor.nil();
            treeAdaptor.addChild(root_0, stream_smooth_curveto_ident.get());
            treeAdaptor.addChild(root_0, stream_coordinate_pair_double_sequence.get());
            result.setValue(root_0);
            result.setValue(root_0);

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    private ObjectHolder13 parseSmoothCurvetoMode()
    {
        ObjectHolder13 result = new ObjectHolder13();
        result.setStart(input.LT(1));
        Object root_0 = null;
        Object S_LOVER43 = null;
        Object S_UPPER44 = null;
        Object S_LOVER43_tree = null;
        Object S_UPPER44_tree = null;
        TokenTracker stream_S_LOVER = new TokenTracker(treeAdaptor, "token S_LOVER");
        TokenTracker stream_S_UPPER = new TokenTracker(treeAdaptor, "token S_UPPER");
        try {
            int alt12=2;
            int LA12_0 = input.LA(1);
            int choice;
            // A lower-case s (48) gives a relative node, an upper-case S (49) an absolute one.
            if (LA12_0 == 48) {
                choice = 1;
            }
            else {
                if (LA12_0 != 49) {
                    throw new NoViableAltError("", 55, 0, input);
                }
                choice = 2;
            }
            switch (choice) {
            case 1 :
                {
                    // The matched 48 token is stored in stream_S_LOVER but not emitted: the tree
                    // holds a synthetic node of type 55 with text SMOOTH_CURVETO_REL in its place,
                    // while the result's bounds still come from its start and stop tokens.
                    stream_S_LOVER.add((TokenNode)match(input,48,bitset40));
                    result.setValue(root_0);
                    new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
                    root_0 = treeAdaptor.nil();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(55, "SMOOTH_CURVETO_REL"));
                    result.setValue(root_0);
                    result.setValue(root_0);
                    break;
                }
            case 2 :
                {
                    // Same for 49: a synthetic node of type 54 with text SMOOTH_CURVETO_ABS, and
                    // the matched token's own type and text are not in the tree.
                    stream_S_UPPER.add((TokenNode)match(input,49,bitset41));
                    result.setValue(root_0);
                    new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
                    root_0 = treeAdaptor.nil();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(54, "SMOOTH_CURVETO_ABS"));
                    result.setValue(root_0);
                    result.setValue(root_0);
                    break;
                }
            default:
                break;
            }

            // Because both branches drop the token node, a consumer must read node type 54 or 55,
            // not the command token, to tell the two forms apart.
            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    public static final int RULE_COORDINATE_PAIR_SEQUENCE = 19;

    public static final int RULE_ARC_ARGUMENT_SEQUENCE = 30;

    public static final int RULE_ELLIPTICAL_ARC = 32;

    /**
     * Follow sets of type ld. FOLLOW_ELLIPTICAL_ARC and FOLLOW_FLAG2 are pushed in
     * parseRotateFunction, COORDINATE_PAIR_SEQUENCE_LOOKAHEAD is passed in parseMatrixFunction,
     * and the ARC and COORDINATE sets go to the lI calls in ellipticalArc, numberSequence and
     * coordinatePairDouble.
     */
    public static final ld FOLLOW_ELLIPTICAL_ARC = new ld(new long[]{206175338496L});

    public static final ld FOLLOW_FLAG2 = new ld(new long[]{4611826755915743232L});

    public static final ld COORDINATE_PAIR_SEQUENCE_LOOKAHEAD = new ld(new long[]{4611826755915743232L});

    public static final ld FOLLOW_ARC_RADIUS = new ld(new long[]{4611686224602726400L});

    public static final ld FOLLOW_ARC_ROTATION = new ld(new long[]{4611686224602726400L});

    public static final ld FOLLOW_ARC_FLAG_LARGE = new ld(new long[]{2L});

    public static final ld FOLLOW_ARC_NUMBER = new ld(new long[]{4611686224602726466L});

    public static final ld FOLLOW_ARC_COMMA = new ld(new long[]{206175338496L});

    public static final ld FOLLOW_ARC_NUMBER_TAIL = new ld(new long[]{4611686224602726466L});

    public static final ld FOLLOW_COORDINATE_PAIR = new ld(new long[]{4611686224602726466L});

    public static final ld FOLLOW_COORDINATE_COMMA = new ld(new long[]{4611686224602726400L});

    /**
     * Prediction numberSequence asks after each number whether another number follows.
     */
    protected NumberSequenceDfa numberSequenceDfa;

    /**
     * Assigned a FollowSet60 in initDfas; coordinatePairDouble switches on its answer to continue
     * or stop.
     */
    protected CoordinatePairDoubleDfa coordinatePairDoubleDfa;

    /**
     * Result of parseEllipticalArcArguments. lI and getValue share one field, so ellipticalArc
     * reading with lI sees the tree the rule stored with setValue.
     */
    private static class ArcArgumentSequenceReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of numberSequence. lI and getValue share one field, which matters because
     * numberSequence writes through lI while the horizontal and vertical lineto rules read with
     * getValue.
     */
    private static class NumberSequenceReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of ellipticalArc; lI and getValue share one field.
     */
    private static class EllipticalArcReturn extends l1u {
        private Object value;

        @Override
        public Object lI() {
            return value;
        }

        @Override
        public void lI(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private EllipticalArcReturn ellipticalArc() {
        EllipticalArcReturn ellipticalArcReturn = new EllipticalArcReturn();
        ellipticalArcReturn.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        Object placeholder4 = null;
        l0t wspStream = new l0t(this.treeAdaptor, "token WSP");
        l0l identStream = new l0l(this.treeAdaptor, "rule elliptical_arc_ident");
        l0l argumentSequenceStream = new l0l(this.treeAdaptor, "rule elliptical_arc_argument_sequence");
        try {
            try {
                // Ident from flag() (types 11..12), WSP* kept in wspStream and not emitted, then
                // parseEllipticalArcArguments; rewritten to root(ident, argument sequence).
                lI(FOLLOW_ARC_RADIUS);
                ArgumentResult argumentResult = flag();
                this.l42t.lf--;
                identStream.lI(argumentResult.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    if (this.l42v.lj(1) == 62) {
                        i1 = 1;
                    }
                    switch (i1) {
                        case 1:
                            wspStream.lI((l0u) lI(this.l42v, 62, FOLLOW_ARC_ROTATION));
                            break;
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                lI(FOLLOW_ARC_FLAG_LARGE);
                ArcArgumentSequenceReturn arcArgumentSequenceReturn = parseEllipticalArcArguments();
                this.l42t.lf--;
                argumentSequenceStream.lI(arcArgumentSequenceReturn.lI());
                ellipticalArcReturn.lI(result);
                new l0l(this.treeAdaptor, "rule retval", ellipticalArcReturn != null ? ellipticalArcReturn.lI() : null);
                Object root = this.treeAdaptor.lI();
                this.treeAdaptor.lf(root, identStream.lj());
                this.treeAdaptor.lf(root, argumentSequenceStream.lj());
                ellipticalArcReturn.lI(root);
                ellipticalArcReturn.lI(root);
                ellipticalArcReturn.lj(this.l42v.lI(-1));
                ellipticalArcReturn.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(ellipticalArcReturn.lI(), (l0u) ellipticalArcReturn.lf(), (l0u) ellipticalArcReturn.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                ellipticalArcReturn.lI(this.treeAdaptor.lI(this.l42v, (l0u) ellipticalArcReturn.lf(), this.l42v.lI(-1), e));
            }
            return ellipticalArcReturn;
        } catch (Throwable e) {
            throw e;
        }
    }

    private ArgumentResult flag() {
        ArgumentResult argumentResult = new ArgumentResult();
        argumentResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        try {
            try {
                Object root = this.treeAdaptor.lI();
                // The token is captured before the range test so that the node added afterwards is
                // made from this token.
                l0u token = this.l42v.lI(1);
                // Accepts a single token of type 11 or 12.
                if (this.l42v.lj(1) < 11 || this.l42v.lj(1) > 12) {
                    throw new l0f(null, this.l42v);
                }
                this.l42v.lb();
                this.treeAdaptor.lf(root, this.treeAdaptor.lI(token));
                this.l42t.lj = false;
                argumentResult.lj(this.l42v.lI(-1));
                argumentResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(argumentResult.lI(), (l0u) argumentResult.lf(), (l0u) argumentResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                argumentResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) argumentResult.lf(), this.l42v.lI(-1), e));
            }
            return argumentResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    private NumberSequenceReturn numberSequence() {
        NumberSequenceReturn numberSequenceReturn = new NumberSequenceReturn();
        numberSequenceReturn.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l numberStream = new l0l(this.treeAdaptor, "rule number");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                // One number is required; more follow while numberSequenceDfa answers 1, each
                // optionally preceded by a separator. Only numbers enter the tree. Example: num 62
                // num 6 num gives three number children.
                lI(FOLLOW_ARC_NUMBER);
                CommandBox unaryResult1 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult1.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    // Prediction is needed because a WSP after a number may separate two numbers
                    // or precede the next command; once it answers 1, one token is enough to see
                    // whether a separator of type 6 or 62 comes before the next number.
                    switch (this.numberSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_ARC_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_ARC_NUMBER_TAIL);
                            CommandBox unaryResult2 = parseSignedNumber();
                            this.l42t.lf--;
                            numberStream.lI(unaryResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                numberSequenceReturn.lI(result);
                new l0l(this.treeAdaptor, "rule retval", numberSequenceReturn != null ? numberSequenceReturn.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (numberStream.lf()) {
                    this.treeAdaptor.lf(root, numberStream.lj());
                }
                numberStream.lI();
                numberSequenceReturn.lI(root);
                numberSequenceReturn.lI(root);
                numberSequenceReturn.lj(this.l42v.lI(-1));
                numberSequenceReturn.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(numberSequenceReturn.lI(), (l0u) numberSequenceReturn.lf(), (l0u) numberSequenceReturn.lj());
            } catch (l1j e) {
                // A failure here keeps the numbers already read: parseRuleWithFollow reports,
                // skips ahead and returns them under a root with an INVALID_INPUT marker of id 25.
                numberSequenceReturn.lI(parseRuleWithFollow(25, "INVALID_INPUT", e, numberStream));
            }
            return numberSequenceReturn;
        } catch (Throwable e) {
            throw e;
        }
    }

    private CoordinateListResult coordinatePairDouble() {
        CoordinateListResult coordinateListResult = new CoordinateListResult();
        coordinateListResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l coordinatePairDoubleStream = new l0l(this.treeAdaptor, "rule coordinate_pair_double");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Like numberSequence, but each element is a parseCoordinatePairSequence group of
                // two coordinates and the loop is steered by coordinatePairDoubleDfa; separators
                // are dropped and groups stay in input order.
                lI(FOLLOW_COORDINATE_PAIR);
                CoordinatePairSequenceResult coordinatePairSequenceResult = parseCoordinatePairSequence();
                this.l42t.lf--;
                coordinatePairDoubleStream.lI(coordinatePairSequenceResult.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.coordinatePairDoubleDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_COORDINATE_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_COORDINATE_PAIR_NEXT);
                            CoordinatePairSequenceResult coordinatePairSequenceResult2 = parseCoordinatePairSequence();
                            this.l42t.lf--;
                            coordinatePairDoubleStream.lI(coordinatePairSequenceResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                coordinateListResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinateListResult != null ? coordinateListResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (coordinatePairDoubleStream.lf()) {
                    this.treeAdaptor.lf(root, coordinatePairDoubleStream.lj());
                }
                coordinatePairDoubleStream.lI();
                coordinateListResult.lI(root);
                coordinateListResult.lI(root);
                coordinateListResult.lj(this.l42v.lI(-1));
                coordinateListResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinateListResult.lI(), (l0u) coordinateListResult.lf(), (l0u) coordinateListResult.lj());
            } catch (l1j e) {
                // Unlike numberSequence and coordinatePair, this catch does not call
                // parseRuleWithFollow, so the groups collected in coordinatePairDoubleStream are
                // not used for the result.
                lI(e);
                lI(this.l42v, e);
                coordinateListResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) coordinateListResult.lf(), this.l42v.lI(-1), e));
            }
            return coordinateListResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    private TripletSequenceReturn coordinatePairTriplet() {
        TripletSequenceReturn tripletResult = new TripletSequenceReturn();
        tripletResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l tripletStream = new l0l(this.treeAdaptor, "rule coordinate_pair_triplet");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Elements are parseCoordinatePair groups of three coordinates; tripletSequenceDfa
                // decides whether another group follows, and an optional type 6 or 62 separator
                // may precede it.
                lI(FOLLOW_TRIPLET);
                CoordinatePairTripletReturn tripletReturn = parseCoordinatePair();
                this.l42t.lf--;
                tripletStream.lI(tripletReturn.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.tripletSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_TRIPLET_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_TRIPLET_TAIL);
                            CoordinatePairTripletReturn nextTripletReturn = parseCoordinatePair();
                            this.l42t.lf--;
                            tripletStream.lI(nextTripletReturn.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                tripletResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", tripletResult != null ? tripletResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (tripletStream.lf()) {
                    this.treeAdaptor.lf(root, tripletStream.lj());
                }
                tripletStream.lI();
                tripletResult.lI(root);
                tripletResult.lI(root);
                tripletResult.lj(this.l42v.lI(-1));
                tripletResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(tripletResult.lI(), (l0u) tripletResult.lf(), (l0u) tripletResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                tripletResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) tripletResult.lf(), this.l42v.lI(-1), e));
            }
            return tripletResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    private CoordinatePairResult coordinatePair() {
        CoordinatePairResult coordinatePairResult = new CoordinatePairResult();
        coordinatePairResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l coordinatePairStream = new l0l(this.treeAdaptor, "rule coordinate_pair");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                // One numberPair is required, then more while coordinatePairSequenceDfa answers 1.
                // This is the argument rule of parseMoveto and parseLineto, so for pair 62 pair
                // the moveto tree holds a sequence of two pairs.
                lI(FOLLOW_PAIR);
                CoordinateResult coordinateResult = numberPair();
                this.l42t.lf--;
                coordinatePairStream.lI(coordinateResult.lI());
                int i = 1;
                do {
                    int i1 = 2;
                    switch (this.coordinatePairSequenceDfa.lI(this.l42v)) {
                        case 1: {
                            int i2 = 2;
                            int tokenType = this.l42v.lj(1);
                            if (tokenType == 6 || tokenType == 62) {
                                i2 = 1;
                            }
                            switch (i2) {
                                case 1: {
                                    lI(FOLLOW_PAIR_COMMA);
                                    CommaWspResult commaWspResult = parseArc();
                                    this.l42t.lf--;
                                    commaWspStream.lI(commaWspResult.lI());
                                    break;
                                }
                            }
                            lI(FOLLOW_PAIR_TAIL);
                            CoordinateResult coordinateResult2 = numberPair();
                            this.l42t.lf--;
                            coordinatePairStream.lI(coordinateResult2.lI());
                            break;
                        }
                        default:
                            i = 0;
                            break;
                    }
                } while (i != 0);
                coordinatePairResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinatePairResult != null ? coordinatePairResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (coordinatePairStream.lf()) {
                    this.treeAdaptor.lf(root, coordinatePairStream.lj());
                }
                coordinatePairStream.lI();
                coordinatePairResult.lI(root);
                coordinatePairResult.lI(root);
                coordinatePairResult.lj(this.l42v.lI(-1));
                coordinatePairResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinatePairResult.lI(), (l0u) coordinatePairResult.lf(), (l0u) coordinatePairResult.lj());
            } catch (l1j e) {
                // As in numberSequence, a failure keeps the pairs read so far, through
                // parseRuleWithFollow with id 25 and INVALID_INPUT.
                coordinatePairResult.lI(parseRuleWithFollow(25, "INVALID_INPUT", e, coordinatePairStream));
            }
            return coordinatePairResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    private CoordinateResult numberPair() {
        CoordinateResult coordinateResult = new CoordinateResult();
        coordinateResult.lf(this.l42v.lI(1));
        Object result = null;
        Object placeholder1 = null;
        Object placeholder2 = null;
        Object placeholder3 = null;
        l0l numberStream = new l0l(this.treeAdaptor, "rule number");
        l0l commaWspStream = new l0l(this.treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Two signed numbers with an optional separator between them. One token suffices
                // here because a second number must follow either way: 6 or 62 goes through
                // parseArc, anything else goes straight to the second number. num 6 num and num
                // num both give a root with two number children.
                lI(FOLLOW_PAIR_NUMBER);
                CommandBox unaryResult1 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult1.lI());
                int i = 2;
                int tokenType = this.l42v.lj(1);
                if (tokenType == 6 || tokenType == 62) {
                    i = 1;
                }
                switch (i) {
                    case 1: {
                        lI(FOLLOW_PAIR_NUMBER_COMMA);
                        CommaWspResult commaWspResult = parseArc();
                        this.l42t.lf--;
                        commaWspStream.lI(commaWspResult.lI());
                        break;
                    }
                }
                lI(FOLLOW_PAIR_NUMBER_TAIL);
                CommandBox unaryResult2 = parseSignedNumber();
                this.l42t.lf--;
                numberStream.lI(unaryResult2.lI());
                coordinateResult.lI(result);
                new l0l(this.treeAdaptor, "rule retval", coordinateResult != null ? coordinateResult.lI() : null);
                Object root = this.treeAdaptor.lI();
                while (numberStream.lf()) {
                    this.treeAdaptor.lf(root, numberStream.lj());
                }
                numberStream.lI();
                coordinateResult.lI(root);
                coordinateResult.lI(root);
                coordinateResult.lj(this.l42v.lI(-1));
                coordinateResult.lI(this.treeAdaptor.lj(root));
                this.treeAdaptor.lI(coordinateResult.lI(), (l0u) coordinateResult.lf(), (l0u) coordinateResult.lj());
            } catch (l1j e) {
                lI(e);
                lI(this.l42v, e);
                coordinateResult.lI(this.treeAdaptor.lI(this.l42v, (l0u) coordinateResult.lf(), this.l42v.lI(-1), e));
            }
            return coordinateResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static final int RULE_COORDINATE = 21;

    public static final int RULE_COORDINATE_PAIR = 23;

    public static final int RULE_ELLIPTICAL_ARC_ARGUMENT = 29;

    public static final int RULE_FLAG = 33;

    /**
     * COORDINATE_LOOKAHEAD is pushed before the number in parseMatrixFunction, and
     * COORDINATE_PAIR_LOOKAHEAD goes with its closing-token match.
     */
    public static final TokenBitmap COORDINATE_LOOKAHEAD = new TokenBitmap(new long[] { 4611826755915743232L });

    public static final TokenBitmap COORDINATE_PAIR_LOOKAHEAD = new TokenBitmap(new long[] { 2L });

    /**
     * Follow sets for parseCoordinatePairSequence (61 to 63), parseCoordinatePair (64 to 68) and
     * parseEllipticalArcArguments (69 to 71), in call order within each rule.
     */
    public static final TokenBitmap bitset61 = new TokenBitmap(new long[] { 4611686224602726464L });

    public static final TokenBitmap bitset62 = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap bitset63 = new TokenBitmap(new long[] { 2L });

    public static final TokenBitmap bitset64 = new TokenBitmap(new long[] { 4611686224602726464L });

    public static final TokenBitmap bitset65 = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap bitset66 = new TokenBitmap(new long[] { 4611686224602726464L });

    public static final TokenBitmap bitset67 = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap bitset68 = new TokenBitmap(new long[] { 2L });

    public static final TokenBitmap bitset69 = new TokenBitmap(new long[] { 4611686224602726466L });

    public static final TokenBitmap bitset70 = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap bitset71 = new TokenBitmap(new long[] { 4611686224602726466L });

    /**
     * ParserTables for decision 10, created first in initDfas.
     */
    protected ParserTables statetable;

    /**
     * Decides in parseEllipticalArcArguments whether another argument group follows; set to an
     * ArcArgumentDfa in initDfas.
     */
    protected ArcArgumentDfa argumentDfa;

    private CoordinatePairSequenceResult parseCoordinatePairSequence() {
        CoordinatePairSequenceResult retval = new CoordinatePairSequenceResult();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_coordinate_pair = new SubtreeStream(treeAdaptor, "rule coordinate_pair");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Exactly two parseCoordinate results with an optional comma_wsp between them,
                // chosen by one token (6 or 62). There is no loop: callers that accept several
                // groups loop around this rule.
                pushFollow(bitset61);
                CoordinateResult coordinate = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate.getValue());
                int alt = 2;
                int la = input.peekType(1);
                if (la == 6 || la == 62) {
                    alt = 1;
                }
                switch (alt) {
                    case 1:
                        {
                            pushFollow(bitset62);
                            CommaWspResult comma_wsp = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp.getValue());
                            break;
                        }
                    default:
                        break;
                }
                pushFollow(bitset63);
                CoordinateResult coordinate2 = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate2.getValue());

                retval.setValue(root_0);

                new SubtreeStream(treeAdaptor, "rule retval", retval != null ? retval.getValue() : null);
                // The rewrite keeps the two coordinates under a fresh root without the separator;
                // coord 62 coord and coord coord give the same two-child tree.
                root_0 = treeAdaptor.createRoot();
                while (s_coordinate_pair.hasNext()) {
                    treeAdaptor.addChild(root_0, s_coordinate_pair.nextTree());
                }
                s_coordinate_pair.reset();

                retval.setValue(root_0);
                retval.setValue(root_0);
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    private CoordinatePairResult2 parseCoordinatePair() {
        CoordinatePairResult2 retval = new CoordinatePairResult2();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_coordinate_pair = new SubtreeStream(treeAdaptor, "rule coordinate_pair");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Three parseCoordinate results, with an optional comma_wsp in each of the two
                // gaps chosen by one token; the rewrite keeps the three coordinates in order and
                // drops the separators.
                pushFollow(bitset64);
                CoordinateResult coordinate4 = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate4.getValue());
                int alt6 = 2;
                int LA6_0 = input.peekType(1);
                if (LA6_0 == 6 || LA6_0 == 62) {
                    alt6 = 1;
                }
                switch (alt6) {
                    case 1:
                        {
                            pushFollow(bitset65);
                            CommaWspResult comma_wsp7 = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp7.getValue());
                            break;
                        }
                    default:
                        break;
                }

                pushFollow(bitset66);
                CoordinateResult coordinate8 = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate8.getValue());
                int alt8 = 2;
                int LA8_0 = input.peekType(1);
                if (LA8_0 == 6 || LA8_0 == 62) {
                    alt8 = 1;
                }
                switch (alt8) {
                    case 1:
                        {
                            pushFollow(bitset67);
                            CommaWspResult comma_wsp10 = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp10.getValue());
                            break;
                        }
                    default:
                        break;
                }

                pushFollow(bitset68);
                CoordinateResult coordinate11 = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate11.getValue());

                retval.setValue(root_0);

                new SubtreeStream(treeAdaptor, "rule retval", retval != null ? retval.getValue() : null);
                root_0 = treeAdaptor.createRoot();
                while (s_coordinate_pair.hasNext()) {
                    treeAdaptor.addChild(root_0, s_coordinate_pair.nextTree());
                }
                s_coordinate_pair.reset();

                retval.setValue(root_0);
                retval.setValue(root_0);
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    private ArcArgumentSequenceReturn parseEllipticalArcArguments() {
        ArcArgumentSequenceReturn retval = new ArcArgumentSequenceReturn();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_elliptical_arc_argument = new SubtreeStream(treeAdaptor, "rule elliptical_arc_argument");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
                // One argument group is required; argumentDfa decides whether more follow, and a
                // type 6 or 62 separator may precede each further group. Only the groups appear in
                // the tree.
                pushFollow(bitset69);
                ArcArgumentResult elliptical_arc_argument12 = parseEllipticalArcArgument();
                state.followDepth--;
                s_elliptical_arc_argument.add(elliptical_arc_argument12.getValue());
                int more = 1;
                do {
                    // Prediction is needed for the same reason as in the number sequences: WSP
                    // after a group may separate groups or come before the next command.
                    switch (argumentDfa.predict(input)) {
                        case 1:
                            {
                                int alt10 = 2;
                                int LA10_0 = input.peekType(1);
                                if (LA10_0 == 6 || LA10_0 == 62) {
                                    alt10 = 1;
                                }
                                switch (alt10) {
                                    case 1:
                                        {
                                            pushFollow(bitset70);
                                            CommaWspResult comma_wsp14 = parseCommaWsp();
                                            state.followDepth--;
                                            s_comma_wsp.add(comma_wsp14.getValue());
                                            break;
                                        }
                                    default:
                                        break;
                                }

                                pushFollow(bitset71);
                                ArcArgumentResult elliptical_arc_argument16 = parseEllipticalArcArgument();
                                state.followDepth--;
                                s_elliptical_arc_argument.add(elliptical_arc_argument16.getValue());
                                break;
                            }
                        default:
                            more = 0;
                            break;
                    }
                } while (more != 0);

                retval.setValue(root_0);

                new SubtreeStream(treeAdaptor, "rule retval", retval != null ? retval.getValue() : null);
                root_0 = treeAdaptor.createRoot();
                while (s_elliptical_arc_argument.hasNext()) {
                    treeAdaptor.addChild(root_0, s_elliptical_arc_argument.nextTree());
                }
                s_elliptical_arc_argument.reset();

                retval.setValue(root_0);
                retval.setValue(root_0);
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    private ArcArgumentResult parseEllipticalArcArgument() {
        ArcArgumentResult retval = new ArcArgumentResult();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_number = new SubtreeStream(treeAdaptor, "rule number");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        SubtreeStream s_flag = new SubtreeStream(treeAdaptor, "rule flag");
        SubtreeStream s_coordinate_pair = new SubtreeStream(treeAdaptor, "rule coordinate_pair");
        try {
            try {
                // Order: radiusX, radiusY, rotation, large-arc flag, sweep flag, end point.
                // Separators are optional except after rotation, where parseCommaWsp is called
                // unconditionally.
                pushFollow(FOLLOW_ARC_RADIUS_X);
                NumberResult radiusX = parseNumber();
                state.followDepth--;
                s_number.add(radiusX.getValue());
                int alt1 = 2;
                int la1 = input.peekType(1);
                if (la1 == 6 || la1 == 62) {
                    alt1 = 1;
                }
                switch (alt1) {
                    case 1:
                        {
                            pushFollow(FOLLOW_ARC_COMMA_AFTER_RADIUS_X);
                            CommaWspResult comma_wsp = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp.getValue());
                            break;
                        }
                    default:
                        break;
                }
                pushFollow(FOLLOW_ARC_RADIUS_Y);
                NumberResult radiusY = parseNumber();
                state.followDepth--;
                s_number.add(radiusY.getValue());
                int alt2 = 2;
                int la2 = input.peekType(1);
                if (la2 == 6 || la2 == 62) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                        {
                            pushFollow(FOLLOW_ARC_COMMA_AFTER_RADIUS_Y);
                            CommaWspResult comma_wsp = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp.getValue());
                            break;
                        }
                    default:
                        break;
                }
                pushFollow(FOLLOW_ARC_ROTATION);
                NumberResult rotation = parseNumber();
                state.followDepth--;
                s_number.add(rotation.getValue());
                pushFollow(FOLLOW_ARC_COMMA_AFTER_ROTATION);
                CommaWspResult commaAfterRotation = parseCommaWsp();
                state.followDepth--;
                s_comma_wsp.add(commaAfterRotation.getValue());
                pushFollow(FOLLOW_ARC_LARGE_ARC_FLAG);
                // parseFlag accepts a flag token or splits one digit off a number token, so a
                // number token "10" supplies both flags: this call takes 1, the separator check
                // sees no 6 or 62, and the sweep call then reads the remaining 0.
                FlagResult largeArcFlag = parseFlag();
                state.followDepth--;
                s_flag.add(largeArcFlag.getValue());
                int alt3 = 2;
                int la3 = input.peekType(1);
                if (la3 == 6 || la3 == 62) {
                    alt3 = 1;
                }
                switch (alt3) {
                    case 1:
                        {
                            pushFollow(FOLLOW_ARC_COMMA_AFTER_LARGE_ARC_FLAG);
                            CommaWspResult comma_wsp = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp.getValue());
                            break;
                        }
                    default:
                        break;
                }
                pushFollow(FOLLOW_ARC_SWEEP_FLAG);
                FlagResult sweepFlag = parseFlag();
                state.followDepth--;
                s_flag.add(sweepFlag.getValue());
                int alt4 = 2;
                int la4 = input.peekType(1);
                if (la4 == 6 || la4 == 62) {
                    alt4 = 1;
                }
                switch (alt4) {
                    case 1:
                        {
                            pushFollow(FOLLOW_ARC_COMMA_AFTER_SWEEP_FLAG);
                            CommaWspResult comma_wsp = parseCommaWsp();
                            state.followDepth--;
                            s_comma_wsp.add(comma_wsp.getValue());
                            break;
                        }
                    default:
                        break;
                }
                pushFollow(FOLLOW_ARC_END_POINT);
                CoordinateResult endPoint = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(endPoint.getValue());

                retval.setValue(root_0);

                new SubtreeStream(treeAdaptor, "rule retval", retval != null ? retval.getValue() : null);
                // Rewrite: three numbers, two flags and the end point, each stream read with
                // nextTree exactly as many times as it was filled, so a parsed argument has six
                // children in that order.
                root_0 = treeAdaptor.createRoot();
                treeAdaptor.addChild(root_0, s_number.nextTree());
                treeAdaptor.addChild(root_0, s_number.nextTree());
                treeAdaptor.addChild(root_0, s_number.nextTree());
                treeAdaptor.addChild(root_0, s_flag.nextTree());
                treeAdaptor.addChild(root_0, s_flag.nextTree());
                treeAdaptor.addChild(root_0, s_coordinate_pair.nextTree());

                retval.setValue(root_0);
                retval.setValue(root_0);
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    private void initDfas() {
        // Creates the per-parser prediction objects, each given this parser as recognizer. It runs
        // from the constructor, so rules that call predict on lookaheadDecider,
        // coordinatePairDoubleDfa or argumentDfa find them set; the tables themselves are the
        // static arrays decoded at class load.
        statetable = new ParserTables(this);
        stateTable1 = new SecondTableSet(this);
        lookaheadDecider = new TableSet20(this);
        stateTable2 = new FourthTableSet(this);
        stateTable3 = new FollowSet28(this);
        stateTable4 = new FollowSet31(this);
        stateTable5 = new FollowSet40(this);
        stateTable6 = new FollowSet43(this);
        stateTable7 = new FollowSet58(this);
        coordinatePairDoubleDfa = new FollowSet60(this);
        argumentSequenceDfa = new FollowSet62(this);
        stateTable8 = new FollowSet64(this);
        argumentDfa = new ArcArgumentDfa(this);
    }

    /**
     * Result of parseCoordinatePair, the three-coordinate group.
     */
    private static class CoordinatePairResult2 extends Holder {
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

    /**
     * Result of parseCoordinatePairSequence, read with getValue by parseQuadraticBezierCurveto and
     * parseSmoothCurveto.
     */
    private static class CoordinatePairSequenceResult extends Holder {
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

    /**
     * Result type of parseCoordinate and numberPair.
     */
    private static class CoordinateResult extends Holder {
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

    private static class ResultHolder extends Holder {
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

    /**
     * 5 is one of the types parseNumberOrArgs accepts as its optional trailing token.
     */
    public static final int TOKEN_CM = 5;

    // Tables for decision 60, unpacked from their encoded form when the class loads.
    private static final short[] Table60Code = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    /**
     * FollowSet60 stores references to these seven arrays; they are decoded once, so every
     * instance reads the same data.
     */
    private static final short[] Table60Index = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final char[] Table60Chars = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final char[] Table60Names = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final short[] Table60Offsets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table60Lengths = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    /**
     * Reads PathDataParser.Table60EncodedSets by qualified name at class load, so that array has
     * to be initialised before this field runs.
     */
    private static final short[][] Table60Sets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortMatrix(PathDataParser.Table60EncodedSets);

    // Tables for decision 62, unpacked from their encoded form when the class loads.
    private static final short[] Table62Code = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    /**
     * FollowSet62 stores references to these arrays; like the decision 60 tables they are decoded
     * once and shared.
     */
    private static final short[] Table62Index = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final char[] Table62Chars = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final char[] Table62Names = com.aspose.python.pdf.internal.runtime.ParserSet.toCharArray("");

    private static final short[] Table62Offsets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    private static final short[] Table62Lengths = com.aspose.python.pdf.internal.runtime.ParserSet.toShortArray("");

    /**
     * Reads PathDataParser.Table62EncodedSets at class load, so that array must be initialised
     * before this field.
     */
    private static final short[][] Table62Sets = com.aspose.python.pdf.internal.runtime.ParserSet.toShortMatrix(PathDataParser.Table62EncodedSets);

    // Result holders, each carrying a single value produced by a rule.
    private static class ObjectHolder1 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder2 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Type of the result from parseCoordinatePair6, read by parseCurveto.
     */
    private static class ObjectHolder8 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseSmoothCurvetoMode.
     */
    private static class ObjectHolder13 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseSmoothCurveto.
     */
    private static class ObjectHolder14 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseFlag2, the curveto ident.
     */
    private static class ObjectHolder15 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseCurveto.
     */
    private static class ObjectHolder16 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder21 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder22 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder23 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder24 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder29 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder30 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder31 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class MoveToBox extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result type shared by parseMatrix and parseMatrixFunction.
     */
    private static class MatrixRule extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder35 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder36 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder37 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder38 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder39 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder40 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder41 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder43 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder44 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder45 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder46 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder47 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder48 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseNumberWithSuffix, read by parseSeparatorOrValue.
     */
    private static class ObjectHolder50 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseUnit.
     */
    private static class ObjectHolder51 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private static class ObjectHolder53 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    /**
     * Result of parseNumberList.
     */
    private static class ObjectHolder55 extends com.aspose.python.pdf.internal.runtime.Holder {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object newValue) {
            this.value = newValue;
        }
    }

    private MovetoResult parseMoveto2() {
        MovetoResult result = new MovetoResult();
        result.lf(l42v.lI(1));
        Object wspAfterCommand = null;
        Object wspOrCommaBetweenPairs = null;
        Object firstNumber = null;
        Object pairs = null;
        try {
            try {
                // Two steps on one nil root: the parseNumber tree, then the l0u returned by
                // lI(l42v, 39, TOKEN_SET_5G), wrapped by treeAdaptor.lI. Unlike parseMoveto it has
                // no WSP loop or rewrite streams, and its tree is stored through lI, the
                // MovetoResult field that getValue does not return.
                Object root_0 = treeAdaptor.lI();
                lI(TOKEN_SET_5F);
                NumberResult pairs_0 = parseNumber();
                l42t.lf--;
                treeAdaptor.lf(root_0, pairs_0.lI());
                l0u number_1 = (l0u) lI(l42v, 39, TOKEN_SET_5G);
                Object number_1_tree = treeAdaptor.lI(number_1);
                treeAdaptor.lf(root_0, number_1_tree);
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    private FlagResult parseFlag3() {
        FlagResult result = new FlagResult();
        result.lf(l42v.lI(1));
        Object sep = null;
        Object numberB = null;
        Object flag = null;
        Object flagTree = null;
        try {
            try {
                // A parseNumber tree followed by a token whose type value is 21 or 26; any other
                // value throws l0f, caught below as l1j.
                Object root_0 = treeAdaptor.lI();
                lI(TOKEN_SET_5J);
                NumberResult numberB_0 = parseNumber();
                l42t.lf--;
                treeAdaptor.lf(root_0, numberB_0.lI());
                l0u digit = l42v.lI(1);
                if (l42v.lj(1) == 21 || l42v.lj(1) == 26) {
                    l42v.lb();
                    treeAdaptor.lf(root_0, treeAdaptor.lI(digit));
                    l42t.lj = false;
                } else {
                    throw new l0f(null, l42v);
                }
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    private NumberListResult parseNumberList2() {
        NumberListResult result = new NumberListResult();
        result.lf(l42v.lI(1));
        Object initialTree = null;
        Object wspBefore = null;
        Object comma = null;
        Object wspAfter = null;
        Object numbers = null;
        Object separator = null;
        // Whitespace tokens are collected here but left out of the rewritten tree.
        l0t wsp = new l0t(treeAdaptor, "token WSP");
        l0l ruleNumbers = new l0l(treeAdaptor, "rule numbers");
        try {
            try {
                // Leading WSP, then the numbers only when the next type is 17, 24, 36 or 37, then
                // trailing WSP inside that branch; empty or whitespace-only input leaves the root
                // empty without an error.
                int moreWsp = 1;
                do {
                    int wspChoice = 2;
                    if (l42v.lj(1) == 62) {
                        wspChoice = 1;
                    }
                    switch (wspChoice) {
                        case 1:
                            wsp.lI((l0u) lI(l42v, 62, TOKEN_SET_6J));
                            break;
                        default:
                            moreWsp = 0;
                            break;
                    }
                } while (moreWsp != 0);
                int numbersChoice = 2;
                int lookahead = l42v.lj(1);
                if (lookahead == 17 || lookahead == 24 || lookahead >= 36 && lookahead <= 37) {
                    numbersChoice = 1;
                }
                switch (numbersChoice) {
                    case 1: {
                        lI(TOKEN_SET_6K);
                        NumbersResult numberList = parseNumbers();
                        l42t.lf--;
                        ruleNumbers.lI(numberList.lI());
                        int moreTrailingWsp = 1;
                        do {
                            int trailingWspChoice = 2;
                            if (l42v.lj(1) == 62) {
                                trailingWspChoice = 1;
                            }
                            switch (trailingWspChoice) {
                                case 1:
                                    wsp.lI((l0u) lI(l42v, 62, TOKEN_SET_6L));
                                    break;
                                default:
                                    moreTrailingWsp = 0;
                                    break;
                            }
                        } while (moreTrailingWsp != 0);
                        break;
                    }
                    default:
                        break;
                }
                result.lI(initialTree);
                new l0l(treeAdaptor, "rule retval", result != null ? result.lI() : null);
                Object root_0 = treeAdaptor.lI();
                // At most one child: the parseNumbers tree, if it was parsed; the collected WSP
                // never reaches the tree.
                if (ruleNumbers.lf()) {
                    treeAdaptor.lf(root_0, ruleNumbers.lj());
                }
                ruleNumbers.lI();
                result.lI(root_0);
                result.lI(root_0);
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    // horizontal lineto ident: a single token of type 19 or 20
    private HorizontalLinetoIdentResult parseHorizontalLinetoIdent() {
        HorizontalLinetoIdentResult result;
        result = new HorizontalLinetoIdentResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        try {
            root_0 = treeAdaptor.newRoot();
            {
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // Accepts 19 or 20, the range parseDrawtoCommand maps to horizontal lineto;
                    // nothing is consumed when the check fails.
                    if ((input.lookType(1) < 19) || (input.lookType(1) > 20)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    state.recovering = false;
                }
            }
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // vertical lineto ident: a single token of type 60 or 61
    private VerticalLinetoIdentResult parseVerticalLinetoIdent() {
        VerticalLinetoIdentResult result;
        result = new VerticalLinetoIdentResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        try {
            root_0 = treeAdaptor.newRoot();
            {
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // Accepts 60 or 61; otherwise IdentifierNode is thrown before consume, so
                    // recovery starts from the offending token.
                    if ((input.lookType(1) < 60) || (input.lookType(1) > 61)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    state.recovering = false;
                }
            }
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }
}
