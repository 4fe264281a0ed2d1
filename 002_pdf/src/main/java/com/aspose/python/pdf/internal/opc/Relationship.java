/*
 * Immutable relationship record holding an id, a type, a target and whether that target is
 * external. Part.resolveTarget returns external targets as paths instead of resolving them against
 * the source part.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class Relationship {
	private final String id;
	private final String type;
	private final String target;
	private final boolean external;

	public Relationship(String id, String type, String target, boolean external) {
		AttributeMatcher.checkArgument(id, "");
		AttributeMatcher.checkArgument(type, "type");
		AttributeMatcher.checkArgument(target, "target");
		this.id = id;
		this.target = target;
		this.type = type;
		this.external = external;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	public boolean isExternal() {
		return external;
	}
}
