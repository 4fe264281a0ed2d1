package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.constants.PathFlags;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing3.Attributes;
import com.aspose.python.pdf.internal.units.Bits;
import com.aspose.python.pdf.internal.drawing3.NibblePair;
import com.aspose.python.pdf.internal.drawing3.Patch;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Codec for the EMF+ path record body.
 */
public final class PathRecordCodec {

	private PathRecordCodec() {
	}

	/**
	 * Reads the path record body from the specified reader.
	 *
	 * @param reader   the source reader
	 * @param isEngine whether to skip to the next 4 byte boundary after the vertex types
	 * @param inSize   the total payload size available to read
	 * @return the decoded path
	 */
	public static Patch readPath(BinaryReader reader, boolean isEngine, int inSize) {
		final Patch path = new Patch();
		path.setPair(ObjectIdCodec.readObjectId(reader));
		final int vertices = reader.readInt32();
		final short flags = reader.readInt16();
		path.setFlag(flags);
		reader.readInt16();

		long readSize = Integer.SIZE / 8 * 3; // object id 4 + vertex count 4 + flags 2 + pad 2
		if (vertices < 0) {
			return path;
		}

		if ((flags & ~0x1a) > 0) {
			Preconditions.log(StringHelper.concat(new String[]{"Damage EmfPlusPath flags = ", EnumBase.getName(PathFlags.class, flags)}));
		}
		final PointF[] points;
		if ((flags & 0x800) > 0) {
			readSize += (long) (Short.SIZE / 8) * vertices;
			if (readSize > inSize) {
				return path;
			}

			points = PointDeltaCodec.readDeltaPoints(vertices, reader);
		} else if ((flags & 0x4000) > 0) {
			readSize += (long) (Short.SIZE / 8 * 2) * vertices;
			if (readSize > inSize) {
				return path;
			}

			points = PointCodec2.readPoints(vertices, reader);
		} else {
			readSize += (long) (Float.SIZE / 8 * 2) * vertices;
			if (readSize > inSize) {
				return path;
			}

			points = PointCodec.readPoints(vertices, reader);
		}

		path.setPoints(points);

		final Bits[] vertexTypes;
		if ((flags & 0x1000) > 0) {
			final Attributes[] vertexTypes2 = new Attributes[vertices];
			for (int i = 0; i < vertexTypes2.length; i++) {
				final Attributes abtVal = new Attributes();
				abtVal.setFlags(reader.readByte() & 0xff);
				vertexTypes2[i] = abtVal;
			}

			vertexTypes = vertexTypes2;
		} else {
			final NibblePair[] vertexTypes1 = new NibblePair[vertices];
			for (int i = 0; i < vertexTypes1.length; i++) {
				final NibblePair byteValue = new NibblePair();
				byteValue.setValue(reader.readByte() & 0xff);
				vertexTypes1[i] = byteValue;
			}

			vertexTypes = vertexTypes1;
		}

		if (isEngine) {
			final int tail = (int) (reader.getBaseStream().getPosition() % 4L);
			if (tail > 0) {
				reader.getBaseStream().seek(4L - tail, 1);
			}
		}

		path.setVertices(vertexTypes);
		return path;
	}

	/**
	 * Gets the byte size of the path record body that writePath writes, without the padding
	 * isEngine adds: the size prefix that readPath's inSize is read from.
	 *
	 * @param path the path to measure
	 * @return the size in bytes
	 */
	public static int getDataSize(Patch path) {
		final int count = path.getPoints().length;
		final short flags = path.getFlag();
		final int pointSize = (flags & 0x800) > 0 ? Short.SIZE / 8 : (flags & 0x4000) > 0 ? Short.SIZE / 8 * 2 : Float.SIZE / 8 * 2;
		return Integer.SIZE / 8 * 3 + (pointSize + 1) * count;
	}

	/**
	 * Writes the path record body to the specified writer.
	 *
	 * @param path     the path to write
	 * @param writer   the target writer
	 * @param isEngine whether to pad to the next 4 byte boundary after the vertex types
	 */
	public static void writePath(Patch path, BinaryWriter writer, boolean isEngine) {
		ObjectIdCodec.writeObjectId(path.getPair(), writer);
		writer.writeInt32(path.getPoints().length);
		writer.writeInt16(path.getFlag());
		writer.writeInt16((short) 0);
		final short flagValue = path.getFlag();

		if ((flagValue & ~0x1a) > 0) {
			Preconditions.log(StringHelper.concat(new String[]{"Damage EmfPlusPath flags = ", EnumBase.getName(PathFlags.class, flagValue)}));
		}

		if ((flagValue & 0x800) > 0) {
			PointDeltaCodec.writeDeltaPoints(path.getPoints(), writer);
		} else if ((flagValue & 0x4000) > 0) {
			PointCodec2.writePoints(path.getPoints(), writer);
		} else {
			PointCodec.writePoints(path.getPoints(), writer);
		}

		if ((flagValue & 0x1000) > 0) {
			final Attributes[] vertexTypes1 = TypeChecks.cast(path.getVertices(), Attributes[].class);
			for (final Attributes b : vertexTypes1) {
				writer.writeByte((byte) b.getFlags());
			}
		} else {
			final NibblePair[] vertexTypes = TypeChecks.cast(path.getVertices(), NibblePair[].class);
			for (final NibblePair b : vertexTypes) {
				writer.writeByte((byte) b.getValue());
			}
		}

		if (isEngine) {
			final int tail = (int) (writer.getBaseStream().getPosition() % 4L);
			if (tail > 0) {
				writer.write(new byte[4 - tail]);
			}
		}
	}
}
