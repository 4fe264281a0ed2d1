/*
 * Renders columns of text lines into a character grid and returns that grid as a string. Each
 * TextColumn gets a CharIterator that walks its y groups, lines, run sequences and operators, and
 * exposes its position through one mutable CharState that the iterator and layoutInto share.
 * layoutInto moves a scan x forward by a cell width derived from the most common glyph height. At
 * each step, every column writes at most one character into TextLayoutWriter, using the column
 * index as the output line and the step number as the position. A line's first character waits
 * until the scan passes its x, later characters follow one per step, and non-empty bounds filter
 * what is written.
 */
package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextEncodingInternal;
import com.aspose.python.pdf.TextExtractionOptions;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.encoding.Utf16Encoding;
import com.aspose.python.pdf.internal.font.Matrix2;
import com.aspose.python.pdf.internal.hashtable.ResettableIterable;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.runs.RunSequence;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * The Class TextFlowBuilder.
 */
public class TextFlowBuilder {

    /** The columns. */
    private TextColumn[] columns;

    /**
	 * The Class CharState.
	 */
    static class CharState {

        /**
		 * Instantiates a new char state.
		 *
		 * @param c
		 *            the column
		 */
        public CharState(TextColumn c) {
            // The iterator reads the column from this field, not from its own constructor
            // argument, so the state and the column must match.
            column = c;
            // layoutInto overwrites this with the column's array index, which becomes the output
            // line in setCharAt.
            columnIndex = 0;
            reset();
        }

        /** The column. */
        TextColumn column;
		/** The column index. */
		int columnIndex;
        /** The line index. */
        int lineIndex;
        /** The block index. */
        int blockIndex;
        /** The run index. */
        int runIndex;
        /** The char index. */
        int charIndex;
        /** The position. */
        int position;
        /** The current. */
        ContentOperator current;
		/** The stale. */
		boolean stale;
		/** The exhausted. */
		boolean exhausted;
		/** The changed. */
		boolean changed;
		/** The new run. */
		boolean newRun;
        /** The line. */
        TextLine line;
		/** The previous line. */
		TextLine previousLine;
		/** The cached x. */
		double cachedX;

        /**
		 * Reset.
		 */
        void reset() {
			// Rewinds to the first group, line, run sequence and operator; line and previousLine
			// keep their values.
			lineIndex = blockIndex = runIndex = charIndex = 0;
			// -1 means not yet advanced: next() returns null for it, and the first hasNext raises
			// it to 0.
			position = -1;
			exhausted = false;
			stale = false;
			newRun = false;
			changed = false;
			// Sentinel meaning no x is cached; computeX checks for this exact value.
			cachedX = -Double.MAX_VALUE;
		}
    }

    /**
	 * The Class CharIterator.
	 */
    static class CharIterator implements ResettableIterator {
        /** The state. */
        private CharState state;

        /**
		 * Instantiates a new char iterator.
		 *
		 * @param c
		 *            the column
		 * @param state
		 *            the state
		 */
        public CharIterator(TextColumn c, CharState state) {
            // Resetting here rewinds the shared state, so creating another iterator over the same
            // state also rewinds every earlier one.
            this.state = state;
            reset();
        }

        /**
		 * Checks if is exhausted.
		 *
		 * @return true, if is exhausted
		 */
        public boolean isExhausted() {
            return state.exhausted;
        }

