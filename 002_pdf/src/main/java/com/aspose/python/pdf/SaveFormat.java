package com.aspose.python.pdf;

/**
 * Specifies the format in which the document has to be saved.
 * 
 */
public enum SaveFormat
{
	/**
	 * The PDF format.
	 */
	Pdf(0),

	/**
	 * Deprecated; has the same value as Pdf.
	 */
	@Deprecated None(0),

	/**
	 * The Microsoft Word DOC format.
	 */
	Doc(1),

	/**
	 * The XPS document format.
	 */
	Xps(2),

	/**
	 * The HTML format.
	 */
	Html(3),

	/**
	 * The Xml format.
	 */
	Xml(4),

	/**
	 * The .TEX format.
	 */
	TeX(5),

	/**
	 * Saves the input file as a Microsoft Word document in .docx format.
	 */
	DocX(6),

	/**
	 * Scalable Vector Graphics format.
	 */
	Svg(7),

	/**
	 * The Mobi format.
	 */
	MobiXml(8),

	/**
	 * The XLSX format.
	 */
	Excel(9),

	/**
	 * The eBook format.
	 */
	Epub(10),

	/**
	 * The PPTX format.
	 */
	Pptx(14),

	/**
	 * The APS format.
	 */
	Aps(15),

	/**
	 * The PDFXml format.
	 */
	PdfXml(16),

	/**
	 * The PostScript format.
	 */
	Ps(17),

	/**
	 * The EPS format.
	 */
	Eps(18),

	/**
	 * The Markdown format.
	 */
	Markdown(19);

	private final int value;

	SaveFormat(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * Returns the first constant in declaration order, so 0 gives Pdf, never None. Values without
	 * a constant, such as 11 to 13, throw IllegalArgumentException.
	 */
	public static SaveFormat getByValue(int value)
	{
		for (SaveFormat element : SaveFormat.values())
		{
			if (element.getValue() == value)
			{
				return element;
			}
		}
		throw new IllegalArgumentException("No SaveFormat with value " + value);
	}
}
