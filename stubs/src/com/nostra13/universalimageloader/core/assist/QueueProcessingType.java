/* Stand-in replacement for Universal Image Loader (written from this project's callers): order of queued load tasks. */
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
