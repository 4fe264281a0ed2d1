package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfReference;

/** Reads the appearance of an annotation from its dictionary. */
public final class AppearanceHelper
{
	private AppearanceHelper()
	{
	}

	/**
	 * The annotation's normal appearance (the N entry of its AP dictionary) as the indirect object
	 * it is: an appearance stream, or a dictionary of appearance states; null when the annotation
	 * has none or holds it directly.
	 */
	public static PdfReference getAppearance(PdfDictionary annotation)
	{
		ContentItem appearances = annotation == null ? null : annotation.find("AP");
		PdfDictionary appearancesDict = appearances == null ? null : appearances.toDictionary();
		ContentItem normal = appearancesDict == null ? null : appearancesDict.get("N");
		return normal instanceof PdfReference ? (PdfReference) normal : null;
	}
}
