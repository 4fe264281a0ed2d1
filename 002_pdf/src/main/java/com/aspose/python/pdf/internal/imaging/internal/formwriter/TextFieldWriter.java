/*
 * Writes and restores text field models for the form writer by overriding the FieldWriter hooks
 * under the type name "TextField". accepts admits TextFieldModel nodes. The two write hooks emit
 * the scalar options, and then the size, text and default font, through the element writer's
 * object writer. readFieldOptions reads all nine keys back into the model. Keys missing from the
 * input leave the model's existing values in place, such as the defaults of a fresh model from
 * newFieldModel.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextFieldModel;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class TextFieldWriter extends FieldWriter {
    @Override
    protected String fieldTypeName() {
        return "TextField";
    }

    @Override
    public boolean accepts(ContainerNode node) {
        return TypeChecks.isInstance(node, TextFieldModel.class);
    }

    @Override
    protected void writeFieldOptions(ShapeElement element, ElementWriter writer) {
        // These hooks cast the element to TextFieldModel and use it directly, so they expect an
        // element that accepts would admit.
        TextFieldModel model = TypeChecks.cast(element, TextFieldModel.class);
        writer.getWriter().writeBoolEntry("IsRichText", model.isRichText());
        // MaxLength and LineHeight are written as name/value strings. Value and PlainText below
        // are written as raw entries, and readFieldOptions reads them back with readName.
        writer.getWriter().writeIntValue("MaxLength", model.getMaxLength());
        writer.getWriter().writeColorEntry("FontColor", model.getFontColor());
        writer.getWriter().writeBoolEntry("IsMultiline", model.isMultiline());
        writer.getWriter().writeFloatEntry("LineHeight", model.getLineHeight());
    }

    @Override
    protected void writeFieldTextOptions(ShapeElement element, ElementWriter writer) {
        TextFieldModel model = TypeChecks.cast(element, TextFieldModel.class);
        // Size and DefaultFont become nested entries. The font may also embed its bytes as a
        // resource, depending on the converters flag checked in writeFontEntry.
        writer.getWriter().writeSizeEntry("Size", model.getSize());
        writer.getWriter().writeStringEntry("Value", model.getValue());
        writer.getWriter().writeStringEntry("PlainText", model.getPlainText());
        writer.getWriter().writeFontEntry("DefaultFont", model.getDefaultFont());
    }

    @Override
    protected void readFieldOptions(ShapeElement element, ElementReader reader) {
        TextFieldModel model = TypeChecks.cast(element, TextFieldModel.class);
        // Each read fills a one-element array and reports whether the key was present
        boolean[] richTextHolder = new boolean[1];
        boolean hasRichText = reader.readBoolean("IsRichText", richTextHolder);
        boolean richText = richTextHolder[0];
        // A setter runs only when its key was found, so an absent key never overwrites the model
        // with the holder's default of false, 0 or null.
        if (hasRichText) {
            model.setRichText(richText);
        }

        int[] maxLengthHolder = new int[1];
        boolean hasMaxLength = reader.readInt("MaxLength", maxLengthHolder);
        int maxLength = maxLengthHolder[0];
        if (hasMaxLength) {
            model.setMaxLength(maxLength);
        }

        Color2[] fontColorHolder = new Color2[1];
        boolean hasFontColor = reader.readColor("FontColor", fontColorHolder);
        Color2 fontColor = fontColorHolder[0];
        if (hasFontColor) {
            model.setFontColor(fontColor);
        }

        boolean[] multilineHolder = new boolean[1];
        boolean hasMultiline = reader.readBoolean("IsMultiline", multilineHolder);
        boolean multiline = multilineHolder[0];
        if (hasMultiline) {
            model.setMultiline(multiline);
        }

        float[] lineHeightHolder = new float[1];
        boolean hasLineHeight = reader.readFloat("LineHeight", lineHeightHolder);
        float lineHeight = lineHeightHolder[0];
        if (hasLineHeight) {
            model.setLineHeight(lineHeight);
        }

        SizeF size = new SizeF();
        // The size holder is seeded with an empty SizeF, and the holder's content is copied into
        // the local before the presence check. Only a size that was actually found reaches the
        // model.
        SizeF[] sizeHolder = new SizeF[]{size};
        boolean hasSize = reader.readSize("Size", sizeHolder);
        size.copyFrom(sizeHolder[0]);
        if (hasSize) {
            model.setSize(size);
        }

        String[] valueHolder = new String[1];
        boolean hasValue = reader.readName("Value", valueHolder);
        String value = valueHolder[0];
        if (hasValue) {
            model.setValue(value);
        }

        String[] plainTextHolder = new String[1];
        boolean hasPlainText = reader.readName("PlainText", plainTextHolder);
        String plainText = plainTextHolder[0];
        if (hasPlainText) {
            model.setPlainText(plainText);
        }

        Font2[] defaultFontHolder = new Font2[1];
        boolean hasDefaultFont = reader.readFont("DefaultFont", defaultFontHolder);
        Font2 defaultFont = defaultFontHolder[0];
        if (hasDefaultFont) {
            model.setDefaultFont(defaultFont);
        }

    }

    @Override
    protected ShapeElement newFieldModel() {
        // A new model keeps its own defaults for any key that readFieldOptions does not find.
        return new TextFieldModel();
    }
}
