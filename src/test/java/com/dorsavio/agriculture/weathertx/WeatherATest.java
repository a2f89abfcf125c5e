/*
 * Robolectric tests for the weather screen, opened through open() with province, city and town
 * extras and settled against the Backend rule's server. For a known place they check the current
 * conditions, the 8-row forecast list and how a row is bound; for an unknown place, that the views
 * stay empty.
 */
package com.dorsavio.agriculture.weathertx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherATest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Idling the main looper after settling lets the RecyclerView lay out the rows that
     * findViewByPosition reads.
     */
    private static WeatherA open(String province, String city, String town) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherA.class)
                .putExtra("province", province).putExtra("city", city).putExtra("town", town);
        WeatherA activity = Robolectric.buildActivity(WeatherA.class, intent).setup().get();
        Backend.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheWeatherOfAKnownPlace() {
        WeatherA activity = open("河南省", "郑州市", "中牟县");
        assertEquals("更多天气", activity.tvTitle.getText().toString());
        assertEquals("多云", activity.mTvTodayWeather.getText().toString());
        assertEquals("湿度46% | 北风3级", activity.mTvHumWind.getText().toString());
        assertEquals("6°", activity.mTvTemp.getText().toString());
        assertEquals("空气质量：良", activity.mTvAir.getText().toString());
        // Eight forecast rows; today is at position 1, after one earlier day at position 0.
        assertEquals(8, activity.mRecyclerView.getAdapter().getItemCount());
        View yesterday = activity.mRecyclerView.getLayoutManager().findViewByPosition(0);
        View today = activity.mRecyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("今天", ((TextView) today.findViewById(R.id.tv_week)).getText().toString());
        assertEquals("良", ((TextView) today.findViewById(R.id.tv_air)).getText().toString());
        assertEquals(View.VISIBLE, today.findViewById(R.id.tv_air).getVisibility());
        // Only today's row shows the air label; the other rows keep its space as INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, yesterday.findViewById(R.id.tv_air).getVisibility());
        assertEquals("多云", ((TextView) today.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("-1°～9°", ((TextView) today.findViewById(R.id.tv_temp)).getText().toString());

        ImageView icon = today.findViewById(R.id.img_weather);
        assertNotNull(icon.getDrawable());
        RecyclerView.Adapter adapter = activity.mRecyclerView.getAdapter();
        // Rebinding today's holder to position 5 reuses the same views: the weather text changes
        // and the icon becomes null for that text, so a bind must clear an image left over from an
        // earlier one.
        adapter.bindViewHolder(activity.mRecyclerView.getChildViewHolder(today), 5);
        assertEquals("多云转晴", ((TextView) today.findViewById(R.id.tv_weather)).getText().toString());
        assertNull(icon.getDrawable());
    }

    @Test
    public void anUnknownPlaceChangesNothing() {
        WeatherA activity = open("河南省", "郑州市", "不存在县");
        // No place matches, so nothing is filled in: empty texts and no forecast rows.
        assertEquals("", activity.mTvTodayWeather.getText().toString());
        assertEquals("", activity.mTvAir.getText().toString());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }
}
