/*
 * Resolves style property values for document elements, their before/after pseudo-elements and the
 * page root by running a cascade over parsed style rules. The constructor turns a registry of
 * value parsers into parallel lookup tables that share one dense integer index, and every cache
 * and lookup here uses that index. applyDocumentStyles first hands applier rules to the
 * PropertyApplier, then walks the element tree: it stores each element's cascaded values in a
 * per-node cache and pushes content and counter-reset entries into the node's declaration sink.
 * resolveValue then finalises single properties on demand, inheriting from the nearest styled
 * ancestor or falling back to the parser default, and marks each result resolved so later calls
 * return the cached value. Page rules are gathered separately into root caches keyed by page
 * pseudo-class.
 */
package com.aspose.python.pdf.internal.imaging.internal.cascade;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorSpace2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.UrlValue;
import com.aspose.python.pdf.internal.shapes.PropertyApplier;
import com.aspose.python.pdf.internal.imaging.internal.context.PropertyId;
import com.aspose.python.pdf.internal.imaging.internal.context.PseudoClass;
import com.aspose.python.pdf.internal.imaging.internal.context.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.context.ValueStore;
import com.aspose.python.pdf.internal.imaging.internal.css.EnumFormatter;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssRule;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssValueList;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssValues.Keywords;
import com.aspose.python.pdf.internal.imaging.internal.css3.DeclarationBlock;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.css3.PageBlock;
import com.aspose.python.pdf.internal.imaging.internal.css3.RuleList;
import com.aspose.python.pdf.internal.latexfix.RuleNode;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleDeclaration;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleNode;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleProperties;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleSheet;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssParser;
import com.aspose.python.pdf.internal.imaging.internal.css4.ErrorReporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.css4.ICssErrorReporter;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssDocument;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.maps.IndexedMap;
import com.aspose.python.pdf.internal.imaging.internal.maps.ObjectMap;
import com.aspose.python.pdf.internal.imaging.internal.maps.StringMap;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.selectors.SimpleSelector2;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ListPropertyParser;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ValueParserBase;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.collections.IList;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Acts as the StyleSource for a style sheet: it owns the property index tables, the per-node
 * cascade logic and the lazy value resolution. It creates the PropertyApplier, CounterState and
 * InheritanceResolver it uses.
 */
public class StyleResolver implements StyleSource {
    private final StyleSheet document;
    private final StyleContext context;
    /**
     * Replaceable through setErrorHandler; resolveValue and resolveRootValue report here any
     * RuntimeException thrown by a parser's computeValue before they retry with the parser
     * default.
     */
    private ICssErrorReporter errorHandler = ErrorReporterFactory.create();
    /**
     * Handed only to the PropertyApplier built in the constructor.
     */
    private final ValueStore valueStore = new ValueStore();
    private final InheritanceResolver inheritanceResolver;
    private final PropertyApplier propertyApplier;
    private final CounterState counterState;
    /**
     * The five tables below are parallel views of the same handler list, all tied to a handler's
     * position in that list, so an index from one table is valid in every other table and in every
     * value cache.
     */
    private final StringMap<Integer> indexByName;
    private final IndexedMap<ValueParserBase> propertyByIndex;
    private final ObjectMap<PropertyId, ValueParserBase> propertyByKey;
    private final ObjectMap<PropertyId, Integer> indexByKey;
    private final ObjectMap<Integer, PropertyId> keyByIndex;
    /**
     * True only for handlers that are ListPropertyParser instances; isInherited(int) reads this
     * table, while resolveValue and applyNodeStyles ask the parser's own isInherited().
     */
    private final IndexedMap<Boolean> inheritedFlags;
    /**
     * Parsed style text set through setLeftPageStyle/setRightPageStyle; computeStyles applies it
     * before document rules for normal declarations and after them for important ones.
     */
    private CssRule leftPageStyle;
    private CssRule rightPageStyle;
    public static final Culture defaultLocale = new Culture("en-US");
    /**
     * Index of the imageSource property, cached so resolveValue can stop IMG elements from
     * inheriting that property from an ancestor.
     */
    private final int imgPropertyIndex;

