/*
 * Builds a PclDocument of sections and elements from a stream of printer commands. processCommand
 * runs non-text commands against this composer, and it decodes text commands into lines that
 * drawText turns into TextParagraph runs. Cursor state lives in the Pcl5LogicalPage, which is
 * updated through PCLCalculator. Raster rows go through RasterRowSink into an ImageElement, and
 * frames collected by HpglPathComposer become PaintContext2 elements. Each element is appended to
 * currentSection by ensureSection, and changes of paper size or orientation start a new section.
 * finish then prunes elements without content and sections left with none.
 */
package com.aspose.python.pdf.internal.pcl.composer;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.graphicsstate2.ImagePlacement;
import com.aspose.python.pdf.internal.graphicsstate2.PageModel;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSize;
import com.aspose.python.pdf.internal.graphicsstate2.PaperSizes;
import com.aspose.python.pdf.internal.graphicsstate2.PatternImage;
import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.hpgl3.HpglPathComposer;
import com.aspose.python.pdf.internal.hpgl3.PathSink;
import com.aspose.python.pdf.internal.hpgl3.PclPattern;
import com.aspose.python.pdf.internal.imaging9.GraphicsState;
import com.aspose.python.pdf.internal.page.PageLayout2;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.ImageElement;
import com.aspose.python.pdf.internal.html.rendering.PageSetup;
import com.aspose.python.pdf.internal.pcl.document.PaintContext2;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.PclDocument;
import com.aspose.python.pdf.internal.pcl.document.PclElement;
import com.aspose.python.pdf.internal.pcl.document.PclSection;
import com.aspose.python.pdf.TextParagraph;
import com.aspose.python.pdf.internal.pcl.document.TextRun;
import com.aspose.python.pdf.internal.pcl.util.BaseFontHelper;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.PCLTextMeasurer;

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

public class PclPageComposer implements PclComposer
{
    /**
     * Set by the constructor, and null when the no-argument constructor is used; this class only
     * hands it back through getComposer.
     */
    private Composer composer;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Element widths are stored multiplied by this factor and divided by it again whenever a
     * boundary in page units is built for PCLCalculator.
     */
    public static final float DEFAULT_SCALE = PCLCalculator.getScaleFactor();

    /**
     * Style used to measure text and copied into new runs while primaryFontActive is true;
     * getCurrentFontMetrics chooses between this and the secondary style.
     */
    private PaintStyle primaryFontMetrics = defaultStyle.copy();

    private PaintStyle secondaryFontMetrics = defaultStyle.copy();

    private boolean primaryFontActive = true;

    private CodePageEncoding primaryCharset = CodePageEncoding.getEncoding("ISO-8859-1");

    private CodePageEncoding secondaryCharset = CodePageEncoding.getEncoding("ISO-8859-1");

    /**
     * Charset used by decodeBytes for text command bytes. usePrimaryFont, useSecondaryFont and
     * setCharset keep it equal to the charset of whichever font is active.
     */
    private CodePageEncoding activeCharset = primaryCharset;

    /**
     * Live graphics state. setGraphicsState, restoreGraphicsState, popGraphicsState and
     * applyStateCommand swap it for another object rather than editing it.
     */
    private GraphicsState graphicsState = new GraphicsState(1);

    /**
     * Key under which case 6 of applyStateCommand stores a clone and case 2 deletes an entry.
     */
    private int stateIndex = 0;

    /**
     * saveGraphicsState stores the current object itself under the id, while applyStateCommand
     * case 6 stores a clone.
     */
    private Map<Integer, GraphicsState> savedGraphicsStates = new HashMap<Integer, GraphicsState>();

    private LinkedList<GraphicsState> graphicsStateStack = new LinkedList<GraphicsState>();

    /**
     * When false, finishRasterElement places a white, untinted copy of a tinted raster image after
     * the original.
     */
    private boolean autoAdvance = true;

    /**
     * Paper size that feeds logicalPage and the PageSetup of each new section; it is rebuilt
     * whenever size or orientation changes.
     */
    private PaperSize pageModel = PaperSizes.create(2, 0);

    /**
     * createSection rotates new sections by 180 degrees when this is greater than 1.
     */
    private int orientation = 0;

    private int duplexMode = 0;

    /**
     * Holds the cursor that all movement, text placement and raster placement read and update;
     * built on pageModel in the constructor.
     */
    private com.aspose.python.pdf.internal.graphicsstate2.Pcl5LogicalPage logicalPage;

    private RasterRowSink rasterizer;

    /**
     * Collects vector frames; loadPageSettings copies them into the current section as elements.
     */
    private HpglPathComposer cursorState;

    /**
     * drawImage moves this placement to the cursor and emits a frame only when its width or height
     * is positive.
     */
    private ImagePlacement cursor = new ImagePlacement();

    private com.aspose.python.pdf.internal.font6.FontSelector fontSelector;

    /**
     * Supplies the colour of a pattern id for text runs and raster tinting, and builds patterns
     * for drawImage.
     */
    private com.aspose.python.pdf.internal.codec.PatternStore fontRegistry = new com.aspose.python.pdf.internal.codec.PatternStore();

    private PclDocument document = new PclDocument();

    private PclSection currentSection;

    /**
     * Element that new text, raster data or frames go into. null means the next raster write or
     * text starts a fresh element.
     */
    private PclElement currentElement;

    /**
     * Run that drawText and advanceTextLine extend in place. clearPending and reset set it to null
     * so the next text starts a new block.
     */
    private TextRun currentText;

