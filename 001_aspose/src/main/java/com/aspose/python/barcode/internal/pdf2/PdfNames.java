/*
 * Builds the "pdf:"-qualified names that PdfSchema uses as setProperty keys, e.g. "pdf" +
 * ":producer" gives "pdf:producer".
 */
package com.aspose.python.barcode.internal.pdf2;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
* <p>Qualified names of the PDF properties.</p>
*/
/*package*/class PdfNames 
{

	 
	public static final String KEYWORDS = StringHelper.concatAll( new String[] { PdfPrefix.PREFIX, ":keywords"}); 

	 
	public static final String PDF_VERSION = StringHelper.concatAll( new String[] { PdfPrefix.PREFIX, ":PDFVersion"}); 

	 
	public static final String PRODUCER = StringHelper.concatAll( new String[] { PdfPrefix.PREFIX, ":producer"}); 

	 
	/**
	 * PdfSchema.setTextProperty compares its lowercased key with this name and routes a match to
	 * setRealProperty.
	 */
	public static final String TRAPPED = StringHelper.concatAll( new String[] { PdfPrefix.PREFIX, ":trapped"}); 


}
