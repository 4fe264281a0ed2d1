package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * Heading element.
 */
public final class Heading extends TextFragment {
    private Page tocPage;
    private double left;
    private double top;
    private int startNumber;
    private boolean autoSequence;
    private boolean inList;
    private Page destinationPage;
    private int level;
    private NumberingStyle style;
    private TextSegment userLabel;
    private TextSegment labelSegment = new TextSegment();
    /**
     * Tab stops fall every 50 units. padLeaderTabs pads each tab out to the next multiple of this
     * width.
     */
    private final double tabStopWidth = 50.0D;
    private int splitIndex = 0;
    private static TocInfo defaultTocInfo;

    /**
     * Creates a new heading.
     */
    public Heading() {
        // These defaults are arabic numerals, start number 1 and listed in the TOC.
        // writeProperties leaves out any attribute that still holds its default.
        style = NumberingStyle.NumeralsArabic;
        startNumber = 1;
        inList = true;
    }

    /**
     * Creates a heading with a given level.
     * @param level Heading level that defines indent in pages list.
     */
    public Heading(final int level) {
        this();
        this.setLevel(level);
    }

    /**
     * Indicates the page that hosts the heading in page list.
     */
    public Page getTocPage() {
        return tocPage;
    }

    /**
     * Indicates the page that hosts the heading in page list.
     */
    public void setTocPage(Page value) {
        this.tocPage = value;
    }

    /**
     * Gets value of default TocInfo.
     */
    static TocInfo rebuildTocInfo() {
        // If there is no default TocInfo create it.
        if (defaultTocInfo == null) {
            defaultTocInfo = new TocInfo();
        }
        return defaultTocInfo;
    }

    /**
     * Indent from left position.
     */
    double invalidateRectangle() {
        return this.left;
    }

    void adjustWidth(double value) {
        this.left = value;
    }

    /**
     * Indent from top position.
     */
    public double getTop() {
        return top;
    }

    /**
     * Indent from top position.
     */
    public void setTop(double value) {
        this.top = value;
    }

    /**
     * Number used to start the heading caption, default = 1.
     */
    public int getStartNumber() {
        return startNumber;
    }

    /**
     * Number used to start the heading caption, default = 1.
     */
    public void setStartNumber(int value) {
        this.startNumber = value;
    }

    /**
     * If true, the heading label is generated automatically.
     */
    public boolean isAutoSequence() {
        return autoSequence;
    }

    /**
     * If true, the heading label is generated automatically.
     */
    public void setAutoSequence(boolean value) {
        this.autoSequence = value;
    }

    /**
     * An heading is in list if IsInList is true.
     */
    public boolean isInList() {
        return inList;
    }

    /**
     * An heading is in list if IsInList is true.
     */
    public void setInList(boolean value) {
        this.inList = value;
    }

    /**
     * Destination page, shows wich page number should be shown in page list
     * near heading.
     */
    public Page getDestinationPage() {
        return destinationPage;
    }

    /**
     * Destination page, shows wich page number should be shown in page list
     * near heading.
     */
    public void setDestinationPage(Page value) {
        this.destinationPage = value;
    }

    /**
     * Heading level that defines indent in pages list.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Heading level that defines indent in pages list.
     */
    public void setLevel(int value) {
        this.level = value;
    }

    /**
     * Caption label.
     */
    public NumberingStyle getStyle() {
        return style;
    }

    /**
     * Caption label.
     */
    public void setStyle(NumberingStyle value) {
        this.style = value;
    }

    /**
     * User Defined Heading.
     */
    public TextSegment getUserLabel() {
        return userLabel;
    }

    /**
     * User Defined Heading.
     */
    public void setUserLabel(TextSegment value) {
        this.userLabel = value;
    }

    /**
     * Text of the segment containing heading number.
     */
    final TextSegment computeRectangle() {
        return labelSegment;
    }

