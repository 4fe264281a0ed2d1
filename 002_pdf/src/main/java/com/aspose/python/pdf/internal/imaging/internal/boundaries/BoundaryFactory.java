package com.aspose.python.pdf.internal.imaging.internal.boundaries;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.identifiers.LayerBoundary;
import com.aspose.python.pdf.internal.imaging.internal.identifiers.PatternBoundary;
import com.aspose.python.pdf.internal.imaging.internal.identifiers.PolylineBoundary;
import com.aspose.python.pdf.internal.imaging.internal.identifiers.RectBoundary;
import com.aspose.python.pdf.internal.imaging.internal.identifiers.TextBoundary;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.specs.EntrySink;
import com.aspose.python.pdf.internal.specs.MatrixSink;
import com.aspose.python.pdf.internal.specs.PathSink;
import com.aspose.python.pdf.internal.specs.ShapeSink;
import com.aspose.python.pdf.internal.layers.LayerContainer;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Creates boundary identifiers for the supported specification types.
 *
 */
public final class BoundaryFactory
{
	/**
	 * The map is filled once at class load, pairing each spec type with the identifier class that
	 * measures it.
	 */
	static
	{
		// Assigned here before the declaration below, which Java allows in a static initializer.
		boundaryFactories = new Dictionary<ReflectedType, ReflectedType>();
		register(LayerContainer.class, LayerBoundary.class);
		register(MatrixSink.class, RectBoundary.class);
		register(ShapeSink.class, PolylineBoundary.class);
		register(EntrySink.class, PatternBoundary.class);
		register(PathSink.class, TextBoundary.class);
	}

	/** Identifiers map. */
	public static final Dictionary<ReflectedType, ReflectedType> boundaryFactories;

	/**
	 * Create boundary.
	 *
	 * @param spec The spec.
	 * @return The boundary.
	 */
	public static <TSpec> Boundary createBoundary(TSpec spec) {
		// The type of spec is the lookup key, so any type not registered above throws
		// NotSupportedException.
		ReflectedType[] boundType = {null};
		boolean notFound = !boundaryFactories.tryGetValue(ObjectHelper.getType(spec), boundType);
		ReflectedType ids  = boundType[0];
		if (notFound)
		{
			throw new NotSupportedException(
					StringHelper.format("Type '{0}' is not supported for provide its boundary identifier.",
							new Object[]{ObjectHelper.getType(spec)}));
		}
		// Each identifier class needs a constructor that takes the spec as its single argument.
		return (Boundary) Activator.createInstance(ids, new Object[]{spec});
	}

	/**
	 * Registers the specified specification type and its boundary identifier type.
	 *
	 * @param <TSpec>        The type of the specification.
	 * @param <TIdentifier>  The type of the identifier.
	 * @param specType       Type of the specification.
	 * @param identifierType Type of the identifier.
	 */
	private static <TSpec, TIdentifier extends BoundaryBase<TSpec>> void register(
			Class<TSpec> specType,
			Class<TIdentifier> identifierType) {
		// The generic bound ties each identifier to a BoundaryBase of its own spec type at compile
		// time.
		boundaryFactories.addItem(TypeChecks.toReflectedType(specType), TypeChecks.toReflectedType(identifierType));
	}

	/**
	 * Only static members; no instances are made.
	 */
	private BoundaryFactory() {
	}
}
