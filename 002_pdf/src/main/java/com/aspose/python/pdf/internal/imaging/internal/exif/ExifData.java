/*
 * Exposes EXIF metadata as typed get/set properties keyed by numeric tag ids, on top of the entry
 * storage and read/write helpers inherited from ExifPropertyBase. Getters look up a tag through
 * base helpers such as getRationalValue or getIntValue, and setters write back through matching
 * helpers, passing -1 as the index argument. The maker note bytes are parsed lazily into a cached
 * DirectoryEntry array, and the parseNeeded flag is set again whenever the maker note, the raw
 * entries or any tag is replaced or removed. Whole numbers go through writeNumericTag, which picks
 * a 16-bit SHORT or a LONG entry by magnitude. Entry groups are addressed by number: -1 for the
 * raw entries and 0 to 2 for the three IFD groups.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.parsers.ExifReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ExifSignedRational;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.ExifShortEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffArrayValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffLongValue;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffUndefinedValue;

public class ExifData extends ExifPropertyBase {
    /**
     * True when makerNoteEntries must be rebuilt from the maker note bytes before it is returned.
     * It starts true so that the first call to getMakerNoteEntries parses.
     */
    private boolean parseNeeded = true;
    /**
     * Cache of the parsed maker note. It is meaningful only while parseNeeded is false, and it
     * holds null when there was no maker note to parse.
     */
    private DirectoryEntry[] makerNoteEntries;
    /**
     * Byte order flag, false by default. getMakerNoteEntries also uses it as the byte order for
     * parsing the maker note.
     */
    private boolean writeBigEndian;

    public ExifData() {
    }

    /**
     * Goes through setRawEntries rather than the base setter, so the maker note cache is marked
     * stale as well as the entries being stored in group -1.
     */
    public ExifData(DirectoryEntry[] rawEntries) {
        setRawEntries(rawEntries);
    }

    /**
     * Fills groups 0, 1 and 2 in that order. parseNeeded is left at its initial true, so the maker
     * note is parsed on first request.
     */
    public ExifData(DirectoryEntry[] ifd0Entries, DirectoryEntry[] ifd1Entries, DirectoryEntry[] ifd2Entries) {
        setIfd0Entries(ifd0Entries);
        setIfd1Entries(ifd1Entries);
        setIfd2Entries(ifd2Entries);
    }

    public boolean getWriteBigEndian() {
        return this.writeBigEndian;
    }

    /**
     * Changing the byte order does not reset parseNeeded, so maker note entries that are already
     * cached keep the byte order they were parsed with until something else invalidates them.
     */
    public void setWriteBigEndian(boolean writeBigEndian) {
        this.writeBigEndian = writeBigEndian;
    }

    public Rational getApertureValue() {
        return getRationalValue(37378);
    }

    public void setApertureValue(Rational value) {
        setRational(37378, value, -1);
    }

    public String getSerialNumber() {
        return getStringValue(42033);
    }

    public void setSerialNumber(String value) {
        setString(42033, value, -1);
    }

    public ExifSignedRational getBrightnessValue() {
        return getSignedRationalValue(37379);
    }

    public void setBrightnessValue(ExifSignedRational value) {
        setSignedRational(37379, value, -1);
    }

    public byte[] getCfaPattern() {
        return getBytesValue(41730);
    }

    public void setCfaPattern(byte[] value) {
        setBytes(41730, value, -1);
    }

    public String getCameraOwnerName() {
        return getStringValue(42032);
    }

    public void setCameraOwnerName(String value) {
        setString(42032, value, -1);
    }

    /**
     * Unlike the other masked getters, the default here is 1 rather than 0. The & 65535 reads the
     * value as an unsigned 16-bit number, so a stored -1 comes back as 65535.
     */
    public int getColorSpace() {
        return getIntValue(40961, 1) & 65535;
    }

    /**
     * The int widens to long for writeNumericTag. Values up to 65535, including negatives, are
     * stored as a SHORT, for example -1 is stored as 65535. Larger values are stored as a LONG.
     */
    public void setColorSpace(int value) {
        writeNumericTag(40961, value, -1);
    }

    public byte[] getComponentsConfiguration() {
        return getBytesValue(37121);
    }

    public void setComponentsConfiguration(byte[] value) {
        setBytes(37121, value, -1);
    }

    public Rational getCompressedBitsPerPixel() {
        return getRationalValue(37122);
    }

    public void setCompressedBitsPerPixel(Rational value) {
        setRational(37122, value, -1);
    }

    public int getContrast() {
        // Same unsigned 16-bit read as the other enumerated tags, with 0 returned when the tag is
        // missing.
        return getIntValue(41992, 0) & 65535;
    }

    public void setContrast(int value) {
        writeNumericTag(41992, value, -1);
    }

    public int getCustomRendered() {
        return getIntValue(41985, 0) & 65535;
    }

    public void setCustomRendered(int value) {
        writeNumericTag(41985, value, -1);
    }

    public String getDateTimeDigitized() {
        return getStringValue(36868);
    }

    public void setDateTimeDigitized(String value) {
        setString(36868, value, -1);
    }

    public String getDateTimeOriginal() {
        return getStringValue(36867);
    }

    public void setDateTimeOriginal(String value) {
        setString(36867, value, -1);
    }

    public byte[] getDeviceSettingDescription() {
        return getBytesValue(41995);
    }

    public void setDeviceSettingDescription(byte[] value) {
        setBytes(41995, value, -1);
    }

    public Rational getDigitalZoomRatio() {
        return getRationalValue(41988);
    }

    public void setDigitalZoomRatio(Rational value) {
        setRational(41988, value, -1);
    }

    public byte[] getExifVersion() {
        return getBytesValue(36864);
    }

    public void setExifVersion(byte[] value) {
        setBytes(36864, value, -1);
    }

    public ExifSignedRational getExposureBiasValue() {
        return getSignedRationalValue(37380);
    }

    public void setExposureBiasValue(ExifSignedRational value) {
        setSignedRational(37380, value, -1);
    }

    public Rational getExposureIndex() {
        return getRationalValue(41493);
    }

    public void setExposureIndex(Rational value) {
        setRational(41493, value, -1);
    }

    public int getExposureMode() {
        return getIntValue(41986, 0) & 65535;
    }

    public void setExposureMode(int value) {
        writeNumericTag(41986, value, -1);
    }

    public int getExposureProgram() {
        return getIntValue(34850, 0) & 65535;
    }

    public void setExposureProgram(int value) {
        writeNumericTag(34850, value, -1);
    }

    public Rational getExposureTime() {
        return getRationalValue(33434);
    }

    public void setExposureTime(Rational value) {
        setRational(33434, value, -1);
    }

    public Rational getFNumber() {
        return getRationalValue(33437);
    }

    public void setFNumber(Rational value) {
        setRational(33437, value, -1);
    }

    public byte getFileSource() {
        byte[] bytes = getBytesValue(41728);
        // A missing tag and an empty byte array both yield 0, so callers cannot tell them apart
        // from a stored zero byte. Only the first byte is returned.
        return ((bytes == null) || (bytes.length <= 0)) ? 0 : bytes[0];
    }

    public void setFileSource(byte value) {
        // Always writes a one-element array, so any extra bytes already stored for this tag are
        // replaced.
        setBytes(41728, new byte[]{value}, -1);
    }

    public int getFlash() {
        return getIntValue(37385, 0) & 65535;
    }

    public void setFlash(int value) {
        writeNumericTag(37385, value, -1);
    }

    public Rational getFlashEnergy() {
        return getRationalValue(41483);
    }

    public void setFlashEnergy(Rational value) {
        setRational(41483, value, -1);
    }

    public byte[] getFlashpixVersion() {
        return getBytesValue(40960);
    }

    public void setFlashpixVersion(byte[] value) {
        setBytes(40960, value, -1);
    }

    public Rational getFocalLength() {
        return getRationalValue(37386);
    }

    public void setFocalLength(Rational value) {
        setRational(37386, value, -1);
    }

    public int getFocalLengthIn35mmFilm() {
        // There is no & 65535 mask here, so the int from getIntValue is returned as read, not as
        // an unsigned 16-bit value.
        return getIntValue(41989, 0);
    }

    public void setFocalLengthIn35mmFilm(int value) {
        writeNumericTag(41989, value, -1);
    }

    public int getFocalPlaneResolutionUnit() {
        return getIntValue(41488, 0) & 65535;
    }

    public void setFocalPlaneResolutionUnit(int value) {
        writeNumericTag(41488, value, -1);
    }

    public Rational getFocalPlaneXResolution() {
        return getRationalValue(41486);
    }

    public void setFocalPlaneXResolution(Rational value) {
        setRational(41486, value, -1);
    }

    public Rational getFocalPlaneYResolution() {
        return getRationalValue(41487);
    }

    public void setFocalPlaneYResolution(Rational value) {
        setRational(41487, value, -1);
    }

    public Rational getGpsAltitude() {
        // The GPS getters and setters use the same base helpers as the other tags, differing only
        // in their small tag ids.
        return getRationalValue(6);
    }

    public void setGpsAltitude(Rational value) {
        setRational(6, value, -1);
    }

    public byte getGpsAltitudeRef() {
        // Reads through getByteArrayValue rather than getBytesValue as the other single-byte
        // getters do. The null-or-empty case still falls back to 0.
        byte[] bytes = getByteArrayValue(5);
        return ((bytes == null) || (bytes.length <= 0)) ? 0 : bytes[0];
    }

    public void setGpsAltitudeRef(byte value) {
        // Writes a one-element array through setByteArray, matching the reader above.
        setByteArray(5, new byte[]{value}, -1);
    }

    public byte[] getGpsAreaInformation() {
        return getBytesValue(28);
    }

    public void setGpsAreaInformation(byte[] value) {
        setBytes(28, value, -1);
    }

    public Rational getGpsDop() {
        return getRationalValue(11);
    }

    public void setGpsDop(Rational value) {
        setRational(11, value, -1);
    }

    public Rational getGpsDestBearing() {
        return getRationalValue(24);
    }

    public void setGpsDestBearing(Rational value) {
        setRational(24, value, -1);
    }

    public String getGpsDestBearingRef() {
        return getStringValue(23);
    }

    public void setGpsDestBearingRef(String value) {
        setString(23, value, -1);
    }

    public Rational getGpsDestDistance() {
        return getRationalValue(26);
    }

    public void setGpsDestDistance(Rational value) {
        setRational(26, value, -1);
    }

    public String getGpsDestDistanceRef() {
        return getStringValue(25);
    }

    public void setGpsDestDistanceRef(String value) {
        setString(25, value, -1);
    }

    public Rational[] getGpsDestLatitude() {
        // Returns the whole rational array for the tag, not only its first element.
        return getRationalsValue(20);
    }

    public void setGpsDestLatitude(Rational[] value) {
        setRationals(20, value, -1);
    }

    public String getGpsDestLatitudeRef() {
        return getStringValue(19);
    }

    public void setGpsDestLatitudeRef(String value) {
        setString(19, value, -1);
    }

    public Rational[] getGpsDestLongitude() {
        return getRationalsValue(22);
    }

    public void setGpsDestLongitude(Rational[] value) {
        setRationals(22, value, -1);
    }

    public String getGpsDestLongitudeRef() {
        return getStringValue(21);
    }

    public void setGpsDestLongitudeRef(String value) {
        setString(21, value, -1);
    }

    public int getGpsDifferential() {
        // Not masked, so the value is returned exactly as getIntValue gives it.
        return getIntValue(30, 0);
    }

    public void setGpsDifferential(int value) {
        writeNumericTag(30, value, -1);
    }

    public Rational getGpsImgDirection() {
        return getRationalValue(17);
    }

    public void setGpsImgDirection(Rational value) {
        setRational(17, value, -1);
    }

    public String getGpsImgDirectionRef() {
        return getStringValue(16);
    }

    public void setGpsImgDirectionRef(String value) {
        setString(16, value, -1);
    }

    public String getGpsDateStamp() {
        return getStringValue(29);
    }

    public void setGpsDateStamp(String value) {
        setString(29, value, -1);
    }

    public Rational[] getGpsLatitude() {
        return getRationalsValue(2);
    }

    public void setGpsLatitude(Rational[] value) {
        setRationals(2, value, -1);
    }

    public String getGpsLatitudeRef() {
        return getStringValue(1);
    }

    public void setGpsLatitudeRef(String value) {
        setString(1, value, -1);
    }

    public Rational[] getGpsLongitude() {
        return getRationalsValue(4);
    }

    public void setGpsLongitude(Rational[] value) {
        setRationals(4, value, -1);
    }

    public String getGpsLongitudeRef() {
        return getStringValue(3);
    }

    public void setGpsLongitudeRef(String value) {
        setString(3, value, -1);
    }

    public String getGpsMapDatum() {
        return getStringValue(18);
    }

    public void setGpsMapDatum(String value) {
        setString(18, value, -1);
    }

    public String getGpsMeasureMode() {
        return getStringValue(10);
    }

    public void setGpsMeasureMode(String value) {
        setString(10, value, -1);
    }

    public byte[] getGpsProcessingMethod() {
        return getBytesValue(27);
    }

    public void setGpsProcessingMethod(byte[] value) {
        setBytes(27, value, -1);
    }

    public String getGpsSatellites() {
        return getStringValue(8);
    }

    public void setGpsSatellites(String value) {
        setString(8, value, -1);
    }

    public Rational getGpsSpeed() {
        return getRationalValue(13);
    }

    public void setGpsSpeed(Rational value) {
        setRational(13, value, -1);
    }

    public String getGpsSpeedRef() {
        return getStringValue(12);
    }

    public void setGpsSpeedRef(String value) {
        setString(12, value, -1);
    }

    public String getGpsStatus() {
        return getStringValue(9);
    }

    public void setGpsStatus(String value) {
        setString(9, value, -1);
    }

    public Rational[] getGpsTimeStamp() {
        return getRationalsValue(7);
    }

    public void setGpsTimeStamp(Rational[] value) {
        setRationals(7, value, -1);
    }

    public String getGpsTrack() {
        return getStringValue(15);
    }

    public void setGpsTrack(String value) {
        setString(15, value, -1);
    }

    public String getGpsTrackRef() {
        return getStringValue(14);
    }

    public void setGpsTrackRef(String value) {
        setString(14, value, -1);
    }

    public byte[] getGpsVersionId() {
        // Read and written through the byte-array helpers, the same pair the altitude reference
        // uses.
        return getByteArrayValue(0);
    }

    public void setGpsVersionId(byte[] value) {
        setByteArray(0, value, -1);
    }

    public int getGainControl() {
        return getIntValue(41991, 0) & 65535;
    }

    public void setGainControl(int value) {
        writeNumericTag(41991, value, -1);
    }

    public Rational getGamma() {
        return getRationalValue(42240);
    }

    public void setGamma(Rational value) {
        setRational(42240, value, -1);
    }

    public long getIsoSpeed() {
        // Returns 0 when the tag is absent, the same default the other long getters in this class
        // use.
        return getLongValue(34867, 0L);
    }

    public void setIsoSpeed(long value) {
        // Only the low 32 bits are stored, the full width of the LONG tag.
        setLong(34867, value & 0xffffffffL, -1);
    }

    public long getIsoSpeedLatitudeYyy() {
        return getLongValue(34868, 0L);
    }

    public void setIsoSpeedLatitudeYyy(long value) {
        // As with the ISO speed setter, only the low 32 bits are kept, so -1L is stored as
        // 4294967295.
        setLong(34868, value & 0xffffffffL, -1);
    }

    public long getIsoSpeedLatitudeZzz() {
        return getLongValue(34869, 0L);
    }

    public void setIsoSpeedLatitudeZzz(long value) {
        setLong(34869, value & 0xffffffffL, -1);
    }

    public long getIsoSpeedRatings() {
        return getLongValue(34855, 0L);
    }

    public void setIsoSpeedRatings(long value) {
        // This setter masks to 16 bits instead of 32, so 70000 is stored as 70000 & 0xffff = 4464.
        setLong(34855, value & 0xffffL, -1);
    }

    public String getImageUniqueId() {
        return getStringValue(42016);
    }

    public void setImageUniqueId(String value) {
        setString(42016, value, -1);
    }

    public String getLensMake() {
        return getStringValue(42035);
    }

    public void setLensMake(String value) {
        setString(42035, value, -1);
    }

    public String getLensModel() {
        return getStringValue(42036);
    }

    public void setLensModel(String value) {
        setString(42036, value, -1);
    }

    public String getLensSerialNumber() {
        return getStringValue(42037);
    }

    public void setLensSerialNumber(String value) {
        setString(42037, value, -1);
    }

    public Rational[] getLensSpecification() {
        return getRationalsValue(42034);
    }

    public void setLensSpecification(Rational[] value) {
        setRationals(42034, value, -1);
    }

    public int getLightSource() {
        return getIntValue(37384, 0) & 65535;
    }

    public void setLightSource(int value) {
        writeNumericTag(37384, value, -1);
    }

    /**
     * The maker note is parsed lazily on first access, using the current writeBigEndian as its
     * byte order. Later reads return the cached array until the maker note or the raw entries
     * change. With no maker note null is returned.
     */
    public DirectoryEntry[] getMakerNoteEntries() {
        if (this.parseNeeded) {
            byte[] makerNote = getMakerNote();
            // ExifReader.parse receives the raw maker note bytes together with the writeBigEndian
            // flag as the byte order.
            this.makerNoteEntries = (makerNote == null) ? null : ExifReader.parse(makerNote, getWriteBigEndian());
            // parseNeeded is cleared only when bytes were found and parsed. With no maker note,
            // the flag stays true so a later call looks again instead of keeping the null result.
            this.parseNeeded = (makerNote == null);
        }
        return this.makerNoteEntries;
    }

    public byte[] getMakerNote() {
        // Returns the stored maker note bytes directly and does not touch the parsed-entry cache.
        return getBytesValue(37500);
    }

    public void setMakerNote(byte[] value) {
        setBytes(37500, value, -1);
        // Invalidates the cache. Without this, getMakerNoteEntries would keep returning entries
        // parsed from the old bytes.
        this.parseNeeded = true;
    }

    public Rational getMaxApertureValue() {
        return getRationalValue(37381);
    }

    public void setMaxApertureValue(Rational value) {
        setRational(37381, value, -1);
    }

    public int getMeteringMode() {
        return getIntValue(37383, 0) & 65535;
    }

    public void setMeteringMode(int value) {
        writeNumericTag(37383, value, -1);
    }

    public byte[] getOecf() {
        return getBytesValue(34856);
    }

    public void setOecf(byte[] value) {
        setBytes(34856, value, -1);
    }

    public long getPixelXDimension() {
        // Accepts the tag in either SHORT or LONG form, matching the two forms that
        // writeNumericTag can produce.
        return getLongTagValue(40962);
    }

    public void setPixelXDimension(long value) {
        // 65535 is stored as a SHORT entry, while 65536 crosses the limit and is stored as a LONG
        // entry.
        writeNumericTag(40962, value, -1);
    }

    public long getPixelYDimension() {
        return getLongTagValue(40963);
    }

    public void setPixelYDimension(long value) {
        writeNumericTag(40963, value, -1);
    }

    public DirectoryEntry[] getRawEntries() {
        // The raw entries live in group -1, separate from the IFD groups 0 to 2.
        return getEntries(-1);
    }

    public void setRawEntries(DirectoryEntry[] value) {
        setEntries(-1, value);
        // The maker note cache is dropped, so the next getMakerNoteEntries call parses whatever
        // maker note tag is readable after the replacement.
        this.parseNeeded = true;
    }

    public long getRecommendedExposureIndex() {
        return getLongValue(34866, 0L);
    }

    public void setRecommendedExposureIndex(long value) {
        setLong(34866, value & 0xffffffffL, -1);
    }

    public String getRelatedSoundFile() {
        return getStringValue(40964);
    }

    public void setRelatedSoundFile(String value) {
        setString(40964, value, -1);
    }

    public int getSaturation() {
        return getIntValue(41993, 0) & 65535;
    }

    public void setSaturation(int value) {
        writeNumericTag(41993, value, -1);
    }

    public int getSceneCaptureType() {
        return getIntValue(41990, 0) & 65535;
    }

    public void setSceneCaptureType(int value) {
        writeNumericTag(41990, value, -1);
    }

    public byte getSceneType() {
        byte[] bytes = getBytesValue(41729);
        // A missing tag and an empty array both read as 0.
        return ((bytes == null) || (bytes.length <= 0)) ? 0 : bytes[0];
    }

    public void setSceneType(byte value) {
        setBytes(41729, new byte[]{value}, -1);
    }

    public int getSensingMethod() {
        return getIntValue(41495, 0) & 65535;
    }

    public void setSensingMethod(int value) {
        writeNumericTag(41495, value, -1);
    }

    public int getSensitivityType() {
        // Not masked, unlike most enumerated tags here.
        return getIntValue(34864, 0);
    }

    public void setSensitivityType(int value) {
        writeNumericTag(34864, value, -1);
    }

    public int getSharpness() {
        // Not masked, so a stored value is returned exactly as getIntValue gives it.
        return getIntValue(41994, 0);
    }

    public void setSharpness(int value) {
        writeNumericTag(41994, value, -1);
    }

    public ExifSignedRational getShutterSpeedValue() {
        return getSignedRationalValue(37377);
    }

    public void setShutterSpeedValue(ExifSignedRational value) {
        setSignedRational(37377, value, -1);
    }

    public byte[] getSpatialFrequencyResponse() {
        return getBytesValue(41484);
    }

    public void setSpatialFrequencyResponse(byte[] value) {
        setBytes(41484, value, -1);
    }

    public String getSpectralSensitivity() {
        return getStringValue(34852);
    }

    public void setSpectralSensitivity(String value) {
        setString(34852, value, -1);
    }

    public long getStandardOutputSensitivity() {
        return getLongValue(34865, 0L);
    }

    public void setStandardOutputSensitivity(long value) {
        // Stores only the low 32 bits of the value.
        setLong(34865, value & 0xffffffffL, -1);
    }

    public int[] getSubjectArea() {
        // Returns the full int array for the tag, so a caller must check its length before
        // indexing.
        return getIntsValue(37396);
    }

    public void setSubjectArea(int[] value) {
        setInts(37396, value, -1);
    }

    public Rational getSubjectDistance() {
        return getRationalValue(37382);
    }

    public void setSubjectDistance(Rational value) {
        setRational(37382, value, -1);
    }

    public int getSubjectDistanceRange() {
        return getIntValue(41996, 0) & 65535;
    }

    public void setSubjectDistanceRange(int value) {
        writeNumericTag(41996, value, -1);
    }

    public int[] getSubjectLocation() {
        return getIntsValue(41492);
    }

    public void setSubjectLocation(int[] value) {
        setInts(41492, value, -1);
    }

    public String getSubSecTime() {
        return getStringValue(37520);
    }

    public void setSubSecTime(String value) {
        setString(37520, value, -1);
    }

    public String getSubSecTimeDigitized() {
        return getStringValue(37522);
    }

    public void setSubSecTimeDigitized(String value) {
        setString(37522, value, -1);
    }

    public String getSubSecTimeOriginal() {
        return getStringValue(37521);
    }

    public void setSubSecTimeOriginal(String value) {
        setString(37521, value, -1);
    }

    public String getUserComment() {
        String result = null;
        // Only an entry of type TiffUndefinedValue is decoded. A missing tag or any other entry
        // type gives null.
        DirectoryEntry entry = getEntry(37510);
        if (entry instanceof TiffUndefinedValue) {
            byte[] bytes = ((TiffUndefinedValue) entry).getData();
            // Decodes all the entry bytes from offset 0 with the default code-page encoding, the
            // same encoding that setUserComment uses when writing.
            result = CodePageEncoding.getDefault().decode(bytes, 0, bytes.length);
        }
        return result;
    }

    public void setUserComment(String value) {
        // A null comment is rejected with ArgumentNullException before any encoding takes place.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Encodes value.length() characters with the default code page, so whether the text
        // survives a round trip depends on that encoding being able to represent it.
        byte[] bytes = CodePageEncoding.getDefault().encode(StringHelper.toCharArray(value), 0, value.length());
        setBytes(37510, bytes, -1);
    }

    public int getWhiteBalance() {
        return getIntValue(41987, 0) & 65535;
    }

    public void setWhiteBalance(int value) {
        writeNumericTag(41987, value, -1);
    }

    public Rational[] getWhitePoint() {
        // Returns the rational array as stored, with no check on its length.
        return getRationalsValue(318);
    }

    public void setWhitePoint(Rational[] value) {
        setRationals(318, value, -1);
    }

    public DirectoryEntry[] getIfd0Entries() {
        // Group 0 is addressed directly by number through the base getEntries. Groups 1 and 2
        // below follow the same pattern.
        return getEntries(0);
    }

    public void setIfd0Entries(DirectoryEntry[] value) {
        // Unlike setRawEntries, this does not mark the maker note cache stale.
        setEntries(0, value);
    }

    public DirectoryEntry[] getIfd1Entries() {
        return getEntries(1);
    }

    public void setIfd1Entries(DirectoryEntry[] value) {
        setEntries(1, value);
    }

    public DirectoryEntry[] getIfd2Entries() {
        return getEntries(2);
    }

    public void setIfd2Entries(DirectoryEntry[] value) {
        setEntries(2, value);
    }

    public void removeTag(int tag) {
        // Because the tag may be the maker note, the cache is invalidated after every removal,
        // whatever the tag.
        removeAt(tag);
        this.parseNeeded = true;
    }

    public void clearTag(int tag) {
        // Behaves exactly like removeTag: the tag is removed and the maker note cache is marked
        // stale.
        removeAt(tag);
        this.parseNeeded = true;
    }

    protected long getLongTagValue(int tag) {
        // Only the first element of a SHORT or LONG entry is used. A missing tag, another entry
        // type or an empty array gives 0.
        DirectoryEntry entry = getEntry(tag);
        long value = 0;
        if ((entry instanceof ExifShortEntry) && (((ExifShortEntry) entry).getInts().length > 0)) {
            // SHORT values are masked to unsigned, so a stored -1 reads as 65535, matching how
            // writeNumericTag masks on the way in.
            value = ((ExifShortEntry) entry).getInts()[0] & 65535L;
        } else if ((entry instanceof TiffLongValue) && (((TiffLongValue) entry).getLongs().length > 0)) {
            // LONG values are returned without a mask.
            value = ((TiffLongValue) entry).getLongs()[0];
        }
        return value;
    }

    // Values that fit in 16 bits are stored as a SHORT entry, larger ones as a LONG entry.
    protected void writeNumericTag(int tag, long value, int index) {
        TiffArrayValue entry;
        // The limit is inclusive, and negative values also take this branch. For example, -2 is
        // masked and stored as the SHORT value 65534.
        if (value <= 65535) {
            ExifShortEntry item = new ExifShortEntry(tag);
            item.setInts(new int[]{(int) (value & 65535L)});
            entry = item;
        } else {
            // Values above 65535 are stored unmasked as a one-element LONG array.
            TiffLongValue item = new TiffLongValue(tag);
            item.setLongs(new long[]{value});
            entry = item;
        }
        // The index argument is passed through unchanged. Every caller in this class passes -1.
        writeTag(entry, index);
    }

}
