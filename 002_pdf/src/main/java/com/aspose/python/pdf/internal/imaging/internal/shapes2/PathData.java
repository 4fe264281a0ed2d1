package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Path points are stored column-wise. Each point has one type byte whose bits say which of the x,
 * y, weight and segment arrays hold a value for it. A missing value takes no slot.
 */
public class PathData
{
    /**
     * Maps the path points to the indexes of their stored values.
     */
    public static class PathIndexMap
    {

        private PathData pathData;
        private int[] xIndexes;
        private int[] yIndexes;
        private int[] weightIndexes;
        private int[] segmentIndexes;

        /**
         * Initializes a new instance of the PathIndexMap class.
         * 
         * @param pathData The source path data.
         */
        public PathIndexMap(PathData pathData)
        {
            this.pathData = pathData;
            // All four maps are as long as the point count; -1 marks a point with no value in that
            // array.
            this.xIndexes = new int[pathData.pointTypes.length];
            this.yIndexes = new int[pathData.pointTypes.length];
            this.weightIndexes = new int[pathData.pointTypes.length];
            this.segmentIndexes = new int[pathData.pointTypes.length];
            int xCount = 0;
            int yCount = 0;
            int weightCount = 0;
            int segmentCount = 0;
            for (int i = 0; i < pathData.pointTypes.length; i++)
            {
                byte pointType = pathData.pointTypes[i];
                // Bit 1 marks a stored x, 2 a y, 4 a weight and 8 a segment. A point's index into
                // each array is the number of earlier points with the same bit. Example: types 1,
                // 3, 2 give x indexes 0, 1, -1 and y indexes -1, 0, 1.
                if ((pointType & 0xFF & 1) == 1)
                {
                    this.xIndexes[i] = xCount;
                    xCount++;
                }
                else
                {
                    this.xIndexes[i] = -1;
                }

                if ((pointType & 0xFF & 2) == 2)
                {
                    this.yIndexes[i] = yCount;
                    yCount++;
                }
                else
                {
                    this.yIndexes[i] = -1;
                }

                if ((pointType & 0xFF & 4) == 4)
                {
                    this.weightIndexes[i] = weightCount;
                    weightCount++;
                }
                else
                {
                    this.weightIndexes[i] = -1;
                }

                if ((pointType & 0xFF & 8) == 8)
                {
                    this.segmentIndexes[i] = segmentCount;
                    segmentCount++;
                }
                else
                {
                    this.segmentIndexes[i] = -1;
                }
            }
        }

        /**
         * Gets the number of elements contained in the {@link PathData#pointTypes} array.
         */
        public int getCount()
        {
            return pathData.pointTypes.length;
        }

        /**
         * Gets the X coordinate at specified index from described path data.
         * 
         * @param index The zero-based index of the path point.
         * @return The x-coordinate of the path point specified by index.
         */
        public float getX(int index)
        {
            // A point without a stored x, y or weight reads as 0, and a missing segment as null.
            if (this.xIndexes[index] == -1)
            {
                return 0;
            }

            return pathData.xCoords[this.xIndexes[index]];
        }

        /**
         * Gets the Y coordinate at specified index from described path data.
         * 
         * @param index The zero-based index of the path point.
         * @return The y-coordinate of the path point specified by index.
         */
        public float getY(int index)
        {
            if (this.yIndexes[index] == -1)
            {
                return 0;
            }

            return pathData.yCoords[this.yIndexes[index]];
        }

        /**
         * Gets the weight at specified index from described path data.
         * 
         * @param index The zero-based index of the path point.
         * @return The weight of the path point specified by index.
         */
        public float getWeight(int index)
        {
            if (this.weightIndexes[index] == -1)
            {
                return 0;
            }

            return pathData.weights[this.weightIndexes[index]];
        }

        /**
         * Gets the segment at specified index from described path data.
         * 
         * @param index The zero-based index of the path point.
         * @return The segment of the path point specified by index.
         */
        public PathSegment getSegment(int index)
        {
            if (this.segmentIndexes[index] == -1)
            {
                return null;
            }

            return pathData.segments[this.segmentIndexes[index]];
        }
    }

    /**
     * A segment of the path with its point count, weight count and flags.
     */
    public static class PathSegment
    {
        /**
         * Both counts start at 1 and the flags at 0.
         */
        private int pointCount = 1;
        private int weightCount = 1;
        private int flags;

        /**
         * Initializes a new instance of the PathSegment class.
         */
        public PathSegment()
        {
        }

        public int getPointCount()
        {
            return this.pointCount;
        }

        public void setPointCount(int value)
        {
            this.pointCount = value;
        }

        public int getWeightCount()
        {
            return this.weightCount;
        }

        public void setWeightCount(int value)
        {
            this.weightCount = value;
        }

        public int getFlags()
        {
            return this.flags;
        }

        public void setFlags(int value)
        {
            this.flags = value;
        }

    }

    private float[] xCoords;
    private float[] yCoords;
    private float[] weights;
    private byte[] pointTypes;
    private PathSegment[] segments;

    /**
     * Initializes a new instance of the PathData class.
     */
    public PathData()
    {
    }

    /**
     * Each array keeps the order in which the builder received its values.
     */
    private PathData(PathData.PathBuilder builder)
    {
        this.xCoords = builder.getXCoords().toArray();
        this.yCoords = builder.getYCoords().toArray();
        this.weights = builder.getWeights().toArray();
        this.segments = builder.getSegments().toArray(new PathData.PathSegment[0]);
        this.pointTypes = builder.getPointTypes().toArray();
    }

