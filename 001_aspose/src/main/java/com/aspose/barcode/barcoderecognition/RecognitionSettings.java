/*
 * Holds seven barcode recognition options: x-dimension mode and value, quality, deconvolution,
 * inverse-image and complex-background modes, and an extra flag. The four public factories pass a
 * RecognitionMode constant to the private constructor, which switches to one apply*Defaults
 * method, and each of those methods sets all seven options through the setters. The
 * package-private no-argument constructor delegates to the normal-quality preset. The copy
 * constructor and `assignFrom` both route through `copyValues`, so every construction path leaves
 * all seven fields assigned.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class RecognitionSettings
{

	private XDimensionMode xDimensionMode;
	private float xDimension;
	private BarcodeQualityMode qualityMode;
	private DeconvolutionMode deconvolutionMode;
	private InverseImageMode inverseImageMode;
	private ComplexBackgroundMode complexBackgroundMode;
	private boolean extraOption;

	/**
	 * Returns settings, which provides high execution performance.
	 * 
	 * @return configured RecognitionSettings
	 */
	public static RecognitionSettings createHighPerformance()	{return new RecognitionSettings(RecognitionMode.highPerformance);}

	/**
	 * Returns settings, which provides execution performance normal quality
	 * recognition of barcode.
	 * 
	 * @return configured RecognitionSettings
	 */
	public static RecognitionSettings createNormalQuality()	{return new RecognitionSettings(RecognitionMode.normalQuality);}

	/**
	 * Returns settings, which provides execution performance high quality
	 * recognition of barcode.
	 * 
	 * @return configured RecognitionSettings
	 */
	public static RecognitionSettings createHighQuality()	{return new RecognitionSettings(RecognitionMode.highQuality);}

	/**
	 * Returns settings, which provides execution performance max quality
	 * recognition of barcode.
	 * 
	 * @return configured RecognitionSettings
	 */
	public static RecognitionSettings createMaxQuality()	{return new RecognitionSettings(RecognitionMode.maxQuality);}
	
    /** 
     X-dimension mode.
     */
    public XDimensionMode getXDimensionMode()
    {
    	return xDimensionMode;
    }
    public void setXDimensionMode(XDimensionMode value)
    {
    	xDimensionMode = value;
    }

    /**
     X-dimension, the unit of bar/space of one-dimensional barcodes.
     */  
    public float getXDimension()
    {
    	return xDimension;
    }
    public void setXDimension(float value)
    {
    	xDimension = value;
    }

    /**
     Recognition quality mode.
     */
    public BarcodeQualityMode getQualityMode()
    {
    	return qualityMode;
    }
    public void setQualityMode(BarcodeQualityMode value)
    {
		qualityMode = value;
    }

    /**
     Deconvolution mode.
     */
    public DeconvolutionMode getDeconvolutionMode()
    {
    	return deconvolutionMode;
    }
    public void setDeconvolutionMode(DeconvolutionMode value)
    {
    	deconvolutionMode = value;
    }

    /** 
     Inverse image processing mode
     */
    public InverseImageMode getInverseImageMode()
    {
    	return inverseImageMode;
    }
    public void setInverseImageMode(InverseImageMode value)
    {
    	inverseImageMode = value;
    }

    /**
     Complex background proccessing mode.
     */
    public ComplexBackgroundMode getComplexBackgroundMode()
    {
    	return complexBackgroundMode;
    }
    public void setComplexBackgroundMode(ComplexBackgroundMode value)
    {
		complexBackgroundMode = value;
    }

    /**
     Additional recognition flag; every predefined mode sets it to false.
     */
    public boolean getExtraOption()
    {
    	return extraOption;
    }
	
	public void setExtraOption(boolean value)
    {
		extraOption = value;
    }


	/**
	 * Copies all seven options through the getters and setters, so enum values are shared by
	 * reference. Both arguments must be non-null.
	 */
	static void copyValues(RecognitionSettings from, RecognitionSettings to)
	{
		to.setXDimensionMode(from.getXDimensionMode());
		to.setXDimension(from.getXDimension());
		to.setQualityMode(from.getQualityMode());
		to.setDeconvolutionMode(from.getDeconvolutionMode());
		to.setInverseImageMode(from.getInverseImageMode());
		to.setComplexBackgroundMode(from.getComplexBackgroundMode());
		to.setExtraOption(from.getExtraOption());
	}

    /**
     * Gives the same values as `createNormalQuality`.
     */
    RecognitionSettings()
    {
    	this(RecognitionMode.normalQuality);
    }

    RecognitionSettings(RecognitionSettings other)
    {
    	copyValues(other, this);
    }

	/**
	 * Overwrites every option of this existing instance in place, which is how SettingsCopier
	 * applies one settings object onto another.
	 */
	void assignFrom(RecognitionSettings other)
	{
		copyValues(other, this);
	}
   
   /**
    Creates instance of the class, setting default values.
    @param regime - Predefined Recognition modes for different recognition quality.
    */    
    private RecognitionSettings(int regime)
    {
		// Selects a preset by its integer code. A value outside 0 to 3, for example 7, falls
		// through to `default` and receives the normal-quality preset.
		switch (regime)
        {
			case RecognitionMode.highPerformance:
				applyHighPerformanceDefaults();
        		break;
			case RecognitionMode.normalQuality:
				applyNormalDefaults();
				break;
			case RecognitionMode.highQuality:
				applyHighQualityDefaults();
				break;
			case RecognitionMode.maxQuality:
				applyMaxQualityDefaults();
				break;
            default:
				applyNormalDefaults();
                break;
        }
    }

	/**
	 * The only preset with x-dimension 2; it also uses HIGH quality mode and FAST deconvolution,
	 * with inverse-image and complex-background processing both disabled.
	 */
	private void applyHighPerformanceDefaults()
	{
		setXDimensionMode(XDimensionMode.NORMAL);
		setXDimension(2);
		setQualityMode(BarcodeQualityMode.HIGH);
		setDeconvolutionMode(DeconvolutionMode.FAST);
		setInverseImageMode(InverseImageMode.DISABLED);
		setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
		setExtraOption(false);
	}

	/**
	 * Uses x-dimension 1 with NORMAL x-dimension mode, quality and deconvolution, and both extra
	 * image passes disabled.
	 */
	private void applyNormalDefaults()
	{
		setXDimensionMode(XDimensionMode.NORMAL);
		setXDimension(1);
		setQualityMode(BarcodeQualityMode.NORMAL);
		setDeconvolutionMode(DeconvolutionMode.NORMAL);
		setInverseImageMode(InverseImageMode.DISABLED);
		setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
		setExtraOption(false);
	}

	/**
	 * Differs from the normal preset by using SMALL x-dimension mode, LOW quality mode, SLOW
	 * deconvolution and enabled inverse-image processing.
	 */
	private void applyHighQualityDefaults()
	{
		setXDimensionMode(XDimensionMode.SMALL);
		setXDimension(1);
		setQualityMode(BarcodeQualityMode.LOW);
		setDeconvolutionMode(DeconvolutionMode.SLOW);
		setInverseImageMode(InverseImageMode.ENABLED);
		setComplexBackgroundMode(ComplexBackgroundMode.DISABLED);
		setExtraOption(false);

	}

	/**
	 * Identical to the high-quality preset except that complex-background processing is also
	 * enabled.
	 */
	private void applyMaxQualityDefaults()
	{
		setXDimensionMode(XDimensionMode.SMALL);
		setXDimension(1);
		setQualityMode(BarcodeQualityMode.LOW);
		setDeconvolutionMode(DeconvolutionMode.SLOW);
		setInverseImageMode(InverseImageMode.ENABLED);
		setComplexBackgroundMode(ComplexBackgroundMode.ENABLED);
		setExtraOption(false);
	}

	/**
	 * The int constants are compile-time constants, which lets the private constructor use them as
	 * switch cases.
	 */
	private static final class RecognitionMode extends EnumBase
	{
		public static final int highPerformance = 0;
		public static final int normalQuality = 1;
		public static final int highQuality = 2;
		public static final int maxQuality = 3;

		static
		{
			// The static initializer registers the four constants with EnumBase under readable
			// names, using an anonymous PlainInfo subclass whose initializer block calls addValue.
			EnumBase.register
			(new PlainInfo(RecognitionMode.class, Integer.class)
			{{
				addValue("HighPerformance", (long)highPerformance);
				addValue("NormalQuality", (long)normalQuality);
				addValue("HighQuality", (long)highQuality);
				addValue("MaxQuality", (long)maxQuality);
			}});
		}
	}
}
