package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class of all PageDevices
 */
public abstract class PageDevice extends Device {
    private static final Logger logger = LoggerFactory.getLogger(PageDevice.class.getName());

    /**
     * Subclasses write the page result into the given stream. Both stream and file overloads here
     * delegate to it.
     */
    public abstract void processInternal(Page page, Stream stream);

    /**
     * Process the page specified in parameter and writes the result to the stream passed as parameter.
     *
     * @param page         The pdf page to convert.
     * @param outputStream The stream for the result.
     */
    public void process(Page page, OutputStream outputStream) {

        // Output is buffered in memory first, then copied to outputStream in one write. The
        // caller's stream is not closed.
        Stream stream = new MemoryStream();
        processInternal(page, stream);

        try {
            if (stream.canSeek()) {
                stream.seek(0, 0);
            }
            byte[] bytes = new byte[stream.toInputStream().available()];
            stream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {

            // An IOException during the copy is logged at INFO and raised as a PdfException.
            logger.log(Level.INFO, ("Exception occur"), e);
            throw new PdfException("Exception occur: " + e.getMessage());
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Process the page specified in parameter and saves image in file specified in parameter .
     *
     * @param page     The pdf page to convert.
     * @param fileName The name of file to save image.
     */
    public void process(Page page, String fileName) {
        // Missing parent directories are created first. If that fails, a PdfException naming the
        // absolute path is raised before any file is opened.
        File f = new File(fileName);
        File d = f.getAbsoluteFile().getParentFile();
        if (d != null && !d.exists() && !d.mkdirs()) {
            throw new PdfException("The path (" + d.getAbsolutePath() + ") cannot be created.");
        }
        FileStream fs = new FileStream(fileName, 2);
        try {
            processInternal(page, fs);
        } finally {
            if (fs != null) {
                // The file stream is disposed even if processInternal throws.
                fs.dispose();
            }
        }
    }

    /**
     * Process the page specified in parameter and saves image in specified Graphics object.
     *
     * @param page The pdf page to convert.
     * @param gr   The Graphics to use as a container for the saved image.
     */
    public void process(Page page, Graphics2 gr) {

    }
}
