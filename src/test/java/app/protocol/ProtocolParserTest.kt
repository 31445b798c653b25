/*
 * Checks how ProtocolParser splits a URL into scheme, host, path and data, and checks
 * ColorValidator's format and count rules. Both are called statically, with no setup.
 */
package app.protocol

import app.color.validate.ColorValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolParserTest {

    @Test
    fun splitsTheRouteFromItsDataEvenWhenTheSeparatorIsEncoded() {
        val plain = ProtocolParser.parse("app://widget/edit?data={\"is_login\":1}")!!
        assertEquals(listOf("app", "widget", "/edit", "{\"is_login\":1}"), listOf(plain.scheme, plain.host, plain.path, plain.data))
        // Here the query separator and the JSON are percent-encoded, yet the path still stops at
        // /edit and the data comes back decoded.
        val encoded = ProtocolParser.parse("app://widget/edit%3Fdata%3D%7B%22id%22%3A2%7D")!!
        assertEquals("/edit", encoded.path)
        assertEquals("{\"id\":2}", encoded.data)
        // With no query, the data is the empty string, not null.
        assertEquals("", ProtocolParser.parse("app://widget/edit")!!.data)
    }

    @Test
    fun aBlankUrlOrOneWithoutHostGivesNoProtocol() {
        assertNull(ProtocolParser.parse(" "))
        // Text without a scheme and host yields null even though it has a data query.
        assertNull(ProtocolParser.parse("plain-text?data=1"))
    }

    @Test
    fun aColourWithoutItsHashIsRefused() {
        ColorValidator.validateColorFormat("#FF3D7BFD")
        assertThrows(Exception::class.java) { ColorValidator.validateColorFormat("FF3D7BFD") }
        // A single colour fails the count check even though its format is valid.
        assertThrows(Exception::class.java) { ColorValidator.validateColorCount(listOf("#FFFFFF")) }
    }
}
