/*
 * Holds the settings objects for one barcode, most of them tied to particular symbologies. The
 * constructor creates each sub-settings object, and the getters expose them. A few derived getters
 * choose which sub-object to read from the current encode type. Most sub-settings setters are
 * private, so callers usually change settings by mutating the objects the getters return.
 * BarcodeOptions drives this object: its resolution setter writes moduleWidth, then pushes the dpi
 * into the fonts, symbology, measures, dotCodeSettings, symbolSize, layout, orientation and
 * quietZone. Encode-type branches compare references with ==, so they match only the shared
 * constants held in EncodeTypes.
 */
package com.aspose.barcode.generation;


import java.awt.Color;

/**
 Represents settings of the barcode generation
 */
public class BarcodeSettings {
    /**
     * Null until it is set here or through BarcodeSettingsAccessor.setEncodeTypeOf. While it is
     * null, every encode-type branch below falls through to its default result.
     */
    private EncodeTypeInfo encodeType;

    /**
     * Package-private; BarcodeOptions and BarcodeSettingsAccessor read it to decide which
     * sub-settings apply.
     */
    final EncodeTypeInfo getEncodeType() {
        return encodeType;
    }

    final void setEncodeType(EncodeTypeInfo tmp) {
        encodeType = tmp;
    }

    /**
     * The constructor never sets it, so it stays null until setText or
     * BarcodeSettingsAccessor.setTextOf is called.
     */
    private String text;

    final String getText() {
        return text;
    }

    final void setText(String tmp) {
        text = tmp;
    }

    /**
     * The constructor does not create this length. It must be set before BarcodeOptions changes
     * the resolution, because that call sets its dpi.
     */
    private Length textFont;

    /**
     Gets font size of the barcode's text data.
     */
    public final Length getTextFont() {
        return textFont;
    }

    /**
     Sets font size of the barcode's text data.
     */
    public final void setTextFont(Length tmp) {
        textFont = tmp;
    }

    /**
     * The constructor does not create this length either; BarcodeOptions also sets its dpi on
     * every resolution change.
     */
    private Length extraTextFont;

    /**
     Gets font size of the extra text.
     */
    public final Length getExtraTextFont() {
        return extraTextFont;
    }

    /**
     Sets font size of the extra text.
     */
    public final void setExtraTextFont(Length tmp) {
        extraTextFont = tmp;
    }

    /**
     * new Color(0) is opaque black, because the int constructor of java.awt.Color forces alpha to
     * 255.
     */
    private Color foreColor = new Color(0);

    /**
     Gets foreground color of the barcode image.
     */
    public final Color getForeColor() {
        return foreColor;
    }

    /**
     Sets foreground color of the barcode image.
     */
    public final void setForeColor(Color tmp) {
        foreColor = tmp;
    }

    /**
     * A Margins-typed background, read by BarcodeSettingsAccessor.backgroundOf. It is separate
     * from altBackground, which BarcodeOptions.setBackgroundImage fills.
     */
    private Margins backColor;

    final Margins getBackColor() {
        return backColor;
    }

    final void setBackColor(Margins tmp) {
        backColor = tmp;
    }

    /**
     * BarcodeOptions passes each new resolution to this object through setThickness.
     */
    private FourSidedSettings symbology;

    /**
     Gets the symbology settings.
     */
    public final FourSidedSettings getSymbology() {
        return symbology;
    }

    final void setSymbology(FourSidedSettings tmp) {
        symbology = tmp;
    }

    /**
     * Defaults to false, as do addBorder and showCaption, because the constructor leaves them
     * unset.
     */
    private boolean showText;

    /**
     Defines whether to show barcode's text or not on the generated image.
     */
    public final boolean isShowText() {
        return showText;
    }

    /**
     Defines whether to show barcode's text or not on the generated image.
     */
    public final void setShowText(boolean tmp) {
        showText = tmp;
    }

    /**
     * Starts at EnableChecksum.DEFAULT rather than null, so hashCode can dereference it before any
     * setter runs.
     */
    private EnableChecksum checksumMode = EnableChecksum.DEFAULT;

