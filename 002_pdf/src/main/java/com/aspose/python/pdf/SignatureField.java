/*
 * Represents a PDF signature form field. Signing builds a visible appearance from nested forms and
 * then hands the cryptographic work to the Signature object. Loading reads an existing V
 * dictionary into a Signature subclass picked by its SubFilter. Extraction returns the signature
 * image or signer certificate, either from that object or from the field's normal appearance. The
 * signature field ties these paths together: the constructor or signDocument sets it, the extract
 * and setImage methods read it, and clear resets it to null.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2Collection;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.drawing.Colors;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.crypto.CertificateLoader;
import com.aspose.python.pdf.internal.pkcs7.Pkcs1SignatureHandler;
import com.aspose.python.pdf.internal.pkcs7.Pkcs7Signature.Pkcs7SignatureHandler;
import com.aspose.python.pdf.internal.signing.SignatureLockParser;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.MoveToNextLine;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.SetTextLeading;
import com.aspose.python.pdf.operators.SetTextMatrix;
import com.aspose.python.pdf.operators.ShowText;

import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for adding signatures to PDF files
 * 
 */
public final class SignatureField extends Field
{
	/**
	 * Used only while loading existing signatures, to record at INFO level an ArgumentException
	 * thrown by a parsing constructor before an empty fallback instance replaces it.
	 */
	private static final Logger logger = LoggerFactory.getLogger(SignatureField.class.getName());
	/**
	 * Null until the constructor finds a V dictionary or signDocument reaches its signing step;
	 * clear sets it back to null.
	 */
	private Signature signature;

	/**
	 * Gets signature object
	 * 
	 */
	public Signature getSignature()
	{
		return this.signature;
	}

	/**
	 * Wraps the Java stream and delegates. The same stream serves both the appearance's subject
	 * line (for non-external signatures) and the signing step.
	 */
	public void sign(Signature signature, InputStream pfx, String pass)
	{
		signDocument(signature, Stream.fromJava(pfx), pass);
	}

