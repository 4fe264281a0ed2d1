/*
 * Gives typed get and set access to tag values held by the inherited ImageTagCache. Most
 * properties map to one fixed numeric tag id and delegate to the base class's typed helpers for
 * strings, rationals, signed rationals, ints, longs, undefined bytes and arrays, passing -1 as the
 * offset. Item arrays are reached by slot: -1 holds the main items, and 0, 1 and 2 hold the three
 * children arrays. Maker-note bytes are parsed lazily by MakerNoteParser into a cached array,
 * guarded by a dirty flag that setMakerNote raises and getParsedItems clears. Pixel dimensions go
 * through readLong and writeProperty, which choose an unsigned short or unsigned int entry by the
 * size of the value.
 */
package com.aspose.python.pdf.internal.exif2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.makernote.MakerNoteParser;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff3.SignedRational;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.ByteArrayValue;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;
import com.aspose.python.pdf.internal.tiff4.ValueEntry;

/**
 * The base class supplies getValue, setValue, removeTag, getItemsAt/setItemsAt and the typed
 * get/set helpers that every property here calls.
 */
public class ExifProperties extends ImageTagCache {
	/**
	 * No items are set here; makerNoteChanged starts true, so the first getParsedItems call parses
	 * any maker note present by then.
	 */
	public ExifProperties() {
	}

	/**
	 * Stores the array in slot -1, the same slot getItems reads and setItems writes.
	 */
	public ExifProperties(TiffDataType[] items) {
		setItems(items);
	}

	/**
	 * Fills child slots 0, 1 and 2 in that order; the main slot -1 is not touched by this
	 * constructor.
	 */
	public ExifProperties(TiffDataType[] children0, TiffDataType[] children1, TiffDataType[] children2) {
		setChildren0(children0);
		setChildren1(children1);
		setChildren2(children2);
	}

