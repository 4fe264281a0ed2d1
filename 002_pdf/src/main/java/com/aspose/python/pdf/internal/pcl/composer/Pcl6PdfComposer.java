/*
 * Turns PCL6 commands into a page tree: a root page node holding one content group, into which
 * text and image nodes are appended, with finished pages handed to the owning composer. Commands
 * enter through processCommand, which either forwards them to an embedded content handler or
 * dispatches them so that each command executes against this object and calls back the cursor,
 * text, raster and page methods below. The logical page cursor, the current graphics state with
 * its save stack, and the pending node are shared by all these callbacks. Nodes reach the page
 * only through flushCurrentNode, which creates a root page first whenever pageDirty is set. Raster
 * images follow a fixed order: prepareElement creates the element and group, writeRaster feeds
 * rows, and emitTextElement copies the raster result into the element.
 */
package com.aspose.python.pdf.internal.pcl.composer;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.font5.GlyphData;
import com.aspose.python.pdf.internal.font5.GlyphTableList;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.geometry.AffineMatrix;
import com.aspose.python.pdf.internal.graphicsstate2.FontContext;
import com.aspose.python.pdf.internal.graphicsstate2.GraphicsStateBase;
import com.aspose.python.pdf.internal.graphicsstate2.LogicalPage;
import com.aspose.python.pdf.internal.graphicsstate2.PageCallback;
import com.aspose.python.pdf.internal.graphicsstate2.PageModel;
import com.aspose.python.pdf.internal.graphicsstate2.PageModelFactory;
import com.aspose.python.pdf.internal.graphicsstate2.PatternScope;
import com.aspose.python.pdf.internal.graphicsstate2.Pcl6GraphicsState;
import com.aspose.python.pdf.internal.graphicsstate2.Pcl6PageModel;
import com.aspose.python.pdf.internal.graphicsstate2.PclFont;
import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.graphicsstate2.RasterStream;
import com.aspose.python.pdf.internal.hpgl3.BrushConverter;
import com.aspose.python.pdf.internal.hpgl3.ImageNodeBuilder;
import com.aspose.python.pdf.internal.hpgl3.PclTextRenderer;
import com.aspose.python.pdf.internal.hpgl3.TextRenderer;
import com.aspose.python.pdf.internal.imaging9.ImageResource;
import com.aspose.python.pdf.internal.imaging9.PixelMode;
import com.aspose.python.pdf.internal.page.PageLayout2;
import com.aspose.python.pdf.internal.modes.ModeSwitchCommand;
import com.aspose.python.pdf.internal.modes.NestedModeSwitchCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.paths.PathTracker;
import com.aspose.python.pdf.internal.paths.PclPathTracker;
import com.aspose.python.pdf.internal.patterns.PatternStore;
import com.aspose.python.pdf.internal.patterns.PclPatternStore;
import com.aspose.python.pdf.internal.pcl.document.BrushType;
import com.aspose.python.pdf.internal.pcl.document.ImageElement;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.PclColor;
import com.aspose.python.pdf.internal.pcl.document.PclDocument;
import com.aspose.python.pdf.internal.pcl.document.PclImageElement;
import com.aspose.python.pdf.internal.pcl.document.RasterPattern;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.PCLTextMeasurer;
import com.aspose.python.pdf.internal.pcl.util.SoftFontHelper;
import com.aspose.python.pdf.internal.textcommands.TextCommand;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Draws pages for PDF output. Page setup, defaults, raster data, fonts,
 * page begin and page end are handled here.
 */