	/**
	 * Builds the appearance as formN (Do FRM) wrapping FRM, which draws the optional image form n0
	 * and then the text form n2. Every BBox equals the field width and height. The appearance is
	 * installed as N before signature.sign runs.
	 */
	void signDocument(Signature signature, Stream pfx, String pass)
	{
		ensureInitialized();

		Document.preSave(document.getPages(), null);
		// Paired with endOperation in the finally block, so the operation is closed even when
		// appearance building or signing throws.
		Document.startOperation();

		try
		{

			PdfCatalog engine = document.getEngineDoc().getCatalog();
			XForm form = XForm.createNewForm(engine);

			form.setMatrix(new Matrix());
			form.setBBox(new Rectangle(0, 0, getRect().getWidth(), getRect().getHeight()));

			XForm form0 = null;

			// The image layer n0 exists only when the signature carries an image stream.
			if (signature.image != null)
			{
				form0 = XForm.createNewForm(engine);

				// Rewinds a seekable stream so the image is read from its start; a non-seekable
				// stream is used from its current position.
				if (signature.image.canSeek())
				{
					signature.image.seek(0, 0);
				}

				form0.getResources().getImages().add(signature.image);

				form0.setMatrix(new Matrix());
				form0.setBBox(new Rectangle(0, 0, getRect().getWidth(), getRect().getHeight()));

				// The CTM scales the unit image square to the full field size, so the image is
				// stretched to fill the box. Do draws the resource named Im0, so the image just
				// added must be registered under that name.
				form0.getContents().add(new Operator[] { new GSave(), new ConcatenateMatrix(getRect().getWidth(), 0, 0, getRect().getHeight(), 0, 0), new Do("Im0"), new GRestore() });
				// This name must match the Do("n0") in FRM's content.
				form0.setName("n0");

			}

			XForm form1 = XForm.createNewForm(engine);

			form1.setMatrix(new Matrix());
			form1.setBBox(new Rectangle(0, 0, getRect().getWidth(), getRect().getHeight()));

			boolean isLocalNow = false;

			// A signing time earlier than DateTime.zero after local conversion counts as unset and
			// is replaced by the current ticks. Both branches set isLocalNow the same way, from
			// whether the current time's kind equals 2.
			if (DateTime.isBefore(DateTime.toLocal(signature.getSigningTime()), DateTime.zero))
			{
				signature.setSigningTime(DateTime.fromTicks(DateTime.now().getTicks()));
				if (DateTime.now().getKind() == 2L)
				{
					isLocalNow = true;
				}

			}
			else
			{
				if (DateTime.now().getKind() == 2L)
				{
					isLocalNow = true;
				}

			}

			if (signature.isShowProperties())
			{
				// Embedded whole rather than subset.
				Font font = createAppearanceFont(signature);
				font.setEmbedded(true);
				font.setSubset(false);
				String[] name = new String[1];
				// The one-slot array receives the resource name under which the font was
				// registered; SelectFont needs that name.
				form1.getResources().getFonts().add(font, name);
				String strFontName = name[0];

				String sDate;

				// Picks the pattern without a zone ("yyyy.MM.dd HH:mm:ss" by default) only when
				// isLocalNow is false and the local signing time's kind is not 2. Otherwise it
				// uses the local pattern with the "zzz" offset. Culture comes from the custom
				// appearance, or the invariant culture when there is none.
				if (!(isLocalNow) && (DateTime.toLocal(signature.getSigningTime())).getKind() != 2L)
				{
					sDate = DateTime.toLocal(signature.getSigningTime()).format(signature.getCustomAppearance() != null ? signature.getCustomAppearance().getDateTimeFormat() : "yyyy.MM.dd HH:mm:ss", signature.getCustomAppearance() != null ? CultureInfo.fromLocale(signature.getCustomAppearance().getCulture()) : CultureInfo.getInvariantCulture());
				}
				else
				{
					sDate = DateTime.toLocal(signature.getSigningTime()).format(signature.getCustomAppearance() != null ? signature.getCustomAppearance().getDateTimeLocalFormat() : "yyyy.MM.dd HH:mm:ss zzz", signature.getCustomAppearance() != null ? CultureInfo.fromLocale(signature.getCustomAppearance().getCulture()) : CultureInfo.getInvariantCulture());
				}

				ExternalSignature externalSign = TypeHelper.tryCast(signature, ExternalSignature.class);

				double fontSize = signature.getCustomAppearance() != null ? signature.getCustomAppearance().getFontSize() : 10.0;

				// Identity by default; a custom appearance replaces it with a rotation.
				Matrix matrix = new Matrix(1, 0, 0, 1, 0, 0);

				if (signature.getCustomAppearance() != null)
				{
					getCharacteristics().setRotate(signature.getCustomAppearance().getRotation());
					// Rotates by the negated angle, then maps the far corner (width, height). Any
					// negative coordinate is moved back into the box through the translation. For
					// example, a corner mapped to (-w, -h) gives e = w and f = h.
					matrix = Matrix.rotation(-Matrix.getAngle(getCharacteristics().getRotate()));
					Point position = matrix.transform(new Point(getRect().getWidth(), getRect().getHeight()));
					if (position.getX() < 0)
					{
						matrix.setE(matrix.getE() - position.getX());
					}

					if (position.getY() < 0)
					{
						matrix.setF(matrix.getF() - position.getY());
					}

					// The background rectangle is filled only when its color is not transparent.
					// The foreground color is set afterwards, so it is the fill color in effect
					// for the text.
					if (Color.op_Inequality(signature.getCustomAppearance().getBackgroundColor(), Color.getTransparent()))
					{
						form1.getContents().add(new Re(0, 0, getRect().getWidth(), getRect().getHeight()));
						form1.getContents().add(new SetRGBColor(signature.getCustomAppearance().getBackgroundColor().toRgb()));
						form1.getContents().add(new Fill());
					}

					form1.getContents().add(new SetRGBColor(signature.getCustomAppearance().getForegroundColor().toRgb()));

				}
				else
				{
					form1.getContents().add(new SetRGBColor(Colors.DEFAULT_FOREGROUND_COLOR.toRgb()));

				}

				// The text starts 10 units below the top of the box. The leading of 12 means each
				// MoveToNextLine steps down 12 units, whatever the font size.
				form1.getContents().add(new Operator[] { new GSave(), 
				new ConcatenateMatrix(matrix), 
				new BT(), 
				new SetTextMatrix(1, 0, 0, 1, 0, getRect().getHeight() - 10), 
				new SetTextLeading(12), 
				new SetRGBColorStroke(0.3, 0.5, 1.0), 
				new SelectFont(strFontName, fontSize) });

				IGenericList<Operator> operators = new GenericList<Operator>();
				// For a non-external signature the subject comes from the first certificate loaded
				// from pfx with pass. That stream is read here before signature.sign receives it.
				String signInfo = externalSign != null ? externalSign.getCertificate().getSubject() : (new CertificateLoader(pfx, pass)).getCertificates().get_Item(0).getSubject();

				if (signature.getCustomAppearance() != null)
				{
					if (signature.getCustomAppearance().isUseDigitalSubjectFormat())
					{
						// Only when the flag is set is the raw subject passed through the
						// configured digital subject format.
						signInfo = SubjectFormatter.formatDigitalSubject(signInfo, signature.getCustomAppearance().getDigitalSubjectFormat());
					}

					operators.addItem(new ShowText(StringHelper.format(signature.getCustomAppearance().getCulture(), "{0} '{1}'", new Object[] { signature.getCustomAppearance().getDigitalSignedLabel(), signInfo }), font));
				}
				else
				{
					// Without a custom appearance the line reads, for example, Digitally signed by
					// 'X'.
					operators.addItem(new ShowText(StringHelper.format("{0} '{1}'", new Object[] { "Digitally signed by", signInfo }), font));
				}

				operators.addItem(new MoveToNextLine());

				form1.getContents().add(operators);

				IGenericList<Operator> dateOperators = new GenericList<Operator>();

				if (signature.getCustomAppearance() != null)
				{
					dateOperators.addItem(new ShowText(StringHelper.format(signature.getCustomAppearance().getCulture(), "{0}: {1}", new Object[] { signature.getCustomAppearance().getDateSignedAtLabel(), sDate }), font));
				}
				else
				{
					dateOperators.addItem(new ShowText(StringHelper.format("Date: {0}", new Object[] { sDate }), font));
				}

				dateOperators.addItem(new MoveToNextLine());

				form1.getContents().add(dateOperators);

				IGenericList<Operator> reasonOperators = new GenericList<Operator>();

				// With a custom appearance the reason line follows only the isShowReason flag,
				// even when the reason is empty. Without one, the line appears only for a
				// non-empty reason.
				if (signature.getCustomAppearance() != null)
				{
					if (signature.getCustomAppearance().isShowReason())
					{
						reasonOperators.addItem(new ShowText(StringHelper.format(signature.getCustomAppearance().getCulture(), "{0}: {1}", new Object[] { signature.getCustomAppearance().getReasonLabel(), signature.getReason() }), font));
					}

				}
				else if (!StringHelper.isNullOrEmpty(signature.getReason()))
				{
					reasonOperators.addItem(new ShowText(StringHelper.format("Reason: {0}", new Object[] { signature.getReason() == null ? "undefined" : signature.getReason() }), font));
				}
				// The line break and the content are added only when a line was produced, so a
				// missing field leaves no blank row.
				if (reasonOperators.size() > 0)
				{
					reasonOperators.addItem(new MoveToNextLine());
					form1.getContents().add(reasonOperators);
				}

				IGenericList<Operator> locationOperators = new GenericList<Operator>();

				// Location follows the same rule as reason: flag-driven with a custom appearance,
				// otherwise shown only when non-empty.
				if (signature.getCustomAppearance() != null)
				{
					if (signature.getCustomAppearance().isShowLocation())
					{
						locationOperators.addItem(new ShowText(StringHelper.format(signature.getCustomAppearance().getCulture(), "{0}: {1}", new Object[] { signature.getCustomAppearance().getLocationLabel(), signature.getLocation() }), font));
					}

				}
				else if (!StringHelper.isNullOrEmpty(signature.getLocation()))
				{
					locationOperators.addItem(new ShowText(StringHelper.format("Location: {0}", new Object[] { signature.getLocation() == null ? "undefined" : signature.getLocation() }), font));
				}

				if (locationOperators.size() > 0)
				{
					locationOperators.addItem(new MoveToNextLine());
					form1.getContents().add(locationOperators);
				}

				IGenericList<Operator> contactOperators = new GenericList<Operator>();

				// Contact info follows the same rule as reason and location.
				if (signature.getCustomAppearance() != null)
				{
					if (signature.getCustomAppearance().isShowContactInfo())
					{
						contactOperators.addItem(new ShowText(StringHelper.format(signature.getCustomAppearance().getCulture(), "{0}: {1}", new Object[] { signature.getCustomAppearance().getContactInfoLabel(), signature.getContactInfo() }), font));
					}

				}
				else if (!StringHelper.isNullOrEmpty(signature.getContactInfo()))
				{
					contactOperators.addItem(new ShowText(StringHelper.format("Contact: {0}", new Object[] { signature.getContactInfo() == null ? "undefined" : signature.getContactInfo() }), font));
				}

				if (contactOperators.size() > 0)
				{
					contactOperators.addItem(new MoveToNextLine());
					form1.getContents().add(contactOperators);
				}

				// Closes the text object and restores the graphics state saved at the start of the
				// text block.
				form1.getContents().add(new ET());
				form1.getContents().add(new GRestore());
			}
			else
			{
				// Without properties, n2 holds only an empty save/restore pair, so only the image
				// layer (if any) shows.
				form1.getContents().add(new Operator[] { new GSave(), new GRestore() });
			}

			// This name must match the Do("n2") calls in FRM.
			form1.setName("n2");

			// The image form is drawn first, so the text form n2 is painted over it; both use an
			// identity CTM.
			if (form0 != null)
			{
				form.getResources().getForms().add(form0);
				form.getContents().add(new Operator[]{
					new GSave(), 
					new ConcatenateMatrix(1, 0, 0, 1, 0, 0), 
					new Do("n0"), 
					new GRestore(), 
					new GSave(), 
					new ConcatenateMatrix(1, 0, 0, 1, 0, 0), 
					new Do("n2"), 
					new GRestore()});

			}
			else
			{
				form.getContents().add(new Operator[] { new GSave(), new ConcatenateMatrix(1, 0, 0, 1, 0, 0), new Do("n2"), new GRestore() });
			}

			form.getResources().getForms().add(form1);
			form.setName("FRM");
			// The outer form that becomes the field's N appearance. An existing N entry is
			// overwritten; otherwise one is added.
			XForm formN = XForm.createNewForm(engine);

			formN.setMatrix(new Matrix());
			formN.setBBox(new Rectangle(0, 0, getRect().getWidth(), getRect().getHeight()));
			formN.getContents().add(new Operator[]{new GSave(), new ConcatenateMatrix(1, 0, 0, 1, 0, 0), new Do("FRM"), new GRestore() });
			formN.getResources().getForms().add(form);

			if (getAppearance().get_Item("N") != null)
			{
				getAppearance().set_Item("N", formN);
			}
			else
			{
				getAppearance().addItem("N", formN);

			}

			// Stored and bound to the engine document before signing, so the field reflects this
			// signature from this point on. The field's partial name is passed to sign.
			this.signature = signature;
			this.signature.document = document.getEngineDoc();
			this.signature.sign(getPartialName(), pfx, pass);

		}

		finally
		{
			Document.endOperation();
		}

	}

