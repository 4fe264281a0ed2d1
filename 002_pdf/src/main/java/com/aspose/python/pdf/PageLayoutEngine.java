/*
 * Lays out a list of paragraphs from the top of a column downward and appends the resulting
 * content operators to an operator list the caller supplies. A cursor (currentX, currentY) starts
 * inside the margins and moves as each paragraph is placed. layoutPage walks the list by index and
 * hands each paragraph kind to its own renderer. It stops early when a paragraph does not fit, and
 * on a real run trims the placed paragraphs so the rest can go on the next page. Text fragments
 * also go through placeholder substitution, inline continuation, heading and note handling, and
 * marked-content carry-over. Operators of kept-with-next paragraphs wait in a buffer until the
 * group is complete, and two static lists, shared by every instance, hold links and layouts that
 * must wait until later.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.drawing.Arc;
import com.aspose.python.pdf.drawing.Circle;
import com.aspose.python.pdf.drawing.Curve;
import com.aspose.python.pdf.drawing.DrawingHelper;
import com.aspose.python.pdf.drawing.Ellipse;
import com.aspose.python.pdf.drawing.Graph;
import com.aspose.python.pdf.drawing.Line;
import com.aspose.python.pdf.drawing.Path;
import com.aspose.python.pdf.drawing.Shape;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.NumberingFormatter;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.text.TextProcessingContext;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Lays out paragraphs on a page and collects the resulting content operators.
 */
class PageLayoutEngine implements DeepCloneable {
    private static final Logger logger = LoggerFactory.getLogger(PageLayoutEngine.class.getName());
    /**
     * These tokens differ only by case and stand for different values; they are matched in
     * fragment text by resolvePlaceholders and replaced by replacePlaceholders.
     */
    private static final String totalPagesToken = "$P";
    private static final String pageNumberToken = "$p";
    private static final String dateToken = "$D";
    /**
     * These static collections are shared by every engine instance; layoutDeferred drops a
     * document's deferred layouts once it has laid them out, and ADocument.processParagraphs its
     * links once they have their destination.
     */
    static HashDictionary<Integer, GenericList<LinkAnnotation>> pendingLinksByPage = new HashDictionary<Integer, GenericList<LinkAnnotation>>();
    /**
     * Filled by layoutFragment when a fragment holds the total-pages token, the page has no footer
     * and the run is not a dry run. layoutDeferred replaces the whole list.
     */
    static GenericList<DeferredLayout> deferredLayouts = new GenericList<DeferredLayout>();
    /**
     * The raw top y passed to the constructor, before the top margin is taken off; the note
     * separator line is drawn one unit above it.
     */
    private double bottomY;
    /**
     * The cursor y, which moves down the page as paragraphs are placed. Coordinates grow upward,
     * so moving down means subtracting.
     */
    private double currentY;
    private double currentX;
    /**
     * The x at which each new line starts, with the left margin already included; the cursor
     * returns here after a paragraph that is not inline.
     */
    private double leftX;
    /**
     * The rightmost x reached so far, including the right margin of text and any footnote marker
     * width.
     */
    private double maxRight;
    /**
     * The right limit of the text area, worked out in the constructor.
     */
    private double rightX;
    private double columnWidth;
    private double contentHeight;
    private double contentWidth;
    /**
     * The bottom limit given to the constructor plus the bottom margin; getEffectiveBottom decides
     * whether it or bottomMargin applies.
     */
    private double bottomLimitY;

    /**
     * Holds operators of kept-with-next paragraphs until flushOperators moves them to the page
     * list, so a group that ends up split is not half written.
     */
    private GenericList<Operator> pendingOperators = new GenericList<Operator>();
    /**
     * Passed to Heading.layoutHeading. It is cleared on every flush, and on an unfinished page its
     * headings are taken off their TOC page.
     */
    private GenericList<Heading> tocHeadings = new GenericList<Heading>();
    /**
     * Counts the kept-with-next paragraphs whose operators are still buffered; trimParagraphs
     * keeps that many paragraphs for the next page.
     */
    private int pendingCount;
    /**
     * When true, text is measured but not appended, and paragraphs, annotations and form fields
     * are not added to the page or removed from the list.
     */
    private boolean dryRun;
    private boolean useFixedAlignment;
    /**
     * Set for each paragraph from the following paragraph's inline flag, so the cursor stays on
     * the current line instead of going back to leftX.
     */
    private boolean nextIsInline;
    /**
     * When set, an empty first paragraph (and, for images, only the first image) lets the page
     * count as finished instead of breaking it.
     */
    private boolean skipEmptyFirst;
    private boolean headerFooterEnabled;
    private boolean keepLayout;
    /**
     * Height of the last inline text block; it is read and updated by FormattedFragment.layout.
     */
    private double lastHeight;
    /**
     * Bottom of inline text laid inside a table. It stays at unsetY until updatePosition sets it,
     * and getClampedY then reports the lower of it and currentY.
     */
    private double pendingBottom = -10000.0;
    private Page page;
    private Table parentTable;

    private MarginInfo margin;

    private com.aspose.python.pdf.VerticalAlignment verticalAlignment = com.aspose.python.pdf.VerticalAlignment.None;

    private com.aspose.python.pdf.HorizontalAlignment horizontalAlignment;
    private TextProcessingContext textContext;

    /**
     * Unset Y value.
     */
    public static final double unsetY = -10000.0;
    private Paragraphs paragraphs;
    private boolean columnStarted;
    private int paragraphIndex;
    private GenericList<Operator> operators;
    private double bottomMargin;

    /**
     * Spans from the cursor to the column's right end, capped at rightX, and down to the effective
     * bottom. Example: currentX 72, columnWidth 500 and margins 10/10 give 552; with rightX 540
     * the cap makes it 540.
     */
    private Rectangle getAvailableRectangle() {
        return new Rectangle(
                currentX,
                currentY,
                currentX + columnWidth - margin.getRight() - margin.getLeft() > rightX ? rightX : (currentX + columnWidth -  margin.getRight()) - margin.getLeft(),
                getEffectiveBottom());
    }

    /**
     * Uses bottomMargin when bottomLimitY lies between 0 and bottomMargin inclusive, otherwise
     * bottomLimitY. With bottomMargin 72: a limit of 20 gives 72, 100 gives 100, and -5 gives -5.
     */
    private double getEffectiveBottom() {
        return !(bottomLimitY  > getBottomMargin()) && !(bottomLimitY  < 0) ?
                getBottomMargin()
                : bottomLimitY ;
    }

    Paragraphs getParagraphs() {
        return paragraphs;
    }

    void setParagraphs(Paragraphs value) {
        paragraphs = value;
    }

    double getMaxRight() {
        return maxRight;
    }

    /**
     * The lowest y reached so far. The note layout uses it to measure how much height the footer
     * content takes.
     */
    double getClampedY() {
        if (AnnotationValueHelper.doubleEquals(pendingBottom,unsetY)) {
            return currentY;
        }
        return currentY < pendingBottom ? currentY : pendingBottom;
    }

    void setCurrentY(double value) {
        currentY = value;
    }

    boolean isColumnStarted() {
        return columnStarted;
    }

    private void setColumnStarted(boolean value) {
        columnStarted = value;
    }

    int getParagraphIndex() {
        return paragraphIndex;
    }

    private void setParagraphIndex(int value) {
        paragraphIndex = value;
    }

    GenericList<Operator> getOperators() {
        return operators;
    }

    void setOperators(GenericList<Operator> value) {
        operators = value;
    }

    /**
     * The header and footer are considered only when this engine was built with
     * headerFooterEnabled.
     */
    private boolean hasHeader() {
        return headerFooterEnabled && page.getHeader() != null;
    }

    private boolean hasFooter() {
        return headerFooterEnabled && page.getFooter() != null;
    }

    double getBottomMargin() {
        return bottomMargin;
    }

    final void setBottomMargin(double value) {
        bottomMargin = value;
    }

