/*
 * Wraps an in-memory font file as a font source. openStream builds a new ImageStream over the
 * stored array on each call. getFaceCount returns 0 when there is no data and otherwise asks
 * SfntData to count faces. Equality and hash code follow the byte contents, so two sources with
 * identical bytes are equal.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Arrays;

public class RawFontData extends FontSource3 {

	/**
	 * The array is stored and returned without copying, so changes by the caller show through
	 * every stream opened later.
	 */
	private final byte[] data;

	public final byte[] getData() {
		return this.data;
	}
	public RawFontData(byte[] data)
    {
        this.data = data;
    }

	@Override
	public ByteStream openStream()
    {
        return new ImageStream(this.data);
    }
    
	@Override
	public int getFaceCount()
    {
        if (!isValid())
            return 0;

        return SfntData.getFaceCount(data);
    }

	@Override
	public boolean isValid()
    {
        // Only a null array counts as invalid; its contents are not checked here.
        return data != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RawFontData that = (RawFontData) o;

        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null array hashes to 0, and otherwise the hash comes from the array
        // contents.
        return data != null ? Arrays.hashCode(data) : 0;
    }
}
