package com.aspose.python.pdf.facades;

/** 
 Submission format flag.
 
*/
public enum SubmitFormFlag
{
	/** 
	 Set if the method of submission used is FDF format.
	*/
	Fdf(0),
	/** 
	 Set if the method of submission used is standard HTML.
	*/
	Html(1),
	/** 
	 Set if the method of submission used is XFDF.
	*/
	Xfdf(2),
	/** 
	 Set if the fields are to be included. If the export is using HTML format, indicates the
	 submission or exported file is HTML Form.
	*/
	FdfWithComments(3),
	/** 
	 Set if the annotations are to be included. If you submit the form data as FDF file, then set this flag to true 
	 to copy the annotations as well. If you submit the form data as an HTML form, set this flag to true.
	*/
	XfdfWithComments(4),
	/** 
	 Set if the form data is to be submitted as a PDF data and the PDF field names are to be used instead 
	 of the TU names
	*/
	Pdf(5);

	/**
	 * The numbers are sequential format codes, not bit masks. getValue returns the declared
	 * number, which reordering the constants would not change.
	 */
	private final int value;

	SubmitFormFlag(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}
}
