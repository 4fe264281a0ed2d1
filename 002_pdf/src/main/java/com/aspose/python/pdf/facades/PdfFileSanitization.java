/*
 * Loads a PDF into a source stream and an in-memory working copy, repairs that copy, and saves it.
 * Each call to recover starts over from the source bytes, then runs the enabled steps in order:
 * cut the bytes before the first "%PDF-", cut the bytes after the last "%%EOF", and rebuild the
 * cross-reference data. Each step replaces the working stream and adds lines to the log that
 * getLog returns. A bind call must come before recover, the trim steps or save, because they read
 * the streams that binding sets.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.internal.repair.LogSource;
import com.aspose.python.pdf.internal.repair.XrefRebuilder;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.saving.StreamSaveTask;
import com.aspose.python.pdf.internal.saving.SwapAwareSaver;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Sanitizes the document to recover from damaged files.
 */
public final class PdfFileSanitization extends SaveableFacade implements LogSource {
    
    private Stream sourceStream;
    /**
     * Each repair step replaces this stream with its result, and save copies whatever it holds at
     * that moment.
     */
    private Stream workingStream;
    /**
     * Entries are appended in step order and are not cleared by recover, so repeated runs add to
     * the same log.
     */
    private GenericList<String> logEntries = new GenericList<String>();
    private static final int notFound = -1;

    /**
     * Gets logs from fixing procedures
     */
    @Override
    public final List<String> getLog()
    {

        // Reads the same list that the repair steps append to, obtained through linkDocument.
        return GenericList.toJava(linkDocument());
    }


    GenericList<String> linkDocument()
    {
        return logEntries;
    }






    /**
     * Try to trim data before start of the PDF
     */
    private boolean useTrimTop;

    /**
     * Try to trim data before start of the PDF
     */
    public final boolean getUseTrimTop()
    {
        return useTrimTop;
    }

    public final void setUseTrimTop(boolean value)
    {
        useTrimTop = value;
    }

    private boolean useTrimBottom;

    /**
     * Try to trim data after end of the PDF
     */
    public final boolean getUseTrimBottom()
    {
        return useTrimBottom;
    }

    public final void setUseTrimBottom(boolean value)
    {
        useTrimBottom = value;
    }

    private boolean useRebuildXrefAndTrailer;

    /**
     * Try to regenerate xref table (re-index file itself)
     */
    public final boolean getUseRebuildXrefAndTrailer()
    {
        return useRebuildXrefAndTrailer;
    }

    public final void setUseRebuildXrefAndTrailer(boolean value)
    {
        useRebuildXrefAndTrailer = value;
    }


    public PdfFileSanitization()
    {
        // With these defaults, recover only trims both ends and leaves the cross-reference data
        // untouched.
        setUseTrimTop(true);

        setUseTrimBottom(true);

        setUseRebuildXrefAndTrailer(false);
    }

    @Override
    public void save(String outputFile)
    {
        FileStream fileStream = new FileStream(outputFile, 2);

        try
        {
            saveToStream(fileStream);
        }
        finally
        {
            if (fileStream != null)
            {
                // The stream is disposed in the finally block, so the output file is released even
                // when saveToStream throws.
                fileStream.dispose();
            }
        }
    }

    @Override
    public void save(OutputStream outputStream)
    {
        // Both branches forward writeTo to saveToStream; when swapping is enabled, the task also
        // receives a second stream from InternalHelper.createStream.
        SwapAwareSaver.save(MemoryExtender.isSwapEnabled() ? new StreamSaveTask(outputStream, InternalHelper.createStream(""))
        {
            @Override
            public void writeTo(Stream sourceStream) {
                PdfFileSanitization.this.saveToStream(sourceStream);
            }
        } : new StreamSaveTask(outputStream)
        {
            @Override
            public void writeTo(Stream sourceStream) {
                PdfFileSanitization.this.saveToStream(sourceStream);
            }
        });
    }


    @Override
    void saveToStream(Stream sourceStream)
    {
        // Without recover or a trim step, this writes the unchanged copy made at bind time.
        AnnotationValueHelper.copyStream(workingStream, sourceStream);
    }

    @Override
    public void bindPdf(String inputFile)
    {
        // This FileStream becomes sourceStream, and close later disposes it.
        loadStream(new FileStream(inputFile, 3, 1));
    }

    @Override
    public void bindPdf(InputStream inputStream)
    {
        loadStream(Stream.fromJava(inputStream));
    }

