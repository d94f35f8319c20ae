/*
 * A ListView that inflates a header and a footer once in its constructor and adds them as rows
 * that can't be selected. The two setters only show or hide the inner content views. The header
 * and footer rows stay in the adapter, so data rows are always offset by the header.
 */
package com.bravoro.tcmclock.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bravoro.tcmclock.R;

/**
 * 带下拉刷新头部和加载更多底部的列表；头部占第 0 行，数据项的点击位置从 1 开始。
 */
public class XListView extends ListView {

	private final View mHeaderContent;
	private final View mFooterContent;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.vw_header, this, false);
		mHeaderContent = header.findViewById(R.id.header_content);
		// With isSelectable false, a tap on the header row is not reported as an item click.
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.vw_footer, this, false);
		mFooterContent = footer.findViewById(R.id.footer_hint_text);
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		// GONE hides only the inner content. The header view itself stays added, so positions keep
		// their offset of one.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}
}
