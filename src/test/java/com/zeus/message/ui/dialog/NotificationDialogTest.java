/*
 * Builds NotificationDialog through its Builder inside a Robolectric activity, then looks up its
 * views by resource names that share one prefix and clicks them. The first dialog sets a title,
 * content, confirm button, checkbox and close button. The second sets a web page and a cancel
 * button. Every listener appends to the one events list, so the order of the clicks fixes the
 * list. The list is not cleared between the two dialogs, so later checks index past the first
 * dialog's entries.
 */
package com.zeus.message.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationDialogTest {

    /**
     * Entries are "name which" from button listeners and "checked flag" from the checkbox
     * listener.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private NotificationDialog dialog;

    /**
     * The code in each entry is the which argument, so the asserted -1 and -2 are
     * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    private DialogInterface.OnClickListener record(final String name) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                events.add(name + " " + which);
            }
        };
    }

    /**
     * Resolves the id at runtime from prefix plus suffix, e.g. "title" becomes
     * zeus_message_notification_dialog_title; the generic return type lets callers assign or cast
     * it without an extra step.
     */
    private <T extends View> T view(String name) {
        return dialog.findViewById(activity.getResources().getIdentifier(
                "zeus_message_notification_dialog_" + name, "id", activity.getPackageName()));
    }

    private void click(String name) {
        view(name).performClick();
        // Drains posted main-looper work so dismissal and listener calls caused by the click have
        // run before anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsItsPartsAndAnswersConfirmCloseAndCheckbox() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new NotificationDialog.Builder(activity)
                .setTitle("开启通知")
                .setContent("打开通知，活动消息不错过")
                .setPositiveButton("去开启", record("confirm"))
                .setShowCloseButton(true)
                .setCloseListener(record("close"))
                .setCheckBox("不再提示", new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        events.add("checked " + isChecked);
                    }
                })
                .create();
        dialog.show();
        assertEquals("开启通知", ((TextView) view("title")).getText().toString());
        assertEquals("打开通知，活动消息不错过", ((TextView) view("content")).getText().toString());
        assertEquals("去开启", ((TextView) view("btn_confirm")).getText().toString());
        assertEquals("不再提示", ((CheckBox) view("cb")).getText().toString());
        // Only the close button is expected visible here, because setShowCloseButton(true) was set
        // on this builder.
        assertEquals(View.VISIBLE, view("close").getVisibility());
        // No page and no cancel text: both hidden.
        assertEquals(View.GONE, view("web").getVisibility());
        assertEquals(View.GONE, view("btn_cancel").getVisibility());

        click("cb");
        click("btn_confirm");
        assertFalse(dialog.isShowing());
        // The same dialog is shown again after confirm dismissed it, so its close button can be
        // tested on the same instance.
        dialog.show();
        click("close");
        assertFalse(dialog.isShowing());
        // Close reports -2, the same code a negative button gets.
        assertEquals(Arrays.asList("checked true", "confirm -1", "close -2"), events);

        // With a page and a cancel button: the page loads and cancel answers.
        dialog = new NotificationDialog.Builder(activity)
                .setWebUrl("about:blank")
                .setNegativeButton("取消", record("cancel"))
                .create();
        dialog.show();
        assertEquals(View.VISIBLE, view("web").getVisibility());
        assertEquals("about:blank", shadowOf((WebView) view("web")).getLastLoadedUrl());
        assertEquals("取消", ((TextView) view("btn_cancel")).getText().toString());
        click("btn_cancel");
        assertFalse(dialog.isShowing());
        // Index 3, because the first dialog's three entries are still in the list.
        assertEquals("cancel -2", events.get(3));
    }
}