        @Override
        public boolean hasNext() {
            // Once the last character of the last line has been passed, hasNext keeps returning
            // false until reset.
            if (state.exhausted)
                return false;

            // changed reports a line switch only during the call that caused it.
            state.changed = false;

            // Walks four levels: y group (lineIndex), TextLine within the group (blockIndex), run
            // sequence (runIndex) and operator (charIndex); each *Exhausted flag marks the last
            // element of its level.
            if (state.lineIndex < state.column.getBlocks().size()) {
                TextLineList l = state.column.getBlocks().getGroupAt(state.lineIndex);
                boolean linesExhausted = state.lineIndex == state.column.getBlocks().size() - 1;
                if (state.blockIndex < l.size()) {
                    TextLine b = l.get_Item(state.blockIndex);
                    boolean blocksExhausted = state.blockIndex == l.size() - 1;
                    if (state.runIndex < b.getStyle().size()) {
                        RunSequence r = b.getStyle().getSequence(state.runIndex);
                        boolean runsExhausted = state.runIndex == b.getStyle().size() - 1;
                        if (state.charIndex < r.size()) {
                            state.current = r.getOperator(state.charIndex);
                            boolean charsExhausted = state.charIndex == r.size() - 1;
                            // position indexes characters in the current operator's run text and
                            // advances by one per call.
                            state.position++;
                            // A line ends only on its last run sequence and last operator, once
                            // position has passed its endColumn; for example, with endColumn 4 the
                            // move happens when position reaches 5.
                            if (runsExhausted && charsExhausted && state.position > b.getEndColumn()) {
                                // end of the line: move on to the next block or line
                                if (blocksExhausted) {
                                    state.blockIndex = 0;
                                    if (linesExhausted) {
                                        // Setting exhausted before returning makes later calls
                                        // fail fast and lets layoutInto detect that this column is
                                        // finished.
                                        state.exhausted = true;
                                        return false;
                                    }
                                    state.lineIndex++;
                                } else
                                    state.blockIndex++;

                                // Switches to the new line and starts at its startColumn, so
                                // characters before that column in the run text are never visited.
                                b = state.column.getBlocks().getGroupAt(state.lineIndex).get_Item(state.blockIndex);
                                state.runIndex = 0;
                                state.charIndex = 0;
                                state.position = b.getStartColumn();
                            }
                            
                            // past the end of the current run text
                            if (state.position > state.current.getRun().getText().length() - 1)
                            {
                                // Past the end of this operator's text: move to the next run
                                // sequence, or, on the last sequence, to the next operator.
                                if (!runsExhausted) {
                                    state.runIndex++;
                                    state.charIndex = 0;
                                } else if (!charsExhausted)
                                    state.charIndex++;
                            }
                            // Re-reads the operator, because any of the index changes above may
                            // have moved it.
                            r = b.getStyle().getSequence(state.runIndex);
                            state.current = r.getOperator(state.charIndex);

                            // The character just reached has not been written yet.
                            state.stale = false;

                            // Compares by reference: landing on a different TextLine records the
                            // old one and raises changed and newRun, which layoutInto uses to
                            // decide spacing once per switch.
                            if (b != state.line) {
                                state.previousLine = state.line;
                                state.changed = true;
                                state.newRun = true;
                            }
                            state.line = b;
                            return true;
                        }
                    }
                }
            }
            // Reached when the column has no groups or an index is at or past its level's size.
            return false;
        }

        @Override
        public void reset() {
            state.reset();
        }

