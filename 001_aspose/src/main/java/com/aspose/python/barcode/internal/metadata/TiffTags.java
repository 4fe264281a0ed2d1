package com.aspose.python.barcode.internal.metadata;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Lists Tiff IFD tags.
 */
public final class TiffTags extends EnumBase {
    /**
     * The bitmap image data width in pixels.
     */
    public static final int ImageWidthTag = 0x0100;
    /**
     * The bitmap image data height in pixels.
     */
    public static final int ImageLengthTag = 0x0101;
    /**
     * A value representing bit depth per channel for each color component in the image data.
     *
     * This is often an array with the same number of elements as the value of the Samples Per Pixel tag for kinds of
     * standard images having 3 or more channels (such as those with red, green, blue or cyan, magenta, yellow, and
     * black), all elements of this array have the same value, except in cases where the individual color components
     * have differing bit depths. These elements of this array pertain to color components in the order required by
     * the Photometric Interpretation tag.
     */
    public static final int BitsPerSampleTag = 0x0102;
    /**
     * A numerical code of the compression scheme used by the image data.
     */
    public static final int CompressionTag = 0x0103;
    /**
     * A numerical code of the color space of the image data..
     * <list type="bullet">
     *<item>0 = WhiteIsZero</item>
     *<item>1 = BlackIsZero</item>
     *<item>2 = RGB</item>
     *<item>5 = Separated (CMYK)</item>
     *<item>6 = YCbCr</item>
     *</list>
     */
    public static final int PhotometricInterpretationTag = 0x0106;
    /**
     * A string describing the image.
     */
    public static final int ImageDescriptionTag = 0x010E;
    /**
     * The make (manufacturer) of the scanner or digital camera which captured the image data.
     */
    public static final int MakeTag = 0x010F;
    /**
     * The model name of the scanner or digital camera which captured the image data.
     */
    public static final int ModelTag = 0x0110;
    /**
     * A value indicating the orientation of the image data.
     *
     * <p>
     *     <list type="bullet">
     *         <item>1 = 0th row is top, 0th column is left side (normal).</item>
     *         <item>2 = 0th row is top, 0th column is right side (horizontally reversed).</item>
     *         <item>3 = 0th row is bottom, 0th column is right side (rotated 180)</item>
     *         <item>4 = 0th row is bottom, 0th column is left side (vertically reversed).</item>
     *         <item>5 = 0th row is left side, 0th column is top (rotated 90 and horizontally reversed).</item>
     *         <item>6 = 0th row is right side, 0th column is top (rotated 90).</item>
     *         <item>7 = 0th row is right side, 0th column is bottom (rotated 270 and horizontally reversed)</item>
     *         <item>8 = 0th row is left side, 0th column is bottom (rotated 270)</item>
     *     </list>
     * </p>
     *
     *
     */
    public static final int OrientationTag = 0x0112;
    /**
     * The number of components per pixel.
     *
     * Since this standard applies to RGB and YCbCr images, the value set for this tag is 3.
     */
    public static final int SamplesPerPixelTag = 0x0115;
    /**
     * The number of pixels per ResolutionUnit in the ImageWidth direction for the primary image.
     */
    public static final int XResolutionTag = 0x011A;
    /**
     * The number of pixels per ResolutionUnit in the ImageHeight direction for the primary image.
     */
    public static final int YResolutionTag = 0x011B;
    /**
     * Indicates whether pixel components are recorded in chunky or planar format.
     *
     * The value stored will be either 1 (the data is stored chunky) or 2 (the data is stored planar).
     */
    public static final int PlanarConfigurationTag = 0x011C;
    /**
     * The unit of measurement for XResolution and YResolution.
     *
     * The value stored will be either 2 (inches) or 3 (centimeters).
     */
    public static final int ResolutionUnitTag = 0x0128;
    /**
     * A transfer function for the image, described in tabular style.
     */
    public static final int TransferFunctionTag = 0x012D;
    /**
     * The name and version of the software used to create the image.
     */
    public static final int SoftwareTag = 0x0131;
    /**
     * The date and time of image creation. In Exif standard, it is the date and time the file was changed.
     */
    public static final int DateTimeTag = 0x0132;
    /**
     * The name of the camera owner, photographer or image creator.
     */
    public static final int ArtistTag = 0x013B;
    /**
     * The chromaticity of white point of the image.
     */
    public static final int WhitePointTag = 0x013E;
    /**
     * The chromaticity of the three primary colors of the image.
     */
    public static final int PrimaryChromaticitiesTag = 0x13F;
    /**
     * The matrix coefficients for transformation from RGB to YCbCr image data.
     */
    public static final int YCbCrCoefficientsTag = 0x0211;
    /**
     * The sampling ratio of chrominance components in relation to the luminance component.
     *
     * This tag stores two values in the order YCb, YCr. The default value is [2, 2], which means thumbnails and
     * images have the same color sampling ratios. Ordinary compressed JPEG images use [2, 1] for YCb and YCr values.
     */
    public static final int YCbCrSubSamplingTag = 0x0212;
    /**
     * The position of chrominance components in relation to the luminance component.
     * <list type="bullet">
     *<item>1 = The chroma components are sited to match the luma samples.</item>
     *<item>2 = The chroma components are positioned in the center of the four luma samples around them.</item>
     *</list>
     */
    public static final int YCbCrPositioningTag = 0x0213;
    /**
     * A number representing the reference black and white point values according to the YCbCr values.
     *
     * Default order of the values are Y black, Y white, Cb black, Cb White, Cr black, Cr White.
     */
    public static final int ReferenceBlackWhiteTag = 0x0214;
    /**
     * A human readable string with copyright information.
     *
     * In Exif standard, this tag shall be separated by 'Null', and the string shall end with 2 'NULL' bytes.
     * The first part of the separated string holds the photographer’s copyright information, the second
     * holds the editor’s copyright information.
     */
    public static final int CopyrightTag = 0x8298;
    /**
     * A number representing image exposure time in seconds.
     *
     */
    public static final int ExposureTimeTag = 0x829A;
    /**
     * A number representing image exposure aperture value (F Number).
     */
    public static final int FNumberTag = 0x829D;
    /**
     * A value indicating the exposure program used to set exposure values during image capture.
     *
     * The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = not defined</item>
     * <item>1 = Manual</item>
     * <item>2 = Normal</item>
     * <item>3 =  Aperture priority</item>
     * <item>4 = Shutter priority</item>
     * <item>5 = Creative program – biased toward depth of field</item>
     * <item> 6 = Action program – biased toward fast shutter speed</item>
     * <item>7 = Portrait mode – for close-up photos with the background out of focus</item>
     * <item> 8 = Landscape mode – for landscape photos with the background in focus</item>
     * </list>
     *</para>
     */
    public static final int ExposureProgramTag = 0x8822;
    /**
     * A string with the spectral sensitivity details of the camera.
     *
     * This tag value is a string compliant with ASCII, using a comma to separate values.
     */
    public static final int SpectralSensitivityTag = 0x8824;
    /**
     * A numerical value indicating the sensitivity of the image capture device to light.
     *
     * The sensitivity value must conform to ISO 12232.
     * For example, if value 0xF123 is stored in this tag, 61731 is obtained by integer conversion, and the ISO
     * speed becomes ISO 61731.
     */
    public static final int PhotographicSensitivityTag = 0x8827;
    /**
     * The Optoelectric Conversion Factor (OECF). Indicates the relationship between the optical input (X axis) to
     * electric output (Y axis), specifically for the camera being used.
     */
    public static final int OecfTag = 0x8828;
    /**
     * The Exchangeable image file format version number.
     *
     */
    public static final int ExifVersionTag = 0x9000;
    /**
     * The date and time when the original image data is generated.
     *
     *
     */
    public static final int DateTimeOriginalTag = 0x9003;
    /**
     * The date and time when the image is stored as digital data.
     *
     */
    public static final int DateTimeDigitizedTag = 0x9004;
    /**
     * Information on the meaning of each component of pixel image data.
     *
     * Component configuration is something like RGB values and uncompressed or compressed values YCbCr.
     * The values stored are:
     * <para>
     * <list type="bullet">
     * <item>0 - does not exist</item>
     * <item>1 - Y</item>
     * <item>2 - Cb</item>
     * <item>3 - Cr</item>
     * <item>4 - R</item>
     * <item>5 - G</item>
     * <item>6 - B</item>
     * <item>Other – reserved</item>
     *</list>
     *</para>
     */
    public static final int ComponentsConfigurationTag = 0x9101;
    /**
     * Information on image compression mode. The compression mode is in bits per pixel units.
     *
     */
    public static final int CompressedBitsPerPixelTag = 0x9102;
    /**
     * A shutter speed value. The unit is the Additive System of Photographic Exposure (APEX) value.
     */
    public static final int ShutterSpeedValueTag = 0x9201;
    /**
     * An aperture value. The unit is the Additive System of Photographic Exposure (APEX) value.
     */
    public static final int ApertureValueTag = 0x9202;
    /**
     * Brightness value. The unit is the Additive System of Photographic Exposure (APEX) value.
     */
    public static final int BrightnessValueTag = 0x9203;
    /**
     * The exposure bias. The unit is the Additive System of Photographic Exposure (APEX) value.
     *
     * Ordinarily, it is within the range of -99.99 to 99.99
     */
    public static final int ExposureBiasValueTag = 0x9204;
    /**
     * The smallest F number of the lens. The unit is the Additive System of Photographic Exposure (APEX) value.
     */
    public static final int MaxApertureValueTag = 0x9205;
    /**
     * The distance to the subject, given in meters.
     *
     * If the value is 0, the distance to the subject is unknown and if the value is 0xFFFFFFFF, then the value is
     * infinity.
     */
    public static final int SubjectDistanceTag = 0x9206;
    /**
     * The metering mode.
     *
     * The values of metering mode should be stored as:
     * <para>
     * <list type="bullet">
     * <item>0 = unknown
     * <item>1 = Average
     * <item>2 = Center-Weighted Average
     * <item>3 = Spot
     * <item>4 = Muti-Spot
     * <item>5 = Pattern
     * <item>6 = Partial
     * <item>255 - Other
     * </list>
     *</para>
     */
    public static final int MeteringModeTag = 0x9207;
    /**
     * The kind of light source.
     *
     * This tag has the following values:
     * <para>
     * <list type="bullet">
     * <item>0 = Unknown</item>
     * <item>1 = Daylight</item>
     * <item>2 = Fluorescent</item>
     * <item>3 = Tungsten (Incandescent Light)</item>
     * <item>4 = Flash</item>
     * <item>9 = Fine Weather</item>
     * <item>10 = Cloudy Weather</item>
     * <item>11 = Shaded</item>
     * <item>12 = Daylight Fluorescent</item>
     * <item>13 = Day White Fluorescent</item>
     * <item>14 = Cool White Fluorescent</item>
     * <item>15 = White Fluorescent</item>
     * <item>17 = Standard Light A</item>
     * <item>18 = Standard Light B</item>
     * <item>19 = Standard Light C</item>
     * <item>20-23 = D55, D65, D75, D50</item>
     * <item>24 = ISO Studio Tungsten</item>
     * <item>255 = other light source</item>
     *</list>
     *</para>
     */
    public static final int LightSourceTag = 0x9208;
    /**
     * The status of the flash during image capture.
     *
     * There are a number of status values of the flash bits. These are the bits that reflect the behavior of the
     * flash:
     * <list type="bullet">
     * <item>Bit 0, which shows if the flash fired</item>
     * <item>Bits 1 and 2 are reserved and set to 0</item>
     * <item>Bits 3 and 4 indicate how the flash was used</item>
     * <item>Bit 5 shows if a strobe return light was detected</item>
     * <item>Bit 6 indicates if the flash is red eye ready</item>
     * <item>Bit 7 is a flash function</item>
     * </list>
     */
    public static final int FlashTag = 0x9209;
    /**
     * The actual focal length of the lens, in mm. Conversion is not made to the focal length of a 35 mm film camera.
     */
    public static final int FocalLengthTag = 0x920A;
    /**
     * The location and area of the subject in the overall scene.
     */
    public static final int SubjectAreaTag = 0x9214;
    /**
     * The manufacturer notes.
     *
     * The content is manufacturer specific.
     */
    public static final int MakerNoteTag = 0x927C;
    /**
     * Human readable comments made by user.
     *
     * In Exif standard, the tag should start from eight bytes of identifying information as shown below.
     * Characters stored using ASCII and JIS standards end with a ‘NULL’ byte contrary common comment values,
     * while Unicode’s comment value is used by attaching Unicode ending delimiter known as ‘NULL’ at the
     * end of every string.
     * <para>
     *     <list type="bullet">
     *         <item>00h, 00h, 00h, 00h, 00h, 00h, 00h, 00h – unrecognized</item>
     *         <item>41h, 53h, 43h, 49h, 49h,00h, 00h, 00h - ASCII</item>
     *         <item>4ah, 49h, 53h, 00h, 00h, 00h, 00h, 00h – JIS</item>
     *         <item>55h, 4eh, 49h, 43h, 4fh, 44h, 45h,00h - Unicode</item>
     *     </list>
     *</para>
     * The above string equivalents can be filled with zero values to represent Undefined as the purpose of the
     * tag.
     *
     */
    public static final int UserCommentTag = 0x9286;
    /**
     * A string with the fractions of seconds for the DateTime tag.
     *
     */
    public static final int SubsecTimeTag = 0x9290;
    /**
     * A string with the fractions of seconds for the DateTimeOriginal tag.
     *
     */
    public static final int SubsecTimeOriginalTag = 0x9291;
    /**
     * A string with the fractions of seconds for the DateTimeDigitized tag.
     *
     */
    public static final int SubsecTimeDigitizedTag = 0x9292;
    /**
     * The Flashpix format version.
     *
     */
    public static final int FlashpixVersionTag = 0xa000;
    /**
     * The color space information.
     *
     * The value 1 denotes sRGB and the value 65535 denotes uncalibrated; other values are reserved.
     *
     *
     */
    public static final int ColorSpaceTag = 0xa001;
    /**
     * The name of the related sound file.
     *
     */
    public static final int RelatedSoundFileTag = 0xa004;
    /**
     * A number representing the flash strength.
     *
     */
    public static final int FlashEnergyTag = 0xa20B;
    /**
     * The spatial frequency table and spatial frequency response values of the image sensor.
     *
     */
    public static final int SpatialFrequencyResponseTag = 0xa20C;
    /**
     * The number of pixels per ResolutionUnit in the ImageWidth direction for the actual scene.
     */
    public static final int FocalPlaneXResolutionTag = 0xa20E;
    /**
     * The number of pixels per ResolutionUnit in the ImageLength direction for the actual scene.
     */
    public static final int FocalPlaneYResolutionTag = 0xa20F;
    /**
     * The unit for measuring FocalPlaneXResolution and FocalPlaneYResolution.
     *
     * The values of this tag are:
     * <para>
     * <list type="bullet">
     * <item>1 = None</item>
     * <item>2 = Inch</item>
     * <item>3 = Centimeter</item>
     *</list>
     *</para>
     */
    public static final int FocalPlaneResolutionUnitTag = 0xa210;
    /**
     * The location of the primary subject in the scene region.
     *
     */
    public static final int SubjectLocationTag = 0xa214;
    /**
     * The current setting of the image capture device regarding sensitivity.
     *
     */
    public static final int ExposureIndexTag = 0xa215;
    /**
     * The image sensor type on the camera or input device.
     *
     * The values of this tag are:
     * <para>
     * <list type="bullet">
     * <item>1 = Not defined</item>
     * <item>2 = One-chip color area sensors</item>
     * <item>3 = Two-chip color area sensors</item>
     * <item>4 = Three-chip color area sensors</item>
     * <item>5 = Color sequential area sensors</item>
     * <item>7 = Trilinear sensors</item>
     * <item>8 = Color sequential linear sensors</item>
     *</list>
     *</para>
     */
    public static final int SensingMethodTag = 0xa217;
    /**
     * The image source.
     *
     * The value of this tag is 3, which denotes digital still camera.
     */
    public static final int FileSourceTag = 0xa300;
    /**
     * The type of scene.
     *
     * The value of this tag is 1, which means directly photographed image.
     */
    public static final int SceneTypeTag = 0xa301;
    /**
     * The color filter array geometric pattern of the image sensor.
     *
     */
    public static final int CfaPatternTag = 0xa302;
    /**
     * Special processing.
     *
     * The tag indicates use of special processing on image data. The possible values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Normal process</item>
     * <item>1 = Custom process</item>
     *</list>
     *</para>
     */
    public static final int CustomRenderedTag = 0xa401;
    /**
     * The exposure mode setting.
     * The tag indicates the exposure mode setting when a photograph is made. The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Auto exposure</item>
     * <item>1 = Manual exposure</item>
     * <item>2 = Auto bracket</item>
     *</list>
     *</para>
     */
    public static final int ExposureModeTag = 0xa402;
    /**
     * The white balance mode setting.
     * The tag indicates the white balance mode set when the image was shot. The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Auto white balance</item>
     * <item>1 = Manual white balance</item>
     *</list>
     *</para>
     */
    public static final int WhiteBalanceTag = 0xa403;
    /**
     * The digital zoom ratio when the image is shot.
     *
     * If the digital zoom ratio value is 0, no digital zoom is used.
     */
    public static final int DigitalZoomRatioTag = 0xa404;
    /**
     * The equivalent focal length assuming a 35 mm film camera, in mm.
     */
    public static final int FocalLengthIn35MmFilmTag = 0xa405;
    /**
     * The type of scene that was shot.
     * The tag indicates the type of scene that was shot. The
     * values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Standard</item>
     * <item>1 = Landscape</item>
     * <item>2 = Portrait</item>
     * <item>3 = Night scene</item>
     *</list>
     * </para>
     */
    public static final int SceneCaptureTypeTag = 0xa406;
    /**
     * The degree of overall image gain adjustment.
     *
     */
    public static final int GainControlTag = 0xa407;
    /**
     * The direction of contrast processing applied by the camera when the image was shot.
     *
     * The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Normal</item>
     * <item>1 = Soft</item>
     * <item>2 = Hard</item>
     *</list>
     *</para>
     */
    public static final int ContrastTag = 0xa408;
    /**
     * The direction of color saturation processing applied by the camera when the image was shot.
     * The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Normal</item>
     * <item>1 = Low Saturation</item>
     * <item>2 = High Saturation</item>
     *</list>
     *</para>
     */
    public static final int SaturationTag = 0xa409;
    /**
     * The direction of sharpness processing applied by the camera when the image was shot.
     *
     * The values are:
     * <para>
     * <list type="bullet">
     * <item>0 = Normal</item>
     * <item>1 = Soft</item>
     * <item>2 = Hard</item>
     *</list>
     *</para>
     */
    public static final int SharpnessTag = 0xa40A;
    /**
     * The device settings description.
     *
     */
    public static final int DeviceSettingDescriptionTag = 0xa40B;
    /**
     * The distance to the subject.
     *
     * The distance ranges are:
     * <para>
     * <list type="bullet">
     * <item>0 = unknown</item>
     * <item>1 = Macro</item>
     * <item>2 = Close</item>
     * <item>3 = Distant</item>
     *</list>
     *</para>
     */
    public static final int SubjectDistanceRangeTag = 0xa40C;
    /**
     * Indicates an identifier assigned uniquely to each image.
     *
     * It is recorded as an ASCII string equivalent to hexadecimal notation and 128-bit fixed length.
     *
     */
    public static final int ImageUniqueIdTag = 0xa420;
    /**
     * Indicates the version of GPS IFD.
     *
     * This tag is mandatory when GPSTag tag is present. It holds four bytes with the version number.
     *
     */
    public static final int GpsVersionIdTag = 0x0000;
    /**
     * Indicates if the latitude is North or South latitude.
     *
     * Measurements of North or South are ‘N’ or ‘S’, respectively.
     * This tag is mandatory when GPSTag tag is present.
     *
     */
    public static final int GpsLatitudeRefTag = 0x0001;
    /**
     * Indicates the latitude.
     *
     * The latitude is expressed in three rational values of DMS format. Measurements are recorded as degrees,
     * minutes and seconds in that order.
     * This tag is mandatory when GPSTag tag is present.
     *
     */
    public static final int GpsLatitudeTag = 0x0002;
    /**
     * Indicates if the longitude is measured from the East or West.
     *
     * Measurements to the East or West are ‘E’ or ‘W’, respectively.
     * This tag is mandatory when GPSTag tag is present.
     *
     */
    public static final int GpsLongitudeRefTag = 0x0003;
    /**
     * Indicates the longitude.
     *
     * The longitude is expressed in three rational values of DMS format. Measurements are recorded as degrees,
     * minutes and seconds in that order.
     * This tag is mandatory when GPSTag tag is present.
     *
     */
    public static final int GpsLongitudeTag = 0x0004;
    /**
     * Indicates the altitude reference based on.
     *
     * The values of this tag are:
     * <para>
     * <list type="bullet">
     * <item>0 = above sea level</item>
     * <item>1 = below sea level</item>
     *</list>
     *</para>
     */
    public static final int GpsAltitudeRefTag = 0x0005;
    /**
     * Indicates altitude at sea level.
     *
     * Altitude value is represented as a rational value in meters.
     *
     */
    public static final int GpsAltitudeTag = 0x0006;
    /**
     * Information on UTC Coordinated Universal Time of GPS time at which the data was captured.
     *
     *
     */
    public static final int GpsTimestampTag = 0x0007;
    /**
     * Information on GPS satellites utilized for measurements.
     *
     * The string shall exclude spaces and null values. This tag is optional.
     *
     */
    public static final int GpsSatellitesTag = 0x0008;
    /**
     * GPS receiver status at the time of photo image capture.
     *
     * This tag offers a choice between A is ‘in-progress’ or V is ‘interoperability’. This tag is optional.
     *
     */
    public static final int GpsStatusTag = 0x0009;
    /**
     * GPS measure mode.
     *
     * The choice among the tagged values are 2 is two-dimensional or 3 is three-dimensional measurement.
     * This tag is optional.
     *
     */
    public static final int GpsMeasureModeTag = 0x000A;
    /**
     * Indicates the GPS DOP or Degree of precision.
     *
     * This tag is optional.
     *
     */
    public static final int GpsDopTag = 0x000B;
    /**
     * Indicates the speed refernce that can be in K is kilometers per hour, M is miles per hour or N for knot.
     *
     * These values are measured from the ground. This tag is optional.
     *
     */
    public static final int GpsSpeedRefTag = 0x000C;
    /**
     * Indicates the speed acquired from the above choice value, that is the K, M and N.
     *
     * This tag is optional.
     *
     */
    public static final int GpsSpeedTag = 0x000D;
    /**
     * Indicates the direction reference on an image.
     *
     * This is either T is True Direction or M is magnetic direction.
     * This tag is optional.
     *
     */
    public static final int GpsTrackRefTag = 0x000E;
    /**
     * Indicates the direction of movement from the image.
     *
     * The values range from zero to less than 360 degrees.
     * This tag is optional.
     *
     */
    public static final int GpsTrackTag = 0x000F;
    /**
     * Indicates the direction of an image reference.
     *
     * This can either be T is True Direction or M is magnetic direction.
     * This tag is optional.
     *
     */
    public static final int GpsImgDirectionRefTag = 0x0010;
    /**
     * Indicates the direction of an image during its capture.
     *
     * The values range from zero to less than 360 degrees.
     * This tag is optional.
     */
    public static final int GpsImgDirectionTag = 0x0011;