	/**
	 * Reads the V dictionary. rsa_sha1 maps to PKCS1; pkcs7.sha1 and RFC3161 map to PKCS7;
	 * pkcs7.detached and CAdES.detached map to PKCS7Detached. Any other or absent SubFilter gives
	 * an empty PKCS7Detached. An ArgumentException thrown while parsing falls back to an empty
	 * instance of the chosen class.
	 */
	SignatureField(PdfObjectRef annot, IDocument srcDocument)
	{
		super(annot, srcDocument);

		PdfDictionary widget = annot.asDictionary();
		if (widget.hasKey("V"))
		{
			PdfDictionary sign = annot.asDictionary().get("V").asDictionary();

			if (sign != null)
			{
				String subFilter = null;

				// An absent SubFilter stays null. The equals calls below are made on the literals,
				// so null simply matches none of them.
				if (sign.hasKey("SubFilter"))
				{
					subFilter = sign.get("SubFilter").asName().getValue();

				}

				if ("adbe.x509.rsa_sha1".equals(subFilter))
				{
					try
					{
						this.signature = new PKCS1(sign, this.document.getEngineDoc());

					}
					catch (ArgumentException exception)
					{
						logger.log(Level.INFO, "Exception occur", exception);
						this.signature = new PKCS1();
						this.signature.document = this.document.getEngineDoc();

					}

				}
				else if ("adbe.pkcs7.sha1".equals(subFilter) || "ETSI.RFC3161".equals(subFilter))
				{
					try
					{
						this.signature = new PKCS7(sign, this.document.getEngineDoc());

					}
					catch (ArgumentException ae)
					{
						logger.log(Level.INFO, "Exception occur", ae);
						this.signature = new PKCS7();
						this.signature.document = this.document.getEngineDoc();

					}

				}
				else if ("adbe.pkcs7.detached".equals(subFilter))
				{
					try
					{
						this.signature = new PKCS7Detached(sign, this.document.getEngineDoc());

					}
					catch (ArgumentException ae)
					{
						logger.log(Level.INFO, "Exception occur", ae);
						this.signature = new PKCS7Detached();
						this.signature.document = this.document.getEngineDoc();

					}

				}
				else if ("ETSI.CAdES.detached".equals(subFilter))
				{
					try
					{
						this.signature = new PKCS7Detached(sign, this.document.getEngineDoc());
					}
					catch (ArgumentException ae)
					{
						this.signature = new PKCS7Detached();
						this.signature.document = this.document.getEngineDoc();
					}

				}
				else
				{
					this.signature = new PKCS7Detached();

				}

				// Optional string entries are copied onto the signature; M is parsed as a PDF
				// date.
				if (sign.hasKey("Name"))
				{
					signature.setAuthority(sign.get("Name").asString().getValue());
				}

				if (sign.hasKey("Reason"))
				{
					signature.setReason(sign.get("Reason").asString().getValue());
				}

				if (sign.hasKey("ContactInfo"))
				{
					signature.setContactInfo(sign.get("ContactInfo").asString().getValue());
				}

				if (sign.hasKey("Location"))
				{
					signature.setLocation(sign.get("Location").asString().getValue());
				}

				if (sign.hasKey("M"))
				{
					signature.setDate(DocumentInfo.parseDate(sign.get("M").asString().getValue()));

				}

				// Lock is read from the widget dictionary, not from V, and only when V has a
				// Reference entry.
				if (sign.hasKey("Reference"))
				{
					signature.setSignatureReferences(readReferences(sign.get("Reference").asArray()));
					if (widget.hasKey("Lock"))
					{
						signature.setLock(SignatureLockParser.parse(widget.get("Lock").asDictionary()));

					}

				}

				if (sign.hasKey("ByteRange"))
				{
					// The array has one slot per ByteRange entry. Entries that are not
					// PdfNumber leave their slot at 0 but still advance the index.
					signature.byteRange = new int[sign.get("ByteRange").asArray().size()];
					int rangeItem = 0;

					for (ContentItem otherItem : sign.get("ByteRange").asArray())
					{
						if (otherItem instanceof PdfNumber)
						{
							PdfNumber markedContentRef = (PdfNumber) otherItem;
							this.signature.byteRange[rangeItem] = markedContentRef.toInt();

						}
						rangeItem++;
					}
				}

				// Set for every signature loaded from a V dictionary.
				this.signature.fieldName = getPartialName();

			}

		}

	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		super.initDictionary(catalog);
		// FT Sig marks the field as a signature field. F 4 sets the annotation flag bit with value
		// 4, which the PDF standard defines as Print.
		this.getEngineDict().put("FT", new PdfName2("Sig"));

		this.getEngineDict().put("F", new PdfNumber(4));

	}

