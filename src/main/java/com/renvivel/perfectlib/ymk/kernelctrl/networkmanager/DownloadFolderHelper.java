/*
 * Builds file-system paths for downloaded content, all under "<files folder>/mcsdk/download".
 * Every path starts from getFilesFolderPath, which picks the internal files folder because
 * isDebugFiles returns false. getDownloadFolderPath appends Folder.DOWNLOAD, and the category
 * getters add one more segment to it. The metadata-based methods write out the same
 * "mcsdk/download" literal and then add the metadata's extra string and "<id>_<guid>". Only
 * getTempDownloadFileNoThrow touches the disk: it creates the parent folders and an empty file.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import android.text.TextUtils;

import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadMetadata;
import com.google.common.base.Preconditions;

import java.io.File;
import java.net.URI;

public final class DownloadFolderHelper {
    private DownloadFolderHelper() {

    }

    /**
     * DOWNLOAD is a two-segment path relative to the files folder; every other constant is one
     * segment appended beneath it.
     */
    public static final class Folder {
        public static final String DOWNLOAD = "mcsdk/download";
        public static final String ID_SYSTEM_DATA = "id_system_data";
        public static final String HAIR_COLOR = "hair_color";
        public static final String MAKEUP = "makeup";
        public static final String SKU = "sku";
        public static final String IMAGE = "image";
        public static final String TEMPLATE = "template";
        public static final String BACKGROUND = "background";
        public static final String INPLACE = "inplace";

        private Folder() {

        }
    }

    /**
     * Returns a fixed false, so getFilesFolderPath always takes the Globals.getFilesFolderPath
     * branch.
     */
    public static boolean isDebugFiles() {
        return false;
    }

    public static String getFilesFolderPath() {
        if (isDebugFiles()) {
            return Globals.getExternalFilesFolderPath();
        } else {
            return Globals.getFilesFolderPath();
        }
    }

    public static String getDownloadFolderPath() {
        return getFilesFolderPath() + "/" + Folder.DOWNLOAD;
    }

    public static String getBackgroundFolderPath() {
        return getDownloadFolderPath() + "/" + Folder.BACKGROUND;
    }

    public static String getImagePath() {
        return getDownloadFolderPath() + "/" + Folder.IMAGE;
    }

    public static String getInplaceDownloadPath() {
        return getDownloadFolderPath() + "/" + Folder.INPLACE;
    }


    public static String getTutorialFolderPath() {
        return getDownloadFolderPath() + "/ytt";
    }


    /**
     * Example: extra string "makeup", id 12 and guid "abc" give
     * "<files>/mcsdk/download/makeup/12_abc". A null part becomes the text "null" through string
     * concatenation.
     */
    public static String getFilesFolderPath(DownloadMetadata downloadMetadata) {
        return getFilesFolderPath() + "/mcsdk/download/" + downloadMetadata.getExtraString() + "/" + downloadMetadata.getDownloadId() + "_" + downloadMetadata.getGuid();
    }


    public static String getDestinationFilePath(DownloadMetadata downloadMetadata) {
        return getFilesFolderPath() + "/mcsdk/download/" + downloadMetadata.getExtraString() + "/" + downloadMetadata.getDownloadId() + "_" + downloadMetadata.getGuid() + "_" + new File(URI.create(downloadMetadata.getDownloadUrl()).getPath()).getName();
    }

    public static String getIdSystemDataPath() {
        return getDownloadFolderPath() + "/" + Folder.ID_SYSTEM_DATA;
    }

    /**
     * Returns null on any failure: an empty purpose, a null URI, a path with no parent, or an I/O
     * error. An existing file with the same name is returned as is, because createNewFile's false
     * result is ignored.
     */
    public static File getTempDownloadFileNoThrow(String tempFilePurpose, URI downloadUri) {
        try {
            Preconditions.checkArgument(!TextUtils.isEmpty(tempFilePurpose), "folderName can't be empty");

            final String filePath = getFilesFolderPath() + "/mcsdk/download/" + tempFilePurpose + "/" + new File(downloadUri.getPath()).getName();

            File file = new File(filePath);

            // The mkdirs result is not checked; if the folders are missing, createNewFile throws,
            // and the catch turns that into null.
            file.getParentFile().mkdirs();
            file.createNewFile();
            return file;
        } catch (Throwable t) {
            return null;
        }
    }
}
