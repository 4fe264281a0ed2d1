/*
 * Places stamps, page numbers, headers and footers on the pages of a document. Instead of binding
 * through IFacade, it names its source and target through input and output properties, each as a
 * file name or a stream. Text comes either as a plain string or as a FormattedText, which carries
 * its own lines, line spacing, font and colours. Headers and footers can also take an image by
 * file name or by stream.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The operations of the stamping facade (stamps, page numbers, headers and footers on the pages of
 * the bound document), with the source, target and options they read.
 */
public interface IPdfFileStamp {
    boolean getKeepSecurity();
    void setKeepSecurity(boolean value);
    String getInputFile();
    void setInputFile(String value);
    InputStream getInputStream();
    void setInputStream(InputStream value);
    String getOutputFile();
    void setOutputFile(String value);
    OutputStream getOutputStream();
    void setOutputStream(OutputStream value);
    /**
     * Page number rotation and starting number are facade properties, not arguments of
     * addPageNumber, so they apply to whichever addPageNumber form is called.
     */
    float getPageNumberRotation();
    void setPageNumberRotation(float value);
    void setConvertTo(PdfFormat value);
    /**
     * Page height and width are read-only here; no setter is declared for them.
     */
    float getPageHeight();
    float getPageWidth();
    int getStartingNumber();
    void setStartingNumber(int value);
    void addStamp(Stamp stamp);
    /**
     * Each addPageNumber placement exists for both a format string and a FormattedText. The forms
     * are: no placement argument, an int position, an int position with four margins, or explicit
     * x and y.
     */
    void addPageNumber(String formatString);
    void addPageNumber(FormattedText formattedText);
    void addPageNumber(String formatString, int position);
    void addPageNumber(FormattedText formattedText, int position);
    void addPageNumber(String formatString, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin);
    void addPageNumber(FormattedText formattedText, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin);
    void addPageNumber(String formatString, float x, float y);
    void addPageNumber(FormattedText formattedText, float x, float y);
    /**
     * Headers take a top margin and footers a bottom margin, each with optional left and right
     * margins, for text, an image file or an image stream alike.
     */
    void addHeader(FormattedText formattedText, float topMargin);
    void addHeader(FormattedText formattedText, float topMargin, float leftMargin, float rightMargin);
    void addHeader(String imageFile, float topMargin);
    void addHeader(String imageFile, float topMargin, float leftMargin, float rightMargin);
    void addHeader(InputStream imageStream, float topMargin);
    void addHeader(InputStream imageStream, float topMargin, float leftMargin, float rightMargin);
    void addFooter(FormattedText formattedText, float bottomMargin);
    void addFooter(FormattedText formattedText, float bottomMargin, float leftMargin, float rightMargin);
    void addFooter(String imageFile, float bottomMargin);
    void addFooter(String imageFile, float bottomMargin, float leftMargin, float rightMargin);
    void addFooter(InputStream imageStream, float bottomMargin);
    void addFooter(InputStream imageStream, float bottomMargin, float leftMargin, float rightMargin);
    ContentDisposition getContentDisposition();
    void setContentDisposition(ContentDisposition value);
    SaveOptions getSaveOptions();
    void setSaveOptions(SaveOptions value);
    String getAttachmentName();
    void setAttachmentName(String value);
}
