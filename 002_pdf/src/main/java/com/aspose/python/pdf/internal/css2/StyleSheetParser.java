/*
 * Turns CSS text into a style sheet object model. Source text is tokenized, parseRules splits it
 * into style rules and at-rules, and each rule's prelude and block are parsed separately. Selector
 * preludes become selector trees through SelectorFactory and AttributeFactory, and declaration
 * blocks become chains of LexicalUnit values that setProperty converts into CSSValues on a
 * ComputedStyle. @import rules are fetched through the network of the resolved settings and parsed
 * by a second parser instance into their own sheet. The currentDeclaration field is shared state:
 * addDeclarationTo sets it immediately before setProperty, and shorthand properties re-enter
 * setProperty through the PropertySink interface so their longhands land in the same style.
 */
package com.aspose.python.pdf.internal.css2;

import com.aspose.python.pdf.internal.imaging.internal.css4.CssParser;

import com.aspose.python.pdf.internal.imaging.internal.css4.CssException;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMarginRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.ICSSUnknownRule;
import com.aspose.python.pdf.internal.html.dom.css.values.Keywords;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.units.LengthPair;
import com.aspose.python.pdf.internal.lexer.Token;
import com.aspose.python.pdf.internal.lexer.TokenStream;
import com.aspose.python.pdf.internal.lexer.Tokens;
import com.aspose.python.pdf.internal.cascade.CharsetRule;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.CounterStyleRule;
import com.aspose.python.pdf.internal.cascade.ElementStyle;
import com.aspose.python.pdf.internal.cascade.FontFaceRule;
import com.aspose.python.pdf.internal.cascade.ImportRule;
import com.aspose.python.pdf.internal.cascade.KeyframesRule;
import com.aspose.python.pdf.internal.cascade.MediaList;
import com.aspose.python.pdf.internal.cascade.MediaRule;
import com.aspose.python.pdf.internal.cascade.NamedRule;
import com.aspose.python.pdf.internal.cascade.PageRule;
import com.aspose.python.pdf.internal.cascade.RuleFactory;
import com.aspose.python.pdf.internal.cascade.RuleList;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.cascade.StyleRule;
import com.aspose.python.pdf.internal.cascade.StyleSettings;
import com.aspose.python.pdf.internal.cascade.StyleSheetImpl;
import com.aspose.python.pdf.internal.common.IntRef;
import com.aspose.python.pdf.internal.media.MediaQuery;
import com.aspose.python.pdf.internal.nth.AnPlusB;
import com.aspose.python.pdf.internal.selectors.AbstractSelector;
import com.aspose.python.pdf.internal.selectors.AttributeFactory;
import com.aspose.python.pdf.internal.selectors.AttributeSelector;
import com.aspose.python.pdf.internal.selectors.Selector2;
import com.aspose.python.pdf.internal.selectors.SelectorFactory;
import com.aspose.python.pdf.internal.selectors.SelectorWrapper;
import com.aspose.python.pdf.internal.selectors.SimpleSelector;
import com.aspose.python.pdf.internal.selectors.TypeSelector;
import com.aspose.python.pdf.internal.escape.Unescaper;
import com.aspose.python.pdf.internal.properties.CSSValueProperty;
import com.aspose.python.pdf.internal.properties.ShorthandProperty;
import com.aspose.python.pdf.internal.source.CssSource;
import com.aspose.python.pdf.internal.errors.ParseErrors;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.LinkedListNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Acts both as the parser front end (CssParser) and as the PropertySink that shorthand properties
 * write back into. Each instance is bound to one resolver, one settings object used to resolve
 * relative URLs, and an optional owner element.
 */
public class StyleSheetParser implements PropertySink, CssParser {
    /**
     * Supplies property indices and value parsers, the settings flags, and the layout service that
     * receives parse errors. The public constructor reads settings from it, so it cannot be null
     * there.
     */
    private final StyleResolver context;
    private StyleSettings sourceUrl;
    /**
     * Element whose title and media attributes seed new sheets in createStyleSheet, and whose
     * ElementStyle receives parseDeclarations output; parsers created for imported sheets get null
     * here.
     */
    private Element ownerElement;
    /**
     * Style that setProperty writes into. addDeclarationTo assigns it right before each
     * setProperty call, and shorthand expansion calls setProperty again on this instance, so it
     * must be set before setProperty runs.
     */
    private ComputedStyle currentDeclaration;
    private SelectorFactory selectorFactory = SelectorFactory.getInstance();
    private AttributeFactory attributeFactory = AttributeFactory.getInstance();
    /**
     * The switches in this class compare NameTable.indexOf results against fixed positions in this
     * list: import is 0, page 19, first-child 24, lang 52, nth-child 57, not 61 and dir 62.
     * Inserting, removing or reordering a name shifts every later index and reroutes at-rules and
     * pseudo-classes, so the list and the case labels must change together.
     */
    private static final NameTable keywords = new NameTable("import", "charset", "namespace",
            "top-left-corner", "top-left", "top-center", "top-right", "top-right-corner", "bottom-left-corner", "bottom-left", "bottom-center", "bottom-right", "bottom-right-corner",
            "left-top", "left-middle", "left-bottom", "right-top", "right-middle", "right-bottom",
            "page", "media", "font-face", "counter-style", "keyframes",
            "first-child", "last-child", "only-child", "no-substantial-before", "no-substantial-after", "first-of-type", "last-of-type", "only-of-type",
            "root", "link", "enabled", "disabled", "checked", "indeterminate", "valid", "invalid", "required", "optional", "in-range", "out-of-range", "read-only",
            "read-write", "empty", "blank", "target", "selection", "hover", "focus", "lang", "first-line", "first-letter", "before", "after",
            "nth-child", "nth-last-child", "nth-of-type", "nth-last-of-type", "not", "dir");

    /**
     * The settings come from the resolver, which is why the resolver is dereferenced immediately
     * here.
     */
    public StyleSheetParser(StyleResolver context, Element element) {
        this(context, context.getSettings(), element);
    }

    /**
     * Used for imported sheets, with settings already resolved against the import URL; callers
     * pass a null element.
     */
    private StyleSheetParser(StyleResolver context, StyleSettings settings, Element element) {
        this.context = context;
        this.sourceUrl = settings;
        this.ownerElement = element;
    }

    /**
     * Reads a URL from the front of a prelude. A type 2 or type 17 token is consumed and its text
     * returned directly. For a url function, the function's contents must be a single token that
     * is not of type 3; an extra token or a type 3 token gives an empty string. Any other start
     * also yields the empty string, which both callers treat as a failure.
     */
    private static String extractUrl(TokenStream stream) {
        Token token = stream.peek();
        // string or url token
        if (token.getType() == 2 || token.getType() == 17) {
            token = stream.nextToken();
            return token.getText();
        }
        // url(...) function
        if (token.getType() == 15 && StringHelper.matchesAt("url", token.getText(), (short) 0)) {
            TokenStream substream = stream.rest();
            token = substream.nextToken();
            if (token.getType() == 3 || substream.peek() != Tokens.END) {
                return StringHelper.EMPTY;
            }
            return token.getText();
        }
        return StringHelper.EMPTY;
    }

    /**
     * Fills the given sheet rather than a new one and returns that same sheet; parseText and the
     * import path both rely on this.
     */
    public ICSSStyleSheet parse(ICSSStyleSheet style, CssSource source) {
        return parseImports(source, style);
    }