    /**
     * Indicates the geodetic survey data used by the GPS receiver.
     *
     * This tag is optional.
     */
    public static final int GpsMapDatumTag = 0x0012;
    /**
     * Indicates the flag to specify if a latitude of destination is North or South latitude.
     *
     * Measurements of North or South are ‘N’ or ‘S’, respectively. This tag is optional if GPSDestLatitude is present.
     */
    public static final int GpsDestLatitudeRefTag = 0x0013;
    /**
     * Indicates the latitude of the destination measured by the GPS receiver.
     *
     * The value of latitude is expressed in three rational units of DMS format. Measurements are recorded as degrees,
     * minutes and seconds in that order. This tag is optional if GPSDestLatitude is present
     */
    public static final int GpsDestLatitudeTag = 0x0014;
    /**
     * Indicates the flag to specify if the destination of the longitudinal are measured from East or West.
     *
     * Measurements to the East or West are ‘E’ or ‘W’, respectively. This tag is optional if GPSDestLongitude is present.
     */
    public static final int GpsDestLongitudeRefTag = 0x0015;
    /**
     * Indicates the destination longitudinal surveyed by the GPS surveyor.
     *
     * The value of longitudinal is expressed in three units of DMS format. Measurements are recorded as degrees,
     * minutes and seconds in that order. This tag is optional when there is a GPSDestLongitude tag.
     */
    public static final int GpsDestLongitudeTag = 0x0016;
    /**
     * Indicates the flag to specify if the destination of the bearing use magnetic north or true north.
     *
     * This flag is ‘M’ or ‘T’, to denote magnetic north and true north, respectively.
     * This tag is optional when there is also GPSDestBearing present.
     */
    public static final int GpsDestBearingRefTag = 0x0017;
    /**
     * Indicates the destination reference bearing given in terms of degrees.
     *
     * The value ranges from 0 to 359.99 degrees. This tag is optional when value for GPSDestBearingRef tag is present.
     */
    public static final int GpsDestBearingTag = 0x0018;
    /**
     * Indicates the flag to specify if the unit of the destination distance should be kilometers (K), miles (M) or nautical miles (N).
     */
    public static final int GpsDestDistanceRefTag = 0x0019;
    /**
     * Indicates the destination distance measured by the GPS receiver. The value is represented as a rational number.
     */
    public static final int GpsDestDistanceTag = 0x001A;
    /**
     * Indicates the name of the GPS processing method used for location finding.
     */
    public static final int GpsProcessingMethodTag = 0x001B;
    /**
     * Indicates the location and area information associated with GPS.
     */
    public static final int GpsAreaInformationTag = 0x001C;
    /**
     * A character string recording date and time information relative to UTC (Coordinated Universal Time).
     *
     * The value format is “YYYY:MM:DD”.
     */
    public static final int GpsDateStampTag = 0x001D;
    /**
     * Indicates whether differential correction is applied to the GPS receiver.
     *
     * A value of 0 = differential correction is not applied. A value of 1 = differential correction is applied.
     */
    public static final int GpsDifferentialTag = 0x001E;

