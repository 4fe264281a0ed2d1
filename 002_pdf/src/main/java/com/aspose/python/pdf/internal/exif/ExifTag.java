/*
 * Holds numeric ids for Exif and TIFF metadata tags as int constants, grouped by region: base
 * image tags, Exif tags, GPS tags, pointer and strip tags, Exif sub-IFD tags and camera settings.
 * A static initializer registers a builder, ExifTagTable, with EnumBase, pairing a display name
 * with each id. The int fields and the addConstant calls are kept by hand as two parallel lists.
 * When a constant is added or changed, both places must be updated with the same value, or name
 * lookups through the registered table will disagree with the fields.
 */
package com.aspose.python.pdf.internal.exif;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

// <summary>
// Tag ids used in Exif metadata.
// </summary>
public final class ExifTag extends EnumBase
{
	// region TiffImageFileDirectoryTag
	// Tag TiffImageFileDirectoryTag_ImageWidth = 256.
	public static final int IMAGE_WIDTH = 256;
	/**
	 * Values in this region run upward from 256 with gaps; only ids listed here and registered
	 * below are known by name.
	 */
	public static final int IMAGE_LENGTH = 257;
	public static final int BITS_PER_SAMPLE = 258;
	public static final int COMPRESSION = 259;
	public static final int PHOTOMETRIC_INTERPRETATION = 262;
	/**
	 * 270 is 0x10E; unlike the Exif region, this region records values in decimal only.
	 */
	public static final int IMAGE_DESCRIPTION = 270;
	public static final int MAKE = 271;
	public static final int MODEL = 272;
	public static final int ORIENTATION = 274;
	public static final int SAMPLES_PER_PIXEL = 277;
	public static final int X_RESOLUTION = 282;
	public static final int Y_RESOLUTION = 283;
	public static final int PLANAR_CONFIGURATION = 284;
	public static final int RESOLUTION_UNIT = 296;
	public static final int TRANSFER_FUNCTION = 301;
	public static final int SOFTWARE = 305;
	public static final int DATE_TIME = 306;
	public static final int ARTIST = 315;
	public static final int WHITE_POINT = 318;
	public static final int PRIMARY_CHROMATICITIES = 319;
	public static final int YCBCR_COEFFICIENTS = 529;
	public static final int YCBCR_SUB_SAMPLING = 530;
	public static final int YCBCR_POSITIONING = 531;
	public static final int REFERENCE_BLACK_WHITE = 532;
	/**
	 * Jumps from the 2xx–5xx range to 33432, which is 0x8298 in the hexadecimal form the later
	 * regions use.
	 */
	public static final int COPYRIGHT = 33432;
	/**
	 * 33434 is 0x829A, three below F_NUMBER's 0x829D.
	 */
	public static final int EXPOSURE_TIME = 33434;
	// 0x829D
	public static final int F_NUMBER = 33437;
	// endregion

