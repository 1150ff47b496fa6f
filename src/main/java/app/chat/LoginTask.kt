/*
 * Runs a login. It first clears cached data left by a different user, then creates a connection
 * manager for this user and stores it on the client. It then connects with the given token,
 * nickname and connect id, routing the result to a ConnectResultHandler in mode 1, which logs it.
 */
package app.chat

import app.handler.UserResultHandler
import channel.member.User
import app.log.Logger2

class LoginTask(
    val client: ChatMain,
    val userId: String,
    val connectId: String,
    val accessToken: String?,
    val nickname: String?,
    val appId: String?,
    val callback: UserResultHandler?
) : Runnable {
    override fun run() {
        // Clear cached data when it belongs to a different user
        if (client.context.isActive) {
            val cu: User? = client.currentUserManager.getCurrentUser()
            // A null cached user counts as different and also triggers the logout.
            if (cu == null || cu.userId != userId) {
                Logger2.dev("[${connectId}] Had different user cache saved. clearing data")
                client.handleLogout()
            }
        }
        // Try connecting with a new connection manager
        client.createConnectionManager(userId).also { client.connectionStateManager = it }
            .updateConnectionInfo(accessToken,nickname,connectId,
                ConnectResultHandler(client,appId,connectId,callback,1)
            )
    }
}
