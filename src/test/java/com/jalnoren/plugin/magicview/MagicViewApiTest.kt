/*
 * Tests the two calls ServiceHolder's service makes against a local MagicViewServer: a feedback
 * POST, whose ten fields the server records in lastFeedback, and a bus-icon GET served from a JSON
 * file. JUnit makes a new instance for each test, so each test starts its own server on a free
 * port, and @After stops it.
 */
package com.jalnoren.plugin.magicview

import com.jalnoren.plugin.magicview.dl.ServiceHolder
import com.jalnoren.server.MagicViewServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MagicViewApiTest {
    /**
     * The bus-icon file holds an empty JSON object and is deleted when the JVM exits.
     */
    private val busIcon = File.createTempFile("bus_icon", ".json").apply { writeText("{}"); deleteOnExit() }
    /**
     * Port 0 lets the server take a free port; url is built from the port it got.
     */
    private val server = MagicViewServer(0, busIcon.path).apply { start() }
    private val url = "http://localhost:${server.port}/"

    @After
    fun stop() = server.stop()

    @Test
    fun feedbackPostsTheFormAndBusIconIsFetched() {
        val feedback = ServiceHolder.getService().submitFeedback(url + "feedback", "e1", "123", "Tab",
            "mum@example.com", "2", "no sound", "Kids", "8.68", "Pixel", "2026-12-16").blockingFirst()
        assertEquals(200, feedback.code())
        assertNotNull(feedback.body())
        // The field names the server got must match the service's form keys exactly, in addition
        // to the values.
        assertEquals(mapOf("equip_id" to "e1", "tel" to "123", "equip_name" to "Tab", "contact" to "mum@example.com",
            "wrong_type" to "2", "suggest_discrib" to "no sound", "app_name" to "Kids", "version" to "8.68",
            "system_version" to "Pixel", "date" to "2026-12-16"), server.lastFeedback)
        val icon = ServiceHolder.getService().getBusIconData(url + "bus/icon").blockingFirst()
        assertEquals(200, icon.code())
        assertNotNull(icon.body())
    }
}
