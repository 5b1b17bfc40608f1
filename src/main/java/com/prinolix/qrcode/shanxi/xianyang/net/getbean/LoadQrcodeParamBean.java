/*
 * Gson shape of the loadQrcodeParam data, reached as cityQrParamConfig.payWay, where each pay way
 * has a code, a name and a type.
 */
package com.prinolix.qrcode.shanxi.xianyang.net.getbean;

import java.util.List;

/**
 * The data of a loadQrcodeParam reply.
 */
public class LoadQrcodeParamBean {
    /**
     * Gson fills these fields through reflection, so they need no setters but must keep the JSON
     * key names, and a key missing from the reply leaves its field null.
     */
    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {
        private List<PayWayBean> payWay;

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class PayWayBean {
            private String payWayCode;
            private String payWayName;
            private String payWayType;

            public String getPayWayCode() {
                return payWayCode;
            }

            public String getPayWayName() {
                return payWayName;
            }

            public String getPayWayType() {
                return payWayType;
            }
        }
    }
}
