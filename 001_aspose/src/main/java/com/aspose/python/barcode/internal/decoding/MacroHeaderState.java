/*
 * Handles the codeword after a macro separator. It first stores the text gathered for the previous
 * field, then reads one field designator. It records in context.macroField which file-header field
 * comes next, and returns text or numeric mode to decode that field's value.
 */
package com.aspose.python.barcode.internal.decoding;

class MacroHeaderState implements StateHandler
{
	public MacroInfo macroInfo = new MacroInfo();

	@Override
	public EncodingMode decode(int[] codewords, int[] codewordIndex, int[] remainingCodewords, DecodingContext context, EncodingMode currentMode)
	{
		// Must exist before a file-header macroField is set, since storeMacroField writes into it.
		if (context.fileHeader == null)
		{
			context.fileHeader = new MacroInfo();
		}

		Pdf417Decoder.storeMacroField(context);

		int codeWord = codewords[codewordIndex[0]];
		codewordIndex[0]++;
		remainingCodewords[0]--;

		switch (codeWord)
		{
			case 0:
				context.macroField = DecodingContext.MacroField.FILE_NAME;
				return EncodingMode.TextLatchMode;

			case 1:
				context.macroField = DecodingContext.MacroField.SEGMENTS_COUNT;
				return EncodingMode.NumericLatchMode;

			case 2:
				context.macroField = DecodingContext.MacroField.TIME_STAMP;
				return EncodingMode.NumericLatchMode;

			case 3:
				context.macroField = DecodingContext.MacroField.SENDER;
				return EncodingMode.TextLatchMode;

			case 4:
				context.macroField = DecodingContext.MacroField.ADDRESSEE;
				return EncodingMode.TextLatchMode;

			case 5:
				context.macroField = DecodingContext.MacroField.FILE_SIZE;
				return EncodingMode.NumericLatchMode;

			case 6:
				context.macroField = DecodingContext.MacroField.CHECKSUM;
				return EncodingMode.NumericLatchMode;

			// For an unknown designator, data codewords up to the next control codeword or the end
			// are skipped, and decodeSymbol then supplies the next mode.
			default:

				// switch to 900
				while (codewordIndex[0] < codewords.length && codewords[codewordIndex[0]] <= 899)
				{
					codewordIndex[0]++;
					remainingCodewords[0]--;
				}

				EncodingMode[] outMode = new EncodingMode[] { null };
				if (Pdf417Decoder.decodeSymbol(codewords, codewordIndex, remainingCodewords, context, outMode))
				{
					return outMode[0];
				}

				throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("MacroPDF417 recognition - unexpected state.");
		}
	}
}
