/*
 * Turns CSS text or a CSS byte stream into style-sheet and style objects. A lexer, length parser
 * and content parser first build a tree of typed token nodes. The parse methods then walk that
 * tree: statements are routed by token type to rule methods, which send begin, add and end events
 * to an ICssHandler. Property declarations go to a separate ICssRuleSink, which is swapped out for
 * a while when page blocks and standalone declaration blocks are parsed. Selectors are built up
 * one token at a time through combineSelectors and shared factory singletons. Problems go to the
 * environment's error handler, and an @import recursively parses the loaded sheet with a new
 * parser.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.cascade.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssRuleFactory;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssStylesheet;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssStyleBuilder;
import com.aspose.python.pdf.internal.imaging.internal.media.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.selectors.CssSelectorFactory;
import com.aspose.python.pdf.internal.imaging.internal.selectors.CssPseudoClassFactory;
import com.aspose.python.pdf.internal.imaging.internal.selectors.FunctionalSelector;
import com.aspose.python.pdf.internal.imaging.internal.selectors.NotSelector;
import com.aspose.python.pdf.internal.imaging.internal.selectors.SimpleSelector;
import com.aspose.python.pdf.internal.imaging.internal.selectors.SimpleSelector2;
import com.aspose.python.pdf.internal.imaging.internal.selectors.Selector2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.input.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.input.StringSource;
import com.aspose.python.pdf.internal.imaging.internal.network.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.input.TokenValue;
import com.aspose.python.pdf.internal.imaging.internal.tree.TokenNode;
import com.aspose.python.pdf.internal.imaging.internal.tree.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.parsing.ContentParser;
import com.aspose.python.pdf.internal.imaging.internal.css2.ContentLexer;
import com.aspose.python.pdf.internal.imaging.internal.css2.StringToken;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.selectors2.NthExpression;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontObjectList;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontObject;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStream;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStreamKey;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssStyle;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleSheetBase;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssFactory;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.collections.ItemCollection;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Parses CSS data.
 * 
 */
public class CssParser implements ICssParser {
    //#region Fields
    private static final String UNEXPECTED_TOKEN_MESSAGE = "Unexpected token type '{0}'.";

    /**
     * Receives the structural events (style sheet start, rule begin and end, selectors, media
     * queries). It starts as the RuleBuilder made in the constructor, and several methods cast it
     * back to RuleBuilder.
     */
    private ICssHandler handler;
    /**
     * Receives each parsed property through setProperty. parseBlock and parsePageRule replace it
     * for the length of a block and restore the previous sink in a finally clause.
     */
    private ICssRuleSink ruleSink;
    private final CssErrorHandler errorReporter; // handler for parsing errors
    private final CssSelectorFactory selectorFactory;
    private final CssPseudoClassFactory pseudoFactory;
    private final CssRuleFactory ruleFactory;
    /**
     * Supplies the error handler and the root context loader that parseImportRule uses to fetch
     * imported sheets.
     */
    private final StyleResolver environment;
    /**
     * Null when the one-argument constructor is used; parseSelectors reads its repository factory
     * to build the fallback sheet after a failure.
     */
    private final ResourceResolver resourceResolver;

    /**
     * combineSelectors switches on the index of a name in this table, so the order of the entries
     * is part of the logic: inserting or reordering entries shifts the index-to-factory mapping.
     * Functional names end in "(", so a looked-up name matches them only when it carries the
     * parenthesis.
     */
    private final static com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable pseudoClassNames = new com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable(
        "first-child",
        "last-child",
        "only-child",
        "first-of-type",
        "last-of-type",
        "only-of-type",
        "root",
        "link",
        "nth-child(",
        "nth-last-child(",
        "nth-of-type(",
        "nth-last-of-type(",
        "lang(",
        "not(",
        "enabled",
        "disabled",
        "checked",
        "indeterminate",
        "valid",
        "invalid",
        "required",
        "optional",
        "in-range",
        "out-of-range",
        "read-only",
        "read-write",
        "dir(",
        "empty",
        "target",
        "selection",
        "hover",
        "focus",
        "first-line",
        "first-letter",
        "before",
        "after");
    
    /**
     * Create parser instance with css style subscriber.
     * 
     * @param environment Resolve environment.
     */
    public CssParser(StyleResolver environment) {
        // Delegates with a null resource resolver.
        this(environment, null);
    }

    /**
     * Create parser instance with css style subscriber.
     * 
     * @param environment Resolve environment.
     */
    public CssParser(StyleResolver environment, ResourceResolver resourceResolver) {
        // The selector, pseudo-class and rule factories are process-wide instances obtained
        // through getInstance, not per-parser objects.
        selectorFactory = CssSelectorFactory.getInstance();
        pseudoFactory = CssPseudoClassFactory.getInstance();
        ruleFactory = CssRuleFactory.getInstance();
        this.errorReporter = environment.getErrorHandler();
        this.environment = environment;
        this.resourceResolver = resourceResolver;
        
        // One RuleBuilder serves as both the event handler and the declaration sink, so by default
        // rules and their properties accumulate in the same builder.
        RuleBuilder builder = new RuleBuilder(this, environment, resourceResolver);
        this.handler = builder;
        this.ruleSink = builder;
    }
    
    /**
     * Sets the css content handler for handling parsing events.
     */
    @Override
    public void setHandler(ICssHandler handler) {
        // Replaces only the event handler; ruleSink keeps pointing at the constructor's
        // RuleBuilder. parseSelectorGroup, parsePageRule and parseImportRule cast the handler to
        // RuleBuilder, so a handler of another type makes those casts fail.
        this.handler = handler;
    }

