/*
 * Exposes image metadata tags as typed properties on top of the TagCache base class. Most getters
 * read one numeric tag through the TagCache helper for its type (rational, signed rational,
 * string, int, long, raw bytes or arrays), and each typed setter writes it back with group -1.
 * Whole sets of values can also be loaded or read as TiffDataType arrays, either as one set under
 * group -1 or as groups 0, 1 and 2. The maker note is decoded lazily through DecoderRegistry and
 * cached until setMakerNote replaces it. Pixel dimensions have their own read and write helpers,
 * which choose unsigned short or long array storage by the size of the value.
 */
package com.aspose.python.barcode.internal.metadata;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.decoders2.DecoderRegistry;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiff2.IntRational;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.ArrayTagValue;
import com.aspose.python.barcode.internal.tiffvalue.ByteArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The tag storage is inherited from TagCache. The only state this class adds is the enabled flag
 * and the maker-note decode cache.
 */
public class ImageMetadata extends TagCache {
    public ImageMetadata() {
    }

    /**
     * Loads the array as one set through setEntries, which is group -1, the same group number that
     * every typed setter passes.
     */
    public ImageMetadata(TiffDataType[] sourceEntries) {
        setEntries(sourceEntries);
    }

    /**
     * Fills groups 0, 1 and 2, in that order, from the three arrays. getEntriesGroup0 through
     * getEntriesGroup2 read them back by the same indices.
     */
    public ImageMetadata(TiffDataType[] directoryEntries, TiffDataType[] metadataDirectoryEntries, TiffDataType[] gpsDirectoryEntries) {
        setEntriesGroup0(directoryEntries);
        setEntriesGroup1(metadataDirectoryEntries);
        setEntriesGroup2(gpsDirectoryEntries);
    }

    /**
     * Defaults to false. Only getMakerNoteEntries reads it, passing it to DecoderRegistry.decode,
     * and only when a fresh decode runs, so changing it afterwards does not redo a decode that is
     * already cached.
     */
    private boolean enabled;

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Rational getters delegate to getRational with the tag number alone, and the matching setter
     * passes group -1, as every typed setter in this class does.
     */
    public Rational getApertureValue() {
        return getRational(37378);
    }

    public void setApertureValue(Rational value) {
        setRational(37378, value, -1);
    }

    /**
     * String tags are read through getString2 and written through setString, both keyed by the
     * same tag number (42033 here), so the getter and setter refer to one cache entry.
     */
    public String getBodySerialNumber() {
        return getString2(42033);
    }

    public void setBodySerialNumber(String value) {
        setString(42033, value, -1);
    }

    /**
     * Brightness, exposure bias and shutter speed use getRationalValue and IntRational instead
     * of Rational. EXIF defines these three as signed rationals.
     */
    public IntRational getBrightnessValue() {
        return getRationalValue(37379);
    }

    public void setBrightnessValue(IntRational value) {
        setRationalValue(37379, value, -1);
    }

    /**
     * Raw byte tags are handed to and taken from getRawBytes and setRawBytes as whole arrays. This
     * class does no conversion or length check on them.
     */
    public byte[] getCFAPattern() {
        return getRawBytes(41730);
    }

    public void setCFAPattern(byte[] value) {
        setRawBytes(41730, value, -1);
    }

    public String getCameraOwnerName() {
        return getString2(42032);
    }

    public void setCameraOwnerName(String value) {
        setString(42032, value, -1);
    }

    /**
     * The default passed to getInt is 1 here, whereas every other integer getter in this class
     * defaults to 0, so a missing color space tag starts from 1 before NumberUtil.toInt32.
     */
    public int getColorSpace() {
        return NumberUtil.toInt32(getInt(40961, 1), 8);
    }

    /**
     * Integer setters store the value through setInt as given. Only the getters, and not all of
     * them, route the result through NumberUtil.toInt32.
     */
    public void setColorSpace(int value) {
        setInt(40961, value, -1);
    }

    public byte[] getComponentsConfiguration() {
        return getRawBytes(37121);
    }

    public void setComponentsConfiguration(byte[] value) {
        setRawBytes(37121, value, -1);
    }

    public Rational getCompressedBitsPerPixel() {
        return getRational(37122);
    }

