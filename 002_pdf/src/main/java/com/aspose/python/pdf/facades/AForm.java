/*
 * Provides a form-filling facade over a loaded PDF document: it binds a source file, stream or
 * document, reads and fills AcroForm and XFA fields, flattens them, and moves field data in and
 * out as FDF, XFDF and XML. Setting the source stream opens cached XFA updates, which the save
 * methods end before writing. save() and save(String) then close the facade, disposing the
 * document and any destination it opened itself. Lookups try the AcroForm tree first and fall back
 * to XFA data or template nodes. Each import clears the shared import results and records one
 * entry per incoming field.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ButtonField;
import com.aspose.python.pdf.CheckboxField;
import com.aspose.python.pdf.ChoiceField;
import com.aspose.python.pdf.ComboBoxField;
import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.DefaultAppearance;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FormType;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.ListBoxField;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Option;
import com.aspose.python.pdf.OptionCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.RadioButtonField;
import com.aspose.python.pdf.RichTextBoxField;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.SignatureField;
import com.aspose.python.pdf.SubmitFormAction;
import com.aspose.python.pdf.TextBoxField;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.XFA;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XfdfWriter;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.FieldNotFoundException;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fdf.FdfDocument;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlNodeList;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;
import com.aspose.python.pdf.internal.xmp2.XmpDocument;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.TextShowOperator;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Keeps the state shared by the facade methods: the source and destination streams or file names,
 * whether the destination must be closed here, the pending format conversion, the delivery
 * settings and the results of the last import. The inherited document field holds the loaded
 * document and is set to null when the facade is closed.
 */
abstract class AForm extends SaveableFacade implements IForm {
    private static final Logger logger3 = LoggerFactory.getLogger(AForm.class.getName());
    protected InputStream srcStream = null;
    protected OutputStream destStream = null;
    /**
     * True only when this facade opened the destination itself, through setDestFileName or the
     * same-path constructor; dispose closes the destination stream only in that case.
     */
    private boolean ownsDestStream = false;
    /**
     * Set to true by the fill, flatten, rename, image and import methods once they have changed
     * the document.
     */
    protected boolean modified = false;
    protected String srcFileName = null;
    protected String destFileName = null;
    /**
     * Target of the conversion that the save methods run; it is consulted only after setConvertTo
     * has also set convertRequested.
     */
    protected PdfFormat convertFormat = PdfFormat.v_1_7;
    protected boolean convertRequested = false;
    protected ContentDisposition contentDisposition = ContentDisposition.Inline;
    protected SaveOptions saveOptions = new PdfSaveOptions();
    protected String attachmentName = "result.pdf";

    /**
     * Filled by the XML, FDF and XFDF imports, each of which clears it first, so it holds only the
     * outcome of the latest import.
     */
    private GenericList<FormImportResult> importResults = new GenericList<>();

    /**
     * Gets results of the last import.
     */
    public FormImportResult[] getImportResult() {
        // Copies the results into a new array, so a later import does not change an array already
        // handed out.
        FormImportResult[] results = new FormImportResult[importResults.size()];
        for (int i = 0; i < importResults.size(); i++) {
            results[i] = TypeHelper.<FormImportResult>cast(importResults.get_Item(i), FormImportResult.class);
        }
        return results;
    }

    /**
     * Gets source file name.
     */
    @Override
    @Deprecated
    public String getSrcFileName() {
        return srcFileName;
    }

    /**
     * Sets source file name.
     */
    @Override
    @Deprecated
    public void setSrcFileName(String value) {
        // setSrcStream resets srcFileName to null, so the name must be assigned after it; in the
        // other order the name would be lost and linkDocument would not close this file stream.
        setSrcStream(new FileStream(value, 3, 1, 1).toInputStream());
        srcFileName = value;
    }

    /**
     * Requests conversion of PDF document to specified format.
     *
     * @param value Target PDF format.
     */
    @Override
    public void setConvertTo(PdfFormat value) {
        // Only records the request; the save methods run the conversion just before writing and
        // throw if it reports failure.
        convertRequested = true;
        convertFormat = value;
    }

    /**
     * Gets destination file name.
     */
    @Override
    @Deprecated
    public String getDestFileName() {
        return destFileName;
    }

