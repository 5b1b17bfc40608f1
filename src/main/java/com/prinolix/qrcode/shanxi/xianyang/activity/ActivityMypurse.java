package com.prinolix.qrcode.shanxi.xianyang.activity;

import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * 我的钱包: a titled screen.
 */
public class ActivityMypurse extends NormalTitleActivity {
}
