/*
 * Shows a list of advice records, one row per AdviceItemBean. A row is inflated once and then
 * reused through the ViewHolder kept in its tag. getView fills in the state and date and shows the
 * top divider on the first row only. It then empties the row's container and lets addView rebuild
 * it with fresh content rows for the mother, up to three babies and the suggestion, adding each
 * only when its fields hold text.
 */
package com.hq.hepatitis.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.AdviceItemBean;
import com.hq.hepatitis.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdviceAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The adapter owns this list, and setDatas copies items into it, so the caller's list object
     * is never kept.
     */
    private List<AdviceItemBean> datas = new ArrayList<>();
    /**
     * Passed on each addView because content rows are inflated with a null parent and so get no
     * layout params from their XML; this makes each row fill the container's width.
     */
    private final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public AdviceAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored and the current rows stay, so this cannot clear the list.
     */
    public void setDatas(List<AdviceItemBean> datas) {
        if(datas != null && datas.size()>0) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row builds its holder, which stores itself as the view's tag; a recycled row gets
        // the holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_advice, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdviceItemBean item = datas.get(position);
        holder.tvState.setText(item.getPregnancy_States());
        holder.tvDate.setText(item.getSuggestion_Create_Time());
        // The else case matters: a recycled row that was once first must hide its divider again.
        holder.vLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A recycled row still holds the content rows of its previous item, and without this step
        // addView would stack the new rows below them.
        holder.llItemContents.removeAllViews();

        addView(holder.llItemContents, item);
        return convertView;
    }

    /**
     * 添加item
     */
    private void addView(LinearLayout viewGroup, AdviceItemBean item) {
        View view;
        ItemViewHolder vi;
        String text;
        //母亲
        if (!TextUtils.isEmpty(item.getLiver_HBV_DNA_Result())
                || !TextUtils.isEmpty(item.getCheck_Liver_B())|| !TextUtils.isEmpty(item.getQuantitative_HBsAg_Result())) {
            // Reset for each block so text from one person never leaks into the next row.
            text = "";
            view = mInflater.inflate(R.layout.item_advice_content, null);
            vi = new ItemViewHolder(view);
            // The mother label goes through setVisible, which skips the call when the label is
            // already visible.
            setVisible(vi.btn, View.VISIBLE);
            vi.btn.setText("母亲");
            vi.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_bg));
            // With all three fields set and an HBsAg result "X", the text has three lines: the DNA
            // line, the B-scan line and "乙肝五项 X". The B-scan line gets its newline only when an
            // HBsAg line follows, but the DNA line always ends with one.
            text += TextUtils.isEmpty(item.getLiver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            text += TextUtils.isEmpty(item.getCheck_Liver_B()) ? "" : "肝脏B超 异常" + (TextUtils.isEmpty(item.getQuantitative_HBsAg_Result()) ? "" : "\n");
            text += TextUtils.isEmpty(item.getQuantitative_HBsAg_Result()) ? "" : "乙肝五项 " + item.getQuantitative_HBsAg_Result();
            vi.tvData.setText(text);
            viewGroup.addView(view, params);
        }
        //婴儿1
        if (!TextUtils.isEmpty(item.getBaby_One_Liver_HBV_DNA_Result())
                || !TextUtils.isEmpty(item.getBaby_One_Quantitative_HBsAg_Result()) ) {
            text = "";
            view = mInflater.inflate(R.layout.item_advice_content, null);
            vi = new ItemViewHolder(view);
            vi.btn.setVisibility(View.VISIBLE);
            // The label drops the number when the baby count, as returned by StringUtils.getS,
            // equals "1"; any other value gives "宝宝1".
            vi.btn.setText("1".equals(StringUtils.getS(item.getBaby_Count())) ? "宝宝" : "宝宝1");
            vi.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));
            text += TextUtils.isEmpty(item.getBaby_One_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            text += TextUtils.isEmpty(item.getBaby_One_Quantitative_HBsAg_Result()) ? "" : "乙肝五项 " + item.getBaby_One_Quantitative_HBsAg_Result();
            vi.tvData.setText(text);
            viewGroup.addView(view, params);
        }
        //婴儿2
        if (!TextUtils.isEmpty(item.getBaby_Two_Liver_HBV_DNA_Result())
                || !TextUtils.isEmpty(item.getBaby_Two_Quantitative_HBsAg_Result()) ) {
            text = "";
            view = mInflater.inflate(R.layout.item_advice_content, null);
            vi = new ItemViewHolder(view);
            vi.btn.setVisibility(View.VISIBLE);
            // Same rule as for the first baby, so with a count of "1" every baby row reads "宝宝".
            vi.btn.setText("1".equals(StringUtils.getS(item.getBaby_Count())) ? "宝宝" : "宝宝2");
            vi.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));
            text += TextUtils.isEmpty(item.getBaby_Two_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            text += TextUtils.isEmpty(item.getBaby_Two_Quantitative_HBsAg_Result()) ? "" : "乙肝五项 " + item.getBaby_Two_Quantitative_HBsAg_Result();
            vi.tvData.setText(text);
            viewGroup.addView(view, params);
        }
        //婴儿3
        if (!TextUtils.isEmpty(item.getBaby_There_Liver_HBV_DNA_Result())
                || !TextUtils.isEmpty(item.getBaby_There_Quantitative_HBsAg_Result()) ) {
            text = "";
            view = mInflater.inflate(R.layout.item_advice_content, null);
            vi = new ItemViewHolder(view);
            vi.btn.setVisibility(View.VISIBLE);
            vi.btn.setText("1".equals(StringUtils.getS(item.getBaby_Count())) ? "宝宝" : "宝宝3");
            vi.btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg));
            text += TextUtils.isEmpty(item.getBaby_There_Liver_HBV_DNA_Result()) ? "" : "HBV-DNA 异常\n";
            text += TextUtils.isEmpty(item.getBaby_There_Quantitative_HBsAg_Result()) ? "" : "乙肝五项 " + item.getBaby_There_Quantitative_HBsAg_Result();
            vi.tvData.setText(text);
            viewGroup.addView(view, params);
        }
        //建议
        if (!TextUtils.isEmpty(item.getConsulting_Suggestion())) {
            view = mInflater.inflate(R.layout.item_advice_content, null);
            vi = new ItemViewHolder(view);
            // The suggestion row shows only its text, so the label is hidden outright.
            vi.btn.setVisibility(View.GONE);
            vi.tvData.setText(item.getConsulting_Suggestion());
            viewGroup.addView(view, params);
        }
    }

    /**
     * 设置view状态
     */
    private void setVisible(TextView view, int visible){
        if (view.getVisibility() != visible){
            view.setVisibility(visible);
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.v_line)
        View vLine;
        @Bind(R.id.ll_item_contents)
        LinearLayout llItemContents;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * Never stored as a tag, because content rows are inflated fresh on each getView and never
     * reused.
     */
    static class ItemViewHolder {
        @Bind(R.id.tv_data)
        TextView tvData;
        @Bind(R.id.btn)
        TextView btn;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
