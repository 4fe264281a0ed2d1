/*
 * Holds one run of text that either stands alone with its own text, position and text state, or is
 * bound to an inclusive range of characters in a content operator. The text and position setters
 * first call syncPhysicalEdits. That call moves the range for spaces inserted into the line, asks
 * the operator to edit the range, raises segmentChanged with the old and new operators, and splits
 * the new operator at collected offsets. In bound mode the setter then writes its value through to
 * the operator. Three handler lists back the textStateChanged, textChanged and segmentChanged
 * events, and the TextState's own events are relayed as textStateChanged. The segment can be
 * written to and read back from XML.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.ReplaceTextStrategy;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontsubstitution.FontCoverage;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentStringBuilder;
import com.aspose.python.pdf.internal.linebreak.TextLine;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.textsource.TextBuilder2Source;
import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instances are made either standalone (public constructors) or bound to a content operator
 * (package constructors); editMode records which, and most methods branch on it.
 */
public final class TextSegment 
{
    private static final Logger log = LoggerFactory.getLogger(TextSegment.class.getName());
    
    private String segmentId;
    private Position position;
    private Position baselinePosition;

    /**
     * Per-character offsets passed with the text to the operator in a bound-mode setText; only
     * setFontAndText assigns them, after its own setText call.
     */
    private int[] charOffsets;
    private String text;
    private TextState textState;
    private int startCharIndex;
    private int endCharIndex;
    
    /// <summary>
    /// Number of space insertions of the physical line before the start char index
    /// </summary>
    private int startCharShift;
    /// <summary>
    /// Number of space insertions of the physical line up to the end char index
    /// </summary>
    private int endCharShift;
    /**
     * Operator holding this segment's characters in bound mode; it is null in standalone mode and
     * after resetPhysical, so bound-only calls such as setTextSuppressedUpdate need it set.
     */
    private ContentOperator physicalSegment;
    private Hyperlink hyperlink;
    private PdfCatalog sourceText;
    /**
     * Chosen from the edit options in initFromPhysical and left as UseStandardFont when no options
     * are given; setText reads textEditOptions directly rather than this field.
     */
    private ReplaceTextStrategy.NoCharacterAction noCharacterAction = ReplaceTextStrategy.NoCharacterAction.UseStandardFont;
    private TextEditOptions textEditOptions;

    /**
     * Volatile so the unlocked check in syncPhysicalEdits sees a value set under the lock by
     * another thread.
     */
    private volatile boolean updatePending;
    /**
     * Set by syncPhysicalEdits to the operator that editRange produced, which may be null.
     */
    private ContentOperator previousSegment;

    private final Object lock = new Object();
    /**
     * Built on the first getCharacters call and kept afterwards.
     */
    private CharInfoCollection characters = null;

