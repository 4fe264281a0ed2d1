/*
 * Builds vector appearances for form fields (text fields, check boxes, list and combo boxes, radio
 * buttons and push buttons) as GraphicGroup trees of path elements and text elements. Each public
 * create method starts a fresh group and adds children in painting order: background first, then
 * content or text, then border and frame, so later children paint over earlier ones. Filled
 * backgrounds, dark gray borders and the outer radio circle are added only when the render options
 * turn form field decorations on; frames, arrows, check marks and text are added either way. The
 * only instance state is the render options passed to the constructor.
 */
package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.foundation.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BezierSegment;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxItem;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.PushButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.RadioButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/// <summary>
/// Class represent form fields painter.
/// </summary>
public class FormFieldPainter {
    /**
     * Fixed palette and stroke width shared by every helper; lineWidth is both the border pen
     * width and the amount each frame rectangle is grown by.
     */
    private static final DrColor whiteColor = DrColor.WHITE;
    private static final DrColor whiteSmokeColor = DrColor.WHITE_SMOKE;
    private static final DrColor darkGrayColor = DrColor.DARK_GRAY;
    private static final DrColor blackColor = DrColor.BLACK;
    private static final float lineWidth = 1.0f;
    /**
     * Queried by drawBorder, drawFilledRectangle and createRadioButtonAppearance to decide whether
     * decorations are drawn.
     */
    private RenderOptions renderOptions;

    /// <summary>
    /// Contructor for FormFieldPainter
    /// </summary>
    /// <param orderNumber="renderOptions">Renering Options</param>
    public FormFieldPainter(RenderOptions renderOptions) {
        // Stored without a null check; every public create method reads it, so a null value fails
        // with a NullPointerException on the first appearance built.
        this.renderOptions = renderOptions;
    }

    /**
     * Returns an element holding one closed rectangular path and no pen or brush; callers set the
     * styling afterwards, while drawRectangleFrame leaves it unstyled.
     */
    private GraphicElement createRectangleElement(RectangleF rect) {
        GraphicElement element = new GraphicElement();
        PathConsumer pathConsumer = new PathConsumer();
        pathConsumer.addRectangle(rect.deepClone());
        pathConsumer.setClosed(true);
        element.addChild((ApsNode) pathConsumer);
        return element;
    }

    /**
     * Adds a dark gray outline one unit wide, or nothing at all when decorations are off.
     */
    private void drawBorder(GraphicGroup group, RectangleF rect) {
        if (!renderOptions.getFormFieldOptions().isDrawDecorations()) {
            return;
        }

        GraphicElement element = createRectangleElement(rect.deepClone());
        element.setPen(new Pen(darkGrayColor, lineWidth));
        group.addChild((ApsNode) element);
    }

    /**
     * Adds a solid fill in the given color, or nothing when decorations are off.
     */
    private void drawFilledRectangle(GraphicGroup group, RectangleF rect, DrColor color) {
        if (!renderOptions.getFormFieldOptions().isDrawDecorations()) {
            return;
        }

        GraphicElement element = createRectangleElement(rect.deepClone());
        element.setBrush(new SolidBrush(color));
        group.addChild((ApsNode) element);
    }

    /**
     * Adds a small triangle near point; a null color gives a black fill with a black pen outline,
     * while a non-null color gives a fill of that color with no pen.
     */
    private void drawArrow(GraphicGroup group, PointF point, boolean isUp, DrColor color) {
        GraphicElement element = new GraphicElement(color != null ? null : new Pen(blackColor));
        element.setBrush(new SolidBrush(color != null ? color : blackColor));

        PathConsumer pathConsumer = new PathConsumer();
        pathConsumer.addLines(new PointF[] {
                new PointF(-1, -1),
                new PointF(5, -1),
                new PointF(2, 3)
        });
        pathConsumer.setClosed(true);
        element.addChild((ApsNode) pathConsumer);

        // With the translation (x-2, y-2) and point (10,20), the base points (-1,-1) and (5,-1)
        // map to y 17 and the tip (2,3) to (10,21); for isUp false, scale -1 and offset 22 put the
        // base at y 23 and the tip at y 19, mirroring the shape.
        float vMultiplier = 1;
        float vOffset = (point.getY() - 2);
        if (!isUp) {
            vMultiplier = -1;
            vOffset += 4;
        }

        element.setTransform(new Matrix(1, 0, 0, vMultiplier, point.getX() - 2, vOffset));
        group.addChild((ApsNode) element);
    }

