/*
 * Bottom-anchored dialog for writing a comment on a quoted passage, switching between the soft
 * keyboard and an emoji panel. A layout listener on the activity's content view is added in
 * onStart and removed in onStop. It compares the visible frame with the content height read at
 * construction to detect the keyboard closing, then either slides the emoji panel into view or
 * dismisses the dialog. Text watcher callbacks rewrite emoji input and keep the length counter and
 * commit button in step. Committing hands the quote and the comment to CommentCallback.
 */
package com.obderen.component.comment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StyleRes;

public class BookCommentInputDialog extends Dialog implements View.OnClickListener, View.OnLayoutChangeListener, TextWatcher, View.OnKeyListener, View.OnFocusChangeListener, UIEmojiContainer.EmojiItemClickListener {
    private Activity mActivity;
    private ImageView ivEmotion;
    private TextView tvSelectText, tvCommentLength, btnCommit;
    private EditText etInput;
    private UIEmojiContainer uiEmojiContainer;
    private CommentCallback mCommentCallback;
    private View mDecorContentView;
    /**
     * Bottom of the content view, read once at construction; later visible-frame bottoms are
     * subtracted from it.
     */
    private final int mScreenHeight;
    /**
     * Keyboard threshold of 100 dp in pixels. At density 3.0 this is 300 px, so a loss of visible
     * height above that counts as the keyboard being up.
     */
    private final int mSoftKeyboardHeight;
    private InputMethodManager mInputMethodManager;

    // 上次回调时键盘的高度，新键盘高度与其比较，低则隐藏
    private int mLastHeightDiff = 0;

