package com.renvivel.perfectlib.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Mode 0 accepts old versions of a {@link VenusModel.Assets} model;
 * any other mode accepts names starting with the given prefix string.
 */
public final class ModelFilenameFilter implements FilenameFilter {

    /**
     * Mode 0 expects value to be an Assets and any other mode expects a String. The wrong type
     * throws ClassCastException in accept.
     */
    public final int mode;
    public final Object value;

    public ModelFilenameFilter(Object value, int mode) {
        this.mode = mode;
        this.value = value;

    }

    @Override
    public boolean accept(File file, String name) {
        switch (mode) {
            case 0: {
                return VenusModel.Assets.matchesModelFile((VenusModel.Assets) value, file, name);
            }
            default: {
                return name.startsWith((String) value);
            }
        }
    }

}
