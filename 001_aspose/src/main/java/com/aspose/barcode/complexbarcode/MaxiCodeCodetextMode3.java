/*
 * MaxiCode mode 3 codetext: reports MODE_3, takes a postal code of up to six characters, and
 * starts with an empty text second message so building codetext has one to read.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class MaxiCodeCodetextMode3 extends MaxiCodeCodetext
{
	@Override
	public MaxiCodeMode getMode()
	{
		return MaxiCodeMode.MODE_3;
	}

	@Override
	public void setPostalCode(String value)
	{
		if (value.length() > 6)
			throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");

		// Shorter codes are right-padded with spaces to six characters, so AB12 is stored as AB12
		// followed by two spaces.
		if (value.length() < 6)
			value += StringHelper.repeatChar(' ', 6 - value.length());
		
		postalCode = value;
	}

	public MaxiCodeCodetextMode3()
	{
		super();
		TextMessage secondMessage = new TextMessage();
		secondMessage.setText("");
		setSecondMessage(secondMessage);
	}
}
