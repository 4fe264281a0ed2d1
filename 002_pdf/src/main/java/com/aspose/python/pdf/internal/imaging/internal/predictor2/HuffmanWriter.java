package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.huffman.HuffmanCode;
import com.aspose.python.pdf.internal.imaging.internal.huffman.TreeLevel;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.opf.TreeNode;

import java.util.PriorityQueue;

/**
 * Builds the prefix codes of a lossless WebP image and writes them and the coded pixels: codes
 * are canonical and at most 15 bits long (7 for the code of the code lengths), written bit-reversed
 * because the format's bits run from the least significant end.
 */
public final class HuffmanWriter {
    private static final int[] CODE_LENGTH_ORDER = {17, 18, 0, 1, 2, 3, 4, 5, 16, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private HuffmanWriter() {
    }

    /**
     * Code lengths for the counts, none longer than limit: small counts are raised until the
     * code fits. A single used symbol gets length 1 (it is coded with no bits).
     */
    static byte[] lengths(int[] counts, int limit) {
        byte[] lengths = new byte[counts.length];
        int used = 0;
        for (int n : counts) {
            if (n > 0) {
                used++;
            }
        }

        if (used <= 1) {
            for (int s = 0; s < counts.length; s++) {
                if (counts[s] > 0) {
                    lengths[s] = 1;
                }
            }

            return lengths;
        }

        for (int floor = 1; ; floor *= 2) {
            PriorityQueue<long[]> queue = new PriorityQueue<long[]>((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0])
                    : Long.compare(a[1], b[1]));
            // Nodes: {weight, order, left, right, symbol}; leaves keep their symbol, others -1.
            java.util.List<long[]> nodes = new java.util.ArrayList<long[]>();
            for (int s = 0; s < counts.length; s++) {
                if (counts[s] > 0) {
                    long[] leaf = {Math.max(counts[s], floor), nodes.size(), -1, -1, s};
                    nodes.add(leaf);
                    queue.add(leaf);
                }
            }

            while (queue.size() > 1) {
                long[] a = queue.poll();
                long[] b = queue.poll();
                long[] parent = {a[0] + b[0], nodes.size(), a[1], b[1], -1};
                nodes.add(parent);
                queue.add(parent);
            }

            java.util.Arrays.fill(lengths, (byte) 0);
            int max = depths(nodes, (int) queue.poll()[1], 0, lengths);
            if (max <= limit) {
                return lengths;
            }
        }
    }

    private static int depths(java.util.List<long[]> nodes, int index, int depth, byte[] lengths) {
        long[] node = nodes.get(index);
        if (node[4] >= 0) {
            lengths[(int) node[4]] = (byte) depth;
            return depth;
        }

        return Math.max(depths(nodes, (int) node[2], depth + 1, lengths), depths(nodes, (int) node[3], depth + 1, lengths));
    }

    /**
     * The canonical codes of the lengths, bit-reversed for writing.
     */
    static int[] codes(byte[] lengths) {
        int[] count = new int[16];
        for (byte l : lengths) {
            count[l]++;
        }

        count[0] = 0;
        int[] next = new int[16];
        int code = 0;
        for (int len = 1; len < 16; len++) {
            code = code + count[len - 1] << 1;
            next[len] = code;
        }

        int[] codes = new int[lengths.length];
        for (int s = 0; s < lengths.length; s++) {
            int len = lengths[s];
            if (len > 0) {
                codes[s] = Integer.reverse(next[len]++) >>> (32 - len);
            }
        }

        return codes;
    }

    /**
     * Writes one symbol; a code of a single symbol takes no bits.
     */
    static void writeSymbol(HuffmanCode code, int symbol, BitWriter writer) {
        if (!code.isTrivial()) {
            writer.writeBits(code.getCodes()[symbol], code.getLengths()[symbol]);
        }
    }

    private static HuffmanCode build(int[] counts, int limit) {
        HuffmanCode code = new HuffmanCode();
        byte[] lengths = lengths(counts, limit);
        code.set(lengths, codes(lengths));
        return code;
    }

    /**
     * Five codes per histogram of the set: green (with lengths and cache), red, blue, alpha, distance.
     */
    public static void buildCodes(Histogram set, HuffmanCode[] codes) {
        for (int i = 0; i < set.getSize(); i++) {
            for (int k = 0; k < 5; k++) {
                HuffmanCode built = build(set.get(i)[k], 15);
                codes[5 * i + k].set(built.getLengths(), built.getCodes());
            }
        }
    }

    /**
     * Clears a code of a single symbol once it is written: its symbol is then coded with no bits.
     */
    public static void resetCode(HuffmanCode code) {
        if (code.isTrivial()) {
            code.set(new byte[code.getDepth()], new int[code.getDepth()]);
        }
    }