    /**
     * Counts the marker paragraphs that ensureSection inserts.
     */
    private int sectionCounter = 0;

    /**
     * True initially and after resetElement; the next ensureSection call inserts a marker
     * paragraph and clears it.
     */
    private boolean needsNewSection = true;

    /**
     * While true, forward horizontal moves are filled with filler text by moveHorizontal.
     */
    private boolean rasterMode = false;

    private BaseFontHelper fontHelper = new BaseFontHelper(this);

    private PCLTextMeasurer textMeasurer = new PCLTextMeasurer();

    private byte[] pendingData;

    // Field for storing command stack
    private LinkedList<com.aspose.python.pdf.internal.command.PclCommand> commandStack = new LinkedList();

    /**
     * Stack of saved cursor points, with the most recent entry at index 0.
     */
    private List<Point2D.Float> savedPositions = new ArrayList();

    boolean paused;

    /**
     * While true, setPageModel, setOrientation, setDuplexMode, applySettings and drawCharacter
     * leave the page unchanged.
     */
    boolean frozen;

    private boolean penDown = true;

    private boolean transparencyEnabled = false;

    private int shadingLevel = 0;

    public PclPageComposer(Composer composer)
    {
        this.composer = composer;
        // Order matters: the logical page needs pageModel from the field initialisers, the
        // rasterizer needs the logical page, and createSection runs last so ensureSection always
        // has a section to add to.
        this.logicalPage = new com.aspose.python.pdf.internal.graphicsstate2.Pcl5LogicalPage(this.pageModel);
        this.rasterizer = new RasterRowSink(this.logicalPage);
        this.fontSelector = new com.aspose.python.pdf.internal.font6.FontSelector(this);
        this.cursorState = new HpglPathComposer(this);
        createSection();
    }

    public PclPageComposer()
    {
        this(null);
    }

    public Composer getComposer()
    {
        return this.composer;
    }

    public void moveHorizontal(float amount, boolean jumpToEnd)
    {
        // In raster mode a positive move is also drawn. The cursor moves first, and the gap from
        // startX to endX is then filled with text. For example, startX 100 and endX 150 gives
        // filler for 50 units. Zero and negative amounts take the plain branches below.
        if (rasterMode && amount > 0.0F)
        {
            float startX = this.logicalPage.getCursorPosition().x;
            if (jumpToEnd)
            {
                PCLCalculator.moveToX(logicalPage, amount);
            }
            else
            {
                PCLCalculator.moveByX(logicalPage, amount);
            }
            float endX = logicalPage.getCursorPosition().x;
            this.logicalPage.syncPosition();
            // toEnd is true because endX is already absolute; advanceCursorTo draws nothing when
            // endX is not greater than startX.
            advanceCursorTo(startX, endX, true);
        }
        else if (jumpToEnd)
        {
            PCLCalculator.moveToX(this.logicalPage, amount);
        }
        else
        {
            PCLCalculator.moveByX(this.logicalPage, amount);
        }
    }

    public void moveVertical(float amount, boolean jumpToEnd)
    {
        if (jumpToEnd)
        {
            PCLCalculator.moveToY(logicalPage, amount);
        }
        else
        {
            PCLCalculator.moveByY(logicalPage, amount);
        }
    }

    public void lineFeed()
    {
        // Advances by the line spacing of the active font, so switching fonts changes the step.
        PCLCalculator.advanceLine(logicalPage, getCurrentFontMetrics().getLineSpacing());
    }

    public void halfLineFeed()
    {
        // Half of the active line spacing; for example, a spacing of 12 gives a step of 6.
        PCLCalculator.advanceLine(logicalPage, getCurrentFontMetrics().getLineSpacing() * 0.5f);
    }

    public void carriageReturn()
    {
        PCLCalculator.carriageReturn(this.logicalPage);
    }

    public void advanceTextLine()
    {
        // With no run in progress, the space is just a one-column move; otherwise it is appended
        // to the run when PCLCalculator allows it at the element's position.
        if (this.currentText == null)
        {
            PCLCalculator.advanceColumns(logicalPage, 1);
        }
        else
        {
            // Width is divided by DEFAULT_SCALE to turn the stored element width back into page
            // units for the check.
            Rectangle2D.Float boundary = PCLCalculator.createRectangle(currentElement.getX(), currentElement.getY(), currentElement.getWidth() / DEFAULT_SCALE, currentElement.getHeight());
            if (PCLCalculator.canAppendSpace(this.logicalPage, boundary, new Point2D.Float(this.currentElement.getX(), this.currentElement.getY()), this.currentText.getFormat().getSize(), this.currentText.getFormat().getSpacing()))
            {
                float spaceWidth = PCLCalculator.getSpaceWidth(this.logicalPage.getPitch());
                this.currentText.setText(this.currentText.getText() + " ");
                // The run text, the element width (scaled) and the cursor (unscaled) all grow by
                // the same space width, so they stay consistent for the next append.
                this.currentElement.setWidth(this.currentElement.getWidth() + spaceWidth * DEFAULT_SCALE);
                PCLCalculator.moveByX(this.logicalPage, spaceWidth);
            }
            else
            {
                PCLCalculator.advanceColumns(logicalPage, 1);
            }
        }
    }

    public void backspace()
    {
        PCLCalculator.backspace(this.logicalPage);
    }

    public void tab()
    {
        // A tab is a fixed advance of 8 columns.
        PCLCalculator.advanceColumns(this.logicalPage, 8);
    }

