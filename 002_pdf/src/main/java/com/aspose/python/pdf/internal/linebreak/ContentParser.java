package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.BaseOperatorCollection;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextExtractionError;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.regex.RegexPattern;

import java.text.Bidi;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text of a page or a form, read once through a TextContentProcessor: its text segments
 * gathered into lines (segments of one writing direction on one baseline, in the order they are
 * written along it), and the searches that turn a phrase into the groups of segments that show it.
 * <p>
 * A line's text joins its segments; where two segments (or two glyphs that a TJ number moves
 * apart) stand apart by more than a tenth of the font size, or Tc sets glyphs apart by four tenths
 * or more, and neither brings its own space, a space is put between them. Such a space belongs to
 * no segment. Right-to-left text, drawn in visual order, is put into logical order.
 */
public class ContentParser {
    private final Page page;
    private final XForm form;
    private final TextSearchOptions options;
    /** The operators text is written into (TextBuilder); null: the page's or form's own content. */
    private final BaseOperatorCollection target;
    private TextContentProcessor processor;
    /** The segments read, in the order the content shows them (the annotations' after the page's). */
    private List<ContentOperator> segments;
    private List<Line> lines;
    /** A gap wider than this share of the font size parts two words. */
    static final double WORD_GAP = 0.1;
    /** Glyphs that Tc alone sets apart stand apart from this share of the font size on, as pdftotext parts letter-spaced text. */
    static final double LETTER_GAP = 0.4;
    private final GenericList<TextExtractionError> errors = new GenericList<TextExtractionError>();

    public ContentParser(Page page, TextSearchOptions options) {
        this(page, null, options, null);
    }

    public ContentParser(XForm form, TextSearchOptions options) {
        this(null, form, options, null);
    }

    /**
     * The segmenter a text writer appends text through: the operators are read and written as the
     * page's (or form's) content, with the page's (or form's) resources.
     */
    public ContentParser(Page page, XForm form, TextSearchOptions options, BaseOperatorCollection target) {
        this.page = page;
        this.form = form;
        this.options = options;
        this.target = target;
    }

    public Page getPage() {
        return page;
    }

    /** The resources the parsed content draws with: the form's when a form is parsed, else the page's. */
    public com.aspose.python.pdf.Resources getResources() {
        return form != null ? form.getResources() : page.getResources();
    }

    /** The processor that read the content (set once the content is parsed, as findGroups does). */
    public TextContentProcessor getTextProcessor() {
        parse();
        return processor;
    }

    /** The marked-content sequence the text written through this segmenter last opened. */
    public MarkedContentState getState() {
        return getTextProcessor().getMarkedContentState();
    }

    public XForm getForm() {
        return form;
    }

    public TextSearchOptions getOptions() {
        return options;
    }

    /**
     * The operators of the content read, with the edits made through its segments.
     */
    public BaseOperatorCollection getOperators() {
        parse();
        return processor.getOperators();
    }

    /**
     * Whether a segment was shown with a font that could not be read.
     */
    public boolean hasErrors() {
        for (Line line : parse())
            for (ContentOperator op : line.operators)
                if (op.getGraphicsState() != null && op.getGraphicsState().hasFontError())
                    return true;
        return false;
    }

    public GenericList<TextExtractionError> getErrorList() {
        return errors;
    }

    /**
     * The text in the order the content shows it: a row for each run of segments that the
     * content writes one after another on one baseline.
     */
    public String getRawText() {
        parse();
        StringBuilder text = new StringBuilder();
        for (List<ContentOperator> run : runs(segments)) {
            if (text.length() > 0)
                text.append("\r\n");
            text.append(toLine(run, false).text);
        }
        return text.toString();
    }

