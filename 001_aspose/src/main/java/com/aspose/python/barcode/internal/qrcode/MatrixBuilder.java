/*
 * Builds a grid of reference cells for a QR code and fits it onto a scanned ByteBitmap.
 * Coordinates come from Tables.ALIGNMENT_POSITIONS, or the fixed pair 6 and 14 for version 1.
 * createScaledMatrix builds the grid, wraps it in a one-cell border and stores each cell's pixel
 * centre in cell.style. applyPostProcessing then reworks those points in place: smoothEdges moves
 * them to fitted line intersections and scanned corners, and refineCorners and GridInterpolator
 * adjust them further. The public entry points return the refined CellBitmap, a sampled
 * ElementBitmap, a framed ByteBitmap, or a grid mapped through a homography.
 */
package com.aspose.python.barcode.internal.qrcode;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.Cell;
import com.aspose.python.barcode.internal.bitmap.CellBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.GridInterpolator;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.tuples.Holder;

/// 
/// Class for constructing matrix.
/// 
public class MatrixBuilder
{
	/// 
	/// Returns a list of all alignment pattern positions.
	/// 
	protected  static  GenericList2<Integer> alignmentPositions( int version)
	{
		int coordinate;
		GenericList2<Integer> positions = new  GenericList2<Integer>();

		// Each table row may hold trailing negative entries; the first negative value ends the
		// list, so the result holds only the real coordinates.
		for ( int i = 0; i < ( Tables.ALIGNMENT_POSITIONS[ version - 1]).length; i++)
		{
			coordinate = Tables.ALIGNMENT_POSITIONS[ version - 1][ i];
			if ( coordinate < 0)
			{
				break;
			}
			positions.add3( coordinate);
		}

		return positions;
	}

	/// 
	/// Creates the matrix for version 1 separately.
	/// 
	protected  static  CellBitmap createVersionOneMatrix()
	{
		// Version 1 has no table row here, so a 2x2 grid at coordinates 6 and 14 on each axis is
		// built by hand, and every cell is visible.
		GenericList2<Integer> positions = new  GenericList2<Integer>();
		positions.add3( 6);
		positions.add3( 14);
		CellBitmap matrix = new  CellBitmap( positions.size(), positions.size());

		for ( int y = 0; y < positions.size(); y++)
		{
			for ( int x = 0; x < positions.size(); x++)
			{
				matrix.setCell( x,  y,  new  Cell(new  IntPoint(( positions.get( x)), ( positions.get( y))), true));
			}

		}

		return matrix;
	}

	/**
	 * A cell is reserved when it lies in one of three 7x7 corner areas: top-left (X and Y below
	 * 7), top-right (X above x - 8 and Y below 7) or bottom-left. For example, with x = y = 30,
	 * left is 22, so (26, 6) is reserved and (26, 26) is not.
	 */
	protected  static  boolean isReserved( Cell cell,  int x,  int y)
	{
		int left = x - ( 7 + 1);
		int top = y - ( 7 + 1);

		if ( cell.position.getX() <  7 && cell.position.getY() <  7)
			return true;

		if ( left < cell.position.getX() && cell.position.getY() <  7)
			return true;

		if ( cell.position.getX() <  7 && top < cell.position.getY())
			return true;

		return false;
	}

	/// 
	/// Creates a cell bitmap representing an empty QR code with no style applied.
	/// Version of QR code matrix.
	/// 
	protected  static  CellBitmap createMatrix( int version)
	{
		// Checked before version - 1 is used as a table index below.
		if ( 1 > version || 40 < version)
		{
			throw new  ArgumentException("Version must be from 1 to 40");
		}

		if ( 1 == version)
		{
			return createVersionOneMatrix();
		}

		// The last table coordinate is passed as both bounds to isReserved, because the grid is
		// square.
		int last = Tables.LAST_ALIGNMENT[ version - 1];
		GenericList2<Integer> positions = alignmentPositions(version);
		CellBitmap matrix = new  CellBitmap(positions.size(), positions.size());

		for ( int row = 0; row < positions.size(); row++)
		{
			for ( int col = 0; col < positions.size(); col++)
			{
				// Cells start hidden; only those in the corner areas are made visible, so
				// smoothEdgesWithTolerance later scans only the remaining ones.
				matrix.setCell( col,  row,  new  Cell(new  IntPoint(( positions.get( col)), ( positions.get( row))), false));

				if ( isReserved(matrix.getCell( col,  row), last, last))
				{
					matrix.getCell( col,  row).visible = true;
				}

			}

		}

		return matrix;
	}

