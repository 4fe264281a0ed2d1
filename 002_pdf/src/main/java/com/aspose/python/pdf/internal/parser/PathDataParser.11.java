package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.runtime.DecisionTable;
import com.aspose.python.pdf.internal.runtime.Holder;
import com.aspose.python.pdf.internal.runtime.MismatchedSetException;
import com.aspose.python.pdf.internal.runtime.NoViableAltException;
import com.aspose.python.pdf.internal.runtime.ParseToken;
import com.aspose.python.pdf.internal.runtime.RecognitionException;
import com.aspose.python.pdf.internal.runtime.RecognizerBase;
import com.aspose.python.pdf.internal.runtime.TextToken;
import com.aspose.python.pdf.internal.runtime.TokenBitmap;
import com.aspose.python.pdf.internal.runtime.TokenParserBase;
import com.aspose.python.pdf.internal.tree.BasicTreeAdaptor;
import com.aspose.python.pdf.internal.tree.SubtreeStream;
import com.aspose.python.pdf.internal.tree.TreeAdaptor;

/**
 * <p>
 * Svg path specification
 * </p>
 */
public class PathDataParser extends TokenParserBase {

    public static final int NOT_FOUND = -1;

    public static final int RULE_COMMA_WSP = 18;

    public static final int RULE_COORDINATE_PAIR_SEQUENCE = 19;

    public static final int RULE_COORDINATE = 21;

    public static final int RULE_COORDINATE_PAIR = 23;

    public static final int RULE_ELLIPTICAL_ARC_ARGUMENT = 29;

    public static final int RULE_ARC_ARGUMENT_SEQUENCE = 30;

    public static final int MAX_LENGTH = 31;

    public static final int RULE_FLAG = 33;

    public static final int RULE_NUMBER = 49;

    public static final TokenBitmap FOLLOW_COMMA_WSP2 = new TokenBitmap(new long[] { 2L });

    public static final TokenBitmap COORDINATE_LOOKAHEAD = new TokenBitmap(new long[] { 4611826755915743232L });

    public static final TokenBitmap COORDINATE_PAIR_SEQUENCE_LOOKAHEAD = new TokenBitmap(new long[] { 4611826755915743232L });

    public static final TokenBitmap COORDINATE_PAIR_LOOKAHEAD = new TokenBitmap(new long[] { 2L });

