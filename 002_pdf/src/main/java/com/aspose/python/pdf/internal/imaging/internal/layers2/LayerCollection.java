package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.Image2;

// <summary>
// Represents a collection of layers.
// </summary>
public final class LayerCollection {
	// <summary>
	// The host image.
	// </summary>
	private final Image2 container;
	
	// <summary>
	// The index of layers.
	// </summary>
	private final LayerIndex index;
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerCollection"/> class.
	// </summary>
	// <param name="container">The host image.</param>
	// <param name="index">The index of layers.</param>
	public LayerCollection(Image2 container, LayerIndex index) {		
		this.container = container;
		this.index = index;
	}
		
	// <summary>
	// Adds the layers.
	// </summary>
	// <param name="layers">The layers.</param>
	// <returns>The identifier of a new group of layers.</returns>
	// <exception cref="ArgumentNullException"><paramref name="layers"/> is <c>null</c>.</exception>
	// <exception cref="ArgumentException"><paramref name="layers"/> is empty. The container of one of the layers differs from the current one.</exception>
	public final short addLayers(PsdLayer[] layers) {
		// The null check has to come before the length check, which would otherwise throw
		// NullPointerException on a null array.
		if (layers == null) throw new ArgumentNullException("layers");
		if (layers.length < 1) throw new ArgumentException("The number of layers must be greater than 1.", "layers");
		// The comparison is by reference, so each layer must belong to this exact host image
		// instance, not just an equal one.
		for (PsdLayer layer : layers) if (layer.getContainer() != this.container) throw new ArgumentException("The container of each layer should be the same as the current PsdImage.", "layers");
		// Layers that already belong to a group are taken out of it first, so each layer ends up
		// in the new group only.
		return this.index.addGroup(layers);
	}
		
	// <summary>
	// Removes the specified layer from a group.
	// </summary>
	// <param name="layer">The layer.</param>
	// <exception cref="ArgumentNullException"><paramref name="layer"/> is <c>null</c>.</exception>
	// <exception cref="ArgumentException">The container of the layer differs from the current one.</exception>
	public final void removeLayer(PsdLayer layer) {
		if (layer == null) throw new ArgumentNullException("layer");
		if (layer.getContainer() != this.container) throw new ArgumentException("The container of the layer should be the same as the current PsdImage.", "layer");
		this.index.removeLayer(layer);
	}
		
	// <summary>
	// Gets the layers of the specified group.
	// </summary>
	// <param name="groupId">The group identifier.</param>
	// <returns>The layers.</returns>
	public final PsdLayer[] getLayers(short groupId) {
		// Returns null, not an empty array, when no group has this identifier.
		return this.index.getLayersInGroup(groupId);
	}
		
	// <summary>
	// Gets the layer group identifier.
	// </summary>
	// <param name="layer">The layer.</param>
	// <returns>The identifier.</returns>
	// <exception cref="ArgumentNullException"><paramref name="layer"/> is <c>null</c>.</exception>
	// <exception cref="ArgumentException">The container of the layer differs from the current one.</exception>
	public final short getLayerId(PsdLayer layer) {
		if (layer == null) throw new ArgumentNullException("layer");
		if (layer.getContainer() != this.container) throw new ArgumentException("The container of the layer should be the same as the current PsdImage.", "layer");
		// A layer that belongs to no group reads as 0.
		return this.index.getGroupId(layer);
	}
	
}
