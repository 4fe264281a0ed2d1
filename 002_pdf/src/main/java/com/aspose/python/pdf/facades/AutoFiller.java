/*
 * Collects the settings of a form auto-fill job and, on save, saves each bound form and then
 * writes the result. A mode flag is switched by the setters: output stream and output file name
 * select single-document mode, generating path and basic file name select multi-document mode, and
 * close leaves it in multi-document mode. In single-document mode, save writes the input streams
 * either to the output stream or to a new file named by outputFileName, joining several inputs
 * with PdfFileEditor or copying one input byte for byte. save(String) and the stream saves refuse
 * to run in multi-document mode, and close releases the forms and streams and clears every
 * setting.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/// <summary>
/// Provides access to the AutoFiller functionality.
/// </summary>
public final class AutoFiller implements ISaveableFacade, Closeable {
    /**
     * Used only to record stream close failures at INFO level instead of throwing them.
     */
    private static final Logger logger = LoggerFactory.getLogger(AutoFiller.class.getName());
    /**
     * Starts in single-document mode and changes only through the setters, bindOutputStream and
     * close.
     */
    private boolean isMultiDocument = false;
    private IForm[] forms = null;
    private OutputStream outputStream = null;
    private Stream[] openStreams = null;
    private InputStream[] inputStreams = null;
    private Stream inputStream = null;
    private String inputFileName = null;
    private String outputFileName = null;
    private String generatingPath = null;
    private String basicFileName = null;
    /**
     * Null means every field is flattened. Only the keys are ever looked up.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Integer> unFlattenFields = null;

    /// <summary>
    /// Checks if the supplied field name is present in the array of the field names to be exported without flattening
    /// </summary>
    /// <returns>True if the fieldName has to be flattened</returns>
    private boolean shouldFlatten(String fieldName) {
        // Example: after setUnFlattenFields(new String[] {"a"}), "a" gives false and "b" gives
        // true.
        return unFlattenFields == null || !unFlattenFields.containsKey(fieldName);
    }

    /// <summary>
    /// Sets the names of the fields that should be exported without flattening
    /// </summary>
    public void setUnFlattenFields(String[] fieldNames) {
        // Replaces any earlier set rather than adding to it. Repeated names collapse into one key,
        // and a null array throws NullPointerException in the loop.
        unFlattenFields = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Integer>();
        for (String key : fieldNames) {
            unFlattenFields.set_Item(key, 1);
        }
    }


    /// <summary>
    /// Output stream.
    /// </summary>
    @Deprecated
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Deprecated
    public void setOutputStream(OutputStream value) {
        // Choosing an output stream switches back to single-document mode.
        isMultiDocument = false;
        outputStream = value;
    }

    @Deprecated
    void bindOutputStream(Stream value) {
        isMultiDocument = false;
        outputStream = value.toOutputStream();
    }

    /// <summary>
    /// Input stream.
    /// </summary>
    @Deprecated
    public InputStream getInputStream() {
        // Returns null when no input stream has been bound.
        return getInputStreamInternal() == null ? null : getInputStreamInternal().toInputStream();
    }

    @Deprecated
    Stream getInputStreamInternal() {
        return inputStream;
    }

    @Deprecated
    public void setInputStream(InputStream value) {
        // Wraps the Java stream as an engine Stream and stores it in the same field that
        // bindPdf(InputStream) uses.
        setInputStreamInternal(Stream.fromJava(value));
    }

    @Deprecated
    void setInputStreamInternal(Stream value) {
        inputStream = value;
    }

    @Deprecated
    public String getInputFileName() {
        return inputFileName;
    }

    @Deprecated
    public void setInputFileName(String value) {
        inputFileName = value;
    }

    @Deprecated
    public String getOutputFileName() {
        return outputFileName;
    }

    @Deprecated
    public void setOutputFileName(String value) {
        isMultiDocument = false;
        outputFileName = value;
    }

    public String getGeneratingPath() {
        return generatingPath;
    }

    public void setGeneratingPath(String value) {
        // Both multi-document setters make save(String) and saveToStream throw until a
        // single-document setter runs.
        isMultiDocument = true;
        generatingPath = value;
    }

    public String getBasicFileName() {
        return basicFileName;
    }

    public void setBasicFileName(String value) {
        isMultiDocument = true;
        basicFileName = value;
    }

    /**
     * When true, even a single input is sent through PdfFileEditor.concatenate instead of being
     * copied.
     */
    boolean forceConcatenate = false;

    @Deprecated
    public void save() {
        // With no forms bound, save writes nothing at all.
        if (forms == null) {
            return;
        }
        // Forms are saved before any output is written.
        for (IForm form : forms) {
            form.save();
        }
        // In multi-document mode, save stops after saving the forms and produces no combined
        // output.
        if (!isMultiDocument) {
            PdfFileEditor pfe = null;
            // The editor is created only under the same condition that later uses it at both write
            // sites, so it is never null where it is called.
            if (inputStreams.length > 1 || forceConcatenate) {
                pfe = new PdfFileEditor();
            }
            FileOutputStream fos = null;
            // An output stream takes precedence over the output file name.
            if (outputStream == null) {
                File file = new File(getOutputFileName());
                try {
                    // createNewFile returns false for an existing file, so save refuses to
                    // overwrite one and throws PdfException instead.
                    if (!file.createNewFile()) {
                        throw new PdfException("The path (" + file.getAbsolutePath() + ") cannot be created or the named file already exists.");
                    }
                    fos = new FileOutputStream(file);
                    if (inputStreams.length > 1 || forceConcatenate) {
                        pfe.concatenate(inputStreams, fos);
                    } else {
                        copyStream(inputStreams[0], fos);
                    }
                    // The finally block closes the file again so the handle is released on failure
                    // too; closing an already closed FileOutputStream has no effect.
                    fos.close();
                } catch (IOException ex) {
                    // I/O failures are rethrown as UncheckedIOException, so save() does not return
                    // normally after writing a partial or empty file.
                    throw new UncheckedIOException(ex);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                            logger.log(Level.INFO, "Exception occur", ex);
                        }
                    }
                }
            } else {
                if (inputStreams.length > 1 || forceConcatenate) {
                    // The caller's stream is written to but neither flushed nor closed here.
                    pfe.concatenate(inputStreams, outputStream);
                } else {
                    copyStream(inputStreams[0], outputStream);
                }
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) {
        // Copies in 1024-byte chunks until read returns 0 or -1; neither stream is closed, and an
        // I/O failure stops copying and is rethrown as UncheckedIOException.
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /// <summary>
    /// Saves the filled form into file.
    /// </summary>
    /// <param name="destFileName">Path to the result file.</param>
    @Override
    public void save(String destFileName) {
        // Sets the target name and delegates to save(). After close the flag is in multi-document
        // mode, so this throws until setOutputFileName or setOutputStream is called.
        if (!isMultiDocument) {
            setOutputFileName(destFileName);
            save();
        } else {
            throw new InvalidOperationException("AutoFiller is in multi document mode now. You can't save result into single document. Please don't assign GeneratingPath, BasicFileName, OutputStreams in order to keep Auto Filler ins single document mode.");
        }
    }


    /// <summary>
    /// Saves the filled form into stream.
    /// </summary>
    /// <param name="destStream">Stream with result document.</param>
    void saveToStream(Stream destStream) {
        if (!isMultiDocument) {
            bindOutputStream(destStream);
            save();
        } else {
            throw new InvalidOperationException("AutoFiller is in multi document mode now. You can't save result into single stream. Please don't assign GeneratingPath, BasicFileName, OutputStreams in order to keep Auto Filler ins single document mode.");
        }
    }

    @Override
    public void save(OutputStream stream) {
        // Saves into an in-memory buffer first, then copies its whole contents to the caller's
        // stream in one write, leaving that stream open.
        MemoryStream tempStream = new MemoryStream();
        saveToStream(tempStream);
        try {
            if (tempStream.canSeek()) {
                tempStream.seek(0L, 0);
            }
            stream.write(tempStream.toArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (tempStream != null) {
                tempStream.close();
            }
        }
    }

    /// <summary>
    /// Binds Pdf file with form to autofiller facade.
    /// </summary>
    /// <param name="fileName">Path to input file.</param>
    @Override
    public void bindPdf(String fileName) {
        // Only records the name; nothing is read until save.
        setInputFileName(fileName);
    }

    /// <summary>
    /// Binds Pdf file with form to autofiller facade.
    /// </summary>
    /// <param name="in">Input stream.</param>
    void bindInputStream(Stream in) {
        setInputStreamInternal(in);
    }

    @Override
    public void bindPdf(InputStream inStream) {
        bindInputStream(Stream.fromJava(inStream));
    }

    /// <summary>
    /// Not supported by this facade.
    /// </summary>
    @Override
    public void bindPdf(IDocument doc) {
        // This facade works only on files and streams, so binding a document object always throws.
        throw new NotSupportedException3("The facade does not support this method.");
    }

    /// <summary>
    /// Closes the bound forms and streams and resets the facade.
    /// </summary>
    @Override
    public void close() {
        // Leaves the facade in multi-document mode, which blocks save(String) until a
        // single-document setter runs again.
        isMultiDocument = true;
        if (forms != null) {
            for (IForm tempForm : forms) {
                tempForm.close();
            }
        }
        forms = null;
        outputStream = null;
        if (this.openStreams != null) {
            for (Stream stream : openStreams) {
                // Engine streams are closed without a catch. A failure closing an InputStream
                // below is logged instead, and the loop moves on to the next stream.
                stream.close();
            }
        }
        openStreams = null;
        if (inputStreams != null) {
            for (InputStream stream : inputStreams) {
                try {
                    stream.close();
                } catch(IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        inputStreams = null;
        inputStream = null;
        inputFileName = null;
        outputFileName = null;
        generatingPath = null;
        basicFileName = null;
        unFlattenFields = null;
    }

    @Override
    @Deprecated
    public void dispose() {
        // Identical to close.
        close();
    }
}