    /**
     * Adds a borderless link annotation over rect and picks its action from the hyperlink kind: a
     * URI for a web link, a launch action for a file link. For a local link, the destination is
     * set now or later.
     */
    static void addHyperlinkAnnotation(Page page, Rectangle rect, Hyperlink link) {
        LinkAnnotation la = new LinkAnnotation(page, rect);
        la.setBorder(new Border(la));
        la.getBorder().setWidth(0);
        page.getAnnotations().add(la);
        if (TypeHelper.isInstance(link, WebHyperlink.class)) {
            la.setAction(new GoToURIAction(TypeHelper.cast(link, WebHyperlink.class).getUrl()));
        } else if (TypeHelper.isInstance(link, LocalHyperlink.class)) {
            BaseParagraph target = TypeHelper.cast(link, LocalHyperlink.class).getTarget();
            // With no target paragraph, the annotation is queued under the target page number, to
            // get its destination once that page exists.
            if (target == null) {
                int targetPageNumber = TypeHelper.cast(link, LocalHyperlink.class).getTargetPageNumber();
                // The first link to a page creates its list; later links to the same page add to
                // it.
                if (!pendingLinksByPage.containsKey(targetPageNumber)) {
                    pendingLinksByPage.addItem(targetPageNumber, new GenericList<LinkAnnotation>());
                }
                pendingLinksByPage.get_Item(targetPageNumber).addItem(la);
            } else {
                target.setLinkAnnotation(la);
                // A target fragment already placed on a page gets a destination at its rectangle's
                // upper-right corner. Any other target keeps the annotation, and layoutPage sets
                // the destination when it reaches that paragraph.
                if (TypeHelper.isInstance(target, TextFragment.class) && TypeHelper.cast(target, TextFragment.class).getPage() != null) {
                    TextFragment targetFragment = TypeHelper.cast(target, TextFragment.class);
                    target.getLinkAnnotation().setAction(new GoToAction(new XYZExplicitDestination(targetFragment.getPage(), targetFragment.getRectangle().getURX(), targetFragment.getRectangle().getURY(), 0.0)));
                }
            }
        } else if (TypeHelper.isInstance(link, FileHyperlink.class)) {
            FileHyperlink fileHL = TypeHelper.cast(link, FileHyperlink.class);
            LaunchAction action = new LaunchAction(fileHL.getPath());
            action.setNewWindow(fileHL.getNewWindow());
            la.setAction(action);
        }
        // The annotation is also recorded on the link element's own annotation list when that list
        // exists.
        if (link.getLinkElement() != null && link.getLinkElement().getAnnotations() != null) {
            link.getLinkElement().getAnnotations().addItem(la);
        }
    }

    /**
     * Index positions matter. Names 0–7 are built by createBlock and 8–14 by createShape, so this
     * order must match the case numbers in both switches.
     */
    private static final NameTable blockTypeNames = new NameTable(
            new String[]
                    {"FloatingBox",
                            "TextFragment",
                            "HtmlFragment",
                            "LatexFragment",
                            "Heading",
                            "Table",
                            "Image",
                            "Graph",
                            "Arc",
                            "Circle",
                            "Curve",
                            "Ellipse",
                            "Line",
                            "Path",
                            "Rectangle"});

    /**
     * Any index outside 0–7, shape names included, ends with null rather than an exception.
     */
    static BaseParagraph createBlock(String typeName) {
        switch (blockTypeNames.getIndex(typeName)) {
            case 0: {
                return new FloatingBox();
            }
            case 1: {
                return new TextFragment();
            }
            case 2: {
                return new HtmlFragment("");
            }
            case 3: {
                return new TeXFragment("");
            }
            case 4: {
                return new Heading();
            }
            case 5: {
                return new Table();
            }
            case 6: {
                return new Image();
            }
            case 7: {
                return new Graph();
            }
        }
        return null;
    }

    /**
     * Unlike createBlock, any index outside 8–14, block names included, throws.
     */
    static Shape createShape(String typeName) {
        switch (blockTypeNames.getIndex(typeName)) {
            case 8: {
                return new Arc();
            }
            case 9: {
                return new Circle();
            }
            case 10: {
                return new Curve();
            }
            case 11: {
                return new Ellipse();
            }
            case 12: {
                return new Line();
            }
            case 13: {
                return new Path();
            }
            case 14: {
                return new com.aspose.python.pdf.drawing.Rectangle();
            }

        }

        throw new SystemException2(StringHelper.format("Type {0} does not exists", new Object[]{typeName}));
    }


    /**
     * Places a foot or end note for the fragment just laid in target[0]. The marker goes at the
     * end of its last line, and the note text goes into the page footer. defer[0] reports whether
     * the marker wrapped to the next line. The return value is the marker's last-segment width,
     * which layoutFragment adds to maxRight.
     */
    private double layoutNote(
            TextParagraph[] target,
            TextBuilder formattedText,
            Note note,
            boolean isFootnote,
            boolean[] defer) {
        defer[0] = false;

        // Nothing to place when there is no note, the fragment produced no text, or part of it
        // overflowed to the next page.
        if (note == null || target[0].getFragments().size() == 0 || target[0].getOverflowFragments().size() > 0) {
            return 0;
        }

        TextSegment last = target[0].getLastSegment();
        // Without explicit note text the marker is the paragraph position counted from 1, so
        // paragraph index 2 gives "3".
        TextFragment numbering = new TextFragment(note.getText() == null ? Int32.toString(getParagraphIndex() + 1) : note.getText());
        if (note.getTextState() != null) {
            numbering.getTextState().applyChangesFrom(note.getTextState());
        }

        // The marker is set at half the font size of the line it follows, for example 6 after
        // 12-point text.
        numbering.getTextState().setFontSize(last.getTextState().getFontSize() / 2);
        if (page.getFooter() == null) {
            page.setFooter(new HeaderFooter());
            page.getFooter().getMargin().setLeft(page.getPageInfo().getMargin().getLeft());
            page.getFooter().getMargin().setRight(page.getPageInfo().getMargin().getRight());
        }

        // Footnotes go to the footer's primary list and endnotes to its secondary list; the same
        // footer is created here on first use.
        Paragraphs paragraphs = isFootnote ? page.getFooter().getPrimaryParagraphs() : page.getFooter().getSecondaryParagraphs();

        // The first note paragraph is marked inline so it continues on the marker's line.
        if (!dryRun) {
            paragraphs.add(numbering);
            for (int i = 0; i < note.getParagraphs().getCount(); i++) {
                if (i == 0) {
                    note.getParagraphs().get_Item(0).setInLineParagraph(true);
                }

                paragraphs.add(note.getParagraphs().get_Item(i));
            }
        }

        double factor = 0;

        // Inside a table the note spans the whole page width rather than the column.
        double layoutWidth = parentTable == null ? columnWidth : page.getRect().getWidth();
        // A dry-run engine measures the footer content already present, starting from the bottom
        // of the fragment's last line. factor, the distance from that line down to the lowest y
        // reached, becomes the footer's starting bottom.
        if (page.getFooter().getParagraphs().getCount() > 0) {
            PageLayoutEngine footerLayout = new PageLayoutEngine(
                    page,
                    page.getFooter().getParagraphs(),
                    getOperators(), layoutWidth, contentHeight, new MarginInfo(), 0, target[0].getLastSegment().getRectangle().getLLY(), true, true, true, true, HorizontalAlignment.Left, false, com.aspose.python.pdf.VerticalAlignment.Top, 0, null);
            footerLayout.layout();
            factor = target[0].getLastSegment().getRectangle().getLLY() - footerLayout.getClampedY();
            page.getFooter().setFooterBottom(factor);
        }

        // A second dry-run engine measures the note paragraphs with the footer margins, using
        // factor as its bottom limit. A layout that does not finish marks the footer as
        // overflowed.
        PageLayoutEngine engine = new PageLayoutEngine(
                page,
                paragraphs, getOperators(),
                layoutWidth,
                contentHeight, page.getFooter().getMargin(), 0, target[0].getLastSegment().getRectangle().getLLY(), true, true, true, true, HorizontalAlignment.Left, false, com.aspose.python.pdf.VerticalAlignment.Top, factor, null);

        page.getFooter().setOverflowed(!engine.layout());
        // Footnotes widen the footer bottom, the value layoutPage uses as the right end of the
        // separator line; endnotes widen the footer's right value instead.
        if (isFootnote) {
            if (engine.getMaxRight() > page.getFooter().getFooterBottom()) {
                page.getFooter().setFooterBottom(engine.getMaxRight());
            }
        } else {
            if (engine.getMaxRight() > page.getFooter().getFooterRight()) {
                page.getFooter().setFooterRight(engine.getMaxRight());
            }
        }

        // When the notes do not fit, the page's usable bottom is raised to 5 units under the
        // fragment's last line.
        if (page.getFooter().isOverflowed()) {
            setBottomMargin((target[0].getLastSegment().getRectangle().getLLY() - 5));
        }

        // The marker box starts at the right end of the last segment, shares its top, and is one
        // marker font size tall.
        Rectangle rect = getAvailableRectangle();
        rect.setLLX(last.getRectangle().getURX());
        rect.setURY(last.getRectangle().getURY());
        rect.setLLY(rect.getURY() - numbering.getTextState().getFontSize());
        TextParagraph paragraph = layoutParagraph(numbering, rect);

        formattedText.appendParagraph(paragraph);
        page.getFooter().getRectangles().add(paragraph.getTextRectangle());

        // The marker did not fit on the line. It moves below the first fragment, is laid from the
        // left edge, and the cursor x is left after it; updatePosition then keeps that x.
        if (paragraph.getOverflowFragments().size() > 0) {
            currentY -= (paragraph.getTextRectangle().getHeight() + target[0].getFragments().get_Item(1).getTextState().getLineSpacing());

            defer[0] = true;
            rect.setURY(target[0].getFragments().get_Item(1).getRectangle().getLLY() - target[0].getFragments().get_Item(1).getTextState().getLineSpacing());
            rect.setLLY(bottomLimitY);
            rect.setLLX(leftX);
            paragraph = layoutParagraph(paragraph.getOverflowFragments().get_Item(1), rect);
            currentX = rect.getLLX() + paragraph.getTextRectangle().getWidth();
            currentY -= paragraph.getTextRectangle().getHeight();
            formattedText.appendParagraph(paragraph);
        }

        // Adds the note block's own height to factor and raises the bottom margin to it when the
        // notes fit. Example: factor 20 plus a drop of 30 gives 50, which replaces a bottom margin
        // of 36.
        factor += (target[0].getLastSegment().getRectangle().getLLY() - engine.getClampedY());
        if (!page.getFooter().isOverflowed() && getBottomMargin() < factor) {
            setBottomMargin(factor > getBottomMargin() ? factor : getBottomMargin());
        }

        page.getFooter().setFooterCurrentY(getBottomMargin());

        // layoutFragment adds this width to maxRight so that text placed afterwards clears the
        // marker.
        return paragraph.getLastSegment().getRectangle().getWidth();
    }

