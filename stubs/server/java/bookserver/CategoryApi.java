package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * api-mobile/category/...：分类和分类书库。
 */
class CategoryApi {

    private final Store store;

    CategoryApi(Store store) {
        this.store = store;
    }

    /** 一组的子分类：参数 parentId "100" 男生、"200" 女生，返回 CategoryItemData 列表；没有这组时 404 */
    Object list(ApiCall call) {
        store.requireUser(call.userId());
        Catalogue.CategoryGroup group = group(store, call.param("parentId"));
        List<CategoryItem> items = new ArrayList<>();
        for (int i = 0; i < group.children.size(); i++) {
            Catalogue.Category category = group.children.get(i);
            CategoryItem item = new CategoryItem();
            item.categoryId = category.categoryId;
            item.categoryName = category.categoryName;
            item.cover = call.absolute(category.cover);
            item.sort = String.valueOf(i + 1);
            item.channel = group.parentId;
            item.parentId = group.parentId;
            item.status = true;
            items.add(item);
        }
        return items;
    }

    /**
     * 分类书库：参数 bookCategoryIds（逗号分隔）这些分类的书，isVipStore 为 "1"（VIP 书库）时只要 VIP 书；
     * 再按 BookQuery 的参数筛选、排序、分页，返回 CategoryBookData 列表
     */
    Object bookList(ApiCall call) {
        User user = store.requireUser(call.userId());
        Set<Integer> categoryIds = parseCategoryIds(call.param("bookCategoryIds"));
        boolean vipOnly = vipStore(call.param("isVipStore"));
        BookQuery query = new BookQuery(call);
        List<Catalogue.Book> books = new ArrayList<>();
        for (Catalogue.Book book : store.allBooks()) {
            if (categoryIds.contains(book.bookCategoryId) && (!vipOnly || book.isVip == 1)) {
                books.add(book);
            }
        }
        return BookData.list(call, store, user, query.apply(books));
    }

    /** parentId 对应的分类组；没有 parentId 时 400，没有这组时 404 */
    static Catalogue.CategoryGroup group(Store store, String parentId) {
        if (parentId == null || parentId.isEmpty()) {
            throw new ApiError(400, "请选择频道");
        }
        Catalogue.CategoryGroup group = store.categoryGroup(parentId);
        if (group == null) {
            throw new ApiError(404, "频道不存在");
        }
        return group;
    }

    /** 分类组中子分类的 categoryId */
    static Set<Integer> categoryIds(Catalogue.CategoryGroup group) {
        Set<Integer> ids = new HashSet<>();
        for (Catalogue.Category category : group.children) {
            ids.add(Integer.valueOf(category.categoryId));
        }
        return ids;
    }

    /** 逗号分隔的分类编号（App 发来时可能带空项）；一个都没有或不是数字时 400 */
    private static Set<Integer> parseCategoryIds(String bookCategoryIds) {
        Set<Integer> ids = new HashSet<>();
        if (bookCategoryIds != null) {
            for (String id : bookCategoryIds.split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                try {
                    ids.add(Integer.valueOf(id.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "分类错误");
                }
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(400, "请选择分类");
        }
        return ids;
    }

    /** isVipStore："1" VIP 书库，"0" 或不传为普通书库 */
    private static boolean vipStore(String isVipStore) {
        if (isVipStore == null || isVipStore.isEmpty() || "0".equals(isVipStore)) {
            return false;
        }
        if ("1".equals(isVipStore)) {
            return true;
        }
        throw new ApiError(400, "书库类型错误");
    }

    /** 同 CategoryItemData */
    static class CategoryItem {
        String categoryId;
        String categoryName;
        String cover;
        String sort;
        String channel;
        String parentId;
        boolean status;
    }
}