	/// 
	/// Adds border of visible cells to a bitmap.
	/// Source bitmap for addition.
	/// Matrix width used for the right border coordinates.
	/// Matrix height used for the bottom border coordinates.
	/// 
	protected  static  CellBitmap addBorder( CellBitmap source,  int width,  int height)
	{
		// The result is two cells wider and taller; the source fills the interior at an offset of
		// (1, 1), and the outer ring gets coordinates 0 and width - 1 or height - 1.
		CellBitmap bordered = new  CellBitmap( source.width + 2,  source.height + 2);

		for ( int y = 1; y < bordered.height - 1; y++)
		{
			for ( int x = 1; x < bordered.width - 1; x++)
			{
				// The interior must be filled before the edge loops, which read X from rows 1 and
				// height - 2 and Y from columns 1 and width - 2.
				bordered.setCell( x,  y,  new  Cell( source.getCell( x - 1,  y - 1)));
			}

		}

		// Corners are set first and the edge loops below skip them, since those loops run only
		// from 1 to size - 2.
		bordered.setCell( 0,  0,  new  Cell(new  IntPoint(0, 0), true));
		bordered.setCell( bordered.width - 1,  0,  new  Cell(new  IntPoint( width - 1, 0), true));
		bordered.setCell( 0,  bordered.height - 1,  new  Cell(new  IntPoint(0,  height - 1), true));
		bordered.setCell( bordered.width - 1,  bordered.height - 1,  new  Cell(new  IntPoint( width - 1,  height - 1), true));

		for ( int x = 1; x < bordered.width - 1; x++)
		{
			// A top or bottom edge cell keeps the X of the interior cell next to it and takes Y =
			// 0 or height - 1, so it lines up with that column.
			bordered.setCell( x,  0,  new  Cell(new  IntPoint(bordered.getCell( x,  1).position.getX(), 0), true));
			bordered.setCell( x,  bordered.height - 1,  new  Cell(new  IntPoint(bordered.getCell( x,  bordered.height - 2).position.getX(),  height - 1), true));
		}

		for ( int y = 1; y < bordered.height - 1; y++)
		{
			bordered.setCell( 0,  y,  new  Cell(new  IntPoint(0, bordered.getCell( 1,  y).position.getY()), true));
			bordered.setCell( bordered.width - 1,  y,  new  Cell(new  IntPoint( width - 1, bordered.getCell( bordered.width - 2,  y).position.getY()), true));
		}

		return bordered;
	}

	/// 
	/// Translates cell matrix coordinates to pixel coordinates and writes them in the cell bitmap style.
	/// CellBitmap with unstyled cells.
	/// Value of cell's width.
	/// Value of cell's height.
	protected  static  void scaleToPixels( CellBitmap matrix,  double scaleX,  double scaleY)
	{
		// Each point is the pixel centre of its cell; with scale 4, coordinate 6 maps to 2 + 6 * 4
		// = 26.
		double halfX = scaleX / 2.0;
		double halfY = scaleY / 2.0;

		for ( int y = 0; y < matrix.height; y++)
		{
			for ( int x = 0; x < matrix.width; x++)
			{
				IntPoint position = matrix.getCell( x,  y).position;
				FloatPoint point = new  FloatPoint( (float) (halfX + position.getX() * scaleX), ( (float) (halfY + position.getY() * scaleY)));
				matrix.getCell( x,  y).style = point;
			}

		}

	}

	/// 
	/// Creates a scaled size matrix with a border of cells and pixel coordinates applied.
	/// 
	public  static  CellBitmap createScaledMatrix( int version,  double scale)
	{
		// The border passes last as both width and height, so border cells sit at coordinates 0
		// and last - 1, and both axes share the same scale.
		int last = Tables.LAST_ALIGNMENT[ version - 1];
		CellBitmap matrix = createMatrix(version);
		matrix = addBorder( matrix, last, last);
		scaleToPixels( matrix, scale, scale);
		return matrix;
	}