    //#endregion

    //#region Public Interface

    @Override
    public StyleSheetBase parseSelectors(String css) {
        try {
            // Pipeline from the inside out: StringSource feeds characters to ContentLexer,
            // LengthParser wraps the lexer, and ContentParser builds the token tree from it.
            ContentParser parser = new ContentParser(new LengthParser(new ContentLexer(new StringSource(css))));
            TokenNode node = parser.parseStylesheet();
            // The whole tree root is walked as a sequence of top-level statements.
            return parseSelectorGroup(node);

        } catch (Throwable e) {
            // Every Throwable, including ones from tree building, is reported at error severity
            // and turned into an empty sheet, so this method does not throw for bad input.
            reportError(e);
            // The fallback sheet has empty text and media "all"; it is built through the resource
            // resolver's repository factory, which is cast to CssFactory, and then initialized
            // like a parsed sheet.
            final CssStylesheet sheet = (CssStylesheet) ((CssFactory) resourceResolver.getRepository().getFactory()).createStyle(StringHelper.EMPTY, "all");
            sheet.initialize(environment, resourceResolver);
            return sheet;
        }
    }

    /**
     * Same flow as the string overload, except that the characters come from a StreamSource over
     * the given stream.
     */
    @Override
    public StyleSheetBase parseSelectors(ByteStream stream) {
        try {
            ContentParser parser = new ContentParser(new LengthParser(new ContentLexer(new StreamSource(stream))));
            TokenNode node = parser.parseStylesheet();
            return parseSelectorGroup(node);

        } catch (Throwable e) {
            reportError(e);
            final CssStylesheet sheet = (CssStylesheet) ((CssFactory) resourceResolver.getRepository().getFactory()).createStyle(StringHelper.EMPTY, "all");
            sheet.initialize(environment, resourceResolver);
            return sheet;
        }
    }

    @Override
    public CssStyle parseRuleSetText(String css) {
        try {
            // Parses the input as a bare declaration list rather than a stylesheet, so no
            // selectors are expected.
            ContentParser parser = new ContentParser(new LengthParser(new ContentLexer(new StringSource(css))));
            TokenNode node = parser.parseValueList();
            // parseBlock collects the declarations into a fresh PropertyValueHandler; on any
            // failure an empty CssStyleBuilder for the same environment is returned instead.
            return parseBlock(node);

        } catch (Throwable e) {
            reportError(e);
            return new CssStyleBuilder(environment);
        }
    }

    @Override
    public CssRuleFactory getRuleFactory() {
        return ruleFactory;
    }

    //#endregion

    //#region Errors

    private void reportError(Throwable e) {
        // Reported at error severity, with the original exception kept as the cause.
        errorReporter.error(new CssException(e.getMessage(), e));
    }

    /**
     * Exceptions of the internal Exception type are reported at warning severity, and only their
     * message is kept.
     */
    private void reportError(com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception e) {
        errorReporter.warning(new CssException(e.getMessage()));
    }

    private void reportWarning(String message) {
        errorReporter.warning(new CssException(message));
    }

    /**
     * Formats the offending text into the message; used when the tree root is an invalid-character
     * node.
     */
    private void reportInvalidCharacter(String s) {
        errorReporter.warning(new CssException(StringHelper.format("The character '{0}' is not valid in the current state.", s)));
    }

    //#endregion

    //#region Internal Parse Methods

    StyleSheetBase parseSelectorGroup(TokenNode node) {
        // Opens a new sheet on the handler before any statement is parsed; handler.end and the
        // return of the builder's sheet happen even when the root is an error token.
        handler.createStyleSheet();
        // A type-57 root means the input could not be tokenized; one warning is reported and no
        // statement is parsed.
        if (!isErrorToken(node)) {
            for (int i = 0, count = node.getChildCount(); i < count; i++) {
                // Each statement has its own try block, so a syntax or selector failure in one
                // rule is reported and the following rules are still parsed.
                try {
                    parseStatement(node.getChild(i));
                } catch (CssSyntaxException ex) {
                    reportError(ex);
                } catch (SelectorException ex) {
                    reportError(ex);
                }
            }
        }

        handler.end();
        // Requires the current handler to be a RuleBuilder; the finished sheet is read from it.
        RuleBuilder builder = (RuleBuilder) handler;
        return builder.getStyleSheet();
    }

    CssStyle parseBlock(TokenNode node) {
        // Remembers the active sink so that the finally block can put it back; nested calls
        // therefore restore sinks in reverse order.
        ICssRuleSink previousSink = ruleSink;
        try {
            PropertyValueHandler sink = new PropertyValueHandler(this.environment, resourceResolver);
            ruleSink = sink;
            // Only type-101 children are parsed as declaration lists; any other child at this
            // level is skipped without a warning.
            for (int i = 0; i < node.getChildCount(); i++) {
                final TokenNode s = node.getChild(i);
                if (101 == s.getType()) {
                    parseDeclarations(s);
                }
            }

            // The properties set during the loop are read back through the temporary sink's
            // getHandler.
            return sink.getHandler();
        } finally {
            // Restores the sink only if it was actually changed, which also covers the case where
            // PropertyValueHandler construction threw before the swap.
            if (!ObjectHelper.referenceEquals(ruleSink, previousSink)) {
                ruleSink = previousSink;
            }
        }

    }

