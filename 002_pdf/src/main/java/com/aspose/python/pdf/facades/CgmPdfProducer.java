/*
 * Converts a CGM stream into PDF output. convert validates the input with a CGM reader, parses it
 * against a page size, and writes the resulting operators through a PDF stream writer.
 * convertStream wraps convert for plain Java streams by buffering the whole result in memory and
 * copying it to the output afterwards. The options given to the constructor must be CGM import
 * options, because convert casts them.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.CgmImportOptions;
import com.aspose.python.pdf.ImportOptions;
import com.aspose.python.pdf.exceptions.InvalidCgmFileFormatException;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.cgm.CgmParser;
import com.aspose.python.pdf.internal.cgm.CgmReader;
import com.aspose.python.pdf.internal.cgm.DefaultCgmParser;
import com.aspose.python.pdf.internal.writer.PdfStreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CgmPdfProducer extends PdfProducer{

    private static final Logger logger = LoggerFactory.getLogger(CgmPdfProducer.class.getName());

    public CgmPdfProducer(ImportOptions options) {
        super(options);
    }

    void convertStream(InputStream in, OutputStream out) {
        Stream streamOut = new MemoryStream();

        convert(Stream.fromJava(in), streamOut);
        try {
            if (streamOut.canSeek()) {
                // Rewinding lets the written bytes be read back from the start.
                streamOut.seek(0L, 0);
            }
            // The buffer is sized from available() on the rewound stream and filled by a single
            // read before it is written to out.
            byte[] streamContents = new byte[streamOut.toInputStream().available()];
            streamOut.toInputStream().read(streamContents);
            out.write(streamContents);
        } catch (IOException ex) {
            // An IOException is logged at INFO and rethrown unchecked, as out may be left partly
            // written.
            logger.log(Level.INFO, "Exception occur", ex);
            throw new UncheckedIOException(ex);
        } finally {
            // The memory stream is closed whether or not the copy succeeded.
            if (streamOut != null) {
                streamOut.close();
            }
            
        }
    }

    @Override
    void convert(Stream in, Stream out) {
        final CgmImportOptions importOptions = (CgmImportOptions)this.options;

		final CgmReader cgmReader = new CgmReader(in);
		if (!cgmReader.isValid())
		{
			// Input that the reader rejects stops conversion before any parsing or writing.
			throw new InvalidCgmFileFormatException("Invalid file format.");
		}

		final CgmParser cgmParser = new DefaultCgmParser();

		SizeF pageSize = new SizeF();

		// A page size set in the options is copied into pageSize; otherwise a fixed size of 2480
		// by 3508 is used.
		if (!importOptions.getPageSizeInternal().isDefault())
		{
			importOptions.getPageSizeInternal().applyTo(pageSize);
		}
		else
		{
			pageSize = new SizeF(2480.0F, 3508.0F);
		}

		// The parser's result is cast to an operator array, and each operator is written in order,
		// then flushed so all output reaches out.
		final FontStretchValue[] operators = TypeHelper.castArray(cgmParser.parse(cgmReader, pageSize.getSizeValue()), FontStretchValue[].class); 

		final PdfStreamWriter writer = new PdfStreamWriter(out);
		for (final FontStretchValue op : operators)
		{
		    writer.write(op);
		}
        writer.flush();
    }
    
}
