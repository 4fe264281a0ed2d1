package com.aspose.barcode.generation;


import com.aspose.python.barcode.internal.validation.DefaultLicenseValidator;
import com.aspose.python.barcode.internal.validation.EncodedString;
import com.aspose.python.barcode.internal.validation.LicenseValidator;

import java.awt.Color;
import java.util.Objects;

/**
 Represents the most common settings of the barcode generator.
 */
public class BarcodeOptions
{
	private static String evaluationWatermark = "ASPOSE.BARCODE EVALUATION VERSION";
	private final LicenseValidator watermarkBuffer = new DefaultLicenseValidator(evaluationWatermark);
	
	private float resolution;
		
	/**
	 Resolution in dpi.
	 */
	public float getResolution() 
	{ 
		return this.resolution; 
	}	
		
	public void setResolution(float value)
	{
		// Setting the current value does nothing, even 0 on a fresh instance whose resolution is
		// still 0, because only a changed value is range-checked. NaN differs from every value and
		// fails the positive test, so it throws.
		if (this.resolution != value)
		{
			if (value > 0.0f)
			{
				this.resolution = value;
				this.getEncodeSettings().setModuleWidth(this.resolution);
				// The module width and every Length reached by applyResolution take the same dpi.
				// The primary and secondary text fonts and the encode settings' text fonts must be
				// set first, since they start null.
				applyResolution(this.resolution);
			}
			else
			{
				throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
			}
		}
	}
	
	private float rotation;
	
	/**
	 Rotation angle in degrees.
	 */
	public float getRotation() 
	{ 
		return this.rotation; 
	}	
	
	public void setRotation(float value)
	{
		// Java's % keeps the dividend's sign, so 450 becomes 90, -450 becomes -90, and 360 becomes
		// 0.
		this.rotation = value % 360.0f;	
	}
	
	/**
	 * Get rotation value in use.
	 *
	 * @return Rotation degrees.
	 */
	float getEffectiveRotation()
	{
		// Patch codes in any format other than PATCH_ONLY are drawn unrotated, whatever
		// getRotation() holds.
		if (isPatchSuppressed())
		{
			return 0;
		}
		return getRotation();
	}
	
	/**
	 * Check if patch code rotation should be suppressed.
	 *
	 * @return If patch code rotation should be suppressed.
	 */
	private boolean isPatchSuppressed()
	{
		return getEncodeSettings().getEncodeType() == EncodeTypes.PATCH_CODE && getEncodeSettings().getBarSpacing().getFormat() != PatchFormat.PATCH_ONLY;
	}
	
	private TextSettings leftCaption;
	
	/**
	 Settings of the left caption.
	 */
	public TextSettings getLeftCaption() 
	{ 
		return leftCaption; 
	}
	
	void setLeftCaption(TextSettings value)
	{
		this.leftCaption = value;
	}	
	
	private TextSettings rightCaption;
	
	/**
	 Settings of the right caption.
	 */
	public TextSettings getRightCaption() 
	{ 
		return rightCaption; 
	}
	
	void setRightCaption(TextSettings value)
	{
		rightCaption = value;
	}
	
	private CompositeSettings layoutSettings;
	
	/**
	 Settings of the barcode layout.
	 */
	public CompositeSettings getLayoutSettings() 
	{ 
		return this.layoutSettings; 
	}
	
	void setLayoutSettings(CompositeSettings value)
	{
		this.layoutSettings = value;
	}
	
	private boolean enabled = true;
	
