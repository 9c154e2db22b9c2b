/*
 * Robolectric tests for two dialog builders, ZeusDefaultDialog and DefaultDialog. Each test builds
 * a dialog on a plain activity, shows it, reads its views by resource name and clicks its buttons.
 * record logs each reported click as the listener's name and the which value, where -1 and -2 are
 * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The asserts fix when each button dismisses
 * the dialog and which parts hide when they have no text.
 */
package com.zeus.core.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialogsTest {

    /**
     * Collects clicks from every dialog in a test in order, so index 3 below is the fourth click
     * of the first test.
     */
    private final List<String> clicks = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Records "name which" for each click the dialog reports. */
    private DialogInterface.OnClickListener record(final String name) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(name + " " + which);
            }
        };
    }

    private <T extends View> T view(Dialog dialog, String name) {
        // Dialog.findViewById searches the dialog's window; the id is resolved by name in the
        // activity's package.
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private String text(Dialog dialog, String name) {
        return ((TextView) view(dialog, name)).getText().toString();
    }

    private void click(Dialog dialog, String name) {
        view(dialog, name).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void zeusDefaultDialogShowsItsTextsAndItsButtonsAnswer() {
        ZeusDefaultDialog dialog = new ZeusDefaultDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("更新内容")
                .setConfirmButton("更新", false, record("confirm"))
                .setCancelButton("取消", record("cancel"))
                .isShowClose(true)
                .setCloseButtonListener(record("close"))
                .build();
        dialog.show();
        assertEquals("提示", text(dialog, "zeus_dialog_default_title"));
        assertEquals("更新内容", text(dialog, "zeus_dialog_default_content"));
        assertEquals(View.GONE, view(dialog, "zeus_dialog_default_web").getVisibility());
        // Confirm set not to dismiss keeps the dialog; cancel and close dismiss it.
        click(dialog, "zeus_dialog_default_btn_confirm");
        assertTrue(dialog.isShowing());
        click(dialog, "zeus_dialog_default_btn_cancel");
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, "zeus_dialog_default_close");
        assertFalse(dialog.isShowing());
        // Close reports -2, the same which value as cancel.
        assertEquals(Arrays.asList("confirm -1", "cancel -2", "close -2"), clicks);

        // By default confirm dismisses; parts without text are hidden.
        ZeusDefaultDialog plain = new ZeusDefaultDialog.Builder(activity).setMessage("m")
                .setConfirmButton("好", record("ok")).build();
        plain.show();
        assertEquals(View.GONE, view(plain, "zeus_dialog_default_title").getVisibility());
        assertEquals(View.GONE, view(plain, "zeus_dialog_default_btn_cancel").getVisibility());
        assertEquals(View.GONE, view(plain, "zeus_dialog_default_close").getVisibility());
        click(plain, "zeus_dialog_default_btn_confirm");
        assertFalse(plain.isShowing());
        // The three earlier clicks fill indices 0 to 2.
        assertEquals("ok -1", clicks.get(3));
    }

    @Test
    public void defaultDialogShowsItsTextsAndItsButtonsAnswer() {
        DefaultDialog dialog = new DefaultDialog.Builder(activity)
                .setTitle("退出游戏")
                .setTitleTextColor(Color.BLACK)
                .setMessage("确定要退出游戏吗？")
                .setConfirmButton("退出", record("confirm"))
                .setCancelButton("取消", record("cancel"))
                .setCancelable(true)
                .isShowClose(true)
                .build();
        dialog.show();
        assertEquals("退出游戏", text(dialog, "ares_tv_default_dialog_title"));
        assertEquals(Color.BLACK, ((TextView) view(dialog, "ares_tv_default_dialog_title")).getCurrentTextColor());
        assertEquals("确定要退出游戏吗？", text(dialog, "ares_tv_default_dialog_message"));
        // The buttons only report; the caller decides whether the dialog goes. Close cancels it.
        click(dialog, "ares_btn_default_dialog_confirm");
        click(dialog, "ares_btn_default_dialog_cancel");
        assertTrue(dialog.isShowing());
        click(dialog, "ares_iv_default_dialog_close");
        assertFalse(dialog.isShowing());
        // No close listener is set on this builder, so closing adds nothing to the list.
        assertEquals(Arrays.asList("confirm -1", "cancel -2"), clicks);
        // A title without a colour set stays visible.
        DefaultDialog plain = new DefaultDialog.Builder(activity).setTitle("退出游戏").build();
        plain.show();
        // With no colour set the title still gets a colour that is not fully transparent, so it
        // can be seen.
        assertTrue(Color.alpha(((TextView) view(plain, "ares_tv_default_dialog_title")).getCurrentTextColor()) > 0);
    }
}
