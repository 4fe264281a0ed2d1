package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PasswordType;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.BuildVersionInfo;
import com.aspose.python.pdf.internal.globalization.DateTimeFormatInfo;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.security.EncryptionHandler;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.InitializationException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PdfFileInfo class extracts information about PDF document. using this class you can get access to
 * common document properties like page size, document metadata, get or change common document
 * information.
 *
 */
public final class PdfFileInfo extends SaveableFacade {
    private static final Logger logger8 = LoggerFactory.getLogger(PdfFileInfo.class.getName());
    private String inputFile;
    private InputStream inputStream;
    private boolean valid;
    private String errorMessage = null;
    private Map<String, String> header;
    private boolean passwordInvalid = false;
    private boolean useStrictValidation = false;
    private static final String XMP_PREFIX = "xmp";
    private static final String XMP_NAMESPACE = "http://ns.adobe.com/xap/1.0/";

    @Override
    protected void loadDocument(Stream stream, String password) {
        try {
            super.loadDocument(stream, password);
            linkDocument();
        } catch (InvalidPasswordException ex) {
            logger8.log(Level.INFO, "Exception occur", ex);
            errorMessage = ex.getMessage();
            passwordInvalid = true;
            valid = true;
        } catch (RuntimeException ex) {
            logger8.log(Level.INFO, "Exception occur", ex);

            errorMessage = ex.getMessage();
            valid = false;
        }
    }

    @Override
    public void bindPdf(String srcFile, String password) {
        try {
            super.bindPdf(srcFile, password);
            linkDocument();
        } catch (InvalidPasswordException ex) {
            logger8.log(Level.INFO, "Exception occur", ex);

            errorMessage = ex.getMessage();
            passwordInvalid = true;
        } catch (RuntimeException ex) {
            logger8.log(Level.INFO, "Exception occur", ex);

            errorMessage = ex.getMessage();
            valid = false;
        }
    }

    @Override
    public void bindPdf(IDocument srcDoc) {
        // No catch here, so failures from the supplied document or from touching its first page
        // reach the caller.
        super.bindPdf(srcDoc);
        linkDocument();
    }

    private void linkDocument() {
        checkInitialized();
        // valid is set before the first page is touched. If that access throws, the bindPdf catch
        // resets valid to false.
        valid = true;
        header = new HashMap<String, String>();
        for (KeyValuePair<String, String> entry : getDocument().getInfo()) {
            // The header holds only user-defined keys. Predefined keys stay reachable through
            // their own getters.
            if (!DocumentInfo.isPredefinedKey(entry.getKey())){
                header.put(entry.getKey(), entry.getValue());
            }
        }
        // Touch the first page so that an unreadable page tree fails while binding
        getDocument().getPages().get_Item(1);
    }

    @Override
    protected void checkInitialized() {
        // The message names the input file and the last load error, so the caller sees why binding
        // failed rather than just that it did.
        if (document == null) {
            String message =
                "PdfFileInfo is not initialized. Use constructors with parameters or properties for initialization.";
            if (inputFile != null) {
                message = StringHelper.concat(message, StringHelper.concat(new String[]{" (File: ", inputFile, ")"}));
            }
            if (errorMessage != null) {
                message = StringHelper.concat(message, StringHelper.concat(new String[]{" (Reason: ", errorMessage, ")"}));
            }
            throw new InitializationException(message);
        }
    }

    /**
     * Gets document author.
     */
    public String getAuthor() {
        checkInitialized();
        return document.getInfo().getAuthor();
    }

    /**
     * Sets document author.
     */
    public void setAuthor(String value) {
        checkInitialized();
        getDocument().getInfo().setAuthor(value);
    }

    /**
     * Gets an indicator that the document is encrypted.
     */
    public boolean isEncrypted() {
        // Checked before checkInitialized because after a wrong password no document is bound, and
        // that call would throw.
        if (passwordInvalid){
            return true;
        }

        checkInitialized();
        return getDocument().isEncrypted();
    }