    /**
     * For each strip, the byte offset of that strip.
     */
    public static final int StripOffsetsTag = 0x0111;

    /**
     * Offset to a JPEG SOI.
     */
    public static final int JpegInterchangeFormatTag = 0x0201;

    /**
     * Size of total JPEG interchange format data (in bytes).
     */
    public static final int JpegInterchangeFormatLengthTag = 0x0202;

    /**
     * The Exif Private tag.
     */
    public static final int ExifIfdPointerTag = 0x8769;

    /**
     * The GPS IFD.
     */
    public static final int GpsInfoIfdPointerTag = 0x8825;

    /*
     * The number of rows per strip.
     */
    public static final int RowsPerStripTag = 0x116;

    /**
     * For each strip, the number of bytes in that strip after compression.
     */
    public static final int StripByteCountsTag = 0x117;

    /**
     * The valid width of the meaningful image.
     */
    public static final int PixelXDimensionTag = 0xA002;

    /**
     * The valid height of the meaningful image.
     */
    public static final int PixelYDimensionTag = 0xA003;

    /**
     * The gamma coefficient of the image.
     *
     */
    public static final int GammaTag = 0xA500;

    /**
     * Indicates which type of sensitivity value is recorded for the image.
     */
    public static final int SensitivityTypeTag = 0x8830;

