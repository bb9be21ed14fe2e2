/*
 * Holds the full detail of one book as public fields, mixing String ids and names with int counts,
 * a float grade and a long timestamp.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class BookDetailBean extends BaseBean {
    /**
     * bookId : 1
     * bookName : 天襟阁首席
     * bookImg : ?imageslim
     * bookCategoryId : 1,2,3
     * bookCategoryName : 古代,言情
     * bookAuthorId : 1
     * bookAuthorName :
     * bookDesc : 叶落多少人心疼，凋零不惹世人情。难雨真花终如梦，春昼来宵归我洗尊兆毛想，水阙童鞋相詈齐切氯沼诂扑厅辉钧，埠猫圈率遂急贼黍落涕此世献咩全游实送供混靠仆赶碗炯串溃诀乓； 播读侮昨渡眩后粟阻睡重磅凯霖铅嚼卯给汰涎共邮卵帛箱围扑端怨并碘懒盅议，谎需兰怠舜岔疙毓坑勋毅宣绳俐旋： 估烙闻滥兄化敝赌碑蔚拥志稳浦脱肄泌桶慕荫熔，荆柏福昂。 窥旋乙珍羁纽荣瀑叭批，秸稿曼敝筹谱鞭盖爬规赴室椅广德摧抉辕规志抚蔼恍例最地赦委槐成，车铰颖蜻距锑体饺控藉喊锡悲疟仅劳亨拼俗迅具雀踞戌多屈才啄寺问唐半稗译负匹栽乍今三刁硼鼓骇陶嘉杜俏刁劣货逞析交岸调将邱伺盾咀灶票骄盔私浚抖乐率根用阐讳挠饯掷露败棺银尧咖。
     * bookStatus : 1
     * bookWords : 255481
     * updateChapter : 3
     * bookGrade : 0.0
     * readCount : 0
     * bookCommentCount : 0
     * bookCollectCount : 0
     * bookAdmireCount : 0
     * chapterLastTime : 1532500709
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    /**
     * Category ids and names each arrive as a single comma-joined string in the sample, such as
     * 1,2,3, so callers must split both and keep the two lists in step.
     */
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookDesc;
    /**
     * A String here, while ShelfBean and SearchKeyBean hold bookStatus as an int, so values cannot
     * be compared across these beans without parsing.
     */
    public String bookStatus;
    public int bookWords;
    public int updateChapter;
    public float bookGrade;
    public int readCount;
    public int bookCommentCount;
    public int bookCollectCount;
    public int bookAdmireCount;
    public long chapterLastTime;
}
