/*
 * Drives the login and transfer screens through EntryTest's helpers. Each step enters a code,
 * presses the submit button and checks the toast that follows, so every check in the code's path
 * is reached in turn. A code the server refuses must leave the user on the same destination.
 */
package com.welvania.iptv.ui.view.login

import com.rediflixlive.R
import com.welvania.iptv.ui.view.menu.EntryTest
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginFragmentTest : EntryTest() {

    @Test
    fun aUserCodeIsCheckedThenRefusedByTheServer() {
        start(R.id.action_splashFragment_to_loginFragment)
        assertEquals(R.id.user_code_input, focus())
        click(R.id.login_button)
        assertToast(R.string.usercode_can_not)
        type("12345")
        click(R.id.login_button)
        assertToast(R.string.usercode_should_digit)
        // Twelve digits pass both local checks, so this code is the first to reach the server, and
        // its refusal shows can_not_login.
        type("123456789012")
        click(R.id.login_button)
        assertToast(R.string.can_not_login)
        assertEquals("loginFragment", destination())
    }

    @Test
    fun theTransferScreenOpensAndTheServerRefusesTheKey() {
        start(R.id.action_splashFragment_to_loginFragment)
        click(R.id.transfer_button)
        assertEquals("transferFragment", destination())
        // On the transfer screen the same button id submits the key. An empty key fails locally,
        // while a short key with letters still reaches the server.
        click(R.id.transfer_button)
        assertToast(R.string.usercode_can_not)
        type("K-1")
        click(R.id.transfer_button)
        assertToast(R.string.can_not_login)
        assertEquals("transferFragment", destination())
    }
}
