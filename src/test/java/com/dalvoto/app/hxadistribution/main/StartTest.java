package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvoto.app.hxadistribution.AppTestBase;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void signInFillsTheLocalTablesOnANewDevice() {
        signIn();
        assertFalse(db().enhancedGetAllCustomers(false).isEmpty());
        assertEquals("Sam Seller", prefs().getUserName());
    }
}
