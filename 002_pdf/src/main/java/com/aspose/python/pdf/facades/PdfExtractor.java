package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.ExtractImageMode;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.ImagePlacement;
import com.aspose.python.pdf.ImagePlacementAbsorber;
import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextAbsorber;
import com.aspose.python.pdf.TextEncodingInternal;
import com.aspose.python.pdf.TextExtractionOptions;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.XImageCollection;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a class, for extracting text and images from PDF documents (either
 * all pages, or some page range)
 */
public final class PdfExtractor extends Facade {
    private static final Logger logger = LoggerFactory.getLogger(PdfExtractor.class.getName());
    // note that startPage, endPage, nextPage begins with 1.
    private int startPage;
    private int endPage;
    private int nextPage;

    private GenericList<XImage> images;

    private int imageIndex;
    private int noNameIndex;
    private String attachmentName;
    private GenericList<String> pageTexts;

    private int extractTextMode = 0; // 0 or 1, passed to TextExtractionOptions

    private ExtractImageMode extractImageMode = ExtractImageMode.DefinedInResources;

    private TextSearchOptions textSearchOptions = new TextSearchOptions(Rectangle.getEmpty());

    private int resolution = 150;

    private String password = null;

    private CodePageEncoding textEncoding;

    private final HashDictionary<Integer, Integer> seenImageIds = new HashDictionary<>();
    private final GenericList<Integer> seenFormIds = new GenericList<>();

    @Override
    boolean isPrivileged() {
        if (getLicense() != null) {
            int result = (Integer) getLicense().getEdition();
            // edition value 2 also grants full access
            return InternalHelper.isLicensed() || result == 2;
        } else {
            return InternalHelper.isLicensed();
        }
    }

