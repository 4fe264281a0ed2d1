/*
 * Supplies font data read from a file path, caching whether the file exists and its length after
 * the first check.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.barcode.internal.io.FileInfo;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class FileDataSource extends FontDataSource {
	public String getPath() {
		return _path;
	}

	private final String _path;

	public FileDataSource(String path) {
		_path = path;
	}

	@Override
	public Stream openStream() {
		return FileHelper.openRead(getPath());
	}

	/**
	 * Gets the length of this data source.
	 */
	@Override
	public int getLength() {
		// A missing file or null path reports length 0 and leaves the cached length unset.
		if (!exists()) {
			return 0;
		}

		// -1 marks a length not yet read; once stored, the length is reused even if the file
		// changes later.
		if (cachedLength > -1) {
			return cachedLength;
		}

		// cache the file length
		cachedLength = (int) new FileInfo(getPath()).getLength();
		return cachedLength;
	}

	private int cachedLength = -1;

	// 0 = not checked yet, 1 = exists, 2 = missing
	private byte status;

	/**
	 * Indicates whether the data source exists.
	 */
	@Override
	public boolean exists() {
		if (TypeHelper.cast(status, 6) != 0) {
			return TypeHelper.cast(status, 6) == 1;
		}

		if (getPath() == null) {
			status = 2;
			return false;
		}

		// check path
		status = 2;
		if (FileHelper.exists(getPath())) {
			status = 1;
		}

		return TypeHelper.cast(status, 6) == 1;
	}

}
