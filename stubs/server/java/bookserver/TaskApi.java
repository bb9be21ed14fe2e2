package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * api-mobile/user/...（意见反馈、兑换码、签到日历、每日任务）。
 */
class TaskApi {

    private final Store store;

    TaskApi(Store store) {
        this.store = store;
    }

    /** 意见反馈（参数 content，phone 可缺）：保存；content 为空时 400 */
    Object feedback(ApiCall call) {
        User user = store.requireUser(call.userId());
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "请输入反馈内容");
        }
        store.addUserFeedback(user, content.trim(), call.param("phone"));
        return null;
    }

    /** 兑换码（参数 code）：奖励加到账户，返回 GiftPromptData；未知或用过的码 400 */
    Object conversion(ApiCall call) {
        User user = store.requireUser(call.userId());
        String code = call.param("code");
        Catalogue.GiftCode gift = store.redeem(user, code == null ? "" : code.trim());
        GiftPrompt data = new GiftPrompt();
        data.prompt = gift.prompt;
        return data;
    }

    /**
     * 任务中心，返回 SignInfoBean：本周（周一到周日）每天是否签到和抽到的海券，today 是今天的日期（几号），
     * signInDayCount 累计签到天数，todayIsSignIn 今天已签到时为 1（SignActivity 按 1 判断已签到）否则为 0；
     * userDailyTaskList 今天的每日任务，status 0 未完成、1 完成未领取、2 已领取
     */
    Object signInInfo(ApiCall call) {
        User user = store.requireUser(call.userId());
        LocalDate today = LocalDate.now();
        Map<String, Long> prizes = store.signedPrizes(user);
        SignInfo data = new SignInfo();
        data.userSignInDayList = new ArrayList<>();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            LocalDate date = monday.plusDays(i);
            Long prize = prizes.get(date.toString());
            SignInDay day = new SignInDay();
            day.day = date.getDayOfMonth();
            day.isSignIn = prize == null ? 0 : 1;
            day.title = prize == null ? "" : "+" + prize;
            data.userSignInDayList.add(day);
        }
        data.today = today.getDayOfMonth();
        data.signInDayCount = store.signDayCount(user);
        data.todayIsSignIn = prizes.containsKey(today.toString()) ? 1 : 0;
        data.userDailyTaskList = new ArrayList<>();
        for (Catalogue.DailyTask task : store.dailyTasks()) {
            DailyTask item = new DailyTask();
            item.type = task.type;
            item.title = task.title;
            item.subTitle = task.subTitle;
            item.couponAmount = task.couponAmount;
            item.num = task.num;
            item.completeNum = store.taskCompleteNum(user, task.type);
            item.status = store.taskClaimed(user, task.type) ? 2 : item.completeNum >= task.num ? 1 : 0;
            data.userDailyTaskList.add(item);
        }
        return data;
    }

    /**
     * 每日任务（参数 status、type）：status "1" 上报做了一次任务 type，"2" 领取它的海券。返回 UserAccountBean；
     * 未知的任务 400，没做完或今天领过时领取 400
     */
    Object taskReward(ApiCall call) {
        User user = store.requireUser(call.userId());
        String status = call.param("status");
        String type = call.param("type");
        Catalogue.DailyTask task = task(parse(type));
        if ("1".equals(status)) {
            store.reportTask(user, task);
            return store.account(user);
        } else if ("2".equals(status)) {
            return store.claimTask(user, task);
        }
        throw new ApiError(400, "参数 status 错误");
    }

    private Catalogue.DailyTask task(int type) {
        for (Catalogue.DailyTask task : store.dailyTasks()) {
            if (task.type == type) {
                return task;
            }
        }
        throw new ApiError(400, "任务不存在");
    }

    private static int parse(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 同 GiftPromptData */
    static class GiftPrompt {
        String prompt;
    }

    /** 同 SignInfoBean */
    static class SignInfo {
        List<SignInDay> userSignInDayList;
        List<DailyTask> userDailyTaskList;
        int signInDayCount;
        int today;
        int todayIsSignIn;
    }

    /** 同 SignInDayBean */
    static class SignInDay {
        int day;
        int isSignIn;
        String title;
    }

    /** 同 DailyTaskBean */
    static class DailyTask {
        int type;
        int completeNum;
        String title;
        String subTitle;
        long couponAmount;
        int num;
        int status;
    }
}
