package com.aspose.python.pdf;

import com.aspose.python.pdf.TextExtractionOptions.TextFormattingMode;
import com.aspose.python.pdf.internal.font.FontNameChecker;
import com.aspose.python.pdf.internal.ligature.LigatureDetector;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.text.ExtractedTextPostProcessor;

import java.util.List;

/**
 * <p>Extracts text using the visit methods and stores the extracted text,
 * which is available through getText().
 *
 * <p>Extracts text from the whole document
 * <pre class="prettyprint"><code>
 * 	TextAbsorber textAbsorber = new TextAbsorber();
 * 	textAbsorber.visit(pdfDoc);
 * 	String str = textAbsorber.getText();
 * </code></pre>
 */
public class TextAbsorber
{
    /**
     * Text of every visit so far, with visits separated by CRLF. Each constructor's call to
     * initialize starts it empty.
     */
    StringBuilder text;
    private TextExtractionOptions extractionOptions = new TextExtractionOptions(0);
    private TextSearchOptions textSearchOptions = new TextSearchOptions(Rectangle.getEmpty());
    private boolean hasErrorFlag;
    private GenericList<TextExtractionError> errorList = new GenericList<TextExtractionError>();
    /**
     * One entry per visited page: the length of that page's text after ligature replacement. CRLF
     * separators are not counted.
     */
    private GenericList<Integer> pageLengths;

    /**
     * Shared by every constructor. It resets the buffer and page lengths and sets extraction
     * options to mode 0 (Pure); constructors that take options then overwrite that.
     */
    private void initialize()
    {
        pageLengths = new GenericList<Integer>();
        text = new StringBuilder();
        extractionOptions = new TextExtractionOptions(0);
    }

    /**
     * Extracts the text from the page.
     * @param formattingMode the formatting mode.
     * @return extracted text.
     */
    String extractText(ContentParser contentParser, int formattingMode)
    {
        long startTime = 0;

        String pageText = formatPageText(contentParser, formattingMode);

        return ExtractedTextPostProcessor.process(pageText);
    }

    /**
     * MemorySaving reads raw text just like Raw. Any mode other than 1, 2 or 3 goes through
     * formatted extraction with the current extraction options.
     */
    private String formatPageText(ContentParser contentParser, int formattingMode)
    {
        String returnValue;
        switch (formattingMode)
        {
            case TextFormattingMode.Raw:
            {
                returnValue = contentParser.getRawText();
            }
            break;
            case TextFormattingMode.Flatten:
            {
                returnValue = contentParser.getFlattenedText();
            }
            break;
            case TextFormattingMode.MemorySaving:
            {
                returnValue = contentParser.getRawText();
            }
            break;
            default:
            {
                returnValue = contentParser.getFormattedText(extractionOptions);
            }
            break;
        }

        // The document is found only through the page, so for a form-only parser it stays null.
        Document document = null;
        if (contentParser.getPage() != null)
        {
            document = (Document) contentParser.getPage().document;
        }
        // pages after the fourth yield a notice instead of their text unless the document is unrestricted
        if ((contentParser.getPage() != null)
                && (contentParser.getPage().document.isUnrestricted()
                || contentParser.getPage().getNumber() <= 4)
                || ((contentParser.getForm() != null)
                && ((ADocument) contentParser.getForm().document).isUnrestricted()))
        {
            return returnValue;
        }

        if (errorList.size() > 1)
        {
            errorList.clear();
        }
        // Reached only when the page text is withheld. The result is the notice followed by the
        // page number, e.g. "... Page #5"; a form's text (no page) gives the notice alone.
        if (contentParser.getPage() == null)
        {
            return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getEvaluationNotice();
        }
        return StringHelper.concat(new String[]{com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getEvaluationNotice(), " Page #",
                Int32.toString(contentParser.getPage().getNumber())});
    }

    /**
     * Gets extracted text.
     */
    public String getText()
    {
        // Returns the text of all visits so far, or an empty string if nothing was visited.
        return this.text.toString();
    }

    /**
     * Gets value indicating whether any errors occurred during extraction. 
     * <i><b>NOTE </b><P>this may occur if errors when interpreting content stream</P></i>
     */
    public boolean hasErrors() {
        return hasErrorFlag;
    }

    /**
     * Delivers info about errors reported during extraction.
     */
    public List<TextExtractionError> getErrors()
    {
        return GenericList.toJava(getErrorList());
    }

    GenericList<TextExtractionError> getErrorList() {
        return errorList;
    }

    final GenericList<Integer> getPageLengths() {
        return pageLengths;
    }