    /**
     * Whether the layout format can be applied.
     * @param tocInfo The TocInfo to use
     * @return True if the layout format can be applied.
     */
    private boolean hasLevelFormat(final TocInfo tocInfo) {
        // Levels are 1-based, so level N uses format entry N-1. For example, level 3 needs at
        // least 3 entries and reads index 2.
        return tocInfo.getFormatArray() != null
            && tocInfo.getFormatArray().length > (getLevel() - 1);
    }

    /**
     * Adds a link annotation for this heading in a toc page.
     * @param page The page the annotation is added to
     * @param margin The margin of the annotation.
     * @param right The right most boundary for the annotation.
     * @param totalWidth The height of the annotation.
     * @param left The left most boundary of the annotation.
     * @param top The top of the annotation.
     */
    private void addLinkAnnotation(final Page page, final MarginInfo margin, final double right, final double totalWidth, final double left, final double top) {
        // The link rectangle is shifted down by this heading's top margin. It spans from left to
        // right minus the right margin, and from top-y down by the given height. For example, top
        // 700, margin 10 and height 14 give 690 down to 676.
        double y = getMargin().getTop();

        LinkAnnotation la = new LinkAnnotation(page,
            new Rectangle(left, top - y, right - margin.getRight(),
                top - totalWidth - y));
        la.setBorder(new Border(la));
        la.getBorder().setWidth(0);
        // The annotation is attached to the page only when a destination page is known. Otherwise
        // it is built and dropped.
        if (getDestinationPage() != null) {
            Rectangle rectangle = getDestinationPage().getPageRect(true);

            // The target point is this heading's left indent at the full height of the destination
            // page, with zoom 0.
            la.setAction(new GoToAction(
                XYZExplicitDestination.createDestination(getDestinationPage(),
                    invalidateRectangle(), rectangle.getHeight(), 0.0, true)));
            page.getAnnotations().add(la);
        }
    }

    /**
     * Get the tabRepeatString.
     * @return The tabRepeatString as a String.
     */
    String computeTotalWidth() {
        // Without a TOC page the leader is always a dot.
        if (getTocPage() == null) {
            return ".";
        }

        int lineDash = getTocPage().getTocInfo().getLineDash();

        // A per-level format overrides the TocInfo-wide line dash.
        if (hasLevelFormat(getTocPage().getTocInfo())) {
            lineDash = getTocPage().getTocInfo().getFormatArray()[
                getLevel() - 1].getLineDash();
        }
        // Dash styles 0 and 1 give an underscore, 2 a dot, and 3 a space. Any other value falls
        // back to a dot.
        switch (lineDash) {
            case 0:
                return "_";
            case 1:
                return "_";
            case 2:
                return ".";
            case 3:
                return CharHelper.toString(' ');
            default:
                return ".";
        }
    }