    /**
     * A null array is written as length 0 with no values.
     */
    private static void writeFloatArray(float[] array, BinaryWriter writer)
    {
        if (array != null)
        {
            writer.writeInt32(array.length);
            for (float val : array)
            {
                writer.write(val);
            }
        }
        else
        {
            writer.writeInt32(0);
        }
    }

    /**
     * The one-element array carries the result back to the caller. A length of 0 yields null, so
     * an empty array comes back as null.
     */
    private static void readFloatArray(float[][] array, BinaryReader reader)
    {
        array[0] = null;

        int len = reader.readInt32();
        if (len == 0)
        {
            return;
        }

        array[0] = new float[len];
        for (int i = 0; i < len; i++)
        {
            array[0][i] = reader.readFloat();
        }
    }

    /**
     * Layout: the x, y and weight arrays, each an Int32 count followed by floats. Then the segment
     * count and three Int32 per segment (point count, weight count, flags). Then the point-type
     * count and the raw bytes. read consumes the fields in exactly this order.
     */
    public void write(ByteStream stream)
    {
        BinaryWriter writer = new BinaryWriter(stream);
        writeFloatArray(this.xCoords, writer);
        writeFloatArray(this.yCoords, writer);
        writeFloatArray(this.weights, writer);

        if (segments != null)
        {
            writer.writeInt32(segments.length);
            for (PathSegment segment : segments)
            {
                writer.writeInt32(segment.getPointCount());
                writer.writeInt32(segment.getWeightCount());
                writer.writeInt32(segment.getFlags());
            }
        }
        else
        {
            writer.writeInt32(0);
        }

        if (pointTypes != null)
        {
            writer.writeInt32(pointTypes.length);
            writer.write(pointTypes);
        }
        else
        {
            writer.writeInt32(0);
        }
    }

    /**
     * Gets a value indicating whether this instance is empty.
     */
    public boolean isEmpty()
    {
        // Only the point types decide emptiness; coordinates may be present while this is still
        // true.
        return pointTypes == null;
    }

    public void read(ByteStream stream)
    {
        BinaryReader reader = new BinaryReader(stream);

        float[][] array = { this.xCoords };
        readFloatArray(array, reader);
        this.xCoords = array[0];

        array[0] = this.yCoords;
        readFloatArray(array, reader);
        this.yCoords = array[0];

        array[0] = this.weights;
        readFloatArray(array, reader);
        this.weights = array[0];

        // A zero count leaves the current segments as they were. The same holds for point types
        // below.
        int len = reader.readInt32();
        if (len != 0)
        {
            segments = new PathSegment[len];
            for (int i = 0; i < len; i++)
            {
                PathSegment segment = new PathSegment();
                segment.setPointCount(reader.readInt32());
                segment.setWeightCount(reader.readInt32());
                segment.setFlags(reader.readInt32());
                segments[i] = segment;
            }
        }

        len = reader.readInt32();
        if (len != 0)
        {
            pointTypes = reader.readBytes(len);
        }
    }

    public static class PathBuilder
    {
        private FloatList xCoords;
        private FloatList yCoords;
        private FloatList weights;
        private ByteArrayBuffer pointTypes;
        private ObjectList<PathData.PathSegment> segments;

        /**
         * Initializes a new instance of the PathBuilder class.
         */
        public PathBuilder()
        {
            this.xCoords = new FloatList();
            this.yCoords = new FloatList();
            this.weights = new FloatList();
            this.segments = new ObjectList<PathData.PathSegment>();
            this.pointTypes = new ByteArrayBuffer();
        }

        /**
         * Gets the list of all segments.
         */
        public ObjectList<PathData.PathSegment> getSegments()
        {
            return segments;
        }

        /**
         * Gets the collection of X coordinates.
         */
        public FloatList getXCoords()
        {
            return xCoords;
        }

        /**
         * Gets the collection of Y coordinates.
         */
        public FloatList getYCoords()
        {
            return yCoords;
        }

        /**
         * Gets the collection of weights.
         */
        public FloatList getWeights()
        {
            return weights;
        }

        /**
         * Gets the collection of point types.
         */
        public ByteArrayBuffer getPointTypes()
        {
            return pointTypes;
        }

        public void add(float xCoord)
        {
            // A bare x with no y, weight or segment.
            this.add(null, xCoord, 0, 0);
        }

        public void add(PathData.PathSegment segment, float xCoord, float yCoord, float weight)
        {
            // Only the values that are set get stored, and the type byte records which ones.
            // x, y and weight count when non-zero, and a segment when non-null.
            // Example: add(null, 5, 0, 2) stores x 5 and weight 2, giving type 5.
            byte type = 0;
            if (xCoord != 0)
            {
                xCoords.add(xCoord);
                type |= 1;
            }

            if (yCoord != 0)
            {
                yCoords.add(yCoord);
                type |= 2;
            }

            if (weight != 0)
            {
                weights.add(weight);
                type |= 4;
            }

            if (segment != null)
            {
                segments.add(segment);
                type |= 8;
            }

            // Exactly one type byte per call, even when nothing else was stored (type 0).
            pointTypes.add(type);
        }

        /**
         * Builds the path data.
         * 
         * @return The path data.
         */
        public PathData build()
        {
            return new PathData(this);
        }
    }
}
