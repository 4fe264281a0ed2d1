/*
 * Adds page numbers, headers, footers and other stamps to the pages of a loaded PDF document, then
 * saves the result when the object is closed. The source comes from a file name, an input stream
 * or a ready document, and the target is an output stream or a file name; setting one target
 * clears the other. Each add method builds a text, image or page-number stamp with its alignment,
 * margins and rotation, then passes it to placeStampOnPage, which applies the page-number settings
 * and adds the stamp to one page or to every page. close runs linkDocument, which resumes the
 * updates suppressed at load, optionally checks conversion to a PDF format and optimizes
 * resources, then writes the document. Add calls go after a document is bound and before close.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ColorSpace;
import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.Group;
import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.ImageStamp;
import com.aspose.python.pdf.NumberingStyle;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageNumberStamp;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.TextStamp;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class APdfFileStamp extends SaveableFacade implements IPdfFileStamp {
    private static final Logger logger = LoggerFactory.getLogger(APdfFileStamp.class.getName());
    /**
     * Position codes read by setStampAlignment; each picks one vertical and one horizontal
     * alignment, and a value outside 0..7 leaves the stamp's alignment as it was built.
     */
    public static final int POS_BOTTOM_MIDDLE = 0;
    public static final int POS_BOTTOM_RIGHT = 1;
    public static final int POS_UPPER_RIGHT = 2;
    public static final int POS_SIDES_RIGHT = 3;
    public static final int POS_UPPER_MIDDLE = 4;
    public static final int POS_BOTTOM_LEFT = 5;
    public static final int POS_SIDES_LEFT = 6;
    public static final int POS_UPPER_LEFT = 7;
    // Source data (if set through file names etc - this is used to create Document object)
    protected InputStream inputStream;
    /**
     * The setters keep at most one of outputStream and outputFile non-null, and linkDocument
     * checks the stream first.
     */
    protected OutputStream outputStream;
    protected String inputFile;
    protected String outputFile;
    /**
     * Held as a double and exposed as a float; placeStampOnPage copies it onto every
     * PageNumberStamp.
     */
    private double pageNumberRotation = 0.0;
    /**
     * Copied onto each PageNumberStamp at placement, so it must be set before the add call it
     * should affect.
     */
    private int startingNumber = 1;
    /**
     * Only stored and returned in this class.
     */
    private boolean keepSecurity = false;
    /**
     * Read only after setConvertTo has also set convertRequested, so this default is used for
     * nothing on its own.
     */
    protected PdfFormat convertFormat = PdfFormat.v_1_7;
    protected boolean convertRequested = false;

    /**
     * contentDisposition, saveOptions and attachmentName are only stored and returned in this
     * class.
     */
    protected ContentDisposition contentDisposition = ContentDisposition.Inline;
    protected SaveOptions saveOptions = new PdfSaveOptions();
    protected String attachmentName = "result.pdf";
    /**
     * When true, linkDocument calls optimizeResources on the document before saving it.
     */
    private boolean optimizeSize = false;

    public boolean getOptimizeSize() {
        return optimizeSize;
    }

    public void setOptimizeSize(boolean value) {
        optimizeSize = value;
    }

    @Override
    public boolean getKeepSecurity() {
        return keepSecurity;
    }

    @Override
    public void setKeepSecurity(boolean value) {
        keepSecurity = value;
    }

    /**
     * Source PDF file name
     */
    @Override
    @Deprecated
    public String getInputFile() {
        return inputFile;
    }

    @Override
    @Deprecated
    public void setInputFile(String value) {
        // Loads the document before recording the name; suppressUpdate pairs with the resumeUpdate
        // call in linkDocument, which performs the pending updates on close.
        bindPdf(value, null);
        this.inputFile = value;
        this.inputStream = null;
        getDocument().suppressUpdate();
    }

    @Override
    @Deprecated
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    @Deprecated
    public void setInputStream(InputStream value) {
        this.inputFile = null;
        // Clears inputFile so only the stream is recorded, wraps the Java stream in the internal
        // Stream type and loads from it, then suppresses updates as setInputFile does.
        this.inputStream = value;
        Stream stream = Stream.fromJava(value);
        loadDocument(stream, null);
        getDocument().suppressUpdate();
    }

    /**
     * Destination PDF file name
     */
    @Override
    @Deprecated
    public String getOutputFile() {
        return outputFile;
    }

    @Override
    @Deprecated
    public void setOutputFile(String value) {
        // Clearing the stream makes linkDocument save to this file name.
        this.outputStream = null;
        this.outputFile = value;
    }

    @Override
    @Deprecated
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    @Deprecated
    public void setOutputStream(OutputStream value) {
        // Clearing the file name leaves this stream as the save target, which linkDocument prefers
        // anyway.
        this.outputStream = value;
        this.outputFile = null;
    }

    /**
     * Angle for rotating the page number stamp in degrees
     */
    @Override
    public float getPageNumberRotation() {
        return (float) pageNumberRotation;
    }

    @Override
    public void setPageNumberRotation(float value) {
        pageNumberRotation = value;
    }

    /**
     * Desired format after the stamped file is created
     */
    @Override
    public void setConvertTo(PdfFormat value) {
        // Only records the request; the conversion check runs in linkDocument when the object is
        // closed.
        convertRequested = true;
        convertFormat = value;
    }

    /**
     * height of the Page
     */
    @Override
    public float getPageHeight() {
        // Returns the height of page 1, since pages are indexed from 1, or the fallback 842 when
        // no document is bound or it has no pages.
        float height = 842;
        if (getDocument() != null && getDocument().getPages().size() > 0) {
            height = (float) getDocument().getPages().get_Item(1).getRect().getHeight();
        }
        return height;
    }

    /**
     * width of Page
     */
    @Override
    public float getPageWidth() {
        // Same rule as getPageHeight: width of page 1, or 595 when there is no document or no
        // page.
        float width = 595;
        if (getDocument() != null && getDocument().getPages().size() > 0) {
            width = (float) getDocument().getPages().get_Item(1).getRect().getWidth();
        }
        return width;
    }

    /**
     * Get Starting Number
     */
    @Override
    public int getStartingNumber() {
        return startingNumber;
    }

    /**
     * Starting Number
     */
    @Override
    public void setStartingNumber(int value) {
        startingNumber = value;
    }

    /**
     * Creates an instance with file names passed
     */
    public APdfFileStamp(String inputFile, String outputFile) {
        // The document is loaded before the output target is set, so the file must exist and be
        // readable here.
        setInputFile(inputFile);
        setOutputFile(outputFile);
    }

    /**
     * Creates an instance with streams passed
     */
    public APdfFileStamp(InputStream inputStream, OutputStream outputStream) {
        setInputStream(inputStream);
        setOutputStream(outputStream);
    }

    /**
     * Creates an instance with file names and PDF keep security option.
     */
    public APdfFileStamp(String inputFile, String outputFile, boolean keepSecurity) {
        this.setInputFile(inputFile);
        setOutputFile(outputFile);
        setKeepSecurity(keepSecurity);
    }

    /**
     * Creates an instance with input/output streams and PDF keep security option.
     */
    public APdfFileStamp(InputStream inputStream, OutputStream outputStream, boolean keepSecurity) {
        setInputStream(inputStream);
        setOutputStream(outputStream);
        setKeepSecurity(keepSecurity);
    }

    @Override
    public void close() {
        // super.close runs even when saving or conversion throws, but the fields below are cleared
        // only on success, because the exception leaves the method after the finally block.
        try {
            linkDocument();
        } finally {
            super.close();
        }

        inputFile = null;
        outputFile = null;
        inputStream = null;
        outputStream = null;
    }

    /**
     * Saves the stamped document: resume updates, optional conversion check, optional
     * optimization, then a write to the stream or, failing that, to the file; with neither set
     * nothing is written.
     */
    protected void linkDocument() {
        checkInitialized();
        getDocument().resumeUpdate(); // perform pending updates
        if (convertRequested) {
            // The converted bytes go to a temporary memory stream that is disposed in every case;
            // only the boolean result is used, and false raises an ArgumentException.
            Stream stream = new MemoryStream();
            try {
                boolean result = getDocument().convertInternal(stream, this.convertFormat, ConvertErrorAction.None);
                if (!result) {
                    throw new ArgumentException("File could not be converted into specified format");
                }
            } finally {
                stream.dispose();
            }

        }
        IDocument document = getDocument();

        if (getOptimizeSize()) {
            document.optimizeResources();
        }

        // The output stream takes precedence over the output file when both are somehow set.
        if (getOutputStream() != null) {
            document.save(getOutputStream());
        } else if (getOutputFile() != null) {
            document.save(getOutputFile());
        }
    }

    /**
     * Runs the same conversion check and optimization as linkDocument, without resuming updates or
     * saving.
     */
    private void prepareDocument() {
        if (convertRequested) {
            Stream stream = new MemoryStream();
            try {
                boolean result = getDocument().convertInternal(stream, this.convertFormat, ConvertErrorAction.None);
                if (!result) {
                    throw new ArgumentException("File could not be converted into specified format");
                }
            } finally {
                stream.dispose();
            }

        }
        if (getOptimizeSize()) {
            getDocument().optimizeResources();
        }
    }

    @Override
    @Deprecated
    public void dispose() {
        // Delegates to close, so disposing also saves the document.
        close();
    }

    @Override
    public void addStamp(Stamp stamp) {
        // Turns the facade Stamp into a document stamp and places it through applyStamp.
        checkInitialized();
        applyStamp(stamp);
    }

    /**
     * Copied onto each page number stamp by placeStampOnPage; default is Arabic numerals.
     */
    private NumberingStyle numberingStyle = NumberingStyle.NumeralsArabic;

    public NumberingStyle getNumberingStyle() {
        return numberingStyle;
    }

    /// <summary>
    /// NumberingStyle for inserting automatic page numbers
    /// </summary>

    public void setNumberingStyle(NumberingStyle value) {
        numberingStyle = value;
    }

    @Override
    public void addPageNumber(String formatString) {
        checkInitialized();
        // Centered at the bottom of every page; placeStampOnPage sets rotation and numbering style
        // again from the facade's fields.
        PageNumberStamp stamp = new PageNumberStamp(formatString);
        stamp.setRotateAngle(pageNumberRotation);
        stamp.setNumberingStyle(getNumberingStyle());
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(FormattedText formattedText) {
        checkInitialized();
        // No numbering style is set here, but placeStampOnPage applies the facade's style to every
        // PageNumberStamp anyway.
        PageNumberStamp stamp = new PageNumberStamp(formattedText);
        stamp.setRotateAngle(pageNumberRotation);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(String formatString, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
        checkInitialized();
        // The position code chooses the alignment and the four margins offset the stamp from the
        // page edges.
        PageNumberStamp stamp = new PageNumberStamp(formatString);
        stamp.setRotateAngle(pageNumberRotation);
        setStampAlignment(position, stamp);
        stamp.setLeftMargin(leftMargin);
        stamp.setRightMargin(rightMargin);
        stamp.setTopMargin(topMargin);
        stamp.setBottomMargin(bottomMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(String formatString, float x, float y) {
        // With both alignments None, XIndent and YIndent place the stamp at absolute coordinates;
        // the initialization check happens inside placeStampOnPage.
        PageNumberStamp stamp = new PageNumberStamp(formatString);
        stamp.setXIndent(x);
        stamp.setYIndent(y);
        stamp.setRotateAngle(pageNumberRotation);
        stamp.setHorizontalAlignment(HorizontalAlignment.None);
        stamp.setVerticalAlignment(VerticalAlignment.None);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(FormattedText formattedText, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
        // Same as the string version with position and margins, but the text and its formatting
        // come from formattedText.
        PageNumberStamp stamp = new PageNumberStamp(formattedText);
        setStampAlignment(position, stamp);
        stamp.setRotateAngle(pageNumberRotation);
        stamp.setLeftMargin(leftMargin);
        stamp.setRightMargin(rightMargin);
        stamp.setTopMargin(topMargin);
        stamp.setBottomMargin(bottomMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(FormattedText formattedText, float x, float y) {
        PageNumberStamp stamp = new PageNumberStamp(formattedText);
        stamp.setHorizontalAlignment(HorizontalAlignment.None);
        stamp.setVerticalAlignment(VerticalAlignment.None);
        stamp.setRotateAngle(pageNumberRotation);
        stamp.setXIndent(x);
        stamp.setYIndent(y);
        placeStampOnPage(stamp);
    }

    @Override
    public void addHeader(FormattedText formattedText, float topMargin) {
        checkInitialized();
        // Text header centered at the top of every page, pushed down by topMargin.
        com.aspose.python.pdf.Stamp stamp = new TextStamp(formattedText);
        stamp.setTopMargin(topMargin);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Top);
        placeStampOnPage(stamp);
    }

    @Override
    public void addHeader(FormattedText formattedText, float topMargin, float leftMargin, float rightMargin) {
        // Like the two-argument text header, plus left and right margins.
        TextStamp stamp = new TextStamp(formattedText);
        stamp.setLeftMargin(leftMargin);
        stamp.setRightMargin(rightMargin);
        stamp.setTopMargin(topMargin);
        stamp.setVerticalAlignment(VerticalAlignment.Top);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        placeStampOnPage(stamp);
    }

    @Override
    public void addHeader(String imageFile, float topMargin) {
        // Opens the image file, delegates to the stream overload and closes the file in finally; a
        // missing file is logged and rethrown as a RuntimeException carrying only the message, and
        // close failures are logged and ignored.
        InputStream stream = null;
        try {
            stream = new FileInputStream(imageFile);
            addHeader(stream, topMargin);
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "Exception occur", e); 
            throw new RuntimeException(e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    @Override
    public void addHeader(String imageFile, float topMargin, float leftMargin, float rightMargin) {
        InputStream stream = null;
        try {
            // Same file handling as the two-argument image header, with left and right margins
            // passed through.
            stream = new FileInputStream(imageFile);
            addHeader(stream, topMargin, leftMargin, rightMargin);
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    @Override
    public void addHeader(InputStream imageStream, float topMargin) {
        checkInitialized();
        // Image header centered at the top of every page.
        ImageStamp stamp = new ImageStamp(imageStream);
        stamp.setTopMargin(topMargin);
        stamp.setVerticalAlignment(VerticalAlignment.Top);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        placeStampOnPage(stamp);
    }

    @Override
    public void addHeader(InputStream inputStream, float topMargin, float leftMargin, float rightMargin) {
        checkInitialized();
        // Image header with left, top and right margins.
        ImageStamp stamp = new ImageStamp(inputStream);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Top);
        stamp.setLeftMargin(leftMargin);
        stamp.setTopMargin(topMargin);
        stamp.setRightMargin(rightMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addFooter(FormattedText formattedText, float bottomMargin) {
        checkInitialized();
        // Text footer centered at the bottom of every page, lifted by bottomMargin.
        TextStamp stamp = new TextStamp(formattedText);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        stamp.setBottomMargin(bottomMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addFooter(FormattedText formattedText, float bottomMargin, float leftMargin, float rightMargin) {
        checkInitialized();
        // Text footer with bottom, left and right margins.
        TextStamp stamp = new TextStamp(formattedText);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        stamp.setLeftMargin(leftMargin);
        stamp.setRightMargin(rightMargin);
        stamp.setBottomMargin(bottomMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addFooter(String imageFile, float bottomMargin) {
        // Unlike the image-header variants, this catches every Exception, so errors from stamping
        // also surface as a RuntimeException with only the message.
        checkInitialized();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(imageFile);
            addFooter(stream, bottomMargin);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    @Override
    public void addFooter(String imageFile, float bottomMargin, float leftMargin, float rightMargin) {
        // Same broad catch and stream closing as the two-argument image footer.
        checkInitialized();
        InputStream stream = null;
        try {
            stream = new FileInputStream(imageFile);
            addFooter(stream, bottomMargin, leftMargin, rightMargin);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    @Override
    public void addFooter(InputStream imageStream, float bottomMargin) {
        checkInitialized();
        // Image footer centered at the bottom of every page.
        ImageStamp stamp = new ImageStamp(imageStream);
        stamp.setBottomMargin(bottomMargin);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        placeStampOnPage(stamp);
    }

    @Override
    public void addFooter(InputStream imageStream, float bottomMargin, float leftMargin, float rightMargin) {
        checkInitialized();
        // Image footer with bottom, left and right margins.
        ImageStamp stamp = new ImageStamp(imageStream);
        stamp.setHorizontalAlignment(HorizontalAlignment.Center);
        stamp.setVerticalAlignment(VerticalAlignment.Bottom);
        stamp.setBottomMargin(bottomMargin);
        stamp.setLeftMargin(leftMargin);
        stamp.setRightMargin(rightMargin);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(String formatString, int position) {
        checkInitialized();
        // Alignment comes from the position code; margins keep the stamp's own values.
        PageNumberStamp stamp = new PageNumberStamp(formatString);
        setStampAlignment(position, stamp);
        stamp.setRotateAngle(pageNumberRotation);
        placeStampOnPage(stamp);
    }

    @Override
    public void addPageNumber(FormattedText formattedText, int position) {
        checkInitialized();
        // FormattedText version of the position-only page number.
        PageNumberStamp stamp = new PageNumberStamp(formattedText);
        setStampAlignment(position, stamp);
        stamp.setRotateAngle(pageNumberRotation);
        placeStampOnPage(stamp);
    }

    /**
     * No document is bound; one must be supplied through the input setters before any add call
     * passes checkInitialized.
     */
    public APdfFileStamp() {
    }

    /**
     * Uses the given document as it is; unlike the input setters, no suppressUpdate call is made
     * here.
     */
    public APdfFileStamp(IDocument document) {
        super(document);
    }

    public APdfFileStamp(IDocument document, String outputFile) {
        // Binds the document and sends the result to the named file on close.
        super(document);
        setOutputFile(outputFile);
    }

    public APdfFileStamp(IDocument document, OutputStream outputStream) {
        // Binds the document and sends the result to the stream on close.
        super(document);
        setOutputStream(outputStream);
    }

    /**
     * Page number 0 means every page of the document.
     */
    private void placeStampOnPage(com.aspose.python.pdf.Stamp stamp) {
        this.placeStampOnPage(stamp, 0);
    }

    /**
     * Any pending stampId is put on the stamp and then reset to -1 in finally, so it affects only
     * this one placement, even when it throws. A pageNumber outside 1..N raises an
     * ArgumentException; for example, 3 on a two-page document, or -1.
     */
    private void placeStampOnPage(com.aspose.python.pdf.Stamp stamp, int pageNumber) {
        checkInitialized();


        if (stampId != -1) {
            stamp.setStampId(stampId);
        }
        try {
            // The facade's rotation, starting number and numbering style always win over values
            // set on the stamp before this call.
            if (stamp instanceof PageNumberStamp) {
                TypeHelper.castTo(stamp, PageNumberStamp.class).setRotateAngle(this.pageNumberRotation);
                TypeHelper.castTo(stamp, PageNumberStamp.class).setStartingNumber(getStartingNumber());
                TypeHelper.castTo(stamp, PageNumberStamp.class).setNumberingStyle(getNumberingStyle());
            }
            // Zero selects every page; the same stamp object is added to each page in turn.
            if (pageNumber == 0) {
                // apply stamp to all document pages
                Iterator iterator = getDocument().getPages().iterator();
                while (iterator.hasNext()) {
                    ((Page) iterator.next()).addStamp(stamp);
                }
            } else {
                // apply stamp to specific document page
                if ((pageNumber > 0) && (pageNumber <= getDocument().getPages().size())) {
                    // Pages are indexed from 1 to N.
                    getDocument().getPages().get_Item(pageNumber).addStamp(stamp);
                } else {
                    throw new ArgumentException("Invalid stamp page number: PageNumber must be in range 1...N where N is number of document pages");
                }
            }
        } finally {
            // Reset here so a later add call gets no stamp ID unless setStampId is called again.
            stampId = -1;
        }
    }

    /**
     * With a page list, the stamp goes to each listed page in 1..N, and when pageNumber is not 0
     * only to the page equal to it; for example, pages {1,3,5}, pageNumber 3 on four pages stamps
     * page 3 only, and pageNumber 0 stamps 1 and 3 while 5 is skipped silently. This path bypasses
     * placeStampOnPage, so the stamp ID and page-number settings are not applied. Without a list,
     * placeStampOnPage is used, which stamps every page for 0 and throws on a page out of range.
     */
    void applyStamp(Stamp stamp) {
        com.aspose.python.pdf.Stamp realStamp = stamp.createStamp();

        if (stamp.getPages() != null) {
            for (int pageIndex : stamp.getPages()) {
                if ((getDocument().getPages().size() >= pageIndex) && (pageIndex > 0) && ((stamp.getPageNumber() == 0) || (pageIndex == stamp.getPageNumber()))) {
                    getDocument().getPages().get_Item(pageIndex).addStamp(realStamp);
                }
            }
        } else  // stampes are places at all pages by default or at specified page number
        {
            placeStampOnPage(realStamp, stamp.getPageNumber());
        }

        // if pageNumber is 0, stamp is added to all pages of document
        int[] pages = stamp.getPages();
        if (stamp.getPages() == null && stamp.getPageNumber() != 0) {
            pages = new int[]{stamp.getPageNumber()};
        }

        // Runs after the stamps are placed, over the listed pages, the given page number, or all
        // pages otherwise.
        applyBlendingSpace(stamp.getBlendingSpace(), pages);
    }

    /**
     * Indices outside 1..N are skipped without an error; a null array walks every page.
     */
    private void applyBlendingSpace(BlendingColorSpace blendingColorSpace, int[] pages) {
        if (pages != null) {
            for (int pageIndex : pages) {
                if ((pageIndex > 0) && (pageIndex <= getDocument().getPages().size())) {
                    applyBlendingSpaceToPage(blendingColorSpace, getDocument().getPages().get_Item(pageIndex));
                }
            }
        } else {
            Iterator iterator = getDocument().getPages().iterator();
            while (iterator.hasNext()) {
                applyBlendingSpaceToPage(blendingColorSpace, (Page) iterator.next());
            }
        }
    }

    /**
     * RGB and CMYK set the colour space of a Group built on the page, Auto throws, and a null
     * value makes the switch throw NullPointerException.
     */
    private static void applyBlendingSpaceToPage(BlendingColorSpace blendingColorSpace, Page page) {
        switch (blendingColorSpace) {
            case DeviceRGB:
                new Group(page).setColorSpace(ColorSpace.DeviceRGB);
                break;
            case DeviceCMYK:
                new Group(page).setColorSpace(ColorSpace.DeviceCMYK);
                break;
            case Auto:
                throw new UnsupportedOperationException("Specified blending color space is not supported");
        }
    }

    /**
     * A code matching no case leaves both alignments unchanged.
     */
    private void setStampAlignment(int position, com.aspose.python.pdf.Stamp stamp) {
        switch (position) {
            case POS_BOTTOM_MIDDLE:
                stamp.setVerticalAlignment(VerticalAlignment.Bottom);
                stamp.setHorizontalAlignment(HorizontalAlignment.Center);
                break;
            case POS_BOTTOM_RIGHT:
                stamp.setVerticalAlignment(VerticalAlignment.Bottom);
                stamp.setHorizontalAlignment(HorizontalAlignment.Right);
                break;
            case POS_UPPER_RIGHT:
                stamp.setVerticalAlignment(VerticalAlignment.Top);
                stamp.setHorizontalAlignment(HorizontalAlignment.Right);
                break;
            case POS_SIDES_RIGHT:
                stamp.setVerticalAlignment(VerticalAlignment.Center);
                stamp.setHorizontalAlignment(HorizontalAlignment.Right);
                break;
            case POS_UPPER_MIDDLE:
                stamp.setVerticalAlignment(VerticalAlignment.Top);
                stamp.setHorizontalAlignment(HorizontalAlignment.Center);
                break;
            case POS_BOTTOM_LEFT:
                stamp.setVerticalAlignment(VerticalAlignment.Bottom);
                stamp.setHorizontalAlignment( HorizontalAlignment.Left);
                break;
            case POS_SIDES_LEFT:
                stamp.setVerticalAlignment(VerticalAlignment.Center);
                stamp.setHorizontalAlignment( HorizontalAlignment.Left);
                break;
            case POS_UPPER_LEFT:
                stamp.setVerticalAlignment(VerticalAlignment.Top);
                stamp.setHorizontalAlignment( HorizontalAlignment.Left);
                break;
        }
    }

    /**
     * A value set here is used by the next placement only, since placeStampOnPage resets it to -1.
     */
    public int getStampId() {
        return stampId;
    }

    public void setStampId(int value) {
        stampId = value;
    }

    // reset to -1 after each placement
    private int stampId = -1;


    @Override
    public ContentDisposition getContentDisposition() {
        return contentDisposition;
    }

    @Override
    public void setContentDisposition(ContentDisposition value) {
        contentDisposition = value;
    }

    @Override
    public SaveOptions getSaveOptions() {
        return saveOptions;
    }

    @Override
    public void setSaveOptions(SaveOptions value) {
        saveOptions = value;
    }

    @Override
    public String getAttachmentName() {
        return attachmentName;
    }

    @Override
    public void setAttachmentName(String value) {
        attachmentName = value;
    }
}
