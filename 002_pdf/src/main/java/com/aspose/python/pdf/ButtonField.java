/*
 * Models a PDF button form field, keeping its captions, icons and icon/caption layout in the
 * field's MK dictionary and building the appearance forms that draw it. Caption setters write an
 * MK entry and then patch the ShowText operator of the matching appearance state (N, R or D),
 * copying the normal form into that state when it is empty. Icon setters swap the form referenced
 * from MK, and the normal icon is also registered in the N form's resources and drawn there.
 * getAppearanceOperators produces the background fill, border and caption text for one state, and
 * initAppearance uses it to rebuild the pressed D form after the base class has done its own
 * setup. The image-adding methods size a picture to the field rectangle and append a draw of it to
 * the N and D forms of this field, or of each of its kid widgets.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.RenderSettings;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.operators.TextShowOperator;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ButtonField extends Field
{
    /**
     * Shared by all instances and assigned in the static block at the end; it is used only to
     * record, at INFO level, a failure to measure the caption width.
     */
    private static final Logger logger;
    
    /**
     * Returns the string stored under key in MK, or null when the field has no MK entry or that
     * entry is not a dictionary.
     */
    private String readCharacteristic(final String key) {
        if (this.getEngineDict().hasKey("MK")) {
            final PdfDictionary mk = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineDict().get("MK"), PdfDictionary.class);
            if (mk != null) {
                return AnnotationValueHelper.getStringEntry(mk, key);
            }
            return null;
        }
        else {
            return null;
        }
    }
    
    /**
     * MK is created first so the lookup below finds a dictionary; if MK is still not a dictionary
     * afterwards, the write is skipped without an error.
     */
    private void writeCharacteristic(final String key, final String value) {
        Characteristics.ensureCreated(this.getEngineObj());
        final PdfDictionary mk = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineDict().get("MK"), PdfDictionary.class);
        if (mk != null) {
            mk.add(key, new PdfString(com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineObj(), PdfCatalog.class), value));
        }
    }
    
    /**
     * Only an indirect reference under the key becomes an XForm. A missing key or a direct value
     * yields null.
     */
    private XForm getCharacteristicIcon(final String key) {
        if (this.getEngineDict().hasKey("MK")) {
            final PdfDictionary mk = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineDict().get("MK"), PdfDictionary.class);
            if (mk == null || !mk.hasKey(key) || !(mk.get(key) instanceof PdfObjectRef)) {
                return null;
            }
            return new XForm(com.aspose.python.pdf.internal.helpers.TypeHelper.asType(mk.get(key), PdfObjectRef.class));
        }
        else {
            return null;
        }
    }
    
    /**
     * Unregisters the old icon form, if any, before storing the new one under the key in the MK
     * dictionary.
     */
    private void setIconForm(final XForm oldIcon, final String key, final XForm icon) {
        if (oldIcon != null) {
            this.getEngineObj().getRegistrar().removeObject(oldIcon.getEngineObj());
        }
        // MK must exist before the icon reference can be stored in it.
        Characteristics.ensureCreated(this.getEngineObj());
        final PdfDictionary mk = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineDict().get("MK"), PdfDictionary.class);
        if (mk != null) {
            mk.add(key, icon.getEngineObj());
        }
        // Only the normal icon (I) is also drawn into the N appearance; rollover (RI) and
        // alternate (IX) icons are stored in MK alone.
        if ("I".equals(key)) {
            // n is post-incremented in the loop test, so each pass tries the next number: with
            // FRM0 and FRM1 taken, the loop tries FRM0, FRM1 and FRM2 and stops with formName
            // FRM2.
            int n = 0;
            String formName;
            // find the first free FRM<n> name among the normal appearance forms
            while (this.getStates().get_Item("N").getResources().getForms().get_Item(formName = StringHelper.format("FRM{0}", new Object[] { n++ })) != null) {}
            icon.setName(formName);
            this.getStates().get_Item("N").getResources().getForms().add(icon);
            // Locates the first BT in the N contents so the icon draw is inserted at that index,
            // ahead of the caption text block; with no BT, index 1 is used.
            final OperatorSelector operatorSelector = new OperatorSelector(new BT());
            this.getStates().get_Item("N").getContents().accept(operatorSelector);
            int index = 1;
            if (operatorSelector.getSelected().size() > 0) {
                index = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(operatorSelector.getSelected().get(0), Operator.class).getIndex();
            }
            // The draw is wrapped in GSave/GRestore so the translation set by the matrix does not
            // carry over to the operators that follow.
            this.getStates().get_Item("N").getContents().insert(index, new Operator[] { new GSave(), new ConcatenateMatrix(1.0, 0.0, 0.0, 1.0, 31.9, 15.2), new Do(formName), new GRestore() });
        }
        // Setting any of the three icons also overwrites TP, switching the layout to caption below
        // icon.
        this.setICPosition(IconCaptionPosition.CaptionBelowIcon);
    }
    
    /**
     * Sets the caption shown by the appearance state, creating an empty form for that state if it
     * has none.
     */
    private void updateStateCaption(final String state, final String text) {
        // A state that has no form gets a fresh empty one, so the copy branch below fills it from
        // N.
        if (this.getAppearance().get_Item(state) == null) {
            this.getAppearance();
            this.getStates().set_Item(state, XForm.createNewForm(com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getEngineObj(), PdfCatalog.class)));
        }
        // N serves as the template; without an N form nothing more is changed beyond the form that
        // may have been created above.
        final XForm xForm = com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item("N"), XForm.class);
        if (xForm != null) {
            // An empty state form becomes a copy of N: dictionary keys it lacks are copied across,
            // then every N operator is added with each ShowText replaced by one that shows text.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getContents().size() == 0) {
                final Iterator keyIterator = xForm.getEngineObj().toDictionary().getKeys().iterator();
                while (keyIterator.hasNext()) {
                    final String key = (String)keyIterator.next();
                    // Keys already present in the state form are kept, so its own entries take
                    // precedence over those of N.
                    if (!com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getEngineObj().toDictionary().hasKey(key)) {
                        com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getEngineObj().toDictionary().set(key, xForm.getEngineObj().toDictionary().get(key));
                    }
                }
                // Sized to N's operator count; each operator fills exactly one slot, so the array
                // is full when the loop ends.
                final Operator[] array = new Operator[xForm.getContents().size()];
                int n = 0;
                final Iterator operatorIterator = xForm.getContents().iterator();
                while (operatorIterator.hasNext()) {
                    final Operator operator = (Operator)operatorIterator.next();
                    if (operator instanceof ShowText) {
                        final ShowText showText = new ShowText(text);
                        // The new operator keeps the old one's index, so it takes the same
                        // position in the copied content.
                        showText.setIndex(operator.getIndex());
                        array[n++] = showText;
                    }
                    else {
                        array[n++] = operator;
                    }
                }
                com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getContents().add(array);
            }
            else {
                // A form that already has content gets only its first ShowText swapped; when it
                // has none, its caption is left as it was.
                final OperatorSelector operatorSelector = new OperatorSelector(new ShowText());
                com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getContents().accept(operatorSelector);
                final Object oldShowText = operatorSelector.getSelected().size() > 0 ? operatorSelector.getSelected().get(0) : null;
                if (oldShowText != null) {
                    final ShowText showText = new ShowText(text);
                    // replace receives only the new operator, so the copied index is what ties it
                    // to the old ShowText's position.
                    showText.setIndex(((ShowText)oldShowText).getIndex());
                    com.aspose.python.pdf.internal.helpers.TypeHelper.asType(this.getStates().get_Item(state), XForm.class).getContents().replace(new Operator[] { showText });
                }
            }
        }
    }
    
    public String getNormalCaption() {
        return this.readCharacteristic("CA");
    }
    
    /**
     * Unlike the rollover and alternate setters, this also calls updateAppearances after the N
     * form's text has been patched.
     */
    public void setNormalCaption(final String text) {
        this.writeCharacteristic("CA", text);
        this.updateStateCaption("N", text);
        this.updateAppearances();
    }
    
    public String getRolloverCaption() {
        return this.readCharacteristic("RC");
    }
    
    /**
     * The rollover caption is kept under RC and shown by the R appearance state.
     */
    public void setRolloverCaption(final String text) {
        this.writeCharacteristic("RC", text);
        this.updateStateCaption("R", text);
    }
    
    public String getAlternateCaption() {
        return this.readCharacteristic("AC");
    }
    
    /**
     * The alternate caption is kept under AC and shown by the D (pressed) appearance state.
     */
    public void setAlternateCaption(final String text) {
        this.writeCharacteristic("AC", text);
        this.updateStateCaption("D", text);
    }
    
    /**
     * Each call builds a new XForm wrapper over the referenced object, or returns null as
     * described on getCharacteristicIcon.
     */
    public XForm getNormalIcon() {
        return this.getCharacteristicIcon("I");
    }
    
    public void setNormalIcon(final XForm xForm) {
        this.setIconForm(this.getNormalIcon(), "I", xForm);
    }
    
    public XForm getRolloverIcon() {
        return this.getCharacteristicIcon("RI");
    }
    
    public void setRolloverIcon(final XForm xForm) {
        this.setIconForm(this.getRolloverIcon(), "RI", xForm);
    }
    
    public XForm getAlternateIcon() {
        return this.getCharacteristicIcon("IX");
    }
    
    public void setAlternateIcon(final XForm xForm) {
        this.setIconForm(this.getAlternateIcon(), "IX", xForm);
    }
    
    /**
     * A new IconFit is built from the engine object on each call.
     */
    public IconFit getIconFit() {
        return new IconFit(this.getEngineObj());
    }
    
    /**
     * A missing TP counts as 0, and a field with no MK at all gives NoIcon; for example, TP 4 maps
     * to CaptionToTheRight.
     */
    public IconCaptionPosition getICPosition() {
        if (this.getEngineDict().hasKey("MK")) {
            return this.positionFromIndex(AnnotationValueHelper.getIntEntry(this.getEngineDict().get("MK").toDictionary(), "TP", 0));
        }
        return IconCaptionPosition.NoIcon;
    }
    
    /**
     * Stored as the numeric index from positionToIndex, so reading it back through getICPosition
     * returns the same position.
     */
    public void setICPosition(final IconCaptionPosition iconCaptionPosition) {
        Characteristics.ensureCreated(this.getEngineObj());
        this.getEngineDict().get("MK").toDictionary().add("TP", new PdfNumber(this.positionToIndex(iconCaptionPosition)));
    }
    
    /**
     * Wraps an existing field object of the given document rather than creating a new dictionary.
     */
    ButtonField(final PdfObjectRef pdfObjectRef, final IDocument idocument) {
        super(pdfObjectRef, idocument);
    }
    
    public ButtonField() {
    }
    
    /**
     * Fits an image of the given size into the widget rectangle, keeping its aspect ratio and centring it.
     * It returns {x, y, width, height}. For example, a 200x100 image (ratio 2) in a 100x100
     * rectangle gives width 100, height 50, x 0 and y 25. If either image side or either rectangle
     * side is not positive, it returns all zeros.
     */
    private double[] computeIconFitBounds(final double imageWidth, final double imageHeight) {
        // The zero array is returned unchanged when the guard fails, which also keeps both ratio
        // divisions away from a zero divisor.
        final double[] array = { 0.0, 0.0, 0.0, 0.0 };
        double x = 0.0;
        double y = 0.0;
        double width = 0.0;
        double height = 0.0;
        final Rectangle rectangle = this.getLocalRect();
        if (imageHeight > 0.0 && rectangle.getHeight() > 0.0 && imageWidth > 0.0 && rectangle.getWidth() > 0.0) {
            final double ratio = imageWidth / imageHeight;
            // An image that is wider than the rectangle fills its width and shrinks in height;
            // otherwise it fills the height. For example, a 100x200 image (ratio 0.5) in a 100x100
            // rectangle gives height 100, width 50, x 25 and y 0.
            if (ratio > rectangle.getWidth() / rectangle.getHeight()) {
                width = rectangle.getWidth();
                height = width / ratio;
            }
            else {
                height = rectangle.getHeight();
                width = height * ratio;
            }
            x = (rectangle.getWidth() - width) / 2.0;
            y = (rectangle.getHeight() - height) / 2.0;
            array[0] = x;
            array[1] = y;
            array[2] = width;
            array[3] = height;
        }
        return array;
    }
    
    /**
     * Keeps the aspect ratio, because stretch is false.
     */
    public void addImage(final BufferedImage bufferedImage) {
        this.addImage(bufferedImage, false);
    }
    
    /**
     * Variant for an already decoded raster; it never stretches.
     */
    void addImageData(final RasterImage rasterImage) {
        this.getAppearance();
        final RenderSettings imageSource = new RenderSettings();
        imageSource.setRasterImage(rasterImage);
        this.applyIconImage(imageSource, rasterImage.getWidth(), rasterImage.getHeight(), false);
    }
    
    public void addImage(final BufferedImage bufferedImage, final boolean stretch) {
        this.getAppearance();
        final RenderSettings imageSource = new RenderSettings();
        // The BufferedImage is wrapped as the raster, and its own pixel size drives the fitting.
        imageSource.setRasterImage(BitmapImage.wrap(bufferedImage));
        this.applyIconImage(imageSource, bufferedImage.getWidth(), bufferedImage.getHeight(), stretch);
    }
    
    /**
     * The stream is decoded once to learn the pixel size, and it is kept on the settings alongside
     * the decoded raster.
     */
    final void addImageStream(final Stream stream, final boolean stretch) {
        this.getAppearance();
        final RasterImage rasterImage = RasterImage.openFile(stream);
        final RenderSettings imageSource = new RenderSettings();
        imageSource.setRasterImage(rasterImage);
        imageSource.setStream(stream);
        this.applyIconImage(imageSource, rasterImage.getWidth(), rasterImage.getHeight(), stretch);
    }
    
    /**
     * When stretch is true the image is stretched over the whole rectangle; otherwise it keeps its
     * aspect ratio. Both the normal (N) and down (D) appearances get the image.
     */
    private void applyIconImage(final RenderSettings imageSource, final int imageWidth, final int imageHeight, final boolean stretch) {
        Object bounds = null;
        final Rectangle rectangle = this.getLocalRect();
        if (stretch) {
            // Stretch uses the whole local rectangle, starting at its origin.
            bounds = new double[] { 0.0, 0.0, rectangle.getWidth(), rectangle.getHeight() };
        }
        else {
            bounds = this.computeIconFitBounds(imageWidth, imageHeight);
        }
        // A field with Kids draws into each widget's own N and D forms; a field without Kids is
        // treated as the widget itself.
        if (this.getEngineDict().hasKey("Kids")) {
            final Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                final WidgetAnnotation widgetAnnotation = (WidgetAnnotation)iterator.next();
                // Every kid receives the same bounds, which are computed from this field's local
                // rectangle rather than from each widget's.
                this.addImageToForm(this.createAppearance("N", widgetAnnotation), imageSource, (double[])bounds);
                this.addImageToForm(this.createAppearance("D", widgetAnnotation), imageSource, (double[])bounds);
            }
        }
        else {
            this.addImageToForm(this.createAppearance("N", this), imageSource, (double[])bounds);
            this.addImageToForm(this.createAppearance("D", this), imageSource, (double[])bounds);
        }
    }
    
    /**
     * Reverses positionToIndex over 0..6; any other number, negatives included, falls back to
     * NoIcon.
     */
    private IconCaptionPosition positionFromIndex(final int index) {
        switch (index) {
            case 0: {
                return IconCaptionPosition.NoIcon;
            }
            case 1: {
                return IconCaptionPosition.NoCaption;
            }
            case 2: {
                return IconCaptionPosition.CaptionBelowIcon;
            }
            case 3: {
                return IconCaptionPosition.CaptionAboveIcon;
            }
            case 4: {
                return IconCaptionPosition.CaptionToTheRight;
            }
            case 5: {
                return IconCaptionPosition.CaptionToTheLeft;
            }
            case 6: {
                return IconCaptionPosition.CaptionOverlaid;
            }
            default: {
                return IconCaptionPosition.NoIcon;
            }
        }
    }
    
    @Override
    protected void initAppearance(final Annotation annotation) {
        // Paired with endOperation in the finally block, so the operation is closed even if
        // building the form throws.
        Document.startOperation();
        try {
            // The base class runs first, so the D form below is built on top of the appearance it
            // has set up.
            super.initAppearance(annotation);
            final AppearanceDictionary appearance = annotation.getAppearance();
            XForm value = appearance.get_Item("D");
            // An existing D form is reused; otherwise a new one is created and registered under D.
            if (value == null) {
                value = XForm.createNewForm(this.getEngineObj());
                appearance.set_Item("D", value);
            }
            // Maps the resource name Helv, the default font name in getAppearanceOperators, to
            // Helvetica so the D form can resolve it.
            value.getResources().getFonts().add("Helv", "Helvetica");
            // The BBox starts at the origin with the field's size, matching the coordinates that
            // getAppearanceOperators draws in.
            value.setBBox(new Rectangle(0.0, 0.0, this.getRect().getWidth(), this.getRect().getHeight()));
            value.setMatrix(new Matrix());
            // Clearing first means that repeated initialisation replaces the D content instead of
            // adding to it.
            value.getContents().clear();
            value.getContents().add(this.getAppearanceOperators(new Annotation.AppearanceParameters("D"), annotation));
        }
        finally {
            Document.endOperation();
        }
    }
    
    @Override
    protected void initDictionary(final PdfCatalog pdfCatalog) {
        // These values are written after the base setup, and set overwrites anything the base
        // stored under the same keys; 65536 is the single flag bit 1 << 16.
        super.initDictionary(pdfCatalog);
        this.getEngineDict().set("FT", new PdfName2("Btn"));
        this.getEngineDict().set("Ff", new PdfNumber(65536.0));
        this.getEngineDict().set("F", new PdfNumber(4.0));
        this.getEngineDict().set("H", new PdfName2("P"));
    }
    
    /**
     * Multiplies each channel by factor and truncates: 200 * 0.85 gives 170. Every factor used here is
     * at most 1, so results stay within the 0..255 that java.awt.Color accepts.
     */
    private java.awt.Color scaleColor(final java.awt.Color color, final double factor) {
        return new java.awt.Color((int)((color.getRed() & 0xFF) * factor), (int)((color.getGreen() & 0xFF) * factor), (int)((color.getBlue() & 0xFF) * factor), color.getAlpha() & 0xFF);
    }
    
    @Override
    protected boolean isAppearanceSupported() {
        return true;
    }
    
    @Override
    protected List<Operator> getAppearanceOperators(final Annotation.AppearanceParameters appearanceParameters, final Annotation annotation) {
        // The caption falls back to the field value when CA is missing or empty, and to an empty
        // string when the value is null too.
        String caption = this.getNormalCaption();
        if (caption == null || StringHelper.areEqual(caption, StringHelper.Empty)) {
            caption = this.getValue();
        }
        if (caption == null) {
            caption = StringHelper.Empty;
        }
        // The default size is half the rectangle height, capped at 14: height 20 gives 10, height
        // 40 gives 14. A positive size in the default appearance overrides it.
        double fontSize = this.getRect().getHeight() / 2.0;
        if (fontSize > 14.0) {
            fontSize = 14.0;
        }
        String fontName = "Helv";
        if (this.getDefaultAppearance() != null) {
            if (this.getDefaultAppearance().getFontSize() > 0.0) {
                fontSize = this.getDefaultAppearance().getFontSize();
            }
            // The font name from the default appearance is used only when it is neither null nor
            // empty; otherwise Helv stays.
            if (!StringHelper.areEqual(this.getDefaultAppearance().getFontName(), StringHelper.Empty) && this.getDefaultAppearance().getFontName() != null) {
                fontName = this.getDefaultAppearance().getFontName();
            }
        }
        final List list = new ArrayList();
        // A fully transparent background colour counts as unset, so the default background is used
        // instead.
        java.awt.Color color = Color2.getDefaultBackground().getColor().toAwtColor();
        if ((this.getCharacteristics().getBackground().getAlpha() & 0xFF) != 0x0) {
            color = this.getCharacteristics().getBackground();
        }
        final java.awt.Color black = java.awt.Color.BLACK;
        final java.awt.Color white = java.awt.Color.WHITE;
        final java.awt.Color border = this.getCharacteristics().getBorder();
        java.awt.Color textColor = java.awt.Color.BLACK;
        if ((this.getCharacteristics().getBorder().getAlpha() & 0xFF) != 0x0) {
            this.scaleColor(this.scaleColor(border, 0.85), 0.5);
        }
        // The text colour comes from the field colour when one is set; otherwise it stays black.
        if (this.getColor() != null) {
            textColor = this.getColor().toRgb();
        }
        // The pressed (D) look darkens the fill and text to 85% of their values. Further down,
        // the text also shifts 1 unit right and 1 down.
        if ("D".equals(appearanceParameters.getAppearanceType())) {
            color = this.scaleColor(color, 0.85);
            textColor = this.scaleColor(textColor, 0.85);
        }
        // The whole rectangle is filled first, so the border and text drawn afterwards appear on
        // top of it.
        list.add(new SetRGBColor(color));
        list.add(new Re(0.0, 0.0, this.getRect().getWidth(), this.getRect().getHeight()));
        list.add(new Fill());
        // Only the five styles listed draw a border; any other style, or no border at all, leaves
        // just the fill.
        if (this.getBorder() != null) {
            switch (this.getBorder().getStyle()) {
                case Solid: {
                    list.add(new SetRGBColorStroke(border));
                    list.add(new SetLineWidth(this.getBorder().getWidth()));
                    // A stroke is centred on its path, so the rectangle is inset by half the width
                    // to keep the line inside: width 2 on a 100x20 field gives a rectangle at
                    // (1,1) of size 98x18.
                    list.add(new Re(this.getBorder().getWidth() / 2, this.getBorder().getWidth() / 2, this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new ClosePathStroke());
                    break;
                }
                case Beveled: {
                    // Beveled: a white band along the left and top inner edges, then a band at 85%
                    // of the fill colour along the right and bottom, then the outer stroke.
                    list.add(new SetGray(1.0));
                    list.add(new MoveTo(this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new Fill());
                    list.add(new SetRGBColor(this.scaleColor(color, 0.85)));
                    list.add(new MoveTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new Fill());
                    list.add(new SetRGBColorStroke(border));
                    list.add(new SetLineWidth(this.getBorder().getWidth()));
                    list.add(new Re(this.getBorder().getWidth() / 2, this.getBorder().getWidth() / 2, this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new ClosePathStroke());
                    break;
                }
                case Underline: {
                    list.add(new SetRGBColorStroke(border));
                    list.add(new SetLineWidth(this.getBorder().getWidth()));
                    // A single line at half the border width above the bottom edge, spanning the
                    // full width.
                    list.add(new MoveTo(0.0, this.getBorder().getWidth() / 2));
                    list.add(new LineTo(this.getRect().getWidth(), this.getBorder().getWidth() / 2));
                    list.add(new ClosePathStroke());
                    break;
                }
                case Dashed: {
                    list.add(new SetRGBColorStroke(border));
                    list.add(new SetLineWidth(this.getBorder().getWidth()));
                    // A dash array with the single element 3 and phase 0.
                    list.add(new SetDash(new int[] { 3 }, 0));
                    list.add(new Re(this.getBorder().getWidth() / 2, this.getBorder().getWidth() / 2, this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new Stroke());
                    break;
                }
                case Inset: {
                    // Inset: the same two bands as Beveled, shaded from the inset colour at 50%
                    // for the left and top and 85% for the right and bottom.
                    list.add(new SetRGBColor(this.scaleColor(Color2.getInsetShade().toAwtColor(), 0.5)));
                    list.add(new MoveTo(this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new Fill());
                    list.add(new SetRGBColor(this.scaleColor(Color2.getInsetShade().toAwtColor(), 0.85)));
                    list.add(new MoveTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth(), this.getBorder().getWidth()));
                    list.add(new LineTo(this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getBorder().getWidth() * 2.0));
                    list.add(new LineTo(this.getRect().getWidth() - this.getBorder().getWidth() * 2.0, this.getRect().getHeight() - this.getBorder().getWidth() * 2.0));
                    list.add(new Fill());
                    list.add(new SetRGBColorStroke(border));
                    list.add(new SetLineWidth(this.getBorder().getWidth()));
                    list.add(new Re(this.getBorder().getWidth() / 2, this.getBorder().getWidth() / 2, this.getRect().getWidth() - this.getBorder().getWidth(), this.getRect().getHeight() - this.getBorder().getWidth()));
                    list.add(new Stroke());
                    break;
                }
            }
        }
        // Vertically centres a line of fontSize. With height 20 and size 10 the baseline is 1 +
        // (20 - 10 - 2) / 2 = 5.
        double textY = 1.0 + (this.getRect().getHeight() - fontSize - 2.0) / 2.0;
        double textX = 2.0;
        // Fallback width used when no font is found or measuring fails: rectangle width minus
        // height. For a 100x20 field that is 80, and centring then gives x = 1 + (100 - 80 - 2) /
        // 2 = 10.
        double textWidth = this.getRect().getWidth() - this.getRect().getHeight();
        Font font = null;
        // The font is looked up first in the resources of the state being drawn, then in the
        // form's default resources.
        if (this.getStates() != null) {
            final FontCollection fonts = this.getStates().get_Item(appearanceParameters.getAppearanceType()).getResources().getFonts();
            if (fonts != null && fonts.contains(fontName)) {
                font = fonts.get_Item(fontName);
            }
            else if (this.appearanceHolder.getForm().getDefaultResources() != null && this.appearanceHolder.getForm().getDefaultResources().getFonts().contains(fontName)) {
                font = this.appearanceHolder.getForm().getDefaultResources().getFonts().get_Item(fontName);
            }
        }
        if (font != null) {
            try {
                // If measuring throws, the exception is logged and the fallback width is kept.
                textWidth = font.getIPdfFont().measureString(caption, fontSize);
            }
            catch (Exception ex) {
                ButtonField.logger.log(Level.INFO, "Exception occur", ex);
            }
        }
        double borderWidth = 0.0;
        if (this.getBorder() != null) {
            borderWidth = this.getBorder().getWidth();
        }
        HorizontalAlignment horizontalAlignment = HorizontalAlignment.Center;
        // Alignment defaults to centred unless the field or a parent has a Q entry.
        if (inherited(this.getEngineDict(), "Q") != null) {
            horizontalAlignment = this.getTextHorizontalAlignment();
        }
        switch (horizontalAlignment) {
            case Left: {
                // With border width 1, left alignment starts the text at x = 3.
                textX = borderWidth * 2.0 + 1.0;
                break;
            }
            case Center: {
                textX = 1.0 + (this.getRect().getWidth() - textWidth - 2.0) / 2.0;
                break;
            }
            case Right: {
                // For a 100-wide field with border 1 and text 60 wide, right alignment gives x =
                // 100 - 1 - 60 - 1 = 38.
                textX = this.getRect().getWidth() - borderWidth - textWidth - 1.0;
                break;
            }
        }
        if ("D".equals(appearanceParameters.getAppearanceType())) {
            ++textX;
            --textY;
        }
        // The text is drawn last, in its own BT/ET block, with colour, font and position set
        // inside it.
        list.add(new BT());
        list.add(new SetRGBColor(textColor));
        list.add(new SelectFont(fontName, fontSize));
        list.add(new MoveTextPosition(textX, textY));
        list.add(new ShowText(caption));
        list.add(new ET());
        return list;
    }
    
    public ButtonField(final Page page, final Rectangle rectangle) {
        super(page, rectangle);
    }
    
    public ButtonField(final IDocument idocument, final Rectangle rectangle) {
        super(idocument, rectangle);
    }
    
    /**
     * These indices 0..6 are the values stored in MK's TP entry.
     */
    private int positionToIndex(final IconCaptionPosition iconCaptionPosition) {
        switch (iconCaptionPosition) {
            case NoIcon: {
                return 0;
            }
            case NoCaption: {
                return 1;
            }
            case CaptionBelowIcon: {
                return 2;
            }
            case CaptionAboveIcon: {
                return 3;
            }
            case CaptionToTheRight: {
                return 4;
            }
            case CaptionToTheLeft: {
                return 5;
            }
            case CaptionOverlaid: {
                return 6;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Returns the text of the first text-showing operator in the normal appearance, or an empty
     * string when there is none.
     */
    private String getNormalAppearanceText() {
        final Iterator iterator = this.getNormalAppearance().getContents().iterator();
        while (iterator.hasNext()) {
            final Operator operator = (Operator)iterator.next();
            if (operator instanceof TextShowOperator) {
                return com.aspose.python.pdf.internal.helpers.TypeHelper.asType(operator, TextShowOperator.class).getText();
            }
        }
        return "";
    }
    
    static void addImageToForm(final XForm xForm, final RenderSettings imageSource, final double[] bounds) {
        // A null form is skipped, so a widget without a form for a state receives no image.
        if (xForm != null) {
            // The new image is read from the slot numbered one past the previous count, and the
            // name stored there is the one Do refers to.
            final int imageIndex = xForm.getResources().getImages().size() + 1;
            xForm.getResources().getImages().addImageSource(imageSource);
            final String name = xForm.getResources().getImages().get_Item(imageIndex).getName();
            // The matrix scales the unit image square to the bounds' width and height and moves it
            // to x, y: bounds {0, 25, 100, 50} give 100 0 0 50 0 25.
            xForm.getContents().add(new Operator[] { new GSave(), new ConcatenateMatrix(bounds[2], 0.0, 0.0, bounds[3], bounds[0], bounds[1]), new Do(name), new GRestore() });
        }
    }
    
    static {
        // Runs once when the class loads, before any instance can log.
        logger = LoggerFactory.getLogger(ButtonField.class.getName());
    }
}
