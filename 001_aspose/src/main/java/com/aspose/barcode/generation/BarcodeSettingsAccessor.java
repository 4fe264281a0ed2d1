package com.aspose.barcode.generation;


import java.awt.Color;

/**
 * Gives access to internal contents of a BarcodeSettings instance.
 */
public class BarcodeSettingsAccessor {

    /**
     * Gets background of a barcode.
     */
    public static Margins backgroundOf(BarcodeSettings container) { return container.getBackColor(); }

    /**
     * Gets alternative background of a barcode.
     */
    public static Margins altBackgroundOf(BarcodeSettings container) { return container.getAltBackground(); }

    /**
     * Gets size of the quiet zone around a barcode.
     */
    public static int quietZoneSizeOf(BarcodeSettings container) { return container.getQuietZoneSize(); }

    /**
     * Gets secondary color of a barcode.
     */
    public static Color secondaryColorOf(BarcodeSettings container) { return container.getSecondaryColor(); }

    /**
     * Gets the data matrix settings of a barcode.
     */
    public static ToggleSettings dataMatrixSettingsOf(BarcodeSettings container) { return container.getDataMatrixSettings(); }

    /**
     * Gets the module size of a barcode.
     */
    public static float moduleSizeOf(BarcodeSettings container) { return container.getModuleSize(); }

    /**
     * Gets the size of the padding around a barcode.
     */
    public static int paddingWidthOf(BarcodeSettings container) { return container.getPaddingWidth(); }

    /**
     * Gets the text of a CaptionSettings instance.
     */
    public static String infoTextOf(CaptionSettings container) { return container.getLabel(); }

    /**
     * Gets the number of columns in the encoded barcode.
     */
    public static int columnsOf(BarcodeSettings container) { return container.getColumns(); }

    /**
     * Gets the number of rows in the encoded barcode.
     */
    public static int rowsOf(BarcodeSettings container) { return container.getRows(); }

    /**
     * Gets the EncodeTypeInfo of a BarcodeSettings instance.
     */
    public static EncodeTypeInfo encodeTypeOf(BarcodeSettings container) { return container.getEncodeType(); }

    /**
     * Sets the EncodeTypeInfo of a BarcodeSettings instance.
     */
    public static void setEncodeTypeOf(BarcodeSettings container, EncodeTypeInfo value) { container.setEncodeType(value); }

    /**
     * Sets the text of a BarcodeSettings instance.
     */
    public static void setTextOf(BarcodeSettings container, String value) { container.setText(value); }

    /**
     * Gets the text of a BarcodeSettings instance.
     */
    public static String textOf(BarcodeSettings container) { return container.getText(); }

}
