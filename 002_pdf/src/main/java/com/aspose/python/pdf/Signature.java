package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.SanitizationException;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.security.PkcsCrypto;
import com.aspose.python.pdf.internal.security.SignOptions;
import com.aspose.python.pdf.internal.signatures.SignatureReference;
import com.aspose.python.pdf.internal.sanitization.SanitizationCheck;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.pkcs7.SignatureInfoReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 This class contains methods and properties related to operations with digital signature.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 This class contains methods and properties related to operations with digital signature.
 
*/
public abstract class Signature
{
	private static final Logger logger = LoggerFactory.getLogger(Signature.class.getName());
	private SignHash customSignHash;
	private String authority;

	public final String getAuthority()
	{
		return authority;
	}

	public void setAuthority(String value)
	{
		authority = value;
	}

	private SignatureCustomAppearance customAppearance;

	public final SignatureCustomAppearance getCustomAppearance()
	{
		return customAppearance;
	}

	public final void setCustomAppearance(SignatureCustomAppearance value)
	{
		customAppearance = value;
	}

	private DateTime signingTime = new DateTime().copy();

	DateTime getSigningTime()
	{
		return signingTime;
	}

	public Date getDate()
	{
		return DateTime.toDate(getSigningTime());
	}

	void setSigningTime(DateTime value)
	{
		// Copies into the existing DateTime instead of replacing the reference, so signingTime
		// keeps the same object.
		value.copyTo(signingTime);
	}

	public void setDate(Date value)
	{
		setSigningTime(DateTime.fromDate(value));
	}