    /**
     * Adds an open three-point polyline sized from width and stroked with a pen 0.2 of width; for
     * width 10 the points are (2,5), (4,8), (8,2), shifted by point, with a pen width of 2.
     */
    private void drawCheckMark(GraphicGroup group, PointF point, float width) {
        GraphicElement element = new GraphicElement(new Pen(blackColor, 0.2f * width));
        PathConsumer pathConsumer = new PathConsumer();
        pathConsumer.addLines(new PointF[] {
                new PointF(0.2f * width, 0.5f * width),
                new PointF(0.4f * width, 0.8f * width),
                new PointF(0.8f * width, 0.2f * width) });
        element.addChild((ApsNode) pathConsumer);
        element.setTransform(new Matrix(1, 0, 0, 1, point.getX(), point.getY()));
        group.addChild((ApsNode) element);
    }

    private void drawRectangleFrame(GraphicGroup group, RectangleF rect) {
        // Grows the passed rectangle by lineWidth on each side before wrapping it, so callers pass
        // a clone to keep their own rectangle unchanged.
        rect.inflate(lineWidth, lineWidth);
        group.addChild(createRectangleElement(rect.deepClone()));
    }

    /**
     * Builds a circle from four cubic Bezier quarter arcs around the origin, then moves it to (x,
     * y) through the element transform; the pen is always dark gray at 0.7 and the fill comes from
     * brush.
     */
    private static void drawCircle(float x, float y, float radius, GraphicGroup group, Brush brush) {
        GraphicElement element = new GraphicElement(new Pen(darkGrayColor, 0.7f));
        element.setTransform(new Matrix(1, 0, 0, 1, x, y));

        // Kappa is the usual control-point ratio for approximating a quarter circle with one cubic
        // Bezier curve.
        float Kappa = 0.55228f;
        PathConsumer pathConsumer = new PathConsumer();
        pathConsumer.setClosed(true);
        element.addChild((ApsNode) pathConsumer);

        // The first arc runs from (0, r) to (r, 0); with radius 10 its control points are about
        // (5.52, 10) and (10, 5.52).
        float p1X = (0f), p1Y = (0f + radius);
        float p2X = (0f + radius), p2Y = (0f);

        pathConsumer.addSegment(new BezierSegment(new PointF(p1X, p1Y),
                new PointF(p1X + radius * Kappa, radius),
                new PointF(p2X, p2Y + radius * Kappa),
                new PointF(p2X, p2Y)));

        // Each arc starts where the previous one ended, going (r,0) to (0,-r) to (-r,0) and back
        // to (0,r), so the four pieces form one continuous closed outline.
        p1X = p2X;
        p1Y = p2Y;
        p2X = (0f);
        p2Y = (0f - radius);

        pathConsumer.addSegment(new BezierSegment(new PointF(p1X, p1Y),
                new PointF(p1X, p1Y - radius * Kappa),
                new PointF(p2X + radius * Kappa, p2Y),
                new PointF(p2X, p2Y)));

        p1X = p2X;
        p1Y = p2Y;
        p2X = (0f - radius);
        p2Y = (0f);

        pathConsumer.addSegment(new BezierSegment(new PointF(p1X, p1Y),
                new PointF(p1X - radius * Kappa, p1Y),
                new PointF(p2X, p2Y - radius * Kappa),
                new PointF(p2X, p2Y)));

        p1X = p2X;
        p1Y = p2Y;
        p2X = (0f);
        p2Y = (0f + radius);

        pathConsumer.addSegment(new BezierSegment(new PointF(p1X, p1Y),
                new PointF(p1X, p1Y + radius * Kappa),
                new PointF(p2X - radius * Kappa, p2Y),
                new PointF(p2X, p2Y)));

        element.setBrush(brush);
        group.addChild((ApsNode) element);
    }

