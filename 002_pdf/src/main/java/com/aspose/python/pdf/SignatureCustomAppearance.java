package com.aspose.python.pdf;

import java.util.Locale;

/**
 * Represents appearance properties for the signature field
 */
public final class SignatureCustomAppearance
{


	/**
	 Gets font family name.
	
	*/
	public final String getFontFamilyName()
	{
		return fontFamilyName;
	}

	/**
	 Sets font family name.
	 
	*/
	public final void setFontFamilyName(String value)
	{
		fontFamilyName = value;
	}
	/**
	 * Defaults to "Arial". The setter stores any value as given, null included, with no check.
	 */
	private String fontFamilyName = "Arial";

	/**
	 Gets font size.
	
	*/
	public final double getFontSize()
	{
		return fontSize;
	}
	/**
	 * Defaults to 10. setFontSize stores any double, including zero or negative values, without
	 * validation.
	 */
	private double fontSize = 10;

	/**
	 Gets font color.
	
	*/
	public final Color getForegroundColor()
	{
		return foregroundColor;
	}

	/**
	 Sets font color.
	 
	*/
	public final void setForegroundColor(Color value)
	{
		foregroundColor = value;
	}
	private Color foregroundColor = com.aspose.python.pdf.internal.drawing.Colors.DEFAULT_FOREGROUND_COLOR;

	/**
	 Gets background color.
	
	*/
	public final Color getBackgroundColor()
	{
		return backgroundColor;
	}

	/**
	 Sets background color.
	 
	*/
	public final void setBackgroundColor(Color value)
	{
		backgroundColor = value;
	}
	private Color backgroundColor = com.aspose.python.pdf.internal.drawing.Colors.DEFAULT_BACKGROUND_COLOR;

	/**
	 Sets font size.
	 
	*/
	public final void setFontSize(double value)
	{
		fontSize = value;
	}

	/**
	 Gets a value indicating whether show contact info in the signature appearance.
	
	*/
	public final boolean isShowContactInfo()
	{
		return showContactInfo;
	}

	/**
	 Sets a value indicating whether show contact info in the signature appearance.
	 
	*/
	public final void setShowContactInfo(boolean value)
	{
		showContactInfo = value;
	}
	/**
	 * The contact info, reason and location entries are all shown by default. Each has its own
	 * flag.
	 */
	private boolean showContactInfo = true;

	/**
	 Gets a value indicating whether show reason in the signature appearance.
	
	*/
	public final boolean isShowReason()
	{
		return showReason;
	}

	/**
	 Sets a value indicating whether show reason in the signature appearance.
	 
	*/
	public final void setShowReason(boolean value)
	{
		showReason = value;
	}
	private boolean showReason = true;

	/**
	 Gets a value indicating whether show location in the signature appearance.
	
	*/
	public final boolean isShowLocation()
	{
		return showLocation;
	}

	/**
	 Sets a value indicating whether show location in the signature appearance.
	 
	*/
	public final void setShowLocation(boolean value)
	{
		showLocation = value;
	}
	private boolean showLocation = true;

	/**
	 Gets a value that sets text custom label for contact info in the signature appearance.
	
	*/
	public final String getContactInfoLabel()
	{
		return contactInfoLabel;
	}

	/**
	 Sets a value that sets text custom label for contact info in the signature appearance.
	 
	*/
	public final void setContactInfoLabel(String value)
	{
		contactInfoLabel = value;
	}
	private String contactInfoLabel = "Contact";

	/**
	 Gets a value that sets text custom label for reason in the signature appearance.
	
	*/
	public final String getReasonLabel()
	{
		return reasonLabel;
	}

	/**
	 Sets a value that sets text custom label for reason in the signature appearance.
	 
	*/
	public final void setReasonLabel(String value)
	{
		reasonLabel = value;
	}
	private String reasonLabel = "Reason";

	/**
	 Gets a value that sets text custom label for location in the signature appearance.
	
	*/
	public final String getLocationLabel()
	{
		return locationLabel;
	}

	/**
	 Sets a value that sets text custom label for location in the signature appearance.
	 
	*/
	public final void setLocationLabel(String value)
	{
		locationLabel = value;
	}
	private String locationLabel = "Location";

	/**
	 Gets a value that sets text custom label for digital signature label in the signature appearance.
	
	*/
	public final String getDigitalSignedLabel()
	{
		return digitalSignedLabel;
	}

	/**
	 Sets a value that sets text custom label for digital signature label in the signature appearance.
	 
	*/
	public final void setDigitalSignedLabel(String value)
	{
		digitalSignedLabel = value;
	}
	/**
	 * This is the default text of the leading signer line. Like the other labels, it can be
	 * replaced with any string.
	 */
	private String digitalSignedLabel = "Digitally signed by";

