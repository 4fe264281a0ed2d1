/*
 * Shared base for form field serializers. writeBody writes Name, IsEnabled, Action, UseCustomDraw
 * and RotateAngle, then the subclass's specific fields, then optional custom draw content, then
 * Origin, then the subclass's extras. readBody mirrors this: it gets a fresh field from
 * createField, applies each common entry that is present, attaches custom draw data, and lets the
 * subclass read the rest. Nested content is written recursively, and each element is closed after
 * its children.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.ChildFieldList;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.customdraw.CustomDrawInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public abstract class FormFieldSerializer extends AnnotationSerializer {
    /**
     * Hook called in writeBody right after RotateAngle, before CustomDraw and Origin.
     */
    protected abstract void writeSpecificFields(FormField paramFormField, ConverterContext paramConverterContext);

    /**
     * Hook called last in writeBody, after Origin.
     */
    protected abstract void writeExtras(FormField paramFormField, ConverterContext paramConverterContext);

    /**
     * Hook called last in readBody, after the common entries and the custom draw data are already
     * set on the field.
     */
    protected abstract void readSpecificFields(FormField paramFormField, ActionReader paramActionReader);

    /**
     * Supplies the empty field that readBody fills. Its defaults remain for every entry the reader
     * lacks.
     */
    protected abstract FormField createField();

    @Override
    protected void writeBody(PdfElement element, ConverterContext context) {
        FormField field = TypeHelper.asType(element, FormField.class);
        context.getWriter().writeAttribute("Name", field.getName());
        context.getWriter().writeProperty("IsEnabled", field.isEnabled());
        context.getWriter().writeAttribute("Action", field.getAction());
        context.getWriter().writeProperty("UseCustomDraw", field.isUseCustomDraw());
        context.getWriter().writeProperty("RotateAngle", field.getRotateAngle());

        writeSpecificFields(field, context);

        // Content is written only when the flag is set and data exists. A field with UseCustomDraw
        // true but no data writes just the flag.
        if ((field.isUseCustomDraw()) && (field.getCustomDraw() != null)) {
            context.getWriter().beginElement("CustomDraw");
            writeContent((PdfElement) TypeHelper.asType(field.getCustomDraw(), PdfElement.class), context);
            context.getWriter().endElement();
        }

        context.getWriter().writeProperty("Origin", field.getOrigin().copy());

        writeExtras(field, context);
    }

    /**
     * Serializes an element with the serializer the context picks, recurses into ChildFieldList
     * children, and then closes the element so its children are nested inside it.
     */
    protected void writeContent(PdfElement element, ConverterContext context) {
        context.getSerializer(element).serialize(element, context);

        ChildFieldList children = TypeHelper.asType(element, ChildFieldList.class);

        if (children != null)
            writeChildren(children, context);

        context.getWriter().endElement();
    }

    private void writeChildren(ChildFieldList children, ConverterContext writer) {
        for (int i = 0; i < children.getChildCount(); ++i)
            writeContent(children.getChild(i), writer);
    }

    public void readCustomDraw(FormField field, ActionReader reader) {
        CustomDrawInfo[] entries = {null};
        boolean res = reader.findActionEntry("CustomDraw", entries);
        CustomDrawInfo data = entries[0];
        // If the entry is absent, the && stops before isValid is called on the possibly null data.
        // Entries that are found but invalid are ignored as well.
        if ((res) && (data.isValid()))
            field.setCustomDraw(TypeHelper.asType(data.getData(), CustomDrawData.class));
    }

    @Override
    protected PdfElement readBody(ActionReader reader) {
        FormField form = createField();
        String[] names = {null};
        boolean res = reader.readString("Name", names);
        String name = names[0];
        if (res) {
            form.setName(name);
        }

        boolean[] enabledValues = {false};
        res = reader.readBoolean("IsEnabled", enabledValues);
        boolean isEnabled = enabledValues[0];
        if (res) {
            form.setEnabled(isEnabled);
        }

        String[] actions = {null};
        res = reader.readString("Action", actions);
        String action = actions[0];
        if (res) {
            form.setAction(action);
        }

        boolean[] customDrawValues = {false};
        res = reader.readBoolean("UseCustomDraw", customDrawValues);
        if (res) {
            form.setUseCustomDraw(customDrawValues[0]);
        }

        float[] angles = {0.0F};
        res = reader.readFloat("RotateAngle", angles);
        float rotateAngle = angles[0];
        if (res) {
            form.setRotateAngle(rotateAngle);
        }

        PointF p = new PointF();
        PointF[] points = {p};
        res = reader.readPoint("Origin", points);
        points[0].copyTo(p);
        if (res) {
            form.setOrigin(p.copy());
        }

        // Custom draw data is attached before readSpecificFields runs, so subclass readers get a
        // field that already carries it.
        readCustomDraw(form, reader);

        readSpecificFields(form, reader);

        return form;
    }
}