    /// <summary>
    /// Creates appearance for <see cref="TextFieldModel" /> model.
    /// </summary>
    /// <param orderNumber="model">Form field model.</param>
    /// <returns>Graphic group.</returns>
    public GraphicGroup createTextFieldAppearance(TextFieldModel model) {
        GraphicGroup group = new GraphicGroup();
        RectangleF rect = model.getBounds().deepClone();
        // Moves the left edge in by 1.75 and trims 3.5 from the width, insetting both sides
        // equally; bounds x 100 and width 50 become x 101.75 and width 46.5.
        rect.setX(rect.getX() + 1.75f);
        rect.setWidth(rect.getWidth() - 3.5f);

        drawFilledRectangle(group, rect.deepClone(), whiteColor);
        // Null or empty text leaves the group with only the background, border and frame.
        if (!StringHelper.isNullOrEmpty(model.getText())) {
            if (model.isMultiline()) {
                // Carriage return, line feed and paragraph separator characters each break the
                // text into separate lines.
                String[] lines = StringHelper.split(model.getText(), '\r', '\n',
                        (char) 0x2029);
                float lineHeight = model.getFont().getAscent() + model.getFont().getDescent();

                float linesInterval;
                // A positive line spacing from the model wins; zero or negative falls back to font
                // height plus one, so ascent 8 and descent 2 give an interval of 11.
                if (model.getLineSpacing() > 0) {
                    linesInterval = model.getLineSpacing();
                } else {
                    // line height plus 1 pt
                    linesInterval = lineHeight + 1;
                }

                int lineIndex = 0;
                // Line n, counting from one because of the pre-increment, sits at top + interval *
                // n - descent; with interval 11 and descent 2 the first two lines land at top + 9
                // and top + 20, each one unit right of the rectangle's left edge.
                for (String line : lines) {
                    TextElement textLine = new TextElement(model.getFont(), blackColor, blackColor,
                            new PointF(0, 0), line, rect.getSize().deepClone(), 0);
                    textLine.setTransform(new Matrix(1, 0, 0, 1,
                            rect.getLocation().getX() + 1,
                            rect.getLocation().getY() +
                                    linesInterval * ++lineIndex - model.getFont().getDescent())); // shift up to be at the text
                                                                                                   // baseline

                    group.addChild(textLine);
                }
            } else {
                // A single line is centered vertically on the model height: height 20, ascent 8
                // and descent 2 place the baseline at top + 10 + 3 = top + 13.
                TextElement textLine = new TextElement(model.getFont(), blackColor, blackColor,
                        new PointF(0, 0), model.getText(), rect.getSize().deepClone(), 0);
                textLine.setTransform(new Matrix(1, 0, 0, 1,
                        rect.getLocation().getX() + 1,
                        rect.getLocation().getY() +
                                model.getSize().getHeight() / 2f +
                                (model.getFont().getAscent() - model.getFont().getDescent()) / 2)); // shift up to be at the text baseline

                group.addChild(textLine);
            }
        }

        // Growing by 0.5 only after the text is placed keeps the text position based on the inset
        // rectangle, while the border and frame surround it.
        rect.inflate((float) 0.5, (float) 0.5);
        drawBorder(group, rect.deepClone());
        drawRectangleFrame(group, rect.deepClone());

        return group;
    }

    /// <summary>
    /// Creates appearance for <see cref="CheckBoxModel" /> model.
    /// </summary>
    /// <param orderNumber="model">Form field model.</param>
    /// <returns>Graphic group.</returns>
    public GraphicGroup createCheckBoxAppearance(CheckBoxModel model) {
        GraphicGroup group = new GraphicGroup();
        RectangleF rect = new RectangleF(model.getPosition().getLocation(),
                new SizeF(model.getSize(), model.getSize()));

        drawFilledRectangle(group, rect.deepClone(), whiteSmokeColor);
        drawBorder(group, rect.deepClone());

        if (model.isChecked()) {
            RectangleF rect1 = model.getBounds().deepClone();
            // The check mark is anchored at the top-left of the model bounds, not at the position
            // used for the square above.
            drawCheckMark(group, new PointF(rect1.getX(), rect1.getY()),
                    model.getSize());
        }

        return group;
    }

