/*
 * App configuration from the server: URLs for the about page, rules, user and member protocols,
 * VIP explanation and privacy policy, plus privacy texts, phone, QQ contact and a domain list. All
 * of these are public fields, each with a getter.
 */
package com.obderen.component.common.api.bean;

import java.util.List;

public class UserConfigData {

    public String aboutUsUrl;//             通用-关于我们
    public List<String> domainList;
    public String privacyEnsureContent;
    public String seaRuleUrl;//            通用-意见与保留规则
    public String phone;
    public String privacyContent;
    public String userProtocolUrl;//        通用-用户协议
    public String vipExplainUrl;//         通用-vip充值说明
    public String userPrivacyUrl;//        隐私条例地址
    public String qq;
    public String vipProtocolUrl;//        通用-会员协议

    /**
     * The getter name differs from the field, but it returns privacyContent.
     */
    public String getPrivateContent() {
        return privacyContent;
    }

    public String getPrivacyEnsureContent() {
        return privacyEnsureContent;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getUserPrivacyUrl() {
        return userPrivacyUrl;
    }

    public String getVipExplainUrl() {
        return vipExplainUrl;
    }

    public String getVipProtocolUrl() {
        return vipProtocolUrl;
    }

    public String getSeaRuleUrl() {
        return seaRuleUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    /**
     * Returns the list object itself, so a caller that changes it also changes this object.
     */
    public List<String> getDomainList() {
        return domainList;
    }
}
