package com.aspose.python.pdf.internal.imaging.internal.streamserialization;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;

/**
 * Value accessor reads and writes object values specified by scope and offset
 */
public class ValueAccessor {
	/**
	 * Reads and writes share this reader's base stream, and both put the stream position back
	 * afterwards.
	 */
	private final BinaryReader stream;
	
	// Object value offset
	private long position;
	
	// Declared value type
	private ReflectedType valueType;
	
	/**
	 * Receives the value's new offset after each write, since every write moves the value.
	 */
	private Action<Long> onWritten;
	
	/**
	 * Initializes a new instance of the ValueAccessor class
	 * @param stream The stream
	 */
	public ValueAccessor(BinaryReader stream) {
		this.stream = stream;
	}
	
	/**
	 * Gets the stored value
	 */
	public final Object getValue() {
		return readValue();
	}
	
	/**
	 * Sets the stored value
	 * @param value The value to set
	 */
	public final void setValue(Object value) {
		writeValue(value);
	}

    /**
     * Sets the target.
     */
	public final void setTarget(long offset, ReflectedType type) {
		this.position = offset;
		
		// A null type keeps the previously declared one
		if (type != null) {
			this.valueType = type;
		}
	}

    /**
     * Sets the on write callback.
     */
	public final void setWriteCallback(Action<Long> callback) {
		this.onWritten = callback;
	}
	
	/**
	 * Reads the value at the stored offset
	 */
	private Object readValue() {
		// With no declared type yet, there is nothing to read, so null is returned.
		if (valueType == null) {
			return null;
		}
		
		ByteStream cacheStream = stream.getBaseStream();
		long position = cacheStream.getPosition();
		cacheStream.setPosition(this.position);
		Object result = ObjectTypes.readObject(valueType, stream);
		cacheStream.setPosition(position);
		return result;
	}
	
	/**
	 * Writes the value into specified scope at the end of stream
	 * @param value The value to write
	 */
	private void writeValue(Object value) {
		if (valueType == null) {
			throw new NullReferenceException("Declared value type is not defined.");
		}
		
		ByteStream cacheStream = stream.getBaseStream();
		long position = cacheStream.getPosition();
		// Move stream at the end of it:
		cacheStream.setPosition(cacheStream.getLength());
		this.position = cacheStream.getPosition();
		ObjectTypes.writeObject(value, this.valueType, new BinaryWriter(cacheStream));
		cacheStream.setPosition(position);
		
		if (this.onWritten != null) {
			// Called after the position is restored, with the offset where the value now lives.
			this.onWritten.invoke(this.position);
		}
	}
}
