/*
 * Maps each VIP tier to the drawable resource ids and hex text colors used to style that tier.
 * Each constant holds one tier's values. The static lookups take a numeric level, scan the
 * constants in declared order and return the first match's field, or a fallback when no constant
 * has that level. The instance setters change those same constants, so a setter call alters what
 * every later lookup returns for that tier anywhere in the process.
 */
package com.obderen.interestingbook.enums;

import com.obderen.interestingbook.R;

/**
 * Vip类型
 */
public enum VipLevel {
    /**
     * VIP0 passes 0 as its drawable argument, so getDrawable(0) returns 0, the same value an
     * unknown level gives. Tiers 0 to 3 share one set of background, benefit and button resources
     * and colors, 4 to 6 share a second, 7 and 8 a third, and 9 has its own. The exception is
     * VIP9, which reuses the second text color of tiers 0 to 3.
     */
    VIP0(0, R.drawable.vip1, 0, R.drawable.vip_zero_icon, R.drawable.vip_one_select, R.drawable.vip_one_unselect, R.drawable.vip_bg_one, R.drawable.vip_level_score_one, R.drawable.vip_level_discount_one, R.drawable.vip_level_diamond_one, R.drawable.sp_vip_one, "#733D2F", "#352417", "#9D7E72"),
    VIP1(1, R.drawable.vip1, R.drawable.vc_vip_one, R.drawable.vip_one_icon, R.drawable.vip_one_select, R.drawable.vip_one_unselect, R.drawable.vip_bg_one, R.drawable.vip_level_score_one, R.drawable.vip_level_discount_one, R.drawable.vip_level_diamond_one, R.drawable.sp_vip_one, "#733D2F", "#352417", "#9D7E72"),
    VIP2(2, R.drawable.vip2, R.drawable.vc_vip_two, R.drawable.vip_two_icon, R.drawable.vip_two_select, R.drawable.vip_two_unselect, R.drawable.vip_bg_one, R.drawable.vip_level_score_one, R.drawable.vip_level_discount_one, R.drawable.vip_level_diamond_one, R.drawable.sp_vip_one, "#733D2F", "#352417", "#9D7E72"),
    VIP3(3, R.drawable.vip3, R.drawable.vc_vip_three, R.drawable.vip_three_icon, R.drawable.vip_three_select, R.drawable.vip_three_unselect, R.drawable.vip_bg_one, R.drawable.vip_level_score_one, R.drawable.vip_level_discount_one, R.drawable.vip_level_diamond_one, R.drawable.sp_vip_one, "#733D2F", "#352417", "#9D7E72"),
    VIP4(4, R.drawable.vip4, R.drawable.vc_vip_four, R.drawable.vip_four_icon, R.drawable.vip_four_select, R.drawable.vip_four_unselect, R.drawable.vip_bg_two, R.drawable.vip_level_score_two, R.drawable.vip_level_discount_two, R.drawable.vip_level_diamond_two, R.drawable.sp_vip_two, "#333333", "#303030", "#A8A8A8"),
    VIP5(5, R.drawable.vip5, R.drawable.vc_vip_five, R.drawable.vip_five_icon, R.drawable.vip_five_select, R.drawable.vip_five_unselect, R.drawable.vip_bg_two, R.drawable.vip_level_score_two, R.drawable.vip_level_discount_two, R.drawable.vip_level_diamond_two, R.drawable.sp_vip_two, "#333333", "#303030", "#A8A8A8"),
    VIP6(6, R.drawable.vip6, R.drawable.vc_vip_six, R.drawable.vip_six_icon, R.drawable.vip_six_select, R.drawable.vip_six_unselect, R.drawable.vip_bg_two, R.drawable.vip_level_score_two, R.drawable.vip_level_discount_two, R.drawable.vip_level_diamond_two, R.drawable.sp_vip_two, "#333333", "#303030", "#A8A8A8"),
    VIP7(7, R.drawable.vip7, R.drawable.vc_vip_seven, R.drawable.vip_seven_icon, R.drawable.vip_seven_select, R.drawable.vip_seven_unselect, R.drawable.vip_bg_three, R.drawable.vip_level_score_three, R.drawable
            .vip_level_discount_three, R.drawable.vip_level_diamond_three, R.drawable.sp_vip_three, "#664314", "#62410b", "#B29366"),
    VIP8(8, R.drawable.vip8, R.drawable.vc_vip_eight, R.drawable.vip_eight_icon, R.drawable.vip_eight_select, R.drawable.vip_eight_unselect, R.drawable.vip_bg_three, R.drawable.vip_level_score_three, R
            .drawable.vip_level_discount_three, R.drawable.vip_level_diamond_three, R.drawable.sp_vip_three, "#664314", "#62410b", "#B29366"),
    VIP9(9, R.drawable.vip9, R.drawable.vc_vip_nine, R.drawable.vip_nine_icon, R.drawable.vip_nine_select, R.drawable.vip_nine_unselect, R.drawable.vip_bg_four, R.drawable.vip_level_score_four, R.drawable
            .vip_level_discount_four, R.drawable.vip_level_diamond_four, R.drawable.sp_vip_four, "#CCBB79", "#352417", "#B29366");


    /**
     * Every static lookup matches its argument against this field. The constants declare levels 0
     * to 9 in order, each once, so a lookup finds at most one tier.
     */
    private int level;
    private int drawable;
    private int icon;
    private int selectTrue;
    private int selectFalse;
    private int BG;
    private int score;//优惠券
    private int discount;//折扣
    private int diamond;//钻石
    private int vip;//vipIcon
    private int btnBG;//购买按钮背景

