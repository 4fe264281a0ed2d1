/*
 * Describes an operating system by platform id, version and optional service pack. The id is
 * checked to lie in 0..8, a copy of the version is kept, and a text description is built on first
 * request and then cached.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

public class OperatingSystem implements DeepCloneable  {
	private int platformId;
	private String servicePack;
	private Version version;

	public OperatingSystem(int platformId, Version version) {
		this(platformId, version, null);
	}
	
	public OperatingSystem(int platformId, Version version, String servicePack) {
		if ((platformId < 0) || (platformId > 8)) {
			throw new ArgumentException("Illegal platform Id");
		}

		if (version == null) {
			throw new ArgumentNullException("version");
		}

		this.platformId = platformId;
		// Keeps the deepClone result rather than the caller's Version object.
		this.version = (Version) version.deepClone();
		this.servicePack = servicePack;
	}
	

	@Override
	public Object deepClone() {
		return new OperatingSystem(this.platformId, this.version, this.servicePack);
	}
 
	public int getPlatformId() {
		return this.platformId;
	}
	
	public String getServicePack() {
		// A missing service pack is reported as the empty string.
		if (this.servicePack == null) {
			return StringHelper.empty;
		}

		return this.servicePack;
	}
 
	public Version getVersion() {
		return this.version;
	}
	
	private String description;

	public String getDescription() {
		if (description == null) {
			String str;
			switch (platformId) {
			case 0:
				str = "Microsoft Win32S ";
				break;

			case 1:
				// For platform 1 the label depends on the version: 4.10 or 5.0 select the first
				// branch, while 4.0 and 3.x select the second.
				if ((this.version.getMajor() > 4)
						|| ((this.version.getMajor() == 4) && (this.version.getMinor() > 0))) {
					str = "Microsoft Windows 98 ";
				} else {
					str = "Microsoft Windows 95 ";
				}

				break;

			case 2:
				str = "Microsoft Windows NT ";
				break;

			case 3:
				str = "Microsoft Windows CE ";
				break;

			case 4:
			case 128:
				str = "Unix ";
				break;

			case 6:
				str = "Mac OS X ";
				break;

			case 7:
				str = "Mac OS ";
				break;

			case 5:
				str = "XBox ";
				break;

			case 8:
				str = "IBM ";
				break;

			default:
				str = "<unknown> ";
				break;
			}

			// With a service pack, only version component 2 is shown before it, instead of the
			// full version text.
			if (StringHelper.isNullOrEmpty(this.servicePack)) {
				this.description = str + version.toString();
			} else {
				this.description = str + version.getComponent(2) + " " + servicePack;
			}
		}

		return this.description;
	}
	
	@Override
	public String toString() {
		return getDescription();
	}
	
}
