/*
 * Holds one laid-out text line: its main elements, optional prefix and suffix placement lines, a
 * combined bounds rectangle grown to cover all three, and a classification in flags that is
 * computed only when first asked for. Every successful addPart flattens nested lines and
 * collections, refreshes bounds and clears flags, while addPrefixPart and addSuffixPart route
 * elements into the side lines. layoutParts turns the line into output parts. collectParts first
 * wraps prefix, suffix and main text elements as TextParts and sorts them; then groupWords,
 * arrangeParts or an inline merge loop splits or joins their text and inserts extra parts built by
 * createWordPart and distributeSpacing. Space fonts and widths come from a per-fragment cache held
 * by LayoutBuilderContext, which also supplies the options that pick each path.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.font5.LayoutCollection;

import com.aspose.python.pdf.internal.classify.TextClassifier;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.font3.GlyphEntry;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.TextRun;
import com.aspose.python.pdf.internal.opc.PartCollection;
import com.aspose.python.pdf.internal.hashtable.PartList;
import com.aspose.python.pdf.internal.layoutbuilder.LayoutBuilderContext;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ordering.PartSorter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TextLine extends PlacementLine {

    /**
     * Set by addSuffixPart, which also creates suffixLine, so true implies suffixLine is non-null;
     * nothing shown clears it. Most readers test this flag before touching suffixLine, while
     * isLastBeyond and getSuffixText test suffixLine directly.
     */
    private boolean suffixEnabled = false;

    /**
     * Prefix counterpart of suffixEnabled: set by addPrefixPart together with creating prefixLine,
     * and checked before prefixLine is read except in getPrefixText.
     */
    private boolean prefixEnabled = false;

    /**
     * Side line whose elements updateBounds lets raise the top and widen the left and right of
     * bounds, but never lower the bottom; collectParts wraps its text elements as TextPart type 1.
     */
    private PlacementLine suffixLine;

    /**
     * Side line whose elements may lower the bottom of bounds and widen it sideways, but never
     * raise the top; collectParts wraps its text elements as TextPart type 0.
     */
    private PlacementLine prefixLine;

    /**
     * Combined rectangle over main, prefix and suffix elements, updated in place by updateBounds
     * and shifted by setStartPoint; getBounds hands out this same object, and release returns it
     * to RectangleF.pool.
     */
    private RectangleF bounds = new RectangleF();

    /**
     * Cached classification: 0 means not yet computed, otherwise bits 1, 2 and 4 for the dominant
     * kinds or 8 when none dominates. Constructors and addPart reset it to 0 so getFlags
     * recomputes it from the current elements.
     */
    private int flags = 0;

    /**
     * Share of the line's characters a kind must exceed in computeFlags to set its bit; 8 of 10
     * characters gives 0.8, which sets it, while 7 of 10 gives exactly 0.7, which does not.
     */
    public static final float DOMINANT_SHARE = 0.7F;

    /**
     * Size of the per-kind share array in computeFlags; FIRST_KIND, SECOND_KIND and THIRD_KIND
     * index it and pair with flag bits 1, 2 and 4.
     */
    private static final int KIND_COUNT = 3;

    private static final int FIRST_KIND = 0;

    private static final int SECOND_KIND = 1;

    private static final int THIRD_KIND = 2;

    /**
     * Shared comparator that collectParts uses to bring prefix, suffix and main parts into a
     * single order before they are laid out.
     */
    private static final Comparator ORDER = TextPart.getOrderComparator();

    /**
     * Copies the elements of another line one at a time through this class's addPart, so nested
     * lines and collections are flattened and bounds are refreshed after each element.
     */
    public TextLine(PlacementLine placementLine) {
        for (int i = 0; i < placementLine.getElementCount(); i++)
            this.addPart(placementLine.getElement(i));

        this.flags = 0;
    }

    /**
     * Scans the items reached by this line's cursors and returns the largest fragment height among
     * TextElements, skipping pictures and elements without a fragment; a line with no such element
     * yields 0.
     */
    public float getMaxFontSize() {
        float maxSize = 0;
        for (LayoutCursor layoutCursor : this) {
            TextElement textElement = TypeHelper.asType(layoutCursor.getItem(), TextElement.class);
            if (textElement != null && textElement.getFragment() != null) {
                maxSize = MathHelper.max(maxSize, textElement.getFragment().getHeight());
            }
        }
        return maxSize;
    }

    /**
     * Takes each cursor's item through addPart and calls advance on that cursor after its item is
     * added.
     */
    public TextLine(ItemFilter items) {
        for (LayoutCursor layoutCursor : items) {
            this.addPart(layoutCursor.getItem());
            layoutCursor.advance();
        }

        this.flags = 0;
    }

    /**
     * The superclass takes the list as given; updateBounds then builds the combined rectangle,
     * which has no prefix or suffix contribution since neither side line exists yet.
     */
    public TextLine(List<LayoutElement> parts) {
        super(parts);

        this.updateBounds();

        this.flags = 0;
    }

    /**
     * Builds a one-element line; updateBounds fills bounds from the element's line bounds, with no
     * side lines involved.
     */
    public TextLine(TextElement textElement) {
        super(textElement);

        this.updateBounds();

        this.flags = 0;
    }

    /**
     * Draws the main elements and a frame around the combined bounds in the line border style,
     * then each enabled side line with a frame around its own bounds in the prefix or suffix
     * style. Copies of the rectangles are passed, so any change the drawer makes to them leaves
     * the stored bounds as they are.
     */
    @Override
    public void renderTo(FontStretchValue fontStretchValue) {
        super.renderTo(fontStretchValue);
        TextLayout.drawBounds(fontStretchValue, getBounds().copy(), TextLayout.lineBorder.getStyle());
        if (this.prefixEnabled) {
            this.prefixLine.renderTo(fontStretchValue);
            TextLayout.drawBounds(fontStretchValue, this.prefixLine.getBounds().copy(), TextLayout.prefixBorder.getStyle());
        }
        if (this.suffixEnabled) {
            this.suffixLine.renderTo(fontStretchValue);
            TextLayout.drawBounds(fontStretchValue, this.suffixLine.getBounds().copy(), TextLayout.suffixBorder.getStyle());
        }
    }

    /**
     * Accepts TextElement and PictureElement directly and unpacks containers recursively: a
     * TextLine, a PlacementLine or a LayoutCollection has its items added one by one. Anything
     * else returns false and leaves bounds and flags untouched; on success bounds are rebuilt and
     * flags cleared, so nested input triggers updateBounds once per added leaf and once more per
     * container.
     */
    @Override
    public boolean addPart(LayoutElement layoutElement) {
        boolean applied = true;
        if (!(layoutElement instanceof TextElement) && !(layoutElement instanceof PictureElement)) {
            TextLine textLine = TypeHelper.asType(layoutElement, TextLine.class);

            // A nested TextLine keeps the role of each element: its main elements join this main
            // line, while its side-line elements are routed through addPrefixPart and
            // addSuffixPart rather than merged into the main line.
            if (textLine != null) {
                for (int index = 0; index < textLine.getElementCount(); index++) {
                    this.addPart(textLine.getElement(index));
                }

                if (textLine.prefixEnabled) {
                    for (int index1 = 0; index1 < textLine.prefixLine.getElementCount(); index1++) {
                        this.addPrefixPart(textLine.prefixLine.getElement(index1));
                    }
                }

                if (textLine.suffixEnabled) {
                    for (int index1 = 0; index1 < textLine.suffixLine.getElementCount(); index1++) {
                        this.addSuffixPart(textLine.suffixLine.getElement(index1));
                    }
                }
            } else {
                PlacementLine placementLine = TypeHelper.asType(layoutElement, PlacementLine.class);
                if (placementLine != null) {
                    for (LayoutCursor lineCursor : placementLine) {
                        this.addPart(lineCursor.getItem());
                    }
                } else {
                    LayoutCollection layoutCollection = TypeHelper.asType(layoutElement, LayoutCollection.class);
                    if (layoutCollection != null) {
                        // The collection is iterated as LayoutCursor values and each item goes
                        // through addPart, so it may itself hold nested lines.
                        for (LayoutCursor lineCursor : (Iterable<LayoutCursor>) layoutCollection) {
                            this.addPart(lineCursor.getItem());
                        }
                    } else {
                        applied = false;
                    }
                }
            }
        } else {
            super.addPart(layoutElement);
        }
        if (applied) {
            this.updateBounds();
            this.flags = 0;
        }
        return applied;
    }

    /**
     * Prepares only the first element, so the line must hold at least one main element when this
     * runs.
     */
    @Override
    void prepare() {
        this.getElement(0).prepare();
    }

    /**
     * Enables the suffix side, creating suffixLine on first use, then appends a TextElement as is
     * or flattens a TextLine: its main, prefix and suffix elements all end up in suffixLine,
     * losing their separate roles. Any other element type throws CharacterException. Bounds are
     * rebuilt afterwards; flags are left as they are.
     */
    public void addSuffixPart(LayoutElement layoutElement) {
        this.suffixEnabled = true;
        if (this.suffixLine == null) {
            this.suffixLine = new PlacementLine();
        }

        if (layoutElement instanceof TextElement) {
            this.suffixLine.addPart(layoutElement);
        } else {
            TextLine textLine = TypeHelper.asType(layoutElement, TextLine.class);
            if (textLine == null) {
                throw new CharacterException("Please report exception. Unknown text part found during text " +
                        "line grouping.");
            }
            TextLine textLine1 = textLine;
            for (int index = 0; index < textLine1.getElementCount(); index++) {
                // Each moved main element takes the nested line's source before it joins
                // suffixLine.
                textLine1.getElement(index).setSource(textLine.getSource());
                this.suffixLine.addPart(textLine1.getElement(index));
            }
            if (textLine1.prefixEnabled) {
                for (int index1 = 0; index1 < textLine1.prefixLine.getElementCount(); index1++) {
                    this.suffixLine.addPart(textLine1.prefixLine.getElement(index1));
                }
            }
            if (textLine1.suffixEnabled) {
                for (int index1 = 0; index1 < textLine1.suffixLine.getElementCount(); index1++) {
                    this.suffixLine.addPart(textLine1.suffixLine.getElement(index1));
                }
            }
        }
        this.updateBounds();
    }

    /**
     * Mirror of addSuffixPart for the prefix side: a TextLine's main, prefix and suffix elements
     * are all flattened into prefixLine, and other non-text types throw CharacterException.
     */
    public void addPrefixPart(LayoutElement layoutElement) {
        this.prefixEnabled = true;
        if (this.prefixLine == null) {
            this.prefixLine = new PlacementLine();
        }

        if (layoutElement instanceof TextElement) {
            this.prefixLine.addPart(layoutElement);
        } else {
            TextLine textLine = TypeHelper.asType(layoutElement, TextLine.class);
            if (textLine == null) {
                throw new CharacterException("Please report exception. Unknown text part found during text " +
                        "line grouping.");
            }
            TextLine textLine1 = textLine;
            for (int index = 0; index < textLine1.getElementCount(); index++) {
                // As in addSuffixPart, moved main elements take the nested line's source first.
                textLine1.getElement(index).setSource(textLine.getSource());
                this.prefixLine.addPart(textLine1.getElement(index));
            }
            if (textLine1.prefixEnabled) {
                for (int index1 = 0; index1 < textLine1.prefixLine.getElementCount(); index1++) {
                    this.prefixLine.addPart(textLine1.prefixLine.getElement(index1));
                }
            }
            if (textLine1.suffixEnabled) {
                for (int index1 = 0; index1 < textLine1.suffixLine.getElementCount(); index1++) {
                    this.prefixLine.addPart(textLine1.suffixLine.getElement(index1));
                }
            }
        }
        this.updateBounds();
    }

    /**
     * Rebuilds bounds from the superclass's lineBounds for the main elements, then grows it over
     * the side lines. Suffix elements can move the top up and the sides out, prefix elements the
     * bottom down and the sides out; a suffix element lower than the line or a prefix element
     * higher than it does not extend the rectangle in that direction.
     */
    public void updateBounds() {
        super.computeBounds();
        if (this.bounds == null)
            this.bounds = new RectangleF();
        // The values are copied into the existing rectangle rather than replacing it, so a
        // reference obtained earlier from getBounds sees the new size.
        lineBounds.copy().copyTo(this.bounds);
        // Grow the line bounds so that they also cover the suffix and prefix parts.
        if (this.suffixEnabled) {
            // Moving the top up adds the difference to the height so the bottom edge stays where
            // it was. Example: bounds at x 10 with width 50 (right 60) and a suffix element with
            // left 5 give width 55 and x 5, so the right edge stays at 60.
            for (int index = 0; index < this.suffixLine.getElementCount(); index++) {
                RectangleF rect = suffixLine.getElement(index).getBounds().copy();
                if (bounds.getTop() > rect.getTop()) {
                    bounds.setHeight(bounds.getHeight() + bounds.getTop() - rect.getTop());
                    bounds.setY(rect.getY());
                }
                if (bounds.getLeft() > rect.getLeft()) {
                    bounds.setWidth(bounds.getWidth() + bounds.getLeft() - rect.getLeft());
                    bounds.setX(rect.getX());
                }
                if (bounds.getRight() < rect.getRight()) {
                    bounds.setWidth(bounds.getWidth() + rect.getRight() - bounds.getRight());
                }
            }
        }
        if (this.prefixEnabled) {
            for (int index = 0; index < this.prefixLine.getElementCount(); index++) {
                // For prefix elements only the height grows downward: a bottom of 40 against an
                // element bottom of 46 adds 6 to the height while the top stays fixed.
                RectangleF rect = prefixLine.getElement(index).getBounds().copy();
                if (bounds.getBottom() < rect.getBottom()) {
                    bounds.setHeight(bounds.getHeight() + rect.getBottom() - bounds.getBottom());
                }
                if (bounds.getLeft() > rect.getLeft()) {
                    bounds.setWidth(bounds.getWidth() + bounds.getLeft() - rect.getLeft());
                    bounds.setX(rect.getX());
                }
                if (bounds.getRight() < rect.getRight()) {
                    bounds.setWidth(bounds.getWidth() + rect.getRight() - bounds.getRight());
                }
            }
        }
    }

    /**
     * Classifies the main elements by character count; side lines are not counted. Each element's
     * text length is added to every kind whose bit (1, 2 or 4) is set in its own flags, and any
     * kind covering more than DOMINANT_SHARE of all characters sets that bit here, so more than
     * one bit may be set. Example: "abc" with flags 1 and "de" with flags 3 give shares 1.0, 0.4
     * and 0, so flags becomes 1.
     */
    private void computeFlags() {
        int count = 0;

        float[] words = new float[KIND_COUNT];

        for (int f = 0; f < this.getElementCount(); f++) {
            int classifiedPartTextLen = this.getElement(f).getText().length();
            int type = this.getElement(f).getFlags();

            if ((type & 1) == 1) {
                words[FIRST_KIND] += classifiedPartTextLen;
            }
            if ((type & 2) == 2) {
                words[SECOND_KIND] += classifiedPartTextLen;
            }
            if ((type & 4) == 4) {
                words[THIRD_KIND] += classifiedPartTextLen;
            }
            count += classifiedPartTextLen;
        }

        // With no characters at all the float division is 0/0, which gives NaN; NaN never compares
        // above DOMINANT_SHARE, so a line without text ends with flags 8.
        for (int f = 0; f < KIND_COUNT; f++) {
            words[f] /= count;
        }

        boolean defined = false;

        for (int f = 0; f < KIND_COUNT; f++) {
            if (words[f] > DOMINANT_SHARE) {
                switch (f) {
                    case FIRST_KIND:
                        this.flags |= 1;
                        defined = true;
                        break;
                    case SECOND_KIND:
                        this.flags |= 2;
                        defined = true;
                        break;
                    case THIRD_KIND:
                        this.flags |= 4;
                        defined = true;
                        break;
                    default:
                        break;
                }
            }
        }

        // 8 is non-zero, so getFlags will not recompute until flags is cleared again.
        if (!defined) {
            this.flags = 8;
        }
    }

    /**
     * Returns the stored rectangle itself; callers that change it change the line's bounds, which
     * is why renderTo draws from copies.
     */
    @Override
    public RectangleF getBounds() {
        return bounds;
    }

    /**
     * The bounds rectangle goes back to RectangleF.pool while getBounds still returns it, so call this
     * only once the line is no longer needed.
     */
    public void release() {
        RectangleF.pool.release(bounds);
        // lineBounds, the superclass rectangle that updateBounds copies from, is disposed as well
        // when present.
        if (lineBounds != null) {
            lineBounds.dispose();
        }
    }

    /**
     * Finds the text element nearest to the left of xPos and reports where it came from through
     * matchStatus[0]: 2 for the main line, 1 for the suffix line, 0 for the prefix line, so the
     * array needs at least one slot. dist 1 also consults the suffix line and dist 0 the prefix
     * line; no match returns null.
     */
    public TextElement findPartBefore(float xPos, int dist, int[] matchStatus) {
        matchStatus[0] = 2;
        TextElement partBefore = null;

        // Scanning from the end picks the last main element, in element order, whose left edge is
        // below xPos. Example: lefts 20, 60 and 120 with xPos 100 pick the one at 60.
        for (int i = this.getItemCount() - 1; i >= 0; i--) {
            TextElement textPart = TypeHelper.asType(this.getElement(i), TextElement.class);
            if (textPart != null && textPart.getBounds().getLeft() < xPos) {
                partBefore = textPart;
                break;
            }
        }

        if (this.isSuffixEnabled() && dist == 1) {
            // A suffix element replaces the main pick only if it lies further right; the first
            // such element in suffix order is taken, not the one nearest xPos. Example: with the
            // main pick at 60, a suffix element at 80 wins and sets status 1.
            for (int i = 0; i < this.suffixLine.getItemCount(); i++) {
                TextElement suffPart = TypeHelper.asType(this.suffixLine.getElement(i), TextElement.class);
                if (suffPart != null && suffPart.getBounds().getLeft() < xPos
                        && (partBefore == null || suffPart.getBounds().getLeft() > partBefore.getBounds().getLeft())) {
                    partBefore = suffPart;
                    matchStatus[0] = 1;
                    break;
                }
            }
        }
        if (this.isPrefixEnabled() && dist == 0) {
            // Same rule for the prefix side, taken when dist is 0; both exits return the current
            // pick whether or not a prefix element matched.
            for (int i = 0; i < this.prefixLine.getItemCount(); i++) {
                TextElement prefPart = TypeHelper.asType(this.prefixLine.getElement(i), TextElement.class);
                if (prefPart != null && prefPart.getBounds().getLeft() < xPos
                        && (partBefore == null || prefPart.getBounds().getLeft() > partBefore.getBounds().getLeft())) {
                    partBefore = prefPart;
                    matchStatus[0] = 0;
                    return partBefore;
                }
            }
            return partBefore;
        }
        return partBefore;
    }

    /**
     * Returns the first main text element, in element order, whose left edge lies right of xPos,
     * or null; matchStatus[0] is always 2 here and the side lines are not searched.
     */
    public TextElement findPartAfter(float xPos, int dist, int[] matchStatus) {
        matchStatus[0] = 2;

        for (int i = 0; i < this.getItemCount(); i++) {
            TextElement textPart = TypeHelper.asType(this.getElement(i), TextElement.class);
            if (textPart != null && textPart.getBounds().getLeft() > xPos) {
                return textPart;
            }
        }

        return null;
    }

    /**
     * Builds a fresh TextPart for text that stands apart from its source, such as a word or a
     * single space, copying index, points, colour, metadata, link, style and effects from source.
     * The measuring fragment is picked case by case. A space in space mode 0 whose font lacks the
     * glyph uses the default font at the source size. A space with word spacing on uses the cached
     * space font and width, unless isTibt forces the source font and weight. Other text uses the
     * source fragment, or a weight-1 copy of it when isTibt is set.
     */
    private static TextPart createWordPart(String text, TextPart source, boolean isTibt) {
        TextFragment ts = source.getFragment();
        TextRenderingOptions options = LayoutBuilderContext.getInstance().getOptions();
        float width;

        if (options.getSpaceMode() == 0 && text.equals(" ")
                && ts.getFont().getFace().getGlyph(' ') == null) {
            TextFragment blankfrag = LayoutBuilderContext.getDefaultFont();
            ts = new TextFragment(source.getFragment().getSize(), 0, blankfrag.getFont());
            width = ts.measureText(text);
        } else if (text.equals(" ") && options.isWordSpacing()) {
            ts = getSpaceFont(source.getFragment());
            ts.setLevel(source.getFragment().getLevel());
            width = getSpaceWidth(source.getFragment());

            if (isTibt) {
                ts = new TextFragment(source.getFragment().getSize(),
                        source.getFragment().getWeight(), source.getFragment().getFont());
                width = ts.measureText(text);
            }
        } else {
            if (isTibt) {
                ts = new TextFragment(source.getFragment().getSize(), 1, source.getFragment().getFont());
            }
            width = ts.measureText(text);
        }
        // The run starts at the origin with the measured width and a height of 1; where it sits
        // comes from the start and end points copied below, and its id is the source's index as
        // text.
        TextRun element = new TextRun(ts,
                source.getLineHeight(),
                source.getLineHeight(),
                new PointF(0f, 0f), text, new SizeF(width, 1f), 0f);
        element.setId(String.valueOf(source.index));
        TextElement textElement = new TextElement(element);
        textElement.setStartPoint(source.getStartPoint());
        textElement.setEndPoint(source.getEndPoint());
        TextPart textPart = new TextPart(textElement, source.getType());
        textPart.setIndex(source.getIndex());
        textPart.setColorInfo(source.getColorInfo());
        textPart.setMetadata(source.getMetadata());
        textPart.setLinkInfo(source.getLinkInfo());
        textPart.setTextStyle(source.getTextStyle());
        textPart.setTextEffects(source.getTextEffects());
        return textPart;
    }

    /**
     * Turns a horizontal gap of size rest between beforeLast and lastPart into one or more space
     * TextParts, one per entry collected below; at least one of the two must be non-null, else a
     * RuntimeException is thrown. When lastPart is null nothing is collected and a non-zero gap
     * goes to beforeLast as a single entry, which appendLineBreak relies on. offsetY is shared out
     * evenly and subtracted from every entry.
     */
    private static List<TextPart> distributeSpacing(TextPart beforeLast, TextPart lastPart,
                                                    float rest, float offsetY) {
        if (beforeLast == null && lastPart == null) {
            throw new RuntimeException("Please, report exception.");
        }

        // Coloured blocks count only when they stick out more than forEachLevel tenths of the font
        // size, that is 2 units for size 10 text.
        float forEachLevel = 2f;

        List<TextPart> levels = new LinkedList<>();
        List<Short> levelNums = new LinkedList<>();
        List<Float> levelSpacing = new LinkedList<>();

        // targetPart is the part a gap is attributed to when it is not split off onto lastPart.
        TextPart targetPart = beforeLast == null ? lastPart : beforeLast;

        if (lastPart != null) {
            if (beforeLast != null) {
                // maxRight is how far beforeLast's coloured blocks reach past its right edge,
                // clamped at 0; tail blocks are tried only when no coloured block sticks out.
                // Example: size 10, a block 3 past the edge and rest 8 give an entry of 3 and
                // leave rest at 5.
                float maxRight = 0;
                for (TextSegment.ColoredBlock coloredBlock : beforeLast.getColoredBlocks()) {
                    maxRight = Math.max(Math.max(maxRight,
                            coloredBlock.getBounds().getRight() - beforeLast.getBounds().getRight()),
                            0);
                }
                if (FloatFormatter.areEqual(maxRight, 0)) {
                    for (TextSegment.ColoredBlock coloredBlock : beforeLast.getTailBlocks()) {
                        maxRight = Math.max(Math.max(maxRight,
                                coloredBlock.getBounds().getRight() - beforeLast.getBounds().getRight()),
                                0);
                    }
                }
                if (maxRight > forEachLevel * beforeLast.getFragment().getSize() / 10) {
                    levels.add(beforeLast);
                    levelNums.add(beforeLast.getFragment().getLevel());
                    levelSpacing.add(Math.min(maxRight, rest));
                    rest -= Math.min(maxRight, rest);
                }
            }
            if (rest > 0) {
                // maxLeft mirrors this on lastPart's left edge. Past the threshold, the gap beyond
                // the overhang becomes an entry for lastPart, stored with the fragment weight as
                // its number, and the overhang an entry for targetPart; otherwise the remaining
                // gap goes wholly to targetPart. Example: rest 5 and maxLeft 3 give entries of 2
                // and 3.
                float maxLeft = 0;
                for (TextSegment.ColoredBlock coloredBlock : lastPart.getColoredBlocks()) {
                    maxLeft = Math.max(Math.max(maxLeft,
                            lastPart.getBounds().getLeft() - coloredBlock.getBounds().getLeft()),
                            0);
                }
                if (FloatFormatter.areEqual(maxLeft, 0)) {
                    for (TextSegment.ColoredBlock coloredBlock : lastPart.getTailBlocks()) {
                        maxLeft = Math.max(Math.max(maxLeft,
                                lastPart.getBounds().getLeft() - coloredBlock.getBounds().getLeft()),
                                0);
                    }
                }
                if (maxLeft > forEachLevel * lastPart.getFragment().getSize() / 10) {
                    if (rest - maxLeft > 0) {
                        levels.add(lastPart);
                        levelNums.add((short) lastPart.getFragment().getWeight());
                        levelSpacing.add(rest - maxLeft);
                    }
                    levels.add(targetPart);
                    levelNums.add(targetPart.getFragment().getLevel());
                    levelSpacing.add(Math.min(maxLeft, rest));
                } else {
                    levels.add(targetPart);
                    levelNums.add((short) targetPart.getFragment().getWeight());
                    levelSpacing.add(rest);
                }
            }
        }

        List<TextPart> result = new LinkedList<>();
        // No entries and a zero gap produce no parts; with a non-zero gap but no entries the whole
        // gap is attributed to lastPart, or to beforeLast when lastPart is null.
        if (levelNums.size() == 0 && FloatFormatter.areEqual(rest, 0)) {
            return result;
        }
        if (levelNums.size() == 0) {
            TextPart fallbackPart = lastPart == null ? beforeLast : lastPart;
            levels.add(fallbackPart);
            levelNums.add(fallbackPart.getFragment().getLevel());
            levelSpacing.add(rest);
        }

        TextRenderingOptions options = LayoutBuilderContext.getInstance().getOptions();

        // For each entry the space fragment is chosen: the default font when space mode is 0 and
        // the part's font lacks a space glyph; the part's own fragment when word spacing is off
        // and it has a usable space; otherwise the cached space font. If the part's level differs
        // from the stored number, a new fragment with the part's size and weight and the chosen
        // font takes that number as its level.
        for (int index = 0; index < levelNums.size(); index++) {
            TextPart part = levels.get(index);
            TextFragment f = part.getFragment();
            TextFragment sf = null;
            if (options.getSpaceMode() == 0 && f.getFont().getFace().getGlyph(' ') == null) {
                TextFragment blankFont = LayoutBuilderContext.getDefaultFont();
                sf = new TextFragment(f.getSize(), 0, blankFont.getFont());
                sf.setLevel(levelNums.get(index).shortValue());
            }

            if (sf == null) {
                if (!options.isWordSpacing() && hasSpaceGlyph(f)) {
                    sf = f;
                } else {
                    sf = getSpaceFont(f);
                    if (sf != f) {
                        sf.setLevel(levelNums.get(index).shortValue());
                    }
                }
                if (f.getLevel() != levelNums.get(index).shortValue()) {
                    sf = new TextFragment(f.getSize(), f.getWeight(), sf.getFont());
                    sf.setLevel(levelNums.get(index).shortValue());
                }
            }

            // Each space run carries a single space sized at the part's space width, so only the
            // surplus over that width is left to spacing or offsetY.
            TextRun element = new TextRun(sf,
                    part.getLineHeight(),
                    part.getLineHeight(),
                    new PointF(0f, 0f),
                    " ", new SizeF(getPartSpaceWidth(part), 1f), 0f);
            element.setId(Int32.toString(part.index));
            TextElement textElement = new TextElement(element);
            textElement.setStartPoint(part.getStartPoint());
            // The end point is copied only when there is no following part or that part is a word
            // break.
            if (lastPart == null || lastPart.isWordBreak()) {
                textElement.setEndPoint(part.getEndPoint());
            }
            TextPart textPart = new TextPart(textElement, part.getType());
            textPart.setIndex(part.getIndex());
            textPart.setColorInfo(part.getColorInfo());
            textPart.setLinkInfo(part.getLinkInfo());
            textPart.setTextStyle(part.getTextStyle());
            textPart.setTextEffects(part.getTextEffects());

            // Space mode 0 stores the surplus as spacing, other modes as offsetY. Example: an
            // entry of 5, a space width of 2.5, offsetY 1 and two entries give 5 - 2.5 - 0.5 = 2.
            if (options.getSpaceMode() == 0) {
                textPart.setSpacing(levelSpacing.get(index) - getPartSpaceWidth(part) -
                        offsetY / levelNums.size());
            } else {
                textPart.setOffsetY(levelSpacing.get(index) - getPartSpaceWidth(part) -
                        offsetY / levelNums.size());
            }

            result.add(textPart);
        }
        return result;
    }

    /**
     * Converts the line into output parts for the current options. An empty line gives an empty
     * list, word spacing with more than one part uses groupWords, and space mode 0 uses
     * arrangeParts. Otherwise the loop below merges runs of parts on the same line into one part
     * per run. Text returned by TextPart.createWordPartText is placed between neighbouring parts,
     * its remaining-width result is carried between calls through a one-slot array, and pictures
     * break runs.
     */
    public PartList layoutParts(int prevLast, float lineLeft, float lineBottom) {
        if (isEmpty()) {
            return new PartList();
        }

        PartList parts = collectParts();

        if (parts.size() > 1 && LayoutBuilderContext.getInstance().getOptions().isWordSpacing()) {
            return groupWords(parts);
        }
        if (LayoutBuilderContext.getInstance().getOptions().getSpaceMode() == 0) {
            return arrangeParts(parts, lineLeft);
        }

        PartList grouped = new PartList();
        TextBuilder2 text = new TextBuilder2(getElementCount());
        PartList attributes = new PartList();
        TextPart prev = null;
        TextPart part = null;
        int badWordLen = 0;
        float remainderWordWidth = 0f;
        for (int i = 0; i < parts.size(); i++) {
            TextPart baseline = TypeHelper.asType(parts.get_Item(i), TextPart.class);

            if (baseline != null) {
                // For the first part, the text createWordPartText returns for the line's left edge
                // is prepended to its own text.
                if (i == 0) {
                    float[] widthRef = {remainderWordWidth};
                    String rest = baseline.createWordPartText(lineLeft, lineBottom,
                            widthRef, attributes, lineLeft, prevLast);
                    remainderWordWidth = widthRef[0];
                    if (rest.length() > 0) {
                        baseline.setText(StringHelper.concat(new String[]{rest, baseline.getText()}));
                    }
                }
                // prev trails baseline by one part. prev's text goes into the buffer, and
                // baseline.createWordPartText, given prev's end (x plus glyph-metrics width),
                // returns text that is placed between prev's text and baseline's.
                if (prev != null) {
                    text.append(prev.getText());
                    float[] widthRef = {remainderWordWidth};
                    String rest = baseline.createWordPartText(prev.getX() + prev.getGlyphMetrics().getWidth(),
                            lineBottom, widthRef, attributes, lineLeft, prevLast);
                    remainderWordWidth = widthRef[0];
                    badWordLen += rest.length();

                    TextPart wordPart = null;

                    if (rest.length() > 0) {
                        // That text becomes a separate part when it is not a tab and prev's
                        // fragment has weight 4 or 8 or a non-zero level while the two parts lie
                        // in different blocks, or under the space-mode-0 missing-glyph test;
                        // otherwise it simply joins the buffer.
                        if (!"\t".equals(rest) && prev.getFragment() != null
                                && (prev.getFragment().getWeight() == 4 || prev.getFragment().getWeight() == 8
                                || prev.getFragment().getLevel() != 0)
                                && (prev.getBlock() == null || prev.getBlock() != baseline.getBlock())
                                || LayoutBuilderContext.getInstance().getOptions().getSpaceMode() == 0
                                && prev.getFragment() != null
                                && prev.getFragment().getFont().getFace().getGlyph(rest.charAt(0)) == null) {
                            wordPart = createWordPart(rest, prev, false);
                        } else {
                            text.append(rest);
                        }
                    }
                    // A run ends when baseline is on another line or a separate gap part was made:
                    // prev receives the whole buffer and the attributes gathered so far, takes
                    // baseline's baseline unless it is type 2, and is emitted. Otherwise prev is
                    // not emitted and its text travels on in the buffer to a later part.
                    if (!baseline.isSameLineAs(prev) || wordPart != null) {
                        prev.setText(text.toString());
                        prev.getAttributes().addAll((PartCollection) attributes);
                        text.setLength(0);
                        badWordLen = 0;

                        if (prev.getType() != 2) {
                            prev.setBaseline(baseline.getBaseline());
                        }

                        attributes.clear();

                        grouped.addItem(prev);
                        if (wordPart != null) {
                            grouped.addItem(wordPart);
                        }
                    }
                }
            } else {
                // A picture closes the current run: prev is emitted with the buffered text, the
                // picture follows it, and prev and part are reset so the next text part starts a
                // new run.
                PictureElement imagePart = TypeHelper.asType(parts.get_Item(i), PictureElement.class);
                if (imagePart != null) {
                    if (prev != null) {
                        text.append(prev.getText());

                        if (prevLast == 0) {
                            // Pad the text with spaces to cover the gap up to the picture.
                            TextBuilder2 sb = new TextBuilder2();
                            // The gap is measured in multiples of prev's font size; above about
                            // 0.6 it gives the floor, plus one when the fraction also passes 0.6.
                            // Example: a gap of 27 at size 10 gives 2.7 and 3 spaces, 24 gives 2,
                            // and 5 gives none.
                            double originalWidth = (imagePart.getBounds().getRight() -
                                    prev.getBounds().getRight()) / prev.getFontSize();
                            if (originalWidth > 0.6000000238418579) {
                                int val = (int) MathHelper.floor(originalWidth);
                                int whitespaceCount = originalWidth - val > 0.6000000238418579 ? val + 1 : val;
                                for (int whitespaceNum = 0; whitespaceNum < whitespaceCount; whitespaceNum++)
                                    sb.append(' ');
                            }
                            text.append(sb.toString());
                        }
                        prev.setText(text.toString());
                        if (prev.getType() != 2 && baseline != null) {
                            prev.setBaseline(baseline.getBaseline());
                        }

                        attributes.clear();

                        grouped.addItem(prev);
                    }
                    part = null;
                    prev = null;
                    grouped.addItem(imagePart);
                    text.setLength(0);
                    badWordLen = 0;
                }
            }
            // part keeps the part before prev for closing the final run below; prev becomes null
            // after a picture since baseline is null then.
            if (prev != null) {
                part = prev;
            }
            prev = baseline;
        }
        // The last part closes the final run: if text is pending and an earlier part exists, the
        // text part.createWordPartText returns for prev's end goes between the buffer and prev's
        // own text, and prev is emitted.
        if (prev != null) {
            if (text.getLength() != 0 && part != null) {
                float[] widthRef = {remainderWordWidth};
                String rest = part.createWordPartText(prev.getX() + prev.getGlyphMetrics().getWidth(), lineBottom,
                        widthRef, attributes, lineLeft, prevLast);
                remainderWordWidth = widthRef[0];
                if (" ".equals(rest)) {
                    badWordLen++;
                }
                prev.setText(StringHelper.concat(new String[]{text.toString(), rest, prev.getText()}));
                prev.getAttributes().addAll((PartCollection) attributes);
            }

            attributes.clear();
            grouped.addItem(prev);
        }
        return grouped;
    }

    /**
     * Splits the sorted parts into word parts and explicit space parts when word spacing is on.
     * The first pass classifies each gap between line[i] and line[i+1], held in curr and prev, so
     * prev is the following part. The second pass walks the same pairs, buffering text until a
     * word gap, a spacing jump or a line change ends a word. It then emits the word via
     * addWordPart and, for word gaps, a space part from createWordPart; appendLineBreak finishes
     * the list.
     */
    private PartList groupWords(PartList line) {
        PartList wordParts = new PartList();

        StringBuilder buf = new StringBuilder();
        TextPart prev = null;
        TextPart curr;
        List<Float> spacing = new LinkedList<>();

        // map holds word gaps by pair index and map0b the space width used for each; map2 marks
        // overlaps, map3 jumps in the in-word gap average, and map4 jumps in the word-gap average.
        // Every map4 key is also in map and map0b, so the lookups in the sep branches below find
        // values.
        Map<Integer, Float> map = new HashMap<>();
        Map<Integer, Float> map0b = new HashMap<>();
        Map<Integer, Float> map2 = new HashMap<>();
        Map<Integer, Float> map3 = new HashMap<>();
        Map<Integer, Float> map4 = new HashMap<>();

        float start = 0;
        float end = 0;

        float startweak = 0;
        float endweak = 0;

        int wordDiff = 0;
        int weakDiff = 0;
        // First pass: classify the gaps between neighbouring parts.
        for (int i = 0; i < line.size() - 1; i++) {
            // A gap counts as a word gap when it reaches coef times the space width; a space width
            // of 3 gives a threshold of 1.8.
            float coef = .6f;
            curr = TypeHelper.asType(line.get_Item(i), TextPart.class);
            prev = TypeHelper.asType(line.get_Item(i + 1), TextPart.class);

            float width = curr.getFragment().measureText(curr.getText());
            // currSpread measures from curr's right edge; nextSpread, from curr's left edge plus
            // its width, is used only for a non-zero width, and either spread reaching the
            // threshold makes a word gap.
            float currSpread = prev.getBounds().getLeft() - curr.getBounds().getRight();
            float partSpaceWidth = getPartSpaceWidth(curr);

            // After a lone "." not followed by another ".", and after ",", the threshold drops to
            // 0.55 of the space width, 1.65 for a space width of 3.
            if (curr.getText().length() == 1 &&
                    curr.getText().equals(".") && !prev.getText().startsWith(".")
                    ||
                    curr.getText().equals(",")) {
                coef = .55f;
            }

            float nextSpread = 0;
            if (!FloatFormatter.areEqual(curr.getWidth(), 0f)) {
                nextSpread = prev.getBounds().getLeft() -
                        (curr.getBounds().getLeft() + curr.getWidth());
            }
            spacing.add(currSpread);

            // A text starting with a space in a font with a usable space glyph is kept inside a
            // word whatever the gap.
            if (!(currSpread >= partSpaceWidth * coef) && !(nextSpread >= partSpaceWidth * coef)
                    || curr.getText().startsWith(" ") && hasSpaceGlyph(curr.getFragment())) {
                // An overlap of at least coef times curr's measured text width is marked in map2
                // and left out of the average; width 10 and a gap of -7 qualify.
                if (-currSpread >= coef * width) {
                    map2.put(spacing.size() - 1, currSpread);
                } else {
                    // Other in-word gaps keep a running average in startweak; a gap differing from
                    // it by more than one eleventh of the font size is marked in map3 and starts a
                    // new average from itself. Example: average 0.2, size 11 and gap 1.5 differ by
                    // 1.3, more than 1, and restart.
                    if (i > 0 && Math.abs(currSpread - startweak) >
                            curr.getFragment().getSize() / 11) {
                        map3.put(spacing.size() - 1, currSpread);
                        wordDiff = 0;
                        start = 0;
                    }
                    start += currSpread;
                    wordDiff++;
                    startweak = start / wordDiff;
                }
            } else {
                map.put(spacing.size() - 1, currSpread);
                map0b.put(spacing.size() - 1, partSpaceWidth);
                // Word gaps keep their own running average in endweak; one differing from it by
                // more than the threshold is marked in map4 and clears the average without being
                // added to it.
                if (endweak > 0 &&
                        Math.abs(currSpread - endweak) > partSpaceWidth * coef) {
                    map4.put(spacing.size() - 1, currSpread);
                    weakDiff = 0;
                    endweak = end = 0;
                } else {
                    end += currSpread;
                    weakDiff++;
                    endweak = end / weakDiff;
                }
            }

            // Both averages restart when the following part is on another line.
            if (!prev.isSameLineAs(curr)) {
                wordDiff = 0;
                startweak = start = 0;
                weakDiff = 0;
                endweak = end = 0;
            }
        }
        int offset = 0;
        int v = 0;

        float indent = 0;
        float sum0b = 0;

        float state = 0;
        float state0b = 0;

        if (line.size() > 0) {
            TextPart word = TypeHelper.asType(line.get_Item(0), TextPart.class);

            if (TextClassifier.isWordText(word.getText())) {
                addWordPart(word, word.getText(), 0f, 0f, wordParts);
            } else {
                buf.append(word.getText());
            }
        }

        // Second pass: emit the words and the spaces between them.
        for (int i = 0; i < line.size() - 1; i++) {
            // indent and offset sum the surplus of word gaps over the space width, sum0b and v all
            // other gaps; their means give state, passed as offsetY, and state0b, passed as
            // spacing to addWordPart.
            if (map.containsKey(i)) {
                indent += map.get(i) - map0b.get(i);
                offset++;
            } else {
                sum0b += spacing.get(i);
                v++;
            }

            curr = TypeHelper.asType(line.get_Item(i), TextPart.class);
            prev = TypeHelper.asType(line.get_Item(i + 1), TextPart.class);

            state0b = v == 0 ? 0 : sum0b / v;
            state = offset == 0 ? 0 : indent / offset;

            // sep marks a jump in the word-gap average at this pair.
            boolean sep = map4.containsKey(i);

            // vert marks an overlap or in-word jump at this pair or the next one that is not also
            // a word gap.
            boolean vert = !map.containsKey(i + 1)
                    && (map3.containsKey(i + 1) || map2.containsKey(i + 1))
                    || !map.containsKey(i)
                    && (map3.containsKey(i) || map2.containsKey(i));

            // bb holds when curr has a non-zero level and a block whose right edge reaches no more
            // than 1 past the next part's left edge.
            boolean bb = curr.getFragment().getLevel() != 0 && curr.getBlock() != null
                    && curr.getBlock().getBounds().getRight() - prev.getBounds().getLeft() <= 1;

            // Both texts are words: a line change, or a word gap not in map4, flushes the buffer
            // with curr as source, adding a space part after word gaps whose offsetY is the gap
            // minus the space width minus state0b; the buffer then takes the next part's text.
            if (TextClassifier.isWordText(curr.getText()) && TextClassifier
                    .isWordText(prev.getText())) {
                if (!prev.isSameLineAs(curr)) {
                    if (map.containsKey(i)) {
                        // Whenever a word is emitted, the running sums restart so the next word's
                        // means cover only its own gaps.
                        addWordPart(curr, buf.toString(), state0b, 0, wordParts);
                        v = 0;
                        sum0b = 0;
                        offset = 0;
                        indent = 0;
                        buf.setLength(0);
                        TextPart wordPart = createWordPart(" ", curr, bb);
                        wordPart.setSpacing(0);
                        wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                        wordParts.add(wordPart);
                    } else {
                        addWordPart(curr, buf.toString(), state0b, 0, wordParts);
                        v = 0;
                        sum0b = 0;
                        offset = 0;
                        indent = 0;
                        buf.setLength(0);
                    }
                } else if (map.containsKey(i) && !sep) {
                    addWordPart(curr, buf.toString(), state0b, 0, wordParts);
                    v = 0;
                    sum0b = 0;
                    offset = 0;
                    indent = 0;
                    buf.setLength(0);
                    TextPart wordPart = createWordPart(" ", curr, bb);
                    wordPart.setSpacing(0);
                    wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                    wordParts.add(wordPart);
                }
                // A sep gap with buffered text forces a word and a space part even on the same
                // line; a vert mark with buffered text forces just the word.
                if (sep && buf.length() > 0) {
                    addWordPart(curr, buf.toString(), state0b, 0, wordParts);
                    v = 0;
                    sum0b = 0;
                    offset = 0;
                    indent = 0;
                    buf.setLength(0);
                    TextPart wordPart = createWordPart(" ", curr, bb);
                    wordPart.setSpacing(0);
                    wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                    wordParts.add(wordPart);
                } else if (vert && buf.length() > 0) {
                    addWordPart(curr, buf.toString(), state0b, 0, wordParts);
                    sum0b = 0;
                    v = 0;
                    offset = 0;
                    indent = 0;
                    buf.setLength(0);
                }
                buf.append(prev.getText());
            } else if (!TextClassifier.isWordText(curr.getText()) && !TextClassifier
                    .isWordText(prev.getText())) {
                if (!prev.isSameLineAs(curr)) {
                    if (map.containsKey(i)) {
                        if (hasSpaceGlyph(curr.getFragment()) && !bb && !sep) {
                            // state becomes the mean surplus minus twice state0b; state 3 and
                            // state0b 0.5 give 2.
                            state -= offset == 0 ? 0 : 2 * state0b;
                            addWordPart(curr, buf + " ", state0b, state, wordParts);
                            v = 0;
                            sum0b = 0;
                            offset = 0;
                            indent = 0;
                            buf.setLength(0);
                        } else {
                            // Here the current gap is taken back out of the surplus mean. Example:
                            // offset 3 and indent 6, including this gap's surplus of 2, give (6 -
                            // 2) / 2 = 2 before subtracting twice state0b; offset 1 gives 0.
                            state = offset == 1 ? 0
                                    : (indent - map.get(i) + map0b.get(i)) / (offset - 1)
                                    - (offset == 0 ? 0 : 2 * state0b);
                            addWordPart(curr, buf.toString(), state0b, state, wordParts);
                            v = 0;
                            sum0b = 0;
                            offset = 0;
                            indent = 0;
                            buf.setLength(0);
                            TextPart wordPart = createWordPart(" ", curr, bb);
                            wordPart.setSpacing(0);
                            wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                            wordParts.add(wordPart);
                        }
                    } else {
                        state -= offset == 0 ? 0 : 2 * state0b;
                        addWordPart(curr, buf.toString(), state0b, state, wordParts);
                        v = 0;
                        sum0b = 0;
                        offset = 0;
                        indent = 0;
                        buf.setLength(0);
                    }
                } else if (map.containsKey(i) && !sep) {
                    if (hasSpaceGlyph(curr.getFragment()) && !bb) {
                        buf.append(" ");
                    } else {
                        state = offset == 1 ? 0
                                : (indent - map.get(i) + map0b.get(i)) / (offset - 1)
                                - (offset == 0 ? 0 : 2 * state0b);
                        addWordPart(curr, buf.toString(), state0b, state, wordParts);
                        v = 0;
                        sum0b = 0;
                        offset = 0;
                        indent = 0;
                        buf.setLength(0);
                        TextPart wordPart = createWordPart(" ", curr, bb);
                        wordPart.setSpacing(0);
                        wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                        wordParts.add(wordPart);
                    }
                }
                if (sep && buf.length() > 0) {
                    state = offset == 1 ? 0
                            : (indent - map.get(i) + map0b.get(i)) / (offset - 1)
                            - (offset == 0 ? 0 : 2 * state0b);
                    addWordPart(curr, buf.toString(), state0b, state, wordParts);
                    v = 0;
                    sum0b = 0;
                    offset = 0;
                    indent = 0;
                    buf.setLength(0);
                    TextPart wordPart = createWordPart(" ", curr, bb);
                    wordPart.setSpacing(0);
                    wordPart.setOffsetY(map.get(i) - map0b.get(i) - state0b);
                    wordParts.add(wordPart);
                } else if (vert && buf.length() > 0) {
                    state -= offset == 0 ? 0 : 2 * state0b;
                    addWordPart(curr, buf.toString(), state0b, state, wordParts);
                    sum0b = 0;
                    v = 0;
                    offset = 0;
                    indent = 0;
                    buf.setLength(0);
                }
                buf.append(prev.getText());
            } else {
                if (map.containsKey(i)) {
                    state = offset == 1 ? 0 : (indent - map.get(i) + map0b.get(i)) / (offset - 1);
                }
                state -= offset == 0 ? 0 : 2 * state0b;
                addWordPart(curr, buf.toString(), state0b, state, wordParts);
                v = 0;
                sum0b = 0;
                offset = 0;
                indent = 0;
                buf.setLength(0);
                if (map.containsKey(i)) {
                    TextPart wordPart = createWordPart(" ", curr, bb);
                    wordPart.setSpacing(0);
                    wordPart.setOffsetY(map.get(i) - map0b.get(i) -
                            (!TextClassifier.isWordText(curr.getText()) ? state0b : 0));
                    wordParts.add(wordPart);
                    buf.setLength(0);
                }
                buf.append(prev.getText());
            }
        }

        // groupWords runs only for more than one part, so prev holds the last part here and
        // carries any leftover text.
        if (buf.length() > 0) {
            addWordPart(prev, buf.toString(), state0b, state - (offset == 0 ? 0 : 2 * state0b), wordParts);
        }

        appendLineBreak(wordParts);

        return wordParts;
    }

    /**
     * Handles space mode 0. A gap between the line's left edge and the first part is first turned
     * into space parts. Each pair then either gives a wide single character its own part, turns a
     * gap of at least 0.6 space widths into space parts, gathers single characters on the same
     * line into one pending word, or emits curr with the gap as its spacing. The pending word
     * lives in sb and spacing, with wordBegin as its last part, and is written out by
     * emitSplitWords.
     */
    private PartList arrangeParts(PartList layout, float lineLeft) {
        PartList wordOffsets = new PartList();

        if (layout.size() > 0) {
            TextPart tailPart = TypeHelper.asType(layout.get_Item(0), TextPart.class);
            float rest = tailPart.getBounds().getLeft() - lineLeft;
            if (!FloatFormatter.areEqual(rest, 0f)) {
                List<TextPart> wordParts =
                        distributeSpacing(null, tailPart, rest, 0);
                for (TextPart part : wordParts) {
                    wordOffsets.addItem(part);
                }
            }
        }

        List<Float> spacing = new LinkedList<>();
        TextBuilder2 sb = new TextBuilder2();
        TextPart wordBegin = null;
        for (int i = 0; i < layout.size() - 1; i++) {
            TextPart curr = TypeHelper.asType(layout.get_Item(i), TextPart.class);
            TextPart prev = TypeHelper.asType(layout.get_Item(i + 1), TextPart.class);
            // rest is measured from curr's left edge plus its measured text width, not from its
            // box's right edge.
            float rest = prev.getBounds().getLeft() -
                    (curr.getBounds().getLeft() + curr.getFragment().measureText(curr.getText()));
            float spaceWidth = getPartSpaceWidth(curr);

            // When the next part, not the last one, is a single character whose glyph measures at
            // least twice the width of its box, it is emitted alone with spacing equal to box
            // width minus glyph width, which is negative; i is bumped so it is not handled again
            // as curr. Example: box 2 and glyph 5 give spacing -3.
            if (i < layout.size() - 2 && prev.getText().length() == 1
                    && !(prev.getFragment().measureChar(prev.getText().charAt(0)) / prev.getWidth() < 2)) {
                if (wordBegin != null) {
                    emitSplitWords(sb, wordBegin, spacing, wordOffsets);
                    wordBegin = null;
                } else {
                    wordOffsets.add(curr);
                }
                TextPart splitWord = createWordPart(prev.getText(), prev, false);
                splitWord.setSpacing(prev.getWidth() - prev.getFragment()
                        .measureChar(prev.getText().charAt(0)));
                wordOffsets.add(splitWord);
                i++;
            } else if (rest >= spaceWidth * 0.6F && !(StringHelper.areEqual(prev.getText(), " ")
                    && hasSpaceGlyph(curr.getFragment()))) {
                float lastPadding = 0;
                if (wordBegin != null) {
                    List<TextPart> parts =
                            emitSplitWords(sb, wordBegin, spacing, wordOffsets);
                    wordBegin = null;
                    lastPadding = parts.get(parts.size() - 1).getSpacing();
                } else {
                    wordOffsets.addItem(curr);
                }

                List<TextPart> wordParts =
                        distributeSpacing(curr, prev, rest, lastPadding);
                for (TextPart part : wordParts) {
                    wordOffsets.addItem(part);
                }
            } else if (prev.getText().length() == 1 &&
                    (!" ".equals(prev.getText()) ||
                            !hasSpaceGlyph(curr.getFragment()))
                    && prev.isSameLineAs(curr)) {
                if (wordBegin == null) {
                    sb.append(curr.getText());
                }
                sb.append(prev.getText());
                for (int j = 0; j < curr.getText().length() - 1; j++) {
                    spacing.add(0f);
                }
                spacing.add(rest);
                wordBegin = prev;
            } else if (wordBegin != null) {
                spacing.add(rest);
                emitSplitWords(sb, wordBegin, spacing, wordOffsets);
                wordBegin = null;
            } else {
                curr.setSpacing(rest);
                wordOffsets.addItem(curr);
            }
        }

        // Without a pending word the last part is added as it stands, with no spacing set here.
        if (wordBegin != null) {
            emitSplitWords(sb, wordBegin, spacing, wordOffsets);
        } else {
            wordOffsets.addItem(layout.get_Item(layout.size() - 1));
        }
        return wordOffsets;
    }

    /**
     * Unless the option keeps trailing space or the list is empty, ends the line with a carriage
     * return. It is appended to the last part's text when that part's font has a usable space
     * glyph. Otherwise distributeSpacing adds a space part with a gap of 1, and that new part's
     * text is replaced by the carriage return.
     */
    private static void appendLineBreak(PartList wordParts) {
        if (wordParts.size() == 0 || LayoutBuilderContext.getInstance().getOptions()
                .isTrailingSpaceKept()) {
            return;
        }

        TextPart tailPart = TypeHelper.asType(wordParts.get_Item(wordParts.size() - 1), TextPart.class);
        if (hasSpaceGlyph(tailPart.getFragment())) {
            tailPart.setText(tailPart.getText() + "\r");
        } else {
            List<TextPart> distTail =
                    distributeSpacing(tailPart, null, 1f, 0);
            for (TextPart t : distTail) {
                wordParts.add(t);
            }
            TypeHelper.asType(wordParts.get_Item(wordParts.size() - 1), TextPart.class).setText("\r");
        }
    }

    /**
     * Writes out the pending word in sb as one or more parts, clears sb and spacing for the next
     * word, and returns only the parts added here; spacing holds one gap per character boundary.
     * The gaps' mean and standard deviation, held in var, decide: a deviation above 0.5 splits the
     * word before every character whose preceding gap exceeds the mean by more than the deviation,
     * inserting a space part; otherwise the whole word gets the mean as spacing.
     */
    private static List<TextPart> emitSplitWords(TextBuilder2 sb,
                                                 TextPart wordBegin, List<Float> spacing, PartList wordParts) {
        List<TextPart> parts = new LinkedList<>();

        double sum = 0;
        double sumSq = 0;
        for (float val : spacing) {
            sum += val;
            sumSq += val * val;
        }

        double mean = sum / spacing.size();
        double var = Math.sqrt(sumSq / spacing.size() - mean * mean);
        // Uneven spacing: split the word where a gap is clearly wider than average.
        if (var > .5) {
            // Example: gaps [0, 0, 6, 0] for "abcde" give mean 1.5 and deviation about 2.6; the
            // gap of 6 is 4.5 above the mean, so "abc" is emitted with spacing 0, then a space
            // part, then "de" with spacing 0.
            TextBuilder2 sb2 = new TextBuilder2();
            float sumSp = 0;
            int k = 0;
            for (int i = 0; i < sb.getLength(); i++) {
                double diff = 0;
                if (i > 0) {
                    diff = spacing.get(i - 1) - mean;
                }
                if (i > 0 &&
                        diff > 0 && diff - var > 0.00001) {
                    TextPart subPart =
                            createWordPart(sb2.toString(), wordBegin, false);
                    // Each chunk's spacing is the mean of the gaps inside it; the gap before a
                    // chunk's first character is not summed because k is 0 there.
                    subPart.setSpacing(sumSp / k);
                    sb2.setLength(0);
                    wordParts.addItem(subPart);
                    parts.add(subPart);
                    subPart = createWordPart(" ", wordBegin, false);
                    // The space part's spacing is the split gap less the width the space run
                    // already covers.
                    subPart.setSpacing(spacing.get(i - 1) - getPartSpaceWidth(wordBegin));
                    wordParts.addItem(subPart);
                    parts.add(subPart);
                    sumSp = 0;
                    k = 0;
                }
                sb2.append(sb.charAt(i));
                if (k > 0) {
                    sumSp += spacing.get(i - 1);
                }
                k++;
            }
            if (sb2.getLength() > 0) {
                TextPart subPart =
                        createWordPart(sb2.toString(), wordBegin, false);
                subPart.setSpacing(sumSp / k);
                sb2.setLength(0);
                wordParts.addItem(subPart);
                parts.add(subPart);
            }
        } else {
            TextPart subPart =
                    createWordPart(sb.toString(), wordBegin, false);
            subPart.setSpacing((float) mean);
            wordParts.addItem(subPart);
            parts.add(subPart);
        }
        // sb and spacing are owned by arrangeParts and reused for its next pending word.
        spacing.clear();
        sb.setLength(0);
        return parts;
    }

    /**
     * Returns the fragment spaces should be drawn with, ts itself or the default font, as recorded
     * in the cached entry.
     */
    public static TextFragment getSpaceFont(TextFragment ts) {
        return getSpaceEntry(ts).getKey();
    }

    /**
     * Space width for the part's fragment, taken from the same cache as getSpaceWidth.
     */
    public static float getPartSpaceWidth(TextPart part) {
        return getSpaceWidth(part.getFragment());
    }

    /**
     * Returns the cached space width for ts, computing and caching it on first use.
     */
    public static float getSpaceWidth(TextFragment ts) {
        return getSpaceEntry(ts).getValue();
    }

    /**
     * Looks up or creates the cached pair of space fragment and space width for ts in the
     * LayoutBuilderContext cache. No space glyph with word spacing on keeps ts but takes the
     * default font's space width at ts's size. Otherwise a glyph that is missing or of non-zero
     * type switches to the default font fragment, and a usable glyph keeps ts with its own space
     * width. Later calls for ts return the stored pair even if the options change.
     */
    public static Map.Entry<TextFragment, Float> getSpaceEntry(TextFragment ts) {
        if (LayoutBuilderContext.getInstance().getSpaceCache().containsKey(ts)) {
            return (Map.Entry<TextFragment, Float>) LayoutBuilderContext.getInstance().getSpaceCache().get(ts);
        }

        Map.Entry<TextFragment, Float> entry;
        if (ts.getFont().getFace().getGlyph(' ') == null &&
                LayoutBuilderContext.getInstance().getOptions().isWordSpacing()) {
            entry = new AbstractMap.SimpleEntry<>(ts,
                    LayoutBuilderContext.getDefaultFont().getFont()
                            .getCharWidth(' ', ts.getSize()));
        } else if (!hasSpaceGlyph(ts)) {
            entry = new AbstractMap.SimpleEntry<>(LayoutBuilderContext.getDefaultFont(),
                    LayoutBuilderContext.getDefaultFont().getFont()
                            .getCharWidth(' ', ts.getSize()));
        } else {
            entry = new AbstractMap.SimpleEntry<>(ts,
                    ts.measureChar(' '));
        }
        LayoutBuilderContext.getInstance().getSpaceCache().put(ts, entry);
        return entry;
    }

    /**
     * Before ts is cached, true means its font has a space glyph of type 0; once getSpaceEntry has
     * cached ts, the answer is whether the cached fragment is ts itself rather than the default
     * font.
     */
    public static boolean hasSpaceGlyph(TextFragment ts) {
        if (!LayoutBuilderContext.getInstance().getSpaceCache().containsKey(ts)) {
            GlyphEntry entry = ts.getFont().getFace().getGlyph(' ');
            return entry != null && entry.getType() == 0;
        }
        return ((Map.Entry<TextFragment, Float>) LayoutBuilderContext.getInstance().getSpaceCache().get(ts))
                .getKey().equals(ts);
    }

    /**
     * chop becomes the new part's spacing and y its offsetY; the part is built by createWordPart
     * with isTibt off.
     */
    private static void addWordPart(TextPart curr, String word, float chop, float y, PartList parts) {
        TextPart wordPart = createWordPart(word, curr, false);
        wordPart.setSpacing(chop);
        wordPart.setOffsetY(y);
        parts.addItem(wordPart);
    }

    /**
     * Wraps suffix text elements as type 1, prefix ones as type 0 and main ones as type 2, adds
     * main-line pictures as they are, and sorts the lot with ORDER. Other items, and pictures in
     * the side lines, are not collected.
     */
    private PartList collectParts() {
        PartList parts = new PartList();

        if (suffixEnabled) {
            for (LayoutCursor cursor : this.suffixLine) {
                TextElement textElement = TypeHelper.asType(cursor.getItem(), TextElement.class);
                if (textElement != null) {
                    parts.addItem(new TextPart(textElement, 1));
                }
            }
        }

        if (prefixEnabled) {
            for (LayoutCursor cursor : this.prefixLine) {
                TextElement textElement = TypeHelper.asType(cursor.getItem(), TextElement.class);
                if (textElement != null) {
                    parts.addItem(new TextPart(textElement, 0));
                }
            }
        }

        for (LayoutCursor cursor : this) {
            TextElement textElement = TypeHelper.asType(cursor.getItem(), TextElement.class);
            if (textElement != null) {
                parts.addItem(new TextPart(textElement, 2));
                continue;
            }
            PictureElement picturePart = TypeHelper.asType(cursor.getItem(), PictureElement.class);
            if (picturePart != null) {
                parts.addItem(picturePart);
            }
        }

        parts.sort(ORDER);
        return parts;
    }

    /**
     * Returns the fragment of the first text element met by the line's cursors, or null if there
     * is none.
     */
    public TextFragment getFirstStyle() {
        for (LayoutCursor cursor : this) {
            TextElement textElement = TypeHelper.asType(cursor.getItem(), TextElement.class);
            if (textElement != null) {
                return textElement.getFragment();
            }
        }
        return null;
    }

    /**
     * True only when the suffix line's last element ends at the line's right edge and its bottom
     * differs from bound, both compared with FloatFormatter.areEqual; an absent or empty suffix
     * line gives false.
     */
    public boolean isLastBeyond(float bound) {
        if (this.suffixLine == null || this.suffixLine.getItemCount() == 0) {
            return false;
        }

        if (!FloatFormatter.areEqual(this.suffixLine.getElement(this.suffixLine
                .getItemCount() - 1).getBounds().getRight(), this.getBounds().getRight())) {
            return false;
        }

        return !FloatFormatter.areEqual(this.suffixLine.getElement(this.suffixLine
                .getItemCount() - 1).getBounds().getBottom(), bound);
    }

    /**
     * Collects the cursors of the prefix line and then the suffix line; main elements are not
     * included.
     */
    public ItemFilter getAllParts() {
        ItemFilter pp = new ItemFilter();
        if (prefixEnabled) {
            for (LayoutCursor cursor : this.prefixLine) {
                pp.addItem(cursor);
            }
        }

        if (suffixEnabled) {
            for (LayoutCursor cursor : this.suffixLine) {
                pp.addItem(cursor);
            }
        }
        return pp;
    }

    /**
     * With no side lines this is the superclass text. Otherwise main, prefix and suffix elements
     * are merged, put in order by PartSorter, concatenated and ended with a newline.
     */
    @Override
    public String getText() {
        String str;
        if (!(this.prefixEnabled | this.suffixEnabled)) {
            str = super.getText();
        } else {
            List<LayoutElement> parts = new LinkedList<>();

            for (int i = 0; i < this.getElementCount(); i++) {
                parts.add(this.getElement(i));
            }

            if (this.prefixEnabled) {
                for (int i = 0; i < this.prefixLine.getElementCount(); i++) {
                    parts.add(this.prefixLine.getElement(i));
                }
            }
            if (this.suffixEnabled) {
                for (int i = 0; i < this.suffixLine.getElementCount(); i++) {
                    parts.add(this.suffixLine.getElement(i));
                }
            }
            PartSorter.sort(parts);
            TextBuilder2 sb = new TextBuilder2();
            for (int i = 0; i < parts.size(); i++) {
                sb.append(parts.get(i).getText());
            }

            sb.append("\n");

            str = sb.toString();
        }
        return str;
    }

    @Override
    public void printDebug() {
        // Keeps only the letters, digits and whitespace of the line text, so punctuation and
        // symbols are dropped from the printed tag.
        TextBuilder2 sb = new TextBuilder2();
        for (int i = 0; i < this.getText().length(); i++) {
            char iter = getText().charAt(i);
            if (CharHelper.isLetterOrDigit(iter) || CharHelper.isWhiteSpace(iter)) {
                sb.append(iter);
            }
        }
        System.out.println(StringHelper.format("<TextLine text=\"{0}\">", new Object[]{sb.toString()}));
        System.out.println("</TextLine>");
    }

    /**
     * Computes flags on first use after each reset; the result is never 0 afterwards since
     * computeFlags sets at least one bit or 8.
     */
    @Override
    public int getFlags() {
        if (this.flags == 0)
            this.computeFlags();
        return this.flags;
    }

    /**
     * With no main elements, returns a copy of the first prefix element's start point, or failing
     * that the first suffix one, and throws CharacterException when both sides are off. Otherwise
     * returns a copy of the location of the first main element that is in neither side line.
     */
    @Override
    public PointF getStartPoint() {
        if (this.getElementCount() == 0) {
            if (this.prefixEnabled) {
                return this.prefixLine.getElement(0).getStartPoint().copy();
            }
            if (this.suffixEnabled) {
                return this.suffixLine.getElement(0).getStartPoint().copy();
            }
            throw new CharacterException(
                    "Please report exception. Text line is empty.");
        }
        int i = 0;
        while (true) {
            if (this.prefixEnabled && this.prefixLine.contains(this.getElement(i))) {
                i++;
                continue;
            }
            if (!this.suffixEnabled || !this.suffixLine.contains(this.getElement(i))) {
                return this.getElement(i).getLocation().copy();
            }
            i++;
        }
    }

    /**
     * Moves the whole line so the superclass start point lands on startPoint: the offset is
     * applied to main elements, to each enabled side line and to bounds, which is shifted rather
     * than rebuilt. Example: a start at (10, 20) moved to (15, 18) shifts everything by (5, -2).
     */
    @Override
    public void setStartPoint(PointF startPoint) {
        PointF offset =
                new PointF(startPoint.getX() - super.getStartPoint().getX(),
                        startPoint.getY() - super.getStartPoint().getY());

        this.translate(offset.copy());

        if (this.prefixEnabled) {
            this.prefixLine.translate(offset.copy());
        }

        if (this.suffixEnabled) {
            this.suffixLine.translate(offset.copy());
        }

        this.bounds.setX(this.bounds.getX() + offset.getX());
        this.bounds.setY(this.bounds.getY() + offset.getY());
    }

    public boolean isPrefixEnabled() {
        return this.prefixEnabled;
    }

    public boolean isSuffixEnabled() {
        return this.suffixEnabled;
    }

    /**
     * Null when no prefix element was ever added, since prefixLine is created on first use.
     */
    public String getPrefixText() {
        if (this.prefixLine == null) {
            return null;
        }

        return this.prefixLine.getText();
    }

    /**
     * Null when no suffix element was ever added, since suffixLine is created on first use.
     */
    public String getSuffixText() {
        if (this.suffixLine == null) {
            return null;
        }

        return this.suffixLine.getText();
    }

    @Override
    public TextLine asTextLine() {
        return this;
    }
}
