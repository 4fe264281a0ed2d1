package com.aspose.barcode;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.drawing.ColorConverter;
import com.aspose.python.barcode.internal.drawing.FontData;
import com.aspose.python.barcode.internal.drawing.ImageConverter;
import com.aspose.python.barcode.internal.text.EncodingConverter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.print.PrintException;
import javax.swing.JPanel;

/**
 * Provides a Swing panel that displays a barcode image.
 */
@Deprecated
public final class BarCodeControl extends JPanel implements IBarCodeControl {
    /**
     * All barcode settings and rendering live in this core. The panel only forwards to it and
     * paints its image, and each panel owns its own core.
     */
    private final BarCodeCore barCodeCore = new BarCodeCore();

    /**
     * Initializes a new instance of the <see cref="BarCodeControl">BarCodeControl</see> class.
     */
    public BarCodeControl() {
        super();
    }

    /**
     * Constructor BarCodeControl.
     *
     * @param codeText   Sets the value of the codes text when type of barcode is setting.
     * @param encodeType Sets the value of the type of barcode.
     */
    public BarCodeControl(String codeText, BaseEncodeType encodeType) {
        super();
        // An empty codeText is skipped, so the core's default text stays. A null codeText throws
        // NullPointerException here, whereas setCodeText ignores null.
        if (codeText.length() > 0) {
            setCodeText(codeText);
        }
        setEncodeType(encodeType);
    }

    /**
     * Constructor BarCodeControl.
     *
     * @param codeText Sets the value of the codes text.
     */
    public BarCodeControl(String codeText) {
        super();
        // Same empty and null rule as the two-argument constructor. The encode type stays at the
        // core's default.
        if (codeText.length() > 0) {
            setCodeText(codeText);
        }
    }

    /**
     * The panel is never made smaller than the current barcode image. If either requested
     * dimension is too small, both are replaced by the image size. For a 200x100 image,
     * setSize(300, 50) gives 200x100, so the larger requested width is dropped too.
     */
    @Override
    public void setSize(int width, int height) {
        // The image is read from the core for each comparison and again for the new size, up to
        // four reads per call.
        if (width < this.barCodeCore.getBarCodeImage().getWidth()
                || height < this.barCodeCore.getBarCodeImage().getHeight()) {
            super.setSize(this.barCodeCore.getBarCodeImage().getWidth(),
                    this.barCodeCore.getBarCodeImage().getHeight());
        } else {
            super.setSize(width, height);
        }
    }

