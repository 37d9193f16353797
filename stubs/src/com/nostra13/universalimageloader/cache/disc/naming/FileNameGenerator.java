/* Stand-in replacement for Universal Image Loader (written from this project's callers): names disc cache files. */
package com.nostra13.universalimageloader.cache.disc.naming;

public interface FileNameGenerator {
    String generate(String imageUri);
}
