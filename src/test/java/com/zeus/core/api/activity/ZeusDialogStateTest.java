/*
 * Robolectric tests for three more ZeusDialogActivity pages: the indulgence notice (103), the
 * cash-out list (106), and the pay limits GameStateHelper applies once a player's age is
 * certified. Each page is built straight from an intent carrying its type and extras. The cash-out
 * and pay tests wait on the server that TestEnv starts, polling with TestEnv.waitFor. Static state
 * changed by a test (the cash-out listener, the certified age) is reset in a finally block so a
 * failed assertion does not carry it into later tests.
 */
package com.zeus.core.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.indulgence.IndulgenceInfo;
import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.pay.api.OnCashOutStateListener;
import com.zeus.pay.api.entity.CashOutItemInfo;
import com.zeus.test.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZeusDialogStateTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
    }

    private static Intent intent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ZeusDialogActivity.class).putExtra("DIALOG_TYPE", type);
    }

    /**
     * Searches from a given root, which is the dialog's decor view for the notice and the
     * activity's decor view for the cash-out page, since that page's views live in the activity
     * window.
     */
    private static <T extends View> T view(View root, String name) {
        return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    @Test
    public void indulgenceNoticeShowsInfoAndConfirmEndsActivity() {
        // The IndulgenceInfo title and content fill the default dialog's title and content views.
        Activity activity = start(intent(103).putExtra("INDULGENCE_INFO", new IndulgenceInfo("Limit", "Time is up")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("Limit", ((TextView) view(root, "zeus_dialog_default_title")).getText().toString());
        assertEquals("Time is up", ((TextView) view(root, "zeus_dialog_default_content")).getText().toString());
        assertFalse(activity.isFinishing());
        view(root, "zeus_dialog_default_btn_confirm").performClick();
        // Both checks follow the click without idling the looper, so the dismissal and the finish
        // happen inside the click handler itself.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cashOutOffersCoveredItemsSendsChoiceAndCloses() {
        // Slot 0 holds the error code and slot 1 the item from onCashOutFailed; both stay null
        // until that callback arrives.
        final Object[] failed = new Object[2];
        // The listener is registered on the static CashAdManager, so it outlives this test unless
        // the finally block's destroy runs.
        CashAdManager.addOnCashOutStateListener(new OnCashOutStateListener() {
            @Override
            public void onCashOutRequestStart(CashOutItemInfo itemInfo, String platformOrderId) {
            }

            @Override
            public void onCashOutSuccess(CashOutItemInfo itemInfo, String orderId) {
            }

            @Override
            public void onCashOutFailed(int errorCode, String message, CashOutItemInfo itemInfo, String orderId) {
                failed[0] = errorCode;
                failed[1] = itemInfo;
            }
        });
        try {
            ArrayList<CashOutItemInfo> items = new ArrayList<>();
            items.add(new CashOutItemInfo(1, 50, false));
            items.add(new CashOutItemInfo(2, 20, true));
            items.add(new CashOutItemInfo(3, 10, true));
            // The items arrive in the order 50, 20, 10; the page sorts them, and only the rows
            // whose cash the amount of 30 covers are enabled.
            Activity activity = start(intent(106).putExtra("CASH_OUT_AMOUNT", 30)
                    .putParcelableArrayListExtra("CASH_OUT_ITEM_LIST", items));
            // The page asks for portrait orientation.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            View root = activity.getWindow().getDecorView();
            ViewGroup list = view(root, "zeus_cash_out_items");
            View button = view(root, "zeus_cash_out_btn");
            // Sorted 10, 20, 50: an amount of 30 covers the first two only.
            assertEquals(3, list.getChildCount());
            assertTrue(list.getChildAt(0).isEnabled());
            assertTrue(list.getChildAt(1).isEnabled());
            assertFalse(list.getChildAt(2).isEnabled());
            // A click on the row the amount does not cover selects nothing, so the submit button
            // stays disabled.
            list.getChildAt(2).performClick();
            assertFalse(button.isEnabled());
            // Selecting the 10 row is what enables the submit button.
            list.getChildAt(0).performClick();
            assertTrue(list.getChildAt(0).isSelected());
            assertTrue(button.isEnabled());

            // No session can be had in this build: the server refuses as not logged in.
            button.performClick();
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return failed[0] != null;
                }
            });
            // The failure carries the server's code 13005 and the selected item, so the choice
            // that was sent is the 10 one.
            assertEquals(13005, failed[0]);
            assertEquals(10, ((CashOutItemInfo) failed[1]).getCash());
            // The button stays enabled after the failure, so another try can be made from the same
            // page.
            assertTrue(button.isEnabled());

            // The close view finishes the page without a selection being required.
            view(root, "zeus_cash_out_close").performClick();
            assertTrue(activity.isFinishing());
        } finally {
            CashAdManager.destroy();
        }
    }

    @Test
    public void certifiedMinorPaysWithinServerLimitsUntilCertifiedAdult() {
        try {
            // The certified age is set directly, with no form, and init then asks the server for
            // the limits that fit it; the limits arrive later, so the test polls until the
            // per-payment maximum reads 50.
            CertificationDialog.setPlayerAge(12);
            CertificationDialog.setRealNameCertification(true);
            GameStateHelper.init();
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GameStateHelper.getMaxPayEveryTime() == 50;
                }
            });
            // 8 to 15: 50 a payment, 200 a month.
            assertTrue(GameStateHelper.isPayAllowed(50));
            // 50 passes and 50.5 fails, so the limit is inclusive and fractional amounts are
            // compared as they are.
            assertFalse(GameStateHelper.isPayAllowed(50.5f));
            // Certifying again as an adult asks the server anew on the next check.
            CertificationDialog.setPlayerAge(20);
            // The new limits also arrive later; the poll ends once a payment of 1000 passes, which
            // the minor's limit of 50 would refuse.
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GameStateHelper.isPayAllowed(1000);
                }
            });
        } finally {
            // Age 0 and uncertified are restored so later tests start from that state.
            CertificationDialog.setPlayerAge(0);
            CertificationDialog.setRealNameCertification(false);
        }
    }
}
