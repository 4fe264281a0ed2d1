/*
 * Turns HTML form nodes into form-field objects, then draws those fields as nested lists of path,
 * pen, brush, matrix and glyph elements. renderFormElement dispatches on the node's concrete type,
 * and for inputs on the parsed type value, to one of the private create* factories. Each factory
 * copies position, size, font, id or name and value into a field object. The public render*
 * methods each take such a field and return a fresh CustomDrawData, appending children in order
 * through small shared helpers that build rectangles, arrows, circles and check marks. The only
 * shared state is the static colours and default pen width; addRectPath inflates the rectangle it
 * receives, and every call site passes a copy.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HTMLInputElement;
import com.aspose.python.pdf.internal.html.HTMLOptionElement;
import com.aspose.python.pdf.internal.html.HTMLSelectElement;
import com.aspose.python.pdf.internal.html.HTMLTextAreaElement;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.ComboBoxField2;
import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.curves.ListOption;
import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.curves.PathShape;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.PlaceholderShape;
import com.aspose.python.pdf.internal.curves.RadioButtonField;
import com.aspose.python.pdf.internal.curves.TextField;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.forms.InputType;
import com.aspose.python.pdf.internal.enums.EnumConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.text.TextBuilder;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

/**
 * Renders HTML form controls to PDF form fields.
 */
public class FormControlRenderer {
    /**
     * Colours shared by all drawing helpers; the list-box highlight uses the same COLOR_025 value
     * as fillColor, but names it directly rather than through this field.
     */
    private static final Color2 borderColor = Color2.COLOR_137;
    private static final Color2 frameColor = Color2.COLOR_138;
    private static final Color2 fillColor = Color2.COLOR_025;
    private static final Color2 checkColor = Color2.COLOR_008;
    /**
     * Pen width used by addFilledRect.
     */
    private static final float defaultScale = 1;

    /**
     * Wraps a copy of the rectangle in a closed PathShape inside a new ClipPath; callers append
     * the pen or brush after the path.
     */
    private static ClipPath buildRectPath(RectangleF rect) {
        ClipPath clipPath = new ClipPath();
        PathShape path = new PathShape();
        path.setRect(rect.copy());
        path.setClosed(true);
        clipPath.add(path);
        return clipPath;
    }

    /**
     * Appends the rectangle path with a pen of fillColor and width defaultScale (1).
     */
    private static void addFilledRect(CustomDrawData drawData, RectangleF rect) {
        ClipPath clipPath = buildRectPath(rect.copy());
        clipPath.add(new Pen(fillColor, defaultScale));
        drawData.add(clipPath);
    }

    /**
     * Builds the same rectangle path as addFilledRect, but styles it with a solid brush of the
     * given colour instead of a pen.
     */
    private static void addStrokedRect(CustomDrawData drawData, RectangleF rect, Color2 color) {
        ClipPath clipPath = buildRectPath(rect.copy());
        clipPath.add(new SolidBrush(color));
        drawData.add(clipPath);
    }

    /**
     * Builds a small triangle from fixed local points, then positions it with a matrix. For point
     * (10,20) and up true: scaleY 1 and translateY 18, so (-1,-1),(5,-1),(2,3) land at
     * (7,17),(13,17),(10,21). For up false: scaleY -1 and translateY 22, so they land at
     * (7,23),(13,23),(10,19). The apex thus points toward larger y when up is true and toward
     * smaller y otherwise.
     */
    private static void addArrow(CustomDrawData drawData, PointF point, boolean up, Color2 color) {
        ClipPath clipPath = new ClipPath();
        clipPath.add(new SolidBrush(color));

        PathShape path = new PathShape();
        path.setPoints(new PointF[] { new PointF(-1, -1), new PointF(5, -1), new PointF(2, 3) });
        path.setClosed(true);
        clipPath.add(path);

        float scaleY = 1;
        float translateY = point.getY() - 2;
        if (!up) {
            scaleY = -1;
            translateY += 4;
        }

        // An x offset of point.x − 2 centres the triangle, whose local x runs from -1 to 5 around
        // 2, on point.x.
        clipPath.add(new Matrix2(1, 0, 0, scaleY, point.getX() - 2, translateY));

        drawData.add(clipPath);
    }

