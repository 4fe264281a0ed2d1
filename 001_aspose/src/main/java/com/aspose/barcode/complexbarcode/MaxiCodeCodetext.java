package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

import java.util.Objects;

/// <summary>
/// Implements a set of positions for specific MaxiCode encode modes.
/// </summary>
public abstract class MaxiCodeCodetext extends MaxiCodeComplexBarcode
{
	/**
	 * Control characters from the MaxiCode structured message format: GS separates fields, RS ends
	 * the structure, and EOT ends the codetext.
	 */
	private static final char GROUP_SEPARATOR = 29;
	private static final char RECORD_SEPARATOR = 30;
	private static final char END_OF_TRANSMISSION = 4;
	/**
	 * Six characters long: "[)>", RS, then "01".
	 */
	private static final String STRUCTURE_HEADER = "[)>" + RECORD_SEPARATOR + "01";

	/// <summary>
	/// Gets or sets the value of primary message postcode.
	/// </summary>
	/// <remarks>
	///         <para>Refer to encode mode for constraints of accepting values.</para>
	/// </remarks>
	String postalCode;
	
	public final String getPostalCode()
	{
		return postalCode;
	}
		
	public abstract void setPostalCode(String value);

	/// <summary>
	/// Gets or sets the value of primary message country code.
	/// </summary>
	/// <remarks>Must be a three-digit value.</remarks>
	int countryCode;
	
	public final int getCountryCode()
	{
		return countryCode;
	}
	
	public final void setCountryCode(int value)
	{
		// Only 0..999 is allowed, so the value always fits the three-digit field written by
		// buildPrimaryMessage.
		if ((value < 0) || (value > 999))
			throw new BarCodeException("Incorrect data for the primary message: country code must be 3 digits.");

		countryCode = value;
	}

	/// <summary>
	/// Gets or sets the value of primary message service category.
	/// </summary>
	/// <remarks>Must be a three-digit value.</remarks>
	int serviceCategory;
	
	public final int getServiceCategory()
	{
		return serviceCategory;
	}
	
	public final void setServiceCategory(int value)
	{
		if ((value < 0) || (value > 999))
			throw new BarCodeException("Incorrect data for the primary message: service category must be 3 digits.");

		serviceCategory = value;
	}

	/// <summary>
	/// Gets or sets the second message.
	/// </summary>
	/// <remarks>Could be set as a text or GS1 structured message.</remarks>
	private BarcodeTextSource secondMessage;
	
	public final BarcodeTextSource getSecondMessage()
	{
		return secondMessage;
	}
	
	public final void setSecondMessage(BarcodeTextSource value)
	{
		secondMessage = value;
	}

	/**
	 * Builds the postal code, a zero-padded three-digit country code and a three-digit service
	 * category, each followed by GS. For example, postal "AB12  ", country 56 and service 7 give
	 * "AB12  ", GS, "056", GS, "007", GS.
	 */
	private String buildPrimaryMessage()
	{
		return StringHelper.concatObjects
		(
			new Object[]{
				getPostalCode(),
				GROUP_SEPARATOR,
				DigitFormat.formatDigits(getCountryCode(), "000"),
				GROUP_SEPARATOR,
				DigitFormat.formatDigits(getServiceCategory(), "000"),
				GROUP_SEPARATOR
			}
		);
	}

	/// <inheritdoc/>
	@Override
	public String getConstructedCodetext()
	{
		String primaryMessage = buildPrimaryMessage();
		// Throws if no second message has been set. The mode subclasses set an empty one in their
		// constructors.
		String textSource = getSecondMessage().getText();

		String codetext;

		// A structured second message gets the primary message inserted inside it and is closed
		// with RS. Plain text is simply appended after the primary message.
		if (StringHelper.startsWith(textSource, STRUCTURE_HEADER))
		{
			// inserted after the structure header, group separator and two-digit year
			String primaryMessageWithStructureHeader = StringHelper.insertAt(textSource, 9, primaryMessage);
			codetext = StringHelper.concatObjects(new Object[]{primaryMessageWithStructureHeader, RECORD_SEPARATOR});
		}
		else
			codetext = StringHelper.concatAll(new String[]{primaryMessage, textSource});

		// EOT always ends the codetext. initFromString relies on this when it strips the final
		// character.
		return StringHelper.concatObjects(new Object[]{codetext, END_OF_TRANSMISSION});
	}

