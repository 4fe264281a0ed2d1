package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/** 
 This class is used to handle form fields in PDF files.
*/
public final class Form extends AForm {
    /** 
     Enumeration indicating the status of import XFDF or XML operation
    */
    public static final class ImportStatus extends EnumBase {
        /** 
         The XFDF/XML data has been imported successfully
        */
        public static final int Success = 0;

        /** 
         Some fields in XFDF/XML not found in the PDF file
        */
        public static final int FieldNotFound = 1;

        /**
         * The constructor is private, so ImportStatus serves only as a holder of int constants.
         */
        private ImportStatus() {
        }

        static {
            // Maps each constant's name to its value for EnumBase lookups. The names must match
            // the constants.
            EnumBase.register(new EnumBase.ValueNameMapper(ImportStatus.class, Integer.class) {
                {
                    addValue("Success", (long) Success);
                    addValue("FieldNotFound", (long) FieldNotFound);
                }
            });
        }
    }

    /** 
     Initializes a new instance of the Form class.
 
        Please specify the input pdf file when using this constructor.
    */
    public Form() {
        // No document is bound, so bind one with bindPdf before other calls.
        super();
    }

    /** 
     Initializes a new instance of the Form class on a given document.
 
     @param doc The Document being operated on.
    */
    public Form(IDocument doc) {
        super(doc);
    }

    /** 
     Initializes a new instance of the Form class from an input pdf file and save to an output pdf file when calling
     the Save method.
 
     @param srcFileName Input pdf file.
     @param destFileName Output pdf file.
    */
    @Deprecated
    public Form(String srcFileName, String destFileName) {
        // The deprecated constructors record a destination that the argument-less save() writes
        // to. They differ only in whether each side is a file name or a stream.
        super(srcFileName, destFileName);
    }

    /** 
     Initializes a new instance of the Form class from an input pdf stream and save to an output pdf file when calling
     the Save method.
 
     @param srcStream Input pdf stream.
     @param destFileName Output pdf file.
    */
    @Deprecated
    public Form(InputStream srcStream, String destFileName) {
        super(srcStream, destFileName);
    }

    /** 
     Initializes a new instance of the Form class from an input pdf stream and save to an output pdf stream when calling
     the Save method.
 
     @param srcStream Input pdf stream.
     @param destStream Output pdf stream.
    */
    @Deprecated
    public Form(InputStream srcStream, OutputStream destStream) {
        super(srcStream, destStream);
    }

    /** 
     Initializes a new instance of the Form class from an input pdf file and save to an output pdf stream when calling
     the Save method.
 
     @param srcFileName Input pdf file.
     @param destStream Output pdf stream.
    */
    @Deprecated
    public Form(String srcFileName, OutputStream destStream) {
        super(srcFileName, destStream);
    }

    /** 
     Initializes a new instance of the Form class and save to an output pdf file when calling the Save method.
 
     @param doc The Document being operated on.
     @param destFileName Output pdf file.
    */
    @Deprecated
    public Form(IDocument doc, String destFileName) {
        super(doc, destFileName);
    }

    /** 
     Initializes a new instance of the Form class from an input pdf file.
 
     @param srcFileName Input pdf file.
    */
    public Form(String srcFileName) {
        super(srcFileName);
    }

    /** 
     Initializes a new instance of the Form class from input pdf stream.
 
     @param srcStream Input pdf stream.
    */
    public Form(InputStream srcStream) {
        super(srcStream);
    }

    /** 
     Initializes a new instance of the Form class on a given document and save to an output pdf stream when calling the
     Save method.
 
     @param doc The Document being operated on.
     @param destStream Output pdf stream.
    */
    @Deprecated
    public Form(IDocument doc, OutputStream destStream) {
        super(doc, destStream);
    }


    /** 
     Fills a field with string value.
 
     @param fieldName The full field name.
     @param fieldValue The field value.
     @param fitFontSize Whether to fit the font size.
    */
    @Override
    public boolean fillField(String fieldName, String fieldValue, boolean fitFontSize) {
        // Like the other members of this final class, this forwards to AForm unchanged, so
        // behavior and validation live there.
        return super.fillField(fieldName, fieldValue, fitFontSize);
    }