    /// <summary>
    /// Creates appearance for <see cref="ListBoxModel" /> model.
    /// </summary>
    /// <param orderNumber="model">Form field model.</param>
    /// <returns>Graphic group.</returns>
    public GraphicGroup createListBoxAppearance(ListBoxModel model) {
        // Without options, the field is drawn from the model's prebuilt item content; with
        // options, a combo-style box shows the selected option string and one arrow.
        if (model.getOptions() == null || model.getOptions().size() <= 0) {
            GraphicGroup group = new GraphicGroup();
            RectangleF rect = model.getBounds().deepClone();
            // The frame extends one unit past the bounds on every side; the scroll bar, border and
            // frame are all measured from it.
            RectangleF frame = new RectangleF(
                    rect.getX() - 1, rect.getY() - 1, rect.getWidth() + 2, rect.getHeight() + 2);

            // draw field content
            if (model.hasContent()) {
                group.setTransform(new Matrix(1, 0, 0, 1, 0, 0));
                group.addChild((ApsNode) model.getContent());
            }

            // With no items, only the optional content, border and frame are added.
            if (model.getItems() != null) {
                // Taken for display modes below zero in any case, and for modes 0 and 1 only when
                // multi-select is off; higher modes and multi-select in modes 0 and 1 take the
                // list path below.
                if (model.getDisplayMode() <= 1 &&
                        (model.getDisplayMode() != 0 || !model.isMultiSelect()) &&
                        (model.getDisplayMode() != 1 || !model.isMultiSelect())) {
                    // show the selected item (the first one when nothing is selected) in place of the first item
                    int selectedIndex = model.getSelectedIndex() == -1 ? 0 : model.getSelectedIndex();

                    // A selected index of -1 falls back to the first item; the selected item's
                    // text is searched under the first child of its content, which must be a
                    // GraphicGroup for the cast to succeed.
                    GraphicGroup selectedItemTextContainer = findTextContainer(
                            (GraphicGroup) ((ListBoxItem) model.getItems().get_Item(selectedIndex)).getContent()
                                    .getChild(0));

                    TextElement selectedTextItem = TypeChecks.as(
                            selectedItemTextContainer.getChild(0),
                            TextElement.class);

                    GraphicGroup firstItemTextContainer = findTextContainer(
                            ((ListBoxItem) model.getItems().get_Item(0)).getContent());

                    TextElement firstItem = TypeChecks.as(firstItemTextContainer.getChild(0),
                            TextElement.class);

                    // When either item has no TextElement at the start of its text container, the
                    // first item's content is added unchanged.
                    if (selectedTextItem != null && firstItem != null) {
                        // Several text runs are merged into one element so that a single child can
                        // replace the first item's text.
                        if (selectedItemTextContainer.getChildCount() > 1) {
                            selectedTextItem = mergeTextLines(selectedItemTextContainer);
                        }

                        // Replaces the first item's text in place, so the model's own item content
                        // is changed.
                        firstItemTextContainer.clearChildren();
                        firstItemTextContainer.addChild(selectedTextItem);

                        // Centers the selected item height within the field height, keeps the
                        // first item's offset, and subtracts the first item's distance from the
                        // field top; field height 20, item height 12, offset 10 and distance 3
                        // give 10 - 6 + 10 - 3 = 11.
                        float x = firstItem.getTransform().getOffsetX();
                        float y = model.getSize().getHeight() / 2 -
                                ((ListBoxItem) model.getItems().get_Item(selectedIndex)).getSize()
                                        .getHeight() / 2 + firstItem.getTransform().getOffsetY()
                                - (((ListBoxItem) model.getItems().get_Item(0)).getPosition().getY() -
                                        model.getPosition().getY());

                        selectedTextItem
                                .setTransform(new Matrix(1, 0, 0, 1, x, y));
                    }

                    // Only the first item's content is shown, and the scroll bar is drawn as for a
                    // single visible item.
                    group.addChild((ApsNode) ((ListBoxItem) model.getItems().get_Item(0)).getContent());
                    drawScrollBar(group, frame.deepClone(), model, 1);
                } else {
                    // Counts items whose bounds lie wholly inside the frame; this count sets the
                    // size of the scroll bar thumb.
                    int visibleItemsCount = 0;
                    for (int i = 0; i < model.getItems().size(); ++i) {
                        ListBoxItem item = (ListBoxItem) model
                                .getItems().get_Item(i);
                        if (frame.contains(item.getBounds().deepClone()))
                            ++visibleItemsCount;
                        if (item.hasContent()) {
                            // Highlights every selected item when multi-select is on, but only the
                            // item at the selected index otherwise.
                            if (item.isSelected()) {
                                // highlight the selected item
                                if (model.isMultiSelect() || (!model.isMultiSelect() && i == model
                                        .getSelectedIndex())) {
                                    GraphicGroup itemTextContainer = findTextContainer(item.getContent());
                                    TextElement textItem = TypeChecks.as(
                                            itemTextContainer.getChild(0),
                                            TextElement.class);

                                    if (textItem != null) {
                                        // The highlight box starts 1.5 left of the text offset and
                                        // at the text top, found by subtracting the baseline
                                        // offset, both shifted by the field origin.
                                        float x = textItem.getTransform()
                                                .getOffsetX()
                                                + model.getBounds().getX() - 1.5f;
                                        float y = textItem.getTransform()
                                                .getOffsetY()
                                                - textItem.getFont().getBaselineOffset()
                                                + model.getBounds().getY();
                                        float width = item.getSize().getWidth();

                                        // use the field width when the next item has another Y position
                                        if (i + 1 < model.getItems().size() &&
                                                item.getPosition().getY() != ((ListBoxItem) model
                                                        .getItems().get_Item(i + 1))
                                                        .getPosition().getY())
                                            width = model.getBounds().getWidth() - x;

                                        float height = item.getSize().getHeight();
                                        GraphicElement lineElement = new GraphicElement();
                                        lineElement.setBrush(
                                                new SolidBrush(darkGrayColor));
                                        PathConsumer path = new PathConsumer();
                                        path.addRectangle(new RectangleF(x, y,
                                                width, height));
                                        lineElement.addChild((ApsNode) path);
                                        // Inserting at index 0 puts the dark gray box beneath the
                                        // text so the text paints over it.
                                        itemTextContainer.insertChild(0, lineElement);
                                    }
                                }
                            }

                            // Every item that has content is added, whether selected or not.
                            group.addChild((ApsNode) item.getContent());
                        }
                    }

                    // Display mode 1 with multi-select draws the scroll bar as if one item were
                    // visible; otherwise the counted visible items are used.
                    if (model.getDisplayMode() == 1 &&
                            model.isMultiSelect()) {
                        drawScrollBar(group, frame.deepClone(), model, 1);
                    } else
                        drawScrollBar(group, frame.deepClone(), model, visibleItemsCount);
                }
            }
            drawBorder(group, frame.deepClone());
            // The frame is one lineWidth shorter in height before drawRectangleFrame grows it on
            // every side.
            drawRectangleFrame(group, new RectangleF(
                    frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight() - lineWidth));

            return group;
        } else {
            GraphicGroup group = new GraphicGroup();
            RectangleF rect = model.getBounds().deepClone();
            // Grows the bounds by 2 vertically only; drawFilledRectangle clones the rectangle, so
            // passing it directly leaves it unchanged.
            rect.inflate(0, 2);
            drawFilledRectangle(group, rect, whiteColor);

            // A selection of -1 or one past the end of the options shows no text; the chosen
            // option must be a String for the cast.
            if (model.getSelectedIndex() >= 0 && model.getSelectedIndex() < model.getOptions().size()) {
                TextElement itemText = new TextElement(model.getFont(), blackColor, blackColor,
                        new PointF(0, 0), (String) model.getOptions().get_Item(model.getSelectedIndex()),
                        rect.getSize().deepClone(), 0);
                itemText.setTransform(new Matrix(1, 0, 0, 1,
                        rect.getLocation().getX() + 1,
                        rect.getLocation().getY() +
                                model.getSize().getHeight() / 2 +
                                (model.getFont().getAscent() -
                                        model.getFont().getDescent()) / 2));

                group.addChild(itemText);
            }
            drawBorder(group, rect.deepClone());
            // The arrow sits 8 units left of the right edge at mid-height, and a null color gives
            // it a black fill and black outline.
            drawArrow(group, new PointF(rect.getRight() - 8,
                    rect.getY() + rect.getHeight() / 2), true, null);
            drawRectangleFrame(group, rect.deepClone());

            return group;
        }
    }