    /**
     Gets mode of barcode's checksum is used or not.
     */
    public final EnableChecksum getChecksumMode() {
        return checksumMode;
    }

    /**
     Sets mode of barcode's checksum is used or not.
     */
    public final void setChecksumMode(EnableChecksum tmp) {
        checksumMode = tmp;
    }

    private boolean addBorder;

    public final boolean isAddBorder() {
        return addBorder;
    }

    public final void setAddBorder(boolean tmp) {
        addBorder = tmp;
    }

    /**
     * The constructor never assigns it, so it reads 0 until a positive value is set, even though
     * the setter itself refuses 0.
     */
    private float wideNarrowRatio;

    /**
     Gets the ratio of wide to narrow elements; must be greater than zero.
     */
    public final float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    public final void setWideNarrowRatio(float tmp) {
        // Only strictly positive values pass; 0, negatives and NaN all throw, because every
        // comparison with NaN is false. Example: 2.5f is stored and 0f throws.
        if (tmp > 0.0f) {
            wideNarrowRatio = tmp;
        }
        else {
            throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
        }
    }

    /**
     * BarcodeOptions.setBackColor writes this object's background color. The resolution setter
     * sets dpi on its thickness and on its font unit's size.
     */
    private CaptionSettings measures;

    /**
     Gets label settings.
     */
    public final CaptionSettings getMeasures() {
        return measures;
    }

    final void setMeasures(CaptionSettings tmp) {
        measures = tmp;
    }

    private boolean showCaption;

    /**
     Defines whether to show label on the generated barcode's image or not.
     */
    public final boolean isShowCaption() {
        return showCaption;
    }

    /**
     Defines whether to show label on the generated barcode's image or not.
     */
    public final void setShowCaption(boolean tmp) {
        showCaption = tmp;
    }

    private Length secondaryText;

    /**
     Gets the secondary text size.
     */
    public final Length getSecondaryText() {
        return secondaryText;
    }

    /**
     Sets the secondary text size.
     */
    public final void setSecondaryText(Length tmp) {
        secondaryText = tmp;
    }

    /**
     * getQuietZoneSize reads its length for POSTNET and PLANET; BarcodeOptions sets that length's
     * dpi.
     */
    private LengthHolder quietZone;

    /**
     Gets quiet zone settings.
     */
    public final LengthHolder getQuietZone() {
        return quietZone;
    }

    private void setQuietZone(LengthHolder tmp) {
        quietZone = tmp;
    }

    /**
     * Read by BarcodeOptions.isPatchSuppressed. For PATCH_CODE, any format other than PATCH_ONLY
     * makes the effective rotation 0.
     */
    private PatchSettings barSpacing;

    /**
     Gets bar spacing settings.
     */
    public final PatchSettings getBarSpacing() {
        return barSpacing;
    }

    private void setBarSpacing(PatchSettings tmp) {
        barSpacing = tmp;
    }

    /**
     * Its config length serves as the quiet zone for AUSTRALIA_POST in getQuietZoneSize.
     */
    private CustomerInfoConfig orientation;

    /**
     Gets orientation settings of the Australia Post barcodes.
     */
    public final CustomerInfoConfig getOrientation() {
        return orientation;
    }

    private void setOrientation(CustomerInfoConfig tmp) {
        orientation = tmp;
    }

    /**
     * Supplies aspect ratio, column and row for the seven DATABAR types and for
     * UPCA_GS_1_DATABAR_COUPON.
     */
    private CompositeSettings2 padding;

    /**
     Gets padding settings of the DataBar barcodes.
     */
    public final CompositeSettings2 getPadding() {
        return padding;
    }

    private void setPadding(CompositeSettings2 tmp) {
        padding = tmp;
    }

    private CompositeInfo dataRegion;

    /**
     Gets data region settings.
     */
    public final CompositeInfo getDataRegion() {
        return dataRegion;
    }

    /**
     Sets data region settings.
     */
    public final void setDataRegion(CompositeInfo tmp) {
        dataRegion = tmp;
    }

    /**
     * Supplies aspect ratio, column and row for CODABLOCK_F and GS_1_CODABLOCK_F.
     */
    private MatrixCell patchSettings;

