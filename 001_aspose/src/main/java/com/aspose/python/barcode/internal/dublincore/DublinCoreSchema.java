package com.aspose.python.barcode.internal.dublincore;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmp.ArrayProperty;
import com.aspose.python.barcode.internal.xmp.LangAlternative;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

/**
* <p>Dublin Core schema.</p>
*/
public final class DublinCoreSchema extends XmpSchema
{

	/**
	 * Order matters here. setTextProperty switches on the index, with 0 for CONTRIBUTOR and 1 for
	 * DATE, so swapping the arguments swaps their handling.
	 */
	private static final StringIndexMap arrayProperties = new StringIndexMap(DublinCoreNames.CONTRIBUTOR, DublinCoreNames.DATE); 


	/**
	* <p>Initializes a new instance of the {@link DublinCoreSchema} class.</p>
	*/
	public DublinCoreSchema()
	{
		// Binds the "dc" prefix to the Dublin Core elements namespace URI.
		super(DublinCorePrefix.PREFIX, "http://purl.org/dc/elements/1.1/"); 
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
		// Null and empty keys are both rejected before the map lookup.
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "DublinCore property could not be null"); 
		}

		switch (arrayProperties.indexOf(key))
		{
		case 0:
			// A contributor given as text becomes a one-item array property of kind 0, the same
			// kind setSubject uses.
			setProperty(key, new ArrayProperty(0, new String[] { value })); 
			return;
		case 1:
			setBooleanProperty(key, value); 
			return;
		default:
			// Any key not in the map uses the base schema's text handling.
			super.setTextProperty(key, value); 
			return;
		}
	}


	/**
	* <p>Sets the values of title.</p>
	* 
	* <p><code>value</code>		New title value.</p>
	*/
	public final void setTitle(String value)
	{
		// Title and description use array kind 2. Creator and publisher use 1, and subject uses 0.
		ArrayProperty arrayProperty = new ArrayProperty(2); 
		arrayProperty.addItem(value); 
		setProperty(DublinCoreNames.TITLE, arrayProperty); 
	}

	/**
	* <p>Sets the values of title.</p>
	* 
	* <p><code>value</code>		New lang alternative value.</p>
	*/
	public final void setTitle(LangAlternative value)
	{
		setProperty(DublinCoreNames.TITLE, value); 
	}

	/**
	* <p>Sets the values of description.</p>
	* 
	* <p><code>value</code>		New description value.</p>
	*/
	public final void setDescription(String value)
	{
		ArrayProperty arrayProperty = new ArrayProperty(2); 
		arrayProperty.addItem(value); 
		setProperty(DublinCoreNames.DESCRIPTION, arrayProperty); 
	}

	/**
	* <p>Sets the values of description.</p>
	* 
	* <p><code>value</code>		New lang alternative value.</p>
	*/
	public final void setDescription(LangAlternative value)
	{
		setProperty(DublinCoreNames.DESCRIPTION, value); 
	}

	/**
	* <p>Sets the subject.</p>
	* 
	* <p><code>value</code>	Subject to set.</p>
	*/
	public final void setSubject(String value)
	{
		ArrayProperty arrayProperty = new ArrayProperty(0); 
		arrayProperty.addItem(value); 
		setProperty(DublinCoreNames.SUBJECT, arrayProperty); 
	}

	/**
	* <p>Sets the subject.</p>
	* 
	* <p><code>value</code>	Subjects to set.</p>
	*/
	public final void setSubject(String[] value)
	{
		// A null array is rejected here, while setCreator(String[]) passes its array straight to
		// the constructor.
		if (value == null)
		{
			throw new ArgumentNullException("subject"); 
		}

		ArrayProperty arrayProperty = new ArrayProperty(0, value); 
		setProperty(DublinCoreNames.SUBJECT, arrayProperty); 
	}

	/**
	* <p>Sets the creator.</p>
	* 
	* <p><code>value</code>	Creator to set.</p>
	*/
	public final void setCreator(String value)
	{

		ArrayProperty arrayProperty = new ArrayProperty(1); 
		arrayProperty.addItem(value); 
		setProperty(DublinCoreNames.CREATOR, arrayProperty); 
	}

	/**
	* <p>Sets the creator.</p>
	* 
	* <p><code>value</code>	Creators to set.</p>
	*/
	public final void setCreator(String[] value)
	{

		ArrayProperty arrayProperty = new ArrayProperty(1, value); 
		setProperty(DublinCoreNames.CREATOR, arrayProperty); 
	}

	/**
	* <p>Sets the publisher.</p>
	* 
	* <p><code>value</code>	Publisher to set.</p>
	*/
	public final void setPublisher(String value)
	{
		ArrayProperty arrayProperty = new ArrayProperty(1); 
		arrayProperty.addItem(value); 
		setProperty(DublinCoreNames.PUBLISHER, arrayProperty); 
	}

	/**
	* <p>Sets the publisher.</p>
	* 
	* <p><code>value</code>	Publishers to set.</p>
	*/
	public final void setPublisher(String[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("publisher"); 
		}

		// Items are added one by one rather than passed to the constructor, so an empty array
		// yields an empty property.
		ArrayProperty arrayProperty = new ArrayProperty(1); 
		for (String x : value)
		{ 
			arrayProperty.addItem(x); 
		}
		setProperty(DublinCoreNames.PUBLISHER, arrayProperty); 
	}



}