    public void setPenState(boolean down)
    {
        // The path on the logical page is reset only when the pen state actually changes, so
        // repeated calls with the same value keep the path.
        if (this.penDown != down)
        {
            this.penDown = down;
            this.logicalPage.resetPath();
        }
    }

    public void setTransparency(boolean transparent)
    {
        this.transparencyEnabled = transparent;
    }

    public void setShadingLevel(int level)
    {
        this.shadingLevel = level;
    }

    public void pushPosition()
    {
        // The point is cloned so later cursor moves do not change the saved value. Inserting at
        // index 0 pairs with remove(0) in popPosition to give last-in, first-out order.
        this.savedPositions.add(0, (Point2D.Float) this.logicalPage.getCursorPosition().clone());
    }

    public void popPosition()
    {
        // Throws IndexOutOfBoundsException when no position was pushed.
        this.logicalPage.setCursorPosition(this.savedPositions.remove(0));
    }

    public void usePrimaryFont()
    {
        this.primaryFontActive = true;
        setModeFlag(this.primaryFontActive);
        // Switching the charset here means text bytes that follow are decoded with the primary
        // font's charset.
        this.activeCharset = this.primaryCharset;
    }

    public boolean isPrimaryFontActive()
    {
        return primaryFontActive;
    }

    public void useSecondaryFont()
    {
        this.primaryFontActive = false;

        setModeFlag(this.primaryFontActive);

        this.activeCharset = this.secondaryCharset;
    }

    public void reset()
    {
        // Drops the current element and run, marks that the next element needs a section marker,
        // resets the cursor, and forgets all commands pushed so far.
        resetElement();
        clearPending(true);
        commandStack = new LinkedList<com.aspose.python.pdf.internal.command.PclCommand>();
    }

    public void skipCommand(int length)
    {
    }

    public void finish()
    {
        cleanupSections();
    }

    public void applyMode(int mode)
    {
        // Modes 1 and 2 leave state as it is; every other value performs a full reset.
        switch (mode)
        {
            case 1:
            {
                break;
            }
            case 2:
            {
                break;
            }
            default:
            {
                reset();
                break;
            }
        }
    }

    public void setModeFlag(boolean mode)
    {
    }

    public void beginPage(int pageType)
    {
        // The rasterizer receives the current graphics state before begin, so the raster starts
        // with that state.
        this.rasterizer.setGraphicsState(this.graphicsState);
        this.rasterizer.begin(pageType);

        // When the raster does not fit the current page, the cursor and element are reset before
        // the new image element is created.
        if (!fitsIntoCurrentPageSize())
        {
            reset();
        }

        ImageElement imageElement = new ImageElement();
        // Resolution is copied only when positive; otherwise the element keeps its own default.
        if (this.rasterizer.getResolution() > 0)
        {
            imageElement.setResolution((float) this.rasterizer.getResolution());
        }
        // A fill other than none tints the image with the colour of the current pattern id.
        if (!this.fontRegistry.getCurrentFill().isNone())
        {
            imageElement.setColor(this.fontRegistry.getColor(this.graphicsState.getPatternId()));
            imageElement.setTinted(true);
        }
        this.currentElement = imageElement;
        // The element is added to the section right away, and finishRasterElement later fills in
        // its image, position and size in place.
        ensureSection();
    }

    public void writeRaster(byte[] data, int pixelsPerSample, boolean isCompressed)
    {
        // Only null is checked, so rows are also written when the current element is a text
        // paragraph; a page is begun lazily with the rasterizer's default mode.
        if (currentElement == null)
        {
            beginPage(rasterizer.getDefaultMode());
        }

        rasterizer.writeRow(data, pixelsPerSample, isCompressed);
    }

    public void finishRaster(boolean isCompressed)
    {
        finishRasterElement(isCompressed, true);
    }

    void finishRasterElement(boolean isCompressed, boolean advanceRaster) {
        // Does nothing unless an image element from beginPage is current.
        if (this.currentElement == null || !(this.currentElement instanceof ImageElement)) {
            return;
        }

        ImageElement img = (ImageElement) this.currentElement;
        if (isCompressed) {
            img.setImage(rasterizer.createCompressedImage(advanceRaster));
        } else {
            img.setImage(rasterizer.createImage());
        }

        img.setX(rasterizer.getPosition().x);
        img.setY(rasterizer.getPosition().y);
        img.setScale(rasterizer.getScale());
        // Sizes are pixel counts times scale; for example, a width of 200 with scale 0.5 gives
        // 100.
        currentElement.setWidth(rasterizer.getWidth() * rasterizer.getScale());
        currentElement.setHeight(rasterizer.getHeight() * rasterizer.getScale());

        // Without auto advance a tinted image gets an untinted white copy on top
        if (img.getColor() != null && !autoAdvance) {
            ImageElement overlay = (ImageElement) img.clone();
            overlay.setColor(new FontResource((short) 0xFF, (short) 0xFF, (short) 0xFF));
            overlay.setTinted(false);
            // The white copy becomes the current element and is appended after the tinted
            // original.
            this.currentElement = overlay;
            ensureSection();
        }
    }

    public void setPageDirection(int direction)
    {
        // Any negative direction switches to reverse landscape first, which through setOrientation
        // resets the element and opens a new section.
        if (direction < 0)
        {
            setOrientation(com.aspose.python.pdf.internal.graphicsstate2.PageOrientation.REVERSE_LANDSCAPE.ordinal());
        }

        this.cursorState.setGraphicsState(this.graphicsState);

        this.cursorState.setDirection(direction);

        // A plot that does not fit forces a reset, except for direction -1; for example, -2 still
        // resets.
        if (!plotFitsIntoCurrentPageSize() && (direction != -1))
        {
            reset();
        }
    }

