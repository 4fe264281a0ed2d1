/*
 * Parses XPath expressions from token types. Each rule method reads up to four lookahead types
 * through l42v.lj(k), compares them with the constants declared here, picks one alternative and
 * recurses. parseXPath is the entry point. Expressions descend through 'or', 'and', equality,
 * relational, PLUS/MINUS, MUL/div/mod, leading MINUS, '|' and path-or-filter levels, down to
 * primaries and single steps. Each rule passes its tokens and sub-results to inputState with a
 * per-call root_0, then keeps inputState.lj(root_0) in its own holder. l42v, l42t and the
 * replaceable inputState field are shared by every rule.
 */
package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.l38j.lj;
import com.aspose.python.pdf.internal.l38j.lt;
import com.aspose.python.pdf.internal.l38j.lu;
import com.aspose.python.pdf.internal.l38p.l0f;
import com.aspose.python.pdf.internal.l38p.l0h;
import com.aspose.python.pdf.internal.l38p.l0u;
import com.aspose.python.pdf.internal.l38p.l1h;
import com.aspose.python.pdf.internal.l38p.l1j;
import com.aspose.python.pdf.internal.l38p.l1p;
import com.aspose.python.pdf.internal.l38p.l1u;
import com.aspose.python.pdf.internal.l38p.l1v;
import com.aspose.python.pdf.internal.l38p.ld;

/**
 * l42v, l42t and the lI overloads called throughout the rule methods are not declared in this
 * class and come from l1p. This class adds the lookahead decisions, the token constants and the
 * per-rule holder types.
 */
public class XPathParser extends l1p {

    /**
     * Names indexed by token type. Positions 0 to 3 hold marker entries, and positions 4 to 42
     * line up with the int constants below, so TOKEN_NAMES[41] is "'or'", the same entry as
     * TOKEN_NAMES[OR]. INVALID_TOKEN (-1) has no position. Inserting or moving an entry shifts
     * every later name off its constant.
     */
    public static final String[] TOKEN_NAMES = {
        "<invalid>",
        "<EOR>",
        "<DOWN>",
        "<UP>",

        "ABRPATH",
        "APOS",
        "AT",
        "AxisName",
        "CC",
        "COLON",
        "COMMA",
        "Digits",
        "DOT",
        "DOTDOT",
        "GE",
        "LBRAC",
        "LE",
        "LESS",
        "Literal",
        "LPAR",
        "MINUS",
        "MORE",
        "MUL",
        "NCName",
        "NCNameChar",
        "NCNameStartChar",
        "NodeType",
        "Number",
        "PATHSEP",
        "PIPE",
        "PLUS",
        "QUOT",
        "RBRAC",
        "RPAR",
        "Whitespace",
        "'!='",
        "'$'",
        "'='",
        "'and'",
        "'div'",
        "'mod'",
        "'or'",
        "'processing-instruction'"

    };

    /**
     * Several follow checks below accept -1 as a lookahead type, for example in parseNodeTest and
     * parseFunctionOrLiteral. There, a name followed by -1 takes the plain-name alternative
     * instead of throwing.
     */
    public static final int INVALID_TOKEN = -1;
    /**
     * Keyword and operator types 35 to 42. The rule methods test raw numbers, such as l42v.lj(1)
     * == 41 for 'or', rather than these names. Changing a value here therefore also means changing
     * the literal in every decision that uses it.
     */
    public static final int BANG_EQUAL = 35;
    public static final int DOLLAR = 36;
    public static final int EQUALS = 37;
    public static final int AND = 38;
    public static final int DIV = 39;
    public static final int MOD = 40;
    public static final int OR = 41;
    public static final int PROCESSING_INSTRUCTION = 42;
    /**
     * Types 4 to 34, in the same order as TOKEN_NAMES. As with the keyword constants, the
     * decisions below compare literal numbers such as 28 for PATHSEP and 4 for ABRPATH.
     */
    public static final int ABRPATH = 4;
    public static final int APOS = 5;
    public static final int AT = 6;
    public static final int AXIS_NAME = 7;
    public static final int CC = 8;
    public static final int COLON = 9;
    public static final int COMMA = 10;
    public static final int DIGITS = 11;
    public static final int DOT = 12;
    public static final int DOTDOT = 13;
    public static final int GE = 14;
    public static final int LBRAC = 15;
    public static final int LE = 16;
    public static final int LESS = 17;
    public static final int LITERAL = 18;
    public static final int LPAR = 19;
    public static final int MINUS = 20;
    public static final int MORE = 21;
    public static final int MUL = 22;
    public static final int NCNAME = 23;
    public static final int NCNAME_CHAR = 24;
    public static final int NCNAME_START_CHAR = 25;
    public static final int NODE_TYPE = 26;
    public static final int NUMBER = 27;
    public static final int PATHSEP = 28;
    public static final int PIPE = 29;
    public static final int PLUS = 30;
    public static final int QUOT = 31;
    public static final int RBRAC = 32;
    public static final int RPAR = 33;
    public static final int WHITESPACE = 34;

    /**
     * Each call site in the rule methods passes its own FOLLOW_n to lI, either alone just before a
     * sub-rule call or as the last argument of a single-type match. Many constants hold the same
     * long value (FOLLOW_1, FOLLOW_2 and FOLLOW_3 all hold 2L), so changing one value affects only
     * the site that names that constant.
     */
    public static final ld FOLLOW_1 = new ld(new long[]{2L});
    public static final ld FOLLOW_2 = new ld(new long[]{2L});
    public static final ld FOLLOW_3 = new ld(new long[]{2L});
    public static final ld FOLLOW_4 = new ld(new long[]{4398126215360L});
    public static final ld FOLLOW_5 = new ld(new long[]{2L});
    public static final ld FOLLOW_6 = new ld(new long[]{4398126215360L});
    public static final ld FOLLOW_7 = new ld(new long[]{2L});
    public static final ld FOLLOW_8 = new ld(new long[]{268435474L});
    public static final ld FOLLOW_9 = new ld(new long[]{4398126215360L});
    public static final ld FOLLOW_10 = new ld(new long[]{268435474L});
    public static final ld FOLLOW_11 = new ld(new long[]{4398126203072L});
    public static final ld FOLLOW_12 = new ld(new long[]{32770L});
    public static final ld FOLLOW_13 = new ld(new long[]{32770L});
    public static final ld FOLLOW_14 = new ld(new long[]{2L});
    public static final ld FOLLOW_15 = new ld(new long[]{256L});
    public static final ld FOLLOW_16 = new ld(new long[]{2L});
    public static final ld FOLLOW_17 = new ld(new long[]{2L});
    public static final ld FOLLOW_18 = new ld(new long[]{2L});
    public static final ld FOLLOW_19 = new ld(new long[]{2L});
    public static final ld FOLLOW_20 = new ld(new long[]{524288L});
    public static final ld FOLLOW_21 = new ld(new long[]{262144L});
    public static final ld FOLLOW_22 = new ld(new long[]{8589934592L});
    public static final ld FOLLOW_23 = new ld(new long[]{2L});
    public static final ld FOLLOW_24 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_25 = new ld(new long[]{4294967296L});
    public static final ld FOLLOW_26 = new ld(new long[]{2L});
    public static final ld FOLLOW_27 = new ld(new long[]{2L});
    public static final ld FOLLOW_28 = new ld(new long[]{2L});
    public static final ld FOLLOW_29 = new ld(new long[]{2L});
    public static final ld FOLLOW_30 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_31 = new ld(new long[]{8589934592L});
    public static final ld FOLLOW_32 = new ld(new long[]{2L});
    public static final ld FOLLOW_33 = new ld(new long[]{2L});
    public static final ld FOLLOW_34 = new ld(new long[]{2L});
    public static final ld FOLLOW_35 = new ld(new long[]{2L});
    public static final ld FOLLOW_36 = new ld(new long[]{524288L});
    public static final ld FOLLOW_37 = new ld(new long[]{4475840114896L});
    public static final ld FOLLOW_38 = new ld(new long[]{8589935616L});
    public static final ld FOLLOW_39 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_40 = new ld(new long[]{8589935616L});
    public static final ld FOLLOW_41 = new ld(new long[]{2L});
    public static final ld FOLLOW_42 = new ld(new long[]{536870914L});
    public static final ld FOLLOW_43 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_44 = new ld(new long[]{2L});
    public static final ld FOLLOW_45 = new ld(new long[]{536870912L});
    public static final ld FOLLOW_46 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_47 = new ld(new long[]{2L});
    public static final ld FOLLOW_48 = new ld(new long[]{2L});
    public static final ld FOLLOW_49 = new ld(new long[]{268435474L});
    public static final ld FOLLOW_50 = new ld(new long[]{4398126215360L});
    public static final ld FOLLOW_51 = new ld(new long[]{2L});
    public static final ld FOLLOW_52 = new ld(new long[]{32770L});
    public static final ld FOLLOW_53 = new ld(new long[]{32770L});
    public static final ld FOLLOW_54 = new ld(new long[]{2199023255554L});
    public static final ld FOLLOW_55 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_56 = new ld(new long[]{2199023255554L});
    public static final ld FOLLOW_57 = new ld(new long[]{274877906946L});
    public static final ld FOLLOW_58 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_59 = new ld(new long[]{274877906946L});
    public static final ld FOLLOW_60 = new ld(new long[]{171798691842L});
    public static final ld FOLLOW_61 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_62 = new ld(new long[]{171798691842L});
    public static final ld FOLLOW_63 = new ld(new long[]{2310146L});
    public static final ld FOLLOW_64 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_65 = new ld(new long[]{2310146L});
    public static final ld FOLLOW_66 = new ld(new long[]{1074790402L});
    public static final ld FOLLOW_67 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_68 = new ld(new long[]{1074790402L});
    public static final ld FOLLOW_69 = new ld(new long[]{1649271635970L});
    public static final ld FOLLOW_70 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_71 = new ld(new long[]{2L});
    public static final ld FOLLOW_72 = new ld(new long[]{1649267441666L});
    public static final ld FOLLOW_73 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_74 = new ld(new long[]{2L});
    public static final ld FOLLOW_75 = new ld(new long[]{4467250180304L});
    public static final ld FOLLOW_76 = new ld(new long[]{2L});
    public static final ld FOLLOW_77 = new ld(new long[]{514L});
    public static final ld FOLLOW_78 = new ld(new long[]{8388736L});
    public static final ld FOLLOW_79 = new ld(new long[]{2L});
    public static final ld FOLLOW_80 = new ld(new long[]{2L});
    public static final ld FOLLOW_81 = new ld(new long[]{12583040L});
    public static final ld FOLLOW_82 = new ld(new long[]{2L});
    public static final ld FOLLOW_83 = new ld(new long[]{2L});
    public static final ld FOLLOW_84 = new ld(new long[]{512L});
    public static final ld FOLLOW_85 = new ld(new long[]{4194304L});
    public static final ld FOLLOW_86 = new ld(new long[]{2L});
    public static final ld FOLLOW_87 = new ld(new long[]{2L});
    public static final ld FOLLOW_88 = new ld(new long[]{2L});
    /**
     * Every rule method passes its consumed tokens and sub-rule results to this object, and stores
     * what it returns as the rule's value. It starts as a new lt and can be replaced with
     * setInputState. Rules read the field at each step, so a replacement is used from the next
     * step on.
     */
    protected lu inputState = new lt();

