package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.icc2.IccProfile;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

public class StreamUtils 
{

	/**
	 * Loads an {@link IccProfile} from the stream and reports whether it is a CMYK profile.
	 * 
	 * @param stream
	 *            The stream to check.
	 * @return the profile's {@code isCmyk()} result; <c>false</c> if the stream is null.
	 */
	public static boolean canRead(ByteStream stream)
	{
		boolean result = false;
		if (stream != null)
		{
			IccProfile profile = new IccProfile();
			profile.load(stream);
			result = profile.isCmyk();
			profile.release();
		}

		return result;
	}

	/**
	 * Loads an {@link IccProfile} from the stream and reports whether it is an RGB profile.
	 * 
	 * @param stream
	 *            The stream to check.
	 * @return the profile's {@code isRgb()} result; <c>false</c> if the stream is null.
	 */
	public static boolean canWrite(ByteStream stream)
	{
		boolean result = false;
		if (stream != null)
		{
			IccProfile profile = new IccProfile();
			profile.load(stream);
			result = profile.isRgb();
			profile.release();
		}

		return result;
	}

	/**
	 * Loads an {@link IccProfile} from the stream and reports whether it is a gray profile.
	 * 
	 * @param stream
	 *            The stream to check.
	 * @return the profile's {@code isGray()} result; <c>false</c> if the stream is null.
	 */
	public static boolean canSeek(ByteStream stream)
	{
		boolean result = false;
		if (stream != null)
		{
			IccProfile profile = new IccProfile();
			profile.load(stream);
			result = profile.isGray();
			profile.release();
		}

		return result;
	}

	/**
	 * Copies the source stream into a new memory stream.
	 * 
	 * @param stream
	 *            The source stream to buffer; must not be null.
	 * @return The buffered stream.
	 */
	public static ByteStream bufferStreamRequired(ByteStream stream)
	{
		// A null stream throws ArgumentNullException here.
		return bufferStream(stream, false);
	}

	/**
	 * Copies the source stream into a new memory stream, restoring the source position afterwards.
	 * 
	 * @param stream
	 *            The source stream to buffer.
	 * @param allowNulls
	 *            if set to <c>true</c> allows passing the null stream for buffering.
	 * @return The buffered stream, or null if the stream is null and nulls are allowed.
	 */
	public static ByteStream bufferStream(ByteStream stream, boolean allowNulls)
	{
		if (stream == null)
		{
			if (allowNulls)
				return null;

			throw new ArgumentNullException("stream");
		}

		SharedStream wrapper = null;
		ByteStream result = null;

		try
		{
			// Stream access goes through the shared registry wrapper, which the finally block
			// releases even when copying fails.
			wrapper = StreamRegistry.getInstance().resolveDefault(stream);

			// Locking the wrapper keeps the position save, the reads and the restore from
			// interleaving with other users of it.
			synchronized (wrapper.getValue())
			{
				// The whole stream is copied from offset 0, whatever the caller's position; that
				// position is restored afterwards.
				long streamPosition = wrapper.getPosition();
				wrapper.setPosition(0);

				long bytesLeft = wrapper.getLength();
				result = new ByteBuffer2();

				byte[] buffer = new byte[(int)bytesLeft];
				// A read may return fewer bytes than asked, so the loop continues until the
				// recorded length is copied.
				while (bytesLeft > 0)
				{
					int bytesRead = wrapper.read(buffer, 0, (int)MathHelper.min(buffer.length, bytesLeft));
					result.write(buffer, 0, bytesRead);
					bytesLeft -= bytesRead;
				}

				wrapper.setPosition(streamPosition);
			}
		}
		finally
		{
			StreamRegistry.getInstance().store(wrapper);
		}

		return result;
	}
}