	// region TiffExifTag
	// 0x8822
	public static final int EXPOSURE_PROGRAM = 34850;
	// 0x8824
	public static final int SPECTRAL_SENSITIVITY = 34852;
	// 0x8827
	public static final int PHOTOGRAPHIC_SENSITIVITY = 34855;
	// 0x8828
	public static final int OECF = 34856;
	// 0x9000
	public static final int EXIF_VERSION = 36864;
	// 0x9003
	public static final int DATE_TIME_ORIGINAL = 36867;
	// 0x9004
	public static final int DATE_TIME_DIGITIZED = 36868;
	// 0x9101
	public static final int COMPONENTS_CONFIGURATION = 37121;
	// 0x9102
	public static final int COMPRESSED_BITS_PER_PIXEL = 37122;
	// 0x9201
	public static final int SHUTTER_SPEED_VALUE = 37377;
	// 0x9202
	public static final int APERTURE_VALUE = 37378;
	// 0x9203
	public static final int BRIGHTNESS_VALUE = 37379;
	// 0x9204
	public static final int EXPOSURE_BIAS_VALUE = 37380;
	// 0x9205
	public static final int MAX_APERTURE_VALUE = 37381;
	// 0x9206
	public static final int SUBJECT_DISTANCE = 37382;
	// 0x9207
	public static final int METERING_MODE = 37383;
	// 0x9208
	public static final int LIGHT_SOURCE = 37384;
	// 0x9209
	public static final int FLASH = 37385;
	// 0x920A
	public static final int FOCAL_LENGTH = 37386;
	// 0x9214
	public static final int SUBJECT_AREA = 37396;
	// 0x927C
	public static final int MAKER_NOTE = 37500;
	// 0x9286
	public static final int USER_COMMENT = 37510;
	// 0x9290
	public static final int SUBSEC_TIME = 37520;
	// 0x9291
	public static final int SUBSEC_TIME_ORIGINAL = 37521;
	// 0x9292
	public static final int SUBSEC_TIME_DIGITIZED = 37522;
	// 0xA000
	public static final int FLASHPIX_VERSION = 40960;
	// 0xA001
	public static final int COLOR_SPACE = 40961;
	// 0xA004
	public static final int RELATED_SOUND_FILE = 40964;
	// 0xA20B
	public static final int FLASH_ENERGY = 41483;
	// 0xA20C
	public static final int SPATIAL_FREQUENCY_RESPONSE = 41484;
	// 0xA20E
	public static final int FOCAL_PLANE_X_RESOLUTION = 41486;
	// 0xA20F
	public static final int FOCAL_PLANE_Y_RESOLUTION = 41487;
	// 0xA210
	public static final int FOCAL_PLANE_RESOLUTION_UNIT = 41488;
	// 0xA214
	public static final int SUBJECT_LOCATION = 41492;
	// 0xA215
	public static final int EXPOSURE_INDEX = 41493;
	// 0xA217
	public static final int SENSING_METHOD = 41495;
	// 0xA300
	public static final int FILE_SOURCE = 41728;
	// 0xA301
	public static final int SCENE_TYPE = 41729;
	// 0xA302
	public static final int CFA_PATTERN = 41730;
	// 0xA401
	public static final int CUSTOM_RENDERED = 41985;
	// 0xA402
	public static final int EXPOSURE_MODE = 41986;
	// 0xA403
	public static final int WHITE_BALANCE = 41987;
	// 0xA404
	public static final int DIGITAL_ZOOM_RATIO = 41988;
	// 0xA405
	public static final int FOCAL_LENGTH_IN_35MM_FILM = 41989;
	// 0xA406
	public static final int SCENE_CAPTURE_TYPE = 41990;
	// 0xA407
	public static final int GAIN_CONTROL = 41991;
	// 0xA408
	public static final int CONTRAST = 41992;
	// 0xA409
	public static final int SATURATION = 41993;
	// 0xA40A
	public static final int SHARPNESS = 41994;
	// 0xA40B
	public static final int DEVICE_SETTING_DESCRIPTION = 41995;
	// 0xA40C
	public static final int SUBJECT_DISTANCE_RANGE = 41996;
	// 0xA420
	public static final int IMAGE_UNIQUE_ID = 42016;
	// endregion

	// region TiffGpsTag
	// 0
	public static final int GPS_VERSION_ID = 0;
	// 1
	public static final int GPS_LATITUDE_REF = 1;
	// 2
	public static final int GPS_LATITUDE = 2;
	// 3
	public static final int GPS_LONGITUDE_REF = 3;
	// 4
	public static final int GPS_LONGITUDE = 4;
	// 5
	public static final int GPS_ALTITUDE_REF = 5;
	// 6
	public static final int GPS_ALTITUDE = 6;
	// 7
	public static final int GPS_TIMESTAMP = 7;
	// 8
	public static final int GPS_SATELLITES = 8;
	// 9
	public static final int GPS_STATUS = 9;
	// 10
	public static final int GPS_MEASURE_MODE = 10;
	// 11
	public static final int GPS_DOP = 11;
	// 12
	public static final int GPS_SPEED_REF = 12;
	// 13
	public static final int GPS_SPEED = 13;
	// 14
	public static final int GPS_TRACK_REF = 14;
	// 15
	public static final int GPS_TRACK = 15;
	// 16
	public static final int GPS_IMG_DIRECTION_REF = 16;
	// 17
	public static final int GPS_IMG_DIRECTION = 17;
	// 18
	public static final int GPS_MAP_DATUM = 18;
	// 19
	public static final int GPS_DEST_LATITUDE_REF = 19;
	// 20
	public static final int GPS_DEST_LATITUDE = 20;
	// 21
	public static final int GPS_DEST_LONGITUDE_REF = 21;
	// 22
	public static final int GPS_DEST_LONGITUDE = 22;
	// 23
	public static final int GPS_DEST_BEARING_REF = 23;
	// 24
	public static final int GPS_DEST_BEARING = 24;
	// 25
	public static final int GPS_DEST_DISTANCE_REF = 25;
	// 26
	public static final int GPS_DEST_DISTANCE = 26;
	// 27
	public static final int GPS_PROCESSING_METHOD = 27;
	// 28
	public static final int GPS_AREA_INFORMATION = 28;
	// 29
	public static final int GPS_DATE_STAMP = 29;
	// 30
	public static final int GPS_DIFFERENTIAL = 30;
	// endregion