    /**
     * Sets destination file name.
     */
    @Override
    @Deprecated
    public void setDestFileName(String value) {
        try {
            destFileName = value;
            // setDestStream clears ownsDestStream, so ownership is marked only after this call
            // returns; dispose will then close the file stream opened here.
            setDestStream(new FileOutputStream(destFileName));
            ownsDestStream = true;
        } catch (FileNotFoundException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            // A path that cannot be opened for writing surfaces as an unchecked exception that
            // keeps the original cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Gets source stream of the input PDF file.
     */
    @Override
    public InputStream getSrcStream() {
        return srcStream;
    }

    /**
     * Sets source stream of the input PDF file.
     */
    @Override
    public void setSrcStream(InputStream value) {
        srcStream = value;
        // A stream source has no file name, so linkDocument will not close this stream; the caller
        // keeps ownership of it.
        srcFileName = null;
        document = new Document(srcStream);
        // The cached XFA updates begun here are ended by the save methods before they write, so
        // the two calls form a pair.
        if (document.getForm().getXFA() != null) {
            document.getForm().getXFA().beginCachedUpdates();
        }
    }

    /**
     * Gets destination stream.
     */
    @Override
    @Deprecated
    public OutputStream getDestStream() {
        return destStream;
    }

    /**
     * Sets destination stream.
     */
    @Override
    @Deprecated
    public void setDestStream(OutputStream value) {
        // Replacing the destination drops ownership, so a stream passed in by the caller is not
        // closed by dispose.
        ownsDestStream = false;
        destStream = value;
    }

    /**
     * Loads PDF document from source.
     */
    @Override
    void loadDocument(Stream stream, String password) {
        super.loadDocument(stream, password);
    }

    @Override
    public void bindPdf(InputStream srcStream, String password) {
        // The stream is stored after loading while srcFileName keeps its earlier value, so
        // linkDocument closes this stream only if a file name was set before.
        loadDocument(Stream.fromJava(srcStream), password);
        this.srcStream = srcStream;
    }

    /**
     * Loads input PDF document from a file.
     *
     * @param srcFile Source PDF file.
     * @param password Password of the document.
     */
    @Override
    public void bindPdf(String srcFile, String password) {
        super.bindPdf(srcFile, password);
        // Recording the name lets the save methods recognise a write back to the source file.
        srcFileName = srcFile;
    }

    /**
     * Gets the list of fields.
     *
     */
    @Override
    public String[] getFieldNames() {
        SimpleDictionary<String, Field> fields = new SimpleDictionary();
        // Leaf AcroForm fields are collected under their dotted full names, such as a.b for a
        // field b inside group a.
        collectFormFields(getDocument().getForm(), StringHelper.EMPTY, fields);
        String[] ss = new String[fields.getKeys().size()];
        int i = 0;
        for (String s : fields.getKeys()) {
            ss[i++] = s;
        }
        // For a dynamic XFA form the AcroForm names are discarded and the XFA field names are
        // returned instead.
        if (document.getForm().getType() == FormType.Dynamic) {
            ss = new String[document.getForm().getXFA().getFieldNames().length];
            i = 0;
            for (String s : document.getForm().getXFA().getFieldNames()) {
                ss[i++] = s;
            }
        }
        return ss;
    }

    /**
     * Gets the list of Submit buttons names.
     *
     */
    @Override
    public String[] getFormSubmitButtonNames() {
        SimpleDictionary<String, Field> fields = new SimpleDictionary();
        collectFormFields(getDocument().getForm(), StringHelper.EMPTY, fields);
        GenericList<String> submitButtons = new GenericList<String>();
        for (String s : fields.getKeys()) {
            // Only non-null buttons whose activation action is a SubmitFormAction are kept, in the
            // dictionary's key order.
            ButtonField field = TypeHelper.<ButtonField>cast(fields.getItem(s), ButtonField.class);
            if (field != null) {
                if (field.getOnActivated() != null) {
                    if (field.getOnActivated() instanceof SubmitFormAction) {
                        submitButtons.addItem(s);
                    }
                }
            }
        }
        // Returns null, not an empty array, when the form has no submit button.
        if (submitButtons.size() > 0) {
            String[] ss = new String[submitButtons.size()];
            for (int i = 0; i < submitButtons.size(); i++) {
                ss[i] = submitButtons.get_Item(i);
            }
            return ss;
        }
        return null;
    }

    /**
     * Gets form field.
     *
     */
    @Override
    public FormFieldFacade getFieldFacade(String fieldName) {
        // The name is looked up in the AcroForm only; an unknown name throws rather than returning
        // null.
        WidgetAnnotation field = document.getForm().get(fieldName);
        if (field == null) {
            throw new ArgumentException2("The form field cannot be found");
        }
        // A field whose widgets are its kids (a radio group, a field shown twice) is placed by its first widget.
        WidgetAnnotation widget = field;
        while (widget instanceof Field && ((Field) widget).size() > 0) {
            widget = ((Field) widget).get_Item(1);
        }
        // Position holds five entries: the first is set to 1 and the next four are the widget
        // rectangle's lower-left x and y and upper-right x and y.
        FormFieldFacade formFacade = new FormFieldFacade();
        formFacade.setPageNumber(widget.getPageIndex());
        formFacade.setPosition(new float[5]);
        formFacade.getPosition()[0] = 1;
        formFacade.getPosition()[1] = (float) widget.getRect().getLLX();
        formFacade.getPosition()[2] = (float) widget.getRect().getLLY();
        formFacade.getPosition()[3] = (float) widget.getRect().getURX();
        formFacade.getPosition()[4] = (float) widget.getRect().getURY();
        // The box truncates each value to an int, so a lower-left x of 10.7 with a width of 99.5
        // gives x 10 and width 99.
        formFacade.setBox(new Rectangle((int) formFacade.getPosition()[1], (int) formFacade.getPosition()[2], (int) widget.getRect().getWidth(), (int) widget.getRect().getHeight()));
        formFacade.setCaption(field.getName());
        // When the field has no name the caption falls back to the alternate name, then to the XFA
        // template caption value, then to the text shown in the page's Caption marked content;
        // each later source replaces the earlier one only when it is found.
        if (formFacade.getCaption() == null) {
            formFacade.setCaption(TypeHelper.<Field>cast(field, Field.class).getAlternateName());
            if (document.getForm().hasXfa() && document.getForm().getXFA().getTemplate() != null) {
                XmlNode fieldTemplate = getFieldTemplateNode(fieldName);
                if (fieldTemplate != null) {
                    XmlNode captionTemplate = fieldTemplate.selectSingleNode("tpl:caption/tpl:value", createTemplateNamespaces());
                    if (captionTemplate != null) {
                        formFacade.setCaption(captionTemplate.getInnerText());
                    }
                }
            }
            // The StructParent entry is a key into the structure tree's parent tree;
            // findStructParent turns it into a marked-content id, and the text of every text-show
            // operator inside the matching Caption sequence on the field's page is joined into the
            // caption.
            if (field.getEngineDict().containsKey("StructParent")) {
                String caption = StringHelper.EMPTY;
                PdfNumber mc = findStructParent(field.getEngineDict().getItem("StructParent").asInteger().intValue());
                if (mc != null) {
                    Iterator iterator = collectMarkedContent(document.getPages().get_Item(TypeHelper.<Field>cast(field, Field.class).getPageIndex()).getContents(), mc.intValue(), "Caption").iterator();
                    while (iterator.hasNext()) {
                        Operator oper = (Operator) iterator.next();
                        if (oper instanceof TextShowOperator) {
                            caption = StringHelper.concat(caption, TypeHelper.<TextShowOperator>cast(oper, TextShowOperator.class).getText());
                        }
                    }
                }
                if (caption.length() > 0) {
                    formFacade.setCaption(caption);
                }
            }
        }
        // The field colour set here is overwritten further down by the default appearance's text
        // colour, which is applied unconditionally.
        if (field.getColor() != null) {
            formFacade.setTextColor(field.getColor().toRgb());
        }
        // Rotation defaults to 0 and changes only for the 90, 180 and 270 degree values; any other
        // value keeps 0.
        formFacade.setRotation(0);
        if (field.getCharacteristics() != null) {
            switch (field.getCharacteristics().getRotate()) {
                case on90:
                    formFacade.setRotation(90);
                    break;
                case on180:
                    formFacade.setRotation(180);
                    break;
                case on270:
                    formFacade.setRotation(270);
                    break;
                default:
                    break;
            }
            // A colour whose alpha byte is zero counts as absent and is not copied to the facade.
            if ((field.getCharacteristics().getBackground().getAlpha() & 255) != 0) {
                formFacade.setBackgroundColor(field.getCharacteristics().getBackground());
            }
            if ((field.getCharacteristics().getBorder().getAlpha() & 255) != 0) {
                formFacade.setBorderColor(field.getCharacteristics().getBorder());
            }
        }
        if (field.getBorder() != null) {
            formFacade.setBorderWidth(field.getBorder().getWidth());
        }
        // Border styles map to numeric codes: Solid 0, Dashed 1, Beveled 2, Inset 3, Underline 4;
        // any other style leaves the facade's border style unchanged.
        if (field.getBorder() != null)
        switch (field.getBorder().getStyle()) {
            case Beveled:
                formFacade.setBorderStyle(2);
                break;
            case Dashed:
                formFacade.setBorderStyle(1);
                break;
            case Inset:
                formFacade.setBorderStyle(3);
                break;
            case Solid:
                formFacade.setBorderStyle(0);
                break;
            case Underline:
                formFacade.setBorderStyle(4);
                break;
            default:
                break;
        }
        // Alignment codes are 0 for left, 1 for center and 2 for right; other alignments leave the
        // facade value unchanged.
        switch (field.getTextHorizontalAlignment()) {
            case Left:
                formFacade.setAlignment(0);
                break;
            case Center:
                formFacade.setAlignment(1);
                break;
            case Right:
                formFacade.setAlignment(2);
                break;
            default:
                break;
        }
        DefaultAppearance appearance = field.getDefaultAppearance();
        formFacade.setFontSize((float) appearance.getFontSize());
        Font font = null;
        // The font named in the default appearance is searched in the form's default resources and
        // then in the normal appearance's resources; lookup errors are logged and ignored, so a
        // missing or broken font does not stop the method.
        try {
            String fontName = appearance.getFontName();
            if (getDocument().getForm().getDefaultResources() != null) {
                try {
                    font = getDocument().getForm().getDefaultResources().getFonts().get_Item(fontName);
                } catch (RuntimeException ex) {
                    logger3.log(Level.INFO, "Exception occur", ex);
                    AnnotationValueHelper.logException(ex);
                }
            }
            if ((font == null) && (field.getAppearance().get_Item("N") != null) && (field.getAppearance().get_Item("N").getResources() != null)) {
                font = field.getAppearance().get_Item("N").getResources().getFonts().get_Item(fontName);
            }
            // Only a font actually found as a resource is recorded under its resource name and
            // marked as not built in.
            if (font != null) {
                formFacade.fontResourceName = fontName;
                formFacade.fontBuiltIn = false;
            }
        } catch (RuntimeException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            AnnotationValueHelper.logException(e);
        }
        formFacade.setFontName(appearance.getFontName());
        formFacade.setTextColor(appearance.getTextColor());

        // For buttons and check boxes the first character of the normal caption becomes the button
        // style; a null or empty caption leaves it unchanged.
        if (field instanceof ButtonField) {
            String caption = TypeHelper.<ButtonField>cast(field, ButtonField.class).getNormalCaption();
            if (caption != null && caption.length() > 0) {
                formFacade.setButtonStyle(caption.charAt(0));
            }
        }
        if (field instanceof CheckboxField) {
            String caption = TypeHelper.<CheckboxField>cast(field, CheckboxField.class).getNormalCaption();
            if (caption != null && caption.length() > 0) {
                formFacade.setButtonStyle(caption.charAt(0));
            }
        }
        if (field instanceof ChoiceField) {
            OptionCollection options = TypeHelper.<ChoiceField>cast(field, ChoiceField.class).getOptions();
            if (options != null) {
                // Options are numbered from 1 and only the first is inspected. If it carries an
                // export value, every option is reported as a value and name pair and the plain
                // item list is cleared; otherwise only the values are listed.
                if (options.size() > 0) {
                    if (options.get_Item(1).hasExportValue()) {
                        formFacade.setExportItems(getOptionExportPairs(options));
                        formFacade.setItems(null);
                    } else {
                        formFacade.setItems(getOptionValues(options));
                        formFacade.setExportItems((String[][]) null);
                    }
                }
            }
        }
        return formFacade;
    }

    /**
     * Initializes form object with the input PDF and output streams.
     *
     */
    @Deprecated
    public AForm(InputStream srcStream, OutputStream destStream) {
        // setSrcStream loads the document, so the facade is already bound when the destination is
        // set.
        setSrcStream(srcStream);
        setDestStream(destStream);
    }

    /**
     * Leaves the facade unbound; a bindPdf call has to load a document before the field methods,
     * which read the document field, are used.
     */
    public AForm() {
    }

    /**
     * Function to fill a specific field.
     *
     */
    @Override
    public boolean fillField(String fieldName, String fieldValue) {
        boolean isFound = false;
        // The AcroForm field is preferred; XFA is written only when no AcroForm field has this
        // name and the form is a static or dynamic XFA form with a template node or data value for
        // it.
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setValue(fieldValue);
            isFound = true;
        } else if ((document.getForm().getType() == FormType.Dynamic || document.getForm().getType() == FormType.Static) && (getFieldTemplateNode(fieldName) != null || document.getForm().getXFA().get_Item(fieldName) != null)) {
            document.getForm().getXFA().set_Item(fieldName, fieldValue);
            isFound = true;
        }
        // modified changes only when a field was found, and an unknown name gives false instead of
        // throwing.
        if (isFound) {
            this.modified = true;
        }
        return isFound;
    }

    /**
     * Function to fill a specific field.
     *
     * @param fieldName Name of the field.
     * @param index Index value.
     * @return Filled status.
     */
    @Override
    public boolean fillField(String fieldName, int index) {
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        boolean isFilled = false;
        if (field instanceof ChoiceField) {
            // Callers pass a zero-based index while the choice field's selection counts from 1, so
            // index 0 selects the first option; non-choice fields return false untouched.
            TypeHelper.<ChoiceField>cast(field, ChoiceField.class).setSelected(index + 1);
            isFilled = true;
        }
        if (isFilled) {
            this.modified = true;
        }
        return isFilled;
    }

    /**
     * Function to fill field with multiple values
     *
     */
    public final boolean fillFields(String[] fieldNames, String[] fieldValues, OutputStream output) throws IOException {
        // A one-element array carries the filled copy out of fillFieldsInternal; it is set before
        // any field is checked, so output receives the copy's bytes even when false is returned.
        MemoryStream[] result = new MemoryStream[1];
        boolean exists = fillFieldsInternal(fieldNames, fieldValues, result);
        if (result[0] != null) {
            byte[] buf = result[0].toByteArray();
            output.write(buf);
        }
        return exists;
    }

    /**
     * Function to fill field with multiple values .
     */
    boolean fillFieldsInternal(String[] fieldNames, String[] fieldValues, MemoryStream[] result) {
        // Both arrays are required and must have equal length, each name pairing with the value at
        // the same position.
        if (fieldNames == null) {
            throw new ArgumentNullException2("fieldNames");
        }
        if (fieldValues == null) {
            throw new ArgumentNullException2("fieldValues");
        }
        if (fieldNames.length != fieldValues.length) {
            throw new ArgumentException2(StringHelper.format("Length of {0} and {1} must be equal.", new Object[]{"fieldNames", "fieldValues"}));
        }
        // The current document is saved to memory and reopened as a separate document, so the
        // values are filled into that copy rather than into the facade's own document.
        result[0] = new MemoryStream();
        InternalHelper.saveDocument(getDocument(), result[0]);
        result[0].setPosition(0);
        Document tempDocument = new Document(result[0]);
        try {
            for (int i = 0; i < fieldNames.length; i++) {
                String fieldName = fieldNames[i];
                if (fieldName == null) {
                    throw new ArgumentNullException2("fieldNames values can't be null");
                }
                // Only text boxes are filled; the first name that is missing or names another kind
                // of field ends the loop with false, after the earlier names were already set on
                // the copy.
                Field field = TypeHelper.cast(tempDocument.getForm().get(fieldName), TextBoxField.class);
                if (field == null) {
                    return false;
                }
                field.setValue(fieldValues[i]);
            }
            // The copy saves itself, and the finally block closes it whether filling finished,
            // returned early or threw.
            tempDocument.save();
        } finally {
            if (tempDocument != null) {
                tempDocument.close();
            }
        }
        return true;
    }

    /**
     * Function to fill a specific field.
     *
     * @param fieldName Name of the field.
     * @param beChecked Field checked status.
     * @return Filled status.
     */
    @Override
    public boolean fillField(String fieldName, boolean beChecked) {
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        boolean isFilled = false;
        // Only check boxes accept a boolean state; other fields and unknown names return false.
        if (field instanceof CheckboxField) {
            ((CheckboxField) field).setChecked(beChecked);
            isFilled = true;
        }
        if (isFilled) {
            this.modified = true;
        }
        return isFilled;
    }

    /**
     * Gets current value of button option field.
     *
     * @param fieldName Name of the field to get the current value for.
     * @return Current value.
     */
    @Override
    public String getButtonOptionCurrentValue(String fieldName) {
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        // The value is returned as a name with a leading slash, so Yes becomes /Yes; fields that
        // are neither check boxes nor choice fields, unknown names included, throw.
        if (field instanceof CheckboxField || field instanceof ChoiceField) {
            return StringHelper.concat(new String[]{"/", field.getValue()});
        } else {
            throw new ArgumentException2("Option field was not found.");
        }
    }

    /**
     * Gets option values of button option field.
     *
     * @param fieldName Name of the field.
     * @return Option values.
     */
    @Override
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, String> getButtonOptionValuesInternal(String fieldName) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, String> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<>();
        WidgetAnnotation field = document.getForm().get(fieldName);
        if (field instanceof ChoiceField) {
            // A choice field with options maps each kid widget's name to the option at the same
            // position; if that yields no entries, the widgets' on-states are used instead, each
            // mapped to itself.
            if (TypeHelper.<ChoiceField>cast(field, ChoiceField.class).getOptions().size() > 0) {
                result = ((com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary) getChoiceValues(TypeHelper.<ChoiceField>cast(field, ChoiceField.class)));
            }
        }
        if (result.getKeys().size() == 0) {
            result = ((com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary) getOnStateValues(TypeHelper.<Field>cast(field, Field.class)));
        }
        return result;
    }

    /**
     * Gets option values of button option field.
     *
     * @param fieldName Name of the field.
     * @return Option values.
     */
    @Override
    public Hashtable<String, String> getButtonOptionValues(String fieldName) {
        Hashtable<String, String> result = new Hashtable<>();
        for (String s : getButtonOptionValuesInternal(fieldName).getKeys()) {
            result.put(s, getButtonOptionValuesInternal(fieldName).get_Item(s));
        }
        return result;
    }

    /**
     * Get value of specified form field.
     *
     * @param fieldName Name of the filed.
     * @return Value of the field or empty string if field was not found.
     */
    @Override
    public String getField(String fieldName) {
        // The AcroForm value comes first; for a non-standard form a missing value is read from XFA
        // data, and when neither has one the result is an empty string rather than null.
        String fieldValue = null;
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        if (field != null) {
            fieldValue = field.getValue();
        }
        if (fieldValue == null && document.getForm().getType() != FormType.Standard) {
            fieldValue = document.getForm().getXFA().get_Item(fieldName);
        }
        if (fieldValue == null) {
            fieldValue = StringHelper.EMPTY;
        }
        return fieldValue;
    }

