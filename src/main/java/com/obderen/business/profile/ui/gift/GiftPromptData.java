/*
 * Conversion response; getPrompt substitutes a fixed message when prompt is null.
 */
package com.obderen.business.profile.ui.gift;

public class GiftPromptData {
    public String prompt;

    public String getPrompt() {
        return prompt == null ? "兑换成功" : prompt;
    }

}
