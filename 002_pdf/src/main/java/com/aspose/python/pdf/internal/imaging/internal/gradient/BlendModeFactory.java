package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import java.util.HashMap;
import java.util.Map;

/**
 * The values layer effect descriptors use: a blend mode as the 'BlnM' enumeration names it (the
 * layer record's key 'mul ' is "Mltp" there) and a colour as an 'RGBC' descriptor.
 */
public final class BlendModeFactory {

    private static final Map<Long, String> NAMES = new HashMap<Long, String>();
    private static final Map<String, Long> KEYS = new HashMap<String, Long>();

    static {
        add("pass", "passThrough");
        add("norm", "Nrml");
        add("diss", "Dslv");
        add("dark", "Drkn");
        add("mul ", "Mltp");
        add("idiv", "CBrn");
        add("lbrn", "linearBurn");
        add("dkCl", "darkerColor");
        add("lite", "Lghn");
        add("scrn", "Scrn");
        add("div ", "CDdg");
        add("lddg", "linearDodge");
        add("lgCl", "lighterColor");
        add("over", "Ovrl");
        add("sLit", "SftL");
        add("hLit", "HrdL");
        add("vLit", "vividLight");
        add("lLit", "linearLight");
        add("pLit", "pinLight");
        add("hMix", "hardMix");
        add("diff", "Dfrn");
        add("smud", "Xclu");
        add("fsub", "blendSubtraction");
        add("fdiv", "blendDivide");
        add("hue ", "H   ");
        add("sat ", "Strt");
        add("colr", "Clr ");
        add("lum ", "Lmns");
    }

    private BlendModeFactory() {
    }

    private static void add(String key, String name) {
        long code = ((long) key.charAt(0) << 24) | (key.charAt(1) << 16) | (key.charAt(2) << 8) | key.charAt(3);
        NAMES.put(code, name);
        KEYS.put(name, code);
    }

    /**
     * The descriptor name of a blend mode key ('norm' gives "Nrml").
     */
    public static String toKey(long blendMode) {
        String name = NAMES.get(blendMode);
        if (name == null) {
            throw new ArgumentRangeException("Unknown blend mode: " + blendMode);
        }

        return name;
    }

    /**
     * The blend mode key an enumerated descriptor value names.
     */
    public static long readBlendMode(BlendModeNode node) {
        Long code = KEYS.get(node.getValue().getName());
        if (code == null) {
            throw new ArgumentRangeException("Unknown blend mode: " + node.getValue().getName());
        }

        return code;
    }

    /**
     * A colour descriptor ('Clr ', class 'RGBC') of the three components.
     */
    public static EffectGroupNode createColorDescriptor(byte red, byte green, byte blue) {
        DataItem[] items = new DataItem[] {
            ColorNode.create(new DescriptorKey("Rd  "), red & 0xFF),
            ColorNode.create(new DescriptorKey("Grn "), green & 0xFF),
            ColorNode.create(new DescriptorKey("Bl  "), blue & 0xFF)
        };
        return new EffectGroupNode(new DescriptorKey("Clr "), new DescriptorKey("RGBC"), "\0", items);
    }

    /**
     * The opaque colour of an 'RGBC' or grayscale ('Grsc', gray in percent of black) descriptor.
     */
    public static Color2 readColor(EffectGroupNode descriptor) {
        double red = 0;
        double green = 0;
        double blue = 0;
        String kind = descriptor.getClassId().getName();
        for (DataItem item : descriptor.getItems()) {
            if (!(item instanceof ColorNode)) {
                continue;
            }

            double value = ((ColorNode) item).getValue();
            String key = item.getKey().getName();
            if ("Rd  ".equals(key)) {
                red = value;
            } else if ("Grn ".equals(key)) {
                green = value;
            } else if ("Bl  ".equals(key)) {
                blue = value;
            } else if ("Gry ".equals(key) && "Grsc".equals(kind)) {
                red = green = blue = 255 * (1 - value / 100);
            }
        }

        return Color2.fromArgb(toByte(red), toByte(green), toByte(blue));
    }

    /**
     * Reads a fill's settings from its effect descriptor: the colour, gradient or pattern items
     * the settings' kind writes (see applyFillSettings); items of other keys are left alone.
     */
    public static void readFillSettings(GradientBase settings, DataItem descriptor) {
        DataItem[] items = ((EffectGroupNode) descriptor).getItems();
        if (settings instanceof ColorFillSettings) {
            for (DataItem item : items) {
                if ("Clr ".equals(item.getKey().getName()) && item instanceof EffectGroupNode) {
                    ((ColorFillSettings) settings).setColor(readColor((EffectGroupNode) item));
                }
            }
        } else if (settings instanceof GradientFillSettings) {
            ((GradientFillSettings) settings).read(items);
        } else if (settings instanceof PatternFillSettings) {
            ((PatternFillSettings) settings).read(items);
        }
    }

    /**
     * Writes a fill's settings into its effect descriptor: each item of the settings replaces the
     * descriptor's item of the same key, or is appended when the descriptor has none.
     */
    public static void applyFillSettings(GradientBase settings, EffectGroupNode descriptor) {
        ObjectList<DataItem> items = new ObjectList<DataItem>(descriptor.getItems());
        readItems(settings, items);
        descriptor.setItems(items.toArray(new DataItem[0]));
    }

    /**
     * The same as applyFillSettings, on the item list of a descriptor being built.
     */
    public static void readItems(GradientBase settings, ObjectList<DataItem> items) {
        DataItem[] values;
        if (settings instanceof ColorFillSettings) {
            Color2 color = ((ColorFillSettings) settings).getColor();
            values = new DataItem[] {createColorDescriptor(color.getR(), color.getG(), color.getB())};
        } else if (settings instanceof GradientFillSettings) {
            values = ((GradientFillSettings) settings).toItems();
        } else {
            values = ((PatternFillSettings) settings).toItems();
        }

        for (DataItem value : values) {
            int index = -1;
            for (int i = 0; i < items.size() && index < 0; i++) {
                if (items.get_Item(i).getKey().getName().equals(value.getKey().getName())) {
                    index = i;
                }
            }

            if (index < 0) {
                items.addItem(value);
            } else {
                items.set_Item(index, value);
            }
        }
    }

    private static int toByte(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