    /**
     * Builds the index tables before anything else because the InheritanceResolver receives this
     * resolver and imgPropertyIndex is looked up through indexByKey; both need the tables filled
     * first.
     */
    public StyleResolver(StyleSheet document, StyleContext context) {
        this.document = document;
        this.context = context;
        IList handlers = new HandlerRegistry().getHandlers();
        indexByName = new StringMap<Integer>(-1);
        propertyByIndex = new IndexedMap<ValueParserBase>();
        propertyByKey = new ObjectMap<PropertyId, ValueParserBase>();
        indexByKey = new ObjectMap<PropertyId, Integer>(-1);
        keyByIndex = new ObjectMap<Integer, PropertyId>();
        inheritedFlags = new IndexedMap<Boolean>();
        int count = handlers.size();
        // A handler's position becomes its property index everywhere: the handler at position 3 is
        // stored under 3 in propertyByIndex, keyByIndex and inheritedFlags, and 3 is the value for
        // its name and category.
        for (int i = 0; i < count; i++) {
            ValueParserBase parser = (ValueParserBase) handlers.get_Item(i);
            propertyByIndex.put(i, parser);
            indexByName.put(parser.getName(), i);
            propertyByKey.put(parser.getCategory(), parser);
            indexByKey.put(parser.getCategory(), i);
            keyByIndex.put(i, parser.getCategory());
            inheritedFlags.put(i, TypeChecks.isInstance(parser, ListPropertyParser.class));
        }
        propertyApplier = new PropertyApplier(valueStore);
        counterState = new CounterState();
        inheritanceResolver = new InheritanceResolver(this);
        // Must run after the loop, since the imageSource category is only in indexByKey once its
        // handler has been registered.
        imgPropertyIndex = getIndexByKey(PropertyId.imageSource);
    }

    @Override
    public StyleSheet getDocument() {
        return TypeChecks.castTo(document, StyleSheet.class);
    }

    /**
     * Media rule matching reads the current media type through this cast of the stored context.
     */
    public Point2 getContext() {
        return (Point2) context;
    }

    @Override
    public ICssErrorReporter getErrorHandler() {
        return errorHandler;
    }

    @Override
    public void setErrorHandler(ICssErrorReporter value) {
        errorHandler = value;
    }

    /**
     * Returns the same PropertyApplier that applyStyleRules feeds applier rules into.
     */
    @Override
    public TextStyle getPropertyApplier() {
        return propertyApplier;
    }

    public CounterState getCounterState() {
        return counterState;
    }

    /**
     * Parses the given string with a fresh CssParser as style sheet text; setLeftPageStyle and
     * setRightPageStyle store the rule it returns.
     */
    @Override
    public CssRule getNamedStyle(String name) {
        CssParser parser = new CssParser(this);
        return parser.parseSelectors(name);
    }

    @Override
    public CssRule getStyleFromResource(CssResourceResolver source) {
        CssParser parser = new CssParser(this, source);
        return parser.parseSelectors(source.getContent());
    }

    @Override
    public CssRule computeStyleFromSource(ByteStream stream) {
        CssParser parser = new CssParser(this);
        return parser.parseSelectors(stream);
    }

    /**
     * A null or empty string yields a new PseudoStyle over an empty value cache; any other text is
     * parsed as a rule set tied to the given source.
     */
    @Override
    public StyleDeclaration getPseudoStyle(String pseudo, CssResourceResolver fullName) {
        if (StringHelper.isNullOrEmpty(pseudo)) {
            return new PseudoStyle(new ColorSpace2(this), fullName, this);
        }
        CssParser parser = new CssParser(this, fullName);
        return parser.parseRuleSetText(pseudo);
    }

    /**
     * The node argument is not read; each call returns a new CssStyleBuilder bound to this
     * resolver.
     */
    @Override
    public StyleDeclaration getNodeStyle(StyleNode node) {
        return new CssStyleBuilder(this);
    }

    /**
     * Lazily produces the final value of one property for an element, or for one of its
     * pseudo-elements. The element's cascade is computed once per pseudo-element name and stored
     * on the node, and each index is marked resolved after its first computation. A null element
     * is routed to the page-root cache instead.
     */
    public CssColor resolveValue(StyleNode element, String pseudoElement, int index) {
        if (element == null) {
            return resolveRootValue(pseudoElement, index);
        }
        ColorSpace2 cache = element.getComputed(pseudoElement);
        if (cache == null) {
            cache = computeStyles((CssElement) element, pseudoElement);
            element.setComputed(pseudoElement, cache);
        }
        CssColor val = cache.getValue(index);
        // The resolved flag, not a non-null value, decides the early return, so a property whose
        // final value is null is not recomputed.
        if (cache.isResolved(index)) {
            return val;
        }
        ValueParserBase parser = getPropertyAt(index);
        // The inheritance parent is the nearest ancestor that is a StyleNode, or null at the top
        // of the tree.
        StyleNode parent = findNodeStyle((CssElement) element);
        // Before/after pseudo-elements inherit from the element that generates them, so the parent
        // becomes the element itself. The recursion below then passes a null pseudo-element name
        // and reads that element's own value.
        if (pseudoElement != null && (StringHelper.equalsIgnoreCase(pseudoElement, Keywords.after.getName())
                || StringHelper.equalsIgnoreCase(pseudoElement, Keywords.before.getName()))) {
            parent = element;
        }
        CssColor computed;
        // No declaration reached this property. For example, an undeclared inherited property on P
        // inside DIV takes DIV's resolved value, while a non-inherited one, or any property on the
        // top element, takes the parser default.
        if (val == null) {
            if (parser.isInherited() && parent != null) {
                // IMG elements always start imageSource from the default instead of inheriting it.
                if (imgPropertyIndex == index && "IMG".equals(((CssElement) element).getTagName())) {
                    val = parser.defaultValue();
                } else {
                    // The inheriting flag is set before recursing, so it is already recorded while
                    // the ancestor's value is being resolved.
                    cache.setInheriting(index, true);
                    val = resolveValue(parent, parent == element ? null : pseudoElement, index);
                }
            } else {
                val = parser.defaultValue();
            }
        } else if (val == Keywords.emptyStyle) {
            if (parent != null) {
                cache.setInheriting(index, true);
                if (pseudoElement != null && (StringHelper.equalsIgnoreCase(pseudoElement, Keywords.after.getName())
                        || StringHelper.equalsIgnoreCase(pseudoElement, Keywords.before.getName()))) {
                    val = resolveValue(parent, null, index);
                } else {
                    val = resolveValue(parent, pseudoElement, index);
                }
            } else {
                val = parser.defaultValue();
            }
        }
        // computeValue turns the specified or inherited value into the final one. If it throws,
        // the error is reported and the default is computed instead, so one bad value does not
        // abort resolution.
        try {
            computed = parser.computeValue(element, this, pseudoElement, cache, val, index);
        } catch (RuntimeException e) {
            errorHandler.report(ParseErrors.fromThrowable(e));
            computed = parser.computeValue(element, this, pseudoElement, cache, parser.defaultValue(), index);
        }
        cache.setValue(index, computed);
        cache.setResolved(index, true);
        return computed;
    }