    public void setCompressedBitsPerPixel(Rational value) {
        setRational(37122, value, -1);
    }

    public int getContrast() {
        return NumberUtil.toInt32(getInt(41992, 0), 8);
    }

    public void setContrast(int value) {
        setInt(41992, value, -1);
    }

    public int getCustomRendered() {
        return NumberUtil.toInt32(getInt(41985, 0), 8);
    }

    public void setCustomRendered(int value) {
        setInt(41985, value, -1);
    }

    public String getDateTimeDigitized() {
        return getString2(36868);
    }

    public void setDateTimeDigitized(String value) {
        setString(36868, value, -1);
    }

    public String getDateTimeOriginal() {
        return getString2(36867);
    }

    public void setDateTimeOriginal(String value) {
        setString(36867, value, -1);
    }

    public byte[] getDeviceSettingDescription() {
        return getRawBytes(41995);
    }

    public void setDeviceSettingDescription(byte[] value) {
        setRawBytes(41995, value, -1);
    }

    public Rational getDigitalZoomRatio() {
        return getRational(41988);
    }

    public void setDigitalZoomRatio(Rational value) {
        setRational(41988, value, -1);
    }

    public byte[] getExifVersion() {
        return getRawBytes(36864);
    }

    public void setExifVersion(byte[] value) {
        setRawBytes(36864, value, -1);
    }

    public IntRational getExposureBiasValue() {
        return getRationalValue(37380);
    }

    public void setExposureBiasValue(IntRational value) {
        setRationalValue(37380, value, -1);
    }

    public Rational getExposureIndex() {
        return getRational(41493);
    }

    public void setExposureIndex(Rational value) {
        setRational(41493, value, -1);
    }

    public int getExposureMode() {
        return NumberUtil.toInt32(getInt(41986, 0), 8);
    }

    public void setExposureMode(int value) {
        setInt(41986, value, -1);
    }