    /**
     * Fits the label to fit one line.
     * @param lastPar List of paragraphs
     * @param state The TextState to use.
     * @param labelRect Available width for the line.
     * @param page The current page.
     * @param subsequentIndent Indent of the label text.
     * @param rect The rectangle of the registered paragraph.
     * @param overhang a 1 element array to hold the charOverhang value
     */
    private void fitLabelToLine(
        final TextParagraph[] lastPar, final TextState state,
        final double labelRect, final Page page, final float subsequentIndent,
        final Rectangle rect, final int[] overhang) {
        TextSegment tempSegment = lastPar[0].getLastSegment();
        TextState localState = new TextState();
        localState.applyChangesFrom(state);
        // For CJK font names, the last segment is measured with a font picked by FontResolver, so
        // the leader count follows the substituted glyph widths.
        if (state.isFontSet() && CjkNameDetector.isCjkName(state.getFont().getFontName())) {
            Font font = null;
            Font[] tempFont = new Font[] { font };
            boolean found = !FontResolver.tryFindFont(tempSegment.getText(), localState.getFont(), tempFont);
            font = tempFont[0];
            if (found) {
                // One specific font name is accepted as found. Other fonts must cover the text's
                // characters; if they do not, the standard equivalent of the original font is
                // used.
                if ("MS Gothic".equals(font.getFontName())
                    || FontResolver.fitsCharRange(font.getIPdfFont(), tempSegment.getText())) {
                    localState.setFont(font);
                } else {
                    String fontName = FontResolver.getStandardFontName(state.getFont().getFontName());
                    localState.setFont(FontRepository.findFont(fontName));
                }
            }
        }
        double tempSegmentWidth = localState.measureString(tempSegment.getText());
        double labelWidth = state.measureString(labelSegment.getText());


        double repeatStringWidth = state.measureString(computeTotalWidth());

        // Reset before the early return, so a heading with no TOC page reports 0 leaders.
        overhang[0] = 0;

        if (getTocPage() == null) {
            return;
        }

        int pageNumber = 0;
        if (getTocPage().getTocInfo().isShowPageNumbers()) {
            if (getDestinationPage() == null) {
                throw new PdfException(
                    "TocInfo#DestinationPage should not be null, or use option "
                    + "TocInfo#setShowPageNumbers(false)");
            }
            // Destinations after the TOC end page are shifted by the extra TOC pages not yet
            // inserted before this one. For example, index 5 with end page 2 and 3 TOC pages gives
            // 5 + 2 = 7 on the TOC's first page.
            pageNumber = getDestinationPage().getNumber()
                + (page.getTocInfo().getTocEndPage()
                >= getDestinationPage().getNumber() ? 0 : getTocPage()
                .getTocInfo().getTocPageCount() - 1 - (page.getNumber() - page.getTocInfo().getTocEndPage()));
        }

        // When TOC pages are not counted, their number is subtracted. The earlier example then
        // gives 7 - 3 = 4.
        if (!getTocPage().getTocInfo().isCountTocPages()) {
            pageNumber -= getTocPage().getTocInfo().getTocPageCount();
        }

        String tempString = StringHelper.concat(new String[] {
            getTocPage().getTocInfo().getPageNumbersPrefix(),
            Int32.toString(pageNumber) });

        double page2Width = state.measureString(tempString);

        // This is the width left for leaders. It is the available width less the page number text,
        // last segment, label, both margins and the subsequent-line indent.
        double summWidth = labelRect - page2Width - tempSegmentWidth
            - labelWidth - getMargin().getRight() - getMargin().getLeft()
            - subsequentIndent;

        // Leaders are kept one below what fits. For example, 200 / 5 = 40 gives 39 repeats.
        overhang[0] = ValueConverter.toInt32(Double.valueOf(summWidth / repeatStringWidth))
            - 1;

        // Fewer than 3 leaders means the line is too full. Instead, record in splitIndex where the
        // tail of the last segment exceeds the free width; splitLabelOverflow uses it when the
        // text has no space. splitIndex stays unchanged if the width is never exceeded.
        if (overhang[0] < 3) {
            getTextState().applyChangesFrom(state);
            String tempStr = tempSegment.getText();
            int lineLength = tempStr.length();
            double ajustWidth = 0.0;
            for (int i = lineLength - 1; i >= 0; --i) {
                ajustWidth = localState.measureString(StringHelper.substring(tempStr, i, lineLength - i));
                if (ajustWidth > summWidth) {
                    splitIndex = i;
                    break;
                }
            }
            return;
        }
        TextBuilder2 sb = new TextBuilder2();
        for (int i = 0; i < overhang[0]; ++i) {
            sb.append(computeTotalWidth());
        }
        String tempText = labelSegment.getText();
        TextSegment tempSeg = new TextSegment(tempText);
        tempSeg.getTextState().applyChangesFrom(state);
        String tempPageNumbers = getTocPage().getTocInfo().isShowPageNumbers()
            ? sb + tempString : StringHelper.EMPTY;
        TextSegment pageSeg = new TextSegment(tempPageNumbers);
        pageSeg.getTextState().applyChangesFrom(state);

        // A paragraph of zero height is laid out again from a clone of this heading before
        // segments are inserted into it.
        if (lastPar[0].getTextRectangle().getHeight() == 0) {
            lastPar[0] = PageLayoutEngine.createParagraph(
                TypeHelper.castTo(this.deepClone(), Heading.class),
                rect, page, false, HorizontalAlignment.Left,
                VerticalAlignment.Top, true);
        }

        double labelSeg1Width = state.measureString(tempText);
        double labelSeg3Width = state.measureString(tempPageNumbers);
        // This is the width left over after whole leaders, always less than one leader.
        double shrinkToWidth =
            summWidth - overhang[0] * repeatStringWidth;
        double textWidth = labelSeg1Width + tempSegmentWidth + labelSeg3Width;

        // Text is stretched horizontally to absorb the leftover width. For example, 300 units of
        // text with 3 left over gives 101%.
        float hScaleValue = (float) ((textWidth + shrinkToWidth)
            / textWidth) * 100;
        localState.setHorizontalScaling(hScaleValue);
        tempSegment.getTextState().applyChangesFrom(localState);
        pageSeg.getTextState().setHorizontalScaling(hScaleValue);

        // Fragments are 1-based. The label goes before the first fragment, and each later fragment
        // gets spacing at index 0 equal to the label width.
        if (!"".equals(tempText)) {
            lastPar[0].insertSegmentFirst(
                lastPar[0].getFragments()
                    .get_Item(1), tempSeg);
            for (int j = 2; j <= lastPar[0].getFragments().size(); ++j) {
                HashDictionary<Integer, Double> hds = new HashDictionary();
                hds.set_Item(0, labelSeg1Width);
                lastPar[0].getFragments().get_Item(j).getTextState()
                    .setCharOffsets(hds);
            }
        }
        // The leaders and page number are appended to the last fragment. With page numbers off,
        // this is an empty segment.
        lastPar[0].appendSegment(
            lastPar[0].getFragments().get_Item(
                lastPar[0].getFragments().size()),
            pageSeg);
    }

