/*
 * Contract for correcting a byte buffer and trimming it in place.
 */
package com.aspose.python.barcode.internal.correction;

import java.util.List;

public interface CorrectionStrategy
{
	List<Byte> correct(List<Byte> buffer, int expectedSize);

	void trim(List<Byte> buffer);
}
