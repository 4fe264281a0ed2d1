package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.am.Scan;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.datamatrix2.SymbolVersion;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.linescan.Grid;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Matrix symbol sizes for a sampled grid: checks a geometry against the ECC 200 sizes and
 * builds the scan of a quad.
 */
public class Search
{
	/**
	 * Largest difference, in modules per side, between a measured grid and a symbol size.
	 */
	private static final double MAX_DEVIATION = 2.0;

	/**
	 * True when width x height is an ECC 200 symbol size.
	 */
	public static boolean isValidGeometry(Geometry geometry)
	{
		return SymbolVersion.findVersion(geometry.width, geometry.height) != null;
	}

	public static boolean isSquare(Geometry geometry)
	{
		return geometry.width == geometry.height;
	}

	/**
	 * The symbol sizes near the measured geometry, nearest first, with the quad's side lengths
	 * divided by the module counts as scales. With nearestOnly set only the nearest size is
	 * returned.
	 */
	public static List<Geometry> findGeometries(Quad quad, Geometry geometry, boolean nearestOnly)
	{
		List<Geometry> result = new ArrayList<Geometry>();
		double dx = GeometryUtil.distance(quad.bottomLeft, quad.bottomRight);
		double dy = GeometryUtil.distance(quad.bottomLeft, quad.topLeft);
		GenericList<Pair<SymbolVersion, Double>> sizes = SymbolVersion.findCandidates(geometry.width, geometry.height, MAX_DEVIATION);
		for (int i = 0; i < sizes.size(); i++)
		{
			SymbolVersion version = sizes.getAt(i).first;
			result.add(new Geometry(dx / version.getSizeX(), dy / version.getSizeY(), version.getSizeX(), version.getSizeY()));
			if (nearestOnly)
			{
				break;
			}
		}
		return result;
	}

	/**
	 * The scan of the quad with the given geometry over the image; with binarize set its binary
	 * image is the Otsu binarization of the image, else the image itself.
	 */
	public static Scan search(FloatQuad quad, ByteBitmap image, Geometry geometry, boolean binarize, BoolCheck check)
	{
		check.test(true);
		ByteBitmap binary = binarize ? Thresholder2.otsuBinarize(image) : image;
		return new Scan(new Geometry(geometry), image, binary, new Grid(quad));
	}
}
