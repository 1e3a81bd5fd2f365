package com.syrora.kangtaicloud.ui.baogao;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.RecordTypeBean;
import com.syrora.kangtaicloud.ui.baogao.presenter.BGListFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

public class BGListFragment extends BaseFragment2<BGListFragmentPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    public RecordTypeBean.ResultData bgType;

    /**
     * Used by the system when it rebuilds the fragment; the type then comes from the arguments.
     */
    public BGListFragment() {
    }

    /**
     * The report type is kept in the arguments too, so a rebuilt fragment still has it.
     */
    public BGListFragment(RecordTypeBean.ResultData resultData){
        bgType = resultData;
        Bundle args = new Bundle();
        args.putSerializable("bgType", resultData);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt has its type only in the arguments.
        bgType = (RecordTypeBean.ResultData) getArguments().getSerializable("bgType");
        // With no type, nothing is loaded and the list stays empty.
        if (bgType == null){
            return;
        }else {
            getP().initRecyclerView(recyclerView);
            // The type id is joined with "" to pass it as a string.
            getP().getDataList(bgType.getRecordTypeId()+"");
        }
    }

    @Override
    public BGListFragmentPresenter newP() {
        return new BGListFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bg_list;
    }

}
