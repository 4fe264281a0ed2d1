/*
 * Converts SVG markup or a parsed SvgSection into a PageElement whose content is a tree of Canvas
 * nodes. render runs preparation passes over the element tree in a fixed order: style text feeds a
 * class map, inherited and class or style attributes are pushed down to children, CSS and
 * @font-face rules are registered, and default font attributes are filled in. renderContainer then
 * walks the tree, draws each element through renderElement and recurses into its children, while
 * measuring the content size. The passes and the drawing share the length context's viewport, the
 * id and clip-path maps held by renderContext, and the filter and opacity state kept in this
 * instance. The content size is finally converted from pixels to points, and the root canvas is
 * scaled to fit.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;

import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssParser;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssParserContext;
import com.aspose.python.pdf.internal.imaging.internal.cascade.CssParserFactory;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.util.StringSearch;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BoundsCollector;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.OpacityApplier;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgSection;
import com.aspose.python.pdf.internal.imaging.internal.render.TextOptions;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.format.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.imageio.GraphicsStateHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStreamKey;
import com.aspose.python.pdf.internal.imaging.internal.css3.FontStream;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.schema.AttributeSet;
import com.aspose.python.pdf.internal.imaging.internal.lookup.AttributeSetResolver;
import com.aspose.python.pdf.internal.imaging.internal.styling.AttributeDefaults;
import com.aspose.python.pdf.internal.imaging.internal.styling.FontFaceLoader;
import com.aspose.python.pdf.internal.imaging.internal.styling.PaintFinisher;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.generic.ItemList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The renderer passes itself as the TextOptions callback when renderChildren starts the tree walk,
 * and dispose releases the font registry that it shares with the text renderer.
 */
public class SvgRenderer implements TextOptions, Disposable {
    /**
     * The switch statements rely on each name's position in this table: indexes 0 to 15 select the
     * element handlers in renderElement, 16 (feBlend) is the only filter primitive handled in
     * renderFilters, and 17 to 22 are attribute names matched in renderImage. For example, "rect"
     * is index 9 and "xlink:href" is index 22, so inserting or reordering names shifts every case
     * label.
     */
    private static final NameTable elementTypes = new NameTable("a","circle","ellipse","image","line","foreignObject","path","polygon","polyline","rect","rawText","text","tspan","altGlyph","use","symbol","feBlend", "x","y", "width", "height", "href", "xlink:href");
    private static final String boundingBoxWidthAttr = "bounding-box-width";
    private static final String boundingBoxHeightAttr = "bounding-box-height";
    static float defaultFontSize = 16f;
    /**
     * The list has a comma at each end so that a membership test can wrap a key in commas, as in
     * ",fill,", and match only whole names; "stroke-width" therefore does not match the entry
     * "width".
     */
    private static final String presentationAttributes=",x,y,width,height,fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,cap-height,rotate,text-anchor,x,y,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";
    /**
     * Maps a filter primitive's "result" name to that primitive. renderFilters fills it and
     * applyFilterInputs reads it, and entries stay in place for the lifetime of this renderer.
     */
    private final Dictionary<String, SvgElement> filterResults = new Dictionary<String, SvgElement>();
    /**
     * Receives the text of every style element in inlineStyles and is queried by class names in
     * collectElementIds, so it must be filled first.
     */
    private final CssClassMap cssParser= new CssClassMap();
    private final static String styleAttr = "style";
    private final static String viewBoxAttr = "viewBox";
    private final static String visibilityAttr = "visibility";
    private final static String strokeWidthAttr = "stroke-width";
    /**
     * Counts the filter inputs drawn in applyFilterInputs. An "in2" input is stamped with the
     * current value before the counter is increased.
     */
    private int filterIndex = 0;
    private final LengthParser lengthContext;
    private final TransformParser transformParser;
    private final SvgElementRenderer renderContext;
    private final SvgTextRenderer textRenderer;
    private final FontRepository2 styleSheets = new FontRepository2();
    private FontFileLoader resourceLoader = new DefaultFontFileLoader();
    /**
     * Maps an id, without its leading '#', to the attribute table of an svg, g or use element that
     * links to it. When collectElementIds later reaches the element with that id, attributes that
     * element lacks are copied from the linking element; a link met after its target in the
     * depth-first walk has no effect.
     */
    private final Dictionary<String, ObjectHashtable> hrefReferences = new Dictionary<String, ObjectHashtable>();
    /**
     * Starts as an empty size. While its width is zero, renderContainer takes the viewport from
     * the size constraint instead.
     */
    private final SizeF defaultViewport = SizeF.EMPTY.copy();
    /**
     * Lookups use the element name as the key, but new entries use the class name returned by the
     * resolver, so a lookup hits only when the two names are the same.
     */
    private final Dictionary<String, AttributeSet> fontCache;
    private final EffectFactory fontRegistry;
    /**
     * Positive infinity means "not measured yet". The first clip-path group drawn under a
     * non-identity parent transform measures it, and all later groups in this renderer reuse that
     * value.
     */
    private float groupOpacity = Float.POSITIVE_INFINITY;

    public SvgRenderer() {
        this(new DefaultFontFileLoader());
    }


    /**
     * The length parser is created first because the transform parser and the element renderer
     * both depend on it. The text renderer gets the same loader, style-sheet repository and font
     * registry, so CSS and font faces registered during render are visible when text is drawn.
     */
    public SvgRenderer(FontFileLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
        lengthContext = new LengthParser();
        transformParser = new TransformParser(lengthContext);
        renderContext = new SvgElementRenderer(this, lengthContext, transformParser);
        fontRegistry = new EffectFactory(EffectFactory.createDefault());
        textRenderer = new SvgTextRenderer(renderContext, lengthContext, transformParser, resourceLoader, styleSheets, fontRegistry);
        fontCache = new Dictionary<String, AttributeSet>();
    }

