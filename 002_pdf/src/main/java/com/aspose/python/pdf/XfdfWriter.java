package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xmlparsing.FlagAccumulator;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * The field values of a form as XFDF: an xfdf element holding fields, one field element (name,
 * the partial name) a level of the field's full name, the last one holding the value.
 */
public final class XfdfWriter
{
    private static final String NAMESPACE = "http://ns.adobe.com/xfdf/";

    private XfdfWriter()
    {
    }

    /** Writes the values of the document's fields (check boxes as Yes or Off) to the stream as XFDF. */
    public static void writeFields(Stream stream, IDocument document)
    {
        FlagAccumulator settings = new FlagAccumulator();
        settings.setIndent(true);
        AnnotationWriter writer = AnnotationWriter.create(stream, settings);
        writer.writeStartElement("xfdf");
        writer.writeAttribute("xmlns", NAMESPACE);
        writer.writeAttribute("xml:space", "preserve");
        writer.writeStartElement("fields");
        writeFieldList(writer, document.getForm());
        writer.writeEndElement();
        writer.writeEndElement();
        writer.flush();
    }

    /** Writes the fields, a group's as field elements inside its own, one a level of the full name. */
    private static void writeFieldList(AnnotationWriter writer, Iterable<WidgetAnnotation> fields)
    {
        for (WidgetAnnotation widget : fields)
        {
            boolean group = widget instanceof Field && ((Field) widget).isGroup();
            if (!(widget instanceof Field) || !group && widget instanceof ButtonField && !(widget instanceof CheckboxField))
            {
                continue;
            }
            Field field = (Field) widget;
            writer.writeStartElement("field");
            writer.writeAttribute("name", field.getPartialName());
            if (group)
            {
                writeFieldList(writer, field);
            }
            else
            {
                String value = field instanceof CheckboxField ? (((CheckboxField) field).getChecked() ? "Yes" : "Off") : field.getValue();
                writer.writeElementString("value", value == null ? "" : value);
            }
            writer.writeEndElement();
        }
    }

    /**
     * Sets the document's fields to the values the XFDF in the stream gives them (a check box is
     * checked for any value but Off); the full names found go to fields, the others to notPresented.
     */
    static void readFields(Stream stream, IDocument document, GenericList<String> fields, GenericList<String> notPresented)
    {
        XmlDocument xfdf = new XmlDocument();
        xfdf.load(stream);
        for (XmlNode node : xfdf.getDocumentElement().getChildNodes())
        {
            if ("fields".equals(node.getLocalName()))
            {
                readFieldNodes(node, null, document, fields, notPresented);
            }
        }
    }

    private static void readFieldNodes(XmlNode parent, String parentName, IDocument document, GenericList<String> fields,
            GenericList<String> notPresented)
    {
        for (XmlNode node : parent.getChildNodes())
        {
            if (!"field".equals(node.getLocalName()) || node.getAttributes().getNamedItem("name") == null)
            {
                continue;
            }
            String name = node.getAttributes().getNamedItem("name").getValue();
            String fullName = parentName == null ? name : parentName + "." + name;
            readFieldNodes(node, fullName, document, fields, notPresented);
            for (XmlNode value : node.getChildNodes())
            {
                if (!"value".equals(value.getLocalName()))
                {
                    continue;
                }
                WidgetAnnotation widget = document.getForm().get(fullName);
                if (widget instanceof CheckboxField)
                {
                    ((CheckboxField) widget).setChecked(!"Off".equals(value.getInnerText().trim()));
                }
                else if (widget instanceof Field)
                {
                    ((Field) widget).setValue(value.getInnerText());
                }
                if (widget instanceof Field)
                {
                    fields.addItem(fullName);
                }
                else
                {
                    notPresented.addItem(fullName);
                }
            }
        }
    }
}
