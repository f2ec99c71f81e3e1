/*
 * Shows the knowledge section as swipeable tabs: one KnowledgeFragment for each entry of the
 * tools_type string array, with a MagicIndicator title bar above the ViewPager. initViewAndEvents
 * fills the TabAdapter and mDataList side by side, so tab i and title i refer to the same page,
 * and then wires the indicator. The search icon opens SearchActivity. onDetach clears the support
 * Fragment's private child fragment manager by reflection.
 */
package com.hq.hepatitis.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.ui.tools.knowledge.KnowledgeFragment;
import com.hq.hepatitis.ui.tools.knowledge.search.SearchActivity;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class knowledgeNewsFragment extends BaseFragment {
	private String[] toolsType;
	@Bind(R.id.vp)
	ViewPager vp;
	@Bind(R.id.indicator)
	MagicIndicator indicator;

	private TabAdapter mAdapter;

	private CommonNavigatorAdapter adapter;
	private CommonNavigator commonNavigator;
	/**
	 * Tab titles, kept in step with the fragments added to mAdapter; the navigator adapter reads
	 * them for its count and its title views.
	 */
	private List<String> mDataList = null;

	@Override
	protected void initViewAndEvents() {
		ZhugeUtils.getInstance().setTrack("进入知识");

		// Each fragment gets the same index as its title, so reordering the string array reorders
		// pages and titles together.
		toolsType = getResources().getStringArray(R.array.tools_type);
		mAdapter = new TabAdapter(getChildFragmentManager());
		mDataList = new ArrayList<>();
		int len = toolsType.length;
		for (int i = 0; i < len; i++) {
			mAdapter.addFragment(KnowledgeFragment.getInstance(i), toolsType[i]);
			mDataList.add(toolsType[i]);
		}
		vp.setAdapter(mAdapter);
		// Keeps one page on each side of the visible page alive.
		vp.setOffscreenPageLimit(1);
		// Must run after the pager has its adapter and mDataList is filled, because the navigator
		// takes its count from mDataList.
		initIdicator(vp);

		showContent();
	}
	@OnClick({R.id.iv_search})
	public void viewClick(View view){
		if (view.getId() == R.id.iv_search) {
			ZhugeUtils.getInstance().setTrack("知识-点击搜索");
			Intent intent = new Intent(mContext, SearchActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void initPresenter() {
	}

	/**
	 * Builds one title per tab, white when selected and translucent white otherwise, wrapped in a
	 * badge view anchored to the right of and at the top of the text; clicking a title switches
	 * the pager page. The pager's page listener forwards scroll and selection events to the
	 * MagicIndicator, which is how the titles follow swipes.
	 */
	private void initIdicator(final ViewPager vp) {
		commonNavigator = new CommonNavigator(mContext);
		commonNavigator.setScrollPivotX(0.25f);
		// Adjust mode spreads the titles across the available width instead of letting them
		// scroll.
		commonNavigator.setAdjustMode(true);

		adapter = new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return mDataList == null ? 0 : mDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(mDataList.get(index));
				simplePagerTitleView.setNormalColor(Color.parseColor("#66ffffff"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
				simplePagerTitleView.setTextSize(20);
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				// With auto-cancel off, a badge is not removed when its tab is selected.
				badgePagerTitleView.setAutoCancelBadge(false);
				BadgeRule badgeRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 40);
				badgePagerTitleView.setXBadgeRule(badgeRule);
				badgeRule = new BadgeRule(BadgeAnchor.CONTENT_TOP, 0);
				badgePagerTitleView.setYBadgeRule(badgeRule);
				badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						vp.setCurrentItem(index);
					}
				});
				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {

				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setYOffset(UIUtil.dip2px(context, 0));
				// The underline colour is fully transparent, so the line indicator is drawn but
				// not seen.
				indicator.setColors(Color.parseColor("#00ffffff"));
				return indicator;
			}
		};
		commonNavigator.setAdapter(adapter);
		commonNavigator.setLeftPadding(UIUtil.dip2px(mContext, 42));
		commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 42));
		indicator.setNavigator(commonNavigator);
		// ViewPager does not notify MagicIndicator by itself, so each callback is forwarded here.
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				indicator.onPageScrolled(i, v, i1);
			}

			@Override
			public void onPageSelected(int i) {
				indicator.onPageSelected(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {
				indicator.onPageScrollStateChanged(i);
			}
		});
	}

	public static knowledgeNewsFragment newInstance() {
		return new knowledgeNewsFragment();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_knowledgenews;
	}

	/**
	 * After the normal detach, reflection sets the support Fragment's private
	 * mChildFragmentManager field to null. A missing field or denied access is rethrown as a
	 * RuntimeException, so the field name must match the support library in use.
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Finds the progress layout in the fragment's root view by id rather than through a bound
	 * field.
	 */
	@Override
	protected ProgressLayout getLoadingView() {
		return (ProgressLayout) ButterKnife.findById(mView, R.id.progress);
	}
}
