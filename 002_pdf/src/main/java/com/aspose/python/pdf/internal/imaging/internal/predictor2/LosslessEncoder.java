/*
 * Encodes a picture's ARGB pixels as a lossless WebP (VP8L) bitstream through a BitWriter.
 * initWithSize creates and owns a writer, writes the image size, alpha flag and version bits, runs
 * encode, and then wraps the flushed bits in a chunk on the output stream. initWithBitWriter only
 * runs encode into a writer the caller supplies. encode first analyzes the image to choose
 * palette, subtract-green, cross-color and predictor transforms, then fills the argb buffer and
 * applies the chosen transforms through TransformBuilder, and finally writes entropy-coded data
 * built from histograms and Huffman codes. The analysis sets histoBits, subsampleBits, the
 * transform flags, backwardRefs and the histogram buffers, and every later step reads them, so
 * analysis must run before buffers are allocated or data is written.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.codec.Picture;
import com.aspose.python.pdf.internal.imaging.internal.webp.WebPConfig;
import com.aspose.python.pdf.internal.imaging.internal.huffman.HuffmanCode;
import com.aspose.python.pdf.internal.imaging.internal.huffman.TreeLevel;
import com.aspose.python.pdf.internal.opf.TreeNode;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class LosslessEncoder extends DisposableBase {
    /**
     * Allocation scope for the buffers this encoder creates: argb, the owned bit writer, backward
     * refs and the histogram buffers.
     */
    private final MemoryScope memory;
    /**
     * Both entries are created by analyzeImage with the same capacity. They are passed to tree
     * building and backward-reference writing, and entry 0 sets the capacity of the working
     * histogram copy in encodeImageData.
     */
    final HistogramBuffer[] histograms = new HistogramBuffer[2];
    // <summary>
    // The color cache bits
    // </summary>
    private int colorCacheBits;
    // <summary>
    // The options
    // </summary>
    private final WebPConfig options = new WebPConfig();
    // <summary>
    // The width
    // </summary>
    private int scaledWidth;
    // <summary>
    // The histo bits
    // </summary>
    private int histoBits;
    // <summary>
    // Whether to use fast mode
    // </summary>
    private boolean fastMode;
    // <summary>
    // The colors
    // </summary>
    private int[] palette;
    // <summary>
    // Size of the palette
    // </summary>
    private int paletteSize;
    // <summary>
    // The pic
    // </summary>
    private Picture picture;
    // <summary>
    // The stream
    // </summary>
    private ByteStream output;
    // <summary>
    // The use predictor
    // </summary>
    private boolean usePredictor;
    // <summary>
    // The use palette
    // </summary>
    private boolean hasPalette;
    // <summary>
    // Whether to  use cross color conversions
    // </summary>
    private boolean useCrossColor;
    // <summary>
    // Whether to  use subtract green conversions
    // </summary>
    private boolean useSubtractGreen;
    /**
     * Created by allocateBuffers with the tile count, the transform buffer size and a reference to
     * this encoder; encode calls each of its transform methods only when the matching flag is set.
     */
    private TransformBuilder transform;
    // <summary>
    // Whether to  owns this instance of bit writer
    // </summary>
    private boolean ownsBitWriter;
    // <summary>
    // The argb
    // </summary>
    private BlockUtil argb;
    // <summary>
    // The bit writer
    // </summary>
    private BitWriter bitWriter;
    // <summary>
    // The backward refs
    // </summary>
    private BackwardRefs backwardRefs;
    // <summary>
    // The transform subsample bits
    // </summary>
    private int subsampleBits;

    // <summary>
    // Gets the argb.
    // </summary>
    // <value>
    // The argb.
    // </value>
    public final BlockUtil getArgb() {
        return argb;
    }

    // <summary>
    // Gets the bit writer.
    // </summary>
    // <value>
    // The bit writer.
    // </value>
    public final BitWriter getBitWriter() {
        return bitWriter;
    }

    // <summary>
    // Gets the backward refs.
    // </summary>
    // <value>
    // The backward refs.
    // </value>
    public final BackwardRefs getBackwardRefs() {
        return backwardRefs;
    }

    // <summary>
    // Gets the transform subsample bits.
    // </summary>
    // <value>
    // The transform subsample bits.
    // </value>
    public final int getSubsampleBits() {
        return subsampleBits;
    }

    // <summary>
    // Gets the width of the picture.
    // </summary>
    // <value>
    // The width of the picture.
    // </value>
    public final int getWidth() {
        // Reads through picture, so this and getHeight only work once an init method has stored
        // the picture.
        return picture.getWidth();
    }

    // <summary>
    // Gets the picture height.
    // </summary>
    // <value>
    // The picture height.
    // </value>
    public final int getHeight() {
        return picture.getHeight();
    }

    // <summary>
    // Initializes a new instance of the <see cref="LosslessEncoder" /> class.
    // </summary>
    // <param name="output">The output stream.</param>
    // <param name="options">The options.</param>
    public LosslessEncoder(ByteStream output, WebPConfig options, MemoryScope memory) {
        this.memory = memory;
        // The settings are copied into this encoder's own WebPConfig instance; the caller's config
        // object itself is not kept.
        setOutputAndOptions(output, options);
    }

    // <summary>
    // Initializes the specified picture.
    // </summary>
    // <param name="picture">The picture.</param>
    // <param name="width">The width.</param>
    // <param name="height">The height.</param>
    // <returns>initialization result</returns>
    public final boolean initWithSize(Picture picture, int width, int height) {
        this.picture = picture;
        // Initial writer capacity is width*height when the image hint is 3 and twice that
        // otherwise; for example, a 100x50 image gives 5000 or 10000.
        int size = (options.getImageHint() == 3) ? (width * height) : (width * height * 2);
        bitWriter = new BitWriter(size, memory);
        // Marks the writer as owned so releaseManagedResources disposes it.
        ownsBitWriter = true;
        // Size, alpha and version bits must come before the image data. writeHeader runs last
        // because it needs the final writer position to compute the chunk length.
        writeImageSize();
        writeAlphaAndVersion(this.picture.hasAlpha());
        encode(false);
        writeHeader();
        return true;
    }

    // <summary>
    // Initializes the specified picture.
    // </summary>
    // <param name="picture">The picture.</param>
    // <param name="bitWriter">The bit writer.</param>
    // <returns>initialization result</returns>
    public final boolean initWithBitWriter(Picture picture, BitWriter bitWriter) {
        this.picture = picture;
        this.bitWriter = bitWriter;
        // This writer belongs to the caller and is not disposed here; on this path no size bits,
        // alpha bits or chunk header are written, only the encoded image.
        this.ownsBitWriter = false;
        encode(false);
        return true;
    }

    // <summary>
    // Encodes as Lossless . 
    // </summary>
    public final void encode(boolean useColorCache) {
        // The quality is rounded once and then tunes cross-color, predictor and histogram-merging
        // choices.
        int quality = TypeChecks.roundToInt(options.getQuality());
        // Method 0 selects fast mode, which changes the transform choice in analyzeImage and the
        // number of merge candidates in buildHistograms.
        fastMode = options.getMethod() == 0;
        // The starting position is kept so that the image and entropy bit counts can be measured
        // relative to it.
        long startPos = getBitWriter().getPosition();
        Preconditions.check(analyzeImage(), "Does not meet the condition this.analyzeImage()");
        // Near-lossless statistics are gathered only when no palette is used and the near-lossless
        // level is below 100.
        boolean useNearLossless = ((!hasPalette) && options.getNearLossless() < 100);
        if (useNearLossless) {
            PixelStatistics.collectStatistics(getWidth(), getHeight(), options.getNearLossless(), picture.getArgb());
        }

        if (hasPalette) {
            // With a palette, encodePalette allocates argb and fills it with packed palette
            // indices, so the plain pixel copy below is skipped.
            encodePalette();
        }

        // A null buffer means the palette path did not run. The buffer then holds width*height
        // pixels copied unchanged, and the scaled width equals the real width.
        if (argb == null) {
            allocateBuffers(getWidth());
            Preconditions.check(argb != null, "Does not meet the condition this.Argb != null");
            BlockUtil.copy(picture.getArgb(), 0, argb, 0, argb.getLength());
            scaledWidth = getWidth();
        }

        // The transforms run on argb in this fixed order: subtract-green, then cross-color, then
        // predictors.
        if (useSubtractGreen) {
            transform.applySubtractGreen();
        }

        if (useCrossColor) {
            transform.applyCrossColor(quality, fastMode, memory);
        }

        if (usePredictor) {
            // The predictors use scaledWidth, which is the packed width when palette indices were
            // packed several per pixel.
            transform.applyPredictors(scaledWidth, getHeight(), quality, memory);
        }

        // A single 0 bit is written after the transforms and before the entropy-coded image data.
        getBitWriter().writeBits(0, 1);
        // These one-element arrays serve as out parameters for the bit counts; encode reads
        // neither value afterwards.
        int[] imageBits = {0};
        int[] entropyBits = {0};
        encodeImageData(quality, fastMode, useColorCache, startPos, imageBits, entropyBits);
    }

    // <summary>
    // Allocates the buffers.
    // </summary>
    // <param name="width">The width.</param>
    public final void allocateBuffers(int width) {
        // Tiles are 2^subsampleBits pixels on a side. The buffer size is computed in long
        // arithmetic: tileSize*width + width. For example, width 100, height 50 and subsampleBits
        // 4 give a tile of 16, a buffer size of 1700 and a tile count of ceil(100/16)*ceil(50/16)
        // = 7*4 = 28.
        int tileSize = 1 << subsampleBits;
        int width2 = width * getHeight();
        long transformBufferSize = (long) tileSize * width + width;
        int tileCount = PrefixCodeUtils.subsampleSize(width, subsampleBits) * PrefixCodeUtils.subsampleSize(getHeight(), subsampleBits);
        // The buffer holds width*height ints. The width passed in may be the packed palette width,
        // while the height is always the picture height.
        argb = memory.allocateIntCollection(width2);
        transform = new TransformBuilder(tileCount, transformBufferSize, this);
        scaledWidth = width;
    }

    // <summary>
    // Releases the managed resources.
    // </summary>
    @Override
    protected void releaseManagedResources() {
        Disposable argbBuffer = argb;
        if (argbBuffer != null) {
            argbBuffer.dispose();
        }

        // The bit writer is disposed only if initWithSize created it; a caller-supplied writer is
        // left open.
        if (ownsBitWriter) {
            Disposable bitWriterDisposable = getBitWriter();
            if (bitWriterDisposable != null) {
                bitWriterDisposable.dispose();
            }
        }

        Disposable backwardRefsDisposable = getBackwardRefs();
        if (backwardRefsDisposable != null) {
            backwardRefsDisposable.dispose();
        }

        super.releaseManagedResources();
    }

    // <summary>
    // Builds the palette.
    // </summary>
    // <returns>the palette</returns>
    private boolean buildPalette() {
        int colorCount = 0;
        // Open-addressed hash table with 1024 slots: colorCounts marks which slots are used and
        // colors holds the color stored in each slot.
        byte[] colorCounts = new byte[1024];

        int[] colors = new int[1024];
        // Multiplier for the hash. The low 32 bits of color*multiplier are shifted right by 22,
        // which leaves a 10-bit slot index in 0..1023.
        long hashPrime = 0x1e35a7bdL;
        long invColor = 0L;
        int iEnd = 0;

        final int wd = getWidth();
        final int ht = getHeight();
        // Starting from the bitwise complement of the first pixel guarantees that the first pixel
        // differs and is inserted.
        invColor = (~(picture.getArgb().getPixel(iEnd) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        // collect the distinct colors in a hash table, starting from a color that differs from the first pixel
        for (int y = 0;
                y < ht; ++y) {
            for (int x = 0;
                    x < wd; ++x) {
                // invColor tracks the last color seen, so runs of identical pixels skip the hash
                // lookup.
                if ((picture.getArgb().getPixel(iEnd + x) & 0xFFFFFFFFL) != invColor) {
                    invColor = picture.getArgb().getPixel(iEnd + x) & 0xFFFFFFFFL;
                    long key = (((hashPrime & 0xFFFFFFFFL) * (invColor & 0xFFFFFFFFL)) & 0xFFFFFFFFL) >>> 22;
                    while (true) {
                        if ((colorCounts[(int) key] & 0xFF) == 0) {
                            colors[(int) key] = (int) invColor;
                            colorCounts[(int) key] = (byte) 0x1;
                            // Finding more than 256 distinct colors rejects the palette at once;
                            // the 8-bit size field in encodePalette cannot hold more.
                            if (++colorCount > 256) {
                                return false;
                            }

                            break;
                        } else if ((colors[(int) key] & 0xFFFFFFFFL) == invColor) {
                            break;
                        }

                        // Linear probing wraps within the 1024 slots. Since at most 257 colors are
                        // ever inserted, a free slot is always reached.
                        key = (key + 1) & 0x3FF; // aka % 1024
                    }
                }
            }

            // Each row advances by the picture width, so the pixel buffer is read row by row with
            // no extra stride.
            iEnd += picture.getWidth();
        }

        int j = 0;
        // The array keeps all 1024 entries, but only the first paletteSize entries are meaningful.
        palette = new int[colors.length];

        for (int i = 0; i < colorCounts.length; ++i) {
            if ((colorCounts[i] & 0xFF) != 0) {
                palette[j++] = colors[i];
            }
        }

        paletteSize = j;
        // Colors are gathered in hash-slot order, then sorted over the used range. In non-fast
        // mode they may then be reordered again by sortPalette.
        SystemArray.sort(SystemArray.asArray(palette), 0, paletteSize);
        if (!fastMode && FontRepository2.needsSorting(palette, j)) {
            sortPalette(palette, j);
        }

        return true;
    }

    // <summary>
    // Analyzes the image.
    // </summary>
    // <returns>analysis result</returns>
    private boolean analyzeImage() {
        // Check if we only deal with small palettes, and if so determine best strategy.
        int pixelCount = getWidth() * getHeight();
        // One sixteenth of the pixel count, rounded up, sets the histogram buffer capacity; for
        // example, 1000 pixels give 999/16+1 = 63. The value is halved later when a palette is
        // used.
        int maxX = ((pixelCount - 1) / 16) + 1;
        usePredictor = false;
        useCrossColor = false;
        useSubtractGreen = false;
        // The palette must be decided first because computeHistoBits starts from a different value
        // when a palette is present.
        hasPalette = buildPalette();

        // Empirical bit sizes.
        histoBits = computeHistoBits();
        // subsampleBits is set here, and allocateBuffers needs it, so allocation can only happen
        // after analysis.
        subsampleBits = FontRepository2.chooseSubsampleBits(options.getMethod(), histoBits);

        if (fastMode) {
            // Fast mode enables cross-color and subtract-green only for images without a palette
            // and never enables predictors.
            useCrossColor = !hasPalette;
            useSubtractGreen = !hasPalette;
            usePredictor = false;
        } else {
            int i_type = 0;
            int i_lit = 0;
            int[] i_type_ref = {i_type};
            int[] i_lit_ref = {i_lit};
            // analyzeColors returns a type code and a literal flag through the one-element arrays;
            // if it reports failure, analysis returns false and encode stops at its precondition.
            boolean typeBool = !FontRepository2.analyzeColors(getWidth(), getHeight(), picture.getArgb(), hasPalette, i_type_ref, i_lit_ref);
            if (typeBool) {
                return false;
            }

            i_type = i_type_ref[0];
            i_lit = i_lit_ref[0];
            // Type 4 overrides the palette result from buildPalette. Types 2 and 3 enable
            // subtract-green, and types 1 and 3 enable cross-color. Predictors are used only with
            // cross-color and a literal flag of 0.
            hasPalette = (i_type == 4);
            useSubtractGreen = (i_type == 2 || i_type == 3);
            useCrossColor = ((i_type == 1) || (i_type == 3));
            usePredictor = ((i_lit == 0) && useCrossColor);
        }

        // Backward references are sized for one entry per pixel.
        backwardRefs = new BackwardRefs(pixelCount, memory);
        if (hasPalette) {
            maxX /= 2;
        }

        histograms[0] = new HistogramBuffer(maxX, memory);
        histograms[1] = new HistogramBuffer(maxX, memory);

        return true;
    }

    // <summary>
    // Computes the histo bits.
    // </summary>
    // <returns>histogram bit density</returns>
    private int computeHistoBits() {
        int i;
        // The starting value is 9 with a palette and 7 without, reduced by the method; for
        // example, method 4 without a palette starts at 3.
        int histoBits = ((hasPalette) ? 9 : 7) - options.getMethod();
        // The loop raises the bit count until the tile grid has at most 2600 cells. For a
        // 1000x1000 image starting at 3: 125*125 = 15625, then 63*63 = 3969, then 32*32 = 1024, so
        // it stops at 5.
        for (i = histoBits;
                PrefixCodeUtils.subsampleSize(getWidth(), i) * PrefixCodeUtils.subsampleSize(getHeight(), i) > 2600; i++) {
        }

        // The result is clamped to the 2..9 range that encodeImageData checks.
        return (i < 2) ? 2 : Math.min(i, 9);
    }

    private void buildHistograms(int width, int height, HistogramBuffer histogram, int quality, boolean fastMode, Histogram curHisto, Histogram trivialSymbols, short[] histogramSymbols) {
        int histoBits = this.histoBits;
        // Grid dimensions of the histogram image; a bit count of 0 would mean a single histogram.
        int histoSize = (histoBits != 0) ? PrefixCodeUtils.subsampleSize(width, histoBits) : 1;
        int histoSize2 = (histoBits != 0) ? PrefixCodeUtils.subsampleSize(height, histoBits) : 1;
        int hSize = histoSize * histoSize2;
        // Fast mode compares 4 merge candidates, otherwise 64.
        int numCandidates = fastMode ? 4 : 64;
        Histogram candidate = new Histogram(hSize, colorCacheBits);
        short[] bestCombo = null;
        // Combining only happens when there are more than twice as many histograms as candidates
        // and quality is below 100.
        final boolean useCombine = (candidate.getSize() > numCandidates * 2) && quality < 100;
        if (useCombine) {
            // Build dominant costs and cluster pairs.
            bestCombo = new short[(hSize + 1) * numCandidates];
        }

        candidate.addPixels(width, this.histoBits, histogram);
        curHisto.addHistogram(candidate);
        // The cost starts from the second cost of the two-entry trivial-symbol histogram; the
        // combine step may replace it.
        CostModel curCost = trivialSymbols.getCosts()[1];
        if (useCombine) {
            double combineCostFactor = CostModel.computeBias(hSize, quality);
            candidate.fillSymbols(bestCombo, fastMode);
            curCost = curHisto.mergeHistogramCost(curCost, bestCombo, hSize + 1, numCandidates, combineCostFactor, fastMode);
        }

        // The threshold merge runs in non-fast mode, or whenever the combine step was skipped.
        if (!fastMode || !useCombine) {
            double qualityRatio = quality / 100.0;
            // The threshold is round(1 + q^3 * 99) with q = quality/100; quality 50 gives
            // round(13.375) = 13, quality 100 gives 100 and quality 0 gives 1.
            int iterTh = TypeChecks.roundToInt(1.0 + qualityRatio * qualityRatio * qualityRatio * 99.0);
            CostModel minCost = curHisto.mergeHistogramCost(trivialSymbols.getCosts()[0], curCost, quality, iterTh);
            // The merged cost is kept only if the merge left at most iterTh histograms.
            if (curHisto.getSize() <= iterTh) {
                curHisto.setCost(minCost);
            }
        }

        curHisto.addSymbols(candidate, histogramSymbols);
    }

    private void encodeImageData(int quality, boolean fastMode, boolean writeColorCache, long startPos, int[] imageBits, int[] entropyBits) {
        // One histogram symbol for each histoBits-sized tile of the scaled image.
        long histoCount = (PrefixCodeUtils.subsampleSize(scaledWidth, histoBits) * PrefixCodeUtils.subsampleSize(getHeight(), histoBits)) & 0xFFFFFFFFL;
        short[] histogramSymbols = new short[(int) histoCount];
        // The 2..9 range matters because histoBits is later stored as histoBits-2 in a 3-bit
        // field.
        Preconditions.check(histoBits >= 2, "Does not meet the condition this.histoBits >= Vp8LEncConst.MinHuffmanBits");
        Preconditions.check(histoBits <= 9, "Does not meet the condition this.histoBits <= Vp8LEncConst.MaxHuffmanBits");
        HistogramBuffer histogram = new HistogramBuffer(this.histograms[0].getCapacity(), memory);
        // The request is 10 cache bits when a color cache is wanted and 0 otherwise; buildTree may
        // change it through colorCacheRef, and the returned value is the one written.
        colorCacheBits = writeColorCache ? 10 : 0;
        int[] colorCacheRef = {colorCacheBits};
        HistogramBuffer builtHistogram = Point2.buildTree(scaledWidth, getHeight(), argb, quality, fastMode, colorCacheRef, getBackwardRefs(), histograms, memory);
        colorCacheBits = colorCacheRef[0];
        histogram.copyFrom(builtHistogram);
        Histogram curHisto = new Histogram((int) histoCount, colorCacheBits);
        // This two-entry histogram supplies the trivial-symbol costs that buildHistograms reads at
        // indexes 0 and 1.
        Histogram calTmp = new Histogram(2, colorCacheBits);
        buildHistograms(scaledWidth, getHeight(), histogram, quality, fastMode, curHisto, calTmp, histogramSymbols);
        int histogramImageXYSize = curHisto.getSize();
        // Each histogram group gets five Huffman codes, and all of them are created before
        // buildCodes fills them.
        HuffmanCode[] huffman_codes = new HuffmanCode[(int) (5L * histogramImageXYSize)];
        for (int i = 0; i < huffman_codes.length; i++) {
            huffman_codes[i] = new HuffmanCode();
        }

        HuffmanWriter.buildCodes(curHisto, huffman_codes);

        // Color Cache parameters.
        BitWriter bitWriter = getBitWriter();
        // A flag bit is written, followed by the 4-bit cache size when the cache is on.
        if (colorCacheBits > 0) {
            bitWriter.writeBits(1, 1);
            bitWriter.writeBits(colorCacheBits, 4);
        } else {
            bitWriter.writeBits(0, 1);
        }

        // Huffman image + meta huffman.
        int writeHistoImage = ValueConverter.ToInt32(histogramImageXYSize > 1);
        bitWriter.writeBits(writeHistoImage, 1);
        if (writeHistoImage != 0) {
            int max_index = 0;
            int[] tmp_argb = new int[(int) histoCount];
            for (int i = 0; i < histoCount; ++i) {
                int symbol_index = histogramSymbols[i] & 0xFFFF;
                // Each group index goes into the green byte of a pixel, so the index map can be
                // encoded like an image.
                tmp_argb[i] = symbol_index << 8; // pack histo_argb symbols into green
                // max_index ends one past the largest group index used; it then limits the code
                // loops below to the groups that are actually referenced.
                if (symbol_index >= max_index) {
                    max_index = symbol_index + 1;
                }
            }

            histogramImageXYSize = max_index;
            bitWriter.writeBits(histoBits - 2, 3);
            HuffmanWriter.writeBackwardRefs(tmp_argb, getBackwardRefs(), histograms, PrefixCodeUtils.subsampleSize(scaledWidth, histoBits), PrefixCodeUtils.subsampleSize(getHeight(), histoBits), quality, bitWriter, memory);
        }

        // Store Huffman codes.
        int max_tokens = 0;
        TreeNode[] huff_tree = new TreeNode[57];
        ArrayUtils.fillArrayDefault(huff_tree, new TreeNode(), false);
        // The deepest code sets the length of the TreeLevel scratch array that writeCode uses.
        for (int i = 0; i < 5 * histogramImageXYSize; ++i) {
            HuffmanCode code = huffman_codes[i];
            if (max_tokens < code.getDepth()) {
                max_tokens = code.getDepth();
            }
        }

        TreeLevel[] huffmanTableSegment = (TreeLevel[]) SystemArray.unbox(SystemArray.createInstance(TypeChecks.typeOf(TreeLevel.class), max_tokens));
        ArrayUtils.fillArray(huffmanTableSegment, new TreeLevel());
        for (int i = 0; i < 5 * histogramImageXYSize; ++i) {
            HuffmanCode code = huffman_codes[i];
            HuffmanWriter.writeCode(huff_tree, huffmanTableSegment, code, bitWriter);
            // Each code is reset right after it is written, so the same objects can be reused when
            // the image data is written.
            HuffmanWriter.resetCode(code);
        }

        // Store actual literals.
        imageBits[0] = (int) (bitWriter.getPosition() - startPos);
        HuffmanWriter.writeImageData(scaledWidth, histoBits, histogram, histogramSymbols, huffman_codes, bitWriter);
        entropyBits[0] = (int) (bitWriter.getPosition() - startPos - imageBits[0]);
    }

    private void mapPaletteRows(ISequence curArgb, int curPixOffset, ISequence tmpArgb, int tmpPixOffset, int paletteCodeBits, byte[] indexedRow) {
        // true when every palette color has only a green component
        boolean nonDominantCol = true;
        for (int i = 0; i < paletteSize; ++i) {
            // Masking with 0xFFFF00FF keeps alpha, red and blue, so any nonzero result means a
            // color has something besides green.
            if (((palette[i] & 0xFFFF00FFL) & 0xFFFFFFFFL) != 0) {
                nonDominantCol = false;
                break;
            }
        }

        if (nonDominantCol) {
            // A direct table from green byte to palette index; for example, an entry 0x00003000
            // sets slot 0x30 to its index, so each pixel is mapped without a search.
            byte[] palette_sorted = new byte[256];
            for (int i = 0; i < paletteSize; ++i) {
                palette_sorted[(palette[i] >> 8) & 0xFF] = (byte) i;
            }

            for (int y = 0;
                    y < getHeight(); ++y) {
                for (int x = 0;
                        x < getWidth(); ++x) {
                    indexedRow[x] = palette_sorted[(curArgb.getPixel(curPixOffset + x) >> 8) & 0xFF];
                }

                packPixelRow(indexedRow, paletteCodeBits, tmpArgb, tmpPixOffset);
                curPixOffset += getWidth();
                // The source advances by the full width, while the packed destination advances by
                // scaledWidth.
                tmpPixOffset += scaledWidth;
            }
        } else {
            // The previous color starts as palette[0], matching index 0, and both are carried
            // across rows so that unchanged colors need no search.
            int[] prevPixel = {palette[0]};
            int[] x = {0};
            for (int y = 0;
                    y < getHeight(); ++y) {
                mapColorsToIndices(prevPixel, x, curArgb, curPixOffset, indexedRow);
                packPixelRow(indexedRow, paletteCodeBits, tmpArgb, tmpPixOffset);
                curPixOffset += getWidth();
                tmpPixOffset += scaledWidth;
            }
        }
    }

    private void packPixelRow(byte[] indexedRow, int paletteCodeBits, ISequence tmpArgb, int tmpPixOffset) {
        int width = getWidth();
        switch (paletteCodeBits) {
            // Code bits 0 means more than 16 colors: each pixel stores one index in its green byte
            // with alpha set to 0xff.
            case 0:
                for (int i = 0;
                        i < width; i++) {
                    long pixel = ((long) (0xff << 24) | (long) (indexedRow[i] & 0xff) << 8) & 0xFFFFFFFFL;
                    tmpArgb.setPixel(tmpPixOffset + i, (int) pixel);
                }

                break;
            default:
                // Pack images.
                int bitDepth = 1 << (3 - paletteCodeBits); // bitDepth possible values are 1, 2, 4
                // The mask is the number of pixels per packed value minus one. Code bits 1, 2 and
                // 3 pack 2, 4 and 8 indices with bit depths 4, 2 and 1.
                int mask = (1 << paletteCodeBits) - 1;
                long pack = 0xFF000000L;
                for (int x = 0;
                        x < width; x++) {
                    int packedXIndex = x & mask;
                    // The pack value restarts at opaque black at the start of each group.
                    if (packedXIndex == 0) {
                        pack = 0xFF000000L;
                    }

                    // Each index is placed above bit 8 at bitDepth*position; for example, with
                    // code bits 2, pixel x=5 has position 1 and is shifted by 8+2 = 10.
                    pack |= (long) (indexedRow[x] & 0xFF) << (8 + (bitDepth * packedXIndex));
                    // The partial value is stored on every pixel, so the last group of a row is
                    // written even when the width is not a multiple of the group size.
                    tmpArgb.setPixel(tmpPixOffset + (x >> paletteCodeBits), (int) pack);
                }

                break;
        }
    }

    /**
     * Greedy ordering: each position receives the remaining color closest to the previously chosen
     * color, starting from 0. The caller passes the palette itself, so colors and palette are the
     * same array.
     */
    private void sortPalette(int[] colors, int numColors) {
        int prevColor = 0;
        for (int i = 0; i < numColors; i++) {
            int bestIdx = i;
            int bestScore = Integer.MAX_VALUE;
            for (int k = i;
                    k < numColors; ++k) {
                int score = FontRepository2.paletteDistance(colors[k], prevColor);
                if (bestScore > score) {
                    bestScore = score;
                    bestIdx = k;
                }
            }

            // The swap goes through one-element arrays passed to swapFirstInt.
            int[] bestColor = {palette[bestIdx]};
            int[] tmpColor = {palette[i]};
            ArrayUtils.swapFirstInt(bestColor, tmpColor);
            palette[bestIdx] = bestColor[0];
            palette[i] = tmpColor[0];
            prevColor = colors[i];
        }
    }

    /**
     * A palette search happens only when the color differs from the previous one; a color that is
     * not found keeps the previous index. The last index and color are written back, so state
     * carries into the next row.
     */
    private void mapColorsToIndices(int[] pixel, int[] x, ISequence curArgb, int curPixOffset, byte[] indexedRow) {
        int xi = x[0];
        int prevColor = pixel[0];
        final int wd = getWidth();
        final int paletteSize = this.paletteSize;
        for (int i = 0;
                i < wd; i++) {
            int color = curArgb.getPixel(curPixOffset + i);
            if (color != prevColor) {
                for (int low = 0;
                        low < paletteSize; ++low) {
                    if (color == palette[low]) {
                        xi = low;
                        prevColor = color;
                        break;
                    }
                }
            }

            indexedRow[i] = (byte) xi;
        }

        x[0] = xi;
        pixel[0] = prevColor;
    }

    // <summary>
    // Encodes the palette.
    // </summary>
    private void encodePalette() {
        BlockUtil curArgb = picture.getArgb();
        // Fewer colors allow tighter packing: up to 2 colors give code bits 3, up to 4 give 2, up
        // to 16 give 1, and more give 0. For example, 10 colors give 1, so a 101-pixel row packs
        // into 51 values.
        int paletteCodeBits = (paletteSize <= 4) ? ((paletteSize <= 2) ? 3 : 2) : ((paletteSize <= 16) ? 1 : 0);
        // Allocating with the packed width sets scaledWidth, which the transforms and
        // encodeImageData then use.
        allocateBuffers(PrefixCodeUtils.subsampleSize(getWidth(), paletteCodeBits));
        // Mapping must happen before the palette is delta-coded below, because mapPaletteRows
        // compares against the actual colors.
        mapPaletteRows(curArgb, 0, argb, 0, paletteCodeBits, new byte[getWidth()]);
        BitWriter bitWriter = getBitWriter();
        // A 1 bit and the 2-bit value 3 precede the 8-bit palette size.
        bitWriter.writeBits(1, 1);
        bitWriter.writeBits(3, 2);
        Preconditions.check(paletteSize >= 1, "Does not meet the condition this.paletteSize >= 1");
        // The size is stored minus one, so 1..256 colors fit in 8 bits; buildPalette rejects more
        // than 256.
        bitWriter.writeBits(paletteSize - 1, 8);
        //  store colors using entropy coding.
        for (int i = paletteSize - 1; i >= 1; --i) {
            palette[i] = PrefixCodeUtils.subPixels(palette[i], palette[i - 1]);
        }

        // The delta-coded palette is written as a paletteSize-by-1 image at a fixed quality of 20.
        HuffmanWriter.writeBackwardRefs(palette, getBackwardRefs(), histograms, paletteSize, 1, 20, bitWriter, memory);
    }

    // <summary>
    // Write header to stream.
    // </summary>
    // <returns>
    // Size of header written.
    // </returns>
    private int writeHeader() {
        BitWriter bitWriter = getBitWriter();
        // The writer is flushed before its position is read, so the size includes every pending
        // bit.
        bitWriter.flush();
        int iLoserSize = 1 + bitWriter.getPosition();
        // An odd chunk size adds one padding byte; for example, a position of 99 gives size 100,
        // no padding and a return value of 8+12+100 = 120.
        int riffPaddingLossless = iLoserSize & 1;
        int bitstreamSizeWithPadding = (12) + iLoserSize + riffPaddingLossless;
        // With no output stream, the size is still computed and returned but nothing is written.
        if (output != null) {
            // "VP8L" chunk tag
            output.write(ByteConverter.toBytesBE(0x5650384C), 0, 4);
            // The chunk size is stored little-endian.
            byte[] fileLengthBuffer = ByteConverter.toBytesLE(iLoserSize);
            output.write(fileLengthBuffer, 0, fileLengthBuffer.length);
            output.write(new byte[]{(byte) 0x2f}, 0, 1);
            bitWriter.writeTo(output);
            if (riffPaddingLossless != 0) {
                byte[] paddingByte = {(byte) 0x0};
                output.write(paddingByte, 0, 1);
            }
        }

        return (8 + bitstreamSizeWithPadding);
    }

    // <summary>
    // Writes the size of the image.
    // </summary>
    private void writeImageSize() {
        // Dimensions are stored minus one in 14 bits each; for example, an 800-pixel width is
        // written as 799.
        int width = getWidth() - 1;
        int height = getHeight() - 1;
        Preconditions.check(width < 16383 && height < 16383, "Does not meet the condition width < Vp8LEncConst.InternalMaxDimension && height < Vp8LEncConst.InternalMaxDimension");
        getBitWriter().writeBits(width, 14);
        getBitWriter().writeBits(height, 14);
    }

    // <summary>
    // Writes the alpha and version.
    // </summary>
    // <param name="hasAlpha">if set to <c>true</c> [has alpha].</param>
    private void writeAlphaAndVersion(boolean hasAlpha) {
        // One alpha bit is written, followed by three zero version bits.
        getBitWriter().writeBits(ValueConverter.ToInt32(hasAlpha), 1);
        getBitWriter().writeBits(0, 3);
    }

    // <summary>
    // Sets the output and options.
    // </summary>
    // <param name="output">The output.</param>
    // <param name="options">The options.</param>
    private void setOutputAndOptions(ByteStream output, WebPConfig options) {
        options.copyInto(this.options);
        this.output = output;
    }
}