	public SignatureField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public SignatureField(IDocument doc, Rectangle rect)
	{
		super(doc, rect);
	}

	/**
	 * Sign PDF Document
	 * 
	 */
	public void sign(Signature sign)
	{
		// Throws when a non-external signature has no certificate stream, or an external one has
		// no certificate. Otherwise its own stream and password are used.
		ExternalSignature externalSign = TypeHelper.tryCast(sign, ExternalSignature.class);
		if ((externalSign == null && sign.stream == null) || (externalSign != null && externalSign.getCertificate() == null))
		{
			throw new PdfException("Certificate file was not provided.");

		}
		signDocument(sign, sign.stream, sign.password);

	}

	@Override
	public void clear()
	{
		// A certified document refuses the change by throwing. The document must be an ADocument,
		// or the cast fails first.
		ADocument aDoc = (ADocument) document;
		if (aDoc.isCertified())
		{
			throw new PdfException("You cannot change this document because it is certified.");
		}
		if (signature != null)
		{
			// The signature's own data is cleared before the reference is dropped.
			signature.clearSignature();
		}
		signature = null;
	}

	/**
	 * JPEG is the format used for the parameterless extractImage.
	 */
	Stream getDefaultImageStream()
	{
		return getImageStream(ImageFormat2.jpeg());
	}

