package com.aspose.python.barcode.internal.fixup;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.SerializationException;
import com.aspose.python.barcode.internal.reflect.ConstructorMethod;
import com.aspose.python.barcode.internal.reflect.FieldInfo;
import com.aspose.python.barcode.internal.reflect.MemberInfo;
import com.aspose.python.barcode.internal.reflect.MethodBase3;
import com.aspose.python.barcode.internal.util3.NumberUtil;

// Contains the information needed about an object during the deserialization.

class ObjectRecord {
    /**
     * A record starts unregistered when it is created on first reference, before its object has
     * been recorded.
     */
    public byte state = FixupState.UNREGISTERED;

    // the original registered object
    public Object realObject;

    // value starts out as realObject and is replaced by the object that a
    // surrogate or an ObjectReference resolves to.
    public Object value;
    public long id;
    public ObjectInfo objectInfo;
    public long dependencyId;
    public SurrogateHandler surrogate;
    public SurrogateSelector context;

    // if this record represents an object which is a member  of another 
    // object, this represents the metadata for this member
    public MemberInfo memberFixup;

    public int[] indices;

    /**
     * Fixups in which this record is toBeFixed, chained by nextIncoming.
     */
    public Fixup incomingFixups;
    /**
     * Fixups in which this record is required, chained by nextOutgoing.
     */
    public Fixup outgoingFixups;
    /**
     * Link in the registry's registration-ordered list.
     */
    public ObjectRecord next;

    // Stores value in the given member of this record's object and then
    // propagates this record's object to the record that depends on it.

    public void fixupMember(ObjectFixupRegistry manager, MemberInfo fixup, Object value) {
        Object newValue;

        newValue = value;
        if (TypeHelper.typeOf(newValue).isPointerOrArray()) {
            // Unwrap array values before storing them.
            newValue = SystemArray.unwrap((SystemArray) newValue);
        }
        if (fixup instanceof FieldInfo) {
            FieldInfo fi = (FieldInfo) fixup;
            // Made accessible so that non-public fields can be set.
            fi.getField().setAccessible(true);
            fi.setValue(this.value, newValue);
        } else if (fixup instanceof MethodBase3) {
            MethodBase3 mbi = (MethodBase3) fixup;
            mbi.setValue(this.value, newValue, null);
        } else
            throw new SerializationException("Cannot perform fixup");
        // If the record is itself part of some other member then fixup that member.
        if (memberFixup != null) {
            ObjectRecord memberObjectRecord;
            memberObjectRecord = manager.getOrCreateRecord(dependencyId);
            if (memberObjectRecord.isRegistered())
                memberObjectRecord.fixupMember(manager, this.memberFixup, this.value);
        } else if (indices != null) {
            ObjectRecord arrayRecord;
            arrayRecord = manager.getOrCreateRecord(dependencyId);
            if (arrayRecord.isRegistered()) arrayRecord.fixupArray(manager, this.value, this.indices);
        }
    }

    // Stores a value at the given indices of this record's array.

    public void fixupArray(ObjectFixupRegistry manager, Object value, int[] indices) {
        SystemArray array;
        array = (SystemArray) this.value;
        array.setElement(value, indices);
    }

    /**
     * Works only while objectInfo is still pending; deserializeObject clears it, after which this
     * throws.
     */
    public void fixupNamedMember(ObjectFixupRegistry manager, String string, Object value) {
        if (this.objectInfo == null)
            throw new SerializationException("Cannot perform fixup");
        this.objectInfo.setMemberValue(string, value, TypeHelper.typeOf(value));
    }

    public boolean isResolved() {
        // An object is resolved if it is registered, its reference is solved and,
        // for a value type, it has neither incoming fixups nor pending ObjectInfo.
        if (!isRegistered()) return false;
        if (isUnsolved()) return false;
        // A value-type object with fixups still pending or ObjectInfo not yet applied is not yet
        // complete.
        if (TypeHelper.typeOf(this.value).isValueType() && (hasIncomingFixups() || this.objectInfo != null))
            return false;
        return true;
    }

    public boolean isUnsolved() {
        return this.state != FixupState.REFERENCE_SOLVED;
    }

	public boolean isRegistered() {
		return this.state != FixupState.UNREGISTERED;
	}

	/**
	 * Tries to resolve each fixup of the chosen list; resolved fixups are removed
	 * from this record and from the record at the other end.
	 */
	public boolean tryResolveFixups(boolean isFixToValue, ObjectFixupRegistry manager,
			boolean fixupPhase) {

		// previous advances only past fixups that stay, because resolved ones are unlinked from
		// this list.
		Fixup previous = null;
		Fixup fixup = isFixToValue ? this.incomingFixups : this.outgoingFixups;
		boolean allResolved = true;
		while (fixup != null) {
			if (fixup.tryResolve(manager, fixupPhase)) {
				unlinkFixup(fixup, previous, isFixToValue);
				if (isFixToValue) {
					// The same fixup is also removed from the opposite list of the record at the
					// other end.
					fixup.required.removeFixup(fixup, false);
				} else {
					fixup.toBeFixed.removeFixup(fixup, true);
				}
			} else {
				allResolved = false;
				previous = fixup;
			}
			// unlinkFixup leaves the removed fixup's own next links intact, so the walk can
			// continue from it.
			fixup = isFixToValue ? fixup.nextIncoming : fixup.nextOutgoing;
		}
		return allResolved;
	}

	