    /**
     * Deep clone heading.
     * @return A deep clone of this heading.
     */
    @Override public Object deepClone() {
        // Start number, user label and label segment are not copied, so the clone keeps the
        // constructor defaults and an empty label.
        Heading clone = new Heading();
        this.copyTo(clone);
        clone.setInList(this.isInList());
        clone.setAutoSequence(this.isAutoSequence());
        clone.setLevel(this.getLevel());
        clone.setStyle(this.getStyle());
        clone.setTocPage(this.getTocPage());
        clone.setDestinationPage(this.getDestinationPage());
        clone.adjustWidth(this.invalidateRectangle());
        clone.setTop(this.getTop());
        return clone;
    }

    /**
     * Clones this instance.
     * @return A clone of the instance.
     */
    @Override public Object cloneWithSegments() {
        Heading clone = new Heading();
        this.copySegmentsTo(clone);
        clone.setInList(this.isInList());
        clone.setAutoSequence(this.isAutoSequence());
        clone.setLevel(this.getLevel());
        clone.setStyle(this.getStyle());
        clone.setTocPage(this.getTocPage());
        clone.setDestinationPage(this.getDestinationPage());
        clone.adjustWidth(this.invalidateRectangle());
        clone.setTop(this.getTop());
        return clone;
    }

