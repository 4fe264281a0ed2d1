/*
 * Turns an SVG string into a tree of renderable graphic groups, or measures the size that tree
 * would take. Each public entry point parses the string and collects class CSS from style
 * elements. It then runs resolveAttributes to push presentation attributes from parents onto
 * children, gathers style sheets, and calls layoutNode, which walks the tree and hands each
 * drawable element to createAndRenderElement. That method dispatches on the element's index in the
 * elementTypes name table. The shape renderer's element cache and clip-path map, the filter
 * results and the referenced-attribute map live on the instance and are not cleared between calls,
 * and unitScale is static, so it is shared by every instance. Text and font handling go through
 * textRenderer, which only render assigns, so measure and renderGlyphs run without it unless
 * render was called earlier on the same instance.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.drawing2.Image;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.loader.ResourceLoader;
import com.aspose.python.pdf.internal.resource.LoadedResource;
import com.aspose.python.pdf.internal.svgdom.SvgDocument;
import com.aspose.python.pdf.internal.svgdom.SvgElement;
import com.aspose.python.pdf.internal.svg2.SvgParser;
import com.aspose.python.pdf.internal.svgstyle.BlendModeParser;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the shared parsers and sub-renderers wired together in the constructor, and the
 * per-document caches that the preparation passes fill and the layout pass reads.
 */
public class SvgRenderer
{

    /**
     * Ratio of the available size to a plain-integer width or height on an svg, g or use element,
     * set in resolveAttributes; for example, an available width of 300 and width="150" give 2.0.
     * Because the field is static, its value carries over to later documents and to other
     * instances.
     */
    private static double unitScale = 1.0;
    public static float defaultFontSize = 10f;
    /**
     * Comma-separated names with a comma at each end, so that searching for ",key," matches whole
     * names only; ",fill," is found, but ",fill-rule," is not, so fill-rule is never pushed down
     * to children.
     */
    private static String inheritableAttributes = ",fill,stroke,stroke-width,font-size,font-family,font-weight,transform,opacity,fill-opacity,stroke-opacity,stroke-linejoin,cap-height,rotate,text-anchor,glyph-orientation-horizontal,glyph-orientation-vertical,bounding-box-width,bounding-box-height,view-clip-id,clip-path,";
    /**
     * Maps a filter primitive's result name to its element; renderFilter fills it and
     * renderFilterInputs reads it. Entries stay across documents rendered by the same instance.
     */
    private Map<String, SvgElement> filterResults;
    /**
     * Accumulates class rules from every style element found by collectStyleText;
     * resolveAttributes asks it for the declarations matching an element's name and class.
     */
    private CssParser cssParser;
    /**
     * Running count of filter inputs rendered; renderFilterInputs stamps its current value onto
     * in2 elements as their filterIndex.
     */
    private int filterCounter;
    /**
     * Length parser shared with the view-box builder, the shape renderer and the text renderer, so
     * the viewport width and height that layoutNode sets from an svg viewBox are visible to all of
     * them.
     */
    private LengthParser viewport;
    private ShapeTransformer viewBoxBuilder;
    /**
     * Owns the element cache keyed by id and the clip-path map that collectDefinitions, layoutNode
     * and createAndRenderElement fill and look up.
     */
    private SvgElementRenderer shapeRenderer;
    /**
     * Created anew on each render call; it stays null until render has run at least once.
     */
    private SvgTextRenderer textRenderer;
    /**
     * Receives the CSS from style elements and linked text/css style sheets, and is handed to the
     * text renderer.
     */
    private StyleSheet styleSheet;
    /**
     * Base against which linked style sheet and image hrefs are resolved; only render assigns it.
     */
    private Uri baseUri;
    private ResourceLoader resourceLoader;
    /**
     * Fallback size for an svg element whose width or height gives nothing larger than the current
     * size; a zero component makes layoutNode use the SvgDocument default for that side instead.
     */
    private SizeF defaultSize = SizeF.EMPTY.copy();
    /**
     * Maps an element id to the attribute map of the svg, g or use element that refers to it with
     * "#id". The map object itself is stored, so later changes to the referring element's
     * attributes are seen here too.
     */
    private Map<String, Map<String, String>> referencedAttributes;
    private List<String> horizontalAttributes;
    private List<String> verticalAttributes;
    private List<String> positionAttributes;
    /**
     * Lookup table whose positions drive the switch statements: 0 to 14 are drawable element
     * names, 15 is feBlend, 24 to 28 are x, y, width, height and xlink:href, and 88 is transform.
     * Inserting, removing or reordering an entry shifts those indices and silently changes which
     * case runs. Names whose index has no case fall through without action.
     */
    private static final NameTable elementTypes = new NameTable(
        "circle",
        "ellipse",
        "path",
        "polygon",
        "polyline",
        "rect",
        "a",
        "image",
        "line",
        "foreignObject",
        "rawText",
        "text",
        "altGlyph",
        "use",
        "symbol",
        "feBlend",
        "xMinYMin",
        "xMinYMid",
        "xMinYMax",
        "xMidYMin",
        "xMidYMid",
        "xMidYMax",
        "xMaxYMin",
        "xMaxYMid",
        "x",
        "y",
        "width",
        "height",
        "xlink:href",
        "rotate",
        "translate",
        "scale",
        "shear",
        "skew",
        "M",
        "m",
        "Z",
        "z",
        "L",
        "l",
        "H",
        "h",
        "V",
        "v",
        "C",
        "c",
        "S",
        "s",
        "Q",
        "q",
        "T",
        "t",
        "A",
        "x1",
        "y1",
        "x2",
        "y2",
        "butt",
        "round",
        "square",
        "miter",
        "bevel",
        "fill",
        "fill-opacity",
        "fill-rule",
        "opacity",
        "stroke",
        "stroke-dasharray",
        "stroke-dashoffset",
        "stroke-linecap",
        "stroke-linejoin",
        "stroke-opacity",
        "stroke-width",
        "cx",
        "cy",
        "r",
        "rx",
        "ry",
        "",
        "pt",
        "em",
        "ex",
        "%",
        "px",
        "in",
        "cm",
        "mm",
        "pc",
        "transform"
    );

    /**
     * Builds a single LengthParser and passes it to the view-box builder and the shape renderer,
     * so all of them parse lengths against the same viewport. The shape renderer also receives
     * this renderer, so it can call back into the public rendering methods.
     */
    public SvgRenderer(ResourceLoader resourceLoader)
    {
        this.filterResults = new HashMap<String, SvgElement>();
        this.cssParser = new CssParser();
        this.filterCounter = 0;
        this.referencedAttributes = new HashMap<String, Map<String, String>>();
        this.horizontalAttributes = new LinkedList<String>(Arrays.asList("x", "width"));
        this.verticalAttributes = new LinkedList<String>(Arrays.asList("y", "height"));
        this.positionAttributes = new LinkedList<String>(Arrays.asList("xy"));
        this.styleSheet = new StyleSheet();
        this.viewport = new LengthParser();
        this.viewBoxBuilder = new ShapeTransformer(this.viewport);
        this.shapeRenderer = new SvgElementRenderer(this, this.viewport, this.viewBoxBuilder);
        this.resourceLoader = resourceLoader;
    }