	/**
	 Gets a value indicating whether a user digital certificate subject name is displayed
	 in the signature appearance in a custom format.
	
	*/
	public final boolean isUseDigitalSubjectFormat()
	{
		return useDigitalSubjectFormat;
	}

	/**
	 Sets a value indicating whether a user digital certificate subject name is displayed
	 in the signature appearance in a custom format.
	 
	*/
	public final void setUseDigitalSubjectFormat(boolean value)
	{
		useDigitalSubjectFormat = value;
	}
	/**
	 * Defaults to false, so the custom subject order is off unless it is switched on.
	 */
	private boolean useDigitalSubjectFormat = false;

	/**
	 Gets the subject elements order that displays in the signature appearance.
	
	*/
	public final int[] getDigitalSubjectFormat()
	{
		// Returns the stored array itself. Changing its elements changes this instance's order.
		return digitalSubjectFormat;
	}

	/**
	 Sets the subject elements order that displays in the signature appearance.
	 
	*/
	public final void setDigitalSubjectFormat(int[] value)
	{
		// Keeps a reference to the caller's array, so later changes by the caller show through
		// here.
		digitalSubjectFormat = value;
	}
	/**
	 * The default order is CN, O, L, OU, S, C. E is the one SubjectNameElements value left out.
	 */
	private int[] digitalSubjectFormat = new int[] { SubjectNameElements.CN, SubjectNameElements.O, SubjectNameElements.L, SubjectNameElements.OU, SubjectNameElements.S, SubjectNameElements.C };

	/**
	 Gets a value that sets text custom label for signed at date in the signature appearance.
	
	*/
	public final String getDateSignedAtLabel()
	{
		return dateSignedAtLabel;
	}

	/**
	 Sets a value that sets text custom label for signed at date in the signature appearance.
	 
	*/
	public final void setDateSignedAtLabel(String value)
	{
		dateSignedAtLabel = value;
	}
	private String dateSignedAtLabel = "Date";

	/**
	 Gets a value that sets date time local string format in the signature appearance.
	 
	*/
	public final String getDateTimeLocalFormat()
	{
		return dateTimeLocalFormat;
	}

	/**
	 Sets a value that sets date time local string format in the signature appearance.
	 Format "yyyy.MM.dd HH:mm:ss zzz", "MMddHHmmsszz"
	 
	*/
	public final void setDateTimeLocalFormat(String value)
	{
		dateTimeLocalFormat = value;
	}
	/**
	 * The local format ends with a zone part (zzz). The UTC format below has none.
	 */
	private String dateTimeLocalFormat = "yyyy.MM.dd HH:mm:ss zzz";

	/**
	 Gets a value that sets date time UTC string format in the signature appearance.
	 
	*/
	public final String getDateTimeFormat()
	{
		return dateTimeFormat;
	}

	/**
	 Sets a value that sets date time UTC string format in the signature appearance.
	 Format "yyyy.MM.dd HH:mm:ss"
	 
	*/
	public final void setDateTimeFormat(String value)
	{
		dateTimeFormat = value;
	}
	private String dateTimeFormat = "yyyy.MM.dd HH:mm:ss";

	/**
	 Gets the culture used to convert date and time parts to strings.
	
	*/
	public final Locale getCulture()
	{
		// The stored value is a CultureInfo. Each call converts it to a new Locale.
		return com.aspose.python.pdf.internal.globalization.CultureInfo.toLocale(getEngineCulture());
	}
	com.aspose.python.pdf.internal.globalization.CultureInfo getEngineCulture()
	{
		return engineCulture;
	}
	/**
	 * Taken from CultureInfo.getDefault() when the instance is created, not when the culture is
	 * read.
	 */
	private com.aspose.python.pdf.internal.globalization.CultureInfo engineCulture = com.aspose.python.pdf.internal.globalization.CultureInfo.getDefault();

	/**
	 Sets the culture used to convert date and time parts to strings.
	 
	*/
	public final void setCulture(Locale value)
	{
		// The Locale is converted once to a CultureInfo. getCulture converts it back, so a round
		// trip passes through both conversions.
		setEngineCulture(com.aspose.python.pdf.internal.globalization.CultureInfo.fromLocale(value));
	}
	/**
	 * Package-private entry point that sets the CultureInfo directly, skipping the Locale
	 * conversion.
	 */
	void setEngineCulture(com.aspose.python.pdf.internal.globalization.CultureInfo value)
	{
		engineCulture = value;
	}



	/**
	 Gets the signature appearance rotation.
	
	*/
	public final Rotation getRotation()
	{
		return rotation;
	}

	/**
	 Sets the signature appearance rotation.
	 
	*/
	public final void setRotation(Rotation value)
	{
		rotation = value;
	}
	/**
	 * Defaults to Rotation.None.
	 */
	private Rotation rotation = Rotation.None;
}
