/*
 * Maps record type numbers to the encoder that writes that kind of record, and dispatches each
 * record to its encoder. The map is filled once, in the constructor, and each listed type number
 * has one entry.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;

class EncoderRegistry {

	protected HashDictionary<Long, Encoder> encoders = new HashDictionary<Long, Encoder>();

	public EncoderRegistry() {
		this.registerEncoders();
	}

	/**
	 * Returns null when the type has no entry; tryGetValue reports the found value through the
	 * one-element array.
	 */
	public Encoder getEncoder(long type) {
		Encoder[] temp = new Encoder[] { null };
		boolean result = encoders.tryGetValue(type, temp);
		Encoder encoder = temp[0];
		if (result) {
			return encoder;
		} else {
			return null;
		}
	}

	/**
	 * There is no null check, so a record whose type is not registered causes a
	 * NullPointerException here instead of being skipped.
	 */
	public void encode(BaseRecord record, BinaryWriter writer) {
		getEncoder(record.type).encode(record, writer);

	}

	/**
	 * Replaces the dictionary made by the field initializer, which runs before the constructor
	 * body, so the map holds only these entries.
	 */
	protected void registerEncoders() {
		encoders = new HashDictionary<Long, Encoder>();

		encoders.add(14L, new HeaderEncoder());
		encoders.add(1L, new PageEncoder());
		encoders.add(39L, new ReferenceEncoder());
		encoders.add(37L, new PlainEncoder());
		encoders.add(38L, new WrapperEncoder());
		encoders.add(43L, new ExtendedEncoder());
		encoders.add(84L, new LayerEncoder());
		encoders.add(108L, new StreamWriter());
		encoders.add(82L, new GroupEncoder());
		encoders.add(25L, new StyleEncoder());
		encoders.add(18L, new MarkerEncoder());
		encoders.add(22L, new NameWriter());
		encoders.add(24L, new ArrayWriter());
		encoders.add(17L, new LabelEncoder());
		encoders.add(19L, new NumberWriter());
		encoders.add(3L, new RunEncoder());
		encoders.add(4L, new TableEncoder());
		encoders.add(42L, new ShapeEncoder());
		encoders.add(36L, new FrameEncoder());
		encoders.add(35L, new DictionaryWriter());
		encoders.add(95L, new ImageEncoder());
		encoders.add(58L, new FloatEncoder());
		encoders.add(86L, new SheetEncoder());
		encoders.add(87L, new CellEncoder());
	}

}
