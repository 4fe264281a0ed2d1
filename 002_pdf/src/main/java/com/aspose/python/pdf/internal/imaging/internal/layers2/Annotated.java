package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.font5.FontFamilies;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBody;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.EngineDataResource;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.text.TextRunStyle;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A text layer: a layer whose text ('TySh', EngineDataResource) is drawn through its text
 * appearance. The text's transform and box come from that block; the image the text was last
 * rendered to is kept until the text changes or the renderer releases it.
 */
public class Annotated extends PsdLayer {
    private TextFieldAppearance appearance;
    private RasterImage cachedImage;
    private TextBody textBody;

    private Annotated() {
    }

    private Annotated(PsdHeader header, ColorPalette3 palette, ImageResourceSet owner, PsdBlock[] blocks) {
        setHeader(header);
        setPalette(palette);
        setDataLoader(new GroupCode(this, palette, header));
        setResources(blocks);
        EngineDataResource text = findText();
        if (text != null) {
            setTextAppearance(new TextFieldAppearance(this, owner, text));
        }
    }

    /**
     * A new text layer; TextLayerFactory gives it its blocks, bounds and appearance.
     */
    public static Annotated create() {
        return new Annotated();
    }

    /**
     * A text layer of a file's layer list.
     */
    public static Annotated create(PsdHeader header, ColorPalette3 palette, ImageResourceSet owner, PsdBlock[] blocks) {
        return new Annotated(header, palette, owner, blocks);
    }

    public final TextFieldAppearance getAppearance() {
        return this.appearance;
    }

    public final void setTextAppearance(TextFieldAppearance value) {
        this.appearance = value;
        this.textBody = null;
    }

    /**
     * The text as segments, made from the appearance's text box when first asked for and then
     * kept with the edits made to it; null without an appearance.
     */
    public final TextBody getTextBody() {
        if (this.textBody == null && this.appearance != null) {
            this.textBody = new TextBody(this.appearance.getBox());
        }

        return this.textBody;
    }

    /**
     * The fonts the text's runs refer to by index: the font set of the appearance's text box.
     */
    public final TextRunStyle[] getStyles() {
        int count = this.appearance != null ? this.appearance.getBox().getFontEntries().size() : 0;
        TextRunStyle[] styles = new TextRunStyle[count];
        for (int i = 0; i < count; i++) {
            String name = this.appearance.getBox().getFontEntries().get_Item(i).getFamilyName();
            styles[i] = new TextRunStyle(name, name);
        }

        return styles;
    }

    /**
     * The image the text was last rendered to, or null.
     */
    public final RasterImage getCachedImage() {
        return this.cachedImage;
    }

    public final void setCachedImage(RasterImage value) {
        this.cachedImage = value;
    }

    /**
     * The text's transform {xx, xy, yx, yy, tx, ty}, or null without a text block.
     */
    public final double[] getMatrix() {
        EngineDataResource text = findText();
        return text != null ? text.getTransform() : null;
    }

    public final void setMatrix(double[] value) {
        EngineDataResource text = findText();
        if (text != null) {
            text.setTransform(value);
        }
    }

    /**
     * The layer's text as the appearance reads it; empty without one.
     */
    public final String getText() {
        return this.appearance != null ? this.appearance.getRawText() : StringHelper.EMPTY;
    }

    public final void setText(String value) {
        if (this.appearance != null) {
            this.appearance.setText(value);
        }
    }

    /**
     * The text box: the 'bounds' descriptor of the text block (Left, Top, Rght, Btom); empty
     * without one.
     */
    public final RectangleF getTextBounds() {
        EngineDataResource text = findText();
        if (text != null) {
            for (DataItem item : text.getItems()) {
                if (item instanceof EffectGroupNode && "bounds".equals(item.getKey().getName())) {
                    double left = edge((EffectGroupNode) item, "Left");
                    double top = edge((EffectGroupNode) item, "Top ");
                    return new RectangleF((float) left, (float) top, (float) (edge((EffectGroupNode) item, "Rght") - left),
                            (float) (edge((EffectGroupNode) item, "Btom") - top));
                }
            }
        }

        return new RectangleF();
    }

    private static double edge(EffectGroupNode bounds, String key) {
        for (DataItem item : bounds.getChildren()) {
            if (item instanceof IntDoubleRecord && key.equals(item.getKey().getName())) {
                return ((IntDoubleRecord) item).getDoubleValue();
            }
        }

        return 0;
    }

    /**
     * The font at size times scale, its name, style, unit and character set kept.
     */
    public static FontDetails scaleFont(FontDetails font, float size, float scale) {
        return new FontDetails(font.getName(), size * scale, font.getStyle(), font.getUnit(), font.getCharacterSet());
    }

    /**
     * Whether the font's family is available on this system.
     */
    public static boolean isFontInstalled(FontDetails font) {
        return FontFamilies.isAvailable(font.getName());
    }

    /**
     * The font under another family name, its size, style, unit and character set kept.
     */
    public static FontDetails withFontName(FontDetails font, String name) {
        return new FontDetails(name, font.getSize(), font.getStyle(), font.getUnit(), font.getCharacterSet());
    }

    private EngineDataResource findText() {
        if (getResources() != null) {
            for (PsdBlock block : getResources()) {
                if (block instanceof EngineDataResource) {
                    return (EngineDataResource) block;
                }
            }
        }

        return null;
    }
}
