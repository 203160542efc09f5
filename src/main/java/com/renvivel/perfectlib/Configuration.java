package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * SDK configurations
 */
@Keep
@KeepPublicClassMembers
public final class Configuration
{
    /** Specifies the source that stores images and assets */
    @Keep
    @KeepPublicClassMembers
    public enum ImageSource
    {
        /** stores images locally */
        FILE,
        /** loads images from URLs */
        URL
    }

    /** Specifies quality of fun stickers */
    @Keep
    @KeepPublicClassMembers
    public enum FunStickerQuality
    {
        /** low resolution images */
        SD,
        /** high resolution images */
        HD
    }

    /**
     * Uses an asset model path of "" and leaves every other field at its builder default.
     */
    static final Configuration DEFAULT = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("")).build();

    /**
     * Specifies the path that contains all essential resources.
     */
    final PerfectLib.ModelPath modelPath;

    /**
     * Specifies the preload path.
     */
    final Path preloadPath;

    /**
     * Specifies the path of the configuration file.
     */
    final Path configFile;

    /**
     * Indicates the source from which images are loaded.
     */
    final ImageSource imageSource;

    /**
     * Indicates the quality of fun stickers
     */
    final FunStickerQuality funStickerQuality;

    /**
     * Specifies a user ID
     */
    final String userId;

    /**
     * Indicates developer mode
     */
    final boolean isDeveloperMode;

    /**
     * Indicates mapping mode
     */
    final boolean isMappingMode;

    /**
     * Indicates preview mode
     */
    final boolean isPreviewMode;

    /**
     * Enable data tracking or not
     */
    final boolean isEnableDataTracking;

    /**
     * Specifies the survey id of skin care recommendation
     */
    final String skinCareSurveyId;

    /**
     * Specifies the setting id of skin care recommendation
     */
    final String skinCareSettingId;

    /**
     * Only modelPath is required, so build() throws NullPointerException if setModelPath was never
     * called. The other fields are copied as they are, and paths and ids may be null.
     */
    private Configuration(Builder builder)
    {
        modelPath = Objects.requireNonNull(builder.modelPath, "modelPath can't be null");
        preloadPath = builder.preloadPath;
        configFile = builder.configFile;
        imageSource = builder.imageSource;
        funStickerQuality = builder.funStickerQuality;
        userId = builder.userId;
        isDeveloperMode = builder.developerMode;
        isMappingMode = builder.mappingMode;
        isPreviewMode = builder.previewMode;
        isEnableDataTracking = builder.enableDataTracking;
        skinCareSurveyId = builder.skinCareSurveyId;
        skinCareSettingId = builder.skinCareSettingId;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("Configuration")
                .add("modelPath", modelPath)
                .add("preloadPath", preloadPath)
                .add("configurationFile", configFile)
                .add("imageSource", imageSource)
                .add("funStickerQuality", funStickerQuality)
                .add("userId", userId)
                .add("isDeveloperMode", isDeveloperMode)
                .add("isMappingMode", isMappingMode)
                .add("isPreviewMode", isPreviewMode)
                .add("isEnableDataTracking", isEnableDataTracking)
                .add("skinCareSurveyId", skinCareSurveyId)
                .add("skinCareSettingId", skinCareSettingId)
                .toString();
    }

    /**
     * Each setter returns this for chaining. A later call to the same setter overwrites the
     * earlier value.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder
    {
        private PerfectLib.ModelPath modelPath;
        private Path preloadPath;
        private Path configFile;
        /**
         * Defaults are FILE and SD. Their setters reject null, so these fields are never null.
         */
        private ImageSource imageSource = ImageSource.FILE;
        private FunStickerQuality funStickerQuality = FunStickerQuality.SD;
        private String userId;
        private boolean developerMode;
        private boolean mappingMode;
        private boolean previewMode;
        private boolean enableDataTracking;
        private String skinCareSurveyId;
        private String skinCareSettingId;

        public Builder()
        {
        }

        /**
         * Each call copies the builder's current values. Later setter calls do not affect
         * configurations already built.
         */
        public Configuration build()
        {
            return new Configuration(this);
        }

        /**
         * Specifies the path of the configuration file.
         *
         * @param configFile  a path to the configuration file
         * @return            an instance of this Builder
         */
        public Builder setConfigFile(Path configFile)
        {
            // null is accepted and clears an earlier config file.
            this.configFile = configFile;
            return this;
        }

        /**
         * Defaults to false, like the other boolean modes.
         */
        public Builder setDeveloperMode(boolean developerMode)
        {
            this.developerMode = developerMode;
            return this;
        }

        /**
         * Enables or disables data tracking
         * @param enableDataTracking    true to enable data tracking
         * @return                      an instance of this Builder
         */
        public Builder setEnableDataTracking(boolean enableDataTracking)
        {
            this.enableDataTracking = enableDataTracking;
            return this;
        }

        /**
         * Sets the quality of fun stickers.
         * The value defaults to SD.
         *
         * @param funStickerQuality   FunStickerQuality enumeration
         * @return                    an instance of this Builder
         * @see FunStickerQuality
         */
        public Builder setFunStickerQuality(FunStickerQuality funStickerQuality)
        {
            this.funStickerQuality = Objects.requireNonNull(funStickerQuality, "funStickerQuality can't be null");
            return this;
        }

        /**
         * Set the source that stores images and assets
         *
         * @param imageSource   ImageSource enumeration
         * @return              an instance of this Builder
         * @see                 ImageSource
         */
        public Builder setImageSource(ImageSource imageSource)
        {
            this.imageSource = Objects.requireNonNull(imageSource, "imageSource can't be null");
            return this;
        }

        /**
         * Sets the mapping mode
         * @param mappingMode   true to enable mapping mode
         * @return              an instance of this Builder
         */
        public Builder setMappingMode(boolean mappingMode)
        {
            this.mappingMode = mappingMode;
            return this;
        }

        /**
         * Sets a path that contains all essential resources.
         *
         * @param modelPath the path to resources
         * @return          an instance of this Builder
         */
        public Builder setModelPath(PerfectLib.ModelPath modelPath)
        {
            this.modelPath = Objects.requireNonNull(modelPath, "modelPath can't be null");
            return this;
        }

        /**
         * null is accepted and clears an earlier preload path.
         */
        public Builder setPreloadPath(Path preloadPath)
        {
            this.preloadPath = preloadPath;
            return this;
        }

        /**
         * Sets the preview state
         * @param previewMode   true: means in the preview state now
         * @return              an instance of this Builder
         */
        public Builder setPreviewMode(boolean previewMode)
        {
            this.previewMode = previewMode;
            return this;
        }

        /**
         * Sets skin care survey id and setting id
         *
         * @param surveyId      the skin care survey id
         * @param settingId     the skin care setting id
         * @return              an instance of this Builder
         */
        public Builder setSkinCareRecommendationId(String surveyId, String settingId)
        {
            // surveyId is stored before settingId is checked. A null settingId therefore throws
            // after the survey id on this builder has already changed.
            this.skinCareSurveyId = Objects.requireNonNull(surveyId);
            this.skinCareSettingId = Objects.requireNonNull(settingId);

            return this;
        }

        /**
         * Specifies a user ID
         *
         * @param userId    a user ID
         * @return          an instance of this Builder
         */
        public Builder setUserId(String userId)
        {
            // null is accepted and clears an earlier user ID.
            this.userId = userId;
            return this;
        }
    }
}
