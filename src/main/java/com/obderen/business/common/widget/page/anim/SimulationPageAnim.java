/*
 * Draws a page curl in which a corner of the page is dragged and the fold runs along the
 * perpendicular bisector between the corner's rest point and its current point. computeCorner
 * turns the touch fields into mCornerX/mCornerY. drawMove reads those fields, splits the page
 * rectangle into a flat part and a lifted part, and mirrors the lifted part across the fold to
 * form its back. startAnim scrolls the touch point toward the finished pose or the cancelled pose.
 */
package com.obderen.business.common.widget.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import com.obderen.component.readlib.anim.HorizonPageAnim;

/**
 * 仿真翻页：页角随手指卷起，折线为页角与其新位置连线的垂直平分线
 */
public class SimulationPageAnim extends HorizonPageAnim {

    private final Path mFlatPath = new Path();  //未翻起的部分
    private final Path mFoldPath = new Path();  //翻起的部分（露出下一页）
    private final Path mBackPath = new Path();  //翻起部分的背面
    private final Matrix mMatrix = new Matrix();
    /**
     * Entries 6 and 7 are never written and stay 0, so the matrix built from this array is always
     * affine.
     */
    private final float[] mMatrixValues = new float[9];
    /**
     * Page corners in clockwise order from the top left; cutPage clips this polygon.
     */
    private final float[] mPageX;
    private final float[] mPageY;
    private final Paint mShadowPaint = new Paint();
    private final float mShadowWidth;
    private float mCornerX, mCornerY;

