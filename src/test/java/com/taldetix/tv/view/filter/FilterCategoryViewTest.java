/*
 * Feeds a FilterCategoryView three category rows, one of them with no values, and records every
 * map the menu listener gets. Clicks on value views then check the selection, what is reported,
 * and that new data resets the choices.
 */
package com.taldetix.tv.view.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterCategoryViewTest {

    @Test
    public void reportsTheChosenValueOfEveryRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterCategoryView view = new FilterCategoryView(activity);
        activity.setContentView(view);
        List<HashMap<String, String>> reported = new ArrayList<>();
        view.setMenuListener(reported::add);

        List<CategoryBean> data = new ArrayList<>();
        data.add(new CategoryBean("地区", "vodArea", new ArrayList<>(Arrays.asList("全部", "大陆", "香港"))));
        data.add(new CategoryBean("语言", "vodLang", new ArrayList<>()));
        data.add(new CategoryBean("年份", "vodYear", new ArrayList<>(Arrays.asList("全部", "2024"))));
        view.setData(data);

        // a row without values is left out; the first value of each row is chosen at the start
        assertEquals(2, view.getChildCount());
        // Copied into a TreeMap so the keys print in sorted order, since a HashMap's order is not
        // fixed.
        assertEquals("{vodArea=全部, vodYear=全部}", new java.util.TreeMap<>(view.getParamsSelectMap()).toString());

        // Value children sit one index past their list position: index 3 is 香港, the third value.
        TextView hongKong = value(view, 0, 3);
        hongKong.performClick();
        assertTrue(hongKong.isSelected());
        // Row 1 is the year row because the empty language row got no view; index 2 there is 2024.
        value(view, 1, 2).performClick();
        assertEquals(2, reported.size());
        // The second report holds both rows' choices and keeps 香港 from the first click.
        assertEquals("香港", reported.get(1).get("vodArea"));
        assertEquals("2024", reported.get(1).get("vodYear"));
        assertEquals("2024", view.getParamsSelectMap().get("vodYear"));

        // choosing the value already chosen reports nothing; new data starts over
        value(view, 1, 2).performClick();
        assertEquals(2, reported.size());
        // Only the area row remains, and its choice goes back to its first value, dropping 香港.
        view.setData(data.subList(0, 1));
        assertEquals(1, view.getChildCount());
        assertEquals("{vodArea=全部}", view.getParamsSelectMap().toString());
    }

    private static TextView value(FilterCategoryView view, int row, int index) {
        // Each row's first child is the group that holds its value views.
        ViewGroup line = (ViewGroup) ((ViewGroup) view.getChildAt(row)).getChildAt(0);
        return (TextView) line.getChildAt(index);
    }
}
