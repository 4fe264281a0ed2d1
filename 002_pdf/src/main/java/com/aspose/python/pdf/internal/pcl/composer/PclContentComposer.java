/*
 * Builds page trees from a stream of PCL commands. processCommand either runs each command against
 * this object, which serves as the command context, or, while a macro is being collected, stores
 * it in commandQueue; text data is decoded with the active charset and drawn line by line. Text,
 * underlines, raster images, vector results and area fills all end in flushCurrentNode. That call
 * creates a new page node and container on the first content after markPageDirty, and emits the
 * previous page first. The shared PageCursor holds the print position for every text and control
 * method, while fontState supplies the colour for text, images and underlines.
 */
package com.aspose.python.pdf.internal.pcl.composer;

import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRun;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging9.GraphicsState;
import com.aspose.python.pdf.internal.imaging9.PixelMode;
import com.aspose.python.pdf.internal.graphicsstate2.AreaFillCommand;
import com.aspose.python.pdf.internal.graphicsstate2.FillRectangle;
import com.aspose.python.pdf.internal.graphicsstate2.PageCursor;
import com.aspose.python.pdf.internal.graphicsstate2.PageModel;
import com.aspose.python.pdf.internal.font5.PageOrientation;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSize;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSizes;
import com.aspose.python.pdf.internal.graphicsstate2.PathCollection;
import com.aspose.python.pdf.internal.graphicsstate2.Pcl5PageCursor;
import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.hpgl3.BrushFactory;
import com.aspose.python.pdf.internal.hpgl3.HpglGraphics;
import com.aspose.python.pdf.internal.hpgl3.ImageNodeFactory;
import com.aspose.python.pdf.internal.hpgl3.PathSink;
import com.aspose.python.pdf.internal.hpgl3.PclPattern;
import com.aspose.python.pdf.internal.font6.Rasterizer;
import com.aspose.python.pdf.internal.palette.PaletteManager;
import com.aspose.python.pdf.internal.commands.DataCommand;
import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.macros.MacroCommand;
import com.aspose.python.pdf.internal.text.TextRunCommand;
import com.aspose.python.pdf.internal.pagesetup.PageSetupCommand;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.pcl.document.PclDocument;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.PaintSpec;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.Ms2JavaConverter;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.PCLTextMeasurer;
import com.aspose.python.pdf.internal.pcl.util.SoftFontHelper;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/// <summary>
/// Graphic composer for PCL format.
/// </summary>
public class PclContentComposer implements PclComposer, PclCommandContext {
    /**
     * Operation code that handleFontOperation treats as a full reset of saved font states, and the
     * value patternId returns to in that reset.
     */
    public static final int DEFAULT_INDEX = 0;
    private Composer composer;
    /**
     * Only one of the two fonts is active at a time; getCurrentFont picks it from primaryMode.
     */
    private PaintStyle primaryFont = PclComposer.FONT_FACTORY.createFont();
    private PaintStyle secondaryFont = PclComposer.FONT_FACTORY.createFont();
    private boolean primaryMode = true;
    private CodePageEncoding primaryCharset = CodePageEncoding.getEncoding("ISO-8859-1");
    private CodePageEncoding secondaryCharset = CodePageEncoding.getEncoding("ISO-8859-1");
    /**
     * Always one of primaryCharset or secondaryCharset; it follows the font selection and is the
     * charset decodeBytes uses for text data.
     */
    private CodePageEncoding activeCharset;
    /**
     * Set by markPageDirty; the next flushCurrentNode sees it, calls initPage to emit the old page
     * and open a fresh container, then clears it.
     */
    private boolean pageNeedsInit = true;
    private byte[] pendingBytes;
    /**
     * When true, drawText and forward cursor moves also draw an underline segment beneath the
     * covered span.
     */
    private boolean softFontMode;
    /**
     * Every command passed to processCommand is pushed here; resetState replaces it with an empty
     * stack.
     */
    private Stack<PclCommand> stateStack = new Stack<PclCommand>();
    /**
     * Used as a stack whose top is index 0: pushPosition inserts at the front and popPosition
     * removes from the front.
     */
    private List<Point2D.Float> savedPositions = new ArrayList<Point2D.Float>();
    /**
     * Used as the orientation argument when page models are built; a value above 1 makes initPage
     * rotate the page container by 180 degrees.
     */
    private int symbolSetId = 0;
    private int paperSizeId = 0;
    private PageCursor cursor;
    /**
     * Non-null only between beginImage and finishImage; appendImageData ignores rows while it is
     * null, and beginImage returns early while it is set.
     */
    private PaintSpec pendingDrawing = null;
    /**
     * Group put on the page by beginImage and filled by finishImage, which only runs while this
     * group is still currentNode.
     */
    private GraphicGroup imageGroup;
    private RasterRowSink imageSource;
    private HpglGraphics vectorHelper;
    /**
     * Rectangle that renderRun moves to the cursor and renders as an area fill.
     */
    private FillRectangle boundsTracker = new FillRectangle();
    private Rasterizer rasterizer;
    private SoftFontHelper softFontHelper = new SoftFontHelper(this);
    /**
     * Active graphics state; its colour drives text brushes, image colours and underline pens, and
     * it is the object saved, stacked and replaced by the font state methods.
     */
    private GraphicsState fontState = new GraphicsState(1);
    private int patternId = 0;
    private Map<Integer, GraphicsState> savedFontStates = new HashMap<Integer, GraphicsState>();
    private LinkedList<GraphicsState> fontStateStack = new LinkedList<GraphicsState>();
    /**
     * Besides its accessors, this flag sets the initial transparency of raster images and, when
     * false, adds an opaque copy of masked images.
     */
    private boolean autoLineFeed = true;
    /**
     * Becomes false once visible content is added; emitPage drops the page while it is true and
     * sets it back to true after handing a page over.
     */
    private boolean pageEmpty = true;
    private PaperSize pageModel = PaperSizes.create(2, 0);
    /**
     * Node most recently handed to flushCurrentNode; finishImage compares it with imageGroup to
     * know that nothing was added after the image started.
     */
    private ApsNode currentNode;
    private FontStretchValue pageNode;
    private GraphicGroup pageContainer;
    /**
     * Text element that following text or spaces may extend instead of starting a new element;
     * processCommand clears it after any command that is not a text run.
     */
    private TextElement lastTextRun;
    boolean reverseOrder;
    boolean suppressOutput;
    /**
     * True between startMacroCollection and stopMacroCollection; while set, processCommand queues
     * commands instead of running them.
     */
    private boolean collecting =  false;
    private PCLTextMeasurer textMeasurer =  new PCLTextMeasurer();
    private PaletteManager fontManager = new PaletteManager();
    private PathCollection commandQueue;
    private boolean emphasisEnabled =  true;
    private boolean clipEnabled = false;
    /**
     * Together with the two flags below, decides whether a line feed also performs a carriage
     * return and whether a carriage return also performs a line feed.
     */
    private int nestingLevel = 0;
    private boolean insideVerticalMove = false;
    private boolean verticalMoveSkipped = false;

