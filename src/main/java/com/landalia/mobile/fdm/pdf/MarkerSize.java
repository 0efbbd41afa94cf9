package com.landalia.mobile.fdm.pdf;

/**
 * Each size gives the display name, circle radius, label font size and stroke width, in that
 * order.
 */
public enum MarkerSize {
    VSMALL("Very Small", 4, 3, .5), SMALL("Small", 8, 4, .5), MEDIUM("Medium", 10, 5, 1), LARGE("Large", 20, 12, 1);

    String value;
    int radius;
    int fontSize;
    double thikness;

    MarkerSize(String value, int radius, int fontSize, double thikness) {
        this.value = value;
        this.radius = radius;
        this.fontSize = fontSize;
        this.thikness = thikness;
    }

    /**
     * Get the {@link MarkerSize} instance for the given attribute, or null if the
     * attribute does not exist
     *
     * @param attribute display name of the size, compared ignoring case
     */
    public static MarkerSize fromString(final String attribute) {
        for (final MarkerSize type : values()) {
            // Matches the display name, e.g. "very small", never the constant name VSMALL.
            if (type.value.equalsIgnoreCase(attribute)) {
                return type;
            }
        }
        // A null attribute also ends here, because equalsIgnoreCase(null) is false.
        return null;
    }

    public int getRadius() {
        return radius;
    }

    public int getFontSize() {
        return fontSize;
    }
}