    public void loadPageSettings(boolean loadOrientation)
    {
        // Takes back the graphics state the path composer worked with, which also runs transferTo
        // through setGraphicsState.
        setGraphicsState(cursorState.getGraphicsState());

        if (loadOrientation)
        {
            // Copies the pen position into the fields of the point returned by getCursorPosition.
            logicalPage.getCursorPosition().x = cursorState.getPenPosition().x;
            logicalPage.getCursorPosition().y = cursorState.getPenPosition().y;
        }

        // Each collected frame becomes the current element in turn and is appended to the section.
        for (PaintContext2 macro : cursorState.getFrames())
        {
            addElement(macro);
        }

        // A negative direction is undone by returning to portrait, which pairs with the
        // reverse-landscape switch in setPageDirection.
        if (cursorState.getDirection() < 0)
        {
            setOrientation(com.aspose.python.pdf.internal.graphicsstate2.PageOrientation.PORTRAIT.ordinal());
        }
    }

    public void drawImage(PatternImage image)
    {
        PclPattern pattern = this.fontRegistry.createPattern(image);
        // The pattern takes the current pattern id, and its colour becomes the picture data of the
        // frame.
        pattern.setPatternId(this.graphicsState.getPatternId());
        FontResource pictureData = pattern.getColor();

        this.cursor.setX(this.logicalPage.getCursorPosition().x);
        this.cursor.setY(this.logicalPage.getCursorPosition().y);

        // A placement with zero width and zero height produces no element, although its position
        // is still updated.
        if ((this.cursor.getWidth() > 0.0F) || (this.cursor.getHeight() > 0.0F))
        {
            // The rotation of the logical page is passed to createFrame and also set on the
            // frame's transform.
            PaintContext2 context = this.cursor.createFrame(pictureData, this.logicalPage.getRotation());
            context.getTransform().setRotation(this.logicalPage.getRotation());
            addElement(context);
        }
    }

    private void addElement(PaintContext2 context)
    {
        this.currentElement = context;
        ensureSection();
    }

    public boolean processCommand(com.aspose.python.pdf.internal.command.PclCommand op) throws UnsupportedEncodingException, IOException
    {
        // Every command is recorded, whether text or not.
        this.commandStack.push(op);

        if (!op.isText())
        {
            // Any non-text command other than a ControlCommand ends the current text run, so text
            // that follows starts a new block; control commands let the run continue.
            if (!(op instanceof com.aspose.python.pdf.internal.pcl5.ControlCommand))
            {
                clearPending(false);
            }

            op.execute(this);

            return true;
        }

        // Decoded with the charset of the active font. readLine splits on \n, \r or \r\n and drops
        // the terminators, so each line is drawn as its own segment.
        String text = decodeBytes(((com.aspose.python.pdf.internal.command.TextCommand) op).getBytes());
        LineNumberReader reader = new LineNumberReader(new StringReader(text));
        String segment = null;
        while ((segment = reader.readLine()) != null)
        {
            // Before each line, a full page resets the cursor and element so that the line starts
            // again at the top.
            if (!hasRoomForLine())
            {
                reset();
            }
            drawText(segment);
        }
        reader.close();
        // Returns true on every path; failures surface only as exceptions.
        return true;
    }

    public void await() throws InterruptedException
    {
    }

    private boolean hasRoomForLine()
    {
        return PCLCalculator.hasRoomForLine(this.logicalPage);
    }

    private boolean fitsIntoCurrentPageSize()
    {
        return PCLCalculator.rasterFitsPage(rasterizer, logicalPage);
    }

    private boolean plotFitsIntoCurrentPageSize()
    {
        return PCLCalculator.plotFitsPage(cursorState, logicalPage);
    }

    public void drawText(String text)
    {
        Rectangle2D.Float boundary;
        Point2D.Float point;

        // Measured with the active font before deciding whether to append or start a new block.
        Rectangle2D bounds = this.textMeasurer.measure(text, getCurrentFontMetrics());
        if ((this.currentText != null) && (this.currentElement != null))
        {
            boundary = PCLCalculator.createRectangle(currentElement.getX(), currentElement.getY(), currentElement.getWidth() / DEFAULT_SCALE, currentElement.getHeight());
            point = new Point2D.Float(currentElement.getX(), currentElement.getY());
            // Text is appended only when a run and an element both exist and PCLCalculator accepts
            // the element's boundary and the run's size and spacing.
            if (!PCLCalculator.canAppendText(logicalPage, boundary, point, this.currentText.getFormat().getSize(), this.currentText.getFormat().getSpacing()))
            {
                drawTextBlock(text, bounds);
            }
            else
            {
                // Append to the current text and widen the bounds to cover the whole element
                this.currentText.setText(this.currentText.getText() + normalizeText(text));
                // The cursor returns to the element start, and bounds is widened to the whole
                // element, so the final move lands at the end of the combined text. For example, a
                // stored width of 200 with scale 2 is 100 units; adding 30 gives bounds 130,
                // element width 260, and the cursor ends at start plus 130.
                this.logicalPage.getCursorPosition().x = currentElement.getX();
                float nWidth = (float) bounds.getWidth() * DEFAULT_SCALE;
                ((Rectangle2D.Float) bounds).width = currentElement.getWidth() / DEFAULT_SCALE + (float) bounds.getWidth();
                this.currentElement.setWidth(currentElement.getWidth() + nWidth);
            }
        }
        else
        {
            drawTextBlock(text, bounds);
        }

        // In both branches the cursor ends right after the drawn text.
        PCLCalculator.moveByX(this.logicalPage, (float) bounds.getWidth());
    }