	/// 
	/// Returns intersection point of alignments on left and top of the reference cell.
	/// Matrix that includes the reference cell.
	/// X coordinate of reference cell.
	/// Y coordinate of reference cell
	/// 
	protected  static  PointPair computeIntersection( CellBitmap matrix,  int x,  int y)
	{
		// Returns null when the reference cell lies outside the matrix.
		if ( 0 > y || matrix.height <= y || 0 > x || matrix.width <= x)
		{
			return null;
		}

		// For x > 2 the horizontal line is fitted through the cells left of the reference in its
		// own row (columns 1 to x - 1). Otherwise too few cells lie there, so the whole previous
		// row is used and then shifted to pass through the left neighbour.
		int hy = ( x > 2) ? y :  y - 1;
		int startX = 1;
		int endX = ( x > 2) ? x - 1 :  matrix.width - 2;
		GenericList2<FloatPoint> topPoints = new  GenericList2<FloatPoint>();

		for ( int col = startX; col <= endX; col++)
		{
			topPoints.add3( matrix.getCell( col,  hy).style.copy());
		}

		Direction horizontal = GeometryUtil.fitDirection( topPoints);

		if ( x <= 2)
		{
			horizontal = GeometryUtil.lineAtAngle(horizontal.getAngle(), matrix.getCell( x - 1,  y).style);
		}

		// For y > 2 the vertical line is fitted through the cells above the reference in its own
		// column. Otherwise the column to its left is used, and the line is then shifted through
		// the cell above.
		int column = ( y > 2) ? x :  x - 1;
		int endRow = ( y > 2) ? y - 1 :  y;
		// For y = 1 the fit includes border row 0, so it still has at least two points (rows 0 and
		// 1).
		int startRow = ( y != 1) ? 1 :  0;
		GenericList2<FloatPoint> leftPoints = new  GenericList2<FloatPoint>();

		for ( int row = startRow; row <= endRow; row++)
		{
			leftPoints.add3( matrix.getCell( column,  row).style.copy());
		}

		Direction vertical = GeometryUtil.fitDirection( leftPoints);

		if ( y <= 2)
		{
			vertical = GeometryUtil.lineAtAngle(vertical.getAngle(), matrix.getCell( x,  y - 1).style);
		}

		// If either fitted line is null, no intersection exists and the caller keeps its current
		// point.
		if ( null == vertical || null == horizontal)
		{
			return null;
		}

		return GeometryUtil.intersect(vertical, horizontal);
	}

	/// 
	/// Locates edge pixels scanning the probable path with radious equal to cell size from center of cell.
	/// Already built matrix to be improved.
	/// Provider of pixels to scan.
	/// Cell size for calculation the radious of the scan line.
	public  static  void smoothEdges( CellBitmap matrix, ByteBitmap image,  double radius)
	{
		// The accepted drift scales with the cell size: radius 5 allows scanned corners up to 16
		// pixels from the predicted point.
		double tolerance = radius * 3.2;
		smoothEdgesWithTolerance(matrix, image, radius, tolerance);
	}

