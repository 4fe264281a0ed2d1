package com.aspose.python.barcode.internal.photoshop;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.XmpStructureException;
import com.aspose.python.barcode.internal.xmp.ArrayProperty;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.values.DateValue;
import com.aspose.python.barcode.internal.values.LongValue;
import com.aspose.python.barcode.internal.values.StringValue;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

import java.util.Date;

/**
* <p>Represents an XMP meta-data schema for Adobe Photoshop.</p>
*/
public final class PhotoshopSchema extends XmpSchema
{

	/**
	* <p>Max value of urgency of information.</p>
	*/
	public static final int MAX_URGENCY = 8; 

	/**
	* <p>Min value of urgency of information.</p>
	*/
	public static final int MIN_URGENCY = 1; 

	/**
	 * Index 0 (URGENCY) sends text values to integer handling, and index 1 (COLOR_MODE) is refused
	 * in setTextProperty. Keep this order in step with that switch.
	 */
	private static final StringIndexMap exclusiveProperties = new StringIndexMap(PhotoshopNames.URGENCY, PhotoshopNames.COLOR_MODE); 


	/**
	* <p>Initializes a new instance of the {@link PhotoshopSchema} class.</p>
	*/
	public PhotoshopSchema()
	{
		// Binds the "photoshop" prefix to its namespace URI.
		super(PhotoshopPrefix.PREFIX, "http://ns.adobe.com/photoshop/1.0/"); 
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
		// Null and empty keys are rejected before the key is lowercased.
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "Photoshop property could not be null"); 
		}

		// Lookup uses the lowercased key, so "Photoshop:Urgency" is handled the same as
		// "photoshop:urgency".
		switch (exclusiveProperties.indexOf(StringHelper.toLowerCase(key)))
		{
		case 0:
			setIntegerProperty(key, value); 
			return;
		case 1:
			// Color mode is never accepted as text. It must be given as a byte through
			// setColorMode.
			throw new XmpStructureException("Color mode should be recognized before"); 
		default:
			super.setTextProperty(key, value); 
			return;
		}
	}











	/**
	* <p>Writes the position of the author.</p>
	* 
	* <p><code>value</code>	Position of the author.</p>
	*/
	public final void setAuthorsPosition(String value)
	{
		setProperty(PhotoshopNames.AUTHORS_POSITION, new StringValue(value)); 
	}



	/**
	* <p>Writes a name of the person who wrote the caption / description of the document's image(s).</p>
	* 
	* <p><code>value</code>	Name of the person.</p>
	*/
	public final void setCaptionWriter(String value)
	{
		setProperty(PhotoshopNames.CAPTION_WRITER, new StringValue(value)); 
	}

	/**
	* <p>Sets the category of document.</p>
	* 
	* <p><code>category</code>	Category of document.</p>
	*/
	public final void setCategory(String category)
	{
		// Null and empty categories are allowed. Anything longer than 3 characters, such as
		// "ABCD", throws before any property is set.
		if ((!StringHelper.isNullOrEmpty(category)) && category.length() > 3)
		{
			throw new ArgumentOutOfRangeException("category", "Category is limited to 3 characters"); 
		}

		setProperty(PhotoshopNames.CATEGORY, new StringValue(category)); 
	}




	/**
	* <p>Writes a value of the city associated with document.</p>
	* 
	* <p><code>value</code>	A value of the city.</p>
	*/
	public final void setCity(String value)
	{
		setProperty(PhotoshopNames.CITY, new StringValue(value)); 
	}

	/**
	* <p>Sets type of the color mode.</p>
	* 
	* <p><code>colorMode</code>	Type of the color mode.</p>
	*/
	public final void setColorMode(byte colorMode)
	{
		// Masking with 255 stores the byte as unsigned 0..255, so a byte of -1 is stored as 255,
		// not -1.
		setProperty(PhotoshopNames.COLOR_MODE, new LongValue(colorMode & 255)); 
	}







	/**
	* <p>Writes a value of the country associated with document.</p>
	* 
	* <p><code>value</code>	A value of the country.</p>
	*/
	public final void setCountry(String value)
	{
		setProperty(PhotoshopNames.COUNTRY, new StringValue(value)); 
	}



	/**
	* <p>Writes a value with source, author, provider, or owner of this document.</p>
	* 
	* <p><code>value</code>	A value of source, author, provider, or owner.</p>
	*/
	public final void setCredit(String value)
	{
		setProperty(PhotoshopNames.CREDIT, new StringValue(value)); 
	}

	/**
	* <p>Sets the date created.</p>
	* 
	* <p><code>dateCreated</code>	Date created.</p>
	*/
	public final void setDateCreated(Date dateCreated)
	{
		// The Date overload delegates to the package-private DateTimeValue overload, which
		// stores it as a DateValue.
		setDateCreated(DateTimeValue.fromDate(dateCreated)); 
	}


	void setDateCreated(DateTimeValue value)
	{
		setProperty(PhotoshopNames.DATE_CREATED, new DateValue(value)); 
	}


	/**
	* <p>Writes a list of document ancestors (collection, or parent document).</p>
	* 
	* <p><code>value</code>	List of document ancestors.</p>
	*/
	public final void setDocumentAncestors(String[] value)
	{
		// Stored as an array property of kind 0, the same kind used for supplemental categories.
		ArrayProperty arrayProperty = new ArrayProperty(0, value); 
		setProperty(PhotoshopNames.DOCUMENT_ANCESTORS, arrayProperty); 
	}

	/**
	* <p>Writes a value with synopsis of the document.</p>
	* 
	* <p><code>value</code>	A value with synopsis.</p>
	*/
	public final void setHeadline(String value)
	{
		setProperty(PhotoshopNames.HEADLINE, new StringValue(value)); 
	}



	/**
	* <p>Write record of transaction that this document has undergone.</p>
	* 
	* <p><code>value</code>	Record of transaction.</p>
	*/
	public final void setHistory(String value)
	{
		setProperty(PhotoshopNames.HISTORY, new StringValue(value)); 
	}


	/**
	* <p>Writes an info that this document is formatted according to the information in ICC color profile.</p>
	* 
	* <p><code>value</code>	Information about format.</p>
	*/
	public final void setIccProfile(String value)
	{
		setProperty(PhotoshopNames.ICC_PROFILE, new StringValue(value)); 
	}


	/**
	* <p>Writes a value with jobs or routing instructions.</p>
	* 
	* <p><code>value</code>	Job's or routing instructions.</p>
	*/
	public final void setInstructions(String value)
	{
		setProperty(PhotoshopNames.INSTRUCTIONS, new StringValue(value)); 
	}

	/**
	* <p>Write a value of the document's original owner.</p>
	* 
	* <p><code>value</code>	The document's original owner.</p>
	*/
	public final void setSource(String value)
	{
		setProperty(PhotoshopNames.SOURCE, new StringValue(value)); 
	}

	/**
	* <p>Write a value of the country or state associated with the document.</p>
	* 
	* <p><code>value</code>	The country or state associated with the document.</p>
	*/
	public final void setState(String value)
	{
		setProperty(PhotoshopNames.STATE, new StringValue(value)); 
	}



	/**
	* <p>Writes other supplemental categories associated with the document.</p>
	* 
	* <p><code>value</code>	Categories.</p>
	*/
	public final void setSupplementalCategories(String[] value)
	{
		ArrayProperty arrayProperty = new ArrayProperty(0, value); 
		setProperty(PhotoshopNames.SUPPLEMENTAL_CATEGORIES, arrayProperty); 
	}


	/**
	* <p>Sets the list of text layers in an image; not implemented.</p>
	* 
	* <p><code>textLayers</code>	Text layers belonged to the image.</p>
	*/
	final void setTextLayers(TextLayer[] textLayers)
	{
		throw new NotImplementedException();
	}


	/**
	* <p>Writes a value with original database key or location in job life cycle system.</p>
	* 
	* <p><code>value</code>	Original database key or location.</p>
	*/
	public final void setTransmissionReference(String value)
	{
		setProperty(PhotoshopNames.TRANSMISSION_REFERENCE, new StringValue(value)); 
	}

	/**
	* <p>Sets a number that indicates the document's urgency, from 1 to 8.</p>
	* 
	* <p><code>urgency</code>	Urgency value from 1 to 8.</p>
	*/
	public final void setUrgency(int urgency)
	{
		// Both bounds are inclusive, so 1 and 8 are accepted while 0 and 9 throw before anything
		// is stored.
		if (urgency < MIN_URGENCY || urgency > MAX_URGENCY)
		{
			throw new ArgumentOutOfRangeException("urgency", StringHelper.format("Valid range is from {0} to {1}", new Object[] { MIN_URGENCY, MAX_URGENCY })); 
		}

		setProperty(PhotoshopNames.URGENCY, new LongValue(urgency)); 
	}


}