	/// <inheritdoc/>
	@Override
	public void initFromString(String codetext)
	{
		// Null or empty input leaves every field as it was.
		if (StringHelper.isNullOrEmpty(codetext))
			return;

		String[] split = StringHelper.splitChar(codetext, GROUP_SEPARATOR);

		int startIndex = 0;

		// Structured layout after splitting on GS: [header, year followed by postal, country,
		// service, segments..., last segment followed by RS and EOT]. Plain layout: [postal,
		// country, service, text followed by EOT].
		if (Objects.equals(split[0], STRUCTURE_HEADER))
		{
			// Shifts the postal, country and service fields one position right, past the header.
			startIndex++;
			
			Gs1ComplexPayload secondMessage = new Gs1ComplexPayload();
			
			int[] yearBucket = new int[]{ 0 };
			
			// The first two characters of the second field are the two-digit year. The rest of
			// that field is the postal code.
			if (!DigitFormat.parseDigits(split[1].substring(0, 2), yearBucket))
				throw new BarCodeException("Incorrect encoded year for this MaxiCode encode mode.");
			
			split[1] = split[1].substring(2);
			
			secondMessage.setYear(yearBucket[0]);

			// Field 4 onwards are GS1 segments; the last one is handled separately so that its
			// trailing characters can be removed.
			for (int i = 4; i < split.length - 1; i++)
				secondMessage.addSegment(split[i]);

			secondMessage.addSegment(split[split.length - 1].substring(0, split[split.length - 1].length() - 2)); // cutting the closing RS and EOT chars from the last segment
			
			setSecondMessage(secondMessage);
		}
		else
		{
			TextMessage secondMessage = new TextMessage();
			// Only the fourth field becomes the text.
			secondMessage.setText(split[3].substring(0, split[3].length() - 1)); // cutting the closing EOT char
			setSecondMessage(secondMessage);
		}

		// Assigned directly, so the subclass length checks and the mode 3 padding are not applied
		// to decoded data.
		postalCode = split[0 + startIndex];
		
		int[] countryCodeBucket = new int[]{ 0 };
		
		if (!DigitFormat.parseDigits(split[1 + startIndex], countryCodeBucket))
			throw new BarCodeException("Incorrect encoded country code.");
		
		// Assigned directly, so the 0..999 range check is bypassed for decoded values.
		countryCode = countryCodeBucket[0];
		
		int[] serviceCategoryBucket = new int[]{ 0 };
		
		if (!DigitFormat.parseDigits(split[2 + startIndex], serviceCategoryBucket))
			throw new BarCodeException("Incorrect encoded service category.");
		
		serviceCategory = serviceCategoryBucket[0];
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		if (!(obj instanceof MaxiCodeCodetext))
			return false;
		
		MaxiCodeCodetext second = (MaxiCodeCodetext)obj;

		// The mode takes part in equality, so identical mode 2 and mode 3 data are not equal.
		return Objects.equals(postalCode, second.getPostalCode()) &&
			countryCode == second.getCountryCode() &&
			serviceCategory == second.getServiceCategory() &&
			getMode() == second.getMode() &&
			getSecondMessage().equals(second.getSecondMessage());
	}

	public int hashCode()
	{
		final int hashingBase = 698018616;
		final int hashingMultiplier = -1521134295;

		int hash = hashingBase;

		hash = hash * hashingMultiplier + Objects.hashCode(postalCode);
		hash = hash * hashingMultiplier + Integer.hashCode(countryCode);
		hash = hash * hashingMultiplier + Integer.hashCode(serviceCategory);
		hash = hash * hashingMultiplier + getSecondMessage().hashCode();
		// The mode is hashed by its numeric value to stay consistent with the mode check in
		// equals.
		hash = hash * hashingMultiplier + Integer.hashCode(getMode().getValue());

		return hash;
	}
}
