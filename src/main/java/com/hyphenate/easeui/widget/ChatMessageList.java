/*
 * A RelativeLayout that inflates chat_message_list into itself and exposes its SwipeRefreshLayout,
 * ListView and MessageAdapter as public fields for callers to drive. The one- and two-argument
 * constructors run init, which stores the context and builds the views. The three-argument
 * constructor passes only context and attrs to the two-argument one.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.MessageAdapter;
import com.hyphenate.easeui.bean.HistoryMessageBean;

public class ChatMessageList extends RelativeLayout{

    protected Context context;
    protected EMConversation conversation;
    public MessageAdapter messageAdapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;


    public ChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);
    }

    public ChatMessageList(Context context) {
        super(context);
        init( context);
    }


    public ChatMessageList(Context context, AttributeSet attrs, int defStyle){
        // defStyle is dropped here and never reaches the superclass.
        this(context, attrs);
    }

    private void init(Context context) {
        this.context=context;

        addViews(context);
    }

    private void addViews(Context context) {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.chat_message_list, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        // The refresh spinner cycles through these four colors.
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listView =  (ListView) findViewById(R.id.list);
        messageAdapter =new MessageAdapter(context);
        listView.setAdapter(messageAdapter);

    }

    /**
     * This delegates to the adapter, so position must fall within the adapter's current items.
     */
    public HistoryMessageBean getItem(int position) {
        return messageAdapter.getItem(position);
    }

    public  void  refresh(){
    }


}
