/*
 * Adds combo box form fields on top of FormFieldSerializer. The selected index is written as
 * "Value" among the common attributes. DefaultFont, Items, Size and one nested Option element per
 * list option follow after Origin. When reading, Value, Items, Size and DefaultFont are each
 * applied only when present.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.curves.ComboBoxField2;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.curves.ListOption;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class ComboBoxSerializer extends FormFieldSerializer {
    @Override
    protected String getTypeName() {
        return "ComboBox";
    }

    @Override
    public boolean isSupported(PdfElement element) {
        return (TypeHelper.isType(element, ComboBoxField2.class));
    }

    @Override
    protected void writeSpecificFields(FormField field, ConverterContext context) {
        // The selected index is stored under the name "Value", and readSpecificFields reads it
        // back with readInt.
        context.getWriter().writeAttribute("Value", ((ComboBoxField2) field).getSelectedIndex());
    }

    @Override
    protected void writeExtras(FormField field, ConverterContext context) {
        ComboBoxField2 combo = TypeHelper.asType(field, ComboBoxField2.class);
        context.getWriter().writeProperty("DefaultFont", combo.getDefaultFont());
        // The items list is copied into an array sized to its count, so an empty list writes an
        // empty Items property.
        String[] items = new String[combo.getItems().size()];
        combo.getItems().copyTo(items);
        context.getWriter().writeProperty("Items", items);
        context.getWriter().writeProperty("Size", combo.getSize().copy());
        // Each option becomes an Option element. Its Id attribute is written only when non-empty,
        // while UseCustomDraw and Selected are always written. A nested CustomDraw element appears
        // only when custom drawing is on and draw data exists.
        Iterator optionIt = combo.getOptions().iterator();
        try {
            while (optionIt.hasNext()) {
                ListOption lo = (ListOption) optionIt.next();
                context.getWriter().beginElement("Option");

                if (!StringHelper.isNullOrEmpty(lo.getId()))
                {
                    context.getWriter().writeAttribute("Id", lo.getId());
                }

                context.getWriter().writeProperty("UseCustomDraw", lo.isUseCustomDraw());
                context.getWriter().writeProperty("Selected", lo.isSelected());
                if (lo.isUseCustomDraw() && lo.getCustomDraw() != null)
                {
                    context.getWriter().beginElement("CustomDraw");
                    // writeContent serializes the draw data and its children and closes that
                    // element. The endElement on the next line then closes CustomDraw itself.
                    writeContent((PdfElement) TypeHelper.asType(lo.getCustomDraw(), PdfElement.class), context);
                    context.getWriter().endElement();
                }

                context.getWriter().endElement();
            }
        } finally {
            if (TypeHelper.isType(optionIt, Disposable.class))
            {
                ((Disposable) optionIt).dispose();
            }
        }
    }

    @Override
    protected void readSpecificFields(FormField field, ActionReader reader) {
        ComboBoxField2 combo = TypeHelper.asType(field, ComboBoxField2.class);
        int[] selected = {0};
        // The reads are independent of each other. For example, a missing Value keeps the selected
        // index the new ComboBoxField2 had, while Items may still be applied.
        if (reader.readInt("Value", selected)) {
            combo.setSelectedIndex(selected[0]);
        }
        GenericList[] items = {null};
        if (reader.readStringList("Items", items)) {
            combo.setItems(items[0]);
        }
        SizeF size = new SizeF();
        SizeF[] sizes = {size};
        boolean hasSize = reader.readSize("Size", sizes);
        sizes[0].copyTo(size);
        if (hasSize) {
            combo.setSize(size.copy());
        }
        FontMetrics2[] fonts = {null};
        if (reader.readFont("DefaultFont", fonts)) {
            combo.setDefaultFont(fonts[0]);
        }
    }

    @Override
    protected FormField createField() {
        return new ComboBoxField2();
    }
}
