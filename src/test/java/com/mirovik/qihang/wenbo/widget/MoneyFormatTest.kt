package com.mirovik.qihang.wenbo.widget

import com.mirovik.qihang.wenbo.util.MoneyUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** Money and counts as the screens show them: prices come in fen, counts shrink to 万 and 亿. */
class MoneyFormatTest {

    @Test
    fun pricesInFenShowAsYuan() {
        assertEquals("128.00", MoneyUtils.formatAmount(12800))
        assertEquals("12.34", MoneyUtils.formatAmount(1234))
        assertEquals("0.05", MoneyUtils.formatAmount(5))
        assertEquals("0.00", MoneyUtils.formatAmount(null))
        // other currencies are already in yuan
        assertEquals("3.14", MoneyUtils.formatAmount(3.14159, 1))
        assertEquals("12.0", MoneyUtils.formatTenths(120, 1))
    }

    @Test
    fun largeCountsShowInWanAndYiCutToOneDecimal() {
        assertEquals("9999", MoneyUtils.formatCompactNumber("9999"))
        assertEquals("1万", MoneyUtils.formatCompactNumber("10000"))
        assertEquals("1.9万", MoneyUtils.formatCompactNumber("19999"))
        assertEquals("1万", MoneyUtils.formatCompactNumber("10500"))
        assertEquals("9999.9万", MoneyUtils.formatCompactNumber("99999999"))
        assertEquals("1.5亿", MoneyUtils.formatCompactNumber("150000000"))
        assertEquals("0", MoneyUtils.formatCompactNumber("-3"))
    }
}
