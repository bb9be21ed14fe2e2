package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.List;

/**
 * api-mobile/bookComment/...：书籍评论。
 */
class BookCommentApi {

    private final Store store;

    BookCommentApi(Store store) {
        this.store = store;
    }

    /**
     * 书的评论（参数 bookId；chapterId 可缺，有时只要这一章的；page 从 1 起，limit 默认 10），最新的在前，
     * 返回 CommentData 列表，isThumb 是用户是否点了赞；未知的书或章节 404
     */
    Object list(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call);
        String chapterCode = chapter(call, book);
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        List<CommentData> list = new ArrayList<>();
        for (Comment comment : BookQuery.page(store.comments(book.bookCode, chapterCode), page, limit)) {
            list.add(new CommentData(call, user, comment));
        }
        return list;
    }

    /** 发表评论（参数 bookId、content；chapterId、commentChapterContent 可缺）；内容为空时 400，未知的书或章节 404 */
    Object add(ApiCall call) {
        User user = store.requireUser(call.userId());
        Catalogue.Book book = book(call);
        String chapterCode = chapter(call, book);
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "评论内容不能为空");
        }
        String quote = call.param("commentChapterContent");
        store.addComment(user, book.bookCode, chapterCode, quote == null || quote.isEmpty() ? null : quote, content.trim());
        return null;
    }

    /**
     * 给评论点赞（参数 commentId，isThumb "1" 点赞、"0" 取消，不传时切换），返回 Thumb；
     * isThumb 是其他值时 400，没有这条评论时 404
     */
    Object thumb(ApiCall call) {
        User user = store.requireUser(call.userId());
        String isThumb = call.param("isThumb");
        Boolean thumb = null;
        if ("1".equals(isThumb) || "0".equals(isThumb)) {
            thumb = "1".equals(isThumb);
        } else if (isThumb != null && !isThumb.isEmpty()) {
            throw new ApiError(400, "参数 isThumb 错误");
        }
        String commentId = call.param("commentId");
        Comment comment = commentId == null ? null : store.thumbComment(user, commentId.trim(), thumb);
        if (comment == null) {
            throw new ApiError(404, "评论不存在");
        }
        Thumb data = new Thumb();
        data.isThumb = comment.thumbUsers.contains(user.userId) ? 1 : 0;
        data.thumbNum = comment.thumbNum();
        return data;
    }

    /** 参数 bookId 对应的书；没有这个参数时 400，未知的书 404 */
    private Catalogue.Book book(ApiCall call) {
        String bookId = call.param("bookId");
        if (bookId == null || bookId.trim().isEmpty()) {
            throw new ApiError(400, "参数 bookId 错误");
        }
        Catalogue.Book book = store.book(bookId.trim());
        if (book == null) {
            throw new ApiError(404, "书籍不存在");
        }
        return book;
    }

    /** 参数 chapterId：没有时为 null，不是这本书的章节时 404 */
    private static String chapter(ApiCall call, Catalogue.Book book) {
        String chapterId = call.param("chapterId");
        if (chapterId == null || chapterId.isEmpty()) {
            return null;
        }
        if (Chapters.sort(book, chapterId) == 0) {
            throw new ApiError(404, "章节不存在");
        }
        return chapterId;
    }

    /** 同 CommentData；头像为绝对地址 */
    static class CommentData {
        String id;
        String nickName;
        String avatar;
        String content;
        String createTime;
        int thumbNum;
        int isThumb;

        CommentData(ApiCall call, User user, Comment comment) {
            id = comment.id;
            nickName = comment.nickName;
            avatar = call.absolute(comment.avatar);
            content = comment.content;
            createTime = comment.createTime;
            thumbNum = comment.thumbNum();
            isThumb = comment.thumbUsers.contains(user.userId) ? 1 : 0;
        }
    }

    /** 点赞之后：用户是否点了赞、评论现在的点赞数 */
    static class Thumb {
        int isThumb;
        int thumbNum;
    }
}