    public BookCommentInputDialog(Activity activity, @StyleRes int themeResId, CommentCallback callback) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mCommentCallback = callback;
        mDecorContentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mScreenHeight = mDecorContentView.getBottom();
        mSoftKeyboardHeight = (int) (activity.getResources().getDisplayMetrics().density * 100);
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_input);
        tvSelectText = findViewById(R.id.tv_chapter_content);
        tvCommentLength = findViewById(R.id.tv_comment_length);
        etInput = findViewById(R.id.et_comment_input);
        btnCommit = findViewById(R.id.tv_comment_commit);
        ivEmotion = findViewById(R.id.iv_comment_emotion);
        uiEmojiContainer = findViewById(R.id.fl_emotion_container);
        btnCommit.setOnClickListener(this);
        ivEmotion.setOnClickListener(this);
        etInput.setOnKeyListener(this);
        etInput.addTextChangedListener(this);
        etInput.setOnFocusChangeListener(this);
        uiEmojiContainer.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mDecorContentView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDecorContentView.removeOnLayoutChangeListener(this);
    }

    /**
     * Fills the quote, which plain show() does not do. A full-width space is swapped for an
     * ordinary space, and an empty quote hides the view. emotionShown chooses whether the emoji
     * panel or the keyboard opens first.
     */
    public void show(String content, boolean emotionShown) {
        super.show();
        if (TextUtils.isEmpty(content)) {
            tvSelectText.setText("");
            tvSelectText.setVisibility(View.GONE);
        } else {
            tvSelectText.setText(content.replace('　', ' '));
            tvSelectText.setVisibility(View.VISIBLE);
        }
        setEmotionSelected(emotionShown);
    }

    @Override
    public void dismiss() {
        // Reset so that, after reopening, the first layout change is not compared against the old
        // keyboard height and mistaken for the keyboard closing.
        mLastHeightDiff = 0;
        hideSoftInput();
        super.dismiss();
    }

    private void setCommentLength(String commentText) {
        // Commit is enabled for any non-empty text, and the counter reads e.g. 12/500; the count
        // is of the raw, untrimmed text.
        btnCommit.setEnabled(commentText.length() > 0);
        tvCommentLength.setText(commentText.length() + "/500");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comment_commit) {
            String commentText = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(commentText) && mCommentCallback != null) {
                // Hiding the keyboard feeds the layout check, which dismisses the dialog unless
                // the emoji panel is open.
                mInputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                etInput.clearFocus();
                mCommentCallback.onCommitText(tvSelectText.getText().toString(), commentText);
            }
        } else if (id == R.id.iv_comment_emotion) {
            setEmotionSelected(!ivEmotion.isSelected());
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        changeSoftInputOnLayoutChanged();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter key events are consumed, so they are not passed on to the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 点击回车
            return true;
        }
        return false;
    }

    /**
     * Range of the latest edit, recorded by onTextChanged for afterTextChanged to inspect.
     */
    private int start, count;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
        this.count = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The bounds check guards subSequence. Typing one character at offset 3 gives start 3 and
        // count 1, so characters 3 to 4 are tested as an emoji.
        if (this.start >= 0 && this.start + this.count <= s.length()) {
            if (AndroidEmoji.isEmoji(s.subSequence(this.start, this.start + this.count).toString())) {
                // The watcher is detached so that setText does not re-enter this method. The
                // cursor is moved to the end because the whole text is replaced.
                etInput.removeTextChangedListener(this);
                String s1 = AndroidEmoji.replaceEmojiWithText(s.toString());
                etInput.setText(AndroidEmoji.ensure(s1), TextView.BufferType.SPANNABLE);
                etInput.setSelection(etInput.getText().length());
                etInput.addTextChangedListener(this);
            }
            setCommentLength(etInput.getText().toString());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focusing the field closes the emoji panel, which animates it away and then shows the
            // keyboard.
            setEmotionSelected(false);
        }
    }

    @Override
    public void onEmojiClick(String emoji) {
        Editable editable = etInput.getText();
        // Inserts at the cursor; the edit then passes through afterTextChanged like typed input.
        editable.insert(etInput.getSelectionStart(), emoji);
    }

    @Override
    public void onDeleteClick() {
        // Simulates a single Delete key press, so the field removes text as the keyboard would.
        etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 监听布局变化，调整软键盘显隐状态
     */
    private void changeSoftInputOnLayoutChanged() {
        Rect r = new Rect();
        mDecorContentView.getWindowVisibleDisplayFrame(r);
        // Visible height lost to the keyboard. The hide branch runs only on a change from at least
        // the threshold to at most it, e.g. 900 px then 0 px with a 300 px threshold.
        int diffValue = mScreenHeight - r.bottom;
        if (diffValue <= mSoftKeyboardHeight && mLastHeightDiff >= mSoftKeyboardHeight) {
            // 隐藏键盘
            if (ivEmotion.isSelected()) {
                // With the emoji panel selected, the keyboard closed to make room for it, so the
                // view slides back to show the panel.
                startTranslationAnimator(0f, 168);
            } else {
                dismiss();
            }
        }
        // 记录弹起的键盘高度
        mLastHeightDiff = diffValue;
    }

    /**
     * 设置表情面板显隐
     */
    private void setEmotionSelected(boolean isSelected) {
        // Selecting only hides the keyboard, and the layout check then slides the panel in.
        // Deselecting slides the root down by the panel height, and the animator's end shows the
        // keyboard.
        ivEmotion.setSelected(isSelected);
        if (isSelected) {
            // 键盘切换为表情
            hideSoftInput();
        } else {
            // 关闭表情面板
            float emoHeight = mActivity.getResources().getDimension(R.dimen.comment_emoji_container_height);
            startTranslationAnimator(emoHeight, 168);
        }
    }

    /**
     * 软键盘显示输入
     */
    private void showSoftInput() {
        etInput.requestFocus();
        mInputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 软键盘隐藏
     */
    private void hideSoftInput() {
        if (etInput.isFocusable()) {
            mInputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            etInput.clearFocus();
        }
    }

    /**
     * Animates root_view's translationY from its current value to end over duration ms. When it
     * ends with the emoji panel closed, it requests focus and forces the keyboard open.
     */
    private ObjectAnimator startTranslationAnimator(float end, int duration) {
        final View readView = findViewById(R.id.root_view);
        ObjectAnimator animator = ObjectAnimator.ofFloat(readView, "translationY", readView.getTranslationY(), end);
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!ivEmotion.isSelected()) {
                    showSoftInput();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        return animator;
    }

    /**
     * Receives the quoted passage text and the trimmed comment on commit.
     */
    public interface CommentCallback {
        void onCommitText(String chapterContent, String text);
    }
}
