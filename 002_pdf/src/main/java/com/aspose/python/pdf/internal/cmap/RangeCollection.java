package com.aspose.python.pdf.internal.cmap;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * The predefined CMaps (the CMap resources named by a composite font's Encoding, such as
 * UniJIS-UCS2-H), read from those FontBox ships on the class path.
 */
public final class RangeCollection
{
	private static final String RESOURCE_FOLDER = "/org/apache/fontbox/cmap/";

	private static final RangeCollection INSTANCE = new RangeCollection();

	private RangeCollection()
	{
	}

	public static RangeCollection getInstance()
	{
		return INSTANCE;
	}

	/** The CMap resource of the name, as a stream the caller disposes; null when there is no such CMap. */
	public Stream getCMapStream(String name)
	{
		try (InputStream input = RangeCollection.class.getResourceAsStream(RESOURCE_FOLDER + name))
		{
			if (input == null)
			{
				return null;
			}

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0; )
			{
				bytes.write(buffer, 0, n);
			}
			return new MemoryStream(bytes.toByteArray());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
