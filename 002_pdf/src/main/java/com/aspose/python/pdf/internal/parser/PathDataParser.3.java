package com.aspose.python.pdf.internal.parser;

import com.aspose.python.pdf.internal.runtime.Base;
import com.aspose.python.pdf.internal.runtime.Holder;
import com.aspose.python.pdf.internal.runtime.IdentifierNode;
import com.aspose.python.pdf.internal.runtime.NoViableAlt;
import com.aspose.python.pdf.internal.runtime.ParseError;
import com.aspose.python.pdf.internal.runtime.TokenBitmap;
import com.aspose.python.pdf.internal.runtime.TokenNode;
import com.aspose.python.pdf.internal.runtime.TokenSet;
import com.aspose.python.pdf.internal.runtime.TokenSetBase;
import com.aspose.python.pdf.internal.runtime.TokenStream;
import com.aspose.python.pdf.internal.runtime.ValueNode;
import com.aspose.python.pdf.internal.tree.RewriteRuleStream;
import com.aspose.python.pdf.internal.tree.TreeAdaptor;
import com.aspose.python.pdf.internal.tree.TreeNode;

// Parser for the SVGPropertiesAntlr.g grammar; each rule method builds a tree
// node for its production.
public class PathDataParser extends Base {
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
    public static final int MAX_LENGTH = 31;
    public static final int TOKEN_34 = 34;
    /**
     * A single 64-bit word, so this bitmap can only mark token types 0 to 63.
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

    public PathDataParser(final TokenStream input) {
        this(input, new ValueNode());
    }

    /**
     * The DFA and follow-set objects are created right after the base class is set up. Any rule
     * that is run needs them.
     */
    public PathDataParser(final TokenStream input, final ValueNode state) {
        super(input, state);
        this.initDfas();
    }

    /**
     * Every rule builds its nodes through treeAdaptor, so a replacement set here applies only to
     * trees built after the call.
     */
    public TreeAdaptor getAdaptor() {
        return this.treeAdaptor;
    }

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
     * Each getter runs the rule it calls from the current input position and returns only that
     * rule's tree. The start and stop tokens are dropped. Calling getters in turn parses
     * consecutive stretches of input, because each rule consumes what it matched.
     */
    public TreeNode getWsp() {
        return (TreeNode)this.parseNumberOrArgs().getValue();
    }

    public TreeNode getCommaWsp() {
        return (TreeNode)this.parseCommaWsp().getValue();
    }

    public TreeNode getNumber() {
        return (TreeNode)this.parseUnit().getValue();
    }

    public TreeNode getSign() {
        return (TreeNode)this.parseSignedNumber().getValue();
    }

    public TreeNode getOperand() {
        return (TreeNode)this.parseOperand().getValue();
    }

    public TreeNode getList() {
        return (TreeNode)this.parseList().getValue();
    }

    public TreeNode getSeparator() {
        return (TreeNode)this.parseSeparator().getValue();
    }

    public TreeNode getPoint() {
        return (TreeNode)this.parsePoint().getValue();
    }

    public TreeNode getEnd() {
        return (TreeNode)this.parseTransformList().getValue();
    }

    public TreeNode getArgs() {
        return (TreeNode)this.parseNumberList().getValue();
    }

    public TreeNode getFlag() {
        return (TreeNode)this.parseSeparatorOrValue().getValue();
    }

    public TreeNode getValue() {
        return (TreeNode)this.parsePath().getValue();
    }

    // Reports the error, skips ahead to resynchronise and builds the rule's tree
    // from the elements collected so far.
    private Object parseRuleWithFollow(final int id, final String ruleName, final ParseError firstError, final RewriteRuleStream property) {
        this.reportError(firstError);
        // The previous mark is released only while it is still the current one. Otherwise a stale
        // mark would stay held.
        if (this.state.lastMark == this.input.mark()) {
            this.input.release();
        }
        this.state.lastMark = this.input.mark();
        this.enterRuleBody();
        this.consumeUntil(this.input, new TokenBitmap());
        this.exitRuleBody();
        return this.buildRuleTree(id, ruleName, property);
    }