    /**
     * Indicates non-negative 16-bits value (0 to 65535) of ISO speed.
     */
    public static final int StandardOutputSensitivityTag = 0x8831;

    /**
     * The exposure index recommended by the camera.
     */
    public static final int RecommendedExposureIndexTag = 0x8832;


    //Exif misc tags   
    /**
     * A numerical value indicating the ISO speed to be reported.
     *
     */
    public static final int IsoSpeedTag = 0x8833;

    /**
     * Indicates ISO speed latitude in the YYY of ISO speed latitude which shall be part of the sensitivity range.
     */
    public static final int IsoSpeedLatitudeYyyTag = 0x8834;

    /**
     * Indicates ISO speed lattitude in the ZZZ of ISO speed lattitude which shall be part of the sensitivity range.
     */
    public static final int IsoSpeedLatitudeZzzTag = 0x8835;

    /**
     * The name of an individual owning the camera.
     */
    public static final int CameraOwnerNameTag = 0xA430;

    /**
     * Serial number of the body of the camera.
     */
    public static final int BodySerialNumberTag = 0xA431;

    /**
     * Information on the lens manufacturer.
     */
    public static final int LensMakeTag = 0xA433;

    /**
     * Information on the lens model name.
     */
    public static final int LensModelTag = 0xA434;

