// Stand-in for the Zenvoto SDK's push payload mapper.
package com.zenvoto.mobileengage.service.mapper

import notification.NotificationData

interface RemoteMessageMapper {
    fun map(remoteMessageData: Map<String, String?>): NotificationData
}