    /**
     * Merges a container's text runs into its first run by padding the gaps with spaces; callers
     * pass only containers whose first child is already known to be a TextElement.
     */
    private TextElement mergeTextLines(GraphicGroup textContainer) {
        TextElement textItem = TypeChecks.as(
                textContainer.getChild(0), TextElement.class);
        float spaceLength = textItem.getFont().getCharWidth(' ');
        TextElement prevTextItem = textItem;

        // Children that are not TextElements are skipped; prevTextItem stays the first run, so
        // each gap is measured from the end of the first run.
        for (int i = 1; i < textContainer.getChildCount(); ++i) {
            TextElement lineTextItem = TypeChecks.as(
                    textContainer.getChild(i), TextElement.class);

            if (lineTextItem != null) {
                // pad with spaces to cover the gap between the text runs
                int spacesCount = Operators
                        .castToInt32(Math
                                .round((lineTextItem.getOrigin().getX() -
                                        (prevTextItem.getOrigin()
                                                .getX()
                                                + prevTextItem.getAdvance()
                                                        .getX()))
                                        / spaceLength),
                                14);
                StringBuilder spaces = new StringBuilder();
                float spacesWidth = spaceLength * spacesCount;
                for (int k = 0; k < spacesCount; ++k)
                    spaces.append(' ');

                spaces.append(lineTextItem.getText());
                // The appended advance is the run's own advance plus the padding width, 4 spaces
                // adding 10 in the example above.
                float x = lineTextItem.getAdvance().getX() + spacesWidth;
                textItem.appendText(spaces.toString(), x);
            }
        }

        return textItem;
    }

