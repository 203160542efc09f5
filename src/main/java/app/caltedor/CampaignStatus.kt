package app.caltedor

/**
 * The marketing-campaign status that CalteDorManager hands to PushPermissionStateProxy.
 */
@Suppress("EnumEntryName")
enum class CampaignStatus { opt_in, opt_out, unknown }