    /**
     * Walks the whole tree depth-first and feeds the concatenated text of each style element's
     * children to the CSS parser. A style element's own children are still visited afterwards.
     */
    private void collectStyleText(SvgElement element, boolean bMedia)
    {
        if ("style".equals(element.name))
        {
            StringBuilder buf = new StringBuilder();
            // A style element's text can be split over several child nodes, so all the pieces are
            // joined before parsing.
            for (final SvgElement child : element.getChildren())
            {
                buf = buf.append(child.text);
            }
            this.cssParser.parse(buf.toString());
        }
        for (final SvgElement child : element.getChildren())
        {
            this.collectStyleText(child, bMedia);
        }
    }

    /**
     * Feeds the CSS of style elements into the style sheet and loads linked style sheets. Only
     * non-style, non-link elements are descended into, so a style or link element nested inside
     * another style or link is not seen.
     */
    private void collectStyleSheets(SvgElement element)
    {
        if ("style".equals(element.name))
        {
            final TextBuilder2 builder = new TextBuilder2();
            final Iterator iterator = element.getChildren().iterator();
            while (iterator.hasNext())
            {
                final SvgElement child = (SvgElement)iterator.next();
                builder.append(child.text);
            }
            this.styleSheet.addCss(builder.toString());
        }
        else if ("link".equals(element.name))
        {
            // All five conditions must hold: type text/css, rel stylesheet and an href. A link
            // lacking any of them, for example one without a type, is ignored. The loaded bytes
            // are decoded with the default code page.
            if (element.attributes.containsKey("type") && "text/css".equals(element.attributes.get("type")) && element.attributes.containsKey("rel") && "stylesheet".equals(element.attributes.get("rel")) && element.attributes.containsKey("href"))
            {
                final LoadedResource stream = this.resourceLoader.load(this.baseUri, element.attributes.get("href"), new LoadOptions());
                this.styleSheet.addCss(CodePageEncoding.getDefault().getString(stream.getBytes()));
            }
        }
        else
        {
            // Null entries in a child list are skipped rather than recursed into.
            for (final SvgElement child2 : element.getChildren())
            {
                if (child2 != null)
                {
                    this.collectStyleSheets(child2);
                }
            }
        }
    }

    /**
     * Pre-pass that completes each element's attributes before layout. It copies attributes from
     * referring use/g/svg elements, replaces width and height with the available size, applies
     * class CSS, and pushes inheritable values onto direct children. It recurses after the push,
     * so a value set on a group reaches grandchildren through the children. bPost makes the pushed
     * values overwrite existing child values. Every recursive call gets a copy of availableSize,
     * so no callee can change the caller's size.
     */
    private void resolveAttributes(final SvgElement element, final SizeF availableSize, final boolean bPost)
    {
        // Inside defs, only pattern children are prepared, and the method returns without touching
        // the other definitions or the defs element itself.
        if ("defs".equals(element.name))
        {
            for (final SvgElement child : element.getChildren())
            {
                if ("pattern".equals(child.name))
                {
                    this.resolveAttributes(child, availableSize.copy(), bPost);
                }
            }
            return;
        }
        final List<String> referenceTypes = new LinkedList<String>();
        referenceTypes.addAll(Arrays.asList("svg", "g", "use"));
        // The traversal is depth-first, so only elements visited after the referring element
        // receive its attributes. For example, a use with xlink:href="#a" placed before a rect
        // with id "a" hands the rect any of its attributes the rect lacks.
        if (element.attributes.containsKey("xlink:href"))
        {
            final String href = element.attributes.get("xlink:href");
            if (referenceTypes.contains(element.name) && StringHelper.startsWith(href, "#"))
            {
                this.referencedAttributes.put(StringHelper.remove(href, 0, 1), element.attributes);
            }
        }
        // The element's own attributes win; only names it lacks are copied from the referring
        // element.
        if (element.attributes.containsKey("id"))
        {
            final String referencedElementId = element.attributes.get("id");
            if (this.referencedAttributes.containsKey(referencedElementId))
            {
                for (final Map.Entry<String, String> attribute : this.referencedAttributes.get(referencedElementId).entrySet())
                {
                    if (!element.attributes.containsKey(attribute.getKey()))
                    {
                        element.attributes.put(attribute.getKey(), attribute.getValue());
                    }
                }
            }
        }
        // With a positive available width, a width that parses as a plain integer sets unitScale
        // to availableWidth / width. The width is then replaced by the available width in either
        // case; "150px" fails the integer parse but is still overwritten. The resulting width is
        // also recorded as bounding-box-width. The entry points pass a zero size, so at the top
        // level only the bounding-box copy happens.
        if (element.attributes.containsKey("width") && referenceTypes.contains(element.name))
        {
            if (availableSize.getWidth() > 0.0f)
            {
                int width = 0;
                final int[] array = new int[] { width };
                final boolean intResult = Int32.tryParse(element.attributes.get("width"), array);
                width = array[0];
                if (intResult)
                {
                    SvgRenderer.unitScale = availableSize.getWidth() / width;
                }
                element.attributes.put("width", FloatFormatter.toString(availableSize.getWidth()));
            }
            element.attributes.put("bounding-box-width", element.attributes.get("width"));
        }
        // Height recomputes unitScale only while it is still exactly 1.0, so a ratio already taken
        // from the width takes precedence.
        if (element.attributes.containsKey("height") && referenceTypes.contains(element.name))
        {
            if (availableSize.getHeight() > 0.0f)
            {
                if (Double.equals(SvgRenderer.unitScale, 1.0))
                {
                    int height = 0;
                    final int[] array2 = new int[] { height };
                    final boolean intResult2 = Int32.tryParse(element.attributes.get("height"), array2);
                    height = array2[0];
                    if (intResult2)
                    {
                        SvgRenderer.unitScale = availableSize.getHeight() / height;
                    }
                }
                element.attributes.put("height", FloatFormatter.toString(availableSize.getHeight()));
            }
            element.attributes.put("bounding-box-height", element.attributes.get("height"));
        }
        String key = "";
        String value = "";
        // Class declarations are split on ';' and then on ':'. A name the element lacks is stored
        // on the element. A name it already has keeps the element's value, and if the name is
        // inheritable the class value is pushed to the children instead.
        if (element.attributes.containsKey("class"))
        {
            final String cssClass = this.cssParser.getClassStyle(element.name, element.attributes.get("class"));
            for (final String attribute2 : StringHelper.split(cssClass, new String[] { ";" }, 1))
            {
                final String[] modifier = StringHelper.split(attribute2, new String[] { ":" }, 2, 1);
                if (modifier.length >= 2)
                {
                    key = StringHelper.trim(modifier[0]);
                    value = StringHelper.trim(modifier[1]);
                    // Example: class opacity 0.5 on an element with opacity 0.8 stores 0.4 on the
                    // element, formatted with the invariant culture so a comma never appears as
                    // the decimal mark. Because opacity is then present and inheritable, 0.4 is
                    // also pushed to the children.
                    if ("opacity".equals(key))
                    {
                        String objectValue = StringHelper.EMPTY;
                        if (element.attributes.containsKey(key))
                        {
                            // Class opacity combines with the element's own opacity
                            objectValue = element.attributes.get(key);
                            value = FloatFormatter.toString(ValueParser.parseNumber(value) * ValueParser.parseNumber(objectValue), CultureInfo.getInvariantCulture());
                            element.attributes.put(key, value);
                        }
                    }
                    if (!element.attributes.containsKey(key))
                    {
                        element.attributes.put(key, value);
                    }
                    else if (AttributeMatcher.contains(SvgRenderer.inheritableAttributes, StringHelper.concat(new String[] { ",", key, "," }), true))
                    {
                        setPresentationAttribute(element, key, value, availableSize.copy(), bPost);
                    }
                }
            }
        }
        // A text element without an id and with neither fill nor stroke gets a black fill. This
        // happens before the push loop below, so its tspans inherit that fill.
        if ("text".equals(element.name) && !element.attributes.containsKey("id"))
        {
            if (!element.attributes.containsKey("fill") && !element.attributes.containsKey("stroke"))
            {
                element.attributes.put("fill", "#000000");
            }
        }
        // Declarations inside a style attribute are only pushed to the children and are not stored
        // on the element itself. Other attributes are pushed when their name is in
        // inheritableAttributes.
        for (final Map.Entry<String, String> attr2 : element.attributes.entrySet())
        {
            key = attr2.getKey();
            value = attr2.getValue();
            if ("style".equals(attr2.getKey()))
            {
                for (final String attribute3 : StringHelper.split(value, new String[] { ";" }, 1))
                {
                    final String[] modifier2 = StringHelper.split(attribute3, new String[] { ":" }, 2, 1);
                    if (modifier2.length >= 2)
                    {
                        key = StringHelper.trim(modifier2[0]);
                        value = StringHelper.trim(modifier2[1]);
                        if (AttributeMatcher.contains(SvgRenderer.inheritableAttributes, StringHelper.concat(new String[] { ",", key, "," }), true))
                        {
                            setPresentationAttribute(element, key, value, availableSize.copy(), bPost);
                        }
                    }
                }
            }
            else if (AttributeMatcher.contains(SvgRenderer.inheritableAttributes, StringHelper.concat(new String[] { ",", attr2.getKey(), "," }), true))
            {
                setPresentationAttribute(element, key, value, availableSize.copy(), bPost);
            }
        }
        // Children are processed after this element has pushed its values, which is what carries
        // inherited values down more than one level.
        for (final SvgElement child2 : element.getChildren())
        {
            this.resolveAttributes(child2, availableSize.copy(), bPost);
        }
    }