    /**
     * Draws a white smoke track 12 wide inset by lineWidth on the right, top and bottom; for right
     * 200, y 50 and height 60 the track is x 187, y 51, width 12, height 58.
     */
    private void drawScrollBar(GraphicGroup group, RectangleF rect,
            ListBoxModel model, int visibleItemsCount) {
        final float scrollBarWidth = 12;
        drawFilledRectangle(group, new RectangleF(
                rect.getRight() - scrollBarWidth - lineWidth, rect.getY() + lineWidth,
                scrollBarWidth, rect.getHeight() - 2 * lineWidth).deepClone(), whiteSmokeColor);

        // Fewer than two visible items give one black arrow centered vertically at right minus
        // 6.5.
        if (visibleItemsCount < 2) {
            drawArrow(group, new PointF(rect.getRight() - (scrollBarWidth + lineWidth) / 2,
                    rect.getY() + rect.getHeight() / 2), true, blackColor);
        } else {
            // draw top arrow
            drawArrow(group, new PointF(rect.getRight() - (scrollBarWidth + lineWidth) / 2,
                    rect.getTop() + 5),
                    // arrow should be 5px from top
                    false, darkGrayColor);

            // When some items are hidden, a thumb and a black bottom arrow are added; when all are
            // visible, the bottom arrow is dark gray and there is no thumb.
            if (visibleItemsCount != model.getItems().size()) {
                // draw scroller
                final float scrollerWidth = 9f;
                // The thumb height is the track minus 24 times the visible share, never below 9;
                // height 60 with 3 of 6 visible gives 18, while height 30 gives 3, raised to 9.
                float visibleRatio = (float) visibleItemsCount / model.getItems().size();
                float scrollerHeight = (rect.getHeight() - 2 * scrollBarWidth) * visibleRatio;
                if (scrollerHeight < scrollerWidth) {
                    scrollerHeight = scrollerWidth;
                }

                drawFilledRectangle(group, new RectangleF(
                        rect.getRight() - 10.7f,
                        rect.getTop() + scrollBarWidth,
                        scrollerWidth, scrollerHeight).deepClone(), darkGrayColor);

                // draw down arrow
                drawArrow(group, new PointF(rect.getRight() - (scrollBarWidth + lineWidth) / 2,
                        rect.getBottom() - 5),
                        // arrow should be 5px from bottom
                        true, blackColor);
            } else {
                drawArrow(group, new PointF(rect.getRight() - (scrollBarWidth + lineWidth) / 2,
                        rect.getBottom() - 5),
                        // arrow should be 5px from bottom
                        true, darkGrayColor);
            }
        }
    }

