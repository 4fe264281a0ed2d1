/*
 * Builds the coverage mask for a GradientBrush fill by repeating the brush path as tiles over the
 * clip shape, then uses DefaultRenderStrategy to paint the brush through that mask. The path is
 * placed in a tile cell and laid in a grid covering the clip bounds. Each cell may be mirrored
 * according to the wrap-mode bits, split into triangles when needsClipping says so, and mapped to
 * device space by the context's ShapeMapper. Each tile is filled in opaque black, clipped to the
 * fill shape and, unless the wrap mode is 4, to the tile's mapped box.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.path.MirrorTransform;
import com.aspose.python.barcode.internal.path.ShapeSplitter;
import com.aspose.python.barcode.internal.paint.ShapeHelper;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TiledRenderStrategy extends DefaultRenderStrategy {
	@Override
	protected RasterBitmap renderShapeMask(final RenderContext2 ctx, final IntRect rc) {
		final RasterBitmap mask = this.createBuffer(rc);
		final Graphics2 graphics = Graphics2.fromImage(mask);
		try {
			final Graphics2D original = graphics.getGraphics2();
			original.setRenderingHints(ctx.graphics.getRenderingHints());
			original.setPaint(new Color(0, 0, 0, 255));
			// Wrap mode 4 yields a single tile in splitTiles, and for that mode the tile's box
			// clip is skipped.
			final boolean needsClipping = ((GradientBrush) ctx.paint).getWrapMode() != 4;
			for (final ShapeClip tile : this.buildTileClips(ctx)) {
				// A fresh Area per tile is needed because intersect changes the area in place.
				final Area area = new Area(ctx.fillShape);
				if (needsClipping) {
					final Area clip = new Area(tile.clip);
					area.intersect(clip);
				}
				// setClip replaces the previous clip, so one tile's clip never narrows the next
				// tile.
				original.setClip(area);
				original.fill(tile.shape);
			}
		} finally {
			graphics.dispose();
		}
		return mask;
	}

	private Shape buildGradientShape(final RenderContext2 ctx) {
		final GradientBrush gradient = (GradientBrush) ctx.paint;
		final GraphicsPath path = gradient.getPath();
		if (this.needsClipping(path, gradient.getCenter())) {
			final List<Shape> tiles = ShapeSplitter.triangulate(path, gradient.getCenter());
			final Area area = new Area();
			for (final Shape tile : tiles) {
				area.add(new Area(tile));
			}
			return area;
		}
		return path.getNativePath();
	}

	/**
	 * Yields one ShapeClip per tile. needsClipping is decided once for the whole gradient path, so
	 * every tile is either triangulated or kept whole.
	 */
	private List<ShapeClip> buildTileClips(final RenderContext2 ctx) {
		final GradientBrush gradient = (GradientBrush) ctx.paint;
		final FloatPoint center = new FloatPoint(gradient.getCenter().getX(), gradient.getCenter().getY());
		final boolean needsClipping = this.needsClipping(gradient.getPath(), center);
		final TileCell cell = this.createTileCell(ctx, gradient);
		final List<Tile> tiles = this.splitTiles(ctx.clipShape, cell, gradient.getWrapMode());
		final List<ShapeClip> clips = new ArrayList<ShapeClip>();
		for (final Tile tile : tiles) {
			clips.add(this.createTile(ctx, needsClipping, cell, tile));
		}
		return clips;
	}

	/**
	 * Triangulates the tile around its own center point when needed, then maps each piece through
	 * the cell transform with the context mapper. A single piece is used as it is, and several
	 * pieces are unioned into one Area.
	 */
	private ShapeClip createTile(final RenderContext2 ctx, final boolean needsClipping, final TileCell cell,
			final Tile tile) {
		List<Shape> splits = null;
		if (needsClipping) {
			splits = ShapeSplitter.triangulate(GraphicsPath.fromObject((Object) tile.shape), tile.transform);
		} else {
			splits = Collections.singletonList(tile.shape);
		}
		// The clip comes from the untriangulated tile's bounding box, so it is the same mapped
		// rectangle whether or not the tile was split.
		final Rectangle2D mappedRect = tile.shape.getBounds2D();
		final Shape clipping = ctx.mapper.map(cell.transform, mappedRect);
		Shape fill = null;
		final Area area = new Area();
		for (final Shape split : splits) {
			final Shape mapped = ctx.mapper.map(cell.transform, split);
			if (splits.size() == 1) {
				fill = mapped;
			} else {
				area.add(new Area(mapped));
			}
		}
		if (fill == null) {
			fill = area;
		}
		return new ShapeClip(fill, clipping);
	}

	/**
	 * Returns true at once when the center lies outside the path. Otherwise it XORs the path with
	 * each contour split at the center. Any leftover area at least 1e-5 wide and tall means the
	 * split contours differ from the path, and the tile must be triangulated.
	 */
	private boolean needsClipping(final GraphicsPath path, final FloatPoint center) {
		if (!path.getNativePath().contains(center.getX(), center.getY())) {
			return true;
		}
		final Area shape = new Area(path.getNativePath());
		for (final Shape contour : ShapeSplitter.splitContours(path, center)) {
			shape.exclusiveOr(new Area(contour));
		}
		return !this.isDegenerate(shape);
	}

	/**
	 * An empty area, or one narrower or shorter than 1e-5, counts as nothing left.
	 */
	private boolean isDegenerate(final Area area) {
		final double degenerateThreshold = 1.0E-5;
		final Rectangle2D bounds = area.getBounds2D();
		return area.isEmpty() || bounds.getWidth() < 1.0E-5 || bounds.getHeight() < 1.0E-5;
	}

	/**
	 * Splits the user transform into its scale-and-translation part and the remainder. The path
	 * and the gradient center are moved by the scale-and-translation part now. The remainder,
	 * combined with the base transform, becomes the cell transform that the mapper applies later.
	 */
	private TileCell createTileCell(final RenderContext2 ctx, final GradientBrush gradient) {
		final TileCell cell = new TileCell();
		final AffineTransform user = ctx.transform.getTransform();
		// Keep only the scale and translation of the user transform for the tile geometry.
		final AffineTransform origin = new AffineTransform(user.getScaleX(), 0.0, 0.0, user.getScaleY(),
				user.getTranslateX(), user.getTranslateY());
		final Matrix originMatrix = Matrix.fromTransform(origin);
		final Matrix techTransform = ctx.transform.copy();
		techTransform.append(GeometryUtils.inverse(originMatrix));
		final Matrix cellTransform = techTransform.copy();
		cellTransform.multiply(ctx.baseTransform, 1);
		final FloatPoint gradientCenter = new FloatPoint(gradient.getCenter().getX(), gradient.getCenter().getY());
		// transformPath receives 0.25 divided by the cell transform's larger scale, so a scale of
		// 2 gives 0.125. A zero or negative scale falls back to 1, which keeps the value finite
		// and positive.
		float scale = (float) Math.max(cellTransform.getTransform().getScaleX(),
				cellTransform.getTransform().getScaleY());
		if (scale <= 0.0f) {
			scale = 1.0f;
		}
		final GraphicsPath path = gradient.getPath();
		cell.shape = ShapeHelper.transformPath(path, originMatrix, 0.25f / scale).getNativePath();
		cell.offset = GeometryUtil.transformPoint(gradientCenter, originMatrix);
		cell.transform = cellTransform;
		return cell;
	}

	/**
	 * Wrap mode 4 returns the cell itself as the only tile; any other mode lays a grid over the
	 * clip bounds.
	 */
	private List<Tile> splitTiles(final Shape clip, final TileCell cell, final int wrapMode) {
		final Shape tileShape = cell.shape;
		final FloatPoint tileOffset = cell.offset;
		if (wrapMode == 4) {
			return Collections.singletonList(new Tile(tileShape, tileOffset));
		}
		final TileGrid grid = this.computeTileGrid(clip, tileShape, tileOffset);
		return this.generateTiles(grid, wrapMode);
	}

	/**
	 * Walks the grid row by row, shifting the first tile by whole tile widths and heights. flipX
	 * restarts at startFlipX on each row and alternates across columns, while flipY alternates
	 * down the rows. With startFlipX false, the columns go unflipped, flipped, unflipped.
	 */
	private List<Tile> generateTiles(final TileGrid grid, final int wrapMode) {
		final MirrorTransform repeatPattern = this.createRepeatPattern(wrapMode);
		final List<Tile> result = new ArrayList<Tile>();
		boolean flipY = grid.startFlipY;
		for (int row = 0; row < grid.rows; ++row) {
			boolean flipX = grid.startFlipX;
			for (int col = 0; col < grid.columns; ++col) {
				final Matrix translate = this.translateTile(grid.tileBounds, col, row);
				Shape shape = GeometryUtils.transformShape(translate, grid.tile);
				Rectangle2D bounds = shape.getBounds2D();
				FloatPoint transform = GeometryUtil.transformPoint(grid.tileTransform, translate);
				if (repeatPattern != null) {
					// The shape and its center point are mirrored with the same bounds and flags,
					// so the center stays consistent with its tile.
					shape = repeatPattern.mirrorShape(shape, bounds, flipX, flipY);
					transform = repeatPattern.mirrorPoint(transform, bounds, flipX, flipY);
				}
				result.add(new Tile(shape, transform));
				flipX = !flipX;
			}
			flipY = !flipY;
		}
		return result;
	}

	/**
	 * Shifts the tile by whole tile sizes to the clip's left and top edges, then counts the
	 * columns and rows needed to pass the right and bottom edges. Example: clip x from 0 to 100
	 * and tile x from 30 to 50 (width 20) give an offset of -2. The tile moves to -10 to 10, and
	 * columns = ceil(110 / 20) = 6.
	 */
	private TileGrid computeTileGrid(final Shape clip, final Shape tileShape, final FloatPoint tileOffset) {
		final TileGrid grid = new TileGrid();
		final Rectangle2D clipBounds = clip.getBounds2D();
		final Rectangle2D tileBounds = tileShape.getBounds2D();
		final int startCol = this.horizontalOffset(clipBounds, tileBounds);
		final int startRow = this.verticalOffset(clipBounds, tileBounds);
		final Matrix translate = this.translateTile(tileBounds, startCol, startRow);
		grid.tile = GeometryUtils.transformShape(translate, tileShape);
		grid.tileBounds = grid.tile.getBounds2D();
		grid.tileTransform = GeometryUtil.transformPoint(tileOffset, translate);
		grid.columns = 1;
		// If the shifted tile already reaches the clip's right edge, one column is enough; the
		// same holds for rows below.
		if (grid.tileBounds.getMaxX() < clipBounds.getMaxX()) {
			grid.columns = (int) Math.ceil((clipBounds.getMaxX() - grid.tileBounds.getX()) / grid.tileBounds.getWidth());
		}
		grid.rows = 1;
		if (grid.tileBounds.getMaxY() < clipBounds.getMaxY()) {
			grid.rows = (int) Math.ceil((clipBounds.getMaxY() - grid.tileBounds.getY()) / grid.tileBounds.getHeight());
		}
		// Parity of the start offset decides the first mirroring. Java's % returns -1 for odd
		// negatives, which is still nonzero, so an offset of -3 starts flipped just as 3 does.
		grid.startFlipX = startCol % 2 != 0;
		grid.startFlipY = startRow % 2 != 0;
		return grid;
	}

	/**
	 * Bit 0 of the wrap mode enables horizontal mirroring and bit 1 enables vertical mirroring.
	 * Mode 3 mirrors both axes and mode 1 mirrors only x. With neither bit set, null is returned
	 * and tiles repeat unmirrored.
	 */
	private MirrorTransform createRepeatPattern(final int wrapMode) {
		final boolean flipX = (wrapMode & 0x1) != 0x0;
		final boolean flipY = (wrapMode & 0x2) != 0x0;
		if (!flipX && !flipY) {
			return null;
		}
		return new MirrorTransform(flipX, flipY);
	}

	/**
	 * Offsets by x tile widths and y tile heights; a width of 20 with x = -2 gives -40.
	 */
	private Matrix translateTile(final Rectangle2D tile, final int x, final int y) {
		final Matrix topTile = new Matrix();
		topTile.translate((float) (x * tile.getWidth()), (float) (y * tile.getHeight()));
		return topTile;
	}

	/**
	 * Counts the tile widths needed to move the tile onto the clip's left edge. The count is
	 * negative when the tile starts right of that edge and positive when the tile ends left of it.
	 * Example: a tile from -80 to -60 with the clip starting at 0 gives ceil(60 / 20) = 3.
	 */
	private int horizontalOffset(final Rectangle2D clipBounds, final Rectangle2D tileBounds) {
		if (tileBounds.getX() > clipBounds.getX()) {
			return -(int) Math.ceil((tileBounds.getX() - clipBounds.getX()) / tileBounds.getWidth());
		}
		if (tileBounds.getMaxX() < clipBounds.getX()) {
			return (int) Math.ceil((clipBounds.getX() - tileBounds.getMaxX()) / tileBounds.getWidth());
		}
		return 0;
	}

	/**
	 * Same rule as horizontalOffset, applied to y and tile heights.
	 */
	private int verticalOffset(final Rectangle2D clipBounds, final Rectangle2D tileBounds) {
		if (tileBounds.getY() > clipBounds.getY()) {
			return -(int) Math.ceil((tileBounds.getY() - clipBounds.getY()) / tileBounds.getHeight());
		}
		if (tileBounds.getMaxY() < clipBounds.getY()) {
			return (int) Math.ceil((clipBounds.getY() - tileBounds.getMaxY()) / tileBounds.getHeight());
		}
		return 0;
	}

	/**
	 * A tile's device-space fill shape plus the mapped box that limits it in the mask.
	 */
	private static class ShapeClip {
		public ShapeClip(final Shape shape, final Shape clip) {
			this.shape = shape;
			this.clip = clip;
		}

		Shape shape;
		Shape clip;
	}

	/**
	 * A tile's shape and its gradient center point, both before mapping by the cell transform.
	 */
	private static class Tile {
		Tile(final Shape shape, final FloatPoint transform) {
			this.shape = shape;
			this.transform = transform;
		}

		Shape shape;
		FloatPoint transform;
	}

	/**
	 * The scaled gradient path, its moved center, and the cell transform that the mapper applies
	 * to tiles.
	 */
	private static class TileCell {
		Shape shape;
		FloatPoint offset;
		Matrix transform;
	}

	/**
	 * The first tile already shifted to the clip's top-left, its bounds and center, the grid size,
	 * and whether the first column and row start mirrored.
	 */
	private static class TileGrid {
		Shape tile;
		Rectangle2D tileBounds;
		FloatPoint tileTransform;
		int rows;
		int columns;
		boolean startFlipX;
		boolean startFlipY;
	}
}
