/*
 * A layer (PsdLayer) whose pixels come from a fill. It keeps one GradientBase brush whose kind
 * selects a color fill (0), a gradient (1) or a pattern (2), and hands itself to a
 * BrushPixelSource, which calls createPixelSource to render that brush. The brush is built from
 * the layer's resources in onChanged, which applies the first color, Brush2 or GradientFillEffect
 * resource it finds; updatePosition writes the brush back into the resource with the matching id.
 * Pattern brushes are also updated from resource events through updateFromSource, and
 * replaceNonTransparentColors recolors the brush in place for each kind.
 */
package com.aspose.python.pdf.internal.imaging.internal.fill;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.PatternFillData;
import com.aspose.python.pdf.internal.imaging.internal.effects.SolidFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.GradientFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientRenderer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternRenderer;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.cache2.SolidColorLoader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceEventArgs;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class FillBrush extends PsdLayer
{
	/**
	 * Set only by applySolidFill, applyGradientFill and applyTextureFill, which onChanged reaches;
	 * refreshInfo, updatePosition, createPixelSource and replaceNonTransparentColors call getKind
	 * on it, so they need a brush to have been built first.
	 */
	private GradientBase brush;

	/**
	 * Resources come from the layers-package FillFactory for the given fill type, and the loader
	 * is installed after them.
	 */
	public FillBrush(int fillType)
	{
		this.setResources(com.aspose.python.pdf.internal.imaging.internal.layers.FillFactory.createFillEffects(fillType));
		this.setDataLoader(new BrushPixelSource(this));
	}

	/**
	 * Used for layers built from a header and palette; resources are not set here, so the brush
	 * appears only once onChanged sees a fill resource.
	 */
	private FillBrush(PsdHeader header, ColorPalette3 palette)
	{
		super(header, palette);
		this.setDataLoader(new BrushPixelSource(this));
	}

	public static FillBrush createFillBrush(PsdHeader header, ColorPalette3 palette)
	{
		return new FillBrush(header, palette);
	}

	public final GradientBase getBrush()
	{
		return brush;
	}

	/**
	 * Only reads the current brush kind; nothing is recomputed.
	 */
	public final int refreshInfo()
	{
		return brush.getKind();
	}

	public static FillBrush createFill(int fillType)
	{
		return new FillBrush(fillType);
	}

	/**
	 * Pushes the brush settings into the resource with the matching id (the block takes the items
	 * the settings write; a pattern is found by its id, so no container info is needed). If the
	 * container has non-empty bounds and this layer's rectangle is still empty, the rectangle
	 * becomes the container size at the origin.
	 */
	public final void updatePosition()
	{
		GradientBase brushSettings = this.brush;
		Rectangle2 bounds = new Rectangle2();
		switch (brushSettings.getKind())
		{
			// Each case casts the resource found by its id to the type that matches the brush
			// kind, so a resource of another type under that id fails the cast.
			case 0:
			{
				((SolidFillEffect) findResourceById(1399800687)).applyFillSettings(brushSettings);
				(getContainer() != null ? getContainer().getBounds() : Rectangle2.getEmpty()).CloneTo(bounds);
				// Example: a container with bounds 800x600 at (10,20) and an empty layer rectangle
				// give a rectangle of 800x600 at (0,0); a layer that already has a rectangle keeps
				// it, and a null container leaves it untouched.
				if (!bounds.isEmpty() && getRectangle().isEmpty())
				{
					setRectangle(new Rectangle2(Point2.getEmpty(), bounds.getSize()));
				}
				break;
			}
			case 1:
			{
				((Brush2) findResourceById(1197753964)).applyFillSettings(brushSettings);
				(getContainer() != null ? getContainer().getBounds() : Rectangle2.getEmpty()).CloneTo(bounds);
				if (!bounds.isEmpty() && getRectangle().isEmpty())
				{
					setRectangle(new Rectangle2(Point2.getEmpty(), bounds.getSize()));
				}
				break;
			}
			case 2:
			{
				((GradientFillEffect) findResourceById(1349797484)).applyFillSettings(brushSettings);
				(getContainer() != null ? getContainer().getBounds() : Rectangle2.getEmpty()).CloneTo(bounds);
				if (!bounds.isEmpty() && getRectangle().isEmpty())
				{
					setRectangle(new Rectangle2(Point2.getEmpty(), bounds.getSize()));
				}
				break;
			}
			default:
				// Kinds outside 0 to 2 are rejected.
				throw new ArgumentOutOfRangeException("Unknown type of FillType");
		}
	}

	/**
	 * BrushPixelSource passes its RenderTarget as frameData and the requested rectangle as
	 * layerBounds; the color loader ignores layerBounds, while the gradient and pattern renderers
	 * use it.
	 */
	public final PixelSource createPixelSource(GroupCode frameData, Rectangle2 layerBounds)
	{
		GradientBase brushSettings = this.brush;
		switch (brushSettings.getKind())
		{
			case 0:
			{
				ColorFillSettings solid = (ColorFillSettings) brushSettings;
				return new SolidColorLoader(frameData, solid.getColor().toArgb());
			}
			case 1:
			{
				GradientSettings gradient = (GradientSettings) brushSettings;
				return new GradientRenderer(frameData, layerBounds, gradient);
			}
			case 2:
			{
				PatternFillSettings texture = (PatternFillSettings) brushSettings;
				return new PatternRenderer(frameData, layerBounds, texture);
			}
			default:
				throw new ArgumentOutOfRangeException("Unknown type of FillType");
		}
	}

	@Override
	public void onChanged()
	{
		super.onChanged();
		// Resources are scanned in list order, and only the first color, Brush2 or
		// GradientFillEffect resource is applied; later fill resources are ignored.
		for (PsdBlock resource : this.getResources())
		{
			if (TypeChecks.isOfType(resource, SolidFillEffect.class))
			{
				this.applySolidFill((SolidFillEffect) resource);
				break;
			}
			if (TypeChecks.isOfType(resource, Brush2.class))
			{
				applyGradientFill((Brush2) resource);
				break;
			}
			if (TypeChecks.isOfType(resource, GradientFillEffect.class))
			{
				applyTextureFill((GradientFillEffect) resource);
				break;
			}
		}
	}

	/**
	 * Reached through FillFactory's change handler; it acts only on pattern brushes and copies
	 * offset, scale, rotation, depth and mode from the first PatternFillData block in the event.
	 */
	public final void updateFromSource(Object sender, ResourceEventArgs args)
	{
		if (this.refreshInfo() == 2)
		{
			PatternFillSettings pattern = (PatternFillSettings) this.brush;
			for (PsdBlock resource : args.getBlocks())
			{
				if (TypeChecks.isOfType(resource, PatternFillData.class))
				{
					PatternFillData data = (PatternFillData) resource;
					pattern.setOffsetX(data.getOffsetX());
					pattern.setOffsetY(data.getOffset().getY());
					pattern.setScale(data.getScale());
					pattern.setRotation(data.getAngle());
					pattern.setDepth(data.getDepth());
					pattern.setMode(data.getMode());
					// Later PatternFillData blocks in the same event are ignored.
					break;
				}
			}
		}
	}

	@Override
	public void replaceNonTransparentColors(int newColor)
	{
		// In every kind, a main color equal to Color2.getTransparent() is kept and any other main
		// color becomes newColor.
		Color2 fromArgb = Color2.fromArgb(newColor);
		Color2 transparent = Color2.getTransparent();
		switch (this.refreshInfo())
		{
			case 0:
			{
				ColorFillSettings colorFillSettings = (ColorFillSettings) this.brush;
				if (Color2.op_Inequality(colorFillSettings.getColor(), transparent))
				{
					colorFillSettings.setColor(fromArgb);
				}
				break;
			}
			case 1:
			{
				GradientFillSettings gradientFillSettings = (GradientFillSettings) this.brush;
				if (Color2.op_Inequality(gradientFillSettings.getColor(), transparent))
				{
					gradientFillSettings.setColor(fromArgb);
				}
				// Unlike the main color, every gradient stop is recolored, including transparent
				// ones; a null stop array is skipped.
				if (gradientFillSettings.getColorStops() != null)
				{
					ColorSettings[] stops = gradientFillSettings.getColorStops();
					for (ColorSettings stopItem : stops)
					{
						stopItem.setColor(fromArgb);
					}
				}
				break;
			}
			case 2:
			{
				PatternFillSettings patternFillSettings = (PatternFillSettings) this.brush;
				if (Color2.op_Inequality(patternFillSettings.getColor(), transparent))
				{
					patternFillSettings.setColor(fromArgb);
				}
				// Pixels are replaced one by one in the array returned by getPixels: a pixel equal
				// to the transparent color stays, and any other becomes newColor as given.
				int[] pixels = patternFillSettings.getPixels();
				if (pixels != null)
				{
					for (int i = 0; i < pixels.length; i++)
					{
						if (Color2.op_Inequality(Color2.fromArgb(pixels[i]), transparent))
						{
							pixels[i] = newColor;
						}
					}
				}
				break;
			}
			default:
				// Kinds outside 0 to 2 throw.
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * An existing gradient brush is kept as is; otherwise a new default pattern replaces the brush
	 * on every call, so pattern values not copied below start from their defaults again.
	 */
	private void applyTextureFill(GradientFillEffect data)
	{
		if (TypeChecks.isOfType(brush, GradientSettings.class))
			return;
		PatternFillSettings pattern = PatternFillSettings.newDefault();
		pattern.setWidth(data.getWidth());
		pattern.setOffsetX(data.getOffset().getX());
		pattern.setOffsetY(data.getOffset().getY());
		pattern.setAngle(data.getAngle());
		pattern.setHeight(data.getHeight());
		pattern.setMode(data.getMode());
		// A pattern with no key is registered, and the resource is given a fixed uid.
		if (StringHelper.isNullOrEmpty(pattern.getKey()))
		{
			PatternFillSettings.registerResource(pattern);
			data.setUid("5264503F-FDA7-447A-BDB2-AA37D7D0E28F");
		}
		this.brush = pattern;
	}

	/**
	 * An existing gradient brush is updated in place; any other brush is first replaced by one
	 * built from the resource, and then the fields are copied.
	 */
	private void applyGradientFill(Brush2 data)
	{
		GradientFillSettings gradient;
		if (!TypeChecks.isOfType(brush, GradientSettings.class))
		{
			gradient = GradientFillSettings.fromBrush(data);
			this.brush = gradient;
		}
		else
		{
			gradient = (GradientFillSettings) brush;
		}
		gradient.setAngle(data.getAngle());
		gradient.setScale(data.getScale());
		gradient.setOffset(data.getOffset());
		gradient.setStops(data.getColors());
		gradient.setFlipHorizontal(data.isFlipHorizontal());
		gradient.setFlipVertical(data.isFlipVertical());
		ShapeOffset shapeOffset = data.getOffset();
		// The center is updated only when the resource has an offset; otherwise the previous
		// center stays.
		if (shapeOffset != null)
		{
			gradient.setCenterX(shapeOffset.getOffsetX());
			gradient.setCenterY(shapeOffset.getOffsetY());
		}
		gradient.setInverted(data.isReverse());
		gradient.setColor(data.getColor());
		gradient.setName(data.getName());
	}

	/**
	 * A brush of another kind is replaced by a default color fill, and then only the color is
	 * copied.
	 */
	private void applySolidFill(SolidFillEffect data)
	{
		if (!TypeChecks.isOfType(this.brush, ColorFillSettings.class))
		{
			this.brush = ColorFillSettings.newDefault();
		}
		((ColorFillSettings) (this.brush)).setColor(data.getColor());
	}
}