    @Override
    void loadStream(Stream inputStream)
    {
        sourceStream = inputStream;
        // A seekable input is rewound and kept as is. Any other input is copied into memory first,
        // so recover can read it again from the start later.
        if (sourceStream.canSeek())
        {
            sourceStream.setPosition(0);
        }
        else
        {
            sourceStream = AnnotationValueHelper.copyToMemoryStream(sourceStream);
            rewind(sourceStream);
        }

        // The working copy is made right away, so save works even if recover is never called.
        workingStream = AnnotationValueHelper.copyToMemoryStream(sourceStream);
    }

    /**
     * This method is not supported in PdfFileSanitization class
     */
    public void bindPdf(Document srcDoc)
    {
        // Always throws, because this facade works on raw bytes rather than on a loaded document.
        throw new NotSupportedException3();
    }


    @Override
    public final void recover()
    {
        // Rewinding before copying makes each recover start from the original bytes; the results
        // of an earlier run are discarded.
        if (sourceStream.canSeek())
        {
            sourceStream.setPosition(0);
        }

        workingStream = AnnotationValueHelper.copyToMemoryStream(sourceStream);

        if (getUseTrimTop())
        {
            trimTop();
        }

        if (getUseTrimBottom())
        {
            trimBottom();
        }

        if (getUseRebuildXrefAndTrailer())
        {
            rebuildXrefAndTrailer();
        }
    }

    @Override
    public final void trimTop()
    {
        rewind(workingStream);
        byte [] dataInstance = AnnotationValueHelper.readAll(workingStream);

        // Example: for data "xx%PDF-1.7...", position is 2 and the new working stream holds
        // everything from byte 2 onward.
        int position = indexOfMarker(dataInstance, "%PDF-");

        if (position >= 0)
        {
            linkDocument().addItem("Removed data from top of file");
            workingStream = new MemoryStream(dataInstance, position, dataInstance.length - position);
        }
        else
        {
            linkDocument().addItem("Start of file not found");
        }
    }

    @Override
    public final void trimBottom()
    {
        rewind(workingStream);
        byte [] dataInstance = AnnotationValueHelper.readAll(workingStream);

        // Example: for 100 bytes where the last "%%EOF" starts at 90, the new stream keeps bytes 0
        // through 94 (length 95). If no marker is found, the working stream stays unchanged.
        int position = lastIndexOfMarker(dataInstance, "%%EOF");

        if (position >= 0)
        {
            linkDocument().addItem("Removed data from bottom of file");
            workingStream = new MemoryStream(dataInstance, 0, position + "%%EOF".length());
        }
        else
        {
            linkDocument().addItem("End of file not found");
        }
    }

    public final void rebuildXrefAndTrailer()
    {
        linkDocument().addItem("Generating xref started");

        rewind(workingStream);
        MemoryStream memStream = new MemoryStream();

        // Reads from the rewound working stream and writes into a fresh memory stream, which then
        // becomes the working stream.
        XrefRebuilder.rebuild(workingStream, memStream);

        workingStream = memStream;

        linkDocument().addItem("Generating xref completed");
    }

    private void rewind(Stream dataStream)
    {
        if (dataStream.canSeek())
        {
            dataStream.setPosition(0);
        }
    }

    @Override
    public void close()
    {
        // Only a FileStream source is disposed, as opened by bindPdf(String); other
        // caller-supplied streams are left open.
        if (sourceStream instanceof FileStream)
        {
            sourceStream.dispose();
        }
        sourceStream = null;
        workingStream = null;

        super.close();
    }

    private static int indexOfMarker(byte [] input, String marker)
    {
        // Search top marker
        byte [] buff = new byte [marker.length()];
        // The last possible start index is input.length minus the marker length. For input shorter
        // than the marker, the loop never runs and -1 is returned. Each window is decoded as ASCII
        // and compared with the marker.
        for (int i = 0; i <= input.length - marker.length(); i++)
        {
            for (int j = 0; j < marker.length(); j++)
            {
                buff[j] = input[i + j];
            }

            if (StringHelper.equalsValue(CodePageEncoding.getAscii().getString(buff), marker))
            {
                return i;
            }
        }

        return -1;
    }

    private static int lastIndexOfMarker(byte [] input, String marker)
    {
        // Search bottom marker
        byte [] buff = new byte [marker.length()];
        // Scanning backward from the last possible start makes the first match the last occurrence
        // in the data.
        for (int j = input.length - marker.length(); j >= 0; j--)
        {
            for (int k = 0; k < marker.length(); k++)
            {
                buff[k] = input[j + k];
            }

            if (StringHelper.equalsValue(CodePageEncoding.getAscii().getString(buff), marker))
            {
                return j;
            }
        }

        return -1;
    }
}