    /**
     * Writes a code: as a simple code when it has at most two symbols below 256, else as code
     * lengths run-length coded with the code-length code. tokens must hold getDepth() entries.
     */
    public static void writeCode(TreeNode[] scratch, TreeLevel[] tokens, HuffmanCode code, BitWriter writer) {
        byte[] lengths = code.getLengths();
        int[] symbols = new int[2];
        int used = 0;
        for (int s = 0; s < lengths.length; s++) {
            if (lengths[s] != 0) {
                if (used < 2) {
                    symbols[used] = s;
                }

                used++;
            }
        }

        if (used <= 2 && symbols[0] < 256 && symbols[1] < 256) {
            writer.writeBits(1, 1);
            writer.writeBits(Math.max(used, 1) - 1, 1);
            if (symbols[0] < 2) {
                writer.writeBits(0, 1);
                writer.writeBits(symbols[0], 1);
            } else {
                writer.writeBits(1, 1);
                writer.writeBits(symbols[0], 8);
            }

            if (used == 2) {
                writer.writeBits(symbols[1], 8);
            }

            return;
        }

        writer.writeBits(0, 1);
        int count = tokenize(lengths, tokens);
        int[] histogram = new int[19];
        for (int i = 0; i < count; i++) {
            histogram[tokens[i].getCode()]++;
        }

        HuffmanCode lengthCode = build(histogram, 7);
        byte[] lengthLengths = lengthCode.getLengths();
        int written = 19;
        while (written > 4 && lengthLengths[CODE_LENGTH_ORDER[written - 1]] == 0) {
            written--;
        }

        writer.writeBits(written - 4, 4);
        for (int i = 0; i < written; i++) {
            writer.writeBits(lengthLengths[CODE_LENGTH_ORDER[i]], 3);
        }

        writer.writeBits(0, 1);
        for (int i = 0; i < count; i++) {
            int token = tokens[i].getCode();
            writeSymbol(lengthCode, token, writer);
            if (token == 16) {
                writer.writeBits(tokens[i].getExtraBits(), 2);
            } else if (token == 17) {
                writer.writeBits(tokens[i].getExtraBits(), 3);
            } else if (token == 18) {
                writer.writeBits(tokens[i].getExtraBits(), 7);
            }
        }
    }

    /**
     * Run-length codes the lengths: zero runs of 3 to 10 as 17 and of 11 to 138 as 18, repeats of
     * the previous length (3 to 6 at a time) as 16, anything else as the length itself.
     */
    private static int tokenize(byte[] lengths, TreeLevel[] tokens) {
        int count = 0;
        int i = 0;
        while (i < lengths.length) {
            int value = lengths[i];
            int run = 1;
            while (i + run < lengths.length && lengths[i + run] == value) {
                run++;
            }

            i += run;
            if (value == 0) {
                while (run > 0) {
                    if (run >= 11) {
                        int n = Math.min(run, 138);
                        tokens[count++].set(18, n - 11);
                        run -= n;
                    } else if (run >= 3) {
                        tokens[count++].set(17, run - 3);
                        run = 0;
                    } else {
                        tokens[count++].set(0, 0);
                        run--;
                    }
                }

                continue;
            }

            tokens[count++].set(value, 0);
            run--;
            while (run > 0) {
                if (run >= 3) {
                    int n = Math.min(run, 6);
                    tokens[count++].set(16, n - 3);
                    run -= n;
                } else {
                    tokens[count++].set(value, 0);
                    run--;
                }
            }
        }

        return count;
    }

    /**
     * Writes the references with the codes of the histogram each one's first pixel lies in.
     */
    public static void writeImageData(int width, int histoBits, HistogramBuffer refs, short[] symbols, HuffmanCode[] codes,
            BitWriter writer) {
        int tilesX = PrefixCodeUtils.subsampleSize(width, histoBits);
        int position = 0;
        int[] code = new int[1];
        int[] bits = new int[1];
        int[] extra = new int[1];
        for (int i = 0; i < refs.size(); i++) {
            int tile = histoBits == 0 ? 0 : (position / width >> histoBits) * tilesX + (position % width >> histoBits);
            int base = 5 * symbols[tile];
            switch (refs.kind(i)) {
                case HistogramBuffer.LITERAL: {
                    int color = refs.value(i);
                    writeSymbol(codes[base], color >> 8 & 0xFF, writer);
                    writeSymbol(codes[base + 1], color >> 16 & 0xFF, writer);
                    writeSymbol(codes[base + 2], color & 0xFF, writer);
                    writeSymbol(codes[base + 3], color >>> 24, writer);
                    break;
                }
                case HistogramBuffer.CACHE:
                    writeSymbol(codes[base], 256 + 24 + refs.value(i), writer);
                    break;
                default:
                    PrefixCodeUtils.prefixEncodeWithBits(refs.value(i), code, bits, extra);
                    writeSymbol(codes[base], 256 + code[0], writer);
                    writer.writeBits(extra[0], bits[0]);
                    PrefixCodeUtils.prefixEncodeWithBits(refs.distance(i), code, bits, extra);
                    writeSymbol(codes[base + 4], code[0], writer);
                    writer.writeBits(extra[0], bits[0]);
                    break;
            }

            position += refs.pixels(i);
        }
    }

    /**
     * Writes a width x height image as the format codes its sub-images (transform data, the
     * histogram image, the palette): no colour cache, one set of five codes, then the pixels.
     */
    public static void writeBackwardRefs(int[] argb, BackwardRefs chain, HistogramBuffer[] scratch, int width, int height,
            int quality, BitWriter writer, MemoryScope memory) {
        HistogramBuffer refs = scratch[1] != null ? scratch[1] : new HistogramBuffer(width * height, memory);
        Point2.findReferences(argb, width, height, quality, false, 0, chain, refs);
        Histogram set = new Histogram(1, 0);
        set.addPixels(width, 0, refs);
        HuffmanCode[] codes = new HuffmanCode[5];
        int depth = 0;
        for (int k = 0; k < 5; k++) {
            codes[k] = new HuffmanCode();
        }

        buildCodes(set, codes);
        for (HuffmanCode c : codes) {
            depth = Math.max(depth, c.getDepth());
        }

        TreeLevel[] tokens = new TreeLevel[depth];
        for (int i = 0; i < depth; i++) {
            tokens[i] = new TreeLevel();
        }

        writer.writeBits(0, 1);
        for (HuffmanCode c : codes) {
            writeCode(null, tokens, c, writer);
        }

        writeImageData(width, 0, refs, new short[]{0}, codes, writer);
    }
}
