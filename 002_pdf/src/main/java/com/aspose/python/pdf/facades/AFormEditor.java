/*
 * Edits the form fields of a bound PDF document. It adds, copies, moves, renames, restyles and
 * removes AcroForm fields, and it edits list options, scripts and submit actions, copying some of
 * these edits into the XFA template when one exists. Source and destination are held as streams;
 * the file-name setters and constructors open those streams themselves, and the paired name fields
 * record that ownership, so close(), save() and the two close helpers release only the streams the
 * editor opened. Most field edits look a field up by name through the document's form and report
 * success as a boolean. Styling comes from the FormFieldFacade: addField and the decorateField
 * overloads call applyFacade, which writes colours, fonts, borders, alignment and captions onto
 * widgets and their child fields before appearances are regenerated.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.BarcodeField;
import com.aspose.python.pdf.Border;
import com.aspose.python.pdf.BorderStyle;
import com.aspose.python.pdf.ButtonField;
import com.aspose.python.pdf.CheckboxField;
import com.aspose.python.pdf.ChoiceField;
import com.aspose.python.pdf.ComboBoxField;
import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.Dash;
import com.aspose.python.pdf.DefaultAppearance;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.JavascriptAction;
import com.aspose.python.pdf.ListBoxField;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfAction;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.RadioButtonField;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.SignatureField;
import com.aspose.python.pdf.SubmitFormAction;
import com.aspose.python.pdf.TextBoxField;
import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.exceptions.PdfArgumentException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.editors.FontEditor;
import com.aspose.python.pdf.internal.editors.SourceFontEditor;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base holding the editor state and the field-editing logic; it relies on the inherited
 * getDocument(), bindPdf(), checkInitialized() and close().
 */
abstract class AFormEditor extends SaveableFacade implements IFormEditor {

    /**
     * Leaves every stream null and binds no document, so methods that call getDocument() or
     * checkInitialized() need a document bound later, for example through setSrcStream.
     */
    public AFormEditor() {
    }

    /**
     * Receives the failures that are swallowed or rethrown, namely stream close and write errors
     * and CJK font loading errors, all at INFO level.
     */
    private static final Logger logger4 = LoggerFactory.getLogger(AFormEditor.class.getName());

    /**
     * Non-null only when the editor opened srcStream itself from this path; that marks the stream
     * for closing in linkDocument() and close().
     */
    protected String srcFileName = null;

    @Override
    @Deprecated
    public String getSrcFileName() {
        return srcFileName;
    }

    @Override
    @Deprecated
    public void setSrcFileName(String value) {
        // setSrcStream clears srcFileName, so the name must be assigned after this call; the newly
        // opened stream is bound as the document at once.
        setSrcStream(new FileStream(value, 3, 1, 3).toInputStream());
        srcFileName = value;
    }

    protected String destFileName = null;

    @Override
    @Deprecated
    public String getDestFileName() {
        return destFileName;
    }

    @Override
    @Deprecated
    public void setDestFileName(String value) {
        // setDestStream also clears destFileName, so the name is stored afterwards; with the name
        // set, closeDestStream() closes this stream after saving.
        setDestStream(new FileStream(value, 2, 3).toOutputStream());
        destFileName = value;
    }

    protected InputStream srcStream = null;

    @Override
    public InputStream getSrcStream() {
        return srcStream;
    }

    @Override
    public void setSrcStream(InputStream value) {

        // Clearing the name marks the stream as caller-owned, so linkDocument() leaves it open;
        // the document is then built from the stream and bound.
        srcStream = value;
        srcFileName = null;
        this.bindPdf(new Document(srcStream));
    }

    /**
     * Target format, consulted only once convertRequested is set.
     */
    protected PdfFormat convertTo = PdfFormat.v_1_7;

    @Override
    public void setConvertTo(PdfFormat value) {
        // Any call, even with the default value, turns on the conversion step in save().
        convertRequested = true;
        convertTo = value;
    }

    protected boolean convertRequested = false;

    protected OutputStream destStream = null;

    @Override
    public OutputStream getDestStream() {
        return destStream;
    }

    @Override
    public void setDestStream(OutputStream value) {
        // Clearing the name marks a caller-supplied stream, which closeDestStream() then leaves
        // open.
        destFileName = null;
        destStream = value;
    }

    /**
     * Plain option values for fields created by addField; each setter clears the other list, so at
     * most one of items and exportItems is non-null on the editor.
     */
    private String[] items = null;

    @Override
    public String[] getItems() {
        return items;
    }

    @Override
    public void setItems(String[] value) {
        items = value;
        exportItems = null;
    }

    /**
     * Option pairs for addField; each inner array must hold exactly two entries, export value then
     * display text, or addField throws.
     */
    private String[][] exportItems = null;

    @Override
    public String[][] getExportItems() {
        return exportItems;
    }

    @Override
    public void setExportItems(String[][] value) {
        exportItems = value;
        items = null;
    }

    /**
     * addField and decorateField read the facade at call time, so changes affect only fields
     * created or decorated afterwards.
     */
    private FormFieldFacade facade = new FormFieldFacade();

    @Override
    public FormFieldFacade getFacade() {
        return facade;
    }

    @Override
    public void setFacade(FormFieldFacade value) {
        facade = value;
    }

    /**
     * Space left between neighbouring radio option boxes in addField, added to the box size at
     * each step; it is stored as double but exposed as float.
     */
    private double radioGap = 50;

    @Override
    public float getRadioGap() {
        return (float) radioGap;
    }

    @Override
    public void setRadioGap(float value) {
        radioGap = value;
    }

    /**
     * When true, addField lays radio options out left to right; otherwise top to bottom.
     */
    private boolean radioHoriz = true;

    @Override
    public boolean getRadioHoriz() {
        return radioHoriz;
    }

    @Override
    public void setRadioHoriz(boolean value) {
        radioHoriz = value;
    }

    /**
     * Edge length of each square radio option box in addField; the setter rejects zero and
     * negative values.
     */
    private double radioButtonItemSize = 16.0;

    /**
     * <p>Returns a value indicating size of the item in radio button. Default value is 16.</p>
     *
     * @return the size of the radio button.
     */
    @Override
    public double getRadioButtonItemSize() {
        return radioButtonItemSize;
    }

    /**
     * <p>Specifies size of the radio button item</p>
     * <p>Allowed value is more then zero</p>
     *
     * @param value the size of the radio button.
     */
    @Override
    public void setRadioButtonItemSize(double value) {
        if (value <= 0)
            throw new ArgumentException2("Invalid value of radio button size");

        radioButtonItemSize = value;
    }

    /**
     * Submit format given to new SubmitFormActions created by setSubmitUrl, converted to flag bits
     * by toSubmitFlagBits.
     */
    private SubmitFormFlag submitFlag = SubmitFormFlag.Html;

    @Override
    public SubmitFormFlag getSubmitFlag() {
        return this.submitFlag;
    }

    @Override
    public void setSubmitFlag(SubmitFormFlag value) {
        this.submitFlag = value;
    }

    /**
     * Binds the source stream first, then records the destination; neither stream is marked as
     * editor-owned, so closing them stays with the caller.
     */
    public AFormEditor(InputStream srcStream, OutputStream destStream) {
        this.setSrcStream(srcStream);
        this.setDestStream(destStream);
    }

