/*
 * Pairs one call-stack location with its session, the reflected method it names, and assert, deny
 * and permit-only permission sets. captureStack turns the current thread's stack trace into a list
 * of these frames, and each frame resolves its method by class and method name. Two notions of
 * equality coexist: equals and hashCode compare every field through equalsOrSame, while matches
 * and areEqual compare assembly and method by their text. copy and the clone methods give a
 * shallow copy that shares all field values.
 */
package com.aspose.python.barcode.internal.core;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.SessionState;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.reflect.MethodInfo;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 *  A stack frame with its app domain, method and permission sets.
 */
public class SecurityFrame extends TypedBase {
	
	/**
	 * Our current frame's appdomain.
	 */
	private SessionState appDomain = SessionState.getInstance();
	
	/**
	 * MethodInfo describing this method. 
	 */
	private MethodInfo method;
	
	/**
	 *   assert permissions for the method.
	 */
	private PermissionSet assertPermissions;
	
	
	/**
	 *  deny permissions for the method.
	 */
	private PermissionSet denyPermissions;

	/**
	 *  permitonly permissions for the method.
	 */
	private PermissionSet permitOnlyPermissions;
	
	/**
	 * Leaves method null, so getAssembly, matches and toString need a method assigned, for example
	 * through copyTo, before use.
	 */
	public SecurityFrame() {
		this.method = null;
        this.assertPermissions = new PermissionSet();
        this.denyPermissions = new PermissionSet();
        this.permitOnlyPermissions = new PermissionSet();
	}
	
	public SecurityFrame(StackTraceElement _element) {
		// The method is found by class name and method name alone; the element's file and line are
		// not kept.
		MethodInfo methodInfo = RuntimeType.getType(_element.getClassName()).getMethod(_element.getMethodName());
		this.method = methodInfo;
		this.assertPermissions = new PermissionSet();
		this.denyPermissions = new PermissionSet();
		this.permitOnlyPermissions = new PermissionSet();
		}
	
	public ResourceProvider getAssembly() {
		return this.method.getDeclaringType().getAssembly();
	}
	
	public SessionState getAppDomain() {
		return this.appDomain;
	}

	public MethodInfo getMethod() {
		return this.method;
	}
	
	public PermissionSet getAssertPermissions() {
		return this.assertPermissions;
	}
	
	public PermissionSet getDenyPermissions() {
		return this.denyPermissions;
	}
	
	public PermissionSet getPermitOnlyPermissions() {
		return this.permitOnlyPermissions;
	}

	/**
	 * True when any of the three sets is non-null; both constructors create all three.
	 */
	public boolean hasPermissions() {
        return this.assertPermissions != null || this.denyPermissions != null || this.permitOnlyPermissions != null;
	}
	
	/**
	 * Checks in order and stops at the first difference: the session by reference, then assembly
	 * and method by their toString text, then each permission set by equals. A set is compared
	 * only when this frame's own set is non-null, so a null set here matches anything, and
	 * swapping the two frames can change the answer.
	 */
	public boolean matches(SecurityFrame _otherSecurityFrame) {
		if (!TypeHelper.isSameReference(this.appDomain, _otherSecurityFrame.getAppDomain())) {
			return false;
		} else if (!StringHelper.equalsString(this.getAssembly().toString(), _otherSecurityFrame.getAssembly().toString())) {
			return false;
		} else if (!StringHelper.equalsString(this.getMethod().toString(), _otherSecurityFrame.getMethod().toString())) {
			return false;
		} else if (this.assertPermissions != null && !this.assertPermissions.equals(_otherSecurityFrame.getAssertPermissions())) {
			return false;
		} else if (this.denyPermissions != null && !this.denyPermissions.equals(_otherSecurityFrame.getDenyPermissions())) {
			return false;
		} else if (this.permitOnlyPermissions != null && !this.permitOnlyPermissions.equals(_otherSecurityFrame.getPermitOnlyPermissions())) {
			return false;
		} else {
			return true;
		}		
	}
	