    private ICSSStyleSheet parseImports(CssSource source, ICSSStyleSheet style) {
        boolean isValid = true;
        ParseResult<ICSSRuleList> parsedrules = parseRules(createTokenizer(source), true, style);
        Iterator<ICSSRule> rule = parsedrules.getValue().iterator();
        try {
            while (rule.hasNext()) {
                ICSSRule rule2 = rule.next();
                // @import rule
                if (3 == rule2.getType()) {
                    // A late @import skips addRule via continue, so it never reaches the sheet and
                    // does not change isValid.
                    if (!isValid) {
                        if (context != null) {
                            context.getLayoutService().report(new CssException("Invalid at-rule."));
                        }
                        continue;
                    }
                    ImportRule importRule = (ImportRule) rule2;
                    // The href is resolved against this parser's settings; the resulting settings
                    // carry both the absolute URI for the request and the context whose network
                    // sends it.
                    StyleSettings settings = sourceUrl.resolve(importRule.getHref());
                    RequestMessage request = new RequestMessage(settings.getUri());
                    try {
                        // The fetch happens inline while parsing. When the response is not
                        // successful, the import rule is still added to the sheet below but has no
                        // style sheet attached.
                        ResponseMessage response = settings.getContext().getNetwork().send(request);
                        try {
                            if (response.isSuccess()) {
                                // A separate parser lets the imported text resolve its own nested
                                // imports against the imported URI. With a null element,
                                // createStyleSheet also skips the owner's title and media
                                // attributes.
                                StyleSheetParser parser = new StyleSheetParser(context, settings, null);
                                // The sheet must exist before parseText, because parsing fills the
                                // sheet passed in rather than creating one.
                                importRule.setStyleSheet(createStyleSheet());
                                parser.parseText(importRule.getStyleSheet(), response.getContent().readAsString());
                                ((StyleSheetImpl) importRule.getStyleSheet()).setHref(settings.getUri().getHref());
                                ((StyleSheetImpl) importRule.getStyleSheet()).setParentStyleSheet(style);
                                ((StyleSheetImpl) importRule.getStyleSheet()).setOwnerRule(rule2);
                            }
                        } finally {
                            // Response and request are both disposed in finally blocks, response
                            // first, so a failure while parsing the imported text still releases
                            // them.
                            if (response != null)
                                response.dispose();
                        }
                    } finally {
                        if (request != null)
                            request.dispose();
                    }
                }
                // @import is only allowed after @charset or other @import rules
                if (isValid)
                    isValid = ((3 == rule2.getType()) || (2 == rule2.getType()));
                ((RuleList) style.getCSSRules()).addRule(rule2);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable; the same pattern
            // follows every rule and selector loop below.
            if (TypeHelper.isInstance(rule, Disposable.class))
                ((Disposable) rule).dispose();
        }
        return style;
    }

    public ICSSRuleList parseRuleList(CssSource source) {
        parseRules(createTokenizer(source), false, null);
        return null;
    }

    /**
     * Although it takes a rule string, the text is handed to parseStyleRule, which reads it as a
     * declaration block.
     */
    public ICSSRule parseRule(String source) {
        return parseStyleRule(new CssSource(source));
    }

    /**
     * Builds a style rule (factory code 1) inside a fresh sheet and parses the whole source as its
     * declaration block. The rule gets declarations but no selectors: for "color: red" it returns
     * a rule whose style holds color.
     */
    public ICSSRule parseStyleRule(CssSource source) {
        TokenStream tokens = createTokenizer(source);
        StyleSheetImpl stylesheet = (StyleSheetImpl) createStyleSheet();
        StyleRule styleRule = (StyleRule) getRuleFactory().create((short) 1, stylesheet, null);
        parseDeclarationBlock(tokens, styleRule, styleRule.getStyle());
        return styleRule;
    }

    public IDeclaration parseRuleSet(CssSource source) {
        parseDeclarationBlock(createTokenizer(source), null, null);
        return null;
    }

    /**
     * Parses the source as a single declaration of the form name: value and returns it as an
     * IDeclaration. The first token must be an identifier (type 14). A different first token, or a
     * failed declaration, throws the error from ParseErrors.error().
     */
    public IDeclaration parseIdentifierValue(CssSource source) {
        TokenStream tokens = createTokenizer(source);
        Token token = tokens.peek();
        tokens.skipWhitespace();

        if (token.getType() != 14)
            throw ParseErrors.error();

        ParseResult<TermBase> parseResult = parseDeclaration(tokens);

        if (parseResult.isFailure())
            throw ParseErrors.error();

        TermBase termNode = parseResult.getValue();
        // The cast holds because parseDeclaration only ever wraps a Declaration on success.
        return (IDeclaration) termNode;
    }

    /**
     * Collects rules until the end token (type -1). Rules that fail to parse are dropped and
     * parsing continues, so one bad rule does not lose the rest of the sheet. The stylesheet
     * argument becomes the parent of each created rule and may be null.
     */
    private ParseResult<ICSSRuleList> parseRules(TokenStream tokens, boolean isAtRulesAllowed, ICSSStyleSheet stylesheet) {
        RuleList rulelist = new RuleList();
        while (true) {
            Token token = tokens.peek();
            switch (token.getType()) {
                case -1: // end of input
                    return wrapResult(rulelist);
                case 1: // whitespace
                    tokens.skipWhitespace();
                    break;
                // HTML comment markers are skipped only when at-rules are allowed. In any other
                // context they make the entire list fail, discarding the rules already collected.
                case 19: // CDO
                case 20: // CDC
                    if (isAtRulesAllowed)
                        tokens.advance();
                    else
                        return failure();
                    break;
                case 16: // at-keyword
                    ParseResult<ICSSRule> cssrule = parseAtRule(tokens, stylesheet);
                    if (!cssrule.isFailure())
                        rulelist.addRule(cssrule.getValue());
                    break;
                // Any other token starts a qualified rule: a selector prelude followed by a block.
                default:
                    ParseResult<ICSSRule> rule = parseStatement(tokens, stylesheet);
                    if (!rule.isFailure())
                        rulelist.addRule(rule.getValue());
                    break;
            }
        }
    }

    /**
     * Builds a style rule from a selector prelude and a block. The prelude runs from the start
     * token up to the first type 28 token (the block opener), and tokens.rest() supplies the block
     * contents. An empty selector group or a failed block fails the rule, and the StyleRule
     * created first is then discarded.
     */
    private ParseResult<ICSSRule> parseStatement(TokenStream tokens, ICSSStyleSheet stylesheet) {
        StyleRule styleRule = (StyleRule) getRuleFactory().create((short) 1, (StyleSheetImpl) stylesheet, null);
        Token start = tokens.peek();
        Token current;
        // The loop stops at the block opener without consuming it, so the slice below ends at the
        // last prelude token.
        while ((current = tokens.peek()) != Tokens.END && current.getType() != 28)
            tokens.skip(); // Skip until block paren starts or end of document

        TokenStream substream = tokens.slice(start, tokens.lastToken());
        TokenStream blockStream = tokens.rest();
        IGenericList<AbstractSelector> list = parseSelectorGroup(substream);
        int size = list.size();

        // parseSelectorGroup signals any invalid member by returning an empty list. A prelude like
        // "a, ." therefore drops the whole rule, not just the bad member.
        if (size == 0)
            return failure();

        Iterator<AbstractSelector> selector = list.iterator();
        try {
            while (selector.hasNext())
                styleRule.getSelectors().addSelector(selector.next());
        } finally {
            if (TypeHelper.isInstance(selector, Disposable.class))
                ((Disposable) selector).dispose();
        }
        ParseResult<BaseTermList> rule = parseDeclarationBlock(blockStream, styleRule, styleRule.getStyle());

        if (rule.isFailure())
            return failure();

        return wrapResult(styleRule);
    }

    /**
     * Parses one at-rule. After the at-keyword, prelude tokens are skipped up to a block opener
     * (type 28), a semicolon (type 23) or the end; ruleTokenStream stays null when the prelude is
     * empty. A semicolon marks a statement at-rule (import, charset or namespace). Otherwise
     * tokens.rest() gives the block contents, and the lower-cased, unescaped keyword selects the
     * handler.
     */
    private ParseResult<ICSSRule> parseAtRule(TokenStream tokens, ICSSStyleSheet stylesheet) {
        AssertHelper.assertTrue(tokens.peek().getType() == 16);
        Token rule = tokens.nextToken();
        TokenStream ruleTokenStream = null;
        Token start = tokens.peek();
        Token current;
        while ((current = tokens.peek()) != Tokens.END &&
                current.getType() != 28 &&
                current.getType() != 23)
            tokens.skip(); // Skip until block paren starts, a semicolon or end of document

        // If the cursor has not moved past the start token, the prelude was empty and the handlers
        // receive null instead of a stream.
        if (start != tokens.peek())
            ruleTokenStream = tokens.slice(start, tokens.lastToken());

        String keyword = rule.getText();
        IntRef rn = new IntRef(0);
        // A one-element array acts as the out parameter of Unescaper.unescape, so escaped
        // characters in the at-keyword are decoded before the lookup.
        String[] okeyword = new String[]{keyword};
        Unescaper.unescape(okeyword[0], new IntRef[]{rn}, okeyword);
        keyword = okeyword[0];

        if (tokens.peek().getType() == 23) {
            // Consumes the semicolon so the caller resumes after the statement.
            tokens.advance();
            // Matching is case-insensitive, so @IMPORT behaves like @import.
            switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
                case 0: // import
                    return parseImportRule(ruleTokenStream, stylesheet);
                case 1: // charset
                    return parseCharsetRule(ruleTokenStream, stylesheet);
                case 2: // namespace
                    return registerNamespace(ruleTokenStream, stylesheet);
                default:
                    // With settings flag bit 1 set, an unrecognised at-rule is kept as an unknown
                    // rule (factory code 0) holding only its keyword text, instead of being
                    // reported and dropped.
                    if ((context.getSettings().getFlags() & 1) == 1) {
                        ICSSUnknownRule cssrule = (ICSSUnknownRule) getRuleFactory().create((short) 0, (StyleSheetImpl) stylesheet, null);
                        cssrule.setCSSText(keyword);
                        return wrapResult(cssrule);
                    }
                    if (context != null)
                        context.getLayoutService().report(new CssException("Invalid at-rule."));
                    return failure();
            }
        }

        // Block contents for every block at-rule; the prelude stays in ruleTokenStream.
        TokenStream blockStream = tokens.rest();
        String name = StringHelper.toLowerCase(keyword);
        switch (keywords.indexOf(name)) {
            // Margin box keywords (indices 3 through 18) all become named rules carrying the
            // lower-cased keyword as their name.
            case 3:// top-left-corner
            case 4:// top-left
            case 5:// top-center
            case 6:// top-right
            case 7:// top-right-corner
            case 8:// bottom-left-corner
            case 9:// bottom-left
            case 10:// bottom-center
            case 11:// bottom-right
            case 12:// bottom-right-corner
            case 13:// left-top
            case 14:// left-middle
            case 15:// left-bottom
            case 16:// right-top
            case 17:// right-middle
            case 18:// right-bottom
                return parseNamedAtRule(ruleTokenStream, blockStream, stylesheet, name);
            case 19: // page
                return parseMediaRule(ruleTokenStream, blockStream, stylesheet);
            case 20: // media
                return parseSupportsRule(ruleTokenStream, blockStream, stylesheet);
            case 21: // font-face
                return parsePageRule(ruleTokenStream, blockStream, stylesheet);
            case 22: // counter-style
                return parseNamespaceRule(ruleTokenStream, blockStream, stylesheet);
            case 23: // keyframes
                return parseFontFaceRule(ruleTokenStream, blockStream, stylesheet);
            default:
                if ((context.getSettings().getFlags() & 1) == 1) {
                    ICSSUnknownRule cssrule = (ICSSUnknownRule) getRuleFactory().create((short) 0, (StyleSheetImpl) stylesheet, null);
                    cssrule.setCSSText(keyword);
                    return wrapResult(cssrule);
                }
                if (context != null)
                    context.getLayoutService().report(new CssException("Invalid at-rule."));
                return failure();
        }
    }