    /**
     * With page labels, $P becomes the number of the last page of the label range holding the page
     * and $p the page's number, both counted from the range's start number, prefixed and formatted
     * in the label's style. Example: label keys 0 and 4 on a 10-page document, page 6, start 5: $P
     * is 5 + 10 - 4 - 1 = 10 and $p is 5 + 5 - 4 = 6. The date uses the current time in dd/MM/yyyy form.
     */
    static String replacePlaceholders(String str, Page page) {
        PageLabelCollection labels = page.document.getPageLabels();
        int[] keys = labels.getPages();
        if (keys.length > 0) {
            int labelIndex = findPageLabelIndex(page, keys);
            int key = keys[labelIndex];
            PageLabel label = labels.getLabel(key);
            int number = label.getStartingValue() + page.getNumber() - 1 - key;

            // A label range ends just before the next key, or at the document's page count for the
            // last range.
            int nextLabelNumber = labelIndex < keys.length - 1 ? keys[labelIndex + 1] : page.getDocument().getPages().size();
            str = StringHelper.replace(str, totalPagesToken, labelText(label, label.getStartingValue() + nextLabelNumber - key - 1));
            str = StringHelper.replace(str, pageNumberToken, labelText(label, number));
        } else {
            str = StringHelper.replace(str, totalPagesToken, Int32.toString(page.getDocument().getPages().size()));
            str = StringHelper.replace(str, pageNumberToken, Int32.toString(page.getNumber()));
        }

        return StringHelper.replace(str, dateToken, DateTime.now().format("dd/MM/yyyy"));
    }

    /** Lays out the fragments of the document's pages that waited for the page count, and drops them. */
    static void layoutDeferred(ADocument document) {
        GenericList<DeferredLayout> kept = new GenericList<DeferredLayout>();
        for (DeferredLayout deferred : deferredLayouts) {
            // Documents are compared by reference. Entries of other documents are kept for their
            // own call.
            if (deferred.getPage().document == document) {
                deferred.layout();
            } else {
                kept.addItem(deferred);
            }
        }
        // Building a new list avoids removing items from the one being iterated.
        deferredLayouts = kept;
    }

    /** The label's prefix and the number in its style; the prefix alone for a label without a number part (no S). */
    private static String labelText(PageLabel label, int number) {
        return label.getNumberingStyle() == null ? label.getPrefix()
                : StringHelper.concat(new String[]{label.getPrefix(), NumberingFormatter.format(label.getNumberingStyle(), number)});
    }

    /**
     * Returns the index of the last key not above the zero-based page index, scanning keys as if
     * ascending. Keys {0, 4}: page 5 (index 4) stops at i 1 and keeps it; page 6 (index 5) runs to
     * i 2 and steps back to 1.
     */
    private static int findPageLabelIndex(Page page, int[] keys) {
        int i = 0;
        for (; i < keys.length && keys[i] < page.getNumber() - 1; i++) ;

        if (keys.length == i || keys[i] > page.getNumber() - 1) {
            i--;
        }
        return i;
    }

    /**
     * Three states: a null value means the fragment was placed and layoutPage goes on; true or
     * false ends layoutPage with that result.
     */
    private static class LayoutResult {
        LayoutResult(boolean finished) {
            value = finished;
        }

        LayoutResult() {
        }

        Boolean value;

        Boolean getValue() {
            return value;
        }
    }

