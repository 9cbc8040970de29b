/*
 * Builds a horizontal dark-gray row of centered white text items, one for each MenuConfig entry,
 * sized from the icon height and screenSize. Each item sends a view intent for its entry's address
 * through the activity and then asks the widget to hide the menu.
 */
package com.sylavel.floatingView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavel.floatingView.menu.MenuConfig;

import java.util.List;

/**
 * The floating icon's menu: one entry per MenuConfig entry in a row beside the icon. A tap on an
 * entry opens its address and closes the menu.
 */
public class MenuListView extends LinearLayout {

	public enum Direction {
		LEFT, RIGHT
	}

	public MenuListView(final Activity activity, int iconHeight, float screenSize, int screenWidth,
			WindowManager windowManager, WindowManager.LayoutParams layoutParams,
			Direction direction, final FloatingWidget owner) {
		super(activity);
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.DKGRAY);

		List<String[]> entries = MenuConfig.getURLLIST();
		// Entries run away from the icon: a menu left of the icon lists them right to left.
		for (int i = 0; i < entries.size(); i++) {
			// With three entries and LEFT, i 0, 1 and 2 take entries 2, 1 and 0, so the first
			// entry always sits next to the icon.
			final String[] entry = entries.get(direction == Direction.LEFT ? entries.size() - 1 - i : i);
			TextView item = new TextView(activity);
			item.setText(entry[0]);
			item.setTextColor(Color.WHITE);
			// Text size is in pixels, a thirtieth of screenSize: 480 gives 16 px.
			item.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSize / 30);
			item.setGravity(Gravity.CENTER);
			// Each item is as tall as the icon and 86% of that wide; 96 px gives 82 px, because
			// the cast drops the fraction of 82.56.
			item.setLayoutParams(new LinearLayout.LayoutParams((int) (iconHeight * 0.86), iconHeight));
			// entry is final so that the listener can capture it, and each item keeps its own
			// entry.
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Whatever app handles a view intent for the address opens it; startActivity
					// throws ActivityNotFoundException when no app does.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry[1])));
					// The menu closes only after startActivity returns, so an exception from it
					// leaves the menu open.
					owner.hideMenu();
				}
			});
			addView(item);
		}
	}
}