    /**
     * Creates a named margin rule (factory code 9). The prelude is not read; the block is parsed
     * as plain declarations into the rule's style, and the name is set only after the block
     * parses.
     */
    private ParseResult<ICSSRule> parseNamedAtRule(TokenStream ruleStream, TokenStream blockStream, ICSSStyleSheet stylesheet, String rule) {
        NamedRule namedRule = (NamedRule) getRuleFactory().create((short) 9, (StyleSheetImpl) stylesheet, null);
        ParseResult<BaseTermList> rules = parseDeclarationBlock(blockStream, namedRule, namedRule.getStyle());

        if (rules.isFailure())
            return failure();

        namedRule.setName(rule);
        return wrapResult(namedRule);
    }

    /**
     * Handles the page keyword. It creates a PageRule (factory code 6) and reads an optional
     * selector prelude into its selector list. It then parses the block with the rule's
     * margin-rule list, so nested margin at-rules are collected there while declarations go to the
     * rule's style. An invalid prelude leaves the selector list empty without failing the rule.
     */
    private ParseResult<ICSSRule> parseMediaRule(TokenStream ruleStream, TokenStream blockStream, ICSSStyleSheet stylesheet) {
        PageRule media = (PageRule) getRuleFactory().create((short) 6, (StyleSheetImpl) stylesheet, null);
        if (ruleStream != null) {
            Iterator<AbstractSelector> selectors = parseSelectorGroup(ruleStream).iterator();
            try {
                while (selectors.hasNext())
                    media.getSelectors().addSelector(selectors.next());
            } finally {
                if (TypeHelper.isInstance(selectors, Disposable.class))
                    ((Disposable) selectors).dispose();
            }
        }

        // Passing getMarginRules() is what lets parseBlockBody keep nested at-rules; it keeps only
        // those that are ICSSMarginRule instances.
        ParseResult<BaseTermList> result = parseBlockBody(blockStream, media, media.getStyle(), null, media.getMarginRules());
        if (result.isFailure())
            return failure();
        return wrapResult(media);
    }

    /**
     * Creates a FontFaceRule (factory code 5). Any token in the prelude fails the rule; the block
     * is parsed as declarations into the rule's style.
     */
    private ParseResult<ICSSRule> parsePageRule(TokenStream ruleStream, TokenStream blockStream, ICSSStyleSheet stylesheet) {
        FontFaceRule fontFaceRule = (FontFaceRule) getRuleFactory().create((short) 5, (StyleSheetImpl) stylesheet, null);
        if ((ruleStream != null) && (ruleStream.peek() != Tokens.END))
            return failure();

        ParseResult<BaseTermList> rules = parseDeclarationBlock(blockStream, fontFaceRule, fontFaceRule.getStyle());
        if (rules.isFailure())
            return failure();

        return wrapResult(fontFaceRule);
    }

    /**
     * Handles the media keyword. It creates a MediaRule (factory code 4) and turns the prelude
     * into media queries one at a time until the prelude is exhausted, skipping null results. The
     * block is then parsed as a full rule list with at-rules allowed, so nested rules become
     * children of the media rule in source order.
     */
    private ParseResult<ICSSRule> parseSupportsRule(TokenStream tokens, TokenStream blockStream, ICSSStyleSheet stylesheet) {
        MediaRule supportsRule = (MediaRule) getRuleFactory().create((short) 4, (StyleSheetImpl) stylesheet, null);
        while (tokens.peek() != Tokens.END) {
            MediaQueryParser parser = new MediaQueryParser();
            MediaQuery query = parser.parse(tokens);
            if (query != null)
                supportsRule.getMediaList().addQuery(query);
        }

        Iterator<ICSSRule> rules = ((ICSSRuleList) parseRules(blockStream, true, stylesheet).getValue()).iterator();
        try {
            while (rules.hasNext()) {
                ICSSRule rule = rules.next();
                ((RuleList) supportsRule.getCSSRules()).addRule(rule);
            }
        } finally {
            if (TypeHelper.isInstance(rules, Disposable.class))
                ((Disposable) rules).dispose();
        }
        return wrapResult(supportsRule);
    }

    /**
     * Reads one identifier from the prelude as the name of a new KeyframesRule (factory code 11);
     * any other first token fails. Declarations in the block are routed to a KeyframesSink for
     * that rule rather than to a style.
     */
    private ParseResult<ICSSRule> parseNamespaceRule(TokenStream ruleStream, TokenStream blockStream, ICSSStyleSheet stylesheet) {
        Token keyword = ruleStream.nextToken();
        if (keyword.getType() != 14)
            return failure();

        KeyframesRule keyframes = (KeyframesRule) getRuleFactory().create((short) 11, (StyleSheetImpl) stylesheet, null);
        keyframes.setName(keyword.getText());

        parseBlockBody(blockStream, keyframes, null, new KeyframesSink(keyframes), null);
        return wrapResult(keyframes);
    }

    /**
     * Requires exactly one prelude token, an identifier or a string (type 2), and uses its text as
     * the name of a new CounterStyleRule (factory code 7). The block stream is not read here, so
     * declarations inside it do not reach the rule.
     */
    private ParseResult<ICSSRule> parseFontFaceRule(TokenStream ruleStream, TokenStream blockStream, ICSSStyleSheet stylesheet) {
        Token keyword = ruleStream.nextToken();
        if (ruleStream.peek() != Tokens.END)
            return failure();

        if ((keyword.getType() != 14) && (keyword.getType() != 2))
            return failure();

        CounterStyleRule style = (CounterStyleRule) getRuleFactory().create((short) 7, (StyleSheetImpl) stylesheet, null);
        style.setName(keyword.getText());
        return wrapResult(style);
    }

