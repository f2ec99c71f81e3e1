/*
 * Each constant ties a tab to its label string resource, its icon drawable and the class of the
 * page shown for it. Constant order, as given by values(), is the order in which the tabs appear.
 * The tab bar reads the three getters for each constant.
 */
package com.hq.hepatitis.ui.main;

import android.support.v4.app.Fragment;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.home.HomeFragment;
import com.hq.hepatitis.ui.my.MyFragment;
import com.hq.hepatitis.ui.tools.ChatConversationFragment;
import com.hq.hepatitis.ui.tools.knowledgeNewsFragment;

/**
 * The five tabs of MainActivity, in their order. The centre tab only holds the place of the "+"
 * button: MainActivity replaces its click.
 */
public enum Tabs {
    HOME(R.string.tab_home, R.drawable.tab_home_selector, HomeFragment.class),
    CHAT(R.string.tab_chat, R.drawable.tab_chat_selector, ChatConversationFragment.class),
    /**
     * ADD's page class is plain Fragment and its icon is tab_add rather than a selector, since
     * this tab never shows a page of its own.
     */
    ADD(R.string.tab_add, R.drawable.tab_add, Fragment.class),
    KNOWLEDGE(R.string.tab_knowledge, R.drawable.tab_knowledge_selector, knowledgeNewsFragment.class),
    MINE(R.string.tab_mine, R.drawable.tab_mine_selector, MyFragment.class);

    private final int resName;
    private final int resIcon;
    /**
     * Typed Class<?>, so nothing in this enum requires clz to be a Fragment subclass.
     */
    private final Class<?> clz;

    Tabs(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
