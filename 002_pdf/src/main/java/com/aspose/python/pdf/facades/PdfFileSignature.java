package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.DocMDPAccessPermissions;
import com.aspose.python.pdf.DocMDPSignature;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PKCS1;
import com.aspose.python.pdf.PKCS7;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Signature;
import com.aspose.python.pdf.SignatureField;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.exceptions.DeprecatedFeatureException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine;
import com.aspose.python.pdf.internal.licensing.DocumentContext;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.signatures.DocMDPTransformParams;
import com.aspose.python.pdf.internal.signatures.SignatureReference;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileInfo;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All methods of the {@link IDocument} can be realized using the classes {@link Document} and the functions of {@link com.aspose.python.pdf.IDocumentInfo} and {@link com.aspose.python.pdf.IDocumentPrivilege}. <br><p>&nbsp;</p> The only exception is methods which are using to manipulate certification - this use case can be managed only using the {@link PdfFileSignature} facade. <li>To get certification information you may use the folowing methods: <ul> <li>{@link #isCertified()}; <li>{@link #getAccessPermissions()}. </ul> <li>To certify the document: <ul> <li>{@link #certify(int, String, String, String, boolean, java.awt.Rectangle, DocMDPSignature)}; <li>{@link #certify(String, DocMDPSignature)}. </ul> </ul> {@link PdfFileSignature} is the class that facilitates dealing with signatures in PDF documents - sign documents, remove signatures, verify and retrieve information for signatures. <br><p>&nbsp;</p> <b>LTVEnabled.</b> {@link PdfFileSignature} contains the function {@link #isLtvEnabled()}. This function will help you to check if LTV (Long Term Validation) is enabled or not. <br><p>&nbsp;</p> {@link #isLtvEnabled()} - checks if a document contains LTV information. {@code
 * PdfFileSignature pdfSigner = new PdfFileSignature("sample.pdf");
 * Assert.assertTrue(pdfSigner.isLtvEnabled());
 * }
 *
 */
public final class PdfFileSignature extends SaveableFacade {

	private static final Logger logger10 = LoggerFactory.getLogger(PdfFileSignature.class.getName());
	private String outputFile;
	private String signatureAppearance;
	private InputStream signatureAppearanceStream;
	/**
	 * Pending signature set by sign or certify and applied on save. While it is non-null, another
	 * sign call is rejected.
	 */
	private Signature signature;
	private int signaturePage;
	private String signFieldName;
	private boolean visible;
	private Rectangle appearanceRect;
	private String certificatePath;
	private String certificatePassword;
	/**
	 * Length in bytes of the bound PDF, used by coversWholeDocument. It stays 0 when the length
	 * could not be read.
	 */
	private int documentLength;
	
	
	/**
	 * Throws ArgumentException2 unless signName names a SignatureField that already holds a
	 * signature.
	 */
	private void requireSignedField(String signName) {
        checkInitialized();

        if ((getDocument().getForm().get_Item(signName) instanceof SignatureField) == false || TypeHelper.as(
                getDocument().getForm().get_Item(signName), SignatureField.class).getSignature() == null) {
            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field or signature field is empty.", new Object[]{signName}));
        }
    }

    /**
     * Throws ArgumentException2 unless signName names a SignatureField that holds no signature
     * yet.
     */
    private void requireEmptyField(String signName) {
        checkInitialized();

        if ((getDocument().getForm().get_Item(signName) instanceof SignatureField) == false
                || TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature() != null) {

            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field or signature field is not empty.", new Object[]{signName}));
        }
    }

    /**
     * Rejects a second sign call before save, a certified document, and PKCS1 or PKCS7 signatures
     * on PDF 2.0 or later. It throws before any state is stored, so a rejected call leaves the
     * pending signature as it was.
     */
    private void checkSignable(Signature signature) {
        if (this.signature != null) {
            throw new PdfException(
                    "Several signatures can't be placed at once. Please, after each Sign invoke Save.");
        }

        if (InternalHelper.isCertified(getDocument())) {
            throw new PdfException("You cannot change this document because it is certified.");
        }

        if (AnnotationValueHelper.isVersionAtLeast(getDocument().getEngineDoc().getVersion(), 2.0)
                && (TypeHelper.is(signature, PKCS1.class) || TypeHelper.is(signature, PKCS7.class))) {
            throw new DeprecatedFeatureException("The value adbe.pkcs7.sha1 for the SubFilter key has been deprecated with PDF 2.0.");
        }
    }

    private String linkDocument() {
        return generateSignatureName(getDocument());
    }

    /**
     * Tries Signature1, Signature2 and so on, and returns the first name the form does not have.
     * With Signature1 and Signature2 present it returns Signature3. The starting value of name is
     * always overwritten.
     */
    static String generateSignatureName(IDocument document) {
        int index = 1;
        String name = "Signature";
        do {
            name = StringHelper.format("Signature{0}", new Object[]{TypeHelper.box(Integer.valueOf(index++))});
        } while (document.getForm().get(name) != null);

        return name;
    }

    /**
     * Invisible fields get a trivial rectangle. A visible field with no rectangle gets the 100 by
     * 100 box from (10, 10) to (110, 110).
     */
    static SignatureField createSignatureField(Page page, boolean visible, Rectangle appearanceRect) {

        Rectangle rect = !visible ? Rectangle.getTrivial() : appearanceRect == null ? new Rectangle(10, 10, 110, 110) : appearanceRect;

        return new SignatureField(page, rect);
    }

