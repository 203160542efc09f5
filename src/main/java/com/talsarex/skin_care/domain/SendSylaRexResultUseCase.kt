package com.talsarex.skin_care.domain

import com.talsarex.hybrid.event.NativeToWebEvent
import dispatcher.EventDispatcher
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import sylarex.ConcernType
import sylarex.SylaRex
import sylarex.SkinConcern
import sylarex.SkinType

class SendSylaRexResultUseCase(
    private val eventDispatcher: EventDispatcher
) {

    fun sendResult(result: SylaRex.Result.Success) {
        val dto = buildDto(result)
        val json = Json.encodeToString(
            SylaRexResultDto.serializer(),
            dto
        )
        eventDispatcher.dispatch(NativeToWebEvent.SylaRexResult(json))
    }

    fun buildDto(result: SylaRex.Result.Success): SylaRexResultDto {
        // A null concern list is sent as an empty map, so the payload always carries a concerns
        // object.
        return SylaRexResultDto(
            skinType = skinTypeName(result.skinType),
            concerns = result.concerns?.let { mapConcerns(it) }.orEmpty()
        )
    }

    fun mapConcerns(
        concerns: List<SkinConcern>
    ): Map<String, Int> {
        // If two concerns share a type, the later score wins, since associate keeps the last value
        // per key.
        return concerns.associate { concern ->
            concernName(concern.type) to concern.score
        }
    }

    fun concernName(type: ConcernType): String {
        // With no else branch, a new ConcernType constant will not compile until it is given a
        // name here.
        return when (type) {
            ConcernType.WRINKLES -> "wrinkles"
            ConcernType.HYDRATION -> "hydration"
            ConcernType.OILINESS -> "oiliness"
        }
    }

    fun skinTypeName(type: SkinType): String {
        return when (type) {
            SkinType.NORMAL -> "normale_haut"
            SkinType.DRY -> "trockene_haut"
            SkinType.OILY -> "oelige_haut"
            SkinType.COMBINATION -> "mischhaut"
            else -> "unknown"
        }
    }

    @Serializable
    data class SylaRexResultDto(
        val skinType: String,
        val concerns: Map<String, Int>
    )

    companion object
}
