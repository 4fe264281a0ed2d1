package com.aspose.python.pdf.internal.cascade;

import com.aspose.python.pdf.internal.counters.CounterStyleSet;
import com.aspose.python.pdf.internal.counters.CounterStyleSource;
import com.aspose.python.pdf.internal.custom.CustomProperty;
import com.aspose.python.pdf.internal.delegates.LazyValue;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.collections.FilteredNodeList;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DocumentDefaults;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSFontFaceRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMarginRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSPageRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.IDocumentCSS;
import com.aspose.python.pdf.internal.html.dom.css.IElementCSSInlineStyle;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheetList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NodeFilter;
import com.aspose.python.pdf.internal.keys.CSSPropertyCategory;
import com.aspose.python.pdf.internal.maps.IndexMap;
import com.aspose.python.pdf.internal.maps.KeyMap;
import com.aspose.python.pdf.internal.maps.KeywordMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.properties.CSSValueProperty;
import com.aspose.python.pdf.internal.properties.InheritableProperty;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.selectors.AbstractSelector;
import com.aspose.python.pdf.internal.selectors.Selector2;
import com.aspose.python.pdf.internal.services.LayoutErrors;
import com.aspose.python.pdf.internal.services.LayoutService;
import com.aspose.python.pdf.internal.services.LayoutServices;
import com.aspose.python.pdf.internal.services.StyleParserFactory;
import com.aspose.python.pdf.internal.stylesheets.DefaultStyleSheets;
import com.aspose.python.pdf.internal.values.CSSUrlValue;

import java.util.Iterator;

/**
 * StyleResolver computes the CSS values of elements based on the stylesheet
 * chain.
 */
public class StyleResolver {
    public static final CultureInfo defaultValue = DocumentDefaults.CULTURE;
    /**
     * Static, so every StyleResolver shares one parser factory. Each use asks it for a parser
     * bound to this resolver and either to the document (forDocument) or to a given element
     * (forElement).
     */
    private static StyleParserFactory styleFactory = new StyleParserFactory();
    /**
     * Supplies the flags tested by getPropertyIndex, the medium used for every media-list check,
     * the base URL and URL resolver used for url() values, and the context from which the
     * constructor looks up the layout service.
     */
    private final StyleConfiguration settings;
    /**
     * Never assigned any other value, so getEmptyProperty returns null on every call.
     */
    private final CSSValueProperty nullValue = null;
    private Document document;
    private CounterStyleSource ruleCacheSource = new CounterStyleSource();
    /**
     * Gathers property values that come from element attributes. computeStyle applies them only
     * when no pseudo-element is requested, after the default and override sheets and before the
     * document sheets.
     */
    private AttributeStyleCollector ruleCollector;
    /**
     * Stays null until getStyleSet first runs; that null check is how getStyleSet decides whether
     * to build the set from ruleCacheSource.
     */
    private CounterStyleSet ruleCache;
    private RenderState renderState;
    /**
     * The lookup tables below are filled together in the constructor, so a property's registry
     * position, name, key and inheritable flag all refer to one index. Only nameToIndex and
     * indexToProperty can grow later, through getPropertyIndex.
     */
    private KeywordMap<Integer> nameToIndex;
    private IndexMap<CSSValueProperty> indexToProperty;
    private KeyMap<CSSPropertyCategory, CSSValueProperty> keyToProperty;
    private KeyMap<CSSPropertyCategory, Integer> keyToIndex;
    private KeyMap<Integer, CSSPropertyCategory> indexToKey;
    /**
     * True at index i when the registered property at that position is an InheritableProperty;
     * isInherited reads it.
     */
    private IndexMap<Boolean> inheritedFlags;


    /**
     * Default style sheet, built by the factory below when getValue is first called. The quirks
     * text or the standard text is chosen from the document's quirks mode at that moment.
     */
    private LazyValue<ICSSStyleSheet> userSheets;
    /**
     * Optional extra sheet set by setOverrideStyle. While it is null or has no rules,
     * computeStyle, computeDocumentStyle and computePseudoStyle skip it.
     */
    private ICSSStyleSheet overrideSheet;
    /**
     * Receives the errors raised while computing values; the constructor sets it once.
     */
    private LayoutService layoutService;