    /**
     * Get full name of form field .
     */
    @Override
    public String getFullFieldName(String fieldName) {
        String fullName = fieldName;
        SimpleDictionary<String, Field> fields = new SimpleDictionary();
        collectFormFields(document.getForm(), StringHelper.EMPTY, fields);
        // Matches on the partial name and returns the first full name enumerated, so b inside
        // group a gives a.b; with no match the input comes back unchanged.
        for (String key : fields.getKeys()) {
            if (StringHelper.equals(TypeHelper.<Field>cast(TypeHelper.<WidgetAnnotation>cast(fields.getItem(key), WidgetAnnotation.class), Field.class).getPartialName(), fieldName)) {
                fullName = key;
                break;
            }
        }
        return fullName;
    }

    /**
     * Gets maximal length of a text field.
     *
     * @param fieldName Name of the field.
     * @return Maximal length, or 0 if the field is not a text field.
     */
    @Override
    public int getFieldLimit(String fieldName) {
        int maxlength = 0;
        WidgetAnnotation field = document.getForm().get(fieldName);
        // Non-text fields and unknown names both give 0.
        if (field instanceof TextBoxField) {
            maxlength = TypeHelper.<TextBoxField>cast(field, TextBoxField.class).getMaxLen();
        }
        return maxlength;
    }

    protected void linkDocument() {
        // The source stream is closed only when the facade opened it from a file name; a caller's
        // stream is released without closing, and both links are cleared either way.
        if (getSrcStream() != null) {
            if (getSrcFileName() != null) {
                try {
                    getSrcStream().close();
                } catch (IOException ex) {
                    logger3.log(Level.INFO, "Exception occur", ex);
                }
            }
            srcStream = null;
            srcFileName = null;
        }
    }


    private boolean hasPendingChanges() {
        return false;
    }


