/*
 * Base for callable objects that does not support delegate combination, removal or invocation
 * lists, and compares objects by an optional string identity that falls back to equals.
 */
package com.aspose.python.barcode.internal.arrays;

public abstract class IdentifiedObject extends Delegate {
	@Override
	public final Delegate[] getInvocationList() {
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}
	
	@Override
	protected Delegate combineWith(Delegate value) {
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}
	
	@Override
	protected final Delegate removeWith(Delegate value) {
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	/**
	 * Null by default, which makes both identity checks fall back to equals.
	 */
	public String getIdentity() {
		return null;
	}

	public static boolean sameIdentity(IdentifiedObject fst, IdentifiedObject snd) {
		if (fst == null) {
			return snd == null;
		}
		
		String fstIdentity = fst.getIdentity();
		// The string comparison applies only when both identities are non-null; if either is null,
		// fst.equals(snd) decides.
		return fstIdentity != null && snd != null && snd.getIdentity() != null ? fstIdentity.equals(snd.getIdentity()) :
				fst.equals(snd);
	}
	
	public static boolean differentIdentity(IdentifiedObject fst, IdentifiedObject snd) {
		if (fst == null) {
			return snd != null;
		}
		
		String fstIdentity = fst.getIdentity();
		return fstIdentity != null && snd != null && snd.getIdentity() != null ? !fstIdentity.equals(snd.getIdentity()) :
				!fst.equals(snd);
	}
}
