/*
 * Wraps a DocumentHandle behind the EngineDocument interface. The constructors either open a PDF
 * from a path or stream, or build a new document with info fields and a page, and then record the
 * engine in the handle's user data. Saving, encryption and password changes act on the handle and
 * its parser. The page tree and DocumentInfo wrapper are cached lazily and cleared by every open
 * method. Signing works on the saved file: the field's value becomes a new signature dictionary
 * whose Contents and ByteRange are placeholders, the document is saved, the placeholders are
 * patched in place with real offsets, and the bytes outside the Contents hex string are signed and
 * written into it. Verification reads a signature's ByteRange back out of the parsed stream and
 * passes the covered bytes to a SignatureVerifier.
 */
package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.exceptions.DeprecatedFeatureException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.crypto.CertificateLoader;
import com.aspose.python.pdf.internal.crypto.EncryptionDictionaryBuilder;
import com.aspose.python.pdf.internal.crypto.SignatureVerifier;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.engine.EnginePdfDocument;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.itemindex.PermissionsRegistry;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.security.EncryptionHandler;
import com.aspose.python.pdf.internal.security.EncryptionHelper;
import com.aspose.python.pdf.internal.security.PkcsCrypto;
import com.aspose.python.pdf.internal.security.SignOptions;
import com.aspose.python.pdf.internal.structure.ActionHandler;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.signatures.FieldMDPTransformParams;
import com.aspose.python.pdf.internal.signatures.SignatureReference;
import com.aspose.python.pdf.internal.fileio.FileAccess;
import com.aspose.python.pdf.internal.fileio.FileMode;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PdfDocumentEngine implements EngineDocument {
	private static final Logger logger = Logger.getLogger(PdfDocumentEngine.class.getName());
	/**
	 * Cached page tree, fetched from the handle on the first getPages call and set back to null by
	 * every open method and by resetPageTree, so the next call fetches it again.
	 */
	private PageTree pageTree = null;
	private DocumentHandle document = null;
	/**
	 * Cached info wrapper, built by getDocumentInfo after the handle has made sure an Info
	 * dictionary exists; every open method clears it.
	 */
	private DocumentInfo documentInfo = null;
	/**
	 * Created once in initialize with this engine; reopening through an open method keeps the same
	 * handler.
	 */
	private ActionHandler actionHandler = null;
	// the file the document was opened from, which signing writes the signature into
	private String documentPath = null;
	/**
	 * Read/write file stream opened by getDocumentFile for a document that has a path but no
	 * source stream; it stays open across the saves and patches of one signing and is closed by
	 * closeDocumentFile.
	 */
	private Stream signingFile = null;

	public PdfDocumentEngine(String documentPath) {
		openFromPath(documentPath);
		initialize();
	}

	public PdfDocumentEngine(String documentPath, String password) {
		openFromPath(documentPath, password);
		initialize();
	}

	public PdfDocumentEngine(com.aspose.python.pdf.internal.ms.System.IO.Stream input, String password) {
		openFromStream(input, password);
		initialize();
	}

	public PdfDocumentEngine(com.aspose.python.pdf.internal.ms.System.IO.Stream sourceStream,
			boolean ignoreInvalidContentStream) {
		openFromStream(sourceStream, ignoreInvalidContentStream);
		initialize();
	}

	public PdfDocumentEngine(com.aspose.python.pdf.internal.ms.System.IO.Stream sourceStream) {
		openFromStream(sourceStream);
		initialize();
	}

	public PdfDocumentEngine(com.aspose.python.pdf.internal.ms.System.IO.Stream input, String ownerPswd, boolean isPdf20)
	{
		openFromStream(input, ownerPswd, isPdf20);
		initialize();
	}

	/**
	 * Builds a new document instead of reading one: the width goes to initDocumentInfo as the
	 * page-size value, then add(1) is called on the page tree before the engine registers itself.
	 */
	public PdfDocumentEngine(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, int width, String subject, String author, String title) {
		document = DocumentHandle.create();
		initDocumentInfo(width, subject, author, title);
		getPages().add(1);
		initialize();
	}

	/**
	 * Same construction as the stream overload: new handle, info dates and fields chosen by
	 * pageSize, a call to add(1) on the page tree, then registration.
	 */
	public PdfDocumentEngine(int pageSize, String subject, String author, String title) {
		document = DocumentHandle.create();
		initDocumentInfo(pageSize, subject, author, title);
		getPages().add(1);
		initialize();
	}

	/** An engine over a document the caller made or opened. */
	public PdfDocumentEngine(DocumentHandle document) {
		// The caller keeps the handle; initialize records this engine in its user data only when
		// no engine is there yet.
		this.document = document;
		initialize();
	}

	private void initialize() {
		// The first engine made over a handle stays the one recorded under "EngineDocument"; a
		// later engine over the same handle does not replace it but still gets its own
		// ActionHandler.
		if (getDocument().getUserData().get("EngineDocument") == null) {
			getDocument().getUserData().put("EngineDocument", this);
		}
		// Runs after the document field is set, because the handler receives this engine and may
		// reach the document through it.
		actionHandler = new ActionHandler(this);
	}

	private void initDocumentInfo(int pageSize, String subject, String author, String title) {
		// Both dates are set to the current time whatever the pageSize is.
		getDocumentInfo().setCreationDate(new java.util.Date());
		getDocumentInfo().setModDate(new java.util.Date());

		// Subject, producer, author and title are written only for values below 8; for example 5
		// writes all four, while 8 leaves only the two dates.
		if (pageSize < 8) {
			getDocumentInfo().setSubject(subject);
			getDocumentInfo().setProducer("Sample Vendor Inc.");
			getDocumentInfo().setAuthor(author);
			getDocumentInfo().setTitle(title);
		}
	}

	private void removeEmptyEncryption() {
		// Drops a leftover /Encrypt entry once the document is no longer encrypted; the writer
		// writes only the objects the trailer reaches, so an indirect dictionary goes with it.
		// Only the save(stream, options) and save(path, options) paths call this.
		if (document.isEncrypted() == false) {
			// disposing of encryption object
			if (document.getTrailer().containsKey("Encrypt")) {
				document.getTrailer().remove("Encrypt");
			}
		}
	}

	@Override
	public void save(com.aspose.python.pdf.internal.ms.System.IO.Stream stream) {

		save(stream, (SaveOptions) null);

	}

	@Override
	public final void save(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, SaveOptions saveOptions) {
		// The font program registry for this document is released before writing, then a leftover
		// Encrypt entry is dropped, and only then is the stream written.
		FontProgramRegistry.getInstance(getDocument()).release();
		removeEmptyEncryption();
		document.save(stream);
	}

	@Override
	public void save(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, boolean ignoreDynamicContent) {
		save(stream, (SaveOptions) null, ignoreDynamicContent);
	}

	@Override
	public final void save(com.aspose.python.pdf.internal.ms.System.IO.Stream stream, SaveOptions saveOptions, boolean ignoreDynamicContent) {
		// Unlike the two-argument overload, this path checks for a closed document and does not
		// remove a leftover Encrypt entry.
		if (document != null) {
			FontProgramRegistry.getInstance(getDocument()).release();
			document.save(stream);
		} else {
			throw new CharacterException("Seems to document is already closed.");
		}
	}

	private byte[] readByteRanges(ContentArray byteRanges)
	{
		// Bounds are checked against the length of the stream the parser read, which is the same
		// data the copy loop below reads from.
		long streamLength = document.getParser().getStream().getLength();
		long signedContentLength = 0;
		// ByteRange is read as offset/length pairs; with an odd count the last element is ignored.
		// For example, [0 100 300 50] gives the ranges 0..99 and 300..349.
		for (int i = 0; i < byteRanges.size() / 2; i++)
		{
			long offset = byteRanges.get(2 * i).toNumber().toInt();
			long length = byteRanges.get(2 * i + 1).toNumber().toInt();
			// Each pair must lie within the stream; with a stream length of 400, offset 300 and
			// length 150 fails because 450 > 400.
			if (offset < 0 || length < 0 || offset + length > streamLength)
				throw new PdfException("Signature byte range is out of document bounds.");
			signedContentLength += length;
			// The running total may not exceed the stream length, which bounds the buffer
			// allocated below and the int cast on it.
			if (signedContentLength > streamLength)
				throw new PdfException("Signature byte range is out of document bounds.");
		}

		byte[] content = new byte[(int) signedContentLength];
		int start = 0;
		for (int i = 0; i < byteRanges.size() / 2; i++)
		{
			// Ranges are copied back to back: for [0 100 300 50] the first 100 bytes fill
			// content[0..99] and bytes 300..349 fill content[100..149].
			System.arraycopy(document.getParser().getStream().getData(), byteRanges.get(2 * i).toNumber().toInt(), content, start, byteRanges.get(2 * i + 1).toNumber().toInt());
			start += byteRanges.get(2 * i + 1).toNumber().toInt();
		}

		return content;
	}

	@Override
	public boolean verifySignature(String signatureName) {
		// A null or empty name is rejected before the form is read.
		if(signatureName == null || StringHelper.areEqual(signatureName,StringHelper.EMPTY))
			throw new ArgumentException2("Signature name is empty");
		
		// A document without an AcroForm, or with a Fields entry that is not an array, cannot be
		// verified.
		ContentItem su = document.getAcroForm() == null ? null : document.getAcroForm().getRaw("Fields");
		if (su == null || su.toArray() == null)
			throw new PdfException("Document can't be verified through invalid structure.");

		for (ContentItem aSu : su.toArray())
		{
			PdfDictionary widget = aSu.toDictionary();
			
			// Entries that are not dictionaries or have no T are skipped; the first field whose T
			// equals the name decides the result.
			if (widget != null && widget.get("T") != null && StringHelper.areEqual(widget.get("T").toPdfString().getValue(), signatureName))
			{
				try
				{
					// Any failure while reading V or its ByteRange, including the out-of-bounds
					// PdfException from readByteRanges, is logged and rethrown as
					// ArgumentException2 naming the field.
					PdfDictionary signature = widget.get("V").toDictionary();
					return SignatureVerifier.create(signature).verify(readByteRanges(signature.get("ByteRange").toArray()));
				}
				catch (Exception e)
				{
					logger.log(Level.INFO, "Exception occur", e);
					throw new ArgumentException2(StringHelper.format("Signature field '{0}' can't be verified.", new Object[] {signatureName}));
				}
			}
		}

		// Reached only when no field carries the name.
		throw new PdfException(StringHelper.format("Signature field '{0}' is not defined.", new Object[] {signatureName}));
	}

	// The file as saved, which signing reads back and writes the signature into: the stream the
	// document was opened from, or the file at its path (opened once per signing).
	private Stream getDocumentFile() {
		// A document read from a stream is signed in that stream, and its path is not used.
		if (document.getSourceStream() != null)
			return document.getSourceStream();
		if (documentPath == null)
			throw new PdfException("Only a document opened from a file or a stream can be signed.");
		// Opened at most once per signing; the saves and patches in signField and
		// writeSignatureDictionary all reuse this stream until closeDocumentFile.
		if (signingFile == null)
			signingFile = new FileStream(documentPath, FileMode.OPEN, FileAccess.READ_WRITE);
		return signingFile;
	}

	/** The stream the document was read from or, for a document read from a file, the file's bytes; null for a new document. */
	@Override
	public Stream getInputStream() {
		// The path given to openFromPath takes priority; otherwise the handle's own source path is
		// used, and with no document the path stays null.
		String path = documentPath != null || document == null ? documentPath : document.getSourcePath();
		// Returns the source stream when there is one, and null when there is neither a stream nor
		// a path.
		if (getSourceStream() != null || path == null)
			return getSourceStream();
		try {
			// The whole file is read into memory, so the result does not hold the file open; an
			// IOException is rethrown unchecked.
			return new MemoryStream(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private void closeDocumentFile() {
		// Closing and clearing the field lets the next signing open the file again.
		if (signingFile != null) {
			signingFile.close();
			signingFile = null;
		}
	}

	// The saved offset of the new signature dictionary: the writer numbers objects anew, so it is
	// found by its byte range placeholder, the file's first "(UnknownVal)", as the start of the
	// object ("obj") that holds it.
	private int findSignatureDictionary(Stream stream) {
		// Searches from the start of the file; when no placeholder is found the offset is 0, the
		// head is empty, and the result is 0.
		int placeholder = findTokenOffset(stream, 0, "(UnknownVal)");
		byte[] head = new byte[placeholder];
		stream.seek(0, 0);
		stream.read(head, 0, head.length);
		// The text index of the last " obj" before the placeholder is used as the byte offset from
		// which later searches for /Contents and placeholders start.
		int objectStart = CodePageEncoding.getDefault().getString(head).lastIndexOf(" obj");
		return objectStart < 0 ? 0 : objectStart;
	}

	// returns the absolute offset of the token found after startPos, or startPos when it is not found
	private int findTokenOffset(Stream stream, int startPos, String token) {
		stream.seek(startPos, 0);
		byte[] contentBlock = new byte[1024];
		TextBuilder2 stringBuilder = new TextBuilder2();

		// Blocks of 1024 bytes are appended to one text and the whole text is searched after each
		// block, so a token split across two blocks is still found.
		int readBytes = stream.read(contentBlock, 0, contentBlock.length);
		while (readBytes > 0) {
			stringBuilder.append(CodePageEncoding.getDefault().getString(java.util.Arrays.copyOf(contentBlock, readBytes)));
			int pos = StringHelper.indexOf(stringBuilder.toString(), token);
			// A match must start after startPos; a token right at startPos gives startPos, which
			// callers cannot tell apart from not found.
			if (pos > 0) {
				return startPos + pos;
			}
			readBytes = stream.read(contentBlock, 0, contentBlock.length);
		}

		// Callers detect a missing token by comparing the result with the startPos they passed, as
		// writeSignatureDictionary does.
		return startPos;
	}

	// returns the byte range: 0, contents start, contents end, remaining length
	private int[] prepareSignaturePlaceholder(Stream stream, int position, String signatureContent, boolean voidContents) {
		// Built as "(UnknownVal)", 12 characters, which is the width each number below must fill
		// exactly so that later offsets in the file stay unchanged.
		String unknownVal = StringHelper.concat(new String[] {
			"(",
			"UnknownVal",
			")"	
		});
		// Finds "/Contents" after the signature dictionary's offset, then the "<" that opens its
		// hex string; contentStart is the offset of that "<".
		int contentStart = findTokenOffset(stream, findTokenOffset(stream, position, StringHelper.format("/{0}", new Object[] {
			"Contents"	
		})), "<");
		// contentEnd is the offset of the first ">" after the opening "<".
		int contentEnd = findTokenOffset(stream, contentStart, ">");
		// For an encrypted document every character strictly between the brackets is overwritten
		// with '0'; for contentStart 1500 and contentEnd 9693, that is 8192 characters starting at
		// 1501.
		if (voidContents) {
			int length = contentEnd - contentStart;
			stream.seek(contentStart + 1, 0);
			for (int i = 0; i < length - 1; i++) {
				stream.write(CodePageEncoding.getDefault().getBytes("0"), 0, 1);
			}
		}

		// The first "(UnknownVal)" after the dictionary offset is the first of the three ByteRange
		// placeholders; the leading 0 of ByteRange is already a number.
		int byteRangePos = findTokenOffset(stream, position, unknownVal);
		stream.seek(byteRangePos, 0);
		int[] byteRanges = new int[4];
		byteRanges[1] = contentStart;
		byteRanges[2] = contentEnd + 1;
		// For contentStart 1500, contentEnd 9693 and a file of 20000 bytes, the ranges are [0,
		// 1500, 9694, 10306], which cover everything except "<...>".
		byteRanges[3] = (int)(stream.getLength() - byteRanges[2]);

		// The number is padded to 11 characters behind one space, so "(UnknownVal)" becomes " "
		// followed by "       1500", exactly 12 bytes.
		stream.write(CodePageEncoding.getDefault().getBytes(StringHelper.concat(new String[] {
			" ",
			StringHelper.padLeft(Int32.toString(byteRanges[1]), unknownVal.length() - 1)	
		})), 0, unknownVal.length());

		// The first placeholder has just been overwritten, so the search from the same offset
		// finds the second one.
		int position2 = findTokenOffset(stream, byteRangePos, unknownVal);
		stream.seek(position2, 0);
		stream.write(CodePageEncoding.getDefault().getBytes(StringHelper.concat(new String[] {
			" ",
			StringHelper.padLeft(Int32.toString(byteRanges[2]), unknownVal.length() - 1)	
		})), 0, unknownVal.length());

		// The third placeholder, found after the second, receives the length of the tail range.
		stream.seek(findTokenOffset(stream, position2, unknownVal), 0);
		stream.write(CodePageEncoding.getDefault().getBytes(StringHelper.concat(new String[] {
			" ",
			StringHelper.padLeft(Int32.toString(byteRanges[3]), unknownVal.length() - 1)	
		})), 0, unknownVal.length());

		return byteRanges;
	}

	@Override
	public final void sign(String signatureFieldName, PkcsCrypto pkcsCrypto, SignOptions options, X509Certificate2 certStore) {

		try {
			// A certificate object is given here, so no key stream or password is passed.
			signField(signatureFieldName, pkcsCrypto, options, null, null, certStore);
		} finally {
			// The signing file is closed even when signing throws.
			closeDocumentFile();
		}
	}

	final void signField(String signatureFieldName, PkcsCrypto pkcsCrypto, SignOptions options, Stream stream, String password, X509Certificate2 certStore)
	{
		// A document without an AcroForm, or with a Fields entry that is not an array, cannot be
		// signed; this is checked before any LTV data is added.
		ContentItem su = document.getAcroForm() == null ? null : document.getAcroForm().getRaw("Fields");
		if (su == null || su.toArray() == null)
			throw new PdfException("Document can't be signed through invalid structure.");

		boolean found = false;
		String messageDigestContents = null;
		boolean useCertStore = certStore != null;
		// For LTV the certificates, and OCSP responses when OCSP settings exist, are stored as
		// streams in a DSS dictionary added to the catalog before the document is first saved.
		if (options.isLtvEnabled())
		{
			// Certificates come from the raw data of the certificate object when one is given,
			// otherwise from the key stream and password.
			IGenericList certificates = pkcsCrypto.collectCertificates(useCertStore ? new MemoryStream(certStore.getRawData()) : stream, password, options.getOcspSettings());
			
			DocumentHandle cat = document;
			PdfDictionary dss = new PdfDictionary(cat);
			List<byte[]> certsBytes;
			// With OCSP settings, item 0 fills OCSPs and item 1 fills Certs; without them, item 0
			// fills Certs.
			if (options.getOcspSettings() != null)
			{
				ContentArray ocsps = PdfObjectFactory.createArray((PdfCatalog) cat);
                for(Object buff :(List<?>)certificates.get_Item(0)){
                
                	// Each byte array becomes its own stream object, referenced under the next
                	// number from the cross-reference registry.
                	PdfStream stream2 = PdfObjectFactory.createStream(cat, 2, (byte[]) buff);
                    ocsps.add(PdfObjectFactory.createReference(cat, this.getCrossReferenceTable().nextObjectNumber(), 0, stream2));
                }

				// An empty list adds no OCSPs key, and likewise no Certs key below, so DSS can end
				// up empty.
				if (((List<?>)certificates.get_Item(0)).size() > 0)
					dss.add("OCSPs", ocsps);
				certsBytes = (List<byte[]>) certificates.get_Item(1);
			}
			else
				certsBytes = (List<byte[]>) certificates.get_Item(0);

			ContentArray certs = PdfObjectFactory.createArray((PdfCatalog) cat);
			for(Object buff :certsBytes){
            
            	PdfStream stream2 = PdfObjectFactory.createStream(cat, 2, (byte[]) buff);
                certs.add(PdfObjectFactory.createReference(cat, this.getCrossReferenceTable().nextObjectNumber(), 0, stream2));
            }

			if (certsBytes.size() > 0)
				dss.add("Certs", certs);

			// An empty DSS dictionary is not added to the catalog.
			if (dss.getKeys().size() > 0)
				document.getCatalog().add("DSS", dss);
		}

		// Additional settings are applied to the crypto object before any signature is computed.
		if (options.getAdditionalSettings() != null)
		{
			pkcsCrypto.applySettings(options.getAdditionalSettings());
		}

		for (ContentItem aSu : su.toArray())
		{
			PdfDictionary widget = aSu.toDictionary();
			// Only the first field whose T matches is signed, because the loop breaks after it.
			if (widget != null && widget.get("T") != null && StringHelper.areEqual(widget.get("T").toPdfString().getValue(), signatureFieldName))
			{
				found = true;
				
				DocumentHandle cat = document;
				
				// The document is saved before the file is read, so the file bytes include the DSS
				// entries added above.
				this.save();

				getDocumentFile().flush();

                // One-element arrays serve as out parameters: writeSignatureDictionary stores its
                // sizing signature in the first and the dictionary's offset in the second.
                String[] messageDigest = new String[]{messageDigestContents};
                int[] contentStartHolder = new int[]{0};
                int[] ranges = writeSignatureDictionary(cat, useCertStore, aSu, pkcsCrypto, options, stream, password, certStore, messageDigest, contentStartHolder);
                int contentStart = contentStartHolder[0];

				// read the document without the reserved contents range
				byte[] readBuffer = new byte[ranges[1] + ranges[3]];
				getDocumentFile().seek(0, 0);
				getDocumentFile().read(readBuffer, 0, ranges[1]);
				getDocumentFile().seek(ranges[2], 0);
				getDocumentFile().read(readBuffer, ranges[1], ranges[3]);

				// sign the read bytes
				String signature;
				// Without OCSP or timestamp settings the short sign overloads are used; for an
				// encrypted document the longer overloads are called with null settings and true.
				if (options.getOcspSettings() == null && options.getTimestampSettings() == null)
				    signature = document.getParser().getSecurityHandler().isEncrypted() ?
						(useCertStore ? pkcsCrypto.sign(readBuffer, certStore, null, null, true) :
								pkcsCrypto.sign(readBuffer, stream, password, null, null, true)) :
						(useCertStore ? pkcsCrypto.sign(readBuffer, certStore) : pkcsCrypto.sign(readBuffer, stream, password));
				else
				{
					signature = useCertStore
							? pkcsCrypto.sign(readBuffer, certStore, options.getOcspSettings(), options.getTimestampSettings())
							: pkcsCrypto.sign(readBuffer, stream, password, options.getOcspSettings(),
									options.getTimestampSettings());
				}

				// write the signature value into the reserved contents hex string
				contentStart = findTokenOffset(getDocumentFile(), contentStart, StringHelper.format("/{0}", new Object[] {
					"Contents"	
				}));
				int contentStringStart = findTokenOffset(getDocumentFile(), contentStart, "<");
				getDocumentFile().seek(contentStringStart + 1, 0);

				getDocumentFile().write(CodePageEncoding.getDefault().getBytes(signature), 0, signature.length());
                getDocumentFile().flush();

                // The stream is rewound after the final flush, and the loop stops at the first
                // signed field.
                getDocumentFile().seek(0, 0);
				break;
			}
		}

		// Reached only when no field carries the name; no save has happened in that case.
		if (found == false)
		{
			throw new PdfException(StringHelper.format("Signature field '{0}' is not defined.", new Object[] {signatureFieldName}));
		}
	}

	private int[] writeSignatureDictionary(PdfCatalog catalog, boolean useCertStore, ContentItem aSu, PkcsCrypto pkcsCrypto,
			SignOptions options, Stream stream, String password, X509Certificate2 certStore, String[] message, int[] contentStart)
	{
	    PdfDictionary widget = aSu.toDictionary();

	    	// The file as first saved is read and signed here only to learn the length of a
	    	// signature, which sizes the reserved Contents; the same bytes are the input for a
	    	// DocMDP digest below.
	    	byte[] readBuffer = new byte[(int) getDocumentFile().getLength()];
			getDocumentFile().seek(0, 0);
			getDocumentFile().read(readBuffer, 0, readBuffer.length);
            if (options.getOcspSettings() == null && options.getTimestampSettings() == null) {
				message[0] = document.getParser().getSecurityHandler().isEncrypted() ?
						(useCertStore ? pkcsCrypto.sign(readBuffer, certStore, null, null, true) :
								pkcsCrypto.sign(readBuffer, stream, password, null, null, true)) :
						(useCertStore ? pkcsCrypto.sign(readBuffer, certStore) : pkcsCrypto.sign(readBuffer, stream, password));
			}
			else
			{
				// With OCSP or timestamp settings the final argument is false here, while the
				// later signing in signField uses the overloads without that argument.
				message[0] = useCertStore ? pkcsCrypto.sign(readBuffer, certStore, options.getOcspSettings(), options.getTimestampSettings(), false) :
						pkcsCrypto.sign(readBuffer, stream, password,
								options.getOcspSettings(), options.getTimestampSettings(), false);
			}

            PdfDictionary signatureDictionary = new PdfDictionary(catalog);
			
            // The dictionary's owner is the field entry when that entry is an object reference,
            // and null otherwise.
            signatureDictionary.setOwner(TypeHelper.as(aSu, PdfObjectRef.class));
			// A timestamp signature is typed DocTimeStamp with sub-filter ETSI.RFC3161 and gets V
			// 0; otherwise it is typed Sig with the crypto object's sub-filter.
			signatureDictionary.add("Type",
					new PdfName2(options.getTimestampSettings() == null ? "Sig" : "DocTimeStamp"));
			signatureDictionary.add("Filter", new PdfName2(pkcsCrypto.getFilter()));
			signatureDictionary.add("SubFilter",
					new PdfName2(options.getTimestampSettings() == null ? pkcsCrypto.getSubFilter() : "ETSI.RFC3161"));
			if (options.getTimestampSettings() != null)
				signatureDictionary.add("V", new PdfNumber(0.0));

			if (options.getName() != null && !StringHelper.areEqual(options.getName(),StringHelper.EMPTY))
				signatureDictionary.add("Name", new PdfString(catalog, options.getName()));

			// M is written only when a date other than DateTime.MinValue is set and the signature
			// is not a timestamp.
			if (DateTime.notEquals(options.getDate(), DateTime.MIN_VALUE.copy()) &&
			        options.getTimestampSettings() ==null)
			{
				String timeNow = PdfHelper.toPdfDate(options.getDate().copy());
				signatureDictionary.add("M", new PdfString(catalog, timeNow));
			}

			if (options.getLocation() != null && !StringHelper.areEqual(options.getLocation(),StringHelper.EMPTY))
				signatureDictionary.add("Location", new PdfString(catalog, options.getLocation()));

			if (options.getReason() != null && !StringHelper.areEqual(options.getReason(),StringHelper.EMPTY))
				signatureDictionary.add("Reason", new PdfString(catalog, options.getReason()));
			if (options.getContactInfo() != null && !StringHelper.areEqual(options.getContactInfo(),StringHelper.EMPTY))
				signatureDictionary.add("ContactInfo", new PdfString(catalog, options.getContactInfo()));
			// For non-PKCS#7 signatures the certificate is stored in a Cert string built one
			// character per byte, with the byte read as unsigned (0..255).
			if (!pkcsCrypto.isPkcs7())
			{
			    TextBuilder2 certString = new TextBuilder2();
				if (!useCertStore)
				{
					// Only the first certificate loaded from the key stream is stored.
					byte[] buffer = new CertificateLoader(stream, password).getCertificates().get_Item(0).getRawCertData();
					for (byte aBuffer : buffer)
						certString.append((char) (aBuffer & 0xFF));
				}
				else
				{
					byte[] buffer = certStore.getRawCertData();
					for (byte aBuffer : buffer)
						certString.append((char) (aBuffer & 0xFF));
				}
				signatureDictionary.add("Cert", new PdfString(catalog, certString.toString(),true));
			}

			// reserve place for signature
			signatureDictionary.add("Contents",
					new PdfString(catalog, StringHelper.repeat('\0', message[0].length()),true));
			// The three text entries are the placeholders that prepareSignaturePlaceholder finds
			// as "(UnknownVal)" in the saved file and overwrites with offsets.
			signatureDictionary.add("ByteRange",
					new PdfArray(catalog,
							new ContentItem[] { 
								new PdfNumber(0.0), 
								new PdfString(catalog, "UnknownVal"), 
								new PdfString(catalog, "UnknownVal"), 
								new PdfString(catalog,"UnknownVal") }));

			// Each reference with a non-null dictionary is appended to the Reference array; a null
			// dictionary is skipped.
			if (options.getReferences() != null  && options.getReferences().size() > 0)
			{
				ContentArray transformArray = signatureDictionary.containsKey("Reference") ? signatureDictionary.get(
						"Reference").toArray() : new PdfArray(catalog);
				for (SignatureReference reference : options.getReferences())
				{
					PdfDictionary transformDict = reference.toDictionary(catalog);
					if (transformDict == null)
						continue;
					// A FieldMDP reference also locks this field: a SigFieldLock dictionary with
					// Action Include and the field's own T is stored as the widget's Lock.
					if (StringHelper.areEqual(reference.getTransformMethod().toString(),"FieldMDP"))
					{
						PdfDictionary lockDictionary = new PdfDictionary(catalog);
						lockDictionary.add("Type", new PdfName2("SigFieldLock"));
						lockDictionary.add("Action", new PdfName2("Include"));

						ContentArray fields = new PdfArray(catalog);
						if (fields.size() == 0)
						{
							fields.add(widget.get("T"));
						}
						lockDictionary.add("Fields", fields);

						// The lock becomes a new indirect object; an existing Lock on the widget
						// is replaced, not merged.
						PdfObjectRef lock = PdfObjectFactory.createReference(catalog, catalog.getXrefTable().nextObjectNumber(), 0, lockDictionary);
						if (widget.containsKey("Lock"))
							widget.replace("Lock", lock);
						else
							widget.add("Lock", lock);

						// The transform parameters are built with the same Fields array and stored
						// as a separate indirect object.
						PdfDictionary transParms = reference.getTransformParams().toDictionary(catalog, fields);
						transformDict.add("TransformParams",
								PdfObjectFactory.createReference(catalog, catalog.getXrefTable().nextObjectNumber(), 0, transParms));
					}
					transformArray.add(transformDict);
				}

				if (signatureDictionary.containsKey("Reference"))
					signatureDictionary.replace("Reference", transformArray);
				else
					signatureDictionary.add("Reference", transformArray);
			}
			// write the signature dictionary as an indirect object and link it to the field
			PdfObjectRef reference = PdfObjectFactory.createReference(catalog, catalog.getXrefTable().nextObjectNumber(), 0, signatureDictionary);
			widget.replace("V", reference);

            if (options.getReferences() != null && options.getReferences().size() > 0) {
                for (SignatureReference sigrefer : options.getReferences()) {
                    // For each DocMDP reference the signature is registered as a permission when
                    // the catalog is a PermissionsRegistry; otherwise nothing is registered.
                    if (StringHelper.areEqual(sigrefer.getTransformMethod().toString(),"DocMDP")) {
                        PermissionsRegistry dict = TypeHelper.as(catalog, PermissionsRegistry.class);
                        if (dict != null) {
                            dict.addPermission(sigrefer.getTransformMethod().toString(), reference);
                        }
                    }
                }
            }

            // The second save writes the signature dictionary with its placeholders into the file;
            // every offset below refers to this saved file.
            this.save();

			getDocumentFile().flush();
			getDocumentFile().setPosition(0);

            // Later searches start from the signature dictionary's offset, so placeholders earlier
            // in the file are not touched.
            contentStart[0] = findSignatureDictionary(getDocumentFile());

            if (options.getReferences() != null && options.getReferences().size() > 0)
            {
                Stream documentStream = getDocumentFile();
                
                for (SignatureReference sigrefer : options.getReferences())
                {
                    String dig = StringHelper.EMPTY;
                    if (StringHelper.areEqual(sigrefer.getTransformMethod().toString(),"DocMDP"))
                    { 
                        // The DocMDP digest covers the bytes of the first save, read before the
                        // signature dictionary was added.
                        dig = sigrefer.computeDigest(readBuffer);
                    } else if (StringHelper.areEqual(sigrefer.getTransformMethod().toString(),"FieldMDP"))
                    {
                        FieldMDPTransformParams transforms = TypeHelper.as(sigrefer.getTransformParams(), FieldMDPTransformParams.class);
                        if (transforms != null)
                        {
                            dig = sigrefer.computeFieldDigest(transforms.getFields());
                        }
                    }

                    // A reference without a digest leaves its placeholders as written.
                    if (StringHelper.isNullOrEmpty(dig))
                        continue;

                    // The digest placeholder is a hex string of "30" pairs as long as the digest:
                    // a 64-character digest gives 32 pairs, so 64 characters between the brackets
                    // are overwritten exactly.
                    StringBuilder zerostr = new StringBuilder();
                    for (int j = 0; j < dig.length() / 2; j++)
                    {
                        zerostr.append("30");
                    }
                    int hexPos1 = findTokenOffset(documentStream, contentStart[0], StringHelper.concat(new String[] {"<",zerostr.toString(),">"}));
                    // When no placeholder is found, the result equals contentStart and both the
                    // digest and its offset entries are left unchanged.
                    if (hexPos1 != contentStart[0])
					{
						documentStream.seek(hexPos1 + 1, 0);
						documentStream.write(CodePageEncoding.getDefault().getBytes(dig), 0, dig.length());

                        // For DocMDP the token is "(UnknownDocMDPVal)", 18 characters, which sets
                        // the padded width of the two numbers below.
                        String findStr = StringHelper.concat( new Object[]{
                                "(Unknown",
                                sigrefer.getTransformMethod(),
                                "Val)",
                        });
                        int digestPos = findTokenOffset(documentStream, contentStart[0], findStr);
                        if (digestPos != contentStart[0])
						{
							documentStream.seek(digestPos, 0);
							// The first such placeholder gets the digest string's offset; for
							// offset 2048 and an 18-character token it becomes " " plus "2048"
							// padded to 17.
							String str = StringHelper.padLeft(Int32.toString(hexPos1), findStr.length()-1);
							documentStream.write(
									CodePageEncoding.getDefault().getBytes(
											StringHelper.concat(new String[] { " ", str }))
									, 0, findStr.length());
							// The same token is searched for again; since the first one is
							// overwritten, this finds the next one, which gets the digest length.
							int lenD = sigrefer.getDigestLength();

							documentStream.seek(findTokenOffset(documentStream, contentStart[0], findStr), 0);
							String strD = StringHelper.padLeft(Int32.toString(lenD), findStr.length()-1);
							documentStream.write(
									CodePageEncoding.getDefault().getBytes(
											StringHelper.concat(new String[] { " ", strD }))
									, 0, findStr.length());
						}
                    }

                }
            }

			// The encrypted flag decides whether the reserved contents are overwritten with '0'
			// before the byte ranges are written.
			return prepareSignaturePlaceholder(getDocumentFile(), contentStart[0], message[0], document.getParser().getSecurityHandler().isEncrypted());
	}

	@Override
	public void sign(String signatureFieldName, PkcsCrypto pkcsCrypto, SignOptions options, com.aspose.python.pdf.internal.ms.System.IO.Stream stream, String password) {

		try {
			// Here the key stream and password identify the signer, and no certificate object is
			// passed.
			signField(signatureFieldName, pkcsCrypto, options, stream, password, null);
		} finally {
			closeDocumentFile();
		}
	}

	public void removeSignature(String fieldName) {
		// Only the first matching field whose V is an indirect reference loses its V; the change
		// is made in memory and nothing is saved.
		ContentItem su = document.getAcroForm() == null ? null : document.getAcroForm().getRaw("Fields");
		if (su == null || su.toArray() == null)
			throw new PdfException("Document can't be unsigned through signature field missing.");
		for (ContentItem aSu : su.toArray())
		{

			PdfDictionary widget = aSu.toDictionary();
			if (widget != null && widget.get("T") != null && StringHelper.areEqual(widget.get("T").toPdfString().getValue(), fieldName)
					&& widget.containsKey("V")
					&& TypeHelper.as(widget.getRaw("V"), PdfObjectRef.class) != null)
			{
				widget.remove("V");
				break;
			}
		}
	}

	public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm encrytionAlgorithm) {
		this.encrypt(userPassword, ownerPassword, permissions, encrytionAlgorithm, false);
	}

	@Override
	public void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm encrytionAlgorithm, boolean isPdf20) {
		// Certified documents are rejected before any version or algorithm check.
		if (document.getPermissions() != null
				&& InternalHelper.isCertified(document.getPermissions())) {
			throw new PdfException("You cannot change this document because it is certified.");
		}
		// For a PDF 2.0 document, isPdf20 must be true and the RC4 algorithms are refused; for
		// example, encrypt without isPdf20 on such a document throws DeprecatedFeatureException.
		if (PdfHelper.matchesVersion(this.getVersion(), 2.0))
		{
			if (!isPdf20)
				throw new DeprecatedFeatureException("The value of usePdf20 should be true in PDF 2.0.");
			if (encrytionAlgorithm == CryptoAlgorithm.RC4x40
				|| encrytionAlgorithm == CryptoAlgorithm.RC4x128)
				throw new DeprecatedFeatureException(
						"The value of CryptoAlgorithm.RC4x40 and CryptoAlgorithm.RC4x128 are deprecated in PDF 2.0.");
		}
		// Incremental update is switched off before the new Encrypt entry is made.
		setIncrementalUpdate(false);
		
		byte[] id = null;
		// For every algorithm except AES-256 the trailer must have an ID, and the bytes of its
		// first element are passed to the builder.
		if( encrytionAlgorithm != CryptoAlgorithm.AESx256) {
			EncryptionHelper.ensureId(document.getParser().getTrailer());
			id = FontNameChecker.toBytes(document.getParser().getTrailer().getRaw("ID").toArray().get(0).toPdfString().getValue());
		}
		final EncryptionDictionaryBuilder builder = new EncryptionDictionaryBuilder(document.getParser(), id, encrytionAlgorithm);
		PdfDictionary encryptDict = builder.build(userPassword, ownerPassword, permissions, encrytionAlgorithm, isPdf20);
		// The dictionary becomes a new indirect object under the next free number, and the
		// trailer's Encrypt entry is replaced with a reference to it.
		PdfObjectRef reference = PdfObjectFactory.createReference(document.getParser(), document.getParser().getXrefTable().nextObjectNumber(), 0,
				encryptDict);
		document.getParser().getTrailer().replace("Encrypt", reference);

		// bring the reader's encryption object in line with the new Encrypt dictionary
		EnginePdfDocument reader = TypeHelper.as(document.getParser(),
				EnginePdfDocument.class);
		// The parser must be an EnginePdfDocument; otherwise the trailer has already been changed
		// when this throws.
		if (reader == null) {
			throw new IllegalStateException("Could not find reader object");
		}
		// The reader builds its encryption handler from the user password, which is then stored in
		// the handler and marked initialized.
		EncryptionHandler enc = reader.createEncryption(userPassword);
		if (enc != null) {
			enc.setPassword(userPassword);
			enc.setInitialized(true);
		} else {
			throw new IllegalStateException("Could not build encryption object");
		}
	}

	@Override
	public void changePasswords(String oldPassword, String newUserPassword, String newOwnerPassword) {
		// An unencrypted document is rejected first, then an old password that is not the owner
		// password.
		if (document.getParser().getEncryption() == null)
			throw new InvalidPasswordException(
					"Passwords can't be changed because document has not been encrypted yet.");

		if (!document.getParser().getEncryption().isOwnerPassword(oldPassword))
			throw new InvalidPasswordException(
					"Security properties can't be changed because provided owner password is not true owner password.");
		// Keeps the current permissions and algorithm. This goes through the overload with isPdf20
		// false, so on a PDF 2.0 document encrypt throws DeprecatedFeatureException.
		encrypt(newUserPassword, newOwnerPassword, document.getParser().getEncryption().getPermissions(),
				document.getParser().getEncryption().getAlgorithm());
	}

	@Override
	public void decrypt() {
		// Delegated to the handle; the cached page tree and info wrapper are kept.
		document.decrypt();
	}

	@Override
	public void openFromStream(Stream stream) {
		// The previous handle is disposed before the new one is opened, so if the open fails the
		// engine is left holding a disposed handle.
		if (document != null)
			document.dispose();
		// Opened without a password.
		document = DocumentHandle.open(stream, null);
		// Both caches are cleared so they are rebuilt from the new handle.
		pageTree = null;
		documentInfo = null;
	}

	@Override
	public void openFromStream(Stream stream, boolean ignoreDynamicContent) {
		if (document != null)
			document.dispose();
		document = DocumentHandle.open(stream, null);
		pageTree = null;
		documentInfo = null;
	}

	@Override
	public void openFromStream(Stream stream, String userPswd) {
		if (document != null)
			document.dispose();
		document = DocumentHandle.open(stream, userPswd);
		pageTree = null;
		documentInfo = null;
	}

	public void openFromStream(Stream stream, String password, boolean ignoreInvalidContentStream) {
		if (document != null)
			document.dispose();
		document = DocumentHandle.open(stream, password);
		pageTree = null;
		documentInfo = null;
	}

	@Override
	public ActionHandler getActionHandler() {
		return actionHandler;
	}

	@Override
	public void openFromPath(String documentPath) {
		if (document != null)
			document.dispose();
		document = DocumentHandle.open(documentPath, null);
		pageTree = null;
		documentInfo = null;
		// The path is recorded only after the open succeeds; getDocumentFile and getInputStream
		// use it.
		this.documentPath = documentPath;
	}

	@Override
	public void openFromPath(String documentPath, String userPswd) {
		if (document != null)
			document.dispose();
		document = DocumentHandle.open(documentPath, userPswd);
		pageTree = null;
		documentInfo = null;
		this.documentPath = documentPath;
	}

	@Override
	public void save() {
		save((SaveOptions) null);
	}

	@Override
	public final void save(SaveOptions saveOptions) {
		// Writes the document back through its handle; a closed document raises
		// CharacterException.
		if (document != null) {
			FontProgramRegistry.getInstance(getDocument()).release();
			document.save();
		} else {
			throw new CharacterException("Seems to document is already closed.");
		}
	}

	@Override
	public void save(String documentPath) {
		save(documentPath, (SaveOptions) null);
	}

	@Override
	public final void save(String documentPath, SaveOptions saveOptions) {
		// Missing parent directories are created first, and a failure to create them throws
		// PdfException before anything is written.
		File file = new File(documentPath);
		File fileDir = file.getAbsoluteFile().getParentFile();
		if (fileDir != null && !fileDir.exists()) {
			if (!fileDir.mkdirs()) {
				throw new PdfException("The path (" + fileDir.getAbsolutePath() + ") cannot be created.");
			}
		}		
		FontProgramRegistry.getInstance(getDocument()).release();
		removeEmptyEncryption();
		document.save(documentPath);
	}

	@Override
	public void createCollection() {
		// Adds an empty Collection dictionary to the document's dictionary; an existing entry is
		// handled by add.
		PdfDictionary folder = new PdfDictionary(document);
		getDocument().toDictionary().add("Collection", folder);
	}

	@Override
	public DocumentHandle getDocumentHandle() {
		return document;
	}

	@Override
	public DocumentHandle getDocument() {
		return document;
	}

	/**
	 * Returns the trailer dictionary, the same object getTrailer returns.
	 */
	public PdfDictionary getSignatureDictionary() {
		return document.getTrailer();
	}

	@Override
	public PdfDictionary getTrailer() {
		return document.getTrailer();
	}

	@Override
	public PageTree getPages() {
		// The handle makes a direct /Pages dictionary an indirect object, since the page tree is
		// built from a reference.
		if (pageTree == null) {
			pageTree = document.getPageTree();
		}
		return pageTree;
	}

	@Override
	public DocumentInfo getDocumentInfo() {
		// The handle first makes sure an Info dictionary exists, then the wrapper is built over it
		// once and cached.
		if (documentInfo == null) {
			document.getOrCreateInfo();
			documentInfo = new DocumentInfo(document);
		}
		return documentInfo;
	}

	@Override
	public boolean isIncrementalUpdate() {
		return document.isIncrementalUpdate();
	}

	@Override
	public void setIncrementalUpdate(boolean value) {
		document.setIncrementalUpdate(value);

	}

	@Override
	public double getVersion() {
		// The version string is parsed as a number, so "1.7" gives 1.7 and "2.0" gives 2.0.
		return Double.parseDouble(document.getVersion());
	}

	@Override
	public ContentArray getIdArray() {
		return document.getIdArray();
	}

	public void resetPageTree() {
		// Forces the next getPages call to fetch the page tree from the handle again.
		this.pageTree = null;
	}

	@Override
	public Stream getSourceStream() {
		// Returns null when no document is held or when it was not read from a stream.
		return this.document != null ? this.document.getSourceStream() : null;
	}

	@Override
	public void dispose() {
		// The signing file is closed before the handle is disposed.
		closeDocumentFile();
		if (this.document != null) {
			this.document.dispose();
		}
	}

	public XrefRegistry getCrossReferenceTable() {
		// The handle's registry, used for LTV stream references through nextObjectNumber.
		return document.getRegistry();
	}

}
