package com.aspose.python.barcode.internal.gs12;

// Qualifier rules of a primary key: the number of required qualifiers and the
// permitted ordered qualifier sequences.
public final class AiQualifierRules {
    private int requiredCount;
    private String[][] qualifierSets;

    /**
     * No required qualifiers and an empty set list, so any qualifier fails the sequence check.
     */
    public AiQualifierRules() {
        this(0);
    }

public AiQualifierRules(int requiredCount, String[]... qualifierSets) {
	setRequiredCount(requiredCount);
	setQualifierSets(qualifierSets);
}

public final int getRequiredCount() {
	return requiredCount;
}

private void setRequiredCount(int value) {
	requiredCount = value;
}

public final String[][] getQualifierSets() {
	return qualifierSets;
}

private void setQualifierSets(String[][] value) {
	qualifierSets = value;
}

}
