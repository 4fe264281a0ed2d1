/*
 * Builds the Decomposition that matches the monitor's method code and argument type. Method 0 is
 * manual segmentation and needs MaskSegmentationInput. Codes 1 to 4 need SegmentationResult and
 * select k-means, c-means, region or graph-cut segmentation. restore reads a serialized type name
 * and rebuilds only the graph-cut segmenter from the same reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.graphcut.GraphCutSegmenter;
import com.aspose.python.pdf.internal.imaging.internal.regionsegmentation.RegionSegmentation;
import com.aspose.python.pdf.internal.imaging.internal.decomposition.Decomposition;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.maskingoptions.MaskSegmentationInput;
import com.aspose.python.pdf.internal.maskingoptions.ProgressMonitor;
import com.aspose.python.pdf.internal.maskingoptions.SegmentationMethod;
import com.aspose.python.pdf.internal.maskingoptions.SegmentationResult;

public final class SegmentationFactory {
    public static Decomposition create(RasterImage image, ProgressMonitor args) {
        // Both the monitor and its method arguments must be non-null, and each is checked
        // separately.
        if (args == null) {
            throw new ArgumentNullException("Image masking options is empty");
        }

        if (args.getMethodArgs() == null) {
            throw new ArgumentNullException("Image masking arguments is empty");
        }

        if (args.getMethod() == 0) {
            if (TypeChecks.isInstanceOf(args.getMethodArgs(), MaskSegmentationInput.class)) {
                return new ManualSegmentation(image, args);
            }
            throw new ArgumentException("Not a suitable argument type for manual segmentation. Required type is Aspose.Imaging.ImageMasking.Options.ManualMaskingArgs");
        } else if (TypeChecks.isInstanceOf(args.getMethodArgs(), SegmentationResult.class)) {
            switch (args.getMethod()) {
                case 2:
                    return new CMeansSegmentation(image, args);
                case 1:
                    return new KMeansSegmentation(image, args);
                case 3:
                    return new RegionSegmentation(image, args);
                case 4:
                    return new GraphCutSegmenter(image, args);
                default:
                    // Any code other than 0 to 4 ends up here. The message names the code through
                    // SegmentationMethod.
                    throw new NotSupportedException(StringHelper.format("Specified image automation segmentation method is not supported: {0}", new Object[]
                            {
                                    SegmentationMethod.toString(SegmentationMethod.class, args.getMethod())
                            }));
            }
        } else {
            throw new ArgumentException("Not a suitable argument type for auto segmentation. Required type is Aspose.Imaging.ImageMasking.Options.AutoMaskingArgs");
        }
    }

    public static Decomposition restore(RasterImage image, ProgressMonitor args, BinaryReader reader) {
        // The type name is the first value in the stream. The same reader is then passed to the
        // constructor, which continues reading from where this call stopped.
        final String tname = reader.readString();
        if (StringHelper.areEqual(tname, TypeChecks.getType(GraphCutSegmenter.class).getFullName())) {
            return new GraphCutSegmenter(image, args, reader);
        }

        // Any other type name is rejected, including those of segmenters such as
        // CMeansSegmentation whose writeDescriptor throws.
        throw new NotSupportedException(StringHelper.format("The \"{0}\" does not support serialization.", new Object[] { tname }));
    }
}