	/// 
	/// Locates edge pixels scanning the probable path with radious equal to cell size from center of cell.
	/// Already built matrix to be improved.
	/// Provider of pixels to scan.
	/// Cell size for calculation the radious of the scan line.
	/// Maximum distance between the estimated and the scanned point.
	public  static  void smoothEdgesWithTolerance( CellBitmap matrix, ByteBitmap image,  double radius,  double tolerance)
	{
		// set intersection points
		for ( int y = 1; y < matrix.height - 1; y++)
		{
			for ( int x = 1; x < matrix.width - 1; x++)
			{
				Cell cell = matrix.getCell( x,  y);
				// Cells are visited row by row, and computeIntersection reads points already
				// updated earlier in this loop. Each prediction therefore builds on the refined
				// neighbours above and to the left, and changing the loop order changes the
				// result.
				PointPair corner = computeIntersection(matrix, x, y);

				if ( null != corner)
				{
					cell.style = corner.getPoint();
				}

				// Only hidden cells are scanned; visible reserved cells keep the intersection
				// point.
				if ( !cell.visible)
				{
					PointPair bottom = ScanLocator.findBottomCorner(matrix.getCell( x,  y), image, radius);

					// The bottom corner is tried first and the top corner is tried only as a
					// fallback. A scan is accepted only near the prediction, so a stray edge
					// cannot pull a point far from the grid.
					if ( null != bottom && GeometryUtil.distance(cell.style, bottom.getPoint()) <= tolerance)
					{
						cell.style = bottom.getPoint().copy();
						cell.selected = cell.highlighted = true;
					}
					else
					{
						PointPair top = ScanLocator.findTopCorner(matrix.getCell( x,  y), image, radius);

						if ( null != top && GeometryUtil.distance(cell.style, top.getPoint()) <= tolerance)
						{
							cell.style = top.getPoint().copy();
							cell.selected = cell.highlighted = true;
						}

					}

				}

			}

		}

		// The bottom edge is filled first, because fillRightEdge fits row lines that include the
		// bottom row's updated points.
		fillBottomEdge(matrix);
		fillRightEdge( matrix);
	}

	private  static  void fillBottomEdge( CellBitmap matrix)
	{
		// The bottom border takes the slope of the last interior row and is anchored at its own
		// leftmost cell, which stays fixed.
		Direction bottomLine = GeometryUtil.lineAtAngle(getHorizontalLine(matrix, matrix.height - 2).getAngle(), matrix.getCell( 0,  matrix.height - 1).style);

		for ( int x = 1; x < matrix.width; x++)
		{
			// Each bottom border cell is placed where its column's fitted line meets the bottom
			// line; if they do not intersect, the old point is kept.
			PointPair point = GeometryUtil.intersect(getVerticalLine(matrix, x), bottomLine);

			if ( point != null)
			{
				matrix.getCell( x,  matrix.height - 1).style = point.getPoint();
			}

		}

	}

	public  static  Direction getHorizontalLine( CellBitmap matrix,  int y)
	{
		// With fewer than 5 columns there are too few points to fit, so the line runs from column
		// 0 to column width - 2.
		if ( matrix.width < 5)
		{
			return new  Direction(
					matrix.getCell( 0,  y).style, matrix.getCell( matrix.width - 2,  y).style);
		}

		GenericList2<FloatPoint> points = new  GenericList2<FloatPoint>();

		// The fit skips columns 0, 1 and width - 1. With width 6 it uses columns 2, 3 and 4.
		for ( int x = 2; x < matrix.width - 1; x++)
		{
			points.add3( matrix.getCell( x,  y).style.copy());
		}

		return GeometryUtil.fitDirection( points);
	}

	public  static  Direction getVerticalLine( CellBitmap matrix,  int x)
	{
		// Mirrors getHorizontalLine along a column: rows 0 and height - 2 when small, otherwise a
		// fit over rows 2 to height - 2.
		if ( matrix.height < 5)
		{
			return new  Direction(
					matrix.getCell( x,  0).style, matrix.getCell( x,  matrix.height - 2).style);
		}

		GenericList2<FloatPoint> points = new  GenericList2<FloatPoint>();

		for ( int y = 2; y < matrix.height - 1; y++)
		{
			points.add3( matrix.getCell( x,  y).style.copy());
		}

		return GeometryUtil.fitDirection( points);
	}

	private  static  void fillRightEdge( CellBitmap matrix)
	{
		// The right border takes the slope of the last interior column, anchored at its top cell
		// (width - 1, 0), which stays fixed.
		Direction verticalLine = getVerticalLine( matrix, matrix.width - 2);
		Direction rightLine = GeometryUtil.lineAtAngle(verticalLine.getAngle(), matrix.getCell( matrix.width - 1,
				0).style);

		for ( int y = 1; y < matrix.height; y++)
		{
			Direction horizontal = getHorizontalLine(matrix, y);
			PointPair point = GeometryUtil.intersect(rightLine, horizontal);

			if ( point != null)
			{
				matrix.getCell( matrix.width - 1,  y).style = point.getPoint();
			}

		}

	}

