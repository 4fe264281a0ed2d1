/*
 * Builds positioned page content: it creates drawing, image, text and accent nodes at the page
 * formatter's current point and feeds them to the formatter or to the parser. It also tracks
 * nesting levels, lists, text alignment and counters. Geometry uses a y axis that grows downward,
 * so caller offsets that grow upward are subtracted from the current y. Each nesting level change
 * pushes or pops matching entries on the layout-box and math-style stacks. It can also run the
 * newest registered pending operation for the start and finish phases. Leaving an inline level
 * outside a block moves the collected pending nodes to the saved anchor and hands them to the
 * formatter.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.blocks.EquationBuilder;
import com.aspose.python.pdf.internal.blocks.LabelNode;
import com.aspose.python.pdf.internal.script.MarkerNode;
import com.aspose.python.pdf.internal.blocks.RegionNode;
import com.aspose.python.pdf.internal.counters.CounterSet;
import com.aspose.python.pdf.internal.counters.CounterTable;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.factory.Formatter2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.latex.LatexException;
import com.aspose.python.pdf.internal.latex.ParseListener;
import com.aspose.python.pdf.internal.latex.ResourceRequest;
import com.aspose.python.pdf.internal.latexfonts.Checks;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.latexfonts.GlyphMetricsLookup;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layoututils.LatexUtils;
import com.aspose.python.pdf.internal.listformats.ItemSymbols;
import com.aspose.python.pdf.internal.listformats.ListNumbering;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.nodes.ContainerNode;
import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.internal.nodes.EquationElement;
import com.aspose.python.pdf.internal.nodes.FontInfo;
import com.aspose.python.pdf.internal.nodes.GlyphMetrics;
import com.aspose.python.pdf.internal.nodes.ImageNode;
import com.aspose.python.pdf.internal.nodes.LineNode;
import com.aspose.python.pdf.internal.nodes.PaintColor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.parser.Parser;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.resources.ImageResources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Implements Composable by passing font name, encoding, font style and current row to the shared
 * DocumentStyle and PageFormatter. The rest of its state lives in the fields below, which its
 * methods change in place.
 */
public class DocumentComposer implements Composable {
    /**
     * Thirteen ascending values starting at zero, shared by every instance as a public static
     * array.
     */
    public static final float[] lineSpacingTable = {
        0.0f, 2.5f, 4.75f, 6.75f, 8.25f, 9.5f, 10.5f, 11.5f, 12.5f, 13.5f, 14.5f, 15.5f, 16.5f};
    /**
     * Created fresh by both constructors and exposed directly; never reassigned.
     */
    public final ItemSymbols pathStore;
    public final ListNumbering brushStore;
    /**
     * Created lazily by getOrCreateCounters, separate from the counters table.
     */
    private CounterTable cachedCounters;
    /**
     * Created by initCounters with the equation counter starting at 1; read and advanced by
     * nextEquationLabel.
     */
    private CounterTable counters;
    private CounterSet counterSet;
    /**
     * Rebuilt by setContextList and renewLayout; renewLayout keeps the previous frame's level.
     */
    private LayoutFrame currentLayout;
    /**
     * Kept in step with scopeStack: setNestingDepth pushes or pops one entry on both, and the
     * bottom entry comes from the constructor.
     */
    private Stack<MathStyle> contextStack;
    private PageFormatter pageFormatter;
    private boolean frameFlag;
    private static final Formatter2 graphicsFactory = FormatterRegistry.getInstance().getFormatter();
    private boolean indentSuppressed;
    private boolean inTable;
    /**
     * Created on the first beginList call; popJustify treats null or empty as FullyJustified.
     */
    private Stack<TextAlignment> justifyStack;
    /**
     * The anchor returned by getAnchor; null means no anchor, and flushPendingNodes resets it to
     * null after use.
     */
    private PointF lastPosition;
    /**
     * Exposed through getLastPosition/setLastPosition; a null value counts as (0,0) in the image
     * transforms.
     */
    private PointF lastSize;
    private boolean lineCommandEnabled;
    /**
     * Created on the first pushList call; pushList refuses to grow it past 12 entries.
     */
    private LinkedList<ListContext> listStack;
    private boolean mathMode;
    /**
     * Starts at 0 and changes only through setNestingDepth, which runs the stack and operation
     * side effects.
     */
    private int nestingLevel;
    private boolean nonBreaking;
    /**
     * Holds the formatter's layout box for each nesting level, with the root box at the bottom.
     */
    private Stack<LayoutBox> scopeStack;
    private boolean suppressFlag;
    private DocumentStyle textState;
    private static final String VALUE_X = "x";
    private boolean centerFlag;
    /**
     * While inlineFlag or blockFlag is set, the shape and image creators leave the existing anchor
     * in lastPosition untouched.
     */
    private boolean inlineFlag;
    private boolean blockFlag;
    private Parser pageSource;
    /**
     * Starts as (-1,-1); flushPendingNodes copies its width and height into each flushed
     * container's size.
     */
    private SizeF anchorPoint;
    /**
     * Collected while inside a block or inline group and released by flushPendingNodes or returned
     * by addTitledBlock.
     */
    private List<Element2> pendingNodes;
    /**
     * Ordered by insertion; runOperations and runOperationsOnce scan from the newest entry
     * backward.
     */
    private final List<PendingOperation> pendingOperations;
    private boolean ruleFlag;
    private boolean noBreakFlag;
    private static final int MAX_NESTING_DEPTH = 12;

    /**
     * Builds the root state in a fixed order. The root math style is pushed before DocumentStyle
     * wraps it, and the root layout box is pushed before the formatter receives it. The formatter
     * gets its back reference to this composer before the PageBuilder that uses it is installed.
     * The layout frame is created only after the formatter is fully wired.
     */
    public DocumentComposer(Parser s) {
        this.nestingLevel = 0;
        this.suppressFlag = false;
        this.indentSuppressed = false;
        this.pathStore = new ItemSymbols();
        this.brushStore = new ListNumbering();
        this.lastPosition = null;
        this.lastSize = null;
        this.scopeStack = new Stack<LayoutBox>();
        this.anchorPoint = new SizeF(-1.0f, -1.0f);
        this.contextStack = new Stack<MathStyle>();
        this.frameFlag = false;
        this.pageSource = s;
        this.pendingOperations = new LinkedList<PendingOperation>();
        MathStyle ctxStyle = new RootMathStyle();
        this.contextStack.push(ctxStyle);
        this.textState = new DocumentStyle(ctxStyle);
        LayoutBox boxContext = new PageLayoutBox();
        this.scopeStack.push(boxContext);
        this.pageFormatter = new PageFormatter(this.textState, boxContext);
        this.pageFormatter.composer = this;
        this.pageFormatter.setBuilder(new PageBuilder(this.pageFormatter, this.textState, new RowJustifier(this.textState)));
        // nestingLevel is already 0 here, so setNestingDepth returns at once without running
        // operations or touching the stacks.
        this.setNestingLevelDefault(0);
        this.currentLayout = new LayoutFrame(this.pageFormatter, this.textState, 0);
        this.pendingNodes = new LinkedList<Element2>();
        this.initCounters();
    }

