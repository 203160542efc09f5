/*
 * Describes a background effect as one immutable BackgroundSetting that carries a guid, root
 * folder, data string, version and two lists of BackgroundSticker entries for foreground and
 * background layers. Callers either construct the payload directly or fill a Builder and call
 * create(). Nothing checks the setting until validate() runs, which rejects a null setting.
 * isSameBackgroundPayload compares payloads by the setting's guid alone, so two payloads with
 * equal guids but different stickers or versions count as the same.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Gsonlizable
public final class BackgroundPayload implements PayloadValidator {
    private final BackgroundSetting backgroundSetting;

    /**
     * Mutable builder whose create() passes whatever setting was last given, including null, so
     * validate() is where a missing setting surfaces.
     */
    public static class Builder {
        private BackgroundSetting backgroundSetting;

        public Builder backgroundSetting(BackgroundSetting backgroundSetting) {
            this.backgroundSetting = backgroundSetting;
            return this;
        }

        public BackgroundPayload create() {
            return new BackgroundPayload(this.backgroundSetting);
        }
    }

    @Gsonlizable
    public static final class BackgroundSticker {
        @SerializedName("file_name")
        public final String fileName;
        @SerializedName("align_mode")
        public final String alignMode;
        @SerializedName("sticker_type")
        public final String stickerType;
        public final int bestFrameIndex;

        public BackgroundSticker(String str, String str2, String str3, int i) {
            this.fileName = str;
            this.alignMode = str2;
            this.stickerType = str3;
            this.bestFrameIndex = i;
        }

        /**
         * Leaves every field null or 0; Gson can use this constructor and then fill the final
         * fields by reflection from JSON.
         */
        public BackgroundSticker() {
            this.fileName = null;
            this.alignMode = null;
            this.stickerType = null;
            this.bestFrameIndex = 0;
        }
    }

    public BackgroundPayload(BackgroundSetting backgroundSetting) {
        this.backgroundSetting = backgroundSetting;
    }

    public final BackgroundSetting getBackgroundSetting() {
        return this.backgroundSetting;
    }

    /**
     * Matches on guid only, via TextUtils.equals, which treats two null guids as equal; both
     * payloads' settings must be non-null or this throws NullPointerException.
     */
    public final boolean isSameBackgroundPayload(BackgroundPayload backgroundPayload) {
        return TextUtils.equals(this.backgroundSetting.guid, backgroundPayload.backgroundSetting.guid);
    }

    /**
     * Throws NullPointerException only when no setting was supplied; the setting's own fields and
     * sticker lists are not inspected.
     */
    @Override
    public final void validate() {
        if (this.backgroundSetting == null) {
            throw new NullPointerException("background setting are null");
        }
    }

    public static class BackgroundSetting {
        public final List<BackgroundSticker> backgrounds;
        public final String data;
        public final List<BackgroundSticker> foregrounds;
        public final String guid;
        public final String rootFolder;
        public final int version;

        /**
         * The first list argument becomes foregrounds and the second becomes backgrounds, the
         * reverse of field declaration order, so swapping them at a call site swaps the layers
         * without any error.
         */
        public BackgroundSetting(String str, String str2, String str3, int i, List<BackgroundSticker> list, List<BackgroundSticker> list2) {
            this.guid = str;
            this.rootFolder = str2;
            this.data = str3;
            this.version = i;
            this.foregrounds = list;
            this.backgrounds = list2;
        }
    }
}
