package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 Base class for any facade with saving functionality.
 
*/
public abstract class SaveableFacade extends Facade implements ISaveableFacade {
	private static final Logger logger = LoggerFactory.getLogger(SaveableFacade.class.getName());
	/** 
	 Initializes a new instance of <see cref="SaveableFacade"/> with empty source Document.
	 
	*/
	protected SaveableFacade() {
	}

	/** 
	 Initializes a new instance of <see cref="SaveableFacade"/>.
	 
	 @param srcDoc Document to work with.
	*/
	protected SaveableFacade(IDocument srcDoc) {
		super(srcDoc);
	}

	/** 
	 Saves the document.
	 
	 @param outFile A string containing the updated PDF to save results.
	*/
	@Override
	public void save(String outFile) {
		checkInitialized();
		// Manual disposal is enabled only around the save call and switched off right after it.
		getDocument().setManualDisposeEnabled(true);
		try {
			getDocument().save(outFile);
		} finally {
			getDocument().setManualDisposeEnabled(false);
		}
	}

	/** 
	 Saves the document to a stream.
	 
	 @param outStream A <see cref="Stream"/>, indicating the output stream.
	*/
	@Override
	public void save(OutputStream outStream) {
		// The whole document is first saved into memory, then rewound and copied to outStream.
		Stream ms = new MemoryStream();
		saveToStream(ms);
		try {
			if(ms.canSeek()) {
				ms.seek(0L, 0);
			}
			byte[] result = new byte[ms.toInputStream().available()];
			ms.toInputStream().read(result);
			outStream.write(result);
		} catch (IOException iOException) {
			// An IOException during the copy is logged and passed to the caller.
			logger.log(Level.INFO, "Exception occur", iOException);
			throw new RuntimeException(iOException);
		} finally {
			if (ms != null)
				ms.close();
		}
	}

	/**
	 * Uses the same manual-dispose bracket as save(String), but writes to a library Stream instead
	 * of a file.
	 */
	void saveToStream(Stream stream) {
		checkInitialized();
		getDocument().setManualDisposeEnabled(true);
		try {
			InternalHelper.saveDocument(getDocument(), stream);
		} finally {
			getDocument().setManualDisposeEnabled(false);
		}
	}
}
