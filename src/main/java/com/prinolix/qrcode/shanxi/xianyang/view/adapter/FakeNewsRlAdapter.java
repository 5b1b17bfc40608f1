package com.prinolix.qrcode.shanxi.xianyang.view.adapter;

/**
 * Declared by FrgHome and not used.
 */
public class FakeNewsRlAdapter {
}
