/*
 * Turns form-field layout boxes into drawing elements by extending PdfRenderer. drawBlockBox reads
 * each box's TYPE property, builds a field element through createElement and then lets the base
 * renderer draw the box's children into a nested group. Calls share state: currentAnnotation holds
 * the field being built and currentCode its type, and both are reset to null and 39 when a field's
 * box is done. collectingText and textBuffer send text runs into a text field's value.
 * columnIndex, maxColumnIndex and keepWidthFlag follow combo-box options as appendNode and
 * addOption lay them out.
 */
package com.aspose.python.pdf.internal.formfields;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;

import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.curves.CheckBoxField;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.ComboBoxField2;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.RenderItem;
import com.aspose.python.pdf.internal.curves.ListOption;
import com.aspose.python.pdf.internal.curves.PathElement;
import com.aspose.python.pdf.internal.curves.TextFormField;
import com.aspose.python.pdf.internal.boxes.PropertyKey;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fonts.FontSource;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

public class ApsFormRenderer extends PdfRenderer {
    /**
     * Field element being built. createElement sets it, the overridden draw steps read it, and
     * drawBlockBox clears it once the box that created it is finished.
     */
    private FormField currentAnnotation = null;
    /**
     * Collects text runs while collectingText is true; drawBlockBox copies it into the text
     * field's value and then empties it.
     */
    private com.aspose.python.pdf.internal.encoding.TextBuilder2 textBuffer;
    /**
     * Highest columnIndex reached by inline options of the current combo box; drawBlockBox resets
     * it to 1 before the options are drawn.
     */
    private int maxColumnIndex;
    /**
     * Counts option columns in appendNode; drawBlockBox resets it to 0 for each combo box.
     */
    private int columnIndex;
    /**
     * Type code of the latest createElement call or reset. It starts at 39, the code that also
     * clears currentAnnotation, and selects which field the CODE, VALUE and visibility steps
     * update.
     */
    private int currentCode = 39;
    /**
     * True only while the base renderer draws the children of a type 207 box, so that text runs go
     * into textBuffer instead of being drawn.
     */
    private boolean collectingText = false;
    /**
     * Taken from box property 236 of a combo box; appendNode uses it to decide whether the combo
     * widens for a wide option.
     */
    private boolean keepWidthFlag;

    public ApsFormRenderer(com.aspose.python.pdf.internal.BoundsWriter.Writer writer,
                           com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<RenderItem> renderItem) {
        super(writer, renderItem);
        // The buffer is made once and reused for every text field, so it must be emptied after
        // each one.
        this.textBuffer = new TextBuilder2();
    }

    @Override
    public String getMimeType() {
        return "application/X-fop-ex-aps";
    }

    /**
     * Width and height are stored as integers in thousandths; dividing by 1000 gives units, so
     * WIDTH 15000 becomes 15.0.
     */
    private static SizeF readSize(com.aspose.python.pdf.internal.layout.InlineBox box) {
        return new SizeF(TypeHelper.convert(box.getProperty(PropertyKey.WIDTH), int.class).intValue() / 1000f, TypeHelper.convert(box.getProperty(PropertyKey.HEIGHT), int.class).intValue() / 1000f);
    }

    /**
     * Position is the pen position (currentX and the top of yOffsets, both in thousandths) plus
     * the optional LEFT and TOP properties. For example, currentX 72000, yOffsets top 10000 and
     * LEFT 2000 give (74, 10).
     */
    private PointF readOffset(com.aspose.python.pdf.internal.layout.InlineBox box) {
        float left = 0;
        float top = 0;
        if (box.hasProperty(PropertyKey.LEFT)) {
            left = TypeHelper.convert(box.getProperty(PropertyKey.LEFT), int.class).intValue() / 1000f;
        }
        if (box.hasProperty(PropertyKey.TOP)) {
            top = TypeHelper.convert(box.getProperty(PropertyKey.TOP), int.class).intValue() / 1000f;
        }
        return new PointF(this.currentX / 1000f + left, this.yOffsets.peek() / 1000f + top);
    }