    /**
     * Layouts the heading.
     * @param left The left boundary for the heading.
     * @param top The top boundary for the heading.
     * @param page The page the heading will be added to.
     * @param rect The rectangle of the registered paragraph.
     * @param keptHeadings List of headings kept that should be added to toc.
     * @return clone of last remaining row of heading (if any)
     */
    private TextParagraph layoutTocEntry(final double left,
                                         final double top,
                                         final Page page,
                                         final Rectangle rect,
                                         final GenericList<Heading> keptHeadings) {
        // Only a listed heading with a TOC page gets a copy added to that TOC page.
        if (getTocPage() != null) {
            if (isInList()) {

                // These values must be set before deepClone, so the TOC copy carries the
                // destination and position.
                setDestinationPage(page);

                setTop(top);
                adjustWidth(left);
                Heading heading = TypeHelper.castTo(this.deepClone(), Heading.class);
                heading.padLeaderTabs(new TextFragment().getTextState());

                // Segments are 1-based. Resetting them to a default text state keeps the heading's
                // own styling out of the TOC copy.
                for (int i = heading.getSegments().size(); i >= 1; --i) {
                    heading.getSegments().get_Item(i).setTextState(
                        new TextFragment().getTextState());
                }
                getTocPage().getParagraphs().add(heading);

                // Remember the toc copy of a heading kept with the next paragraph
                if (isKeptWithNext()) {
                    keptHeadings.addItem(heading);
                }
            }
        }
        // This is the gap after the label, 20 units minus the label width. For example, a label 15
        // wide leaves 5, and negative values become 0 below.
        double width = 20 - getTextState().measureString(labelSegment.getText());

        // Without a label, the heading is laid out as a plain clone.
        TextFragment tempLabel =
            TypeHelper.castTo(this.deepClone(), TextFragment.class);

        // With a label, a fragment is built with the label first, followed by the heading's
        // segments. The label takes the font of the first segment.
        if (!"".equals(labelSegment.getText())) {
            tempLabel = new TextFragment();
            tempLabel.setMargin(this.getMargin());
            tempLabel.setTextState2(this.getTextState());
            TextState tempState = this.getSegments().get_Item(1).getTextState();
            labelSegment.getTextState().setFont(tempState.getFont());
            tempLabel.getSegments().add(labelSegment);
            for (TextSegment seg : this.getSegments()) {
                tempLabel.getSegments().add(seg);
            }
            tempLabel.getTextState().setHasCharOffsets(true);
            tempLabel.getTextState().setCharOffsets(new HashDictionary<Integer, Double>());
            // The spacing key is the label's length, so the gap is inserted right after the label
            // characters.
            tempLabel.getTextState().getCharOffsets().addItem(
                labelSegment.getText().length(), (width > 0) ? width : 0);
        }
        return PageLayoutEngine.createParagraph(tempLabel, rect, page, false,
            HorizontalAlignment.Left, VerticalAlignment.Top, true);
    }

    /**
     * Splits the label overflow.
     * @param lastPar List of paragraphs
     * @param label label string
     * @param rect The rectangle of the registered paragraph.
     * @param page The page the annotation is added to.
     */
    private void splitLabelOverflow(final TextParagraph[] lastPar,
                                    final TextFragment label,
                                    final Rectangle rect, final Page page) {
        TextSegment tempSegment = label.getSegments().get_Item(
            label.getSegments().size());

        // The split falls at the last space, or at splitIndex from fitLabelToLine when there is no
        // space.
        int index = StringHelper.lastIndexOf(tempSegment.getText(), ' ');
        index = (index >= 0) ? index : splitIndex;
        TextFragment tempFragmentHeading =
            TypeHelper.castTo(label.deepClone(),
                TextFragment.class);
        tempFragmentHeading.setText(
            StringHelper.substring(tempSegment.getText(), 0, index));
        tempFragmentHeading.getTextState().applyChangesFrom(label
            .getTextState());

        TextFragment tempFragmentNumber = new TextFragment(
            StringHelper.trim(
                StringHelper.substring(tempSegment.getText(),
                    index, tempSegment.getText().length()
                        - index)));
        lastPar[0] = PageLayoutEngine.createParagraph(tempFragmentHeading, rect,
            page, false, HorizontalAlignment.Left, VerticalAlignment.Top, true);
        // The trimmed remainder joins the first overflow fragment after a space. If there is no
        // overflow, it becomes a new line.
        if (lastPar[0].getOverflowFragments().size() >= 1) {
            lastPar[0].getOverflowFragments().get_Item(1).setText(
                StringHelper.concat(
                    new String[] {
                        lastPar[0].getOverflowFragments().get_Item(1).getText(),
                        StringHelper.concatObjects(
                            new Object[] {
                                Character.valueOf(' '),
                                tempFragmentNumber.getText() }
                        )
                    }));
        } else {
            lastPar[0].appendLine(tempFragmentNumber);
        }
    }