    private String decodeBytes(byte[] bytes) throws UnsupportedEncodingException
    {
        return this.activeCharset.getString(bytes);
    }

    private void drawTextBlock(String s, Rectangle2D bounds)
    {
        // The origin is taken from the cursor, the negated offsets of the active font and the text
        // width.
        Point2D.Float point2D = PCLCalculator.computeTextOrigin(this.logicalPage,
            -getCurrentFontMetrics().getOffsetX(), -getCurrentFontMetrics().getOffsetY(),
            (float) bounds.getWidth());

        // Replaces the current element with a fresh paragraph, which makes the cast to
        // TextParagraph below valid.
        startNewElement();

        this.currentElement.setX(point2D.x);
        this.currentElement.setY(point2D.y);
        // The width is stored scaled, while the height stays in page units.
        this.currentElement.setWidth((float) bounds.getWidth() * DEFAULT_SCALE);
        this.currentElement.setHeight((float) bounds.getHeight());

        ensureSection();

        s = normalizeText(s);
        if (s != null)
        {
            this.currentText = new TextRun(s);
            // The style is copied, so later changes to the font metrics do not alter runs already
            // placed.
            this.currentText.setFontStyle(getCurrentFontMetrics().copy());

            // The run colour comes from the pattern currently selected in the graphics state.
            this.currentText.getFormat().setColor(this.fontRegistry.getColor(this.graphicsState.getPatternId()));

            ((TextParagraph) this.currentElement).getTextRuns().add(this.currentText);
        }
    }

    private void ensureSection()
    {
        if (this.needsNewSection)
        {
            // The marker paragraph holds one run built with no text; cleanupSections later drops a
            // trailing marker whose run text is null.
            TextRun newText = new TextRun();

            TextParagraph outer = new TextParagraph();
            outer.getTextRuns().add(newText);
            outer.setMarker(true);
            this.currentSection.getElements().add(outer);

            this.sectionCounter += 1;
            this.needsNewSection = false;
        }

        // Runs on every call, so each call appends the current element once more.
        this.currentSection.getElements().add(this.currentElement);
    }

    void startNewElement()
    {
        TextParagraph newElement = new TextParagraph();
        this.currentElement = newElement;
        // Rotation is set only when non-zero, leaving unrotated paragraphs at their default.
        if (this.logicalPage.getRotation() != 0)
        {
            newElement.setRotation(this.logicalPage.getRotation());
        }
    }

    void createSection()
    {
        this.currentSection = new PclSection();
        // The section joins the document at once, so it exists even if nothing is ever drawn;
        // finish removes it if it stays empty.
        this.document.getSections().add(this.currentSection);
        if (this.orientation > 1)
        {
            this.currentSection.setRotation(180.0f);
        }
        PageSetup pageOptions = new PageSetup();
        // The page setup takes its size from pageModel, so a size or orientation change must
        // replace pageModel before this is called.
        pageOptions.setWidth(this.pageModel.getWidth());
        pageOptions.setHeight(this.pageModel.getHeight());
        this.currentSection.setPageSetup(pageOptions);
    }

    PaintStyle getCurrentFontMetrics()
    {
        return this.primaryFontActive ? this.primaryFontMetrics : this.secondaryFontMetrics;
    }

    private String normalizeText(String text)
    {
        return text;
    }

    void resetElement()
    {
        // No section is created here; the next ensureSection call puts a marker into the existing
        // current section.
        this.currentElement = null;
        this.needsNewSection = true;
        this.logicalPage.resetCursor();
    }

    private void clearPending(boolean resetPage)
    {
        // The run is always dropped; the element is dropped only for a full reset.
        this.currentText = null;
        if (resetPage)
        {
            this.currentElement = null;
        }
    }

    void cleanupSections()
    {
        List<PclSection> sectionsToRemove = new ArrayList<PclSection>();

        // Sections are collected and removed after the loop so the index walk over the section
        // list is not disturbed.
        for (int i = 0; i < this.document.getSections().size(); i++)
        {
            PclSection section = (PclSection) this.document.getSections().get(i);
            if (section.getElements().size() == 0)
            {
                sectionsToRemove.add(section);
            }
            else
            {
                boolean hadEmptyElement = false;
                List<PclElement> emptyElements = new ArrayList<PclElement>();

                // Collect elements that have no content
                for (int j = 0; j < section.getElements().size(); j++)
                {
                    PclElement element = (PclElement) section.getElements().get(j);
                    // Elements for which isEmptyElement is false have no content and are queued
                    // for removal; hadEmptyElement records that at least one element has content.
                    if (!isEmptyElement(element))
                    {
                        emptyElements.add(element);
                    }
                    else
                    {
                        hadEmptyElement = true;
                    }
                }

                // Remove all empty elements
                for (PclElement element : emptyElements)
                {
                    section.getElements().remove(element);
                }

                // A section where no element had content is dropped as a whole.
                if (!hadEmptyElement)
                {
                    sectionsToRemove.add(section);
                }

                // It may remain a paragraph with text = null at the end of section.
                if (section.getElements().size() > 0)
                {
                    // Markers count as content in isEmptyElement, so they survive the first pass
                    // and are checked here.
                    PclElement lastPicerPhraElement = (PclElement) section.getElements().get(section.getElements().size() - 1);
                    if (lastPicerPhraElement instanceof TextParagraph)
                    {
                        TextParagraph lastParagraph = (TextParagraph) lastPicerPhraElement;
                        if (lastParagraph.isMarker())
                        {
                            TextRun textItem = (TextRun) lastParagraph.getTextRuns().get(0);
                            if (textItem.getText() == null)
                            {
                                section.getElements().remove(lastPicerPhraElement);
                            }
                        }
                    }
                }
            }
        }

        for (PclSection section : sectionsToRemove)
        {
            this.document.getSections().remove(section);
        }
    }

