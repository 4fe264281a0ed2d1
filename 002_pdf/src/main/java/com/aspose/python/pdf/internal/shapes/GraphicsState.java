/*
 * Keeps a stack-scoped drawing state and turns the nodes drawn through it into page nodes. Each
 * instance pushes itself onto a shared ContextStack kept in Registry, and current() reads the top
 * of that stack. Values set on an instance live in its own int-keyed map and are looked up through
 * the parent chain. The matrix, resource set, attributes, color settings, palette table and
 * recording flag are all read from the root. Between beginRecording and endRecording, addNode
 * collects nodes and grows the bounding box, and endRecording wraps them in a transformed page
 * node added to children.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operators2.ColorSettings;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.fonts.FontBuilder;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.hashtable.ContextStack;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.operators.OperatorContext;
import com.aspose.python.pdf.internal.operators.OperatorFilter;
import com.aspose.python.pdf.internal.patterns.Pattern;
import com.aspose.python.pdf.internal.storage.Registry;
import com.aspose.python.pdf.internal.text.TextRun;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Holds the graphics state of a rendering context and records the nodes drawn in it.
 */
public class GraphicsState implements Disposable {

    /**
     * Registry key under which the shared ContextStack is stored; popContext removes it again once
     * the stack is empty.
     */
    private static final String contextsKeyName = "ContextsKey";

    /**
     * Values set on this instance only, keyed by small ints; getProperty falls back to the parent
     * chain when a key is absent here.
     */
    IntObjectMap properties = new IntObjectMap();
    private GraphicsState parent;
    /**
     * Only the root's set is ever returned by getResourceSet; a non-root instance's own set is
     * never read.
     */
    private ResourceSet defaultStyle = new ResourceSet();
    /**
     * Null until beginRecording runs, so addNode and applyClip need a prior beginRecording on this
     * same instance.
     */
    private NodeStack nodeStack;
    private boolean dirty = false;
    private ColorSettings colorSettings;
    /**
     * Union of the bounds of every recorded node (plus any background rectangle); it stays empty
     * until the first bounded node arrives.
     */
    private RectangleF boundingBox = new RectangleF();
    private boolean isChild;
    /**
     * Target size used by buildNode to scale the page of a child state; only the child constructor
     * fills it.
     */
    private SizeF extent = new SizeF();
    /**
     * Read by getMatrix on the root only; nested states reach it through the parent chain.
     */
    private OperatorContext baseMatrix;
    /**
     * One page node is appended per endRecording, in recording order.
     */
    private GenericList<FontStretchValue> children;
    /**
     * Attribute codes consulted by most getters; only the root's table is used.
     */
    private ObjectHashtable attributes;
    /**
     * Set by setClipBounds and attached to every GraphicElement passed to addNode afterwards, not
     * to nodes already recorded.
     */
    private GraphicElement clipRegion;
    private PatternRegistry paletteTable;
    private boolean recording;
    private DrColor backgroundColor;
    /**
     * Last text run drawn outside a group; updateText appends to it until a forced update clears
     * it.
     */
    private TextRun pendingText;

    /**
     * Pushing here makes the new state current() until popContext removes it, so states built
     * afterwards take it as their parent.
     */
    protected GraphicsState(GraphicsState parentState) {
        parent = parentState;
        contexts().push(this);
    }

    public GraphicsState(OperatorContext baseMatrix) {
        // Chaining with current() makes the innermost live state the parent, or null for the first
        // state, which then becomes the root.
        this(current());
        this.baseMatrix = baseMatrix;
        colorSettings = new ColorSettings();
        children = new GenericList<>();
        // These defaults go into this instance's own map and shadow any parent values for the same
        // keys, since setProperty never writes upward.
        setAlpha(1.0f);
        setStrokeWidth(1.0f);
        attributes = new ObjectHashtable();
        paletteTable = new PatternRegistry();
        setLineStyle(3);
    }

    public GraphicsState(OperatorContext baseMatrix, SizeF size) {
        this(baseMatrix);
        // A child state scales its recorded page to the extent instead of only offsetting it, as
        // buildNode shows.
        isChild = true;
        // Copies the given size into extent; set writes the receiver's values into its argument,
        // as with the union result written into boundingBox below.
        size.set(extent);
    }

    private static ContextStack contexts() {
        // Lazily creates the stack, so a fresh one appears after popContext has removed an emptied
        // stack.
        if (!Registry.instance().containsKey(contextsKeyName)) {
            Registry.instance().put(contextsKeyName, new ContextStack());
        }
        return (ContextStack) Registry.instance().get(contextsKeyName);
    }

