package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The licence state of the imaging code: evaluation (the limits apply) or licensed.
 */
public enum LicenseState {
    Evaluation,
    Licensed;

    /**
     * The state a licence validation result gives, by its sign + 1: only 0 (valid) licenses; a
     * negative or positive result leaves evaluation in force.
     */
    public static final LicenseState[] STATES = {Evaluation, Licensed, Evaluation};
}
