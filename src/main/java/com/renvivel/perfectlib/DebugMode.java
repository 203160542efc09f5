package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.io.File;
import java.util.Objects;

/**
 * DebugMode encapsulates debugging configuration
 */
@Keep
@KeepPublicClassMembers
public final class DebugMode
{
    /** enable/disable logcat */
    final boolean logcatEnabled;
    /** logcat level */
    final int logcatLevel;
    /** enable/disable log file */
    final boolean fileLoggerEnabled;
    /** path to store log file */
    final File fileLoggerFolder;
    /** log file level */
    final int fileLoggerLevel;

    /**
     * Copies the builder fields at call time. With no builder calls, both outputs are disabled,
     * both levels are 0 and the folder is null.
     */
    public DebugMode(Builder builder)
    {
        logcatEnabled = builder.logcatEnabled;
        logcatLevel = builder.logcatLevel;
        fileLoggerEnabled = builder.fileLoggerEnabled;
        fileLoggerFolder = builder.fileLoggerFolder;
        fileLoggerLevel = builder.fileLoggerLevel;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("DebugMode")
            .add("isLogcatEnabled", logcatEnabled)
            .add("logcatLevel", logcatLevel)
            .add("isFileLoggerEnabled", fileLoggerEnabled)
            .add("fileLoggerFolder", fileLoggerFolder)
            .add("fileLoggerLevel", fileLoggerLevel)
            .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder
    {
        /**
         * Package-private so the DebugMode constructor can read them directly.
         */
        boolean logcatEnabled;
        int logcatLevel;
        boolean fileLoggerEnabled;
        File fileLoggerFolder;
        int fileLoggerLevel;

        public DebugMode build()
        {
            return new DebugMode(this);
        }

        /**
         * Disables logcat output
         *
         * @return an instance of this Builder
         */
        public Builder disableLogcat()
        {
            // logcatLevel is kept and still appears in toString.
            logcatEnabled = false;
            return this;
        }

        /**
         * Disables recording log files
         *
         * @return an instance of this Builder
         */
        public Builder disabledFileLogger()
        {
            // Only the flag is cleared. The folder and level from an earlier enableFileLogger
            // remain.
            fileLoggerEnabled = false;
            return this;
        }

        /**
         * Enables recording log files
         *
         * @param logFolder the destination folder for log files
         * @param logLevel  the log level for log files
         * @return          an instance of this Builder
         */
        public Builder enableFileLogger(File logFolder, int logLevel)
        {
            // The check runs before any field changes, so a null folder leaves the builder as it
            // was.
            Objects.requireNonNull(logFolder, "logFolder can't be null");
            fileLoggerEnabled = true;
            fileLoggerFolder = logFolder;
            fileLoggerLevel = logLevel;
            return this;
        }

        /**
         * Enables writing logs to logcat
         *
         * @param logLevel  the log level for logcat
         * @return          an instance of this Builder
         */
        public Builder enableLogcat(int logLevel)
        {
            // logLevel is stored without validation.
            logcatEnabled = true;
            logcatLevel = logLevel;
            return this;
        }
    }
}
