/*
 * Round-trips customers through SQLiteHandler under Robolectric. Two customers go in through
 * insertCustomers, one with an id and isNew "0" and one with no id and isNew "1". The test then
 * checks that the query methods tell them apart: all rows against pending rows, lookup by id, and
 * lookup by name.
 */
package com.dalvoto.app.hxadistribution.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Fixes phone, discount, due period and balance, so customers made here differ only by id,
     * name and the isNew flag.
     */
    private static CustomerItems customer(String id, String name, String isNew) {
        CustomerItems item = new CustomerItems();
        item.setId(id);
        item.setName(name);
        item.setPhoneNumber("555");
        item.setCustomerDiscount("0");
        item.setCustomerDueDatePeriod("30");
        item.setIsNew(isNew);
        item.setCustomerBalance(12.5);
        return item;
    }

    @Test
    public void storedCustomersReadBackAndNewOnesAreTheOnlyPendingOnes() {
        SQLiteHandler db = new SQLiteHandler(RuntimeEnvironment.getApplication());
        CustomerResponse response = new CustomerResponse();
        // The second customer has a null id and isNew "1"; the pending query below must return it
        // alone.
        response.setData(Arrays.asList(customer("7", "Corner Shop", "0"), customer(null, "New Kiosk", "1")));
        db.insertCustomers(response);

        // false asks for every stored customer and true for the pending ones only; with these two
        // rows that gives 2, then 1.
        assertEquals(2, db.enhancedGetAllCustomers(false).size());
        List<CustomerItems> pending = db.enhancedGetAllCustomers(true);
        assertEquals(1, pending.size());
        assertEquals("New Kiosk", pending.get(0).getName());
        // The balance is a double, so the 0.001 delta allows for rounding on the way through the
        // database.
        assertEquals(12.5, db.getCustomerById("7").getCustomerBalance(), 0.001);
        assertTrue(db.isCustomerName("Corner Shop"));
        assertFalse(db.isCustomerName("Nobody"));
    }
}
