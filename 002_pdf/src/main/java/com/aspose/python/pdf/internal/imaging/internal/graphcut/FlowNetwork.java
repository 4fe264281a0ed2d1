/*
 * Holds the state of a flow graph in flat parallel buffers: per-node integer and bit arrays sized
 * by width, and per-arc integer and float arrays sized by twice height. All of them come from
 * BufferUtils and go back to it when the object is disposed. Callers address nodes and arcs by
 * integer index through plain getters and setters, none of which checks the index here. writeTo
 * saves the whole state and readFrom rebuilds it; both walk the same buffers in the same order,
 * and each buffer is prefixed by its element count.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphcut;

import com.aspose.python.pdf.internal.imaging.internal.buffer.IBitSequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayAccess;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.graphics.DisposableBase;

public class FlowNetwork extends DisposableBase {

    /**
     * Three distinct negative label codes; none of them is used inside this class itself.
     */
    public static final int SOURCE_LABEL = -1;
    public static final int SINK_LABEL = -2;
    public static final int EMPTY_LABEL = -3;

    /**
     * Node count, which is the length of every per-node buffer.
     */
    private final int width;
    /**
     * Edge count; the per-arc buffers hold twice this many entries.
     */
    private final int height;

    /**
     * Per-node integer buffers, each of length width.
     */
    private final ISequence parentNodes;
    private final ISequence nodeLabels;
    private final ISequence nodeDistances;
    private final ISequence nodeFlags;
    private final ISequence nodeDepths;
    /**
     * Per-node bit buffers, each of length width.
     */
    private final IBitSequence nodeVisited;
    private final IBitSequence nodeActive;
    private final IBitSequence nodeMarked;
    /**
     * Per-arc buffers, each of length 2 * height, including both float capacity arrays.
     */
    private final FloatArrayAccess sourceCapacities;
    private final ISequence edgeParents;
    private final ISequence edgeNext;
    private final ISequence edgeTargets;
    private final FloatArrayAccess sinkCapacities;

    /**
     * Allocates every buffer. Parent, label and distance entries start at -1, flags and depths at
     * 0, and visited and active bits are cleared. Every arc link starts at -1 with zero
     * capacities. Example: width 4 and height 3 give four-entry node buffers and six-entry arc
     * buffers.
     */
    public FlowNetwork(int width, int height) {

        this.width = width;
        this.height = height;
        this.parentNodes = BufferUtils.createSequence(width);
        this.nodeLabels = BufferUtils.createSequence(width);
        this.nodeDistances = BufferUtils.createSequence(width);
        this.nodeFlags = BufferUtils.createSequence(width);
        this.nodeDepths = BufferUtils.createSequence(width);
        this.nodeVisited = BufferUtils.createBitSequence(width);
        this.nodeActive = BufferUtils.createBitSequence(width);
        this.nodeMarked = BufferUtils.createBitSequence(width);
        // every edge is stored in both directions
        int capaciry = height * 2;
        this.sourceCapacities = BufferUtils.createFloatArray(capaciry);
        this.edgeParents = BufferUtils.createSequence(capaciry);
        this.edgeNext = BufferUtils.createSequence(capaciry);
        this.edgeTargets = BufferUtils.createSequence(capaciry);
        this.sinkCapacities = BufferUtils.createFloatArray(capaciry);

        for (int index = 0; index < width; ++index) {
            this.parentNodes.set(index, -1);
            this.nodeLabels.set(index, -1);
            this.nodeDistances.set(index, -1);
            this.nodeFlags.set(index, 0);
            this.nodeDepths.set(index, 0);
            this.nodeVisited.set(index, false);
            this.nodeActive.set(index, false);
        }

        for (int index = 0; index < capaciry; ++index) {
            this.edgeParents.set(index, -1);
            this.edgeNext.set(index, -1);
            this.edgeTargets.set(index, -1);
            this.sourceCapacities.set(index, 0);
            this.sinkCapacities.set(index, 0);
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The width and height read first size the new buffers, so each later length prefix must equal
     * width for node buffers or 2 * height for arc buffers, or a read helper throws. If any read
     * fails, the finally block releases the freshly allocated buffers before the exception
     * propagates. On success the completed flag keeps them alive, and the caller then owns the
     * network and must dispose it.
     */
    public static FlowNetwork readFrom(BinaryReader reader) {

        int width = reader.readInt32();
        int height = reader.readInt32();
        FlowNetwork network = new FlowNetwork(width, height);
        boolean completed = false;
        try {
            // Same buffer order as writeTo; changing one side alone breaks round-tripping.
            readSequence(network.parentNodes, reader);
            readSequence(network.nodeLabels, reader);
            readSequence(network.nodeDistances, reader);
            readSequence(network.nodeFlags, reader);
            readSequence(network.nodeDepths, reader);
            readBitSequence(network.nodeVisited, reader);
            readBitSequence(network.nodeActive, reader);
            readBitSequence(network.nodeMarked, reader);
            readFloatArray(network.sourceCapacities, reader);
            readSequence(network.edgeParents, reader);
            readSequence(network.edgeNext, reader);
            readSequence(network.edgeTargets, reader);
            readFloatArray(network.sinkCapacities, reader);
            completed = true;
            return network;
        } finally {
            if (!completed) {
                network.releaseManagedResources();
            }
        }
    }

    /**
     * Writes width and height, then each buffer as a length prefix followed by its elements, in
     * the fixed order readFrom expects.
     */
    public final void writeTo(BinaryWriter writer) {

        writer.writeInt32(this.width);
        writer.writeInt32(this.height);
        writeSequence(this.parentNodes, writer);
        writeSequence(this.nodeLabels, writer);
        writeSequence(this.nodeDistances, writer);
        writeSequence(this.nodeFlags, writer);
        writeSequence(this.nodeDepths, writer);
        writeBitSequence(this.nodeVisited, writer);
        writeBitSequence(this.nodeActive, writer);
        writeBitSequence(this.nodeMarked, writer);
        writeFloatArray(this.sourceCapacities, writer);
        writeSequence(this.edgeParents, writer);
        writeSequence(this.edgeNext, writer);
        writeSequence(this.edgeTargets, writer);
        writeFloatArray(this.sinkCapacities, writer);
    }

    /**
     * Both capacity accessors index the per-arc float buffers, so valid indices run from 0 to 2 *
     * height - 1.
     */
    public final float getSourceCapacity(int cell) {
        return this.sourceCapacities.get(cell);
    }

    public final void setSourceCapacity(int cell, float value) {
        this.sourceCapacities.set(cell, value);
    }

    public final float getSinkCapacity(int cell) {
        return this.sinkCapacities.get(cell);
    }

    public final void setSinkCapacity(int cell, float value) {
        this.sinkCapacities.set(cell, value);
    }

    /**
     * Node accessors like this one index buffers of length width, and none checks the index here.
     */
    public final int getNodeLabel(int cell) {
        return this.nodeLabels.get(cell);
    }

    public final void setNodeLabel(int cell, int value) {
        this.nodeLabels.set(cell, value);
    }

    /**
     * Arc accessors index buffers of length 2 * height; -1 is what the constructor stores for an
     * unset target, next or parent link.
     */
    public final int getEdgeTarget(int arc) {
        return this.edgeTargets.get(arc);
    }

    public final void setEdgeTarget(int arc, int value) {
        this.edgeTargets.set(arc, value);
    }

    public final int getNodeDistance(int cell) {
        return this.nodeDistances.get(cell);
    }

    public final void setNodeDistance(int cell, int value) {
        this.nodeDistances.set(cell, value);
    }

    public final int getEdgeNext(int arc) {
        return this.edgeNext.get(arc);
    }

    public final void setEdgeNext(int arc, int value) {
        this.edgeNext.set(arc, value);
    }

    public final int getParentNode(int cell) {
        return this.parentNodes.get(cell);
    }

    public final void setParentNode(int cell, int value) {
        this.parentNodes.set(cell, value);
    }

    public final int getEdgeParent(int arc) {
        return this.edgeParents.get(arc);
    }

    public final void setEdgeParent(int arc, int value) {
        this.edgeParents.set(arc, value);
    }

    /**
     * Cleared for every node by the constructor and restored by readFrom.
     */
    public final boolean isNodeVisited(int cell) {
        return this.nodeVisited.get(cell);
    }

    public final void setNodeVisited(int cell, boolean value) {
        this.nodeVisited.set(cell, value);
    }

    public final int getNodeFlag(int cell) {
        return this.nodeFlags.get(cell);
    }

    public final void setNodeFlag(int cell, int value) {
        this.nodeFlags.set(cell, value);
    }

    public final int getNodeDepth(int cell) {
        return this.nodeDepths.get(cell);
    }

    public final void setNodeDepth(int cell, int value) {
        this.nodeDepths.set(cell, value);
    }

    public final boolean isNodeActive(int cell) {
        return this.nodeMarked.get(cell);
    }

    public final void setNodeActive(int cell, boolean value) {
        this.nodeMarked.set(cell, value);
    }

    public final boolean isNodeMarked(int cell) {
        return this.nodeActive.get(cell);
    }

    public final void setNodeMarked(int cell, boolean value) {
        this.nodeActive.set(cell, value);
    }

    /**
     * Returns each buffer to BufferUtils before the base class cleanup. readFrom also calls this
     * on a partly loaded network, where every buffer is allocated but only some are filled.
     */
    @Override
    protected void releaseManagedResources() {
        BufferUtils.release(this.parentNodes);
        BufferUtils.release(this.nodeLabels);
        BufferUtils.release(this.nodeDistances);
        BufferUtils.release(this.nodeFlags);
        BufferUtils.release(this.nodeDepths);
        BufferUtils.release(this.nodeVisited);
        BufferUtils.release(this.nodeActive);
        BufferUtils.release(this.nodeMarked);
        BufferUtils.release(this.sourceCapacities);
        BufferUtils.release(this.edgeParents);
        BufferUtils.release(this.edgeNext);
        BufferUtils.release(this.edgeTargets);
        BufferUtils.release(this.sinkCapacities);

        super.releaseManagedResources();
    }

    /**
     * Reads a 32-bit length prefix and rejects any value other than the buffer's own length; for
     * example, a node buffer of width 4 accepts only a prefix of 4. It then fills the buffer with
     * that many 32-bit integers.
     */
    private static void readSequence(ISequence seq, BinaryReader reader) {

        int length = reader.readInt32();
        if (length != seq.length()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}",
                    seq.length(),
                    length));
        }

        for (int index = 0; index < length; ++index) {
            seq.set(index, reader.readInt32());
        }
    }

    /**
     * Same length framing as readSequence, with one float per element.
     */
    private static void readFloatArray(FloatArrayAccess floatseq, BinaryReader reader) {

        int length = reader.readInt32();
        if (length != floatseq.length()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}",
                    floatseq.length(),
                    length));
        }

        for (int index = 0; index < length; ++index) {
            floatseq.set(index, reader.readFloat());
        }
    }

    /**
     * Same length framing, with one boolean per bit.
     */
    private static void readBitSequence(IBitSequence bitseq, BinaryReader reader) {

        int length = reader.readInt32();
        if (length != bitseq.length()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}",
                    bitseq.length(),
                    length));
        }

        for (int index = 0; index < length; ++index) {
            bitseq.set(index, reader.readBoolean());
        }
    }

    /**
     * Writes the length prefix first so readSequence can check it against the target buffer.
     */
    private static void writeSequence(ISequence seq, BinaryWriter writer) {

        int length = seq.length();
        writer.writeInt32(length);
        for (int index = 0; index < length; ++index) {
            writer.writeInt32(seq.get(index));
        }
    }

    /**
     * Float counterpart of writeSequence; its element writes must stay in step with readFloat in
     * readFloatArray.
     */
    private static void writeFloatArray(FloatArrayAccess floatseq, BinaryWriter writer) {

        int length = floatseq.length();
        writer.writeInt32(length);
        for (int index = 0; index < length; ++index) {
            writer.write(floatseq.get(index));
        }
    }

    /**
     * One boolean per bit, matching readBitSequence.
     */
    private static void writeBitSequence(IBitSequence bitseq, BinaryWriter writer) {

        int length = bitseq.length();
        writer.writeInt32(length);
        for (int index = 0; index < length; ++index) {
            writer.writeBoolean(bitseq.get(index));
        }
    }
}
