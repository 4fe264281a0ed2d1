/*
 * Holds an immutable version of two to four non-negative parts, with -1 marking an unset build or
 * revision. The constructor rejects a revision given without a build, so the text form and the
 * ordering never meet a gap. compareTo orders part by part, equals rests on it, and hashCode packs
 * masked parts into one int.
 */
package com.aspose.python.pdf.internal.ms.System;

/**
 * A version number of two to four parts: major.minor[.build[.revision]]. An unset build or
 * revision is -1 and is left out of the text form.
 */
public final class Version implements Comparable<Version> {
    private final int major;
    private final int minor;
    private final int build;
    private final int revision;

    public Version(int major, int minor) {
        this(major, minor, -1, -1);
    }

    public Version(int major, int minor, int build) {
        this(major, minor, build, -1);
    }

    public Version(int major, int minor, int build, int revision) {
        // Rejects, for example, (1, 2, -1, 3). A revision is allowed only when the build is set,
        // and -1 is the only negative value either part may take.
        if (major < 0 || minor < 0 || (build < 0 && build != -1) || (revision < 0 && revision != -1)
                || (build == -1 && revision != -1)) {
            throw new ArgumentOutOfRangeException3("Version's parameters must be greater than or equal to zero.");
        }
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public int getRevision() {
        return revision;
    }

    @Override
    public int compareTo(Version other) {
        if (other == null) {
            return 1;
        }
        if (major != other.major) {
            return major < other.major ? -1 : 1;
        }
        if (minor != other.minor) {
            return minor < other.minor ? -1 : 1;
        }
        // An unset build (-1) sorts before any set one, so 1.2 is less than 1.2.0.
        if (build != other.build) {
            return build < other.build ? -1 : 1;
        }
        if (revision != other.revision) {
            return revision < other.revision ? -1 : 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Equal versions have equal parts and so equal hashes. The masks keep 4, 8, 8 and 12 bits,
        // so 1.2 packs as 1<<28 | 2<<20 | 0xFF<<12 | 0xFFF, with the -1 parts becoming all ones.
        return (major & 0xF) << 28 | (minor & 0xFF) << 20 | (build & 0xFF) << 12 | (revision & 0xFFF);
    }

    /**
     * "5.15", "5.15.0" or "5.15.0.91", by how many parts are set.
     */
    @Override
    public String toString() {
        String s = major + "." + minor;
        if (build != -1) {
            s += "." + build;
            if (revision != -1) {
                s += "." + revision;
            }
        }
        return s;
    }
}