    // dispatches a top-level statement by its token type
    void parseStatement(TokenNode child) {
        // Routes one top-level node by its token type; types not listed here fall to default and
        // are dropped without any report.
        switch (child.getType()) {
        // A type-0 node carries its error text as its value, which is passed on as a warning.
        case 0:
            {
                reportWarning(child.getValue());
                return;
            }
        case 10:
            {
                parseUnknownAtRule(child);
                break;
            }
        case 18:
            {
                parseCharsetRule(child);
                break;
            }
        case 25:
            {
                parsePageRule(child);
                break;
            }
        case 41:
            {
                parseKeyframeRule(child);
                break;
            }
        case 47:
            {
                parseImportRule(child);
                break;
            }
        // Types 53 and 56 are not parsed; their value is reported as a warning and parsing
        // continues with the next statement.
        case 53:
        case 56:
            {
                reportWarning(child.getValue());
                break;
            }
        case 67:
            {
                parseMediaRule(child);
                break;
            }
        case 74:
            {
                parseNamespaceRule(child);
                break;
            }
        case 84:
            {
                parseFontFeatureRule(child);
                break;
            }
        case 97:
            {
                // Type 97 is the only path that produces selector rules, both at top level and
                // inside media blocks.
                parseCombinedSelector(child);
                break;
            }
        default:
            break;
        }
    }



    void parseMediaRule(TokenNode node) {
        try {
            // The first loop collects media query lists up to the first type-97 child; the second
            // loop continues from that same index, so queries are never reparsed.
            ObjectList mediaList = new ObjectList();
            int i = 0;
            for (; i < node.getChildCount(); i++) {
                TokenNode s = node.getChild(i);
                if (s.getType() == 68) {
                    final MediaQueryParser parser = new MediaQueryParser();
                    final TransformParser list = parser.parseMediaQueryList(s);
                    // A query list that comes back null is skipped, so an unusable query does not
                    // add an entry.
                    if (list != null) {
                        mediaList.addItem(list);
                    }
                } else if (s.getType() == 97) {
                    break;
                }
            }

            // Media queries are registered before any nested rule is parsed, so the nested rules
            // are created under them.
            handler.addMediaQueries(mediaList);

            // Only type-97 children of the block are parsed; other kinds of nested statements are
            // skipped here.
            for (; i < node.getChildCount(); i++) {
                TokenNode s = node.getChild(i);
                if (s.getType() == 97) {
                    // Per-rule try block: a bad nested rule is reported and the remaining nested
                    // rules, as well as endRule, still run.
                    try {
                        parseStatement(s);
                    } catch (CssSyntaxException ex) {
                        reportError(ex);
                    } catch (SelectorException ex) {
                        reportError(ex);
                    }
                }
            }

            handler.endRule();
        } catch (CssException ex) {
            reportError(ex);
        }
    }

    void parsePageRule(TokenNode node) {
        // A node with no children produces no handler events at all.
        if (node.getChildCount() != 0) {
            TokenNode s;

            s = node.getChild(0);
            // A wrong first child type is only warned about; its text is still used as the name.
            if (s.getType() != 45) {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[s.getType()]));
            }

            String name = s.getText();

