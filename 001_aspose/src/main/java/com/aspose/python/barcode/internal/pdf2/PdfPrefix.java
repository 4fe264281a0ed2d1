package com.aspose.python.barcode.internal.pdf2;

/**
* <p>Prefix of the PDF namespace.</p>
*/
/*package*/class PdfPrefix 
{

	 
	/**
	 * Joined with the local names in PdfNames to form keys such as "pdf:producer".
	 */
	public static final String PREFIX = "pdf"; 

}