	@Override
	public String toString() {
		MutableText sb = new MutableText();
		sb.appendFormat("Frame: {0}{1}", new Object[] { method, EnvironmentHelper.newLine });
		sb.appendFormat("\tAppDomain: {0}{1}", new Object[] { getAppDomain(), EnvironmentHelper.newLine });
		sb.appendFormat("\tAssembly: {0}{1}", new Object[] { getAssembly(), EnvironmentHelper.newLine });
		if (this.assertPermissions != null )
			sb.appendFormat("\tAssert: {0}{1}", new Object[] { this.assertPermissions, EnvironmentHelper.newLine });
		if (this.denyPermissions != null )
			sb.appendFormat("\tDeny: {0}{1}", new Object[] { this.denyPermissions, EnvironmentHelper.newLine });
		if (this.permitOnlyPermissions != null)
			sb.appendFormat("\tPermitOnly: {0}{1}", new Object[] { this.permitOnlyPermissions, EnvironmentHelper.newLine });
		return sb.toString();
	}
	
	/**
	 * Walks the whole trace from the top and stops early only at a null element; no entries are
	 * skipped, so the list also holds this method's own frame, and each element costs a method
	 * lookup.
	 */
	public static ObjectList captureStack(int _targetframes) {
		StackTraceElement[] _frames = Thread.currentThread().getStackTrace();
		ObjectList frameArray = new ObjectList();
		for (int i = 0; i < _frames.length; i++) {
			StackTraceElement _rawFrame = _frames[i];
			if (_rawFrame == null) {
				break;
			}
			
			frameArray.addItem(new SecurityFrame(_rawFrame));
		}
        return frameArray;
	}

	/**
	 * Copies references, not contents: afterwards both frames share the same MethodInfo and
	 * permission-set objects.
	 */
	public void copyTo(SecurityFrame _otherSecurityFrame) {
		_otherSecurityFrame.appDomain = this.appDomain;
		_otherSecurityFrame.method = this.method;
		_otherSecurityFrame.assertPermissions = this.assertPermissions;
		_otherSecurityFrame.denyPermissions = this.denyPermissions;
		_otherSecurityFrame.permitOnlyPermissions = this.permitOnlyPermissions;
	}

	/**
	 * copyTo replaces the default constructor's fresh permission sets with this frame's, so the
	 * result is shallow.
	 */
	public SecurityFrame copy() {
		SecurityFrame simpleCopy = new SecurityFrame();
		this.copyTo(simpleCopy);
		return simpleCopy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	/**
	 * Used by equals; unlike matches it compares the method object itself rather than its text,
	 * and treats both frames alike.
	 */
	private boolean sameAs(SecurityFrame other) {
		return TypeHelper.equalsOrSame(other.appDomain, this.appDomain) && TypeHelper.equalsOrSame(other.method, this.method) && TypeHelper.equalsOrSame(other.assertPermissions, this.assertPermissions) && TypeHelper.equalsOrSame(other.denyPermissions, this.denyPermissions) && TypeHelper.equalsOrSame(other.permitOnlyPermissions, this.permitOnlyPermissions);
	}

	@Override
	public boolean equals(Object _object) {
		if (TypeHelper.isSameReference(null, _object)) {
			return false;
		} else if (TypeHelper.isSameReference(this, _object)){
			return true;
		} else if (!(_object instanceof SecurityFrame)) {
			return false;
		} else {
			return sameAs((SecurityFrame)_object);
		} 
	}

	/**
	 * Delegates to matches, not equals, so it can return true for frames that equals tells apart;
	 * left must be non-null.
	 */
	public static boolean areEqual(SecurityFrame left, SecurityFrame right) {
		return left.matches(right);
	}

	/**
	 * Folds the five fields with multiplier 31, using 0 for null; with field hashes 1, 2, 3, 4, 5
	 * the steps give 1, 33, 1026, 31810 and finally 986115.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		result = prime * result + ((this.appDomain == null) ? 0 : this.appDomain.hashCode());
		result = prime * result + ((this.method == null) ? 0 : this.method.hashCode());
		result = prime * result + ((this.assertPermissions == null) ? 0 : this.assertPermissions.hashCode());
		result = prime * result + ((this.denyPermissions == null) ? 0 : this.denyPermissions.hashCode());
		result = prime * result + ((this.permitOnlyPermissions == null) ? 0 : this.permitOnlyPermissions.hashCode());
		return result;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object to) {
		copyTo((SecurityFrame)to);
	}
}