    /**
     * Extracts text from a Page object and stores it in a string.
     *
     * @param page Page to be processed
     * @throws ArgumentNullException2 if page is null
     */
    public void visit(Page page)
    {
        if (page == null)
        {
            throw new ArgumentNullException2("page", "Page can't be null");
        }

        page.getEnginePage().getRegistry().setReadOnly(true);

        // The xref table is made read-only before parsing. The finally block always unlocks it,
        // clears temporary ids and releases the page, even when extraction throws.
        try
        {
            // the memory saving mode is also passed on to the search options
            boolean clipPathsEnabled = extractionOptions.getFormattingMode() == TextFormattingMode.MemorySaving;
            // Written into the shared search options object, so the setting stays in place for
            // later visits and for anyone holding those options.
            getTextSearchOptions().setClipPathsEnabled(clipPathsEnabled);

            long startTime = 0;
            ContentParser contentParser = new ContentParser(page, getTextSearchOptions());

            // Errors raised while building the parser are taken before parse runs. The flag only
            // accumulates across pages and is never reset.
            hasErrorFlag |= contentParser.hasErrors();
            errorList.addRange(contentParser.getErrorList());
            long offset = 0;

            contentParser.findGroups(StringHelper.EMPTY, false);
            // A CRLF is added only once the buffer holds text, so the output never starts with a
            // separator.
            if (text.length() > 0)
            {
                text.append("\r\n");
            }

            // extract text from the content stream
            String pageText = extractText(contentParser,
                    extractionOptions.getFormattingMode());

            // Ligatures are replaced before the length is recorded, so the page length matches the
            // appended text.
            if (LigatureDetector.hasLigatures(pageText))
            {
                pageText = applyLigatureFixes(pageText);
            }

            text.append(pageText);

            // assemble page info
            pageLengths.addItem(pageText.length());

            // record the processed page and its size in megabytes
            com.aspose.python.pdf.internal.usage.UsageCounter.getInstance().addCount(1L, true);
            // Integer division by 1048576 truncates. A page of 3,000,000 characters adds 2, and
            // one of 500,000 adds 0.
            com.aspose.python.pdf.internal.usage.UsageCounter.getInstance().addSize(
                    TypeHelper.toInt(pageText.length() / 1048576, 9));
        }
        finally
        {
            page.getEnginePage().getRegistry().setReadOnly(false);
            page.getEnginePage().getRegistry().clearTempIds();

            page.freeMemory();

            Resources.release(page);
        }
    }

    private String applyLigatureFixes(String pageText)
    {
        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FF))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FF, "ff");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_UE))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_UE, "ue");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FI))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FI, "fi");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FL))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FL, "fl");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FFI))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FFI, "ffi");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FFL))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FFL, "ffl");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_FT))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_FT, "ft");
        }

        if (StringHelper.contains(pageText, FontNameChecker.LIGATURE_ST))
        {
            pageText = StringHelper.replace(pageText, FontNameChecker.LIGATURE_ST, "st");
        }

        return pageText;
    }

    /**
     * Extracts text from form object
     *
     * @param form XForm to be processed
     */
    public void visit(XForm form)
    {
        // Form text is appended the same way as page text, but no page length or usage count is
        // recorded for it.
        ContentParser contentParser = new ContentParser(form, getTextSearchOptions());

        this.hasErrorFlag |= contentParser.hasErrors();
        this.errorList.addRange(contentParser.getErrorList());
        contentParser.findGroups(StringHelper.EMPTY, false);
        if (text.length() > 0)
        {
            text.append("\r\n");
        }

        String pageText = extractText(contentParser, extractionOptions.getFormattingMode());
        text.append(pageText);
    }

    /**
     * Extracts text from a PDF object and stores it in a string.
     * @param pdf PDF document to be processed
     */
    public void visit(IDocument pdf)
    {
        // go through all the pages
        for (int i = 1; i <= pdf.getPages().size(); i++)
        {
            // extract text from them
            visit(pdf.getPages().get_Item(i));
        }
    }

    /**
     * Initialize TextAbsorber instance
     */
    public TextAbsorber()
    {
        initialize();
    }

    /**
     * Gets the text extraction options.
     */
     public TextExtractionOptions getExtractionOptions()
     {
          return extractionOptions;
     }

     /**
     * Sets the text extraction options.
     */
     public void setExtractionOptions(TextExtractionOptions value)
     {
          // Stored by reference, so later changes to the passed object affect the following
          // visits. Null is accepted here, but visit(Page) then fails when it reads the formatting
          // mode.
          extractionOptions = value;
     }

     /**
     * Gets the text search options including search area and flags for searching text.
     */
     public TextSearchOptions getTextSearchOptions()
     {
          return textSearchOptions;
     }

     /**
     * Sets the text search options including search area and flags for searching text.
     */
     public void setTextSearchOptions(TextSearchOptions value)
     {
          // Stored by reference. visit(Page) writes the clip-paths flag into this object.
          textSearchOptions = value;
     }

    /**
     * Initializes a new instance of the TextAbsorber class.
     * @param extractionOptions The text extraction options.
     */
     public TextAbsorber(TextExtractionOptions extractionOptions)
     {
          initialize();
          // initialize runs first so that the supplied options replace its default rather than the
          // reverse.
          setExtractionOptions(extractionOptions);
     }

    /**
     * Initializes a new instance of the TextAbsorber class.
     * @param extractionOptions The text extraction options.
     * @param textSearchOptions The text search options.
     */
    public TextAbsorber(TextExtractionOptions extractionOptions, TextSearchOptions textSearchOptions)
    {
        initialize();
        setExtractionOptions(extractionOptions);
        setTextSearchOptions(textSearchOptions);
    }

    /**
     * Initializes a new instance of the TextAbsorber class.
     * @param textSearchOptions The text search options.
     */
    public TextAbsorber(TextSearchOptions textSearchOptions)
    {
        initialize();
        setTextSearchOptions(textSearchOptions);
    }
}
