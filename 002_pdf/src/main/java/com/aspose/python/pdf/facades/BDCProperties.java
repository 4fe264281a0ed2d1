/*
 * Holds the optional MCID, Lang and E entries of a marked-content properties dictionary and works
 * in two modes. While no dictionary backs the object, setters store values in fields and raise
 * needsCreate. Once a dictionary exists, getters and setters read and write its entries directly,
 * and a null value removes the key. toPrimitive turns the field values into a new dictionary and
 * switches the object to dictionary mode, so field-held values only reach a PDF object through
 * that call.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;

public class BDCProperties
{
	private ContentItem primitive;

	final ContentItem getPrimitive()
	{
		return primitive;
	}

	private PdfDictionary dictionary;

	private boolean needsCreate;

	/**
	 * One-element holder: slot 0 is the MCID, or null when it is unset.
	 */
	private Integer[] mcid = new Integer[1];

	public final Integer[] getMCID()
	{
		if (dictionary == null)
		{
			return mcid;
		}
		else if (dictionary.containsKey("MCID") && dictionary.get("MCID").asNumber() != null)
		{
			return new Integer[]{dictionary.get("MCID").asNumber().toInt()};
		}
		else
		{
			// A missing MCID key, or one whose value is not a number, yields a one-slot array
			// holding null.
			return new Integer[1];
		}
	}

	final void setMCID(Integer[] value)
	{
		if (dictionary == null)
		{
			needsCreate = true;
			// Only slot 0 of value is read, so value must be non-null with at least one element.
			mcid[0] = value[0];
		}
		else
		{
			if (value[0] != null)
			{
				dictionary.set("MCID", new PdfNumber(value[0]));
			}
			else
			{
				dictionary.remove("MCID");
			}
		}
	}

	private String lang;

	public final String getLang()
	{
		if (dictionary == null)
		{
			return lang;
		}
		else if (dictionary.containsKey("Lang") && dictionary.get("Lang").asString() != null)
		{
			return dictionary.get("Lang").asString().getValue();
		}
		else
		{
			return null;
		}
	}

	public final void setLang(String value)
	{
		if (dictionary == null)
		{
			needsCreate = true;
			lang = value;
		}
		else
		{
			if (value != null)
			{
				dictionary.set("Lang", new PdfString(dictionary, value));
			}
			else
			{
				dictionary.remove("Lang");
			}
		}
	}

	private String expansionText;

	public final String getE()
	{
		if (dictionary == null)
		{
			return expansionText;
		}
		else if (dictionary.containsKey("E") && dictionary.get("E").asString() != null)
		{
			return dictionary.get("E").asString().getValue();
		}
		else
		{
			return null;
		}
	}

	public final void setE(String value)
	{
		if (dictionary == null)
		{
			needsCreate = true;
			expansionText = value;
		}
		else
		{
			if (value != null)
			{
				dictionary.set("E", new PdfString(dictionary, value));
			}
			else
			{
				dictionary.remove("E");
			}
		}
	}

	BDCProperties(ContentItem primitive)
	{
		this.primitive = primitive;
		this.dictionary = primitive.asDictionary();
	}

	public BDCProperties(Integer[] mcid1)
	{
		this(mcid1, null, null);
	}

	public BDCProperties()
	{
		this(null, null, null);
	}

	public BDCProperties(String lang1, String expansionText1)
	{
		this(null, lang1, expansionText1);
	}

	public BDCProperties(Integer[] mcid1, String lang1, String expansionText1)
	{
		// Starts from an empty object rather than a dictionary, and the needsCreate flag set below
		// makes toPrimitive build the real dictionary from the given values.
		this(new PdfEmptyObject());
		if (mcid1 != null)
		{
			// Only the first element of mcid1 is copied; a null array leaves the MCID unset.
			this.mcid[0] = mcid1[0];
		}
		this.lang = lang1;
		this.expansionText = expansionText1;
		this.needsCreate = true;
	}

	// Builds a new properties dictionary when values were set before it existed.
	final ContentItem toPrimitive(PdfCatalog catalog)
	{
		ContentItem result;
		if (needsCreate)
		{
			PdfDictionary dict = PdfObjectFactory.createDictionaryValue(catalog);

			// Null or empty E and Lang strings are left out of the new dictionary, while MCID is
			// written whenever slot 0 is non-null, including 0.
			if (!com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(expansionText))
			{
				dict.put("E", PdfObjectFactory.createStringValue(expansionText, catalog));
			}
			if (!com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(lang))
			{
				dict.put("Lang", PdfObjectFactory.createStringValue(lang, catalog));
			}
			if (mcid[0] != null)
			{
				dict.put("MCID", PdfObjectFactory.createInteger(mcid[0]));
			}

			// Pointing primitive and dictionary at the new object means later calls return this
			// same dictionary and setters edit it in place.
			primitive = dict;
			dictionary = dict;
			needsCreate = false;
			result = dict;
		}
		else
		{
			// A null primitive gets a fresh empty dictionary on each call, and that dictionary is
			// not stored.
			if (primitive.isNull())
			{
				result = PdfObjectFactory.createDictionaryValue(catalog);
			}
			else
			{
				result = primitive;
			}
		}

		return result;
	}
}
