/*
 * Bundles a VIP purchase reply: the user's account state, an order, and two lists of Charge
 * options. The nested UserInfoBean mirrors the top-level one but holds userId as a String and adds
 * totalDay. Charge.checkChage screens out unusable options, and every class here has a toString.
 */
package com.torravik.movie.all.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class VIPOpenChargesBean {

    public UserInfoBean userInfo;
    public BuyOrder buyOrder;//允许为null
    /**
     * Both lists share the Charge type and the same checkChage rule.
     */
    public ArrayList<Charge> YOUCharges;
    public ArrayList<Charge> shCTCCCharges;

    /**
     * userInfo and both lists must be non-null here because their toString is called directly;
     * buyOrder goes through concatenation and prints null when absent.
     */
    @Override
    public String toString() {
        return "VIPOpenChargesBean{" +
                "userInfo=" + userInfo.toString() +
                ", buyOrder=" + buyOrder +
                ", shCTCCCharges=" + shCTCCCharges.toString() +
                ", YOUCharges=" + YOUCharges.toString() +
                '}';
    }

    /**
     * Nested copy of the user fields, with userId as a String and an extra totalDay, kept apart
     * from the top-level UserInfoBean.
     */
    public static class UserInfoBean {

        public int code;
        public String msg;
        public String userId;
        public String userName;
        public String face;
        public String popularityFace;
        public String commentFace;
        public int isVIP;
        public String vipStartTime;
        public String vipEndTime;
        public int totalDay;
        public int remainDays;
        public int sourceId;

        /**
         * Leaves out totalDay and wraps string fields in single quotes but not numbers.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", face='" + face + '\'' +
                    ", popularityFace='" + popularityFace + '\'' +
                    ", commentFace='" + commentFace + '\'' +
                    ", isVIP=" + isVIP +
                    ", vipStartTime='" + vipStartTime + '\'' +
                    ", vipEndTime='" + vipEndTime + '\'' +
                    ", remainDays=" + remainDays +
                    ", sourceId=" + sourceId +
                    '}';
        }
    }

    /**
     * Describes one order: charge type and id, image, name, order number, and buy and end times as
     * strings.
     */
    public static class BuyOrder {

        public int chargeType;
        public int chargeId;
        public String chargeImg;
        public String name;
        public String orderNo;
        public String buyTime;
        public String endTime;

        @Override
        public String toString() {
            return "BuyOrder{" +
                    "chargeType=" + chargeType +
                    ", chargeId=" + chargeId +
                    ", chargeImg='" + chargeImg + '\'' +
                    ", name='" + name + '\'' +
                    ", orderNo='" + orderNo + '\'' +
                    ", buyTime='" + buyTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }

    /**
     * One priced option; money and pricing are strings, and cNum is an int paired with the string
     * cUnit.
     */
    public static class Charge {

        public int chagreId;
        public int chargeType;
        public String name;
        public String pricing;
        public int privilegeType;
        public String money;
        public int cNum;
        public String cUnit;
        public String dsc;
        public String chargeImg;

        /**
         * True only when money is non-empty and chagreId is above 0, so chagreId 0 with money "30"
         * gives false, as does chagreId 3 with money empty.
         */
        public boolean checkChage() {
            if (TextUtils.isEmpty(money) || chagreId <= 0) {
                return false;
            }
            return true;
        }

        /**
         * Prints every field, quoting the strings.
         */
        @Override
        public String toString() {
            return "Charge{" +
                    "chagreId=" + chagreId +
                    ", chargeType=" + chargeType +
                    ", name='" + name + '\'' +
                    ", pricing='" + pricing + '\'' +
                    ", privilegeType=" + privilegeType +
                    ", money='" + money + '\'' +
                    ", cNum=" + cNum +
                    ", cUnit='" + cUnit + '\'' +
                    ", dsc='" + dsc + '\'' +
                    ", chargeImg='" + chargeImg + '\'' +
                    '}';
        }
    }

}
