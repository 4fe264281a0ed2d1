package com.aspose.python.pdf.internal.exif2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Holds Exif and TIFF tag numbers as int constants. The private constructor prevents instances,
 * and the static block registers a name for every value with EnumBase.
 */
public final class ExifTags extends EnumBase {
	/// <summary>Image width.</summary>
	public static final int ImageWidth = 0x100;

	/// <summary>Image height.</summary>
	public static final int ImageLength = 0x101;

	/// <summary>Bits per sample</summary>
	public static final int BitsPerSample = 0x102;

	/// <summary>Compression</summary>
	public static final int Compression = 0x103;

	/// <summary>Photometric interpretation.</summary>
	public static final int PhotometricInterpretation = 0x106;

	/// <summary>Image description.</summary>
	public static final int ImageDescription = 0x10E;

	/// <summary>Image input manufacturer.</summary>
	public static final int Make = 0x10F;

	/// <summary>Image input model.</summary>
	public static final int Model = 0x110;

	/// <summary>Image orientation.</summary>
	public static final int Orientation = 0x112;

	/// <summary>Samples per pixel.</summary>
	public static final int SamplesPerPixel = 0x115;

	/// <summary>Pixels per resolution unit in the image width (x-axis).</summary>
	public static final int XResolution = 0x11A;

	/// <summary>Pixels per resolution unit in the image height (y-axis).</summary>
	public static final int YResolution = 0x11B;

	/// <summary>Planar configuration.</summary>
	public static final int PlanarConfiguration = 0x11C;

	/// <summary>Unit of measurement for xresolution and yresolution.</summary>
	public static final int ResolutionUnit = 0x128;

	/// <summary>Transfer function</summary>
	public static final int TransferFunction = 0x12D;

	/// <summary>Software used.</summary>
	public static final int Software = 0x131;

	/// <summary>File change date and time.</summary>
	public static final int DateTime = 0x132;

	/// <summary>Person who created the image.</summary>
	public static final int Artist = 0x13B;

	/// <summary>White point chromaticity</summary>
	public static final int WhitePoint = 0x13E;

	/// <summary>Chromaticities of primaries.</summary>
	public static final int PrimaryChromaticities = 0x13F;

	/// <summary>Color space transformation matrix coefficients.</summary>
	public static final int YCbCrCoefficients = 0x211;

	/// <summary>Subsampling ratio of y to c.</summary>
	public static final int YCbCrSubSampling = 0x212;

	/// <summary>Y and c positioning.</summary>
	public static final int YCbCrPositioning = 0x213;

	/// <summary>Pair of black and white reference values.</summary>
	public static final int ReferenceBlackWhite = 0x214;

	/// <summary>Copyright string.</summary>
	public static final int Copyright = 0x8298;

	/// <summary>Exposure time</summary>
	public static final int ExposureTime = 0x829A;

	/// <summary>F number.</summary>
	public static final int FNumber = 0x829D;

	/// <summary>Exposure program.</summary>
	public static final int ExposureProgram = 0x8822;

	/// <summary>Spectral Sensitivity.</summary>
	public static final int SpectralSensitivity = 0x8824;

	/// <summary>Photographic Sensitivity</summary>
	public static final int PhotographicSensitivity = 0x8827;

	/// <summary>Optoelectric conversion factor.</summary>
	public static final int OECF = 0x8828;

	/// <summary>Exif version.</summary>
	public static final int ExifVersion = 0x9000;

	/// <summary>Date and time original.</summary>
	public static final int DateTimeOriginal = 0x9003;

	/// <summary>Date and time digitized.</summary>
	public static final int DateTimeDigitized = 0x9004;

	/// <summary>Components configuration.</summary>
	public static final int ComponentsConfiguration = 0x9101;

	/// <summary>Compressed bits per pixel.</summary>
	public static final int CompressedBitsPerPixel = 0x9102;

	/// <summary>Shutterspeed.</summary>
	public static final int ShutterSpeedValue = 0x9201;

	/// <summary>Aperture.</summary>
	public static final int ApertureValue = 0x9202;

	/// <summary>Brightness.</summary>
	public static final int BrightnessValue = 0x9203;

	/// <summary>Exposure bias.</summary>
	public static final int ExposureBiasValue = 0x9204;

	/// <summary>Max aperture value.</summary>
	public static final int MaxApertureValue = 0x9205;

	/// <summary>Subject distance.</summary>
	public static final int SubjectDistance = 0x9206;

