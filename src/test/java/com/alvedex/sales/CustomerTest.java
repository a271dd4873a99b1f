/*
 * Drives the customer manager screens against the per-test server, logged in as the seeded
 * salesperson of shop SH001. The manager screen holds three fragments behind tabs whose labels
 * carry the customer counts. page, list and tab read views out of those fragments, and the waits
 * poll them because counts and rows arrive from the server asynchronously. The customers and
 * customerNotes tables are read back to check what the app stored. The manager stays alive behind
 * the detail screen, so its lists are checked after edits made there.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.customermanager.AddCusNoteActivity;
import com.alvedex.sales.activity.customermanager.AddCustomerActivity;
import com.alvedex.sales.activity.customermanager.CustomerDetailInfoActivity;
import com.alvedex.sales.activity.customermanager.CustomerManagerActivity;
import com.alvedex.sales.fragment.AddCustomerFragment;
import com.alvedex.sales.fragment.AllCustomerFragment;
import com.alvedex.sales.fragment.StarCustomerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Customers of the salesperson's shop: the lists with counts, adding one, the detail with rename and star, notes. */
public class CustomerTest extends AppTestBase {

    private CustomerManagerActivity open() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.ll_cus_manager);
        return next(main, CustomerManagerActivity.class);
    }

    /**
     * Searches the fragments the manager currently holds for one of the given type. If none is
     * found, the test fails with the type's name instead of hitting a null pointer later.
     */
    private static View page(CustomerManagerActivity manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Any type other than AllCustomerFragment gets the star list's id, so this helper serves only
     * the two list fragments.
     */
    private static RecyclerView list(CustomerManagerActivity manager, Class<? extends Fragment> type) {
        return page(manager, type).findViewById(type == AllCustomerFragment.class
                ? R.id.refreshView_all_customer : R.id.refreshView_star_customer);
    }

    private static String tab(CustomerManagerActivity manager, int index) {
        return manager.<android.support.design.widget.TabLayout>findViewById(R.id.tl_customer_manager).getTabAt(index).getText().toString();
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Waits until both tab labels match in the same check, since the counts follow the server's
     * answers.
     */
    private static void waitForTabs(CustomerManagerActivity manager, String all, String star) throws Exception {
        waitFor(all + star, () -> tab(manager, 0).equals(all) && tab(manager, 1).equals(star));
    }

    /**
     * Opens the detail of the first starred customer. The star list shows two items for the single
     * starred customer, and the detail counts as loaded once its name field holds the seeded name.
     */
    private CustomerDetailInfoActivity openHe(CustomerManagerActivity manager) throws Exception {
        RecyclerView stars = list(manager, StarCustomerFragment.class);
        waitFor("star list", () -> stars.getAdapter().getItemCount() == 2);
        stars.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerDetailInfoActivity detail = next(manager, CustomerDetailInfoActivity.class);
        waitFor("detail", () -> text(detail, R.id.et_cus_info_name).equals("何先生"));
        return detail;
    }

    @Test
    public void listsShowCountsAndPage() throws Exception {
        // Adds ten unstarred customers of the same shop, with ids 510 to 519 and increasing
        // creation times, so the shop has 13 customers, as the first tab then shows.
        for (int i = 10; i < 20; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("cusId", 500 + i);
            customer.addProperty("cusName", "客户" + i);
            customer.addProperty("cusPhone", "139000000" + i);
            customer.addProperty("shopCode", "SH001");
            customer.addProperty("star", false);
            customer.addProperty("createTime", 1600000000000L + i);
            server.table("customers").add(customer);
        }
        CustomerManagerActivity manager = open();
        waitForTabs(manager, "全部客户(13)", "星标客户(1)");
        assertEquals("添加客户+", tab(manager, 2));
        RecyclerView all = list(manager, AllCustomerFragment.class);
        // The first page holds ten items. After scrolling to the end, the adapter holds 14 items
        // for the 13 customers.
        waitFor("first page", () -> all.getAdapter().getItemCount() == 10);
        assertEquals("郑先生", row(all, 0, R.id.tv_customer_name));
        assertEquals("13900000003", row(all, 0, R.id.tv_customer_phone));
        all.scrollBy(0, 100000);
        waitFor("second page", () -> all.getAdapter().getItemCount() == 14);
        RecyclerView stars = list(manager, StarCustomerFragment.class);
        waitFor("star list", () -> stars.getAdapter().getItemCount() == 2);
        assertEquals("何先生", row(stars, 0, R.id.tv_customer_name));
        assertEquals("周末到店试驾", row(stars, 0, R.id.tv_customer_note));
        stars.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen receives the customer id as a string extra.
        assertEquals("201", next(manager, CustomerDetailInfoActivity.class).getIntent().getStringExtra("TAG_CUS_ID"));
    }

    @Test
    public void addCustomerChecksThePhoneThenStores() throws Exception {
        CustomerManagerActivity manager = open();
        waitForTabs(manager, "全部客户(3)", "星标客户(1)");
        View add = page(manager, AddCustomerFragment.class);
        TextView phone = add.findViewById(R.id.edit_cus_phone);
        View next = add.findViewById(R.id.tv_add_customer_next);
        // A 7-digit phone leaves next unclickable; 11 digits make it clickable.
        phone.setText("1390000");
        assertFalse(next.isClickable());
        phone.setText("13900000001");
        assertTrue(next.isClickable());
        next.performClick();
        // The refusal comes after the server answers. The check also covers the case of no dialog
        // yet, or a dialog without a message view.
        waitFor("refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
        assertEquals("该手机号已是本店客户: 何先生",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
        // a customer of another shop may become one of this shop
        phone.setText("13900000004");
        next.performClick();
        AddCustomerActivity create = next(manager, AddCustomerActivity.class);
        assertEquals("13900000004", text(create, R.id.tv_cus_phone_number));
        // A name of only spaces counts as empty, so submit stays unclickable.
        type(create, R.id.edit_cus_name, "  ");
        assertFalse(create.findViewById(R.id.tv_add_customer_submit).isClickable());
        type(create, R.id.edit_cus_name, "冯女士");
        type(create, R.id.edit_cus_note, "想看奥迪A6L");
        click(create, R.id.tv_add_customer_submit);
        waitFor("done", () -> create.findViewById(R.id.ll_submit_done).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, create.findViewById(R.id.ll_submit).getVisibility());
        // Child 1 of the title bar is its title view, because TitleActionBar adds the title after
        // the back button.
        assertEquals("添加客户成功", ((TextView) create.getTitleActionBar().getChildAt(1)).getText().toString());
        // The last row of the customers table is the one the app just stored, tied to the
        // salesperson's shop.
        JsonObject stored = server.table("customers").get(server.table("customers").size() - 1);
        assertEquals("冯女士", stored.get("cusName").getAsString());
        assertEquals("13900000004", stored.get("cusPhone").getAsString());
        assertEquals("SH001", stored.get("shopCode").getAsString());
        click(create, R.id.tv_add_customer_finish);
        // Finish starts a new manager screen, which loads fresh counts: 4 customers, one of them
        // starred, and 5 adapter items with the new customer on top.
        CustomerManagerActivity again = next(create, CustomerManagerActivity.class);
        waitForTabs(again, "全部客户(4)", "星标客户(1)");
        RecyclerView all = list(again, AllCustomerFragment.class);
        waitFor("list", () -> all.getAdapter().getItemCount() == 5);
        assertEquals("冯女士", row(all, 0, R.id.tv_customer_name));
        assertEquals("想看奥迪A6L", row(all, 0, R.id.tv_customer_note));
    }

    @Test
    public void detailRenamesAndTogglesStar() throws Exception {
        CustomerManagerActivity manager = open();
        CustomerDetailInfoActivity detail = openHe(manager);
        assertEquals("13900000001", text(detail, R.id.tv_cus_info_phone));
        assertEquals("店铺: 上海徐汇店", text(detail, R.id.tv_cus_info_shop));
        assertEquals(R.mipmap.customer_star, shadowOf(detail.findViewById(R.id.tv_star).getBackground()).getCreatedFromResId());
        assertEquals("周末到店试驾", text(detail, R.id.tv_first_note));
        assertEquals(com.alvedex.sales.utiles.DateUtils.formatDate(1700500000000L), text(detail, R.id.tv_first_note_time));
        waitFor("notes", () -> detail.findViewById(R.id.ll_toggle).getVisibility() == View.VISIBLE);
        click(detail, R.id.customer_toggle_button);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_list_view_note).getVisibility());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_list_view_note)).getAdapter().getCount());

        click(detail, R.id.ll_cus_info_edit);
        // Robolectric's Activity.getCurrentFocus answers only what a test sets: the window's focused view, as on a device
        shadowOf(detail).setCurrentFocus(detail.getWindow().getCurrentFocus());
        // An empty name is not accepted: after the touch outside, the field still has focus.
        type(detail, R.id.et_cus_info_name, "");
        touchOutside(detail);
        assertTrue(detail.findViewById(R.id.et_cus_info_name).hasFocus());
        // A real name is saved when the field loses focus, and the server row for customer 201
        // changes. The still-open manager's star list follows.
        type(detail, R.id.et_cus_info_name, "何总");
        touchOutside(detail);
        waitFor("renamed", () -> "何总".equals(server.find("customers", "cusId", 201).get("cusName").getAsString()));
        RecyclerView stars = list(manager, StarCustomerFragment.class);
        waitFor("lists follow", () -> stars.getAdapter().getItemCount() == 2 && row(stars, 0, R.id.tv_customer_name).equals("何总"));
        click(detail, R.id.ll_cus_info_edit);
        shadowOf(detail).setCurrentFocus(detail.getWindow().getCurrentFocus());
        // Restores the seeded name through the same steps, which shows the rename works both ways.
        type(detail, R.id.et_cus_info_name, "何先生");
        touchOutside(detail);
        waitFor("renamed back", () -> "何先生".equals(server.find("customers", "cusId", 201).get("cusName").getAsString()));

        // Toggling the star of a starred customer clears it on the server, drops the star count to
        // 0, switches the icon and empties the star list.
        click(detail, R.id.ll_cus_info_star);
        waitFor("unstarred", () -> !server.find("customers", "cusId", 201).get("star").getAsBoolean());
        waitForTabs(manager, "全部客户(3)", "星标客户(0)");
        assertEquals(R.mipmap.customer_star_no, shadowOf(detail.findViewById(R.id.tv_star).getBackground()).getCreatedFromResId());
        waitFor("star list", () -> stars.getAdapter().getItemCount() == 0);
    }

    @Test
    public void addedNoteShowsInDetailAndList() throws Exception {
        CustomerManagerActivity manager = open();
        CustomerDetailInfoActivity detail = openHe(manager);
        click(detail, R.id.tv_add_customer_note);
        AddCusNoteActivity note = next(detail, AddCusNoteActivity.class);
        // A note of only spaces counts as empty, so the confirm button stays unclickable.
        type(note, R.id.edit_text, "   ");
        assertFalse(note.findViewById(R.id.tv_sure_add).isClickable());
        type(note, R.id.edit_text, "下周再来");
        click(note, R.id.tv_sure_add);
        // The note screen finishes itself once the note is stored, so isFinishing marks the
        // server's answer.
        waitFor("stored", note::isFinishing);
        JsonObject stored = server.table("customerNotes").get(server.table("customerNotes").size() - 1);
        assertEquals(201, stored.get("cusId").getAsInt());
        assertEquals("下周再来", stored.get("description").getAsString());
        // The new note becomes the detail's first note and the note on that customer's row, the
        // third of four items in the full list.
        waitFor("detail", () -> text(detail, R.id.tv_first_note).equals("下周再来"));
        RecyclerView all = list(manager, AllCustomerFragment.class);
        waitFor("list", () -> all.getAdapter().getItemCount() == 4 && row(all, 2, R.id.tv_customer_note).equals("下周再来"));
    }

    /**
     * Sends a down and an up at pixel (1, 1) through the activity's own dispatchTouchEvent, then
     * runs posted work. The detail screen reacts by ending the name edit, as the rename steps
     * show.
     */
    private static void touchOutside(CustomerDetailInfoActivity detail) {
        long t = SystemClock.uptimeMillis();
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
