/*
 * Changes the reader's display settings through its settings panel, checks that each change takes
 * effect at once, and then reopens the reader from the same detail page to check that the choices
 * were kept. Font size is measured indirectly, through how many characters fit on the current
 * page. Line spacing and page style are read from the shared ReaderClient singleton. The night
 * toggle must switch back to the green theme chosen earlier, not to a default.
 */
package com.obderen.business.reader;

import static com.obderen.test.ProgramTestSupport.openBookFromStore;
import static com.obderen.test.ProgramTestSupport.startToMain;
import static com.obderen.test.ProgramTestSupport.waitForText;
import static com.obderen.test.ReaderTestSupport.openReader;
import static com.obderen.test.ReaderTestSupport.pageView;
import static com.obderen.test.ReaderTestSupport.toggleTools;
import static com.obderen.test.ReaderTestSupport.waitForPage;
import static host.Host.startServer;
import static host.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageOverallStyle;
import com.obderen.component.readlib.page.PageState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.BookServer;

/**
 * 阅读页设置：字号、行距、主题、夜间、亮度当场生效，再打开阅读页时仍然是所选的设置
 */
@RunWith(RobolectricTestRunner.class)
public class NovelSettingsTest {

    private BookServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void settingsApplyAndPersist() {
        server = startServer();
        Activity detail = openBookFromStore(startToMain(0), "大荒圣主");
        waitForText(detail, "第1章 逐出宗门");
        Activity novel = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(novel, 0, 0);
        // Baseline character count for the first page at the default font size; a larger font must
        // fit fewer characters.
        int defaultChars = PageState.chars(pageView(novel));

        // Opens the reader's tool bar and then its settings panel before the font and spacing
        // controls are used.
        toggleTools(novel);
        novel.findViewById(R.id.btn_novel_setting).performClick();
        // Two clicks on the enlarge control; the reopened reader later shows the size as 22.
        novel.findViewById(R.id.rl_add_font_size).performClick();
        novel.findViewById(R.id.rl_add_font_size).performClick();
        novel.findViewById(R.id.rb_interval_incompact).performClick();
        int largerChars = PageState.chars(pageView(novel));
        // Only the direction is asserted, since the exact count depends on layout; the value is
        // kept for comparison with the reopened page.
        assertTrue(largerChars < defaultChars);
        assertEquals(LineSpace.RELAX, ReaderClient.getInstance().getLineSpacing());

        novel.findViewById(R.id.rb_theme_green).performClick();
        assertEquals(PageOverallStyle.GREEN, ReaderClient.getInstance().getPageStyle());
        // Turning night on sets the window brightness to 0.3; moving the light slider to a
        // progress of 50 then gives 0.5.
        novel.findViewById(R.id.btn_novel_night).performClick();
        assertEquals(PageOverallStyle.NIGHT, ReaderClient.getInstance().getPageStyle());
        assertEquals(0.3f, novel.getWindow().getAttributes().screenBrightness, 0.001f);
        ((SeekBar) novel.findViewById(R.id.sb_novel_page_light)).setProgress(50);
        assertEquals(0.5f, novel.getWindow().getAttributes().screenBrightness, 0.001f);
        // The first reader is finished before a second one is opened from the same detail
        // activity, so the second instance must restore the settings itself.
        novel.finish();

        Activity again = openReader(detail, R.id.go_read_ook_detail).get();
        waitForPage(again, 0, 0);
        // Polled because the page is laid out after opening; equality with the earlier count shows
        // the same size was restored, not just some larger one.
        waitUntil("the larger font", () -> PageState.chars(pageView(again)) == largerChars);
        assertEquals("22", ((TextView) again.findViewById(R.id.tv_font_size)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_interval_incompact)).isChecked());
        // While night mode is on, the toggle is labelled with the mode it switches to, day.
        assertEquals("日间", ((TextView) again.findViewById(R.id.btn_novel_night)).getText().toString());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.sb_novel_page_light)).getProgress());
        assertEquals(0.5f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        // Turning night off restores green, the theme chosen before night was turned on.
        again.findViewById(R.id.btn_novel_night).performClick();
        assertEquals(PageOverallStyle.GREEN, ReaderClient.getInstance().getPageStyle());
    }
}