	private String location;

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String value)
	{
		location = value;
	}

	private String reason;

	public String getReason()
	{
		return reason;
	}

	public void setReason(String value)
	{
		reason = value;
	}

	private String contactInfo;

	public String getContactInfo()
	{
		return contactInfo;
	}

	public void setContactInfo(String value)
	{
		contactInfo = value;
	}
	int[] byteRange;
	/** 
	 Returns the ranges of signature.
	 
	*/
	public int[] getByteRange()
	{
		return byteRange;
	}

	private boolean ownsStream = false;

	private TimestampSettings timestampSettings;

	public TimestampSettings getTimestampSettings()
	{
		return timestampSettings;
	}

	public void setTimestampSettings(TimestampSettings value)
	{
		timestampSettings = value;
	}

	private OcspSettings ocspSettings;

	public OcspSettings getOcspSettings()
	{
		return ocspSettings;
	}

	public void setOcspSettings(OcspSettings value)
	{
		ocspSettings = value;
	}

	private boolean useLtv;

	public final boolean getUseLtv()
	{
		return useLtv;
	}

	public final void setUseLtv(boolean value)
	{
		useLtv = value;
	}

	Stream image;

	public Stream getImageInternal()
	{
		return image;
	}

	/** 
	 It sets up input stream to the signature appearace.
	 
	 @param _signatureAppearanceStream Input Stream.
	*/
	public void setImage(InputStream _signatureAppearanceStream)
	{
		// The caller's stream is closed here and cannot be reused afterwards. A failure to close
		// is logged at INFO and not thrown.
		image = Stream.fromJava(_signatureAppearanceStream);
		try
		{
			_signatureAppearanceStream.close();
		}
		catch (IOException e)
		{
			logger.log(Level.INFO, "Exception occur", e);
		}
	}

	/** 
	 It sets up input stream to the signature appearace
	 
	 @param value Input stream.
	*/
	public void setImageInternal(Stream value)
	{
		image = value;
	}

	Stream stream;

	Stream getStream()
	{
		return stream;
	}

	String password;
	PkcsCrypto signatureInfo;

	PkcsCrypto getSignatureInfo()
	{
		return signatureInfo;
	}

	EngineDocument document;

	String fieldName;

	private ContentArray referencesArray;

	ContentArray getReferencesArray()
	{
		return referencesArray;
	}

	void setReferencesArray(ContentArray referencesArray)
	{
		// New references are appended to any existing list, which is not cleared first. Items that
		// are not dictionaries, or for which SignatureReference.create gives null, are skipped. A
		// null array drops the list.
		if (referencesArray != null)
		{
			if (signatureReferences == null)
			{
				signatureReferences = new ArrayList<SignatureReference>();
			}
			for (ContentItem item : referencesArray)
			{
				PdfDictionary dict =  item.asDictionary();
				if (dict != null)
				{
					SignatureReference reference =  SignatureReference.create(dict);
					if (reference != null)
					{
						signatureReferences.add(reference);
					}
				}
			}
		}
		else
		{
			signatureReferences = null;
		}
		this.referencesArray = referencesArray;
	}

	private List<SignatureReference> signatureReferences;

	public List<SignatureReference> getSignatureReferences()
	{
		return signatureReferences;
	}

	void setSignatureReferences(List<SignatureReference> signatureReferences)
	{
		this.signatureReferences = signatureReferences;
	}

	/** The fields the signature's field locks (its Lock dictionary), as read from the document. */
	private com.aspose.python.pdf.internal.signing.SignatureLockParser.Lock lock;

	void setLock(com.aspose.python.pdf.internal.signing.SignatureLockParser.Lock value)
	{
		lock = value;
	}

	/** The signature dictionary (V of the field) the signature was read from. */
	private PdfDictionary signatureDictionary;

	PdfDictionary getSignatureDictionary()
	{
		return signatureDictionary;
	}

	void setSignatureDictionary(PdfDictionary value)
	{
		signatureDictionary = value;
	}

	public final SignHash getCustomSignHash()
	{
		return customSignHash;
	}

	public final void setCustomSignHash(SignHash value)
	{
		customSignHash = value;
	}

	public boolean verify()
	{
		// When document is null this throws NullPointerException; the dictionary constructor is
		// what sets it.
		return document.verifySignature(fieldName);
	}

	void sign(String fieldName, Stream outputStream, String outputPassword)
	{
		// an external signature is signed with its certificate, otherwise with the given stream and password
		ExternalSignature externalSignature = TypeHelper.cast(this, ExternalSignature.class);
		// The parameters are a snapshot of the current properties. The signing time is copied, so
		// later changes to this object do not reach them.
		SignOptions signatureParams = new SignOptions(getAuthority(), getSigningTime().copy(), getLocation(), getReason(), getContactInfo(), getSignatureReferences(), 
				getTimestampSettings(), getOcspSettings(), getUseLtv(), getCustomSignHash());
		if (externalSignature != null)
		{
			// This branch uses only the certificate; outputStream and outputPassword are ignored.
			document.sign(fieldName, signatureInfo, signatureParams, externalSignature.getCertificate());
		}
		else
		{
			document.sign(fieldName, signatureInfo, signatureParams, outputStream, outputPassword);
		}
	}

	void clearSignature()
	{
		// cast pdfDocumentEngine instance to work with removeSignature method
		PdfDocumentEngine engine = TypeHelper.cast(document, PdfDocumentEngine.class);
		// removeSignature is defined on PdfDocumentEngine, so document must be one.
		engine.removeSignature(fieldName);
	}

	Signature(Stream image)
	{
		this.image = image;
	}

	Signature(PdfDictionary signature, EngineDocument document)
	{
		// Sanitization runs before document and signatureInfo are assigned, so a failing check
		// throws SanitizationException before the signature is read.
		if (((IDocument) TypeHelper.cast(document, PdfDocumentEngine.class).getDocument().getRegistry().getDocument()).getEnableSignatureSanitization())
		{
			sanitize(signature, document);
		}
		this.document = document;
		signatureInfo = SignatureInfoReader.read(signature);
	}
	/**
	 * Sanitizes the signature
	 * 
	 * @param signature signature dictionary
	 * @param document document containing the signature
	 */
	private void sanitize(PdfDictionary signature, EngineDocument document)
	{
		// Checks run in list order, and the first failure stops the loop with that check's
		// message.
		for (SanitizationCheck check : sanitizationChecks)
		{
			if (!check.check(signature, document))
			{
				throw new SanitizationException(check.getMessage());
			}
		}
	}

	private static IGenericList<SanitizationCheck> sanitizationChecks;
	static
	{
		// The list is built once per class load and shared by all instances. The order of the
		// addItem calls is the order in which the checks run.
		sanitizationChecks = new GenericList<SanitizationCheck>();
		sanitizationChecks.addItem(SanitizationCheck.create(0));
		sanitizationChecks.addItem(SanitizationCheck.create(2));
		sanitizationChecks.addItem(SanitizationCheck.create(1));
	}

	/** 
	 Initializes an instance of <see cref="T:Aspose.Pdf.Signature"/> class.
	 
	*/
	public Signature()
	{

	}

	/** 
	 Identifies if signature box would be shown or not.
	 Default value is true.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Identifies if signature box would be shown or not.
	 Default value is true.
	 
	 @return boolean
	*/
	public boolean isShowProperties()
	{
		return showProperties;
	}

	/** 
	 Identifies if signature box would be shown or not.
	 Default value is true.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Identifies if signature box would be shown or not.
	 Default value is true.
	 
	 @param value boolean
	*/
	public void setShowProperties(boolean value)
	{
		showProperties = value;
	}
	/**
	 * The signature box is shown by default.
	 */
	private boolean showProperties = true; //default value

	/** 
	 Adds path of PKCS#12 file containing private cryptographic key of signature
	 and relative password.
	 
	 @param pfx Filesystem path to the PFX file.
	 @param password Password to the PFX file.
	*/
	public Signature(String pfx, String password)
	{
		// The whole file is read into memory and then closed, so the file is not held open. The
		// memory stream belongs to this object, and close() releases it.
		FileStream fs = new FileStream(pfx, 3, 1, 1);
		byte[] buffer = new byte[(int) fs.getLength()];
		fs.read(buffer, 0, buffer.length);
		fs.close();
		stream = new MemoryStream(buffer);
		ownsStream = true;
		this.password = password;
	}

	/** 
	 Adds input stream containing PKCS#12 with private cryptographic key of signature
	 and relative password.
	 
	 @param pfx Input stream containing PKCS#12 file.
	 @param password Password to the PFX file.
	*/
	Signature(Stream pfx, String password)
	{
		this.stream = pfx;
		// Rewinds seekable streams so reading starts at the first byte even if the caller has
		// already read from the stream. Non-seekable streams are used from their current position.
		// The stream stays owned by the caller, so close() leaves it open.
		if (this.stream.canSeek())
		{
			this.stream.seek(0L, 0);
		}
		this.password = password;
	}

	/** 
	 Adds input stream containing PKCS#12 with private cryptographic key of signature
	 and relative password.
	 
	 @param pfx Input stream containing PKCS#12 file.
	 @param password Password to the PFX file.
	*/
	public Signature(InputStream pfx, String password)
	{
		this(Stream.fromJava(pfx), password);
	}

	/** 
	 Closes the <see cref="T:Aspose.Pdf.Signature"/> object that is related to certain signature.
	 
	*/
	public void close()
	{
		// Closes only the stream this object created from a file path. Setting it to null makes
		// repeated calls do nothing.
		if (stream != null && ownsStream)
		{
			stream.close();
			stream = null;
		}
	}
}