	// Set when the maker note changes, so the parsed items are rebuilt on next access.
	private boolean makerNoteChanged = true;
	/**
	 * Holds the last MakerNoteParser result; it stays null until getParsedItems first finds a
	 * maker note.
	 */
	private TiffDataType[] parsedMakerNote;
	/**
	 * Passed to MakerNoteParser.parse, but changing it does not raise makerNoteChanged, so a new
	 * value only affects the first parse or a parse triggered by a later setMakerNote.
	 */
	private boolean flagged;

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean value) {
		flagged = value;
	}

	/**
	 * Each getter and its setter share one tag id and one typed helper, so a value written through
	 * a setter reads back through the matching getter.
	 */
	public Rational getApertureValue() {
		return getRational(37378);
	}

	/**
	 * Every single-tag setter in this class passes -1 as the offset, the same number used as the
	 * slot for the main items.
	 */
	public void setApertureValue(Rational value) {
		setRational(37378, value, -1);
	}

	public String getSerialNumber() {
		return getString(42033);
	}

	public void setSerialNumber(String value) {
		setString(42033, value, -1);
	}

	public SignedRational getBrightnessValue() {
		return getSignedRational(37379);
	}

	public void setBrightnessValue(SignedRational value) {
		setSignedRational(37379, value, -1);
	}

	public byte[] getCfaPattern() {
		return getUndefined(41730);
	}

	public void setCfaPattern(byte[] value) {
		setUndefined(41730, value, -1);
	}

	public String getBodySerialNumber() {
		return getString(42032);
	}

	public void setBodySerialNumber(String value) {
		setString(42032, value, -1);
	}

	/**
	 * Defaults to 1 when the tag is missing, whereas the other int getters here default to 0; the
	 * result then passes through TypeHelper.toInt.
	 */
	public int getColorSpace() {
		return TypeHelper.toInt(getInt(40961, 1), 8);
	}

	public void setColorSpace(int value) {
		setInt(40961, value, -1);
	}

	public byte[] getComponentsConfiguration() {
		return getUndefined(37121);
	}

	public void setComponentsConfiguration(byte[] value) {
		setUndefined(37121, value, -1);
	}

	public Rational getCompressedBitsPerPixel() {
		return getRational(37122);
	}

	public void setCompressedBitsPerPixel(Rational value) {
		setRational(37122, value, -1);
	}

	public int getContrast() {
		return TypeHelper.toInt(getInt(41992, 0), 8);
	}

	public void setContrast(int value) {
		setInt(41992, value, -1);
	}

	public int getCustomRendered() {
		return TypeHelper.toInt(getInt(41985, 0), 8);
	}

	public void setCustomRendered(int value) {
		setInt(41985, value, -1);
	}

	public String getDateTimeDigitized() {
		return getString(36868);
	}

	public void setDateTimeDigitized(String value) {
		setString(36868, value, -1);
	}

	public String getDateTimeOriginal() {
		return getString(36867);
	}

	public void setDateTimeOriginal(String value) {
		setString(36867, value, -1);
	}

	public byte[] getDeviceSettingDescription() {
		return getUndefined(41995);
	}

	public void setDeviceSettingDescription(byte[] value) {
		setUndefined(41995, value, -1);
	}

	public Rational getDigitalZoomRatio() {
		return getRational(41988);
	}

	public void setDigitalZoomRatio(Rational value) {
		setRational(41988, value, -1);
	}

	public byte[] getExifVersion() {
		return getUndefined(36864);
	}

	public void setExifVersion(byte[] value) {
		setUndefined(36864, value, -1);
	}

	public SignedRational getExposureBiasValue() {
		return getSignedRational(37380);
	}

	public void setExposureBiasValue(SignedRational value) {
		setSignedRational(37380, value, -1);
	}

	public Rational getExposureIndex() {
		return getRational(41493);
	}

	public void setExposureIndex(Rational value) {
		setRational(41493, value, -1);
	}

	public int getExposureMode() {
		return TypeHelper.toInt(getInt(41986, 0), 8);
	}

	public void setExposureMode(int value) {
		setInt(41986, value, -1);
	}

	public int getExposureProgram() {
		return TypeHelper.toInt(getInt(34850, 0), 8);
	}

	public void setExposureProgram(int value) {
		setInt(34850, value, -1);
	}

	public Rational getExposureTime() {
		return getRational(33434);
	}

	public void setExposureTime(Rational value) {
		setRational(33434, value, -1);
	}

	public Rational getFNumber() {
		return getRational(33437);
	}

	public void setFNumber(Rational value) {
		setRational(33437, value, -1);
	}

	/**
	 * Only the first stored byte is used, and a missing or empty value yields 0. That byte goes
	 * through TypeHelper.toInt and is then narrowed back to byte.
	 */
	public byte getFileSource() {
		byte[] value = getUndefined(41728);
		int b = 0;
		if (value != null && value.length > 0) {
			b = TypeHelper.toInt(value[0], 6);
		}

		return (byte) b;
	}

	/**
	 * Wraps the byte in a one-element array, so getFileSource reads it back from index 0.
	 */
	public void setFileSource(byte value) {
		setUndefined(41728, new byte[]{value}, -1);
	}

	public int getFlash() {
		return TypeHelper.toInt(getInt(37385, 0), 8);
	}

	public void setFlash(int value) {
		setInt(37385, value, -1);
	}

	public Rational getFlashEnergy() {
		return getRational(41483);
	}

	public void setFlashEnergy(Rational value) {
		setRational(41483, value, -1);
	}

	public byte[] getFlashpixVersion() {
		return getUndefined(40960);
	}

	public void setFlashpixVersion(byte[] value) {
		setUndefined(40960, value, -1);
	}

	public Rational getFocalLength() {
		return getRational(37386);
	}

	public void setFocalLength(Rational value) {
		setRational(37386, value, -1);
	}

	/**
	 * Returns getInt directly, without the TypeHelper.toInt pass that most other int getters
	 * apply.
	 */
	public int getFocalLengthIn35mmFilm() {
		return getInt(41989, 0);
	}

	public void setFocalLengthIn35mmFilm(int value) {
		setInt(41989, value, -1);
	}

	public int getFocalPlaneResolutionUnit() {
		return TypeHelper.toInt(getInt(41488, 0), 8);
	}

	public void setFocalPlaneResolutionUnit(int value) {
		setInt(41488, value, -1);
	}

	public Rational getFocalPlaneXResolution() {
		return getRational(41486);
	}

	public void setFocalPlaneXResolution(Rational value) {
		setRational(41486, value, -1);
	}

	public Rational getFocalPlaneYResolution() {
		return getRational(41487);
	}

	public void setFocalPlaneYResolution(Rational value) {
		setRational(41487, value, -1);
	}

	public Rational getJpegInterchangeFormat() {
		return getRational(6);
	}

	public void setJpegInterchangeFormat(Rational value) {
		setRational(6, value, -1);
	}

	/**
	 * Reads tag 5 through getBytes rather than getUndefined and takes the first byte, or 0 when
	 * the value is absent or empty. It then converts that byte with TypeHelper.toByte.
	 */
	public byte getFlagByte() {
		byte[] value = getBytes(5);
		byte b = 0;
		if (value != null && value.length > 0) {
			b = value[0];
		}

		return TypeHelper.toByte(Byte.valueOf(b), 6);
	}

	/**
	 * Stored as a one-element array through setBytes, which matches the getBytes read in
	 * getFlagByte.
	 */
	public void setFlagByte(byte value) {
		setBytes(5, new byte[]{value}, -1);
	}

	public byte[] getTag28Bytes() {
		return getUndefined(28);
	}

	public void setTag28Bytes(byte[] value) {
		setUndefined(28, value, -1);
	}

	public Rational getTag11() {
		return getRational(11);
	}

	public void setTag11(Rational value) {
		setRational(11, value, -1);
	}

	public Rational getTag24() {
		return getRational(24);
	}

	public void setTag24(Rational value) {
		setRational(24, value, -1);
	}

	public String getTag23() {
		return getString(23);
	}

	public void setTag23(String value) {
		setString(23, value, -1);
	}

	public Rational getTag26() {
		return getRational(26);
	}

	public void setTag26(Rational value) {
		setRational(26, value, -1);
	}

	public String getTag25() {
		return getString(25);
	}

	public void setTag25(String value) {
		setString(25, value, -1);
	}

	/**
	 * Tags 20, 22, 2, 4 and 7 go through getRationals and setRationals as arrays, while the other
	 * low ids are single rationals, strings, bytes or an int.
	 */
	public Rational[] getTag20() {
		return getRationals(20);
	}

	public void setTag20(Rational[] value) {
		setRationals(20, value, -1);
	}

	public String getTag19() {
		return getString(19);
	}

	public void setTag19(String value) {
		setString(19, value, -1);
	}

	public Rational[] getTag22() {
		return getRationals(22);
	}

	public void setTag22(Rational[] value) {
		setRationals(22, value, -1);
	}

	public String getTag21() {
		return getString(21);
	}

	public void setTag21(String value) {
		setString(21, value, -1);
	}

	public int getTag30() {
		return getInt(30, 0);
	}

	public void setTag30(int value) {
		setInt(30, value, -1);
	}

	public Rational getTag17() {
		return getRational(17);
	}

	public void setTag17(Rational value) {
		setRational(17, value, -1);
	}

	public String getTag16() {
		return getString(16);
	}

	public void setTag16(String value) {
		setString(16, value, -1);
	}

	public String getTag29() {
		return getString(29);
	}

	public void setTag29(String value) {
		setString(29, value, -1);
	}

	public Rational[] getTag2() {
		return getRationals(2);
	}

	public void setTag2(Rational[] value) {
		setRationals(2, value, -1);
	}

	public String getTag1() {
		return getString(1);
	}

	public void setTag1(String value) {
		setString(1, value, -1);
	}

	public Rational[] getTag4() {
		return getRationals(4);
	}

	public void setTag4(Rational[] value) {
		setRationals(4, value, -1);
	}

	public String getTag3() {
		return getString(3);
	}

	public void setTag3(String value) {
		setString(3, value, -1);
	}

	public String getTag18() {
		return getString(18);
	}

	public void setTag18(String value) {
		setString(18, value, -1);
	}

	public String getTag10() {
		return getString(10);
	}

	public void setTag10(String value) {
		setString(10, value, -1);
	}

	public byte[] getTag27() {
		return getUndefined(27);
	}

	public void setTag27(byte[] value) {
		setUndefined(27, value, -1);
	}

	public String getTag8() {
		return getString(8);
	}

	public void setTag8(String value) {
		setString(8, value, -1);
	}

	public Rational getTag13() {
		return getRational(13);
	}

	public void setTag13(Rational value) {
		setRational(13, value, -1);
	}

	public String getTag12() {
		return getString(12);
	}

	public void setTag12(String value) {
		setString(12, value, -1);
	}

	public String getTag9() {
		return getString(9);
	}

	public void setTag9(String value) {
		setString(9, value, -1);
	}

	public Rational[] getTag7() {
		return getRationals(7);
	}

	public void setTag7(Rational[] value) {
		setRationals(7, value, -1);
	}

	public String getTag15() {
		return getString(15);
	}

	public void setTag15(String value) {
		setString(15, value, -1);
	}

	public String getTag14() {
		return getString(14);
	}

	public void setTag14(String value) {
		setString(14, value, -1);
	}

	/**
	 * Tag 0 uses getBytes and setBytes like tag 5, not the undefined-bytes helpers.
	 */
	public byte[] getGpsVersionId() {
		return getBytes(0);
	}

	public void setGpsVersionId(byte[] value) {
		setBytes(0, value, -1);
	}

	public int getGainControl() {
		return TypeHelper.toInt(getInt(41991, 0), 8);
	}

	public void setGainControl(int value) {
		setInt(41991, value, -1);
	}

	public Rational getGamma() {
		return getRational(42240);
	}

	public void setGamma(Rational value) {
		setRational(42240, value, -1);
	}

	public long getIsoSpeed() {
		return getLong(34867, 0L);
	}

	public void setIsoSpeed(long value) {
		// The long is converted with TypeHelper.toUnsignedInt and back with
		// TypeHelper.objectToLong before setLong stores it. Every long setter except the
		// pixel-dimension setters uses this same chain.
		setLong(34867, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	public long getIsoSpeedLatitudeYyy() {
		return getLong(34868, 0L);
	}

	public void setIsoSpeedLatitudeYyy(long value) {
		setLong(34868, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	public long getIsoSpeedLatitudeZzz() {
		return getLong(34869, 0L);
	}

	public void setIsoSpeedLatitudeZzz(long value) {
		setLong(34869, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	public long getIsoSpeedRatings() {
		return getLong(34855, 0L);
	}

	public void setIsoSpeedRatings(long value) {
		setLong(34855, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	public String getImageUniqueId() {
		return getString(42016);
	}

	public void setImageUniqueId(String value) {
		setString(42016, value, -1);
	}

	public String getLensMake() {
		return getString(42035);
	}

	public void setLensMake(String value) {
		setString(42035, value, -1);
	}

	public String getLensModel() {
		return getString(42036);
	}

	public void setLensModel(String value) {
		setString(42036, value, -1);
	}

	public String getLensSerialNumber() {
		return getString(42037);
	}

	public void setLensSerialNumber(String value) {
		setString(42037, value, -1);
	}

	public Rational[] getLensSpecification() {
		return getRationals(42034);
	}

	public void setLensSpecification(Rational[] value) {
		setRationals(42034, value, -1);
	}

	public int getLightSource() {
		return TypeHelper.toInt(getInt(37384, 0), 8);
	}

	public void setLightSource(int value) {
		setInt(37384, value, -1);
	}

	/**
	 * Parses only when the dirty flag is set and a maker note exists, then clears the flag, so
	 * repeated calls reuse parsedMakerNote. With no maker note the parse is skipped, the flag
	 * stays set, and the field keeps its last value, which is null before any parse.
	 */
	public TiffDataType[] getParsedItems() {
		if (makerNoteChanged && getMakerNote() != null) {
			// isFlagged is read at this moment, so set the flag before the parse that should use
			// it.
			parsedMakerNote = MakerNoteParser.parse(getMakerNote(), isFlagged());
			makerNoteChanged = false;
		}

		return parsedMakerNote;
	}

	public byte[] getMakerNote() {
		return getUndefined(37500);
	}

	public void setMakerNote(byte[] value) {
		setUndefined(37500, value, -1);
		// The flag is raised after the write, so the next getParsedItems call parses the bytes now
		// stored.
		makerNoteChanged = true;
	}

	public Rational getMaxApertureValue() {
		return getRational(37381);
	}

	public void setMaxApertureValue(Rational value) {
		setRational(37381, value, -1);
	}

	public int getMeteringMode() {
		return TypeHelper.toInt(getInt(37383, 0), 8);
	}

	public void setMeteringMode(int value) {
		setInt(37383, value, -1);
	}

	public byte[] getOecf() {
		return getUndefined(34856);
	}

	public void setOecf(byte[] value) {
		setUndefined(34856, value, -1);
	}

	/**
	 * Uses readLong rather than getLong because writeProperty may have stored either a short entry
	 * or an int entry for this tag.
	 */
	public long getPixelXDimension() {
		return readLong(40962);
	}

	public void setPixelXDimension(long value) {
		writeProperty(40962, value, -1);
	}

	public long getPixelYDimension() {
		return readLong(40963);
	}

	public void setPixelYDimension(long value) {
		writeProperty(40963, value, -1);
	}

	/**
	 * Slot -1 holds the main items; the children accessors use slots 0, 1 and 2 of the same
	 * getItemsAt/setItemsAt pair.
	 */
	public TiffDataType[] getItems() {
		return getItemsAt(-1);
	}

	public void setItems(TiffDataType[] value) {
		setItemsAt(-1, value);
	}

	public long getRecommendedExposureIndex() {
		return getLong(34866, 0L);
	}

	public void setRecommendedExposureIndex(long value) {
		setLong(34866, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	public String getRelatedSoundFile() {
		return getString(40964);
	}

	public void setRelatedSoundFile(String value) {
		setString(40964, value, -1);
	}

	public int getSaturation() {
		return TypeHelper.toInt(getInt(41993, 0), 8);
	}

	public void setSaturation(int value) {
		setInt(41993, value, -1);
	}

	public int getSceneCaptureType() {
		return TypeHelper.toInt(getInt(41990, 0), 8);
	}

	public void setSceneCaptureType(int value) {
		setInt(41990, value, -1);
	}

	/**
	 * Follows the same first-byte rule as getFileSource, returning 0 when the value is missing or
	 * empty. Here the byte is returned without a TypeHelper conversion.
	 */
	public byte getSceneType() {
		byte b = 0;
		byte[] value = getUndefined(41729);
		if (value != null && value.length > 0) {
			b = value[0];
		}

		return b;
	}

	public void setSceneType(byte value) {
		setUndefined(41729, new byte[]{value}, -1);
	}

	public int getSensingMethod() {
		return TypeHelper.toInt(getInt(41495, 0), 8);
	}

	public void setSensingMethod(int value) {
		setInt(41495, value, -1);
	}

	/**
	 * Like getSharpness below, it returns getInt with a default of 0 and skips the
	 * TypeHelper.toInt pass.
	 */
	public int getSensitivityType() {
		return getInt(34864, 0);
	}

	public void setSensitivityType(int value) {
		setInt(34864, value, -1);
	}

	public int getSharpness() {
		return getInt(41994, 0);
	}

	public void setSharpness(int value) {
		setInt(41994, value, -1);
	}

	public SignedRational getShutterSpeedValue() {
		return getSignedRational(37377);
	}

	public void setShutterSpeedValue(SignedRational value) {
		setSignedRational(37377, value, -1);
	}

	public byte[] getSpatialFrequencyResponse() {
		return getUndefined(41484);
	}

	public void setSpatialFrequencyResponse(byte[] value) {
		setUndefined(41484, value, -1);
	}

	public String getSpectralSensitivity() {
		return getString(34852);
	}

	public void setSpectralSensitivity(String value) {
		setString(34852, value, -1);
	}

	public long getStandardOutputSensitivity() {
		return getLong(34865, 0L);
	}

	public void setStandardOutputSensitivity(long value) {
		setLong(34865, TypeHelper.objectToLong(Integer.valueOf(TypeHelper.toUnsignedInt(Long.valueOf(value), 10)), 8), -1);
	}

	/**
	 * Read and written as int arrays through getInts and setInts, as getSubjectLocation also is.
	 */
	public int[] getSubjectArea() {
		return getInts(37396);
	}

	public void setSubjectArea(int[] value) {
		setInts(37396, value, -1);
	}

	public Rational getSubjectDistance() {
		return getRational(37382);
	}

	public void setSubjectDistance(Rational value) {
		setRational(37382, value, -1);
	}

	public int getSubjectDistanceRange() {
		return TypeHelper.toInt(getInt(41996, 0), 8);
	}

	public void setSubjectDistanceRange(int value) {
		setInt(41996, value, -1);
	}

	public int[] getSubjectLocation() {
		return getInts(41492);
	}

	public void setSubjectLocation(int[] value) {
		setInts(41492, value, -1);
	}

	public String getSubsecTime() {
		return getString(37520);
	}

	public void setSubsecTime(String value) {
		setString(37520, value, -1);
	}

	public String getSubsecTimeDigitized() {
		return getString(37522);
	}

	public void setSubsecTimeDigitized(String value) {
		setString(37522, value, -1);
	}

	public String getSubsecTimeOriginal() {
		return getString(37521);
	}

	public void setSubsecTimeOriginal(String value) {
		setString(37521, value, -1);
	}

	/**
	 * Only a ByteArrayValue entry is decoded; a missing tag or any other entry type returns null.
	 */
	public String getUserComment() {
		TiffDataType entry = getValue(37510);
		String ret = null;
		if (TypeHelper.isOfType(entry, ByteArrayValue.class)) {
			byte[] bytes = ((ByteArrayValue) entry).getValues();
			// Decodes every stored byte as ASCII, from offset 0 to the array length, with no
			// prefix stripped.
			ret = CodePageEncoding.getAscii().getString(bytes, 0, bytes.length);
		}

		return ret;
	}

	public void setUserComment(String value) {
		// A null value is rejected before any encoding, so the tag is left unchanged.
		if (value == null) {
			throw new ArgumentNullException2("value");
		}

		// Encodes all value.length characters as ASCII, and the resulting bytes are stored through
		// setUndefined.
		byte[] bytes = CodePageEncoding.getAscii().getBytes(StringHelper.toCharArray(value), 0, value.length());
		setUndefined(37510, bytes, -1);
	}

	public int getWhiteBalance() {
		return TypeHelper.toInt(getInt(41987, 0), 8);
	}

	public void setWhiteBalance(int value) {
		setInt(41987, value, -1);
	}

	public Rational[] getWhitePoint() {
		return getRationals(318);
	}

	public void setWhitePoint(Rational[] value) {
		setRationals(318, value, -1);
	}

	public TiffDataType[] getChildren0() {
		return getItemsAt(0);
	}

	public void setChildren0(TiffDataType[] value) {
		setItemsAt(0, value);
	}

	public TiffDataType[] getChildren1() {
		return getItemsAt(1);
	}

	public void setChildren1(TiffDataType[] value) {
		setItemsAt(1, value);
	}

	public TiffDataType[] getChildren2() {
		return getItemsAt(2);
	}

	public void setChildren2(TiffDataType[] value) {
		setItemsAt(2, value);
	}

	/**
	 * No index is stored; the argument is handed to removeTag, the same call setItemCount makes.
	 */
	public void setItemIndex(int value) {
		removeTag(value);
	}

	/**
	 * Behaves the same as setItemIndex: the value goes to removeTag.
	 */
	public void setItemCount(int value) {
		removeTag(value);
	}

	/**
	 * Returns the first value of an unsigned short or unsigned int array entry, the two forms
	 * writeProperty creates. A missing tag, an empty array or any other entry type gives 0.
	 */
	protected long readLong(int id) {
		TiffDataType entry = getValue(id);
		long ret = 0L;
		if (TypeHelper.isOfType(entry, UnsignedShortArrayEntry.class)
				&& TypeHelper.asType(entry, UnsignedShortArrayEntry.class).getValues().length > 0) {
			// Short values pass through TypeHelper.toLong, while the int entry's values are read
			// as long and returned without conversion.
			ret = TypeHelper.toLong(((UnsignedShortArrayEntry) entry).getValues()[0], 8);
		} else if (TypeHelper.isOfType(entry, UnsignedIntArrayEntry.class)
				&& TypeHelper.asType(entry, UnsignedIntArrayEntry.class).getValues().length > 0) {
			ret = ((UnsignedIntArrayEntry) entry).getValues()[0];
		}

		return ret;
	}

	// Stores the value as a short entry when it fits in 16 bits, otherwise as an int entry.
	protected void writeProperty(int id, long value, int offset) {
		ValueEntry entry;
		// At the boundary, 65535 takes the short branch and 65536 takes the int branch; the limit
		// is 65535 passed through TypeHelper.toUnsignedInt. For example, 640 becomes a short entry
		// and 70000 becomes an int entry.
		if (TypeHelper.toLong(value, 10) <= TypeHelper.toUnsignedInt(Integer.valueOf(65535), 8)) {
			UnsignedShortArrayEntry shortEntry = new UnsignedShortArrayEntry(id);
			// The long is narrowed with TypeHelper.toUnsignedInt to fit the int[] that the short
			// entry holds.
			shortEntry.setValues(new int[]{TypeHelper.toUnsignedInt(Long.valueOf(value), 10)});
			entry = shortEntry;
		} else {
			UnsignedIntArrayEntry intEntry = new UnsignedIntArrayEntry(id);
			// Larger values keep their full long in the int entry, and readLong returns that long
			// without conversion.
			intEntry.setValues(new long[]{value});
			entry = intEntry;
		}

		// Both branches build a new entry carrying the id, and setValue stores it at the given
		// offset, which is -1 when called from the pixel setters.
		setValue(entry, offset);
	}
}
