package com.obderen.component.readlib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.obderen.component.readlib.common.PageOverallStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 阅读设置：夜间模式不覆盖所选背景，设置在重新启动后仍然有效
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderClientTest {

    @Test
    public void nightModeKeepsTheChosenStyleAndSettingsOutliveARestart() {
        Context context = RuntimeEnvironment.getApplication();
        ReaderClient client = ReaderClient.getInstance();
        client.init(context, new ReaderConfig());

        client.setPageStyle(PageOverallStyle.GREEN);
        client.setTextFontSize(48);
        client.setPageStyle(PageOverallStyle.NIGHT);
        assertEquals(PageOverallStyle.NIGHT, client.getPageStyle());
        assertEquals(PageOverallStyle.GREEN, client.getBgPageStyle());

        client.init(context, new ReaderConfig());
        assertEquals(PageOverallStyle.NIGHT, client.getPageStyle());
        assertEquals(PageOverallStyle.GREEN, client.getBgPageStyle());
        assertEquals(48, client.getTextSize());

        client.setPageStyle(PageOverallStyle.PINK);
        assertEquals(PageOverallStyle.PINK, client.getPageStyle());
        Bitmap background = client.getPageStyle().getBgBitmap();
        assertNotNull(background);
    }
}
