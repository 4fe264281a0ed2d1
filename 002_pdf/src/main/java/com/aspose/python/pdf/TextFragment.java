/*
 * Holds a run of text as an ordered, 1-based collection of TextSegment objects plus a
 * fragment-wide TextFragmentState, and keeps the joined text and the bounding rectangle as caches.
 * Constructors build a standalone fragment (mode 0) or one tied to a content parser's page and
 * form (mode 1), which lets later steps reach physical content operators. setSegments subscribes
 * to the collection's add and remove events, and initSegment subscribes to each segment's text and
 * text-state handlers. Adding a segment therefore splits it on tabs, fills its unset style from
 * the fragment, lays out tab stops, clears the rectangle and marks the text dirty so getText
 * rebuilds it lazily. setText collapses segments into the first one, then rewraps or realigns it,
 * and the rest covers hyperlinks, cloning and XML reading and writing.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.TextLayout;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

public class TextFragment extends BaseParagraph {
    /**
     * Joined text of all segments; it is only current while textDirty is false, which is why
     * callers go through getText.
     */
    private String text;
    private TextFragmentState textState;
    private TextSegmentCollection segments;
    private TextFragmentCollection parentCollection;
    /**
     * Set to 1 by attachSegmenter and the segmenter constructor and to 0 by the other
     * initialisers; mode 1 gates every path that uses segmenter, physical operators or page links.
     */
    private int mode;
    private com.aspose.python.pdf.internal.linebreak.ContentParser segmenter;
    private Rectangle rectangle;
    private Page page;
    private XForm form;
    private Note endNote;
    private Note footNote;
    /**
     * Set by segment adds and segment text changes, cleared by rebuildText; getText and
     * copySegmentsTo rebuild when it is set.
     */
    private boolean textDirty;
    /**
     * Set by the first setPosition call and never reset; from then on onSegmentAdded offsets new
     * segments by the first segment's position.
     */
    private boolean positionChanged;
    private int wrapLinesCount;
    private TextReplaceOptions replaceOptions;
    private String markedContentName;
    /**
     * Integer.MIN_VALUE marks the id as unset, matching the segment layout index sentinel that
     * initSegment and setMarkedContentProperties test before copying the id down.
     */
    private int markedContentId = Integer.MIN_VALUE;
    /** Whether the fragment's decorations are laid out for it; its text state's underline starts so. */
    private boolean autoLayout;

    boolean isAutoLayout() { return autoLayout; }

    int getMode() { return mode; }
    void setMode(int value) { mode = value; }

    public final TextReplaceOptions getReplaceOptions() {
        return replaceOptions;
    }

    void setReplaceOptions(TextReplaceOptions value) {
        this.replaceOptions = value;
    }

    String getMarkedContentName() { return markedContentName; }
    private void setMarkedContentName(String value) {
        this.markedContentName = value;
    }

    final int getMarkedContentId() { return markedContentId; }
    private void setMarkedContentId(int value) {
        this.markedContentId = value;
    }

    /**
     * Puts the font on the fragment state, stores the text directly without marking it dirty, and
     * passes font, text and attributes to the first segment (index 1, since the collection is
     * 1-based) when one exists.
     */
    void applyFont(Font font, String text, int[] attributes) {
        getTextState().setFont(font);

        this.text = text;
        int[] array = attributes;
        if (segments.size() > 0)
            getSegments().get_Item(1).setFontAndText(font, text, attributes);
    }

    /**
     * When a state with tab stops already exists, initTabbed runs first; the steps below run in
     * either case and end with a fresh state and exactly one segment holding text.
     */
    private void initSingleSegment(String text) {
        if (textState != null && textState.getTabStops() != null) {
            initTabbed(text, textState.getTabStops());
        }
        setMode(0);
        // Goes through setTextState2 so a previous state has its listener detached before being
        // dropped.
        setTextState2(new TextFragmentState(this));

        setSegments(new TextSegmentCollection());
        TextSegment textSegment = new TextSegment();

        // Left empty on purpose: the add below reaches onSegmentAdded, which setSegments
        // registers, and that sets textDirty so getText rebuilds the text from the segment.
        this.text = StringHelper.EMPTY;
        textSegment.setText(text);
        textSegment.setPartId(getMarkedContentName());
        textSegment.setLayoutIndex(getMarkedContentId());
        getSegments().add(textSegment);

        // Set after the add so that the default font for this text and the default size replace
        // what initSegment copied from the new fragment state.
        textSegment.getTextState().setFont(TextDefaults.getDefaultFontForText(text));
        textSegment.getTextState().setFontSize(TextDefaults.getDefaultFontSize());
    }

    /**
     * A null tabs falls back to the single-segment path, so the tab-stop steps below always have a
     * non-null TabStops.
     */
    private void initTabbed(String text, TabStops tabs) {
        if (tabs == null)
        {
            initSingleSegment(text);
            return;
        }

        setMode(0);
        setTextState2(new TextFragmentState(this));
        // The fragment keeps the deepClone result and makes it read-only; layoutTabStop later
        // rewrites its offsets, spacing and indexes as running state.
        getTextState().setTabStops((TabStops) tabs.deepClone());
        getTextState().getTabStops().setReadOnly(true);

        setSegments(new TextSegmentCollection());

        this.text = StringHelper.EMPTY;
        TextSegment tseg = new TextSegment(text);
        tseg.getTextState().setFont(TextDefaults.getDefaultFontForText(text));
        tseg.getTextState().setFontSize(TextDefaults.getDefaultFontSize());
        tseg.setPartId(getMarkedContentName());
        tseg.setLayoutIndex(getMarkedContentId());
        getSegments().add(tseg);
    }

    /**
     * Positions one segment relative to the tab stops, treating the TabStops StartOffset,
     * EndOffset, Spacing, StartIndex and EndIndex as a cursor carried from the previous segment.
     * Segments must therefore reach it in text order, and splitFirstSegment resets the offsets
     * before replaying. A segment without a font or with a size under 0.1 first gets the defaults,
     * because measuring its width needs both.
     */
    private void layoutTabStop(TextSegment tseg) {
        if (getTextState().getTabStops() == null)
            return;
        if (!tseg.getTextState().isFontSet())
            tseg.getTextState().setFont(TextDefaults.getDefaultFontForText(tseg.getText()));
        if (tseg.getTextState().getFontSize() < 0.1)
            tseg.getTextState().setFontSize(TextDefaults.getDefaultFontSize());

        // Running cursor: StartOffset is where the last segment ended, EndOffset the left pad
        // still owed, Spacing the gap left by the last matched stop.
        double curFragPos = getTextState().getTabStops().getStartOffset();
        double tseglpad = getTextState().getTabStops().getEndOffset();
        double tsegstep = getTextState().getTabStops().getSpacing();
        // Width of a run of spaces in the fragment's own state; findTabStop uses it as the step
        // for stops beyond the defined ones.
        double spaceWidth = getTextState().measureString(StringHelper.repeat(' ', TypeHelper.toInt(Float.valueOf(8.0F), 13)));
        double tsegpos;

        if (!StringHelper.isEqual(tseg.getText(), ""))
        {
            double measwidth = tseg.measureWidth();
            tsegpos = curFragPos + measwidth;

            // StartIndex holds the alignment type taken from the last matched stop: 2 pulls the
            // segment back by its full width, 1 by half. Example with StartOffset 10, width 20,
            // EndOffset 30, Spacing 40 and index 1: position 20, left pad 20, step 30.
            if (getTextState().getTabStops().getStartIndex() == 2)
            {
                tsegpos -= measwidth;
                tseglpad -= measwidth;
                tsegstep -= measwidth;
            }
            if (getTextState().getTabStops().getStartIndex() == 1)
            {
                tsegpos -= (measwidth / 2.0);
                tseglpad -= (measwidth / 2.0);
                tsegstep -= (measwidth / 2.0);
            }
            if (MathHelper.abs(tseglpad) > 0.001)
                tseg.getTextState().setLeftOffset(tseglpad);

            // A positive remaining step becomes this segment's leader and tab spacing, and the
            // fragment's Spacing is zeroed so the gap is applied to one segment only.
            if (tsegstep > 0.001)
            {
                tseg.getTextState().setTabLeader(getTextState().getTabStops().getEndIndex());
                tseg.getTextState().setTabSpacing(tsegstep);
                getTextState().getTabStops().setSpacing(0);
            }
        }
        else
        { // match with predefined tab stop
            // Searching from 0.1 past the cursor skips a stop lying exactly at the current
            // position, so each tab moves forward.
            TabStop tabstop = findTabStop(curFragPos + 0.1, spaceWidth);
            getTextState().getTabStops().setStartIndex(tabstop.getAlignmentType());
            getTextState().getTabStops().setEndIndex(tabstop.getLeaderType());

            tsegpos = tabstop.getPosition();
            getTextState().getTabStops().setSpacing(tsegpos - curFragPos);
            tseglpad += getTextState().getTabStops().getSpacing();
            tseg.getTextState().setLeftOffset(tseglpad);
            // predict end position of tab-stop segment
            tseglpad -= tseg.measureWidth();
        }

        // Saved as the cursor for the next segment: EndOffset gets the pad left over, StartOffset
        // the position reached.
        getTextState().getTabStops().setEndOffset(tseglpad);
        getTextState().getTabStops().setStartOffset(tsegpos);
    }

    /**
     * Splits a segment's text at every tabStr occurrence into alternating text and tab segments,
     * each taking the source segment's state through applyChangesFrom. The pieces go into
     * result[0] as an out parameter; the return value tells whether a split happened. Example,
     * with T standing for tabStr: "aTbT" gives "a", "T", "b", "T", and "Tb" gives "T", "b", since
     * empty text pieces are skipped.
     */
    private boolean splitOnTabs(TextSegment tseg, Object[] result) {
        result[0] = new GenericList<>();
        String tabStr = "";

        // No tab stops, text equal to tabStr or text without tabStr all leave the list holding the
        // original segment alone; onSegmentAdded relies on this to stop re-splitting pieces it
        // adds back.
        if (textState == null || textState.getTabStops() == null
                || StringHelper.isEqual(tseg.getText(), tabStr)
                || !StringHelper.contains(tseg.getText(), tabStr)) {
            ((GenericList<TextSegment>) result[0]).addItem(tseg);
            return false;
        }

        String sourceString = tseg.getText();
        GenericList<Integer> tabpos = new GenericList<>();
        // First collects every match index from left to right, resuming after each match, so
        // overlapping matches are not counted.
        for (int i = 0; i < sourceString.length(); ) {
            int tPos = StringHelper.indexOf(sourceString, tabStr, i, (short) 2);
            if (tPos < 0)
                i = sourceString.length();
            else {
                tabpos.addItem(tPos);
                i = tPos + tabStr.length();
            }
        }
        int pos = 0;
        // pos tracks how much of the source has been emitted; the text before each match becomes
        // its own segment, then the matched tabStr itself.
        for (int j = 0; j < tabpos.size(); j++) {
            int flen = tabpos.get_Item(j) - pos;
            String subText = StringHelper.substring(sourceString, pos, flen);

            if (!StringHelper.isNullOrEmpty(subText)) {
                TextSegment sseg = new TextSegment(subText);
                sseg.getTextState().applyChangesFrom(tseg.getTextState());
                ((GenericList<TextSegment>) result[0]).addItem(sseg);
                pos += subText.length();
            }
            TextSegment tabseg = new TextSegment(StringHelper.substring(sourceString, tabpos.get_Item(j), tabStr.length()));
            tabseg.getTextState().applyChangesFrom(tseg.getTextState());
            ((GenericList<TextSegment>) result[0]).addItem(tabseg);
            pos += tabStr.length();
        }
        // Any text after the last match becomes the final segment.
        if (pos < sourceString.length()) {
            TextSegment fseg = new TextSegment(StringHelper.substring(sourceString, pos));
            fseg.getTextState().applyChangesFrom(tseg.getTextState());
            ((GenericList<TextSegment>) result[0]).addItem(fseg);
        }
        return true;
    }

    /**
     * Returns the first stop, in collection order, whose position is at or past position. Failing
     * that, it builds a stop at the next multiple of spaceWidth strictly beyond it: position 25.1
     * with spaceWidth 10 gives floor(2.51) + 1 = 3, so a stop at 30.
     */
    private TabStop findTabStop(double position, double spaceWidth) {
        for (int i = 0; i < getTextState().getTabStops().getCount(); i++) {
            TabStop tab = getTextState().getTabStops().get_Item(i);
            if (tab.getPosition() >= position)
                return tab;
        }
        double nextP = (MathHelper.floor(position / spaceWidth) + 1) * spaceWidth;

        return new TabStop(TypeHelper.toFloat(Double.valueOf(nextP), 14));
    }

    /**
     * Takes text and segments as given; setSegments runs initSegment on each existing segment but
     * fires no add events, so no tab splitting or tab layout happens here.
     */
    private void initWithSegments(String text, TextSegmentCollection segments) {
        setMode(0);
        this.text = text;
        textState = new TextFragmentState(this);
        setSegments(segments);
    }

    /**
     * Switching to mode 1 before the state sees the segmenter lets later segment inits look up
     * edit modes. The cached rectangle is cleared because bounds now come from physical operators.
     */
    void attachSegmenter(com.aspose.python.pdf.internal.linebreak.ContentParser segmenter) {
        setMode(1);
        this.segmenter = segmenter;
        this.page = segmenter.getPage();
        this.form = segmenter.getForm();
        invalidateRectangle();
        getTextState().attachSegmenter(segmenter);
    }

    /**
     * Collapses the collection into its first segment. The first and last segments are synced with
     * their physical edits first. Each pass gives the first segment edit options and a previous
     * segment if it lacks them, then empties and deletes the current last segment. The first
     * segment's text is not extended; setText and setTextWithAdjustment write the full text into
     * it right after.
     */
    void mergeSegments() {
        getSegments().get_Item(1).syncPhysicalEdits();
        if (getSegments().size() > 1)
            getSegments().get_Item(getSegments().size()).syncPhysicalEdits();

        // Deleting from the end means i always equals the current size, so get_Item(i) is the last
        // segment; the loop runs size minus one times.
        for (int i = getSegments().size(); i >= 2; i--) {
            // The donor for edit options is always the current second segment, which after earlier
            // deletions is the last survivor after the first.
            if (getSegments().get_Item(1).getTextEditOptions() == null) {
                if (getSegments().get_Item(2).getTextEditOptions() != null)
                    getSegments().get_Item(1).setTextEditOptions(getSegments().get_Item(2).getTextEditOptions());
            }
            if (getSegments().get_Item(i).getPreviousSegment() != null && getSegments().get_Item(1).getPreviousSegment() == null)
                getSegments().get_Item(1).setPreviousSegment(getSegments().get_Item(i).getPreviousSegment());
            // the text of a segment merged into the first leaves its own place
            getSegments().get_Item(getSegments().size()).setText("");
            getSegments().delete(getSegments().size());
        }
    }

    /**
     * Same physical sync of the first and last segments as mergeSegments, without removing
     * anything.
     */
    void trimSegmentEnds() {
        getSegments().get_Item(1).syncPhysicalEdits();
        if (getSegments().size() > 1)
            getSegments().get_Item(getSegments().size()).syncPhysicalEdits();
    }

    /**
     * Runs for every segment added to the collection. A segment holding tabStr is deleted and its
     * pieces are added one by one; each piece re-enters here and, being either pure text or
     * exactly tabStr, takes the else branch. That branch repositions, initialises and lays out the
     * segment, then clears the rectangle and marks the text dirty.
     */
    private void onSegmentAdded(Object sender, TextSegmentCollection.SegmentEventArgs e) {
        Object[] splitTabSegments = { null };
        boolean hasSplitSegments = splitOnTabs(e.segment, splitTabSegments);
        GenericList<TextSegment> toTabs = (GenericList<TextSegment>) splitTabSegments[0];
        // Deletes the last item, which assumes the segment that raised the event was appended at
        // the end.
        if (hasSplitSegments) {
            segments.delete(segments.size());
            for (TextSegment ts : toTabs) {
                segments.add(ts);
            }
        } else {
            // A segment added after the fragment was placed moves with it, as setPosition moves
            // the segments already there (from the origin standalone segments start at).
            if (positionChanged && segments.size() > 1) {
                // Offsets the new segment by the first segment's position: first at (100, 700) and
                // new at (5, 0) gives (105, 700). The size check keeps a lone first segment from
                // being offset by itself.
                Position origin = getSegments().get_Item(1).getPosition();
                e.segment.setPosition(new Position(e.segment.getPosition().getXIndent() + origin.getXIndent(),
                        e.segment.getPosition().getYIndent() + origin.getYIndent()));
            }
            initSegment(e.segment);
            layoutTabStop(e.segment);
            invalidateRectangle();
            textDirty = true;
        }
    }

    /**
     * Hooks the segment's layout and text handlers to this fragment. It then fills font, size,
     * colour and line spacing from the fragment state only when the segment has not set them, and
     * fills part id and layout index only when unset.
     */
    private void initSegment(TextSegment seg) {
        seg.textStateHandlers.add(layoutHandler);
        seg.textHandlers.add(textChangedHandler);

        if (!seg.getTextState().isFontSet())
            seg.getTextState().setFont(getTextState().getFont());
        if (!seg.getTextState().isFontSizeSet())
            seg.getTextState().setFontSize(getTextState().getFontSize());
        if (!seg.getTextState().isForegroundColorSet())
            seg.getTextState().setForegroundColor(getTextState().getForegroundColor());
        if (!seg.getTextState().isLineSpacingSet())
            seg.getTextState().setLineSpacing(getTextState().getLineSpacing());

        if (StringHelper.isNullOrEmpty(seg.getPartId()))
            seg.setPartId(getMarkedContentName());
        if (seg.getLayoutIndex() == Integer.MIN_VALUE)
            seg.setLayoutIndex(getMarkedContentId());

        // In mode 1 a segment with edit mode 0 gets one from the segmenter's resources by font and
        // style; the font must be filled in first, as it is above.
        if (getMode() == 1 && seg.getEditMode() == 0)
            seg.setEditMode(segmenter.getResources().lookup(seg.getTextState().getFont(), seg.getTextState().getFontStyle()));
    }

    /**
     * Removes the same handler instances initSegment added, so a removed segment no longer clears
     * this fragment's rectangle or dirties its text.
     */
    private void onSegmentRemoved(Object sender, TextSegmentCollection.SegmentEventArgs e) {
        e.segment.textStateHandlers.remove(layoutHandler);
        e.segment.textHandlers.remove(textChangedHandler);

        invalidateRectangle();
    }

    private void onLayoutChanged(Object sender, EventArgs e) {
        invalidateRectangle();
    }

    /** Told when the text of one of the fragment's segments changes (the fragment's state redraws its decorations). */
    final HandlerList<EventHandler> textChangedHandlers = new HandlerList<EventHandler>();

    /**
     * Marks the text dirty first, so a forwarded listener that calls getText sees rebuilt text;
     * the original sender is passed on unchanged.
     */
    private void onTextChanged(Object sender, EventArgs e) {
        textDirty = true;
        for (EventHandler handler : textChangedHandlers) {
            handler.invoke(sender, e);
        }
    }

    /**
     * Concatenates segment texts in order. A platform newline goes between two segments only when
     * the current cached text already contains "\n" and the vertical gap between their positions
     * exceeds the later segment's font size. Example: size 12 with y at 700 then 680 gives a gap
     * of 20, so a newline is added.
     */
    void rebuildText() {
        TextBuilder2 sb = new TextBuilder2();

        for (int i = 1; i <= getSegments().size(); i++) {
            TextSegment tseg = getSegments().get_Item(i);

            if (i > 1 && StringHelper.contains(text, "\n")) {
                Position prevp = getSegments().get_Item(i - 1).getPosition();
                Position thisp = tseg.getPosition();

                if (MathHelper.abs(thisp.getYIndent() - prevp.getYIndent()) > tseg.getTextState().getFontSize())
                    sb.append(Environment.getNewLine());
            }
            sb.append(tseg.getText());
        }
        // Storing the result and clearing the flag keeps getText from rebuilding again until the
        // next change.
        this.text = sb.toString();
        textDirty = false;
    }

    EventHandler changeHandler;
    /**
     * The anonymous subclass's initializer sets changeHandler to a relay that calls every listener
     * in changeEvent. The null checks in invalidateRectangle and computeRectangle cover calls made
     * before this field initializer has run.
     */
    HandlerList<EventHandler> changeEvent = new HandlerList<EventHandler>() {{
        changeHandler = new EventHandler() {
            @Override
            public void invoke(Object __, EventArgs e) {
                for (EventHandler eventHandler : changeEvent) {
                    eventHandler.invoke(__, e);
                }
            }
        };
    }};
    /**
     * Held in a field so onSegmentRemoved can remove the exact instance initSegment registered; a
     * fresh adapter would not match.
     */
    private EventHandler layoutHandler = new EventHandler() {
        @Override
        public void invoke(Object __, EventArgs e) {
            onLayoutChanged(__, e);
        }
    };
    private EventHandler textChangedHandler = new EventHandler() {
        @Override
        public void invoke(Object __, EventArgs e) {
            onTextChanged(__, e);
        }
    };

    private TextLayout textLayout = new TextLayout();
    /**
     * Kept as fields for the same reason: setSegments must unregister these exact instances from
     * the collection it replaces.
     */
    private TextSegmentCollection.SegmentChangeHandler segmentAddHandler = new TextSegmentCollection.SegmentChangeHandler() {
        @Override
        public void invoke(Object __, TextSegmentCollection.SegmentEventArgs i) {
            onSegmentAdded(__, i);
        }
    };
    private TextSegmentCollection.SegmentChangeHandler segmentRemoveHandler = new TextSegmentCollection.SegmentChangeHandler() {
        @Override
        public void invoke(Object __, TextSegmentCollection.SegmentEventArgs i) {
            onSegmentRemoved(__, i);
        }
    };

    /**
     * Drops the cached rectangle so the next getRectangle recomputes it, and tells changeEvent
     * listeners.
     */
    private void invalidateRectangle() {
        this.rectangle = null;
        if (changeHandler != null)
            changeHandler.invoke(this, EventArgs.Empty);
    }

    /**
     * Starts from an all-zero rectangle so an empty fragment still yields a value. In mode 1 the
     * bounds come from the physical operators of segments in edit mode 1, spanning from the first
     * selected start char to the last selected end char. In mode 0 they come from the segments'
     * own positions and widths.
     */
    private void computeRectangle() {
        rectangle = new Rectangle(0.0, 0.0, 0.0, 0.0);

        if (getSegments().size() > 0) {
            double[] bounds;

            if (getMode() == 1) {
                int part = 0;
                int start = 0;
                int[] pPart = { part }; // startPart
                int[] pStart = { start }; // endPart
                // The one-element arrays act as out parameters; getSelectedParts fills them with
                // the start and end char indexes.
                ContentOperator[] selected = getSelectedParts(pPart, pStart);
                part = pPart[0];
                start = pStart[0];

                bounds = ContentOperator.computeBounds(selected, part, start, false);
                // The line height is taken off upright text only: turned text keeps its whole box.
                if (!getTextState().isPreciseHeight() && selected.length > 0 && selected[0].getDirection()[1] == 0) {
                    // The box height is divided by one plus the operator space width and rounded
                    // to 4 places: a height of 13.2 with a space width of 0.1 becomes 12.0.
                    double cheight = MathHelper.round((bounds[3] - bounds[1]) / (1.0 + ContentOperator.getSpaceWidth()), 4);
                    bounds[3] = bounds[1] + cheight;
                }
                rectangle = new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]);
            } else {
                // The char range passed here runs from 0 to the last segment's text length minus
                // one.
                rectangle = computeBounds(getSegments(), 0, getSegments().get_Item(getSegments().size()).getText().length() - 1, false);
            }
        }
        // Listeners are told after recomputing as well as after invalidating.
        if (changeHandler != null)
            changeHandler.invoke(this, EventArgs.Empty);
    }

    /**
     * Unions each segment's box, taken as its position, measured width and font size as height; an
     * empty collection gives the zero rectangle. Example: (10, 700) with width 50 and size 12,
     * plus (10, 680) with width 30, gives (10, 680, 60, 712).
     */
    static Rectangle computeBounds(TextSegmentCollection segments, int startChar, int endChar, boolean absolute) {
        Rectangle result = new Rectangle(0.0, 0.0, 0.0, 0.0);

        if (segments.size() > 0) {
            double llx = Double.MAX_VALUE;
            double lly = Double.MAX_VALUE;
            double urx = -Double.MAX_VALUE;
            double ury = -Double.MAX_VALUE;

            double x0 = 0.0;
            double y0 = 0.0;
            double yTop = 0.0;
            double upper = 0.0;

            // Walking from last to first does not change a min/max union; the loop is 1-based like
            // the collection.
            for (int i = segments.size(); i >= 1; i--) {
                double cwidth = segments.get_Item(i).measureWidth();
                double cheight = segments.get_Item(i).getTextState().getFontSize();

                double x = segments.get_Item(i).getPosition().getXIndent();
                double y = segments.get_Item(i).getPosition().getYIndent();
                double x1 = x + cwidth;
                double y1 = y + cheight;

                if (x < llx)
                    llx = x;
                if (y < lly)
                    lly = y;
                if (x1 > urx)
                    urx = x1;
                if (y1 > ury)
                    ury = y1;
            }

            result.setLLX(llx);
            // Taking min and max of lly and ury keeps the result ordered even if a negative font
            // size put a box top below its bottom.
            result.setLLY(Math.min(lly, ury));
            result.setURX(urx);
            result.setURY(Math.max(lly, ury));
        }
        return result;
    }

    /**
     * Only mode 1 with at least one segment produces bounds, taken from the selected physical
     * operators with the extra computeBounds flag set; otherwise the zero rectangle is returned.
     */
    Rectangle getCharBounds() {
        Rectangle result = new Rectangle(0.0, 0.0, 0.0, 0.0);

        double[] bounds;
        if (getMode() == 1 && getSegments().size() > 0) {
            int part = 0;
            int start = 0;

            int[] partArray = { part }; // startPart
            int[] startArray = { start }; // endPart
            ContentOperator[] selected = getSelectedParts(partArray, startArray);
            part = partArray[0];
            start = startArray[0];

            bounds = ContentOperator.computeBounds(selected, part, start, false, true);
            result = new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]);
        }

        return result;
    }

    /**
     * Collects the physical operator of every segment in edit mode 1, in order. startPart gets the
     * first such segment's start char index and endPart the last one's end char index. With no
     * such segment both fall back from the MIN_VALUE sentinel to 0 and the array is empty.
     */
    ContentOperator[] getSelectedParts(int[] startPart, int[] endPart) {
        GenericList<ContentOperator> phys = new GenericList<ContentOperator>();

        startPart[0] = Integer.MIN_VALUE;
        endPart[0] = Integer.MIN_VALUE;
        for (int i = 1; i <= getSegments().size(); i++) {
            if (getSegments().get_Item(i).getEditMode() == 1) {
                if (startPart[0] == Integer.MIN_VALUE)
                    startPart[0] = getSegments().get_Item(i).getStartCharIndex();
                endPart[0] = getSegments().get_Item(i).getEndCharIndex();
                phys.addItem(getSegments().get_Item(i).getPhysicalSegment());
            }
        }
        if (startPart[0] == Integer.MIN_VALUE)
            startPart[0] = 0;
        if (endPart[0] == Integer.MIN_VALUE)
            endPart[0] = 0;

        return phys.toArray(new ContentOperator[0]);
    }

    /**
     * Rewraps new text across the existing line layout. Segments are grouped by y within 1.0 of
     * the current line. When a new line begins, the finished line's first segment receives as much
     * of the remaining text as fits its old width, plus a space, and the others on that line are
     * emptied. The leftover text then goes through setText, and the first segments of finished
     * lines are put back at the front.
     */
    private void wrapText(String text) {
        String txt = text;
        GenericList<TextSegment> allSegments = new GenericList<TextSegment>();
        GenericList<TextSegment> firstLineSegs = new GenericList<TextSegment>();
        GenericList<TextSegment> currentLineSegs = new GenericList<TextSegment>();
        // TextSegmentCollection is 1-based here, while the GenericList lists below are 0-based, so
        // get_Item(0) on them is their first element.
        double currentY = getSegments().get_Item(1).getPosition().getYIndent();

        for (TextSegment segment : getSegments().asList()) {
            allSegments.addItem(segment);
        }
        for (TextSegment segment2 : allSegments) {
            // A segment within 1.0 of the current line's y joins that line; any other y closes the
            // line and starts a new one with this segment.
            if (FontNameChecker.approxEquals(currentY, segment2.getPosition().getYIndent(), 1.0)) {
                currentLineSegs.addItem(segment2);
            } else {
                // A line whose first segment does not start at char 0 of its operator has that
                // segment synced with its physical edits before its width is read.
                if (currentLineSegs.get_Item(0).getStartCharIndex() != 0) {
                    currentLineSegs.get_Item(0).syncPhysicalEdits();
                }
                double startX = currentLineSegs.get_Item(0).getPosition().getXIndent();
                // The line width runs from the first segment's x to the end of the last segment's
                // operator text, leaving out one trailing space.
                int len = currentLineSegs.get_Item(currentLineSegs.size() - 1).getText().length();
                if (currentLineSegs.get_Item(currentLineSegs.size() - 1).getText().charAt(len - 1) == ' ') {
                    len--;
                }
                double homeX = currentLineSegs.get_Item(currentLineSegs.size() - 1).getPosition().getXIndent()
                        + currentLineSegs.get_Item(currentLineSegs.size() - 1).getPhysicalSegment().getWidth(0, len - 1, false);
                StringHelper.normalize(txt);
                String[] pTxt = { txt }; // remainder
                // wrapTextToWidth fills the first segment up to the line width and hands the
                // unused rest back through pTxt, which becomes the text still to place.
                currentLineSegs.get_Item(0).setText(StringHelper.concat(new Object[]{TextLineAdjuster.wrapTextToWidth(homeX - startX, currentLineSegs.get_Item(0).getTextState(), pTxt), Character.valueOf(' ')}));
                txt = pTxt[0];
                // Other segments on the finished line are emptied so the wrapped text shows only
                // once.
                for(int i = 1; i < currentLineSegs.size(); i++){
                    currentLineSegs.get_Item(i).setText(StringHelper.EMPTY);
                }
                firstLineSegs.addItem(currentLineSegs.get_Item(0));
                // The line's segments are added to the collection again, so each passes through
                // onSegmentAdded.
                for (TextSegment segment3 : currentLineSegs) {
                    getSegments().add(segment3);
                }
                currentLineSegs = new GenericList<TextSegment>();
                currentY = segment2.getPosition().getYIndent();
                currentLineSegs.addItem(segment2);
            }
        }
        // The last line group is not processed inside the loop; it is left to the setText call
        // below.
        rebuildText();
        StringHelper.normalize(txt);
        // setText can reach wrapText again if the segments still span several lines.
        setText(txt);
        // Inserting at index 1 while walking backwards keeps the first-line segments in their
        // original order at the front.
        for(int i = firstLineSegs.size() - 1; i >= 0; i--){
            getSegments().insert(1, firstLineSegs.get_Item(i));
        }
        rebuildText();
    }

    TextLayout getTextLayout() {
        return textLayout;
    }

    void setTextLayout(TextLayout value) {
        textLayout = value;
    }

    /**
     * Does nothing when the first segment has non-zero flags. Otherwise it replaces that segment
     * with its tab pieces. It needs non-null tab stops; setText calls it only in that case, after
     * mergeSegments has left a single segment, so appending the pieces keeps their order.
     */
    void splitFirstSegment() {
        TextSegment originalSeg = getSegments().get_Item(1);
        if (originalSeg.getTextState().getFlags() != 0)
            return;
        getSegments().delete(1);
        // Zeroing the cursor makes layoutTabStop, run for each re-added piece, measure from the
        // line start again.
        getTextState().getTabStops().setStartOffset(0);
        getTextState().getTabStops().setEndOffset(0);

        Object[] splitTabSegments = { null };
        splitOnTabs(originalSeg, splitTabSegments);
        GenericList<TextSegment> result = (GenericList<TextSegment>) splitTabSegments[0];
        // Each piece gets the original state again after splitOnTabs, then the add runs
        // onSegmentAdded and layoutTabStop on it.
        for (TextSegment ts : result) {
            ts.getTextState().applyChangesFrom(originalSeg.getTextState());
            getSegments().add(ts);
        }
    }

    /**
     * Rebuilds from the segments only when a change marked the cached text dirty.
     */
    public String getText() {
        if (textDirty)
            rebuildText();
        return text;
    }

    /**
     * With a replace adjustment of None the text is set keeping the original position. Otherwise
     * the text is normalised, rewrapped if the segments span several lines, or merged into the
     * first segment with its width reconciled and lines realigned. Tab pieces are split out again
     * when tab stops exist.
     */
    public void setText(String value) {
        // Without replace options the action counts as ShiftRestOfLine, so only explicitly chosen
        // None takes the first branch.
        if ((getReplaceOptions() != null ? getReplaceOptions().getReplaceAdjustmentAction() : TextReplaceOptions.ReplaceAdjustment.ShiftRestOfLine) ==
                TextReplaceOptions.ReplaceAdjustment.None) {
            setTextWithAdjustment(value, PositionAdjustment.keepOriginalPosition);
            return;
        }
        this.text = FontNameChecker.normalizeText(value);
        if (getSegments().size() > 0) {
            // The multi-line path gets the raw value, not the normalised text stored above.
            if (hasMultipleLines()) {
                wrapText(value);
                return;
            }
            // The width is measured before mergeSegments, because merging drops every segment but
            // the first.
            double expectedWidth = computeTotalWidth();
            mergeSegments();
            double bkup = adjustWidth(expectedWidth);
            // On a page with a physical first segment, the page contents are flagged modified and
            // the page's extracted tables are attached to that operator before its text changes.
            if (page != null && getSegments().get_Item(1).getPhysicalSegment() != null) {
                page.setContentsModified(true);

                TableAbsorber t = new TableAbsorber();
                getSegments().get_Item(1).getPhysicalSegment().tableRef = t.extractTables(page);
            }
            // The normalised text replaces the merged first segment's text.
            getSegments().get_Item(1).setText(text);

            // Realignment needs a page, so a fragment that is not placed keeps its new text
            // without line adjustment.
            if (getPage() != null)
                applyAdjustment(bkup);

            // The tab split runs after the text is in place, so layoutTabStop sees the final
            // pieces.
            if (textState.getTabStops() != null) {
                if (StringHelper.contains(getText(), ""))
                    splitFirstSegment();
            }
        }
    }

    /**
     * Adds up the measured widths of all segments and of their physical operators. The operator
     * total wins when it is non-zero and either the measured total is about 0 or the operator
     * total is smaller. Example: measured 120, operators 118 gives 118; measured 0, operators 50
     * gives 50.
     */
    private double computeTotalWidth() {
        double extWidth = 0;
        double opWidth = 0;

        for (TextSegment tseg : getSegments().asList()) {
            extWidth += tseg.measureWidth();

            if (tseg.getPhysicalSegment() != null)
                opWidth += tseg.getPhysicalSegment().getWidth(false);
        }

        if (opWidth != 0 && (FontNameChecker.approxEquals(extWidth, 0, 0.001) || opWidth < extWidth))
            extWidth = opWidth;

        return extWidth;
    }

    /**
     * Snaps the expected width to the first segment's physical width when they differ by less than
     * 3: expected 100 against physical 101.5 returns 101.5.
     */
    private double adjustWidth(double width) {
        if (getSegments().get_Item(1).getPhysicalSegment() != null) {
            double segw = getSegments().get_Item(1).getPhysicalSegment().getWidth(true);

            if (MathHelper.abs(segw - width) < 3)
                width = segw;
        }
        return width;
    }

    /**
     * TextLineAdjuster runs only when the physical width is above 0.1, or when the text is empty
     * and the width is within 0.1 of zero.
     */
    private void applyAdjustment(double bkup) {
        if (getSegments().get_Item(1).getPhysicalSegment() != null) {
            if (getSegments().get_Item(1).getPhysicalSegment().getWidth(true) > 0.1 ||
                    (text.length() == 0 && MathHelper.abs(getSegments().get_Item(1).getPhysicalSegment().getWidth(true)) < 0.1))
                new TextLineAdjuster(this, bkup).layoutLines();
        }
    }

    @Override
    public VerticalAlignment getVerticalAlignment() {
        return super.getVerticalAlignment();
    }

    @Override
    public void setVerticalAlignment(VerticalAlignment value) {
        // The state is given the value read back from the base class after setting, so both report
        // the same alignment; applyVerticalAlignment sets only the base.
        super.setVerticalAlignment(value);
        getTextState().setVerticalAlignment(super.getVerticalAlignment());
    }

    @Override
    public HorizontalAlignment getHorizontalAlignment() {
        return super.getHorizontalAlignment();
    }

    @Override
    public void setHorizontalAlignment(HorizontalAlignment value) {
        // Mirrors the base class value into the text state, as the vertical setter does.
        super.setHorizontalAlignment(value);
        getTextState().setHorizontalAlignment(super.getHorizontalAlignment());
    }

    /**
     * Only a mode 1 fragment, which has a page, gets a link annotation here. Its rectangle is
     * mapped first when the page is rotated 270 degrees. A local link to a non-zero target page
     * also sets a go-to action on every pending link annotation registered for that page number.
     */
    @Override
    public void setHyperlink(Hyperlink value) {
        super.setHyperlink(value);

        if (getMode() == 1) {
            Rectangle r = getRectangle();
            // Maps (llx, lly, urx, ury) to (lly, cropURY minus urx, ury, cropURY minus llx): (100,
            // 200, 150, 212) with crop box top 800 becomes (200, 650, 212, 700).
            if (page.getRotate() == Rotation.on270)
                r = new Rectangle(getRectangle().getLLY(), page.getCropBox().getURY() - getRectangle().getURX(),
                        getRectangle().getURY(), page.getCropBox().getURY() - getRectangle().getLLX());
            addHyperlinkAnnotation(getPage(), r);

            LocalHyperlink ln = TypeHelper.cast(getHyperlink(), LocalHyperlink.class);
            if (ln != null) {
                if (ln.getTargetPageNumber() != 0) {
                    int itemIndex = ln.getTargetPageNumber();
                    if (PageLayoutEngine.pendingLinksByPage.containsKey(itemIndex) &&
                            PageLayoutEngine.pendingLinksByPage.get_Item(itemIndex) != null) {
                        // The destination is the target page at the height of this fragment's page
                        // rectangle, with zoom 1.
                        for (LinkAnnotation annot : PageLayoutEngine.pendingLinksByPage.get_Item(itemIndex)) {
                            annot.setAction(new GoToAction(new XYZExplicitDestination(
                                    itemIndex, 0.0, getPage().getRect().getHeight(), 1.0)));
                        }
                    }
                }
            }
        }
    }

    public TextFragmentState getTextState() {
        return textState;
    }

    /**
     * The old state's listener is detached first so a replaced state stops reacting to this
     * fragment.
     */
    void setTextState2(TextFragmentState value) {
        if (textState != null)
            textState.detachListener();

        textState = value;
    }

    public TextSegmentCollection getSegments() {
        return segments;
    }

    /**
     * Unregisters from the old collection, initialises the segments already in the new one
     * directly, then registers for its add and remove events. Existing segments therefore get
     * style inheritance and handler hooks but no tab splitting or tab layout.
     */
    public void setSegments(TextSegmentCollection value) {
        if (segments != null) {
            segments.segmentAdded.remove(segmentAddHandler);
            segments.segmentRemoved.remove(segmentRemoveHandler);
        }
        segments = value;
        for (TextSegment seg : segments.asList()) {
            initSegment(seg);
        }
        if (segments != null) {
            segments.segmentAdded.add(segmentAddHandler);
            segments.segmentRemoved.add(segmentRemoveHandler);
        }
        invalidateRectangle();
    }

    TextFragmentCollection getParentCollection() {
        return parentCollection;
    }

    void setParentCollection(TextFragmentCollection value) {
        parentCollection = value;
    }

    /**
     * The fragment's position is its first segment's position, or (0, 0) when it has none.
     */
    public Position getPosition() {
        if (getSegments().size() > 0)
            return getSegments().get_Item(1).getPosition();
        else
            return new Position(0.0, 0.0);
    }

    /**
     * Moves every segment by the offset between the new position and the first segment's: first at
     * (10, 20) and a new value of (30, 25) shifts all by (20, 5). The flag is set even with no
     * segments, so later adds are still offset.
     */
    public void setPosition(Position value) {
        positionChanged = true;
        if (getSegments().size() > 0) {
            Position oldPos = getSegments().get_Item(1).getPosition();
            double x = value.getXIndent() - oldPos.getXIndent();
            double y = value.getYIndent() - oldPos.getYIndent();

            for (TextSegment seg : getSegments().asList()) {
                seg.setPosition(new Position(seg.getPosition().getXIndent() + x, seg.getPosition().getYIndent() + y));
            }
        }
    }

    public Position getBaselinePosition() {
        if (getSegments().size() > 0)
            return getSegments().get_Item(1).getBaselinePosition();
        else
            return new Position(0.0, 0.0);
    }

    /**
     * The shift is measured between the new value and the first segment's baseline position.
     */
    public void setBaselinePosition(Position value) {
        if (getSegments().size() > 0) {
            Position oldPos = getSegments().get_Item(1).getBaselinePosition();
            double x = value.getXIndent() - oldPos.getXIndent();
            double y = value.getYIndent() - oldPos.getYIndent();

            for (TextSegment seg : getSegments().asList()) {
                seg.setBaselinePosition(new Position(seg.getPosition().getXIndent() + x, seg.getPosition().getYIndent() + y));
            }
        }
    }

    /**
     * Computes lazily after any invalidation; an empty fragment yields the all-zero rectangle.
     */
    public Rectangle getRectangle() {
        if (rectangle == null)
            computeRectangle();
        return rectangle;
    }

    /**
     * A rectangle set here serves as the cache until the next segment add, removal, layout change
     * or setSegments clears it.
     */
    public void setRectangle(Rectangle value) {
        rectangle = value;
    }

    public Page getPage() {
        return page;
    }

    void setPage(Page value) {
        page = value;
    }

    /** The fragment as a page layout placed it: on page, within rect (the laid-out text's rectangle). */
    void applyLayout(Page page, Rectangle rect) {
        setPage(page);
        setRectangle(rect);
        addHyperlinkAnnotation(page, rect);
    }

    public XForm getForm() {
        return form;
    }

    public int getWrapLinesCount() {
        return wrapLinesCount;
    }

    public void setWrapLinesCount(int value) {
        wrapLinesCount = value;
    }

    com.aspose.python.pdf.internal.linebreak.ContentParser getSegmenter() {
        return segmenter;
    }

    final boolean isPositionChanged() {
        return positionChanged;
    }

    /**
     * Needs at least one segment. It compares each segment's y with the one before, within half
     * the fragment's font size: size 12 gives a tolerance of 6, so y 700 and 694.5 count as one
     * line.
     */
    final boolean hasMultipleLines() {
        TextSegment lastSeg = getSegments().get_Item(1);
        double tolerance = MathHelper.abs(getTextState().getFontSize() / 2.0F);
        
        for (TextSegment seg : getSegments().asList()) {
            if (!FontNameChecker.approxEquals(lastSeg.getPosition().getYIndent(), seg.getPosition().getYIndent(), tolerance))
                return true;
            lastSeg = seg;
        }

        return false;
    }

    /**
     * Fewer than two segments means no script runs. Otherwise any subscript or superscript
     * segment, or a bottom edge off by more than max(0.5, half the font size) from the tracked y,
     * returns true.
     */
    final boolean hasScriptSegments() {
        if (getSegments().size() < 2)
            return false;
        double lastY = getSegments().get_Item(1).getRectangle().getLLY();

        for (TextSegment seg : getSegments().asList()) {
            if (seg.getTextState().isSubscript() || seg.getTextState().isSuperscript())
                return true;
            double tolerance = MathHelper.max(0.5, seg.getTextState().getFontSize() / 2.0);
            if (!FontNameChecker.approxEquals(lastY, seg.getRectangle().getLLY(), tolerance))
                return true;
            lastY = seg.getPosition().getYIndent();
        }

        return false;
    }

    public Note getEndNote() {
        return endNote;
    }

    public void setEndNote(Note value) {
        endNote = value;
    }

    public Note getFootNote() {
        return footNote;
    }

    public void setFootNote(Note value) {
        footNote = value;
    }

    /**
     * The order fixes the indexes readProperties switches on: 0 TextSegment, 1 TextState, 2
     * EndNote, 3 FootNote.
     */
    private static final NameTable elementNames = new NameTable(
            "TextSegment",
            "TextState",
            "EndNote",
            "FootNote"
    );

    /**
     * Starts with one empty segment carrying the default font and size.
     */
    public TextFragment() {
        initSingleSegment(StringHelper.EMPTY);
    }

    /**
     * The tab stops are set after the default segment exists, so that segment was added without
     * tab layout.
     */
    public TextFragment(TabStops tabs) {
        this();
        getTextState().setTabStops((TabStops) tabs.deepClone());
        getTextState().getTabStops().setReadOnly(true);
    }

    TextFragment(String text, TextSegmentCollection segs) {
        initWithSegments(text, segs);
    }

    /**
     * The text is normalised before it becomes the single segment's text.
     */
    public TextFragment(String text) {
        initSingleSegment(FontNameChecker.normalizeText(text));
    }

    /**
     * A null tabs gives the same result as the single-text constructor.
     */
    public TextFragment(String text, TabStops tabs) {
        initTabbed(text, tabs);
    }

    /**
     * Splits segments so that the characters from startIndex for count characters sit in their own
     * segments, returns those, and makes the fragment use the rebuilt list. A negative start
     * counts as 0 and a count running past the end is clipped. Empty text, count of 0 or less, or
     * a start past the last char returns an empty collection and leaves the segments alone.
     */
    public TextSegmentCollection isolateTextSegments(int startIndex, int count) {
        int totalLength = 0;
        totalLength = getText().length();
        TextSegmentCollection isolatedSgmts = new TextSegmentCollection();
        TextSegmentCollection sgmts = new TextSegmentCollection();

        if (getSegments() == null || getSegments().size() < 1)
            return isolatedSgmts;

        if (StringHelper.isNullOrEmpty(getText()) || count <= 0 || startIndex > getText().length() - 1)
            return isolatedSgmts;

        // Example: text of length 11, start 6 and count 10 gives remLen 5, the characters left to
        // the end.
        int start = startIndex >= 0 ? startIndex : 0;
        int remLen = start + count <= getText().length() ? count : getText().length() - start;

        int pos = 0;

        // Every original segment goes into sgmts in order, and split pieces are appended after
        // their source.
        for (int i = 1; i <= getSegments().size(); i++) {
            TextSegment seg = getSegments().get_Item(i);
            sgmts.add(seg);

            if (remLen > 0 && !StringHelper.isNullOrEmpty(seg.getText())) {
                // A segment that ends at or before start is only counted into pos.
                if (pos + seg.getText().length() <= start) {
                    pos += seg.getText().length();
                } else {
                    // The split offset is start minus pos, the distance into this segment. When
                    // split hands back a segment other than seg, that one is added to sgmts as
                    // well.
                    TextSegment rightPart = seg.split(start - pos);
                    isolatedSgmts.add(rightPart);
                    if (rightPart != seg) {
                        sgmts.add(rightPart);
                        pos += seg.getText().length();
                    }
                    // remLen of -1 marks the range as fully isolated, so later segments are only
                    // copied across.
                    if (rightPart.getText().length() > remLen) {
                        TextSegment leftPart = rightPart.split(remLen);
                        if (leftPart != rightPart) {
                            sgmts.add(leftPart);
                        }
                        remLen = -1;
                    } else if (rightPart.getText().length() >= remLen) {
                        remLen = -1;
                    } else {
                        remLen -= rightPart.getText().length();
                        start += rightPart.getText().length();
                    }
                    pos += rightPart.getText().length();
                }
            }
        }

        // The field is assigned directly, so the returned segments share objects with the
        // fragment's new list.
        segments = sgmts;
        return isolatedSgmts;
    }

    /**
     * segmenter and mode are set before setSegments because initSegment, in mode 1, asks the
     * segmenter's resources for each segment's edit mode.
     */
    TextFragment(com.aspose.python.pdf.internal.linebreak.ContentParser segmenter, String text, TextSegmentCollection segments) {
        setMode(1);
        this.segmenter = segmenter;
        this.page = segmenter.getPage();
        this.form = segmenter.getForm();
        this.text = text;
        this.textState = new TextFragmentState(this);
        setSegments(segments);
    }

    /**
     * Sets only the base class alignment, leaving the text state as it is, unlike
     * setVerticalAlignment.
     */
    void applyVerticalAlignment(VerticalAlignment alignment) {
        super.setVerticalAlignment(alignment);
    }

    void applyHorizontalAlignment(HorizontalAlignment alignment) {
        super.setHorizontalAlignment(alignment);
    }

    /**
     * Int constants, with names registered for EnumBase lookups, that select how
     * setTextWithAdjustment repositions a linked previous segment.
     */
    static final class PositionAdjustment extends EnumBase {
        public static final int noAdjustment = 0;
        public static final int keepOriginalPosition = 1;
        public static final int adjustOnFragmentPosition = 2;

        static {
            register(new ValueNameMapper(PositionAdjustment.class, Integer.class) {
                {
                addValue("NoAdjustment", 0L);
                addValue("KeepOriginalPosition", 1L);
                addValue("AdjustOnTextFragmentPosition", 2L);
                }
            });
        }

        private PositionAdjustment() {
        }
    }

    /**
     * Replaces text without moving any previous segment.
     */
    final void setTextRaw(String value) {
        setTextWithAdjustment(value, PositionAdjustment.noAdjustment);
    }

    /**
     * Merges the segments, writes the raw value into the first, then may move the first segment's
     * anchored previous segment. keepOriginalPosition uses the right edge from before the change
     * and the previous segment's baseline coordinate; other values use the recomputed rectangle.
     */
    final void setTextWithAdjustment(String value, int adjustment) {
        // Read before the text changes, since keepOriginalPosition needs the old right edge.
        double oldRight = getRectangle().getURX();
        text = FontNameChecker.normalizeText(value);
        if (getSegments().size() > 0) {
            mergeSegments();
            // The segment gets the raw value while the field holds the normalised text.
            getSegments().get_Item(1).setText(value);
        }
        // Without an adjustment, segments or a previous segment there is nothing to move.
        if (adjustment == PositionAdjustment.noAdjustment ||
                getSegments().size() == 0 ||
                getSegments().get_Item(1).getPreviousSegment() == null)
            return;

        double adjustRight;
        double adjustLower;

        // Any value other than keepOriginalPosition, reached here, uses the new rectangle's right
        // and bottom edges.
        switch (adjustment) {
            case PositionAdjustment.keepOriginalPosition:
                adjustRight = oldRight;
                adjustLower = getSegments().get_Item(1).getPreviousSegment().getCoordinate(0, CoordinateOrigin.BaseLine);
                break;
            default:
                adjustRight = getRectangle().getURX();
                adjustLower = getRectangle().getLLY();
                break;
        }
        applyEndNoteAdjust(adjustRight, adjustLower);
    }

    /**
     * Only an anchored previous segment is moved, placed by its descender at the given point. The
     * link is then cleared so later text changes do not move it again.
     */
    private void applyEndNoteAdjust(double adjustRight, double adjustLower) {
        if (getSegments().get_Item(1).getPreviousSegment() != null && getSegments().get_Item(1).getPreviousSegment().isAnchored()) {
            getSegments().get_Item(1).getPreviousSegment().setPosition((float) adjustRight, (float) adjustLower, CoordinateOrigin.Descender);
            getSegments().get_Item(1).setPreviousSegment((ContentOperator) null);
        }
    }

    /**
     * Collects the operators on the first segment's physical line around (x, y). An operator must
     * match the rotation within 0.01 and lie within half the font size vertically; one whose span
     * covers x seeds the line rectangle. Operators within 5 font sizes of the rectangle's right or
     * left edge are then added, each widening it. The result is empty when the first segment has
     * no physical operator.
     */
    GenericList<ContentOperator> findSegmentsAtY(double x, double y, double rotation) {
        GenericList<ContentOperator> result = new GenericList<ContentOperator>();
        if (getSegments().get_Item(1).getPhysicalSegment() == null)
            return result;

        HashDictionary<Double, ContentOperator> results = new HashDictionary<Double, ContentOperator>();
        HashDictionary<Double, ContentOperator> effectiveResults = new HashDictionary<Double, ContentOperator>();

        GenericList<ContentOperator> segments = getSegments().get_Item(1).getPhysicalSegment().getLine().getSegmentsList();
        Rectangle lineRect = new Rectangle(x, y, x, y);
        // 500 times the font size over 1000, so size 12 gives a vertical window of 6.
        double padding = 500.0F * getTextState().getFontSize() / 1000.0F;

        for (ContentOperator seg : segments) {
            // Operators whose font-matrix rotation differs from the requested angle are left out
            // of both maps.
            if (!FontNameChecker.approxEquals(rotation, Matrix.getRotationAngle(Matrix.fromFontMatrix(seg.getFontMatrixSource().getMatrix2())), 0.01))
                continue;
            double segY = seg.getY(0);
            if (MathHelper.abs(segY - y) > padding)
                continue;
            double segX = seg.getX(0);
            double segWr = segX + seg.getWidth(true);
            // The do/while(false) lets break skip the remaining checks for this operator. Only the
            // first operator at a given x is kept, and one whose span [segX, segWr] holds x also
            // becomes the line rectangle.
            do { // dummy do/while to simulate goto
                if (!results.containsKey(segX)) {
                    results.addItem(segX, seg);
                }
                if (segX > x)
                    break;
                if (x > segWr)
                    break;
                lineRect = new Rectangle(segX, segY, segWr, segY);
                if (!effectiveResults.containsKey(segX)) {
                    effectiveResults.addItem(segX, seg);
                    break;
                }
            } while (false);
        }
        
        Double[] pos = new Double[results.size()];
        results.getKeys().copyToTArray(pos, 0);
        // Right-side pass: any operator whose x is within 5 font sizes of the current right edge
        // joins, and the edge moves to its end.
        for (KeyValuePair<Double, ContentOperator> seg  : results) {
            if (MathHelper.abs((double) seg.getKey() - lineRect.getURX()) > 5 * getTextState().getFontSize()) {
                continue;
            }
            if (!effectiveResults.containsKey(seg.getKey())) {
                effectiveResults.addItem((double) seg.getKey(), seg.getValue());
            }
            double newURX = (double) seg.getKey() + seg.getValue().getWidth(true);
            lineRect = new Rectangle(lineRect.getLLX(), lineRect.getLLY(), newURX, lineRect.getURY());
        }

        // Left-side pass over the keys copied earlier: any operator ending within 5 font sizes of
        // the current left edge joins, and the edge moves to its start.
        for(int i = pos.length - 1 ; i >= 0 ; i--){
            double curPos = pos[i];
            double segX = results.get_Item(curPos).getX(0);
            double segWr = segX + results.get_Item(curPos).getWidth(true);

            if (MathHelper.abs(segWr - lineRect.getLLX()) > 5 * getTextState().getFontSize()) {
                continue;
            }
            if (!effectiveResults.containsKey(curPos)) {
                effectiveResults.addItem(curPos, results.get_Item(curPos));
            }
            lineRect = new Rectangle(segX, lineRect.getLLY(), lineRect.getURX(), lineRect.getURY());
        }
        // The result holds the operators that seeded or joined the line, in effectiveResults'
        // iteration order.
        for (KeyValuePair<Double, ContentOperator> seg  : effectiveResults) {
            result.addItem(seg.getValue());
        }

        return result;
    }

    /**
     * Segments that already carry a part id or a layout index keep them; only unset ones, marked
     * by an empty id or MIN_VALUE, take the new values.
     */
    public void setMarkedContentProperties(String name, int id) {
        setMarkedContentName(name);
        setMarkedContentId(id);
        for(TextSegment tseg : segments.asList()) {
            if(StringHelper.isNullOrEmpty(tseg.getPartId()))
                tseg.setPartId(name);
            if(tseg.getLayoutIndex() == Integer.MIN_VALUE)
                tseg.setLayoutIndex(id);
        }
    }

    /**
     * Copies the fragment into tf as a single segment. The first edit options found go onto tf's
     * first segment before setTextRaw merges everything into it. The margin is deep-cloned, while
     * the end and foot notes are passed as the same objects.
     */
    void copyTo(TextFragment tf) {
        tf.setHyperlink(getHyperlink());
        tf.setInLineParagraph(isInLineParagraph());

        for (TextSegment seg : getSegments().asList()) {
            if (seg.getTextEditOptions() != null) {
                // Done before setTextRaw, whose merge keeps the first segment's edit options.
                tf.getSegments().get_Item(1).setTextEditOptions(seg.getTextEditOptions());
                break;
            }
        }

        // getText rebuilds a dirty text first, so tf receives the current joined text.
        tf.setTextRaw(getText());
        tf.setMargin(TypeHelper.cast(getMargin().deepClone(), MarginInfo.class));
        tf.getTextState().applyChangesFrom(getTextState());
        // tf stores these same Note objects rather than copies.
        tf.setEndNote(this.getEndNote());
        tf.setFootNote(this.getFootNote());
        tf.setMarkedContentProperties(this.getMarkedContentName(), this.getMarkedContentId());
    }

    /**
     * Copies the fragment into tf keeping the segment split. Each new segment repeats a source
     * segment's text, state, part id, layout index and edit options, and is added through tf's
     * onSegmentAdded. tf.text is set directly from the rebuilt text.
     */
    void copySegmentsTo(TextFragment tf) {
        tf.getTextState().applyChangesFrom(this.getTextState());
        tf.setHyperlink(getHyperlink());
        tf.setInLineParagraph(isInLineParagraph());

        if (textDirty)
            rebuildText();
        tf.text = text;

        // A fragment from the default constructor holds one segment, which this loop deletes
        // before the copies go in.
        for (int j = 1; j <= tf.getSegments().size(); j++) {
            tf.getSegments().delete(1);
        }
        // Each add runs tf's onSegmentAdded, so tab splitting and style inheritance apply to the
        // copies too.
        for (TextSegment ts : getSegments().asList()) {

            TextSegment segment = new TextSegment();

            if (ts.getTextEditOptions() != null)
                segment.setTextEditOptions(ts.getTextEditOptions());

            segment.setText(ts.getText());
            segment.getTextState().applyChangesFrom(ts.getTextState());
            segment.setPartId(ts.getPartId());
            segment.setLayoutIndex(ts.getLayoutIndex());
            tf.getSegments().add(segment);
        }
        tf.setMargin(TypeHelper.cast(getMargin().deepClone(), MarginInfo.class));
        tf.setEndNote(this.getEndNote());
        tf.setFootNote(this.getFootNote());
        tf.setMarkedContentProperties(this.getMarkedContentName(), this.getMarkedContentId());
    }

    /**
     * The clone holds the text in a single merged segment; cloneWithSegments keeps the segment
     * structure.
     */
    @Override
    public Object deepClone() {
        TextFragment tf = new TextFragment();
        copyTo(tf);
        return tf;
    }

    /**
     * Builds a new default fragment and copies the segments across one by one.
     */
    public Object cloneWithSegments() {
        TextFragment tf = new TextFragment();
        copySegmentsTo(tf);
        return tf;
    }

    // serialization code

    @Override
    protected void writeProperties(ReportWriter writer) {
        // When there is more than one segment, those whose text equals the compared literal are
        // deleted before writing, walking from the end so deletions do not shift indexes not yet
        // visited. This changes the fragment itself.
        if (getSegments().size() > 1) {
            for (int i = getSegments().size(); i > 0; i--) {
                if ("".equals(getSegments().get_Item(i).getText()))
                    getSegments().delete(i);
            }
        }

        // A Heading writes no TextFragment wrapper element of its own; the base properties and
        // children are written without it.
        if (!TypeHelper.isInstance(this, Heading.class))
            writer.writeStartElement("TextFragment");
        super.writeProperties(writer);

        // Children go out as segments, then TextState, then EndNote and FootNote when present.
        for (TextSegment seg : getSegments().asList()) {
            seg.writeXml(writer);
        }
        getTextState().writeXml(writer, "TextState");

        if (getEndNote() != null) {
            writer.writeStartElement("EndNote");
            getEndNote().writeXml(writer);
            writer.writeEndElement();
        }

        if (getFootNote() != null) {
            writer.writeStartElement("FootNote");
            getFootNote().writeXml(writer);
            writer.writeEndElement();
        }

        if (!TypeHelper.isInstance(this, Heading.class))
            writer.writeEndElement();
    }

    /**
     * Reads the base class properties once per child index, then walks the following nodes.
     * Segments, text state and notes go into this fragment, unknown element names go back to the
     * base class, and node type 15 ends the read.
     */
    @Override
    protected void readProperties(AnnotationReader reader) {
        int count = reader.getChildCount();
        for (int i = 0; i < count; i++) {
            reader.moveTo(i);
            super.readProperties(reader);
        }

        // after the text state is read the reader already stands on the next node
        boolean atEndElement;
        atEndElement = false;
        // atEndElement skips the hasNext call for one pass, so the node the text state reader left
        // behind is handled rather than skipped.
        do {
            // The loop ends when the reader has no next node, unless atEndElement says the current
            // one is still pending.
            if (!atEndElement && !reader.hasNext())
                break;

            atEndElement = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Node type 1 is dispatched on its name's index in elementNames.
                    switch (elementNames.indexOf(reader.getName())) {
                        case 0:
                            TextSegment seg = new TextSegment();
                            seg.readXml(reader);

                            // The segment is added only when its text differs from the compared
                            // literal, and the add runs onSegmentAdded. Either contains check
                            // below gives the state an empty TabStops when it has none.
                            if(!"".equals(seg.getText()))
                                segments.add(seg);
                            if (seg.getText().contains("")) {
                                if (getTextState().getTabStops() == null)
                                    getTextState().setTabStops(new TabStops());
                            }
                            if (StringHelper.contains(seg.getText(), "")) {
                                if (getTextState().getTabStops() == null)
                                    getTextState().setTabStops(new TabStops());
                            }
                            continue;
                        case 1:
                            // The text state reader leaves the reader on the next node, hence the
                            // flag.
                            getTextState().readXml(reader);
                            atEndElement = true;
                            continue;
                        case 2:
                            // The end note is built from the fragment's text as read so far, then
                            // filled from XML.
                            Note end = new Note(getText());
                            end.readXml(reader);
                            setEndNote(end);
                            continue;
                        case 3:
                            Note foot = new Note();
                            foot.readXml(reader);
                            setFootNote(foot);
                            continue;
                        // Element names outside the table go to the base class reader.
                        default:
                            super.readProperties(reader);
                            continue;
                    }
                // Node type 15 ends the read; other node types fall out of the switch and the loop
                // asks for the next node.
                case 15:
                    return;
            }
        }
        while (true);
    }
}