	public InputStream extractImage(ImageType imageType)
	{
		return Stream.toJava(getImageStream(imageType.getImageFormat()));
	}

	/**
	 * Checks run in order. No signature gives null. A stored image stream is returned as it is,
	 * whatever format was asked for. A JPEG request walks the N appearance's nested forms,
	 * matching the layout signDocument builds. Other formats, or a walk that finds nothing, fall
	 * back to the base appearance image. No N state gives null.
	 */
	Stream getImageStream(ImageFormat2 imageType)
	{
		if (signature == null)
		{
			return null;
		}
		if (signature.getImageInternal() != null)
		{
			return signature.getImageInternal();
		}

		if (getStates() != null && getStates().containsKey("N"))
		{
			if (imageType.equals(ImageFormat2.jpeg()))
			{
				Resources res = getStates().get_Item("N").getResources();
				if (res != null && res.getForms().size() > 0)
				{
					XForm xform = res.getForms().get_Item(1);
					if (xform.getResources() != null && xform.getResources().getForms() != null)
					{
						for (XForm form : xform.getResources().getForms())
						{
							if (form.getResources() != null && form.getResources().getImages() != null && form.getResources().getImages().size() > 0)
							{
								// The first image form found wins. It is re-encoded as JPEG into a
								// new stream that is rewound for the caller.
								XImage image = form.getResources().getImages().get_Item(1);

								if (image != null)
								{
									MemoryStream imageMemoryStream = new MemoryStream();

									image.saveJpeg(imageMemoryStream);
									imageMemoryStream.setPosition(0);
									return imageMemoryStream;

								}
							}
						}
					}
				}
			}
			return super.getAppearanceImageStream(imageType);
		}
		else
		{
			return null;

		}
	}