    /** 
     Fill Image field
 
     @param fieldName The FormField full name.
     @param imageFileName Input image file name full path.
    */
    @Override
    public void fillImageField(String fieldName, String imageFileName) {
        super.fillImageField(fieldName, imageFileName);
    }


    /** 
     Fill Image field
 
     @param fieldName The FormField full name.
     @param imageStream Input image stream.
    */
    @Override
    public void fillImageField(String fieldName, InputStream imageStream) {
        super.fillImageField(fieldName, imageStream);
    }

    /** 
     Gets form field's flags
 
     @param fullName Full name of the field
     @return form field's flags
    */
    @Override
    public int getFieldFlag(String fullName) {
        return super.getFieldFlag(fullName);
    }

    /** 
     Renames the field using provided new name
 
     @param fullName Full name of the old field
     @param newfullName New full name for the field
    */
    @Override
    public void renameField(String fullName, String newfullName) {
        super.renameField(fullName, newfullName);
    }

    /** 
     Gets the input source file name.
 
     @return Input source file, all activities are performed based on this pdf file.
    */
    @Deprecated
    @Override
    public String getSrcFileName() {
        return super.getSrcFileName();
    }


    /** 
     Sets the input source file name.
 
     @param value Input source file, all activities are performed based on this pdf file.
    */
    @Deprecated
    @Override
    public void setSrcFileName(String value) {
        super.setSrcFileName(value);
    }


    /** 
     Gets output stream.
 
     @return Output stream.
    */
    @Deprecated
    @Override
    public OutputStream getDestStream() {
        return super.getDestStream();
    }


    /** 
     Sets output filename.
 
     @param value Filename with extension.
    */
    @Deprecated
    @Override
    public void setDestFileName(String value) {
        super.setDestFileName(value);
    }


    /** 
     Sets output stream.
 
     @param value Output stream.
    */
    @Deprecated
    @Override
    public void setDestStream(OutputStream value) {
        super.setDestStream(value);
    }


    /** 
     Gets output filename.
 
     @return Filename with extension.
    */
    @Deprecated
    @Override
    public String getDestFileName() {
        return super.getDestFileName();
    }


    /** 
     Sets input stream.
 
     @param value Input stream.
    */
    @Override
    public void setSrcStream(InputStream value) {
        super.setSrcStream(value);
    }


    /** 
     Gets input stream for reading.
 
     @return Input stream.
    */
    @Override
    public InputStream getSrcStream() {
        return super.getSrcStream();
    }


    /** 
     Bind pdf file.
 
     @param srcFile Input pdf file to be updated.
     @param password Password.
    */
    @Override
    public void bindPdf(String srcFile, String password) {
        super.bindPdf(srcFile, password);
    }


    /** 
     Bind pdf stream.
 
     @param srcStream Input pdf stream to be updated.
     @param password Password.
    */
    @Override
    public void bindPdf(InputStream srcStream, String password) {
        super.bindPdf(srcStream, password);
    }

    /** 
     Releases the form's resources.
    */
    @Override
    public void close() {
        // dispose() below also ends in this base close.
        super.close();
    }

    /** 
     Releases the form's resources.
    */
    @Override
    @Deprecated
    public void dispose() {
        super.dispose();
    }


    /** 
     Fill a field with bool value.
 
     @param fullName The full field name.
     @param value The field value.
     @return The result of filling the field.
    */
    @Override
    public boolean fillField(String fullName, boolean value) {
        // The fillField overloads take a boolean, an int index, a string, a string with font
        // fitting, or a string array. Only the array form returns no result.
        return super.fillField(fullName, value);
    }


    /** 
     Fill a field with index value.
 
     @param fullName The full field name.
     @param value The field value.
     @return The result of filling the field.
    */
    @Override
    public boolean fillField(String fullName, int value) {
        return super.fillField(fullName, value);
    }

    /** 
     Fills a field with string value
 
     @param fullName The full field name.
     @param value The field value.
     @return The result of filling the field.
    */
    @Override
    public boolean fillField(String fullName, String value) {
        return super.fillField(fullName, value);
    }