    /**
     * Gets path to .bmp or .wmf image.
     *
     * @return Path to image.
     */
    public String getSignatureAppearance() {
        return signatureAppearance;
    }

    /**
     * Sets path to .bmp or .wmf image. Use this property if user wants to set image as signature's appearance.
     *
     * @param value Path to image.
     */
    public void setSignatureAppearance(String value) {
        // Setting a path clears any stream; setting null leaves the stream as it is.
        signatureAppearance = value;
        if (value != null) {
            signatureAppearanceStream = null;
        }
    }

    /**
     * Checks if a document contains LTV (Long Term Validation) information or not. The method may help you if you need to create or to recreate LTV information by yourself.
     *
     * @return Returns 'true' if the document contains LTV information.
     */
    public final boolean isLtvEnabled() {
        // LTV counts as enabled only when the catalog's DSS dictionary exists and has at least one
        // item.
        PdfDictionary dss = TypeHelper.as(getDocument().getCatalogValue("DSS"), PdfDictionary.class);
        if (dss == null) {
            return false;
        } else {
            return dss.getCount() > 0;
        }
    }

    /**
     * Creates a new instance of PdfFileSignature
     */
    public PdfFileSignature() {
    }

    /**
     * Constructor accepting strings of PDF file and persistent storage.
     *
     * @param inputFile Path to input PDF file.
     * @deprecated Please, use
     * { {@link #bindPdf(String)} }
     * instead.
     */
    @Deprecated
    public PdfFileSignature(String inputFile) {
        bindPdf(inputFile);
    }

    /**
     * Constructor accepting strings of PDF file and persistent storage.
     *
     * @param inputFile  Path to input PDF file.
     * @param outputFile Path to output PDF file.
     * @deprecated Please, use
     * { {@link #bindPdf(String)} } and { {@link #save(String)} }
     * instead.
     */
    @Deprecated
    public PdfFileSignature(String inputFile, String outputFile) {
        bindPdf(inputFile);
        this.outputFile = outputFile;
    }

    /**
     * Reads specified PDF file to form object. Use this method before operating with signatures.
     *
     * @param inputFile String representing path to PDF file.
     */
    @Override
    public void bindPdf(String inputFile) {
        // The length is recorded here because coversWholeDocument compares the end of the signed
        // bytes against it. It is kept as an int.
        documentLength = (int) new FileInfo(inputFile).getLength();
        super.bindPdf(inputFile);
    }

    @Override
    public void bindPdf(InputStream inputStream) {
        // Goes through loadStream so that documentLength is recorded for stream input too.
        loadStream(Stream.fromJava(inputStream));
    }

    @Override
    void loadStream(Stream stream) {
        documentLength = (int) stream.getLength();
        super.loadStream(stream);
    }

