/*
 * Maps EXIF, TIFF and GPS tag names to their 16-bit tag numbers in two parallel forms: a name and
 * number registry built once in the static initializer through EnumBase, and plain int constants
 * that code such as ExifDirectory passes to its tag readers and writers. The two forms are
 * separate lists, so a tag added or renumbered in one must be changed in the other by hand. The
 * class cannot be instantiated, and all of its state is static.
 */
package com.aspose.python.pdf.internal.imaging.internal.exif;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ExifTags extends com.aspose.python.pdf.internal.ms.System.EnumBase {

    /**
     * Private so that no instances exist; the class only holds static tag data.
     */
    private ExifTags() {}

    static {
        // Runs once, at class initialization. Reading one of the int constants below does not
        // trigger it, because a static final int with a constant initializer is a compile-time
        // constant inlined into the caller, so the ExifDirectory accessors work without this block
        // ever running. The builder is an anonymous subclass whose instance initializer makes the
        // addConstant calls. Values are given as long literals although the declared underlying
        // type is Integer, and every value listed fits in 16 bits, the largest being 0xa500.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new EnumBase.EnumBuilder(ExifTags.class, Integer.class) {
            {
                // Baseline image tags, in the same order as the constants under the TIFF heading
                // below; each call pairs a display name with its tag number, for example
                // ImageWidth is 0x100, which is 256 decimal.
                addConstant("ImageWidth", 0x100L);
                addConstant("ImageLength", 0x101L);
                addConstant("BitsPerSample", 0x102L);
                addConstant("Compression", 0x103L);
                addConstant("PhotometricInterpretation", 0x106L);
                addConstant("ImageDescription", 0x10eL);
                addConstant("Make", 0x10fL);
                addConstant("Model", 0x110L);
                addConstant("Orientation", 0x112L);
                addConstant("SamplesPerPixel", 0x115L);
                addConstant("XResolution", 0x11aL);
                addConstant("YResolution", 0x11bL);
                addConstant("PlanarConfiguration", 0x11cL);
                addConstant("ResolutionUnit", 0x128L);
                addConstant("TransferFunction", 0x12dL);
                addConstant("Software", 0x131L);
                addConstant("DateTime", 0x132L);
                addConstant("Artist", 0x13bL);
                addConstant("WhitePoint", 0x13eL);
                addConstant("PrimaryChromaticities", 0x13fL);
                addConstant("YCbCrCoefficients", 0x211L);
                addConstant("YCbCrSubSampling", 0x212L);
                addConstant("YCbCrPositioning", 0x213L);
                addConstant("ReferenceBlackWhite", 0x214L);
                addConstant("Copyright", 0x8298L);
                // From ExposureTime on, the numbers are EXIF-specific tags from 0x829a upward. In
                // a standard EXIF layout these live in the sub-directory reached through
                // ExifIfdPointer rather than in IFD0.
                addConstant("ExposureTime", 0x829aL);
                addConstant("FNumber", 0x829dL);
                addConstant("ExposureProgram", 0x8822L);
                addConstant("SpectralSensitivity", 0x8824L);
                addConstant("PhotographicSensitivity", 0x8827L);
                addConstant("", 0x8828L);
                addConstant("ExifVersion", 0x9000L);
                addConstant("DateTimeOriginal", 0x9003L);
                addConstant("DateTimeDigitized", 0x9004L);
                addConstant("ComponentsConfiguration", 0x9101L);
                addConstant("CompressedBitsPerPixel", 0x9102L);
                addConstant("ShutterSpeedValue", 0x9201L);
                addConstant("ApertureValue", 0x9202L);
                addConstant("BrightnessValue", 0x9203L);
                addConstant("ExposureBiasValue", 0x9204L);
                addConstant("MaxApertureValue", 0x9205L);
                addConstant("SubjectDistance", 0x9206L);
                addConstant("MeteringMode", 0x9207L);
                addConstant("LightSource", 0x9208L);
                addConstant("Flash", 0x9209L);
                addConstant("FocalLength", 0x920aL);
                addConstant("SubjectArea", 0x9214L);
                addConstant("MakerNote", 0x927cL);
                addConstant("UserComment", 0x9286L);
                addConstant("SubsecTime", 0x9290L);
                addConstant("SubsecTimeOriginal", 0x9291L);
                addConstant("SubsecTimeDigitized", 0x9292L);
                addConstant("FlashpixVersion", 0xa000L);
                addConstant("ColorSpace", 0xa001L);
                addConstant("RelatedSoundFile", 0xa004L);
                addConstant("FlashEnergy", 0xa20bL);
                addConstant("SpatialFrequencyResponse", 0xa20cL);
                addConstant("FocalPlaneXResolution", 0xa20eL);
                addConstant("FocalPlaneYResolution", 0xa20fL);
                addConstant("FocalPlaneResolutionUnit", 0xa210L);
                addConstant("SubjectLocation", 0xa214L);
                addConstant("ExposureIndex", 0xa215L);
                addConstant("SensingMethod", 0xa217L);
                addConstant("FileSource", 0xa300L);
                addConstant("SceneType", 0xa301L);
                addConstant("CFAPattern", 0xa302L);
                addConstant("CustomRendered", 0xa401L);
                addConstant("ExposureMode", 0xa402L);
                addConstant("WhiteBalance", 0xa403L);
                addConstant("DigitalZoomRatio", 0xa404L);
                addConstant("FocalLengthIn35MmFilm", 0xa405L);
                addConstant("SceneCaptureType", 0xa406L);
                addConstant("GainControl", 0xa407L);
                addConstant("Contrast", 0xa408L);
                addConstant("Saturation", 0xa409L);
                addConstant("Sharpness", 0xa40aL);
                addConstant("DeviceSettingDescription", 0xa40bL);
                addConstant("SubjectDistanceRange", 0xa40cL);
                addConstant("ImageUniqueID", 0xa420L);

                // GPS tags are numbered from 0x0 to 0x1e, below every other value in this list,
                // where the smallest non-GPS tag is 0x100. They therefore stay distinct by number
                // within this registry, even though in a file they sit in their own directory.
                addConstant("", 0x0L);
                addConstant("GPSLatitudeRef", 0x1L);
                addConstant("GPSLatitude", 0x2L);
                addConstant("GPSLongitudeRef", 0x3L);
                addConstant("GPSLongitude", 0x4L);
                addConstant("GPSAltitudeRef", 0x5L);
                addConstant("GPSAltitude", 0x6L);
                addConstant("GPSTimestamp", 0x7L);
                addConstant("GPSSatellites", 0x8L);
                addConstant("GPSStatus", 0x9L);
                addConstant("GPSMeasureMode", 0xaL);
                addConstant("", 0xbL);
                addConstant("GPSSpeedRef", 0xcL);
                addConstant("GPSSpeed", 0xdL);
                addConstant("GPSTrackRef", 0xeL);
                addConstant("GPSTrack", 0xfL);
                addConstant("GPSImgDirectionRef", 0x10L);
                addConstant("GPSImgDirection", 0x11L);
                addConstant("GPSMapDatum", 0x12L);
                addConstant("GPSDestLatitudeRef", 0x13L);
                addConstant("GPSDestLatitude", 0x14L);
                addConstant("GPSDestLongitudeRef", 0x15L);
                addConstant("GPSDestLongitude", 0x16L);
                addConstant("GPSDestBearingRef", 0x17L);
                addConstant("GPSDestBearing", 0x18L);
                addConstant("GPSDestDistanceRef", 0x19L);
                addConstant("GPSDestDistance", 0x1aL);
                addConstant("GPSProcessingMethod", 0x1bL);
                addConstant("GPSAreaInformation", 0x1cL);
                addConstant("GPSDateStamp", 0x1dL);
                addConstant("GPSDifferential", 0x1eL);

                //Thumbnail
                addConstant("StripOffsets", 0x111L);
                // ExifDirectory.toBytes places both of these in the thumbnail directory. It first
                // writes them as 0, then sets them to the padded thumbnail offset and the
                // thumbnail's byte length once the image bytes have been written.
                addConstant("JPEGInterchangeFormat", 0x201L);
                addConstant("JPEGInterchangeFormatLength", 0x202L);
                //IFD
                addConstant("ExifIfdPointer", 0x8769L);
                addConstant("", 0x8825L);

                //Additional Tiff tags
                addConstant("RowsPerStrip", 0x116L);
                addConstant("StripByteCounts", 0x117L);
                addConstant("PixelXDimension", 0xa002L);
                addConstant("PixelYDimension", 0xa003L);
                addConstant("Gamma", 0xa500L);

                // Sensitivity, camera and lens tags from 0x8830 upward, registered last. Their
                // constants appear under the advanced photo heading at the end of the class.
                addConstant("SensitivityType", 0x8830L);
                addConstant("StandardOutputSensitivity", 0x8831L);
                addConstant("RecommendedExposureIndex", 0x8832L);
                addConstant("ISOSpeed", 0x8833L);
                addConstant("ISOSpeedLatitudeYYY", 0x8834L);
                addConstant("ISOSpeedLatitudeZZZ", 0x8835L);
                addConstant("CameraOwnerName", 0xa430L);
                addConstant("BodySerialNumber", 0xa431L);
                addConstant("LensMake", 0xa433L);
                addConstant("LensModel", 0xa434L);
                addConstant("LensSerialNumber", 0xa435L);
                // LensSpecification, 0xa432, comes after LensSerialNumber, 0xa435. This is the
                // only place in this group where the calls step backward in number.
                addConstant("LensSpecification", 0xa432L);
            }
        });
    }

    // official TIFF tags
    public static final int IMAGE_WIDTH = 0x100;
    /**
     * Each constant is a compile-time constant, so its value is copied into every class that reads
     * it. After changing one, recompile callers such as ExifDirectory, or they keep the old
     * number.
     */
    public static final int IMAGE_LENGTH = 0x101;
    public static final int BITS_PER_SAMPLE = 0x102;
    /**
     * ExifDirectory reads this with a default of 0 when absent, and writes 6 into the thumbnail
     * directory it builds in toBytes.
     */
    public static final int COMPRESSION = 0x103;
    public static final int PHOTOMETRIC_INTERPRETATION = 0x106;
    public static final int IMAGE_DESCRIPTION = 0x10e;
    public static final int MAKE = 0x10f;
    public static final int MODEL = 0x110;
    public static final int ORIENTATION = 0x112;
    public static final int SAMPLES_PER_PIXEL = 0x115;
    /**
     * ExifDirectory checks X_RESOLUTION, Y_RESOLUTION and RESOLUTION_UNIT before serializing. A
     * missing XResolution or YResolution is added to IFD0 as a rational built from 96. The
     * thumbnail directory always uses 72/1 for both, with unit 2.
     */
    public static final int X_RESOLUTION = 0x11a;
    public static final int Y_RESOLUTION = 0x11b;
    public static final int PLANAR_CONFIGURATION = 0x11c;
    public static final int RESOLUTION_UNIT = 0x128;
    public static final int TRANSFER_FUNCTION = 0x12d;
    public static final int SOFTWARE = 0x131;
    public static final int DATE_TIME = 0x132;
    public static final int ARTIST = 0x13b;
    public static final int WHITE_POINT = 0x13e;
    public static final int PRIMARY_CHROMATICITIES = 0x13f;
    public static final int YCBCR_COEFFICIENTS = 0x211;
    public static final int YCBCR_SUB_SAMPLING = 0x212;
    public static final int YCBCR_POSITIONING = 0x213;
    public static final int REFERENCE_BLACK_WHITE = 0x214;
    public static final int COPYRIGHT = 0x8298;

    // Exif tags
    public static final int EXPOSURE_TIME = 0x829a;
    public static final int F_NUMBER = 0x829d;
    public static final int EXPOSURE_PROGRAM = 0x8822;
    public static final int SPECTRAL_SENSITIVITY = 0x8824;
    public static final int PHOTOGRAPHIC_SENSITIVITY = 0x8827;
    public static final int OPTOELECTRIC_CONVERSION_FACTOR = 0x8828;
    /**
     * EXIF_VERSION, COMPONENTS_CONFIGURATION and COLOR_SPACE are the three tags that ExifDirectory
     * adds to its second entry list when they are missing. The second list receives them, not
     * IFD0.
     */
    public static final int EXIF_VERSION = 0x9000;
    public static final int DATE_TIME_ORIGINAL = 0x9003;
    public static final int DATE_TIME_DIGITIZED = 0x9004;
    public static final int COMPONENTS_CONFIGURATION = 0x9101;
    public static final int COMPRESSED_BITS_PER_PIXEL = 0x9102;
    public static final int SHUTTER_SPEED_VALUE = 0x9201;
    public static final int APERTURE_VALUE = 0x9202;
    public static final int BRIGHTNESS_VALUE = 0x9203;
    public static final int EXPOSURE_BIAS_VALUE = 0x9204;
    public static final int MAX_APERTURE_VALUE = 0x9205;
    public static final int SUBJECT_DISTANCE = 0x9206;
    public static final int METERING_MODE = 0x9207;
    public static final int LIGHT_SOURCE = 0x9208;
    public static final int FLASH = 0x9209;
    public static final int FOCAL_LENGTH = 0x920a;
    public static final int SUBJECT_AREA = 0x9214;
    public static final int MAKER_NOTE = 0x927c;
    public static final int USER_COMMENT = 0x9286;
    public static final int SUBSEC_TIME = 0x9290;
    public static final int SUBSEC_TIME_ORIGINAL = 0x9291;
    public static final int SUBSEC_TIME_DIGITIZED = 0x9292;
    public static final int FLASHPIX_VERSION = 0xa000;
    public static final int COLOR_SPACE = 0xa001;
    public static final int RELATED_SOUND_FILE = 0xa004;
    public static final int FLASH_ENERGY = 0xa20b;
    public static final int SPATIAL_FREQUENCY_RESPONSE = 0xa20c;
    public static final int FOCAL_PLANE_X_RESOLUTION = 0xa20e;
    public static final int FOCAL_PLANE_Y_RESOLUTION = 0xa20f;
    public static final int FOCAL_PLANE_RESOLUTION_UNIT = 0xa210;
    public static final int SUBJECT_LOCATION = 0xa214;
    public static final int EXPOSURE_INDEX = 0xa215;
    public static final int SENSING_METHOD = 0xa217;
    public static final int FILE_SOURCE = 0xa300;
    public static final int SCENE_TYPE = 0xa301;
    public static final int CFA_PATTERN = 0xa302;
    public static final int CUSTOM_RENDERED = 0xa401;
    public static final int EXPOSURE_MODE = 0xa402;
    public static final int WHITE_BALANCE = 0xa403;
    public static final int DIGITAL_ZOOM_RATIO = 0xa404;
    public static final int FOCAL_LENGTH_IN_35MM_FILM = 0xa405;
    public static final int SCENE_CAPTURE_TYPE = 0xa406;
    public static final int GAIN_CONTROL = 0xa407;
    public static final int CONTRAST = 0xa408;
    public static final int SATURATION = 0xa409;
    public static final int SHARPNESS = 0xa40a;
    public static final int DEVICE_SETTING_DESCRIPTION = 0xa40b;
    public static final int SUBJECT_DISTANCE_RANGE = 0xa40c;
    public static final int IMAGE_UNIQUE_ID = 0xa420;

    // GPS tags
    public static final int GPS_VERSION_ID = 0x0000;
    /**
     * Values in this group run from 0x0000 to 0x001e with no gaps, one constant for each GPS tag
     * number, 31 in all.
     */
    public static final int GPS_LATITUDE_REF = 0x0001;
    public static final int GPS_LATITUDE = 0x0002;
    public static final int GPS_LONGITUDE_REF = 0x0003;
    public static final int GPS_LONGITUDE = 0x0004;
    public static final int GPS_ALTITUDE_REF = 0x0005;
    public static final int GPS_ALTITUDE = 0x0006;
    public static final int GPS_TIMESTAMP = 0x0007;
    public static final int GPS_SATELLITES = 0x0008;
    public static final int GPS_STATUS = 0x0009;
    public static final int GPS_MEASURE_MODE = 0x000a;
    public static final int GPS_DOP = 0x000b;
    public static final int GPS_SPEED_REF = 0x000c;
    public static final int GPS_SPEED = 0x000d;
    public static final int GPS_TRACK_REF = 0x000e;
    public static final int GPS_TRACK = 0x000f;
    public static final int GPS_IMG_DIRECTION_REF = 0x0010;
    public static final int GPS_IMG_DIRECTION = 0x0011;
    public static final int GPS_MAP_DATUM = 0x0012;
    public static final int GPS_DEST_LATITUDE_REF = 0x0013;
    public static final int GPS_DEST_LATITUDE = 0x0014;
    public static final int GPS_DEST_LONGITUDE_REF = 0x0015;
    public static final int GPS_DEST_LONGITUDE = 0x0016;
    public static final int GPS_DEST_BEARING_REF = 0x0017;
    public static final int GPS_DEST_BEARING = 0x0018;
    public static final int GPS_DEST_DISTANCE_REF = 0x0019;
    public static final int GPS_DEST_DISTANCE = 0x001a;
    public static final int GPS_PROCESSING_METHOD = 0x001b;
    public static final int GPS_AREA_INFORMATION = 0x001c;
    public static final int GPS_DATE_STAMP = 0x001d;
    public static final int GPS_DIFFERENTIAL = 0x001e;

    // Others
    public static final int STRIP_OFFSETS = 0x0111;
    /**
     * STRIP_OFFSETS is registered under the thumbnail heading in the static block. The two
     * JPEG_INTERCHANGE_FORMAT constants are the thumbnail offset and length fields that toBytes
     * fills in.
     */
    public static final int JPEG_INTERCHANGE_FORMAT = 0x0201;
    public static final int JPEG_INTERCHANGE_FORMAT_LENGTH = 0x0202;
    /**
     * EXIF_IFD_POINTER and GPS_INFO_IFD_POINTER name pointer entries. In a standard EXIF layout,
     * their values are offsets to the EXIF and GPS sub-directories rather than image data.
     */
    public static final int EXIF_IFD_POINTER = 0x8769;
    public static final int GPS_INFO_IFD_POINTER = 0x8825;

    /**
     * Additional TIFF tags.
     */
    public static final int ROWS_PER_STRIP = 0x116;
    /**
     * STRIP_BYTE_COUNTS pairs with STRIP_OFFSETS above: in TIFF, each strip offset has a matching
     * byte count at the same index.
     */
    public static final int STRIP_BYTE_COUNTS = 0x117;
    public static final int PIXEL_X_DIMENSION = 0xa002;
    public static final int PIXEL_Y_DIMENSION = 0xa003;
    public static final int GAMMA = 0xa500;

    /**
     * Advanced photo tags
     */
    public static final int SENSITIVITY_TYPE = 0x8830;
    /**
     * These constants match the last group of addConstant calls, value for value, from
     * SENSITIVITY_TYPE at 0x8830 to LENS_SPECIFICATION at 0xa432.
     */
    public static final int STANDARD_OUTPUT_SENSITIVITY = 0x8831;
    public static final int RECOMMENDED_EXPOSURE_INDEX = 0x8832;
    public static final int ISO_SPEED = 0x8833;
    public static final int ISO_SPEED_LATITUDE_YYY = 0x8834;
    public static final int ISO_SPEED_LATITUDE_ZZZ = 0x8835;
    public static final int CAMERA_OWNER_NAME = 0xa430;
    public static final int BODY_SERIAL_NUMBER = 0xa431;
    public static final int LENS_MAKE = 0xa433;
    public static final int LENS_MODEL = 0xa434;
    /**
     * The uppercase hex digits here give the same value as 0xa435; Java hex literals are
     * case-insensitive.
     */
    public static final int LENS_SERIAL_NUMBER = 0xA435;
    /**
     * Declared after LENS_SERIAL_NUMBER, in the same order as its registry entry, even though its
     * number, 0xa432, is lower.
     */
    public static final int LENS_SPECIFICATION = 0xa432;
}
