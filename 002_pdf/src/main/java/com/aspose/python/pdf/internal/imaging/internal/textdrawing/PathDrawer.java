/*
 * Draws a string onto a GraphicsContext with a loaded font and a brush. The public overloads take
 * either a rectangle or a point, and the point forms use infinite width and height. All of them
 * reach drawInternal with measureOnly false. drawInternal reads the context's composite mode and
 * picks one of six anonymous TextRenderer subclasses, which differ only in the graphics settings
 * set in applySettings. Each one measures through measureText and draws at the given location with
 * a color taken from the brush.
 */
package com.aspose.python.pdf.internal.imaging.internal.textdrawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.helpers.Ref;

public class PathDrawer {
	public static void draw(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, RectF rect,
			DefaultOptions options) {
		// Unpacks the rectangle into its origin and size. Options are not defaulted here, so a
		// null options is handled later in drawInternal.
		draw(graphics, text, font, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), options);
	}

	public static void draw(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY) {
		// With no bounding size, width and height are infinite and options is null, so
		// drawInternal substitutes fresh defaults.
		draw(graphics, text, font, brush, locX, locY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public static void draw(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX, float locY,
			DefaultOptions options) {
		draw(graphics, text, font, brush, locX, locY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
	}

	private static void draw(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		drawInternal(graphics, text, font, brush, locX, locY, sizeX, sizeY, options, false);
	}

	private static void drawDefault(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		// Used when the composite mode is none of 1 to 5. applySettings is empty, so the context's
		// current settings apply unchanged. Here and in every variant, only a SolidBrush supplies
		// its color; any other brush draws with ArgbColor.getDefaultColor().
		new TextRenderer() {
			@Override
			public void applySettings() {
			}

			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);
	}

	private static void drawType1(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		new TextRenderer() {
			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}

			@Override
			public void applySettings() {
				// Sets smoothing mode 3 on the renderer's graphics. The measure override is the
				// same in every variant.
				this.getGraphics().setSmoothingMode(3);

			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);
	}

	private static void drawType2(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		new TextRenderer() {
			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}

			@Override
			public void applySettings() {
				this.getGraphics().setSmoothingMode(3);
			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);
	}

	private static void drawType3(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		new TextRenderer() {
			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}

			@Override
			public void applySettings() {
				// Modes 3 and 4 set smoothing, pixel offset and interpolation together, with the
				// same values in both.
				this.getGraphics().setSmoothingMode(4);
				this.getGraphics().setPixelOffsetMode(2);
				this.getGraphics().setInterpolationMode(6);
			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);
	}

	private static void drawType4(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		new TextRenderer() {
			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}

			@Override
			public void applySettings() {
				this.getGraphics().setSmoothingMode(4);
				this.getGraphics().setPixelOffsetMode(2);
				this.getGraphics().setInterpolationMode(6);
			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);
	}

	private static void drawType5(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options) {
		new TextRenderer() {
			@Override
			public SizeF measure(int start, int length, Ref<Float> width, Ref<Float> height,
					DefaultOptions format) {
				return measureText(start, length, width, height, format);
			}

			@Override
			public void applySettings() {
				// Mode 5 applies the same single smoothing setting as modes 1 and 2.
				this.getGraphics().setSmoothingMode(3);

			}
		}.draw(graphics, text, font, locX, locY,
				brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ArgbColor.getDefaultColor(), options);

	}

	private static void drawInternal(GraphicsContext graphics, String text, FontLoader font, Brush2 brush, float locX,
			float locY, float sizeX, float sizeY, DefaultOptions options, boolean measureOnly) {

		// The composite mode is read once, before any renderer exists, and it alone decides which
		// variant draws.
		int compMode = graphics.getCompositeMode();
		// A null options is replaced by a new DefaultOptions, so every renderer below receives a
		// non-null options.
		if (options == null) {
			options = new DefaultOptions();
		}
		if (measureOnly) {
			// ORs 1 into the flags of the caller's own options object, so the flag stays set on
			// that object after the call.
			options.setFlags(options.getFlags() | 1);
		}
		// each mode gets a renderer with its own graphics settings; modes 3 and 4 render smoothed
		switch (compMode) {
		case 1:
			drawType1(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		case 2:
			drawType2(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		case 3:
			drawType3(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		case 4:
			drawType4(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		case 5:
			drawType5(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		// Any value outside 1 to 5, including 0 or a negative value, goes to the default renderer.
		default:
			drawDefault(graphics, text, font, brush, locX, locY, sizeX, sizeY, options);
			break;
		}
	}

}
