package com.aspose.barcode;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Barcode image generating and barcode image reading capabilities. Set desired <see cref="IBarCodeControl::get_encodeType()"/>, <see cref="IBarCodeControl::get_imageWidth()"/>, <see cref="IBarCodeControl::get_imageHeight()"/> and other barcode properties, and save the image somehow for future use, or 
 * recognize from <see cref="IBarCodeControl::get_barCodeImage()"/> then
 * 
 * 
 **/
public interface IBarCodeControl 
{
	/**
	 * Type of barcode to generate. <see cref="BaseEncodeType"/> or derived type instance should be passed. <see cref="BarcodeRecognitionType"/>
	 *
	 **/
	BaseEncodeType getEncodeType() ;

	void setEncodeType(BaseEncodeType value) ;

	/**
	 * Width. The unit of measurement is unit <see cref="IBarCodeControl::get_graphicsUnit()"/> (millimeter is default).
	 * <p><strong>Width in pixel, calculated using <see cref="Resolution"/>(default is 96dpi) using following formula</strong></p>
	 * <p>$X_{dpi}=dpi\cdot{width}$</p>
	 *
	 **/
	float getImageWidth() ;

	/**
	 * Width is read in the unit returned by getGraphicsUnit, so changing only the unit changes the
	 * physical size that the same number stands for.
	 */
	void setImageWidth(float value) ;

	/**
	 * Height. The unit of measurement is unit <see cref="IBarCodeControl::get_graphicsUnit()"/> (millimeter is default).
	 *
	 **/
	float getImageHeight() ;

	/**
	 * Height follows the same unit rule as width.
	 */
	void setImageHeight(float value) ;

	/**
	 * Barcode image
	 *
	 **/
	BufferedImage getBarCodeImage();

	/**
	 * Bars X-dimension.
	 *
	 **/
	float getxDimension() ;

	void setxDimension(float value) ;

	/**
	 * Bars Y-dimension.
	 *
	 **/
	float getyDimension() ;

	void setyDimension(float value) ;

	/**
	 * Barcode image's background color
	 *
	 **/
	java.awt.Color getBackColor() ;

	void setBackColor(java.awt.Color value) ;

	/**
	 * Barcode bars color.
	 *
	 **/
	java.awt.Color getForeColor() ;

	void setForeColor(java.awt.Color value) ;

	/**
	 * Flag for particle auto-sizing. By default is true and image size is optimized.
	 *
	 **/
	boolean getAutoSize() ;

	void setAutoSize(boolean value) ;

	/**
	 * Floating point image rotation angle. Negative values are allowed too. Note, this property value is used only by rotate method and is excluded from image generation functionality.
	 *
	 **/
	float getRotationAngleF() ;

	void setRotationAngleF(float value) ;

	/**
	 * Measurement unit used when width and height are specified
	 *
	 **/
	GraphicsUnit getGraphicsUnit() ;

	void setGraphicsUnit(GraphicsUnit value) ;

	/**
	 * This deprecated int overload sits beside the GraphicsUnit form. An implementation must keep
	 * both overloads setting the same property.
	 */
	@Deprecated
	void setGraphicsUnit(int value) ;

	/**
	 * Enable frame drawing flag. Frame placing can be changed too.
	 *
	 **/
	boolean getBorderVisible() ;

	void setBorderVisible(boolean value) ;

	/**
	 * Style of border.
	 *
	 **/
	BorderDashStyle getBorderDashStyle() ;

	void setBorderDashStyle(BorderDashStyle value) ;

	/**
	 * Deprecated int overload of the BorderDashStyle setter, which must stay in step with the enum
	 * form.
	 */
	@Deprecated
	void setBorderDashStyle(int value) ;

	/**
	 * Width of border.
	 * <p>This value cannot be less than <strong>0.01mm</strong> (<strong>1mm</strong> is default value)</p>
	 * <p>The unit of measurement is unit <see cref="IBarCodeControl::get_graphicsUnit()"/> ( millimeter is default).</p>
	 *
	 **/
	float getBorderWidth() ;

