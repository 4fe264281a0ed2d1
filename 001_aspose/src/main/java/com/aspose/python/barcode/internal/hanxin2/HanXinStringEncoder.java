package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.barcode.generation.HanXinBarcodeGenerator;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.HanXinOptions;

public class HanXinStringEncoder extends HanXinBarcodeGenerator {

	private Gs1ValidationLevel syntax = Gs1ValidationLevel.SYNTAX;

	public HanXinStringEncoder(HanXinOptions params, ValidationOptions validator) {
		super(params);
		syntax = validator.getLevel();
	}
	
	@Override
	public String getText(String codeText) {
		// The text passed to the base encoder is the GS1-parsed form, rebuilt from element 0 with
		// character 36 as the separator; the encoded text keeps the raw input.
		String text = Gs1Helper.concatElementsFrom(Gs1ElementStringParser.parse(codeText, syntax), 0, (char) 36, false);
		setEncodedText(codeText);
		return super.getText(text);
	}
}