    /** The segments split where one is not on the baseline (in the writing direction) of the run before it. */
    private static List<List<ContentOperator>> runs(List<ContentOperator> segments) {
        List<List<ContentOperator>> runs = new ArrayList<List<ContentOperator>>();
        Line line = null;
        for (ContentOperator op : segments) {
            if (line == null || !line.holds(op)) {
                line = new Line(op);
                runs.add(new ArrayList<ContentOperator>());
            }
            runs.get(runs.size() - 1).add(op);
        }
        return runs;
    }

    /**
     * The line of a run of segments, on the baseline of the first: the segments in the order they
     * stand along it (each told its line where owned), the text in logical order.
     */
    private Line toLine(List<ContentOperator> run, boolean owned) {
        Line line = new Line(run.get(0));
        line.parser = this;
        run.sort((a, b) -> Double.compare(line.along(a, 0), line.along(b, 0)));
        for (ContentOperator member : run) {
            if (owned)
                member.setLine(line);
            line.add(member);
        }
        line.toLogicalOrder();
        return line;
    }

    /**
     * The text as it is seen: the lines top to bottom, each line's segments at the column their
     * x gives (see layout), so that text standing side by side (columns, tables) keeps its place.
     */
    public String getFlattenedText() {
        return layout(1.0, false);
    }

    /**
     * The text laid out as getFlattenedText does, with empty lines where lines stand apart by more
     * than a line (about 1.2 times the font size) and a half; the options' scale factor sizes the
     * character cell the columns are counted in (a value of 0 or less counts as 1).
     */
    public String getFormattedText(com.aspose.python.pdf.TextExtractionOptions options) {
        double scale = options == null || !(options.getScaleFactor() > 0) ? 1.0 : options.getScaleFactor();
        return layout(scale, true);
    }

    /**
     * The lines, each segment put at the column (x minus the leftmost x, in cells of the average
     * character advance of the text times scale) unless it follows the segment before it closely
     * (then joined as in a line's text); trailing spaces dropped. With verticalGaps, a line
     * further below the one before it than 1.2 of that line's font size gets an empty line for
     * each further such step.
     */
    private String layout(double scale, boolean verticalGaps) {
        List<Line> all = parse();
        double advance = 0;
        int characters = 0;
        double left = Double.MAX_VALUE;
        for (Line line : all) {
            for (ContentOperator op : line.operators) {
                if (op.getText().length() > 0) {
                    advance += op.getWidth(false);
                    characters += op.getText().length();
                    left = Math.min(left, Math.min(op.getX(0), op.getEndX()));
                }
            }
        }
        if (characters == 0 || advance <= 0) {
            return getRawText();
        }
        double cell = advance / characters * scale;
        StringBuilder text = new StringBuilder();
        Line previous = null;
        for (Line line : all) {
            if (previous != null) {
                text.append("\r\n");
                if (verticalGaps && previous.angle == line.angle) {
                    double height = 0;
                    for (ContentOperator op : previous.operators)
                        height = Math.max(height, op.getFontHeight());
                    long empty = height > 0 ? Math.round((previous.y - line.y) / (1.2 * height)) - 1 : 0;
                    for (long i = 0; i < empty; i++)
                        text.append("\r\n");
                }
            }
            StringBuilder row = new StringBuilder();
            ContentOperator last = null;
            for (ContentOperator op : line.operators) {
                Line piece = new Line(op);
                piece.parser = this;
                piece.add(op);
                String value = piece.text.toString();
                if (value.length() == 0)
                    continue;
                boolean apart = last == null || line.apart(last, op);
                int column = (int) Math.round((Math.min(op.getX(0), op.getEndX()) - left) / cell);
                if (apart && row.length() < column) {
                    while (row.length() < column)
                        row.append(' ');
                } else if (apart && row.length() > 0 && row.charAt(row.length() - 1) != ' ' && value.charAt(0) != ' ') {
                    row.append(' ');
                }
                row.append(value);
                last = op;
            }
            int[] order = logicalOrder(row);
            if (order != null) {
                StringBuilder visual = row;
                row = new StringBuilder();
                for (int i : order)
                    row.append(visual.charAt(i));
            }
            int end = row.length();
            while (end > 0 && row.charAt(end - 1) == ' ')
                end--;
            text.append(row, 0, end);
            previous = line;
        }
        return text.toString();
    }