public class Pcl6PdfComposer implements PclCommandSink {
    public static final int INITIAL_STATE = 0;
    public static final float DEFAULT_SCALE = PCLCalculator.getDefaultScale();
    private Composer composer;
    /**
     * Paint style read by the text, line feed and clip methods; setPageState also copies it into
     * currentState, while setPageSettings and assignPageSettings replace only this field.
     */
    private PaintStyle graphicsState = PclComposer.DEFAULTS.createPaintStyle();
    /**
     * Clones pushed by saveState and popped by restoreState; push adds at the head, so index 0 is
     * the most recently saved state.
     */
    private LinkedList<Pcl6GraphicsState> stateStack = new LinkedList<Pcl6GraphicsState>();
    private Pcl6GraphicsState currentState = new Pcl6GraphicsState();
    /**
     * Raised by saveState and lowered by restoreState; getStateAt treats an index equal to this
     * value as the current, unsaved state.
     */
    private int stateDepth;
    /**
     * Starts true so the first flushed node creates a root page; applyPageConfig sets it again
     * when the page size or orientation changes.
     */
    private boolean pageDirty = true;
    /**
     * Starts from the factory model for size id 2 and orientation 0; every later replacement is
     * also passed to logicalPage so cursor math uses the same page.
     */
    private Pcl6PageModel pageModel = PageModelFactory.create(2, 0);
    private int orientation = 0;
    private int symbolSet = 0;
    /**
     * Holds the cursor, units and resolution; the raster stream is built on this same object, so
     * replacing it later does not rebind the raster.
     */
    private FontContext logicalPage;
    private RasterStream raster;
    private PclTextRenderer textRenderer;
    private PclPathTracker pathTracker;
    private PclPatternStore objectRegistry;
    private FontStretchValue rootLayer;
    /**
     * Group inside rootLayer that receives every flushed node; it carries a 180 degree rotation
     * when orientation is above 1.
     */
    private GraphicGroup layerContent;
    /**
     * Node waiting to be added to layerContent by flushCurrentNode; it may be a GraphicGroup for
     * images or a TextElement for text.
     */
    private ApsNode currentNode;
    /**
     * Image element filled from raster data; created afresh by each prepareElement call.
     */
    private ImageElement currentElement;
    /**
     * Last text element drawn; writeSpace appends spaces to it, and dispatchOperator clears it for
     * any command that is not a text command.
     */
    private TextElement currentText;
    private SoftFontHelper softFontHelper = new SoftFontHelper(this, true);
    private PCLTextMeasurer textMeasurer = new PCLTextMeasurer();
    private String encodingName = "ISO-8859-1";
    private byte[] pendingBytes;
    private boolean active;
    /**
     * Every dispatched command is pushed here; resetPage replaces the list with an empty one.
     */
    private LinkedList<PclCommand> operatorStack = new LinkedList<PclCommand>();
    private List<Point2D.Float> points = new ArrayList<Point2D.Float>();
    /**
     * While non-null, processCommand sends commands to this handler instead of executing them
     * here.
     */
    PclContentComposer textHandler;
    private boolean enabled = true;

    public Pcl6PdfComposer(Pcl6Composer composer) {
        this.composer = composer;
        initComponents();
    }

    /**
     * The logical page is created first because the state cursor and the raster stream are both
     * built on it; the tracker, renderer and pattern store receive this composer for callbacks.
     */
    private void initComponents() {
        this.logicalPage = new FontContext(this.pageModel);
        this.currentState.setCursorPosition(this.logicalPage.getCursor());
        this.currentState.setPaintStyle(this.graphicsState);
        this.raster = new RasterStream(this.logicalPage);
        this.pathTracker = new PclPathTracker(this);
        this.textRenderer = new PclTextRenderer(this, this.softFontHelper);
        this.objectRegistry = new PclPatternStore(this);
    }

    /**
     The composer this composer belongs to.
     */
    public Composer getComposer () {
        return this.composer;
    }

    /**
     While a text handler is active, commands go to it; a mode switch command ends it.
     */
    public boolean processCommand(PclCommand command) throws UnsupportedEncodingException, IOException {
        // With no embedded handler the command is executed here and processing continues.
        if (this.textHandler == null) {
            this.dispatchOperator(command);
            return true;
        }
        // Any command other than a mode switch stays with the embedded handler.
        if (!(command instanceof ModeSwitchCommand)) {
            this.textHandler.processCommand(command);
            return true;
        }
        // A nested mode switch is swallowed, so the handler stays active.
        if (command instanceof NestedModeSwitchCommand) {
            return true;
        }
        // A plain mode switch ends embedded mode and pops the saved state; restoreState needs a
        // prior saveState, since popping an empty LinkedList throws NoSuchElementException.
        // Returning false tells the caller this command ended the mode.
        this.textHandler = null;
        this.restoreState();
        return false;
    }

    @Override
    public void yieldThread() throws InterruptedException {
        Thread.yield();
    }

    /**
     * The flag selects absolute or relative movement: true moves the cursor horizontally to
     * spacing, false moves it by spacing.
     */
    public void setSpacing(float spacing, boolean vertical) {
        if (vertical) {
            PCLCalculator.moveHorizontalTo(this.logicalPage, spacing);
            return;
        }
        PCLCalculator.moveHorizontalBy(this.logicalPage, spacing);
    }

    /**
     * A relative move shifts the cursor by distance, an absolute move places it at distance; both
     * are vertical.
     */
    public void moveCursor(float distance, boolean relative) {
        if (relative) {
            PCLCalculator.moveVerticalBy(this.logicalPage, distance);
        } else {
            PCLCalculator.moveVerticalTo(this.logicalPage, distance);
        }
        // After the vertical move, a copy of the cursor is rescaled by the unit scale and the text
        // transform scales. Example: cursor (100, 200), unit scale 0.24 and both scales 1.0 give
        // (24, 48).
        Point2D.Float cursor = (Point2D.Float) this.logicalPage.getCursor().clone();
        float x = this.logicalPage.getCursor().x * this.logicalPage.getUnitScale() * this.currentState.getTextTransform().getScaleX();
        float y = this.logicalPage.getCursor().y * (this.logicalPage.getUnitScale() * this.currentState.getTextTransform().getScaleY());
        // The scaled point is installed only while getTextPosition reads it, so the renderer gets
        // a position in scaled units.
        this.logicalPage.setCursor(new Point2D.Float(x, y));
        this.textRenderer.setTextPosition(PCLCalculator.getTextPosition(this.logicalPage, this.currentState, 0.0f, 0.0f));
        // Putting back the saved copy keeps the logical cursor in its own units for later moves.
        this.logicalPage.setCursor(cursor);
    }

