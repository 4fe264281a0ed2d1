/*
 * Turns one effect element of a picture fill into an Effect object, choosing the parser by the
 * element's local name through a fixed name table. readEffect stores the reader in a field that
 * the private read methods then use, so each call must finish before another starts on the same
 * instance. Bi-level, colour change, greyscale and luminance are built from attributes, and colour
 * change also walks its children. It hands clrFrom and clrTo to the effect factory. Every other
 * name is skipped to its end and yields null.
 */
package com.aspose.python.pdf.internal.drawingtext;

import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectFactory;

import com.aspose.python.pdf.internal.effects.BiLevelEffect;
import com.aspose.python.pdf.internal.effects.ColorChangeEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects3.Effect;
import com.aspose.python.pdf.internal.effects.GrayscaleEffect;
import com.aspose.python.pdf.internal.effects.LuminanceEffect;
import com.aspose.python.pdf.internal.html.drawing.Percentage;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.xmlio.XmlPullReader;

public class BlipEffectReader implements EffectReader {
    private EffectFactory effectFactory;
    private XmlPullReader elementReader;

    /**
     * Position in this list is what the switches match on, so inserting or reordering names shifts
     * the cases after it; clrFrom and clrTo sit at 17 and 18 and are only matched inside
     * clrChange.
     */
    private static final NameTable EFFECT_NAMES = new NameTable(new String[] {
            "biLevel", "clrChange", "grayscl", "lum", "alphaBiLevel", "alphaCeiling", "alphaFloor", "alphaInv",
            "alphaMod", "alphaModFix", "alphaRepl", "blur", "clrRepl", "duotone", "fillOverlay", "hsl", "tint",
            "clrFrom", "clrTo"
    });

    public Effect readEffect(XmlPullReader reader) {
        this.elementReader = reader;
        switch (EFFECT_NAMES.indexOf(reader.getLocalName())) {
            case 0:
                return readBiLevel();
            case 1:
                return readClrChange();
            case 2:
                return readGrayscale();
            case 3:
                return readLuminance();
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                elementReader.skipToEnd();
                return null;
            default:
                elementReader.skipToEnd();
                return null;
        }
    }

    private BiLevelEffect readBiLevel() {
        BiLevelEffect threshold = new BiLevelEffect();

        // A missing thresh attribute gives a threshold of 0; the attribute number is wrapped in a
        // Percentage as read.
        threshold.setThreshold(new Percentage(elementReader.getAttributeDouble("thresh", 0d)));

        return threshold;
    }

    private ColorChangeEffect readClrChange() {
        ColorChangeEffect effect = new ColorChangeEffect();

        // Attributes are read first, while the reader still sits on clrChange itself; useA counts
        // as true when absent.
        effect.setUseAlpha(elementReader.getAttributeBoolean("useA", true));

        // walk the child elements until the closing tag of this element
        String id = elementReader.getLocalName();
        while (elementReader.readToElement(id)) {
            switch (EFFECT_NAMES.indexOf(elementReader.getLocalName())) {
                case 17:
                    // Each colour is parsed from the current child by the effect factory; a
                    // repeated clrFrom or clrTo overwrites the earlier value.
                    effect.setColorFrom(getEffectFactory().read(elementReader));
                    break;
                case 18:
                    effect.setColorTo(getEffectFactory().read(elementReader));
                    break;
                default:
                    elementReader.skipToEnd();
            }
        }

        return effect;
    }

    private static GrayscaleEffect readGrayscale() {
        return new GrayscaleEffect();
    }

    private LuminanceEffect readLuminance() {
        LuminanceEffect brightContrast = new LuminanceEffect();
        brightContrast.setBrightness(new Percentage(elementReader.getAttributeDouble("bright", 0d)));
        brightContrast.setContrast(new Percentage(elementReader.getAttributeDouble("contrast", 0d)));
        return brightContrast;
    }

    /**
     * Created on first use; setEffectFactory replaces it, and setting null makes the next call
     * build a fresh DefaultEffectFactory.
     */
    public EffectFactory getEffectFactory() {
        if (effectFactory == null) {
            effectFactory = new DefaultEffectFactory();
        }
        return effectFactory;
    }

    public void setEffectFactory(EffectFactory effectFactory) {
        this.effectFactory = effectFactory;
    }
}
