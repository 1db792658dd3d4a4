/*
 * Tutorial screen that pages through a ViewPager with left and right arrow images, treating page 0
 * as the first page and page 4 as the last. The left arrow is hidden on page 0 and the right arrow
 * on page 4. The arrows are set once at start and again whenever the pager scrolls. A click on an
 * arrow moves the pager by one page within 0..4.
 */
package com.zenlador.baccarat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenlador.baccarat.adapter.TutorialPagerAdapter;
import com.zenlador.baccarat.util.SoundHelper;

public class TutorialScreen extends BaseActivity implements android.view.View.OnClickListener {
	private ProgressDialog progress;
	private ViewPager pager;
	private ImageView right;
	private ImageView left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		init();
	}

	private void init() {

		pager = (ViewPager) findViewById(R.id.viewPager);
		left = (ImageView) findViewById(R.id.imageViewleft);
		right = (ImageView) findViewById(R.id.imageViewright);

		pager.setAdapter(new TutorialPagerAdapter(this));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Runs on every scroll callback, so the arrows follow the page being scrolled
				// from.
				if (position == 0)
					findViewById(R.id.imageViewleft).setVisibility(View.GONE);
				else
					findViewById(R.id.imageViewleft).setVisibility(View.VISIBLE);

				if (position == 4)
					findViewById(R.id.imageViewright).setVisibility(View.GONE);
				else
					findViewById(R.id.imageViewright).setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Sets the arrows for the starting page, because no scroll callback runs before the first
		// swipe.
		if (pager.getCurrentItem() == 0)
			findViewById(R.id.imageViewleft).setVisibility(View.GONE);
		else
			findViewById(R.id.imageViewleft).setVisibility(View.VISIBLE);

		if (pager.getCurrentItem() == 4)
			findViewById(R.id.imageViewright).setVisibility(View.GONE);
		else
			findViewById(R.id.imageViewright).setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		SoundHelper.getInstance().playButtonClick();
		// Each arrow moves one page and stops at the bounds; a left click on page 0 or a right
		// click on page 4 does nothing.
		switch (v.getId()) {
		case R.id.imageViewleft:
			if (pager.getCurrentItem() > 0)
				pager.setCurrentItem(pager.getCurrentItem() - 1);
			break;
		case R.id.imageViewright:
			if (pager.getCurrentItem() < 4)
				pager.setCurrentItem(pager.getCurrentItem() + 1);
			break;
		}
	}
}
