package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.recognition.Base;
import com.aspose.python.pdf.internal.recognition.Holder;
import com.aspose.python.pdf.internal.recognition.MismatchedTokenException;
import com.aspose.python.pdf.internal.recognition.NoViableAlt;
import com.aspose.python.pdf.internal.recognition.ParseError;
import com.aspose.python.pdf.internal.recognition.TableBase;
import com.aspose.python.pdf.internal.recognition.TokenBitmap;
import com.aspose.python.pdf.internal.recognition.TokenNode;
import com.aspose.python.pdf.internal.recognition.TokenStream;
import com.aspose.python.pdf.internal.tree.RuleSubtree;
import com.aspose.python.pdf.internal.tree.TokenSubtree;
import com.aspose.python.pdf.internal.tree.TreeAdaptor;
import com.aspose.python.pdf.internal.tree.TreeAdaptorImpl;

// Parser for path data; every rule builds its subtree through the tree adaptor.
public class PathDataParser extends Base {
    /**
     * These type constants are public so other code can refer to them; renumbering any of them
     * breaks that code without a compile error.
     */
    public static final int RULE_COMMA_WSP = 18;
    public static final int TOKEN_DRAWTO = 28;
    public static final int MAX_LENGTH = 31;
    public static final int TOKEN_LINETO = 45;
    public static final int RULE_NUMBER = 49;
    public static final int TOKEN_ARC = 51;
    public static final int TOKEN_COMMAND_SEQUENCE = 59;
    /**
     * Each bitmap is passed to match or pushFollow as the follow set for that call. Several hold
     * identical words, so editing one leaves its twins unchanged.
     */
    public static final TokenBitmap FOLLOW_NUMBER3 = new TokenBitmap(new long[] { 2L });
    public static final TokenBitmap FIRST_SET_MOVETO = new TokenBitmap(new long[] { 4611826755915743232L });
    public static final TokenBitmap FOLLOW_COMMA_WSP2 = new TokenBitmap(new long[] { 2L });
    public static final TokenBitmap FIRST_SET_PATH = new TokenBitmap(new long[] { 4611686224602726400L });
    public static final TokenBitmap FIRST_SET_DRAWTO = new TokenBitmap(new long[] { 4611686224602726400L });
    public static final TokenBitmap ARC_ARGUMENTS_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });
    public static final TokenBitmap ARC_ARGUMENT_LOOKAHEAD = new TokenBitmap(new long[] { 4611686224602726400L });
    public static final TokenBitmap FLAG_LOOKAHEAD = new TokenBitmap(new long[] { 4611826755915743232L });
    public static final TokenBitmap FOLLOW_SET = new TokenBitmap(new long[] { 4611826755915743232L });
    public static final TokenBitmap FOLLOW_SET_SEPARATOR = new TokenBitmap(new long[] { 2L });
    public static final TokenBitmap FOLLOW_SET_ARC_FLAG = new TokenBitmap(new long[] { 4611686018427387906L });
    public static final TokenBitmap FOLLOW_SET_CURVE = new TokenBitmap(new long[] { 4611686018427387968L });
    public static final TokenBitmap FOLLOW_SET_ARC_RADIUS = new TokenBitmap(new long[] { 4611686018427387906L });
    public static final TokenBitmap FOLLOW_SET_ARC_ROTATION = new TokenBitmap(new long[] { 4611686018427387906L });
    public static final TokenBitmap FOLLOW_SET_WSP = new TokenBitmap(new long[] { 4611686069966995458L });
    public static final TokenBitmap FOLLOW_SET_PATH_START = new TokenBitmap(new long[] { 8287494179514751378L });
    public static final TokenBitmap FOLLOW_SET_DRAWTO_LIST = new TokenBitmap(new long[] { 8287494179514751376L });
    public static final TokenBitmap FOLLOW_SET_DRAWTO_END = new TokenBitmap(new long[] { 8287494179514751378L });
    public static final TokenBitmap FOLLOW_SET_PATH_END = new TokenBitmap(new long[] { 4611686018427387906L });
    /**
     * Every rule builds its nodes through this adaptor, so replacing it changes the node type of
     * the whole tree the parser returns.
     */
    protected TreeAdaptor treeAdaptor = new TreeAdaptorImpl();
    protected CommaWspDfa commaWspDfa;

    // Prediction tables backed by the parser's static arrays.
    protected static class ParserTables extends TableBase {
        /**
         * Wires the shared static prediction arrays into one table object bound to the given
         * stream. The arrays are shared, not copied per instance.
         */
        public ParserTables(TokenStream stream) {
            input = stream;
            // Prediction driven by these tables may examine up to ten tokens ahead before choosing
            // an alternative.
            maxLookahead = 10;
            eotTable = PathDataParser.DFA_EOT;
            eofTable = PathDataParser.DFA_EOF;
            minTable = PathDataParser.DFA_MIN;
            maxTable = PathDataParser.DFA_MAX;
            acceptTable = PathDataParser.DFA_ACCEPT;
            specialTable = PathDataParser.DFA_SPECIAL;
            shortGrid = PathDataParser.DFA_TRANSITION;
        }
    }

    /**
     * Each rule returns its own holder type carrying the start token, the stop token and the built
     * subtree. The four bodies are identical; only the type tells rules apart.
     */
    private static class ArgumentResult extends Holder {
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

    private static class CommaWspResult extends Holder {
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

    /**
     * Accepts token 53, any run of 62 tokens, a signed number, any run of 62 tokens, then token
     * 47. Every matched token, whitespace included, becomes a direct child of one flat subtree.
     */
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
                Object nil = this.treeAdaptor.nil();
                // The opening token is required. If it is absent, match raises ParseError and the
                // catch below returns an error node without consuming the rest.
                TokenNode openToken = (TokenNode) match(this.input, 53, ARC_ARGUMENTS_LOOKAHEAD);
                Object objCreate = this.treeAdaptor.create(openToken);
                this.treeAdaptor.addChild(nil, objCreate);
                int i = 1;
                // Zero or more 62 tokens. The loop stops at the first other token without
                // consuming it, so no whitespace before the number is accepted.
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
                // The bitmap pushed here is the follow set for the nested number rule, which must
                // see it before it starts.
                pushFollow(FLAG_LOOKAHEAD);
                SignedNumberResult signedNumberResult = parseSignedNumber();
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
                // The closing token must come right after the optional trailing whitespace.
                // Anything else ends the rule through the error path.
                TokenNode closeToken = (TokenNode) match(this.input, 47, FOLLOW_SET_SEPARATOR);
                Object objCreate3 = this.treeAdaptor.create(closeToken);
                this.treeAdaptor.addChild(nil, objCreate3);
                // LT(-1) is the last consumed token, so this must run after the final match.
                // Otherwise the boundaries would stop one token short.
                delimitedNumberResult.setStop(this.input.LT(-1));
                delimitedNumberResult.setValue(this.treeAdaptor.rulePostProcessing(nil));
                this.treeAdaptor.setTokenBoundaries(delimitedNumberResult.getValue(), (TokenNode) delimitedNumberResult.getStart(),
                        (TokenNode) delimitedNumberResult.getStop());
            } catch (ParseError e) {
                // Errors never leave the rule. They are reported, the stream is resynchronised,
                // and the value becomes an error node spanning from the start token to the last
                // consumed token.
                reportError(e);
                recover(this.input, e);
                delimitedNumberResult.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode) delimitedNumberResult.getStart(),
                        this.input.LT(-1), e));
            }
            return delimitedNumberResult;
        } finally {
        }
    }

    /**
     * Separator rule with two shapes, chosen by the DFA: one or more 62 tokens alone, or optional
     * 62 tokens, token 6, and optional 62 tokens. Whitespace is kept as children here, unlike in
     * parsePath.
     */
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
                // The label lets the whitespace-only branch leave both its endless loop and this
                // switch with one break.
                alternatives: switch (this.commaWspDfa.predict(this.input)) {
                    case 1:
                        {
                            nil = this.treeAdaptor.nil();
                            // Counts the 62 tokens consumed, because this alternative needs at
                            // least one.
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
                                        // With one or more tokens consumed, jump past the whole
                                        // switch to the result setup. Without the labeled break,
                                        // control would fall into case 2.
                                        if (count >= 1) {
                                            break alternatives;
                                        }
                                        // The DFA chose this branch, yet no 62 token follows. Zero
                                        // whitespace is a syntax error here, handled by the catch
                                        // below.
                                        throw new NoViableAlt(37, this.input);
                                }
                            }
                        }
                    // Comma form: whitespace on either side is optional and may be empty, but
                    // token 6 itself is required.
                    case 2:
                        {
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
                    // If the DFA yields neither alternative, nothing is consumed and the tree root
                    // stays null. The stop token is then the token before this rule's start.
                    default:
                        break;
                }
                // Both alternatives consume whole tokens, so this is the last token of whichever
                // form matched.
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

    /**
     * Top-level rule: optional leading whitespace, then either nothing or one moveto followed by
     * any number of drawto commands, then optional trailing whitespace. Input that is only
     * whitespace gives an empty tree.
     */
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
        // Collects every whitespace token in this rule. This stream is never added to the root, so
        // whitespace is consumed but left out of the path tree.
        TokenSubtree tokenSubtree = new TokenSubtree(this.treeAdaptor, "token WSP");
        RuleSubtree ruleSubtree = new RuleSubtree(this.treeAdaptor, "rule moveto");
        RuleSubtree ruleSubtree2 = new RuleSubtree(this.treeAdaptor, "rule drawto_command");
        try {
            try {
                // Leading whitespace, zero or more tokens, is consumed before deciding whether a
                // path body follows.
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
                int iLA = this.input.LA(1);
                // Only token types 34 and 35 start a body. Any other token leaves the path empty
                // and consumes nothing further.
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
                                // The DFA decides, with lookahead, whether another drawto command
                                // follows. This is needed because whitespace can come before a
                                // command or simply end the path.
                                switch (this.drawtoLoopDfa.predict(this.input)) {
                                    case 1:
                                        {
                                            // Whitespace between commands is optional and may be
                                            // absent entirely.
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
                            // Trailing whitespace after the last command is consumed so that it
                            // does not remain in the stream.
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
                // The result tree is rebuilt from the collected streams: first the single moveto,
                // then every drawto command in input order.
                Object root = this.treeAdaptor.nil();
                // Drawto commands are only collected after a moveto, so when either stream has
                // items the moveto stream holds exactly one. Taking next() from it is therefore
                // always valid.
                if (ruleSubtree.hasNext() || ruleSubtree2.hasNext()) {
                    this.treeAdaptor.addChild(root, ruleSubtree.next());
                    while (ruleSubtree2.hasNext()) {
                        this.treeAdaptor.addChild(root, ruleSubtree2.next());
                    }
                    ruleSubtree2.reset();
                }
                // Resetting both streams returns them to their first element.
                ruleSubtree.reset();
                ruleSubtree2.reset();
                pathResult.setValue(root);
                pathResult.setValue(root);
                pathResult.setStop(this.input.LT(-1));
                // The root is post-processed only after the stop token is set. The boundaries then
                // cover the trailing whitespace as well, even though that whitespace is not in the
                // tree.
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

    /**
     * Dispatches on the next token type to one of ten command rules and wraps the chosen subtree
     * in a new root.
     */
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
                int i = 10;
                int alt;
                // Pick the command alternative from the next token type.
                switch (this.input.LA(1)) {
                    // Token 4 alone selects closepath. Every other command is chosen by a pair of
                    // token types.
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
                    // The same pair that starts a path body, so a later moveto is parsed as an
                    // ordinary drawto command.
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
                    // A token outside every pair throws here, before any token is consumed. The
                    // catch turns this into an error node.
                    default:
                        throw new MismatchedTokenException("", 46, 0, this.input);
                }
                // alt is always set to 1–10 by the switch above, so the default branch below can
                // never run.
                switch (alt) {
                    case 1:
                        {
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
                // Set after the chosen command rule returns, so the stop token is the last token
                // that rule consumed.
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

    /**
     * Matches exactly one token of type 4 and wraps it as the only child of its subtree. No
     * whitespace is consumed here.
     */
    private ClosepathResult parseClosepath() {
        ClosepathResult closepathResult = new ClosepathResult();
        closepathResult.setStart(this.input.LT(1));
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        try {
            try {
                Object nil = this.treeAdaptor.nil();
                // A missing token raises ParseError. The result value then becomes an error node
                // rather than an empty subtree.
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
}
