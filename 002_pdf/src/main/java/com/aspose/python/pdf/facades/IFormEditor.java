/*
 * Changes the fields of a bound document by name: adding, moving, renaming and removing them,
 * copying them within the document or from another file, and setting flags, limits, scripts,
 * submit targets, alignment and list items. Binding and saving come from ISaveableFacade, and the
 * source and destination can also be named as a file or a stream. Added and decorated fields take
 * their look from a FormFieldFacade given through setFacade, whose unset values the editor skips.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The form editor facade's operations: adding, moving, copying, decorating and removing the fields of a bound PDF.
 */
public interface IFormEditor extends ISaveableFacade {
    String getSrcFileName();
    void setSrcFileName(String value);
    String getDestFileName();
    void setDestFileName(String value);
    InputStream getSrcStream();
    void setSrcStream(InputStream value);
    void setConvertTo(PdfFormat value);
    OutputStream getDestStream();
    void setDestStream(OutputStream value);
    /**
     * Items and export items are editor properties here and also exist on FormFieldFacade.
     */
    String[] getItems();
    void setItems(String[] value);
    String[][] getExportItems();
    void setExportItems(String[][] value);
    FormFieldFacade getFacade();
    void setFacade(FormFieldFacade value);
    /**
     * Radio gap, horizontal flag and item size are plain editor properties and are not part of
     * FormFieldFacade.
     */
    float getRadioGap();
    void setRadioGap(float value);
    boolean getRadioHoriz();
    void setRadioHoriz(boolean value);
    double getRadioButtonItemSize();
    void setRadioButtonItemSize(double value);
    /**
     * setSubmitFlag is overloaded: this one takes no field, while the one taking a field name
     * returns a boolean.
     */
    SubmitFormFlag getSubmitFlag();
    void setSubmitFlag(SubmitFormFlag value);
    void save();
    boolean setFieldAttribute(String fieldName, int flag);
    boolean setFieldAppearance(String fieldName, int flags);
    boolean setSubmitFlag(String fieldName, SubmitFormFlag submitFormFlag);
    boolean setSubmitUrl(String fieldName, String url);
    boolean setFieldLimit(String fieldName, int fieldLimit);
    boolean setFieldCombNumber(String fieldName, int combNumber);
    /**
     * Coordinates come as llx, lly, urx, ury, the lower-left corner and then the upper-right
     * corner. FormFieldFacade's position array keeps the same order in slots 1 to 4.
     */
    boolean moveField(String fieldName, float llx, float lly, float urx, float ury);
    boolean addField(FieldType fieldType, String fieldName, int pageNum, float llx, float lly, float urx, float ury);
    boolean addField(FieldType fieldType, String fieldName, String initValue, int pageNum, float llx, float lly, float urx, float ury);
    void removeField(String fieldName);
    void resetFacade();
    void resetInnerFacade();
    /**
     * copyInnerField copies within the bound document onto a page, optionally at a given abscissa
     * and ordinate. copyOuterField reads the field from the file named by srcFileName.
     */
    void copyInnerField(String fieldName, String newFieldName, int pageNum);
    void copyInnerField(String fieldName, String newFieldName, int pageNum, float abscissa, float ordinate);
    void copyOuterField(String srcFileName, String fieldName);
    void copyOuterField(String srcFileName, String fieldName, int pageNum);
    void copyOuterField(String srcFileName, String fieldName, int pageNum, float abscissa, float ordinate);
    /**
     * decorateField picks its target by field name or by field type, or is called with no selector
     * at all.
     */
    void decorateField(String fieldName);
    void decorateField(FieldType fieldType);
    void decorateField();
    void renameField(String fieldName, String newFieldName);
    void removeFieldAction(String fieldName);
    void addSubmitBtn(String fieldName, int page, String label, String url, float leftX, float leftY, float rightX, float rightY);
    /**
     * addListItem takes either one item name or an array of export names, and delListItem removes
     * an item by its name.
     */
    void addListItem(String fieldName, String itemName);
    void addListItem(String fieldName, String[] exportName);
    void delListItem(String fieldName, String itemName);
    boolean setFieldScript(String fieldName, String action);
    boolean single2Multiple(String fieldName);
    /**
     * Alignment values are plain ints. FormFieldFacade documents 0 left, 1 center, 2 right and 4
     * justified for its own alignment field.
     */
    boolean setFieldAlignment(String fieldName, int alignment);
    boolean setFieldAlignmentV(String fieldName, int alignment);
    ContentDisposition getContentDisposition();
    void setContentDisposition(ContentDisposition value);
    SaveOptions getSaveOptions();
    void setSaveOptions(SaveOptions value);
    String getAttachmentName();
    void setAttachmentName(String value);
}