	void setBorderWidth(float value) ;

	/**
	 * Border color
	 *
	 **/
	java.awt.Color getBorderColor() ;

	void setBorderColor(java.awt.Color value) ;

	/**
	 * Gets caption placed at the top of the barcode image.
	 *
	 **/
	Caption getCaptionAbove() ;

	void setCaptionAbove(Caption value) ;

	/**
	 * Gets caption placed at the bottom of the barcode image.
	 *
	 **/
	Caption getCaptionBelow() ;

	void setCaptionBelow(Caption value) ;

	/**
	 * Creates mask on the image and sets up its margins.
	 *
	 **/
	MarginsF getMargins() ;

	/**
	 * Use this property to control generated barcode image resolution.
	 *
	 **/
	Resolution getResolution() ;

	/**
	 * Resolution can be replaced whole here. Margins have no setter in this interface and are
	 * changed through the MarginsF returned by getMargins.
	 */
	void setResolution(Resolution value) ;

	/**
	 * Text (value) stored by property represents the source text for barcode encoding.
	 *
	 **/
	String getCodeText() ;

	/**
	 * This text is the data that gets encoded. It is separate from the display text set below.
	 */
	void setCodeText(String value) ;

	/**
	 * Text (value) stored by property represents the text for drawing 2D under barcode image.
	 * <p><strong>This property is available only for 2D barcodes like PDF-417, QR-Code, DataMatrix,  Aztec, MaxiCode.</strong></p>
	 *
	 **/
	String getDisplay2DText() ;

	/**
	 * This text is only drawn. Setting it leaves the encoded codetext unchanged.
	 */
	void setDisplay2DText(String value) ;

	/**
	 * Returns or sets whether PDF417 bar code generator can use truncated PDF417 definition when compaction mode is TEXT or NUMERIC. Truncated PDF417 definition looks like double width PDF417 definition.
	 *
	 **/
	boolean getPdf417Truncate() ;

	void setPdf417Truncate(boolean value) ;

	/**
	 * Sets PDF417 barcode's error correction level (similar to precision). Value in 0-8 range. Bigger value leads to increased barcode image size.
	 *
	 **/
	Pdf417ErrorLevel getPdf417ErrorLevel() ;

	void setPdf417ErrorLevel(Pdf417ErrorLevel value) ;

	/**
	 * Deprecated int overload of the error level setter. It must set the same property as the
	 * Pdf417ErrorLevel form.
	 */
	@Deprecated
	void setPdf417ErrorLevel(int value) ;

	/**
	 * Sets PDF417 barcode text compaction mode
	 *
	 **/
	Pdf417CompactionMode getPdf417CompactionMode() ;

	/**
	 * Deprecated int overload. Pdf417CompactionMode.valueOf(int) maps such a code to the enum,
	 * throwing IllegalArgumentException on an unknown code.
	 */
	@Deprecated
	void setPdf417CompactionMode(int value) ;

	void setPdf417CompactionMode(Pdf417CompactionMode value) ;

	/**
	 * Floating point ratio between bar's height and width
	 *
	 **/
	float getAspectRatio() ;

	void setAspectRatio(float value) ;

	/**
	 * Sets fixed count columns in row for stacked 2D bar code type (PDF417). Should be 1-30 range. By default is 5.
	 *
	 **/
	int getColumns() ;

	void setColumns(int value) ;

	/**
	 * Enables or disables escape characters in barcode encoding text process.
	 *
	 **/
	boolean getEnableEscape() ;

	void setEnableEscape(boolean value) ;

	/**
	 * Sets the symbology checksum type: <see cref="EnableChecksum"/>.
	 * <p><strong>Value and exception</strong></p>
	 * If this property used during 2D symbology generation exception can be thrown.
	 * <p><strong>Supported types</strong></p>
	 * <p>Barcode types that supports checksum calculation: <see cref="Code11"/>, <see cref="Code39Standard"/>, <see cref="Code39Extended"/>, <see cref="Code93"/>, <see cref="Code93Extended"/></p>
	 * <p>MSI encode type supports different type of checksum algorithm.</p>
	 *
	 **/
	EnableChecksum getEnableChecksum() ;

