/*
 * Turns a skin analysis result into JSON and dispatches it as an event to the web side. sendResult
 * calls buildDto, which names the skin type and maps each concern to its score, then encodes the
 * DTO with the default Json settings.
 */
package com.talsarex.skin_care.domain

import com.talsarex.base.web_interop.event.NativeToWebEvent
import app.navigation2.EventDispatcher
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import tj.SkinConcernType as ConcernType
import app.skin2.SylaRexResult
import app.skin2.SkinConcernResult as SkinConcern
import app.skin2.SkinType

class SendSylaRexResultUseCase(
    private val eventDispatcher: EventDispatcher
) {

    fun sendResult(result: SylaRexResult) {
        val dto = buildDto(result)
        val json = Json.encodeToString(
            SylaRexResultDto.serializer(),
            dto
        )
        eventDispatcher.dispatch(NativeToWebEvent.SylaRexResult(json))
    }

    /**
     * A null concerns list becomes an empty map, so concerns is never null in the output.
     */
    fun buildDto(result: SylaRexResult): SylaRexResultDto {
        return SylaRexResultDto(
            skinType = skinTypeName(result.skinTypeResult),
            concerns = result.concerns?.let { mapConcerns(it) }.orEmpty()
        )
    }

    fun mapConcerns(
        concerns: List<SkinConcern>
    ): Map<String, Int> {
        // If two entries share a concern type, associate keeps the last one's score.
        return concerns.associate { concern ->
            concernName(concern.skinConcern) to concern.score
        }
    }

    fun concernName(type: ConcernType): String {
        // There is no else branch, so this when must cover every ConcernType constant to compile.
        return when (type) {
            ConcernType.WRINKLES -> "wrinkles"
            ConcernType.HYDRATION -> "hydration"
            ConcernType.OILINESS -> "oiliness"
        }
    }

    fun skinTypeName(type: SkinType): String {
        // Any skin type beyond these four is sent as unknown.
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
