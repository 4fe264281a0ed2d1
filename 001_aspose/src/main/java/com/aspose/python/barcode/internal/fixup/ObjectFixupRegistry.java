package com.aspose.python.barcode.internal.fixup;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.collections.ObjectMap;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.SerializationException;
import com.aspose.python.barcode.internal.reflect.MemberInfo;

/**
 * Keeps every record known by id in recordsById, including ones created only because a fixup named
 * them. Registered records are also chained from head to tail in registration order, which is the
 * order resolveFixups walks.
 */
public class ObjectFixupRegistry {

	private ObjectRecord head = null;
	private ObjectRecord tail = null;
	private ObjectList callbackRecords = new ObjectList();
	private ObjectList disposableRecords = new ObjectList();
	private ObjectMap recordsById = new ObjectMap();

	private boolean resolving = false;
	private SurrogateSelector surrogateSelector;
	private StreamingContext streamingContext = new StreamingContext();
	private int registeredCount = 0;

	public ObjectFixupRegistry(SurrogateSelector surrogateSelector, StreamingContext context) {
		this.surrogateSelector = surrogateSelector;
		// The caller's context is stored in this registry's own StreamingContext, whose
		// getContext() is what surrogates and deserialization events receive.
		streamingContext.setContext(context);
	}

	/**
	 * Resolves the registered object records and collects those that need
	 * deserialization events.
	 */
	public void resolveFixups() {
		// While this flag is set, getOrCreateRecord throws for unknown or unregistered ids instead
		// of creating records. The finally block clears it even when resolution throws.
		resolving = true;
		try {
			// Every referenced id must have been registered
			if (registeredCount < recordsById.size())
				throw new SerializationException(
						"There are some fixups that refer to objects that have not been registered");
			// Reaching the record that was last at the start ends the first pass
			ObjectRecord first = tail;
			// In the first pass, unsolved records are skipped and moved behind the original tail.
			// Once the original tail has been visited, every record is tried, including the moved
			// ones.
			boolean isHeadPhase = true;
			ObjectRecord next;
			for (ObjectRecord record = head; record != null; record = next) {
				// In the first pass only solved records are tried; afterwards every record is.
				boolean resolved = !record.isUnsolved() || !isHeadPhase;
				if (resolved)
					resolved = record.tryResolveFixups(true, this, true);
				if (resolved)
					resolved = record.deserializeObject(this, surrogateSelector, streamingContext.getContext());
				if (resolved) {
					// remember objects that need firing events for later by adding them
					// to the appropriate lists.
					if (record.realObject instanceof DeserializationCallback)
						callbackRecords.add(record);
					if (SerializationMethods.forType(TypeHelper.typeOf(record.realObject)).hasOnDeserialized())
						disposableRecords.add(record);
					// A resolved record stays in the list; the walk simply moves on.
					next = record.next;
				} else {
					// An unresolved object reference may be delayed once; a second delay is an error.
					if (record.value instanceof ObjectReference && !isHeadPhase) {
						// The record state remembers the first delay, so an ObjectReference that
						// still cannot be resolved on its next try after the first pass fails
						// instead of cycling.
						if (record.state == FixupState.REFERENCE_SOLVING_DELAYED)
							throw new SerializationException(StringHelper.concat(new Object[] { "The object with ID ",
									Long.valueOf(record.id), " could not be resolved" }));
						record.state = FixupState.REFERENCE_SOLVING_DELAYED;
					}

					// Move the unresolved record to the end of the list so that it is
					// tried again after the records that follow it.
					if (record != tail) {
						// The successor is read before record.next is cleared; otherwise the walk
						// would stop at the moved record.
						next = record.next;
						record.next = null;
						tail.next = record;
						tail = record;
					} else {
						// When the failing record is already the tail, it is tried again at once.
						next = record;
					}
				}

				// This is checked after a possible move, so the last record from the start still
				// ends the first pass after being moved.
				if (record == first)
					isHeadPhase = false;
			}
		} finally {
			resolving = false;
		}
	}

	/**
	 * Returns the ObjectRecord for the given id. If no record exists yet, a new
	 * unregistered one is created, so that objects can be referred to before they
	 * are deserialized. While resolving, only registered records are returned.
	 */
	ObjectRecord getOrCreateRecord(long arrayToBeFixed) {
		// A record created here is unregistered but still counted in the map size. If no object is
		// ever recorded for its id, resolveFixups throws.
		ObjectRecord record = (ObjectRecord) recordsById.get(arrayToBeFixed);
		if (record == null) {
			if (resolving)
				throw new SerializationException(StringHelper.concat(new Object[] { "The object with Id ",
						Long.valueOf(arrayToBeFixed), " has not been registered" }));
			record = new ObjectRecord();
			record.id = arrayToBeFixed;
			recordsById.put(arrayToBeFixed, record);
		}
		if (!record.isRegistered() && resolving)
			throw new SerializationException(StringHelper.concat(new Object[] { "The object with Id ",
					Long.valueOf(arrayToBeFixed), " has not been registered" }));
		return record;
	}

