package com.jalnoren.helper

/**
 * Stand-in for the host's billing state. It answers unpaid; only a test's own call to setPaid
 * changes that.
 */
object BBPayHelper {

    private var paid = false

    fun isPaid(): Boolean = paid

    fun setPaid(paid: Boolean) {
        this.paid = paid
    }
}
