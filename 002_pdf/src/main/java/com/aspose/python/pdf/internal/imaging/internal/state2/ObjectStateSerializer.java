/*
 * Captures and restores object field values through reflection. createState walks the object's
 * type and each base type and records every non-static, non-final field, plus static or final ones
 * marked persistent; marked fields are captured recursively as nested ObjectState. restoreState
 * requires an exact type match, writes plain values back into their fields and, for nested
 * entries, restores into the object the target's field currently refers to instead of replacing
 * that reference.
 */
package com.aspose.python.pdf.internal.imaging.internal.state2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.annotations.PersistentMember;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.reflection.FieldMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ReflectedMember;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ObjectStateSerializer {
    private ObjectStateSerializer() {
    }

    public static ObjectState createState(Object targetObject) {
        if (targetObject == null) {
            return null;
        }
        ObjectList members = new ObjectList();
        // Subclass fields are recorded before base-class fields because the walk starts at the
        // runtime type and climbs getBaseType until null.
        for (ReflectedType reflectedType = ObjectHelper.getType(targetObject); reflectedType != null; reflectedType = reflectedType.getBaseType()) {
            // The same flag value 54 is used for the property lookup in resolveBackingType.
            for (FieldMember member : reflectedType.findFields(54)) {
                boolean isSerializable = member.getCustomAttributes(TypeChecks.toType(PersistentMember.class), true).length > 0;
                if (!isSerializable) {
                    // An unmarked field still counts as persistent if an accessor named after it
                    // is marked.
                    isSerializable = hasPersistentAccessor(reflectedType, member.getName());
                }
                // For backing fields the marking on the matching property alone decides,
                // overriding both earlier checks.
                if (StringHelper.endsWith(member.getName(), "BackingField")) {
                    isSerializable = resolveBackingType(member, reflectedType).getCustomAttributes(TypeChecks.toType(PersistentMember.class), true).length > 0;
                }
                // Non-static, non-final fields are always captured; static or final ones only when
                // persistent.
                if ((member.isStatic() || Modifier.isFinal(member.getJavaField().getModifiers())) && !isSerializable) {
                    continue;
                }
                // Makes private or otherwise inaccessible fields readable and writable before
                // getValue and the later setValue in restoreState.
                if (!member.isPublic() || !member.getJavaField().isAccessible()) {
                    member.getJavaField().setAccessible(true);
                }
                // Persistent fields recurse, so a cycle of persistent references between objects
                // would recurse without end.
                members.addItem(new MemberValue(member, isSerializable ? createState(member.getValue(targetObject)) : member.getValue(targetObject), isSerializable));
            }
        }
        // Records the runtime type, which restoreState compares by identity.
        return new ObjectState(ObjectHelper.getType(targetObject), (MemberValue[]) members.toArray(new MemberValue[0]));
    }

    /**
     * Searches only methods declared directly on this type, matching names case-insensitively:
     * get, is or has plus the field name with no parameters, or set plus the name with one
     * parameter. The first matching method decides, and getDeclaredMethods returns methods in no
     * particular order.
     */
    private static boolean hasPersistentAccessor(ReflectedType reflectedType, String memberName) {
        Class classObj = reflectedType.getClassObject();
        for (Method methodInfo : classObj.getDeclaredMethods()) {
            Class[] parameterInfos = methodInfo.getParameterTypes();
            if ((methodInfo.getName().equalsIgnoreCase("get" + memberName) || methodInfo.getName().equalsIgnoreCase("is" + memberName) || methodInfo.getName().equalsIgnoreCase("has" + memberName)) && parameterInfos.length == 0) {
                return methodInfo.getAnnotation(PersistentMember.class) != null;
            } else if (methodInfo.getName().equalsIgnoreCase("set" + memberName) && parameterInfos.length == 1 && parameterInfos[0] == classObj) {
                return methodInfo.getAnnotation(PersistentMember.class) != null;
            }
        }
        return false;
    }

    /**
     * Two nulls are a no-op; a single null throws ArgumentNullException.
     */
    public static void restoreState(Object targetObject, ObjectState objectState) {
        if (targetObject == null && objectState == null) {
            return;
        }
        if (targetObject == null) {
            throw new ArgumentNullException("targetObject");
        }
        if (objectState == null) {
            throw new ArgumentNullException("objectState");
        }
        // Identity check, so an instance of a subclass of the captured type is rejected.
        if (ObjectHelper.getType(targetObject) != objectState.getType()) {
            throw new ArgumentException(StringHelper.format("Object state type mismatch, object type: {0}, state type: {1}", new Object[]{ObjectHelper.getType(targetObject), objectState.getType()}));
        }
        for (MemberValue entry : objectState.getMembers()) {
            // The target's field must still refer to an object, or the recursive call throws
            // ArgumentNullException.
            if (entry.isNested() && TypeChecks.isInstance(entry.getValue(), ObjectState.class)) {
                restoreState(entry.getMember().getValue(targetObject), (ObjectState) entry.getValue());
            } else {
                entry.getMember().setValue(targetObject, entry.getValue());
            }
        }
    }

    /**
     * Takes the text between the first '<' and the first '>' of the field name as the property
     * name; for "<Width>k__BackingField", '<' is at 0 and '>' at 6, giving substring(1, 5) =
     * "Width".
     */
    private static ReflectedMember resolveBackingType(FieldMember member, ReflectedType reflectedType) {
        int bracket1Start = StringHelper.indexOf(member.getName(), '<');
        int bracket2Start = StringHelper.indexOf(member.getName(), '>');
        return reflectedType.getPropertyWithFlags(StringHelper.substring(member.getName(), bracket1Start + 1, bracket2Start - bracket1Start - 1), 54);
    }
}