    /**
     * Gets an indicator that the document is pdf file.
     */
    public boolean isPdfFile() {
        if (getUseStrictValidation())
        {
            // checkPdfHeader is true when other characters precede "%PDF-", so that case is
            // rejected. A first line without the marker still passes. The && keeps the header
            // check from running when valid is false.
            return valid && !checkPdfHeader();
        }else
        {
            return valid;
        }
    }

    public final boolean getUseStrictValidation() {
        return useStrictValidation;
    }

    public final void setUseStrictValidation(boolean value) {
        useStrictValidation =value;
    }

    /**
     * Gets date and time of document creation.
     */
    public String getCreationDate() {
        checkInitialized();

        // Returns the raw string from the Info dictionary, or null when the key is absent. It is
        // not reformatted.
        if (getDocument().getInfo().containsKey("CreationDate")){
            return getDocument().getInfo().get_Item("CreationDate");
        }else {
            return null;
        }
    }



    /**
     * Sets date and time of document creation.
     */
    public void setCreationDate(String value) {
        checkInitialized();

        // The value is parsed as a PDF date string into a DateTime, so it must be in that string
        // form for parsing to succeed.
        getDocument().getInfo()
                .setCreationDate(DocumentInfo.parseDate(value));
    }

    /**
     * Gets name of document creator.
     */
    public String getCreator() {
        checkInitialized();
        return getDocument().getInfo().getCreator();
    }

    /**
     * Sets name of document creator.
     */
    public void setCreator(String value) {
        checkInitialized();
        getDocument().getInfo().setCreator(value);
    }

    /**
     * Gets an indicator that the document contains a collection.
     */
    public boolean hasCollection() {
        checkInitialized();
        return getDocument().getCollection() != null;
    }

    /**
     * Gets document metadata header.
     */
    public Map<String, String> getHeader() {
        // This is the live map, not a copy. Changes made through it are what applyHeader writes on
        // save. It is null until a document is linked through linkDocument.
        return header;
    }

    /**
     * Sets document metadata header.
     */
    public void setHeader(Map<String, String> value) {
        header = value;
    }

    /**
     * Gets path to input file.
     */
    @Deprecated
    public String getInputFile() {
        return inputFile;
    }

    /**
     * Sets path to input file.
     */
    @Deprecated
    public void setInputFile(String value) {

        inputFile = value;
        // Assigning the path binds it at once with no password.
        bindPdf(value, null);

    }

    /**
     * Gets an input stream.
     */
    @Deprecated
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Sets an input stream.
     */
    @Deprecated
    public void setInputStream(InputStream value) {

        inputStream = value;
        // Assigning the stream binds it at once with no password.
        bindPdf(value, null);

    }

    /**
     * Gets document keywords.
     */
    public String getKeywords() {
        checkInitialized();
        return document.getInfo().getKeywords();
    }

    /**
     * Sets document keywords.
     */
    public void setKeywords(String value) {
        checkInitialized();
        getDocument().getInfo().setKeywords(value);
    }

    /**
     * Gets date and time of last document modification.
     */
    public String getModDate() {
        checkInitialized();
        if (getDocument().getInfo().containsKey("ModDate")){
            return getDocument().getInfo().get_Item("ModDate");
        }else {
            return null;
        }
    }

    /**
     * Sets date and time of last document modification.
     */
    public void setModDate(String value) {
        checkInitialized();

        getDocument().getInfo()
                .setModDate(DocumentInfo.parseDate(value));
    }

    /**
     * Gets number of pages.
     */
    public int getNumberOfPages() {
        checkInitialized();
        return getDocument().getPages().size();
    }

    /**
     * Gets name of application that produced the document.
     */
    public String getProducer() {
        checkInitialized();
        return getDocument().getInfo().getProducer();
    }

    /**
     * Gets document subject.
     */
    public String getSubject() {
        checkInitialized();
        return getDocument().getInfo().getSubject();
    }

    /**
     * Sets document subject.
     */
    public void setSubject(String value) {
        checkInitialized();
        getDocument().getInfo().setSubject(value);
    }