    /**
     * The check mark is a three-point polyline in unit coordinates scaled by scale, drawn with a
     * pen 0.2 × scale wide. For scale 10 the points are (2,5),(4,8),(8,2) and the pen is 2 wide.
     */
    private static void addCheckMark(CustomDrawData drawData, PointF point, float scale) {
        float x1 = 0.2f;
        float y1 = 0.5f;
        float x2 = 0.4f;
        float y2 = 0.8f;
        float x3 = 0.8f;
        float y3 = 0.2f;

        ClipPath clipPath = new ClipPath(new Pen(checkColor, x1 * scale));

        PathShape path = new PathShape();
        path.setPoints(new PointF[] {
                new PointF(x1 * scale, y1 * scale),
                new PointF(x2 * scale, y2 * scale),
                new PointF(x3 * scale, y3 * scale) });
        clipPath.add(path);

        // The translation is applied on top of the scaled points, so point is the top-left corner
        // of the scale × scale box that holds the mark.
        clipPath.add(new Matrix2(1, 0, 0, 1, point.getX(), point.getY()));

        drawData.add(clipPath);
    }

    /**
     * Inflates the rectangle it receives by 1 on each axis before building the path, so the
     * caller's object is changed; every call site passes a copy. Only the path is added, with no
     * pen or brush.
     */
    private static void addRectPath(CustomDrawData drawData, RectangleF rect) {
        rect.inflate(1, 1);
        drawData.add(buildRectPath(rect.copy()));
    }

    /**
     * Builds a circle of radius r centred at (cx, cy): the path is built around the origin and the
     * matrix translates it. The outline pen is always fillColor with width 0.7, and the brush
     * argument is appended after the path.
     */
    private static void addCircle(float cx, float cy, float r, CustomDrawData drawData,
            BrushRef brush) {
        ClipPath clipPath = new ClipPath(new Pen(fillColor, 0.7f));
        clipPath.add(new Matrix2(1, 0, 0, 1, cx, cy));

        PathShape path = new PathShape();
        path.setClosed(true);
        clipPath.add(path);

        // Standard ratio for approximating a quarter circle with one cubic Bézier; with r = 7 each
        // control handle sits about 3.87 from its end point.
        float k = 0.55228f;

        float x = 0;
        float y = 0;

        // Four quarter arcs are joined end to start, going (0,r) → (r,0) → (0,-r) → (-r,0) and
        // back to (0,r), which closes the loop.
        path.addCurve(new CurveShape(
                new PointF(x, y + r),
                new PointF(x + r * k, y + r),
                new PointF(x + r, y + r * k),
                new PointF(x + r, y)));

        path.addCurve(new CurveShape(
                new PointF(x + r, y),
                new PointF(x + r, y - r * k),
                new PointF(x + r * k, y - r),
                new PointF(x, y - r)));

        path.addCurve(new CurveShape(
                new PointF(x, y - r),
                new PointF(x - r * k, y - r),
                new PointF(x - r, y - r * k),
                new PointF(x - r, y)));

        path.addCurve(new CurveShape(
                new PointF(x - r, y),
                new PointF(x - r, y + r * k),
                new PointF(x - r * k, y + r),
                new PointF(x, y + r)));

        clipPath.add(brush);

        drawData.add(clipPath);
    }