            s = node.getChild(1);
            if (s.getType() != 101) {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[s.getType()]));
            }
            ICssRuleSink previousSink = ruleSink;
            try {
                // The name from the first child is passed to addCharsetRule, which opens the rule
                // whose current node is then read back.
                handler.addCharsetRule(name);
                // The RuleBuilder's current node must be a TextStyle; the declarations below are
                // written into it.
                TextStyle style = (TextStyle) ((RuleBuilder) handler).getCurrentNode();

                // Declarations go into the current style node through a CounterStyleHandler until
                // the finally restores the previous sink.
                ruleSink = new CounterStyleHandler(style);
                parseDeclarations(s);
                handler.endRule();
            } finally {
                if (!ObjectHelper.referenceEquals(ruleSink, previousSink)) {
                    ruleSink = previousSink;
                }
            }
        }
    }

    void parseKeyframeRule(TokenNode node) {
        // The rule is opened before the child check, so a node without children still yields a
        // matching beginPageRule and endRule pair.
        handler.beginPageRule();
        if (node.getChildCount() != 0) {
            TokenNode s = node.getChild(0);
            // Only a warning: the first child is parsed as a declaration list whatever its type.
            if (s.getType() != 101) {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[node.getType()]));
            }
            parseDeclarations(s);
        }
        handler.endRule();
    }

    void parseNamespaceRule(TokenNode node) {
        String prefix = null, url = null;
        TokenNode s;

        CssToken value = null;
        // With a single child there is no prefix and the empty string is used; with two or more,
        // child 0 gives the prefix and child 1 the target.
        if (node.getChildCount() == 1) {
            prefix = StringHelper.EMPTY;
            s = node.getChild(0);
        } else {
            prefix = node.getChild(0).getValue();
            s = node.getChild(1);
        }

        // A type-113 child is treated as a url token; any other child's value is converted through
        // createKeywordValue, and in both cases the resulting text is used.
        if (s.getType() == 113) {
            value = ValueFactory.createUrl(null, s);
            url = value.getText();
        } else {
            value = ValueFactory.createKeywordValue(null, s.getValue());
            url = value.getText();
        }

        // The prefix and the resolved text are handed to setDescriptor.
        handler.setDescriptor(prefix, url);
    }

    void parseCharsetRule(TokenNode node) {
        // '@charset' STRING ';'
        String encoding = StringHelper.substring(node.getValue(), 10, node.getValue().length() - 12);
        // The text cut from the node value with the fixed offsets 10 and 12 is passed to
        // addImportRule, and the rule is closed at once.
        handler.addImportRule(encoding);
        handler.endRule();
    }

    void parseImportRule(TokenNode node) {
        // '@import' [STRING|URI] import_list ';'
        String url = null;
        // Every media query list found in the node is collected here and handed to addNamespace
        // together with the url.
        ObjectList mediaList = new ObjectList();

        CssToken value = null;
        // Children are walked through an iterator built with a filter on token types 22, 98 and
        // 100.
        ContentIterator iterator = new ContentIterator(node, TokenFilter.of(22, 98, 100));
        while(iterator.hasNext()) {
            TokenNode s = iterator.getCurrent();

            switch (s.getType()) 
            {
            // An error child stops the rule at once: nothing is added to the handler and endRule
            // is not called.
            case 0:
                reportError(ParseErrors.fromMessage(node.getValue()));
                return;
            case 68:
                final MediaQueryParser parser = new MediaQueryParser();
                final TransformParser list = parser.parseMediaQueryList(s);
                mediaList.addItem(list);
                break;
            case 105:
                // Types 105 and 113 both set the url; if both occur, the later child wins.
                value = ValueFactory.createKeywordValue(null, s.getValue());
                url = value.getText();
                break;
            case 113:
                value = ValueFactory.createUrl(null, s);
                url = value.getText();
                break;
            default:
                break;
            }
        }

        // The rule's position is checked against the entries already recorded in the current
        // sheet's import list.
        CssStylesheet styles = (CssStylesheet) ((RuleBuilder) handler).getStyleSheet();

        FontObjectList imports = styles.getImports();
        if (imports.size() != 0L)
        {
            Iterator items = imports.iterator();
            while (items.hasNext()) {
                FontObject style = (FontObject) items.next();
                // Every entry already recorded must have rule type 3 or 2; the first entry of
                // another type reports a position error and abandons this rule before anything is
                // added.
                if (3 != style.getRuleType() && 2 != style.getRuleType())
                {
                    reportError(ParseErrors.fromMessage(
                        StringHelper.format("Invalid @import position at line {0}.", node.getLine())));
                    return;
                }
            }
        }

        // The url and media list are registered before the referenced sheet is fetched.
        handler.addNamespace(url, mediaList);
        final StyleResolver environment = this.environment;
        // The imported content is fetched through the root context's loader, keyed by the url.
        final FontStream data = environment.getRootContext().getLoader().loadStream(
            environment,
            new FontStreamKey(url));
        // A load that returns null or zero-length data registers the rule but appends no sheet.
        if (data.getData() != null && data.getData().length != 0) {
            ImageStream stream = new ImageStream(data.getData());
            try {
                // A new parser with the same environment (and no resource resolver) parses the
                // imported bytes into a separate sheet, whose media is set to the url before it is
                // appended.
                CssParser parser = new CssParser(environment);
                final CssStylesheet body = (CssStylesheet) parser.parseSelectors(stream);
                body.setMedia(url);
                handler.appendStyleSheet(body);
            } finally {
                // The image stream wrapping the loaded bytes is disposed even when parsing or
                // appending throws.
                stream.dispose();
            }
        }
        
        handler.endRule();
    }

    void parseFontFeatureRule(TokenNode node) {
        // Begins the rule with beginMediaRule, and every child is visited exactly once in document
        // order.
        handler.beginMediaRule();

        SimpleSelector2 parent = null;
        for (int i = 0; i < node.getChildCount();) {
            TokenNode child = node.getChild(i++);
            switch (child.getType()) {
            case 45:
            case 90:
                {
                    // Type-45 and type-90 children are folded one after another into a single
                    // compound selector, each one built on top of the result of the previous one.
                    parent = combineSelectors(child, parent);
                    break;
                }
            case 101:
                {
                    parseDeclarations(child);
                    break;
                }
            default:
                {
                    // Any other child type gives a warning built from the parent node's type name
                    // and is then skipped.
                    reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[node.getType()]));
                    break;
                }
            }
        }

        // addRules runs only after the loop, so any declarations have already reached the sink
        // before the selector is added; if no selector was built, addRules is not called.
        if (parent != null) {
            handler.addRules(new SimpleSelector[] { parent });
        }

        handler.endRule();
    }
    
    void parseUnknownAtRule(TokenNode node) {
        // The rule is not interpreted: its text, or the concatenated text of its children, is
        // passed to addSelector as a single string.
        final TextBuilder2 builder = new TextBuilder2();

        if (node.getChildCount() == 0) {
            builder.append(node.getText());
        } else {
            for (int i = 0; i < node.getChildCount();) {
                builder.append(node.getChild(i++).getText());
            }
        }

        handler.addSelector(builder.toString());
        handler.endRule();
    }

    void parseCombinedSelector(TokenNode node) {
        SimpleSelector2 last = null;
        ObjectList selectors = new ObjectList();

        TokenNode signsNode = null;
        TokenNode s = null;
        
        // Child 0 is always the first selector. The do-while reads child 1 before checking the
        // count, so the node is expected to have at least two children.
        last = parseSelector(node.getChild(0));
        int i = 1;
        boolean isSign = false;
        do {
            s = node.getChild(i);
            switch (s.getType()) {
            // Types 0 and 56 abort the whole rule with a syntax exception; since this happens
            // before beginStyleRule, no partial rule is opened.
            case 0:
            case 56:
                {
                    throw new CssSyntaxException(s.getValue());
                }
            case 5:
                {
                    // Each combinator consumes the next child as its right-hand operand and wraps
                    // it together with the selector built so far, so "a > b + c" is built left to
                    // right: (a > b) + c.
                    i++;
                    TokenNode next = node.getChild(i);
                    // Both operands are cast to SimpleSelector for the child and general-sibling
                    // combinators, so parseSelector must return that type here.
                    last = selectorFactory.createChildSelector((SimpleSelector) last, (SimpleSelector) parseSelector(next));
                    break;
                }
            case 19:
                {
                    i++;
                    TokenNode next = node.getChild(i);
                    last = selectorFactory.createAdjacentSelector(last, parseSelector(next));
                    break;
                }
            case 30:
                {
                    i++;
                    TokenNode next = node.getChild(i);
                    last = selectorFactory.createGeneralSiblingSelector((SimpleSelector) last, (SimpleSelector) parseSelector(next));
                    break;
                }
            case 89:
                {
                    i++;
                    TokenNode next = node.getChild(i);
                    last = selectorFactory.createUnionSelector(last, parseSelector(next));
                    break;
                }
            // A type-99 child starts a new selector in the list: the finished one is stored and
            // parsing restarts from this node, giving one rule with several selectors.
            case 99:
                {
                    selectors.addItem(last);
                    last = parseSelector(s);
                    break;
                }
            // The declaration block ends the loop; any children after it are ignored.
            case 101:
                {
                    signsNode = s;
                    isSign = true;
                    break;
                }
            default:
                break;
            }

            i++;
        } while (i < node.getChildCount() && !isSign);

        // The last selector is added only after beginStyleRule, and all collected selectors are
        // passed in one addRules call in source order.
        handler.beginStyleRule();
        selectors.addItem(last);
        handler.addRules((SimpleSelector[]) selectors.toArray(new SimpleSelector[0]));

        if (signsNode != null) {
            // A rule without a declaration block still gets its selectors and a closing endRule.
            parseDeclarations(signsNode);
        }

        handler.endRule();
    }

    void parseDeclarations(TokenNode node) {
        //declaration?[';' S* declaration?]*
        int count = node.getChildCount();
        // Type-29 children are parsed as declarations; other types are warned about and skipped.
        for (int i = 0; i < count; i++) {
            TokenNode s = node.getChild(i);
            // An error child stops the remaining declarations in this list, but those already
            // parsed stay set.
            if (s.getType() == 0) {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, s.getValue()));
                return;
            }

            if (s.getType() != 29) {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[s.getType()]));
            } else {
                parseDeclaration(s);
            }
        }
    }

    void parseDeclaration(TokenNode node) {
        // css_property : css_value
        if (node.getChildCount() <= 1) {
            // A declaration needs at least a name and a value, so nodes with zero or one child are
            // rejected with a warning.
            reportWarning("Invalid property declaration.");
            return;
        }

        CssToken last = null;
        boolean _import = false;
        String prop = null;

        int i = 0;
        TokenNode s;
        s = node.getChild(i);
        // A leading type-117 child is skipped before the name.
        if (s.getType() == 117) {
            i++;
            s = node.getChild(i);
        }

        // A type-39 child is accepted only for "important", compared case-insensitively; any other
        // word drops the whole declaration with a warning. When accepted, the flag passed to
        // setProperty becomes true.
        if (s.getType() == 39) {
            if (!"important".equals(StringHelper.toLower(s.getChild(0).getValue()))) {
                reportWarning(StringHelper.format("Undefined rule !'{0}'", s.getChild(0).getValue()));
                return;
            } else {
                _import = true;
                i++;
                s = node.getChild(i);
            }
        }

        // The property name is the unescaped text of the type-45 child, and the child after it
        // must be a type-116 value list.
        if (s.getType() == 45) {
            final StringToken token = (StringToken) ((ValueHolder) s).getToken();
            prop = token.getUnescaped();
            i++;
            s = node.getChild(i);
            if (s.getType() == 116) {
                try {
                    // Each value token is chained onto the previous one through the last argument,
                    // so the list is built in source order.
                    for (int j = 0, count = s.getChildCount(); j < count; j++) {
                        last = parseValueToken(s.getChild(j), last);
                    }
    
                    // When the final token has a root, the value handed on is taken from its
                    // getNext instead of the token itself.
                    if (last != null && last.getRoot() != null) {
                        last = last.getNext();
                    }
    
                    String propName = prop;
                    {
                    	final com.aspose.python.pdf.internal.imaging.internal.context.AliasKind[] alias = {com.aspose.python.pdf.internal.imaging.internal.context.AliasKind.STANDARD};
                    	final String[] r = {null};
                        // Alias lookup uses one-element arrays as out-parameters; if no alias
                        // matches, the name is kept as written.
                        if (com.aspose.python.pdf.internal.imaging.internal.context.PropertyAliasResolver.tryResolveAlias(prop, alias, r)) {
                             propName = r[0];
                        }
                    }

                    // The declaration goes to whichever sink is active at the time: the
                    // RuleBuilder, or the temporary sink set by parseBlock or parsePageRule.
                    ruleSink.setProperty(propName, last, _import);
                } catch (CssSyntaxException ex) {
                    reportError(ex);
                } catch (CssException ex) {
                    reportError(ex);
                }
            } else {
                reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[node.getType()]));
            }
        } else {
            reportWarning(StringHelper.format(UNEXPECTED_TOKEN_MESSAGE, ContentParser.getTokenTypeNames()[s.getType()]));
        }
    }



    CssToken parseValueToken(TokenNode node, CssToken last) {
        CssToken value = null;

        // Every value node must carry a token; a missing one raises an invalid-token error with
        // the node's type and value.
        final TokenValue tokenValue = ((ValueHolder) node).getToken();
        if (tokenValue == null) {
            throw ParseErrors.invalidTokenError(node.getType(), node.getValue());
        }

        // String tokens give their unescaped text; other tokens give their name.
        final StringToken stringToken = TypeChecks.asType(tokenValue, StringToken.class);
        String str = null;
        if (stringToken != null) {
            str = stringToken.getUnescaped();
        } else {
            str = tokenValue.getName();
        }
        

        // Each branch creates a value linked to last. Types 69, 88 and 103 become terms of kinds
        // 2, 1 and 4 holding the text, and a comma (type 22) becomes a kind-0 term.
        switch (node.getType()) {
        case 22:
            value = ValueFactory.createTerm(last, (short) 0, ",");
            break;

        case 31:
        case 79:
        case 87:
            value = ValueFactory.createComposite(last, node);
            break;

        case 42:
            value = parseFunctionValue(node, last);
            break;

        case 44:
            value = ValueFactory.createValue(last, node);
            break;

        case 45:
            // An identifier becomes the kind-12 "inherit" term only when the node value is exactly
            // seven characters and the unescaped text equals "inherit"; every other identifier
            // becomes a plain ident.
            value = node.getValue().length() == 7 && "inherit".equals(str) ? ValueFactory.createTerm(last, (short) 12, "inherit") : ValueFactory.createIdent(last, str);
            break;

        case 63:
            value = ValueFactory.createSequence(last, node);
            break;

        case 69:
            value = ValueFactory.createTerm(last, (short) 2, str);
            break;

        case 88:
            value = ValueFactory.createTerm(last, (short) 1, str);
            break;

        case 103:
            value = ValueFactory.createTerm(last, (short) 4, str);
            break;

        case 105:
            value = ValueFactory.createKeywordValue(last, str);
            break;

        case 113:
            value = ValueFactory.createUrl(last, node);
            break;

        default:
            // Unknown types throw: type-0 nodes give a syntax exception with their text, others an
            // invalid-token error.
            if (node.getType() == 0) {
                throw new CssSyntaxException(node.getValue());
            } else {
                throw ParseErrors.invalidTokenError(node.getType(), node.getValue());
            }
        }

        return value;
    }

    CssToken parseFunctionValue(TokenNode node, CssToken last) {
        CssToken value = null;
        // The function name is the node value; the arguments come only from the first child, and a
        // node without children gets null arguments.
        String name = node.getValue();

        CssToken args = null;
        if (node.getChildCount() != 0) {
            args = parseFunctionArguments(node.getChild(0));
        }

        // Dispatch on the first character, case-insensitively. A name starting with 'r' or 'R'
        // must have a second character, because charAt(1) is read next.
        switch (name.charAt(0)) {
        case 'R':
        case 'r':
            switch (name.charAt(1)) {
            case 'E':
            case 'e':
                // Names that pass the "rect(" prefix check become term kind 38; other "re..."
                // names fall back to a generic function value.
                if (StringHelper.startsWithPrefix(name, "rect(", (short) 3)) {
                    value = ValueFactory.createTerm(last, (short) 38, args);
                } else {
                    value = ValueFactory.createFunctionValue(last, name, args);
                }
                break;

            case 'G':
            case 'g':
                // Names that pass the "rgb(" prefix check become term kind 27; any name outside
                // the rect and rgb branches keeps its own name as a function value.
                if (StringHelper.startsWithPrefix(name, "rgb(", (short)3)) {
                    value = ValueFactory.createTerm(last, (short) 27, args);
                } else {
                    value = ValueFactory.createFunctionValue(last, name, args);
                }
                break;

            default:
                value = ValueFactory.createFunctionValue(last, name, args);
                break;
            }

            break;



        default:
            value = ValueFactory.createFunctionValue(last, name, args);
            break;
        }

        return value;
    }

    CssToken parseFunctionArguments(TokenNode node) {
        CssToken last = null;

        // The argument child must be a type-116 value list, otherwise an invalid-token error is
        // thrown.
        if (node.getType() != 116) {
            throw ParseErrors.invalidTokenError(node.getType(), node.getValue());
        }

        for (int i = 0; i < node.getChildCount(); i++) {
            last = parseValueToken(node.getChild(i), last);
        }

        // Empty argument lists give null; otherwise the value taken from the final token's getNext
        // is returned.
        return last != null ? last.getNext() : null;
    }

    SimpleSelector2 parseSelectorChain(TokenNode node, int start) {
        // Folds the children from index start to the end into one compound selector; the child at
        // start must exist.
        SimpleSelector2 selector = combineSelectors(node.getChild(start++), (SimpleSelector2)null);
        for (; start < node.getChildCount();) {
            selector = combineSelectors(node.getChild(start++), selector);
        }

        return selector;
    }

    SimpleSelector2 parseSelector(TokenNode node) {
        SimpleSelector2 selector = null;

        // An error node becomes a SelectorException, which parseSelectorGroup and parseMediaRule
        // report before they move on to the next rule.
        if (node.getType() == 0) {
            throw new SelectorException(node.getValue());
        }

        // Child 0 starts the selector and each further child is folded on top of it. The loop
        // re-reads the child count on every pass, so siblings absorbed by a type-90 child are not
        // visited twice.
        selector = combineSelectors(node.getChild(0), (SimpleSelector2)null);
        if (node.getChildCount() == 1) {
            return selector;
        }

        for (int i = 1; i < node.getChildCount();) {
            selector = combineSelectors(node.getChild(i++), selector);
        }

        return selector;
    }

    SimpleSelector2 combineSelectors(TokenNode node, SimpleSelector2 last) {
        // Exactly one of two results is set: combined, which is joined to last as a compound, or
        // selector, which is appended to last. Node types not handled here leave both null, and
        // last is returned unchanged.
        SimpleSelector2 combined = null;
        Selector2 selector = null;
        switch (node.getType()) {
        case 11:
            {
                // Type-11 nodes are attribute or type tests built by parseSimpleSelector.
                selector = parseSimpleSelector(node);
                break;
            }
        case 20:
            {
                // Type-20 nodes become a pseudo-class named by the parsed name of the node.
                selector = pseudoFactory.createPseudoClass(null, StringToken.parseName(node));
                break;
            }
        case 33:
            {
                TokenNode first = node.getChild(0);
                String nsPrefix = null;

                // An optional type-78 first child gives the namespace prefix, which is empty when
                // that child has no children; the prefix is null when there is no such child.
                if (first.getType() == 78) {
                    nsPrefix = first.getChildCount() == 0 ? StringHelper.EMPTY : StringToken.getRawValue(first.getChild(0));
                    first = node.getChild(1);
                }

                // A type-8 child yields an id selector that receives only the prefix; any other
                // child yields a class selector using its raw value.
                if (first.getType() == 8) {
                    combined = selectorFactory.createIdSelector(nsPrefix);
                } else {
                    combined = selectorFactory.createClassSelector(nsPrefix, StringToken.getRawValue(first));
                }

                break;
            }
        case 44:
            {
                // Type-44 nodes become pseudo-elements named by the node's alternate raw value.
                selector = pseudoFactory.createPseudoElement(null, StringToken.getRawValueAlt(node));
                break;
            }
        case 45:
            {
                // Type-45 nodes become a class selector with a null namespace.
                combined = selectorFactory.createClassSelector(null, StringToken.getRawValue(node));
                break;
            }
        case 90:
            {
                // a function token without arguments takes over its following siblings
                if (node.getChildCount() == 0) {
                    // A type-90 node without children moves every following sibling under itself.
                    // removeChild always removes at the same index because the list shifts left,
                    // so for parent children [f, x, y] the loop ends with f holding [x, y].
                    int i = node.getIndex() + 1;
                    TokenNode parent = node.getParent();
                    for (; i < parent.getChildCount();) {
                        TokenNode s = parent.getChild(i);
                        parent.removeChild(i);
                        node.addChild(s);
                    }
                }

                int i = 0;
                TokenNode s = null;
                String name = null;

                // An optional type-117 first child is skipped; the next child supplies the name,
                // and i then points just past it, at the first argument.
                if (node.getChild(i).getType() == 117)
                    i++;

                s = node.getChild(i);
                name = s.getValue();
                String propName = name;
                {
                	final com.aspose.python.pdf.internal.imaging.internal.context.AliasKind[] alias = {com.aspose.python.pdf.internal.imaging.internal.context.AliasKind.STANDARD};
                    final String[] r = {null};
                    if (com.aspose.python.pdf.internal.imaging.internal.context.PropertyAliasResolver.tryResolveAlias(name, alias, r)) {
                         propName = r[0];
                    }
                }

                i++;
                // The span between the node's end and start selects the branch: any span above 2
                // or not positive counts as 1, so only a span of exactly 2 takes the second
                // branch.
                int cloneCount = node.getEnd() - node.getStart();
                if (cloneCount > 2 || cloneCount <= 0) {
                    cloneCount = 1;
                }

                switch (cloneCount) {
                case 1:
                    {
                        // The index of the lowercased name in pseudoClassNames picks the factory.
                        // Names not in the table, and the table entries from "selection" onward
                        // (index 28 and up), reach the default branch and become type selectors.
                        switch (pseudoClassNames.indexOf(StringHelper.toLower(propName))) {
                        case 0:
                            selector = pseudoFactory.createFirstChild();
                            break;
                        case 1:
                            selector = pseudoFactory.createLastChild();
                            break;
                        case 2:
                            selector = pseudoFactory.createOnlyChild();
                            break;
                        case 3:
                            selector = pseudoFactory.createFirstOfType();
                            break;
                        case 4:
                            selector = pseudoFactory.createLastOfType();
                            break;
                        case 5:
                            selector = pseudoFactory.createOnlyOfType();
                            break;
                        case 6:
                            selector = pseudoFactory.createRoot();
                            break;
                        case 7:
                            selector = pseudoFactory.createLink();
                            break;
                        case 8:
                            selector = pseudoFactory.createNthChild(parseNth(node));
                            break;
                        case 9:
                            selector = pseudoFactory.createNthLastChild(parseNth(node));
                            break;
                        case 10:
                            selector = pseudoFactory.createNthOfType(parseNth(node));
                            break;
                        case 11:
                            selector = pseudoFactory.createNthLastOfType(parseNth(node));
                            break;
                        case 12:
                            {
                                // The lang arguments are the values of every child after index 0,
                                // except type-22 tokens, which are skipped.
                                ItemCollection str = new ObjectList();
                                for (int k = 1; k < node.getChildCount();) {
                                    TokenNode t = node.getChild(k++);
                                    if (t.getType() == 22) {
                                        continue;
                                    }

                                    str.addItem(t.getValue());
                                }

                                selector = pseudoFactory.createLang(str);
                                break;
                            }
                        case 13:
                            {
                                // The argument of not( is folded from index i onward into one
                                // selector chain.
                                SimpleSelector2 simple = parseSelectorChain(node, i);
                                selector = pseudoFactory.createNot(simple);
                                // The wrapped selector is rejected when its node type is 9, or
                                // when its node type is 0 and its inner selector is itself a
                                // NotSelector; the SelectorException carries the text of the not
                                // selector just built.
                                if (simple.getNodeType() == 9) {
                                    throw new SelectorException(selector.getValue());
                                } else if (simple.getNodeType() == 0 && TypeChecks.isInstanceOf(((FunctionalSelector) simple).getInnerSelector(), NotSelector.class)) {
                                    throw new SelectorException(selector.getValue());
                                }
                                break;
                            }
                        case 14:
                            selector = pseudoFactory.createEnabled();
                            break;
                        case 15:
                            selector = pseudoFactory.createDisabled();
                            break;
                        case 16:
                            selector = pseudoFactory.createChecked();
                            break;
                        case 17:
                            selector = pseudoFactory.createIndeterminate();
                            break;
                        case 18:
                            selector = pseudoFactory.createValid();
                            break;
                        case 19:
                            selector = pseudoFactory.createInvalid();
                            break;
                        case 20:
                            selector = pseudoFactory.createRequired();
                            break;
                        case 21:
                            selector = pseudoFactory.createOptional();
                            break;
                        case 22:
                            selector = pseudoFactory.createInRange();
                            break;
                        case 23:
                            selector = pseudoFactory.createOutOfRange();
                            break;
                        case 24:
                            selector = pseudoFactory.createReadOnly();
                            break;
                        case 25:
                            selector = pseudoFactory.createReadWrite();
                            break;
                        case 26:
                            // dir( reads its argument from the first child after the name.
                            selector = pseudoFactory.createDir(node.getChild(i).getValue());
                            break;
                        case 27:
                            selector = pseudoFactory.createEmpty();
                            break;
                        default:
                            combined = selectorFactory.createTypeSelector(null, propName);
                            break;
                        }

                        break;
                    }
                case 2:
                    {
                        // With a span of 2, only the lang( entry is rejected; every other name
                        // becomes a type selector.
                        switch (pseudoClassNames.indexOf(StringHelper.toLower(propName))) {
                        case 12:
                            throw new SelectorException(propName);

                        default:
                            combined = selectorFactory.createTypeSelector(null, propName);
                            break;
                        }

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

        if (combined != null) {
            if (last == null) {
                return combined;
            } else {
                return selectorFactory.createCompound(last, combined);
            }
        } else if (selector != null) {
            if (last == null) {
                // Appending to a null chain first creates an empty compound, so the result is
                // never null when a selector was parsed.
                last = selectorFactory.createEmptyCompound();
            }

            return selectorFactory.appendSelector(last, selector);
        } else {
            return last;
        }
    }

    Selector2 parseSimpleSelector(TokenNode node) {
        int i = 0;
        String nsPrefix = null;
        // An optional type-78 first child supplies the namespace prefix, which is empty when that
        // child has no children.
        if (node.getChild(i).getType() == 78) {
            nsPrefix = node.getChild(i).getChildCount() == 0 ? StringHelper.EMPTY : node.getChild(i).getChild(0).getValue();
            i++;
        }

        String name = node.getChild(i).getValue();
        // A name that is the last child yields a bare type selector.
        if (i == node.getChildCount() - 1) {
            return pseudoFactory.createTypeSelectorBase(nsPrefix, name);
        }

        // Otherwise exactly three children must remain (name, operator, value); with a prefix,
        // [prefix, name, op, value] gives i = 1 and 4 - 3 = 1, so the check passes.
        if (i == node.getChildCount() - 3) {
            TokenNode val = node.getChild(i + 2);
            // The compared value is the text of a keyword value built from the node's value.
            String value = ValueFactory.createKeywordValue(null, val.getValue()).getText();

            TokenNode opAttr = node.getChild(i + 1);

            // The operator token type picks the comparison: includes, dash match, prefix, suffix,
            // substring or equality. Any other operator throws an unexpected-token error.
            switch (opAttr.getType()) {
            case 24:
                return pseudoFactory.createAttributeIncludes(nsPrefix, name, value);
            case 28:
                return pseudoFactory.createAttributeDashMatch(nsPrefix, name, value);
            case 34:
                return pseudoFactory.createAttributePrefix(nsPrefix, name, value);
            case 35:
                return pseudoFactory.createAttributeSuffix(nsPrefix, name, value);
            case 49:
                return pseudoFactory.createAttributeSubstring(nsPrefix, name, value);
            case 104:
                return pseudoFactory.createAttributeEquals(nsPrefix, name, value);
            default:
                throw ParseErrors.unexpectedTokenError(node.getChild(i + 1));
            }
        } else {
            // Any other child count makes the node text a syntax exception.
            throw new CssSyntaxException(node.getText());
        }
    }

    private static NthExpression parseNth(TokenNode node) {
        // With exactly two children, the second child's value is the whole expression.
        if (node.getChildCount() == 2) {
            return NthExpression.parse(node.getChild(1).getValue());
        } else {
            int i = 1;
            TextBuilder2 builder = new TextBuilder2();

            // Otherwise every child after the function name is appended to one builder, and the
            // joined result is parsed as one expression.
            for (; i < node.getChildCount();) {
                builder.append(node.getChild(i++));
            }

            return NthExpression.parse(builder.toString());
        }
    }


    boolean isErrorToken(TokenNode node) {
        // Only type 57 counts as an error here. It is reported as an invalid character, and the
        // caller skips the whole tree.
        if (node.getType() == 57) {
            reportInvalidCharacter(node.getValue());
            return true;
        }

        return false;
    }

    //#endregion
}