    private String textColorOne;
    private String textColorTwo;
    private String textColorThree;

    /**
     * The second argument is stored in vip and the third in drawable, not the other way round, so
     * a new tier must list the vip badge id before the drawable id. Colors are kept as the strings
     * given, in "#RRGGBB" form for every shown tier.
     */
    VipLevel(int level, int vip, int drawable, int icon, int selectTrue, int selectFalse, int BG, int score, int discount, int diamond, int btnBG, String textColorOne, String textColorTwo, String textColorThree) {
        this.level = level;
        this.drawable = drawable;
        this.icon = icon;
        this.selectTrue = selectTrue;
        this.selectFalse = selectFalse;
        this.BG = BG;
        this.score = score;
        this.discount = discount;
        this.diamond = diamond;
        this.vip = vip;
        this.btnBG = btnBG;
        this.textColorOne = textColorOne;
        this.textColorTwo = textColorTwo;
        this.textColorThree = textColorThree;

    }

    public int getLevel() {
        return level;
    }

    /**
     * Changing a constant's level changes what every static lookup finds. The old level then
     * matches nothing, and if two constants end up sharing a level, the one declared first wins.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getBG() {
        return BG;
    }

    public void setBG(int BG) {
        this.BG = BG;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSelectTrue() {
        return selectTrue;
    }

    public void setSelectTrue(int selectTrue) {
        this.selectTrue = selectTrue;
    }

    public int getSelectFalse() {
        return selectFalse;
    }

    public void setSelectFalse(int selectFalse) {
        this.selectFalse = selectFalse;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getBtnBG() {
        return btnBG;
    }

    public void setBtnBG(int btnBG) {
        this.btnBG = btnBG;
    }

    /**
     * Walks values() in order. For example, getDrawable(3) stops at VIP3 and returns its third
     * constructor argument, while getDrawable(10) or getDrawable(-1) checks all ten constants and
     * returns 0.
     */
    public static int getDrawable(int level) {
        int drawable = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                drawable = vipLevel.drawable;
                break;
            }
        }
        return drawable;
    }

    /**
     * Returns 0 when no tier has the level. Android never assigns 0 as a resource id, so callers
     * can test for 0 to detect a miss.
     */
    public static int getIcon(int level) {
        int icon = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                icon = vipLevel.icon;
                break;
            }
        }
        return icon;
    }

    /**
     * Gives the selected-state image. VIP0 and VIP1 return the same resource, because VIP0 is
     * declared with the tier-one ids.
     */
    public static int getSelectTrue(int level) {
        int selectTrue = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                selectTrue = vipLevel.selectTrue;
                break;
            }
        }
        return selectTrue;
    }

    /**
     * Gives the unselected-state counterpart of getSelectTrue, with the same sharing between VIP0
     * and VIP1 and the same 0 on a miss.
     */
    public static int getSelectFalse(int level) {
        int selectFalse = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                selectFalse = vipLevel.selectFalse;
                break;
            }
        }
        return selectFalse;
    }

    /**
     * Levels 0 to 3 all return one background, 4 to 6 a second, 7 and 8 a third, and 9 a fourth,
     * so equal results do not mean equal levels.
     */
    public static int getBG(int level) {
        int BG = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                BG = vipLevel.BG;
                break;
            }
        }
        return BG;
    }

    /**
     * Follows the same tier grouping as getBG. For example, getScore(5) and getScore(6) return the
     * same resource.
     */
    public static int getScore(int level) {
        int score = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                score = vipLevel.score;
                break;
            }
        }
        return score;
    }

    /**
     * Shares its fallback of 0 and its grouping with getScore and getDiamond, so the three lookups
     * agree on which levels look alike.
     */
    public static int getDiscount(int level) {
        int discount = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                discount = vipLevel.discount;
                break;
            }
        }
        return discount;
    }

    /**
     * Levels 7 and 8 give the same result here; only level 9 reaches the fourth diamond resource.
     */
    public static int getDiamond(int level) {
        int diamond = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                diamond = vipLevel.diamond;
                break;
            }
        }
        return diamond;
    }

    /**
     * Reads the second constructor argument. getVip(0) and getVip(1) both return the first badge,
     * because VIP0 is declared with it.
     */
    public static int getVip(int level) {
        int vip = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                vip = vipLevel.vip;
                break;
            }
        }
        return vip;
    }

    /**
     * Gives the purchase button background, which also follows the four-group tier split, and
     * returns 0 for an unknown level.
     */
    public static int getBtnBG(int level) {
        int btnBG = 0;
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                btnBG = vipLevel.btnBG;
                break;
            }
        }
        return btnBG;
    }

    /**
     * Unlike the int lookups, this falls back to "#333333" for an unknown level. That string is
     * also the first color of VIP4 to VIP6, so the result alone cannot tell a miss from those
     * tiers. The text colors have no instance getters; these static lookups are the only readers.
     */
    public static String getTextColorOne(int level) {
        String color = "#333333";
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                color = vipLevel.textColorOne;
                break;
            }
        }
        return color;
    }

    /**
     * Has the same "#333333" fallback. Tiers 0 to 3 and tier 9 all return the same second color.
     */
    public static String getTextColorTwo(int level) {
        String color = "#333333";
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                color = vipLevel.textColorTwo;
                break;
            }
        }
        return color;
    }

    /**
     * Has the same fallback. Tiers 7 to 9 return one shared third color.
     */
    public static String getTextColorThree(int level) {
        String color = "#333333";
        for (VipLevel vipLevel : VipLevel.values()) {
            if (vipLevel.level == level) {
                color = vipLevel.textColorThree;
                break;
            }
        }
        return color;
    }
}
