/*
 * Stores entries in a block of ints taken from a MemoryScope, two ints per entry, and exposes them
 * through typed and Object-typed get/set pairs for the ArrayLike interface. Each read builds a
 * fresh BackedEntry from the packed ints. Later edits to the kind or value of that object
 * therefore stay local, while setExtra is written through to the block. copyRange moves whole
 * entries between buffers, and disposal releases the block.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.processing.Entry;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;

// Each entry takes two ints: kind and value packed together, then the extra field.
public class EntryBuffer extends DisposableBase implements ArrayLike
{
	/**
	 * Number of entries; the backing block holds twice this many ints.
	 */
	private final long index;
	private final BlockUtil buffer;

	public EntryBuffer(long index, MemoryScope scope)
	{
		this.index = index;
		this.buffer = scope.allocateIntCollection(index * 2);
	}

    @Override
    public final int asInt() {
        return (int) index;
     }

    @Override
    public final long asLong()
    {
        return index;
    }


	public final Entry getEntry2(int i)
	{
		int kind = buffer.getInt((int)(i * 2));
		int extra = buffer.getInt((int)(i * 2 + 1));

		// The value is cast back to short, so stored values from 0x8000 up read back as negative
		// numbers.
		return new BackedEntry((byte)((kind >> 16) & 0xFF), (short)(kind & 0xFFFF), extra, buffer, i);
	}

	public final void setEntry(int i, Entry obj)
	{
		// Kind lands in bits 16 to 23 and value in bits 0 to 15, so kind 3 with value 0x1234 packs
		// to 0x00031234; the masks drop any higher bits of either input.
		buffer.setInt((int)(i * 2), (obj.getKind() & 0xFF) << 16 | obj.getValue() & 0xFFFF);
		buffer.setInt((int)(i * 2 + 1), obj.getExtra());
	}

	public final Entry getEntry(long i)
	{
		int kind = buffer.getInt(i * 2);
		int extra = buffer.getInt(i * 2 + 1);

		return new BackedEntry((byte)((kind >> 16) & 0xFF), (short)(kind & 0xFFFF), extra, buffer, i);
	}

	public final void setEntry(long i, Entry obj)
	{
		buffer.setInt(i * 2, (obj.getKind() & 0xFF) << 16 | obj.getValue() & 0xFFFF);
		buffer.setInt(i * 2 + 1, obj.getExtra());
	}

    @Override
    public boolean isFlat() {
        return false;
    }

    @Override
    public Object unwrap() {
        return this;
    }

    @Override
    public ArrayBase getOwner()
	{
		return null;
	}

	public static void copyRange(EntryBuffer from, long fromIndex, EntryBuffer to, long toIndex, long count)
	{
		// Offsets and count are doubled so the copy stays aligned to whole entries.
		BlockUtil.copy(from.buffer, fromIndex * 2, to.buffer, toIndex * 2, count * 2);
	}

	@Override
	protected void releaseManagedResources()
	{
		// The block is disposed before the base class finishes its own release.
		buffer.dispose();
		super.releaseManagedResources();
	}

	@Override
	public void setEntry(long index, Object value) {
		setEntry(index, (Entry)value);
	}

	@Override
	public void setEntry(int index, Object value) {
		setEntry(index, (Entry)value);
	}

	@Override
	public Object getEntry2(long index) {
		return getEntry(index);
	}

	@Override
	public Object getEntry(int index) {
		// Delegates to the Entry-returning getEntry2(int) above.
		return getEntry2(index);
	}

	// Writes changes of the extra field back to the shared buffer.
	private static class BackedEntry extends Entry
	{
		private final ISequence buffer;
		private final long index;

		public BackedEntry(byte kind, short value, int extra, ISequence buffer, long index)
		{
			super(kind, value, extra);
			this.buffer = buffer;
			this.index = index;
		}

		@Override
		public int getExtra()
		{
			return super.getExtra();
		}

		@Override
		public void setExtra(int value)
		{
			// The parent's copy is updated first, then slot 2*index+1 in the shared block, so the
			// two stay equal.
			super.setExtra(value);
			buffer.setInt(index * 2 + 1, value);
		}
	}
}