    /**
     * Supplies a fresh l1h as the second argument, so each parser built this way starts from its
     * own state object.
     */
    public XPathParser(l0h input) {
        this(input, new l1h());
    }

    /**
     * The language requires super(input, state) to run first. initRules is called after it, but
     * its body is empty.
     */
    public XPathParser(l0h input, l1h state) {
        super(input, state);
        initRules();
    }

    /**
     * Returns the object the rule methods currently use: the default lt, or whatever setInputState
     * last stored.
     */
    public lu getInputState() {
        return inputState;
    }

    /**
     * A null stored here makes the next rule call throw NullPointerException at inputState.lI().
     * That exception is not an l1j, so the catch blocks in the rule methods let it pass.
     */
    public void setInputState(lu input) {
        this.inputState = input;
    }

    /**
     * Hands out TOKEN_NAMES, so a type number can be turned into its name by indexing.
     */
    @Override
    public String[] lj() {
        return TOKEN_NAMES;
    }

    /**
     * Returns the fixed name "XPathAntlr.g". No method in this class reads it.
     */
    @Override
    public String lf() {
        return "XPathAntlr.g";
    }

    /**
     * Runs parseXPathStart and casts the value stored in its holder to lj. If an l1j was caught
     * inside parseXPathStart, the cast applies to the value that rule stored in its catch block.
     */
    public lj parseXPath() {
        return (lj) parseXPathStart().lI();
    }