    /**
     * Replaces tabs with spaces up to the next tab stop.
     * @param textState The text state used to measure the text.
     */
    private void padLeaderTabs(final TextState textState) {
        String xTab = "\t";
        for (TextSegment seg : getSegments()) {
            if (StringHelper.contains(seg.getText(), xTab)) {
                int xTabIdx = StringHelper.indexOf(seg.getText(), xTab);
                double wStrIdx =
                    textState.measureString(
                        StringHelper.substring(seg.getText(), 0, xTabIdx));
                // Advance to the first stop at or beyond the text width. For example, 120 gives
                // 150, and 30 / 5 (space width) = 6 spaces; exactly 100 gives 0 spaces.
                double i = tabStopWidth;
                while (i < wStrIdx) {
                    i += tabStopWidth;
                }
                int wStrPadLen = TypeHelper.toInt(
                    Double.valueOf(
                        MathHelper.round(
                            (i - wStrIdx)
                            / textState.measureString(" "))), 14);

                char xStrPad = ' ';
                seg.setText(
                    StringHelper.replace(
                        seg.getText(), xTab,
                        StringHelper.repeat(xStrPad, wStrPadLen)));
            }
        }
    }

    private TextParagraph layoutEntryLines(
        final double left,
        final double top,
        final Page page,
        final double labelRect,
        final double right,
        final MarginInfo margin,
        final Rectangle rect) {
        float subsequentIndent = 0;
        TocInfo tocInfo = page.getTocInfo();

        TextState localState = new TextFragment().getTextState();

        // The base state comes from the last segment. A level format, if present, overrides it.
        localState.applyChangesFrom(
            getSegments().get_Item(getSegments().size())
                .getTextState());

        if (hasLevelFormat(tocInfo)) {
            LevelFormat levelFormat = tocInfo.getFormatArray()[
                getLevel() - 1];
            localState.applyChangesFrom(levelFormat.getTextState());
            // The margin is cloned, so later changes to this heading do not alter the shared level
            // format.
            setMargin(
                TypeHelper.castTo(
                    (levelFormat.getMargin().deepClone()),
                    MarginInfo.class));
            subsequentIndent = levelFormat.getSubsequentLinesIndent();
            getSegments().get_Item(getSegments().size()).getTextState()
                .applyChangesFrom(localState);
        }
        padLeaderTabs(localState);
        TextParagraph lastPar = PageLayoutEngine.createParagraph(this, rect,
            page, false,
            HorizontalAlignment.Left, VerticalAlignment.Top, true);

        // Overflow, or no laid-out fragments, yields null instead of a TOC line.
        if (lastPar.getOverflowFragments().size() > 0
            || lastPar.getFragments().size() == 0) {
            return null;
        }
        lastPar.setSubsequentLinesIndent(subsequentIndent);

        // Starting at 0, the split-and-refit loop body runs at most once.
        int maxReAttempt = 0;

        int[] overhang = new int[] { 0 };
        TextParagraph[] tempLastPar = new TextParagraph[] { lastPar };
        fitLabelToLine(tempLastPar, localState, labelRect, page,
            subsequentIndent, rect, overhang);
        lastPar = tempLastPar[0];
        int charOverhang = overhang[0];

        while (charOverhang < 3 && (maxReAttempt >= 0)) {

            tempLastPar[0] = lastPar;
            splitLabelOverflow(tempLastPar, this, rect, page);

            lastPar = tempLastPar[0];
            overhang[0] = charOverhang;
            fitLabelToLine(tempLastPar, localState, labelRect, page,
                subsequentIndent, rect, overhang);
            lastPar = tempLastPar[0];
            charOverhang = overhang[0];

            maxReAttempt--;
        }
        // Only listed headings get a link. Its height is taken from the final paragraph.
        if (isInList()) {
            addLinkAnnotation(page, margin, right,
                lastPar.getTextRectangle().getHeight(), left, top);
        }
        return lastPar;
    }