    /**
     * Initializes a new instance of the StyleResolver.
     *
     * @param document The document to apply the styles to.
     * @param settings The configuration to use.
     */
    public StyleResolver(Document document, StyleConfiguration settings) {
        this.document = document;
        this.settings = settings;
        // The registry order defines each property's index, so index i in every map below names
        // element i of this list.
        final IGenericList list = PropertyRegistry.getProperties();
        // -1 is given to the name and key-to-index maps as their value for absent entries; it
        // matches the not-found result that getPropertyIndex checks for and that
        // getPropertyIndexByKey returns.
        this.nameToIndex = new KeywordMap<Integer>(-1);
        this.indexToProperty = new IndexMap(CSSValueProperty.class);
        this.keyToProperty = new KeyMap(CSSValueProperty.class);
        this.keyToIndex = new KeyMap(-1);
        this.indexToKey = new KeyMap(CSSPropertyCategory.class);
        this.inheritedFlags = new IndexMap(Boolean.class);
        // Fills all the maps for each registered property in one pass. For example, a property at
        // position 7 gets index 7 in indexToProperty, nameToIndex, keyToIndex and indexToKey, and
        // inheritedFlags at 7 is true only if that property is an InheritableProperty.
        for (int i = 0; i < list.size(); i++) {
            ((IndexMap) indexToProperty).put(i, list.get_Item(i));
            nameToIndex.put(((CSSValueProperty) list.get_Item(i)).getName(), i);
            ((KeyMap) keyToProperty).put(((CSSValueProperty) list.get_Item(i)).getKey(), list.get_Item(i));
            keyToIndex.put(((CSSValueProperty) list.get_Item(i)).getKey(), i);
            indexToKey.put(i, ((CSSValueProperty) list.get_Item(i)).getKey());
            inheritedFlags.put(i, TypeHelper.is(list.get_Item(i), InheritableProperty.class));
        }
        this.renderState = new RenderState();
        this.ruleCollector = new AttributeStyleCollector(this);
        // User agent style sheet, with a separate one for quirks mode documents
        userSheets = new LazyValue<ICSSStyleSheet>(new ValueFactory() {
            // Builds the default sheet: it asks the style factory for a document-bound sheet, then
            // parses either the shared quirks text from DefaultStyleSheets or the embedded
            // standard text into that same sheet object.
            public ICSSStyleSheet create() {

                ICSSStyleSheet sheet = getDefaultStyleSheet();
                // A quirks-mode value of exactly 1 selects the shared quirks sheet; any other
                // value selects the embedded rules, which set display types, margins, fonts,
                // form-control borders and padding, list markers, quotes and table layout for HTML
                // and SVG elements.
                parseSheetText(sheet, document.getQuirksMode() == 1
                        ? DefaultStyleSheets.quirksStyleSheet
                        : "a\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"text\"],input[type=\"file\"],input[type=\"search\"],button,textarea, input[type=\"password\"], input[type=\"radio\"], input[type=\"checkbox\"], select {\n" +
                        "  margin: 0em;\n" +
                        "  font: 13.3333px Arial;\n" +
                        "  color: initial;\n" +
                        "  letter-spacing: normal;\n" +
                        "  word-spacing: normal;\n" +
                        "  text-transform: none;\n" +
                        "  text-indent: 0px;\n" +
                        "  text-shadow: none;\n" +
                        "  display: inline-block;\n" +
                        "}\n" +
                        "input[type=\"date\"],input[type=\"datetime\"],input[type=\"datetime-local\"],input[type=\"time\"],input[type=\"url\"],input[type=\"email\"],input[type=\"number\"], select {\n" +
                        "  margin: 0em;\n" +
                        "  font: 13.3333px Arial;\n" +
                        "  color: initial;\n" +
                        "  letter-spacing: normal;\n" +
                        "  word-spacing: normal;\n" +
                        "  text-transform: none;\n" +
                        "  text-indent: 0px;\n" +
                        "  text-shadow: none;\n" +
                        "  display: inline-block;\n" +
                        "}\n" +
                        "input[type=\"radio\"] {\n" +
                        "    margin-top: 3px;\n" +
                        "    margin-right: 3px;\n" +
                        "    margin-bottom: 0px;\n" +
                        "    margin-left: 5px;\n" +
                        "    box-sizing: border-box;\n" +
                        "}\n" +
                        "svg:root {\n" +
                        "    width: 100%;\n" +
                        "    height: 100%;\n" +
                        "}\n" +
                        "input[type=\"checkbox\"] {\n" +
                        "    margin-top: 3px;\n" +
                        "    margin-right: 3px;\n" +
                        "    margin-bottom: 3px;\n" +
                        "    margin-left: 4px;\n" +
                        "    box-sizing: border-box;\n" +
                        "}\n" +
                        "input[type=\"radio\"],input[type=\"checkbox\"] {\n" +
                        "    background-color: initial;\n" +
                        "    padding: initial;\n" +
                        "    border: initial;\n" +
                        "}\n" +
                        "select {\n" +
                        "    box-sizing: border-box;\n" +
                        "    text-align: start;\n" +
                        "    align-items: center;\n" +
                        "    border-image-source: initial;\n" +
                        "    border-image-slice: initial;\n" +
                        "    border-image-width: initial;\n" +
                        "    border-image-outset: initial;\n" +
                        "    border-image-repeat: initial;\n" +
                        "    white-space: nowrap;\n" +
                        "    color: black;\n" +
                        "    background-color: white;\n" +
                        "    cursor: default;\n" +
                        "    border: 1px solid;\n" +
                        "    border-color: rgb(169, 169, 169);\n" +
                        "}\n" +
                        " \n" +
                        "textarea {\n" +
                        "    background-color: white;\n" +
                        "    border: 1px solid;\n" +
                        "    border-image-source: initial;\n" +
                        "    border-image-slice: initial;\n" +
                        "    border-image-width: initial;\n" +
                        "    border-image-outset: initial;\n" +
                        "    border-image-repeat: initial;\n" +
                        "    cursor: auto;\n" +
                        "    padding: 2px;\n" +
                        "    white-space: pre-wrap;\n" +
                        "    word-wrap: break-word;\n" +
                        "}\n" +
                        "textarea {\n" +
                        "    font-family: monospace;\n" +
                        "    border-color: rgb(169, 169, 169);\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"text\"],input[type=\"file\"],input[type=\"search\"],input[type=\"password\"],input[type=\"checkbox\"],input[type=\"radio\"] {\n" +
                        "  padding: 1px;\n" +
                        "  background-color: white;\n" +
                        "  border: 2px inset;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  cursor: auto;\n" +
                        "}\n" +
                        "input[type=\"date\"],input[type=\"datetime\"],input[type=\"datetime-local\"],input[type=\"time\"],input[type=\"url\"],input[type=\"email\"],input[type=\"number\"] {\n" +
                        "  padding: 1px;\n" +
                        "  background-color: white;\n" +
                        "  border: 2px inset;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  cursor: auto;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"reset\"] {\n" +
                        "  white-space: pre;\n" +
                        "}\n" +
                        "input[type=\"button\"],input[type=\"submit\"],input[type=\"reset\"],button {\n" +
                        "  text-align: center;\n" +
                        "  cursor: default;\n" +
                        "  color: buttontext;\n" +
                        "  border: 2px outset buttonface;\n" +
                        "  border-image-slice: initial;\n" +
                        "  border-image-width: initial;\n" +
                        "  border-image-repeat: initial;\n" +
                        "  background-color: buttonface;\n" +
                        "  padding: 1px 6px;\n" +
                        "  box-sizing: border-box;\n" +
                        "}\n" +
                        "input[type=\"submit\"]\n" +
                        "{\n" +
                        "  align-items: baseline;\n" +
                        "  color: inherit;\n" +
                        "  text-align: start;\n" +
                        "}\n" +
                        "input[type=\"text\"], input[type=\"password\"]\n" +
                        "{\n" +
                        "  padding: 1px 0px;\n" +
                        "}\n" +
                        "input:not([type=\"image\" ]), textarea\n" +
                        "{\n" +
                        "  box-sizing: border-box;\n" +
                        "}\n" +
                        "textarea {\n" +
                        "  padding: 2px 0px 0px 2px;\n" +
                        "}\n" +
                        ":Link\n" +
                        "{\n" +
                        "    text-decoration:underline; \n" +
                        "    color:Blue;\n" +
                        "}\n" +
                        "legend\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    padding-left: 2px;\n" +
                        "    padding-right: 2px;\n" +
                        "}\n" +
                        "aside\n" +
                        "{\n" +
                        "    display:block;\n" +
                        "}\n" +
                        "address\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "abbr\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "acronym\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "applet\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "bdo\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "section\n" +
                        "{\n" +
                        "    margin: 1.5em 0;\n" +
                        "}\n" +
                        "blockquote\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 40px;\n" +
                        "}\n" +
                        "meter\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "ruby\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "progress\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "mark\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    background-color:yellow;\n" +
                        "}\n" +
                        "body\n" +
                        "{\n" +
                        "    display: block; \n" +
                        "    margin: 8px;\n" +
                        "    /*color: black;*/\n" +
                        "    /*background: white;*/\n" +
                        "}\n" +
                        "div\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "dfn\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "fieldset\n" +
                        "{\n" +
                        "    margin-left: 2px; margin-right: 2px;\n" +
                        "    display: block;\n" +
                        "    border: solid 1px gray;\n" +
                        "    padding: 0.35em 0.625em 0.75em;\n" +
                        "}\n" +
                        "figure\n" +
                        "{\n" +
                        "    margin-top: 1.12em;\n" +
                        "    margin-bottom: 1.12em;\n" +
                        "    margin-left: 2.12em;\n" +
                        "    margin-right: 2.12em;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "form\n" +
                        "{\n" +
                        "    margin-top: 0em;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "tr > form, tbody > form,\n" +
                        "thead > form, tfoot > form,\n" +
                        "table > form {\n" +
                        "  display: none !important;\n" +
                        "}\n" +
                        "frame\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "article, aside, footer, header, hgroup, main, nav, section\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "frameset\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "time\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "h1\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    font-size: 2em;\n" +
                        "    margin: 0.67em 0;   \n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h2\n" +
                        "{\n" +
                        "    font-size: 1.5em;\n" +
                        "    margin: 0.75em 0;\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h3\n" +
                        "{\n" +
                        "    font-size: 1.17em;\n" +
                        "    margin: 0.83em 0;\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "h4\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 0;\n" +
                        "}\n" +
                        "h5\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    font-size: 0.83em;\n" +
                        "    margin: 1.5em 0;\n" +
                        "}\n" +
                        "h6\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: block;\n" +
                        "    font-size:0.75em;\n" +
                        "    margin: 1.67em 0;\n" +
                        "}\n" +
                        "noframes\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "p\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 1.12em 0;\n" +
                        "}\n" +
                        "dir, dd, dl, dt, menu, ol, ul\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "li\n" +
                        "{\n" +
                        "    display: list-item;\n" +
                        "}\n" +
                        "dir, dl, menu, ol, ul\n" +
                        "{\n" +
                        "    margin-block-start: 1.12em;\n" +
                        "    margin-block-end: 1.12em;\n" +
                        "}\n" +
                        "dir dir, dir dl, dir ol, dir ul, dir menu,\n" +
                        "dl dir, dl dl, dl ol, dl ul, dl menu,\n" +
                        "ol dir, ol dl, ol ol, ol ul, ol menu,\n" +
                        "ul dir, ul dl, ul ol, ul ul, ul menu,\n" +
                        "menu dir, menu dl, menu ol, menu ul, menu menu\n" +
                        "{\n" +
                        "    margin-block-start: 0;\n" +
                        "    margin-block-end: 0;\n" +
                        "}\n" +
                        "dd\n" +
                        "{\n" +
                        "    margin-inline-start: 40px;\n" +
                        "}\n" +
                        "dir, menu, ol, ul\n" +
                        "{\n" +
                        "    padding-inline-start: 40px;\n" +
                        "}\n" +
                        "ol\n" +
                        "{\n" +
                        "    list-style-type: decimal;\n" +
                        "}\n" +
                        "dir, menu, ul\n" +
                        "{\n" +
                        "    list-style-type: disc;\n" +
                        "}\n" +
                        "dir dir, dir ul, dir menu,\n" +
                        "ol dir, ol ul, ol menu,\n" +
                        "ul dir, ul ul, ul menu,\n" +
                        "menu dir, menu ul, menu menu\n" +
                        "{\n" +
                        "    list-style-type: circle;\n" +
                        "}\n" +
                        "dir dir dir, dir dir ul, dir dir menu,\n" +
                        "dir ol dir, dir ol ul, dir ol menu,\n" +
                        "dir ul dir, dir ul ul, dir ul menu,\n" +
                        "dir menu dir, dir menu ul, dir menu menu,\n" +
                        "ol dir dir, ol dir ul, ol dir menu,\n" +
                        "ol ol dir, ol ol ul, ol ol menu,\n" +
                        "ol ul dir, ol ul ul, ol ul menu,\n" +
                        "ol menu dir, ol menu ul, ol menu menu,\n" +
                        "ul dir dir, ul dir ul, ul dir menu,\n" +
                        "ul ol dir, ul ol ul, ul ol menu,\n" +
                        "ul ul dir, ul ul ul, ul ul menu,\n" +
                        "ul menu dir, ul menu ul, ul menu menu,\n" +
                        "menu dir dir, menu dir ul, menu dir menu,\n" +
                        "menu ol dir, menu ol ul, menu ol menu,\n" +
                        "menu ul dir, menu ul ul, menu ul menu,\n" +
                        "menu menu dir, menu menu ul, menu menu menu\n" +
                        "{\n" +
                        "    list-style-type: square;\n" +
                        "}\n" +
                        "center\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    text-align: -aspose-center;\n" +
                        "}\n" +
                        "hr\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    margin: 0.5em auto;\n" +
                        "    border-style: inset;\n" +
                        "    border-width: 1px;\n" +
                        "}\n" +
                        "pre\n" +
                        "{\n" +
                        "    display: block;\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    margin: 1em 0;\n" +
                        "}\n" +
                        "xmp\n" +
                        "{\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "plaintext\n" +
                        "{\n" +
                        "    font-family: Courier New;\n" +
                        "    font-size: 0.87em;\n" +
                        "    white-space: pre;\n" +
                        "    display: block;\n" +
                        "}\n" +
                        "span\n" +
                        "{\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "head\n" +
                        "{\n" +
                        "    display: none;\n" +
                        "}\n" +
                        "table\n" +
                        "{\n" +
                        "    display: table;\n" +
                        "    box-sizing: border-box;\n" +
                        "    border-spacing: 2px;\n" +
                        "    border-collapse: separate;\n" +
                        "    text-indent: initial;\n" +
                        "}\n" +
                        "td, th\n" +
                        "{\n" +
                        "    display: table-cell;\n" +
                        "    border-style: none;\n" +
                        "    vertical-align: middle;\n" +
                        "    vertical-align: inherit;\n" +
                        "}\n" +
                        "th\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    text-align: center;\n" +
                        "}\n" +
                        "tr\n" +
                        "{\n" +
                        "    /*display: block;*/\n" +
                        "    background-position: top left;\n" +
                        "    width: auto;\n" +
                        "    height: auto;\n" +
                        "    vertical-align: inherit;\n" +
                        "    border-style:none;\n" +
                        "    display: table-row;\n" +
                        "}\n" +
                        "thead\n" +
                        "{\n" +
                        "    display: table-header-group;\n" +
                        "    vertical-align: middle;\n" +
                        "    border-color: inherit;\n" +
                        "}\n" +
                        "tbody\n" +
                        "{\n" +
                        "    display: table-row-group;\n" +
                        "    vertical-align: middle;\n" +
                        "    border-color: inherit;\n" +
                        "}\n" +
                        "tfoot\n" +
                        "{\n" +
                        "    vertical-align: middle;\n" +
                        "    display: table-footer-group;\n" +
                        "}\n" +
                        "col\n" +
                        "{\n" +
                        "    display: table-column;\n" +
                        "}\n" +
                        "colgroup\n" +
                        "{\n" +
                        "    display: table-column-group;\n" +
                        "}\n" +
                        "caption\n" +
                        "{\n" +
                        "    display: table-caption;\n" +
                        "    text-align: center;\n" +
                        "}\n" +
                        "b\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "strong\n" +
                        "{\n" +
                        "    font-weight: bolder;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "i\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "cite\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "img\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "em\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "iframe\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "var\n" +
                        "{\n" +
                        "    font-style: italic;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "tt\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "code\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "q\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    quotes: '\"' '\"';\n" +
                        "}\n" +
                        "q::before \n" +
                        "{\n" +
                        "    content: open-quote;\n" +
                        "}\n" +
                        "q::after \n" +
                        "{\n" +
                        "    content: close-quote;\n" +
                        "}\n" +
                        "label\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "object\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "kbd\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    display:inline;\n" +
                        "    font-size: 0.87em;\n" +
                        "}\n" +
                        "samp\n" +
                        "{\n" +
                        "    font-family: monospace;\n" +
                        "    font-size: 0.87em;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "input\n" +
                        "{\n" +
                        "    display: inline-block;\n" +
                        "}\n" +
                        "select\n" +
                        "{\n" +
                        "    display: inline-block;\n" +
                        "}\n" +
                        "big\n" +
                        "{\n" +
                        "    font-size: larger;\n" +
                        "    /*font-size: 1.333333em;*/\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "small\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "s\n" +
                        "{\n" +
                        "    text-decoration: line-through;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "strike\n" +
                        "{\n" +
                        "    text-decoration: line-through;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "del\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    text-decoration: line-through;\n" +
                        "}\n" +
                        "table, td, th \n" +
                        "{ \n" +
                        "    border-color: black;\n" +
                        "}\n" +
                        "u\n" +
                        "{\n" +
                        "    text-decoration: underline;\n" +
                        "    display: inline;\n" +
                        "}\n" +
                        "ins\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "    text-decoration: underline;\n" +
                        "}\n" +
                        "font\n" +
                        "{\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "sub\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    vertical-align: sub;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "sup\n" +
                        "{\n" +
                        "    font-size: smaller;\n" +
                        "    vertical-align: super;\n" +
                        "    display:inline;\n" +
                        "}\n" +
                        "svg:not(:root), symbol, image, marker, pattern, foreignObject\n" +
                        "{\n" +
                        "    overflow: hidden;\n" +
                        "}\n" +
                        "option\n" +
                        "{\n" +
                        "    font-weight: normal;\n" +
                        "    display:block;\n" +
                        "    white-space: nowrap;\n" +
                        "    padding-top: 0px;\n" +
                        "    padding-right: 2px;\n" +
                        "    padding-bottom: 1px;\n" +
                        "    padding-left: 2px;\n" +
                        "}\n" +
                        ":root\n" +
                        "{\n" +
                        "    quotes: '\\201c' '\\201d' '\\2018' '\\2019';\n" +
                        "}\n" +
                        "[dir]:dir(ltr), bdi:dir(ltr), input[type=tel i]:dir(ltr)\n" +
                        "{\n" +
                        "    direction: ltr;\n" +
                        "}\n" +
                        "[dir]:dir(rtl), bdi:dir(rtl)\n" +
                        "{\n" +
                        "    direction: rtl;\n" +
                        "}");
                // The sheet now holds the parsed rules, and it becomes the value returned by
                // userSheets.getValue().
                return sheet;
            }

            // Forwards the generic invoke entry point to create, so both paths build the sheet the
            // same way.
            @Override
            public Object invoke() {
                return create();
            }
        });

        // Uses a LayoutService registered in the configuration's context when there is one;
        // otherwise it falls back to LayoutServices.createDefault(). The compute methods report
        // their errors to whichever service is set here.
        LayoutService service = settings.getContext().getService(LayoutService.class);
        if (service == null) {
            service = LayoutServices.createDefault();
        }
        setLayoutService(service);
    }

