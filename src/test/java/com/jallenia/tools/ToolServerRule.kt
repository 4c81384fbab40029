package com.jallenia.tools

import com.jallenia.tools.net.ToolsApiConfig
import org.junit.rules.ExternalResource
import toolserver.ToolServer
import unnamed.SpeedTestManager

/**
 * Starts the replacement tools server for each test and points the app at it (ToolsApiConfig.baseUrl, and the speed
 * test's SpeedTestManager.testUrl); stops it after.
 */
class ToolServerRule : ExternalResource() {
    lateinit var server: ToolServer

    override fun before() {
        // Port 0 takes any free port, so no fixed port has to be available.
        server = ToolServer.start(0)
        ToolsApiConfig.baseUrl = server.baseUrl()
        SpeedTestManager.testUrl = server.speedUrl()
    }

    override fun after() {
        // Reset to null so later tests don't reach a stopped server.
        ToolsApiConfig.baseUrl = null
        SpeedTestManager.testUrl = null
        server.stop()
    }
}
