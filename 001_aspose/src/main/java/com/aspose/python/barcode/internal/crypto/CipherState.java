/*
 * Value holder for the byte arrays of a cipher's state (key, IV, salt, nonce, buffer, tag, context
 * and block), with copying, equality and hashing over all eight. Copies are shallow because copyTo
 * assigns array references. A copy and its source therefore share the same arrays, and a write
 * into one array is seen through both objects.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.ValueField;
import com.aspose.python.barcode.internal.util3.TypedBase;
import java.util.Arrays;

@Immutable
public class CipherState extends TypedBase {

	@ValueField
	public byte[] key;
	@ValueField
	public byte[] iv;
	@ValueField
	public byte[] salt;

	@ValueField
	public byte[] nonce;
	@ValueField
	public byte[] buffer;
	@ValueField
	public byte[] tag;

	public byte[] context;
	public byte[] block;

	public void copyTo(CipherState other) {
		other.key = this.key;
		other.iv = this.iv;
		other.salt = this.salt;

		other.nonce = this.nonce;
		other.buffer = this.buffer;
		other.tag = this.tag;
		other.context = this.context;
		other.block = this.block;
	}

	public CipherState copy() {
		CipherState other = new CipherState();
		this.copyTo(other);
		return other;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean fieldsEqual(CipherState other) {
		return (TypeHelper.equalsOrSame(other.key, this.key) && TypeHelper.equalsOrSame(other.iv, this.iv)
				&& TypeHelper.equalsOrSame(other.salt, this.salt) && TypeHelper.equalsOrSame(other.nonce, this.nonce)
				&& TypeHelper.equalsOrSame(other.buffer, this.buffer)
				&& TypeHelper.equalsOrSame(other.tag, this.tag)
				&& TypeHelper.equalsOrSame(other.context, this.context)
				&& TypeHelper.equalsOrSame(other.block, this.block));
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument yields false before any field is compared.
		if (TypeHelper.isSameReference(null, obj)) {
			return false;
		}
		if (TypeHelper.isSameReference(this, obj)) {
			return true;
		}
		if (!(obj instanceof CipherState)) {
			return false;
		}
		return this.fieldsEqual((CipherState) obj);
	}

	public static boolean areEqual(CipherState l, CipherState r) {
		// l must not be null, because equals is called on it; a null r gives false.
		return l.equals(r);
	}

	@Override
	public int hashCode() {
		// Folds each array's content hash in field order with multiplier 31, and null arrays count
		// as 0; for example, with only key set and hashing to h, the result is h times 31 to the
		// seventh power, wrapping on int overflow.
		return 31 * (31 * (31 * (31 * (31 * (31 * (31 * ((key != null) ? Arrays.hashCode(key) : 0)
				+ ((iv != null) ? Arrays.hashCode(iv) : 0)) + ((salt != null) ? Arrays.hashCode(salt) : 0))
				+ ((nonce != null) ? Arrays.hashCode(nonce) : 0)) + ((buffer != null) ? Arrays.hashCode(buffer) : 0))
				+ ((tag != null) ? Arrays.hashCode(tag) : 0)) + ((context != null) ? Arrays.hashCode(context) : 0))
				+ ((block != null) ? Arrays.hashCode(block) : 0);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object other) {
		// Throws ClassCastException when other is not a CipherState.
		copyTo((CipherState) other);
	}
}
