package com.prinolix.qrcode.shanxi.xianyang.activity;

import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * 更多: a titled screen.
 */
public class ActivityMore extends NormalTitleActivity {
}
