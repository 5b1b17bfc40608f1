package com.prinolix.qrcode.shanxi.xianyang.business.view;

import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * 业务预约: a titled screen.
 */
public class BusinessAppointmentActivity extends NormalTitleActivity {
}