	/// <summary>Metering mode.</summary>
	public static final int MeteringMode = 0x9207;

	/// <summary>Light source.</summary>
	public static final int LightSource = 0x9208;

	/// <summary>Flash.</summary>
	public static final int Flash = 0x9209;

	/// <summary>Lens focal length.</summary>
	public static final int FocalLength = 0x920A;

	/// <summary>Subject area.</summary>
	public static final int SubjectArea = 0x9214;

	/// <summary>Maker notes.</summary>
	public static final int MakerNote = 0x927C;

	/// <summary>User comments.</summary>
	public static final int UserComment = 0x9286;

	/// <summary>Subsecond time.</summary>
	public static final int SubsecTime = 0x9290;

	/// <summary>Subsecond time original.</summary>
	public static final int SubsecTimeOriginal = 0x9291;

	/// <summary>Subsecond time digitized.</summary>
	public static final int SubsecTimeDigitized = 0x9292;

	/// <summary>Flashpix format version.</summary>
	public static final int FlashpixVersion = 0xA000;

	/// <summary>Color space information.</summary>
	public static final int ColorSpace = 0xA001;

	/// <summary>Related audio file.</summary>
	public static final int RelatedSoundFile = 0xA004;

	/// <summary>Flash energy.</summary>
	public static final int FlashEnergy = 0xA20B;

	/// <summary>Spatial frequency response</summary>
	public static final int SpatialFrequencyResponse = 0xA20C;

	/// <summary>Focal plane xresolution.</summary>
	public static final int FocalPlaneXResolution = 0xA20E;

	/// <summary>Focal plane yresolution.</summary>
	public static final int FocalPlaneYResolution = 0xA20F;

	/// <summary>Focal plane resolution unit.</summary>
	public static final int FocalPlaneResolutionUnit = 0xA210;

	/// <summary>Subject location</summary>
	public static final int SubjectLocation = 0xA214;

	/// <summary>Exposure index</summary>
	public static final int ExposureIndex = 0xA215;

	/// <summary>Sensing method</summary>
	public static final int SensingMethod = 0xA217;

	/// <summary>File source.</summary>
	public static final int FileSource = 0xA300;

	/// <summary>Scene type</summary>
	public static final int SceneType = 0xA301;

	/// <summary>CFA pattern.</summary>
	public static final int CFAPattern = 0xA302;

	/// <summary>Custom rendered</summary>
	public static final int CustomRendered = 0xA401;

	/// <summary>Exposure mode</summary>
	public static final int ExposureMode = 0xA402;

	/// <summary>White balance</summary>
	public static final int WhiteBalance = 0xA403;

	/// <summary>Digital zoom ratio</summary>
	public static final int DigitalZoomRatio = 0xA404;

	/// <summary>Focal length in film.</summary>
	public static final int FocalLengthIn35MmFilm = 0xA405;

	/// <summary>Scene capture type</summary>
	public static final int SceneCaptureType = 0xA406;

	/// <summary>Gain control</summary>
	public static final int GainControl = 0xA407;

	/// <summary>Contrast.</summary>
	public static final int Contrast = 0xA408;

	/// <summary>Saturation.</summary>
	public static final int Saturation = 0xA409;

	/// <summary>Sharpness.</summary>
	public static final int Sharpness = 0xA40A;

	/// <summary>Device settings description.</summary>
	public static final int DeviceSettingDescription = 0xA40B;

	/// <summary>Subject distance range.</summary>
	public static final int SubjectDistanceRange = 0xA40C;

	/// <summary>Unique image ID.</summary>
	public static final int ImageUniqueID = 0xA420;

	/// <summary>Gps tag version ID.</summary>
	public static final int GPSVersionID = 0x0000;

	/// <summary>North or south latitude.</summary>
	public static final int GPSLatitudeRef = 0x0001;

	/// <summary>Latitude.</summary>
	public static final int GPSLatitude = 0x0002;

	/// <summary>East or west longitude.</summary>
	public static final int GPSLongitudeRef = 0x0003;

	/// <summary>Longitude.</summary>
	public static final int GPSLongitude = 0x0004;

	/// <summary>Altitude reference.</summary>
	public static final int GPSAltitudeRef = 0x0005;

	/// <summary>Altitude.</summary>
	public static final int GPSAltitude = 0x0006;

	/// <summary>Gps timestamp.</summary>
	public static final int GPSTimestamp = 0x0007;