    /**
     * Copies one attribute onto every direct child of parent. A transform is prepended: a parent
     * "translate(10 0)" and a child "scale(2)" give "translate(10 0) scale(2)". x and y are copied
     * only from g, svg, symbol and image parents, and only when the child lacks them. clip-path is
     * never copied. Other names fill gaps, or overwrite when b is true. bounding-box-width and
     * bounding-box-height always overwrite.
     */
    private static void setPresentationAttribute(final SvgElement parent, final String attribute, final String value, final SizeF size, final boolean b)
    {
        for (final SvgElement child : parent.getChildren())
        {
            if ("transform".equals(attribute))
            {
                if (child.attributes.containsKey("transform"))
                {
                    child.attributes.put(attribute, value + " " + child.attributes.get("transform"));
                }
                else
                {
                    child.attributes.put(attribute, value);
                }
            }
            else if (!"x".equals(attribute) && !"y".equals(attribute))
            {
                if (!"clip-path".equals(attribute) && (!child.attributes.containsKey(attribute) || b))
                {
                    if (b && child.attributes.containsKey(attribute))
                    {
                        child.attributes.remove(attribute);
                    }
                    child.attributes.put(attribute, value);
                }
            }
            else if (("g".equals(parent.name) || "svg".equals(parent.name) || "symbol".equals(parent.name) || "image".equals(parent.name)) && !child.attributes.containsKey(attribute))
            {
                child.attributes.put(attribute, value);
            }
            if ("bounding-box-width".equals(attribute))
            {
                child.attributes.put("bounding-box-width", value);
            }
            if ("bounding-box-height".equals(attribute))
            {
                child.attributes.put("bounding-box-height", value);
            }
        }
    }

    /**
     * Registers reusable content found under a definition container. fonts go to the text
     * renderer. An altGlyphDef id is mapped to its first glyphRef target without the leading '#'.
     * g and defs are descended into. Any other element with an id is stored, first one per id
     * wins, in the clip-path map if it is a clipPath, otherwise in the element cache. A clipPath
     * whose id is already in the clip map falls through to the element cache branch.
     */
    private void collectDefinitions(final SvgElement definitionElement)
    {
        try
        {
            for (final SvgElement element : definitionElement.getChildren())
            {
                if ("font".equals(element.name))
                {
                    this.textRenderer.addFont(element);
                }
                else if (element.attributes.containsKey("id") && "altGlyphDef".equals(element.name))
                {
                    for (final SvgElement subElement : element.getChildren())
                    {
                        if (!"glyphRef".equals(subElement.name))
                        {
                            continue;
                        }
                        // Once an altGlyphDef id is mapped, later glyphRef elements under it are
                        // skipped, so the first glyphRef that has an href decides the target.
                        if (!subElement.attributes.containsKey("xlink:href") || this.textRenderer.getAltGlyphRefs().containsKey(element.attributes.get("id")))
                        {
                            continue;
                        }
                        String glyphRef = subElement.attributes.get("xlink:href");
                        if (StringHelper.startsWith(glyphRef, "#"))
                        {
                            glyphRef = StringHelper.remove(glyphRef, 0, 1);
                        }
                        this.textRenderer.getAltGlyphRefs().put(element.attributes.get("id"), glyphRef);
                    }
                }
                else if (element.name.equals("g") || "defs".equals(element.name))
                {
                    this.collectDefinitions(element);
                }
                else
                {
                    if (!element.attributes.containsKey("id"))
                    {
                        continue;
                    }
                    final String sId = element.attributes.get("id").toString();
                    if ("clipPath".equals(element.name) && !this.shapeRenderer.getClipPaths().containsKey(sId))
                    {
                        this.shapeRenderer.getClipPaths().put(sId, element);
                    }
                    else
                    {
                        if (this.shapeRenderer.getElementCache().getElements().containsKey(sId))
                        {
                            continue;
                        }
                        this.shapeRenderer.getElementCache().getElements().put(sId, element);
                    }
                }
            }
        }
        catch (SystemException2 ex) {}
    }

