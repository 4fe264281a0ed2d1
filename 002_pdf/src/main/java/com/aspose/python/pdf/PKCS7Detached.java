package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.pkcs7.Pkcs7Signature;

/** 
 A signature in the format adbe.pkcs7.detached: a detached PKCS#7 (CMS) signature of the signed bytes.
 
*/
public final class PKCS7Detached extends Signature
{
	/** 
	 An empty signature of this format (a field whose value can't be read).
	 
	*/
	public PKCS7Detached()
	{
		signatureInfo = new Pkcs7Signature.Pkcs7SignatureHandler(true);
	}

	/** 
	 Signs with the private key of a PKCS#12 file.
	 
	 @param pfx Filesystem path to the PFX file.
	 @param password Password to the PFX file.
	*/
	public PKCS7Detached(String pfx, String password)
	{
		super(pfx, password);
		signatureInfo = new Pkcs7Signature.Pkcs7SignatureHandler(true);
	}

	/** The signature read from a signature dictionary of the document. */
	PKCS7Detached(PdfDictionary signature, EngineDocument document)
	{
		super(signature, document);
	}
}