	/**
	 * Returns a deserialized object that is referred to by an id.
	 */
	public Object getObject(long objectID) {
		// Ids must be positive. An unknown or unregistered id yields null. The result is value,
		// which a surrogate or ObjectReference may have replaced, not realObject.
		if (objectID <= 0)
			throw new ArgumentOutOfRangeException("objectID", "The objectID parameter is less than or equal to zero");
		ObjectRecord record = (ObjectRecord) recordsById.get(objectID);
		if (record != null && record.isRegistered())
			return record.value;
		else
			return null;
	}

	/**
	 * Every onDeserialized event fires before any onDeserialization callback. Both lists run in
	 * reverse of the order in which records were resolved.
	 */
	public void fireDeserializationCallbacks() {
		// Raise onDeserialized on the collected objects
		for (int i = disposableRecords.size() - 1; i >= 0; --i)
			notifyDeserialized(((ObjectRecord) disposableRecords.get(i)).realObject);
		// Send OnDeserialization to all callback receivers;
		for (int i = callbackRecords.size() - 1; i >= 0; --i) {
			ObjectRecord record = (ObjectRecord) callbackRecords.get(i);
			DeserializationCallback deserializationCallback = record.realObject instanceof DeserializationCallback
					? (DeserializationCallback) record.realObject
					: null;
			if (deserializationCallback != null)
				deserializationCallback.onDeserialization(this);
		}
	}

	/**
	 * Raise onDeserializing event on the object
	 */
	public void notifyDeserializing(Object obj) {
		SerializationMethods methods = SerializationMethods.forType(TypeHelper.typeOf(obj));
		methods.invokeOnDeserializing(obj, streamingContext.getContext());
	}

	/**
	 * Raise onDeserialized event on the object.
	 */
	private void notifyDeserialized(Object obj) {
		SerializationMethods methods = SerializationMethods.forType(TypeHelper.typeOf(obj));
		methods.invokeOnDeserialized(obj, streamingContext.getContext());
	}

	/**
	 * Creates a link between a containing and a contained object.
	 */
	private void linkFixup(Fixup fixup) {
		// Each fixup sits in two lists at once: the incoming list of the record to be fixed and
		// the outgoing list of the required record. tryResolveFixups removes it from both.
		fixup.toBeFixed.addFixup(fixup, true);
		fixup.required.addFixup(fixup, false);
	}

	/**
	 * Creates a link between a containing and a contained object
	 */
	public void addArrayFixup(long arrayToBeFixed, int arrayIndex, long objectRequired) {
		if (arrayToBeFixed <= 0)
			throw new ArgumentOutOfRangeException("arrayToBeFixed",
					"The arrayToBeFixed parameter is less than or equal to zero");
		if (objectRequired <= 0)
			throw new ArgumentOutOfRangeException("objectRequired",
					"The objectRequired parameter is less than or equal to zero");
		// Neither id has to be registered yet; missing records are created unregistered.
		linkFixup(new ArrayFixup(getOrCreateRecord(arrayToBeFixed), arrayIndex, getOrCreateRecord(objectRequired)));
	}

	public void addMultiIndexFixup(long arrayToBeFixed, int[] arrayIndex, long objectRequired) {
		if (arrayToBeFixed <= 0)
			throw new ArgumentOutOfRangeException("arrayToBeFixed",
					"The arrayToBeFixed parameter is less than or equal to zero");
		if (objectRequired <= 0)
			throw new ArgumentOutOfRangeException("objectRequired",
					"The objectRequired parameter is less than or equal to zero");
		if (arrayIndex == null)
			throw new ArgumentNullException("indices");
		linkFixup(new MultiIndexArrayFixup(getOrCreateRecord(arrayToBeFixed), arrayIndex, getOrCreateRecord(objectRequired)));
	}

	public void addMemberNameFixup(long objectToBeFixed, String memberName, long objectRequired) {
		if (objectToBeFixed <= 0)
			throw new ArgumentOutOfRangeException("objectToBeFixed",
					"The objectToBeFixed parameter is less than or equal to zero");
		if (objectRequired <= 0)
			throw new ArgumentOutOfRangeException("objectRequired",
					"The objectRequired parameter is less than or equal to zero");
		if (memberName == null)
			throw new ArgumentNullException("memberName");
		linkFixup(new MemberNameFixup(getOrCreateRecord(objectToBeFixed), memberName, getOrCreateRecord(objectRequired)));
	}

