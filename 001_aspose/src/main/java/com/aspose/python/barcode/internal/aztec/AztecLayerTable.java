/*
 * Keeps a fixed table linking layer count, side length in modules and bit capacity. It answers two
 * queries: the capacity for an exact layer-and-size pair, and the listed size nearest to a given
 * one. AztecCodeInfo uses the exact lookup after computing a side length. The class also exposes
 * two lists of three-byte patterns and several int constants; static blocks fill everything once,
 * in source order.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class AztecLayerTable {
    /**
     * One table row: layer count, side length and total bit capacity. Its final fields keep a row
     * unchanged once loaded.
     */
    private static class LayerSpec {
        public final int layers;
        public final int size;
        public final int totalBits;

        public LayerSpec(int layers, int size, int totalBits) {
            this.layers = layers;
            this.size = size;
            this.totalBits = totalBits;
        }
    }

    private static final List<LayerSpec> LAYER_SPECS = new ArrayList<LayerSpec>();

    public static final int MODE_5 = 5;
    public static final int MODE_7 = 7;
    public static final int MODE_11 = 11;
    public static final int MODE_15 = 15;
    public static final int MODE_16 = 16;

    /**
     * Four patterns of three bytes each, every entry -1 or 0, added in the static block below.
     */
    public static List<List<Byte>> PATTERNS_FIRST = new ArrayList<List<Byte>>();
    static {
        List<Byte> lst = new ArrayList<Byte>();
        lst.add((byte)-1);
        lst.add((byte)-1);
        lst.add((byte)-1);
        PATTERNS_FIRST.add(lst);
        lst = new ArrayList<Byte>();
        lst.add((byte)-1);
        lst.add((byte)-1);
        lst.add((byte)0);
        PATTERNS_FIRST.add(lst);

        lst = new ArrayList<Byte>();
        lst.add((byte)0);
        lst.add((byte)0);
        lst.add((byte)-1);
        PATTERNS_FIRST.add(lst);
        lst = new ArrayList<Byte>();
        lst.add((byte)0);
        lst.add((byte)0);
        lst.add((byte)0);
        PATTERNS_FIRST.add(lst);
    }


    /**
     * Another four three-byte patterns of -1 and 0, a different set and order from PATTERNS_FIRST.
     */
    public static List<List<Byte>> PATTERNS_SECOND;
    static {
        PATTERNS_SECOND = new ArrayList<List<Byte>>();
        List<Byte> lst = new ArrayList<Byte>();
        lst.add((byte)-1);
        lst.add((byte)0);
        lst.add((byte)0);
        PATTERNS_SECOND.add(lst);
        lst = new ArrayList<Byte>();
        lst.add((byte)0);
        lst.add((byte)-1);
        lst.add((byte)-1);
        PATTERNS_SECOND.add(lst);

        lst = new ArrayList<Byte>();
        lst.add((byte)-1);
        lst.add((byte)-1);
        lst.add((byte)-1);
        PATTERNS_SECOND.add(lst);
        lst = new ArrayList<Byte>();
        lst.add((byte)0);
        lst.add((byte)0);
        lst.add((byte)0);
        PATTERNS_SECOND.add(lst);
    }

    static {
        // Layer counts 1 to 4 have two rows each: the smaller size is what AztecCodeInfo computes
        // for mode 0 and the larger is what it computes for other modes. With one layer, mode 0
        // gives 15 and mode 1 gives 19. From 5 layers on each count has one size. Row order
        // matters only for ties in nearestSize.
        LAYER_SPECS.add(new LayerSpec(1, 15, 17));
        LAYER_SPECS.add(new LayerSpec(1, 19, 21));
        LAYER_SPECS.add(new LayerSpec(2, 19, 40));
        LAYER_SPECS.add(new LayerSpec(2, 23, 48));
        LAYER_SPECS.add(new LayerSpec(3, 23, 51));
        LAYER_SPECS.add(new LayerSpec(3, 27, 60));
        LAYER_SPECS.add(new LayerSpec(4, 27, 76));
        LAYER_SPECS.add(new LayerSpec(4, 31, 88));
        LAYER_SPECS.add(new LayerSpec(5, 37, 120));
        LAYER_SPECS.add(new LayerSpec(6, 41, 156));
        LAYER_SPECS.add(new LayerSpec(7, 45, 196));
        LAYER_SPECS.add(new LayerSpec(8, 49, 240));
        LAYER_SPECS.add(new LayerSpec(9, 53, 230));
        LAYER_SPECS.add(new LayerSpec(10, 57, 272));
        LAYER_SPECS.add(new LayerSpec(11, 61, 316));
        LAYER_SPECS.add(new LayerSpec(12, 67, 364));
        LAYER_SPECS.add(new LayerSpec(13, 71, 416));
        LAYER_SPECS.add(new LayerSpec(14, 75, 470));
        LAYER_SPECS.add(new LayerSpec(15, 79, 528));
        LAYER_SPECS.add(new LayerSpec(16, 83, 588));
        LAYER_SPECS.add(new LayerSpec(17, 87, 652));
        LAYER_SPECS.add(new LayerSpec(18, 91, 720));
        LAYER_SPECS.add(new LayerSpec(19, 95, 790));
        LAYER_SPECS.add(new LayerSpec(20, 101, 864));
        LAYER_SPECS.add(new LayerSpec(21, 105, 940));
        LAYER_SPECS.add(new LayerSpec(22, 109, 1020));
        LAYER_SPECS.add(new LayerSpec(23, 113, 920));
        LAYER_SPECS.add(new LayerSpec(24, 117, 992));
        LAYER_SPECS.add(new LayerSpec(25, 121, 1066));
        LAYER_SPECS.add(new LayerSpec(26, 125, 1144));
        LAYER_SPECS.add(new LayerSpec(27, 131, 1224));
        LAYER_SPECS.add(new LayerSpec(28, 135, 1306));
        LAYER_SPECS.add(new LayerSpec(29, 139, 1392));
        LAYER_SPECS.add(new LayerSpec(30, 143, 1480));
        LAYER_SPECS.add(new LayerSpec(31, 147, 1570));
        LAYER_SPECS.add(new LayerSpec(32, 151, 1664));
    }

    /**
     * Linear search for a row matching both layers and size; returns -1 when none does, e.g. 5
     * layers with size 31.
     */
    public static int lookupTotalBits(int layers, int size) {
        for (LayerSpec lookup : LAYER_SPECS) {
            if (lookup.layers == layers && lookup.size == size)
                return lookup.totalBits;
        }

        return -1;
    }

    /**
     * Starts from 11, which is not a table size, and takes a listed size only when it is strictly
     * closer, so ties go to the earlier row. An input of 21 is as far from 19 as from 23 and gives
     * 19, while 10 stays at 11.
     */
    public static int nearestSize(int size) {
        int best = 11;

        for (int i = 0; i < LAYER_SPECS.size(); i++) {
            if (MathHelper.abs(LAYER_SPECS.get(i).size - size) < MathHelper.abs(best - size))
                best = LAYER_SPECS.get(i).size;
        }

        return best;
    }
}
