package com.aspose.python.pdf.internal.contentfilter;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Validator for the PDF/A-3 profiles (ISO 19005-3) and ZUGFeRD: as PDF/A-2, except that a file of
 * any format may be embedded, provided its file specification states its relationship to the
 * document (AFRelationship) and its stream its media type (Subtype).
 */
public class PdfA3Validator extends PdfA2Validator
{
	/**
	 * Beyond the base check, a missing AFRelationship is reported under the embedded files
	 * clause (Unspecified when converting), and so is a missing Subtype of the embedded file
	 * stream (application/octet-stream when converting).
	 */
	@Override
	protected void checkFileSpecification(PdfDictionary fileSpecification, String objectId)
	{
		super.checkFileSpecification(fileSpecification, objectId);
		PdfStream file = getEmbeddedFile(fileSpecification);
		if (file == null)
		{
			return;
		}

		if (fileSpecification.find("AFRelationship") == null)
		{
			reportError("Error", getClause6_1_11(), objectId, null, StringHelper.format("The file specification dictionary shall contain the {0} key", "AFRelationship"), true);
			if (isModifying())
			{
				fileSpecification.set("AFRelationship", new PdfName2("Unspecified"));
			}
		}

		if (file.get("Subtype") == null)
		{
			reportError("Error", getClause6_1_11(), objectId, null, StringHelper.format("The embedded file stream shall contain the {0} key", "Subtype"), true);
			if (isModifying())
			{
				file.set("Subtype", new PdfName2("application/octet-stream"));
			}
		}
	}

	/** Any file may be embedded. */
	@Override
	protected boolean isAllowedEmbeddedFile(byte[] data)
	{
		return true;
	}
}
