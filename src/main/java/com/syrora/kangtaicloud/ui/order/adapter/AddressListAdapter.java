/*
 * Binds each address entry to a recycled row: it fills the address and receiver text, and shows a
 * checked or unchecked icon from the item's select flag. The edit button opens the add-address
 * page with that row's item. Taps on the icon go to a listener the host registers through
 * setOnClickChildView.
 */
package com.syrora.kangtaicloud.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<AddressListBean.ResultData> {

    private OnClickChildView onClickChildView;

    public AddressListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AddressListBean.ResultData item, int position) {
        // Province, city, area and detail are joined with no separator, while the name and phone
        // are split by four spaces.
        holder.setOnClickListener(R.id.edit_address, view -> {
            RouteUtil.openAddAddressPage(item);
        })
        .setText(R.id.add_detail, item.getProvince() + item.getCity() + item.getArea() + item.getDetail())
        .setText(R.id.add_namephone, item.getReciverName() + "    " + item.getPhone());

        ImageView status = holder.getView(R.id.address_select);
        // Both branches set the icon, so a recycled row never keeps the previous entry's state.
        if(item.select){
            status.setImageResource(R.mipmap.address_check);
        }else {
            status.setImageResource(R.mipmap.address_uncheck);
        }
        status.setOnClickListener(view -> clickView(view, item));
    }

    private void clickView(View v, AddressListBean.ResultData item){
        // With no listener registered, the tap is dropped.
        if(onClickChildView == null){
            return;
        }
        onClickChildView.onClick(v, item);
    }

    public void setOnClickChildView(OnClickChildView onClickChildView){
        this.onClickChildView = onClickChildView;
    }

    public interface OnClickChildView{
        void onClick(View view, AddressListBean.ResultData item);
    }

}
