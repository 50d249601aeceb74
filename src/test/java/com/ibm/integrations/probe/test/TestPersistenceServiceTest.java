/*
 * Checks TestPersistenceService against a file in a fresh temporary folder. Values are set, listed
 * and removed in memory, then saved by shutdown and read back by a new instance on the same path.
 * The tests also check that a write after shutdown throws IllegalStateException, and that a null
 * or blank file name is refused in the constructor with a ServiceException.
 */
package com.ibm.integrations.probe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TestPersistenceService's data in memory and in its file.
 */
public class TestPersistenceServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dataSurvivesShutdownAndReload() throws Exception {
        String file = folder.getRoot() + "/probe.data";
        TestPersistenceService store = new TestPersistenceService(file);
        store.setData("kept", "1");
        store.setData("removed", "2");
        assertEquals("1", store.getData("kept"));
        // Both sides go into TreeSets, so the check does not depend on the order getNames returns.
        assertEquals(new TreeSet<String>(Arrays.asList("kept", "removed")),
                new TreeSet<String>(Collections.list(store.getNames())));
        store.removeData("removed");
        assertNull(store.getData("removed"));
        store.shutdown();
        // After shutdown a write is expected to throw, with the file path at the end of the
        // message.
        try {
            store.setData("late", "3");
            fail("a write to the closed file passed as saved");
        } catch (IllegalStateException e) {
            assertEquals("Unable to write persistence file :" + file, e.getMessage());
        }

        TestPersistenceService reloaded = new TestPersistenceService(file);
        assertEquals("1", reloaded.getData("kept"));
        // The removal made before shutdown has to hold in the file as well as in memory.
        assertNull(reloaded.getData("removed"));
    }

    @Test
    public void blankFileNameThrows() {
        // null and whitespace-only names must both be refused with the same message.
        for (String name : new String[] {null, "  "}) {
            try {
                new TestPersistenceService(name);
                fail("accepted file name '" + name + "'");
            } catch (ServiceException e) {
                assertEquals("Backup File name must be a non-empty string", e.getMessage());
            }
        }
    }
}
