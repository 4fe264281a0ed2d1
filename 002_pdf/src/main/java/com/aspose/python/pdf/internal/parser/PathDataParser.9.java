package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.runtime.Base;
import com.aspose.python.pdf.internal.runtime.Dfa;
import com.aspose.python.pdf.internal.runtime.Holder;
import com.aspose.python.pdf.internal.runtime.IdentifierNode;
import com.aspose.python.pdf.internal.runtime.NoViableAltError;
import com.aspose.python.pdf.internal.runtime.ParseError;
import com.aspose.python.pdf.internal.runtime.Recognizer;
import com.aspose.python.pdf.internal.runtime.TokenBitmap;
import com.aspose.python.pdf.internal.runtime.TokenNode;
import com.aspose.python.pdf.internal.tree.CommonTreeAdaptor;
import com.aspose.python.pdf.internal.tree.RuleTracker;
import com.aspose.python.pdf.internal.tree.TokenTracker;
import com.aspose.python.pdf.internal.tree.TreeAdaptor;

/**
 * Recursive-descent parser over path-data tokens. Each rule method records its start token, builds
 * a subtree through treeAdaptor, and then sets the stop token and token boundaries on the result.
 */
public class PathDataParser extends Base
{
    public static final int RULE_COORDINATE_PAIR_DOUBLE = 20;
    public static final int RULE_SMOOTH_QUADRATIC_ID = 22;
    public static final int RULE_CURVETO_ID = 24;
    public static final int RULE_FLAG_ID = 26;
    public static final int RULE_SMOOTH_CURVETO_ID = 27;
    public static final int MAX_LENGTH = 31;
    public static final int RULE_SIGN_ID = 53;
    public static final int RULE_QUADRATIC_BEZIER_RESULT_ID = 54;
    public static final int RULE_SMOOTH_CURVETO_MODE_ID = 60;
    public static final int RULE_SMOOTH_CURVETO_RESULT_ID = 61;
    public static final int WSP = 62;
    /**
     * Token bitmaps given to pushFollow or match so that recovery knows which tokens may come
     * next. Several hold the same value but stay separate constants, one per call site.
     */
    public static final TokenBitmap TOKEN_SET_4A = new TokenBitmap(new long[] {4611686018427387968L});
    public static final TokenBitmap FOLLOW_SCALE_SECOND = new TokenBitmap(new long[] {4611826755915743232L});
    public static final TokenBitmap FOLLOW_SCALE_WSP = new TokenBitmap(new long[] {4611826755915743232L});
    public static final TokenBitmap FOLLOW_SCALE_RPAREN = new TokenBitmap(new long[] {2L});
    public static final TokenBitmap TOKEN_SET_11A = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap TOKEN_SET_11B = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap FOLLOW_COORDINATE_PAIR_DOUBLE = new TokenBitmap(new long[] {2L});
    public static final TokenBitmap FOLLOW_PAIR = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap bitset25 = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap bitset26 = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap bitset27 = new TokenBitmap(new long[] {2L});
    public static final TokenBitmap bitset29 = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap bitset30 = new TokenBitmap(new long[] {4611686224602726400L});
    public static final TokenBitmap bitset31 = new TokenBitmap(new long[] {2L});

    /**
     * Every rule builds its nodes through this adaptor. Replacing it partway through a parse would
     * mix node types from two adaptors in one tree.
     */
    protected TreeAdaptor treeAdaptor = new CommonTreeAdaptor();

    /**
     * Prediction tables for one decision with 10 states. The arrays are shared static fields of
     * PathDataParser, assigned by reference, so every instance reads the same tables.
     */
    protected static class ParserTables extends Dfa
    {
        public ParserTables(Recognizer recog)
        {
            this.recognizer = recog;
            this.states = 10;
            this.eot = PathDataParser.shortArr01;
            this.eof = PathDataParser.shortArr02;
            this.min = PathDataParser.charArr01;
            this.max = PathDataParser.charArr02;
            this.accept = PathDataParser.shortArr03;
            this.special = PathDataParser.shortArr04;
            this.transition = PathDataParser.shortGrid01;
        }
    }

    /**
     * Each holder carries the tree built by one rule, with its start and stop tokens kept by
     * Holder. The holder classes differ only in type.
     */
    private static class CoordinatePairResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class CoordinateListResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class ArgumentResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class DigitResult extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class ObjectHolder20 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class ObjectHolder19 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    private static class ObjectHolder18 extends Holder
    {
        private Object value;
        @Override
        public Object getValue() { return value; }
        @Override
        public void setValue(Object NewValue) { this.value = NewValue; }
    }

