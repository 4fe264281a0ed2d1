package com.aspose.python.pdf.internal.parser;

/**
 * Parser for transform function calls built on the runtime Parser. Each rule returns a result
 * scope whose tree is built through treeAdaptor.
 */
public class PathDataParser extends com.aspose.python.pdf.internal.runtime.Parser {
    public static final int RULE_COMMA_WSP = 18;
    public static final int MAX_LENGTH = 31;
    public static final int RULE_NUMBER = 49;
    public static final int ROTATE_RULE_ID = 56;
    public static final int SCALE_RULE_ID = 57;
    public static final int MATRIX_RULE_ID = 58;
    /**
     * Each set is a follow set passed to match or pushFollow so error recovery knows which tokens
     * may come next. A single long covers only bits 0 to 63, so these sets can only describe token
     * types below 64.
     */
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686018427387968L});
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_NUMBER3 = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{2L});
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_TRANSLATE_ARGS = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{206175338496L});
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_SCALE_ARGS = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{4611686018427387968L});
    public static final com.aspose.python.pdf.internal.runtime.BitSet FOLLOW_COMMA_WSP2 = new com.aspose.python.pdf.internal.runtime.BitSet(new long[]{2L});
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
     * All rewrite streams and created nodes go through this adaptor, so replacing it changes the
     * node type of every tree this parser builds.
     */
    protected com.aspose.python.pdf.internal.tree.TreeAdaptor treeAdaptor = new com.aspose.python.pdf.internal.tree.CommonTreeAdaptor();
    /**
     * The three argument DFAs have predict called on them directly inside the function rules, so
     * each must be assigned before the matching rule is used.
     */
    protected TranslateArgumentsDfa translateArgumentsDfa;
    protected ScaleArgumentsDfa scaleArgumentsDfa;
    protected RotateArgumentsDfa rotateArgumentsDfa;

    // Prediction tables for decision 10.
    protected static class ParserTables extends com.aspose.python.pdf.internal.runtime.DFA {
        /**
         * decisionNumber and the DFA10 tables must stay in step. Pairing the tables with another
         * number would make predictions and error reports refer to the wrong decision.
         */
        public ParserTables(com.aspose.python.pdf.internal.runtime.BaseRecognizer recognizer1) {
            recognizer = recognizer1;
            decisionNumber = 10;
            eot = PathDataParser.DFA10_EOT;
            eof = PathDataParser.DFA10_EOF;
            min = PathDataParser.DFA10_MIN;
            max = PathDataParser.DFA10_MAX;
            accept = PathDataParser.DFA10_ACCEPT;
            special = PathDataParser.DFA10_SPECIAL;
            transition = PathDataParser.DFA10_TRANSITION;
        }
    }

    /**
     * Holds the tree a rule produced. getTree returns null until setTree is called.
     */
    private static class ArgumentResult extends com.aspose.python.pdf.internal.runtime.ParserRuleReturnScope {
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

    private static class CommaWspResult extends com.aspose.python.pdf.internal.runtime.ParserRuleReturnScope {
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
                // The function token is type 58. It is added to its stream once, and the rewrite
                // takes it back exactly once with nextNode.
                translateFunctionStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 58, FIRST_SET_PATH));
                // Skips zero or more tokens of type 62, the type collected in the WSP stream, and
                // stops at the first other token without consuming it.
                int i = 1;
                do {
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
                // Each pushFollow must be paired with the state._fsp-- after the called rule
                // returns. Otherwise the follow stack grows, and later recovery consults the wrong
                // follow set.
                pushFollow(FOLLOW_TRANSLATE_NUMBER);
                CommandBox firstNumber = parseSignedNumber();
                state._fsp--;
                numberStream.add(firstNumber.getTree());
                int i1 = 2;
                // The prediction picks alternative 1 (separator plus second number) or skips it,
                // so the tree gets one or two numbers. translateArgumentsDfa is used without a
                // null check, so it must be set before this rule runs.
                switch (translateArgumentsDfa.predict(input)) {
                    case 1:
                        {
                            pushFollow(FOLLOW_TRANSLATE_COMMA);
                            // The separator comes from parseArc, whose CommaWspResult goes to the
                            // comma_wsp stream, which the rewrite never emits.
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
                // Trailing whitespace before RPAREN, zero or more. A type 62 token here does not
                // end the loop, so whitespace never reaches the RPAREN match.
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
                // RPAREN, type 47, is required. If any other token is here, match throws, and the
                // catch below builds an error node.
                rparenStream.add((com.aspose.python.pdf.internal.runtime.Token) match(input, 47, FOLLOW_SIGN));
                result.setTree(placeholder);
                new com.aspose.python.pdf.internal.tree.RewriteRuleSubtreeStream(treeAdaptor, "rule retval", result != null ? result.getTree() : null);
                // The rewrite keeps only the function token, the numbers in order and RPAREN. WSP
                // tokens and separator trees are collected but never emitted. Example: a translate
                // with arguments 10 and 20 yields four children: the function token, 10, 20 and
                // RPAREN.
                Object root = treeAdaptor.nil();
                treeAdaptor.addChild(root, translateFunctionStream.nextNode());
                // A loop rather than two fixed reads, because the second number is optional. The
                // stream yields numbers in the order they were added.
                while (numberStream.hasNext()) {
                    treeAdaptor.addChild(root, numberStream.nextTree());
                }
                // Resetting lets the stream be read again. Nothing after this point reads it.
                numberStream.reset();
                treeAdaptor.addChild(root, rparenStream.nextNode());
                result.setTree(root);
                result.setTree(root);
                result.setStop(input.LT(-1));
                // Post-processing normalises the nil root, and token boundaries are then set from
                // the start and stop tokens. setStop must run first so the stop token is the
                // RPAREN just matched.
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
                // Same shape as the translate rule, but the opening token is type 50, added to the
                // stream labeled SCALE_FUNCTION.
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
                // scaleArgumentsDfa must be assigned before this rule runs. Alternative 1 adds a
                // separator and a second number, and anything else leaves one number.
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
                // Same rewrite as translate: function token, one or two numbers, then RPAREN.
                // Whitespace and separators are dropped.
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
                // The opening token is type 46, added to the stream labeled ROTATE_FUNCTION. This
                // stream is rewritten to a single node below.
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
                // Alternative 1 reads a separator and number twice, so the rule takes one or three
                // numbers. With exactly two, neither path reaches RPAREN, and the rule ends in a
                // RecognitionException. Example: 45 gives one number, and 45, 10, 20 gives three.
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
                // Children are the function token, then one or three numbers in input order, then
                // RPAREN.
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
                // Unlike the other function rules, this one has no rewrite. Every matched token,
                // including each WSP, becomes a node on the root as soon as it is matched, so
                // whitespace stays in this tree.
                Object root = treeAdaptor.nil();
                // The opening token is type 52, and its node is the first child of the nil root.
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
                // Only one number is read here, so with this rule a function call carries one
                // numeric argument and no separators.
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
                // RPAREN is required, and its node becomes the last child, after any trailing
                // whitespace nodes.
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

}
