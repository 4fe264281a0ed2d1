/*
 * Exposes a javax.imageio ImageInputStream as a java.io InputStream. The parent is given null, so
 * each overridden method forwards to the wrapped stream instead of to FilterInputStream's own
 * field.
 */
package com.aspose.python.pdf.internal.imagestream;

import java.io.FilterInputStream;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

public class ImageInputStreamAdapter extends FilterInputStream {
	private final ImageInputStream imageStream;

	public ImageInputStreamAdapter(ImageInputStream imageStream) {
		super(null);
		this.imageStream = imageStream;
	}

	@Override
	public int read() throws IOException {
		return this.imageStream.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return this.imageStream.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return this.imageStream.skipBytes(n);
	}

	@Override
	public int available() throws IOException {
		// Only a cached stream reports a count. That count is its length minus the current
		// position, clamped to the range 0 to Integer.MAX_VALUE. Uncached streams report 0.
		return this.imageStream.isCached() ? (int) Math.min(Integer.MAX_VALUE,
				Math.max(0L, this.imageStream.length() - this.imageStream.getStreamPosition())) : 0;
	}

	@Override
	public void close() throws IOException {
		this.imageStream.close();
	}

	/**
	 * The readlimit is ignored. The wrapped stream keeps its own marks, and reset returns to the
	 * most recent one.
	 */
	@Override
	public synchronized void mark(int readlimit) {
		this.imageStream.mark();
	}

	@Override
	public synchronized void reset() throws IOException {
		this.imageStream.reset();
	}

	@Override
	public boolean markSupported() {
		return true;
	}
}