	public InputStream extractImage()
	{
		Stream imgStream = getDefaultImageStream();
		// A stored image stream may already have been read, so a seekable one is rewound; a null
		// stream converts as is.
		if (imgStream != null && imgStream.canSeek())
		{
			imgStream.seek(0, 0);
		}
		return Stream.toJava(imgStream);
	}

	/**
	 * A PKCS1 handler yields its raw certificate; a PKCS7 handler yields the certificate matched
	 * to its first signer info. The result is a fresh stream of the exported certificate, or null
	 * when nothing is found.
	 */
	Stream getCertificateStream()
	{
		if (signature == null)
		{
			return null;
		}
		if (signature.getSignatureInfo() == null)
		{
			return null;

		}
		Pkcs1SignatureHandler afilter = TypeHelper.tryCast(signature.getSignatureInfo(), Pkcs1SignatureHandler.class);
		if (afilter != null)
		{
			X509Certificate cert = loadCertificate(afilter.getRawCertificate());
			return new MemoryStream(cert.export(1));

		}
		Pkcs7SignatureHandler pfilter = TypeHelper.tryCast(signature.getSignatureInfo(), Pkcs7SignatureHandler.class);
		if (pfilter != null)
		{
			// The signer's certificate among those the CMS data carries; none gives null.
			byte[] data = pfilter.getCertificates() == null || pfilter.getSignerInfos().size() == 0 ? null
					: pfilter.findSignerCertificate(pfilter.getSignerInfos().get_Item(0)).getRawCertData();
			// Empty certificate data gives null instead of an export attempt.
			if (data != null && SystemArray.wrap(data).getLength() > 0)
			{
				X509Certificate cert = loadCertificate(data);
				return new MemoryStream(cert.export(1));
			}

		}
		return null;

	}