	/**
	 * Deprecated int overload of the checksum setter, kept beside the EnableChecksum form.
	 */
	@Deprecated
	void setEnableChecksum(int value) ;

	void setEnableChecksum(EnableChecksum value) ;

	/**
	 * How to interpret customer information in Australia Post and KIX. Possible values: NONE, NUMERIC, ALPHA, ALPHA_NUMERIC
	 *
	 **/
	CustomerInformationInterpretingType getCustomerInformationInterpretingType() ;

	/**
	 * Deprecated int overload, kept beside the CustomerInformationInterpretingType form.
	 */
	@Deprecated
	void setCustomerInformationInterpretingType(int value) ;

	void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) ;

	/**
	 * Sets bar's height for linear symbologies. Floating point values from 0.2-1000 are allowed. This property works only for linear barcode (<see cref="EncodeTypes::is1DBarCode()*"/>).
	 *
	 **/
	float getBarHeight() ;

	void setBarHeight(float value) ;

	/**
	 * Sets wide and narrow bar's ratio. This property works for the following image types: <see cref="EncodeTypes::Code11"/>, <see cref="EncodeTypes::Code39Extended"/>, <see cref="EncodeTypes::Code39Standard"/>, <see cref="EncodeTypes::Code93Extended"/>, <see cref="EncodeTypes::Code93Standard"/>, <see cref="EncodeTypes::Code128"/>, <see cref="EncodeTypes::DeutschePostIdentCode"/>, <see cref="EncodeTypes::DeutschePostIdentCodeNumeric"/>, <see cref="EncodeTypes::Interleaved2of5"/>, <see cref="EncodeTypes::Interleaved2of5Mod10"/>, <see cref="EncodeTypes::Standard2of5"/>, <see cref="EncodeTypes::Standard2of5Mod10"/>, <see cref="EncodeTypes::SwissPostParcel"/>.
	 * <p>Floating point values from 1 to 10 are allowed.  Value 0.0 will mean that Aspose Find &amp; Recognize chooses the best value.</p>
	 *
	 **/
	float getWideNarrowRatio() ;

	void setWideNarrowRatio(float value) ;

	/**
	 * Generated barcode's text color.
	 *
	 **/
	java.awt.Color getCodeTextColor() ;

	void setCodeTextColor(java.awt.Color value) ;

	/**
	 * Sets barcode text location - above (by default) or below of bars (<see cref="CodeLocation"/>).
	 * <p><strong>Supported types</strong></p>
	 * <p>Following symbologies are supported: UPC-A, UPC-E, EAN-13, EAN-8, ITF-14, SCC-14, SSCC-18, Code 32, Code 39 Standard Extended, Code 93 Standard Extended and RM4SCC</p>
	 *
	 **/
	CodeLocation getCodeLocation() ;

	void setCodeLocation(CodeLocation value) ;

	/**
	 * Alignment for text drawn on barcode image
	 *
	 **/
	StringAlignment getCodeTextAlignment() ;

	/**
	 * Deprecated int overload of the alignment setter, kept beside the StringAlignment form.
	 */
	@Deprecated
	void setCodeTextAlignment(int value) ;

	void setCodeTextAlignment(StringAlignment value) ;

	/**
	 * Distance between codetext and barcode image
	 *
	 **/
	float getCodeTextSpace() ;

	void setCodeTextSpace(float value) ;

	/**
	 * Sets start code and stop code for codabar symbology (<see cref="Char"/>)
	 *
	 **/
	short getCodabarStartSymbol() ;

	/**
	 * The start and stop symbols are set independently, each as a short.
	 */
	void setCodabarStartSymbol(short value) ;

	short getCodabarStopSymbol() ;

	void setCodabarStopSymbol(short value) ;

	/**
	 * Codetext font. Same font is used for all text drawn on barcode image.
	 *
	 **/
	java.awt.Font getCodeTextFont() ;

	void setCodeTextFont(java.awt.Font value) ;

	/**
	 * Supplement data for USPS PostNet (<see cref="PlanetSupplementDataType"/>) and UPC (possible length: 2 or 5 chars)
	 * <p>Add addon codes to UPC barcodes with addon digits IsVisibleInImage = false. If you must see additional digits under image, just set codetext/display text.</p>
	 *
	 **/
	String getSupplementData() ;

	/**
	 * The distance between this data and the bars is set separately through setSupplementSpace.
	 */
	void setSupplementData(String value) ;

	/**
	 * Supplement data space. Distance between barcode and its supplement data value. For UPC and USPS.
	 * <p>Supplement data space for USPS - <strong>0.508</strong> (<strong>20</strong> units)</p>
	 * <p>Supplement data space for UPC - <strong>0.508</strong> (<strong>12</strong> units)</p>
	 *
	 **/
	float getSupplementSpace() ;

	void setSupplementSpace(float value) ;

	/**
	 * Sets barcode image drawing smoothness. Smooth drawing mode is needed to produce better looking barcode drawing effect.
	 * <p><strong>Drawing performance</strong></p>
	 * <p>High quality drawing requires more time but can produce better result. Therefore using of high quality drawing mode is not desirable when speed is important.</p>
	 *
	 **/
	ImageQualityMode getImageQuality() ;

	/**
	 * Deprecated int overload, kept beside the ImageQualityMode form. The enum codes are DEFAULT 0
	 * and ANTI_ALIAS 1.
	 */
	@Deprecated
	void setImageQuality(int value) ;

	void setImageQuality(ImageQualityMode value) ;

	/**
	 * Text drawing quality.
	 * <p><strong>Drawing performance</strong></p>
	 * <p>High quality text drawing requires more time but can produce better result. See <see cref="TextRenderingHint"/> documentation for details.</p>
	 *
	 **/
	TextRenderingHint getTextRenderingHint() ;

	void setTextRenderingHint(TextRenderingHint value) ;

	/**
	 * Sets the short bar height for POSTNET symbology. Default value is 1.98f.
	 *
	 **/
	float getPostnetShortBarHeight() ;

	void setPostnetShortBarHeight(float value) ;

	/**
	 * Sets the short bar height for PlaNET symbology. Default value is 0.8f.
	 *
	 **/
	float getPlanetShortBarHeight() ;

	void setPlanetShortBarHeight(float value) ;

	/**
	 * Rotates generated barcode image by 90 degrees to the left or to the right.
	 *
	 **/
	void rotate() ;

	/**
	 * Rotates generated barcode image on specified angle. Negative values are supported. Angle value is actually made by property <see cref="IBarCodeControl::get_rotationAngleF()"/>
	 * 
	 * @param angle Angle to rotate barcode image
	 **/
	void rotate(float angle) ;

	/**
	 * Rotates generated barcode image in specified direction by specified angle.
	 * 
	 * @param direction Rotation direction
	 * @param angle Angle to rotate barcode image
	 **/
	void rotate(RotationDirection direction, float angle) ;

	/**
	 * Deprecated int overload of rotate, kept beside the RotationDirection form.
	 */
	@Deprecated
	void rotate(int direction, float angle) ;

	/**
	 * Saves barcode image at specified file path and automatically encodes image file type looking at file extension.
	 * 
	 * @param fileName Specified file name
	 **/
	void save(String fileName) throws IOException ;

	/**
	 * Saves barcode image at specified file path and in chosen image format. EMF image format can be used for further file vector conversion.
	 * 
	 * @param outputStream 
	 * @param format Chosen barcode image format
	 **/
	void save(OutputStream outputStream, BarCodeImageFormat format) throws IOException ;

	/**
	 * Saves barcode image at specified file path and in chosen image format. EMF image format can be used for further file vector conversion.
	 * 
	 * @param fileName Specified file name
	 * @param format Chosen barcode image format
	 **/
	void save(String fileName, BarCodeImageFormat format) throws IOException ;
}
