package com.jallenia.tools

import com.jallenia.tools.net.ToolsApiConfig
import org.junit.rules.ExternalResource
import toolserver.ToolServer

/** Starts the replacement tools server for each test and points the app at it (ToolsApiConfig.baseUrl); stops it after. */
class ToolServerRule : ExternalResource() {
    lateinit var server: ToolServer

    override fun before() {
        server = ToolServer.start(0)
        ToolsApiConfig.baseUrl = server.baseUrl()
    }

    override fun after() {
        ToolsApiConfig.baseUrl = null
        server.stop()
    }
}