    public static GraphicsState current() {
        ContextStack stack = contexts();
        // An empty stack yields null, which the public constructor passes on as the parent of a
        // new root.
        if (stack.size() == 0) return null;
        return (GraphicsState) stack.peek();
    }

    public OperatorContext getMatrix() {
        if (!isRoot()) {
            return getParent().getMatrix();
        }
        return baseMatrix;
    }

    public SizeF getPageSize() {
        // A rotated matrix uses the viewport size; otherwise the page size is the current bounding
        // box and grows as nodes are added.
        if (getMatrix().isRotated()) {
            return getMatrix().getViewport().getSize();
        }
        return getBoundingBox().getSize();
    }

    public boolean isChild() {
        return isChild;
    }

    public SizeF getExtent() {
        return extent;
    }

    protected GraphicsState getParent() {
        return parent;
    }

    private boolean isRoot() {
        return getParent() == null;
    }

    public Object getProperty(int key) {
        // Returns the nearest value along the chain, this instance first; null when no state
        // defines the key. Primitive getters such as getLineCap unbox the result, so reading an
        // unset key throws NullPointerException.
        if (properties.containsKey(key)) {
            return properties.get(key);
        }
        if (!isRoot()) return getParent().getProperty(key);
        return null;
    }

    public void setProperty(int key, Object value) {
        // Writes only to this instance, so a nested state can override a parent value without
        // changing it; disposing the nested state makes the parent value visible again.
        properties.put(key, value);
    }

    public boolean hasProperty(int key) {
        if (properties.containsKey(key)) return true;
        if (!isRoot()) return getParent().hasProperty(key);
        return false;
    }

    public float getAlpha() {
        // The one-element array receives the attribute code from tryGetAttribute and is 0 when the
        // attribute is absent.
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(1, codes);
        int code = codes[0];
        if (found) {
            // With attribute 1 present, code 1 converts getMiterLimit through StyleValues and any
            // other code returns getMiterLimit unchanged; property 0 is consulted only when
            // attribute 1 is absent, else 1.
            if (code == 1) return StyleValues.toAlpha(getMiterLimit());
            return getMiterLimit();
        }
        else if (hasProperty(0)) return (float) getProperty(0);
        return 1f;
    }

    public void setAlpha(float value) {
        setProperty(0, value);
    }

    public DrColor getStrokeColor() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(2, codes);
        int code = codes[0];
        // Attribute 2 with code 1 converts getMiterLimit, any other code maps the stroke index of
        // ColorSettings through StyleColors, and no attribute returns the stored stroke color.
        if (found) {
            if (code == 1) return StyleValues.toStrokeColor(getMiterLimit());
            return StyleColors.fromIndex(getColorSettings().getStrokeIndex());
        }

