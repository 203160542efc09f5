package app.raltavel

/** SDK set-up stages that SylaRexManager.equalize publishes: the SkinCare library ready, or the init failed. */
enum class InitStage {
  SylaRexLibInit,
  InitFail
}
