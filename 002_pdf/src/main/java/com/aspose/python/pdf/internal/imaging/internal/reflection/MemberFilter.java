package com.aspose.python.pdf.internal.imaging.internal.reflection;

/**
 * Decides whether a member is kept by a filtered member lookup.
 */
public interface MemberFilter {
    boolean matches(MemberInfo member, Object filterCriteria);
}
