/*
 * Loads a fun-sticker template from a JSON file through GsonHelper and prepares it for a renderer
 * that has a fixed number of face slots. parseTemplate runs the steps in a fixed order. It sets
 * the folders, migrates version 1 and 2 layouts, replaces null lists with empty ones and drops
 * null entries, binds face distortions to face stickers by file name, expands multi-face stickers
 * into one entry per face slot, picks a distortion for each slot, filters extra events and then
 * applies the supported features. Enum-valued JSON strings are resolved lazily through lookupEnum
 * and cached in transient fields. isValid checks the prepared result once and memoizes the answer.
 */
package com.renvivel.perfectlib.ymk.template;

import android.graphics.PointF;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Deserialized by Gson: the snake_case fields mirror JSON keys, and the transient fields are
 * derived after loading, so they are neither read from nor written to JSON.
 */
@Gsonlizable
public final class FunStickerTemplate {
    @KeepPublicClassMemberNames
    public enum ActionHint {
        NONE, MOUTH_OPEN, MULTIFACE, MULTIFACE3, BLINK;
    }

    @KeepPublicClassMemberNames
    public enum ActionHintImage {
        NONE, MULTIFACE, MULTIFACE3;
    }

    public enum SupportedFeature {
        FACE_DISTORTION, EYE_BLINKING, MOUTH;
    }

    /**
     * getFilePath concatenates root and file_name with no separator, so root must already end with
     * one, e.g. "stickers/" + "hat.png".
     */
    @Gsonlizable
    public static class BaseElement {
        String file_name;

        private BaseElement() {
        }

        public String getFileName() {
            return file_name;
        }

        public String getFilePath(String root) {
            return root + file_name;
        }
    }

    @Gsonlizable
    public static class BaseSticker extends BaseElement {
        @KeepPublicClassMemberNames
        public enum TriggerEvent {
            ALWAYS_ON, MOUTH_OPENED_STATE_REPEAT, MOUTH_OPENING_EVENT_ONCE, MOUTH_CLOSED_STATE_REPEAT, MOUTH_CLOSING_EVENT_ONCE, EYE_BLINKING_EVENT_ONCE,
        }

        /**
         * Cached TriggerEvent ordinal; -1 means trigger_event has not been resolved yet, and
         * activate() overwrites it.
         */
        private transient int triggerEventIndex = -1;

        /**
         * Set by bindDistortion when a FaceDistortion references this sticker's file_name; null
         * when none is bound or after resetDistortions clears it.
         */
        transient FaceDistortion faceDistortion;
        String trigger_event;

        /**
         * parseTemplate calls this for stickers whose trigger is among the enabled events, so they
         * then report ALWAYS_ON whatever trigger_event says.
         */
        public void activate() {
            triggerEventIndex = TriggerEvent.ALWAYS_ON.ordinal();
        }

        public FaceDistortion getFaceDistortion() {
            return faceDistortion;
        }

        /**
         * Resolves trigger_event on the first call. A null or unknown name falls back to
         * ALWAYS_ON; "mouth_opened_state_repeat" upper-cases to MOUTH_OPENED_STATE_REPEAT and
         * yields ordinal 1.
         */
        public final int getTriggerEvent() {
            int triggerEventIndex = this.triggerEventIndex;
            if (triggerEventIndex < 0) {
                TriggerEvent event = lookupEnum(trigger_event, TriggerEvent.ALWAYS_ON);
                this.triggerEventIndex = triggerEventIndex = event.ordinal();
            }
            return triggerEventIndex;
        }

        /**
         * True only for the three *_ONCE events; it compares the possibly activated ordinal, so a
         * sticker after activate() reports false.
         */
        public final boolean isTriggerEventDisplayOnce() {
            int index = getTriggerEvent();
            return index == TriggerEvent.EYE_BLINKING_EVENT_ONCE.ordinal() ||
                    index == TriggerEvent.MOUTH_OPENING_EVENT_ONCE.ordinal() ||
                    index == TriggerEvent.MOUTH_CLOSING_EVENT_ONCE.ordinal();
        }
    }