	// region TiffBaseTag
	public static final int STRIP_OFFSETS = 273;
	/**
	 * 513 is 0x201 and 514 is 0x202, so these two ids sit just below YCBCR_COEFFICIENTS (529) in
	 * numeric order, although they are declared in a separate region.
	 */
	public static final int JPEG_INTERCHANGE_FORMAT = 513;
	public static final int JPEG_INTERCHANGE_FORMAT_LENGTH = 514;
	/**
	 * 34665 is 0x8769 and GPS_IFD_POINTER's 34853 is 0x8825; the latter falls numerically between
	 * SPECTRAL_SENSITIVITY (0x8824) and PHOTOGRAPHIC_SENSITIVITY (0x8827) in the Exif region.
	 */
	public static final int EXIF_IFD_POINTER = 34665;
	public static final int GPS_IFD_POINTER = 34853;
	/**
	 * ROWS_PER_STRIP (278) and STRIP_BYTE_COUNTS (279) are declared after the pointer ids and out
	 * of numeric order; only the value identifies a tag, so declaration order has no effect on the
	 * fields.
	 */
	public static final int ROWS_PER_STRIP = 278;
	public static final int STRIP_BYTE_COUNTS = 279;
	// endregion TiffBaseTag
	// region TiffExifSubIfdTag
	public static final int PIXEL_X_DIMENSION = 40962;
	/**
	 * 40963 is 0xA003, one above PIXEL_X_DIMENSION at 0xA002, both between COLOR_SPACE (0xA001)
	 * and RELATED_SOUND_FILE (0xA004).
	 */
	public static final int PIXEL_Y_DIMENSION = 40963;
	// 0xA500
	public static final int GAMMA = 42240;
	// 0x8830
	public static final int SENSITIVITY_TYPE = 34864;
	// 0x8831
	public static final int STANDARD_OUTPUT_SENSITIVITY = 34865;
	// 0x8832
	public static final int RECOMMENDED_EXPOSURE_INDEX = 34866;
	// 0x8833
	public static final int ISO_SPEED = 34867;
	// 0x8834
	public static final int ISO_SPEED_LATITUDE_YYY = 34868;
	// 0x8835
	public static final int ISO_SPEED_LATITUDE_ZZZ = 34869;
	// endregion TiffExifSubIfdTag
	// region TiffCameraSettings
	// 0xA430
	public static final int CAMERA_OWNER_NAME = 42032;
	// 0xA431
	public static final int BODY_SERIAL_NUMBER = 42033;
	// 0xA432
	public static final int LENS_SPECIFICATION = 42034;
	// 0xA433
	public static final int LENS_MAKE = 42035;
	// 0xA434
	public static final int LENS_MODEL = 42036;
	// 0xA435
	public static final int LENS_SERIAL_NUMBER = 42037;

	// endregion TiffCameraSettings
	private ExifTag()
	{
	}

	/**
	 * Runs once, when the class is initialized. The public fields are static final int
	 * compile-time constants, so Java inlines them at use sites, and reading ExifTag.IMAGE_WIDTH
	 * alone does not trigger this block. Registration happens only when something else initializes
	 * the class.
	 */
	static
	{
		// Hands a fresh table to EnumBase's static register method; the builder does its work in
		// its constructor, so all names are added before register receives it.
		register(new ExifTagTable());
	}

