/*
 * A Robolectric walk through the shichen pages. It opens the list from the main screen, checks the
 * twelve rows and the highlight on the current one, opens a row's content page, and checks that
 * each page's back control closes it. Each started intent is passed into the next buildActivity,
 * so every page gets exactly the extras the page before it sent.
 */
package com.bravoro.tcmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoro.tcmclock.tools.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShiChenPagesTest {

	private static void assertStarted(Activity from, Class<?> to) {
		// peek leaves the intent queued, unlike getNextStartedActivity, so a caller can still take
		// it afterwards.
		Intent started = shadowOf(from).peekNextStartedActivity();
		assertEquals(to.getName(), started.getComponent().getClassName());
	}

	/** Taps the layout's back control, which calls backbutton, and checks that the page closes. */
	private static void assertBackCloses(Activity activity) {
		ArrayList<View> back = new ArrayList<View>();
		// It finds the control by its visible text instead of an id, and uses the first match.
		activity.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
		back.get(0).performClick();
		assertTrue(activity.isFinishing());
	}

	private static int backgroundOf(View row) {
		// The row's highlight is identified by the resource its background was created from.
		return shadowOf(row.findViewById(R.id.tv_item_suggest).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theListShowsTwelveRowsAndOpensTheTappedShichen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A device has been up for longer than ClickUtils' double-tap window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.findViewById(R.id.iv_shichen).performClick();
		assertStarted(main, ShiChenListActivity.class);

		ShiChenListActivity list = Robolectric.buildActivity(ShiChenListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView listView = list.findViewById(R.id.lv_shichen);
		ListAdapter adapter = listView.getAdapter();
		// The adapter also counts the XListView header and footer, so both are subtracted to leave
		// only the data rows.
		assertEquals(12, adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount());
		// Data rows start at adapter position 1, behind the header, so the current shichen sits at
		// getNoon() + 1.
		int current = Common.getNoon() + 1;
		assertEquals(R.drawable.instro_btned, backgroundOf(adapter.getView(current, null, listView)));
		// current % 12 + 1 is the next row and wraps from row 12 (亥) to row 1 (子). That row must
		// have the plain background.
		assertEquals(R.drawable.instro_btns, backgroundOf(adapter.getView(current % 12 + 1, null, listView)));

		// Position 1 is the first data row, so the page it opens is 子时.
		listView.performItemClick(adapter.getView(1, null, listView), 1, 1);
		Intent content = shadowOf(list).getNextStartedActivity();
		ShiChenContentActivity page = Robolectric.buildActivity(ShiChenContentActivity.class, content).setup().get();
		assertEquals("子时养生", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		assertBackCloses(list);
	}

	@Test
	public void theContentPageShowsItsLinesAndOpensTheList() {
		// The content page numbers shichen from 1 with 子 as 1, so 5 is 辰时 and its text comes from
		// the content5 array.
		Intent intent = new Intent().putExtra(ShiChenListActivity.SHICHEN, 5);
		ShiChenContentActivity page = Robolectric.buildActivity(ShiChenContentActivity.class, intent).setup().get();
		String[] lines = page.getResources().getStringArray(R.array.content5);
		assertEquals("辰时养生", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		int[] ids = { R.id.tv_content0, R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.tv_content4,
				R.id.tv_content5, R.id.tv_content6, R.id.tv_content7 };
		// Each of the eight text views is compared in order with the matching line of content5.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(lines[i], ((TextView) page.findViewById(ids[i])).getText().toString());
		}
		// btn_other must start the list page.
		page.findViewById(R.id.btn_other).performClick();
		assertStarted(page, ShiChenListActivity.class);
		assertBackCloses(page);
	}
}
