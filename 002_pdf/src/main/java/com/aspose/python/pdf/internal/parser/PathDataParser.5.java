package com.aspose.python.pdf.internal.parser;

public class PathDataParser extends com.aspose.python.pdf.internal.runtime.Base {
    public static final int RULE_COMMA_WSP = 18;
    public static final int MAX_LENGTH = 31;
    public static final int RULE_LENGTH = 39;
    public static final int RULE_LENGTH_LIST_ITEM = 40;
    public static final int RULE_MATRIX = 43;
    public static final int ROTATE_RULE_ID = 56;
    public static final int SCALE_RULE_ID = 57;

    /**
     * This links decision 10 to the DECISION_* tables on PathDataParser. The tables drive
     * prediction for the recognizer passed in.
     */
    protected static class ParserTables extends com.aspose.python.pdf.internal.runtime.Dfa {
        public ParserTables(com.aspose.python.pdf.internal.runtime.Recognizer input) {
            recognizer=input;
            decisionNumber=10;
            eot=PathDataParser.DECISION_EOT;
            eof=PathDataParser.DECISION_EOF;
            min=PathDataParser.DECISION_MIN;
            max=PathDataParser.DECISION_MAX;
            accept=PathDataParser.DECISION_ACCEPT;
            special=PathDataParser.DECISION_SPECIAL;
            transition=PathDataParser.DECISION_TRANSITION;
        }
    }

    /**
     * These holders keep the tree a rule produced in value. The first and last tokens the rule
     * covered are kept through the inherited start and stop setters.
     */
    private static class ArgumentResult extends com.aspose.python.pdf.internal.runtime.Holder {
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
    }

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
     * Follow sets are pushed before subrule calls and name the token types that may come next, for
     * use when an error is recovered. They are shared by several rules.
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
    /**
     * This field is protected and not final, so a subclass can supply an adaptor that builds other
     * node types. Every rule builds its nodes through it.
     */
    protected com.aspose.python.pdf.internal.tree.TreeAdaptor treeAdaptor = new com.aspose.python.pdf.internal.tree.DefaultTreeAdaptor();
    /**
     * This must be assigned before parseTransforms runs, because the repeat loop calls predict on
     * it for every iteration.
     */
    protected TransformsDecision lookaheadDecider;

