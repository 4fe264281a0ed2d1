package com.aspose.python.pdf.internal.parser;

// Parser for path data commands and their coordinate sequences.
public class PathDataParser extends com.aspose.python.pdf.internal.runtime.Base {
    public static final int RULE_SMOOTH_QUADRATIC_ID = 22;
    public static final int RULE_NUMBER_SEQUENCE = 25;
    public static final int MAX_LENGTH = 31;
    public static final int TOKEN_DIGIT = 35;
    public static final int TOKEN_FLAG = 36;
    public static final int TOKEN_NUMBER_END = 41;
    public static final int TOKEN_LINETO2 = 42;
    public static final int TOKEN_COORD_START = 44;
    public static final int TOKEN_LINETO = 45;

    /**
     * Each follow set is a bitmap of the token types allowed after one rule reference. Several
     * sets share the same word value and so accept the same types; each call site still has its
     * own field.
     */
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_NUMBER =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611826755915743232L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_NUMBER_ALT =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611826755915743232L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_SIGN =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 2L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_FLAG =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_FLAG_ALT =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_NUMBER_SEQUENCE =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611826755915743232L });
    public static final com.aspose.python.pdf.internal.runtime.TokenBitmap FOLLOW_PAIR =
            new com.aspose.python.pdf.internal.runtime.TokenBitmap(new long[] { 4611686224602726400L });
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
     * Every node these rules build goes through this adaptor. The field is protected and not
     * final, so a subclass can swap in another tree builder before parsing.
     */
    protected com.aspose.python.pdf.internal.tree.TreeBuilder treeAdaptor =
            new com.aspose.python.pdf.internal.tree.DefaultTreeBuilder();

    /**
     * Binds the static PathDataParser tables to decision 10. All instances read the same static
     * tables, so nothing here is per-parser state apart from the recognizer.
     */
    protected static class ParserTables extends com.aspose.python.pdf.internal.runtime.DecisionTable {
        public ParserTables(com.aspose.python.pdf.internal.runtime.Recognizer source) {
            recognizer = source;
            decisionNumber = 10;
            eot = PathDataParser.TABLE_EOT;
            eof = PathDataParser.TABLE_EOF;
            min = PathDataParser.TABLE_MIN;
            max = PathDataParser.TABLE_MAX;
            accept = PathDataParser.TABLE_ACCEPT;
            special = PathDataParser.TABLE_SPECIAL;
            transition = PathDataParser.TABLE_TRANSITION;
        }
    }

    /**
     * Each rule returns its own holder. It carries the built tree in value and the first and last
     * tokens the rule covered. Value stays null until the rule assigns it.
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

    private static class ArgumentResult extends com.aspose.python.pdf.internal.runtime.Holder {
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

    private static class MovetoResult extends com.aspose.python.pdf.internal.runtime.Holder {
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

    // moveto: ident, any whitespace (token type 62), then a coordinate pair sequence
    private MovetoResult parseMoveto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector moveto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_pair_sequence_rule01;
        MovetoResult result;
        int alt_1;
        // The start token is taken before anything is consumed. The finished tree and any error
        // node then both begin at the first token this rule saw.
        result = new MovetoResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        CoordinateResult2 coordinate2314 = null;
        CoordinatePairResult coordinate_pair2315 = null;
        // Whitespace tokens are collected only so they are consumed. The rewrite below adds just
        // the ident and the coordinate subtree to the root, so whitespace never appears in the
        // tree.
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        moveto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule moveto_ident");
        coordinate_pair_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_pair_sequence");

        try {
            // The follow set pushed here is what recovery uses if the ident fails. Each pushFollow
            // must stay paired with the followDepth decrement after the call, or the follow stack
            // depth drifts for every later rule.
            pushFollow(FOLLOW_MOVETO_START);
            coordinate2314 = parseNumber2();
            state.followDepth--;
            moveto_ident_rule01.add(coordinate2314.getValue());
            {
                // Matches zero or more type 62 tokens. alt_1 defaults to 2 and becomes 1 only when
                // the next token is type 62. The default branch sets it to 0, which ends the loop,
                // so an ident directly followed by coordinates is accepted.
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
            // coordinatePair is called once here; its result is the only entry in the sequence
            // collector.
            coordinate_pair2315 = coordinatePair();
            state.followDepth--;
            coordinate_pair_sequence_rule01.add(coordinate_pair2315.getValue());
            // AST REWRITE
            result.setValue(root_0);
            new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                    result != null ? result.getValue() : null);
            // The new root gets the ident first and the coordinates second, in input order. Each
            // collector holds exactly one entry, so each nextTree call is made once.
            root_0 = treeAdaptor.newRoot();
            treeAdaptor.addChild(root_0, moveto_ident_rule01.nextTree());
            treeAdaptor.addChild(root_0, coordinate_pair_sequence_rule01.nextTree());
            result.setValue(root_0);
            result.setValue(root_0);
            // The stop token is the last consumed token. It has to be read after both subrules and
            // the whitespace loop have run, or the recorded span would be cut short.
            result.setStop(input.lookToken(-1));
            // The post-processed tree replaces the raw root. The token boundaries are attached to
            // that processed value, not to root_0.
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            // A parse error does not leave this method. It is reported, recovery skips input using
            // the pushed follow sets, and the caller gets an error node spanning from the start
            // token to the last consumed token.
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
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
                // The lookahead token is captured before consume. After consume, lookToken(1)
                // would already be the following token.
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // The bounds are inclusive, so only types 34 and 35 pass. The exception is
                    // raised before consume, so a rejected token is still unconsumed when recovery
                    // runs.
                    if ((input.lookType(1) < 34) || (input.lookType(1) > 35)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    // A successful match clears the recovering flag that error recovery sets.
                    state.recovering = false;
                }
            }
            // With a single token consumed, start and stop are the same token on success.
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            // On failure the result holds an error node instead of the single-token tree. Callers
            // still receive a non-null holder.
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
        // Same layout as parseMoveto: the start is recorded first, the ident is matched, optional
        // whitespace is skipped, then one coordinate pair follows.
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        Object root_3 = null;
        Object root_4 = null;
        LineCoordinateResult linecoordinate2316 = null;
        CoordinatePairResult coordinate_pair2317 = null;
        // Only the ident and coordinate collectors reach the rewritten tree. Whitespace is
        // consumed but dropped.
        wsp_token01 = new com.aspose.python.pdf.internal.tree.TokenCollector(treeAdaptor, "token WSP");
        lineto_ident_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule lineto_ident");
        coordinate_pair_sequence_rule01 = new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor,
                "rule coordinate_pair_sequence");

        try {
            // The push and decrement pair around the ident call. The lineto follow sets are used
            // so recovery here resyncs on the lineto context rather than the moveto one.
            pushFollow(FOLLOW_LINETO_START);
            linecoordinate2316 = parseSign2();
            state.followDepth--;
            lineto_ident_rule01.add(linecoordinate2316.getValue());
            {
                // Zero or more type 62 tokens, the same loop as in parseMoveto. The loop exits as
                // soon as the next token is anything else.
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
            // Child order is ident, then coordinate pair, each taken once from its collector.
            root_0 = treeAdaptor.newRoot();
            treeAdaptor.addChild(root_0, lineto_ident_rule01.nextTree());
            treeAdaptor.addChild(root_0, coordinate_pair_sequence_rule01.nextTree());
            result.setValue(root_0);
            result.setValue(root_0);
            // The stop token is read only after the coordinate pair is consumed, so the span
            // covers the whole command.
            result.setStop(input.lookToken(-1));
            result.setValue(treeAdaptor.postProcess(root_0));
            treeAdaptor.setTokenBoundaries(result.getValue(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            // Errors are reported and recovered here and are not rethrown. The value becomes an
            // error node from the start token to the last consumed token.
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
                // Captured before consume, so the node is built from the matched token and not
                // from the one after it.
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // Inclusive range: only token types 27 and 28 are accepted. A rejected token
                    // is left unconsumed.
                    if ((input.lookType(1) < 27) || (input.lookType(1) > 28)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    // Clears the recovering flag after a successful match.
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
        // Unlike moveto and lineto, this rule reads a number sequence instead of a coordinate
        // pair. The ident, whitespace and rewrite steps are otherwise the same.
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
                // The horizontal lineto follow sets bracket the ident call. The followDepth
                // decrement must follow the call even when it returns an error node.
                pushFollow(FOLLOW_HLINETO_START);
                flag2318 = parseFlag();
                state.followDepth--;
                horizontal_lineto_ident_rule01.add(flag2318.getValue());
                {
                    // Optional run of type 62 tokens between the ident and the numbers. Zero
                    // occurrences are allowed.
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
                // numberSequence is called once; its result is the only entry in the coordinate
                // sequence collector.
                number_sequence2319 = numberSequence();
                state.followDepth--;
                coordinate_sequence_rule01.add(number_sequence2319.getValue());
                // AST REWRITE
                result.setValue(root_0);
                new com.aspose.python.pdf.internal.tree.SubtreeCollector(treeAdaptor, "rule retval",
                        result != null ? result.getValue() : null);
                // The root gets the ident subtree first and the number sequence second.
                root_0 = treeAdaptor.newRoot();
                treeAdaptor.addChild(root_0, horizontal_lineto_ident_rule01.nextTree());
                treeAdaptor.addChild(root_0, coordinate_sequence_rule01.nextTree());
                result.setValue(root_0);
                result.setValue(root_0);
                // The stop token is taken after the number sequence, so the span ends at its last
                // consumed token.
                result.setStop(input.lookToken(-1));
                result.setValue(treeAdaptor.postProcess(root_0));
                treeAdaptor.setTokenBoundaries(result.getValue(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(),
                        (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStop());
            }
        }

        catch (com.aspose.python.pdf.internal.runtime.ParseError rer) {
            // Errors stay inside the rule. After recovery the result carries an error node and is
            // still returned.
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // horizontal lineto ident: a single token of type 19 or 20
    private HorizontalLinetoIdentResult parseFlag() {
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
                    // Inclusive range: only token types 19 and 20 pass. Anything else is rejected
                    // before consume.
                    if ((input.lookType(1) < 19) || (input.lookType(1) > 20)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    // Clears the recovering flag after the token is matched.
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

    // vertical lineto: ident, any whitespace, then a coordinate sequence
    private VerticalLinetoResult parseVerticalLineto() {
        com.aspose.python.pdf.internal.tree.TokenCollector wsp_token01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector vertical_lineto_ident_rule01;
        com.aspose.python.pdf.internal.tree.SubtreeCollector coordinate_sequence_rule01;
        VerticalLinetoResult result;
        int alt_4;
        result = new VerticalLinetoResult();
        // Same shape as parseHorizontalLineto: an ident, optional type 62 tokens, then one number
        // sequence.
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
                // The vertical lineto follow sets bracket each subrule call here. Each push is
                // undone by the decrement after the call returns.
                pushFollow(FOLLOW_VLINETO_START);
                separator2321 = parseSeparator();
                state.followDepth--;
                vertical_lineto_ident_rule01.add(separator2321.getValue());
                {
                    // Zero or more type 62 tokens. The loop ends on the first token of any other
                    // type.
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
                // The children are the ident subtree and the number sequence, in that order;
                // whitespace is left out.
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
            // Parse errors are reported and recovered locally, and an error node covering the
            // consumed tokens is returned instead.
            reportError(rer);
            recover(input, rer);
            result.setValue(treeAdaptor.errorNode(input,
                    (com.aspose.python.pdf.internal.runtime.TokenNode) result.getStart(), input.lookToken(-1), rer));
        }
        return result;
    }

    // vertical lineto ident: a single token of type 60 or 61
    private VerticalLinetoIdentResult parseSeparator() {
        VerticalLinetoIdentResult result;
        result = new VerticalLinetoIdentResult();
        result.setStart(input.lookToken(1));
        Object root_0 = null;
        Object root_1 = null;
        Object root_2 = null;
        try {
            root_0 = treeAdaptor.newRoot();
            {
                // Taken before consume so the created node refers to the matched token.
                com.aspose.python.pdf.internal.runtime.TokenNode _c0 = input.lookToken(1);
                {
                    // Inclusive range: only token types 60 and 61 are accepted. A rejected token
                    // remains unconsumed for recovery.
                    if ((input.lookType(1) < 60) || (input.lookType(1) > 61)) {
                        throw new com.aspose.python.pdf.internal.runtime.IdentifierNode(null, input);
                    }

                    input.consume();
                    treeAdaptor.addChild(root_0, treeAdaptor.create(_c0));
                    // Clears the recovering flag after the token is matched.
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