    private EventHandler textStateChanged;
    /**
     * The anonymous subclass's initializer runs while this field is set up and gives
     * textStateChanged a handler that calls every handler in the list's invocationList, so adding
     * to textStateHandlers subscribes to the event.
     */
    final HandlerList<EventHandler> textStateHandlers = new HandlerList<EventHandler>() {
    	{
    		textStateChanged = new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    for (EventHandler change: invocationList) {
                        change.invoke(sender, e);
                    }
                }
    		};
    	}
    };

    private EventHandler textChanged;
    /**
     * Same pattern as textStateHandlers: raising textChanged calls each handler added to this
     * list.
     */
    final HandlerList<EventHandler> textHandlers = new HandlerList<EventHandler>() {
    	{
    		textChanged = new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    for (EventHandler change: invocationList) {
                        change.invoke(sender, e);
                    }
                }
    		};
    	}
    };

    private EventHandler<SegmentChangedEventArgs> segmentChanged;
    /**
     * Same pattern for segmentChanged, whose handlers receive the SegmentChangedEventArgs built in
     * syncPhysicalEdits.
     */
    final HandlerList<EventHandler<SegmentChangedEventArgs>> segmentHandlers = new HandlerList<EventHandler<SegmentChangedEventArgs>>() {
    	{
    		segmentChanged = new EventHandler<SegmentChangedEventArgs>() {
                @Override
                public void invoke(Object sender, SegmentChangedEventArgs e)
                {
                    for (EventHandler change: invocationList) {
                        change.invoke(sender, e);
                    }
                }
    		};
    	}
    };
    // 0 - standalone text, 1 - bound to a physical segment
    private int editMode;

    int getEditMode() {
        return editMode;
    }

    void setEditMode(int value) {
        editMode = value;
    }

    private int layoutIndex;

    final String getPartId() {
        return partId;
    }

    final void setPartId(String value) {
        partId = value;
    }

    final int getLayoutIndex() {
        return layoutIndex;
    }

    final void setLayoutIndex(int value) {
        layoutIndex = value;
    }
    
    private String partId;

    private EventHandler textStateForwarder;
    private EventHandler textStateRelay;
    {
    	layoutIndex = Integer.MIN_VALUE;

        textStateForwarder = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                relayFont(sender, e);
            }
        };

        textStateRelay = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                relayTextState(sender, e);
            }
        };
    }
    
    /**
     * Sets up standalone mode with zero positions; textState must exist before setText, since
     * setText reads its font.
     */
    private void initialize(String text) {
        setEditMode(0);
        textState = new TextState(this);
        textState.sizeHandlers.add(textStateForwarder);
        textState.textStateHandlers.add(textStateRelay);
        position = new Position(0, 0);
        baselinePosition = new Position(0, 0);
        setText(text);
    }

    /**
     * Binds the segment to characters startCharIndex through endCharIndex, inclusive, of the
     * operator and reads its text, positions and shift counts from there. The text is set on the
     * field rather than through setText, so no events are raised and nothing is written back.
     */
    private void initFromPhysical(ContentOperator segment, int startCharIndex,
                                         int endCharIndex, TextEditOptions textEditOptions) {
        setEditMode(1);

        physicalSegment = segment;
        sourceText = segment.getDocument();
        this.startCharIndex = startCharIndex;
        this.endCharIndex = endCharIndex;
        String value = StringHelper.EMPTY;
        // The check uses the operator's text but the slice comes from its raw text; an end before
        // the start gives an empty slice, while start 3 and end 5 give a length of 3.
        if (!StringHelper.isEqual(segment.getTextData().getText(), StringHelper.EMPTY)) {
            value = StringHelper.substring(segment.getTextData().getRawText(), 
            						startCharIndex,  
            						(endCharIndex >= startCharIndex ? (endCharIndex - startCharIndex + 1) : 0));
        }
        ContentStringBuilder valueEditor = new ContentStringBuilder();
        valueEditor.setValue(value);
        this.text = FontNameChecker.normalizeText(valueEditor.getValue());

        textState = new TextState(this);
        textState.sizeHandlers.add(textStateForwarder);
        textState.textStateHandlers.add(textStateRelay);

        // Both positions use the x of the start character; only y differs, by coordinate origin.
        this.position = new Position(segment.getX(startCharIndex), segment.getCoordinate(startCharIndex, CoordinateOrigin.Descender));
        this.baselinePosition = new Position(segment.getX(startCharIndex),
                segment.getCoordinate(startCharIndex, CoordinateOrigin.BaseLine));
        if (textEditOptions != null) {
            this.textEditOptions = textEditOptions;
        }
        // Records how many inserted spaces lie before and within the range, the counts that later
        // edits compare against.
        updateCharCounts();

        // Any behavior other than ReplaceAnyway and ThrowException, including
        // UseCustomReplacementFont, maps to UseStandardFont.
        if (textEditOptions != null) {
            switch (textEditOptions.getNoCharacterBehavior()) {
                case ReplaceAnyway: 
                    noCharacterAction = ReplaceTextStrategy.NoCharacterAction.ReplaceAnyway; 
                                                                      break;
                case ThrowException:
                	                noCharacterAction = ReplaceTextStrategy.NoCharacterAction.ThrowException;
                                                                      break;
                case UseStandardFont: 
                default:              noCharacterAction = ReplaceTextStrategy.NoCharacterAction.UseStandardFont;
                                                                      break;
            }
        }
    }

    /**
     * Rebinds the segment to a new operator while keeping its current text and position: the
     * operator's own text and coordinates are read first, the text state is attached, and then the
     * old text and position are written back into the operator.
     */
    void refreshFromPhysical(ContentOperator segment) {
        String oldText = getText();
        Position oldPos = getPosition();

        setText(segment.getTextData().getText());
        setPosition(new Position(segment.getX(0), segment.getCoordinate(0, CoordinateOrigin.Descender)));
        setBaselinePosition(new Position(segment.getX(0), segment.getCoordinate(0, CoordinateOrigin.BaseLine)));
        setEditMode(1);
        physicalSegment = segment;
        sourceText = segment.getDocument();

        getTextState().attach(segment);
        setText(oldText);
        // The old position is restored as the descender position or as the baseline, depending on
        // the refreshed coordinate origin; the descender position then follows the moved baseline,
        // so that later moves by position keep the baseline where it was put.
        if (getTextState().getCoordinateOrigin() == CoordinateOrigin.Descender) {
            setPosition(oldPos);
        } else {
            setBaselinePosition(oldPos);
            position = new Position(physicalSegment.getX(0), physicalSegment.getCoordinate(0, CoordinateOrigin.Descender));
        }

        // Passes partId and layoutIndex to the operator once it holds the restored text.
        segment.updateSegmentRange(getPartId(), getLayoutIndex());
        // A left offset larger than 0.001 in either direction moves the segment along x by that
        // offset (x 100 with offset -4 gives 96) and applies the state's spacing to the operator;
        // a text of exactly "#$TAB" is emptied first.
        if (MathHelper.abs(getTextState().getLeftOffset()) > 0.001) {
            if (StringHelper.isEqual(getText(), "#$TAB")) {
                setText(StringHelper.EMPTY);
            }
            setPosition(new Position(getPosition().getXIndent() + getTextState().getLeftOffset(), 
                                     getPosition().getYIndent()));
            physicalSegment.setSpacing(getTextState().getSpacingAdjust(), getTextState().getSpacingOffset());
        }
        
        // Character offsets are applied only when the operator is a TextLine.
        if (getTextState().hasCharOffsets() && getTextState().getCharOffsets() != null) {
            TextLine line = TypeHelper.tryCast(segment, TextLine.class);
            if (line != null) {
                Iterator<KeyValuePair<Integer, Double>> iterator = getTextState().getCharOffsets().iterator();
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, Double> item = iterator.next();
                    // Key 0 moves the line's start along x by the value, with its y given on the
                    // baseline origin.
                    if ((item.getKey().intValue()) == 0) {
                        line.setCoordinate((float)(line.getX(0) + (item.getValue().doubleValue())), 
                                		 (float)line.getY(0), CoordinateOrigin.BaseLine);
                        continue;
                    }
                    // Keys past the last character of the old text, or negative keys, are skipped;
                    // any other key calls insertSpaces with key minus one, e.g. key 3 with 5.0
                    // calls insertSpaces(2, 5.0).
                    if ((item.getKey().intValue()) > oldText.length() - 1 ||
                    	(item.getKey().intValue()) < 0) {
                        continue;
                    }
                    line.insertSpaces((item.getKey().intValue()) - 1, item.getValue().doubleValue());
                }
            }
        }
    }

    /**
     * Returns to standalone mode with a range of 0 to 0 and resets the text state; text and
     * positions keep their values.
     */
    void resetPhysical() {
        setEditMode(0);
        physicalSegment = null;
        startCharIndex = 0;
        endCharIndex = 0;
        getTextState().reset();
    }

    /**
     * Moves the segment, with its text state, to the operator that now shows its characters (start
     * to end in it), as when its edit split them off the operator it was found in.
     */
    void moveTo(ContentOperator segment, int start, int end) {
        physicalSegment = segment;
        startCharIndex = start;
        endCharIndex = end;
        getTextState().bind(segment);
    }

    /**
     * Pushes pending edits of the bound range to the operator before a setter changes it. It does
     * nothing in standalone mode or once updatePending is set; the flag is checked again inside
     * the lock so two threads passing the first check do not both edit.
     */
    void syncPhysicalEdits() {
        try {
            if (getEditMode() != 1 || updatePending) {
                return;
            }
            synchronized (lock) {
                if (updatePending) {
                    return;
                }

                ContentOperator newSegment = null;
                ContentOperator ostSegment = null;

                // Length of the operator text before editRange, passed in the event.
                int textLength = physicalSegment.getTextData().getText().length();

                // Spaces inserted into the line since the last count move the range: with
                // insertions at keys 2 and 5, start 3, end 6 and old shifts of 0, the new shifts 1
                // and 2 make the range 4 to 7.
                int oldStartCharShift = startCharShift;
                int oldEndCharShift = endCharShift;
                updateCharCounts();

                startCharIndex += (startCharShift - oldStartCharShift);
                endCharIndex += (endCharShift - oldEndCharShift);

                // Options are applied before editRange, which hands back the new operator through
                // the one-element array.
                physicalSegment.applyEditOptions(textEditOptions);

                ContentOperator[] _newSegment = { newSegment };
                boolean isWholeRange = physicalSegment.editRange(startCharIndex, endCharIndex, _newSegment);
                newSegment = _newSegment[0];

                // When editRange returns true the range becomes the whole text, e.g. 0 to 2 for
                // "abc".
                if (isWholeRange) {
                    startCharIndex = 0;
                    endCharIndex = text.length() - 1;
                }

                // Set before the event so a setter called from a handler returns at the guard
                // instead of editing again.
                updatePending = true;
                raiseSegmentChanged(new SegmentChangedEventArgs(physicalSegment, newSegment, textLength));
                ArrayList[] splitOffset = new ArrayList[1];

                // newSegment may be null; collectOccurrences fills splitOffset[0]. The loop runs
                // from the last offset to the first and re-reads the length before each splitAt,
                // so ostSegment and textLength end up from the split at the first listed offset.
                boolean splitChanges = newSegment != null && newSegment.collectOccurrences(splitOffset);
                if (splitChanges && splitOffset[0] != null) {
                    for (int i = splitOffset[0].size() - 1; i >= 0; i--) {
                        int offset = (Integer) splitOffset[0].get(i);
                        textLength = newSegment.getTextData().getText().length();
                        ostSegment = newSegment.splitAt(offset);
                        if (!newSegment.isComplete()) {
                            physicalSegment.clearPosition(null);
                        }
                    }
                }
                
                // Only that last split is announced, and segmentChanged is invoked directly with
                // newSegment as sender, unlike raiseSegmentChanged, which passes this.
                if (ostSegment != null) {
                    SegmentChangedEventArgs changeEvent = new SegmentChangedEventArgs(newSegment, ostSegment, textLength);
                    segmentChanged.invoke(newSegment, changeEvent);
                }

                previousSegment = newSegment;

            }
        } catch (ArgumentOutOfRangeException3 ex) {
        	// Out-of-range errors are logged and swallowed; fields changed before the throw keep
        	// their new values.
        	log.log(Level.INFO, "Exception occur", ex);
        }
    }

    /**
     * Cuts the segment after index characters and returns the rest as a new segment; an index of 0
     * or less returns this unchanged. With start 10, text "Hello" and index 2, this segment keeps
     * "He" with end 11, and the new segment covers 12 to the old end, reading its text from the
     * operator in bound mode or taking "llo" in standalone mode.
     */
    TextSegment split(int index) {
        if (index <= 0) {
            return this;
        }

        int oldEndCharIndex = endCharIndex;
        endCharIndex = getStartCharIndex() + index - 1;

        TextSegment textSegment;
        String st = StringHelper.substring(getText(), index, (getText().length() - index));
        // The text field is cut directly, so no sync or events happen here.
        text = StringHelper.substring(getText(), 0, index);
        
        if (getEditMode() == 1) {
            if (textEditOptions != null) {
                textSegment = new TextSegment(physicalSegment, endCharIndex + 1, oldEndCharIndex, textEditOptions);
            } else {
                textSegment = new TextSegment(physicalSegment, endCharIndex + 1, oldEndCharIndex);
            }
        } else {
            textSegment = new TextSegment(st);
        }

        textSegment.setPartId(getPartId());
        textSegment.setLayoutIndex(getLayoutIndex());

        return textSegment;
    }

    /**
     * Releases the operator in bound mode, passing the edit options when present; the binding
     * fields keep their values.
     */
    void detachPhysical() {
        if (getEditMode() != 1) {
            return;
        }
        if (textEditOptions != null) {
            physicalSegment.releaseWith(textEditOptions);
        } else {
            physicalSegment.release();
        }
    }

    /**
     * Both relays raise textStateChanged with this segment as sender, so handlers see the segment
     * rather than the TextState.
     */
    private void relayTextState(Object sender, EventArgs e) {
        if (textStateChanged != null)
            textStateChanged.invoke(this, EventArgs.Empty);
    }

    private void relayFont(Object sender, EventArgs e) {
        if (textStateChanged != null)
            textStateChanged.invoke(this, EventArgs.Empty);
    }

    TextSegment(ContentOperator segment, int startCharIndex, int endCharIndex, 
    			TextEditOptions textEditOptions)
    {
    	initFromPhysical(segment, startCharIndex, endCharIndex, textEditOptions);
    }

    /**
     * Reads the field into a local once before the null check.
     */
    void raiseSegmentChanged(SegmentChangedEventArgs e) {
        EventHandler l=segmentChanged;
        if (l!=null){
            l.invoke(this, e);
        }
    }

    /**
     * The text of a segment found in the content is read when the segment is made (initFromPhysical);
     * nothing is left to load.
     */
    void loadText() {
        // nothing to do: the text is already taken from the physical segment
    }

    ContentOperator getPhysicalSegment() {
        return physicalSegment;
    }

    public int getStartCharIndex() {
        return startCharIndex;
    }

    public int getEndCharIndex() {
        return endCharIndex;
    }

    private int[] getCharOffsets() {
        return charOffsets;
    }

    private void setCharOffsets(int[] value) {
        charOffsets = value;
    }

    public String getText() {
        return text;
    }

    /**
     * Wraps setText in a batch on the operator's content processor; needs bound mode, since
     * physicalSegment is null otherwise.
     */
    public void setTextSuppressedUpdate(String value) {
        physicalSegment.getContentProcessor().beginBatch();
        setText(value);
        physicalSegment.getContentProcessor().endBatch();
    }

    /**
     * An equal normalized value returns at once without syncing or raising events. Otherwise
     * pending edits are synced and the range resets to cover the new text (0 to 0 when empty). The
     * text then goes to the operator in bound mode, or in standalone mode with a font the font is
     * checked for coverage, and textStateChanged then textChanged are raised.
     */
    public void setText(String value) {
        
    	String vl = FontNameChecker.normalizeText(value);
        if (StringHelper.isEqual(vl, text)) {
            return;
        }

        syncPhysicalEdits();
        text = vl;
        startCharIndex = 0;
        endCharIndex = (text.length() > 0) ? (text.length() - 1) : 0;

        if (getEditMode() == 1) {
            physicalSegment.setTextValue(new TextBuilder2Source(vl, getCharOffsets()), textEditOptions);
        } else if (textState.getFont() != null) {
        	Font[] _actualFont = {null};
            // supportsAllChars hands back a suggested font through the one-element array, which is
            // used only when coverage fails.
            boolean isFontChanged = !FontCoverage.supportsAllChars(vl, textState.getFont(), _actualFont);
            Font actualFont = _actualFont[0];
            if (isFontChanged) {
                // the currentfont does not have every character of the value string
                // we must replace the font with actualfont

                if (textEditOptions != null) {
                    // ReplaceAnyway keeps the font; ThrowException throws after the text is
                    // already stored, so no events are raised; UseCustomReplacementFont takes the
                    // options' font when set; anything else, or no options, takes the suggested
                    // font.
                    switch (textEditOptions.getNoCharacterBehavior()) {
                        case ReplaceAnyway:
                        	break;
                        case ThrowException:
                            throw new CharacterException(ContentOperator.formatMissingCharsMessage(textState.getFont(), actualFont, value));
                        case UseCustomReplacementFont:
                            if (textEditOptions.getReplacementFont() != null) {
                                textState.setFont(textEditOptions.getReplacementFont());
                            } else {
                                textState.setFont(actualFont);
                            }
                            break;
                        default: 
                            textState.setFont(actualFont);
                    }
                } else {
                    textState.setFont(actualFont);
                }
            }
        }

        if (textStateChanged != null) {
            textStateChanged.invoke(this, EventArgs.Empty);
        }
        if (textChanged != null) {
            textChanged.invoke(this, EventArgs.Empty);
        }
    }

    public TextState getTextState() {
        return textState;
    }

    public void setTextState(TextState value) {
        textState = value;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Syncs first, then moves the operator by its descender origin in bound mode.
     */
    public void setPosition(Position value) {
        syncPhysicalEdits();
        position = value;
        if (getEditMode() == 1) {
            physicalSegment.setCoordinate((float)value.getXIndent(), (float)value.getYIndent(), 
            							   CoordinateOrigin.Descender);
        }
        if (textStateChanged != null) {
            textStateChanged.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * Bound mode asks the operator for the bounds of the range. Standalone mode uses position as
     * the lower-left corner, the measured text width and the font size as height, e.g. x 50, width
     * 30 and size 12 span 50 to 80 across and y to y plus 12.
     */
    public Rectangle getRectangle() {
        if (getEditMode() == 1) {
            double[] bounds = physicalSegment.getBounds(startCharIndex, endCharIndex, false);
            return new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]);
        } else {
            return new Rectangle(getPosition().getXIndent(), getPosition().getYIndent(),
                    getPosition().getXIndent() + getTextState().measureString(getText().substring(0, getText().length())),
                    getPosition().getYIndent() + getTextState().getFontSize());
        }
    }

    public Position getBaselinePosition() {
        return baselinePosition;
    }

    /**
     * Mirrors setPosition but moves the operator by its baseline origin.
     */
    public void setBaselinePosition(Position value) {
        syncPhysicalEdits();
        baselinePosition = value;
        if (getEditMode() == 1) {
            physicalSegment.setCoordinate((float) value.getXIndent(), (float) value.getYIndent(), CoordinateOrigin.BaseLine);
        }
        if (textStateChanged != null) {
            textStateChanged.invoke(this, EventArgs.Empty);
        }
    }

    public TextEditOptions getTextEditOptions() {
        return textEditOptions;
    }

    public void setTextEditOptions(TextEditOptions value) {
        textEditOptions = value;
    }

    public CharInfoCollection getCharacters() {
        if (null == characters) {
            characters = new CharInfoCollection(this);
        }
        return characters;
    }

    public Hyperlink getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Hyperlink value) {
        hyperlink = value;
    }

    String getSegmentId() {
        return segmentId;
    }

    void setSegmentId(String value) {
        segmentId = value;
    }

    ReplaceTextStrategy.NoCharacterAction getNoCharacterAction() {
        return noCharacterAction;
    }

    private void setNoCharacterAction(ReplaceTextStrategy.NoCharacterAction value) {
        noCharacterAction = value;
    }

    /**
     * Font size plus line spacing, e.g. 12 and 2 give 14.
     */
    double getLineHeight() {
        return getTextState().getFontSize() + getTextState().getLineSpacing();
    }

    PdfCatalog getSourceText() {
        return sourceText;
    }

    final ContentOperator getPreviousSegment() {
        return previousSegment;
    }

    final void setPreviousSegment(ContentOperator value) {
        previousSegment = value;
    }

    /**
     * Without options the segment is built as if given UseStandardFont options, so textEditOptions
     * is not null after this constructor.
     */
    TextSegment(ContentOperator segment, int startCharIndex, int endCharIndex) {
        initFromPhysical(segment, startCharIndex, endCharIndex, 
                		 new TextEditOptions(TextEditOptions.NoCharacterAction.UseStandardFont));
    }

    public TextSegment() {
        initialize(StringHelper.EMPTY);
    }

    public TextSegment(String text) {
        initialize(text);
    }

    /**
     * The offsets are stored after setText, so they reach the operator only on a later bound-mode
     * setText.
     */
    void setFontAndText(Font font, String text, int[] charOffsets) {
        textState.setFont(font);
        setText(text);
        this.charOffsets = charOffsets;
    }

    double measureWidth() {
        return getTextState().measureString(getText());
    }

    /**
     * charIndex counts from 1; in bound mode it maps to operator index startCharIndex + charIndex
     * - 1. In standalone mode the left edge is position x plus the width of the preceding
     * characters, e.g. for "abc" and index 2, "a" gives the offset and "b" the width, and height
     * is the font size.
     */
    CharInfo getCharInfo(int charIndex) {
        if (charIndex <= getText().length()) {
            if (getEditMode() == 1) {
                double[] bounds = physicalSegment.getBounds(startCharIndex + charIndex - 1,
                        startCharIndex + charIndex - 1, false);
                return new CharInfo(new Position(bounds[0], bounds[1]),
                        new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]));
            } else {
                double llx = getPosition().getXIndent();
                double lly = getPosition().getYIndent();
                llx += getTextState().measureString(getText().substring(0, charIndex - 1));

                double w = getTextState().measureString(getText().substring(charIndex - 1, charIndex));
                double h = getTextState().getFontSize();

                return new CharInfo(new Position(llx, lly), new Rectangle(llx, lly, llx + w, lly + h));
            }
        } else {
            throw new ArgumentOutOfRangeException3("charIndex", "Value of charIndex must be a position within the Text string.");
        }
    }

    
    /**
     * An insertion at key k counts toward the start shift when k is below the start and toward the
     * end shift when k is at most the end, so one inside the range counts only toward the end.
     */
    private void updateCharCounts() {
    	// set char shift = 0 and update value only if physicalSegment is TextLine.
    	startCharShift = 0;
        endCharShift = 0;
        com.aspose.python.pdf.internal.linebreak.TextLine newLine = TypeHelper.tryCast(physicalSegment, com.aspose.python.pdf.internal.linebreak.TextLine.class);
        if(newLine == null){
        	return;
        }
        Iterator iterator = newLine.getSpaceInsertions().iterator();
        while (iterator.hasNext()) {
            KeyValuePair<Integer, Double> item = (KeyValuePair<Integer, Double>) iterator.next();
            if (item.getKey() < startCharIndex) {
                startCharShift++;
            }
            if (item.getKey() <= endCharIndex) {
                endCharShift++;
            }
        }
    }

	/**
	 * Stores the normalized text without syncing, writing to the operator or raising events.
	 */
	void setTextRaw(String value) {
        this.text = FontNameChecker.normalizeText(value);
    }

    /**
     * Adds a link annotation over getRectangle on the page; nothing happens without a hyperlink.
     */
    void applyHyperlink(Page page) {
        if (getHyperlink() == null)
            return;

        PageLayoutEngine.addHyperlinkAnnotation(page, getRectangle(), getHyperlink());
    }

    /**
     * Every char above 127 becomes a decimal reference, so 'é' (233) becomes "&#233;". A char
     * outside the BMP yields one reference per surrogate half.
     */
    static String escapeNonAscii(String s) {
        char[] chars = StringHelper.toCharArray(XmlText.normalize(s));
        TextBuilder2 result = new TextBuilder2();
        for (char c : chars) {
            if (c > (char)127) {
               result.append(StringHelper.concat(new String[]{"&#", Int32.toString((int) c), ";"}));
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Writes an optional Id attribute, the text state element and the escaped text; any "_x0020_"
     * in the escaped text becomes a plain space.
     */
    void writeXml(ReportWriter writer) {
        writer.writeStartElement("TextSegment");

        if (segmentId != null) {
            writer.writeAttribute("Id", segmentId);
        }

        getTextState().writeXml(writer, "TextState");
        writer.writeString(StringHelper.replace(escapeNonAscii(getText()), "_x0020_", CharHelper.toStr(' ')));

        writer.writeEndElement();
    }

    /**
     * First scans the attributes, where "Id" or "id" sets the segment id, then reads child nodes
     * until the segment's own end tag.
     */
    void readXml(AnnotationReader reader) {
    	int count = reader.getNodeCount();
    	for (int i = 0; i < count; i++) {
            reader.moveTo(i);
            switch (nodeNames.indexOf(reader.getNodeName())) {
            case 0: 
            case 1: setSegmentId(reader.getValue());
            		break;
            }
        }
    	
    	boolean goOn = false;
    	// After TextState reads its element, goOn makes the next pass skip hasMoreNodes and look
    	// at the node the reader is on.
    	while (goOn || reader.hasMoreNodes()){
    		goOn = false;
            switch (reader.getNodeType()) {
            case 1: switch (nodeNames.indexOf(reader.getNodeName())) {
            		case 2: getTextState().readXml(reader); 
            				goOn = true; 
            				break;
            		}
            		break;
			// Text goes through setText, so it is normalized and events fire; "#$NL" becomes a
			// carriage return and line feed.
			case 3: setText(StringHelper.replace(XmlText.unescape(reader.getValue()), "#$NL", "\r\n"));
					break;
			// Only the segment's own end tag ends it; the end tag of its TextState does not.
			case 15: if ("TextSegment".equals(reader.getNodeName())) return;
					break;
            }
        }
    	
        
    }

    /**
     * Indices 0 and 1 match the id attribute and 2 the TextState element, as the switches in
     * readXml use them.
     */
    private static final NameTable nodeNames = new NameTable("Id",
                                                             "id",
                                                             "TextState");
}