    /**
     Gets settings of the Codablock F barcodes.
     */
    public final MatrixCell getPatchSettings() {
        return patchSettings;
    }

    private void setPatchSettings(MatrixCell tmp) {
        patchSettings = tmp;
    }

    /**
     * Supplies the aspect ratio for DATA_MATRIX and GS_1_DATA_MATRIX in getModuleSize.
     */
    private DataMatrixSettings moduleSettings;

    /**
     Gets module settings of the DataMatrix barcodes.
     */
    public final DataMatrixSettings getModuleSettings() {
        return moduleSettings;
    }

    private void setModuleSettings(DataMatrixSettings tmp) {
        moduleSettings = tmp;
    }

    /**
     * Supplies the aspect ratio for CODE_16_K in getModuleSize.
     */
    private QuietZone quality;

    /**
     Gets settings of the Code16K barcode.
     */
    public final QuietZone getQuality() {
        return quality;
    }

    private void setQuality(QuietZone tmp) {
        quality = tmp;
    }

    private DotCodeSettings dotSettings;

    /**
     Gets settings of the DotCode barcode.
     */
    public final DotCodeSettings getDotSettings() {
        return dotSettings;
    }

    private void setDotSettings(DotCodeSettings tmp) {
        dotSettings = tmp;
    }

    /**
     * BarcodeOptions sets the dpi of its border on each resolution change.
     */
    private Itf14Settings layout;

    /**
     Gets layout settings.
     */
    public final Itf14Settings getLayout() {
        return layout;
    }

    private void setLayout(Itf14Settings tmp) {
        layout = tmp;
    }

    /**
     * Supplies the aspect ratio for five PDF417-related types, but columns and rows only for
     * PDF_417, MICRO_PDF_417 and MACRO_PDF_417.
     */
    private Pdf417Settings stretch;

    /**
     Gets settings of the PDF417 barcode family.
     */
    public final Pdf417Settings getStretch() {
        return stretch;
    }

    private void setStretch(Pdf417Settings tmp) {
        stretch = tmp;
    }

    /**
     * Supplies the aspect ratio for QR, GS_1_QR, MICRO_QR and RECT_MICRO_QR.
     */
    private QrSettings codeSettings;

    /**
     Gets settings of the QR barcode family.
     */
    public final QrSettings getCodeSettings() {
        return codeSettings;
    }

    private void setCodeSettings(QrSettings tmp) {
        codeSettings = tmp;
    }

    /**
     * Its space length is the padding for every encode type except the two UPC-A GS1 coupon types.
     */
    private Supplement symbolSize;

    /**
     Gets symbol sizing settings.
     */
    public final Supplement getSymbolSize() {
        return symbolSize;
    }

    private void setSymbolSize(Supplement tmp) {
        symbolSize = tmp;
    }

    /**
     * Supplies the aspect ratio for MAXI_CODE in getModuleSize.
     */
    private MaxiCodeSettings dimension;

    /**
     Gets dimensional settings of the MaxiCode symbology.
     */
    public final MaxiCodeSettings getDimension() {
        return dimension;
    }

    private void setDimension(MaxiCodeSettings tmp) {
        dimension = tmp;
    }

    /**
     * Supplies the aspect ratio for AZTEC and GS_1_AZTEC in getModuleSize.
     */
    private AztecOptions maxiSettings;

    /**
     Gets settings of the Aztec barcodes.
     */
    public final AztecOptions getMaxiSettings() {
        return maxiSettings;
    }

    private void setMaxiSettings(AztecOptions tmp) {
        maxiSettings = tmp;
    }

    private Code128Settings qrSettings;

    public final Code128Settings getQrSettings() {
        return qrSettings;
    }

    private void setQrSettings(Code128Settings tmp) {
        qrSettings = tmp;
    }

    private CodabarSettings postnetSettings;

    public final CodabarSettings getPostnetSettings() {
        return postnetSettings;
    }

    private void setPostnetSettings(CodabarSettings tmp) {
        postnetSettings = tmp;
    }