    /**
     * Gets the associated document.
     *
     * @return The value of the associated document.
     */
    public Document getDocument() {
        return this.document;
    }

    /**
     * Gets the used configuration.
     *
     * @return The current configuration.
     */
    public StyleConfiguration getSettings() {
        return this.settings;
    }

    /**
     * Queries the set of all elements matching the given selector text.
     *
     * @param s    The selector text to lookup.
     * @param node The reference node.
     * @return The list with all elements that match the selectors.
     */
    public NodeList selectAll(String s, Node node) {
        // Parses the selector list with the node as context element when the node is an Element.
        // It returns a node list rooted at node that SelectorFilter restricts to elements matched
        // by at least one of the parsed selectors.
        GenericList<Selector2> selectors = node.nodeDocument.getBrowsingContext().getCssParser().parseSelectorList(s,
                TypeHelper.as(node, Element.class));
        return new FilteredNodeList(node, new SelectorFilter(selectors));
    }

    /**
     * Selects the first element matching the given selector text.
     *
     * @param s    The selector text to lookup.
     * @param node The reference node.
     * @return The found element or null.
     */
    public Element selectFirst(String s, Node node) {
        // Parses the selectors exactly as selectAll does, then walks the tree from node.
        // whatToShow 1 presents only elements to SelectorFilter, nextNode yields the first
        // accepted one or null, and the finally block disposes the walker on every path, including
        // an exception.
        GenericList<Selector2> selectors = node.nodeDocument.getBrowsingContext().getCssParser().parseSelectorList(s,
                TypeHelper.as(node, Element.class));
        // 1: show elements only
        final ITreeWalker next = node.nodeDocument.createTreeWalker(node, 1L,
                new SelectorFilter(selectors));
        try {
            return TypeHelper.as(next.nextNode(), Element.class);
        } finally {
            if (next != null) {
                next.dispose();
            }
        }
    }

    /**
     * Asks the element-bound factory for a new sheet; parsing into it is a separate step.
     */
    public ICSSStyleSheet getElementStyleSheet(Element element) {
        return styleFactory.forElement(this, element).createStyleSheet();
    }

