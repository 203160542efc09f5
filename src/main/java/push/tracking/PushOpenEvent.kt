/*
 * Value object for a push or in-app message being opened, passed to analytics as an
 * AnalyticsEvent. Every field is compared in equals and mixed into hashCode, so two events holding
 * the same data act as the same key in maps and sets.
 */
package push.tracking

import app.datalayer.AnalyticsEvent

class PushOpenEvent(
    val pushType: String?,
    val pushId: String?,
    val pushTrigger: String?,
    val pushUrl: String?,
    val isZenvotoPush: Boolean,
    val zenvotoMessageClickUrl: String?
) : AnalyticsEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The type check also rejects null.
        if (other !is PushOpenEvent) {
            return false
        }
        if (this.pushType != other.pushType) {
            return false
        }
        if (this.pushId != other.pushId) {
            return false
        }
        if (this.pushTrigger != other.pushTrigger) {
            return false
        }
        if (this.pushUrl != other.pushUrl) {
            return false
        }
        if (this.isZenvotoPush != other.isZenvotoPush) {
            return false
        }
        if (this.zenvotoMessageClickUrl != other.zenvotoMessageClickUrl) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0; each field is added and then multiplied by 31, and the last
        // field is added without multiplying.
        var result = (this.pushType?.hashCode() ?: 0) * 31
        result = (result + (this.pushId?.hashCode() ?: 0)) * 31
        result = (result + (this.pushTrigger?.hashCode() ?: 0)) * 31
        result = (result + (this.pushUrl?.hashCode() ?: 0)) * 31
        result = (result + this.isZenvotoPush.hashCode()) * 31
        return result + (this.zenvotoMessageClickUrl?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The labels type, id, trigger and url differ from the property names.
        return "PushOpenEvent(type=" + this.pushType + ", id=" + this.pushId + ", trigger=" + this.pushTrigger + ", url=" + this.pushUrl + ", isZenvotoPush=" + this.isZenvotoPush + ", zenvotoMessageClickUrl=" + this.zenvotoMessageClickUrl + ")"
    }
}
