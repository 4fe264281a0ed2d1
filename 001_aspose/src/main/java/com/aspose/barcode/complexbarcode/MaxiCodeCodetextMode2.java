/*
 * MaxiCode mode 2 codetext: reports MODE_2, accepts only a digit postal code of at most nine
 * characters, and starts with an empty text second message so building codetext has one to read.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

public class MaxiCodeCodetextMode2 extends MaxiCodeCodetext
{
	@Override
	public MaxiCodeMode getMode()
	{
		return MaxiCodeMode.MODE_2;
	}

	@Override
	public void setPostalCode(String value)
	{
		// A null value throws from length() before the digit check runs.
		if (value.length() > 9 || !BarcodeValidator.isDigits(value))
			throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");

		postalCode = value;
	}

	public MaxiCodeCodetextMode2()
	{
		super();
		TextMessage secondMessage = new TextMessage();
		secondMessage.setText("");
		setSecondMessage(secondMessage);
	}
}