    /** 
     Gets form field's value
 
     @param fullName Full name of the field
     @return form field's value
    */
    @Override
    public String getField(String fullName) {
        return super.getField(fullName);
    }


    /** 
     Fill Barcode Field
 
     @param fullName The full field name.
     @param value The field value.
     @return The result of filling the field.
    */
    @Override
    public boolean fillBarcodeField(String fullName, String value) {
        return super.fillBarcodeField(fullName, value);
    }

    /** 
     Fill a field with string array.
 
     @param fullName The full field name.
     @param value The field value.
    */
    @Override
    public void fillField(String fullName, String[] value) {
        super.fillField(fullName, value);
    }


    /** 
     Import form data from an FDF file.
 
     @param inputFdfStream Input FDF stream.
    */
    @Override
    public void importFdf(InputStream inputFdfStream) {
        super.importFdf(inputFdfStream);
    }


    /** 
     Import form data from an XFDF file.
 
     @param inputXfdfStream Input XFDF stream.
    */
    @Override
    public void importXfdf(InputStream inputXfdfStream) {
        super.importXfdf(inputXfdfStream);
    }


    /** 
     Export the form data to an XFDF file.
 
     @param outputXfdfStream Output XFDF stream.
    */
    @Override
    public void exportXfdf(OutputStream outputXfdfStream) {
        super.exportXfdf(outputXfdfStream);
    }


    /** 
     Import form data from an XML file.
 
     @param inputXmlStream Input XML stream.
    */
    @Override
    public void importXml(InputStream inputXmlStream) {
        super.importXml(inputXmlStream);

    }

    /** 
     Import form data from an XML file.
 
     @param inputXmlStream Input XML stream.
     @param IgnoreFormTemplateChanges Whether to ignore form template changes.
    */
    @Override
    public void importXml(InputStream inputXmlStream, boolean IgnoreFormTemplateChanges) {
        // Same as the one-argument form, plus the template-change flag passed through as given.
        super.importXml(inputXmlStream, IgnoreFormTemplateChanges);
    }

    /** 
     Import form data from XML.
 
     @param inputXml Input XML.
    */
    @Override
    public void importXml(String inputXml) {
        super.importXml(inputXml);
    }

    /** 
     Checks whether the field is a required field.
 
     @param fullName Full name of the field
     @return return true if the field is a required field, return false if not.
    */
    @Override
    public boolean isRequiredField(String fullName) {
        return super.isRequiredField(fullName);
    }

    /** 
     Export the form data to an XML file.
 
     @param outputXmlStream Output XML stream.
    */
    @Override
    public void exportXml(OutputStream outputXmlStream) {
        super.exportXml(outputXmlStream);
    }


    /** 
     Export the form data to a FDF file.
 
     @param outputFdfStream Output FDF stream.
    */
    @Override
    public void exportFdf(OutputStream outputFdfStream) {
        super.exportFdf(outputFdfStream);
    }

    /** 
     Gets an array of field names
    */
    @Override
    public String[] getFieldNames() {
        return super.getFieldNames();
    }

    /** 
     Gets the array of import results.
    */
    @Override
    public FormImportResult[] getImportResult() {
        return super.getImportResult();
    }

    /** 
     Gets content disposition
    */
    @Override
    public com.aspose.python.pdf.ContentDisposition getContentDisposition() {
        return super.getContentDisposition();
    }

    /** 
     Sets content disposition
    */
    @Override
    public void setContentDisposition(com.aspose.python.pdf.ContentDisposition value) {
        super.setContentDisposition(value);
    }

    /** 
     Gets form field's rich text value
 
     @param fieldName Full name of the field
     @return form field's rich text value
    */
    @Override
    public String getRichText(String fieldName) {
        return super.getRichText(fieldName);
    }


    /** 
     Flatten a acrobat pdf form field.
 
     @param fullName Full name of the field.
    */
    @Override
    public void flattenField(String fullName) {
        super.flattenField(fullName);
    }