    /**
     * Its space length is the padding for UPCA_GS_1_DATABAR_COUPON and UPCA_GS_1_CODE_128_COUPON
     * in getPaddingWidth.
     */
    private SupplementSettings dotCodeSettings;

    /**
     Gets settings used for the UPC-A GS1 coupon barcodes.
     */
    public final SupplementSettings getDotCodeSettings() {
        return dotCodeSettings;
    }

    private void setDotCodeSettings(SupplementSettings tmp) {
        dotCodeSettings = tmp;
    }

    private HanXinSettings gs1Settings;

    public final HanXinSettings getGs1Settings() {
        return gs1Settings;
    }

    private void setGs1Settings(HanXinSettings tmp) {
        gs1Settings = tmp;
    }

    private ValidationOptions compositeSettings;

    public final ValidationOptions getCompositeSettings() {
        return compositeSettings;
    }

    private void setCompositeSettings(ValidationOptions tmp) {
        compositeSettings = tmp;
    }

    /**
     * The getter is package-private, so outside this package the object is reached through
     * BarcodeSettingsAccessor.dataMatrixSettingsOf.
     */
    private ToggleSettings dataMatrixSettings;

    final ToggleSettings getDataMatrixSettings() {
        return dataMatrixSettings;
    }

    private void setDataMatrixSettings(ToggleSettings tmp) {
        dataMatrixSettings = tmp;
    }

    /**
     Initializes a new instance of the BarcodeSettings type.
     */
    BarcodeSettings() {
        // Creates each sub-settings object once. Most setters are private, so apart from
        // symbology, measures and dataRegion these references are assigned only here. That lets
        // BarcodeOptions reach into them on every resolution change.
        setSymbology(new FourSidedSettings());
        setMeasures(new CaptionSettings());
        setDotCodeSettings(new SupplementSettings());
        setPostnetSettings(new CodabarSettings());
        setMaxiSettings(new AztecOptions());
        setDimension(new MaxiCodeSettings());
        setSymbolSize(new Supplement());
        setCodeSettings(new QrSettings());
        setStretch(new Pdf417Settings());
        setLayout(new Itf14Settings());
        setDotSettings(new DotCodeSettings());
        setQuality(new QuietZone());
        setModuleSettings(new DataMatrixSettings());
        setPatchSettings(new MatrixCell());
        setPadding(new CompositeSettings2());
        setOrientation(new CustomerInfoConfig());
        setQuietZone(new LengthHolder());
        setDataMatrixSettings(new ToggleSettings());
        setBarSpacing(new PatchSettings());
        setDataRegion(new CompositeInfo());
        setQrSettings(new Code128Settings());
        setGs1Settings(new HanXinSettings());
        setCompositeSettings(new ValidationOptions());
    }

    /**
     * The setter keeps the caller's array reference, so later writes to that array show through
     * the getter.
     */
    private int[] codeValues;

    final int[] getCodeValues() {
        return codeValues;
    }

    final void setCodeValues(int[] tmp) {
        codeValues = tmp;
    }

    /**
     * BarcodeOptions.setBackColor keeps this equal to its own background color by passing a new
     * Color with the same RGB.
     */
    private Color secondaryColor = new Color(0);

    final Color getSecondaryColor() {
        return secondaryColor;
    }

    final void setSecondaryColor(Color tmp) {
        secondaryColor = tmp;
    }

    /**
     * BarcodeOptions.setBackgroundImage stores the same Margins reference here that it keeps
     * itself. BarcodeSettingsAccessor.altBackgroundOf reads it.
     */
    private Margins altBackground;

    final Margins getAltBackground() {
        return altBackground;
    }

    final void setAltBackground(Margins tmp) {
        altBackground = tmp;
    }

    /**
     * Holds the resolution in dpi as written by BarcodeOptions.setResolution; it stays 0 until
     * that runs.
     */
    private float moduleWidth;

    final float getModuleWidth() {
        return moduleWidth;
    }

    final void setModuleWidth(float tmp) {
        moduleWidth = tmp;
    }

