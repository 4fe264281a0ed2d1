package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.effects2.PixelBuffer;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendMode2;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// <summary>
// Draws pixels of the specified source into this filter with respect to the required color blending, offset, and opacity.
// </summary>
public class LayerRenderer implements ArgbPixelProcessor {
	// <summary>
	// The source.
	// </summary>
	private final ArgbPixelProcessor source;
	// <summary>
	// The renderer.
	// </summary>
	private ImageProcessor renderer;
	// <summary>
	// The value indicating whether the filter is initialized.
	// </summary>
	private boolean usePrerender;
	// <summary>
	// The offset of the layer.
	// </summary>
	private final Point2 offset = new Point2();
	// <summary>
	// The bounds of the layer.
	// </summary>
	private final Rectangle2 bounds = new Rectangle2();
	// <summary>
	// The blend mode identifier.
	// </summary>
	private final long colorValue;
	// <summary>
	// The layer opacity.
	// </summary>
	private final byte opacity;
    // <summary>
    // The pixel blender.
    // </summary>
    private final PixelBlender blender;
	// <summary>
	// The value selecting the alpha-over blender instead of the one that keeps the destination alpha.
	// </summary>
	private final boolean preserveAlpha;
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="loader">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	public LayerRenderer(ArgbPartialLoader loader, Rectangle2 bounds, long colorValue, byte opacity) {
		// Uses a zero offset and alpha-over blending.
		this(loader, bounds, colorValue, opacity, new Point2(), true);
	}
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="loader">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	// <param name="offset">The source pixel offset based on the original layer.</param>
	public LayerRenderer(ArgbPartialLoader loader, Rectangle2 bounds, long colorValue, byte opacity, Point2 offset) {
		this(loader, bounds, colorValue, opacity, offset, true);
	}
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="loader">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	// <param name="offset">The source pixel offset based on the original layer.</param>
	// <param name="preserveAlpha"><c>true</c> to blend with alpha-over; <c>false</c> to keep the destination alpha.</param>
	public LayerRenderer(ArgbPartialLoader loader, Rectangle2 bounds, long colorValue, byte opacity, Point2 offset, boolean preserveAlpha) {
		bounds.CloneTo(this.bounds);
		offset.CloneTo(this.offset);
		this.preserveAlpha = preserveAlpha;
		
		this.colorValue = colorValue;
		this.opacity = opacity;
		
		// With a loader, pixels go through an ImageProcessor into a PixelBuffer, which becomes the
		// source.
		this.usePrerender = true;
		this.source = new PixelBuffer();
		this.renderer = new ImageProcessor(loader, this.source);
		
		// true selects alphaOverBlender and false selects preserveAlphaBlender.
		this.blender = this.preserveAlpha ? alphaOverBlender : preserveAlphaBlender;
	}
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="source">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	public LayerRenderer(ArgbPixelProcessor source, Rectangle2 bounds, long colorValue, byte opacity) {
		this(source, bounds, colorValue, opacity, new Point2(), true);
	}
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="source">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	// <param name="offset">The source pixel offset based on the original layer.</param>
	public LayerRenderer(ArgbPixelProcessor source, Rectangle2 bounds, long colorValue, byte opacity, Point2 offset) {
		this(source, bounds, colorValue, opacity, offset, true);
	}
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerRenderer" /> class.
	// </summary>
	// <param name="source">The source.</param>
	// <param name="bounds">The rectangle that defines the area of a loaded partial.</param>
	// <param name="colorValue">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	// <param name="offset">The source pixel offset based on the original layer.</param>
	// <param name="preserveAlpha"><c>true</c> to blend with alpha-over; <c>false</c> to keep the destination alpha.</param>
	public LayerRenderer(ArgbPixelProcessor source, Rectangle2 bounds, long colorValue, byte opacity, Point2 offset, boolean preserveAlpha) {
		bounds.CloneTo(this.bounds);
		// usePrerender stays false and renderer stays null, so renderSource calls the source
		// directly.
		this.preserveAlpha = preserveAlpha;
		
		this.blender = this.preserveAlpha ? alphaOverBlender : preserveAlphaBlender;
		
		this.colorValue = colorValue;
		offset.CloneTo(this.offset);
		this.opacity = opacity;
		this.source = source;
	}
		
	// <summary>
	// Processes a specified block of pixels.
	// </summary>
	// <param name="area">The target bounds.</param>
	// <param name="pixels">The pixels to process.</param>
	// <param name="parent">The parent container area.</param>
	// <param name="offset">The offset from the top-left corner.</param>
	@Override
	public final void process(Rectangle2 area, int[] pixels, Point2 parent, Point2 offset) {
		// renderSource runs even when the layer misses the area; only the composing is skipped.
		Rectangle2 clipped = Rectangle2.intersect(area, this.bounds);
		Pair rendered = renderSource(area);
		if (!clipped.isEmpty())
			compose(pixels, area, (int[])rendered.getFirst(), (Rectangle2)rendered.getSecond(), colorValue, opacity, blender);
	}
		