    /**
     * Reads an optional identifier prefix and then a URL from the namespace prelude, and registers
     * the pair on the sheet. A prefix of svg followed by a url(...) registers svg; a bare URL
     * registers the empty prefix. Without a URL nothing is registered.
     */
    private ParseResult<ICSSRule> registerNamespace(TokenStream ruleStream, ICSSStyleSheet stylesheet) {
        String prefix = StringHelper.EMPTY;
        if (ruleStream.peek().getType() == 14)
            prefix = ruleStream.nextToken().getText();

        String url = extractUrl(ruleStream);
        if (StringHelper.isNullOrEmpty(url))
            return failure();

        ((StyleSheetImpl) stylesheet).getNamespaces().addNamespace(prefix, url);
        return failure(); // the namespace is registered on the sheet; no rule is returned
    }

    /**
     * The prelude must be exactly one string token (type 2). No prelude, any other token, or extra
     * tokens after it fail the rule. The string's text becomes the rule's encoding.
     */
    private ParseResult<ICSSRule> parseCharsetRule(TokenStream ruleStream, ICSSStyleSheet stylesheet) {
        if (ruleStream == null)
            return failure();

        Token encoding = ruleStream.nextToken();
        if (encoding.getType() != 2 || ruleStream.peek() != Tokens.END)
            return failure();

        CharsetRule charsetRule = (CharsetRule) getRuleFactory().create((short) 2, (StyleSheetImpl) stylesheet, null);
        charsetRule.setEncoding(encoding.getText());

        return wrapResult(charsetRule);
    }

    /**
     * Takes the href from the front of the prelude and parses every remaining prelude token as
     * media queries. For a string followed by screen, the string's text becomes the href and
     * screen becomes one media query. An empty href is reported and fails; the sheet itself is
     * fetched later, in parseImports.
     */
    private ParseResult<ICSSRule> parseImportRule(TokenStream ruleStream, ICSSStyleSheet stylesheet) {
        String href = extractUrl(ruleStream);
        if (StringHelper.isNullOrEmpty(href)) {
            if (context != null)
                context.getLayoutService().report(new CssException("Invalid @import."));
            return failure();
        }

        ImportRule cssRule = (ImportRule) getRuleFactory().create((short) 3, (StyleSheetImpl) stylesheet, null);
        cssRule.setHref(href);

        while (ruleStream.peek() != Tokens.END) {
            MediaQueryParser parser = new MediaQueryParser();
            MediaQuery query = parser.parse(ruleStream);
            if (query != null)
                cssRule.getMediaList().addQuery(query);
        }
        return wrapResult(cssRule);
    }

    /**
     * Builds a Declaration from a token slice holding name, separator and value. The name token
     * (type 14) is kept, and the next token must be type 24, otherwise the declaration fails. The
     * remaining tokens form the value stream.
     */
    private ParseResult<TermBase> parseDeclaration(TokenStream tokens) {
        // the current token is expected to be the property name
        AssertHelper.assertTrue(tokens.peek().getType() == 14);

        Declaration declaration = new Declaration(tokens.peek());
        tokens.nextToken(); // skip name
        if (tokens.nextToken().getType() != 24)
            return failure();

        // check for !important
        LinkedListNode<Token> index = tokens.nodesFrom(tokens.cursor());
        while (index.getValue().getType() == 1)
            index = index.getNext();

        if (index.getValue().getType() == 14
                && StringHelper.matchesAt("important", index.getValue().getText(), (short) 5)) {
            LinkedListNode<Token> bang = index.getNext();
            while (bang.getValue().getType() == 1)
                bang = bang.getNext();

            if (bang.getValue().getType() == 5 && StringHelper.equalsIgnoreCase("!", bang.getValue().getText())) {
                index = bang.getNext();
                declaration.setImportant(true);
            }
        }

        // The value is the slice from the current token to the node index ends on, so its extent
        // depends on whether the important marker was found.
        declaration.setValue(tokens.slice(tokens.peek(), index.getValue()));
        return wrapResult(declaration);
    }

    /**
     * Plain declaration block: declarations go to the given style, and nested at-rules are parsed
     * but not kept.
     */
    private ParseResult<BaseTermList> parseDeclarationBlock(TokenStream tokens, ICSSRule rule, ICSSStyleDeclaration style) {
        return parseBlockBody(tokens, rule, style, null, null);
    }

    /**
     * Loops over a block's contents until the end token. Semicolons and whitespace are skipped,
     * and an identifier starts a declaration whose tokens run to the next semicolon. An at-keyword
     * parses a nested at-rule, and any other token discards everything up to the next semicolon. A
     * bad declaration is therefore dropped while the next one still parses. Declarations go to
     * sink when it is non-null, otherwise to style.
     */
    private ParseResult<BaseTermList> parseBlockBody(TokenStream tokens, ICSSRule rule, ICSSStyleDeclaration style, PropertySink sink, ICSSRuleList cssList) {
        BaseTermList termList = new BaseTermList(tokens.lastToken());
        while (true) {
            Token token = tokens.peek();
            switch (token.getType()) {
                case -1: // end of input
                    tokens.advance();
                    return wrapResult(termList);
                case 23: // semicolon
                case 1: // whitespace
                    tokens.advance();
                    break;
                case 14: // identifier
                    // The slice from the identifier up to the semicolon is parsed on its own, so a
                    // malformed value cannot consume the following declaration.
                    Token start = token;
                    Token current;
                    while ((current = tokens.peek()) != Tokens.END && current.getType() != 23)
                        tokens.skip(); // Skip to the end of the declaration

                    ParseResult<TermBase> declaration = parseDeclaration(tokens.slice(start, tokens.lastToken()));
                    if (!declaration.isFailure())
                        addDeclarationTo(style, (Declaration) declaration.getValue(), sink);
                    break;
                case 16: // at-keyword
                    // Nested at-rules use the parent sheet of the enclosing rule, so rule must be
                    // non-null whenever the block contains an at-keyword. The nested rule is kept
                    // only when cssList was given and the rule is a margin rule; anything else is
                    // parsed and discarded.
                    ICSSRule cssrule = (ICSSRule) parseAtRule(tokens, rule.getParentStyleSheet()).getValue();
                    if ((cssList != null) && cssrule != null && TypeHelper.isInstance(cssrule, ICSSMarginRule.class))
                        ((RuleList) cssList).addRule(cssrule);
                    break;
                default:
                    // Skip to the end of the declaration
                    while ((current = tokens.peek()) != Tokens.END
                            && current.getType() != 23)
                        tokens.skip();
            }
        }

    }

    private void addDeclaration(ICSSStyleDeclaration style, Declaration declaration) {
        addDeclarationTo(style, declaration, null);
    }

    /**
     * Turns a declaration's value tokens into a LexicalUnit chain and stores it. Each
     * parseValueTerm call gets the previous unit as prev, and its result becomes prev for the next
     * call; getFirst() on the last unit supplies the unit that is stored. For "margin: 1px 2px"
     * the chain is 1px then 2px. A CssException from building or applying the value is reported,
     * and only this declaration is lost.
     */
    private void addDeclarationTo(ICSSStyleDeclaration style, Declaration declaration, PropertySink sink) {
        try {
            String key = declaration.getToken().getText();
            boolean important = declaration.isImportant();
            TokenStream stream = declaration.getValue();
            LexicalUnit compoundTerm = null;

            // A declaration with no value tokens, such as "color:" before a semicolon, is reported
            // and skipped.
            if (stream.peek() == Tokens.END) {
                context.getLayoutService().report(new CssException("Invalid property declaration."));
                return;
            }

            Token token;
            while ((token = stream.peek()) != Tokens.END) {
                if (token.getType() == 1) {
                    stream.advance();
                    continue;
                }

                compoundTerm = parseValueTerm(stream, compoundTerm);

                // One unusable token aborts the whole declaration; parseValueTerm has already
                // reported it.
                if (compoundTerm == null)
                    return;
            }

            // The property name is unescaped so that escaped spellings resolve to the same
            // property; when unescape returns false the key is used as written.
            IntRef rn = new IntRef(0);
            String unescapedkey = null;
            String[] ounescapedkey = new String[]{unescapedkey};
            boolean unescaped = Unescaper.unescape(key, new IntRef[]{rn}, ounescapedkey);
            unescapedkey = ounescapedkey[0];
            if (unescaped)
                key = unescapedkey;

            // compoundTerm is still null only when the value held nothing but whitespace tokens;
            // such a declaration is dropped without a report.
            if (compoundTerm == null)
                return;

            LexicalUnit term = compoundTerm.getFirst();
            if (sink != null)
                sink.setProperty(key, term, important);
            else {
                // currentDeclaration is assigned here because setProperty, and any shorthand
                // re-entering it, writes to that field rather than to a parameter. The cast
                // requires the style to be a ComputedStyle.
                this.currentDeclaration = (ComputedStyle) style;
                this.setProperty(key, term, important);
            }
        } catch (CssException ex) {
            if (context.getLayoutService() != null)
                context.getLayoutService().report(new CssException(ex.getMessage()));
        }
    }

