/* Stand-in replacement for Universal Image Loader (written from this project's callers): how a decoded image is sized to its target. */
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
    /** Subsampled by a power of 2 while it stays at least the target size (the default). */
    IN_SAMPLE_POWER_OF_2,
    /** Subsampled, then scaled down to fit exactly inside the target size. */
    EXACTLY
}