        @Override
        public Object next() {
            // Before the first successful hasNext there is no current character.
            if (state.position == -1)
                return null;
            // Always returns the same shared state object, which the next hasNext call mutates.
            return state;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Creates iterators over the characters of a column that share one {@link CharState}.
     */
    static class CharIterable implements ResettableIterable {
        /** The column. */
        private TextColumn column;
        /** The state. */
        private CharState state;

        /**
		 * Instantiates a new char iterable.
		 *
		 * @param c
		 *            the column
		 * @param state
		 *            the state
		 */
        public CharIterable(TextColumn c, CharState state) {
            column = c;
            this.state = state;
        }

        @Override
        public ResettableIterator iterator() {
            // Each call builds an iterator that resets the shared state, so all iterators from one
            // iterable move together.
            return new CharIterator(column, state);
        }
    }

    /** The options. */
    private TextExtractionOptions options;

    /** The max iterations. */
    private static final int MAX_ITERATIONS = 5000;

    /** The iterators. */
    private GenericList<ResettableIterator> iterators = new GenericList<ResettableIterator>();

    /** The default width. */
    public static final double DEFAULT_WIDTH = 100.0;

    /** The default height. */
    public static final double DEFAULT_HEIGHT = 130.0;

    /** The bin offset. */
    private static final int BIN_OFFSET = 2;

    /** The bin count. */
    private static final int BIN_COUNT = 72;

    /** The padding. */
    private static final double PADDING = 2.0;

    /** The char width factor. */
    private static final double CHAR_WIDTH_FACTOR = 0.6;

    /** The bounds. */
    private Rectangle bounds;

    /**
     * Instantiates a new text flow builder.
     *
     * @param columns
     *            the columns
     */
    public TextFlowBuilder(TextColumn[] columns) {
        this(columns, Rectangle.getEmpty());
    }

    /**
     * Instantiates a new text flow builder.
     *
     * @param columns
     *            the columns
     * @param range
     *            the range
     */
    public TextFlowBuilder(TextColumn[] columns, Rectangle range) {
        this.columns = columns;
        // bounds decides which characters fitsBounds lets through and where the output starts.
        bounds = range;
    }

    /**
     * Instantiates a new text flow builder.
     *
     * @param columns
     *            the columns
     * @param range
     *            the range
     * @param options
     *            the options
     */
    public TextFlowBuilder(TextColumn[] columns, Rectangle range, TextExtractionOptions options) {
        this(columns, range);
        // options may stay null, in which case layoutInto keeps a scale factor of 1.
        this.options = options;
    }

    /**
     * Extract text.
     *
     * @return the string
     */
    public String extractText() {
        TextLayoutWriter layout = buildLayout();
        MemoryStream ms = new MemoryStream();
        try {
            // Writing and decoding use the same UTF-16 settings, so the returned string holds the
            // writer's lines.
            layout.writeTo(ms, new TextEncodingInternal(new Utf16Encoding(true, false)));
            ms.close();
            return new Utf16Encoding(true, false).getString(ms.toArray());
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Creates a textual layout from the columns.
     *
     * @return the text layout writer
     */
    public TextLayoutWriter buildLayout() {
        TextLayoutWriter layout = new TextLayoutWriter();
        // layoutInto sets the line spacing and start line on the writer and fills its cells.
        layoutInto(layout);
        return layout;
    }

    /**
     * Layout into.
     *
     * @param container
     *            the container
     */
    private void layoutInto(TextLayoutWriter container) {
        int i, c;

        // calculate char metrics

        double cw = 0;
        double dx = cw;

        int y;

        // The writer's spacing only matters as the fallback bin when no glyph heights are found;
        // for example, the default 6 with no text gives (6 - 2) * 2 = 8.
        container.setLineSpacing(computeDominantGap((int) container.getLineSpacing()));

        double scaleFactor = 1.0;

        // Cell width per scan step: with getMaxWidth() at 600 and spacing 8, this is 600 * 8 /
        // 1000 = 4.8.
        cw = (container.getMaxWidth() * container.getLineSpacing()) / 1000;

        if (options != null) {
            // Factors from 0.1 to 10 scale the cell width; factors strictly between -0.1 and 0.1
            // recompute it from the dominant gap with padding added, keeping scale 1; other
            // factors leave it unscaled.
            if (options.getScaleFactor() >= 0.1 && options.getScaleFactor() <= 10.0)
                scaleFactor = options.getScaleFactor();
            else if (MathHelper.abs(options.getScaleFactor()) < 0.1) {
                // For example, spacing 8 plus padding gives a fallback bin of 10, so cw = (10 - 2)
                // * 2 = 16 when no glyph heights are found.
                double fs = TypeHelper.round(container.getLineSpacing() + PADDING, 14);
                cw = computeDominantGap(fs);
            }
            cw *= scaleFactor;
        }

        // start line
        if (bounds != Rectangle.getEmpty())
            for (i = 0; i < columns.length; i++)
                if (columns[i].getBlocks().size() > 0)
                    if (columns[i].getEnd() <= bounds.getURY()) {
                        container.setStartLine(i);
                        break;
                    }

        // One iterator per column, in column order, so iterators index i matches column i.
        iterators = new GenericList<ResettableIterator>();
        for (i = 0; i < columns.length; i++) {
            TextColumn column = columns[i];

            // create iterators for each column
            CharState state = new CharState(column);
            // columnIndex doubles as the output line number passed to setCharAt.
            state.columnIndex = i;
            CharIterable chars = new CharIterable(column, state);
            iterators.addItem(chars.iterator());
        }

        // y counts scan steps and is the character position in every output line.
        y = 0;

        c = columns.length;
        
        // U+0020 "SPACE"
        char space = ' ';
        
        // Each step moves the scan x (dx) right by cw and lets every column emit at most one
        // character; MAX_ITERATIONS caps each output line at 5000 positions.
        for (int k = 0; k < MAX_ITERATIONS; k++) {
            boolean exhausted = true;

            for (i = 0; i < c; i++) {
                ResettableIterator iterator = iterators.get_Item(i);
                // A null state means this iterator has not started, and a stale one has already
                // written its character, so both advance to the next character.
                CharState state = (CharState) iterator.next();
                if (state == null || state.stale)
                    state = nextOrNull(iterator);
                // exhausted stays true only if every column's iterator has run out during this
                // step.
                if (exhausted && !((CharIterator) iterator).isExhausted())
                    exhausted = false;

                if (state != null) {
                    // cleared once a line change has decided about this char
                    boolean undecided = true;
                    boolean output = false;
                    TextLine previousLine = state.previousLine;
                    // Runs once per switch to a new TextLine, deciding whether the gap to the
                    // previous line is small enough to continue directly or needs a separating
                    // space.
                    if (previousLine != null && state.changed && state.newRun) {
                        ContentOperator firstOp = previousLine.getStyle().getFirstOperator();
                        ContentOperator lastOp = previousLine.getStyle().getLastOperator();
                        ContentOperator currentLastOp = state.line.getStyle().getLastOperator();

                        // topX is where the previous line's text ends: the x of its first operator
                        // at its start column (or at 0 when it has several run sequences) plus the
                        // width up to its end column.
                        double topX = firstOp
                                .getX(previousLine.getStyle().size() == 1 ? previousLine.getStartColumn() : 0)
                                + firstOp.widthAt(
                                        previousLine.getStyle().size() == 1 ? previousLine.getStartColumn() : 0,
                                        previousLine.getEndColumn(), true);
                        
                        // currentWidth is the x of the new line's last operator at its start
                        // column, cached inside TextLine.
                        double currentWidth = state.line.getWidth();
                        if (!(previousLine instanceof ShiftedTextLine)) {
                            double bottomY = currentLastOp.getEndX();
                            // A small gap emits the character at once; otherwise, if the character
                            // fits the bounds, a space takes this position and the character is
                            // held for a later step.
                            if (currentWidth - topX < MathHelper.min(
                                    MathHelper.abs(lastOp.getEndX()), MathHelper.abs(bottomY))) {
                                undecided = false;
                                output = true;
                            } else if (fitsBounds(state)) {
                                container.setCharAt(state.columnIndex, y, space);
                                undecided = false;
                                output = false;
                            }
                        } else {
                            // For a ShiftedTextLine the comparison uses the operators' end y
                            // values instead of their end x values.
                            double bottomY = currentLastOp.getEndY();
                            double topY = firstOp.getEndY();

                            // When the previous line's end column is wide, the gap ew is measured
                            // from the x one column before its end and compared with twice a
                            // height-based width ww.
                            if (firstOp.isWideAt(previousLine.getEndColumn())) {
                                double ew = MathHelper.abs(topX - firstOp
                                        .getX(previousLine.getEndColumn() - 1));

                                double dsx = 0, dsy = 0;
                                double[] dsxa = { dsx };
                                double[] dsya = { dsy };

                                // Transforms the vector (0, fontSize) through the font matrix and
                                // then the placement; the absolute y part is the rendered font
                                // height.
                                firstOp.getTextState().getFontMatrix().transform(dsxa[0], firstOp
                                        .getTextState().getFontSize(), dsxa, dsya);

                                dsx = dsxa[0];
                                dsy = dsya[0];
                                
                                dsxa[0] = dsx;
                                dsya[0] = dsy;

                                firstOp.getTextState().getPlacement().transform(dsxa[0], dsya[0], dsxa, dsya);

                                dsx = dsxa[0];
                                dsy = MathHelper.abs(dsya[0]);
                                
                                // For example, a rendered height of 10 gives ww = 600 * 10 / 1000
                                // = 6, so an ew below 12 counts as adjacent.
                                double ww = container.getMaxWidth() * dsy / 1000;

                                // Uses the same scale range as cw, so out-of-range factors leave
                                // ww unscaled.
                                double scaleFac = options != null ? options.getScaleFactor() : 1.0;
                                if (scaleFac >= 0.1 && scaleFac <= 10.0)
                                    ww *= scaleFac;

                                if (ew < ww * 2) {
                                    undecided = false;
                                    output = true;
                                }
                            } else if (currentWidth - topX < MathHelper.min(topY, bottomY)) {
                                undecided = false;
                                output = true;
                            }
                        }
                        // Clearing newRun stops this decision from repeating while the same
                        // character waits through later steps.
                        state.newRun = false;
                    }

                    // After a line's first column, characters are emitted one per step; the first
                    // one waits until dx passes its x. For example, with cw 4.8, a line starting
                    // at x 50 is skipped at step 10 (dx 48) and emitted at step 11 (dx 52.8).
                    if (undecided && (state.position > state.line.getStartColumn() || computeX(state) < dx)) {
                        // If the line's last operator is wide at its end column, this character is
                        // skipped: the cached x is cleared, the iterator moves on, and the
                        // following character is emitted if one exists.
                        if (state.line.getStyle().getLastOperator().isWideAt(state.line.getEndColumn())) {
                            state.cachedX = -Double.MAX_VALUE;
                            state = nextOrNull(iterator);
                        }
                        if (state != null)
                            output = true;
                    }

                    if (output) {
                        // writeChar marks the state stale, so this column advances on the next
                        // step.
                        writeChar(container, y, state);
                    }
                }
            }
            // At the end of each step the scan x moves one cell right and the output position
            // moves one place.
            dx += cw;
            y++;
            // Stops after the first step in which every iterator is exhausted.
            if (exhausted)
                break;
        }
    }

    /**
     * Next or null.
     *
     * @param it
     *            the iterator
     * @return the char state
     */
    private static CharState nextOrNull(ResettableIterator it) {
        // Returns the shared state after a successful advance, or null once the column has no more
        // characters.
        CharState m = null;
        if (it.hasNext())
            m = (CharState) it.next();
        return m;
    }

    /**
     * Compute dominant gap.
     *
     * @param lineSpacing
     *            the line spacing
     * @return the double
     */
    private double computeDominantGap(double lineSpacing) {
        // One bin per rounded glyph height from 0 to 72; larger heights are clamped into the last
        // bin.
        int[] bins = new int[BIN_COUNT + 1];

        for (TextColumn column : columns) {
            ContentOperator previous = null;

            for (int j = 0; j < column.getBlocks().size(); j++) {
                TextLineList l = column.getBlocks().getGroupAt(j);
                for (int k = 0; k < l.size(); k++) {
                    TextLine line = l.get_Item(k);
                    for (int i = 0; i < line.getStyle().size(); i++) {
                        for (ContentOperator chunk : line.getStyle().getSequence(i)) {
                            // previous is reset per column, so an operator that repeats back to
                            // back is counted once.
                            if (chunk != previous) {
                                double w = 0, h = 0;
                                // Transforms (0, fontSize) by the combined placement and font
                                // matrix; the y component is taken as the glyph height.
                                Matrix2 ctm = chunk.getTextState().getPlacement().combine(chunk.getTextState().getFontMatrix());

                                double[] wa = { w };
                                double[] ha = { h };

                                ctm.transform(wa[0], chunk.getTextState().getFontSize(), wa, ha);

                                w = wa[0];
                                h = ha[0];
                                
                                int bin = (int) MathHelper.min(MathHelper.round(MathHelper.abs(h)), BIN_COUNT);
                                // Adds the run text length, so bins count characters rather than
                                // operators.
                                bins[bin] += chunk.getRun().getText().length();
                            }
                            previous = chunk;
                        }
                    }
                }
            }
        }

        // Peek at dominant bin
        int gb = (int) MathHelper.round(lineSpacing);
        // If no bin holds any character, the rounded lineSpacing argument stays as the chosen bin.
        int dc = 0;

        // The loop stops before BIN_COUNT, so the clamped top bin is never chosen; on ties the
        // lower height wins, because only a strictly larger count replaces dc.
        for (int i = 0; i < BIN_COUNT; i++)
        {
            if (bins[i] > dc) {
                dc = bins[i];
                gb = i;
            }
        }

        // For example, a dominant height of 12 gives (12 - 2) * 2 = 20.
        double dg = MathHelper.multiply(gb - BIN_OFFSET, PADDING);
        return dg;
    }

    /**
     * Compute average char width.
     *
     * @param gb
     *            the bin
     * @return the double
     */
    private double computeAverageCharWidth(int gb) {

        double fs = TypeHelper.pow(gb, 9);

        double gw = CHAR_WIDTH_FACTOR * fs;
        double hw = 0;
        int hc = 0;

        for (TextColumn column : columns) {
            ContentOperator previous = null;

            for (int j = 0; j < column.getBlocks().size(); j++) {
                TextLineList l = column.getBlocks().getGroupAt(j);
                for (int k = 0; k < l.size(); k++) {
                    TextLine line = l.get_Item(k);
                    for (int i = 0; i < line.getStyle().size(); i++) {
                        for (ContentOperator chunk : line.getStyle().getSequence(i)) {
                            if (chunk != previous) {
                                double w = 0, h = 0;

                                double[] wa = { w };
                                double[] ha = { h };

                                chunk.getTextState().getFontMatrix().transform(wa[0], chunk.getTextState().getFontSize(), wa, ha);

                                w = wa[0];
                                h = ha[0];

                                wa[0] = w;
                                ha[0] = h;

                                chunk.getTextState().getPlacement().transform(wa[0], ha[0], wa, ha);

                                w = wa[0];
                                h = ha[0];

                                h = MathHelper.abs(h);

                                int bin = MathHelper.roundTo(TypeHelper.round(Double.valueOf(MathHelper.min(MathHelper.round(h), BIN_COUNT)), 14),
                                        BIN_OFFSET);

                                if (bin == gb) {
                                    double dw = chunk.getWidth(false);

                                    int cc = chunk.getRun().getText().length();
                                    double becw = h * CHAR_WIDTH_FACTOR * cc;

                                    hc += cc;

                                    if (dw > becw)
                                        dw = becw;

                                    hw += dw;
                                }
                            }
                            previous = chunk;
                        }
                    }
                }
            }
        }

        if (gw > hw / hc)
            gw = hw / hc;

        return gw;
    }

    /**
     * Write char.
     *
     * @param container
     *            the container
     * @param y
     *            the y
     * @param state
     *            the state
     */
    private void writeChar(TextLayoutWriter container, int y, CharState state) {
        // Characters outside the bounds are consumed but not written.
        if (fitsBounds(state))
            container.setCharAt(state.columnIndex, y, state.current.getRun().getText().charAt(state.position));
        // Being stale makes layoutInto advance this column on its next step, and clears the cached
        // x ready for the next character.
        markStale(state);
    }

    /**
     * Fits bounds.
     *
     * @param state
     *            the state
     * @return true, if successful
     */
    private boolean fitsBounds(CharState state) {
        double lineY;
        double x;
        // With empty bounds everything fits; otherwise the line's baseline must be at or above
        // LLY, baseline plus half the operator height at or below URY, and the character's x span
        // within LLX to URX.
        return bounds.isEmpty() || (lineY = state.line.getStyle().getLastOperator().getCoordinate(0, CoordinateOrigin.BaseLine)) >= bounds.getLLY()
                && lineY + (state.line.getStyle().getLastOperator().getHeight() / 2) <= bounds.getURY()
                && (x = computeX(state)) >= bounds.getLLX()
                && x + state.current.widthAt(state.position, state.position, false) <= bounds.getURX();
    }

    /**
     * Mark stale.
     *
     * @param state
     *            the state
     */
    private void markStale(CharState state) {
        state.stale = true;
        state.cachedX = -Double.MAX_VALUE;
    }

    /**
     * Compute x.
     *
     * @param state
     *            the state
     * @return the double
     */
    private double computeX(CharState state) {
        // Computes x once per character and caches it; the -Double.MAX_VALUE sentinel means not
        // yet computed, and markStale and the wide-end skip both reset it.
        return AnnotationValueHelper.equalsDouble(state.cachedX, -Double.MAX_VALUE) ?
                (state.cachedX = state.current.getX(state.position)) : state.cachedX;
    }
}