    /**
     * Lays out one text fragment at the cursor: placeholders, inline continuation, heading, notes,
     * then fit check. A fragment that does not fit ends the page with its operators discarded. One
     * that fits has its operators appended, and any overflow is queued as new paragraphs.
     */
    private LayoutResult layoutFragment(TextFragment fragment) {
        fragment.setPage(page);

        LightweightOperatorCollection operatorCollection = new LightweightOperatorCollection();
        boolean[] defer = {false};
        // The result may be a substituted clone, so the paragraph list keeps the original with its
        // tokens for later pages.
        fragment = resolvePlaceholders(fragment, defer);
        boolean deferred = defer[0];
        TextBuilder textBuilder = new TextBuilder(page, operatorCollection);

        // Runs before any text is built, so the builder's segmenter starts with the carried-over
        // marked-content name and id.
        boolean continuesMarkedContent = restoreMarkedContent(fragment, textBuilder);

        // For an explicit position, the cursor y is set one fragment height above the y indent,
        // since text is laid downward from the cursor.
        if (fragment.isPositionChanged()) {
            Position position = fragment.getPosition();
            currentX = position.getXIndent();
            setCurrentY(position.getYIndent() + fragment.getRectangle().getHeight());
        }

        fragment.setRectangle(new Rectangle(currentX, currentY, 0, 0));

        // The available rectangle and alignment are captured now, so layoutDeferred can lay the
        // fragment once the page count is known. Its text is not appended in this pass.
        if (deferred) {
            deferredLayouts.addItem(new DeferredLayout(
                    fragment,
                    getAvailableRectangle(),
                    page,
                    useFixedAlignment,
                    horizontalAlignment,
                    verticalAlignment,
                    keepLayout));
        }

        TextParagraph[] paragraph = new TextParagraph[1];
        fragment = layoutInlineFragment(fragment, textBuilder, paragraph);
        // layoutHeading passes when there is no heading; it fails only when heading layout yields
        // no paragraph.
        boolean headingFailure = !layoutHeading(TypeHelper.cast(fragment, Heading.class), paragraph);
        paragraph[0] = paragraph[0];

        if (headingFailure) {
            return new LayoutResult(false);
        }

        boolean[] isFooterPositioned = new boolean[1];

        // The endnote goes first. The footnote call clears the shared flag again, so only the
        // footnote marker's wrap reaches footnoteOverflow.
        layoutNote(
                paragraph,
                textBuilder,
                fragment.getEndNote(),
                false,
                isFooterPositioned);

        double footerOffset = layoutNote(
                paragraph,
                textBuilder,
                fragment.getFootNote(),
                true,
                isFooterPositioned);

        boolean footnoteOverflow = isFooterPositioned[0];

        // applyLayout records the final rectangle even for a deferred fragment, and addFooterLink
        // links the newest note marker back to this point.
        if (!dryRun) {
            if (!deferred) {
                textBuilder.appendParagraph(paragraph[0]);
            }

            fragment.applyLayout(page, paragraph[0].getTextRectangle());
            addFooterLink();
        }

        // Hyperlinks of the first fragment's segments are attached even in a dry run.
        attachSegments(paragraph[0]);

        Rectangle textRect = paragraph[0].getTextRectangle();

        // Zero height, or a block that with its margins would cross the effective bottom, ends the
        // page here. Example: currentY 100, height 40 and margins 5+5 reach 50, below a bottom of
        // 72.
        if (textRect.getHeight() == 0
                || currentY - (textRect.getHeight()
                + fragment.getMargin().getTop()
                + fragment.getMargin().getBottom()) < getEffectiveBottom()) {
            return buildResult(fragment, textRect, paragraph[0]);
        }

        // Only a fragment that fits continues the open sequence: the EMC written last goes, and
        // this fragment's closes it. One that does not fit leaves it, so its page closes the
        // sequence it opened.
        if (continuesMarkedContent) {
            getOperators().removeAt(textContext.getLastEmcOpIndex());
        }
        applyMarkedContent(textBuilder);
        // Kept-with-next fragments go to the buffer; others go straight to the page's operators.
        appendOperators(operatorCollection, fragment.isKeptWithNext());

        // Overflow text becomes new paragraphs after this one. Inserting them ends the page, so
        // they start the next page.
        if (!insertFragments(paragraph[0].getOverflowFragments())) {
            return new LayoutResult(false);
        }

        TextSegment lastSegment = paragraph[0].getLastSegment();
        Rectangle lastRect = lastSegment.getRectangle();
        // The right edge includes the fragment's right margin and the footnote marker width.
        double updatedMaxRight = lastRect.getURX() + fragment.getMargin().getRight() + footerOffset;

        if (updatedMaxRight > maxRight) {
            maxRight = updatedMaxRight;
        }

        updatePosition(
                fragment,
                footnoteOverflow,
                updatedMaxRight,
                textRect,
                lastRect,
                lastSegment);

        return new LayoutResult();
    }

    /**
     * Moves the cursor after a placed fragment. The bottom margin is subtracted afterwards by
     * layoutPage.
     */
    private void updatePosition(
            TextFragment fragment,
            boolean footnoteOverflow,
            double updatedMaxRight,
            Rectangle textRect,
            Rectangle lastRect,
            TextSegment lastSegment) {
        // When the next paragraph is inline, the cursor stays on the last line so that paragraph
        // continues it.
        if (nextIsInline) {
            if (!footnoteOverflow) {
                currentX = updatedMaxRight;
            }

            lastHeight = textRect.getHeight();

            // Outside a table, y goes to the top of the last line: its bottom plus its line
            // height.
            if (parentTable == null) {
                currentY = lastRect.getLLY() + lastSegment.getLineHeight();
            } else {
                // Inside a table, y drops by all lines but the last. pendingBottom records the
                // text's bottom less the bottom margin, so getClampedY still sees the full height.
                currentY -= (textRect.getHeight() - lastSegment.getLineHeight());
                pendingBottom =
                        (currentY - textRect.getHeight() - margin.getBottom());
            }
        } else {
            // A block that is not inline moves the cursor below its text and top margin and back
            // to the line start.
            currentY -= (textRect.getHeight() + fragment.getMargin().getTop());
            currentX = leftX;
        }
    }

    /**
     * Returns true when nothing overflowed. Otherwise it returns false and moves the cursor to the
     * bottom so the page stops.
     */
    private boolean insertFragments(TextFragmentCollection fragments) {
        if (fragments.size() == 0) {
            return true;
        }

        if (!dryRun) {
            int offset = 0;

            for (TextFragment next : fragments) {
                offset++;
                // Inserted at index+1, +2 and so on, so the overflow parts keep their order right
                // after the current fragment.
                getParagraphs().insert(getParagraphIndex() + offset, next);
                Heading heading = TypeHelper.cast(next, Heading.class);
                if (heading != null) {
                    heading.setInList(false);
                }
            }

            // Moving the index past the current fragment makes trimParagraphs remove it. Example:
            // index 3, no pending paragraphs, two parts at 4 and 5; the index becomes 4, items 0–3
            // are removed, and the parts become items 0 and 1.
            setParagraphIndex(getParagraphIndex() + 1);
        }

        currentY = getEffectiveBottom();
        return false;
    }

    /**
     * Operators of a kept-with-next fragment wait in pendingOperators, counted by pendingCount,
     * until a paragraph not kept with next completes. On a rotated page they are laid out on the
     * page as the viewer shows it, and Page.addLaidOut puts the page's one turn before them.
     */
    private void appendOperators(LightweightOperatorCollection operatorCollection, boolean keepWithNext) {
        if (keepWithNext) {
            pendingOperators.addRange(operatorCollection.toList());
            pendingCount++;
        } else {
            getOperators().addRange(operatorCollection.toList());
        }
    }

    /**
     * Handles a fragment that did not fit. Only an empty first paragraph with skipEmptyFirst set
     * gives true; every other path gives false, so the page ends unfinished.
     */
    private LayoutResult buildResult(
            TextFragment fragment,
            Rectangle textRect,
            TextParagraph paragraph) {
        if (getParagraphIndex() == 0) {
            setColumnStarted(true);
        }

        // An empty first paragraph is not taken as a page break, so the page counts as finished.
        if (skipEmptyFirst && textRect.getHeight() == 0 && getParagraphIndex() == 0) {
            return new LayoutResult(true);
        }

        Heading heading = TypeHelper.cast(fragment, Heading.class);

        // For a heading that did not fit, on a page without TOC info, the last paragraph of its
        // TOC page is removed.
        if (heading != null && page.getTocInfo() == null && paragraph.getOverflowFragments().size() == 0) {
            if (heading.getTocPage() == null) {
                return new LayoutResult(false);
            }

            Paragraphs tocParagraphs = heading.getTocPage().getParagraphs();
            if (tocParagraphs.getCount() > 0 && page.getTocInfo() == null) {
                tocParagraphs.remove(tocParagraphs.get_Item(tocParagraphs.getCount() - 1));
            }

            return new LayoutResult(false);
        }

        return new LayoutResult(false);
    }

