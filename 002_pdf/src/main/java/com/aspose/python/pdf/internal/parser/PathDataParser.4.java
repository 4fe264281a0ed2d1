package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.l38j.l0l;
import com.aspose.python.pdf.internal.l38j.l0t;
import com.aspose.python.pdf.internal.l38j.lt;
import com.aspose.python.pdf.internal.l38j.lu;
import com.aspose.python.pdf.internal.l38p.l0f;
import com.aspose.python.pdf.internal.l38p.l0if;
import com.aspose.python.pdf.internal.l38p.l0u;
import com.aspose.python.pdf.internal.l38p.l1j;
import com.aspose.python.pdf.internal.l38p.l1p;
import com.aspose.python.pdf.internal.l38p.l1u;
import com.aspose.python.pdf.internal.l38p.ld;

// Generated parser: every rule method returns its subtree, built through the tree adaptor, in a result scope.
public class PathDataParser extends l1p {
    public static final int TOKEN_FALSE = 16;
    public static final int TOKEN_GT = 31;
    public static final int TOKEN_MOD = 34;
    public static final int TOKEN_RPAREN = 47;
    public static final int TOKEN_TYPE_49 = 49;
    public static final int TOKEN_TYPE_52 = 52;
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
     * Every rule below builds its subtree through this adaptor; the result types only hold
     * whatever tree object it returns.
     */
    protected lu treeAdaptor = new lt();

    // Prediction tables for decision 10.
    protected static class ParserTables extends l0if {
        /**
         * Fills the inherited prediction fields from the DFA10_* arrays; lh = 10 ties these tables
         * to decision 10, as the class comment says.
         */
        public ParserTables(com.aspose.python.pdf.internal.l38p.lb tokenSource) {
            lk = tokenSource;
            lh = 10;
            lf_3 = PathDataParser.DFA10_EOT;
            lj_3 = PathDataParser.DFA10_EOF;
            lt_3 = PathDataParser.DFA10_MIN;
            lb_3 = PathDataParser.DFA10_MAX;
            ld_3 = PathDataParser.DFA10_ACCEPT;
            lu = PathDataParser.DFA10_SPECIAL;
            le = PathDataParser.DFA10_TRANSITION;
        }
    }

    /**
     * The result holders below differ only in name: each keeps the single tree object set through
     * lI(Object) and returns it unchanged, and it stays null until the rule sets it.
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
    }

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

    /**
     * Matches one number, then requires token 39. The first lookahead is captured before anything
     * is consumed, so it must stay ahead of the matching steps; the error branch reuses it to span
     * the failed input.
     */
    private MovetoResult parseMoveto() {
        MovetoResult result = new MovetoResult();
        result.lf(l42v.lI(1));
        Object wspAfterCommand = null;
        Object wspOrCommaBetweenPairs = null;
        Object firstNumber = null;
        Object pairs = null;
        try {
            try {
                Object root_0 = treeAdaptor.lI();
                lI(TOKEN_SET_5F);
                NumberResult pairs_0 = parseNumber();
                // Keep each l42t.lf-- directly after its sub-rule call, in step with the
                // lI(TOKEN_SET_...) call placed just before that call; every rule here follows
                // this pairing.
                l42t.lf--;
                treeAdaptor.lf(root_0, pairs_0.lI());
                l0u number_1 = (l0u) lI(l42v, 39, TOKEN_SET_5G);
                Object number_1_tree = treeAdaptor.lI(number_1);
                treeAdaptor.lf(root_0, number_1_tree);
                result.lj(l42v.lI(-1));
                result.lI(treeAdaptor.lj(root_0));
                treeAdaptor.lI(result.lI(), (l0u) result.lf(), (l0u) result.lj());
            } catch (l1j error) {
                // On an l1j failure the rule still returns a result: the adaptor builds its tree
                // from the captured first token, the last consumed token and the error, so this
                // exception does not reach the caller.
                lI(error);
                lI(l42v, error);
                result.lI(treeAdaptor.lI(l42v, (l0u) result.lf(), l42v.lI(-1), error));
            }
        } finally {
        }
        return result;
    }

