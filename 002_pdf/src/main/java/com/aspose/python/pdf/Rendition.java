/*
 * Wraps a rendition dictionary. Its accessors read and write the N entry as a string and map the S
 * entry to a RenditionType. createRendition reads S, which may be either a name or a string. It
 * returns a MediaRendition for MR, a SelectorRendition for SR, and throws for any other value.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/** 
 Class representing rendition of media object in pdf file.
*/
public class Rendition
{
	
	PdfDictionary engineDict;

	Rendition(PdfDictionary EngineDict)
	{
		engineDict = EngineDict;
	}
	
	/** 
	 Gets the name of the rendition.
	*/
	public final String getName()
	{
		String result = null;
		// Returns null when there is no dictionary, when N is absent, or when N is not a string.
		if (engineDict != null && engineDict.containsKey("N"))
		{
			if (engineDict.get("N").toPdfString() != null)
			{
				result = engineDict.get("N").toPdfString().getText();
			}
		}
		return result;
	}
	
	public final void setName(String value)
	{
		if (engineDict != null)
		{
			engineDict.updateItem("N", new PdfString(TypeHelper.safeCast(engineDict, PdfCatalog.class), value));
		}
		else
		{
			// A Rendition built with no dictionary cannot store a name.
			throw new ArgumentException("Rendtion is not initialized");
		}
	}
	/**
	Gets the type of the rendition. 
	 */
	 public final int getRenditionType()
	 {	
		int result = RenditionType.Undefined;
		if (engineDict != null)
		{
			String renditionType = AnnotationValueHelper.getNameEntry(engineDict, "S");
			if (renditionType != null)
			{
				// NameTable positions drive the switch: MR at index 0 gives Media, SR at index 1
				// gives Selector, and any other name keeps Undefined.
				switch (renditionTypes.indexOf(renditionType))
				{
				case 0:
					result = RenditionType.Media;
					break;

				case 1:
					result = RenditionType.Selector;
					break;
					}
			}
		}
		return result;
	 }
	
	/**
	 * The order of the entries must match the switch cases in getRenditionType.
	 */
	private static final NameTable renditionTypes = new NameTable("MR", "SR");
	
	static Rendition createRendition(PdfDictionary dict)
	{
		if (dict == null)
		{
			// A null dictionary gives a null Rendition rather than an exception.
			return null;
		}
		String renditionType = null;

		if (dict.containsKey("S"))
		{
			ContentItem item = dict.toDictionary().get("S");
			if (item.toName() != null)
			{
				renditionType = item.toName().getName();
			}
			else if (item.toPdfString() != null)
			{
				renditionType = item.toPdfString().getText();
			}
		}

		// When S is missing, renditionType stays null and falls through to the exception below.
		if ("MR".equals(renditionType))
		{
			return new MediaRendition(dict);
		}
		else if ("SR".equals(renditionType))
		{
			return new SelectorRendition(dict);
		}
		else
		{
			throw new ArgumentException(StringHelper.concat(new String[]{"Invalid rendition type ", renditionType}));
		}
		
	}

}