    /**
     * Converts the token at the cursor into one LexicalUnit linked after prev, consuming the
     * tokens it uses. When the token cannot start a value, it reports the token text and returns
     * null.
     */
    private LexicalUnit parseValueTerm(TokenStream tokens, LexicalUnit prev) {
        Token current = tokens.peek();

        switch (current.getType()) {
            case 2: // string
                tokens.advance();
                return CssValue.createText(prev, current.getText());
            case 4: // hash
                tokens.advance();
                return CssValue.createHexColorFromToken(prev, current);
            // Tokens of types 10 to 12 are Term instances already, so they are converted directly
            // rather than through their text.
            case 10:
            case 11:
            case 12:
                tokens.advance();
                return CssValue.createFromTerm(prev, (Term) current);
            // Only +, - and / become operator units (codes 1, 2 and 4); any other delimiter falls
            // through to the error report after being consumed.
            case 5: // delimiter
                tokens.advance();
                switch (current.getText().charAt(0)) {
                    case '+':
                        return CssValue.createNamedFunctionAt(prev, (short) 1, current.getText(), null);
                    case '-':
                        return CssValue.createNamedFunctionAt(prev, (short) 2, current.getText(), null);
                    case '/':
                        return CssValue.createNamedFunctionAt(prev, (short) 4, current.getText(), null);
                }
                break;
            case 13: // comma
                tokens.advance();
                // Commas become operator units (code 0) in the chain rather than being dropped.
                return CssValue.createNamedFunctionAt(prev, (short) 0, ",", null);
            case 14: // identifier
                tokens.advance();

                // The length check skips both comparisons for most identifiers, since inherit and
                // initial both have seven letters. The comparison is case-sensitive, so INHERIT
                // stays an ordinary identifier; codes 12 and 51 are what setProperty tests for
                // these two keywords.
                if (current.getText().length() == 7) {
                    if ("inherit".equals(current.getText())) {
                        return CssValue.createNamedFunctionAt(prev, (short) 12, "inherit", null);
                    }
                    if ("initial".equals(current.getText())) {
                        return CssValue.createNamedFunctionAt(prev, (short) 51, "initial", null);
                    }
                }
                return CssValue.createIdentAt(prev, current.getText(), null);
            case 15: // function
                // Function tokens are not advanced here; parseFunctionTerm reads the name and its
                // arguments.
                return parseFunctionTerm(tokens, prev);
            case 17: // url
                tokens.advance();
                return CssValue.createUriFromToken(prev, current);
            // Any other token type is consumed and reported, returning null.
            default:
                tokens.advance();
                break;
        }

        if (context.getLayoutService() != null)
            context.getLayoutService().report(new CssException(current.getText()));
        return null;
    }

    /**
     * Builds a unit for a function token from the argument tokens supplied by tokens.rest().
     * linear-gradient is handled separately. Every other function parses its non-whitespace
     * arguments into a chain, commas included as operator units, whose head becomes the parameter
     * list. rgb, rgba and rect are checked in that order and become compound units with codes 27,
     * 50 and 38; any other name becomes a generic function unit.
     */
    private LexicalUnit parseFunctionTerm(TokenStream tokens, LexicalUnit lastUnit) {
        Token token = tokens.peek();
        TokenStream subtokens = tokens.rest();
        LexicalUnit parameters = null;
        if (StringHelper.equalsIgnoreCase("linear-gradient", token.getText())) {
            Token current;
            boolean isToken = true;
            // In linear-gradient, only a leading to word starts a direction: the texts of the
            // tokens from to up to the first comma are concatenated and stored as a unit with code
            // 47. After every iteration nextToken() consumes one token: the current comma or
            // whitespace when nothing was parsed, or the token following a parsed argument.
            while ((current = subtokens.peek()) != Tokens.END) {
                if (isToken && "to".equals(current.getText())) {
                    TextBuilder2 direction = new TextBuilder2();
                    Token next;
                    while ((next = subtokens.peek()) != Tokens.END) {
                        if (next.getType() == 13) {
                            parameters = CssValue.createNamedFunction(lastUnit, (short) 47, direction.toString());
                            break;
                        }
                        direction.append(next.getText());
                        subtokens.advance();
                    }
                } else if (current.getType() != 13 && current.getType() != 1) {
                    parameters = parseValueTerm(subtokens, parameters);
                }

                isToken = false;
                subtokens.nextToken();
            }

            if (parameters != null)
                parameters = parameters.getFirst();

            return CssValue.createLinearGradient(lastUnit, null, parameters);
        }

        String funcname = token.getText();
        while ((token = subtokens.peek()) != Tokens.END) {
            if (token.getType() == 1)
                subtokens.advance();
            else
                parameters = parseValueTerm(subtokens, parameters);
        }

        if (parameters != null)
            parameters = parameters.getFirst();

        if (StringHelper.matchesAt("rgb", funcname, (short) 5))
            return CssValue.createCompound(lastUnit, (short) 27, parameters, null);
        else if (StringHelper.matchesAt("rgba", funcname, (short) 5))
            return CssValue.createCompound(lastUnit, (short) 50, parameters, null);
        else if (StringHelper.matchesAt("rect", funcname, (short) 5))
            return CssValue.createCompound(lastUnit, (short) 38, parameters, null);
        else
            return CssValue.createFunction(lastUnit, funcname, parameters, null);
    }

    /**
     * Maps a property name (case-insensitive) to the resolver's index and stores the value in
     * currentDeclaration. Indices for which isInherited returns false are parsed as a single
     * value. The others are treated as shorthands, whose apply method receives this parser as sink
     * and calls setProperty again for each part. Unknown names are kept only when settings flag
     * bit 1 is set; otherwise they are reported.
     */
    @Override
    public void setProperty(String key, LexicalUnit term, boolean important) {
        int id = context.getPropertyIndex(StringHelper.toLowerCase(key));
        if (id != -1) {
            CSSValueProperty property = context.getProperty(id);
            if (!context.isInherited(id)) {
                CSSValue value;
                // inherit and initial are recognised by the unit codes parseValueTerm gives them
                // (12 and 51), bypassing the property's own value parser.
                if (term.getType() == 12)
                    value = Keywords.INHERIT;
                else if (term.getType() == 51)
                    value = Keywords.INITIAL;
                else
                    value = property.parseValue(term, context);

                // Only a value whose masked type is 2 may come from a chain of several units. For
                // "color: red blue", red parses to a single value and a second unit follows, so
                // the thrown exception is reported by addDeclarationTo and the declaration is
                // dropped.
                int flags = value.getCSSValueType() & 0xffff;
                if ((flags != 2) && (term.getNext() != null))
                    throw HexDigits.invalidValue(key);
                currentDeclaration.setValueAt(id, value, important);
            } else {
                ((ShorthandProperty) property).apply(context, this, term, important);
            }
        } else {
            // With flag bit 1 set, an unknown property is parsed by the resolver's empty property
            // and stored anyway, instead of being reported.
            if ((context.getSettings().getFlags() & 1) == 1) {
                CSSValue empty = context.getEmptyProperty().parseValue(term, context);
                currentDeclaration.setValueAt(id, empty, important);
            } else if (context.getLayoutService() != null)
                context.getLayoutService().report(new CssException(StringHelper.format("Invalid property name '{0}'.", new Object[]{key})));
        }
    }

    /**
     * Parses a comma-separated selector group. Any member that fails, or tokens left after the
     * last member, turns the result into an empty list, which callers treat as an invalid prelude.
     * For "a, ." the second member fails and neither selector survives.
     */
    private IGenericList<AbstractSelector> parseSelectorGroup(TokenStream tokens) {
        GenericList<AbstractSelector> list = new GenericList<AbstractSelector>();
        AbstractSelector deepSelector = parseComplexSelector(tokens);
        if (deepSelector == null)
            return new GenericList<AbstractSelector>();

        list.addItem(deepSelector);
        Token token;
        while ((token = tokens.peek()) != Tokens.END && token.getType() == 13) {
            tokens.nextToken();
            AbstractSelector selector = parseComplexSelector(tokens);
            if (selector == null)
                return new GenericList<AbstractSelector>();

            list.addItem(selector);
        }

        if (tokens.peek() != Tokens.END)
            return new GenericList<AbstractSelector>();

        return list;
    }