    // length ( comma_wsp length )*
    private LengthListResult parseLengthList() {
        LengthListResult result=new LengthListResult();
        result.setStart(input.peekToken(1));
        Object root = null;
        com.aspose.python.pdf.internal.tree.SubtreeStream streamLength = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule length");
        com.aspose.python.pdf.internal.tree.SubtreeStream streamCommaWsp = new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule comma_wsp");
        try {
            // Every pushFollow is paired with the state.fsp decrement right after its call, so the
            // follow stack stays balanced for error recovery in later rules. Dropping or
            // reordering one of the pair shifts the stack for every subsequent rule.
            pushFollow(FOLLOW_LENGTH_LIST_START);
            LengthResult firstLength = parseLength();
            // This decrement runs only when parseLength returns normally. A ParseError goes
            // straight to the catch below.
            state.fsp--;
            streamLength.add(firstLength.getValue());
            loopLengths:
            while (true) {
                int alt=2;
                int next = input.peekType(1);
                // Type 6 or 62 means another comma_wsp length pair follows. Any other token ends
                // the list after the lengths read so far. The first length is mandatory, so an
                // empty list raises a ParseError.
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
            Object newRoot = treeAdaptor.createNil();
            // Only the length subtrees go into the result. The comma_wsp trees gathered in
            // streamCommaWsp are never added, so separators leave no trace in the tree. For "1, 2
            // 3" the nil root gets three children.
            while (streamLength.hasNext()) {
                treeAdaptor.addChild(newRoot, streamLength.nextTree());
            }
            // The stream is drained by the loop above. Resetting it allows the same subtrees to be
            // read again if the stream is walked once more.
            streamLength.reset();
            result.setValue(newRoot);
            result.setValue(newRoot);
            result.setStop(input.peekToken(-1));
            result.setValue(treeAdaptor.postProcess(newRoot));
            // The tree is tied to the tokens from the rule's first lookahead token up to the last
            // consumed one, peekToken(-1).
            treeAdaptor.setTokenBoundaries(result.getValue(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStop());
        }
        catch (com.aspose.python.pdf.internal.runtime.ParseError error) {
            reportError(error);
            recover(input,error);
            // On failure, the returned value is an error node spanning the first token of the rule
            // to the last token consumed, so callers still receive a tree.
            result.setValue(treeAdaptor.errorNode(input, (com.aspose.python.pdf.internal.runtime.TokenNode)result.getStart(), input.peekToken(-1), error));
        }
        return result;
    }

    // WSP* ( transforms WSP* )?
    private TransformListResult parseTransformList() {
        TransformListResult result=new TransformListResult();
        result.setStart(input.peekToken(1));
        try {
            // Unlike the other rules, this one keeps its whitespace. Each WSP token becomes a
            // child of root, both before and after the transforms.
            Object root = treeAdaptor.createNil();
            loopLeadingWsp:
            while (true) {
                int alt=2;
                // This lead-in is optional: zero or more WSP tokens of type 62.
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
            int next = input.peekType(1);
            // This set must stay in step with the cases in parseTransform's switch. A token type
            // that starts a transform there but is missing here would be skipped silently instead
            // of parsed.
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
            // If nothing was consumed (no whitespace and no transform), this stop token is the one
            // before start. The result is then an empty nil root with an inverted span, not an
            // error.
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
            pushFollow(FOLLOW_TRANSFORM_START);
            TransformResult firstTransform = parseTransform();
            state.fsp--;
            streamTransform.add(firstTransform.getValue());
            loopTransforms:
            while (true) {
                // A single token of lookahead cannot end this loop correctly. A comma_wsp may
                // begin with whitespace, and parseTransformList also accepts trailing whitespace
                // after the last transform. Whitespace followed by another transform must continue
                // the loop, while whitespace followed by the end must not, so the choice is left
                // to lookaheadDecider.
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
            Object newRoot = treeAdaptor.createNil();
            // Only the transforms are emitted; the separators collected in streamCommaWsp are
            // dropped. The nil root flattens into its children when added to a parent, so a list
            // of transforms becomes siblings under the caller's root.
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
            // The alternative numbers do not follow token order. Type 30 selects matrix and type
            // 58 selects alternative 2. Changing one mapping sends the input to a different
            // sub-rule.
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
                    // When the next token starts none of the six functions, the error carries
                    // decision 21 and state 0. The catch below reports it, recovers, and returns
                    // an error node instead of throwing.
                    throw new com.aspose.python.pdf.internal.runtime.NoViableAlternativeError("", 21, 0, input);
            }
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

                // The switch above either sets alt to 1 through 6 or throws, so root stays null
                // only if that mapping changes.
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
            // The function token, type 30, is required. Another type makes match fail, and the
            // catch then returns an error node.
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
            // Exactly six numbers with five comma_wsp separators are read in a fixed sequence.
            // Five or seven numbers fail at the first mismatch instead of being accepted.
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
            // Whitespace before the closing parenthesis is allowed and discarded.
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
            // A call must end with type 47, the RPAREN token.
            rparen.add((com.aspose.python.pdf.internal.runtime.TokenNode)match(input, 47, FOLLOW_COMMA_WSP2));
            result.setValue(root);
            new com.aspose.python.pdf.internal.tree.SubtreeStream(treeAdaptor, "rule retval", (result!=null?result.getValue():null));
            Object newRoot = treeAdaptor.createNil();
            // The rebuilt tree is the MATRIX_FUNCTION token, then the six numbers in order, then
            // RPAREN. The whitespace and comma_wsp tokens are matched but not kept. For example,
            // "matrix(1 0 0 1 10 20)" gives eight children.
            treeAdaptor.addChild(newRoot, matrixFunc.nextNode());
            while (streamNumber.hasNext()) {
                treeAdaptor.addChild(newRoot, streamNumber.nextTree());
            }
            streamNumber.reset();
            // matrixFunc and rparen each hold exactly one token, so one nextNode call on each uses
            // it up.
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

}
