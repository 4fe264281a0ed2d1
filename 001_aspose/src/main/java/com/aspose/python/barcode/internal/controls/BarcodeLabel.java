package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.ba;
import com.aspose.barcode.generation.bp;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.k;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Barcode image label.
 */
public class BarcodeLabel extends JLabel implements BarcodeContainer {
    private com.aspose.barcode.generation.d generator;
    private TextProperties textProps;
    private TextProperties captionProps;
    private SpecificParameters sizeProps;
    private CaptionProperties humanReadableProps;
    /**
     * False while a paint is in progress, and true once a paint has finished or failed. Setters
     * invalidate the layout only when it is true.
     */
    private boolean painted = false;

    /**
 * Base value the auto-sized width and height are divided by.
 */
    private float baseScale = br.a;

    /**
	 * Default constructor.
	 */
    public BarcodeLabel() {
        // Must run before the next line, because it creates the generator that line renders from.
        this.initComponents();
        BufferedImage image = generator.d();
        // The initial size is that of the first rendered image.
        super.setSize(image.getWidth(), image.getHeight());
    }

    /**
     * Releases generator resources only when disposing is true; with false nothing happens.
     */
    protected void flushChanges(boolean disposing) {
        if (disposing && generator != null) {
            generator.e();
        }
    }

    private void initComponents() {
        generator = new com.aspose.barcode.generation.d(EncodeTypes.CODE_128);
        // Auto size is on from the start, so paintComponent sizes the barcode to the label.
        generator.a().a(AutoSizeMode.NEAREST);
        // These property objects share the generator's settings. Changes made through them alter
        // this label's output directly.
        textProps = new TextProperties(generator.a().g(), this);
        captionProps = new TextProperties(generator.a().h(), this);
        sizeProps = new SpecificParameters(generator.a(), this);
        humanReadableProps = new CaptionProperties(generator.a().m().l(), this);
        setIcon(new ImageIcon(generator.d()));
    }

    /**
     * Before the first completed paint, setters skip invalidate and rely on repaint alone.
     */
    private void invalidateIfPainted() {
        if (painted) {
            invalidate();
        }
    }

    @Override
    protected void paintComponent(Graphics gr) {
        super.paintComponent(gr);

        try {
            // Cleared for the duration of rendering. The finally block restores it even when
            // generation throws.
            painted = false;

            if (generator.a().j() != AutoSizeMode.NONE) {
                // Requested size is pixel size times scale divided by baseScale. A 300-pixel-wide
                // label at scale 2 requests 600 divided by baseScale. The int-times-float product
                // keeps fractions.
                generator.a().l().a(getWidth() * generator.a().d() / baseScale);
                generator.a().k().a(getHeight() * generator.a().d() / baseScale);
            }

            // super.paintComponent above has already drawn the previous icon, so this rebuilt
            // image shows on a later paint.
            setIcon(new ImageIcon(generator.d()));


        } catch (BarCodeException e) {
            // Generation errors are drawn as text instead of escaping the paint call.
            gr.drawString(String.valueOf(e.getMessage()), 0, gr.getFontMetrics().getAscent());
        } finally {
            painted = true;
        }
    }

    /**
	 * Gets or sets text.
	 */
    public String getText() {
        return generator != null ? generator.c() : super.getText();
    }

    public void setText(String value) {
        // Null is ignored with no repaint. An empty string leaves the text unchanged but still
        // repaints.
        if (value == null) {
            return;
        }

        if (value.length() > 0) {
            generator.a(value);
            invalidateIfPainted();
        }
        repaint();
    }

    @Override
    public com.aspose.barcode.generation.g getEncodeType() {
        return generator.b();
    }

    @Override
    public void setEncodeType(com.aspose.barcode.generation.g value) {
        // Goes through the type's name, so a name that does not parse leaves the current type in
        // place.
        this.setEncodeTypeByName(value.b());
        repaint();
    }

    /**
	 * Gets or sets code name.
	 */
    public String getEncodeTypeName() {
        return generator.b().b();
    }

    public void setEncodeTypeByName(String value) {
        com.aspose.barcode.generation.g[] parsed = new com.aspose.barcode.generation.g[1];
        // parse signals success by its return value and puts the result in parsed[0]. On failure
        // the encoding is unchanged, but a repaint still follows.
        if (EncodeTypes.parse(value, parsed)) {
            generator.a(parsed[0]);

            invalidateIfPainted();
        }
        repaint();
    }

