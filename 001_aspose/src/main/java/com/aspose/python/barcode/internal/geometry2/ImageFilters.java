/*
 * Binarizes a grayscale bitmap into 0 (dark object) and 0xFF (light) using local thresholds.
 * binarize supplies default parameters to binarizeWithParams. That method first takes a
 * full-resolution threshold map from adaptiveBinarize, which builds on preprocessChannel's
 * local-contrast mask. It then repeatedly downscales the image and thresholds it with
 * enhanceDarkRegions (boostDarkPixels). Small dark regions are removed with removeSmallRegions and
 * floodFillCount, and expandBlocks copies the remaining coarse thresholds into the map.
 * maskDifference then compares the input with that map. Secondary bitmaps are returned through
 * one-element array parameters that callers must allocate.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.bitmap.ShortBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class ImageFilters {
    /**
     * Computes a local-contrast value per pixel from the min and max in a (2*windowSize+1) window,
     * Otsu-binarizes the contrast image and returns it inverted.
     */
    protected static ByteBitmap preprocessChannel(ByteBitmap in, int windowSize) {
        int width = in.width;
        int height = in.height;
        ByteBitmap filtered = new ByteBitmap(width, height);
        ExtremaMap exmap = new ExtremaMap(in, windowSize * 2 + 1);
        int[] map = exmap.getData();
        byte[] flatImageData = filtered.data;
        for (int i = 0; i < map.length; i++) {
            // low byte holds the local minimum, high byte the local maximum
            int minmax = map[i];
            float min = minmax & 0xFFFF & 0xFF;
            float max = (minmax & 0xFFFF & 0xFF00) >> 8;
            // The contrast is 255*(max-min)/(max+min), rounded. For example, min 50 and max 150
            // give 255*100/200.001 + 0.5, which is about 127.99 and truncates to 127. The .001
            // avoids 0/0 in a fully black window.
            int mean = (int) (255 * ((max - min) / (max + min + .001f)) + .5f);
            if (255 < mean) {
                mean = 255;
            }
            flatImageData[i] = (byte) mean;
        }
        // The Otsu result is inverted byte by byte with 0xFF - v before it is returned.
        ByteBitmap filteredTernary = Thresholder2.otsuBinarize(filtered);
        byte[] flatImageDataTern = filteredTernary.data;
        for (int i = 0; i < flatImageDataTern.length; i++) {
            int inner = 0xFF - (flatImageDataTern[i] & 0xFF);
            flatImageDataTern[i] = (byte) inner;
        }

        return filteredTernary;
    }

    /**
     * Thresholds each pixel against the mean plus half the standard deviation of nearby object
     * pixels, where object pixels are the 0s of preprocessChannel's mask. It returns the resulting
     * 0/255 bitmap and writes the per-pixel threshold into bg[0].
     */
    protected static ByteBitmap adaptiveBinarize(ByteBitmap in, int windowSize, float minimalStdDev, int maxObjectWidth, ByteBitmap[] bg) {
        int width = in.width;
        int height = in.height;
        ByteBitmap thresh = preprocessChannel(in, windowSize);
        byte[] flatImageData = in.data;
        byte[] flatThreshData = thresh.data;
        ShortBitmap sums = new ShortBitmap(width, height);
        IntegralImage2 integral = new IntegralImage2(thresh);
        // number of object pixels around each pixel, at least 1
        short[] sumsData = sums.getData();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                IntegralImage2.BoxSum box = integral.boxStats(x, y, maxObjectWidth);
                // This count relies on thresh holding only 0 and 255, because it counts the zero
                // pixels in the box. For example, area 9 with sum 6*255 gives 9 - 6 = 3.
                short vcount = (short) (box.area - box.sum / 255.0f + 0.5f);
                // Clamping to 1 keeps the later division by this count from dividing by zero.
                short safe_vcount = vcount <= 0 ? (short) 0x01 : vcount;
                sumsData[y * width + x] = safe_vcount;
            }
        }
        // normalized intensities of the object pixels
        FloatBitmap dilS = new FloatBitmap(width, height);
        float[] buf = dilS.values;
        for (int i = 0; i < buf.length; i++) {
            if (flatThreshData[i] == 0x00) {
                float dil = (float) (flatImageData[i] & 0xFF) / 255.0f;
                buf[i] = dil;
            }
        }
        integral = new IntegralImage2(dilS);
        // local mean intensity of the object pixels
        float[] fbuffer = new FloatBitmap(width, height).values;
        int pos = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                IntegralImage2.BoxSum box = integral.boxStats(x, y, maxObjectWidth);
                // Non-object pixels are 0 in dilS, so this sum divided by the object count is the
                // mean intensity of object pixels only.
                fbuffer[pos] = box.sum / sumsData[pos];
                pos++;
            }
        }
        FloatBitmap difBuffer = new FloatBitmap(width, height);
        float[] difbuf = difBuffer.values;
        for (int i = 0; i < difbuf.length; i++) {
            if (flatThreshData[i] == 0x00) {
                // Each object pixel's squared deviation is taken from the mean around that same
                // pixel; non-object entries stay 0.
                float v = (float) (flatImageData[i] & 0xFF) / 255.0f - fbuffer[i];
                difbuf[i] = v * v;
            }
        }
        IntegralImage2 integralDif = new IntegralImage2(difBuffer);
        // threshold is the local mean plus half the local standard deviation
        pos = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // boxMean divides by the whole box area rather than the object count, so sparse
                // boxes get a smaller spread.
                float var = integralDif.boxMean(x, y, maxObjectWidth);
                float std = (float) MathHelper.sqrt(var);
                fbuffer[pos] += std / 2.0f;
                pos++;
            }
        }
        // minimalStdDev acts here as a fraction of the box area. With binarize's defaults, 0.1 *
        // 30 * 30 = 90 object pixels are required, and the floor is 3.
        float limitArea = MathHelper.max(minimalStdDev * (maxObjectWidth * maxObjectWidth), 3.0f);
        thresh = new ByteBitmap(width, height);
        for (int i2 = 0; i2 < thresh.data.length; i2++) {
            float sum = sumsData[i2];
            float m = fbuffer[i2];
            float value = (flatImageData[i2] & 0xFF) / 255.0f;
            thresh.data[i2] = (byte) 255;
            fbuffer[i2] = 0;
            // A pixel becomes foreground (0) only when enough object pixels surround it and it is
            // no lighter than its threshold. Only those pixels keep their threshold, scaled to
            // 0..255, for bg.
            if (limitArea <= sum && value <= m) {
                thresh.data[i2] = (byte) 0;
                fbuffer[i2] = m * 255;
            }
        }
        // bg[0] holds the rounded threshold, clamped to 255, for foreground pixels and 0
        // elsewhere.
        bg[0] = new ByteBitmap(width, height);
        byte[] flatRes2 = bg[0].data;
        for (int i = 0; i < flatRes2.length; i++) {
            float tt = fbuffer[i] + 0.5f;
            if (255 < tt) {
                tt = 255;
            }
            int bs = (int) (tt);
            flatRes2[i] = (byte) bs;
        }

        return thresh;
    }

    /**
     * Averages each scale x scale block into one pixel. Integer division drops trailing rows and
     * columns; for example, 5x5 at scale 2 gives 2x2 and ignores the last row and column.
     */
    protected static ByteBitmap downscale(ByteBitmap in, int scale) {
        int height = in.height;
        int width = in.width;
        int outHeight = height / scale;
        int outWidth = width / scale;
        ByteBitmap result = new ByteBitmap(outWidth, outHeight, (byte) 0xFF);
        byte[] dataImg2 = in.data;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int s = 0;
                int n = 0;
                for (int i = 0; i < scale; i++) {
                    int pos2 = (y * scale + i) * in.width + x * scale;
                    for (int j = 0; j < scale; j++) {
                        s += dataImg2[pos2 + j] & 0xFF;
                        n++;
                    }
                }
                if (n == 0) {
                    n = 1;
                }
                // The integer mean truncates; for example, 10+11+11+11 = 43 gives 43/4 = 10.
                byte col = (byte) (s / n);
                result.setValue(x, y, col);
            }
        }
        return result;
    }

    /**
     * Builds a threshold per pixel from the local box mean and a gamma-weighted relative contrast,
     * stores it in blurred[0], and marks pixels lighter than their threshold as 255 in the result.
     */
    protected static ByteBitmap enhanceContrast(ByteBitmap gray, float gamma, int wndw, ByteBitmap[] blurred) {
        int width = gray.width;
        int height = gray.height;
        ByteBitmap res = new ByteBitmap(width, height);
        blurred[0] = new ByteBitmap(width, height);
        IntegralImage2 dataImage2Integral = new IntegralImage2(gray);
        byte[] dataGray = gray.data;
        byte[] dataImg2C = blurred[0].data;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lowerIndex = y * width + x;
                float average = dataImage2Integral.boxMean(x, y, wndw);
                float localCol = (float) (dataGray[lowerIndex] & 0xFF);
                float eqcol = (localCol - average) / (255 - (localCol - average));
                // Example: average 100, pixel 150, gamma 0.5. Then eqcol = 50/205, about 0.244,
                // the factor is |1 + 0.5*(0.244 - 1)|, about 0.622, and the threshold rounds to
                // 62, so the pixel is set to 255.
                float dif = average * MathHelper.abs(1 + (gamma * (eqcol - 1)));
                dif += 0.5f;
                if (255 < dif) {
                    dif = 255;
                }
                int bsq = (int) (dif);
                dataImg2C[lowerIndex] = (byte) bsq;
                if (dif < localCol) {
                    res.data[lowerIndex] = (byte) 255;
                }
            }
        }
        return res;
    }

    /**
     * Raises the local mean by the local range, weighted by how dark the pixel is, and scales the
     * sum by minimalGain to get a threshold. The threshold goes to blurred[0]; pixels lighter than
     * it become 255 in the returned bitmap, and the rest are left as constructed.
     */
    protected static ByteBitmap boostDarkPixels(ByteBitmap gray, float minimalGain, int wndw, ByteBitmap[] blurred) {
        int width = gray.width;
        int height = gray.height;
        ByteBitmap res = new ByteBitmap(width, height);
        blurred[0] = new ByteBitmap(width, height);
        IntegralImage2 dataImage2Integral = new IntegralImage2(gray);
        int[] dataImage2MaxMin = new ExtremaMap(gray, 2 * wndw + 1).getData();
        byte[] dataGray = gray.data;
        byte[] dataImgRes = res.data;
        byte[] dataImg2C = blurred[0].data;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lowerIndex = y * width + x;
                float localMean = dataImage2Integral.boxMean(x, y, wndw);
                float localCol = (float) (dataGray[lowerIndex] & 0xFF);
                int maxMin = dataImage2MaxMin[lowerIndex];
                float maxCol = (float) ((maxMin & 0xFFFF & 0xFF00) >> 8);
                float minCol = (float) (maxMin & 0xFFFF & 0xFF);
                // Example with gain 0.52, mean 120, max 220, min 40. A pixel of 200 gets (120 +
                // 180*55/255)*0.52 + 0.5, about 83.1, so 83 < 200 and it turns white. A pixel of
                // 60 gets about 134, so it does not.
                float dif = localMean + ((maxCol - minCol/*locally*/) * (255 - localCol) / 255/*globally*/);
                dif *= minimalGain;
                dif += 0.5f;
                if (255 < dif) {
                    dif = 255;
                }
                int bsq = (int) (dif);
                dataImg2C[lowerIndex] = (byte) bsq;
                if (dif < localCol) {
                    dataImgRes[lowerIndex] = (byte) 255;
                }
            }
        }
        return res;
    }

    /**
     * Fills the 8-connected region of 0 pixels that contains start, turning them 0xFF in bmp. It
     * appends every visited point to res and returns their count. bmp is changed, so callers pass
     * a copy they can discard.
     */
    protected static int floodFillCount(ByteBitmap bmp, IntPoint start, GenericList2<IntPoint> res) {
        int pixels = 0;
        GenericList2<IntPoint> list = new GenericList2<IntPoint>();
        // The start is marked before the loop, whatever its value, so it is counted exactly once.
        // The centre cell checked in each 3x3 scan is already 0xFF and is never re-added.
        bmp.setValue(start.getX(), start.getY(), (byte) 0xFF);
        list.addItem(start.copy());
        int w = bmp.width;
        int h = bmp.height;
        byte[] data = bmp.data;
        while (0 < list.size()) {
            pixels += list.size();
            res.addRange(list);
            GenericList2<IntPoint> newList = new GenericList2<>();
            for (IntPoint p : list) {
                int x = p.getX();
                int y = p.getY();
                int xM1 = -1, xP1 = 1, yM1 = -1, yP1 = 1;
                if (0 == x) xM1 = 0;
                if ((w - 1) == x) xP1 = 0;
                if (0 == y) yM1 = 0;
                if ((h - 1) == y) yP1 = 0;

                for (int j = yM1; j <= yP1; j++) {
                    // pos2 already includes x, so adding i addresses the neighbouring column.
                    int pos2 = (y + j) * w + x;
                    for (int i = xM1; i <= xP1; i++) {
                        byte img = data[pos2 + i];
                        if (img == 0x00) {
                            data[pos2 + i] = (byte) 0xFF;
                            newList.addItem(new IntPoint(x + i, y + j));
                        }
                    }
                }
            }
            list = newList;
        }
        return pixels;
    }

    /**
     * Finds each 8-connected region of 0 pixels. Every region whose size falls outside [min, max]
     * is erased to 0xFF in buf and labelled id in pos.
     */
    protected static void markRegionsByDistance(ByteBitmap buf, int min, int max, ByteBitmap pos, byte id) {
        int w = buf.width;
        int h = buf.height;
        // Flood fills run on this copy; because each fill turns its region 0xFF, the scan visits
        // every region only once and leaves buf untouched until erasing.
        ByteBitmap mask = new ByteBitmap(buf);
        byte[] data = buf.data;
        byte[] dataPos = pos.data;
        byte[] dataMask = mask.data;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos2 = y * w + x;
                byte v = dataMask[pos2];
                {
                    if (v == 0x00) {
                        GenericList2<IntPoint> res = new GenericList2<IntPoint>();
                        int pixNum = floodFillCount(mask, new IntPoint(x, y), res);
                        if (min <= pixNum && pixNum <= max) {
                            continue;
                        } else {
                            for (int i = 0; i < res.size(); i++) {
                                IntPoint p = res.getAt(i);
                                pos2 = p.getY() * w + p.getX();
                                data[pos2] = (byte) 0xFF;
                                dataPos[pos2] = id;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same region scan as markRegionsByDistance, but it only erases out-of-range regions to 0xFF
     * in data.
     */
    protected static void removeSmallRegions(ByteBitmap data, int min, int max) {
        int w = data.width;
        int h = data.height;
        ByteBitmap dataImgNOut = new ByteBitmap(data);
        byte[] dataImgN = dataImgNOut.data;
        byte[] dataAfter = data.data;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos2 = y * w + x;
                byte v = dataImgN[pos2];
                {
                    if (v == 0x00) {
                        GenericList2<IntPoint> res = new GenericList2<IntPoint>();
                        int pixNum = floodFillCount(dataImgNOut, new IntPoint(x, y), res);
                        if (min <= pixNum && pixNum <= max) {
                            continue;
                        } else {
                            for (int i = 0; i < res.size(); i++) {
                                IntPoint p = res.getAt(i);
                                dataAfter[p.getY() * w + p.getX()] = (byte) 0xFF;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For every 0 cell of the coarse mask, copies that cell's value from pos into the matching
     * scale x scale block of the full-size src.
     */
    protected static void expandBlocks(ByteBitmap src, ByteBitmap mask, ByteBitmap pos, int scale) {
        int w = mask.width;
        int h = mask.height;
        byte[] srcD = src.data;
        byte[] m = mask.data;
        byte[] p = pos.data;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos2 = y * w + x;
                byte v = m[pos2];
                if (v == 0x00) {
                    // pos is indexed with the mask's width, so it must share the mask's
                    // dimensions, as the downscaled threshold map does in binarizeWithParams.
                    byte gr = p[y * w + x];
                    for (int j = 0; j < scale; j++) {
                        int pos3 = (y * scale + j) * src.width + x * scale;
                        for (int i = 0; i < scale; i++) {
                            srcD[pos3 + i] = gr;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets a pixel to 0xFF where src is lighter than the threshold in mask; all other pixels are
     * left as constructed.
     */
    protected static ByteBitmap maskDifference(ByteBitmap src, ByteBitmap mask) {
        int w = src.width;
        int h = src.height;
        ByteBitmap tmp = new ByteBitmap(w, h);
        byte[] sourceData = src.data;
        byte[] dataCopy = mask.data;
        byte[] byteArray = tmp.data;
        for (int i = 0; i < sourceData.length; i++) {
            float localIntensity = dataCopy[i] & 0xFF;
            float globalIntensity = sourceData[i] & 0xFF;
            if (localIntensity < globalIntensity) {
                byteArray[i] = (byte) 0xFF;
            }
        }
        return tmp;
    }

    protected static ByteBitmap enhanceDarkRegions(ByteBitmap src, float minimalGain, int windowSize, ByteBitmap[] background) {
        return boostDarkPixels(src, minimalGain, windowSize, background);
    }

    public static ByteBitmap binarize(ByteBitmap src) {
        // Defaults: dark-gain 0.52, contrast window 30, adaptive window 1, area fraction 0.1,
        // halving per step and 3 steps, which gives coarse passes at scales 2 and 4.
        return binarizeWithParams(src, 0.52f, 30, 1, 0.1f, 2, 3);
    }

    /**
     * Builds a full-resolution threshold map, overwrites it block-wise with thresholds from
     * progressively coarser images, and returns the input thresholded against that map.
     */
    public static ByteBitmap binarizeWithParams(ByteBitmap in, float minimalGainDarkEnhance, int contrastEnhanceWindowSize, int adaptiveWindowSize, float stdDev, int scaleFactor, int scaleSteps) {
        int w = in.width;
        int h = in.height;

        ByteBitmap res = new ByteBitmap(w, h);
        float sum = 2 * contrastEnhanceWindowSize + 1;

        // The region-size bounds start from the window area. With window 30, this is 0.7 * 61 *
        // 61, about 2604.7.
        float minimalArea = 0.7f * sum * sum;
        int maxStrokeWidth = contrastEnhanceWindowSize;

        // only the background of the adaptive binarization is used
        ByteBitmap[] alternateBlur = new ByteBitmap[1];
        adaptiveBinarize(in, adaptiveWindowSize, stdDev, maxStrokeWidth, alternateBlur);
        ByteBitmap[] blurred = new ByteBitmap[1];
        ByteBitmap blurred2 = null;
        ByteBitmap img2 = in;
        ByteBitmap dataM = alternateBlur[0];
        int sc = 1;
        // Each pass downscales the previous result, so sc is the total factor. With defaults, pass
        // 1 keeps regions of 586 to 10418 pixels at scale 2. Pass 2 has a lower bound of about
        // 2344 at scale 4, and its upper bound is replaced below.
        for (int n = 1; n < scaleSteps; n++) {
            sc *= scaleFactor;
            img2 = downscale(img2, scaleFactor);
            float minArea = minimalArea * 0.9f / (scaleFactor * scaleFactor);
            minimalArea = minimalArea * scaleFactor * scaleFactor;
            // On the final pass the upper bound becomes the full input area, so only regions that
            // are too small are removed.
            if (n == scaleSteps - 1) {
                minimalArea = in.width * in.height;
            }
            blurred[0] = blurred2;
            ByteBitmap mask2 = enhanceDarkRegions(img2, minimalGainDarkEnhance, contrastEnhanceWindowSize, blurred);
            blurred2 = blurred[0];
            // Both bounds are truncated to int before the region test.
            removeSmallRegions(mask2, (int) minArea, (int) minimalArea);
            expandBlocks(dataM, mask2, blurred2, sc);
        }
        // The result is 0xFF wherever the input is lighter than its final threshold.
        return maskDifference(in, dataM);
    }
}
