package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for all devices that can operate on the whole document.
 * <p />
 * These devices are primarily suited for the formats that have support of
 * multi-pages.
 */

public abstract class DocumentDevice extends PageDevice {

	/**
	 * Used only to log I/O failures when copying buffered output to the caller's stream.
	 */
	private static final Logger logger = LoggerFactory.getLogger(DocumentDevice.class.getName());

	/**
	 * Method for processing document and writing result to the output stream.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param startIndex
	 *            Index of the page to begin processing.
	 * @param endIndex
	 *            Index of the page to finish processing.
	 * @param stream
	 *            Result stream.
	 */
	public abstract void processInternal(IDocument document, int startIndex, int endIndex, Stream stream);

	/**
	 * Method for processing part of document into the output stream.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param fromPage
	 *            Index of the page to begin processing.
	 * @param toPage
	 *            Index of the page to finish processing.
	 * @param output
	 *            Result stream to which document content will be written.
	 */
	public void process(IDocument document, int fromPage, int toPage, OutputStream output) {
		// The whole range is buffered in memory before one write to output. An IOException is
		// logged at INFO level and rethrown as an unchecked exception.
		MemoryStream memoryStream = new MemoryStream();;
		processInternal(document, fromPage, toPage, memoryStream);
		try {
			if (memoryStream != null)
				output.write(memoryStream.toArray());
			memoryStream.close();
		} catch (IOException e) {
			logger.log(Level.INFO,"Exception occur", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Method for processing document and writing result to the output stream.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param output
	 *            Result stream.
	 */
	public void processInternal(IDocument document, Stream output) {
		// Page indices start at 1 and endIndex is inclusive. A three-page document is processed as
		// pages 1 to 3.
		processInternal(document, 1, document.getPages().size(), output);
	}

	/**
	 * Method for processing whole document into the output stream.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param output
	 *            Result stream to which document content will be written.
	 */
	public void process(IDocument document, OutputStream output) {
		// Same buffering as the range overload. If the write throws, close() is skipped.
		MemoryStream memoryStream = new MemoryStream();
		processInternal(document, memoryStream);
		try {
			if (memoryStream != null)
				output.write(memoryStream.toArray());
			memoryStream.close();
		} catch (IOException e) {
			logger.log(Level.INFO,"Exception occur", e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Walks the field tree recursively. Only leaf fields without an "AP" entry get new
	 * appearances, so existing appearances are kept.
	 */
	private void updateFieldAppearances(Field field) {
		if(field.size()>0) {
			Iterator iterator = field.iterator();
			while(iterator.hasNext()) {
				WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
				if(TypeHelper.isInstance(widget, Field.class))
				updateFieldAppearances(TypeHelper.safeCast(widget, Field.class));
			}
		}else if(!field.getEngineDict().containsKey("AP"))
			field.updateAppearances();
	}

	/**
	 * Method for processing whole document and writing result to the file.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param outputFileName
	 *            Path to file to which the result will be written.
	 */
	public void process(IDocument document, String outputFileName) {
		// Only this whole-document file overload refreshes form appearances before conversion. The
		// other process overloads do not.
		if(Annotation.isUpdateAppearanceOnConvert()) {
			Iterator iterator = document.getForm().iterator();
			while(iterator.hasNext()) {
				// Non-field widgets in the form are skipped.
				WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
				if(widget instanceof Field)
					updateFieldAppearances((Field) widget);
			}
		}

		FileStream stream = FileHelper.create(outputFileName);
		try {
			// The file stream is disposed in the finally block even if conversion throws.
			processInternal(document, stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Method for processing part of document and writing result to the file.
	 * 
	 * @param document
	 *            Instance of the document for processing.
	 * @param fromPage
	 *            Index of the page to begin processing.
	 * @param toPage
	 *            Index of the page to finish processing.
	 * @param outputFileName
	 *            Path to file to which the result will be written.
	 */
	public void process(IDocument document, int fromPage, int toPage, String outputFileName) {
		FileStream stream = new FileStream(outputFileName, 2);
		try {
			processInternal(document, fromPage, toPage, stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}
}