	public  static  void refineCorners( CellBitmap matrix, ByteBitmap image,  int scanSize,  double radius,  boolean strict)
	{
		// fill is passed as true to every ScanLocator measure call.
		boolean fill = true;
		int left = 1;
		int top = 1;
		// The cells adjusted here are the ends of the first interior row, (1, 1) and (width - 2,
		// 1), and the ends of the first interior column, (1, 1) and (1, height - 2).
		int right = matrix.width - 2;
		int rightRow = 1;
		int bottomCol = 1;
		int bottomRow = matrix.height - 2;

		// Unless strict is set, the Y pass runs only when GridInterpolator finds no nearest Y in
		// column 1 for row 1.
		if ( null == GridInterpolator.nearestYInColumn(matrix, left, top) || strict)
		{
			Cell cell = matrix.getCell(left, top);
			Holder leftHolder = ScanLocator.measureLeft(cell, scanSize, image, radius, fill);

			if ( null != leftHolder)
			{
				// Left and right scans change only the Y coordinate; the holder value must be a
				// Double, or the cast throws ClassCastException.
				cell.style = new  FloatPoint( cell.style.getX(), ((Double) leftHolder.value).floatValue());
				cell.highlighted = true;
			}

			cell = matrix.getCell(right, rightRow);
			Holder rightHolder = ScanLocator.measureRight(cell, scanSize, image, radius, fill);

			if ( null != rightHolder)
			{
				cell.style = new  FloatPoint( cell.style.getX(), ((Double) rightHolder.value).floatValue());
				cell.highlighted = true;
			}

		}

		// Same rule for X: runs when no nearest X is found in row 1, or when strict is set.
		if ( null == GridInterpolator.nearestXInRow(matrix, left, top) || strict)
		{
			Cell cell = matrix.getCell(left, top);
			Holder topHolder = ScanLocator.measureTop(cell, scanSize, image, radius, fill);

			if ( null != topHolder)
			{
				// Top and bottom scans change only the X coordinate, and mark the cell as selected
				// instead of highlighted.
				cell.style = new  FloatPoint(((Double) topHolder.value).floatValue(), cell.style.getY());
				cell.selected = true;
			}

			cell = matrix.getCell(bottomCol, bottomRow);
			Holder bottomHolder = ScanLocator.measureBottom(cell, scanSize, image, radius, fill);

			if ( null != bottomHolder)
			{
				cell.style = new  FloatPoint(((Double) bottomHolder.value).floatValue(), cell.style.getY());
				cell.selected = true;
			}

		}

	}

	public  static  void applyPostProcessing( CellBitmap matrix, ByteBitmap image,  int scanSize,  double radius,
			 int refineMode,  int smoothMode)
	{
		// Edge smoothing always runs; the remaining steps depend on the mode values.
		smoothEdges(matrix, image, radius);

		if ( CorrectionMode.DISABLED != refineMode)
		{
			// CLOSEST turns on strict mode, so both scan passes run whatever GridInterpolator
			// finds.
			refineCorners(matrix, image, scanSize, radius, refineMode == CorrectionMode.CLOSEST);
		}

		if ( EnableMode.DISABLED != smoothMode)
		{
			// ENABLED runs only the first smoothing pass and FORCE only the second; no mode runs
			// both.
			if ( EnableMode.ENABLED == smoothMode)
			{
				GridInterpolator.smoothFirstPass(matrix);
			}

			if ( EnableMode.FORCE == smoothMode)
			{
				GridInterpolator.smoothSecondPass(matrix);
			}

		}

	}

	public  static  CellBitmap createTransformedMatrix( ByteBitmap image,  int scanSize,  double radius,
			 int refineMode,  int smoothMode)
	{
		// scanSize is used as the QR version here, so it must be a valid table index (1 to 40),
		// and radius becomes the pixel scale per cell.
		CellBitmap matrix = createScaledMatrix(scanSize, radius);
		applyPostProcessing(matrix, image, scanSize, radius, refineMode, smoothMode);
		return matrix;
	}