    public SimulationPageAnim(int w, int h, View view, OnPageAnimationListener listener) {
        super(w, h, view, listener);
        mPageX = new float[]{0, w, w, 0};
        mPageY = new float[]{0, 0, h, h};
        mShadowWidth = 20 * view.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mNextBitmap, 0, 0, null);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        //翻下一页卷起当前页；翻上一页把卷起的上一页放下来
        Bitmap top = isNext ? mCurBitmap : mNextBitmap;
        Bitmap under = isNext ? mNextBitmap : mCurBitmap;
        float cy = getCornerY();
        computeCorner(cy);
        float dx = mCornerX - mViewWidth;
        float dy = mCornerY - cy;
        float len = (float) Math.hypot(dx, dy);
        // With less than one pixel of travel, len may be 0 and the division below would fail, so
        // the page is drawn flat instead.
        if (len < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        //折线：nx * x + ny * y = c，页角一侧为翻起部分
        float nx = dx / len;
        float ny = dy / len;
        // c is n dotted with the midpoint of the rest corner (mViewWidth, cy) and the current
        // corner. For the rest corner, n·p - c = -len/2 < 0, so side -1 is the lifted part.
        float c = (nx * (mViewWidth + mCornerX) + ny * (cy + mCornerY)) / 2;
        cutPage(mFlatPath, nx, ny, c, 1);
        cutPage(mFoldPath, nx, ny, c, -1);
        //沿折线的镜像
        mMatrixValues[0] = 1 - 2 * nx * nx;
        mMatrixValues[1] = -2 * nx * ny;
        mMatrixValues[2] = 2 * c * nx;
        mMatrixValues[3] = -2 * nx * ny;
        mMatrixValues[4] = 1 - 2 * ny * ny;
        mMatrixValues[5] = 2 * c * ny;
        mMatrixValues[8] = 1;
        mMatrix.setValues(mMatrixValues);
        mFoldPath.transform(mMatrix, mBackPath);

        //翻起处露出的下一页，折线处带阴影
        canvas.save();
        canvas.clipPath(mFoldPath);
        canvas.drawBitmap(under, 0, 0, null);
        // The gradient starts at n*c, which lies on the fold line, and runs one shadow width into
        // the lifted side: dark at the fold and clear beyond it.
        mShadowPaint.setShader(new LinearGradient(nx * c, ny * c, nx * (c - mShadowWidth), ny * (c - mShadowWidth),
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(mShadowPaint);
        canvas.restore();
        //未翻起的部分
        canvas.save();
        canvas.clipPath(mFlatPath);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        //页面背面：翻起部分的镜像，盖一层纸色再略微加深
        canvas.save();
        canvas.clipPath(mBackPath);
        canvas.concat(mMatrix);
        canvas.drawBitmap(top, 0, 0, null);
        // Covers the mirrored page with its own top-centre colour at 0xCC alpha, so the text
        // behind shows only faintly. The back is drawn last so that it lies over the flat part.
        canvas.drawColor((top.getPixel(mViewWidth / 2, 0) & 0x00FFFFFF) | 0xCC000000);
        canvas.drawColor(0x22000000);
        canvas.restore();
    }

    //从上半屏按下卷右上角，否则卷右下角
    private float getCornerY() {
        return mStartY < mViewHeight / 2f ? 0 : mViewHeight;
    }

    //页角位置：翻下一页时跟随手指；翻上一页时从整页卷起（页角在左侧屏外）随手指位移放下
    private void computeCorner(float cy) {
        // When turning back, the corner starts at -mViewWidth (page fully lifted) and moves twice
        // the finger's x travel, so the fold stays under the finger. After 100 px to the right,
        // the corner is at -mViewWidth + 200 and the fold is at x = 100.
        float x = isNext ? mTouchX : 2 * (mTouchX - mStartX) - mViewWidth;
        float y = isNext ? mTouchY : cy + mTouchY - mStartY;
        if (mStartY > mViewHeight / 3f && mStartY < mViewHeight * 2 / 3f) {
            y = cy;  //从中间翻页时折线保持竖直
        }
        //页角离书脊一端不超过页宽，纸张不会脱离书脊
        float dist = (float) Math.hypot(x, y - cy);
        if (dist > mViewWidth) {
            x = x * mViewWidth / dist;
            y = cy + (y - cy) * mViewWidth / dist;
        }
        mCornerX = x;
        mCornerY = y;
    }

    //用折线切开整页，取 side * (n·p - c) >= 0 的一侧
    private void cutPage(Path path, float nx, float ny, float c, int side) {
        path.reset();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float d1 = side * (nx * mPageX[i] + ny * mPageY[i] - c);
            float d2 = side * (nx * mPageX[j] + ny * mPageY[j] - c);
            if (d1 >= 0) {
                first = addPoint(path, mPageX[i], mPageY[i], first);
            }
            if ((d1 >= 0) != (d2 >= 0)) {
                // One of d1, d2 is >= 0 and the other is < 0, so d1 - d2 is never zero and k in
                // [0, 1) puts the crossing on the edge.
                float k = d1 / (d1 - d2);
                first = addPoint(path, mPageX[i] + (mPageX[j] - mPageX[i]) * k,
                        mPageY[i] + (mPageY[j] - mPageY[i]) * k, first);
            }
        }
        path.close();
    }

    private boolean addPoint(Path path, float x, float y, boolean first) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        // Only the first call moves the pen; the false it returns makes every later call draw a
        // line.
        return false;
    }

    @Override
    protected void startAnim() {
        //翻下一页：页角移到左侧屏外（完成）或回到原位（取消）；翻上一页反之
        float toX;
        float toY;
        if (isNext) {
            // A target of -mViewWidth on row cy puts the fold at x = 0 with the whole page lifted;
            // mViewWidth brings the corner back to rest.
            toX = isCancel ? mViewWidth : -mViewWidth;
            toY = getCornerY();
        } else {
            // startX + mViewWidth makes computeCorner's x equal mViewWidth, so the previous page
            // lies flat; startX keeps the page fully lifted. toY = mStartY removes the vertical
            // offset.
            toX = isCancel ? mStartX : mStartX + mViewWidth;
            toY = mStartY;
        }
        int dx = (int) (toX - mTouchX);
        int dy = (int) (toY - mTouchY);
        mScroller.startScroll((int) mTouchX, (int) mTouchY, dx, dy, getDuration(dx));
    }
}
