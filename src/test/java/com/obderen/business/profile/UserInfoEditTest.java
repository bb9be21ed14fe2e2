/*
 * Logs in through WeChat, opens the user profile page from the name on the Mine tab, edits each
 * field and checks what the server stored. edit changes the nickname and the signature through
 * EditProfileActivity, and the nickname box is also probed for its length limit. The sex is picked
 * from a list dialog. The avatar comes from a gallery result handed back to the profile page, as
 * if a picture had been chosen. The server record must then hold the new nickname, the signature,
 * sexType 1 and an uploaded avatar URL whose bytes equal the picked image.
 */
package com.obderen.business.profile;

import static com.obderen.test.ProfileTestSupport.startAndLoginWithWeChat;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static host.Host.launch;
import static host.Host.startServer;
import static host.Host.waitForNextActivity;
import static host.Host.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obderen.business.launcher.ui.main.MainActivity;
import com.obderen.business.profile.ui.profile.EditProfileActivity;
import com.obderen.business.profile.ui.profile.UserProfileActivity;
import com.obderen.component.common.api.UserClient;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import bookserver.BookServer;

/**
 * 个人资料：修改昵称、签名、性别，上传头像，都保存在服务端
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
        UMShareAPI.reset();
    }

    @Test
    public void nickSignatureSexAndAvatarAreSaved() throws Exception {
        server = startServer();
        MainActivity main = startAndLoginWithWeChat("wx-open-edit", "原来的昵称");
        String userId = UserClient.getInstance().getUid();
        // Clicking the shown nickname opens the profile page; its controller is kept so edit can
        // pause and resume it.
        waitForText(main, "原来的昵称").performClick();
        ActivityController<UserProfileActivity> profileController = launch(waitForNextActivity(main));
        UserProfileActivity profile = profileController.get();

        profile.findViewById(R.id.layout_user_name).performClick();
        edit(profileController, "新昵称");
        // 昵称最长 20（汉字算 2）：再输入 8 个字，只收下放得下的 7 个
        profile.findViewById(R.id.layout_user_name).performClick();
        EditProfileActivity nameEdit = (EditProfileActivity) launch(waitForNextActivity(profile)).get();
        EditText nameBox = nameEdit.findViewById(R.id.et_content);
        // The box already holds the saved 新昵称: three Chinese characters count 6, and seven more
        // bring it to 20, while an eighth would make 22, so it is dropped.
        nameBox.getText().append("一二三四五六七八");
        assertEquals("新昵称一二三四五六七", nameBox.getText().toString());
        // The page is closed without saving, so the stored nickname stays 新昵称, as the final check
        // expects.
        nameEdit.finish();
        profile.findViewById(R.id.layout_user_sign).performClick();
        edit(profileController, "爱读书");

        profile.findViewById(R.id.layout_user_sex).performClick();
        // The sex choice appears as a dialog rather than a new page, so it is taken from
        // ShadowDialog.
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        waitForText(sexDialog.getWindow().getDecorView(), "女");
        ListView sexes = sexDialog.findViewById(com.obderen.component.ui.R.id.lv_dialog_content);
        // Position and id 1 pick the second row, which shows 女 and is stored as sexType 1
        // according to the final assertion.
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        waitForText(profile, "女");

        // 相册里选中一张图（如同用户在 PictureSelector 中选好并裁剪）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        profile.findViewById(R.id.layout_user_avatar).performClick();
        ShadowActivity shadowProfile = shadowOf(profile);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The array lets the lambda both poll and hand out the started intent. Each poll consumes
        // one started activity, so results with another request code are skipped until the gallery
        // request shows up.
        waitUntil("the gallery", () -> (started[0] = shadowProfile.getNextStartedActivityForResult()) != null
                && started[0].requestCode == PictureConfig.CHOOSE_REQUEST);
        ShadowActivity.IntentForResult gallery = started[0];
        assertNotNull(profile.getPackageManager().resolveActivity(gallery.intent, 0)); // 清单里声明了选图页
        byte[] image;
        // The image comes from the book server's static resources, so the uploaded copy can later
        // be compared byte for byte.
        try (InputStream in = getClass().getResourceAsStream("/bookserver/static/avatar_1.png")) {
            image = in.readAllBytes();
        }
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        // putIntentResult builds the result intent the profile page reads, as the picker itself
        // would after a choice.
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        // Delivering RESULT_OK for the gallery intent starts the avatar upload.
        shadowProfile.receiveResult(gallery.intent, Activity.RESULT_OK, result);
        // The client's avatar URL contains upload/ once the server has stored the new file.
        waitUntil("the new avatar", () -> UserClient.getInstance().getAvatar().contains("upload/"));

        Map<String, String> info = server.userInfo(userId);
        assertEquals("新昵称", info.get("nickname"));
        assertEquals("爱读书", info.get("signature"));
        assertEquals("1", info.get("sexType"));
        assertEquals(UserClient.getInstance().getAvatar(), info.get("avatar"));
        // Downloads the avatar from the stored URL to prove the upload kept the exact bytes.
        try (InputStream in = new URL(info.get("avatar")).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    // 在编辑资料页填入内容并保存，回到个人资料页时显示它
    private static void edit(ActivityController<UserProfileActivity> profileController, String content) {
        // Launches the edit page that the preceding click started, saves through the title's right
        // button and waits for the page to finish. Pausing and resuming the profile page makes it
        // show the new content.
        UserProfileActivity profile = profileController.get();
        EditProfileActivity edit = (EditProfileActivity) launch(waitForNextActivity(profile)).get();
        ((EditText) edit.findViewById(R.id.et_content)).setText(content);
        edit.findViewById(R.id.title_right).performClick();
        waitUntil("the saved " + content, edit::isFinishing);
        profileController.pause().resume();
        waitForText(profile, content);
    }
}