    /** 
     Flatten all acrobat pdf form fields.
    */
    @Override
    public void flattenAllFields() {
        super.flattenAllFields();
    }

    /** 
     Gets button option current value
    */
    @Override
    public String getButtonOptionCurrentValue(String fullName) {
        return super.getButtonOptionCurrentValue(fullName);
    }

    /**
     * The attachment-name setter and getter both forward to AForm.
     */
    @Override
    public void setAttachmentName(String value) {
        super.setAttachmentName(value);
    }

    @Override
    public String getAttachmentName() {
        return super.getAttachmentName();
    }


    /** 
     Extracts xfa data from LiveCycle Designer PDF form.
 
     @param outputXml XML data.
    */
    @Override
    public void extractXfaData(OutputStream outputXml) {
        super.extractXfaData(outputXml);
    }


    /** 
     Fill data into LiveCycle Designer PDF form
 
     @param xmldata Input XFA data stream.
    */
    @Override
    public void setXfaData(InputStream xmldata) {
        super.setXfaData(xmldata);
    }


    /** 
     Returns the saving options, see: <see cref="SaveOptions"/> .
    */
    @Override
    public SaveOptions getSaveOptions() {
        return super.getSaveOptions();
    }


    /** 
     Saves the pdf file.
    */
    @Override
    public void save() {
        // The destination comes from the deprecated constructors or the setDest members.
        super.save();
    }

    /** 
     Saves the pdf file to a given output pdf file.
 
     @param destFile Output pdf file.
    */
    @Override
    public void save(String destFile) {
        super.save(destFile);
    }

    /** 
     Sets SaveOptions.
    */
    @Override
    public void setSaveOptions(SaveOptions value) {
        super.setSaveOptions(value);
    }


    /** 
     Sets the format to convert to.
 
     @param value The pdf format.
    */
    @Override
    public void setConvertTo(PdfFormat value) {
        super.setConvertTo(value);
    }


    /** 
     Saves the pdf file to a given output pdf stream.
 
     @param destStream Output pdf stream.
    */
    @Override
    public void save(OutputStream destStream) {
        super.save(destStream);
    }


    /** 
     Returns the submit button list of form.
    */
    @Override
    public String[] getFormSubmitButtonNames() {
        return super.getFormSubmitButtonNames();
    }

    /** 
     Returns the dictionary of export values for a button.
    */
    @Override
    public Hashtable<String, String> getButtonOptionValues(String fullName) {
        // Returns a java.util.Hashtable. getButtonOptionValuesInternal returns a HashDictionary
        // for the same field name.
        return super.getButtonOptionValues(fullName);
    }


    /** 
     Returns the dictionary of export values for a button.
    */
    @Override
    public HashDictionary<String, String> getButtonOptionValuesInternal(String fullName) {
        return super.getButtonOptionValuesInternal(fullName);
    }


    /** 
     Returns the field peroperty based on type (i.e. CheckBoxField, ComboBoxField,RadioField)
 
     @param fullName Full name of the field
     @return Returns the field peroperty based on type (i.e. CheckBoxField, ComboBoxField,RadioField)
    */
    @Override
    public FormFieldFacade getFieldFacade(String fullName) {
        return super.getFieldFacade(fullName);
    }


    /** 
     Gets the full field name.
 
     @param fullName Partial field name.
     @return The full field name.
    */
    @Override
    public String getFullFieldName(String fullName) {
        return super.getFullFieldName(fullName);
    }


    /** 
     Returns the field type of any field of form
 
     @param fullName Full name of the field
     @return Returns the field type
    */
    @Override
    public FieldType getFieldType(String fullName) {
        return super.getFieldType(fullName);
    }

    /** 
     Gets the field limit.
 
     @param fullName Full field name
     @return The field limit.
    */
    @Override
    public int getFieldLimit(String fullName) {
        return super.getFieldLimit(fullName);
    }

    /** 
     Returns the Submit flag of the submit button
 
     @param fullName Full field name
     @return Submit flag of button
    */
    @Override
    public SubmitFormFlag getSubmitFlags(String fullName) {
        return super.getSubmitFlags(fullName);
    }
}
