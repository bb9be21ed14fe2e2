/*
 * Holds one chapter's ids, title, text, and category and author references as public fields.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ChapterDetailBean extends BaseBean {

    /**
     * bookId : 1
     * bookChapterId : 5
     * bookTitle : 第二章 难料之天降帅哥
     * bookContent : 沐浴更衣过後,梦雨伸手往衣柜拿衣裳,目光一下子就被一件半透明的衣裳给吸引着。这是件什麽奇怪的衣裳,肩膀的带子只有一条,胸口露出两乳之间的肌肤,下半身的衣裳很短,就像是一片三角布……一放到身上,三角布的大小只能勉强遮住…… ，毁，有像什麽口兜，摸够着一个软软的东西，拿出一瞧，居然是一片小小的内裤。麽过这内裤好像没屁股啊……可是怎麽穿……深吸了一口气，将一丝不挂的身体弯成弓型向床上翩然跳去……
     * bookCategoryId : 1,4,6
     * bookAuthorId : 1
     */

    public int bookId;
    public int bookChapterId;
    public String bookTitle;
    public String bookContent;
    public String bookCategoryId;
    public String bookAuthorId;
    /**
     * Absent from the sample above, so it stays null when not provided; callers must parse it
     * before using it as a number.
     */
    public String buyChapterNum;
}
