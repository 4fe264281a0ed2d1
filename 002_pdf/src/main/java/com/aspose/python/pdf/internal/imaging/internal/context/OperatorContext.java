package com.aspose.python.pdf.internal.imaging.internal.context;

import com.aspose.python.pdf.internal.documentimage.DocumentImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.reader.DataReader;

/**
 * What the CMX chunk readers share while one file is read: the reader over the file, the image
 * the header and image list are read into, and the unpacked copy of a packed section. While that
 * copy is being processed, reads go to it instead of the file.
 */
public class OperatorContext {
	private final DataReader fileReader;
	private final DocumentImage image;
	private DataReader embeddedReader;
	private boolean processing;

	public OperatorContext(DataReader reader, DocumentImage image) {
		this.fileReader = reader;
		this.image = image;
	}

	public DataReader getReader() {
		return processing && embeddedReader != null ? embeddedReader : fileReader;
	}

	public ByteStream getStream() {
		return getReader().getBaseStream();
	}

	public DocumentImage getImage() {
		return image;
	}

	/**
	 * Keeps the unpacked copy of a packed section (null when its header checks failed);
	 * dataPosition is where the packed data starts in the file.
	 */
	public void setEmbedded(ByteStream stream, long dataPosition) {
		finishFrame();
		if (stream != null) {
			embeddedReader = new DataReader(stream);
			embeddedReader.setMode(fileReader.getMode());
		}
	}

	/**
	 * Whether an unpacked copy waits to be read.
	 */
	public boolean hasPending() {
		return embeddedReader != null;
	}

	/**
	 * Sends the reads to the unpacked copy (true) or back to the file (false).
	 */
	public void setProcessing(boolean value) {
		processing = value;
	}

	/**
	 * Drops the unpacked copy once it has been read.
	 */
	public void finishFrame() {
		if (embeddedReader != null) {
			embeddedReader.dispose();
			embeddedReader = null;
		}
	}
}
