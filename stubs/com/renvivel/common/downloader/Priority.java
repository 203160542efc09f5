// Missing com.renvivel SDK class: download priority; a foreground task sorts before every background one.
package com.renvivel.common.downloader;

public enum Priority {
    FOREGROUND(Long.MIN_VALUE / 2),
    BACKGROUND(0L);

    final long sortOffset;

    Priority(long sortOffset) {
        this.sortOffset = sortOffset;
    }
}