    /**
     * Precondition: property must hold at least one element, because next() is called once before
     * hasNext() is checked. The collected elements go under a nil node. That node is made root,
     * and a new token (id, ruleName) is appended as its last child.
     */
    private Object buildRuleTree(final int id, final String ruleName, final RewriteRuleStream property) {
        Object node = this.treeAdaptor.nil();
        this.treeAdaptor.addChild(node, property.next());
        while (property.hasNext()) {
            this.treeAdaptor.addChild(node, property.next());
        }
        // Reset so the stream can be read again after this tree is built.
        property.reset();
        final Object root = this.treeAdaptor.makeRoot(node);
        final Object ruleNode = this.treeAdaptor.createToken(id, ruleName);
        this.treeAdaptor.addChild(root, ruleNode);
        return root;
    }

    /**
     * Parses exactly four signed numbers with a parseArc result between each pair: number, sep,
     * number, sep, number, sep, number. Only the four number trees become children of the result.
     * The separator results are collected but never added.
     */
    private ObjectHolder55 parseNumberList() {
        final ObjectHolder55 retHolder = new ObjectHolder55();
        // Start is captured before the try, so the error node in the catch still has a valid
        // starting token.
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
            // Each pushFollow is matched by a followCount decrement right after the call returns.
            // This keeps the follow stack balanced for error recovery in nested rules. Dropping
            // either half shifts every later follow set.
            this.pushFollow(PathDataParser.firstNumberFollow);
            final CommandBox firstNumber = this.parseSignedNumber();
            final PathDataParser pathDataParser = this;
            --pathDataParser.state.followCount;
            numberStream.setValue(firstNumber.getValue());
            this.pushFollow(PathDataParser.firstCommaWspFollow);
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
            root0 = this.treeAdaptor.nil();
            // The children keep the order in which the numbers were parsed.
            while (numberStream.hasNext()) {
                this.treeAdaptor.addChild(root0, numberStream.next());
            }
            numberStream.reset();
            retHolder.setValue(root0);
            retHolder.setValue(root0);
            // LT(-1) is the last token this rule consumed, so the tree's boundaries cover exactly
            // the tokens matched here.
            retHolder.setStop(this.input.LT(-1));
            retHolder.setValue(this.treeAdaptor.makeRoot(root0));
            this.treeAdaptor.setBoundaries(retHolder.getValue(), (TokenNode)retHolder.getStart(), (TokenNode)retHolder.getStop());
        }
        catch (ParseError re) {
            this.reportError(re);
            this.recover(this.input, re);
            retHolder.setValue(this.treeAdaptor.errorNode(this.input, (TokenNode)retHolder.getStart(), this.input.LT(-1), re));
        }
        finally {
        }
        return retHolder;
    }

    /**
     * Parses a signed number, then at most one trailing token from the set 5, 13, 14, 23, 33, 38,
     * 39, 41, 42. Any other next token is left unread for the caller.
     */
    private LengthResult parseNumberOrArgs() {
        final LengthResult retHolder = new LengthResult();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object f = null;
        Object e = null;
        Object valueObject55GotException = null;
        try {
            Object root0 = this.treeAdaptor.nil();
            this.pushFollow(PathDataParser.numberOrArgsFollow);
            final CommandBox valueObject56 = this.parseSignedNumber();
            --this.state.followCount;
            this.treeAdaptor.addChild(root0, valueObject56.getValue());
            int alt13 = 2;
            final int lA14 = this.input.LA(1);
            // This set must match the one tested inside alternative 1. If the two lists drift
            // apart, a token that passes this check fails that one.
            if (lA14 == 5 || (lA14 >= 13 && lA14 <= 14) || lA14 == 23 || lA14 == 33 || (lA14 >= 38 && lA14 <= 39) || (lA14 >= 41 && lA14 <= 42)) {
                alt13 = 1;
            }
            switch (alt13) {
                case 1: {
                    final TokenNode firstToken48 = this.input.LT(1);
                    if (this.input.LA(1) != 5 && (this.input.LA(1) < 13 || this.input.LA(1) > 14) && this.input.LA(1) != 23 && this.input.LA(1) != 33 && (this.input.LA(1) < 38 || this.input.LA(1) > 39) && (this.input.LA(1) < 41 || this.input.LA(1) > 42)) {
                        throw new IdentifierNode(null, this.input);
                    }
                    this.input.release();
                    this.treeAdaptor.addChild(root0, this.treeAdaptor.createToken(firstToken48));
                    // Clears the failure flag after the optional token is taken.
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
            int alt14 = 3;
            // Decision 2 picks between the two forms from the tokens that follow. The first token
            // must be 17, 36, 37 or 24. Alternative 1 is chosen only when end of input (-1)
            // follows, either directly or after one 15. Alternative 2 is chosen when 39 follows,
            // directly or after one 15. Anything else throws NoViableAlt with a state number that
            // tells the branches apart.
            switch (this.input.LA(1)) {
                case 17: {
                    switch (this.input.LA(2)) {
                        case 39: {
                            alt14 = 2;
                            break;
                        }
                        // A 15 alone does not settle the choice, so a third token is read. It may
                        // be 39 or end of input, and nothing else.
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
                default: {
                    throw new NoViableAlt("", 2, 0, this.input);
                }
            }
            // Alternative 1 parses a plain signed number. Alternative 2 hands the same tokens to
            // parseNumberWithSuffix. Both build a nil root with one child.
            switch (alt14) {
                case 1: {
                    start = this.treeAdaptor.nil();
                    this.pushFollow(PathDataParser.separatorOrValueNumberFollow);
                    CommandBox number106 = this.parseSignedNumber();
                    --this.state.followCount;
                    this.treeAdaptor.addChild(start, number106.getValue());
                    break;
                }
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

    /**
     * The value part is either one of 24, 36 or 37, parsed through parseUnit, or a bare 17. Any
     * other first token throws NoViableAlt for decision 3. An optional single 15 may follow and is
     * added as a second child.
     */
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
            int alt17 = 2;
            // 15 is optional and taken at most once. A second 15 is left for the caller.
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

    /**
     * Accepts one token of type 24, 36 or 37. Any other type throws NoViableAlt for decision 5.
     * The error is caught below, so the caller gets an error node, not an exception.
     */
    private ObjectHolder51 parseUnit() {
        final ObjectHolder51 retHolder = new ObjectHolder51();
        retHolder.setStart(this.input.LT(1));
        Object start = null;
        Object e = null;
        Object wspCommaWsp0 = null;
        Object number70 = null;
        Object value = null;
        try {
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
                    // The token is retyped to 24 after its tree node is built, so later reads of
                    // this token's type see 24 for all three alternatives. The node creation keeps
                    // its place before the retype.
                    tk18.setType(24);
                    break;
                }
                case 3: {
                    start = this.treeAdaptor.nil();
                    final TokenNode tk17 = (TokenNode)this.matchToken(this.input, 37, PathDataParser.unitThirdAltFollow);
                    final Object tokenNode = this.treeAdaptor.createToken(tk17);
                    this.treeAdaptor.addChild(start, tokenNode);
                    // Same retype as the second alternative. Any code that checks the token type
                    // after this rule sees 24, never 37.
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

    /**
     * Binds the Table28 arrays to set id 28. Every follow-set class below follows the same pattern
     * with its own id and tables.
     */
    protected static class FollowSet28 extends TokenSetBase
    {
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

    /**
     * Same shape as the follow-set classes, but bound to set id 70 and the Table70 arrays.
     */
    protected static class ArcArgumentDfa extends TokenSetBase
    {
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

    /**
     * A plain holder whose value is stored and returned unchanged. It carries no start or stop
     * tokens of its own beyond what Holder provides.
     */
    private static class ArgumentResult extends Holder
    {
        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(final Object value) {
            this.value = value;
        }
    }
}