	private static X509Certificate loadCertificate(byte[] rawData)
	{
		// Outside the legacy runtime the bytes are parsed directly. Otherwise they are imported
		// into a collection and the first entry is returned, and an empty import throws
		// ArgumentException.
		if (!AnnotationValueHelper.isLegacyRuntime())
		{
			return new X509Certificate(rawData);
		}
		else
		{

			X509Certificate2Collection x509cc = new X509Certificate2Collection();
			x509cc.import_(rawData);
			if (x509cc.size() > 0)
			{
				return x509cc.get_Item(0);
			}
			else
			{
				throw new ArgumentException("No certificate found.");
			}
		}
	}

	public InputStream extractCertificate()
	{
		return Stream.toJava(getCertificateStream());
	}

	void setImage(Stream stream)
	{
		// With a loaded or signed signature, the stream is only stored on it; the appearance is
		// not touched.
		if (signature != null)
		{
			signature.setImageInternal(stream);

		}
		else if (getStates() != null && getStates().containsKey("N"))
		{
			Resources res = getStates().get_Item("N").getResources();
			if (res != null && res.getForms().size() > 0)
			{
				XForm xform = res.getForms().get_Item(1);
				if (xform.getResources() != null && xform.getResources().getForms() != null)
				{
					for (XForm form : xform.getResources().getForms())
					{
						if (form.getResources() != null && form.getResources().getImages() != null)
						{
							XImage image = form.getResources().getImages().get_Item(1);
							if (image != null)
							{
								if (stream.canSeek())
								{
									stream.seek(0, 0);
								}
								image.replace(stream.toInputStream());
								return;

							}
						}
					}
				}
			}
		}
		else
		// Setting image in Signature that does not have any image yet. In this
		// case we
		// create visible signature and add provided image and no text will be
		// displayed
		{
			// The image is opened and re-encoded as PNG into one buffer shared by every
			// appearance. Both the raster image and the buffer are disposed when done, even on
			// failure.
			RasterImage img = RasterImage.openFile(stream);

			try
			{
				MemoryStream imgStream = new MemoryStream();
				try
				{
					img.saveTo(imgStream, ImageFormat2.png());
					double[] rect = computeImageBounds(img.getWidth(), img.getHeight());

					// A field with Kids gets the image in each widget's N and D appearances;
					// otherwise the field's own appearances are used.
					if (this.getEngineDict().hasKey("Kids"))
					{
						Iterator iterator = iterator();
						while (iterator.hasNext())
						{
							WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
							addImageToForm(createAppearance("N", widget), imgStream, rect);
							addImageToForm(createAppearance("D", widget), imgStream, rect);
						}
					}
					else
					{
						addImageToForm(createAppearance("N", this), imgStream, rect);
						addImageToForm(createAppearance("D", this), imgStream, rect);
					}

				}
				finally
				{
					if (imgStream != null)
						imgStream.dispose();
				}
			}
			finally
			{
				if (img != null)
					img.dispose();
			}

		}
	}

	/**
	 * Rewinds first because the same buffer is added repeatedly. The new image is looked up at the
	 * old count plus one to learn the name it was given. The CTM then scales the unit image to the
	 * computed size and offsets it.
	 */
	private void addImageToForm(XForm form, Stream stream, double[] rect)
	{
		stream.seek(0, 0);
		int i = form.getResources().getImages().size() + 1;
		form.getResources().getImages().add(stream);
		String imgName = form.getResources().getImages().get_Item(i).getName();
		form.getContents().add(new Operator[] { new GSave(), 
		new ConcatenateMatrix(rect[2], 0, 0, rect[3], rect[0], rect[1]), 
		new Do(imgName), 
		new GRestore() });
	}

