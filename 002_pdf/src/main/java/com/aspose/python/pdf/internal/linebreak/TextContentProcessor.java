/*
 * Walks a content stream's operators in order, keeping a TextGraphicsState (CTM, text and line
 * matrices, font, spacing, colours, fill opacity) and turning text-show operators into
 * ContentOperator segments; with path collection on, path-building operators are grouped into
 * PathChunk records. A Do on a form XObject runs a child processor whose segments and chunks are
 * merged in and cached by object number and CTM. Later edits are logged as PendingUpdate entries
 * in one list shared by all OperatorPositions made here, which re-derive their index when read.
 * flushUpdates wraps the content in q…Q and is deferred while beginBatch/endBatch calls are open.
 */
package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.ADocument;
import com.aspose.python.pdf.BaseOperatorCollection;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.LightweightOperatorCollection;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Position;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.exceptions.IncorrectFontUsageException;
import com.aspose.python.pdf.internal.cidfont.CidFontHelper;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.colorcommands.ColorCommand;
import com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.colorspace.CmykValue;
import com.aspose.python.pdf.internal.colorspace.GrayValue;
import com.aspose.python.pdf.internal.colorspace.PatternValue;
import com.aspose.python.pdf.internal.colorspace.RgbValue;
import com.aspose.python.pdf.internal.colorspaces.ColorSpaceKind;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontcache.FontCache;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.markedcontent.MarkedContentInfo;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.paths.PathChunk;
import com.aspose.python.pdf.internal.paths.SubPath;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.internal.fontrender.ShowTextArrayCommand;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.textobjects.BTCommand;
import com.aspose.python.pdf.internal.textobjects.ETCommand;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.visitors.CommandSource;
import com.aspose.python.pdf.internal.visitors.CommandSourceVisitor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTextPositionSetLeading;
import com.aspose.python.pdf.operators.OperatorAccessor;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetCMYKColor;
import com.aspose.python.pdf.operators.SetCMYKColorStroke;
import com.aspose.python.pdf.operators.SetCharacterSpacing;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetHorizontalTextScaling;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetSpacingMoveToNextLineShowText;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.SetTextRenderingMode;
import com.aspose.python.pdf.operators.SetTextRise;
import com.aspose.python.pdf.operators.SetWordSpacing;

import java.util.Iterator;

/// <summary>
/// The class processes content operators, maps and updates text objects
/// </summary>
public class TextContentProcessor implements CommandSource {
    /**
     * Command names matched in processPage; their order inside OPERATOR_TABLE sets the case
     * numbers of its switch, and the Tj and TJ names also fill the missing-font message.
     */
    private static final String TJ_OPERATOR = "TJ";
    private static final String SHOW_TEXT_OPERATOR = "Tj";
    private static final String SET_FONT_OPERATOR = "Tf";
    private static final String BDC_OPERATOR = "BDC";
    private static final String BMC_OPERATOR = "BMC";
    private static final String EMC_OPERATOR = "EMC";
    private static final String BT_OPERATOR = "BT";
    private static final String ET_OPERATOR = "ET";

    /**
     * Operators being walked and edited; indices into it are 1-based, from 1 to size(), as the
     * loop in processPage and the q/Q checks on get_Item(1) and getUnrestricted(size()) show.
     */
    private BaseOperatorCollection operators;
    /**
     * Current state. Q swaps in a popped copy rather than changing this object, and each segment
     * or chunk recorded here receives its own copy() of it.
     */
    private TextGraphicsState graphicsState;
    /**
     * Segments created by addSegment in this processor only.
     */
    private GenericList<ContentOperator> textSegments;
    /**
     * Segments from this processor plus those merged from forms drawn through Do, including cached
     * repeats; a parent reads a child's list through getCollectedSegments.
     */
    private GenericList<ContentOperator> collectedSegments;
    /**
     * Package-visible; supplies fonts, forms, the ExtGState and ColorSpace dictionaries, and the
     * owner document for new strings and segments.
     */
    Resources resources;
    /**
     * Edit log shared by reference with every OperatorPosition created here; entries are only
     * appended, and each position replays the ones it has not yet seen.
     */
    private GenericList<PendingUpdate> pendingUpdates;
    /**
     * 0-based index of the last operator handed to a visitor through appendCommandNames; -1 before
     * the first call. removeOperator steps it back when it deletes an operator at or before it.
     */
    private int lastProcessedIndex = -1;
    /**
     * Copy taken at the end of construction; appendTextOperator returns to it when it first wraps
     * the content, so appended text starts from the construction-time matrices rather than from
     * wherever processing stopped.
     */
    private TextGraphicsState initialGraphicsState;
    /**
     * Index of the latest BT; addSegment uses it as the start index of each segment shown inside
     * that text object.
     */
    private int textBlockStart;
    /**
     * Set to 0 at BT and to the ET index at ET, just before endText reads it for the end position.
     */
    private int textBlockIndex;
    /**
     * BDC and BMC push, EMC pops; the top entry is the marked content a new segment joins.
     */
    private GenericStack<MarkedContentInfo> markedContentStack;
    /**
     * Removed operators a visitor had already received; removeSkippedCommands strips their
     * commands from a visitor's list.
     */
    private GenericList<Operator> removedOperators;
    /**
     * Saved states: q pushes a copy and Q pops it; a Do pushes and pops around its form as well.
     */
    private GenericStack<TextGraphicsState> graphicsStateStack;
    /**
     * ActualText from the latest BDC. BDC and EMC clear it first, and addSegment replaces it with
     * each new segment's own value.
     */
    private String actualText = null;
    /**
     * Replaced by a new empty list at each BT; endText stamps the ET position on the segments it
     * holds.
     */
    private GenericList<ContentOperator> textRunSegments;
    /**
     * Segments shown on the current line. Any text-position change (BT, Tm, Td, TD, T*, ' and ")
     * clears it; the widths of those still held push the next segment's origin along the line.
     */
    private GenericList<ContentOperator> lineSegments;

    /**
     * Set by the first appendTextOperator call, so its q/Q wrapping check and state reset run once
     * per processor.
     */
    private boolean wrapperAdded = false;

    /**
     * Form contents keyed by object number, so a form drawn under several CTMs is read once by
     * this processor for regular children; lightweight mode reads form.getContents() again for the
     * child.
     */
    private HashDictionary<Integer, OperatorCollection> formOperatorCache;
    /**
     * Child processors keyed by "objectNumber|CTM". processPage swaps in the cache InternalHelper
     * returns for the page's document whenever it is given a page.
     */
    HashDictionary<String, TextContentProcessor> formProcessorCache;

    /**
     * Shared by reference with the child processors created for forms.
     */
    private ProcessingOptions options;

    /**
     * Depth of open beginBatch calls; flushUpdates only counts a pending flush while it is above
     * 0.
     */
    private int batchDepth = 0;
    /**
     * Deferred flush requests; any number of them collapse into a single flushUpdates when the
     * outermost endBatch runs.
     */
    private int pendingFlushCount = 0;

    /**
     * True when the operators are a LightweightOperatorCollection; form children then get their
     * own lightweight collection.
     */
    private boolean lightweight = false;

    /**
     * Family name a resource colour space resolves to (the name itself, or an array's first
     * element), set by cs or CS.
     */
    private PdfName currentColorSpace;
    /**
     * The resource key the cs or CS operand named, handed on to PatternValue.
     */
    private PdfName currentColorSpaceName;

    public TextContentProcessor(BaseOperatorCollection operators, Resources resources, Matrix mTextMatrix, Matrix mTextLineMatrix) {
        // Delegates with no initial state, so a fresh TextGraphicsState is used.
        this(operators, resources, mTextMatrix, mTextLineMatrix, null);
    }

    public TextContentProcessor(BaseOperatorCollection operators, Resources resources, Matrix mTextMatrix, Matrix mTextLineMatrix, TextGraphicsState graphicsState, ProcessingOptions op) {
        // Builds through the five-argument constructor, then replaces the default options only
        // when op is non-null.
        this(operators, resources, mTextMatrix, mTextLineMatrix, graphicsState);
        if (op != null)
            options = op;
        // The chunk list exists up front when paths are collected; otherwise it is created lazily
        // by the loop in processPage or by getTextChunks.
        if (this.options.isCollectingPaths())
            textChunks = new GenericList<PathChunk>();
    }

