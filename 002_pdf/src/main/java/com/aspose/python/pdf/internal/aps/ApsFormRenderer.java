/*
 * Turns layout areas that carry form-field traits into form-field models on the current canvas,
 * while the inherited page renderer draws everything else. renderElement reads the field type
 * trait and calls createNode to build a text field, check box, radio button, list box or push
 * button for each new element id. It then routes the element's children: item elements fill in
 * values or list entries, and selected elements set checked state. Push-button and 214 elements
 * render into a fresh canvas that becomes the node's content, and text-field elements divert their
 * text runs into textBuffer through appendText and beginBlock. currentNode, currentType and
 * inTextBuffer are the state these overrides share, and the canvas and text-field paths reset them
 * to null and 39 when done.
 */
package com.aspose.python.pdf.internal.aps;

import com.aspose.python.pdf.internal.areas.Area;
import com.aspose.python.pdf.internal.areas.AreaNode;
import com.aspose.python.pdf.internal.areas.TextArea;
import com.aspose.python.pdf.internal.context.RenderContext;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.FormFieldNode;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.PushButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.RadioButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.images.ImageData;
import com.aspose.python.pdf.internal.layout.LayoutBlock;
import com.aspose.python.pdf.internal.layout.LayoutElement;
import com.aspose.python.pdf.internal.layout.Traits;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class ApsFormRenderer extends ApsPageRenderer {
    /**
     * Field model being filled, or null when no field is open or the type built none.
     */
    private FormFieldNode currentNode = null;
    /**
     * True only while a type-207 element's content is rendered, so that appendText collects text
     * instead of drawing it.
     */
    private boolean inTextBuffer = false;
    /**
     * Text gathered for the open text field; it is emptied after each text-field element finishes.
     */
    private TextBuilder2 textBuffer = new TextBuilder2();
    /**
     * Type code of the open field that the item and selection handling switches on; it returns to
     * 39 whenever a field is closed.
     */
    private int currentType = 39;
    private static final float DEFAULT_FONT_SIZE = 10.0F;
    private static final float DEFAULT_ITEM_FONT_SIZE = 10.0F;

    public ApsFormRenderer(RenderContext context, GenericList<FontStretchValue> stretches, boolean flag) {
        super(context, stretches, flag);
    }

    @Override
    public String getMimeType() {
        return "application/X-fop-ex-aps";
    }

    /**
     * Trait offsets and the cursor are stored in thousandths, so each is divided by 1000; e.g.
     * currentX 72000 with X_OFFSET 5000 gives x = 72 + 5 = 77. A missing offset trait counts as
     * zero.
     */
    private PointF computeOffset(Area element) {
        float xOffset = 0.0F;
        float yOffset = 0.0F;
        if (element.hasTrait(Traits.X_OFFSET)) {
            xOffset = (float)(TypeHelper.unbox(element.getTrait(Traits.X_OFFSET), int.class)) / 1000.0F;
        }

        if (element.hasTrait(Traits.Y_OFFSET)) {
            yOffset = (float)(TypeHelper.unbox(element.getTrait(Traits.Y_OFFSET), int.class)) / 1000.0F;
        }

        return new PointF(this.currentX / 1000.0F + xOffset, this.verticalOffset.current() / 1000.0F + yOffset);
    }

    /**
     * Reads the WIDTH and HEIGHT traits and scales both by 1/1000, like the offsets.
     */
    private static SizeF getSize(Area element) {
        return new SizeF((float)(TypeHelper.unbox(element.getTrait(Traits.WIDTH), int.class)) / 1000.0F, (float)(TypeHelper.unbox(element.getTrait(Traits.HEIGHT), int.class)) / 1000.0F);
    }

    /**
     * Returns null when there is no IMAGE trait; otherwise IMAGE_ID is read as well, and both go
     * to Matrix2.createImage to obtain the brush used as a field background.
     */
    private TextFragment2 getImage(Area element) {
        if (element.hasTrait(Traits.IMAGE)) {
            ImageData checkBox = (ImageData)element.getTrait(Traits.IMAGE);
            int objectId = (int)(TypeHelper.unbox(element.getTrait(Traits.IMAGE_ID), int.class));
            return Matrix2.createImage(checkBox, objectId, checkBox.getFormat()).getBrush();
        } else {
            return null;
        }
    }

    /**
     * Records type as currentType even when no node is built, then adds any node it creates to the
     * current canvas.
     */
    private void createNode(int type, PointF point, SizeF sizeF, TextFragment2 image, String text, float containerY) {
        this.currentType = type;
        // Every type except push buttons (212) and text fields (207) is re-centred vertically on
        // containerY; with containerY 100 and height 20 the top y becomes 90.
        if (type != 212 && type != 207) {
            point = new PointF(point.getX(), containerY - sizeF.getHeight() / 2.0F);
        }

        switch(type) {
        case 39:
            this.currentNode = null;
            break;
        case 207:
            TextFieldModel textField = new TextFieldModel(point.copy(), text, sizeF.copy(), false);
            textField.setBackground(image);
            this.currentNode = textField;
            break;
        case 208:
            this.currentNode = new CheckBoxModel(point.copy(), text, 10.0F);
            break;
        case 209:
            this.currentNode = new RadioButtonModel(point.copy(), text, 10.0F);
            break;
        case 210:
            ListBoxModel listBox = new ListBoxModel(point.copy(), text, new GenericList<String>(), 0);
            listBox.setBackground(image);
            listBox.setSize(sizeF.copy());
            this.currentNode = listBox;
            break;
        case 212:
            // A zero-height push button yields no node and returns before the canvas add.
            if (sizeF.getHeight() == 0.0F) {
                this.currentNode = null;
                return;
            }

            PushButtonModel pushButton = new PushButtonModel(point.copy(), text, sizeF.copy());
            pushButton.getAttributes().add("draw_style", "html");
            // The background is set only when getImage found one, whereas the text field and list
            // box receive the value even when it is null.
            if (image != null) {
                pushButton.setBackground(image);
            }

            this.currentNode = pushButton;
            break;
        default:
            this.currentNode = null;
        }

        if (this.currentNode != null) {
            this.getCurrentCanvas().addChild(this.currentNode);
        }

    }

    /**
     * Concatenates the text of the TextArea children in order and skips other node kinds; an empty
     * list yields an empty string.
     */
    private static String collectText(GenericList<AreaNode> items) {
        TextBuilder2 result = new TextBuilder2();
        Iterator<AreaNode> it = items.iterator();
        try {
            TextArea item;
            while(true) {
                if (it.hasNext()) {
                    AreaNode i = it.next();
                    item = TypeHelper.as(i, TextArea.class);
                    if (item == null) {
                        continue;
                    }

                    result.append(item.getText());
                    continue;
                }
                break;
            }
        } finally {
            // Releases the iterator when it is Disposable, even if reading a child throws.
            if (TypeHelper.is(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        return result.toString();
    }

    private static boolean isSelected(Area element) {
        // True only when the CHECKED trait exists and equals 149; a missing trait counts as not
        // selected.
        return element.hasTrait(Traits.CHECKED) && ((Integer) element.getTrait(Traits.CHECKED)).intValue() == 149;
    }

    @Override
    protected void beginBlock(LayoutBlock block) {
        // A block that starts inside a text field after some text is buffered marks the field
        // multiline and separates the lines with a newline. The first block adds none, so the text
        // never starts with a newline.
        if (this.inTextBuffer && this.textBuffer.getLength() != 0) {
            TypeHelper.as(this.currentNode, TextFieldModel.class).setMultiline(true);
            this.textBuffer.append('\n');
        }

        super.beginBlock(block);
    }

    @Override
    protected void appendText(TextArea run) {
        // While a text field is open, its runs go into textBuffer rather than being drawn.
        if (this.inTextBuffer) {
            this.textBuffer.append(run.getText());
        } else {
            super.appendText(run);
        }

    }

    @Override
    protected void renderElement(Area element) {
        // Builds the element's box from the cursor in thousandths and shifts it by the baseline
        // offset; its vertical centre becomes containerY for createNode.
        RectangleF rect = new RectangleF(this.currentX / 1000.0F, this.verticalOffset.current() / 1000.0F, element.getWidth() / 1000.0F, element.getHeight() / 1000.0F);
        Matrix2 baseline = new Matrix2();
        baseline.translate(0.0F, element.getBaselineOffset() / 1000.0F);
        baseline.offset(rect.getBounds()).transform(rect);
        // E.g. a shifted box with y 50 and height 20 gives containerY 60.
        float containerY = rect.getY() + rect.getHeight() / 2.0F;
        String uid = this.getElementId((LayoutElement) element);
        // Each element is wrapped in a group keyed by its id, and the finally block closes it even
        // if rendering throws.
        this.beginGroup(uid, rect.getBounds());

        try {
            int type;
            if (element.hasTrait(Traits.FIELD_TYPE)) {
                type = (int)((Integer)element.getTrait(Traits.FIELD_TYPE));
                // Type 39 closes any open field without creating one.
                if (type == 39) {
                    this.currentNode = null;
                    this.currentType = type;
                } else if (type != 214 && (this.currentNode == null || !StringHelper.equals(this.currentNode.getId(), uid))) {
                    this.createNode(type, this.computeOffset(element).copy(), getSize(element).copy(), this.getImage(element), this.getElementName((LayoutElement) element), containerY);
                    // Setting the id here makes the next element with the same id skip creation.
                    if (this.currentNode != null) {
                        this.currentNode.setId(uid);
                    }
                }
            }

            // Item elements (FIELD_ITEM 149) feed the open field according to currentType: a radio
            // button takes the child text as its value, a list box appends it as an entry, and a
            // push button uses it as its text.
            if (element.hasTrait(Traits.FIELD_ITEM) && (int)((Integer)element.getTrait(Traits.FIELD_ITEM)) == 149) {
                switch(this.currentType) {
                case 209:
                    RadioButtonModel radio = TypeHelper.as(this.currentNode, RadioButtonModel.class);
                    if (radio != null) {
                        radio.setValue(collectText(element.children));
                    }
                    break;
                case 210:
                    ListBoxModel listBox = TypeHelper.as(this.currentNode, ListBoxModel.class);
                    if (listBox != null) {
                        // Guards against a null item list before appending.
                        if (listBox.getItems() == null) {
                            listBox.setItems(new GenericList<String>());
                        }

                        String value = collectText(element.children);
                        // The placeholder literal is stored as an empty entry.
                        if (StringHelper.equals("@{EMPTY_VALUE}", value)) {
                            value = StringHelper.EMPTY;
                        }

                        listBox.getItems().addItem(value);
                        // The selected index is that of the entry just appended; after a third
                        // entry it becomes 2.
                        if (isSelected(element)) {
                            listBox.setSelectedIndex(listBox.getItems().size() - 1);
                        }
                    }
                    break;
                case 212:
                    PushButtonModel button = TypeHelper.as(this.currentNode, PushButtonModel.class);
                    if (button != null) {
                        button.setText(collectText(element.children));
                    }
                }
            }

            // Selection is checked independently of FIELD_ITEM, so any selected element marks an
            // open check box or radio button as checked.
            if (isSelected(element)) {
                switch(this.currentType) {
                case 208:
                    CheckBoxModel checkBox = TypeHelper.as(this.currentNode, CheckBoxModel.class);
                    if (checkBox != null) {
                        checkBox.setChecked(true);
                    }
                    break;
                case 209:
                    RadioButtonModel radio = TypeHelper.as(this.currentNode, RadioButtonModel.class);
                    if (radio != null) {
                        radio.setChecked(true);
                    }
                }
            }

            // Types 214 and 212 with an open node render their children into a new canvas starting
            // at (0,0), so the content is placed relative to the node, and that canvas becomes the
            // node's content.
            if (element.hasTrait(Traits.FIELD_TYPE) && ((TypeHelper.unbox(element.getTrait(Traits.FIELD_TYPE), int.class)) == 214 ||  (TypeHelper.unbox(element.getTrait(Traits.FIELD_TYPE), int.class)) == 212) && this.currentNode != null) {
                // The element's content is rendered into a separate canvas that becomes the node's content.
                this.pushNewCanvas();
                this.verticalOffset.push();
                // The cursor is saved and afterwards advanced past the element's width, so later
                // siblings continue after it.
                int tempX = this.currentX;
                this.currentX = 0;
                this.verticalOffset.setCurrent(0);
                super.renderElement(element);
                if (this.currentNode != null) {
                    this.currentNode.setContent(this.getCurrentCanvas());
                }

                this.endCanvas();
                this.verticalOffset.pop();
                this.currentX = tempX + element.getWidth();
                if (this.currentNode != null) {
                    // Removes the node's content from the enclosing canvas so that it remains only
                    // as the node's content.
                    this.getCurrentCanvas().removeChild(this.currentNode.getContent());
                }

                // The field closes once its content is rendered.
                this.currentNode = null;
                this.currentType = 39;
            } else if (element.hasTrait(Traits.FIELD_TYPE) && TypeHelper.unbox(element.getTrait(Traits.FIELD_TYPE), int.class) == 207) {
                // Text-field content is rendered with appendText diverted to textBuffer; the
                // buffer then becomes the field text and is cleared for the next field.
                this.inTextBuffer = true;
                super.renderElement(element);
                this.inTextBuffer = false;
                TextFieldModel textField = TypeHelper.as(this.currentNode, TextFieldModel.class);
                if (textField != null) {
                    textField.setText(this.textBuffer.toString());
                }

                this.textBuffer.setLength(0);
                this.currentNode = null;
                this.currentType = 39;
            } else {
                // Other elements render normally, and their children still see currentNode, which
                // lets item and selected elements reach an open check box, radio button or list
                // box.
                super.renderElement(element);
            }
        } finally {
            this.endGroup();
        }
    }
}
