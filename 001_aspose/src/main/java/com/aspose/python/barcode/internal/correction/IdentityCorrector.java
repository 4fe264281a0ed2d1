/*
 * Leaves data as is: correct returns a copy and trim does nothing.
 */
package com.aspose.python.barcode.internal.correction;

import java.util.ArrayList;
import java.util.List;

public class IdentityCorrector implements CorrectionStrategy {

	@Override
	public List<Byte> correct(List<Byte> buffer, int expectedSize)
	{
		// A new ArrayList, so changes to the result do not reach the input list.
		return new ArrayList<Byte>(buffer);
	}

	@Override
	public void trim(List<Byte> buffer)
	{
	
	}
}
