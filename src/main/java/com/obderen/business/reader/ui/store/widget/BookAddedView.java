/*
 * Shows a book's shelf label and flips it when that book is added. setBookStatus binds a book code
 * and sets the text; setBookAdded runs the flip only for the bound code and switches the text to
 * "开始阅读" halfway through.
 */
package com.obderen.business.reader.ui.store.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 书籍加号点击展示
 */
public class BookAddedView extends AppCompatTextView implements Animator.AnimatorListener{


    private AnimatorSet mAnimatorSet;
    /**
     * Compared with TextUtils.equals, so two null codes also match.
     */
    private String bookCode;

    public BookAddedView(Context context) {
        super(context);
    }

    public BookAddedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BookAddedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setBookStatus(String bookCode,int readStatus){
        // Cancelling before setText lets the new label win, since a cancelled animator still ends
        // and ob1's end listener sets "开始阅读"; the rotation reset keeps the view from staying
        // edge-on.
        if(mAnimatorSet != null && mAnimatorSet.isRunning()){
            mAnimatorSet.cancel();
            setRotationY(0);
        }
        this.bookCode = bookCode;
        // Only readStatus 1 gives "开始阅读"; any other value gives "加入书架".
        setText(readStatus == 1 ? "开始阅读":"加入书架");
    }

    public void setBookAdded(String code){
        if(!TextUtils.equals(bookCode,code)){
            return;
        }
        if(mAnimatorSet != null && mAnimatorSet.isRunning()){
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator ob1 = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0 ,90).setDuration(300);
        ObjectAnimator ob2 =  ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90 ,0).setDuration(300);
        // The delay makes the halves run back to back: 0→90 degrees over 0–300 ms, then 90→0 over
        // 300–600 ms.
        ob2.setStartDelay(300);
        mAnimatorSet.playTogether(ob1,ob2);
        ob1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the view is edge-on, so the text change is hidden.
                BookAddedView.this.setText("开始阅读");
            }
        });
        mAnimatorSet.start();
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mAnimatorSet = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