    /**
     * Parses compound selectors joined by combinators and folds them left to right, so "a b > c"
     * becomes a child selector whose left side is the descendant selector of a and b. When
     * whitespace is followed by no compound and the stream is at its end or a comma, the selector
     * built so far is returned, so trailing spaces before a comma pass. A +, > or ~ with no
     * right-hand side returns null.
     */
    private AbstractSelector parseComplexSelector(TokenStream tokens) {
        AbstractSelector selector = parseCompoundSelector(tokens);
        if (selector == null)
            return null;

        char delim;
        while ((delim = parseCombinator(tokens)) != 0) {
            AbstractSelector compound = parseCompoundSelector(tokens);
            if (compound == null) {
                if (tokens.peek() != Tokens.END && tokens.peek().getType() != 13)
                    return null;

                if (delim == ' ')
                    return selector;

                return null;
            }

            switch (delim) {
                case ' ':
                    // Descendant and adjacent combinators take Selector2 operands, so both sides
                    // are cast; child and sibling accept AbstractSelector directly.
                    selector = selectorFactory.descendant((Selector2) selector, (Selector2) compound);
                    break;
                case '>':
                    selector = selectorFactory.child(selector, compound);
                    break;
                case '+':
                    selector = selectorFactory.adjacent((Selector2) selector, (Selector2) compound);
                    break;
                case '~':
                    selector = selectorFactory.sibling(selector, compound);
                    break;
            }
        }

        return selector;
    }

    /**
     * Parses one compound selector: an optional type part followed by any number of id, class,
     * attribute and pseudo parts. Simple parts (first slot of the pair) are appended onto the type
     * selector, with a universal selector created when no type was written, so ".x" is built like
     * "*.x". Selector-valued parts (second slot) are appended as compounds, or become the selector
     * when nothing precedes them. Returns null when nothing parsed, a part is invalid, or a
     * CssException is raised inside, as :not and the nth functions do.
     */
    private AbstractSelector parseCompoundSelector(TokenStream tokens) {
        String namespace;
        String[] onamespace;
        String element;
        String[] oelement;
        AbstractSelector primitive = null;

        // One-element arrays serve as out parameters for parseTypeSelector.
        onamespace = new String[]{(namespace = null)};
        oelement = new String[]{(element = null)};

        boolean typePartFound = parseTypeSelector(tokens, oelement, onamespace);

        if (typePartFound) {
            namespace = onamespace[0];
            element = oelement[0];

            // A lone * produces a type selector built from the namespace only (for ns|* createType
            // receives ns); any other name becomes a namespaced element selector.
            if (element.length() == 1 && element.charAt(0) == '*')
                primitive = selectorFactory.createType(namespace);
            else
                primitive = selectorFactory.createNamespaced(namespace, element);
        }

        LengthPair<SimpleSelector, AbstractSelector> simple;
        try {
            while ((simple = parseSimpleSelector(tokens)) != null) {
                // A pair with both slots empty means a part started but was invalid, for example a
                // . not followed by an identifier, and the whole compound fails.
                if (simple.getFirst() == null && simple.getSecond() == null)
                    return null;

                if (simple.getFirst() != null) {
                    if (primitive == null)
                        primitive = selectorFactory.createUniversal();

                    primitive = selectorFactory.appendSimple(primitive, simple.getFirst());
                } else if (simple.getSecond() != null) {
                    if (primitive != null)
                        primitive = selectorFactory.appendCompound(primitive, simple.getSecond());
                    else
                        primitive = simple.getSecond();
                }
            }
        } catch (CssException ex) {
            return null;
        }

        return primitive;
    }

    /**
     * Reads an optional namespace prefix and element name into the two out arrays, and returns
     * whether a type part was found. An identifier or * is consumed as the name. A leading | is
     * not consumed; it sets the name to the empty string so the next check treats it as the
     * separator. When a | follows, the name read so far becomes the namespace and the next token
     * must be an identifier or *. So svg|rect gives namespace svg and name rect, and |a gives the
     * empty namespace and a.
     */
    private boolean parseTypeSelector(TokenStream tokens, String[] element, String[] namespace) {
        element[0] = null; namespace[0] = null;
        Token token = tokens.peek();

        if (token.getType() == 14) {
            element[0] = token.getText();
            tokens.advance();
        } else if (token.getType() == 5 && token.getText().charAt(0) == '*') {
            element[0] = token.getText();
            tokens.advance();
        } else if (token.getType() == 5 && token.getText().charAt(0) == '|') {
            element[0] = StringHelper.EMPTY;
        } else {
            return false;
        }

        token = tokens.peek();
        if (token.getType() == 5 && token.getText().charAt(0) == '|') {
            tokens.advance();
            namespace[0] = element[0];
            token = tokens.advance();
            if (token.getType() == 14)
                element[0] = token.getText();
            else if (token.getType() == 5 && token.getText().charAt(0) == '*')
                element[0] = token.getText();
            else {
                // Tokens consumed before this point are not put back; both outputs are reset to
                // null so callers see no partial result.
                element[0] = null;
                namespace[0] = null;
                return false;
            }
            return true;
        }

        return true;
    }

    /**
     * Chooses the part parser from the token at the cursor: a hash token (type 4), a . delimiter,
     * a type 25 token or a type 24 colon. Any other token returns null, which ends the compound
     * selector loop without an error.
     */
    private LengthPair<SimpleSelector, AbstractSelector> parseSimpleSelector(TokenStream tokens) {
        Token symbol = tokens.peek();
        LengthPair<SimpleSelector, AbstractSelector> primitive = null;

        if (symbol.getType() == 4)
            primitive = new LengthPair<SimpleSelector, AbstractSelector>(parseIdSelector(tokens), null);
        else if (symbol.getType() == 5 && symbol.getText().charAt(0) == '.')
            primitive = new LengthPair<SimpleSelector, AbstractSelector>(parseClassSelector(tokens), null);
        else if (symbol.getType() == 25)
            primitive = new LengthPair<SimpleSelector, AbstractSelector>(parseAttributeSelector(tokens), null);
        else if (symbol.getType() == 24)
            primitive = parsePseudoSelector(tokens);
        else
            primitive = null;

        return primitive;
    }

    /**
     * Consumes the hash token and builds an id selector from its text, with no namespace.
     */
    private AttributeSelector parseIdSelector(TokenStream tokens) {
        AssertHelper.assertTrue(tokens.peek().getType() == 4);
        Token symbol = tokens.advance();
        return attributeFactory.id(null, symbol.getText());
    }

    /**
     * The . is consumed before the identifier check, so a lone . returns null with the stream
     * already past it.
     */
    private AttributeSelector parseClassSelector(TokenStream tokens) {
        AssertHelper.assertTrue(tokens.peek().getType() == 5);
        AssertHelper.assertTrue(tokens.peek().getText().charAt(0) == '.');
        tokens.advance();
        if (tokens.peek().getType() != 14)
            return null;

        Token ident = tokens.advance();
        return attributeFactory.className(null, ident.getText());
    }