    /**
     * Returns the document's size without building a final image. layoutNode grows the size from
     * the root svg's width and height or from the defaults. If a side is still zero, for example
     * when no svg element was laid out, it is taken from the right or bottom edge of the rendered
     * content's bounds. Unlike render, this entry point does not create a text renderer or
     * register top-level definitions first.
     */
    public SizeF measure(final String svgString)
    {
        final SvgDocument document = SvgParser.parse(svgString);
        this.collectStyleText(document.root, false);
        final GraphicGroup rendered = new GraphicGroup();
        final SizeF size = new SizeF(0.0f, 0.0f);
        this.resolveAttributes(document.root, size.copy(), false);
        this.collectStyleSheets(document.root);
        // layoutNode changes the SizeF held in this array, and copyTo brings the array's current
        // element back into size.
        final SizeF[] asref = { size };
        this.layoutNode(document.root, rendered, asref);
        asref[0].copyTo(size);
        // Example: a width of 200 from the svg and a height still at 0 keeps 200 and takes the
        // height from the bottom of the content bounds.
        if (size.getWidth() == 0.0f || size.getHeight() == 0.0f)
        {
            // Fall back to the bounds of the rendered content
            final RenderBuilder render = new RenderBuilder();
            final RectangleF dim = render.build(rendered).getBounds();
            if (FloatFormatter.equals(size.getWidth(), 0.0f))
            {
                size.setWidth(dim.getRight());
            }
            if (FloatFormatter.equals(size.getHeight(), 0.0f))
            {
                size.setHeight(dim.getBottom());
            }
        }
        return size;
    }

    /**
     * Lays the document out and fits it into the layout rectangle, whose values are divided by
     * 1000 here. On the group's transform, translate is called with layout.x plus elementTopY/1000
     * and with layout.y/1000, then scale is called with each layout side /1000 divided by the
     * measured side. For example, a layout width of 2000 and a document width of 100 give an x
     * scale of 0.02. Unlike measure and render, there is no fallback to the content bounds when a
     * size stays zero.
     */
    public GraphicGroup renderGlyphs(final String svgString, final RectangleF layout, final float elementTopY)
    {
        final SvgDocument document = SvgParser.parse(svgString);
        this.collectStyleText(document.root, false);
        final GraphicGroup rendered = new GraphicGroup();
        final SizeF size = new SizeF(0.0f, 0.0f);
        this.resolveAttributes(document.root, size.copy(), false);
        this.collectStyleSheets(document.root);
        final SizeF[] asref = { size };
        this.layoutNode(document.root, rendered, asref);
        asref[0].copyTo(size);
        // A missing transform is replaced by a new Matrix so translate and scale have something to
        // act on.
        if (rendered.getTransform() == null)
        {
            rendered.setTransform(new Matrix());
        }
        final Matrix translateMatrix = rendered.getTransform();
        translateMatrix.translate(layout.getX() + elementTopY / 1000.0f, layout.getY() / 1000.0f);
        final Matrix scaleMatrix = rendered.getTransform();
        scaleMatrix.scale(layout.getWidth() / 1000.0f / size.getWidth(), layout.getHeight() / 1000.0f / size.getHeight());
        return rendered;
    }

    /**
     * Full rendering entry point. It stores the base URI, creates a text renderer that shares this
     * instance's viewport, view-box builder, loader and style sheet, and prepares the tree as
     * measure does. Before layout it also registers the definitions under each child of the
     * document root, so ids that use elements point to are already cached when layout reaches
     * them. The result is a FontStretchValue sized to the final width and height that holds the
     * rendered group, whose transform is never null.
     */
    public FontStretchValue render(final String svgString, final Uri aBaseUri)
    {
        this.baseUri = aBaseUri;
        this.textRenderer = new SvgTextRenderer(this.shapeRenderer, this.viewport, this.viewBoxBuilder, this.resourceLoader, this.styleSheet, aBaseUri);
        final SvgDocument document = SvgParser.parse(svgString);
        this.collectStyleText(document.root, false);
        final GraphicGroup rendered = new GraphicGroup();
        final SizeF size = new SizeF(0.0f, 0.0f);
        this.resolveAttributes(document.root, size.copy(), false);
        this.collectStyleSheets(document.root);
        // collectDefinitions scans the children of the element it is given, so this registers the
        // elements one level below each root child, such as the direct children of the svg
        // element.
        for (final SvgElement element : document.root.getChildren())
        {
            this.collectDefinitions(element);
        }
        final SizeF[] asref = { size };
        this.layoutNode(document.root, rendered, asref);
        asref[0].copyTo(size);
        // Same zero-size fallback as in measure: a side that layout left at zero comes from the
        // right or bottom edge of the built content bounds.
        if (FloatFormatter.equals(size.getWidth(), 0.0f) || FloatFormatter.equals(size.getHeight(), 0.0f))
        {
            final RenderBuilder render = new RenderBuilder();
            final RectangleF dim = render.build(rendered).getBounds();
            if (FloatFormatter.equals(size.getWidth(), 0.0f))
            {
                size.setWidth(dim.getRight());
            }
            if (FloatFormatter.equals(size.getHeight(), 0.0f))
            {
                size.setHeight(dim.getBottom());
            }
        }
        final FontStretchValue image = new FontStretchValue(size.getWidth(), size.getHeight());
        if (rendered.getTransform() == null)
        {
            rendered.setTransform(new Matrix());
        }
        image.addChild(rendered);
        return image;
    }

    /**
     * Returns the field itself, so changes made through the returned object change the fallback
     * that layoutNode uses.
     */
    public SizeF getDefaultSize()
    {
        return this.defaultSize;
    }

    public void setDefaultSize(final SizeF value)
    {
        value.copyTo(this.defaultSize);
    }

