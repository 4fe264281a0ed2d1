/*
 * Adds button form fields on top of FormFieldSerializer. A Caption attribute is written among the
 * common field data, and Size and DefaultFont follow after Origin. When reading, each of these
 * values is restored only if its entry is present.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ButtonSerializer extends FormFieldSerializer {
    @Override
    protected String getTypeName() {
        return "Button";
    }

    @Override
    public boolean isSupported(PdfElement element) {
        return (TypeHelper.isType(element, ButtonField2.class));
    }

    @Override
    protected void writeSpecificFields(FormField field, ConverterContext context) {
        // The cast relies on isSupported having admitted only ButtonField2 elements. The base
        // class calls this after RotateAngle and before the custom draw content.
        context.getWriter().writeAttribute("Caption", ((ButtonField2) field).getCaption());
    }

    @Override
    protected void writeExtras(FormField field, ConverterContext context) {
        ButtonField2 btn = (ButtonField2) field;
        context.getWriter().writeProperty("Size", btn.getSize().copy());
        context.getWriter().writeProperty("DefaultFont", btn.getDefaultFont());
    }

    @Override
    protected void readSpecificFields(FormField field, ActionReader reader) {
        // Each entry is optional and set on its own. A missing Caption, Size or DefaultFont leaves
        // the value the new ButtonField2 from createField started with.
        ButtonField2 btn = TypeHelper.asType(field, ButtonField2.class);
        String[] captions = {null};
        if (reader.readString("Caption", captions))
            btn.setCaption(captions[0]);

        SizeF size = new SizeF();
        SizeF[] sizes = {size};
        boolean hasSize = reader.readSize("Size", sizes);
        // The same copy-back pattern as for points: size holds whatever SizeF the reader left in
        // the array.
        sizes[0].copyTo(size);
        if (hasSize) {
            btn.setSize(size.copy());
        }
        FontMetrics2[] fonts = {null};
        if (reader.readFont("DefaultFont", fonts))
            btn.setDefaultFont(fonts[0]);
    }

    @Override
    protected FormField createField() {
        return new ButtonField2();
    }
}
