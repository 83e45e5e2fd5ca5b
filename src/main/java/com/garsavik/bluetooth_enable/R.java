package com.garsavik.bluetooth_enable;

public final class R {

    private R() {
    }
}