    private boolean hasNonDefaultEncoding() {
        return generator.b() != EncodeTypes.CODE_128;
    }

    /**
	 * Gets or sets autosize mode.
	 */
    public AutoSizeMode getAutoSizeMode() {
        return generator.a().j();
    }

    /**
     * No repaint follows here; the new mode takes effect on the next paint.
     */
    public void setAutoSizeMode(AutoSizeMode value) {
        generator.a().a(value);
        invalidateIfPainted();
    }

    /**
	 * Gets barcode text properties.
	 */
    public TextProperties getTextProperties() {
        return textProps;
    }

    /**
	 * Gets barcode caption properties.
	 */
    public TextProperties getCaptionProperties() {
        return captionProps;
    }

    /**
	 * Gets barcode's bar code width.
	 */
    public bp getBarWidth() {
        return generator.a().m().c();
    }

    /**
	 * Gets barcode's bar code height.
	 */
    public bp getBarHeight() {
        return generator.a().m().d();
    }

    /**
	 * Gets barcode's autoresized height.
	 */
    public bp getHeightProperty() {
        return generator.a().k();
    }

    /**
	 * Gets barcode's autoresized width.
	 */
    public bp getWidthProperty() {
        return generator.a().l();
    }

    /**
	 * Gets or sets color of bar codes.
	 */
    public java.awt.Color getBarColor() {
        return generator.a().m().e();
    }

    public void setBarColor(java.awt.Color value) {
        generator.a().m().a(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets barcode's margins.
	 */
    public ba getMarginsProperty() {
        return generator.a().m().g();
    }

    /**
	 * Gets or sets a value indicatin wether text is visible or not.
	 */
    public boolean isTextVisible() {
        return generator.a().m().h();
    }

    public void setTextVisible(boolean value) {
        generator.a().m().a(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets or sets a value indicatin how to process checksum.
	 */
    public EnableChecksum getEnableChecksum() {
        return generator.a().m().i();
    }

    public void setEnableChecksum(EnableChecksum value) {
        generator.a().m().a(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets or sets a value indicatin wether represent checksum in output text representation.
	 */
    public boolean isWithChecksum() {
        return generator.a().m().j();
    }

    public void setWithChecksum(boolean value) {
        generator.a().m().b(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets or sets the spacing between bars.
	 */
    public float getBarSpacing() {
        return generator.a().m().k();
    }

    public void setBarSpacing(float value) {
        generator.a().m().a(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets human readable text properties.
	 */
    public CaptionProperties getHumanReadableProperties() {
        return humanReadableProps;
    }

    /**
	 * Gets or sets a value indicatin wether human readable text is show above barcode.
	 */
    public boolean isChecksumAbove() {
        return generator.a().m().m();
    }

    public void setChecksumAbove(boolean value) {
        generator.a().m().c(value);
        invalidateIfPainted();
        repaint();
    }

    /**
	 * Gets specific parameters.
	 */
    public SpecificParameters getSizeProperties() {
        return sizeProps;
    }

    /**
	 * Gets or sets backcolor.
	 */
    public java.awt.Color getBackColor() {
        return generator.a().b();
    }

    public void setBackColor(java.awt.Color value) {
        generator.a().a(value);

        invalidateIfPainted();

        repaint();
    }

    /**
	 * Gets or sets scale value of the image.
	 */
    public float getScale() {
        return generator.a().d();
    }

    /**
     * The scale also feeds the auto-size calculation in paintComponent.
     */
    public void setScale(float value) {
        generator.a().a(value);

        invalidateIfPainted();

        repaint();
    }

    /**
	 * Gets or sets a value indicating whether is barcode generated.
	 */
    public boolean isBarcodeVisible() {
        return generator.a().a();
    }

    public void setBarcodeVisible(boolean value) {
        generator.a().a(value);

        invalidateIfPainted();

        repaint();
    }

    /**
	 * Gets border.
	 */
    public k getSettings() {
        return generator.a().n();
    }

    /**
	 * Gets or sets image resolution in dots per inch.
	 */
    @Override
    public float getResolution() {
        return generator.a().e();
    }

    @Override
    public void setResolution(float value) {
        generator.a().b(value);

        invalidateIfPainted();
        repaint();
    }
}