    final int getPaddingWidth() {
        // The two coupon types read their padding from dotCodeSettings and all others from
        // symbolSize. Either length is converted to whole pixels at the dpi BarcodeOptions last
        // applied.
        if ((getEncodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
                || (getEncodeType() == EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            return getDotCodeSettings().getSpace().getIntPixels();
        }
        return getSymbolSize().getSpace().getIntPixels();
    }

    final int getQuietZoneSize() {
        // Only POSTNET, PLANET and AUSTRALIA_POST get a quiet zone here; every other type, and a
        // null encode type, yields 0.
        if ((getEncodeType() == EncodeTypes.POSTNET) || (getEncodeType() == EncodeTypes.PLANET)) {
            return getQuietZone().getLength().getIntPixels();
        }
        else if (getEncodeType() == EncodeTypes.AUSTRALIA_POST) {
            return getOrientation().getConfig().getIntPixels();
        }
        else {
            return 0;
        }
    }

    final float getModuleSize() {
        // Each listed family reads the aspect ratio of its own settings object. Types that are not
        // listed, including a null encode type, get 1.0f. Example: GS_1_QR takes codeSettings'
        // ratio, DATABAR_LIMITED takes padding's, and CODE_128 gets 1.0f.
        if ((getEncodeType() == EncodeTypes.AZTEC) || (getEncodeType() == EncodeTypes.GS_1_AZTEC)) {
            return getMaxiSettings().getAspectRatio();
        }
        else if (getEncodeType() == EncodeTypes.MAXI_CODE) {
            return getDimension().getAspectRatio();
        }
        else if ((getEncodeType() == EncodeTypes.QR) || (getEncodeType() == EncodeTypes.GS_1_QR) || (getEncodeType() == EncodeTypes.MICRO_QR) || (getEncodeType() == EncodeTypes.RECT_MICRO_QR)) {
            return getCodeSettings().getAspectRatio();
        }
        else if ((getEncodeType() == EncodeTypes.PDF_417) || (getEncodeType() == EncodeTypes.MICRO_PDF_417) || (getEncodeType() == EncodeTypes.MACRO_PDF_417) || (getEncodeType() == EncodeTypes.GS_1_COMPOSITE_BAR) || (getEncodeType() == EncodeTypes.GS_1_MICRO_PDF_417)) {
            return getStretch().getAspectRatio();
        }
        else if (getEncodeType() == EncodeTypes.DOT_CODE) {
            return getDotSettings().getAspectRatio();
        }
        else if (getEncodeType() == EncodeTypes.CODE_16_K) {
            return getQuality().getAspectRatio();
        }
        else if ((getEncodeType() == EncodeTypes.DATA_MATRIX) || (getEncodeType() == EncodeTypes.GS_1_DATA_MATRIX)) {
            return getModuleSettings().getAspectRatio();
        }
        else if ((getEncodeType() == EncodeTypes.CODABLOCK_F) || (getEncodeType() == EncodeTypes.GS_1_CODABLOCK_F)) {
            return getPatchSettings().getAspectRatio();
        }
        else if ((getEncodeType() == EncodeTypes.DATABAR_EXPANDED) || (getEncodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_LIMITED) || (getEncodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_TRUNCATED) || (getEncodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return getPadding().getAspectRatio();
        }
        else {
            return 1.0f;
        }
    }

    final int getColumns() {
        // Unlisted types report 0 columns. GS_1_COMPOSITE_BAR and GS_1_MICRO_PDF_417 are not in
        // this list, so they also report 0 here, although getModuleSize maps them to stretch.
        if ((getEncodeType() == EncodeTypes.PDF_417) || (getEncodeType() == EncodeTypes.MICRO_PDF_417) || (getEncodeType() == EncodeTypes.MACRO_PDF_417)) {
            return getStretch().getColumns();
        }
        else if ((getEncodeType() == EncodeTypes.CODABLOCK_F) || (getEncodeType() == EncodeTypes.GS_1_CODABLOCK_F)) {
            return getPatchSettings().getColumn();
        }
        else if ((getEncodeType() == EncodeTypes.DATABAR_EXPANDED) || (getEncodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_LIMITED) || (getEncodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_TRUNCATED) || (getEncodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return getPadding().getColumn();
        }
        else {
            return 0;
        }
    }

    final void setColumns(int tmp) {
        // Writes all three settings objects regardless of the current encode type. The count
        // therefore holds if the type later switches between the PDF417, Codablock and DataBar
        // groups.
        getStretch().setColumns(tmp);
        getPatchSettings().setColumn(tmp);
        getPadding().setColumn(tmp);
    }

    final int getRows() {
        // Uses the same type groups as getColumns and likewise returns 0 for any other type.
        if ((getEncodeType() == EncodeTypes.PDF_417) || (getEncodeType() == EncodeTypes.MICRO_PDF_417) || (getEncodeType() == EncodeTypes.MACRO_PDF_417)) {
            return getStretch().getRows();
        }
        else if ((getEncodeType() == EncodeTypes.CODABLOCK_F) || (getEncodeType() == EncodeTypes.GS_1_CODABLOCK_F)) {
            return getPatchSettings().getRow();
        }
        else if ((getEncodeType() == EncodeTypes.DATABAR_EXPANDED) || (getEncodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_LIMITED) || (getEncodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_STACKED) || (getEncodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) || (getEncodeType() == EncodeTypes.DATABAR_TRUNCATED) || (getEncodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return getPadding().getRow();
        }
        else {
            return 0;
        }
    }

    final void setRows(int tmp) {
        // Like setColumns, this writes the row count to all three settings objects at once.
        getStretch().setRows(tmp);
        getPatchSettings().setRow(tmp);
        getPadding().setRow(tmp);
    }

    @Override
    public final int hashCode() {
        // Folds each field in as hash = hash * -1521134295 + fieldHash, and int overflow wraps
        // silently. Every object getter is dereferenced, so encodeType, text, textFont and
        // extraTextFont must be set first. backColor, altBackground, secondaryText, barSpacing,
        // dataRegion, qrSettings, dataMatrixSettings and codeValues are not included, so they
        // never affect the result.
        int hashCode = -1368535481;
        hashCode = (hashCode * -1521134295) + getEncodeType().hashCode();
        hashCode = (hashCode * -1521134295) + getText().hashCode();
        hashCode = (hashCode * -1521134295) + getTextFont().hashCode();
        hashCode = (hashCode * -1521134295) + getExtraTextFont().hashCode();
        hashCode = (hashCode * -1521134295) + getForeColor().hashCode();
        hashCode = (hashCode * -1521134295) + getSymbology().hashCode();
        hashCode = (hashCode * -1521134295) + Boolean.valueOf(isShowText()).hashCode();
        hashCode = (hashCode * -1521134295) + getChecksumMode().hashCode();
        hashCode = (hashCode * -1521134295) + Boolean.valueOf(isAddBorder()).hashCode();
        hashCode = (hashCode * -1521134295) + Float.valueOf(getWideNarrowRatio()).hashCode();
        hashCode = (hashCode * -1521134295) + getMeasures().hashCode();
        hashCode = (hashCode * -1521134295) + Boolean.valueOf(isShowCaption()).hashCode();
        hashCode = (hashCode * -1521134295) + getQuietZone().hashCode();
        hashCode = (hashCode * -1521134295) + getOrientation().hashCode();
        hashCode = (hashCode * -1521134295) + getPadding().hashCode();
        hashCode = (hashCode * -1521134295) + getPatchSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getModuleSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getQuality().hashCode();
        hashCode = (hashCode * -1521134295) + getDotSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getLayout().hashCode();
        hashCode = (hashCode * -1521134295) + compositeSettings.hashCode();
        hashCode = (hashCode * -1521134295) + getStretch().hashCode();
        hashCode = (hashCode * -1521134295) + getCodeSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getSymbolSize().hashCode();
        hashCode = (hashCode * -1521134295) + getDimension().hashCode();
        hashCode = (hashCode * -1521134295) + getMaxiSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getPostnetSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getGs1Settings().hashCode();
        hashCode = (hashCode * -1521134295) + getDotCodeSettings().hashCode();
        hashCode = (hashCode * -1521134295) + getSecondaryColor().hashCode();
        hashCode = (hashCode * -1521134295) + Float.valueOf(getModuleWidth()).hashCode();
        return hashCode;
    }
}