    /**
     * Same caching scheme as resolveValue, but the cache lives on the document per page
     * pseudo-class. There is no parent step: a null cached value goes to computeValue unchanged.
     */
    public CssColor resolveRootValue(String pseudoElement, int index) {
        ColorSpace2 cache = getDocument().getCachedStyle(pseudoElement);
        if (cache == null) {
            cache = computeDocumentStyles(pseudoElement);
            getDocument().cacheStyle(pseudoElement, cache);
        }
        CssColor val = cache.getValue(index);
        if (cache.isResolved(index)) {
            return val;
        }
        ValueParserBase parser = getPropertyAt(index);
        CssColor computed;
        try {
            computed = parser.computeValue(null, this, pseudoElement, cache, val, index);
        } catch (RuntimeException e) {
            errorHandler.report(ParseErrors.fromThrowable(e));
            computed = parser.computeValue(null, this, pseudoElement, cache, parser.defaultValue(), index);
        }
        cache.setValue(index, computed);
        cache.setResolved(index, true);
        return computed;
    }

    /**
     * Walks up the parent chain and returns the first ancestor that casts to StyleNode, skipping
     * any that do not; it returns null when none exists.
     */
    public static StyleNode findNodeStyle(CssElement target) {
        for (CssResourceResolver node = target.getParent(); node != null; node = node.getParent()) {
            StyleNode styleNode = TypeChecks.castTo(node, StyleNode.class);
            if (styleNode != null) {
                return styleNode;
            }
        }
        return null;
    }

    @Override
    public void applyDocumentStyles(StyleSheet stylableDoc) {
        CssDocument cssDoc = TypeChecks.castTo(stylableDoc, CssDocument.class);
        if (cssDoc == null) {
            return;
        }
        if (cssDoc.getDocumentElement() == null) {
            return;
        }
        applyStyleSheet(stylableDoc);
        applyNodeStyles(cssDoc.getDocumentElement());
    }

    @Override
    public Dictionary<PseudoClass, ColorSpace2> createRootStyles() {
        Dictionary rootStyles = new Dictionary();
        rootStyles.addItem(PseudoClass.left,
                computeDocumentStyles(EnumFormatter.format(PseudoClass.left, PseudoClass.class)));
        rootStyles.addItem(PseudoClass.right,
                computeDocumentStyles(EnumFormatter.format(PseudoClass.right, PseudoClass.class)));
        rootStyles.addItem(PseudoClass.first,
                computeDocumentStyles(EnumFormatter.format(PseudoClass.first, PseudoClass.class)));
        return rootStyles;
    }

    @Override
    public StyleProperties createStyleSheet(StyleNode node) {
        LengthParser ss = new LengthParser((CssElement) node);
        return ss;
    }

    @Override
    public void setLeftPageStyle(String value) {
        leftPageStyle = getNamedStyle(value);
    }

    @Override
    public void setRightPageStyle(String value) {
        rightPageStyle = getNamedStyle(value);
    }

    public String getPropertyName(int index) {
        return propertyByIndex.get(index).getName();
    }

    public String getPropertyNameByKey(PropertyId property) {
        return propertyByKey.get(property).getName();
    }

    /**
     * All of these lookups go through the tables filled in the constructor, so they answer only
     * for properties of registered handlers.
     */
    public int getIndexByName(String name) {
        return indexByName.get(name);
    }

    public int getIndexByKey(PropertyId property) {
        return indexByKey.get(property);
    }

    public PropertyId getKeyByIndex(int index) {
        return keyByIndex.get(index);
    }