	// <summary>
	// Draws the source.
	// </summary>
	// <param name="area">The bounds.</param>
	// <returns>The pair of data and its bounds.</returns>
	private Pair<int[], Rectangle2> renderSource(Rectangle2 area) {
		Rectangle2 clipped = Rectangle2.intersect(area, this.bounds);
		// Moves the clipped area into layer-local coordinates plus the source offset. With bounds
		// left 10, offset x 5 and clipped left 12, the source column is 7.
		Rectangle2 offsetArea = new Rectangle2(clipped.getLeft() - this.bounds.getLeft() + this.offset.getX(), clipped.getTop() - this.bounds.getTop() + this.offset.getY(), clipped.getWidth(), clipped.getHeight());
		Rectangle2 boundsOfData = new Rectangle2(clipped.getLeft(), clipped.getTop(), clipped.getWidth(), clipped.getHeight());
				
		if (this.usePrerender) {
			FrameEncoder.render(offsetArea, renderer);
			// The PixelBuffer's array is returned as it is, so it must be composed before the next
			// render fills it.
			return new Pair<>(((PixelBuffer)this.source).getPixels(), boundsOfData);
		}
		else {
			// This path renders the whole requested area, not just the clipped part, and returns
			// it with area as its bounds.
			int[] pixels = new int[area.getWidth() * area.getHeight()];
			// The parent and offset points are the area's corners shifted by this layer's offset.
			this.source.process(area, pixels, new Point2(area.getLeft() + this.offset.getX(), area.getTop() + this.offset.getY()), new Point2(area.getRight() + this.offset.getX(), area.getBottom() + this.offset.getY()));
			return new Pair<>(pixels, area);
		}
	}
		
	// <summary>
	// Composes the layers.
	// </summary>
	// <param name="image">The target image to compose.</param>
	// <param name="dest">The bounds of the target image.</param>
	// <param name="layer">The layer to draw.</param>
	// <param name="area">The bounds of the layer.</param>
	// <param name="modeCode">The blend mode identifier.</param>
	// <param name="opacity">The opacity.</param>
	// <param name="pixelBlender">The pixel blender.</param>
	private static void compose(int[] image, Rectangle2 dest, int[] layer, Rectangle2 area, long modeCode, byte opacity, PixelBlender pixelBlender) {
		// The blend mode is looked up once per call, not per pixel.
		BlendMode2 blendMode = BlendModeFactory.forId(modeCode);
            			
		int right = area.getRight();
		int top = area.getTop();
		int bottom = area.getBottom();
		// Columns are the outer loop. Every index is computed from x and y, so the loop order does
		// not change the result.
		for (int x = area.getLeft(); x < right; x++) {
			for (int y = top; y < bottom; y++) {
				// i indexes the destination row by row, so area must lie inside dest. With dest at
				// (0, 0) and width 100, x = 3 and y = 2 give i = 203. j indexes the layer buffer,
				// which must be area width x height.
				int i = x - dest.getLeft() + (y - dest.getTop()) * dest.getWidth();
				int j = x - area.getLeft() + (y - top) * area.getWidth();
							            				
				image[i] = pixelBlender.blend(blendMode, image[i], layer[j], opacity);
			}
		}
	}
    		
	private static interface PixelBlender {
		int blend(BlendMode2 blendMode, int oldColor, int newColor, byte opacity);
	}
		
	// Keeps the alpha of the destination pixel.
	public static PixelBlender preserveAlphaBlender = new PixelBlender() {
		@Override
		public int blend(BlendMode2 blendMode, int oldColor, int newColor, byte opacity) {
			// Keeps the old pixel's alpha and takes only RGB from the alpha-over result.
			return (oldColor & 0xFF000000) | (alphaOverBlender.blend(blendMode, oldColor, newColor, opacity) & 0xFFFFFF);
		}			
	};
		
	// Skips fully transparent source pixels.
	public static PixelBlender alphaOverBlender = new PixelBlender() {
		@Override
		public int blend(BlendMode2 blendMode, int oldColor, int newColor, byte opacity) {
			// A fully transparent source pixel leaves the destination unchanged, whatever the
			// blend mode or opacity.
			if ((newColor & 0xFF000000) == 0)
				return oldColor;
			else
				return blendMode.blendArgb(oldColor, newColor, opacity);
		}			
	};
	
}
