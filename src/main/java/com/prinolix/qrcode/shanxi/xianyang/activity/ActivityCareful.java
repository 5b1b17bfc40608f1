package com.prinolix.qrcode.shanxi.xianyang.activity;

import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * 卡片关怀: a titled screen.
 */
public class ActivityCareful extends NormalTitleActivity {
}
