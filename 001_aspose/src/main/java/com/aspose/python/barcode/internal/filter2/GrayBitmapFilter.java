/*
 * Turns a page region into an 8-bit gray bitmap and hands it to the scanning base class as an edge
 * result. renderRegion allocates a bitmap the size of the region and splits the region into
 * segment requests. GrayConversionTask workers then read each segment through the RegionReader and
 * write its gray rows into that one shared bitmap. computeFilter wraps the bitmap in an
 * EdgeResult, caches it and returns it for modes 0 and 1 only. The context check runs before and
 * after each render and once in every worker.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.ImageMode;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.decoding3.RegionRequest;
import com.aspose.python.barcode.internal.decoding3.RegionResult;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.List;

class GrayBitmapFilter extends SegmentedScanner {
    protected ByteBitmap renderRegion(int index) {
        // Any index at or past getRegionCount is rejected with a BarCodeReaderException whose
        // message includes the index.
        if (this.input.getRegionCount() <= index)
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException(StringHelper.concatAll(new String[]{"Incorrect region value:", DigitFormat.format(index)}));
        context.test(true);
        PageInfo info = this.input.getRegion(index);
        ByteBitmap bmp8 = new ByteBitmap(info.region.getWidth(), info.region.getHeight());
        int[] vector = new int[256];
        // All workers write into this one bmp8. The output row for each segment comes from its
        // fragment's index, not from the order of the segment list.
        GenericList2 entities = splitIntoSegments(info.region, 100000);
        (new GrayConversionTask(this.input, entities, bmp8, this.context)).runParallel();
        context.test(true);
        return bmp8;
    }

    @Override
    protected Result computeFilter(int index, int type) {
        switch (type) {
            case 0:
            case 1:
                context.test(true);
                ByteBitmap bmp8 = renderRegion(index);
                EdgeResult results = new EdgeResult(bmp8);
                putCached(index, 1, results);
                context.test(true);
                switch (type) {
                    case 0:
                    case 1:
                        return results;
                }
        }
        // The message names the rejected mode through its ImageMode name.
        throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException(StringHelper.concatAll(new String[]{EnumFormatter.formatName(ImageMode.class, type) + " entity is not supported by GrayBitmapFilter."}));
    }

    public GrayBitmapFilter(RegionReader reader, com.aspose.barcode.barcoderecognition.DecodeOptions options, BoolCheck progress) {
        super(reader, options, progress);
    }

    /**
     * Holds no pixels of its own: it reads segments through the shared RegionReader and writes
     * into the bitmap it was given, with the segment list divided among the workers.
     */
    protected static class GrayConversionTask implements ItemTask {

        private RegionReader image;
        private List<RegionRequest> entities;
        private ByteBitmap output;
        private BoolCheck progress;

        public GrayConversionTask(RegionReader input, List<RegionRequest> entities, ByteBitmap output, BoolCheck progress) {
            this.image = input;
            this.entities = entities;
            this.output = output;
            this.progress = progress;
        }

        void runParallel() {
            ParallelRunner.defaultRunner.runWithLimit(this.entities.size(), this);
        }

        @Override
        public void execute(WorkItem workItem) {
            this.progress.test(false);

            // Round-robin split: worker i takes segments i, i+count, i+2*count and so on. With
            // worker indexes 0 to count-1, each segment is converted by exactly one worker.
            for (int n = workItem.index; n < this.entities.size(); n += workItem.count) {
                RegionRequest item = this.entities.get(n);
                RegionResult fragment = this.image.extractRegion(item);
                // Only the two stride values below are converted. A fragment with any other stride
                // is skipped, and this task does not write its rows in the output.
                switch (fragment.stride) {
                    // 4-byte pixels: average the color channels and blend over white by alpha
                    case 925707:
                    case 2498570:
                        // Source rows are packed at four bytes per pixel with no padding, so pixel
                        // (k, j) starts at j*width*4 + k*4. The fragment's index gives the first
                        // output row of the segment.
                        int stride = item.region.getWidth() * 4;
                        int width = item.region.getWidth();
                        int height = item.region.getHeight();
                        int top = fragment.index;
                        byte[] source = fragment.data;
                        byte[] target = this.output.data;

                        for (int j = 0; j < height; ++j) {
                            for (int k = 0; k < width; ++k) {
                                int offset = j * stride + (k << 2);
                                int r = source[offset] & 255;
                                int g = source[offset + 1] & 255;
                                int b = source[offset + 2] & 255;
                                int a = source[offset + 3] & 255;
                                // Example: r=200, g=100 and b=0 average to 100. With a=255 the
                                // result is 100, and with a=0 it is 255. With a=128 it is 255 -
                                // 155*128/255 = 255 - 77 = 178, because the integer division
                                // truncates. The product is at most 255*255, which fits easily in
                                // an int.
                                target[(j + top) * width + k] = (byte) (255 - (255 - (r + g + b) / 3) * a / 255);
                            }
                        }
                }
            }

        }
    }
}
