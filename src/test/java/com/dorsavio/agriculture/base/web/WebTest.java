/*
 * Checks that WebViewActivity loads the page and shows the title chosen by its TYPE extra, and
 * that WebRoute maps URLs under the mall mcode prefix to route names and activity paths. open
 * starts the screen with the given extras and reads back the WebView's last loaded URL and the
 * title view's text. A type that matches nothing, including a different letter case, leaves the
 * URL null and the title empty.
 */
package com.dorsavio.agriculture.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * WebRoute recognises routes only under this prefix; a URL outside it, such as other.example,
     * yields "" or null.
     */
    private static final String MCODE = "http://mall.example/Api/template/tpl/mcode/";

    /** Returns {loaded url, title} for a start with these extras. */
    private static String[] open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Extras are read as key and value pairs, so an odd count would index past the end of the
        // array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.mWebView);
        TextView title = activity.findViewById(R.id.tvTitle);
        // The URL is null when the activity loaded nothing.
        return new String[]{shadowOf(webView).getLastLoadedUrl(), title.getText().toString()};
    }

    @Test
    public void eachTypeLoadsItsPageUnderItsTitle() {
        String[] page = open("TYPE", "PRIVATE");
        assertEquals("https://iot.example/agriculture/privacy.html", page[0]);
        assertEquals("隐私政策", page[1]);
        page = open("TYPE", "AGREE");
        assertEquals("https://iot.example/agriculture/service.html", page[0]);
        assertEquals("服务协议", page[1]);
        // PEST appends its id as a query, so "42" becomes index.html?id=42.
        page = open("TYPE", "PEST", "PEST_ID", "42");
        assertEquals("https://iot.example/agriculture/index.html?id=42", page[0]);
        assertEquals("病虫害详情", page[1]);
        page = open("TYPE", "NEW", "URL", "https://news.example/a/1.html");
        assertEquals("https://news.example/a/1.html", page[0]);
        assertEquals("新闻详情", page[1]);
        // The lower-case "jiaozhun" loads the URL it is given; the upper-case form in the next
        // test matches nothing, which shows that the type comparison is case-sensitive.
        page = open("TYPE", "jiaozhun", "URL", "https://iot.example/calibrate");
        assertEquals("https://iot.example/calibrate", page[0]);
        assertEquals("设备校准", page[1]);
    }

    @Test
    public void unknownOrMissingTypeLoadsNothing() {
        String[] page = open("TYPE", "JIAOZHUN", "URL", "https://iot.example/calibrate");
        assertNull(page[0]);
        assertEquals("", page[1]);
        // With no extras at all, nothing loads either.
        assertNull(open()[0]);
    }

    @Test
    public void routeIdentifyAndActivity() {
        // The route name is the segment after the prefix, up to any '?', so the same name comes
        // back with or without a query.
        assertEquals("cart", WebRoute.getRouteIdentify(MCODE + "cart?id=1"));
        assertEquals("cart", WebRoute.getRouteIdentify(MCODE + "cart"));
        assertEquals("", WebRoute.getRouteIdentify("http://other.example/mcode/cart?id=1"));
        assertEquals(WebIdentifyName.cart, WebRoute.getActivityEnum(MCODE + "cart?id=1"));
        assertEquals("com.rrg.mall.shoppingCart.RrgShoppingCartActivity", WebRoute.getActivityPath(MCODE + "cart"));
        // An unknown route gives a null enum and an empty activity path rather than throwing.
        assertNull(WebRoute.getActivityEnum(MCODE + "unknown?id=1"));
        assertEquals("", WebRoute.getActivityPath(MCODE + "unknown?id=1"));
        assertNull(WebRoute.getActivityEnum("http://other.example/"));
    }
}