	private double[] computeImageBounds(double imgWidth, double imgHeight)
	{
		// Fits the image inside the local rectangle keeping its aspect ratio, and centres it. For
		// example, a 200x100 image in a 100x100 box gives width 100, height 50, deltaX 0 and
		// deltaY 25, so the result is [0, 25, 100, 50]. A zero or negative size on either side
		// leaves all four values at 0.
		double[] result = { 0, 0, 0, 0 };

		double deltaX = 0;
		double deltaY = 0;
		double width = 0;
		double height = 0;

		Rectangle targetRect = this.getLocalRect();

		if (imgHeight > 0 && targetRect.getHeight() > 0 && imgWidth > 0 && targetRect.getWidth() > 0)
		{
			double inRatio = imgWidth / imgHeight;
			double outRatio = targetRect.getWidth() / targetRect.getHeight();

			if (inRatio > outRatio)
			{
				width = targetRect.getWidth();
				height = width / inRatio;
			}
			else
			{
				height = targetRect.getHeight();
				width = height * inRatio;
			}

			deltaX = (targetRect.getWidth() - width) / 2;
			deltaY = (targetRect.getHeight() - height) / 2;

			result[0] = deltaX;
			result[1] = deltaY;
			result[2] = width;
			result[3] = height;
		}

		return result;
	}

	private Font createAppearanceFont(Signature signature)
	{
		// Collects the reason, contact and location text so the font lookup can consider the
		// characters actually shown for them.
		TextBuilder2 sb = new TextBuilder2();

		if (signature.getReason() != null)
			sb.append(signature.getReason());
		if (signature.getContactInfo() != null)
			sb.append(signature.getContactInfo());
		if (signature.getLocation() != null)
			sb.append(signature.getLocation());

		String fontFamilyName = "Arial";
		// Arial unless a custom appearance names another family; the comparison ignores case.
		if (signature.getCustomAppearance() != null && !StringHelper.equalsIgnoreCase(signature.getCustomAppearance().getFontFamilyName(), fontFamilyName))
		{
			fontFamilyName = signature.getCustomAppearance().getFontFamilyName();
		}

		Font font = FontRepository.findFont(fontFamilyName);
		Font[] ret = { font };
		// ret is a one-slot holder. Whatever tryFindFont leaves in it is returned, which is the
		// looked-up font if it is left unchanged.
		FontResolver.tryFindFont(sb.toString(), ret[0], ret);

		return ret[0];
	}

	com.aspose.python.pdf.internal.pdfa.PdfaElement unimplementedLayout(com.aspose.python.pdf.internal.pdfa.PdfaNode[] dests, com.aspose.python.pdf.internal.pdfa.PdfaLayout defaultLayout)
	{
		// Throws for every argument; no layout is produced.
		throw new NotImplementedException("Not implemented at this moment.");
	}

	com.aspose.python.pdf.internal.pdfa.PdfaNode unimplementedAction(com.aspose.python.pdf.internal.pdfa.PdfaElement element, com.aspose.python.pdf.internal.pdfa.PdfaPageList pageList)
	{
		// Throws for every argument.
		throw new NotImplementedException("Not implemented at this moment.");
	}

	
	/** The signature references (Reference array of the signature dictionary), read back. */
	private static java.util.List<com.aspose.python.pdf.internal.signatures.SignatureReference> readReferences(com.aspose.python.pdf.internal.dashing.ContentArray array)
	{
		java.util.List<com.aspose.python.pdf.internal.signatures.SignatureReference> references = new java.util.ArrayList<com.aspose.python.pdf.internal.signatures.SignatureReference>();
		// A null array gives an empty list. Entries whose toDictionary result is null are skipped,
		// so the list can be shorter than the array.
		for (int i = 0; array != null && i < array.size(); i++)
		{
			PdfDictionary reference = array.get(i).toDictionary();
			if (reference != null)
			{
				references.add(com.aspose.python.pdf.internal.signatures.SignatureReference.create(reference));
			}
		}
		return references;
	}
}
