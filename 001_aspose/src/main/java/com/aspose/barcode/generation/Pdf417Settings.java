package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * Contains PDF417 parameters.
 */
@Setter

public class Pdf417Settings {

	/**
	 * Gets or sets PDF417 encode mode, which defines how encoder handles string
	 * to generate a PDF417 barcode.
	 */
	@Getter
	@Setter
	private Pdf417EncodeMode encodeMode = Pdf417EncodeMode.AUTO;

	/**
	 * Gets or sets PDF417 error level.
	 */
	@Getter
	@Setter
	private Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_0;

	/**
	 * Gets or sets whether a compact barcode is generated.
	 */
	@Getter
	@Setter
	private boolean compact;

	/**
	 * Gets or sets the number of columns to encode.
	 */
	@Getter
	@Setter
	private int columns;

	/**
	 * Gets or sets the number of rows to encode.
	 */
	@Getter
	@Setter
	private int rows;

	/**
	 * Starts at 0 until set. The setter never stores 0, so a value of 0 means the setter has never
	 * been called.
	 */
	private float aspectRatio;

	/**
	 * Gets or sets the aspect ratio of the image.
	 */
	public final float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Only strictly positive values are stored. Zero, negatives and NaN fail the check, throw
	 * BarCodeException and leave the previous value in place.
	 */
	public final void setAspectRatio(float value) {
		if (value > 0) {
			this.aspectRatio = value;
		} else {
			throw new BarCodeException("AspectRatio could not be less or equal to zero.");
		}
	}

	/**
	 * Gets or sets the module width in units.
	 */
	@Getter
	@Setter
	private int moduleWidth;

	/**
	 * Gets or sets the module height in units.
	 */
	@Getter
	@Setter
	private int moduleHeight;

	/**
	 * Gets or sets the angle on which the barcode should be rotated.
	 */
	@Getter
	@Setter
	private int rotationAngle;

	/**
	 * Gets or sets the string value of generated barcode.
	 */
	@Getter
	@Setter
	private String text;

	/**
	 * Gets or sets the timestamp of message Encoded in PDF417 barcode.
	 */
	private DotNetDateTime timestamp;

	/**
	 * Sets the timestamp of message Encoded in PDF417 barcode.
	 */
	public final void setTimestamp(LocalDateTime value) {
		timestamp = DotNetDateTime.fromDateTime(value);
	}

	/**
	 * Gets the timestamp of message Encoded in PDF417 barcode.
	 */
	public final LocalDateTime getTimestamp() {
		return timestamp == null ? null : timestamp.getDateTime();
	}

	/**
	 * Gets or sets the string comment of generated barcode. This property can be
	 * used to store any additional optional data.
	 */
	@Getter
	@Setter
	private String comment;

	/**
	 * Gets or sets the string description of generated barcode. This property can
	 * be used to store any additional optional data.
	 */
	@Getter
	@Setter
	private String description;

	/**
	 * Gets or sets the segment index.
	 */
	@Getter
	@Setter
	private int segmentIndex;

	/**
	 * Gets or sets the barcode segment count.
	 */
	@Getter
	@Setter
	private int segmentCount;

	/**
	 * Gets or sets the left row indicator value.
	 */
	@Getter
	@Setter
	private int leftRowIndicator = (0);

	/**
	 * Gets or sets the right row indicator.
	 */
	@Getter
	@Setter
	private int rightRowIndicator = (0);

	/**
	 * Gets or sets the macro terminator.
	 */
	@Getter
	@Setter
	private Pdf417MacroTerminator macroTerminator = Pdf417MacroTerminator.AUTO;

	/**
	 * Gets or sets whether the symbol is truncated.
	 */
	@Getter
	@Setter
	private boolean truncated;

	/**
	 * Gets or sets the macro character to encode.
	 */
	@Getter
	@Setter
	private MacroCharacter macroCharacter = MacroCharacter.NONE;

	/**
	 * Specifies whether to encode the byte character.
	 */
	@Getter
	@Setter
	private boolean byteCompaction;

	/**
	 * Specifies whether to use the Extended Channel Interpretation.
	 */
	@Getter
	@Setter
	private boolean extendedCharset;

	/**
	 * The rotation angle starts at -1 rather than 0; every other numeric field keeps its zero
	 * default.
	 */
	Pdf417Settings() {
		setRotationAngle(-1);
	}

	@Override
	public String toString() {
		// Placeholders {0} to {4} take the array entries in order: columns, rows, aspect ratio,
		// encode mode, error level.
		return StringHelper.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[] { getColumns(), getRows(),
				getAspectRatio(), getEncodeMode(), getErrorLevel() });
	}

	/**
	 * Folds every field into the hash in a fixed order with the same multiplier, wrapping on int
	 * overflow. Reordering lines changes the hash for identical settings, so keep new fields
	 * appended.
	 */
	@Override
	public final int hashCode() {
		int hash = -907737842;

		// Enums contribute their getValue() codes rather than identity hashes, so the hash is the
		// same from run to run.
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getEncodeMode().getValue());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getErrorLevel().getValue());
		hash = hash * -1521134295 + java.lang.Boolean.hashCode(isCompact());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getColumns());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getRows());
		hash = hash * -1521134295 + java.lang.Float.hashCode(getAspectRatio());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getModuleWidth());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getModuleHeight());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getRotationAngle());

		hash = hash * -1521134295 + java.util.Objects.hashCode(getText());
		hash = hash * -1521134295 + java.util.Objects.hashCode(getTimestamp());
		hash = hash * -1521134295 + java.util.Objects.hashCode(getComment());
		hash = hash * -1521134295 + java.util.Objects.hashCode(getDescription());

		hash = hash * -1521134295 + java.lang.Integer.hashCode(getSegmentCount());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getSegmentIndex());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getLeftRowIndicator());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getRightRowIndicator());

		hash = hash * -1521134295 + java.lang.Boolean.hashCode(isTruncated());
		hash = hash * -1521134295 + java.lang.Integer.hashCode(getMacroCharacter().getValue());
		hash = hash * -1521134295 + java.lang.Boolean.hashCode(isByteCompaction());
		hash = hash * -1521134295 + java.lang.Boolean.hashCode(isExtendedCharset());

		return hash;
	}

}
