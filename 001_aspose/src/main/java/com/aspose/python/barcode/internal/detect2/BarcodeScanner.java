/*
 * Runs barcode recognition on one bitmap in stages. A detector finds blocks, which become cluster
 * items; scan lines are built for each cluster, and one of three scanners decodes all the lines.
 * The settings choose the scanner and the thresholds of the final ratio filter. Their context is
 * tested before line building and again before decoding.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.RecognitionSettings;
import com.aspose.python.barcode.internal.grouping.ClusterItem;
import com.aspose.python.barcode.internal.grouping.Clusters;
import com.aspose.python.barcode.internal.locator2.Detector;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The universal entry point to call the barcode recognition on the provided image.
 */
public class BarcodeScanner {
    public static List<ScanResult> scanBarcodes(ByteBitmap image, boolean fastPass, RecognitionSettings rs)
    {
        Detector detector = new Detector(image, ScanPreset.normalQuality(), rs.context);
        List<ClusterItem> clusters = Clusters.toClusterItems(detector.getBlocks());
        if (fastPass) classifyScales(clusters);

        rs.context.test(true);
        List lines = new ArrayList<>();
        for (int index = 0; index < clusters.size(); index++)
            lines.addAll(ScanLineBuilder.scanByParams(image, clusters.get(index)));

        rs.context.test(true);
        AbstractScanner scanner;
        // HIGH with FAST is checked first, so HIGH with SLOW reaches the extended scanner; any
        // combination that is neither HIGH with FAST, nor LOW, nor SLOW gets the secondary one.
        if ((rs.qualityMode == BarcodeQualityMode.HIGH) && (rs.deconvolutionMode == DeconvolutionMode.FAST))
            scanner = new PrimaryScanner(image, lines, new GridScanner(rs.binarizationMode), 3, new int[] {1}, rs.context);
        else if ((rs.qualityMode == BarcodeQualityMode.LOW) || (rs.deconvolutionMode == DeconvolutionMode.SLOW))
            scanner = new ExtendedScanner(image, lines, new GridScanner(rs.binarizationMode), 3, new int[] {1}, rs.context);
        else scanner = new SecondaryScanner(image, lines, new GridScanner(rs.binarizationMode), 3, new int[] {1}, rs.context);

        List<ScanResult> result = scanner.decodeAll();
        // The confidence threshold is 1 on a scaled pass and 0.87 otherwise; the x-dimension
        // serves as the low bound.
        return filterByRatio(result, rs.xDimension, rs.scaledPass ? 1f : 0.87f, 10f);
    }

    /**
     * Keeps input order and drops a result whose scale is above high, or below low with confidence
     * under thr. With low 2 and thr 0.87, scale 1.5 stays at confidence 0.9 but not at 0.5, and
     * scale 12 always goes.
     */
    public static List<ScanResult> filterByRatio(List<ScanResult> input, float low, float thr, float high) {
        List<ScanResult> aR = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            ScanResult c = input.get(i);
            float scale = c.angle / c.columnIndex;
            if (((scale < low) && (c.confidence < thr))
                    || (scale > high))
                continue;

            aR.add(c);
        }
        return aR;
    }

    /**
     * Overwrites each cluster's index with 1 if the measured side is under 300, else 2. Width is
     * measured for category 1, the shorter side for 2 and 3, and height otherwise. A category 2
     * region of 400 by 250 gives 1.
     */
    protected static void classifyScales(List<ClusterItem> clusters) {
        for (int x = 0; x < clusters.size(); x++) {
            ClusterItem cn = clusters.get(x);
            int scale = 0;

            int prev = cn.index;
            switch (cn.category) {
                case 1 :
                    scale = cn.region.getWidth() < 300 ? 1 : 2;
                    break;
                case 2 :
                case 3 :
                    scale = MathHelper.min(cn.region.getWidth(), cn.region.getHeight()) < 300 ? 1 : 2;
                    break;
                default :
                    scale = cn.region.getHeight() < 300 ? 1 : 2;
                    break;
            }

            cn.index = scale;
        }
    }
}
