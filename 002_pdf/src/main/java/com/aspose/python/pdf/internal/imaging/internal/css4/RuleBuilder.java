/*
 * Builds a stylesheet object tree from parser callbacks. Every begin and add method creates a rule
 * through the factory's rule factory, passing the stylesheet and the currently open rule as
 * parent, and pushes it onto a stack; endRule pops it and attaches it to the sheet or to an
 * enclosing media container. Declarations arrive through setProperty and go to currentValue, the
 * processor of the open style, font-face or page rule. createStyleSheet has to run first, since
 * every rule creation and endRule read styleSheet.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.cssrules.CssGroupingRule;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.CssNodeList;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.CssPageContainer;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.CssStyleContainer;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.CssStyleRule;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssStylesheet;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.FontFaceRule;
import com.aspose.python.pdf.internal.imaging.internal.cascade.ItemProcessor;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.MediaQueryList;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.cssrules.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.media.MediaCondition;
import com.aspose.python.pdf.internal.imaging.internal.selectors.SimpleSelector;
import com.aspose.python.pdf.internal.imaging.internal.selectors.SimpleSelector2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stacks.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.resources.CssResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssImportRule;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssPageRule;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssUnknownRule;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontObject;
import com.aspose.python.pdf.internal.imaging.internal.cssom.StyleContext;
import com.aspose.python.pdf.internal.imaging.internal.cssom.StyleSheetNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ListPropertyParser;
import com.aspose.python.pdf.internal.imaging.internal.valueparse.ValueParserBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.Iterator;

class RuleBuilder implements ICssHandler {
    private final CssResourceResolver resourceLoader;
    /**
     * Open rules, innermost on top; the stack size decides in endRule whether a rule is top-level.
     */
    private final GenericStack<FontObject> nodes;
    /**
     * Processor that receives property values; set by the style, font-face and page begin methods,
     * and cleared only when a style rule ends.
     */
    private ItemProcessor currentValue;
    private final StyleResolver context;
    private final ICssParser factory;
    private CssStylesheet styleSheet;

    public RuleBuilder(ICssParser factory, StyleResolver context, CssResourceResolver resourceLoader) {
        this.factory = factory;
        this.context = context;
        this.resourceLoader = resourceLoader;
        nodes = new GenericStack<FontObject>();
    }

    public StyleSheetNode getStyleSheet() {
        return styleSheet;
    }

    public FontObject getCurrentNode() {
        // With no open rule, null is returned and new rules are created with a null parent.
        if (nodes.size() == 0)
            return null;
        return nodes.peek();
    }

    public void addNode(FontObject arg) {
        nodes.push(arg);
    }

    @Override
    public void createStyleSheet() {
        // With a resource loader, the sheet is fetched from the environment's factory under the
        // all-media key rather than created; either way it is initialised below.
        if (resourceLoader != null)
            styleSheet = (CssStylesheet) ((StyleContext)
                            resourceLoader.getEnvironment().
                                    getFactory()).getProperty(StringHelper.MEDIA_ALL, "all");
        else
            styleSheet = new CssStylesheet();
        styleSheet.init(context, resourceLoader);

    }

    @Override
    public void end() {
    }

    @Override
    public void beginStyleRule() {
        addNode(
                factory.
                        getRuleFactory().
                        createRule((short) 1, styleSheet, getCurrentNode()));
        // The rule must be pushed first, since currentValue is read from the node now on top.
        currentValue = (ItemProcessor) ((CssStyleRule)getCurrentNode()).getProcessor();
    }

    @Override
    public void endRule() {
        // If the stack is empty after the pop, the node goes to the sheet's rules; otherwise it
        // goes into the parent only when the parent is type 4, and under any other parent it is
        // attached nowhere.
        FontObject node = nodes.pop();
        if (nodes.size() == 0)
            ((CssNodeList) styleSheet.getRules()).add(node);
        else {
            FontObject root = getCurrentNode();
            if (root.getType() == 4)
                ((CssNodeList) ((CssStyleContainer)root).getRules()).add(node);
        }
        // Only a style rule clears currentValue, so after a font-face or page rule ends it still
        // points at that rule's processor.
        if (node.getType() == 1)
            currentValue = null;
    }

    @Override
    public void beginMediaRule(IEnumerable<MediaCondition> mediaQueries) {
        CssStyleContainer rule = (CssStyleContainer) factory.getRuleFactory().createRule((short) 4, styleSheet, getCurrentNode());
        MediaQueryList list = rule.getMedia();
        // Conditions are copied into the rule's media list in enumeration order, before the rule
        // is pushed.
        Iterator iterator = mediaQueries.iterator();
        while (iterator.hasNext())
            list.add((MediaCondition) iterator.next());
        addNode(rule);
    }

    @Override
    public void beginFontFaceRule() {
        FontObject rule = factory.getRuleFactory().createRule((short) 5, styleSheet, getCurrentNode());
        currentValue = (ItemProcessor) ((FontFaceRule)rule).getProcessor();
        addNode(rule);
    }

    @Override
    public void setDescriptor(String name, String value) {
        // Descriptors go to the sheet as a whole, whatever rule is open.
        styleSheet.getDescriptors().setDescriptor(name, value);
    }

    @Override
    public void addCharsetRule(String value) {
        TextStyle rule = (TextStyle) factory.getRuleFactory().createRule((short) 11, styleSheet, getCurrentNode());
        rule.setValue(value);
        // Single-value rules are pushed like block rules, so they stay open until a matching
        // endRule attaches them.
        addNode(rule);
    }

    @Override
    public void addImportRule(String value) {
        CssImportRule rule = (CssImportRule) factory.getRuleFactory().createRule((short) 2, styleSheet, getCurrentNode());
        rule.setValue(value);
        addNode(rule);
    }

    @Override
    public void addNamespace(String value, IEnumerable<MediaCondition> mediaQueries) {
        CssGroupingRule rule = (CssGroupingRule) factory.getRuleFactory().createRule((short) 3, styleSheet, getCurrentNode());
        rule.setPrefix(value);
        MediaQueryList list = rule.getMediaQueries();
        Iterator iterator = mediaQueries.iterator();
        while (iterator.hasNext())
            list.add((MediaCondition) iterator.next());
        addNode(rule);
    }

    @Override
    public void beginPageRule() {
        CssPageRule rule = (CssPageRule) factory.getRuleFactory().createRule((short) 6, styleSheet, getCurrentNode());
        currentValue = (ItemProcessor) rule.getProcessor();
        addNode(rule);
    }

    @Override
    public void addUnknownRule(String text) {
        CssUnknownRule rule = (CssUnknownRule) factory.getRuleFactory().createRule((short) 0, styleSheet, getCurrentNode());
        rule.setText(text);
        addNode(rule);
    }

    @Override
    public void addImportedStyleSheet(StyleSheetNode sheet) {
        // Null unless the open rule is a CssGroupingRule; the imported sheet gets its parent
        // stylesheet set even when the rule is rejected and only an error is reported.
        CssGroupingRule rule = TypeChecks.tryCast(getCurrentNode(), CssGroupingRule.class);
        ((CssStylesheet) sheet).setParentStyleSheet(styleSheet);
        if (rule == null)
            context.getErrorHandler().report(
                    new CssException(StringHelper.format("CSS Rule '{0}' is not supported embedded stylesheets.",
                            new Object[]{getCurrentNode().getType()})));
        else {
            ((CssStylesheet) sheet).setOwnerRule(getCurrentNode());
            rule.setStyleSheet(sheet);
        }
    }

    @Override
    public void addRules(SimpleSelector[] selectors) {
        FontObject node = getCurrentNode();
        for (SimpleSelector selector : selectors) {
            SimpleSelector2 rule = (SimpleSelector2)selector;
            // Selectors go to a style rule (type 1) or a page rule (type 6); for any other open
            // rule they are dropped.
            if (node.getType() == 1)
                ((CssStyleRule)node).getSelectors().add(rule);
            else if (node.getType() == 6)
                ((CssPageContainer)node).getSelectors().add(rule);
        }
    }

    @Override
    public void setProperty(String name, CssToken value, boolean important) {
        // Same resolution as in PropertyValueHandler, except that parsed values go to
        // currentValue, which a style, font-face or page rule must have set; names resolving to -1
        // are reported, not thrown.
        int index = context.getIndexByName(StringHelper.toLower(name));
        if (index != -1) {
            ValueParserBase prop = context.getPropertyAt(index);
            if (!context.isInherited(index)) {
                CssColor val = prop.parseToken(value, context);
                // A value whose kind is not 2 must be a single token; a chained value throws.
                if (val.getKind() != 2 && value.getNext() != null)
                    throw ParseErrors.invalidPropertyValuesError(name);
                currentValue.apply(index, val, important);
            } else
                TypeChecks.tryCast(prop, ListPropertyParser.class).apply(context, this, value, important);
        } else
            context.getErrorHandler().report(
                    new CssException(StringHelper.format("Invalid property name '{0}'.", new Object[]{name})));
    }
}