    public int getExposureProgram() {
        return NumberUtil.toInt32(getInt(34850, 0), 8);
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
     * Takes only element 0 of the raw byte array, or 0 when the tag is absent or the array is
     * empty. It converts that element with NumberUtil.toInt32 and narrows it back to byte. For a
     * stored array {3, 9}, only the 3 is considered.
     */
    public byte getFileSource() {
        byte[] sources = getRawBytes(41728);
        int source = 0;
        if (sources != null && sources.length > 0) {
            source = NumberUtil.toInt32(sources[0], 6);
        }
        return (byte) source;
    }

    /**
     * Wraps the byte in a one-element array, so that element 0 is exactly what getFileSource reads
     * back.
     */
    public void setFileSource(byte value) {
        setRawBytes(41728, new byte[]{value}, -1);
    }

    public int getFlash() {
        return NumberUtil.toInt32(getInt(37385, 0), 8);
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
        return getRawBytes(40960);
    }

    public void setFlashpixVersion(byte[] value) {
        setRawBytes(40960, value, -1);
    }

    public Rational getFocalLength() {
        return getRational(37386);
    }

    public void setFocalLength(Rational value) {
        setRational(37386, value, -1);
    }

    /**
     * Returned straight from getInt, without the NumberUtil.toInt32 step that most neighbouring
     * integer getters apply.
     */
    public int getFocalLengthIn35mmFilm() {
        return getInt(41989, 0);
    }

    public void setFocalLengthIn35mmFilm(int value) {
        setInt(41989, value, -1);
    }

    public int getFocalPlaneResolutionUnit() {
        return NumberUtil.toInt32(getInt(41488, 0), 8);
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
     * Uses getBytes2 and setBytes rather than the raw-byte helpers. It takes element 0, or 0 when
     * the array is null or empty, and passes it through NumberUtil.toByte.
     */
    public byte getGPSAltitudeRef() {
        byte[] refs = getBytes2(5);
        byte val = refs != null && refs.length > 0 ? refs[0] : 0;
        return NumberUtil.toByte(Byte.valueOf(val), 6);
    }

    /**
     * Stores a one-element array, so element 0 is the reference byte that the getter reads.
     */
    public void setGPSAltitudeRef(byte value) {
        setBytes(5, new byte[]{value}, -1);
    }

    public byte[] getGPSAreaInformation() {
        return getRawBytes(28);
    }

    public void setGPSAreaInformation(byte[] value) {
        setRawBytes(28, value, -1);
    }

    public Rational getGPSDOP() {
        return getRational(11);
    }

    public void setGPSDOP(Rational value) {
        setRational(11, value, -1);
    }

    public Rational getGPSDestBearing() {
        return getRational(24);
    }

    public void setGPSDestBearing(Rational value) {
        setRational(24, value, -1);
    }

    public String getGPSDestBearingRef() {
        return getString2(23);
    }

    public void setGPSDestBearingRef(String value) {
        setString(23, value, -1);
    }

    public Rational getGPSDestDistance() {
        return getRational(26);
    }

    public void setGPSDestDistance(Rational value) {
        setRational(26, value, -1);
    }

    public String getGPSDestDistanceRef() {
        return getString2(25);
    }

    public void setGPSDestDistanceRef(String value) {
        setString(25, value, -1);
    }

    /**
     * Multi-value rational tags go through getRationals and setRationals as whole arrays, and this
     * class does not check the array length.
     */
    public Rational[] getGPSDestLatitude() {
        return getRationals(20);
    }

    public void setGPSDestLatitude(Rational[] value) {
        setRationals(20, value, -1);
    }

    public String getGPSDestLatitudeRef() {
        return getString2(19);
    }

    public void setGPSDestLatitudeRef(String value) {
        setString(19, value, -1);
    }

    public Rational[] getGPSDestLongitude() {
        return getRationals(22);
    }

    public void setGPSDestLongitude(Rational[] value) {
        setRationals(22, value, -1);
    }

    public String getGPSDestLongitudeRef() {
        return getString2(21);
    }

    public void setGPSDestLongitudeRef(String value) {
        setString(21, value, -1);
    }

    /**
     * Like getSensitivityType and getSharpness, this returns getInt's value directly, with 0 as
     * the default.
     */
    public int getGPSDifferential() {
        return getInt(30, 0);
    }

    public void setGPSDifferential(int value) {
        setInt(30, value, -1);
    }

    public Rational getGPSImgDirection() {
        return getRational(17);
    }

    public void setGPSImgDirection(Rational value) {
        setRational(17, value, -1);
    }

    public String getGPSImgDirectionRef() {
        return getString2(16);
    }

    public void setGPSImgDirectionRef(String value) {
        setString(16, value, -1);
    }

    public String getGPSDateStamp() {
        return getString2(29);
    }

    public void setGPSDateStamp(String value) {
        setString(29, value, -1);
    }

    public Rational[] getGPSLatitude() {
        return getRationals(2);
    }

    public void setGPSLatitude(Rational[] value) {
        setRationals(2, value, -1);
    }

    public String getGPSLatitudeRef() {
        return getString2(1);
    }

    public void setGPSLatitudeRef(String value) {
        setString(1, value, -1);
    }

    public Rational[] getGPSLongitude() {
        return getRationals(4);
    }

    public void setGPSLongitude(Rational[] value) {
        setRationals(4, value, -1);
    }

    public String getGPSLongitudeRef() {
        return getString2(3);
    }

    public void setGPSLongitudeRef(String value) {
        setString(3, value, -1);
    }

    public String getGPSMapDatum() {
        return getString2(18);
    }

    public void setGPSMapDatum(String value) {
        setString(18, value, -1);
    }

    public String getGPSMeasureMode() {
        return getString2(10);
    }

    public void setGPSMeasureMode(String value) {
        setString(10, value, -1);
    }

    public byte[] getGPSProcessingMethod() {
        return getRawBytes(27);
    }

    public void setGPSProcessingMethod(byte[] value) {
        setRawBytes(27, value, -1);
    }

    public String getGPSSatellites() {
        return getString2(8);
    }

    public void setGPSSatellites(String value) {
        setString(8, value, -1);
    }

    public Rational getGPSSpeed() {
        return getRational(13);
    }

    public void setGPSSpeed(Rational value) {
        setRational(13, value, -1);
    }

    public String getGPSSpeedRef() {
        return getString2(12);
    }

    public void setGPSSpeedRef(String value) {
        setString(12, value, -1);
    }

    public String getGPSStatus() {
        return getString2(9);
    }

    public void setGPSStatus(String value) {
        setString(9, value, -1);
    }

    public Rational[] getGPSTimeStamp() {
        return getRationals(7);
    }

    public void setGPSTimeStamp(Rational[] value) {
        setRationals(7, value, -1);
    }

    public String getGPSTrack() {
        return getString2(15);
    }

    public void setGPSTrack(String value) {
        setString(15, value, -1);
    }

    public String getGPSTrackRef() {
        return getString2(14);
    }

    public void setGPSTrackRef(String value) {
        setString(14, value, -1);
    }

    /**
     * Read and written with getBytes2 and setBytes, the same pair that the GPS altitude reference
     * uses, not the raw-byte helpers.
     */
    public byte[] getGPSVersionID() {
        return getBytes2(0);
    }

    public void setGPSVersionID(byte[] value) {
        setBytes(0, value, -1);
    }

    public int getGainControl() {
        return NumberUtil.toInt32(getInt(41991, 0), 8);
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

    /**
     * Long getters default to 0L when the tag is missing.
     */
    public long getISOSpeed() {
        return getLong(34867, 0L);
    }

    /**
     * Before setLong, the value passes through NumberUtil.toUInt16 and then NumberUtil.toUInt32,
     * so what gets stored is the result of that chain rather than the long as given. The latitude,
     * recommended exposure index and standard output sensitivity setters use the same chain.
     */
    public void setISOSpeed(long value) {
        setLong(34867, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    public long getISOSpeedLatitudeYYY() {
        return getLong(34868, 0L);
    }

    public void setISOSpeedLatitudeYYY(long value) {
        setLong(34868, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    public long getISOSpeedLatitudeZZZ() {
        return getLong(34869, 0L);
    }

    public void setISOSpeedLatitudeZZZ(long value) {
        setLong(34869, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    public long getISOSpeedRatings() {
        return getLong(34855, 0L);
    }

    public void setISOSpeedRatings(long value) {
        setLong(34855, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    public String getImageUniqueID() {
        return getString2(42016);
    }

    public void setImageUniqueID(String value) {
        setString(42016, value, -1);
    }

    public String getLensMake() {
        return getString2(42035);
    }

    public void setLensMake(String value) {
        setString(42035, value, -1);
    }

    public String getLensModel() {
        return getString2(42036);
    }

    public void setLensModel(String value) {
        setString(42036, value, -1);
    }

    public String getLensSerialNumber() {
        return getString2(42037);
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
        return NumberUtil.toInt32(getInt(37384, 0), 8);
    }

    public void setLightSource(int value) {
        setInt(37384, value, -1);
    }

    /**
     * Entries from the last maker-note decode. It is null until a decode has run.
     */
    private TiffDataType[] makerNoteEntries;
    /**
     * True until a decode succeeds and again after each setMakerNote. It stops getMakerNoteEntries
     * from decoding the same bytes on every call.
     */
    private boolean needsDecode = true;

    /**
     * Decodes only when the flag is set and maker-note bytes exist. With no maker note, it returns
     * the cache unchanged (null if nothing was ever decoded) and leaves the flag set, so a maker
     * note added later is still decoded. Changes to the maker-note tag made through setEntries,
     * setValues or removeEntry leave the flag as it is, so only setMakerNote forces a new decode.
     */
    public TiffDataType[] getMakerNoteEntries() {
        if (needsDecode && getMakerNote() != null) {
            makerNoteEntries = DecoderRegistry.decode(getMakerNote(), getEnabled());
            needsDecode = false;
        }

        return makerNoteEntries;
    }

    public byte[] getMakerNote() {
        return getRawBytes(37500);
    }

    /**
     * The flag is set after the new bytes are stored. Without it, getMakerNoteEntries would keep
     * returning entries decoded from the previous bytes.
     */
    public void setMakerNote(byte[] value) {
        setRawBytes(37500, value, -1);
        needsDecode = true;
    }

    public Rational getMaxApertureValue() {
        return getRational(37381);
    }

    public void setMaxApertureValue(Rational value) {
        setRational(37381, value, -1);
    }

    public int getMeteringMode() {
        return NumberUtil.toInt32(getInt(37383, 0), 8);
    }

    public void setMeteringMode(int value) {
        setInt(37383, value, -1);
    }

    public byte[] getOECF() {
        return getRawBytes(34856);
    }

    public void setOECF(byte[] value) {
        setRawBytes(34856, value, -1);
    }

    /**
     * Uses readLongTag rather than getLong, so it accepts either the unsigned short or the long
     * array storage that writeLongTag may have chosen.
     */
    public long getPixelXDimension() {
        return readLongTag(40962);
    }

    /**
     * writeLongTag decides the storage type from the size of the value, and the group is -1, as in
     * the other setters.
     */
    public void setPixelXDimension(long value) {
        writeLongTag(40962, value, -1);
    }

    public long getPixelYDimension() {
        return readLongTag(40963);
    }

    public void setPixelYDimension(long value) {
        writeLongTag(40963, value, -1);
    }

    /**
     * Bulk access to group -1, the same group number that every typed setter and the single-array
     * constructor use.
     */
    public TiffDataType[] getEntries() {
        return getValues(-1);
    }

    public void setEntries(TiffDataType[] value) {
        setValues(-1, value);
    }

    public long getRecommendedExposureIndex() {
        return getLong(34866, 0L);
    }

    /**
     * Same toUInt16-then-toUInt32 chain as setISOSpeed before the value is stored.
     */
    public void setRecommendedExposureIndex(long value) {
        setLong(34866, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    public String getRelatedSoundFile() {
        return getString2(40964);
    }

    public void setRelatedSoundFile(String value) {
        setString(40964, value, -1);
    }

    public int getSaturation() {
        return NumberUtil.toInt32(getInt(41993, 0), 8);
    }

    public void setSaturation(int value) {
        setInt(41993, value, -1);
    }

    public int getSceneCaptureType() {
        return NumberUtil.toInt32(getInt(41990, 0), 8);
    }

    public void setSceneCaptureType(int value) {
        setInt(41990, value, -1);
    }

    /**
     * Same first-byte rule as getFileSource, giving 0 when the tag is absent or empty, but the
     * byte is returned without any NumberUtil conversion.
     */
    public byte getSceneType() {
        byte[] types = getRawBytes(41729);
        return types != null && types.length > 0 ? types[0] : 0;
    }

    public void setSceneType(byte value) {
        setRawBytes(41729, new byte[]{value}, -1);
    }

    public int getSensingMethod() {
        return NumberUtil.toInt32(getInt(41495, 0), 8);
    }

    public void setSensingMethod(int value) {
        setInt(41495, value, -1);
    }

    /**
     * Returned from getInt without the NumberUtil.toInt32 step, with a default of 0.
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

    public IntRational getShutterSpeedValue() {
        return getRationalValue(37377);
    }

    public void setShutterSpeedValue(IntRational value) {
        setRationalValue(37377, value, -1);
    }

    public byte[] getSpatialFrequencyResponse() {
        return getRawBytes(41484);
    }

    public void setSpatialFrequencyResponse(byte[] value) {
        setRawBytes(41484, value, -1);
    }

    public String getSpectralSensitivity() {
        return getString2(34852);
    }

    public void setSpectralSensitivity(String value) {
        setString(34852, value, -1);
    }

    public long getStandardOutputSensitivity() {
        return getLong(34865, 0L);
    }

    public void setStandardOutputSensitivity(long value) {
        setLong(34865, NumberUtil.toUInt32(Integer.valueOf(NumberUtil.toUInt16(Long.valueOf(value), 10)), 8), -1);
    }

    /**
     * Integer array tags go through getInts and setInts as whole arrays, with no length check in
     * this class.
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
        return NumberUtil.toInt32(getInt(41996, 0), 8);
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

    public String getSubSecTime() {
        return getString2(37520);
    }

    public void setSubSecTime(String value) {
        setString(37520, value, -1);
    }

    public String getSubSecTimeOriginal() {
        return getString2(37521);
    }

    public void setSubSecTimeOriginal(String value) {
        setString(37521, value, -1);
    }

    public String getSubSecTimeDigitized() {
        return getString2(37522);
    }

    public void setSubSecTimeDigitized(String value) {
        setString(37522, value, -1);
    }

    /**
     * Returns null unless the cached value is a ByteArrayValue. In that case, every byte from
     * getValue8, from index 0 to its length, is decoded as ASCII, and nothing is trimmed.
     */
    public String getUserComment() {
        String result = null;
        TiffDataType value = getValue(37510);
        if (NumberUtil.isInstance(value, ByteArrayValue.class)) {
            byte[] bytes = ((ByteArrayValue) value).getValue8();
            result = Encoding.getASCII().getString(bytes, 0, bytes.length);
        }
    
        return result;
    }

    /**
     * A null value is rejected with ArgumentNullException before any encoding. Otherwise, the full
     * string length is encoded as ASCII and stored through setRawBytes. The getter decodes it back
     * only when the cache holds it as a ByteArrayValue.
     */
    public void setUserComment(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        byte[] commentBytes = Encoding.getASCII().getBytes(StringHelper.toCharArray(value), 0, value.length());
        setRawBytes(37510, commentBytes, -1);
    }

    public int getWhiteBalance() {
        return NumberUtil.toInt32(getInt(41987, 0), 8);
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

    /**
     * Groups 0 to 2 are the ones the three-array constructor fills, in directory, metadata and GPS
     * order.
     */
    public TiffDataType[] getEntriesGroup0() {
        return getValues(0);
    }

    public void setEntriesGroup0(TiffDataType[] value) {
        setValues(0, value);
    }

    public TiffDataType[] getEntriesGroup1() {
        return getValues(1);
    }

    public void setEntriesGroup1(TiffDataType[] value) {
        setValues(1, value);
    }

    public TiffDataType[] getEntriesGroup2() {
        return getValues(2);
    }

    public void setEntriesGroup2(TiffDataType[] value) {
        setValues(2, value);
    }

    /**
     * removeEntry and deleteEntry both call TagCache.remove with the tag id and behave the same.
     */
    public void removeEntry(int tagId) {
        remove(tagId);
    }

    public void deleteEntry(int tagId) {
        remove(tagId);
    }

    /**
     * Returns element 0 of an unsigned short array value, widened through NumberUtil.toUInt32, or
     * element 0 of a LongTagValue. Any other value type, a missing value or an empty array gives
     * 0. For example, an unsigned short array {640, 480} reads as 640.
     */
    protected long readLongTag(int tag) {
        long result = 0;
        TiffDataType value = getValue(tag);
        // Each branch checks that the length is above 0 before indexing element 0, so an empty
        // array falls through to the default of 0 instead of throwing.
        if (NumberUtil.isInstance(value, UnsignedShortArrayValue.class) && NumberUtil.asType(value, UnsignedShortArrayValue.class).getValue7().length > 0) {
            result = NumberUtil.toUInt32(((UnsignedShortArrayValue) value).getValue7()[0], 8);
        } else if (NumberUtil.isInstance(value, LongTagValue.class) && NumberUtil.asType(value, LongTagValue.class).getValues().length > 0) {
            result = ((LongTagValue) value).getValues()[0];
        }
        return result;
    }

    // Values that fit in 16 bits are stored as an unsigned short array, larger ones as a long array.
    protected void writeLongTag(int tag, long value, int group) {
        ArrayTagValue tagValue;
        // For example, 65535 passes the check and is stored as a one-element unsigned short array,
        // while 65536 fails it and goes into a LongTagValue holding 65536. readLongTag handles
        // both forms.
        if (NumberUtil.toUInt32(value, 10) <= NumberUtil.toUInt16(Integer.valueOf(65535), 8)) {
            UnsignedShortArrayValue ushortArrayValue = new UnsignedShortArrayValue(tag);
            ushortArrayValue.setValue(new int[]{NumberUtil.toUInt16(Long.valueOf(value), 10)});
            tagValue = ushortArrayValue;
        } else {
            LongTagValue longTagValue = new LongTagValue(tag);
            longTagValue.setValues(new long[]{value});
            tagValue = longTagValue;
        }

        // Both branches build a new one-element array value for the tag and hand it to store with
        // the caller's group. The pixel dimension setters pass -1.
        store(tagValue, group);
    }
}
