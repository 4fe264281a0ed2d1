package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.BaseOperatorCollection;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextExtractionError;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.regex.RegexPattern;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text of a page or a form, read once through a TextContentProcessor: its text segments
 * gathered into lines (segments on one baseline, left to right), and the searches that turn a
 * phrase into the groups of segments that show it.
 * <p>
 * A line's text joins its segments; where two segments stand apart by more than a sixth of the
 * font size and neither brings its own space, a space is put between them. Such a space belongs
 * to no segment.
 */
public class ContentParser {
    private final Page page;
    private final XForm form;
    private final TextSearchOptions options;
    /** The operators text is written into (TextBuilder); null: the page's or form's own content. */
    private final BaseOperatorCollection target;
    private TextContentProcessor processor;
    private List<Line> lines;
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
     * The text of all lines, top to bottom, one line a row.
     */
    public String getRawText() {
        StringBuilder text = new StringBuilder();
        for (Line line : parse()) {
            if (text.length() > 0)
                text.append("\r\n");
            text.append(line.text);
        }
        return text.toString();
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
                    left = Math.min(left, op.getX(0));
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
                if (verticalGaps) {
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
                String value = op.getText();
                if (value.length() == 0)
                    continue;
                boolean apart = last == null || op.getX(0) - last.getEndX() > op.getFontHeight() / 6;
                int column = (int) Math.round((op.getX(0) - left) / cell);
                if (apart && row.length() < column) {
                    while (row.length() < column)
                        row.append(' ');
                } else if (apart && row.length() > 0 && row.charAt(row.length() - 1) != ' ' && value.charAt(0) != ' ') {
                    row.append(' ');
                }
                row.append(value);
                last = op;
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
     * per segment that shows text. Each group's key is the matched text, its key offset the
     * match's start in its first segment.
     */
    public ContentOperatorGroup[] findGroups(String phrase, boolean regex, RegexPattern pattern, int formattingMode) {
        List<ContentOperatorGroup> result = new ArrayList<ContentOperatorGroup>();
        if (phrase == null || phrase.length() == 0) {
            for (Line line : parse())
                for (ContentOperator op : line.operators)
                    if (op.getText().length() > 0)
                        result.add(new ContentOperatorGroup(new ContentOperator[]{op}, op.getText()));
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
        Line all = new Line(0);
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

    private void search(Line line, String phrase, boolean regex, RegexPattern pattern, boolean spanningOnly,
            List<ContentOperatorGroup> result) {
        String text = line.text.toString();
        if (regex) {
            Pattern p = pattern != null ? pattern.getPattern() : Pattern.compile(phrase);
            Matcher m = p.matcher(text);
            while (m.find()) {
                if (m.end() > m.start())
                    addGroup(line, m.start(), m.end(), spanningOnly, result);
            }
        } else {
            int from = 0;
            int at;
            while ((at = text.indexOf(phrase, from)) >= 0) {
                addGroup(line, at, at + phrase.length(), spanningOnly, result);
                from = at + phrase.length();
            }
        }
    }

    private void addGroup(Line line, int start, int end, boolean spanningOnly, List<ContentOperatorGroup> result) {
        List<ContentOperator> operators = new ArrayList<ContentOperator>();
        int keyOffset = -1;
        boolean spansLines = false;
        for (int i = start; i < end; i++) {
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
        ContentOperatorGroup group = new ContentOperatorGroup(operators.toArray(new ContentOperator[0]),
                line.text.substring(start, end));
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
        List<ContentOperator> segments = new ArrayList<ContentOperator>();
        for (ContentOperator op : processor.getCollectedSegments())
            if (isInArea(op))
                segments.add(op);
        segments.sort((a, b) -> a.getY() != b.getY() ? Double.compare(b.getY(), a.getY()) : Double.compare(a.getX(0), b.getX(0)));
        Line line = null;
        for (ContentOperator op : segments) {
            double tolerance = Math.max(op.getFontHeight() / 2, 0.5);
            if (line == null || Math.abs(line.y - op.getY()) > tolerance) {
                line = new Line(op.getY());
                lines.add(line);
            }
            line.add(op);
        }
        return lines;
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
     * One line's segments and text; for each character of the text, the segment that shows it
     * and its index there (null and -1 for a space put between segments).
     */
    public static final class Line {
        final double y;
        final List<ContentOperator> operators = new ArrayList<ContentOperator>();
        final StringBuilder text = new StringBuilder();
        final List<ContentOperator> owners = new ArrayList<ContentOperator>();
        final List<Integer> offsets = new ArrayList<Integer>();

        Line(double y) {
            this.y = y;
        }

        /** The line's segments, left to right. */
        public GenericList<ContentOperator> getSegmentsList() {
            GenericList<ContentOperator> list = new GenericList<ContentOperator>();
            for (ContentOperator op : operators)
                list.addItem(op);
            return list;
        }

        void add(ContentOperator op) {
            op.setLine(this);
            String value = op.getText();
            if (!operators.isEmpty() && value.length() > 0 && text.length() > 0) {
                ContentOperator last = operators.get(operators.size() - 1);
                double gap = op.getX(0) - last.getEndX();
                if (gap > op.getFontHeight() / 6 && text.charAt(text.length() - 1) != ' ' && value.charAt(0) != ' ') {
                    text.append(' ');
                    owners.add(null);
                    offsets.add(-2);
                }
            }
            operators.add(op);
            for (int i = 0; i < value.length(); i++) {
                text.append(value.charAt(i));
                owners.add(op);
                offsets.add(i);
            }
        }
    }
}