    // Returns true when the element carries content that should stay in the document
    private boolean isEmptyElement(PclElement element)
    {
        boolean result = false;

        // Markers are tested first, so their runs, whose text may be null, never reach the trim
        // call.
        if (element instanceof TextParagraph)
        {
            TextParagraph paragraph = (TextParagraph) element;
            if (paragraph.isMarker())
            {
                result = true;
            }
            else if (paragraph.getTextRuns().size() != 0)
            {
                for (int i = 0; i < paragraph.getTextRuns().size(); i++)
                {
                    TextRun text = (TextRun) paragraph.getTextRuns().get(i);
                    // A run counts when it has non-blank text or a decoration, so a paragraph of
                    // spaces without decoration is pruned.
                    if ((text.getText().trim().length() > 0) || text.getFormat().hasDecoration())
                    {
                        result = true;
                        break;
                    }
                }
            }
        }
        else if (element instanceof ImageElement)
        {
            // Image elements always count as content, even without image data.
            result = true;
        }
        else if (element instanceof PaintContext2)
        {
            PaintContext2 frame = (PaintContext2) element;
            // Frames count only when they hold at least one path or image; elements of any other
            // type count as empty.
            if ((frame.getPaths().size() > 0) || (frame.getImages().size() > 0))
            {
                result = true;
            }
        }

        return result;
    }

    private void advanceCursorTo(float from, float to, boolean toEnd)
    {
        // With toEnd false, to is a distance from from; for example, from 100 and to 20 become the
        // range 100 to 120.
        if (!toEnd)
        {
            to += from;
        }

        if (from >= to)
        {
            return;
        }

        // The filler text is measured with the active font to span the gap and is drawn like
        // ordinary text.
        String text = this.textMeasurer.createFiller(to - from, getCurrentFontMetrics());

        drawText(text);
    }

    /** Возвращает текущий документ. */
    public PclDocument getDocument()
    {
        return this.document;
    }

    /** Возвращает помощник шрифтов. */
    public FontHelper getFontHelper()
    {
        return this.fontHelper;
    }

    /** Возвращает параметры шрифта (primary или secondary). */
    public PaintStyle getFontMetrics(boolean primary)
    {
        return primary ? this.primaryFontMetrics : this.secondaryFontMetrics;
    }

    /** Устанавливает параметры шрифта (primary или secondary). */
    public void setFontMetrics(PaintStyle metrics, boolean primary)
    {
        // Only the reference is replaced; getCurrentFontMetrics uses it at once if that slot is
        // active, while runs already placed keep their copies.
        if (primary)
        {
            this.primaryFontMetrics = metrics;
        }
        else
        {
            this.secondaryFontMetrics = metrics;
        }
    }

    /** Возвращает параметры primary-шрифта. */
    public PaintStyle getPrimaryFontMetrics()
    {
        return this.primaryFontMetrics;
    }

    /** Устанавливает параметры primary-шрифта. */
    public void setPrimaryFontMetrics(PaintStyle metrics)
    {
        this.primaryFontMetrics = metrics;
    }

    /** Возвращает параметры secondary-шрифта. */
    public PaintStyle getSecondaryFontMetrics()
    {
        return this.secondaryFontMetrics;
    }

    /** Устанавливает параметры secondary-шрифта. */
    public void setSecondaryFontMetrics(PaintStyle metrics)
    {
        this.secondaryFontMetrics = metrics;
    }

    /** Возвращает кодировку символов для указанного шрифта. */
    public CodePageEncoding getCharset(boolean primary)
    {
        return primary ? this.primaryCharset : this.secondaryCharset;
    }

    /** Устанавливает кодировку символов для указанного шрифта. */
    public void setCharset(CodePageEncoding charset, boolean primary)
    {
        if (primary)
        {
            // Nothing changes when the code page is the same. A charset set for the inactive font
            // takes effect only when that font is next selected.
            if (charset.getCodePage() != this.primaryCharset.getCodePage())
            {
                this.primaryCharset = charset;
                if (isPrimaryFontActive())
                {
                    this.activeCharset = this.primaryCharset;
                }
            }
        }
        else
        {
            if (charset.getCodePage() != this.secondaryCharset.getCodePage())
            {
                this.secondaryCharset = charset;
                if (!isPrimaryFontActive())
                {
                    this.activeCharset = this.secondaryCharset;
                }
            }
        }
    }

    /** Возвращает текущее состояние графики. */
    public GraphicsState getGraphicsState()
    {
        return this.graphicsState;
    }

    /** Устанавливает текущее состояние графики. */
    public void setGraphicsState(GraphicsState state)
    {
        // null and equal states are ignored. Otherwise the outgoing state's transferTo is called
        // with the incoming one before the swap.
        if (state != null && !this.graphicsState.equals(state))
        {
            this.graphicsState.transferTo(state);
            this.graphicsState = state;
        }
    }

