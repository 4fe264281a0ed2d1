/*
 * Builds segmentation regions directly from a supplied mask instead of computing them from pixels.
 * run only checks that a mask is present. buildResult converts the mask to a vector path and fills
 * a ManualRegionCollection, always adding the whole mask first with the true flag. For a
 * multi-region codec it then adds one converted region for each path that extractRegions returns.
 * Otherwise it adds the whole mask a second time with false, while a mask whose path is empty gets
 * only the first entry.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.decomposition.Decomposition;
import com.aspose.python.pdf.internal.imaging.internal.regions2.ManualRegionCollection;
import com.aspose.python.pdf.internal.imaging.internal.conversion.MaskPointConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.MaskRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.progress.ProgressReporter;
import com.aspose.python.pdf.internal.exceptions.InvalidArgumentException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.segmentationapi.MaskSegmentationInput;
import com.aspose.python.pdf.internal.segmentationapi.ProgressMonitor;
import com.aspose.python.pdf.internal.results.ManualResult;

public class ManualSegmentation extends Decomposition {
    public ManualSegmentation(RasterImage image, ProgressMonitor monitor) {
        super(image, monitor);
    }

    @Override
    public void writeDescriptor(BinaryWriter writer) {
        // Always throws; a manual segmentation has no saved descriptor.
        throw new NotSupportedException("State persistence is not supported for Manual segmentation method.");
    }

    /**
     * Pulls regions from MaskRegionIterator until nextRegion reports zero points. A region is kept
     * only when it has points and the flag set by nextRegion is true. The flag array also carries
     * the previous region's flag back into the call. The iterator is disposed even if iteration
     * throws.
     */
    private static VectorPath[] extractRegions(VectorPath path) {
        ObjectList regionList = new ObjectList<VectorPath>();
        MaskRegionIterator regionIterator = new MaskRegionIterator(path);
        try {
            regionIterator.start();
            boolean controllingFlag = false;
            int totalPoints;
            do {
                VectorPath currentRegion = new VectorPath();

                boolean[] controllingFlagToCall = {controllingFlag};
                totalPoints = regionIterator.nextRegion(currentRegion, controllingFlagToCall);
                controllingFlag = controllingFlagToCall[0];
                if (totalPoints > 0 && controllingFlag) {
                    regionList.addItem(currentRegion);
                }
            } while (totalPoints > 0);
        } finally {
            regionIterator.dispose();
        }

        return (VectorPath[]) regionList.toArray(new VectorPath[]{});
    }

    @Override
    public void run(ProgressReporter progressReporter, boolean flag) {
        // No pixels are processed here; the regions come from buildResult.
        MaskSegmentationInput input = (MaskSegmentationInput) getOutput();

        if (input.getMask() == null) {
            throw new InvalidArgumentException("The specified mask is null.");
        }
    }

    @Override
    public ManualResult buildResult() {
        MaskSegmentationInput input = (MaskSegmentationInput) this.codec.getInput();
        ManualRegionCollection result = ManualRegionCollection.create(this.codec, this.image, this.bounds);
        VectorPath rawShapePath = GraphicsPathConverter.toPath(input.getMask());

        // A mask whose path has no points is added once, as the whole-mask entry only.
        if (rawShapePath.getPointCount() == 0) {
            result.addRegion(input.getMask(), true);
        } else {
            if (this.codec.isMultiRegion()) {
                result.addRegion(input.getMask(), true);
                VectorPath[] discreteRegions = extractRegions(rawShapePath);
                for (VectorPath singleRegion : discreteRegions) {
                    result.addRegion(MaskPointConverter.convert(singleRegion), false);
                }
            } else {
                result.addRegion(input.getMask(), true);
                result.addRegion(input.getMask(), false);
            }
        }

        return result;
    }
}