	/**
	 Whether these options are enabled.
	 */
	public boolean isEnabled() 
	{ 
		return this.enabled; 
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	private Color backColor = new Color(0);
	
	/**
	 Background color for the barcode image and for its captions.
	 */
	public Color getBackColor() 
	{ 
		return this.backColor; 
	}	
	
	public void setBackColor(Color value)
	{
		// new Color(int) drops alpha, so a translucent 0x80FF0000 is stored as opaque red. Three
		// separate copies keep the options, the encode settings and the caption from sharing one
		// instance. A null value throws NullPointerException.
		this.backColor = new Color(value.getRGB());
		this.getEncodeSettings().setSecondaryColor(new Color(value.getRGB()));
		this.getEncodeSettings().getMeasures().setBackgroundColor(new Color(value.getRGB()));
	}
	
	private Margins backgroundImage;
	
	/**
	 Background image for the barcode.
	 */
	Margins getBackgroundImage()
	{ 
		return this.backgroundImage; 
	}	
	
	void setBackgroundImage(Margins value)
	{
		// The same Margins reference goes to all three places, so changes to its contents show in
		// each.
		this.backgroundImage = value;
		this.getEncodeSettings().setAltBackground(this.backgroundImage);
		this.getEncodeSettings().getMeasures().setBackgroundBrush(this.backgroundImage);
	}
	
	private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
	
	/**
	 Auto size mode of the barcode block.
	 */
	public AutoSizeMode getAutoSizeMode() 
	{ 
		return this.autoSizeMode; 
	}
	
	public void setAutoSizeMode(AutoSizeMode value)
	{
		this.autoSizeMode = value;
	}
	
	private Length primaryTextFont;
	
	/**
	 Font size of the primary text.
	 */
	public Length getPrimaryTextFont() 
	{ 
		return this.primaryTextFont; 
	}	
	
	public void setPrimaryTextFont(Length value)
	{
		this.primaryTextFont = value;
	}
	
	private Length secondaryTextFont;
	
	/**
	 Font size of the secondary text.
	 */
	public Length getSecondaryTextFont() 
	{ 
		return this.secondaryTextFont; 
	}
	
	public void setSecondaryTextFont(Length value)
	{
		this.secondaryTextFont = value;
	}
	
	private BarcodeSettings encodeSettings;
	
	/**
	 Encoding settings, symbology and drawing options for the barcode image.
	 */
	public BarcodeSettings getEncodeSettings() 
	{ 
		return this.encodeSettings; 
	}
	
	void setEncodeSettings(BarcodeSettings value)
	{
		this.encodeSettings = value;
	}
	
	private Border dataSettings;
	
	/**
	 Size settings of the barcode image.
	 */
	public Border getDataSettings() 
	{ 
		return this.dataSettings; 
	}	
	
	void setDataSettings(Border value)
	{
		this.dataSettings = value;
	}
	
	LicenseValidator getEvaluationBuffer()
	{
		return this.watermarkBuffer;
	}
	
	private EncodedString textValue;
	
	void setTextValue(EncodedString textValue)
	{
		this.textValue = textValue;
	}
	
	EncodedString getTextValue()
	{
		return this.textValue;
	}
	
	/**
	 Initializes a new instance of the BarcodeOptions type.
	 */
	BarcodeOptions()
	{
		this.setLeftCaption(new TextSettings());
		this.setRightCaption(new TextSettings());
		this.setLayoutSettings(new CompositeSettings());
		this.setEncodeSettings(new BarcodeSettings());
		this.setDataSettings(new Border());
		this.setTextValue(new EncodedString(""));
	}

	// Propagates the resolution to all size-dependent settings.
	private void applyResolution(float value)
	{
		this.getDataSettings().getWidth().setDpi(value);
		this.getLeftCaption().getFont().getSize().setDpi(value);
		this.getLeftCaption().getLayout().setThickness(value);
		this.getRightCaption().getFont().getSize().setDpi(value);
		this.getRightCaption().getLayout().setThickness(value);
		this.getPrimaryTextFont().setDpi(value);
		this.getSecondaryTextFont().setDpi(value);
		this.getEncodeSettings().getExtraTextFont().setDpi(value);
		this.getEncodeSettings().getTextFont().setDpi(value);
		this.getEncodeSettings().getSymbology().setThickness(value);
		this.getEncodeSettings().getMeasures().getThickness().setDpi(value);
		this.getEncodeSettings().getMeasures().getFontUnit().getSize().setDpi(value);
		this.getEncodeSettings().getDotCodeSettings().getSpace().setDpi(value);
		this.getEncodeSettings().getSymbolSize().getSpace().setDpi(value);
		this.getEncodeSettings().getLayout().getBorder().setDpi(value);
		this.getEncodeSettings().getOrientation().getConfig().setDpi(value);
		this.getEncodeSettings().getQuietZone().getLength().setDpi(value);
	}
	
	@Override
	public int hashCode()
	{
		// Leaves out enabled, backgroundImage and textValue, so they do not change the hash.
		int hashCode = 1659551764;
		hashCode = (hashCode * -1521134295) + getBackColor().hashCode();
		hashCode = (hashCode * -1521134295) + Float.valueOf(getResolution()).hashCode();
		hashCode = (hashCode * -1521134295) + Float.valueOf(getRotation()).hashCode();
		hashCode = (hashCode * -1521134295) + getLeftCaption().hashCode();
		hashCode = (hashCode * -1521134295) + getRightCaption().hashCode();
		hashCode = (hashCode * -1521134295) + getEncodeSettings().hashCode();
		hashCode = (hashCode * -1521134295) + getDataSettings().hashCode();
		hashCode = (hashCode * -1521134295) + getAutoSizeMode().hashCode();
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getPrimaryTextFont());
		hashCode = (hashCode * -1521134295) + Objects.hashCode(getSecondaryTextFont());
		hashCode = (hashCode * -1521134295) + getLayoutSettings().hashCode();
		return hashCode;
	}
}