    /**
     * A number with an optional one-token suffix. Only tokens 9, 18 or 45 directly after the
     * number take the suffix branch; any other token leaves the suffix out and consumes nothing
     * more. For example, lookahead 18 adds that token as a second child of the root, after the
     * number subtree.
     */
    private SuffixedNumberResult parseSuffixedNumber() {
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

    /**
     * A number followed by a required token of type 21 or 26; any other token throws l0f instead
     * of returning without it.
     */
    private FlagResult parseFlag() {
        FlagResult result = new FlagResult();
        result.lf(l42v.lI(1));
        Object sep = null;
        Object numberB = null;
        Object flag = null;
        Object flagTree = null;
        try {
            try {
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

    /**
     * Consumes exactly one token, of type 16 or 59, and adds it to the tree; any other token is
     * rejected.
     */
    private SeparatorResult parseSeparator() {
        SeparatorResult result = new SeparatorResult();
        result.lf(l42v.lI(1));
        Object separator = null;
        Object separatorToken = null;
        Object separatorTree = null;
        try {
            try {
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

    /**
     * Three shapes, chosen by the prediction tables rather than by a single lookahead test: 1) a
     * single number; 2) number, any run of token 62, token 6, any run of token 62, number; 3)
     * number, any run of token 62, number. Every matched token, including the 62 tokens, goes into
     * the tree.
     */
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
                // If the prediction yields none of 1 to 3, no branch runs, root_0 stays null and
                // the result tree comes from that null root.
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
                        int moreWsp = 1;
                        // Zero or more 62 tokens; the loop stops at the first other token without
                        // consuming it.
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
                        // Token 6 is required here. In shape 3 the two numbers are separated only
                        // by 62 tokens.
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

    /**
     * Optional leading 62 tokens, then an optional numbers list followed by its own trailing 62
     * tokens. The list is entered only when the next token is 17, 24, 36 or 37, the same test
     * parseLengthListRule uses. Input made only of 62 tokens yields an empty root.
     */
    private NumberListResult parseNumberList() {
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
                        // Trailing 62 tokens are consumed only after a list. Without a list, the
                        // leading loop has already taken them all.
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
                // The numbers subtree is added at most once. If the list branch did not run,
                // root_0 stays empty.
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

    /**
     * One required number, then pairs of comma_wsp and number for as long as the numbersTables
     * prediction returns 1. Only the numbers reach the rewritten tree, in input order; the
     * separator subtrees are gathered but never added. For example, number, separator, number,
     * separator, number gives a root with three number children.
     */
    private NumbersResult parseNumbers() {
        NumbersResult result = new NumbersResult();
        result.lf(l42v.lI(1));
        Object initialTree = null;
        Object firstNumberTree = null;
        Object separatorTree = null;
        Object nextNumberTree = null;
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
                // Adds each collected number subtree to the root, in the order the numbers were
                // matched.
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
                // Unlike the other rules, this error path skips the lI(error) and lI(l42v, error)
                // calls. It passes the numbers gathered before the failure to buildErrorTree,
                // together with 25 and the text "INVALID_INPUT".
                result.lI(buildErrorTree(25, "INVALID_INPUT", error, ruleNumber));
            }
        } finally {
        }
        return result;
    }

    /**
     * Wraps an optional length list, entered on the same lookahead test as parseNumberList. Any
     * other token leaves an empty root and consumes nothing.
     */
    private LengthListRuleResult parseLengthListRule() {
        LengthListRuleResult result = new LengthListRuleResult();
        result.lf(l42v.lI(1));
        Object numbers = null;
        Object optional = null;
        try {
            try {
                Object root_0 = treeAdaptor.lI();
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
}