    @Gsonlizable
    public static final class SceneSticker extends BaseSticker {
        @KeepPublicClassMemberNames
        public enum AlignMode {
            ALIGN_STRETCH, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_CENTER
        }

        public static final int FACE_INDEX = -1;

        private transient int alignModeIndex = -1;
        String align_mode;
        int capInsetRight;
        int capInsetLeft;
        int capInsetTop;
        int capInsetBottom;

        /**
         * Same lazy caching as getTriggerEvent; a null or unknown align_mode resolves to
         * ALIGN_STRETCH, ordinal 0.
         */
        public final int getAlignMode() {
            int alignModeIndex = this.alignModeIndex;
            if (alignModeIndex < 0) {
                AlignMode alignMode = lookupEnum(align_mode, AlignMode.ALIGN_STRETCH);
                this.alignModeIndex = alignModeIndex = alignMode.ordinal();
            }
            return alignModeIndex;
        }

        public final int getCapInsetBottom() {
            return capInsetBottom;
        }

        public final int getCapInsetTop() {
            return capInsetTop;
        }
    }

    @Gsonlizable
    public static final class FaceSticker extends BaseSticker {

        /**
         * Non-null after normalizeAnchorPoints, with null points dropped.
         */
        List<PointF> image_anchor_point;

        PointF model_offset;
        float model_depth_ratio;
        float model_scale_ratio;

        public List<PointF> getImageAnchorPoint() {
            return image_anchor_point;
        }

        public float getModelDepthRatio() {
            return model_depth_ratio;
        }

        public PointF getModelOffest() {
            return model_offset;
        }

        public float getModelScaleRatio() {
            return model_scale_ratio;
        }
    }

    /**
     * A group of face stickers meant for face_count faces; in assignMultifaceSlots a face_count of
     * 0 lets the group take every remaining slot.
     */
    @Gsonlizable
    public static final class MultiFaceSticker {
        int face_count;
        String look_guid;

        List<FaceSticker> face_sticker;

        public List<FaceSticker> getFaceStickers() {
            return face_sticker != null ? face_sticker : Collections.<FaceSticker> emptyList();
        }
    }

    @Gsonlizable
    public static final class FaceDistortion extends BaseElement {
        /**
         * Shared sentinel for slots with no distortion; markGlobalDistortion returns it unchanged
         * when no unbound distortion remains.
         */
        public static final FaceDistortion NULL = new FaceDistortion();

        /**
         * Compared with Objects.equals against a face sticker's file_name in bindDistortion, so
         * null matches a sticker whose file_name is also null.
         */
        String reference_sticker_name;

        /**
         * Set by markGlobalDistortion on the one distortion that serves slots whose group has no
         * bound distortion.
         */
        transient boolean global;

        public boolean isGlobal() {
            return global;
        }
    }

    @Gsonlizable
    public static final class ExtraEvent {
        @KeepPublicClassMemberNames
        public enum Trigger {
            NONE, BY_MOUTH_OPEN, BY_EYE_BLINK;
        }

        @KeepPublicClassMemberNames
        public enum React {
            NONE, RESET_LOOK, SHIFT_LOOK;
        }

        /**
         * null means not yet resolved; unlike the int caches in BaseSticker, these hold the enum
         * value itself.
         */
        transient Trigger cachedTrigger;
        transient React cachedReact;

        String trigger;
        String react;

        private Trigger getTrigger() {
            Trigger cachedTrigger = this.cachedTrigger;
            return cachedTrigger != null ? cachedTrigger : (this.cachedTrigger = lookupEnum(trigger, Trigger.NONE));
        }

        private React getReact() {
            React cachedReact = this.cachedReact;
            return cachedReact != null ? cachedReact : (this.cachedReact = lookupEnum(react, React.NONE));
        }