    /**
     * Parses a quadratic Bezier command: the command letter via parseSign, optional whitespace,
     * then parseCoordinatePairSequence. A ParseError is not rethrown. The method reports it,
     * recovers, and returns an error node spanning from the start token to the last consumed
     * token, so the caller always gets a value to add to its tree.
     */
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
            pushFollow(bitset25);
            ObjectHolder19 _quadratic_bezier_curveto_ident4 = parseSign();
            // This decrement pairs with the pushFollow call above. Dropping either one leaves the
            // follow stack one level off, and later error recovery then resyncs against the wrong
            // set of expected tokens.
            state.ruleLevel--;
            stream_quadratic_bezier_curveto_ident.add((_quadratic_bezier_curveto_ident4 != null ? (Object)_quadratic_bezier_curveto_ident4.getValue() : null));
            // Zero or more WSP tokens may separate the command letter from its coordinates. They
            // are consumed and tracked but never added to the tree, so whitespace leaves no node
            // in the result.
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
            CoordinateListResult _coordinate_pair_double_sequence10 = parseCoordinatePairSequence();
            state.ruleLevel--;
            stream_coordinate_pair_double_sequence.add((_coordinate_pair_double_sequence10 != null ? (Object)_coordinate_pair_double_sequence10.getValue() : null));
            result.setValue(name);
            new RuleTracker(treeAdaptor,"rule retval",(result != null ? (Object)result.getValue() : null));
            // Child order is fixed: the command node always comes before the coordinate nodes.
            Object root_0 = treeAdaptor.nil();
            treeAdaptor.addChild(root_0, stream_quadratic_bezier_curveto_ident.get());
            treeAdaptor.addChild(root_0, stream_coordinate_pair_double_sequence.get());
            result.setValue(root_0);
            result.setValue(root_0);

            // LT(-1) is the last consumed token, so the stop boundary excludes the lookahead token
            // that ended the rule.
            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            // By this point the result value is the post-processed tree rather than root_0, and
            // the boundaries are set on that tree.
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

    /**
     * Matches exactly one quadratic Bezier command letter and returns it as a single node.
     * Whitespace is not accepted here; the caller skips it after this returns.
     */
    private ObjectHolder19 parseSign()
    {
        ObjectHolder19 result = new ObjectHolder19();
        result.setStart(input.LT(1));
        Object COMMA19 = null;
        Object WSP20 = null;
        Object digit21 = null;
        try {
            Object root_0 = treeAdaptor.nil();
            // The token is read before consume because afterwards LT(1) already points at the next
            // token.
            TokenNode set = input.LT(1);
            // Quadratic Bezier command letter, either case (token types 43..44).
            if ( (input.LA(1)>=43 && input.LA(1)<=44) ) {
                input.consume();
                treeAdaptor.addChild(root_0, treeAdaptor.create(set));
                state.failed=false;
            }
            else {
                // Thrown before any token is consumed, so a bad letter leaves the input position
                // unchanged.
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

    /**
     * Parses a smooth quadratic Bezier command: the letter via parseDigit, optional whitespace,
     * then one pair via parseCommandlessPair. Errors are handled as in
     * parseQuadraticBezierCurveto, returning an error node instead of throwing.
     */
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

    /**
     * Matches exactly one smooth quadratic Bezier command letter and returns it as a single node.
     * Any other token makes this rule fail with nothing consumed.
     */
    private DigitResult parseDigit()
    {
        DigitResult result = new DigitResult();
        result.setStart(input.LT(1));
        Object sign21 = null;
        Object sign = null;
        Object tree21 = null;
        try {
            Object root_0 = treeAdaptor.nil();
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

    /**
     * Parses a curveto command: the letter via parseFlag2, optional whitespace, then
     * parseCoordinatePair6. The subtree holds the command node followed by that rule's result.
     * Errors yield an error node rather than an exception.
     */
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

    /**
     * Matches exactly one curveto command letter and returns it as a single node. Any other token
     * makes this rule fail with nothing consumed.
     */
    private ObjectHolder15 parseFlag2()
    {
        ObjectHolder15 result = new ObjectHolder15();
        result.setStart(input.LT(1));
        Object CARRIAGE_RETURN28 = null;
        Object LINE_FEED30 = null;
        Object carriage34 = null;
        try {
            Object root_0 = treeAdaptor.nil();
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

    /**
     * Parses a smooth curveto command: the mode node from parseSmoothCurvetoMode, optional
     * whitespace, then parseCoordinatePairSequence. The first child is the synthetic relative or
     * absolute node, never the source letter.
     */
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
            CoordinateListResult _coordinate_pair_double_sequence42 = parseCoordinatePairSequence();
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

    /**
     * Turns the smooth curveto letter into a synthetic node: s becomes SMOOTH_CURVETO_REL (type
     * 55) and S becomes SMOOTH_CURVETO_ABS (type 54). The matched letter token goes only to its
     * tracker, so the tree holds the synthetic node and never the letter itself. Any other token
     * raises NoViableAltError before anything is consumed.
     */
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
                    // Decision 55, state 0, with an empty description. No token has been consumed
                    // yet, so recovery starts at the offending token.
                    throw new NoViableAltError("", 55, 0, input);
                }
                choice = 2;
            }
            switch (choice) {
            case 1 :
                {
                    // match checks the chosen type again and consumes it. bitset40 is the follow
                    // set it uses if the check fails.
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

            result.setStop(input.LT(-1));
            result.setValue(treeAdaptor.rulePostProcessing(root_0));
            treeAdaptor.setTokenBoundaries((result != null ? (Object)result.getValue() : null), (TokenNode)result.getStart(), (TokenNode)result.getStop());
        }
        catch (ParseError e) { reportError(e); recover(input,e); result.setValue(treeAdaptor.errorNode(input, (TokenNode)result.getStart(), input.LT(-1), e)); }
        finally {
        }
        return result;
    }

}
