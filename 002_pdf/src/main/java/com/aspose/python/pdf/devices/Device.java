package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.IDocument;

/**
 * Abstract base class of other devices. Devices are the objects responsible for
 * generation of different document formats. 
 */

public abstract class Device {
	/**
	 * Null until setDocument is called. Only subclasses can read or change it.
	 */
	private IDocument document;

	protected IDocument getDocument() {
		return this.document;
	}

	protected void setDocument(IDocument value) {
		this.document = value;
	}
}