        /**
         * A missing or unrecognized trigger or react resolves to NONE and disables the event;
         * normalizeExtraEvents drops such events.
         */
        public boolean isEnabled() {
            return getTrigger() != Trigger.NONE && getReact() != React.NONE;
        }

        public int getReactEvent() {
            return getReact().ordinal();
        }

        public int getTriggerEvent() {
            return getTrigger().ordinal();
        }
    }

    private static final String TAG = "FunStickerTemplate";

    /**
     * Highest version isValidVersion accepts; migration raises only versions 1 and 2 (to 3), so
     * files at 4 or 5 are used as they are.
     */
    public static final int SUPPORTED_VERSION = 5;
    /**
     * Sentinel that isSupportedVersion always accepts and isValid always rejects.
     */
    public static final FunStickerTemplate NULL = new FunStickerTemplate();

    private String guid;
    private List<String> categories;
    private String thumbnail;

    private List<SceneSticker> scene_sticker;
    private List<MultiFaceSticker> multi_face_sticker;
    /**
     * Version-1 layout; migrateVersion1 moves it into a single multi-face sticker.
     */
    @Deprecated
    private List<FaceSticker> face_sticker;
    private List<FaceDistortion> face_distortion;
    private List<ExtraEvent> extra_event;

    private List<String> action_hint;
    private List<String> action_hint_image;

    /**
     * Filled on the first call to the matching getter through resolveHints.
     */
    private transient List<ActionHint> actionHints;
    private transient List<ActionHintImage> actionHintImages;

    private transient String folder;
    private transient String rootFolder;

    @Deprecated
    private String look_guid;
    private int version;

    /**
     * After parseTemplate, holds one entry per face slot (maxFaces entries when maxFaces is
     * positive), padded with FaceDistortion.NULL.
     */
    private final transient List<FunStickerTemplate.FaceDistortion> faceDistortions = new ArrayList<FaceDistortion>();
    /**
     * Slot list built by assignMultifaceSlots: entry i is the group for face i, and one group may
     * fill several slots.
     */
    private final transient List<MultiFaceSticker> multifaceStickers = new ArrayList<MultiFaceSticker>();

    /**
     * Memo for isValid; isValid holds the answer only once isValidated is true.
     */
    private boolean isValidated;
    private boolean isValid;

    private static boolean isValidVersion(int version) {
        return version > 0 && version <= SUPPORTED_VERSION;
    }

    /**
     * Upper-cases with Locale.US so matching does not depend on the device locale. A null name
     * throws inside the try, so null and unknown names both log a warning and return defaultEnum.
     */
    private static <EnumType extends Enum<EnumType>> EnumType lookupEnum(String enumName, EnumType defaultEnum) {
        try {
            return Enum.valueOf((Class<EnumType>) defaultEnum.getClass(), enumName.toUpperCase(Locale.US));
        } catch (Throwable r) {
            Log.w(TAG, "The name doesn't exist in input enum!!! class=" + defaultEnum.getClass() + ", name=" + enumName);
            return defaultEnum;
        }
    }

    /**
     * Identity comparison is enough because each enum constant is a single instance.
     */
    private static boolean differs(Enum<?> lhs, Enum<?> rhs) {
        return rhs != lhs;
    }

    /**
     * Version 2 kept image hints inside action_hint. This derives action_hint_image from them and
     * raises the version to 3. Example: ["mouth_open", "multiface"] gives ["multiface"], while
     * hints with no multiface value set action_hint_image to null.
     */
    private void migrateActionHints() {
        if (version == 2) {
            version = 3;

            // A null cache forces a fresh parse; at most two recognized hints come back.
            List<ActionHint> hints = resolveHints(action_hint, null, ActionHint.NONE);
            if (hints != null) {
                List<String> imageHints = new ArrayList<String>();
                for (ActionHint hint : hints) {
                    switch (hint) {
                        case MULTIFACE:
                            imageHints.add("multiface");
                            break;
                        case MULTIFACE3:
                            imageHints.add("multiface3");
                            break;
                    }
                }
                action_hint_image = !imageHints.isEmpty() ? imageHints : null;
            }
        }
    }