    public int getPropertyCount() {
        return propertyByIndex.size();
    }

    public ValueParserBase getPropertyAt(int index) {
        return propertyByIndex.get(index);
    }

    public ValueParserBase getPropertyByKey(PropertyId key) {
        return propertyByKey.get(key);
    }

    /**
     * Reads the constructor's ListPropertyParser flag, which can differ from the handler's own
     * isInherited().
     */
    public boolean isInherited(int index) {
        return inheritedFlags.get(index);
    }

    /**
     * Builds one element's cascaded, not yet computed, values. Later writes overwrite earlier
     * ones, so the order of steps sets precedence. Normal layer: left page style, right page
     * style, resolved inherited properties (element only), document rules, then inline
     * declarations. Important layer: important entries from the document's rule declarations, then
     * important document rules, right page, left page. The page styles therefore rank lowest for
     * normal declarations and highest for important ones.
     */
    public ColorSpace2 computeStyles(CssElement node, String pseudoElement) {
        ColorSpace2 styles = new ColorSpace2(this);
        StyleSheet doc = (StyleSheet) node.getOwnerDocument();
        StyleNode styleNode = (StyleNode) node;
        CascadeList pageLeft = null;
        CascadeList pageRight = null;
        CascadeList docRules = null;
        // Page styles are matched only when they hold at least one rule node.
        if (leftPageStyle != null && leftPageStyle.getNodes().size() != 0L) {
            pageLeft = collectRulesFromStyle(leftPageStyle, node, pseudoElement);
        }
        if (rightPageStyle != null && rightPageStyle.getNodes().size() != 0L) {
            pageRight = collectRulesFromStyle(rightPageStyle, node, pseudoElement);
        }
        if (doc != null) {
            docRules = collectRules(doc.getRules(), node, pseudoElement);
        }
        // Of these declarations only the important ones are applied, in the important layer below.
        ItemProcessor defaultProps = (ItemProcessor) doc.getRuleDeclarations(node, pseudoElement);
        ItemProcessor inlineProps = (ItemProcessor) styleNode.getInlineStyle();
        if (pageLeft != null) {
            if (pageLeft.size() != 0) {
                applyRules(styles, pageLeft, false);
            }
        }
        if (pageRight != null) {
            if (pageRight.size() != 0) {
                applyRules(styles, pageRight, false);
            }
        }
        // Values from the InheritanceResolver are written without a specified flag and only for
        // the element itself, never for a pseudo-element.
        if (pseudoElement == null) {
            ItemProcessor custProps = inheritanceResolver.resolveInherited(node);
            int count = custProps.size();
            for (int i = 0; i < count; i++) {
                styles.setValue(custProps.getIndexAt(i), custProps.getValueAt(i));
            }
        }
        if (docRules != null) {
            if (docRules.size() != 0) {
                applyRules(styles, docRules, false);
            }
        }
        // Pseudo-elements ignore an inline counter-reset, so the element's counter reset is not
        // applied a second time through its before/after cascade.
        if (pseudoElement != null) {
            inlineProps.removeProperty("counter-reset");
        }
        // Inline declarations override every normal rule. Their specified flag records their own
        // importance, so a non-important inline value is marked unspecified.
        if (inlineProps.size() != 0) {
            int count = inlineProps.size();
            for (int i = 0; i < count; i++) {
                int index = inlineProps.getIndexAt(i);
                styles.setValue(index, inlineProps.getValueAt(i));
                styles.setSpecified(index, inlineProps.isImportantAt(i));
            }
        }
        int defaultCount = defaultProps.size();
        for (int i = 0; i < defaultCount; i++) {
            if (defaultProps.isImportantAt(i)) {
                int index = defaultProps.getIndexAt(i);
                styles.setValue(index, defaultProps.getValueAt(i));
                styles.setSpecified(index, true);
            }
        }
        if (docRules != null) {
            if (docRules.size() != 0) {
                applyRules(styles, docRules, true);
            }
        }
        if (pageRight != null) {
            if (pageRight.size() != 0) {
                applyRules(styles, pageRight, true);
            }
        }
        if (pageLeft != null) {
            if (pageLeft.size() != 0) {
                applyRules(styles, pageLeft, true);
            }
        }
        return styles;
    }

