/*
 * Exercises small views from the index package one at a time: the task confirmation dialog, the
 * farm choice popup, three image adapters with an add cell, and the image URL builder. Every test
 * shares a MainActivity whose content is a horizontal RecyclerView created in setUp. The cell
 * helper scrolls a position into view and returns its laid-out view, so adapters are checked
 * through real bound rows. Listener calls are captured in local lists or arrays and checked after
 * the clicks.
 */
package com.dorsavio.agriculture.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.MainActivity;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.index.adapter.AdapterSignImg;
import com.dorsavio.agriculture.index.adapter.AdapterSourceImg;
import com.dorsavio.agriculture.index.adapter.AdapterSourceProductImg;
import com.dorsavio.agriculture.index.customview.DialogConfirmTask;
import com.dorsavio.agriculture.index.customview.PopFarmChoose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    private MainActivity host;
    private RecyclerView list;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = new RecyclerView(host);
        // Horizontal layout: cells past the visible width are not laid out, which is why cell
        // scrolls before reading a position.
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        host.setContentView(list);
    }

    /**
     * Idles before scrolling so pending data changes are laid out, scrolls the position into view,
     * then idles again so findViewByPosition returns a bound view rather than null.
     */
    private View cell(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Builds the paths img/1 up to img/count; for example, count 2 gives img/1 and img/2.
     */
    private static List<String> images(int count) {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            images.add("img/" + i);
        }
        return images;
    }

    /**
     * A blank note is refused with a toast and never reaches the listener; a padded note reaches
     * it trimmed, exactly once.
     */
    @Test
    public void confirmTaskNeedsANote() {
        DialogConfirmTask dialog = new DialogConfirmTask(host);
        List<String> confirmed = new ArrayList<>();
        dialog.setListener(confirmed::add);
        dialog.show();
        EditText note = dialog.findViewById(R.id.edit_confirm_task);
        note.setText("   ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入任务备注", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed.isEmpty());
        note.setText(" 浇水 ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Collections.singletonList("浇水"), confirmed);
    }

    /**
     * Clicking text1 and then text2 must leave text2 as the only selected option of the four, so
     * the earlier pick is cleared.
     */
    @Test
    public void farmChooseSelectsOnlyTheTappedOption() {
        PopFarmChoose pop = new PopFarmChoose(host);
        View content = pop.getContentView();
        content.findViewById(R.id.text1).performClick();
        content.findViewById(R.id.text2).performClick();
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        for (int id : ids) {
            assertEquals(id == R.id.text2, content.findViewById(id).isSelected());
        }
    }

    @Test
    public void signImagesPutTheAddCellFirstAndAskBeforeDeleting() {
        AdapterSignImg adapter = new AdapterSignImg(host);
        // heads counts taps on the add cell, and deleted records each path passed to itemDelete.
        int[] heads = {0};
        List<String> deleted = new ArrayList<>();
        adapter.setListener(new AdapterSignImg.ITlistener() {
            public void headListenr() { heads[0]++; }
            public void itemDelete(String path) { deleted.add(path); }
        });
        list.setAdapter(adapter);
        adapter.setData(images(2));
        // Two images plus the add cell at position 0 give 3 items, so image k sits at position k;
        // position 2 holds img/2.
        assertEquals(3, adapter.getItemCount());
        cell(0).performClick();
        assertEquals(1, heads[0]);
        View second = cell(2);
        // The delete icon stays hidden until a long press on the image. Tapping it then asks for
        // confirmation, and only the positive button passes the path on.
        assertEquals(View.GONE, second.findViewById(R.id.img_delete).getVisibility());
        second.findViewById(R.id.img_feed).performLongClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.img_delete).getVisibility());
        second.findViewById(R.id.img_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive click lets any queued work run before deleted is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("img/2"), deleted);

        // With nine images the add cell at position 0 stops being clickable, and the nine-image
        // limit toast is shown.
        adapter.setData(images(9));
        assertFalse(cell(0).isClickable());
        assertEquals("只能选择9张图片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Here the add cell comes last. Two images give 3 items with img_add visible at position 2;
     * with three images the last cell hides its add icon and stops being clickable.
     */
    @Test
    public void sourceImagesPutTheAddCellLastAndHideItAtThree() {
        AdapterSourceImg adapter = new AdapterSourceImg(host);
        list.setAdapter(adapter);
        adapter.setData(images(2));
        assertEquals(3, adapter.getItemCount());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.img_add).getVisibility());
        adapter.setData(images(3));
        assertEquals(View.GONE, cell(3).findViewById(R.id.img_add).getVisibility());
        assertFalse(cell(3).isClickable());
    }

    /**
     * At four images, the fifth cell shows the add icon. At five, there are still six items, but
     * the last one hides the icon and the five-image limit toast appears.
     */
    @Test
    public void productImagesShowTheAddCellUntilFive() {
        AdapterSourceProductImg adapter = new AdapterSourceProductImg(host);
        list.setAdapter(adapter);
        adapter.setData(images(4));
        assertEquals(5, adapter.getItemCount());
        assertEquals(View.VISIBLE, cell(4).findViewById(R.id.img_add).getVisibility());
        adapter.setData(images(5));
        assertEquals(6, adapter.getItemCount());
        assertEquals(View.GONE, cell(5).findViewById(R.id.img_add).getVisibility());
        assertEquals("只能选择5张图片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * getImageUrl puts a base URL in front of the path and appends .jpg only when the path has no
     * extension, so a .png path keeps its own.
     */
    @Test
    public void imageUrlAddsJpgOnlyWithoutAnExtension() {
        assertEquals("https://cloud.farmhost.example/rooms/1.jpg", ToolsImage.getImageUrl("rooms/1"));
        assertEquals("https://cloud.farmhost.example/rooms/1.png", ToolsImage.getImageUrl("rooms/1.png"));
    }
}
