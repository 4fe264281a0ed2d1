package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

public final class DocumentWeb extends ADocument implements IDocument 
{
    public DocumentWeb() {
        super();
    }

    public DocumentWeb(InputStream input)
    {
        super(input);
    }
    
    public DocumentWeb(InputStream input, String password)
    {
        super(input, password);
    }
    /**
     * Package-private constructors take the internal Stream type. The public ones take InputStream
     * or a file name.
     */
    DocumentWeb(Stream input)
    {
        super(input);
    }
    /** Opens the PDF file from a stream. */
    public DocumentWeb(InputStream input, LoadOptions options)
    {
        // Wraps the java InputStream as an internal Stream before handing it to ADocument.
        super(Stream.fromJava(input), options);
    }
    DocumentWeb(Stream input, LoadOptions options)
    {
        super(input, options);
    }

    /** Opens the PDF file with the given load options. */
    public DocumentWeb(String filename, LoadOptions options)
    {
        super(filename, options);
    }
    DocumentWeb(Stream input, String password)
    {
        super(input, password);
    }

    /** Creates new instance of document from the given file.
     *  @param filename The input file.*/
    public DocumentWeb(String filename)
    {
        super(filename);
    }
    
    /** Creates new instance of Document from the given file for user password.
     *  @param filename The input file.
     *  @param password User password.*/
    public DocumentWeb(String filename, String password)
    {
        super(filename, password);
    }

    /**
     * Save PDF file in web application with custom content disposition and
     * custom save options
     * @param servletResponse Http servlet response
     * @param fileName Name of file
     * @param customContentDisposition Content Disposition
     * @param options Save options
     */
    public void save(HttpServletResponse servletResponse, String fileName, ContentDisposition customContentDisposition, SaveOptions options) {
        writeResponse(servletResponse, fileName, customContentDisposition, options);
    }
    
    /**
     * Order matters. The response is reset before headers are added, and the document is rendered
     * fully into memory before any body byte is written to the client.
     */
    private void writeResponse(HttpServletResponse servletResponse, String fileName, ContentDisposition customContentDisposition, SaveOptions options){

        processParagraphs();
        
        // Clears any status, headers and buffered body from earlier use of this response.
        servletResponse.reset();
        servletResponse.resetBuffer();

        // line breaks in the file name would split the header
        String safeFileName = fileName == null ? null : fileName.replaceAll("[\\r\\n]", "");
        
        // customContentDisposition must not be null, because a switch on a null enum throws
        // NullPointerException. Only Attachment and Inline are accepted.
        switch (customContentDisposition) {
            case Attachment:
                servletResponse.addHeader("content-disposition", StringHelper.concat(new String[]{"attachment; filename=", safeFileName}));
                break;
            case Inline:
                servletResponse.addHeader("content-disposition", StringHelper.concat(new String[]{"inline; filename=", safeFileName}));
                break;
            default:
                // Thrown after the response was reset but before any body byte is written.
                throw new PdfException("Unsupported content-disposition value");
        }


        // options must not be null. Only these five formats get a content type, and any other
        // format is rejected before saving starts.
        switch(options.getSaveFormat()){
            case Pdf:
                servletResponse.setContentType("application/pdf");
                break;
            case Doc:
                servletResponse.setContentType("application/msword");
                break;
            case Html:
                servletResponse.setContentType("text/html");
                break;
            case Xps:
                servletResponse.setContentType("application/vnd.ms-xpsdocument");
                break;
            case Svg:
                servletResponse.setContentType("image/svg+xml");
                break;
            default:
                throw new PdfException("Unsupported options for saving pdf on web");
                
        }
        
        
        try {
            MemoryStream ms = new MemoryStream();
            // Saving to memory first means a failure here throws before the response output stream
            // is written.
            this.saveStreamWithOptions(ms, options);
            
            // The whole rendered document is written in one call, so memory use grows with the
            // output size.
            servletResponse.getOutputStream().write(ms.toArray());
            servletResponse.flushBuffer();
            ms.dispose();
        } catch (Exception ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            // Every exception is logged at INFO and rethrown wrapped in RuntimeException,
            // including a PdfException raised while saving.
            throw new RuntimeException(ex);
        }
    }

     private static final Logger logger = LoggerFactory.getLogger(DocumentWeb.class.getName());
}
