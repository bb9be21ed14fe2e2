/*
 * Holds one recommended book with its reading progress as public fields.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class ShelfRecommendBean extends BaseBean {

    /**
     * bookId : 1
     * bookName : 冷少你别急，听我说
     * bookImg : ?imageslim
     * bookCategoryId : 1,2
     * bookCategoryName : 现代,校园
     * bookAuthorId : 1
     * bookAuthor :
     * bookDesc : 3cIGUG1bVmPm8iDVvciz7dXdQadXIblrVHZEhctbOhT2WiI9JszqJV9G2Th3pOSSIzKkm0qhTx6ZTlmYQgyoQmo0WOQ8ETVS8U1yDlSQpd7bri1gTe2bIE5ysUl0Rghe3E1bU803OCI7W53tFiy9mZHe6OpPH6sVYaEG5TWK27KjO8H7eAPDXxZA7qnas17nf0cRTLKzJWcKxTFPinFxwYdaJH16aFiwH4SZQOGzQ2DKKk7WhFDvhegkyGojLDR9mCF8bzlr4rUCT0aqpaFihQY0NB0czGyHc0a
     * bookStatus : 0
     * words : 50
     * bookChapterId : 5
     * currentReadChapterSort : 3
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    /**
     * Category ids arrive comma-joined in one String, such as 1,2, so split before use.
     */
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthor;
    public String bookDesc;
    public int bookStatus;
    public int words;
    /**
     * A String here while ShelfBean holds bookChapterId as an int, so values from the two beans
     * need parsing before comparison.
     */
    public String bookChapterId;
    public int currentReadChapterSort;
}
