/*
 * Supplies font data held in a string, converting it to bytes each time a stream is opened; the
 * source exists only when the string is non-empty.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

public class StringDataSource extends FontDataSource {
	public String getData() {
		return _data;
	}

	public void setData(String value) {
		_data = value;
	}

	public String getName() {
		return _name;
	}

	public void setName(String value) {
		_name = value;
	}

	private String _data;
	private String _name;

	@Override
	public Stream openStream() {
		byte[] streamBuffer = ValueConverter.toBytes(getData());

		return new MemoryStream(streamBuffer);
	}

	@Override
	public int getLength() {
		// Returns the length of the string in characters, measured on the string rather than on
		// the converted bytes.
		return getData().length();
	}

	@Override
	public boolean exists() {
		return !StringHelper.isNullOrEmpty(getData());
	}
}
