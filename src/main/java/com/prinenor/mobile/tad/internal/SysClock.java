package com.prinenor.mobile.tad.internal;

/**
 * The clock that ad ids are timed by
 */
class SysClock {

    static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