    /**
     * Creates a sheet bound to this resolver's document context. The default sheet and
     * setOverrideStyle both start from such a sheet and then fill it through parseSheetText.
     */
    public ICSSStyleSheet getDefaultStyleSheet() {
        return styleFactory.forDocument(this).createStyleSheet();
    }




    public LayoutService getLayoutService() {
        return layoutService;
    }

    private void setLayoutService(LayoutService layoutService) {
        this.layoutService = layoutService;
    }

    /**
     * Interprets the given text and updates the style sheet accordingly.
     *
     * @param styleSheet The style sheet to update.
     * @param source     The source code of the stylesheet.
     */
    public void parseSheetText(ICSSStyleSheet styleSheet, String source) {
        // Parses with a document-bound parser and adds the rules to the given sheet instead of
        // returning them; the constructor and setOverrideStyle rely on this to fill freshly
        // created sheets.
        styleFactory.forDocument(this).parseStyleSheet(styleSheet, source);
    }

    /**
     * Parses the given text and creates an abstract model representation.
     *
     * @param s       The source code to parse.
     * @param element The context for evaluating the source code.
     * @return The freshly created CSSStyleDeclaration instance.
     */
    public ICSSStyleDeclaration getStyleDeclaration(String s, Element element) {
        // Null or empty text skips the parser and yields an empty ElementStyleDeclaration for the
        // element. Any other text is parsed by a parser bound to that element.
        if (StringHelper.isNullOrEmpty(s)) {
            return new ElementStyleDeclaration(element);
        }
        return styleFactory.forElement(this, element).parseDeclaration(s);
    }

    /**
     * Parses the given selector text in the context of the element.
     *
     * @param s       The selector text.
     * @param element The context element.
     */
    public GenericList<Selector2> getMatchingStyles(String s, Element element) {
        // Only parses the selector text with an element-bound parser; this method does not match
        // the selectors against the element.
        return styleFactory.forElement(this, element).parseSelectors(s);
    }

    /**
     * Gets the name of the property at the specified index.
     *
     * @param index The proprietary index to look for.
     * @return The W3C name of the property.
     */
    public String getPropertyName(int index) {
        return indexToProperty.get(index).getName();
    }

    /**
     * Gets the index of the property with the given W3C name.
     *
     * @param s The name of the property in W3C notation.
     * @return The found index of the property, or -1.
     */
    public int getPropertyIndex(String s) {
        // Known names return their registry index. An unknown name returns -1 unless bit 1 of the
        // settings flags is set; in that case a CustomProperty is appended at the next free index
        // and remembered by name, so a second lookup of the same name returns the same index.
        // Example: with 250 entries in indexToProperty, an unknown name gets index 250 and the
        // count becomes 251. Only indexToProperty and nameToIndex learn the new entry; the key
        // maps and inheritedFlags do not.
        int i = nameToIndex.get(s);
        // Register an unknown property when flag 1 of the settings is set
        if (i == -1 && (getSettings().getFlags() & 1) == 1) {
            i = indexToProperty.getCount();
            indexToProperty.put(i, new CustomProperty(s));
            nameToIndex.put(s, i);
        }
        return i;
    }

    /**
     * Gets the index of the property with the given property key.
     *
     * @param key The property key.
     * @return The key to retrieve the desired property from a computed style.
     */
    public int getPropertyIndexByKey(CSSPropertyCategory key) {
        // A key absent from the registry yields -1, the value given to keyToIndex in the
        // constructor. computeValueByKey, computeValueOfElement and getValueByKey pass that result
        // on without a check.
        return keyToIndex.get(key);
    }

    /**
     * Returns the property at the given index.
     *
     * @param index The index of the property.
     * @return Returns the property instance.
     */
    public CSSValueProperty getProperty(int index) {
        return indexToProperty.get(index);
    }

    /**
     * Gets an empty, general property.
     *
     * @return Always null.
     */
    public CSSValueProperty getEmptyProperty() {
        return nullValue;
    }

    /**
     * Gets the property of the given key.
     *
     * @param key The property key.
     * @return Returns the property instance.
     */
    public CSSValueProperty getPropertyByKey(CSSPropertyCategory key) {
        return keyToProperty.get(key);
    }

    /**
     * Reads the flag recorded at construction. computeValue does not use this table; it asks the
     * property itself through isInheritable.
     */
    public boolean isInherited(int index) {
        return inheritedFlags.get(index);
    }