    /**
     * Information on the lens serial number.
     */
    public static final int LensSerialNumberTag = 0xA435;

    /**
     * Provides details of lens information.
     */
    public static final int LensSpecificationTag = 0xA432;

    /**
     * Constructor.
     */
    private TiffTags() {
    }

    /**
     * Registers the tag names and their values.
     */
    static {
        register(new PlainInfo(TiffTags.class, Integer.class) {
            {
                addValue("ImageWidth", 0x0100L);
                addValue("ImageLength", 0x0101L);
                addValue("BitsPerSample", 0x0102L);
                addValue("Compression", 0x0103L);
                addValue("PhotometricInterpretation", 0x0106L);
                addValue("ImageDescription", 0x010eL);
                addValue("Make", 0x010fL);
                addValue("Model", 0x0110L);
                addValue("Orientation", 0x0112L);
                addValue("SamplesPerPixel", 0x0115L);
                addValue("XResolution", 0x011aL);
                addValue("YResolution", 0x011bL);
                addValue("PlanarConfiguration", 0x011cL);
                addValue("ResolutionUnit", 0x0128L);
                addValue("TransferFunction", 0x012dL);
                addValue("Software", 0x0131L);
                addValue("DateTime", 0x0132L);
                addValue("Artist", 0x013bL);
                addValue("WhitePoint", 0x013eL);
                addValue("PrimaryChromaticities", 0x013fL);
                addValue("YCbCrCoefficients", 0x0211L);
                addValue("YCbCrSubSampling", 0x0212L);
                addValue("YCbCrPositioning", 0x0213L);
                addValue("ReferenceBlackWhite", 0x0214L);
                addValue("Copyright", 0x8298L);
                addValue("ExposureTime", 0x829aL);
                addValue("FNumber", 0x829dL);
                addValue("ExposureProgram", 0x8822L);
                addValue("SpectralSensitivity", 0x8824L);
                addValue("PhotographicSensitivity", 0x8827L);
                addValue("", 0x8828L);
                addValue("ExifVersion", 0x9000L);
                addValue("DateTimeOriginal", 0x9003L);
                addValue("DateTimeDigitized", 0x9004L);
                addValue("ComponentsConfiguration", 0x9101L);
                addValue("CompressedBitsPerPixel", 0x9102L);
                addValue("ShutterSpeedValue", 0x9201L);
                addValue("ApertureValue", 0x9202L);
                addValue("BrightnessValue", 0x9203L);
                addValue("ExposureBiasValue", 0x9204L);
                addValue("MaxApertureValue", 0x9205L);
                addValue("SubjectDistance", 0x9206L);
                addValue("MeteringMode", 0x9207L);
                addValue("LightSource", 0x9208L);
                addValue("Flash", 0x9209L);
                addValue("FocalLength", 0x920aL);
                addValue("SubjectArea", 0x9214L);
                addValue("MakerNote", 0x927cL);
                addValue("UserComment", 0x9286L);
                addValue("SubsecTime", 0x9290L);
                addValue("SubsecTimeOriginal", 0x9291L);
                addValue("SubsecTimeDigitized", 0x9292L);
                addValue("FlashpixVersion", 0xa000L);
                addValue("ColorSpace", 0xa001L);
                addValue("RelatedSoundFile", 0xa004L);
                addValue("FlashEnergy", 0xa20bL);
                addValue("SpatialFrequencyResponse", 0xa20cL);
                addValue("FocalPlaneXResolution", 0xa20eL);
                addValue("FocalPlaneYResolution", 0xa20fL);
                addValue("FocalPlaneResolutionUnit", 0xa210L);
                addValue("SubjectLocation", 0xa214L);
                addValue("ExposureIndex", 0xa215L);
                addValue("SensingMethod", 0xa217L);
                addValue("FileSource", 0xa300L);
                addValue("SceneType", 0xa301L);
                addValue("CFAPattern", 0xa302L);
                addValue("CustomRendered", 0xa401L);
                addValue("ExposureMode", 0xa402L);
                addValue("WhiteBalance", 0xa403L);
                addValue("DigitalZoomRatio", 0xa404L);
                addValue("FocalLengthIn35MmFilm", 0xa405L);
                addValue("SceneCaptureType", 0xa406L);
                addValue("GainControl", 0xa407L);
                addValue("Contrast", 0xa408L);
                addValue("Saturation", 0xa409L);
                addValue("Sharpness", 0xa40aL);
                addValue("DeviceSettingDescription", 0xa40bL);
                addValue("SubjectDistanceRange", 0xa40cL);
                addValue("ImageUniqueID", 0xa420L);
                addValue("", 0x0000L);
                addValue("GPSLatitudeRef", 0x0001L);
                addValue("GPSLatitude", 0x0002L);
                addValue("GPSLongitudeRef", 0x0003L);
                addValue("GPSLongitude", 0x0004L);
                addValue("GPSAltitudeRef", 0x0005L);
                addValue("GPSAltitude", 0x0006L);
                addValue("GPSTimestamp", 0x0007L);
                addValue("GPSSatellites", 0x0008L);
                addValue("GPSStatus", 0x0009L);
                addValue("GPSMeasureMode", 0x000aL);
                addValue("", 0x000bL);
                addValue("GPSSpeedRef", 0x000cL);
                addValue("GPSSpeed", 0x000dL);
                addValue("GPSTrackRef", 0x000eL);
                addValue("GPSTrack", 0x000fL);
                addValue("GPSImgDirectionRef", 0x0010L);
                addValue("GPSImgDirection", 0x0011L);
                addValue("GPSMapDatum", 0x0012L);
                addValue("GPSDestLatitudeRef", 0x0013L);
                addValue("GPSDestLatitude", 0x0014L);
                addValue("GPSDestLongitudeRef", 0x0015L);
                addValue("GPSDestLongitude", 0x0016L);
                addValue("GPSDestBearingRef", 0x0017L);
                addValue("GPSDestBearing", 0x0018L);
                addValue("GPSDestDistanceRef", 0x0019L);
                addValue("GPSDestDistance", 0x001aL);
                addValue("GPSProcessingMethod", 0x001bL);
                addValue("GPSAreaInformation", 0x001cL);
                addValue("GPSDateStamp", 0x001dL);
                addValue("GPSDifferential", 0x001eL);
                addValue("StripOffsets", 0x0111L);
                addValue("JPEGInterchangeFormat", 0x0201L);
                addValue("JPEGInterchangeFormatLength", 0x0202L);
                addValue("ExifIfdPointer", 0x8769L);
                addValue("", 0x8825L);
                addValue("RowsPerStrip", 0x116L);
                addValue("StripByteCounts", 0x117L);
                addValue("PixelXDimension", 0xa002L);
                addValue("PixelYDimension", 0xa003L);
                addValue("Gamma", 0xa500L);
                addValue("SensitivityType", 0x8830L);
                addValue("StandardOutputSensitivity", 0x8831L);
                addValue("RecommendedExposureIndex", 0x8832L);
                addValue("ISOSpeed", 0x8833L);
                addValue("ISOSpeedLatitudeYYY", 0x8834L);
                addValue("ISOSpeedLatitudeZZZ", 0x8835L);
                addValue("CameraOwnerName", 0xa430L);
                addValue("BodySerialNumber", 0xa431L);
                addValue("LensMake", 0xa433L);
                addValue("LensModel", 0xa434L);
                addValue("LensSerialNumber", 0xa435L);
                addValue("LensSpecification", 0xa432L);
            }
        });
    }
}