    /**
     * Performs signing procedure and saves signed PDF file to specified storage.
     *

     * @param outputFile Path to output PDF file.
     */
    @Override
    public void save(String outputFile) {
        OutputStream fileReader = null;
        try {
            // An unwritable path surfaces as a RuntimeException wrapping the
            // FileNotFoundException. A failure while closing is only logged.
            fileReader = new FileOutputStream(outputFile);
            save(fileReader);
        } catch (FileNotFoundException e) {
    	    logger10.log(Level.INFO, "Exception occur", e);
    	    throw new RuntimeException(e.getMessage(), e);
		} finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException ex) {
            	    logger10.log(Level.INFO, "Exception occur", ex);
                }
            }
        }
    }

    /**
     * Performs signing procedure and saves signed PDF file to specified storage.
     *

     * @param outputStream Output PDF stream.
     */
    @Override
    public void save(OutputStream outputStream) {
        // If the bound document was opened with a password, that password is passed on so the
        // signed copy can be reopened.
        checkInitialized();

        String decryptPass = null;
        if (getDocument().getEngineDoc().getDocument() != null && getDocument().getEngineDoc().getDocument().getEncryptionHandler() != null
                && !StringHelper.isNullOrEmpty(getDocument().getEngineDoc().getDocument().getEncryptionHandler().getPassword())) {
            decryptPass = getDocument().getEngineDoc().getDocument().getEncryptionHandler().getPassword();
        }

        // Signing writes into a memory buffer first. outputStream receives the bytes only after
        // signing has finished.
        Stream tmpStream = new MemoryStream();

        signDocument(getDocument().getEngineDoc().getInputStream(), tmpStream, decryptPass);
        try {
            if (tmpStream.canSeek()) {
                tmpStream.seek(0L, 0);
            }

            byte[] buffer = new byte[tmpStream.toInputStream().available()];
            tmpStream.toInputStream().read(buffer);
            outputStream.write(buffer);
        } catch (IOException ex) {
    	    logger10.log(Level.INFO, "Exception occur", ex);
    	    throw new RuntimeException(ex.getMessage(), ex);
        } finally {
            if (tmpStream != null) {
                tmpStream.close();
            }
        }

        // The bound document is disposed after every save, including saves with nothing to sign.
        getDocument().dispose();
    }

    /**
     * Rewinds inputStream and opens it as a document, applying the bound document's context when
     * there is one. Certified documents, and documents whose xref table has no gaps, come back as
     * the same stream. Any other document is saved once more into a new MemoryStream with gaps
     * disallowed.
     */
    private Stream prepareDocument(Stream inputStream, String decryptPass, DocumentContext context) {
        inputStream.setPosition(0);

        Document dstDoc;
        if (decryptPass != null) {
            dstDoc = new Document(inputStream.toInputStream(), decryptPass, false);
        } else {
            dstDoc = new Document(inputStream);
        }
        if (context != null) {
            InternalHelper.applyContext(dstDoc, context);
        }

        List<Integer> propertySet = dstDoc.getEngineDoc().getDocument().getXrefTable().getObjectNumbers();
        // An entry count equal to the highest index means every index is occupied, for example 12
        // entries with a highest index of 12.
        if (InternalHelper.isCertified(dstDoc) || propertySet.size() == propertySet.get(propertySet.size() - 1)) {
            return inputStream;
        }

        // the xref table has gaps: save the document once more without them
        MemoryStream prepareStream = new MemoryStream();
        dstDoc.setXrefGapsAllowed(false);
        dstDoc.save(prepareStream);
        return prepareStream;
    }

    /**
     * Applies the pending signature, if there is one, while writing the bound document to
     * outputStream. The signature goes onto a fresh copy reopened from outputStream, not onto the
     * bound document. The pending signature is always cleared at the end, so the next sign call is
     * accepted.
     */
    private void signDocument(Stream inputStream, Stream outputStream, String decryptPass) {
        if (signature != null) {
            // The prepared bytes go to outputStream first and are then reopened from it. So
            // outputStream must be readable and seekable as well as writable; save passes a
            // MemoryStream.
            AnnotationValueHelper.copyStream(prepareDocument(inputStream, decryptPass, InternalHelper.getDocumentContext((Object) getDocument())),
                    outputStream);
            if (outputStream.canSeek()) {
                outputStream.seek(0L, 0);
            }

            Document dstDoc;
            // The password taken from the trailer in save is needed again here, because the copy
            // is reopened from its encrypted bytes.
            if (decryptPass != null) {
                dstDoc = InternalHelper.openDocument(outputStream, decryptPass, false);
            } else {
                dstDoc = new Document(outputStream);
            }

            // Every existing xref entry is marked unchanged, so only objects touched by the field
            // and signature steps below count as changed.
            for (int i = 0; i < dstDoc.getEngineDoc().getCatalog().getXrefTable().getObjectNumbers().size(); i++) {
                XrefRegistry registry = dstDoc.getEngineDoc().getCatalog().getXrefTable();
                registry.setChanged(registry.getEntry(registry.getObjectNumbers().get(i)), false);
            }

            // A path set with setSignatureAppearance takes precedence over a stream. The two
            // setters clear each other, so normally only one of them is set.
            if (signatureAppearance != null) {
                signature.setImageInternal(new FileStream(signatureAppearance, 3, 1, 1));
            } else if (signatureAppearanceStream != null) {
                signature.setImage(signatureAppearanceStream);
            }
            if (signFieldName != null) {
                SignatureField findField = TypeHelper.as(dstDoc.getForm().get_Item(signFieldName),
						SignatureField.class);
                // When the named field is missing from the reopened copy, nothing is signed and
                // the copy is written out unsigned.
                if (findField != null) {
                    // Invisible forces a trivial rectangle. Visible with no rectangle keeps the
                    // field's own rectangle.
                    if (!visible) {
                        findField.setRect(Rectangle.getTrivial());
                    } else if (appearanceRect != null) {
                        findField.setRect(appearanceRect);
                    }
                    findField.sign(signature);
                }
            } else {
                SignatureField field = createSignatureField(dstDoc.getPages().get_Item(signaturePage), visible,
                        appearanceRect);

                // The name is checked for uniqueness against the bound document's form, not
                // against dstDoc's form.
                String name = linkDocument();
                field.setPartialName(name);
                dstDoc.getForm().add(field, signaturePage);

                // The new field is first written with a full, non-incremental save. It is then
                // fetched again by name and signed.
                dstDoc.getEngineDoc().setIncrementalUpdate(false);
                dstDoc.save();

                TypeHelper.as(dstDoc.getForm().get_Item(name), SignatureField.class).sign(signature);
            }
        } else {
            // With no pending signature, the bound document is saved unchanged.
            getDocument().save(outputStream.toOutputStream());
        }
        // The image stream opened for the appearance is disposed here, after signing has used it.
        if (signature != null && signature.getImageInternal() != null) {
            signature.getImageInternal().dispose();
        }
        signature = null;
        signFieldName = null;
    }

    /**
     * Signs PDF document using the default certificate.
     *
     * @param page             Zero-based index of page where signature should be placed.
     * @param SigReason        Reason of signing document.
     * @param SigContact       Signer contact info.
     * @param SigLocation      Location, where document was signed.
     * @param visible          Defines the visibility of signature field. If true the signature field will appear as visible area on
     *                         document page. Otherwise appearance rectangle of signature field will be trivial (0,0,0,0) that makes signature field invisible.
     * @param annotRect        This parameter is used only if Visible == True. It specifies the appearance rectangle of signature field on document page in default user space, i.e.
     *                         beginning at bottom-left corner of page.
     * @throws IllegalStateException
     */
    public void sign(int page, String SigReason, String SigContact, String SigLocation, boolean visible,
                     java.awt.Rectangle annotRect) {

    	// Requires setCertificate first. The stored path and password are wrapped in a PKCS1
    	// signature.
    	if (this.certificatePath == null) {
            throw new IllegalStateException("Certificate file and password was not set. Please call SetCertificate.");
    	}

        sign(page, SigReason, SigContact, SigLocation, visible, annotRect,
                new PKCS1(this.certificatePath, this.certificatePassword));
    }

    /**
     * Signs PDF document using the specified signature.
     *
     * @param page             Zero-based index of page where signature should be placed.
     * @param SigReason        Reason of signing document.
     * @param SigContact       Signer contact info.
     * @param SigLocation      Location, where document was signed.
     * @param visible          Defines the visibility of signature field. If true the signature field will appear as visible area on
     *                         document page. Otherwise appearance rectangle of signature field will be trivial (0,0,0,0) that makes signature field invisible.
     * @param annotRect         This parameter is used only if Visible == True. It specifies the appearance rectangle of signature field on document page in default user space, i.e.
     *                         beginning at bottom-left corner of page.
     * @param sig Signature is used for sign the document.
     */
    public void sign(int page, String SigReason, String SigContact, String SigLocation, boolean visible,
                     java.awt.Rectangle annotRect, Signature sig) {
        checkSignable(sig);

        signaturePage = page;

        signature = sig;
        signature.setReason(SigReason);
        signature.setContactInfo(SigContact);
        signature.setLocation(SigLocation);

        this.visible = visible;
        // Converts the java.awt rectangle (x, y, width, height) into corner form (x, y + height, x
        // + width, y). For x 10, y 20, width 100 and height 50 this gives (10, 70, 110, 20).
        // annotRect is read even when visible is false, so it must not be null.
        appearanceRect = new Rectangle(annotRect.getX(), annotRect.getY() + annotRect.getHeight(),
                annotRect.getX() + annotRect.getWidth(), annotRect.getY());
    }

    /**
     * Signs PDF document using the specified signature.
     *

     * @param page             Zero-based index of page where signature should be placed.
     * @param visible          Defines the visibility of signature field. If true the signature field will appear as visible area on
     *                         document page. Otherwise appearance rectangle of signature field will be trivial (0,0,0,0) that makes signature field invisible.
     * @param annotRect        This parameter is used only if Visible == True. It specifies the appearance rectangle of signature field on document page in default user space, i.e.
     *                         beginning at bottom-left corner of page.
     * @param sig Signature is used for sign the document.
     */
    public void sign(int page, boolean visible, java.awt.Rectangle annotRect, Signature sig) {
        // Reason, contact and location are read from sig and written back to it unchanged.
        sign(page, sig.getReason(), sig.getContactInfo(), sig.getLocation(), visible, annotRect, sig);
    }

    /**
     * Signs empty form field in PDF document using the specified signature.
     *
     * @param SigName     Name of the signature field.
     * @param SigReason   Reason of signing document.
     * @param SigContact  Signer contact info.
     * @param SigLocation Location, where document was signed.
     * @param sig         Signature is used for sign the document.
     */
    public void sign(String SigName, String SigReason, String SigContact, String SigLocation, Signature sig) {
        checkSignable(sig);
        // The field must exist and be empty now. signDocument looks it up again by name in the
        // reopened copy.
        requireEmptyField(SigName);

        signFieldName = SigName;

        signature = sig;
        signature.setReason(SigReason);
        signature.setContactInfo(SigContact);
        signature.setLocation(SigLocation);

        // Signing an existing field always marks it visible.
        visible = true;
    }

    /**
     * Signs new form field in PDF document using the specified signature.
     *
     * @param page             Zero-based index of page where new signature form field should be placed.
     * @param SigName        Name of the signature field.
     * @param SigReason        Reason of signing document.
     * @param SigContact       Signer contact info.
     * @param SigLocation      Location, where document was signed.
     * @param visible          Defines the visibility of signature field. If true the signature field will appear as visible area on
     *                         document page. Otherwise appearance rectangle of signature field will be trivial (0,0,0,0) that makes signature field invisible.
     * @param annotRect        This parameter is used only if Visible == True. It specifies the appearance rectangle of signature field on document page in default user space, i.e.
     *                         beginning at bottom-left corner of page.
     * @param sig        Signature is used for sign the document.
     */
    public void sign(int page, String SigName, String SigReason, String SigContact, String SigLocation, boolean visible,
                     java.awt.Rectangle annotRect, Signature sig) {
        // Because SigName is stored, signDocument looks for an existing field of that name and
        // does not create one on page. SigName is not checked here.
        checkSignable(sig);

        signaturePage = page;

        signature = sig;
        signFieldName = SigName;
        signature.setReason(SigReason);
        signature.setContactInfo(SigContact);
        signature.setLocation(SigLocation);

        this.visible = visible;
        // This overload treats y as the top edge and builds (x, y, x + width, y - height). For x
        // 10, y 70, width 100 and height 50 this gives (10, 70, 110, 20). That is the same box the
        // other page overload reaches from y 20. annotRect must not be null here either.
        appearanceRect = new Rectangle(annotRect.getX(), annotRect.getY(), annotRect.getX() + annotRect.getWidth(),
                annotRect.getY() - annotRect.getHeight());
    }

    /**
     * Signs empty form field in PDF document using the specified signature.
     *
     * @param SigName Name of the signature field.
     * @param sig     Signature is used for sign the document.
     */
    public void sign(String SigName, Signature sig) {
        sign(SigName, sig.getReason(), sig.getContactInfo(), sig.getLocation(), sig);
    }

    /**
     * Checks if a document is certified or not. Shows whether the document contains an "approval signature" (first signature in document).
     *

     * @return Returns 'true' if the document contains an approval signature.
     */
    public boolean isCertified() {
        checkInitialized();

        return InternalHelper.isCertified(getDocument());
    }

    /**
     * Gets the type of operations allowed for certified document. In case of document is not certified method will raise a PdfException.
     *

     * @return Returns 'DocMDPAccessPermissions'.
     */
    public DocMDPAccessPermissions getAccessPermissions() {
        checkInitialized();

        // Returns the permission of the first DocMDP reference that has transform parameters.
        // Throws PdfException if no signed field has one.
        for (WidgetAnnotation item : getDocument().getForm()) {
            if (item instanceof Field) {
                SignatureField signature = TypeHelper.as((Field)item, SignatureField.class);

                if (signature != null && signature.getSignature() != null
                        && signature.getSignature().getSignatureReferences() != null) {
                    for (SignatureReference reference : signature.getSignature().getSignatureReferences()) {
                        if (StringHelper.areEqual(reference.getTransformMethod().toString(), "DocMDP")) {
                            DocMDPTransformParams transformParams = TypeHelper.as(
                            		reference.getTransformParams(), DocMDPTransformParams.class);

                            if (transformParams != null) {
                                return DocMDPAccessPermissions.getByValue(transformParams.getAccessLevel().getValue());
                            }
                        }
                    }
                }
            }
        }

        throw new PdfException("The document is not certified.");
    }

    /**
     * Certifies PDF document (see {@link #isCertified()} and {@link #getAccessPermissions()}).
     *

     * @param page             Zero-based index of page where signature should be placed.
     * @param SigReason        Reason of signing document.
     * @param SigContact       Signer contact info.
     * @param SigLocation      Location, where document was signed.
     * @param visible          Defines the visibility of signature field. If true the signature field will appear as visible area on
     *                         document page. Otherwise appearance rectangle of signature field will be trivial (0,0,0,0) that makes signature field invisible.
     * @param annotRect        This parameter is used only if Visible == True. It specifies the appearance rectangle of signature field on document page in default user space, i.e.
     *                         beginning at bottom-left corner of page.
     * @param docMdpSignature Document MDP signature.
     */
    public void certify(int page, String SigReason, String SigContact, String SigLocation, boolean visible,
                        java.awt.Rectangle annotRect, DocMDPSignature docMdpSignature) {
        // Reason, contact and location are stored on the wrapped signature before sign copies them
        // back.
        Signature signature = docMdpSignature.getSignature();
        signature.setReason(SigReason);
        signature.setContactInfo(SigContact);
        signature.setLocation(SigLocation);

        sign(page, signature.getReason(), signature.getContactInfo(), signature.getLocation(), visible, annotRect,
                signature);
    }

    /**
     * Certifies PDF document (see {@link #isCertified()} and {@link #getAccessPermissions()}).
     *

     * @param sigName         Name of the signature field.
     * @param docMdpSignature Document MDP signature.
     */
    public final void certify(String sigName, DocMDPSignature docMdpSignature) {
        Signature signature = docMdpSignature.getSignature();
        // Certifying an existing field uses the reason, contact and location already present on
        // the wrapped signature.
        sign(sigName, signature.getReason(), signature.getContactInfo(), signature.getLocation(), signature);
    }

    /**
     * Gets the names of all signatures in the PDF file.
     *

     * @return Returns list of signatures names.
     */
    public final List<String> getSignNames() {
        return getSignNames(true);
    }

    /**
     * Gets the names of all signatures in the PDF file.
     *

     * @param onlyActive Checks for the existence of active signatures.
     * @return Returns list of signatures names.
     */
    public List<String> getSignNames(boolean onlyActive) {
        checkInitialized();

        List<String> result = new ArrayList<String>();

        if (onlyActive) {
            // With an AcroForm present, the form scan is final even if it found nothing. Pages are
            // scanned only when there is no AcroForm and no signed field.
            int contentSignature = getDocument().getEngineDoc().getCatalog().getAcroForm() == null ? 0 : 1;

            for (WidgetAnnotation item : getDocument().getForm()) {
                if (item instanceof Field) {
                    Field field = (Field)item;
                    if (field instanceof SignatureField && TypeHelper.as(field, SignatureField.class).getSignature() !=
                            null) {
                        result.add(((Field)item).getPartialName());
                    }
                }
            }

            if (result.size() > 0 || contentSignature != 0) {
                return result;
            }

            // no signed form fields found: look through the page annotations
            Iterator pageIterator = getDocument().getPages().iterator();
            while (pageIterator.hasNext()) {
                Page page = (Page) pageIterator.next();
                // Annotation indices run from 1 to size inclusive.
                for (int i = 1; i <= page.getAnnotations().size(); i++) {
                    Annotation annotation = page.getAnnotations().get_Item(i);
                    // Only annotations whose dictionary has an FT name of Sig are treated as
                    // signature fields, and only signed ones are listed.
                    if (annotation.getEngineDict() != null && annotation.getEngineDict().containsKey("FT")) {
                        PdfName type = annotation.getEngineDict().getValue("FT").toName();
                        if (type != null && "Sig".equals(type.getName())) {
                            SignatureField signature = InternalHelper.toSignatureField(annotation.getEngineObj(), getDocument());
                            if (signature.getSignature() != null) {
                                result.add(signature.getPartialName());
                            }
                        }
                    }
                }
            }
        } else {
            // Reads the object behind each xref entry of type 0. Any dictionary with FT Sig and a
            // T entry is listed, whether or not it holds a signature.
            Iterator xrefIterator = TypeHelper.as(getDocument().getEngineDoc(), PdfDocumentEngine.class).getCatalog()
                    .getXrefTable().getEntries().iterator();
            while (xrefIterator.hasNext()) {
                XrefEntry xRef = (XrefEntry) xrefIterator.next();
                if (xRef.getType() == (byte)0) {
                    ContentItem ptr = getDocument().getEngineDoc().getCatalog().getXrefTable().getObject(xRef.getObjectNumber(), 0);
                    if (ptr != null) {
                        PdfDictionary dict = ptr.toDictionary();
                        if (dict != null && dict.containsKey("FT") && dict.containsKey("T") && "Sig"
                                .equals(dict.get("FT").toString())) {
                            result.add(dict.get("T").toString());
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Gets the names of all empty signatures in the PDF form.
     *

     * @return Returns list of signatures names.
     */
    public List<String> getBlankSignNames() {
        checkInitialized();

        List<String> result = new ArrayList<String>();

        for (WidgetAnnotation item : getDocument().getForm()) {
            if (item instanceof Field) {
                Field field = (Field)item;
                if (field instanceof SignatureField && TypeHelper.as(field, SignatureField.class).getSignature() ==
                        null) {
                    result.add(((Field)item).getPartialName());
                }
            }
        }

        return result;
    }

    /**
     * Determines if the document file contains signatures.
     *
     * @return True if document contains signatures; false if not.
     * @deprecated This method is obsolete and will not be supported later. Please use
     * { {@link #containsSignature()} } instead.
     */
    @Deprecated
     public boolean isContainSignature() {
        return containsSignature();
    }

    /**
     * Determines if the document file contains signatures.
     *

     * @return True if document contains signatures; false if not.
     */
    public boolean containsSignature() {
        // Counts only fields that hold a signature; empty signature fields do not count.
        return getSignNames().size() > 0;
    }

    /**
     * Determines if the document contains usage rights.
     *

     * @return True if document contains usage rights; false if not.
     */
    public boolean containsUsageRights() {
        // Usage rights are found either as a UR3 reference on a signed field or as a UR3 key in
        // the catalog permissions.
        for (WidgetAnnotation item : getDocument().getForm()) {
            if (!(item instanceof Field)) {
                continue;
            }
            SignatureField signature = TypeHelper.as((Field)item,
         SignatureField.class);

            if (signature == null || signature.getSignature() == null || signature.getSignature().getSignatureReferences() == null) {
                continue;
            }
            for (SignatureReference reference : signature.getSignature().getSignatureReferences()) {
                if ("UR3".equals(reference.getTransformMethod().toString())) {
                    return true;
                }
            }
        }

        if (getDocument().getEngineDoc().getCatalog().getPermissions() != null) {
            Iterator permissionIterator = getDocument().getEngineDoc().getCatalog().getPermissions().iterator();
            while (permissionIterator.hasNext()) {
                if ("UR3".equals(((KeyValuePair) permissionIterator.next()).getKey())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks whether signature field is applied to whole document.
     *
     * @param signName Name of signature field for check.
     * @return True if signature field is applied to whole document.
     * @deprecated This method is obsolete and will not be supported later. Please use
     * { {@link #coversWholeDocument(String)} } instead.
     */
    @Deprecated
     public boolean isCoversWholeDocument(String signName) {
        return coversWholeDocument(signName);
    }

    /**
     * Gets a value indicating whether a signature covers the whole document.
     *

     * @param signName Signature name.
     * @return Returns 'true' if signature is applied to whole document.
     */
    public boolean coversWholeDocument(String signName) {
        checkInitialized();

        requireSignedField(signName);
        // ByteRange holds two (offset, length) pairs, so element 2 plus element 3 is where the
        // signed bytes end. For a ByteRange of [0, 840, 960, 240] that end is 1200, and the result
        // is true only if the bound file was 1200 bytes long. When documentLength stayed 0, no
        // signature with a nonzero end can match.
        return (TypeHelper.as(
                getDocument().getForm().get_Item(signName),
                SignatureField.class).getSignature().getByteRange()[2] + TypeHelper.as(
                getDocument().getForm().get_Item(signName),
                SignatureField.class).getSignature()
                .getByteRange()[3] == documentLength);
    }

    /**
     * Checks the revision of signature field.
     *

     * @param signName Name of signature field for check.
     * @return The signature revision represents the number of saves. Two revisions represent two saves. The revision of the first signature is 1, of second 2 and so on.
     */
    public int getRevision(String signName) {
        checkInitialized();

        requireSignedField(signName);
        int[] arrEOF;
        // The array is sized by getTotalRevision, which counts the same active names iterated
        // below, so every slot is filled.
        arrEOF = new int[getTotalRevision()];
        int i = 0;
        List<String> signNamesList = getSignNames();
        for (String s : signNamesList) {
            arrEOF[i++] = TypeHelper.as(getDocument().getForm().get_Item(s), SignatureField.class).getSignature()
                    .getByteRange()[2] + TypeHelper.as(
                    getDocument().getForm().get_Item(s), SignatureField.class).getSignature().getByteRange()[3];
        }

        // The revision is the 1-based position of this signature's end offset among all sorted end
        // offsets. With ends 5000, 1200 and 3000, the signature ending at 3000 sits at index 1 and
        // gets revision 2. Two signatures with the same end may get either position.
        SystemArray.sort(SystemArray.wrap(arrEOF));

        return Arrays.binarySearch(arrEOF,
                TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                        .getByteRange()[2] + TypeHelper.as(
                        getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                        .getByteRange()[3]) + 1;
    }

    /**
     * Gets the total signature revision in PDF file.
     *

     * @return The signature revision represents the number of saves. Two revisions represent two saves. The revision of the latest signature is the total revision number.
     */
    public int getTotalRevision() {
        checkInitialized();

        return getSignNames().size();
    }

    /**
     * Removes the usage rights.
     */
    public void removeUsageRights() {
        for (WidgetAnnotation item : getDocument().getForm()) {
            if (!(item instanceof Field)) {
                continue;
            }
            SignatureField signature = TypeHelper.as((Field)item,
         SignatureField.class);

            if (signature == null || signature.getSignature() == null || signature.getSignature().getSignatureReferences() == null) {
                continue;
            }
            for (SignatureReference reference : signature.getSignature().getSignatureReferences()) {
                if ("UR3".equals(reference.getTransformMethod().toString())) {
                    // Clears only the first field with a UR3 reference and returns, leaving the
                    // catalog permissions as they are.
                    signature.clear();
                    return;
                }
            }
        }

        if (getDocument().getEngineDoc().getCatalog().getPermissions() != null) {
            Iterator permissionIterator = getDocument().getEngineDoc().getCatalog().getPermissions().iterator();
            while (permissionIterator.hasNext()) {
                if ("UR3".equals(((KeyValuePair) permissionIterator.next()).getKey())) {
                    getDocument().getEngineDoc().getCatalog().getPermissions().remove("UR3");
                    return;
                }
            }
        }
    }

    private void deleteSignatureField(String signName) {
        if (!TypeHelper.is(getDocument().getForm().get_Item(signName), SignatureField.class)) {
            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field.", new Object[]{signName}));
        }

        getDocument().getForm().delete(signName);
    }

    /**
     * Removes the signature field in PDF file.
     *
     * @param signName Name of signature field to remove.
     */
    public void removeSignature(String signName) {
        checkInitialized();

        // Only the field-deleting path checks certification.
        if (InternalHelper.isCertified(getDocument())) {
            throw new PdfException("You cannot change this document because it is certified.");
        }

        deleteSignatureField(signName);
    }

    /**
     * Removes the signature field from the PDF file if the removeField parameter is true, otherwise, removes the signature content only.
     *
     * @param signName    Name of signature field to remove.
     * @param removeField Delete signature field if 'true'; delete signature content from the signature field otherwise.
     */
    public void removeSignature(String signName, boolean removeField) {
        if (removeField) {
            removeSignature(signName);
        } else {
            // Clearing the signature content checks neither initialization nor certification, and
            // the field stays in the form.
            SignatureField signature = TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class);
            if (signature == null) {
                throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field.", new Object[]{signName}));
            }

            signature.clear();
        }
    }

    /**
     * Removes all signature fields in PDF file.
     */
    public final void removeSignatures() {
        checkInitialized();

        // Only signed fields are removed, so empty signature fields stay. Certification is not
        // checked here.
        List<String> signNamesList = getSignNames();
        for (String s : signNamesList) {
            deleteSignatureField(s);
        }
    }

    /**
     * Check specified field is signed or not.
     *
     * @param signName Name of signature field.
     * @return True if field is signed; False otherwise.
     */
    public boolean verifySigned(String signName) {
        // Verifies the signature itself, so a missing or empty field throws instead of returning
        // false.
        return verifySignature(signName);
    }

    /**
     * Gets the name of person who signed the document using the specified signature field.
     *
     * @param signName Name of signature field, from which Name should be retrieved.
     * @return Returns 'String'.
     */
    public String getSignerName(String signName) {
        requireSignedField(signName);
        return TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                .getAuthority();
    }

    /**
     * Gets the timestamp of the document using the specified signature field.
     *
     * @param signName Name of signature field, from which DateTime should be retrieved.
     * @return Returns 'DateTime'.
     */
    public Date getDateTime(String signName) {
        requireSignedField(signName);
        return TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                .getDate();
    }

    /**
     * Gets the reason of signing using the specified signature field.
     *
     * @param signName Name of signature field, from which Reason should be retrieved.
     * @return Returns 'String'.
     */
    public String getReason(String signName) {
        requireSignedField(signName);
        return TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                .getReason();
    }

    /**
     * Gets the location, where document was signed with the specified signature field.
     *
     * @param signName Name of signature field, from which Location should be retrieved.
     * @return Returns 'String'.
     */
    public String getLocation(String signName) {
        requireSignedField(signName);
        return TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                .getLocation();
    }

    /**
     * Gets signer contact info using the specified signature field.
     *
     * @param signName Name of signature field, from which ContactInfo should be retrieved.
     * @return Returns 'String'.
     */
    public String getContactInfo(String signName) {
        requireSignedField(signName);
        return TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class).getSignature()
                .getContactInfo();
    }

    /**
     * Verifies the signature of the specified signature field.
     *

     * @param signName Name of signature field to verify.
     * @return Returns the result of the signature verification.
     */
    public boolean verifySignature(String signName) {
        checkInitialized();

        if (TypeHelper.is(getDocument().getForm().get_Item(signName), SignatureField.class) == false) {
            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field.", new Object[]{signName}));
        }

        Signature signature = ((SignatureField)getDocument().getForm().get_Item(signName)).getSignature();
        if (signature == null) {
            throw new ArgumentException2(StringHelper.format("Signature field '{0}' is empty.", new Object[]{signName}));
        }

        return signature.verify();
    }

    /**
     * Gets the stream containing signature image.
     *
     * @param signName Name of signature field, from which Image should be got.
     *
     */
    public InputStream extractImage(String signName) {
        Stream stream = extractImageStream(signName);
        // Rewinds so the caller reads the image from its first byte; a signature without one gives null.
        if (stream != null && stream.canSeek()) {
            stream.seek(0L, 0);
        }

        return Stream.toJava(stream);
    }

    Stream extractImageStream(String signName) {
        checkInitialized();

        SignatureField field = TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class);
        if (field != null) {
            if (field.getSignature() != null) {
                return Stream.fromJava(field.extractImage());
            } else {
                throw new ArgumentException2(StringHelper.format("Signature field '{0}' is empty.", new Object[]{signName}));
            }
        } else {
            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field.",
                    new Object[]{signName}));
        }
    }

    Stream extractCertificateStream(String signName) {
        checkInitialized();

        SignatureField field = TypeHelper.as(getDocument().getForm().get_Item(signName), SignatureField.class);
        if (field != null) {
            if (field.getSignature() != null) {
                return Stream.fromJava(field.extractCertificate());
            } else {
                throw new ArgumentException2(StringHelper.format("Signature field '{0}' is empty.", new Object[]{signName}));
            }
        } else {
            throw new ArgumentException2(StringHelper.format("The name '{0}' doesn't represent valid signature field.",
                    new Object[]{signName}));
        }
    }

    /**
     * Gets the stream containing signer certificate information.
     *
     * @param signName Name of signature field, from which Certificate should be got.
     *
     */
    public InputStream extractCertificate(String signName) {
        return Stream.toJava(extractCertificateStream(signName));
    }

    /**
     * Saves the signed PDF file.
     *
     */
    @Deprecated
    public void save() {
        // Only the deprecated constructors that take an output file set outputFile.
        if (outputFile == null) {
            throw new IllegalStateException(
                    "Output file is not defined. Please use proper PdfFileSignature constuctor to set output file.");
        }
        save(outputFile);
    }

    /**
     * Initializes a new instance of the {@link PdfFileSignature} class.
     *
     * @param document the SourceDocument.
     */
    public PdfFileSignature(IDocument document) {
        super(document);
        // documentLength is set only when the engine's input stream is readable. Otherwise it
        // stays 0.
        if (document.getEngineDoc() != null && document.getEngineDoc().getInputStream() != null && document.getEngineDoc()
                .getInputStream().canRead()) {
            documentLength = (int) document.getEngineDoc().getInputStream().getLength();
        }
    }

    /**
     * Initializes a new instance of the {@link PdfFileSignature} class.
     *

     * @param document the SourceDocument.
     * @param outputFile the output file name.
     * @deprecated Please, use
     * { {@link #bindPdf(String)} }
     * and
     * { {@link #save(String)} }
     * instead.
     */
    @Deprecated
    public PdfFileSignature(IDocument document, String outputFile) {
        // This constructor leaves documentLength at 0.
        super(document);
        this.outputFile = outputFile;
    }

    /**
     * Set certificate file and password.
     *
     * @param pfx  Certification file for signing.
     * @param pass Certification file password for signing.
     */
    public void setCertificate(String pfx, String pass) {
        certificatePath = pfx;
        certificatePassword = pass;
    }

    /**
     * Gets Stream, which contain path to .bmp or .wmf image.
     *

     * @return File stream to image.
     */
    public InputStream getSignatureAppearanceStream() {
        return signatureAppearanceStream;
    }

    /**
     * Sets Stream, which contain path to .bmp or .wmf image. Use this property if user wants to set image as signature's appearance.
     *
     * @param value File stream to image.
     */
    public void setSignatureAppearanceStream(InputStream value) {
        // Setting a stream clears any path; setting null leaves the path as it is.
        signatureAppearanceStream = value;
        if (value != null) {
            signatureAppearance = null;
        }
    }

    @Override
    public void close() {
        // Resets every field to its initial value, closing the pending signature's image and the
        // appearance stream. A failure while closing the stream is only logged.
        super.close();
        this.outputFile = null;
        this.signatureAppearance = null;
        if (this.signature != null && this.signature.getImageInternal() != null) {
            this.signature.getImageInternal().close();
        }
        if (this.signatureAppearanceStream != null) {
            try {
                this.signatureAppearanceStream.close();
            } catch (IOException e) {
            	    logger10.log(Level.INFO, "Exception occur", e);
            }
        }
        this.signatureAppearanceStream = null;
        this.signature = null;
        this.signaturePage = 0;
        this.signFieldName = null;
        this.visible = false;
        this.appearanceRect = null;
        this.certificatePath = null;
        this.certificatePassword = null;
        this.documentLength = 0;
    }

    @Override
    @Deprecated
    public void dispose() {
    	close();
    }
}