    /**
     * Gets document title.
     */
    public String getTitle() {
        checkInitialized();
        return getDocument().getInfo().getTitle();
    }

    /**
     * Sets document title.
     */
    public void setTitle(String value) {
        checkInitialized();
        getDocument().getInfo().setTitle(value);
    }

    /**
     * Initializes new instance of the PdfFileInfo class.
     */
    public PdfFileInfo() {
    }

    /**
     * Initializes new instance of the PdfFileInfo class
     *
     * @param inputStream Pdf as input stream.
     */
    public PdfFileInfo(InputStream inputStream) {
        this(inputStream, null);
    }

    /**
     * Initializes new instance of the PdfFileInfo class
     *
     * @param inputStream Pdf as input stream.
     * @param ownerPassword The password for the encrypted document
     */
    public PdfFileInfo(InputStream inputStream, String ownerPassword) {

        this.inputStream = inputStream;
        bindPdf(inputStream, ownerPassword);
    }

    /**
     * Initializes new instance of the PdfFileInfo class
     *
     * @param inputFile Pdf file path.
     */
    public PdfFileInfo(String inputFile) {
        this(inputFile, null);
    }

    /**
     * Initializes new instance of the PdfFileInfo class
     *
     * @param inputFile Pdf file path.
     * @param ownerPassword The password for the encrypted document
     */
    public PdfFileInfo(String inputFile, String ownerPassword) {
        this.inputFile = inputFile;
        bindPdf(inputFile, ownerPassword);
    }

    /**
     * Removes all user-defined properties from document.
     */
    public void clearInfo() {
        checkInitialized();

        // Both are cleared. The header map alone would otherwise be written back by applyHeader on
        // the next save.
        getDocument().getInfo().clear();
        header.clear();

    }

    /**
     * Gets document privilege.
     */
    public DocumentPrivilege getDocumentPrivilege() {
        checkInitialized();
        return new DocumentPrivilege(getDocument().getPermissions());
    }

    /**
     * Gets user-defined property specified by its name.
     */
    public String getMetaInfo(String name) {
        checkInitialized();

        // Predefined names and unknown names both yield an empty string, never null.
        if (!DocumentInfo.isPredefinedKey(name)){
            if (this.header.containsKey(name)) {
                    return header.get(name);
            }
        }

        return StringHelper.Empty;
    }

    /**
     * Gets the value of a page height specified by its position in document.
     */
    public float getPageHeight(int pageNum) {
        checkInitialized();
        // Pages are numbered from 1, as in linkDocument. The rectangle is rotated by the page's
        // own rotation before it is measured, so the result can differ from the unrotated
        // rectangle. The same holds for the width and offset getters below.
        Rectangle rect = getDocument().getPages().get_Item(pageNum).getRect();
        rect.rotate(getDocument().getPages().get_Item(pageNum).getRotate());
      
        return (float) rect.getHeight();
    }

    /**
     * Gets the value of a page rotation angle.
     */
    public int getPageRotation(int pageNum) {
        checkInitialized();
        switch (getDocument().getPages().get_Item(pageNum).getRotate()) {
            case None:
                return 0;
            case on90:
                return 90;
            case on180:
                return 180;
            case on270:
                return 270;
            // Any other rotation value is reported as 0.
            default:
                return 0;
        }
    }

    /**
     * Gets the value of a page width specified by its position in document.
     */
    public float getPageWidth(int pageNum) {
        checkInitialized();
        Rectangle rect = getDocument().getPages().get_Item(pageNum).getRect();
        rect.rotate(getDocument().getPages().get_Item(pageNum).getRotate());
       
        return (float) rect.getWidth();
    }

    /**
     * Gets the value of a page X coordinate specified by its position in document.
     */
    public float getPageXOffset(int pageNum) {
        checkInitialized();
        Rectangle rect = getDocument().getPages().get_Item(pageNum).getRect();
        rect.rotate(getDocument().getPages().get_Item(pageNum).getRotate());
       
        return (float) rect.getLLX();
    }

