// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the app's keys for Baidu's AR
// service. The stand-in engine works without the service, so the keys are not used.
package com.baidu.ar.bean;

public class DuMixARConfig {

    public static void setAppId(String appId) {
    }

    public static void setAPIKey(String apiKey) {
    }

    public static void setSecretKey(String secretKey) {
    }
}
