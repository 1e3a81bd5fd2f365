/*
 * Renders one order row: order number, status text from OrderUtil, goods image through Glide,
 * name, prices and quantity. The status label chooses the status color. The button label from
 * OrderUtil.getOrderBtnList decides which of the two buttons show and what they say. Each button's
 * click reports its label at click time, with the item, to the listener set through
 * setOnClickChildView, so the host picks the action from the visible text.
 */
package com.syrora.kangtaicloud.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.utils.OrderUtil;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class UserOrderListAdapter extends CommonAdapter<OrderListBean.ResultData> {

    /**
     * Kept for Glide and for reading drawables and colors from resources.
     */
    private Context mContext;
    private OnClickChildView onClickChildView;

    public UserOrderListAdapter(Context context, int layoutId, List<OrderListBean.ResultData> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    private void clickView(View view, String buyState, OrderListBean.ResultData item){
        if(onClickChildView == null){
            return;
        }
        onClickChildView.onClick(view, buyState, item);
    }

    public void setOnClickChildView(OnClickChildView onClickChildView){
        this.onClickChildView = onClickChildView;
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean.ResultData item, int position) {
        holder.setText(R.id.tv_order_code, "订单号："+ item.getOrderNo());
        holder.setText(R.id.tv_order_statu, OrderUtil.getOrderStateList(item.getOrderStatus()));
        ImageView imageView = holder.getView(R.id.img_goods);
        Glide.with(mContext).load(item.getGoodIcon()).into(imageView);
        holder.setText(R.id.tv_good_name, item.getGoodTitle());
        // The cast applies before the division, so the stored price is divided as a float by 100:
        // 1999 shows as ¥19.99 and 1000 as ¥10.0.
        holder.setText(R.id.tv_good_price, "¥"+ (float)item.getGoodPrice() / 100);
        holder.setText(R.id.tv_good_amount, "x"+ item.getAmount());
        holder.setText(R.id.tv_total_price, "总价：¥"+ (float)item.getTotalPrice() / 100);

        // The color follows the label just set, not the raw status code. Every branch sets a
        // color, so a recycled row does not keep an old one.
        TextView statu = holder.getView(R.id.tv_order_statu);
        if("待收货".equals(statu.getText().toString())){
            statu.setTextColor(Color.parseColor("#FFC044"));
        }else if("已完成".equals(statu.getText().toString()) || "已退单".equals(statu.getText().toString())){
            statu.setTextColor(Color.parseColor("#999999"));
        }else {
            statu.setTextColor(Color.parseColor("#3FD7AF"));
        }

        TextView receiving = holder.getView(R.id.tv_order_receiving);
        receiving.setText(OrderUtil.getOrderBtnList(item.getOrderStatus()));
        TextView cancel = holder.getView(R.id.tv_order_cancel);

        // Cancel is hidden for these five labels and shown for any other. The next check hides the
        // main button only for 未体检 and 已体检.
        if("再次购买".equals(receiving.getText().toString()) || "取消订单".equals(receiving.getText().toString())
                || "未体检".equals(receiving.getText().toString()) || "已体检".equals(receiving.getText().toString())
                || "待填写收货地址".equals(receiving.getText().toString())){
            cancel.setVisibility(View.GONE);
        }else {
            cancel.setVisibility(View.VISIBLE);
        }
        if("未体检".equals(receiving.getText().toString()) || "已体检".equals(receiving.getText().toString())){
            receiving.setVisibility(View.GONE);
        }else {
            receiving.setVisibility(View.VISIBLE);
        }
        // A 申请售后 label moves to the cancel button, and the main button is relabelled 再次购买. For
        // 确认收货 the main button keeps its label and cancel offers 申请售后. In every other case cancel
        // reads 取消订单.
        if("申请售后".equals(receiving.getText().toString())){
            cancel.setBackground(mContext.getResources().getDrawable(R.drawable.btn_order_gray));
            cancel.setTextColor(mContext.getResources().getColor(R.color.text_gray_35));
            cancel.setText("申请售后");

            receiving.setBackground(mContext.getResources().getDrawable(R.drawable.btn_order_green));
            receiving.setTextColor(mContext.getResources().getColor(R.color.white));
            receiving.setText("再次购买");
        }else if("确认收货".equals(receiving.getText().toString())){
            cancel.setBackground(mContext.getResources().getDrawable(R.drawable.btn_order_gray));
            cancel.setTextColor(mContext.getResources().getColor(R.color.text_gray_35));
            cancel.setText("申请售后");
        }else {
            cancel.setText("取消订单");
            receiving.setBackground(mContext.getResources().getDrawable(R.drawable.btn_order_green));
            receiving.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // Reading the text at click time passes whatever label the branches above left on the
        // button.
        holder.setOnClickListener(R.id.tv_order_cancel, view ->{
            clickView(view, cancel.getText().toString(), item);
        });

        holder.setOnClickListener(R.id.tv_order_receiving, view ->{
            clickView(view, receiving.getText().toString(), item);
        });
        // These run last, after labels, visibility and click handlers are in place, using the
        // item's goodType and orderStatus.
        OrderUtil.clearShowBtn( receiving, item.goodType, item.orderStatus);
        OrderUtil.clearShowBtn(cancel, item.goodType, item.orderStatus);
    }

    public interface OnClickChildView{
        void onClick(View view, String buyState, OrderListBean.ResultData item);
    }
}
