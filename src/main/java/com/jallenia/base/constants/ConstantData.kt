/*
 * Compile-time constants for message direction (0 from client to server, 1 from server to client)
 * and for one notification: its numeric id plus its channel id and name.
 */
package com.jallenia.base.constants

class ConstantData {
    companion object {
        /**
         * 消息从客户端发送至服务端
         */
        const val MSG_FROM_CLIENT = 0

        /**
         * 消息从服务端发送至客户端
         */
        const val MSG_FROM_SERVER = 1
        /**
         *     id:String = 通知渠道的id
         *     name:CharSequece = 通知名称
         */
        const val NOTIFY_ID = 110
        const val CHANNEL_ID = "120"
        const val CHANNEL_NAME = "StepService"
    }
}