    @Deprecated
    public AFormEditor(String srcFileName, String destFileName) {
        // Both paths are resolved to full paths and upper-cased before comparison, so a relative
        // spelling or a different letter case of the same file still counts as equal.
        boolean isEqualFiles = StringHelper.areEqual(StringHelper.toUpperInvariant(Path2.getFullPath(srcFileName)), StringHelper.toUpperInvariant(Path2.getFullPath(destFileName)));

        if (isEqualFiles) {
            this.srcFileName = srcFileName;
            this.destFileName = destFileName;
            // One stream is opened for both reading and writing. The fields are set directly
            // because the setters would clear the file names, and setDestFileName would open a
            // second stream on the same file.
            Stream stream = new FileStream(srcFileName, 3, 3);
            this.srcStream = stream.toInputStream();
            this.destStream = stream.toOutputStream();
            // Binding is done here explicitly because setSrcStream, which normally binds, is
            // bypassed.
            this.bindPdf(stream.toInputStream());
        } else {
            this.setSrcFileName(srcFileName);
            this.setDestFileName(destFileName);
        }
    }

    /**
     * Closes the source stream only when it was opened from srcFileName; caller-supplied streams
     * have a null name and stay open. Close failures are logged, not thrown.
     */
    protected void linkDocument() {
        boolean isOpenFromStream = (this.srcStream != null && this.srcFileName != null);
        if (isOpenFromStream) {
            try {
                this.srcStream.close();
            } catch (IOException e) {
                logger4.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    /**
     * Counterpart for the destination: it closes destStream only when destFileName shows the
     * editor opened it, and it logs failures.
     */
    protected void closeDestStream() {
        boolean isSaveToFile = (this.destStream != null && this.destFileName != null);
        if (isSaveToFile) {
            try {
                this.destStream.close();
            } catch (IOException e) {
                logger4.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    @Override
    @Deprecated
    public void save() {
        // Throws when no destination stream is set, before any conversion or writing takes place.
        checkDestination();

        // Conversion writes into a scratch MemoryStream; a false result aborts the save with an
        // exception.
        if (convertRequested) {
            MemoryStream tmpDestStream = new MemoryStream();
            if (!this.getDocument().convertInternal(tmpDestStream, this.convertTo, ConvertErrorAction.None)) {
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }

        // When source and destination name the same file (case ignored), the document is saved to
        // memory first, so the whole output exists before any byte reaches the stream it was read
        // from.
        if (srcFileName != null && destFileName != null && srcFileName.equalsIgnoreCase(destFileName)) {
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            this.getDocument().save(ms);
            try {
                this.destStream.write(ms.toByteArray());
            } catch (IOException e) {
                logger4.log(Level.INFO, "Exception occur", e);
                // A write failure is logged and rethrown as an unchecked exception that carries
                // only the message.
                throw new RuntimeException(e.getMessage());
            }

            try {
                this.srcStream.close();
            } catch (IOException e) {
                logger4.log(Level.INFO, "Exception occur", e);
            }
            // Nulling the destination and its name keeps closeDestStream() away from it; when the
            // same-file constructor opened one shared stream, that stream was just closed through
            // srcStream.
            this.destStream = null;
            destFileName = null;
        } else {
            this.getDocument().save(this.getDestStream());
        }

        // The destination is closed before the source; then every outer document opened by
        // copyOuterField is disposed, skipping null entries.
        this.closeDestStream();
        this.linkDocument();

        Iterator<IDocument> it = outerDocuments.iterator();

        while (it.hasNext()) {
            IDocument doc = it.next();
            if (doc != null) {
                doc.dispose();
            }
        }
    }

    /**
     * Flag 0 makes the field read-only, 1 required and 2 non-exportable. Any other flag, or a name
     * that does not resolve to a Field, returns false with nothing changed. These flags only set
     * an attribute and never clear one.
     */
    @Override
    public boolean setFieldAttribute(String fieldName, int flag) {
        this.checkInitialized();

        boolean res = false;
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            switch (flag) {
                case 0:
                    field.setReadOnly(true);
                    res = true;
                    break;
                case 1:
                    field.setRequired(true);
                    res = true;
                    break;
                case 2:
                    field.setExportable(false);
                    res = true;
                    break;
            }
        }

        return res;
    }

    /**
     * Replaces the field's whole flag word with the given value instead of merging bits into it; a
     * name that does not resolve to a Field returns false.
     */
    @Override
    public boolean setFieldAppearance(String fieldName, int flags) {
        boolean res = false;
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setFlags(flags);
            res = true;
        }

        return res;
    }

    /**
     * Returns the raw flag word; an unknown name throws instead of returning a sentinel.
     */
    public int getFieldAppearance(String fieldName) {

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            return field.getFlags();
        } else {
            throw new ArgumentException2(StringHelper.concat(new String[]{"Field not found: ", fieldName}));
        }
    }

    /**
     * Changes the flags only when the button's activation action is itself a SubmitFormAction.
     * Unlike setSubmitUrl, it does not reach a submit action chained behind another action.
     */
    @Override
    public boolean setSubmitFlag(String fieldName, SubmitFormFlag submitFormFlag) {
        this.checkInitialized();
        boolean res = false;
        ButtonField field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), ButtonField.class);
        if (field != null && field.getOnActivated() != null &&
                field.getOnActivated() instanceof SubmitFormAction
                ) {
            SubmitFormAction submitForm = TypeHelper.safeCast(field.getOnActivated(), SubmitFormAction.class);
            int flagsVal = 0;

            // Uses the same mapping as toSubmitFlagBits, for example Xfdf gives 32 and
            // XfdfWithComments 160; a value with no case leaves 0.
            switch (submitFormFlag) {
                case Fdf:
                    flagsVal = 0;
                    break;
                case Html:
                    flagsVal = 4;
                    break;
                case Xfdf:
                    flagsVal = 32;
                    break;
                case FdfWithComments:
                    flagsVal = 128;
                    break;
                case XfdfWithComments:
                    flagsVal = 160;
                    break;
                case Pdf:
                    flagsVal = 256;
                    break;
            }
            submitForm.setFlags(flagsVal);
            res = true;
        }
        return res;
    }

    /**
     * Returns the activation action when it is a submit action, otherwise the first
     * SubmitFormAction in its getNext() list, searching one level only; returns null when none is
     * found. Callers must make sure getOnActivated() is non-null.
     */
    private SubmitFormAction findSubmitAction(ButtonField field) {
        SubmitFormAction result = null;

        if (!(field.getOnActivated() instanceof SubmitFormAction)) {
            for (PdfAction next : field.getOnActivated().getNext()) {
                if (next instanceof SubmitFormAction) {
                    result = TypeHelper.safeCast(next, SubmitFormAction.class);
                    break;
                }
            }
        } else {
            result = TypeHelper.safeCast(field.getOnActivated(), SubmitFormAction.class);
        }

        return result;
    }

    @Override
    public boolean setSubmitUrl(String fieldName, String url) {
        this.checkInitialized();

        boolean res = false;

        ButtonField field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), ButtonField.class);
        if (field != null) {
            // The URL file specification is shared by all three branches below.
            FileSpecification fSpec = new FileSpecification();
            fSpec.setFileSystem("URL");
            fSpec.setName(url);
            // An existing action chain is kept: its submit action gets the new URL, or a new
            // submit action built from submitFlag is appended to the chain.
            if (field.getOnActivated() != null) {
                SubmitFormAction action = this.findSubmitAction(field);
                if (action != null) {
                    action.setUrl(fSpec);
                    res = true;
                } else {
                    SubmitFormAction sa = new SubmitFormAction();
                    sa.setUrl(fSpec);
                    sa.setFlags(this.toSubmitFlagBits(this.submitFlag));
                    field.getOnActivated().getNext().add(sa);
                    res = true;
                }
            } else {
                // With no action at all, the new submit action becomes the activation action
                // itself.
                SubmitFormAction sa = new SubmitFormAction();
                sa.setUrl(fSpec);
                sa.setFlags(this.toSubmitFlagBits(this.submitFlag));
                field.setOnActivated(sa);
                res = true;
            }
        }

        // XFA
        if (this.getDocument().getForm().hasXfa()) {
            // The XFA template is updated independently: the target attribute of the field's first
            // tpl:event/tpl:submit node gets the URL, while res still reflects only the AcroForm
            // field.
            XmlNamespaceManager ns = this.newXfaDom();
            XmlNode xfaField = this.findXfaNode(fieldName);
            if (xfaField != null) {
                XmlNode submit = xfaField.selectSingleNode("tpl:event/tpl:submit", ns);
                if (submit != null) {
                    submit.getAttributes().getNamedItem("target").setValue(url);
                }
            }
        }

        return res;
    }