    /**
     * Parses one expression by way of parseOrExpr and keeps what inputState.lj(root_0) returns.
     * The start, end and catch steps seen here repeat in every rule method below.
     */
    private RootNode parseXPathStart() {
        RootNode retval = new RootNode();
        // The token from l42v.lI(1) goes to retval.lf before any matching. The catch block reads
        // it back through retval.lf() and passes it to inputState along with l42v.lI(-1).
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            // Every sub-rule call in this class is bracketed the same way: lI(FOLLOW_n) before it
            // and l42t.lf-- after it. Keep both halves when adding or moving a call.
            lI(FOLLOW_1);
            PathNode orExpr = parseOrExpr();
            l42t.lf--;
            inputState.lf(root_0, orExpr.lI());
            // l42v.lI(-1) is read only after the whole expression has been parsed. inputState.lI
            // then receives the stored value together with that token and the one kept at the
            // start.
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Parses one location path, relative or absolute; no '|' is read here. Its only caller is
     * alternative 1 of parsePathExprNoRoot.
     */
    private RootStepNode parseUnionExpr() {
        RootStepNode retval = new RootStepNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA1_0 = l42v.lj(1);
            int sw1;
            // A first type of AT, AxisName, DOT, DOTDOT, MUL, NCName, NodeType or
            // 'processing-instruction' opens a step, so alternative 1 parses a relative path.
            // ABRPATH or PATHSEP selects an absolute path through parsePathExpr, and any other
            // type throws l1v. Example: "@id" starts with AT (6) and takes alternative 1; "//x"
            // starts with ABRPATH (4) and takes alternative 2.
            if (LA1_0 >= 6 && LA1_0 <= 7 || LA1_0 >= 12 && LA1_0 <= 13 || LA1_0 >= 22 && LA1_0 <= 23 || LA1_0 == 26 || LA1_0 == 42) {
                sw1 = 1;
            } else {
                if (LA1_0 != 4 && LA1_0 != 28) {
                    throw new l1v("", 1, 0, l42v);
                }
                sw1 = 2;
            }
            switch (sw1) {
                case 1: {
                    // root_0 starts null and is assigned only inside a case. The decision above
                    // either sets sw1 to 1 or 2 or throws, so the default branch never runs.
                    root_0 = inputState.lI();
                    lI(FOLLOW_2);
                    LocationNode locationPath = parseLocationPath();
                    l42t.lf--;
                    inputState.lf(root_0, locationPath.lI());
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_3);
                    UnionNode pathExpr = parsePathExpr();
                    l42t.lf--;
                    inputState.lf(root_0, pathExpr.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Absolute paths: a leading PATHSEP or ABRPATH must be followed by a location path, so "/a"
     * and "//a" both end in parseLocationPath. The decisions in parseMultiplicativeExpr and
     * parseUnionExprNoRoot let PATHSEP reach this rule only when a step token follows it; a lone
     * "/" is handled there instead.
     */
    private UnionNode parsePathExpr() {
        UnionNode retval = new UnionNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA2_0 = l42v.lj(1);
            int sw2;
            if (LA2_0 == 28) {
                sw2 = 1;
            } else {
                if (LA2_0 != 4) {
                    throw new l1v("", 2, 0, l42v);
                }
                sw2 = 2;
            }
            switch (sw2) {
                case 1: {
                    root_0 = inputState.lI();
                    // Example: for "/a/b", the first PATHSEP is matched here, and
                    // parseLocationPath then reads a, the second PATHSEP and b.
                    l0u PATHSEP1 = (l0u) lI(l42v, 28, FOLLOW_4);
                    Object PATHSEP1_tree = inputState.lI(PATHSEP1);
                    inputState.lf(root_0, PATHSEP1_tree);
                    lI(FOLLOW_5);
                    LocationNode locationPath = parseLocationPath();
                    l42t.lf--;
                    inputState.lf(root_0, locationPath.lI());
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    // Same shape as case 1 but with ABRPATH, as in "//a". The separator goes to
                    // inputState with root_0 before the path's result does, keeping source order.
                    l0u ABRPATH2 = (l0u) lI(l42v, 4, FOLLOW_6);
                    Object ABRPATH2_tree = inputState.lI(ABRPATH2);
                    inputState.lf(root_0, ABRPATH2_tree);
                    lI(FOLLOW_7);
                    LocationNode locationPath = parseLocationPath();
                    l42t.lf--;
                    inputState.lf(root_0, locationPath.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // steps separated by ABRPATH or PATHSEP
    private LocationNode parseLocationPath() {
        // Reads one step, then repeats separator plus step while the next type is ABRPATH or
        // PATHSEP. Example: "a//b/c" gives step a, ABRPATH, step b, PATHSEP, step c, all passed to
        // inputState with the same root_0 in that order.
        LocationNode retval = new LocationNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_8);
            RelativeLocationNode stepExpr3 = parseStepExpr();
            l42t.lf--;
            inputState.lf(root_0, stepExpr3.lI());

            eloop:
            do {
                int sw3 = 2;
                int LA3_0 = l42v.lj(1);
                // Only a separator continues the loop. Any other type, such as RBRAC or PIPE, ends
                // the path and is left for the caller.
                if (LA3_0 == 4 || LA3_0 == 28) {
                    sw3 = 1;
                }
                switch (sw3) {
                    case 1: {
                        // Set match: la is read before l42v.lb() is called, and la is what
                        // inputState.lI receives afterwards. l0f is thrown if the type is neither
                        // of the two allowed. parseAbbrevStep, parseNCName and the operator loops
                        // use the same order.
                        l0u la = l42v.lI(1);
                        if (l42v.lj(1) != 4 && l42v.lj(1) != 28) {
                            throw new l0f(null, l42v);
                        }
                        l42v.lb();
                        inputState.lf(root_0, inputState.lI(la));
                        // Every set match in this class ends by setting l42t.lj to false.
                        // Single-type matches through lI(l42v, type, follow) do not set it in this
                        // class.
                        l42t.lj = false;
                        lI(FOLLOW_10);
                        RelativeLocationNode s = parseStepExpr();
                        l42t.lf--;
                        inputState.lf(root_0, s.lI());
                        break;
                    }
                    default:
                        break eloop;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Chooses between a full step (axis part, node test, predicates) and an abbreviated step.
     * Example: "child::x[1]" starts with AxisName and takes alternative 1; ".." starts with DOTDOT
     * (13) and takes alternative 2.
     */
    private RelativeLocationNode parseStepExpr() {
        RelativeLocationNode retval = new RelativeLocationNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA5_0 = l42v.lj(1);
            int sw5;
            // The alternative 1 set is parseUnionExpr's set without DOT and DOTDOT, which the else
            // branch takes. Any type outside both sets throws l1v.
            if (LA5_0 >= 6 && LA5_0 <= 7 || LA5_0 >= 22 && LA5_0 <= 23 || LA5_0 == 26 || LA5_0 == 42) {
                sw5 = 1;
            } else {
                if (LA5_0 < 12 || LA5_0 > 13) {
                    throw new l1v("", 5, 0, l42v);
                }
                sw5 = 2;
            }
            switch (sw5) {
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_11);
                    AxisSpecNode axisSpec = parseNodeTest();
                    l42t.lf--;
                    inputState.lf(root_0, axisSpec.lI());
                    lI(FOLLOW_12);
                    StepNode axisStep = parseAxisStep();
                    l42t.lf--;
                    inputState.lf(root_0, axisStep.lI());

                    // One parsePredicateList call per bracket: "a[1][2]" goes round twice and
                    // stops when the next type is not LBRAC (15).
                    predicates:
                    do {
                        int alt5 = 2;
                        if (l42v.lj(1) == 15) {
                            alt5 = 1;
                        }
                        switch (alt5) {
                            case 1: {
                                lI(FOLLOW_13);
                                PredicateListNode predicateList = parsePredicateList();
                                l42t.lf--;
                                inputState.lf(root_0, predicateList.lI());
                                break;
                            }
                            default:
                                break predicates;
                        }
                    } while (true);
                    break;
                }
                // Alternative 2 reads only the DOT or DOTDOT token; no predicate loop follows it
                // in this rule.
                case 2: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_14);
                    AxisNode abbrevStep = parseAbbrevStep();
                    l42t.lf--;
                    inputState.lf(root_0, abbrevStep.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // either "AxisName ::" or an optional "@"
    private AxisSpecNode parseNodeTest() {
        // When the first type is AxisName (7), a second token is read, because an axis name can
        // also be a plain node name. Example: "child::x" has CC (8) second and takes alternative
        // 1. "child/x" has PATHSEP second and takes alternative 2, which matches nothing here, so
        // parseAxisStep later reads "child" as a name.
        AxisSpecNode retval = new AxisSpecNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA7_0 = l42v.lj(1);
            int sw7;
            if (LA7_0 == 7) {
                int LA7_1 = l42v.lj(2);
                if (LA7_1 == 8) {
                    sw7 = 1;
                } else {
                    // Types allowed after a bare AxisName: -1, ABRPATH, COLON, COMMA, GE, LBRAC,
                    // LE, LESS, MINUS, MORE, MUL, PATHSEP, PIPE, PLUS, RBRAC, RPAR, '!=', '=',
                    // 'and', 'div', 'mod' and 'or'. LPAR is not among them, so "a/child(" throws
                    // l1v at this point.
                    if (LA7_1 != -1 && LA7_1 != 4 && (LA7_1 < 9 || LA7_1 > 10) && (LA7_1 < 14 || LA7_1 > 17)
                            && (LA7_1 < 20 || LA7_1 > 22) && (LA7_1 < 28 || LA7_1 > 30) && (LA7_1 < 32 || LA7_1 > 33)
                            && LA7_1 != 35 && (LA7_1 < 37 || LA7_1 > 41)) {
                        throw new l1v("", 7, 1, l42v);
                    }
                    sw7 = 2;
                }
            } else {
                // Without AxisName first, the type must be AT, MUL, NCName, NodeType or
                // 'processing-instruction'. DOT and DOTDOT never reach this rule, because
                // parseStepExpr sends them to parseAbbrevStep.
                if (LA7_0 != 6 && (LA7_0 < 22 || LA7_0 > 23) && LA7_0 != 26 && LA7_0 != 42) {
                    throw new l1v("", 7, 0, l42v);
                }
                sw7 = 2;
            }
            switch (sw7) {
                case 1: {
                    root_0 = inputState.lI();
                    l0u AxisName6 = (l0u) lI(l42v, 7, FOLLOW_15);
                    Object AxisName6_tree = inputState.lI(AxisName6);
                    inputState.lf(root_0, AxisName6_tree);
                    l0u CC7 = (l0u) lI(l42v, 8, FOLLOW_16);
                    Object CC7_tree = inputState.lI(CC7);
                    inputState.lf(root_0, CC7_tree);
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    // Only AT is matched. For MUL, NCName, NodeType, 'processing-instruction' or a
                    // bare AxisName nothing is consumed, and the stored value comes from a root_0
                    // that was given nothing through inputState.lf.
                    int sw6 = 2;
                    if (l42v.lj(1) == 6) {
                        sw6 = 1;
                    }
                    switch (sw6) {
                        case 1: {
                            l0u AT8 = (l0u) lI(l42v, 6, FOLLOW_17);
                            Object AT8_tree = inputState.lI(AT8);
                            inputState.lf(root_0, AT8_tree);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    private StepNode parseAxisStep() {
        StepNode retval = new StepNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int sw8;
            switch (l42v.lj(1)) {
                case 7:
                case 22:
                case 23:
                    sw8 = 1;
                    break;
                case 26:
                    sw8 = 2;
                    break;
                case 42:
                    sw8 = 3;
                    break;
                default:
                    throw new l1v("", 8, 0, l42v);
            }
            switch (sw8) {
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_18);
                    FunctionOrLiteralNode functionOrLiteral = parseFunctionOrLiteral();
                    l42t.lf--;
                    inputState.lf(root_0, functionOrLiteral.lI());
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    // Only the NodeType token itself is matched; no LPAR or RPAR is read in this
                    // alternative.
                    l0u NodeType9 = (l0u) lI(l42v, 26, FOLLOW_19);
                    Object NodeType9_tree = inputState.lI(NodeType9);
                    inputState.lf(root_0, NodeType9_tree);
                    break;
                }
                case 3: {
                    root_0 = inputState.lI();
                    // Four single-type matches in fixed order. The Literal sits between the
                    // parentheses and is not optional in this rule.
                    l0u PROCESSING_INSTRUCTION10 = (l0u) lI(l42v, 42, FOLLOW_20);
                    Object PROCESSING_INSTRUCTION10_tree = inputState.lI(PROCESSING_INSTRUCTION10);
                    inputState.lf(root_0, PROCESSING_INSTRUCTION10_tree);
                    l0u LPAR11 = (l0u) lI(l42v, 19, FOLLOW_21);
                    Object LPAR11_tree = inputState.lI(LPAR11);
                    inputState.lf(root_0, LPAR11_tree);
                    l0u Literal12 = (l0u) lI(l42v, 18, FOLLOW_22);
                    Object Literal12_tree = inputState.lI(Literal12);
                    inputState.lf(root_0, Literal12_tree);
                    l0u RPAR13 = (l0u) lI(l42v, 33, FOLLOW_23);
                    Object RPAR13_tree = inputState.lI(RPAR13);
                    inputState.lf(root_0, RPAR13_tree);
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // "[" expression "]"
    private PredicateListNode parsePredicateList() {
        // Handles exactly one bracketed predicate per call; the loops in parseStepExpr and
        // parseFilterExpr call it again for each further LBRAC. The inner expression starts from
        // parseOrExpr again, so "[a or b]" accepts the full operator chain.
        PredicateListNode retval = new PredicateListNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            l0u LBRAC14 = (l0u) lI(l42v, 15, FOLLOW_24);
            Object LBRAC14_tree = inputState.lI(LBRAC14);
            inputState.lf(root_0, LBRAC14_tree);
            lI(FOLLOW_25);
            PathNode orExpr = parseOrExpr();
            l42t.lf--;
            inputState.lf(root_0, orExpr.lI());
            l0u RBRAC16 = (l0u) lI(l42v, 32, FOLLOW_26);
            Object RBRAC16_tree = inputState.lI(RBRAC16);
            inputState.lf(root_0, RBRAC16_tree);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // DOT or DOTDOT
    private AxisNode parseAbbrevStep() {
        AxisNode retval = new AxisNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            l0u la = l42v.lI(1);
            // The range test 12..13 covers DOT and DOTDOT. l0f is thrown for any other type before
            // l42v.lb() is called.
            if (l42v.lj(1) < 12 || l42v.lj(1) > 13) {
                throw new l0f(null, l42v);
            }
            l42v.lb();
            inputState.lf(root_0, inputState.lI(la));
            l42t.lj = false;
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Handles no operator itself. It calls parseAdditive, where the 'or' loop lives, and passes
     * that result to inputState with its own root_0. parseXPathStart, parsePredicateList,
     * parsePrimaryExpr and parseFunctionCall all enter expressions here.
     */
    private PathNode parseOrExpr() {
        PathNode retval = new PathNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_28);
            AdditiveNode additive = parseAdditive();
            l42t.lf--;
            inputState.lf(root_0, additive.lI());
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // variable reference, parenthesized expression, literal, number or function call
    private PrimaryExprNode parsePrimaryExpr() {
        // The first type alone decides: '$' (36) a variable, LPAR a parenthesized expression,
        // Literal, Number, or AxisName/NCName a function call. A name gets here only after
        // parsePathExprNoRoot has seen LPAR, or COLON plus name plus LPAR, behind it. A name
        // without parentheses is therefore parsed as a step.
        PrimaryExprNode retval = new PrimaryExprNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int sw9;
            switch (l42v.lj(1)) {
                case 7:
                case 23:
                    sw9 = 5;
                    break;
                case 18:
                    sw9 = 3;
                    break;
                case 19:
                    sw9 = 2;
                    break;
                case 27:
                    sw9 = 4;
                    break;
                case 36:
                    sw9 = 1;
                    break;
                default:
                    throw new l1v("", 9, 0, l42v);
            }
            switch (sw9) {
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_29);
                    VariableReferenceNode variableReference = parseVariableReference();
                    l42t.lf--;
                    inputState.lf(root_0, variableReference.lI());
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    // Parentheses restart at parseOrExpr. So "(1 + 2) * 3" puts the whole sum
                    // inside one PrimaryExprNode, and the product is then formed by
                    // parseMultiplicativeExpr.
                    l0u LPAR = (l0u) lI(l42v, 19, FOLLOW_30);
                    Object LPAR_tree = inputState.lI(LPAR);
                    inputState.lf(root_0, LPAR_tree);
                    lI(FOLLOW_31);
                    PathNode orExpr = parseOrExpr();
                    l42t.lf--;
                    inputState.lf(root_0, orExpr.lI());
                    l0u RPAR = (l0u) lI(l42v, 33, FOLLOW_32);
                    Object RPAR_tree = inputState.lI(RPAR);
                    inputState.lf(root_0, RPAR_tree);
                    break;
                }
                case 3: {
                    root_0 = inputState.lI();
                    l0u Literal = (l0u) lI(l42v, 18, FOLLOW_33);
                    Object Literal_tree = inputState.lI(Literal);
                    inputState.lf(root_0, Literal_tree);
                    break;
                }
                case 4: {
                    root_0 = inputState.lI();
                    l0u Number = (l0u) lI(l42v, 27, FOLLOW_34);
                    Object Number_tree = inputState.lI(Number);
                    inputState.lf(root_0, Number_tree);
                    break;
                }
                case 5: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_35);
                    FunctionCallNode functionCall = parseFunctionCall();
                    l42t.lf--;
                    inputState.lf(root_0, functionCall.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // function name "(" optional comma-separated arguments ")"
    private FunctionCallNode parseFunctionCall() {
        // Example: "concat(a, 'b')" reads the name via parseFunctionName, then LPAR, expression a,
        // COMMA, expression 'b' and RPAR, each passed to inputState with one root_0 in that order.
        FunctionCallNode retval = new FunctionCallNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_36);
            FunctionNameNode functionName = parseFunctionName();
            l42t.lf--;
            inputState.lf(root_0, functionName.lI());
            l0u LPAR = (l0u) lI(l42v, 19, FOLLOW_37);
            Object LPAR_tree = inputState.lI(LPAR);
            inputState.lf(root_0, LPAR_tree);
            int sw11 = 2;
            int LA11_0 = l42v.lj(1);
            // Types that can start an argument: ABRPATH, AT, AxisName, DOT, DOTDOT, Literal, LPAR,
            // MINUS, MUL, NCName, NodeType, Number, PATHSEP, '$' and 'processing-instruction'. Any
            // other type, such as RPAR in "f()", skips the argument list and goes straight to the
            // RPAR match below.
            if (LA11_0 == 4 || LA11_0 >= 6 && LA11_0 <= 7 || LA11_0 >= 12 && LA11_0 <= 13 || LA11_0 >= 18 && LA11_0 <= 20
                    || LA11_0 >= 22 && LA11_0 <= 23 || LA11_0 >= 26 && LA11_0 <= 28 || LA11_0 == 36 || LA11_0 == 42) {
                sw11 = 1;
            }
            switch (sw11) {
                case 1: {
                    lI(FOLLOW_38);
                    PathNode argument = parseOrExpr();
                    l42t.lf--;
                    inputState.lf(root_0, argument.lI());

                    arguments:
                    do {
                        int sw10 = 2;
                        // Each COMMA is followed by another full expression, so "f(1, 2, 3)" runs
                        // this loop twice. The loop ends at the first type that is not COMMA.
                        if (l42v.lj(1) == 10) {
                            sw10 = 1;
                        }
                        switch (sw10) {
                            case 1: {
                                l0u COMMA = (l0u) lI(l42v, 10, FOLLOW_39);
                                Object COMMA_tree = inputState.lI(COMMA);
                                inputState.lf(root_0, COMMA_tree);
                                lI(FOLLOW_40);
                                PathNode nextArgument = parseOrExpr();
                                l42t.lf--;
                                inputState.lf(root_0, nextArgument.lI());
                                break;
                            }
                            default:
                                break arguments;
                        }
                    } while (true);
                    break;
                }
                default:
                    break;
            }
            // The closing parenthesis is matched whether or not any argument was read.
            l0u RPAR = (l0u) lI(l42v, 33, FOLLOW_41);
            Object RPAR_tree = inputState.lI(RPAR);
            inputState.lf(root_0, RPAR_tree);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // path optionally followed by "|" and another union, or PATHSEP "|" union
    private UnionExprNoRootNode parseUnionExprNoRoot() {
        // Right-recursive union: "a | b | c" yields path a, PIPE, then a nested
        // parseUnionExprNoRoot call for "b | c". Each further '|' adds one nesting level and one
        // call-stack frame.
        UnionExprNoRootNode retval = new UnionExprNoRootNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA13_0 = l42v.lj(1);
            int sw13;
            // Alternative 1 is taken directly for ABRPATH, AT, AxisName, DOT, DOTDOT, Literal,
            // LPAR, MUL, NCName, NodeType, Number, '$' or 'processing-instruction'. MINUS is
            // absent because parseUnaryExpr has already taken every leading MINUS. PATHSEP is the
            // only type that needs a second look.
            if (LA13_0 != 4 && (LA13_0 < 6 || LA13_0 > 7) && (LA13_0 < 12 || LA13_0 > 13) && (LA13_0 < 18 || LA13_0 > 19)
                    && (LA13_0 < 22 || LA13_0 > 23) && (LA13_0 < 26 || LA13_0 > 27) && LA13_0 != 36 && LA13_0 != 42) {
                if (LA13_0 != 28) {
                    throw new l1v("", 13, 0, l42v);
                }
                int LA13_2 = l42v.lj(2);
                // PATHSEP followed by PIPE is the lone-root union "/ | x" and goes to alternative
                // 2. PATHSEP followed by a step start goes to alternative 1 as an absolute path;
                // any other second type throws l1v.
                if (LA13_2 == 29) {
                    sw13 = 2;
                } else {
                    if ((LA13_2 < 6 || LA13_2 > 7) && (LA13_2 < 12 || LA13_2 > 13) && (LA13_2 < 22 || LA13_2 > 23)
                            && LA13_2 != 26 && LA13_2 != 42) {
                        throw new l1v("", 13, 2, l42v);
                    }
                    sw13 = 1;
                }
            } else {
                sw13 = 1;
            }
            switch (sw13) {
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_42);
                    PathExprNoRootNode pathExpr = parsePathExprNoRoot();
                    l42t.lf--;
                    inputState.lf(root_0, pathExpr.lI());
                    int sw12 = 2;
                    // At most one PIPE is read at this level; any further ones are handled inside
                    // the recursive call.
                    if (l42v.lj(1) == 29) {
                        sw12 = 1;
                    }
                    switch (sw12) {
                        case 1: {
                            l0u PIPE = (l0u) lI(l42v, 29, FOLLOW_43);
                            Object PIPE_tree = inputState.lI(PIPE);
                            inputState.lf(root_0, PIPE_tree);
                            lI(FOLLOW_44);
                            UnionExprNoRootNode union = parseUnionExprNoRoot();
                            l42t.lf--;
                            inputState.lf(root_0, union.lI());
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // PATHSEP and PIPE are matched one after the other as single-type matches. Another
                // union operand is then required through the recursive call.
                case 2: {
                    root_0 = inputState.lI();
                    l0u PATHSEP = (l0u) lI(l42v, 28, FOLLOW_45);
                    Object PATHSEP_tree = inputState.lI(PATHSEP);
                    inputState.lf(root_0, PATHSEP_tree);
                    l0u PIPE = (l0u) lI(l42v, 29, FOLLOW_46);
                    Object PIPE_tree = inputState.lI(PIPE);
                    inputState.lf(root_0, PIPE_tree);
                    lI(FOLLOW_47);
                    UnionExprNoRootNode union = parseUnionExprNoRoot();
                    l42t.lf--;
                    inputState.lf(root_0, union.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // location path, or filter expression optionally followed by a separator and a relative path
    private PathExprNoRootNode parsePathExprNoRoot() {
        // Chooses a location path (alternative 1, via parseUnionExpr) or a filter expression
        // (alternative 2), with up to four tokens of lookahead, since a leading name may be a step
        // or a function call. Example: "x/y" takes 1. "f(x)" takes 2 once LPAR is seen second.
        // "p:f(x)" takes 2 only after NCName, COLON, NCName, LPAR.
        PathExprNoRootNode retval = new PathExprNoRootNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int sw15;
            // These types can only open a path, so they go straight to alternative 1. That
            // includes ABRPATH and PATHSEP, which start an absolute path.
            switch (l42v.lj(1)) {
                case 4:
                case 6:
                case 12:
                case 13:
                case 22:
                case 26:
                case 28:
                case 42:
                    sw15 = 1;
                    break;
                // With AxisName first, the second type decides. CC, or any type that may follow a
                // bare name (parseNodeTest's set without COLON), means a step; LPAR means a
                // function call. COLON needs the third and fourth tokens.
                case 7:
                    switch (l42v.lj(2)) {
                        case -1:
                        case 4:
                        case 8:
                        case 10:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 20:
                        case 21:
                        case 22:
                        case 28:
                        case 29:
                        case 30:
                        case 32:
                        case 33:
                        case 35:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                            sw15 = 1;
                            break;
                        // After a name and COLON, MUL third means "p:*", which is a step. A name
                        // third means a qualified name, which is a step unless LPAR comes fourth.
                        // Example: "p:x[1]" has LBRAC fourth and is a step; "p:f(" has LPAR fourth
                        // and becomes a function call.
                        case 9: {
                            int LA15_3 = l42v.lj(3);
                            if (LA15_3 == 22) {
                                sw15 = 1;
                                break;
                            }
                            if (LA15_3 != 7 && LA15_3 != 23) {
                                // The error codes (15, 5) and (15, 6) are shared with the NCName
                                // branch below, whose COLON handling is identical.
                                throw new l1v("", 15, 5, l42v);
                            }
                            int LA15_4 = l42v.lj(4);
                            if (LA15_4 != -1 && LA15_4 != 4 && LA15_4 != 10 && (LA15_4 < 14 || LA15_4 > 17)
                                    && (LA15_4 < 20 || LA15_4 > 22) && (LA15_4 < 28 || LA15_4 > 30)
                                    && (LA15_4 < 32 || LA15_4 > 33) && LA15_4 != 35 && (LA15_4 < 37 || LA15_4 > 41)) {
                                if (LA15_4 == 19) {
                                    sw15 = 2;
                                    break;
                                }
                                throw new l1v("", 15, 6, l42v);
                            }
                            sw15 = 1;
                            break;
                        }
                        case 19:
                            sw15 = 2;
                            break;
                        default:
                            throw new l1v("", 15, 1, l42v);
                    }
                    break;
                // Literal, LPAR, Number and '$' can only start a primary, so they select the
                // filter alternative without further lookahead.
                case 18:
                case 19:
                case 27:
                case 36:
                    sw15 = 2;
                    break;
                // Same decisions as the AxisName branch, except that CC is not accepted second. So
                // "x::y" with an NCName first throws l1v with (15, 3).
                case 23:
                    switch (l42v.lj(2)) {
                        case -1:
                        case 4:
                        case 10:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 20:
                        case 21:
                        case 22:
                        case 28:
                        case 29:
                        case 30:
                        case 32:
                        case 33:
                        case 35:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                            sw15 = 1;
                            break;
                        case 9: {
                            int LA15_3 = l42v.lj(3);
                            if (LA15_3 == 22) {
                                sw15 = 1;
                                break;
                            }
                            if (LA15_3 != 7 && LA15_3 != 23) {
                                throw new l1v("", 15, 5, l42v);
                            }
                            int LA15_4 = l42v.lj(4);
                            if (LA15_4 != -1 && LA15_4 != 4 && LA15_4 != 10 && (LA15_4 < 14 || LA15_4 > 17)
                                    && (LA15_4 < 20 || LA15_4 > 22) && (LA15_4 < 28 || LA15_4 > 30)
                                    && (LA15_4 < 32 || LA15_4 > 33) && LA15_4 != 35 && (LA15_4 < 37 || LA15_4 > 41)) {
                                if (LA15_4 == 19) {
                                    sw15 = 2;
                                    break;
                                }
                                throw new l1v("", 15, 6, l42v);
                            }
                            sw15 = 1;
                            break;
                        }
                        case 19:
                            sw15 = 2;
                            break;
                        default:
                            throw new l1v("", 15, 3, l42v);
                    }
                    break;
                default:
                    throw new l1v("", 15, 0, l42v);
            }
            switch (sw15) {
                // A leading PATHSEP or ABRPATH reaches parseUnionExpr from here and goes on to
                // parsePathExpr.
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_48);
                    RootStepNode locationPath = parseUnionExpr();
                    l42t.lf--;
                    inputState.lf(root_0, locationPath.lI());
                    break;
                }
                // Filter alternative: after the primary and its predicates, at most one separator
                // is read here, and the remaining steps come from parseLocationPath. Example:
                // "$v//a/b" gives filter $v, ABRPATH, then a path holding a, PATHSEP and b.
                case 2: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_49);
                    FilterNode filterExpr = parseFilterExpr();
                    l42t.lf--;
                    inputState.lf(root_0, filterExpr.lI());
                    int sw14 = 2;
                    int LA14_0 = l42v.lj(1);
                    if (LA14_0 == 4 || LA14_0 == 28) {
                        sw14 = 1;
                    }
                    switch (sw14) {
                        case 1: {
                            // Set match for the separator between the filter and the relative
                            // path, in the same order as in parseLocationPath.
                            l0u la = l42v.lI(1);
                            if (l42v.lj(1) != 4 && l42v.lj(1) != 28) {
                                throw new l0f(null, l42v);
                            }
                            l42v.lb();
                            inputState.lf(root_0, inputState.lI(la));
                            l42t.lj = false;
                            lI(FOLLOW_51);
                            LocationNode relativePath = parseLocationPath();
                            l42t.lf--;
                            inputState.lf(root_0, relativePath.lI());
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // primary expression followed by any number of predicates
    private FilterNode parseFilterExpr() {
        FilterNode retval = new FilterNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            // The loop below stops at the first type that is not LBRAC, so "$v[1][2]" passes two
            // predicate results to inputState and "$v" passes none.
            lI(FOLLOW_52);
            PrimaryExprNode primaryExpr = parsePrimaryExpr();
            l42t.lf--;
            inputState.lf(root_0, primaryExpr.lI());

            predicates:
            do {
                int sw16 = 2;
                if (l42v.lj(1) == 15) {
                    sw16 = 1;
                }
                switch (sw16) {
                    case 1: {
                        lI(FOLLOW_53);
                        PredicateListNode predicate = parsePredicateList();
                        l42t.lf--;
                        inputState.lf(root_0, predicate.lI());
                        break;
                    }
                    default:
                        break predicates;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // operands joined by 'or'
    private AdditiveNode parseAdditive() {
        // Lowest-precedence level, entered from parseOrExpr. Each operand is a whole parseAndExpr,
        // so "a or b and c" reads a, 'or', then "b and c" as one operand; 'and' binds more
        // tightly. "a or b or c" is not nested: all five items go to inputState with the same
        // root_0.
        AdditiveNode retval = new AdditiveNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_54);
            AndExprNode andExpr = parseAndExpr();
            l42t.lf--;
            inputState.lf(root_0, andExpr.lI());

            operands:
            do {
                int sw17 = 2;
                // 'or' is type 41. The loop ends at any other type and leaves it for the caller,
                // for example RBRAC at the end of a predicate.
                if (l42v.lj(1) == 41) {
                    sw17 = 1;
                }
                switch (sw17) {
                    case 1: {
                        l0u OR_TOKEN = (l0u) lI(l42v, 41, FOLLOW_55);
                        Object OR_tree = inputState.lI(OR_TOKEN);
                        inputState.lf(root_0, OR_tree);
                        lI(FOLLOW_56);
                        AndExprNode nextAndExpr = parseAndExpr();
                        l42t.lf--;
                        inputState.lf(root_0, nextAndExpr.lI());
                        break;
                    }
                    default:
                        break operands;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // operands joined by 'and'
    private AndExprNode parseAndExpr() {
        // Operands are whole equality expressions, so "a = 1 and b != 2" reads two equality
        // operands joined by one 'and'. As in parseAdditive, a chain of 'and' stays flat under one
        // root_0.
        AndExprNode retval = new AndExprNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_57);
            EqualityExprNode equalityExpr = parseEqualityExpr();
            l42t.lf--;
            inputState.lf(root_0, equalityExpr.lI());

            operands:
            do {
                int sw18 = 2;
                // Type 38 is 'and'. The check comes after a complete equality operand, so 'or' and
                // closing tokens end the loop here.
                if (l42v.lj(1) == 38) {
                    sw18 = 1;
                }
                switch (sw18) {
                    case 1: {
                        l0u AND_TOKEN = (l0u) lI(l42v, 38, FOLLOW_58);
                        Object AND_tree = inputState.lI(AND_TOKEN);
                        inputState.lf(root_0, AND_tree);
                        lI(FOLLOW_59);
                        EqualityExprNode nextEqualityExpr = parseEqualityExpr();
                        l42t.lf--;
                        inputState.lf(root_0, nextEqualityExpr.lI());
                        break;
                    }
                    default:
                        break operands;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // operands joined by '=' or '!='
    private EqualityExprNode parseEqualityExpr() {
        // Operands are relational expressions, so "a < b = c" reads "a < b" as the first operand
        // and c as the second. '=' and '!=' mix in one flat list: "a = b != c" gives a, '=', b,
        // '!=', c.
        EqualityExprNode retval = new EqualityExprNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_60);
            RelationalExprNode relationalExpr = parseRelationalExpr();
            l42t.lf--;
            inputState.lf(root_0, relationalExpr.lI());

            operands:
            do {
                int sw19 = 2;
                int LA19_0 = l42v.lj(1);
                if (LA19_0 == 35 || LA19_0 == 37) {
                    sw19 = 1;
                }
                switch (sw19) {
                    case 1: {
                        // Set match over '!=' (35) and '=' (37). The operator goes to inputState
                        // between the two operands' results.
                        l0u la = l42v.lI(1);
                        if (l42v.lj(1) != 35 && l42v.lj(1) != 37) {
                            throw new l0f(null, l42v);
                        }
                        l42v.lb();
                        inputState.lf(root_0, inputState.lI(la));
                        l42t.lj = false;
                        lI(FOLLOW_62);
                        RelationalExprNode nextRelationalExpr = parseRelationalExpr();
                        l42t.lf--;
                        inputState.lf(root_0, nextRelationalExpr.lI());
                        break;
                    }
                    default:
                        break operands;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // operands joined by GE, LE, LESS or MORE
    private RelationalExprNode parseRelationalExpr() {
        // Operands come from parseSumExpr, so "a + 1 > b" reads "a + 1" as one operand before
        // MORE.
        RelationalExprNode retval = new RelationalExprNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_63);
            SumExprNode sumExpr = parseSumExpr();
            l42t.lf--;
            inputState.lf(root_0, sumExpr.lI());

            operands:
            do {
                int sw20 = 2;
                int LA20_0 = l42v.lj(1);
                // Accepted operators are GE (14), LE (16), LESS (17) and MORE (21). LBRAC (15)
                // lies between them in the numbering, and the split test 14, 16..17 keeps it out.
                if (LA20_0 == 14 || LA20_0 >= 16 && LA20_0 <= 17 || LA20_0 == 21) {
                    sw20 = 1;
                }
                switch (sw20) {
                    case 1: {
                        l0u la = l42v.lI(1);
                        if (l42v.lj(1) != 14 && (l42v.lj(1) < 16 || l42v.lj(1) > 17) && l42v.lj(1) != 21) {
                            throw new l0f(null, l42v);
                        }
                        l42v.lb();
                        inputState.lf(root_0, inputState.lI(la));
                        l42t.lj = false;
                        lI(FOLLOW_65);
                        SumExprNode nextSumExpr = parseSumExpr();
                        l42t.lf--;
                        inputState.lf(root_0, nextSumExpr.lI());
                        break;
                    }
                    default:
                        break operands;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // operands joined by MINUS or PLUS
    private SumExprNode parseSumExpr() {
        // Binary PLUS and MINUS are read here; unary minus is left to parseUnaryExpr. Example: in
        // "1 - -2" this loop matches the first MINUS, and the second is taken by parseUnaryExpr
        // inside the next operand.
        SumExprNode retval = new SumExprNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_66);
            MultiplicativeExprNode multiplicativeExpr = parseMultiplicativeExpr();
            l42t.lf--;
            inputState.lf(root_0, multiplicativeExpr.lI());

            operands:
            do {
                int sw21 = 2;
                int LA21_0 = l42v.lj(1);
                // MINUS (20) and PLUS (30) share this loop, so "1 - 2 + 3" passes five items to
                // inputState with one root_0 in source order.
                if (LA21_0 == 20 || LA21_0 == 30) {
                    sw21 = 1;
                }
                switch (sw21) {
                    case 1: {
                        l0u la = l42v.lI(1);
                        if (l42v.lj(1) != 20 && l42v.lj(1) != 30) {
                            throw new l0f(null, l42v);
                        }
                        l42v.lb();
                        inputState.lf(root_0, inputState.lI(la));
                        l42t.lj = false;
                        lI(FOLLOW_68);
                        MultiplicativeExprNode nextMultiplicativeExpr = parseMultiplicativeExpr();
                        l42t.lf--;
                        inputState.lf(root_0, nextMultiplicativeExpr.lI());
                        break;
                    }
                    default:
                        break operands;
                }
            } while (true);
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Unlike the loops above, this level recurses on the right: "a * b div c" reads a, MUL, then a
     * nested parseMultiplicativeExpr for "b div c". It also handles a PATHSEP that does not start
     * a path, as in "/ div 2".
     */
    private MultiplicativeExprNode parseMultiplicativeExpr() {
        MultiplicativeExprNode retval = new MultiplicativeExprNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA24_0 = l42v.lj(1);
            int sw24;
            // Every type that can start a unary expression selects alternative 1 directly. For
            // PATHSEP the second type decides: a step start or PIPE means "/" begins a path or
            // union, a listed follower means "/" stands alone, and any other type throws l1v.
            if (LA24_0 != 4 && (LA24_0 < 6 || LA24_0 > 7) && (LA24_0 < 12 || LA24_0 > 13) && (LA24_0 < 18 || LA24_0 > 20)
                    && (LA24_0 < 22 || LA24_0 > 23) && (LA24_0 < 26 || LA24_0 > 27) && LA24_0 != 36 && LA24_0 != 42) {
                if (LA24_0 != 28) {
                    throw new l1v("", 24, 0, l42v);
                }
                int LA24_2 = l42v.lj(2);
                if (LA24_2 >= 6 && LA24_2 <= 7 || LA24_2 >= 12 && LA24_2 <= 13 || LA24_2 >= 22 && LA24_2 <= 23 || LA24_2 == 26
                        || LA24_2 == 29 || LA24_2 == 42) {
                    sw24 = 1;
                } else {
                    // Followers of a lone "/": -1, COMMA, GE, LE, LESS, MINUS, MORE, PLUS, RBRAC,
                    // RPAR, '!=', '=', 'and', 'div', 'mod' and 'or'. LBRAC is not among them, so
                    // "/[1]" throws l1v here.
                    if (LA24_2 != -1 && LA24_2 != 10 && LA24_2 != 14 && (LA24_2 < 16 || LA24_2 > 17) && (LA24_2 < 20 || LA24_2 > 21)
                            && LA24_2 != 30 && (LA24_2 < 32 || LA24_2 > 33) && LA24_2 != 35 && (LA24_2 < 37 || LA24_2 > 41)) {
                        throw new l1v("", 24, 2, l42v);
                    }
                    sw24 = 2;
                }
            } else {
                sw24 = 1;
            }
            switch (sw24) {
                case 1: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_69);
                    UnaryExprNode unaryExpr = parseUnaryExpr();
                    l42t.lf--;
                    inputState.lf(root_0, unaryExpr.lI());
                    int sw22 = 2;
                    int LA22_0 = l42v.lj(1);
                    // At most one MUL, 'div' or 'mod' is read at this level. A further operator is
                    // handled by the recursive call, so the operators of a chain nest to the
                    // right.
                    if (LA22_0 == 22 || LA22_0 >= 39 && LA22_0 <= 40) {
                        sw22 = 1;
                    }
                    switch (sw22) {
                        case 1: {
                            l0u la = l42v.lI(1);
                            if (l42v.lj(1) != 22 && (l42v.lj(1) < 39 || l42v.lj(1) > 40)) {
                                throw new l0f(null, l42v);
                            }
                            l42v.lb();
                            inputState.lf(root_0, inputState.lI(la));
                            l42t.lj = false;
                            lI(FOLLOW_71);
                            MultiplicativeExprNode rest = parseMultiplicativeExpr();
                            l42t.lf--;
                            inputState.lf(root_0, rest.lI());
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 2: {
                    root_0 = inputState.lI();
                    l0u PATHSEP = (l0u) lI(l42v, 28, FOLLOW_72);
                    Object PATHSEP_tree = inputState.lI(PATHSEP);
                    inputState.lf(root_0, PATHSEP_tree);
                    int sw23 = 2;
                    int LA23_0 = l42v.lj(1);
                    if (LA23_0 >= 39 && LA23_0 <= 40) {
                        sw23 = 1;
                    }
                    switch (sw23) {
                        case 1: {
                            l0u la = l42v.lI(1);
                            if (l42v.lj(1) < 39 || l42v.lj(1) > 40) {
                                throw new l0f(null, l42v);
                            }
                            l42v.lb();
                            inputState.lf(root_0, inputState.lI(la));
                            l42t.lj = false;
                            // Example: "/ mod 3" gives PATHSEP, 'mod', then the operand 3 from the
                            // recursive call.
                            lI(FOLLOW_74);
                            MultiplicativeExprNode rest = parseMultiplicativeExpr();
                            l42t.lf--;
                            inputState.lf(root_0, rest.lI());
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // any number of leading MINUS tokens followed by a union
    private UnaryExprNode parseUnaryExpr() {
        // All leading MINUS tokens are matched before the operand, so "--x" passes two MINUS
        // tokens and then the union to inputState with one root_0. No minus at all is also
        // allowed.
        UnaryExprNode retval = new UnaryExprNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();

            minuses:
            do {
                int sw25 = 2;
                if (l42v.lj(1) == 20) {
                    sw25 = 1;
                }
                switch (sw25) {
                    case 1: {
                        l0u MINUS_TOKEN = (l0u) lI(l42v, 20, FOLLOW_75);
                        Object MINUS_tree = inputState.lI(MINUS_TOKEN);
                        inputState.lf(root_0, MINUS_tree);
                        break;
                    }
                    default:
                        break minuses;
                }
            } while (true);
            lI(FOLLOW_76);
            // Called after the loop, so the first type that is not MINUS must start a union.
            // parseUnionExprNoRoot throws l1v otherwise.
            UnionExprNoRootNode union = parseUnionExprNoRoot();
            l42t.lf--;
            inputState.lf(root_0, union.lI());
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // name with an optional "prefix:" part
    private QNameNode parseQName() {
        // Used for function names, variable names and name tests. AxisName tokens are valid on
        // either side of the COLON because parseNCName accepts them. Example: "p:x" matches
        // NCName, COLON, NCName, while "x" alone stops after the first name.
        QNameNode retval = new QNameNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_77);
            NCNameNode prefix = parseNCName();
            l42t.lf--;
            inputState.lf(root_0, prefix.lI());
            int sw26 = 2;
            // A COLON is taken only when it directly follows the first name; the second name is
            // then required.
            if (l42v.lj(1) == 9) {
                sw26 = 1;
            }
            switch (sw26) {
                case 1: {
                    l0u COLON_TOKEN = (l0u) lI(l42v, 9, FOLLOW_78);
                    Object COLON_tree = inputState.lI(COLON_TOKEN);
                    inputState.lf(root_0, COLON_tree);
                    lI(FOLLOW_79);
                    NCNameNode localName = parseNCName();
                    l42t.lf--;
                    inputState.lf(root_0, localName.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Function names are plain qualified names, so "p:f" and "f" both come out of one parseQName
     * call.
     */
    private FunctionNameNode parseFunctionName() {
        FunctionNameNode retval = new FunctionNameNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            lI(FOLLOW_80);
            QNameNode qName = parseQName();
            l42t.lf--;
            inputState.lf(root_0, qName.lI());
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // "$" followed by a qualified name
    private VariableReferenceNode parseVariableReference() {
        // Example: "$p:v" matches '$', then parseQName reads p, COLON and v.
        VariableReferenceNode retval = new VariableReferenceNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            l0u DOLLAR_TOKEN = (l0u) lI(l42v, 36, FOLLOW_81);
            Object DOLLAR_tree = inputState.lI(DOLLAR_TOKEN);
            inputState.lf(root_0, DOLLAR_tree);
            lI(FOLLOW_82);
            QNameNode qName = parseQName();
            l42t.lf--;
            inputState.lf(root_0, qName.lI());
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // "*", "prefix:*" or a qualified name
    private FunctionOrLiteralNode parseFunctionOrLiteral() {
        FunctionOrLiteralNode retval = new FunctionOrLiteralNode();
        retval.lf(l42v.lI(1));
        Object root_0 = null;
        try {
            int LA27_0 = l42v.lj(1);
            int sw27;
            // MUL first is "*". A name followed by COLON and MUL is "p:*". A name followed by
            // COLON and a name, or by any follower of a bare name, is a qualified name. Other
            // shapes throw l1v, for example a name followed by COLON and a Literal.
            if (LA27_0 == 22) {
                sw27 = 1;
            } else {
                if (LA27_0 != 7 && LA27_0 != 23) {
                    throw new l1v("", 27, 0, l42v);
                }
                int LA27_2 = l42v.lj(2);
                if (LA27_2 == 9) {
                    int LA27_3 = l42v.lj(3);
                    if (LA27_3 == 22) {
                        sw27 = 2;
                    } else {
                        if (LA27_3 != 7 && LA27_3 != 23) {
                            throw new l1v("", 27, 3, l42v);
                        }
                        sw27 = 3;
                    }
                } else {
                    // These followers equal parsePathExprNoRoot's AxisName set without CC; LPAR is
                    // in neither. CC after a name therefore throws here.
                    if (LA27_2 != -1 && LA27_2 != 4 && LA27_2 != 10 && (LA27_2 < 14 || LA27_2 > 17) && (LA27_2 < 20 || LA27_2 > 22)
                            && (LA27_2 < 28 || LA27_2 > 30) && (LA27_2 < 32 || LA27_2 > 33) && LA27_2 != 35
                            && (LA27_2 < 37 || LA27_2 > 41)) {
                        throw new l1v("", 27, 2, l42v);
                    }
                    sw27 = 3;
                }
            }
            switch (sw27) {
                case 1: {
                    root_0 = inputState.lI();
                    l0u MUL17 = (l0u) lI(l42v, 22, FOLLOW_83);
                    Object MUL17_tree = inputState.lI(MUL17);
                    inputState.lf(root_0, MUL17_tree);
                    break;
                }
                // The prefix is read through parseNCName, so it may be an AxisName or an NCName.
                // The two remaining tokens must be exactly COLON and MUL.
                case 2: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_84);
                    NCNameNode prefix = parseNCName();
                    l42t.lf--;
                    inputState.lf(root_0, prefix.lI());
                    l0u COLON19 = (l0u) lI(l42v, 9, FOLLOW_85);
                    Object COLON19_tree = inputState.lI(COLON19);
                    inputState.lf(root_0, COLON19_tree);
                    l0u MUL20 = (l0u) lI(l42v, 22, FOLLOW_86);
                    Object MUL20_tree = inputState.lI(MUL20);
                    inputState.lf(root_0, MUL20_tree);
                    break;
                }
                case 3: {
                    root_0 = inputState.lI();
                    lI(FOLLOW_87);
                    QNameNode qName = parseQName();
                    l42t.lf--;
                    inputState.lf(root_0, qName.lI());
                    break;
                }
                default:
                    break;
            }
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    // AxisName or NCName
    private NCNameNode parseNCName() {
        // Set match over AxisName (7) and NCName (23), so an AxisName token is accepted wherever
        // parseNCName reads a name. Any other type throws l0f before l42v.lb() is called.
        NCNameNode retval = new NCNameNode();
        retval.lf(l42v.lI(1));
        try {
            Object root_0 = inputState.lI();
            l0u la = l42v.lI(1);
            if (l42v.lj(1) != 7 && l42v.lj(1) != 23) {
                throw new l0f(null, l42v);
            }
            l42v.lb();
            inputState.lf(root_0, inputState.lI(la));
            l42t.lj = false;
            retval.lj(l42v.lI(-1));
            retval.lI(inputState.lj(root_0));
            inputState.lI(retval.lI(), (l0u) retval.lf(), (l0u) retval.lj());
        } catch (l1j re) {
            lI(re);
            lI(l42v, re);
            retval.lI(inputState.lI(l42v, (l0u) retval.lf(), l42v.lI(-1), re));
        }
        return retval;
    }

    /**
     * Empty body; the constructor's call to it has no effect.
     */
    private void initRules() {}

    /**
     * Holder returned by parseNCName. tree stays null until the owning rule stores a value at the
     * end of its try block or in its catch block; lI() reads it back.
     */
    private static class NCNameNode extends l1u {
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
     * Returned by parseFunctionOrLiteral for "*", "p:*" or a qualified name. parseAxisStep passes
     * its lI() value on to inputState.
     */
    private static class FunctionOrLiteralNode extends l1u {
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
     * Returned by parseVariableReference; parsePrimaryExpr passes its value on in alternative 1.
     */
    private static class VariableReferenceNode extends l1u {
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
     * Returned by parseFunctionName. On success its value comes from a single parseQName call.
     */
    private static class FunctionNameNode extends l1u {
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
     * Returned by parseQName, which parseFunctionName, parseVariableReference and
     * parseFunctionOrLiteral call.
     */
    private static class QNameNode extends l1u {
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
     * Returned by parseUnaryExpr; only alternative 1 of parseMultiplicativeExpr uses it.
     */
    private static class UnaryExprNode extends l1u {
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
     * Returned by parseMultiplicativeExpr, both to parseSumExpr and to its own right-recursive
     * operator cases.
     */
    private static class MultiplicativeExprNode extends l1u {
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
     * Returned by parseSumExpr; parseRelationalExpr gets one for each operand.
     */
    private static class SumExprNode extends l1u {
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
     * Returned by parseRelationalExpr to parseEqualityExpr, one per operand.
     */
    private static class RelationalExprNode extends l1u {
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
     * Returned by parseEqualityExpr to parseAndExpr, one per operand.
     */
    private static class EqualityExprNode extends l1u {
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
     * Returned by parseAndExpr to parseAdditive, one per 'or' operand.
     */
    private static class AndExprNode extends l1u {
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
     * Returned by parseAdditive, which holds the 'or' loop; parseOrExpr passes its value on.
     */
    private static class AdditiveNode extends l1u {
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
     * Returned by parseFilterExpr for a primary plus its predicates. Only alternative 2 of
     * parsePathExprNoRoot uses it.
     */
    private static class FilterNode extends l1u {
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
     * Returned by parsePathExprNoRoot to parseUnionExprNoRoot, one per '|' operand.
     */
    private static class PathExprNoRootNode extends l1u {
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
     * Returned by parseUnionExprNoRoot to parseUnaryExpr and to itself, one per nesting level of a
     * '|' chain.
     */
    private static class UnionExprNoRootNode extends l1u {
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
     * Returned by parseFunctionCall to parsePrimaryExpr when the first type is AxisName or NCName.
     */
    private static class FunctionCallNode extends l1u {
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
     * Returned by parsePrimaryExpr; parseFilterExpr passes its value on before any predicate
     * results.
     */
    private static class PrimaryExprNode extends l1u {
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
     * Returned by parseOrExpr. The entry rule, predicates, parentheses and function arguments all
     * receive their expression in this type.
     */
    private static class PathNode extends l1u {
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
     * Returned by parseAbbrevStep for a single DOT or DOTDOT step.
     */
    private static class AxisNode extends l1u {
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
     * Returned by parsePredicateList for exactly one bracketed predicate.
     */
    private static class PredicateListNode extends l1u {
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
     * Returned by parseAxisStep for the node-test part of a full step.
     */
    private static class StepNode extends l1u {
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
     * Returned by parseNodeTest for the axis or AT part of a step. When no token was matched, its
     * value comes from a root_0 that was given nothing.
     */
    private static class AxisSpecNode extends l1u {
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
     * Returned by parseStepExpr for one step, full or abbreviated.
     */
    private static class RelativeLocationNode extends l1u {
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
     * Returned by parseLocationPath to parseUnionExpr, parsePathExpr and the filter alternative of
     * parsePathExprNoRoot.
     */
    private static class LocationNode extends l1u {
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
     * Returned by parsePathExpr for an absolute path; its value never includes a PIPE token.
     */
    private static class UnionNode extends l1u {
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
     * Returned by parseUnionExpr for a relative or absolute location path, to alternative 1 of
     * parsePathExprNoRoot.
     */
    private static class RootStepNode extends l1u {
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
     * Returned by parseXPathStart; parseXPath casts its stored value to lj.
     */
    private static class RootNode extends l1u {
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
}