    /**
     * Recursive layout walk. display="none" drops the element and its whole subtree. An svg
     * element updates the running size, applies its viewBox to the target group's transform and
     * parses its style attribute into styles. Each child that is not skipped is then rendered into
     * the current target group and descended into. Groups are not drawn themselves;
     * resolveAttributes has already prepended their transforms onto their descendants.
     */
    private void layoutNode(final SvgElement element, GraphicGroup graphic, final SizeF[] size)
    {
        try
        {
            if (element.attributes.containsKey("display"))
            {
                final String display = element.attributes.get("display");
                if ("none".equals(display))
                {
                    return;
                }
            }
            if ("svg".equals(element.name))
            {
                boolean hasXValue = false;
                boolean hasYValue = false;
                // Sizes only grow: a parsed width counts only when it exceeds the current width,
                // so a smaller nested svg never shrinks it. Otherwise a still non-positive width
                // takes defaultSize, or SvgDocument.DEFAULT_WIDTH when defaultSize is zero.
                // hasXValue is set only when defaultSize was used and the width is absent or not a
                // percentage.
                if (element.attributes.containsKey("width") && this.viewport.parse(element.attributes.get("width"), "width", element) > size[0].getWidth())
                {
                    size[0].setWidth(this.viewport.parse(element.attributes.get("width"), "width", element));
                }
                else if (size[0].getWidth() <= 0.0f)
                {
                    if (!FloatFormatter.equals(this.defaultSize.getWidth(), 0.0f))
                    {
                        hasXValue = !element.attributes.containsKey("width") || !element.attributes.get("width").endsWith("%");
                        size[0].setWidth(this.defaultSize.getWidth());
                    }
                    else
                    {
                        size[0].setWidth(SvgDocument.DEFAULT_WIDTH);
                    }
                }
                // Height follows the same rules as width, with hasYValue marking a defaultSize
                // height that came from no attribute or from one that is not a percentage.
                if (element.attributes.containsKey("height") && this.viewport.parse(element.attributes.get("height"), "height", element) > size[0].getHeight())
                {
                    size[0].setHeight(this.viewport.parse(element.attributes.get("height"), "height", element));
                }
                else if (size[0].getHeight() <= 0.0f)
                {
                    if (!FloatFormatter.equals(this.defaultSize.getHeight(), 0.0f))
                    {
                        hasYValue = !element.attributes.containsKey("height") || !element.attributes.get("height").endsWith("%");
                        size[0].setHeight(this.defaultSize.getHeight());
                    }
                    else
                    {
                        size[0].setHeight(SvgDocument.DEFAULT_HEIGHT);
                    }
                }
                // A viewBox such as "0 0 100 50" or "0,0,100,50" must split into exactly four
                // entries, or it is ignored. The entries set the shared viewport's width and
                // height and, together with the current size and preserveAspectRatio (xMidYMid
                // when absent), produce a matrix multiplied into the target group's transform.
                if (element.attributes.containsKey("viewBox"))
                {
                    String aspectRatio = "xMidYMid";
                    if (element.attributes.containsKey("preserveAspectRatio"))
                    {
                        aspectRatio = element.attributes.get("preserveAspectRatio");
                    }
                    final String[] array = StringHelper.split(element.attributes.get("viewBox"), new String[] { " ", "," }, 1);
                    if (array.length == 4)
                    {
                        final float left = this.viewport.parse(array[0], "", element);
                        final float top = this.viewport.parse(array[1], "", element);
                        if (hasXValue && !hasYValue)
                        {
                            this.viewport.setWidth(this.viewport.parse(array[3], "viewBox", element));
                        }
                        else
                        {
                            this.viewport.setWidth(this.viewport.parse(array[2], "viewBox", element));
                        }
                        if (hasYValue)
                        {
                            this.viewport.setHeight(this.viewport.parse(array[2], "viewBox", element));
                        }
                        else
                        {
                            this.viewport.setHeight(this.viewport.parse(array[3], "viewBox", element));
                        }
                        final float[] viewBox = { left, top, this.viewport.getWidth(), this.viewport.getHeight() };
                        final Matrix result = this.viewBoxBuilder.createViewBoxTransform(viewBox, size[0].getWidth(), size[0].getHeight(), aspectRatio);
                        // The target group gets an identity Matrix first when it has none, so the
                        // view-box matrix has something to be multiplied into.
                        if (graphic.getTransform() == null)
                        {
                            graphic.setTransform(new Matrix());
                        }
                        final Matrix modifMatrix = graphic.getTransform();
                        modifMatrix.multiply(result, 1);
                    }
                }
                // The style attribute is parsed only when styles is still empty, so a second
                // layout of the same element does not parse it again. The normalized text is split
                // on ';' and then on ':', and the first declaration of each name wins.
                if (element.attributes.containsKey("style") && element.styles.size() == 0)
                {
                    final String da = SvgTextRenderer.normalizeStyle(element.attributes.get("style"));
                    for (final String attribute : StringHelper.split(da, new String[] { ";" }, 1))
                    {
                        final String[] modifier = StringHelper.split(attribute, new char[] { ':' }, 2, 0);
                        if (!element.styles.containsKey(StringHelper.trim(modifier[0])))
                        {
                            element.styles.put(StringHelper.trim(modifier[0]), StringHelper.trim(modifier[1]));
                        }
                    }
                    if (element.styles.containsKey("position") && "absolute".equals(element.styles.get("position")))
                    {
                        if (element.styles.containsKey("left"))
                        {
                            this.viewport.parse(element.styles.get("left"), "left", element);
                        }
                        if (element.styles.containsKey("top"))
                        {
                            this.viewport.parse(element.styles.get("top"), "top", element);
                        }
                    }
                }
            }
            int remainedVerticalSpace = 0;
            // Each child is read by index. A use child is swapped for a clone of its target before
            // the rest of the loop body handles it.
            for (int i = 0; i < element.getChildren().size(); ++i)
            {
                boolean bRendered = false;
                SvgElement child = (SvgElement)element.getChildren().get(i);
                // Skipped entirely: the element itself if it appears among its own children, any
                // svg child unless the parent is named root, and patterns.
                if (!child.equals(element) && (!child.name.equals("svg") || element.name.equals("root")) && !"pattern".equals(child.name))
                {
                    // visibility hidden or collapse drops the child together with its whole
                    // subtree.
                    if (!child.attributes.containsKey("visibility") || (!"hidden".equals(child.attributes.get("visibility")) && !"collapse".equals(child.attributes.get("visibility"))))
                    {
                        // Only a use whose href, with every '#' removed, names a cached element
                        // takes this path. A deep clone of the target is detached and appended
                        // under the use. A rect clone gets x and y of 0 when it lacks them. The
                        // use's width and height become bounding-box values, and its x and y are
                        // removed and turned into a translate.
                        if ("use".equals(child.name) && child.attributes.containsKey("xlink:href") && this.shapeRenderer.getElementCache().getElements().containsKey(StringHelper.replace(child.attributes.get("xlink:href"), "#", "")))
                        {
                            // Attach a copy of the referenced element to the <use> element and render the copy instead
                            final String refersToId = StringHelper.replace(child.attributes.get("xlink:href"), "#", "");
                            final SvgElement referenced = (SvgElement)((SvgElement)this.shapeRenderer.getElementCache().getElements().get(refersToId)).deepClone();
                            referenced.detach();
                            if ("rect".equals(referenced.name) && !referenced.attributes.containsKey("x"))
                            {
                                referenced.attributes.put("x", "0");
                            }
                            if ("rect".equals(referenced.name) && !referenced.attributes.containsKey("y"))
                            {
                                referenced.attributes.put("y", "0");
                            }
                            child.getChildren().add(referenced);
                            if (child.attributes.containsKey("width") && !child.attributes.containsKey("bounding-box-width"))
                            {
                                child.attributes.put("bounding-box-width", child.attributes.get("width"));
                            }
                            if (child.attributes.containsKey("height") && !child.attributes.containsKey("bounding-box-height"))
                            {
                                child.attributes.put("bounding-box-height", child.attributes.get("height"));
                            }
                            float refX = 0.0f;
                            float refY = 0.0f;
                            if (child.attributes.containsKey("x"))
                            {
                                refX = this.viewport.parse(child.attributes.get("x"), "x", child);
                                child.attributes.remove("x");
                            }
                            if (child.attributes.containsKey("y"))
                            {
                                refY = this.viewport.parse(child.attributes.get("y"), "y", child);
                                child.attributes.remove("y");
                            }
                            // The translate is appended after any existing transform: x="10",
                            // y="20" and transform "scale(2)" give "scale(2) translate(10 20)".
                            // Nothing is added when both are zero.
                            if (refX != 0.0f || refY != 0.0f)
                            {
                                final String sTranslate = StringHelper.concat(new String[] { " translate(", FloatFormatter.toString(refX, CultureInfo.getInvariantCulture()), " ", FloatFormatter.toString(refY, CultureInfo.getInvariantCulture()), ")" });
                                if (child.attributes.containsKey("transform"))
                                {
                                    child.attributes.put("transform", child.attributes.get("transform") + sTranslate);
                                }
                                else
                                {
                                    child.attributes.put("transform", sTranslate);
                                }
                            }
                            // The use's fill and stroke replace the clone's, because the clone's
                            // values are removed first and the put below then runs. The use's
                            // transform is prepended to the clone's, or copied when the clone has
                            // none. Every other attribute only fills gaps on the clone.
                            for (final Map.Entry<String, String> attr : child.attributes.entrySet())
                            {
                                if ("x".equals(attr.getKey()) || "y".equals(attr.getKey()))
                                {
                                    continue;
                                }
                                if ("fill".equals(attr.getKey()) && referenced.attributes.containsKey(attr.getKey()))
                                {
                                    referenced.attributes.remove(attr.getKey());
                                }
                                if ("transform".equals(attr.getKey()) && referenced.attributes.containsKey(attr.getKey()))
                                {
                                    referenced.attributes.put("transform", attr.getValue() + " " + referenced.attributes.get("transform"));
                                }
                                if ("stroke".equals(attr.getKey()) && referenced.attributes.containsKey(attr.getKey()))
                                {
                                    referenced.attributes.remove(attr.getKey());
                                }
                                if (referenced.attributes.containsKey(attr.getKey()))
                                {
                                    continue;
                                }
                                referenced.attributes.put(attr.getKey(), attr.getValue());
                            }
                            // From here the clone is what gets rendered and descended into.
                            // bRendered marks it for createAndRenderElement, and resolveAttributes
                            // runs in post mode with the current size, so the merged values
                            // overwrite those on the clone's children.
                            child = referenced;
                            bRendered = true;
                            this.resolveAttributes(child, size[0].copy(), true);
                        }
                        // A tref whose target is cached is skipped along with its subtree and
                        // draws nothing here.
                        if ("tref".equals(child.name) && child.attributes.containsKey("xlink:href") && this.shapeRenderer.getElementCache().getElements().containsKey(StringHelper.replace(child.attributes.get("xlink:href"), "#", "")))
                        {
                            continue;
                        }
                        // clipPath elements, compared in both "clipPath" and lower-case spelling,
                        // are never drawn. The else branch registers them in the clip map when
                        // their id is new.
                        if (!"clipPath".equals(child.name) && !StringHelper.equals(child.name, StringHelper.toLower("clipPath")))
                        {
                            // defs content is only registered, never drawn or descended into by
                            // this walk, and style elements are skipped.
                            if ("defs".equals(child.name))
                            {
                                this.collectDefinitions(child);
                            }
                            else if (!"style".equals(child.name))
                            {
                                // The current target group is saved so that clip and blend wrapper
                                // groups made for this g apply only to its own subtree; it is
                                // restored after the recursive call.
                                final GraphicGroup tempGraphic = graphic;
                                if ("g".equals(child.name))
                                {
                                    // A g with clip-path gets a new child group carrying the clip
                                    // built from the current size. When the g also has a
                                    // transform, the clip gets that transform's matrix so it
                                    // follows the content. The g's subtree then renders into this
                                    // new group.
                                    if (child.attributes.containsKey("clip-path"))
                                    {
                                        final GraphicGroup clipGraphic = new GraphicGroup();
                                        clipGraphic.setClip(this.shapeRenderer.createClip(size[0].copy(), child));
                                        graphic.addChild(clipGraphic);
                                        if (clipGraphic.getClip() != null && child.attributes.containsKey("transform"))
                                        {
                                            final Matrix graphicMatrix = MatrixConverter.toMatrix(this.viewBoxBuilder.parseTransform(child.attributes.get("transform"), size[0].copy()));
                                            clipGraphic.getClip().setTransform(graphicMatrix);
                                        }
                                        graphic = clipGraphic;
                                    }
                                    String mixBlendMode = StringHelper.EMPTY;
                                    String isolation = StringHelper.EMPTY;
                                    // When either blend attribute is present, a further group
                                    // carries the parsed mix-blend-mode and the isolation value,
                                    // each only when non-empty. It nests inside the clip group
                                    // when both apply.
                                    if (child.attributes.containsKey("mix-blend-mode") || child.attributes.containsKey("isolation"))
                                    {
                                        mixBlendMode = child.attributes.get("mix-blend-mode");
                                        isolation = child.attributes.get("isolation");
                                        final GraphicGroup blendGraphic = new GraphicGroup();
                                        if (!StringHelper.isNullOrEmpty(mixBlendMode))
                                        {
                                            blendGraphic.getAttributes().set("mix-blend-mode", BlendModeParser.parse(mixBlendMode));
                                        }
                                        if (!StringHelper.isNullOrEmpty(isolation))
                                        {
                                            blendGraphic.getAttributes().set("isolation", isolation);
                                        }
                                        graphic.addChild(blendGraphic);
                                        graphic = blendGraphic;
                                    }
                                }
                                else
                                {
                                    // Any element other than g is drawn into the current group
                                    // first, with bRendered as the clip flag; its children are
                                    // then laid out into the same group by the call below.
                                    this.createAndRenderElement(child, graphic, size[0].copy(), bRendered, true);
                                }
                                this.layoutNode(child, graphic, size);
                                graphic = tempGraphic;
                            }
                        }
                        else if (!this.shapeRenderer.getClipPaths().containsKey(child.attributes.get("id")))
                        {
                            this.shapeRenderer.getClipPaths().put(child.attributes.get("id"), child);
                        }
                    }
                }
            }
        }
        catch (SystemException2 ex) {}
    }