    /**
     * Initializes a new instance of the {@code PclContentComposer} class.
     *
     * @param composer the composer used to emit PCL content.
     */
    public PclContentComposer(PclPageComposer composer) {
        // The field initializers, including pageModel, run before this point, so the cursor built
        // in initComponents starts on the default page model.
        this.composer = composer;
        initComponents();
    }

    /**
     * The helpers receive this object, and imageSource needs the cursor, so the cursor must be
     * created first.
     */
    private void initComponents() {
        activeCharset = primaryCharset;
        cursor = new Pcl5PageCursor(pageModel);
        imageSource = new RasterRowSink(cursor);
        rasterizer = new Rasterizer(this);
        softFontHelper = new SoftFontHelper(this);
        vectorHelper = new HpglGraphics(this);
        commandQueue = new PathCollection();
    }

    public Composer getComposer() {
        return composer;
    }

    /**
     * Processes a PCL command operation.
     *
     * @param command the operation to process.
     * @return always {@code true}.
     */
    public boolean processCommand(PclCommand command) throws UnsupportedEncodingException, IOException {
        stateStack.push(command);
        try {
            // The only command run while collecting is a macro command with operation 1; every
            // other command goes to the queue.
            if ((!collecting || (command instanceof MacroCommand && (((MacroCommand)command).getOperation() == 1)))) {
                // Text data is split with LineNumberReader, which strips line terminators, so each
                // line is drawn as a separate call and line-ending characters never reach
                // drawText.
                if(command.isText()){
                    String text = decodeBytes(((DataCommand) command).getData());
                    LineNumberReader reader = new LineNumberReader(new StringReader(text));

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        drawText(line);
                    }
                    reader.close();

                    // Returning here skips the lastTextRun reset below, so consecutive text
                    // commands can keep extending one text element.
                    return true;
                }

                // Non-text commands call back into the public methods of this class through the
                // context interface.
                command.execute(this);
                if (!(command instanceof TextRunCommand)) {
                    lastTextRun = null;
                }
            } else {
                if (command.isText()) {
                    decodeBytes(((DataCommand) command).getData());
                }

                commandQueue.add(command);
            }
        } catch (Exception e) {
            // Any failure goes to the composer's exception handler, and the method still returns
            // true so processing carries on.
            getComposer().handleException(e);
        }

