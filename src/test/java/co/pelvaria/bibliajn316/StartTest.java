package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallOpensJohn3InTheDefaultVersion() throws Exception {
        App.start();
        assertEquals("NIV", bible._biblecurrentname);
        assertEquals(500, bible._book);
        assertEquals(3, bible._chapter);
        assertEquals("John 3", bible.mostCurrent._lblbook.getText());
        assertTrue(bible.mostCurrent._lstverses._items.getSize() >= 16);
    }
}
