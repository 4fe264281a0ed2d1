package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/** 
 Represents a rendition that allows selecting alternates among a group of renditions based on user preferences.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 Represents a rendition that allows selecting alternates among a group of renditions based on user preferences.
 
*/
public final class SelectorRendition extends Rendition
{
	SelectorRendition(PdfDictionary engineDict)
	{
		super(engineDict);
	}

	/** 
	 Gets rendition array.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Gets rendition array.
	 
	*/
	public final Rendition[] getRenditions()
	{
		// Returns null when there is no R entry or asArray gives null. Otherwise the result has
		// one slot per array entry, and slots whose entry is not a dictionary stay null.
		Rendition[] renditions = null;

		if (engineDict != null && engineDict.contains("R"))
		{
			com.aspose.python.pdf.internal.dashing.ContentArray renditionArray = engineDict.get("R").asArray();

			if (renditionArray != null)
			{
				renditions = new Rendition[renditionArray.size()];

				for (int i = 0; i < renditionArray.size(); i++)
				{
					PdfDictionary renditionDict = renditionArray.get(i).asDictionary();
					if (renditionDict != null)
					{
						renditions[i] = Rendition.createRendition(renditionDict);
					}
				}
			}
		}

		return renditions;
	}
}