        return true;
    }

    public void yieldToOtherThreads() throws InterruptedException {
        // A zero-length sleep lets the scheduler run other threads before this one continues.
        Thread.sleep(0);
    }

    private String decodeBytes(byte[] bytes) throws UnsupportedEncodingException {
        return activeCharset.decode(bytes);
    }

    /**
     * True for proportional fonts, and for fixed-pitch fonts whose pitch converts to exactly the
     * current HMI. False means a fixed-pitch font with an overridden HMI, for which layoutText
     * sizes text by HMI and spaces glyphs evenly.
     */
    private boolean needsFontAdjustment() {
        return !getCurrentFont().isFixedPitch() ||  (cursor.getHmi() == PCLCalculator.toHmi(getCurrentFont().getPitch()));
    }

    private void drawText(String text) {
        // When the current font is a soft font that defines a glyph for code 32, every space is
        // remapped to code 255 before measuring and drawing.
        if (getCurrentFont().isSoftFont() && (getCurrentFont().getGlyphTable().getGlyph(32) != null)) {
            text = text.replace((char)32, (char)255);
        }

        TextFragment2 fragment = softFontHelper.resolveFont(getCurrentFont());

        Rectangle2D bounds = this.textMeasurer.measure(text, fragment);

        // Check whether we should use the same primitive
        if (lastTextRun != null && needsFontAdjustment()) {
            // canContinueRun compares the cursor with the previous element's bounds, origin, line
            // spacing and height; if it passes, the text is appended to that element using the
            // measured width, and otherwise a new element is laid out.
            if (!PCLCalculator.canContinueRun(cursor, Ms2JavaConverter.toRectangle(lastTextRun.getBounds()), Ms2JavaConverter.toPoint(lastTextRun.getOrigin()),
                  lastTextRun.getFont().getLineSpacing(), lastTextRun.getFont().getHeight())) {
                layoutText(text, bounds, fragment);
            } else {
                lastTextRun.append(text, (float) bounds.getWidth());
            }
        } else {
            bounds = layoutText(text, bounds, fragment);
        }

        // The cursor has not moved yet, so the underline starts at the text's left edge, and
        // drawUnderline turns the width into a right edge.
        if (softFontMode) {
            drawUnderline(cursor.getPosition().x, (float) bounds.getWidth(), false);
        }

        // Text that is empty or ends in a character above code 13 advances the cursor by its
        // width. Text ending in a code from 0 to 13, for example a tab (9), moves to the next line
        // by the font's line spacing instead.
        if (text.length() == 0 || text.charAt(text.length() - 1) > 13) {
            PCLCalculator.advanceHorizontal(cursor, ((float) bounds.getWidth()));
        } else {
            PCLCalculator.advanceLine(cursor, fragment.getLineSpacing());
        }
    }

    private Rectangle2D layoutText(String text, Rectangle2D bounds, TextFragment2 fragment) {
        // Origin is derived from the cursor, the negated ascent and descent, and the text width,
        // so the element sits on the cursor's baseline.
        Point2D.Float origin = PCLCalculator.textOrigin(cursor, -fragment.getAscent(), -fragment.getDescent(), (float) bounds.getWidth());

        // The palette manager resolves the fontState colour before a brush is made from it.
        Brush2 brush = BrushFactory.createBrush(fontManager.resolveColor(this.fontState.getColor()));
        boolean needsAdjust = needsFontAdjustment();
        // With a fixed-pitch font whose HMI was overridden, the width is characters times HMI
        // width, for example 5 characters at 12 units give 60, and the measured height is kept.
        if (!needsAdjust) {
            float width = text.length() * PCLCalculator.toCharacterWidth(cursor.getHmi());

            bounds = new Rectangle2D.Float(0, 0, width, (float) bounds.getHeight());
        }

        lastTextRun = new TextElement(
            fragment,
            brush,
            null,
            new PointF(origin.x, origin.y),
            text,
            new SizeF((float) bounds.getWidth(), (float) bounds.getHeight()), 0.0f);

            // Gives each glyph the same advance when the width came from HMI, so glyphs line up
            // with the cursor columns.
            applyGlyphSpacing(lastTextRun, needsAdjust);

          // The cursor rotation in degrees is turned into quarter turns by integer division and
          // negated, so 180 gives -2 quarter turns about the text origin. The six values are
          // passed on in the order AffineTransform.getMatrix returns them.
          if (cursor.getRotation() != 0) {
              AffineTransform quadrantRotateInstance = AffineTransform.getQuadrantRotateInstance(-cursor.getRotation() / 90, origin.x, origin.y);
              double[] ds = new double[6];
              quadrantRotateInstance.getMatrix(ds);
              Matrix2 matrix = new Matrix2((float) ds[0],(float) ds[1],(float) ds[2],(float) ds[3],(float) ds[4],(float) ds[5]);
              lastTextRun.setTransform(matrix);
          }

        // Setting currentNode before flushing is how every element reaches the page container.
        currentNode = lastTextRun;
        flushCurrentNode();

          // Whitespace-only text is still added but does not make the page count as non-empty.
          if (text.trim().length() > 0) {
              pageEmpty = false;
          }

        return bounds;
    }

    /**
     * Returns early when the font needs no adjustment; otherwise the element width is divided
     * evenly, so a width of 60 over 5 characters gives 12 per glyph.
     */
    private void applyGlyphSpacing(TextElement element, boolean flag) {
        if (flag) return;

        float spacing = lastTextRun.getSize().getWidth()
                / (float) lastTextRun.getText().length();

        GlyphRun.Builder builder = new GlyphRun.Builder();
        for (int i = 0; i < element.getText().length(); i++) {
            builder.add(spacing);
        }

        element.setAdvances(builder.build());
    }

    /**
     * Advances the cursor horizontally.
     *
     * @param distance               distance to move.
     * @param updateLogicalPosition  {@code true} to update logical position as well.
     */
    public void advanceCursor(float distance, boolean updateLogicalPosition) {
        // Only forward moves in soft font mode draw an underline. It runs from the x before the
        // move to the x after it, with isCursorPos true, so the second value is already an
        // absolute coordinate.
        if (softFontMode && distance > 0) {
            float x = cursor.getPosition().x;

            if (updateLogicalPosition) {
                PCLCalculator.advanceHorizontalLogical(cursor, distance);
            } else {
                PCLCalculator.advanceHorizontal(cursor, distance);
            }

            drawUnderline(x, cursor.getPosition().x, true);
        } else {
            if (updateLogicalPosition) {
                PCLCalculator.advanceHorizontalLogical(cursor, distance);
            } else {
                PCLCalculator.advanceHorizontal(cursor, distance);
            }
        }
    }

    /**
     * Moves the cursor vertically.
     *
     * @param distance        distance to move from the current position.
     * @param updateLogicalPosition {@code true} to update logical position as well.
     */
    public void moveVertical(float distance, boolean updateLogicalPosition) {
        if (updateLogicalPosition) {
            PCLCalculator.moveVerticalLogical(cursor, distance);
        } else {
            PCLCalculator.moveVertical(cursor, distance);
        }

        // While an image is in progress, the raster sink is resynchronised so that later rows
        // start at the new vertical position.
        if (pendingDrawing != null) {
            imageSource.syncCursor();
        }
    }

    /**
     * Executes a line feed command.
     */
    public void lineFeed() {
        // The first line feed at a nesting level above 1 also performs a carriage return.
        // verticalMoveSkipped is set before that call so carriageReturn does not call back into
        // lineFeed.
        if (nestingLevel > 1 && !insideVerticalMove) {
            verticalMoveSkipped = true;
            carriageReturn();
            insideVerticalMove = true;
        }

        float fontHeight = softFontHelper.resolveFont(getCurrentFont()).getHeight();
        if (fontHeight > getCurrentFont().getHeight() && getCurrentFont().isFixedPitch()) fontHeight = getCurrentFont().getHeight();
        // The distance comes from the cursor's VMI through toLineAdvance, not from the font
        // metrics computed above.
        float dy = PCLCalculator.toLineAdvance(cursor.getVmi());
        PCLCalculator.moveDown(cursor, dy);
    }

    /**
     * Executes a half line feed command.
     */
    public void halfLineFeed() {
        // Uses the resolved font's line spacing, capped at the font height for fixed-pitch fonts,
        // and moves down half of it. For example, spacing 14 with a fixed-pitch height of 12 moves
        // down 6.
        float fontHeight = softFontHelper.resolveFont(getCurrentFont()).getLineSpacing();
        if (fontHeight > getCurrentFont().getHeight() && getCurrentFont().isFixedPitch()) fontHeight = getCurrentFont().getHeight();

        PCLCalculator.moveDown(cursor, fontHeight * 0.5f);
    }

    /**
     * Performs a carriage return.
     */
    public void carriageReturn() {
        PCLCalculator.carriageReturn(cursor);

        // At nesting levels 1 and 3 a carriage return also performs a line feed, unless a line
        // feed already set verticalMoveSkipped. insideVerticalMove stays true during the call, so
        // lineFeed does not return a second carriage return.
        if ((nestingLevel == 1 || nestingLevel == 3) && !verticalMoveSkipped) {
            insideVerticalMove = true;
            lineFeed();
            insideVerticalMove = false;
        }
    }

    /**
     * Advances the cursor by a single space character for the current font.
     */
    public void printSpace() {
        // Without a current text element, the space is only a one-column cursor move and draws
        // nothing.
        if (lastTextRun == null) {
            PCLCalculator.advanceColumns(cursor, 1);
            return;
        }

        RectangleF bounds = lastTextRun.getBounds();
        Rectangle2D.Float rect = new Rectangle2D.Float(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        Point2D.Float location = new Point2D.Float(lastTextRun.getOrigin().getX(), lastTextRun.getOrigin().getY());
        // If the cursor no longer follows the previous element, the space again becomes a plain
        // column move rather than text.
        if (!PCLCalculator.canContinueRun(cursor, rect, location, lastTextRun.getFont().getLineSpacing(),
                lastTextRun.getFont().getHeight())) {
            PCLCalculator.advanceColumns(cursor, 1);
            return;
        }

        // The space is appended with the HMI character width, and the cursor moves by that same
        // width, so text and cursor stay aligned.
        float width = PCLCalculator.toCharacterWidth(cursor.getHmi());
        lastTextRun.append(" ", width);
        PCLCalculator.advanceHorizontal(cursor, width);
    }

    /**
     * Moves the cursor back.
     */
    public void backspace() {
        PCLCalculator.backspace(cursor);
    }

    /**
     * Performs a horizontal tab.
     */
    public void horizontalTab() {
        // Moves eight columns through advanceColumns instead of to a computed tab stop.
        PCLCalculator.advanceColumns(cursor, 8);
    }

    public void setEmphasisEnabled(boolean emphasisEnabled) {
        // The cursor is invalidated only when the value actually changes.
        if (this.emphasisEnabled == emphasisEnabled) {
            return;
        }

        this.emphasisEnabled = emphasisEnabled;
        cursor.invalidate();
    }

    /**
     * Enables or disables clip mode.
     *
     * @param clipEnabled {@code true} to enable clipping.
     */
    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    /**
     * Sets the nesting level used by line feed and carriage return handling.
     *
     * @param nestingLevel the new nesting level.
     */
    public void setNestingLevel(int nestingLevel) {
        this.nestingLevel = nestingLevel;
    }

    /**
     * Pushes the current position onto the cursor position stack.
     */
    public void pushPosition() {
        // The position is cloned so that later cursor moves cannot change the saved point.
        savedPositions.add(0, ((Point2D.Float) cursor.getPosition().clone()));
    }

    /**
     * Restores the most recently saved cursor position.
     */
    public void popPosition() {
        // ArrayList.remove throws IndexOutOfBoundsException if no position has been pushed.
        cursor.setPosition(savedPositions.remove(0));
    }

    /**
     * Activates the primary font and associated charset.
     */
    public void selectPrimaryFont() {
        // Mode, HMI and charset switch together, so the next text is measured and decoded for the
        // newly chosen font.
        this.primaryMode = true;
        applyFontSpacing(primaryMode);
        activeCharset = primaryCharset;
    }

    /**
     * Activates the secondary font and associated charset.
     */
    public void selectSecondaryFont() {
        this.primaryMode = false;
        applyFontSpacing(primaryMode);
        activeCharset = secondaryCharset;
    }

    /**
     * Gets a value indicating whether primary font mode is active.
     *
     * @return {@code true} when primary font mode is active.
     */
    public boolean isPrimaryMode() {
        return primaryMode;
    }

    /**
     * Resets transient page and text state.
     */
    public void resetState() {
        // The current page is not emitted here; initPage emits it once the next node arrives, and
        // the cursor reset happens inside markPageDirty.
        markPageDirty();
        currentNode = null;

        lastTextRun = null;
        stateStack = new Stack<PclCommand>();
    }

    /**
     * Only flags the page and resets the cursor; the page itself changes on the next
     * flushCurrentNode.
     */
    private void markPageDirty() {
        pageNeedsInit = true;
        cursor.reset();
    }

    /**
     * Applies the spacing configuration from the specified font.
     *
     * @param primarySpacing {@code true} to use the primary font, {@code false} for the secondary font.
     */
    public void applyFontSpacing(boolean primarySpacing) {
        PaintStyle style =  getPrimaryFont();
        if (!primarySpacing) {
            style =  getSecondaryFont();
        }

        // A spacing of zero makes the resolved font measure a single space before the HMI is
        // computed.
        float spacing = style.getSpacing();
        if(FloatFormatter.areEqual(spacing, 0.0f)) {
            TextFragment2 fragment = softFontHelper.resolveFont(style);
            textMeasurer.measure(" ", fragment);
        }
        // spacingToHmi converts the chosen font's spacing at the cursor resolution into the HMI
        // that fixed-width advances use.
        float lineSpacing = PCLCalculator.spacingToHmi(spacing, (int) cursor.getResolution());
        cursor.setHmi(lineSpacing);
    }

    /**
     * Begins a new raster image.
     *
     * @param encodingMode the image compression mode.
     */
    public void beginImage(int encodingMode) {
        // Image mode is switched on even when an image is already pending, in which case this call
        // changes nothing else.
        fontState.getImageMode().setEnabled(true);
        if (pendingDrawing != null) {
            return;
        }

        // The sink must have the graphics state before begin reads the encoding mode.
        imageSource.setGraphicsState(fontState);
        imageSource.begin(encodingMode);

        // If prepareRaster reports failure, state is reset, but the image is still started.
        if (!PCLCalculator.prepareRaster(imageSource, cursor)) {
            resetState();
        }

        pendingDrawing = new PaintSpec();

        // Transparency starts from autoLineFeed; a non-empty palette below adds a colour and
        // forces transparency on.
        pendingDrawing.setTransparent(autoLineFeed);

        // Only a positive sink resolution is copied; finishImage later replaces it with the
        // settings scale.
        if (imageSource.getResolution() > 0) {
            pendingDrawing.setResolution((float) imageSource.getResolution());
        }

        if (!fontManager.getCurrentPalette().isEmpty()) {
            pendingDrawing.setColor(fontManager.resolveColor(fontState
                    .getColor()));
            pendingDrawing.setTransparent(true);
        }

        // The empty group goes onto the page now, so the image keeps its place relative to content
        // drawn before it; finishImage fills it in.
        imageGroup = new GraphicGroup();
        currentNode = imageGroup;
        flushCurrentNode();
    }

    /**
     * Appends raw data to the current image.
     *
     * @param data the chunk data to append.
     */
    public void appendImageData(byte[] data, int bits, boolean isLast) {
        if(pendingDrawing != null){
            imageSource.appendRow(data, bits, isLast);
        }
    }

    /**
     * Completes the image started with {@link #beginImage(int)}.
     *
     * @param renderImage {@code true} to render the image after decoding.
     */
    public void endImage(boolean renderImage) {
        finishImage(renderImage, true);
    }

    void finishImage(boolean renderImage, boolean destroy) {
        // Runs only if no other node was flushed since beginImage; otherwise nothing happens and
        // the pending image stays set.
        if (pendingDrawing != null && currentNode != null && currentNode == imageGroup) {
            GraphicGroup pageGroup = (GraphicGroup) currentNode;
            byte[] data;
            // When rendering, the sink finishes decoding and the destroy flag is passed on to it;
            // otherwise the undecoded raw data is used.
            if (renderImage) {
                data = imageSource.finish(destroy);
            } else {
                data = imageSource.getRawData();
            }

            pendingDrawing.setData(data);

            if (pendingDrawing.getData() != null && pendingDrawing.getData().length > 0) {
              pageEmpty = false;
            }

            pendingDrawing.setX(imageSource.getOrigin().x);
            pendingDrawing.setY(imageSource.getOrigin().y);
            pendingDrawing.setDimensions(imageSource.getDimensions());
            pendingDrawing.setPixelMode(imageSource.getColorSpace().getPixelMode());
            // Pixel modes up to and including INDEXED_BY_PIXEL in enum order take the indexed
            // palette; later modes take the direct palette.
            pendingDrawing.setPalette(imageSource.getColorSpace().getPixelMode()
                    .ordinal() <= PixelMode.INDEXED_BY_PIXEL.ordinal()
                    ? imageSource.getColorSpace().getIndexedPalette()
                    : imageSource.getColorSpace().getDirectPalette());
            pendingDrawing.setBitsPerIndex(imageSource.getColorSpace().getBitsPerIndex());

            pendingDrawing.setResolution(imageSource.getSettings().getScale());

            float width = imageSource.getWidth();
            float height = imageSource.getHeight();
            // Fills the group already placed on the page, scaled by the sink's image scale.
            ImageNodeFactory.populate(pendingDrawing, pageGroup, width, height,
                    imageSource.getImageScale());

            // A masked image with autoLineFeed off also gets an opaque copy coloured 255,255,255,
            // added as a separate node after the group.
            if (pendingDrawing.getMask() != null && !autoLineFeed) {
                PaintSpec copy = (PaintSpec) pendingDrawing
                        .clone();
                copy.setColor(new FontResource((short)255, (short)255, (short)255));
                copy.setTransparent(false);

                currentNode = ImageNodeFactory.create(copy, width, height, imageSource.getImageScale());
                flushCurrentNode();
            }

            // Clearing pendingDrawing after ending the sink lets the next beginImage start a new
            // image.
            imageSource.end();
            pendingDrawing = null;
        }
    }

    private void setCurrentNode(GraphicGroup graphicGroup) {
        currentNode = graphicGroup;
        flushCurrentNode();
    }

    /**
     * Gets the queue of buffered commands used in macro processing.
     *
     * @return the command queue.
     */
    public PathCollection getCommandQueue() {
        return commandQueue;
    }

    public void startMacroCollection(){
        commandQueue.beginMacro();
        collecting = true;
    }

    public void stopMacroCollection(){
        commandQueue.endMacro();
        collecting = false;
    }

    public void flushCommands(boolean flag) {
        // Replays the commands stored under the current macro id through processCommand; if there
        // is no such list, nothing happens.
        Iterable nodes = commandQueue.getCommands(commandQueue.getCurrentMacroId());
        if (nodes == null) {
            return;
        }

        try {
            for(PclCommand command : (Iterable<PclCommand>) nodes) {
                processCommand(command);
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked because this method declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    public void handleModeChange(int newMode) {
        // Modes 1 and 2 leave the page as it is; any other mode marks it dirty, which resets the
        // cursor.
        switch (newMode) {
            case 1:
            case 2:
                break;
            default:
                markPageDirty();
                break;
        }
    }

    public FontHelper getFontHelper() {
        return softFontHelper;
    }

    public PaintStyle getFont(boolean isPrimary) {
        return isPrimary ?  primaryFont : secondaryFont;
    }

    public void setFont(PaintStyle style, boolean isPrimary) {
        if(isPrimary){
            primaryFont = style;
        }else{
            secondaryFont = style;
        }
    }

    public PaintStyle getPrimaryFont() {
        return primaryFont;
    }

    public void setPrimaryFont(PaintStyle primaryFont) {
        this.primaryFont = primaryFont;
    }

    public PaintStyle getSecondaryFont() {
        return secondaryFont;
    }

    public void setSecondaryFont(PaintStyle secondaryFont) {
        this.secondaryFont = secondaryFont;
    }

    public CodePageEncoding getCharset(boolean isPrimary) {
        return isPrimary ? primaryCharset : secondaryCharset;
    }

    public void setCharset(CodePageEncoding charset, boolean isPrimary) {
        // Setting a charset with the same code page is a no-op. Otherwise the active charset
        // changes only when the updated slot matches the current primary or secondary mode.
        int charsetNumber = isPrimary ? primaryCharset.getCodePage() : secondaryCharset.getCodePage();
        if(charset.getCodePage() == charsetNumber){
            return;
        }

        if(isPrimary){
            primaryCharset = charset;
            if(isPrimaryMode()){
                activeCharset = primaryCharset;
            }
        }else{
            secondaryCharset = charset;
            if(!isPrimaryMode()){
                activeCharset = secondaryCharset;
            }
        }
    }

    public GraphicsState getFontState() {
        return fontState;
    }

    public void setFontState(GraphicsState fontState) {
        this.fontState = fontState;
    }

    public void applyTextState(PageSetupCommand cmd) {
        boolean isTextModify = false;
        // Negative values mean unset. A new orientation keeps the paper type and a new paper type
        // keeps the orientation; both rebuild the model at the cursor resolution.
        if (cmd.getOrientation() >= 0 && cmd.getOrientation() != symbolSetId) {
            symbolSetId = cmd.getOrientation();

            pageModel = PaperSizes.create(pageModel.getPaperType(),
                    symbolSetId).withResolution((int) cursor.getResolution());
            cursor.setPageModel(pageModel);
            isTextModify = true;
        }

        if (cmd.getPaperType() >= 0 && cmd.getPaperType() != pageModel.getPaperType()) {
            pageModel = PaperSizes.create(cmd.getPaperType(),
                    symbolSetId).withResolution((int) cursor.getResolution());
            cursor.setPageModel(pageModel);

            isTextModify = true;
        }

        if (cmd.getPaperSource() >= 0) {
            // A mapped source of -1 is ignored and the previous paper size id stays.
            int source = PaperSizes.toPaperSourceId(cmd.getPaperSource());
            if (source != -1 && this.paperSizeId != source) {
                this.paperSizeId = source;
            }
        }

        // isTextModify tells the cursor whether the page model changed; if the cursor reports a
        // change, margins are recomputed, the cursor is reset and the page is marked dirty.
        if (cursor.applyPageSetup(cmd, isTextModify)) {
            cursor.updateMargins();
            cursor.reset();
            markPageDirty();
        }
    }

    /**
     * Saves the current font state to the dictionary used for font state operations.
     *
     * @param id the font state identifier.
     */
    public void saveFontState(int id) {
        // Stores the current state object itself, not a copy, so later changes to it also show in
        // the saved entry; case 6 of handleFontOperation stores a clone instead.
        savedFontStates.put(id, fontState);
    }

    /**
     * Restores a saved font state.
     *
     * @param id the font state identifier.
     */
    public void restoreSavedFontState(int id) {
        // Unknown ids are ignored. Otherwise the outgoing state is merged with the saved one and
        // the saved object becomes current.
        GraphicsState state = savedFontStates.get(id);
        if (state == null) {
            return;
        }

        fontState.mergeWith(state);
        fontState = state;
    }

    /**
     * Pushes the active font state onto the font state stack.
     */
    public void pushFontState() {
        fontStateStack.push(fontState);
    }

    /**
     * Pops the top font state from the font state stack.
     */
    public void popFontState() {
        // LinkedList.pop throws NoSuchElementException on an empty stack; a popped state is merged
        // and made current as in restoreSavedFontState.
        GraphicsState state = fontStateStack.pop();
        if (state == null) {
            return;
        }

        fontState.mergeWith(state);
        fontState = state;
    }

    public Map<Integer, GraphicsState> getSavedFontStates() {
        return savedFontStates;
    }

    public LinkedList<GraphicsState> getFontStateStack() {
        return fontStateStack;
    }

    public void handleFontOperation(int operation) {
        switch (operation) {
            // 0 clears all saved states and resets the state and patternId; 1 empties the stack; 2
            // drops the entry for a non-zero patternId and resets the state; 6 saves a clone under
            // patternId; other codes are ignored.
            case DEFAULT_INDEX:
                savedFontStates.clear();
                fontState = new GraphicsState(1);
                patternId = DEFAULT_INDEX;
                break;
            case 1:
                fontStateStack.clear();
                break;
            case 2:
                if (patternId != 0 && savedFontStates.containsKey(patternId)) {
                    savedFontStates.remove(patternId);
                }
                fontState = new GraphicsState(1);
                break;
            case 6:
                GraphicsState copy = (GraphicsState) fontState.clone();
                savedFontStates.put(patternId, copy);
                break;
            default:
                break;
        }
    }

    public int getPatternId() {
        return patternId;
    }

    public void setPatternId(int patternId) {
        this.patternId = patternId;
    }

    public boolean isAutoLineFeed() {
        return autoLineFeed;
    }

    public void setAutoLineFeed(boolean autoLineFeed) {
        this.autoLineFeed = autoLineFeed;
    }

    public PageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(PageModel pageModel) {
        // Only PaperSize models are accepted, because the field and PaperSizes.create work with
        // that type.
        if (!(pageModel instanceof PaperSize)) {
            throw new IllegalArgumentException(
                    "Must be Pcl5PageModel");
        }

        this.pageModel = (PaperSize) pageModel;
        cursor.setPageModel(pageModel);
        markPageDirty();
    }

    public int getSymbolSetId() {
        return symbolSetId;
    }

    public void setSymbolSetId(int symbolSetId) {
        if (this.symbolSetId == symbolSetId) {
            return;
        }

        this.symbolSetId = symbolSetId;
        // The model is rebuilt with the same paper type and the new orientation, and the page is
        // marked dirty so the next content lands on a page of the new shape.
        pageModel = PaperSizes.create(pageModel.getPaperType(),
                this.symbolSetId);
        cursor.setPageModel(pageModel);
        markPageDirty();
    }

    public int getPaperSizeId() {
        return paperSizeId;
    }

    public void setPaperSizeId(int paperSizeId) {
        this.paperSizeId = paperSizeId;
    }

    public PageCursor getCursor() {
        return cursor;
    }

    public void setCursor(PageCursor cursor) {
        this.cursor = cursor;
    }

    public byte[] getPendingBytes() {
        return pendingBytes;
    }

    public void setPendingBytes(byte[] pendingBytes) {
        this.pendingBytes = pendingBytes;
    }

    public void applyFontMetrics( int textCharPitch){
        // The cursor receives the resolved font's height, ascent, descent and line spacing
        // together with the requested pitch.
        TextFragment2  fragment = softFontHelper.resolveFont(getCurrentFont());
        cursor.applyFontMetrics(textCharPitch, fragment.getHeight(), fragment.getAscent(), fragment.getDescent(), fragment.getLineSpacing());
    }

    public RasterRowSink getImageSource() {
        return imageSource;
    }

    public void setImageSource(RasterRowSink imageSource) {
        this.imageSource = imageSource;
    }

    public PclPattern getVectorHelper() {
        return vectorHelper;
    }

    /**
     * Loads the specified vector state into the active vector helper.
     *
     * @param state the vector state to load; negative values request reverse landscape orientation.
     */
    public void loadVectorState(int state) {
        // A negative state switches to reverse landscape before the helper starts;
        // applyVectorResult switches back to portrait when the helper's mode is negative.
        if (state < 0) setSymbolSetId(PageOrientation.REVERSE_LANDSCAPE.ordinal());

        vectorHelper.setGraphicsState(fontState);
        vectorHelper.begin(state);
        // A failed prepareVector resets state, except for state -1.
        if (!PCLCalculator.prepareVector(vectorHelper, cursor) && state != -1) {
            resetState();
        }
    }

    /**
     * Copies the cached vector drawing back to the composer output.
     *
     * @param saveCursorPosition {@code true} to restore the cursor position stored in the helper.
     */
    public void applyVectorResult(boolean saveCursorPosition) {
        // setPageModel also marks the page dirty, so the first node added below makes initPage
        // emit the current page and open a new one.
        setPageModel(vectorHelper.getPageModel());

        if (saveCursorPosition) {
            cursor.setPosition(vectorHelper.getCursorPosition());
        }

        // The helper's nodes are cast to a list of groups and each one is added to the page in
        // order.
        List<GraphicGroup> nodes = (List<GraphicGroup>) vectorHelper.getNodes();
        if(nodes.size() > 0 && nodes.get(0).getChildCount() > 0){
            pageEmpty = false;
        }

        for (GraphicGroup node : nodes) {
            setCurrentNode(node);
        }

        // The check is repeated because adding the first node can run initPage, and its emitPage
        // sets pageEmpty back to true.
        if(nodes.size() > 0 && nodes.get(0).getChildCount() > 0){
            pageEmpty = false;
        }
        if (vectorHelper.getMode() < 0) setSymbolSetId(PageOrientation.PORTRAIT.ordinal());
    }

    public FillRectangle getBoundsTracker() {
        return boundsTracker;
    }

    public void setBoundsTracker(FillRectangle boundsTracker) {
        this.boundsTracker = boundsTracker;
    }

    public void renderRun(AreaFillCommand command) {
        // The fill is built for the command, its pattern is set from the fontState colour, and the
        // fill's resulting colour becomes the brush.
        PathSink paint = fontManager.createFill(command);
        paint.setPattern(fontState.getColor());
        FontResource font = paint.getColor();

        boundsTracker.setX(cursor.getPosition().x);
        boundsTracker.setY(cursor.getPosition().y);
        // Nothing is drawn only when width and height are both non-positive; a width of 0 with a
        // height of 5 is still rendered.
        if ((boundsTracker.getWidth() <= 0.0f)
                && (boundsTracker.getHeight() <= 0.0f)) {
            return;
        }

        HpglGraphics adapter = vectorHelper;
        // The vector helper's origin is used as the reference point, together with the cursor
        // rotation, when the rectangle is rendered.
        PointF origin = new PointF(adapter.getOriginX(), adapter.getOriginY());

        Brush2 brush = BrushFactory.createBrush(font);
        GraphicGroup group = boundsTracker.render(brush, cursor.getRotation(), origin);
        setCurrentNode(group);

        if (group.getChildCount() > 0) {
            pageEmpty = false;
        }
    }

    public Rasterizer getRasterizer() {
        return rasterizer;
    }

    public PaletteManager getFontManager() {
        return fontManager;
    }

    public void setSoftFontMode(boolean softFontMode) {
        this.softFontMode = softFontMode;

        // The helper receives the same flag so that font resolution matches the composer's mode.
        softFontHelper.setSoftFontMode(this.softFontMode);
    }

    public boolean isSoftFontMode() {
        return softFontMode;
    }

    public PclDocument getDocument() {
        return null;
    }

    private void drawUnderline(float leftX, float rightX, boolean isCursorPos) {
        // With isCursorPos false, rightX arrives as a width and becomes an edge, so left 100 and
        // width 40 give 100 to 140; empty or reversed spans draw nothing.
        if (!isCursorPos) rightX = leftX + rightX;
        if (leftX >= rightX) return;

        // Placed 1.2 units below the cursor. Thickness is the point size over 11, times 1.2 for
        // bold, so an 11-point bold font gives 1.2. The line is then lowered by half the thickness
        // so its top edge sits at the offset.
        float y = (cursor.getPosition().y + 0.12f * 10f);
        float height = getCurrentFont().getPointSize() / 11f;
        if (getCurrentFont().isBold()) {
            height *= 1.2f;
        }

        y +=  height / 2;

        GraphicElement line =  GraphicElement.createLine(new PointF(
            leftX, y), new PointF(rightX, y));
        line.setPen(new DrPen(
            BrushFactory.createBrushFor(this.fontState.getColor()),
            height
        ));

        this.currentNode = line;
        this.flushCurrentNode();
    }

    private void flushCurrentNode() {
        // A null node is ignored and does not trigger page creation.
        if (currentNode == null) {
            return;
        }

        // The page is built lazily, so a dirty page with no later content creates no page node.
        if (pageNeedsInit) {
            initPage();
            pageNeedsInit = false;
        }

        pageContainer.add(currentNode);
    }

    private void initPage() {
        // The previous page is emitted before pageNode is replaced; reversing these steps would
        // lose it.
        emitPage(1);

        pageNode = new FontStretchValue(
               pageModel.getWidth(), pageModel.getHeight());

        pageContainer =  new GraphicGroup();
        // Orientations above 1 rotate the whole container 180 degrees about the page centre, for
        // example (306, 396) on a 612 by 792 page.
        if (symbolSetId > 1) {
            Matrix2 rotation = new Matrix2();
            rotation.rotateAt(180f,
                new PointF(pageModel.getWidth() /2.0f, pageModel.getHeight() /2.0f));
            pageContainer.setTransform(rotation);
        }

        pageNode.addChild((ApsNode) pageContainer);
    }

    /**
     * Emits the current page and marks the page as empty.
     */
    public void emitPage(int pageCount) {
        // if the page is empty there is no use in emitting an empty page
        if (pageNode == null || pageEmpty) {
            // Pages with no node or no visible content are dropped instead of being passed on.
            pageEmpty = true;
            return;
        }

        // A pending macro id other than -1 replays its queued commands into the page before it is
        // handed to the composer.
        if (commandQueue.getPendingMacroId() != -1) {
            flushCommands(false);
        }

        ((PclPageComposer) getComposer()).addPage(pageNode);
        pageEmpty = true;
    }

    public void emitEmptyPage() {
        // Emits any current page first, then adds a separate zero-sized page flagged as blank.
        emitPage(1);

        FontStretchValue emptyPage = new FontStretchValue(0f, 0f);
        emptyPage.setBlank(true);

        ((PclPageComposer) getComposer()).addPage(emptyPage);
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public boolean isSuppressOutput() {
        return suppressOutput;
    }

    public void setSuppressOutput(boolean suppressOutput) {
        this.suppressOutput = suppressOutput;
    }

    void setPageNode(FontStretchValue pageNode) {
        this.pageNode = pageNode;
    }

    void setPageContainer(GraphicGroup pageContainer) {
        this.pageContainer = pageContainer;
    }

    private PaintStyle getCurrentFont() {
        // Same selection as getFont(primaryMode); text drawing, spacing and underline sizing use
        // the font chosen here.
        return primaryMode ? primaryFont : secondaryFont;
    }
}