    /**
     * Gives the metrics of the FONT property's source, or null when the box has no FONT. The
     * button branch of createElement checks for that null before adding metrics.
     */
    private FontMetrics2 readImage(com.aspose.python.pdf.internal.layout.InlineBox box) {
        if (box.hasProperty(PropertyKey.FONT)) {
            return ((FontSource) box.getProperty(PropertyKey.FONT)).getFontMetrics();
        }

        return null;
    }

    /**
     * Joins the text of the children that are BlockBox nodes and skips all other node kinds; an
     * empty list gives an empty string.
     */
    private static String collectText(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.layout.LayoutNode> children) {
        com.aspose.python.pdf.internal.encoding.TextBuilder2 sb = new com.aspose.python.pdf.internal.encoding.TextBuilder2();

        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.python.pdf.internal.layout.BlockBox text = TypeHelper.as((com.aspose.python.pdf.internal.layout.LayoutNode) iterator.next(),
                        com.aspose.python.pdf.internal.layout.BlockBox.class);
                if (text == null) {
                    continue;
                }

                sb.append(text.getText());
            }
        } finally {
            // The iterator is disposed even when the loop throws, because the check runs in the
            // finally block.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * A box that is itself a BlockBox gives its own text. Otherwise the first child is cast to
     * BlockBox, so a box with no children or with another first child throws.
     */
    private static String extractText(com.aspose.python.pdf.internal.layout.InlineBox box) {
        if (TypeHelper.isInstance(box, com.aspose.python.pdf.internal.layout.BlockBox.class)) {
            return ((com.aspose.python.pdf.internal.layout.BlockBox) box).getText();
        }

        return ((com.aspose.python.pdf.internal.layout.BlockBox) box.getChildNodes().get_Item(0)).getText();
    }

    /**
     * Goes down through the first child of each container until it reaches a LeafBox, then reads
     * the text of that leaf's first inline.
     */
    private static String extractFirstValue(com.aspose.python.pdf.internal.boxes.Box firstChild) {
        com.aspose.python.pdf.internal.boxes.BoxOwner inline = (com.aspose.python.pdf.internal.boxes.BoxOwner) firstChild.getChildren().get_Item(0);
        try {
            while (inline != null && !TypeHelper.isInstance(inline, com.aspose.python.pdf.internal.boxes.LeafBox.class)) {
                inline = (com.aspose.python.pdf.internal.boxes.BoxOwner) ((com.aspose.python.pdf.internal.boxes.ContainerBox) inline).getChildren().get_Item(0);
            }
            if (inline != null) {
                return extractText((com.aspose.python.pdf.internal.layout.InlineBox) ((com.aspose.python.pdf.internal.boxes.LeafBox) inline).getInlines().get_Item(0));
            }
        } catch (NullPointerException ex) {
            // a missing child ends the search with an empty value
        }

        // Reached when the walk ends on null or the catch above runs.
        return com.aspose.python.pdf.internal.ms.System.StringHelper.EMPTY;
    }


    /**
     * True only when the VISIBILITY property exists and converts to 149. It decides the checked or
     * filled state of fields and which combo option is selected.
     */
    private static boolean isInlineVisible(com.aspose.python.pdf.internal.boxes.BoxOwner inline) {
        return inline.hasProperty(PropertyKey.VISIBILITY) &&
                TypeHelper.convert(inline.getProperty(PropertyKey.VISIBILITY), int.class).intValue() == 149;
    }

    /**
     * Records the type in currentCode, builds the matching field element and places it in the
     * current container. An unknown type leaves currentAnnotation as it was, and that element is
     * added to the container again.
     */
    private void createElement(int type, PointF offset, SizeF size,
                               FontMetrics2 image,
                               String value, float baseline, ContentRenderer fpc) {
        currentCode = type;
        // Every type other than the five listed is centred vertically on the baseline: y =
        // baseline - height / 2, so a baseline of 20 and a height of 8 give y 16.
        if (type != 212 && type != 207 && type != 208 && type != 209 && type != 210)
            offset = (new PointF(offset.getX(), baseline - size.getHeight() / 2.0f));

        switch (type) {
            case 212:
                // A button of zero height creates no element and clears the current field.
                if (size.getHeight() == 0f) {
                    currentAnnotation = null;
                    break;
                }
                ButtonField2 imageField = new ButtonField2(offset.copy(),
                        value, size.copy());

                // Every button element is tagged with this drawing style before any metrics are
                // attached.
                imageField.getStyles().add("draw_style", "html");

                if (image != null) {
                    imageField.addMetrics(image);
                    fpc.addMetrics(image);
                }

                currentAnnotation = (FormField) imageField;
                break;
            // Type 39 only clears the field, so nothing is added to the container.
            case 39:
                currentAnnotation = null;
                break;
            case 207:
                TextFormField txt = new TextFormField(offset.copy(),
                        value, size.copy(), false);

                txt.addMetrics(image);
                fpc.addMetrics(image);
                currentAnnotation = txt;
                break;
            // The check box is square, with the shorter side of the box: a 12 by 10 box gives side
            // 10.
            case 209:
                currentAnnotation = new CheckBoxField(
                        offset.copy(), value,
                        MathHelper.min(size.getWidth(), size.getHeight()));
                break;
            // The marker uses the same square rule as the check box.
            case 208:
                currentAnnotation = new MarkerShape(
                        offset.copy(), value,
                        MathHelper.min(size.getWidth(), size.getHeight()));
                break;
            case 210:
                ComboBoxField2 combo = new ComboBoxField2(offset.copy(), value,
                        new GenericList<String>(), -1);
                combo.addMetrics(image);
                fpc.addMetrics(image);

                if (image != null) {
                    combo.addMetrics(image);
                    fpc.addMetrics(image);
                }

                // The size is set after the metrics, and the combo starts with an empty item list
                // and index -1.
                combo.setSize(size.copy());
                currentAnnotation = (FormField) combo;
                break;
        }

        // Each field gets its own ElementGroup in the current container; a cleared field adds
        // nothing.
        if (currentAnnotation != null) {
            ElementGroup elementGroup = new ElementGroup();
            elementGroup.add(currentAnnotation);
            getCurrentContainer().add(elementGroup);
        }
    }

    @Override
    protected void processSection(com.aspose.python.pdf.internal.boxes.LeafBox section) {
        // While a text field collects text, each section after the first means a new line, so the
        // field becomes multiline and a newline is added before the section's runs. The first
        // section adds nothing because the buffer is still empty.
        if (collectingText && textBuffer.getLength() != 0) {
            // The cast result is used without a check, so this branch expects currentAnnotation to
            // be a TextFormField whenever collectingText is true.
            TypeHelper.as(currentAnnotation,
                    (Class<TextFormField>) TextFormField.class).setMultiline(true);

            textBuffer.append('\n');
        }

        super.processSection(section);
    }


    @Override
    protected void drawTextRun(com.aspose.python.pdf.internal.layout.BlockBox textRun) {
        // While collecting, runs are buffered for the text field's value and not drawn.
        if (collectingText) {
            textBuffer.append(textRun.getText());
            return;
        }

        super.drawTextRun(textRun);
    }


    @Override
    protected void processGroup(com.aspose.python.pdf.internal.boxes.DefaultBox sec, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.boxes.BoxOwner> children) {
        // A group that has a TYPE is handled only when the type is 235 and a combo is current; it
        // then becomes an option. The base renderer is never called for typed groups. Untyped
        // groups are drawn by the base renderer.
        if (sec.hasProperty(PropertyKey.TYPE)) {
            if (TypeHelper.convert(sec.getProperty(PropertyKey.TYPE), int.class).intValue() == 235 &&
                    TypeHelper.isInstance(currentAnnotation, ComboBoxField2.class)) {
                // The option's value comes from the first child's leftmost leaf text, before
                // appendNode draws it.
                addOption(sec, extractFirstValue((com.aspose.python.pdf.internal.boxes.Box) children.get_Item(0)));
                appendNode(sec, children);
            }
        } else {
            super.processGroup(sec, children);
        }
    }

    /**
     * Main dispatch for form boxes. It builds or updates the current field from TYPE, CODE, VALUE
     * and VISIBILITY, then draws the children according to the field's type.
     */
    @Override
    protected void drawBlockBox(com.aspose.python.pdf.internal.layout.InlineBox box) {
        com.aspose.python.pdf.internal.layout.InlineBox inline = box;
        // Box rectangle in units, from the pen position and the box size in thousandths.
        com.aspose.python.pdf.internal.drawing2.RectangleF boxRect = new com.aspose.python.pdf.internal.drawing2.RectangleF(this.currentX / 1000.0f, yOffsets.peek() / 1000.0f, box.getWidth() / 1000.0f, box.getHeight() / 1000.0f);

        Matrix2 matrix = new Matrix2();
        matrix.translate(0, box.getY() / 1000.0f);
        matrix.getMatrix(boxRect.getLocation()).scale(boxRect);
        float baseline = boxRect.getX() + boxRect.getHeight() / 2f;

        // The node name becomes the field's name and is used below to tell a new field from a box
        // that belongs to the current one.
        String repr = getNodeName((com.aspose.python.pdf.internal.boxes.BoxOwner) box);
        // pushNode is paired with the popNode in the finally block, so the node stack stays
        // balanced even when drawing throws.
        ContentRenderer fpc = pushNode(getChildrenOf((com.aspose.python.pdf.internal.boxes.BoxOwner) box), true);
        try {
            if (inline.hasProperty(PropertyKey.TYPE)) {
                int type = TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue();

                // Type 39 ends the current field without creating one.
                if (type == 39) {
                    currentAnnotation = null;
                    currentCode = type;
                } else if (type == 214 || type == 235) {
                    if (type == 235 && TypeHelper.isInstance(currentAnnotation, ComboBoxField2.class)) {
                        String value4 = "";
                        com.aspose.python.pdf.internal.layout.InlineBox select = TypeHelper.as(inline.children.get_Item(0),
                                com.aspose.python.pdf.internal.layout.InlineBox.class);
                        if (select != null)
                            value4 = extractText(select);

                        com.aspose.python.pdf.internal.layout.ContentNode contentNode = TypeHelper.as(inline.children.get_Item(0),
                                com.aspose.python.pdf.internal.layout.ContentNode.class);

                        if (contentNode != null)
                            value4 = extractFirstValue(((com.aspose.python.pdf.internal.layout.ContentElement) contentNode.getContent()).getBox());

                        addOption(inline, value4);
                    }
                } else if (currentAnnotation == null ||
                        !com.aspose.python.pdf.internal.ms.System.StringHelper.equals(currentAnnotation.getName(), repr)) {
                    createElement(type, readOffset(box).copy(),
                            readSize(box).copy(), readImage(box),
                            getNodeValue((com.aspose.python.pdf.internal.boxes.BoxOwner) box), baseline, fpc);

                    if (currentAnnotation != null)
                        currentAnnotation.setName(repr);
                }
            }

            // A CODE of 149 sets a check box's value or a button's caption from its children's
            // text; other field types ignore it.
            if (inline.hasProperty(PropertyKey.CODE))
                if (TypeHelper.convert(inline.getProperty(PropertyKey.CODE), int.class).intValue() == 149)
                    switch (currentCode) {
                        case 209:
                            CheckBoxField checkboxImage = TypeHelper.as(currentAnnotation,
                                    (Class<CheckBoxField>) CheckBoxField.class);
                            if (checkboxImage != null)
                                checkboxImage.setValue(collectText(inline.children));

                            break;
                        case 212:
                            com.aspose.python.pdf.internal.curves.ButtonField2 buttonImg = TypeHelper.as(currentAnnotation,
                                    com.aspose.python.pdf.internal.curves.ButtonField2.class);
                            if (buttonImg != null)
                                buttonImg.setCaption(collectText(inline.children));

                            break;
                    }

            // The VALUE property fills a check box or marker, chosen by currentCode; the casts
            // return null for other field kinds, and those are skipped.
            if (inline.hasProperty(PropertyKey.VALUE))
                switch (currentCode) {
                    case 209:
                        CheckBoxField checkboxImage = TypeHelper.as(currentAnnotation,
                                (Class<CheckBoxField>) CheckBoxField.class);
                        if (checkboxImage != null)
                            checkboxImage.setValue(inline.getProperty(PropertyKey.VALUE).toString());

                        break;
                    case 208:
                        MarkerShape ms = TypeHelper.as(currentAnnotation, (Class<MarkerShape>) MarkerShape.class);
                        if (ms != null) {
                            ms.setValue(inline.getProperty(PropertyKey.VALUE).toString());
                        }

                        break;
                }

            // A visible box checks the check box or fills the marker.
            if (isInlineVisible(inline))
                switch (currentCode) {
                    case 209:
                        CheckBoxField checkboxImage = TypeHelper.as(currentAnnotation,
                                (Class<CheckBoxField>) CheckBoxField.class);
                        if (checkboxImage != null)
                            checkboxImage.setChecked(true);

                        break;
                    case 208:
                        MarkerShape ms = TypeHelper.as(currentAnnotation, (Class<MarkerShape>) MarkerShape.class);
                        if (ms != null) {
                            ms.setFilled(true);
                        }

                        break;
                }

            // Buttons (212) and type 214 boxes draw their children in the field's own frame.
            // currentX and the y offset are set to zero inside a pushed yOffsets frame, so child
            // positions are relative to the field.
            if (inline.hasProperty(PropertyKey.TYPE) &&
                    (TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue() == 214 ||
                            TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue() == 212) && currentAnnotation != null) {
                beginGroup();
                yOffsets.push();

                int previousColumn = this.currentX;
                this.currentX = 0;
                this.yOffsets.set(0);
                super.drawBlockBox(box);

                // The children drawn into the current group are handed to the field before
                // endGroup closes that group.
                if (currentAnnotation != null)
                    currentAnnotation.collectChildren(getCurrentContainer());

                endGroup();
                yOffsets.pop();

                // The pen moves past the box: a previous column of 5000 and a width of 20000 give
                // 25000.
                this.currentX = previousColumn + box.getWidth();
                if (currentAnnotation != null)
                    getCurrentContainer().addBounds(currentAnnotation.getBounds());

                // Resets the shared state so the next box starts with no field.
                currentAnnotation = null;
                currentCode = 39;
            } else {
                // Combo boxes (210) draw their options in a separate ElementGroup and then size
                // and clip the combo.
                if (inline.hasProperty(PropertyKey.TYPE) &&
                        TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue() == 210) {
                    final ComboBoxField2 combo = TypeHelper.as(currentAnnotation,
                            ComboBoxField2.class);

                    // Properties 236, 238 and 239 set the width-growth flag, the top and the index
                    // of the combo before its options are drawn.
                    keepWidthFlag = box.getBool(236);
                    if (box.hasProperty(238)) {
                        combo.setTop(box.getFloat(238));
                    }

                    if (box.hasProperty(239)) {
                        combo.setIndex(box.getBool(239));
                    }

                    // Column counters are reset so that appendNode counts only this combo's
                    // options.
                    columnIndex = 0;
                    maxColumnIndex = 1;
                    yOffsets.push();

                    int previousColumn = this.currentX;
                    ElementGroup group = new ElementGroup();
                    addGroup(group);
                    super.drawBlockBox(box);

                    closeGroup();

                    float width = combo.getSize().getWidth();
                    float height = combo.getSize().getHeight();
                    // A multiline combo with items gets height = first option's y + its height *
                    // item count / 2; for y 4, height 6 and 3 items that is 4 + 18 / 2 = 13.
                    if (combo.isMultiline() && combo.getItemCount() != 0) {
                        height = ((ListOption) combo.getItems().get_Item(0)).getLocation().getY()
                                + ((ListOption) combo.getItems().get_Item(0)).getSize().getHeight() * combo.getItems().size() / 2.0f;
                    }
                    combo.setSize(new SizeF(width, height));

                    // The first ClipPath found depth-first in the options group is resized to the
                    // combo rectangle. It is wrapped with a new clip rectangle of the same bounds
                    // in a CustomDrawData that is attached to the combo.
                    ClipPath firstRect = findSection(group);

                    if (firstRect != null) {
                        final PathElement defaultRect = (PathElement) firstRect.getChild(0);
                        defaultRect.setBounds(defaultRect.getChild(0));
                        defaultRect.setBounds(new RectangleF(combo.getRect().getLeft(), combo.getRect().getTop(), combo.getRect().getWidth(), combo.getRect().getHeight()));

                        final CustomDrawData clip = new CustomDrawData();
                        clip.addChild((PdfElement) firstRect);
                        group.addChild(firstRect);

                        final ClipPath rectangle = new ClipPath();
                        final PathElement path = new PathElement();
                        path.setBounds(new RectangleF(combo.getRect().getLeft(), combo.getRect().getTop(), combo.getRect().getWidth(), combo.getRect().getHeight()));

                        rectangle.addChild(path);
                        clip.addChild(rectangle);

                        combo.addChild(clip);
                    }

                    yOffsets.pop();
                    // The pen moves past the combo box's width, as in the button branch.
                    this.currentX = previousColumn + box.getWidth();

                    currentAnnotation = null;
                    currentCode = 39;
                } else {
                    // An option box reached outside processGroup is added directly as a combo
                    // option.
                    if (inline.hasProperty(PropertyKey.TYPE) &&
                            TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue() == 235) {
                        appendNode(box, null);
                    } else {
                        if (inline.hasProperty(PropertyKey.TYPE) &&
                                TypeHelper.convert(inline.getProperty(PropertyKey.TYPE), int.class).intValue() == 207) {
                            // The flag makes drawTextRun buffer every run drawn by the base
                            // renderer, and processSection add newlines. The buffer becomes the
                            // field's value and is then emptied for the next text field.
                            collectingText = true;
                            super.drawBlockBox(box);
                            collectingText = false;
                            final TextFormField textField = TypeHelper.as(currentAnnotation,
                                    (Class<TextFormField>) TextFormField.class);
                            if (textField != null) {
                                textField.setValue(textBuffer.toString());
                            }

                            textBuffer.setLength(0);

                            currentAnnotation = null;
                            currentCode = 39;
                        } else {
                            // Boxes of any other type, or without a TYPE, are drawn by the base
                            // renderer as they are.
                            super.drawBlockBox(box);
                        }
                    }
                }
            }
        } finally {
            popNode();
        }
    }

    /**
     * True when any element of the current container is a ComboBoxField2.
     */
    private boolean hasComboBox() {
        for (int i = 0; i < getCurrentContainer().size(); i++) {
            if (TypeHelper.isInstance(getCurrentContainer().get(i), ComboBoxField2.class)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes from drawData each direct CustomDrawData child that directly contains a ClipPath.
     */
    private void flattenGroups(CustomDrawData drawData) {
        for (int i = 0; i < drawData.size(); i++) {
            CustomDrawData subgroup = TypeHelper.as(drawData.get(i), CustomDrawData.class);
            if (subgroup != null) {
                for (int j = 0; j < subgroup.size(); j++) {
                    if (TypeHelper.isInstance(subgroup.get(j), ClipPath.class)) {
                        drawData.remove(subgroup);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Depth-first search: returns the element itself if it is a ClipPath; otherwise it searches
     * the children of a CustomDrawData in order and returns the first match, or null.
     */
    private ClipPath findSection(PdfElement element) {
        if (element == null)
            return null;

        ClipPath rect = TypeHelper.as(element, ClipPath.class);
        if (rect != null)
            return rect;

        ClipPath result;
        CustomDrawData drawData = TypeHelper.as(element, (Class<CustomDrawData>) CustomDrawData.class);

        if (drawData == null)
            return null;

        for (int i = 0; i < drawData.size(); i++) {
            result = findSection(drawData.get(i));
            if (result != null)
                return result;
        }

        return null;
    }


    /**
     * Adds a value to the current combo's options and creates the list when it is missing. It does
     * nothing when no combo is current.
     */
    private void addOption(com.aspose.python.pdf.internal.boxes.BoxOwner box, String value) {
        final ComboBoxField2 combo = TypeHelper.as(currentAnnotation,
                ComboBoxField2.class);

        if (combo != null) {
            if (combo.getOptions() == null)
                combo.setOptions(new GenericList<String>());

            // This placeholder value is stored as an empty string.
            if (StringHelper.equals("@{EMPTY_VALUE}", value))
                value = StringHelper.EMPTY;

            combo.getOptions().addItem(value);
            // A visible option becomes the selected index, so the last visible option wins; a
            // visible third option selects index 2.
            if (isInlineVisible(box))
                combo.setSelectedIndex(combo.getOptions().size() - 1);
        }
    }

    /**
     * Builds a ListOption for a combo entry, draws its content in its own group, places it
     * relative to the combo and adds it to the combo's children.
     */
    private void appendNode(com.aspose.python.pdf.internal.boxes.BoxOwner box, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.boxes.BoxOwner> children) {
        final ComboBoxField2 combo = ((ComboBoxField2) currentAnnotation);

        // The option sits at the combo location plus the pen position in units: a combo at (10,
        // 20) with currentX 3000 and y offset 1500 gives (13, 21.5).
        final ListOption option = new ListOption(new PointF(combo.getLocation().getX() + (float) this.currentX / 1000, combo.getLocation().getY() + (float) yOffsets.peek() / 1000),
                new SizeF((float) box.getWidth() / 1000, (float) box.getHeight() / 1000), isInlineVisible(box));

        option.setProperties(box.getProperty(PropertyKey.NAME));
        getCurrentContainer().add(option);

        // This group is closed by the endGroup below, after the option has been placed.
        beginGroup();
        if (TypeHelper.isInstance(box, com.aspose.python.pdf.internal.layout.InlineBox.class)) {
            super.drawBlockBox((com.aspose.python.pdf.internal.layout.InlineBox) box);

            // Inline options count columns one by one, and maxColumnIndex keeps the largest count.
            columnIndex++;
            if (columnIndex > maxColumnIndex) {
                maxColumnIndex = columnIndex;
            }

        } else {
            // Group options switch columnIndex between 0 and 1 after the base renderer draws them.
            super.processGroup((com.aspose.python.pdf.internal.boxes.DefaultBox) box, children);
            if (columnIndex > 0) {
                columnIndex = 0;
            } else {
                columnIndex++;
            }
        }

        // A translation by the container offset plus the combo location is added, and the option
        // is then transformed by the container, so its bounds end up in page terms.
        getCurrentContainer().add(new Matrix2(1, 0, 0, 1,
                getCurrentContainer().getOffset().getX() + combo.getLocation().getX(),
                getCurrentContainer().getOffset().getY() + combo.getLocation().getY()));

        option.transform(getCurrentContainer());

        if (currentAnnotation != null) {
            combo.addChild(option);
            float updatedWidth = combo.getSize().getWidth();
            // Grows the width by 10 only when keepWidthFlag is set, the combo count equals the
            // item count minus one, fewer than 2 items are counted and the option is wider than
            // the combo minus 10. For example, a combo of width 50 and an option of width 45 give
            // 45 > 40, so the width becomes 60.
            if (keepWidthFlag && combo.getCount() == combo.getItems().size() - 1 && option.getSize().getWidth() > combo.getSize().getWidth() - 10 && combo.getItemCount() < 2) {
                updatedWidth += 10;
            }

            float updatedHeight = combo.getSize().getHeight();
            combo.setSize(new SizeF(updatedWidth, updatedHeight));

            // The group is closed before the option's bounds are added, so the bounds go to the
            // enclosing container.
            endGroup();
            getCurrentContainer().addBounds(option.getBounds());
        } else {
            throw new SystemException2("Option must have Combobox parent");
        }
    }
}
