package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.CompositingParameters;
import com.aspose.python.pdf.ExtendedBoolean;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Rotation;
import com.aspose.python.pdf.TextBuilder;
import com.aspose.python.pdf.TextParagraph;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.internal.apsconvert.RenderSettings;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides basic editing of PDF files: text addition and image insertion.
 */
public final class PdfFileMend extends SaveableFacade {
    
    /**
     * Exceptions caught while inserting images or copying output are logged here at INFO level and
     * are not rethrown.
     */
    private static final Logger logger = LoggerFactory.getLogger(PdfFileMend.class.getName());
    private String inputFile;
    private String outputFile;
    private Stream inputStream;
    private Stream outputBuffer;
    private OutputStream outputStream;
    private boolean wordWrap = false;
    private int wrapMode = 0;
    private int textPositioningMode = 0;
    /**
     * One TextBuilder per page number. It is created on the first addText for that page and reused
     * by later calls. releaseBuilders flushes their pending paragraphs and empties the map before
     * any save.
     */
    private com.aspose.python.pdf.internal.cache.SimpleDictionary<Integer, TextBuilder> builders = new com.aspose.python.pdf.internal.cache.SimpleDictionary<Integer, TextBuilder>();
    private boolean saved = false;
    /**
     * Used only by text positioning mode 0. The box top is raised by lineHeight and the bottom by
     * lineHeight - lineDescent (13 - 2 = 11).
     */
    private static final int lineHeight = 13;
    private static final int lineDescent = 2;

    
    @Deprecated
    Stream linkDocument()
    {
        return inputStream;
    }


    /**
     * Gets input stream of the bound document.
     * 
     * @return <see cref="T:System.IO.Stream"/> representing input file
     */
    public InputStream getInputStream()
    {
        return linkDocument().toInputStream();
    }


    @Deprecated
    void bindInputStream(Stream value)
    {
        inputStream = value;

        // The document is loaded at bind time, so the stream must already hold the PDF when this
        // is called.
        loadDocument(inputStream, null);

        // Clearing saved lets flushOutput fall back to saving into outputStream again when neither
        // a buffer nor an output file is set.
        saved = false;
    }

    /**
     * Binds input file stream with current object.
     * 
     * @param value Source stream with file to be bound
     */
    public void setInputStream(InputStream value)
    {
        bindInputStream(Stream.fromJava(value));
    }


    @Deprecated
    Stream getOutputBuffer()
    {
        return outputBuffer;
    }

    /**
     * Gets output file <see cref="T:System.IO.Stream"/>.
     * 
     * @return <see cref="T:System.IO.Stream"/> representing output file
     */
    @Deprecated
    public OutputStream getOutputStream()
    {
        return outputStream;
    }


    @Deprecated
    void setOutputBuffer(Stream value)
    {
        outputBuffer = value;

        saved = false;
    }

    /**
     * Sets output file <see cref="T:System.IO.Stream"/> - output file will be written to this <see cref="T:System.IO.Stream"/> during closing
     * 
     * @param value <see cref="T:System.IO.Stream"/> representing output file
     */
    @Deprecated
    public void setOutputStream(OutputStream value)
    {
        outputStream = value;

        saved = false;
    }

    /**
     * Gets name of file with input document.
     * 
     * @return String - file name.
     */
    @Deprecated
    public String getInputFile()
    {
        return inputFile;
    }

    /**
     * Sets input file name and opens it.
     * 
     * @param value Input file name
     */
    @Deprecated
    public void setInputFile(String value)
    {
        inputFile = value;

        bindPdf(value, null);

        saved = false;
    }

    /**
     * Gets output file name.
     * 
     * @return Name of output file.
     */
    @Deprecated
    public String getOutputFile()
    {
        return outputFile;
    }



    /**
     * Sets output file name.
     * 
     * @param value Name of output file.
     */
    @Deprecated
    public void setOutputFile(String value)
    {
        outputFile = value;

        saved = false;
    }

    /**
     * Indicates, should text wrap or not
     */
    public void setWordWrap(boolean value)
    {
        wordWrap = value;
    }


