/*
 * Carries two float offsets, X then Y. decode wraps the incoming record in a TranslateEffect and
 * reads them in that order, and encode writes them back in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.TranslateEffect;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class TranslateFilter extends RecordHandlerBase {
	@Override
	public boolean decode(EmfPlusRecord[] result, BinaryReader binaryReader, ReadContext context) {
		TranslateEffect filter = new TranslateEffect(result[0]);
		filter.setOffsetX(binaryReader.readFloat());
		// Y must follow X here and in encode; changing the order on one side only would swap the
		// two offsets without any error being raised.
		filter.setOffsetY(binaryReader.readFloat());
		result[0] = filter;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord value, BinaryWriter binaryWriter, WriteContext context) {
		TranslateEffect filter = TypeChecks.cast(value, TranslateEffect.class);
		binaryWriter.write(filter.getOffsetX());
		binaryWriter.write(filter.getOffsetY());
	}
}