    /**
     * Version 1 had one flat face_sticker list. It is replaced by a single one-face group carrying
     * the old look_guid, and the version becomes 2, so migrateActionHints then upgrades it to 3.
     */
    private void migrateVersion1() {
        if (version == 1) {
            version = 2;
            multi_face_sticker = new ArrayList<MultiFaceSticker>();
            MultiFaceSticker sticker = new MultiFaceSticker();
            sticker.face_count = 1;
            sticker.look_guid = look_guid;
            sticker.face_sticker = face_sticker;
            multi_face_sticker.add(sticker);
        }
    }

    private void normalizeFaceDistortions() {
        if (face_distortion == null) {
            face_distortion = Collections.emptyList();
        } else {
            face_distortion = new ArrayList<FaceDistortion>(Collections2.filter(face_distortion, Predicates.notNull()));
        }
    }

    /**
     * Runs after the slot steps in parseTemplate. Besides nulls, it drops events that isEnabled
     * rejects, which also resolves and caches the trigger and react of each event it keeps.
     */
    private void normalizeExtraEvents() {
        if (extra_event == null) {
            extra_event = Collections.emptyList();
        } else {
            extra_event = new ArrayList<ExtraEvent>(Collections2.filter(extra_event,
                    Predicates.and(Predicates.notNull(), (ExtraEvent event) -> event.isEnabled())));
        }
    }

    private void normalizeSceneStickers() {
        if (scene_sticker == null) {
            scene_sticker = Collections.emptyList();
        } else {
            scene_sticker = new ArrayList<SceneSticker>(Collections2.filter(scene_sticker, Predicates.notNull()));
        }
    }

    private void normalizeMultiFaceStickers() {
        if (multi_face_sticker == null) {
            multi_face_sticker = Collections.emptyList();
        } else {
            multi_face_sticker = new ArrayList<MultiFaceSticker>(Collections2.filter(multi_face_sticker, Predicates.notNull()));
        }

        for (MultiFaceSticker sticker : multi_face_sticker) {
            if (sticker.face_sticker == null) {
                sticker.face_sticker = Collections.emptyList();
            } else {
                sticker.face_sticker = new ArrayList<FunStickerTemplate.FaceSticker>(Collections2.filter(sticker.face_sticker, Predicates.notNull()));
            }
            normalizeAnchorPoints(sticker.face_sticker);
        }
    }

    /**
     * Afterwards scene_sticker, face_distortion, multi_face_sticker, every group's face_sticker
     * and every anchor list are non-null and free of null entries, which the binding and slot
     * steps iterate without checks.
     */
    private void normalizeLists() {
        normalizeSceneStickers();
        normalizeFaceDistortions();
        normalizeMultiFaceStickers();
    }

    /**
     * Binds the distortion to the first sticker in the group whose file_name equals
     * reference_sticker_name and reports whether one matched; later matches in that group stay
     * unbound.
     */
    private static boolean bindDistortion(FaceDistortion distortion, Iterable<? extends BaseSticker> stickers) {
        for (BaseSticker sticker : stickers) {
            if (Objects.equals(distortion.reference_sticker_name, sticker.file_name)) {
                sticker.faceDistortion = distortion;
                return true;
            }
        }
        return false;
    }

    /**
     * Tries each distortion against every group in order. A group index joins usedSlots once any
     * distortion binds into it, so each group takes at most one distortion (the first in list
     * order), while one distortion may bind into several groups. The first distortion that bound
     * nowhere becomes global. Example: distortions [D1 ref "a", D2 ref "zz"] with groups [{a},
     * {a}] bind D1 into both groups and make D2 global.
     */
    private FaceDistortion markGlobalDistortion() {
        final Set<Integer> usedSlots = new HashSet<Integer>();
        final List<FaceDistortion> global = new ArrayList<FunStickerTemplate.FaceDistortion>(face_distortion);

        for (Iterator<FaceDistortion> itor = global.iterator(); itor.hasNext();) {
            FaceDistortion distortion = itor.next();
            boolean used = false;

            int index = 0;
            for (MultiFaceSticker sticker : multi_face_sticker) {
                if (!usedSlots.contains(index)) {
                    if (bindDistortion(distortion, sticker.face_sticker)) {
                        usedSlots.add(index);
                        used = true;
                    }
                }
                index++;
            }

            if (used) {
                itor.remove();
            }
        }

        FaceDistortion global2 = FaceDistortion.NULL;
        if (!global.isEmpty()) {
            global2 = global.get(0);
            global2.global = true;
        }
        return global2;
    }