	/**
	 * Private and final, so the only instance is the one built in the static block above.
	 */
	private static final class ExifTagTable extends EnumBase.EnumBuilder
	{
		/**
		 * Each addConstant pairs a name string with a long literal that must equal the matching
		 * int field. For example, "ImageWidth" with 256L matches IMAGE_WIDTH = 256.
		 */
		ExifTagTable()
		{
			// Binds the table to ExifTag and declares Integer as the value type, although the
			// values below are passed as long literals; each value fits in an int, the largest
			// being 42240.
			super(ExifTag.class, Integer.class);
			// Registered names use mixed-case spelling such as "ImageWidth", unlike the upper
			// snake case of the fields, so the only link between a field and its name is the
			// shared numeric value.
			addConstant("ImageWidth", 256L);
			addConstant("ImageLength", 257L);
			addConstant("BitsPerSample", 258L);
			addConstant("Compression", 259L);
			addConstant("PhotometricInterpretation", 262L);
			addConstant("ImageDescription", 270L);
			addConstant("Make", 271L);
			addConstant("Model", 272L);
			addConstant("Orientation", 274L);
			addConstant("SamplesPerPixel", 277L);
			addConstant("XResolution", 282L);
			addConstant("YResolution", 283L);
			addConstant("PlanarConfiguration", 284L);
			addConstant("ResolutionUnit", 296L);
			addConstant("TransferFunction", 301L);
			addConstant("Software", 305L);
			addConstant("DateTime", 306L);
			addConstant("Artist", 315L);
			addConstant("WhitePoint", 318L);
			addConstant("PrimaryChromaticities", 319L);
			addConstant("YCbCrCoefficients", 529L);
			addConstant("YCbCrSubSampling", 530L);
			addConstant("YCbCrPositioning", 531L);
			addConstant("ReferenceBlackWhite", 532L);
			addConstant("Copyright", 33432L);
			addConstant("ExposureTime", 33434L);
			// The last base-region entry; Exif-region entries follow in the same order as the
			// field declarations.
			addConstant("FNumber", 33437L);
			// 34850 is 0x8822, matching the hex comment on EXPOSURE_PROGRAM.
			addConstant("ExposureProgram", 34850L);
			addConstant("SpectralSensitivity", 34852L);
			addConstant("PhotographicSensitivity", 34855L);
			addConstant("OECF", 34856L);
			addConstant("ExifVersion", 36864L);
			addConstant("DateTimeOriginal", 36867L);
			addConstant("DateTimeDigitized", 36868L);
			addConstant("ComponentsConfiguration", 37121L);
			addConstant("CompressedBitsPerPixel", 37122L);
			addConstant("ShutterSpeedValue", 37377L);
			addConstant("ApertureValue", 37378L);
			addConstant("BrightnessValue", 37379L);
			addConstant("ExposureBiasValue", 37380L);
			addConstant("MaxApertureValue", 37381L);
			addConstant("SubjectDistance", 37382L);
			addConstant("MeteringMode", 37383L);
			addConstant("LightSource", 37384L);
			addConstant("Flash", 37385L);
			addConstant("FocalLength", 37386L);
			addConstant("SubjectArea", 37396L);
			addConstant("MakerNote", 37500L);
			addConstant("UserComment", 37510L);
			addConstant("SubsecTime", 37520L);
			addConstant("SubsecTimeOriginal", 37521L);
			addConstant("SubsecTimeDigitized", 37522L);
			addConstant("FlashpixVersion", 40960L);
			// 40961 is 0xA001; the PixelX/PixelY entries at 0xA002 and 0xA003 are registered much
			// later, after the strip entries, not here in numeric sequence.
			addConstant("ColorSpace", 40961L);
			addConstant("RelatedSoundFile", 40964L);
			addConstant("FlashEnergy", 41483L);
			addConstant("SpatialFrequencyResponse", 41484L);
			addConstant("FocalPlaneXResolution", 41486L);
			addConstant("FocalPlaneYResolution", 41487L);
			addConstant("FocalPlaneResolutionUnit", 41488L);
			addConstant("SubjectLocation", 41492L);
			addConstant("ExposureIndex", 41493L);
			addConstant("SensingMethod", 41495L);
			addConstant("FileSource", 41728L);
			addConstant("SceneType", 41729L);
			addConstant("CFAPattern", 41730L);
			addConstant("CustomRendered", 41985L);
			addConstant("ExposureMode", 41986L);
			addConstant("WhiteBalance", 41987L);
			addConstant("DigitalZoomRatio", 41988L);
			addConstant("FocalLengthIn35MmFilm", 41989L);
			addConstant("SceneCaptureType", 41990L);
			addConstant("GainControl", 41991L);
			addConstant("Contrast", 41992L);
			addConstant("Saturation", 41993L);
			addConstant("Sharpness", 41994L);
			addConstant("DeviceSettingDescription", 41995L);
			addConstant("SubjectDistanceRange", 41996L);
			// 42016 is 0xA420, the highest id in the Exif region; GAMMA (42240) and the
			// camera-settings ids lie above it.
			addConstant("ImageUniqueID", 42016L);
			// GPS ids restart at 0 and run contiguously to 30, one entry per value, matching
			// GPS_VERSION_ID through GPS_DIFFERENTIAL. No other id in this table falls in 0–30, so
			// these values do not collide with any other registered value.
			addConstant("GPSVersionID", 0L);
			addConstant("GPSLatitudeRef", 1L);
			addConstant("GPSLatitude", 2L);
			addConstant("GPSLongitudeRef", 3L);
			addConstant("GPSLongitude", 4L);
			addConstant("GPSAltitudeRef", 5L);
			addConstant("GPSAltitude", 6L);
			addConstant("GPSTimestamp", 7L);
			addConstant("GPSSatellites", 8L);
			addConstant("GPSStatus", 9L);
			addConstant("GPSMeasureMode", 10L);
			addConstant("GPSDOP", 11L);
			addConstant("GPSSpeedRef", 12L);
			addConstant("GPSSpeed", 13L);
			addConstant("GPSTrackRef", 14L);
			addConstant("GPSTrack", 15L);
			addConstant("GPSImgDirectionRef", 16L);
			addConstant("GPSImgDirection", 17L);
			addConstant("GPSMapDatum", 18L);
			addConstant("GPSDestLatitudeRef", 19L);
			addConstant("GPSDestLatitude", 20L);
			addConstant("GPSDestLongitudeRef", 21L);
			addConstant("GPSDestLongitude", 22L);
			addConstant("GPSDestBearingRef", 23L);
			addConstant("GPSDestBearing", 24L);
			addConstant("GPSDestDistanceRef", 25L);
			addConstant("GPSDestDistance", 26L);
			addConstant("GPSProcessingMethod", 27L);
			addConstant("GPSAreaInformation", 28L);
			addConstant("GPSDateStamp", 29L);
			// 30 is the last GPS value; any new GPS tag would take 31 or higher and needs both a
			// field and an entry here.
			addConstant("GPSDifferential", 30L);
			// Base and pointer entries follow the same out-of-order sequence as their field
			// declarations: 273, 513, 514, 34665, 34853, 278, 279.
			addConstant("StripOffsets", 273L);
			addConstant("JPEGInterchangeFormat", 513L);
			addConstant("JPEGInterchangeFormatLength", 514L);
			addConstant("ExifIfdPointer", 34665L);
			addConstant("GPSIfdPointer", 34853L);
			addConstant("RowsPerStrip", 278L);
			addConstant("StripByteCounts", 279L);
			// 40962 and 40963 belong to the Exif sub-IFD region in the fields, but are registered
			// after the strip entries.
			addConstant("PixelXDimension", 40962L);
			addConstant("PixelYDimension", 40963L);
			addConstant("Gamma", 42240L);
			// 34864 to 34869 (0x8830 to 0x8835) are contiguous, matching SENSITIVITY_TYPE through
			// ISO_SPEED_LATITUDE_ZZZ.
			addConstant("SensitivityType", 34864L);
			addConstant("StandardOutputSensitivity", 34865L);
			addConstant("RecommendedExposureIndex", 34866L);
			addConstant("ISOSpeed", 34867L);
			addConstant("ISOSpeedLatitudeYYY", 34868L);
			addConstant("ISOSpeedLatitudeZZZ", 34869L);
			// 42032 to 42037 are 0xA430 to 0xA435, the camera-settings region.
			addConstant("CameraOwnerName", 42032L);
			addConstant("BodySerialNumber", 42033L);
			// LensMake, LensModel and LensSerialNumber are registered before LensSpecification,
			// although 42034 comes before them numerically and in the field list; the values still
			// match the fields one for one.
			addConstant("LensMake", 42035L);
			addConstant("LensModel", 42036L);
			addConstant("LensSerialNumber", 42037L);
			// 42034 is 0xA432, matching LENS_SPECIFICATION; it is the last registration the
			// constructor makes.
			addConstant("LensSpecification", 42034L);
		}
	}
}