    /**
     * Copies the builder's marked-content name and id into the shared text context, so the next
     * fragment can continue the sequence. Runs before appendOperators, while the page list has its
     * old size.
     */
    private void applyMarkedContent(TextBuilder builder) {
        if (builder.getSegmenter().getState().getMcName() != null
                && builder.getSegmenter().getState().getMcId() != Integer.MIN_VALUE) {

            textContext.setMcName(builder.getSegmenter().getState().getMcName());
            textContext.setMcId(builder.getSegmenter().getState().getMcId());

            if (builder.getSegmenter().getState().getLastEmcOp() != null) {
                // Treats the EMC operator's index as 1-based and gives its position in the page
                // list once this fragment's operators are appended. Example: list size 120 and EMC
                // index 7 give 126.
                textContext.setLastEmcOpIndex(builder.getSegmenter().getState().getLastEmcOp().getIndex() -
                        1 +
                        getOperators().size());
            }
        }
    }

    private void attachSegments(TextParagraph paragraph) {
        TextFragmentCollection fragments = paragraph.getFragments();
        if (fragments.size() == 0) {
            return;
        }

        // Only the first fragment (collections are 1-based) gets its segments' hyperlinks applied.
        for (TextSegment segment : fragments.get_Item(1).getSegments()) {
            segment.applyHyperlink(page);
        }
    }

    /**
     * Turns the first recorded note-marker rectangle into a borderless link back to the body text,
     * then drops the rectangle so each marker is linked once.
     */
    private void addFooterLink() {
        if (!hasFooter() || page.getFooter().getRectangles().size() == 0) {
            return;
        }

        Rectangle rect = page.getFooter().getRectangles().get(0);
        LinkAnnotation la = new LinkAnnotation(page, rect);
        la.setBorder(new Border(la));
        la.getBorder().setWidth(0);

        page.getAnnotations().add(la);

        la.setAction(new GoToAction(new XYZExplicitDestination(
                page,
                getAvailableRectangle().getURX(),
                getAvailableRectangle().getURY(),
                0)));

        // Removing the used rectangle means the next call links the following marker.
        page.getFooter().getRectangles().remove(rect);
    }

    private boolean layoutHeading(Heading heading, TextParagraph[] paragraph) {
        if (heading == null) {
            return true;
        }

        if (paragraph[0].getFragments().size() > 0) {
            // A one-element array lets the heading move the cursor; the value is copied back into
            // the field afterwards.
            double[] currentY = new double[1];
            currentY[0] = this.currentY;
            paragraph[0] = heading.layoutHeading(
                    currentX,
                    currentY,
                    getAvailableRectangle(),
                    margin,
                    columnWidth,
                    contentWidth,
                    tocHeadings,
                    page);
            this.currentY = currentY[0];
        }

        // A null paragraph from the heading layout makes the fragment fail.
        return paragraph[0] != null;
    }

    /**
     * Lays out the fragment in the full available rectangle. A multi-line fragment that starts
     * inline, to the right of the line start, is split: its first part fills the rest of the
     * current line and the rest goes below. outParagraph gets the last layout made, and the
     * fragment returned is the one later steps act on.
     */
    private TextFragment layoutInlineFragment(
            TextFragment fragment,
            TextBuilder textBuilder,
            TextParagraph[] outParagraph) {

        TextParagraph paragraph = layoutParagraph(fragment, getAvailableRectangle());
        outParagraph[0] = paragraph;
        Rectangle textRect = paragraph.getTextRectangle();

        // Empty text, or text no taller than one line, needs no splitting.
        if (paragraph.getFragments().size() == 0 || textRect.getHeight() <= paragraph.getLastSegment().getLineHeight()) {
            return fragment;
        }

        // Text that wraps spans the whole column, so maxRight goes to the right limit.
        maxRight = rightX;
        // A fragment that is not inline, or one that already starts at the line start, keeps the
        // first layout.
        if (!fragment.isInLineParagraph() || currentX == leftX) {
            return fragment;
        }

        // Re-lays into a strip from the cursor to the right edge, one last-line height tall, so
        // only the start of the text goes on the current line.
        paragraph = layoutParagraph(fragment, new Rectangle(
                currentX,
                currentY,
                rightX,
                currentY - paragraph.getLastLineHeight()));
        outParagraph[0] = paragraph;

        // The fragment's rectangle is taken from the first, full-width layout.
        fragment.applyLayout(page, textRect);

        TextFragmentCollection overflowFragments = paragraph.getOverflowFragments();
        if (overflowFragments.size() == 0) {
            return fragment;
        }

        // The strip's text is written now, and the rest starts one line lower at the left edge.
        currentX = leftX;
        if (!dryRun) {
            textBuilder.appendParagraph(paragraph);
        }

        if (paragraph.getFragments().size() > 0) {
            currentY -= paragraph.getLastSegment().getLineHeight();
        }

        // Only the first overflow part is laid here, from the line start down to the effective
        // bottom.
        paragraph = layoutParagraph(overflowFragments.get_Item(1), new Rectangle(
                currentX, currentY,
                rightX, getEffectiveBottom()));
        outParagraph[0] = paragraph;

        TextFragmentCollection fragments = paragraph.getFragments();
        if (fragments.size() > 0) {
            // Later steps use the continuation's fragment, and the caller's paragraph becomes the
            // continuation.
            fragment = fragments.get_Item(1);
        }

        return fragment;
    }

    /**
     * The marked-content sequence stored in the shared text context is carried over. If the
     * fragment's first segment continues the same sequence (same part id and layout index), the
     * previously written EMC operator is to be removed so the sequence stays open: true is
     * returned, and layoutFragment removes it once the fragment fits. Segment collections here
     * are 1-based.
     */
    private boolean restoreMarkedContent(TextFragment fragment, TextBuilder builder) {
        if (textContext == null ||
                textContext.getMcName() == null ||
                textContext.getMcId() == Integer.MIN_VALUE) {
            return false;
        }

        builder.getSegmenter().getState().setMcName(textContext.getMcName());
        builder.getSegmenter().getState().setMcId(textContext.getMcId());

        return fragment.getSegments() != null &&
                fragment.getSegments().size() > 0 &&
                StringHelper.equals(fragment.getSegments().get_Item(1).getPartId(), textContext.getMcName()) &&
                fragment.getSegments().get_Item(1).getLayoutIndex() == textContext.getMcId();
    }

    /**
     * Replaces page tokens in a clone of the fragment. Substitution waits only when the total page
     * count is needed, there is no footer, and the run is real. innerDefer reports that case.
     */
    private TextFragment resolvePlaceholders(TextFragment fragment, boolean[] innerDefer) {
        innerDefer[0] = false;

        // Fragments with tab stops keep their text untouched.
        if (fragment.getTextState().getTabStops() != null) {
            return fragment;
        }

        String text = fragment.getText();
        boolean containsTotalPages = StringHelper.contains(text, totalPagesToken);

        if (containsTotalPages
                || StringHelper.contains(text, pageNumberToken)
                || StringHelper.contains(text, dateToken)) {
            // Example: "Page $p of $P" on a real run without a footer is deferred; with a footer,
            // or in a dry run, it is replaced now.
            if (!hasFooter() && containsTotalPages && !dryRun) {
                innerDefer[0] = true;
            } else {
                // A clone keeps the tokens in the original fragment for later pages.
                fragment = (TextFragment) fragment.deepClone();
                fragment.setText(replacePlaceholders(text, page));
            }
        }

        return fragment;
    }

    /**
     * Places an annotation at the cursor. The box height and the cursor advance come from separate
     * values, so the drop can differ from the box.
     */
    private void layoutAnnotation(Annotation annotation) {
        double w1;
        double h1;
        double h2;

        // A line annotation is sized by its appearance bounding box and advances by the vertical
        // distance between its endpoints.
        LineAnnotation lineAnnotation = TypeHelper.cast(annotation, LineAnnotation.class);
        if (lineAnnotation == null) {
            w1 = annotation.getLayoutWidth();
            h1 = annotation.getMinY();
            h2 = annotation.getHeight();
        } else {
            w1 = lineAnnotation.getNormalAppearance().getBBox().getWidth();
            h1 = lineAnnotation.getNormalAppearance().getBBox().getHeight();
            h2 = MathHelper.abs(lineAnnotation.getStarting().getY() - lineAnnotation.getEnding().getY());
        }

        // The box runs from the cursor right by the width and down by the height.
        final Rectangle rect = new Rectangle(currentX, currentY, currentX + w1, currentY - h1);
        annotation.placeOn(page, rect);
        annotation.refreshAppearance(page, rect);
        if (!dryRun) {
            page.getAnnotations().add(annotation);
        }

        // x goes back to the line start only when the next paragraph is not inline.
        currentY -= h2;
        if (!nextIsInline) {
            currentX = leftX;
        }
    }

