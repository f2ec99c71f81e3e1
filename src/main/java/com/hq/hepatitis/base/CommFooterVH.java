/*
 * Load-more footer row: it shows a spinner and loading text while data is pending, and stays blank
 * otherwise.
 */
package com.hq.hepatitis.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hq.hepatitis.R;

public class CommFooterVH extends BaseViewHolder<Object> {
  public ProgressBar progressbar;
  public TextView tv_state;

  public static final int LAYOUT_TYPE = R.layout.item_view_load_more;

  public CommFooterVH(View itemView) {
    super(itemView);
    progressbar= (ProgressBar) itemView.findViewById(R.id.progress_view);
    tv_state= (TextView) itemView.findViewById(R.id.tv_content);
  }

  @Override
  public void onBindViewHolder(View parent, Object data, int position) {
    // Any non-null data shows the spinner and the loading text; null hides the spinner and clears
    // the text.
    boolean show=data!=null;
    progressbar.setVisibility(show?View.VISIBLE:View.GONE);
    tv_state.setText(show?"正在加载...":"");
  }

  @Override
  public int getType() {
    return LAYOUT_TYPE;
  }
}