    public static final TokenBitmap ARC_ARGUMENTS_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });

    public static final TokenBitmap ARC_ARGUMENT_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });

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
     * One adaptor builds every root, node and error node in this parser. Replacing it changes the
     * node type of all rule results.
     */
    protected TreeAdaptor treeAdaptor = new BasicTreeAdaptor();

    protected ParserTables statetable;

    protected ArcArgumentDfa argumentDfa;

    /**
     * Reads two coordinates with an optional separator between them. Only the coordinate subtrees
     * become children of the result, in input order. The separator is parsed but does not appear
     * in the tree.
     */
    private CoordinatePairSequenceResult parseCoordinatePairSequence() {
        CoordinatePairSequenceResult retval = new CoordinatePairSequenceResult();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_coordinate_pair = new SubtreeStream(treeAdaptor, "rule coordinate_pair");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
                // Each pushFollow is paired with the followDepth decrement right after the
                // sub-rule returns. This keeps the follow stack at the same depth for the next
                // sub-rule and for error recovery.
                pushFollow(bitset61);
                CoordinateResult coordinate = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(coordinate.getValue());
                int alt = 2;
                int la = input.peekType(1);
                // Types 6 and 62 are the lookahead tokens that lead to parseCommaWsp. Any other
                // token skips the separator without error, so "1,2", "1 2" and "1-2"-style
                // adjacency all reach the second coordinate here.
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
                root_0 = treeAdaptor.createRoot();
                while (s_coordinate_pair.hasNext()) {
                    treeAdaptor.addChild(root_0, s_coordinate_pair.nextTree());
                }
                s_coordinate_pair.reset();

                retval.setValue(root_0);
                retval.setValue(root_0);
                // The stop token is the last token consumed by this rule; together with the start
                // token it bounds the subtree.
                retval.setStop(input.peekToken(-1));
                retval.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBounds(retval.getValue(), (ParseToken) retval.getStart(),
                        (ParseToken) retval.getStop());
            } catch (RecognitionException re) {
                // On a recognition error the rule reports it, resynchronizes the input, and still
                // returns a result. Its value is an error node spanning from the rule's start
                // token to the last consumed token, so the caller keeps going instead of
                // unwinding.
                reportError(re);
                recover(input, re);
                retval.setValue(treeAdaptor.createErrorNode(input, (ParseToken) retval.getStart(), input.peekToken(-1), re));
            }
            return retval;
        } finally {
        }
    }

    /**
     * Reads three coordinates, with an optional separator after the first and after the second. As
     * with the other coordinate rules, separators do not appear in the resulting tree, which holds
     * the three coordinates in input order.
     */
    private CoordinatePairResult2 parseCoordinatePair() {
        CoordinatePairResult2 retval = new CoordinatePairResult2();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_coordinate_pair = new SubtreeStream(treeAdaptor, "rule coordinate_pair");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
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

    /**
     * Parses one or more elliptical arc arguments. The first is required; each later one may be
     * preceded by an optional separator. Only the argument subtrees become children of the result,
     * and separators are dropped from the tree.
     */
    private ArcArgumentSequenceReturn parseEllipticalArcArguments() {
        ArcArgumentSequenceReturn retval = new ArcArgumentSequenceReturn();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        SubtreeStream s_elliptical_arc_argument = new SubtreeStream(treeAdaptor, "rule elliptical_arc_argument");
        SubtreeStream s_comma_wsp = new SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            try {
                pushFollow(bitset69);
                ArcArgumentResult elliptical_arc_argument12 = parseEllipticalArcArgument();
                state.followDepth--;
                s_elliptical_arc_argument.add(elliptical_arc_argument12.getValue());
                int more = 1;
                do {
                    // The decision table predicts before any separator is consumed, so it has to
                    // look past an optional separator to see whether another argument follows. The
                    // loop stops at the first prediction other than 1.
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

    /**
     * Reads the arc fields in a fixed order: radius x, radius y, rotation, large-arc flag, sweep
     * flag, end point. Separators between fields are optional except the one after the rotation.
     */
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
                // This separator has no lookahead test, unlike every other separator in this rule,
                // so the separator after the rotation is required.
                pushFollow(FOLLOW_ARC_COMMA_AFTER_ROTATION);
                CommaWspResult commaAfterRotation = parseCommaWsp();
                state.followDepth--;
                s_comma_wsp.add(commaAfterRotation.getValue());
                pushFollow(FOLLOW_ARC_LARGE_ARC_FLAG);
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
                // The end point is read by parseCoordinate but stored in the coordinate_pair
                // stream, which supplies the last child of the tree.
                pushFollow(FOLLOW_ARC_END_POINT);
                CoordinateResult endPoint = parseCoordinate();
                state.followDepth--;
                s_coordinate_pair.add(endPoint.getValue());

                retval.setValue(root_0);

                new SubtreeStream(treeAdaptor, "rule retval", retval != null ? retval.getValue() : null);
                // Children are added in a fixed order: three numbers, two flags, one coordinate.
                // Consumers can rely on their positions. Each stream is read exactly as many times
                // as subtrees were added to it above, so adding or removing a field means changing
                // both places.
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

    /**
     * Accepts a flag either as a dedicated "0" or "1" token, or as the leading digit of a number
     * token. The number-token form may leave the rest of that token to be read again by the next
     * rule.
     */
    private FlagResult parseFlag() {
        FlagResult retval = new FlagResult();
        retval.setStart(input.peekToken(1));
        Object root_0 = null;
        try {
            try {
                int alt;
                // Types 36 and 37 are the "0" and "1" flag tokens themselves. Types 17 and 24 are
                // number tokens whose first digit is taken as the flag. Any other token cannot
                // start a flag and raises NoViableAltException.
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
                    // Number-token alternative. Flags written without separators, such as "11" or
                    // "01", arrive as one number token and are split apart here, one digit per
                    // flag.
                    case 3:
                        {
                            Object numberRoot = treeAdaptor.createRoot();
                            ParseToken numberToken = input.peekToken(1);
                            if (input.peekType(1) != 17 && input.peekType(1) != 24) {
                                throw new MismatchedSetException(null, input);
                            }
                            input.consume();
                            treeAdaptor.addChild(numberRoot, treeAdaptor.createNode(numberToken));
                            // The token was consumed by hand rather than through match, so
                            // error-recovery mode is cleared here explicitly.
                            state.errorRecovery = false;
                            root_0 = treeAdaptor.createRoot();
                            // the flag is the first digit of the number token
                            TextToken lastToken = (TextToken) input.peekToken(-1);
                            char firstChar = lastToken.getText().charAt(0);
                            if (firstChar == '1') {
                                // The node built here uses the same types as the flag tokens
                                // matched directly in alternatives 1 and 2: 37 for "1" and 36 for
                                // "0". Later stages therefore see one shape for both spellings of
                                // a flag.
                                Object flagNode = treeAdaptor.createTypedNode(37, "1");
                                treeAdaptor.addChild(root_0, flagNode);
                            } else {
                                // Any leading character other than '0' or '1' is rejected, even
                                // though the token type passed the checks above.
                                if (firstChar != '0') {
                                    throw new MismatchedSetException(null, input);
                                }
                                Object flagNode = treeAdaptor.createTypedNode(36, "0");
                                treeAdaptor.addChild(root_0, flagNode);
                            }
                            // leave the remaining digits in the token and step back so they are read again
                            if (lastToken.getText().length() != 1) {
                                // Example: a token "10" yields a "1" flag node and its text
                                // becomes "0". After the seek, that same token is the next one
                                // read, now as "0". The token object is changed in place, so
                                // anything else holding it sees the shortened text. A
                                // one-character token is used up whole and needs no seek.
                                lastToken.setText(StringHelper.substring(lastToken.getText(), 1));
                                input.seek(input.index() - 1);
                            }
                            break;
                        }
                    default:
                        break;
                }
                // After a split token, the stream has been moved back, so the token reported here
                // depends on the seek above.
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

    /**
     * Must run before any rule that calls predict. parseEllipticalArcArguments uses argumentDfa,
     * which stays null until it is assigned here.
     */
    private void initDfas() {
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
     * Decision tables: each binds this recognizer to its own set of lookup arrays. The parser
     * holds one instance per decision, created in initDfas.
     */
    protected static class ParserTables extends DecisionTable {
        public ParserTables(RecognizerBase recognizer) {
            this.recognizer = recognizer;
            this.baseClass = 10;
            this.eotTable = shortArr01;
            this.eofTable = shortArr02;
            this.minTable = charArr01;
            this.maxTable = charArr02;
            this.accepTable = shortArr03;
            this.specTable = shortArr04;
            this.transition = shortGrid01;
        }
    }

    protected static class FollowSet64 extends DecisionTable {
        public FollowSet64(RecognizerBase recognizer) {
            this.recognizer = recognizer;
            this.baseClass = 64;
            this.eotTable = shortArr17;
            this.eofTable = shortArr18;
            this.minTable = charArr51;
            this.maxTable = charArr52;
            this.accepTable = shortArr19;
            this.specTable = shortArr20;
            this.transition = shortGrid05;
        }
    }

    /**
     * Drives the repeat decision in parseEllipticalArcArguments. A prediction of 1 means another
     * arc argument follows.
     */
    protected static class ArcArgumentDfa extends DecisionTable {
        public ArcArgumentDfa(RecognizerBase recognizer) {
            this.recognizer = recognizer;
            this.baseClass = 70;
            this.eotTable = bitset78;
            this.eofTable = bitset84;
            this.minTable = bitset80;
            this.maxTable = bitset81;
            this.accepTable = bitset83;
            this.specTable = bitset82;
            this.transition = bitset79;
        }
    }

    /**
     * Result holders: each carries the tree built by one rule. Start and stop tokens are set
     * through the inherited accessors, and only the value is stored here.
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

    /**
     * Same shape as the other holders: a single mutable tree value.
     */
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

    private static class CommaWspResult extends Holder {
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

}
