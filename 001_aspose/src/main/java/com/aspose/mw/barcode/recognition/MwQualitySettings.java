package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Barcode quality settings
 */
public class MwQualitySettings extends MwJavaWrapper<RecognitionSettings>
{
    /**
     * Initializes the instance of the MwQualitySettings class
     * @throws MwBarcodeException
     */
    public MwQualitySettings() throws MwBarcodeException
    {
        // Starts from the same native preset as getNormalQuality.
        super(RecognitionSettings.createNormalQuality());
    }

    /**
     * Initializes the instance of the MwQualitySettings class by other instance
     * @param Settings the settings to take the values from
     */
    public MwQualitySettings(MwQualitySettings Settings) throws MwBarcodeException
    {
        // Wraps a native object of its own, then copies each setting across via copySettings.
        // Settings must be non-null.
        super(RecognitionSettings.createNormalQuality());
        MwQualitySettings.copySettings(Settings, this);
    }

    MwQualitySettings(RecognitionSettings nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    /**
     * No extra initialization is needed.
     */
    @Override
    protected void init() throws MwBarcodeException { }

    /**
     * High performance quality settings
     * @return Returns high performance quality settings
     * @throws MwBarcodeException
     */
    public static MwQualitySettings getHighPerformance() throws MwBarcodeException
    {
        // Any failure is printed and rethrown as MwBarcodeException carrying only the message; the
        // original exception is not attached as a cause. The other presets follow the same
        // pattern.
        try
        {
            return new MwQualitySettings(RecognitionSettings.createHighPerformance());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Normal quality settings
     * @return Returns normal quality settings
     * @throws MwBarcodeException
     */
    public static MwQualitySettings getNormalQuality() throws MwBarcodeException
    {
        try
        {
            return new MwQualitySettings(RecognitionSettings.createNormalQuality());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * High quality settings
     * @return Returns high quality settings
     * @throws MwBarcodeException
     */
    public static MwQualitySettings getHighQuality() throws MwBarcodeException
    {
        try
        {
            return new MwQualitySettings(RecognitionSettings.createHighQuality());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Max quality settings
     * @return Returns max quality settings
     * @throws MwBarcodeException
     */
    public static MwQualitySettings getMaxQuality() throws MwBarcodeException
    {
        try
        {
            return new MwQualitySettings(RecognitionSettings.createMaxQuality());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * X dimension
     * @return XDimension - x dimension of single barcode module (enum).
     */
    public int getXDimension()
    {
        // Modes are exchanged as the int values of their enums and converted back with fromValue
        // in the setters.
        return getNativeObject().getXDimensionMode().getValue();
    }
    public void setXDimension(int value)
    {
        getNativeObject().setXDimensionMode(XDimensionMode.fromValue(value));
    }

    /**
     * Minimal X dimension
     * @return X dimension for single barcode module
     */
    public float getMinimalXDimension()
    {
        return getNativeObject().getXDimension();
    }
    public void setMinimalXDimension(float value)
    {
        getNativeObject().setXDimension(value);
    }

    /**
     * Barcode recognition quality mode
     */
    public int getBarcodeQuality()
    {
        return getNativeObject().getQualityMode().getValue();
    }
    public void setBarcodeQuality(int value)
    {
        getNativeObject().setQualityMode(BarcodeQualityMode.fromValue(value));
    }

    /**
     * Deconvolution mode
     */
    public int getDeconvolution()
    {
        return getNativeObject().getDeconvolutionMode().getValue();
    }
    public void setDeconvolution(int value)
    {
        getNativeObject().setDeconvolutionMode(DeconvolutionMode.fromValue(value));
    }

    /**
     * Mode of detection inverse image
     */
    public int getInverseImage()
    {
        return getNativeObject().getInverseImageMode().getValue();
    }
    public void setInverseImage(int value)
    {
        getNativeObject().setInverseImageMode(InverseImageMode.fromValue(value));
    }

    /**
     * Mode of processing complex background
     */
    public int getComplexBackground()
    {
        return getNativeObject().getComplexBackgroundMode().getValue();
    }
    public void setComplexBackground(int value)
    {
        getNativeObject().setComplexBackgroundMode(ComplexBackgroundMode.fromValue(value));
    }

    /**
     * Allow detection incorrect barcodes
     */
    public boolean getAllowIncorrectBarcodes()
    {
        return getNativeObject().getExtraOption();
    }
    public void setAllowIncorrectBarcodes(boolean value)
    {
        getNativeObject().setExtraOption(value);
    }

    /**
     * Copy settings from one to another MwQualitySettings
     * @param settings the MwQualitySettings from
     * @param settings1 the MwQualitySettings to
     */
    static void copySettings(MwQualitySettings settings, MwQualitySettings settings1)
    {
        // Copies field by field from settings into settings1. A setting added to this class must
        // also be added here, or copies will silently keep the old value.
        settings1.setXDimension(settings.getXDimension());
        settings1.setMinimalXDimension(settings.getMinimalXDimension());
        settings1.setBarcodeQuality(settings.getBarcodeQuality());
        settings1.setDeconvolution(settings.getDeconvolution());
        settings1.setInverseImage(settings.getInverseImage());
        settings1.setComplexBackground(settings.getComplexBackground());
        settings1.setAllowIncorrectBarcodes(settings.getAllowIncorrectBarcodes());
    }
}
