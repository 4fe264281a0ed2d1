package com.aspose.python.pdf.internal.imaging.internal.dicom4;

/**
 * A DICOM transfer syntax: its UID, description and the number of the codec that decodes its
 * pixel data (0 uncompressed, 1 JPEG, ...; see TransferSyntaxTable).
 */
public class TransferSyntaxInfo {

	private String uid;
	private String description;
	private int codecType;

	public String getUid() {
		return uid;
	}

	public void setUid(String value) {
		uid = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public int getCodecType() {
		return codecType;
	}

	public void setCodecType(int value) {
		codecType = value;
	}

	/**
	 * Copies the values of another transfer syntax into this one.
	 */
	public void copyFrom(TransferSyntaxInfo other) {
		uid = other.uid;
		description = other.description;
		codecType = other.codecType;
	}
}