    /**
     * Gets the value of a page Y coordinate specified by its position in document.
     */
    public float getPageYOffset(int pageNum) {
        checkInitialized();
        Rectangle rect = getDocument().getPages().get_Item(pageNum).getRect();
        rect.rotate(getDocument().getPages().get_Item(pageNum).getRotate());

        return (float) rect.getLLY();
    }

    /**
     * Gets the value of pdf version of the document.
     */
    public String getPdfVersion() {
        checkInitialized();
        return getDocument().getVersion();
    }

    /**
     * Saves new document properties as a document with the specified name into output stream.
     *
     * @return true if the document was saved, false otherwise
     */
    @Deprecated
    public boolean saveNewInfo(OutputStream outputStream) {
        checkInitialized();
        try {

            save(outputStream);
            return true;
        } catch (SystemException2 ex) {
            logger8.log(Level.INFO, "Exception occur", ex);

            return false;

        }
    }

    /**
     * Saves new document properties as a document with the specified name.
     * @param outputFile the path to save result document
     * @return true if the document was saved, false otherwise
     */
    public boolean saveNewInfo(String outputFile) {
        OutputStream ops = null;
        try {
            ops = new FileOutputStream(outputFile);
            return saveNewInfo(ops);
        } catch (Exception e) {
            logger8.log(Level.INFO, "Exception occur", e);
            // Any failure, including a false-free throw from saveNewInfo, is rethrown carrying
            // only the message. The original cause is not chained.
            throw new RuntimeException(e.getMessage());
        } finally {
            if (ops != null) {
                try {
                    // The stream is closed even when saving throws. A failure to close is only
                    // logged.
                    ops.close();
                } catch (IOException e) {
                    logger8.log(Level.INFO, "Exception occur", e);
                }
            }
        }

    }

    /**
     * Saves document to output stream.
     *
     * @param outputStream The stream to save the document to
     */
    @Override
    public void save(OutputStream outputStream) {

        // The document is first written in full to memory and then copied. A failure while saving
        // therefore writes nothing to outputStream.
        Stream tmpStream = new MemoryStream();
        saveToStream(tmpStream);
        try {
            if (tmpStream.canSeek()) {
                // Rewinds after writing so the copy reads from the first byte.
                tmpStream.seek(0, 0);
            }
            byte[] barr = new byte[tmpStream.toInputStream().available()];
            tmpStream.toInputStream().read(barr);
            outputStream.write(barr);
        } catch (IOException e) {
            logger8.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            if (tmpStream != null) {
                tmpStream.close();
            }
        }
    }

