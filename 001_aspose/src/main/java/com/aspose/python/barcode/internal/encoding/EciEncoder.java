/*
 * Adapts the ECI byte encoder from the encoding2 package to the Fnc1Encoder interface for one
 * fixed ECI number, and turns an unencodable value into an InvalidCodeException.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.InvalidCodeException;

import java.util.List;

class EciEncoder implements Fnc1Encoder
{
	private final int eci;

	public EciEncoder(int eci)
	{
		this.eci = eci;
	}

	@Override
	public List<Byte> encodeValue(String value)
	{
		List<Byte> result = com.aspose.python.barcode.internal.encoding2.EciEncoder.encodeToBytes(eci, value);
		// A null result from encodeToBytes is treated as failure, and the message reports both the
		// value and the ECI number.
		if (result == null)
			throw new InvalidCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.format("String \"{0}\" cannot be encoded with {1} ECI encoding.", new Object[] { value, Integer.valueOf(eci) }));

		return result;
	}
}
