package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

// <summary>
// Represents an index of layers.
// </summary>
public final class LayerIndex {
	// <summary>
	// Groups of layers.
	// </summary>
	private final Dictionary<Short, ObjectList<PsdLayer>> groupsById;
	
	// <summary>
	// The identifier by key.
	// </summary>
	private Dictionary<String, Short> idByKey;
	
	// <summary>
	// The last group identifier.
	// </summary>
	private short lastId = 0;
		
	// <summary>
	// Initializes a new instance of the <see cref="LayerIndex"/> class.
	// </summary>
	public LayerIndex() {
		this.groupsById = new Dictionary<Short, ObjectList<PsdLayer>>();
		this.idByKey = new Dictionary<String, Short>();
	}
		
	// <summary>
	// Gets the count of groups.
	// </summary>
	// <returns>The count of groups.</returns>
	public final int getGroupCount() {
		return this.groupsById.size();
	}
		
	// <summary>
	// Gets the layer group identifier.
	// </summary>
	// <param name="layer">The layer.</param>
	// <returns>The identifier.</returns>
	public final short getGroupId(PsdLayer layer) {
		// The holder starts at 0, and ids of 0 or below mean "no group" to removeLayer and
		// registerLayer.
		Short[] result = new Short[] { 0 };
		idByKey.tryGetValue(layer.getUid(), result);
		return result[0];
	}
		
	// <summary>
	// Sets the layer group identifier.
	// </summary>
	// <param name="layer">The layer.</param>
	// <param name="id">The identifier.</param>
	public final void setGroupId(PsdLayer layer, short id) {
		this.idByKey.set_Item(layer.getUid(), Short.valueOf(id));
	}
		
	// <summary>
	// Adds a group of the layers to the index.
	// </summary>
	// <param name="layers">The layers.</param>
	// <returns>The identifier of the group.</returns>
	public final short addGroup(PsdLayer[] layers) {
		// Pre-increment makes the first group id 1, which keeps 0 free to mean "no group".
		short groupId = ++this.lastId;
		for (PsdLayer layer : layers) {
			// Detaching first keeps every layer in at most one group list.
			this.removeLayer(layer);
			setGroupId(layer, groupId);
			registerLayer(layer, groupId);
		}
		
		return groupId;
	}
		
	// <summary>
	// Removes the layer from the index.
	// </summary>
	// <param name="layer">The layer.</param>
	public final void removeLayer(PsdLayer layer) {
		// A layer with no group needs no unregistering.
		if (getGroupId(layer) <= 0) return;
		unregisterLayer(layer);
		setGroupId(layer, (short)0);
	}
		
	// <summary>
	// Returns layers of the specified group.
	// </summary>
	// <param name="groupId">The group identifier.</param>
	// <returns>The layers.</returns>
	public final PsdLayer[] getLayersInGroup(short groupId) {
		ObjectList<PsdLayer>[] holder = new ObjectList[] { null };
		boolean found = this.groupsById.tryGetValue(groupId, holder);
		ObjectList<PsdLayer> group = holder[0];
		// The list is copied to an array, so callers can't change group membership through the
		// result.
		if (found) return group.toArray(new PsdLayer[0]);
		return null;

	}
			
	// <summary>
	// Rebuilds the index.
	// </summary>
	// <param name="layers">The layers.</param>
	public final void rebuildIndex(PsdLayer[] layers) {
		this.groupsById.clear();
		// registerLayer raises lastId back to the highest id it sees, so new groups never reuse a
		// surviving id.
		this.lastId = 0;
		
		Dictionary<String, Short> rebuilt = new Dictionary<String, Short>();
		// With null, empty or single-layer input the new map stays empty, so every layer then
		// reads as group 0.
		if (layers != null && layers.length > 1) {
			for (PsdLayer layer : layers) {
				// This reads the old idByKey, so it must run before that map is replaced.
				short groupId = getGroupId(layer);
				registerLayer(layer, groupId);
				// Only layers in the input keep an entry; ids of 0 are kept but not registered
				// into any group.
				rebuilt.set_Item(layer.getUid(), Short.valueOf(groupId));
			}
		}
		
		this.idByKey = rebuilt;
	}
		
	// <summary>
	// Adds a layer to a group.
	// </summary>
	// <param name="layer">The layer.</param>
	// <param name="groupId">The group identifier.</param>
	private void registerLayer(PsdLayer layer, short groupId) {
		if (groupId > 0) {
			// Keeps lastId at or above every registered id.
			this.lastId = groupId > this.lastId ? groupId : this.lastId;
			ObjectList<PsdLayer>[] holder = new ObjectList[] { null };
			boolean missing = !this.groupsById.tryGetValue(Short.valueOf(groupId), holder);
			ObjectList<PsdLayer> group = holder[0];
			if (missing) {
				group = new ObjectList<PsdLayer>();
				this.groupsById.set_Item(groupId, group);
			}
			
			// Prevents duplicates when the same layer is registered twice.
			if (!group.containsItem(layer)) group.addItem(layer);
		}
	}
		
	// <summary>
	// Removes a layer from a group.
	// </summary>
	// <param name="layer">The layer.</param>
	private void unregisterLayer(PsdLayer layer) {
		short groupId = 0;
		Iterator iterator = this.groupsById.iterator();
		try {
			while (iterator.hasNext()) {
				// At most one group holds the layer, so the loop stops at the first match.
				KeyValuePair<Short, ObjectList<PsdLayer>> entry = (KeyValuePair<Short, ObjectList<PsdLayer>>) iterator.next();
				if (entry.getValue().containsItem(layer)) {
					entry.getValue().removeItem(layer);
					// A group left with one member or none is dissolved after the loop.
					if (entry.getValue().size() <= 1) groupId = entry.getKey();
					break;
				}
			}
		} finally {
			// The iterator is disposed even if the loop throws.
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) ((Disposable) iterator).dispose();
		}
		
		if (groupId > 0) {
			ObjectList<PsdLayer> group = this.groupsById.get_Item(groupId);
			if (group.size() > 0) {
				// The last remaining member loses its group too, since a one-layer group is not
				// kept.
				this.setGroupId(group.get_Item(0), (short)0);
			}
			
			this.groupsById.removeItemByKey(groupId);
		}
		
		// With no groups left, numbering restarts, so the next addGroup returns 1.
		if (this.groupsById.size() == 0) this.lastId = 0;
	}
	
}