    /**
     * Writes the document with the current metadata header into the given stream.
     */
    @Override
    void saveToStream(Stream stream) {
        // The header is applied first so the saved Info dictionary matches the current header map.
        applyHeader();

        InternalHelper.saveDocument(
                getDocument(),
                stream);
    }
    private void applyHeader()
    {
        checkInitialized();

        // Custom entries are wiped before re-adding, so keys removed from the header map disappear
        // from the output.
        getDocument().getInfo().clearCustomData();
        for (Map.Entry<String, String> entry : header.entrySet()) {
            getDocument().getInfo().addItem(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sets user-defined property.
     */
    public void setMetaInfo(String name, String value) {
        checkInitialized();
        // Predefined names are not filtered here. Such an entry is written by applyHeader like any
        // custom key.
        if (header.containsKey(name)) {
            header.remove(name);
        }

        header.put(name, value);
    }

    /**
     * Saves new document properties as a document with the specified name.
     *
     * @return always true
     */
    public boolean saveNewInfoWithXmp(String outputFileName) {
    	PdfXmpMetadata metadata = new PdfXmpMetadata();
        // A second copy is opened from inputFile. This works only when the instance was bound from
        // a path. Page content comes from the file, and only Info fields and header entries from
        // this instance are carried over.
        metadata.bindPdf(this.inputFile);
    	
    	IDocument doc = metadata.getDocument();
    	
    	metadata.registerNamespaceURI(XMP_PREFIX, XMP_NAMESPACE);
        // Each Info field is written both to the copy's Info dictionary and to its XMP packet.
        // dc:creator, dc:description and dc:title are wrapped in an array value.
        if (getAuthor() != null) {
            doc.getInfo().setAuthor(getAuthor());
            metadata.set_Item("dc:creator", new XmpValue(new XmpValue[]{new XmpValue(getAuthor(), true)}));
        }
        if (getCreator() != null) {
            doc.getInfo().setCreator(getCreator());
            metadata.set_Item("xmp:CreatorTool", new XmpValue(getCreator(), true));
        }
        if (getKeywords() != null) {
            doc.getInfo().setKeywords(getKeywords());
            metadata.set_Item("pdf:Keywords", new XmpValue(getKeywords(), true));
        }
        if (getSubject() != null) {
            doc.getInfo().setSubject(getSubject());
            metadata.set_Item("dc:description", new XmpValue(new XmpValue[]{new XmpValue(getSubject(), true)}));
        }
        if (getTitle() != null) {
            doc.getInfo().setTitle(getTitle());
            metadata.set_Item("dc:title", new XmpValue(new XmpValue[]{new XmpValue(getTitle(), true)}));
        }

        // Producer is always overwritten with this library's own value, whatever the source said.
        metadata.set_Item("pdf:Producer", new XmpValue(StringHelper.concat(BuildVersionInfo.PRODUCT, " ", BuildVersionInfo.ASSEMBLY_VERSION)));

        // The dates are copied as DateTime values, not as the raw strings that the getters check
        // for null.
        if (getCreationDate() != null) {
            doc.getInfo().setCreationDate(getDocument().getInfo().getCreationDate());
            metadata.set_Item("xmp:CreateDate", new XmpValue(formatDate(DateTime.fromJava(document.getInfo().getCreationDate()))));
        }
        if (getModDate() != null) {
            doc.getInfo().setModDate(getDocument().getInfo().getModDate());
            metadata.set_Item("xmp:ModifyDate", new XmpValue(formatDate(DateTime.fromJava(document.getInfo().getModDate()))));
        }

        
        for (Map.Entry<String, String> entry : header.entrySet()) {
        	
        	// Custom keys go into XMP under the pdfx prefix, for example key "Dept" becomes
        	// "pdfx:Dept".
        	metadata.registerNamespaceURI("pdfx", "http://ns.adobe.com/pdfx/1.3/");
        	metadata.addItem( StringHelper.concat(new String[]{"pdfx:", entry.getKey()}), new XmpValue(entry.getValue(), true));
            
        }
    
        // Existing entries are removed first so that addItem replaces rather than duplicates them.
        for (String entry: header.keySet()) {
        	doc.getInfo().removeItemByKey(entry);
        }
        for (Map.Entry<String, String> entry : header.entrySet()) {
        	doc.getInfo().addItem(entry.getKey(), entry.getValue());
        }
        
		doc.save(outputFileName);
		metadata.close();
		return true;
    }
    
    /**
     * Initializes new instance of the PdfFileInfo class.
     */
    public PdfFileInfo(IDocument document) {
        super(document);
    }
    
    /**
     * Produces ISO-style text with milliseconds followed by the UTC offset in "+hh:mm" form taken
     * from the invariant culture.
     */
    private static String formatDate(DateTime date) {
        return StringHelper.concat(
            date.toString("yyyy-MM-ddTHH\\:mm\\:ss\\.fff"),			
            	DateTime.format(date, "zzz", DateTimeFormatInfo.getInvariantInstance())
            	);
    }

    /**
     * Returns the type of password that was used for opening the document.
     * Has value if document is opened or exception is thrown otherwise.
     */
    public PasswordType getPasswordType() {
        // A failed password reports Inaccessible without a bound document. Otherwise isEncrypted
        // throws InitializationException when nothing is bound.
        if (passwordInvalid) {
            return PasswordType.Inaccessible;
        }
        else if (!isEncrypted() || getDocument() == null) {
            return PasswordType.None;
        }
        else {
            EncryptionHandler decryptor = getDocument().getEngineDoc().getPdfFile().getEncryptionHandler();
            // The password used to open the file decides the result: a match with the user
            // password gives User, anything else gives Owner.
            if (decryptor.isUserPassword(decryptor.getPassword())) {
                return PasswordType.User;
            } else {
                return PasswordType.Owner;
            }
        }
    }

    /**
     * Gets a bool which indicates if the opening of document is restricted by a password.
     * Detects the presence of an open password. Can be called without password.
     */
    public boolean hasOpenPassword() {
        EncryptionHandler decryptor = null;
        // The handler is read only when a document is bound. Inaccessible, the one case without a
        // document, never dereferences it.
        if (getDocument() != null) {
            decryptor = getDocument().getEngineDoc().getPdfFile().getEncryptionHandler();
        }

        switch (getPasswordType()){
            case Inaccessible: return true;
            // Opened with the user password: an open password exists unless that password was
            // empty.
            case User: return !StringHelper.areEqual(decryptor.getPassword(), StringHelper.Empty);
            // Opened with the owner password: probe whether an empty string would open the file as
            // user.
            case Owner: return !decryptor.isUserPassword(StringHelper.Empty);
            case None: return false;

            default:
                return false;
        }
    }

    /**
     * Gets a bool which indicates if changes to the document content and annotations is restricted by a password.
     * An exception is thrown if the document is not opened.
     */
    public boolean hasEditPassword() {
        switch (getPasswordType()) {
            case Inaccessible:
                // With no document open the permissions cannot be inspected, so this throws rather
                // than guessing.
                throw new InvalidPasswordException("Document must be opened with valid password in order to read this property.");

            case User:
                EncryptionHandler decryptor = getDocument().getEngineDoc().getPdfFile().getEncryptionHandler();
                // The user password grants edit rights only if it is also the owner password.
                return !decryptor.isOwnerPassword(decryptor.getPassword());

            case Owner:
                return true;

            case None:
                // Return value if document is not encrypted (no passwords)
                return false;

            default:
                return false;
        }
    }

    /**
     * Close document and release system resources
     */
    @Override
    public void close() {
        // All load state is reset, so afterwards isPdfFile returns false and isEncrypted no longer
        // short-circuits on a past password failure.
        super.close();
        inputStream = null;
        inputFile = null;
        header = null;
        valid = false;
        passwordInvalid = false;
        errorMessage = null;
    }
    
    /**
     * Frees resources by calling close().
     * 
     * @deprecated Use close() explicitly.
     */
    @Deprecated
    @Override
    public void dispose() {
        close();
    }
    
    private boolean checkPdfHeader()
    {
        Stream contents =  getDocument().getEngineDoc().getSourceStream();

        // The source stream is rewound because earlier parsing may have left it anywhere.
        contents.seek(0, 0);
        String header = StringHelper.Empty;

        LineReader sr = new LineReader(contents);
        try {
            // Only the first line is inspected. A marker on a later line is not seen.
            header = sr.readLine();
        } finally {
            if (sr != null) {
                sr.dispose();
            }
        }

        return hasPdfHeader(header);
    }

    // Returns true when characters other than line breaks precede the "%PDF-" marker
    private boolean hasPdfHeader(String header)
    {
        // No marker means false, which isPdfFile treats as acceptable.
        int pdfHeaderPos = StringHelper.indexOf(header,"%PDF-");
        if (pdfHeaderPos == -1)
        {
            return false;
        }
        String charsBeforeHeader = StringHelper.substring(header,0, pdfHeaderPos);
        // For example "\r\n%PDF-" gives false, while "abc%PDF-" gives true. An empty prefix gives
        // false.
        return hasCharNotIn(charsBeforeHeader,"\r\n");
    }

    private boolean hasCharNotIn(String where, String chars)
    {
        for (int i = 0; i < where.length(); i++)
        {
            if (!StringHelper.contains(chars, CharHelper.toString(where.charAt(i))))
            {
                return true;
            }
        }
        return false;
    }
}