    /**
     * Leaves pageSource null. isBusy then reports false, while methods that call the parser need a
     * parser to be supplied.
     */
    public DocumentComposer() {
        this(null);
    }

    /**
     * Adopts an existing style and formatter, both of which must be non-null. The stacks are
     * seeded from the formatter's current box and the style's context style instead of fresh
     * roots, and pageSource stays null.
     */
    public DocumentComposer(DocumentStyle st, PageFormatter formatter) {
        this.nestingLevel = 0;
        this.suppressFlag = false;
        this.indentSuppressed = false;
        this.pathStore = new ItemSymbols();
        this.brushStore = new ListNumbering();
        this.lastPosition = null;
        this.lastSize = null;
        this.scopeStack = new Stack<LayoutBox>();
        this.anchorPoint = new SizeF(-1.0f, -1.0f);
        this.contextStack = new Stack<MathStyle>();
        this.frameFlag = false;
        this.pendingOperations = new LinkedList<PendingOperation>();
        Checks.checkNotNull(st, "_pageStyle");
        Checks.checkNotNull(formatter, "_pageFormatter");
        this.textState = st;
        this.pageFormatter = formatter;
        this.pageFormatter.composer = this;
        this.scopeStack.push(this.pageFormatter.getCurrentBox());
        this.contextStack.push(this.textState.getContextStyle());
        this.pageFormatter.setBuilder(new PageBuilder(this.pageFormatter, this.textState, new RowJustifier(this.textState)));
        this.setNestingLevelDefault(0);
        this.currentLayout = new LayoutFrame(this.pageFormatter, this.textState, 0);
        this.pendingNodes = new LinkedList<Element2>();
        this.initCounters();
    }

    @Override
    public String getFontName() {
        return this.textState.getFontName();
    }

    @Override
    public void setFontName(String value) {
        // The name is stored as the current value and its font flag is set to true, so both views
        // of the style agree.
        this.textState.setFontNameValue(value);
        this.textState.setFontFlag(value, true);
    }

    @Override
    public String getEncoding() {
        return this.textState.getEncodingName();
    }

    @Override
    public void setEncoding(String value) {
        // Updates both the current encoding and the default encoding to the same value.
        this.textState.setEncodingValue(value);
        this.textState.setEncodingDefault(value);
    }

    @Override
    public String getFontStyle() {
        return this.textState.getFontStyleValue();
    }

    @Override
    public void setFontStyle(String value) {
        // Sets both the current font style and the default font style.
        this.textState.setFontStyleValue(value);
        this.textState.setFontStyleDefault(value);
    }

    @Override
    public PageRow getLineBox() {
        return this.pageFormatter.getCurrentRow();
    }

    @Override
    public boolean isNoBreak() {
        return this.noBreakFlag;
    }

    @Override
    public void setNoBreak(boolean value) {
        this.noBreakFlag = value;
    }

    /**
     * Replaces the style with a PaperOptionsStyle that keeps the current context style, and builds
     * a new formatter, builder and level-0 layout frame around a fresh root box. The top of
     * scopeStack is swapped for that box, so the stack depth stays the same. Nothing held by the
     * previous formatter carries over.
     */
    public void setContextList(List<String> contextList) {
        this.textState = new PaperOptionsStyle(this.textState.getContextStyle(), contextList);
        this.pageFormatter = new PageFormatter(this.textState, new PageLayoutBox());
        this.pageFormatter.composer = this;
        this.pageFormatter.setBuilder(new PageBuilder(this.pageFormatter, this.textState, new RowJustifier(this.textState)));
        this.currentLayout = new LayoutFrame(this.pageFormatter, this.textState, 0);
        this.scopeStack.pop();
        this.scopeStack.push(this.pageFormatter.getCurrentBox());
    }

    /**
     * Pushes an alignment that popJustify later removes. Callers such as addEquation and
     * beginAbstract push here and then apply the same alignment through setJustifier.
     */
    public void beginList(TextAlignment value) {
        this.justifyStack = this.justifyStack != null ? this.justifyStack : new Stack<TextAlignment>();
        this.justifyStack.push(value);
    }