        return getColorSettings().getStrokeColor();
    }

    public int getLineCap() {
        // Unboxes without a default, so key 1 must be set somewhere in the chain; getLineJoin,
        // getDashPhase, getRenderMode, getFontId, getTextSpacing and getWordSpacing follow the
        // same rule.
        return (int) getProperty(1);
    }

    public void setLineCap(int value) {
        setProperty(1, value);
    }

    public int getLineJoin() {
        return (int) getProperty(2);
    }

    public void setLineJoin(int value) {
        setProperty(2, value);
    }

    public int getDashPhase() {
        return (int) getProperty(3);
    }

    public void setDashPhase(int value) {
        setProperty(3, value);
    }

    public int getMiterLimit() {
        if (hasProperty(4)) return (int) getProperty(4);
        return 1;
    }

    public void setMiterLimit(int value) {
        setProperty(4, value);
    }

    public int getRenderMode() {
        return (int) getProperty(5);
    }

    public void setRenderMode(int value) {
        setProperty(5, value);
    }

    public float getStrokeWidth() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(16, codes);
        int code = codes[0];
        // Only code 1 on attribute 16 overrides; the value is derived from getCharSpacing.
        // Otherwise key 6 is used, then 1.
        if (found && code == 1) return StyleValues.toStrokeWidth(getCharSpacing());
        if (hasProperty(6)) return (float) getProperty(6);
        return 1f;
    }

    public void setStrokeWidth(float value) {
        setProperty(6, value);
    }

    public DrColor getFillColor() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(17, codes);
        int code = codes[0];
        // Attribute 17 with code 1 derives the color from getCharSpacing; any other case uses the
        // fill color of the root's ColorSettings.
        if (found && code == 1) {
            return StyleValues.toFillColor(getCharSpacing());
        }
        return getColorSettings().getFillColor();
    }

    public int getFontId() {
        return (int) getProperty(7);
    }

    public void setFontId(int value) {
        setProperty(7, value);
    }

    public boolean isVisible() {
        Object value = getProperty(8);
        // Visibility defaults to true when no state in the chain sets key 8.
        if (value == null) return (boolean) true;
        return (boolean) value;
    }

    public void setVisible(boolean value) {
        setProperty(8, value);
    }

    public int getTextSpacing() {
        return (int) getProperty(9);
    }

    public void setTextSpacing(int value) {
        setProperty(9, value);
    }

    public int getWordSpacing() {
        return (int) getProperty(10);
    }

    public void setWordSpacing(int value) {
        setProperty(10, value);
    }

    public void applyClip() {
        // Marks clipping in key 12 even when there is nothing recorded to close.
        setProperty(12, true);
        if (nodeStack.size() == 0) return;
        // Takes the most recently pushed node; when it is a GraphicElement with children, its
        // first child is closed as a path.
        GraphicElement base2 = TypeHelper.tryCast(nodeStack.get(nodeStack.size() - 1), GraphicElement.class);
        if (base2 != null) {
            if (base2.getChildCount() == 0) return;
            TypeHelper.tryCast(base2.getChild(0), PathConsumer.class).setClosed(true);
        }
    }

    public int getCharSpacing() {
        if (hasProperty(13)) return (int) getProperty(13);
        return 1;
    }

    public void setCharSpacing(int value) {
        setProperty(13, value);
    }

    public DrColor getShadowColor() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(10, codes);
        int code = codes[0];
        // Attribute 10 with code 1 derives the color from getFillRule; otherwise the ColorSettings
        // shadow color is returned.
        if (found && code == 1) {
            return StyleValues.toShadowColor(getFillRule());
        }
        return getColorSettings().getShadowColor();
    }

    public int getLeading() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(8, codes);
        int code = codes[0];
        // Code 1 on attribute 8 derives the value from getFillRule; else key 20 (written by
        // setOverprint), else 1.
        if (found && code == 1) {
            return StyleValues.toLeading(getFillRule());
        }
        if (hasProperty(20)) {
            return (int) getProperty(20);
        }
        return 1;
    }

    public void setOverprint(int value) {
        // Zero or negative values are stored as 10; for example setOverprint(0) makes getLeading
        // return 10 unless attribute 8 has code 1.
        if (value <= 0) {
            value = 10;
        }
        setProperty(20, value);
    }

    public float getFontSize() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(9, codes);
        int code = codes[0];
        // Code 1 on attribute 9 derives the size from getFillRule; else key 21, else 1.
        if (found && code == 1) {
            return StyleValues.toFontSize(getFillRule());
        }
        if (hasProperty(21)) {
            return (float) getProperty(21);
        }
        return 1f;
    }

    public void setFontSize(float value) {
        setProperty(21, value);
    }

    public Pattern getPattern() {
        if (hasProperty(22)) {
            return (Pattern) getProperty(22);
        }
        return null;
    }

    public void setPattern(Pattern value) {
        setProperty(22, value);
    }

    private String resolveFontName() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(6, codes);
        int code = codes[0];
        // Code 1 on attribute 6 derives the name from getFillRule; else the name at the stored
        // index, falling back to "Times New Roman" when no name list is set.
        if (found && code == 1) {
            return StyleValues.toFontName(getFillRule());
        }
        return getFontNames() != null ? getFontNames()[getFontIndexValue()] : "Times New Roman";
    }

    public String[] getFontNames() {
        return (String[]) getProperty(18);
    }

    public void setFontNames(String[] value) {
        setProperty(18, value);
    }

    public int getFontIndexValue() {
        if (hasProperty(19)) return (int) getProperty(19);

        return 0;
    }

    public void setFontIndex(int value) {
        // Clamps into the list's range: with three names, 7 becomes 2 and -1 becomes 0. It needs a
        // name list set first, and an empty list stores -1.
        if (value < 0) value = 0;

        if (value >= getFontNames().length) value = getFontNames().length - 1;

        setProperty(19, value);
    }

    public int getHorizontalScale() {
        if (hasProperty(23)) return (int) getProperty(23);

        return 0;
    }

    public void setHorizontalScale(int value) {
        setProperty(23, value);
    }

    public int getTextRise() {
        if (hasProperty(24)) return (int) getProperty(24);

        return 0;
    }

    public void setTextRise(int value) {
        setProperty(24, value);
    }

    public int getKerning() {
        if (hasProperty(25)) return (int) getProperty(25);

        return 0;
    }

    public void setKerning(int value) {
        setProperty(25, value);
    }

    public float getTextScale() {
        if (hasProperty(26)) return (float) getProperty(26);

        return 0f;
    }

    public void setTextScale(float value) {
        setProperty(26, value);
    }

    public float getTextLeading() {
        if (hasProperty(27)) return (float) getProperty(27);

        return 0f;
    }

    public void setTextLeading(float value) {
        setProperty(27, value);
    }

    public int getFillRule() {
        if (hasProperty(17)) return (int) getProperty(17);

        return 1;
    }

    public void setFillRule(int value) {
        setProperty(17, value);
    }

    public int getPaintType() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(11, codes);
        int code = codes[0];
        if (found && code == 1) {
            // Code 1 on attribute 11 derives the paint type from getCompositeMode; else key 28,
            // else 0.
            return StyleValues.toPaintType(getCompositeMode());
        }
        if (hasProperty(28)) {
            return (int) getProperty(28);
        }
        return 0;
    }

    public void setPaintType(int value) {
        setProperty(28, value);
    }

    public DrColor getTextColor() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(12, codes);
        int code = codes[0];
        if (found) {
            // Same lookup order as getStrokeColor but on attribute 12, with the text index and
            // color of ColorSettings.
            if (code == 1) return StyleValues.toTextColor(getCompositeMode());
            return StyleColors.fromIndex(getColorSettings().getTextIndex());
        }

        return getColorSettings().getTextColor();
    }

    public int getStrokeStyle() {
        int[] codes = new int[] {0};
        // Reads attribute 12 as getTextColor does, so one attribute switches both the text color
        // and the stroke style.
        boolean found = tryGetAttribute(12, codes);
        int code = codes[0];
        if (found && code == 1) {
            return StyleValues.toStrokeStyle(getCompositeMode());
        }
        if (hasProperty(31)) return (int) getProperty(31);

        return 0;
    }

    public void setStrokeStyle(int value) {
        setProperty(31, value);
    }

    public int getCompositeMode() {
        if (hasProperty(29)) return (int) getProperty(29);

        return 1;
    }

    public void setCompositeMode(int value) {
        setProperty(29, value);
    }

    public DrColor getBorderColor() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(5, codes);
        int code = codes[0];
        // Code 1 on attribute 5 derives the color from getDashIndex; otherwise the ColorSettings
        // border color is returned.
        if (found && code == 1) {
            return StyleValues.toBorderColor(getDashIndex());
        }

        return getColorSettings().getBorderColor();
    }

    public int getLineStyle() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(3, codes);
        int code = codes[0];
        // Code 1 on attribute 3 derives the style from getDashIndex; else key 14, which the
        // constructor sets to 3, else 1.
        if (found && code == 1) {
            return StyleValues.toLineStyle(getDashIndex());
        }
        if (hasProperty(14)) {
            return (int) getProperty(14);
        }
        return 1;
    }

    public void setLineStyle(int value) {
        setProperty(14, value);
    }

    public double getDashLength() {
        int[] codes = new int[] {0};
        boolean found = tryGetAttribute(4, codes);
        int code = codes[0];
        // With attribute 4 present, code 1 converts getDashIndex and any other code multiplies it
        // by 5, so dash index 2 gives 10; without it, key 16 or 5.
        if (found) {
            if (code == 1) return StyleValues.toDashLength(getDashIndex());
            return getDashIndex() * 5;
        }
        else if (hasProperty(16)) return (double) getProperty(16);

        return 5d;
    }

    public void setDashLength(double value) {
        setProperty(16, value);
    }

    public int getDashIndex() {
        if (hasProperty(15)) return (int) getProperty(15);

        return 1;
    }

    public void setDashIndex(int value) {
        setProperty(15, value);
    }

    public void setTag(String value) {
        // Only forwards the value to RendererFactory; no state held here changes.
        RendererFactory.createPath(value);
    }

    public void disposeCurrent() {
        // Disposes whichever state is on top of the shared stack, which need not be this one;
        // releaseCurrent does the same. An empty stack makes current() null.
        current().dispose();
    }

    public ResourceSet getResourceSet() {
        // Resolved on the root, so every state in a chain shares one resource set.
        if (!isRoot()) return getParent().getResourceSet();

        return defaultStyle;
    }

    public void setOverprintMode(int value) {
        setProperty(32, value);
    }

    public void flushState() {
        // Only calls RendererFactory; nothing held by this state is read or changed.
        RendererFactory.createStyle();
    }

    public void releaseCurrent() {
        current().dispose();
    }

    public Brush2 createPen() {
        Brush2 brush = null;
        // Picks the brush by paint type: 3 hatches with the stroke color, 0 and 1 fill with the
        // text color (black when null), 2 hatches with the text color, 4 is transparent. Any other
        // value returns null.
        if ((int) 3 == getPaintType()) {
            brush = new HatchBrush(getStrokeStyle(), getStrokeColor(), DrColor.TRANSPARENT);
        }
        else if ((int) 1 == getPaintType()) {
            brush = new ColorNode(getTextColor() != null ? getTextColor() : DrColor.BLACK);
        }
        else if ((int) 0 == getPaintType()) {
            brush = new ColorNode(getTextColor() != null ? getTextColor() : DrColor.BLACK);
        }
        else if ((int) 2 == getPaintType()) {
            brush = new HatchBrush(getStrokeStyle(), getTextColor() != null ? getTextColor() : DrColor.BLACK, DrColor.TRANSPARENT);
        }
        else if ((int) 4 == getPaintType()) {
            brush = new ColorNode(DrColor.TRANSPARENT);
        }

        return brush;
    }

    public DrPen createStrokeStyle() {
        DrPen pen = null;
        // No fill color means no pen at all; otherwise the pen uses the fill color and stroke
        // width, and each later setting applies only when its key or attribute is present.
        if (getFillColor() != null) {
            pen = new DrPen(getFillColor(), getStrokeWidth());
            int[] codes = new int[] {0};
            boolean found = tryGetAttribute(15, codes);
            int code = codes[0];
            // Code 1 on attribute 15 takes precedence over key 7; a non-negative key 7 value is a
            // dash style, and a negative one is a palette index, ignored when the palette has no
            // such entry.
            if (found && code == 1) {
                pen.setDashStyle(StyleValues.toDashStyle(getCharSpacing()));
            }
            else if (hasProperty(7)) {
                if (getFontId() >= 0) {
                    pen.setDashStyle(getFontId());
                }
                else {
                    int index = getFontId();
                    if (getPaletteTable().hasPattern(index)) {
                        pen.setDashPattern(getPaletteTable().getMatrix(index));
                    }
                }
            }

            // Key 9 feeds both the pen offset and the miter limit.
            if (hasProperty(9)) {
                pen.setPenOffset(getTextSpacing());
                pen.setMiterLimit(getTextSpacing());
            }
            if (hasProperty(10)) {
                pen.setLineCap(getWordSpacing());
            }
            // Checks key 11 but reads getRenderMode, key 5, so key 5 must also be set in the
            // chain.
            if (hasProperty(11)) {
                pen.setLineJoin(getRenderMode());
            }
        }

        return pen;
    }

    public DrPen createFillStyle() {
        DrPen pen = null;
        // Mirrors createStrokeStyle with the stroke color, getAlpha as width, attribute 0 and keys
        // 1, 2, 3 and 5; with no stroke color it returns null.
        if (getStrokeColor() != null) {
            pen = new DrPen(getStrokeColor(), getAlpha());
            int[] codes = new int[] {0};
            boolean found = tryGetAttribute(0, codes);
            int code = codes[0];
            if (found && code == 1) {
                pen.setDashStyle(StyleValues.toPenDashStyle(getMiterLimit()));
            }
            else if (hasProperty(1)) {
                if (getLineCap() >= 0) {
                    pen.setDashStyle(getLineCap());
                }
                else {
                    int index = getLineCap();
                    if (getPaletteTable().hasPattern(index)) {
                        pen.setDashPattern(getPaletteTable().getMatrix(index));
                    }
                }
            }

            if (hasProperty(2)) {
                pen.setPenOffset(getLineJoin());
                pen.setMiterLimit(getLineJoin());
            }
            if (hasProperty(3)) {
                pen.setLineCap(getDashPhase());
            }
            if (hasProperty(5)) {
                pen.setLineJoin(getRenderMode());
            }
        }
        return pen;
    }

    public TextFragment2 createFontInfo() {
        // The font is built from the resolved name, with getLeading passed as the second argument.
        return new FontBuilder().build(resolveFontName(), getLeading());
    }

    public boolean canRender(OperatorFilter node) {
        // Base behavior accepts every node and skips none; both methods are public and can be
        // overridden.
        return true;
    }

    public boolean canSkip(OperatorFilter node) {
        return false;
    }

    private ObjectHashtable getAttributes() {
        // Walks to the root, so setAttribute on any state affects every state in its chain.
        if (!isRoot()) return getParent().getAttributes();
        return attributes;
    }

    public ColorSettings getColorSettings() {
        if (!isRoot()) return getParent().getColorSettings();
        return colorSettings;
    }

    public PatternRegistry getPaletteTable() {
        if (!isRoot()) return getParent().getPaletteTable();
        return paletteTable;
    }

    public boolean isRecording() {
        // The flag is read from the root, while beginRecording sets it on the receiving instance.
        if (!isRoot()) return getParent().isRecording();
        return recording;
    }

    public FontStretchValue[] getChildren() {
        // Returns a copied array, so changes to it do not alter the recorded pages.
        FontStretchValue[] array = new FontStretchValue[children.size()];
        children.copyTo(array);
        return array;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean isDirty) {
        dirty = isDirty;
    }

    public RectangleF getBoundingBox() {
        return boundingBox;
    }

    public void beginRecording() {
        // A fresh NodeStack discards any nodes from an earlier recording on this instance.
        recording = true;
        nodeStack = new NodeStack();
    }

    public void endRecording() {
        // Commits before clearing the flag, so the recorded page is built while the state still
        // counts as recording.
        commitRecording();
        recording = false;
    }

    protected void commitRecording() {
        GraphicGroup node = buildRecordedNode();
        children.addItem(buildNode(node));
    }

    protected GraphicGroup createContainer() {
        return new GraphicGroup();
    }

    protected GraphicGroup buildRecordedNode() {
        GraphicGroup group = createContainer();
        nodeStack.clear();
        // A background rectangle is added to the group first, before any recorded node.
        if (backgroundColor != null) {
            SizeF size = new SizeF();
            PointF location = new PointF();
            if (getMatrix().isRotated()) {
                // Rotated pages cover the larger of page and bounding-box sizes, starting at the
                // smaller of the viewport and bounding-box origins; otherwise the bounding box
                // itself is copied into size and location.
                size = new SizeF(MathHelper.max(getPageSize().getWidth(), getBoundingBox().getWidth()), MathHelper.max(getPageSize().getHeight(), getBoundingBox().getHeight()));
                location = new PointF(MathHelper.min(getMatrix().getViewport().getX(), getBoundingBox().getX()), MathHelper.min(getMatrix().getViewport().getY(), getBoundingBox().getY()));
            }
            else {
                getBoundingBox().getSize().set(size);
                getBoundingBox().getLocation().set(location);
            }

            GraphicElement element = GraphicElement.create(new RectangleF(location.copy(), size.copy()));
            element.setBrush(new ColorNode(backgroundColor));
            group.addNode((ApsNode) element);
            BoundsVisitor visitor = new BoundsVisitor();
            element.accept(visitor);
            // The rectangle's bounds join the bounding box only when none of its four values
            // compares equal to NaN through FloatFormatter; an empty box is replaced outright.
            if (!FloatFormatter.isEqual(visitor.getBounds().getLocation().getX(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getLocation().getY(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getSize().getWidth(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getSize().getHeight(), Float.NaN)) {
                if (boundingBox.isEmpty()) {
                    visitor.getBounds().set(boundingBox);
                }
                else {
                    (RectangleF.union(boundingBox.copy(), visitor.getBounds().copy())).set(boundingBox);
                }
            }
        }

        group.addNodes(nodeStack.build());
        return group;
    }

    // Wraps the recorded group in a page node, flipping and offsetting (or scaling to the extent) as needed.
    private FontStretchValue buildNode(GraphicGroup group) {
        // Unrotated matrices keep both flags true, giving scale (1, -1), so only Y is mirrored;
        // rotated matrices take their flags from the matrix.
        boolean flipX = true;
        boolean flipY = true;
        if (getMatrix().isRotated()) {
            flipX = getMatrix().isFlippedX();
            flipY = getMatrix().isFlippedY();
        }
        group.setTransform(new Matrix2(flipX ? 1.0f : -1.0f, 0.0f, 0.0f, flipY ? -1.0f : 1.0f,
                0.0f, 0.0f));
        SizeF size = new SizeF();
        if (getMatrix().isRotated()) {
            // Rotated pages take the larger of page and bounding-box sizes; otherwise the
            // bounding-box size is copied into size.
            size = new SizeF(Math.max(getPageSize().getWidth(), getBoundingBox().getWidth()), Math.max(getPageSize().getHeight(), getBoundingBox().getHeight()));
        }
        else {
            getBoundingBox().getSize().set(size);
        }
        // Kept unscaled so the child branch can derive scale factors after size is fitted to the
        // extent.
        SizeF originalSize = size.copy();
        if (!isChild()) {
            float offsetY = 0.0f;
            float offsetX = 0.0f;
            // The offsets shift the mirrored content back into view. For an unrotated box at (10,
            // 20) sized 100 by 50, offsetY starts at -50, offsetX becomes -10 and offsetY becomes
            // -30.
            if (flipY) {
                offsetY = -size.getHeight();
            }
            if (!flipX) {
                offsetX = -size.getWidth();
            }
            if (getBoundingBox().getX() != 0.0f) {
                if (flipX) {
                    offsetX += -1.0f * getBoundingBox().getX();
                }
                else {
                    offsetX += getBoundingBox().getX();
                }
            }
            if (getBoundingBox().getY() != 0.0f) {
                if (flipY) {
                    offsetY += getBoundingBox().getY();
                }
                else {
                    offsetY += -1.0f * getBoundingBox().getY();
                }
            }
            group.getTransform().translate(offsetX, offsetY, 0);
        }
        else {
            // Fits the page into the extent while keeping aspect ratio. For size 200 by 100 in
            // extent 100 by 100, ratioX is 0.5 and ratioY is 1, so size becomes 100 by 50 and both
            // scales are 0.5.
            float ratioX = getExtent().getWidth() / size.getWidth();
            float ratioY = getExtent().getHeight() / size.getHeight();
            // The tolerance is Double.MIN_VALUE, so only exactly equal float ratios take this
            // branch.
            if (Math.abs(ratioX - ratioY) < Double.MIN_VALUE) {
                size = new SizeF(getExtent().getWidth(), getExtent().getHeight());
            }
            else if (ratioX > ratioY) {
                size = new SizeF(size.getWidth() * ratioY, getExtent().getHeight());
            }
            else {
                size = new SizeF(getExtent().getWidth(), size.getHeight() * ratioX);
            }
            float scaleX = size.getWidth() * 100.0f / originalSize.getWidth() / 100.0f;
            float scaleY = size.getHeight() * 100.0f / originalSize.getHeight() / 100.0f;
            float offsetY = 0.0f;
            float offsetX = 0.0f;
            if (flipY) {
                offsetY = -size.getHeight();
            }
            if (!flipX) {
                offsetX = -size.getWidth();
            }
            // Bounding-box offsets are scaled by the same factors as the content, since the
            // translation is applied before the scale.
            if (getBoundingBox().getX() != 0.0f) {
                if (flipX) {
                    offsetX += -1.0f * getBoundingBox().getX() * scaleX;
                }
                else {
                    offsetX += getBoundingBox().getX() * scaleX;
                }
            }
            if (getBoundingBox().getY() != 0.0f) {
                if (flipY) {
                    offsetY += getBoundingBox().getY() * scaleY;
                }
                else {
                    offsetY += -1.0f * getBoundingBox().getY() * scaleY;
                }
            }
            group.getTransform().translate(offsetX, offsetY, 0);
            group.getTransform().scale(scaleX, scaleY, 0);
        }
        // The page node takes the final size, which is scaled for children and unscaled otherwise.
        FontStretchValue page = new FontStretchValue(size.getWidth(), size.getHeight());
        page.addNode((ApsNode) group);
        return page;
    }

    public void applyPaint(GraphicElement node) {
        // Paint type 0 sets only the pen: the stroke style when visible, otherwise a pen in the
        // text color or black. The node's brush is left untouched.
        if ((int) 0 == getPaintType()) {
            if (isVisible()) {
                node.setPen(createStrokeStyle());
            }
            else {
                node.setPen(new DrPen(getTextColor() != null ? getTextColor() : DrColor.BLACK));
            }
        }
        else {
            Brush2 brush = null;
            DrPen pen = null;
            if ((int) 3 == getPaintType()) {
                brush = new HatchBrush(getStrokeStyle(), getTextColor() != null ? getTextColor() : DrColor.BLACK, DrColor.TRANSPARENT);
                if (isVisible()) {
                    pen = createStrokeStyle();
                }
            }
            else if ((int) 1 == getPaintType()) {
                brush = new ColorNode(getTextColor() != null ? getTextColor() : DrColor.BLACK);
                // Type 1 adds a stroke pen only when key 8 is set somewhere in the chain and true;
                // the default visibility of true does not count here.
                if (hasProperty(8) && isVisible()) {
                    pen = createStrokeStyle();
                }
            }
            else if ((int) 2 == getPaintType()) {
                // Type 2 hatches without a pen, so the assignment below clears any existing pen on
                // the node.
                brush = new HatchBrush(getStrokeStyle(), getTextColor() != null ? getTextColor() : DrColor.BLACK, DrColor.TRANSPARENT);
            }
            else if ((int) 4 == getPaintType()) {
                brush = null;
                if (isVisible()) {
                    pen = createStrokeStyle();
                }
            }

            // Both are always assigned, so any paint type other than 1 to 4 clears brush and pen.
            node.setBrush(brush);
            node.setPen(pen);
        }
    }

    public void addNode(ApsNode node) {
        // Recording is checked on the root, while nodes go into this instance's own nodeStack.
        if (!isRecording()) throw new UnsupportedOperationException("");

        if (clipRegion != null) {
            GraphicElement elem = TypeHelper.tryCast(node, GraphicElement.class);
            if (elem != null) {
                elem.setClipRegion(clipRegion);
            }
        }
        // Each node goes onto the stack; the first node with bounds that are not NaN replaces the
        // empty box, and later ones widen it by union.
        nodeStack.push(node);
        BoundsVisitor visitor = new BoundsVisitor();
        node.accept(visitor);
        if (!FloatFormatter.isEqual(visitor.getBounds().getLocation().getX(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getLocation().getY(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getSize().getWidth(), Float.NaN) && !FloatFormatter.isEqual(visitor.getBounds().getSize().getHeight(), Float.NaN)) {
            if (boundingBox.isEmpty()) {
                visitor.getBounds().set(boundingBox);
            }
            else {
                (RectangleF.union(boundingBox.copy(), visitor.getBounds().copy())).set(boundingBox);
            }
        }
    }

    public TextRun drawText(String text, PointF location, boolean force) {
        // Uses an empty record size and passes force through as the isGroup flag, so a false value
        // makes the run the pending one.
        return drawTextAt(text, location.copy(), SizeF.EMPTY.copy(), force);
    }

    public TextRun drawTextAt(String text, PointF location, SizeF recordSize, boolean isGroup) {
        TextRun run = new TextRun(recordSize.copy());
        // The run captures the current text values now; later changes to the state do not reach
        // it.
        run.setHorizontalScale(getHorizontalScale());
        run.setTextRise(getTextRise());
        run.setKerning(getKerning());
        run.setTextScale(getTextScale());
        run.setTextLeading(getTextLeading());
        // On rotated matrices the run gets the same flip as the page and a translation mirrored to
        // match. With both flags true, location (30, 40) gives scale (1, -1) and translation (30,
        // -40).
        if (getMatrix().isRotated()) {
            boolean flipX = getMatrix().isFlippedX();
            boolean flipY = getMatrix().isFlippedY();
            run.setMatrix(new Matrix2(flipX ? 1f : -1f, 0, 0, flipY ? -1f : 1f, 0, 0));
            run.getMatrix().translate(flipX ? location.getX() : -location.getX(), flipY ? -location.getY() : location.getY());
        }
        run.write(text, createFontInfo(), getShadowColor(), getFontSize());
        // Adding the run needs recording active, like any other node.
        addNode((ApsNode) run);
        if (!isGroup) pendingText = run;

        return run;
    }

    public void updateText(String text, boolean force) {
        // Needs a pending run from drawTextAt with isGroup false; a forced update ends the run, so
        // the next update needs another draw.
        pendingText.write(text, createFontInfo(), getShadowColor(), getFontSize());
        if (force) pendingText = null;
    }

    public void setClipBounds(RectangleF bounds) {
        // Stores a copy, so later changes to the caller's rectangle do not affect the clip.
        clipRegion = GraphicElement.create(bounds.copy());
    }

    public void setBackgroundColor(DrColor color) {
        backgroundColor = color;
    }

    public void setAttribute(int key, int value) {
        // Updates an existing key with put and inserts a new one with add, always in the root's
        // table.
        if (getAttributes().containsKey(key)) {
            getAttributes().put(key, value);
        }
        else {
            getAttributes().add(key, value);
        }
    }

    public boolean hasAttribute(int key) {
        return getAttributes().containsKey(key);
    }

    public boolean tryGetAttribute(int key, int[] value) {
        boolean found = getAttributes().containsKey(key);
        if (found) {
            // The stored value is unboxed as an int; an absent key reports false and writes 0 to
            // the output slot.
            value[0] = (int) getAttributes().get(key);
        }
        else {
            value[0] = 0;
        }

        return found;
    }

    public void dispose() {
        popContext(true);
    }

    // Pops contexts until this one is removed; drops the shared stack once it is empty.
    protected void popContext(boolean disposing) {
        // Pops every state above this one as well, without disposing them; if this state is not on
        // the stack, the whole stack is emptied.
        while (contexts().size() != 0) {
            GraphicsState active = (GraphicsState) contexts().pop();
            if (this == active) break;
        }
        // Dropping the emptied stack from Registry lets contexts() start a fresh one for the next
        // root state.
        if (contexts().size() == 0) {
            Registry.instance().remove(contextsKeyName);
        }
    }
}
