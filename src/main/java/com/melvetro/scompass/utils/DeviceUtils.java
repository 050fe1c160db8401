/*
 * Reads the phone's subscriber ID once, matches its leading five characters against fixed prefixes
 * to pick an operator constant, and keeps that constant in a static field. Every later call
 * returns the kept constant without touching the telephony service. getOperatorName is the public
 * entry and returns the constant's name(), such as UNKNOWN.
 */
package com.melvetro.scompass.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.permission.core.PermissionHelper;

public class DeviceUtils {

    // 已识别的运营商，识别一次后缓存
    private static OperatorType operatorType;

    @SuppressLint("MissingPermission")
    private static OperatorType detectOperator(Context context) {
        if (operatorType != null) {
            return operatorType;
        }
        String iMSI = null;
        try {
            // Without READ_PHONE_STATE the lookup is skipped and iMSI stays null, which ends in
            // UNKNOWN below.
            if (PermissionHelper.with(context, Manifest.permission.READ_PHONE_STATE).isGranted()) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    iMSI = telephonyManager.getSubscriberId();
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup is printed and then handled like a missing ID.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(iMSI)) {
            operatorType = OperatorType.UNKNOWN;
            return operatorType;
        }
        // Matching uses startsWith on the five-character prefixes listed in each branch. An ID
        // whose prefix is in none of them falls through to UNKNOWN.
        if (iMSI.startsWith("46000")
                || iMSI.startsWith("46002")
                || iMSI.startsWith("46007")) {//中国移动
            operatorType = OperatorType.CHINA_MOBILE;

            return operatorType;
        } else if (iMSI.startsWith("46001") || iMSI.startsWith("46006")) {//中国联通
            operatorType = OperatorType.CHINA_UNICOM;
            return operatorType;
        } else if (iMSI.startsWith("46003") || iMSI.startsWith("46005")) {//中国电信
            operatorType = OperatorType.CHINA_TELECOM;
            return operatorType;
        } else {
            operatorType = OperatorType.UNKNOWN;
            return operatorType;
        }

    }

    public static String getOperatorName(Context context) {
        OperatorType operatorType=detectOperator(context);
        if (operatorType==null){
            operatorType=OperatorType.UNKNOWN;
        }
        return operatorType.name();
    }


    /**
     * Each constant carries a display name and a code string, but getOperatorName returns name()
     * rather than either of them.
     */
    public enum OperatorType{
        CHINA_MOBILE("中国移动","46000"),
        CHINA_UNICOM("中国联通","46001"),
        CHINA_TELECOM("中国电信","46003"),
        UNKNOWN("未知","46000");

        private final String descName;
        private final String code;

        OperatorType(String descName,String code ){
            this.descName=descName;
            this.code=code;
        }

        public String getCode(){
            return code;
        }

        public  String getDescName(){
            return descName;
        }
    }

}
