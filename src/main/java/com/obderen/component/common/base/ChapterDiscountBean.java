package com.obderen.component.common.base;

/**
 * 批量购买章节的折扣档位
 */
public class ChapterDiscountBean {

    public double discount;// 折扣，1.0 为不打折
    public int minChapterCount;// 档位最少章节数
    public int maxChapterCount;// 档位最多章节数

    public ChapterDiscountBean() {
    }
}
