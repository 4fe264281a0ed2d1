/*
 * Pairs a ChainErrorFlags value with a text description and supports copying, cloning and
 * field-wise equality. The int constructor derives the description from the status through
 * describeStatus, while the setters change each field on its own. After setStatus, the description
 * still holds the text of the earlier status. Every copy and clone path goes through copyTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.lang.EnumNameHelper;

/**
 * Represents a chain processing status.
 * 
  */
public class ChainStatus extends CloneableBase {
    /**
     * Holds a ChainErrorFlags value and is zero after the no-argument constructor.
     */
    private int status;
    /**
     * Null after the no-argument constructor, and StringHelper.EMPTY for statuses that
     * describeStatus does not name.
     */
    private String description;

    /**
     * Initializes a new instance of the {@link ChainStatus} class.
     * 
     */
    public ChainStatus() {
    }

    /**
     * Initializes a new instance of the {@link ChainStatus} class.
     * 
     * @param status Status
     */
    public ChainStatus(int status) {
        this.status = status;
        // Computed only here; later calls to setStatus do not recompute it.
        this.description = describeStatus(status);
    }

    /**
     * Gets or sets status.
     * 
     * @return Status
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    /**
     * Gets or sets Status description.
     * 
     * @return Status description
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns the registered ChainErrorFlags name for a single flag; for example, 32 gives
     * "UntrustedRoot". NO_ERROR and any combined value, such as 3 (1 | 2), match no naming case
     * and yield StringHelper.EMPTY.
     */
    public static String describeStatus(int errorStatus) {
        switch (errorStatus) {
            case ChainErrorFlags.NO_ERROR:
                break;
            case ChainErrorFlags.PARTIAL_CHAIN:
            case ChainErrorFlags.UNTRUSTED_ROOT:
            case ChainErrorFlags.NOT_TIME_NESTED:
            case ChainErrorFlags.REVOKED:
            case ChainErrorFlags.NOT_SIGNATURE_VALID:
            case ChainErrorFlags.NOT_VALID_FOR_USAGE:
            case ChainErrorFlags.NO_ISSUANCE_CHAIN_POLICY:
            case ChainErrorFlags.OFFLINE_REVOCATION:
            case ChainErrorFlags.REVOCATION_STATUS_UNKNOWN:
            case ChainErrorFlags.CYCLIC:
            case ChainErrorFlags.CTL_NOT_TIME_VALID:
            case ChainErrorFlags.CTL_NOT_SIGNATURE_VALID:
            case ChainErrorFlags.CTL_NOT_VALID_FOR_USAGE:
            case ChainErrorFlags.INVALID_EXTENSION:
            case ChainErrorFlags.INVALID_POLICY_CONSTRAINTS:
            case ChainErrorFlags.INVALID_BASIC_CONSTRAINTS:
            case ChainErrorFlags.INVALID_NAME_CONSTRAINTS:
            case ChainErrorFlags.HAS_NOT_SUPPORTED_NAME_CONSTRAINT:
            case ChainErrorFlags.HAS_NOT_DEFINED_NAME_CONSTRAINT:
            case ChainErrorFlags.HAS_NOT_PERMITTED_NAME_CONSTRAINT:
            case ChainErrorFlags.HAS_EXCLUDED_NAME_CONSTRAINT:
            case ChainErrorFlags.NOT_TIME_VALID:
                // Looks up the constant's name by its value among the names registered by
                // ChainErrorFlags, then formats it with an empty argument array.
                return StringHelper.format(EnumNameHelper.getName(ChainErrorFlags.class, errorStatus), new Object[0]);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Overwrites both fields of an existing instance. The target must not be null, or the first
     * assignment throws.
     */
    public void copyTo(ChainStatus target) {
        target.status = this.status;
        target.description = this.description;
    }

    public ChainStatus copy() {
        // Starts from the no-argument constructor so describeStatus is not run again; copyTo then
        // sets both fields.
        ChainStatus cloned = new ChainStatus();
        this.copyTo(cloned);
        return cloned;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean hasSameFields(ChainStatus other) {
        // Two statuses match only when both the int value and the description are equal.
        return other.status == this.status && ObjectHelper.equals(other.description, this.description);
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false and the same reference gives true. Otherwise obj must be a ChainStatus
        // whose fields match.
        return !(ObjectHelper.referenceEquals(null, obj))
                && (ObjectHelper.referenceEquals(this, obj) || obj instanceof ChainStatus
                        && hasSameFields((ChainStatus) obj));
    }

    public static boolean areEqual(ChainStatus left, ChainStatus
            right) {
        // Delegates to left.equals, so left must not be null, while a null right yields false.
        return left.equals(right);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances get equal hashes.
        // For example, status 8 with a null description hashes to 31 * 8 = 248.
        return 31 * status + (this.description != null ? this.description.hashCode() : 0);
    }

    /**
     * These capitalized overrides from CloneableBase reuse copy and copyTo, so all clone paths
     * produce the same field copy.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Casts o to ChainStatus, so an argument of any other type throws ClassCastException.
        this.copyTo((ChainStatus) o);
    }
}