    /**
     * Moves down by the full line height of the current font fragment.
     */
    public void lineFeed() {
        TextFragment2 fragment = this.softFontHelper.getTextFragment(this.getGraphicsState());
        PCLCalculator.moveDown(this.logicalPage, fragment.getLineHeight());
    }

    public void halfLineFeed() {
        // Same as lineFeed at half height; a line height of 12 moves the cursor down 6.
        TextFragment2 fragment = this.softFontHelper.getTextFragment(this.getGraphicsState());
        PCLCalculator.moveDown(this.logicalPage, fragment.getLineHeight() * 0.5f);
    }

    public void carriageReturn() {
        PCLCalculator.carriageReturn(this.logicalPage);
    }

    /**
     * With no open text run the cursor advances one column; with a run, the space is appended to
     * it only when canAppendText accepts the run's frame, origin, line height, spacing and wrap
     * mode, otherwise the cursor just advances one column.
     */
    public void writeSpace() {
        if (this.currentText == null) {
            PCLCalculator.advanceColumns(this.logicalPage, 1);
        } else {
            RectangleF bounds = this.currentText.getBounds();
            Rectangle2D.Float frame = new Rectangle2D.Float(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
            Point2D.Float origin = new Point2D.Float(this.currentText.getOrigin().getX(), this.currentText.getOrigin().getY());
            if (!PCLCalculator.canAppendText(this.logicalPage, this.currentState.getTextTransform().getRotation(), frame, origin, this.currentText.getTextFragment().getLineHeight(), this.currentText.getTextFragment().getCharacterSpacing(), this.getGraphicsState().getWrapMode())) {
                PCLCalculator.advanceColumns(this.logicalPage, 1);
            } else {
                // Space width comes from the horizontal motion index, and the cursor moves by the
                // same width so later text starts after the space.
                float spaceWidth = PCLCalculator.getSpaceWidth(logicalPage.getHorizontalMotionIndex());
                currentText.appendText(" ", spaceWidth);
                PCLCalculator.moveHorizontalBy(this.logicalPage, spaceWidth);
            }
        }
    }

    public void resetPosition() {
        // Delegates to a backspace move of the logical page cursor.
        PCLCalculator.backspace(this.logicalPage);
    }

    public void tabulate() {
        // A tab advances the cursor eight columns.
        PCLCalculator.advanceColumns(this.logicalPage, 8);
    }

    /**
     * Accepted and ignored; the same holds for the other empty methods below.
     */
    public void setAutoWrap(boolean enabled) {
    }

    public void setUnderline(boolean enabled) {
    }

    public void setPaletteIndex(int index) {
    }

    public void resetStateHook() {
    }

    public void flushPending() {
    }

    public void endPath() {
    }

    public boolean isSupported() {
        return true;
    }

    public void clearGraphics() {
    }

    /**
     * Clears the pending node, the open text run and the command list, and resets the logical
     * page; the root page and its content group are kept.
     */
    public void resetPage() {
        this.resetLogicalPage();
        this.currentNode = null;
        this.currentText = null;
        this.operatorStack = new LinkedList<PclCommand>();
    }

    public void beginPage(int pageNumber) {
        // Pending renderer nodes are flushed with the cursor moved to where rendering ended, and
        // then patterns of the page scope are cleared.
        this.replayNodes(true);
        this.objectRegistry.resetPage();
    }

    public void pushLayer() {
        // A root page holding content is first handed to the composer; then a zero-size page
        // marked as last is added after it.
        this.ensureRootLayer();
        FontStretchValue layer = new FontStretchValue(0.0f, 0.0f);
        layer.setLastPage(true);
        ((Pcl6Composer)this.getComposer()).addPage(layer);
    }

    public void setCopies(int copies) {
    }

    public void setDuplex(boolean duplex) {
    }

    /**
     * A fresh empty group from prepareElement is added to the content group immediately.
     */
    public void commitPage(int pageNumber) {
        this.prepareElement();
        this.flushCurrentNode();
    }

    public void writeRaster(byte[] data, int offset, boolean finalPacket) {
        // With no image element yet, the raster's own command is dispatched like any other, so it
        // is recorded in operatorStack and clears currentText; the IOException is wrapped because
        // this method declares none.
        if (this.currentElement == null) {
            try {
                this.dispatchOperator(this.raster.createRasterCommand());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Rows are appended to the raster stream whether or not the command above ran.
        this.raster.write(data, offset, finalPacket);
    }

    public void emitTextElement(boolean includeAlpha) {
        // Works only when the pending node is a GraphicGroup, that is after prepareElement; a
        // pending text node leaves the element untouched.
        if (this.currentNode != null && this.currentNode instanceof GraphicGroup) {
            GraphicGroup graphicGroup = (GraphicGroup)this.currentNode;
            // includeAlpha picks the raster's mask data instead of its pixel data.
            if (includeAlpha) {
                this.currentElement.setData(this.raster.getMaskData(true));
            } else {
                this.currentElement.setData(this.raster.getPixelData(true));
            }
            this.currentElement.setX(this.raster.getPosition().x);
            this.currentElement.setY(this.raster.getPosition().y);
            this.currentElement.setPixelMode(this.raster.getFormat().getPixelMode());
            // Relies on PixelMode declaration order: modes up to INDEXED_BY_PIXEL take the indexed
            // palette, all later modes the direct palette.
            if (this.raster.getFormat().getPixelMode().ordinal() <= PixelMode.INDEXED_BY_PIXEL.ordinal()) {
                this.currentElement.setPalette(this.raster.getFormat().getIndexedPalette());
            } else {
                this.currentElement.setPalette(this.raster.getFormat().getDirectPalette());
            }
            this.currentElement.setColorModel(this.raster.getFormat().getColorModel());
            this.currentElement.setResolution(this.raster.getSettings().getResolution());
            this.currentElement.setTransparent(this.currentState.isSourceTransparent());
            float originX = this.raster.getOriginX();
            float originY = this.raster.getOriginY();
            // Builds the image nodes into the pending group using the raster origin and transform.
            ImageNodeBuilder.populate(this.currentElement, graphicGroup, originX, originY, this.raster.getTransform());
            // For a masked image with an opaque source, a clone painted white and marked opaque
            // becomes the pending node and is added to the content group at once.
            if (this.currentElement.getMask() != null && !this.currentState.isSourceTransparent()) {
                ImageElement copy = (ImageElement)this.currentElement.clone();
                copy.setColor(new PclColor((short) 255, (short) 255, (short) 255));
                copy.setTransparent(false);
                this.currentNode = ImageNodeBuilder.createNode(copy, originX, originY, this.raster.getTransform());
                this.flushCurrentNode();
            }
        }
    }

    public void registerObject(int objectId, PatternScope context) {
        // prepareElement creates the element, so the pattern's raster size and origin are captured
        // from the current raster.
        this.prepareElement();
        if (this.currentElement == null) {
            return;
        }
        // The pattern takes the raster width, height and origin plus the state's reference point
        // and pattern matrix when one is set.
        RasterPattern entry = new RasterPattern(objectId, this.raster.getWidth(), this.raster.getHeight());
        entry.setOriginX(this.raster.getOriginX());
        entry.setOriginY(this.raster.getOriginY());
        entry.setReferencePoint(this.currentState.getPatternReferencePoint());
        if (this.currentState.getPatternMatrix() != null) {
            entry.setPatternMatrix(this.currentState.getPatternMatrix());
        }
        // Map.put replaces any earlier pattern with the same id in that scope; marking it current
        // lets finishElement fill in its image data later.
        this.objectRegistry.getPatterns(context).put(objectId, entry);
        this.objectRegistry.setCurrent(entry);
    }

    public void finishElement() {
        // Copies raster pixel data, not mask data, into the element before reading it.
        this.emitTextElement(false);
        if (this.currentElement == null) {
            return;
        }
        ImageElement element = this.currentElement;
        if (element.getImageData() == null) {
            return;
        }
        // Assumes registerObject already made a RasterPattern current; the element's image data,
        // palette and color model complete that pattern.
        RasterPattern entry = (RasterPattern)this.objectRegistry.getCurrent();
        entry.setImageData(element.getImageData());
        entry.setPalette(element.getPalette());
        entry.setColorModel(element.getColorModel());
    }

    /**
     * Used by replayNodes so each renderer node is added to the content group as it is set.
     */
    private void setCurrentNode(GraphicGroup node) {
        this.currentNode = node;
        this.flushCurrentNode();
    }

    private void prepareElement() {
        // The raster reads the current state, so state changes made after this call are not seen
        // by it.
        this.raster.setGraphicsState(this.currentState);
        this.currentElement = new PclImageElement();
        this.currentElement.setTransparent(false);
        // Resolution is copied only when positive; zero or negative keeps the element's own
        // default.
        if (this.raster.getResolution() > 0) {
            this.currentElement.setResolution((float)this.raster.getResolution());
        }
        // A pattern brush is carried onto the element so the image is painted with it.
        if (this.currentState.getBrush() != null && this.currentState.getBrush().getType() == BrushType.Pattern) {
            this.currentElement.setBrush(this.currentState.getBrush());
            this.currentElement.setTransparent(false);
        }
        // Replaces the pending node without flushing it.
        this.currentNode = new GraphicGroup();
    }

    private void dispatchOperator(PclCommand command) throws UnsupportedEncodingException, IOException {
        // The command is recorded before it executes, so it is already on the stack during its own
        // callbacks.
        this.operatorStack.push(command);
        if (!(command instanceof TextCommand)) {
            this.currentText = null;
        }
        command.execute(this);
    }

    public void showText(char[] text, int[] dx, int[] dy, boolean keepPosition) {
        // When symbol mapping is on and the font has a character map, the characters are decoded
        // and then remapped through the font.
        char[] charactersToShow = text;
        if (this.getGraphicsState().isSymbolMapped() && this.getGraphicsState().getFont().hasCharacterMap()) {
            char[] encoded = SoftFontHelper.decodeCharacters(text);
            charactersToShow = this.getGraphicsState().getFont().mapCharacters(encoded);
        }
        // Explicit advances are applied as glyph widths only for glyph-table fonts.
        if (dx != null && dx.length > 0 && this.getGraphicsState().getFont() instanceof GlyphTableList) {
            this.applyGlyphWidths(charactersToShow, dx, (GlyphTableList)this.getGraphicsState().getFont());
        }
        // The simple path runs when there is no vertical data, no glyph placement and the position
        // may move; the whole string is measured once and drawn as one text element.
        if (!this.hasCharacterData(dx, dy) && !keepPosition) {
            String s = StringHelper.newString(charactersToShow);
            TextFragment2 fragment = this.softFontHelper.getTextFragment(this.getGraphicsState());
            Rectangle2D bounds = this.textMeasurer.measure(s, fragment);
            if (this.currentText == null) {
                this.drawTextLine(s, bounds, fragment, dx);
            } else {
                this.drawTextLine(s, bounds, fragment, dx);
            }
            // A last character above carriage return (code 13) advances the cursor by the measured
            // width; for example "AB" 20 units wide moves it 20, while a trailing line feed takes
            // a line break by the line height instead.
            if (s.charAt(s.length() - 1) > '\r') {
                PCLCalculator.moveHorizontalBy(this.logicalPage, (float)bounds.getWidth());
            } else {
                PCLCalculator.lineBreak(this.logicalPage, fragment.getLineHeight());
            }
        } else {
            // Strings with vertical offsets, glyph placement or a fixed position go to the text
            // renderer character by character.
            this.textRenderer.showText(charactersToShow, dx, dy, keepPosition);
        }
    }

    private String convertEncoding(String source, String targetEncoding) throws UnsupportedEncodingException {
        // The comparison is by String reference; when it differs, the source's bytes in the
        // platform charset are decoded as targetEncoding.
        if (targetEncoding != this.encodingName) {
            return new String(source.getBytes(), targetEncoding);
        }
        return source;
    }

    /**
     * The embedded handler is created once and reused; each call hands it the current root page,
     * content group and cursor so its output lands on the same page.
     */
    public void prepareTextHandler() {
        if (this.textHandler == null) {
            this.textHandler = new PclContentComposer((Pcl6Composer)this.getComposer());
            this.textHandler.setEmbedded(true);
        }
        // A dirty page tells the handler to begin a new page.
        if (this.pageDirty) {
            this.textHandler.setNewPage(true);
        }
        this.textHandler.setPage(this.rootLayer);
        this.textHandler.setLayer(this.layerContent);
        this.textHandler.getLogicalPage().setCursor(this.logicalPage.getCursor());
    }

    private boolean hasCharacterData(int[] dx, int[] dy) {
        // dx alone does not count; only non-empty dy or glyph placement in the state sends text to
        // the renderer.
        if (dy != null && dy.length > 0 || this.currentState.usesGlyphPlacement()) {
            return true;
        }
        return false;
    }

    private void drawTextLine(String characters, Rectangle2D textBounds, TextFragment2 fragment, int[] dx) {
        // Fragment offsets are negated so the origin moves back by them; the measured width is
        // passed for the origin calculation.
        Point2D.Float origin = PCLCalculator.getTextOrigin(this.logicalPage, -fragment.getOffsetX(), -fragment.getOffsetY(), (float)textBounds.getWidth());
        Brush2 brush = BrushConverter.toBrush(this.currentState.getBrush());
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        // The renderer's text-state translation, when present, shifts the origin of the new
        // element.
        if (this.textRenderer.getTextState() != null) {
            offsetX = this.textRenderer.getTextState().getTransform().getTranslateX();
            offsetY = this.textRenderer.getTextState().getTransform().getTranslateY();
        }
        this.currentText = new TextElement(fragment, brush, null, new PointF(origin.x + offsetX, origin.y + offsetY), characters, new SizeF((float)textBounds.getWidth(), (float)textBounds.getHeight()), 0.0f);
        // A rotation of 90 in the text transform becomes a rotation of -90 about the element's
        // origin, stored as its transform matrix.
        if (this.currentState.getTextTransform().getRotation() != 0) {
            AffineMatrix rotation = new AffineMatrix();
            rotation.rotateAt(- this.currentState.getTextTransform().getRotation(), new PointF(this.currentText.getOrigin().getX(), this.currentText.getOrigin().getY()));
            float[] elements = rotation.getElements();
            Matrix2 matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
            this.currentText.setTransform(matrix);
        }
        // The new text element is flushed at once and stays as currentText for following spaces.
        this.currentNode = this.currentText;
        this.flushCurrentNode();
    }

    private void applyGlyphWidths(char[] characters, int[] dx, GlyphTableList font) {
        // Needs dx to have at least as many entries as characters and a non-null renderer text
        // state.
        for (int i = 0; i < characters.length; ++i) {
            GlyphData glyph = (GlyphData)font.getGlyph(characters[i]);
            // Only glyphs with zero advance get a width: 2048 divided by point size times dx times
            // scale, so point size 12, dx 6 and scale 1 give 1024.
            if (glyph != null && glyph.getAdvanceWidth() == 0) {
                glyph.setAdvanceWidth((int)(2048.0F / this.getGraphicsState().getPointSize() * (dx[i] * this.textRenderer.getTextState().getTransform().getScale())));
            }
        }
    }

    private void flushCurrentNode() {
        // A null pending node adds nothing; the node is not cleared after being added.
        if (this.currentNode != null) {
            // The first node after the page is marked dirty makes sure a root page exists before
            // it is added.
            if (this.pageDirty) {
                this.ensureRootLayer();
                this.pageDirty = false;
            }
            this.layerContent.addChild(this.currentNode);
        }
    }

    private void ensureRootLayer() {
        // A root page whose content holds no non-empty groups is reused as is, so no empty page is
        // handed to the composer.
        if (this.rootLayer != null && this.hasEmptyContent(this.rootLayer)) {
            return;
        }
        if (this.rootLayer != null) {
            ((Pcl6Composer)this.getComposer()).addPage(this.rootLayer);
        }
        // The new root takes the page model size; for a 612 by 792 page a 180 degree turn is made
        // about (306, 396) when orientation exceeds 1.
        this.rootLayer = new FontStretchValue(this.pageModel.getWidth(), this.pageModel.getHeight());
        this.layerContent = new GraphicGroup();
        if (this.orientation > 1) {
            Matrix2 matrix = new Matrix2();
            matrix.rotateAt(180.0f, new PointF(this.pageModel.getWidth() / 2.0f, this.pageModel.getHeight() / 2.0f));
            this.layerContent.setTransform(matrix);
        }
        // The content group is the only child added here; all later nodes go inside it.
        this.rootLayer.addChild((ApsNode)this.layerContent);
    }

    /**
     True when no child composite node of the content has children.
     */
    private boolean hasEmptyContent(CompositeNode content) {
        for (int i = 0; i < content.getChildCount(); ++i) {
            ApsNode node = content.getChild(i);
            // Children that are not composite, or composite with no children, are skipped.
            if (!(node instanceof CompositeNode) || ((CompositeNode)node).getChildCount() == 0) continue;
            return false;
        }
        return true;
    }

    /**
     Graphics state for the current page.
     */
    private PaintStyle getGraphicsState() {
        return this.graphicsState;
    }

    private void resetLogicalPage() {
        // Resets the cursor state of the logical page for the current page model.
        this.logicalPage.reset();
    }

    public FontHelper getFontHelper() {
        return this.softFontHelper;
    }

    /**
     * The flag is ignored; the same paint style is returned.
     */
    public PaintStyle getPageState(boolean benefitArg) {
        return this.graphicsState;
    }

    public void setPageState(PaintStyle state, boolean benefitArg) {
        // Unlike the other setters, this one also updates the current graphics state.
        this.graphicsState = state;
        this.currentState.setPaintStyle(state);
    }

    public PaintStyle getPageSettings() {
        return this.graphicsState;
    }

    public void setPageSettings(PaintStyle settings) {
        this.graphicsState = settings;
    }

    @Override
    public PaintStyle getPaintStyle() {
        return this.graphicsState;
    }

    @Override
    public void assignPageSettings(PaintStyle settings) {
        this.graphicsState = settings;
    }

    @Override
    public CodePageEncoding getDefaultColorSpace(boolean fillColor) {
        return CodePageEncoding.getDefault();
    }

    @Override
    public void setColorSpace(CodePageEncoding colorSpace, boolean isStroke) {
    }

    public GraphicsStateBase getCurrentState() {
        return this.currentState;
    }

    @Override
    public GraphicsStateBase getStateAt(int index) {
        if (index == this.stateDepth) {
            return this.currentState;
        }
        return this.stateStack.get(index);
    }

    public int getStateDepth() {
        return this.stateDepth;
    }

    @Override
    public void setStateDepth(int stateDepth) {
        this.stateDepth = stateDepth;
    }

    @Override
    public void saveState() {
        // A cursor copy is stored first so restoreState can put the cursor back where it was at
        // save time.
        this.currentState.setCursorPosition((Point2D.Float)this.logicalPage.getCursor().clone());
        // A clone is pushed, so later changes to the current state do not alter the saved one.
        this.stateStack.push((Pcl6GraphicsState)this.currentState.clone());
        this.objectRegistry.onStateChange();
        ++this.stateDepth;
    }

    @Override
    public void restoreState() {
        // The pattern store is told of the change before the state is swapped, just as in
        // saveState.
        this.objectRegistry.onStateChange();
        this.currentState = this.stateStack.pop();
        // A copy of the saved cursor is installed so further moves do not alter the saved state.
        this.logicalPage.setCursor((Point2D.Float)this.currentState.getCursorPosition().clone());
        --this.stateDepth;
    }

    @Override
    public void resetState() {
        // The stack and depth are left as they are, and the new state receives neither the paint
        // style nor the cursor that initComponents gave the first one.
        this.currentState = new Pcl6GraphicsState();
    }

    public ImageResource getPrimaryResource() {
        return null;
    }

    public void setPrimaryResource(ImageResource resource) {
    }

    public void setClipMode(int evenOdd) {
    }

    public void setOverlayMode(int overlay) {
    }

    public void beginResourceBlock() {
    }

    public void endResourceBlock() {
    }

    public Map<Integer, ImageResource> getResourceMap() {
        return null;
    }

    public LinkedList<ImageResource> getResourceList() {
        return null;
    }

    public void setResolution(int dpi) {
    }

    public int getCopies() {
        return 0;
    }

    public void setTextOrientation(int orientation) {
    }

    public boolean isFilling() {
        // Filling is read from and written to the state's source transparency flag.
        return this.currentState.isSourceTransparent();
    }

    public void setFilling(boolean fill) {
        this.currentState.setSourceTransparent(fill);
    }

    public PageModel getPageModel() {
        return this.pageModel;
    }

    public void setPageModel(PageModel pageModelValue) {
        // Only Pcl6PageModel is accepted; anything else throws IllegalArgumentException before any
        // field changes.
        if (!(pageModelValue instanceof Pcl6PageModel)) {
            throw new IllegalArgumentException("Must be Pcl6PageModel.");
        }
        this.pageModel = (Pcl6PageModel)pageModelValue;
        this.logicalPage.setPageModel(pageModelValue);
        this.resetLogicalPage();
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setOrientation(int orientation) {
        // An unchanged orientation is a no-op; otherwise the model is rebuilt with the same size
        // id, without carrying the resolution or marking the page dirty as applyPageConfig does.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.pageModel = PageModelFactory.create(this.pageModel.getSizeId(), this.orientation);
        this.logicalPage.setPageModel(this.pageModel);
        this.resetLogicalPage();
    }

    public int getSymbolSet() {
        return this.symbolSet;
    }

    public void setSymbolSet(int symbolSetId) {
        this.symbolSet = symbolSetId;
    }

    public LogicalPage getLogicalPage() {
        return this.logicalPage;
    }

    public void setLogicalPage(LogicalPage logicalPage) {
        if (!(logicalPage instanceof FontContext)) {
            throw new IllegalArgumentException("Must be Pcl6LogicalPage.");
        }
        this.logicalPage = (FontContext)logicalPage;
    }

    public byte[] getPendingBytes() {
        return this.pendingBytes;
    }

    public void setPendingBytes(byte[] pendingBytes) {
        this.pendingBytes = pendingBytes;
    }

    public void applyPageConfig(PageLayout2 command) {
        boolean needUpdate = false;
        // Negative orientation or page size means the command does not set it.
        if (command.getOrientation() >= 0 && command.getOrientation() != this.orientation) {
            this.orientation = command.getOrientation();
            this.pageModel = PageModelFactory.create(this.pageModel.getSizeId(), this.orientation).withResolution(this.logicalPage.getResolution());
            this.logicalPage.setPageModel(this.pageModel);
            needUpdate = true;
            this.pageDirty = true;
        }
        // A numeric size is checked after orientation, so it is built with any orientation just
        // set.
        if (command.getPageSize() >= 0 && command.getPageSize() != this.pageModel.getSizeId()) {
            this.pageModel = PageModelFactory.create(command.getPageSize(), this.orientation).withResolution(this.logicalPage.getResolution());
            this.logicalPage.setPageModel(this.pageModel);
            needUpdate = true;
            this.pageDirty = true;
        }
        Pcl6PageModel candidate = null;
        // A named size is tried only when no numeric size was given; an unknown name leaves the
        // model unchanged.
        if (command.getPageSize() < 0 && command.getPageSizeName() != null) {
            candidate = PageModelFactory.fromName(command.getPageSizeName(), this.orientation);
            if (candidate != null) {
                this.pageModel = candidate.withResolution(this.logicalPage.getResolution());
                this.logicalPage.setPageModel(this.pageModel);
                needUpdate = true;
                this.pageDirty = true;
            }
        }
        // Custom dimensions apply only when there is no numeric size, the name lookup failed or
        // was absent, and both dimensions are positive; for example size -1 with an unknown name
        // and 500 by 700 gives a custom page.
        if (command.getPageSize() < 0 && candidate == null && command.getCustomWidth() > 0.0f && command.getCustomHeight() > 0.0f) {
            this.pageModel = PageModelFactory.createCustom(command.getCustomWidth(), command.getCustomHeight(), command.getPageSizeName(), this.orientation);
            this.logicalPage.setPageModel(this.pageModel);
            needUpdate = true;
            this.pageDirty = true;
        }
        if (command.getSymbolSet() >= 0) {
            // A resolved value of -1 leaves the symbol set unchanged.
            int symbol = PageModelFactory.resolveSymbolSet(command.getSymbolSet());
            if (symbol != -1 && this.symbolSet != symbol) {
                this.symbolSet = symbol;
            }
        }
        // A dirty page, including one left dirty from earlier, gets a root page now, so content
        // after the command lands on the new page size.
        if (this.pageDirty) {
            this.ensureRootLayer();
            this.pageDirty = false;
        }
        if (needUpdate) {
            // After a model change the page metrics are recalculated and the cursor state reset.
            this.logicalPage.recalculate();
            this.logicalPage.reset();
            this.resetLogicalPage();
        }
    }

    public void setClipRegion(int clipOperator) {
        // A pending raster image is completed before the clip changes.
        this.emitTextElement(false);
        PaintStyle state = this.getGraphicsState();
        // The clip is computed from the current font's point size, pitch, stroke weight and
        // typeface.
        this.logicalPage.applyClip(clipOperator, state.getPointSize(), state.getPitch(), state.getStrokeWeight(), state.getTypeface());
    }

    public RasterRowSink getRaster() {
        return this.raster;
    }

    public void setRaster(RasterRowSink rasterInstance) {
        // Only RasterStream is accepted; anything else throws IllegalArgumentException.
        if (!(rasterInstance instanceof RasterStream)) {
            throw new IllegalArgumentException("Only instance of Pcl6Raster can be set in Pcl6PdfComposer");
        }
        this.raster = (RasterStream)rasterInstance;
    }

    public TextRenderer getTextRenderer() {
        return this.textRenderer;
    }

    public void setTextRenderMode(int mode) {
        this.textRenderer.setRenderMode(mode);
    }

    public void replayNodes(boolean render) {
        // Nothing is done when the renderer has no pending nodes, and the cursor is then not
        // moved.
        if (!this.textRenderer.hasPendingNodes()) {
            return;
        }
        if (render) {
            // The cursor is set to the renderer's end position field by field, so the same cursor
            // object is kept.
            this.logicalPage.getCursor().x = this.textRenderer.getEndPosition().x;
            this.logicalPage.getCursor().y = this.textRenderer.getEndPosition().y;
        }
        // Each node is set as pending and added to the content group in renderer order.
        for (GraphicGroup node : this.textRenderer.getNodes()) {
            this.setCurrentNode(node);
        }
    }

    public void setPageCallback(PageCallback callback) {
    }

    public PclFont getCurrentFont() {
        return null;
    }

    public void setFont(PclFont font) {
    }

    public PathTracker getPathBuilder() {
        return this.pathTracker;
    }

    public PatternStore getObjectRegistry() {
        return this.objectRegistry;
    }

    public void setRasterEnabled(boolean enabled) {
    }

    public boolean isTransparent() {
        return false;
    }

    public PclDocument getDocument() {
        return null;
    }

    public void resetPageDefaults() {
        // Restores default units, a 300 dpi resolution and the pattern store defaults; the page
        // tree is left as it is.
        this.logicalPage.setUnits(FontContext.DEFAULT_UNITS);
        this.logicalPage.setResolution(300.0f);
        this.objectRegistry.resetDefaults();
    }

    public GraphicGroup getLayerContent() {
        return this.layerContent;
    }
}