    private static void normalizeAnchorPoints(Iterable<FunStickerTemplate.FaceSticker> faceStickers) {
        for (FunStickerTemplate.FaceSticker sticker : faceStickers) {
            if (sticker.image_anchor_point == null) {
                sticker.image_anchor_point = Collections.emptyList();
            } else {
                sticker.image_anchor_point = new ArrayList<PointF>(Collections2.filter(sticker.image_anchor_point, Predicates.notNull()));
            }
        }
    }

    private void migrateLegacy() {
        migrateVersion1();
        migrateActionHints();
    }

    /**
     * Fills up to max slots in group order. A group with face_count n takes up to n slots,
     * face_count 0 takes all remaining slots, a negative count takes none, and groups after the
     * last filled slot get none. Example: with max 3, counts [1, 0, 2] give [A, B, B] and the
     * third group is skipped; counts [2, 2] give [A, A, B].
     */
    private void assignMultifaceSlots(int max) {
        for (MultiFaceSticker sticker : multi_face_sticker) {
            final int new_count = sticker.face_count;
            if (new_count == 0) {
                for (int i = max; i > 0; i--) {
                    multifaceStickers.add(sticker);
                }
                max = 0;
            } else {
                int i = new_count;
                while (i > 0 && max > 0) {
                    max--;
                    i--;
                    multifaceStickers.add(sticker);
                }
            }

            if (max <= 0) {
                break;
            }
        }
    }

    /**
     * Each slot gets the distortion bound to the first face sticker in its group that has one,
     * otherwise globalDistortion (FaceDistortion.NULL when there is no global). The list is then
     * padded with NULL to max entries. Example: max 3 and slots [A, A], with A bound to D1, give
     * [D1, D1, NULL].
     */
    private void assignDistortions(FaceDistortion globalDistortion, int max) {
        for (MultiFaceSticker sticker : multifaceStickers) {
            FaceDistortion distortion = globalDistortion;
            for (FunStickerTemplate.FaceSticker faceSticker : sticker.face_sticker) {
                if (faceSticker.faceDistortion != null) {
                    distortion = faceSticker.faceDistortion;
                    break;
                }
            }
            faceDistortions.add(distortion);
            max--;
        }

        // Handle missing slots - give it a NULL slot
        for (int i = max; i > 0; i--) {
            faceDistortions.add(FaceDistortion.NULL);
        }
    }

    /**
     * parseTemplate calls this when FACE_DISTORTION is among the supported features. It replaces
     * the slot distortions with max NULL entries and clears the bindings on slot stickers.
     */
    private void resetDistortions(int max) {
        faceDistortions.clear();
        for (int i = max; i > 0; i--) {
            faceDistortions.add(FaceDistortion.NULL);
        }
        if (!MoreCollections.isEmpty(multifaceStickers)) {
            for (MultiFaceSticker sticker : multifaceStickers) {
                for (FaceSticker faceSticker : sticker.getFaceStickers()) {
                    faceSticker.faceDistortion = null;
                }
            }
        }
    }

    private void setFolder(String folder) {
        this.folder = IO.makeDirPrefix(folder);
    }

    private void setRootFolder(String rootFolder) {
        this.rootFolder = IO.makeDirPrefix(rootFolder);
    }

