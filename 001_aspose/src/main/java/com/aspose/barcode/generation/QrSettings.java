package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

import lombok.Getter;
import lombok.Setter;

/**
 * Contains QR code parameters.
 */
@Setter
public class QrSettings {

	/**
	 * Masking value that indicate the mask pattern used for forcible masking
	 * process.
	 */
	@Getter
	private int maskPattern = 0;

	/**
	 * Gets the QR encode mode. QR encode mode defines how encoder handles string to
	 * generate a QR barcode.
	 */
	@Getter
	@Setter
	private QREncodeMode encodeMode = QREncodeMode.AUTO;

	/**
	 * Gets or sets QR error level.
	 */
	@Getter
	@Setter
	private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;

	/**
	 * Gets or sets the QR version.
	 */
	@Getter
	@Setter
	private QRVersion version = QRVersion.AUTO;

	/**
	 * Gets or sets the micro QR version.
	 */
	@Getter
	@Setter
	private MicroQRVersion microVersion = MicroQRVersion.AUTO;

	/**
	 * Gets or sets the rect micro QR version.
	 */
	@Getter
	@Setter
	private RectMicroQRVersion rectMicroVersion = RectMicroQRVersion.AUTO;

	/**
	 * Starts at 0 until set. The setter never stores 0, so 0 means the setter has never been
	 * called.
	 */
	private float aspectRatio;

	/**
	 * Gets or sets the aspect ratio of the image.
	 */
	public final float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Accepts only strictly positive values. Zero, negatives and NaN throw
	 * IllegalArgumentException and keep the previous value.
	 */
	public final void setAspectRatio(float value) {
		if (value > 0) {
			this.aspectRatio = value;
		} else {
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
	}

	/**
	 * The structured additional information to be placed in a structured barcode
	 * together with QR code.
	 */
	@Getter
	@Setter
	private StructuredAppendInfo structuredAppend;

	/**
	 * The auto size setting of the size of the generated barcode.
	 */
	@Getter
	@Setter
	private boolean autoSize;

	/**
	 * Structured append info starts non-null. hashCode calls its hashCode without a null check.
	 */
	QrSettings() {
		setStructuredAppend(new StructuredAppendInfo());
	}

	@Override
	public String toString() {
		return StringHelper.format("{0}; {1}; {2}; {3}; {4}, {5}", new Object[] { getVersion(), getMicroVersion(),
				getRectMicroVersion(), getEncodeMode(), getErrorLevel(), getAspectRatio() });
	}

	/**
	 * Fields fold in a fixed order with wrapping int arithmetic. Enums contribute their getValue()
	 * codes. Keep the order stable and append new fields at the end.
	 */
	@Override
	public final int hashCode() {
		int rv = 318634489;
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getMaskPattern());
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getEncodeMode().getValue());
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getErrorLevel().getValue());
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getVersion().getValue());
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getMicroVersion().getValue());
		rv = rv * -1521134295 + java.lang.Integer.hashCode(getRectMicroVersion().getValue());
		rv = rv * -1521134295 + java.lang.Float.hashCode(getAspectRatio());
		rv = rv * -1521134295 + getStructuredAppend().hashCode();
		rv = rv * -1521134295 + java.lang.Boolean.hashCode(isAutoSize());

		return rv;
	}
}