    /**
     * Paints the default background first, then the barcode at the top-left corner at its own
     * size. The image is not scaled to the panel.
     */
    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // A null observer is passed, so asynchronous image updates are not tracked.
        graphics.drawImage(this.barCodeCore.getBarCodeImage(), 0, 0, null);
    }

    /**
     * Gets the value of the type of barcode. For avoid appearance of Object we created a string representing names public static readonly objects.
     * Returns the type of barcode.
     */
    @Override
    public BaseEncodeType getEncodeType() {
        return barCodeCore.getEncodeType();
    }

    /**
     * Sets the value of the type of barcode. For avoid appearance of Object we created a string representing names public static readonly objects.
     * value - the type of barcode.
     */
    @Override
    public void setEncodeType(BaseEncodeType value) {
        // Setters forward to the core and then call repaint so the panel redraws with the new
        // setting. Repaint only schedules a paint; it does not draw immediately.
        barCodeCore.setEncodeType(value);
        repaint();
    }

    /**
     * Gets text encoding of the code.
     * Returns text encoding of the code.
     */
    public Charset getCodeTextEncoding() {
        // The encoding is converted from the core's representation on every call.
        return EncodingConverter.toCharset(barCodeCore.getTextEncoding());
    }

    /**
     * Sets text encoding of the code.
     * value - text encoding of the code.
     */
    public void setCodeTextEncoding(Charset value) {
        barCodeCore.setTextEncoding(EncodingConverter.fromCharset(value));
        repaint();
    }

    /**
     * Gets the value of the codes text.
     * Returns the codes text.
     */
    @Override
    public String getCodeText() {
        return barCodeCore.getCodeText();
    }

    /**
     * Sets the value of the codes text.
     * value - the codes text.
     */
    @Override
    public void setCodeText(String value) {
        // Null and empty strings are both ignored without error. Code text therefore cannot be
        // cleared through this setter, and the previous text stays.
        if (value == null) {
            return;
        }
        if (value.length() > 0) {
            this.barCodeCore.setCodeText(value);
            this.repaint();
        }
    }

    /**
     * Gets the value of text which is displaying under 2D-barcode image.
     * Returns the value of text which is displaying under 2D-barcode image.
     */
    @Override
    public String getDisplay2DText() {
        return barCodeCore.getDisplay2DText();
    }

    /**
     * Sets the value of text which is displaying under 2D-barcode image.
     * value - the text which is displaying under 2D-barcode image.
     */
    @Override
    public void setDisplay2DText(String value) {
        barCodeCore.setDisplay2DText(value);
        repaint();
    }

    /**
     * Gets the ITF-14 border type.
     * Returns the ITF-14 border type.
     */
    public ITF14BorderType getITF14BorderType() {
        return barCodeCore.getItf14BorderType();
    }

    /**
     * Sets the ITF-14 border type.
     * value - the ITF-14 border type.
     */
    public void setITF14BorderType(ITF14BorderType value) {
        barCodeCore.setItf14BorderType(value);
        repaint();
    }

    /**
     * Sets the ITF-14 border type.
     * value - the ITF-14 border type.
     */
    public void setITF14BorderType(int value) {
        // Index overload. The int is handed to the core unchecked, so its meaning depends on the
        // core's index mapping.
        barCodeCore.setItf14BorderTypeIndex(value);
        repaint();
    }

    /**
     * Gets the value of the enabling escape sequence. It is considered that escape sequence is in text "while having \ before the code
     * for example \n.
     * Returns the value of the enabling escape sequence.
     */
    @Override
    public boolean getEnableEscape() {
        return barCodeCore.getEnableEscape();
    }

    /**
     * Sets the value of the enabling escape sequence. It is considered that escape sequence is in text "while having \ before the code
     * for example \n.
     * value - the value of the enabling escape sequence.
     */
    @Override
    public void setEnableEscape(boolean value) {
        barCodeCore.setEnableEscape(value);
        this.repaint();
    }

    /**
     * Gets the value of the font on the codes text.
     * Returns the value of the font on the codes text.
     */
    @Override
    public Font getCodeTextFont() {
        return FontData.toAwtFont(barCodeCore.getCodeTextFontData());
    }

    /**
     * Sets the value of the font on the codes text.
     * value - the value of the font on the codes text.
     */
    @Override
    public void setCodeTextFont(Font value) {
        // A null font is ignored and the previous font is kept.
        if (value == null) {
            return;
        }
        barCodeCore.setCodeTextFontData(FontData.fromAwtFont(value));
        repaint();
    }

    /**
     * Gets the color of the codes text.
     * Returns the color of the codes text.
     */
    @Override
    public Color getCodeTextColor() {
        return ColorConverter.toAwtColor(barCodeCore.getCodeTextColorData());
    }

    /**
     * Sets the color of the codes text.
     * value - the color of the codes text.
     */
    @Override
    public void setCodeTextColor(Color value) {
        // Colors are not null-checked here; the value goes straight to ColorConverter.
        barCodeCore.setCodeTextColorData(ColorConverter.fromAwtColor(value));
        repaint();
    }

    /**
     * Gets the value indicating the placement of the code text in generating barcode image.
     * Returns the value indicating the placement of the code text in generating barcode image.
     */
    @Override
    public CodeLocation getCodeLocation() {
        return barCodeCore.getCodeLocation();
    }

    /**
     * Sets the value indicating the placement of the code text in generating barcode image.
     * value - the value indicating the placement of the code text in generating barcode image.
     */
    @Override
    public void setCodeLocation(CodeLocation value) {
        barCodeCore.setCodeLocation(value);
        repaint();
    }

    /**
     * Gets the value of space between generated barcode image and the codes text.
     * Returns the space between generated barcode image and the codes text.
     */
    @Override
    public float getCodeTextSpace() {
        return barCodeCore.getCodeTextSpace();
    }

    /**
     * Sets the value of space between generated barcode image and the codes text.
     * value - the space between generated barcode image and the codes text.
     */
    @Override
    public void setCodeTextSpace(float value) {
        // Negative values are dropped without error and zero is accepted. Numeric setters in this
        // class ignore bad input rather than throw, unlike Caption.setSpace.
        if (value < 0) {
            return;
        }
        barCodeCore.setCodeTextSpace(value);
        repaint();
    }

    /**
     * Gets the value of the codes text alignment.
     * Returns the value of the codes text alignment.
     */
    @Override
    public StringAlignment getCodeTextAlignment() {
        return barCodeCore.getCodeTextAlignment();
    }

    /**
     * Sets the value of the codes text alignment.
     * value - the value of the code text alignment.
     */
    @Override
    @Deprecated
    public void setCodeTextAlignment(int value) {
        barCodeCore.setCodeTextAlignment(value);
        repaint();
    }

    /**
     * Sets the value of the codes text alignment.
     * value - the value of the code text alignment.
     */
    @Override
    public void setCodeTextAlignment(StringAlignment value) {
        barCodeCore.setCodeTextAlignment(value);
        repaint();
    }

    /**
     * Gets the value of rotation angle of generated barcode image (counter clockwise).
     * Returns the value of rotation angle of generated barcode image (counter clockwise).
     */
    @Override
    public float getRotationAngleF() {
        return barCodeCore.getRotationAngleF();
    }

    /**
     * Sets the value of rotation angle of generated barcode image (counter clockwise).
     * value - the value of rotation angle of generated barcode image (counter clockwise).
     */
    @Override
    public void setRotationAngleF(float value) {
        barCodeCore.setRotationAngleF(value);
        repaint();
    }

    /**
     * Gets the value which can switches off auto sizing of generated image. Disabling of auto sizing action dependent on the values of the imageHeight and the imageWidth.
     * Returns the value which switches off auto sizing of the generated image.
     */
    @Override
    public boolean getAutoSize() {
        return barCodeCore.getAutoSize();
    }

    /**
     * Sets the value which switches off auto sizing of generated image. Disabling of auto sizing action dependent on the values of the imageHeight and the imageWidth.
     * value - the value which switches off auto sizing of the generated image.
     */
    @Override
    public void setAutoSize(boolean value) {
        barCodeCore.setAutoSize(value);
        repaint();
    }

    /**
     * Gets the value of the width of generated barcode image.
     * Returns the width of generated barcode image.
     */
    @Override
    public float getImageWidth() {
        return barCodeCore.getImageWidth();
    }

    /**
     * Sets the value of the width of generated barcode image.
     * value - the width of generated barcode image.
     */
    @Override
    public void setImageWidth(float value) {
        // Zero width is accepted; only negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setImageWidth(value);
        repaint();
    }

    /**
     * Gets the value of the height of generated barcode image.
     * Returns the height of generated barcode image.
     */
    @Override
    public float getImageHeight() {
        return barCodeCore.getImageHeight();
    }

    /**
     * Sets the value of the height of generated barcode image.
     * value - the height of generated barcode image.
     */
    @Override
    public void setImageHeight(float value) {
        // Zero height is accepted; only negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setImageHeight(value);
        repaint();
    }

    /**
     * Gets the value of the caption above the code.
     * Returns the value of the caption above the code.
     */
    @Override
    public Caption getCaptionAbove() {
        // Retries the read once if the first attempt fails.
        try {
            return barCodeCore.getCaptionAbove();
        } catch (RuntimeException e) {
            // A second failure is not caught and propagates to the caller.
            return barCodeCore.getCaptionAbove();
        }
    }

    /**
     * Sets the value of the caption above the code.
     * value - the value of the caption above the code.
     */
    @Override
    public void setCaptionAbove(Caption value) {
        // Null captions are ignored and the core keeps its current caption.
        if (value == null) {
            return;
        }
        barCodeCore.setCaptionAbove(value);
        repaint();
    }

    /**
     * Gets the value of caption below the code.
     * Returns the value of caption below the code.
     */
    @Override
    public Caption getCaptionBelow() {
        return barCodeCore.getCaptionBelow();
    }

    /**
     * Sets the value of caption below the code.
     * value - the value of caption below the code.
     */
    @Override
    public void setCaptionBelow(Caption value) {
        if (value == null) {
            return;
        }
        barCodeCore.setCaptionBelow(value);
        repaint();
    }

    /**
     * Gets the value of the measure of pixels of display, paper and other components.
     * Returns the value of the measure of pixels of display, paper and other components.
     */
    @Override
    public GraphicsUnit getGraphicsUnit() {
        return barCodeCore.getGraphicsUnit();
    }

    /**
     * Sets the value of the measure of pixels of display, paper and other components.
     * value - the value of the measure of pixels of display, paper and other components.
     */
    @Override
    public void setGraphicsUnit(GraphicsUnit value) {
        barCodeCore.setGraphicsUnit(value);
        repaint();
    }

    /**
     * Sets the value of the measure of pixels of display, paper and other components.
     * value - the value of the measure of pixels of display, paper and other components.
     */
    @Override
    @Deprecated
    public void setGraphicsUnit(int value) {
        barCodeCore.setGraphicsUnit(value);
        repaint();
    }

    /**
     * Gets the resolution in both(X and Y axis yDirection) of the generated barcode image.
     * Returns the resolution in both(X and Y axis yDirection) for generated barcode image.
     */
    @Override
    public Resolution getResolution() {
        return barCodeCore.getResolution();
    }

    /**
     * Sets the resolution in both(X and Y axis yDirection) of the generated barcode image.
     * value - the resolution in both(X and Y axis yDirection) for generated barcode image.
     */
    @Override
    public void setResolution(Resolution value) {
        // A null resolution is ignored and the previous one is kept.
        if (value == null) {
            return;
        }
        barCodeCore.setResolution(value);
        repaint();
    }

    /**
     * Gets the value of the border width of the generated barcode image.
     * Returns the value of the border width of the generated barcode image.
     */
    @Override
    public float getBorderWidth() {
        return barCodeCore.getBorderWidth();
    }

    /**
     * Sets the value of the border width of the generated barcode image.
     * value - the value of the border width of the generated barcode image.
     */
    @Override
    public void setBorderWidth(float value) {
        // Zero border width is accepted; only negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setBorderWidth(value);
        repaint();
    }

    /**
     * Gets the value of that the border of generated barcode image is appeared.
     * Returns that the border of generated barcode image is appeared.
     */
    @Override
    public boolean getBorderVisible() {
        return barCodeCore.getBorderVisible();
    }

    /**
     * Sets the value of that the border of generated barcode image is appeared.
     * value - that the border of generated barcode image is appeared.
     */
    @Override
    public void setBorderVisible(boolean value) {
        barCodeCore.setBorderVisible(value);
        repaint();
    }

    /**
     * Gets the color of the border of the generated barcode image.
     * Returns the color of the border of the generated barcode image.
     */
    @Override
    public Color getBorderColor() {
        return ColorConverter.toAwtColor(barCodeCore.getBorderColorData());
    }

    /**
     * Sets the color of the border of the generated barcode image.
     * value - the color of the border of the generated barcode image.
     */
    @Override
    public void setBorderColor(Color value) {
        barCodeCore.setBorderColorData(ColorConverter.fromAwtColor(value));
        repaint();
    }

    /**
     * Gets the value of the dash style of the generated barcode image.
     * Returns the dash style of the generated barcode image.
     */
    @Override
    public BorderDashStyle getBorderDashStyle() {
        return barCodeCore.getBorderDashStyle();
    }

    /**
     * Sets the value of the dash style of the generated barcode image.
     * value - the dash style of the generated barcode image.
     */
    @Override
    @Deprecated
    public void setBorderDashStyle(int value) {
        barCodeCore.setBorderDashStyle(value);
        repaint();
    }

    /**
     * Sets the value of the dash style of the generated barcode image.
     * value - the dash style of the generated barcode image.
     */
    @Override
    public void setBorderDashStyle(BorderDashStyle value) {
        barCodeCore.setBorderDashStyle(value);
        repaint();
    }

    /**
     * Gets the value of the start symbol of the Codabar symbology.
     * Returns the value of the start symbol of the Codabar symbology in the hexadecimal form.
     */
    @Override
    public short getCodabarStartSymbol() {
        return barCodeCore.getCodabarStartSymbol();
    }

    /**
     * Sets the value of the start symbol of the Codabar symbology.
     * value - the value of the start symbol of the Codabar symbology in the hexadecimal form.
     */
    @Override
    public void setCodabarStartSymbol(short value) {
        barCodeCore.setCodabarStartSymbol(value);
        repaint();
    }

    /**
     * Gets the value of the stop symbol of the Codabar symbology.
     * Returns the value of the stop symbol of the Codabar symbology in the hexadecimal form.
     */
    @Override
    public short getCodabarStopSymbol() {
        return barCodeCore.getCodabarStopSymbol();
    }

    /**
     * Sets the value of the stop symbol of the Codabar symbology.
     * value - the value of the stop symbol of the Codabar symbology in the hexadecimal form.
     */
    @Override
    public void setCodabarStopSymbol(short value) {
        barCodeCore.setCodabarStopSymbol(value);
        repaint();
    }

    /**
     * Gets the value of thickness of the basic bar in the barcode image.
     * Returns the value of thickness of the basic bar in the barcode image.
     */
    @Override
    public float getxDimension() {
        return barCodeCore.getxDimension();
    }

    /**
     * Sets the value of thickness of the basic bar in the barcode image.
     * value - the value of thickness of the basic bar in the barcode image.
     */
    @Override
    public void setxDimension(float value) {
        // Both zero and negative values are rejected here. The size and space setters accept zero.
        if (value <= 0) {
            return;
        }
        barCodeCore.setxDimension(value);
        repaint();
    }

    /**
     * Gets the value of height of the basic bar in the barcode image.
     * Returns the value of height of the basic bar in the barcode image.
     */
    @Override
    public float getyDimension() {
        return barCodeCore.getyDimension();
    }

    /**
     * Sets the value of height of the basic bar in the barcode image.
     * value - the value of height of the basic bar in the barcode image.
     */
    @Override
    public void setyDimension(float value) {
        // Same positive-only rule as setxDimension.
        if (value <= 0) {
            return;
        }
        barCodeCore.setyDimension(value);
        repaint();
    }

    /**
     * Gets the value of height of the bar in the generated barcode image(for 1D encoding types).
     * Returns the value of height of the bar in the generated barcode image(for 1D encoding types).
     */
    @Override
    public float getBarHeight() {
        return barCodeCore.getBarHeight();
    }

    /**
     * Sets the value of height of the bar in the generated barcode image(for 1D encoding types).
     * value - the value of height of the bar in the generated barcode image(for 1D encoding types).
     */
    @Override
    public void setBarHeight(float value) {
        // Same positive-only rule as setxDimension.
        if (value <= 0) {
            return;
        }
        barCodeCore.setBarHeight(value);
        repaint();
    }

    /**
     * Gets the color of barcode.
     * Returns the color of barcode.
     */
    @Override
    public Color getForeColor() {
        return ColorConverter.toAwtColor(barCodeCore.getForeColorData());
    }

    /**
     * Sets the color of barcode.
     * value - the color of barcode.
     */
    @Override
    public void setForeColor(Color value) {
        barCodeCore.setForeColorData(ColorConverter.fromAwtColor(value));
        repaint();
    }

    /**
     * Gets the color of background.
     * Returns the color of background.
     */
    @Override
    public Color getBackColor() {
        return ColorConverter.toAwtColor(barCodeCore.getBackColorData());
    }

    /**
     * Sets the color of background.
     * Sets the color of background.
     */
    @Override
    public void setBackColor(Color value) {
        barCodeCore.setBackColorData(ColorConverter.fromAwtColor(value));
        repaint();
    }

    /**
     * Gets the value of the checksum validation while decoding
     * Returns the value of the checksum validation while decoding.
     */
    @Override
    public EnableChecksum getEnableChecksum() {
        return barCodeCore.getEnableChecksum();
    }

    /**
     * Sets the value of the checksum validation while decoding.
     * value - to compute and rectify the CheckSum
     */
    @Override
    public void setEnableChecksum(EnableChecksum value) {
        barCodeCore.setEnableChecksum(value);
        repaint();
    }

    /**
     * Sets the value of the checksum validation while decoding.
     * value - to compute and rectify the CheckSum
     */
    @Override
    @Deprecated
    public void setEnableChecksum(int value) {
        barCodeCore.setEnableChecksum(value);
        repaint();
    }

    /**
     * Gets the value of Interpreting the type of Customer Information
     * Returns the value of Interpreting the type of Customer Information.
     */
    @Override
    public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
        return barCodeCore.getCustomerInformationInterpretingType();
    }

    /**
     * Sets the value of Interpreting the type of Customer Information.
     * value - the type of Customer Information
     */
    @Override
    @Deprecated
    public void setCustomerInformationInterpretingType(int value) {
        barCodeCore.setCustomerInformationInterpretingType(value);
        repaint();
    }

    /**
     * Sets the value of Interpreting the type of Customer Information.
     * value - the type of Customer Information
     */
    @Override
    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
        barCodeCore.setCustomerInformationInterpretingType(value);
        repaint();
    }

    /**
     * Gets the value of the aspect ratio of the generated image.
     * Returns the value of the aspect ratio of generated image.
     */
    @Override
    public float getAspectRatio() {
        return barCodeCore.getAspectRatio();
    }

    /**
     * Sets the value of the aspect ratio of the generated image.
     * value - the value of the aspect ratio of generated image.
     */
    @Override
    public void setAspectRatio(float value) {
        // Zero is accepted; only negative ratios are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setAspectRatio(value);
        repaint();
    }

    /**
     * Gets the value of number of columns of symbol characters.
     * Returns the value of number of columns of symbol characters.
     */
    @Override
    public int getColumns() {
        return barCodeCore.getColumns();
    }

    /**
     * Sets the value of number of columns of symbol characters.
     * value - the value of number of columns of symbol characters.
     */
    @Override
    public void setColumns(int value) {
        // Zero columns is passed through; negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setColumns(value);
        repaint();
    }

    /**
     * Gets the value of number of rows of symbol characters.
     * Returns the value of number of rows of symbol characters.
     */
    public int getRows() {
        return barCodeCore.getRowCount();
    }

    /**
     * Sets the value of number of rows of symbol characters.
     * value - the value of number of rows of symbol characters.
     */
    public void setRows(int value) {
        // Zero rows is passed through; negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setRowCount(value);
        repaint();
    }

    /**
     * Gets the encode mode of DataMatrix barcode.
     * Returns the encode mode of DataMatrix barcode.
     */
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return barCodeCore.getDataMatrixMode();
    }

    /**
     * Sets the encode mode of DataMatrix barcode.
     * value - the encode mode of DataMatrix barcode.
     */
    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        barCodeCore.setDataMatrixMode(value);
        repaint();
    }

    /**
     * Sets the encode mode of DataMatrix barcode.
     * value - the encode mode of DataMatrix barcode.
     */
    @Deprecated
    public void setDataMatrixEncodeMode(int value) {
        barCodeCore.setDataMatrixModeIndex(value);
        repaint();
    }

    /**
     * Gets the compaction mode of PDF417 barcode.
     * Returns the compaction mode of PDF417 barcode.
     */
    @Override
    public Pdf417CompactionMode getPdf417CompactionMode() {
        return barCodeCore.getPdf417CompactionMode();
    }

    /**
     * Sets the compaction mode of PDF417 barcode.
     * value - the compaction mode of PDF417 barcode.
     */
    @Override
    public void setPdf417CompactionMode(int value) {
        barCodeCore.setPdf417CompactionMode(value);
        repaint();
    }

    /**
     * Sets the compaction mode of PDF417 barcode.
     * value - the compaction mode of PDF417 barcode.
     */
    @Override
    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        barCodeCore.setPdf417CompactionMode(value);
        repaint();
    }

    /**
     * Gets the value that if true truncates generated barcode image of the PDF417 barcode.
     * Returns the value that if true truncates generated barcode image of the PDF417 barcode.
     */
    @Override
    public boolean getPdf417Truncate() {
        return barCodeCore.getPdf417Truncate();
    }

    /**
     * Sets the value that if true truncates generated barcode image of the PDF417 barcode.
     * value - that if true truncates generated barcode image of the PDF417 barcode.
     */
    @Override
    public void setPdf417Truncate(boolean value) {
        barCodeCore.setPdf417Truncate(value);
        repaint();
    }

    /**
     * Gets the error level of PDF417 barcode.
     * Returns the error level of PDF417 barcode.
     */
    @Override
    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return barCodeCore.getPdf417ErrorLevel();
    }

    /**
     * Sets the error level of PDF417 barcode.
     * value - the error level of PDF417 barcode.
     */
    @Override
    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        barCodeCore.setPdf417ErrorLevel(value);
        repaint();
    }

    /**
     * Sets the error level of PDF417 barcode.
     * value - the error level of PDF417 barcode.
     */
    @Override
    public void setPdf417ErrorLevel(int value) {
        barCodeCore.setPdf417ErrorLevel(value);
        repaint();
    }

    /**
     * Gets the number of Macro PDF417 segments in image.
     * Returns the number of Macro PDF417 segments in image.
     */
    public int getMacroPdf417SegmentsCount() {
        return barCodeCore.getMacroSegmentsCount();
    }

    /**
     * Sets the number of Macro PDF417 segments in image.
     * value - the number of Macro PDF417 segments in image.
     */
    public void setMacroPdf417SegmentsCount(int value) {
        // Segment count and file ID are not range-checked here. The segment ID setter does reject
        // negatives.
        barCodeCore.setMacroSegmentsCount(value);
        repaint();
    }

    /**
     * Gets the Macro PDF417 segment ID.
     * Returns the Macro PDF417 segment ID.
     */
    public int getMacroPdf417SegmentID() {
        return barCodeCore.getMacroSegmentId();
    }

    /**
     * Sets the Macro PDF417 segment ID.
     * value - the Macro PDF417 segment ID.
     */
    public void setMacroPdf417SegmentID(int value) {
        if (value < 0) {
            return;
        }
        barCodeCore.setMacroSegmentId(value);
        repaint();
    }

    /**
     * Gets the Macro PDF417 file ID.
     * Returns the Macro PDF417 file ID.
     */
    public int getMacroPdf417FileID() {
        return barCodeCore.getMacroFileId();
    }

    /**
     * Sets the Macro PDF417 file ID.
     * value - the Macro PDF417 file ID.
     */
    public void setMacroPdf417FileID(int value) {
        barCodeCore.setMacroFileId(value);
        repaint();
    }

    /**
     * Gets the value for setting the ratio between wide bar and the primary bar in the barcode image.
     * Returns the ratio between wide bar and the primary bar in the barcode image.
     */
    @Override
    public float getWideNarrowRatio() {
        return barCodeCore.getWideNarrowRatio();
    }

    /**
     * Sets the value for setting the ratio between wide bar and the primary bar in the barcode image.
     * value - the ratio between wide bar and the primary bar in the barcode image.
     */
    @Override
    public void setWideNarrowRatio(float value) {
        // The ratio must be positive; zero and negative values are ignored.
        if (value <= 0) {
            return;
        }
        barCodeCore.setWideNarrowRatio(value);
        repaint();
    }

    /**
     * Gets the margins of the barcode image.
     * Returns the margins of the barcode image.
     */
    @Override
    public Margins getMargins() {
        return barCodeCore.getMargins();
    }

    /**
     * Sets the margins of the barcode image.
     * value - the margins
     */
    public void setMargins(Margins value) {
        if (value == null) {
            return;
        }
        // Null is ignored and the previous margins stay. Other values go through applyMargins.
        barCodeCore.applyMargins(value);
        repaint();
    }

    /**
     * Gets the value of supplement data.
     * Returns the value of supplement data.
     */
    @Override
    public String getSupplementData() {
        return barCodeCore.getSupplementData();
    }

    /**
     * Sets the value of supplement data.
     * value - the value of supplement data.
     */
    @Override
    public void setSupplementData(String value) {
        // Null is ignored, but an empty string is passed on, so supplement data can be cleared
        // with "". This differs from setCodeText.
        if (value == null) {
            return;
        }
        barCodeCore.setSupplementData(value);
        repaint();
    }

    /**
     * Gets the value of space between supplement data and the barcode image.
     * Returns the space between the supplement data and the barcode image.
     */
    @Override
    public float getSupplementSpace() {
        return barCodeCore.getSupplementSpace();
    }

    /**
     * Sets the value of space between supplement data and the barcode image.
     * value - the space between the supplement data and the barcode image.
     */
    @Override
    public void setSupplementSpace(float value) {
        // Zero supplement space is accepted; only negatives are ignored.
        if (value < 0) {
            return;
        }
        barCodeCore.setSupplementSpace(value);
        repaint();
    }

    /**
     * Gets the name of printer for image printing.
     * Returns the name of printer for image printing.
     */
    public String getPrinterName() {
        return barCodeCore.getPrinter();
    }

    /**
     * Sets the name of printer for image printing.
     * value - the name of printer for image printing.
     */
    public void setPrinterName(String value) {
        // Unlike the other setters, no repaint follows.
        barCodeCore.setPrinter(value);
    }

    /**
     * Gets Image quality.
     * Returns Image quality.
     */
    @Override
    public ImageQualityMode getImageQuality() {
        return barCodeCore.getImageQuality();
    }

    /**
     * Sets Image quality.
     * value - Image quality.
     */
    @Override
    public void setImageQuality(ImageQualityMode value) {
        barCodeCore.setImageQuality(value);
        repaint();
    }

    /**
     * Sets Image quality.
     * value - Image quality.
     */
    @Override
    @Deprecated
    public void setImageQuality(int value) {
        barCodeCore.setImageQuality(value);
        repaint();
    }

    /**
     * Gets the text rendering hint.
     */
    @Override
    public TextRenderingHint getTextRenderingHint() {
        return barCodeCore.getTextRenderingHint();
    }

    /**
     * Sets the text rendering hint.
     *
     * @param value The rendering hint.
     */
    @Override
    public void setTextRenderingHint(TextRenderingHint value) {
        barCodeCore.setTextRenderingHint(value);
        repaint();
    }

    /**
     * Gets QR error level
     */
    public QRErrorLevel getQRErrorLevel() {
        return barCodeCore.getQrErrorLevel();
    }

    /**
     * Sets QR error level
     */
    public void setQRErrorLevel(QRErrorLevel value) {
        barCodeCore.setQrErrorLevel(value);
        repaint();
    }

    /**
     * Sets QR error level
     */
    @Deprecated
    public void setQRErrorLevel(int value) {
        barCodeCore.setQrErrorLevelIndex(value);
        repaint();
    }

    /**
     * Gets the QR encode mode.
     */
    public QREncodeMode getQREncodeMode() {
        return barCodeCore.getQrEncodeMode();
    }

    /**
     * Sets the QR encode mode.
     */
    public void setQREncodeMode(QREncodeMode value) {
        barCodeCore.setQrEncodeMode(value);
        repaint();
    }

    /**
     * Sets the QR encode mode.
     */
    public void setQREncodeMode(int value) {
        barCodeCore.setQrEncodeModeIndex(value);
        repaint();
    }

    /**
     * Rotates the Barcode image clockwise by 90 degrees.
     */
    @Override
    public void rotate() {
        // Shorthand for rotate(RotationDirection.CLOCKWISE, 90).
        barCodeCore.rotate(RotationDirection.CLOCKWISE, 90f);
        repaint();
    }

    /**
     * Rotates the Barcode image clockwise by the specified angle.
     *
     * @param angle Rotate image by angle
     */
    @Override
    public void rotate(float angle) {
        // Direction is fixed to clockwise; rotate(direction, angle) lets the caller choose it.
        barCodeCore.rotate(RotationDirection.CLOCKWISE, angle);
        repaint();
    }

    /**
     * Rotates the Barcode image by the specified direction and angle.
     *
     * @param direction Rotation direction
     * @param angle     Rotate image by angle
     */
    @Override
    public void rotate(RotationDirection direction, float angle) {
        barCodeCore.rotate(direction, angle);
        repaint();
    }

    /**
     * Rotates the Barcode image by the specified direction and angle.
     */
    @Override
    @Deprecated
    public void rotate(int direction, float angle) {
        barCodeCore.rotate(direction, angle);
        repaint();
    }

    /**
     * Save the barcode image to a file.
     *
     * @param filename Saved file name
     */
    @Override
    public void save(String filename) {
        // Takes no format argument. Unlike the other save overloads, it goes through getImage()
        // and declares no IOException.
        barCodeCore.getImage().saveToFile(filename);
    }

    /**
     * Save the barcode image to some stream in predefined format.
     *
     * @param stream E.g. file stream
     * @param format Saved image format
     * @throws IOException Exception
     */
    @Override
    public void save(OutputStream stream, BarCodeImageFormat format) throws IOException {
        barCodeCore.save(stream, format);
    }

    /**
     * Save the barcode image to some file in predefined format.
     *
     * @param filename E.g. file name "myfile"
     * @param format   Saved image format
     * @throws IOException Exception
     */
    @Override
    public void save(String filename, BarCodeImageFormat format) throws IOException {
        barCodeCore.save(filename, format);
    }

    /**
     * Prints the barcode image.
     *
     * @throws javax.print.PrintException Exception
     */
    public void print() throws PrintException {
        barCodeCore.printImage();
    }

    /**
     * Gets BufferedImage instance by barcode image object.
     *
     * @return BufferedImage instance by barcode image object.
     */
    @Override
    public BufferedImage getBarCodeImage() {
        // A fresh conversion from the core image runs on every call.
        return ImageConverter.toBufferedImage(barCodeCore.getImage());
    }

    /**
     * Gets the height of the short bar of the Postnet barcode.
     */
    @Override
    public float getPostnetShortBarHeight() {
        return barCodeCore.getPostnetShortBarHeight();
    }

    /**
     * Sets the height of the short bar of the Postnet barcode.
     */
    @Override
    public void setPostnetShortBarHeight(float value) {
        // Short bar height must be positive; zero and negative values are ignored.
        if (value <= 0) {
            return;
        }

        barCodeCore.setPostnetShortBarHeight(value);
        repaint();
    }

    /**
     * Gets the height of the short bar of the Planet barcode.
     */
    @Override
    public float getPlanetShortBarHeight() {
        return barCodeCore.getPlanetShortBarHeight();
    }

    /**
     * Sets the height of the short bar of the Planet barcode.
     */
    @Override
    public void setPlanetShortBarHeight(float value) {
        // Same positive-only rule as the Postnet short bar height.
        if (value <= 0) {
            return;
        }

        barCodeCore.setPlanetShortBarHeight(value);
        repaint();
    }

    /**
     * Gets an error level of an Aztec Code barcode.
     */
    public int getAztectErrorLevel() {
        return barCodeCore.getAztecErrorCorrection();
    }

    /**
     * Sets an error level of an Aztec Code barcode.
     */
    public void setAztectErrorLevel(int value) {
        // The value is passed to the core without a range check.
        barCodeCore.setAztecErrorCorrection(value);
        repaint();
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return Represents the current Object.
     */
    @Override
    public String toString() {
        // Produces "BarCode:" + type name + ":" + code text. A null encode type makes this throw
        // NullPointerException.
        return "BarCode:" + getEncodeType().getTypeName() + ":" + getCodeText();
    }
}