    public TextContentProcessor(BaseOperatorCollection operators, Resources resources, Matrix mTextMatrix, Matrix mTextLineMatrix, TextGraphicsState graphicsState) {
        this.graphicsState = new TextGraphicsState();
        this.pendingUpdates = new GenericList<TextContentProcessor.PendingUpdate>();
        this.textSegments = new GenericList<ContentOperator>();
        this.collectedSegments = new GenericList<ContentOperator>();
        this.graphicsStateStack = new GenericStack<TextGraphicsState>();
        this.textRunSegments = new GenericList<ContentOperator>();
        this.lineSegments = new GenericList<ContentOperator>();
        this.removedOperators = new GenericList<Operator>();
        this.lastProcessedIndex = -1;
        this.markedContentStack = new GenericStack<MarkedContentInfo>();
        this.formProcessorCache = new HashDictionary<String, TextContentProcessor>();
        this.formOperatorCache = new HashDictionary<Integer, OperatorCollection>();
        this.options = new ProcessingOptions();
        this.setOperators(operators);
        this.resources = resources;
        // A supplied state is used as is, not copied, so the caller's object is the one this
        // processor then updates.
        if (graphicsState != null)
            this.graphicsState = graphicsState;
        // Both matrices are needed; with only one, neither is applied. The CTM is seeded from a
        // clone of the text matrix data, so the two do not share one array.
        if (mTextMatrix != null && mTextLineMatrix != null) {
            this.graphicsState.setTextMatrix(mTextMatrix);
            this.graphicsState.setLineMatrix(mTextLineMatrix);
            this.graphicsState.setCtm(new Matrix(mTextMatrix.getData().clone()));
        }
        // Snapshot taken after seeding, so a reset by appendTextOperator returns to the supplied
        // matrices.
        this.initialGraphicsState = this.graphicsState.copy();
        lightweight = operators instanceof LightweightOperatorCollection;
    }

    public ProcessingOptions getOptions() {
        return options;
    }

    /**
     * Created once per processor and returned as is by its getter.
     */
    private final MarkedContentState markedContentState = new MarkedContentState();

    /** The marked-content sequence the text written through this processor last opened. */
    public MarkedContentState getMarkedContentState() {
        return markedContentState;
    }

    public boolean isLightweight() {
        return lightweight;
    }

    /**
     * Package-visible so the Do handling can set the form on a child's state.
     */
    TextGraphicsState getGraphicsState() {
        return graphicsState;
    }

    /**
     * Stays null until path collection is set, the processPage loop runs, or getTextChunks is
     * called.
     */
    private GenericList<PathChunk> textChunks;


    /** The path chunks gathered; empty, not null, for content that has no operator (an empty form). */
    public final GenericList<PathChunk> getTextChunks() {
        if (textChunks == null)
            textChunks = new GenericList<PathChunk>();
        return textChunks;
    }

    /**
     * For a form child, the parent's Do position; copied onto each PathChunk it starts. Null
     * unless set.
     */
    private OperatorPosition currentPosition;

    final OperatorPosition getCurrentPosition() {
        return currentPosition;
    }

    final void setCurrentPosition(OperatorPosition value) {
        currentPosition = value;
    }

    /**
     * For a form child, its cache key; copied onto each PathChunk it starts.
     */
    private String currentKey;

    final String getCurrentKey() {
        return currentKey;
    }

    final void setCurrentKey(String value) {
        currentKey = value;
    }

    /**
     * Starts at Integer.MIN_VALUE; this class only stores and returns it.
     */
    private int baseIndex = Integer.MIN_VALUE;

    private OperatorPosition startPosition;

    OperatorPosition getStartPosition() {
        return startPosition;
    }

    void setStartPosition(OperatorPosition value) {
        startPosition = value;
    }

    private OperatorPosition endPosition;

    public OperatorPosition getEndPosition() {
        return endPosition;
    }

    void setEndPosition(OperatorPosition value) {
        endPosition = value;
    }

