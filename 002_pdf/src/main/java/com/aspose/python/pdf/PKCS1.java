package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.pkcs7.Pkcs1SignatureHandler;

/** 
 A signature in the format adbe.x509.rsa_sha1: an RSA signature of the SHA-1 digest of the signed bytes, the signer's certificate in the dictionary's Cert.
 
*/
public final class PKCS1 extends Signature
{
	/** 
	 An empty signature of this format (a field whose value can't be read).
	 
	*/
	public PKCS1()
	{
		signatureInfo = new Pkcs1SignatureHandler();
	}

	/** 
	 Signs with the private key of a PKCS#12 file.
	 
	 @param pfx Filesystem path to the PFX file.
	 @param password Password to the PFX file.
	*/
	public PKCS1(String pfx, String password)
	{
		super(pfx, password);
		signatureInfo = new Pkcs1SignatureHandler();
	}

	/** The signature read from a signature dictionary of the document. */
	PKCS1(PdfDictionary signature, EngineDocument document)
	{
		super(signature, document);
	}
}
