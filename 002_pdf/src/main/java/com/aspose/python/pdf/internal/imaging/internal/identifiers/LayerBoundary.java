package com.aspose.python.pdf.internal.imaging.internal.identifiers;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryBase;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.layers.Element;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.layers.Layer;
import com.aspose.python.pdf.internal.layers.LayerContainer;
import com.aspose.python.pdf.internal.layers.Shape;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Layer group specification boundary identifier.
 *
 */
public class LayerBoundary extends BoundaryBase<LayerContainer>
{
	/**
	 * Initializes a new instance of the {@link LayerBoundary} class.
	 *
	 * @param spec The spec.
	 */
	public LayerBoundary(LayerContainer spec) {
		super(spec);
	}

	/**
	 * Computes the bounds.
	 *
	 * @param option The option.
	 * @param min    The min.
	 * @param max    The max.
	 * @param hasBound The has bound.
	 */
	@Override
	public void computeBounds(RenderOptions option, PointF[] min, PointF[] max, boolean[] hasBound) {
		// Only visible layers count, and a layer named "Master Desktop" is always skipped.
		Iterator iterator = ((LayerContainer) spec).getLayers().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Layer layer = (Layer) iterator.next();
				if (!layer.isVisible() || "Master Desktop".equals(layer.getName()))
				{
					continue;
				}

				// Bounds of all remaining layers accumulate into the same min and max.
				collectBounds(layer, min, max, hasBound);
			}
		}
		finally
		{
			// The iterator is disposed even when a nested boundary throws.
			if (TypeChecks.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Collects the bounds of the elements of a group.
	 *
	 * @param group The group.
	 * @param min   The min.
	 * @param max   The max.
	 * @param hasBound The has bound.
	 */
	private void collectBounds(ElementGroup group, PointF[] min, PointF[] max, boolean[] hasBound) {
		// Groups are walked recursively; shapes without a spec and other element kinds add
		// nothing.
		Iterator iterator = group.getElements().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Element element = (Element) iterator.next();
				if (TypeChecks.isInstance(element, ElementGroup.class))
				{
					collectBounds((ElementGroup) element, min, max, hasBound);
				}
				else if (TypeChecks.isInstance(element, Shape.class))
				{
					Shape elMatrix = (Shape) element;
					if (elMatrix.getSpec() != null)
					{
						// Each shape uses its own render options, not the option given to
						// computeBounds; an unregistered spec type throws NotSupportedException.
						BoundaryFactory.createBoundary(elMatrix.getSpec()).computeBounds(elMatrix.getRenderOptions(), min, max, hasBound);
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
}