    /**
     * Appends the matches of each top-level rule in document order. This order matters because
     * applyRules' stable sort keeps equal-specificity entries in the order collected, so the later
     * rule wins a tie.
     */
    private CascadeList collectRules(RuleList list, CssElement node, String pseudoElement) {
        CascadeList rules = new CascadeList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            CascadeList matches = collectRulesFromStyle((CssRule) iterator.next(), node, pseudoElement);
            if (matches.size() != 0) {
                rules.addAll(matches);
            }
        }
        return rules;
    }

    /**
     * Collects every selector of this rule tree that matches the node for the given
     * pseudo-element, recursing into matching media blocks. Only nodes of kinds 1, 3 and 4, which
     * the code casts to StyleRule, MediaRule and ConditionalRule, contribute; all other kinds are
     * skipped. Each match becomes an entry ordered by that selector's specificity.
     */
    private CascadeList collectRulesFromStyle(CssRule style, CssElement node, String pseudoElement) {
        CascadeList rules = new CascadeList();
        Iterator nodes = style.getNodes().iterator();
        while (nodes.hasNext()) {
            RuleNode rule = (RuleNode) nodes.next();
            switch (rule.getKind()) {
                case 1:
                    if (rule.getKind() == 1) {
                        StyleRule ruleSet = TypeChecks.castTo(rule, StyleRule.class);
                        Iterator iterator = ruleSet.getSelectors().iterator();
                        try {
                            while (iterator.hasNext()) {
                                SimpleSelector2 selector = (SimpleSelector2) iterator.next();
                                // When resolving the element itself, pseudo-element selectors are
                                // skipped; when resolving before or after, only pseudo-element
                                // selectors are kept. For example, with pseudoElement "before" a
                                // plain p selector is skipped, and with no pseudo-element
                                // p::before is skipped. Any other pseudo-element name lets both
                                // kinds through to matches().
                                if (!(pseudoElement == null && selector.isPseudoElement()
                                        || pseudoElement != null
                                        && (StringHelper.equalsIgnoreCase(pseudoElement, "before")
                                        || StringHelper.equalsIgnoreCase(pseudoElement, "after"))
                                        && !selector.isPseudoElement())) {
                                    if (selector.matches(node, pseudoElement)) {
                                        rules.add(new CascadeEntry(selector, ruleSet));
                                    }
                                }
                            }
                        } finally {
                            // The iterator is disposed in finally so a Disposable enumerator is
                            // released even if a selector match throws.
                            if (TypeChecks.isOfType(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    }
                    break;
                case 3:
                    MediaRule mediaRule = (MediaRule) rule;
                    if (mediaRule.getRules() != null) {
                        boolean isCompatibleMedia = true;
                        // A media block with an empty query list applies to every media type.
                        if (mediaRule.getMediaQueries().size() != 0L) {
                            isCompatibleMedia = mediaRule.getMediaQueries()
                                    .matches(getContext().getMedia().getMediaType());
                        }
                        if (isCompatibleMedia) {
                            CascadeList matches = collectRulesFromStyle(mediaRule.getRules(), node, pseudoElement);
                            if (matches.size() != 0) {
                                rules.addAll(matches);
                            }
                        }
                    }
                    break;
                case 4:
                    ConditionalRule conditionalRule = (ConditionalRule) rule;
                    // Inside a conditional block only direct children of kind 1 are examined, with
                    // nothing nested below them. The filter here only excludes non-pseudo-element
                    // selectors when a pseudo-element is being resolved.
                    if (conditionalRule.getCondition().matches(getContext().getMedia().getMediaType())) {
                        Iterator iterator2 = conditionalRule.getChildren().iterator();
                        while (iterator2.hasNext()) {
                            RuleNode style2 = (RuleNode) iterator2.next();
                            if (style2.getKind() == 1) {
                                StyleRule ruleSet2 = (StyleRule) style2;
                                Iterator iterator3 = ruleSet2.getSelectors().iterator();
                                try {
                                    while (iterator3.hasNext()) {
                                        SimpleSelector2 selector2 = (SimpleSelector2) iterator3.next();
                                        if (!(pseudoElement != null && !selector2.isPseudoElement())
                                                && selector2.matches(node, pseudoElement)) {
                                            rules.add(new CascadeEntry(selector2, ruleSet2));
                                        }
                                    }
                                } finally {
                                    if (TypeChecks.isOfType(iterator3, Disposable.class)) {
                                        ((Disposable) iterator3).dispose();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
        return rules;
    }

    /**
     * Collects the page rules that apply to a page pseudo-class, descending through media and
     * conditional blocks in the same way as collectRulesFromStyle.
     */
    private CascadeList collectPageRules(CssRule style, String pseudoClass) {
        CascadeList rules = new CascadeList();
        Iterator nodes = style.getNodes().iterator();
        while (nodes.hasNext()) {
            RuleNode rule = (RuleNode) nodes.next();
            switch (rule.getKind()) {
                case 3: {
                    MediaRule mediaRule = (MediaRule) rule;
                    if (mediaRule.getRules() != null) {
                        boolean isCompatibleMedia = true;
                        if (mediaRule.getMediaQueries().size() != 0L) {
                            isCompatibleMedia = mediaRule.getMediaQueries()
                                    .matches(getContext().getMedia().getMediaType());
                        }
                        if (isCompatibleMedia) {
                            CascadeList matches = collectPageRules(mediaRule.getRules(), pseudoClass);
                            if (matches.size() != 0) {
                                rules.addAll(matches);
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    ConditionalRule conditionalRule = (ConditionalRule) rule;
                    if (conditionalRule.getCondition().matches(getContext().getMedia().getMediaType())) {
                        Iterator children = conditionalRule.getChildren().iterator();
                        while (children.hasNext()) {
                            RuleNode child = (RuleNode) children.next();
                            // Kind-6 children of a matching conditional block are added without
                            // any selector check; entries built without a selector keep order 0.
                            if (child.getKind() == 6) {
                                rules.add(new CascadeEntry(child));
                            }
                        }
                    }
                    break;
                }
                case 6: {
                    PageRule pageRule = (PageRule) rule;
                    // A page rule with no selectors applies to every page class and enters with
                    // order 0; otherwise each selector is tested with a null node against the
                    // pseudo-class.
                    if (pageRule.getSelectors().size() == 0) {
                        rules.add(new CascadeEntry(rule));
                    }
                    Iterator iterator = pageRule.getSelectors().iterator();
                    try {
                        while (iterator.hasNext()) {
                            SimpleSelector2 selector = (SimpleSelector2) iterator.next();
                            if (selector.matches(null, pseudoClass)) {
                                rules.add(new CascadeEntry(selector, pageRule));
                            }
                        }
                    } finally {
                        if (TypeChecks.isOfType(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                    break;
                }
            }
        }
        return rules;
    }

    /**
     * Writes one importance layer of the collected rules into the value cache. The list is sorted
     * in place by ascending specificity and applied front to back, so the most specific
     * declaration is written last and wins. Calling it twice on the same list, as the callers do
     * for the normal and important passes, sorts an already sorted list and changes nothing.
     */
    private static void applyRules(ColorSpace2 styles, CascadeList rules, boolean important) {
        rules.sortByOrder();
        Iterator iterator = rules.iterator();
        try {
            while (iterator.hasNext()) {
                CascadeEntry entry = (CascadeEntry) iterator.next();
                short rule1 = entry.getSource().getKind();
                ItemProcessor props = null;
                // Only kind-1 and kind-6 sources carry declarations here, read through
                // DeclarationBlock and PageBlock; entries of any other kind are skipped.
                if (rule1 == 1) {
                    DeclarationBlock block = (DeclarationBlock) entry.getSource();
                    props = (ItemProcessor) block.getDeclarations();
                } else if (rule1 == 6) {
                    PageBlock block2 = (PageBlock) entry.getSource();
                    props = (ItemProcessor) block2.getDeclarations();
                } else {
                    continue;
                }
                int count = props.size();
                for (int i = 0; i < count; i++) {
                    int index = props.getIndexAt(i);
                    // A declaration is applied only in the pass that matches its own importance.
                    if (important == props.isImportantAt(i)) {
                        CssColor value = props.getValueAt(i);
                        // Relative URLs are resolved against the directory of the owning style sheet
                        if (TypeChecks.isInstance(value, UrlValue.class)
                                && !isAbsoluteUrl(TypeChecks.castTo(value, UrlValue.class).getUrl())
                                && entry.getSource().getNodes().getBaseUrl() != null) {
                            UrlValue urlValue = TypeChecks.castTo(value, UrlValue.class);
                            // The prefix is the base URL up to and including its last slash. For
                            // example, base "styles/main.css" and url "img/a.png" give
                            // "styles/img/a.png"; a base with no slash yields an empty prefix and
                            // leaves the url unchanged.
                            int lastSlash = StringHelper.lastIndexOf(entry.getSource().getNodes().getBaseUrl(), '/');
                            String size = StringHelper.substring(entry.getSource().getNodes().getBaseUrl(), 0,
                                    lastSlash + 1);
                            value = new UrlValue(StringHelper.concat(new String[]{size, urlValue.getUrl()}));
                        }
                        styles.setValue(index, value);
                        styles.setSpecified(index, props.isImportantAt(i));
                    }
                }
            }
        } finally {
            if (TypeChecks.isOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static boolean isAbsoluteUrl(String url) {
        return url != null && (url.startsWith("/") || url.matches("(?s)^[A-Za-z][A-Za-z0-9+.-]*:.*"));
    }

    /**
     * Gathers page rules from all top-level rules for one page class, then applies normal and then
     * important declarations, so important page declarations override normal ones.
     */
    private ColorSpace2 computeDocumentStyles(String pageClass) {
        ColorSpace2 styles = new ColorSpace2(this);
        CascadeList rules = new CascadeList();
        Iterator iterator = getDocument().getRules().iterator();
        while (iterator.hasNext()) {
            CssRule style = (CssRule) iterator.next();
            CascadeList matches = collectPageRules(style, pageClass);
            if (matches.size() != 0) {
                rules.addAll(matches);
            }
        }
        applyRules(styles, rules, false);
        applyRules(styles, rules, true);
        return styles;
    }

    /**
     * Walks the element tree depth-first in document order. For each styled node it makes sure the
     * element's cascade is cached, pushes content and counter-reset entries for the element and
     * its before/after pseudo-elements, and resolves inherited properties still missing from its
     * cache. It then recurses into children of node type 1, which are cast to CssElement.
     */
    private void applyNodeStyles(CssElement node) {
        StyleNode elementStyle = TypeChecks.castTo(node, StyleNode.class);
        if (elementStyle != null) {
            ColorSpace2 styles = elementStyle.getComputed(null);
            if (styles == null) {
                styles = computeStyles(node, null);
                elementStyle.setComputed(null, styles);
            }
            CssColor li = styles.getValue(getIndexByKey(PropertyId.listStyleType));
            // When list-style-type cascades to the None keyword, content and counter-reset
            // handling is skipped for the element and both pseudo-elements.
            if (Keywords.None != li) {
                int idxContent = getIndexByKey(PropertyId.content);
                int idxCounters = getIndexByKey(PropertyId.counterReset);
                int idxDisplay = getIndexByKey(PropertyId.display);
                CssColor contentValue = styles.getValue(idxContent);
                if (contentValue != null) {
                    applyDeclarations(elementStyle, contentValue, null);
                }
                CssColor counterReset = styles.getValue(idxCounters);
                if (counterReset != null) {
                    applyPropertyDeclarations(elementStyle, counterReset, null);
                }
                ColorSpace2 beforeStyles = elementStyle.getComputed("before");
                if (beforeStyles == null) {
                    beforeStyles = computeStyles(node, "before");
                    elementStyle.setComputed("before", beforeStyles);
                }
                // A pseudo-element contributes only when some cascade step gave it a display
                // value; a null display means no rule produced the pseudo-element.
                if (beforeStyles.getValue(idxDisplay) != null) {
                    contentValue = beforeStyles.getValue(idxContent);
                    if (contentValue != null) {
                        applyDeclarations(elementStyle, contentValue, "before");
                    }
                    counterReset = beforeStyles.getValue(idxCounters);
                    if (counterReset != null) {
                        applyPropertyDeclarations(elementStyle, counterReset, "before");
                    }
                }
                // The styles variable is reused for the after cache; the inheritance loop below
                // reads the element's own cache again through getComputed(null) rather than
                // through this variable.
                styles = elementStyle.getComputed("after");
                if (styles == null) {
                    styles = computeStyles(node, "after");
                    elementStyle.setComputed("after", styles);
                }
                if (styles.getValue(idxDisplay) != null) {
                    contentValue = styles.getValue(idxContent);
                    if (contentValue != null) {
                        applyDeclarations(elementStyle, contentValue, "after");
                    }
                    counterReset = styles.getValue(idxCounters);
                    if (counterReset != null) {
                        applyPropertyDeclarations(elementStyle, counterReset, "after");
                    }
                }
            }
            StyleNode parentStyle = findNodeStyle(node);
            if (parentStyle != null) {
                ColorSpace2 parentComputed = parentStyle.getComputed(null);
                if (parentComputed != null) {
                    int count = getPropertyCount();
                    for (int i = 0; i < count; i++) {
                        CssColor parentValue = parentComputed.getValue(i);
                        CssColor childValue = elementStyle.getComputed(null).getValue(i);
                        // Only properties the parent has and the child lacks are filled, and only
                        // for inherited handlers. resolveValue then records the inherited,
                        // computed value in the child's cache.
                        if (parentValue != null && childValue == null) {
                            ValueParserBase handler = getPropertyAt(i);
                            if (handler.isInherited()) {
                                resolveValue(elementStyle, null, i);
                            }
                        }
                    }
                }
            }
        }
        for (CssResourceResolver child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == 1) {
                applyNodeStyles((CssElement) child);
            }
        }
    }

    /**
     * Walks every top-level rule of the style sheet in order.
     */
    private void applyStyleSheet(StyleSheet doc) {
        Iterator iterator = doc.getRules().iterator();
        while (iterator.hasNext()) {
            CssRule globalStyle = (CssRule) iterator.next();
            applyStyleRules(globalStyle);
        }
    }

    /**
     * Passes applier rules (kind 11) to the PropertyApplier, recursing into media blocks whose
     * queries match the current media type or whose query list is empty. All other rule kinds are
     * ignored here.
     */
    private void applyStyleRules(CssRule style) {
        Iterator nodes = style.getNodes().iterator();
        while (nodes.hasNext()) {
            RuleNode rule = (RuleNode) nodes.next();
            switch (rule.getKind()) {
                case 3: {
                    MediaRule mediaRule = (MediaRule) rule;
                    if (mediaRule.getRules() != null) {
                        if (mediaRule.getMediaQueries().size() != 0L) {
                            if (mediaRule.getMediaQueries().matches(getContext().getMedia().getMediaType())) {
                                applyStyleRules(mediaRule.getRules());
                            }
                        } else {
                            applyStyleRules(mediaRule.getRules());
                        }
                    }
                    break;
                }
                case 11:
                    propertyApplier.applyStyle((ApplierRule) rule);
                    break;
            }
        }
    }

    /**
     * Walks a content value list that pairs names with numbers. Type-23 items open a pending name
     * and type-1 items set its value through the declaration sink; a name followed by another
     * name, or left pending at the end, is removed instead. For example, [a, 2, b] gives
     * setValue(a, 2) then removeValue(b). A None item stops the walk, and items of other types are
     * skipped without clearing the pending name.
     */
    private static void applyDeclarations(StyleNode elementStyle, CssColor contentValue, String pseudoElement) {
        if (contentValue == Keywords.None) {
            return;
        }
        DeclarationSink builder = (DeclarationSink) elementStyle.getDeclarationSink();
        Enumerator iterator = ((CssValueList) contentValue).iterator();
        String property = null;
        while (iterator.hasNext()) {
            NumericValue val = (NumericValue) iterator.next();
            if (val == Keywords.None) {
                break;
            } else if (val.getType() == 23) {
                if (property != null) {
                    builder.removeValue(property, pseudoElement);
                }
                property = val.getStringValue();
            } else if (val.getType() == 1) {
                if (property != null) {
                    builder.setValue(property, val.getValue((short) 1), pseudoElement);
                    property = null;
                }
            }
        }
        if (property != null) {
            builder.removeValue(property, pseudoElement);
        }
    }

    /**
     * Same pairing walk as applyDeclarations, but a name with a number calls setValueIfAbsent and
     * a name without one calls resetValue. For example, [x, y, 5] gives resetValue(x) then
     * setValueIfAbsent(y, 5).
     */
    private static void applyPropertyDeclarations(StyleNode elementStyle, CssColor counterReset,
            String pseudoElement) {
        if (counterReset == Keywords.None) {
            return;
        }
        DeclarationSink builder = (DeclarationSink) elementStyle.getDeclarationSink();
        Enumerator iterator = ((CssValueList) counterReset).iterator();
        String property = null;
        while (iterator.hasNext()) {
            NumericValue val = (NumericValue) iterator.next();
            if (val == Keywords.None) {
                break;
            } else if (val.getType() == 23) {
                if (property != null) {
                    builder.resetValue(property, pseudoElement);
                }
                property = val.getStringValue();
            } else if (val.getType() == 1) {
                if (property != null) {
                    builder.setValueIfAbsent(property, val.getValue((short) 1), pseudoElement);
                    property = null;
                }
            }
        }
        if (property != null) {
            builder.resetValue(property, pseudoElement);
        }
    }

    @Override
    public StyleContext getStyleContext() {
        return getContext();
    }

    /**
     * One matched rule in a cascade list. Its order is the matching selector's specificity;
     * entries built without a selector keep order 0 and so sort ahead of entries with a higher
     * order.
     */
    private static class CascadeEntry {
        private int order;
        private SimpleSelector2 declaration;
        private final RuleNode source;

        CascadeEntry(RuleNode source) {
            this.source = source;
        }

        CascadeEntry(SimpleSelector2 declaration, RuleNode source) {
            this.declaration = declaration;
            this.source = source;
            order = declaration.getSpecificity();
        }

        public SimpleSelector2 getDeclaration() {
            return declaration;
        }

        public RuleNode getSource() {
            return source;
        }

        public int getOrder() {
            return order;
        }
    }

    /**
     * An ordered list of cascade entries that collection methods append to and applyRules sorts
     * before applying.
     */
    private static class CascadeList implements IEnumerable<CascadeEntry> {
        private final ObjectList<CascadeEntry> entries;

        public CascadeList() {
            entries = new ObjectList<CascadeEntry>();
        }

        @Override
        public Enumerator<CascadeEntry> iterator() {
            return entries.iterator();
        }

        public void add(CascadeEntry entry) {
            entries.addItem(entry);
        }

        public int size() {
            return entries.size();
        }

        /**
         * Appends the other list's entries in their existing order, so collection order survives
         * merging.
         */
        void addAll(CascadeList other) {
            Iterator iterator = other.iterator();
            try {
                while (iterator.hasNext()) {
                    CascadeEntry entry = (CascadeEntry) iterator.next();
                    entries.addItem(entry);
                }
            } finally {
                if (TypeChecks.isOfType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // Stable insertion sort by ascending order value
        void sortByOrder() {
            // The empty check is needed because the rebuild below starts by inserting items[0].
            if (entries.isEmpty()) {
                return;
            }
            // Each item is inserted just after the last entry whose order is less than or equal to
            // its own; the <= keeps equal orders in arrival order. For example, orders [10a, 0,
            // 10b] build [10a], then [0, 10a], then [0, 10a, 10b].
            CascadeEntry[] items = new CascadeEntry[entries.size()];
            entries.copyTo(items);
            entries.clear();
            entries.insertItem(0, items[0]);
            for (int i = 1; i < items.length; i++) {
                CascadeEntry item = items[i];
                int itemOrder = item.getOrder();
                int j = i - 1;
                while (j >= 0) {
                    CascadeEntry second = entries.get_Item(j);
                    if (second.getOrder() <= itemOrder) {
                        break;
                    }
                    --j;
                }
                entries.insertItem(j + 1, item);
            }
        }
    }
}
