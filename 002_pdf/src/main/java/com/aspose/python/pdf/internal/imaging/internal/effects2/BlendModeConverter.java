package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;

/**
 * The kind of a gradient as its 'Type' item names it in the 'GrdT' enumeration: 0 linear ('Lnr '),
 * 1 radial ('Rdl '), 2 angle ('Angl'), 3 reflected ('Rflc'), 4 diamond ('Dmnd').
 */
public final class BlendModeConverter {
    private static final String[] NAMES = {"Lnr ", "Rdl ", "Angl", "Rflc", "Dmnd"};

    private BlendModeConverter() {
    }

    public static int convert(BlendModeNode node) {
        String name = node.getValue().getName();
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }

        throw new ArgumentRangeException("Unknown gradient type: " + name);
    }

    /**
     * The 'Type' item of the given kind.
     */
    public static BlendModeNode toNode(int type) {
        return new BlendModeNode(new DescriptorKey("Type"), new DescriptorKey("GrdT"), new DescriptorKey(NAMES[type]));
    }
}