    /**
     * Depth-first search that returns the first group, in child order, holding a TextElement
     * directly; nested groups are searched before later siblings, and null means none was found.
     */
    private GraphicGroup findTextContainer(GraphicGroup group) {
        GraphicGroup textGroup = null;
        for (int i = 0; i < group.getChildCount(); ++i) {
            GraphicGroup subGroup = TypeChecks.as(
                    group.getChild(i),
                    GraphicGroup.class);
            if (subGroup != null) {
                textGroup = findTextContainer(subGroup);
                if (textGroup != null)
                    return textGroup;
            } else if (TypeChecks.as(
                    group.getChild(i),
                    TextElement.class) != null)
                return group;
        }
        return textGroup;
    }

    /// <summary>
    /// Creates appearance for <see cref="RadioButtonModel" /> model.
    /// </summary>
    /// <param orderNumber="model">Form field model.</param>
    /// <returns>Graphic group.</returns>
    public GraphicGroup createRadioButtonAppearance(RadioButtonModel model) {
        final float radioButtonInternalCircleScale = 0.428f;

        GraphicGroup group = new GraphicGroup();
        // For size 14 the radius is 7, so the inner dot has a radius of about 3.
        float r = model.getSize() / 2;

        if (renderOptions.getFormFieldOptions().isDrawDecorations()) {
            drawCircle(model.getPosition().getX() + r,
                    model.getPosition().getY() + r, r, group,
                    new SolidBrush(whiteSmokeColor));
        }

        if (model.isChecked()) {
            drawCircle(model.getPosition().getX() + r,
                    model.getPosition().getY() + r, r *
                            radioButtonInternalCircleScale,
                    group, new SolidBrush(blackColor));
        }

        return group;
    }

    /// <summary>
    /// Creates appearance for <see cref="PushButtonModel" /> model.
    /// </summary>
    /// <param orderNumber="model">Form field model.</param>
    /// <returns>Graphic group.</returns>
    public GraphicGroup createPushButtonAppearance(PushButtonModel model) {
        GraphicGroup group = new GraphicGroup();
        RectangleF rect = model.getBounds().deepClone();
        rect.setX(0);
        rect.setY(0);

        if (model.hasContent()) {
            group.setTransform(new Matrix(1, 0, 0, 1,
                    model.getBounds().getX(),
                    model.getBounds().getY()));
            group.addChild((ApsNode) model.getContent());
        }

        // The 0.5 growth and the lineWidth growth inside drawRectangleFrame place the frame
        // outside the button area.
        rect.inflate((float) 0.5, (float) 0.5);
        drawBorder(group, rect.deepClone());
        drawRectangleFrame(group, rect.deepClone());

        return group;
    }
}
