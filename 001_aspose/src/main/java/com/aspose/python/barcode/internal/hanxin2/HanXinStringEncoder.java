package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.am;
import com.aspose.barcode.generation.an;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.HanXinOptions;

public class HanXinStringEncoder extends an {

	private am syntax = am.SYNTAX;

	public HanXinStringEncoder(HanXinOptions params, ak validator) {
		super(params);
		syntax = validator.a();
	}
	
	@Override
	public String a(String codeText) {
		// The text passed to the base encoder is the GS1-parsed form, rebuilt from element 0 with
		// character 36 as the separator; f still receives the raw input.
		String text = Gs1Helper.concatElementsFrom(Gs1ElementStringParser.parse(codeText, syntax), 0, (char) 36, false);
		f(codeText);
		return super.a(text);
	}
}