	/**
	 * Registers a fixup of an object's member to an object that is needed by that
	 * object.
	 */
	public void addMemberFixup(long objectToBeFixed, MemberInfo member, long objectRequired) {
		if (objectToBeFixed <= 0)
			throw new ArgumentOutOfRangeException("objectToBeFixed",
					"The objectToBeFixed parameter is less than or equal to zero");
		if (objectRequired <= 0)
			throw new ArgumentOutOfRangeException("objectRequired",
					"The objectRequired parameter is less than or equal to zero");
		if (member == null)
			throw new ArgumentNullException("member");
		linkFixup(new MemberFixup(getOrCreateRecord(objectToBeFixed), member, getOrCreateRecord(objectRequired)));
	}

	/**
	 * Register an object and it's ObjectRecord with the registry so that it is
	 * available for fixups.
	 */
	private void registerRecord(Object obj, ObjectRecord record) {
		if (obj == null)
			throw new ArgumentNullException("obj");
		// Registering the same object twice under one id does nothing. A different object under an
		// already registered id throws.
		if (record.isRegistered()) {
			if (record.realObject != obj)
				throw new SerializationException(StringHelper.concat(new Object[] { "An object with Id ",
						Long.valueOf(record.id), " has already been registered" }));
			else
				return;
		}
		record.value = obj;
		record.realObject = obj;
		// Objects which are implemented as ObjectReferences are initially added as
		// unresolved to the list, in order to trigger GetRealObject
		if (obj instanceof ObjectReference)
			record.state = FixupState.REFERENCE_UNSOLVED;
		else
			record.state = FixupState.REFERENCE_SOLVED;

		// Look up a surrogate for the object's type
		if (surrogateSelector != null) {
			// One-element array used as an out parameter: the selector receives the record's
			// context and may replace it.
			SurrogateSelector selectorHolder[] = { record.context };
			record.surrogate = surrogateSelector.getSurrogate(TypeHelper.typeOf(obj), streamingContext.getContext(),
					selectorHolder);
			record.context = selectorHolder[0];
			// A surrogate marks the record unsolved, so the first pass of resolveFixups skips it
			// and deserializeObject sets it solved after setObjectData.
			if (record.surrogate != null)
				record.state = FixupState.REFERENCE_UNSOLVED;
		}
		// Resolve the fixups in both directions that are already possible
		record.tryResolveFixups(true, this, false);
		record.tryResolveFixups(false, this, false);
		registeredCount++;
		// Append the record to the main list
		if (head == null) {
			head = record;
			tail = record;
		} else {
			tail.next = record;
			tail = record;
		}
	}

	public void recordObject(Object obj, long objectID) {
		if (obj == null)
			throw new ArgumentNullException("obj", "The obj parameter is null.");
		if (objectID <= 0)
			throw new ArgumentOutOfRangeException("objectID",
					"The objectID parameter is less than or equal to zero");
		registerRecord(obj, getOrCreateRecord(objectID));
	}

	public void recordObjectWithInfo(Object obj, long objectID, ObjectInfo oi) {
		if (obj == null)
			throw new ArgumentNullException("obj", "The obj parameter is null.");
		if (objectID <= 0)
			throw new ArgumentOutOfRangeException("objectID",
					"The objectID parameter is less than or equal to zero");
		ObjectRecord record = getOrCreateRecord(objectID);
		record.objectInfo = oi;
		registerRecord(obj, record);
	}

	public void recordObjectWithFixup(Object obj, long objectID, ObjectInfo oi, long parentObjectID,
			MemberInfo member) {
		recordObjectWithIndexedFixup(obj, objectID, oi, parentObjectID, member, null);
	}

	public void recordObjectWithIndexedFixup(Object obj, long objectID, ObjectInfo oi, long parentObjectID,
			MemberInfo member, int[] indices) {
		if (obj == null)
			throw new ArgumentNullException("obj", "The obj parameter is null.");
		if (objectID <= 0)
			throw new ArgumentOutOfRangeException("objectID",
					"The objectID parameter is less than or equal to zero");
		ObjectRecord record = getOrCreateRecord(objectID);
		record.objectInfo = oi;
		// parentObjectID is not range-checked here. A non-null member takes priority over indices
		// when the value is passed to the parent.
		record.dependencyId = parentObjectID;
		record.memberFixup = member;
		record.indices = indices;
		registerRecord(obj, record);
	}

}