	public  static  ElementBitmap createBitmap( ByteBitmap image,  int scanSize,  double radius,  int refineMode,
			 int smoothMode)
	{
		CellBitmap matrix = createScaledMatrix(scanSize, radius);
		applyPostProcessing(matrix, image, scanSize, radius, refineMode, smoothMode);
		// The refined cell grid is turned into a sampled element bitmap.
		return GridInterpolator.buildSampleGrid(matrix);
	}

	public  static  ByteBitmap createFramedMatrix( ByteBitmap image, ByteBitmap frame,  int scanSize,  double radius,
			 int refineMode,  int smoothMode,  int embedMode,  double embedRadius)
	{
		CellBitmap matrix = createScaledMatrix(scanSize, radius);
		applyPostProcessing(matrix, image, scanSize, radius, refineMode, smoothMode);
		ElementBitmap bitmap = GridInterpolator.buildSampleGrid(matrix);
		// The sampled grid is resized to the input image size, then embedded into frame using
		// embedMode and embedRadius.
		bitmap = ImageTransform.resize(bitmap, radius, new  IntSize( image.width, image.height));
		return ImageTransform.embed(bitmap, frame, embedMode, embedRadius);
	}

	public  static  CellBitmap createWarpedMatrix( FloatQuad quad, ByteBitmap image,  int version,  int scale)
	{
		CellBitmap matrix = createScaledMatrix(version, scale);
		int last = Tables.LAST_ALIGNMENT[ version - 1];
		// The ideal grid spans last * scale pixels per side; its corners form the source quad the
		// homography maps onto quad.
		IntSize size = new  IntSize( last * scale, last * scale);
		FloatQuad source = new  FloatQuad(new  FloatPoint(0, 0), new  FloatPoint( size.getWidth() - 1, 0),
				new  FloatPoint( size.getWidth() - 1,  size.getHeight() - 1), new  FloatPoint(0,  size.getHeight() - 1));
		ImageWarp.Homography homography = new  ImageWarp.Homography(source, quad);
		// The width of the target quad's top edge divided by last gives the per-cell radius for
		// post-processing: 200 pixels over last = 20 gives 10.
		double distance = GeometryUtil.distance(quad.topLeft, quad.topRight);

		for ( int x = 0; x < matrix.width; x++)
		{
			for ( int y = 0; y < matrix.height; y++)
			{
				Cell cell = matrix.getCellOrNull(x, y);

				// Missing cells and cells whose point equals FloatPoint.origin are left
				// untransformed.
				if (cell != null && !FloatPoint.equalPoints(cell.style, FloatPoint.origin))
				{
					matrix.getCell( x,  y).style = homography.transformPoint(cell.style);
				}

			}

		}

		// Warped grids always use AVERAGE refinement and the FORCE smoothing pass.
		applyPostProcessing(matrix, image, version, distance / last, CorrectionMode.AVERAGE, EnableMode.FORCE);
		return matrix;
	}

	/**
	 * Refinement modes for applyPostProcessing, as int constants; the private constructor means
	 * the class is never instantiated.
	 */
	public  static  final class CorrectionMode extends EnumBase
	{
		public static final  int DISABLED  = 0;

		public static final  int AVERAGE  = 1;

		public static final  int CLOSEST  = 2;

		static 
		{
			// Registers each display name with its numeric value with EnumBase; the numbers match
			// the int constants above.
			register(new  EnumBase.PlainInfo( CorrectionMode.class, Integer.class){{ addValue("Disabled", 0L); addValue("Average", 1L); addValue("Closest", 2L); }});
		}

		private  CorrectionMode ()
		{
		}
	}

	/**
	 * Smoothing modes for applyPostProcessing: DISABLED skips smoothing, ENABLED runs the first
	 * pass and FORCE runs the second.
	 */
	public  static  final class EnableMode extends EnumBase
	{
		public static final  int DISABLED  = 0;

		public static final  int ENABLED  = 1;

		public static final  int FORCE  = 2;

		static 
		{
			register(new  EnumBase.PlainInfo( EnableMode.class, Integer.class){{ addValue("Disabled", 0L); addValue("Enabled", 1L); addValue("Force", 2L); }});
		}

		private  EnableMode ()
		{
		}
	}
}
