package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.datamatrix2.Decoder;
import com.aspose.python.barcode.internal.decoding.DecodeParameters;
import com.aspose.python.barcode.internal.decoding.GridReader;
import com.aspose.python.barcode.internal.decoding.SamplingVariants;
import com.aspose.python.barcode.internal.estimation.SamplingEstimator;
import com.aspose.python.barcode.internal.geometry.ImageConverter;
import com.aspose.python.barcode.internal.geometry.Quadrangle;
import com.aspose.python.barcode.internal.geometry.QuadrangleRegion;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.sampling.GridSampling;
import com.aspose.python.barcode.internal.sampling.SamplingParameters;
import com.aspose.python.barcode.internal.system.MathUtils;
import com.aspose.python.barcode.internal.threading.Canceller;
import com.aspose.python.barcode.internal.transform.SamplerFactory;

import java.util.List;

public class RegionDetector {

    public static GenericList<DecodeResult> decodeRegions(RasterImage source, DecodeParameters decodeParams, Canceller canceller) {
        GenericList2<DecodeResult> decodeResults = new GenericList2<DecodeResult>();

        // Detection gets both the original image and the converted copy. Sampling later reads the
        // original.
        RasterImage image = ImageConverter.convert(source);

        List<DetectionCandidate> matrixRegions = RectangleDetector.detectRectangles(source, image, decodeParams, canceller);

        for (int i = 0; i < matrixRegions.size(); i++) {

            DecodeResult res = decodeCandidate(source, image, matrixRegions.get(i), decodeParams, canceller);
            if (res != null) {
                decodeResults.addItem(res);
                continue;
            }

            // Retry with corner locations refined from the control points and the contour
            List<Quadrangle> locations = CornerFinder.buildCandidates(image, matrixRegions.get(i));
            for (int j = 0; j < locations.size(); j++) {
                // The list can hold null entries, and those are skipped.
                if(locations.get(j) != null) {
                    // The new candidate reuses the original control points, module size and
                    // contour, changing only the location.
                    DecodeResult res1 = decodeCandidate(source, image, new DetectionCandidate(locations.get(j), matrixRegions.get(i).getPoints(), matrixRegions.get(i).getModuleSize(), matrixRegions.get(i).getContour()), decodeParams, canceller);
                    if (res1 != null) {
                        decodeResults.addItem(res1);
                        break;
                    }
                }

            }
        }
        return decodeResults;
    }

    private static DecodeResult decodeCandidate(RasterImage source, RasterImage image, DetectionCandidate matrixRegion, DecodeParameters decodeParams, Canceller canceller) {
        if (matrixRegion == null || matrixRegion.getLocation() == null) {
            return null;
        }

        // The single module size is passed for both axes.
        SamplingParameters param = SamplingEstimator.estimate(image, matrixRegion.getLocation(), matrixRegion.getModuleSize(), matrixRegion.getModuleSize(), decodeParams, 3);

        if(param == null){
                return null;
        }
        // Variants are tried in order, and the first one that decodes is returned.
        for (SamplingParameters param2 : SamplingVariants.generate(matrixRegion.getLocation(), param)) {
            DecodeResult res = decodeWithSample(source, matrixRegion, param2, canceller);
            if (null != res) {
                return res;
            }
        }

        return null;
    }

    private static DecodeResult decodeWithSample(
            RasterImage source,
            DetectionCandidate matrixRegion,
            SamplingParameters param,
            Canceller canceller) {

        Sampler sampler = SamplerFactory.create(
                    new QuadrangleRegion(matrixRegion.getLocation()),
                    param.columns, param.rows,
                    5.0,
                    0.0, 0.0);


        // Three binarizations are tried in order: plain adaptive, adaptive with a window of half a
        // module, and inverted. The next one runs only if the previous fails.
        RasterImage adaptive = GridSampling.sampleAdaptive(sampler, source, canceller);
        DecodeResult res = decodeGrid(matrixRegion.getLocation(), adaptive);
        if (res != null) {
            return res;
        }

        RasterImage adaptiveBig = GridSampling.sampleAdaptiveWindow(sampler, source, (int)MathUtils.round(matrixRegion.getModuleSize() / 2.0), canceller);
        res = decodeGrid(matrixRegion.getLocation(), adaptiveBig);
        if (res != null) {
            return res;
        }

        RasterImage inverted = GridSampling.sampleInverted(sampler, source, canceller);

        return decodeGrid(matrixRegion.getLocation(), inverted);
    }

    private static DecodeResult decodeGrid(Quadrangle location, RasterImage image) {
        // canRead is checked first so read only sees images it accepts.
        if (!GridReader.canRead(image)) {
            return null;
        }

        Decoder decoder = new Decoder();
        DecodeResult res = decoder.decode(GridReader.read(image), false);
        if (res == null)
            return null;
        // The reported location is the quadrangle actually sampled. For a refined retry, that is
        // the refined corners, not the first detection.
        res.location = location;
        return res;
    }
}