    /**
     * Saves modified PDF document to the destination stream.
     */
    @Override
    public void save() {
        // Ends the cached XFA updates begun when the source stream was set, so XFA changes are
        // committed before the document is written.
        if (document.getForm().getXFA() != null) {
            document.getForm().getXFA().endCachedUpdates();
        }
        // The conversion writes into a local memory stream and only its success is checked; a
        // failure throws before anything reaches the destination.
        if (convertRequested) {
            MemoryStream pdfStream = new MemoryStream();
            if (!document.convertInternal(pdfStream, convertFormat, ConvertErrorAction.None)) {
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }
        if (destStream != null) {
            // When the destination file is the source file, names compared ignoring case, the
            // whole document is first saved into memory and only then written, after which the
            // destination is closed and forgotten.
            if (destFileName != null && srcFileName != null && destFileName.equalsIgnoreCase(srcFileName)) {
                ByteArrayOutputStream capture = new ByteArrayOutputStream();
                document.save(capture);
                try {
                    destStream.write(capture.toByteArray());
                } catch (IOException ex3) {
                    logger3.log(Level.INFO, "Exception occur", ex3);
                    throw new RuntimeException(ex3.getMessage());
                }
                try {
                    destStream.close();
                } catch (IOException ex2) {
                    logger3.log(Level.INFO, "Exception occur", ex2);
                }
                destStream = null;
                destFileName = null;
            } else {
                document.save(destStream);
            }
        }
        // Saving ends the facade's use: close disposes the document, so further work needs a new
        // bind.
        close();
    }

    /**
     * Saves modified PDF document to a file.
     *
     * @param destFile Destination PDF file name.
     */
    @Override
    public void save(String destFile) {
        // Follows the same sequence as save(): commit cached XFA updates, check any requested
        // conversion, then write, buffering in memory when the target is the source file. The file
        // stream opened here is closed in finally, and close errors are only logged.
        checkInitialized();
        if (getDocument().getForm().getXFA() != null) {
            getDocument().getForm().getXFA().endCachedUpdates();
        }
        if (convertRequested) {
            MemoryStream pdfStream = new MemoryStream();
            if (!getDocument().convertInternal(pdfStream, convertFormat, ConvertErrorAction.None)) {
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }
        if (destFile != null && srcFileName != null && destFile.equalsIgnoreCase(srcFileName)) {
            ByteArrayOutputStream capture = new ByteArrayOutputStream();
            getDocument().save(capture);
            FileOutputStream fs = null;
            try {
                fs = new FileOutputStream(destFile);
                fs.write(capture.toByteArray());
            } catch (IOException e) {
                logger3.log(Level.INFO, "Exception occur", e);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException ex) {
                    logger3.log(Level.INFO, "Exception occur", ex);
                }
            }
            destFileName = null;
        } else {
            getDocument().save(destFile);
        }
        close();
    }

    @Override
    void saveToStream(Stream outputStream) {
        // Writes to the given stream without closing the facade, so the document stays usable;
        // only the same-file branch closes outputStream after writing.
        checkInitialized();
        if (getDocument().getForm().getXFA() != null) {
            getDocument().getForm().getXFA().endCachedUpdates();
        }
        if (convertRequested) {
            MemoryStream pdfStream = new MemoryStream();
            if (!getDocument().convertInternal(pdfStream, convertFormat, ConvertErrorAction.None)) {
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }
        if (destFileName != null && srcFileName != null && destFileName.equalsIgnoreCase(srcFileName)) {
            ByteArrayOutputStream capture = new ByteArrayOutputStream();
            getDocument().save(capture);
            outputStream.write(capture.toByteArray(), 0, capture.size());
            outputStream.close();

            destFileName = null;
        } else {
            InternalHelper.saveDocument(getDocument(), outputStream);
        }
    }

    /**
     * Saves modified PDF file to a stream.
     *
     * @param destStream Destination stream.
     */
    @Override
    public void save(OutputStream destStream) {
        // Write failures on the destination are logged and rethrown.
        MemoryStream mem = new MemoryStream();
        // The document is saved into memory first and the bytes copied in one write; destStream is
        // neither flushed nor closed here.
        saveToStream(mem);
        try {
            destStream.write(mem.getBytes());
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            mem.close();
        }
    }

    /**
     * Closes PDF edit class
     */
    @Override
    @Deprecated
    public void dispose() {
        // Releases the source through linkDocument, closes the destination only when this facade
        // opened it, and disposes the document; the document field is then null, so the facade
        // must be bound again before further use.
        linkDocument();
        if ((destStream != null) && ownsDestStream) {
            try {
                destStream.close();
            } catch (IOException ex) {
                logger3.log(Level.INFO, "Exception occur", ex);
            }
            destStream = null;
        }
        if (document != null) {
            document.dispose();
        }
        document = null;
    }

    /**
     * Closes PDF edit class
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Flattens all form fields.
     */
    @Override
    public void flattenAllFields() {
        // startOperation and endOperation bracket the whole flatten, and endOperation runs in
        // finally even when flattening throws.
        Document.startOperation();
        try {
            checkInitialized();
            com.aspose.python.pdf.Form.FlattenSettings settings = new com.aspose.python.pdf.Form.FlattenSettings();
            settings.setCallEvents(true);
            getDocument().flatten(settings);
            // XFA template fields are flattened separately inside a cached update, which is ended
            // in finally so the cache is closed even if one field fails.
            if (document.getForm().getXFA() != null && document.getForm().getXFA().getTemplate() != null) {
                document.getForm().getXFA().beginCachedUpdates();
                try {
                    for (XmlNode fieldTemplate : (Iterable<XmlNode>) document.getForm().getXFA().getFieldTemplates()) {
                        System.currentTimeMillis();
                        XFA.flattenXfaField(fieldTemplate);
                    }
                } finally {
                    document.getForm().getXFA().endCachedUpdates();
                }
            }
            modified = true;
        } finally {
            Document.endOperation();
        }
    }

    /**
     * This method flattens fields
     *
     * @param fieldName, Name of field to flatten
     */
    @Override
    public void flattenField(String fieldName) {
        checkInitialized();
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        XmlNode fieldNote = getFieldTemplateNode(fieldName);
        // The name may match an AcroForm field, an XFA template node or both; each match is
        // flattened, and only when neither matches does the method throw.
        if (field == null && fieldNote == null) {
            throw new FieldNotFoundException(StringHelper.format("Provided field name '{0}' doesn't designate form field.", new Object[]{fieldName}));
        }
        if (field != null) {
            // The AcroForm field is flattened first and then deleted from the form's field list.
            field.flatten();
            document.getForm().delete(field);
        }
        if (fieldNote != null) {
            XFA.flattenXfaField(fieldNote);
        }
        modified = true;
    }

    /**
     * Adds barcode data to an existing text field.
     *
     * @param fieldName, Name of field
     * @param data, Value, barcode text data
     */
    @Override
    public boolean fillBarcodeField(String fieldName, String data) {
        checkInitialized();
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        // Only text boxes take barcode data; anything else, an unknown name included, returns
        // false with the document untouched.
        if (!(field instanceof TextBoxField)) {
            return false;
        }
        TypeHelper.<TextBoxField>cast(field, TextBoxField.class).addBarcode(data);
        modified = true;
        return true;
    }

    /**
     * Imports fields from Form Data Format (FDF) to PDF form.
     *
     * @param inputFdfStream
     */
    @Override
    public void importFdf(InputStream inputFdfStream) {
        // Automatic recalculation is turned off for the import and switched on again in finally,
        // whatever the import throws.
        getDocument().getForm().setAutoRecalculate(false);
        try {
            importResults.clear();
            FdfDocument reader = new FdfDocument(Stream.fromJava(inputFdfStream));
            // readFieldArray walks the FDF field tree against the form, setting values and
            // recording one import result per valued field; the field list and then the annotation
            // list are afterwards passed to InternalHelper.importFields.
            readFieldArray(reader.getFdf().getCatalog().getFields().getFieldList(), (Iterable) document.getForm(), (String) null);
            InternalHelper.importFields(reader.getFdf().getCatalog().getFields().getFieldList(), getDocument(), getDocument().getForm());
            InternalHelper.importFields(reader.getFdf().getCatalog().getFields().getAnnotationList(), getDocument(), getDocument().getForm());
            modified = true;
        } finally {
            getDocument().getForm().setAutoRecalculate(true);
        }
    }

    /**
     * Exports form fields into Form Data Format (FDF).
     *
     * @param outputFdfStream
     */
    @Override
    public void exportFdf(OutputStream outputFdfStream) {
        FdfDocument fdf = new FdfDocument();
        PdfDictionary rootDict = fdf.getFdf().getCatalog().getDictionary();
        // An XFA form is exported from its template, with values taken from XFA data; any other
        // form is exported from the AcroForm field tree.
        if (document.getForm().hasXfa()) {
            writeXfaFieldObjects(TypeHelper.<PdfCatalog>cast(rootDict, PdfCatalog.class), getDocument().getForm().get_xfa().getTemplate().getChildNodes(), fdf.getFdf().getCatalog().getFields().getFieldList(), StringHelper.EMPTY);
        } else {
            writeFieldObjects(TypeHelper.<PdfCatalog>cast(rootDict, PdfCatalog.class), document.getForm(), fdf.getFdf().getCatalog().getFields().getFieldList());
        }
        // The FDF is built in memory and copied to the output in one write; IO failures are logged
        // and rethrown unchecked, and the output stream is not closed.
        MemoryStream memory = new MemoryStream();
        fdf.writeTo(memory);
        memory.seek(0, 0);
        try {
            outputFdfStream.write(memory.getBytes());
            memory.seek(0, 0);
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * Removes every carriage return and line feed and puts nothing in their place, so a\r\nb
     * becomes ab.
     */
    private String stripLineBreaks(String text) {
        TextBuilder2 tb = new TextBuilder2();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\n':
                case '\r':
                    continue;
            }
            tb.append(c);
        }
        return tb.toString();
    }

    /**
     * Looks for an xfa:data element anywhere in the document. Without one, the document root
     * serves as the data root unless a top-level fields element marks the simple fields format, in
     * which case null is returned and the caller reads fields/field entries instead.
     */
    private XmlNode findXfaDataRoot(XmlDocument data) {
        XmlNamespaceManager nm = new XmlNamespaceManager(data.getNameTable());
        nm.addNamespace("xfa", "http://www.xfa.org/schema/xfa-data/1.0/");
        XmlNode dataRootNode = data.selectSingleNode("//xfa:data", nm);
        if (dataRootNode == null) {
            boolean hasChildren = false;
            for (XmlNode child : (Iterable<XmlNode>) data.getChildNodes()) {
                if ("fields".equals(child.getName())) {
                    hasChildren = true;
                    break;
                }
            }
            if (!hasChildren) {
                dataRootNode = data.selectSingleNode("/");
            }
        }
        return dataRootNode;
    }

    /**
     * Reads the fields format: each field element needs a name attribute, and a nested fields
     * element takes precedence over a value and adds the name as a dotted prefix, so field a
     * holding field b with value x yields a.b = x.
     */
    private void collectFieldValues(String currentFieldName, XmlNodeList fields, SimpleDictionary<String, String> dictionary) {
        for (XmlNode node : (Iterable<XmlNode>) fields) {
            if (("field".equals(node.getName()))) {
                XmlNode valueNode = node.selectSingleNode("value");
                XmlNode fieldsNode = node.selectSingleNode("fields");
                PdfEntry nameAttribute = (PdfEntry) node.selectSingleNode("@name");
                if (nameAttribute != null) {
                    String name = nameAttribute.getValue();
                    String fullName = name;
                    if (currentFieldName != null) {
                        fullName = StringHelper.concat(new String[]{currentFieldName, ".", fullName});
                    }
                    if (fieldsNode != null) {
                        collectFieldValues(fullName, fieldsNode.getChildNodes(), dictionary);
                    } else if (valueNode != null) {
                        dictionary.setItem((fullName), valueNode.getInnerText());
                    }
                }
            }
        }
    }

    private SimpleDictionary<String, String> collectXmlFieldValues(XmlDocument data) {
        SimpleDictionary<String, String> dictionary = new SimpleDictionary();
        // Starts from a top-level fields element, so a document whose root is not fields yields an
        // empty dictionary.
        collectFieldValues(null, data.selectNodes("/fields/field"), dictionary);
        return dictionary;
    }

    /**
     * Turns an element tree into dotted paths: a text node (node type 3) stores its value under
     * the enclosing path, and an element (type 1) without children stores an empty string. For
     * <a><b>x</b></a> below the root the entry is a.b = x.
     */
    private void collectXmlFields(String currentFieldName, XmlNodeList fields, SimpleDictionary<String, String> dictionary) {
        for (XmlNode node : (Iterable<XmlNode>) fields) {
            String nodeName = node.getName();
            if (node.getNodeType() == 3) {
                dictionary.setItem((currentFieldName), node.getValue());
            } else if (node.getNodeType() == 1) {
                String fullName = nodeName;
                if (currentFieldName != null) {
                    fullName = StringHelper.concat(new String[]{currentFieldName, ".", fullName});
                }
                if (node.getChildNodes().size() == 0) {
                    dictionary.setItem((fullName), StringHelper.EMPTY);
                } else {
                    collectXmlFields(fullName, node.getChildNodes(), dictionary);
                }
            }
        }
    }

    /**
     * Children of the data root start with no prefix, so the data root's own name is not part of
     * any path.
     */
    private SimpleDictionary<String, String> collectXmlNodeValues(XmlNode data) {
        SimpleDictionary<String, String> dictionary = new SimpleDictionary();
        collectXmlFields(null, data.getChildNodes(), dictionary);
        return dictionary;
    }

    /**
     * Imports form field values from an XML file.
     *
     * @param inputXml Path of the XML file.
     */
    public void importXml(String inputXml) {
        // The file stream is closed in finally even when the import throws.
        Stream stream = new FileStream(inputXml, 3, 1);
        try {
            importXmlStream(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Imports form field values from an XML stream.
     *
     * @param inputXmlStream
     */
    @Override
    public void importXml(InputStream inputXmlStream) {
        importXmlStream(Stream.fromJava(inputXmlStream));
    }

    void importXmlStream(Stream inputXmlStream) {
        checkInitialized();
        // A seekable stream is rewound first, so a stream that was just written can be imported
        // directly; a non-seekable one is read from its current position.
        if (inputXmlStream.canSeek()) {
            inputXmlStream.seek(0L, 0);
        }
        importResults.clear();
        XmpDocument data = new XmpDocument();
        data.load(inputXmlStream);
        XmlNode dataRoot = findXfaDataRoot(data);
        // XFA forms with a data root go through importXfaValues with indexed paths, and when the
        // root has no child nodes the document element itself is used. Otherwise values are
        // gathered into a name-to-value dictionary, from the data root's element tree or from the
        // fields format, and written to AcroForm fields.
        if (getDocument().getForm().hasXfa() && dataRoot != null) {
            XmlNodeList nodes = dataRoot.getChildNodes();
            if (nodes.size() == 0) {
                nodes = data.selectNodes("/*");
            }
            importXfaValues(nodes, getDocument().getForm(), null);
        } else {
            SimpleDictionary<String, String> values;
            if (dataRoot != null) {
                values = collectXmlNodeValues(dataRoot);
            } else {
                values = collectXmlFieldValues(data);
            }
            for (String fieldName : values.getKeys()) {
                String value = values.getItem(fieldName);
                Field field = TypeHelper.<Field>cast(getDocument().getForm().get(fieldName), Field.class);
                if (field == null) {
                    // Status 1 records a name with no AcroForm field and 0 a match; unmatched
                    // names are skipped, not sent to XFA.
                    importResults.addItem(new FormImportResult(fieldName, 1));
                } else {
                    importResults.addItem(new FormImportResult(fieldName, 0));
                }
                if (field != null) {
                    if (field instanceof CheckboxField) {
                        // Any trimmed value other than Off checks the box, so Yes, 1 or an empty
                        // string all check it.
                        TypeHelper.<CheckboxField>cast(field, CheckboxField.class).setChecked(!"Off".equals(StringHelper.trim(value)));
                        continue;
                    }
                    // Multi-line text boxes keep their line breaks; every other field gets them
                    // stripped.
                    if (field instanceof TextBoxField && TypeHelper.<TextBoxField>cast(field, TextBoxField.class).getMultiline()) {
                        field.setValue(value);
                        continue;
                    }
                    field.setValue(stripLineBreaks(value));
                }
            }
        }
        // modified is set even when no value matched a field.
        modified = true;
    }

    /**
     * Writes XFA data in template order: named field, subform and exclGroup nodes become elements,
     * and other nodes are only walked through. Paths look like form1[0].name[0]; a node without a
     * name keeps its parent's path and is visited once.
     */
    private void writeXfaNode(XmlNode node, ReportWriter writer, String parentPath) {
        if ("field".equals(node.getName()) || "subform".equals(node.getName()) || "exclGroup".equals(node.getName())) {
            int index = 0;
            String name = null;
            if (node.getAttributes() != null && node.getAttributes().getNamedItem("name") != null) {
                name = node.getAttributes().getNamedItem("name").getValue();
            }
            do {
                String path = parentPath;
                if (name != null) {
                    if (!StringHelper.equals(parentPath, StringHelper.EMPTY) && parentPath != null) {
                        path = StringHelper.concat(new String[]{parentPath, ".", name, "[", Int32.toString(index), "]"});
                    } else {
                        path = StringHelper.concat(new String[]{name, "[", Int32.toString(index), "]"});
                    }
                }
                // Index 0 is always written; a later instance is written only while XFA has a
                // value for its indexed path, up to index 999. With values at a[0] and a[1] two a
                // elements are written and the loop stops at a[2].
                if (index > 0 && (name == null || getDocument().getForm().getXFA().get_Item(path) == null)) {
                    return;
                }
                if (name != null) {
                    writer.writeStartElement(name);
                }
                if ("subform".equals(node.getName())) {
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        writeXfaNode((XmlNode) iterator.next(), writer, path);
                    }
                } else if (("field".equals(node.getName()) || "exclGroup".equals(node.getName())) && path != null) {
                    // Fields and exclusion groups write their XFA value as text, while subforms
                    // recurse with their indexed path as the parent.
                    writer.writeString(getDocument().getForm().getXFA().get_Item(path));
                }
                if (name != null) {
                    writer.writeEndElement();
                }
            } while (++index < 1000);
            return;
        }
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            writeXfaNode((XmlNode) iterator.next(), writer, parentPath);
        }
    }

    private void exportXfaTemplate(ReportWriter writer) {
        writeXfaNode(getDocument().getForm().getXFA().getTemplate(), writer, StringHelper.EMPTY);
    }

    /**
     * Builds FDF field dictionaries: T is the partial name, groups get a Kids array filled
     * recursively, check boxes a name value and other fields a string from getFieldValueText.
     * Widgets that are not fields are skipped.
     */
    private void writeFieldObjects(PdfCatalog document, Iterable<WidgetAnnotation> formFields, ContentArray container) {
        for (WidgetAnnotation formField : formFields) {
            if (formField instanceof Field) {
                Field field = (Field) formField;
                PdfDictionary dict = new PdfDictionary(document);
                dict.set("T", new PdfString(document, field.getPartialName()));
                if (field.isGroup()) {
                    PdfArray kids = new PdfArray(document);
                    writeFieldObjects(document, field, kids);
                    dict.set("Kids", kids);
                } else if (field instanceof CheckboxField) {
                    // A check box's value is the name of its state, its own on state when checked.
                    dict.set("V", new PdfName2(((CheckboxField) field).getChecked() ? ((CheckboxField) field).getOnState() : "Off"));
                } else {
                    dict.set("V", new PdfString(document, getFieldValueText(field)));
                }
                container.add(dict);
            }
        }
    }


    /**
     * True only when some child is an element (node type 1); text-only content does not count.
     */
    private boolean hasChildElements(XmlNode node) {
        if (node.hasChildNodes()) {
            for (XmlNode child : (Iterable<XmlNode>) node.getChildNodes()) {
                if (child.getNodeType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * FDF counterpart of writeXfaNode: named fields and subforms become dictionaries titled
     * name[index], subforms hold their children in Kids, and unnamed subforms pass their children
     * to the enclosing container. Other elements are descended through with the current name.
     * Instances after the first are added only while XFA has a value for the indexed full name, up
     * to 999.
     */
    private void writeXfaFieldObjects(PdfCatalog document, XmlNodeList fields, ContentArray container, String currentFieldName) {
        for (XmlNode node : (Iterable<XmlNode>) fields) {
            if (node.getNodeType() == 1) {
                if ("field".equals(node.getName()) || "subform".equals(node.getName())) {
                    int index = 0;
                    String originalName = null;
                    String currentPath = null;
                    String fullFieldName = currentFieldName;
                    if (node.getAttributes() != null && node.getAttributes().getNamedItem("name") != null)
                        originalName = node.getAttributes().getNamedItem("name").getValue();
                    do {
                        PdfDictionary dict = null;
                        if (originalName != null) {
                            currentPath = StringHelper.format("{0}[{1}]", new Object[]{originalName, Integer.valueOf(index)});
                            if (StringHelper.equals(currentFieldName, StringHelper.EMPTY) || (currentFieldName) == null)
                                fullFieldName = currentPath;
                            else
                                fullFieldName = StringHelper.concat(new String[]{currentFieldName, ".", currentPath});
                        }
                        if (index > 0 && (originalName == null || getDocument().getForm().getXFA().get_Item(fullFieldName) == null))
                            break;
                        if (originalName != null) {
                            dict = new PdfDictionary(document);
                            dict.set("T", new PdfString(document, currentPath));
                            container.add(dict);
                        }
                        if ("subform".equals(node.getName())) {
                            if (dict != null) {
                                PdfArray kids = new PdfArray(document);
                                dict.set("Kids", kids);
                                writeXfaFieldObjects(document, node.getChildNodes(), kids, fullFieldName);
                            } else {
                                writeXfaFieldObjects(document, node.getChildNodes(), container, fullFieldName);
                            }
                        } else if ("field".equals(node.getName()) && dict != null) {
                            String value = getDocument().getForm().getXFA().get_Item(fullFieldName);
                            // Empty and null values are left out, so such a field's dictionary has
                            // a title but no V entry.
                            if (!StringHelper.equals(value, StringHelper.EMPTY) && value != null) {
                                dict.set("V", new PdfString(document, value));
                            }
                        }
                    } while (++index < 1000);
                } else {
                    writeXfaFieldObjects(document, node.getChildNodes(), container, currentFieldName);
                }
            }
        }
    }


    /**
     * Turns XML elements into FDF dictionaries titled name[n], where n counts earlier siblings of
     * the same name, so two b siblings become b[0] and b[1]. Elements with element children get
     * Kids; otherwise the first child's text becomes V.
     */
    private void writeXmlFieldObjects(PdfCatalog rootDict, XmlNodeList childNodes, ContentArray container) {
        HashDictionary<String, Integer> indexers = new HashDictionary<>();
        for (XmlNode node : (Iterable<XmlNode>) childNodes) {
            if (node.getNodeType() == 1) {
                int index = 0;
                String name = node.getName();
                if (indexers.containsKey(name)) {
                    index = indexers.get_Item(name);
                }
                PdfDictionary fieldDict = new PdfDictionary(rootDict);
                fieldDict.set("T", new PdfString(rootDict, StringHelper.format("{0}[{1}]", new Object[]{name, Integer.valueOf(index)})));
                indexers.set_Item(name, index + 1);
                if (hasChildElements(node)) {
                    PdfArray fields = new PdfArray(rootDict);
                    writeXmlFieldObjects(rootDict, node.getChildNodes(), fields);
                    fieldDict.set("Kids", fields);
                } else if (node.getFirstChild() != null && node.getChildNodes().size() != 0) {
                    String value = node.getFirstChild().getInnerText();
                    fieldDict.set("V", new PdfString(rootDict, value));
                }
                container.add(fieldDict);
            }
        }
    }

    /**
     * True when there are no datasets or the data:data element under datasets is missing or has no
     * child nodes.
     */
    private boolean hasEmptyDatasets(Document doc) {
        XmlNode datasets = null;
        if (getDocument().getForm().getXFA().getDatasets() != null) {
            datasets = getDocument().getForm().getXFA().getDatasets().selectSingleNode("//data:datasets/data:data", getDocument().getForm().getXFA().getNamespaceManager());
        }
        return (datasets == null || datasets.getChildNodes().size() == 0);
    }

    /**
     * Exports form fields into XML.
     *
     * @param outputXmlStream
     */
    @Override
    public void exportXml(OutputStream outputXmlStream) {
        // Writes an XML declaration and one root element: xfa:data filled from the template walk
        // for XFA forms, or fields holding field and value entries otherwise, the layout that
        // importXml reads back.
        MemoryStream memoryStream = new MemoryStream();
        checkInitialized();
        ReportWriter writer = new ReportWriter(memoryStream, CodePageEncoding.getUtf8());
        writer.setFormatting(1);
        writer.writeStartDocument();
        if (document.getForm().hasXfa()) {
            writer.writeStartElement("xfa", "data", "http://www.xfa.org/schema/xfa-data/1.0/");
            exportXfaTemplate(writer);
            writer.writeEndElement();
        } else {
            writer.writeStartElement("fields");
            writeFields(getDocument().getForm(), writer);
            writer.writeEndElement();
        }
        writer.writeEndDocument();
        writer.flush();
        // The buffer is rewound before its bytes are copied; the output stream is not closed.
        memoryStream.seek(0, 0);
        try {
            outputXmlStream.write(memoryStream.getBytes());
            memoryStream.seek(0, 0);
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * Gets the data from the data stream of a XFA form.
     *
     * @param outputXmlStream
     */
    public void extractXfaData(OutputStream outputXmlStream) {
        // Copies the xfa:data element of the datasets packet inside a new xfa:data wrapper. A form
        // without XFA produces only the XML declaration, and with no xfa:data child the wrapper
        // stays empty.
        MemoryStream memoryStream = new MemoryStream();
        checkInitialized();
        ReportWriter writer = new ReportWriter(memoryStream, CodePageEncoding.getUtf8());
        writer.setFormatting(1);
        writer.writeStartDocument();
        if (getDocument().getForm().hasXfa()) {
            writer.writeStartElement("xfa", "data", "http://www.xfa.org/schema/xfa-data/1.0/");
            if (getDocument().getForm().getXFA().getDatasets().getChildNodes().getByName("xfa:data") != null) {
                getDocument().getForm().getXFA().getDatasets().getChildNodes().getByName("xfa:data").writeTo(writer);
            }
            writer.writeEndElement();
        }
        writer.writeEndDocument();
        writer.flush();
        try {
            outputXmlStream.write(memoryStream.getBytes());
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Merges the xfa:data children of an XML stream into the form's datasets. Namespaces are
     * enabled on the reader so the data: prefix query matches by namespace.
     */
    void setXfaDataStream(Stream stream) {
        checkInitialized();
        XmpDocument data = new XmpDocument();
        XmlTextReader xtr = new XmlTextReader(stream);
        xtr.setNamespaces(true);
        data.load(xtr);
        // Both lookups take the form's XFA datasets and their data element as given.
        XmlNode targetNode = getDocument().getForm().get_xfa().getXDP().selectSingleNode("//data:datasets", getDocument().getForm().getXFA().getNamespaceManager());
        targetNode = targetNode.selectSingleNode("data:data", getDocument().getForm().getXFA().getNamespaceManager());
        XmlNamespaceManager nmTo = new XmlNamespaceManager(data.getNameTable());
        nmTo.addNamespace("data", "http://www.xfa.org/schema/xfa-data/1.0/");
        XmlNode nodeFrom = data.selectSingleNode("//data:data", nmTo);
        // The changed data is written back into the form's XFA packets when the update ends.
        getDocument().getForm().getXFA().beginCachedUpdates();
        // Each incoming node, copied into the form's document, takes the place of the node of its
        // name already there (which get_Item would find first), or is appended.
        for (XmlNode child : nodeFrom.getChildNodes().toArray()) {
            XmlNode imported = targetNode.getOwnerDocument().importNode(child, true);
            XmlNode old = null;
            for (XmlNode existing : targetNode.getChildNodes().toArray()) {
                if (old == null && StringHelper.equals(existing.getName(), child.getName())) {
                    old = existing;
                }
            }
            if (old != null) {
                targetNode.replaceChild(imported, old);
            } else {
                targetNode.appendChild(imported);
            }
        }
        getDocument().getForm().getXFA().endCachedUpdates();
        // For static forms every XFA field value is rewritten through set_Item once the merge is
        // committed.
        syncStaticFields();
    }

    /**
     * Only static forms are touched, and null values are skipped so no field is set to null.
     */
    private void syncStaticFields() {
        if (getDocument().getForm().getType() == FormType.Static) {
            String[] xfaFieldNames = getDocument().getForm().getXFA().getFieldNames();
            for (String fieldName : xfaFieldNames) {
                String fieldValue = getDocument().getForm().getXFA().get_Item(fieldName);
                if (fieldValue != null)
                    getDocument().getForm().getXFA().set_Item(fieldName, fieldValue);
            }
        }
    }

    /**
     * Imports values of dynamic XFA form fields from the XML stream.
     *
     * @param inputXmlStream
     */

    public void setXfaData(InputStream inputXmlStream) {
        setXfaDataStream(Stream.fromJava(inputXmlStream));
    }

    /**
     * Imports field values from XFDF.
     *
     * @param inputXfdfStream
     */
    @Override
    public void importXfdf(InputStream inputXfdfStream) {
        importXfdfStream(Stream.fromJava(inputXfdfStream));
    }

    /**
     * readXfdfFields fills two lists, names found in the document and names that were not; found
     * names are recorded with status 0, followed by the missing ones with status 1.
     */
    void importXfdfStream(Stream inputXfdfStream) {
        checkInitialized();
        importResults.clear();
        GenericList<String> fields = new GenericList();
        GenericList<String> notPresentedFields = new GenericList();
        InternalHelper.readXfdfFields(inputXfdfStream, getDocument(), fields, notPresentedFields);
        Iterator<String> iterator = fields.iterator();
        while (iterator.hasNext()) {
            String fieldName = iterator.next();
            importResults.addItem(new FormImportResult(fieldName, 0));
        }
        iterator = notPresentedFields.iterator();
        while (iterator.hasNext()) {
            String fieldName = iterator.next();
            importResults.addItem(new FormImportResult(fieldName, 1));
        }
        this.modified = true;
    }

    /**
     * Exports data to XFDF.
     *
     * @param outputXfdfStream
     */
    @Override
    public void exportXfdf(OutputStream outputXfdfStream) {
        MemoryStream memoryStream = new MemoryStream();
        exportXfdfStream(memoryStream);
        try {
            outputXfdfStream.write(memoryStream.getBytes());
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Writes the XFDF and then rewinds the stream; exportXfdf copies the memory buffer to the
     * caller.
     */
    void exportXfdfStream(Stream outputXfdfStream) {
        checkInitialized();
        XfdfWriter.writeFields(outputXfdfStream, getDocument());
        outputXfdfStream.seek(0, 0);
    }

    final void saveToOutput(OutputStream destStream) {
        saveToOutput(destStream, true);
    }

    final void saveToOutput(OutputStream destStream, boolean closeDestStream) {
    }

    void saveWithDefaults(Stream destStream) {
        prepareSave(destStream, true);
    }

    void prepareSave(Stream destStream, boolean setCatalog) {
        checkInitialized();
    }

    final void loadPdf(InputStream pdfFile) {
        loadPdfStream(Stream.fromJava(pdfFile));
    }

    void loadPdfStream(Stream pdfFile) {
    }

    /**
     * Function to fill a specific field.
     *
     * @param fieldName Name of the field.
     * @param fieldValues Names of the options to select.
     */
    @Override
    public void fillField(String fieldName, String[] fieldValues) {
        // Selects options of a choice field by option name. Each name must exist or the method
        // throws with the selection unchanged; with more than one name multi-select is switched on
        // first. A null array selects nothing new, and a field that is not a choice field is
        // ignored without error.
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        if (field instanceof ChoiceField) {
            ChoiceField choiceField = TypeHelper.<ChoiceField>cast(field, ChoiceField.class);
            Option selectedOption = null;
            if (fieldValues != null) {
                int[] fieldSelectedItems = new int[fieldValues.length];
                for (int i = 0; i < fieldValues.length; i++) {
                    selectedOption = choiceField.getOptions().get_Item(fieldValues[i]);
                    if (selectedOption == null) {
                        throw new ArgumentException2(StringHelper.concat(new String[]{"The following option was not found: ", fieldValues[i]}));
                    }
                    fieldSelectedItems[i] = selectedOption.getIndex();
                }
                if (fieldSelectedItems != null && fieldSelectedItems.length > 1) {
                    choiceField.setMultiSelect(true);
                }
                choiceField.setSelectedItems(fieldSelectedItems);
            }
            this.modified = true;
        }
    }

    /**
     * Function to rename a specific field.
     *
     * @param fieldName Name of the field to change.
     * @param newFieldName New field name.
     */
    @Override
    public void renameField(String fieldName, String newFieldName) {
        // Changes only the partial name; an unknown name is ignored without error.
        Field field = TypeHelper.<Field>cast(getDocument().getForm().get(fieldName), Field.class);
        if (field != null) {
            field.setPartialName(newFieldName);
            this.modified = true;
        }
    }

    /**
     * Get value of the rich text field.
     *
     * @param fieldName Name of the richtextbox field.
     * @return HTML content, or empty string if the field is not a rich text field.
     */
    @Override
    public String getRichText(String fieldName) {
        // Unknown names throw; a found field that is not a rich text box gives an empty string.
        Field field = TypeHelper.<Field>cast(getDocument().getForm().get(fieldName), Field.class);
        if (field == null) {
            throw new ArgumentException2("Field not found");
        }
        String html = StringHelper.EMPTY;
        if (field instanceof RichTextBoxField) {
            html = TypeHelper.<RichTextBoxField>cast(field, RichTextBoxField.class).getRichTextValue();
        }
        return html;
    }

    /**
     * Gets the submit format of a button field.
     *
     * @param fieldName Name of button field.
     * @return Set flags for submit.
     */
    @Override
    public SubmitFormFlag getSubmitFlags(String fieldName) {
        // Only the exact flag values listed map to a format: a value not in the list, such as 36,
        // keeps the Fdf default, as does a button without a submit action. Non-button fields and
        // unknown names throw.
        Field field = TypeHelper.<Field>cast(getDocument().getForm().get(fieldName), Field.class);
        SubmitFormFlag flag = SubmitFormFlag.Fdf;
        if (field instanceof ButtonField) {
            if (field.getOnActivated() != null && field.getOnActivated() instanceof SubmitFormAction) {
                int allFlag1 = TypeHelper.<SubmitFormAction>cast(field.getOnActivated(), SubmitFormAction.class).getFlags();
                switch (allFlag1) {
                    case 0:
                        flag = SubmitFormFlag.Fdf;
                        break;
                    case 32:
                        flag = SubmitFormFlag.Xfdf;
                        break;
                    case 160:
                        flag = SubmitFormFlag.XfdfWithComments;
                        break;
                    case 4:
                        flag = SubmitFormFlag.Html;
                        break;
                    case 256:
                        flag = SubmitFormFlag.Pdf;
                        break;
                    case 128:
                        flag = SubmitFormFlag.FdfWithComments;
                        break;
                }
            }
            return flag;
        }
        throw new ArgumentException2("Invalid field type");
    }

    /**
     * Outcome of importing one field: status 0 when the form has a matching field and 1 when it
     * does not, as the import methods set it.
     */
    static public class FormImportResult {
        private int _status;
        private String _fieldName;

        public int getStatus() {
            return this._status;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        FormImportResult(String fieldName, int status) {
            _fieldName = fieldName;
            _status = status;
        }
    }

    public AForm(String srcFileName) {
        // Opens the file through setSrcFileName, which loads the document and keeps the name for
        // same-file saves.
        setSrcFileName(srcFileName);
    }

    public AForm(InputStream srcStream) {
        setSrcStream(srcStream);
    }

    /**
     * Initializes form object with the input PDF and output files.
     *
     */
    @Deprecated
    public AForm(String srcFileName, String destFileName) {
        // Paths are made absolute and lower-cased before comparing, so ./a.pdf and A.PDF in the
        // current folder count as the same file.
        boolean isSrcEqualDest = StringHelper.equals(StringHelper.toLowerCase(Path2.getFullPath(srcFileName)), StringHelper.toLowerCase(Path2.getFullPath(destFileName)));
        if (isSrcEqualDest) {
            this.srcFileName = srcFileName;
            this.destFileName = destFileName;
            // For the same file the source is read fully into memory and its stream closed before
            // the path is opened again as the destination, so the document is parsed from the
            // memory copy; the destination is marked owned so dispose closes it.
            Stream fileStream = new FileStream(srcFileName, 3, 1);
            byte[] data = new byte[(int) fileStream.getLength()];
            fileStream.read(data, 0, (int) fileStream.getLength());
            fileStream.close();
            ByteArrayInputStream stream = new ByteArrayInputStream(data);

            srcStream = stream;
            this.bindPdf(stream);
            destStream = new FileStream(srcFileName, 2, 2).toOutputStream();
            ownsDestStream = true;
        } else {
            // Different files: the destination is opened first, then the source, each setter
            // opening its own file.
            setDestFileName(destFileName);
            setSrcFileName(srcFileName);
        }
    }

    @Deprecated
    public AForm(String srcFileName, OutputStream destStream) {
        setSrcFileName(srcFileName);
        setDestStream(destStream);
    }

    @Deprecated
    public AForm(InputStream srcStream, String destFileName) {
        setSrcStream(srcStream);
        setDestFileName(destFileName);
    }

    /**
     * The array position of each XFA UI type name is the switch case in getFieldType, so
     * reordering the array changes the mapping.
     */
    private static final NameTable fieldTypeNames = new NameTable(
            new String[]{
                    "textEdit",
                    "choiceList",
                    "choiceList_open",
                    "checkButton",
                    "button",
                    "exclGroup",
                    "numericEdit",
                    "dateTimeEdit",
                    "signature"});

    /**
     * Get the field type of fields.
     */
    @Override
    public FieldType getFieldType(String fieldName) {

        // XFA forms are typed from the template's UI element name, so checkButton gives CheckBox
        // and choiceList_open gives ListBox; a name that matches none of the nine cases gives
        // InvalidNameOrType.
        if (getDocument().getForm().hasXfa()) {
            String name = getDocument().getForm().getXFA().getXfaField(fieldName).getTypeName();
            FieldType result = FieldType.InvalidNameOrType;
            switch (fieldTypeNames.getIndex(name)) {
                case 0:
                    result = FieldType.Text;
                    break;
                case 1:
                    result = FieldType.ComboBox;
                    break;
                case 2:
                    result = FieldType.ListBox;
                    break;
                case 3:
                    result = FieldType.CheckBox;
                    break;
                case 4:
                    result = FieldType.PushButton;
                    break;
                case 5:
                    result = FieldType.Radio;
                    break;
                case 6:
                    result = FieldType.Numeric;
                    break;
                case 7:
                    result = FieldType.DateTime;
                    break;
                case 8:
                    result = FieldType.Signature;
                    break;
            }
            return result;
        }
        FieldType type = FieldType.InvalidNameOrType;
        // For AcroForm forms an unknown name throws, and the type comes from resolveFieldType.
        WidgetAnnotation field = getDocument().getForm().get(fieldName);
        if (field == null) {
            throw new ArgumentException2("Field not found");
        }
        return resolveFieldType(field);
    }

    /**
     * Checks whether the form field is required.
     */
    public boolean isRequiredField(String fieldName) {
        // Reads the required flag of the AcroForm field; unknown names throw.
        WidgetAnnotation field = getDocument().getForm().get(fieldName);
        if (field == null) {
            throw new ArgumentException2("Field not found");
        }
        return field.getRequired();
    }

    /**
     * Get form field flag.
     */
    @Override
    public int getFieldFlag(String fieldName) {
        // The flags are ranked: read-only gives 0 even if the field is also required, then
        // required gives 1, then not exportable 2; 3 means none of these.
        int result = 3;
        Field field = TypeHelper.<Field>cast(document.getForm().get(fieldName), Field.class);
        if (field == null) {
            throw new ArgumentException2("Field not found");
        }
        if (field.getReadOnly()) {
            result = 0;
        } else if (field.getRequired()) {
            result = 1;
        } else if (!field.getExportable()) {
            result = 2;
        }
        return result;
    }

    /**
     * Fills an image file into a text, button or signature field.
     */
    @Override
    public void fillImageField(String fieldName, String imageFileName) {

        // Opens the file, delegates to the stream overload and closes the file in finally; a
        // missing file becomes an unchecked exception.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFileName);
            fillImageField(fieldName, fis);
        } catch (FileNotFoundException ex) {
            logger3.log(Level.INFO, "Exception occur", ex);
            throw new RuntimeException(ex.getMessage(), ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                    fis = null;
                } catch (IOException e) {
                    logger3.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        // modified is set here as well, even when the stream overload returned early for an empty
        // file.
        this.modified = true;
    }

    /**
     * Fills an image stream into a text, button or signature field.
     */
    @Override
    public void fillImageField(String fieldName, InputStream imageStream) {

        byte[] buffer = null;

        try {
            // The stream is read to its end. If nothing is
            // read, the method returns without touching the field.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int readBytes;
            while ((readBytes = imageStream.read(chunk)) != -1) {
                bytes.write(chunk, 0, readBytes);
            }
            buffer = bytes.toByteArray();
            if (buffer.length == 0) {
                return;
            }
        } catch (IOException e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        }

        MemoryStream image = new MemoryStream(buffer);
        checkInitialized();
        Field field = TypeHelper.<Field>cast(this.document.getForm().get(fieldName), Field.class);
        try {
            // Text boxes and buttons get the image decoded by ImageIO, signature fields get the
            // raw bytes. Any other field throws unless the form has XFA. For XFA forms the image
            // is also stored in XFA under the field name, even after an AcroForm field took it.
            if (field instanceof TextBoxField) {
                TypeHelper.<TextBoxField>cast(field, TextBoxField.class).addImage(ImageIO.read(image.toInputStream()));
            } else if (field instanceof ButtonField) {
                TypeHelper.<ButtonField>cast(field, ButtonField.class).addImage(ImageIO.read(image.toInputStream()));
            } else if (TypeHelper.isInstance(field, SignatureField.class)) {
                InternalHelper.setSignatureImage(TypeHelper.<SignatureField>cast(field, SignatureField.class), image);
            } else {
                if (!getDocument().getForm().hasXfa()) {
                    throw new ArgumentException2(StringHelper.format("Field name '{0}' doesn't represent valid text or button field.", new Object[]{fieldName}));
                }
            }
            if (getDocument().getForm().hasXfa()) {
                getDocument().getForm().getXFA().setFieldImageInternal(fieldName, image);
            }
            this.modified = true;
        } catch (Exception e) {
            logger3.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public AForm(IDocument document) {
        // Wraps an already loaded document; no source stream or file name is recorded, so
        // linkDocument has nothing to close.
        this.document = document;
    }

    @Deprecated
    public AForm(IDocument document, String destFileName) {
        this.document = document;
        setDestFileName(destFileName);
    }

    @Deprecated
    public AForm(IDocument document, OutputStream destStream) {
        this.document = document;
        setDestStream(destStream);
    }

    /**
     * Builds dotted full names depth first: the prefix gets a dot only when non-empty, groups
     * recurse with their name as the new prefix, and only non-group fields are stored. Items that
     * are not fields are skipped. For group a holding b and c the keys are a.b and a.c.
     */
    private void collectFormFields(Iterable<WidgetAnnotation> list, String parent, SimpleDictionary<String, Field> fields) {
        if (parent == null) {
            parent = StringHelper.EMPTY;
        }
        if (!StringHelper.equals(parent, StringHelper.EMPTY)) {
            parent = StringHelper.concat(parent, ".");
        }
        for (final Object item : list) {
            Field field = null;
            if (item instanceof Field) {
                field = TypeHelper.<Field>cast(item, Field.class);
            }
            if (field == null) {
                continue;
            }
            final String name = StringHelper.concat(new String[]{parent, field.getPartialName()});
            if (field.isGroup()) {
                collectFormFields(field, name, fields);
            } else {
                fields.setItem(name, field);

            }
        }
    }

    /**
     * Scans pages from 1 and their annotations from 1, returning the first page whose annotation
     * has the field's full name, or 0 when none does.
     */
    private int findPageIndex(Field field) {
        for (int i = 1; i <= getDocument().getPages().size(); i++) {
            Page page = getDocument().getPages().get_Item(i);
            for (int j = 1; j <= page.getAnnotations().size(); j++) {
                if (StringHelper.equals(page.getAnnotations().get_Item(j).getFullName(), field.getFullName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Values in collection order; the array length is the option count.
     */
    private String[] getOptionValues(OptionCollection options) {
        String[] values = new String[options.size()];
        int index = 0;
        for (final Option option : options) {
            values[index++] = option.getValue();
        }
        return values;
    }

    /**
     * Each entry holds the option's value first and its name second.
     */
    private String[][] getOptionExportPairs(OptionCollection options) {
        String[][] values = new String[options.size()][];
        int index = 0;
        for (final Option option : options) {
            values[index] = new String[2];
            values[index][0] = option.getValue();
            values[index][1] = option.getName();
            index++;
        }
        return values;
    }


    /**
     * Pairs kids and options by position from 1 up to the smaller count; kids without a name are
     * skipped. Three kids named a, b, c with two options x, y give a = x and b = y.
     */
    private SimpleDictionary<String, String> getChoiceValues(ChoiceField field) {
        SimpleDictionary<String, String> result = new SimpleDictionary<>();
        for (int i = 1; i <= MathHelper.min(field.size(), field.getOptions().size()); i++) {
            WidgetAnnotation widget = field.get_Item(i);
            Option opt = field.getOptions().get_Item(i);
            if (widget.getName() != null && !StringHelper.equals(widget.getName(), StringHelper.EMPTY)) {
                result.setItem(widget.getName(), opt.getValue());
            }
        }
        return result;
    }

    private SimpleDictionary<String, String> getOnStateValues(Field field) {
        SimpleDictionary<String, String> result = new SimpleDictionary<>();
        // A field that is its own widget has no kids: its own states are read.
        for (int i = field.size() == 0 ? 0 : 1; i <= field.size(); i++) {
            WidgetAnnotation widget = i == 0 ? field : field.get_Item(i);
            if (widget.getStates() == null) {
                continue;
            }
            // The D appearance states are used in preference to the N ones when looking for state
            // names.
            ContentItem value = widget.getStates().getDict().getItem("D");
            if (value == null) {
                value = widget.getStates().getDict().getItem("N");
            }
            if (value == null) {
                continue;
            }
            if (value.isDictionary()) {
                // the first state other than "Off" is the on-state
                Iterator iterator = value.asDictionary().getKeys().iterator();
                while (iterator.hasNext()) {
                    String stateName = (String) iterator.next();
                    if ("Off".equals(stateName)) {
                        continue;
                    }
                    // Each widget adds at most one state, so kids with states Off and A and with
                    // states Off and B give A = A and B = B.
                    result.setItem(stateName, stateName);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True when the field, or any of its kids, has a normal appearance that draws through a Do
     * operator an image present in its image resources. Image names that fail to resolve are
     * logged and treated as absent.
     */
    static boolean hasImageAppearance(WidgetAnnotation field) {
        boolean result = false;
        if (field instanceof Field) {
            Field rootField = (Field) field;
            for (final WidgetAnnotation kid : (Iterable<WidgetAnnotation>) rootField) {
                // A field without kids iterates as its own widget.
                if (kid != field && hasImageAppearance(kid)) {
                    return true;
                }
            }
        }
        XForm appearance = field.getAppearance().get_Item("N");
        if (appearance == null) {
            return false;
        }
        if (appearance.getResources().getImages().size() == 0) {
            return false;
        }
        for (final Operator oper : appearance.getContents()) {
            if (!(oper instanceof Do)) {
                continue;
            }
            String imageName = TypeHelper.<Do>cast(oper, Do.class).getName();
            XImage image = null;
            try {
                image = appearance.getResources().getImages().get_Item(imageName);
            } catch (RuntimeException ex) {
                logger3.log(Level.INFO, "Exception occur", ex);
            }
            if (image != null) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The checks are not exclusive: each matching instanceof test overwrites the result, so for a
     * class matching several tests the last one decides. A text box becomes Barcode when its
     * dictionary has PMD, else MultiLineText, Image or Text in that order; a button with an image
     * appearance becomes Image.
     */
    static FieldType resolveFieldType(WidgetAnnotation field) {
        FieldType type = FieldType.InvalidNameOrType;
        if (field instanceof TextBoxField) {
            if (field.getEngineDict().containsKey("PMD")) {
                type = FieldType.Barcode;

            } else if (TypeHelper.<TextBoxField>cast(field, TextBoxField.class).getMultiline()) {
                type = FieldType.MultiLineText;
            } else if (hasImageAppearance(field)) {
                type = FieldType.Image;
            } else {
                type = FieldType.Text;
            }

        }
        if (field instanceof CheckboxField) {
            type = FieldType.CheckBox;
        }
        if (field instanceof RadioButtonField) {
            type = FieldType.Radio;
        }
        if (field instanceof ComboBoxField) {
            type = FieldType.ComboBox;
        }
        if (field instanceof ButtonField) {
            if (hasImageAppearance(field)) {
                type = FieldType.Image;
            } else {
                type = FieldType.PushButton;
            }
        }
        if (field instanceof ListBoxField) {
            type = FieldType.ListBox;
        }
        if (field instanceof SignatureField) {
            type = FieldType.Signature;
        }
        return type;
    }

    /**
     * Check boxes are reported as Yes or Off whatever their on-state is named; null values become
     * empty strings.
     */
    private String getFieldValueText(Field field) {
        String value = field.getValue();
        if (field instanceof CheckboxField) {
            value = TypeHelper.<CheckboxField>cast(field, CheckboxField.class).getChecked() ? "Yes"
                    : "Off";
        }
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }

    /**
     * Writes each non-button field as an element named by its partial name, nesting group members
     * and writing leaf values as text.
     */
    private void writeFieldTree(IEnumerable<WidgetAnnotation> fields, ReportWriter xw) {
        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
            if (!(widget instanceof Field)) {
                continue;
            }
            Field field = (Field) widget;
            if (field instanceof ButtonField) {
                continue;
            }
            xw.writeStartElement(field.getPartialName());
            if (field.isGroup()) {
                writeFieldTree((IEnumerable) field, xw);
            } else {
                xw.writeString(field.getValue());
            }
            xw.writeEndElement();
        }
    }

    /**
     * Writes the fields format that collectFieldValues reads: field elements with a name
     * attribute, a value child for leaves and a nested fields element for groups. Buttons and
     * widgets that are not fields are left out.
     */
    private void writeFields(Iterable<WidgetAnnotation> fields, ReportWriter xw) {
        for (final WidgetAnnotation widget : fields) {
            if (!(widget instanceof Field)) {
                continue;
            }
            Field field = (Field) widget;
            if (field instanceof ButtonField) {
                continue;
            }
            xw.writeStartElement("field");
            xw.writeAttribute("name", field.getPartialName());
            if (field.isGroup()) {
                // A group's fields stand in a fields element, as importXml reads them.
                xw.writeStartElement("fields");
                writeFields(field, xw);
                xw.writeEndElement();
            } else {
                xw.writeStartElement("value");
                xw.writeString(getFieldValueText(field));
                xw.writeEndElement();
            }
            xw.writeEndElement();
        }
    }

    /**
     * True only when the template's ui/textEdit element has multiLine set to 1; unknown fields and
     * other UI types give false.
     */
    private boolean isMultilineField(String fieldName) {
        boolean result = false;
        XmlNode node = getDocument().getForm().getXFA().getFieldTemplate(fieldName);
        if (node == null) {
            return false;
        }
        XmlNode ui = node.selectSingleNode("tpl:ui/tpl:textEdit", getDocument().getForm().getXFA().getNamespaceManager());
        if (ui == null) {
            return false;
        }
        PdfEntry attr = ui.getAttributes().getNamedItem("multiLine");
        if (attr != null && "1".equals(attr.getValue())) {
            result = true;
        }
        return result;
    }

    /**
     * Imports an XFA data tree. Each element gets the path name[n], n counting earlier same-named
     * siblings, so two item siblings are item[0] and item[1], and the full name adds the parent's
     * prefix. Elements with element children recurse into the matched AcroForm field, which may be
     * null. Leaves set the field's value, or the XFA value when no field matched, and record a
     * result. The element's attributes are then copied onto the matching dataset node.
     */
    private void importXfaValues(XmlNodeList childNodes, Iterable<WidgetAnnotation> fields, String parentName) {
        HashDictionary<String, Integer> indexers = new HashDictionary<>();
        for (final XmlNode node : (Iterable<XmlNode>) childNodes) {
            if (node.getNodeType() != 1) {
                continue;
            }
            int i = 0;
            if (indexers.containsKey(node.getName())) {
                i = indexers.get_Item(node.getName());
            }
            final String path = StringHelper.format("{0}[{1}]", new Object[]{node.getName(), Integer.valueOf(i)});
            final String fullName = parentName == null ? path : StringHelper.concat(new String[]{parentName, ".", path});
            // Only the current step is searched, within the kids of the parent's match, so the
            // AcroForm tree is followed level by level alongside the XML.
            final Field field = findFieldByPath(fields, path);
            indexers.set_Item(node.getName(), i + 1);
            if (hasChildElements(node)) {
                importXfaValues(node.getChildNodes(), field, fullName);
            } else {
                String value = StringHelper.EMPTY;
                // Only a first child that is text (node type 3) or CDATA (type 4) gives a value;
                // otherwise the value stays empty.
                if (node.getFirstChild() != null && (node.getFirstChild().getNodeType() == 3 || node.getFirstChild().getNodeType() == 4)) {
                    value = node.getFirstChild().getInnerText();
                    if (!isMultilineField(fullName)) {
                        value = stripLineBreaks(value);
                    }
                }
                boolean fieldExists;
                // For dynamic forms existence is judged by the XFA template, for other forms by
                // the AcroForm match; the status is recorded even when the value then goes to XFA.
                if (getDocument().getForm().getType() == FormType.Dynamic) {
                    fieldExists = getDocument().getForm().getXFA().getFieldTemplate(fullName) != null;
                } else {
                    fieldExists = field != null;
                }
                if (fieldExists) {
                    importResults.addItem(new FormImportResult(fullName, 0));
                } else {
                    importResults.addItem(new FormImportResult(fullName, 1));
                }
                if (field != null) {
                    if (field instanceof CheckboxField) {
                        // Off and 0 uncheck the box; any other value, the empty one included,
                        // checks it.
                        TypeHelper.<CheckboxField>cast(field, CheckboxField.class).setChecked(!("Off"
                                .equals(value) || (("0").equals(value))));
                    } else {
                        field.setValue(value);
                        // When the element's xfa:contentType contains image, the value is also
                        // decoded from Base64 and drawn into a text box or button; a decode
                        // failure aborts the import with an unchecked exception.
                        if (node.getAttributes().getNamedItem("xfa:contentType") != null && StringHelper.contains(node.getAttributes().getNamedItem("xfa:contentType").getValue(), "image") && (field instanceof ButtonField || field instanceof TextBoxField)) {
                            try {
                                final byte[] data = ValueConverter.fromBase64(value);
                                final BufferedImage bi = ImageIO.read(new ByteArrayInputStream(data));
                                if (field instanceof TextBoxField) {
                                    TypeHelper.<TextBoxField>cast(field, TextBoxField.class).addImage(bi);
                                } else if (field instanceof ButtonField) {
                                    TypeHelper.<ButtonField>cast(field, ButtonField.class).addImage(bi);
                                }
                            } catch (Exception ex) {
                                logger3.log(Level.INFO, "Exception occur", ex);
                                throw new RuntimeException(ex.getMessage());
                            }
                        }
                    }
                } else {
                    getDocument().getForm().getXFA().set_Item(fullName, value);
                }
            }
            // A dataset attribute is created when missing and set only when its value differs from
            // the imported one.
            if (node.getAttributes().size() != 0 && getDocument().getForm().getXFA().getDatasets() != null) {
                final XmlNode dataNode = findDatasetNode(fullName);
                if (dataNode == null) {
                    continue;
                }
                for (final PdfEntry attribute : (Iterable<PdfEntry>) node.getAttributes()) {
                    // Names containing xmlns are namespace declarations and are not copied.
                    if (StringHelper.contains(attribute.getName(), "xmlns")) {
                        continue;
                    }
                    PdfEntry dataAttr = dataNode.getAttributes().getNamedItem(attribute.getName());
                    if (dataAttr == null) {
                        dataAttr = dataNode.getOwnerDocument().createAttribute(attribute.getName());
                        dataNode.getAttributes().setNamedItem(dataAttr);
                    }
                    if (dataAttr == null || StringHelper.equals(dataAttr.getValue(), attribute.getValue()) || hasPendingChanges()) {
                        continue;
                    }
                    dataAttr.setValue(attribute.getValue());
                }
            }
        }
    }

    /**
     * Resolves a dotted path one step at a time, comparing partial names with a trailing backslash
     * removed. An exact match on the whole path wins; otherwise a match on the first step
     * continues with the rest inside that field, and fields whose partial name contains # are
     * searched through with the unchanged path. A null field list gives null.
     */
    private Field findFieldByPath(Iterable<WidgetAnnotation> fields, String path) {
        Field foundField = null;
        String name = path;
        String postfix = StringHelper.EMPTY;
        int dotIndex = StringHelper.indexOf(path, ".");
        if (dotIndex != -1) {
            name = StringHelper.substring(path, 0, dotIndex);
            // substring takes a start and a length here: for a.b.c the dot is at 1, so the name is
            // a and the rest is b.c.
            postfix = StringHelper.substring(path, dotIndex + 1, path.length() - dotIndex - 1);
        }
        if (fields == null)
            return foundField;
        for (final WidgetAnnotation item : fields) {
            if (!(item instanceof Field))
                continue;
            Field field1 = (Field) item;
            String partialName = field1.getPartialName();
            if (StringHelper.endsWith(partialName, "\\"))
                partialName = StringHelper.remove(partialName, partialName.length() - 1, 1);
            if (StringHelper.equals(field1.getPartialName(), path)) {
                foundField = field1;
                return foundField;
            } else if (StringHelper.equals(partialName, name)) {
                foundField = field1;
                if (!StringHelper.equals(postfix, StringHelper.EMPTY))
                    foundField = findFieldByPath(field1, postfix);
                return foundField;
            } else if (StringHelper.contains(field1.getPartialName(), "#")) {
                foundField = findFieldByPath(field1, path);
                if (foundField != null) break;
            }
        }
        return foundField;
    }


    /**
     * Number, string and name values are accepted and any other value type throws. A checkbox without
     * kids is checked only when the value equals its own on-state name. Values with no AcroForm
     * field go to XFA when the form has one.
     */
    private void readFieldValue(PdfDictionary field, Field formField, String fullName) {
        if (!field.containsKey("V")) {
            return;
        }
        String value = StringHelper.EMPTY;
        ContentItem v = field.getItem("V");
        if (v.isNumber()) {
            value = v.asNumber().toString();
        } else if (v.isString()) {
            value = v.asString().getValue();
        } else if (v.isName()) {
            value = v.asName().getText();
        } else {
            throw new ArgumentException2("Unsupported type of value");
        }
        boolean fieldExists = false;
        if (getDocument().getForm().getType() == FormType.Dynamic) {
            fieldExists = getDocument().getForm().getXFA().getFieldTemplate(fullName) != null;
        } else {
            fieldExists = formField != null;
        }
        // Dynamic forms check the XFA template and other forms the AcroForm match, so a status can
        // be 0 while the value still goes to XFA.
        importResults.addItem(new FormImportResult(fullName, fieldExists ? 0 : 1));
        if (formField != null) {
            // Check boxes with kids take the value through setValue instead.
            if (TypeHelper.isInstance(formField, CheckboxField.class) && formField.size() == 0) {
                TypeHelper.<CheckboxField>cast(formField, CheckboxField.class).setChecked(StringHelper.equals(value, TypeHelper.<CheckboxField>cast(formField, CheckboxField.class).getOnState()));
            } else {
                formField.setValue(value);
            }
        } else if (getDocument().getForm().hasXfa()) {
            getDocument().getForm().getXFA().set_Item(fullName, value);
        }
    }

    /**
     * Walks an FDF field array in step with the form: each dictionary's T string is its partial
     * name, the full name gets the parent's prefix, and the matching field is searched only among
     * the current level's widgets. Kids recurse with the matched field as the next level, which
     * may be null; leaves with V are read.
     */
    private void readFieldArray(ContentArray fields, Iterable<WidgetAnnotation> widgets, String parentName) {

        for (final ContentItem item : fields) {
            PdfDictionary field = item.asDictionary();
            String partialName = field.getItem("T").asString().getText();
            String fullName = null;
            if (parentName == null) {
                fullName = partialName;
            } else {
                fullName = StringHelper.concat(new String[]{parentName, ".", partialName});
            }
            final Field formField = findFieldByPath(widgets, partialName);
            if (field.containsKey("Kids")) {
                ContentArray kids = field.getItem("Kids").asArray();
                readFieldArray(kids, formField, fullName);
            } else if (field.containsKey("V")) {
                readFieldValue(field, formField, fullName);
            }
        }
    }

    XmlNode findFieldTemplateNode(String fullName) {
        if (getDocument().getForm().hasXfa()) {
            // Matches any template element whose name attribute equals the given text, at any
            // depth; non-XFA forms give null.
            return getDocument().getForm().getXFA().getTemplate().selectSingleNode(StringHelper.format("//*[@name='{0}']", new Object[]{fullName}));
        }
        return null;
    }

    private XmlNamespaceManager createTemplateNamespaces() {
        // Binds tpl to the XFA template namespace used by the caption query in getFieldFacade.
        XmlNamespaceManager namespaces = new XmlNamespaceManager(document.getForm().getXFA().getTemplate().getOwnerDocument().getNameTable());
        namespaces.addNamespace("tpl", "http://www.xfa.org/schema/xfa-template/2.6/");
        return namespaces;
    }

    private XmlNamespaceManager createDatasetNamespaces() {
        // Binds data to the XFA data namespace used by findDatasetNode's query.
        XmlNamespaceManager namespaces = new XmlNamespaceManager(document.getForm().getXFA().getDatasets().getOwnerDocument().getNameTable());
        namespaces.addNamespace("data", "http://www.xfa.org/schema/xfa-data/1.0/");
        return namespaces;
    }

    /**
     * Copies the list from its second element on; an empty or one-element list gives an empty
     * list.
     */
    private GenericList<Integer> copyWithoutFirst(GenericList<Integer> indexes) {
        GenericList<Integer> newIndexes = new GenericList();
        for (int i = 1; i < indexes.size(); i++) {
            newIndexes.addItem(indexes.get_Item(i));
        }
        return newIndexes;
    }

    private XmlNode getFieldTemplateNode(String fullName) {
        return document.getForm().getXFA().getFieldTemplate(fullName);
    }

    private XmlNode findDatasetNode(String path) {
        String xpath = StringHelper.EMPTY;
        String[] nodes = StringHelper.split(path, new char[]{'.'});

        for (final String pathItem : nodes) {
            String name = pathItem;
            int index = 0;
            int idx = StringHelper.indexOfChar(pathItem, '[');
            if (idx != -1) {
                name = StringHelper.substring(pathItem, 0, idx);
                ++idx;
                String indexString = StringHelper.EMPTY;
                while (idx < pathItem.length()) {
                    char ch = pathItem.charAt(idx);
                    // Digits, codes 48 to 57, are collected until the closing bracket, code 93;
                    // other characters are skipped.
                    if (ch >= 48 && ch <= 57) {
                        indexString = StringHelper.appendChar(indexString, ch);
                    }
                    if (ch == 93) {
                        break;
                    }
                    ++idx;
                }
                index = ValueConverter.parseInt(indexString);
            }
            xpath = StringHelper.concat(xpath, StringHelper.format("/*[local-name() = '{0}'][{1}]", new Object[]{name, Integer.valueOf(index + 1)}));
        }
        xpath = StringHelper.concat(new String[]{"/", xpath});
        XmlNamespaceManager namespaces = createDatasetNamespaces();
        return getDocument().getForm().getXFA().getDatasets().selectSingleNode(xpath, namespaces);
    }

    /**
     * Looks up a key in a number tree: inner nodes descend into the first child whose Limits
     * contain the key, and a leaf reads its entries by position key minus the lower limit, so with
     * Limits 5 to 9 key 7 reads the third entry. A leaf without Limits counts from 0, and keys
     * outside the range give null.
     */
    private ContentItem findNumberTreeValue(DestinationNode node, int key) {
        if (node.getKids() != null) {
            for (final DestinationNode child : node.getKids()) {
                int min = child.getLimits().get_Item(0).asInteger().intValue();
                int max = child.getLimits().get_Item(1).asInteger().intValue();
                if (key >= min && key <= max) {
                    return findNumberTreeValue(child, key);
                }
            }
        } else {
            int minKey = 0;
            int maxKey = node.getNumbers().length - 1;
            if (node.getLimits() != null) {
                minKey = node.getLimits().get_Item(0).asInteger().intValue();
                maxKey = node.getLimits().get_Item(1).asInteger().intValue();
            }
            if (key < minKey || key > maxKey || key - minKey >= node.getNumbers().length) {
                return null;
            }
            return node.getNumbers()[key - minKey].value();
        }
        return null;
    }

    private PdfDictionary findStructElement(int key) {
        PdfDictionary structElement = null;
        // Looks the key up in the ParentTree of the document's structure tree root; null when
        // there is no structure tree, no ParentTree or no entry.
        if (getDocument().getEngineDoc().getCatalog().getStructTreeRoot() != null) {
            PdfDictionary structTreeRoot = getDocument().getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();
            if (structTreeRoot != null && structTreeRoot.containsKey("ParentTree")) {
                ContentItem valueRef = findNumberTreeValue(new DestinationNode(structTreeRoot.getItem("ParentTree").toDictionary()), key);
                if (valueRef != null) {
                    structElement = valueRef.asDictionary();
                }
            }
        }
        return structElement;
    }

    private PdfNumber findStructParent(int key) {
        PdfDictionary structElement = findStructElement(key);
        // From the structure element's parent P, takes the first entry of P's K array and returns
        // that entry's own K number, which getFieldFacade uses as the marked-content id.
        if (structElement != null && structElement.containsKey("P")) {
            PdfDictionary dict = structElement.getItem("P").asDictionary();
            if (dict.containsKey("K") && dict.getItem("K").isArray()) {
                dict = dict.getItem("K").asArray().get_Item(0).asDictionary();
                if (dict != null && dict.containsKey("K")) {
                    return dict.getItem("K").asInteger();
                }
            }
        }
        return null;
    }


    /**
     * Returns the operators of the first marked-content sequence opened by a BDC with the given
     * tag and MCID, from that BDC to its matching EMC inclusive. Nested BDC or BMC raise the depth
     * and each EMC lowers it, so an inner EMC does not end the capture. Without such a BDC the
     * list is empty.
     */
    private GenericList<Operator> collectMarkedContent(OperatorCollection operators, int mcid, String tag) {
        GenericList<Operator> result = new GenericList();
        boolean capture = false;
        int nesting = 0;
        for (final Operator oper : operators) {
            if (!capture) {
                BDC bdc = TypeHelper.<BDC>cast(oper, BDC.class);
                if (bdc != null) {
                    String operTag = bdc.getTag();
                    PdfDictionary properties = bdc.getPropertiesDictionary();
                    if (properties.containsKey("MCID") && properties.getItem("MCID").isNumber() && StringHelper.equals(operTag, tag) && properties.getItem("MCID").asInteger().intValue() == mcid) {
                        capture = true;
                    }
                }
            }
            if (!capture) {
                continue;
            }
            result.addItem(oper);
            if (oper instanceof BDC || oper instanceof BMC) {
                ++nesting;
            } else {
                if (!(oper instanceof EMC)) {
                    continue;
                }
                --nesting;
                if (nesting != 0) {
                    continue;
                }
                break;
            }
        }
        return result;
    }


    @Override
    public void importXml(InputStream inputXmlStream, boolean IgnoreFormTemplateChanges) {
        importXmlStream(Stream.fromJava(inputXmlStream), IgnoreFormTemplateChanges);
    }

    void importXmlStream(Stream inputXmlStream, boolean ignoreDynamicXFA) {

        importXmlStream(inputXmlStream);
    }

    @Override
    public boolean fillField(String fieldName, String fieldValue, boolean fitFontSize) {
        return fillField(fieldName, fieldValue);

    }

    @Override
    public ContentDisposition getContentDisposition() {
        return contentDisposition;
    }

    @Override
    public void setContentDisposition(ContentDisposition value) {
        contentDisposition = value;
    }

    @Override
    public SaveOptions getSaveOptions() {
        return saveOptions;
    }

    @Override
    public void setSaveOptions(SaveOptions value) {
        saveOptions = value;
    }

    @Override
    public String getAttachmentName() {
        return attachmentName;
    }

    @Override
    public void setAttachmentName(String value) {
        attachmentName = value;
    }

}
