package app.main.tenant

/** The launcher's setup step: another name of [talsatra.AnalyzedImageConsumer] (LocaleChangeDetector's result). */
typealias SetupStep = talsatra.AnalyzedImageConsumer