    /**
     * Layouts the heading.
     * @param heightLeft The left boundary of the heading.
     * @param top Array whose first element holds the top of the heading.
     * @param rect The rectangle of the registered paragraph.
     * @param margin The margins of the heading.
     * @param right The most right boundary of the heading to be drawn.
     * @param labelRect The the right of the labels valid area.
     * @param keptHeaderings List of headings kept that should be added to toc.
     * @param destinationPage The page the heading is placed on.
     * @return clone of last remaining row of heading (if any)
     */
    TextParagraph layoutHeading(final double heightLeft,
                                final double[] top, final Rectangle rect,
                                final MarginInfo margin,
                                final double right, final double labelRect,
                                final GenericList<Heading> keptHeaderings,
                                final Page destinationPage) {
        TextParagraph lastPar;
        // The label is generated only once: when it is still empty and auto sequence is on. A page
        // without a TocInfo falls back to the shared default.
        if ("".equals(labelSegment.getText())) {
            if (isAutoSequence()) {
                TocInfo tempTocInfo;
                if (destinationPage.getTocInfo() == null) {
                    tempTocInfo = Heading.rebuildTocInfo();
                } else {
                    tempTocInfo = destinationPage.getTocInfo();
                }

                labelSegment = tempTocInfo.createLabel(getLevel(), this);
            }
        }
        // A page with no TocInfo holds the heading itself. A page with a TocInfo lays this heading
        // out as a TOC entry line.
        if (destinationPage.getTocInfo() == null) {
            lastPar = layoutTocEntry(heightLeft, top[0], destinationPage, rect,
                keptHeaderings);
        } else {
            lastPar = layoutEntryLines(heightLeft, top[0], destinationPage,
                labelRect, right, margin, rect);
        }
        return lastPar;
    }

    /**
     * Writes the properties to log.
     * @param writer The writer to write to.
     */
    @Override protected void writeProperties(final ReportWriter writer) {
        writer.writeStartElement("Heading");

        if (getStyle() != NumberingStyle.NumeralsArabic) {
            writer.writeAttribute("Style", Int32.toString(getStyle().getValue()));
        }
        if (getLevel() != 0) {
            writer.writeAttribute("Level", Int32.toString(getLevel()));
        }
        if (!isInList()) {
            writer.writeAttribute("IsInList", BooleanParser.toString(isInList()));
        }
        if (isAutoSequence()) {
            writer.writeAttribute("IsAutoSequence",
                BooleanParser.toString(isAutoSequence()));
        }
        // Raw bits are compared, so only positive zero is omitted and -0.0 is still written.
        if (Double.doubleToRawLongBits(invalidateRectangle()) != 0) {
            writer.writeAttribute("Left",
                com.aspose.python.pdf.internal.ms.System.Double.toString(invalidateRectangle()));
        }
        if (getStartNumber() != 1) {
            writer.writeAttribute("StartNumber", Int32.toString(getStartNumber()));
        }
        super.writeProperties(writer);
        writer.writeEndElement();
    }

    /**
     * Order must match the case indices in readProperties.
     */
    private static final NameTable attributeNames2 = new NameTable(
        new String[] {
            "Style",
            "Level",
            "IsInList",
            "IsAutoSequence",
            "Left",
            "StartNumber" });

    /**
     * Reads the properties from log.
     * @param reader The reader to read from.
     */
    @Override protected void readProperties(final AnnotationReader reader) {
        int numAttributes = reader.getAttributeCount();
        for (int i = 0; i < numAttributes; ++i) {
            reader.moveToAttribute(i);
            // Names not in the table fall to default and are left for the base class.
            switch (attributeNames2.indexOf(reader.getName())) {
                case 0:
                    setStyle(NumberingStyle.getByValue(
                        ValueConverter.toInt32(reader.getValue())));
                    break;
                case 1:
                    setLevel(ValueConverter.toInt32(reader.getValue()));
                    break;
                case 2:
                    setInList(ValueConverter.toBoolean(reader.getValue()));
                    break;
                case 3:
                    setAutoSequence(ValueConverter.toBoolean(reader.getValue()));
                    break;
                case 4:
                    adjustWidth(ValueConverter.toDouble(reader.getValue()));
                    break;
                case 5:
                    setStartNumber(ValueConverter.toInt32(reader.getValue()));
                    break;
                default:
                    break;
            }
        }
        // Base-class attributes are read after this class's own attributes.
        super.readProperties(reader);
    }
}
