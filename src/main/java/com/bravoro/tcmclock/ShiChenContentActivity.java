/*
 * Shows the health guidance for one shichen. onCreate binds the views and reads the SHICHEN int
 * extra. It then gets that shichen's strings from ShiChenContentTool and writes them into the
 * title and eight text fields. The other button opens the list, and backbutton closes the page.
 */
package com.bravoro.tcmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravoro.tcmclock.tools.ShiChenContentTool;

public class ShiChenContentActivity extends Activity {

	private TextView tv_title;
	private Button btn_other;

	private TextView tv_content0;
	private TextView tv_content1;
	private TextView tv_content2;
	private TextView tv_content3;
	private TextView tv_content4;
	private TextView tv_content5;
	private TextView tv_content6;
	private TextView tv_content7;

	private String[] shiChenContents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shichen_content);
		
		// initView and initData must both run before setData, which writes shiChenContents into
		// the bound views.
		initView();
		initData();
		setData();
	}

	private void setData() {
		// The title is the first entry with 养生 appended.
		tv_title.setText(shiChenContents[0]+"养生");
		
		// Expects at least eight entries; a shorter array throws ArrayIndexOutOfBoundsException
		// here.
		tv_content0.setText(shiChenContents[0]);
		tv_content1.setText(shiChenContents[1]);
		tv_content2.setText(shiChenContents[2]);
		tv_content3.setText(shiChenContents[3]);
		tv_content4.setText(shiChenContents[4]);
		tv_content5.setText(shiChenContents[5]);
		tv_content6.setText(shiChenContents[6]);
		tv_content7.setText(shiChenContents[7]);
		
	}

	private void initView() {
		tv_title = findViewById(R.id.tv_title);
		btn_other = findViewById(R.id.btn_other);
		tv_content0 = findViewById(R.id.tv_content0);
		tv_content1 = findViewById(R.id.tv_content1);
		tv_content2 = findViewById(R.id.tv_content2);
		tv_content3 = findViewById(R.id.tv_content3);
		tv_content4 = findViewById(R.id.tv_content4);
		tv_content5 = findViewById(R.id.tv_content5);
		tv_content6 = findViewById(R.id.tv_content6);
		tv_content7 = findViewById(R.id.tv_content7);
		
		// One intent is built and reused for every click, and this page stays on the back stack
		// under the list it opens.
		final Intent intent = new Intent(this,ShiChenListActivity.class);
		btn_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(intent);
			}
		});
		
	}
	
	private void initData() {
		// Falls back to 0 when the intent carries no SHICHEN extra.
		int position = getIntent().getIntExtra(ShiChenListActivity.SHICHEN, 0);
		shiChenContents = ShiChenContentTool.getShiChenContent(position);
	}
	
	public void backbutton(View view){
		finish();
	}

}
