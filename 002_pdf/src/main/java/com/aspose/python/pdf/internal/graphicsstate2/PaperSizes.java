/*
 * Keeps static lookup tables of known paper sizes, filled once by the static initializer: one map
 * of portrait sizes and one of landscape sizes, both keyed by paper size code, plus a small paper
 * type translation table. findSize and findSizeByOrientation pick the portrait or landscape table
 * and fall back to code 26 in the same orientation when the code is unknown. findNearestSize
 * matches a page by its width-to-height ratio against an index built from both tables on its first
 * call. createRotation returns a quarter-turn rotation transform.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PaperSizes {
    /**
     * Both maps hold the same twelve codes, and code 26 is present in each, which is what ends the
     * fallback recursion in the find methods.
     */
    private static Map<Integer, PaperSize> portraitSizes;
    private static Map<Integer, PaperSize> landscapeSizes;
    private static Map<Integer, Integer> paperTypeCodes;
    /**
     * Keyed by width divided by height; it stays empty until findNearestSize first runs
     * buildRatioIndex, and for entries with an equal ratio only the last one put is kept.
     */
    private static TreeMap<Float, PaperSize> sizesByRatio;

    // known paper size codes with their sizes, and the paper type code mapping
    static {
        portraitSizes = new HashMap<Integer, PaperSize>();
        landscapeSizes = new HashMap<Integer, PaperSize>();
        paperTypeCodes = new HashMap<Integer, Integer>();
        sizesByRatio = new TreeMap<Float, PaperSize>();

        // portrait versions
        PaperSize ps = null;
        // Arguments after the name are width, height, printable width, printable height, left, top
        // and bottom margin, and dpi, in the int units the constructor converts; printable width
        // is width minus twice the left margin, e.g. 2175 − 2 × 75 = 2025, and printable height
        // equals height.
        ps = new PaperSize(1, "EXECUTIVE", 2175, 3150, 2025, 3150, 75, 0, 50, 150, false); //7.25 x 10.5"
        portraitSizes.put(1, ps);
        ps = new PaperSize(2, "LETTER", 2550, 3300, 2400, 3300, 75, 0, 50, 150, false); //8.5x11"
        portraitSizes.put(2, ps);
        ps = new PaperSize(3, "Legal", 2550, 4200, 2400, 4200, 75, 0, 50, 150, false); // 8.5 x 14"
        portraitSizes.put(3, ps);
        ps = new PaperSize(6, "LEDGER", 3300, 5100, 3150, 5100, 75, 0, 50, 150, false); //11x17"
        portraitSizes.put(6, ps);
        ps = new PaperSize(11, "JIS B5", 2149, 3035, 1999, 3035, 75, 0, 50, 150, false); // 182 x 257mm
        portraitSizes.put(11, ps);
        ps = new PaperSize(26, "A4", 2480, 3507, 2338, 3507, 71, 0, 50, 150, false);
        portraitSizes.put(26, ps);
        ps = new PaperSize(27, "A3", 3507, 4960, 3365, 4960, 71, 0, 50, 150, false);
        portraitSizes.put(27, ps);
        ps = new PaperSize(80, "MONARCH", 1162, 2250, 1012, 2250, 75, 0, 50, 150, false);
        portraitSizes.put(80, ps);
        ps = new PaperSize(81, "COM-10", 1237, 2850, 1087, 2850, 75, 0, 50, 150, false);
        portraitSizes.put(81, ps);
        ps = new PaperSize(90, "DL", 1299, 2598, 1157, 2598, 71, 0, 50, 150, false);
        portraitSizes.put(90, ps);
        ps = new PaperSize(91, "C5", 1913, 2704, 1771, 2704, 71, 0, 50, 150, false);
        portraitSizes.put(91, ps);
        ps = new PaperSize(100, "B5", 2078, 2952, 1936, 2952, 71, 0, 50, 150, false);
        portraitSizes.put(100, ps);

        // landscape versions
        ps = new PaperSize(1, "EXECUTIVE", 3150, 2175, 3030, 2175, 60, 0, 50, 150, true); //7.25 x 10.5"
        // Landscape entries swap width and height and use a left margin of 60, or 59 for the sizes
        // that use 71 in portrait, again with printable width = width − 2 × margin, e.g. LETTER
        // 3300 − 120 = 3180.
        landscapeSizes.put(1, ps);
        ps = new PaperSize(2, "LETTER", 3300, 2550, 3180, 2550, 60, 0, 50, 150, true); //8.5x11"
        landscapeSizes.put(2, ps);
        ps = new PaperSize(3, "Legal", 4200, 2550, 4080, 2550, 60, 0, 50, 150, true); // 8.5 x 14"
        landscapeSizes.put(3, ps);
        ps = new PaperSize(6, "LEDGER", 5100, 3300, 4980, 3300, 60, 0, 50, 150, true); //11x17"
        landscapeSizes.put(6, ps);
        ps = new PaperSize(11, "JIS B5", 3035, 2149, 2915, 2149, 60, 0, 50, 150, true); // 182 x 257mm
        landscapeSizes.put(11, ps);
        ps = new PaperSize(26, "A4", 3507, 2480, 3389, 2480, 59, 0, 50, 150, true);
        landscapeSizes.put(26, ps);
        ps = new PaperSize(27, "A3", 4960, 3507, 4842, 3507, 59, 0, 50, 150, true);
        landscapeSizes.put(27, ps);
        ps = new PaperSize(80, "MONARCH", 2250, 1162, 2130, 1162, 60, 0, 50, 150, true);
        landscapeSizes.put(80, ps);
        ps = new PaperSize(81, "COM-10", 2850, 1237, 2730, 1237, 60, 0, 50, 150, true);
        landscapeSizes.put(81, ps);
        ps = new PaperSize(90, "DL", 2598, 1299, 2480, 1299, 59, 0, 50, 150, true);
        landscapeSizes.put(90, ps);
        ps = new PaperSize(91, "C5", 2704, 1913, 2586, 1913, 59, 0, 50, 150, true);
        landscapeSizes.put(91, ps);
        ps = new PaperSize(100, "B5", 2952, 2078, 2834, 2078, 59, 0, 50, 150, true);
        landscapeSizes.put(100, ps);

        // initialize paper type code mapping
        paperTypeCodes.put(0, 0);
        // Only keys 0 to 6 are present; mapPaperType handles values above 19 on its own and
        // returns -1 for every other value.
        paperTypeCodes.put(1, 1);
        paperTypeCodes.put(2, 8);
        paperTypeCodes.put(3, 7);
        paperTypeCodes.put(4, 6);
        paperTypeCodes.put(5, 5);
        paperTypeCodes.put(6, 2);
    }

    /**
     * Looks up the standard paper size for a code, falling back to A4 (code 26)
     *
     * @param paperSize       printer paper size
     * @param isLandscapeMode if rotated
     * @return matching paper size
     */
    public static PaperSize findSize(int paperSize, boolean isLandscapeMode) {
        PaperSize ps = null;

        if (isLandscapeMode) {
            ps = landscapeSizes.get(paperSize);
        } else {
            ps = portraitSizes.get(paperSize);
        }

        // The recursive call cannot repeat, since code 26 is stored in both maps; the returned
        // object is the table entry itself, so all callers share it.
        if (ps == null) {
            ps = findSize(26, isLandscapeMode);
        }

        return ps;
    }

    /**
     * The parity of orientation picks the table: odd values such as 1 or 3 give landscape, even
     * values give portrait. In Java -1 % 2 is -1, so a negative odd value lands in the portrait
     * branch.
     */
    public static PaperSize findSizeByOrientation(int paperSize, int orientation) {
        PaperSize ps = null;

        if (orientation % 2 == 1) {
            ps = landscapeSizes.get(paperSize);
        } else {
            ps = portraitSizes.get(paperSize);
        }

        if (ps == null) {
            ps = findSizeByOrientation(26, orientation);
        }

        return ps;
    }

    /**
     * Values above 19 all map to 4, values 0 to 6 go through the table (e.g. 3 gives 7), and
     * anything else, such as 10 or a negative value, gives -1.
     */
    public static int mapPaperType(int paperType) {
        int code = -1;

        if (paperType > 19) {
            code = 4;
        } else if (paperTypeCodes.containsKey(paperType)) {
            code = paperTypeCodes.get(paperType);
        }

        return code;
    }

    /**
     * angle / 90 is integer division, so only whole quarter turns count: 270 gives 3 turns, 135
     * gives 1, and 45 gives none, leaving the identity transform.
     */
    public static AffineTransform createRotation(int angle) {
        AffineTransform mx = new AffineTransform();

        mx.quadrantRotate(angle / 90);

        return mx;
    }

    /**
     * Picks the size whose ratio is the smallest one at or above the page ratio, not the closest
     * by distance: a square page (ratio 1.0) gets landscape LETTER, whose ratio 3300/2550 ≈ 1.29
     * is the lowest stored ratio above 1, since every portrait ratio is below 1.
     */
    public static PaperSize findNearestSize(int PageWidth, int PageHeight) {
        if (sizesByRatio.isEmpty())
            buildRatioIndex();

        float nearestRatio = ((float) PageWidth / PageHeight);
        // A ratio above every stored one finds no ceiling entry, so the largest stored ratio is used.
        Map.Entry<Float, PaperSize> entry = sizesByRatio.ceilingEntry(nearestRatio);
        if (entry == null)
            entry = sizesByRatio.lastEntry();
        return entry.getValue();
    }

    /**
     * Portrait entries go in first and landscape ones second, so a landscape size with the same
     * ratio as a portrait one would replace it; within each map, HashMap iteration order decides
     * which of several equal ratios is kept.
     */
    private static void buildRatioIndex() {
        //Filling up the index with each available size and its ratio
        Iterator<Integer> itr = portraitSizes.keySet().iterator();
        while (itr.hasNext()) {
            Integer size = itr.next();

            PaperSize temp = portraitSizes.get(size);
            float currentRatio = (temp.getWidth() / temp.getHeight());
            sizesByRatio.put(currentRatio, temp);
        }

        //Adding the landscape sizes as well
        itr = landscapeSizes.keySet().iterator();
        while (itr.hasNext()) {
            int size = itr.next();
            PaperSize temp = landscapeSizes.get(size);
            float currentRatio = (temp.getWidth() / temp.getHeight());
            sizesByRatio.put(currentRatio, temp);
        }
    }
}
