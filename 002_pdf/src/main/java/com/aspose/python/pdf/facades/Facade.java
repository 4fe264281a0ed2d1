package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.crypto.LicenseInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

import java.io.InputStream;

/** 
 Represents the base class of all facades.
*/
public abstract class Facade extends BaseFacade implements IFacade, Disposable {
    protected IDocument document;

    /**
     * True when licensed globally, or when this facade's own license reports type 2 even without a
     * global license.
     */
    boolean isPrivileged() {
        if (getLicense() != null) {
            int eventLicense = (Integer) getLicense().getLicenseType();
            return InternalHelper.isLicensed() || eventLicense == 2;
        }
        else {
            return InternalHelper.isLicensed();
        }
    }

    /** 
     Sets the license and passes it to the document.
 
     @param license The license.
    */
    @Override
    void setLicense(LicenseInfo license) {
        // The base class stores the license first, and then the same license is passed to the
        // currently bound document.
        super.setLicense(license);
        InternalHelper.setLicense(document, license);
    }

    /** 
     Gets the document.
 
     @return The document.
    */
    public IDocument getDocument() {
        return document;
    }

    /** 
     Initializes a new instance of the facade.
 
        Please specify the input pdf file when using this constructor.
    */
    protected Facade() {
    }

    /** 
     Initializes a new instance of the facade.
 
     @param srcDoc A document that will be added to the facade.
    */
    protected Facade(IDocument srcDoc) {
        this.document = srcDoc;
        // Copies the facade's license, if any, to the document just supplied.
        linkDocument();
    }


    /** 
     Bind pdf file.
 
     @param srcFile Input pdf file to be updated.
    */
    @Override
    public void bindPdf(String srcFile) {
        // Same as the two-argument overload with a null password.
        bindPdf(srcFile, null);
    }

    /** 
     Binds a pdf stream.
 
     @param stream Input pdf stream.
    */
    protected void bindStream(Stream stream) {
        loadDocument(stream, null);
    }

    void loadStream(Stream stream) {
        loadDocument(stream, null);
    }

    // Passes the facade's license on to the bound document.
    private void linkDocument() {
        if (this.document != null) {
            // Nothing is copied when no document is bound or the facade holds no license.
            LicenseInfo s = TypeHelper.safeCast(this, BaseFacade.class).getLicense();
            if (s != null) {
                InternalHelper.setLicense(document, s);
            }
        }
    }

    /** 
     Bind pdf stream.
 
     @param srcStream Input pdf stream to be updated.
    */
    @Override
    public void bindPdf(InputStream srcStream) {
        bindStream(Stream.fromJava(srcStream));
    }

    /** 
     Bind pdf document.
 
     @param srcDoc Document to be updated.
    */
    @Override
    public void bindPdf(IDocument srcDoc) {
        // The caller's document object itself is kept, and close() later closes it.
        this.document = srcDoc;
        linkDocument();
    }

    /** 
     Bind pdf file.
 
     @param srcFile Input pdf file to be updated.
     @param password Password.
    */
    public void bindPdf(String srcFile, String password) {
        // Rebinding replaces the field and relinks the license. This method does not close a
        // previously bound document.
        this.document = new Document(srcFile, password);
        linkDocument();
    }

    /** 
     Loads the document from the stream.
    */
    void loadDocument(Stream srcStream, String password) {
        this.document = new Document(srcStream, password);
        linkDocument();
    }

    /** 
     Bind pdf stream.
 
     @param srcStream Input pdf stream to be updated.
     @param password Password.
    */
    public void bindPdf(InputStream srcStream, String password) {
        loadDocument(Stream.fromJava(srcStream), password);
    }


    /** 
     Releases the facade's resources.
    */
    @Override
    public void close() {
        // A second call does nothing, since the field is null after the first one. After close,
        // checkInitialized throws.
        if (this.document != null) {
            this.document.close();
        }

        this.document = null;
    }

    /** 
     Releases the facade's resources.
    */
    @Deprecated
    @Override
    public void dispose() {
        // Same as close().
        this.close();
    }

    protected void checkInitialized() {
        // Guard for operations that need a bound document. It fails before any bind and after
        // close().
        if (this.document == null) {
            throw new InvalidOperationException("The facade is not initialized correctly. Please provide pdf document to the process.");
        }
    }
}