	/// <summary>Satellites used for measurement.</summary>
	public static final int GPSSatellites = 0x0008;

	/// <summary>Gps receiver status.</summary>
	public static final int GPSStatus = 0x0009;

	/// <summary>Measurement mode</summary>
	public static final int GPSMeasureMode = 0x000A;

	/// <summary>Measurement precision.</summary>
	public static final int GPSDOP = 0x000B;

	/// <summary>Speed unit.</summary>
	public static final int GPSSpeedRef = 0x000C;

	/// <summary>Speed of gps receiver.</summary>
	public static final int GPSSpeed = 0x000D;

	/// <summary>Reference for direction of movement.</summary>
	public static final int GPSTrackRef = 0x000E;

	/// <summary>Direction of movement.</summary>
	public static final int GPSTrack = 0x000F;

	/// <summary>Reference for direction of image.</summary>
	public static final int GPSImgDirectionRef = 0x0010;

	/// <summary>Direction of image.</summary>
	public static final int GPSImgDirection = 0x0011;

	/// <summary>Geodetic survey data used.</summary>
	public static final int GPSMapDatum = 0x0012;

	/// <summary>Reference for latitude of destination</summary>
	public static final int GPSDestLatitudeRef = 0x0013;

	/// <summary>Latitude of destination</summary>
	public static final int GPSDestLatitude = 0x0014;

	/// <summary>Reference for longitude of destination</summary>
	public static final int GPSDestLongitudeRef = 0x0015;

	/// <summary>Longitude of destination</summary>
	public static final int GPSDestLongitude = 0x0016;

	/// <summary>Reference for bearing of destination</summary>
	public static final int GPSDestBearingRef = 0x0017;

	/// <summary>Bearing of destination</summary>
	public static final int GPSDestBearing = 0x0018;

	/// <summary>Reference for distance to destination</summary>
	public static final int GPSDestDistanceRef = 0x0019;

	/// <summary>Distance to destination</summary>
	public static final int GPSDestDistance = 0x001A;

	/// <summary>Name of gps processing method.</summary>
	public static final int GPSProcessingMethod = 0x001B;

	/// <summary>Name of gps area.</summary>
	public static final int GPSAreaInformation = 0x001C;

	/// <summary>Gps date.</summary>
	public static final int GPSDateStamp = 0x001D;

	/// <summary>Gps differential correction.</summary>
	public static final int GPSDifferential = 0x001E;

	/// <summary>Offset to image data.</summary>
	public static final int StripOffsets = 0x0111;

	/// <summary>Offset to jpeg SOI.</summary>
	public static final int JPEGInterchangeFormat = 0x0201;

	/// <summary>Bytes of JPEG data.</summary>
	public static final int JPEGInterchangeFormatLength = 0x0202;

	/// <summary>Exif tag</summary>
	public static final int ExifIfdPointer = 0x8769;

	/// <summary>Gps tag</summary>
	public static final int GPSIfdPointer = 0x8825;

	/// <summary>Rows per strip.</summary>
	public static final int RowsPerStrip = 0x0116;

	/// <summary>Bytes per compressed strip.</summary>
	public static final int StripByteCounts = 0x0117;

	/// <summary>Valid image width.</summary>
	public static final int PixelXDimension = 0xA002;

	/// <summary>Valid image height.</summary>
	public static final int PixelYDimension = 0xA003;

	/// <summary>Gamma value.</summary>
	public static final int Gamma = 0xA500;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed</summary>
	public static final int SensitivityType = 0x8830;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed value</summary>
	public static final int StandardOutputSensitivity = 0x8831;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed value</summary>
	public static final int RecommendedExposureIndex = 0x8832;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed value</summary>
	public static final int ISOSpeed = 0x8833;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed latitude yyy value</summary>
	public static final int ISOSpeedLatitudeYYY = 0x8834;

	/// <summary>Recommended Exposure Index or Standard Output Sensitivity or ISO Speed latitude zzz value</summary>
	public static final int ISOSpeedLatitudeZZZ = 0x8835;

	/// <summary>Name of camera owner.</summary>
	public static final int CameraOwnerName = 0xA430;

	/// <summary>Serial number of body.</summary>
	public static final int BodySerialNumber = 0xA431;

	/// <summary>Lens maker name.</summary>
	public static final int LensMake = 0xA433;

	/// <summary>Lens model name.</summary>
	public static final int LensModel = 0xA434;