    /**
     * Control points are given relative to the current point with y growing upward. Each x gets
     * the current x added, and each y is negated and added to the current y. For example, with the
     * current point at (100,200), the point (10,5) becomes (110,195). The container is anchored at
     * the current point with zero size.
     */
    public Element2 addCurve(float x1, float y1, float x2, float y2, float x3, float y3, PaintColor paint) {
        PointF pos = this.pageFormatter.getPosition();
        // Outside a block or inline group, each new shape becomes the anchor. lastPosition takes a
        // copy of the current point, and SizeF.defaultSize and anchorPoint are synced through
        // copyFrom.
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(pos.x, pos.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        x1 += pos.x;
        y1 = -y1 + pos.y;
        x2 += pos.x;
        y2 = -y2 + pos.y;
        x3 += pos.x;
        y3 = -y3 + pos.y;
        // The stroke colour passed to the group is the current text colour, not the curve's paint.
        ContainerNode result = (ContainerNode) ItemGroup.create(this, this.getFont(), false, graphicsFactory.createCurve(x1, y1, x2, y2, x3, y3, paint));
        result.setOrigin(new PointF(pos.x, pos.y));
        result.setSize(new SizeF(0.0f, 0.0f));
        return result;
    }

    /**
     * Builds the circle's curve segments around the current point and groups them. The group gets
     * the caller's paint and fill flag, an origin at the centre and zero size.
     */
    public Element2 addCircle(float radius, PaintColor paint, boolean fill) {
        PointF currentPoint = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPoint.x, currentPoint.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        ContainerNode resultBox = (ContainerNode) ItemGroup.create(this, paint, fill, LatexUtils.circleCurves(currentPoint.x, currentPoint.y, radius, paint).toArray(new Element2[0]));
        resultBox.setOrigin(new PointF(currentPoint.x, currentPoint.y));
        resultBox.setSize(new SizeF(0.0f, 0.0f));
        return resultBox;
    }

    /**
     * Unfilled shorthand for addCircle.
     */
    public Element2 addCircleDefault(float r, PaintColor p) {
        return this.addCircle(r, p, false);
    }

    /**
     * Unfilled shorthand for addEllipse.
     */
    public Element2 addEllipseDefault(float xr, float yr, PaintColor p) {
        return this.addEllipse(xr, yr, p, false);
    }

    /**
     * Same flow as addCircle, but with separate horizontal and vertical radii passed to the
     * ellipse curve builder.
     */
    public Element2 addEllipse(float xr, float yr, PaintColor p, boolean fill) {
        PointF currentPoint = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPoint.x, currentPoint.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        ContainerNode resultBox = (ContainerNode) ItemGroup.create(this, p, fill, LatexUtils.ellipseCurves(currentPoint.x, currentPoint.y, xr, yr, p).toArray(new Element2[0]));
        resultBox.setOrigin(new PointF(currentPoint.x, currentPoint.y));
        resultBox.setSize(new SizeF(0.0f, 0.0f));
        return resultBox;
    }

    /**
     * Draws a rounded rectangle, or one half of it, centred on the current point with overall
     * width x and height y. type picks the full outline or the bottom, top, left or right half.
     * Straight edges are skipped when their length is zero, and corners are quadratic-style curves
     * whose middle control point is the sharp corner.
     */
    public Element2 addBorderedBox(float x, float y, String type, PaintColor color) {
        PointF currentPoint = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPoint.x, currentPoint.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        // Corner radius is two thirds of the height for flat boxes, otherwise a quarter of the
        // width. For example, x=40 and y=10 give a ratio of 0.25, so r is about 6.67; x=40 and
        // y=30 give a ratio of 0.75, so r=10. With x=0 the float division yields Infinity or NaN,
        // the comparison is false, and r becomes 0.
        float r = (y / x < 0.5f) ? (2.0f * y / 3.0f) : (x / 4.0f);
        // x and y now hold the straight-edge lengths, clamped at zero. For 40x10 that gives about
        // 26.67 wide and 0 high, so no vertical sides are emitted. For 40x30 it gives 20 and 10.
        x = Math.max(x - 2.0f * r, 0.0f);
        y = Math.max(y - 2.0f * r, 0.0f);
        List<Element2> children = new LinkedList<Element2>();
        // The full outline runs top edge left to right, then the top-right corner, right side,
        // bottom-right corner, bottom edge, bottom-left corner, left side and top-left corner.
        // This is clockwise on screen with y growing down. The branches are tested in this order
        // and the first match wins.
        if (StringHelper.isFullBox(type)) {
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f + r, currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, color));
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f - r, currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, color));
        } else if (StringHelper.matchesSide(type, "b")) {
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f + r, currentPoint.y, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f + r, currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, color));
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y}));
            }
        } else if (StringHelper.matchesSide(type, "t")) {
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f - r, currentPoint.y, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f - r, currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, color));
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y}));
            }
        } else if (StringHelper.matchesSide(type, "l")) {
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f + r, currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f - r, currentPoint.y + y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f, currentPoint.x - x / 2.0f - r, currentPoint.y - y / 2.0f - r, currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, color));
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x - x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x, currentPoint.y - y / 2.0f - r}));
            }
        } else if (StringHelper.matchesSide(type, "r")) {
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f - r, currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, color));
            if (y > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f + r, currentPoint.y - y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f}));
            }
            children.add(graphicsFactory.createCurve(currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f, currentPoint.x + x / 2.0f + r, currentPoint.y + y / 2.0f + r, currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, color));
            if (x > 0.0f) {
                children.add(graphicsFactory.createLine(color, new float[]{currentPoint.x + x / 2.0f, currentPoint.y + y / 2.0f + r, currentPoint.x, currentPoint.y + y / 2.0f + r}));
            }
        }
        // Reached only when no branch matched type, since every branch adds at least its corner
        // curves. The anchor update above has still happened.
        if (children.size() == 0) {
            return null;
        }
        ContainerNode resultBox = (ContainerNode) ItemGroup.create(this, color, false, children.toArray(new Element2[0]));
        resultBox.setOrigin(new PointF(currentPoint.x, currentPoint.y));
        resultBox.setSize(new SizeF(0.0f, 0.0f));
        return resultBox;
    }

    /**
     * Stores the colour in the style's colour map under key; getStyle reads it back.
     */
    public void setTextFont(String key, PaintColor value) {
        this.textState.putColor(key, value);
    }

    /**
     * Places an image of the given size with its top-left at (x, y - height), so it sits above the
     * current point. The bytes come from the loader if one is given, otherwise from the file if it
     * exists, otherwise from the built-in placeholder image. The result is a floating box tied to
     * the current anchor, and I/O failures are rethrown as LatexException.
     */
    public Element2 addImageFile(String path, float width, float height, ParseListener loader) {
        Checks.checkNotNull((Object) path, "fileName");
        PointF currentPos = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPos.x, currentPos.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        try {
            ImageNode image;
            if (loader != null) {
                byte[] data = loader.resolve(this, new ResourceRequest(path)).getBytes();
                image = graphicsFactory.createImage(currentPos.x, currentPos.y - height, width, height, data);
            } else {
                FileParameter fileParam = new FileParameter(path);
                if (fileParam.exists()) {
                    image = graphicsFactory.createImageFromFile(currentPos.x, currentPos.y - height, width, height, fileParam);
                } else {
                    image = graphicsFactory.createImage(currentPos.x, currentPos.y - height, width, height, ImageResources.dummyPng);
                }
            }
            ContainerNode resultBox = FormatterRegistry.getInstance().getFormatter().createFloatingBox(this.lastPosition, this.anchorPoint.getFloatingPosition(), new Element2[]{image});
            resultBox.setOrigin(new PointF(currentPos.x, currentPos.y));
            // Translation is tx = margins.x - lastSize.x and ty = lastSize.y - imageHeight -
            // margins.y, with a null lastSize counted as 0. For example, with lastSize null,
            // margins (72,72) and a 50-high image, the translation is (72, -122).
            resultBox.setTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -(this.lastSize == null ? 0.0f : this.lastSize.x) + this.getPageMargins().x, (this.lastSize == null ? 0.0f : this.lastSize.y) - image.getSize().getHeight() - this.getPageMargins().y));
            // A size of (-1,-1) marks the box as sized by its content rather than taking row
            // space.
            resultBox.setSize(new SizeF(-1.0f, -1.0f));
            return resultBox;
        } catch (IOException ioe) {
            throw new LatexException(ioe);
        }
    }

    /**
     * Like addImageFile, but the width and height come from decoding the image itself. Every
     * RasterImage and MemoryStream opened for measuring is disposed in a finally block, even when
     * node creation throws. Loader bytes are decoded only to read the size and are then passed on
     * as raw bytes.
     */
    public Element2 addImageAuto(String fileName, ParseListener loader) {
        Checks.checkNotNull((Object) fileName, "fileName");
        PointF currentPos = this.pageFormatter.getPosition();
        if (!this.blockFlag && !this.inlineFlag) {
            this.lastPosition = new PointF(currentPos.x, currentPos.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        try {
            ImageNode image;
            if (loader != null) {
                byte[] source = loader.resolve(this, new ResourceRequest(fileName)).getBytes();
                MemoryStream memoryStream = new MemoryStream(source);
                RasterImage img = RasterImage.fromStream(memoryStream);
                try {
                    image = graphicsFactory.createImage(currentPos.x, currentPos.y - img.getHeight(), img.getWidth(), img.getHeight(), source);
                } finally {
                    if (img != null) {
                        img.dispose();
                    }
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            } else {
                FileParameter fileParam = new FileParameter(fileName);
                // A missing file falls back to the placeholder bytes, which are decoded the same
                // way to get their natural size.
                if (fileParam.exists()) {
                    RasterImage img = RasterImage.openFile(fileName);
                    try {
                        image = graphicsFactory.createImageFromFile(currentPos.x, currentPos.y - img.getHeight(), img.getWidth(), img.getHeight(), fileParam);
                    } finally {
                        if (img != null) {
                            img.dispose();
                        }
                    }
                } else {
                    MemoryStream memoryStream = new MemoryStream(ImageResources.dummyPng);
                    RasterImage img = RasterImage.fromStream(memoryStream);
                    try {
                        image = graphicsFactory.createImage(currentPos.x, currentPos.y - img.getHeight(), img.getWidth(), img.getHeight(), ImageResources.dummyPng);
                    } finally {
                        if (img != null) {
                            img.dispose();
                        }
                        if (memoryStream != null) {
                            memoryStream.dispose();
                        }
                    }
                }
            }
            ContainerNode resultBox = FormatterRegistry.getInstance().getFormatter().createFloatingBox(this.lastPosition, this.anchorPoint.getFloatingPosition(), new Element2[]{image});
            resultBox.setOrigin(new PointF(currentPos.x, currentPos.y));
            resultBox.setTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -(this.lastSize == null ? 0.0f : this.lastSize.x) + this.getPageMargins().x, (this.lastSize == null ? 0.0f : this.lastSize.y) - image.getSize().getHeight() - this.getPageMargins().y));
            resultBox.setSize(new SizeF(-1.0f, -1.0f));
            return resultBox;
        } catch (IOException ioe) {
            throw new LatexException(ioe);
        } catch (FileNotFoundException fe) {
            throw new LatexException(fe);
        }
    }

    /**
     * Draws a two-point polyline from the current point along the direction (xr, yr) scaled by
     * width, with y negated. For example, with the current point at (0,100), xr=1, yr=1 and
     * width=20, the line ends at (20,80).
     */
    public Element2 addArrow(float xr, float yr, float width) {
        PointF currentPoint = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPoint.x, currentPoint.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        List<PointF> points = new ArrayList<PointF>();
        points.add(new PointF(currentPoint.x, currentPoint.y));
        points.add(new PointF(currentPoint.x + width * xr, currentPoint.y - width * yr));
        LineNode line = graphicsFactory.createPolyline(this.getFont(), points.toArray(new PointF[0]));
        ContainerNode resultBox = (ContainerNode) ItemGroup.create(this, this.getFont(), false, line);
        resultBox.setOrigin(new PointF(currentPoint.x, currentPoint.y));
        // When line commands are off, the arrow is marked content-sized with (-1,-1). When they
        // are on, it keeps the size ItemGroup.create gave it.
        if (!this.lineCommandEnabled) {
            resultBox.setSize(new SizeF(-1.0f, -1.0f));
        }
        return resultBox;
    }

    /**
     * Endpoints are offsets from the current point, with y negated as in addCurve.
     */
    public Element2 addLine(float x1, float y1, float x2, float y2) {
        // The check comes before the anchor update, so a rejected call changes no state.
        if (!this.lineCommandEnabled) {
            throw new LatexException("\\Line command is not supported.");
        }
        PointF currentPoint = this.pageFormatter.getPosition();
        if (!(this.blockFlag || this.inlineFlag)) {
            this.lastPosition = new PointF(currentPoint.x, currentPoint.y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
        LineNode line = graphicsFactory.createLine(this.getFont(), new float[]{currentPoint.x + x1, currentPoint.y - y1, currentPoint.x + x2, currentPoint.y - y2});
        ContainerNode resultBox = (ContainerNode) ItemGroup.create(this, this.getFont(), false, line);
        resultBox.setOrigin(new PointF(currentPoint.x, currentPoint.y));
        return resultBox;
    }

    /**
     * The new list's ordinal is one plus the number of open lists of the same type. For example,
     * with [Itemize, Enumerate] open, pushing Itemize gives 2. The size check runs before
     * insertion, so at most 12 lists can be open.
     */
    public void pushList(ListContext.ListType type) {
        Checks.checkNotNull(type, "type");
        if (this.listStack == null) {
            this.listStack = new LinkedList<ListContext>();
        }
        if (this.listStack.size() == 12) {
            throw new IllegalArgumentException("Max deep nested structure can't be greater than four");
        }
        int count = 1;
        for (ListContext context : this.listStack) {
            if (context.getType() == type) {
                count++;
            }
        }
        this.listStack.add(new ListContext(this, type, count));
    }

    /**
     * Operations are appended; the run methods consult the newest matching one first.
     */
    public void addPendingOperation(PendingOperation value) {
        Checks.checkNotNull(value, "operation");
        this.pendingOperations.add(value);
    }

    /**
     * The second argument is true only outside both block and inline groups, which are the same
     * cases where the shape creators set the anchor.
     */
    public void addNodes(List<Element2> elements) {
        this.pageFormatter.addNodes(elements, !this.blockFlag && !this.inlineFlag);
    }

    /**
     * Returns only the positioned accent glyph, not the accented node. If node is given, its first
     * TextRun supplies the reference glyph and position, and a node without one is rejected. With
     * no node, the letter 'x' in the current font and the current point are used.
     */
    public Element2 addAccent(Parser.Accent accent, Element2 node) {
        Checks.checkNotNull(accent, "accent");
        Element2 result = null;
        TextRun firstExprChar = null;
        if (node != null) {
            Element2 firstItem = LatexUtils.findFirstOfType(LatexUtils.toNodeList(node), TextRun.class);
            if (!(firstItem instanceof TextRun)) {
                throw new IllegalArgumentException("Specified ApsNode should has ApsGlyph as it first node");
            }
            firstExprChar = (TextRun) firstItem;
        }
        FontInfo textFormat = this.textState.getFontInfo();
        GlyphMetrics xMetrics = GlyphMetricsLookup.lookup("x".charAt(0), textFormat);
        GlyphMetrics glyphMetrics = (node == null) ? xMetrics : GlyphMetricsLookup.lookup(firstExprChar.getText().charAt(0), firstExprChar.getFontInfo());
        PointF position = (node == null) ? this.pageFormatter.getPosition() : firstExprChar.getPosition();
        TextRun accentGlyph = graphicsFactory.createTextRun(accent.getSymbol(), this.getFont(), position.x, position.y, this.getFontStyle(), textFormat.getFontName(), textFormat.getFontSize(), LatexUtils.CoordinateSystem.Screen);
        GlyphMetrics accentMetrics = GlyphMetricsLookup.lookup(accent.getSymbol().charAt(0), textFormat);
        // A cedilla is centred under the whole node's width and is not moved vertically.
        if (accent == Parser.Accent.Cedilla) {
            LatexUtils.shiftNodeHorizontally(accentGlyph, (LatexUtils.getNodeWidth(node) - accentMetrics.getWidth()) / 2.0f);
            result = accentGlyph;
        } else if (accent == Parser.Accent.UnderBar) {
            LatexUtils.shiftNodeHorizontally(accentGlyph, (glyphMetrics.getWidth() - accentMetrics.getWidth()) / 2.0f);
            LatexUtils.shiftNodeVertically(accentGlyph, glyphMetrics.getDepth());
            result = accentGlyph;
        } else {
            // Other accents are centred and raised by the amount the reference glyph rises above
            // x-height, but never lowered. For example, a glyph height of 7 with an x-height of
            // 4.5 gives a shift of -2.5, which moves it up on screen.
            LatexUtils.shiftNodeHorizontally(accentGlyph, (glyphMetrics.getWidth() - accentMetrics.getWidth()) / 2.0f);
            LatexUtils.shiftNodeVertically(accentGlyph, -Math.max(glyphMetrics.getHeight() - xMetrics.getHeight(), 0.0f));
            result = accentGlyph;
        }
        return result;
    }

    public Element2 addNodesToListItem(List<Element2> nodes) {
        // The formatter's list depth is updated before the check, so it reflects the open lists
        // even if the call then fails.
        this.pageFormatter.setListDepth(this.getListDepth());
        ListContext context = this.currentListBlock();
        if (context == null) {
            throw new IllegalStateException("The list structure should be created before item creation.");
        }
        return context.addItem(this.pageFormatter.getPosition(), this.textState, nodes);
    }

    /**
     * Sizes the group from the style's paper and full dimensions, not from its children.
     */
    public Element2 addGroup(List<Element2> elements) {
        Checks.checkNotNull(elements, "apsNodes");
        return graphicsFactory.createGroup(this.textState.getPaperWidth(), this.textState.getPaperHeight(), this.textState.getFullWidth(), this.textState.getFullHeight(), elements.toArray(new Element2[0]));
    }

    public Element2 addText(String unicode) {
        Checks.checkNotNull((Object) unicode, "unicode");
        PointF position = this.pageFormatter.getPosition();
        float x = position.x;
        float y = position.y;
        // The style argument is the font style while the default font is active, otherwise the
        // font name itself.
        String style = this.textState.getFontName().equals(this.textState.getDefaultFontName()) ? this.getFontStyle() : this.textState.getFontName();
        return graphicsFactory.createText(unicode, this.getFont(), x, y, style, this.getFontKind(), this.getTextFormat().getFontSize(), LatexUtils.CoordinateSystem.Screen);
    }

    public void addNode(Element2 node) {
        this.pageFormatter.appendNode(node);
    }

    /**
     * Scans operations from newest to oldest. The first one in the given phase is applied once.
     * Older ones in the same phase are marked skipped and then removed by purgeOperations, while
     * the applied one stays registered. With [A(p), B(q), C(p)] and phase p, C runs, A is dropped
     * and B is kept. The result holds zero or one node and is never null.
     */
    public List<Element2> runOperationsOnce(Element2 node, PendingOperation.Phase phase) {
        List<Element2> result = null;
        int totalCount = this.pendingOperations.size();
        if (totalCount == 0) {
            return new LinkedList<Element2>();
        }
        boolean processed = false;
        int itemPtr = totalCount - 1;
        while (itemPtr >= 0) {
            PendingOperation pendingOperation = this.pendingOperations.get(itemPtr);
            if (pendingOperation.getPhase() == phase) {
                if (processed) {
                    pendingOperation.setSkipped(true);
                } else {
                    Element2 innerNode = pendingOperation.apply(node);
                    processed = true;
                    if (innerNode != null) {
                        if (result == null) {
                            result = new LinkedList<Element2>();
                        }
                        result.add(innerNode);
                    }
                }
            }
            --itemPtr;
        }
        this.purgeOperations();
        return (result == null) ? new LinkedList<Element2>() : result;
    }

    /**
     * Same selection as runOperationsOnce, but passes the target nesting level to the operation.
     * setNestingDepth calls it with a null element for the context-switch phases.
     */
    public List<Element2> runOperations(Element2 element, PendingOperation.Phase phase, int nestingLevel) {
        List<Element2> result = null;
        int totalCount = this.pendingOperations.size();
        if (totalCount == 0) {
            return new LinkedList<Element2>();
        }
        boolean processed = false;
        int itemPtr = totalCount - 1;
        while (itemPtr >= 0) {
            PendingOperation pendingOperation = this.pendingOperations.get(itemPtr);
            if (pendingOperation.getPhase() == phase) {
                if (processed) {
                    pendingOperation.setSkipped(true);
                } else {
                    Element2 target = pendingOperation.apply(element, nestingLevel);
                    processed = true;
                    if (target != null) {
                        if (result == null) {
                            result = new LinkedList<Element2>();
                        }
                        result.add(target);
                    }
                }
            }
            --itemPtr;
        }
        this.purgeOperations();
        return (result == null) ? new LinkedList<Element2>() : result;
    }

    /**
     * Walks backward so each removal does not shift indices that have not been visited yet.
     */
    private void purgeOperations() {
        int totalCount = this.pendingOperations.size();
        if (totalCount == 0) {
            return;
        }
        int i = totalCount - 1;
        while (i >= 0) {
            PendingOperation operation = this.pendingOperations.get(i);
            if (operation.isSkipped()) {
                this.pendingOperations.remove(i);
            }
            --i;
        }
    }

    /**
     * Returns a new PointF, so callers can change it without moving the formatter.
     */
    public PointF currentPosition() {
        return new PointF(this.pageFormatter.getPosition().x, this.pageFormatter.getPosition().y);
    }

    /**
     * Needs pageSource to be set; the element goes to the parser, not the formatter.
     */
    public void addNodeToBlock(Element2 item) {
        this.pageSource.addElement(item);
    }

    /**
     * Right-aligns an equation against leftIndent + hSize. The offset is rightEdge - width - x.
     * For example, with leftIndent 72, hSize 400, width 50 and x 300, the offset is 122 and the
     * equation is shifted. With no room, the current paragraph is ended first.
     */
    public void addEquation(EquationElement equation) {
        float right = this.textState.getLeftIndent() + this.textState.getHSize();
        float eqW = LatexUtils.getNodeWidth(equation);
        float offset = right - eqW - this.pageFormatter.getPosition().x;
        if (offset > 0.0f) {
            LatexUtils.shiftNodeHorizontally(equation, offset);
        } else {
            this.endParagraphDefault();
        }
        // The pushed alignment is removed by popJustify at the end, which restores the one beneath
        // it or FullyJustified.
        this.beginList(TextAlignment.RightJustified);
        this.setJustifier(TextAlignment.RightJustified);
        this.addNodes(new LinkedList(Arrays.asList(new Element2[]{equation})));
        this.endParagraphDefault();
        this.setJustifier(this.popJustify());
    }

    /**
     * Renders title inside a nested inline block and returns the nodes it produced instead of
     * placing them. blockFlag is set first, so startBlock and the shape creators keep the anchor
     * set here. When the level drops again, setNestingDepth clears inlineFlag but skips
     * flushPendingNodes because blockFlag is still set. The pending nodes are then copied out and
     * cleared.
     */
    public List<Element2> addTitledBlock(String title, PointF position) {
        this.pageFormatter.setPosition(position);
        this.blockFlag = true;
        this.setAnchor(this.currentPosition());
        this.setLastPosition(new PointF(0.0f, 0.0f));
        this.setAnchorPoint(new SizeF(0.0f, 0.0f));
        this.startBlock(0.0f, 0.0f, true);
        Parser subParser = this.pageSource;
        subParser.parse(new LinkedList(Arrays.asList(new String[]{title})));
        this.setNestingLevelDefault(this.getNestingLevel() - 1);
        this.blockFlag = false;
        LinkedList<Element2> newList = new LinkedList<Element2>(this.getPendingNodes());
        this.getPendingNodes().clear();
        return newList;
    }

    public EquationElement nextEquationLabel() {
        // The counter is stored as text and parsed back. It starts at 1, so the first call builds
        // "(1)" and leaves the counter at 2.
        int cur = Integer.parseInt(this.counters.get("equation"));
        this.counters.set("equation", cur + 1);
        return new EquationElement(new EquationBuilder(this).build("(" + cur + ")", this.pageSource.getCoordinates()));
    }

    public void setFontSize(String key, float value) {
        this.textState.putDimension(key, value);
    }

    public List<Element2> getPendingNodes() {
        return this.pendingNodes;
    }

    public LayoutFrame getCurrentLayout() {
        return this.currentLayout;
    }

    public int getListDepth() {
        return (this.listStack == null) ? 0 : this.listStack.size();
    }

    public FontInfo getTextFormat() {
        return this.textState.getFormat();
    }

    public void breakLine() {
        this.pageFormatter.clear();
    }

    public boolean getFrameFlagSet() { return frameFlag; }
    public void setFrameFlagSet(boolean value) { frameFlag = value; }

    /**
     * Backed by lastPosition, the anchor field.
     */
    public PointF getAnchor() {
        return this.lastPosition;
    }

    public void setAnchor(PointF value) {
        this.lastPosition = value;
    }

    /**
     * Backed by lastSize, not by lastPosition.
     */
    public PointF getLastPosition() {
        return this.lastSize;
    }

    public void setLastPosition(PointF value) {
        this.lastSize = value;
    }

    public SizeF getAnchorPoint() {
        return this.anchorPoint;
    }

    /**
     * Keeps the same anchorPoint object and exchanges values through SizeF.copyFrom instead of
     * reassigning the field.
     */
    public void setAnchorPoint(SizeF value) {
        value.copyFrom(this.anchorPoint);
    }

    public PointF getPageMargins() {
        return this.pageFormatter.getOffset();
    }

    /**
     * Backed by the mathMode field.
     */
    public boolean getFrameEnabled() { return mathMode; }
    public void setFrameEnabled(boolean value) { mathMode = value; }

    public boolean getLineCommandEnabled() { return lineCommandEnabled; }
    public void setLineCommandEnabled(boolean value) { lineCommandEnabled = value; }

    public boolean getNonBreaking() { return nonBreaking; }
    public void setNonBreaking(boolean value) { nonBreaking = value; }

    public boolean getInTable() { return inTable; }
    public void setInTable(boolean value) { inTable = value; }

    public boolean getCentered() { return centerFlag; }
    public void setCentered(boolean value) { centerFlag = value; }

    public boolean getInline() { return inlineFlag; }
    public void setInline(boolean value) { inlineFlag = value; }

    public boolean getBlock() { return blockFlag; }
    public void setBlock(boolean value) { blockFlag = value; }

    public CounterSet getCounterSet() { return counterSet; }
    public void setCounterSet(CounterSet value) { counterSet = value; }

    public boolean getRuleFlag() { return ruleFlag; }
    public void setRuleFlag(boolean value) { ruleFlag = value; }

    public boolean getSuppressFlag() { return suppressFlag; }
    public void setSuppressFlag(boolean value) { suppressFlag = value; }

    public boolean getIndentSuppressed() { return indentSuppressed; }
    public void setIndentSuppressed(boolean value) { indentSuppressed = value; }

    public boolean isBusy() {
        return this.pageSource != null && this.pageSource.isBusy();
    }

    /**
     * Opens a centred, non-breaking level one deeper than the current one. Vertical space of 0.7
     * times the text size goes before it (for example, 7 pt at size 10), and the current row is
     * unboxed. It must be paired with endAbstract, which undoes the level and the alignment.
     */
    public void beginAbstract() {
        this.setNestingLevelDefault(this.getNestingLevel() + 1);
        this.nonBreaking = true;
        this.pageSource.parse(StringHelper.format("\\vspace{{{0}pt}}", new Object[]{Double.valueOf(0.7 * this.getFontSize2())}));
        this.endParagraphDefault();
        this.getLineBox().setBoxed(false);
        this.beginList(TextAlignment.Center);
        this.setJustifier(TextAlignment.Center);
    }

    /**
     * Drops the level, ends the paragraph and restores the alignment saved before beginAbstract.
     * It then clears indent suppression and adds the same trailing space as the opening.
     */
    public void endAbstract() {
        this.setNestingLevelDefault(this.getNestingLevel() - 1);
        this.endParagraphDefault();
        this.setJustifier(this.popJustify());
        this.indentSuppressed = false;
        this.pageSource.parse(StringHelper.format("\\vspace{{{0}pt}}", new Object[]{Double.valueOf(0.7 * this.getFontSize2())}));
    }

    /**
     * Reuses an existing table and resets the listed counters. The equation counter starts at 1 so
     * the first label is "(1)"; the others start at 0.
     */
    private void initCounters() {
        this.counters = (this.counters != null) ? this.counters : new CounterTable();
        this.counters.set("part", 0);
        this.counters.set("section", 0);
        this.counters.set("subsection", 0);
        this.counters.set("subsubsection", 0);
        this.counters.set("theorem", 0);
        this.counters.set("equation", 1);
    }

    /**
     * Lazily creates a table that is separate from the one initCounters fills.
     */
    public CounterTable getOrCreateCounters() {
        CounterTable result;
        if (this.cachedCounters != null) {
            result = this.cachedCounters;
        } else {
            this.cachedCounters = new CounterTable();
            result = this.cachedCounters;
        }
        return result;
    }

    public CounterTable getEquationCounters() {
        return this.counters;
    }

    public boolean isTextFlag() {
        return this.textState.isTextFlag();
    }

    public void setTextFlag(boolean value) {
        this.textState.setTextFlag(value);
    }

    public void setFontFace(String value) {
        this.textState.setFontFaceValue(value);
    }

    public void setFontFlag(String key, boolean value) {
        this.textState.setFontFlag(key, value);
    }

    public void setFloatFlag(float key, boolean value) {
        this.textState.setFloatValue(key, value);
    }

    public int getIndentLevel() {
        return this.textState.getIndentLevel();
    }

    public void setIndentLevel(int key, boolean value) {
        this.textState.setIndentLevel(key, value);
    }

    public void setBaseline(float value) {
        this.textState.setLeftIndent(value);
    }

    public void setLineWidth(float value) {
        this.textState.setHSize(value);
    }

    public void setSpacing(float value) {
        this.textState.setSpacingValue(value);
    }

    /**
     * Checks whether a row is open before the indent changes. If so, it moves the current x to
     * leftIndent + the new paragraph indent and keeps y.
     */
    public void setLeadingValue(float value) {
        boolean skipAdvanceM = this.pageFormatter.isRowOpen();
        this.textState.setParIndent(value);
        if (skipAdvanceM) {
            this.pageFormatter.setPosition(new PointF(this.textState.getLeftIndent() + this.textState.getParIndent(), this.pageFormatter.getPosition().y));
        }
    }

    public void setFormatWidth(float key, boolean reset) {
        this.pageFormatter.setFormatWidth(key, reset);
    }

    public void setIndentValue(float value) {
        this.pageFormatter.getIndentState().setValue(value);
    }

    /**
     * Copies the three padding values into the formatter's padding state, not the object itself.
     */
    public void setPadding(Padding p) {
        this.pageFormatter.getPaddingState().setBefore(p.getBefore());
        this.pageFormatter.getPaddingState().setAfter(p.getAfter());
        this.pageFormatter.getPaddingState().setIndent(p.getIndent());
    }

    public String getFontNameCopy() {
        return this.textState.getFontName();
    }

    public float getFontSize(String key) {
        return this.textState.getDimension(key);
    }

    public float getFontSize2() {
        return this.textState.getTextSize();
    }

    public PaintColor getStyle(String key) {
        return this.textState.getColor(key);
    }

    public PaintColor getFont() {
        return this.textState.getTextColor();
    }

    public void setFont(PaintColor value) {
        this.textState.setFontColor(value);
    }

    public void resetCharStyle() {
        this.textState.getCharStyle().reset();
    }

    public void popScope() {
        this.pageFormatter.flushRow();
    }

    public void popBlock() {
        this.pageFormatter.resetRow();
    }

    public Map<String, PaintColor> getFontMap() {
        return this.textState.copyColors();
    }

    public int getFontKind() {
        return this.textState.getFontKindValue();
    }

    public void setFontKind(int value) {
        this.textState.setFontKindValue(value);
    }

    public boolean isFormatted() {
        return this.getTextFormat().isBold();
    }

    public void popIndent() {
        this.pageFormatter.getIndentState().pop();
    }

    public float getIndentTop() {
        return this.pageFormatter.getIndentState().getTop();
    }

    public float getIndentBottom() {
        return this.pageFormatter.getIndentState().getBottom();
    }

    public float getColumnWidth() {
        return this.pageFormatter.getColumnWidth();
    }

    public float getLineWidth() {
        return this.textState.getFullWidth();
    }

    public float getParagraphIndent() {
        return this.textState.getHSize();
    }

    public float getLeading() {
        return this.textState.getParIndent();
    }

    public float getBaseline() {
        return this.textState.getLeftIndent();
    }

    public void resetFormatter() {
        this.pageFormatter.popContext();
    }

    public boolean isRootLayout() {
        return this.pageFormatter.getCurrentBox().isVisible();
    }

    /**
     * Resets the working horizontal and vertical sizes to the text area size.
     */
    public void resetTextState() {
        this.textState.setHSize(this.textState.getTextWidth());
        this.textState.setVSize(this.textState.getTextHeight());
    }

    public int getNestingLevel() {
        return this.nestingLevel;
    }

    public void setNestingLevelDefault(int value) {
        this.setNestingDepth(value, true);
    }

    /**
     * The same level returns immediately without running any operations. Otherwise, when coactive
     * is set, start-phase operations run before the level changes and finish-phase operations run
     * after it. A deeper level pushes exactly one new formatter context, layout box and nested
     * math style, and a shallower level pops exactly one, whatever the numeric gap.
     */
    public void setNestingDepth(int level, boolean coactive) {
        Checks.checkNotNull(level, "level");
        if (this.getNestingLevel() == level) {
            return;
        }
        int curLevel = this.getNestingLevel();
        if (coactive) {
            this.runOperations(null, PendingOperation.Phase.ReactOnContextSwitchingStart, level);
        }
        this.setNestingLevel(level);
        if (level > curLevel) {
            // The new context inherits from the enclosing box and the formatter's current padding
            // state.
            InheritedMathContext newFormatterSettings = new InheritedMathContext(this.scopeStack.peek(), this.pageFormatter.getPaddingState());
            this.pageFormatter.setContext(newFormatterSettings);
            this.scopeStack.push(this.pageFormatter.getCurrentBox());
            NestedMathStyle newStyle = new NestedMathStyle(this.contextStack.peek());
            this.textState.setContextStyle(newStyle);
            this.contextStack.push(newStyle);
        } else if (level < curLevel) {
            // The formatter context, layout box and math style are popped together, and the
            // formatter and style are pointed at the new tops.
            this.pageFormatter.popContext();
            this.scopeStack.pop();
            this.pageFormatter.setScope(this.scopeStack.peek());
            this.contextStack.pop();
            this.textState.setContextStyle(this.contextStack.peek());
            // Leaving a level while inline ends the inline group. Outside a block, the nodes it
            // collected are placed at the anchor now. Inside a block, they stay pending for the
            // block's owner.
            if (this.inlineFlag) {
                this.inlineFlag = false;
                if (!this.blockFlag) {
                    this.flushPendingNodes();
                }
            }
        }
        if (level < 0) {
            throw new IllegalArgumentException("Specified context undefined: " + level);
        }
        if (coactive) {
            this.runOperations(null, PendingOperation.Phase.ReactOnContextSwitchingFinish, level);
        }
    }

    // Moves the collected boxes to the saved anchor and hands them to the page.
    public void flushPendingNodes() {
        // Non-container nodes keep their own position but are still handed on below. Containers
        // need lastPosition to be non-null; their origin is changed in place and their size is
        // taken from anchorPoint.
        for (Element2 item : this.pendingNodes) {
            if (!TypeHelper.isInstance(item, ContainerNode.class)) {
                continue;
            }
            ((ContainerNode) item).getOrigin().x = this.lastPosition.x;
            ((ContainerNode) item).getOrigin().y = this.lastPosition.y;
            ((ContainerNode) item).setSize(new SizeF(this.anchorPoint.getWidth(), this.anchorPoint.getHeight()));
        }
        this.addNodes(this.pendingNodes);
        this.pendingNodes.clear();
        // Clearing the anchor lets the next shape created outside a group set a new one.
        this.lastPosition = null;
    }

    private void setNestingLevel(int value) {
        this.nestingLevel = value;
    }

    public void setLineSpacing(Parser.LineSpacing value) {
        Checks.checkNotNull(value, "lineSpace");
        // Applies the spacing through applyLineSpacing and then asks the style to apply its line
        // spacing once more.
        this.applyLineSpacing(value);
        this.textState.applyLineSpacing();
    }

    /**
     * Switching to single spacing with a non-empty row first flushes it and breaks the line. Other
     * spacings take effect at once unless the current y is still close to 0.
     */
    public void applyLineSpacing(Parser.LineSpacing baseValue) {
        if (baseValue == Parser.LineSpacing.SingleSpace && !this.getLineBox().isEmpty()) {
            this.flushEquationDefault();
            this.pageFormatter.lineBreak();
        }
        this.textState.setLineSpacing(baseValue);
        if (baseValue != Parser.LineSpacing.SingleSpace && !FloatFormatter.isClose(this.currentPosition().y, 0.0f)) {
            this.textState.applyLineSpacing();
        }
    }

    /**
     * Returns the parser's element list rather than pendingNodes.
     */
    public List<Element2> getPendingNodesCopy() {
        return this.pageSource.getElements();
    }

    /**
     * True when x is close to the left indent or to the left indent plus the paragraph indent. For
     * example, with leftIndent 72 and parIndent 15, that means x near 72 or 87.
     */
    public boolean isWithinRegion(PointF value) {
        return FloatFormatter.isClose(value.x, this.textState.getLeftIndent()) || FloatFormatter.isClose(value.x, this.textState.getLeftIndent() + this.textState.getParIndent());
    }

    /**
     * Collects the flush state's nodes, drops labels and markers, and hands any remaining nodes to
     * the parser as one plain group. An empty collection adds nothing.
     */
    public void flushEquation(boolean setMode) {
        this.pageFormatter.getFlushState().setEquation(setMode);
        List<Element2> structure = new LinkedList<Element2>();
        this.pageFormatter.getFlushState().collect(structure, true);
        LatexUtils.removeNodesOfType(structure, LabelNode.class);
        LatexUtils.removeNodesOfType(structure, MarkerNode.class);
        if (structure.size() == 0) {
            return;
        }
        this.addNodeToBlock(FormatterRegistry.getInstance().getFormatter().createPlainGroup(structure.toArray(new Element2[0])));
    }

    public void flushEquationDefault() {
        this.flushEquation(true);
    }

    public void flushAndEnd() {
        this.flushEquation(true);
        this.pageFormatter.getFlushState().endFlush();
    }

    public void endFlushBlock() {
        this.pageFormatter.getFlushState().endBlock();
    }

    /**
     * Needs the frame's pending node to be a LineNode and its first node to be a RegionNode. The
     * wrapped line is given to the parser and inserted as the region's first child.
     */
    public void wrapFrame() {
        if (this.getCurrentLayout().isEmpty()) {
            return;
        }
        LineNode line = (LineNode) this.getCurrentLayout().getPendingNode();
        Element2 newBoundBox = ItemGroup.wrap(line.getColor(), line);
        this.pageSource.addElement(newBoundBox);
        ((RegionNode) this.pageFormatter.composer.getCurrentLayout().getNodes().get(0)).getChildren().add(0, newBoundBox);
    }

    public void renewLayout() {
        this.pageFormatter.resetFrame();
        this.currentLayout = new LayoutFrame(this.pageFormatter, this.textState, this.currentLayout.getLevel());
    }

    public void newParagraph() {
        this.pageFormatter.newParagraph();
    }

    public void newLine() {
        this.pageFormatter.lineBreak();
    }

    /**
     * With value true, the equation content is flushed and the current row is boxed. Flushing is
     * switched off either way.
     */
    public void endParagraph(boolean value) {
        if (value) {
            this.flushEquationDefault();
            this.pageFormatter.getCurrentRow().setBoxed(true);
        }
        this.pageFormatter.setFlushing(false);
    }

    public void endParagraphDefault() {
        this.endParagraph(true);
    }

    /**
     * An empty or missing stack returns FullyJustified and changes nothing. Otherwise the top is
     * popped and the new top is returned. For example, [Center, RightJustified] pops
     * RightJustified and returns Center.
     */
    public TextAlignment popJustify() {
        if (this.justifyStack == null || this.justifyStack.size() == 0) {
            return TextAlignment.FullyJustified;
        }
        this.justifyStack.pop();
        return (this.justifyStack.size() > 0) ? this.justifyStack.peek() : TextAlignment.FullyJustified;
    }

    /**
     * Removes and returns the innermost list, or null when none is open.
     */
    public ListContext popListBlock() {
        if (this.listStack == null || this.listStack.size() == 0) {
            return null;
        }
        int lastIndex = this.listStack.size() - 1;
        ListContext context = this.listStack.get(lastIndex);
        this.listStack.remove(lastIndex);
        return context;
    }

    public TextAlignment getJustify() {
        return this.pageFormatter.getJustifier();
    }

    public void setJustifier(TextAlignment value) {
        this.pageFormatter.setJustifier(value);
    }

    public void setVisible(boolean value) {
        this.pageFormatter.getCurrentBox().setVisible(value);
    }

    public ListContext currentListBlock() {
        return (this.listStack == null) ? null : ((this.listStack.size() == 0) ? null : this.listStack.get(this.listStack.size() - 1));
    }

    /**
     * Requires an open list, since currentListBlock returns null otherwise.
     */
    public ListContext.ListType currentListType() {
        return this.currentListBlock().getType();
    }

    /**
     * Opens one nesting level, which runs the context-switch operations and pushes a new formatter
     * context, then moves to (x, y) inside that context. The anchor is taken from the point
     * reported after the move, and only when no block is active.
     */
    public void startBlock(float x, float y, boolean isInline) {
        this.pageFormatter.setOpen(false);
        this.pageFormatter.setTracking(false);
        this.setNestingLevelDefault(this.getNestingLevel() + 1);
        this.pageFormatter.moveTo(new PointF(x, y));
        this.pageFormatter.setOpen(true);
        this.pageFormatter.setTracking(true);
        this.inlineFlag = isInline;
        if (!this.blockFlag) {
            this.lastPosition = new PointF(this.currentPosition().x, this.currentPosition().y);
            SizeF.defaultSize.copyFrom(this.anchorPoint);
        }
    }

    public enum ContentRegion {
        Inner,
        Outer,
        Undefined
    }

    /**
     * FullyJustified is the fallback that popJustify returns when no pushed alignment remains.
     */
    public enum TextAlignment {
        Center,
        LeftJustified,
        RightJustified,
        FullyJustified
    }
}
