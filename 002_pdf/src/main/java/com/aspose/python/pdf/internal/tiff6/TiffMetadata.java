/*
 * Carries a TiffImage and a frame index so that TiffImageWriter can reuse that frame's options and
 * page number, along with the directory's byte order. It is read-only: no tree is exposed and
 * merging throws. createEmpty and reset both leave the directory null and the index at -1.
 */
package com.aspose.python.pdf.internal.tiff6;

import com.aspose.python.pdf.internal.tiff3.TiffImage;
import com.aspose.python.pdf.internal.tiff3.TiffPage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata{
	private TiffImage directory;
	private int imageIndex = -1;

	private TiffMetadata() {
	}

	TiffMetadata(TiffImage dir, int imageData) {
		this.directory = dir;
		this.imageIndex = imageData;
	}

	public static TiffMetadata createEmpty() {
		return new TiffMetadata();
	}

	public TiffImage getDirectory() {
		return directory;
	}

	/**
	 * Usable only on an instance built with a directory and a frame index within that directory's
	 * frames.
	 */
	public TiffPage getImageData() {
		return directory.getFrames()[imageIndex];
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public Node getAsTree(String formatName) {
		return null;
	}

	@Override
	public void mergeTree(String formatName, Node root)
			throws IIOInvalidTreeException {
		throw new InvalidOperationException("Metadata is readonly");
	}

	@Override
	public void reset() {
		this.directory = null;
		this.imageIndex = -1;
	}
}