    /**
     * Applies an attribute to the children of an element.
     *
     * @param element   - the element whose children receive the attribute
     * @param key       - the key
     * @param value     - the value to set
     * @param overwrite - whether to overwrite an existing value
     */
    private static void applyAttribute(SvgElement element, String key, String value, boolean overwrite) {
        // Only the direct children are changed here; collectElementIds recurses afterwards, which
        // carries the value further down.
        Iterator iterator = element.children.iterator();
        try {
            while (iterator.hasNext()) {
                ObjectHashtable attributes = ((SvgElement) ((KeyValuePair) iterator.next()).getValue()).getAttributes();
                // The parent's transform is placed before the child's own. For example,
                // "translate(10 0)" on the parent and "scale(2)" on the child give the child
                // "translate(10 0) scale(2)".
                if ("transform".equals(key)) {
                    if (attributes.containsKey("transform")) {
                        String originalTransform = attributes.getItem("transform").toString();
                        attributes.setItem(key, StringHelper.concatAll(new String[]{value, " ", originalTransform}));
                    } else {
                        attributes.setItem(key, value);
                    }
                } else if ("x".equals(key) || "y".equals(key)) {
                    // Positions pass down only when the element giving them is a g, svg, symbol or
                    // image, and they never replace a child's own x or y.
                    if (("g".equals(element.name) || "svg".equals(element.name) || "symbol".equals(element.name) || "image".equals(element.name)) && !attributes.containsKey(key)) {
                        attributes.addItem(key, value);
                    }
                } else if (!"clip-path".equals(key) && (!attributes.containsKey(key) || overwrite)) {
                    // The old value is removed first so that addItem inserts into a key that is no
                    // longer present.
                    if (overwrite && attributes.containsKey(key)) {
                        attributes.removeItem(key);
                    }
                    attributes.addItem(key, value);
                }
                // The bounding-box keys are set again with setItem, so a child's existing value is
                // replaced even when overwrite is false.
                if ("bounding-box-width".equals(key)) {
                    attributes.setItem(boundingBoxWidthAttr, value);
                }
                if ("bounding-box-height".equals(key)) {
                    attributes.setItem(boundingBoxHeightAttr, value);
                }
            }
        } finally {
            // Every iterator loop in this class ends this way: the iterator is disposed only when
            // it implements Disposable.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns its results through the one-element arrays. The bytes are first decoded as a Bitmap.
     * Any exception from that step falls back to reading only the size from the raw stream, and an
     * IOException from the fallback is rethrown as the library's IO exception.
     */
    private static void readImageSize(byte[] bytes, float[] width, float[] height) {
        // read the image header data
        try {

            // The bitmap is disposed in the finally block even when reading its size throws.
            Bitmap bm = new Bitmap(new ImageStream(bytes));
            try {
                width[0] = bm.getWidth();
                height[0] = bm.getHeight();
            } finally {
                bm.dispose();
            }
        } catch (Exception e) {
            try {
                GraphicsStateHelper.readSize(new ByteArrayInputStream(bytes), width, height);
            } catch (IOException ex) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * The viewport size of the document.
     */
    public SizeF getViewport() {
        return defaultViewport;
    }

    public void setViewport(SizeF value) {
        value.copyTo(defaultViewport);
    }


    /**
     * Walks the whole tree depth-first. For each style element, the text of its children is joined
     * and parsed into the class map, so rules from several style elements build up in that one
     * map.
     */
    private void inlineStyles(SvgElement element) {
        if (styleAttr.equals(element.name)) {
            String s = StringHelper.EMPTY;
            Iterator iterator = element.children.iterator();
            try {
                while (iterator.hasNext()) {
                    // A style element with no children adds the empty string to the parser.
                    s = StringHelper.concat(s, ((SvgElement) ((KeyValuePair) iterator.next()).getValue()).text);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            cssParser.parseStyles(s);
        }

        // Recursion also enters the style element's own children, which are plain text nodes.
        Iterator iterator = element.children.iterator();
        try {
            while (iterator.hasNext()) {
                inlineStyles((SvgElement) ((KeyValuePair) iterator.next()).getValue());
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Adds one parsed stylesheet to the repository for each style element and for each qualifying
     * link element. Their children are not visited; only other elements are searched further.
     */
    private void applyStyleSheets(SvgElement element) {
        if (styleAttr.equals(element.name)) {

            TextBuilder2 sb = new TextBuilder2();
            Iterator iterator = element.children.iterator();
            try {
                while (iterator.hasNext()) {
                    sb.append(((SvgElement) ((KeyValuePair) iterator.next()).getValue()).text);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // A new parser is created for each stylesheet, with a context bound to this renderer's
            // resource loader.
            CssParser parser = new CssParserFactory().create(null, new CssParserContext(resourceLoader));
            styleSheets.addStyleSheet(parser.parse(sb.toString()));
        } else if ("link".equals(element.name)) {
            // A link counts only with all of type "text/css", rel "stylesheet" and an href; any
            // other link is ignored.
            if (element.getAttributes().containsKey("type") &&
                "text/css".equals(element.getAttributes().getItem("type")) &&
                element.getAttributes().containsKey("rel") &&
                "stylesheet".equals(element.getAttributes().getItem("rel")) &&
                element.getAttributes().containsKey("href")) {
                FontStream data = resourceLoader.load(this, new FontStreamKey((String) element.getAttributes().getItem("href")));
                // The loaded bytes are decoded with the default code-page encoding before parsing.
                String css = CodePageEncoding.getDefault().getString(data.getData());
                CssParser parser = new CssParserFactory().create(null, new CssParserContext(resourceLoader));
                styleSheets.addStyleSheet(parser.parse(css));
            }
        } else {
            Iterator iterator = element.children.iterator();
            try {
                while (iterator.hasNext()) {
                    SvgElement child = (SvgElement) ((KeyValuePair) iterator.next()).getValue();
                    // Null children are skipped here.
                    if (child != null) {
                        applyStyleSheets(child);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Runs before any drawing and rewrites attribute tables in place. It registers hrefs, merges
     * linked attributes, records bounding-box sizes, expands class and style declarations, and
     * pushes presentation attributes to children before recursing. Subtrees under defs are left
     * untouched.
     */
    private void collectElementIds(SvgElement element, boolean overwriteReadyContent) {
        if ("defs".equals(element.name)) {
            return;
        }
        // Only these three element names take part in href linking and in copying width or height
        // into bounding-box attributes.
        List<String> linksList = Arrays.asList("svg", "g", "use");

        ObjectHashtable attributes = element.getAttributes();

        // A later link to the same id replaces the earlier one, because set_Item overwrites.
        if (attributes.containsKey("xlink:href")) {
            String href = attributes.getItem("xlink:href").toString();
            if (linksList.contains(element.name) && StringHelper.startsWith(href, '#' + "")) {
                // The leading '#' is dropped, so "#shape" is stored under "shape".
                String key = StringHelper.remove(href, 0, 1);

                hrefReferences.set_Item(key, attributes);
            }
        }

        // The element's own attributes win; only keys it lacks are copied from the linking
        // element.
        if (attributes.containsKey("id")) {
            String key = attributes.getItem("id").toString();
            if (hrefReferences.containsKey(key)) {
                Iterator iterator = hrefReferences.get_Item(key).iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair entry = (KeyValuePair) iterator.next();
                        if (!attributes.containsKey(entry.getKey())) {
                            attributes.setItem(entry.getKey(), entry.getValue());
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }

        // The bounding-box copies appear in presentationAttributes, so the attribute loop below
        // also passes them to the children.
        if (attributes.containsKey("width") && linksList.contains(element.name)) {
            attributes.setItem("bounding-box-width", attributes.getItem("width").toString());
        }

        if (attributes.containsKey("height") && linksList.contains(element.name)) {
            attributes.setItem("bounding-box-height", attributes.getItem("height").toString());
        }

        // A text element with no id, fill or stroke gets a black fill. Because fill is a
        // presentation attribute, the attribute loop below passes it on to the text's children.
        if ("text".equals(element.name)) {
            if (!attributes.containsKey("id") && !attributes.containsKey("fill") && !attributes.containsKey("stroke")) {
                attributes.addItem("fill", "#000000");
            }
        }
        // Class declarations are written onto the element itself, replacing its values, and the
        // presentation ones are also pushed to the children. For example, class rules "fill: red;
        // stroke: blue" set fill and stroke here and on every child that lacks them.
        if (attributes.containsKey("class")) {
            String classesStyle = cssParser.lookupClassNames(((String) attributes.getItem("class")));
            String[] styles = StringHelper.split(classesStyle, new String[]{";"}, 1);
            for (String s : styles) {
                // The limit of 2 keeps any further colons in the value, so "a:b:c" gives key "a"
                // and value "b:c".
                String[] values = StringHelper.split(s, new String[]{":"}, 2, 1);
                if (values.length >= 2) {
                    String key = StringHelper.trim(values[0]);
                    String value = StringHelper.trim(values[1]);
                    attributes.setItem(key, value);
                    if (StringSearch.contains(presentationAttributes, StringHelper.concatAll(new String[]{",", key, ","}), true)) {
                        applyAttribute(element, key, value, overwriteReadyContent);
                    }

                }
            }
        }
        // The loop runs over attributes added above as well, such as the class-derived ones.
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();

                String key = entry.getKey().toString();
                String value = entry.getValue().toString();

                // Presentation declarations inside a style attribute go only to the children,
                // never onto the element itself, unlike class declarations.
                if (styleAttr.equals(entry.getKey().toString())) {
                    String[] styles = StringHelper.split(value, new String[]{";"}, 1);
                    for (String s : styles) {
                        String[] values = StringHelper.split(s, new String[]{":"}, 2, 1);
                        if (values.length >= 2) {
                            String key_ = StringHelper.trim(values[0]);
                            String value_ = StringHelper.trim(values[1]);
                            if (StringSearch.contains(presentationAttributes, StringHelper.concatAll(new String[]{",", key_, ","}), true)) {
                                applyAttribute(element, key_, value_, overwriteReadyContent);
                            }
                        }
                    }
                    // the style attribute itself is not applied to the children.
                    continue;
                }

                if (StringSearch.contains(presentationAttributes, StringHelper.concatAll(new String[]{",", entry.getKey().toString(), ","}), true)) {
                    applyAttribute(element, key, value, overwriteReadyContent);

                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Recursion comes after the push so that each child passes its inherited values on to its
        // own children. For example, fill="red" on an outer g reaches the g inside it and then
        // that g's shapes.
        Iterator childIterator = element.children.iterator();
        try {
            while (childIterator.hasNext()) {
                collectElementIds((SvgElement) ((KeyValuePair) childIterator.next()).getValue(), overwriteReadyContent);
            }
        } finally {
            if (TypeChecks.isInstanceOf(childIterator, Disposable.class)) {
                ((Disposable) childIterator).dispose();
            }
        }
    }

    /**
     * For each element, resolves the set of attribute names that apply to its element name and
     * adds any name the element lacks, using the value from AttributeDefaults. Then it recurses
     * into all children.
     */
    private void applyFontFaces(SvgElement element) {
        String ln = element.name;

        // Resolve the font attributes using the element name if present.
        AttributeSet[] out = new AttributeSet[]{null};
        boolean notCached = !fontCache.tryGetValue(ln, out);
        AttributeSet cached = out[0];

        AttributeSet attributes = cached;

        if (notCached) {
            // If the element name is not cached, resolve the attributes.
            String className[] = new String[]{null};

            // The resolver also returns a class name through the one-element array, and that name
            // becomes the cache key.
            attributes = AttributeSetResolver.resolve(element.name, className);

            String className_ = className[0];
            if (!fontCache.containsKey(className_)) {

                fontCache.addItem(className_, attributes);
            }
        }

        Dictionary defaults = AttributeDefaults.VALUES;
        ItemList attributeNames = attributes.getAttributeNames();
        ObjectHashtable elementAttributes = element.getAttributes();

        // Go over all of the attribute names we are looking to set.
        Iterator iterator = attributeNames.iterator();
        while (iterator.hasNext()) {
            String t = (String) iterator.next();
            // If the local element attributes do not contain the attribute name, set it to the default value.
            if (!elementAttributes.containsAttribute(t)) {
                elementAttributes.addItem(t, defaults.get_Item(t));
            }
        }


        Iterator childIterator = element.children.iterator();
        try {
            while (childIterator.hasNext()) {
                applyFontFaces(((SvgElement) ((KeyValuePair) childIterator.next()).getValue()));
            }
        } finally {
            if (TypeChecks.isInstanceOf(childIterator, Disposable.class)) {
                ((Disposable) childIterator).dispose();
            }
        }
    }

    /**
     * Registers definitions without drawing them. font elements go to the text renderer, a g
     * without an id is searched further, an altGlyphDef with an id maps its id to each glyphRef
     * target, a clipPath with an id becomes a clip path, and any other element with an id goes
     * into the id map.
     */
    private void collectDefs(SvgElement element) {
        // A runtime exception stops the scan silently, so children after the failing one are not
        // registered.
        try {
            Iterator iterator = element.children.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair a = (KeyValuePair) iterator.next();
                    SvgElement child = ((SvgElement) a.getValue());
                    if ("font".equals(child.name)) {
                        textRenderer.registerFont(child);
                    } else if ("g".equals(child.name) && !child.getAttributes().containsKey("id")) {
                        collectDefs(child);
                    } else if (child.getAttributes().containsKey("id") && "altGlyphDef".equals(child.name)) {
                        Iterator glyphIterator = child.children.iterator();
                        try {
                            while (glyphIterator.hasNext()) {
                                SvgElement b_ = ((SvgElement) ((KeyValuePair) glyphIterator.next()).getValue());
                                if ("glyphRef".equals(b_.name)) {
                                    if (b_.getAttributes().containsKey("xlink:href")) {
                                        String key = b_.getAttributes().getItem("xlink:href").toString();
                                        // Only a leading '#' is removed, so "#g1" and "g1" give
                                        // the same key.
                                        if (StringHelper.startsWith(key, '#' + "")) {
                                            key = StringHelper.remove(key, 0, 1);
                                        }

                                        // The first glyphRef kept for an altGlyphDef id stays;
                                        // later ones for the same id are ignored.
                                        if (!textRenderer.getGlyphReferences().containsKey(child.getAttributes().getItem("id").toString())) {

                                            textRenderer.getGlyphReferences().addItem(child.getAttributes().getItem("id").toString(), key);

                                        }
                                    }
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstanceOf(glyphIterator, Disposable.class)) {
                                ((Disposable) glyphIterator).dispose();
                            }
                        }
                    } else {
                        if (child.getAttributes().containsKey("id")) {
                            if ("clipPath".equals(child.name)) {
                                renderContext.getClipPaths().addItem((child.getAttributes().getItem("id")).toString(), (SvgElement) a.getValue());
                            } else {
                                renderContext.getDocumentContext().getElementsById().addItem((child.getAttributes().getItem("id")).toString(), (SvgElement) a.getValue());
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Renders a document to a PdfPicture.
     *
     * @param svgDocument    a svg document.
     * @param sizeConstraint the optional size to fit the picture to.
     * @return a pdf-picture.
     */
    public PageElement render(String svgDocument, FormSource sizeConstraint) {
        // Parses the markup, then continues with the SvgSection overload.
        return render(SvgParser.parseSvg(svgDocument), sizeConstraint);
    }

    public PageElement render(SvgSection svgSection, FormSource sizeConstraint) {
        // A null section is rejected before any shared state is touched.
        if (svgSection == null) {
            throw new ArgumentNullException("svgSection");
        }

        // Must run before collectElementIds, which looks up class names in the map that this pass
        // fills.
        inlineStyles(svgSection.getRoot());
        Canvas root = new Canvas();

        SizeF contentSize = new SizeF(0f, 0f);
        // false means presentation attributes pushed to children never replace values the children
        // already have.
        collectElementIds(svgSection.getRoot(), false);
        applyStyleSheets(svgSection.getRoot());
        resolveFontFaces(svgSection.getRoot(), svgSection.getBaseUri());
        applyFontFaces(svgSection.getRoot());
        SizeF[] p2 = new SizeF[]{contentSize};
        // The size is passed in a one-element array so that renderContainer can fill it from the
        // outermost svg's width, height or viewport.
        renderChildren(svgSection.getRoot(), root, sizeConstraint, p2);
        contentSize = p2[0];
        // When the measured width or height is still zero, the missing side is taken from the
        // bounds of what was actually drawn.
        if (contentSize.getWidth() == 0 || contentSize.getHeight() == 0) {
            RectangleF bounds = new BoundsCollector().collect((ContainerNode) root);
            if (contentSize.getWidth() == 0)
                contentSize.setWidth(bounds.getWidth());
            if (contentSize.getHeight() == 0)
                contentSize.setHeight(bounds.getHeight());
        }
        // Converts CSS pixels to points at 96 pixels per inch. With the usual 72 points per inch,
        // 800 px becomes 600 pt.
        float width = (float) NumberUtils.pixelsToPoints(contentSize.getWidth(), 96.0);
        float height = (float) NumberUtils.pixelsToPoints(contentSize.getHeight(), 96.0);
        PageElement pdfPicture = new PageElement(width, height);
        if (root.getTransform() == null)
            root.setTransform(new Matrix2());
        // Scale factors that map the pixel-sized drawing onto the point-sized picture; in the
        // example above each is 600 / 800 = 0.75.
        float scaleX = width / contentSize.getWidth();

        float scaleY = height / contentSize.getHeight();

        // The scales are read before the point scaling so the check below can see whether the
        // walk, for example a viewBox, already scaled the root.
        float currentScaleX = root.getTransform().getScaleX();
        float currentScaleY = root.getTransform().getScaleY();
        root.getTransform().scale(scaleX, scaleY, 1);

        // The section's own transform is added only when the root had no scaling of its own
        // beforehand.
        if (svgSection.getTransform() != null && currentScaleX == 1 && currentScaleY == 1)
            root.getTransform().multiply(svgSection.getTransform(), 1);
        pdfPicture.setContent(root);
        return pdfPicture;
    }

    private void resolveFontFaces(SvgElement svgElement, String font) {
        Iterator iterator = svgElement.children.iterator();
        try {
            while (iterator.hasNext()) {
                SvgElement child = ((SvgElement) ((KeyValuePair) iterator.next()).getValue());
                if ("style".equals(child.name)) {
                    Iterator styleIterator = child.children.iterator();
                    try {
                        while (styleIterator.hasNext()) {
                            SvgElement c_ = ((SvgElement) ((KeyValuePair) styleIterator.next()).getValue());
                            if (StringHelper.indexOf(StringHelper.toLower(StringHelper.trim(c_.text)), "@font-face") > -1) {
                                FontFaceLoader.load(c_.text, font, fontRegistry);
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(styleIterator, Disposable.class)) {
                            ((Disposable) styleIterator).dispose();
                        }
                    }
                }
                resolveFontFaces(child, font);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }


    /**
     * Renders the child elements of the container to the canvas.
     *
     * @param svgElement     The container to render.
     * @param canvas         The canvas to render to.
     * @param sizeConstraint The size constraint to use for resolution.
     * @param contentSize    The combined size of all child elements.
     */
    @Override
    public final void renderChildren(SvgElement svgElement, Canvas canvas, FormSource sizeConstraint, SizeF[] contentSize) {
        // The caller's constraint is copied so the replacements below do not change it.
        FormSource size = sizeConstraint.copy();
        // A width or height of zero or less is replaced by the screen's DPI value for that axis.
        if (size.getWidth() <= 0) {
            size.setWidth((TypeChecks.toFloat(ScreenMetrics.getDpiX())));
        }

        if (size.getHeight() <= 0) {
            size.setHeight((TypeChecks.toFloat(ScreenMetrics.getDpiY())));
        }

        // sizeFound starts false, so the first svg element reached sets the content size.
        renderContainer(svgElement, canvas, size, contentSize, this, false);
    }

    /**
     * p1 holds the content size being measured. sizeFound is true once an enclosing svg has
     * measured it; only an svg reached while it is false sets the viewport and grows the size.
     * Each svg then applies its viewBox and style, and each child is skipped, expanded, registered
     * or drawn and recursed into.
     */
    private void renderContainer(SvgElement svgElement, Canvas canvas, FormSource sizeConstraint, SizeF[] p1, TextOptions textOptions, boolean sizeFound) {
        try {
            if ("svg".equals(svgElement.name)) {

                boolean fromScriptExternalOrg;

                if (!sizeFound) {
                    fromScriptExternalOrg = true;
                    // Setting the local flag makes every svg nested inside this one skip
                    // measuring.
                    sizeFound = true;
                } else {

                    fromScriptExternalOrg = false;
                }

                if (fromScriptExternalOrg) {
                    // The viewport comes from setViewport when its width is non-zero; otherwise it
                    // comes from the size constraint. This choice also decides the height.
                    lengthContext.setViewportWidth(FloatChecks.areEqual(defaultViewport.getWidth(), 0) ? sizeConstraint.getWidth() : defaultViewport.getWidth());
                    lengthContext.setViewportHeight(FloatChecks.areEqual(defaultViewport.getWidth(), 0) ? sizeConstraint.getHeight() : defaultViewport.getHeight());
                    if ((svgElement.getAttributes()).containsKey("width")) {
                        float width_ = lengthContext.parseLength((svgElement.getAttributes()).getItem("width").toString(), "width", svgElement);
                        // The size only grows, so several measuring svg siblings leave the largest
                        // width.
                        if (width_ > (p1[0]).getWidth()) {
                            ((p1[0])).setWidth(width_);
                        }

                    }
                    // Without a usable width attribute, the viewport width becomes the content
                    // width.
                    if ((p1[0]).getWidth() <= 0) {
                        ((p1[0])).setWidth((lengthContext).getViewportWidth());
                    }
                    if ((svgElement.getAttributes()).containsKey("height")) {
                        float height_ = lengthContext.parseLength((svgElement.getAttributes()).getItem("height").toString(), "height", svgElement);
                        if (height_ > (p1[0]).getHeight()) {
                            ((p1[0])).setHeight(height_);
                        }


                    }
                    if ((p1[0]).getHeight() <= 0) {
                        ((p1[0])).setHeight((lengthContext).getViewportHeight());
                    }
                }

                // A viewBox resets the viewport to its own width and height, then maps itself onto
                // the container through a matrix multiplied into the canvas transform.
                // preserveAspectRatio defaults to "xMidYMid".
                if ((svgElement.getAttributes()).containsKey("viewBox")) {
                    String ratio = "xMidYMid";

                    if ((svgElement.getAttributes()).containsKey("preserveAspectRatio")) {
                        ratio = (String) ((svgElement.getAttributes()).getItem("preserveAspectRatio"));
                    }

                    String[] arr = StringHelper.split((svgElement.getAttributes()).getItem(viewBoxAttr).toString(), new String[]{" ", ","}, 1);
                    // A viewBox that does not split into exactly four parts is ignored.
                    if (arr.length == 4) {
                        float x = TypeChecks.toFloat(lengthContext.parseLength(arr[0], StringHelper.EMPTY, svgElement));
                        float y = TypeChecks.toFloat(lengthContext.parseLength(arr[1], StringHelper.EMPTY, svgElement));

                        (this.lengthContext).setViewportWidth((this.lengthContext).parseLength(arr[2], viewBoxAttr, svgElement));
                        (this.lengthContext).setViewportHeight((this.lengthContext).parseLength(arr[3], viewBoxAttr, svgElement));

                        float containerWidth = (this.lengthContext).getViewportWidth();
                        float containerHeight = (this.lengthContext).getViewportHeight();

                        // The measuring svg uses the measured content size as the container. A
                        // nested svg uses its own width and height, or else the viewBox size; for
                        // example width="200" with viewBox "0 0 100 50" and no height gives a 200
                        // × 50 container.
                        if (fromScriptExternalOrg) {
                            containerWidth = (p1[0]).getWidth();
                        } else if ((svgElement.getAttributes()).containsKey("width")) {
                            float width = lengthContext.parseLength((svgElement.getAttributes()).getItem("width").toString(), "width", svgElement);
                            containerWidth = width;
                        }

                        if (fromScriptExternalOrg) {
                            containerHeight = (p1[0]).getHeight();
                        } else if ((svgElement.getAttributes()).containsKey("height")) {
                            float height = lengthContext.parseLength((svgElement.getAttributes()).getItem("height").toString(), "height", svgElement);
                            containerHeight = height;
                        }
                        Matrix2 viewMatrix = TransformParser.createViewBoxMatrix(new float[]{x, y, (this.lengthContext).getViewportWidth(), (this.lengthContext).getViewportHeight()}, containerWidth, containerHeight, ratio);
                        // Creates an identity matrix first so that a canvas without a transform
                        // can take the viewBox matrix.
                        if (canvas.getTransform() == null)
                            (canvas).setTransform(new Matrix2());
                        (canvas).getTransform().multiply(viewMatrix, 1);
                    }
                }
                // The style attribute is parsed into the styles table only while that table is
                // empty, and a key already there keeps its first value.
                if ((svgElement.getAttributes()).containsKey(styleAttr) && svgElement.styles.size() == 0) {
                    String style = SvgTextRenderer.normalizeStyle((svgElement.getAttributes()).getItem(styleAttr).toString());
                    String[] styles = StringHelper.split(style, new String[]{";"}, 1);
                    for (String s : styles) {
                        String[] arr = StringHelper.split(s, new char[]{':'}, 2, 0);

                        if (!svgElement.styles.containsKey(StringHelper.trim(arr[0]))) {
                            svgElement.styles.addItem(StringHelper.trim(arr[0]), StringHelper.trim(arr[1]));
                        }
                    }
                    if (svgElement.styles.containsKey("position") && "absolute".equals(svgElement.styles.getItem("position").toString())) {
                        if (svgElement.styles.containsKey("left")) {
                            lengthContext.parseLength(svgElement.styles.getItem("left").toString(), "left", svgElement);

                        }
                        if (svgElement.styles.containsKey("top")) {
                            lengthContext.parseLength(svgElement.styles.getItem("top").toString(), "top", svgElement);

                        }
                    }
                }
            }

            // Children are read by their integer index. A use expansion appends to the use
            // element's own children, not to this list, so the bound of this loop does not change.
            for (int i = 0; i < svgElement.children.size(); i++) {
                boolean useNode = false;
                SvgElement svgElement_ = ((SvgElement) svgElement.children.getItem(Integer.valueOf(i)));

                // Patterns, and elements whose visibility is hidden or collapse, are skipped
                // together with their whole subtrees.
                if ("pattern".equals(svgElement_.name))
                    continue;
                if (svgElement_.getAttributes().containsKey(visibilityAttr))
                    if ("hidden".equals((ValueConverter.ToString(svgElement_.getAttributes().getItem(visibilityAttr))))
                            || "collapse".equals((ValueConverter.ToString(svgElement_.getAttributes().getItem(visibilityAttr)))))
                        continue;

                // Expands a use element whose href names a known id. The target is cloned, the
                // clone is appended to the use element's children, and the clone is drawn in place
                // of the use element.
                if ("use".equals(svgElement_.name)
                        && svgElement_.getAttributes().containsKey("xlink:href")
                        && (renderContext.getDocumentContext().getElementsById().containsKey(StringHelper.replace(svgElement_.getAttributes().getItem("xlink:href").toString(), "#", StringHelper.EMPTY)))) {

                    String key = StringHelper.replace(svgElement_.getAttributes().getItem("xlink:href").toString(), "#", StringHelper.EMPTY);

                    SvgElement copyElement = (SvgElement) renderContext.getDocumentContext().getElementsById().get_Item(key);

                    SvgElement newElement = (SvgElement) copyElement.cloneElement();
                    // A cloned rect without x or y gets "0" so that offsets from the use element
                    // apply from the origin.
                    if ("rect".equals(newElement.name) && !(newElement.getAttributes()).containsKey("x"))
                        (newElement.getAttributes()).addItem("x", "0");
                    if ("rect".equals(newElement.name) && !(newElement.getAttributes()).containsKey("y"))
                        (newElement.getAttributes()).addItem("y", "0");
                    (svgElement_.children).addItem(Integer.valueOf(svgElement_.children.size()), newElement);

                    if ((svgElement_.getAttributes()).containsKey("width") && !(svgElement_.getAttributes()).containsKey("bounding-box-width")) {
                        (svgElement_.getAttributes()).addItem(boundingBoxWidthAttr, (svgElement_.getAttributes()).getItem("width").toString());
                    }

                    if ((svgElement_.getAttributes()).containsKey("height") && !(svgElement_.getAttributes()).containsKey("bounding-box-height")) {
                        (svgElement_.getAttributes()).addItem(boundingBoxHeightAttr, (svgElement_.getAttributes()).getItem("height").toString());
                    }
                    float x = 0;
                    float y = 0;
                    if ((svgElement_.getAttributes()).containsKey("x")) {

                        x = lengthContext.parseLength((svgElement_.getAttributes()).getItem("x").toString(), StringHelper.EMPTY, svgElement);
                    }
                    if ((svgElement_.getAttributes()).containsKey("y")) {

                        y = lengthContext.parseLength((svgElement_.getAttributes()).getItem("y").toString(), StringHelper.EMPTY, svgElement);
                    }
                    // The offset is appended after any existing transform. For example, x=10, y=5
                    // and transform="scale(2)" give "scale(2) translate(10 5)"; zero offsets add
                    // nothing.
                    if (x != 0 || y != 0) {
                        String translateTransform = StringHelper.concatAll(new String[]{" translate(", FloatChecks.format(x, Culture.getInvariant()), " ", FloatChecks.format(y, Culture.getInvariant()), ")"});

                        if ((svgElement_.getAttributes()).containsKey("transform")) {
                            (svgElement_.getAttributes()).setItem("transform", (svgElement_.getAttributes()).getItem("transform") + translateTransform);
                        } else {
                            (svgElement_.getAttributes()).addItem("transform", translateTransform);
                        }
                    }
                    Iterator iterator = svgElement_.getAttributes().iterator();
                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair a = (KeyValuePair) iterator.next();
                            // x and y are left out because they are already in the translate. The
                            // use element's fill and stroke replace the clone's values, and any
                            // other attribute is copied only when the clone lacks it.
                            if (!"x".equals(a.getKey().toString()) && !"y".equals(a.getKey().toString())) {
                                if ("fill".equals(a.getKey().toString()))
                                    if ((newElement.getAttributes()).containsKey(a.getKey().toString()))
                                        (newElement.getAttributes()).removeItem(a.getKey().toString());
                                if ("stroke".equals(a.getKey().toString()))
                                    if ((newElement.getAttributes()).containsKey(a.getKey().toString()))
                                        (newElement.getAttributes()).removeItem(a.getKey().toString());
                                if (!(newElement.getAttributes()).containsKey(a.getKey().toString()))
                                    newElement.getAttributes().addItem(a.getKey().toString(), a.getValue().toString());
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                    // useNode is passed to renderElement as the inClip flag for the clone.
                    useNode = true;
                    // The clone runs through collectElementIds so its copied presentation
                    // attributes reach its children.
                    collectElementIds(newElement, false);
                    svgElement_ = newElement;
                }

                // A tref with a known target returns from this whole call, so the remaining
                // siblings of the tref are not drawn either.
                if ("tref".equals(svgElement_.name) && svgElement_.getAttributes().containsKey("xlink:href")
                        && renderContext.getDocumentContext().getElementsById().containsKey(StringHelper.replace(
                        svgElement_.getAttributes().getItem("xlink:href").toString(), "#", StringHelper.EMPTY))) {

                    return;
                }

                // A clipPath is stored by its id and not drawn; the second test also accepts the
                // all-lower-case name "clippath".
                if ("clipPath".equals(svgElement_.name) || StringHelper.equalsOrdinal(svgElement_.name, StringHelper.toLower("clipPath"))) {
                    renderContext.getClipPaths().addItem((String) svgElement_.getAttributes().getItem("id"), svgElement_);
                } else if ("defs".equals(svgElement_.name)) {
                    collectDefs(svgElement_);

                } else if ("style".equals(svgElement_.name)) {
                    continue;
                } else {

                    Canvas parent = canvas;
                    // A g with clip-path is drawn into a new child canvas that holds the clip
                    // group, and its subtree goes there too, until the parent canvas is restored
                    // below.
                    if (svgElement_.getAttributes().containsKey("clip-path") && "g".equals(svgElement_.name)) {

                        ObjectHashtable attributes = svgElement_.getAttributes();
                        Canvas child = new Canvas();

                        ContentGroup group = renderContext.createClipGroup(p1[0], svgElement_);

                        child.addGroup(group);
                        if (parent.getTransform() != null && !parent.getTransform().isIdentity() && group != null) {

                            // The value is measured once and reused for later groups.
                            if (groupOpacity == Float.POSITIVE_INFINITY) {
                                // The value is the pixel length of one unit of the g's width or
                                // height. measureBoundingBox returns infinity when neither can be
                                // read, and then the sentinel stays in place and the next group
                                // measures again.
                                float value = measureBoundingBox(attributes);
                                groupOpacity = value;
                            }

                            // A value of 1 leaves the group unchanged.
                            if (groupOpacity != Float.POSITIVE_INFINITY && groupOpacity != 1) {
                                new OpacityApplier().apply(group, groupOpacity);
                            }
                        }
                        // Add the child canvas to the parent.
                        parent.addChild(child);

                        // Apply the transform
                        if (group != null && attributes.containsKey("transform")) {
                            String tran = attributes.getItem("transform").toString();
                            group.setTransform(MatrixConverter.convert(transformParser.parseTransform(tran, p1[0])));
                        }
                        PaintFinisher.apply(child, svgElement_);

                        canvas = child;
                    } else {
                        // A g without clip-path is tested on a throwaway canvas. If PaintFinisher
                        // leaves that canvas invisible, the g and its subtree are skipped; the
                        // canvas itself is never added.
                        if ("g".equals(svgElement_.name)) {
                            Canvas gblock = new Canvas();

                            PaintFinisher.apply(gblock, svgElement_);
                            if (!gblock.isVisible())
                                continue;
                        }
                    }
                    // The element itself is drawn first, then its children are walked on the same
                    // canvas with the same size flags.
                    renderElement(svgElement_, canvas, p1[0], useNode, true, textOptions);
                    renderContainer(svgElement_, canvas, sizeConstraint, p1, textOptions, sizeFound);

                    // Restores the parent canvas so that a child canvas made for a clip-path group
                    // does not leak to the next sibling.
                    canvas = parent;
                }
            }
        } catch (RuntimeException e) {
            // A runtime exception is logged and ends the walk of this container's remaining
            // children, while the callers above keep going.
            Preconditions.log(e);
        }
    }

    /**
     * Returns the pixel length of one unit of the element's width or height unit, taken as the
     * value's last two characters. For example, width "50mm" is parsed as "1mm". Percentages and
     * missing values are skipped; with both present the larger length is returned, and with
     * neither, positive infinity.
     */
    private float measureBoundingBox(ObjectHashtable attr) {
        Object widthObj = attr.getItem("width");
        Object heightObj = attr.getItem("height");

        float widthPixels = Float.POSITIVE_INFINITY;
        float heightPixels = Float.POSITIVE_INFINITY;

        if (widthObj != null && !widthObj.toString().endsWith("%")) {
            String len = widthObj.toString();

            String unit = StringHelper.substring(len, len.length() - 2);

            widthPixels = lengthContext.parseLength(StringHelper.concatAll(new String[]{"1", unit}), StringHelper.EMPTY, null);
        }

        if (heightObj != null && !heightObj.toString().endsWith("%")) {
            String len = heightObj.toString();

            String unit = StringHelper.substring(len, len.length() - 2);

            heightPixels = lengthContext.parseLength(StringHelper.concatAll(new String[]{"1", unit}), StringHelper.EMPTY, null);
        }

        if (widthPixels != Float.POSITIVE_INFINITY && heightPixels != Float.POSITIVE_INFINITY)
            return MathUtils.max(widthPixels, heightPixels);
        else if (heightPixels != Float.POSITIVE_INFINITY)
            return heightPixels;
        else
            return widthPixels;

    }

    /**
     * A "media" declaration in the style attribute is accepted only when its value contains "all",
     * "print" or "screen" as a substring. For example, "media: speech" stops the element from
     * rendering, while "screen and color" passes; an element without a style attribute always
     * passes.
     */
    private static boolean isMediaApplicable(SvgElement element) {
        if (!element.getAttributes().containsKey(styleAttr)) {
            return true;
        } else {
            String[] p1 = StringHelper.split(element.getAttributes().getItem(styleAttr).toString(), new String[]{";"}, 1);
            for (String p1_ : p1) {
                String[] p2 = StringHelper.split(p1_, new String[]{":"}, 2, 1);
                String key = StringHelper.trim(p2[0]);
                String value = StringHelper.EMPTY;
                if (p2.length > 1)
                    value = StringHelper.trim(p2[1]);
                if ("media".equals(key)
                        && !StringHelper.contains(value, "all")
                        && !StringHelper.contains(value, "print")
                        && !StringHelper.contains(value, "screen")) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Registers the element's id, applies the media check, and dispatches on the element name's
     * index in elementTypes. Children are not walked here except for a symbol; renderContainer
     * handles the rest of the recursion. Any runtime exception is swallowed, so a failing element
     * leaves whatever it had already added to the canvas.
     */
    void renderElement(SvgElement svgElement, Canvas canvas, SizeF sizeConstraint, boolean inClip, boolean allow, TextOptions textOptions) {
        try {
            if (svgElement.getAttributes().containsKey("id")) {

                // Every '#' is removed from the id, and the first element registered under an id
                // keeps it.
                String key = StringHelper.replace(svgElement.getAttributes().getItem("id").toString(), "#", StringHelper.EMPTY);
                if (!renderContext.getDocumentContext().getElementsById().containsKey(key)) {
                    renderContext.getDocumentContext().getElementsById().addItem(key, svgElement);
                }
            }

            // Check the media attribute - this is pretty basic at the moment, only allowing 'all', 'screen' and 'print'
            if (!isMediaApplicable(svgElement)) {
                return;
            }

            String elementName = svgElement.name;
            // Names that are not in the first sixteen entries, such as g or svg, match no case and
            // draw nothing here; their children are still drawn by renderContainer.
            switch (elementTypes.indexOf(elementName)) {
                case 0:
                    visitElement(svgElement, textOptions);
                    break;
                case 1:
                    renderContext.renderCircle(svgElement, canvas, sizeConstraint.copy(), inClip, textOptions);
                    break;
                case 2:
                    renderContext.renderEllipse(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 3:
                    renderImage(svgElement, canvas, sizeConstraint.copy());
                    break;
                case 4:
                    renderContext.renderLine(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 5:
                    visitLeaf(svgElement);
                    break;
                case 6:
                    renderContext.renderPath(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 7:
                    renderContext.renderPoly(svgElement, canvas, sizeConstraint.copy(), true, textOptions);
                    break;
                case 8:
                    renderContext.renderPoly(svgElement, canvas, sizeConstraint, false, textOptions);
                    break;
                case 9:
                    // A stroke-width of "-1" is replaced with "1" in the effective attributes
                    // before the rect is drawn.
                    ObjectHashtable attr = svgElement.getEffectiveAttributes();
                    if (attr.containsKey(strokeWidthAttr) && "-1".equals(attr.getItem(strokeWidthAttr))) {
                        attr.removeItem(strokeWidthAttr);
                        attr.addItem(strokeWidthAttr, "1");
                    }
                    renderContext.renderRect(svgElement, canvas, sizeConstraint, inClip, textOptions);
                    break;
                case 10:
                    // A text node is drawn according to its parent. Under text or altGlyph it goes
                    // through renderText, under tspan through renderTextSpan, and under any other
                    // parent nothing is drawn.
                    if ("text".equals(svgElement.getParent().name) || "altGlyph".equals(svgElement.getParent().name))
                        textRenderer.renderText(svgElement, canvas, sizeConstraint, textOptions);
                    if ("tspan".equals(svgElement.getParent().name))
                        textRenderer.renderTextSpan(svgElement, canvas, sizeConstraint, textOptions);
                    break;

                case 11:
                    // A text element resets the line offset and starts a text run. Its rawText and
                    // tspan children are drawn afterwards, in order, when renderContainer recurses
                    // into it.
                    textRenderer.setLineOffset(0f);
                    textRenderer.beginText(svgElement, sizeConstraint.copy());
                    break;
                case 12:
                    textRenderer.renderTextSpan(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 13:
                    textRenderer.renderAltGlyph(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 14:
                    renderReference(svgElement, canvas, sizeConstraint.copy(), textOptions);
                    break;
                case 15:
                    // Each child of a symbol is drawn with the same canvas, size and flags as the
                    // symbol.
                    Iterator iterator = svgElement.children.iterator();
                    try {
                        while (iterator.hasNext()) {
                            renderElement((SvgElement) ((KeyValuePair) iterator.next()).getValue(), canvas, sizeConstraint, inClip, allow, textOptions);
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                    break;
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Copies only the listed keys that src has and dst lacks; the value object is added as it is,
     * without conversion to a string.
     */
    private static void copyAttributes(SvgElement src, SvgElement dst, String[] attrs) {
        for (String attr : attrs) {
            if ((src.getAttributes()).containsKey(attr) && !(dst.getAttributes()).containsKey(attr)) {
                (dst.getAttributes()).addItem(attr, (src.getAttributes()).getItem(attr));
            }
        }
    }

    // Renders an SVG filter.
    private void renderFilters(SvgElement svgFilter, Canvas canvas, SizeF sizeConstraint) {
        // The first pass registers every primitive that has a result name before any is drawn, so
        // an feBlend can use a result defined after it. An feImage also takes the filter's x, y,
        // width and height where it lacks its own.
        for (int i = 0; i < svgFilter.children.size(); i++) {
            SvgElement filterElement = (SvgElement) svgFilter.children.getItem(Integer.valueOf(i));
            if ((filterElement.getAttributes()).containsKey("result")) {
                if ("feImage".equals(filterElement.name)) {
                    copyAttributes(svgFilter, filterElement, new String[]{"x", "y", "width", "height"});
                }
                // A repeated result name replaces the earlier primitive.
                filterResults.set_Item((String) ((filterElement.getAttributes()).getItem("result")), filterElement);
            }
        }

        // Only feBlend (index 16) primitives are drawn in this second pass.
        for (int i = 0; i < svgFilter.children.size(); i++) {
            SvgElement filterElement = (SvgElement) svgFilter.children.getItem(Integer.valueOf(i));
            switch (elementTypes.indexOf(filterElement.name)) {
                case 16:
                    applyFilterInputs(filterElement, canvas, sizeConstraint.copy());
                    break;
            }
        }
    }

    // Renders the filter results referenced by the "in" and "in2" inputs.
    private void applyFilterInputs(SvgElement filterElement, Canvas canvas, SizeF sizeConstraint) {
        // Draws the registered results named by "in" and then by "in2" as images on the canvas.
        // For example, starting from zero, the "in" image is drawn with the counter moving to 1,
        // then the "in2" result is stamped with 1 and the counter moves to 2.
        ObjectHashtable attributes = filterElement.getAttributes();
        if ((attributes.containsKey("in")) && (filterResults.containsKey((String) (attributes.getItem("in"))))) {
            SvgElement use = filterResults.get_Item(attributes.getItem("in").toString());

            if (attributes.containsKey("mode")) {
                // The blend mode is stored on the shared result element, so it stays there for
                // later draws of that result.
                use.getAttributes().addItem("mode", attributes.getItem("mode").toString());
            }

            filterIndex++;
            renderImage(use, canvas, sizeConstraint.copy());
        }

        if ((attributes.containsKey("in2")) && (filterResults.containsKey((String) (attributes.getItem("in2"))))) {
            SvgElement use = filterResults.get_Item(attributes.getItem("in2").toString());

            if (attributes.containsKey("mode")) {
                use.getAttributes().addItem("mode", attributes.getItem("mode").toString());
            }

            use.setFilterIndex(filterIndex);
            filterIndex++;

            renderImage(use, canvas, sizeConstraint.copy());
        }
    }

    void renderReference(SvgElement svgElement, Canvas canvas, SizeF sizeConstraint, TextOptions textOptions) {

        try {
            // Every '#' is removed from the href. A missing href gives an empty id, which draws
            // only if something is registered under it.
            String uri = StringHelper.EMPTY;
            if ((svgElement.getAttributes()).containsKey("xlink:href"))
                uri = StringHelper.replace(svgElement.getAttributes().getItem("xlink:href").toString(), "#", StringHelper.EMPTY);

            if (renderContext.getDocumentContext().getElementsById().containsKey(uri))
                renderElement((SvgElement) renderContext.getDocumentContext().getElementsById().get_Item(uri), canvas, sizeConstraint.copy(), false, true, textOptions);
            // Apply filters.

            if ((svgElement.getAttributes()).containsKey("filter")) {

                // Resolve the filter id.

                String uri_ = SvgElementRenderer.extractUrlId(svgElement.getAttributes().getItem("filter").toString());
                renderFilters((SvgElement) renderContext.getDocumentContext().getElementsById().get_Item(uri_), canvas, sizeConstraint.copy());
            }
        } catch (RuntimeException e) {
        }
    }


    /**
     * @param svgElement the anchor element
     * @param textOptions the rendering callback
     */
    void visitElement(SvgElement svgElement, TextOptions textOptions) {
    }

    /**
     * @param layer       the image element
     * @param canvas      the canvas to render to
     * @param currentSize the current size
     */
    void renderImage(SvgElement layer, Canvas canvas, SizeF currentSize) {
        try {
            // Size and position default to 0 and are changed only by the matching attributes found
            // in the loop.
            float x = 0;
            float y = 0;
            float width = 0;
            float height = 0;
            byte[] imageBytes = new byte[0];
            Iterator iterator = layer.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair a = (KeyValuePair) iterator.next();
                    // Keys are matched against the tail of elementTypes. x, y, width and height
                    // are parsed relative to currentSize, and either href or xlink:href loads the
                    // image bytes through the resource loader; when both exist, the one iterated
                    // later wins.
                    switch (elementTypes.indexOf(a.getKey().toString())) {
                        case 17:
                            x = lengthContext.parseLengthRelative((layer.getAttributes()).getItem("x").toString(), "x", layer, currentSize);

                            break;
                        case 18:
                            y = lengthContext.parseLengthRelative((layer.getAttributes()).getItem("y").toString(), "y", layer, currentSize);

                            break;
                        case 19:
                            width = lengthContext.parseLengthRelative((layer.getAttributes()).getItem("width").toString(), "width", layer, currentSize);

                            break;
                        case 20:
                            height = lengthContext.parseLengthRelative((layer.getAttributes()).getItem("height").toString(), "height", layer, currentSize);

                            break;
                        case 22:
                        case 21:

                            imageBytes = resourceLoader.load(this, new ItemGroup(layer.getAttributes().getItem(a.getKey().toString()).toString())).getData();
                            break;
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // Nothing is drawn when no bytes were loaded.
            if (imageBytes.length > 0) {


                {
                    Canvas root = new Canvas();

                    // The element's transform goes on a new canvas, so it affects only this image.
                    if (layer.getAttributes().containsKey("transform")) {
                        root.setTransform(MatrixConverter.convert(transformParser.parseTransform(layer.getAttributes().get("transform").toString(), currentSize)));
                    }
                    float imgWidth = 0;
                    float imgHeight = 0;

                    float[] imgWidth_ = new float[]{imgWidth};
                    float[] imgHeight_ = new float[]{imgHeight};
                    // The image's intrinsic size is needed to fit it into the requested rectangle.
                    readImageSize(imageBytes, imgWidth_, imgHeight_);

                    imgWidth = imgWidth_[0];
                    imgHeight = imgHeight_[0];
                    RectangleF src = new RectangleF(x, y, width, height);

                    String ratio = layer.getAttributes().containsKey("preserveAspectRatio") ? (String) (layer.getAttributes().getItem("preserveAspectRatio")) : "xMidYMid";

                    // Fits the image into the x, y, width, height rectangle according to
                    // preserveAspectRatio, which defaults to "xMidYMid", and places the bytes at
                    // the resulting location and size.
                    RectangleF dest = TransformParser.createImageFit(imgWidth, imgHeight, src, ratio).apply(src);
                    root.addImage(new BufferSink(dest.getLocation(), dest.getSize(), imageBytes));
                    // Paint settings from the element are applied to the image canvas before it is
                    // added to the parent.
                    PaintFinisher.apply(root, layer);
                    canvas.addChild(root);
                }
            }
        } catch (
                RuntimeException e) {
        }
    }

    /**
     * @param svgElement1 the element
     */
    void visitLeaf(SvgElement svgElement1) {
    }

    @Override
    public void dispose() {
        // This registry is the same instance the text renderer was given, so text drawn after
        // dispose works with a released registry.
        fontRegistry.release();
    }
}
