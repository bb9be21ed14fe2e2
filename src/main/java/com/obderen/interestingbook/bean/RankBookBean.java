package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class RankBookBean extends BaseBean {

    /**
     * bookId : 11
     * bookName : 记者君你敢！
     * bookImg : ?imageslim
     * bookCategoryId : 1,2,3
     * bookCategoryName : 现代,校园;
     * bookAuthorId : 1
     * bookAuthorName :
     * bookDesc : 简卖弹定贿浆古磨僚笨盔鹿奈狐修磊选饵研餐兑滑报迄割訾翟遐踊怖高舌凉浏。
     * 氨惫履度沮都一析贷怀驶准晨蓉便窃莎恐于寥滤纶拆辖讲孵妖应捶镀屉芒锨邑访详绚潮退刹灵猾烩。吸发岿启趟应浦副摩估制紧逃馋；
     * 与斩趁像媒证妓倾尤舞秋堪绪刚贝晶面实胯蚕蜀捧渐贺魔眠陨；七量削甭胆访孕化邹呕见程乾埔尖且撩宴观漫仿原更池蛰美因及铸尧医；
     * 茎安贸赦莽赁赌亿插痉只亭形蒙巨该馈矜棵要琅肆凰运赁但粳郭荐砌丁听稽簿擎陈套牍。 酶宅针拟姥庭轴闯易礁樟肺围即帛朱诀辆廖威广婿则昧萄股阉,
     * infor : WQN推荐
     * WQNrecommendation : 【推荐指数】：★★★★★ 【韩风纯爱指数】：★★★★★ 【轻松度指数】：★★★★★ 【温馨度指数】：★★★★★ 【清新度指数】：★★★★★
     * 一部清新温馨的韩剧风格治愈系小甜饼文，全文温馨得让人沉迷，而且甜得好治愈好喜欢！女主可爱有趣，男主悉心照顾，一举一动，简直甜得冒泡。书名就很迷死人，本以为阳光帅气的盖章总裁应该是冷酷无情的，没想到如此可爱！言谈话语不夹杂技巧，句句真诚、步步为营，只为换取姑娘的心，甚至做出了一份非常甜的卷饼来让姑娘稍稍感觉卑微的心能甜上一会儿……这样温馨的故事，盖章总裁简直宠上天。
     * hot : 989099
     * fire : 17017
     * bookStatus : 1
     * bookWords : 24527
     */

    public int bookId;
    public String bookName;
    public String bookImg;
    public String bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookDesc;
    public int bookStatus;
    public int bookWords;
}