    /**
     * Throws on the first null or empty file_name; validate turns the exception into false.
     */
    private static void validateFileNames(Iterable<? extends BaseElement> elements) {
        for (BaseElement element : elements) {
            if (TextUtils.isEmpty(element.file_name)) {
                throw new NullPointerException("file_name is empty or null string.");
            }
        }
    }

    private static void validateModelOffsets(Iterable<FunStickerTemplate.FaceSticker> faceStickers) {
        for (FunStickerTemplate.FaceSticker sticker : faceStickers) {
            Objects.requireNonNull(sticker.model_offset, "model_offset == null");
        }
    }

    private void validateGuid() {
        if (TextUtils.isEmpty(guid)) {
            throw new NullPointerException("GUID is empty or null string.");
        }
    }

    /**
     * checkArgument throws IllegalArgumentException with the formatted message, e.g. version 6
     * fails against 5.
     */
    private void validateVersion() {
        Preconditions.checkArgument(isSupportedVersion(), "Unsupported version!!! version=%s, SUPPORTED_VERSION=%s",
                version, SUPPORTED_VERSION);
    }

    /**
     * Walks the slot list rather than multi_face_sticker, so only groups that got a slot are
     * checked, once per slot they fill.
     */
    private void validateMultiFaceStickers() {
        for (FunStickerTemplate.MultiFaceSticker sticker : multifaceStickers) {
            if (sticker.face_count < 0) {
                throw new IllegalArgumentException("face_count < 0");
            }
            validateFileNames(sticker.face_sticker);
            validateModelOffsets(sticker.face_sticker);
        }
    }

    /**
     * Stops at the first failing check and logs it, and any Throwable counts as invalid.
     */
    private boolean validate() {
        try {
            validateGuid();
            validateVersion();
            validateFileNames(scene_sticker);

            validateMultiFaceStickers();
        } catch (Throwable r) {
            Log.w(TAG, "Template validate failed.", r);
            return false;
        }
        return true;
    }

    /**
     * Groups that got no slot are not touched, and a group that fills several slots is simply
     * activated again.
     */
    private void activateTriggeredStickers(Collection<Integer> triggerEvents) {
        if (!MoreCollections.isEmpty(scene_sticker)) {
            for (SceneSticker sticker : scene_sticker) {
                if (triggerEvents.contains(sticker.getTriggerEvent())) {
                    sticker.activate();
                }
            }
        }

        if (!MoreCollections.isEmpty(multifaceStickers)) {
            for (MultiFaceSticker sticker : multifaceStickers) {
                for (FaceSticker faceSticker : sticker.getFaceStickers()) {
                    if (triggerEvents.contains(faceSticker.getTriggerEvent())) {
                        faceSticker.activate();
                    }
                }
            }
        }
    }

    /**
     * Returns the first recognized image hint, or NONE. resolveHints filters out NONE and unknown
     * names, so NONE here means there is no usable hint.
     */
    public final ActionHintImage getActionHintImages() {
        actionHintImages = resolveHints(action_hint_image, actionHintImages, ActionHintImage.NONE);
        return actionHintImages.isEmpty() ? ActionHintImage.NONE : actionHintImages.get(0);
    }

    /**
     * At most two entries, none of them NONE.
     */
    public final List<ActionHint> getActionHints() {
        actionHints = resolveHints(action_hint, actionHints, ActionHint.NONE);
        return actionHints;
    }

    public List<ExtraEvent> getExtraEvents() {
        return extra_event != null ? extra_event : Collections.<ExtraEvent> emptyList();
    }

    public List<FaceDistortion> getFaceDistortions() {
        return faceDistortions;
    }

    public String getGuid() {
        return guid;
    }