    /**
     * Only text box fields accept a length limit; other field kinds and unknown names return
     * false.
     */
    @Override
    public boolean setFieldLimit(String fieldName, int fieldLimit) {
        this.checkInitialized();

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        boolean res = false;
        if (field instanceof TextBoxField) {
            TypeHelper.safeCast(field, TextBoxField.class).setMaxLen(fieldLimit);
            res = true;
        }

        return res;
    }

    @Override
    public boolean setFieldCombNumber(String fieldName, int combNumber) {
        this.checkInitialized();

        boolean res = false;

        TextBoxField field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), TextBoxField.class);
        if (field != null) {
            // A field with bit 0x2000 or bit 1 << 20 set in its flags, or a multiline field, is
            // refused with an exception instead of a false result.
            if ((field.getFlags() & 0x2000) != 0 || field.getMultiline() ||
                    (field.getFlags() & (1 << 20)) != 0
                    )
                throw new ArgumentException2("The specified field cannot have Comb set");

            // The comb count also becomes the maximum length, so a comb of 5 limits input to 5
            // characters.
            field.setMaxLen(combNumber);
            field.setForceCombs(true);
            res = true;
        }

        return res;
    }

    /**
     * Builds a new rectangle from the four coordinates as given and replaces the field's
     * rectangle; it returns false only when the name does not resolve to a Field.
     */
    @Override
    public boolean moveField(String fieldName, float llx, float lly, float urx, float ury) {
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        boolean res = false;
        if (field != null) {
            field.setRect(new com.aspose.python.pdf.Rectangle(llx, lly, urx, ury));
            res = true;
        }

        return res;
    }

    @Override
    public boolean addField(FieldType fieldType, String fieldName, int pageNum, float llx, float lly, float urx, float ury) {
        // Delegates with a null initial value, so no value, caption or preselected option is set.
        return this.addField(fieldType, fieldName, null, pageNum, llx, lly, urx, ury);
    }

    /**
     * Creates a widget of the requested kind on the given page, adds it to the form, then sets it
     * up in a fixed order: default appearance, options from items or exportItems (falling back to
     * the facade), applyFacade, then appearance regeneration. Image fields reuse ButtonField and
     * skip regeneration, getting a one-pixel white image instead. Unsupported types throw.
     */
    @Override
    public boolean addField(FieldType fieldType, String fieldName, String initValue, int pageNum, float llx, float lly, float urx, float ury) {
        Field widget = null;

        Page page = this.getDocument().getPages().get_Item(pageNum);
        com.aspose.python.pdf.Rectangle rect = new com.aspose.python.pdf.Rectangle(llx, lly, urx, ury);

        switch (fieldType) {
            case Text:
            case MultiLineText:
                widget = new TextBoxField(page, rect);
                if (fieldType == FieldType.MultiLineText) {
                    TypeHelper.safeCast(widget, TextBoxField.class).setMultiline(true);
                }
                break;
            case CheckBox:
                widget = new CheckboxField(page, rect);
                break;
            case ComboBox:
                widget = new ComboBoxField(page, rect);
                break;
            case ListBox:
                widget = new ListBoxField(page, rect);

                break;

            case PushButton:
                widget = new ButtonField(page, rect);
                break;
            case Radio:
                widget = new RadioButtonField(page, rect);
                break;

            case Image:
                widget = new ButtonField(page, rect);
                break;
            case Signature:
                widget = new SignatureField(page, rect);
                break;
            case Barcode:
                widget = new BarcodeField(page, rect);
                break;
            default:
                throw new ArgumentException2("This field type is not supported");
        }

        if (widget != null) {
            widget.setPartialName(fieldName);
            //to add field to specific page
            this.getDocument().getForm().add(widget, pageNum);

            // Push buttons get centred text, a light grey background and, when initValue is given,
            // that text as their caption; the value itself is stored further down.
            if (fieldType == FieldType.PushButton) {
                widget.setTextHorizontalAlignment(HorizontalAlignment.Center);
                widget.getCharacteristics().setBackground(Color2.getLightGray().toAwtColor());

                //defination of button with caption
                if (initValue != null) {
                    TypeHelper.safeCast(widget, ButtonField.class).setNormalCaption(initValue);
                }
            }

            // New widgets take the form-level default appearance. A font size of exactly +0.0
            // (checked through the raw bits, so -0.0 does not match) is replaced by size 12,
            // keeping the form's font name and text colour.
            widget.setDefaultAppearance(this.getDocument().getForm().getDefaultAppearance());
            if (Double.doubleToRawLongBits(widget.getDefaultAppearance().getFontSize()) == 0L) {
                widget.setDefaultAppearance(new DefaultAppearance(this.getDocument().getForm().getDefaultAppearance().getFontName(),
                        12, this.getDocument().getForm().getDefaultAppearance().getTextColor()));
            }

            String[] itemList = this.getItems();
            String[][] exportItemList = this.getExportItems();

            // The editor's own lists win. Only when both are null are the facade's items and
            // export items taken, each on its own, so both locals may be non-null here.
            if (this.items == null && this.exportItems == null && this.getFacade() != null) {
                if (this.getFacade().getItems() != null) {
                    itemList = this.getFacade().getItems();
                }
                if (this.getFacade().getExportItems() != null) {
                    exportItemList = this.getFacade().getExportItems();
                }
            }

            // Only text boxes and buttons take initValue as their value; for choice fields it
            // selects the matching option further down instead.
            if ((widget instanceof TextBoxField || widget instanceof ButtonField) && initValue != null) {
                widget.setValue(initValue);
                // Add barcode to the field
                if (widget instanceof BarcodeField) {
                    TypeHelper.safeCast(widget, TextBoxField.class).addBarcode(initValue);
                }
            }

            if (widget instanceof com.aspose.python.pdf.ChoiceField) {
                int selectedIndex = -1;
                // The facade lists are also stored on the editor itself. Because setExportItems
                // clears items, the editor keeps only the export list when the facade supplies
                // both. The locals taken above are unaffected.
                if (this.getItems() == null && this.getExportItems() == null) {
                    if (this.getFacade().getItems() != null) {
                        this.setItems(this.getFacade().getItems());
                    }
                    if (this.getFacade().getExportItems() != null) {
                        this.setExportItems(this.getFacade().getExportItems());
                    }
                }

                // Radio fields need at least one option from either list.
                if ((widget instanceof RadioButtonField) && ((itemList == null || itemList.length == 0)
                        && (exportItemList == null || exportItemList.length == 0))) {
                    throw new ArgumentException2("Need at least one option. Please set Items or ExportedItems property. ");
                }

                if (itemList != null || exportItemList != null) { // Add options to the field
                    // The radio layout starts at the widget's upper-left corner, with the first
                    // box's bottom edge one box size below the top. Example: size 16, gap 50, rect
                    // from (100, 650) to (300, 700) gives horizontal boxes at x 100, 166 and 232,
                    // spanning y 684 to 700. Laid out vertically, the box bottoms are at 684, 618
                    // and 552.
                    double fldNo = this.getRadioButtonItemSize();

                    // Add block for radio button.
                    double llxr = widget.getRect().getLLX();
                    double llyr = widget.getRect().getURY() - fldNo;

                    // When both lists are present, the plain items decide the count and the
                    // values, and the export pairs are ignored.
                    int loopCount = 0;
                    if (itemList != null) {
                        loopCount = itemList.length;
                    } else if (exportItemList != null) {
                        loopCount = exportItemList.length;
                    }

                    for (int x = 0; x < loopCount; x++) {
                        String exportValue = null;
                        String displayText = null;

                        if (itemList != null) {
                            exportValue = itemList[x];
                        } else if (exportItemList != null) {
                            if (exportItemList[x].length != 2) {
                                throw new ArgumentException2("Invalid ExportItems");
                            }
                            exportValue = exportItemList[x][0];
                            displayText = exportItemList[x][1];
                        }

                        // selectedIndex is one-based: with items A, B, C and initValue B it
                        // becomes 2. If a value repeats, the last match wins.
                        if (initValue != null && StringHelper.areEqual(initValue, exportValue)) {
                            selectedIndex = x + 1;
                        }
                        //radio button names depends on export values.

                        if (widget instanceof RadioButtonField) {
                            // Each option gets its own square box; the step below moves the next
                            // box by the size plus the gap along the chosen axis.
                            com.aspose.python.pdf.Rectangle boxRect = new com.aspose.python.pdf.Rectangle(llxr, llyr, llxr + fldNo, llyr + fldNo);
                            TypeHelper.safeCast(widget, RadioButtonField.class).addOption(exportValue, boxRect);

                            if (this.getRadioHoriz()) {
                                llxr += fldNo + this.getRadioGap();
                            } else {
                                llyr -= fldNo + this.getRadioGap();
                            }
                        } else if (displayText == null) {
                            TypeHelper.safeCast(widget, ChoiceField.class).addOption(exportValue);
                        } else {
                            TypeHelper.safeCast(widget, ChoiceField.class).addOption(exportValue, displayText);
                        }
                    }
                }

                // Nothing is preselected when initValue is null or matches no option.
                if (selectedIndex != -1) {
                    TypeHelper.safeCast(widget, ChoiceField.class).setSelected(selectedIndex);
                }
            }

            // Facade styling runs before the appearances are regenerated below, so the new
            // appearance reflects it.
            this.applyFacade(widget);

            // Image buttons skip regeneration and receive a 1x1 white bitmap as their image
            // instead.
            if (fieldType != FieldType.Image) {
                widget.updateAppearances();
            }

            if (widget instanceof ButtonField) {
                if (fieldType == FieldType.Image) {
                    BufferedImage bm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                    bm.setRGB(0, 0, java.awt.Color.WHITE.getRGB());
                    TypeHelper.safeCast(widget, ButtonField.class).addImage(bm, true);
                }
            }
        }

        // Always true at this point, since every switch branch either creates a widget or throws.
        return (widget != null);
    }

    @Override
    public void removeField(String fieldName) {
        // Names that do not resolve to a Field are ignored without error.
        Field fld = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (fld != null) {
            this.getDocument().getForm().delete(fld);
        }
    }

    @Override
    public void resetFacade() {
        // A fresh default facade replaces the old one, so later applyFacade calls no longer carry
        // earlier settings.
        this.setFacade(new FormFieldFacade());
    }

    @Override
    public void resetInnerFacade() {
    }

    /**
     * The copy goes to the source field's lower-left corner, which for radio groups is the
     * smallest x and the smallest y over its widgets.
     */
    @Override
    public void copyInnerField(String fieldName, String newFieldName, int pageNum) {
        this.checkInitialized();

        Point point = this.getFieldPosition(TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class));
        this.copyInnerField(fieldName, newFieldName, pageNum, (float) point.getX(), (float) point.getY());
    }

    /**
     * Throws when the source field is missing; otherwise it adds the copy under the new name on
     * the given page at the given point.
     */
    @Override
    public void copyInnerField(String fieldName, String newFieldName, int pageNum, float abscissa, float ordinate) {
        this.checkInitialized();

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            this.addFieldCopy(field, newFieldName, pageNum, abscissa, ordinate);
        } else {
            throw new ArgumentException2("Field not found");
        }
    }

    /**
     * Opens the other file as a new Document and keeps it in outerDocuments until save() disposes
     * it, even when the field is missing and an exception follows. The copy keeps the source
     * field's name, page index and position.
     */
    @Override
    public void copyOuterField(String srcFileName, String fieldName) {
        this.checkInitialized();
        IDocument newDoc = new Document(srcFileName);
        outerDocuments.add(newDoc);
        Field field = TypeHelper.safeCast(newDoc.getForm().get(fieldName), Field.class);
        if (field != null) {
            Point point = this.getFieldPosition(field);
            this.addFieldCopy(field, fieldName, field.getPageIndex(), point.getX(), point.getY());
        } else {
            throw new ArgumentException2("Field not found");
        }
    }

    /**
     * Same as above, but on the chosen page. The document is recorded in the finally block, so it
     * is tracked on both the success path and the failure path.
     */
    @Override
    public void copyOuterField(String srcFileName, String fieldName, int pageNum) {
        this.checkInitialized();
        IDocument newDoc = new Document(srcFileName);
        try {

            Field field = TypeHelper.safeCast(newDoc.getForm().get(fieldName), Field.class);
            if (field != null) {
                Point point = this.getFieldPosition(field);
                this.addFieldCopy(field, fieldName, pageNum, point.getX(), point.getY());
            } else {
                throw new ArgumentException2("Field not found");
            }
        } finally {
            outerDocuments.add(newDoc);
        }
    }

    /**
     * Copies the named field from another file to an explicit page and point, keeping its name.
     */
    @Override
    public void copyOuterField(String srcFileName, String fieldName, int pageNum, float abscissa, float ordinate) {
        this.checkInitialized();
        IDocument newDoc = new Document(srcFileName);
        outerDocuments.add(newDoc);
        Field field = TypeHelper.safeCast(newDoc.getForm().get(fieldName), Field.class);
        if (field != null) {
            this.addFieldCopy(field, fieldName, pageNum, abscissa, ordinate);
        } else {
            throw new ArgumentException2("Field not found");
        }
    }

    /**
     * Applies the current facade to one field and regenerates its appearance; the field must
     * exist.
     */
    @Override
    public void decorateField(String fieldName) {
        this.checkInitialized();

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        this.applyFacade(field);
        field.updateAppearances();
    }

    /**
     * Walks every form widget and decorates only the Fields whose resolved type equals fieldType.
     */
    @Override
    public void decorateField(FieldType fieldType) {
        this.checkInitialized();

        for (Iterator it = this.getDocument().getForm().iterator(); it.hasNext(); ) {
            WidgetAnnotation annotation = (WidgetAnnotation) it.next();
            if (annotation instanceof Field) {
                Field field = (Field) annotation;
                if (Form.resolveFieldType(field) == fieldType) {
                    this.applyFacade(field);
                    field.updateAppearances();
                }
            }
        }
    }

    /**
     * Decorates every Field in the form with the current facade.
     */
    @Override
    public void decorateField() {
        this.checkInitialized();

        for (Iterator it = this.getDocument().getForm().iterator(); it.hasNext(); ) {
            WidgetAnnotation annotation = (WidgetAnnotation) it.next();
            if (annotation instanceof Field) {
                Field field = (Field) annotation;
                this.applyFacade(field);
                field.updateAppearances();
            }
        }
    }

    /**
     * Only the partial name changes; unknown names are ignored.
     */
    @Override
    public void renameField(String fieldName, String newFieldName) {
        this.checkInitialized();

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setPartialName(newFieldName);
        }
    }

    /**
     * Clears both the activation action and any annotation actions, leaving every other field
     * property as it was.
     */
    @Override
    public void removeFieldAction(String fieldName) {
        this.checkInitialized();

        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setOnActivated(null);
            if (field.getAnnotationActions() != null) {
                field.getAnnotationActions().removeActions();
            }
        }
    }

    /**
     * Creates a push button that uses the label as both value and caption and activates a submit
     * action to url with flags 4, the value toSubmitFlagBits gives Html; the submitFlag property
     * is not consulted.
     */
    @Override
    public void addSubmitBtn(String fieldName, int page, String label, String url, float leftX, float leftY, float rightX, float rightY) {
        this.checkInitialized();


        ButtonField bf = new ButtonField(this.getDocument().getPages().get_Item(page), new com.aspose.python.pdf.Rectangle(leftX, leftY, rightX, rightY));
        this.getDocument().getForm().add((Field) bf, page); //add to current page
        bf.setPartialName(fieldName);
        bf.setValue(label);
        bf.setNormalCaption(label);
        SubmitFormAction sfa = new SubmitFormAction();
        FileSpecification fs = new FileSpecification();
        fs.setName(url);
        fs.setFileSystem("URL");
        sfa.setUrl(fs);
        sfa.setFlags(4); // submit as HTML
        bf.setOnActivated(sfa);
    }

    /**
     * Adds the item to the XFA template field when one exists and to the AcroForm choice field,
     * excluding radio groups. lookupField throws if neither exists. The one-element arrays act as
     * out parameters.
     */
    @Override
    public void addListItem(String fieldName, String itemName) {
        Field field = null;
        XmlNode field2 = null;
        Field[] locfield = {field};
        XmlNode[] locfield2 = {field2};
        this.lookupField(fieldName, locfield, locfield2);
        Field field1 = locfield[0];
        XmlNode field3 = locfield2[0];
        if (field3 != null) this.addXfaItem(field3, itemName);
        if (field1 instanceof ChoiceField && !(field1 instanceof RadioButtonField)) {
            TypeHelper.safeCast(field1, ChoiceField.class).addOption(itemName);
            field1.updateAppearances();
        }

    }

    /**
     * Element 0 is the export code and element 1 the display text; missing elements keep the
     * defaults set just above. In XFA the code becomes the visible item and the text the hidden
     * export value.
     */
    @Override
    public void addListItem(String fieldName, String[] exportName) {
        String code = "";
        String text = null;
        if (exportName.length > 0) {
            code = exportName[0];
        }
        if (exportName.length > 1) {
            text = exportName[1];
        }

        Field field = null;
        XmlNode field2 = null;
        Field[] field1_ = new Field[]{field};
        XmlNode[] xdfField = new XmlNode[]{field2};
        this.lookupField(fieldName, field1_, xdfField);
        field = field1_[0];
        field2 = xdfField[0];
        if (field instanceof ChoiceField && !(field instanceof RadioButtonField)) {
            TypeHelper.safeCast(field, ChoiceField.class).addOption(code, text);
            field.updateAppearances();
        }

        if (field2 != null) {
            this.addXfaListItem(field2, code, text);

        }
    }

    /**
     * Deletes the option by name and regenerates the field's appearance; fields that are not
     * choice fields are ignored.
     */
    @Override
    public void delListItem(String fieldName, String itemName) {
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field instanceof ChoiceField) {
            TypeHelper.safeCast(field, ChoiceField.class).getOptions().deleteOption(itemName);
            field.updateAppearances();
        }
    }

    /**
     * Replaces any existing activation action, including a whole chain, with a single JavaScript
     * action.
     */
    @Override
    public boolean setFieldScript(String fieldName, String action) {
        this.checkInitialized();
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setOnActivated(new JavascriptAction(action));
            return true;
        }
        return false;
    }

    /**
     * Appends the script to the end of the existing action chain, or makes it the activation
     * action when none is set.
     */
    public boolean addFieldScript(String fieldName, String action) {
        this.checkInitialized();
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            if (field.getOnActivated() != null) {
                field.getOnActivated().getNext().add(new JavascriptAction(action));

            } else {
                field.setOnActivated(new JavascriptAction(action));
            }
            return true;
        }
        return false;
    }

    /**
     * Makes a text box multi-line; other field kinds return false.
     */
    @Override
    public boolean single2Multiple(String fieldName) {
        boolean res = false;
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if ((field != null) && (field instanceof TextBoxField)) {
            TypeHelper.safeCast(field, TextBoxField.class).setMultiline(true);
            res = true;
        }
        return res;
    }

    /**
     * 0 means left, 1 centre and 2 right; any other value keeps the current alignment but still
     * returns true.
     */
    @Override
    public boolean setFieldAlignment(String fieldName, int alignment) {
        this.checkInitialized();

        boolean res = false;
        Field field = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            com.aspose.python.pdf.HorizontalAlignment align = field.getTextHorizontalAlignment();
            switch (alignment) {
                case 0:
                    align = com.aspose.python.pdf.HorizontalAlignment.Left;
                    break;
                case 1:
                    align = com.aspose.python.pdf.HorizontalAlignment.Center;
                    break;
                case 2:
                    align = com.aspose.python.pdf.HorizontalAlignment.Right;
                    break;
            }
            field.setTextHorizontalAlignment(align);
            res = true;
        }
        return res;
    }

    /**
     * Vertical alignment is written only into the XFA template: a tpl:para element, created when
     * missing, gets vAlign top, middle or bottom for 0, 1 or 2, and top for anything else.
     * Documents without XFA return false.
     */
    @Override
    public boolean setFieldAlignmentV(String fieldName, int alignment) {
        this.checkInitialized();

        boolean res = false;

        if (this.getDocument().getForm().hasXfa()) {
            XmlNode field = this.findXfaNode(fieldName);
            if (field != null) {
                XmlElement para = (XmlElement) field.selectSingleNode("tpl:para", this.newXfaDom());
                if (para == null) {
                    // The new para element is created in the namespace given here and appended as
                    // the field's last child.
                    para = field.getOwnerDocument().createElement("para", "http://www.xfa.org/schema/xfa-template/2.6/");
                    field.appendChild(para);
                }
                switch (alignment) {
                    case 0:
                        para.setAttribute("vAlign", "top");
                        break;
                    case 1:
                        para.setAttribute("vAlign", "middle");
                        break;
                    case 2:
                        para.setAttribute("vAlign", "bottom");
                        break;
                    default:
                        para.setAttribute("vAlign", "top");
                        break;
                }


                res = true;
            }
        }
        return res;
    }

    /**
     * Binds an existing document without setting any stream, so save() throws until a destination
     * is given.
     */
    public AFormEditor(IDocument document) {
        super(document);
    }

    /**
     * Also opens the destination file and marks it as editor-owned, so it is closed after saving.
     */
    @Deprecated
    public AFormEditor(IDocument document, String destFileName) {
        super(document);
        this.setDestFileName(destFileName);

    }

    /**
     * The destination stream stays caller-owned.
     */
    public AFormEditor(IDocument document, OutputStream destStream) {
        super(document);

        this.setDestStream(destStream);
    }

    protected void checkDestination() {
        // Only the stream counts; a file name without its stream does not satisfy this check.
        if (destStream == null) {
            throw new ArgumentException2("Destination file was not specified");
        }
    }

    /**
     * For a radio group, the minimum x and the minimum y are taken separately across all option
     * widgets, so the point need not be any widget's corner: widgets at (100, 600) and (80, 650)
     * give (80, 600). Other fields use their own lower-left corner.
     */
    private Point getFieldPosition(Field field) {

        double llx = 0;
        double lly = 0;
        if (field instanceof RadioButtonField) {
            int i = 0;
            for (Iterator it = field.iterator(); it.hasNext(); i++) {
                WidgetAnnotation item = (WidgetAnnotation) it.next();
                if (i == 0) {
                    llx = item.getRect().getLLX();
                    lly = item.getRect().getLLY();
                } else {
                    if (llx > item.getRect().getLLX()) llx = item.getRect().getLLX();
                    if (lly > item.getRect().getLLY()) lly = item.getRect().getLLY();
                }
            }
        } else {
            llx = field.getRect().getLLX();
            lly = field.getRect().getLLY();
        }
        return new Point(llx, lly);
    }

    /**
     * Adds a copy of srcField to this document's form under fieldName on the given page, then
     * moves the returned widget to (x, y).
     */
    private void addFieldCopy(Field srcField, String fieldName, int pageNumber, double x, double y) {
        WidgetAnnotation wgp = this.getDocument().getForm().add(srcField, fieldName, pageNumber);
        wgp.setPosition(new Point(x, y));
    }

    /**
     * Creates a standard Type 1 font for the style and lets FontResolver register it in the form's
     * default resources, or in the widget's normal appearance resources, using a test string. It
     * returns the resource name the font got, or null for checkboxes or when no resources exist.
     */
    private String addStandardFont(WidgetAnnotation widget, FontStyle fontStyle) {

        if (widget instanceof CheckboxField) {
            return null;
        }

        // Maps the style to the index passed to createType1Font; styles with no case, such as
        // CjkFont, keep the initial value 2, the same index as Courier.
        int i = 2;
        switch (fontStyle) {
            case Courier:
                i = 2;
                break;
            case CourierBold:
                i = 6;

                break;

            case CourierBoldOblique:
                i = 13;
                break;
            case CourierOblique:
                i = 10;
                break;
            case Helvetica:
                i = 1;

                break;

            case HelveticaBold:
                i = 5;
                break;
            case HelveticaBoldOblique:
                i = 12;
                break;
            case HelveticaOblique:
                i = 9;
                break;
            case Symbol:
                i = 3;
                break;
            case TimesBold:
                i = 4;
                break;
            case TimesBoldItalic:
                i = 11;
                break;
            case TimesItalic:
                i = 8;
                break;

            case TimesRoman:
                i = 0;

                break;

            case ZapfDingbats:
                i = 7;
                break;
        }
        FontEditor[] fontEditor = new FontEditor[1];
        fontEditor[0] = new SourceFontEditor(PdfObjectFactory.createType1Font(TypeHelper.safeCast(widget.getEngineDict(), PdfCatalog.class), i));
        PdfName key = null;
        FontContract value = null;
        String test = null;
        FontResourceData fontDetails = null;
        if (this.getDocument().getForm().getDefaultResources() != null) {
            fontDetails = PdfObjectFactory.createFontResource(this.getDocument().getForm().getDefaultResources().getEngineDict());
        } else if (widget.getAppearance().get_Item("N") != null && widget.getAppearance().get_Item("N").getResources() != null) {
            fontDetails = PdfObjectFactory.createFontResource(widget.getAppearance().get_Item("N").getResources().getEngineDict());
        } else
            return null;
        // The test string is the field's value when one is set, otherwise the letters and digits,
        // so the resolver works on the characters the field holds.
        String testString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        if (widget instanceof Field && TypeHelper.safeCast(widget, Field.class).getValue() != null)
            testString = TypeHelper.safeCast(widget, Field.class).getValue();
        // These one-element arrays act as out parameters for the resource key, the font object and
        // the resource name.
        PdfName[] keyTemp = {key};
        FontContract[] valueTemp = {value};
        String[] testTemp = {test};
        FontResolver.runEditors(fontEditor, testString, fontDetails,
                TextEditOptions.NoCharacterAction.UseStandardFont,
                true, true, keyTemp, valueTemp, testTemp);

        key = keyTemp[0];
        value = valueTemp[0];
        test = testTemp[0];
        // A new resources dictionary is built only when the form has no DR and the resolver
        // produced both a font and a name. A missing root or AcroForm dictionary returns the name
        // without adding anything.
        if (this.getDocument().getForm().getDefaultResources() == null && value != null && test != null) {
            PdfDictionary root = this.getDocument().getEngineDoc().getRoot().toDictionary();
            if (root == null) return test;
            PdfDictionary catalog = root.get("AcroForm").toDictionary();
            if (catalog == null) return test;

            PdfDictionary dr = new PdfDictionary(TypeHelper.safeCast(root, PdfCatalog.class));
            PdfDictionary fonts = new PdfDictionary(TypeHelper.safeCast(root, PdfCatalog.class));
            // Each new dictionary takes the next object number from the registry: DR is attached
            // under AcroForm and Font under DR, holding the font under the returned name.
            catalog.add("DR", PdfObjectFactory.createReference(root, root.getRegistry().nextObjectNumber(), 0, dr));
            dr.add("Font", PdfObjectFactory.createReference(root, root.getRegistry().nextObjectNumber(), 0, fonts));
            fonts.add(test, (ContentItem) value);
        }
        return test;
    }

    /**
     * Opens the CJK TrueType font file found in the font directories and adds it to the form's
     * default resources, or to the widget's normal appearance resources, under a free name. It
     * returns that name, or null when the file or the resources are missing or loading fails.
     */
    private String addCjkFont(WidgetAnnotation widget) {
        try {
            Font trueTypeFont;
            String source = locateFontFile("Cybercjk.ttf");
            if (StringHelper.isNullOrEmpty(source)) {
                return null;
            }
            // Load failures reported as SystemException2 are caught below, which logs them and
            // returns null.
            trueTypeFont = FontRepository.openFont(source);

            Resources resources = null;
            if (this.getDocument().getForm().getDefaultResources() != null) {
                resources = this.getDocument().getForm().getDefaultResources();
            } else if (widget.getAppearance().get_Item("N") != null && widget.getAppearance().get_Item("N").getResources() != null)
                resources = widget.getAppearance().get_Item("N").getResources();
            else
                return null;

            int i = 1;
            String sourceToCompare = "CyberCjk";
            String sourceTest = "";
            // Picks the first unused name. With CyberCjk and CyberCjk_1 taken, the loop tries
            // CyberCjk, then CyberCjk_1, and settles on CyberCjk_2.
            while (resources.getFonts().contains(StringHelper.concat(new String[]{sourceToCompare, sourceTest}))) {
                sourceTest = StringHelper.concat(new Object[]{"_", Integer.valueOf(i)});
                i++;
            }

            sourceTest = StringHelper.concat(sourceToCompare, sourceTest);
            // The font is registered under the name the collection gives it.
            String[] resName = {sourceTest};
            resources.getFonts().add(trueTypeFont, resName);
            return resName[0];
        } catch (SystemException2 e) {
            logger4.log(Level.INFO, "Exception occur", e);
            return null;
        }

    }

    /** The path of the font file of that name (case ignored) in the font directories; null when none holds it. */
    private static String locateFontFile(String fileName) {
        // Each configured path is checked itself, then its direct children only; subdirectories
        // are not searched, and the first match in path order wins.
        for (String path : AnnotationValueHelper.getFontPaths()) {
            java.io.File file = new java.io.File(path);
            if (file.isFile() && file.getName().equalsIgnoreCase(fileName)) {
                return file.getPath();
            }
            java.io.File[] files = file.isDirectory() ? file.listFiles() : null;
            for (java.io.File child : files == null ? new java.io.File[0] : files) {
                if (child.isFile() && child.getName().equalsIgnoreCase(fileName)) {
                    return child.getPath();
                }
            }
        }
        return null;
    }

    /**
     * Writes the facade's settings onto a widget while updates are suspended; the finally block
     * lifts the suspension even when a font error is thrown. A colour whose packed ARGB value is 0
     * (fully transparent black) counts as unset and is skipped.
     */
    private void applyFacade(WidgetAnnotation widget) {
        InternalHelper.setUpdateSuspended(widget, true);
        try {
            if (this.getFacade().getBackgroundColor().getRGB() != 0)
                widget.getCharacteristics().setBackground(this.getFacade().getBackgroundColor());
            if (this.getFacade().getTextColor().getRGB() != 0)
                widget.setColor(com.aspose.python.pdf.Color.fromRgb(this.getFacade().getTextColor()));
            if (this.getFacade().getBorderColor().getRGB() != 0)
                widget.getCharacteristics().setBorder(this.getFacade().getBorderColor());
            // Font handling runs when a changed custom font, a standard font style or a positive
            // size is set; the parts left unset keep the widget's current font name, size and
            // colour.
            if ((this.getFacade().getCustomFont() != null && this.getFacade().customFontChanged) ||
                    this.getFacade().getFont() != FontStyle.Unknown || this.getFacade().getFontSize() > 0) {

                String name = widget.getDefaultAppearance().getFontName();
                double size = widget.getDefaultAppearance().getFontSize();
                Color color = widget.getDefaultAppearance().getTextColor();
                // The custom font is resolved through FontRepository, and a failed lookup or a
                // null result throws. customFontChanged is cleared once the font is applied, so
                // later widgets in the same pass take the else branch.
                if (this.getFacade().getCustomFont() != null && this.getFacade().customFontChanged) {
                    Font ttf = null;
                    try {
                        ttf = FontRepository.findFont(this.getFacade().getCustomFont());
                    } catch (SystemException2 e) {
                        throw new PdfArgumentException("Could not load specified font : " + this.getFacade().getCustomFont(), e);
                    }
                    if (ttf == null)
                        throw new PdfArgumentException("Could not load specified font : " + this.getFacade().getCustomFont());
                    if (this.getFacade().getFontSize() > 0) {
                        size = this.getFacade().getFontSize();
                    }
                    color = new java.awt.Color(this.getFacade().getTextColor().getRGB());
                    widget.setDefaultAppearance(new DefaultAppearance(ttf, size, color));
                    this.getFacade().customFontChanged = false;
                } else {
                    if (this.getFacade().getFont() != FontStyle.Unknown) {
                        // CjkFont adds the CJK font file; other styles go through addStandardFont.
                        // A null result keeps the existing font name.
                        String fontFamily = this.getFacade().getFont() == FontStyle.CjkFont ? this.addCjkFont(widget) : this.addStandardFont(widget, this.getFacade().getFont());
                        if (fontFamily != null)
                            name = fontFamily;
                    }
                    if (this.getFacade().getFontSize() > 0) {
                        size = (double) this.getFacade().getFontSize();
                    }
                    color = this.getFacade().getTextColor();

                    widget.setDefaultAppearance(new DefaultAppearance(name, size, color));
                }
            }

            // Border style 5 leaves the border alone; 1 to 4 map to dashed, beveled, inset and
            // underline, and other values only make sure a Border exists.
            if (this.getFacade().getBorderStyle() != 5) {
                if (widget.getBorder() == null)
                    widget.setBorder(new Border(widget));
                switch (this.getFacade().getBorderStyle()) {
                    case 1:
                        widget.getBorder().setStyle(BorderStyle.Dashed);
                        break;
                    case 2:
                        widget.getBorder().setStyle(BorderStyle.Beveled);
                        break;
                    case 3:
                        widget.getBorder().setStyle(BorderStyle.Inset);
                        break;
                    case 4:
                        widget.getBorder().setStyle(BorderStyle.Underline);
                        break;
                }
            }

            // A width of -1 means unset. Any other width is truncated to int (2.9 becomes 2) and
            // also sets Dash(3, 3).
            if (Float.compare(this.getFacade().getBorderWidth(), -1) != 0) {
                if (widget.getBorder() == null)
                    widget.setBorder(new Border(widget));
                widget.getBorder().setWidth((int) this.getFacade().getBorderWidth());
                widget.getBorder().setDash(new Dash(3, 3));
            }
            // 0 means left, 1 centre and 2 right; 4 turns on justification for text boxes only,
            // and other values leave alignment unchanged.
            switch (this.getFacade().getAlignment()) {
                case 0:
                    widget.setTextHorizontalAlignment(HorizontalAlignment.Left);

                    break;
                case 1:
                    widget.setTextHorizontalAlignment(HorizontalAlignment.Center);

                    break;
                case 2:
                    widget.setTextHorizontalAlignment(HorizontalAlignment.Right);

                    break;
                case 4:
                    if (widget instanceof TextBoxField)
                        TypeHelper.safeCast(widget, TextBoxField.class).setJustification(true);
                    break;
            }
            // The box style is copied to checkboxes unless the facade's button style is 32.
            if (this.getFacade().getButtonStyle() != 32 && widget instanceof CheckboxField)
                TypeHelper.safeCast(widget, CheckboxField.class).setStyle(this.getFacade().getBoxStyle());
            if (widget instanceof ButtonField && this.getFacade().getCaption() != null)
                TypeHelper.safeCast(widget, ButtonField.class).setNormalCaption(this.getFacade().getCaption());

            // Child widgets that are themselves Fields are styled recursively, each with its own
            // update suspension; the widget itself is skipped, which keeps the recursion from
            // looping.
            if (widget instanceof Field) {
                for (WidgetAnnotation exkid : (Iterable<WidgetAnnotation>) (Iterable) widget) {
                    if (exkid instanceof Field && exkid != widget)
                        this.applyFacade(TypeHelper.safeCast(exkid, Field.class));
                }
            }
        } finally {
            InternalHelper.setUpdateSuspended(widget, false);
        }
    }

    /**
     * Maps the submit format to the integer written into a submit action's flags, for example Html
     * gives 4 and Pdf 256; Fdf and any unmatched value give 0.
     */
    private int toSubmitFlagBits(SubmitFormFlag submitFormFlag) {
        int flagsVal;
        switch (submitFormFlag) {
            case Fdf:
                flagsVal = 0;
                break;
            case Html:
                flagsVal = 4;
                break;
            case Xfdf:
                flagsVal = 32;
                break;
            case FdfWithComments:
                flagsVal = 128;
                break;
            case XfdfWithComments:
                flagsVal = 160;
                break;
            case Pdf:
                flagsVal = 256;
                break;
            default:
                flagsVal = 0;
                break;
        }

        return flagsVal;
    }

    /**
     * Documents opened by copyOuterField; they stay open until save() disposes them.
     */
    private ArrayList<IDocument> outerDocuments = new ArrayList<IDocument>();

    /**
     * Binds the tpl prefix to the template's namespace URI; the XPath queries that use tpl: need
     * this manager.
     */
    private XmlNamespaceManager newXfaDom() {
        XmlNamespaceManager xfaNs = new XmlNamespaceManager(this.getDocument().getForm().getXFA().getTemplate().getOwnerDocument().getNameTable());
        xfaNs.addNamespace("tpl", this.getDocument().getForm().getXFA().getTemplate().getNamespaceURI());
        return xfaNs;
    }

    private XmlNode findXfaNode(String fieldName) {
        String xpath = "";
        String[] parts = StringHelper.split(fieldName, new char[]{'.'});
        for (int i = 0; i < parts.length; i++) {

            String part = parts[i];
            String name = part;
            int start = StringHelper.indexOf(part, '[');
            if (start != -1)
                name = StringHelper.substring(part, 0, start);
            String nodeName = "subform";
            if (i == parts.length - 1) {
                nodeName = "field";
            }
            xpath = StringHelper.concat(xpath, StringHelper.format("/tpl:{0}[@name='{1}']", new Object[]{nodeName, name}));

        }

        xpath = StringHelper.concat(new String[]{"/", xpath});
        XmlNamespaceManager xfaNs = newXfaDom();
        return this.getDocument().getForm().getXFA().getTemplate().selectSingleNode(xpath, xfaNs);
    }

    /**
     * Fills field[0] with the AcroForm field and xdfField[0] with the XFA template node; either
     * may stay null. It throws only when both are missing. The AcroForm lookup is bracketed by
     * Document.startOperation and endOperation, with the end call in finally.
     */
    private void lookupField(String fieldName, Field[] field, XmlNode[] xdfField) {
        field[0] = null;
        xdfField[0] = null;
        Document.startOperation();
        try {
            field[0] = TypeHelper.safeCast(this.getDocument().getForm().get(fieldName), Field.class);
        } finally {
            Document.endOperation();
        }
        if (this.getDocument().getForm().getXFA() != null) {
            xdfField[0] = this.getDocument().getForm().getXFA().getFieldTemplate(fieldName);
        }
        if (field[0] == null && xdfField[0] == null)
            throw new ArgumentException2(StringHelper.concat(new String[]{"Field not found: ", fieldName}));
    }

    /**
     * Adds a visible item with no separate export value.
     */
    private void addXfaItem(XmlNode field, String itemName) {
        this.addXfaListItem(field, itemName, null);
    }

    // Hidden item lists (save="1", presence="hidden") hold the export values.
    private boolean isHiddenXfaItem(XmlNode items) {
        return
                items.getAttributes().getNamedItem("save") != null &&
                        "1".equals(items.getAttributes().getNamedItem("save").getValue()) &&
                        items.getAttributes().getNamedItem("presence") != null &&
                        "hidden".equals(items.getAttributes().getNamedItem("presence").getValue());
    }

    /**
     * Appends an item to an XFA choice field. It removes the field's first tpl:event child, finds
     * the visible and the hidden items lists (the last of each wins) and creates the visible list
     * if absent. A hidden list is created only when an export value is given, and it starts as a
     * copy of the visible texts so both lists stay aligned by index. When a hidden list exists, a
     * null export value defaults to the item name.
     */
    private void addXfaListItem(XmlNode field, String itemName, String exportName) {
        String templ = field.getNamespaceURI();

        XmlNamespaceManager nsm = new XmlNamespaceManager(field.getOwnerDocument().getNameTable());
        nsm.addNamespace("tpl", templ);
        XmlNode c = field.selectSingleNode("tpl:event", nsm);
        if (c != null)
            field.removeChild(c);
        XmlNode items = null;
        XmlNode exportItems = null;
        for (XmlNode i : (Iterable<XmlNode>) field.selectNodes("tpl:items", nsm)) {
            if (this.isHiddenXfaItem(i))
                exportItems = i;
            else
                items = i;
        }
        if (items == null) {
            items = field.getOwnerDocument().createElement("items", templ);
            field.appendChild(items);
        }
        if (exportItems == null && exportName != null) {
            exportItems = field.getOwnerDocument().createElement("items", templ);
            field.appendChild(exportItems);
            PdfEntry a1 = field.getOwnerDocument().createAttribute("save");
            PdfEntry a2 = field.getOwnerDocument().createAttribute("presence");

            a1.setValue("1");
            a2.setValue("hidden");
            exportItems.getAttributes().append(a1);
            exportItems.getAttributes().append(a2);

            // The copy is made before the new item is appended, so the new entry is not
            // duplicated. Example: visible A, B plus item C with export c gives visible A, B, C
            // and hidden A, B, c.
            for (XmlNode ch : (Iterable<XmlNode>) items.getChildNodes()) {
                XmlNode new_text = field.getOwnerDocument().createElement("text", templ);
                new_text.appendChild(field.getOwnerDocument().createTextNode(ch.getInnerText()));
                exportItems.appendChild(new_text);
            }
        }
        XmlNode text = field.getOwnerDocument().createElement("text", templ);
        items.appendChild(text);
        text.appendChild(field.getOwnerDocument().createTextNode(itemName));
        if (exportItems != null) {
            if (exportName == null)
                exportName = itemName;
            XmlNode new_text = field.getOwnerDocument().createElement("text", templ);
            exportItems.appendChild(new_text);
            new_text.appendChild(field.getOwnerDocument().createTextNode(exportName));
        }
    }

    protected ContentDisposition contentDisposition = ContentDisposition.Inline;

    @Override
    public ContentDisposition getContentDisposition() {
        return this.contentDisposition;
    }

    @Override
    public void setContentDisposition(ContentDisposition value) {
        contentDisposition = value;
    }

    protected SaveOptions saveOptions = new PdfSaveOptions();

    @Override
    public SaveOptions getSaveOptions() {
        return saveOptions;
    }

    @Override
    public void setSaveOptions(SaveOptions value) {
        saveOptions = value;
    }

    protected String attachmentName = "result.pdf";

    @Override
    public String getAttachmentName() {
        return this.attachmentName;
    }

    @Override
    public void setAttachmentName(String value) {
        this.attachmentName = value;
    }

    @Override
    public void close() {
        // Closes the inherited resources first, then the source stream if the editor opened it,
        // then the destination stream if it opened that one.
        super.close();
        linkDocument();
        this.closeDestStream();
    }

    @Deprecated
    @Override
    public void dispose() {
        // Same as close().
        close();
    }

}