    public ContentOperatorGroup[] findGroups(String phrase, boolean regex) {
        return findGroups(phrase, regex, null, 0);
    }

    /**
     * The groups of segments that show phrase within one line: the phrase as plain text, or, with
     * regex, as a regular expression (pattern where one is given). An empty phrase gives one group
     * per segment that shows text, keyed by the part of its text the options read (from its first
     * to its last character in the search rectangle). Each group's key is the matched text, its
     * key offset the match's start in its first segment.
     */
    public ContentOperatorGroup[] findGroups(String phrase, boolean regex, RegexPattern pattern, int formattingMode) {
        List<ContentOperatorGroup> result = new ArrayList<ContentOperatorGroup>();
        if (phrase == null || phrase.length() == 0) {
            for (Line line : parse())
                for (ContentOperator op : line.operators) {
                    int from = -1, to = -1;
                    for (int i = 0; i < line.owners.size(); i++)
                        if (line.owners.get(i) == op) {
                            from = from < 0 ? line.offsets.get(i) : Math.min(from, line.offsets.get(i));
                            to = Math.max(to, line.offsets.get(i));
                        }
                    if (from < 0)
                        continue;
                    ContentOperatorGroup group = new ContentOperatorGroup(new ContentOperator[]{op}, op.getText().substring(from, to + 1));
                    group.setKeyOffset(from);
                    result.add(group);
                }
            return result.toArray(new ContentOperatorGroup[0]);
        }
        for (Line line : parse())
            search(line, phrase, regex, pattern, false, result);
        return result.toArray(new ContentOperatorGroup[0]);
    }

    /**
     * The plain-text matches of phrase that run over from one line into the next (the lines
     * joined by a space), beside the groups already found.
     */
    public ContentOperatorGroup[] findGroups(String phrase, ContentOperatorGroup[] found) {
        List<ContentOperatorGroup> result = new ArrayList<ContentOperatorGroup>();
        if (phrase == null || phrase.length() == 0)
            return new ContentOperatorGroup[0];
        Line all = new Line(null);
        for (Line line : parse()) {
            if (all.text.length() > 0) {
                all.text.append(' ');
                all.owners.add(null);
                all.offsets.add(-1);
            }
            all.text.append(line.text);
            all.owners.addAll(line.owners);
            all.offsets.addAll(line.offsets);
        }
        search(all, phrase, false, null, true, result);
        return result.toArray(new ContentOperatorGroup[0]);
    }

