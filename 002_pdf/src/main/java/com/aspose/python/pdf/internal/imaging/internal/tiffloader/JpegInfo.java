package com.aspose.python.pdf.internal.imaging.internal.tiffloader;

import com.aspose.python.pdf.internal.imaging.internal.p731.ColorEntry;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifDirectory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BaseImageSink;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegFrameInfo;

/**
 * Jpeg info.
 *
 */
public class JpegInfo {
	
	/**
	 * Image width.
	 */
	private int width;

	/**
	 * Image height.
	 */
	private int height;

	/**
	 * Image color space.
	 */
	private int colorSpace;

	/**
	 * Base image data decoder.
	 */
	private BaseImageSink scanDecoder;

	/**
	 * Image thumbnail data.
	 */
	private ColorEntry thumbnailData;

	/**
	 * Image color profile data.
	 */
	private ColorEntry colorProfile;

	/**
	 * Frame header.
	 */
	private JpegFrameInfo frameHeader;

	/**
	 * Exif data.
	 */
	private ExifDirectory exifData;

	/**
	 * Image comment.
	 */
	private String comment;

	/**
	 * The decoded image scan components.
	 */
	private ImageInfo scanComponents;

	/**
	 * Gets image width.
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Sets image width.
	 */
	public void setWidth(int value) {
		this.width = value;
	}

	/**
	 * Gets image height.
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Sets image height.
	 */
	public void setHeight(int value) {
		this.height = value;
	}

	/**
	 * Gets image color space.
	 */
	public int getColorSpace() {
		return this.colorSpace;
	}

	/**
	 * Sets image color space.
	 */
	public void setColorSpace(int value) {
		this.colorSpace = value;
	}

	/**
	 * Gets base image data decoder.
	 */
	public BaseImageSink getScanDecoder() {
		return this.scanDecoder;
	}

	/**
	 * Sets base image data decoder.
	 */
	public void setScanDecoder(BaseImageSink value) {
		this.scanDecoder = value;
	}

	/**
	 * Gets image thumbnail data.
	 */
	public ColorEntry getThumbnailData() {
		return this.thumbnailData;
	}

	/**
	 * Sets image thumbnail data.
	 */
	public void setThumbnailData(ColorEntry value) {
		this.thumbnailData = value;
	}

	/**
	 * Gets image color profile data.
	 */
	public ColorEntry getColorProfile() {
		return this.colorProfile;
	}

	/**
	 * Sets image color profile data.
	 */
	public void setColorProfile(ColorEntry value) {
		this.colorProfile = value;
	}

	/**
	 * Gets frame header.
	 */
	public JpegFrameInfo getFrameHeader() {
		return this.frameHeader;
	}

	/**
	 * Sets frame header.
	 */
	public void setFrameHeader(JpegFrameInfo value) {
		this.frameHeader = value;
	}

	/**
	 * Gets Exif data.
	 */
	public ExifDirectory getExifData() {
		return this.exifData;
	}

	/**
	 * Sets Exif data.
	 */
	public void setExifData(ExifDirectory value) {
		this.exifData = value;
	}

	/**
	 * Gets image comment.
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * Sets image comment.
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Gets the decoded image scan components.
	 */
	public ImageInfo getScanComponents() {
		return this.scanComponents;
	}

	/**
	 * Sets the decoded image scan components.
	 */
	public void setScanComponents(ImageInfo value) {
		this.scanComponents = value;
	}
}