    /**
     * Saves an attachment to the given directory.
     *
     * @param fs   Attachment.
     * @param path The directory to save to.
     */
    private void saveAttachment(FileSpecification fs, String path) {
        FileOutputStream fs1 = null;
        String fileName = Path2.getFileName(fs.getName());
        if (fileName == null) {
            fileName = StringHelper.format("NoName{0}", new Object[]{noNameIndex++});
        }
        if (path == null) {
            path = StringHelper.Empty;
        }
        try {
            fs1 = new FileOutputStream(Path2.combine(path, fileName));

            MemoryStream contentstream = TypeHelper.as(fs.getContents(), MemoryStream.class);
            if (contentstream != null) {
                contentstream.seek(0, 0);
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = contentstream.read(buffer, 0, buffer.length)) == buffer.length) {
                    fs1.write(buffer, 0, buffer.length);
                }
                fs1.write(buffer, 0, bytesRead);
            } else {
                throw new NotSupportedException3("Use for stream data only MemoryStream");
            }
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);

        } finally {
            if (fs1 != null) {
                try {
                    fs1.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }

    }

    /**
     * Attachments.
     *
     * @param path    The directory to save to.
     * @param toFiles Whether to save the attachments to files instead of returning streams.
     * @return The attachment streams, or null when saved to files or none found.
     */
    private MemoryStream[] collectAttachments(String path, boolean toFiles) {

        this.resetCursor();
        GenericList<Stream> streams = new GenericList<Stream>();
        if (attachmentName == null) // extract ALL
        {
            HashDictionary<String, Integer> names = new HashDictionary<String, Integer>();
            // from Catalog
            if (this.getDocument().getEmbeddedFiles().size() != 0) {
                for (FileSpecification fs : (Iterable<FileSpecification>) (this.getDocument().getEmbeddedFiles())) {
                    if (fs == null || fs.getContents() == null || names.containsKey(fs
                            .getName())) {
                        continue;
                    }
                    if (toFiles) {
                        saveAttachment(fs, path);
                    } else {
                        streams.addItem(fs.getContents());
                    }
                    names.set_Item(fs.getName(), 1);
                }
            }
            // from Annots
            for (int i = startPage; i <= endPage; i++) {
                if (this.getDocument().getPages().get_Item(i).getAnnotations().size() == 0) {
                    continue;
                }
                for (Annotation annot : (Iterable<Annotation>) (this.getDocument().getPages().get_Item(i).getAnnotations())) {
                    if (!(annot instanceof FileAttachmentAnnotation)) {
                        continue;
                    }
                    FileSpecification fs = TypeHelper.as(annot, FileAttachmentAnnotation.class).getFile();
                    if (fs == null || fs.getName() == null || names.containsKey(fs.getName())) {
                        continue;
                    }
                    if (toFiles) {
                        saveAttachment(fs, path);
                    } else {
                        streams.addItem(fs.getContents());
                    }
                    names.set_Item(fs.getName(), 1);
                }
            }
        } else {
            FileSpecification fs = this.getDocument().getEmbeddedFiles().get_Item(attachmentName);
            if (fs != null) {
                if (toFiles) {
                    saveAttachment(fs, path);
                } else {
                    streams.addItem(fs.getContents());
                }
            }
            // from Annots
            for (int i = startPage; i <= endPage; i++) {
                if (this.getDocument().getPages().get_Item(i).getAnnotations().size() == 0) {
                    continue;
                }
                for (Annotation annot : (Iterable<Annotation>) (this.getDocument().getPages().get_Item(i).getAnnotations())) {
                    if (!(annot instanceof FileAttachmentAnnotation)) {
                        continue;
                    }
                    FileSpecification fs2 = TypeHelper.as(annot, FileAttachmentAnnotation.class).getFile();
                    if (fs2 == null || !StringHelper.areEqual(fs2.getName(), attachmentName)) {
                        continue;
                    }
                    if (toFiles) {
                        saveAttachment(fs2, path);
                    } else {
                        streams.addItem(fs2.getContents());
                    }
                }
            }
        }
        MemoryStream[] buffers = null;
        // convert to array
        if (!toFiles && streams.size() > 0) {
            buffers = new MemoryStream[streams.size()];
            int i = 0;
            for (Stream stream : streams) {
                buffers[i++] = (MemoryStream) stream;
            }
        }

        return buffers;
    }

    /**
     * Collects the file specifications of the attachments.
     *
     * @return The attachment file specifications.
     */
    private List<FileSpecification> linkDocument() {
        List<FileSpecification> result = new ArrayList<FileSpecification>();
        HashDictionary<String, Integer> names = new HashDictionary<String, Integer>();
        // from Catalog
        if (this.getDocument().getEmbeddedFiles().size() != 0) {
            for (FileSpecification fs : (Iterable<FileSpecification>) this.getDocument().getEmbeddedFiles()) {
                if (fs == null || fs.getContents() == null || names.containsKey(fs.getName())) {
                    continue;
                }
                result.add(fs);
                names.set_Item(fs.getName(), 1);
            }
        }
        // from Annots
        for (int i = startPage; i <= endPage; i++) {
            if (this.getDocument().getPages().get_Item(i).getAnnotations().size() == 0) {
                continue;
            }
            for (Annotation annot : (Iterable<Annotation>) this.getDocument().getPages().get_Item(i).getAnnotations()) {
                if (!(annot instanceof FileAttachmentAnnotation)) {
                    continue;
                }
                FileSpecification fs = (TypeHelper.as(annot, FileAttachmentAnnotation.class)).getFile();
                if (fs == null || fs.getName() == null || names.containsKey(fs
                        .getName())) {
                    continue;
                }
                result.add(fs);
                names.set_Item(fs.getName(), 1);
            }
        }

        return result;
    }

    /**
     * Range of pages.
     */
    private void normalizePageRange() {
        this.checkInitialized();
        // page range
        if (startPage == 0) {
            startPage = 1;
        }
        if (endPage == 0) {
            endPage = this.getDocument().getPages().size();
        }
        if (nextPage == 0) {
            nextPage = 1;
        }
        if (endPage > this.getDocument().getPages().size()) {
            endPage = this.getDocument().getPages().size();
        }
        if (startPage > this.getDocument().getPages().size()) {
            startPage = this.getDocument().getPages().size();
        }
        if (endPage < startPage) {
            endPage = startPage;
        }
        if (!isPrivileged() && endPage > 4) {
            endPage = 4;
        }
    }

    /**
     * Factorized image retrieval for a form.
     *
     * @param collection The collection of images.
     * @param seenFormIds The forms objects ids.
     * @param form The (PdfForm).
     */
    static void collectFormImages(GenericList<XImage> collection, GenericList<Integer> seenFormIds, XForm form) {
        for (int index2 = form.getResources().getForms().size(); index2 >= 1; index2--) {
            XForm rform = form.getResources().getForms().get_Item(index2);
            int lnId = rform.getEngineObj().getObjectId();
            if (!seenFormIds.containsItem(lnId)) {
                seenFormIds.addItem(lnId);
            } else {
                continue;
            }
            collectFormImages(collection, seenFormIds, rform);
        }
        // The form's own images, after those of the forms it holds.
        XImageCollection imgRef = form.getResources().getImages();
        for (int imgIndex = imgRef.size(); imgIndex >= 1; imgIndex--) {
            collection.insertItem(0, imgRef.get_Item(imgIndex));
            seenFormIds.addItem(InternalHelper.getImageObject(imgRef.get_Item(imgIndex)).getObjectId());
        }
    }

    /**
     * Collects the images of a page.
     *
     * @param images The collection to fill.
     * @param document The PdfDocument object.
     * @param pageNumber The page number.
     * @param endPage The final page.
     */
    void extractPageImages(GenericList<XImage> images, IDocument document, int pageNumber, int endPage) {
        if (extractImageMode == ExtractImageMode.DefinedInResources) {
            collectResourceImages(images, document, pageNumber, endPage);
        } else {
            collectPlacedImages(images, document, pageNumber, endPage);
        }
    }

    /** The images placed in a document. */
    static void collectPlacedImages(GenericList<XImage> collection, IDocument document, int pageNumber, int endPage) {
        collection.clear();
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        if (pageNumber <= endPage) {
            document.getPages().get_Item(pageNumber).accept(absorber);
            for (ImagePlacement imgPlacement : (Iterable<ImagePlacement>) (absorber.getImagePlacements())) {
                collection.addItem(imgPlacement.getImage());
            }
        }
    }

    void collectResourceImages(GenericList<XImage> collection, IDocument document, int pageNumber, int endPage) {
        collection.clear();
        // images from the page forms
        if (pageNumber <= endPage) {
            for (int index1 = document.getPages().get_Item(pageNumber).getResources().getForms().size
                    (); index1 >= 1; index1--) {
                XForm formCol = document.getPages().get_Item(pageNumber).getResources().getForms().get_Item(index1);
                collectFormImages(collection, seenFormIds, formCol);
            }
        }
        for (int imageIndex = document.getPages().get_Item(pageNumber).getResources().getImages()
                .size(); imageIndex >= 1; imageIndex--) {
            if (!seenFormIds.containsItem(InternalHelper.getImageObject(document.getPages().get_Item
                    (pageNumber).getResources().getImages().get_Item(imageIndex)).getObjectId())) {
                collection.insertItem(0, document.getPages().get_Item(pageNumber).getResources().getImages().get_Item(imageIndex));
            }
        }
        // images from patterns
        PdfDictionary patterns, xobjects, resObj, patternObj;
        if (InternalHelper.getEngineDict(document.getPages().get_Item(pageNumber).getResources()).hasKey("Pattern")) {
            patterns = InternalHelper.getEngineDict(document.getPages().get_Item(pageNumber).getResources()).get("Pattern").toDictionary();
            for (Object keyItem : patterns.getKeys()) {
                patternObj = patterns.get((String) keyItem).toDictionary();
                if (patternObj == null || !patternObj.hasKey("Resources")) {
                    continue;
                }
                resObj = patternObj.get("Resources").toDictionary();
                if (resObj != null && resObj.hasKey("XObject")) {
                    xobjects = resObj.get("XObject").toDictionary();
                    for (Object rxItem : xobjects.getKeys()) {
                        ContentItem rx = xobjects.get((String) rxItem);
                        if (XImage.isImage(rx)) {
                            PdfObjectRef lnitem = rx.toReference();
                            XImage collitem = InternalHelper.toXImage(rx.toStream());
                            if (lnitem == null) // inline
                            {
                                collection.addItem(collitem);
                            } else if (!seenImageIds.containsKey(lnitem.getObjectId())) {
                                seenImageIds.addItem(lnitem.getObjectId(), lnitem.getObjectId());
                                collection.addItem(collitem);
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isArabic(char ch) {
        return (ch >= 0x0600 && ch <= 0x06ff) || (ch >= 0x0750 && ch <= 0x077f) || (ch >= 0xfb50 && ch <= 0xfdff) ||
                (ch >= 0xfe70 && ch <= 0xfeff);
    }

    private boolean isHebrew(char ch) {
        return (ch >= 0x0590) && (ch <= 0x05ff);
    }

    /** The start page number. */
    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int value) {
        // at least 1
        startPage = value < 1 ? 1 : value;
        // ensure endPage >= startPage
        if (endPage != 0 && endPage < startPage) {
            endPage = startPage;
        }
    }

    /** The end page number. */
    public int getEndPage() {
        return endPage;
    }

    public void setEndPage(int value) {
        // at least 1
        endPage = value < 1 ? 1 : value;
        if (startPage > endPage) {
            startPage = endPage;
        }
    }

    /**
     * Gets or sets the mode of text extraction: 0 or 1 (0 default). Other values
     * are ignored. Valid for ExtractText only.
     */
    public int getExtractTextMode() {
        return extractTextMode;
    }

    public void setExtractTextMode(int value) {
        if (value == 0 || value == 1) {
            extractTextMode = value;
        }
    }

    /**
     * Gets or sets search parameters. Valid for ExtractText only.
     */
    public TextSearchOptions getTextSearchOptions() {
        return textSearchOptions;
    }

    public void setTextSearchOptions(TextSearchOptions value) {
        if (value != null) {
            textSearchOptions = value;
        }
    }

    /**
     * Gets or sets the type of image extraction. Valid for ExtractImage only.
     */
    public ExtractImageMode getExtractImageMode() {
        return extractImageMode;
    }

    public void setExtractImageMode(ExtractImageMode value) {
        extractImageMode = value;
    }

    /**
     * Checks whether the extracted text contains Arabic or Hebrew characters.
     *
     * @return The boolean.
     */
    public boolean isBidi() {
        MemoryStream ms = new MemoryStream();
        this.getText(ms.toOutputStream());
        ms.setPosition(0);
        LineReader sr = new LineReader(ms, CodePageEncoding.getLittleEndianUnicode(), true);
        String texto = sr.readToEnd();
        for (int count = 0; count < texto.length(); count += 1) {
            char carray = texto.charAt(count);
            if (isArabic(carray) || isHebrew(carray)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extracts the text of the page range in Unicode encoding.
     */
    public void extractText() {
        this.resetCursor();
        extractTextInternal(TextEncodingInternal.getUnicode());
    }

    public void extractText(Charset encoding) {
        extractTextInternal(TextEncodingInternal.getEncoding(encoding.displayName()));
    }

    public void extractTextInternal(TextEncodingInternal encoding) {
        // extract text for all pages of the range
        this.resetCursor();
        TextAbsorber textAbsorber;
        textEncoding = encoding.getInternalFormat();
        pageTexts = new GenericList<String>();
        for (int pageNum = this.getStartPage(); pageNum <= this.getEndPage(); pageNum++) {
            if (!InternalHelper.isPageRestricted(getLicense(), pageNum)) {
                long lastoffset = 0;
                TextExtractionOptions extractionOptions;
                if (extractTextMode == 0) {
                    extractionOptions = new TextExtractionOptions(0);
                } else {
                    extractionOptions = new TextExtractionOptions(1);
                }
                textAbsorber = new TextAbsorber(extractionOptions);
                textAbsorber.setTextSearchOptions(this.getTextSearchOptions());
                textAbsorber.visit(this.getDocument().getPages().get_Item(pageNum));
                pageTexts.addItem(textAbsorber.getText());
            }
        }
    }

    /** Write text to the file. */
    public void getText(String toFilePath) {
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(toFilePath);
            getText(file);
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    public void getText(OutputStream os) {
        MemoryStream st = new MemoryStream();
        writePageTexts(st);
        try {
            // The text writer closes the memory stream, whose bytes are still there to copy.
            os.write(st.toArray());
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Writes the page texts to the stream.
     */
    void writePageTexts(Stream stream) {
        if (getDocument() == null) {
            throw new IllegalStateException(
                    "PdfExtractor hasn't been bound yet. Please provide pdf document to process.");
        }
        if (pageTexts == null) {
            return;
        }
        BinaryWriter textWriter = new BinaryWriter(stream);
        try {
            for (int i = 0; i < pageTexts.size(); i++) {
                String linetext = pageTexts.get_Item(i);
                if (linetext != null) {
                    if (i > 0) {
                        textWriter.write(textEncoding.getBytes("\r\n"));
                    }
                    textWriter.write(textEncoding.getBytes(linetext));
                }
            }
        } finally {
            textWriter.close();
        }
    }

    @Override
    public void bindPdf(String inputFile) {
        bindPdf(inputFile, this.password);
        resetCursor();
    }

    @Override
    public void bindPdf(InputStream stream) {
        loadDocument(Stream.fromJava(stream), password);
        resetCursor();
    }

    /**
     * To prepare the extraction of the image.
     */
    public void extractImage() {
        this.resetCursor();
        images = new GenericList<XImage>();
        extractPageImages(images, getDocument(), nextPage, endPage);
        imageIndex = 0;
    }

    /**
     * Checks whether there is a next image to extract.
     */
    public boolean hasNextImage() {
        this.normalizePageRange();

        if (images == null) {
            throw new IllegalStateException(
                    "PdfExtractor hasn't been prepared for extracting images. Please call ExtractImage.");
        }
        if (nextPage > endPage) {
            return false;
        }
        if (imageIndex >= images.size()) // the last image was the last of the page, proceed to the next page
        {
            nextPage++;
            imageIndex = 0;
            while (nextPage <= endPage) {
                extractPageImages(images, getDocument(), nextPage, endPage);
                if (images.size() != 0) {
                    break;
                }
                nextPage++;
            }
        }
        return nextPage <= endPage && imageIndex < images.size();
    }

    /** Extracts the next image. */
    public boolean getNextImage(String toFilePath) {
        FileOutputStream file = null;
        boolean result = false;
        try {
            file = new FileOutputStream(toFilePath);
            result = getNextImage(file);
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        return result;
    }

    /** Saves the image in a file with the specified type. */
    public boolean getNextImage(String toFilePath, ImageType imageFormat) {
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(toFilePath);
            return getNextImage(file, imageFormat);
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    /** Saves the image in a stream with the specified type. */
    public boolean getNextImage(OutputStream outStream, ImageType imageFormat) {
        if (this.hasNextImage()) {
            try {
                (TypeHelper.as(images.get_Item(imageIndex++), XImage.class)).save(outStream, imageFormat, resolution);
                return true;
            } catch (RuntimeException e) {
                // An image that cannot be decoded is passed over; the next call takes the next one.
                logger.log(Level.INFO, "Exception occur", e);
                return false;
            }
        }
        return false;
    }

    /** Extracts the next image. */
    public boolean getNextImage(OutputStream outStream) {
        if (this.hasNextImage()) {
            try {
                (TypeHelper.as(images.get_Item(imageIndex++), XImage.class)).save(outStream, resolution);
                return true;
            } catch (RuntimeException e) {
                // An image that cannot be decoded is passed over; the next call takes the next one.
                logger.log(Level.INFO, "Exception occur", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Collects the names of the attachments.
     *
     * @return The list of the names.
     */
    public List<String> getAttachNames() {
        this.resetCursor();
        List<String> result = new ArrayList<String>();
        // from Catalog
        if (this.getDocument().getEmbeddedFiles().size() != 0) {
            for (FileSpecification fs : (Iterable<FileSpecification>) (this.getDocument().getEmbeddedFiles())) {
                result.add(fs.getName());
            }
        }
        // from Annots
        for (int i = startPage; i <= endPage; i++) {
            if (this.getDocument().getPages().get_Item(i).getAnnotations().size() == 0) {
                continue;
            }
            for (Annotation annot : (Iterable<Annotation>) this.getDocument().getPages().get_Item(i).getAnnotations()) {
                if (annot instanceof FileAttachmentAnnotation) {
                    FileAttachmentAnnotation fAnnot = TypeHelper.as(annot,
                            FileAttachmentAnnotation.class);
                    result.add(fAnnot.getFile().getName());
                }
            }
        }
        return result;
    }

    /**
     * Prepares the extraction of all attached files.
     */
    public void extractAttachment() {
        this.resetCursor();
        attachmentName = null;
        noNameIndex = 1;
    }

    /**
     * Reset the position.
     */
    private void resetCursor() {
        normalizePageRange();
        nextPage = startPage;
    }

    /**
     * Prepares the extraction of the attachment with the given name.
     *
     * @param attachmentFileName The file name.
     */
    public void extractAttachment(String attachmentFileName) {
        this.attachmentName = attachmentFileName;
    }

    /**
     * Retrieves attachment (saves to file).
     *
     * @param path The physical path of the file.
     */
    public void getAttachment(String path) {
        collectAttachments(path, true);
    }

    /**
     * Checks whether there is text of a next page to get.
     *
     * @return True if the text of a next page is available.
     */
    public boolean hasNextPageText() {
        return pageTexts != null && nextPage <= this.getEndPage();
    }

    /** Writes the next page text to the desired path. */
    public void getNextPageText(String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            getNextPageText(fos);
        } catch (FileNotFoundException fex) {
            logger.log(Level.INFO, "Exception occur", fex);
            throw new RuntimeException(fex.getMessage(), fex);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                    logger.log(Level.INFO, "Exception occur", ignore);
                }
            }
        }
    }

    public void getNextPageText(OutputStream os) {
         MemoryStream st = new MemoryStream();
         writeNextPageText(st);
         try {
             // The text writer closes the memory stream, whose bytes are still there to copy.
             os.write(st.toArray());
         } catch (IOException e) {
                 logger.log(Level.INFO, "Exception occur", e);
                 throw new RuntimeException(e.getMessage(), e);
         } finally {
             if (st != null) {
                 st.close();
             }
         }
    }

    /** Writes the text of the next page to the stream. */
    void writeNextPageText(Stream stream) {
        if (!hasNextPageText() || pageTexts.size() <= nextPage - getStartPage()) {
            return;
        }
        BinaryWriter textWriter = new BinaryWriter(stream);
        try {
            String nextPageText = pageTexts.get_Item(nextPage - getStartPage());
            if (nextPageText != null) {
                textWriter.write(textEncoding.getBytes(nextPageText));
            }
        } finally {
            textWriter.close();
        }
        nextPage++;
    }

    /** Creates an instance of PdfExtractor. */
    public PdfExtractor() {

    }

    /** Creates an instance of PdfExtractor. */
    public PdfExtractor(IDocument document) {
        super(document);
    }

    public void getText(OutputStream os, boolean filterNotAscii) {
        if (!filterNotAscii) {
            this.getText(os);
            return;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            this.getText(output);
            OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
            writer.write(textEncoding.getString(output.toByteArray()).replaceAll(
                    "[^\\u0000-\\u007F]", StringHelper.Empty));
            writer.flush();

        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        try {
            os.flush();
        } catch (IOException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }
    }

    /** Gets all the files attached in the PDF document. */
    public ByteArrayOutputStream[] getAttachment() {
        ByteArrayOutputStream[] files = null;
        MemoryStream[] buffers = getAttachmentStreams();
        if (buffers != null && buffers.length > 0) {
            files = new ByteArrayOutputStream[buffers.length];
            for (int i = 0; i < buffers.length; i++) {
                InputStream in = buffers[i].toInputStream();
                files[i] = new ByteArrayOutputStream();
                int bytesRead = -1;
                byte[] tmp = new byte[1024];
                try {
                    while ((bytesRead = in.read(tmp)) != -1)
                        files[i].write(tmp, 0, bytesRead);
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (buffers[i] != null) {
                            buffers[i].close();
                        }
                    } catch (IOException e) {
                        logger.log(Level.INFO, "Exception occur", e);
                    }
                }
            }
        }
        return files;
    }

    /** Extracts attachments. */
    private MemoryStream[] getAttachmentStreams() {
        return collectAttachments(null, false);
    }

    /**
     * Gets the file specifications of the attachments in the PDF document.
     *
     * @return A list with the file specifications of the attachments.
     */
    public List<FileSpecification> getAttachmentInfo() {
        return linkDocument();
    }

    /**
     * The extracted image resolution.
     */
    public int getResolution() {
        return resolution;
    }

    public void setResolution(int value) {
        this.resolution = value;
    }

    /**
     * Gets or sets a value that determines the open password used to decrypt a PDF document.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void extractMarkedContentAsImages(Page page, String imagesOutputDirectory) {
        MarkedContentImageExtractor extractor = new MarkedContentImageExtractor();
        extractor.process(page, imagesOutputDirectory);
    }

    enum Edition {
        Professional,
        Enterprise
    }
}