    /** Восстанавливает состояние графики по индексу. */
    public void restoreGraphicsState(int stateId)
    {
        GraphicsState state = this.savedGraphicsStates.get(stateId);
        if (state != null)
        {
            this.graphicsState.transferTo(state);
            this.graphicsState = state;
        }
    }

    /** Сохраняет текущее состояние графики по индексу. */
    public void saveGraphicsState(int stateId)
    {
        // Stores the current object itself rather than a copy.
        this.savedGraphicsStates.put(stateId, this.graphicsState);
    }

    /** Помещает текущее состояние графики на стек. */
    public void pushGraphicsState()
    {
        this.graphicsStateStack.push(this.graphicsState);
    }

    /** Извлекает состояние графики со стека. */
    public void popGraphicsState()
    {
        // LinkedList.pop throws NoSuchElementException when nothing was pushed; the null check
        // only covers a pushed null.
        GraphicsState state = this.graphicsStateStack.pop();
        if (state != null)
        {
            this.graphicsState.transferTo(state);
            this.graphicsState = state;
        }
    }

    /** Возвращает карту сохранённых состояний графики. */
    public Map<Integer, GraphicsState> getSavedGraphicsStates()
    {
        return this.savedGraphicsStates;
    }

    /** Возвращает стек состояний графики. */
    public LinkedList<GraphicsState> getGraphicsStateStack()
    {
        return this.graphicsStateStack;
    }

    /** Применяет команду управления состояниями графики. */
    public void applyStateCommand(int command)
    {
        switch (command)
        {
            // Case 0 drops all saved states and starts from a fresh state with index 0. Unlike the
            // setters, these cases replace graphicsState without calling transferTo.
            case 0:
                this.savedGraphicsStates.clear();
                this.graphicsState = new GraphicsState(1);
                this.stateIndex = 0;
                break;
            case 1:
                this.graphicsStateStack.clear();
                break;
            case 2:
                // Case 2 deletes the saved entry of the current index unless the index is 0, and
                // then starts a fresh state.
                if (this.stateIndex != 0 && this.savedGraphicsStates.containsKey(Integer.valueOf(this.stateIndex)))
                {
                    this.savedGraphicsStates.remove(Integer.valueOf(this.stateIndex));
                }
                this.graphicsState = new GraphicsState(1);
                break;
            case 6:
                // Case 6 stores a clone under the current index, including index 0. Other command
                // values are ignored.
                GraphicsState saved = (GraphicsState) this.graphicsState.clone();
                this.savedGraphicsStates.put(stateIndex, saved);
                break;
        }
    }

    /**
     * Возвращает текущий индекс состояния.
     */
    public int getStateIndex()
    {
        return this.stateIndex;
    }

    /**
     * Устанавливает текущий индекс состояния.
     */
    public void setStateIndex(int index)
    {
        this.stateIndex = index;
    }

    /** Возвращает флаг автоматического перемещения. */
    public boolean isAutoAdvance()
    {
        return this.autoAdvance;
    }

    /** Устанавливает флаг автоматического перемещения. */
    public void setAutoAdvance(boolean autoAdvance)
    {
        this.autoAdvance = autoAdvance;
    }

    /** Возвращает текущую модель страницы. */
    public PageModel getPageModel()
    {
        return this.pageModel;
    }

    /** Устанавливает модель страницы. */
    public void setPageModel(PageModel model)
    {
        // The type check comes before the frozen check, so a wrong type throws even while frozen.
        if (!(model instanceof PaperSize))
        {
            throw new IllegalArgumentException("Must be Pcl5PageModel");
        }
        if (this.frozen)
        {
            return;
        }
        this.pageModel = (PaperSize) model;
        this.logicalPage.setPageModel(model);
        // A new page model resets the cursor and element and opens a new section sized from that
        // model.
        resetElement();
        createSection();
    }

    /** Возвращает ориентацию. */
    public int getOrientation()
    {
        return this.orientation;
    }

    /** Устанавливает ориентацию. */
    public void setOrientation(int orientation)
    {
        if (this.orientation == orientation)
        {
            return;
        }

        if (this.frozen)
        {
            return;
        }

        this.orientation = orientation;

        // Keeps the size code and rebuilds the model for the new orientation.
        this.pageModel = PaperSizes.create(this.pageModel.getSizeCode(), this.orientation);

        this.logicalPage.setPageModel((PageModel) this.pageModel);

        resetElement();
        createSection();
    }

    /** Возвращает режим дуплекса. */
    public int getDuplexMode()
    {
        return this.duplexMode;
    }

    /** Устанавливает режим дуплекса. */
    public void setDuplexMode(int duplexMode)
    {
        if (this.frozen)
        {
            return;
        }
        this.duplexMode = duplexMode;
    }

    /** Возвращает логическую страницу. */
    public com.aspose.python.pdf.internal.graphicsstate2.LogicalPage getLogicalPage()
    {
        return this.logicalPage;
    }

    /** Устанавливает логическую страницу. */
    public void setLogicalPage(com.aspose.python.pdf.internal.graphicsstate2.LogicalPage page)
    {
        if (!(page instanceof com.aspose.python.pdf.internal.graphicsstate2.Pcl5LogicalPage))
        {
            throw new IllegalArgumentException("Must be Pcl5LogicalPage");
        }
        this.logicalPage = (com.aspose.python.pdf.internal.graphicsstate2.Pcl5LogicalPage) page;
    }

    /** Возвращает байт-буфер ожидающих данных. */
    public byte[] getPendingData()
    {
        return this.pendingData;
    }