    /**
     * Searches the line's text with each ligature glyph's character (U+FB00 to U+FB06) read as
     * its letters; a match that takes in some of a ligature's letters takes in its glyph.
     */
    private void search(Line line, String phrase, boolean regex, RegexPattern pattern, boolean spanningOnly,
            List<ContentOperatorGroup> result) {
        StringBuilder letters = new StringBuilder();
        List<Integer> at = new ArrayList<Integer>();
        for (int i = 0; i < line.text.length(); i++) {
            char c = line.text.charAt(i);
            String value = c >= '\uFB00' && c <= '\uFB06' ? Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC) : String.valueOf(c);
            letters.append(value);
            for (int j = 0; j < value.length(); j++)
                at.add(i);
        }
        String text = letters.toString();
        if (regex) {
            Pattern p = pattern != null ? pattern.getPattern() : Pattern.compile(phrase);
            Matcher m = p.matcher(text);
            while (m.find()) {
                if (m.end() > m.start())
                    addGroup(line, at.get(m.start()), at.get(m.end() - 1) + 1, spanningOnly, result);
            }
        } else {
            int from = 0;
            int found;
            while ((found = text.indexOf(phrase, from)) >= 0) {
                addGroup(line, at.get(found), at.get(found + phrase.length() - 1) + 1, spanningOnly, result);
                from = found + phrase.length();
            }
        }
    }

    /**
     * Adds the group of the characters from start to end of the line's text, taken in the order
     * their segments show them (a right-to-left line's in visual order).
     */
    private void addGroup(Line line, int start, int end, boolean spanningOnly, List<ContentOperatorGroup> result) {
        List<ContentOperator> operators = new ArrayList<ContentOperator>();
        int keyOffset = -1;
        boolean spansLines = false;
        List<Integer> shown = new ArrayList<Integer>();
        for (int i = start; i < end; i++)
            shown.add(i);
        if (line.visualIndex != null)
            shown.sort((a, b) -> Integer.compare(line.visualIndex[a], line.visualIndex[b]));
        StringBuilder key = new StringBuilder();
        for (int i : shown) {
            key.append(line.text.charAt(i));
            ContentOperator owner = line.owners.get(i);
            if (owner == null) {
                spansLines |= line.offsets.get(i) == -1 && spanningOnly;
                continue;
            }
            if (keyOffset < 0)
                keyOffset = line.offsets.get(i);
            if (operators.isEmpty() || operators.get(operators.size() - 1) != owner)
                operators.add(owner);
        }
        if (operators.isEmpty() || (spanningOnly && !spansLines))
            return;
        ContentOperatorGroup group = new ContentOperatorGroup(operators.toArray(new ContentOperator[0]), key.toString());
        group.setKeyOffset(keyOffset);
        result.add(group);
    }

    /**
     * Reads the content once and gathers its segments into lines.
     */
    private List<Line> parse() {
        if (lines != null)
            return lines;
        lines = new ArrayList<Line>();
        BaseOperatorCollection operators = target != null ? target : page != null ? page.getContents() : form.getContents();
        processor = new TextContentProcessor(operators, page != null ? page.getResources() : form.getResources(),
                new Matrix(), new Matrix());
        processor.processPage(page);
        List<ContentOperator> all = new ArrayList<ContentOperator>();
        for (ContentOperator op : processor.getCollectedSegments())
            all.add(op);
        if (page != null && target == null && options != null && options.isSearchInAnnotations())
            addAnnotationText(all);
        segments = new ArrayList<ContentOperator>();
        for (ContentOperator op : all) {
            boolean shown = op.getText().length() == 0;
            for (int i = 0; i < op.getText().length() && !shown; i++)
                shown = shows(op, i);
            if (shown && isInArea(op))
                segments.add(op);
        }
        List<ContentOperator> sorted = new ArrayList<ContentOperator>(segments);
        // By writing direction (upright text first), then across the baseline (top to bottom for
        // upright text) and along it.
        sorted.sort((a, b) -> {
            Line first = new Line(a);
            Line second = new Line(b);
            if (first.angle != second.angle)
                return Integer.compare(first.angle, second.angle);
            return first.y != second.y ? Double.compare(second.y, first.y) : Double.compare(first.along(a, 0), first.along(b, 0));
        });
        for (List<ContentOperator> run : runs(sorted))
            lines.add(toLine(run, true));
        return lines;
    }

    /**
     * Whether character index of op is read under the options: its box's centre within the page's
     * box (LimitToPageBounds) and the options' rectangle (where it has an area), and in none of
     * the excluded rectangles.
     */
    private boolean shows(ContentOperator op, int index) {
        com.aspose.python.pdf.Rectangle area = options == null ? null : options.getRectangle();
        boolean inArea = area != null && area.getWidth() > 0 && area.getHeight() > 0;
        boolean onPage = page != null && options != null && options.getLimitToPageBounds();
        if (!inArea && !onPage && (options == null || options.getExcludeRectangles() == null))
            return true;
        double[] box = op.getBounds(index, index, false);
        com.aspose.python.pdf.Point centre = new com.aspose.python.pdf.Point((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
        if (inArea && !area.contains(centre))
            return false;
        if (onPage && !page.getRect().contains(centre))
            return false;
        if (options.getExcludeRectangles() != null)
            for (com.aspose.python.pdf.Rectangle excluded : options.getExcludeRectangles())
                if (excluded != null && excluded.contains(centre))
                    return false;
        return true;
    }

    /**
     * Adds the text of the page's annotations' normal appearances, each appearance's box (BBox
     * through its Matrix) fitted to its annotation's rectangle, as Annotation.flatten draws it.
     */
    private void addAnnotationText(List<ContentOperator> all) {
        for (com.aspose.python.pdf.Annotation annotation : page.getAnnotations()) {
            XForm form = annotation.getNormalAppearance();
            com.aspose.python.pdf.Rectangle rect = annotation.getRect();
            if (form == null || rect == null)
                continue;
            com.aspose.python.pdf.Rectangle box = form.getMatrix() == null ? form.getBBox() : form.getMatrix().transform(form.getBBox());
            double sx = box.getWidth() == 0 ? 1 : rect.getWidth() / box.getWidth();
            double sy = box.getHeight() == 0 ? 1 : rect.getHeight() / box.getHeight();
            Matrix place = new Matrix(sx, 0, 0, sy, rect.getLLX() - box.getLLX() * sx, rect.getLLY() - box.getLLY() * sy);
            TextGraphicsState state = new TextGraphicsState();
            state.setCtm(form.getMatrix() == null ? place : form.getMatrix().multiply(place));
            TextContentProcessor reader = new TextContentProcessor(form.getContents(),
                    form.containsOwnResources() ? form.getResources() : page.getResources(), null, null, state);
            reader.processPage(page);
            for (ContentOperator op : reader.getCollectedSegments())
                all.add(op);
        }
    }

    /**
     * Whether the segment's box meets the area the options' rectangle limits the search to; any
     * segment does when the rectangle is unset or trivial (all zero).
     */
    private boolean isInArea(ContentOperator op) {
        com.aspose.python.pdf.Rectangle area = options == null ? null : options.getRectangle();
        if (area == null || area.isTrivial() || area.isEmpty())
            return true;
        double[] box = op.getBounds(0, op.getText().length() - 1, false);
        return box[0] < area.getURX() && box[2] > area.getLLX() && box[1] < area.getURY() && box[3] > area.getLLY();
    }

    /**
     * The order in which to read the characters of text drawn in visual order (left to right) so
     * that they stand in logical order; null where the text holds no right-to-left character.
     */
    static int[] logicalOrder(CharSequence visual) {
        char[] chars = visual.toString().toCharArray();
        if (!Bidi.requiresBidi(chars, 0, chars.length))
            return null;
        Bidi bidi = new Bidi(chars, 0, null, 0, chars.length, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        byte[] levels = new byte[chars.length];
        Integer[] order = new Integer[chars.length];
        for (int i = 0; i < chars.length; i++) {
            levels[i] = (byte) bidi.getLevelAt(i);
            order[i] = i;
        }
        Bidi.reorderVisually(levels, 0, order, 0, chars.length);
        int[] result = new int[chars.length];
        for (int i = 0; i < chars.length; i++)
            result[i] = order[i];
        return result;
    }

    /**
     * One line's segments and text; for each character of the text, the segment that shows it
     * and its index there (null and -1 for a space put between segments).
     */
    public static final class Line {
        /** The writing direction's unit vector, and its angle in whole degrees (0 to 359). */
        final double directionX;
        final double directionY;
        final int angle;
        /** Where the baseline lies across the writing direction (for upright text, its y). */
        final double y;
        /** The font size of the segment the line began with. */
        final double height;
        /** The parser whose options choose the characters read; null: all of them. */
        ContentParser parser;
        /** For a line put into logical order, the visual place of each character; else null. */
        int[] visualIndex;
        final List<ContentOperator> operators = new ArrayList<ContentOperator>();
        final StringBuilder text = new StringBuilder();
        final List<ContentOperator> owners = new ArrayList<ContentOperator>();
        final List<Integer> offsets = new ArrayList<Integer>();

        /** A line on the baseline of first, in its writing direction (upright without one). */
        Line(ContentOperator first) {
            double[] direction = first == null ? new double[]{1, 0} : first.getDirection();
            directionX = direction[0];
            directionY = direction[1];
            angle = (int) ((Math.round(Math.toDegrees(Math.atan2(directionY, directionX))) + 360) % 360);
            y = first == null ? 0 : first.getY() * directionX - first.getX(0) * directionY;
            height = first == null ? 0 : first.getFontHeight();
        }

        /** The position of character index of op along the writing direction. */
        double along(ContentOperator op, int index) {
            return op.getX(index) * directionX + op.getY(index) * directionY;
        }

        /** How far op begins after last ends, along the writing direction. */
        double gap(ContentOperator last, ContentOperator op) {
            return along(op, 0) - along(last, last.getText().length());
        }

        /** Whether op stands apart from last as words do, by a gap (a TJ number after last's last glyph included) or by last's Tc spacing. */
        boolean apart(ContentOperator last, ContentOperator op) {
            return gap(last, op) + last.getKerning(Math.max(last.getText().length() - 1, 0)) > op.getFontHeight() * WORD_GAP || last.getTrailingSpacing() >= op.getFontHeight() * LETTER_GAP;
        }

        /** Whether op is written in the line's direction on its baseline. */
        boolean holds(ContentOperator op) {
            Line other = new Line(op);
            return other.angle == angle && Math.abs(other.y - y) <= Math.max(Math.max(height, op.getFontHeight()) / 2, 0.5);
        }

        /** Puts the characters, with their segments and indexes, into logical order. */
        void toLogicalOrder() {
            int[] order = logicalOrder(text);
            if (order == null)
                return;
            visualIndex = order;
            String visual = text.toString();
            List<ContentOperator> visualOwners = new ArrayList<ContentOperator>(owners);
            List<Integer> visualOffsets = new ArrayList<Integer>(offsets);
            for (int i = 0; i < order.length; i++) {
                text.setCharAt(i, visual.charAt(order[i]));
                owners.set(i, visualOwners.get(order[i]));
                offsets.set(i, visualOffsets.get(order[i]));
            }
        }

        /** The line's segments, left to right. */
        public GenericList<ContentOperator> getSegmentsList() {
            GenericList<ContentOperator> list = new GenericList<ContentOperator>();
            for (ContentOperator op : operators)
                list.addItem(op);
            return list;
        }

        /** Appends op, which stands after the segments added before it. */
        void add(ContentOperator op) {
            String value = op.getText();
            double apart = op.getFontHeight() * WORD_GAP;
            if (!operators.isEmpty() && value.length() > 0 && text.length() > 0) {
                ContentOperator last = operators.get(operators.size() - 1);
                if (apart(last, op) && text.charAt(text.length() - 1) != ' ' && value.charAt(0) != ' ')
                    addSpace();
            }
            operators.add(op);
            for (int i = 0; i < value.length(); i++) {
                if (parser != null && !parser.shows(op, i))
                    continue;
                if (i > 0 && (op.getKerning(i - 1) > apart || op.spacingAfter(i - 1) >= op.getFontHeight() * LETTER_GAP)
                        && value.charAt(i - 1) != ' ' && value.charAt(i) != ' ')
                    addSpace();
                text.append(value.charAt(i));
                owners.add(op);
                offsets.add(i);
            }
        }

        private void addSpace() {
            text.append(' ');
            owners.add(null);
            offsets.add(-2);
        }
    }
}
