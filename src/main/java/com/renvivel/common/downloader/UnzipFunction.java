/*
 * Unpacks the given file into the fixed destination via UnzipHelper, then returns that destination
 * instead of the input file.
 */
package com.renvivel.common.downloader;

import com.google.common.base.Function;

import java.io.File;

final class UnzipFunction implements Function<File, File> {
    private File destination;

    public UnzipFunction(File destination) {
        this.destination = destination;
    }

    @Override
    public final File apply(File file) {
        System.nanoTime();

        UnzipHelper.unzip(file, destination);

        return destination;
    }
}
