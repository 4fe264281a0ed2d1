/*
 * Lays out a block element as one sized box holding a single line of child content. measureHeight
 * puts the resolved content height into contentWidth and the content width into contentHeight.
 * createLine turns those sizes, plus the cached borders and paddings, into a LineContext.
 * layoutChildren collects the child elements and lays each one out inside that line. buildBox
 * wraps the line box in an inline content box inside an outer box opened on the flow. initialize
 * and measureHeight must run before createLine and buildBox, because those read the cached edges
 * and measured sizes.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.FontNames.BlockElement;
import com.aspose.python.pdf.internal.boxes.InlineBox;
import com.aspose.python.pdf.internal.boxes.LineBox;
import com.aspose.python.pdf.internal.boxes.OuterBox;
import com.aspose.python.pdf.internal.boxmodel.Box;
import com.aspose.python.pdf.internal.boxmodel.BoxStyle;
import com.aspose.python.pdf.internal.boxmodel.PropertyKey;
import com.aspose.python.pdf.internal.edges.BorderWidths;
import com.aspose.python.pdf.internal.edges.Paddings;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.ContainerLayout;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.SubBreakerPosition;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.lengths.PercentLength;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class BlockLayout extends ParagraphLayout
{
    public BlockLayout(BlockElement owner)
    {
        super(owner);
    }

    /**
     * Each letter in lower and upper case plus one space, 53 characters in all; measureHeight
     * divides their total width by 53, so a measured width of 530 gives an average of 10.
     */
    private static final String alphabet = "aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ ";
    /**
     * Inline box built once in buildBox around the line box; layoutChildren closes it on the flow.
     */
    private InlineBox boxContent;

    private BorderWidths leftInfo;
    private Paddings rightInfo;

    /**
     * Holds the resolved content height, set in measureHeight and read by createLine and buildBox,
     * while contentHeight holds the content width.
     */
    private int contentWidth;
    private int contentHeight;

    /**
     * Set in createLine and reused by buildBox as the line box indent.
     */
    private int centerOffset;

    private FontInfo fontMetrics;
    private BlockElement owner;

    @Override
    public void initialize()
    {
        super.initialize();
        // The cast gives access to the box height and font descriptor used by setTop and
        // getFontMetrics.
        owner = (BlockElement)element;
        leftInfo = getBorders();
        rightInfo = getPaddings();
    }

    @Override
    protected LineContext createLine(BoxContext context)
    {
        // Borders and top and bottom padding count toward the line height only when line height is
        // used; otherwise they stay zero.
        int bordersH = 0;
        if (usesLineHeight())
        {
            // Обработка рамки
            if (leftInfo != null)
                bordersH += leftInfo.getVerticalSize(false, this);
            if (rightInfo != null)
                bordersH += rightInfo.top.getValue() + rightInfo.bottom.getValue();
        }
        // Выравнивание по центру
        centerOffset = (contentWidth - getLeftBorder()) / 2;
        if (floating && centerOffset > 0)
            currentY += centerOffset;
        // ch is the full line height; the LineContext spans from currentY down to currentY minus
        // ch.
        int ch = bordersH + contentWidth;
        if (usesLineHeight() == false && floating == false)
            currentY += contentWidth;
        lineContext = new LineContext(currentY, currentY - ch, ch, ch, getVerticalAlign(), getVerticalAlignKind(), getLineHeightValue(), getBaselineShift(), context.isFirstLine(), 0, 0);
        // Kind 14 puts the baseline at the top border offset, kind 84 at mid-height (ch 60 gives
        // 30), and any other kind leaves the LineContext default.
        switch (getVerticalAlignKind())
        {
            case 14:
                if (leftInfo != null)
                    lineContext.setBaseline(leftInfo.getTopOffset(false));
                break;
            case 84:
                lineContext.setBaseline(ch / 2);
                break;
            default:
                break;
        }
        return lineContext;
    }

    @Override
    public void setTop(int top)
    {
        // Non-floating blocks centre the font's ascent and descent in the box height; height 100,
        // ascent 30 and descent 10 give (100 - 30 + 10) / 2 + 30 = 70.
        if (floating)
            super.setTop(top);
        else
            super.setTop((owner.getBoxHeight().resolve(this) - getFontMetrics().getAscent() + getFontMetrics().getDescent()) / 2 + getFontMetrics().getAscent());
    }

    /// Определяет размеры в единицах документа
    @Override
    protected int measureHeight(BoxContext context)
    {
        // With line height in use, the owner's box height is taken as is and borders are not
        // subtracted.
        if (usesLineHeight())
            contentWidth = owner.getBoxHeight().resolve(this);
        else
        {
            contentWidth = getSpecifiedHeight();
            // Under box sizing 220, borders are removed from the specified size and the result is
            // clamped at zero, so a height of 10 with borders of 14 becomes 0.
            if (getBoxSizing() == 220)
            {
                contentWidth -= leftInfo.getVerticalSize(false, this);
                if (contentWidth < 0)
                    contentWidth = 0;
            }
        }

        // A specified width is used unless width is auto, or is a percentage while the available
        // width is zero; in those cases the average character width from the font stands in.
        if (!isAutoWidth() &&
                    (!TypeHelper.is(LayoutProperties.getWidth(this), PercentLength.class) || context.getAvailableWidth() != 0))
        {
            contentHeight = getSpecifiedWidth();
            if (getBoxSizing() == 220)
            {
                contentHeight -= leftInfo.getHorizontalSize(false, this);
                if (contentHeight < 0)
                    contentHeight = 0;
            }
        }
        else
            // average character width
            contentHeight = getFontMetrics().measureWidth(alphabet) / alphabet.length();
        // The returned value is the width held in contentHeight.
        return contentHeight;
    }

    private FontInfo getFontMetrics()
    {
        // Resolved from the document's font cache on first use, then reused for every later call.
        if (fontMetrics == null)
            fontMetrics = owner.getDocument().getServices().getFontCache().getFont(owner.getFontDescriptor());
        return fontMetrics;
    }

    @Override
    public <T> void layoutChildren(ElementSource<T> source, BoxContext context)
    {
        GenericList<Element2> ar = new GenericList();
        LayoutContext lastLayout = null;
        Element2 lastElement = null;
        SubBreakerPosition floatNode = null;
        Element2 bi;
        while (source.hasNext())
        {
            bi = source.next();
            Element2 de = bi;
            // A marker is replaced by its target so that the real element is collected.
            if (TypeHelper.is(bi, MarkerBox.class))
                de = bi.getTarget();
            // Если нашли разрыв
            if (TypeHelper.is(bi, SubBreakerPosition.class))
            {
                // At most one SubBreakerPosition may appear; a second one throws.
                if (floatNode != null)
                    throw new SystemException2("Only one SubBreakerPosition allowed");
                floatNode = ((SubBreakerPosition) bi);
            }
            else if (de != null && TypeHelper.is(de, ElementWrapper.Empty.class) == false)
            {
                ar.addItem(de);
                lastLayout = de.getLayout();
                lastElement = de;
            }
        }

        beginChildren();
        // measureLines runs before and after child layout. Its last argument is true when nothing
        // was collected or the last element ends a line.
        measureLines(true, true, (lastElement == null || endsLine(lastElement)));
        LayoutContext copiedStyleWithoutItem = null;
        if (floatNode == null)
        {
            ElementSource lc = new ElementSource<>(new ListCursor<>(ar));
            LayoutContext selectedLayout;
            while ((selectedLayout = lc.nextLayout()) != null)
            {
                // Flag 128 is raised only while laying out the last element on a last line. Flag
                // 256 is set after each child, so every later child sees it.
                context.setFlag(128, context.isLastLine()
                                            && selectedLayout == lastLayout);
                selectedLayout.layout(lc, context);
                context.setState(context.getState());
                context.setFlag(256, true);
                copiedStyleWithoutItem = selectedLayout;
            }

            // Attaching the line box to the outer box and closing boxContent ends the content that
            // buildBox opened on the flow.
            if (getLineBox() != null)
            {
                getLineBox().setParent(getOuterBox());
                getFlow().close(boxContent);
            }
        }
        else
            ((ContainerLayout) floatNode.getOwner()).flush();

        measureLines(false, true, (lastElement == null || endsLine(lastElement)));
        // Flag 128 ends up true only on a last line where no child layout ran.
        context.setFlag(128, context.isLastLine()
                                    && copiedStyleWithoutItem == null);
    }

    @Override
    public Box buildBox(Box box)
    {
        // The boxes are built only on the first call; later calls return the existing outer box.
        if (getOuterBox() == null)
        {
            setLineBox(new LineBox(box));

            boxContent = new InlineBox();
            boxContent.setInner((Box) getLineBox());
            boxContent.setIndent(0);
            BorderRenderer.copyProperty(boxContent, element.getColor());
            BorderRenderer.copyProperty(boxContent, element.getOpacity());
            BorderRenderer.copyFlags(boxContent, element.getVisibility());

            BorderRenderer.copyProperty(boxContent, getFontMetrics());
            // Width is content width plus horizontal borders and left and right padding. The box
            // width set below leaves padding out.
            boxContent.setWidth(contentHeight + leftInfo.getHorizontalSize(false, this) + rightInfo.left.getValue() +
                                      rightInfo.right.getValue());
            BorderRenderer.copyFlags(boxContent, 207);
            BorderRenderer.setBoxWidth(boxContent, contentHeight + leftInfo.getLeftWidth(false, this) +
                                                leftInfo.getRightWidth(false, this));
            // Border heights are added only under box sizing 220 or line height, matching the
            // subtraction in measureHeight.
            if (getBoxSizing() == 220 || usesLineHeight())
                BorderRenderer.setBoxHeight(boxContent, contentWidth + leftInfo.getTopWidth(false, this) +
                                                      leftInfo.getBottomWidth(false, this));
            else
                BorderRenderer.setBoxHeight(boxContent, contentWidth);
            int defaultSize = 0;
            // The line baseline from createLine is added to the vertical offset unless the
            // vertical-align kind is 14, so createLine must have run first.
            if (getVerticalAlign() != null && getVerticalAlign().getKind() != 14)
                defaultSize = lineContext.getBaseline();
            // Offsets place the content inside the left and top borders and padding.
            boxContent.setProperty(PropertyKey.OFFSET_X, leftInfo.getLeftOffset(false) + rightInfo.left.resolve(this));
            boxContent.setProperty(PropertyKey.OFFSET_Y,
                    leftInfo.getTopOffset(false) + rightInfo.top.resolve(this) + defaultSize);

            getLineBox().setProperty(PropertyKey.CLIP, true);
            BorderRenderer.copyProperty(getLineBox(), element.getColor());
            BorderRenderer.copyProperty(getLineBox(), element.getOpacity());

            BorderRenderer.copyFlags(getLineBox(), element.getVisibility());

            BorderRenderer.copyBorders(getLineBox(), leftInfo, false, false, false, false, this);
            getLineBox().setWidth(contentHeight + leftInfo.getHorizontalSize(false, this) +
                                      rightInfo.left.getValue() + rightInfo.right.getValue());
            getLineBox().setParent(getParentBox());
            // Drawing is clipped to the specified width and height.
            getLineBox().setClip(new RectangleF(0.0F, 0.0F, getSpecifiedWidth(), getSpecifiedHeight()));
            // The centring offset from createLine becomes the line box indent only without line
            // height and when the left border is smaller than the content height.
            if (!usesLineHeight() && getLeftBorder() < contentWidth)
                getLineBox().setIndent(centerOffset);
            setOuterBox(new OuterBox());
            getOuterBox().setIndent(leftInfo.getBottomWidth(false, this));
            getOuterBox().setProperty(PropertyKey.WRAPPER, true);
            BorderRenderer.copyProperty(getOuterBox(), element.getColor());
            BorderRenderer.copyProperty(getOuterBox(), element.getOpacity());
            BorderRenderer.copyFlags(getOuterBox(), element.getVisibility());

            // The outer box is opened on the flow here and boxContent is closed in layoutChildren,
            // so buildBox must precede layoutChildren.
            getFlow().open(getOuterBox());
            setBoxStyle(new BoxStyle());
            getOuterBox().setStyle(getBoxStyle());
            setContent(boxContent);
        }
        return getOuterBox();
    }
}
