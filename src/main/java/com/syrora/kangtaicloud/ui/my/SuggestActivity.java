/*
 * A feedback screen that takes text plus up to three picked images. Each image is uploaded in its
 * own request, and once every upload has returned a URL, the text and the joined URLs are sent
 * through DataManager.suggest. Images come from ImageGridActivity, which addImage starts;
 * onActivityResult appends their paths to selectList and refreshes the grid. saveSuggest checks
 * the inputs and calls realUploadImg, which counts the started requests in need. Each successful
 * upload adds its URL to resultUrls and calls updateResultUrl, which submits only when the two
 * counts match.
 */
package com.syrora.kangtaicloud.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.UploadFileBean;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.GridImageAdapter;
import com.zzwxjc.common.commonwidget.LoadingDialog;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity2 {


    @BindView(R.id.rvPicture)
    MyRecyclerView rvPicture;
    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.sugg_ed)
    EditText suggEd;

    /**
     * This grid shows the picked images plus an add cell. The add cell's tap reaches addImage
     * through onAddPicClickListener.
     */
    private GridImageAdapter adapterPicture;

    /**
     * Local paths of the picked images. The grid adapter, addImage's remaining-limit count and the
     * upload loop all read this list.
     */
    private List<String> selectList = new ArrayList<>();
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            addImage();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("意见反馈");
        initSelectImg();
    }

    @OnClick({R.id.m_back, R.id.submit})
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.submit:
                saveSuggest();
                break;
        }
    }

    /**
     * Saved by saveSuggest so that updateResultUrl, which runs later from an upload callback,
     * sends the same text that passed the check.
     */
    private String content;

    private void saveSuggest() {
        content = suggEd.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入内容");
            return;
        }
        // At least one image is required before any upload starts.
        if (selectList.size() == 0) {
            showShortToast("请选择图片");
            return;
        }
        realUploadImg();
    }

    /**
     * need counts the upload requests started, and resultUrls collects the URL from each
     * successful reply. Submission waits until the two sizes are equal.
     */
    int need=0;
    ArrayList<String> resultUrls=new ArrayList<>();
    private  void realUploadImg(){
        // Both are reset so that a repeated submit starts counting from zero instead of adding to
        // the previous attempt's totals.
        need=0;
        resultUrls.clear();
        LoadingDialog.showDialogForLoading(this);
        for(String str:selectList){
            need++;
            // Each image is sent alone in a one-element list, so each request yields one URL in
            // resultData.
            ArrayList<String> list=new ArrayList<>();
            list.add(str);
            DataManager.commonUploadFiles(list,this, new ApiSubscriber<UploadFileBean>() {
                @Override
                protected void onFail(NetError e) {
                    LoadingDialog.cancelDialogForLoading();
                    showShortToast("上传失败"+e.getMessage());
                }

                @Override
                public void onNext(UploadFileBean baseBean) {
                    if(baseBean!=null&&baseBean.resultStatus){
                        resultUrls.add(baseBean.resultData);
                        // Each success re-checks the count. Only the reply that completes the set
                        // goes on to submit.
                        updateResultUrl();
                    }else{
                        LoadingDialog.cancelDialogForLoading();
                        showShortToast("上传失败");
                    }
                }
            });
        }
    }

    private  void updateResultUrl(){
        // With three images, the first two successes give sizes 1 and 2 against need 3 and do
        // nothing. The third success makes the sizes equal and triggers the submit.
        if(resultUrls.size()==need){
            String urls="";
            for(String u:resultUrls){
                urls=urls+u+";";
            }
            // This removes the trailing separator. For example, URLs a and b first build "a;b;",
            // which becomes "a;b".
            if(urls.length()>1){
                urls=urls.substring(0,urls.length()-1);
            }
            DataManager.suggest(content, urls, SuggestActivity.this, new ApiSubscriber<BaseBean>() {
                @Override
                protected void onFail(NetError e) {
                    LoadingDialog.cancelDialogForLoading();
                    showShortToast("提交失败"+e.getMessage());
                }

                @Override
                public void onNext(BaseBean baseBean) {
                    LoadingDialog.cancelDialogForLoading();
                    // Only a non-null reply with resultStatus true closes the screen. Any other
                    // reply just closes the dialog and leaves the form filled in.
                    if(baseBean!=null){
                        if(baseBean.resultStatus){
                            showShortToast("提交成功");
                            finish();
                        }

                    }
                }
            });
        }
    }


    /**
     * 初始化选择图片
     */
    private void initSelectImg() {

        // Picked images are laid out three per row.
        rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));

        adapterPicture = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter's limit uses the same maxSelect as addImage, so the grid and the picker
        // limit stay in step.
        adapterPicture.setSelectMax(maxSelect);
        adapterPicture.setDefaultAddImg(R.mipmap.select_img);
        rvPicture.setAdapter(adapterPicture);
        adapterPicture.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }

    /**
     * Upper bound on the number of images. Both the grid adapter and the picker's remaining limit
     * are derived from it.
     */
    private int maxSelect = 3;

    public void addImage() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The picker is allowed only the remaining slots. For example, with one image already
        // picked, it gets a selectLimit of 2.
        intent.putExtra("selectLimit", maxSelect - selectList.size());
        // Request code 1 is one of the two codes that onActivityResult accepts.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result that carries picked items is handled. Any other result code, or null data,
        // leaves selectList unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            // Request codes 1 and 2 are accepted, and addImage uses 1. New paths are appended
            // after the ones already picked.
            if (images != null && images.size() > 0 && (requestCode == 1 || requestCode == 2)) {
                for (ImageItem ii : images) {
                    selectList.add(ii.path);
                }
                // The adapter is given selectList and then redrawn, so the new thumbnails appear
                // in the grid.
                adapterPicture.setList(selectList);
                adapterPicture.notifyDataSetChanged();
            }
        }
    }
}
