/*
 * Exposes EXIF and GPS fields as typed getters and setters, each of which passes one fixed tag
 * number to a read or write helper inherited from ExifDirectory. Every setter here passes -1 as
 * the last argument. The raw entry set is read and written at index -1, and separate entry sets
 * can be held at indices 0, 1 and 2. The maker note (tag 37500) is handled in steps. setMakerNote
 * marks it changed, getEntries then parses the bytes into TIFF entries through
 * TiffDirectoryReader, and getMakerNoteItems decodes those entries with MakerNoteDecoder, keyed by
 * the Make string. setRawEntries and removeTag drop the parsed entries, so getEntries falls back
 * to whatever is stored under tag 37500.
 */
package com.aspose.python.pdf.internal.exif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette2.ColorTableBuffer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.decoders.TiffDirectoryReader;
import com.aspose.python.pdf.internal.imaging.internal.makernotes.MakerNoteDecoder;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tifftags.TiffValue;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.SRational;

public class ExifData
        extends ExifDirectory {
    /**
     * Set by setMakerNote and cleared once loadMakerNoteEntries has run, so the maker note bytes
     * are parsed at most once per change.
     */
    private boolean makerNoteChanged;
    /**
     * Entries parsed from the maker note bytes. This stays null until a changed maker note has
     * been parsed, and setRawEntries and removeTag reset it to null.
     */
    private TiffTag[] makerNoteEntries;
    /**
     * Last result of MakerNoteDecoder. A later parse that finds no Make or no entries leaves the
     * previous array in place rather than clearing it.
     */
    private KeyValuePair[] makerNoteItems;
    /**
     * Guards getMakerNoteItems against decoding again. setMakerNote and loadMakerNoteEntries reset
     * it to false.
     */
    private boolean makerNoteItemsLoaded;
    /**
     * Only stored and returned here; nothing else in this class reads or changes it.
     */
    private boolean dirty;
    private com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader binaryReader;

    /**
     * Starts with no entries. Maker note state begins unchanged, so getEntries falls back to the
     * stored tag 37500 until setMakerNote is called.
     */
    public ExifData() {
    }

    /**
     * The reader of the file the directories were read from (TiffImageLoader hands it on with a
     * frame's EXIF entries).
     */
    public void setBinaryReader(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader value) {
        this.binaryReader = value;
    }

    /**
     * Places the given tags in the raw entry set (index -1), the same set that getRawEntries
     * returns.
     */
    public ExifData(TiffTag[] tiffTagArr) {
        setRawEntries(tiffTagArr);
    }

    /**
     * Fills the three per-directory entry sets in order: the first array at index 0, the second at
     * 1 and the third at 2.
     */
    public ExifData(TiffTag[] tiffTagArr, TiffTag[] tiffTagArr2, TiffTag[] tiffTagArr3) {
        setIfd0Entries(tiffTagArr);
        setIfd1Entries(tiffTagArr2);
        setIfd2Entries(tiffTagArr3);
    }

    /**
     * Plain flag accessor. The tag setters below do not touch it.
     */
    public boolean getDirty() {
        return this.dirty;
    }

    public void setDirty(boolean z) {
        this.dirty = z;
    }

    public final String getMake() {
        return getString(271);
    }

    /**
     * Writing Make also changes what parseMakerNoteItems passes to MakerNoteDecoder, but cached
     * items are not rebuilt until the loaded flag is cleared.
     */
    public final void setMake(String str) {
        setString(271, str, -1);
    }

    /**
     * Reads tag 37378 through getSRational, and the result is typed Rational.
     */
    public Rational getApertureValue() {
        return getSRational(37378);
    }

    public void setApertureValue(Rational rational) {
        setSRational(37378, rational, -1);
    }

    public String getBodySerialNumber() {
        return getString(42033);
    }

    public void setBodySerialNumber(String str) {
        setString(42033, str, -1);
    }

    /**
     * Reads tag 37379 through getRational, and the result is typed SRational. The setter below
     * writes through the matching setRational.
     */
    public SRational getBrightnessValue() {
        return getRational(37379);
    }

    public void setBrightnessValue(SRational sRational) {
        setRational(37379, sRational, -1);
    }

    /**
     * Returns the raw bytes of the undefined-type tag 41730, without interpreting them.
     */
    public byte[] getCfaPattern() {
        return getUndefined(41730);
    }

    public void setCfaPattern(byte[] bArr) {
        setUndefined(41730, bArr, -1);
    }

    public String getCameraOwnerName() {
        return getString(42032);
    }

    public void setCameraOwnerName(String str) {
        setString(42032, str, -1);
    }

    /**
     * Unlike the other int getters here, this one passes 1 rather than 0 as the second argument of
     * getInt.
     */
    public int getColorSpace() {
        return getInt(40961, 1);
    }

    public void setColorSpace(int i) {
        setInt(40961, i, -1);
    }

    public byte[] getComponentsConfiguration() {
        return getUndefined(37121);
    }

    public void setComponentsConfiguration(byte[] bArr) {
        setUndefined(37121, bArr, -1);
    }

    public Rational getCompressedBitsPerPixel() {
        return getSRational(37122);
    }

    public void setCompressedBitsPerPixel(Rational rational) {
        setSRational(37122, rational, -1);
    }

    public int getContrast() {
        return getInt(41992, 0);
    }

    public void setContrast(int i) {
        setInt(41992, i, -1);
    }

    public int getCustomRendered() {
        return getInt(41985, 0);
    }

    public void setCustomRendered(int i) {
        setInt(41985, i, -1);
    }

    public String getDateTimeDigitized() {
        return getString(36868);
    }

    public void setDateTimeDigitized(String str) {
        setString(36868, str, -1);
    }

    public String getDateTimeOriginal() {
        return getString(36867);
    }

    public void setDateTimeOriginal(String str) {
        setString(36867, str, -1);
    }

    public byte[] getDeviceSettingDescription() {
        return getUndefined(41995);
    }

    public void setDeviceSettingDescription(byte[] bArr) {
        setUndefined(41995, bArr, -1);
    }

    public Rational getDigitalZoomRatio() {
        return getSRational(41988);
    }

    public void setDigitalZoomRatio(Rational rational) {
        setSRational(41988, rational, -1);
    }

    public byte[] getExifVersion() {
        return getUndefined(36864);
    }

    public void setExifVersion(byte[] bArr) {
        setUndefined(36864, bArr, -1);
    }

    public SRational getExposureBiasValue() {
        return getRational(37380);
    }

    public void setExposureBiasValue(SRational sRational) {
        setRational(37380, sRational, -1);
    }

    public Rational getExposureIndex() {
        return getSRational(41493);
    }

    public void setExposureIndex(Rational rational) {
        setSRational(41493, rational, -1);
    }

    public int getExposureMode() {
        return getInt(41986, 0);
    }

    public void setExposureMode(int i) {
        setInt(41986, i, -1);
    }

    public int getExposureProgram() {
        return getInt(34850, 0);
    }

    public void setExposureProgram(int i) {
        setInt(34850, i, -1);
    }

    public Rational getExposureTime() {
        return getSRational(33434);
    }

    public void setExposureTime(Rational rational) {
        setSRational(33434, rational, -1);
    }

    public Rational getFNumber() {
        return getSRational(33437);
    }

    public void setFNumber(Rational rational) {
        setSRational(33437, rational, -1);
    }

    /**
     * Takes only the first byte of tag 41728 and returns 0 when the tag is missing or empty.
     */
    public byte getFileSource() {
        byte[] undefined = getUndefined(41728);
        // Masking with 255 and casting back to byte leaves the bit pattern unchanged: a stored
        // 0xFF becomes 255 and then byte -1 again.
        return (byte) ((undefined == null || undefined.length <= 0) ? 0 : undefined[0] & 255);
    }

    /**
     * Stores a one-byte array, which is the length getFileSource reads back.
     */
    public void setFileSource(byte b) {
        setUndefined(41728, new byte[]{b}, -1);
    }

    public int getFlash() {
        return getInt(37385, 0);
    }

    public void setFlash(int i) {
        setInt(37385, i, -1);
    }

    public Rational getFlashEnergy() {
        return getSRational(41483);
    }

    public void setFlashEnergy(Rational rational) {
        setSRational(41483, rational, -1);
    }

    public byte[] getFlashpixVersion() {
        return getUndefined(40960);
    }

    public void setFlashpixVersion(byte[] bArr) {
        setUndefined(40960, bArr, -1);
    }

    public Rational getFocalLength() {
        return getSRational(37386);
    }

    public void setFocalLength(Rational rational) {
        setSRational(37386, rational, -1);
    }

    public int getFocalLengthIn35mmFilm() {
        return getInt(41989, 0);
    }

    public void setFocalLengthIn35mmFilm(int i) {
        setInt(41989, i, -1);
    }

    public int getFocalPlaneResolutionUnit() {
        return getInt(41488, 0);
    }

    public void setFocalPlaneResolutionUnit(int i) {
        setInt(41488, i, -1);
    }

    public Rational getFocalPlaneXResolution() {
        return getSRational(41486);
    }

    public void setFocalPlaneXResolution(Rational rational) {
        setSRational(41486, rational, -1);
    }

    public Rational getFocalPlaneYResolution() {
        return getSRational(41487);
    }

    public void setFocalPlaneYResolution(Rational rational) {
        setSRational(41487, rational, -1);
    }

    /**
     * GPS tags use small numbers (0 to 30 here) and go through the same helpers as the EXIF tags,
     * with no separate directory argument on the getter.
     */
    public Rational getGpsAltitude() {
        return getSRational(6);
    }

    public void setGpsAltitude(Rational rational) {
        setSRational(6, rational, -1);
    }

    /**
     * Reads tag 5 with getBytes rather than getUndefined, returning its first byte, or 0 when the
     * tag is absent or empty.
     */
    public byte getGpsAltitudeRef() {
        byte b;
        byte[] bytes = getBytes(5);
        if (bytes == null || bytes.length <= 0) {
            b = 0;
        } else {
            b = bytes[0];
        }
        return b;
    }

    /**
     * Wraps the single byte in an array so that getGpsAltitudeRef can read it back as element 0.
     */
    public void setGpsAltitudeRef(byte b) {
        setBytes(5, new byte[]{b}, -1);
    }

    public byte[] getGpsAreaInformation() {
        return getUndefined(28);
    }

    public void setGpsAreaInformation(byte[] bArr) {
        setUndefined(28, bArr, -1);
    }

    public Rational getGpsDop() {
        return getSRational(11);
    }

    public void setGpsDop(Rational rational) {
        setSRational(11, rational, -1);
    }

    public Rational getGpsDestBearing() {
        return getSRational(24);
    }

    public void setGpsDestBearing(Rational rational) {
        setSRational(24, rational, -1);
    }

    public String getGpsDestBearingRef() {
        return getString(23);
    }

    public void setGpsDestBearingRef(String str) {
        setString(23, str, -1);
    }

    public Rational getGpsDestDistance() {
        return getSRational(26);
    }

    public void setGpsDestDistance(Rational rational) {
        setSRational(26, rational, -1);
    }

    public String getGpsDestDistanceRef() {
        return getString(25);
    }

    public void setGpsDestDistanceRef(String str) {
        setString(25, str, -1);
    }

    /**
     * Returns every rational stored under tag 20 as an array rather than a single value. Latitude,
     * longitude, timestamp and lens specification are handled the same way.
     */
    public Rational[] getGpsDestLatitude() {
        return getSRationals(20);
    }

    public void setGpsDestLatitude(Rational[] rationalArr) {
        setSRationals(20, rationalArr, -1);
    }

    public String getGpsDestLatitudeRef() {
        return getString(19);
    }

    public void setGpsDestLatitudeRef(String str) {
        setString(19, str, -1);
    }

    public Rational[] getGpsDestLongitude() {
        return getSRationals(22);
    }

    public void setGpsDestLongitude(Rational[] rationalArr) {
        setSRationals(22, rationalArr, -1);
    }

    public String getGpsDestLongitudeRef() {
        return getString(21);
    }

    public void setGpsDestLongitudeRef(String str) {
        setString(21, str, -1);
    }

    public int getGpsDifferential() {
        return getInt(30, 0);
    }

    public void setGpsDifferential(int i) {
        setInt(30, i, -1);
    }

    public Rational getGpsImgDirection() {
        return getSRational(17);
    }

    public void setGpsImgDirection(Rational rational) {
        setSRational(17, rational, -1);
    }

    public String getGpsImgDirectionRef() {
        return getString(16);
    }

    public void setGpsImgDirectionRef(String str) {
        setString(16, str, -1);
    }

    public String getGpsDateStamp() {
        return getString(29);
    }

    public void setGpsDateStamp(String str) {
        setString(29, str, -1);
    }

    public Rational[] getGpsLatitude() {
        return getSRationals(2);
    }

    public void setGpsLatitude(Rational[] rationalArr) {
        setSRationals(2, rationalArr, -1);
    }

    public String getGpsLatitudeRef() {
        return getString(1);
    }

    public void setGpsLatitudeRef(String str) {
        setString(1, str, -1);
    }

    public Rational[] getGpsLongitude() {
        return getSRationals(4);
    }

    public void setGpsLongitude(Rational[] rationalArr) {
        setSRationals(4, rationalArr, -1);
    }

    public String getGpsLongitudeRef() {
        return getString(3);
    }

    public void setGpsLongitudeRef(String str) {
        setString(3, str, -1);
    }

    public String getGpsMapDatum() {
        return getString(18);
    }

    public void setGpsMapDatum(String str) {
        setString(18, str, -1);
    }

    public String getGpsMeasureMode() {
        return getString(10);
    }

    public void setGpsMeasureMode(String str) {
        setString(10, str, -1);
    }

    public byte[] getGpsProcessingMethod() {
        return getUndefined(27);
    }

    public void setGpsProcessingMethod(byte[] bArr) {
        setUndefined(27, bArr, -1);
    }

    public String getGpsSatellites() {
        return getString(8);
    }

    public void setGpsSatellites(String str) {
        setString(8, str, -1);
    }

    public Rational getGpsSpeed() {
        return getSRational(13);
    }

    public void setGpsSpeed(Rational rational) {
        setSRational(13, rational, -1);
    }

    public String getGpsSpeedRef() {
        return getString(12);
    }

    public void setGpsSpeedRef(String str) {
        setString(12, str, -1);
    }

    public String getGpsStatus() {
        return getString(9);
    }

    public void setGpsStatus(String str) {
        setString(9, str, -1);
    }

    public Rational[] getGpsTimeStamp() {
        return getSRationals(7);
    }

    public void setGpsTimeStamp(Rational[] rationalArr) {
        setSRationals(7, rationalArr, -1);
    }

    /**
     * Tag 15 is read and written as a string here, unlike the other GPS angle values, which go
     * through the rational helpers.
     */
    public String getGpsTrack() {
        return getString(15);
    }

    public void setGpsTrack(String str) {
        setString(15, str, -1);
    }

    public String getGpsTrackRef() {
        return getString(14);
    }

    public void setGpsTrackRef(String str) {
        setString(14, str, -1);
    }

    /**
     * Uses getBytes and setBytes for tag 0, the same pair as the altitude reference, not the
     * undefined-type helpers.
     */
    public byte[] getGpsVersionId() {
        return getBytes(0);
    }

    public void setGpsVersionId(byte[] bArr) {
        setBytes(0, bArr, -1);
    }

    public int getGainControl() {
        return getInt(41991, 0);
    }

    public void setGainControl(int i) {
        setInt(41991, i, -1);
    }

    public Rational getGamma() {
        return getSRational(42240);
    }

    public void setGamma(Rational rational) {
        setSRational(42240, rational, -1);
    }

    /**
     * Reads through getLong with 0 as the second argument. The matching setter keeps only the low
     * 32 bits.
     */
    public long getIsoSpeedLatitudeYyy() {
        return getLong(34867, 0);
    }

    public void setIsoSpeedLatitudeYyy(long j) {
        // Only the low 32 bits of j are kept, the full width of the LONG tag.
        setLong(34867, j & 4294967295L, -1);
    }

    public long getIsoSpeedLatitudeZzz() {
        return getLong(34868, 0);
    }

    public void setIsoSpeedLatitudeZzz(long j) {
        // Only the low 32 bits of j are kept, the full width of the LONG tag.
        setLong(34868, j & 4294967295L, -1);
    }

    public long getIsoSpeed() {
        return getLong(34869, 0);
    }

    public void setIsoSpeed(long j) {
        // Only the low 32 bits of j are kept, the full width of the LONG tag.
        setLong(34869, j & 4294967295L, -1);
    }

    public long getIsoSpeedRatings() {
        return getLong(34855, 0);
    }

    /**
     * For example, setIsoSpeedRatings(70000) stores 4464, because 70000 & 65535 = 70000 - 65536;
     * the final & 4294967295L keeps the result non-negative.
     */
    public void setIsoSpeedRatings(long j) {
        // Truncated to the low 16 bits, the width of the SHORT ISO speed ratings tag.
        setLong(34855, (int) (j & 65535L) & 4294967295L, -1);
    }

    public String getImageUniqueId() {
        return getString(42016);
    }

    public void setImageUniqueId(String str) {
        setString(42016, str, -1);
    }

    public String getLensMake() {
        return getString(42035);
    }

    public void setLensMake(String str) {
        setString(42035, str, -1);
    }

    public String getLensModel() {
        return getString(42036);
    }

    public void setLensModel(String str) {
        setString(42036, str, -1);
    }

    public String getLensSerialNumber() {
        return getString(42037);
    }

    public void setLensSerialNumber(String str) {
        setString(42037, str, -1);
    }

    public Rational[] getLensSpecification() {
        return getSRationals(42034);
    }

    public void setLensSpecification(Rational[] rationalArr) {
        setSRationals(42034, rationalArr, -1);
    }

    public int getLightSource() {
        return getInt(37384, 0);
    }

    public void setLightSource(int i) {
        setInt(37384, i, -1);
    }

    /**
     * Prefers entries parsed from the current maker note bytes. If none have been parsed, it
     * returns the color table of a ColorTableBuffer stored under tag 37500, or null.
     */
    public TiffTag[] getEntries() {
        TiffTag[] entries = loadMakerNoteEntries();
        return entries == null ? getStoredMakerNoteEntries() : entries;
    }

    public byte[] getMakerNote() {
        return getUndefined(37500);
    }

    /**
     * Order matters here. The bytes are written first, and then the flags are set so that the next
     * getEntries parses them and the next getMakerNoteItems decodes again.
     */
    public void setMakerNote(byte[] bArr) {
        setUndefined(37500, bArr, -1);
        this.makerNoteChanged = true;
        this.makerNoteItemsLoaded = false;
    }

    public final KeyValuePair[] getMakerNoteItems() {
        // The loaded flag is set even when nothing was decoded. With no Make or no entries, no
        // items are produced, and parsing is not retried until a new maker note is set, which
        // clears the flag.
        if (!this.makerNoteItemsLoaded) {
            // parseMakerNoteItems calls getEntries, which may reset makerNoteItemsLoaded to false,
            // so the flag must be set only after parsing returns.
            parseMakerNoteItems();
            this.makerNoteItemsLoaded = true;
        }
        return this.makerNoteItems;
    }

    public Rational getMaxApertureValue() {
        return getSRational(37381);
    }

    public void setMaxApertureValue(Rational rational) {
        setSRational(37381, rational, -1);
    }

    public int getMeteringMode() {
        return getInt(37383, 0);
    }

    public void setMeteringMode(int i) {
        setInt(37383, i, -1);
    }

    public byte[] getOecf() {
        return getUndefined(34856);
    }

    public void setOecf(byte[] bArr) {
        setUndefined(34856, bArr, -1);
    }

    /**
     * Accepts the tag whether it is stored as SHORT or as LONG, and returns 0 when it is neither
     * or has no values.
     */
    public long getPixelXDimension() {
        return getLongTag(40962);
    }

    /**
     * Picks SHORT or LONG storage from the size of j. For example, 4000 is stored as SHORT and
     * 70000 as LONG.
     */
    public void setPixelXDimension(long j) {
        setLongTag(40962, j, -1);
    }

    public long getPixelYDimension() {
        return getLongTag(40963);
    }

    public void setPixelYDimension(long j) {
        setLongTag(40963, j, -1);
    }

    /**
     * Index -1 is the set filled by the one-argument constructor and by setRawEntries.
     */
    public TiffTag[] getRawEntries() {
        return getValues(-1);
    }

    public void setRawEntries(TiffTag[] tiffTagArr) {
        setValues(-1, tiffTagArr);
        // Parsed maker note entries are dropped, so getEntries falls back to the stored tag 37500
        // until setMakerNote is called again.
        this.makerNoteEntries = null;
    }

    public long getStandardOutputSensitivity() {
        return getLong(34866, 0);
    }

    public void setStandardOutputSensitivity(long j) {
        // Only the low 32 bits of j are kept, the full width of the LONG tag.
        setLong(34866, j & 4294967295L, -1);
    }

    public String getRelatedSoundFile() {
        return getString(40964);
    }

    public void setRelatedSoundFile(String str) {
        setString(40964, str, -1);
    }

    public int getSaturation() {
        return getInt(41993, 0);
    }

    public void setSaturation(int i) {
        setInt(41993, i, -1);
    }

    public int getSceneCaptureType() {
        return getInt(41990, 0);
    }

    public void setSceneCaptureType(int i) {
        setInt(41990, i, -1);
    }

    /**
     * Returns the first byte of undefined tag 41729, or 0 when it is absent or empty.
     */
    public byte getSceneType() {
        byte b;
        byte[] undefined = getUndefined(41729);
        if (undefined == null || undefined.length <= 0) {
            b = 0;
        } else {
            b = undefined[0];
        }
        return b;
    }

    public void setSceneType(byte b) {
        setUndefined(41729, new byte[]{b}, -1);
    }

    public int getSensingMethod() {
        return getInt(41495, 0);
    }

    public void setSensingMethod(int i) {
        setInt(41495, i, -1);
    }

    public int getSensitivityType() {
        return getInt(34864, 0);
    }

    public void setSensitivityType(int i) {
        setInt(34864, i, -1);
    }

    public int getSharpness() {
        return getInt(41994, 0);
    }

    public void setSharpness(int i) {
        setInt(41994, i, -1);
    }

    public SRational getShutterSpeedValue() {
        return getRational(37377);
    }

    public void setShutterSpeedValue(SRational sRational) {
        setRational(37377, sRational, -1);
    }

    public byte[] getSpatialFrequencyResponse() {
        return getUndefined(41484);
    }

    public void setSpatialFrequencyResponse(byte[] bArr) {
        setUndefined(41484, bArr, -1);
    }

    public String getSpectralSensitivity() {
        return getString(34852);
    }

    public void setSpectralSensitivity(String str) {
        setString(34852, str, -1);
    }

    public long getRecommendedExposureIndex() {
        return getLong(34865, 0);
    }

    public void setRecommendedExposureIndex(long j) {
        // Only the low 32 bits of j are kept, the full width of the LONG tag.
        setLong(34865, j & 4294967295L, -1);
    }

    /**
     * Returns all ints of tag 37396, so the array length follows whatever was stored. The same
     * applies to the subject location tag.
     */
    public int[] getSubjectArea() {
        return getInts(37396);
    }

    public void setSubjectArea(int[] iArr) {
        setInts(37396, iArr, -1);
    }

    public Rational getSubjectDistance() {
        return getSRational(37382);
    }

    public void setSubjectDistance(Rational rational) {
        setSRational(37382, rational, -1);
    }

    public int getSubjectDistanceRange() {
        return getInt(41996, 0);
    }

    public void setSubjectDistanceRange(int i) {
        setInt(41996, i, -1);
    }

    public int[] getSubjectLocation() {
        return getInts(41492);
    }

    public void setSubjectLocation(int[] iArr) {
        setInts(41492, iArr, -1);
    }

    public String getSubSecTime() {
        return getString(37520);
    }

    public void setSubSecTime(String str) {
        setString(37520, str, -1);
    }

    public String getSubSecTimeDigitized() {
        return getString(37522);
    }

    public void setSubSecTimeDigitized(String str) {
        setString(37522, str, -1);
    }

    public String getSubSecTimeOriginal() {
        return getString(37521);
    }

    public void setSubSecTimeOriginal(String str) {
        setString(37521, str, -1);
    }

    /**
     * The comment is decoded only when the entry is an UndefinedDataTag. Any other type, or a
     * missing entry, yields null.
     */
    public String getUserComment() {
        String str;
        TiffTag entryValue = getEntryValue(37510);
        if (TypeChecks.is(entryValue, UndefinedDataTag.class)) {
            byte[] data = ((UndefinedDataTag) entryValue).getData();
            // Every byte of the data is decoded with the default code page, the same encoding that
            // setUserComment uses to write it.
            str = CodePageEncoding.getDefault().getString(data, 0, data.length);
        } else {
            str = null;
        }
        return str;
    }

    public void setUserComment(String str) {
        // A null value is rejected with ArgumentNullException("value") and the stored comment is
        // left unchanged. An empty string is stored as an empty byte array.
        if (str != null) {
            // Encodes exactly str.length() characters from the char array, so the stored bytes
            // hold only the text itself.
            setUndefined(37510, CodePageEncoding.getDefault().getBytes(StringHelper.toCharArray(str), 0, str.length()), -1);
            return;
        }
        throw new ArgumentNullException("value");
    }

    public int getWhiteBalance() {
        return getInt(41987, 0);
    }

    public void setWhiteBalance(int i) {
        setInt(41987, i, -1);
    }

    /**
     * Tag 318 is stored as an array of rationals and handled by the same helpers as the EXIF tags.
     */
    public Rational[] getWhitePoint() {
        return getSRationals(318);
    }

    public void setWhitePoint(Rational[] rationalArr) {
        setSRationals(318, rationalArr, -1);
    }

    /**
     * Each of the IFD getter and setter pairs addresses one numbered entry set in ExifDirectory:
     * 0, 1 or 2.
     */
    public TiffTag[] getIfd0Entries() {
        return getValues(0);
    }

    public void setIfd0Entries(TiffTag[] tiffTagArr) {
        setValues(0, tiffTagArr);
    }

    public TiffTag[] getIfd1Entries() {
        return getValues(1);
    }

    public void setIfd1Entries(TiffTag[] tiffTagArr) {
        setValues(1, tiffTagArr);
    }

    public TiffTag[] getIfd2Entries() {
        return getValues(2);
    }

    public void setIfd2Entries(TiffTag[] tiffTagArr) {
        setValues(2, tiffTagArr);
    }

    /**
     * The entry is removed through the base class, and then the parsed maker note entries are
     * dropped in case they came from the removed tag.
     */
    public void removeTag(int i) {
        removeEntry(i);
        this.makerNoteEntries = null;
    }

    /**
     * Returns the first value of a SHORT or LONG entry. A missing entry, any other type or an
     * empty value array gives 0.
     */
    protected long getLongTag(int i) {
        long j = 0;
        TiffTag entryValue = getEntryValue(i);
        if (TypeChecks.is(entryValue, TiffShortValue.class)) {
            TiffShortValue shortValue = TypeChecks.as(entryValue, TiffShortValue.class);
            if (shortValue.getValues().length > 0) {
                // The short value is widened and masked to the unsigned 32-bit range, so a stored
                // 65535 reads as 65535 and not as a negative number.
                j = ((long) shortValue.getValues()[0]) & 4294967295L;
            }
        } else if (TypeChecks.is(entryValue, TiffLongValue.class)) {
            TiffLongValue longValue = TypeChecks.as(entryValue, TiffLongValue.class);
            if (longValue.getValues().length > 0) {
                // LONG values are returned exactly as stored, without masking.
                j = longValue.getValues()[0];
            }
        }
        return j;
    }

    // Values that fit in 16 bits are stored as SHORT, larger ones as LONG.
    protected void setLongTag(int i, long j, int i2) {
        TiffValue tiffValue;
        // Only the low 32 bits of j are tested. For example, j = 65535 goes to SHORT and 65536 to
        // LONG, while -1 has low bits 4294967295 and so goes to LONG.
        if ((j & 4294967295L) <= 65535) {
            TiffShortValue shortValue = new TiffShortValue(i);
            // Masking to 16 bits is safe here because the test above has already shown that the
            // low 32 bits fit in 65535.
            shortValue.setValues(new int[]{(int) (65535 & j)});
            tiffValue = shortValue;
        } else {
            TiffLongValue longValue = new TiffLongValue(i);
            // The LONG branch stores j as given, without masking it to 32 bits.
            longValue.setValues(new long[]{j});
            tiffValue = longValue;
        }
        // The i2 argument is handed straight to addEntry. Every setter in this class passes -1.
        addEntry(tiffValue, i2);
    }

    /**
     * Parses only when the maker note has changed since the last call. Otherwise it returns the
     * cached entries, which may be null.
     */
    private TiffTag[] loadMakerNoteEntries() {
        if (this.makerNoteChanged) {
            byte[] makerNote = getMakerNote();
            if (makerNote != null) {
                // The maker note bytes are read as a TIFF directory that starts at offset 0 of a
                // reader over those bytes.
                this.makerNoteEntries = TiffDirectoryReader.readDirectory(new BinaryReader(makerNote, 0), null, 0L).entries;
            }
            // Clearing makerNoteItemsLoaded makes getMakerNoteItems decode again from the newly
            // parsed entries.
            this.makerNoteChanged = false;
            this.makerNoteItemsLoaded = false;
        }
        return this.makerNoteEntries;
    }

    private TiffTag[] getStoredMakerNoteEntries() {
        // Returns null when tag 37500 is absent or stored as any type other than ColorTableBuffer.
        ColorTableBuffer colorTableBuffer = TypeChecks.as(getEntryValue(37500), ColorTableBuffer.class);
        if (colorTableBuffer == null) {
            return null;
        }
        return colorTableBuffer.getColorTable();
    }

    /**
     * Needs both a non-empty Make and non-null entries. If either is missing, makerNoteItems keeps
     * its earlier value, which is null when nothing has been decoded before.
     */
    private void parseMakerNoteItems() {
        String make = getMake();
        if (!StringHelper.isNullOrEmpty(make)) {
            // This call can trigger loadMakerNoteEntries, which parses pending maker note bytes
            // before they are decoded.
            TiffTag[] entries = getEntries();
            if (entries != null) {
                // The Make string is passed along with the entries, so changing Make and then
                // setting a new maker note changes how the items decode.
                this.makerNoteItems = MakerNoteDecoder.decode(entries, make);
            }
        }
    }
}