    /**
     * Linear search; does nothing if toRemove is not in the chosen list.
     */
    public void removeFixup(Fixup toRemove, boolean isFixToValue) {
        for (Fixup previous = null, fixup = isFixToValue ? this.incomingFixups : this.outgoingFixups; fixup != null; previous = fixup, fixup = isFixToValue ? fixup.nextIncoming : fixup.nextOutgoing) {
            if (fixup == toRemove) {
                unlinkFixup(fixup, previous, isFixToValue);
                return;
            }
        }
    }

	private void unlinkFixup(Fixup fixup, Fixup previous, boolean isFixToValue) {
		// unlink the fixup
		if (previous == null)
			if (isFixToValue)
				this.incomingFixups = fixup.nextIncoming;
			else
				this.outgoingFixups = fixup.nextOutgoing;
		else if (isFixToValue)
			previous.nextIncoming = fixup.nextIncoming;
		else
			previous.nextOutgoing = fixup.nextOutgoing;

	}

    /**
     * Fixups are prepended, so each list runs newest first.
     */
    public void addFixup(Fixup fixup, boolean isFixToValue) {
        if (isFixToValue) {
            fixup.nextIncoming = this.incomingFixups;
            this.incomingFixups = fixup;
        } else {
            fixup.nextOutgoing = this.outgoingFixups;
            this.outgoingFixups = fixup;
        }
    }

	/**
	 * Populates the object from its ObjectInfo, resolves an ObjectReference to the
	 * real object and then fixes up the member or array element that depends on
	 * it. Returns false if the real object is not available yet.
	 */
	public boolean deserializeObject(ObjectFixupRegistry manager, SurrogateSelector surrogateSelector,
			StreamingContext context) {

		if (this.objectInfo != null) {
			// we need to populate the object with its values.
			if (this.surrogate != null) {
				Object result = this.surrogate.setObjectData(this.value, this.objectInfo, context.getContext(),
						this.context);
				// A null result from the surrogate keeps the existing value.
				if (result != null)
					this.value = result;
				this.state = FixupState.REFERENCE_SOLVED;
			} else if (this.value instanceof SurrogateCapable) {
				// The type must have a constructor taking the ObjectInfo and the
				// StreamingContext, in that order.
				Object[] args = new Object[] { this.objectInfo, context };

				// 52: instance constructors, public and non-public
				ConstructorMethod constructor = TypeHelper.typeOf(this.value).findConstructor(52, null,
						new RuntimeType[] { NumberUtil.runtimeTypeOf(ObjectInfo.class),
								NumberUtil.runtimeTypeOf(StreamingContext.class) },
						null);

				if (constructor != null) {
					if (!constructor.getConstructor().isAccessible())
						constructor.getConstructor().setAccessible(true);
					this.value = constructor.invoke(args);
				} else
					throw new SerializationException(StringHelper.concat(new String[] {
							"The constructor to deserialize an object of type ",
							TypeHelper.typeOf(this.value).getFullName(), " was not found." }));
			} else
				// We have no surrogate selector, so report it.
				throw new SerializationException(StringHelper.concat(new String[] {
						"No surrogate selector was found for type ", TypeHelper.typeOf(this.value).getFullName() }));

			// Work done.
			this.objectInfo = null;
		}

		// If the value is an ObjectReference that is not solved yet, replace it
		// with the real object it refers to.
		if (this.value instanceof ObjectReference && this.state != FixupState.REFERENCE_SOLVED) {
			try {
				this.value = ((ObjectReference) this.value).getRealObject(context.getContext());
				// Put a cap on the number of nested references to prevent infinite loops.
				int max = 100;
				// Each further getRealObject call uses up one of the 100 allowed steps. A call
				// that returns the same object ends the loop early.
				while (this.value instanceof ObjectReference && max > 0) {
					Object newValue;
					newValue = ((ObjectReference) this.value).getRealObject(context.getContext());
					// if this object returns itself then stop
					if (newValue == this.value)
						break;
					this.value = newValue;
					max--;
				}
				// Reaching zero throws, even if the last step produced a non-reference object.
				if (max == 0)
					// Too many nested references; the object is considered broken.
					throw new SerializationException(
							"The implementation of the IObjectReference interface returns too many nested references to other objects that implement IObjectReference.");

				// This is reached only if the real object was obtained; on NullReferenceException
				// the state stays unsolved so resolveFixups can try again later.
				this.state = FixupState.REFERENCE_SOLVED;
			} catch (NullReferenceException nre) {
				// We don't have an object yet.
				return false;
			}
		}

		// Now that we know what the object is, we can do the member fixups.
		if (this.memberFixup != null)
			manager.getOrCreateRecord(this.dependencyId).fixupMember(manager, this.memberFixup, this.value);
		else if (this.indices != null)
			manager.getOrCreateRecord(this.dependencyId).fixupArray(manager, this.value, this.indices);

		return true;
	}

    public boolean hasIncomingFixups() {
        // Return if there are any fixups refering to this instance.
        return this.incomingFixups != null;
    }
}
