/*
 * Exercises the reading engine's page loader directly, without starting the app. Before each test
 * it builds a PageView whose loader is a plain PageLoader. It writes two chapter files, one of
 * twelve paragraphs and one of a single paragraph, hands them to the view and lays it out at 320
 * by 470. One test splits a chapter into pages and checks numbering, fit, text and the space kept
 * at the end. The other flips pages and cancels, and checks that the position is restored, also
 * across a chapter boundary.
 */
package com.obderen.component.readlib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.readlib.model.TxtLine;
import com.obderen.component.readlib.model.TxtPage;
import com.obderen.component.readlib.utils.ReaderUtils;
import com.obderen.component.readlib.utils.TxtFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读引擎的规则：章节分页，取消翻页回到原来的页
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    private static final String PARAGRAPH = "山风吹过长满青苔的石阶，少年背着剑一步一步往上走，身后的云海翻涌不息，远处传来悠长的钟声。";

    /**
     * The loader is taken from view.mPageLoader, so both tests act on the same instance the view
     * drives.
     */
    private PageView<PageLoader<TxtChapter>, TxtChapter> view;
    private PageLoader<TxtChapter> loader;

    @Before
    public void openBook() {
        Context context = RuntimeEnvironment.getApplication();
        // createPageLoader is overridden to return the base PageLoader, with no subclass
        // behaviour.
        view = new PageView<PageLoader<TxtChapter>, TxtChapter>(context) {
            @Override
            protected PageLoader<TxtChapter> createPageLoader() {
                return new PageLoader<>(this);
            }
        };
        loader = view.mPageLoader;
        BookInfoBean book = new BookInfoBean();
        book.setBookCode("90001");
        book.setBookName("山门");
        ArrayList<TxtChapter> chapters = new ArrayList<>();
        chapters.add(chapter(1, 12));
        chapters.add(chapter(2, 1));
        // Chapters are prepared before layout. Layout gives the view the 320 by 470 size that
        // pagination and the 470 bottom checks rely on.
        view.prepareTxtBookChapters(book, chapters);
        view.layout(0, 0, 320, 470);
    }

    private TxtChapter chapter(int sort, int paragraphs) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookCode = "90001";
        // The chapter code is the book code with the sort appended, so sort 2 gives 900012. The
        // file is written under these codes so the loader can read it back.
        chapter.chapterCode = "90001" + sort;
        chapter.chapterName = "第" + sort + "章 山门";
        chapter.sort = sort;
        chapter.payStatus = 1;
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < paragraphs; i++) {
            content.append(PARAGRAPH).append("\n\n");
        }
        TxtFileUtils.writeTxtChapterFile(chapter.bookCode, chapter.chapterCode, content.toString());
        return chapter;
    }

    @Test
    public void aChapterIsSplitIntoPagesThatFitTheView() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            content.append("  ").append(PARAGRAPH).append("\n\n");
        }
        // These paragraphs start with two spaces, unlike the chapter files. The final comparison
        // strips ASCII and full-width whitespace, so it only checks that no characters are lost or
        // reordered.
        List<TxtPage> pages = loader.loadChapterTxtPages("第1章 山门", new BufferedReader(new StringReader(content.toString())));

        assertTrue(pages.size() > 1);
        TxtLine title = pages.get(0).getLines().get(0);
        assertTrue(title.isTitleMode());
        // The title line keeps the chapter name without its space: the name passed in becomes the
        // same text with the gap removed.
        assertEquals("第1章山门", title.getText());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            TxtPage page = pages.get(i);
            // Positions count from 0, and only the final page is flagged as last.
            assertEquals(i, page.getPosition());
            assertEquals(i == pages.size() - 1, page.isLastPage());
            for (TxtLine line : page.getLines()) {
                // Every line's bottom must lie within the 470-pixel view height.
                assertTrue(line.getBottom() <= 470);
                if (!line.isTitleMode()) {
                    text.append(line.getText());
                }
            }
        }
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            expected.append(PARAGRAPH);
        }
        assertEquals(expected.toString(), text.toString().replaceAll("[\\s　]", ""));

        // 最后一页要留出评论区的高度，放不下时另加一个空的最后一页
        TxtPage last = pages.get(pages.size() - 1);
        List<TxtLine> lines = last.getLines();
        // An empty last page passes on its own; otherwise the last line plus 88 dp must fit. For
        // example, where 88 dp is 88 px, a last line ending at 382 still fits exactly.
        assertTrue(lines.isEmpty()
                || lines.get(lines.size() - 1).getBottom() + ReaderUtils.dp2px(view.getContext(), 88) <= 470);
    }

    @Test
    public void aCancelledTurnGoesBack() {
        // The loader must have finished laying out the first chapter before a flip is accepted.
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertTrue(view.onFlipNextPage());
        assertEquals(1, PageState.page(view));
        // After a flip to page 1, cancelling puts chapter 0, page 0 back as the current page.
        view.onCancelFlipPage();
        assertEquals(0, PageState.chapter(view));
        assertEquals(0, PageState.page(view));

        // Position 1 is the second chapter, a single paragraph. Flipping back from its first page
        // moves into chapter 0, and cancelling must return to chapter 1, page 0.
        view.skipToTxtBookChapter(1);
        assertTrue(view.onFlipPrePage());
        assertEquals(0, PageState.chapter(view));
        view.onCancelFlipPage();
        assertEquals(1, PageState.chapter(view));
        assertEquals(0, PageState.page(view));
    }
}
