package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Where the bytes of a font file come from: a file, a byte array or a registered string.
 */
public abstract class FontDataSource {
	/**
	 * Opens a new stream over the font data; the caller closes it.
	 */
	public abstract Stream openStream();

	/**
	 * Gets the length of the font data in bytes.
	 */
	public abstract int getLength();

	/**
	 * Indicates whether the data source exists.
	 */
	public boolean exists() {
		return hasData();
	}

	/**
	 * Indicates whether the data source holds any data.
	 */
	public boolean hasData() {
		return exists() && getLength() > 0;
	}
}