    /**
     * Renders a text field (single-line or multi-line text input).
     *
     * @param textField the text field
     * @return rendered draw data
     */
    public static CustomDrawData renderTextField(TextField textField) {
        CustomDrawData drawData = new CustomDrawData();
        RectangleF rect = textField.getBounds().copy();
        // Insets the bounds by 1.75 on the left and right, 3.5 in total; x 10 with width 100
        // becomes x 11.75 with width 96.5.
        rect.setX(rect.getX() + 1.75f);
        rect.setWidth(rect.getWidth() - 3.5f);
        // Children are appended in this order: border, then text, then the frame rectangle, then
        // the clip rectangle.
        addStrokedRect(drawData, rect.copy(), borderColor);
        // Null or empty text produces only the border and frame elements.
        if (!StringHelper.isNullOrEmpty(textField.getText())) {
            if (textField.isMultiline()) {
                // Each carriage return, line feed or paragraph separator starts a new line.
                String[] lines = StringHelper.split(textField.getText(), '\r', '\n', '\u2029');
                float lineHeight = textField.getMetrics().getAscent() + textField.getMetrics().getDescent();
                // A positive explicit line height wins; otherwise ascent + descent + 1 is used, so
                // ascent 8 and descent 2 give 11.
                lineHeight = textField.getLineHeight() > 0 ? textField.getLineHeight() : lineHeight + 1;
                int lineIndex = 0;
                for (String line : lines) {
                    GlyphsText glyphs = new GlyphsText(textField.getMetrics(),
                            checkColor,
                            checkColor,
                            new PointF(0, 0),
                            line,
                            rect.getSize().copy(),
                            0.0f);
                    // The pre-increment puts the first baseline one full lineHeight below the top,
                    // minus the descent; with lineHeight 11 and descent 2 the lines sit at top +
                    // 9, top + 20 and top + 31. The x offset adds 1 unit of left padding.
                    glyphs.setTransform(new Matrix2(1, 0, 0, 1, rect.getLocation().getX() + 1,
                            rect.getLocation().getY() + (lineHeight * ++lineIndex) - textField.getMetrics().getDescent()));
                    drawData.add(glyphs);
                }
            } else {
                GlyphsText glyphs = new GlyphsText(textField.getMetrics(),
                        checkColor,
                        checkColor,
                        new PointF(0, 0),
                        textField.getText(),
                        rect.getSize().copy(),
                        0.0f);
                // Centres a single line vertically at top + half the text height + half of (ascent
                // − descent); text height 20, ascent 8 and descent 2 give top + 13.
                glyphs.setTransform(new Matrix2(1, 0, 0, 1, rect.getLocation().getX() + 1,
                        rect.getLocation().getY() + (textField.getTextSize().getHeight() / 2)
                                + (textField.getMetrics().getAscent() - textField.getMetrics().getDescent()) / 2));
                drawData.add(glyphs);
            }
        }
        // The frame grows 0.5 per side, and addRectPath then grows its own copy by a further 1.
        rect.inflate(0.5f, 0.5f);
        addFilledRect(drawData, rect.copy());
        addRectPath(drawData, rect.copy());
        return drawData;
    }

    /**
     * Renders a checkbox field.
     *
     * @param checkField the checkbox marker
     * @return rendered draw data
     */
    public static CustomDrawData renderCheckBox(MarkerShape checkField) {
        CustomDrawData drawData = new CustomDrawData();
        // The box is a square whose side equals the marker's radius, anchored at its location; it
        // gets a frameColor brush rectangle and then a fillColor pen rectangle.
        RectangleF rect = (new RectangleF(checkField.getLocation().copy(),
                new SizeF(checkField.getRadius(), checkField.getRadius())));
        addStrokedRect(drawData, rect.copy(), frameColor);
        addFilledRect(drawData, rect.copy());

        // The mark is placed at the bounds origin and scaled by the same radius, so it fills a
        // square the size of the box.
        if (checkField.isFilled()) {
            rect = checkField.getBounds().copy();
            addCheckMark(drawData, new PointF(rect.getX(), rect.getY()),
                    checkField.getRadius());
        }
        return drawData;
    }