    /**
     * Places a form field at the cursor and adds it to the document form on a real run. layoutPage
     * then moves the cursor down by the field height.
     */
    private void layoutField(Field field) {
        // A field that is not shared is replaced by its parent before it is placed.
        if (!field.isSharedField()) {
            field = field.getParent();
        }

        final Rectangle rect = new Rectangle(currentX, currentY, currentX + field.getLayoutWidth(),
                currentY - field.getMinY());
        // Fields without a name, other than radio options, get "Field_" plus a new GUID, so each
        // form name is unique.
        if (!(TypeHelper.isInstance(field, RadioButtonOptionField.class)) && field.getPartialName() == null) {
            field.setPartialName(StringHelper.concatValues(new Object[]{"Field_", TypeHelper.box(Guid.newGuid())}));
        }

        field.placeOn(page, rect);
        field.updateAppearances();

        if (TypeHelper.isInstance(field, RadioButtonOptionField.class)) {
            RadioButtonOptionField radioOption = TypeHelper.cast(field, RadioButtonOptionField.class);
            RadioButtonField radioButtonField = radioOption.radioField;
            if (!dryRun) {
                // The radio group is added to the form once, checked by its partial name, however
                // many options are placed.
                if (page.document.getForm().get(radioButtonField.getPartialName()) == null) {
                    page.document.getForm().add(radioButtonField, page.getNumber());
                }
            }

            field.updateAppearances();

            if (radioOption.getCaption() != null) {
                int textOffset = 5;
                TextFragment fragment = radioOption.getCaption();
                LightweightOperatorCollection operatorCollection = new LightweightOperatorCollection();
                TextBuilder textBuilder = new TextBuilder(page, operatorCollection);
                // The caption starts 5 units right of the button and runs to the column end, one
                // button height tall.
                TextParagraph paragraph = layoutParagraph(fragment, new Rectangle(
                        currentX + radioOption.getWidth() + textOffset,
                        currentY,
                        currentX + columnWidth,
                        currentY - radioOption.getHeight()));
                paragraph.setHorizontalAlignment(horizontalAlignment);
                paragraph.setVerticalAlignment(com.aspose.python.pdf.VerticalAlignment.Center);
                if (!dryRun) {
                    textBuilder.appendParagraph(paragraph);
                }

                // Caption operators are added directly to the page list, not through the
                // kept-with-next buffer.
                getOperators().addRange(operatorCollection.toList());
            }
        } else {
            if (!dryRun) {
                page.document.getForm().add(field, page.getNumber());
            }
        }
    }

    /**
     * Removes placed paragraphs so the list starts with what the next page must lay out. The last
     * pendingCount placed paragraphs, a kept-with-next group, stay to move with their follower.
     */
    private void trimParagraphs(int finalIndex) {
        if (dryRun) {
            return;
        }

        // An index past the end means everything was placed.
        if (finalIndex > getParagraphs().getCount()) {
            getParagraphs().clear();
        } else {
            // Example: finalIndex 5 and pendingCount 2 remove items 0–2, leaving the former items
            // 3 and 4 first.
            int sizeDiff = finalIndex - pendingCount;
            if (sizeDiff > 0) {
                // Removing from the highest index down keeps the lower indexes valid during the
                // loop.
                for (int i = sizeDiff - 1; i >= 0; i--) {
                    getParagraphs().remove(getParagraphs().get_Item(i));
                }
            }
        }

        // In the kept group, an empty HTML fragment stops being pending; one with content flushes
        // the buffered operators.
        for (int i = 0; i < pendingCount; i++) {
            if (TypeHelper.isInstance(getParagraphs().get_Item(i), HtmlFragment.class)) {
                HtmlFragment html = TypeHelper.cast(getParagraphs().get_Item(i), HtmlFragment.class);
                if (html.getContent().size() == 0) {
                    html.setPending(false);
                } else {
                    flushOperators();
                }
            }
        }
    }

    /**
     * Moves buffered operators to the page list in their original order and resets the
     * kept-with-next state.
     */
    private void flushOperators() {
        getOperators().addRange(pendingOperators);
        pendingOperators.clear();
        tocHeadings.clear();
        pendingCount = 0;
    }

    public boolean layout() {
        return layoutPage(false);
    }

