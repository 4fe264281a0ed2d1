/*
 * SHA-1 digest that forwards block processing, hash computation and reset to a Sha1Core, setting
 * the inherited state to 1 while data is fed and back to 0 once the hash is computed.
 */
package com.aspose.python.barcode.internal.crypto;

public final class Sha1 extends Sha1Base {

	private Sha1Core core;

	public Sha1() {
		core = new Sha1Core();
	}

	@Override
	protected void setFinalized(boolean value) {
		super.setFinalized(value);
	}

	@Override
	protected void processBlock(byte[] inputBuffer, int inputOffset, int inputLength) {
		state = 1;
		core.processBlock(inputBuffer, inputOffset, inputLength);
	}

	@Override
	protected byte[] computeHash() {
		state = 0;
		return core.computeHash();
	}

	@Override
	public void reset() {
		// Only the core is reset, so state keeps its current value.
		core.reset();
	}

}
