/*
 * Exposes the MakeupPresetDefaults singleton as the interface's Companion constant.
 */
package app.makeup2;

public interface MakeupPresets {

    MakeupPresetDefaults Companion = MakeupPresetDefaults.INSTANCE;
}