    /**
     * Returns true when every paragraph was laid out. It usually returns false when one did not
     * fit, while a table that did not fit gives the negation of its broken flag. forceLayout only
     * reaches floating boxes.
     */
    public boolean layoutPage(boolean forceLayout) {
        boolean finished = false;
        boolean footerFinished = false;
        int imageCount = 0;
        int oldCount = 0;
        // The text context is taken per document handle. Mass changes begun here end on the skip
        // path below or in the finally block.
        textContext = TextProcessingContext.getInstance(page.document.getDocumentHandle());
        textContext.initializeMcProperties();
        textContext.beginMassChanges();

        // A skipped page does no layout and reports itself unfinished.
        if (page.isLayoutSkipped()) {
            textContext.endMassChanges();
            return finished;
        }

        try {
            // Starts at 0 on every call, because trimming leaves the next unplaced paragraph
            // first.
            setParagraphIndex(0);
            while (getParagraphIndex() < getParagraphs().getCount()) {
                // The operator count before each paragraph lets the finally block see whether the
                // last paragraph wrote anything.
                oldCount = getOperators().size();
                BaseParagraph currentParagraph = getParagraphs().get_Item(getParagraphIndex());
                if (currentParagraph == null) {
                    setParagraphIndex(getParagraphIndex() + 1);
                    continue;
                }

                // Links that target this paragraph point at the cursor before it is placed.
                if (currentParagraph.getLinkAnnotation() != null) {
                    currentParagraph.getLinkAnnotation().setAction(new GoToAction(new XYZExplicitDestination(page, currentX, currentY, 0)));
                }

                nextIsInline = false;
                if (getParagraphIndex() < getParagraphs().getCount() - 1) {
                    nextIsInline = getParagraphs().get_Item(getParagraphIndex() + 1).isInLineParagraph();
                }

                // A page or column break ends the page, unless the paragraph is already first, so
                // it starts the next page.
                if ((currentParagraph.isInNewPage() || currentParagraph.isFirstParagraphInColumn())
                        && getParagraphIndex() > 0) {
                    return finished;
                }

                // Cursor values go to render in one-element arrays and are copied back. A failed
                // render ends the page.
                if (currentParagraph instanceof Image) {
                    Image currentImage = TypeHelper.cast(currentParagraph, Image.class);
                    Paragraphs imageParagraphs = null;
                    if (currentImage.getTitle() != null) {
                        // The title goes right after the image. Extra images inserted below at
                        // index+1, +2 and so on push the title after them, so the order is image,
                        // extra images, title.
                        getParagraphs().insert(getParagraphIndex() + 1, currentImage.getTitle());
                    }

                    double[] xPosition = {currentX};
                    double[] rightEdge = {maxRight};
                    double[] yPosition = {currentY};
                    Paragraphs[] imageParagraphsOut = {imageParagraphs};
                    boolean rendered;
                    try {
                        // The postfix increment makes skipEmptyFirst apply only to the first image
                        // on this page.
                        rendered = currentImage.render(xPosition, rightEdge, yPosition, skipEmptyFirst && imageCount++ == 0, margin, contentWidth,
                                contentHeight, page, getOperators(), dryRun, nextIsInline, hasFooter(),
                                imageParagraphsOut, getBottomMargin(), bottomLimitY, getParagraphIndex(), leftX);
                    } catch (Exception e) {
                        // An exception while rendering is logged and counted as rendered, so the
                        // rest of the page still lays out.
                        rendered = true;
                        logger.log(Level.INFO, "Exception occur", e);
                    }

                    currentX = xPosition[0];
                    maxRight = rightEdge[0];
                    currentY = yPosition[0];
                    imageParagraphs = imageParagraphsOut[0];
                    if (!rendered) {
                        return finished;
                    }

                    if (imageParagraphs != null) {
                        for (int i = 0; i < imageParagraphs.getCount(); i++) {
                            Image current = TypeHelper.cast(imageParagraphs.get_Item(i), Image.class);
                            getParagraphs().insert(getParagraphIndex() + i + 1, current);
                        }
                    }

                    if (!nextIsInline) {
                        currentX = leftX;
                    }
                } else if (currentParagraph instanceof FloatingBox) {
                    FloatingBox fb = TypeHelper.cast(currentParagraph, FloatingBox.class);
                    double[] xPosition = {currentX};
                    double[] yPosition = {currentY};
                    boolean placed = fb.render(xPosition, yPosition, contentHeight, columnWidth,
                            margin, page, getEffectiveBottom(), getOperators(), forceLayout);
                    currentX = xPosition[0];
                    currentY = yPosition[0];
                    if (!placed) {
                        return finished;
                    }
                } else if (currentParagraph instanceof TextFragment) {
                    // A null value means the fragment was placed; any other value ends the page
                    // with it.
                    LayoutResult result = layoutFragment((TextFragment) currentParagraph);
                    if (result.getValue() != null) {
                        return result.getValue();
                    }
                } else if (currentParagraph instanceof Table) {
                    Table table = TypeHelper.cast(currentParagraph, Table.class);
                    // A nested engine passes its parent table on, so the table lays out relative
                    // to it.
                    table.setParentTable(parentTable);
                    double startX = currentX;
                    double[] xPosition = {currentX};
                    double[] yPosition = {currentY};
                    boolean placed = table.layoutTable(xPosition, yPosition, dryRun, contentWidth, getEffectiveBottom(), page, headerFooterEnabled, getOperators());
                    currentX = xPosition[0];
                    currentY = yPosition[0];
                    if (!placed) {
                        // A table that did not fit returns the negation of its broken flag: false
                        // for a broken table, true otherwise.
                        return !table.isBroken();
                    }

                    // After a table, x goes back to where the table started.
                    currentX = startX;
                } else if (TypeHelper.isInstance(currentParagraph, Field.class)) {
                    Field field = TypeHelper.cast(currentParagraph, Field.class);
                    layoutField(field);
                    // layoutField does not move the cursor itself, so the field height is
                    // subtracted here.
                    currentY -= field.getHeight();
                } else if (TypeHelper.isInstance(currentParagraph, Annotation.class)) {
                    Annotation annotation = TypeHelper.cast(currentParagraph, Annotation.class);
                    layoutAnnotation(annotation);
                } else if (currentParagraph instanceof Graph) {
                    Graph graph = TypeHelper.cast(currentParagraph, Graph.class);
                    if (graph.getTitle() != null) {
                        getParagraphs().insert(getParagraphIndex() + 1, graph.getTitle());
                    }

                    double[] xPosition = {currentX};
                    double[] yPosition = {currentY};
                    // A graph that cannot be drawn ends the page; like an image, its title is
                    // queued to be laid next.
                    boolean drawn = DrawingHelper.drawGraph(graph, xPosition, yPosition, nextIsInline, getOperators(), page);
                    currentX = xPosition[0];
                    currentY = yPosition[0];
                    if (!drawn) {
                        return finished;
                    }
                } else if (currentParagraph instanceof FormattedFragment) {
                    FormattedFragment fragment = TypeHelper.cast(currentParagraph, FormattedFragment.class);
                    double[] xPosition = {currentX};
                    double[] yPosition = {currentY};
                    int[] pendingCountArr = new int[]{pendingCount};
                    double[] height = {lastHeight};
                    // Formatted fragments share the kept-with-next buffer and count, and update
                    // lastHeight for inline follow-ups.
                    boolean placed = fragment.layout(
                            xPosition,
                            yPosition,
                            dryRun,
                            columnWidth,
                            getEffectiveBottom(),
                            getOperators(),
                            pendingOperators,
                            pendingCountArr,
                            page,
                            margin,
                            parentTable,
                            height,
                            nextIsInline,
                            hasHeader() || hasFooter());

                    currentX = xPosition[0];
                    currentY = yPosition[0];
                    pendingCount = pendingCountArr[0];
                    lastHeight = height[0];
                    if (!placed) {
                        return finished;
                    }
                }

                // The bottom margin of every paragraph kind is applied here, after its own cursor
                // update.
                currentY -= (currentParagraph.getMargin().getBottom());
                // A paragraph that is not kept with next completes the group, so the buffered
                // operators are written.
                if (pendingCount > 0 && !currentParagraph.isKeptWithNext()) {
                    flushOperators();
                }

                setParagraphIndex(getParagraphIndex() + 1);
            }
            footerFinished = true;
            finished = true;
            return finished;
        } finally {
            // && binds tighter: the buffer is flushed when it is non-empty and the last paragraph
            // wrote operators, or when the index equals pendingCount.
            if (pendingOperators.size() > 0 &&
                    getOperators().size() > oldCount ||
                    getParagraphIndex() == pendingCount) {
                flushOperators();
            }

            // On an unfinished page with kept paragraphs waiting, their headings are removed from
            // the TOC page, because they will be laid again.
            if (!finished && tocHeadings.size() > 0) {
                for (int i = 0; i < tocHeadings.size(); i++) {
                    Heading heading = tocHeadings.get_Item(i);
                    if (heading.getTocPage() != null && pendingCount > 0) {
                        heading.getTocPage().getParagraphs().remove(heading);
                    }
                }
            }

            // The note separator line runs from the page's left margin to the footer bottom, one
            // unit above bottomY. It is drawn only on a real top-level run when that value is not
            // zero; raw bits make -0.0 count as non-zero.
            if (hasFooter() && !dryRun && Double.doubleToRawLongBits(page.getFooter().getFooterBottom()) != 0L && parentTable == null) {
                Table.drawLine(getOperators(),
                        page.getNoteLineStyle(),
                        new Point(page.getPageInfo().getMargin().getLeft(),
                                bottomY + 1),
                        new Point(page.getFooter().getFooterBottom(),
                                bottomY + 1));
            }

            // Only a normal finish applies the engine's bottom margin, so getClampedY then
            // includes it.
            if (footerFinished) {
                currentY -= margin.getBottom();
            }

            // An unfinished real run trims placed paragraphs so the next page starts where this
            // one stopped.
            if (!dryRun && !finished) {
                trimParagraphs(getParagraphIndex());
            }

            textContext.endMassChanges();
        }
    }

    /**
     * Uses this engine's alignment and keepLayout settings.
     */
    private TextParagraph layoutParagraph(TextFragment fragment, Rectangle boundaries) {
        return createParagraph(fragment, boundaries, page, useFixedAlignment, horizontalAlignment, verticalAlignment, keepLayout);
    }