    /**
     * Parses the contents of an attribute selector taken from tokens.rest(). The attribute name,
     * with an optional namespace, is read like a type selector, and one whitespace token may
     * precede the operator. With no operator the result is a presence test. Otherwise the operator
     * picks a factory method, and the following token, which must be an identifier or string,
     * supplies the value; [type=text] becomes an exact match on type with value text.
     */
    private AttributeSelector parseAttributeSelector(TokenStream tokens) {
        TokenStream substream = tokens.rest();
        String prefix = null;
        String name = null;

        String[][] nameTrick = new String[][]{new String[]{name}};
        String[][] prefixTrick = new String[][]{new String[]{prefix}};
        if (!parseTypeSelector(substream, nameTrick[0], prefixTrick[0]))
            return null;
        prefix = prefixTrick[0][0];
        name = nameTrick[0][0];

        Token symbol = substream.nextToken();
        if (symbol.getType() == 1)
            symbol = substream.nextToken();

        if (symbol == Tokens.END)
            return attributeFactory.presence(prefix, name);

        // Prefix and name are copied into one-element arrays because the anonymous PropertyGetter
        // classes can capture only effectively final locals, and prefix and name are reassigned
        // above.
        PropertyGetter<String, AttributeSelector> details = null;
        String[] finalPrefix = new String[]{prefix};
        String[] finalName = new String[]{name};
        switch (symbol.getType()) {
            case 5: // delimiter
                // Among single-character delimiters only = is an operator; any other delimiter
                // rejects the selector.
                switch (symbol.getText().charAt(0)) {
                    case '=':
                        details = new PropertyGetter<String, AttributeSelector>() {
                            @Override
                            public AttributeSelector get(String argument) {
                                return attributeFactory.exactMatch(finalPrefix[0], finalName[0], argument);
                            }
                        };
                        break;
                    default:
                        return null;
                }
                break;
            case 6: // ~=
                details = new PropertyGetter<String, AttributeSelector>() {
                    @Override
                    public AttributeSelector get(String argument) {
                        return attributeFactory.includesWord(finalPrefix[0], finalName[0], argument);
                    }
                };
                break;
            case 9: // |=
                details = new PropertyGetter<String, AttributeSelector>() {
                    @Override
                    public AttributeSelector get(String argument) {
                        return attributeFactory.dashMatch(finalPrefix[0], finalName[0], argument);
                    }
                };
                break;
            case 27: // ^=
                details = new PropertyGetter<String, AttributeSelector>() {
                    @Override
                    public AttributeSelector get(String argument) {
                        return attributeFactory.prefixMatch(finalPrefix[0], finalName[0], argument);
                    }
                };
                break;
            case 31: // $=
                details = new PropertyGetter<String, AttributeSelector>() {
                    @Override
                    public AttributeSelector get(String argument) {
                        return attributeFactory.suffixMatch(finalPrefix[0], finalName[0], argument);
                    }
                };
                break;
            case 32: // *=
                details = new PropertyGetter<String, AttributeSelector>() {
                    @Override
                    public AttributeSelector get(String argument) {
                        return attributeFactory.substringMatch(finalPrefix[0], finalName[0], argument);
                    }
                };
                break;
            default:
                return null;
        }

        // The value token must directly follow the operator; whitespace at this point, or the end
        // of the stream, rejects the selector.
        Token token = substream.nextToken();
        if (token == Tokens.END)
            return null;
        if ((token.getType() == 14) || (token.getType() == 2))
            return details.get(token.getText());
        return null;
    }

