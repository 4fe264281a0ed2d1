package com.aspose.barcode.barcoderecognition;

/**
 * Bundle of scan parameters. Instances come only from the four static presets, because the
 * constructor is package-private.
 */
public final class ScanPreset
{

    /// <summary>
    /// Lengths of potential barcodes
    /// </summary>
    private java.util.List<Integer> lengths;

    /// <summary>
    /// Small barcode detection boundary 
    /// </summary>
    private float minModuleSize;

    /// <summary>
    /// Big barcode detection boundary 
    /// </summary>
    private float maxModuleSize;

    /// <summary>
    /// The barcode mirrored condition
    /// </summary>
    private boolean inverted;

    /// <summary>
    /// Selected scanning mode
    /// </summary>
    private int mode;

    /// <summary>
    /// Gets the length.
    /// </summary>
    /// <returns>The length.</returns>
    public java.util.List<Integer> getLengths()
    {
        // Returns the live list, so changes made through it alter this preset.
        return lengths;
    }

    /// <summary>
    /// Sets the length.
    /// </summary>
    public void setLengths(java.util.List<Integer> value)
    {
        // Stores the reference as given. Later changes to the caller's list show up here.
        lengths = value;
    }

    /// <summary>
    /// Min module size.
    /// </summary>
    /// <returns>The module size.</returns>
    public float getMinModuleSize()
    {
        return minModuleSize;
    }

    public void setMinModuleSize(float value)
    {
        minModuleSize = value;
    }

    /// <summary>
    /// Max module size.
    /// </summary>
    /// <returns>The module size.</returns>
    public float getMaxModuleSize()
    {
        return maxModuleSize;
    }

    public void setMaxModuleSize(float value)
    {
        maxModuleSize = value;
    }

    /// <summary>
    /// Inverts barcode representation.
    /// </summary>
    /// <returns>The inverted barcode mode.</returns>
    public boolean isInverted()
    {
        return inverted;
    }

    public void setInverted(boolean value)
    {
        inverted = value;
    }

    /// <summary>
    /// Gets the scanning Mode.
    /// </summary>
    /// <returns>The mode.</returns>
    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
    }

    /// <summary>
    /// Creates configuration for high performance mode
    /// </summary>
    /// <returns>Lengths = 15, ModuleSize = 0.5f, 0.8f, InversedImage = true </returns>
    public static ScanPreset highPerformance()
    {
        // Each call builds a new preset, so callers can change the result without touching other
        // presets.
        return new ScanPreset(com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.highPerformance);
    }

    /// <summary>
    /// Creates configuration for normal quality mode
    /// </summary>
    /// <returns>Lengths = 15, ModuleSize = 0.3f, 0.8f, InversedImage = true </returns>
    public static ScanPreset normalQuality()
    {
        return new ScanPreset(com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.normalQuality);
    }

    /// <summary>
    /// Creates configuration for high quality mode
    /// </summary>
    /// <returns>Lengths = 10, ModuleSize = 0.3f, 0.8f, InversedImage = false </returns>
    public static ScanPreset highQuality()
    {
        return new ScanPreset(com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.highQuality);
    }

    /// <summary>
    /// Creates configuration for max quality mode
    /// </summary>
    /// <returns>Lengths = 10, ModuleSize = 0.1f, 0.7f, InversedImage = false </returns>
    public static ScanPreset maxQuality()
    {
        return new ScanPreset(com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.maxQuality);
    }


    /// <summary>
    /// The available scan modes
    /// </summary>
    static final class ScanQualityMode extends com.aspose.python.barcode.internal.arrays.EnumBase
    {
        /// Lengths = 15, ModuleSize = 0.5, 0.8, InversedImage = true
        public static final int highPerformance =0;

        /// Lengths = 15, ModuleSize = 0.3, 0.8, InversedImage = true
        public static final int normalQuality =1;

        /// Lengths = 10, ModuleSize = 0.3, 0.8, InversedImage = false
        public static final int highQuality =2;

        /// Lengths = 10, ModuleSize = 0.1, 0.7, InversedImage = false
        public static final int maxQuality =3;

        /**
         * Never called. It only stops instances of this constant holder from being made.
         */
        @SuppressWarnings("unused")
        private ScanQualityMode()
        {
        }

        /**
         * Registers a display name for each integer constant with EnumBase. A constant added
         * without an addValue line has no registered name.
         */
        static
        {
            com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.class, Integer.class) {{
                addValue("HighPerformance", highPerformance);
                addValue("NormalQuality", normalQuality);
                addValue("HighQuality", highQuality);
                addValue("MaxQuality", maxQuality);
            }});
        }
    }

    /// <summary>
    /// Initializes a new instance of the class with specific scanning preset.
    /// </summary>
    /// 
    ///  <param name="mode">The specified scanning preset.</param>
    ScanPreset(int mode)
    {
        // Each case overwrites all five settings except mode, which stays at its default of 0.
        switch (mode)
        {
            case com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.highPerformance:
                applyHighPerformance();
                break;
            case com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.normalQuality:
                applyNormalQuality();
                break;
            case com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.highQuality:
                applyHighQuality();
                break;
            case com.aspose.barcode.barcoderecognition.ScanPreset.ScanQualityMode.maxQuality:
                applyMaxQuality();
                break;
            // Any unknown mode value falls back to the normal-quality settings and does not throw.
            default:
                applyNormalQuality();
                break;
        }
    }

    /// <summary>
    /// Preset for high performance mode: Lengths = 15, ModuleSize = 0.5f, 0.8f, InversedImage = true
    /// </summary>
    private void applyHighPerformance()
    {
        // A fresh list on each apply, so presets never share one lengths list.
        setLengths(new java.util.ArrayList<Integer>());
        getLengths().add(15);
        setMinModuleSize(0.8f);
        setMaxModuleSize(0.5f);
        setInverted(true);
    }

    /// <summary>
    /// Preset for normal quality mode: Lengths = 15, ModuleSize = 0.3f, 0.8f, InversedImage = true
    /// </summary>
    private void applyNormalQuality()
    {
        // Same shape as the other presets: one length entry, two module sizes and the inverted
        // flag.
        setLengths(new java.util.ArrayList<Integer>());
        getLengths().add(15);
        setMinModuleSize(0.8f);
        setMaxModuleSize(0.3f);
        setInverted(true);
    }

    /// <summary>
    /// Preset for high quality mode: Lengths = 10, ModuleSize = 0.3f, 0.8f, InversedImage = false
    /// </summary>
    private void applyHighQuality()
    {
        setLengths(new java.util.ArrayList<Integer>());
        getLengths().add(10);
        setMinModuleSize(0.8f);
        setMaxModuleSize(0.3f);
        setInverted(false);
    }

    /// <summary>
    /// Preset for max quality mode: Lengths = 10, ModuleSize = 0.1f, 0.7f, InversedImage = false
    /// </summary>
    private void applyMaxQuality()
    {
        setLengths(new java.util.ArrayList<Integer>());
        getLengths().add(10);
        setMinModuleSize(0.7f);
        setMaxModuleSize(0.1f);
        setInverted(false);
    }

}
