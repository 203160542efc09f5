/*
 * Turns a PushOpenEvent into a flat string map for the data layer, tagged as an event-mode
 * tracking result. It fixes the platform, interaction type and position, derives the interaction
 * object and element from the push type, lets Zenvoto pushes override the trigger and writes
 * "none" for every missing value.
 */
package push.tracking

import app.datalayer.AnalyticsEvent
import app.datalayer.EventMapper
import app.datalayer.DatalayerMappingResult
import app.datalayer.TrackingMode
import kotlin.Pair

class PushOpenEventMapper : EventMapper {
    constructor() : super()

    companion object {
    }

    override fun accepts(event: AnalyticsEvent): Boolean {
        return event is PushOpenEvent;
    }

    override fun toEvent(event: AnalyticsEvent): DatalayerMappingResult {
        // Any other event yields an empty map instead of an error; accepts reports which events
        // get a filled map.
        if (event !is PushOpenEvent) {
            return DatalayerMappingResult(TrackingMode.Event, mapOf())
        }
        val pushType = event.pushType
        val pushId = event.pushId
        val pushTrigger = event.pushTrigger
        val pushUrl = event.pushUrl
        // Only the types "push" and "inApp" map to an object and an element; any other type, or
        // null, leaves both null.
        val interactionObject = if (pushType == "push") {
            "notification"
        } else if (pushType == "inApp") {
            "inApp"
        } else {
            null
        }
        val interactionElement = if (pushType == "push") {
            "notification link"
        } else if (pushType == "inApp") {
            "inApp link"
        } else {
            null
        }

        // A LinkedHashMap keeps keys in insertion order, and the copy below preserves that order.
        val mapOf: LinkedHashMap<String, String?> = linkedMapOf(
            Pair(
                "push_type", pushType
            ),
            Pair(
                "push_id", pushId
            ),
            Pair(
                "push_trigger", pushTrigger
            ),
            Pair(
                "push_platform", "Android"
            ),
            Pair(
                "push_url", pushUrl
            ),
            Pair(
                "interaction_type", "tap"
            ),
            Pair(
                "interaction_object", interactionObject
            ),
            Pair(
                "interaction_position", "P0"
            ),
            Pair(
                "interaction_element", interactionElement
            )
        )
        if (event.isZenvotoPush) {
            val zenvotoMessageClickUrl = event.zenvotoMessageClickUrl
            // For example, pushUrl "a" with click URL "b" gives triggerCTAButton, while equal
            // URLs, including both null, give triggerPushNote.
            mapOf["push_trigger"] =
                if (pushUrl != zenvotoMessageClickUrl) "triggerCTAButton" else "triggerPushNote"
        }
        // Missing values are reported as "none"
        val result = LinkedHashMap<String, String>(mapOf.size)
        for ((key, value) in mapOf) {
            // For example, a type of "email" leaves interaction_object and interaction_element as
            // "none".
            result[key] = value ?: "none"
        }
        return DatalayerMappingResult(TrackingMode.Event, result)
    }
}