    /**
     * Computes the style of the given element after applying the applicable
     * stylesheets.
     *
     * @param style      The style to complete.
     * @param element    The element to compute the style for.
     * @param pseudoName The pseudo element to use.
     * @return Returns the given style.
     */
    public ComputedStyle computeStyle(ComputedStyle style, Element element, String pseudoName) {
        final Document nodeDocument = element.nodeDocument;
        // Each of the three rule lists stays null when its source is absent or has no rules, and
        // every later pass checks for both null and an empty list before applying it.
        RuleList userApplyRules = null;
        RuleList overrideApplyRules = null;
        RuleList documentApplyRules = null;


        // The default sheet is consulted only when it holds at least one rule. The first getValue
        // call triggers the parse, so the first style computation pays that cost.
        if (this.userSheets.getValue() != null &&
            this.userSheets.getValue().getCSSRules().getLength() != 0) {
            userApplyRules = collectSheetRules(this.userSheets.getValue(), element,
                pseudoName);
        }
        if (this.overrideSheet != null &&
            this.overrideSheet.getCSSRules().getLength() != 0) {
            overrideApplyRules = collectSheetRules(this.overrideSheet, element,
                pseudoName);
        }

        // Collect the rules of the document style sheets
        if (nodeDocument != null) {
            // Rules from all document sheets, including loaded imports and matching media blocks,
            // collected through visitSheets in document order.
            documentApplyRules =
                this.collectMatchingRules(nodeDocument.getStyleSheets(), element, pseudoName);
        }

        // Apply override styles
        final ComputedStyle overridestyle =
            (ComputedStyle) ((IDocumentCSS)nodeDocument).getOverrideStyle(element, pseudoName);

        // Normal declarations come first, in origin order: the default sheet, then the override
        // sheet.
        if (userApplyRules != null && userApplyRules.getCount() != 0) {
            applyRuleList(style, userApplyRules, false);
        }
        if (overrideApplyRules != null && overrideApplyRules.getCount() != 0) {
            this.applyRuleList(style, overrideApplyRules, false);
        }
        // Presentation attributes belong to the element itself, so they are applied only for the
        // element's own style, never for a pseudo-element. They are passed with a null importance
        // flag.
        if (pseudoName == null) {
            // Apply presentation attributes
            final Iterator iterator = this.ruleCollector.collect(element).iterateProperties();
            try {
                while (iterator.hasNext()) {
                    PropertyValue v = (PropertyValue) iterator.next();
                    style.applyValue(v.getKey(), v.getValue(), null);
                }
            } finally {
                // Iterators are disposed only when they implement Disposable; the same finally
                // pattern follows every loop in this class.
                if (TypeHelper.is(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }

        }

        // Normal declarations of document rules follow the attributes in the order of application.
        if (documentApplyRules != null && documentApplyRules.getCount() != 0) {
            applyRuleList(style, documentApplyRules, false);
        }

        // Apply inline styling
        final IElementCSSInlineStyle ce = TypeHelper.as(element, IElementCSSInlineStyle.class);

        // Inline style is used only for the element itself. Its declarations carry their own
        // importance flag, so important inline values are applied in this single pass rather than
        // in the reverse important phase below.
        if (ce != null && pseudoName == null) {
            final ComputedStyle inlineStyle = (ComputedStyle) ce.getStyle();
            // An inline style with no declarations is skipped without creating an iterator.
            if (inlineStyle.getLength() != 0) {
                final Iterator iterator = inlineStyle.iterateProperties();
                try {
                    while (iterator.hasNext()) {
                        PropertyValue v = (PropertyValue) iterator.next();
                        style.applyValue(v.getKey(), v.getValue(),
                            Boolean.valueOf(v.isImportant()));
                    }
                } finally {
                    if (TypeHelper.is(iterator, Disposable.class)) {
                        Disposable.class.cast(iterator).dispose();
                    }
                }
            }
        }

        // Of the document's override style for this element and pseudo-name, only the important
        // declarations are applied, and they are applied with importance true. Normal
        // override-style declarations are not used.
        final Iterator iterator = overridestyle.iterateProperties();
        try {
            while (iterator.hasNext()) {
                PropertyValue v = (PropertyValue) iterator.next();
                if (v.isImportant()) {
                    style.applyValue(v.getKey(), v.getValue(), true);
                }

            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }

        // Important declarations are applied in reverse order
        if (documentApplyRules != null && documentApplyRules.getCount() != 0) {
            // Important declarations from the sheets are applied in reverse origin order
            // (document, override, default) using the same rule lists. applyRuleList sorts again,
            // and a stable sort leaves an already sorted list unchanged.
            applyRuleList(style, documentApplyRules, true);
        }

        if (overrideApplyRules != null && overrideApplyRules.getCount() != 0) {
            applyRuleList(style, overrideApplyRules, true);
        }

        if (userApplyRules != null && userApplyRules.getCount() != 0) {
            applyRuleList(style, userApplyRules, true);
        }

        // The style passed in is filled in place and also returned.
        return style;
    }

    /**
     * Computes the value of the given element after applying the applicable
     * stylesheets.
     *
     * @param element    The element to compute the value for.
     * @param pseudoName The pseudo element to use.
     * @param index      The index to lookup in the property store.
     * @return Returns the computed value.
     */
    public CSSValue computeValue(Element element, String pseudoName, int index) {
        // Without an element, the value comes from the document-level computed style through
        // computeDefaultValue, which does no parent lookup.
        if (element == null) {
            return computeDefaultValue(pseudoName, index);
        }

        // Get the computed style ...
        final ComputedStyle style = element.getComputedStyle(pseudoName);
        // We try to retrieve the specified value
        PropertyValue property = style.getOrCreate(index);
        // Has the value already been computed?
        if (property.isComputed()) {
            // Each element's style, per pseudo-name, caches computed values, so repeated calls and
            // recursive inheritance lookups return the stored value without computing again.
            return property.getValue();
        }

        // The inherit and initial keywords are detected with op_Equality. Any other specified
        // value is passed to compute unchanged.
        final CSSValue inherit = CSSKeywords.INHERIT;
        final CSSValue initial = CSSKeywords.INITIAL;
        CSSValue value = property.getValue();

        // Get the correct parent ...
        boolean pseudoSelection = pseudoName != null &&
            (StringHelper.areEqual(pseudoName, "after") ||
                StringHelper.areEqual(pseudoName, "before") ||
                StringHelper.areEqual(pseudoName, "first-letter"));
        // For after, before and first-letter, the element itself serves as parent, so a span's
        // ::before inherits from the span's own style. For other pseudo-names, and for no
        // pseudo-name, the parent element is used.
        Element parent = pseudoSelection
            ? element
            : element.getParentElement();
        // Fall back to the host of a shadow root
        if (parent == null) {
            // An element whose parent node is a ShadowRoot has no parent element, so its
            // inheritance parent becomes the shadow host. A node with neither keeps a null parent,
            // and inherited or missing values then fall back to the initial value.
            ShadowRoot shRoot = TypeHelper.as(element.getParentNode(), ShadowRoot.class);
            if (shRoot != null) {
                parent = shRoot.getHost();
            }
        }

        final CSSValueProperty p = getProperty(index);

        // A missing value inherits only when the property is inheritable and there is a parent;
        // every other case takes the property's initial value. Example: with color unset on a p
        // inside a div whose color is red, the code recurses into computeValue(div, null, index),
        // which computes and caches red on the div, and the p marks its entry as inherited.
        if (value == null) {
            if (p.isInheritable() && parent != null) {
                property.setInherited(true);
                if (pseudoSelection) {
                    // For the generated pseudo-elements, the recursion drops the pseudo-name and
                    // reads the host element's own value. Otherwise the parent is asked for the
                    // same pseudo-name.
                    value = computeValue(parent, null, index);
                } else {
                    value = computeValue(parent, pseudoName, index);
                }
            } else {
                value = p.getInitialValue();
            }
        } else if (CSSValue.op_Equality(value, inherit)) {
            // An explicit inherit works for any property, inheritable or not, provided a parent
            // exists; without a parent it becomes the initial value.
            if (parent != null) {
                property.setInherited(true);
                if (pseudoSelection) {
                    value = computeValue(parent, null, index);
                } else {
                    value = computeValue(parent, pseudoName, index);
                }
            } else {
                value = p.getInitialValue();
            }
        } else if (CSSValue.op_Equality(value, initial)) {
            value = p.getInitialValue();
        }


        // Compute the final value
        CSSValue result;
        // compute turns the specified value into the computed one using the element, this resolver
        // and the style. A SystemException2 is reported to the layout service, and the value is
        // computed again from the initial value. If that second call also throws, the exception
        // leaves this method and nothing is stored.
        try {
            result = p.compute(element, this, pseudoName, style,
                value, index);
        } catch (SystemException2 e) {
            getLayoutService().report(LayoutErrors.fromException(e));
            result = p.compute(element, this, pseudoName, style,
                p.getInitialValue(), index);
        }

        // Store the updated value to the style
        style.storeComputed(index, result);


        // Return our result instance
        return result;
    }

    /**
     * Computes the value of the given element after applying the applicable
     * stylesheets.
     *
     * @param element    The element to compute the value for.
     * @param pseudoName The pseudo element to use.
     * @param key        The property key.
     * @return Returns the computed value.
     */
    public CSSValue computeValueByKey(Element element, String pseudoName,
                                      CSSPropertyCategory key) {
        return computeValue(element, pseudoName,
            getPropertyIndexByKey(key));
    }

    /**
     * Computes the value of the element's property.
     *
     * @param element The element to compute the value for.
     * @param key     The property key.
     * @return Returns the value.
     */
    public CSSValue computeValueOfElement(Element element, CSSPropertyCategory key) {
        return computeValue(element, null,
            getPropertyIndexByKey(key));
    }

    /**
     * Walks every sheet in the list with a fresh collector. The result holds, in visiting order,
     * one entry per selector of each style rule that matches the element and pseudo-name.
     */
    private RuleList collectMatchingRules(IStyleSheetList styleSheets, Element element,
                                          String pseudoName) {
        final MatchingRuleCollector collector =
            new MatchingRuleCollector(element, pseudoName);
        this.visitSheets(styleSheets, collector);
        return collector.getResults();
    }

    /**
     * Performs the same collection on a single sheet, for the default and override sheets;
     * visitSheet checks that sheet's own media list first.
     */
    private RuleList collectSheetRules(ICSSStyleSheet styleSheet, Element element,
                                       String pseudoName) {
        final MatchingRuleCollector collector =
            new MatchingRuleCollector(element, pseudoName);
        this.visitSheet(styleSheet, collector);
        return collector.getResults();
    }

    /**
     * Visits sheets in list order. Each sheet is cast to ICSSStyleSheet, so the list must hold
     * only CSS sheets.
     */
    public void visitSheets(IStyleSheetList styleSheets, RuleVisitor visitor) {
        Iterator iterator = styleSheets.iterator();
        try {
            while (iterator.hasNext()) {
                IStyleSheet style = (IStyleSheet) iterator.next();
                visitSheet((ICSSStyleSheet) style, visitor);
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    public void visitSheet(ICSSStyleSheet styleSheet, RuleVisitor visitor) {
        // A sheet with an empty media list applies to every medium; otherwise its list, cast to
        // MediaList, must match the configured medium.
        if (styleSheet.getMedia().getLength() == 0 ||
            ((MediaList) styleSheet.getMedia()).matches(getSettings().getMedium())) {
            visitRules(styleSheet.getCSSRules(), visitor);
        }
    }

    /**
     * Dispatches each rule by type in source order. Style rules and font-face rules go to the
     * visitor, imports recurse into their loaded sheet, and media rules recurse into their
     * children. All other types, page rules among them, are ignored here; collectRules handles
     * page rules.
     */
    public void visitRules(ICSSRuleList rules, RuleVisitor visitor) {
        Iterator iterator = rules.iterator();
        try {
            while (iterator.hasNext()) {
                final ICSSRule rule = (ICSSRule) iterator.next();
                // 1: style, 3: import, 4: media, 5: font-face
                switch (rule.getType()) {
                    case 1:
                        visitor.visitStyleRule((StyleRule) rule);
                        break;
                    case 3:
                        final ImportRule importRule = (ImportRule) rule;
                        // An import whose sheet is null is skipped. A loaded one counts when its
                        // media list is empty or matches the configured medium.
                        if (importRule.getStyleSheet() != null) {
                            if (importRule.getMediaList().getLength() == 0 ||
                                importRule.getMediaList()
                                    .matches(getSettings().getMedium())) {
                                visitSheet(importRule.getStyleSheet(), visitor);
                            }
                        }
                        break;
                    case 4:
                        MediaRule mediaRule = (MediaRule) rule;
                        // A media rule gets no empty-list shortcut: its list is always matched
                        // against the medium. Nested media rules are reached through the recursive
                        // visitRules call.
                        if (mediaRule.getMediaList().matches(getSettings().getMedium())) {
                            visitRules(mediaRule.getCSSRules(), visitor);
                        }
                        break;
                    case 5:
                        visitor.visitFontFaceRule((ICSSFontFaceRule) rule);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    /**
     * Gathers page rules for page-level styling, not element rules. It takes top-level page rules,
     * page rules directly inside matching media rules, and the page rules of loaded imports whose
     * media match. A page rule without selectors yields one entry with specificity 0; otherwise
     * each selector that matches with a null element and the given pseudo-name yields an entry
     * with that selector's specificity. Every entry therefore refers to a PageRule.
     */
    private RuleList collectRules(ICSSStyleSheet styleSheet, String pseudoName) {
        final RuleList list = new RuleList();
        Iterator iterator = styleSheet.getCSSRules().iterator();
        try {
            while (iterator.hasNext()) {
                final ICSSRule rule = (ICSSRule) iterator.next();
                // 3: import, 4: media, 6: page
                switch (rule.getType()) {
                    case 3:
                        final ImportRule importRule = (ImportRule) rule;
                        if (importRule.getStyleSheet() != null) {
                            boolean flag = true;
                            // An empty import media list counts as a match, the same rule that
                            // visitRules applies.
                            if (importRule.getMediaList().getLength() != 0) {
                                flag = importRule.getMediaList()
                                    .matches(getSettings().getMedium());
                            }

                            if (flag) {
                                final RuleList importedRules =
                                    collectRules(importRule.getStyleSheet(), pseudoName);
                                if (importedRules.getCount() != 0) {
                                    list.addAll(importedRules);
                                }
                            }
                        }
                        break;
                    case 4:
                        final MediaRule mediaRule = (MediaRule) rule;
                        if (mediaRule.getMediaList().matches(getSettings().getMedium())) {
                            // Inside a matching media rule, only its direct page rules are
                            // examined. Other rule types, nested media rules included, are passed
                            // over.
                            final Iterator iterator1 = mediaRule.getCSSRules().iterator();
                            try {
                                while (iterator1.hasNext()) {
                                    final ICSSRule cssRule = (ICSSRule) iterator1.next();
                                    if (cssRule.getType() == 6) {
                                        final PageRule pageRule = (PageRule) cssRule;
                                        if (pageRule.getSelectors().getCount() == 0) {
                                            list.add(new RuleEntry(cssRule));
                                        }
                                        final Iterator iterator3 = pageRule.getSelectors().iterator();
                                        try {
                                            while (iterator3.hasNext()) {
                                                AbstractSelector selector = (AbstractSelector) iterator3.next();
                                                if (selector.matches(null, pseudoName)) {
                                                    list.add(new RuleEntry(selector, pageRule));
                                                }
                                            }
                                        } finally {
                                            if (TypeHelper.is(iterator3, Disposable.class)) {
                                                Disposable.class.cast(iterator3).dispose();
                                            }
                                        }
                                    }
                                }
                            } finally {
                                if (TypeHelper.is(iterator1, Disposable.class)) {
                                    Disposable.class.cast(iterator1).dispose();
                                }
                            }
                        }
                        break;
                    case 6:
                        final PageRule styleRule = (PageRule) rule;

                        // A selector-less page rule is added whatever pseudoName is. The loop
                        // below then finds no selectors, so such a rule gives exactly one entry.
                        if (styleRule.getSelectors().getCount() == 0) {
                            list.add(new RuleEntry(rule));
                        }

                        final Iterator iterator2 = styleRule.getSelectors().iterator();
                        try {
                            while (iterator2.hasNext()) {
                                AbstractSelector selector = (AbstractSelector) iterator2.next();
                                if (selector.matches(null, pseudoName)) {
                                    list.add(new RuleEntry(selector, styleRule));
                                }
                            }
                        } finally {
                            if (TypeHelper.is(iterator2, Disposable.class)) {
                                Disposable.class.cast(iterator2).dispose();
                            }
                        }
                        break;
                    default:
                        // Skip
                        break;
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
        return list;
    }

    /**
     * For each entry, takes the declaration block of its style (1), page (6) or margin (9) rule
     * and applies only the declarations whose important flag equals the requested one. Any other
     * rule type throws IllegalStateException, so a list must hold only those three kinds.
     */
    private void applyRuleList(ComputedStyle style, RuleList list,
                               boolean important) {
        // The sort happens in place, so when the same list is passed again for the important pass,
        // it is already ordered and keeps that order.
        list.sortBySpecificity();
        Iterator iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                RuleEntry e = (RuleEntry) iterator.next();
                ComputedStyle d = null;
                // 1: style, 6: page, 9: margin
                if (e.getRule().getType() == 1) {
                    d = (ComputedStyle) ((ICSSStyleRule)e.getRule()).getStyle();
                } else if (e.getRule().getType() == 6) {
                    d = (ComputedStyle) ((ICSSPageRule) e.getRule()).getStyle();
                } else if (e.getRule().getType() == 9) {
                    d = (ComputedStyle) ((ICSSMarginRule)e.getRule()).getStyle();
                }

                if (d != null) {
                    final Iterator iterator1 = d.iterateProperties();
                    try {
                        while (iterator1.hasNext()) {
                            PropertyValue p = (PropertyValue) iterator1.next();
                            if (p.isImportant() == important) {
                                CSSValue value = p.getValue();
                                CSSUrlValue v =
                                    TypeHelper.as(value, CSSUrlValue.class);
                                // url() values are rewritten to absolute form. The base is the
                                // href of the rule's parent sheet, or the configured base URL when
                                // that href is null, and the resolved href replaces the declared
                                // text before the value is applied.
                                if (v != null) {
                                    Url source = e.getRule().getParentStyleSheet().getHref() ==
                                        null
                                        ? getSettings().getBaseUrl()
                                        : new Url(e.getRule().getParentStyleSheet().getHref());
                                    value =
                                        new CSSUrlValue(getSettings().resolveUrl(source, v.getStringValue()).
                                            getHref());
                                }
                                // The declaration's own importance is passed along, so values
                                // applied in the important pass carry true.
                                style.applyValue(p.getKey(), value, p.isImportant());
                            }
                        }
                    } finally {
                        if (TypeHelper.is(iterator1, Disposable.class)) {
                            Disposable.class.cast(iterator1).dispose();
                        }
                    }
                } else {
                    throw new IllegalStateException("NullPointer error");
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    /**
     * Concatenates the page-rule entries of every document sheet in list order. A later
     * specificity sort therefore mixes entries from different sheets and keeps sheet order only
     * among equal specificities.
     */
    private RuleList collectSheetListRules(IStyleSheetList styleSheets, String pseudoName) {
        RuleList list = new RuleList();
        Iterator iterator = styleSheets.iterator();
        try {
            while (iterator.hasNext()) {
                IStyleSheet style = (IStyleSheet) iterator.next();
                list.addAll(collectRules((ICSSStyleSheet) style, pseudoName));
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
        return list;
    }

    /**
     * Builds the page-level style from page rules. It makes one rule list per origin (default
     * sheet, override sheet if it has rules, document sheets), applies normal declarations front
     * to back, then important ones back to front. The document list's important declarations are
     * thus applied first and the default sheet's last. flag stays false, so the first loop is the
     * normal pass.
     */
    public ComputedStyle computeDocumentStyle(ComputedStyle style, String pseudoName) {
        final GenericList<RuleList> list = new GenericList<RuleList>();
        boolean flag = false;

        if (this.userSheets.getValue() != null &&
            this.userSheets.getValue().getCSSRules().getLength() != 0) {
            list.addItem(collectRules(this.userSheets.getValue(),
                pseudoName));
        }

        if (this.overrideSheet != null &&
            this.overrideSheet.getCSSRules().getLength() != 0) {
            list.addItem(collectRules(this.overrideSheet, pseudoName));
        }

        // The document list is added even when empty, so list holds one to three entries and the
        // loops below always run at least once.
        list.addItem(collectSheetListRules(this.getDocument().getStyleSheets(),
            pseudoName));

        for (int i = 0; i < list.size(); i++) {
            applyRuleList(style, (RuleList) list.get_Item(i), flag);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            applyRuleList(style, (RuleList) list.get_Item(i), true);
        }

        return style;
    }

    /**
     * Used when there is no element. It works on the document's computed style for the pseudo-name
     * and returns a cached value if there is one; otherwise it computes from the stored value or,
     * when none is stored, from the initial value. There is no parent lookup, so inherit and
     * initial keywords reach compute unchanged.
     */
    public CSSValue computeDefaultValue(String pseudoName,
                                        int index) {
        final ComputedStyle style =
            getDocument().getComputedStyle(pseudoName);
        PropertyValue property = style.find(index);
        // find may return null, and only then is an entry created, so an existing uncomputed entry
        // keeps its specified value.
        if (property != null && property.isComputed()) {
            return property.getValue();
        }

        if (property == null) {
            property = style.getOrCreate(index);
        }

        final CSSValueProperty p = this.getProperty(index);
        CSSValue value = property.getValue();
        if (value == null) {
            value = p.getInitialValue();
        }
        CSSValue result;
        try {
            // The element argument is null here. Errors are reported, and the initial value is
            // tried once, as in computeValue; the result is cached on the entry with setComputed.
            result = p.compute(null, this, pseudoName, style, value,
                index);
        } catch (SystemException2 e) {
            getLayoutService().report(LayoutErrors.fromException(e));
            result =
                p.compute(null, this, pseudoName, style, p.getInitialValue(), index);
        }

        // Store the updated value to the style
        property.setComputed(result);

        return result;
    }

    /**
     * Node filter for selectAll and selectFirst: an element is accepted when at least one selector
     * in its list matches the element with no pseudo-element.
     */
    private static class SelectorFilter extends NodeFilter {
        private final GenericList<Selector2> selectors;


        public SelectorFilter(GenericList<Selector2> selectors) {
            this.selectors = selectors;
        }

        /**
         * Wraps a single selector in a list of one, so acceptNode runs the same loop.
         */
        public SelectorFilter(Selector2 selector) {
            GenericList<Selector2> selectors = new GenericList<Selector2>();
            selectors.addItem(selector);
            this.selectors = selectors;
        }

        /**
         * Non-element nodes return 3 (skip). For elements the selectors are tried in order, and
         * because of the || the matches call stops after the first hit; with selectors p and .x, a
         * p element never evaluates .x. Returning skip rather than reject leaves an element's
         * descendants eligible under DOM traversal rules.
         */
        @Override
        public short acceptNode(Node n) {
            boolean flag = false;
            final Element element = TypeHelper.as(n, Element.class);
            // 1: accept, 3: skip
            if (element == null) {
                return 3;
            }
            final Iterator iterator = selectors.iterator();
            try {
                while (iterator.hasNext()) {
                    Selector2 s = (Selector2) iterator.next();
                    flag = flag || s.matches(element, null);
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }
            return flag ? (short) 1 : (short) 3;
        }
    }

    /**
     * Ordered list of rule entries. Insertion order is the collection order, and sortBySpecificity
     * keeps that order among entries of equal specificity.
     */
    private static class RuleList implements GenericList2<RuleEntry> {
        private GenericList<RuleEntry> entries;

        public RuleList() {
            this.entries = new GenericList<RuleEntry>();
        }

        @Override
        public Enumerator<RuleEntry> iterator() {
            return entries.iterator();
        }

        public void add(RuleEntry entry) {
            entries.addItem(entry);
        }

        public int getCount() {
            return entries.size();
        }

        /**
         * Appends the other list's entries in their order; the source list is left as it was.
         */
        public void addAll(RuleList list) {
            final Iterator iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    RuleEntry entry = (RuleEntry) iterator.next();
                    entries.addItem(entry);
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }
        }

        /**
         * Copies the entries to an array, clears the list, and reinserts each entry just after the
         * last kept entry whose specificity is not greater, giving a stable ascending order.
         * Example: specificities 10, 1, 10, 0 are rebuilt as 10, then 1,10, then 1,10,10 with the
         * second 10 after the first, then 0,1,10,10. The work grows quadratically with the entry
         * count.
         */
        public void sortBySpecificity() {
            // An empty list returns early because the rebuild starts by reinserting entries[0].
            if (entries.size() == 0) {
                return;
            }
            final RuleEntry[] entries = new RuleEntry[this.entries.size()];
            this.entries.copyTo(entries);

            this.entries.clear();

            // Stable insertion sort by ascending specificity
            this.entries.insertItem(0, entries[0]);
            for (int i = 1; i < entries.length; i++) {
                final RuleEntry tmp = entries[i];
                final int specificity = tmp.getSpecificity();
                int j = i - 1;
                while ((j >= 0) && (this.entries.get_Item(j).getSpecificity() > specificity)) {
                    j--;
                }
                this.entries.insertItem(j + 1, tmp);
            }
        }
    }

    /**
     * Visitor that records, for one element and pseudo-name, an entry for each matching selector
     * of every style rule it is shown; computeStyle creates a new one per rule source.
     */
    private static class MatchingRuleCollector extends RuleVisitor {
        private final Element element;
        private final String pseudoName;
        private RuleList results;

        public MatchingRuleCollector(Element element, String pseudoName) {
            this.element = element;
            this.pseudoName = pseudoName;
            this.setResults(new RuleList());
        }

        public RuleList getResults() {
            return results;
        }

        private void setResults(RuleList results) {
            this.results = results;
        }

        @Override
        public void visitStyleRule(StyleRule rule) {
            Iterator iterator = rule.getSelectors().iterator();
            try {
                while (iterator.hasNext()) {
                    final AbstractSelector selector = (AbstractSelector) iterator.next();
                    // A selector is skipped in three separate cases, since && binds tighter than
                    // ||. First, no pseudo-name is requested and the selector targets a
                    // pseudo-element. Second, the pseudo-name is after, before or first-letter
                    // (compared with StringHelper comparison mode 5) and the selector targets no
                    // pseudo-element. Third, the selector does not match. Example: for pseudoName
                    // before, a plain div selector is skipped even when it matches the element,
                    // while div::before is kept if it matches.
                    if (pseudoName == null && selector.isPseudoElement() ||
                        pseudoName != null &&
                            (StringHelper.areEqualWithComparison(pseudoName, "after", (short) 5) ||
                                StringHelper.areEqualWithComparison(pseudoName, "before", (short) 5) ||
                                StringHelper.areEqualWithComparison(pseudoName, "first-letter", (short) 5)) &&
                            !selector.isPseudoElement() ||
                        !selector.matches(element, pseudoName)) {
                        continue;
                    }

                    // Each matching selector of a grouped rule adds its own entry, so a rule like
                    // h1, .x that matches through both selectors appears twice, with two
                    // specificities, and its declarations are applied twice.
                    getResults()
                        .add(new RuleEntry(selector, rule));
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }
        }
    }

    /**
     * Pairs a rule with the selector that picked it. Specificity is read once, when the entry is
     * built. Entries built from a rule alone keep a null selector and specificity 0, and sort
     * before any entry with positive specificity.
     */
    private static class RuleEntry {
        private AbstractSelector selector;
        private ICSSRule rule;
        private int specificity;

        public RuleEntry(ICSSRule rule) {
            this.rule = rule;
        }

        public RuleEntry(AbstractSelector selector, ICSSRule rule) {
            this.selector = selector;
            this.rule = rule;
            this.specificity = selector.getSpecificity();
        }

        public AbstractSelector getSelector() {
            return selector;
        }

        public ICSSRule getRule() {
            return rule;
        }

        public int getSpecificity() {
            return specificity;
        }
    }

    /**
     * Collects the page and margin entries of each document sheet and concatenates them in list
     * order.
     */
    private RuleList collectPseudoSheetListRules(String name, IStyleSheetList styleSheets,
                                                 String pseudoName) {
        final RuleList list = new RuleList();
        Iterator iterator = styleSheets.iterator();
        try {
            while (iterator.hasNext()) {
                IStyleSheet style = (IStyleSheet) iterator.next();
                list.addAll(collectPseudoSheetRules(name, (ICSSStyleSheet) style, pseudoName));
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
        return list;
    }

    /**
     * Returns the sheet's page-rule entries followed by entries for margin rules called name
     * inside those page rules. A margin rule under a page rule with selectors gets one entry per
     * page selector that matches the pseudo-name, carrying that page selector's specificity. Under
     * a selector-less page rule it gets one entry with specificity 0. applyRuleList later applies
     * both the page and the margin declarations.
     */
    private RuleList collectPseudoSheetRules(String name, ICSSStyleSheet styleSheet,
                                             String pseudoName) {
        final RuleList list = new RuleList();
        RuleList rules = collectRules(styleSheet, pseudoName);
        if (rules.getCount() != 0) {
            list.addAll(rules);

            final Iterator iterator = rules.iterator();
            try {
                while (iterator.hasNext()) {
                    RuleEntry entry = (RuleEntry) iterator.next();
                    // The cast holds because collectRules produces entries for page rules only.
                    final PageRule styleRule = (PageRule) entry.getRule();
                    final Iterator iterator1 = styleRule.getMarginRules().iterator();
                    try {
                        while (iterator1.hasNext()) {
                            MarginRule ps = (MarginRule) iterator1.next();
                            // Margin rule names are compared with StringHelper.areEqual against
                            // the requested name.
                            if (StringHelper.areEqual(ps.getName(), name)) {

                                if (styleRule.getSelectors().getCount() > 0) {
                                    final Iterator iterator2 =
                                        styleRule.getSelectors().iterator();
                                    try {
                                        while (iterator2.hasNext()) {
                                            final AbstractSelector selector =
                                                (AbstractSelector) iterator2.next();
                                            if (selector.matches(null, pseudoName)) {
                                                list.add(
                                                    new RuleEntry(selector, ps));
                                            }
                                        }
                                    } finally {
                                        if (TypeHelper.is(iterator2, Disposable.class)) {
                                            Disposable.class.cast(iterator2).dispose();
                                        }
                                    }
                                } else {
                                    list.add(new RuleEntry(ps));
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.is(iterator1, Disposable.class)) {
                            Disposable.class.cast(iterator1).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }
        }
        return list;
    }

    /**
     * Runs the same two-pass cascade as computeDocumentStyle, but each origin's list also holds
     * the margin rules called name. The style therefore receives page declarations and the
     * matching margin-box declarations together, normal ones front to back and important ones back
     * to front.
     */
    public ComputedStyle computePseudoStyle(ComputedStyle style, String name, String pseudoName) {
        final GenericList<RuleList> list = new GenericList<RuleList>();
        boolean flag = false;

        if (this.userSheets.getValue() != null &&
            this.userSheets.getValue().getCSSRules().getLength() != 0) {
            list.addItem(collectPseudoSheetRules(name, this.userSheets.getValue(),
                pseudoName));
        }

        if (this.overrideSheet != null &&
            this.overrideSheet.getCSSRules().getLength() != 0) {
            list.addItem(
                collectPseudoSheetRules(name, this.overrideSheet, pseudoName));
        }

        list.addItem(collectPseudoSheetListRules(name,
            this.getDocument().getStyleSheets(), pseudoName));

        for (int i = 0; i < list.size(); i++) {
            applyRuleList(style, (RuleList) list.get_Item(i), flag);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            applyRuleList(style, (RuleList) list.get_Item(i), true);
        }

        return style;
    }

    /**
     * Computes against a style the caller supplies, with no element and no inheritance. A cached
     * computed value is returned as it is. Otherwise the stored value, or the initial value when
     * none is stored, is computed, with the same report-and-retry on SystemException2, and the
     * result is cached on the entry.
     */
    public CSSValue computeValueInStyle(ComputedStyle style, String pseudoName,
                                        int index) {
        ComputedStyle s = style;
        PropertyValue property = s.find(index);
        if (property != null && property.isComputed()) {
            return property.getValue();
        }

        if (property == null) {
            property = s.getOrCreate(index);
        }

        final CSSValueProperty p = this.getProperty(index);
        CSSValue value = property.getValue();
        if (value == null) {
            value = p.getInitialValue();
        }
        CSSValue result;
        try {
            result = p.compute(null, this, pseudoName, s, value,
                index);
        } catch (SystemException2 e) {
            getLayoutService().report(LayoutErrors.fromException(e));
            result =
                p.compute(null, this, pseudoName, s, p.getInitialValue(), index);
        }

        // Store the updated value to the style
        property.setComputed(result);

        return result;
    }

    /**
     * Works like computeValueInStyle with a null pseudo-name: a cached value is returned at once,
     * otherwise the stored or initial value is computed, errors fall back to the initial value,
     * and the result is cached with setComputed.
     */
    public CSSValue getValueByIndex(ComputedStyle style, int index) {
        // We try to retrieve the specified value
        PropertyValue property = style.find(index);
        // Has the value already been computed?
        if (property != null && property.isComputed()) {
            return property.getValue();
        }

        if (property == null) {
            property = style.getOrCreate(index);
        }

        final CSSValueProperty p = this.getProperty(index);
        CSSValue value = property.getValue();
        if (value == null) {
            value = p.getInitialValue();
        }
        CSSValue result;
        try {
            result = p.compute(null, this, null, style, value, index);
        } catch (SystemException2 e) {
            getLayoutService().report(LayoutErrors.fromException(e));
            result =
                p.compute(null, this, null, style, p.getInitialValue(), index);
        }

        // Store the updated value to the style
        property.setComputed(result);


        // Return our result instance
        return result;
    }

    /**
     * Resolves the name through getPropertyIndex, so when flag 1 is set an unknown name first
     * registers a custom property and is then computed from its initial value.
     */
    public CSSValue getValue(ComputedStyle style, String name) {
        return getValueByIndex(style, getPropertyIndex(name));
    }

    /**
     * A key missing from the registry reaches getValueByIndex as -1.
     */
    public CSSValue getValueByKey(ComputedStyle style, CSSPropertyCategory key) {
        return getValueByIndex(style, getPropertyIndexByKey(key));
    }

    /**
     * Returns the computed styles of the given document, not necessarily this resolver's document,
     * for the page pseudo-names first, left and right, stored under those same keys.
     */
    public HashDictionary<String, ComputedStyle> getPageStyles(Document document) {
        final HashDictionary<String, ComputedStyle> dictionary =
            new HashDictionary<String, ComputedStyle>();
        dictionary.addItem("first", document.getComputedStyle("first"));
        dictionary.addItem("left", document.getComputedStyle("left"));
        dictionary.addItem("right", document.getComputedStyle("right"));
        return dictionary;
    }

    /**
     * Checks if a page rule exists.
     *
     * @param prefix The identifier prefix.
     */
    public boolean hasPageRule(String prefix) {
        // Scans only the top-level rules of the document's CSS sheets; imports and media blocks
        // are not entered, and non-CSS sheets are skipped. It returns true as soon as a page-rule
        // selector matches prefix with a null element, and the finally blocks still dispose every
        // iterator on that early return.
        Iterator iterator = this.getDocument().getStyleSheets().iterator();
        try {
            while (iterator.hasNext()) {
                IStyleSheet stylesheet = (IStyleSheet) iterator.next();
                final ICSSStyleSheet ss = TypeHelper.as(stylesheet,
                    ICSSStyleSheet.class);
                if (ss != null) {
                    final Iterator iterator1 = ss.getCSSRules().iterator();
                    try {
                        while (iterator1.hasNext()) {
                            final ICSSRule r = (ICSSRule) iterator1.next();
                            // 6: page rule
                            if (r.getType() == 6) {
                                final PageRule pr = TypeHelper.as(r,
                                    PageRule.class);
                                if (pr != null) {
                                    final Iterator iterator2 =
                                        pr.getSelectors().iterator();
                                    try {
                                        while (iterator2.hasNext()) {
                                            AbstractSelector selector = (AbstractSelector) iterator2.next();
                                            if (selector.matches(null, prefix)) {
                                                return true;
                                            }
                                        }
                                    } finally {
                                        if (TypeHelper.is(iterator2, Disposable.class)) {
                                            Disposable.class.cast(iterator2).dispose();
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.is(iterator1, Disposable.class)) {
                            Disposable.class.cast(iterator1).dispose();
                        }
                    }
                }
            }

            return false;
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    /**
     * Built once, on the first call. The set is assigned before loadDocumentSheets runs because
     * loadSheet adds counter-style rules directly to ruleCache; later calls return the same set
     * without reading the sheets again.
     */
    public CounterStyleSet getStyleSet() {
        if (ruleCache == null) {
            ruleCache = new CounterStyleSet(this.ruleCacheSource);
            loadDocumentSheets();
        }
        return ruleCache;
    }

    /**
     * Each call replaces any earlier override sheet with a new document-bound sheet parsed from
     * the given text. Later calls to computeStyle, computeDocumentStyle and computePseudoStyle
     * read it.
     */
    public void setOverrideStyle(String style) {
        this.overrideSheet = getDefaultStyleSheet();
        this.parseSheetText(this.overrideSheet, style);
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * Walks the document's sheets in order, casting each to ICSSStyleSheet before loading its
     * counter styles.
     */
    private void loadDocumentSheets() {
        final Iterator iterator = document.getStyleSheets().iterator();
        try {
            while (iterator.hasNext()) {
                IStyleSheet sheet = (IStyleSheet) iterator.next();
                this.loadSheet((ICSSStyleSheet) sheet);
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    /**
     * Adds counter-style rules (type 11) to ruleCache and follows loaded imports whose media list
     * is empty or matches the configured medium. Media rules and other types are not entered, so
     * counter styles inside media blocks are not collected.
     */
    private void loadSheet(ICSSStyleSheet sheet) {
        final Iterator iterator = sheet.getCSSRules().iterator();
        try {
            while (iterator.hasNext()) {
                final ICSSRule rule = (ICSSRule) iterator.next();
                // 3: import, 11: counter style
                switch (rule.getType()) {
                    case 3:
                        ImportRule iRule = (ImportRule) rule;
                        if (iRule.getStyleSheet() != null) {
                            if (iRule.getMediaList().getLength() == 0 ||
                                iRule.getMediaList()
                                    .matches(getSettings().getMedium())) {
                                this.loadSheet(iRule.getStyleSheet());
                            }
                        }
                        break;
                    case 11:
                        ruleCache.add((CounterStyleRule) rule);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
        }
    }

    /**
     * Ignores both arguments and returns a new ComputedStyle bound to this resolver.
     */
    public ICSSStyleDeclaration getEmptyDeclaration(Element element, String pseudoelement) {
        return new ComputedStyle(this);
    }

}