	/// <summary>Serial number of lens.</summary>
	public static final int LensSerialNumber = 0xA435;

	/// <summary>Specification information about lens.</summary>
	public static final int LensSpecification = 0xA432;

	/**
	 * Only the static constants and the registration are used, so no instance is ever created.
	 */
	private ExifTags() {
	}

	static {
		register(new ValueNameMapper(ExifTags.class, Integer.class) {
			{
				// Registration follows declaration order, not numeric order. The GPS block 0–30
				// comes after ImageUniqueID 42016, and StripOffsets 273 is listed among the later
				// additions.
				addValue("ImageWidth", 256L);
				addValue("ImageLength", 257L);
				addValue("BitsPerSample", 258L);
				addValue("Compression", 259L);
				addValue("PhotometricInterpretation", 262L);
				addValue("ImageDescription", 270L);
				addValue("Make", 271L);
				addValue("Model", 272L);
				addValue("Orientation", 274L);
				addValue("SamplesPerPixel", 277L);
				addValue("XResolution", 282L);
				addValue("YResolution", 283L);
				addValue("PlanarConfiguration", 284L);
				addValue("ResolutionUnit", 296L);
				addValue("TransferFunction", 301L);
				addValue("Software", 305L);
				addValue("DateTime", 306L);
				addValue("Artist", 315L);
				addValue("WhitePoint", 318L);
				addValue("PrimaryChromaticities", 319L);
				// 0x211 to 0x214 map to 529 to 532, the YCbCr tags and ReferenceBlackWhite.
				addValue("YCbCrCoefficients", 529L);
				addValue("YCbCrSubSampling", 530L);
				addValue("YCbCrPositioning", 531L);
				addValue("ReferenceBlackWhite", 532L);
				addValue("Copyright", 33432L);
				addValue("ExposureTime", 33434L);
				addValue("FNumber", 33437L);
				addValue("ExposureProgram", 34850L);
				addValue("SpectralSensitivity", 34852L);
				// PhotographicSensitivity 34855 sits between SpectralSensitivity 34852 and OECF
				// 34856. GPSIfdPointer 34853 lies in the same run but is registered further down.
				addValue("PhotographicSensitivity", 34855L);
				addValue("OECF", 34856L);
				// 0x9000 = 36864. DateTimeOriginal and DateTimeDigitized follow at 36867 and
				// 36868.
				addValue("ExifVersion", 36864L);
				addValue("DateTimeOriginal", 36867L);
				addValue("DateTimeDigitized", 36868L);
				addValue("ComponentsConfiguration", 37121L);
				addValue("CompressedBitsPerPixel", 37122L);
				addValue("ShutterSpeedValue", 37377L);
				addValue("ApertureValue", 37378L);
				addValue("BrightnessValue", 37379L);
				addValue("ExposureBiasValue", 37380L);
				addValue("MaxApertureValue", 37381L);
				addValue("SubjectDistance", 37382L);
				addValue("MeteringMode", 37383L);
				addValue("LightSource", 37384L);
				addValue("Flash", 37385L);
				addValue("FocalLength", 37386L);
				addValue("SubjectArea", 37396L);
				// MakerNote 0x927C = 37376 + 124 = 37500, and UserComment 0x9286 = 37376 + 134 =
				// 37510.
				addValue("MakerNote", 37500L);
				addValue("UserComment", 37510L);
				addValue("SubsecTime", 37520L);
				addValue("SubsecTimeOriginal", 37521L);
				addValue("SubsecTimeDigitized", 37522L);
				// 0xA000 = 40960. The following tags are small offsets from it, e.g. FlashEnergy
				// 0xA20B = 40960 + 523 = 41483.
				addValue("FlashpixVersion", 40960L);
				addValue("ColorSpace", 40961L);
				addValue("RelatedSoundFile", 40964L);
				addValue("FlashEnergy", 41483L);
				addValue("SpatialFrequencyResponse", 41484L);
				addValue("FocalPlaneXResolution", 41486L);
				addValue("FocalPlaneYResolution", 41487L);
				addValue("FocalPlaneResolutionUnit", 41488L);
				addValue("SubjectLocation", 41492L);
				addValue("ExposureIndex", 41493L);
				addValue("SensingMethod", 41495L);
				addValue("FileSource", 41728L);
				addValue("SceneType", 41729L);
				addValue("CFAPattern", 41730L);
				addValue("CustomRendered", 41985L);
				addValue("ExposureMode", 41986L);
				addValue("WhiteBalance", 41987L);
				addValue("DigitalZoomRatio", 41988L);
				addValue("FocalLengthIn35MmFilm", 41989L);
				addValue("SceneCaptureType", 41990L);
				addValue("GainControl", 41991L);
				addValue("Contrast", 41992L);
				addValue("Saturation", 41993L);
				addValue("Sharpness", 41994L);
				addValue("DeviceSettingDescription", 41995L);
				addValue("SubjectDistanceRange", 41996L);
				addValue("ImageUniqueID", 42016L);
				// In Exif, GPS tags are numbered from 0 within their own directory. Here they
				// share one value space with every other tag. That stays unambiguous only while
				// the GPS range 0–30 stays below the lowest other tag, ImageWidth 256.
				addValue("GPSVersionID", 0L);
				addValue("GPSLatitudeRef", 1L);
				addValue("GPSLatitude", 2L);
				addValue("GPSLongitudeRef", 3L);
				addValue("GPSLongitude", 4L);
				addValue("GPSAltitudeRef", 5L);
				addValue("GPSAltitude", 6L);
				addValue("GPSTimestamp", 7L);
				addValue("GPSSatellites", 8L);
				addValue("GPSStatus", 9L);
				addValue("GPSMeasureMode", 10L);
				addValue("GPSDOP", 11L);
				addValue("GPSSpeedRef", 12L);
				addValue("GPSSpeed", 13L);
				addValue("GPSTrackRef", 14L);
				addValue("GPSTrack", 15L);
				addValue("GPSImgDirectionRef", 16L);
				addValue("GPSImgDirection", 17L);
				addValue("GPSMapDatum", 18L);
				addValue("GPSDestLatitudeRef", 19L);
				addValue("GPSDestLatitude", 20L);
				addValue("GPSDestLongitudeRef", 21L);
				addValue("GPSDestLongitude", 22L);
				addValue("GPSDestBearingRef", 23L);
				addValue("GPSDestBearing", 24L);
				addValue("GPSDestDistanceRef", 25L);
				addValue("GPSDestDistance", 26L);
				addValue("GPSProcessingMethod", 27L);
				addValue("GPSAreaInformation", 28L);
				addValue("GPSDateStamp", 29L);
				addValue("GPSDifferential", 30L);
				// StripOffsets 0x0111 = 273 falls numerically between Model 272 and Orientation
				// 274. RowsPerStrip 278 and StripByteCounts 279 follow SamplesPerPixel 277.
				addValue("StripOffsets", 273L);
				addValue("JPEGInterchangeFormat", 513L);
				addValue("JPEGInterchangeFormatLength", 514L);
				// 0x8769 = 34665 and 0x8825 = 34853. In Exif these two tags hold offsets to the
				// Exif and GPS directories rather than image metadata values.
				addValue("ExifIfdPointer", 34665L);
				addValue("GPSIfdPointer", 34853L);
				addValue("RowsPerStrip", 278L);
				addValue("StripByteCounts", 279L);
				// PixelXDimension 40962 and PixelYDimension 40963 fall numerically between
				// ColorSpace 40961 and RelatedSoundFile 40964, but are registered here.
				addValue("PixelXDimension", 40962L);
				addValue("PixelYDimension", 40963L);
				// Gamma 0xA500 = 42240 is the highest number in the class.
				addValue("Gamma", 42240L);
				// 0x8830 to 0x8835 map to the consecutive values 34864 to 34869, starting with
				// SensitivityType.
				addValue("SensitivityType", 34864L);
				addValue("StandardOutputSensitivity", 34865L);
				addValue("RecommendedExposureIndex", 34866L);
				addValue("ISOSpeed", 34867L);
				addValue("ISOSpeedLatitudeYYY", 34868L);
				addValue("ISOSpeedLatitudeZZZ", 34869L);
				// 0xA430 to 0xA435 map to 42032 to 42037. LensSpecification takes the gap at
				// 42034.
				addValue("CameraOwnerName", 42032L);
				addValue("BodySerialNumber", 42033L);
				addValue("LensMake", 42035L);
				addValue("LensModel", 42036L);
				addValue("LensSerialNumber", 42037L);
				// LensSpecification 0xA432 = 42034 is registered last, after LensSerialNumber
				// 42037, to match its place among the constants.
				addValue("LensSpecification", 42034L);
			}
		});
	}
}
