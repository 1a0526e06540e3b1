package com.jalnoren.plugin.magicview

import com.jalnoren.plugin.magicview.dl.ServiceHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagicViewApiTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun feedbackPostsTheFormAndBusIconIsFetched() {
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))
        val feedback = ServiceHolder.getService().submitFeedback(server.url("/feedback").toString(), "e1", "123", "Tab",
            "mum@example.com", "2", "no sound", "Kids", "8.68", "Pixel", "2026-12-16").blockingFirst()
        assertEquals(200, feedback.code())
        assertNotNull(feedback.body())
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/feedback", post.path)
        assertEquals("equip_id=e1&tel=123&equip_name=Tab&contact=mum%40example.com&wrong_type=2&suggest_discrib=no%20sound" +
            "&app_name=Kids&version=8.68&system_version=Pixel&date=2026-12-16", post.body.readUtf8())
        val icon = ServiceHolder.getService().getBusIconData(server.url("/bus/icon").toString()).blockingFirst()
        assertNotNull(icon.body())
        assertEquals("GET /bus/icon HTTP/1.1", server.takeRequest().requestLine)
    }
}
