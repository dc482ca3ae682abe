package com.welvania.iptv.repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RedIptvRepositoryTest : StandInTest() {
    private val repository get() = repositories.redIptvRepository()

    @Test
    fun contentIndexIsConvertedToIndexLocal() {
        val index = data(repository.getContentIndex()).index!!
        assertEquals(listOf("News", "Sports", "Kids", "Movies", "Music"), index.genres!!.map { it.name })
        assertEquals(listOf(1, 2, 3, 4), index.languages!!.map { it.id })
        assertEquals(listOf("GB", "DE", "FR", "TR"), index.countries!!.map { it.code })
        // the language group Deutsch: sorted by its order 2, three channels
        val german = index.groups!!.lives.single { it.type == 1 && it.id == 2 }
        assertEquals(2, german.value)
        assertEquals(3, german.count)
        assertEquals(3, index.groups!!.lives.count { it.type == 3 })
        assertEquals(base + "media/home.mp4", index.home!!.link)
    }

    @Test
    fun channelListGivesEveryChannelWithItsQualities() {
        val items = data(repository.getContentList()).items
        assertEquals(10, items.size)
        val channel = items.single { it.contentId == "104" }
        assertEquals("Das Erste", channel.title)
        assertEquals("2", channel.languageId)
        assertEquals(listOf("FHD", "HD", "SD"), channel.streams!!.lives.map { it.quality })
        assertEquals(listOf("1", "0", "0"), channel.streams!!.lives.map { it.status })
        assertEquals(base + "live/104/HD", channel.streams!!.lives[1].url)
        assertEquals(base + "epg/104", channel.m3U_EPG_ID!!.url)
    }

    @Test
    fun accessInfoLetsTheDeviceInAndReportsTheAccountExpired() {
        val account = data(repository.getAccessInfo("0000000000"))
        assertEquals("1", account.isExpired)
        assertEquals("smith", account.username)
        assertEquals(11, account.profiles!!.profileId)
    }

    @Test
    fun activationAndTransferAreRefused() {
        refused(repository.doActivation("123456789012"), 403)
        refused(repository.doTransfer("TRANSFER-KEY"), 403)
    }

    @Test
    fun locksAreAddedListedAndDeleted() {
        data(repository.addLock("103"))
        data(repository.addLock("107"))
        assertEquals(listOf("103", "107"), data(repository.getLocks()).map { it.lockKey })
        data(repository.delLock("103"))
        assertEquals(listOf("107"), data(repository.getLocks()).map { it.lockKey })
        assertEquals(true, data(repository.getContentList()).items.single { it.contentId == "107" }.isLocked)
        refused(repository.addLock("999"), 404)
    }

    @Test
    fun mobileDeviceIsShownUntilDeleted() {
        assertEquals("Pixel 6", data(repository.getMobileDeviceInfo()).mobileDeviceName)
        assertTrue(data(repository.deleteMobileDevice()).success)
        assertFalse(data(repository.getMobileDeviceInfo()).paired)
        assertFalse(data(repository.deleteMobileDevice()).success)
    }
}