    private String textValue;

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String value) {
        textValue = value;
    }

    private static final long MAX_PROCESSED_BYTES = 1024L * 1024 * 1000;


    public int getBaseIndex() {
        return baseIndex;
    }

    public void setBaseIndex(int value) {
        baseIndex = value;
    }

    /**
     * Returns the live list, not a copy; the Do handling appends a child's list into this one.
     */
    public GenericList<ContentOperator> getCollectedSegments() {
        return collectedSegments;
    }

    public void beginBatch() {
        // Each call must be matched by endBatch; suppressUpdate on the collection here is paired
        // with resumeUpdate there.
        batchDepth++;
        getOperators().suppressUpdate();
    }

    public void endBatch() {
        // Only the outermost endBatch flushes, and only when a flush was deferred; resumeUpdate
        // still runs at every level to balance beginBatch.
        batchDepth--;
        if (batchDepth == 0) {
            if (pendingFlushCount > 0) {
                flushUpdates();
                pendingFlushCount = 0; 
            }
        }
        getOperators().resumeUpdate();
    }

    /**
     * Guards re-entry: the wrapping branch below calls insertOperator, which calls flushUpdates
     * again; seeing true, that nested call returns without work.
     */
    private volatile boolean flushing = false;
    /**
     * Package-visible monitor for the double-checked test on flushing.
     */
    final Object lock = new Object();

    void flushUpdates() {
        if (!flushing)
            synchronized (lock) {
                if (!flushing) {
                    // Inside a batch the request is only counted; endBatch performs one flush
                    // later.
                    if (batchDepth > 0) {
                        pendingFlushCount++;
                        return;
                    }
                    
                    flushing = true;

                    // Wraps non-empty content in q…Q unless it already starts with q and ends with
                    // Q. For [BT, Tj, ET] (size 3), q goes in at 1, then insertOperatorAfter(4)
                    // appends Q at 5, giving q BT Tj ET Q. Both inserts are logged, so a position
                    // held at 2 reads 3. Empty content is left alone.
                    if (getOperators().size() > 0 && (!(getOperators().get_Item(1) instanceof GSave) ||
                            !(getOperators().getUnrestricted(getOperators().size()) instanceof GRestore))) {
                        // The collection's updates stay suppressed during both inserts and are
                        // resumed in finally even if an insert throws.
                        getOperators().suppressUpdate();
                        try {
                            insertOperator(1, InternalHelper.toOperator(new SaveStateCommand()));
                            insertOperatorAfter(getOperators().size(), InternalHelper.toOperator(new RestoreStateCommand()));
                        } finally {
                            getOperators().resumeUpdate();
                        }

                    } else {
                        // Already wrapped: only updateData is asked of the collection.
                        getOperators().updateData();
                    }
                    flushing = false;
                }
            }
    }

    void afterUpdate(OperatorPosition position) {
        // Every change notification goes through the same flush, so it is also deferred inside a
        // batch.
        flushUpdates();
    }

    public OperatorPosition insertOperator(int index, Operator operator) {
        Object value = null;
        // Inserts at a 1-based index, then logs the insertion with the new operator's own
        // position, so positions at or after index move up by one while this one is skipped. The
        // flush that follows may insert q at 1, which this position then picks up too.
        getOperators().insert(index, operator);
        OperatorPosition position = createPosition(index, operator);
        pendingUpdates.addItem(new PendingUpdate(index, position, true));
        flushUpdates();
        return position;
    }

    public OperatorPosition insertOperatorAfter(int index, Operator operator) {
        // Index names the operator to follow: below size() the new one goes in at index+1;
        // otherwise it is appended and index becomes the new size. For size 5, index 2 inserts at
        // 3 and index 5 appends at 6.
        if (index < getOperators().size())
            getOperators().insert(++index, operator);
        else {
            getOperators().add(operator);
            index = getOperators().size();
        }

        OperatorPosition position = createPosition(index, operator);
        pendingUpdates.addItem(new PendingUpdate(index, position, true));
        flushUpdates();
        return position;
    }


    public void removeOperator(OperatorPosition operatorPosition) {
        // Deletes at the position's current index and logs the removal, so positions after it step
        // down by one when next read.
        getOperators().deleteUnrestricted(operatorPosition.getIndex());
        pendingUpdates.addItem(new PendingUpdate(operatorPosition.getIndex(), operatorPosition, false));
        flushUpdates();
        // Compares the 0-based form of the index with lastProcessedIndex: a visitor already
        // received this operator, so its command is kept for removeSkippedCommands and the counter
        // steps back one so the operator that slides into its place is not passed over.
        if (operatorPosition.getIndex() - 1 <= lastProcessedIndex) {
            removedOperators.addItem(operatorPosition.getOperator());
            lastProcessedIndex--;
        }
    }

    public Operator getOperator(int index) {
        // Out-of-range indexes give null instead of an exception; valid ones run from 1 to size().
        if (index < 1 || index > getOperators().size()) {
            return null;

        }

        return getOperators().getUnrestricted(index);
    }

    OperatorPosition getPosition(int index) {
        // Accepts indexes from 1 up to size() - 1 and returns a fresh position tied to the edit
        // log; other values give null.
        if (index > 0 && index < getOperators().size())
            return createPosition(index, getOperators().getUnrestricted(index));
        return null;
    }

    public void processPage(final Page page) {
        // page may be null; it only selects the document-wide form cache and is passed on to form
        // children. Before walking, non-empty content gets a q…Q wrapper added directly under
        // suppressed updates, with no PendingUpdate logged, and the suppression is closed with
        // cancelUpdate rather than resumeUpdate.
        try {
            getOperators().suppressUpdate();

            if (getOperators().size() > 0 && 
                    (!(getOperators().get_Item(1) instanceof GSave) ||
                    !(getOperators().getUnrestricted(getOperators().size()) instanceof GRestore))) {
                getOperators().insert(1, InternalHelper.toOperator(new SaveStateCommand()));
                getOperators().add(InternalHelper.toOperator(new RestoreStateCommand()));
            }
        } finally {
            getOperators().cancelUpdate();
        }
        long processed = 0;
        PathChunk current = null;

        // The bound n is read once, after wrapping, so the loop covers the added q and Q as well.
        for (int i = 1, n = this.operators.size(); i <= n; i++) {

            Operator operator = this.operators.getUnrestricted(i);

            // Null slots are skipped, which also skips path tracking for them.
            if (operator == null)
                continue;
            long tmp = 0;
                    
            // The table index of the command name picks the handler; path operators (38 and up)
            // reach default here and are handled by the second switch below.
            switch (OPERATOR_TABLE.indexOf(operator.getCommandName())) {
            case 0: // TJ
                this.showTextArray(i, operator);
                break;
            case 1: // Tj
                this.showText(i, operator);
                break;
            case 2: // Tf
                this.selectFont((SelectFont) operator);
                break;
            case 3: // BDC
                this.pushMarkedContent((BDC) operator);
                break;
            case 4: // BMC
                this.pushMarkedContent(operator);
                break;
            case 5: // EMC
                this.popMarkedContent(operator);
                break;
            case 6: // BT
                // A new text object: its index becomes the start of each segment shown before ET.
                this.textBlockStart = i;
                this.textBlockIndex = 0;
                this.beginText(operator);
                break;
            case 7: // ET
                this.textBlockIndex = i;
                this.endText(operator);
                break;
            case 8: // '
                this.showTextOnNewLine(i, operator);
                break;
            case 9: // "
                this.setSpacingAndShowText(i, (SetSpacingMoveToNextLineShowText) operator);
                break;
            case 10: // cm
                this.concatenateMatrix((ConcatenateMatrix) operator);
                break;
            case 11: // Tm
                this.setTextMatrix((SetTextMatrix) operator);
                break;
            case 12: // Tc
                this.setCharacterSpacing((SetCharacterSpacing) operator);
                break;
            case 13: // Tr
                this.setTextRenderingMode((SetTextRenderingMode) operator);
                break;
            case 14: // Td
                this.moveText((MoveTextPosition) operator);
                break;
            case 15: // TD
                this.moveTextSetLeading((MoveTextPositionSetLeading) operator);
                break;
            case 16: // T*
                this.moveToNextLine(operator);
                break;
            case 17: // TL
                this.setTextLeading((SetTextLeading) operator);
                break;
            case 18: // Ts
                this.setTextRise((SetTextRise) operator);
                break;
            case 19: // Tw
                this.setWordSpacing((SetWordSpacing) operator);
                break;
            case 20: // Tz
                this.setHorizontalScaling((SetHorizontalTextScaling) operator);
                break;
            case 21: // Do
                {
                 // draw Form
                 String formName = ((Do) operator).getName();
                 // The form is looked up by name in this processor's resources; an unknown name
                 // draws nothing.
                 XForm form = resources.getForms().get_Item(formName);
                 if (form != null) {
                     int objDic = form.getEngineObj().getObjectNumber();
                     // Key of object number and CTM at the call: the same form drawn again under
                     // an equal CTM reuses the earlier child's results, while a different CTM gets
                     // its own processing.
                     String callKey = StringHelper.format("{0}|{1}", new Object[] { objDic, new Matrix(graphicsState.getCtm().getElements()) });
                     
                     // With a page, the cache comes from its document, so children built here are
                     // shared with other processors that use the same cache.
                     if (page != null)
                         formProcessorCache = InternalHelper.getFormProcessorCache((ADocument) (Document) page.getDocument());
                     // Children are only built for keys not yet cached; the key is added after the
                     // child finishes.
                     if (!formProcessorCache.containsKey(callKey)) {
                         try {
                             // The state is saved first, so the form matrix and anything else
                             // changed here are undone by the restore in finally.
                             saveGraphicsState(i, operator);
                             Matrix formMatrix = form.getMatrix();
                             if (formMatrix != null) {
                                 // The form matrix is combined with the current CTM through
                                 // multiply, the same way cm is applied.
                                 Matrix ctm = new Matrix(new double[] { formMatrix.getA(), formMatrix.getB(), formMatrix.getC(), formMatrix.getD(), formMatrix.getE(), formMatrix.getF() });
                                 graphicsState.setCtm(ctm.multiply(graphicsState.getCtm()));
                             }

                             // tryGetValue writes its result into the one-element array; create is
                             // true when nothing was found.
                             OperatorCollection[] cached = { null };
                             boolean create = !formOperatorCache.tryGetValue(objDic, cached);
                             OperatorCollection formCommands = cached[0];

                             if (create) {
                                 formCommands = form.getContents();                                 
                                 formOperatorCache.addItem(objDic, formCommands);
                             }

                             TextContentProcessor child;
                             // A regular child walks the cached collection; a lightweight child
                             // wraps a fresh form.getContents() in a new
                             // LightweightOperatorCollection. Either way the child starts from a
                             // copy of the current state and uses the form's own resources when it
                             // has them.
                             if (!isLightweight())
                                 child = new TextContentProcessor(formCommands, form.containsOwnResources() ? form.getResources() : resources, null, null, graphicsState.copy(), options);
                             else
                                 child = new TextContentProcessor(new LightweightOperatorCollection(form.getContents()), form.containsOwnResources() ? form.getResources() : resources, null, null, graphicsState.copy(), options);
                             child.getGraphicsState().setForm(form);
                             
                             
                             // Applies the font-error option to this processor's resources, not to
                             // the child's.
                             InternalHelper.setIgnoreFontErrors(resources, options.isIgnoreFontErrors());
                             // The Do position and key tag every PathChunk the child starts.
                             child.setCurrentPosition(createPosition(i, operator));
                             child.setCurrentKey(callKey);
                             child.options = this.options;
                             // A form whose contents are this very collection would walk itself
                             // again; processPage returns at once here, and the finally block
                             // still restores the state.
                             if (ObjectHelper.referenceEquals(operators, child.operators))
                                 return;
                             child.processPage(page);


                             // Cached only after the child finished; its segments and chunks are
                             // then merged into this processor's lists.
                             formProcessorCache.addItem(callKey, child);
                             collectedSegments.addRange(child.getCollectedSegments());
                             textChunks.addRange(child.getTextChunks());                            
                         }
                         finally {
                             restoreGraphicsState(i, operator);
                         }
                     } else {
                         // Cached key: the earlier child's segments and chunks are merged again,
                         // without saving state or walking the form.
                         collectedSegments.addRange(formProcessorCache.get_Item(callKey).getCollectedSegments());
                         textChunks.addRange(formProcessorCache.get_Item(callKey).getTextChunks());
                     }
                 }
                 break;
                }
            case 22: // rg
                this.setRgbFillColor(i, (SetRGBColor) operator);
                break;
            case 23: // k
                this.setCmykFillColor(i, (SetCMYKColor) operator);
                break;
            case 24: // g
                this.setGrayFillColor(i, (SetGray) operator);
                break;
            case 25: // sc
            case 26: // scn
                this.setFillColor(i, operator);
                break;
            case 27: // RG
                this.setRgbStrokeColor(i, (SetRGBColorStroke) operator);
                break;
            case 28: // K
                this.setCmykStrokeColor(i, (SetCMYKColorStroke) operator);
                break;
            case 29: // G
                this.setGrayStrokeColor(i, (SetGrayStroke) operator);
                break;
            case 30: // SC
            case 31: // SCN
                this.setStrokeColor(i, operator);
                break;
            case 32: // Q
                this.restoreGraphicsState(i, operator);
                break;
            case 33: // q
                this.saveGraphicsState(i, operator);
                break;
            case 34: // w
                this.setLineWidth(i, (SetLineWidth) operator);
                break;
            case 35: // CS
            case 36: // cs
                this.applyColorSpace(operator);
                break;
            case 37: // gs
                applyGraphicsState((GS) operator);
                break;
            default:
                break;
            }

            // Created here at the latest, so the path code below and later Do merges have a list.
            if (textChunks == null) {
                textChunks = new GenericList<PathChunk>();
            }
            // Path tracking runs only while fewer chunks than getMaxPaths() are stored; once full,
            // operators after that start no new chunk, and an open chunk is left unfinished.
            if (options.isCollectingPaths() && options.getMaxPaths() > 0 && textChunks.size() < options.getMaxPaths()) {
                switch (OPERATOR_TABLE.indexOf(operator.getCommandName())) {
                    // m or re opens a chunk holding a copy of the state and the form tags, or adds
                    // a sub-path to the chunk already open.
                    case 38: // m
                    case 39: // re
                        if (current == null) {
                            current = new PathChunk(createPosition(i, operator), graphicsState.copy());
                            current.setFormPosition(getCurrentPosition());
                            current.setFormKey(getCurrentKey());
                        }
                        else {
                            current.addSubPath(new SubPath(current, createPosition(i, operator)));
                        }
                        break;
                    // Segment operators only extend an open chunk; with none open they are
                    // dropped.
                    case 40: // l
                    case 41: // c
                    case 42: // v
                    case 43: // y
                        if (current != null) {
                            current.addSegment(createPosition(i, operator));
                        }
                        break;
                    case 44: // h
                        if (current != null) {
                            current.close(createPosition(i, operator));
                        }
                        break;
                    // W marks the chunk with clip value 1, W* with 2.
                    case 45: // W
                        if (current != null) {
                            current.setClip(createPosition(i, operator), 1);
                        }
                        break;
                    case 46: // W*
                        if (current != null) {
                            current.setClip(createPosition(i, operator), 2);
                        }
                        break;
                    // Painting ends the chunk: S, s, f and F give paint type 1, f* gives 2, and B,
                    // B*, b, b* and n pass 0, which keeps the chunk's current paint type. A paint
                    // with no open chunk does nothing.
                    case 47: // S
                    case 48: // s
                    case 49: // f
                    case 50: // F
                        finishTextRun(current, createPosition(i, operator), 1);
                        current = null;
                        break;
                    case 51: // f*
                        finishTextRun(current, createPosition(i, operator), 2);
                        current = null;
                        break;
                    case 52: // B
                    case 53: // B*
                    case 54: // b
                    case 55: // b*
                    case 56: // n
                        finishTextRun(current, createPosition(i, operator), 0);
                        current = null;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void applyGraphicsState(GS gs) {        
        // Reads only ca, the fill opacity, from the named ExtGState; a missing name, dictionary or
        // entry leaves the state unchanged. The value is stored as a one-element Double array.
        String rsrcName = gs.getName();

        if (StringHelper.isNullOrEmpty(rsrcName) || !InternalHelper.getResourcesDictionary(resources).containsKey("ExtGState"))
            return;

        PdfDictionary extGStates = InternalHelper.getResourcesDictionary(resources).getValue("ExtGState").toDictionary();
        if (!extGStates.containsKey(rsrcName))
            return;
        PdfDictionary extGState = extGStates.getValue(rsrcName).toDictionary();

        if (extGState.containsKey("ca")) {
            graphicsState.setFillOpacity(new Double[] { Double.valueOf(extGState.getValue("ca").toNumber().toDouble()) });
        }
    }

    private void applyColorSpace(Operator operator) {
        // Tracks which colour space family later sc, scn, SC and SCN operands are read under. Fill
        // (cs) and stroke (CS) share the same two fields, so the latest of either applies to both.
        PdfName colospace = null;

        SetColorSpace csgraphops = TypeHelper.safeCast(operator, SetColorSpace.class);
        if (csgraphops != null)
            colospace = TypeHelper.safeCast(csgraphops.getCommand(), ColorSpaceCommand.class).getColorSpaceName();

        SetColorSpaceStroke cssgraphops = TypeHelper.safeCast(operator, SetColorSpaceStroke.class);
        if (cssgraphops != null)
            colospace = TypeHelper.safeCast(cssgraphops.getCommand(), ColorSpaceCommand.class).getColorSpaceName();

        // Only names found in the resource ColorSpace dictionary are taken; names not listed there
        // leave the previous family in place.
        if (colospace != null) {
            if (!InternalHelper.getResourcesDictionary(resources).containsKey("ColorSpace"))
                return;
            PdfDictionary csDict = InternalHelper.getResourcesDictionary(resources).getValue("ColorSpace").toDictionary();
            if (!csDict.containsKey(colospace.getName()))
                return;
            ContentItem csName = csDict.getValue(colospace.getName());
            if (csName.isName()) {
                currentColorSpace = TypeHelper.safeCast(csName, PdfName2.class);
                currentColorSpaceName = colospace;
                return;
            }
            // for an array color space use its first element
            if (csName.isArray() && csName.toArray() != null) {
                // For [/Pattern /DeviceRGB] the family becomes /Pattern; safeCast gives null when
                // the first element is not a PdfName2.
                currentColorSpace = TypeHelper.safeCast(csName.toArray().getItem(0), PdfName2.class);
                currentColorSpaceName = colospace;
            }
        }
    }
    /**
     * Position in this table is the case number in processPage: the first 38 names drive state
     * handling, the rest (m through n) drive path collection. Inserting a name anywhere but the
     * end renumbers every later case.
     */
    private static final NameTable OPERATOR_TABLE = new NameTable(
                TJ_OPERATOR, 
                SHOW_TEXT_OPERATOR,
                SET_FONT_OPERATOR,
                BDC_OPERATOR, 
                BMC_OPERATOR, 
                EMC_OPERATOR, 
                BT_OPERATOR,
                ET_OPERATOR,
                "'", 
                "\"", 
                "cm",
                "Tm",
                "Tc",
                "Tr",
                "Td",
                "TD",
                "T*",
                "TL",
                "Ts",
                "Tw",
                "Tz",
                "Do",
                "rg",
                "k",
                "g",
                "sc",
                "scn",
                "RG",
                "K",
                "G",
                "SC",
                "SCN",
                "Q",
                "q",
                "w",
                "CS",
                "cs",
                "gs",
                "m",
                "re",
                "l",
                "c",
                "v",
                "y",
                "h",
                "W",
                "W*",
                "S",
                "s",
                "f",
                "F",
                "f*",
                "B",
                "B*",
                "b",
                "b*",
                "n"
                );

    private void setLineWidth(int operatorIndex, SetLineWidth op) {
        // Width is kept as a float in the state.
        float w = (float) op.getWidth();
        graphicsState.setLineWidth(w);
    }

    private void restoreGraphicsState(int operatorIndex, Operator op) {
        // Paths left open in the current state are stamped with this Q's index before the state is
        // dropped. An unmatched Q leaves the current state in place.
        for (PathChunk link : graphicsState.getOpenPaths()) {
            link.setRestoreIndex(operatorIndex);
        }
        if (graphicsStateStack.size() > 0)
            graphicsState = graphicsStateStack.pop();
    }

    private void saveGraphicsState(int operatorIndex, Operator op) {
        // A copy is pushed, so later changes to the current state leave the saved one intact.
        graphicsStateStack.push(graphicsState.copy());
    }

    OperatorPosition createPosition(int index, Operator operator) {

        // Positions share the edit log and, from their constructor, skip every entry logged before
        // they were made.
        return new OperatorPosition(operator, index, pendingUpdates);
    }

    private void selectFont(SelectFont op) {
        // Font lookup has three routes. In fast extraction mode the global FontCache is tried
        // first. If that fails, the name is missing from the resource fonts and font errors are
        // ignored, an alternate key is tried in the cache, with a logged warning when that fails
        // too. Otherwise the font comes from the resources and is stored in the cache when errors
        // are ignored or extracting; in other cases the whole cache is cleared.
        FontContract fontSet = null;
        String fontName = op.getName();
        double fontSize = op.getSize();
        boolean depricate = options.isIgnoreFontErrors();
        boolean extract = operators.isFastTextExtractionMode();

        // Set before lookup; the alternate route may replace it with the alternate key.
        graphicsState.setFontName(fontName);
        
        if (extract)
            fontSet = FontCache.getFont(fontName);

        if (fontSet == null && (resources.getFonts() == null || !resources.getFonts().contains(fontName)) && depricate) {
            String[] altKey = { fontName };
            // resolveAlternateKey writes its answer back into the array element.
            FontCache.resolveAlternateKey(altKey[0], altKey);
            String altKeyName = altKey[0];
            fontSet = FontCache.getFont(altKeyName);
            if (fontSet != null) {

                graphicsState.setFontError(false);
                graphicsState.setFontName(altKeyName);
                graphicsState.setFont(fontSet);
            } else {
                graphicsState.setFontError(true);

                // Warnings are only logged when the state's owner is a Page.
                Page page = TypeHelper.safeCast(graphicsState.getOwner(), Page.class);
                if (page != null) {
                    InternalHelper.logWarning(page, StringHelper.format("Document error: Font key {0} is absent in page Resources", new Object[] { altKeyName }));
                }
            }
        } else {
            if (fontSet == null)
                fontSet = resources.getFonts().get_Item(fontName).getIPdfFont();

            graphicsState.setFont(fontSet);
            graphicsState.setFontError(false);
            // Normal mode clears the whole shared cache each time a font is resolved this way.
            if (depricate || extract)
                FontCache.putFont(fontName, fontSet);
            else
                FontCache.clear();
        }

        // The size is set on every route, even when the font failed to resolve.
        graphicsState.setFontSize((float) fontSize);        
    }

    private void pushMarkedContent(BDC op) {
        // Cleared first, so a BDC without ActualText ends any value from an earlier BDC.
        actualText = null;
        // Retrieve ActualText rep from BDC operator
        PdfDictionary dict = op.getPropertiesDictionary();
        if (dict != null && dict.containsKey("ActualText")) {
            actualText = dict.getValue("ActualText").toPdfString().getText();
        }
        this.markedContentStack.push(new MarkedContentInfo(op));
    }

    private void pushMarkedContent(Operator op) {
        // BMC carries no properties, so the current ActualText is left as is.
        markedContentStack.push(new MarkedContentInfo(op));
    }

    private void popMarkedContent(Operator op) {
        // EMC clears ActualText even with an empty stack; a surplus EMC is otherwise ignored.
        actualText = null;
        if (this.markedContentStack.size() > 0) {
            this.markedContentStack.pop();
        }
    }

    private void beginText(Operator op) {
        // The text position starts at the CTM translation; after cm 1 0 0 1 50 700 from an
        // identity CTM it is (50, 700). Setting it also clears the line's segment list.
        setTextPosition(0 + graphicsState.getCtm().getE(), 0 + graphicsState.getCtm().getF());
        textRunSegments = new GenericList<ContentOperator>();

        // The line matrix is reset to identity explicitly; the text matrix gets the Matrix
        // default.
        graphicsState.setLineMatrix(new Matrix(new double[] { 1, 0, 0, 1, 0, 0 }));
        graphicsState.setTextMatrix(new Matrix());
    }

    private void endText(Operator op) {
        if (textRunSegments == null)
            return;

        // The end position uses the ET index processPage stored just before calling here.
        OperatorPosition endPos = new OperatorPosition(op, this.textBlockIndex, pendingUpdates);
        Iterator<ContentOperator> segEnum = textRunSegments.iterator();
        while (segEnum.hasNext()) {
            ContentOperator contentSegment = segEnum.next();
            contentSegment.endPosition = endPos;
        }
    }

    private void showText(int operatorIndex, Operator op) {
        // May throw IncorrectFontUsageException when no font is set and errors are not ignored.
        checkFontSet(options.isIgnoreFontErrors(), SHOW_TEXT_OPERATOR);
        OperatorPosition startPos = new OperatorPosition(op, operatorIndex, pendingUpdates);
        // With a font error no segment is made; a warning naming the operator and the line matrix
        // translation goes to the owning page, if any.
        if (!graphicsState.hasFontError()) {
            addTextSegment(startPos);
        }
        else {
            Page page = TypeHelper.safeCast(graphicsState.getOwner(), Page.class);
            if (page != null) {
                Position absPos = new Position(graphicsState.getLineMatrix().getE(), graphicsState.getLineMatrix().getF());
                InternalHelper.logWarning(page, StringHelper.format("Extraction error: Text segment {0} at {1} not processed because of resource font error", new Object[] { op.toString(), absPos.toString() }));
            }
        }
    }

    private void showTextArray(int operatorIndex, Operator op) {
        // Same flow as showText, for TJ.
        checkFontSet(options.isIgnoreFontErrors(), TJ_OPERATOR);
        OperatorPosition startPos = new OperatorPosition(op, operatorIndex, pendingUpdates);
        if (!graphicsState.hasFontError()) {
            addTextSegment(startPos);
        }
        else {
            Page page = TypeHelper.safeCast(graphicsState.getOwner(), Page.class);
            if (page != null) {
                Position absPos = new Position(graphicsState.getLineMatrix().getE(), graphicsState.getLineMatrix().getF());
                InternalHelper.logWarning(page, StringHelper.format("Extraction error: Text segment {0} at {1} not processed because of resource font error", new Object[] { op.toString(), absPos.toString() }));
            }
        }
    }

    private void checkFontSet(boolean ignore, String op) {
        // Acts only when no font is set and no error is flagged yet. When errors are ignored the
        // flag is set instead of throwing, so the warning is logged once until a successful Tf
        // clears it, and the show handlers skip the segment.
        if (graphicsState.getFont() == null && !graphicsState.hasFontError()) {
            String errMessage = StringHelper.format("Document error: {0} operator without preceding Tf - no font set for the text segment", new Object[] { op });
            if (!ignore)
                throw new IncorrectFontUsageException(errMessage);
            graphicsState.setFontError(true);
            Page page = TypeHelper.safeCast(graphicsState.getOwner(), Page.class);
            if (page != null)
                InternalHelper.logWarning(page, errMessage);
        }
    }

    private void showTextOnNewLine(int operatorIndex, Operator op) {
        // move to new line
        double tx = 0;
        double ty = 0;
        // Offsets by (0, -leading) mapped with scale through the line matrix times CTM, whose
        // results return through the one-element arrays, then records the segment.
        Matrix lineMatix = graphicsState.getLineMatrix().multiply(graphicsState.getCtm());
        double[] temp = { 0 };
        double[] delta = { 0 };
        lineMatix.scale(0, (-graphicsState.getLeading()), temp, delta);
        offsetTextPosition(temp[0], delta[0]);

        addTextSegment(new OperatorPosition(op, operatorIndex, pendingUpdates));
    }

    private void setSpacingAndShowText(int operatorIndex, SetSpacingMoveToNextLineShowText op) {
        // Sets word and character spacing from aw and ac before moving down a line, so the new
        // segment's state copy carries them.
        graphicsState.setWordSpacing((float) op.getAw());
        graphicsState.setCharacterSpacing((float) op.getAc());
        // move to new line
        double tx = 0;
        double ty = 0;
        Matrix lineMatix = graphicsState.getLineMatrix().multiply(graphicsState.getCtm());
        double[] temp = { 0 };
        double[] delta = { 0 };
        lineMatix.scale(0, (-graphicsState.getLeading()), temp, delta);
        offsetTextPosition(temp[0], delta[0]);
        addTextSegment(new OperatorPosition(op, operatorIndex, pendingUpdates));
    }

    private void addTextSegment(OperatorPosition operatorPosition) {
        // The segment spans from the current BT index to this show operator.
        addSegment(operatorPosition.getIndex(), textBlockStart, operatorPosition.getOperator(), graphicsState);
    }

    private void concatenateMatrix(ConcatenateMatrix op) {
        // New CTM is the cm matrix times the old CTM; from an identity CTM, cm 2 0 0 2 10 20
        // leaves (2, 0, 0, 2, 10, 20).
        double[] matrix = matrixToArray(op.getMatrix());
        Matrix matrix2 = new Matrix(matrix);
        graphicsState.setCtm(matrix2.multiply(graphicsState.getCtm())); //set CTM  
    }

    private void setTextMatrix(SetTextMatrix op) {
        double[] matrix = matrixToArray(op.getMatrix());
        graphicsState.setLineMatrix(new Matrix(matrix)); //set TLM 
        // the text matrix turns and scales the text shown under it (a segment's rotation, its Tm when it is moved)
        graphicsState.setTextMatrix(new Matrix(matrix));
        double[] xu = { 0.0 };
        double[] yu = { 0.0 };
        // The Tm translation (e, f), mapped through the CTM by transform, becomes the new text
        // position and starts a new line.
        double xd = graphicsState.getLineMatrix().getElements()[4];
        double yd = graphicsState.getLineMatrix().getElements()[5];
        graphicsState.getCtm().transform(xd, yd, xu, yu);
        setTextPosition(xu[0], yu[0]);
    }

    private double[] matrixToArray(Matrix matrix) {
        // Elements in a, b, c, d, e, f order, the order Matrix(double[]) is built from elsewhere
        // in this class.
        double[] dbarr = new double[6];
        dbarr[0] = matrix.getA();
        dbarr[1] = matrix.getB();
        dbarr[2] = matrix.getC();
        dbarr[3] = matrix.getD();
        dbarr[4] = matrix.getE();
        dbarr[5] = matrix.getF();
        return dbarr;
    }

    private void setCharacterSpacing(SetCharacterSpacing op) {
        graphicsState.setCharacterSpacing((float) op.getCharSpacing());
    }

    private void setTextRenderingMode(SetTextRenderingMode op) {        
        graphicsState.setRenderingMode(OperatorAccessor.getRenderingModeState(op).intValue());
    }

    private void moveText(MoveTextPosition op) {
        // Td operands are passed through the line matrix times CTM with scale, and the results
        // offset the tracked text position.
        double tx = op.getX();
        double ty = op.getY();
        Matrix lineMatix = graphicsState.getLineMatrix().multiply(graphicsState.getCtm());
        double[] temp = { tx };
        double[] delta = { ty };
        lineMatix.scale(temp[0], delta[0], temp, delta);
        offsetTextPosition(temp[0], delta[0]);
    }

    private void moveTextSetLeading(MoveTextPositionSetLeading op) {
        // TD sets leading to minus its ty, then offsets by (tx, -leading), which equals (tx, ty).
        // TD 0 -14 gives leading 14 and an offset from (0, -14).
        double tlead = -op.getY();
        graphicsState.setLeading((float) tlead);
        double tx = 0;
        double ty = 0;
        Matrix lineMatix = graphicsState.getLineMatrix().multiply(graphicsState.getCtm());
        double[] temp = { 0 };
        double[] delta = { 0 };
        lineMatix.scale(op.getX(), (-graphicsState.getLeading()), temp, delta);
        offsetTextPosition(temp[0], delta[0]);
    }

    private void moveToNextLine(Operator op) {
        // move to new line
        double tx = 0;
        double ty = 0;
        // T* moves by (0, -leading) through the same mapping; with leading 14 the operand vector
        // is (0, -14).
        Matrix lineMatix = graphicsState.getLineMatrix().multiply(graphicsState.getCtm());
        double[] temp = { 0 };
        double[] delta = { 0 };
        lineMatix.scale(0, (-graphicsState.getLeading()), temp, delta);
        offsetTextPosition(temp[0], delta[0]);
    }

    private void setTextLeading(SetTextLeading op) {
        graphicsState.setLeading((float) op.getLeading());
    }

    private void setTextRise(SetTextRise op) {
        graphicsState.setTextRise((float) op.getTextRise());
    }

    private void setWordSpacing(SetWordSpacing op) {
        graphicsState.setWordSpacing((float) op.getWordSpacing());
    }

    private void setHorizontalScaling(SetHorizontalTextScaling op) {
        graphicsState.setHorizontalScaling((float) op.getHorizontalScaling());
    }

    private void setRgbFillColor(int operatorIndex, SetRGBColor op) {
        // The colour's operator position is recorded too; rg reads its first three operands as
        // numbers.
        graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        graphicsState.setFillColor(new RgbValue(rgb.getOperands().get_Item(0).toNumber().toDouble(),
            rgb.getOperands().get_Item(1).toNumber().toDouble(),
            rgb.getOperands().get_Item(2).toNumber().toDouble()));
    }

    private void setRgbStrokeColor(int operatorIndex, SetRGBColorStroke op) {
        graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        graphicsState.setStrokeColor(new RgbValue(rgb.getOperands().get_Item(0).toNumber().toDouble(),
            rgb.getOperands().get_Item(1).toNumber().toDouble(),
            rgb.getOperands().get_Item(2).toNumber().toDouble()));
    }

    private void setCmykFillColor(int operatorIndex, SetCMYKColor op) {
        // k goes through toCmykColor, so a non-numeric operand counts as 0.
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        graphicsState.setFillColor(toCmykColor(rgb.getOperands()));

        graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
    }

    private void setCmykStrokeColor(int operatorIndex, SetCMYKColorStroke op) {
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        graphicsState.setStrokeColor(toCmykColor(rgb.getOperands()));
        graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
    }

    private CmykValue toCmykColor(GenericList<ContentItem> value) {
        // Each of the four operands becomes 0 when it is not a number; (0.1, /X, 0.3, 1) gives
        // CMYK (0.1, 0, 0.3, 1).
        double c = value.get_Item(0).toNumber() != null ? value.get_Item(0).toNumber().toDouble() : 0;
        double m = value.get_Item(1).toNumber() != null ? value.get_Item(1).toNumber().toDouble() : 0;
        double y = value.get_Item(2).toNumber() != null ? value.get_Item(2).toNumber().toDouble() : 0;
        double k = value.get_Item(3).toNumber() != null ? value.get_Item(3).toNumber().toDouble() : 0;

        return new CmykValue(c, m, y, k);
    }

    private RgbValue toRgbColor(GenericList<ContentItem> value) {
        // Same rule for three RGB operands.
        double r = value.get_Item(0).toNumber() != null ? value.get_Item(0).toNumber().toDouble() : 0;
        double g = value.get_Item(1).toNumber() != null ? value.get_Item(1).toNumber().toDouble() : 0;
        double b = value.get_Item(2).toNumber() != null ? value.get_Item(2).toNumber().toDouble() : 0;

        return new RgbValue(r, g, b);
    }

    private void setGrayFillColor(int operatorIndex, SetGray op) {
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        // A g with no operand leaves gray at 0.
        double grayValue = 0;
        if (rgb.getOperands().size() > 0)
            grayValue = rgb.getOperands().get_Item(0).toNumber().toDouble();

        graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
        graphicsState.setFillColor(new GrayValue(grayValue));
    }

    private void setGrayStrokeColor(int operatorIndex, SetGrayStroke op) {
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);
        double grayValue = 0;
        if (rgb.getOperands().size() > 0)
            grayValue = rgb.getOperands().get_Item(0).toNumber().toDouble();

        graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
        graphicsState.setStrokeColor(new GrayValue(grayValue));
    }

    private void setFillColor(int operatorIndex, Operator op) {
        double rgbValue, cValue, mValue, yValue, kValue, grayValue;
        rgbValue = cValue = mValue = yValue = kValue = grayValue = 0;
        // sc and scn pick a colour model by operand count: 3 is RGB, 4 CMYK, 1 gray; any other
        // count changes neither the colour nor its position.
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);

        if (rgb.getOperands().size() == 3) //rgb
        {
            graphicsState.setFillColor(toRgbColor(rgb.getOperands()));
            graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
        } else if (rgb.getOperands().size() == 4) //cmyk
        {
            graphicsState.setFillColor(toCmykColor(rgb.getOperands()));
            graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
        } else if (rgb.getOperands().size() == 1) //gray
        {
            PdfNumber g = rgb.getOperands().get_Item(0).toNumber();
            grayValue = g != null ? g.toDouble() : 0;

            graphicsState.setFillColorPosition(createPosition(operatorIndex, op));
            graphicsState.setFillColor(new GrayValue(grayValue));
            
            // A single operand under the pattern colour space selected by cs becomes a
            // PatternValue that keeps the resource name.
            if (currentColorSpace != null && StringHelper.areEqual(currentColorSpace.getName(), EnumBase.getName(ColorSpaceKind.class, 1024L)))
            {
                // The GrayValue set just above is replaced, so the fill becomes a PatternValue
                // carrying the operand number and the cs key; the position set above stays.
                PatternValue pattern = new PatternValue(grayValue);
                pattern.setColorSpaceName(currentColorSpaceName);
                graphicsState.setFillColor(pattern);
            }
        }
    }

    private void setStrokeColor(int operatorIndex, Operator op) {
        double rgbValue, cValue, mValue, yValue, kValue, grayValue;
        rgbValue = cValue = mValue = yValue = kValue = grayValue = 0;
        // Same count rules as setFillColor, applied to the stroke colour; the family checked below
        // is the one last set by cs or CS.
        ColorCommand rgb = TypeHelper.safeCast(op.getCommand(), ColorCommand.class);

        if (rgb.getOperands().size() == 3) //rgb
        {
            graphicsState.setStrokeColor(toRgbColor(rgb.getOperands()));
            graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
        } else if (rgb.getOperands().size() == 4) //cmyk
        {
            graphicsState.setStrokeColor(toCmykColor(rgb.getOperands()));
            graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
        } else if (rgb.getOperands().size() == 1) //gray
        {
            PdfNumber g = rgb.getOperands().get_Item(0).toNumber();
            grayValue = g != null ? g.toDouble() : 0;
            graphicsState.setStrokeColorPosition(createPosition(operatorIndex, op));
            graphicsState.setStrokeColor(new GrayValue(grayValue));
            
            // As for fill, a single operand under the matching family becomes a PatternValue with
            // the resource key.
            if (currentColorSpace != null && StringHelper.areEqual(currentColorSpace.getName(), EnumBase.getName(ColorSpaceKind.class, 1024L)))
            {
                PatternValue pattern = new PatternValue(grayValue);
                pattern.setColorSpaceName(currentColorSpaceName);
                graphicsState.setStrokeColor(pattern);
            }
        }
    }

    /// <summary>
    /// Add TJ operator
    /// </summary>
    public ContentOperator appendTextOperator(Font f, boolean lightMode) {
        // Appends BT, [0 Tr], Tj or TJ, [mode Tr], ET at the end of the content and returns a
        // segment for it with origin (0, 0). With rendering mode 3 the block is BT, 0 Tr, show, 3
        // Tr, ET; with mode 0 the Tr pair is left out. TJ is used in lightMode or when the font's
        // TrueTypeFont needs an array command; otherwise an empty-string Tj.
        int revMode = graphicsState.getRenderingMode();
        // First call only: unwrapped content gets q…Q added directly and the state returns to the
        // construction snapshot, so the new block does not inherit the last processed CTM or text
        // matrix.
        if (!wrapperAdded) {
            if (getOperators().size() > 0 && (!(getOperators().get_Item(1) instanceof GSave) ||
                    !(getOperators().getUnrestricted(getOperators().size()) instanceof GRestore))) {
                getOperators().insert(1, InternalHelper.toOperator(new SaveStateCommand()));
                getOperators().add(InternalHelper.toOperator(new RestoreStateCommand()));
                graphicsState = initialGraphicsState.copy();
            }
            wrapperAdded = true;
        }

        Operator revModeBegin = InternalHelper.toOperator(new BTCommand());
        getOperators().add(revModeBegin);
        // Each position is taken right after its add, when size() equals the new operator's index.
        OperatorPosition revModeBeginPos = createPosition(getOperators().size(), revModeBegin);

        if (revMode != 0) {
            getOperators().add(InternalHelper.toOperator(new TextRenderingModeCommand(0)));            
        }

        Operator tj = null;
        
        if (lightMode)
        {
            tj = InternalHelper.toOperator(-1, (Command) new ShowTextArrayCommand());
        }
        else if (f.getIFont() != null) {
            // The font's IFont viewed as a TrueTypeFont decides between TJ and an empty Tj.
            if (CidFontHelper.requiresArrayCommand(TypeHelper.safeCast(f.getIFont(), TrueTypeFont.class))) {
                tj = InternalHelper.toOperator(-1, (Command) new ShowTextArrayCommand());
            }
            else {
                tj = InternalHelper.toOperator(-1, (Command) new TextShowCommand(
                        PdfObjectFactory.createStringValue(StringHelper.EMPTY, InternalHelper.getOwnerDocument(resources))));
            }
        }
        else {
            tj = InternalHelper.toOperator(-1, (Command) new TextShowCommand(
                    PdfObjectFactory.createStringValue("", InternalHelper.getOwnerDocument(resources))));
        }

        getOperators().add(tj);
        OperatorPosition tjPosition = createPosition(getOperators().size(), tj);

        if (revMode != 0)
            getOperators().add(InternalHelper.toOperator(new TextRenderingModeCommand(revMode)));

        Operator revModeEnd = InternalHelper.toOperator(new ETCommand());
        getOperators().add(revModeEnd);
        OperatorPosition revModeEndPos = createPosition(getOperators().size(), revModeEnd);

        // Since the block lands after any closing Q, the last operator is now ET, so this flush,
        // outside a batch, inserts q at 1 and Q at the end. That logged insertion moves each
        // position above up by one when next read: a BT appended at 7 reads 8.
        flushUpdates();

        ContentOperator segment;
        // The segment copies the current state and ActualText and joins the open marked content,
        // if any.
        MarkedContentInfo mcInfo = markedContentStack.size() > 0 ? markedContentStack.peek() : null;
        segment = ContentOperator.create(actualText, tjPosition, revModeBeginPos, this,
                InternalHelper.getOwnerDocument(resources), mcInfo, 0, 0, graphicsState.copy(), getOptions());
        if (mcInfo != null) {
            mcInfo.addSegment(segment);
        }
        // The end is set to the ET position directly; endText never sees this block.
        segment.endPosition = revModeEndPos;

        // minLevel ends up as the smallest BT index among appended blocks, and a value of 1 is
        // always overwritten; BT at 8 then at 12 leaves 8.
        if (getMinLevel() == 1 || getMinLevel() > revModeBeginPos.getIndex())
            setMinLevel(revModeBeginPos.getIndex());

        return segment;
    }

    public final void addAdjustmentOperator(double tx) {
        // Values of 1 or more add nothing; smaller ones append the operator ContentOperator
        // builds, at the end and without a log entry or flush.
        if (tx >= 1)
            return;
        
        Operator adjustment = ContentOperator.createAdjustmentOperator(resources, tx);
        this.operators.add(adjustment);
    }

    /**
     * Builds a segment that starts at the BT operator and ends at the show operator. Its origin is
     * the current text position, plus the widths of the segments already shown on this line along
     * their writing direction. For example, earlier widths of 30 and 45 on an unrotated line give
     * an x offset of 75, on a line turned by 90 degrees a y offset of 75. A
     * non-empty offset rectangle replaces the starting y offset with its lower-left corner.
     */
    private void addSegment(int endIndex, int startIndex, Operator op, TextGraphicsState state) {
        OperatorPosition startPos, endPos;
        double x = 0;
        double y = state.getYOffset();
       
        if (state.getOffsetRectangle() != null && !state.getOffsetRectangle().isEmpty()) {
            x = state.getOffsetRectangle().getLLX();
            y = state.getOffsetRectangle().getLLY();
        }

        if (lineSegments.size() > 0) {
            Iterator<ContentOperator> segEnum = lineSegments.iterator();
            while (segEnum.hasNext()) {
                ContentOperator link = segEnum.next();
                // A line's earlier segments move the pen along their writing direction.
                double[] direction = link.getDirection();
                x += link.getWidth() * direction[0];
                y += link.getWidth() * direction[1];
            }
        }        

        // Both positions hold the show operator; only the indices differ. With BT at 4 and Tj at
        // 7, the segment spans 4 to 7.
        startPos = createPosition(startIndex, op);
        endPos = createPosition(endIndex, op);
        MarkedContentInfo mcInfo = markedContentStack.size() > 0 ? markedContentStack.peek() : null;

        // Origin is the state's text position plus the offsets above; position (100, 700), y
        // offset 0 and one earlier width 30 on an unrotated line give (130, 700).
        ContentOperator segment = ContentOperator.create(actualText, endPos, startPos, this, InternalHelper.getOwnerDocument(resources), 
                mcInfo, state.getX() + x, state.getY() + y, state.copy(), getOptions());

        // The segment's ActualText becomes the current one, handed on to the next segment.
        actualText = segment.getActualText();

        if (mcInfo != null) {
            mcInfo.addSegment(segment);
        }

        // Recorded in three lists: this processor's own, the merged one parents read, and the
        // current line.
        textSegments.addItem(segment);
        collectedSegments.addItem(segment);
        lineSegments.addItem(segment);
    }

    /// <summary>
    /// Offset text position for processing new line
    /// </summary>
    /// <param name="x">x offset</param>
    /// <param name="y">y offset</param>
    private void offsetTextPosition(double x, double y) {
        // Adds to the position and starts a new line; x 100, y 700 with offsets (0, -14) gives
        // (100, 686), and the next segment's line widths start from zero.
        graphicsState.setX(graphicsState.getX() + x);
        graphicsState.setY(graphicsState.getY() + y);

        lineSegments.clear();
    }

    /// <summary>
    /// Set text position for processing new line
    /// </summary>
    /// <param name="x">x position</param>
    /// <param name="y">y position</param>
    private void setTextPosition(double x, double y) {
        // Replaces the position outright, for BT and Tm, and starts a new line.
        graphicsState.setX(x);
        graphicsState.setY(y);

        lineSegments.clear();
    }

    private void finishTextRun(PathChunk link, OperatorPosition operatorPosition, int brk) {
        // A paint with no open chunk is ignored.
        if (link == null)
            return;
        // Paint type 0 keeps whatever the chunk already holds.
        if (brk != 0)
            link.setPaintType(brk);
        link.setEndPosition(operatorPosition);
        // Marks the chunk that fills the last slot: with getMaxPaths() 10 and 9 stored, this one
        // is marked last, and processPage then collects no more.
        if (textChunks.size() == options.getMaxPaths() - 1)
            link.markLast();

        textChunks.addItem(link);

        // Chunks with flag 4 set join the state's open paths, which the next Q stamps with its
        // index.
        if ((link.getFlags() & 4) != 0)
            graphicsState.getOpenPaths().addItem(link);
    }

    /// <summary>
    /// Gets the operators.
    /// </summary>
    /// <value>The operators.</value>
    public BaseOperatorCollection getOperators() {
        return this.operators;
    }

    /// <summary>
    /// Sets the operators.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setOperators(BaseOperatorCollection value) {
        this.operators = value;
    }

    /**
     * Starts at 1; appendTextOperator treats 1 as a value to replace.
     */
    private int minLevel = 1;

    /// <summary>
    /// Gets the minimum level of text items.
    /// </summary>
    /// <value>The minimum level.</value>
    public int getMinLevel() {
        return minLevel;
    }

    /// <summary>
    /// Sets the minimum level of text items.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setMinLevel(int value) {
        minLevel = value;
    }

    @Override
    public void accept(CommandSourceVisitor visitor) {
        // Hands this processor to the visitor.
        visitor.visit(this);
    }

    @Override
    public void appendCommandNames(
            GenericList<Command> commandNames) {
        // Works on the 0-based list view: appends commands after lastProcessedIndex, then marks
        // all as seen. From -1 with 5 operators it appends 0 to 4 and stores 4; two later appends
        // then give 5 and 6.
        GenericList operators = getOperators().toList();
        for (int i = getLastProcessedIndex() + 1; i < operators.size(); i++) {
            commandNames.addItem(((Operator) operators.get_Item(i)).getCommand());
        }
        setLastProcessedIndex(operators.size() - 1);
    }


    @Override
    public final void removeSkippedCommands(
            GenericList<Command> commandNames) {
        // Each command of a removed, already reported operator is taken out of the visitor's list
        // when present, before the new operators are appended.
        for (int i = 0; i < removedOperators.size(); i++) {
            if (commandNames.containsItem(removedOperators.get_Item(i).getCommand()))
                commandNames.removeItem(removedOperators.get_Item(i).getCommand());
        }
        appendCommandNames(commandNames);
    }

    @Override
    public int getLastProcessedIndex() {
        return lastProcessedIndex;
    }

    @Override
    public void setLastProcessedIndex(int value) {
        lastProcessedIndex = value;
    }

    /**
     * One entry of the edit log: the 1-based index of the edit, whether it was an insertion or a
     * removal, and the edited operator's own position, which skips the entry.
     */
    public static class PendingUpdate {
        protected int index;
        protected boolean inserted;
        protected OperatorPosition position;
        public PendingUpdate(int index, OperatorPosition position, boolean inserted) {
            this.index = index;
            this.inserted = inserted;
            this.position = position;
        }
    }

    /// <summary>
    /// Operator position.
    /// </summary>
    public static class OperatorPosition {
        /**
         * index is 1-based and brought up to date lazily; lastUpdate is the last log entry already
         * applied.
         */
        private int index;
        private Operator operator;
        private int lastUpdate = -1;
        private GenericList<PendingUpdate> updates;

        public OperatorPosition(Operator operator, int index, GenericList<PendingUpdate> updates) {
            setOperator(operator);
            this.index = index;
            this.updates = updates;
            // Entries logged before creation count as applied, since the index passed in already
            // reflects them.
            this.lastUpdate = updates.size() - 1;
        }

        /**
         * An edit at or before this index shifts it: at 5, an insert at 1 then a removal at 3 give
         * 6 then 5. Equal counts too, so an insert at this very index pushes it to the next slot.
         * Only logged edits count.
         */
        public int getIndex() {
            // apply the insertions and removals recorded since the last call
            if (lastUpdate < updates.size() - 1) {
                for (int i = lastUpdate + 1; i <= updates.size() - 1; i++) {
                    lastUpdate++;
                    PendingUpdate update = updates.get_Item(i);
                    // Skips the entry that recorded this position's own insertion or removal.
                    if (update.position != this) {
                        if (update.inserted) {
                            if (index >= update.index)
                                index++;
                        } else {
                            if (index >= update.index)
                                index--;
                        }
                    }
                }
            }
            return index;
        }

        public Operator getOperator() {
            return operator;
        }

        public void setOperator(Operator value) {
            operator = value;
        }
    }
}
