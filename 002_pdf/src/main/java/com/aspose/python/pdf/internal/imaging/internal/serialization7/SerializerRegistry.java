/*
 * Keeps one process-wide map from reflected types to ObjectSerializer instances. The static
 * initializer fills it once through three default registration helpers, and register adds to it.
 * getSerializer resolves a type in stages: it first redirects some types to another type and
 * recurses, then reads the map, and finally builds and caches array serializers for generic types
 * or StreamList-backed serializers for root interface types. AsyncSerializer and AsyncDeserializer
 * are the delegate types that DelegateSerializer wraps. Each can also run its operation as a task
 * through AsyncRunner and collect the outcome with awaitResult.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization7;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.memory.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ConstructorMember;
import com.aspose.python.pdf.internal.imaging.internal.serialization8.BasicTypeSerializers;
import com.aspose.python.pdf.internal.imaging.internal.serialization8.GraphicsTypeSerializers;
import com.aspose.python.pdf.internal.imaging.internal.serialization8.TypeSerializers;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.ArraySerializer;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.DelegateSerializer;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.StreamList;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SerializerRegistry {
	// Shared by all callers; entries added by register, and those getSerializer builds on demand,
	// stay for the life of the class. It is declared above the static block because static
	// initializers run in text order, so registerDefaults would otherwise find the field still
	// null.
	private final static Dictionary<ReflectedType, ObjectSerializer> serializers = new Dictionary<ReflectedType, ObjectSerializer>();
	static {
		registerDefaults();
	}
	
	// Only static members are used, so no instance is created.
	private SerializerRegistry() {}
	
	/**
	 * Registers type serializer in serializer registry.
	 * @param type The type to register.
	 * @param serializer The type serializer.
	 */
	public static <T> void register(Class<T> type, ObjectSerializer serializer) {
		// The key is the ReflectedType that TypeChecks.typeOf gives for the class, the same kind
		// of key getSerializer looks up.
		ReflectedType reflectedType = TypeChecks.typeOf(type);
		serializers.put(reflectedType, serializer);
	}

	/**
	 * Registers type serializer in serializer registry.
	 * @param type The type to register.
	 * @param serializeOperation The asynchronous serialize operation.
	 * @param deserializeOperation The asynchronous deserialize operation.
	 */
    public static <T> void register(Class<T> type, AsyncSerializer serializeOperation, AsyncDeserializer deserializeOperation) {
		// Wrapping the pair in a DelegateSerializer lets delegate-based and object-based
		// serializers share the same map.
		register(type, new DelegateSerializer(serializeOperation, deserializeOperation));
	}

	/**
	 * Gets the serializer for specified type
	 */
	public static ObjectSerializer getSerializer(ReflectedType type) {
		// Types reporting isSubclassOfObject are served by the serializer of the type
		// EnumBase.getUnderlyingType returns for their class, found by a recursive call; nothing
		// is cached under the original type.
		if (type.isSubclassOfObject()) {
			return getSerializer(TypeChecks.typeOf(EnumBase.getUnderlyingType(type.getClassObject())));
		}
		
		// Types assignable to MemberVisitor are resolved through their base type, one recursive
		// step per level, until a base type is no longer assignable and the later branches apply.
		if (DefaultValue.isAssignable(type, TypeChecks.typeOf(MemberVisitor.class))) {
			return getSerializer(type.getBaseType());
		}
		
		ObjectSerializer result = serializers.get(type);
		if (result != null) {
			return result;
		}
		
		// A generic type with no map entry gets a new ArraySerializer, stored so that later
		// lookups of the same type take the map branch above.
		if (type.isGenericType()) {
			result = createArraySerializer(type);
			
			serializers.put(type, result);
			return result;
		}
		
		if (type.isInterface()) {
			// Only interfaces that ObjectTypes.isRootType accepts get a serializer here; any other
			// interface ends in an exception.
			if (ObjectTypes.isRootType(type)) {
				// Root types are stored through the static StreamList serialize/deserialize methods
				result = createDelegateSerializer(type);
				serializers.put(type, result);
				return result;
			}
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Error during serialization. Please contact the developers.");
		}
		
		// Reached for a non-generic, non-interface type with no map entry; the message includes
		// the type.
		throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("There is no registered object serializers for the type \"{0}\" in serializer factory.", new Object[]{type}));
	}

    // Called only from the static initializer, so these registrations are present before any
    // lookup runs.
    private static void registerDefaults() {
        TypeSerializers.registerSerializers();
		BasicTypeSerializers.registerBasicTypes();
        GraphicsTypeSerializers.registerGraphicsTypes();
	}
	
	private static ObjectSerializer createArraySerializer(ReflectedType type) {
		return new ArraySerializer(type);
	}
	
	private static ObjectSerializer createDelegateSerializer(ReflectedType type) {
		// Builds the closed StreamList type from the first generic argument of the interface, so
		// the looked-up methods match its element type.
		ReflectedType streamListType = TypeChecks.typeOf(StreamList.class).makeGenericType(new ReflectedType[]{type.getGenericArguments()[0]});
        // The methods are looked up once, when this serializer is created, and reused on every
        // call.
        final ConstructorMember[] serializeMethod = new ConstructorMember[]{streamListType.getMethodWithFlags("Serialize", 24)};
        final ConstructorMember[] deserializeMethod = new ConstructorMember[]{streamListType.getMethodWithFlags("Deserialize", 24)};
		return new DelegateSerializer(
		  new AsyncSerializer() {
			  @Override
			  public void serialize(Object value, BinaryWriter writer) {
				  // The target is null, and the value and writer travel as the argument array.
				  serializeMethod[0].invoke(null, 0, null, new Object[] { value, writer }, null);
			  }
		  },
		  new AsyncDeserializer() {
			  @Override
			  public Object deserialize(BinaryReader reader) {
				  // Whatever the invoked method returns becomes the deserialized value.
				  return deserializeMethod[0].invoke(null, 0, null, new Object[] { reader }, null);
			  }
		  }
	    );
	}
	
	/** Asynchronous serialize operation entry point. */
    public static abstract class AsyncSerializer extends Delegate {
		/**
		 * Serialized object value using specified binary writer
		 * @param value The value to serialize
		 * @param writer The binary writer
		 */
		public abstract void serialize(Object value, BinaryWriter writer);

        /**
         * Runs serialize on the given value and writer inside an AsyncTask started by AsyncRunner,
         * which also receives the callback and state. Pass the returned AsyncResult to awaitResult
         * to wait for completion.
         */
        public final AsyncResult serializeAsync(final Object value, final BinaryWriter writer,
                AsyncCallback callback, Object asyncState) {
            return AsyncRunner.start(new AsyncTask<Object>(this, callback, asyncState) {
                @Override
                public void run() {
                    AsyncSerializer.this.serialize(value, writer);
                }
            });
        }

        /**
         * Hands the result and this delegate to AsyncRunner.awaitResult; nothing is returned
         * because serialize produces no value.
         */
        public final void awaitResult(AsyncResult result) {
            AsyncRunner.awaitResult(this, result);
        }
    }
	
	/** Asynchronous deserialize operation entry point. */
    public static abstract class AsyncDeserializer extends Delegate {
		/**
		 * Deserializes object using specified binary reader
		 * @param reader The binary reader
		 * @return the deserialized value
		 */
		public abstract Object deserialize(BinaryReader reader);

        /**
         * Works like serializeAsync, except the task stores the value returned by deserialize with
         * pushResult so that awaitResult can hand it back.
         */
        public final AsyncResult deserializeAsync(final BinaryReader reader,
                AsyncCallback callback, Object asyncState) {
            return AsyncRunner.start(new AsyncTask<Object>(this, callback, asyncState) {
                @Override
                public void run() {
                    AsyncDeserializer.this.pushResult(AsyncDeserializer.this.deserialize(reader));
                }
            });
        }

        /**
         * Waits through AsyncRunner.awaitResult, then returns the value the task stored with
         * pushResult, read back with peekResult.
         */
        public final Object awaitResult(AsyncResult result) {
            AsyncRunner.awaitResult(this, result);
            return TypeChecks.cast(peekResult(), Object.class);
        }
    }
}
