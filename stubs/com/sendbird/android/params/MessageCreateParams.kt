// Stand-in for the chat SDK's public message create params (com.sendbird.android.params.*), which no
// registry serves: plain holders of what a message is sent with, with the members the SDK's own code reads.
package com.sendbird.android.params

import app.emoji.BaseMessage
import app.emoji.CriticalAlertOptions
import app.emoji.FileMessage
import app.emoji.MessageMetaArray
import channel.member.User
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.PushNotificationDeliveryOption
import com.sendbird.android.message.ThumbnailSize
import java.io.File

/** What every message is created with. */
abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: MentionType = MentionType.USERS
    var mentionedUserIds: List<String>? = null
    var mentionedUsers: List<User>? = null
    var pushNotificationDeliveryOption: PushNotificationDeliveryOption = PushNotificationDeliveryOption.DEFAULT
    var metaArrays: List<MessageMetaArray>? = null
    var parentMessageId: Long = 0
    var appleCriticalAlertOptions: CriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false

    protected fun copyBaseTo(target: BaseMessageCreateParams) {
        target.data = data
        target.customType = customType
        target.mentionType = mentionType
        target.mentionedUserIds = mentionedUserIds?.toList()
        target.mentionedUsers = mentionedUsers?.toList()
        target.pushNotificationDeliveryOption = pushNotificationDeliveryOption
        target.metaArrays = metaArrays?.toList()
        target.parentMessageId = parentMessageId
        target.appleCriticalAlertOptions = appleCriticalAlertOptions
        target.replyToChannel = replyToChannel
        target.isPinnedMessage = isPinnedMessage
    }

    /** Takes what [message] was sent with, to send it again. */
    protected fun copyBaseFrom(message: BaseMessage) {
        data = message.data
        customType = message.customType
        mentionType = message.mentionType
        mentionedUserIds = message.mentionedUserIds
        metaArrays = message.metaArrays
        parentMessageId = message.parentMessageId
        appleCriticalAlertOptions = message.appleCriticalAlertOptions
        replyToChannel = message.replyToChannel
    }
}

/** A text message. */
class UserMessageCreateParams(var message: String = "") : BaseMessageCreateParams() {
    var mentionedMessageTemplate: String? = null
    var translationTargetLanguages: List<String>? = null
    var pollId: Long? = null
    var useFallbackApi: Boolean = true

    /** The params that send [message]'s content again. */
    constructor(message: app.emoji.UserMessage) : this(message.message) {
        copyBaseFrom(message)
        mentionedMessageTemplate = message.mentionedMessageTemplate
        translationTargetLanguages = message.translationTargetLanguages
    }

    fun copy(): UserMessageCreateParams = UserMessageCreateParams(message).also {
        copyBaseTo(it)
        it.mentionedMessageTemplate = mentionedMessageTemplate
        it.translationTargetLanguages = translationTargetLanguages?.toList()
        it.pollId = pollId
        it.useFallbackApi = useFallbackApi
    }
}

/** A file message: a local file to upload or a file already hosted at a url. */
class FileMessageCreateParams(var file: File? = null) : BaseMessageCreateParams() {
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<ThumbnailSize>? = null

    /** The params that send [message]'s file again, by its url (or [file]). */
    constructor(message: FileMessage, file: File?) : this(file) {
        copyBaseFrom(message)
        fileUrl = message.getFileUrl()
        fileName = message.getFileName()
        mimeType = message.getMimeType()
        fileSize = message.getFileSize()
    }

    /** Drops the local file once it is uploaded, so the params no longer hold it. */
    fun clearFile() {
        file = null
    }
}

/** What a scheduled message is created with. */
abstract class ScheduledBaseMessageCreateParams(var scheduledAt: Long = 0) : BaseMessageCreateParams()

class ScheduledUserMessageCreateParams(var message: String = "", scheduledAt: Long = 0) : ScheduledBaseMessageCreateParams(scheduledAt) {
    var translationTargetLanguages: List<String>? = null
}

class ScheduledFileMessageCreateParams(var file: File? = null, scheduledAt: Long = 0) : ScheduledBaseMessageCreateParams(scheduledAt) {
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
}