    public List<MultiFaceSticker> getMultifaceStickers() {
        return multifaceStickers;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public List<SceneSticker> getSceneStickers() {
        return scene_sticker != null ? scene_sticker : Collections.<SceneSticker> emptyList();
    }

    public int getVersion() {
        return version;
    }

    public boolean hasScene() {
        return !MoreCollections.isEmpty(scene_sticker);
    }

    public boolean isSupportedVersion() {
        return this == NULL || isValidVersion(version);
    }

    /**
     * Computed once. NULL is invalid without running validate, and later changes to the template
     * do not refresh the answer.
     */
    public boolean isValid() {
        if (isValidated) {
            return isValid;
        }

        isValid = (this != NULL) && validate();
        isValidated = true;

        return isValid;
    }

    @Override
    public String toString() {
        // Goes through Gson, so transient fields such as the slot lists are omitted.
        return GsonHelper.GSON.toJson(this);
    }

    /**
     * Reads root/fileName and runs the steps in the order they depend on. Migration comes before
     * normalization, because migration may create multi_face_sticker. Binding comes before slot
     * expansion, and slot expansion before assignDistortions. Supported features come last, so
     * FACE_DISTORTION can undo the distortion assignment. Any failure, including a null parse
     * result, is logged and rethrown through Unchecked.of.
     */
    public static FunStickerTemplate parseTemplate(String root,
                                                   String fileName,
                                                   int maxFaces,
                                                   Iterable<SupportedFeature> supportedFeatures) {
        try {
            final InputStream is = new FileInputStream(new File(root, fileName));
            FunStickerTemplate template = GsonHelper.load(is, FunStickerTemplate.class);
            Objects.requireNonNull(template, "parsed template is null!!! folder=" + root);

            Log.d(TAG, "parseTemplate folder=" + root);

            template.setFolder(root);
            template.setRootFolder(root);
            template.migrateLegacy();
            template.normalizeLists();
            FaceDistortion globalDistortion = template.markGlobalDistortion();

            // Setup faces
            template.assignMultifaceSlots(maxFaces);
            template.assignDistortions(globalDistortion, maxFaces);
            template.normalizeExtraEvents();

            // Stickers whose trigger is among these ordinals are switched to ALWAYS_ON. Example:
            // [MOUTH] enables the four mouth triggers, while EYE_BLINKING adds only the blink
            // event.
            List<Integer> enableEvents = Lists.newArrayList();
            for (SupportedFeature feature : supportedFeatures) {
                switch (feature) {
                    case FACE_DISTORTION:
                        template.resetDistortions(maxFaces);
                        break;
                    case EYE_BLINKING:
                        enableEvents.add(BaseSticker.TriggerEvent.EYE_BLINKING_EVENT_ONCE.ordinal());
                        break;
                    case MOUTH:
                        enableEvents.add(BaseSticker.TriggerEvent.MOUTH_CLOSED_STATE_REPEAT.ordinal());
                        enableEvents.add(BaseSticker.TriggerEvent.MOUTH_CLOSING_EVENT_ONCE.ordinal());
                        enableEvents.add(BaseSticker.TriggerEvent.MOUTH_OPENED_STATE_REPEAT.ordinal());
                        enableEvents.add(BaseSticker.TriggerEvent.MOUTH_OPENING_EVENT_ONCE.ordinal());
                        break;
                }
            }
            if (!MoreCollections.isEmpty(enableEvents)) {
                template.activateTriggeredStickers(enableEvents);
            }

            return template;
        } catch (Throwable r) {
            Log.e(TAG, "parseTemplate folder=" + root, r);
            throw Unchecked.of(r);
        }
    }

    /**
     * Returns the cache when present and an empty list when hints is null. Otherwise it returns,
     * in input order, the first two hints that resolve to something other than fallback. Example:
     * ["blink", "unknown", "none", "mouth_open", "multiface"] gives [BLINK, MOUTH_OPEN].
     */
    private static <EnumType extends Enum<EnumType>> List<EnumType> resolveHints(
            List<String> hints,
            List<EnumType> cache,
            EnumType fallback) {
        if (cache != null) {
            return cache;
        }

        if (hints == null) {
            return Collections.emptyList();
        }

        return FluentIterable.from(hints)
                .transform(hint -> lookupEnum(hint, fallback))
                .filter(hint -> differs(fallback, hint))
                .limit(2).toList();
    }
}
