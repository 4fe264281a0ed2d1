/*
 * Joins a list of text fragments into one searchable string and maps search hits in that string
 * back to the fragments they came from. The constructor runs buildText once. It appends each
 * fragment's text, puts "\r\n" between fragments judged to lie on different lines and a space
 * across wide gaps, records in lineStarts where each fragment's text begins, and flags superscript
 * or subscript fragments. nextLinesWith then finds plain or regular-expression matches in that
 * string and turns match offsets into a fragment index and in-fragment offset through locateLine.
 * When the builder's rectangle is set, it keeps only hits whose bounds lie inside it.
 * clipFragments separately cuts each fragment into the pieces lying outside a set of clip
 * rectangles.
 */
package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.encodings.EncodingChecker;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexMatcher;
import com.aspose.python.pdf.internal.regex.RegexPattern;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TextLineBuilder extends LineBuilderBase {
    private static final Logger log = LoggerFactory.getLogger(TextLineBuilder.class.getName());

    /**
     * Slack added to every rectangle comparison in this class, so a fragment that touches an edge
     * by a rounding amount still counts as inside.
     */
    private double tolerance = 0.1;
    /**
     * Holds the joined text produced by buildText; every search runs against its getText().
     */
    private LineText textState;
    /**
     * Offset in the joined text at which each fragment's own text begins. Entries are added for
     * every fragment when clipping is off or the rectangle is empty, so entry n then belongs to
     * fragment n and a locateLine result can index the fragment list directly. When clipping to a
     * non-empty rectangle it stays empty, and every lookup yields -1.
     */
    private Integer[] lineStarts;

    /**
     * The text and lineStarts are built here once; later searches only read them, so both are in
     * place before any search call.
     */
    public TextLineBuilder(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<TextFragment> fragments, Rectangle rectangle, boolean clipToRectangle) {
        super(fragments, rectangle);
        textState = new LineText();
        String text = buildText(fragments, rectangle, clipToRectangle);
        textState.setText(text);
    }

    /**
     * Walks the fragments in list order, deciding before each one whether to emit a line break, a
     * space or nothing, then appends its text. When clipping, only the characters horizontally
     * inside the rectangle are appended. The prev* locals describe the last fragment that actually
     * added output, so fragments rejected by the rectangle test never influence separators or
     * script detection. It also collects widthless CFF fonts for applyMarks.
     */
    private String buildText(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<TextFragment> fragments, Rectangle rectangle, boolean clipToRectangle) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList lineStartList = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        StringBuilder sb = new StringBuilder();
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList fontsWithoutWidths = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        // -Double.MAX_VALUE means "no previous fragment yet"; the line-break test checks prevRight
        // against it, so the first emitted fragment never gets a separator.
        double prevRight = -1.7976931348623157E308d;
        double prevY = -1.7976931348623157E308d;
        double prevHeight = -1.7976931348623157E308d;
        double prevRotation = 0.0d;
        // Baseline y of the current run of ordinary text, against which superscript and subscript
        // are judged; it is reset whenever a fragment barely overlaps the previous one vertically.
        double baseY = -1.7976931348623157E308d;
        double prevX = -1.7976931348623157E308d;
        TextFragment previous = null;
        for (int i = 0; i < fragments.size(); i++) {
            TextFragment fragment = fragments.get_Item(i);
            // Moved past any separator appended below, so lineStarts points at the fragment's text
            // rather than at the break or space before it.
            int textStart = sb.length();
            double x = fragment.getX(0);
            double y = fragment.getY(0);
            double height = fragment.getHeight();
            double rotation = fragment.isRotated() ? fragment.getRotation() : 0.0d;
            // A fifth of the height may overlap vertically before two fragments are treated as
            // separate lines.
            double heightMargin = height * 0.2d;
            boolean lacksWidths = false;
            if (i == 0) {
                baseY = y;
            }
            // A fragment is used when not clipping, when the rectangle is empty, or when its span
            // y..y+height lies within the rectangle widened by tolerance; otherwise it adds
            // nothing and leaves the prev* state untouched.
            if (!clipToRectangle || rectangle.isEmpty() || (y >= rectangle.getLLY() - this.tolerance && y + height <= rectangle.getURY() + this.tolerance)) {
                // Taken before any separator is appended, so the later startLength != sb.length()
                // test also holds when only a break or space was added.
                int startLength = sb.length();
                // Measured by the fragment for 150/1000 of its font size; serves as its word-space
                // threshold.
                double spaceWidth = fragment.measureWidth((150.0d * fragment.getState().getFontSize()) / 1000.0d);
                // The horizontal branch runs unless the rotation is π/2 or 3π/2 and equals the
                // previous rotation. Because prevRotation starts at 0, the first vertical fragment
                // still takes the horizontal branch.
                if (!FontNameChecker.approxEquals(rotation, 1.5707963267948966d, 0.001d)
                        && !FontNameChecker.approxEquals(rotation, 4.71238898038469d, 0.001d)
                        || !FontNameChecker.approxEquals(rotation, prevRotation, 0.001d)) {
                    // Example: previous at y=100 with height 10, current height 10 (margin 2). At
                    // y=112, 100+8 < 112, so a break is added. At y=105, neither 105+8 < 100 nor
                    // 108 < 105 holds, so both stay on one line.
                    if (Double.compare(prevRight, -1.7976931348623157E308d) != 0
                            && (fragment.getY(0) + (height - heightMargin) < prevY || prevY + (prevHeight - heightMargin) < fragment.getY(0))) {
                        // the fragment does not share the previous fragment's line
                        textStart += 2;
                        sb.append("\r\n");
                        // markBreak goes to the fragment just before in the list, which need not
                        // be the last one emitted.
                        fragments.get_Item(i - 1).getLineText().markBreak();
                    } else if (previous != null && previous.getLineText().getText().length() > 0
                            && previous.getLineText().getText().charAt(previous.getLineText().getText().length() - 1) != ' '
                            && fragment.getLineText().getText().length() > 0
                            && fragment.getLineText().getText().charAt(0) != ' ') {
                        // A space is only considered when neither side already has one at the
                        // join. The threshold is the smaller of the two space widths, so either a
                        // gap or an overlap deeper than that qualifies.
                        double minSpace = MathHelper.min(MathHelper.abs(previous.measureWidth((150.0d * previous.getState().getFontSize()) / 1000.0d)), MathHelper.abs(spaceWidth));
                        double gap = x - prevRight;
                        // isJoinable vetoes the space when the previous text passes its joinable
                        // check and the next text is joinable, a break character, or starts with a
                        // separator.
                        if (MathHelper.abs(gap) > minSpace && !isJoinable(previous, fragment)) {
                            // skip the space when another fragment on the same baseline fills the gap
                            boolean covered = false;
                            // Scans the whole list, not only neighbours, for a third fragment
                            // whose baseline lies within half this fragment's height of its own.
                            // For an overlap (gap < 0), it fills the gap if its right edge is
                            // within minSpace of x. For a real gap, it fills it if its left edge
                            // is within minSpace of prevRight.
                            Iterator it = fragments.iterator();
                            while (it.hasNext()) {
                                TextFragment other = (TextFragment) it.next();
                                if (!covered && other != fragment && other != previous
                                        && FontNameChecker.approxEquals(fragment.getCoordinate(0, CoordinateOrigin.BaseLine),
                                        other.getCoordinate(0, CoordinateOrigin.BaseLine), fragment.getHeight() / 2.0d)) {
                                    double otherX = other.getX(0);
                                    double otherRight = otherX + other.getWidth(true);
                                    if ((gap < 0.0d && MathHelper.abs(x - otherRight) < minSpace) || (gap > 0.0d && MathHelper.abs(otherX - prevRight) < minSpace)) {
                                        covered = true;
                                    }
                                }
                            }
                            // textStart moves by one so the recorded start skips the inserted
                            // space.
                            if (!covered) {
                                textStart++;
                                sb.append(' ');
                            }
                        }
                    }
                } else {
                    // vertical text: lines advance along the rotation direction
                    int direction = FontNameChecker.approxEquals(rotation, 1.5707963267948966d, 0.001d) ? 1 : -1;
                    double dy = y - prevY;
                    // Example with font size 10, direction +1 and x equal to prevRight: dy=25
                    // continues with a space (over 20), dy=15 continues without one, dy=-15 starts
                    // a new line.
                    if (FontNameChecker.approxEquals(x, prevRight, 1.0d)
                            && (MathHelper.sign(dy) != -1 * direction || !(MathHelper.abs(dy) > fragment.getState().getFontSize()))) {
                        if (MathHelper.sign(dy) == direction && MathHelper.abs(dy) > fragment.getState().getFontSize() * 2.0f) {
                            textStart++;
                            sb.append(' ');
                        }
                    } else {
                        textStart += 2;
                        sb.append("\r\n");
                        fragments.get_Item(i - 1).getLineText().markBreak();
                    }
                }
                // CFF fonts whose CID font dictionary has no "W" key set lacksWidths; such fonts
                // are collected after the text is appended.
                CffFont cffFont = TypeHelper.asType(fragment.getState().getFont(), CffFont.class);
                if (cffFont != null && !TypeHelper.asType(cffFont.getCidFont(), CidFont.class).getFontDictionary().containsKey("W")) {
                    lacksWidths = true;
                }
                // Each character is kept only if x..x+width lies within the rectangle's horizontal
                // range plus tolerance; no lineStarts entry is recorded on this path.
                if (clipToRectangle && !rectangle.isEmpty()) {
                    for (int charIndex = 0; charIndex < fragment.getLineText().getText().length(); charIndex++) {
                        if (fragment.getX(charIndex) >= rectangle.getLLX() - this.tolerance && fragment.getX(charIndex) + fragment.getCharWidth(charIndex, charIndex, false) <= rectangle.getURX() + this.tolerance) {
                            sb.append(fragment.getLineText().getText().charAt(charIndex));
                        }
                    }
                } else {
                    // Recorded only here, which keeps lineStarts one-to-one with the fragment
                    // list.
                    lineStartList.addItem(textStart);
                    sb.append(fragment.getLineText().getText());
                }
                if (startLength != sb.length()) {
                    // verticalRatio is the current span's overlap with the previous one, relative
                    // to the previous height. For the first emitted fragment prevY and prevHeight
                    // are -Double.MAX_VALUE, the overlap is negative, the ratio is 0, and baseY
                    // becomes its y.
                    double verticalRatio = gapRatio(prevY, prevHeight, y, height);
                    double right = x + fragment.getWidth(true);
                    // Smallest distance between any pair of edges of the two fragments, measured
                    // in average heights; below 1 the fragments sit close together horizontally.
                    double horizontalRatio = overlapRatio(prevX, x, prevRight, right, (prevHeight + height) / 2.0d);
                    // Under 15% overlap the fragment starts a new baseline for the fragments that
                    // follow.
                    if (verticalRatio < 0.15d) {
                        baseY = y;
                    } else if (!FontNameChecker.approxEquals(baseY, y, 0.01d) && horizontalRatio < 1.0d) {
                        // detect superscript and subscript fragments
                        if (verticalRatio < 0.75d) {
                            // Marks only when the previous fragment is between about 1.15 and 2.5
                            // times as tall; previous 12 and current 7 gives about 1.71 and
                            // qualifies, 12 and 10 gives 1.2 and also qualifies, 12 and 4 gives 3
                            // and does not.
                            if (prevHeight / height > 1.149999976158142d && prevHeight / height < 2.5d) {
                                if (y < baseY) {
                                    fragment.markAbove = true;
                                } else {
                                    fragment.markBelow = true;
                                }
                            }
                        } else if (verticalRatio == 1.0d) {
                            // A ratio of exactly 1 (same y, previous no taller) copies the marks
                            // of the list-previous fragment, so a run split into several fragments
                            // keeps one marking.
                            fragment.markBelow = fragments.get_Item(i - 1).markBelow;
                            fragment.markAbove = fragments.get_Item(i - 1).markAbove;
                        } else if (verticalRatio != 0.0d) {
                            // Any other non-zero ratio repeats the test on baselines instead of y.
                            // It needs baselines more than 0.01 apart, their overlap ratio under
                            // 0.75, and the same height window.
                            double baseline = fragment.getCoordinate(0, CoordinateOrigin.BaseLine);
                            double previousBaseline = fragments.get_Item(i - 1).getCoordinate(0, CoordinateOrigin.BaseLine);
                            if (!FontNameChecker.approxEquals(baseline, previousBaseline, 0.01d)
                                    && gapRatio(previousBaseline, prevHeight, baseline, height) < 0.75d
                                    && prevHeight / height > 1.149999976158142d && prevHeight / height < 2.5d) {
                                if (baseline < previousBaseline) {
                                    fragment.markAbove = true;
                                } else {
                                    fragment.markBelow = true;
                                }
                            }
                        }
                    }
                    // Updated only when this fragment produced output, so the next comparison is
                    // always against the last emitted fragment.
                    previous = fragment;
                    prevRight = right;
                    prevY = y;
                    prevHeight = height;
                    prevRotation = rotation;
                    prevX = x;
                    // Each widthless font is added once, checked with containsItem.
                    if (lacksWidths
                            && !((CidFont) ((CffFont) fragment.getState().getFont()).getCidFont()).getFontDictionary().containsKey("W")
                            && !fontsWithoutWidths.containsItem(fragment.getState().getFont())) {
                        fontsWithoutWidths.addItem(fragment.getState().getFont());
                    }
                }
            }
        }
        // applyMarks runs only when at least one widthless CFF font was met.
        if (fontsWithoutWidths.size() > 0) {
            applyMarks(fragments, fontsWithoutWidths);
        }
        this.lineStarts = (Integer[]) lineStartList.toArray(new Integer[0]);
        return sb.toString();
    }

    // smallest distance between the edges of two horizontal spans, relative to scale
    private double overlapRatio(double left1, double left2, double right1, double right2, double scale) {
        // Example: spans 0..10 and 12..20 with scale 5 give edge distances 12, 20, 2 and 10, so
        // the result is 2/5 = 0.4.
        return MathHelper.min(MathHelper.min(MathHelper.min(MathHelper.abs(left1 - left2), MathHelper.abs(left1 - right2)), MathHelper.abs(right1 - left2)), MathHelper.abs(right1 - right2)) / scale;
    }

    // vertical overlap of two spans, relative to the first span's height
    private double gapRatio(double y1, double height1, double y2, double height2) {
        // Stays 0 when the spans do not overlap. Example: y=100 height 10 and y=104 height 10 give
        // upper 104, top 110, overlap 6, ratio 0.6. Equal y gives 1 when the first is no taller,
        // else the height quotient, e.g. 12 then 6 gives 0.5.
        double ratio = 0.0d;
        if (FontNameChecker.approxEquals(y1, y2, 0.01d)) {
            ratio = height1 <= height2 ? 1.0d : height2 / height1;
        } else {
            double upper;
            double lower;
            double top;
            boolean firstIsHigher;
            if (y1 > y2) {
                upper = y1;
                lower = y2;
                top = y2 + height2;
                firstIsHigher = true;
            } else {
                upper = y2;
                lower = y1;
                top = y1 + height1;
                firstIsHigher = false;
            }
            // top is the upper edge of the lower span, so overlap is how far that span reaches
            // past the higher span's y.
            double overlap = top - upper;
            if (overlap > 0.0d) {
                if (overlap > top - lower) {
                    ratio = firstIsHigher ? height2 / height1 : 1.0d;
                } else {
                    ratio = overlap / height1;
                }
            }
        }
        return ratio;
    }

    @Override
    public String getText() {
        return this.textState.getSource();
    }

    /**
     * Changing tolerance after construction affects only searching and clipping; the text was
     * already built with the earlier value.
     */
    double getTolerance() {
        return this.tolerance;
    }

    void setTolerance(double d) {
        this.tolerance = d;
    }

    @Override // com.aspose.python.pdf.internal.linebreak.LineBuilderBase
    public TextFragment[] nextLines(int[] position, String searchText, boolean useRegex, LineText[] foundText, int[] offset, LineSegment[][] segments) {
        return nextLinesWith(position, searchText, useRegex, null, foundText, offset, segments);
    }

    /**
     * Single-element arrays act as in/out parameters. position[0] is the search start in the
     * joined text and is advanced past a returned hit. foundText[0] and offset[0] receive the
     * matched text and the hit's offset inside its first fragment, and segments[0] receives regex
     * matches. Returns matched fragments, null when regex results sit in segments, or an empty
     * array once nothing more is found.
     */
    final TextFragment[] nextLinesWith(int[] position, String searchText, boolean useRegex, RegexPattern regexPattern, LineText[] foundText, int[] offset, LineSegment[][] segments) {
        // Null or blank search text takes the whole-text branch further down.
        if (searchText != null && !StringHelper.isBlank(searchText, StringHelper.EMPTY)) {
            int index = 0;
            int matchLength = 0;
            String matchedText = null;
            int lineIndex = -1;
            LineText search = new LineText();
            search.setSource(searchText);
            if (useRegex) {
                foundText[0] = null;
                offset[0] = 0;
                RegexPattern pattern;
                if (regexPattern != null) {
                    pattern = regexPattern;
                } else {
                    // The flag value depends on the global dot-all setting.
                    pattern = new RegexPattern(searchText, TextSearchOptions.isDotallMode() ? 40 : 8);
                }
                try {
                    // Matches are counted first so parseFragments can size its array. With no
                    // match in multi-byte text and no supplied pattern, the ligature-expanded
                    // search text is compiled and counted instead.
                    int count = pattern.matcher(this.textState.getText()).getCount();
                    if (regexPattern == null && count == 0 && EncodingChecker.isMultiByte(this.textState.getText())) {
                        pattern = new RegexPattern(expandLigatures(searchText, this.textState.getText()), 8);
                        count = pattern.matcher(this.textState.getText()).getCount();
                    }
                    segments[0] = parseFragments(pattern, new LineSegment[count]);
                } catch (Exception e) {
                    // On any failure the exception is logged and matching is redone with a pattern
                    // freshly compiled from searchText, dropping both a supplied pattern and the
                    // ligature retry.
                    LoggerFactory.logException(e);
                    log.log(Level.INFO, "Exception occur", e);
                    RegexPattern fallbackPattern = new RegexPattern(searchText, TextSearchOptions.isDotallMode() ? 40 : 8);
                    segments[0] = parseFragments(fallbackPattern, new LineSegment[fallbackPattern.matcher(this.textState.getText()).getCount()]);
                }
                // Non-null segments carry the matches back to the caller. Otherwise, including
                // when a rectangle filtered out every match, control falls through to the literal
                // search loop with the same text.
                if (segments[0] != null) {
                    return null;
                }
            }
            // Each pass looks for the next occurrence from position[0]. A hit outside the
            // rectangle only moves position[0] past it and loops. No occurrence, or an index that
            // maps to no fragment, ends the loop with the empty result below.
            do {
                int[] indexOut = {index};
                int[] lengthOut = {matchLength};
                String[] textOut = {matchedText};
                findBreak(search.getText(), position[0], indexOut, lengthOut, textOut);
                index = indexOut[0];
                matchLength = lengthOut[0];
                matchedText = textOut[0];
                foundText[0] = new LineText();
                foundText[0].setText(matchedText);
                int[] lineOut = {lineIndex};
                locateLine(index, lineOut, offset);
                lineIndex = lineOut[0];
                if (lineIndex != -1) {
                    // Example: a 4-character hit at index 10 sets position[0] to 14 and looks up
                    // index 13, the last matched character, to find the end fragment and offset.
                    position[0] = index + matchLength;
                    int[] endLineOut = {0};
                    int[] endOffsetOut = {0};
                    locateLine(position[0] - 1, endLineOut, endOffsetOut);
                    int endLine = endLineOut[0];
                    int endOffset = endOffsetOut[0];
                    if (endLine != -1) {
                        // End line comes first; the result runs from the start fragment through
                        // the end fragment inclusive.
                        TextFragment[] lines = subLines(endLine, lineIndex);
                        boolean inside = true;
                        if (getRectangle() != Rectangle.getEmpty()) {
                            // bounds is read as left, bottom, right, top and each side is compared
                            // with the rectangle widened by tolerance.
                            double[] bounds = TextFragment.getBounds(lines, offset[0], endOffset, false);
                            inside = bounds[0] > getRectangle().getLLX() - this.tolerance && bounds[1] > getRectangle().getLLY() - this.tolerance
                                    && bounds[2] < getRectangle().getURX() + this.tolerance && bounds[3] < getRectangle().getURY() + this.tolerance;
                        }
                        if (inside) {
                            segments[0] = null;
                            return lines;
                        }
                    }
                }
            } while (lineIndex != -1);
        } else if (position[0] < getFragments().size()) {
            // Without a rectangle every fragment is returned with the full text, and position[0]
            // jumps to the fragment count so the next blank-text call ends with the empty result.
            if (getRectangle() == Rectangle.getEmpty()) {
                position[0] = getFragments().size();
                foundText[0] = new LineText();
                foundText[0].setSource(getText());
                offset[0] = 0;
                segments[0] = null;
                return getFragments().toArray(new TextFragment[0]);
            }
            // With a rectangle only fragments accepted by visibleLines are returned, while
            // foundText still carries the whole text.
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList visibleLines = visibleLines();
            position[0] = getFragments().size();
            foundText[0] = new LineText();
            foundText[0].setSource(getText());
            offset[0] = 0;
            segments[0] = null;
            return (TextFragment[]) visibleLines.toArray(new TextFragment[0]);
        }
        // Reached when nothing (more) matches: an empty array and empty found text.
        foundText[0] = new LineText();
        foundText[0].setSource(StringHelper.EMPTY);
        offset[0] = 0;
        segments[0] = null;
        return new TextFragment[0];
    }

    /**
     * For each fragment, builds its box from the trimmed text and collects either the whole
     * fragment, when no clip rectangle touches it, or the pieces clipSegments cuts around the
     * rectangles.
     */
    final LineSegment[] clipFragments(Rectangle[] rectangleArr) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList segments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        Iterator it = getFragments().iterator();
        while (it.hasNext()) {
            TextFragment textFragment = (TextFragment) it.next();
            segments.addRange(clipLine(textFragment, getLineRect(textFragment, StringHelper.trim(textFragment.getLineText().getText(), new char[0])), rectangleArr));
        }
        return (LineSegment[]) segments.toArray(new LineSegment[0]);
    }

    private Rectangle getLineRect(TextFragment textFragment, String str) {
        // Example: bounds with bottom 100 and top 112 give height 12. With no font the descent is
        // 3.6, so the box starts at 103.6. The absolute value moves the bottom up whatever sign
        // getDescent returns.
        double[] charBounds = textFragment.getCharBounds(0, str.length() > 0 ? str.length() - 1 : 0, false);
        double d = charBounds[3] - charBounds[1];
        double descent = MathHelper.abs(textFragment.getState().getFont() != null ? textFragment.getState().getFont().getDescent(d) : d * 0.3d);
        return new Rectangle(charBounds[0], charBounds[1] + descent, charBounds[2], charBounds[3]);
    }

    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericEnumerable<LineSegment> clipLine(TextFragment textFragment, Rectangle rectangle, Rectangle[] rectangleArr) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList segments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        boolean clipped = false;
        LineSegment lineSegment = null;
        // The whole-fragment segment survives only if no clip rectangle intersects the box; once
        // any does, the clipped pieces replace it.
        for (Rectangle rectangle2 : rectangleArr) {
            Rectangle intersect = rectangle2.intersect(rectangle);
            if (intersect == null) {
                if (!clipped && textFragment.getLineText() != null) {
                    lineSegment = singleFragment(textFragment);
                }
            } else {
                segments.addRange(clipSegments(textFragment, rectangle, rectangle2, intersect));
                clipped = true;
            }
        }
        if (!clipped && lineSegment != null) {
            segments.addItem(lineSegment);
        }
        return segments;
    }

    /**
     * Segment covering the fragment's whole text from offset 0, using the fragment's own LineText.
     */
    private LineSegment singleFragment(TextFragment textFragment) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.setFragments(new TextFragment[]{textFragment});
        lineSegment.setText(textFragment.getLineText());
        lineSegment.setStart(0);
        return lineSegment;
    }

    /**
     * charX is the box's left edge plus getCharWidth(0, i). If the box starts left of the clip
     * rectangle, it emits the slice before charX first passes the intersection's left edge and the
     * slice from where it passes the right edge. Otherwise it emits only the slice after the
     * rectangle's right edge. Example: charX 10, 20, 30, 40 with intersection 15..35 give [0,1)
     * and [3,end).
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<LineSegment> clipSegments(TextFragment textFragment, Rectangle rectangle, Rectangle rectangle2, Rectangle rectangle3) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList segments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        int length = textFragment.getLineText().getText().length();
        boolean started = false;
        for (int i = 0; i < length; i++) {
            double charX = rectangle.getLLX() + textFragment.getCharWidth(0, i, false);
            if (rectangle.getLLX() < rectangle2.getLLX()) {
                if (!started && charX > rectangle3.getLLX()) {
                    segments.addItem(sliceFragment(textFragment, 0, i));
                    started = true;
                }
                if (charX > rectangle3.getURX()) {
                    segments.addItem(sliceFragment(textFragment, i, length - i));
                    return segments;
                }
            } else if (charX > rectangle2.getURX()) {
                segments.addItem(sliceFragment(textFragment, i, length - i));
                return segments;
            }
        }
        return segments;
    }

    /**
     * i is the start offset and i2 the length handed to substring; the segment gets its own
     * LineText holding that slice.
     */
    private LineSegment sliceFragment(TextFragment textFragment, int i, int i2) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.setFragments(new TextFragment[]{textFragment});
        lineSegment.setStart(i);
        lineSegment.setText(new LineText());
        String text = StringHelper.substring(textFragment.getLineText().getText(), i, i2);
        lineSegment.getText().setText(text);
        return lineSegment;
    }

    /**
     * Same box as getLineRect, padded by tolerance on every side. A fragment is kept when the
     * rectangle covers at least 1/1.8 of the padded height, e.g. 10 of 18 units; width is not
     * checked beyond intersect returning a rectangle.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<TextFragment> visibleLines() {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList visible = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList();
        Iterator it = getFragments().iterator();
        while (it.hasNext()) {
            TextFragment textFragment = (TextFragment) it.next();
            String trim = StringHelper.trim(textFragment.getLineText().getText(), new char[0]);
            double[] charBounds = textFragment.getCharBounds(0, trim.length() > 0 ? trim.length() - 1 : 0, false);
            double d = charBounds[3] - charBounds[1];
            double descent = MathHelper.abs(textFragment.getState().getFont() != null ? textFragment.getState().getFont().getDescent(d) : d * 0.3d);
            Rectangle rectangle = new Rectangle(charBounds[0] - this.tolerance, (charBounds[1] - this.tolerance) + descent, charBounds[2] + this.tolerance, charBounds[3] + this.tolerance);
            Rectangle intersect = getRectangle().intersect(rectangle);
            if (intersect != null && intersect.getHeight() >= rectangle.getHeight() / 1.8d) {
                visible.addItem(textFragment);
            }
        }
        return visible;
    }

    /**
     * Arguments are end index then start index, both inclusive; equal values give one fragment.
     */
    private TextFragment[] subLines(int i, int i2) {
        TextFragment[] textFragmentArr = new TextFragment[(i - i2) + 1];
        for (int i3 = i2; i3 <= i; i3++) {
            textFragmentArr[i3 - i2] = (TextFragment) getFragments().get_Item(i3);
        }
        return textFragmentArr;
    }

    /**
     * Outputs the index (-1 if absent), the length and the string actually searched. When the
     * plain string is absent from multi-byte text, the ligature-expanded form is searched, and its
     * own length is reported so the caller advances past the ligature characters.
     */
    private void findBreak(String str, int i, int[] iArr, int[] iArr2, String[] strArr) {
        iArr[0] = StringHelper.indexOf(this.textState.getText(), str, i, (short) 4);
        if (iArr[0] == -1 && EncodingChecker.isMultiByte(this.textState.getText())) {
            str = expandLigatures(str, this.textState.getText());
            iArr[0] = StringHelper.indexOf(this.textState.getText(), str, i, (short) 4);
        }
        iArr2[0] = str.length();
        strArr[0] = str;
    }

    /**
     * Returns null when no match was counted. Otherwise slot i gets the i-th match's text, start
     * offset and fragment range, while empty or failed matches leave a bare LineSegment. With a
     * rectangle only matches inside it are collected, and after the last slot the array becomes
     * that list, or null if it is empty.
     */
    private LineSegment[] parseFragments(RegexPattern regexPattern, LineSegment[] lineSegmentArr) {
        if (lineSegmentArr.length == 0) {
            return null;
        }
        // Two characters are swapped for plain spaces before matching; the length does not change,
        // so match indexes still line up with lineStarts.
        String replace = this.textState.getText().replace((char) 8198, ' ').replace((char) 8200, ' ');
        try {
            RegexMatcher matcher = regexPattern.matcher(replace);
            ArrayList<LineSegment> arrayList = new ArrayList<>(matcher.getCount());
            for (int i = 0; i < lineSegmentArr.length; i++) {
                lineSegmentArr[i] = new LineSegment();
                RegexMatch match = matcher.get(i);
                if (match.isSuccess() && match.getLength() > 0) {
                    LineText lineText = new LineText();
                    lineText.setText(match.getValue());
                    int[] startLine = {0};
                    int[] startOffset = {0};
                    locateLine(match.getIndex(), startLine, startOffset);
                    int[] endLine = {0};
                    int[] endOffset = {0};
                    locateLine((match.getIndex() + match.getValue().length()) - 1, endLine, endOffset);
                    lineSegmentArr[i] = new LineSegment();
                    lineSegmentArr[i].setText(lineText);
                    lineSegmentArr[i].setStart(startOffset[0]);
                    lineSegmentArr[i].setFragments(subLines(endLine[0], startLine[0]));
                    if (getRectangle() != Rectangle.getEmpty()) {
                        double[] bounds = TextFragment.getBounds(lineSegmentArr[i].getFragments(), startOffset[0], endOffset[0], false);
                        if (bounds[0] > getRectangle().getLLX() - this.tolerance && bounds[1] > getRectangle().getLLY() - this.tolerance
                                && bounds[2] < getRectangle().getURX() + this.tolerance && bounds[3] < getRectangle().getURY() + this.tolerance) {
                            arrayList.add(lineSegmentArr[i]);
                        }
                    }
                }
                if (getRectangle() != Rectangle.getEmpty()) {
                    if (arrayList.size() == 0 && i == lineSegmentArr.length - 1) {
                        return null;
                    }
                    if (i == lineSegmentArr.length - 1) {
                        lineSegmentArr = arrayList.toArray(new LineSegment[0]);
                    }
                }
            }
            return lineSegmentArr;
        } catch (Exception e) {
            // If indexed access throws, matches are walked with match and next instead. This path
            // keeps a segment per successful match and applies no rectangle filter. When the first
            // match is missing or empty, the array is returned as it stood.
            RegexMatch match2 = regexPattern.match(replace);
            if (match2.isSuccess() && match2.getLength() > 0) {
                ArrayList<LineSegment> arrayList2 = new ArrayList<>();
                int count = 0;
                while (match2 != null && match2.isSuccess()) {
                    LineSegment lineSegment = new LineSegment();
                    arrayList2.add(lineSegment);
                    if (match2.getLength() > 0) {
                        LineText lineText2 = new LineText();
                        lineText2.setText(match2.getValue());
                        int[] startLine = {0};
                        int[] startOffset = {0};
                        locateLine(match2.getIndex(), startLine, startOffset);
                        int[] endLine = {0};
                        int[] endOffset = {0};
                        locateLine((match2.getIndex() + match2.getValue().length()) - 1, endLine, endOffset);
                        lineSegment.setText(lineText2);
                        lineSegment.setStart(startOffset[0]);
                        lineSegment.setFragments(subLines(endLine[0], startLine[0]));
                    }
                    try {
                        // A failing next() ends the walk but keeps the segments gathered so far.
                        match2 = match2.next();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        match2 = null;
                    }
                    count++;
                }
                lineSegmentArr = new LineSegment[count];
                int i3 = 0;
                for (LineSegment segment : arrayList2) {
                    lineSegmentArr[i3++] = segment;
                }
            }
            return lineSegmentArr;
        }
    }

    private void locateLine(int i, int[] iArr, int[] iArr2) {
        for (int i2 = 0; i2 < this.lineStarts.length; i2++) {
            if (i >= this.lineStarts[i2].intValue() && (i2 == this.lineStarts.length - 1 || i < this.lineStarts[i2 + 1].intValue())) {
                iArr[0] = i2;
                iArr2[0] = i - this.lineStarts[i2].intValue();
                return;
            }
        }
        iArr2[0] = -1;
        iArr[0] = -1;
    }

    /**
     * Registers the collected fonts with every fragment, then flushes the first fragment's font
     * contract once.
     */
    private void applyMarks(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<TextFragment> genericList, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<FontContract> genericList2) {
        Iterator<TextFragment> it = genericList.iterator();
        while (it.hasNext()) {
            it.next().registerFonts(genericList2);
        }
        if (genericList.size() > 0) {
            genericList.get_Item(0).getFontContract().flush();
        }
    }

    /**
     * Fails fast on the first fragment's text. The caller only arrives with non-empty second text,
     * which the charAt(0) below requires.
     */
    private boolean isJoinable(TextFragment textFragment, TextFragment textFragment2) {
        if (!textFragment.isJoinableText(textFragment.getLineText().getText())) {
            return false;
        }
        String text = textFragment2.getLineText().getText();
        return textFragment2.isJoinableText(text) || StringHelper.isBreakChar(text) || CharHelper.isSeparator(text.charAt(0));
    }

    /**
     * Replaces letter sequences in str with the matching ligature constant, but only for ligatures
     * that occur in str2. Three-letter forms go first and ff precedes fi and fl, so in text
     * holding the ffi ligature "ffi" becomes that single ligature rather than ff plus i.
     */
    private String expandLigatures(String str, String str2) {
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FFI)) {
            str = StringHelper.replaceLigature(str, "ffi", FontNameChecker.LIG_FFI);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FFL)) {
            str = StringHelper.replaceLigature(str, "ffl", FontNameChecker.LIG_FFL);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FF)) {
            str = StringHelper.replaceLigature(str, "ff", FontNameChecker.LIG_FF);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_UE)) {
            str = StringHelper.replaceLigature(str, "ue", FontNameChecker.LIG_UE);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FI)) {
            str = StringHelper.replaceLigature(str, "fi", FontNameChecker.LIG_FI);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FL)) {
            str = StringHelper.replaceLigature(str, "fl", FontNameChecker.LIG_FL);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_FT)) {
            str = StringHelper.replaceLigature(str, "ft", FontNameChecker.LIG_FT);
        }
        if (StringHelper.containsAny(str2, FontNameChecker.LIG_ST)) {
            return StringHelper.replaceLigature(str, "st", FontNameChecker.LIG_ST);
        }
        return str;
    }
}