    /**
     * Parses a pseudo-class, a pseudo-element or a functional pseudo-class after the colon, and a
     * second colon switches to the two-colon branch. Identifier names always return from the colon
     * switch. Function names continue to the argument handling below.
     */
    private LengthPair<SimpleSelector, AbstractSelector> parsePseudoSelector(TokenStream tokens) {
        if (tokens.advance().getType() != 24)
            return null;

        int colons = 1;
        Token token = tokens.peek();
        if (token.getType() == 24) {
            tokens.advance();
            token = tokens.peek();
            colons++;
        }

        if ((token.getType() != 14) && (token.getType() != 15))
            return null;
        // Lower-casing and unescaping before the lookup make :FIRST-CHILD and escaped spellings
        // match their table entries.
        String name = StringHelper.toLowerCase(token.getText());
        String unescapedName = null;
        IntRef rn = new IntRef(0);
        String[] ounescapedName = new String[]{unescapedName};
        boolean unescaped = Unescaper.unescape(name, new IntRef[]{rn}, ounescapedName);
        unescapedName = ounescapedName[0];
        if (unescaped)
            name = unescapedName;

        if (token.getType() == 14) {
            token = tokens.advance();
            // With two colons every name, unknown ones included, becomes a pseudo selector in the
            // second slot; only lang throws instead.
            switch (colons) {
                case 2:
                    switch (keywords.indexOf(name)) {
                        case 48:// target
                        case 49:// selection
                        case 50:// hover
                        case 51:// focus
                        case 53:// first-line
                        case 54:// first-letter
                        case 55:// before
                        case 56:// after
                            return new LengthPair<SimpleSelector, AbstractSelector>(null, selectorFactory.pseudo(null, name));
                        case 52:// lang
                            throw new UnsupportedException(name);
                        default:
                            return new LengthPair<SimpleSelector, AbstractSelector>(null, selectorFactory.pseudo(null, name));
                    }
                // With one colon, structural and form-state names map to AttributeFactory simple
                // selectors in the first slot. target, selection, hover, focus and unknown names
                // become selector-valued pseudo parts, so :before and ::before produce the same
                // part.
                case 1:
                    switch (keywords.indexOf(name)) {
                        case 24: // first-child
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.firstChild(), null);
                        case 25: // last-child
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.lastChild(), null);
                        case 26: // only-child
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.onlyChild(), null);
                        case 27: // no-substantial-before
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.noSubstantialBefore(), null);
                        case 28: // no-substantial-after
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.noSubstantialAfter(), null);
                        case 29: // first-of-type
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.firstOfType(), null);
                        case 30: // last-of-type
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.lastOfType(), null);
                        case 31: // only-of-type
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.onlyOfType(), null);
                        case 32: // root
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.root(), null);
                        case 33: // link
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.link(), null);
                        case 34: // enabled
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.enabled(), null);
                        case 35: // disabled
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.disabled(), null);
                        case 36: // checked
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.checked(), null);
                        case 37: // indeterminate
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.indeterminate(), null);
                        case 38: // valid
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.valid(), null);
                        case 39: // invalid
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.invalid(), null);
                        case 40: // required
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.required(), null);
                        case 41: // optional
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.optional(), null);
                        case 42: // in-range
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.inRange(), null);
                        case 43: // out-of-range
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.outOfRange(), null);
                        case 44: // read-only
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.readOnly(), null);
                        case 45: // read-write
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.readWrite(), null);
                        case 46: // empty
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.empty(), null);
                        case 47: // blank
                            return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.blank(), null);
                        case 48:// target
                        case 49:// selection
                        case 50:// hover
                        case 51:// focus
                            return new LengthPair<SimpleSelector, AbstractSelector>(null, selectorFactory.pseudo(null, name));
                        case 52:// lang
                            // Bare lang, without arguments, throws instead of returning a part.
                            throw new UnsupportedException(name);
                        default:
                            return new LengthPair<SimpleSelector, AbstractSelector>(null, selectorFactory.pseudo(null, name));
                    }
                default:
                    break;
            }
        }

        if (token.getType() != 15)
            return null;

        // Arguments of the functional pseudo-class come from tokens.rest(); unknown function names
        // return null.
        TokenStream subtokens = tokens.rest();
        switch (keywords.indexOf(name)) {
            case 52: // lang
                // Collects identifiers and strings separated by commas, allowing one whitespace
                // token after each comma; lastToken() is the token nextToken just returned. For
                // :lang(en, fr) the list is en then fr, and an empty list returns null.
                token = subtokens.nextToken();
                GenericList<String> alist = new GenericList<String>();
                while (true) {
                    if ((token.getType() == 14) || (token.getType() == 2)) {
                        alist.addItem(subtokens.lastToken().getText());
                        token = subtokens.nextToken();
                    } else {
                        break;
                    }
                    if (token.getType() != 13) {
                        break;
                    }
                    token = subtokens.nextToken();
                    if (token.getType() == 1)
                        token = subtokens.nextToken();
                }
                if (alist.size() == 0)
                    return null;
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.languageMatch(alist), null);
            // The nth forms read their argument with parseAnPlusB, which throws CssException on
            // bad input; parseCompoundSelector catches it and fails the compound.
            case 57:// nth-child
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.nthChild(parseAnPlusB(subtokens)), null);
            case 58:// nth-last-child
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.nthLastChild(parseAnPlusB(subtokens)), null);
            case 59:// nth-of-type
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.nthOfType(parseAnPlusB(subtokens)), null);
            case 60:// nth-last-of-type
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.nthLastOfType(parseAnPlusB(subtokens)), null);
            case 61: // not
                // The negated argument is a full complex selector. Kind 9, or kind 0 wrapping a
                // TypeSelector, throws CssException, so the enclosing compound fails.
                AbstractSelector deepSelector = parseComplexSelector(subtokens);
                if ((deepSelector.getKind() == 9)
                        || ((deepSelector.getKind() == 0)
                        && TypeHelper.isInstance(((SelectorWrapper) deepSelector).getInner(), TypeSelector.class)))
                    throw new CssException("");

                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.not(deepSelector), null);
            case 62: // dir
                // Collects identifier or string arguments separated by commas, but only the first
                // is passed to the direction selector; an empty list returns null.
                GenericList<String> dlist = new GenericList<String>();
                token = subtokens.nextToken();
                while (token != Tokens.END) {
                    if ((token.getType() == 14) || (token.getType() == 2)) {
                        dlist.addItem(subtokens.lastToken().getText());
                        token = subtokens.nextToken();
                    }
                    if (token.getType() != 13)
                        break;
                    token = subtokens.nextToken();
                }
                if (dlist.size() == 0)
                    return null;
                return new LengthPair<SimpleSelector, AbstractSelector>(attributeFactory.direction(dlist.get_Item(0)), null);
            default:
                return null;
        }
    }

    /**
     * Reads an optional combinator and returns it as a character, or 0 when there is none, which
     * ends the loop in parseComplexSelector. Whitespace alone yields ' ' for a descendant, and a
     * following +, > or ~ delimiter replaces it, so " >" is read as '>'. Other delimiters are left
     * unconsumed.
     */
    private char parseCombinator(TokenStream tokens) {
        char value = 0;

        while (tokens.peek().getType() == 1) {
            tokens.advance();
            value = ' ';
        }

        if (tokens.peek().getType() != 5)
            return value;

        char c = tokens.peek().getText().charAt(0);
        if ('+' == c || '>' == c || '~' == c) {
            tokens.nextToken();
            value = c;
        }

        return value;
    }

    /**
     * Reports the failure and also throws, so the nth pseudo-class, and with it the compound
     * selector, fails.
     */
    private AnPlusB parseAnPlusB(TokenStream tokens) {
        AnPlusB result = AnPlusB.parse(tokens);
        if (result == null) {
            if (context.getLayoutService() != null)
                context.getLayoutService().report(new CssException("Invalid An+B expression."));
            throw new CssException("Invalid An+B expression.");
        }
        return result;
    }

    /**
     * The resolver is passed to the tokenizer whenever one is set.
     */
    private TokenStream createTokenizer(CssSource source) {
        Tokenizer tokenizer = context != null ? new Tokenizer(source, context) : new Tokenizer(source);
        return tokenizer.tokenize();
    }

    /**
     * Successful results wrap the value; callers test isFailure() before reading it.
     */
    private <T> ParseResult<T> wrapResult(T value) {
        return new ParseResult<T>(value);
    }

    /**
     * Failures carry the error object from ParseErrors.error() instead of a value.
     */
    private <T> ParseResult<T> failure() {
        return new ParseResult<T>(ParseErrors.error());
    }

    /**
     * Creates an empty sheet bound to the resolver and owner element. With an owner element, its
     * title attribute becomes the sheet title, and its media attribute is tokenized and parsed
     * query by query into the sheet's media list. A null attribute leaves the matching property
     * unset.
     */
    @Override
    public ICSSStyleSheet createStyleSheet() {
        StyleSheetImpl stylesheet = new StyleSheetImpl(context, ownerElement);
        if (ownerElement != null) {
            String text = ownerElement.getAttribute("title");
            if (text != null)
                stylesheet.setTitle(text);

            String media = ownerElement.getAttribute("media");
            if (media != null) {
                MediaQueryParser parser = new MediaQueryParser();
                TokenStream tokens = createTokenizer(new CssSource(media));
                while (tokens.peek() != Tokens.END) {
                    MediaQuery query = parser.parse(tokens);
                    if (query != null)
                        ((MediaList) stylesheet.getMedia()).addQuery(query);
                }
            }
        }
        return stylesheet;
    }

    /**
     * Wraps the text in a CssSource and parses it into the given sheet; this is how imported
     * sheets are filled.
     */
    @Override
    public void parseText(ICSSStyleSheet stylesheet, String source) {
        parse(stylesheet, new CssSource(source));
    }

    /**
     * Parses a selector group from a string; an invalid group yields an empty list. The raw
     * GenericList lets AbstractSelector items be added to a list that is returned typed as
     * Selector2.
     */
    @Override
    public GenericList<Selector2> parseSelectors(String source) {
        IGenericList<AbstractSelector> list = parseSelectorGroup(createTokenizer(new CssSource(source)));
        GenericList alist = new GenericList<Selector2>();
        Iterator<AbstractSelector> selector = list.iterator();
        try {
            while (selector.hasNext())
                alist.addItem(selector.next());
        } finally {
            if (TypeHelper.isInstance(selector, Disposable.class))
                ((Disposable) selector).dispose();
        }
        return (GenericList<Selector2>) alist;
    }

    /**
     * Parses a bare declaration list into a new style: an ElementStyle when an owner element is
     * set, otherwise a ComputedStyle. No rule is passed, so the text must not contain at-rules,
     * whose handling needs the enclosing rule's sheet.
     */
    @Override
    public ICSSStyleDeclaration parseDeclarations(String source) {
        TokenStream tokens = createTokenizer(new CssSource(source));
        ComputedStyle style;
        if (ownerElement != null)
            style = new ElementStyle(ownerElement);
        else
            style = new ComputedStyle(context);
        parseBlockBody(tokens, null, style, null, null);
        return style;
    }

    /**
     * Returns the shared RuleFactory; every rule this parser creates comes from it through numeric
     * type codes.
     */
    @Override
    public RuleFactory getRuleFactory() {
        return RuleFactory.getInstance();
    }

    /**
     * Base for parse tree nodes: each holds the token it started at and a kind byte. Declaration
     * uses kind 4 (DECLARATION) and BaseTermList uses kind 8 (TERM_LIST).
     */
    private static abstract class TermBase {
        public static final byte KIND_1 = 1;
        public static final byte KIND_2 = 2;
        public static final byte KIND_3 = 3;
        public static final byte DECLARATION = 4;
        public static final byte KIND_5 = 5;
        public static final byte KIND_6 = 6;
        public static final byte KIND_7 = 7;
        public static final byte TERM_LIST = 8;

        private Token token;
        private byte kind;

        protected TermBase(Token token, byte kind) {
            setToken(token);
            setKind(kind);
        }

        public Token getToken() {
            return token;
        }

        private void setToken(Token token) {
            this.token = token;
        }

        public byte getKind() {
            return kind;
        }

        private void setKind(byte kind) {
            this.kind = kind;
        }

        @Override
        public String toString() {
            return getToken().toString();
        }
    }

    /**
     * A declaration node holding the name token, its value as an unparsed token stream, and the
     * important flag that parseDeclaration sets when it finds the important marker. getValueText
     * renders that stream.
     */
    private static class Declaration extends TermBase implements IDeclaration {
        private TokenStream value;
        private boolean important;

        public Declaration(Token token) {
            super(token, (byte) 4);
        }

        public TokenStream getValue() {
            return value;
        }

        public void setValue(TokenStream value) {
            this.value = value;
        }

        @Override
        public String getName() {
            return getToken().getText();
        }

        @Override
        public String getValueText() {
            return getValue().toString();
        }

        @Override
        public boolean isImportant() {
            return important;
        }

        @Override
        public void setImportant(boolean value) {
            important = value;
        }
    }

    /**
     * A list-backed term node with typed add, remove and contains methods. The Object-typed
     * interface methods cast their argument to TermBase before delegating, so anything that is not
     * a TermBase throws ClassCastException. copyToTArray likewise needs an array whose runtime
     * type is TermBase[] or a subtype.
     */
    private static class TermList<T extends TermBase> extends TermBase implements IEnumerable {
        private IGenericList<T> items = new GenericList<T>();

        public TermList(Token token, byte kind) {
            super(token, kind);
        }

        @Override
        public Enumerator<T> iterator() {
            return items.iterator();
        }

        public void addTerm(T termNode) {
            items.addItem(termNode);
        }

        @Override
        public void clear() {
            items.clear();
        }

        public boolean containsTerm(T termNode) {
            return items.containsItem(termNode);
        }

        public void copyToTerms(T[] array, int arrayIndex) {
            items.copyToTArray(array, arrayIndex);
        }

        public boolean removeTerm(T termNode) {
            return items.removeItem(termNode);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean isReadOnly() {
            return items.isReadOnly();
        }

        @Override
        public boolean removeItem(Object item) {
            return removeTerm((T) (TermBase) item);
        }

        @Override
        public void copyToTArray(Object[] array, int arrayIndex) {
            copyToTerms((T[]) (TermBase[]) array, arrayIndex);
        }

        @Override
        public boolean containsItem(Object item) {
            return containsTerm((T) (TermBase) item);
        }

        @Override
        public void addItem(Object item) {
            addTerm((T) (TermBase) item);
        }
    }

    /**
     * Concrete term list of kind TERM_LIST; parseBlockBody creates one per block, with the block's
     * last token as its token.
     */
    private static class BaseTermList extends TermList<TermBase> {
        public BaseTermList(Token token) {
            super(token, TermBase.TERM_LIST);
        }
    }
}
