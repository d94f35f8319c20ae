/*
 * Lists the shichen suggestions from the array_shichen resource in an XListView with pull refresh
 * and pull load turned off. The row for the current shichen is highlighted. Tapping a row opens
 * ShiChenContentActivity with the row position as the SHICHEN extra, and backbutton finishes the
 * activity.
 */
package com.bravoro.tcmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravoro.tcmclock.tools.Common;
import com.bravoro.tcmclock.widget.xlistview.XListView;

public class ShiChenListActivity extends Activity {
	
	/**
	 * Intent extra key that MainActivity also writes and ShiChenContentActivity reads.
	 */
	public static final String SHICHEN = "SHICHEN";
	private XListView lv_shichen;
	
	private String[] array_shichens;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shichen_list);

		// The array must be loaded before initView sets the adapter that reads it.
		initData();
		initView();
	}
	
	private void initData() {
		array_shichens = getResources().getStringArray(R.array.array_shichen);
	}

	private void initView() {
		lv_shichen = findViewById(R.id.lv_shichen);
		lv_shichen.setPullRefreshEnable(false);
		lv_shichen.setPullLoadEnable(false);
		lv_shichen.setAdapter(new ShiChenAdapter());
		lv_shichen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ShiChenListActivity.this, ShiChenContentActivity.class);
				// Passes the raw row position, with no offset added.
				intent.putExtra(SHICHEN, position);
				startActivity(intent);
			}
		});
	}

	/**
	 * Rows come straight from array_shichens, and each item id is simply its position.
	 */
	class ShiChenAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return array_shichens.length;
		}

		@Override
		public Object getItem(int position) {
			return array_shichens[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShiChenHolder shiChenHolder;
			// Inflates a row only when there is none to recycle and caches its TextView in a
			// holder tag, so reused rows skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.item_shichen_list, null);
				shiChenHolder = new ShiChenHolder();
				shiChenHolder.tv_item_suggest = convertView.findViewById(R.id.tv_item_suggest);
				convertView.setTag(shiChenHolder);
			}else{
				shiChenHolder = (ShiChenHolder) convertView.getTag();
			}
			shiChenHolder.tv_item_suggest.setText(array_shichens[position]);
			// Common.getNoon() is unboxed for the comparison, so the test compares values.
			Integer noon = Common.getNoon();
			// Both branches set a background because a recycled row keeps the one from its
			// previous position.
			if(noon == position){
				//选中现在的时辰
				shiChenHolder.tv_item_suggest.setBackgroundResource(R.drawable.instro_btned);
			}else{
				shiChenHolder.tv_item_suggest.setBackgroundResource(R.drawable.instro_btns);
			}
			return convertView;
		}
		
	}
	
	class ShiChenHolder{
		TextView tv_item_suggest;
	}
	
	public void backbutton(View view){
		finish();
	}

}
