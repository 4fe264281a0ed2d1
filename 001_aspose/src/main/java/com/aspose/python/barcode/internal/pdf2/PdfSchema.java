package com.aspose.python.barcode.internal.pdf2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.values.BooleanValue;
import com.aspose.python.barcode.internal.values.StringValue;
import com.aspose.python.barcode.internal.xmptypes.ValidationException;

/**
* <p>Represents an XMP meta-data schema for PDF.</p>
*/
public final class PdfSchema extends XmpSchema
{

	/**
	* <p>Initializes a new instance of the {@link PdfSchema} class.</p>
	*/
	public PdfSchema()
	{
		// Binds the "pdf" prefix to its namespace URI.
		super(PdfPrefix.PREFIX, "http://ns.adobe.com/pdf/1.3/"); 
	}

	/**
	* <p>Sets text property.</p>
	* 
	* <p><code>key</code>	Property key.</p>
	* <p><code>value</code>	Property value.</p>
	*/
	@Override
	public void setTextProperty(String key, String value)
	{
		// Null and empty keys are both rejected before any comparison.
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "Pdf property could not be null"); 
		}

		// The key is lowercased before comparing, so "pdf:Trapped" and "PDF:TRAPPED" both take
		// this branch.
		if (PdfNames.TRAPPED.equals(StringHelper.toLowerCase(key)))
		{
			setRealProperty(key,value); 
		}
		else
		{
			super.setTextProperty(key,value); 
		}
	}




	/**
	* <p>A comma - separated list of keywords associated with the document.</p>
	* 
	* <p><code>value</code>	The keywords.</p>
	*/
	public final void setKeywords(String value)
	{
		// Keywords are stored as a single comma-separated string value, not as an array property.
		setProperty(PdfNames.KEYWORDS, new StringValue(value)); 
	}



	/**
	* <p>The PDF file version, for example 1.0, 1.25, or 2.0.</p>
	* 
	* <p><code>value</code>	The PDF version.</p>
	*/
	public final void setPdfVersion(String value)
	{
		setProperty(PdfNames.PDF_VERSION, new StringValue(value)); 
	}



	/**
	* <p>The name of the tool that created the PDF document.</p>
	* 
	* <p><code>value</code>	The producer name.</p>
	*/
	public final void setProducer(String value)
	{
		setProperty(PdfNames.PRODUCER, new ValidationException(value)); 
	}




	/**
	* <p>Instructs a trapping which is built into a page description language.</p>
	* 
	* <p><code>value</code>	true if document contains instructions for trapping, else false.</p>
	*/
	public final void setTrapped(boolean value)
	{
		setProperty(PdfNames.TRAPPED, new BooleanValue(value)); 
	}


}