    /**
     * Renders a combo box or list box field.
     *
     * @param listBox the combo box field
     * @return rendered draw data
     */
    public static CustomDrawData renderListBox(ComboBoxField2 listBox) {
        // viewPort trims one unit from the bottom and clips option content. frameRect extends one
        // unit past every edge and carries the scroll bar and the outer frame.
        RectangleF rect = listBox.getBounds().copy();
        RectangleF viewPort = (new RectangleF(rect.getX(), rect.getY(), rect.getWidth(),
                rect.getHeight() - 1));
        RectangleF frameRect = (new RectangleF(rect.getX() - 1, rect.getY() - 1, rect.getWidth() + 2,
                rect.getHeight() + 2));

        CustomDrawData drawData = new CustomDrawData();
        // A background is followed by an identity matrix before any option content is appended.
        if (listBox.getBackground() != null) {
            drawData.add(listBox.getBackground());
            drawData.add(new Matrix2(1, 0, 0, 1, 0, 0));
        }
        // With no options list, only the optional background and the frame are produced.
        if (listBox.getOptions() != null) {
            // List mode is used when more than one row is visible, or when multi-select is on and
            // zero or one rows are requested. Every other case is drawn as a single-row dropdown
            // in the else branch.
            if ((listBox.getVisibleRows() > 1)
                    || ((listBox.getVisibleRows() == 0) && listBox.isMultiSelect())
                    || ((listBox.getVisibleRows() == 1) && listBox.isMultiSelect())) {
                int visibleOptions = 0;
                // visibleOptions counts the leading options whose bounds fit the viewport, and
                // later sizes the scroll bar.
                for (int i = 0; i < listBox.getOptions().size(); i++) {
                    ListOption option = (ListOption) listBox.getOptions().get_Item(i);
                    if (!viewPort.contains(option.getBounds().copy())) {
                        break; // stop at the first item outside the viewport
                    }
                    visibleOptions++;
                    // Only selected options add content, each in its own container followed by a
                    // clip rectangle of the viewport inflated by 1.
                    if (option.isSelected()) {
                        CustomDrawData highlightedContent = new CustomDrawData();
                        drawData.add(highlightedContent);

                        highlightedContent.add(option.getDrawData());

                        addRectPath(highlightedContent, viewPort.copy());

                        GenericList<GlyphsText> texts = new GenericList<GlyphsText>();
                        collectTextRuns(option.getDrawData(), texts);

                        // The highlight needs at least one text run to anchor to. In single-select
                        // mode only the option at the selected index is highlighted.
                        if (option.isHighlighted() && texts.size() > 0
                                && (listBox.isMultiSelect()
                                        || (!listBox.isMultiSelect() && i == listBox.getSelectedIndex()))) {
                            GlyphsText text = TypeHelper.tryCast(texts.get_Item(0), GlyphsText.class);
                            if (text != null) {
                                // Offsets (4,14), em size 12 and list origin (100,50) give top 4 +
                                // 100 − 1.5 = 102.5 and left 14 − 12 + 50 = 52.
                                float top = text.getTransform().getOffsetX() + listBox.getBounds().getX() - 1.5f;
                                float left = text.getTransform().getOffsetY() - text.getMetrics().getEmSize()
                                        + listBox.getBounds().getY();
                                float width = option.getSize().getWidth();
                                // When the next option sits on a different row, the box is widened
                                // to reach the list box's right edge; with top 102.5, bounds x 100
                                // and width 80 it becomes 77.5. The last option keeps its own
                                // width.
                                if (i + 1 < listBox.getOptions().size()) {
                                    if (option.getPosition().getY() != ((ListOption) listBox.getOptions().get_Item(i + 1))
                                            .getPosition()
                                            .getY()) {
                                        width = listBox.getBounds().getX() + listBox.getBounds().getWidth() - top;
                                    }
                                }
                                float height = option.getSize().getHeight();

                                ClipPath shape = new ClipPath();
                                shape.add(new SolidBrush(Color2.COLOR_025));
                                PathShape pathShape = new PathShape();
                                pathShape.setRect(new RectangleF(top, left, width, height));
                                shape.add(pathShape);

                                // Inserting at index 0 places the highlight before the option's
                                // text, so the text is painted over it.
                                option.getDrawData().insert(0, shape);
                            }

                        }

                        new RectangleF(0, 0, option.getSize().getWidth(), option.getSize().getHeight());
                    }
                }
                // Multi-select with one visible row always gets the single-arrow scroll bar;
                // otherwise the count of fully visible options decides its shape.
                if ((listBox.getVisibleRows() == 1) && listBox.isMultiSelect()) {
                    addScrollBar(drawData, frameRect.copy(), listBox, 1);
                } else {
                    addScrollBar(drawData, frameRect.copy(), listBox, visibleOptions);
                }
            } else {
                if (listBox.getOptions().size() > 0) {
                    // With no selection, the dropdown falls back to the first option.
                    int selectedIndex = listBox.getSelectedIndex() == -1 ? 0 : listBox.getSelectedIndex();
                    CustomDrawData highlightedContent = ((ListOption) listBox.getOptions().get_Item(selectedIndex))
                            .getDrawData();

                    // Empty selected-option content skips both the text relocation and the
                    // wrapper, leaving only the scroll bar and the frame.
                    if (highlightedContent != null && highlightedContent.size() > 0) {
                        GenericList<GlyphsText> texts = new GenericList<GlyphsText>();
                        collectTextRuns(highlightedContent, texts);

                        CustomDrawData drawDataFirstItem = ((ListOption) listBox.getOptions().get_Item(0)).getDrawData();
                        GenericList<GlyphsText> textsFirstItem = new GenericList<GlyphsText>();
                        collectTextRuns(drawDataFirstItem, textsFirstItem);

                        // Only when both options have text runs are the selected option's runs
                        // moved into the container of the first option's first run. The dropdown
                        // then shows the selection through the first option's slot.
                        if (texts.size() != 0 && textsFirstItem.size() != 0) {
                            CustomDrawData newDrawData = (CustomDrawData) textsFirstItem.get_Item(0).getDrawData();
                            Iterator iterator = textsFirstItem.iterator();
                            try {
                                while (iterator.hasNext()) {
                                    GlyphsText text = (GlyphsText) iterator.next();
                                    ((CustomDrawData) text.getDrawData()).prepare();
                                }
                            } finally {
                                // Disposes the iterator only when it implements Disposable, in the
                                // same way as the other loops here.
                                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                                    ((Disposable) iterator).dispose();
                                }
                            }
                            // newLeft shifts the selected runs so their first run lines up with
                            // the first option's first run; offsets 5 and 3 give newLeft −2,
                            // moving x from 5 to 3.
                            float newLeft = -texts.get_Item(0).getTransform().getOffsetX()
                                    + textsFirstItem.get_Item(0).getTransform().getOffsetX();
                            Iterator entries = texts.iterator();
                            try {
                                while (entries.hasNext()) {
                                    GlyphsText shape = (GlyphsText) entries.next();
                                    newDrawData.add(shape);
                                    // The new y is half the viewport height, minus half the
                                    // selected option's height, plus the run's own offset, minus
                                    // the first option's y corrected by the scroll. Viewport 20,
                                    // option height 16, run offset 40, first option at y 0 and
                                    // scroll 0 give 10 − 8 + 40 − 0 = 42.
                                    float diff2 = listBox.getViewport().getHeight() / 2
                                            - ((ListOption) listBox.getOptions().get_Item(selectedIndex)).getSize().getHeight() / 2
                                            + shape.getTransform().getOffsetY()
                                            - (((ListOption) listBox.getOptions().get_Item(0)).getPosition().getY()
                                                    - listBox.getScroll().getY());

                                    shape.setTransform(new Matrix2(1, 0, 0, 1,
                                            shape.getTransform().getOffsetX() + newLeft, diff2));
                                }
                            } finally {
                                if (TypeHelper.isInstanceOf(entries, Disposable.class)) {
                                    ((Disposable) entries).dispose();
                                }
                            }
                        }

                        // The option at index 0 is wrapped and clipped to the viewport, because
                        // its content is where the relocated runs were placed.
                        ListOption selectedOption = (ListOption) listBox.getOptions().get_Item(0);
                        CustomDrawData wrapper = new CustomDrawData();
                        drawData.add(wrapper);

                        wrapper.add(selectedOption.getDrawData());

                        addRectPath(wrapper, viewPort.copy());
                    }
                }
                // Dropdown mode always gets the single centred arrow.
                addScrollBar(drawData, frameRect.copy(), listBox, 1);
            }
        }
        // The frame rectangle is appended last, after all content and the scroll bar.
        addFilledRect(drawData, frameRect.copy());
        return drawData;
    }

    /**
     * Depth-first walk that appends every GlyphsText it finds, in child order. It descends only
     * into CustomDrawData containers, ignores any other element type, and does not search a
     * GlyphsText's own children.
     */
    private static void collectTextRuns(PdfElement element, GenericList<GlyphsText> runs) {
        GlyphsText text = TypeHelper.tryCast(element, GlyphsText.class);
        if (text != null) {
            runs.addItem(text);
        } else {
            CustomDrawData container = TypeHelper.tryCast(element, CustomDrawData.class);
            if (container == null) {
                return;
            }
            for (int i = 0; i < container.size(); i++) {
                collectTextRuns(container.get(i), runs);
            }
        }
    }

    /**
     * Renders a radio button field.
     *
     * @param radiobox the radio button field
     * @return rendered draw data
     */
    public static CustomDrawData renderRadioButton(RadioButtonField radiobox) {
        // Inner dot radius as a fraction of the outer radius; a diameter of 14 gives radius 7 and
        // a dot of about 3.
        final float scale = 0.428f;

        CustomDrawData drawData = new CustomDrawData();
        float radius = radiobox.getDiameter() / 2;
        // Both circles are centred at location + radius on each axis, so location is the top-left
        // corner of the diameter-sized box.
        addCircle(radiobox.getLocation().getX() + radius, radiobox.getLocation().getY() + radius, radius, drawData,
                new SolidBrush(frameColor));

        if (radiobox.isChecked()) {
            addCircle(radiobox.getLocation().getX() + radius, radiobox.getLocation().getY() + radius, radius * scale,
                    drawData, new SolidBrush(checkColor));
        }

        return drawData;
    }

    /**
     * Draws only the button frame, 0.5 larger per side, plus a clip rectangle a further 1 larger;
     * any caption set at creation is not drawn by this method.
     */
    public static CustomDrawData renderButton(ButtonField2 field) {
        CustomDrawData drawData = new CustomDrawData();
        RectangleF rect = field.getBounds().copy();
        rect.inflate(0.5f, 0.5f);

        addFilledRect(drawData, rect.copy());

        addRectPath(drawData, rect.copy());
        return drawData;
    }

    // Sets the first run's text to each later run's text, prefixed with spaces covering the gap before it.
    private static GlyphsText mergeTextRuns(GenericList<GlyphsText> runs) {
        // runs must not be empty, since index 0 is read unconditionally.
        GlyphsText first = runs.get_Item(0);
        float spaceWidth = first.getMetrics().getCharWidth(' ');
        GlyphsText previous = first;
        for (int i = 1; i < runs.size(); i++) {
            GlyphsText run = TypeHelper.tryCast(runs.get_Item(i), GlyphsText.class);
            if (run != null) {
                // Takes the gap from the previous run's right edge to this run's x and rounds it
                // to whole spaces. Previous x 0 and width 30, run x 42 and space width 4 give 12 /
                // 4 = 3 spaces, padding 12 and a width of run width + 12.
                int spaceCount = TypeHelper.castToInt(MathHelper.round((run.getLocation().getX()
                        - (previous.getLocation().getX() + previous.getSize().getWidth())) / spaceWidth), 14);
                TextBuilder builder = new TextBuilder();
                float padding = spaceWidth * spaceCount;
                for (int j = 0; j < spaceCount; j++) {
                    builder.append(' ');
                }
                builder.append(run.getText());
                float width = run.getSize().getWidth() + padding;
                first.setText(builder.toString(), width);
            }
        }
        return first;
    }

    // Descends into nested containers, starting from the first (or, for a three-part container, the second) child.
    private static CustomDrawData unwrapContainer(CustomDrawData container) {
        // An empty container, or one whose chosen child is not a CustomDrawData, is returned as is
        // and ends the recursion.
        if (container.size() > 0) {
            CustomDrawData inner = TypeHelper.tryCast(container.get(0), CustomDrawData.class);
            // A three-child container whose first child begins with a PlaceholderShape is entered
            // through its second child instead.
            if (container.size() == 3 && inner != null && TypeHelper.isInstanceOf(inner.get(0),
                    PlaceholderShape.class)) {
                inner = TypeHelper.tryCast(container.get(1), CustomDrawData.class);
                container.set(0, container.get(0));
                container.set(1, container.get(1));
            }
            if (inner != null) {
                return unwrapContainer(inner);
            }
        }
        return container;
    }

    private static void addScrollBar(CustomDrawData drawData, RectangleF rect,
            ComboBoxField2 listBox, int visibleOptions) {
        // The bar is 12 wide and inset 1 from the right, top and bottom of rect; x 0, y 0, width
        // 100 and height 60 give (87, 1, 12, 58).
        final float scrollBarWidth = 12;
        RectangleF scrollRect = (new RectangleF(rect.getRight() - scrollBarWidth - 1, rect.getY() + 1,
                scrollBarWidth, rect.getHeight() - 2));
        addStrokedRect(drawData, scrollRect.copy(), frameColor);
        // Fewer than two visible options gets one up-flagged arrow in checkColor, centred
        // vertically; for the example rect it sits at (93.5, 30).
        if (visibleOptions < 2) {
            addArrow(drawData, new PointF(rect.getRight() - (scrollBarWidth / 2) - 0.5f,
                    rect.getY() + (rect.getHeight() / 2)), true,
                    checkColor);
        } else {
            // A multi-row bar gets a down-flagged arrow in fillColor, 5 below the top.
            addArrow(drawData, new PointF(rect.getRight() - (scrollBarWidth / 2) - 0.5f, rect.getTop() + 5), false, fillColor);
            if (visibleOptions != listBox.getOptions().size()) {
                // calculate scroll bar height
                float percentage = visibleOptions / (float)listBox.getOptions().size();
                float barHeight = 9; // minimum height
                barHeight = (rect.getHeight() - 24) * percentage;
                if (barHeight < 9) {
                    barHeight = 9;
                }
                // The thumb is skipped when it would not fit the track; height 30 leaves a 6-unit
                // track, and the floor of 9 exceeds it.
                if (barHeight < (rect.getHeight() - 12 - 12)) {
                    addStrokedRect(drawData, new RectangleF(rect.getRight() - scrollBarWidth + 1.3f, rect.getTop() + 12,
                            9, barHeight).copy(), fillColor);
                }
                // The bottom arrow is in checkColor when some options are hidden, and in fillColor
                // when all of them fit.
                addArrow(drawData, new PointF(rect.getRight() - (scrollBarWidth / 2) - 0.5f, rect.getBottom() - 5), true,
                        checkColor);
            } else {
                addArrow(drawData, new PointF(rect.getRight() - (scrollBarWidth / 2) - 0.5f, rect.getBottom() - 5), true,
                        fillColor);
            }
        }
    }

    /**
     * Renders an HTML form element to its PDF form field representation.
     *
     * @param element where the field was defined
     * @param rect the field bounding rectangle
     * @param context the graphic context
     * @return the appropriate form field based on element type
     */
    public static FormField renderFormElement(Node element, RectangleF rect, GraphicContext context) {
        // Checks run in a fixed order: textarea, input, select, then any element whose tag is
        // button. Each factory gets a copy of rect, leaving the caller's object untouched, and a
        // node matching none of these returns null.
        HTMLTextAreaElement textArea = TypeHelper.tryCast(element, HTMLTextAreaElement.class);
        if (textArea != null) {
            return createTextField(textArea, rect.copy(), context);
        }

        HTMLInputElement input = TypeHelper.tryCast(element, HTMLInputElement.class);
        if (input != null) {
            // The type attribute is parsed into InputType and switched on its numeric value: 1–8
            // and 11–13 become text fields, 16 a check box, 17 a radio button, and 19, 21 and 22
            // buttons. Any other value falls through to the later checks.
            switch (((InputType) EnumConverter.forClass(InputType.class).parse(input.getType())).getValue()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                    return createTextField(input, rect.copy(), context);
                case 16:
                    return createCheckBox(input, rect.copy());
                case 17:
                    return createRadioButton(input, rect.copy());
                case 19:
                case 21:
                case 22:
                    return createButton(input, rect.copy(), context);
                default:
                    break;
            }
        }

        HTMLSelectElement selectElement = TypeHelper.tryCast(element, HTMLSelectElement.class);
        if (selectElement != null) {
            return createListBox(selectElement, rect.copy(), context);
        }

        HTMLElement buttonElement = TypeHelper.tryCast(element, HTMLElement.class);
        if ((buttonElement != null)
                && InternedName.lookup(buttonElement.getTagName()).sameAs(TagNames.BUTTON)) {
            return createButton(buttonElement, rect.copy(), context);
        }

        return null;
    }

    private static TextField createTextField(HTMLElement element, RectangleF rect, GraphicContext context) {
        // Shifts x by 1.75 and shrinks the width by twice that; the height is unchanged.
        final float padding = 1.75f;

        PointF location = new PointF(rect.getLocation().getX() + padding, rect.getLocation().getY());
        SizeF size = new SizeF(rect.getSize().getWidth() - (padding * 2), rect.getSize().getHeight());

        TextField textField = new TextField(location.copy(), element.getId_Rename_Namesake(), size.copy(), false);

        // Font metrics are set only when the graphic context has a font.
        if (context.getFont() != null) {
            textField.setFont(new FontMetrics2(context.getFontSize(), context.getFontStyle(),
                    (FontFace) context.getFont()));
        }

        // An input takes its value as single-line text. A textarea takes its value and is switched
        // to multiline, which renderTextField reads to split the text into lines.
        HTMLInputElement inputElement = TypeHelper.tryCast(element, HTMLInputElement.class);
        if (inputElement != null) {

            textField.setText(inputElement.getValue());
        } else {
            HTMLTextAreaElement textAreaElement = TypeHelper.tryCast(element, HTMLTextAreaElement.class);
            if (textAreaElement != null) {
                textField.setText(textAreaElement.getValue());
                textField.setMultiline(true);
            }
        }
        return textField;
    }

    private static MarkerShape createCheckBox(HTMLInputElement inputBox, RectangleF rect) {
        MarkerShape checkBox = new MarkerShape(rect.getLocation().copy(),
                inputBox.getId_Rename_Namesake(),
                MathHelper.toSize(rect.getWidth(), rect.getHeight()));

        // Only a checked input sets filled, which renderCheckBox reads to decide whether to draw
        // the mark.
        if (inputBox.getChecked()) {
            checkBox.setFilled(true);
        }

        checkBox.setValue(inputBox.getValue());
        return checkBox;
    }

    private static ButtonField2 createButton(HTMLElement buttonElement, RectangleF rect, GraphicContext context) {
        ButtonField2 button = new ButtonField2(rect.getLocation().copy(),
                buttonElement.getId_Rename_Namesake(),
                rect.getSize().copy());

        if (context.getFont() != null) {
            button.setFont(new FontMetrics2(context.getFontSize(), context.getFontStyle(),
                    (FontFace) context.getFont()));
        }

        HTMLInputElement inputButton = TypeHelper.tryCast(buttonElement, HTMLInputElement.class);
        // Only input elements supply a caption, taken from their value; a button-tag element gets
        // none.
        if (inputButton != null) {
            button.setCaption(inputButton.getValue());
        }
        return button;
    }

    private static RadioButtonField createRadioButton(HTMLInputElement inputRadio, RectangleF rect) {
        // Unlike the other factories, which use the element id, the radio button is keyed by the
        // name attribute.
        RadioButtonField radioButton = new RadioButtonField(rect.getLocation().copy(), inputRadio.getName(),
                MathHelper.toSize(rect.getWidth(), rect.getHeight()));

        if (inputRadio.getChecked()) {
            radioButton.setChecked(true);
        }

        radioButton.setValue(inputRadio.getValue());
        return radioButton;
    }

    private static ComboBoxField2 createListBox(HTMLSelectElement selectElement, RectangleF rect,
            GraphicContext context) {
        PointF location = new PointF(rect.getLocation().getX(), rect.getLocation().getY());
        ComboBoxField2 listBox = new ComboBoxField2(location.copy(),
                selectElement.getId_Rename_Namesake(),
                new GenericList<String>(), 0);

        if (context.getFont() != null) {
            listBox.setFont(new FontMetrics2(context.getFontSize(), context.getFontStyle(),
                    (FontFace) context.getFont()));
        }

        listBox.setSize(rect.getSize().copy());
        // -1 marks no selection yet and is replaced further down.
        listBox.setSelectedIndex(-1);

        Iterator iterator = selectElement.getOptions().iterator();
        try {
            while (iterator.hasNext()) {
                HTMLOptionElement option = (HTMLOptionElement) iterator.next();
                // The selected index is the position this option's item is about to take; when
                // several options are selected, the last one wins.
                if (option.getSelected()) {
                    listBox.setSelectedIndex(listBox.getItems().size());
                }

                // Node type 3 is the DOM text-node type, so only a text first child supplies the
                // label. Any other option still gets an empty item, which keeps item indices in
                // step with option order.
                if (option.getFirstChild() != null && option.getFirstChild().getNodeType() == 3) {
                    String optionValue = option.getFirstChild().getNodeValue();
                    if (optionValue == null) {
                        optionValue = StringHelper.EMPTY;
                    }

                    listBox.getItems().addItem(StringHelper.normalize(optionValue));
                } else {
                    listBox.getItems().addItem(StringHelper.EMPTY);
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Falls back to the first item when nothing was selected; an empty select keeps -1.
        if (listBox.getSelectedIndex() == -1 && listBox.getItems().size() > 0) {
            listBox.setSelectedIndex(0);
        }

        return listBox;
    }
}
