/*
 * Declares what the form facade offers on top of the binding, closing and saving it inherits
 * through ISaveableFacade and IFacade. It names a source and a destination, each as a file name or
 * a stream, fills and reads field values, flattens fields, and moves field data in and out as FDF,
 * XML and XFDF. A field's look comes back as a FormFieldFacade, the same attribute holder that
 * IFormEditor applies.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * The form facade's operations: filling, reading, flattening, importing and exporting the fields of a bound PDF.
 */
public interface IForm extends ISaveableFacade {
    String getSrcFileName();
    void setSrcFileName(String value);
    void setConvertTo(PdfFormat value);
    String getDestFileName();
    void setDestFileName(String value);
    InputStream getSrcStream();
    void setSrcStream(InputStream value);
    OutputStream getDestStream();
    void setDestStream(OutputStream value);
    String[] getFieldNames();
    String[] getFormSubmitButtonNames();
    /**
     * The return type matches IFormEditor.setFacade, so attributes read from one field can be
     * handed to the editor.
     */
    FormFieldFacade getFieldFacade(String fieldName);
    /**
     * fillField is overloaded on the kind of value: text, an option index or a checked flag.
     * Further overloads below take an array of values (returning nothing) or a text value with a
     * font-fitting flag.
     */
    boolean fillField(String fieldName, String fieldValue);
    boolean fillField(String fieldName, int index);
    boolean fillField(String fieldName, boolean beChecked);
    String getButtonOptionCurrentValue(String fieldName);
    /**
     * The option values are declared twice: here with the library's HashDictionary, and in
     * getButtonOptionValues with java.util.Hashtable.
     */
    com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, String> getButtonOptionValuesInternal(String fieldName);
    Hashtable<String, String> getButtonOptionValues(String fieldName);
    String getField(String fieldName);
    String getFullFieldName(String fieldName);
    int getFieldLimit(String fieldName);
    void save();
    void flattenAllFields();
    void flattenField(String fieldName);
    boolean fillBarcodeField(String fieldName, String data);
    /**
     * Each data format has an import that reads an InputStream and an export that writes an
     * OutputStream. importXml also has an overload with a flag for form template changes.
     */
    void importFdf(InputStream inputFdfStream);
    void exportFdf(OutputStream outputFdfStream);
    void importXml(InputStream inputXmlStream);
    void exportXml(OutputStream outputXmlStream);
    void importXfdf(InputStream inputXfdfStream);
    void exportXfdf(OutputStream outputXfdfStream);
    void fillField(String fieldName, String[] fieldValues);
    void renameField(String fieldName, String newFieldName);
    String getRichText(String fieldName);
    SubmitFormFlag getSubmitFlags(String fieldName);
    FieldType getFieldType(String fieldName);
    int getFieldFlag(String fieldName);
    void fillImageField(String fieldName, String imageFileName);
    void fillImageField(String fieldName, InputStream imageStream);
    void importXml(InputStream inputXmlStream, boolean IgnoreFormTemplateChanges);
    boolean fillField(String fieldName, String fieldValue, boolean fitFontSize);
    ContentDisposition getContentDisposition();
    void setContentDisposition(ContentDisposition value);
    SaveOptions getSaveOptions();
    void setSaveOptions(SaveOptions value);
    String getAttachmentName();
    void setAttachmentName(String value);
}