    /** Устанавливает байт-буфер ожидающих данных. */
    public void setPendingData(byte[] pendingData)
    {
        this.pendingData = pendingData;
    }

    /** Применяет настройки макета страницы. */
    public void applySettings(PageLayout2 settings)
    {
        if (this.frozen)
        {
            return;
        }

        boolean reset = false;

        // Orientation
        int needSection = 0;
        // A negative setting means the value is not given. A changed orientation rebuilds the
        // model scaled to the logical page resolution, which is truncated to int.
        if (settings.getOrientation() >= 0 && settings.getOrientation() != this.orientation)
        {
            this.orientation = settings.getOrientation();
            this.pageModel = PaperSizes.create(this.pageModel.getSizeCode(), this.orientation).scaled((int) this.logicalPage.getResolution());
            this.logicalPage.setPageModel((PageModel) this.pageModel);
            reset = true;
            needSection = 1;
        }

        // Page size
        if (settings.getPaperSize() >= 0 && settings.getPaperSize() != this.pageModel.getSizeCode())
        {
            // Uses this.orientation, which the block above may already have updated, so a change
            // of both size and orientation builds one model with the new values.
            this.pageModel = PaperSizes.create(settings.getPaperSize(), this.orientation);

            this.pageModel = this.pageModel.scaled((int) this.logicalPage.getResolution());

            this.logicalPage.setPageModel((PageModel) this.pageModel);

            reset = true;
            needSection = 1;
        }

        // Duplex
        if (settings.getDuplex() >= 0)
        {
            // A duplex value that maps to -1 leaves the current mode unchanged.
            int duplex = PaperSizes.toDuplexMode(settings.getDuplex());
            if ((duplex != -1) && (this.duplexMode != duplex))
            {
                this.duplexMode = duplex;
            }
        }

        // Logical page
        boolean reset2 = this.logicalPage.applyLayout(settings, reset);

        if (needSection != 0)
        {
            // One section is created even when both orientation and size change; it is created
            // before resetElement, so the next marker goes into this new section.
            createSection();
        }

        if (reset2)
        {
            this.logicalPage.resetLayout();
            this.logicalPage.resetCursor();
            resetElement();
        }
    }

    public void drawCharacter(int characterCode)
    {
        if (this.frozen)
        {
            return;
        }
        // Any raster element in progress gets its uncompressed image before the character is
        // drawn.
        finishRaster(false);
        PaintStyle metrics = getCurrentFontMetrics();
        // The character is drawn directly on the logical page with the active font's id, offsets
        // and line spacing, not as a document element.
        this.logicalPage.drawCharacter(characterCode, metrics.getFontId(), metrics.getOffsetX(), metrics.getOffsetY(), metrics.getLineSpacing());
    }

    /** Устанавливает флаг растрового режима. */
    public void setRasterMode(boolean rasterMode)
    {
        this.rasterMode = rasterMode;
        // The font helper receives the same flag so both stay in step.
        this.fontHelper.setRasterMode(rasterMode);
    }

    /** Возвращает флаг растрового режима. */
    public boolean isRasterMode()
    {
        return this.rasterMode;
    }

    /** Возвращает растеризатор. */
    public RasterRowSink getRasterizer()
    {
        return this.rasterizer;
    }

    /** Устанавливает растеризатор. */
    public void setRasterizer(RasterRowSink rasterizer)
    {
        this.rasterizer = rasterizer;
    }

    /** Возвращает состояние курсора HP-GL/2. */
    public HpglPathComposer getCursorState()
    {
        return this.cursorState;
    }

    public void setCursor(ImagePlacement cursor)
    {
        this.cursor = cursor;
    }

    public ImagePlacement getCursor()
    {
        return this.cursor;
    }

    /** Устанавливает состояние курсора HP-GL/2. */
    public void setCursorState(HpglPathComposer cursorState)
    {
        this.cursorState = cursorState;
    }

    public boolean isPaused()
    {
        return this.paused;
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public boolean isFrozen()
    {
        return this.frozen;
    }

    public void setFrozen(boolean frozen)
    {
        this.frozen = frozen;
    }

    public PathSink getCursorStateView()
    {
        // Returns the same path composer, seen through its PathSink type.
        return getCursorState();
    }

    public com.aspose.python.pdf.internal.font6.FontSelector getFontSelector()
    {
        return this.fontSelector;
    }

    public com.aspose.python.pdf.internal.codec.PatternStore getFontRegistry()
    {
        return this.fontRegistry;
    }

    void setTextMeasurer(PCLTextMeasurer textMeasurer)
    {
        this.textMeasurer = textMeasurer;
    }

    /**
     * Package-level accessors let helpers read and replace the in-progress run, element and
     * section that drawText and ensureSection share.
     */
    TextRun getCurrentText()
    {
        return this.currentText;
    }

    void setCurrentText(TextRun currentText)
    {
        this.currentText = currentText;
    }

    PclElement getCurrentElement()
    {
        return this.currentElement;
    }

    void setCurrentElement(PclElement element)
    {
        this.currentElement = element;
    }

    PCLTextMeasurer getTextMeasurer()
    {
        return this.textMeasurer;
    }

    PclSection getCurrentSection()
    {
        return this.currentSection;
    }

    void setCurrentSection(PclSection currentSection)
    {
        this.currentSection = currentSection;
    }

    void setDocument(PclDocument document)
    {
        // currentSection still belongs to the previous document until createSection runs again, so
        // elements added before then go to the old document.
        this.document = document;
    }
}