    /**
     * Defines word wrap mode
     */
    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        wrapMode = value;
    }


    /**
     * Gets text positioning mode
     */
    public int getTextPositioningMode()
    {
        return textPositioningMode;
    }

    /**
     * Sets text positioning mode
     */
    public void setTextPositioningMode(int value)
    {
        textPositioningMode = value;
    }

    /**
     * Adds image to the specified page at the specified place of the page.
     * 
     * @param imageStream <see cref="T:System.IO.Stream"/> with image file.
     * @param pageNum Page number to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(InputStream imageStream, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        Stream imageStream1 = Stream.fromJava(imageStream);
        return addImageToPage(imageStream1, pageNum, lowerLeftX, lowerLeftY, upperRightX, upperRightY, null);
    }

    boolean addImageToPage(Stream stream, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        return insertImageOnPages(stream, new int[] { pageNum }, lowerLeftX, lowerLeftY, upperRightX, upperRightY, null);
    }

    /**
     * Adds image <see cref="T:System.IO.Stream"/> to the specified page at the specified place of the page.
     * 
     * @param imageStream <see cref="T:System.IO.Stream"/> with image file.
     * @param pageNum Page number to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @param compositingParameters Compositing parameters of the image.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(InputStream imageStream, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters compositingParameters)
    {
        Stream imageStream1 = Stream.fromJava(imageStream);
        return addImageToPage(imageStream1, pageNum, lowerLeftX, lowerLeftY, upperRightX, upperRightY, compositingParameters);
    }

    boolean addImageToPage(Stream stream, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters parameters)
    {
        return insertImageOnPages(stream, new int[] { pageNum }, lowerLeftX, lowerLeftY, upperRightX, upperRightY, parameters);
    }

    /**
     * Adds image to the specified pages at the specified place of the pages.
     * 
     * @param imageStream <see cref="T:System.IO.Stream"/> with image file.
     * @param pageNums Page numbers to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(InputStream imageStream, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        Stream imageStream1 = Stream.fromJava(imageStream);
        return addImageToPages(imageStream1, pageNums, lowerLeftX, lowerLeftY, upperRightX, upperRightY);
    }

    boolean addImageToPages(Stream stream, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        return insertImageOnPages(stream, pageNums, lowerLeftX, lowerLeftY, upperRightX, upperRightY, null);
    }

    /**
     * Adds image <see cref="T:System.IO.Stream"/> to the specified pages at the specified place of the pages.
     * 
     * @param imageStream <see cref="T:System.IO.Stream"/> with image file.
     * @param pageNums Page numbers to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @param compositingParameters Compositing parameters of the image.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(InputStream imageStream, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters compositingParameters)
    {
        Stream imageStream1 = Stream.fromJava(imageStream);
        return insertImageOnPages(imageStream1, pageNums, lowerLeftX, lowerLeftY, upperRightX, upperRightY, compositingParameters);
    }

    /**
     * Shared by all addImage overloads. The same stream is given to a new ImageSource for every
     * page in pageNums.
     */
    boolean insertImageOnPages(Stream stream, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters parameters)
    {
        // This runs outside the try block, so whatever it throws reaches the caller instead of
        // becoming a false result.
        checkInitialized();

        try
        {
            // Pages are processed in array order. An empty array adds nothing and still returns
            // true.
            for (int pageNum : pageNums)
            {
                Page page = getDocument().getPages().get_Item(pageNum);

                RenderSettings imageSource = new RenderSettings();
                imageSource.setStream(stream);

                InternalHelper.addImage(page, imageSource,
                        new Rectangle(lowerLeftX, lowerLeftY, upperRightX, upperRightY), parameters);

                // In a knockout transparency group each object composites against the group
                // backdrop, not against what was drawn before it. Content beneath a partly
                // transparent image would then not show through, so knockout is switched off once
                // an image is added.
                if (page.getGroup() != null && page.getGroup().isKnockout() == ExtendedBoolean.True)
                    page.getGroup().setKnockout(ExtendedBoolean.False);
            }
            return true;
        }
        catch(Exception e)
        {
            // Any failure stops the loop and the caller only sees false. Pages handled before the
            // failure keep their image.
            logger.log(Level.INFO, "Exception occur", e);
            return false;
        }
    }

    /**
     * Adds image to the specified page at the specified place of the page.
     * 
     * @param imageName Image file name.
     * @param pageNum Page number to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(String imageName, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        Stream stream = FileHelper.open(imageName);
        try
        {
            return addImageToPage(stream, pageNum, lowerLeftX, lowerLeftY, upperRightX, upperRightY);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Adds image to the specified page at the specified place of the page.
     * 
     * @param imageName Image file name.
     * @param pageNum Page number to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @param compositingParameters Compositing parameters of the image.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(String imageName, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters compositingParameters)
    {
        Stream stream = FileHelper.open(imageName);
        try
        {
            return addImageToPage(stream, pageNum, lowerLeftX, lowerLeftY, upperRightX, upperRightY, compositingParameters);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Adds image to the specified pages at the specified place of the pages.
     * 
     * @param imageName Image file name.
     * @param pageNums Page numbers to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(String imageName, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        Stream stream = FileHelper.open(imageName);
        try
        {
            return addImageToPages(stream, pageNums, lowerLeftX, lowerLeftY, upperRightX, upperRightY);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Adds image to the specified pages at the specified place of the pages.
     * 
     * @param imageName Image file name.
     * @param pageNums Page numbers to add image in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @param compositingParameters Compositing parameters of the image.
     * @return true if the image was added, otherwise false.
     */
    public boolean addImage(String imageName, int [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY, CompositingParameters compositingParameters)
    {
        Stream stream = FileHelper.open(imageName);
        try
        {
            return insertImageOnPages(stream, pageNums, lowerLeftX, lowerLeftY, upperRightX, upperRightY, compositingParameters);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Adds text to the specified page.
     * 
     * @param text text to add
     * @param pageNum Page number to add text in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @return Always true.
     */
    public boolean addText(FormattedText text, int pageNum, float lowerLeftX, float lowerLeftY)
    {
        // Without an upper-right corner, the box is the lower-left point plus the full page size,
        // so it reaches past the page unless the point is the origin. Lower-left (100, 100) on a
        // 612 x 792 page gives (712, 892). This reads document directly, with no initialization
        // check before it.
        return addText(text, pageNum, lowerLeftX, lowerLeftY, lowerLeftX + (float)document.getPages().get_Item(pageNum).getRect().getWidth(),
                lowerLeftY + (float)document.getPages().get_Item(pageNum).getRect().getHeight());
    }

    /**
     * Adds text to the specified page.
     * 
     * @param text text to add
     * @param pageNum Page number to add text in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return Always true.
     */
    public boolean addText(FormattedText text, int pageNum, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        return addText(text, new Integer[] { pageNum }, lowerLeftX, lowerLeftY, upperRightX, upperRightY);
    }

    /**
     * Adds text to the specified pages.
     * 
     * @param text text to add
     * @param pageNums Page numbers to add text in.
     * @param lowerLeftX Lower left X coordinate.
     * @param lowerLeftY Lower left Y coordinate.
     * @param upperRightX Upper right X coordinate.
     * @param upperRightY Upper right Y coordinate.
     * @return Always true.
     */
    public boolean addText(FormattedText text, Integer [] pageNums, float lowerLeftX, float lowerLeftY, float upperRightX, float upperRightY)
    {
        for (Integer pageNum : pageNums)
        {
            Page page = document.getPages().get_Item(pageNum);
            TextBuilder builder;
            // A page's builder is made on its first text and kept for the later calls.
            if (!builders.containsKey(pageNum))
            {
                builder = new TextBuilder(page);
                builders.addItem(pageNum, builder);
            }
            else
                builder = builders.getItem(pageNum);

            // Each page gets a new paragraph, so each page gets its own rotation matrix and
            // rectangle.
            TextParagraph paragraph = new TextParagraph();
            paragraph.setOldCodeCompatibilityMode(true);
            paragraph.setVerticalAlignment(VerticalAlignment.Top);
            paragraph.setBackgroundMode(1);

            // The angle is the opposite of the page rotation, with 90 and 270 swapped, so the
            // paragraph is turned back against the rotation a viewer applies to the page. Any
            // other rotation value leaves the angle at 0 and sets no matrix.
            int angle = 0;
            if (page.getRotate() != Rotation.None)
            {
                switch (page.getRotate())
                {
                    case on90:
                        angle = 270;
                        break;
                    case on270:
                        angle = 90;
                        break;
                    case on180:
                        angle = 180;
                        break;
                    default:
                        break;
                }
            }


            switch (angle)
            {
                case 0:
                    break;

                case 90:
                    Rectangle rect = page.getRect();
                    // The page box is rotated before its edges are read, so the translation in the
                    // matrix comes from the rotated box.
                    rect.rotate(page.getRotate());

                    paragraph.setMatrix(new Matrix
                            (
                                    0, -1, 1, 0, 0, MathHelper.getOffset(rect.getLLX(), rect.getURX())
                            ));
                    break;

                case 180:
                    Rectangle rectangle = page.getRect();
                    rectangle.rotate(page.getRotate());
                    paragraph.setMatrix(new Matrix
                            (
                                    -1, 0, 0, -1, MathHelper.getOffset(rectangle.getLLY(), rectangle.getURY()), MathHelper.getOffset(rectangle.getLLX(), rectangle.getURX())
                            ));
                    break;

                case 270:
                    Rectangle rectangle1 = page.getRect();
                    rectangle1.rotate(page.getRotate());
                    paragraph.setMatrix(new Matrix
                            (
                                    0, 1, -1, 0, MathHelper.getOffset(rectangle1.getLLY(), rectangle1.getURY()), 0
                            ));
                    break;
            }

            if (wordWrap)
            {
                // wrapMode matters only when wordWrap is on. A value of 1 maps to formatting wrap
                // mode 2 and every other value maps to 1. With wordWrap off the mode is 0.
                switch (getWrapMode())
                {
                    case 1:
                        paragraph.getFormattingOptions().setWrapMode(2);
                        break;
                    default:
                        paragraph.getFormattingOptions().setWrapMode(1);
                        break;
                }
            }
            else paragraph.getFormattingOptions().setWrapMode(0);

            // Each line gets its own TextState with the font, size and color of the FormattedText
            // and zero character and word spacing. An empty line list still appends an empty
            // paragraph.
            for (int lineIndex = 0; lineIndex < text.lines.size(); lineIndex++)
            {

                String line = text.lines.get_Item(lineIndex);
                TextState state = new TextState();
                state.setFont(text.getFont());
                state.setFontSize(text.getFontSize());
                state.setForegroundColor(Color.fromRgb(text.getTextColor().toAwtColor()));
                state.setCharacterSpacing(0);
                state.setWordSpacing(0);
                paragraph.appendLine(line, state, text.getLineSpacing(lineIndex));
            }

            // In modes 1 and 0, lowerLeftY is the top of the box and upperRightY acts as a height
            // measured downward. Take lowerLeftX 50, lowerLeftY 700, upperRightX 550 and
            // upperRightY 200. Mode 1 gives (50, 500, 550, 700) and mode 0 gives (50, 511, 550,
            // 713). Any other mode uses the corners as given.
            if (getTextPositioningMode() == 1)
                paragraph.setRectangle(new Rectangle(lowerLeftX, lowerLeftY - upperRightY, upperRightX, lowerLeftY));
            else if (getTextPositioningMode() == 0)
                paragraph.setRectangle(new Rectangle(lowerLeftX, lowerLeftY - upperRightY + lineHeight - lineDescent, upperRightX, lowerLeftY + lineHeight));
            else
                paragraph.setRectangle(new Rectangle(lowerLeftX, lowerLeftY, upperRightX, upperRightY));

            // The background color is set only when it differs from the default color. Otherwise
            // the paragraph keeps its own background.
            java.awt.Color c = text.getBackColor().toAwtColor();
            if (!c.equals(com.aspose.python.pdf.internal.brushes.Color2.DEFAULT.toAwtColor()))
                paragraph.setBackgroundColor(Color.fromRgb(c));

            // The builder writes the paragraph's text into the page content.
            builder.appendParagraph(paragraph);
        }
        return true;
    }

    @Override
    public void close()
    {
        // Output is written before the base class closes.
        flushOutput();

        super.close();
    }

    private void flushOutput()
    {
        // Pending text is flushed first; otherwise paragraphs added since the last save would be
        // missing from the output.
        releaseBuilders();
        // Destinations are tried in this order: the output buffer, then the output file, then
        // outputStream. The last is used only if no save has happened since the last rebinding.
        if (outputBuffer != null)
        {
            save(outputBuffer.toOutputStream());

            // When outputStream is also set, the buffer is copied into it, as the
            // InputStream/OutputStream constructor arranges with an in-memory buffer.
            if (outputStream != null)
            {
                try
                {
                    // save leaves the position at the end, so without rewinding nothing would be
                    // copied.
                    if (outputBuffer.canSeek())
                        outputBuffer.seek(0, 0);
                    // The whole copy is a single read sized by available().
                    byte [] buff = new byte [outputBuffer.toInputStream().available()];
                    outputBuffer.toInputStream().read(buff);
                    outputStream.write(buff);
                }
                catch (IOException e)
                {
                    logger.log(Level.INFO, "Exception occur", e);
                }
                finally
                {

                    // The buffer is closed after the copy, even when the copy fails.
                    if (outputBuffer != null)
                        outputBuffer.close();
                }
            }
        }
        else if (outputFile != null)
            save(outputFile);
        else if (!saved)
            document.save(outputStream);

        try
        {
            // Streams are closed here only when a file name is also set. A stream bound without a
            // file name is left to the caller.
            if (inputFile != null && inputStream != null)
                inputStream.close();
            if (outputFile != null && outputBuffer != null)
                outputBuffer.close();
        }
        catch(Exception e)
        {
            logger.log(Level.INFO, "Exception occur", e);
        }


        // Bindings are cleared and the document is closed, so the object must be rebound before
        // reuse.
        inputFile = null;
        outputFile = null;
        inputStream = null;
        outputBuffer = null;
        if (document != null)
            document.close();
    }

    private void releaseBuilders()
    {
        checkInitialized();

        // The builders wrote their paragraphs into the page contents as they were appended. The
        // map is cleared so the next addText creates fresh builders.
        builders.clear();
    }

    @Override
    public void dispose()
    {
        // close already closes the document through flushOutput, so it is closed a second time
        // here if still referenced.
        close();
        if (document != null)
            document.close();
    }

    @Override
    public void save(String destFile)
    {
        // Pending text is flushed first. Setting saved stops close from saving to outputStream
        // again.
        releaseBuilders();

        if (document != null)
        {
            document.save(destFile);
            saved = true;
        }
    }

    @Override
    public void save(OutputStream destStream)
    {
        releaseBuilders();

        if (document != null)
        {
            document.save(destStream);
            saved = true;
        }
    }



    /**
     * Creates object
     */
    public PdfFileMend()
    {
    }

    @Deprecated
    public PdfFileMend(String inputFileName, String outputFileName)
    {
        inputFile = inputFileName;
        outputFile = outputFileName;
        // The input file is opened and loaded immediately. The output file is written only on
        // close.
        bindPdf(inputFile, null);
    }

    /**
     * Creates object and loads source and destination streams.
     * 
     * @param inputStream Stream with source document
     * @param outputStream Stream for output document
     * 
     * @deprecated
     */
    @Deprecated
    public PdfFileMend(InputStream inputStream, OutputStream outputStream)
    {
        // Output goes to an in-memory buffer first and is copied to outputStream on close.
        this(Stream.fromJava(inputStream), new MemoryStream());

        this.outputStream = outputStream;
    }

    /**
     * Creates object and loads source and destination streams.
     * 
     * @param inputStream Stream with source document
     * @param outputStream Stream for output document
     * 
     * @deprecated
     */
    @Deprecated
    public PdfFileMend(Stream inputStream, Stream outputStream)
    {
        this.inputStream = inputStream;
        // The given stream serves as the save buffer. With no Java outputStream set, close saves
        // into it and copies nowhere else.
        outputBuffer = outputStream;

        loadDocument(this.inputStream, null);
    }


    /**
     * Gets document instance.
     */
    @Override
    public IDocument getDocument()
    {
        return document;
    }


    /**
     * Creates object from document.
     * 
     * @param document Source document
     */
    public PdfFileMend(IDocument document)
    {
        super(document);
    }



    /**
     * Creates object from document.
     * 
     * @param document Source document
     * @param outputFileName Output file name
     * 
     * @deprecated 
     */
    @Deprecated
    public PdfFileMend(IDocument document, String outputFileName)
    {
        super(document);
        outputFile = outputFileName;
    }

    /**
     * Creates object and loads document and destination stream.
     * 
     * @param document Document used to create a facade
     * @param outputStream Stream used to save modified document
     * 
     * @deprecated 
     */
    @Deprecated
    public PdfFileMend(IDocument document, Stream outputStream)
    {
        super(document);
        outputBuffer = outputStream;
    }

}