    /**
     * Returns false only when a media declaration in the style attribute contains none of "all",
     * "print" or "screen". For example, "media: speech" hides the element, while "media: print,
     * speech" keeps it. An element without a style attribute is always visible.
     */
    private boolean isMediaVisible(final SvgElement element)
    {
        if (!element.attributes.containsKey("style"))
        {
            return true;
        }
        for (final String style : StringHelper.split(element.attributes.get("style"), new String[] { ";" }, 1))
        {
            final String[] sStyle = StringHelper.split(style, new String[] { ":" }, 2, 1);
            final String key = StringHelper.trim(sStyle[0]);
            String value = "";
            if (sStyle.length > 1)
            {
                value = StringHelper.trim(sStyle[1]);
            }
            if ("media".equals(key) && !StringHelper.contains(value, "all") && !StringHelper.contains(value, "print") && !StringHelper.contains(value, "screen"))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers the element under its id with every '#' removed, the first element per id winning.
     * It then checks media visibility and dispatches on the element name's elementTypes index.
     * Registration comes before the media check, so an element hidden by media can still be
     * referenced. clip is passed only to circles, and allowStroke only to rects and to the
     * children of a symbol.
     */
    public void createAndRenderElement(final SvgElement element, final GraphicGroup graphic, final SizeF size, final boolean clip, final boolean allowStroke)
    {
        try
        {
            if (element.attributes.containsKey("id"))
            {
                final String sId = StringHelper.replace(element.attributes.get("id"), "#", "");
                if (!this.shapeRenderer.getElementCache().getElements().containsKey(sId))
                {
                    this.shapeRenderer.getElementCache().getElements().put(sId, element);
                }
            }
            if (!this.isMediaVisible(element))
            {
                return;
            }
            switch (SvgRenderer.elementTypes.indexOf(element.name))
            {
                case 0:
                {
                    this.shapeRenderer.renderCircle(element, graphic, size.copy(), clip);
                    break;
                }
                case 1:
                {
                    this.shapeRenderer.renderEllipse(element, graphic, size.copy());
                    break;
                }
                case 2:
                {
                    this.shapeRenderer.renderPath(element, graphic, size.copy());
                    break;
                }
                case 3:
                {
                    this.shapeRenderer.renderPolyline(element, graphic, size.copy(), true);
                    break;
                }
                case 4:
                {
                    this.shapeRenderer.renderPolyline(element, graphic, size.copy(), false);
                    break;
                }
                case 5:
                {
                    this.shapeRenderer.renderRect(element, graphic, size.copy(), allowStroke);
                    break;
                }
                // Anchors go to onElement, an overridable hook that draws nothing here.
                case 6:
                {
                    this.onElement(element);
                    break;
                }
                case 7:
                {
                    this.renderImage(element, graphic, size.copy());
                    break;
                }
                case 8:
                {
                    this.shapeRenderer.renderLine(element, graphic, size.copy());
                    break;
                }
                case 9:
                {
                    this.checkRequiredExtensions(element);
                    break;
                }
                // A raw text node draws as plain text under text or altGlyph and as a span under
                // tspan; under any other parent it draws nothing.
                case 10:
                {
                    if ("text".equals(element.parent.name) || "altGlyph".equals(element.parent.name))
                    {
                        this.textRenderer.renderRawText(element, graphic, size.copy());
                    }
                    if ("tspan".equals(element.parent.name))
                    {
                        this.textRenderer.renderSpan(element, graphic, size.copy());
                        break;
                    }
                    break;
                }
                // The text renderer's offset is reset to 0 before each text element is laid out;
                // the graphic is not passed, so the text renderer decides where the output goes.
                case 11:
                {
                    this.textRenderer.setOffset(0.0f);
                    this.textRenderer.layoutText(element, size.copy());
                    break;
                }
                case 12:
                {
                    this.textRenderer.renderAltGlyph(element, graphic, size.copy());
                    break;
                }
                case 13:
                {
                    this.renderReference(element, graphic, size.copy(), true);
                    break;
                }
                // A symbol's children are drawn directly with the same flags, except children
                // named path, which are skipped.
                case 14:
                {
                    for (final SvgElement child : element.getChildren())
                    {
                        if (!child.name.equals("path"))
                        {
                            this.createAndRenderElement(child, graphic, size.copy(), clip, allowStroke);
                        }
                    }
                    break;
                }
            }
        }
        catch (SystemException2 ex) {}
    }

    /**
     * Copies each listed attribute from source to dest only when dest lacks it, so dest's own
     * values win.
     */
    private void copyAttributes(final SvgElement source, final SvgElement dest, final String[] names)
    {
        for (final String name : names)
        {
            if (source.attributes.containsKey(name) && !dest.attributes.containsKey(name))
            {
                dest.attributes.put(name, source.attributes.get(name));
            }
        }
    }

    /**
     * Two passes over the filter's primitives. The first registers every primitive that has a
     * result name, giving feImage primitives the filter's x, y, width and height where they lack
     * them. The second renders each feBlend. Because all results are registered first, an feBlend
     * can name a result declared after it.
     */
    private void renderFilter(final SvgElement filterElement, final GraphicGroup graphic, final SizeF size)
    {
        for (int j = 0; j < filterElement.getChildren().size(); ++j)
        {
            SvgElement child = (SvgElement)filterElement.getChildren().get(j);
            if (child.attributes.containsKey("result"))
            {
                if ("feImage".equals(child.name))
                {
                    this.copyAttributes(filterElement, child, new String[] { "x", "y", "width", "height" });
                }
                this.filterResults.put(child.attributes.get("result"), child);
            }
        }
        for (int j = 0; j < filterElement.getChildren().size(); ++j)
        {
            final SvgElement child = (SvgElement)filterElement.getChildren().get(j);
            switch (SvgRenderer.elementTypes.indexOf(child.name))
            {
                case 15:
                {
                    this.renderFilterInputs(child, graphic, size.copy());
                    break;
                }
            }
        }
    }

    /**
     * Draws the primitives an feBlend names in its in and in2 attributes, passing its mode on to
     * each and drawing them with renderImage. Example: with the counter at 0, the in primitive is
     * drawn and the counter becomes 1; the in2 primitive gets filterIndex 1 and the counter
     * becomes 2. A name missing from filterResults is skipped.
     */
    private void renderFilterInputs(final SvgElement child, final GraphicGroup graphic, final SizeF size)
    {
        if (child.attributes.containsKey("in") && this.filterResults.containsKey(child.attributes.get("in")))
        {
            final SvgElement refFilterElement = this.filterResults.get(child.attributes.get("in"));
            if (child.attributes.containsKey("mode"))
            {
                refFilterElement.attributes.put("mode", child.attributes.get("mode"));
            }
            ++this.filterCounter;
            this.renderImage(refFilterElement, graphic, size.copy());
        }
        if (child.attributes.containsKey("in2") && this.filterResults.containsKey(child.attributes.get("in2")))
        {
            final SvgElement mainFilterElement = this.filterResults.get(child.attributes.get("in2"));
            if (child.attributes.containsKey("mode"))
            {
                mainFilterElement.attributes.put("mode", child.attributes.get("mode"));
            }
            mainFilterElement.filterIndex = this.filterCounter;
            ++this.filterCounter;
            this.renderImage(mainFilterElement, graphic, size.copy());
        }
    }

    /**
     * Draws the cached element named by xlink:href, with every '#' removed, with clip off and
     * stroke allowed. If the element has a filter attribute, the filter is resolved to an id,
     * looked up in the same cache and rendered. Any Exception ends the method without rethrowing.
     */
    public void renderReference(final SvgElement svgElement, final GraphicGroup graphic, final SizeF size, final boolean renderGeometories)
    {
        try
        {
            String refElementId = "";
            if (svgElement.attributes.containsKey("xlink:href"))
            {
                refElementId = StringHelper.replace(svgElement.attributes.get("xlink:href"), "#", "");
            }
            if (this.shapeRenderer.getElementCache().getElements().containsKey(refElementId))
            {
                this.createAndRenderElement((SvgElement)this.shapeRenderer.getElementCache().getElements().get(refElementId), graphic, size.copy(), false, true);
            }
            if (svgElement.attributes.containsKey("filter"))
            {
                final String filterId = this.shapeRenderer.getReferenceId(svgElement.attributes.get("filter"));
                final SvgElement filterElement = (SvgElement)this.shapeRenderer.getElementCache().getElements().get(filterId);
                this.renderFilter(filterElement, graphic, size.copy());
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Empty hook called for anchor elements; a subclass can override it, since it is public and
     * not final.
     */
    public void onElement(final SvgElement element)
    {
    }

    /**
     * Draws an image element. Attributes are matched through their elementTypes index: x, y, width
     * and height are parsed as lengths, xlink:href is loaded relative to baseUri, and transform is
     * parsed against size. Without image bytes nothing is drawn, for example when the href is
     * absent. Any Exception during loading or decoding abandons this image silently.
     */
    public void renderImage(final SvgElement element, final GraphicGroup graphic, final SizeF size)
    {
        try
        {
            float x = 0.0f;
            float y = 0.0f;
            float width = 0.0f;
            float height = 0.0f;
            byte[] data = new byte[0];
            Matrix matrixTranslation = new Matrix();
            for (final Map.Entry<String, String> attr : element.attributes.entrySet())
            {
                switch (SvgRenderer.elementTypes.indexOf(attr.getKey().toString()))
                {
                    case 24:
                    {
                        x = this.viewport.parse(element.attributes.get("x"), "x", element);
                        break;
                    }
                    case 25:
                    {
                        y = this.viewport.parse(element.attributes.get("y"), "y", element);
                        break;
                    }
                    case 26:
                    {
                        width = this.viewport.parse(element.attributes.get("width"), "width", element);
                        break;
                    }
                    case 27:
                    {
                        height = this.viewport.parse(element.attributes.get("height"), "height", element);
                        break;
                    }
                    case 28:
                    {
                        final LoadedResource imageSource = this.resourceLoader.load(this.baseUri, element.attributes.get("xlink:href"), new LoadOptions());
                        data = imageSource.getBytes();
                        break;
                    }
                    case 88:
                    {
                        matrixTranslation = MatrixConverter.toMatrix(this.viewBoxBuilder.parseTransform(element.attributes.get("transform"), size));
                        break;
                    }
                }
            }
            // The image's pixel size acts as a view box mapped into the element's width by height
            // with preserveAspectRatio, xMidYMid by default. The mapped corners of the pixel
            // rectangle give a bounding box, whose offset is added to x and y and whose size
            // becomes the drawn size. Missing width or height attributes stay 0.
            if (data.length > 0)
            {
                final GraphicGroup imageGroup = new GraphicGroup();
                // The element's transform sits on a wrapper group around the image node, so it
                // applies on top of the view-box placement.
                imageGroup.setTransform(matrixTranslation);
                float scaledX = 0.0f;
                float scaledY = 0.0f;
                final float[] w = { 0.0f };
                final float[] h = { 0.0f };
                SvgRenderer.readImageSize(data, w, h);
                final float nWidth = w[0];
                final float nHeight = h[0];
                final SizeF imageSize = new SizeF(nWidth, nHeight);
                final float[] aViewBox = { 0.0f, 0.0f, nWidth, nHeight };
                final float nSvgWidth = width;
                final float nSvgHeight = height;
                String aspectRatio = "xMidYMid";
                if (element.attributes.containsKey("preserveAspectRatio"))
                {
                    aspectRatio = element.attributes.get("preserveAspectRatio");
                }
                final Matrix viewBoxTranslate = this.viewBoxBuilder.createViewBoxTransform(aViewBox, nSvgWidth, nSvgHeight, aspectRatio);
                final RectangleF finalRect = new RectangleF(0.0f, 0.0f, imageSize.getWidth(), imageSize.getHeight());
                viewBoxTranslate.transformPoints(finalRect.toPoints()).writeBounds(finalRect);
                final ImageNode image = new ImageNode(new PointF(x + finalRect.getX(), y + finalRect.getY()), finalRect.getSize().copy(), data);
                imageGroup.addChild(image);
                graphic.addChild(imageGroup);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Decodes the bytes only to read the pixel width and height into the single-element output
     * arrays, and disposes of the decoded image in finally, even when reading fails.
     */
    private static void readImageSize(final byte[] imageBytes, final float[] width, final float[] height)
    {
        final Image img = new Image(new MemoryStream(imageBytes));
        try
        {
            width[0] = img.getWidth();
            height[0] = img.getHeight();
        }
        finally
        {
            if (img != null)
            {
                img.dispose();
            }
        }
    }

    /**
     * Handles foreignObject elements: reads requiredExtensions, empty when absent, and looks up
     * its elementTypes index. No case draws anything.
     */
    public void checkRequiredExtensions(final SvgElement svgElement)
    {
        try
        {
            String requiredExtensions = "";
            if (svgElement.attributes.containsKey("requiredExtensions"))
            {
                requiredExtensions = svgElement.attributes.get("requiredExtensions");
            }
            switch (SvgRenderer.elementTypes.indexOf(requiredExtensions))
            {
                default:
                {
                    break;
                }
            }
        }
        catch (SystemException2 ex) {}
    }

}
