/*
 * Report screen where the user picks one reason from a fixed set of tags, writes a description
 * with a live character counter, and attaches photos. initContentView fills binding, initViews
 * wires the submit button, the photo grid and the counter, and initData sets the toolbar and the
 * reason tags. Picking photos first requests runtime permissions and then opens the picker for a
 * result. That result comes back through onActivityResult and is passed to photoAdapter, so the
 * grid must be built before any result arrives. Submitting shows a success toast and closes the
 * screen.
 */
package com.obderen.interestingbook.ui.report;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.ReportPhotoAdapter;
import com.obderen.interestingbook.databinding.ActivityReportBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportUI extends BaseUI {

    private ActivityReportBinding binding;
    private ReportPhotoAdapter photoAdapter;

    /**
     * Tag labels in display order; selectedReason is an index into this array.
     */
    String[] reasons = new String[]{
            "低俗不健康",
            "恶意营销广告",
            "排版混乱",
            "章节缺失或重复",
            "违反国家法律法规"};
    /**
     * Index of the chosen reason. It starts at 0, so the first tag begins checked. Only one tag
     * can be checked at a time because every tag's state is derived from this field.
     */
    private int selectedReason = 0;

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        // Copies the reasons, in order, into the list the tag adapter is built from.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            datas.add(reasons[i]);
        }
        setupToolbar(binding.toolbar, true, getString(R.string.report));
        binding.tagFlowLayout.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox cb = (CheckBox) LayoutInflater.from(ReportUI.this).inflate(R.layout.item_report_tag, parent, false);
                cb.setText(s);
                // The checked state comes from selectedReason, not from the CheckBox's own toggle.
                // A click on tag 2 sets selectedReason to 2, and notifyDataChanged rebuilds every
                // tag, leaving only tag 2 checked.
                cb.setChecked(selectedReason == position);
                cb.setOnClickListener(v -> {
                    selectedReason = position;
                    notifyDataChanged();
                });
                return cb;
            }
        });
    }

    private void setupPhotoGrid() {
        List<LocalMedia> localMedias = new ArrayList<>();
        // The single null entry is the add-photo slot that the click handler looks for.
        localMedias.add(null);

        photoAdapter = new ReportPhotoAdapter(localMedias);
        // Three columns, matching imageSpanCount(3) and maxSelectNum(3) in the picker.
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        binding.rvPhotos.setLayoutManager(layoutManager);
        binding.rvPhotos.setAdapter(photoAdapter);

        photoAdapter.a((BaseQuickAdapter.b) (adapter, view, position) -> {
            // Only a null item at positions 0 to 2 opens the picker. Taps on real photos, or on a
            // null item at index 3 or later, do nothing.
            if (photoAdapter.getData().get(position) == null && position < 3) {
                // Camera and storage are requested together. The picker opens in onGranted, and
                // its result returns to onActivityResult under CHOOSE_REQUEST.
                AndPermission.with(ReportUI.this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(permissions -> PictureSelector.create(getCurrentActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(2)
                                .maxSelectNum(3)// 最大图片选择数量
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .imageSpanCount(3)
                                .withAspectRatio(1, 1)
                                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .showCropFrame(true)// 是否显示裁剪矩形边框
                                .showCropGrid(true)// 是否显示裁剪矩阵网格
                                .openClickSound(true)// 是否开启点击声音
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST))// 结果回调onActivityResult code
                        .onDenied(permissions -> {
                            // More than one denied permission means both failed. With exactly one,
                            // a denied CAMERA gives the camera message, and anything else is
                            // reported as storage.
                            if (permissions.size() > 1) {
                                new ToastBuilder(ReportUI.this)
                                        .setTitle("获取相机和存储权限失败!")
                                        .show();
                            } else if (permissions.contains(Manifest.permission.CAMERA)) {
                                new ToastBuilder(ReportUI.this)
                                        .setTitle("获取相机权限失败!")
                                        .show();
                            } else {
                                new ToastBuilder(ReportUI.this)
                                        .setTitle("获取存储权限失败!")
                                        .show();
                            }
                        })
                        .start();
            }
        });
    }

    @Override
    protected void initViews() {
        // Submitting does not read the reason, the text or the photos: it shows the toast and
        // finishes the activity.
        binding.tvSubmit.setOnClickListener(v -> {
            new ToastBuilder(ReportUI.this)
                    .setTitle("提交成功")
                    .show();
                    ReportUI.this.finish();
        });
        // Built here so that photoAdapter exists before any picker result reaches
        // onActivityResult.
        setupPhotoGrid();

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter as the feedback screen. For example, 45 characters show "45/300".
                binding.tvCount.setText(editable.length() + "/300");
            }
        });
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave the grid unchanged, and
        // only CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // Passes the picked items to the adapter; if the picker returns a null
                        // list, nothing is added.
                        photoAdapter.addPhotos(selectList);
                    }
                    break;
            }
        }
    }

}