    /**
     * Builds a text paragraph for the fragment inside boundaries, with clipping on, then applies
     * the fragment's line limit. endEdit always runs, even when layout throws.
     */
    static TextParagraph createParagraph(
            TextFragment fragment,
            Rectangle boundaries,
            Page page,
            boolean useFixedAlignment,
            com.aspose.python.pdf.HorizontalAlignment baseHorizontalAlignment,
            com.aspose.python.pdf.VerticalAlignment baseVerticalAlignment,
            boolean keepLayout) {

        TextParagraph paragraph = new TextParagraph();
        try {
            // Segments still in the default style take the page's default text state; this changes
            // the fragment's own segments.
            if (!page.getPageInfo().getDefaultTextState().isDefaultStyle()) {
                for (TextSegment segment : fragment.getSegments()) {
                    if (segment.getTextState().isDefaultStyle()) {
                        segment.getTextState().applyChangesFrom(page.getPageInfo().getDefaultTextState());
                    }
                }
            }

            paragraph.beginEdit();
            // Fixed alignment overrides the fragment's own horizontal alignment.
            paragraph.setHorizontalAlignment(useFixedAlignment ? baseHorizontalAlignment : fragment.getHorizontalAlignment());
            paragraph.setVerticalAlignment(baseVerticalAlignment);
            paragraph.setRectangle(boundaries);

            Heading heading = TypeHelper.cast(fragment, Heading.class);
            // A heading widens its right margin by the measured width of its computed rectangle
            // text, keeping the text clear of that part.
            double widthCoeff = heading != null ? fragment.getTextState().measureString(heading.computeRectangle().getText()) : 0;

            // The MarginInfo constructor takes left, bottom, right, top, so each fragment margin
            // keeps its side.
            paragraph.setMargin(new MarginInfo(
                    fragment.getMargin().getLeft(),
                    fragment.getMargin().getBottom(),
                    fragment.getMargin().getRight() + widthCoeff,
                    fragment.getMargin().getTop()
            ));

            paragraph.setHyphenSymbol(StringHelper.EMPTY);
            paragraph.getTextRectangle();

            paragraph.setClipOverflow(true);

            // The fragment's options are copied, so replacing wrap mode 3 with the engine's value
            // leaves the fragment's own options unchanged.
            int linkTextOption = keepLayout ? 2 : 0;
            if (fragment.getTextState() == null || fragment.getTextState().getFormattingOptions() == null) {

                paragraph.setFormattingOptions(new TextFormattingOptions(linkTextOption));
            } else {
                TextFormattingOptions formattingOptions = fragment.getTextState().getFormattingOptions().copy();
                if (formattingOptions.getWrapMode() == 3) {
                    formattingOptions.setWrapMode(linkTextOption);
                }

                paragraph.setHyphenSymbol(fragment.getTextState().getFormattingOptions().getHyphenSymbol());
                paragraph.setFormattingOptions(formattingOptions);
            }

            // The fragment is laid as one appended line; whatever does not fit goes to the
            // paragraph's overflow fragments.
            paragraph.appendLine(fragment);

            paragraph = fitParagraph(fragment, paragraph, boundaries, page, useFixedAlignment,
                    baseHorizontalAlignment, baseVerticalAlignment, keepLayout);
        } finally {
            paragraph.endEdit();
        }

        return paragraph;
    }

    /**
     * Enforces the fragment's line limit. The line count is estimated as text height over font
     * size, and when the limit is lower the paragraph is re-laid with a shorter box on a clone and
     * its overflow is dropped.
     */
    private static TextParagraph fitParagraph(
            TextFragment fragment,
            TextParagraph paragraph,

            Rectangle boundaries,
            Page page,

            boolean useFixedAlignment,
            com.aspose.python.pdf.HorizontalAlignment baseHorizontalAlignment,
            com.aspose.python.pdf.VerticalAlignment baseVerticalAlignment,
            boolean keepLayout) {
        if (fragment.getWrapLinesCount() <= 0) {
            return paragraph;
        }

        // Example: height 60 and font size 12 give 5 lines, more than a limit of 3.
        int linesCount = ValueConverter.toInt32(paragraph.getTextRectangle().getHeight() / fragment.getTextState().getFontSize());
        if (fragment.getWrapLinesCount() >= linesCount) {
            return paragraph;
        }

        // The box bottom moves to top minus font size times limit, 36 below the top in the
        // example. This changes the caller's boundaries object.
        boundaries.setLLY(boundaries.getURY() - fragment.getTextState().getFontSize() * fragment.getWrapLinesCount());
        TextFragment clone = TypeHelper.cast(fragment.deepClone(), TextFragment.class);
        paragraph =
                createParagraph(
                        clone,
                        boundaries,
                        page,
                        useFixedAlignment,
                        baseHorizontalAlignment,
                        baseVerticalAlignment,
                        keepLayout);
        TextFragmentCollection fc = paragraph.getOverflowFragments();

        // Removing from the highest index down to 1 clears the 1-based overflow list, so text past
        // the limit is discarded.
        for (int index = fc.size(); index >= 1; index--) {
            fc.removeAt(index);
        }

        return paragraph;
    }

    /**
     * Copies the engine onto cloned paragraphs and a fresh operator list, starting at the current
     * cursor. The margins are taken back off because the constructor adds them again: currentX 82
     * with a left margin of 10 passes 72.
     */
    @Override
    public Object deepClone() {
        return new PageLayoutEngine(
                page,
                TypeHelper.cast(getParagraphs().deepClone(), Paragraphs.class),
                new GenericList<Operator>(),
                columnWidth,
                contentHeight,
                margin,
                currentX - margin.getLeft(),
                currentY + margin.getTop(),
                keepLayout,
                dryRun,
                skipEmptyFirst,
                headerFooterEnabled,
                horizontalAlignment,
                useFixedAlignment,
                verticalAlignment,
                0,
                parentTable);
    }

    /**
     * Sets up the cursor inside the margins and the right limit; paragraphs are laid out only when
     * layout or layoutPage is called.
     */
    public PageLayoutEngine(
            Page page,
            Paragraphs paragraphs,
            GenericList<Operator> operators,
            double columnWidth,
            double contentHeight,
            MarginInfo margin,
            double leftX,
            double topY,
            boolean keepLayout,
            boolean dryRun,
            boolean skipEmptyFirst,
            boolean headerFooterEnabled,
            com.aspose.python.pdf.HorizontalAlignment horizontalAlignment,
            boolean useFixedAlignment,
            com.aspose.python.pdf.VerticalAlignment verticalAlignment,
            double bottomLimit,
            Table parentTable) {
        setParagraphs(paragraphs);
        this.columnWidth = columnWidth;
        this.contentHeight = contentHeight;
        if (margin == null)
            this.margin = new MarginInfo();
        else
            this.margin = margin;
        this.page = page;
        setOperators(operators);
        this.skipEmptyFirst = skipEmptyFirst;
        this.headerFooterEnabled = headerFooterEnabled;
        // The cursor starts below the top margin, while bottomY keeps the raw top for the
        // separator line.
        this.currentY = topY - this.margin.getTop();
        this.bottomY = topY;
        this.currentX = leftX + this.margin.getLeft();
        this.leftX = this.currentX;
        this.keepLayout = keepLayout;
        this.dryRun = dryRun;
        this.horizontalAlignment = horizontalAlignment;
        this.useFixedAlignment = useFixedAlignment;
        this.verticalAlignment = verticalAlignment;

        // contentWidth is the column less both side margins: 500 with 10/10 gives 480.
        this.contentWidth = columnWidth - (this.margin.getLeft() + this.margin.getRight());

        // The bottom limit is raised by the bottom margin; getEffectiveBottom compares the result
        // with bottomMargin.
        this.bottomLimitY = bottomLimit + this.margin.getBottom();
        this.parentTable = parentTable;

        // the right edge is measured on the page as shown: a quarter turn swaps its sides
        Rectangle crop = page.getCropBox();
        crop.rotate(page.getRotate());
        // At top level the limit is the page width less this engine's right margin. In a table it
        // is the column's end, capped at the page width less the page's right margin: width 612,
        // margin 72, leftX 400 and columnWidth 200 give min(600, 540) = 540.
        if (parentTable == null) {
            rightX = crop.getWidth() - this.margin.getRight();
        } else {
            rightX = (columnWidth + leftX) > (crop.getWidth() - page.getPageInfo().getMargin().getRight()) ?
                    (crop.getWidth() - page.getPageInfo().getMargin().getRight())
                    : (columnWidth + leftX);
        }
    }
}
